/*
 * Plain holder for two strings, img and jumpLike, with no behavior.
 */
package com.belbeto.store.pin.bean;

public class PinActShareBean {


    public String img;
    public String jumpLike;
}
