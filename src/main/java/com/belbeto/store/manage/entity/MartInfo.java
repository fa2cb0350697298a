/*
 * Serializable record of a mart linked to a shop, holding bind and general status codes, display
 * fields and a nested DataBean record. There are no setters, so values are only read here. The
 * join-time getter is the only one that reshapes its value, adding a label and cutting off
 * everything after the first space.
 */
package com.belbeto.store.manage.entity;

import android.text.TextUtils;

import java.io.Serializable;

public class MartInfo implements Serializable {


    private int bindStatus;
    private String createTime;
    private String martAddress;
    private String martId;
    private String martLogo;
    private String martName;
    private DataBean record;
    private int status;


    public int getBindStatus() {
        return bindStatus;
    }

    /**
     * For "day time" this returns the label followed by "day".
     */
    public String getCreateTime() {
        if (!TextUtils.isEmpty(createTime)) {
            // A string made only of spaces splits into a zero-length array, because String.split
            // drops trailing empty strings. The length check sends that case to the fallback
            // below, which returns the label followed by the spaces.
            String[] split = createTime.split(" ");
            if (split.length > 0)
                return "加入时间：" + split[0];
        }
        // Reached for null, empty or all-space input. Null is concatenated as the text "null", and
        // "" yields the bare label.
        return "加入时间：" + createTime;
    }

    public String getMartAddress() {
        return martAddress;
    }

    public String getMartId() {
        return martId;
    }

    public String getMartLogo() {
        return martLogo;
    }

    public String getMartName() {
        return martName;
    }

    public DataBean getRecord() {
        return record;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Also Serializable, which the outer class needs so that its record field can be serialized
     * along with it.
     */
    public static class DataBean implements Serializable {

        private int auditStatus;
        private String changeAfterMartName;
        private String id;
        private String martId;
        private String martName;
        private String remark;
        private String shopId;
        private String updateTime;

        public int getAuditStatus() {
            return auditStatus;
        }

        public String getChangeAfterMartName() {
            return changeAfterMartName;
        }

        public String getId() {
            return id;
        }

        public String getMartId() {
            return martId;
        }

        public String getMartName() {
            return martName;
        }

        public String getRemark() {
            return remark;
        }

        public String getShopId() {
            return shopId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

    }
}
