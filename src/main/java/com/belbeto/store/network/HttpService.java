package com.belbeto.store.network;

import com.belbeto.store.base.entity.AliTokenEty;
import com.belbeto.store.base.entity.GlobalEty;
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
import com.belbeto.store.login.entity.UserInfo;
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
import e.o.d.h_2;
import e.o.d.m_2;
import app.util.CascadeItem;
import app.account.AppSession;
import store.overview.DeliveryOverview;
import app.widget.util.UserAccount;

import f.b.z;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import o.a0.a_2;

public class HttpService {
    private final KHttpApi mKApi;
    public final ShopApi mShopApi;
    public final PlayHttpApi mPlayApi;
    public final PayHttpApi mPayApi;

    public HttpService() {
        super();
        // Base URLs are read once, when the shared instance is built. KHttpApi and ShopApi share
        // HTTP_BASE_URL, while play and pay calls use their own base URLs. Moving a call from one
        // field to another changes which host it reaches.
        mKApi = RetrofitClient.getInstance().createWithBaseUrl(VarConfig.HTTP_BASE_URL, KHttpApi.class);
        mShopApi = RetrofitClient.getInstance().createWithBaseUrl(VarConfig.HTTP_BASE_URL, ShopApi.class);
        mPlayApi = RetrofitClient.getInstance().createWithBaseUrl(VarConfig.HTTP_BASE_URL_PLAY, PlayHttpApi.class);
        mPayApi= RetrofitClient.getInstance().createWithBaseUrl(VarConfig.HTTP_BASE_URL_PAY, PayHttpApi.class);
    }

    /**
     * The holder class is loaded only on the first call here, so the API proxies are built lazily.
     * Because class initialization runs once, every caller gets the same HttpService.
     */
    public static HttpService getInstance() {
        return HttpServiceHolder.S_INSTANCE;
    }

    public static class HttpServiceHolder {
        private static final HttpService S_INSTANCE = new HttpService();

        /**
         * The private constructor means the holder only ever exists to carry the static instance.
         */
        private HttpServiceHolder() {}
    }

    /**
     * 登录接口
     */

    public z<ObjectEty<UserInfo>> login(Object body) {
        return mShopApi.login(body);
    }

    public z<BaseResponseEntity> logout() {
        return mShopApi.logout();
    }

    public z<BaseResponseEntity> addStoreMobile(String shopMobile) {
        return mShopApi.addStoreMobile(shopMobile);
    }

    public z<ObjectEty<String>> addStoreHead(String shopHeadSculpture) {
        return mShopApi.addStoreHead(shopHeadSculpture);
    }

    public z<BaseResponseEntity> bindWechat(Object params) {
        return mShopApi.bindWechat(params);
    }

    public z<BaseResponseEntity> unbindWechat(String accountId) {
        return mShopApi.unbindWechat(accountId);
    }

    public z<ObjectEty<ConnectAccountData>> getShopAccountRelaList(String primaryToken) {
        return mShopApi.getShopAccountRelaList(primaryToken);
    }


    public z<ObjectEty<ConnectAccountData>> getBindShopAccountRelaList() {
        return mShopApi.getBindShopAccountRelaList();
    }


    public z<BaseResponseEntity> addAccount(Object params) {
        return mShopApi.addAccount(params);
    }

    public z<ObjectEty<GlobalEty>> getGlobal() {
        return mShopApi.getGlobal();
    }

    /**
     * 首页 店铺模块
     */

    public z<ObjectEty<ShopInfo>> getShopInfo() {
        return mShopApi.getShopInfo();
    }

    public z<ObjectEty<ShopInfo>> getHomeToday(String shopId) {
        return mShopApi.getHomeToday(shopId);
    }

    public z<ObjectEty<ShopInfo>> getShopNumInfo() {
        return mShopApi.getShopNumInfo();
    }

    //////////订单管理

    /**
     * 获取订单列表
     *
     * @param params 参数
     * @return Observable
     */

    public z<ObjectEty<OrderBaseEty>> getOrderList(String path, Object params) {
        return mShopApi.getOrderList(path, params);
    }

    public z<BaseResponseEntity> readSingleMsg(String detailId) {
        return mShopApi.readSingleMsg(detailId);
    }

    public z<BaseResponseEntity> deleteSingleMsg(String detailId) {
        return mShopApi.deleteSingleMsg(detailId);
    }


    public z<ObjectEty<ProductEty>> getOrderListMiss(Object params) {
        return mShopApi.getOrderListMiss(params);
    }

    public z<ObjectEty<OrderStatusNum>> getOrderListNumber(String shopId) {
        return mShopApi.getOrderListNumber(shopId);
    }


    /**
     * 拼团订单数量
     * */
    public z<ObjectEty<OrderStatusNum>> getPingouOrderNumber(String shopId) {
        return mShopApi.getPingouOrderNumber(shopId);
    }

    public z<ObjectEty<OrderStatusNum>> getVerifyOrderListNumber(String shopId) {
        return mShopApi.getVerifyOrderListNumber(shopId);
    }

    public z<ObjectEty<OrderDetailEty>> getOrderDetail(String orderId) {
        // type is fixed at 2 for every caller. getVerifyOrderDetail sends the same value to its
        // own endpoint.
        int type = 2;
        return mShopApi.getOrderDetail(orderId, type);
    }

    public z<ObjectEty<OrderAnalysisBean>> getOrderPinAnalysis(String id, String startTime, String endTime) {
        m_2 params = new m_2();
        params.A("startTime", startTime);
        params.A("endTime", endTime);
        // The id argument is sent under shopId.
        params.A("shopId", id);

        return mShopApi.getOrderPinAnalysis(params);
    }

    public z<BaseResponseEntity> printOrder(String orderId) {
        return mShopApi.printOrder(orderId);
    }

    public z<BaseResponseEntity> printOrderOffline(String orderId) {
        return mShopApi.printOrderOffline(orderId);
    }

    public z<ObjectEty<OrderDetailEty>> getVerifyOrderDetail(String orderId) {
        // This is the same fixed type as getOrderDetail. Callers cannot choose it.
        int type = 2;
        return mShopApi.getVerifyOrderDetail(orderId, type);
    }

    public z<BaseResponseEntity> pickOrder(String orderId) {
        return mShopApi.pickOrder(orderId);
    }

    public z<BaseResponseEntity> receiptOrder(String orderId) {
        return mShopApi.receiptOrder(orderId);
    }

    public z<BaseResponseEntity> agreeCancelOrder(String orderId) {
        return mShopApi.agreeCancelOrder(orderId);
    }

    public z<BaseResponseEntity> refuseCancelOrder(String orderId) {
        return mShopApi.refuseCancelOrder(orderId);
    }

    public z<BaseResponseEntity> assignDelivery(String orderId, String deliveryId, Integer taskType) {
        return mShopApi.assignDelivery(orderId, deliveryId, taskType);
    }

    public z<ListEty<DeliveryMan>> allInviteRecord(String couponPlanId) {
        m_2 params = new m_2();
        // inviteChannelType is always 2 here, the same value deliveryPlanInfo and planInviteRecord
        // send.
        params.z("inviteChannelType",2);
        params.A("couponPlanId",couponPlanId);
        return mShopApi.allInviteRecord(params);
    }


    public z<BaseResponseEntity> confirmPickUp(String orderId) {
        return mShopApi.confirmPickUp(orderId);
    }

    public z<BaseResponseEntity> finishOrder(String orderId) {
        return mShopApi.finishOrder(orderId);
    }

    public z<ObjectEty<Object>> printPinOrder(Object body) {
        return mShopApi.printPinOrder(body);
    }


    public z<ObjectEty<ProductEty>> getProductAudit(Object object) {
        return mShopApi.getProductAudit(object);
    }

    public z<ObjectEty<ProductEty>> getProductAvailable(Object object) {
        return mShopApi.getProductAvailable(object);
    }

    public z<BaseResponseEntity> productDelete(String specIds) {
        return mShopApi.productDelete(specIds);
    }

    public z<BaseResponseEntity> productoffShelfDelete(String specIds) {
        return mShopApi.productoffShelfDelete(specIds);
    }

    public z<BaseResponseEntity> onSaleTopping(String specIds) {
        return mShopApi.onSaleTopping(specIds);
    }

    public z<ObjectEty<OfflineOrderBean>> queryOfflineOrderPage(Object object) {
        return mShopApi.queryOfflineOrderPage(object);
    }

    public z<BaseResponseEntity> productRemove(Object object) {
        return mShopApi.productRemove(object);
    }

    /**
     * The path defaults to shopRestoreShelvesSku. Use the two-argument form to send the same body
     * with another path.
     */
    public z<BaseResponseEntity> productRestore(Object object) {
        return productRestore(object, "shopRestoreShelvesSku");
    }

    public z<BaseResponseEntity> productRestore(Object object, String path) {
        return mShopApi.productRestore(object,path);
    }

    public z<BaseResponseEntity> productAddSku(Object object) {
        return mShopApi.productAddSku(object);
    }

    public z<ListEty<ClassifyItem>> getCategory() {
        return mShopApi.getCategory();
    }


    public z<ListEty<ClassifyItem>> getCategory2() {
        // The argument is fixed at 1, which is the only difference from getCategory, which calls a
        // separate API method.
        return mShopApi.getCategory2(1);
    }

    public z<ObjectEty<Integer>> getUnreadMsgCount() {
        // The type is fixed at 2, so the count is always for that one type.
        int type = 2;
        return mShopApi.getUnreadMsg(type);
    }

    /**
     * getDeliveryManListMultiStore takes the same argument and returns the same type.
     */
    @Deprecated
    public z<ObjectEty<PaginationData<DeliveryManBean>>> getDeliveryManList(Object object) {
        return mShopApi.getDeliveryManList(object);
    }

    public z<ObjectEty<PaginationData<DeliveryManBean>>> getDeliveryManListMultiStore(Object object) {
        return mShopApi.getDeliveryManListMultiStore(object);
    }

    public z<ObjectEty<DeliveryRange>> getDeliveryRange(String id) {
        return mShopApi.getDeliveryRange(id);
    }

    public z<ObjectEty<ProductEty>> getProductChannel(Object request) {
        return mShopApi.getProductChannel(request);
    }

    public z<BaseResponseEntity> removeProductChannel(Object request) {
        return mShopApi.removeProductChannel(request);
    }

    public z<BaseResponseEntity> productChangedPrice(Object object) {
        return mShopApi.productChangedPrice(object);
    }


    /**
     * skuId is passed alongside id. getDetail2 takes only an id.
     */
    public z<ObjectEty<DetailEty>> getDetail(String id, String skuId) {
        return mShopApi.getDetail(id, skuId);
    }


    public z<ObjectEty<SkuData>> getSpecDetail(String specId) {
        return mShopApi.getSpecDetail(specId);
    }

    /**
     * 获取销售情况
     *
     * @param day 天数
     * @return Observable
     */

    public z<ObjectEty<ManagementEffect>> getActivitySpecialSkuReport(int day, String shopId) {
        return mShopApi.getActivitySpecialSkuReport(day, shopId);
    }

    public z<ObjectEty<PastMasterDetailInfo>> getPastMasterDetail(String id) {
        return mShopApi.getPastMasterDetail(id);
    }

    public z<ObjectEty<SkuRequest>> getSpecList(String skuId) {
        return mShopApi.getSpecList(skuId);
    }


    /**
     * 添加商品
     *
     * @param params 参数
     * @return Observable
     */

