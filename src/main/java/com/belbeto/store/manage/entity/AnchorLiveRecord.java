/*
 * Records the figures of one live broadcast: its id, anchor, theme, times, duration, commission
 * rates and a set of per-source income amounts with a stored total. Each value is a plain field
 * with no derivation; getters return what was set and nothing is computed from other fields. Four
 * fields, creatorCommissionRate, creatorInteractionCommissionRate, total and shopAnchorTotal, have
 * getters but no setters, so Java callers can only read them and they keep 0 unless filled by
 * field-level deserialization.
 */
package com.belbeto.store.manage.entity;

public class AnchorLiveRecord {

    /*ID标识*/
    private long liveBroadcastId;

    /*主播ID*/
    private long anchorId;

    /*主题名称*/
    private String themeName;

    /*拍品收益*/
    private int actProductIncome;

    /*本次直播获得的总收益 */
    private int   liveIncome;
    /*开始时间*/
    private String startTime;

    /*结束时间*/
    private String endTime;

    /*互动玩法*/
    private int interactivePlay;

    /*直播时长*/
    private long liveDuration;

    /*占地地址*/
    private String actPlaceAddr;

    /*任务结果收益(玩法收益) */
    private int assistanceIncome;

    /*竞猜收益  红包收益*/
    private    int     bidIncome;

    /*扭蛋收益*/
    private int     diceIncome;

    /*印象标签结果 */
    private int  impressResult;

    /*主播直播分成比例*/
    private long  creatorCommissionRate;

    /*直播间海报*/
    private String posterUrl;

    /*服务金分成收入  */
    private int  osAssistanceIncome;

    /*互动服务金分成比例  */
    private int creatorInteractionCommissionRate;

    /*pk收益*/
    private int  pkIncome;

    /*打卡收益 */
    private int  osSignIncome;

    /*礼物道具收益*/
    private int    rewardItemIncome;


    /*真心话大冒险收益*/
    private long  trueOrDareIncome;

    /*报名活动id*/
    private long signUpActId;

    /*抽奖活动收益*/
    private long   liveLotteryIncome;

    /*流水总计 */
    private long total;

    /*达人现金收益*/
    private long  shopAnchorTotal;

    /*达人服务金收益*/
    private long  talentSupportIncome;

    /*达人报名收益 用户服务金收益*/
    private long  talentSignUpIncome;


    /*占地时长*/
    private String holdTime;



    /**
     * Setters store values unchanged and check no ranges, so negative incomes or an end time
     * before the start are kept as given.
     */
    public void setLiveBroadcastId(long liveBroadcastId) {
        this.liveBroadcastId = liveBroadcastId;
    }

