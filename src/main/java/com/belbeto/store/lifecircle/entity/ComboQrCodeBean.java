/*
 * Serializable holder for one combo's display data: name, media link, address, suggested
 * headcount, time strings, a code string and a shop label. Every field is stored and returned as
 * given except the price. The price is held as an int and turned into a formatted string on each
 * read.
 */
package com.belbeto.store.lifecircle.entity;

import app.toast.NumberUtils;
import app.util.NumberFormatter2;

import java.io.Serializable;

public class ComboQrCodeBean implements Serializable {

    private String comboName;
    private String mediaUrl;
    /**
     * Whole-number price as received; it is read back only through getPinPrice, which formats it.
     */
    private int pinPrice;
    private String comboUseAddr;
    private int suggestNum;
    private String startTime;
    private String endTime;
    private String sunCode;
    private String shopShort;

    public String getComboName() {
        return comboName;
    }

    public String getComboUseAddr() {
        return comboUseAddr;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public String getPinPrice() {
        // Zero returns "0.00" without calling the helpers. Any other value, negatives included,
        // goes through NumberUtils.divideScale with divisor 100.00 and scale 2, then through
        // NumberFormatter2.formatFloor2.
        if (pinPrice == 0)
            return "0.00";
        return NumberFormatter2.formatFloor2(NumberUtils.divideScale(pinPrice, 100.00, 2));
    }

    public String getShopShort() {
        return shopShort;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getSuggestNum() {
        return suggestNum;
    }

    public String getSunCode() {
        return sunCode;
    }

    public void setComboName(String comboName) {
        this.comboName = comboName;
    }

    public void setComboUseAddr(String comboUseAddr) {
        this.comboUseAddr = comboUseAddr;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public void setPinPrice(int pinPrice) {
        this.pinPrice = pinPrice;
    }

    public void setShopShort(String shopShort) {
        this.shopShort = shopShort;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setSuggestNum(int suggestNum) {
        this.suggestNum = suggestNum;
    }

    public void setSunCode(String sunCode) {
        this.sunCode = sunCode;
    }
}
