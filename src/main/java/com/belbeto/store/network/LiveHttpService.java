/*
 * Shared gateway for live-broadcast, sign-up activity, site order and order-count requests. Each
 * method returns the Observable produced by the inherited mPlayApi without subscribing, leaving
 * subscription to the caller. Most methods forward their arguments unchanged. The rest first pack
 * plain parameters into a Gson JsonObject or a ForbidSendMsgReq, choosing the key names and
 * turning booleans into integer codes. Apart from the one lazily created instance, the class keeps
 * no state of its own.
 */
package com.belbeto.store.network;

import android.text.TextUtils;

import com.belbeto.store.home.entity.ActFinanceData;
import com.belbeto.store.home.entity.VarietyOrderData;
import com.belbeto.store.home.entity.VarietyOrderNum;
import com.belbeto.store.lifecircle.entity.ViplimitPickData;
import com.belbeto.store.live.bean.LiveAnchorInfoBean;
import com.belbeto.store.live.bean.LiveBean;
import com.belbeto.store.live.bean.LiveBroadcast;
import com.belbeto.store.live.bean.LiveDealOrderBean;
import com.belbeto.store.live.bean.LiveDealProductBean;
import com.belbeto.store.live.bean.LiveDetailBean;
import com.belbeto.store.live.bean.LiveFansBean;
import com.belbeto.store.live.bean.LiveGoods;
import com.belbeto.store.live.bean.LiveSearchGoods;
import com.belbeto.store.live.bean.LiveShareBean;
import com.belbeto.store.live.bean.LiveTrailerBean;
import com.belbeto.store.live.bean.LiveUserBannedBean;
import com.belbeto.store.live.bean.req.ForbidSendMsgReq;
import com.belbeto.store.live.bean.req.LiveEndReq;
import com.belbeto.store.live.bean.req.LiveNoticeReq;
import com.belbeto.store.live.dradato.bean.DradaToBean;
import com.belbeto.store.live.dradato.bean.LiveRecorded;
import com.belbeto.store.live.dradato.bean.Moment;
import com.belbeto.store.manage.entity.CommonPageResponse;
import com.belbeto.store.manage.entity.CreateEventsDto;
import com.belbeto.store.manage.entity.PaginationData;
import com.belbeto.store.manage.entity.dto.DictDataBean;
import com.belbeto.store.site.bean.SiteBean;
import com.belbeto.store.site.bean.SiteOrderDetailBean;
import com.belbeto.store.site.bean.SiteTabNumBean;
import com.belbeto.store.variety.bean.VarietyActStatistics;
import com.belbeto.store.variety.bean.VarietyLiveDataBean;
import com.belbeto.store.variety.bean.VarityLiveReviewBean;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;

import com.google.common.collect.Lists;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.Observable;

import java.util.List;

public class LiveHttpService extends HttpService {

    /**
     * Initialization-on-demand holder: the JVM creates S_INSTANCE only when this class is first
     * touched, as getInstance does. Class initialization rules make that creation happen once,
     * even under concurrent calls.
     */
    public static class HttpServiceHolder {
        private static final LiveHttpService S_INSTANCE =
                new LiveHttpService();

        /**
         * The private constructor prevents instances of the holder; the class exists only for its
         * static field.
         */
        private HttpServiceHolder() {}
    }

    /**
     * Returns the same LiveHttpService on every call. This static method hides the static
     * HttpService.getInstance rather than overriding it, so the class named at the call site
     * decides which instance comes back.
     */
    public static LiveHttpService getInstance() {
        return LiveHttpService.HttpServiceHolder.S_INSTANCE;
    }
    //*********************************直播相关*****************************************

    public Observable<BaseResponseEntity> editMute(String liveBroadcastId, boolean open) {
        // The request carries id and mute, where open true becomes 1 and false becomes 0.
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("id", liveBroadcastId);
        requestParams.addProperty("mute", open ? 1 : 0);
        return mPlayApi.editMute(requestParams);
    }

