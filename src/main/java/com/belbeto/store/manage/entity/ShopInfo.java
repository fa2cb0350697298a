/*
 * Holds one shop's profile, counters, review state, location and messages, and turns some raw
 * values into display text. Counters fall back to "***" when empty. Money values go through
 * NumberUtils.divideScale with divisor 100.0 and scale 2 before NumberFormatter2 formats them.
 * Long names are cut for display, and getMajorInfo builds a summary line from the industry list.
 * The nested ShopManageToast holds a message and a button type.
 */
package com.belbeto.store.manage.entity;

import android.text.TextUtils;

import com.belbeto.store.join.entity.JoinInfoImageBean2;
import com.belbeto.store.message.entity.MessageBean;

import app.toast.NumberUtils;
import app.util.NumberFormatter2;

import java.util.List;

public class ShopInfo {
    private String shopName;
    private String shopLogo;
    private int userType;
    private int shopType;
    private String shopNo;
    private int shopStatus;

    private String totalOrderNum;//累计订单
    /**
     * Kept as the text of a whole number: getTotalAmount parses it with Long.parseLong, so any
     * other text, such as a decimal, makes that getter throw NumberFormatException.
     */
    private String totalAmount;//累计销售
    /**
     * Same form and rules as totalAmount; read through getAvgBuyerAmount.
     */
    private String avgBuyerAmount;//人均收益
    private String totalVipNum;//生意会员
    private String totalShopVisitorNum;//累计访客

    /**
     * Text number: getTodayIncomeAmount treats empty text and the exact text "0" as zero and
     * parses anything else with Double.parseDouble, so decimals are accepted here, unlike
     * totalAmount.
     */
    private String todayIncomeAmount;//今日收益
    private String todayOrderNumber;//今日订单
    private String shopLat;
    private String shopLng;
    private String shopShort;//商家简称
    private String shopAddress;

    private int skuSummary;
    private int deliverySummary;

    private int auditStatus;
    private int auditDeputy;

    /**
     * Returned as is by getShopArrachList, with no null check or copy, and has no setter in this
     * class.
     */
    private List<JoinInfoImageBean2> shopArrachList;

    private String remark;
    private int cooperation;
    private int receiveStatus;

    private int indexToast;
    private ShopManageToast shopManageToast;

    private int appCodeAudit;
    private String backgroundImage;
    private boolean serviceAuthFlag;

    /**
     * Feeds getMajorInfo, which reads only the first entry's industry name and the list size.
     */
    private List<VendorMajorItem> shopIndustryInfoVOList;

    private MessageBean shopMessage;
    private int putOnToast;
    /**
     * Read through isGroupLeader(); no setter is declared, so this class never changes it.
     */
    private boolean isGroupLeader;
    //所在地区行政区信息
    private String provinceId;
    private String cityId;
    private String areaId;
    private String areaAddress;
    private MessageBean bindChangeMessage;

    private String martId;

    private int shopAutoPickUp;
    private int platformAutoPickUp;

    private MessageBean autoPickUpMessage;

    private int receiptCodeStatus;
    private DeliveryFeeMessageBean deliveryFeeMessage;

    private int liveFlag;
    private int providerFlag;

    public boolean isServiceAuthFlag() {
        return serviceAuthFlag;
    }

    public boolean isGroupLeader() {
        return isGroupLeader;
    }

    public void setServiceAuthFlag(boolean serviceAuthFlag) {
        this.serviceAuthFlag = serviceAuthFlag;
    }



    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public int getUserType() {
        return userType;
    }

    public int getShopType() {
        return shopType;
    }

    public String getShopName() {
        return shopName;
    }

    /**
     * Falls back to a fixed relative image path when shopLogo is null or empty, so callers always
     * get non-empty text; the field itself is left unchanged, and toString still prints the raw
     * value.
     */
    public String getShopLogo() {
        if(TextUtils.isEmpty(shopLogo)){
           return  "00000000/img/mart/default_franchisee.png";
        }
        return shopLogo;
    }

