/*
 * Pairs a template description with its list of LiveInstruction entries through plain accessors.
 * The list getter returns the stored list itself, or null when the list was never set.
 */
package com.belbeto.store.manage.entity;

import java.util.List;

public class LiveProductTemplate {

    private String remark;//模板描述


    private List<LiveInstruction> templateList;//操作说明

    public String getRemark() {
        return remark;
    }

    public List<LiveInstruction> getTemplateList() {
        return templateList;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setTemplateList(List<LiveInstruction> templateList) {
        this.templateList = templateList;
    }
}