    public void setAnchorId(long anchorId) {
        this.anchorId = anchorId;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public void setActProductIncome(int actProductIncome) {
        this.actProductIncome = actProductIncome;
    }

    public void setLiveIncome(int liveIncome) {
        this.liveIncome = liveIncome;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setInteractivePlay(int interactivePlay) {
        this.interactivePlay = interactivePlay;
    }

    /**
     * liveDuration is a long with no unit fixed in this class, while holdTime is free text.
     */
    public void setLiveDuration(long liveDuration) {
        this.liveDuration = liveDuration;
    }

    public void setActPlaceAddr(String actPlaceAddr) {
        this.actPlaceAddr = actPlaceAddr;
    }

    public void setAssistanceIncome(int assistanceIncome) {
        this.assistanceIncome = assistanceIncome;
    }

    public void setBidIncome(int bidIncome) {
        this.bidIncome = bidIncome;
    }

    public void setDiceIncome(int diceIncome) {
        this.diceIncome = diceIncome;
    }

    public void setImpressResult(int impressResult) {
        this.impressResult = impressResult;
    }

    /**
     * This getter has no matching setter, so the value comes only from field-level population and
     * reads 0 otherwise; it is a long, while creatorInteractionCommissionRate is an int.
     */
    public long getCreatorCommissionRate() {
        return creatorCommissionRate;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public void setOsAssistanceIncome(int osAssistanceIncome) {
        this.osAssistanceIncome = osAssistanceIncome;
    }

    /**
     * Also read-only from Java; as an int it cannot hold a fraction such as 12.5.
     */
    public int getCreatorInteractionCommissionRate() {
        return creatorInteractionCommissionRate;
    }

    public void setPkIncome(int pkIncome) {
        this.pkIncome = pkIncome;
    }

    public void setOsSignIncome(int osSignIncome) {
        this.osSignIncome = osSignIncome;
    }

    public void setRewardItemIncome(int rewardItemIncome) {
        this.rewardItemIncome = rewardItemIncome;
    }

    /**
     * trueOrDareIncome takes a long, so it can exceed the int range that bidIncome or pkIncome are
     * limited to.
     */
    public void setTrueOrDareIncome(long trueOrDareIncome) {
        this.trueOrDareIncome = trueOrDareIncome;
    }

    public void setSignUpActId(long signUpActId) {
        this.signUpActId = signUpActId;
    }

    public void setLiveLotteryIncome(long liveLotteryIncome) {
        this.liveLotteryIncome = liveLotteryIncome;
    }

    /**
     * Returns the stored total, not a sum of the income fields, so changing liveIncome or pkIncome
     * through their setters leaves this value unchanged.
     */
    public long getTotal() {
        return total;
    }

    public void setTalentSupportIncome(long talentSupportIncome) {
        this.talentSupportIncome = talentSupportIncome;
    }

    public void setTalentSignUpIncome(long talentSignUpIncome) {
        this.talentSignUpIncome = talentSignUpIncome;
    }

    public void setHoldTime(String holdTime) {
        this.holdTime = holdTime;
    }

    public long getLiveBroadcastId() {
        return liveBroadcastId;
    }

    public long getAnchorId() {
        return anchorId;
    }

    public String getThemeName() {
        return themeName;
    }

    public int getActProductIncome() {
        return actProductIncome;
    }

    public int getLiveIncome() {
        return liveIncome;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getInteractivePlay() {
        return interactivePlay;
    }

    public long getLiveDuration() {
        return liveDuration;
    }

    public String getActPlaceAddr() {
        return actPlaceAddr;
    }

    public int getAssistanceIncome() {
        return assistanceIncome;
    }

    /**
     * bidIncome is an int while trueOrDareIncome and liveLotteryIncome are longs; adding int
     * incomes in int arithmetic wraps around, so 2000000000 plus 200000000 gives -2094967296.
     */
    public int getBidIncome() {
        return bidIncome;
    }

    public int getDiceIncome() {
        return diceIncome;
    }

    public int getImpressResult() {
        return impressResult;
    }

    public String getPosterUrl() {
        return posterUrl;
    }

    public int getOsAssistanceIncome() {
        return osAssistanceIncome;
    }

    public int getPkIncome() {
        return pkIncome;
    }

    public int getOsSignIncome() {
        return osSignIncome;
    }

    public int getRewardItemIncome() {
        return rewardItemIncome;
    }

    public long getTrueOrDareIncome() {
        return trueOrDareIncome;
    }

    public long getSignUpActId() {
        return signUpActId;
    }

    public long getLiveLotteryIncome() {
        return liveLotteryIncome;
    }

    /**
     * Read-only like total; setting talentSupportIncome or talentSignUpIncome does not change it.
     */
    public long getShopAnchorTotal() {
        return shopAnchorTotal;
    }

    public long getTalentSupportIncome() {
        return talentSupportIncome;
    }

    public long getTalentSignUpIncome() {
        return talentSignUpIncome;
    }

    /**
     * holdTime is returned as the raw string that was set, not parsed into a duration.
     */
    public String getHoldTime() {
        return holdTime;
    }
}
