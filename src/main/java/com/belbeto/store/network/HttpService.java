/*
 * Gives the app one shared entry point for its server calls. The constructor builds four API
 * interface instances from RetrofitClient: two use the main HTTP base URL, one uses the play base
 * URL and one uses the pay base URL. Most public methods either pass their arguments straight to
 * one of those interfaces or first pack loose arguments into a Gson JsonObject body and then
 * forward it. A few methods choose between two endpoints from a type flag or a code prefix, and
 * changeBaseUrl rewrites the stored base URL and the H5 URLs. Callers get the shared instance
 * through getInstance and subscribe to the returned Observable to receive each response.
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
import com.belbeto.store.base.entity.VersionDto;
import com.belbeto.store.delivery.bean.DeliveryInvitor;
import com.belbeto.store.delivery.bean.DeliveryManage;
import com.belbeto.store.delivery.bean.DeliveryOrder;
import com.belbeto.store.delivery.bean.DeliveryOrderDetail;
import com.belbeto.store.delivery.bean.DeliveryOrderListStatisticsBean;
import com.belbeto.store.delivery.bean.DeliveryStatiscsVO;
import com.belbeto.store.delivery.bean.DeliveryStatisticsBean;
import com.belbeto.store.delivery.bean.DeliveryWithdrawBean;
import com.belbeto.store.delivery.bean.DeliveryWithdrawInfo;
import com.belbeto.store.home.entity.BannerVideoBean;
import com.belbeto.store.home.entity.ConnectAccountData;
import com.belbeto.store.home.entity.DetailProduct;
import com.belbeto.store.home.entity.DeviceInfo;
import com.belbeto.store.home.entity.HomeData;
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
import com.belbeto.store.live.bean.SimpleUserBean;
import com.belbeto.store.location.entity.IndexBean;
import com.belbeto.store.login.entity.AuditInfo;
import com.belbeto.store.login.UserInfo;
import com.belbeto.store.manage.entity.ActInEditInfo;
import com.belbeto.store.manage.entity.ActivateMenuAction;
import com.belbeto.store.manage.entity.AddServiceBean;
import com.belbeto.store.manage.entity.AgreementBean;
import com.belbeto.store.manage.entity.AnchorInfoBean;
import com.belbeto.store.manage.entity.AnchorLiveRecord;
import com.belbeto.store.manage.entity.AnchorMrgBean;
import com.belbeto.store.manage.entity.AnchorServiceSwitch;
import com.belbeto.store.manage.entity.AuditWithdrawBean;
import com.belbeto.store.manage.entity.BannerByType;
import com.belbeto.store.manage.entity.ChangPriceHistoryEty;
import com.belbeto.store.manage.entity.ChannelBean;
import com.belbeto.store.manage.entity.ClassifyItem;
import com.belbeto.store.manage.entity.ClassifyItemNew;
import com.belbeto.store.manage.entity.CommissionBean;
import com.belbeto.store.manage.entity.CommonPageResponse;
import com.belbeto.store.manage.entity.CookListBean;
import com.belbeto.store.manage.entity.CookVarietyBean;
import com.belbeto.store.manage.entity.CouponAccount;
import com.belbeto.store.manage.entity.CouponListBean;
import com.belbeto.store.manage.entity.CouponSettingsInfo;
import com.belbeto.store.manage.entity.CouponWithDrawInfo;
import com.belbeto.store.manage.entity.CouponWithdraw;
import com.belbeto.store.manage.entity.CreateEventsDto;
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
import com.belbeto.store.manage.entity.DispatchZyBean;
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
import com.belbeto.store.manage.entity.InviteAnchor;
import com.belbeto.store.manage.entity.InvitedCouponStatistic;
import com.belbeto.store.manage.entity.LifeStatisticToTalBean;
import com.belbeto.store.manage.entity.LiveActStatisticsBean;
import com.belbeto.store.manage.entity.LiveActivateDetail;
import com.belbeto.store.manage.entity.LiveActivateDetailProduct;
import com.belbeto.store.manage.entity.LiveActivateProduct;
import com.belbeto.store.manage.entity.LiveProduct;
import com.belbeto.store.manage.entity.LiveProductSku;
import com.belbeto.store.manage.entity.LiveProductSku2;
import com.belbeto.store.manage.entity.LiveProductTemplate;
import com.belbeto.store.manage.entity.ManagementEffect;
import com.belbeto.store.manage.entity.MartInfo;
import com.belbeto.store.manage.entity.MaxRateBean;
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
import com.belbeto.store.manage.entity.RealNameBean;
import com.belbeto.store.manage.entity.ReceiptCodeBean;
import com.belbeto.store.manage.entity.RedirectGoodsBean;
import com.belbeto.store.manage.entity.ReferenceShopsInfo;
import com.belbeto.store.manage.entity.SearchAnchorBean;
import com.belbeto.store.manage.entity.ServiceBean;
import com.belbeto.store.manage.entity.ServiceCommissionDetailBean;
import com.belbeto.store.manage.entity.ServicePlayerListBean;
import com.belbeto.store.manage.entity.ServiceShareBean;
import com.belbeto.store.manage.entity.ServiceShopBusinessBean;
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
import com.belbeto.store.match.entity.MatchFilterBean;
import com.belbeto.store.match.entity.PayDataBean;
import com.belbeto.store.message.entity.MessageBean;
import com.belbeto.store.pin.bean.ActOrderPinCountBean;
import com.belbeto.store.pin.bean.ActOrderPinListBean;
import com.belbeto.store.pin.bean.ActSettingsInfoBean;
import com.belbeto.store.pin.bean.PinActShareBean;
import com.belbeto.store.pin.bean.PinpageActBean;
import com.belbeto.store.pin.bean.PinpageActListBean;
import com.belbeto.store.pin.bean.ShopSkuBean;
import com.belbeto.store.jalratra.bean.JalraTraBean;
import com.belbeto.store.wallet.entity.IncomeDetailBean;
import com.belbeto.store.wallet.entity.IncomeDetailListBean;
import com.belbeto.store.wallet.entity.IncomeDetailTotalBean;
import com.belbeto.store.wallet.entity.WaitAccountDetailsBean;
import com.belbeto.store.wallet.entity.WaitAccountTotalBean;
import com.belbeto.store.wallet.entity.WithdrawDetailsBean;
import com.belbeto.store.wallet.entity.WithdrawDetailsListListBean;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;

import app.http.client.RetrofitClient;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import app.util.CascadeItem;
import app.account.AppSession;
import store.overview.DeliveryOverview;
import app.widget.util.UserAccount;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.http.Body;

/**
 * Holds one instance of each API interface in final fields, so every wrapper call reuses the
 * instances built at construction. The shop, play and pay interfaces are public, so callers can
 * reach methods that have no wrapper here. The KHttpApi instance is private and is reached only
 * through getKHttpApi.
 */
public class HttpService {
    private final KHttpApi mKApi;
    /**
     * Public and final, so other classes may call any ShopApi method directly through this field
     * but cannot replace the instance held by this service.
     */
    public final ShopApi mShopApi;
    public final PlayHttpApi mPlayApi;
    public final PayHttpApi mPayApi;

    /**
     * Reads the base URL constants once, while the interface instances are being built. KHttpApi
     * and ShopApi share HTTP_BASE_URL, PlayHttpApi uses HTTP_BASE_URL_PLAY and PayHttpApi uses
     * HTTP_BASE_URL_PAY. The constructor is public, so code that calls it directly gets a separate
     * HttpService rather than the instance held by the holder class.
     */
    public HttpService() {
        super();
        mKApi = RetrofitClient.getInstance().createWithBaseUrl(VarConfig.HTTP_BASE_URL, KHttpApi.class);
        mShopApi = RetrofitClient.getInstance().createWithBaseUrl(VarConfig.HTTP_BASE_URL, ShopApi.class);
        mPlayApi = RetrofitClient.getInstance().createWithBaseUrl(VarConfig.HTTP_BASE_URL_PLAY, PlayHttpApi.class);
        mPayApi= RetrofitClient.getInstance().createWithBaseUrl(VarConfig.HTTP_BASE_URL_PAY, PayHttpApi.class);
    }

    /**
     * Returns the holder's static instance. The holder class is initialised, and the HttpService
     * built, only when this method first reads the field. The JVM's class-initialisation locking
     * ensures that construction runs once, even when several threads make that first call at the
     * same time.
     */
    public static HttpService getInstance() {
        return HttpServiceHolder.S_INSTANCE;
    }

    /**
     * Initialization-on-demand holder. Its private constructor prevents instances, and its only
     * member is the static field whose initializer runs the HttpService constructor the first time
     * getInstance touches it.
     */
    public static class HttpServiceHolder {
        private static final HttpService S_INSTANCE = new HttpService();

        private HttpServiceHolder() {}
    }

    /**
     * 登录接口
     */

    public Observable<BaseResponseEntity> applyPartner(Object body) {
        return mShopApi.applyPartner(body);
    }

    public Observable<BaseResponseEntity> confirmOrRejectSingle(Object body) {
        return mShopApi.confirmOrRejectSingle(body);
    }

    public Observable<ObjectEty<PartnerServiceBean>> getPartnerSignDetail(String id, int signType) {
        return mShopApi.getPartnerSignDetail(id, signType);
    }

    public Observable<ObjectEty<CommonPage<PartnerServiceBean>>> getPartnerSignList(Object body) {
        return mShopApi.getPartnerSignList(body);
    }

    public Observable<ObjectEty<PartnerShopBean>> getPartnerSignShop(String shopId) {
        return mShopApi.getPartnerSignShop(shopId);
    }

    public Observable<ObjectEty<IncomeBean>> getPartnerTotalIncome(String shopId) {
        return mShopApi.getPartnerTotalIncome(shopId);
    }

    public Observable<ObjectEty<IncomeBean>> getShopCommissionSetting() {
        return mShopApi.getShopCommissionSetting();
    }

    public Observable<ObjectEty<CommonPage<PartnerServiceBean>>> getSinglePage(Object body) {
        return mShopApi.getSinglePage(body);
    }

    public Observable<ObjectEty<PartnerServiceBean>> getSingleServiceDetail(String id) {
        return mShopApi.getSingleServiceDetail(id);
    }

    /**
     * Sends the caller's credential body unchanged and parses the reply as a UserInfo.
     * switchAccount further down returns the same UserInfo type from an untyped body sent to a
     * different ShopApi method.
     */
    public Observable<ObjectEty<UserInfo>> login(Object body) {
        return mShopApi.login(body);
    }

    public Observable<BaseResponseEntity> logout() {
        return mShopApi.logout();
    }

    public Observable<BaseResponseEntity> addStoreMobile(String shopMobile) {
        return mShopApi.addStoreMobile(shopMobile);
    }

    public Observable<ObjectEty<String>> addStoreHead(String shopHeadSculpture) {
        return mShopApi.addStoreHead(shopHeadSculpture);
    }

    public Observable<BaseResponseEntity> bindWechat(Object params) {
        return mShopApi.bindWechat(params);
    }

    public Observable<BaseResponseEntity> longEvaluate(String id, int score) {
        return mShopApi.longEvaluate(id, score);
    }

    public Observable<ObjectEty<CommonPage<PartnerShopBean>>> partnerApplyPage(Object body) {
        return mShopApi.partnerApplyPage(body);
    }

    public Observable<ObjectEty<CommonPage<PartnerShopBean>>> partnerApplyReissuePage(Object body) {
        return mShopApi.partnerApplyReissuePage(body);
    }

    public Observable<ObjectEty<PartnerShopBean>> partnerBuyInfo(Object body) {
        return mShopApi.partnerBuyInfo(body);
    }

    public Observable<ObjectEty<InfoBean>> partnerBuySingle(Object body) {
        return mShopApi.partnerBuySingle(body);
    }

    public Observable<ObjectEty<InfoBean>> partnerChange(Object body) {
        return mShopApi.partnerChange(body);
    }

    public Observable<BaseResponseEntity> partnerConfirm(String id) {
        return mShopApi.partnerConfirm(id);
    }

    public Observable<BaseResponseEntity> partnerInvite(Object body) {
        return mShopApi.partnerInvite(body);
    }

    public Observable<ObjectEty<PartnerShopBean>> partnerInvitePage(Object body) {
        return mShopApi.partnerInvitePage(body);
    }

    public Observable<ObjectEty<InfoBean>> partnerRescind() {
        return mShopApi.partnerRescind();
    }

    public Observable<ObjectEty<InfoBean>> partnerRescindInfo() {
        return mShopApi.partnerRescindInfo();
    }

    public Observable<ObjectEty<CommonPage<PartnerShopBean>>> partnerShopPage(Object body) {
        return mShopApi.partnerShopPage(body);
    }

    public Observable<BaseResponseEntity> partnerSingleConfirm(Object body) {
        return mShopApi.partnerSingleConfirm(body);
    }

    public Observable<ObjectEty<CommonPage<PartnerShopBean>>> queryPartnerSingleHistory(Object body) {
        return mShopApi.queryPartnerSingleHistory(body);
    }

    public Observable<ObjectEty<PartnerShopBean>> signDetail(Object body) {
        return mShopApi.signDetail(body);
    }

    /**
     * Forwards both the body and a path string unchanged. How the path shapes the request is
     * decided by the ShopApi declaration, so one wrapper can serve whatever targets that
     * declaration allows.
     */
    public Observable<BaseResponseEntity> signPartner(Object body, String path) {
        return mShopApi.signPartner(body, path);
    }

    public Observable<BaseResponseEntity> singleEvaluate(Object body) {
        return mShopApi.singleEvaluate(body);
    }

    public Observable<BaseResponseEntity> unbindWechat(String accountId) {
        return mShopApi.unbindWechat(accountId);
    }

