/*
 * Holds four int counters describing invitation and sign-up progress, with one getter and one
 * setter each.
 */
package com.belbeto.store.delivery.bean;

public class DeliveryStatiscsVO {

    /**
     * The four counts are independent. No total or ordering is enforced between them, and each
     * reads 0 until it is set.
     */
    private int invitationDeliverNumber;


    private int signNumber;


    private int waitSignNumber;


    /**
     * This counter has its own setter and does not change when waitSignNumber is set.
     */
    private int waitSignDownNumber;

    public int getInvitationDeliverNumber() {
        return invitationDeliverNumber;
    }

    public int getSignNumber() {
        return signNumber;
    }

    public int getWaitSignDownNumber() {
        return waitSignDownNumber;
    }

    public int getWaitSignNumber() {
        return waitSignNumber;
    }

    public void setInvitationDeliverNumber(int invitationDeliverNumber) {
        this.invitationDeliverNumber = invitationDeliverNumber;
    }

    public void setSignNumber(int signNumber) {
        this.signNumber = signNumber;
    }

    public void setWaitSignDownNumber(int waitSignDownNumber) {
        this.waitSignDownNumber = waitSignDownNumber;
    }

    public void setWaitSignNumber(int waitSignNumber) {
        this.waitSignNumber = waitSignNumber;
    }
}
