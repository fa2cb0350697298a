/*
 * Declares, as annotated Retrofit methods, the HTTP endpoints the store app calls on the play
 * backend. The groups cover personal business and player commissions, signed anchors and brand
 * activities, merchant tasks, combos, life-circle orders and settlement, live broadcasts and their
 * products, clips, courses and content checks. Each method only describes a request: its verb, a
 * relative or absolute path, and arguments bound as query, path or body values. Every method
 * returns an RxJava Observable whose item is a response wrapper (ObjectEty, ListEty, LifeCircleEty
 * or BaseResponseEntity), so callers must read the payload through the wrapper named in the
 * signature. No state is kept here.
 */
package com.belbeto.store.network;

import com.belbeto.store.home.entity.ActFinanceData;
import com.belbeto.store.home.entity.BannerVideoBean;
import com.belbeto.store.home.entity.HomeData;
import com.belbeto.store.home.entity.VarietyOrderData;
import com.belbeto.store.home.entity.VarietyOrderNum;
import com.belbeto.store.lifecircle.entity.ComboQrCodeBean;
import com.belbeto.store.lifecircle.entity.LifeCircleEty;
import com.belbeto.store.lifecircle.entity.LifeCircleOrderBean;
import com.belbeto.store.lifecircle.entity.LifeCirclePackageBean;
import com.belbeto.store.lifecircle.entity.LifeCircleSettlementTabCountBean;
import com.belbeto.store.lifecircle.entity.OpenLiveBean;
import com.belbeto.store.lifecircle.entity.OpenStatusBean;
import com.belbeto.store.lifecircle.entity.OrderCountBean;
import com.belbeto.store.lifecircle.entity.OrderDetailBean;
import com.belbeto.store.lifecircle.entity.PackageDetailBean;
import com.belbeto.store.lifecircle.entity.PackageListFilter;
import com.belbeto.store.lifecircle.entity.PinTypeBean;
import com.belbeto.store.lifecircle.entity.PublicPackageBean;
import com.belbeto.store.lifecircle.entity.SettleTotalData;
import com.belbeto.store.lifecircle.entity.StatisticsBean;
import com.belbeto.store.lifecircle.entity.ThemeBean;
import com.belbeto.store.lifecircle.entity.ThemeCount;
import com.belbeto.store.lifecircle.entity.ThemeDetailBean;
import com.belbeto.store.lifecircle.entity.ThemeQrCodeBean;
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
import com.belbeto.store.live.bean.SimpleUserBean;
import com.belbeto.store.live.bean.req.ForbidSendMsgReq;
import com.belbeto.store.live.bean.req.LiveEndReq;
import com.belbeto.store.live.bean.req.LiveNoticeReq;
import com.belbeto.store.live.dradato.bean.DradaToBean;
import com.belbeto.store.live.dradato.bean.LiveRecorded;
import com.belbeto.store.live.dradato.bean.Moment;
import com.belbeto.store.location.entity.IndexBean;
import com.belbeto.store.manage.entity.AddServiceBean;
import com.belbeto.store.manage.entity.AnchorInfoBean;
import com.belbeto.store.manage.entity.AnchorLiveRecord;
import com.belbeto.store.manage.entity.AnchorMrgBean;
import com.belbeto.store.manage.entity.AnchorServiceSwitch;
import com.belbeto.store.manage.entity.CommissionBean;
import com.belbeto.store.manage.entity.CommonPageResponse;
import com.belbeto.store.manage.entity.CookListBean;
import com.belbeto.store.manage.entity.CookVarietyBean;
import com.belbeto.store.manage.entity.CreateEventsDto;
import com.belbeto.store.manage.entity.DispatchZyBean;
import com.belbeto.store.manage.entity.DownloadTemplateBean;
import com.belbeto.store.manage.entity.InviteAnchor;
import com.belbeto.store.manage.entity.LifeStatisticToTalBean;
import com.belbeto.store.manage.entity.LiveActStatisticsBean;
import com.belbeto.store.manage.entity.MaxRateBean;
import com.belbeto.store.manage.entity.OrderListBean;
import com.belbeto.store.manage.entity.PaginationData;
import com.belbeto.store.manage.entity.RealNameBean;
import com.belbeto.store.manage.entity.SearchAnchorBean;
import com.belbeto.store.manage.entity.ServiceBean;
import com.belbeto.store.manage.entity.ServiceCommissionDetailBean;
import com.belbeto.store.manage.entity.ServicePlayerListBean;
import com.belbeto.store.manage.entity.ServiceShareBean;
import com.belbeto.store.manage.entity.ServiceShopBusinessBean;
import com.belbeto.store.manage.entity.WriteOffDetailBean;
import com.belbeto.store.manage.entity.dto.DictDataBean;
import com.belbeto.store.manage.entity.set.CommonPage;
import com.belbeto.store.match.entity.AnchorAuth;
import com.belbeto.store.match.entity.MatchActAssignBean;
import com.belbeto.store.match.entity.MatchAddTaskResponseBean;
import com.belbeto.store.match.entity.MatchAnchorBean;
import com.belbeto.store.match.entity.MatchCreateOrderBean;
import com.belbeto.store.match.entity.MatchFilterBean;
import com.belbeto.store.match.entity.MatchLiveTime;
import com.belbeto.store.match.entity.MatchQuoteBean;
import com.belbeto.store.match.entity.MatchSkillBean;
import com.belbeto.store.match.entity.MatchTaskBean;
import com.belbeto.store.match.entity.MatchTaskDetailsBean;
import com.belbeto.store.match.entity.MatchTaskListBean;
import com.belbeto.store.match.entity.MatchTaskSignUpBean;
import com.belbeto.store.match.entity.PayDataBean;
import com.belbeto.store.match.entity.SchoolBean;
import com.belbeto.store.site.bean.PlayProxyBean;
import com.belbeto.store.site.bean.PlayProxyRecordBean;
import com.belbeto.store.site.bean.SiteBean;
import com.belbeto.store.site.bean.SiteOrderDetailBean;
import com.belbeto.store.site.bean.SiteTabNumBean;
import com.belbeto.store.jalratra.bean.JalraTraBean;
import com.belbeto.store.variety.bean.VarietyActStatistics;
import com.belbeto.store.variety.bean.VarietyLiveDataBean;
import com.belbeto.store.variety.bean.VarityLiveReviewBean;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;

import app.util.CascadeItem;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit turns this interface into a working client when it is passed to Retrofit.create, so the
 * annotations are the whole contract. The return types need an RxJava 2 call adapter and a
 * converter for the wrappers to be registered on that Retrofit instance. Several methods share one
 * URL but declare different wrappers or payloads, so the caller's choice of method decides how the
 * same JSON is decoded.
 */
