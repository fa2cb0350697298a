/*
 * Numeric codes for two coupon types: invite and new user.
 */
package com.belbeto.store.manage.entity;

public class CouponType {
    public static final int INVITE = 4;
    public static final int NEW_USER = 3;
}