    /**
     * 保存直播信息
     *
     * @param cover    封面图片
     * @param id
     * @param title    直播标题
     * @param intro    简介
     */

    public Observable<ObjectEty<LiveBroadcast>> liveSave(String cover, String id, String title,
                                                String intro) {
        // cover, title and intro are always set. id is added only when TextUtils.isEmpty reports
        // it non-empty, so a null or empty id sends a body without that key.
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("cover", cover);
        if (!TextUtils.isEmpty(id)) {
            requestParams.addProperty("id", id);
        }
        requestParams.addProperty("title", title);
        requestParams.addProperty("intro", intro);
        return mPlayApi.liveSave(requestParams);
    }

    //获取token
    public Observable<ObjectEty<String>> imUsersMe() {
        return mPlayApi.imUsersMe();
    }

    //直播开播
    public Observable<BaseResponseEntity> liveOpen(Object requestCommonBody) {
        // The body is an untyped Object and goes to mPlayApi unchanged; nothing is checked or
        // filled in here.
        return mPlayApi.liveOpen(requestCommonBody);
    }

    //直播结束
    public Observable<ObjectEty<Object>> liveFinish(LiveEndReq liveEndReq) {
        // The LiveEndReq is sent exactly as the caller built it.
        return mPlayApi.liveFinish(liveEndReq);
    }

    //直播间成员
    public Observable<ListEty<LiveFansBean>> liveGetShopManage(String id) {
        return mPlayApi.liveGetShopManage(id);
    }

    //直播详情
    public Observable<ObjectEty<LiveDetailBean>> liveGetLiveDetail(String id) {
        return mPlayApi.liveGetLiveDetail(id);
    }

    /**
     * Looks up by stream id and returns a LiveBean, whereas liveGetLiveDetail above takes an id
     * and returns a LiveDetailBean.
     */
    public Observable<ObjectEty<LiveBean>> getLiveDetail(String streamId) {
        return mPlayApi.getLiveDetail(streamId);
    }

    //直播回放用户列表
    public Observable<ObjectEty<CommonPageResponse<LiveFansBean>>> liveGetFans(Object requestCommonPageBody) {
        // Paging parameters arrive as an untyped body. The result is a CommonPageResponse of
        // LiveFansBean inside ObjectEty, the same shape liveGetOnline returns.
        return mPlayApi.liveGetFans(requestCommonPageBody);
    }

    //获取用户被禁言列表
    public Observable<ObjectEty<List<LiveUserBannedBean>>> liveMutedList(String id) {
        return mPlayApi.liveMutedList(id);
    }

    //设置助手
    public Observable<BaseResponseEntity> liveSetAssistant(Object params) {
        return mPlayApi.liveSetAssistant(params);
    }

    //在线用户列表
    public Observable<ObjectEty<CommonPageResponse<LiveFansBean>>> liveGetOnline(Object requestCommonPageBody) {
        return mPlayApi.liveGetOnline(requestCommonPageBody);
    }

    //成交订单列表
    public Observable<ObjectEty<CommonPageResponse<LiveDealOrderBean>>> liveGetOrder(Object requestCommonPageBody) {
        return mPlayApi.liveGetOrder(requestCommonPageBody);
    }

    //成交商品列表
    public Observable<ObjectEty<CommonPageResponse<LiveDealProductBean>>> liveGetDealProduct(Object requestCommonPageBody) {
        return mPlayApi.liveGetDealProduct(requestCommonPageBody);
    }

    //直播间禁言
    public Observable<ObjectEty<Object>> liveForbidSend(boolean isForbid, String liveBroadcastId, String
            ...userIds) {
        // forbidType is 1 when isForbid is true and 2 when it is false, so lifting a ban sends 2,
        // not 0.
        ForbidSendMsgReq forbidSendMsgReq = new ForbidSendMsgReq();
        forbidSendMsgReq.forbidType = isForbid ? 1 : 2;
        forbidSendMsgReq.liveBroadcastId = liveBroadcastId;
        // Guava copies the varargs into a new ArrayList, so calling with no user ids sends an
        // empty userIdList.
        forbidSendMsgReq.userIdList = Lists.newArrayList(userIds);
        return mPlayApi.liveForbidSend(forbidSendMsgReq);
    }

