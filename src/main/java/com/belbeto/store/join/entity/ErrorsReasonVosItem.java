/*
 * Read-only rejection-reason record, kept in the errorsReasonVos list of JoinBankRpBean.
 */
package com.belbeto.store.join.entity;

import java.io.Serializable;

public class ErrorsReasonVosItem implements Serializable {
    private String bankId;
    private int bankType;
    private String chooseType;
    private String errorsId;
    /**
     * Typed Object, so callers must check its runtime type before use.
     */
    private Object isFailure;
    private String remark;
    private String shopId;

    public String getBankId() {
        return bankId;
    }

    public int getBankType() {
        return bankType;
    }

    /**
     * Parses the stored string on every call, so "2" gives 2, while null or non-numeric text
     * throws NumberFormatException.
     */
    public int getChooseType() {
        return Integer.parseInt(chooseType);
    }

    public String getErrorsId() {
        return errorsId;
    }

    public Object getIsFailure() {
        return isFailure;
    }

    public String getRemark() {
        return remark;
    }

    public String getShopId() {
        return shopId;
    }
}
