/*
 * Holds live-activity task, anchor and goods counts as public fields, and formats the stored
 * income as display text.
 */
package com.belbeto.store.manage.entity;

import app.toast.NumberUtils;
import app.util.DecimalUtils;
import app.util.NumberFormatter2;

import java.io.Serializable;

public class LiveActStatisticsBean implements Serializable {
    public int liveAnchorNum;//	招主播任务数
    public int liveVarietyAnchorNum;//	综艺招主播数
    public int liveVarietyTaskNum;//	综艺招主播任务数
    public int liveRecruitTaskNum;//招带货任务数
    public int liveCommerceGoodsNum;//	带货商品数
    public int liveCommerceIncome;//进账/分
    /**
     * Returns "0.00" for zero or less. From 1000000 up, it divides by 1000000 through
     * DecimalUtils.divideRoundDown at scale 2 and appends "w", so 2345678 gives 2.34w. Below that,
     * it divides by 100 at scale 2 and formats the result, so 12345 goes in as 123.45.
     */
    public String getLiveCommerceIncome(){
        if(liveCommerceIncome<=0){
            return "0.00";
        }
        if(liveCommerceIncome>=1000000){
            return DecimalUtils.getInstance().divideRoundDown(liveCommerceIncome+"","1000000",2)+"w";
        }else {
            return NumberFormatter2.formatDecimal(NumberUtils.divideScale(liveCommerceIncome,100.0,2));
        }
    }
}
