/*
 * Declares the shop app's HTTP contract with its backend as Retrofit endpoint methods, each bound
 * to a relative path under "shop/" that resolves against the base URL of whatever Retrofit
 * instance creates the interface. Arguments become query parameters, path segments, serialized
 * bodies, one form field, or a query map. Each call returns an RxJava Observable of
 * BaseResponseEntity, ObjectEty<T> or ListEty<T>, and the request is issued only when that
 * Observable is subscribed. The interface holds no state, so call order matters only where the
 * server's own flows require it. Several paths are shared by methods that differ only in argument
 * shape or in the bean the response is decoded into.
 */
package com.belbeto.store.network;

import com.belbeto.store.partner.bean.IncomeBean;
import com.belbeto.store.partner.bean.InfoBean;
import com.belbeto.store.partner.bean.PartnerServiceBean;
import com.belbeto.store.partner.bean.PartnerShopBean;
import com.belbeto.store.base.entity.AliTokenEty;
import com.belbeto.store.base.module.GlobalEty;
import com.belbeto.store.base.entity.NewVersionInfo;
import com.belbeto.store.base.entity.ShareData;
import com.belbeto.store.delivery.bean.DeliveryInvitor;
import com.belbeto.store.delivery.bean.DeliveryManage;
import com.belbeto.store.delivery.bean.DeliveryOrder;
import com.belbeto.store.delivery.bean.DeliveryOrderDetail;
import com.belbeto.store.delivery.bean.DeliveryOrderListStatisticsBean;
import com.belbeto.store.delivery.bean.DeliveryStatiscsVO;
import com.belbeto.store.delivery.bean.DeliveryStatisticsBean;
import com.belbeto.store.delivery.bean.DeliveryWithdrawBean;
import com.belbeto.store.delivery.bean.DeliveryWithdrawInfo;
import com.belbeto.store.home.entity.ConnectAccountData;
import com.belbeto.store.home.entity.DetailProduct;
import com.belbeto.store.home.entity.DeviceInfo;
import com.belbeto.store.home.entity.OfflineOrderBean;
import com.belbeto.store.home.entity.OfflineOrderDetail;
import com.belbeto.store.home.entity.OfflineOrderNum;
import com.belbeto.store.home.entity.OrderAnalysisBean;
import com.belbeto.store.home.entity.OrderBaseEty;
import com.belbeto.store.home.entity.OrderDetailEty;
import com.belbeto.store.home.entity.OrderStatusNum;
import com.belbeto.store.home.entity.PinOrderData;
import com.belbeto.store.home.entity.ProductEty;
import com.belbeto.store.home.entity.SpecDetailEty;
import com.belbeto.store.invite.entity.DeliveryPlanInfo;
import com.belbeto.store.invite.entity.InviteCodeBean;
import com.belbeto.store.invite.entity.ShopPlanInfoBean;
import com.belbeto.store.invitedelivery.entity.DeliveryMan;
import com.belbeto.store.invitedelivery.entity.InviteDeliveryManRecord;
import com.belbeto.store.join.entity.ApplyJoinDto;
import com.belbeto.store.join.entity.ApplyJoinSecondaryDto;
import com.belbeto.store.join.entity.BankEnumBean;
import com.belbeto.store.join.entity.BusinessRangeBean;
import com.belbeto.store.join.entity.BusinessTypeBean;
import com.belbeto.store.join.entity.JoinBankRpBean;
import com.belbeto.store.join.entity.JoinCashierBean;
import com.belbeto.store.join.entity.JoinIdBean;
import com.belbeto.store.join.entity.JoinInfoImageBean2;
import com.belbeto.store.join.entity.MartShopBean;
import com.belbeto.store.join.entity.SaveShopAndBankAuthBean;
import com.belbeto.store.lifecircle.entity.LifeCircleEty;
import com.belbeto.store.login.entity.AuditInfo;
import com.belbeto.store.login.UserInfo;
import com.belbeto.store.manage.entity.ActInEditInfo;
import com.belbeto.store.manage.entity.ActivateMenuAction;
import com.belbeto.store.manage.entity.AgreementBean;
import com.belbeto.store.manage.entity.AuditWithdrawBean;
import com.belbeto.store.manage.entity.BannerByType;
import com.belbeto.store.manage.entity.ChangPriceHistoryEty;
import com.belbeto.store.manage.entity.ChannelBean;
import com.belbeto.store.manage.entity.ClassifyItem;
import com.belbeto.store.manage.entity.ClassifyItemNew;
import com.belbeto.store.manage.entity.CommonPageResponse;
import com.belbeto.store.manage.entity.CouponAccount;
import com.belbeto.store.manage.entity.CouponListBean;
import com.belbeto.store.manage.entity.CouponSettingsInfo;
import com.belbeto.store.manage.entity.CouponWithDrawInfo;
import com.belbeto.store.manage.entity.CouponWithdraw;
import com.belbeto.store.manage.entity.DailySpecialHelp;
import com.belbeto.store.manage.entity.DailySpecialTime;
import com.belbeto.store.manage.entity.DailySpecialTimeList;
import com.belbeto.store.manage.entity.DataByDictValue;
import com.belbeto.store.manage.entity.DeliveryManBean;
import com.belbeto.store.manage.entity.DeliveryManEty;
import com.belbeto.store.manage.entity.DeliveryServiceFeeBean;
import com.belbeto.store.manage.entity.DeliverySettingsInfo;
import com.belbeto.store.manage.entity.DeliveryStatisticsInfo;
import com.belbeto.store.manage.entity.DetailEty;
import com.belbeto.store.manage.entity.DownloadTemplateBean;
import com.belbeto.store.manage.entity.DrawCouponIncome;
import com.belbeto.store.manage.entity.FacilitateShopBankInfo;
import com.belbeto.store.manage.entity.FacilitateShopInfo;
import com.belbeto.store.manage.entity.FinanceDataBean;
import com.belbeto.store.manage.entity.FinanceSettleBean;
import com.belbeto.store.manage.entity.FreeBean;
import com.belbeto.store.manage.entity.GroupLeaderBean;
import com.belbeto.store.manage.entity.GroupOrderBean;
import com.belbeto.store.manage.entity.GroupStatisticInfo;
import com.belbeto.store.manage.entity.InvitedCouponStatistic;
import com.belbeto.store.manage.entity.LiveActivateDetail;
import com.belbeto.store.manage.entity.LiveActivateDetailProduct;
import com.belbeto.store.manage.entity.LiveActivateProduct;
import com.belbeto.store.manage.entity.LiveProduct;
import com.belbeto.store.manage.entity.LiveProductSku;
import com.belbeto.store.manage.entity.LiveProductSku2;
import com.belbeto.store.manage.entity.LiveProductTemplate;
import com.belbeto.store.manage.entity.ManagementEffect;
import com.belbeto.store.manage.entity.MartInfo;
import com.belbeto.store.manage.entity.MerchantCodeBean;
import com.belbeto.store.manage.entity.MerchantUnionBean;
import com.belbeto.store.manage.entity.MicroAdBean;
import com.belbeto.store.manage.entity.MicroAdInfo;
import com.belbeto.store.manage.entity.NewUserStatistic;
import com.belbeto.store.manage.entity.OperationManageBean;
import com.belbeto.store.manage.entity.OptionalCouponBean;
import com.belbeto.store.manage.entity.OrderDeliveryFeeBean;
import com.belbeto.store.manage.entity.OrderListBean;
import com.belbeto.store.manage.entity.OrderListCountBean;
import com.belbeto.store.manage.entity.OrderOfflineBean;
import com.belbeto.store.manage.entity.PackEty;
import com.belbeto.store.manage.entity.PaginationData;
import com.belbeto.store.manage.entity.PastMasterDetailInfo;
import com.belbeto.store.manage.entity.PastMasterInfo;
import com.belbeto.store.manage.entity.PayCodeStatusBean;
import com.belbeto.store.manage.entity.PayOrderDetailBean;
import com.belbeto.store.manage.entity.PayOrderSummary;
import com.belbeto.store.manage.entity.PayResultBean;
import com.belbeto.store.manage.entity.PinOrderSummaryBean;
import com.belbeto.store.manage.entity.PockDetailBean;
import com.belbeto.store.manage.entity.PrinterDetailBean;
import com.belbeto.store.manage.entity.ProductClassifyData;
import com.belbeto.store.manage.entity.ProductClassifyLabel;
import com.belbeto.store.manage.entity.ProtocolData;
import com.belbeto.store.manage.entity.PublishActBean;
import com.belbeto.store.manage.entity.PushVoiceBean;
import com.belbeto.store.manage.entity.PutShelvesSearchBean;
import com.belbeto.store.manage.entity.QlGoodsBean;
import com.belbeto.store.manage.entity.QlGoodsBeanNew;
import com.belbeto.store.manage.entity.QuickLaunchInfo;
import com.belbeto.store.manage.entity.ReceiptCodeBean;
import com.belbeto.store.manage.entity.RedirectGoodsBean;
import com.belbeto.store.manage.entity.ReferenceShopsInfo;
import com.belbeto.store.manage.entity.SettingsBean;
import com.belbeto.store.manage.entity.SettleBean;
import com.belbeto.store.manage.entity.SettleResultBean;
import com.belbeto.store.manage.entity.ShopBankBean;
import com.belbeto.store.manage.entity.ShopInfo;
import com.belbeto.store.manage.entity.ShopSettingEty;
import com.belbeto.store.manage.entity.SkuData;
import com.belbeto.store.manage.entity.SkuRequest;
import com.belbeto.store.manage.entity.SolusionBean;
import com.belbeto.store.manage.entity.SolutionCategoryBean;
import com.belbeto.store.manage.entity.StaffDeliveryFeeBean;
import com.belbeto.store.manage.entity.UnitData;
import com.belbeto.store.manage.entity.VendorCategoryBean;
import com.belbeto.store.manage.entity.VendorManageInfo;
import com.belbeto.store.manage.entity.VendorOrderBean;
import com.belbeto.store.manage.entity.VerifyBankEty;
import com.belbeto.store.manage.entity.VerifyReward;
import com.belbeto.store.manage.entity.VerifyRewardAddress;
import com.belbeto.store.manage.entity.WalletDetailBean;
import com.belbeto.store.manage.entity.WinInfoBean;
import com.belbeto.store.manage.entity.WithdrawRecordBean;
import com.belbeto.store.manage.entity.WrapSkuIdBean;
import com.belbeto.store.manage.entity.WriteOffDetailBean;
import com.belbeto.store.manage.entity.dto.AddCategoryDto;
import com.belbeto.store.manage.entity.dto.AddMicroAdDto;
import com.belbeto.store.manage.entity.dto.AddRedirectGoodsDto;
import com.belbeto.store.manage.entity.dto.AuditPastMasterDto;
import com.belbeto.store.manage.entity.dto.CreateCouponDto;
import com.belbeto.store.manage.entity.dto.FacilitatePastMasterDto;
import com.belbeto.store.manage.entity.dto.FeedbackDto;
import com.belbeto.store.manage.entity.dto.OrderDeliveryFeeDto;
import com.belbeto.store.manage.entity.dto.QlAddCategoryDto;
import com.belbeto.store.manage.entity.dto.QlAddGoodsDto;
import com.belbeto.store.manage.entity.dto.QlRemoveAllGoodsDto;
import com.belbeto.store.manage.entity.dto.QlRemoveGoodsDto;
import com.belbeto.store.manage.entity.dto.SetServiceDto;
import com.belbeto.store.manage.entity.dto.ShopIdListDto;
import com.belbeto.store.manage.entity.dto.SolveDto;
import com.belbeto.store.manage.entity.dto.StaffDeliveryFeeDto;
import com.belbeto.store.manage.entity.dto.WithdrawDto;
import com.belbeto.store.manage.entity.set.BusinessAddress;
import com.belbeto.store.manage.entity.set.BusinessPauseApply;
import com.belbeto.store.manage.entity.set.BusinessPauseReason;
import com.belbeto.store.manage.entity.set.BusinessTime;
import com.belbeto.store.manage.entity.set.CommonPage;
import com.belbeto.store.manage.entity.set.DeliveryRange;
import com.belbeto.store.manage.entity.set.Manager;
import com.belbeto.store.manage.entity.set.ShopSetInfo;
import com.belbeto.store.manage.entity.set.StoreAuditHead;
import com.belbeto.store.message.entity.MessageBean;
import com.belbeto.store.pin.bean.ActOrderPinCountBean;
import com.belbeto.store.pin.bean.ActOrderPinListBean;
import com.belbeto.store.pin.bean.ActSettingsInfoBean;
import com.belbeto.store.pin.bean.PinActShareBean;
import com.belbeto.store.pin.bean.PinpageActBean;
import com.belbeto.store.pin.bean.PinpageActListBean;
import com.belbeto.store.pin.bean.ShopSkuBean;
import com.belbeto.store.wallet.entity.IncomeDetailBean;
import com.belbeto.store.wallet.entity.IncomeDetailListBean;
import com.belbeto.store.wallet.entity.IncomeDetailTotalBean;
import com.belbeto.store.wallet.entity.WaitAccountDetailsBean;
import com.belbeto.store.wallet.entity.WaitAccountTotalBean;
import com.belbeto.store.wallet.entity.WithdrawDetailsBean;
import com.belbeto.store.wallet.entity.WithdrawDetailsListListBean;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;

