/*
 * Holds one activity template entry, the element type of LiveActivateDetail's templateVoList: a
 * template type and value, an option value and a free-text dynamic value, all with plain
 * accessors.
 */
package com.belbeto.store.manage.entity;

public class LiveInstruction {
    /**
     * The only text field; the other three are ints stored without checks.
     */
    private String dynamicValue;
    private int optionValue;
    private int templateType;
    private int templateValue;

    public String getDynamicValue() {
        return dynamicValue;
    }

    public int getOptionValue() {
        return optionValue;
    }

    public int getTemplateType() {
        return templateType;
    }

    public int getTemplateValue() {
        return templateValue;
    }

    public void setDynamicValue(String dynamicValue) {
        this.dynamicValue = dynamicValue;
    }

    public void setOptionValue(int optionValue) {
        this.optionValue = optionValue;
    }

    public void setTemplateType(int templateType) {
        this.templateType = templateType;
    }

    public void setTemplateValue(int templateValue) {
        this.templateValue = templateValue;
    }
}