    /**
     * Takes a token string explicitly and returns ConnectAccountData. The no-argument
     * getBindShopAccountRelaList just below parses the same type without any caller-supplied
     * token.
     */
    public Observable<ObjectEty<ConnectAccountData>> getShopAccountRelaList(String primaryToken) {
        return mShopApi.getShopAccountRelaList(primaryToken);
    }


    public Observable<ObjectEty<ConnectAccountData>> getBindShopAccountRelaList() {
        return mShopApi.getBindShopAccountRelaList();
    }


    public Observable<BaseResponseEntity> addAccount(Object params) {
        return mShopApi.addAccount(params);
    }

    public Observable<ObjectEty<GlobalEty>> getGlobal() {
        return mShopApi.getGlobal();
    }

    /**
     * 首页 店铺模块
     */

    public Observable<ObjectEty<ShopInfo>> getShopInfo() {
        return mShopApi.getShopInfo();
    }

    public Observable<ObjectEty<ShopInfo>> getHomeToday(String shopId) {
        return mShopApi.getHomeToday(shopId);
    }

    public Observable<ObjectEty<ShopInfo>> getShopNumInfo() {
        return mShopApi.getShopNumInfo();
    }

    //////////订单管理

    /**
     * 获取订单列表
     *
     * @param params 参数
     * @return Observable
     */

    public Observable<ObjectEty<OrderBaseEty>> getOrderList(String path, Object params) {
        // The path argument travels with params, so one wrapper serves every order list that
        // ShopApi can reach through a path value. The caller picks the list by the path string it
        // passes.
        return mShopApi.getOrderList(path, params);
    }

    public Observable<BaseResponseEntity> readSingleMsg(String detailId) {
        return mShopApi.readSingleMsg(detailId);
    }

    public Observable<BaseResponseEntity> deleteSingleMsg(String detailId) {
        return mShopApi.deleteSingleMsg(detailId);
    }


    public Observable<ObjectEty<ProductEty>> getOrderListMiss(Object params) {
        return mShopApi.getOrderListMiss(params);
    }

    public Observable<ObjectEty<OrderStatusNum>> getOrderListNumber(String shopId) {
        return mShopApi.getOrderListNumber(shopId);
    }


    /**
     * 拼团订单数量
     * */
    public Observable<ObjectEty<OrderStatusNum>> getPingouOrderNumber(String shopId) {
        return mShopApi.getPingouOrderNumber(shopId);
    }

    public Observable<ObjectEty<OrderStatusNum>> getVerifyOrderListNumber(String shopId) {
        return mShopApi.getVerifyOrderListNumber(shopId);
    }

    public Observable<ObjectEty<OrderDetailEty>> getOrderDetail(String orderId) {
        // Always sends the fixed type value 2 with the order id. Callers cannot choose another
        // type through this wrapper; getVerifyOrderDetail below does the same for its own ShopApi
        // method.
        int type = 2;
        return mShopApi.getOrderDetail(orderId, type);
    }

    public Observable<ObjectEty<OrderAnalysisBean>> getOrderPinAnalysis(String id, String startTime, String endTime) {
        // Packs the three strings into a body under the keys startTime, endTime and shopId, so the
        // id argument travels as shopId. Gson's addProperty stores a null string as JsonNull
        // rather than leaving the key out.
        JsonObject params = new JsonObject();
        params.addProperty("startTime", startTime);
        params.addProperty("endTime", endTime);
        params.addProperty("shopId", id);

        return mShopApi.getOrderPinAnalysis(params);
    }

    public Observable<BaseResponseEntity> printOrder(String orderId) {
        return mShopApi.printOrder(orderId);
    }

    public Observable<BaseResponseEntity> printOrderOffline(String orderId) {
        return mShopApi.printOrderOffline(orderId);
    }

    public Observable<ObjectEty<OrderDetailEty>> getVerifyOrderDetail(String orderId) {
        int type = 2;
        return mShopApi.getVerifyOrderDetail(orderId, type);
    }

    public Observable<BaseResponseEntity> pickOrder(String orderId) {
        return mShopApi.pickOrder(orderId);
    }

    public Observable<BaseResponseEntity> receiptOrder(String orderId) {
        return mShopApi.receiptOrder(orderId);
    }

    public Observable<BaseResponseEntity> agreeCancelOrder(String orderId) {
        return mShopApi.agreeCancelOrder(orderId);
    }

    public Observable<BaseResponseEntity> refuseCancelOrder(String orderId) {
        return mShopApi.refuseCancelOrder(orderId);
    }

    public Observable<BaseResponseEntity> assignDelivery(String orderId, String deliveryId, Integer taskType) {
        return mShopApi.assignDelivery(orderId, deliveryId, taskType);
    }

    public Observable<ListEty<DeliveryMan>> allInviteRecord(String couponPlanId) {
        // The channel type is fixed at 2 and only the coupon plan id comes from the caller.
        // deliveryPlanInfo and planInviteRecord further down also set inviteChannelType to 2, so
        // all three bodies carry the same channel value.
        JsonObject params = new JsonObject();
        params.addProperty("inviteChannelType",2);
        params.addProperty("couponPlanId",couponPlanId);
        return mShopApi.allInviteRecord(params);
    }


    public Observable<BaseResponseEntity> confirmPickUp(String orderId) {
        return mShopApi.confirmPickUp(orderId);
    }

    public Observable<BaseResponseEntity> finishOrder(String orderId) {
        return mShopApi.finishOrder(orderId);
    }

    public Observable<ObjectEty<Object>> printPinOrder(Object body) {
        return mShopApi.printPinOrder(body);
    }


    public Observable<ObjectEty<ProductEty>> getProductAudit(Object object) {
        return mShopApi.getProductAudit(object);
    }

    public Observable<ObjectEty<ProductEty>> getProductAvailable(Object object) {
        return mShopApi.getProductAvailable(object);
    }

    public Observable<BaseResponseEntity> productDelete(String specIds) {
        return mShopApi.productDelete(specIds);
    }

    public Observable<BaseResponseEntity> productoffShelfDelete(String specIds) {
        return mShopApi.productoffShelfDelete(specIds);
    }

    public Observable<BaseResponseEntity> onSaleTopping(String specIds) {
        return mShopApi.onSaleTopping(specIds);
    }

    public Observable<ObjectEty<OfflineOrderBean>> queryOfflineOrderPage(Object object) {
        return mShopApi.queryOfflineOrderPage(object);
    }

    public Observable<BaseResponseEntity> productRemove(Object object) {
        return mShopApi.productRemove(object);
    }

    public Observable<BaseResponseEntity> productRestore(Object object) {
        // Convenience overload that supplies the path string shopRestoreShelvesSku. Both forms end
        // in the same ShopApi.productRestore call; callers that need another path use the
        // two-argument form below.
        return productRestore(object, "shopRestoreShelvesSku");
    }

    public Observable<BaseResponseEntity> productRestore(Object object, String path) {
        return mShopApi.productRestore(object,path);
    }

    public Observable<BaseResponseEntity> productAddSku(Object object) {
        return mShopApi.productAddSku(object);
    }

    public Observable<ListEty<ClassifyItem>> getCategory() {
        return mShopApi.getCategory();
    }


    public Observable<ListEty<ClassifyItem>> getCategory2() {
        // Differs from getCategory above only in calling getCategory2 with the constant 1. Both
        // parse a list of ClassifyItem.
        return mShopApi.getCategory2(1);
    }

    public Observable<ObjectEty<Integer>> getUnreadMsgCount() {
        // Sends the constant 2 as the message type. batchUpdateMsg and getMessageList further down
        // also hard-code 2 in their ShopApi calls.
        int type = 2;
        return mShopApi.getUnreadMsg(type);
    }

    /**
     * Marked deprecated. getDeliveryManListMultiStore below accepts the same untyped body and
     * parses the same paginated DeliveryManBean result, but from a different ShopApi method.
     */
    @Deprecated
    public Observable<ObjectEty<PaginationData<DeliveryManBean>>> getDeliveryManList(Object object) {
        return mShopApi.getDeliveryManList(object);
    }

    public Observable<ObjectEty<PaginationData<DeliveryManBean>>> getDeliveryManListMultiStore(Object object) {
        return mShopApi.getDeliveryManListMultiStore(object);
    }

    public Observable<ObjectEty<DeliveryRange>> getDeliveryRange(String id) {
        return mShopApi.getDeliveryRange(id);
    }

    public Observable<ObjectEty<ProductEty>> getProductChannel(Object request) {
        return mShopApi.getProductChannel(request);
    }

    public Observable<BaseResponseEntity> removeProductChannel(Object request) {
        return mShopApi.removeProductChannel(request);
    }

    public Observable<BaseResponseEntity> productChangedPrice(Object object) {
        return mShopApi.productChangedPrice(object);
    }


    public Observable<ObjectEty<DetailEty>> getDetail(String id, String skuId) {
        return mShopApi.getDetail(id, skuId);
    }


    public Observable<ObjectEty<SkuData>> getSpecDetail(String specId) {
        return mShopApi.getSpecDetail(specId);
    }

    /**
     * 获取销售情况
     *
     * @param day 天数
     * @return Observable
     */

    public Observable<ObjectEty<ManagementEffect>> getActivitySpecialSkuReport(int day, String shopId) {
        return mShopApi.getActivitySpecialSkuReport(day, shopId);
    }

    public Observable<ObjectEty<PastMasterDetailInfo>> getPastMasterDetail(String id) {
        return mShopApi.getPastMasterDetail(id);
    }

    public Observable<ObjectEty<SkuRequest>> getSpecList(String skuId) {
        return mShopApi.getSpecList(skuId);
    }


    /**
     * 添加商品
     *
     * @param params 参数
     * @return Observable
     */

    public Observable<BaseResponseEntity> addProduct(Object params) {
        return mShopApi.addProduct(params);
    }

    public Observable<BaseResponseEntity> uploadServiceRecord(Object body) {
        return mShopApi.uploadServiceRecord(body);
    }

    public Observable<BaseResponseEntity> vendorAddCategory(AddCategoryDto request) {
        return mShopApi.vendorAddCategory(request);
    }

    public Observable<BaseResponseEntity> vendorUpdateCategory(AddCategoryDto request) {
        return mShopApi.vendorUpdateCategory(request);
    }

    public Observable<BaseResponseEntity> vendorDeleteCategory(String categoryLabelId) {
        return mShopApi.vendorDeleteCategory(categoryLabelId);
    }

    public Observable<BaseResponseEntity> vendorStickToTop(String categoryLabelId) {
        return mShopApi.vendorStickToTop(categoryLabelId);
    }

    public Observable<ListEty<SolutionCategoryBean>> getHelpCategory() {
        // The wrapper name and the ShopApi method name differ. This call reaches
        // ShopApi.getSolutionCategory and returns SolutionCategoryBean items.
        return mShopApi.getSolutionCategory();
    }

    public Observable<ListEty<SolusionBean>> getSolusionList(Object object) {
        return mShopApi.getSolusionList(object);
    }

    public Observable<ListEty<ClassifyItem>> getQlCategory(String shopId) {
        // Forwards to ShopApi.getQuCategory, a method whose name is spelled differently from this
        // wrapper's. The shop id is the only filter.
        return mShopApi.getQuCategory(shopId);
    }

    public Observable<BaseResponseEntity> addQlCategory(QlAddCategoryDto request) {
        return mShopApi.addQlCategory(request);
    }

    public Observable<BaseResponseEntity> addQlGoods(QlAddGoodsDto request) {
        return mShopApi.addQlGoods(request);
    }

    public Observable<ObjectEty<PaginationData<QlGoodsBean>>> getQlAddedList(Object request) {
        return mShopApi.getQlAddedList(request);
    }


    /**
     * Sends the same kind of untyped request as getQlAddedList above, but through a separate
     * ShopApi method whose pages parse as QlGoodsBeanNew instead of QlGoodsBean.
     */
    public Observable<ObjectEty<PaginationData<QlGoodsBeanNew>>> getQlAddedListNew(Object request) {
        return mShopApi.getQlAddedListNew(request);
    }

    public Observable<BaseResponseEntity> addQlCategoryNew(Object object) {
        return mShopApi.addQlCategoryNew(object);
    }

    public Observable<ListEty<ClassifyItemNew>> getQlCategoryNew(Object params) {
        return mShopApi.getQuCategoryNew(params);
    }

    public Observable<BaseResponseEntity> removeQlGoods(Object request) {
        // Reaches ShopApi.removeQlGoodsNew even though this wrapper has no New suffix.
        // getQlCategoryNew and addQlCategoryNew just above belong to the same New family.
        return mShopApi.removeQlGoodsNew(request);
    }

    public Observable<ObjectEty<PaginationData<QlGoodsBean>>> getQlOptionalList(Object request) {
        return mShopApi.getQlOptionalList(request);
    }

    public Observable<BaseResponseEntity> removeQlAllGoods(QlRemoveAllGoodsDto request) {
        // Hands the typed QlRemoveAllGoodsDto to the ShopApi method named addQlAllGoods. The dto
        // is passed whole, with no fields read or changed here.
        return mShopApi.addQlAllGoods(request);
    }

    public Observable<BaseResponseEntity> removeAccount(Object params) {
        return mShopApi.removeAccount(params);
    }

    public Observable<BaseResponseEntity> addFeedBack(FeedbackDto feedbackDto) {
        return mShopApi.addFeedBack(feedbackDto);
    }

    public Observable<BaseResponseEntity> updateProduct(Object request) {
        return mShopApi.updateProduct(request);
    }


    public Observable<ObjectEty<OperationManageBean>> getOperationManage() {
        return mShopApi.getOperationManageData();
    }