public interface PlayHttpApi {


    /**********************************************************个人经营*******************************************************************/
        /*
       获取营业数据
     */
    @GET("play/orderCommission/getShopBusinessData")
    Observable<ObjectEty<ServiceShopBusinessBean>> getShopBusinessData();

    /*
      获取返佣明细
     */
    @POST("play/orderCommission/getPlayerCommissionDetailPage")
    Observable<ObjectEty<LifeCircleEty<ServiceCommissionDetailBean>>> getPlayerCommissionDetailPage(@Body Object body);

    /*
       获取系统佣金
     */
    @GET("play/playPlayerSign/getSystemCommission")
    Observable<ObjectEty<Integer>> getSystemCommission(@Query("type") String type);


    /*
       申请成为服务者
     */
    @POST("play/playerShopAuditLog/applyProvider")
    Observable<ObjectEty<ServiceBean>> applyProvider();

    /*
       获取服务者状态
     */
    @GET("play/playerShopAuditLog/getProviderAuditDetail")
    Observable<ObjectEty<ServiceBean>> getProviderAuditDetail(@Query("number") int number);

    /*
       解绑玩伴
     */
    @POST("play/playPlayerSign/unbindPlayer")
    Observable<BaseResponseEntity> unbindPlayer(@Query("vipId") String vipId);

    /*
       获取返佣金额
     */
    @POST("play/orderCommission/getPlayerCommissionAmount")
    Observable<ObjectEty<String>> getPlayerCommissionAmount(@Body Object body);

    /*
       取消解绑玩伴
     */
    @POST("play/playPlayerSign/cancelUnbindPlayer")
    Observable<BaseResponseEntity> cancelUnbindPlayer(@Query("vipId") String vipId);

    /*
       获取签约玩伴列表信息
     */
    @GET("play/playPlayerSign/getSignPlayerData")
    Observable<ObjectEty<ServicePlayerListBean>> getSignPlayerData(@Query("vipId") String vipId);

     /*
       设置玩伴佣金
     */
    @POST("play/playPlayerSign/settingCommission")
    Observable<ObjectEty<Object>> settingCommission(@Body Object body);

     /*
       获取玩伴列表信息
     */
    @POST("play/orderCommission/getPlayerData")
    Observable<ObjectEty<LifeCircleEty<ServicePlayerListBean>>> getPlayerDataList(@Body Object body);
    /**********************************************************签约主播*******************************************************************/

    /*
           主播(小范围)活动数据
         */
    @GET("play/liveVarietyOverview/statSingle")
    Observable<ListEty<VarietyLiveDataBean>> getLiveStatisticsSingle(@Query("signUpActId") String signUpActId);
    /*
           主播(总)活动数据
         */
    @GET("play/liveVarietyOverview/statAll")
    Observable<ObjectEty<VarietyLiveDataBean>> getLiveStatisticsAll(@Query("signUpActId") String signUpActId);
    /*
           场地复盘搜索列表
         */
    @POST("play/signUpAct/shop/siteReviewSearchList")
    Observable<ObjectEty<List<String>>> siteReviewSearchList(@Body Object body);
    /*
           设置主播服务开关
         */
    @POST("play/liveVarietyServiceAuth/setSwitchValue")
    Observable<BaseResponseEntity> setSwitchValue(@Body Object object);

    /*
           查询主播服务开关
         */
    @GET("play/liveVarietyServiceAuth/queryByShopAnchorId")
    Observable<ObjectEty<List<AnchorServiceSwitch>>> queryByShopAnchorId(@Query("shopAnchorId") String shopAnchorId);

    /*
           获取复盘列表
         */
    @POST("play/signUpAct/shop/siteReview")
    Observable<ObjectEty<CommonPageResponse<VarityLiveReviewBean>>> varietySiteReview(@Body Object body);

    /*
           获取活动码
         */
    @GET("play/signUpAct/shop/signUpActCode")
    Observable<ObjectEty<CreateEventsDto>> signUpActCode(@Query("signUpId") String signUpId);

    /*
           修改分佣
         */
    @POST("play/liveShopAnchor/updateCommissionRate")
    Observable<ObjectEty<Boolean>> updateCommissionRate(@Body Object body);
     /*
           获取主播对应的厂牌统计列表
         */
    @GET("play/liveShopAnchor/getShopLiveActStatistics")
    Observable<ObjectEty<LiveActStatisticsBean>> getShopLiveActStatistics(@Query("shopId") String shopId);

    /*
           获取主播直播记录列表
         */
    @POST("play/liveShopAnchor/anchorLiveRecord")
    Observable<ObjectEty<PaginationData<AnchorLiveRecord>>> getAnchorLiveRecords(@Body Object body);

    /*
           获取签约主播排班列表
         */
    @POST("play/liveShopAnchor/getSignUpActList")
    Observable<ObjectEty<PaginationData<DispatchZyBean>>> getSignUpActList(@Body Object body);


    /*
           获取最大可用的分佣比例
         */
    @GET("play/liveShopAnchor/getMaxCommissionRate")
    Observable<ObjectEty<Long>> getMaxCommissionRate();

    /**
     * Reads the organizer's rate as a MaxRateBean object. getMaxCommissionRate just above returns
     * a bare Long from a different path, so the two results cannot be swapped.
     */
    @GET("play/signUpAct/shop/findOrganizerRate")
    Observable<ObjectEty<MaxRateBean>> findOrganizerRate();

    /*
           删除旗下主播
         */
    @POST("play/liveShopAnchor/deleteAnchor")
    Observable<ObjectEty<Boolean>> deleteAnchor(@Query("shopId") long shopId, @Query("vipIdList") String vipIdList);

    /*
           邀请主播
         */
    @POST("play/liveShopAnchor/inviteAnchor")
    Observable<ObjectEty<Boolean>> inviteAnchor(@Query("shopId") long shopId, @Query("vipId") long vipId);


    /*
            通过手机号查询主播信息
         */
    @GET("play/liveShopAnchor/getAnchorByMobile")
    Observable<ObjectEty<InviteAnchor>> getAnchorByMobile(@Query("mobile") String mobile, @Query("shopId") String shopId);

    /**
     * Both overloads hit the same URL, and Java picks one by argument types. This one takes a
     * String shopId plus an int valid flag and unwraps a ListEty of AnchorInfoBean. Because valid
     * is a primitive, it is always sent, even when it is zero.
     */
    @GET("play/liveShopAnchor/getAnchorListByShopId")
    Observable<ListEty<AnchorInfoBean>> getAnchorListByShopId(@Query("shopId") String shopId,@Query("mobile") String mobile,@Query("valid") int valid);