    public z<BaseResponseEntity> addProduct(Object params) {
        return mShopApi.addProduct(params);
    }

    public z<BaseResponseEntity> vendorAddCategory(AddCategoryDto request) {
        return mShopApi.vendorAddCategory(request);
    }

    public z<BaseResponseEntity> vendorUpdateCategory(AddCategoryDto request) {
        return mShopApi.vendorUpdateCategory(request);
    }

    public z<BaseResponseEntity> vendorDeleteCategory(String categoryLabelId) {
        return mShopApi.vendorDeleteCategory(categoryLabelId);
    }

    public z<BaseResponseEntity> vendorStickToTop(String categoryLabelId) {
        return mShopApi.vendorStickToTop(categoryLabelId);
    }

    /**
     * This calls getSolutionCategory. The wrapper name differs.
     */
    public z<ListEty<SolutionCategoryBean>> getHelpCategory() {
        return mShopApi.getSolutionCategory();
    }

    public z<ListEty<SolusionBean>> getSolusionList(Object object) {
        return mShopApi.getSolusionList(object);
    }

    public z<ListEty<ClassifyItem>> getQlCategory(String shopId) {
        // This calls getQuCategory with the shop id.
        return mShopApi.getQuCategory(shopId);
    }

    public z<BaseResponseEntity> addQlCategory(QlAddCategoryDto request) {
        return mShopApi.addQlCategory(request);
    }

    public z<BaseResponseEntity> addQlGoods(QlAddGoodsDto request) {
        return mShopApi.addQlGoods(request);
    }

    public z<ObjectEty<PaginationData<QlGoodsBean>>> getQlAddedList(Object request) {
        return mShopApi.getQlAddedList(request);
    }


    public z<ObjectEty<PaginationData<QlGoodsBeanNew>>> getQlAddedListNew(Object request) {
        return mShopApi.getQlAddedListNew(request);
    }

    public z<BaseResponseEntity> addQlCategoryNew(Object object) {
        return mShopApi.addQlCategoryNew(object);
    }

    public z<ListEty<ClassifyItemNew>> getQlCategoryNew(Object params) {
        return mShopApi.getQuCategoryNew(params);
    }

    public z<BaseResponseEntity> removeQlGoods(Object request) {
        // This calls removeQlGoodsNew. The wrapper keeps the older name.
        return mShopApi.removeQlGoodsNew(request);
    }

    public z<ObjectEty<PaginationData<QlGoodsBean>>> getQlOptionalList(Object request) {
        return mShopApi.getQlOptionalList(request);
    }

    public z<BaseResponseEntity> removeQlAllGoods(QlRemoveAllGoodsDto request) {
        return mShopApi.addQlAllGoods(request);
    }

    public z<BaseResponseEntity> removeAccount(Object params) {
        return mShopApi.removeAccount(params);
    }

    public z<BaseResponseEntity> addFeedBack(FeedbackDto feedbackDto) {
        return mShopApi.addFeedBack(feedbackDto);
    }

    public z<BaseResponseEntity> updateProduct(Object request) {
        return mShopApi.updateProduct(request);
    }


    public z<ObjectEty<OperationManageBean>> getOperationManage() {
        return mShopApi.getOperationManageData();
    }

    /**
     * The city list comes from the play host, not the shop host that serves most shop data.
     */
    public z<ObjectEty<ArrayList<IndexBean>>> getCityList() {
        return mPlayApi.getNationalCities();
    }

    public z<BaseResponseEntity> saveRegistrationInfo(Object object) {
        return mShopApi.saveRegistrationInfo(object);
    }

    public z<ObjectEty<Integer>> getSelectedQuantity() {
        // This calls getSelectedQuantityNew. The wrapper keeps the older name.
        return mShopApi.getSelectedQuantityNew();
    }

    /**
     * The body is forwarded unchanged. saveSecondaryUpdateShop is a separate endpoint with the
     * same argument type.
     */
    @Deprecated
    public z<BaseResponseEntity> saveUpdateShop(Object object) {
        return mShopApi.saveUpdateShop(object);
    }

    public z<ObjectEty<Object>> validComplete(String id) {
        // The single id is placed under the key id before being sent to the play host.
        m_2 params = new m_2();
        params.A("id", id);
        return mPlayApi.validComplete(params);
    }

    public z<ObjectEty<String>> sendSmsCode(String phone) {
        return mShopApi.sendSmsCode(phone);
    }

    public z<ObjectEty<PaginationData<MessageBean>>> getShopMessagePageByType(Object object) {
        return mShopApi.getShopMessagePageByType(object);
    }

    public z<ObjectEty<MicroAdInfo>> getMicroAdList() {
        return mShopApi.getMicroAdList();
    }

    public z<ObjectEty<String>> getMicroAd() {
        // type and key carry the same literal. Changing one without the other changes the lookup.
        String type = "micro_ad_banner";
        String key = "micro_ad_banner";
        return mShopApi.getMicroAd(type, key);
    }


    public z<BaseResponseEntity> addProduct2(Object object) {
        return mShopApi.addProduct2(object);
    }

    public z<ListEty<ProductClassifyLabel>> getProductClassifyLabel(Map<String, Object> map) {
        return mShopApi.getProductClassifyLabel(map);
    }

    public z<ObjectEty<PublicPackageBean>> getRepublicDetail(String packageId) {
        return mPlayApi.getRepublicDetail(packageId);
    }

    public z<BaseResponseEntity> publicPackage(Object object) {
        return mPlayApi.publicPackage(object);
    }

    public z<BaseResponseEntity> deleteCombo(String packageId) {
        return mPlayApi.deleteCombo(packageId);
    }

    public z<BaseResponseEntity> terminateCombo(String packageId) {
        return mPlayApi.terminateCombo(packageId);
    }

    public z<BaseResponseEntity> terminateTheme(String themeId) {
        return mPlayApi.terminateTheme(themeId);
    }

    public z<ObjectEty<String>> publicTheme(Object object) {
        return mPlayApi.publicTheme(object);
    }

    public z<ObjectEty<ThemeDetailBean>> themeDetail(String themeId) {
        return mPlayApi.themeDetail(themeId);
    }

    public z<ObjectEty<PackageListFilter>> getPackageListFilter(String startTime, String endTime) {
        return mPlayApi.getPackageListFilter(startTime, endTime);
    }

    /**
     * incomeType is a boxed Integer while the paging values are primitive int.
     */
    public z<ObjectEty<LifeCircleEty<IncomeDetailListBean>>> shopIncomeDetailList(Integer incomeType, String startTime, String endTime, int pageNum, int pageSize) {
        m_2 params = new m_2();
        params.A("startTime", startTime);
        params.A("endTime", endTime);
        params.z("incomeType", incomeType);
        params.z("pageNum", pageNum);
        params.z("pageSize", pageSize);
        return mShopApi.shopIncomeDetailList(params);
    }

    public z<ObjectEty<IncomeDetailTotalBean>> shopIncomeDetailTotal(Integer incomeType, String startTime, String endTime) {
        m_2 params = new m_2();
        params.A("startTime", startTime);
        params.A("endTime", endTime);
        params.z("incomeType", incomeType);
        return mShopApi.shopIncomeDetailTotal(params);
    }


    /**
     * This builds the same six keys as getPocketDetail but queries the income detail endpoint.
     * flowType, incomeType and orderType are int and positional, so a swap compiles.
     */
    public z<ObjectEty<IncomeDetailBean>> shopIncomeDetail(String id, String bizId, String shopId, int flowType, int incomeType, int orderType) {

        m_2 params = new m_2();
        params.A("id", id);
        params.A("bizId",bizId);
        params.A("shopId", shopId);
        params.z("flowType",flowType);
        params.z("incomeType", incomeType);
        params.z("orderType", orderType);
        return mShopApi.shopIncomeDetail(params);
    }

    public z<ObjectEty<WalletDetailBean>> pocketDetailTotal(Object object) {
        return mShopApi.pocketDetailTotal(object);
    }

    public z<ObjectEty<LifeCircleEty<WalletDetailBean>>> shopWalletDetailList(Object object) {
        return mShopApi.shopWalletDetailList(object);
    }

    /**
     * The keys and argument order match shopIncomeDetail. Only the endpoint and the result type
     * differ.
     */
    public z<ObjectEty<PockDetailBean>> getPocketDetail(String id, String bizId, String shopId, int flowType, int incomeType, int orderType) {

        m_2 params = new m_2();
        params.A("id", id);
        params.A("bizId",bizId);
        params.A("shopId", shopId);
        params.z("flowType",flowType);
        params.z("incomeType", incomeType);
        params.z("orderType", orderType);
        return mShopApi.getPocketDetail(params);
    }

    /**
     * This has the same shape as shopIncomeDetailList, with withdrawStatus in place of incomeType.
     */
    public z<ObjectEty<LifeCircleEty<WithdrawDetailsListListBean>>> shopWithdrawDetailList(Integer withdrawStatus, String startTime, String endTime, int pageNum, int pageSize) {
        m_2 params = new m_2();
        params.A("startTime", startTime);
        params.A("endTime", endTime);
        params.z("withdrawStatus", withdrawStatus);
        params.z("pageNum", pageNum);
        params.z("pageSize", pageSize);
        return mShopApi.shopWithdrawDetailList(params);
    }

    public z<ObjectEty<WithdrawDetailsBean>> shopWithdrawDetail(String withdrawId) {
        return mShopApi.shopWithdrawDetail(withdrawId);
    }

    /**
     * This sends the same four keys as shopCouponOrderList (startTime, endTime, month, type) to
     * the wait-account endpoint.
     */
    public z<ObjectEty<WaitAccountTotalBean>> shopWaitAccountList(String startTime, String endTime, String month, int type) {
        m_2 params = new m_2();
        params.A("startTime", startTime);
        params.A("endTime", endTime);
        params.A("month", month);
        params.z("type", type);
        return mShopApi.shopWaitAccountList(params);
    }

    public z<ObjectEty<WaitAccountDetailsBean>> shopWaitAccountDetail(String id) {
        m_2 params = new m_2();
        // The id is wrapped under the key id rather than passed as a bare argument.
        params.A("id",id);
        return mShopApi.shopWaitAccountDetail(params);
    }

    public z<ObjectEty<SimpleUserBean>> checkVipIsAnchor(String vipId) {
        return mPlayApi.checkVipIsAnchor(vipId);
    }

    public z<ListEty<VendorCategoryBean>> getRecommendCategory() {
        return mShopApi.getRecommendCategory();
    }

    public z<ListEty<VendorCategoryBean>> getVendorCategory() {
        return mShopApi.getVendorCategory();
    }

    public z<ObjectEty<String>> addAddress(Object object) {
        return mShopApi.addAddress(object);
    }

    public z<ObjectEty<BusinessAddress>> getAddress(String id) {
        return mShopApi.getAddress(id);
    }

    public z<ObjectEty<ProductEty>> shopGoodsKeywordsPage(Object object) {
        return mShopApi.shopGoodsKeywordsPage(object);
    }

    public z<ObjectEty<ReferenceShopsInfo>> getReferenceShops() {
        return mShopApi.getReferenceShops();
    }

    public z<ObjectEty<Object>> shopAgreeOpenLive(Object object) {
        return mPlayApi.shopAgreeOpenLive(object);
    }

    public z<ObjectEty<LiveActStatisticsBean>> getShopLiveActStatistics(String param) {
        return mPlayApi.getShopLiveActStatistics(param);
    }

