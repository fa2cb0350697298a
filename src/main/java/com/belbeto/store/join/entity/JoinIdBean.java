/*
 * Dictionary entry of label, value and remark; only remark has a setter, so label and value stay
 * null unless filled reflectively.
 */
package com.belbeto.store.join.entity;

public class JoinIdBean {
    private String dictLabel;
    private String dictValue;
    private String remark;


    public String getDictLabel() {
        return dictLabel;
    }

    public String getDictValue() {
        return dictValue;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
