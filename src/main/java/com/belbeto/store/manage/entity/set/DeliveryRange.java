/*
 * Plain holder of four int values with matching getters and setters, none of which check or
 * convert what they store.
 */
package com.belbeto.store.manage.entity.set;

public class DeliveryRange {//配送范围调整

    /**
     * Any field left unset reads back as 0, Java's default for int.
     */
    private int isCanApply;
    private int number;
    private int shopDeliveryRangeUnit;
    private int time;

    public int getIsCanApply() {
        return isCanApply;
    }

    public int getNumber() {
        return number;
    }

    public int getShopDeliveryRangeUnit() {
        return shopDeliveryRangeUnit;
    }

    public int getTime() {
        return time;
    }

    public void setIsCanApply(int isCanApply) {
        this.isCanApply = isCanApply;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setShopDeliveryRangeUnit(int shopDeliveryRangeUnit) {
        this.shopDeliveryRangeUnit = shopDeliveryRangeUnit;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