    /**
     * This overload takes a long shopId and sends no valid parameter. The same response is read as
     * an ObjectEty holding a List of AnchorMrgBean, so the server's JSON has to fit this shape as
     * well as the other overload's.
     */
    @GET("play/liveShopAnchor/getAnchorListByShopId")
    Observable<ObjectEty<List<AnchorMrgBean>>> getAnchorListByShopId(@Query("shopId") long shopId, @Query("mobile") String mobile);

    /*
        获取厂牌签约玩家活动列表
     */
    @POST("play/signUpAct/signPlayerList")
    Observable<ObjectEty<CommonPage<AnchorInfoBean>>> getSignPlayerList(@Body Object body);

    /*
       确认参加厂牌流程
     */
    @POST("play/liveShopAnchor/assignAct")
    Observable<ObjectEty<Boolean>> assignAct(@Body Object body);

    /*
      确认参加厂牌活动
     */
    @POST("play/signUpAct/shop/confirmedInclusion")
    Observable<ObjectEty> confirmedInclusion(@Body Object body);

    /*
        厂牌安排直播主播
     */
    @POST("play/signUpAct/shop/assignLiveAnchor")
    Observable<ObjectEty> assignLiveAnchor(@Body Object body);

    /**
     * Posts the caller's object as the request body and returns the updated real-name data as a
     * RealNameBean. Retrofit rejects a null body argument when the call is built.
     */
    @POST("play/liveAnchor/updateVipRealByShop")
    Observable<ObjectEty<RealNameBean>> updateVipRealByShop(@Body Object object);

    /**
     * Passes vipId as a query string and returns a SimpleUserBean. A null vipId makes Retrofit
     * leave the parameter out of the URL instead of sending an empty value.
     */
    @GET("play/vip/checkVipIsAnchor")
    Observable<ObjectEty<SimpleUserBean>> checkVipIsAnchor(@Query("vipId") String vipId);

    /*
           活动统计数据
         */
    @POST("play/signUpAct/shop/signUpActStatistics")
    Observable<ObjectEty<VarietyActStatistics>> getActStatistics(@Body Object body);
    /*
   活动财务数据
 */
    @POST("play/signUpAct/shop/signUpActFinance")
    Observable<ObjectEty<ActFinanceData>> signUpActFinance(@Body Object body);

    /*
        校验主播在规定时间内是否活动中
     */
    @POST("play/signUpAct/checkAnchorVip")
    Observable<BaseResponseEntity> checkAnchorVip(@Body Object body);

    /*
       厂牌确认安排玩伴
     */
    @POST("play/signUpAct/assignedPlayer")
    Observable<ObjectEty> assignedPlayer(@Body Object body);

    /*
               完成验证
             */
    @POST("play/signUpAct/validComplete")
    Observable<ObjectEty<Object>> validComplete(@Body Object body);

    /*
                    完成活动
                 */
    @POST("play/signUpAct/completeAct")
    Observable<ObjectEty<Object>> completeAct(@Body Object body);


    /*
               商家发起活动验证
             */
    @POST("play/signUpAct/shopCheck")
    Observable<ObjectEty> signUpActShopCheck(@Body Object body);

    /*
               设置活动审核状态
             */
    @POST("play/shop/shopSetting/signUpActCheck/{status}")
    Observable<BaseResponseEntity> signUpActCheck(@Path("status") int status);

    /*
        获取服务者分享信息
     */
    @GET("play/shop/shopWXShare")
    Observable<ObjectEty<ServiceShareBean>> shopWXShare();

    /*
        获取服务者下载模板
     */
    @GET("play/shop/playPDF")
    Observable<ObjectEty<DownloadTemplateBean>> getShopCodePdf();



    /**
     * Fetches the home video banner for the city given as cityNo. A null cityNo drops the
     * parameter from the request.
     */
    @GET("play/live/home/shopVideoBanner")
    Observable<ObjectEty<BannerVideoBean>> getHomeBanner(@Query("cityNo") String cityNo);

    /**
     * Takes no arguments. The home live data comes back as a HomeData inside ObjectEty.
     */
    @GET("play/liveShopAnchor/getHomeLive")
    Observable<ObjectEty<HomeData>> getHomeLive();

    /**
     * Pages anchors using a caller-built body. The result uses the CommonPage wrapper, while
     * searchAnchor below uses CommonPageResponse, so callers must read paging fields from the type
     * declared here.
     */
    @POST("play/liveAnchor/pageAnchorCenter")
    Observable<ObjectEty<CommonPage<MatchAnchorBean>>> pageAnchorCenter(@Body Object body);

    /**
     * Substitutes vipId into the {id} segment, URL-encoded. A null value makes Retrofit throw
     * instead of building the request. getVipMainInfo2 calls the same URL but decodes it as
     * MatchAnchorBean.
     */
    @GET("play/vip/getVip/{id}")
    Observable<ObjectEty<LiveFansBean>> getVipMainInfo(@Path("id") String vipId);

    /**
     * Each map entry becomes a query parameter, so the caller controls the whole filter. Retrofit
     * throws if the map, or any key or value in it, is null.
     */
    @GET("play/liveAnchor/getLiveAnchorHome")
    Observable<ObjectEty<MatchAnchorBean>> getLiveAnchorHome(@QueryMap Map<String, String> map);

    /**
     * Sends the caller's map as query parameters and returns the anchor's meal quotes as a List of
     * MatchQuoteBean. The same null rules as other QueryMap methods apply.
     */
    @GET("play/liveAnchor/getLiveAnchorMealList")
    Observable<ObjectEty<List<MatchQuoteBean>>> getLiveAnchorMealList(@QueryMap Map<String, String> map);

    /**
     * Shares the searchAnchor path with liveSearchAnchor further down. This form sends a free
     * query map and reads a paged CommonPageResponse, while the other sends search and anchorFlag
     * and reads a ListEty of SearchAnchorBean.
     */
    @GET("play/liveAnchor/searchAnchor")
    Observable<ObjectEty<CommonPageResponse<MatchAnchorBean>>> searchAnchor(@QueryMap Map<String, String> map);

    /*
        创建活动
     */
    @POST("play/signUpAct/shop/create")
    Observable<ObjectEty<CreateEventsDto>> createSignUpAct(@Body CreateEventsDto dto);