    public z<BaseResponseEntity> setMartChangeInvite(String[] ids) {
        m_2 params = new m_2();
        h_2 array = new h_2();
        // A null array throws NullPointerException at this loop. An empty array still sends the
        // ids key with no elements. Order is kept.
        for (String t : ids) {
            array.A(t);
        }
        params.w("ids", array);
        return mShopApi.setMartChangeInvite(params);
    }

    public z<ObjectEty<String>> isDiffPriceContent(String content) {
        return mShopApi.isDiffPriceContent(content);
    }

    public z<ObjectEty<DeliveryPlanInfo>> deliveryPlanInfo(String couponPlanId) {
        m_2 requestParams = new m_2();
        requestParams.A("couponPlanId", couponPlanId);
        // inviteChannelType is fixed at 2, matching allInviteRecord and planInviteRecord.
        requestParams.z("inviteChannelType",2);

        return mShopApi.deliveryPlanInfo(requestParams);
    }

    public z<ObjectEty<ActInEditInfo>> getEditLiveActivity(String activityId) {
        return mShopApi.getEditLiveActivity(activityId);
    }

    public z<ObjectEty<LiveProductSku>> getLiveProduct(String shopSkuId) {
        return mShopApi.getLiveProduct(shopSkuId);
    }

    public z<ObjectEty<LiveProduct>> addLiveProduct(LiveProductSku productSku) {
        return mShopApi.addLiveProduct(productSku);
    }

    public z<ObjectEty<LiveProduct>> editLiveProduct(LiveProductSku productSku) {
        return mShopApi.editLiveProduct(productSku);
    }

    public z<ObjectEty<AgreementBean>> getMerchantSetting() {
        return mShopApi.getMerchantSetting();
    }

    public z<ObjectEty<String>> redirectAdd(AddRedirectGoodsDto dto) {
        return mShopApi.addRedirectGoods(dto);
    }

    public z<ObjectEty<InviteCodeBean>> inviteGetInfo(Object body) {
        return mShopApi.inviteGetInfo(body);
    }

    public z<ObjectEty<InviteCodeBean>> generateDelivery() {
        m_2 params = new m_2();
        // This reuses the inviteGetInfo endpoint with codeType fixed at 2. The value is wrapped in
        // a one-element array rather than sent as a bare number.
        h_2 codeType = new h_2();
        codeType.z(2);
        params.w("codeType", codeType);
        return mShopApi.inviteGetInfo(params);
    }

    public z<ObjectEty<String>> auditDeliveryMan(Object object) {
        return mShopApi.auditDeliveryMan(object);
    }

    public z<ObjectEty<ChangPriceHistoryEty>> changePriceFlow(Object object) {
        return mShopApi.changePriceFlow(object);
    }

    public z<ObjectEty<PaginationData<CouponListBean>>> getInviteCouponList(ShopIdListDto dto) {
        return mShopApi.getInviteCouponList(dto);
    }

    public z<ObjectEty<String>> updateShopSettings(Object body) {
        return mShopApi.updateShopSettings(body);
    }

    public z<ObjectEty<DeliveryServiceFeeBean>> getDeliveryServiceFee() {
        return mShopApi.getDeliveryServiceFee();
    }

    public z<ObjectEty<String>> setDeliveryServiceFee(SetServiceDto setServiceDto) {
        return mShopApi.setDeliveryServiceFee(setServiceDto);
    }

    /**
     * The province and city tree also comes from the play host.
     */
    public z<ListEty<CascadeItem>> getProvinceCityTree() {
        return mPlayApi.getProvinceCityTree();
    }

    public z<ObjectEty<JoinCashierBean>> getAppCodeInfo(String shopId) {
        return mShopApi.getAppCodeInfo(shopId);
    }

    public z<BaseResponseEntity> uploadAppCodeImage(Object requestParams) {
        return mShopApi.uploadAppCodeImage(requestParams);
    }

    public z<ObjectEty<DeliveryStatiscsVO>> getDeliverySignStatisticsVO() {
        return mShopApi.getDeliverySignStatisticsVO();
    }

    public z<ObjectEty<ShopInfo>> getShopVipInfo(String shopVipId) {
        return mShopApi.getShopVipInfo(shopVipId);
    }

    public z<ObjectEty<ProtocolData>> getUpInfo() {
        return mShopApi.getUpInfo();
    }

    public z<ObjectEty<ShopSettingEty>> getShopSetting() {
        return mShopApi.getShopSetting();
    }

    public z<BaseResponseEntity> saveShopIndustryAndArea(Object object) {
        return mShopApi.saveShopIndustryAndArea(object);
    }

    public z<ObjectEty<SaveShopAndBankAuthBean>> saveShopAndBankAuth(Object object) {
        return mShopApi.saveShopAndBankAuth(object);
    }

    public z<ObjectEty<ShareData>> dailySpecialsShare(Object object) {
        return mShopApi.dailySpecialsShare(object);
    }

    public z<ObjectEty<Boolean>> actsEnd(Object body){
        return mShopApi.actsEnd(body);
    }



    public z<ObjectEty<Boolean>> getShopStatus() {
        return mShopApi.getShopStatus();
    }

    public z<ObjectEty<ShopBankBean>> getShopBankInfo() {
        return mShopApi.getShopBankInfo();
    }

    public z<BaseResponseEntity> shopBankUpdate(Object params) {
        return mShopApi.shopBankUpdate(params);
    }

    public z<ObjectEty<BusinessTime>> getBusinessTime(int type) {
        return mShopApi.getBusinessTime(type);
    }

    public z<ObjectEty<String>> setBusinessTime(Object params) {
        return mShopApi.setBusinessTime(params);
    }

    public z<ListEty<PrinterDetailBean>> getPrinterList(String shopId){
        return mShopApi.getPrinterList(shopId);
    }

    public z<ObjectEty<DeviceInfo>> getDevice(){
        return mShopApi.getDevice();
    }

    public z<ObjectEty<String>> setPrinterDefault(String printerId){
        return mShopApi.setPrinterDefault(printerId);
    }

    public z<ObjectEty<AliTokenEty>> getStsToken() {
        return mShopApi.getStsToken();
    }

    public z<ObjectEty<MartInfo>> getShopJoinMartInfo() {
        return mShopApi.getShopJoinMartInfo();
    }

    public z<BaseResponseEntity> saveMartNameChange(Object params) {
        return mShopApi.saveMartNameChange(params);
    }

    public z<ObjectEty<CouponAccount>> shopCouponAccount() {
        return mShopApi.shopCouponAccount();
    }

    /**
     * start and end are sent as startTime and endTime, matching shopWaitAccountList's keys.
     */
    public z<ObjectEty<DrawCouponIncome>> shopCouponOrderList(String start, String end, String month, int type) {
        m_2 requestParams = new m_2();
        requestParams.A("startTime", start);
        requestParams.A("endTime", end);
        requestParams.A("month", month);
        requestParams.z("type", type);
        return mShopApi.shopCouponOrderList(requestParams);
    }

    /**
     * The argument order is dictKey then typeCode. queryKeyValue takes them the other way round,
     * and both are strings.
     */
    public z<ObjectEty<String>> getPayAgreement(String dictKey, String typeCode) {

        return mShopApi.getPayAgreement(dictKey, typeCode);
    }

    public z<ObjectEty<String>> getSpecification(String dictKey, String typeCode) {
        return mShopApi.getSpecification(dictKey, typeCode);
    }

    public z<ObjectEty<PaginationData<VendorOrderBean>>> getVendorOrder(Object object) {
        return mShopApi.getVendorOrder(object);
    }

    public z<ObjectEty<PaginationData<MicroAdBean>>> getRecommendMicroAd(m_2 requestParams) {
        return mShopApi.getRecommendMicroAd(requestParams);
    }

    public z<BaseResponseEntity> vendorDeleteMicroAd(String microAdId) {
        return mShopApi.vendorDeleteMicroAd(microAdId);
    }

    public z<BaseResponseEntity> vendorAddMicroAd(AddMicroAdDto addMicroAdDto) {
        return mShopApi.vendorAddMicroAd(addMicroAdDto);
    }

    public z<BaseResponseEntity> vendorUpdateMicroAd(AddMicroAdDto addMicroAdDto) {
        return mShopApi.vendorUpdateMicroAd(addMicroAdDto);
    }

    public z<ObjectEty<PinpageActBean>> getActsPage(Object object) {
        return mShopApi.getActsPage(object);
    }

    public z<ObjectEty<PinpageActListBean>> actsInfo(String actId) {
        return mShopApi.actsInfo(actId);
    }

    public z<BaseResponseEntity> deviceDebug(Object object) {
        return mShopApi.deviceDebug(object);
    }

    public z<BaseResponseEntity> deviceDebugResults(Object object) {
        return mShopApi.deviceDebugResults(object);
    }

    public z<ObjectEty<Object>> completeAct(String id) {
        // Same as validComplete: the id is wrapped under the key id, and the request goes to play.
        m_2 params = new m_2();
        params.A("id", id);
        return mPlayApi.completeAct(params);
    }

    /**
     * This sends a request body to the shop host. imageDetectionNew sends just a URL string to the
     * play host.
     */
    public z<BaseResponseEntity> imageDetection(Object request) {
        return mShopApi.imageDetection(request);
    }

    public z<BaseResponseEntity> abcVerify(@a_2 Object request) {
        return mShopApi.abcVerify(request);
    }

    public z<ListEty<DeliveryOrder>> getShopDeliveryOrderList(Object request) {
        return mShopApi.getShopDeliveryOrderList(request);
    }

    public z<ObjectEty<ShopPlanInfoBean>> getShopPlanInfo(@a_2 Object body) {
        return mShopApi.getShopPlanInfo(body);
    }

    /**
     * The deliveryId overload returns DeliveryStatisticsBean. The no-argument
     * getDeliveryStatistics returns DeliveryStatisticsInfo from another endpoint.
     */
    public z<ObjectEty<DeliveryStatisticsBean>> getDeliveryStatistics(String deliveryId) {
        return mShopApi.getDeliveryStatistics(deliveryId);
    }

    public z<ObjectEty<NewVersionInfo>> checkVersion(VersionDto versionDto) {
        // This unpacks the DTO into three positional arguments. A null versionDto throws
        // NullPointerException before any request is made.
        return mShopApi.checkVersion(versionDto.getAppCode(),versionDto.getPlatform(),versionDto.getVersionCode());
    }

    public z<ObjectEty<AuditInfo>> getShopBankAttachInfo() {
        return mShopApi.getShopBankAttachInfo();
    }

    public z<BaseResponseEntity> shopBankBranchUpdate(Object o) {
        return mShopApi.shopBankBranchUpdate(o);
    }

    public z<BaseResponseEntity> shopBankSaveUpdate(Object o) {
        return mShopApi.shopBankSaveUpdate(o);
    }

    public z<ObjectEty<Object>> orderOfflineCheckRefund(String orderId) {
        return mShopApi.orderOfflineCheckRefund(orderId);
    }

    public z<ObjectEty<DeliveryOverview>> getShopInsurance(String id) {
        return mShopApi.getShopInsurance(id);
    }

    public z<ObjectEty<DeliveryOverview>> getShopInsuranceInfo(String id) {
        return mShopApi.getShopInsuranceInfo(id);
    }

    public z<ObjectEty<PayResultBean>> orderOfflinePage(Object param){
            return mShopApi.orderOfflinePage(param);
        }

