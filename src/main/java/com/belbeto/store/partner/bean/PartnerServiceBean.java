/*
 * Holds a partner service record and turns its raw fields into display text. Distances become
 * metre or kilometre strings, and beginTime and endTime are split on '-' into year and day-range
 * labels. Image paths are expanded to full URLs once and cached in list, and the evaluate score
 * maps to a rating word. serviceRecordList nests further records of this same type, and getSize
 * counts them.
 */
package com.belbeto.store.partner.bean;

import android.text.TextUtils;

import app.toast.NumberUtils;
import app.util.ImageUrlUtils;

import java.util.ArrayList;
import java.util.List;

public class PartnerServiceBean {

    private String activityTheme;
    private String activityTime;
    private String beginTime;
    private int cooperationDays;
    private String createTime;
    private String description;
    private double distance;
    private String endTime;
    private Integer evaluate;
    private String hostPlace;
    private String id;
    private List<Object> images;
    private long incomeAmount;
    private int initiator;
    private int isNowSign;
    private String orderSn;
    private String partnerId;
    private String partnerShopAddress;
    private String partnerShopLogo;
    private String partnerShopName;
    private String partnerShopTel;
    private long recharge;
    private String required;
    private String serviceId;
    private List<PartnerServiceBean> serviceRecordList;

    private int serviceStatus;

    private String serviceTime;
    private int serviceType;
    private String shopAddress;
    private String shopLogo;
    private String shopMobile;
    private String shopName;
    private String shopShort;
    private int status;
    private String updateTime;

    /**
     * Cache for getImages. It stays empty while images is null or empty, so the next call tries to
     * fill it again.
     */
    private ArrayList<Object> list = new ArrayList<>();

    /**
     * Only text starting with '0' is changed, and then every '0' in it is removed: "05" gives "5",
     * "10" stays "10" and "00" gives an empty string. Null or empty input gives "".
     */
    private String format(String text) {
        if (!TextUtils.isEmpty(text)) {
            if (text.startsWith("0")) {
                text = text.replace("0", "");
                return text;
            }
            return text;
        }
        return "";
    }

    public String getActivityTheme() {
        return activityTheme;
    }

    public String getActivityTime() {
        return activityTime;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public int getCooperationDays() {
        return cooperationDays;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDescription() {
        return description;
    }

    public String getDistance() {
        // Above 1000 the value is shown in km via NumberUtils.divide with scale 2. At 1000 or less
        // it is cast to int, which truncates, so 999.9 gives "999m" and exactly 1000 gives
        // "1000m".
        if (distance > 1000) {
            return NumberUtils.toPlainString(NumberUtils.divide(distance, 1000.0, 2)) + "km";
        } else {
            return (int) distance + "m";
        }
    }

    public String getEndTime() {
        return endTime;
    }

    public Integer getEvaluate() {
        return evaluate;
    }

    public int getEvaluate2() {
        // A missing score counts as 1, which ratingBar shows as its lowest word.
        return evaluate == null ? 1 : evaluate;
    }

    public String getHostPlace() {
        return hostPlace;
    }

    public String getId() {
        return id;
    }

    public List<Object> getImages() {
        // The list is filled only while empty, so later calls return the same cached list. Each
        // element must be a String or the cast throws ClassCastException.
        if (list.isEmpty()) {
            if (images != null) {
                for (Object url : images) {
                    list.add(ImageUrlUtils.toFullUrl((String) url));
                }
            }
        }

        return list;
    }

    public long getIncomeAmount() {
        return incomeAmount;
    }

    public int getInitiator() {
        return initiator;
    }

    public int getIsNowSign() {
        return isNowSign;
    }

    public String getMonth() {
        if (TextUtils.isEmpty(beginTime) || TextUtils.isEmpty(endTime)) {
            return "";
        }
        // Each time must split on '-' into at least three parts or the index access throws. Parts
        // 1 and 2 of each, with leading zeros dropped by format, build "b1/b2~e1/e2".
        String[] begin = beginTime.split("-");
        String[] end = endTime.split("-");
        return format(begin[1]) + "/" + format(begin[2]) + "~" + format(end[1]) + "/" + format(end[2]);
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPartnerShopAddress() {
        return partnerShopAddress;
    }

    public String getPartnerShopLogo() {
        return partnerShopLogo;
    }

    public String getPartnerShopName() {
        return partnerShopName;
    }

    public String getPartnerShopTel() {
        return partnerShopTel;
    }

    public long getRecharge() {
        return recharge;
    }

    public String getRequired() {
        return required;
    }

    public String getServiceId() {
        return serviceId;
    }

    public List<PartnerServiceBean> getServiceRecordList() {
        return serviceRecordList;
    }

    public int getServiceStatus() {
        return serviceStatus;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public int getServiceType() {
        return serviceType;
    }

    public String getShopAddress() {
        return shopAddress;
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

    public int getSize() {
        // A null list counts as zero records.
        if (serviceRecordList == null) {
            return 0;
        }
        return serviceRecordList.size();
    }

    public int getStatus() {
        return status;
    }

    public String getUpdateTime() {
        // An empty or null time is replaced by a fixed not-uploaded message; otherwise "更新" is
        // appended.
        if (TextUtils.isEmpty(updateTime)) {
            return "服务记录未上传";
        } else {
            return updateTime + "更新";
        }
    }

    public String getYeah() {
        if (TextUtils.isEmpty(beginTime) || TextUtils.isEmpty(endTime)) {
            return "";
        }
        String[] begins = beginTime.split("-");
        String[] ends = endTime.split("-");
        // Compares only the text before the first '-'; equal parts give one value, different ones
        // give "begin-end".
        if (TextUtils.equals(begins[0], ends[0])) {
            return begins[0];
        } else {
            return begins[0] + "-" + ends[0];
        }

    }

    public String ratingBar() {
        // Scores at or below 1, including the null default, give "差"; 2 to 5 give rising words;
        // anything above 5 gives an empty string.
        if (getEvaluate2() <= 1) {
            return "差";
        } else if (getEvaluate2() == 2) {
            return "较差";
        } else if (getEvaluate2() == 3) {
            return "一般";
        } else if (getEvaluate2() == 4) {
            return "好";
        } else if (getEvaluate2() == 5) {
            return "很好";
        }
        return "";
    }

    /**
     * Boxed into the Integer field, so getEvaluate is non-null after any call.
     */
    public void setEvaluate(int evaluate) {
        this.evaluate = evaluate;
    }

    public void setServiceStatus(int serviceStatus) {
        this.serviceStatus = serviceStatus;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
