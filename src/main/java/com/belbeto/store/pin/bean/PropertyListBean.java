/*
 * Describes one SKU attribute and its option choices as private fields behind getters and setters.
 * PinSkuJsonDtoBean holds a list of these. OptionsListBean is a non-static inner class, so each of
 * its instances is tied to an enclosing PropertyListBean and cannot be created without one.
 */
package com.belbeto.store.pin.bean;

import java.util.List;

public class PropertyListBean {

    private String id;
    private String skuId;
    private String attributeName;
    /**
     * options is a single string kept next to optionsList. Nothing in this class keeps the two
     * consistent.
     */
    private String options;
    private int multiCheckFlag;
    private List<OptionsListBean> optionsList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSkuId() {
        return skuId;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public void setAttributeName(String attributeName) {
        this.attributeName = attributeName;
    }

    public String getOptions() {
        return options;
    }

    public void setOptions(String options) {
        this.options = options;
    }

    public int getMultiCheckFlag() {
        return multiCheckFlag;
    }

    public void setMultiCheckFlag(int multiCheckFlag) {
        this.multiCheckFlag = multiCheckFlag;
    }

    public List<OptionsListBean> getOptionsList() {
        return optionsList;
    }

    public void setOptionsList(List<OptionsListBean> optionsList) {
        this.optionsList = optionsList;
    }

    /**
     * Not static, so creating one needs an outer instance, written as outer.new OptionsListBean().
     */
    public class OptionsListBean {

        private String optionId;
        private String optionName;
        /**
         * Kept as a string, so callers must parse it before any arithmetic.
         */
        private String premiumAmount;

        public String getOptionId() {
            return optionId;
        }

        public void setOptionId(String optionId) {
            this.optionId = optionId;
        }

        public String getOptionName() {
            return optionName;
        }

        public void setOptionName(String optionName) {
            this.optionName = optionName;
        }

        public String getPremiumAmount() {
            return premiumAmount;
        }

        public void setPremiumAmount(String premiumAmount) {
            this.premiumAmount = premiumAmount;
        }
    }
}
