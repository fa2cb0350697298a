/*
 * Carries two URL strings and an integer status as bare fields with paired getters and setters. No
 * value is checked or converted, and the status stays 0 until it is set.
 */
package com.belbeto.store.manage.entity;

public class PayCodeStatusBean {
    private String explainUrl;
    private int offlinePayStatus;
    private String ruleUrl;

    public String getExplainUrl() {
        return explainUrl;
    }

    public int getOfflinePayStatus() {
        return offlinePayStatus;
    }

    public String getRuleUrl() {
        return ruleUrl;
    }

    public void setExplainUrl(String explainUrl) {
        this.explainUrl = explainUrl;
    }

    public void setOfflinePayStatus(int offlinePayStatus) {
        this.offlinePayStatus = offlinePayStatus;
    }

    public void setRuleUrl(String ruleUrl) {
        this.ruleUrl = ruleUrl;
    }
}