    /**
     * The raw ObjectEty leaves the payload untyped, so callers must cast what they read.
     */
    public z<ObjectEty> orderOfflineRefund(Object param) {
        return mShopApi.orderOfflineRefund(param);
    }

    public z<ObjectEty<StatisticsBean>> getStatisticsData(String startTime, String endTime) {
        return mPlayApi.getStatisticsData(startTime, endTime);
    }

    public z<ObjectEty<InviteAnchor>> getAnchorByMobile(String mobile, String shopId) {
       return mPlayApi.getAnchorByMobile(mobile, shopId);
    }

    public z<ObjectEty<PutShelvesSearchBean>> putProductGG(Object params){
        return mShopApi.putProductGG(params);
    }

    public z<BaseResponseEntity> certificationAudit(Object appRealName) {
        return mShopApi.certificationAudit(appRealName);
    }

    public z<ObjectEty<PutShelvesSearchBean>>searchProduct(Object request){
        // This calls getProductList on the shop host, with the same result type as putProductGG.
        return mShopApi.getProductList(request);
    }

    public z<ObjectEty<OrderListCountBean>> getListCount(Object body) {
        return mShopApi.getListCount(body);
    }

    /**
     * This calls isSettle on the shop host. The pay-host settle calls are separate.
     */
    public z<ObjectEty<FinanceSettleBean>> getSettle(Object body) {
        return mShopApi.isSettle(body);
    }

    public z<ObjectEty<OrderOfflineBean>> getOrderOfflineTodySummary() {
        return mShopApi.getOrderOfflineTodySummary();
    }

    /**
     * keyword is the first argument but is added last, with tabStatus. This uses the same keys as
     * getPinOrderPageList minus the paging.
     */
    public z<ObjectEty<PinOrderSummaryBean>> pinOrderSummary(String keyword, String startTime, String endTime, String shopId, String tabStatus) {
        m_2 params = new m_2();
        params.A("startTime", startTime);
        params.A("endTime", endTime);
        params.A("shopId", shopId);
        params.A("keyword", keyword);
        params.A("tabStatus", tabStatus);
        return mShopApi.pinOrderSummary(params);
    }

    public z<ObjectEty<String>> getLifeCircleRule() {
        return mShopApi.getLifeCircleRule();
    }

    public z<ObjectEty<LifeCircleEty<LifeCircleOrderBean>>> getLifeCircleOrderList(Object object, int type) {
        // Only 1 selects the order list. Every other value, including 0 and negatives, selects the
        // order data list.
        if (type == 1) {
            return mPlayApi.getLifeCircleOrderList(object);
        } else {
            return mPlayApi.getLifeCircleOrderDataList(object);
        }
    }

    public z<BaseResponseEntity> checkExistDelivery(String shopId) {
        return mShopApi.checkExistDelivery(shopId);
    }

    public z<ObjectEty<OrderCountBean>> getOrderTotal() {
        return mPlayApi.getOrderTotal();
    }

    public z<ObjectEty<LifeCircleEty<CookVarietyBean>>> getVarietyList(Object object) {
        return mPlayApi.getVarietyList(object);
    }

    public z<ObjectEty<ServiceBean>> getProviderAuditDetail(int signUpId) {
        return mPlayApi.getProviderAuditDetail(signUpId);
    }

    public z<BaseResponseEntity> checkPackageName(String name) {
        return mPlayApi.checkPackageName(name);
    }

    public z<BaseResponseEntity> saveSecondaryUpdateShop(Object object) {
        return mShopApi.saveSecondaryUpdateShop(object);
    }

    public z<ObjectEty<DownloadTemplateBean>> getHelp() {
        return mShopApi.getHelp();
    }

    public z<ObjectEty<LifeStatisticToTalBean>> getPlayStatisticsTotal(String keywords, String beginTime, String endTime) {
        m_2 params = new m_2();
        // keywords is sent as mobileOrName. The two times bound startGroupSuccessTime and
        // endGroupSuccessTime, not a generic start and end.
        params.A("mobileOrName", keywords);
        params.A("startGroupSuccessTime", beginTime);
        params.A("endGroupSuccessTime", endTime);
        return mPlayApi.getPlayStatisticsTotal(params);
    }


    public z<ListEty<JoinBankRpBean>> getBankStatus() {
        return mShopApi.getBankStatus();
    }

    public z<BaseResponseEntity> textDetection(String weChatCode) {
        return mPlayApi.textDetection(weChatCode);
    }

    /**
     * This uses the play host's imageDetection with a single URL, unlike imageDetection above.
     */
    public z<BaseResponseEntity> imageDetectionNew(String url) {
        return mPlayApi.imageDetection(url);
    }

    /**
     * The id argument is sent as shopVipId. Note that pageNum comes after the list and before
     * pageSize, and both are int, so swapping them compiles.
     */
    public z<ObjectEty<Boolean>> assignAct(long id, long vipId, List<Long> assignedActList ,int pageNum,int pageSize) {
        m_2 params = new m_2();
        params.z("shopVipId",id);
        params.z("vipId",vipId);
        params.z("pageSize",pageSize);
        params.z("pageNum",pageNum);
        // A null list leaves signUpActIdAssignList out of the request entirely. An empty list
        // still sends the key, with no elements.
        if (assignedActList != null){
            h_2 requestArray = new h_2();
            for (int i = 0;i < assignedActList.size();i++){
                // Elements are added one at a time in list order.
                requestArray.z(assignedActList.get(i));
            }
            params.w("signUpActIdAssignList", requestArray);
        }
        return mPlayApi.assignAct(params);
    }

    /**
     * The order is pageNum then pageSize. Both ids are numeric.
     */
    public z<ObjectEty<PaginationData<DispatchZyBean>>> getSignUpActList( long shopId,long vipId,  int pageNum,int pageSize) {
        m_2 params = new m_2();
        params.z("shopId",shopId);
        params.z("vipId",vipId);
        params.z("pageNum",pageNum);
        params.z("pageSize",pageSize);
        return mPlayApi.getSignUpActList(params);    }

    public z<ObjectEty<Boolean>> inviteAnchor( long id, long vipId) {
        return mPlayApi.inviteAnchor(id,vipId);
    }

    /**
     * The list must hold at least one id. On an empty list the builder stays empty, and trimming
     * index -1 throws StringIndexOutOfBoundsException before any request is made. A null list
     * throws NullPointerException at the loop.
     */
    public z<ObjectEty<Boolean>> deleteAnchor( long id, List<Long> list) {

        StringBuilder stringBuilder = new StringBuilder();

       for (Long item: list){

           // Every id gets a trailing comma, the last one included, and the step below strips the
           // final one. For [3, 7] the builder holds "3,7," and "3,7" is sent. A null element is
           // appended as the text "null".
           stringBuilder.append(item).append(",");
       }

       //去掉最后一个","
        stringBuilder.deleteCharAt(stringBuilder.length() - 1);

        // The ids reach the play endpoint as one comma-separated string, not as an array.
        return mPlayApi.deleteAnchor(id,stringBuilder.toString());
    }

    public z<ObjectEty<PinOrderData>> pinOrderDetail(String orderId, Integer type) {
        return mShopApi.pinOrderDetail(orderId, type);
    }

    public z<BaseResponseEntity> checkAnchorVip(int state, String vipId, String dispatchId) {
        m_2 params = new m_2();
        // state is sent as anchorAssignedStatus, vipId as anchorVipId, and dispatchId as
        // signUpActId.
        params.z("anchorAssignedStatus",state);
        params.A("anchorVipId",vipId);
        params.A("signUpActId",dispatchId);
        return mPlayApi.checkAnchorVip(params);
    }

    public z<BaseResponseEntity> unbindPlayer( String vipId) {
        return mPlayApi.unbindPlayer(vipId);
    }

    /**
     * The overload is chosen by the argument's declared type, so a bare null will not compile
     * here. OrderDeliveryFeeDto goes to saveOrderDeliveryFee.
     */
    public z<ObjectEty<String>> saveOrderDeliveryFee(OrderDeliveryFeeDto dto) {
     return mShopApi.saveOrderDeliveryFee(dto);
    }

    /**
     * Despite sharing the name, a StaffDeliveryFeeDto routes to saveStaffDeliveryFee, not to the
     * order fee endpoint.
     */
    public z<ObjectEty<String>> saveOrderDeliveryFee(StaffDeliveryFeeDto dto) {
       return mShopApi.saveStaffDeliveryFee(dto);
    }

    /**
     * This differs from the no-argument getOrderDeliveryFee further down, which calls a separate
     * API method without a type.
     */
    public z<ObjectEty<OrderDeliveryFeeBean>> getOrderDeliveryFee(int type) {
        return mShopApi.getOrderDeliveryFee(type);
    }

    public z<ObjectEty<OrderDeliveryFeeBean>> getOrderDeliveryByShopId(String param) {
        return mShopApi.getOrderDeliveryByShopId(param);
    }

    public z<ObjectEty<StaffDeliveryFeeBean>> getStaffDeliveryByShopId(String param) {
        return mShopApi.getStaffDeliveryByShopId(param);
    }

    public z<ObjectEty> assignedPlayer( String vipId, String signUpActId) {
        // vipId and signUpActId are both strings and positional.
        m_2 params = new m_2();
        params.A("vipId",vipId);
        params.A("signUpActId",signUpActId);
        return mPlayApi.assignedPlayer(params);
    }


    public z<ObjectEty<CreateEventsDto>> getLastSignUpAct() {
        return mPlayApi.getLastSignUpAct();
    }

    public z<ListEty<AnchorInfoBean>> getAnchorListByShopId(String shopId) {
        // This passes an empty search string and a fixed 1. The overload below takes a numeric id
        // and a mobile filter and returns a list inside ObjectEty instead of a ListEty.
        return mPlayApi.getAnchorListByShopId(shopId,"",1);
    }

    public z<ObjectEty<String>> playCopyWriting(String path) {
        return mPlayApi.playCopyWriting(path);
    }

    /**
     * This overload differs from the String one above only in its argument types, so the Java type
     * of the id decides which endpoint shape is used.
     */
    public z<ObjectEty<List<AnchorMrgBean>>> getAnchorListByShopId(long id,String mobile) {
        return mPlayApi.getAnchorListByShopId(id,mobile);
    }

    /**
     * The order is pageSize then pageNum, the reverse of getSignUpActList and
     * getMartChangeInvitorList. Both are int, so a swap compiles.
     */
    public z<ObjectEty<PaginationData<AnchorLiveRecord>>> getAnchorLiveRecords(long shopAnchorId, long vipId, int pageSize, int pageNum) {
        m_2 params = new m_2();
        params.z("shopAnchorId",shopAnchorId);
        params.z("vipId",vipId);
        params.z("pageNum",pageNum);
        params.z("pageSize",pageSize);
        return mPlayApi.getAnchorLiveRecords(params);
    }

    public z<ObjectEty<Integer>> getSystemCommission(String type) {
        return mPlayApi.getSystemCommission(type);
    }

    public z<ObjectEty<MaxRateBean>> findOrganizerRate() {
        return mPlayApi.findOrganizerRate();
    }

    public z<ObjectEty<Long>> getMaxCommissionRate() {
        return mPlayApi.getMaxCommissionRate();
    }

    public z<ObjectEty<Boolean>> updateCommissionRate(int commissionRate, String vipId) {
        m_2 params = new m_2();
        // commissionRate is sent under creatorCommissionRate, the same key editManager uses.
        params.z("creatorCommissionRate",commissionRate);
        params.A("vipId",vipId);
        return mPlayApi.updateCommissionRate(params);
    }

