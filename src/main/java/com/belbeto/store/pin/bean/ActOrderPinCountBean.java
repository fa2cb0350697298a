/*
 * Three integer order counters, one each for finished, picked-up and sharing states.
 */
package com.belbeto.store.pin.bean;

public class ActOrderPinCountBean {
    public int finishedCount;
    public int pickUpCount;
    public int sharingCount;
}