    public String getShopNo() {
        return shopNo;
    }

    public int getShopStatus() {
        return shopStatus;
    }

    /**
     * Returns the stored text unchanged when present, else the placeholder "***"; getTotalVipNum
     * and getTotalShopVisitorNum follow the same rule.
     */
    public String getTotalOrderNum() {
        if(!TextUtils.isEmpty(totalOrderNum)){
            return totalOrderNum;
        }
        return "***";
    }

    /**
     * Three cases: null or empty gives "***"; a value parsing to zero or less gives "0.00"; a
     * positive value is parsed again as a double and passed with divisor 100.0 and scale 2 to
     * NumberUtils.divideScale, and NumberFormatter2.formatFloor2 turns that result into text.
     * Example: "0" and "-3" both return "0.00" without reaching the formatter.
     */
    public String getTotalAmount() {
        if(TextUtils.isEmpty(totalAmount)){
            return "***";
        }
        // Long.parseLong serves only as the sign test; the number shown comes from the
        // Double.parseDouble on the next line.
        if(Long.parseLong(totalAmount)>0){
            return NumberFormatter2.formatFloor2(NumberUtils.divideScale(Double.parseDouble(totalAmount),100.0,2));
        }
        return "0.00";
    }

    /**
     * Same three-way rule as getTotalAmount, applied to avgBuyerAmount.
     */
    public String getAvgBuyerAmount() {
        if(TextUtils.isEmpty(avgBuyerAmount)){
            return "***";
        }
        if(Long.parseLong(avgBuyerAmount)>0){
            return NumberFormatter2.formatFloor2(NumberUtils.divideScale(Double.parseDouble(avgBuyerAmount),100.0,2));
        }
        return "0.00";
    }

    public String getTotalVipNum() {
        if(!TextUtils.isEmpty(totalVipNum)){
            return totalVipNum;
        }
        return "***";
    }

    public String getTotalShopVisitorNum() {
        if(!TextUtils.isEmpty(totalShopVisitorNum)){
            return totalShopVisitorNum;
        }
        return "***";
    }

    /**
     * Unlike getTotalAmount, empty text gives "0.00" rather than "***", and there is no sign
     * check. Only the exact text "0" takes the shortcut, so "00" or a negative value still goes
     * through Double.parseDouble and the formatter.
     */
    public String getTodayIncomeAmount() {
        if(TextUtils.isEmpty(todayIncomeAmount)||todayIncomeAmount.equals("0")){
            return "0.00";
        }

        return NumberFormatter2.formatFloor2(NumberUtils.divideScale(Double.parseDouble(todayIncomeAmount),100.0,2));
    }

    /**
     * Returned raw, with neither the "***" placeholder nor a zero default.
     */
    public String getTodayOrderNumber() {
        return todayOrderNumber;
    }

    public String getShopLat() {
        return shopLat;
    }

    public String getShopLng() {
        return shopLng;
    }

    public String getShopShort() {
        return shopShort;
    }