    /**
     * This overload is chosen when a CreateEventsDto is passed. It POSTs the DTO to
     * editProgressAct and returns the saved activity.
     */
    @POST("play/signUpAct/shop/editProgressAct")
    Observable<ObjectEty<CreateEventsDto>> editSignUpAct(@Body CreateEventsDto dto);

    /**
     * This overload is chosen when a String is passed. Despite sharing the method name with the
     * POST above, it GETs a different path, editSignUpAct, and loads the activity for editing by
     * signUpId.
     */
    @GET("play/signUpAct/shop/editSignUpAct")
    Observable<ObjectEty<CreateEventsDto>> editSignUpAct(@Query("signUpId") String signUpId);

    /**
     * Loads one activity's details by signUpId. The result is decoded into the same
     * CreateEventsDto type used for creating and editing.
     */
    @GET("play/signUpAct/shop/signUpActDetail")
    Observable<ObjectEty<CreateEventsDto>> signUpActDetail(@Query("signUpId") String signUpId);

    /**
     * Cancels by id as a query parameter on a GET. The ObjectEty is raw, so any payload arrives
     * untyped. shopCancelAct further down uses a different path for a similar request.
     */
    @GET("play/signUpAct/shop/cancel")
    Observable<ObjectEty> cancelSignUpAct(@Query("id") String id);

    /**
     * POST with no parameters, so the caller supplies no body. The server picks the activity, and
     * it comes back as a CreateEventsDto.
     */
    @POST("play/signUpAct/getLastSignUpAct")
    Observable<ObjectEty<CreateEventsDto>> getLastSignUpAct();


    /**
     * Creates an invite-anchor task from a caller-built body. Its payload is declared as a plain
     * Object, so callers can rely only on the wrapper's status. updateInviteAnchorTask edits the
     * same kind of task.
     */
    @POST("play/live/merchant/task/createInviteAnchor")
    Observable<ObjectEty<Object>> createInviteAnchor(@Body Object body);

    /**********************************************************厂牌********************************************************************/

     /*
        厂牌大厅 获取列表
     */
    @POST("play/signUpAct/shop/signUpActPage")
    Observable<ObjectEty<CommonPageResponse<SiteBean>>> signUpActPage(@Body Object body);

    /*
     厂牌大厅 获取我的报名列表
  */
    @POST("play/signUpAct/shop/signUpOrderPage")
    Observable<ObjectEty<CommonPageResponse<SiteBean>>> signUpOrderPage(@Body Object body);


    /*
       更新任务(更新活动任务)
    */
    @POST("play/live/merchant/task/updateInviteAnchorTask")
    Observable<ObjectEty<Object>> updateInviteAnchorTask(@Body Object body);

     /*
         更新任务
      */
    @POST("play/live/merchant/task/updateMerchantTask")
    Observable<ObjectEty<MatchAddTaskResponseBean>> updateMerchantTask(@Body Object body);

    /*
           获取活动列表
         */
    @POST("play/live/merchant/task/signUpAct/list")
    Observable<ObjectEty<CommonPage<MatchActAssignBean>>> signUpActList(@Body Object body);

     /*
        处理主播申请
     */
    @POST("play/live/merchant/task/applyAnchorAction")
    Observable<ObjectEty> applyAnchorAction(@Body Object object);

    /**
     * The Java name differs from the endpoint, queryApplyAnchor. Although this is a POST, the task
     * id travels as a URL query parameter and no body is sent. The applicants come back as a
     * ListEty of MatchTaskSignUpBean.
     */
    @POST("play/live/merchant/task/queryApplyAnchor")
    Observable<ListEty<MatchTaskSignUpBean>> queryAnchor(@Query("liveMerchantTaskId") String liveMerchantTaskId);

    /*
           取消活动请求
         */
    @GET("play/signUpAct/shop/shopCancelAct")
    Observable<ObjectEty> shopCancelAct(@Query("id") String id);

    // 指派
    @POST("play/live/merchant/task/shopAuditUserTask")
    Observable<BaseResponseEntity> shopAuditUserTask(@Body Object body);

    /*
          场地活动数量统计
         */
    @POST("play/signUpAct/shop/shopSignUpActTotal")
    Observable<ObjectEty<SiteTabNumBean>> shopSignUpActTotal(@Body Object body);

    /*
          商家报名订单页数量统计
        */
    @POST("play/signUpAct/shop/shopSignUpActOrderTotal")
    Observable<ObjectEty<SiteTabNumBean>> shopSignUpActOrderTotal(@Body Object body);

    /*
       报名人订单详情
     */
    @GET("play/signUpAct/shop/orderDetail")
    Observable<ObjectEty<SiteOrderDetailBean>> siteOrderDetail(@Query("orderId") String orderId);

    /*
        申请主播接单或者报名信息
     */
    @GET("play/signUpAct/shop/reviewActConfig")
    Observable<ObjectEty<CreateEventsDto>> reviewActConfig(@Query("signUpId") String signUpId);

    /*
        综艺订单列表
     */
    @POST("play/varietyOrder/page")
    Observable<ObjectEty<CommonPageResponse<VarietyOrderData>>> varietyOrderPage(@Body Object body);

    /**
     * orderSource is a boxed Integer, so passing null leaves it out of the URL. An int would have
     * forced a value. bizId follows the same null rule.
     */
    @GET("play/varietyOrder/totalVarietyOrderNumber")
    Observable<ObjectEty<VarietyOrderNum>> getVarietyOrderNumber(@Query("bizId") String bizId, @Query("orderSource") Integer orderSource);

    /*
        确认提货
     */
    @POST("play/varietyOrder/confirmPickUp")
    Observable<ObjectEty<String>> confirmPickUpVarietyOrder(@Query("orderId") String orderId, @Query("orderSource") Integer orderSource);

    /*
        代播任务信息
     */
    @GET("play/anchor/assigned/info")
    Observable<ObjectEty<PlayProxyBean.Data.RecordData>> proxyActInfo(@Query("taskId") String taskId);

