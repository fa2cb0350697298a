/*
 * Groups specification units into two lists, numberList for size and length and weightList for
 * weight, each made of CommonUnit entries. A CommonUnit carries an id, a spec key, a sort order,
 * creation and update times and user ids, and a type code. The class only stores the lists: it
 * does not sort them by sortOrder, filter them, or check that each unit's specificationType
 * matches the list it sits in. Either list is null until set.
 */
package com.belbeto.store.manage.entity;

import java.util.List;

public class UnitData {
    //尺码长度特征
    private List<CommonUnit> numberList;
    //质量特征
    private List<CommonUnit> weightList;

    public List<CommonUnit> getNumberList() {
        return numberList;
    }

    public List<CommonUnit> getWeightList() {
        return weightList;
    }

    public void setNumberList(List<CommonUnit> numberList) {
        this.numberList = numberList;
    }

    public void setWeightList(List<CommonUnit> weightList) {
        this.weightList = weightList;
    }

    /**
     * One unit entry. Plain getters and setters, with no validation of any field.
     */
    public static class CommonUnit {
        private String id;
        private String specKey;
        /**
         * Stored only; ordering the lists by this value is left to the caller.
         */
        private int sortOrder;
        private String createTime;
        private String updateTime;
        /**
         * Creator and updater user ids are held as int here.
         */
        private int createUid;
        private int specificationType;//0：尺码长度特征 1：质量特征
        private int updateUid;

        public String getCreateTime() {
            return createTime;
        }

        public int getCreateUid() {
            return createUid;
        }

        public String getId() {
            return id;
        }

        public int getSortOrder() {
            return sortOrder;
        }

        public String getSpecKey() {
            return specKey;
        }

        public int getSpecificationType() {
            return specificationType;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public int getUpdateUid() {
            return updateUid;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateUid(int createUid) {
            this.createUid = createUid;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSortOrder(int sortOrder) {
            this.sortOrder = sortOrder;
        }

        public void setSpecKey(String specKey) {
            this.specKey = specKey;
        }

        public void setSpecificationType(int specificationType) {
            this.specificationType = specificationType;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUpdateUid(int updateUid) {
            this.updateUid = updateUid;
        }
    }
}