    public Observable<ObjectEty<ArrayList<IndexBean>>> getCityList() {
        // Served by the play interface, so this request goes to the play base URL even though it
        // sits among shop calls. The result is a list of IndexBean wrapped in an ArrayList.
        return mPlayApi.getNationalCities();
    }

    public Observable<BaseResponseEntity> saveRegistrationInfo(Object object) {
        return mShopApi.saveRegistrationInfo(object);
    }

    public Observable<ObjectEty<Integer>> getSelectedQuantity() {
        // Calls the New variant of the ShopApi method; no other version of this query is reachable
        // through a wrapper.
        return mShopApi.getSelectedQuantityNew();
    }

    /**
     * Marked deprecated, but the body is still forwarded unchanged. saveSecondaryUpdateShop
     * further down sends an untyped body to a separate ShopApi method.
     */
    @Deprecated
    public Observable<BaseResponseEntity> saveUpdateShop(Object object) {
        return mShopApi.saveUpdateShop(object);
    }

    public Observable<ObjectEty<Object>> validComplete(String id) {
        // Wraps the id in a body with the single key id and sends it to the play interface.
        // completeAct further down builds an identical one-key body for a different play method.
        JsonObject params = new JsonObject();
        params.addProperty("id", id);
        return mPlayApi.validComplete(params);
    }

    public Observable<ObjectEty<String>> sendSmsCode(String phone) {
        return mShopApi.sendSmsCode(phone);
    }

    public Observable<ObjectEty<PaginationData<MessageBean>>> getShopMessagePageByType(Object object) {
        return mShopApi.getShopMessagePageByType(object);
    }

    public Observable<ObjectEty<MicroAdInfo>> getMicroAdList() {
        return mShopApi.getMicroAdList();
    }

    public Observable<ObjectEty<String>> getMicroAd() {
        // Uses the literal micro_ad_banner for both the type and the key arguments. The reply is a
        // plain string, unlike getMicroAdList above, which parses a MicroAdInfo.
        String type = "micro_ad_banner";
        String key = "micro_ad_banner";
        return mShopApi.getMicroAd(type, key);
    }


    public Observable<BaseResponseEntity> addProduct2(Object object) {
        return mShopApi.addProduct2(object);
    }

    public Observable<ListEty<ProductClassifyLabel>> getProductClassifyLabel(Map<String, Object> map) {
        return mShopApi.getProductClassifyLabel(map);
    }

    public Observable<ObjectEty<PublicPackageBean>> getRepublicDetail(String packageId) {
        return mPlayApi.getRepublicDetail(packageId);
    }

    public Observable<BaseResponseEntity> publicPackage(Object object) {
        return mPlayApi.publicPackage(object);
    }

    public Observable<BaseResponseEntity> deleteCombo(String packageId) {
        return mPlayApi.deleteCombo(packageId);
    }

    public Observable<BaseResponseEntity> terminateCombo(String packageId) {
        return mPlayApi.terminateCombo(packageId);
    }

    public Observable<BaseResponseEntity> terminateTheme(String themeId) {
        return mPlayApi.terminateTheme(themeId);
    }

    public Observable<ObjectEty<String>> publicTheme(Object object) {
        return mPlayApi.publicTheme(object);
    }

    public Observable<ObjectEty<ThemeDetailBean>> themeDetail(String themeId) {
        return mPlayApi.themeDetail(themeId);
    }

    public Observable<ObjectEty<PackageListFilter>> getPackageListFilter(String startTime, String endTime) {
        return mPlayApi.getPackageListFilter(startTime, endTime);
    }

    public Observable<ObjectEty<LifeCircleEty<IncomeDetailListBean>>> shopIncomeDetailList(Integer incomeType, String startTime, String endTime, int pageNum, int pageSize) {
        // Builds a paged filter body from five values. incomeType is a boxed Integer, so passing
        // null adds the key as JsonNull instead of a number; pageNum and pageSize are sent as JSON
        // numbers. Example: incomeType 1, page 2, size 20 produce {startTime, endTime,
        // incomeType:1, pageNum:2, pageSize:20}, with the keys kept in the order they are added.
        JsonObject params = new JsonObject();
        params.addProperty("startTime", startTime);
        params.addProperty("endTime", endTime);
        params.addProperty("incomeType", incomeType);
        params.addProperty("pageNum", pageNum);
        params.addProperty("pageSize", pageSize);
        return mShopApi.shopIncomeDetailList(params);
    }

    public Observable<ObjectEty<IncomeDetailTotalBean>> shopIncomeDetailTotal(Integer incomeType, String startTime, String endTime) {
        // Sends the list call's filter without the paging keys. shopWithdrawDetailTotal further
        // down posts to this same ShopApi method, with withdrawStatus in place of incomeType.
        JsonObject params = new JsonObject();
        params.addProperty("startTime", startTime);
        params.addProperty("endTime", endTime);
        params.addProperty("incomeType", incomeType);
        return mShopApi.shopIncomeDetailTotal(params);
    }


    public Observable<ObjectEty<IncomeDetailBean>> shopIncomeDetail(String id, String bizId, String shopId, int flowType, int incomeType, int orderType) {

        // Puts six identifiers into the body under their parameter names, with the three ints sent
        // as numbers and the strings as strings. getPocketDetail below builds the same six-key
        // body for a different ShopApi method, so a caller holding one record's identifiers can
        // pass the same values to either.
        JsonObject params = new JsonObject();
        params.addProperty("id", id);
        params.addProperty("bizId",bizId);
        params.addProperty("shopId", shopId);
        params.addProperty("flowType",flowType);
        params.addProperty("incomeType", incomeType);
        params.addProperty("orderType", orderType);
        return mShopApi.shopIncomeDetail(params);
    }

    public Observable<ObjectEty<WalletDetailBean>> pocketDetailTotal(Object object) {
        return mShopApi.pocketDetailTotal(object);
    }

    public Observable<ObjectEty<LifeCircleEty<WalletDetailBean>>> shopWalletDetailList(Object object) {
        return mShopApi.shopWalletDetailList(object);
    }

    public Observable<ObjectEty<PockDetailBean>> getPocketDetail(String id, String bizId, String shopId, int flowType, int incomeType, int orderType) {

        // Same six keys, in the same order, as shopIncomeDetail above; only the ShopApi target and
        // the PockDetailBean result type differ.
        JsonObject params = new JsonObject();
        params.addProperty("id", id);
        params.addProperty("bizId",bizId);
        params.addProperty("shopId", shopId);
        params.addProperty("flowType",flowType);
        params.addProperty("incomeType", incomeType);
        params.addProperty("orderType", orderType);
        return mShopApi.getPocketDetail(params);
    }

    public Observable<ObjectEty<LifeCircleEty<WithdrawDetailsListListBean>>> shopWithdrawDetailList(Integer withdrawStatus, String startTime, String endTime, int pageNum, int pageSize) {
        // Same shape as shopIncomeDetailList, but the status filter key is withdrawStatus. A null
        // withdrawStatus is sent as JsonNull, and the paging values go as numbers.
        JsonObject params = new JsonObject();
        params.addProperty("startTime", startTime);
        params.addProperty("endTime", endTime);
        params.addProperty("withdrawStatus", withdrawStatus);
        params.addProperty("pageNum", pageNum);
        params.addProperty("pageSize", pageSize);
        return mShopApi.shopWithdrawDetailList(params);
    }

    public Observable<ObjectEty<WithdrawDetailsBean>> shopWithdrawDetail(String withdrawId) {
        return mShopApi.shopWithdrawDetail(withdrawId);
    }

    public Observable<ObjectEty<WaitAccountTotalBean>> shopWaitAccountList(String startTime, String endTime, String month, int type) {
        // Sends both a start/end range and a month string, all as strings, plus the int type as a
        // number. shopCouponOrderList further down builds a body with these same four keys for its
        // own endpoint.
        JsonObject params = new JsonObject();
        params.addProperty("startTime", startTime);
        params.addProperty("endTime", endTime);
        params.addProperty("month", month);
        params.addProperty("type", type);
        return mShopApi.shopWaitAccountList(params);
    }

    public Observable<ObjectEty<WaitAccountDetailsBean>> shopWaitAccountDetail(String id) {
        // Wraps the single id in a one-key body instead of sending it as a bare argument, as
        // shopWithdrawDetail just above does with its id.
        JsonObject params = new JsonObject();
        params.addProperty("id",id);
        return mShopApi.shopWaitAccountDetail(params);
    }

    public Observable<ObjectEty<SimpleUserBean>> checkVipIsAnchor(String vipId) {
        return mPlayApi.checkVipIsAnchor(vipId);
    }

    public Observable<ListEty<VendorCategoryBean>> getRecommendCategory() {
        return mShopApi.getRecommendCategory();
    }

    public Observable<ListEty<VendorCategoryBean>> getVendorCategory() {
        return mShopApi.getVendorCategory();
    }

    public Observable<ObjectEty<String>> addAddress(Object object) {
        return mShopApi.addAddress(object);
    }

    public Observable<ObjectEty<BusinessAddress>> getAddress(String id) {
        return mShopApi.getAddress(id);
    }

    public Observable<ObjectEty<ProductEty>> shopGoodsKeywordsPage(Object object) {
        return mShopApi.shopGoodsKeywordsPage(object);
    }

    public Observable<ObjectEty<ReferenceShopsInfo>> getReferenceShops() {
        return mShopApi.getReferenceShops();
    }

    public Observable<ObjectEty<Object>> shopAgreeOpenLive(Object object) {
        return mPlayApi.shopAgreeOpenLive(object);
    }

    public Observable<ObjectEty<LiveActStatisticsBean>> getShopLiveActStatistics(String param) {
        return mPlayApi.getShopLiveActStatistics(param);
    }

    public Observable<BaseResponseEntity> setMartChangeInvite(String[] ids) {
        // Copies each id into a JsonArray in array order and nests it under ids; duplicates are
        // copied as they are. An empty array sends ids as [], while a null array throws
        // NullPointerException in the for-each before any request is built.
        JsonObject params = new JsonObject();
        JsonArray array = new JsonArray();
        for (String t : ids) {
            array.add(t);
        }
        params.add("ids", array);
        return mShopApi.setMartChangeInvite(params);
    }

    public Observable<ObjectEty<String>> isDiffPriceContent(String content) {
        return mShopApi.isDiffPriceContent(content);
    }

    public Observable<ObjectEty<DeliveryPlanInfo>> deliveryPlanInfo(String couponPlanId) {
        // Same two keys and fixed channel value as allInviteRecord above, but the reply parses as
        // a single DeliveryPlanInfo instead of a list of DeliveryMan.
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("couponPlanId", couponPlanId);
        requestParams.addProperty("inviteChannelType",2);

        return mShopApi.deliveryPlanInfo(requestParams);
    }

    public Observable<ObjectEty<ActInEditInfo>> getEditLiveActivity(String activityId) {
        return mShopApi.getEditLiveActivity(activityId);
    }

    public Observable<ObjectEty<LiveProductSku>> getLiveProduct(String shopSkuId) {
        return mShopApi.getLiveProduct(shopSkuId);
    }

    public Observable<ObjectEty<LiveProduct>> addLiveProduct(LiveProductSku productSku) {
        return mShopApi.addLiveProduct(productSku);
    }

    public Observable<ObjectEty<LiveProduct>> editLiveProduct(LiveProductSku productSku) {
        return mShopApi.editLiveProduct(productSku);
    }

    public Observable<ObjectEty<AgreementBean>> getMerchantSetting() {
        return mShopApi.getMerchantSetting();
    }

    public Observable<ObjectEty<String>> redirectAdd(AddRedirectGoodsDto dto) {
        return mShopApi.addRedirectGoods(dto);
    }

    public Observable<ObjectEty<InviteCodeBean>> inviteGetInfo(Object body) {
        return mShopApi.inviteGetInfo(body);
    }

    public Observable<ObjectEty<InviteCodeBean>> generateDelivery() {
        // Reuses the inviteGetInfo endpoint with a body this method builds itself, rather than a
        // caller-supplied one. The codeType array holds the single number 2, so the reply comes
        // back as the same InviteCodeBean type.
        JsonObject params = new JsonObject();
        JsonArray codeType = new JsonArray();
        codeType.add(2);
        params.add("codeType", codeType);
        return mShopApi.inviteGetInfo(params);
    }

    public Observable<ObjectEty<String>> auditDeliveryMan(Object object) {
        return mShopApi.auditDeliveryMan(object);
    }

    public Observable<ObjectEty<ChangPriceHistoryEty>> changePriceFlow(Object object) {
        return mShopApi.changePriceFlow(object);
    }

    public Observable<ObjectEty<PaginationData<CouponListBean>>> getInviteCouponList(ShopIdListDto dto) {
        return mShopApi.getInviteCouponList(dto);
    }

    public Observable<ObjectEty<String>> updateShopSettings(Object body) {
        return mShopApi.updateShopSettings(body);
    }

    public Observable<ObjectEty<DeliveryServiceFeeBean>> getDeliveryServiceFee() {
        return mShopApi.getDeliveryServiceFee();
    }

    public Observable<ObjectEty<String>> setDeliveryServiceFee(SetServiceDto setServiceDto) {
        return mShopApi.setDeliveryServiceFee(setServiceDto);
    }

    public Observable<ListEty<CascadeItem>> getProvinceCityTree() {
        return mPlayApi.getProvinceCityTree();
    }

    public Observable<ObjectEty<JoinCashierBean>> getAppCodeInfo(String shopId) {
        return mShopApi.getAppCodeInfo(shopId);
    }

    public Observable<BaseResponseEntity> uploadAppCodeImage(Object requestParams) {
        return mShopApi.uploadAppCodeImage(requestParams);
    }