    public z<ObjectEty<RealNameBean>> updateVipRealByShop(Object request) {
        return mPlayApi.updateVipRealByShop(request);
    }

    public z<ObjectEty<LiveActivateDetail>> getLifeCircleActivateDetail(String activityId) {
        return mShopApi.getLifeCircleActivateDetail(activityId);
    }

    public z<ObjectEty<CommonPage<LiveActivateDetailProduct>>> getLifeCircleActivateDetailList(Object request) {
        return mShopApi.getLifeCircleActivateDetailList(request);
    }

    public z<ObjectEty<ActSettingsInfoBean>> getActSettingsInfo() {
        return mShopApi.getActSettingsInfo();
    }

    public z<ObjectEty<ActOrderPinCountBean>> getActOrderPinCount(String activityId) {
        return mShopApi.getActOrderPinCount(activityId);
    }

    public z<ObjectEty<CommonPage<ActOrderPinListBean>>> getActOrderPinList(Object object) {
        return mShopApi.getActOrderPinList(object);
    }

    public z<ObjectEty<PinActShareBean>> pinActShare(String actId) {
        return mShopApi.pinActShare(actId);
    }

    public z<ListEty<DailySpecialTime>> getDailySpecialRecommendSetTime() {
        return mShopApi.getDailySpecialRecommendSetTime();
    }

    public z<ObjectEty<DailySpecialHelp>> getActivityInfo(int activityType) {
        return mShopApi.getActivityInfo(activityType);
    }

    public z<BaseResponseEntity> setDailySpecialRecommend(Object request) {
        return mShopApi.setDailySpecialRecommend(request);
    }

    public z<ObjectEty<DailySpecialTimeList>> getDailySpecialCustomSetTime() {
        return mShopApi.getDailySpecialCustomSetTime();
    }

    public z<ObjectEty<WrapSkuIdBean>> setDailySpecialCustom(Object request) {
        return mShopApi.setDailySpecialCustom(request);
    }

    public z<BaseResponseEntity> setFlashSaleActivate(Object request) {
        return mShopApi.setFlashSaleActivate(request);
    }

    public z<ObjectEty<Object>> liveBroadcastMomentChangeStatus(Object object) {
        return mPlayApi.liveBroadcastMomentChangeStatus(object);
    }

    public z<ObjectEty<String>> setLifeCircleActivateTermination(String id) {
        return mShopApi.setLifeCircleActivateTermination(id);
    }

    public z<ObjectEty<PayOrderSummary>> orderOfflineSummary() {
        return mShopApi.orderOfflineSummary();
    }

    public z<ObjectEty<SettleResultBean>> orderOfflineSettle(Object request) {
        return mShopApi.orderOfflineSettle(request);
    }

    public z<ObjectEty<PayOrderDetailBean>> getOrderOfflineDetail(String orderId) {
        return mShopApi.getOrderOfflineDetail(orderId);
    }

    public z<BaseResponseEntity> solveMark(SolveDto solveDto) {
        return mShopApi.solveMark(solveDto);
    }

    public z<ObjectEty<OrderListBean>> getOrderSettledList(Object request) {
        return mShopApi.getOrderSettledList(request);
    }

    /**
     * This always uses the play host and skips the "111"/"112" prefix routing that
     * orderWriteOffDetail applies.
     */
    public z<ObjectEty<WriteOffDetailBean>> lifeCircleOrderWriteOffDetail(String verifyCode) {
        return mPlayApi.orderWriteOffDetail(verifyCode);
    }

    /**
     * verifyCode is sent under the key writeOffCode, the same key orderWriteOff uses, but this
     * always goes to the play host.
     */
    public z<ObjectEty> lifeCircleOrderWriteOff(String orderId, String verifyCode) {
        m_2 params = new m_2();
        params.A("orderId", orderId);
        params.A("writeOffCode", verifyCode);
        return mPlayApi.orderWriteOff(params);
    }

    public z<ObjectEty<PackEty>> getShopPack(String shopId) {
        return mShopApi.getShopPack(shopId);
    }

    public z<BaseResponseEntity> saveShopPack(Object request) {
        return mShopApi.saveShopPack(request);
    }

    public z<ObjectEty<DetailEty>> getShopSkuEditDetail(String id) {
        return mShopApi.getShopSkuEditDetail(id);
    }

    public z<ObjectEty<SkuData>> getShopSkuEditConventionDetail(String id) {
        return mShopApi.getShopSkuEditConventionDetail(id);
    }

    public z<BaseResponseEntity> editShopSkuEditConventionDetail(Object request) {
        return mShopApi.editShopSkuEditConventionDetail(request);
    }

    public z<ObjectEty<String>> updateManagerNotice(int type) {
        return mShopApi.updateManagerNotice(type);
    }

    public z<ObjectEty<LiveProductTemplate>> getLiveProductTemplate(String industryCategoryId) {
        return mShopApi.getLiveProductTemplate(industryCategoryId);
    }

    public z<ListEty<BusinessRangeBean>> queryJoinShopList(Object request) {
        return mShopApi.queryJoinShopList(request);
    }

    public z<ListEty<MartShopBean>> queryMartJoinShopList(Object request) {
        return mShopApi.queryMartJoinShopList(request);
    }

    public z<ListEty<MartShopBean>> queryBlankMartList(Object request) {
        return mShopApi.queryBlankMartList(request);
    }

    public z<ObjectEty<CommonPage<ProductClassifyData>>> getProductClassifyData(Object request) {
        return mShopApi.getProductClassifyData(request);
    }

    public z<ObjectEty<CommonPage<ProductClassifyData>>> getPageShopSku(Object request) {
        return mShopApi.getPageShopSku(request);
    }

    public z<ObjectEty<CommonPage<DeliveryManage>>> getDeliveryFeeList(Object body){
        return mShopApi.getDeliveryFeeList(body);
    }

    public z<ObjectEty<LifeCircleEty<ThemeBean>>> getThemeList(Object object) {
        return mPlayApi.getThemeList(object);
    }

    public z<ObjectEty<LifeCircleEty<ServicePlayerListBean>>> getPlayerDataList(Object object) {
        return mPlayApi.getPlayerDataList(object);
    }

    public z<ObjectEty<HomeData>> getHomeLive() {
        return mPlayApi.getHomeLive();
    }

    public z<ObjectEty<BannerVideoBean>> getHomeBanner(String cityId) {
        return mPlayApi.getHomeBanner(cityId);
    }

    public z<ObjectEty<PushVoiceBean>> getPushSettingList() {
        return mShopApi.getPushSettingList();
    }

    public z<ObjectEty<CouponSettingsInfo>> getCouponSettings(int type) {
        return mShopApi.getCouponSettings(type);
    }

    public z<BaseResponseEntity> updateShopSetting(Object request) {
        return mShopApi.updateShopSetting(request);
    }

    public z<ObjectEty<BaseResponseEntity>> putOnShelves(Object body) {
        // This calls putOnShelvesNew. The wrapper keeps the older name.
        return mShopApi.putOnShelvesNew(body);
    }

    public z<ObjectEty<List<AnchorServiceSwitch>>> queryByShopAnchorId(String id){
        return mPlayApi.queryByShopAnchorId(id);
    }

    /**
     * serviceType and switchValue are both int and sit on either side of shopAnchorId. A swap
     * compiles.
     */
    public z<BaseResponseEntity> setSwitchValue(int serviceType,String shopAnchorId,int switchValue){
        m_2 params = new m_2();
        params.z("serviceType",serviceType);
        params.A("shopAnchorId",shopAnchorId);
        params.z("switchValue",switchValue);
        return mPlayApi.setSwitchValue(params);
    }

    public z<ObjectEty<LifeCircleEty<ServiceCommissionDetailBean>>> getPlayerCommissionDetailPage(Object request) {
        return mPlayApi.getPlayerCommissionDetailPage(request);
    }

    public z<ObjectEty<UnitData>> getUnitList() {
        return mShopApi.getUnitList();
    }

    public z<ObjectEty<Object>> settingCommission(Object request) {
        return mPlayApi.settingCommission(request);
    }

    public z<ObjectEty<MerchantCodeBean>> getMerchantqrCodeInfo(){
        return mShopApi.getMerchantqrCodeInfo();
    }

    public z<ObjectEty<String>> openMerchantShopSetting(){
        return mShopApi.openMerchantShopSetting();
    }
    public z<BaseResponseEntity> closeMerchantShopSetting(){
        return mShopApi.closeMerchantShopSetting();
    }

    public z<ObjectEty<MerchantUnionBean>> getMerchantShopSetting(){
        return mShopApi.getMerchantShopSetting();
    }


    /**
     * this.mShopApi is the same field the other methods use.
     */
    public z<ListEty<JoinIdBean>> getJoinIdType(){
        // The dictionary key is a fixed literal, so this returns only the shop_join_type entries.
        return this.mShopApi.getJoinIdTypeData("shop_join_type");
    }

    public z<ObjectEty<JoinInfoImageBean2>> getJoinAgreement(){
        return mShopApi.getJoinAgreement();
    }


    public z<ObjectEty<CommonPageResponse<DetailProduct>>> getJoinProductAudit(Object request){
        return mShopApi.getJoinProductAudit(request);
    }


    public z<ObjectEty<CommonPage<ProductClassifyData>>> getJoinProductClassifyData(Object request){
        return mShopApi.getJoinProductClassifyData(request);
    }


    public z<BaseResponseEntity> saveApplyJoin(ApplyJoinDto applyJoinDto){
        return mShopApi.saveApplyJoin(applyJoinDto);
    }
    public z<BaseResponseEntity> saveApplyJoinSecondary(ApplyJoinSecondaryDto applyJoinDto){
        return mShopApi.saveApplyJoinSecondary(applyJoinDto);
    }


    public z<ListEty<BankEnumBean>> getBankEnum(){
        return mShopApi.getBankEnum();
    }


    public z<BaseResponseEntity> verifyProductName(Object params) {
        return mShopApi.verifyProductName(params);
    }

    public z<ObjectEty<CommonPageResponse<DetailProduct>>> settledMerchantSku(Object request) {
        return mShopApi.settledMerchantSku(request);
    }

    public z<ObjectEty<String>> buyShopInsurance(String id) {
        return mShopApi.buyShopInsurance(id);
    }

    public z<ObjectEty<String>> queryInsurancePay(String id) {
        return mShopApi.queryInsurancePay(id);
    }

    public z<ListEty<MessageBean>> getMessageList() {
        // The type argument is fixed at 2.
        return mShopApi.getMessageList(2);
    }


    public z<ListEty<BusinessTypeBean>> queryIndustryList(){
        return mShopApi.queryIndustryList();
    }

    public z<ListEty<BusinessPauseReason>> getApplyReasonList() {
        return mShopApi.getApplyReasonList();
    }

    public z<ObjectEty<BusinessPauseApply>> getShopStatusRecordInfo(){
        return mShopApi.getShopStatusRecordInfo();
    }

    public z<ObjectEty<String>> updateShopStatusRecord(String pauseRecordId) {
        return mShopApi.updateShopStatusRecord(pauseRecordId);
    }

