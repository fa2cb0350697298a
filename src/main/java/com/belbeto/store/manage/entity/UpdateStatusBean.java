/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.belbeto.store.manage.entity;

public class UpdateStatusBean {
}