    //添加商品
    public Observable<ObjectEty<String>> liveAddProduct(String id, String skuId) {
        // The live room id travels under liveBroadcastId and the SKU under skuId; the result
        // carries a String payload.
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("liveBroadcastId", id);
        requestParams.addProperty("skuId", skuId);
        return mPlayApi.liveAddProduct(requestParams);
    }

    //删除商品
    public Observable<ObjectEty<Object>> liveDelProduct(String id) {
        return mPlayApi.liveDelProduct(id);
    }

    //置顶商品
    public Observable<ObjectEty<Object>> liveTopProduct(String id) {
        return mPlayApi.liveTopProduct(id);
    }

    //讲解商品
    public Observable<ObjectEty<Object>> liveIntroduceProduct(String id, boolean introduceFlag) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("liveBroadcastProductId", id);
        // The flag is inverted: introduceFlag true is sent as 0 and false as 1. This is the
        // reverse of the mute and forbid mappings in this class, where true becomes 1.
        requestParams.addProperty("introduceFlag", introduceFlag ? 0 : 1);
        return mPlayApi.liveIntroduceProduct(requestParams);
    }

    //修改已上架商品
    public Observable<ObjectEty<Object>> liveEditProduct(String id, long price, long time) {
        JsonObject requestParams = new JsonObject();
        // Here the id names a live broadcast product, not the broadcast. price is sent as
        // livePrice and time as personalLimit, both as longs, so arguments 1999 and 3 produce
        // livePrice 1999 and personalLimit 3.
        requestParams.addProperty("liveBroadcastProductId", id);
        requestParams.addProperty("livePrice", price);
        requestParams.addProperty("personalLimit", time);
        return mPlayApi.liveEditProduct(requestParams);
    }

    //直播商品列表
    public Observable<ObjectEty<List<LiveGoods>>> liveProduct(String liveBroadcastId) {
        return mPlayApi.liveProduct(liveBroadcastId);
    }

    //直播商品搜索
    public Observable<ObjectEty<List<LiveSearchGoods>>> liveSearchProduct(String liveBroadcastId, String skuName) {
        // The room id and the skuName text go into one JsonObject. No trimming or empty check is
        // done here, so an empty name is sent as is.
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("liveBroadcastId", liveBroadcastId);
        requestParams.addProperty("skuName", skuName);
        return mPlayApi.liveSearchProduct(requestParams);
    }

    //分享配置
    public Observable<ObjectEty<LiveShareBean>> liveGetShare(Object requestCommonPageBody) {
        return mPlayApi.liveGetShare(requestCommonPageBody);
    }

    //保存分享配置
    public Observable<BaseResponseEntity> liveSaveShare(Object requestCommonPageBody) {
        return mPlayApi.liveSaveShare(requestCommonPageBody);
    }

    //回放列表
    public Observable<ObjectEty<CommonPageResponse<LiveTrailerBean>>> liveGetHistory(Object requestCommonPageBody) {
        return mPlayApi.liveGetHistory(requestCommonPageBody);
    }

    //删除回放
    public Observable<BaseResponseEntity> liveDelHistory(String params) {
        return mPlayApi.liveDelHistory(params);
    }

    //主播管理
    public Observable<ObjectEty<LiveAnchorInfoBean>> liveGetLiveAnchor(String requestCommonPageBody) {
        return mPlayApi.liveGetLiveAnchor(requestCommonPageBody);
    }

    //修改主播信息
    public Observable<BaseResponseEntity> liveUpdateAnchor(Object requestCommonPageBody) {
        return mPlayApi.liveUpdateAnchor(requestCommonPageBody);
    }

    //保存预告
    public Observable<BaseResponseEntity> liveCreateTrailer(Object requestCommonPageBody) {
        return mPlayApi.liveCreateTrailer(requestCommonPageBody);
    }

    //删除预告
    public Observable<BaseResponseEntity> liveDeleteTrailer(String requestCommonPageBody) {
        return mPlayApi.liveDeleteTrailer(requestCommonPageBody);
    }

    //编辑预告
    public Observable<BaseResponseEntity> liveUpdateTrailer(Object requestCommonPageBody) {
        return mPlayApi.liveUpdateTrailer(requestCommonPageBody);
    }

    //预告列表
    public Observable<ListEty<LiveTrailerBean>> liveGetTrailerList() {
        return mPlayApi.liveGetTrailerList();
    }

    //预告详情
    public Observable<ObjectEty<LiveTrailerBean>> liveGetTrailer(String requestCommonPageBody) {
        return mPlayApi.liveGetTrailer(requestCommonPageBody);
    }

    //预告通知
    public Observable<ObjectEty<Boolean>> liveNotice(LiveNoticeReq requestCommonPageBody) {
        return mPlayApi.liveNotice(requestCommonPageBody);
    }

    /**
     * 获取商户直播记录
     */
    public Observable<ObjectEty<LiveBroadcast>> getBroadcast(String anchorId) {
        return mPlayApi.getBroadcast(anchorId);
    }


    public Observable<ObjectEty<List<LiveRecorded>>> getLiveRecord(String streamId) {
        // Calls the mPlayApi method getLiveRecorded under a different public name; the stream id
        // is passed unchanged and a list of LiveRecorded comes back.
        return mPlayApi.getLiveRecorded(streamId);
    }


    public Observable<ObjectEty<PaginationData<DradaToBean>>> searchBroadcastMoment(String momentId,
                                                                                 int pageNum,
                                                                                 int pageSize,
                                                                                 String vipId,
                                                                                 String signUpId) {
        // Five keys go into the body, and signUpId is sent under signUpActId. pageNum and pageSize
        // are sent as numbers without conversion, so page 2 of size 20 sends pageNum 2 and
        // pageSize 20.
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("momentId", momentId);
        requestParams.addProperty("pageNum", pageNum);
        requestParams.addProperty("pageSize", pageSize);
        requestParams.addProperty("vipId", vipId);
        requestParams.addProperty("signUpActId", signUpId);
        return mPlayApi.searchBroadcastMoment(requestParams);
    }

    public Observable<BaseResponseEntity> liveCheckLive(int streamType) {
        // streamType is forwarded as a plain int; its value is not checked here.
        return mPlayApi.liveCheckLive(streamType);
    }

    /**
     * 进入直播间权限校验
     */
    public Observable<ObjectEty<Boolean>> liveEnter(Object object) {
        return mPlayApi.liveEnter(object);
    }

    /**
     * 获取美好时刻列表（排除重复的）
     *
     * @param liveId
     */
    public Observable<ObjectEty<List<Moment>>> getMomentList(String liveId) {
        return mPlayApi.getMomentList(liveId);
    }

    /**
     * 获取直播推流地址
     */
    public Observable<ObjectEty<String>> getPushStreamUrl(String id) {
        return mPlayApi.getPushStreamUrl(id);
    }

    /**
     *  累计分享
     */
    public Observable<ObjectEty<Object>> totalShareNum(long id) {
        // The id is a long here, unlike the String ids most other methods in this class take.
        return mPlayApi.totalShareNum(id);
    }

    /**
     * 获取直播页面的 统计数据
     * 
     * @param signUpActId  活动id
     */
    public Observable<ObjectEty<VarietyActStatistics>> getActStatistics(String signUpActId) {
        JsonObject requestParams = new JsonObject();
        // The activity id is wrapped in a one-key JsonObject, whereas reviewActConfig below passes
        // the same kind of id bare.
        requestParams.addProperty("signUpActId",signUpActId);
        return mPlayApi.getActStatistics(requestParams);
    }


    /**
     * 商户在站点页面点击（再次开播）
     *
     * @param signUpActId  活动id
     */
    public Observable<ObjectEty<CreateEventsDto>> reviewActConfig(String signUpActId) {
        return mPlayApi.reviewActConfig(signUpActId);
    }



    //*********************************直播相关*****************************************
    //********************************站点相关******************************************

    /**
     * 根据活动id 开始 结束时间  创建活动
     *
     * @param id
     */
    public Observable<ObjectEty<CreateEventsDto>> editSignUpAct(String id) {
        // Overloaded: a String argument selects this version and a CreateEventsDto selects the one
        // below. Each calls the mPlayApi.editSignUpAct overload with the same argument type, and
        // both return a CreateEventsDto payload.
        return mPlayApi.editSignUpAct(id);
    }

    /**
     * 创建活动
     */
    public Observable<ObjectEty<CreateEventsDto>> createSignUpAct(CreateEventsDto event) {
        // The caller builds the whole CreateEventsDto, and it is sent without changes.
        return mPlayApi.createSignUpAct(event);
    }

    /**
     * 商户修改活动
     */
    public Observable<ObjectEty<CreateEventsDto>> editSignUpAct(CreateEventsDto event) {
        return mPlayApi.editSignUpAct(event);
    }

    /**
     * 获取活动
     *
     * @param id 报名活动id
     */
    public Observable<ObjectEty<CreateEventsDto>> signUpActDetail(String id) {
        return mPlayApi.signUpActDetail(id);
    }


    /**
     * 花名册
     *
     * @param id 报名活动id
     */
    public Observable<ObjectEty<CreateEventsDto>> signUpActCode(String id) {
        return mPlayApi.signUpActCode(id);
    }

    /**
     * 商家- 替代合作商户邀约
     *
     * @param  id  vipId
     */
    public Observable<ObjectEty> assignLiveAnchor(String id,String vipId,String signUpActId) {
        JsonObject requestParams = new JsonObject();
        // The first argument goes under anchorVipId and the second, vipId, under id.
        requestParams.addProperty("anchorVipId",id);
        requestParams.addProperty("id",vipId);
        return mPlayApi.assignLiveAnchor(requestParams);
    }


    /**
     * 商户和商户邀约的合作商户
     *
     * @param signUpActId 活动id
     */
    public Observable<ListEty<VarietyLiveDataBean>> getLiveStatisticsSingle(String signUpActId) {
        // Returns a list of VarietyLiveDataBean for the activity, while getLiveStatisticsAll below
        // returns a single bean for the same id.
        return mPlayApi.getLiveStatisticsSingle(signUpActId);
    }

    /**
     * 活动直播总统计
     *
     * @param signUpActId 活动id
     */
    public Observable<ObjectEty<VarietyLiveDataBean>> getLiveStatisticsAll(String signUpActId) {
        return mPlayApi.getLiveStatisticsAll(signUpActId);
    }
    


    /**
     * 商家 主播列表
     */
    public Observable<ObjectEty<List<ViplimitPickData>>> getAllLevel() {
        return mPlayApi.getAllLevel();
    }