    /**
     * Names longer than nine characters are cut to their first eight plus "..."; a name of exactly
     * nine characters is returned whole. Example: a ten-character name becomes eight characters
     * and the ellipsis, eleven in all. Null or empty names are returned unchanged.
     */
    public String getShopNameForShow(){
        if(!TextUtils.isEmpty(shopName)&&shopName.length()>9){
            return shopName.substring(0,8)+"...";
        }
        return shopName;
    }
    /**
     * Same truncation rule as getShopNameForShow, applied to shopShort.
     */
    public String getShopShortForShow(){
        if(!TextUtils.isEmpty(shopShort)&&shopShort.length()>9){
            return shopShort.substring(0,8)+"...";
        }
        return shopShort;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public int getSkuSummary() {
        return skuSummary;
    }

    public int getDeliverySummary() {
        return deliverySummary;
    }

    public int getAuditStatus() {
        return auditStatus;
    }

    public int getAuditDeputy() {
        return auditDeputy;
    }

    public List<JoinInfoImageBean2> getShopArrachList() {
        return shopArrachList;
    }

    public String getRemark() {
        return remark;
    }

    public void setCooperation(int cooperation) {
        this.cooperation = cooperation;
    }

    public int getCooperation() {
        return cooperation;
    }

    public void setProviderFlag(int providerFlag) {
        this.providerFlag = providerFlag;
    }

    public int getProviderFlag() {
        return providerFlag;
    }

    public void setLiveFlag(int liveFlag) {
        this.liveFlag = liveFlag;
    }

    public int getLiveFlag() {
        return liveFlag;
    }

    public int getReceiveStatus() {
        return receiveStatus;
    }

    public void setReceiveStatus(int receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    public int getIndexToast() {
        return indexToast;
    }

    /**
     * Prints the raw fields, so amounts appear unscaled and shopLogo appears without its default.
     * provinceId, cityId, areaAddress and the fields declared from martId onward are not included,
     * so any new field shows up here only if it is added by hand.
     */
    @Override
    public String toString() {
        return "ShopInfo{" +
                "userType=" + userType +
                ", shopType=" + shopType +
                ", shopName='" + shopName + '\'' +
                ", shopLogo='" + shopLogo + '\'' +
                ", shopNo='" + shopNo + '\'' +
                ", shopStatus=" + shopStatus +
                ", totalOrderNum='" + totalOrderNum + '\'' +
                ", totalAmount='" + totalAmount + '\'' +
                ", avgBuyerAmount='" + avgBuyerAmount + '\'' +
                ", totalVipNum='" + totalVipNum + '\'' +
                ", totalShopVisitorNum='" + totalShopVisitorNum + '\'' +
                ", todayIncomeAmount='" + todayIncomeAmount + '\'' +
                ", todayOrderNumber='" + todayOrderNumber + '\'' +
                ", shopLat='" + shopLat + '\'' +
                ", shopLng='" + shopLng + '\'' +
                ", shopShort='" + shopShort + '\'' +
                ", shopAddress='" + shopAddress + '\'' +
                ", skuSummary=" + skuSummary +
                ", deliverySummary=" + deliverySummary +
                ", auditStatus=" + auditStatus +
                ", auditDeputy=" + auditDeputy +
                ", shopArrachList=" + shopArrachList +
                ", remark='" + remark + '\'' +
                ", cooperation=" + cooperation +
                ", receiveStatus=" + receiveStatus +
                ", indexToast=" + indexToast +
                ", shopManageToast=" + shopManageToast +
                ", appCodeAudit=" + appCodeAudit +
                ", backgroundImage='" + backgroundImage + '\'' +
                ", serviceAuthFlag=" + serviceAuthFlag +
                ", shopIndustryInfoVOList=" + shopIndustryInfoVOList +
                ", shopMessage=" + shopMessage +
                ", putOnToast=" + putOnToast +
                ", isGroupLeader=" + isGroupLeader +
                ", areaId='" + areaId + '\'' +
                ", bindChangeMessage=" + bindChangeMessage +
                '}';
    }

    public List<VendorMajorItem> getShopIndustryInfoVOList() {
        return shopIndustryInfoVOList;
    }

    /**
     * Builds a one-line summary after a fixed Chinese label. A null or empty list gives the label
     * plus "--", and one entry gives the label plus that entry's industry name. More entries give
     * the first name, then 等, the count and 个. Example: three entries whose first name is A give
     * the label followed by A等3个. Only the first entry's name is read, so the list order decides
     * which name shows.
     */
    public String getMajorInfo(){
        if(shopIndustryInfoVOList==null||shopIndustryInfoVOList.size()==0){
            return "主营行业：--";
        }else if(shopIndustryInfoVOList.size()==1){
            return "主营行业："+shopIndustryInfoVOList.get(0).getIndustryName();
        }else{
            return "主营行业："+shopIndustryInfoVOList.get(0).getIndustryName()+"等"+shopIndustryInfoVOList.size()+"个";
        }
    }

    public void setShopIndustryInfoVOList(List<VendorMajorItem> shopIndustryInfoVOList) {
        this.shopIndustryInfoVOList = shopIndustryInfoVOList;
    }

    public int getPutOnToast() {
        return putOnToast;
    }

    public void setPutOnToast(int putOnToast) {
        this.putOnToast = putOnToast;
    }

    public void setIndexToast(int indexToast) {
        this.indexToast = indexToast;
    }

    public MessageBean getShopMessage() {
        return shopMessage;
    }

    public void setShopMessage(MessageBean shopMessage) {
        this.shopMessage = shopMessage;
    }

    public int getAppCodeAudit() {
        return appCodeAudit;
    }

    public void setAppCodeAudit(int appCodeAudit) {
        this.appCodeAudit = appCodeAudit;
    }

    public ShopManageToast getShopManageToast() {
        return shopManageToast;
    }

    public void setShopManageToast(ShopManageToast shopManageToast) {
        this.shopManageToast = shopManageToast;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setTotalShopVisitorNum(String totalShopVisitorNum) {
        this.totalShopVisitorNum = totalShopVisitorNum;
    }

    public void setTotalVipNum(String totalVipNum) {
        this.totalVipNum = totalVipNum;
    }

    public void setShopLat(String shopLat) {
        this.shopLat = shopLat;
    }

    public void setShopLng(String shopLng) {
        this.shopLng = shopLng;
    }

    public void setShopShort(String shopShort) {
        this.shopShort = shopShort;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }


    /**
     * Nested holder for a text message and an int button type. It is reached through
     * getShopManageToast and replaced as a whole with setShopManageToast; its accessors do no
     * checks.
     */
    public static class ShopManageToast {
        /**
         * manageToast : 营业结束后，记得及时设置商家营业时间,以便用户正常下单
         * btnType : 0
         */

        private String manageToast;
        private int btnType;

        public String getManageToast() {
            return manageToast;
        }

        public void setManageToast(String manageToast) {
            this.manageToast = manageToast;
        }

        public int getBtnType() {
            return btnType;
        }

        public void setBtnType(int btnType) {
            this.btnType = btnType;
        }
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setAreaAddress(String areaAddress) {
        this.areaAddress = areaAddress;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getCityId() {
        return cityId;
    }

    /**
     * areaId has a getter but no setter here, unlike provinceId and cityId.
     */
    public String getAreaId() {
        return areaId;
    }
    public String getAreaAddress() {
        return areaAddress;
    }

    public MessageBean getBindChangeMessage() {
        return bindChangeMessage;
    }

    /**
     * Getter only; no code in this class assigns martId.
     */
    public String getMartId() {
        return martId;
    }

    public int getShopAutoPickUp() {
        return shopAutoPickUp;
    }

    public void setShopAutoPickUp(int shopAutoPickUp) {
        this.shopAutoPickUp = shopAutoPickUp;
    }

    /**
     * Getter only, while shopAutoPickUp next to it also has a setter.
     */
    public int getPlatformAutoPickUp() {
        return platformAutoPickUp;
    }

    public MessageBean getAutoPickUpMessage() {
        return autoPickUpMessage;
    }

    public int getReceiptCodeStatus() {
        return receiptCodeStatus;
    }

    public DeliveryFeeMessageBean getDeliveryFeeMessage() {
        return deliveryFeeMessage;
    }

    public void setReceiptCodeStatus(int receiptCodeStatus) {
        this.receiptCodeStatus = receiptCodeStatus;
    }

    public void setDeliveryFeeMessage(DeliveryFeeMessageBean deliveryFeeMessage) {
        this.deliveryFeeMessage = deliveryFeeMessage;
    }
}
