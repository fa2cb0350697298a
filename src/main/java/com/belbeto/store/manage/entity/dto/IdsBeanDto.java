package com.belbeto.store.manage.entity.dto;

import java.util.List;

/**
 * Carries an activity id, two id lists and a cart flag. The fields are public and also have
 * accessors, so both routes read and write the same values. The lists are stored by reference.
 */
public class IdsBeanDto {
    public String actId;
    public List<String> ids;
    public List<String> vipId;
    public boolean cartDelFlag;//分仓购物车数量归0

    public String getActId() {
        return actId;
    }

    public List<String> getIds() {
        return ids;
    }

    public List<String> getVipId() {
        return vipId;
    }

    public boolean isCartDelFlag() {
        return cartDelFlag;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public void setCartDelFlag(boolean cartDelFlag) {
        this.cartDelFlag = cartDelFlag;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public void setVipId(List<String> vipId) {
        this.vipId = vipId;
    }
}
