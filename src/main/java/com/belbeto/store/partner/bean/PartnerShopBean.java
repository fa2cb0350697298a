/*
 * Holds one partner shop as shown in the partner lists, with raw fields plus display helpers.
 * Distance becomes metre or kilometre text. Three pairs of begin/end times become "begin~end"
 * strings that keep only the text before the first space, and a partnerId of "0" is reported as
 * empty. A local selected flag, not tied to any other field, lets list screens mark rows.
 */
package com.belbeto.store.partner.bean;

import android.text.TextUtils;

import app.toast.NumberUtils;

import java.util.List;

public class PartnerShopBean {

    private String beginDate;
    /**
     * The adapters pass this to NumberUtils.fenToYuanNonNegative before display.
     */
    private long charge;
    private int cooperateFlag;
    private double distance;
    private String endDate;
    private int expireFlag;
    private String id;
    private String industryName;
    private String mainBusiness;
    private String mobile;
    private String partnerId;
    private String partnerName;
    private String partnerShopId;
    private double shareRatio;
    private String shopAddress;
    private String shopId;
    private String shopLogo;
    private String shopMobile;
    private String shopName;
    private String shopShort;
    private int signFlag;
    private int signPartnerFlag;//1,签约

    private double visitOnce;
    private double visitThree;
    private double visitTwice;
    //签约有效期
    private String thisRenewBeginTime;
    private String thisRenewEndTime;
    //最后一次签约的有效期
    private String lastSignBeginTime;
    private String lastSignEndTime;
    private List<String> signArray;

    private String partnerSignId;


    private boolean selected;

    public String getBeginDate() {
        return beginDate;
    }

    public long getCharge() {
        return charge;
    }

    public int getCooperateFlag() {
        return cooperateFlag;
    }

    public String getDistance() {
        // Same rule as PartnerServiceBean.getDistance: above 1000 goes to km with scale 2,
        // otherwise the int cast truncates, so 999.9 gives "999m".
        if (distance > 1000) {
            return NumberUtils.toPlainString(NumberUtils.divide(distance, 1000.0, 2)) + "km";
        } else {
            return (int) distance + "m";
        }

    }

    public String getEndDate() {
        return endDate;
    }

    public int getExpireFlag() {
        return expireFlag;
    }

    public String getId() {
        return id;
    }

    public String getIndustryName() {
        return industryName;
    }


    public String getLastSignBeginTime() {
        return lastSignBeginTime;
    }

    public String getLastSignEndTime() {
        return lastSignEndTime;
    }

    public String getLastValidity() {
        // Both times must be non-empty, and each keeps only its text before the first space. The
        // length check catches values made only of spaces, which split into zero parts and give
        // "".
        if (TextUtils.isEmpty(lastSignBeginTime) || TextUtils.isEmpty(lastSignEndTime)) {
            return "";
        }
        String[] begin = lastSignBeginTime.split(" ");
        String[] end = lastSignEndTime.split(" ");
        if (begin.length > 0 && end.length > 0) {
            return begin[0] + "~" + end[0];
        }
        return "";
    }

    public String getMainBusiness() {
        return mainBusiness;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPartnerId() {

        // A stored "0" is returned as empty text, while null stays null because TextUtils.equals
        // is false for it.
        return TextUtils.equals(partnerId, "0") ? "" : partnerId;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public String getPartnerShopId() {
        return partnerShopId;
    }

    public String getPartnerSignId() {
        return partnerSignId;
    }

    public double getShareRatio() {
        return shareRatio;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public String getShopId() {
        return shopId;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public String getShopMobile() {
        return shopMobile;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopShort() {
        return shopShort;
    }

    public List<String> getSignArray() {
        return signArray;
    }

    public int getSignFlag() {
        return signFlag;
    }

    public boolean getSignPartnerFlag() {
        // True only for exactly 1; 0 and any other value give false.
        return signPartnerFlag == 1;
    }

    public String getThisRenewBeginTime() {
        return thisRenewBeginTime;
    }

    public String getThisRenewEndTime() {
        return thisRenewEndTime;
    }

    public String getThisValidity() {
        // Same splitting as getLastValidity, applied to the current renewal period.
        if (TextUtils.isEmpty(thisRenewBeginTime) || TextUtils.isEmpty(thisRenewEndTime)) {
            return "";
        }
        String[] begin = thisRenewBeginTime.split(" ");
        String[] end = thisRenewEndTime.split(" ");
        if (begin.length > 0 && end.length > 0) {
            return begin[0] + "~" + end[0];
        }
        return "";
    }

    public String getValidity() {
        // Same rule for beginDate and endDate; PartnerShopAdapter and PartnerShopHistoryAdapter
        // show this after their validity prefix.
        if (TextUtils.isEmpty(beginDate)  || TextUtils.isEmpty(endDate)) {
            return "";
        }
        String[] begin = beginDate.split(" ");
        String[] end = endDate.split(" ");
        if (begin.length > 0 && end.length > 0) {
            return begin[0] + "~" + end[0];
        }
        return "";
    }

    public double getVisitOnce() {
        return visitOnce;
    }

    public double getVisitThree() {
        return visitThree;
    }

    public double getVisitTwice() {
        return visitTwice;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setCharge(long charge) {
        this.charge = charge;
    }

    /**
     * Takes a long and widens it into the double field, so getDistance then sees a whole number.
     */
    public void setDistance(long distance) {
        this.distance = distance;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    /**
     * PartnerSignChangeAdapter reads this to draw the selected state; nothing else in this class
     * changes it.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Widened to double like setDistance, so fractional ratios cannot be set through here.
     */
    public void setShareRatio(long shareRatio) {
        this.shareRatio = shareRatio;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public void setShopMobile(String shopMobile) {
        this.shopMobile = shopMobile;
    }

    public void setShopShort(String shopShort) {
        this.shopShort = shopShort;
    }

    /**
     * signFlag 1 makes PartnerShopAdapter show only the purchase button in list type 1.
     */
    public void setSignFlag(int signFlag) {
        this.signFlag = signFlag;
    }
}