//************************************站点相关*******************************************************

    /*--------------------------------活动订单S---------------------------------------------------------*/

    public Observable<ObjectEty<SiteTabNumBean>> shopSignUpActTotal(Object requestCommonPageBody) {

        // The two total queries take the same untyped body and both return SiteTabNumBean, but
        // each calls a different mPlayApi method.
        return mPlayApi.shopSignUpActTotal(requestCommonPageBody);
    }


    public Observable<ObjectEty<SiteTabNumBean>> shopSignUpActOrderTotal(Object requestCommonPageBody) {

        return mPlayApi.shopSignUpActOrderTotal(requestCommonPageBody);
    }


    public Observable<ObjectEty<CommonPageResponse<SiteBean>>> signUpActPage(Object requestCommonPageBody) {

        // signUpActPage and signUpOrderPage share the result type CommonPageResponse of SiteBean;
        // only the mPlayApi method differs.
        return mPlayApi.signUpActPage(requestCommonPageBody);
    }


    public Observable<ObjectEty<SiteOrderDetailBean>> siteOrderDetail(String orderId) {

        return mPlayApi.siteOrderDetail(orderId);
    }


    public Observable<ObjectEty<CommonPageResponse<SiteBean>>> signUpOrderPage(Object requestCommonPageBody) {

        return mPlayApi.signUpOrderPage(requestCommonPageBody);
    }


    public Observable<ObjectEty<List<String>>> siteReviewSearchList(Object requestCommonPageBody) {

        return mPlayApi.siteReviewSearchList(requestCommonPageBody);
    }

    /**
     * 字典接口
     *
     * @param dictType 字典类型
     */
    public Observable<ListEty<DictDataBean>> getDictDataList(String dictType) {
        // dictType is forwarded without checks, and the result is a list of DictDataBean.
        return mPlayApi.getDictDataList(dictType);
    }


    /**
     * 确认纳入活动
     *
     * @param signUpActId 报名活动id
     */
    public Observable<ObjectEty> confirmedInclusion(String signUpActId, List<String> orderId) {
        JsonObject requestParams = new JsonObject();
        JsonArray stringArray = new JsonArray();
        // Each order id is appended in list order, so the list a, b becomes the array a, b under
        // orderIds. An empty list sends an empty array, and a null list throws
        // NullPointerException before any request is built.
        for (String item : orderId) {
            stringArray.add(item);
        }
        requestParams.add("orderIds", stringArray);
        requestParams.addProperty("signUpActId", signUpActId);
        return mPlayApi.confirmedInclusion(requestParams);
    }

    /**
     * 取消活动
     *
     * @param requestAddArrangementBody 取消报名时的活动id
     */
    public Observable<ObjectEty> cancelSignUpAct(String requestAddArrangementBody) {
        return mPlayApi.cancelSignUpAct(requestAddArrangementBody);
    }


    /**
     * 统计
     */
    public Observable<ObjectEty<ActFinanceData>> signUpActFinance(String time) {
        // The time string is sent as nowTime with no parsing or format check.
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("nowTime",time);
        return mPlayApi.signUpActFinance(requestParams);
    }


    /**
     * 巅峰赛
     */
    public Observable<ObjectEty<CommonPageResponse<VarityLiveReviewBean>>> varietySiteReview(Object requestCommonPageBody) {
        return mPlayApi.varietySiteReview(requestCommonPageBody);
    }


    /*--------------------------------活动订单E---------------------------------------------------------*/


    /*--------------------------------新订单S---------------------------------------------------------*/

    public Observable<ObjectEty<String>> confirmPickUpVarietyOrder(String orderId, Integer orderSource) {
        // orderSource is a boxed Integer and is forwarded as given, including null.
        return mPlayApi.confirmPickUpVarietyOrder(orderId, orderSource);
    }

    /**
     * 获取订单数
     */
    public Observable<ObjectEty<VarietyOrderNum>> getVarietyOrderNumber(String shopId, Integer orderSource) {
        // Counts are requested per shopId and orderSource, and both go to mPlayApi as separate
        // arguments rather than as a JSON body.
        return mPlayApi.getVarietyOrderNumber(shopId, orderSource);
    }


    public Observable<ObjectEty<CommonPageResponse<VarietyOrderData>>> varietyOrderPage(int orderSource, int
            orderStatus, int pageNum,
                                                                               int pageSize) {
        // Unlike the two methods above, this one builds a JSON body. The four ints are sent as
        // numbers, so source 1, status 0, page 1 and size 10 produce exactly those four values.
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("orderSource", orderSource);
        requestParams.addProperty("orderStatus", orderStatus);
        requestParams.addProperty("pageNum", pageNum);
        requestParams.addProperty("pageSize", pageSize);
        return mPlayApi.varietyOrderPage(requestParams);
    }
    /*--------------------------------新订单E---------------------------------------------------------*/


    /**
     * 获取直播基础信息
     * @param streamId
     */
    public Observable<ObjectEty<LiveFansBean>> getVipMainInfo(String streamId) {

        // The stream id is forwarded unchanged, and a LiveFansBean payload comes back.
        return mPlayApi.getVipMainInfo(streamId);

    }






}