    public z<ObjectEty<String>> saveShopStatusRecord(BusinessPauseApply obj){
        // Five fields are copied out of obj one by one. A null obj throws NullPointerException,
        // and a field added to BusinessPauseApply is not sent unless it is added here.
        m_2 params = new m_2();
        params.A("shopId",obj.getShopId());
        params.A("applyReason",obj.getApplyReason());
        params.A("openStartTime",obj.getOpenStartTime());
        params.A("openStopTime",obj.getOpenStopTime());
        params.z("totalDays",obj.getTotalDays());
        return mShopApi.saveShopStatusRecord(params);
    }

    public z<ObjectEty<String>> addManager(String shopId, String userName, String phone, String captchaStr){
        m_2 params = new m_2();
        params.A("shopId",shopId);
        // userName is sent as realName, phone as mobile, and captchaStr as smsCode. The key names,
        // not the parameter names, are what the endpoint receives.
        params.A("realName",userName);
        params.A("mobile",phone);
        params.A("smsCode",captchaStr);
        return mShopApi.addManager(params);
    }

    /**
     * voicePushFlag and creatorCommissionRate are both int and positional, so swapping them
     * compiles. username is sent under realName.
     */
    public z<ObjectEty<String>> editManager(String id,String username,int voicePushFlag,int creatorCommissionRate){
        m_2 params = new m_2();
        params.A("id",id);
        params.A("realName",username);
        params.z("voicePushFlag",voicePushFlag);
        params.z("creatorCommissionRate",creatorCommissionRate);
        return mShopApi.editShopManager(params);
    }

    public z<ObjectEty<String>> deleteShopManager(String id){
        return mShopApi.deleteShopManager(id);
    }


    public z<ObjectEty<CommonPage<Manager>>> getManagerList(String shopId, int pageNum){
        m_2 params = new m_2();
        params.A("shopId",shopId);
        params.z("pageNum",pageNum);
        // The page size is fixed at 10, so callers advance only pageNum. For example, page 3 asks
        // for the third block of ten.
        params.z("pageSize",10);
        return mShopApi.getManagerList(params);
    }

    public z<ObjectEty<String>> getManagerInfo(String id) {
        return mShopApi.getManagerInfo(id);
    }

    public z<ObjectEty<BannerByType>> getBannerByType(int type) {
        return mShopApi.getBannerByType(type);
    }

    public z<ObjectEty<PaginationData<WinInfoBean>>> getFreeWinList(Object body) {
        return mShopApi.getFreeWinList(body);
    }

    public z<ObjectEty<ShopSetInfo>> getShopSetInfo() {
        return mShopApi.getShopSetInfo();
    }


    public z<ObjectEty<PayCodeStatusBean>> shopReceiptCodeRule() {
        return mShopApi.shopReceiptCodeRule();
    }

    public z<ObjectEty<ReceiptCodeBean>> regenerateCode() {
        return mShopApi.regenerateCode();
    }

    public z<ObjectEty<ReceiptCodeBean>> getReceiptCode() {
        return mShopApi.getReceiptCode();
    }

    public z<ObjectEty<OfflineOrderNum>> getReceivableOrderNumber(String shopId) {
        return mShopApi.getReceivableOrderNumber(shopId);
    }

    public z<ObjectEty> updateshopReceiptCodeStatus(Object params) {
        return mShopApi.updateshopReceiptCodeStatus(params);
    }

    public z<ObjectEty<ServiceShopBusinessBean>> getShopBusinessData() {
       return mPlayApi.getShopBusinessData();
    }

    public z<ObjectEty<ShareData>> getShopHomeShare(String params){
        return mShopApi.getShopHomeShare(params);
    }

    public z<ObjectEty<ServiceShareBean>> shopWXShare() {
        return mPlayApi.shopWXShare();
    }

    public z<ObjectEty<InvitedCouponStatistic>> getInvitedCouponStatistic() {
        return mShopApi.getInvitedCouponStatistic();
    }

    public z<ObjectEty<String>> redirectUpdate(String skuId) {
        return mShopApi.redirectUpdate(skuId);
    }

    /**
     * This goes to the pay host. getIsSettleList, which takes a type, goes to the shop host
     * instead.
     */
    public z<ListEty<SettleBean>> getSettleList(Object body) {
        return mPayApi.settledList(body);
    }

    public z<ObjectEty<FacilitateShopInfo>> getFacilitateShopInfo(String id) {
        return mShopApi.getFacilitateShopInfo(id);
    }

    public z<BaseResponseEntity> getSmsMessage() {
        return mShopApi.getSmsMessage();
    }

    public z<ObjectEty<VerifyBankEty>> getSmsVerify() {
        return mShopApi.getSmsVerify();
    }

    public z<ObjectEty<Integer>> isScopeOfCouponPlan() {
        return mShopApi.isScopeOfCouponPlan();
    }

    public z<ListEty<SettleBean>> getIsSettleList(int type) {
        return mShopApi.getIsSettleList(type);
    }

    public z<ObjectEty<VerifyRewardAddress>> getShopMaterial() {
        // The shop id is read from AppSession on each call, so it follows whichever shop is
        // current at that moment. saveShopMaterial instead takes everything from its params.
        return mShopApi.getShopMaterial(AppSession.getInstance().getShopId());
    }
    public z<ObjectEty<VerifyRewardAddress>> saveShopMaterial(Object params) {
        return mShopApi.saveShopMaterial(params);
    }

    public z<ObjectEty<NewUserStatistic>> getNewUserStatistic(){
        return mShopApi.getNewUserStatistic();
    }
    public z<ObjectEty<PaginationData<CouponListBean>>> getNewUserCouponList(ShopIdListDto dto){
        return mShopApi.getNewUserCouponList(dto);
    }
    public z<ListEty<AddServiceBean>> getAddServiceList() {
       return mPlayApi.getAddServiceList();
    }
    public z<BaseResponseEntity> saveAddServiceList(String rewardType) {
        return mPlayApi.saveAddServiceList(rewardType);
    }


    public z<ObjectEty<FinanceSettleBean>> getWaitSettle() {
        // The body is a freshly created Object with no fields, so no caller-supplied filter is
        // ever sent.
        Object o = new Object();
        return mShopApi.waitSettle(o);
    }

    public z<ObjectEty<FinanceDataBean>> countShopFinishOrderByDate(String startDate,String endDate){
        return mShopApi.countShopFinishOrderByDate(startDate,endDate);
    }


    public z<ObjectEty<ActivateMenuAction>> getSpecialShopByShopId(int type){
        return mShopApi.getSpecialShopByShopId(type);
    }

    public z<BaseResponseEntity>getVc(Object body){
        return mShopApi.getVc(body);
    }
    /**
     * 审计处理接口
     * */
    public z<BaseResponseEntity>RequestAuditPlatform(Object body){
        return mShopApi.RequestAuditPlatform(body);
    }

    public z<ObjectEty<String>> actsPinAdd(Object object) {
        return mShopApi.actsPinAdd(object);
    }

    public z<LifeCircleEty<CookListBean>> addCookCart(Object object) {
        return mPlayApi.addCookCart(object);
    }

    public z<ObjectEty<String>> addDeliveryRange(String shopId, int range) {
        m_2 params = new m_2();
        params.A("shopId", shopId);
        // The range is sent under afterDeliveryRange.
        params.z("afterDeliveryRange", range);
        return mShopApi.addDeliveryRange(params);
    }

    public z<BaseResponseEntity> applyOpenLifeCircle() {
        return mPlayApi.applyOpenLifeCircle();
    }

    public z<ObjectEty<ServiceBean>> applyProvider() {
        return mPlayApi.applyProvider();
    }

    public z<ObjectEty<Boolean>> auditPastMaster(AuditPastMasterDto params) {
        return mShopApi.auditPastMaster(params);
    }

    public z<ObjectEty<String>> auditWithdraw(int checkStatus, String reason, String id) {
        return mShopApi.auditWithdraw(checkStatus, reason, id);
    }

    public z<BaseResponseEntity> batchUpdateMsg(int type, int messageType) {
        // The middle argument is fixed at 2. Only type and messageType come from the caller.
        return mShopApi.batchUpdateMsg(type, 2, messageType);
    }

    public z<BaseResponseEntity> bindDevice(Object request) {
        return mShopApi.bindDevice(request);
    }

    public z<ObjectEty<String>> canSkuJoinLifeCircle(String shopSkuId) {
        return mShopApi.canSkuJoinLifeCircle(shopSkuId);
    }

    public z<ObjectEty<String>> cancelInviteCook(String actId, String vipId) {
        return mPlayApi.cancelInviteCook(actId, vipId);
    }

    public z<BaseResponseEntity> cancelUnbindPlayer(String vipId) {
        return mPlayApi.cancelUnbindPlayer(vipId);
    }

    // 根据接口地址切换对应环境的 H5 地址
    public void changeBaseUrl(String baseUrl) {
        // The checks run in this order and stop at the first match. A URL containing both "pres"
        // and "apis" therefore gets the pre addresses. The substrings match anywhere in the
        // string, host or path, and a null baseUrl throws NullPointerException before anything is
        // set.
        if (baseUrl.contains("pres")) {
            // Each branch sets the vip and shop H5 addresses together, so the two always belong to
            // the same environment.
            VarConfig.setH5BaseUrl("https://vippre.mall.example/pre/vip/#");
            VarConfig.setH5ShopBaseUrl("http://203.0.113.2:33080/shoppre-h5");
        } else if (baseUrl.contains("uats")) {
            VarConfig.setH5BaseUrl("https://vipuat.mall.example/uat/vip/#");
            VarConfig.setH5ShopBaseUrl("http://203.0.113.2:33081/shopuat-h5");
        } else if (baseUrl.contains("apis")) {
            VarConfig.setH5BaseUrl("https://h5.mall.example/prod/#");
            VarConfig.setH5ShopBaseUrl("https://h5.mall.example/shop");
        }
        // This runs after any branch, or none. An unrecognised URL keeps the previous H5 addresses
        // but still replaces the HTTP base URL. The API fields of the existing instance were built
        // from the URLs read in the constructor, and this method does not rebuild them.
        VarConfig.setHttpBaseUrl(baseUrl);
    }

    public z<BaseResponseEntity> createCoupon(CreateCouponDto createCouponDto) {
        return mShopApi.createCouponActivity(createCouponDto);
    }

    public z<BaseResponseEntity> editAuditSku(Object object) {
        return mShopApi.editAuditSku(object);
    }

    public z<ObjectEty<String>> getActRuleDesc() {
        return mShopApi.getActRuleDesc();
    }

    public z<ObjectEty<StoreAuditHead>> getAuditHeadLogo() {
        return mShopApi.getAuditHeadLogo();
    }

    public z<ObjectEty<PaginationData<AuditWithdrawBean>>> getAuditWithdrawList(Object params) {
        return mShopApi.getAuditWithdrawList(params);
    }

    public z<ListEty<ChannelBean>> getChannelList() {
        return mShopApi.getChannelList();
    }

    public z<ObjectEty<ComboQrCodeBean>> getComboDetailQrCode(String id) {
        return mPlayApi.getComboDetailQrCode(id);
    }

    public z<ListEty<CookListBean>> getCookCart() {
        return mPlayApi.getCookCart();
    }

    public z<ObjectEty<LifeCircleEty<CookListBean>>> getCookSquare(Object object) {
        return mPlayApi.getCookSquare(object);
    }

    public z<ObjectEty<DeliveryManEty>> getDeliveryList(Object object) {
        return mShopApi.getDeliveryList(object);
    }