    public Observable<ObjectEty<DeliveryStatiscsVO>> getDeliverySignStatisticsVO() {
        return mShopApi.getDeliverySignStatisticsVO();
    }

    /**
     * Returns ShopInfo, the same type the home-page calls near the top parse, but looked up by a
     * shop vip id instead of a shop id.
     */
    public Observable<ObjectEty<ShopInfo>> getShopVipInfo(String shopVipId) {
        return mShopApi.getShopVipInfo(shopVipId);
    }

    public Observable<ObjectEty<ProtocolData>> getUpInfo() {
        return mShopApi.getUpInfo();
    }

    public Observable<ObjectEty<ShopSettingEty>> getShopSetting() {
        return mShopApi.getShopSetting();
    }

    public Observable<BaseResponseEntity> saveShopIndustryAndArea(Object object) {
        return mShopApi.saveShopIndustryAndArea(object);
    }

    public Observable<ObjectEty<SaveShopAndBankAuthBean>> saveShopAndBankAuth(Object object) {
        return mShopApi.saveShopAndBankAuth(object);
    }

    public Observable<ObjectEty<ShareData>> dailySpecialsShare(Object object) {
        return mShopApi.dailySpecialsShare(object);
    }

    public Observable<ObjectEty<Boolean>> actsEnd(Object body){
        return mShopApi.actsEnd(body);
    }



    public Observable<ObjectEty<Boolean>> getShopStatus() {
        return mShopApi.getShopStatus();
    }

    public Observable<ObjectEty<ShopBankBean>> getShopBankInfo() {
        return mShopApi.getShopBankInfo();
    }

    public Observable<BaseResponseEntity> shopBankUpdate(Object params) {
        return mShopApi.shopBankUpdate(params);
    }

    public Observable<ObjectEty<BusinessTime>> getBusinessTime(int type) {
        return mShopApi.getBusinessTime(type);
    }

    public Observable<ObjectEty<String>> setBusinessTime(Object params) {
        return mShopApi.setBusinessTime(params);
    }

    public Observable<ListEty<PrinterDetailBean>> getPrinterList(String shopId){
        return mShopApi.getPrinterList(shopId);
    }

    public Observable<ObjectEty<DeviceInfo>> getDevice(){
        return mShopApi.getDevice();
    }

    public Observable<ObjectEty<String>> setPrinterDefault(String printerId){
        return mShopApi.setPrinterDefault(printerId);
    }

    public Observable<ObjectEty<AliTokenEty>> getStsToken() {
        return mShopApi.getStsToken();
    }

    public Observable<ObjectEty<MartInfo>> getShopJoinMartInfo() {
        return mShopApi.getShopJoinMartInfo();
    }

    public Observable<BaseResponseEntity> saveMartNameChange(Object params) {
        return mShopApi.saveMartNameChange(params);
    }

    public Observable<ObjectEty<CouponAccount>> shopCouponAccount() {
        return mShopApi.shopCouponAccount();
    }

    public Observable<ObjectEty<DrawCouponIncome>> shopCouponOrderList(String start, String end, String month, int type) {
        // The start and end arguments are sent as startTime and endTime, the month goes as a
        // string, and type is the only numeric field. Nulls become JsonNull.
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("startTime", start);
        requestParams.addProperty("endTime", end);
        requestParams.addProperty("month", month);
        requestParams.addProperty("type", type);
        return mShopApi.shopCouponOrderList(requestParams);
    }

    public Observable<ObjectEty<String>> getPayAgreement(String dictKey, String typeCode) {

        return mShopApi.getPayAgreement(dictKey, typeCode);
    }

    public Observable<ObjectEty<String>> getSpecification(String dictKey, String typeCode) {
        return mShopApi.getSpecification(dictKey, typeCode);
    }

    public Observable<ObjectEty<PaginationData<VendorOrderBean>>> getVendorOrder(Object object) {
        return mShopApi.getVendorOrder(object);
    }

    /**
     * Unlike most wrappers, this one requires a JsonObject, so callers must assemble the body with
     * Gson themselves before calling.
     */
    public Observable<ObjectEty<PaginationData<MicroAdBean>>> getRecommendMicroAd(JsonObject requestParams) {
        return mShopApi.getRecommendMicroAd(requestParams);
    }

    public Observable<BaseResponseEntity> vendorDeleteMicroAd(String microAdId) {
        return mShopApi.vendorDeleteMicroAd(microAdId);
    }

    public Observable<BaseResponseEntity> vendorAddMicroAd(AddMicroAdDto addMicroAdDto) {
        return mShopApi.vendorAddMicroAd(addMicroAdDto);
    }

    public Observable<BaseResponseEntity> vendorUpdateMicroAd(AddMicroAdDto addMicroAdDto) {
        return mShopApi.vendorUpdateMicroAd(addMicroAdDto);
    }

    public Observable<ObjectEty<PinpageActBean>> getActsPage(Object object) {
        return mShopApi.getActsPage(object);
    }

    public Observable<ObjectEty<PinpageActListBean>> actsInfo(String actId) {
        return mShopApi.actsInfo(actId);
    }

    public Observable<BaseResponseEntity> deviceDebug(Object object) {
        return mShopApi.deviceDebug(object);
    }

    public Observable<BaseResponseEntity> deviceDebugResults(Object object) {
        return mShopApi.deviceDebugResults(object);
    }

    public Observable<ObjectEty<Object>> completeAct(String id) {
        // Builds the same one-key {id} body as validComplete and sends it to a different play
        // method, completeAct.
        JsonObject params = new JsonObject();
        params.addProperty("id", id);
        return mPlayApi.completeAct(params);
    }

    public Observable<BaseResponseEntity> imageDetection(Object request) {
        return mShopApi.imageDetection(request);
    }

    public Observable<BaseResponseEntity> abcVerify(@Body Object request) {
        return mShopApi.abcVerify(request);
    }

    public Observable<ListEty<DeliveryOrder>> getShopDeliveryOrderList(Object request) {
        return mShopApi.getShopDeliveryOrderList(request);
    }

    public Observable<ObjectEty<ShopPlanInfoBean>> getShopPlanInfo(@Body Object body) {
        return mShopApi.getShopPlanInfo(body);
    }

    public Observable<ObjectEty<DeliveryStatisticsBean>> getDeliveryStatistics(String deliveryId) {
        return mShopApi.getDeliveryStatistics(deliveryId);
    }

    public Observable<ObjectEty<NewVersionInfo>> checkVersion(VersionDto versionDto) {
        // Unpacks the dto into three separate arguments through its getters, so the dto object
        // itself is never handed to the API interface. A null dto throws NullPointerException
        // here, before any request is built.
        return mShopApi.checkVersion(versionDto.getAppCode(),versionDto.getPlatform(),versionDto.getVersionCode());
    }

    public Observable<ObjectEty<AuditInfo>> getShopBankAttachInfo() {
        return mShopApi.getShopBankAttachInfo();
    }

    public Observable<BaseResponseEntity> shopBankBranchUpdate(Object o) {
        return mShopApi.shopBankBranchUpdate(o);
    }

    public Observable<BaseResponseEntity> shopBankSaveUpdate(Object o) {
        return mShopApi.shopBankSaveUpdate(o);
    }

    public Observable<ObjectEty<Object>> orderOfflineCheckRefund(String orderId) {
        return mShopApi.orderOfflineCheckRefund(orderId);
    }

    public Observable<ObjectEty<DeliveryOverview>> getShopInsurance(String id) {
        // getShopInsurance and getShopInsuranceInfo both take an id string and both parse
        // DeliveryOverview, but they call two different ShopApi methods.
        return mShopApi.getShopInsurance(id);
    }

    public Observable<ObjectEty<DeliveryOverview>> getShopInsuranceInfo(String id) {
        return mShopApi.getShopInsuranceInfo(id);
    }

    public Observable<ObjectEty<PayResultBean>> orderOfflinePage(Object param){
            return mShopApi.orderOfflinePage(param);
        }

    public Observable<ObjectEty> orderOfflineRefund(Object param) {
        return mShopApi.orderOfflineRefund(param);
    }

    public Observable<ObjectEty<StatisticsBean>> getStatisticsData(String startTime, String endTime) {
        return mPlayApi.getStatisticsData(startTime, endTime);
    }

    public Observable<ObjectEty<InviteAnchor>> getAnchorByMobile(String mobile, String shopId) {
       return mPlayApi.getAnchorByMobile(mobile, shopId);
    }

    public Observable<ObjectEty<PutShelvesSearchBean>> putProductGG(Object params){
        return mShopApi.putProductGG(params);
    }

    public Observable<BaseResponseEntity> certificationAudit(Object appRealName) {
        return mShopApi.certificationAudit(appRealName);
    }

    public Observable<ObjectEty<PutShelvesSearchBean>>searchProduct(Object request){
        // Reaches ShopApi.getProductList; the wrapper name searchProduct differs from the target
        // method name.
        return mShopApi.getProductList(request);
    }

    public Observable<ObjectEty<OrderListCountBean>> getListCount(Object body) {
        return mShopApi.getListCount(body);
    }

    public Observable<ObjectEty<FinanceSettleBean>> getSettle(Object body) {
        // Reaches ShopApi.isSettle with the caller's body. getWaitSettle further down parses the
        // same FinanceSettleBean type from a different method.
        return mShopApi.isSettle(body);
    }

    public Observable<ObjectEty<OrderOfflineBean>> getOrderOfflineTodySummary() {
        return mShopApi.getOrderOfflineTodySummary();
    }

    public Observable<ObjectEty<PinOrderSummaryBean>> pinOrderSummary(String keyword, String startTime, String endTime, String shopId, String tabStatus) {
        // All five arguments are strings and keep their parameter names as keys. JsonObject keeps
        // insertion order, so the serialised body lists startTime, endTime, shopId, keyword and
        // tabStatus in that order.
        JsonObject params = new JsonObject();
        params.addProperty("startTime", startTime);
        params.addProperty("endTime", endTime);
        params.addProperty("shopId", shopId);
        params.addProperty("keyword", keyword);
        params.addProperty("tabStatus", tabStatus);
        return mShopApi.pinOrderSummary(params);
    }

    public Observable<ObjectEty<String>> getLifeCircleRule() {
        return mShopApi.getLifeCircleRule();
    }

    public Observable<ObjectEty<LifeCircleEty<LifeCircleOrderBean>>> getLifeCircleOrderList(Object object, int type) {
        // The type flag picks the play endpoint. Exactly 1 calls getLifeCircleOrderList, and any
        // other value, such as 0 or 2, calls getLifeCircleOrderDataList. Both receive the same
        // untyped body and parse the same result type.
        if (type == 1) {
            return mPlayApi.getLifeCircleOrderList(object);
        } else {
            return mPlayApi.getLifeCircleOrderDataList(object);
        }
    }

    public Observable<BaseResponseEntity> checkExistDelivery(String shopId) {
        return mShopApi.checkExistDelivery(shopId);
    }

    public Observable<ObjectEty<OrderCountBean>> getOrderTotal() {
        return mPlayApi.getOrderTotal();
    }

    public Observable<ObjectEty<LifeCircleEty<CookVarietyBean>>> getVarietyList(Object object) {
        return mPlayApi.getVarietyList(object);
    }

    public Observable<ObjectEty<ServiceBean>> getProviderAuditDetail(int signUpId) {
        return mPlayApi.getProviderAuditDetail(signUpId);
    }

    public Observable<BaseResponseEntity> checkPackageName(String name) {
        return mPlayApi.checkPackageName(name);
    }

    public Observable<BaseResponseEntity> saveSecondaryUpdateShop(Object object) {
        return mShopApi.saveSecondaryUpdateShop(object);
    }

    public Observable<ObjectEty<DownloadTemplateBean>> getHelp() {
        return mShopApi.getHelp();
    }

    public Observable<ObjectEty<LifeStatisticToTalBean>> getPlayStatisticsTotal(String keywords, String beginTime, String endTime) {
        // The keyword is sent as mobileOrName, and the range as startGroupSuccessTime and
        // endGroupSuccessTime. The server therefore receives this filter under those names, not
        // under the parameter names used here.
        JsonObject params = new JsonObject();
        params.addProperty("mobileOrName", keywords);
        params.addProperty("startGroupSuccessTime", beginTime);
        params.addProperty("endGroupSuccessTime", endTime);
        return mPlayApi.getPlayStatisticsTotal(params);
    }


    public Observable<ListEty<JoinBankRpBean>> getBankStatus() {
        return mShopApi.getBankStatus();
    }

    public Observable<BaseResponseEntity> textDetection(String weChatCode) {
        return mPlayApi.textDetection(weChatCode);
    }

    public Observable<BaseResponseEntity> imageDetectionNew(String url) {
        // Goes to the play interface with a bare URL string. imageDetection further up sends an
        // untyped body to the shop interface instead.
        return mPlayApi.imageDetection(url);
    }

    public Observable<ObjectEty<Boolean>> assignAct(long id, long vipId, List<Long> assignedActList ,int pageNum,int pageSize) {
        // The id argument is sent as shopVipId, and all four numbers go as JSON numbers. When
        // assignedActList is null, the signUpActIdAssignList key is left out entirely; an empty
        // list sends []. Elements are copied by index in list order, and a null element is added
        // as JsonNull.
        JsonObject params = new JsonObject();
        params.addProperty("shopVipId",id);
        params.addProperty("vipId",vipId);
        params.addProperty("pageSize",pageSize);
        params.addProperty("pageNum",pageNum);
        if (assignedActList != null){
            JsonArray requestArray = new JsonArray();
            for (int i = 0;i < assignedActList.size();i++){
                requestArray.add(assignedActList.get(i));
            }
            params.add("signUpActIdAssignList", requestArray);
        }
        return mPlayApi.assignAct(params);
    }

