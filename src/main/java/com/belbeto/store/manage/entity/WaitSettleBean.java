/*
 * Declares an empty type with no fields or methods.
 */
package com.belbeto.store.manage.entity;

public class WaitSettleBean {
}