import io.reactivex.Observable;

import app.widget.util.UserAccount;

import java.util.Map;

import store.overview.DeliveryOverview;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ShopApi {

    /**
     * A POST with no body: the number goes only into the query string as shopMobile, so it becomes
     * part of the request URL. The declared result is plain BaseResponseEntity with no typed data,
     * unlike addStoreHead just below, which reads its reply into ObjectEty<String>.
     */
    @POST("shop/ShopMobileRecord/add")
    Observable<BaseResponseEntity> addStoreMobile(@Query("shopMobile") String shopMobile);

    //修改头像信息(审核中)
    @POST("shop/shopHeadLogoRecord/add")
    Observable<ObjectEty<String>> addStoreHead(@Query("shopLogo") String shopLogo);

    /**
     * Sends the caller's object as the request body. The matching sign and confirm calls further
     * down take the same untyped body, so the JSON shape they need is set by the calling code, not
     * by this declaration.
     */
    @POST("shop/partner/addApply")
    Observable<BaseResponseEntity> applyPartner(@Body Object body);

    /**
     * Untyped body to the single confirm-or-reject endpoint. partnerSingleConfirm posts to a
     * sibling path, shop/partner/singleConfirm, and the two differ only in the final segment.
     */
    @POST("shop/partner/singleConfirmOrReject")
    Observable<BaseResponseEntity> confirmOrRejectSingle(@Body Object body);

    //查看微店头像信息(审核中和审核结果)
    @POST("shop/shopHeadLogoRecord/getAuditHeadLogo")
    Observable<ObjectEty<StoreAuditHead>> getAuditHeadLogo();

    //查看是否可以修改商铺地址
    @GET("shop/shopAddressRecord/get/{shopId}")
    Observable<ObjectEty<BusinessAddress>> getAddress(@Path("shopId") String shopId);

    //修改商铺地址
    @POST("shop/shopAddressRecord/add")
    Observable<ObjectEty<String>> addAddress(@Body Object object);

    //查看是否可以修改商铺配送
    @GET("shop/shopDeliveryRangeRecord/get/{shopId}")
    Observable<ObjectEty<DeliveryRange>> getDeliveryRange(@Path("shopId") String shopId);

    //添加商铺配送
    @POST("shop/shopDeliveryRangeRecord/add")
    Observable<ObjectEty<String>> addDeliveryRange(@Body Object object);

    //获取商铺经营时间
    @GET("shop/shopOpenTimeRecord/getInfo")
    Observable<ObjectEty<BusinessTime>> getBusinessTime(@Query("type") int type);

    /**
     * Both values are appended as query parameters. signType is a primitive int, so it can never
     * be null and is sent with every call, for example ?id=…&signType=0 when the caller passes 0.
     */
    @GET("shop/partner/getSignDetail")
    Observable<ObjectEty<PartnerServiceBean>> getPartnerSignDetail(@Query("id") String id, @Query("signType") int signType);

    /**
     * Paging criteria travel in the body, and the reply is decoded as a CommonPage of
     * PartnerServiceBean. The same wrapper and element type come back from getSinglePage, so the
     * same list adapter can render both.
     */
    @POST("shop/partner/signPage")
    Observable<ObjectEty<CommonPage<PartnerServiceBean>>> getPartnerSignList(@Body Object body);

    /**
     * GET keyed by shopId in the query. It returns the same PartnerShopBean type that signDetail
     * and partnerBuyInfo decode, so changes to that bean affect all three screens.
     */
    @GET("shop/partner/getSignShop")
    Observable<ObjectEty<PartnerShopBean>> getPartnerSignShop(@Query("shopId") String shopId);

    /**
     * Reads income for the shop named in the query. The bean type is shared with
     * getShopCommissionSetting, which takes no shop id at all.
     */
    @GET("shop/partner/getTotalIncome")
    Observable<ObjectEty<IncomeBean>> getPartnerTotalIncome(@Query("shopId") String shopId);

    /**
     * Takes no arguments, so any shop context must come from outside this declaration. Its reply
     * is read into IncomeBean, the same type as getPartnerTotalIncome.
     */
    @GET("shop/partner/getShopCommissionSetting")
    Observable<ObjectEty<IncomeBean>> getShopCommissionSetting();

    /**
     * Paged list of single services with the criteria in the body. It is decoded exactly like
     * getPartnerSignList, as CommonPage<PartnerServiceBean>.
     */
    @POST("shop/partner/singlePage")
    Observable<ObjectEty<CommonPage<PartnerServiceBean>>> getSinglePage(@Body Object body);

    /**
     * Fetches one single-service record by id through a query parameter. A null id would be
     * dropped from the URL by Retrofit rather than sent empty.
     */
    @GET("shop/partner/getSingleServiceDetail")
    Observable<ObjectEty<PartnerServiceBean>> getSingleServiceDetail(@Query("id") String id);

    /**
     * Declared as GET even though the path names an add action, so id and score both travel in the
     * URL. score is an int and is always present in the query.
     */
    @GET("shop/partner/addLongEvaluate")
    Observable<BaseResponseEntity> longEvaluate(@Query("id") String id, @Query("score") int score);

    /**
     * Paged apply list, criteria in the body. It shares CommonPage<PartnerShopBean> with
     * partnerApplyReissuePage, partnerShopPage and queryPartnerSingleHistory.
     */
    @POST("shop/partner/applyPage")
    Observable<ObjectEty<CommonPage<PartnerShopBean>>> partnerApplyPage(@Body Object body);

    /**
     * Same request and response shapes as partnerApplyPage. Only the final path segment differs,
     * applyReissuePage instead of applyPage.
     */
    @POST("shop/partner/applyReissuePage")
    Observable<ObjectEty<CommonPage<PartnerShopBean>>> partnerApplyReissuePage(@Body Object body);

    /**
     * POST whose reply is one PartnerShopBean rather than a page, even though its body is the same
     * untyped Object used by the paged calls.
     */
    @POST("shop/partner/getBuyInfo")
    Observable<ObjectEty<PartnerShopBean>> partnerBuyInfo(@Body Object body);

    /**
     * Posts a single purchase and returns ObjectEty<InfoBean>. The same result type comes back
     * from partnerChange, partnerRescind and partnerRescindInfo.
     */
    @POST("shop/partner/addSingleBuy")
    Observable<ObjectEty<InfoBean>> partnerBuySingle(@Body Object body);

    /**
     * Untyped body, InfoBean result. Compared with partnerBuySingle, only the path differs.
     */
    @POST("shop/partner/change")
    Observable<ObjectEty<InfoBean>> partnerChange(@Body Object body);

    /**
     * Confirmation is sent as a GET with the id in the query string. No typed data is decoded from
     * the reply.
     */
    @GET("shop/partner/confirm")
    Observable<BaseResponseEntity> partnerConfirm(@Query("id") String id);

    /**
     * Posts an invitation body. The reply is read only as BaseResponseEntity.
     */
    @POST("shop/partner/addInvite")
    Observable<BaseResponseEntity> partnerInvite(@Body Object body);

    /**
     * Despite the Page name, the reply is declared as a single PartnerShopBean and not a
     * CommonPage. The converter therefore expects one object in the data field, not a paged list.
     */
    @POST("shop/partner/invitePage")
    Observable<ObjectEty<PartnerShopBean>> partnerInvitePage(@Body Object body);

    /**
     * A parameterless GET whose path names a rescind action. Each subscription issues the request
     * again, so re-subscribing repeats the call.
     */
    @GET("shop/partner/rescind")
    Observable<ObjectEty<InfoBean>> partnerRescind();

    /**
     * Parameterless read that returns the same InfoBean type as partnerRescind. A caller can
     * display either reply with the same code.
     */
    @GET("shop/partner/getRescindInfo")
    Observable<ObjectEty<InfoBean>> partnerRescindInfo();

    /**
     * Paged shop list, decoded as CommonPage<PartnerShopBean> like the other partner page calls.
     */
    @POST("shop/partner/shopPage")
    Observable<ObjectEty<CommonPage<PartnerShopBean>>> partnerShopPage(@Body Object body);

    /**
     * Posts to shop/partner/singleConfirm. This is a different endpoint from
     * confirmOrRejectSingle, although both take an untyped body.
     */
    @POST("shop/partner/singleConfirm")
    Observable<BaseResponseEntity> partnerSingleConfirm(@Body Object body);

    /**
     * Despite the query name, this is a POST with the criteria in the body. The reply is a
     * CommonPage of PartnerShopBean.
     */
    @POST("shop/partner/querySingleHistory")
    Observable<ObjectEty<CommonPage<PartnerShopBean>>> queryPartnerSingleHistory(@Body Object body);

    //添加商铺经营时间
    @POST("shop/shopOpenTimeRecord/saveShopOpenTimeRecord")
    Observable<ObjectEty<String>> setBusinessTime(@Body Object object);

    /**
     * Parameterless GET decoded as ListEty rather than ObjectEty. The response data is therefore
     * read as a list of BusinessPauseReason entries.
     */
    @GET("shop/shopStatusRecord/selectApplyReasonList")
    Observable<ListEty<BusinessPauseReason>> getApplyReasonList();

    //商家申请暂停营业
    @POST("shop/shopStatusRecord/saveShopStatusRecord")
    Observable<ObjectEty<String>> saveShopStatusRecord(@Body Object object);


    /**
     * Posts the lookup criteria as a body and returns one PartnerShopBean. It reads detail through
     * signDetail, while getPartnerSignDetail reads through getSignDetail with query parameters.
     */
    @POST("shop/partner/signDetail")
    Observable<ObjectEty<PartnerShopBean>> signDetail(@Body Object body);

    /**
     * The path argument replaces {path}, so signPartner(body, "x") posts to shop/partner/x.
     * Retrofit URL-encodes the value by default, so a slash in it is escaped rather than adding
     * segments, and a null path makes Retrofit throw instead of sending.
     */
    @POST("shop/partner/{path}")
    Observable<BaseResponseEntity> signPartner(@Body Object body, @Path("path") String path);

    /**
     * Posts an evaluation body. longEvaluate, by contrast, sends its score through GET query
     * parameters.
     */
    @POST("shop/partner/addSingleEvaluate")
    Observable<BaseResponseEntity> singleEvaluate(@Body Object body);

    //商家申请恢复营业
    @POST("shop/shopStatusRecord/updateShopStatusRecord")
    Observable<ObjectEty<String>> updateShopStatusRecord(@Query("id") String id);

    //查询商家申请的暂停营业/停业
    @GET("shop/shopStatusRecord/getShopStatusRecordInfo")
    Observable<ObjectEty<BusinessPauseApply>> getShopStatusRecordInfo();

    /**
     * Parameterless GET under shopStatusRecord, decoded into ShopSetInfo. It takes no shop id,
     * unlike the insurance calls that follow.
     */
    @GET("shop/shopStatusRecord/getShopSetInfo")
    Observable<ObjectEty<ShopSetInfo>> getShopSetInfo();

    //查询保险购买链接
    @POST("shop/shop/getShopInsuranceInfo")
    Observable<ObjectEty<DeliveryOverview>> getShopInsuranceInfo(@Query("shopId") String shopId);

    //查询集市入驻和商家入住信息
    @POST("shop/shopMerchant/getShopJoinMartInfo")
    Observable<ObjectEty<MartInfo>> getShopJoinMartInfo();

    //查询保险快到期链接
    @POST("shop/shop/getShopInsurance")
    Observable<ObjectEty<DeliveryOverview>> getShopInsurance(@Query("shopId") String shopId);

    //购买保险
    @POST("shop/shop/buyShopInsurance")
    Observable<ObjectEty<String>> buyShopInsurance(@Query("shopId") String shopId);

    /**
     * A POST that carries only shopId in the query and reads a String payload. A null shopId would
     * be left out of the URL entirely.
     */
    @POST("shop/shop/queryInsuranceOrder")
    Observable<ObjectEty<String>> queryInsurancePay(@Query("shopId") String shopId);

    /**
     * Parameterless POST whose reply is a ListEty of MartInfo. getShopJoinMartInfo, by contrast,
     * returns a single MartInfo.
     */
    @POST("shop/shopMerchant/querySettledMerchantJoinMartList")
    Observable<ListEty<MartInfo>> querySettledMerchantJoinMartList();

    /**
     * Only the base response comes back, so a caller can judge the outcome from the
     * BaseResponseEntity fields alone.
     */
    @POST("shop/delivery/checkExistDelivery")
    Observable<BaseResponseEntity> checkExistDelivery(@Query("shopId") String shopId);

    /**
     * Paged delivery-staff query sent to the V2 path. It decodes into the same
     * PaginationData<DeliveryManBean> as the deprecated getDeliveryManList, so callers can switch
     * between them without changing their parsing.
     */
    @POST("shop/delivery/getDeliveryInfoPageListV2")
    Observable<ObjectEty<PaginationData<DeliveryManBean>>> getDeliveryManListMultiStore(@Body Object object);

    //商家配送审核
    @POST("shop/delivery/deliverymanAudit")
    Observable<ObjectEty<String>> auditDeliveryMan(@Body Object object);

    /**
     * Paged invite records, criteria in the body, decoded as CommonPage<InviteDeliveryManRecord>.
     * allInviteRecord below returns its data as a flat ListEty instead.
     */
    @POST("shop/couponInviteDeliveryRela/planInviteRecord")
    Observable<ObjectEty<CommonPage<InviteDeliveryManRecord>>> planInviteRecord(@Body Object object);

    //邀约配送员记录(全部配送员)
    @POST("shop/couponInviteDeliveryRela/allInviteRecord")
    Observable<ListEty<DeliveryMan>> allInviteRecord(@Body Object object);

    //批量邀约配送员
    @POST("shop/martChangeInvitation/invite")
    Observable<BaseResponseEntity> setMartChangeInvite(@Body Object object);

    //被邀邀约记录
    @POST("shop/martChangeInvitation/pageList")
    Observable<ObjectEty<CommonPage<DeliveryInvitor>>> getMartChangeInvitorList(@Body Object object);

    //驳回提现审核
    @POST("shop//shopDeliveryFund/audit")
    Observable<BaseResponseEntity> RequestAuditPlatform(@Body Object object);
    //查看是否有自定义模板分账设置
    @Deprecated
    @GET("shop/deliverySetting/info")
    Observable<ObjectEty<DeliverySettingsInfo>> getDeliverySettingsInfo();


    //分页查询配送订单
    @POST("shop/order/queryShopDeliveryOrderPage")
    Observable<ObjectEty<CommonPage<DeliveryOrderDetail>>> queryShopDeliveryOrderPage(@Body Object object);

    //平台配送接单
    @POST("shop/order/queryShopDeliveryOrderList")
    Observable<ListEty<DeliveryOrder>> getShopDeliveryOrderList(@Body Object object);

    //查询订单配送费金额信息
    @POST("shop/order/totalShopDeliveryFee")
    Observable<ObjectEty<String>> totalShopDeliveryFee(@Body Object object);

    //抢单
    @POST("shop/order/confirmPickOrder")
    Observable<BaseResponseEntity> pickOrder(@Query("orderId") String orderId);

    //查询配送统计信息
    @POST("shop/delivery/shopDeliveryStatistics")
    Observable<ObjectEty<DeliveryStatisticsInfo>> getDeliveryStatistics();

    //完成配送
    @POST("shop/order/confirmDelivery")
    Observable<BaseResponseEntity> finishOrder(@Query("orderId") String orderId);

    //查询店铺配送列表
    @POST("shop/delivery/queryShopDeliveryCountList")
    Observable<ObjectEty<DeliveryManEty>> getDeliveryList(@Body Object object);

    //店铺配送统计
    @GET("shop/delivery/getDeliveryStatistics/{deliveryId}")
    Observable<ObjectEty<DeliveryStatisticsBean>> getDeliveryStatistics(@Path("deliveryId") String deliveryId);

    //取货
    @POST("shop/order/confirmPickUp")
    Observable<BaseResponseEntity> confirmPickUp(@Query("orderId") String orderId);

    //分配配送员
    @POST("shop/order/assignDelivery")
    Observable<BaseResponseEntity> assignDelivery(@Query("orderId") String orderId, @Query("deliveryId") String deliveryId, @Query("taskType") Integer taskType);


    /**
     * Uploads a service record as an untyped body. Only the base response is read back.
     */
    @POST("shop/partner/addServiceRecord")
    Observable<BaseResponseEntity> uploadServiceRecord(@Body Object body);

    /**
     * One of the few methods here whose body has a declared type. The compiler therefore requires
     * a WithdrawDto, and the reply's payload is read as a String.
     */
    @POST("shop/peopleShop/withdraw")
    Observable<ObjectEty<String>> withdrawMoney(@Body WithdrawDto body);


    //平台配送total提现申请
    @POST("shop/shopDeliveryFund/totalWithdraw")
    Observable<ObjectEty<DeliveryWithdrawInfo>> getDeliveryTotalWithdraw();

    //配送提统计申请
    @POST("shop/shopDeliveryFund/getDeliveryWithdrawStatistics")
    Observable<ObjectEty<DeliveryWithdrawInfo>> getDeliveryWithdrawStatistics();

    //配送提现平台审核
    @POST("shop/shopDeliveryFund/pageWithdrawCheck")
    Observable<ObjectEty<CommonPage<DeliveryWithdrawBean>>> getDeliveryWithdrawPlatform(@Body Object object);

    //邀请信息
    @POST("shop/qrCode/generate")
    Observable<ObjectEty<InviteCodeBean>> inviteGetInfo(@Body Object object);

    //获取配送端配送数据
    @POST("shop/delivery/getDeliverySignStatisticsVO")
    Observable<ObjectEty<DeliveryStatiscsVO>> getDeliverySignStatisticsVO();

    //分页查询配送订单
    @POST("shop//delivery/getDeliveryOrderList")
    Observable<ObjectEty<CommonPage<DeliveryOrderDetail>>> getDeliveryOrderList(@Body Object object);

    //配送数据统计
    @POST("shop//delivery/getDeliveryOrderListStatistics")
    Observable<ObjectEty<DeliveryOrderListStatisticsBean>> getDeliveryOrderListStatistics(@Body Object object);


    //查询免订单费管理列表
    @POST("shop//delivery/getDeliveryFeeList")
    Observable<ObjectEty<CommonPage<DeliveryManage>>> getDeliveryFeeList(@Body Object object);

    //查询商家是否达标免订单费
    @GET("shop/orderDelivery/settledMerchantDeliveryFee")
    Observable<ObjectEty<DeliveryServiceFeeBean>> getDeliveryServiceFee();

    //商家修改是否达标免订单费
    @POST("shop/orderDelivery/settledMerchantDeliveryFee")
    Observable<ObjectEty<String>> setDeliveryServiceFee(@Body SetServiceDto body);

    //卷中心发布活动
    @POST("shop/couponPlan/addShopCouponPlan")
    Observable<BaseResponseEntity> createCouponActivity(@Body CreateCouponDto template);

    //卷中心活动修改
    @POST("shop/couponPlan/editShopCouponPlan")
    Observable<BaseResponseEntity> updateCouponActivity(@Body CreateCouponDto template);

    //卷中心活动结束
    @POST("shop/couponPlan/updatePlanStatus")
    Observable<BaseResponseEntity> terminateActivity(@Query("couponPlanId") String couponPlanId);


    //卷中心计划邀请信息
    @POST("shop/couponInviteVipRound/getTotalCouponInviteVipVo")
    Observable<ObjectEty<InvitedCouponStatistic>> getInvitedCouponStatistic();

    //卷中心计划邀请信息  100
    @POST("shop/couponInviteVipRound/queryCouponInviteVipDetailPageList")
    Observable<ObjectEty<PaginationData<CouponListBean>>> getInviteCouponList(@Body ShopIdListDto dto);

    //卷中心计划新人  获取集合 200
    @POST("shop/coupon/queryShopNewPeopleCouponPageList")
    Observable<ObjectEty<PaginationData<CouponListBean>>> getNewUserCouponList(@Body ShopIdListDto dto);

    //卷中心计划新人  统计信息 200 新人邀请信息
    @POST("shop/coupon/getTotalShopNewPeopleCouponVo")
    Observable<ObjectEty<NewUserStatistic>> getNewUserStatistic();

    //卷中心计划信息 150
    @POST("shop/couponPlan/queryCouponDenominationInfoVo")
    Observable<ListEty<OptionalCouponBean>> getOptionalCouponList(@Query("couponType") int couponType);

    //卷中心计划活动列表信息
    @POST("shop/couponPlan/planInfo")
    Observable<ObjectEty<ShopPlanInfoBean>> getShopPlanInfo(@Body Object object);

    //卷中心计划活动列表信息
    @POST("shop/couponPlan/deliveryPlanInfo")
    Observable<ObjectEty<DeliveryPlanInfo>> deliveryPlanInfo(@Body Object object);

    /**
     * Parameterless GET whose data is decoded as an Integer. How the caller interprets that number
     * is decided outside this declaration.
     */
    @GET("shop/couponPlan/isScopeOfCouponPlan")
    Observable<ObjectEty<Integer>> isScopeOfCouponPlan();


    //获取所有计划
    @POST("shop/couponPlan/getShopCouponPlanInfo")
    Observable<ObjectEty<CouponSettingsInfo>> getCouponSettings(@Query("couponType") int couponType);

    //分页查询免订单费
    @Deprecated
    @GET("shop/orderDelivery/getOrderDeliveryByShopId")
    Observable<ObjectEty<OrderDeliveryFeeBean>> getOrderDeliveryByShopId(@Query("shopId") String shopId);

    //分页查询免订单费
    @GET("shop/orderDelivery/getOrderDeliveryByShopId")
    Observable<ObjectEty<OrderDeliveryFeeBean>> getOrderDeliveryFee();

    /**
     * Third method bound to shop/orderDelivery/getOrderDeliveryByShopId. It adds
     * deliverySettingType, which as an int is always sent, while the no-argument overload sends no
     * query at all and the deprecated one sends shopId. All three decode OrderDeliveryFeeBean.
     */
    @GET("shop/orderDelivery/getOrderDeliveryByShopId")
    Observable<ObjectEty<OrderDeliveryFeeBean>> getOrderDeliveryFee(@Query("deliverySettingType") int deliverySettingType);


    //保存免配送费
    @Deprecated
    @POST("shop/orderDelivery/saveOrderDelivery")
    Observable<ObjectEty<String>> saveOrderDeliveryFeeBackup(@Body OrderDeliveryFeeDto orderDeliveryFeeDto);

    //保存免配送费
    @POST("shop/orderDelivery/saveOrderDelivery")
    Observable<ObjectEty<String>> saveOrderDeliveryFee(@Body OrderDeliveryFeeDto orderDeliveryFeeDto);

    //分页查询职员配送费
    @GET("shop/shopSend/getByShopId")
    Observable<ObjectEty<StaffDeliveryFeeBean>> getStaffDeliveryByShopId(@Query("shopId") String shopId);

    //保存职工配送费
    @POST("shop/shopSend/saveShopSend")
    Observable<ObjectEty<String>> saveStaffDeliveryFee(@Body StaffDeliveryFeeDto staffDeliveryFeeDto);


    //登录
    @POST("shop/login/loginByShopApp")
    Observable<ObjectEty<UserInfo>> login(@Body Object object);

    /**
     * Parameterless POST under the vip path, not the login path that login uses. Only the base
     * response is decoded.
     */
    @POST("shop/vip/logout")
    Observable<BaseResponseEntity> logout();

    //获取验证码
    @POST("shop/login/shopSmsSend/captcha")
    Observable<BaseResponseEntity> getVc(@Body Object object);

    /**
     * The order list endpoint is chosen by the caller: getOrderList("p", body) posts to
     * shop/order/p. The segment is URL-encoded, so it must be a single segment name.
     */
    @POST("shop/order/{path}")
    Observable<ObjectEty<OrderBaseEty>> getOrderList(@Path("path") String path, @Body Object object);

    /**
     * Fixed-path variant that decodes into the same OrderBaseEty as getOrderList. The verify list
     * and the general list therefore share one result type.
     */
    @POST("shop/order/queryVerifyShopOrderPage")
    Observable<ObjectEty<OrderBaseEty>> queryVerifyShopOrderPage(@Body Object object);

    /**
     * requestSource is a primitive int, so it is always added beside orderId. The result is an
     * OrderDetailEty.
     */
    @GET("shop/order/getOrderDetail")
    Observable<ObjectEty<OrderDetailEty>> getOrderDetail(@Query("orderId") String orderId, @Query("requestSource") int requestSource);

    /**
     * Same query shape and result type as getOrderDetail, but served by getVerifyOrderDetail.
     */
    @GET("shop/order/getVerifyOrderDetail")
    Observable<ObjectEty<OrderDetailEty>> getVerifyOrderDetail(@Query("orderId") String orderId, @Query("requestSource") int requestSource);

    //店铺推送设置
    @POST("shop/pushSetting/list")
    Observable<ObjectEty<PushVoiceBean>> getPushSettingList();

    //修改店铺推送开关
    @POST("shop/pushSetting/update")
    Observable<ObjectEty<String>> pushSettingUpdate(@Body Object object);

    /**
     * POST whose only argument, sources, goes into the query. The message types come back as a
     * ListEty of MessageBean.
     */
    @POST("shop/shopMessage/selectShopMessageTypeList")
    Observable<ListEty<MessageBean>> getMessageList(@Query("sources") int sources);

    /**
     * Paged messages of one type. The criteria are in the body and the result is
     * PaginationData<MessageBean>.
     */
    @POST("shop/shopMessage/queryShopMessagePageByType")
    Observable<ObjectEty<PaginationData<MessageBean>>> getShopMessagePageByType(@Body Object object);

    /**
     * The unread count is decoded as an Integer for the given sources value, which is always sent
     * because it is an int.
     */
    @POST("shop/shopMessage/getUnreadNum")
    Observable<ObjectEty<Integer>> getUnreadMsg(@Query("sources") int sources);

    /**
     * All three ints are appended in declaration order, for example
     * ?batchType=1&sources=2&messageType=3. None can be omitted, because primitives are never
     * null.
     */
    @POST("shop/shopMessage/batchUpdate")
    Observable<BaseResponseEntity> batchUpdateMsg(@Query("batchType") int batchType, @Query("sources") int sources, @Query("messageType") int messageType);

    /**
     * Marks one message read by posting its id as a query parameter to the read-record endpoint.
     */
    @POST("shop/shopMessageReadRecord/addShopMessageReadRecord")
    Observable<BaseResponseEntity> readSingleMsg(@Query("messageId") String messageId);

    /**
     * Posts the messageId to shop/shopMessage/updateShopMessage. The server action is whatever
     * that endpoint performs, and only the base response is read back.
     */
    @POST("shop/shopMessage/updateShopMessage")
    Observable<BaseResponseEntity> deleteSingleMsg(@Query("messageId") String messageId);

    /**
     * POST with only shopId in the query, decoded into ShopInfo. The same bean type is returned by
     * getShopInfo, getShopNumInfo and getShopVipInfo.
     */
    @POST("shop/order/getShopHomeStatistics")
    Observable<ObjectEty<ShopInfo>> getHomeToday(@Query("shopId") String shopId);

    /**
     * Order counts per status for a shop. The same OrderStatusNum type is returned by the
     * verify-order and pin-order count calls.
     */
    @GET("shop/order/getOrderListNumber")
    Observable<ObjectEty<OrderStatusNum>> getOrderListNumber(@Query("shopId") String shopId);

    /**
     * Both dates are sent as plain strings, so their format is whatever the caller formats.
     * Nothing here parses or validates them.
     */
    @GET("shop/order/countShopFinishOrderByDate")
    Observable<ObjectEty<FinanceDataBean>> countShopFinishOrderByDate(@Query("startDate") String startDate, @Query("endDate") String endDate);

    //核销页面订单分类统计

    @GET("shop/order/getVerifyOrderListNumber")
    Observable<ObjectEty<OrderStatusNum>> getVerifyOrderListNumber(@Query("shopId") String shopId);
    //同意退单
    @POST("shop/order/agreeCancelOrder")
    Observable<BaseResponseEntity> agreeCancelOrder(@Query("orderId") String orderId);

    //拒绝退单
    @POST("shop/order/refuseCancelOrder")
    Observable<BaseResponseEntity> refuseCancelOrder(@Query("orderId") String orderId);

    //确认送达
    @POST("shop/order/confirmReceipt")
    Observable<BaseResponseEntity> receiptOrder(@Query("orderId") String orderId);

    //打印订单
    @POST("shop/order/printOrder")
    Observable<BaseResponseEntity> printOrder(@Query("orderId") String orderId);

    //核销
    @POST("shop/order/orderWriteOff")
    Observable<ObjectEty> orderWriteOff(@Body Object object);

    //核销码详情

    @GET("shop/order/orderWriteOffDetail")
    Observable<ObjectEty<WriteOffDetailBean>> orderWriteOffDetail(@Query("writeOffCode") String writeOffCode);

    //查询钱包明细总览-普通余额

    @POST("shop/tbShopAccount/pocketDetailTotal")
    Observable<ObjectEty<WalletDetailBean>> pocketDetailTotal(@Body Object object);


    //查询钱包明细-普通余额
    @POST("shop/tbShopAccount/pocketDetailList")
    Observable<ObjectEty<LifeCircleEty<WalletDetailBean>>> shopWalletDetailList(@Body Object object);

    //初始化查询小程序
    @POST("shop/shop/getAppCodeInfo")
    Observable<ObjectEty<JoinCashierBean>> getAppCodeInfo(@Query("shopId") String shopId);

    //查询商户详情
    @POST("shop/shop/info")
    Observable<ObjectEty<JoinInfoImageBean2>> getJoinAgreement();

    //查询收银码库存
    @GET("shop/shopReceiptCode/rule")
    Observable<ObjectEty<PayCodeStatusBean>> shopReceiptCodeRule();

    /**
     * Same path as shopReceiptCodeRule, but it adds shopId to the query. Both decode
     * PayCodeStatusBean.
     */
    @GET("shop/shopReceiptCode/rule")
    Observable<ObjectEty<PayCodeStatusBean>> getPayCodeStatus(@Query("shopId") String shopId);

    //查询协议规则
    @GET("shop/merchant/getMerchantShopSetting")
    Observable<ObjectEty<MerchantUnionBean>> getMerchantShopSetting();

    //关闭协议规则
    @GET("shop/merchant/closeMerchantShopSetting")
    Observable<BaseResponseEntity> closeMerchantShopSetting();

    //开通协议规则
    @GET("shop/merchant/openMerchantShopSetting")
    Observable<ObjectEty<String>> openMerchantShopSetting();

    /**
     * Parameterless GET whose data is decoded as a Boolean. A missing or null data field would
     * reach the caller as null inside ObjectEty.
     */
    @GET("shop/tbShopAccount/getShopStatus")
    Observable<ObjectEty<Boolean>> getShopStatus();

    //生成对公收款码
    @POST("shop/shopReceiptCode/create")
    Observable<ObjectEty<String>> updateCodeStatus();

    //重新生成收款码
    @POST("shop/shopReceiptCode/regenerate")
    Observable<ObjectEty<ReceiptCodeBean>> regenerateCode();

    //是否开启对公收款码
    @POST("shop/shopReceiptCode/updateStatus")
    Observable<ObjectEty> updateshopReceiptCodeStatus(@Body Object object);

    //查询对公收款码
    @GET("shop/shopReceiptCode/get")
    Observable<ObjectEty<ReceiptCodeBean>> getReceiptCode();

    /**
     * Parameterless GET under shop/shop, decoded into MerchantCodeBean.
     */
    @GET("shop/shop/qrCodeInfo")
    Observable<ObjectEty<MerchantCodeBean>> getMerchantqrCodeInfo();

    //获取店铺结算账号

    @GET("shop/tbShopAccount/shopAccount")
    Observable<ObjectEty<CouponAccount>> shopCouponAccount();

    //查询店铺已绑定账号列表
    @POST("shop/shopAccount/getBindShopAccountRelaList")
    Observable<ObjectEty<ConnectAccountData>> getBindShopAccountRelaList();

    /**
     * primaryToken is sent as a query parameter, so it appears in the request URL. The reply uses
     * the same ConnectAccountData type as getBindShopAccountRelaList.
     */
    @POST("shop/shopAccount/getShopAccountRelaList")
    Observable<ObjectEty<ConnectAccountData>> getShopAccountRelaList(@Query("primaryToken") String primaryToken);

    //增加绑定账号
    @POST("shop/shopAccount/addAccount")
    Observable<BaseResponseEntity> addAccount(@Body Object object);

    //移除账号
    @POST("shop/shopAccount/removeAccount")
    Observable<BaseResponseEntity> removeAccount(@Body Object object);

    //切换账号
    @POST("shop/shopAccount/switchAccount")
    Observable<ObjectEty<UserInfo>> switchAccount(@Body Object object);

    //商家入住
    @POST("shop/shop/settledFranchisee")
    Observable<BaseResponseEntity> saveApplyJoin(@Body ApplyJoinDto dto);

    //商家入住新的 带驿站
    @POST("shop/shop/v2/saveUpdateMerchantShop")
    Observable<BaseResponseEntity> saveApplyJoinSecondary(@Body ApplyJoinSecondaryDto dto);

    //获取绑定账户信息
    @GET("shop/shop/getShopBankAttachInfo")
    Observable<ObjectEty<AuditInfo>> getShopBankAttachInfo();

    //查询店铺银行卡列表
    @GET("shop/shopBank/getList")
    Observable<ListEty<JoinBankRpBean>> getBankStatus();

    //查询待结算记录
    @POST("shop/orderTradeFlow/waitSettle")
    Observable<ObjectEty<FinanceSettleBean>> waitSettle(@Body Object object);

    //查询已结算记录
    @POST("shop/orderTradeFlow/isSettle")
    Observable<ObjectEty<FinanceSettleBean>> isSettle(@Body Object object);

    /**
     * Parameterless POST returning a list of BusinessTypeBean.
     */
    @POST("shop/shop/queryIndustryList")
    Observable<ListEty<BusinessTypeBean>> queryIndustryList();

    //初始化查询地址
    @POST("shop/sysRegion/linkageQueryAllList")
    Observable<BaseResponseEntity> getProvinces();

    //进驻区域查询
    @POST("shop/shop/queryJoinShopList")
    Observable<ListEty<BusinessRangeBean>> queryJoinShopList(@Body Object object);

    //店铺对账单结算列表
    @POST("shop/orderTradeFlow/settleList")
    Observable<ObjectEty<OrderListBean>> getOrderSettledList(@Body Object object);

    //店铺对账单结算列表-计数
    @POST("shop/orderTradeFlow/listCount")
    Observable<ObjectEty<OrderListCountBean>> getListCount(@Body Object object);

    //查询配送费账单
    @POST("shop/shopDeliveryFund/queryDeliveryFundLogPage")
    Observable<ObjectEty<PaginationData<AuditWithdrawBean>>> getAuditWithdrawList(@Body Object object);

    //审核配送费账单
    @POST("shop/shopDeliveryFund/updateCheckStatus")
    Observable<ObjectEty<String>> auditWithdraw(@Query("checkStatus") int status,
                                                @Query("dismissReason") String dismissReason,
                                                @Query("id") String id);

    //保存基础信息
    @POST("shop/shop/saveShopIndustryAndArea")
    Observable<BaseResponseEntity> saveShopIndustryAndArea(@Body Object object);

    /**
     * Deprecated in favour of the other save calls. It still posts an untyped body to
     * saveUpdateShop, which is a different path from saveSecondaryUpdateShop's
     * saveUpdateMerchantShop.
     */
    @Deprecated
    @POST("shop/shop/saveUpdateShop")
    Observable<BaseResponseEntity> saveUpdateShop(@Body Object object);

    //修改商家简称
    @POST("shop/shop/updateShopShort")
    Observable<BaseResponseEntity> updateShopShort(@Body Object object);

    //保存到金额与商家银行信息
    @POST("shop/shop/saveShopAndBankAuth")
    Observable<ObjectEty<SaveShopAndBankAuthBean>> saveShopAndBankAuth(@Body Object object);

    //保存商家二级认证信息
    @POST("shop/shop/saveUpdateMerchantShop")
    Observable<BaseResponseEntity> saveSecondaryUpdateShop(@Body Object object);

    /**
     * Posts the caller's body to uploadAppCodeImage. Whatever image data the server expects must
     * already be inside that object, because the interface declares no multipart parts.
     */
    @POST("shop/shop/uploadAppCodeImage")
    Observable<BaseResponseEntity> uploadAppCodeImage(@Body Object object);

    /**
     * Bank save under shop/shop. shopBankUpdate, by contrast, posts to
     * shop/shopBank/updateShopBank.
     */
    @POST("shop/shop/shopBankSaveUpdate")
    Observable<BaseResponseEntity> shopBankSaveUpdate(@Body Object object);

    //服务商家绑定银行卡
    @POST("shop/shopBank/updateShopBank")
    Observable<BaseResponseEntity> shopBankUpdate(@Body Object object);

    /**
     * Untyped verification body. Only the base response is decoded.
     */
    @POST("shop/shopBank/abcMerchantVerify")
    Observable<BaseResponseEntity> abcVerify(@Body Object object);

    /**
     * A POST with no body and no parameters. Nothing the caller supplies reaches this request, so
     * any context must already be held by the server.
     */
    @POST("shop/shopBank/abcSendMobileMessage")
    Observable<BaseResponseEntity> getSmsMessage();

    //搜索集市列表
    @POST("shop/martShop/queryMartShopList")
    Observable<ListEty<MartShopBean>> queryMartJoinShopList(@Body Object object);

    //申请修改集市
    @POST("shop/martNameChangeRecord/save")
    Observable<BaseResponseEntity> saveMartNameChange(@Body Object object);

    //修改对公银行卡
    @POST("shop/shopBank/updateShopBankBranch")
    Observable<BaseResponseEntity> shopBankBranchUpdate(@Body Object object);

    //获取对公银行卡信息
    @GET("shop/shopBank/receipt")
    Observable<ObjectEty<ShopBankBean>> shopBankReceipt();

    //获取对公银行卡信息
    @GET("shop/shopBank/getAbcBank")
    Observable<ObjectEty<ShopBankBean>> getShopBankInfo();

    //进驻企业查询店铺
    @POST("shop/martShop/queryBlankMartList")
    Observable<ListEty<MartShopBean>> queryBlankMartList(@Body Object object);

    //保存账户极光的id
    @POST("shop/jiguang/saveRegistrationInfo")
    Observable<BaseResponseEntity> saveRegistrationInfo(@Body Object object);

    //添加打印机
    @POST("shop/shopDevice/add")
    Observable<BaseResponseEntity> bindDevice(@Body Object object);

    //分页查询打印机列表
    @POST("shop/shopDevice/list")
    Observable<ListEty<PrinterDetailBean>> getPrinterList(@Query("shopId") String shopId);

    /**
     * Sets a default printer by id in the query string. The reply's payload is read as a String.
     */
    @POST("shop/shopDevice/default")
    Observable<ObjectEty<String>> setPrinterDefault(@Query("id") String id);

    /**
     * Parameterless GET decoded into DeviceInfo.
     */
    @GET("shop/shopDevice/shopDeviceinfo")
    Observable<ObjectEty<DeviceInfo>> getDevice();

    /**
     * Starts device debugging with an untyped body. deviceDebugResults sits at a sibling path with
     * the same request and result shapes.
     */
    @POST("shop/shopDevice/shopDeviceDebugging")
    Observable<BaseResponseEntity> deviceDebug(@Body Object object);

    /**
     * Same request and result shapes as deviceDebug, but posted to shopDeviceDebuggingResults.
     */
    @POST("shop/shopDevice/shopDeviceDebuggingResults")
    Observable<BaseResponseEntity> deviceDebugResults(@Body Object object);

    /**
     * Parameterless GET under shopBank, decoded into VerifyBankEty.
     */
    @GET("shop/shopBank/smsVerify")
    Observable<ObjectEty<VerifyBankEty>> getSmsVerify();

    /*
     * 商家货品SKU 获取商家货品 1看货品库 2
     * */

    @POST("shop/shopSku/shopMarketableGoodsSku")
    Observable<ObjectEty<ProductEty>> getProductAvailable(@Body Object object);

    /**
     * Keyword paging. It decodes into the same ProductEty as getProductAvailable, so one parser
     * serves both lists.
     */
    @POST("shop/shopSku/shopGoodsKeywordsPage")
    Observable<ObjectEty<ProductEty>> shopGoodsKeywordsPage(@Body Object object);

    //审核
    @GET("shop/shopProductAudit/detail/{id}/{specId}")
    Observable<ObjectEty<DetailEty>> getDetail(@Path("id") String id, @Path("specId") String specId);

    //商品规格信息
    @GET("shop/productSpec/spec_detail/{specId}")
    Observable<ObjectEty<SkuData>> getSpecDetail(@Path("specId") String specId);

    //商品规格列表
    @GET("shop/productSpec/list/{id}")
    Observable<ObjectEty<SkuRequest>> getSpecList(@Path("id") String id);

    //商品规格信息
    @GET("shop/productSpec/getProductSpecDetail")
    Observable<ObjectEty<DetailProduct>> getDetail2(@Query("id") String id);

    //新规格添加商品
    @POST("shop/shopSpecSelected/addSpec")
    Observable<ObjectEty<PutShelvesSearchBean>> putProductGG(@Body Object object);

    //新上架商品
    @POST("shop/shopSpecSelected/putOnTheShelf")
    Observable<ObjectEty<BaseResponseEntity>> putOnShelvesNew(@Body Object object);

    //新快速上架列表
    @POST("shop/shopSpecSelected/productList")
    Observable<ObjectEty<PutShelvesSearchBean>> getProductList(@Body Object object);

    //新快速上架列表 添加自定义分类
    @POST("shop/shopSpecSelected/add")
    Observable<BaseResponseEntity> addQlCategoryNew(@Body Object object);

    /**
     * Removes selected items through an untyped body. The older removeQlGoods uses typed DTOs on a
     * different path.
     */
    @POST("shop/shopSpecSelected/remove")
    Observable<BaseResponseEntity> removeQlGoodsNew(@Body Object object);

    /**
     * POST returning a ListEty of ClassifyItemNew. getQuCategory returns the older ClassifyItem
     * type instead.
     */
    @POST("shop/shopSpecSelected/categoryList")
    Observable<ListEty<ClassifyItemNew>> getQuCategoryNew(@Body Object object);

    //新获取已添加数量
    @GET("shop/shopSpecSelected/quantity")
    Observable<ObjectEty<Integer>> getSelectedQuantityNew();

    //商家货品SKU 获取商家货品 3 规格
    @POST("shop/shopSpecSelected/page")
    Observable<ObjectEty<PaginationData<QlGoodsBeanNew>>> getQlAddedListNew(@Body Object object);

    /**
     * Typed body: editing requires a LiveProductSku, the same type that getLiveProduct returns and
     * addLiveProduct takes. A caller can therefore fetch, modify and resend one object.
     */
    @POST("shop/shopSku/edit_live_Product")
    Observable<ObjectEty<LiveProduct>> editLiveProduct(@Body LiveProductSku sku);

    /*
     * 商品管理
     * */

    @POST("shop/product/verifyProductName")
    Observable<BaseResponseEntity> verifyProductName(@Body Object object);

    /**
     * Deprecated path, getDeliveryInfoPageList without the V2 suffix. The result type is identical
     * to getDeliveryManListMultiStore.
     */
    @Deprecated
    @POST("shop/delivery/getDeliveryInfoPageList")
    Observable<ObjectEty<PaginationData<DeliveryManBean>>> getDeliveryManList(@Body Object object);


    /**
     * Posts a price change. changePriceFlow reads the resulting history back from a separate path.
     */
    @POST("shop/shopSku/change_price")
    Observable<BaseResponseEntity> productChangedPrice(@Body Object object);

    /**
     * Paged price-change history. The page wrapper lives inside ChangPriceHistoryEty rather than
     * CommonPage.
     */
    @POST("shop/shopSku/changePriceFlow_page")
    Observable<ObjectEty<ChangPriceHistoryEty>> changePriceFlow(@Body Object object);

    /**
     * Adds a SKU from an untyped body. Only the base response is decoded.
     */
    @POST("shop/shopSku/addSku")
    Observable<BaseResponseEntity> productAddSku(@Body Object object);

    //审核中删除
    @POST("shop/shopProductAudit/delete")
    Observable<BaseResponseEntity> productDelete(@Query("specId") String object);

    //删除已下架草稿的商品
    @POST("shop/shopSku/offShelfDeletion")
    Observable<BaseResponseEntity> productoffShelfDelete(@Query("shopSkuId") String object);

    //修改草稿的商品
    @POST("shop/shopProductAudit/update")
    Observable<BaseResponseEntity> updateProduct(@Body Object object);

    //审核商品列表
    @POST("shop/shopProductAudit/page")
    Observable<ObjectEty<ProductEty>> getProductAudit(@Body Object object);

    /**
     * Same path as getProductAudit, but the reply is decoded as CommonPageResponse<DetailProduct>
     * instead of ProductEty. Each caller relies on the fields of its own type.
     */
    @POST("shop/shopProductAudit/page")
    Observable<ObjectEty<CommonPageResponse<DetailProduct>>> getJoinProductAudit(@Body Object object);

    /**
     * Returns the same CommonPageResponse<DetailProduct> shape as getJoinProductAudit.
     */
    @POST("shop/shopSku/settledMerchantSku")
    Observable<ObjectEty<CommonPageResponse<DetailProduct>>> settledMerchantSku(@Body Object object);

    /**
     * Untyped criteria, with the reply decoded as ProductEty like the other product list calls.
     */
    @POST("shop/product/available_list")
    Observable<ObjectEty<ProductEty>> getProductAvailableList(@Body Object object);

    /**
     * The argument named object fills the {productId} segment, URL-encoded. The reply is a list of
     * SpecDetailEty.
     */
    @GET("shop/productSpec/available_spec_list/{productId}")
    Observable<ListEty<SpecDetailEty>> getProductAvailableSpec(@Path("productId") String object);

    /**
     * 获取商品购货渠道
     */
    @POST("shop/shopSku/shopGoodsSkuStandDownList")
    Observable<ObjectEty<ProductEty>> getProductChannel(@Body Object object);

    /**
     * Same path and types as getProductChannel. The two methods send identical requests, so
     * callers differ only by which method name they use.
     */
    @POST("shop/shopSku/shopGoodsSkuStandDownList")
    Observable<ObjectEty<ProductEty>> getOrderListMiss(@Body Object object);


    /**
     * Posts a channel change to changeTheChannelSku. Only the base response is decoded.
     */
    @POST("shop/shopSku/changeTheChannelSku")
    Observable<BaseResponseEntity> removeProductChannel(@Body Object object);

    /**
     * Parameterless form of the category request. getCategory2 hits the same path but adds a
     * filter value.
     */
    @GET("shop/productCategory/getCategoryAssociatedLists")
    Observable<ListEty<ClassifyItem>> getCategory();

    /**
     * Same path as getCategory plus an int filter, which is therefore always present, for example
     * ?filter=1.
     */
    @GET("shop/productCategory/getCategoryAssociatedLists")
    Observable<ListEty<ClassifyItem>> getCategory2(@Query("filter") int filter);


    //添加商品
    @POST("shop/shopProductAudit/add_product")
    Observable<BaseResponseEntity> addProduct(@Body Object object);

    //添加商品
    @POST("shop/shopProductAudit/add_product_spec")
    Observable<BaseResponseEntity> addProduct2(@Body Object object);


    /**
     * 获取单位数据
     */
    @GET("shop/specification/list")
    Observable<ObjectEty<UnitData>> getUnitList();


    /**
     * 商品分类列表
     */
    @GET("shop/shopCategoryLabel/list")
    Observable<ListEty<ProductClassifyLabel>> getProductClassifyLabel(@QueryMap Map<String, Object> labelBean);

    /**
     * Same path as getProductClassifyLabel, but with no query map, decoded as VendorCategoryBean
     * instead of ProductClassifyLabel.
     */
    @GET("shop/shopCategoryLabel/list")
    Observable<ListEty<VendorCategoryBean>> getVendorCategory();


    /**
     * 商品上下架
     */
    @POST("shop/shopSku/shopSkuShelves")
    Observable<BaseResponseEntity> productRemove(@Body Object object);

    /**
     * Restores through a caller-chosen last segment under shop/shopSku. The segment is
     * URL-encoded, so productRestore(body, "x") posts to shop/shopSku/x.
     */
    @POST("shop/shopSku/{path}")
    Observable<BaseResponseEntity> productRestore(@Body Object object, @Path("path") String path);

    /*语音推送*/
    @POST("shop/shopUser/updateVoicePushFlag")
    Observable<ObjectEty<String>> updateManagerNotice(@Query("voicePushFlag") int voicePushFlag);

    /**
     * Adds a shop user from an untyped body. The reply's payload is read as a String.
     */
    @POST("shop/shopUser/addShopUser")
    Observable<ObjectEty<String>> addManager(@Body Object object);

    /**
     * Edit counterpart of addManager, with the same body and result shapes.
     */
    @POST("shop/shopUser/editShopUser")
    Observable<ObjectEty<String>> editShopManager(@Body Object object);

    /**
     * Deletion is a POST with the id in the query, not a path segment. getManagerInfo, in
     * contrast, puts its id in the path.
     */
    @POST("shop/shopUser/deleteShopUser")
    Observable<ObjectEty<String>> deleteShopManager(@Query("id") String id);

    /**
     * The id fills {id} in the path. The result is decoded as a String, not as the Manager type
     * used by getManagerList.
     */
    @GET("shop/shopUser/info/{id}")
    Observable<ObjectEty<String>> getManagerInfo(@Path("id") String id);

    /**
     * Paged managers as CommonPage<Manager>, with criteria in the body.
     */
    @POST("shop/shopUser/getPageList")
    Observable<ObjectEty<CommonPage<Manager>>> getManagerList(@Body Object object);

    /**
     * Posts the mobile number as a query parameter, so it appears in the URL.
     */
    @POST("shop/shopUser/addShopUserSendSms")
    Observable<ObjectEty<String>> sendSmsCode(@Query("mobile") String mobile);

    /*选择规格*/
    @GET("shop/sys/kv/queryKeyValue")
    Observable<ObjectEty<String>> getSpecification(@Query("dictKey") String line, @Query("typeCode") String typeCode);

    /*获取推荐语集合*/
    @GET("shop/sys/kv/queryKeyValue")
    Observable<ObjectEty<String>> getMicroAd(@Query("dictKey") String line, @Query("typeCode") String typeCode);

    /*获取进驻协议*/
    @GET("shop/sys/kv/queryKeyValue")
    Observable<ObjectEty<String>> getPayAgreement(@Query("dictKey") String line, @Query("typeCode") String typeCode);

    /**
     * GET with productName in the query. The argument named object is sent as text, and the reply
     * is a String.
     */
    @GET("shop/product/isDiffPriceContent")
    Observable<ObjectEty<String>> isDiffPriceContent(@Query("productName") String object);

    /**
     * Parameterless GET decoded into ShopInfo.
     */
    @GET("shop/shop/getShopInfo")
    Observable<ObjectEty<ShopInfo>> getShopInfo();

    /**
     * Another ShopInfo reader, from a different path. Only the fields that endpoint fills will be
     * set.
     */
    @GET("shop/shop/shopDeliverySkuSummary")
    Observable<ObjectEty<ShopInfo>> getShopNumInfo();

    /**
     * POST carrying shopId as a query parameter, decoded into ShopInfo like getHomeToday.
     */
    @POST("shop/shopVip/getShopVipInfo")
    Observable<ObjectEty<ShopInfo>> getShopVipInfo(@Query("shopId") String shopId);

    /**
     * Reads the pack settings for a shop. saveShopPack writes them back through an untyped body.
     */
    @GET("shop/shopPack/getShopPackByShopId")
    Observable<ObjectEty<PackEty>> getShopPack(@Query("shopId") String shopId);

    //保存打包信息
    @POST("shop/shopPack/saveShopPack")
    Observable<BaseResponseEntity> saveShopPack(@Body Object object);

    //获取vendor信息
    @POST("shop/shopMerchant/querySettledMerchantList")
    Observable<ObjectEty<VendorManageInfo>> getVendorInfo();


    //查询商户订单列表
    @POST("shop/shopMerchant/queryMerchantOrderPage")
    Observable<ObjectEty<PaginationData<VendorOrderBean>>> getVendorOrder(@Body Object object);

    /**
     * Posts to shopSetting/update and reads only the base response. updateShopSettings below uses
     * a different path and returns a String payload.
     */
    @POST("shop/shopSetting/update")
    Observable<BaseResponseEntity> updateShopSetting(@Body Object object);

    /**
     * Untyped settings body posted to updateShopSetting. The payload is a String.
     */
    @POST("shop/shopSetting/updateShopSetting")
    Observable<ObjectEty<String>> updateShopSettings(@Body Object object);

    /**
     * Parameterless read of ShopSettingEty. getShopSettings reaches a path one literal segment
     * longer and returns SettingsBean.
     */
    @GET("shop/shopSetting/getShopSetting")
    Observable<ObjectEty<ShopSettingEty>> getShopSetting();

    /*
     * 获取activity列表
     * */

    @POST("shop/activityInfo/activity_page")
    Observable<ObjectEty<PaginationData<FreeBean>>> getFreeList(@Body Object object);

    //获奖记录
    @POST("shop/activityInfo/win_page")
    Observable<ObjectEty<PaginationData<WinInfoBean>>> getFreeWinList(@Body Object object);

    //商家版 获取商家货品 5
    @POST("shop/shop_sku_selected/page")
    Observable<ObjectEty<PaginationData<QlGoodsBean>>> getQlAddedList(@Body Object object);

    //商家版 待选的商品 6
    @POST("shop/shopSku/optional_page")
    Observable<ObjectEty<PaginationData<QlGoodsBean>>> getQlOptionalList(@Body Object object);

    //是否开启配置
    @POST("shop/shopSetting/updateShopToast")
    Observable<BaseResponseEntity> updateShopToast(@Query("shopToast") int receiptOrderFlag);

    //商家版 待选的商品 8
    @POST("shop/shop_sku_selected/quantity")
    Observable<ObjectEty<Integer>> getSelectedQuantity(@Body Object object);

    //商家版 待选的商品 9
    @POST("shop/shop_sku_selected/add")
    Observable<BaseResponseEntity> addQlGoods(@Body QlAddGoodsDto dto);

    //商家版 待选的商品 10
    @POST("shop/shop_sku_selected/add")
    Observable<BaseResponseEntity> addQlCategory(@Body QlAddCategoryDto dto);

    //商家版 待选的商品 11
    @POST("shop/shop_sku_selected/remove")
    Observable<BaseResponseEntity> addQlAllGoods(@Body QlRemoveAllGoodsDto dto);

    //商家版 待选的商品 12
    @POST("shop/shop_sku_selected/remove")
    Observable<BaseResponseEntity> removeQlGoods(@Body QlRemoveGoodsDto dto);

    //商家版 待选的商品 13
    @POST("shop/shop_sku_selected/putGoodsShelvesBulk")
    Observable<ObjectEty<QuickLaunchInfo>> putOnShelves(@Body Object object);

    /**
     * Posts productSpecId in the query to onSaleTopping. Only the base response is decoded.
     */
    @POST("shop/shopSku/onSaleTopping")
    Observable<BaseResponseEntity> onSaleTopping(@Query("productSpecId") String productSpecId);

    /**
     * Parameterless POST decoded into ReferenceShopsInfo.
     */
    @POST("shop/shopFlag/getList")
    Observable<ObjectEty<ReferenceShopsInfo>> getReferenceShops();

    /**
     * POST with shopId in the query, returning a ListEty of ClassifyItem. That is the same type as
     * getCategory, though the path differs.
     */
    @POST("shop/productCategory/queryAllProductCategoryList")
    Observable<ListEty<ClassifyItem>> getQuCategory(@Query("shopId") String shopId);

    //查询售卖率
    @POST("shop/orderPinMain/manage/analysis")
    Observable<ObjectEty<OrderAnalysisBean>> getOrderPinAnalysis(@Body Object object);

    /**
     * Typed body: requires an AddCategoryDto, the same DTO that vendorUpdateCategory sends.
     */
    @POST("shop/shopCategoryLabel/add")
    Observable<BaseResponseEntity> vendorAddCategory(@Body AddCategoryDto addCategoryDto);

    /**
     * 商品分类置顶
     *
     * @param categoryLabelId
     * @return
     */
    @POST("shop/shopCategoryLabel/topping")
    Observable<BaseResponseEntity> vendorStickToTop(@Query("categoryLabelId") String categoryLabelId);

    /**
     * 商品分类删除
     *
     * @param categoryLabelId
     * @return
     */
    @POST("shop/shopCategoryLabel/delete")
    Observable<BaseResponseEntity> vendorDeleteCategory(@Query("categoryLabelId") String categoryLabelId);

    /**
     * 商品分类修改
     *
     * @param addCategoryDto
     * @return
     */
    @POST("shop/shopCategoryLabel/update")
    Observable<BaseResponseEntity> vendorUpdateCategory(@Body AddCategoryDto addCategoryDto);

    /**
     * Same path as getSpecification, getMicroAd and getPayAgreement. Here typeCode is declared
     * first, so queryKeyValue(t, k) builds ?typeCode=t&dictKey=k. The others build
     * ?dictKey=…&typeCode=…; the names come from the annotations, so only the order in the URL
     * differs.
     */
    @GET("shop/sys/kv/queryKeyValue")
    Observable<ObjectEty<String>> queryKeyValue(@Query("typeCode") String typeCode, @Query("dictKey") String dictKey);


    /**
     * 直播活动-商品库
     *
     * @param object
     * @return
     */
    @POST("shop/lifecircle/list")
    Observable<ObjectEty<CommonPage<LiveActivateProduct>>> getLifeCircleList(@Body Object object);

    /**
     * Parameterless POST whose rule content arrives as a String payload.
     */
    @POST("shop/lifecircle/rule")
    Observable<ObjectEty<String>> getLifeCircleRule();

    /**
     * 直播活动-活动统计
     *
     * @return
     */
    @GET("shop/lifecircle/activity/statistics/{id}")
    Observable<ObjectEty<LiveActivateDetail>> getLifeCircleActivateStatistics(@Path("id") String id);

    /**
     * 直播活动-活动详情
     *
     * @param id
     * @return
     */
    @GET("shop/lifecircle/activity/baseinfo/{id}")
    Observable<ObjectEty<ActInEditInfo>> getEditLiveActivity(@Path("id") String id);

    /**
     * 只给直播活动使用
     *
     * @param skuId
     * @return
     */
    @GET("shop/lifecircle/activity/product/info/{skuId}")
    Observable<ObjectEty<LiveProductSku2>> getPublishProductInfo(@Path("skuId") String skuId);

    /**
     * Publishes from an untyped body and returns PublishActBean, the same type
     * releaseLifeCircleAgain returns.
     */
    @POST("shop/lifecircle/release")
    Observable<ObjectEty<PublishActBean>> releaseLifeCircle(@Body Object dto);

    /**
     * Raw ObjectEty with no type argument, so the payload is not decoded into any particular bean.
     */
    @POST("shop/lifecircle/activity/save")
    Observable<ObjectEty> saveLiveActivity(@Body Object object);

    /**
     * Paged live products, decoded as CommonPage<LiveProduct>.
     */
    @POST("shop/lifecircle/activity/product/list")
    Observable<ObjectEty<CommonPage<LiveProduct>>> getLiveCircleProductList(@Body Object object);

    /**
     * Parameterless GET returning a ListEty of ClassifyItem.
     */
    @GET("shop/lifecircle/activity/industryCategory/list")
    Observable<ListEty<ClassifyItem>> getIndustryCategoryList();

    /**
     * The industryId goes into the query and the result is a LiveProductTemplate. A null id would
     * be left out of the URL.
     */
    @GET("shop/activityNoticeUseTemplate/list")
    Observable<ObjectEty<LiveProductTemplate>> getLiveProductTemplate(@Query("industryId") String industryId);

    /**
     * Same path as terminateLiveActivity but sent as POST with a String payload. The HTTP verb is
     * what separates the two endpoints.
     */
    @POST("shop/lifecircle/activity/termination/{id}")
    Observable<ObjectEty<String>> setLifeCircleActivateTermination(@Path("id") String id);

    /**
     * GET to the same termination path as setLifeCircleActivateTermination, with a raw ObjectEty
     * result.
     */
    @GET("shop/lifecircle/activity/termination/{id}")
    Observable<ObjectEty> terminateLiveActivity(@Path("id") String id);

    /**
     * 绑定微信
     */
    @POST("shop/shopThirdInfo/bind")
    Observable<BaseResponseEntity> bindWechat(@Body Object object);

    /**
     * 解绑微信
     */
    @POST("shop/shopThirdInfo/unbind/{id}")
    Observable<BaseResponseEntity> unbindWechat(@Path("id") String id);

    /**
     * 企业 vip 管理企业查询
     */
    @POST("shop/vipGroupLeader/getVipGroupLeaderInfo")
    Observable<ObjectEty<UserAccount>> getVipGroupLeaderInfo();

    /**
     * 终止直播重新编辑
     */
    @GET("shop/lifecircle/activity/detail/{id}")
    Observable<ObjectEty<LiveActivateDetail>> getLifeCircleActivateDetail(@Path("id") String id);

    /**
     * Paged detail products, criteria in the body, decoded as
     * CommonPage<LiveActivateDetailProduct>.
     */
    @POST("shop/lifecircle/detail/list")
    Observable<ObjectEty<CommonPage<LiveActivateDetailProduct>>> getLifeCircleActivateDetailList(@Body Object object);

    /**
     * Re-release path. It has the same untyped body and PublishActBean result as
     * releaseLifeCircle.
     */
    @POST("shop/lifecircle/release/again")
    Observable<ObjectEty<PublishActBean>> releaseLifeCircleAgain(@Body Object object);

    /**
     * Paged products already joined, decoded as CommonPage<ProductClassifyData>.
     * getProductClassifyData and getPageShopSku return the same type.
     */
    @POST("shop/activitySpecialSku/selectAlreadyJoinPageList")
    Observable<ObjectEty<CommonPage<ProductClassifyData>>> getJoinProductClassifyData(@Body Object object);

    /**
     * Same shapes as getJoinProductClassifyData, but served by canJoinList.
     */
    @POST("shop/activitySpecialSku/canJoinList")
    Observable<ObjectEty<CommonPage<ProductClassifyData>>> getProductClassifyData(@Body Object object);

    /**
     * 获取活动状态
     */
    @POST("shop/activitySpecial/getActivityInfo")
    Observable<ObjectEty<DailySpecialHelp>> getActivityInfo(@Query("specialType") int specialType);

    /**
     * specialType is an int and is always sent in the query. The reply is an ActivateMenuAction.
     */
    @POST("shop/activitySpecialShop/getSpecialShopByShopId")
    Observable<ObjectEty<ActivateMenuAction>> getSpecialShopByShopId(@Query("specialType") int specialType);

    /**
     * Paged acts posted with an untyped body. The page sits inside PinpageActBean, not CommonPage.
     */
    @POST("shop/acts/pageAct")
    Observable<ObjectEty<PinpageActBean>> getActsPage(@Body Object object);

    /**
     * 判断当前商品是否可以加入直播
     *
     * @param spuId
     * @return
     */
    @GET("shop/lifecircle/canSkuJoinLifeCircle")
    Observable<ObjectEty<String>> canSkuJoinLifeCircle(@Query("shopSkuId") String spuId);

    /**
     * 编辑直播商品，进去
     *
     * @param id
     * @return
     */
    @POST("shop/shopSku/getLiveSku")
    Observable<ObjectEty<LiveProductSku>> getLiveProduct(@Query("shopSkuId") String id);

    /**
     * 添加直播商品
     *
     * @param object
     * @return
     */
    @POST("shop/shopSku/add_live_Product")
    Observable<ObjectEty<LiveProduct>> addLiveProduct(@Body LiveProductSku object);

    /**
     * GET validation by shopSkuId. The outcome arrives as a String payload together with the base
     * response fields.
     */
    @GET("shop/actSkus/validShopSku")
    Observable<ObjectEty<String>> validShopSku(@Query("shopSkuId") String shopSkuId);

    /**
     * Paged shop SKUs, decoded as CommonPage<ProductClassifyData>.
     */
    @POST("shop/actSkus/pageShopSku")
    Observable<ObjectEty<CommonPage<ProductClassifyData>>> getPageShopSku(@Body Object object);

    /**
     * Path sits under noauth. The dictType value selects the list and comes back as JoinIdBean
     * entries.
     */
    @GET("shop/noauth/sysDictData/selectDataByTypeList")
    Observable<ListEty<JoinIdBean>> getJoinIdTypeData(@Query("dictType") String dictType);

    /**
     * Also under noauth. The dictValue argument is sent in the query, and the reply is a list of
     * DataByDictValue.
     */
    @GET("shop/noauth/sysDictData/selectDataByDictValueList")
    Observable<ListEty<DataByDictValue>> selectDataByDictValueList(@Query("dictValue") String dictValue);

    /**
     * Parameterless GET returning the bank list as a ListEty of BankEnumBean.
     */
    @GET("shop/shop/getBankMange")
    Observable<ListEty<BankEnumBean>> getBankEnum();

    /**
     * Paged pin orders, decoded as CommonPage<PinOrderData>. getPinOrderPageList uses another path
     * but yields the same type.
     */
    @POST("shop/orderPinMain/homepage/getPageList")
    Observable<ObjectEty<CommonPage<PinOrderData>>> getPinMainOrderList(@Body Object object);

    /**
     * Raw ObjectEty result, so no payload type is bound for the pack response.
     */
    @POST("shop/orderPin/pack")
    Observable<ObjectEty> pinPickPack(@Body Object object);

    /**
     * Reads pack info by pinMainId and decodes it into the same PinOrderData type used by the pin
     * order lists.
     */
    @GET("shop/orderPinMain/getPackInfo")
    Observable<ObjectEty<PinOrderData>> getPinOrderPackInfo(@Query("pinMainId") String pinMainId);

    /**
     * Result declared as ObjectEty<Object>, so the converter produces whatever generic structure
     * it builds for untyped data.
     */
    @POST("shop/orderPin/printOrder")
    Observable<ObjectEty<Object>> printPinOrder(@Body Object object);

    /**
     * pinMainId goes into the query. The reply is a raw ObjectEty.
     */
    @POST("shop/orderPinMain/helpSuccess")
    Observable<ObjectEty> pinHelpSuccess(@Query("pinMainId") String pinMainId);

    @FormUrlEncoded
    @POST("shop/orderOffline/checkRefund")
    Observable<ObjectEty<Object>> orderOfflineCheckRefund(@Field("orderId") String orderId);

    /**
     * The refund itself posts an untyped JSON-style body. checkRefund, just above, posts a form
     * field instead.
     */
    @POST("shop/orderOffline/refund")
    Observable<ObjectEty> orderOfflineRefund(@Body Object object);

    /**
     * Posts summary criteria and decodes PinOrderSummaryBean.
     */
    @POST("shop/orderPinMain/orderSummary")
    Observable<ObjectEty<PinOrderSummaryBean>> pinOrderSummary(@Body Object object);

    /**
     * tabStatus is a boxed Integer, so passing null makes Retrofit leave it out and send only
     * pinMainId. The primitive ints elsewhere cannot be omitted this way.
     */
    @GET("shop/orderPinMain/orderDetail")
    Observable<ObjectEty<PinOrderData>> pinOrderDetail(@Query("pinMainId") String pinMainId, @Query("tabStatus") Integer tabStatus);

    /**
     * Paged group-leader order details under orderPin. getGroupOrder requests the same
     * GroupOrderBean page from the shop/order path.
     */
    @POST("shop/orderPin/getGroupLeaderOrderDetailPage")
    Observable<ObjectEty<PaginationData<GroupOrderBean>>> getPinGroupOrder(@Body Object object);

    /**
     * Offline order page, decoded into PayResultBean rather than a generic page wrapper.
     */
    @POST("shop/orderOffline/page")
    Observable<ObjectEty<PayResultBean>> orderOfflinePage(@Body Object object);

    /**
     * GET by orderId returning PayOrderDetailBean. getOfflineOrderDetail below posts the same id
     * to another path and gets a different bean.
     */
    @GET("shop/orderOffline/getDetail")
    Observable<ObjectEty<PayOrderDetailBean>> getOrderOfflineDetail(@Query("orderId") String orderId);

    /**
     * POST with orderId in the query, decoded into OfflineOrderDetail.
     */
    @POST("shop/orderOffline/detail")
    Observable<ObjectEty<OfflineOrderDetail>> getOfflineOrderDetail(@Query("orderId") String orderId);

    /**
     * POST carrying shopId in the query, decoded into OfflineOrderNum counts.
     */
    @POST("shop/orderOffline/count")
    Observable<ObjectEty<OfflineOrderNum>> getReceivableOrderNumber(@Query("shopId") String shopId);

    /**
     * Parameterless GET for today's offline summary, decoded into OrderOfflineBean.
     */
    @GET("shop/orderOffline/getTodaySummary")
    Observable<ObjectEty<OrderOfflineBean>> getOrderOfflineTodySummary();

    /**
     * Parameterless money summary, decoded into PayOrderSummary.
     */
    @GET("shop/orderOffline/getMoneySummary")
    Observable<ObjectEty<PayOrderSummary>> orderOfflineSummary();

    /**
     * Same result type as getPinGroupOrder, but from the shop/order path.
     */
    @POST("shop/order/getGroupLeaderOrderDetailPage")
    Observable<ObjectEty<PaginationData<GroupOrderBean>>> getGroupOrder(@Body Object object);

    /**
     * Typed ShopIdListDto body, the same DTO used by the coupon list calls. The result is a
     * PaginationData of GroupLeaderBean.
     */
    @POST("shop/order/getGroupLeaderOrderPage")
    Observable<ObjectEty<PaginationData<GroupLeaderBean>>> getGroupList(@Body ShopIdListDto dto);

    /**
     * Parameterless GET decoded into GroupStatisticInfo.
     */
    @GET("shop/order/getGroupLeaderOrderVo")
    Observable<ObjectEty<GroupStatisticInfo>> getGroupInfo();

    /**
     * Settles offline orders from an untyped body and returns SettleResultBean.
     */
    @POST("shop/orderOffline/settle")
    Observable<ObjectEty<SettleResultBean>> orderOfflineSettle(@Body Object object);

    /**
     * Paged offline orders. The page structure lives inside OfflineOrderBean.
     */
    @POST("shop/orderOffline/getPageList")
    Observable<ObjectEty<OfflineOrderBean>> queryOfflineOrderPage(@Body Object object);

    /**
     * Saves custom daily-special SKUs and returns a WrapSkuIdBean.
     */
    @POST("shop/activitySpecialSku/saveHighSpecialSku")
    Observable<ObjectEty<WrapSkuIdBean>> setDailySpecialCustom(@Body Object object);

    /**
     * Parameterless POST returning DailySpecialTimeList. The recommend variant below returns a
     * ListEty of DailySpecialTime instead.
     */
    @POST("shop/activitySpecialTime/searchHighSetTimeList")
    Observable<ObjectEty<DailySpecialTimeList>> getDailySpecialCustomSetTime();

    /**
     * List counterpart of getDailySpecialCustomSetTime. Each DailySpecialTime arrives as a list
     * element rather than inside a wrapper bean.
     */
    @POST("shop/activitySpecialTime/searchRecommendSetTimeList")
    Observable<ListEty<DailySpecialTime>> getDailySpecialRecommendSetTime();

    /**
     * Posts recommended daily-special SKUs. Only the base response is decoded.
     */
    @POST("shop/activitySpecialSku/addRecommendDaySpecialSku")
    Observable<BaseResponseEntity> setDailySpecialRecommend(@Body Object object);

    /**
     * Joins a limit-buy activity with an untyped body. Only the base response is decoded.
     */
    @POST("shop/activitySpecialSku/saveJoinLimitBuyActivity")
    Observable<BaseResponseEntity> setFlashSaleActivate(@Body Object object);

    /**
     * discountType (int, always sent) and skuId both go into the query, in that order.
     */
    @POST("shop/activitySpecialSku/updateBySkuId")
    Observable<ObjectEty<String>> outOfActivate(@Query("discountType") int discountType, @Query("skuId") String skuId);

    /**
     * Typed AddRedirectGoodsDto body. The reply's payload is read as a String.
     */
    @POST("shop/specialBannerItem/addSpecialBannerItem")
    Observable<ObjectEty<String>> addRedirectGoods(@Body AddRedirectGoodsDto dto);

    /**
     * Sends only shopSkuId in the query to updateSpecialBannerItem. The reply is a String.
     */
    @POST("shop/specialBannerItem/updateSpecialBannerItem")
    Observable<ObjectEty<String>> redirectUpdate(@Query("shopSkuId") String shopSkuId);

    /**
     * Posts share criteria and receives ShareData, the same type getShopHomeShare returns.
     */
    @POST("shop/activitySpecial/dailySpecials/share")
    Observable<ObjectEty<ShareData>> dailySpecialsShare(@Body Object object);

    /**
     * Parameterless POST decoded into OperationManageBean.
     */
    @POST("shop/specialBannerItem/getShopBannerManage")
    Observable<ObjectEty<OperationManageBean>> getOperationManageData();

    /**
     * Paged redirect goods, decoded as PaginationData<RedirectGoodsBean>.
     */
    @POST("shop/specialBannerItem/querySpecialShopSkuPage")
    Observable<ObjectEty<PaginationData<RedirectGoodsBean>>> getRedirectGoodsList(@Body Object object);

    /**
     * Adds an act from an untyped body. The reply's payload is a String.
     */
    @POST("shop/acts/add")
    Observable<ObjectEty<String>> actsPinAdd(@Body Object object);

    /**
     * Parameterless GET decoded into ActSettingsInfoBean.
     */
    @GET("shop/actSettings/info")
    Observable<ObjectEty<ActSettingsInfoBean>> getActSettingsInfo();

    /**
     * Reads one act by id from the query, decoded into PinpageActListBean.
     */
    @GET("shop/acts/info")
    Observable<ObjectEty<PinpageActListBean>> actsInfo(@Query("id") String id);

    /**
     * The body parameter abcdBean is serialized like every other untyped body. The reply carries a
     * Boolean.
     */
    @POST("shop/acts/end")
    Observable<ObjectEty<Boolean>> actsEnd(@Body Object abcdBean);

    /**
     * Parameterless GET whose rule text arrives as a String.
     */
    @GET("shop/acts/getActRuleDesc")
    Observable<ObjectEty<String>> getActRuleDesc();

    /**
     * actId fills the path segment, URL-encoded, and the reply is a PinActShareBean.
     */
    @GET("shop/share/pin/act/{actId}")
    Observable<ObjectEty<PinActShareBean>> pinActShare(@Path("actId") String actId);

    /**
     * Parameterless GET decoded into GlobalEty.
     */
    @GET("shop/global/getGlobalSetting")
    Observable<ObjectEty<GlobalEty>> getGlobal();

    /**
     * The argument named abcd is sent as the actId query parameter.
     */
    @GET("shop/orderPin/getActOrderPinCount")
    Observable<ObjectEty<ActOrderPinCountBean>> getActOrderPinCount(@Query("actId") String abcd);

    /**
     * Paged act orders, decoded as CommonPage<ActOrderPinListBean>.
     */
    @POST("shop/orderPin/getActOrderPinList")
    Observable<ObjectEty<CommonPage<ActOrderPinListBean>>> getActOrderPinList(@Body Object object);

    /**
     * Same CommonPage<PinOrderData> shape as getPinMainOrderList, but from getOrderPageList.
     */
    @POST("shop/orderPinMain/getOrderPageList")
    Observable<ObjectEty<CommonPage<PinOrderData>>> getPinOrderPageList(@Body Object object);

    /**
     * dayNum is an int, so it is always in the query. The settled entries come back as a ListEty
     * of SettleBean.
     */
    @POST("shop/orderTradeFlow/isSettleList")
    Observable<ListEty<SettleBean>> getIsSettleList(@Query("dayNum") int dayNum);

    /**
     * GET with shopSkuId in the query, decoded into ShopSkuBean.
     */
    @GET("shop/actSkus/getShopSku")
    Observable<ObjectEty<ShopSkuBean>> getShopSku(@Query("shopSkuId") String shopSkuId);

    /**
     * Pin-order counts decoded into the same OrderStatusNum as getOrderListNumber, so the same
     * count display can be reused.
     */
    @GET("shop/orderPinMain/manage/statistics")
    Observable<ObjectEty<OrderStatusNum>> getPingouOrderNumber(@Query("shopId") String shopId);

    /**
     * Untyped body posted to editAuditSku. Only the base response is decoded.
     */
    @POST("shop/shopSku/editAuditSku")
    Observable<BaseResponseEntity> editAuditSku(@Body Object object);

    /**
     * appCode and platform are ints and always sent, while versionCode is a String that is dropped
     * if null. A call such as checkVersion(1, 2, "v") sends ?appCode=1&platform=2&versionCode=v.
     */
    @POST("shop/sysappmanager/getLastAppVersionInfo")
    Observable<ObjectEty<NewVersionInfo>> checkVersion(@Query("appCode") int appCode, @Query("platform") int platform, @Query("versionCode") String versionCode);

    /**
     * Posts shopSkuId as a query parameter and decodes DetailEty, the same type getDetail returns.
     */
    @POST("shop/shopSku/getSkuEditDetailVo")
    Observable<ObjectEty<DetailEty>> getShopSkuEditDetail(@Query("shopSkuId") String shopSkuId);

    /**
     * Convention detail for a SKU, decoded into SkuData like getSpecDetail.
     */
    @POST("shop/shopSku/getShopSkuEditConventionDetailVo")
    Observable<ObjectEty<SkuData>> getShopSkuEditConventionDetail(@Query("shopSkuId") String shopSkuId);

    /**
     * Saves convention edits from an untyped body. The matching read is
     * getShopSkuEditConventionDetail.
     */
    @POST("shop/shopSku/editConventionSku")
    Observable<BaseResponseEntity> editShopSkuEditConventionDetail(@Body Object object);

    /**
     * Parameterless GET returning a ListEty of SolutionCategoryBean.
     */
    @GET("shop/help/category/list")
    Observable<ListEty<SolutionCategoryBean>> getSolutionCategory();

    /**
     * POST with an untyped body whose reply is decoded as a list of SolusionBean.
     */
    @POST("shop/help/solution/list")
    Observable<ListEty<SolusionBean>> getSolusionList(@Body Object object);

    /**
     * Typed SolveDto body. Only the base response is read back.
     */
    @POST("shop/help/solution/solve")
    Observable<BaseResponseEntity> solveMark(@Body SolveDto dto);

    /**
     * Typed FeedbackDto body. Only the base response is read back.
     */
    @POST("shop/help/feedback/add")
    Observable<BaseResponseEntity> addFeedBack(@Body FeedbackDto dto);

    /**
     * Posts to secondTrial with an untyped body. Only the base response is decoded.
     */
    @POST("shop/shop/secondTrial")
    Observable<BaseResponseEntity> certificationAudit(@Body Object object);

    /**
     * Parameterless GET decoded into AgreementBean. getMerchantShopSetting, on a different path,
     * returns MerchantUnionBean.
     */
    @GET("shop/merchant/getMerchantSetting")
    Observable<ObjectEty<AgreementBean>> getMerchantSetting();

    /**
     * Prints an offline order by orderId in the query. printOrder does the same for regular orders
     * on a different path.
     */
    @POST("shop/orderOffline/print")
    Observable<BaseResponseEntity> printOrderOffline(@Query("orderId") String orderId);


    /**
     * Typed AuditPastMasterDto body. The reply's data is a Boolean.
     */
    @POST("shop/peopleTalent/audit_refuse")
    Observable<ObjectEty<Boolean>> auditPastMaster(@Body AuditPastMasterDto dto);

    /**
     * Paged withdraw records, decoded as PaginationData<WithdrawRecordBean>.
     */
    @POST("shop/peopleShop/withdraw/detail")
    Observable<ObjectEty<PaginationData<WithdrawRecordBean>>> getWithdrawRecord(@Body Object object);

    /**
     * The argument fills the segment after info_bank, URL-encoded, and the reply is
     * FacilitateShopBankInfo.
     */
    @GET("shop/peopleShop/info_bank/{path}")
    Observable<ObjectEty<FacilitateShopBankInfo>> getFacilitateShopBankInfo(@Path("path") String path);

    /**
     * The same argument style as getFacilitateShopBankInfo, but under info, decoding
     * FacilitateShopInfo.
     */
    @GET("shop/peopleShop/info/{path}")
    Observable<ObjectEty<FacilitateShopInfo>> getFacilitateShopInfo(@Path("path") String path);

    /**
     * Typed FacilitatePastMasterDto body. The reply is a PaginationData of PastMasterInfo.
     */
    @POST("shop/peopleTalent/get_shop_talent")
    Observable<ObjectEty<PaginationData<PastMasterInfo>>> getPastMasterList(@Body FacilitatePastMasterDto dto);

    /**
     * The final segment 2 is fixed in the path literal, so this always requests getShopSetting/2.
     * It decodes SettingsBean rather than the ShopSettingEty of getShopSetting.
     */
    @GET("shop/shopSetting/getShopSetting/2")
    Observable<ObjectEty<SettingsBean>> getShopSettings();

    /**
     * shopId fills the path segment, and the reply is ShareData.
     */
    @GET("shop/shop/getShopShareVo/{shopId}")
    Observable<ObjectEty<ShareData>> getShopHomeShare(@Path("shopId") String shopId);

    /**
     * The argument fills the segment after info, and the reply is PastMasterDetailInfo.
     */
    @GET("shop/peopleTalent/info/{path}")
    Observable<ObjectEty<PastMasterDetailInfo>> getPastMasterDetail(@Path("path") String path);

    /**
     * Parameterless POST decoded into AliTokenEty. Each subscription issues a new request, so
     * callers that reuse the result must keep it themselves.
     */
    @POST("shop/vip/wx/getStsToken")
    Observable<ObjectEty<AliTokenEty>> getStsToken();

    /**
     * Parameterless POST decoded into DownloadTemplateBean, the same type as getShopSignPdf.
     */
    @POST("shop/shop/user/help")
    Observable<ObjectEty<DownloadTemplateBean>> getHelp();

    /**
     * Same result type as getHelp, but requested from getSHopEnter.
     */
    @POST("shop/shop/user/getSHopEnter")
    Observable<ObjectEty<DownloadTemplateBean>> getShopSignPdf();

    /**
     * Parameterless POST decoded into MicroAdInfo.
     */
    @POST("shop/shopMicroAdSetting/queryList")
    Observable<ObjectEty<MicroAdInfo>> getMicroAdList();

    /**
     * 推荐语setting
     */
    @POST("shop/shopMicroAdSetting/querySysMicroAdSettingPageList")
    Observable<ObjectEty<PaginationData<MicroAdBean>>> getRecommendMicroAd(@Body Object object);

    /**
     * Typed AddMicroAdDto body, shared with vendorUpdateMicroAd, which differs only in its path.
     */
    @POST("shop/shopMicroAdSetting/save")
    Observable<BaseResponseEntity> vendorAddMicroAd(@Body AddMicroAdDto microAdDto);

    /**
     * Edit counterpart of vendorAddMicroAd with the identical DTO. The server path alone decides
     * between create and update.
     */
    @POST("shop/shopMicroAdSetting/edit")
    Observable<BaseResponseEntity> vendorUpdateMicroAd(@Body AddMicroAdDto microAdDto);

    /**
     * Deletion by id in the path rather than the query. The id is URL-encoded into the final
     * segment.
     */
    @POST("shop/shopMicroAdSetting/delete/{id}")
    Observable<BaseResponseEntity> vendorDeleteMicroAd(@Path("id") String id);

    /**
     * 商品图片识别结果处理
     */
    @POST("shop/peopleDemand/image_detection")
    Observable<BaseResponseEntity> imageDetection(@Body Object body);

    /**
     * 首页 弹窗
     */

    @POST("shop/noauth/home/getBannerByType")
    Observable<ObjectEty<BannerByType>> getBannerByType(@Query("bannerType") int bannerType);

    /**
     * 电子协议
     */
    @POST("shop/shop/upInfo")
    Observable<ObjectEty<ProtocolData>> getUpInfo();

    /**
     * Parameterless POST under noauth returning a ListEty of ChannelBean.
     */
    @POST("shop/noauth/home/productChannel/noFeedbackChannelList")
    Observable<ListEty<ChannelBean>> getChannelList();

    //钱包余额
    @POST("shop/tbShopAccount/getPocketDetail")
    Observable<ObjectEty<PockDetailBean>> getPocketDetail(@Body Object body);


    //钱包明细-订单消费、充值凭证分页
    @POST("shop/tbShopAccount/pocketDetailList")
    Observable<ObjectEty<LifeCircleEty<IncomeDetailListBean>>> shopIncomeDetailList(@Body Object object);

    //钱包明细-总收入、总提现
    @POST("shop/tbShopAccount/pocketDetailTotal")
    Observable<ObjectEty<IncomeDetailTotalBean>> shopIncomeDetailTotal(@Body Object object);

    //钱包明细-收入详情
    @POST("shop/tbShopAccount/getPocketDetail")
    Observable<ObjectEty<IncomeDetailBean>> shopIncomeDetail(@Body Object object);

    //钱包明细-提现详情
    @GET("shop/tbShopAccount/withdrawDetail/{withdrawId}")
    Observable<ObjectEty<WithdrawDetailsBean>> shopWithdrawDetail(@Path("withdrawId") String withdrawId);

    //钱包明细-代金券收入提现明细分页
    @POST("shop/tbShopAccount/withdrawDetailList")
    Observable<ObjectEty<LifeCircleEty<WithdrawDetailsListListBean>>> shopWithdrawDetailList(@Body Object object);

    /**
     * Parameterless GET whose withdrawal text arrives as a String.
     */
    @GET("shop/sysSts/info/withdrawal")
    Observable<ObjectEty<String>> shopCouponWithdrawalIntroduce();

    //获取代金券提现信息
    @GET("shop/shopBank/shopWithdrawal")
    Observable<ObjectEty<CouponWithDrawInfo>> shopCouponWithdrawalInfo();

    //获取待结算信息
    @POST("shop/tbShopAccount/shopCouponOrderList")
    Observable<ObjectEty<WaitAccountTotalBean>> shopWaitAccountList(@Body Object object);

    //获取待结算详情
    @POST("shop/tbShopAccount/shopCouponDetail")
    Observable<ObjectEty<WaitAccountDetailsBean>> shopWaitAccountDetail(@Body Object object);

    //提现审核记录
    @POST("shop/tbShopAccoutWithdraw/withdrawal")
    Observable<ObjectEty<CommonPage<CouponWithdraw>>> shopCouponWithdrawalRecord(@Body Object object);

    //抽券收益
    @POST("shop/tbShopAccount/shopCouponOrderList")
    Observable<ObjectEty<DrawCouponIncome>> shopCouponOrderList(@Body Object object);

    //代金券提现申请
    @POST("shop/shopBank/shopWithdrawal")
    Observable<ObjectEty<String>> shopCouponWithdrawal(@Body Object body);

    //获取商家标签
    @GET("shop/shopCategoryLabel/recommend")
    Observable<ListEty<VendorCategoryBean>> getRecommendCategory();

    /**
     * days is an int and is always sent, followed by shopId. The report is decoded into
     * ManagementEffect.
     */
    @GET("shop/shopDayReport/getActivitySpecialSkuReport")
    Observable<ObjectEty<ManagementEffect>> getActivitySpecialSkuReport(@Query("days") int days, @Query("shopId") String shopId);

    /**
     * Saves a group leader from an untyped body. Only the base response is decoded.
     */
    @POST("shop/vipGroupLeader/saveVipGroupLeader")
    Observable<BaseResponseEntity> saveVipGroupLeader(@Body Object baseRequest);

    /**
     * POST with shopId in the query, decoded into VerifyRewardAddress, the same type
     * saveShopMaterial returns.
     */
    @POST("shop/shopMaterial/getShopMaterial")
    Observable<ObjectEty<VerifyRewardAddress>> getShopMaterial(@Query("shopId") String shopId);

    /**
     * Parameterless POST decoded into VerifyReward.
     */
    @POST("shop/shopMaterial/getShopMaterialConditionVO")
    Observable<ObjectEty<VerifyReward>> getShopMaterialConditionVO();

    /**
     * Saves material from an untyped body and returns VerifyRewardAddress. The caller gets back
     * the same type that getShopMaterial reads.
     */
    @POST("shop/shopMaterial/saveShopMaterial")
    Observable<ObjectEty<VerifyRewardAddress>> saveShopMaterial(@Body Object object);

}
