/*
 * Holds one live record row: event details, a breakdown of income by source, commission rates and
 * a total. The getters return the fields exactly as stored, with no scaling or null handling.
 * total is its own field and is not computed from the income fields here, so nothing in this class
 * keeps it equal to their sum. Seven fields also have setters, so callers can overwrite them after
 * the object is filled. All other fields can only be read.
 */
package com.belbeto.store.site.bean;

public class PlayProxyRecordBean {

    private String actPlaceAddr;//活动地点

    private long actProductIncome;//商品带货收益

    private long assistanceIncome;//商品助力收益

    private long bidIncome;//出价抢拍收益

    private String cover;//封面地址

    /**
     * The rates are plain ints and no getter rescales them. SiteBean, by contrast, divides its
     * rate fields by 100, so check which form the view expects before displaying one.
     */
    private int creatorCommissionRate;//创作者佣金比例

    private int creatorInteractionCommissionRate;

    /**
     * Like the other income fields, this long is returned unchanged. Any unit conversion happens
     * in the code that shows it.
     */
    private long diceIncome;

    /**
     * This is a String here, whereas PlayProxyBean.RecordData.holdTime is a long formatted as
     * milliseconds. The two cannot be swapped without converting.
     */
    private String holdTime;//活动时间

    private long impressResult;//印象投票收益

    private long interactivePlay;//互动玩法收益

    /**
     * Returned as a raw long with no unit conversion in this class.
     */
    private long liveDuration;//直播时长

    private long liveIncome;//直播收益

    private long liveLotteryIncome;//抽奖卡抽奖收益

    private long osAssistanceIncome;//报名助力

    private long osSignIncome;//场外报名

    private long pkIncome;//直播PK收益

    /**
     * Income from a source without a label. It is still a separate field and is not added into
     * total here.
     */
    private long rewardItemIncome;

    /**
     * An int count, unlike the long income fields. It has a setter, so it can be changed after
     * loading.
     */
    private int shopAnchorTotal;

    private String startTime;//直播开始时间

    private long talentSignUpIncome;

    private long talentSupportIncome;

    private String title;//标题

    /**
     * Stored as received. getTotal does not add up the income fields above.
     */
    private long total;//收益总计

    private long trueOrDareIncome;//真心话大冒险

    public String getActPlaceAddr() {
        return actPlaceAddr;
    }

    public long getActProductIncome() {
        return actProductIncome;
    }

    public long getAssistanceIncome() {
        return assistanceIncome;
    }

    public long getBidIncome() {
        return bidIncome;
    }

    public String getCover() {
        return cover;
    }

    public int getCreatorCommissionRate() {
        return creatorCommissionRate;
    }

    public int getCreatorInteractionCommissionRate() {
        return creatorInteractionCommissionRate;
    }

    public long getDiceIncome() {
        return diceIncome;
    }

    public String getHoldTime() {
        return holdTime;
    }

    public long getImpressResult() {
        return impressResult;
    }

    public long getInteractivePlay() {
        return interactivePlay;
    }

    public long getLiveDuration() {
        return liveDuration;
    }

    public long getLiveIncome() {
        return liveIncome;
    }

    public long getLiveLotteryIncome() {
        return liveLotteryIncome;
    }

    public long getOsAssistanceIncome() {
        return osAssistanceIncome;
    }

    public long getOsSignIncome() {
        return osSignIncome;
    }

    public long getPkIncome() {
        return pkIncome;
    }

    public long getRewardItemIncome() {
        return rewardItemIncome;
    }

    public int getShopAnchorTotal() {
        return shopAnchorTotal;
    }

    public String getStartTime() {
        return startTime;
    }

    public long getTalentSignUpIncome() {
        return talentSignUpIncome;
    }

    public long getTalentSupportIncome() {
        return talentSupportIncome;
    }

    public String getTitle() {
        return title;
    }

    public long getTotal() {
        return total;
    }

    public long getTrueOrDareIncome() {
        return trueOrDareIncome;
    }

    /**
     * Only these seven fields can be changed through the class. Every setter simply replaces the
     * stored value.
     */
    public void setCreatorCommissionRate(int creatorCommissionRate) {
        this.creatorCommissionRate = creatorCommissionRate;
    }

    public void setImpressResult(long impressResult) {
        this.impressResult = impressResult;
    }

    public void setInteractivePlay(long interactivePlay) {
        this.interactivePlay = interactivePlay;
    }

    public void setShopAnchorTotal(int shopAnchorTotal) {
        this.shopAnchorTotal = shopAnchorTotal;
    }

    public void setTalentSignUpIncome(long talentSignUpIncome) {
        this.talentSignUpIncome = talentSignUpIncome;
    }

    public void setTalentSupportIncome(long talentSupportIncome) {
        this.talentSupportIncome = talentSupportIncome;
    }

    public void setTrueOrDareIncome(long trueOrDareIncome) {
        this.trueOrDareIncome = trueOrDareIncome;
    }
}