    public Observable<ObjectEty<PaginationData<DispatchZyBean>>> getSignUpActList( long shopId,long vipId,  int pageNum,int pageSize) {
        // shopId and vipId are longs here, so they are sent as JSON numbers, unlike the string ids
        // most other bodies in this class carry.
        JsonObject params = new JsonObject();
        params.addProperty("shopId",shopId);
        params.addProperty("vipId",vipId);
        params.addProperty("pageNum",pageNum);
        params.addProperty("pageSize",pageSize);
        return mPlayApi.getSignUpActList(params);    }

    public Observable<ObjectEty<Boolean>> inviteAnchor( long id, long vipId) {
        return mPlayApi.inviteAnchor(id,vipId);
    }

    /**
     * Joins the ids into one comma-separated string; for example [5, 9] becomes 5,9 once the
     * trailing comma is trimmed. The list must be non-null and hold at least one element, because
     * with an empty list the builder has length 0 and deleteCharAt receives -1. A null element is
     * appended as the text null.
     */
    public Observable<ObjectEty<Boolean>> deleteAnchor( long id, List<Long> list) {

        StringBuilder stringBuilder = new StringBuilder();

       for (Long item: list){

           stringBuilder.append(item).append(",");
       }

       //去掉最后一个","
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);

        return mPlayApi.deleteAnchor(id,stringBuilder.toString());
    }

    public Observable<ObjectEty<PinOrderData>> pinOrderDetail(String orderId, Integer type) {
        return mShopApi.pinOrderDetail(orderId, type);
    }

    public Observable<BaseResponseEntity> checkAnchorVip(int state, String vipId, String dispatchId) {
        // The state is sent as anchorAssignedStatus, the vip id as anchorVipId and the dispatch id
        // as signUpActId. The state is the only numeric value in the body.
        JsonObject params = new JsonObject();
        params.addProperty("anchorAssignedStatus",state);
        params.addProperty("anchorVipId",vipId);
        params.addProperty("signUpActId",dispatchId);
        return mPlayApi.checkAnchorVip(params);
    }

    public Observable<BaseResponseEntity> unbindPlayer( String vipId) {
        return mPlayApi.unbindPlayer(vipId);
    }

    /**
     * This name has two overloads. The OrderDeliveryFeeDto version calls saveOrderDeliveryFee, and
     * the StaffDeliveryFeeDto version below calls saveStaffDeliveryFee. The target is therefore
     * chosen at compile time from the declared type of the argument.
     */
    public Observable<ObjectEty<String>> saveOrderDeliveryFee(OrderDeliveryFeeDto dto) {
     return mShopApi.saveOrderDeliveryFee(dto);
    }

    /**
     * Despite sharing its name with the overload above, this one reaches
     * ShopApi.saveStaffDeliveryFee.
     */
    public Observable<ObjectEty<String>> saveOrderDeliveryFee(StaffDeliveryFeeDto dto) {
       return mShopApi.saveStaffDeliveryFee(dto);
    }

    /**
     * Takes an int type. The no-argument getOrderDeliveryFee further down calls a separate ShopApi
     * overload and parses the same OrderDeliveryFeeBean type.
     */
    public Observable<ObjectEty<OrderDeliveryFeeBean>> getOrderDeliveryFee(int type) {
        return mShopApi.getOrderDeliveryFee(type);
    }

    public Observable<ObjectEty<OrderDeliveryFeeBean>> getOrderDeliveryByShopId(String param) {
        return mShopApi.getOrderDeliveryByShopId(param);
    }

    public Observable<ObjectEty<StaffDeliveryFeeBean>> getStaffDeliveryByShopId(String param) {
        return mShopApi.getStaffDeliveryByShopId(param);
    }

    public Observable<ObjectEty> assignedPlayer( String vipId, String signUpActId) {
        // Builds a two-key body of string ids. The raw ObjectEty return type leaves the payload
        // untyped.
        JsonObject params = new JsonObject();
        params.addProperty("vipId",vipId);
        params.addProperty("signUpActId",signUpActId);
        return mPlayApi.assignedPlayer(params);
    }


    public Observable<ObjectEty<CreateEventsDto>> getLastSignUpAct() {
        return mPlayApi.getLastSignUpAct();
    }

    public Observable<ListEty<AnchorInfoBean>> getAnchorListByShopId(String shopId) {
        // Fills the remaining play arguments with an empty string and the constant 1. The long
        // overload below instead takes a mobile filter and returns a List inside ObjectEty rather
        // than a ListEty.
        return mPlayApi.getAnchorListByShopId(shopId,"",1);
    }

    public Observable<ObjectEty<String>> playCopyWriting(String path) {
        return mPlayApi.playCopyWriting(path);
    }

    public Observable<ObjectEty<List<AnchorMrgBean>>> getAnchorListByShopId(long id,String mobile) {
        return mPlayApi.getAnchorListByShopId(id,mobile);
    }

    public Observable<ObjectEty<PaginationData<AnchorLiveRecord>>> getAnchorLiveRecords(long shopAnchorId, long vipId, int pageSize, int pageNum) {
        // The parameters come in the order pageSize, then pageNum, the reverse of getSignUpActList
        // and assignAct. Positional callers must respect that order, even though both values end
        // up under named keys.
        JsonObject params = new JsonObject();
        params.addProperty("shopAnchorId",shopAnchorId);
        params.addProperty("vipId",vipId);
        params.addProperty("pageNum",pageNum);
        params.addProperty("pageSize",pageSize);
        return mPlayApi.getAnchorLiveRecords(params);
    }

    public Observable<ObjectEty<Integer>> getSystemCommission(String type) {
        return mPlayApi.getSystemCommission(type);
    }

    public Observable<ObjectEty<MaxRateBean>> findOrganizerRate() {
        return mPlayApi.findOrganizerRate();
    }

    public Observable<ObjectEty<Long>> getMaxCommissionRate() {
        return mPlayApi.getMaxCommissionRate();
    }

    public Observable<ObjectEty<Boolean>> updateCommissionRate(int commissionRate, String vipId) {
        // commissionRate is sent as creatorCommissionRate; editManager further down uses the same
        // key for managers. The vip id stays a string.
        JsonObject params = new JsonObject();
        params.addProperty("creatorCommissionRate",commissionRate);
        params.addProperty("vipId",vipId);
        return mPlayApi.updateCommissionRate(params);
    }

    public Observable<ObjectEty<RealNameBean>> updateVipRealByShop(Object request) {
        return mPlayApi.updateVipRealByShop(request);
    }

    public Observable<ObjectEty<LiveActivateDetail>> getLifeCircleActivateDetail(String activityId) {
        return mShopApi.getLifeCircleActivateDetail(activityId);
    }

    public Observable<ObjectEty<CommonPage<LiveActivateDetailProduct>>> getLifeCircleActivateDetailList(Object request) {
        return mShopApi.getLifeCircleActivateDetailList(request);
    }

    public Observable<ObjectEty<ActSettingsInfoBean>> getActSettingsInfo() {
        return mShopApi.getActSettingsInfo();
    }

    public Observable<ObjectEty<ActOrderPinCountBean>> getActOrderPinCount(String activityId) {
        return mShopApi.getActOrderPinCount(activityId);
    }

    public Observable<ObjectEty<CommonPage<ActOrderPinListBean>>> getActOrderPinList(Object object) {
        return mShopApi.getActOrderPinList(object);
    }

    public Observable<ObjectEty<PinActShareBean>> pinActShare(String actId) {
        return mShopApi.pinActShare(actId);
    }

    public Observable<ListEty<DailySpecialTime>> getDailySpecialRecommendSetTime() {
        return mShopApi.getDailySpecialRecommendSetTime();
    }

    public Observable<ObjectEty<DailySpecialHelp>> getActivityInfo(int activityType) {
        return mShopApi.getActivityInfo(activityType);
    }

    public Observable<BaseResponseEntity> setDailySpecialRecommend(Object request) {
        return mShopApi.setDailySpecialRecommend(request);
    }

    public Observable<ObjectEty<DailySpecialTimeList>> getDailySpecialCustomSetTime() {
        return mShopApi.getDailySpecialCustomSetTime();
    }

    public Observable<ObjectEty<WrapSkuIdBean>> setDailySpecialCustom(Object request) {
        return mShopApi.setDailySpecialCustom(request);
    }

    public Observable<BaseResponseEntity> setFlashSaleActivate(Object request) {
        return mShopApi.setFlashSaleActivate(request);
    }

    public Observable<ObjectEty<Object>> liveBroadcastMomentChangeStatus(Object object) {
        return mPlayApi.liveBroadcastMomentChangeStatus(object);
    }

    public Observable<ObjectEty<String>> setLifeCircleActivateTermination(String id) {
        return mShopApi.setLifeCircleActivateTermination(id);
    }

    public Observable<ObjectEty<PayOrderSummary>> orderOfflineSummary() {
        return mShopApi.orderOfflineSummary();
    }

    public Observable<ObjectEty<SettleResultBean>> orderOfflineSettle(Object request) {
        return mShopApi.orderOfflineSettle(request);
    }

    public Observable<ObjectEty<PayOrderDetailBean>> getOrderOfflineDetail(String orderId) {
        return mShopApi.getOrderOfflineDetail(orderId);
    }

    public Observable<BaseResponseEntity> solveMark(SolveDto solveDto) {
        return mShopApi.solveMark(solveDto);
    }

    public Observable<ObjectEty<OrderListBean>> getOrderSettledList(Object request) {
        return mShopApi.getOrderSettledList(request);
    }

    public Observable<ObjectEty<WriteOffDetailBean>> lifeCircleOrderWriteOffDetail(String verifyCode) {
        // Always goes to the play interface and never looks at the code's prefix.
        // orderWriteOffDetail near the end routes by prefix instead.
        return mPlayApi.orderWriteOffDetail(verifyCode);
    }

    public Observable<ObjectEty> lifeCircleOrderWriteOff(String orderId, String verifyCode) {
        // Builds the same orderId/writeOffCode body as orderWriteOff, but sends it to the play
        // interface every time. The verifyCode parameter travels under the key writeOffCode.
        JsonObject params = new JsonObject();
        params.addProperty("orderId", orderId);
        params.addProperty("writeOffCode", verifyCode);
        return mPlayApi.orderWriteOff(params);
    }

    public Observable<ObjectEty<PackEty>> getShopPack(String shopId) {
        return mShopApi.getShopPack(shopId);
    }

    public Observable<BaseResponseEntity> saveShopPack(Object request) {
        return mShopApi.saveShopPack(request);
    }

    public Observable<ObjectEty<DetailEty>> getShopSkuEditDetail(String id) {
        return mShopApi.getShopSkuEditDetail(id);
    }

    public Observable<ObjectEty<SkuData>> getShopSkuEditConventionDetail(String id) {
        return mShopApi.getShopSkuEditConventionDetail(id);
    }

    public Observable<BaseResponseEntity> editShopSkuEditConventionDetail(Object request) {
        return mShopApi.editShopSkuEditConventionDetail(request);
    }

    public Observable<ObjectEty<String>> updateManagerNotice(int type) {
        return mShopApi.updateManagerNotice(type);
    }

    public Observable<ObjectEty<LiveProductTemplate>> getLiveProductTemplate(String industryCategoryId) {
        return mShopApi.getLiveProductTemplate(industryCategoryId);
    }

    public Observable<ListEty<BusinessRangeBean>> queryJoinShopList(Object request) {
        return mShopApi.queryJoinShopList(request);
    }

    public Observable<ListEty<MartShopBean>> queryMartJoinShopList(Object request) {
        return mShopApi.queryMartJoinShopList(request);
    }

    public Observable<ListEty<MartShopBean>> queryBlankMartList(Object request) {
        return mShopApi.queryBlankMartList(request);
    }

    public Observable<ObjectEty<CommonPage<ProductClassifyData>>> getProductClassifyData(Object request) {
        return mShopApi.getProductClassifyData(request);
    }

    public Observable<ObjectEty<CommonPage<ProductClassifyData>>> getPageShopSku(Object request) {
        return mShopApi.getPageShopSku(request);
    }

    public Observable<ObjectEty<CommonPage<DeliveryManage>>> getDeliveryFeeList(Object body){
        return mShopApi.getDeliveryFeeList(body);
    }

    public Observable<ObjectEty<LifeCircleEty<ThemeBean>>> getThemeList(Object object) {
        return mPlayApi.getThemeList(object);
    }

    public Observable<ObjectEty<LifeCircleEty<ServicePlayerListBean>>> getPlayerDataList(Object object) {
        return mPlayApi.getPlayerDataList(object);
    }

    public Observable<ObjectEty<HomeData>> getHomeLive() {
        return mPlayApi.getHomeLive();
    }

    public Observable<ObjectEty<BannerVideoBean>> getHomeBanner(String cityId) {
        return mPlayApi.getHomeBanner(cityId);
    }

    public Observable<ObjectEty<PushVoiceBean>> getPushSettingList() {
        return mShopApi.getPushSettingList();
    }

    public Observable<ObjectEty<CouponSettingsInfo>> getCouponSettings(int type) {
        return mShopApi.getCouponSettings(type);
    }

    public Observable<BaseResponseEntity> updateShopSetting(Object request) {
        return mShopApi.updateShopSetting(request);
    }

    public Observable<ObjectEty<BaseResponseEntity>> putOnShelves(Object body) {
        // Reaches ShopApi.putOnShelvesNew, and the result type nests a BaseResponseEntity inside
        // ObjectEty.
        return mShopApi.putOnShelvesNew(body);
    }

    public Observable<ObjectEty<List<AnchorServiceSwitch>>> queryByShopAnchorId(String id){
        return mPlayApi.queryByShopAnchorId(id);
    }

    public Observable<BaseResponseEntity> setSwitchValue(int serviceType,String shopAnchorId,int switchValue){
        // Builds a three-key body: shopAnchorId is a string, while serviceType and switchValue go
        // as numbers.
        JsonObject params = new JsonObject();
        params.addProperty("serviceType",serviceType);
        params.addProperty("shopAnchorId",shopAnchorId);
        params.addProperty("switchValue",switchValue);
        return mPlayApi.setSwitchValue(params);
    }

    public Observable<ObjectEty<LifeCircleEty<ServiceCommissionDetailBean>>> getPlayerCommissionDetailPage(Object request) {
        return mPlayApi.getPlayerCommissionDetailPage(request);
    }

    public Observable<ObjectEty<UnitData>> getUnitList() {
        return mShopApi.getUnitList();
    }

    public Observable<ObjectEty<Object>> settingCommission(Object request) {
        return mPlayApi.settingCommission(request);
    }

    public Observable<ObjectEty<MerchantCodeBean>> getMerchantqrCodeInfo(){
        return mShopApi.getMerchantqrCodeInfo();
    }

    public Observable<ObjectEty<String>> openMerchantShopSetting(){
        return mShopApi.openMerchantShopSetting();
    }
    public Observable<BaseResponseEntity> closeMerchantShopSetting(){
        return mShopApi.closeMerchantShopSetting();
    }

    public Observable<ObjectEty<MerchantUnionBean>> getMerchantShopSetting(){
        return mShopApi.getMerchantShopSetting();
    }


    public Observable<ListEty<JoinIdBean>> getJoinIdType(){
        // Requests the dictionary entries for the literal shop_join_type. this.mShopApi refers to
        // the same field the other methods use without this.
        return this.mShopApi.getJoinIdTypeData("shop_join_type");
    }

    public Observable<ObjectEty<JoinInfoImageBean2>> getJoinAgreement(){
        return mShopApi.getJoinAgreement();
    }


    public Observable<ObjectEty<CommonPageResponse<DetailProduct>>> getJoinProductAudit(Object request){
        return mShopApi.getJoinProductAudit(request);
    }


    public Observable<ObjectEty<CommonPage<ProductClassifyData>>> getJoinProductClassifyData(Object request){
        return mShopApi.getJoinProductClassifyData(request);
    }


    public Observable<BaseResponseEntity> saveApplyJoin(ApplyJoinDto applyJoinDto){
        return mShopApi.saveApplyJoin(applyJoinDto);
    }
    public Observable<BaseResponseEntity> saveApplyJoinSecondary(ApplyJoinSecondaryDto applyJoinDto){
        return mShopApi.saveApplyJoinSecondary(applyJoinDto);
    }


    public Observable<ListEty<BankEnumBean>> getBankEnum(){
        return mShopApi.getBankEnum();
    }


    public Observable<BaseResponseEntity> verifyProductName(Object params) {
        return mShopApi.verifyProductName(params);
    }

    public Observable<ObjectEty<CommonPageResponse<DetailProduct>>> settledMerchantSku(Object request) {
        return mShopApi.settledMerchantSku(request);
    }

    public Observable<ObjectEty<String>> buyShopInsurance(String id) {
        return mShopApi.buyShopInsurance(id);
    }

    public Observable<ObjectEty<String>> queryInsurancePay(String id) {
        return mShopApi.queryInsurancePay(id);
    }

    public Observable<ListEty<MessageBean>> getMessageList() {
        // Sends the constant 2 as the only argument, the same value getUnreadMsgCount sends as its
        // type.
        return mShopApi.getMessageList(2);
    }


    public Observable<ListEty<BusinessTypeBean>> queryIndustryList(){
        return mShopApi.queryIndustryList();
    }

    public Observable<ListEty<BusinessPauseReason>> getApplyReasonList() {
        return mShopApi.getApplyReasonList();
    }

    public Observable<ObjectEty<BusinessPauseApply>> getShopStatusRecordInfo(){
        return mShopApi.getShopStatusRecordInfo();
    }

    public Observable<ObjectEty<String>> updateShopStatusRecord(String pauseRecordId) {
        return mShopApi.updateShopStatusRecord(pauseRecordId);
    }

    public Observable<ObjectEty<String>> saveShopStatusRecord(BusinessPauseApply obj){
        // Copies exactly five getters of obj into the body, so any other field set on the
        // BusinessPauseApply is not sent. obj must be non-null; a null value from a getter is
        // added as JsonNull.
        JsonObject params = new JsonObject();
        params.addProperty("shopId",obj.getShopId());
        params.addProperty("applyReason",obj.getApplyReason());
        params.addProperty("openStartTime",obj.getOpenStartTime());
        params.addProperty("openStopTime",obj.getOpenStopTime());
        params.addProperty("totalDays",obj.getTotalDays());
        return mShopApi.saveShopStatusRecord(params);
    }

    public Observable<ObjectEty<String>> addManager(String shopId, String userName, String phone, String captchaStr){
        // userName is sent as realName, phone as mobile and captchaStr as smsCode. sendSmsCode
        // further up is the ShopApi call that takes a phone number.
        JsonObject params = new JsonObject();
        params.addProperty("shopId",shopId);
        params.addProperty("realName",userName);
        params.addProperty("mobile",phone);
        params.addProperty("smsCode",captchaStr);
        return mShopApi.addManager(params);
    }

    public Observable<ObjectEty<String>> editManager(String id,String username,int voicePushFlag,int creatorCommissionRate){
        // id and the new name go as strings and the two flags as numbers. The name uses the
        // realName key, matching addManager.
        JsonObject params = new JsonObject();
        params.addProperty("id",id);
        params.addProperty("realName",username);
        params.addProperty("voicePushFlag",voicePushFlag);
        params.addProperty("creatorCommissionRate",creatorCommissionRate);
        return mShopApi.editShopManager(params);
    }

    public Observable<ObjectEty<String>> deleteShopManager(String id){
        return mShopApi.deleteShopManager(id);
    }


    public Observable<ObjectEty<CommonPage<Manager>>> getManagerList(String shopId, int pageNum){
        JsonObject params = new JsonObject();
        params.addProperty("shopId",shopId);
        params.addProperty("pageNum",pageNum);
        // Page size is fixed at 10, so pageNum counts blocks of ten; pageNum 3 asks for the third
        // block. shopCouponWithdrawalRecord near the end fixes the same size.
        params.addProperty("pageSize",10);
        return mShopApi.getManagerList(params);
    }

    public Observable<ObjectEty<String>> getManagerInfo(String id) {
        return mShopApi.getManagerInfo(id);
    }

    public Observable<ObjectEty<BannerByType>> getBannerByType(int type) {
        return mShopApi.getBannerByType(type);
    }

    public Observable<ObjectEty<PaginationData<WinInfoBean>>> getFreeWinList(Object body) {
        return mShopApi.getFreeWinList(body);
    }

    public Observable<ObjectEty<ShopSetInfo>> getShopSetInfo() {
        return mShopApi.getShopSetInfo();
    }


    public Observable<ObjectEty<PayCodeStatusBean>> shopReceiptCodeRule() {
        return mShopApi.shopReceiptCodeRule();
    }

    public Observable<ObjectEty<String>> updateCodeStatus() {
        return mShopApi.updateCodeStatus();
    }

    public Observable<ObjectEty<PayCodeStatusBean>> getPayCodeStatus(String shopId) {
        return mShopApi.getPayCodeStatus(shopId);
    }

    public Observable<ObjectEty<ReceiptCodeBean>> regenerateCode() {
        return mShopApi.regenerateCode();
    }

    public Observable<ObjectEty<ReceiptCodeBean>> getReceiptCode() {
        return mShopApi.getReceiptCode();
    }

    public Observable<ObjectEty<OfflineOrderNum>> getReceivableOrderNumber(String shopId) {
        return mShopApi.getReceivableOrderNumber(shopId);
    }

    public Observable<ObjectEty> updateshopReceiptCodeStatus(Object params) {
        return mShopApi.updateshopReceiptCodeStatus(params);
    }

    public Observable<ObjectEty<ServiceShopBusinessBean>> getShopBusinessData() {
       return mPlayApi.getShopBusinessData();
    }

    public Observable<ObjectEty<ShareData>> getShopHomeShare(String params){
        return mShopApi.getShopHomeShare(params);
    }

    public Observable<ObjectEty<ServiceShareBean>> shopWXShare() {
        return mPlayApi.shopWXShare();
    }

    public Observable<ObjectEty<InvitedCouponStatistic>> getInvitedCouponStatistic() {
        return mShopApi.getInvitedCouponStatistic();
    }

    public Observable<ObjectEty<String>> redirectUpdate(String skuId) {
        return mShopApi.redirectUpdate(skuId);
    }

    public Observable<ListEty<SettleBean>> getSettleList(Object body) {
        // Goes to the pay base URL. getIsSettleList just below parses the same SettleBean list
        // from the shop interface, using an int type instead of a body.
        return mPayApi.settledList(body);
    }

    public Observable<ObjectEty<FacilitateShopInfo>> getFacilitateShopInfo(String id) {
        return mShopApi.getFacilitateShopInfo(id);
    }

    public Observable<BaseResponseEntity> getSmsMessage() {
        return mShopApi.getSmsMessage();
    }

    public Observable<ObjectEty<VerifyBankEty>> getSmsVerify() {
        return mShopApi.getSmsVerify();
    }

    public Observable<ObjectEty<Integer>> isScopeOfCouponPlan() {
        return mShopApi.isScopeOfCouponPlan();
    }

    public Observable<ListEty<SettleBean>> getIsSettleList(int type) {
        return mShopApi.getIsSettleList(type);
    }

    public Observable<ObjectEty<VerifyRewardAddress>> getShopMaterial() {
        // Reads the shop id from the AppSession singleton at call time instead of taking it as an
        // argument. The request therefore uses whatever shop id the session holds when this method
        // runs.
        return mShopApi.getShopMaterial(AppSession.getInstance().getShopId());
    }
    public Observable<ObjectEty<VerifyRewardAddress>> saveShopMaterial(Object params) {
        return mShopApi.saveShopMaterial(params);
    }

    public Observable<ObjectEty<NewUserStatistic>> getNewUserStatistic(){
        return mShopApi.getNewUserStatistic();
    }
    public Observable<ObjectEty<PaginationData<CouponListBean>>> getNewUserCouponList(ShopIdListDto dto){
        return mShopApi.getNewUserCouponList(dto);
    }
    public Observable<ListEty<AddServiceBean>> getAddServiceList() {
       return mPlayApi.getAddServiceList();
    }
    public Observable<BaseResponseEntity> saveAddServiceList(String rewardType) {
        return mPlayApi.saveAddServiceList(rewardType);
    }


    public Observable<ObjectEty<FinanceSettleBean>> getWaitSettle() {
        // Sends a new Object with no fields as the body. getSettle above takes its body from the
        // caller and parses the same FinanceSettleBean type.
        Object o = new Object();
        return mShopApi.waitSettle(o);
    }

    public Observable<ObjectEty<FinanceDataBean>> countShopFinishOrderByDate(String startDate,String endDate){
        return mShopApi.countShopFinishOrderByDate(startDate,endDate);
    }


    public Observable<ObjectEty<ActivateMenuAction>> getSpecialShopByShopId(int type){
        return mShopApi.getSpecialShopByShopId(type);
    }

    public Observable<BaseResponseEntity>getVc(Object body){
        return mShopApi.getVc(body);
    }
    /**
     * 审计处理接口
     * */
    public Observable<BaseResponseEntity>RequestAuditPlatform(Object body){
        return mShopApi.RequestAuditPlatform(body);
    }

    public Observable<ObjectEty<String>> actsPinAdd(Object object) {
        return mShopApi.actsPinAdd(object);
    }

    public Observable<LifeCircleEty<CookListBean>> addCookCart(Object object) {
        // Returns LifeCircleEty directly, not wrapped in ObjectEty as getCookSquare's result is,
        // so subscribers read the payload without an outer wrapper.
        return mPlayApi.addCookCart(object);
    }

    public Observable<ObjectEty<String>> addDeliveryRange(String shopId, int range) {
        // The range is sent as the number afterDeliveryRange, next to the shop id.
        // getDeliveryRange further up reads a DeliveryRange by id.
        JsonObject params = new JsonObject();
        params.addProperty("shopId", shopId);
        params.addProperty("afterDeliveryRange", range);
        return mShopApi.addDeliveryRange(params);
    }

    public Observable<BaseResponseEntity> applyOpenLifeCircle() {
        return mPlayApi.applyOpenLifeCircle();
    }

    public Observable<ObjectEty<ServiceBean>> applyProvider() {
        return mPlayApi.applyProvider();
    }

    public Observable<ObjectEty<Boolean>> auditPastMaster(AuditPastMasterDto params) {
        return mShopApi.auditPastMaster(params);
    }

    public Observable<ObjectEty<String>> auditWithdraw(int checkStatus, String reason, String id) {
        return mShopApi.auditWithdraw(checkStatus, reason, id);
    }

    public Observable<BaseResponseEntity> batchUpdateMsg(int type, int messageType) {
        // Inserts the constant 2 between the caller's two ints, so ShopApi receives type, 2,
        // messageType in that order.
        return mShopApi.batchUpdateMsg(type, 2, messageType);
    }

    public Observable<BaseResponseEntity> bindDevice(Object request) {
        return mShopApi.bindDevice(request);
    }

    public Observable<ObjectEty<String>> canSkuJoinLifeCircle(String shopSkuId) {
        return mShopApi.canSkuJoinLifeCircle(shopSkuId);
    }

    public Observable<ObjectEty<String>> cancelInviteCook(String actId, String vipId) {
        return mPlayApi.cancelInviteCook(actId, vipId);
    }

    public Observable<BaseResponseEntity> cancelUnbindPlayer(String vipId) {
        return mPlayApi.cancelUnbindPlayer(vipId);
    }

    // 根据接口地址切换对应环境的 H5 地址
    public void changeBaseUrl(String baseUrl) {
        // The checks run in order and stop at the first match, so a value containing both pres and
        // apis takes the first branch. When none of the three substrings is present, both H5 URLs
        // keep their previous values. A null baseUrl throws NullPointerException here.
        if (baseUrl.contains("pres")) {
            VarConfig.setH5BaseUrl("https://vippre.mall.example/pre/vip/#");
            VarConfig.setH5ShopBaseUrl("http://203.0.113.2:33080/shoppre-h5");
        } else if (baseUrl.contains("uats")) {
            VarConfig.setH5BaseUrl("https://vipuat.mall.example/uat/vip/#");
            VarConfig.setH5ShopBaseUrl("http://203.0.113.2:33081/shopuat-h5");
        } else if (baseUrl.contains("apis")) {
            VarConfig.setH5BaseUrl("https://h5.mall.example/prod/#");
            VarConfig.setH5ShopBaseUrl("https://h5.mall.example/shop");
        }
        // Runs on every path, matched or not, so the stored HTTP base URL always becomes the
        // argument. The interface instances held by this service were built from the base URL
        // values read in the constructor.
        VarConfig.setHttpBaseUrl(baseUrl);
    }

    public Observable<BaseResponseEntity> createCoupon(CreateCouponDto createCouponDto) {
        // Reaches ShopApi.createCouponActivity with the typed dto. updateCouponActivity near the
        // end takes the same CreateCouponDto type for its own endpoint.
        return mShopApi.createCouponActivity(createCouponDto);
    }

    public Observable<BaseResponseEntity> editAuditSku(Object object) {
        return mShopApi.editAuditSku(object);
    }

    public Observable<ObjectEty<String>> getActRuleDesc() {
        return mShopApi.getActRuleDesc();
    }

    public Observable<ObjectEty<StoreAuditHead>> getAuditHeadLogo() {
        return mShopApi.getAuditHeadLogo();
    }

    public Observable<ObjectEty<PaginationData<AuditWithdrawBean>>> getAuditWithdrawList(Object params) {
        return mShopApi.getAuditWithdrawList(params);
    }

    public Observable<ListEty<ChannelBean>> getChannelList() {
        return mShopApi.getChannelList();
    }

    public Observable<ObjectEty<ComboQrCodeBean>> getComboDetailQrCode(String id) {
        return mPlayApi.getComboDetailQrCode(id);
    }

    public Observable<ListEty<CookListBean>> getCookCart() {
        return mPlayApi.getCookCart();
    }

    public Observable<ObjectEty<LifeCircleEty<CookListBean>>> getCookSquare(Object object) {
        return mPlayApi.getCookSquare(object);
    }

    public Observable<ObjectEty<DeliveryManEty>> getDeliveryList(Object object) {
        return mShopApi.getDeliveryList(object);
    }

    public Observable<ObjectEty<CommonPage<DeliveryOrderDetail>>> getDeliveryOrderList(Object object) {
        return mShopApi.getDeliveryOrderList(object);
    }

    public Observable<ObjectEty<DeliveryOrderListStatisticsBean>> getDeliveryOrderListStatistics(Object object) {
        return mShopApi.getDeliveryOrderListStatistics(object);
    }

    public Observable<ObjectEty<DeliverySettingsInfo>> getDeliverySettingsInfo() {
        return mShopApi.getDeliverySettingsInfo();
    }

    public Observable<ObjectEty<DeliveryStatisticsInfo>> getDeliveryStatistics() {
        return mShopApi.getDeliveryStatistics();
    }

    public Observable<ObjectEty<CommonPage<DeliveryWithdrawBean>>> getDeliveryWithdrawPlatform(Object object) {
        return mShopApi.getDeliveryWithdrawPlatform(object);
    }

    public Observable<ObjectEty<DeliveryWithdrawInfo>> getDeliveryWithdrawStatistics(int type) {
        // Type 1 selects the total-withdraw endpoint, and every other value falls through to
        // getDeliveryWithdrawStatistics. Both parse DeliveryWithdrawInfo.
        if (type == 1) {
            return mShopApi.getDeliveryTotalWithdraw();
        }
        return mShopApi.getDeliveryWithdrawStatistics();
    }

    public Observable<ObjectEty<DetailProduct>> getDetail2(String id) {
        return mShopApi.getDetail2(id);
    }

    public Observable<ObjectEty<ThemeQrCodeBean>> getDetailQrCode(String id) {
        return mPlayApi.getDetailQrCode(id);
    }

    public Observable<ObjectEty<FacilitateShopBankInfo>> getFacilitateShopBankInfo(String shopId) {
        return mShopApi.getFacilitateShopBankInfo(shopId);
    }

    public Observable<ObjectEty<PaginationData<FreeBean>>> getFreeList(Object params) {
        return mShopApi.getFreeList(params);
    }

    public Observable<ObjectEty<PaginationData<GroupLeaderBean>>> getGroupList(ShopIdListDto params) {
        return mShopApi.getGroupList(params);
    }

    public Observable<ObjectEty<PaginationData<GroupOrderBean>>> getGroupOrder(Object params, int type) {
        // Type 0 calls getGroupOrder. Any other value, for example 1, calls getPinGroupOrder, the
        // same ShopApi method that the getPinGroupOrder wrapper below reaches directly.
        if (type == 0) {
            return mShopApi.getGroupOrder(params);
        }
        return mShopApi.getPinGroupOrder(params);
    }

    public Observable<ObjectEty<GroupStatisticInfo>> getGroupStatistic() {
        return mShopApi.getGroupInfo();
    }

    public Observable<ListEty<ClassifyItem>> getIndustryCategoryList() {
        return mShopApi.getIndustryCategoryList();
    }

    /**
     * The only way to reach the private KHttpApi instance, which shares the main base URL with
     * ShopApi.
     */
    public KHttpApi getKHttpApi() {
        return mKApi;
    }

    public Observable<ObjectEty<LiveActivateDetail>> getLifeCircleActivateStatistics(String activityId) {
        return mShopApi.getLifeCircleActivateStatistics(activityId);
    }

    public Observable<ObjectEty<CommonPage<LiveActivateProduct>>> getLifeCircleList(Object object) {
        return mShopApi.getLifeCircleList(object);
    }

    public Observable<ObjectEty<OrderDetailBean>> getLifeCircleOrderDetail(String id) {
        return mPlayApi.getLifeCircleOrderDetail(id);
    }

    public Observable<ObjectEty<PackageDetailBean>> getLifeCirclePackageDetail(String id) {
        return mPlayApi.getPackageDetail(id);
    }

    public Observable<ObjectEty<LifeCircleEty<LifeCirclePackageBean>>> getLifeCirclePackageList(Object object) {
        return mPlayApi.getPackageList(object);
    }

    public Observable<ObjectEty<CommonPage<LiveProduct>>> getLiveCircleProductList(Object object) {
        return mShopApi.getLiveCircleProductList(object);
    }

    public Observable<ObjectEty<CommonPage<DeliveryInvitor>>> getMartChangeInvitorList(int pageNum, int pageSize) {
        // Sends only paging values as numbers. The reply pages parse as DeliveryInvitor, the
        // invitees that setMartChangeInvite above acts on by id.
        JsonObject params = new JsonObject();
        params.addProperty("pageNum", pageNum);
        params.addProperty("pageSize", pageSize);
        return mShopApi.getMartChangeInvitorList(params);
    }

    public Observable<ObjectEty<CommissionBean>> getMaxCommission() {
        // Passes the constant 3 to the play interface's getCommissionSetting. getMaxCommissionRate
        // further up uses a different play method and returns a Long.
        return mPlayApi.getCommissionSetting(3);
    }

    public Observable<ObjectEty<OfflineOrderDetail>> getOfflineOrderDetail(String orderId) {
        return mShopApi.getOfflineOrderDetail(orderId);
    }

    public Observable<ObjectEty<OpenStatusBean>> getOpenLifeCircleStatus() {
        return mPlayApi.getOpenLifeCircleStatus();
    }

    public Observable<ListEty<OptionalCouponBean>> getOptionalCouponList(int couponType) {
        return mShopApi.getOptionalCouponList(couponType);
    }

    public Observable<ObjectEty<OrderDeliveryFeeBean>> getOrderDeliveryFee() {
        return mShopApi.getOrderDeliveryFee();
    }

    public Observable<ObjectEty<PaginationData<PastMasterInfo>>> getPastMasterList(FacilitatePastMasterDto params) {
        return mShopApi.getPastMasterList(params);
    }

    public Observable<ObjectEty<PaginationData<GroupOrderBean>>> getPinGroupOrder(Object params) {
        return mShopApi.getPinGroupOrder(params);
    }

    public Observable<ObjectEty<CommonPage<PinOrderData>>> getPinMainOrderList(int pageNum, int pageSize, String shopId,
            String tabStatus) {
        // Sends four keys: the paging numbers and the shop id and tab status as strings.
        // getPinOrderPageList below adds a keyword and a time range to these same keys.
        JsonObject params = new JsonObject();
        params.addProperty("pageNum", pageNum);
        params.addProperty("pageSize", pageSize);
        params.addProperty("shopId", shopId);
        params.addProperty("tabStatus", tabStatus);
        return mShopApi.getPinMainOrderList(params);
    }

    public Observable<ObjectEty<PinOrderData>> getPinOrderPackInfo(String pinMainId) {
        return mShopApi.getPinOrderPackInfo(pinMainId);
    }

    public Observable<ObjectEty<CommonPage<PinOrderData>>> getPinOrderPageList(String keyword, String startTime, String endTime,
            int pageNum, int pageSize, String shopId, String tabStatus) {
        // Takes seven values in the order keyword, start, end, page, size, shop, tab, and adds
        // them to the body in that same order. Nulls among the strings become JsonNull.
        JsonObject params = new JsonObject();
        params.addProperty("keyword", keyword);
        params.addProperty("startTime", startTime);
        params.addProperty("endTime", endTime);
        params.addProperty("pageNum", pageNum);
        params.addProperty("pageSize", pageSize);
        params.addProperty("shopId", shopId);
        params.addProperty("tabStatus", tabStatus);
        return mShopApi.getPinOrderPageList(params);
    }

    public Observable<ListEty<PinTypeBean>> getPinType(String type, String parentId) {
        return mPlayApi.getPinType(type, parentId);
    }

    public Observable<ObjectEty<String>> getPlayerCommissionAmount(Object object) {
        return mPlayApi.getPlayerCommissionAmount(object);
    }

    public Observable<ObjectEty<CommonPage<JalraTraBean>>> getPortfolioList(Object object) {
        return mPlayApi.getPortfolioList(object);
    }

    public Observable<ObjectEty<SettingsBean>> getPrintConfig() {
        // Reaches ShopApi.getShopSettings and parses SettingsBean, so the wrapper name describes
        // the use rather than the target method.
        return mShopApi.getShopSettings();
    }

    public Observable<ObjectEty<ProductEty>> getProductAvailableList(Object request) {
        return mShopApi.getProductAvailableList(request);
    }

    public Observable<ListEty<SpecDetailEty>> getProductAvailableSpec(String productId) {
        return mShopApi.getProductAvailableSpec(productId);
    }

    public Observable<BaseResponseEntity> getProvinces() {
        return mShopApi.getProvinces();
    }

    public Observable<ObjectEty<LiveProductSku2>> getPublishProductInfo(String skuId) {
        return mShopApi.getPublishProductInfo(skuId);
    }

    public Observable<ObjectEty<PaginationData<RedirectGoodsBean>>> getRedirectGoodsList(Object params) {
        return mShopApi.getRedirectGoodsList(params);
    }

    public Observable<ObjectEty<OrderListBean>> getSettlePageData(Object object) {
        return mPlayApi.getSettlePageData(object);
    }

    public Observable<ObjectEty<SettleTotalData>> getSettlePageTotalData() {
        return mPlayApi.getSettlePageTotalData();
    }

    public Observable<ObjectEty<FinanceSettleBean>> getSettleTotal(int status) {
        // getSettleTotal, getSettledCount, getSettledDetailTotal and getSettledPage all go to the
        // pay base URL. They differ only in which pay method they reach and in their result type.
        return mPayApi.settleTotal(status);
    }

    public Observable<ObjectEty<OrderListCountBean>> getSettledCount(Object object) {
        return mPayApi.settledCount(object);
    }

    public Observable<ObjectEty<FinanceSettleBean>> getSettledDetailTotal(Object object) {
        return mPayApi.settledDetailTotal(object);
    }

    public Observable<ObjectEty<OrderListBean>> getSettledPage(Object object) {
        return mPayApi.settledPage(object);
    }

    public Observable<ObjectEty<DownloadTemplateBean>> getShopCodePdf() {
        return mPlayApi.getShopCodePdf();
    }

    public Observable<ObjectEty<VerifyReward>> getShopMaterialConditionVO() {
        return mShopApi.getShopMaterialConditionVO();
    }

    public Observable<ObjectEty<DownloadTemplateBean>> getShopSignPdf() {
        return mShopApi.getShopSignPdf();
    }

    public Observable<ObjectEty<ShopSkuBean>> getShopSku(String shopSkuId) {
        return mShopApi.getShopSku(shopSkuId);
    }

    public Observable<ObjectEty<ServicePlayerListBean>> getSignPlayerData(String vipId) {
        return mPlayApi.getSignPlayerData(vipId);
    }

    public Observable<ObjectEty<CommonPage<AnchorInfoBean>>> getSignPlayerList(int pageNum, int pageSize) {
        // Sends only the paging numbers to the play interface. getSignPlayerData above looks up a
        // single player by vip id instead.
        JsonObject params = new JsonObject();
        params.addProperty("pageNum", pageNum);
        params.addProperty("pageSize", pageSize);
        return mPlayApi.getSignPlayerList(params);
    }

    public Observable<ObjectEty<ThemeCount>> getThemeCount() {
        return mPlayApi.getThemeCount();
    }

    public Observable<ObjectEty<VendorManageInfo>> getVendorsInfo() {
        return mShopApi.getVendorInfo();
    }

    public Observable<ObjectEty<UserAccount>> getVipGroupLeaderInfo() {
        return mShopApi.getVipGroupLeaderInfo();
    }

    public Observable<ObjectEty<PaginationData<WithdrawRecordBean>>> getWithdrawRecord(Object params) {
        return mShopApi.getWithdrawRecord(params);
    }

    public Observable<ObjectEty<CookListBean>> inviteCook(Object object) {
        return mPlayApi.inviteCook(object);
    }

    public Observable<ObjectEty<OpenLiveBean>> isOpenLiveAndRealName(Object object) {
        return mPlayApi.isOpenLiveAndRealName(object);
    }

    public Observable<ListEty<SearchAnchorBean>> liveSearchAnchor(String searchContent, int anchorFlag) {
        return mPlayApi.liveSearchAnchor(searchContent, anchorFlag);
    }

    public Observable<ObjectEty<String>> openApplyRule() {
        return mPlayApi.openApplyRule();
    }

    // 核销码以 111 或 112 开头的走 play 接口
    public Observable<ObjectEty> orderWriteOff(String orderId, String writeOffCode) {
        JsonObject params = new JsonObject();
        params.addProperty("orderId", orderId);
        params.addProperty("writeOffCode", writeOffCode);
        // Both branches send the same two-key body, so only the target interface changes. For
        // example, code 11245 starts with 112 and goes to play, while 11345 matches neither prefix
        // and goes to shop. An empty code also goes to shop, and a null code throws
        // NullPointerException at startsWith.
        if (!writeOffCode.startsWith("111") && !writeOffCode.startsWith("112")) {
            return mShopApi.orderWriteOff(params);
        }
        return mPlayApi.orderWriteOff(params);
    }

    public Observable<ObjectEty<WriteOffDetailBean>> orderWriteOffDetail(String writeOffCode) {
        // Applies the same prefix rule as orderWriteOff, so the detail lookup and the later
        // write-off for one code reach the same interface. For example, 11199 goes to play and
        // 2001 goes to shop.
        if (!writeOffCode.startsWith("111") && !writeOffCode.startsWith("112")) {
            return mShopApi.orderWriteOffDetail(writeOffCode);
        }
        return mPlayApi.orderWriteOffDetail(writeOffCode);
    }

    public Observable<ObjectEty<String>> outOfActivate(int discountType, String skuId) {
        return mShopApi.outOfActivate(discountType, skuId);
    }

    public Observable<ObjectEty<PayDataBean.PayResponseData>> payOrderInfo(String orderId) {
        return mPlayApi.payOrderInfo(orderId);
    }

    public Observable<ObjectEty> pinHelpSuccess(String pinMainId) {
        return mShopApi.pinHelpSuccess(pinMainId);
    }

    public Observable<ObjectEty> pinPickPack(List<String> orderIdList, String pinMainId) {
        // Order ids are copied in list order into orderIdList, and pinMainId is a plain string
        // key. A null list throws NullPointerException in the loop; an empty list sends [].
        JsonObject params = new JsonObject();
        JsonArray array = new JsonArray();
        for (String s : orderIdList) {
            array.add(s);
        }
        params.addProperty("pinMainId", pinMainId);
        params.add("orderIdList", array);
        return mShopApi.pinPickPack(params);
    }

    public Observable<ObjectEty<CommonPage<InviteDeliveryManRecord>>> planInviteRecord(String couponPlanId, int pageNum,
            int pageSize, long awardType, long couponPrice, long inviteDeliveryOrderNumber) {
        // The three long values go as JSON numbers and the plan id as a string. inviteChannelType
        // is again fixed at 2, as in allInviteRecord.
        JsonObject params = new JsonObject();
        params.addProperty("awardType", awardType);
        params.addProperty("couponPrice", couponPrice);
        params.addProperty("inviteDeliveryOrderNumber", inviteDeliveryOrderNumber);
        params.addProperty("couponPlanId", couponPlanId);
        params.addProperty("pageNum", pageNum);
        params.addProperty("pageSize", pageSize);
        params.addProperty("inviteChannelType", 2);
        return mShopApi.planInviteRecord(params);
    }

    public Observable<ObjectEty<String>> pushSettingUpdate(Object object) {
        return mShopApi.pushSettingUpdate(object);
    }

    public Observable<ListEty<MatchFilterBean>> queryCookLabelList() {
        return mPlayApi.queryCookLabelList();
    }

    public Observable<ObjectEty<String>> queryKeyValue(String typeCode, String dictKey) {
        return mShopApi.queryKeyValue(typeCode, dictKey);
    }

    public Observable<ListEty<MartInfo>> querySettledMerchantJoinMartList() {
        return mShopApi.querySettledMerchantJoinMartList();
    }

    public Observable<ObjectEty<CommonPage<DeliveryOrderDetail>>> queryShopDeliveryOrderPage(Object object) {
        return mShopApi.queryShopDeliveryOrderPage(object);
    }

    public Observable<ObjectEty<OrderBaseEty>> queryVerifyShopOrderPage(Object object) {
        return mShopApi.queryVerifyShopOrderPage(object);
    }

    public Observable<ObjectEty<PublishActBean>> releaseLifeCircle(int activityType, String industryCategoryId,
            String activityNumber, String limitNumber, String startTime, String endTime, String invalidDays,
            String skuId) {
        // The counts, the limit and invalidDays arrive as strings and are sent as JSON strings;
        // only activityType is numeric. saveLiveActivity below sends the same count keys as
        // numbers.
        JsonObject params = new JsonObject();
        params.addProperty("activityType", activityType);
        params.addProperty("industryCategoryId", industryCategoryId);
        params.addProperty("activityNumber", activityNumber);
        params.addProperty("limitNumber", limitNumber);
        params.addProperty("startTime", startTime);
        params.addProperty("endTime", endTime);
        params.addProperty("invalidDays", invalidDays);
        params.addProperty("skuId", skuId);
        return mShopApi.releaseLifeCircle(params);
    }

    public Observable<ObjectEty<PublishActBean>> releaseLifeCircleAgain(String activityId, String skuId,
            String industryCategoryId, String activityNumber, String limitNumber, String startTime, String endTime,
            String invalidDays) {
        // Same keys as releaseLifeCircle, except activityType is replaced by activityId. The
        // parameter order also differs, with skuId second, so positional callers must not reuse
        // releaseLifeCircle's order.
        JsonObject params = new JsonObject();
        params.addProperty("activityId", activityId);
        params.addProperty("skuId", skuId);
        params.addProperty("industryCategoryId", industryCategoryId);
        params.addProperty("activityNumber", activityNumber);
        params.addProperty("limitNumber", limitNumber);
        params.addProperty("startTime", startTime);
        params.addProperty("endTime", endTime);
        params.addProperty("invalidDays", invalidDays);
        return mShopApi.releaseLifeCircleAgain(params);
    }

    public Observable<ObjectEty> saveLiveActivity(String activityId, String industryCategoryId, int activityNumber,
            int limitNumber, String startTime, String endTime, int invalidDays) {
        // There is no skuId and no activityType here. The ints become JSON numbers, so
        // activityNumber 50 is sent as 50, not as the string 50 that releaseLifeCircle would send.
        JsonObject params = new JsonObject();
        params.addProperty("activityId", activityId);
        params.addProperty("industryCategoryId", industryCategoryId);
        params.addProperty("activityNumber", activityNumber);
        params.addProperty("limitNumber", limitNumber);
        params.addProperty("startTime", startTime);
        params.addProperty("endTime", endTime);
        params.addProperty("invalidDays", invalidDays);
        return mShopApi.saveLiveActivity(params);
    }

    public Observable<BaseResponseEntity> saveVipGroupLeader(Object object) {
        return mShopApi.saveVipGroupLeader(object);
    }

    public Observable<ListEty<DataByDictValue>> selectDataByDictValueList(String dictValue) {
        return mShopApi.selectDataByDictValueList(dictValue);
    }

    public Observable<ObjectEty<SettleTotalData>> settleShopTotalData() {
        return mPlayApi.settleShopTotalData();
    }

    public Observable<ObjectEty<ShopBankBean>> shopBankReceipt() {
        return mShopApi.shopBankReceipt();
    }

    public Observable<ObjectEty> shopCancelAct(String id) {
        return mPlayApi.shopCancelAct(id);
    }

    public Observable<ObjectEty<String>> shopCouponWithdrawal(int settleFlag, String bankId, long withdrawalAmount, int type,
            String realName) {
        // withdrawalAmount is a long and is sent as a JSON number, with no scaling or rounding
        // applied here. settleFlag and type are ints; bankId and realName are strings.
        JsonObject params = new JsonObject();
        params.addProperty("bankId", bankId);
        params.addProperty("withdrawalAmount", withdrawalAmount);
        params.addProperty("settleFlag", settleFlag);
        params.addProperty("type", type);
        params.addProperty("realName", realName);
        return mShopApi.shopCouponWithdrawal(params);
    }

    public Observable<ObjectEty<CouponWithDrawInfo>> shopCouponWithdrawalInfo() {
        return mShopApi.shopCouponWithdrawalInfo();
    }

    public Observable<ObjectEty<String>> shopCouponWithdrawalIntroduce() {
        return mShopApi.shopCouponWithdrawalIntroduce();
    }

    public Observable<ObjectEty<CommonPage<CouponWithdraw>>> shopCouponWithdrawalRecord(String shopId, int pageNum) {
        // Page size is fixed at 10, so pageNum 2 asks for the second block of ten records for the
        // given shop.
        JsonObject params = new JsonObject();
        params.addProperty("shopId", shopId);
        params.addProperty("pageNum", pageNum);
        params.addProperty("pageSize", 10);
        return mShopApi.shopCouponWithdrawalRecord(params);
    }

    public Observable<ObjectEty<OpenLiveBean>> shopIsOpenLive(Object object) {
        return mPlayApi.shopIsOpenLive(object);
    }

    public Observable<ObjectEty<OrderListBean>> shopSettlePage(Object object) {
        return mPlayApi.shopSettlePage(object);
    }

    public Observable<ObjectEty<List<LifeCircleSettlementTabCountBean>>> shopSettlePageTabCount(Object object) {
        return mPlayApi.shopSettlePageTabCount(object);
    }

    public Observable<ObjectEty<IncomeDetailTotalBean>> shopWithdrawDetailTotal(Integer withdrawStatus, String startTime,
            String endTime) {
        // Posts to the same ShopApi method as shopIncomeDetailTotal, filtering by withdrawStatus
        // instead of incomeType. The reply parses as the same IncomeDetailTotalBean.
        JsonObject params = new JsonObject();
        params.addProperty("startTime", startTime);
        params.addProperty("endTime", endTime);
        params.addProperty("withdrawStatus", withdrawStatus);
        return mShopApi.shopIncomeDetailTotal(params);
    }

    public Observable<BaseResponseEntity> signUpActCheck(int status) {
        return mPlayApi.signUpActCheck(status);
    }

    public Observable<ObjectEty> signUpActShopCheck(int shopCheck, String signUpActId) {
        // shopCheck goes as a number and signUpActId as a string. signUpActCheck just above sends
        // only an int status, with no body.
        JsonObject params = new JsonObject();
        params.addProperty("shopCheck", shopCheck);
        params.addProperty("signUpActId", signUpActId);
        return mPlayApi.signUpActShopCheck(params);
    }

    public Observable<ObjectEty<UserInfo>> switchAccount(Object object) {
        return mShopApi.switchAccount(object);
    }

    public Observable<BaseResponseEntity> terminateActivity(String couponPlanId) {
        return mShopApi.terminateActivity(couponPlanId);
    }

    public Observable<ObjectEty> terminateLiveActivity(String id) {
        return mShopApi.terminateLiveActivity(id);
    }

    public Observable<ObjectEty<String>> totalShopDeliveryFee(Object object) {
        return mShopApi.totalShopDeliveryFee(object);
    }

    public Observable<ObjectEty<String>> unifiedPlayPayment(PayDataBean payDataBean) {
        return mPlayApi.unifiedPlayPayment(payDataBean);
    }

    public Observable<BaseResponseEntity> updateCouponActivity(CreateCouponDto createCouponDto) {
        return mShopApi.updateCouponActivity(createCouponDto);
    }

    public Observable<BaseResponseEntity> updateShopShort(Object object) {
        return mShopApi.updateShopShort(object);
    }

    public Observable<BaseResponseEntity> updateShopToast(int shopToast) {
        return mShopApi.updateShopToast(shopToast);
    }

    public Observable<ObjectEty<String>> validShopSku(String shopSkuId) {
        return mShopApi.validShopSku(shopSkuId);
    }

    /**
     * Takes a typed WithdrawDto and hands it over whole, unlike shopCouponWithdrawal above, which
     * assembles its body field by field.
     */
    public Observable<ObjectEty<String>> withdrawMoney(WithdrawDto withdrawDto) {
        return mShopApi.withdrawMoney(withdrawDto);
    }

}