    public z<ObjectEty<CommonPage<DeliveryOrderDetail>>> getDeliveryOrderList(Object object) {
        return mShopApi.getDeliveryOrderList(object);
    }

    public z<ObjectEty<DeliveryOrderListStatisticsBean>> getDeliveryOrderListStatistics(Object object) {
        return mShopApi.getDeliveryOrderListStatistics(object);
    }

    public z<ObjectEty<DeliverySettingsInfo>> getDeliverySettingsInfo() {
        return mShopApi.getDeliverySettingsInfo();
    }

    public z<ObjectEty<DeliveryStatisticsInfo>> getDeliveryStatistics() {
        return mShopApi.getDeliveryStatistics();
    }

    public z<ObjectEty<CommonPage<DeliveryWithdrawBean>>> getDeliveryWithdrawPlatform(Object object) {
        return mShopApi.getDeliveryWithdrawPlatform(object);
    }

    public z<ObjectEty<DeliveryWithdrawInfo>> getDeliveryWithdrawStatistics(int type) {
        // Only 1 returns the total withdrawal. Any other value gets the regular withdrawal
        // statistics.
        if (type == 1) {
            return mShopApi.getDeliveryTotalWithdraw();
        }
        return mShopApi.getDeliveryWithdrawStatistics();
    }

    /**
     * This returns DetailProduct, unlike getDetail, which takes a sku id and returns DetailEty.
     */
    public z<ObjectEty<DetailProduct>> getDetail2(String id) {
        return mShopApi.getDetail2(id);
    }

    public z<ObjectEty<ThemeQrCodeBean>> getDetailQrCode(String id) {
        return mPlayApi.getDetailQrCode(id);
    }

    public z<ObjectEty<FacilitateShopBankInfo>> getFacilitateShopBankInfo(String shopId) {
        return mShopApi.getFacilitateShopBankInfo(shopId);
    }

    public z<ObjectEty<PaginationData<FreeBean>>> getFreeList(Object params) {
        return mShopApi.getFreeList(params);
    }

    public z<ObjectEty<PaginationData<GroupLeaderBean>>> getGroupList(ShopIdListDto params) {
        return mShopApi.getGroupList(params);
    }

    public z<ObjectEty<PaginationData<GroupOrderBean>>> getGroupOrder(Object params, int type) {
        // Only 0 selects the plain group orders. Every other value goes to the pin group endpoint,
        // the same call getPinGroupOrder makes.
        if (type == 0) {
            return mShopApi.getGroupOrder(params);
        }
        return mShopApi.getPinGroupOrder(params);
    }

    public z<ObjectEty<GroupStatisticInfo>> getGroupStatistic() {
        // The wrapper name differs from the API method it calls (getGroupInfo).
        return mShopApi.getGroupInfo();
    }

    public z<ListEty<ClassifyItem>> getIndustryCategoryList() {
        return mShopApi.getIndustryCategoryList();
    }

    /**
     * This is the only way to reach the KHttpApi instance from outside. No wrapper method in this
     * class uses it.
     */
    public KHttpApi getKHttpApi() {
        return mKApi;
    }

    public z<ObjectEty<LiveActivateDetail>> getLifeCircleActivateStatistics(String activityId) {
        return mShopApi.getLifeCircleActivateStatistics(activityId);
    }

    public z<ObjectEty<CommonPage<LiveActivateProduct>>> getLifeCircleList(Object object) {
        return mShopApi.getLifeCircleList(object);
    }

    public z<ObjectEty<OrderDetailBean>> getLifeCircleOrderDetail(String id) {
        return mPlayApi.getLifeCircleOrderDetail(id);
    }

    public z<ObjectEty<PackageDetailBean>> getLifeCirclePackageDetail(String id) {
        return mPlayApi.getPackageDetail(id);
    }

    public z<ObjectEty<LifeCircleEty<LifeCirclePackageBean>>> getLifeCirclePackageList(Object object) {
        return mPlayApi.getPackageList(object);
    }

    public z<ObjectEty<CommonPage<LiveProduct>>> getLiveCircleProductList(Object object) {
        return mShopApi.getLiveCircleProductList(object);
    }

    public z<ObjectEty<CommonPage<DeliveryInvitor>>> getMartChangeInvitorList(int pageNum, int pageSize) {
        // Only paging is sent. There is no shop filter in the request.
        m_2 params = new m_2();
        params.z("pageNum", pageNum);
        params.z("pageSize", pageSize);
        return mShopApi.getMartChangeInvitorList(params);
    }

    public z<ObjectEty<CommissionBean>> getMaxCommission() {
        // This always asks getCommissionSetting for setting 3. Callers cannot pick another.
        return mPlayApi.getCommissionSetting(3);
    }

    public z<ObjectEty<OfflineOrderDetail>> getOfflineOrderDetail(String orderId) {
        return mShopApi.getOfflineOrderDetail(orderId);
    }

    public z<ObjectEty<OpenStatusBean>> getOpenLifeCircleStatus() {
        return mPlayApi.getOpenLifeCircleStatus();
    }

    public z<ListEty<OptionalCouponBean>> getOptionalCouponList(int couponType) {
        return mShopApi.getOptionalCouponList(couponType);
    }

    /**
     * There is no type argument here. The int overload above reaches a different API method.
     */
    public z<ObjectEty<OrderDeliveryFeeBean>> getOrderDeliveryFee() {
        return mShopApi.getOrderDeliveryFee();
    }

    public z<ObjectEty<PaginationData<PastMasterInfo>>> getPastMasterList(FacilitatePastMasterDto params) {
        return mShopApi.getPastMasterList(params);
    }

    public z<ObjectEty<PaginationData<GroupOrderBean>>> getPinGroupOrder(Object params) {
        return mShopApi.getPinGroupOrder(params);
    }

    public z<ObjectEty<CommonPage<PinOrderData>>> getPinMainOrderList(int pageNum, int pageSize, String shopId,
            String tabStatus) {
        m_2 params = new m_2();
        params.z("pageNum", pageNum);
        params.z("pageSize", pageSize);
        params.A("shopId", shopId);
        params.A("tabStatus", tabStatus);
        return mShopApi.getPinMainOrderList(params);
    }

    public z<ObjectEty<PinOrderData>> getPinOrderPackInfo(String pinMainId) {
        return mShopApi.getPinOrderPackInfo(pinMainId);
    }

    /**
     * Seven positional arguments are taken, and all but pageNum and pageSize are strings. keyword
     * comes first, as in pinOrderSummary.
     */
    public z<ObjectEty<CommonPage<PinOrderData>>> getPinOrderPageList(String keyword, String startTime, String endTime,
            int pageNum, int pageSize, String shopId, String tabStatus) {
        m_2 params = new m_2();
        params.A("keyword", keyword);
        params.A("startTime", startTime);
        params.A("endTime", endTime);
        params.z("pageNum", pageNum);
        params.z("pageSize", pageSize);
        params.A("shopId", shopId);
        params.A("tabStatus", tabStatus);
        return mShopApi.getPinOrderPageList(params);
    }

    public z<ListEty<PinTypeBean>> getPinType(String type, String parentId) {
        return mPlayApi.getPinType(type, parentId);
    }

    public z<ObjectEty<String>> getPlayerCommissionAmount(Object object) {
        return mPlayApi.getPlayerCommissionAmount(object);
    }

    public z<ObjectEty<CommonPage<JalraTraBean>>> getPortfolioList(Object object) {
        return mPlayApi.getPortfolioList(object);
    }

    public z<ObjectEty<SettingsBean>> getPrintConfig() {
        // The wrapper name differs from the API method it calls (getShopSettings).
        return mShopApi.getShopSettings();
    }

    public z<ObjectEty<ProductEty>> getProductAvailableList(Object request) {
        return mShopApi.getProductAvailableList(request);
    }

    public z<ListEty<SpecDetailEty>> getProductAvailableSpec(String productId) {
        return mShopApi.getProductAvailableSpec(productId);
    }

    public z<BaseResponseEntity> getProvinces() {
        return mShopApi.getProvinces();
    }

    public z<ObjectEty<LiveProductSku2>> getPublishProductInfo(String skuId) {
        return mShopApi.getPublishProductInfo(skuId);
    }

    public z<ObjectEty<PaginationData<RedirectGoodsBean>>> getRedirectGoodsList(Object params) {
        return mShopApi.getRedirectGoodsList(params);
    }

    public z<ObjectEty<OrderListBean>> getSettlePageData(Object object) {
        return mPlayApi.getSettlePageData(object);
    }

    public z<ObjectEty<SettleTotalData>> getSettlePageTotalData() {
        return mPlayApi.getSettlePageTotalData();
    }

    public z<ObjectEty<FinanceSettleBean>> getSettleTotal(int status) {
        // The settle totals, counts, detail totals and pages in this group all use the pay host.
        return mPayApi.settleTotal(status);
    }

    public z<ObjectEty<OrderListCountBean>> getSettledCount(Object object) {
        return mPayApi.settledCount(object);
    }

    public z<ObjectEty<FinanceSettleBean>> getSettledDetailTotal(Object object) {
        return mPayApi.settledDetailTotal(object);
    }

    public z<ObjectEty<OrderListBean>> getSettledPage(Object object) {
        return mPayApi.settledPage(object);
    }

    public z<ObjectEty<DownloadTemplateBean>> getShopCodePdf() {
        return mPlayApi.getShopCodePdf();
    }

    public z<ObjectEty<VerifyReward>> getShopMaterialConditionVO() {
        return mShopApi.getShopMaterialConditionVO();
    }

    public z<ObjectEty<DownloadTemplateBean>> getShopSignPdf() {
        return mShopApi.getShopSignPdf();
    }

    public z<ObjectEty<ShopSkuBean>> getShopSku(String shopSkuId) {
        return mShopApi.getShopSku(shopSkuId);
    }

    public z<ObjectEty<ServicePlayerListBean>> getSignPlayerData(String vipId) {
        return mPlayApi.getSignPlayerData(vipId);
    }

    /**
     * Only paging is sent to the play host.
     */
    public z<ObjectEty<CommonPage<AnchorInfoBean>>> getSignPlayerList(int pageNum, int pageSize) {
        m_2 params = new m_2();
        params.z("pageNum", pageNum);
        params.z("pageSize", pageSize);
        return mPlayApi.getSignPlayerList(params);
    }

    public z<ObjectEty<ThemeCount>> getThemeCount() {
        return mPlayApi.getThemeCount();
    }

    public z<ObjectEty<VendorManageInfo>> getVendorsInfo() {
        // This calls getVendorInfo, singular.
        return mShopApi.getVendorInfo();
    }

    public z<ObjectEty<UserAccount>> getVipGroupLeaderInfo() {
        return mShopApi.getVipGroupLeaderInfo();
    }

    public z<ObjectEty<PaginationData<WithdrawRecordBean>>> getWithdrawRecord(Object params) {
        return mShopApi.getWithdrawRecord(params);
    }

    public z<ObjectEty<CookListBean>> inviteCook(Object object) {
        return mPlayApi.inviteCook(object);
    }

    public z<ObjectEty<OpenLiveBean>> isOpenLiveAndRealName(Object object) {
        return mPlayApi.isOpenLiveAndRealName(object);
    }

    public z<ListEty<SearchAnchorBean>> liveSearchAnchor(String searchContent, int anchorFlag) {
        return mPlayApi.liveSearchAnchor(searchContent, anchorFlag);
    }

    public z<ObjectEty<String>> openApplyRule() {
        return mPlayApi.openApplyRule();
    }

