/*
 * Plain holder for a combo's detail: its name, prices, suggested count, media URLs, goods lines,
 * sale window, purchase notes, tips and an integer status. Every getter returns its field as
 * stored and every setter replaces it, with no checks or conversion.
 */
package com.belbeto.store.lifecircle.entity;

import java.util.List;

public class PackageDetailBean {

    private String comboName;
    /**
     * Prices and counts are kept as strings and returned unscaled, unlike OrderDetailBean, whose
     * price getters reformat the stored text.
     */
    private String comboTotalPrice;
    private String pinPrice;
    private String suggestNum;
    /**
     * The lists are handed out by reference, so a caller that changes a returned list changes this
     * bean's state.
     */
    private List<String> mediaUrls;
    private List<GoodsBean> details;
    private String endTime;
    private String purchaseNotes;
    private String tips;
    /**
     * Int field, so it reads 0 until set.
     */
    private int comboStatus;
    private String startTime;


    public String getComboName() {
        return comboName;
    }

    public int getComboStatus() {
        return comboStatus;
    }

    public String getComboTotalPrice() {
        return comboTotalPrice;
    }

    public List<GoodsBean> getDetails() {
        return details;
    }

    public String getEndTime() {
        return endTime;
    }

    public List<String> getMediaUrls() {
        return mediaUrls;
    }

    public String getPinPrice() {
        return pinPrice;
    }

    public String getPurchaseNotes() {
        return purchaseNotes;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getSuggestNum() {
        return suggestNum;
    }

    public String getTips() {
        return tips;
    }

    public void setComboName(String comboName) {
        this.comboName = comboName;
    }

    public void setComboStatus(int comboStatus) {
        this.comboStatus = comboStatus;
    }

    public void setComboTotalPrice(String comboTotalPrice) {
        this.comboTotalPrice = comboTotalPrice;
    }

    public void setDetails(List<GoodsBean> details) {
        this.details = details;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setMediaUrls(List<String> mediaUrls) {
        this.mediaUrls = mediaUrls;
    }

    public void setPinPrice(String pinPrice) {
        this.pinPrice = pinPrice;
    }

    public void setPurchaseNotes(String purchaseNotes) {
        this.purchaseNotes = purchaseNotes;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setSuggestNum(String suggestNum) {
        this.suggestNum = suggestNum;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }
}