    /*
        代播记录
     */
    @GET("play/anchor/assigned/livePage")
    Observable<ObjectEty<CommonPage<PlayProxyRecordBean>>> proxyRecord(@Query("taskId") String taskId, @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    /**
     * Unlike the neighboring cook calls, the response type is LifeCircleEty itself rather than
     * LifeCircleEty nested in ObjectEty. The converter therefore maps the top-level JSON straight
     * onto LifeCircleEty.
     */
    @POST("play/signUpCook/addCookCart")
    Observable<LifeCircleEty<CookListBean>> addCookCart(@Body Object body);

    /**
     * POST with no caller body. The cart comes back as a ListEty of CookListBean rather than a
     * paged wrapper.
     */
    @POST("play/signUpCook/getCookCart")
    Observable<ListEty<CookListBean>> getCookCart();

    /**
     * Pages the cook square with a caller-built body. The page is a LifeCircleEty nested in
     * ObjectEty, unlike addCookCart, which returns LifeCircleEty at the top level.
     */
    @POST("play/signUpCook/pageSquare")
    Observable<ObjectEty<LifeCircleEty<CookListBean>>> getCookSquare(@Body Object body);

    /**
     * The Java name differs from the endpoint, shopChoosePage. The page items are CookVarietyBean,
     * not the CookListBean used by the other cook calls.
     */
    @POST("play/signUpCook/shopChoosePage")
    Observable<ObjectEty<LifeCircleEty<CookVarietyBean>>> getVarietyList(@Body Object body);

    /**
     * Takes no arguments and returns the label list as MatchFilterBean entries inside ListEty.
     */
    @GET("play/signUpCook/queryLabelList")
    Observable<ListEty<MatchFilterBean>> queryCookLabelList();

    /**********************************************************活动任务********************************************************************/

    /*
            搜索主播
         */
    @GET("play/liveAnchor/searchAnchor")
    Observable<ListEty<SearchAnchorBean>> liveSearchAnchor(@Query("search") String search, @Query("anchorFlag") int anchorFlag);


    /*
        添加任务
     */
    @POST("play/live/merchant/task/createMerchantTask")
    Observable<ObjectEty<MatchAddTaskResponseBean>> createMerchantTask(@Body Object body);

    /*
        添加套餐  商家创建任务
     */
    @POST("play/live/merchant/task/package/create")
    Observable<ObjectEty<MatchCreateOrderBean>> createOrder(@Body Object body);


    /*
        修改套餐(商家修改创建任务)
     */
    @POST("play/live/merchant/task/package/update")
    Observable<ObjectEty<Object>> updateOrder(@Body Object body);

    /*
        继续创建订单
     */
    @POST("play/live/merchant/task/package/rest/order")
    Observable<ObjectEty<MatchCreateOrderBean>> createRestOrder(@Body Object body);


    /*
        商家主页
     */
    @GET("play/live/merchant/task/home")
    Observable<ObjectEty<MatchTaskListBean>> manageHome();
    /*
        商家任务数
     */
    @POST("play/live/merchant/task/getStatusCount")
    Observable<ObjectEty<MatchTaskListBean>> manageTaskCount();

    /*
        商家任务列表
     */
    @POST("play/live/merchant/task/shopMerchantTaskPage")
    Observable<ObjectEty<CommonPageResponse<MatchTaskListBean>>> manageTaskList(@Body Object body);

     /*
        任务取消
     */
    @POST("play/live/merchant/task/cancel")
    Observable<BaseResponseEntity> cancelMerchantTask(@Query("liveMerchantTaskId") String liveMerchantTaskId);

    /*
        任务退款
     */
    @POST("play/live/merchant/task/refund")
    Observable<ObjectEty<Object>> taskRefund(@Body Object body);

    /*
          查询主播档期
        */
    @GET("play/live/merchant/task/meal/time")
    Observable<ObjectEty<List<MatchLiveTime>>> liveTimes(@QueryMap Map<String, String> map);

    /*
        商家中心
     */
    @POST("play/live/merchant/task/shopCenterPage")
    Observable<ObjectEty<CommonPage<MatchTaskBean>>> shopCenterPage(@Body Object body);

    /*
        任务详情页
     */
    @GET("play/live/merchant/task/detail")
    Observable<ObjectEty<MatchTaskDetailsBean>> getTaskDetail(@Query("liveMerchantTaskId") String liveMerchantTaskId);

    /*
        订单支付信息
     */
    @GET("play/live/merchant/task/order/detail")
    Observable<ObjectEty<PayDataBean.PayResponseData>> payOrderInfo(@Query("orderId") String orderId);

    /*
        通用支付
     */
    @POST("play/pay/unifiedPayment")
    Observable<ObjectEty<String>> unifiedPlayPayment(@Body PayDataBean dataBean);

    /*
        上架活动
     */
    @POST("play/playShopAct/shop/publish")
    Observable<ObjectEty<String>> publicTheme(@Body Object body);

    /*
        活动列表
     */
    @POST("play/playShopAct/shop/pageVo")
    Observable<ObjectEty<LifeCircleEty<ThemeBean>>> getThemeList(@Body Object body);

    /**
     * Puts the activity id into the path. A null id makes Retrofit fail before sending.
     */
    @GET("play/playShopAct/shop/detail/{id}")
    Observable<ObjectEty<ThemeDetailBean>> themeDetail(@Path("id") String id);

    /*
          下架活动
        */
    @GET("play/playShopAct/shop/terminate/{id}")
    Observable<BaseResponseEntity> terminateTheme(@Path("id") String id);

    /**
     * The leading slash makes this path absolute from the host root. Any path segment in the base
     * URL is dropped here, unlike the relative paths around it. It is a POST with no caller body.
     */
    @POST("/play/playShopAct/shop/pageTabs")
    Observable<ObjectEty<ThemeCount>> getThemeCount();

    /********************************************************币值套餐*****************************************************/

    /*
        套餐列表
     */
    @POST("play/playCombo/shop/page")
    Observable<ObjectEty<LifeCircleEty<LifeCirclePackageBean>>> getPackageList(@Body Object body);

    /**
     * start and end are sent as strings in whatever format the caller builds. Either one can be
     * null, in which case it is simply left out of the request.
     */
    @GET("play/playCombo/shop/listFilter")
    Observable<ObjectEty<PackageListFilter>> getPackageListFilter(@Query("start") String start, @Query("end") String end);

    /**
     * The path has no shop segment, unlike the combo calls around it. The id goes into the path
     * and must not be null.
     */
    @GET("play/playCombo/detailQrCode/{id}")
    Observable<ObjectEty<ComboQrCodeBean>> getComboDetailQrCode(@Path("id") String id);

    /*
        删除
     */
    @GET("play/playCombo/shop/delete/{id}")
    Observable<BaseResponseEntity> deleteCombo(@Path("id") String id);

    /*
        终止
     */
    @GET("play/playCombo/shop/terminate/{id}")
    Observable<BaseResponseEntity> terminateCombo(@Path("id") String id);
    /*
       检查套餐名称
     */
    @GET("play/playCombo/shop/checkName")
    Observable<BaseResponseEntity> checkPackageName(@Query("comboName") String comboName);

    /************************************************************套餐单*************************************************/

    @GET("play/vip/getAllLevel")
    Observable<ObjectEty<List<ViplimitPickData>>> getAllLevel();

    /**
     * The dictType argument becomes the last path segment. The entries come back as a ListEty of
     * DictDataBean.
     */
    @GET("play/vip/getDictDataList/{dictType}")
    Observable<ListEty<DictDataBean>> getDictDataList(@Path("dictType") String dictType);

    /**
     * Calls the same play/vip/getVip/{id} URL as getVipMainInfo but decodes the payload as
     * MatchAnchorBean instead of LiveFansBean. Only fields present in this type are kept.
     */
    @GET("play/vip/getVip/{id}")
    Observable<ObjectEty<MatchAnchorBean>> getVipMainInfo2(@Path("id") String vipId);

    /**
     * Loads a combo by path id as a PackageDetailBean. getRepublicDetail reads the same id from a
     * separate endpoint with a different shape.
     */
    @GET("play/playCombo/shop/detail/{id}")
    Observable<ObjectEty<PackageDetailBean>> getPackageDetail(@Path("id") String id);

    /*
        上架
     */
    @POST("play/playCombo/shop/publish")
    Observable<BaseResponseEntity> publicPackage(@Body Object body);

    /*
          申请开通生活圈
        */
    @GET("play/playShopApply/shop/apply")
    Observable<BaseResponseEntity> applyOpenLifeCircle();

    /**
     * Takes no arguments and returns the status that applyOpenLifeCircle, just above, has set in
     * motion.
     */
    @GET("play/playShopApply/shop/status")
    Observable<ObjectEty<OpenStatusBean>> getOpenLifeCircleStatus();

    /**
     * Loads the data for publishing a combo again, as a PublicPackageBean. It is a separate
     * endpoint from getPackageDetail, although both take the same path id.
     */
    @GET("play/playCombo/shop/republicDetail/{id}")
    Observable<ObjectEty<PublicPackageBean>> getRepublicDetail(@Path("id") String id);

    /*
          查询全国城市
        */
    @GET("play/playCityOpen/open/nationalCities")
    Observable<ObjectEty<ArrayList<IndexBean>>> getNationalCities();

    /*
          省市树
        */
    @GET("play/region/open/provinceCityTree")
    Observable<ListEty<CascadeItem>> getProvinceCityTree();

    /*
          佣金设置详情
        */
    @GET("play/liveCommissionSetting/detail/{orderType}")
    Observable<ObjectEty<CommissionBean>> getCommissionSetting(@Path("orderType") int orderType);


    /**********************************************************生活圈*********************************************************************/
     /*
        活动详情二维码
     */
    @GET("play/playShopAct/detailQrCode/{id}")
    Observable<ObjectEty<ThemeQrCodeBean>> getDetailQrCode(@Path("id") String id);

    /*
        头部总条数统计
     */
    @GET("play/playVipAct/shop/total")
    Observable<ObjectEty<OrderCountBean>> getOrderTotal();

    /*
        订单列表
     */
    @POST("play/playVipAct/shop/page")
    Observable<ObjectEty<LifeCircleEty<LifeCircleOrderBean>>> getLifeCircleOrderList(@Body Object body);

    /*
        订单核销记录
     */
    @POST("play/playVipAct/shop/statisticsPage")
    Observable<ObjectEty<LifeCircleEty<LifeCircleOrderBean>>> getLifeCircleOrderDataList(@Body Object body);

    /*
        核销统计总数
     */
    @POST("play/playVipAct/shop/statisticsTotal")
    Observable<ObjectEty<LifeStatisticToTalBean>> getPlayStatisticsTotal(@Body Object body);

    /*
        订单单条详情
     */
    @GET("play/playVipAct/shop/detail/{id}")
    Observable<ObjectEty<OrderDetailBean>> getLifeCircleOrderDetail(@Path("id") String id);

    /*
        核销
     */
    @POST("play/playVipAct/shop/writeOff")
    Observable<ObjectEty> orderWriteOff(@Body Object body);
    /*
        核销详情
     */
    @GET("play/playVipAct/shop/writeOffDetail/{writeOffCode}")
    Observable<ObjectEty<WriteOffDetailBean>> orderWriteOffDetail(@Path("writeOffCode") String writeOffCode);

    /*
        一些文案
     */
    @GET("play/copywriting/{dataValue}")
    Observable<ObjectEty<String>> playCopyWriting(@Path("dataValue") String dataValue);

    /*
        开通生活圈申请规则文案
     */
    @GET("play/copywriting/play_shop_apply_rule")
    Observable<ObjectEty<String>> openApplyRule();

    /*
        经营数据
     */
    @GET("play/playVipAct/shop/statistics")
    Observable<ObjectEty<StatisticsBean>> getStatisticsData(@Query("start") String start, @Query("end") String end);

    /*
        结算数据
     */
    @GET("play/playVipAct/shop/settleData")
    Observable<ObjectEty<SettleTotalData>> getSettlePageTotalData();

    /*
      结算列表
    */
    @POST("play/playVipAct/shop/settlePage")
    Observable<ObjectEty<OrderListBean>> getSettlePageData(@Body Object body);

    /**
     * Reads totals from the socialOrder settlement endpoint, decoded into the same SettleTotalData
     * type as getSettlePageTotalData. Callers choose the backend source by choosing the method.
     */
    @GET("play/socialOrder/settle/shop/totalData")
    Observable<ObjectEty<SettleTotalData>> settleShopTotalData();

    /**
     * Pages social-order settlements with a caller-built body. The result uses the same
     * OrderListBean type as getSettlePageData, so one list UI can show either source.
     */
    @POST("play/socialOrder/settle/shop/settlePage")
    Observable<ObjectEty<OrderListBean>> shopSettlePage(@Body Object body);

    /**
     * Sends the same kind of filter body as the settlement page and returns one
     * LifeCircleSettlementTabCountBean per tab, as a plain List inside ObjectEty.
     */
    @POST("play/socialOrder/settle/shop/pageTabCount")
    Observable<ObjectEty<List<LifeCircleSettlementTabCountBean>>> shopSettlePageTabCount(@Body Object body);
 /*
       获取分类
    */
    @GET("play/playType/vip/type")
    Observable<ListEty<PinTypeBean>> getPinType(@Query("type") String type,@Query("parentId")String parentId);

    /*
          获取技能类型
         */
    @GET("play/playType/open/vip/type")
    Observable<ObjectEty<List<MatchSkillBean>>> vipType(@QueryMap Map<String, String> map);
    /********************************************************加码服务****************************************************************/
    @GET("play/shopIncreased/shop/save")
    Observable<BaseResponseEntity> saveAddServiceList(@Query("ids")String ids);

    /**
     * Takes no arguments. saveAddServiceList above sends the chosen ids as one query string on a
     * GET, so the ids' format is whatever that single string holds.
     */
    @GET("play/shopIncreased/shop/list")
    Observable<ListEty<AddServiceBean>> getAddServiceList();

    /*********************************************************直播*****************************************************************/
    /*
          获取用户是否开通直播及实名
       */
    @POST("play/liveAnchor/isOpenLiveAndRealName")
    Observable<ObjectEty<OpenLiveBean>> isOpenLiveAndRealName(@Body Object body);
    /*
          获取单个直播间
       */
    @GET("play/liveBroadcast/detail")
    Observable<ObjectEty<LiveBean>> getLiveDetail(@Query("streamId") String streamId);
    /*
       获取用户是否开播
     */
    @POST("play/liveAnchor/isOpenLive")
    Observable<ObjectEty<Boolean>> liveEnter(@Body Object object);

    /*
       开通直播权限
     */
    @POST("play/liveAnchor/agreeOpenLive")
    Observable<ObjectEty<Object>> shopAgreeOpenLive(@Body Object object);

    /*
       检查直播状态
     */
    @GET("play/liveBroadcast/checkLive")
    Observable<BaseResponseEntity> liveCheckLive(@Query("type") int type);
    /*
          获取直播信息
       */
    @GET("play/liveBroadcast/getBroadcast")
    Observable<ObjectEty<LiveBroadcast>> getBroadcast(@Query("anchorId") String anchorId);

    /*
          主播推流地址
       */
    @GET("play/liveBroadcast/getPushStreamUrl")
    Observable<ObjectEty<String>> getPushStreamUrl(@Query("streamId") String streamId);
    /*
          保存直播间信息
       */
    @POST("play/liveBroadcast/save")
    Observable<ObjectEty<LiveBroadcast>> liveSave(@Body Object body);
    /*
          修改静音状态
       */
    @POST("play/liveBroadcast/editMute")
    Observable<BaseResponseEntity> editMute(@Body Object body);

    /*
          单个场次直播详情
       */
    @GET("play/liveBroadcast/getLiveBroadcastDetail")
    Observable<ObjectEty<LiveDetailBean>> liveGetLiveDetail(@Query("broadcastId") String broadcastId);

    /*
         活动邀约
       */
    @POST("play/signUpCook/shopInvite")
    Observable<ObjectEty<CookListBean>> inviteCook(@Body Object body);
         /*
         取消邀约
       */
    @GET("play/signUpCook/shopCancelInvite")
    Observable<ObjectEty<String>> cancelInviteCook(@Query("actId") String actId,@Query("vipId") String vipId);
    /*
          结束直播
       */
    @POST("play/liveBroadcast/finishBroadcast")
    Observable<ObjectEty<Object>> liveFinish(@Body LiveEndReq body);

    /*
          获取在线用户
       */
    @POST("play/liveBroadcast/broadcastVipList")
    Observable<ObjectEty<CommonPageResponse<LiveFansBean>>> liveGetOnline(@Body Object body);
    /*
          获取直播分享信息
       */
    @POST("play/liveBroadcast/getLiveBroadcastShare")
    Observable<ObjectEty<LiveShareBean>> liveGetShare(@Body Object body);

    /*
          保存直播分享
       */
    @POST("play/liveBroadcastShare/addLiveShare")
    Observable<BaseResponseEntity> liveSaveShare(@Body Object body);

    /*
           获取交易商品信息
         */
    @POST("play/liveBroadcast/broadcastGoodsList")
    Observable<ObjectEty<CommonPageResponse<LiveDealProductBean>>> liveGetDealProduct(@Body Object body);


    /*
           获取回放列表
         */
    @POST("play/liveBroadcast/playBackList")
    Observable<ObjectEty<CommonPageResponse<LiveTrailerBean>>> liveGetHistory(@Body Object body);

    /*
           获取交易订单信息
         */
    @POST("play/liveBroadcast/broadcastOrderList")
    Observable<ObjectEty<CommonPageResponse<LiveDealOrderBean>>> liveGetOrder(@Body Object body);

     /*
           获取商家粉丝信息
         */
    @POST("play/liveAnchor/pageVipCollectedShop")
    Observable<ObjectEty<CommonPageResponse<LiveFansBean>>> liveGetFans(@Body Object body);

    /*
           获取主播信息
         */
    @GET("play/liveAnchor/getLiveAnchor")
    Observable<ObjectEty<LiveAnchorInfoBean>> liveGetLiveAnchor(@Query("shopId") String shopId);
    /*
           更新主播信息
         */
    @POST("play/liveAnchor/updateLiveAnchor")
    Observable<BaseResponseEntity> liveUpdateAnchor(@Body Object body);


    /*
           获取预告列表
         */
    @GET("play/livePreview/list")
    Observable<ListEty<LiveTrailerBean>> liveGetTrailerList();

    /*
           某个预告信息
         */
    @GET("play/livePreview/{id}")
    Observable<ObjectEty<LiveTrailerBean>> liveGetTrailer(@Path("id") String id);


    /*
           删除回放记录
         */
    @POST("play/liveBroadcast/delPlayBack")
    Observable<BaseResponseEntity> liveDelHistory(@Query("playBackId") String playBackId);

    /*
           添加助理
         */
    @POST("play/liveAnchor/addAssistant")
    Observable<BaseResponseEntity> liveSetAssistant(@Body Object body);

    /*
          切换主播状态
       */
    @POST("play/liveAnchor/agreeOpenLive")
    Observable<BaseResponseEntity> liveOpen(@Body Object body);

    /*
          创建预告
        */
    @POST("play/livePreview/save")
    Observable<BaseResponseEntity> liveCreateTrailer(@Body Object body);

    /*
           更新预告
         */
    @POST("play/livePreview/update")
    Observable<BaseResponseEntity> liveUpdateTrailer(@Body Object body);

    /*
          获取店铺管理人员
        */
    @GET("play/liveAnchor/queryShopUserByShopId")
    Observable<ListEty<LiveFansBean>> liveGetShopManage(@Query("shopId") String shopId);

    /*
           删除预告
         */
    @POST("play/livePreview/delete/{id}")
    Observable<BaseResponseEntity> liveDeleteTrailer(@Path("id") String id);

    /**
     * Takes no arguments. The result is a bare String inside ObjectEty, with no typed bean around
     * it.
     */
    @GET("play/imUsers/me")
    Observable<ObjectEty<String>> imUsersMe();

    /************************************************************** 直播用户接口 **********************************************************/
    /*
       商家是否开通直播
     */
    @POST("play/liveAnchor/isOpenLive")
    Observable<ObjectEty<OpenLiveBean>> shopIsOpenLive(@Body Object body);

    /**********************************************************主播中心**********************************************************************/

    /*
           校验主播权限
         */
    @GET("play/liveAnchor/checkAnchorAuth")
    Observable<ObjectEty<AnchorAuth>> checkAnchorAuth(@Query("showFlag") String showFlag);

    /*
          编辑公告
        */
    @POST("play/liveBroadcast/editAnnouncement")
    Observable<ObjectEty<Boolean>> liveNotice(@Body LiveNoticeReq body);

    /*
           获取商品列表
         */
    @GET("play/liveBroadcastProduct/searchLiveBroadcastProductList")
    Observable<ObjectEty<List<LiveGoods>>> liveProduct(@Query("liveBroadcastId") String liveBroadcastId);

    /*
          商品匹配
        */
    @POST("play/liveBroadcastProduct/searchLikeSkuProductList")
    Observable<ObjectEty<List<LiveSearchGoods>>> liveSearchProduct(@Body Object object);

    /*
         添加直播商品
       */
    @POST("play/liveBroadcastProduct/addLiveBroadcastProduct")
    Observable<ObjectEty<String>> liveAddProduct(@Body Object object);

    /*
       获取被禁言用户列表
     */
    @GET("play/liveBroadcast/getGroupMutedAccount")
    Observable<ObjectEty<List<LiveUserBannedBean>>> liveMutedList(@Query("broadcastId") String broadcastId);

    /*
         禁言用户
       */
    @POST("play/liveBroadcast/forbidSendMsg")
    Observable<ObjectEty<Object>> liveForbidSend(@Body ForbidSendMsgReq object);

    /*
          删除商品
        */
    @POST("play/liveBroadcastProduct/delete")
    Observable<ObjectEty<Object>> liveDelProduct(@Query("liveBroadcastProductId") String id);

    /*
         上下架商品
       */
    @POST("play/liveBroadcastProduct/updateIntroduceFlag")
    Observable<ObjectEty<Object>> liveIntroduceProduct(@Body Object object);

    /*
         置顶商品
       */
    @POST("play/liveBroadcastProduct/updateTopFlag")
    Observable<ObjectEty<Object>> liveTopProduct(@Query("liveBroadcastProductId") String id);

    /*
         编辑商品
       */
    @POST("play/liveBroadcastProduct/update")
    Observable<ObjectEty<Object>> liveEditProduct(@Body Object object);

    /*
         直播片段列表
       */
    @GET("play/liveBroadcastMoment/getMomentList")
    Observable<ObjectEty<List<Moment>>> getMomentList(@Query("broadcastId") String broadcastId);

    /**
     * The leading slash makes the path absolute from the host root, so a path prefix in the base
     * URL is not applied. getMomentList above uses a relative path under the same controller.
     */
    @GET("/play/liveBroadcastMoment/getLiveRecorded")
    Observable<ObjectEty<List<LiveRecorded>>> getLiveRecorded(@Query("broadcastId") String broadcastId);

    /**
     * Posts a caller-built body. The payload is declared as Object, so only the wrapper's status
     * is typed.
     */
    @POST("play/liveBroadcastMoment/changeStatus")
    Observable<ObjectEty<Object>> liveBroadcastMomentChangeStatus(@Body Object object);

    /*
         发布作品
       */
    @POST("play/liveBroadcastMoment/publishWorks")
    Observable<ObjectEty<Object>> publishWorks(@Body Object object);

    /*
         作品列表
       */
    @POST("play/liveBroadcastMoment/getLiveMomentList")
    Observable<ObjectEty<CommonPage<JalraTraBean>>> getPortfolioList(@Body Object body);

    /**
     * This path is also absolute because of the leading slash. Results use PaginationData, not the
     * CommonPage wrapper of getPortfolioList, so the paging fields differ between the two.
     */
    @POST("/play/liveBroadcastMoment/searchBroadcastMoment")
    Observable<ObjectEty<PaginationData<DradaToBean>>> searchBroadcastMoment(@Body Object body);

    /**
     * momentId is a primitive long, so it is always sent, and zero goes out as a real value. The
     * leading slash makes the path absolute from the host root.
     */
    @GET("/play/liveBroadcastMoment/totalShareNum")
    Observable<ObjectEty<Object>> totalShareNum(@Query("momentId") long momentId);

    /**********************************************************课程**********************************************************************/

    @GET("play/schoolCourse/findDetail")
    Observable<ObjectEty<SchoolBean>> schoolDetail(@Query("id") String id);

    /**
     * Pages courses with a caller-built body, wrapped in CommonPage. schoolSearch, just below,
     * returns a flat ListEty instead.
     */
    @POST("play/schoolCourse/queryAllPage")
    Observable<ObjectEty<CommonPage<SchoolBean>>> schoolList(@Body Object body);

    /**
     * Returns every match as a flat ListEty with no paging wrapper, so the result size depends
     * only on the server.
     */
    @POST("play/schoolCourse/searchSchoolCourse")
    Observable<ListEty<SchoolBean>> schoolSearch(@Body Object body);

    /**
     * Records a share for the course described in the body. Only BaseResponseEntity comes back, so
     * callers learn success or failure and no new count.
     */
    @POST("play/schoolCourse/saveShareNum")
    Observable<BaseResponseEntity> schoolShare(@Body Object body);

    /**
     * Records a study action and returns only BaseResponseEntity, the same way as schoolShare.
     */
    @POST("play/schoolCourse/saveStudyNum")
    Observable<BaseResponseEntity> schoolStudy(@Body Object body);

    /**
     * Records a like and returns only BaseResponseEntity. Any new total has to be fetched
     * separately, for example with schoolDetail.
     */
    @POST("play/schoolCourse/saveLikeNum")
    Observable<BaseResponseEntity> schoolThumbsUp(@Body Object body);

    /**********************************************************内容检测**********************************************************************/

    @GET("play/detect/image")
    Observable<BaseResponseEntity> imageDetection(@Query("images") String images);

    /**
     * The text goes into the URL as a GET query parameter, which Retrofit URL-encodes. Long text
     * therefore lengthens the request URL. The result is only a BaseResponseEntity.
     */
    @GET("play/detect/text")
    Observable<BaseResponseEntity> textDetection(@Query("text") String text);

}