    // 核销码以 111 或 112 开头的走 play 接口
    public z<ObjectEty> orderWriteOff(String orderId, String writeOffCode) {
        m_2 params = new m_2();
        params.A("orderId", orderId);
        params.A("writeOffCode", writeOffCode);
        // Only the literal prefixes "111" and "112" go to the play host. Any other code goes to
        // the shop host, including one with leading spaces. A null code throws
        // NullPointerException here, after the parameters are already built.
        if (!writeOffCode.startsWith("111") && !writeOffCode.startsWith("112")) {
            return mShopApi.orderWriteOff(params);
        }
        return mPlayApi.orderWriteOff(params);
    }

    public z<ObjectEty<WriteOffDetailBean>> orderWriteOffDetail(String writeOffCode) {
        // This must use the same prefix rule as orderWriteOff, so a code's detail lookup and its
        // write-off reach the same host. For example, "1120..." goes to play for both, and
        // "1130..." goes to shop for both.
        if (!writeOffCode.startsWith("111") && !writeOffCode.startsWith("112")) {
            return mShopApi.orderWriteOffDetail(writeOffCode);
        }
        return mPlayApi.orderWriteOffDetail(writeOffCode);
    }

    public z<ObjectEty<String>> outOfActivate(int discountType, String skuId) {
        return mShopApi.outOfActivate(discountType, skuId);
    }

    /**
     * The order id goes to the play host, not the pay host.
     */
    public z<ObjectEty<PayDataBean.PayResponseData>> payOrderInfo(String orderId) {
        return mPlayApi.payOrderInfo(orderId);
    }

    public z<ObjectEty> pinHelpSuccess(String pinMainId) {
        return mShopApi.pinHelpSuccess(pinMainId);
    }

    public z<ObjectEty> pinPickPack(List<String> orderIdList, String pinMainId) {
        m_2 params = new m_2();
        h_2 array = new h_2();
        // A null orderIdList throws NullPointerException here. An empty list still sends
        // orderIdList with no elements, alongside pinMainId.
        for (String s : orderIdList) {
            array.A(s);
        }
        params.A("pinMainId", pinMainId);
        params.w("orderIdList", array);
        return mShopApi.pinPickPack(params);
    }

    /**
     * awardType, couponPrice and inviteDeliveryOrderNumber are all long and positional, so a swap
     * among them compiles. inviteChannelType is added as 2 regardless of the arguments.
     */
    public z<ObjectEty<CommonPage<InviteDeliveryManRecord>>> planInviteRecord(String couponPlanId, int pageNum,
            int pageSize, long awardType, long couponPrice, long inviteDeliveryOrderNumber) {
        m_2 params = new m_2();
        params.z("awardType", awardType);
        params.z("couponPrice", couponPrice);
        params.z("inviteDeliveryOrderNumber", inviteDeliveryOrderNumber);
        params.A("couponPlanId", couponPlanId);
        params.z("pageNum", pageNum);
        params.z("pageSize", pageSize);
        params.z("inviteChannelType", 2);
        return mShopApi.planInviteRecord(params);
    }

    public z<ObjectEty<String>> pushSettingUpdate(Object object) {
        return mShopApi.pushSettingUpdate(object);
    }

    public z<ListEty<MatchFilterBean>> queryCookLabelList() {
        return mPlayApi.queryCookLabelList();
    }

    /**
     * The order is typeCode then dictKey, the reverse of getPayAgreement and getSpecification. A
     * swap compiles.
     */
    public z<ObjectEty<String>> queryKeyValue(String typeCode, String dictKey) {
        return mShopApi.queryKeyValue(typeCode, dictKey);
    }

    public z<ListEty<MartInfo>> querySettledMerchantJoinMartList() {
        return mShopApi.querySettledMerchantJoinMartList();
    }

    public z<ObjectEty<CommonPage<DeliveryOrder>>> queryShopDeliveryOrderPage(Object object) {
        return mShopApi.queryShopDeliveryOrderPage(object);
    }

    public z<ObjectEty<OrderBaseEty>> queryVerifyShopOrderPage(Object object) {
        return mShopApi.queryVerifyShopOrderPage(object);
    }

    /**
     * The counts, limit and invalidDays are strings here, while saveLiveActivity takes the same
     * fields as int. All eight arguments are positional.
     */
    public z<ObjectEty<PublishActBean>> releaseLifeCircle(int activityType, String industryCategoryId,
            String activityNumber, String limitNumber, String startTime, String endTime, String invalidDays,
            String skuId) {
        m_2 params = new m_2();
        params.z("activityType", activityType);
        params.A("industryCategoryId", industryCategoryId);
        params.A("activityNumber", activityNumber);
        params.A("limitNumber", limitNumber);
        params.A("startTime", startTime);
        params.A("endTime", endTime);
        params.A("invalidDays", invalidDays);
        params.A("skuId", skuId);
        return mShopApi.releaseLifeCircle(params);
    }

    /**
     * The argument order differs from releaseLifeCircle: activityId and skuId come first, then the
     * rest. The seven strings are positional, so an order mistake compiles.
     */
    public z<ObjectEty<PublishActBean>> releaseLifeCircleAgain(String activityId, String skuId,
            String industryCategoryId, String activityNumber, String limitNumber, String startTime, String endTime,
            String invalidDays) {
        m_2 params = new m_2();
        params.A("activityId", activityId);
        params.A("skuId", skuId);
        params.A("industryCategoryId", industryCategoryId);
        params.A("activityNumber", activityNumber);
        params.A("limitNumber", limitNumber);
        params.A("startTime", startTime);
        params.A("endTime", endTime);
        params.A("invalidDays", invalidDays);
        return mShopApi.releaseLifeCircleAgain(params);
    }

    /**
     * activityNumber, limitNumber and invalidDays are int here, unlike the string versions in
     * releaseLifeCircle.
     */
    public z<ObjectEty> saveLiveActivity(String activityId, String industryCategoryId, int activityNumber,
            int limitNumber, String startTime, String endTime, int invalidDays) {
        m_2 params = new m_2();
        params.A("activityId", activityId);
        params.A("industryCategoryId", industryCategoryId);
        params.z("activityNumber", activityNumber);
        params.z("limitNumber", limitNumber);
        params.A("startTime", startTime);
        params.A("endTime", endTime);
        params.z("invalidDays", invalidDays);
        return mShopApi.saveLiveActivity(params);
    }

    public z<BaseResponseEntity> saveVipGroupLeader(Object object) {
        return mShopApi.saveVipGroupLeader(object);
    }

    public z<ListEty<DataByDictValue>> selectDataByDictValueList(String dictValue) {
        return mShopApi.selectDataByDictValueList(dictValue);
    }

    public z<ObjectEty<SettleTotalData>> settleShopTotalData() {
        return mPlayApi.settleShopTotalData();
    }

    public z<ObjectEty<ShopBankBean>> shopBankReceipt() {
        return mShopApi.shopBankReceipt();
    }

    public z<ObjectEty> shopCancelAct(String id) {
        return mPlayApi.shopCancelAct(id);
    }

    /**
     * The argument order (settleFlag, bankId, amount, type, realName) does not follow the key
     * order. settleFlag and type are both int, so swapping them compiles.
     */
    public z<ObjectEty<String>> shopCouponWithdrawal(int settleFlag, String bankId, long withdrawalAmount, int type,
            String realName) {
        m_2 params = new m_2();
        params.A("bankId", bankId);
        params.z("withdrawalAmount", withdrawalAmount);
        params.z("settleFlag", settleFlag);
        params.z("type", type);
        params.A("realName", realName);
        return mShopApi.shopCouponWithdrawal(params);
    }

    public z<ObjectEty<CouponWithDrawInfo>> shopCouponWithdrawalInfo() {
        return mShopApi.shopCouponWithdrawalInfo();
    }

    public z<ObjectEty<String>> shopCouponWithdrawalIntroduce() {
        return mShopApi.shopCouponWithdrawalIntroduce();
    }

    public z<ObjectEty<CommonPage<CouponWithdraw>>> shopCouponWithdrawalRecord(String shopId, int pageNum) {
        m_2 params = new m_2();
        params.A("shopId", shopId);
        params.z("pageNum", pageNum);
        // As in getManagerList, the page size is fixed at 10 and only pageNum varies.
        params.z("pageSize", 10);
        return mShopApi.shopCouponWithdrawalRecord(params);
    }

    public z<ObjectEty<OpenLiveBean>> shopIsOpenLive(Object object) {
        return mPlayApi.shopIsOpenLive(object);
    }

    public z<ObjectEty<OrderListBean>> shopSettlePage(Object object) {
        return mPlayApi.shopSettlePage(object);
    }

    public z<ObjectEty<List<LifeCircleSettlementTabCountBean>>> shopSettlePageTabCount(Object object) {
        return mPlayApi.shopSettlePageTabCount(object);
    }

    /**
     * This calls the same endpoint as shopIncomeDetailTotal. The request differs only in carrying
     * withdrawStatus instead of incomeType.
     */
    public z<ObjectEty<IncomeDetailTotalBean>> shopWithdrawDetailTotal(Integer withdrawStatus, String startTime,
            String endTime) {
        m_2 params = new m_2();
        params.A("startTime", startTime);
        params.A("endTime", endTime);
        params.z("withdrawStatus", withdrawStatus);
        return mShopApi.shopIncomeDetailTotal(params);
    }

    public z<BaseResponseEntity> signUpActCheck(int status) {
        return mPlayApi.signUpActCheck(status);
    }

    public z<ObjectEty> signUpActShopCheck(int shopCheck, String signUpActId) {
        m_2 params = new m_2();
        // shopCheck is the int and signUpActId the string, so they cannot be swapped by mistake.
        params.z("shopCheck", shopCheck);
        params.A("signUpActId", signUpActId);
        return mPlayApi.signUpActShopCheck(params);
    }

    public z<ObjectEty<UserInfo>> switchAccount(Object object) {
        return mShopApi.switchAccount(object);
    }

    public z<BaseResponseEntity> terminateActivity(String couponPlanId) {
        return mShopApi.terminateActivity(couponPlanId);
    }

    /**
     * The result is a raw ObjectEty, as in terminateActivity's sibling calls that return untyped
     * payloads.
     */
    public z<ObjectEty> terminateLiveActivity(String id) {
        return mShopApi.terminateLiveActivity(id);
    }

    public z<ObjectEty<String>> totalShopDeliveryFee(Object object) {
        return mShopApi.totalShopDeliveryFee(object);
    }

    /**
     * The PayDataBean is forwarded whole to the play host.
     */
    public z<ObjectEty<String>> unifiedPlayPayment(PayDataBean payDataBean) {
        return mPlayApi.unifiedPlayPayment(payDataBean);
    }

    public z<BaseResponseEntity> updateCouponActivity(CreateCouponDto createCouponDto) {
        return mShopApi.updateCouponActivity(createCouponDto);
    }

    public z<BaseResponseEntity> updateShopShort(Object object) {
        return mShopApi.updateShopShort(object);
    }

    public z<BaseResponseEntity> updateShopToast(int shopToast) {
        return mShopApi.updateShopToast(shopToast);
    }

    public z<ObjectEty<String>> validShopSku(String shopSkuId) {
        return mShopApi.validShopSku(shopSkuId);
    }

    public z<ObjectEty<String>> withdrawMoney(WithdrawDto withdrawDto) {
        return mShopApi.withdrawMoney(withdrawDto);
    }

}
