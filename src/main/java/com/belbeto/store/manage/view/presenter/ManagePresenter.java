/*
 * Wraps store-management server calls behind one presenter. Each public method builds a request,
 * often a Gson JsonObject, sends it through the HttpService or LiveHttpService singleton, composes
 * it with RxSchedulers.singleIoToMain and subscribes a BaseObserver bound to the inherited
 * lifecycle. Results return only through onRemoteDataCallBack(int, Object), whose Object is the
 * whole response, its data, a message or null, depending on the method. Several methods share one
 * int, so a screen that calls more than one of them must tell results apart by payload. Shared
 * state is the inherited context, lifecycle and listener plus AppSession, which supplies the shop
 * id, user id and cached ShopInfo; requests need no set order.
 */
package com.belbeto.store.manage.view.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.google.gson.JsonObject;
import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.home.entity.DetailProduct;
import com.belbeto.store.home.entity.ProductEty;
import com.belbeto.store.home.entity.SpecDetailEty;
import com.belbeto.store.lifecircle.entity.OpenLiveBean;
import com.belbeto.store.lifecircle.entity.OpenStatusBean;
import com.belbeto.store.manage.entity.AddServiceBean;
import com.belbeto.store.manage.entity.BannerByType;
import com.belbeto.store.manage.entity.ChangPriceHistoryEty;
import com.belbeto.store.manage.entity.ChannelBean;
import com.belbeto.store.manage.entity.ClassifyItem;
import com.belbeto.store.manage.entity.CommonPageResponse;
import com.belbeto.store.manage.entity.DetailEty;
import com.belbeto.store.manage.entity.LiveProduct;
import com.belbeto.store.manage.entity.LiveProductSku;
import com.belbeto.store.manage.entity.LiveProductTemplate;
import com.belbeto.store.manage.entity.MartInfo;
import com.belbeto.store.manage.entity.MerchantCodeBean;
import com.belbeto.store.manage.entity.MerchantUnionBean;
import com.belbeto.store.manage.entity.PackEty;
import com.belbeto.store.manage.entity.ProtocolData;
import com.belbeto.store.manage.entity.ShopInfo;
import com.belbeto.store.manage.entity.ShopSettingEty;
import com.belbeto.store.manage.entity.SkuData;
import com.belbeto.store.manage.entity.SkuRequest;
import com.belbeto.store.manage.entity.UnitData;
import com.belbeto.store.manage.entity.VendorCategoryBean;
import com.belbeto.store.manage.entity.set.ShopSetInfo;
import com.belbeto.store.message.entity.MessageBean;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ListEty;
import com.belbeto.store.network.LiveHttpService;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;
import com.vallevan.baselib.http.use.BaseObserver;
import com.vallevan.baselib.http.utils.ApiConfig;

import app.common.util.RxSchedulers;
import app.toast.ToastUtils2;
import app.account.AppSession;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Declares no fields of its own. Most methods report to the inherited listener. openLive,
 * enterLive, loadShopInfoWithListener, loadShopInfoCached and checkShopLive report to a listener
 * passed as an argument instead, which shadows the field.
 */
public class ManagePresenter extends BasePresenter {

    /**
     * BasePresenter keeps the three arguments. The lifecycle is handed to each BaseObserver below,
     * and the listener is the default receiver of every callback code in this class.
     */
    public ManagePresenter(Context context, Lifecycle lifecycle, IPresenterListener listener) {
        super(context, lifecycle, listener);
    }


    public void loadShopPack() {
        // The shop id is read from AppSession when this runs, so the request targets whichever
        // shop the session holds at that moment. Code 3 carries the whole ObjectEty<PackEty>,
        // while loadMerchantShopSetting uses the same code 3 for a bare MerchantUnionBean.
        HttpService.getInstance().getShopPack(AppSession.getInstance().getShopId())
                .compose(RxSchedulers.<ObjectEty<PackEty>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<PackEty>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<PackEty> response) {
                        listener.onRemoteDataCallBack(3, response);
                    }
                });
    }

    public void saveShopPack(Object requestParams){
        // The request object is passed through untouched. Success reports code 4 with the raw
        // BaseResponseEntity; errors get BaseObserver's default handling because no error hook is
        // overridden.
        HttpService.getInstance().saveShopPack(requestParams).compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle,context)  {
                    @Override
                    public void onSuccess(BaseResponseEntity response) {
                        listener.onRemoteDataCallBack(4, response);
                    }
                });
    }

    /**
     * 获取渠道信息
     */
    public void loadChannels() {
        // Success hands the whole ListEty to the listener under code 18. The channel list is not
        // unwrapped here and is left for the receiver to read from the wrapper.
        HttpService.getInstance().getChannelList()
                .compose(RxSchedulers.<ListEty<ChannelBean>>singleIoToMain())
                .subscribe(new BaseObserver<ListEty<ChannelBean>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ListEty<ChannelBean> response) {
                        listener.onRemoteDataCallBack(18, response);
                    }
                });
    }

    public void loadCouponPlanScope() {
        // The server's answer is an Integer inside ObjectEty. Code 29 delivers the wrapper rather
        // than the number, so a null data field reaches the screen unchanged.
        HttpService.getInstance().isScopeOfCouponPlan().compose(RxSchedulers.<ObjectEty<Integer>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<Integer>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<Integer> response) {
                        listener.onRemoteDataCallBack(29, response);
                    }
                });
    }

    /**
     * 加载banner
     */
    public void loadBanners(int type) {
        // type is forwarded as the banner category. Unlike most loaders here, this one unwraps the
        // reply and sends only the BannerByType under code 30.
        HttpService.getInstance().getBannerByType(type)
                .compose(RxSchedulers.<ObjectEty<BannerByType>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<BannerByType>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<BannerByType> response) {
                        listener.onRemoteDataCallBack(30, response.getData());
                    }
                });
    }

    /**
     * 获取扩展服务列表
     */
    public void loadAddServices() {
        // Code 1 carries only the unwrapped list. loadMerchantQrCode, effectShop and both category
        // loaders also report under code 1, each with a different payload type.
        HttpService.getInstance().getAddServiceList()
                .compose(RxSchedulers.<ListEty<AddServiceBean>>singleIoToMain())
                .subscribe(new BaseObserver<ListEty<AddServiceBean>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ListEty<AddServiceBean> response) {
                        listener.onRemoteDataCallBack(1, response.getData());
                    }
                });
    }

    /**
     * 保存扩展服务
     */
    public void saveAddServices(String selectedServicesId) {
        // selectedServicesId is sent as one string. The callback carries the server's message
        // text, not the response, under code 2, the same code that openLive, enterLive and the
        // audit loaders use.
        HttpService.getInstance().saveAddServiceList(selectedServicesId)
                .compose(RxSchedulers.<BaseResponseEntity>singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void onSuccess(BaseResponseEntity response) {
                        listener.onRemoteDataCallBack(2, response.getMessage());
                    }
                });
    }

    /**
     * 获取店铺设置信息
     */
    public void loadShopSetInfo() {
        HttpService.getInstance().getShopSetInfo()
                .compose(RxSchedulers.<ObjectEty<ShopSetInfo>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<ShopSetInfo>>(lifecycle, context) {
                    // Runs the base finish step first, then sends code 333 with null.
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        listener.onRemoteDataCallBack(333, null);
                    }

                    @Override
                    public void onSuccess(ObjectEty<ShopSetInfo> response) {
                        // A missing response or missing data is reported as 333 with null rather
                        // than dropped. Together with onRequestFinished, a successful request can
                        // produce two code-333 callbacks, one with the ShopSetInfo and one with
                        // null, so a null payload under 333 does not by itself mean the request
                        // failed.
                        if (response == null || response.getData() == null) {
                            listener.onRemoteDataCallBack(333, null);
                        } else {
                            listener.onRemoteDataCallBack(333, response.getData());
                        }
                    }
                });
    }

    public void loadSpecList(String goodsId) {
        // Uses the one-argument BaseObserver constructor, with no context. Success sends the whole
        // ObjectEty<SkuRequest> under code 16.
        HttpService.getInstance().getSpecList(goodsId)
                .compose(RxSchedulers.<ObjectEty<SkuRequest>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<SkuRequest>>(lifecycle) {
                    @Override
                    public void onSuccess(ObjectEty<SkuRequest> response) {
                        listener.onRemoteDataCallBack(16, response);
                    }
                });
    }

    public void loadSpecDetail(String specId) {
        // Follows the same pattern as loadSpecList, but for a single spec id, and reports code 15
        // with the whole ObjectEty<SkuData>.
        HttpService.getInstance().getSpecDetail(specId)
                .compose(RxSchedulers.<ObjectEty<SkuData>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<SkuData>>(lifecycle) {
                    @Override
                    public void onSuccess(ObjectEty<SkuData> response) {
                        listener.onRemoteDataCallBack(15, response);
                    }
                });
    }

    public void loadShopVipInfo() {
        // Reads the shop id from AppSession at call time. Error and success both report code 13
        // with the whole response, so the receiver must check the response's code or data to tell
        // the two outcomes apart.
        HttpService.getInstance().getShopVipInfo(AppSession.getInstance().getShopId())
                .compose(RxSchedulers.<ObjectEty<ShopInfo>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<ShopInfo>>(lifecycle) {
                    // Overriding showResponseError without calling super replaces BaseObserver's
                    // own error handling for this request; the failed response is forwarded
                    // instead.
                    @Override
                    public void showResponseError(ObjectEty<ShopInfo> response) {
                        listener.onRemoteDataCallBack(13, response);
                    }

                    @Override
                    public void onSuccess(ObjectEty<ShopInfo> response) {
                        listener.onRemoteDataCallBack(13, response);
                    }
                });
    }

    public void loadSkuConventionDetail(String shopSkuId) {
        // Fetches one shop SKU's editable detail as ObjectEty<SkuData> and reports it whole under
        // code 36. This is the same payload type as loadSpecDetail, but under a different code.
        HttpService.getInstance().getShopSkuEditConventionDetail(shopSkuId)
                .compose(RxSchedulers.<ObjectEty<SkuData>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<SkuData>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<SkuData> response) {
                        listener.onRemoteDataCallBack(36, response);
                    }
                });
    }

    public void loadSkuEditDetail(String shopSkuId) {
        // Returns ObjectEty<DetailEty> under code 38. loadDetail returns the same type under code
        // 7, so the code is what separates the two.
        HttpService.getInstance().getShopSkuEditDetail(shopSkuId)
                .compose(RxSchedulers.<ObjectEty<DetailEty>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<DetailEty>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<DetailEty> response) {
                        listener.onRemoteDataCallBack(38, response);
                    }
                });
    }

    /**
     * The listener parameter shadows the inherited field, so the result goes to the
     * caller-supplied listener. anchorType is always sent as the number 0, next to the given bizId
     * and shopId.
     */
    public void openLive(String bizId, String shopId, IPresenterListener listener) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("anchorType", 0);
        requestParams.addProperty("bizId", bizId);
        requestParams.addProperty("shopId", shopId);
        // Goes through LiveHttpService rather than HttpService. Success sends code 2 with null
        // because the response body is not forwarded; errors fall to BaseObserver's default
        // handling.
        LiveHttpService.getInstance().liveOpen(requestParams).compose(RxSchedulers.<BaseResponseEntity>singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void onSuccess(BaseResponseEntity response) {
                        listener.onRemoteDataCallBack(2, null);
                    }
                });
    }

    /**
     * The listener parameter shadows the field here as well. The body carries only bizId and
     * shopId, without the anchorType that openLive adds.
     */
    public void enterLive(String bizId, String shopId, IPresenterListener listener) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("bizId", bizId);
        requestParams.addProperty("shopId", shopId);
        LiveHttpService.getInstance().liveEnter(requestParams).compose(RxSchedulers.<ObjectEty<Boolean>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<Boolean>>(lifecycle, context) {
                    @Override
                    public void showResponseError(ObjectEty<Boolean> response) {
                        // A server code of 500 is not shown as an error. Its message goes to the
                        // listener under code 2, the same code as success, so only the payload
                        // type (a String message or the Boolean data) tells them apart. For
                        // example, a 500 reply with message m becomes onRemoteDataCallBack(2, m).
                        // Any other error code keeps the base handling.
                        if (response.getCode() == 500) {
                            listener.onRemoteDataCallBack(2, response.getMessage());
                        } else {
                            super.showResponseError(response);
                        }
                    }

                    @Override
                    public void onSuccess(ObjectEty<Boolean> response) {
                        // Success sends the unwrapped Boolean, which may itself be null if the
                        // server omitted it.
                        listener.onRemoteDataCallBack(2, response.getData());
                    }
                });
    }

    /**
     * 入驻审核
     */
    public void loadJoinProductAudit(Object object) {
        HttpService.getInstance().getJoinProductAudit(object)
                .compose(RxSchedulers.<ObjectEty<CommonPageResponse<DetailProduct>>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<CommonPageResponse<DetailProduct>>>(lifecycle, context) {
                    // Overrides onRequestFinished without calling super, so the base finish step
                    // is skipped for this request. Code 2 with null is sent instead, separate from
                    // code 27, which carries the page data.
                    @Override
                    public void onRequestFinished() {
                        listener.onRemoteDataCallBack(2, null);
                    }

                    @Override
                    public void onSuccess(ObjectEty<CommonPageResponse<DetailProduct>> response) {
                        // The paged DetailProduct wrapper is sent whole under code 27, the same
                        // code and type as settleMerchantSku.
                        listener.onRemoteDataCallBack(27, response);
                    }
                });
    }

    /**
     * 可入驻的sku
     */
    public void settleMerchantSku(Object skuIds) {
        // The SKU ids object is passed to the server as given. The result is a paged DetailProduct
        // wrapper, reported like loadJoinProductAudit's page.
        HttpService.getInstance().settledMerchantSku(skuIds)
                .compose(RxSchedulers.<ObjectEty<CommonPageResponse<DetailProduct>>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<CommonPageResponse<DetailProduct>>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<CommonPageResponse<DetailProduct>> response) {
                        // Returns without a callback when the inherited listener is null. Only
                        // this method and loadVendorCategories check the listener before using it.
                        if (listener == null) {
                            return;
                        }
                        listener.onRemoteDataCallBack(27, response);
                    }
                });
    }

    /**
     * 获取审核信息
     */
    public void loadProductAudit(Object requestParams, Context context) {
        // The context parameter shadows the field, so the BaseObserver receives the caller's
        // context rather than the presenter's own.
        HttpService.getInstance().getProductAudit(requestParams)
                .compose(RxSchedulers.<ObjectEty<ProductEty>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<ProductEty>>(lifecycle, context) {
                    // Skips the base finish step and sends code 2 with null. Success also uses
                    // code 2, with the whole ObjectEty<ProductEty>, so a null payload marks the
                    // finish signal rather than the data.
                    @Override
                    public void onRequestFinished() {
                        listener.onRemoteDataCallBack(2, null);
                    }

                    @Override
                    public void onSuccess(ObjectEty<ProductEty> response) {
                        listener.onRemoteDataCallBack(2, response);
                    }
                });
    }

    /**
     * 加载店铺入驻MART信息
     */
    public void loadShopJoinMartInfo() {
        // Reports the whole ObjectEty<MartInfo> under code 31; no arguments are sent.
        HttpService.getInstance().getShopJoinMartInfo()
                .compose(RxSchedulers.<ObjectEty<MartInfo>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<MartInfo>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<MartInfo> response) {
                        listener.onRemoteDataCallBack(31, response);
                    }
                });
    }

    public void loadProductAvailableSpec(String productId) {
        // Sends productId and reports the whole ListEty<SpecDetailEty> under code 19.
        HttpService.getInstance().getProductAvailableSpec(productId)
                .compose(RxSchedulers.<ListEty<SpecDetailEty>>singleIoToMain())
                .subscribe(new BaseObserver<ListEty<SpecDetailEty>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ListEty<SpecDetailEty> response) {
                        listener.onRemoteDataCallBack(19, response);
                    }
                });
    }

    public void loadOnSaleTopping(String productSpecId) {
        // Reports the raw BaseResponseEntity under code 25. loadSpecification shares code 25 with
        // a payload typed ObjectEty<String>, so a screen that uses both must check the payload.
        HttpService.getInstance().onSaleTopping(productSpecId)
                .compose(RxSchedulers.<BaseResponseEntity>singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void onSuccess(BaseResponseEntity response) {
                        listener.onRemoteDataCallBack(25, response);
                    }
                });
    }

    public void addProduct2(Object reqBody) {
        // Uses the same callback code 11 and payload type as addProduct, and only the HttpService
        // endpoint differs. The callback alone does not show which of the two ran.
        HttpService.getInstance().addProduct2(reqBody)
                .compose(RxSchedulers.<BaseResponseEntity>singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void onSuccess(BaseResponseEntity response) {
                        listener.onRemoteDataCallBack(11, response);
                    }
                });
    }

    public void changePriceFlow(String createTime, int page) {
        // createTime is sent as given, and page becomes pageNum. No pageSize is set here, so the
        // page size is whatever the server applies. For page 2 the body is {"createTime":
        // createTime, "pageNum": 2}.
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("createTime", createTime);
        requestParams.addProperty("pageNum", page);

        HttpService.getInstance().changePriceFlow(requestParams)
                .compose(RxSchedulers.<ObjectEty<ChangPriceHistoryEty>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<ChangPriceHistoryEty>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<ChangPriceHistoryEty> response) {
                        // The whole ObjectEty<ChangPriceHistoryEty> is sent under code 23, and
                        // each page arrives as its own callback.
                        listener.onRemoteDataCallBack(23, response);
                    }
                });
    }

    public void loadMerchantShopSetting() {
        // Unwraps the reply to the MerchantUnionBean and sends it under code 3, the code
        // loadShopPack uses for a whole ObjectEty<PackEty>.
        HttpService.getInstance().getMerchantShopSetting()
                .compose(RxSchedulers.<ObjectEty<MerchantUnionBean>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<MerchantUnionBean>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<MerchantUnionBean> response) {
                        listener.onRemoteDataCallBack(3, response.getData());
                    }
                });
    }

    public void loadMerchantQrCode() {
        // Sends the unwrapped MerchantCodeBean under code 1, which is shared with several other
        // loaders in this class.
        HttpService.getInstance().getMerchantqrCodeInfo()
                .compose(RxSchedulers.<ObjectEty<MerchantCodeBean>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<MerchantCodeBean>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<MerchantCodeBean> response) {
                        listener.onRemoteDataCallBack(1, response.getData());
                    }
                });
    }

    /**
     * 调整价
     */
    public void changeProdPrice(String skuId, final long number) {
        // number is added through Gson's Number overload, so retailPrice travels as a JSON number,
        // unlike productRestore, which sends it as a string. With skuId "a1" and number 1500, the
        // body is {"skuId":"a1","retailPrice":1500}.
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("skuId", skuId);
        requestParams.addProperty("retailPrice", number);

        HttpService.getInstance().productChangedPrice(requestParams)
                .compose(RxSchedulers.<BaseResponseEntity>singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void onSuccess(BaseResponseEntity response) {
                        // Success reports the price that was sent, boxed to Long, not the server
                        // response. The final parameter is what the anonymous observer captures.
                        listener.onRemoteDataCallBack(21, number);
                    }
                });
    }

    /**
     * 店铺信息设置
     */
    public void loadShopSetting() {
        // Reports the whole ObjectEty<ShopSettingEty> under code 20, with no request parameters.
        HttpService.getInstance().getShopSetting()
                .compose(RxSchedulers.<ObjectEty<ShopSettingEty>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<ShopSettingEty>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<ShopSettingEty> response) {
                        listener.onRemoteDataCallBack(20, response);
                    }
                });
    }

    public void updateShopSetting(String id, long changePrice) {
        // id and changePrice form the body, and changePrice is written as a JSON number. Success
        // is code 22 with the raw response. This observer is built without a context, unlike the
        // one in loadShopSetting.
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("id", id);
        requestParams.addProperty("changePrice", changePrice);

        HttpService.getInstance().updateShopSetting(requestParams)
                .compose(RxSchedulers.<BaseResponseEntity>singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle) {
                    @Override
                    public void onSuccess(BaseResponseEntity response) {
                        listener.onRemoteDataCallBack(22, response);
                    }
                });
    }

    public void loadLiveProduct(String skuId) {
        // Sends skuId and reports ObjectEty<LiveProductSku> under code 35. LiveProductSku is also
        // the body type that addLiveProduct and editLiveProduct send.
        HttpService.getInstance().getLiveProduct(skuId)
                .compose(RxSchedulers.<ObjectEty<LiveProductSku>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<LiveProductSku>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<LiveProductSku> response) {
                        listener.onRemoteDataCallBack(35, response);
                    }
                });
    }

    public void loadLiveProductTemplate(String businessCategory) {
        // Sends businessCategory and reports the whole ObjectEty<LiveProductTemplate> under code
        // 32.
        HttpService.getInstance().getLiveProductTemplate(businessCategory)
                .compose(RxSchedulers.<ObjectEty<LiveProductTemplate>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<LiveProductTemplate>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<LiveProductTemplate> response) {
                        listener.onRemoteDataCallBack(32, response);
                    }
                });
    }

    public void loadDetail(String goodsId, String skuId) {
        // Passes both goodsId and skuId to getDetail and reports the whole ObjectEty<DetailEty>
        // under code 7.
        HttpService.getInstance().getDetail(goodsId, skuId)
                .compose(RxSchedulers.<ObjectEty<DetailEty>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<DetailEty>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<DetailEty> response) {
                        listener.onRemoteDataCallBack(7, response);
                    }
                });
    }

    public void loadUnitList() {
        // Unwraps the reply to UnitData and sends it under code 9.
        HttpService.getInstance().getUnitList()
                .compose(RxSchedulers.<ObjectEty<UnitData>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<UnitData>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<UnitData> response) {
                        listener.onRemoteDataCallBack(9, response.getData());
                    }
                });
    }

    /**
     * url is not part of the request. It is only echoed back on success, so the screen learns
     * which image passed detection.
     */
    public void detectImage(Object requestBody, final String url) {
        HttpService.getInstance().imageDetection(requestBody)
                .compose(RxSchedulers.<BaseResponseEntity>singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle) {
                    // Skips the base finish step and sends code 10 with null. A successful request
                    // therefore yields code 10 twice, once with the url and once with null, so
                    // only a non-null String under 10 marks success.
                    @Override
                    public void onRequestFinished() {
                        listener.onRemoteDataCallBack(10, null);
                    }

                    @Override
                    public void onSuccess(BaseResponseEntity response) {
                        listener.onRemoteDataCallBack(10, url);
                    }
                });
    }

    public void loadDetailProduct(String skuId) {
        // Calls getDetail2 with just skuId and reports the whole ObjectEty<DetailProduct> under
        // code 8.
        HttpService.getInstance().getDetail2(skuId)
                .compose(RxSchedulers.<ObjectEty<DetailProduct>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<DetailProduct>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<DetailProduct> response) {
                        listener.onRemoteDataCallBack(8, response);
                    }
                });
    }

    public void loadVendorCategories() {
        // Reports the whole ListEty<VendorCategoryBean> under code 26, and returns first when the
        // inherited listener is null.
        HttpService.getInstance().getVendorCategory()
                .compose(RxSchedulers.<ListEty<VendorCategoryBean>>singleIoToMain())
                .subscribe(new BaseObserver<ListEty<VendorCategoryBean>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ListEty<VendorCategoryBean> response) {
                        if (listener == null) {
                            return;
                        }
                        listener.onRemoteDataCallBack(26, response);
                    }
                });
    }

    public void addProductSku(Object requestBody) {
        // Reports code 6 with the raw response. Code 6 is shared by deleteProduct,
        // deleteOffShelfProduct, deleteProductChannel, productRemove and all four restore methods,
        // so the screen gets the same signal from each of them.
        HttpService.getInstance().productAddSku(requestBody)
                .compose(RxSchedulers.<BaseResponseEntity>singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void onSuccess(BaseResponseEntity response) {
                        listener.onRemoteDataCallBack(6, response);
                    }
                });
    }

    public void deleteProduct(String skuId) {
        // Sends skuId and reports code 6.
        HttpService.getInstance().productDelete(skuId)
                .compose(RxSchedulers.<BaseResponseEntity>singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void onSuccess(BaseResponseEntity response) {
                        listener.onRemoteDataCallBack(6, response);
                    }
                });
    }

    /**
     * 删除已下架
     */
    public void deleteOffShelfProduct(String shopSkuId) {
        // Takes a shopSkuId rather than a skuId, and reports code 6 like the other removal and
        // restore calls.
        HttpService.getInstance().productoffShelfDelete(shopSkuId)
                .compose(RxSchedulers.<BaseResponseEntity>singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void onSuccess(BaseResponseEntity response) {
                        listener.onRemoteDataCallBack(6, response);
                    }
                });
    }

    public void loadUpInfo() {
        // Unwraps the reply to ProtocolData and sends it under code 24. loadShopGoodsPage also
        // uses code 24, but with a whole ObjectEty<ProductEty>.
        HttpService.getInstance().getUpInfo()
                .compose(RxSchedulers.<ObjectEty<ProtocolData>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<ProtocolData>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<ProtocolData> response) {
                        listener.onRemoteDataCallBack(24, response.getData());
                    }
                });
    }

    /**
     * 规格列表查询
     */
    public void loadSpecification(String parentCode, String dicCode) {
        // Sends parentCode and dicCode and reports the whole ObjectEty<String> under code 25,
        // which is shared with loadOnSaleTopping.
        HttpService.getInstance().getSpecification(parentCode, dicCode)
                .compose(RxSchedulers.<ObjectEty<String>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<String>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<String> response) {
                        listener.onRemoteDataCallBack(25, response);
                    }
                });
    }

    public void addProduct(Object reqBody) {
        // Sends reqBody as given and reports code 11 with the raw response, matching addProduct2.
        HttpService.getInstance().addProduct(reqBody)
                .compose(RxSchedulers.<BaseResponseEntity>singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void onSuccess(BaseResponseEntity response) {
                        listener.onRemoteDataCallBack(11, response);
                    }
                });
    }

    public void addLiveProduct(LiveProductSku product) {
        // The LiveProductSku object is itself the request body.
        HttpService.getInstance().addLiveProduct(product)
                .compose(RxSchedulers.<ObjectEty<LiveProduct>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<LiveProduct>>(lifecycle, context) {
                    // Every error, whatever its code, goes to the listener as code 2000 with the
                    // server message, and BaseObserver's own error display is not invoked. Success
                    // is code 33 with the whole ObjectEty<LiveProduct>.
                    @Override
                    public void showResponseError(ObjectEty<LiveProduct> response) {
                        listener.onRemoteDataCallBack(2000, response.getMessage());
                    }

                    @Override
                    public void onSuccess(ObjectEty<LiveProduct> response) {
                        listener.onRemoteDataCallBack(33, response);
                    }
                });
    }

    public void editLiveProduct(LiveProductSku product) {
        HttpService.getInstance().editLiveProduct(product)
                .compose(RxSchedulers.<ObjectEty<LiveProduct>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<LiveProduct>>(lifecycle, context) {
                    @Override
                    public void showResponseError(ObjectEty<LiveProduct> response) {
                        // Error code 5001 is reported exactly like success, as code 34 with the
                        // whole response, so the screen must read the response code to tell them
                        // apart. For example, a 5001 reply reaches onRemoteDataCallBack(34,
                        // response) and is not shown as an error. Other errors go out as 2000 with
                        // the message, as in addLiveProduct.
                        if (response.getCode() == 5001) {
                            listener.onRemoteDataCallBack(34, response);
                        } else {
                            listener.onRemoteDataCallBack(2000, response.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(ObjectEty<LiveProduct> response) {
                        listener.onRemoteDataCallBack(34, response);
                    }
                });
    }

    public void loadProductChannel(Object reqBody) {
        // Sends reqBody as given and reports the whole ObjectEty<ProductEty> under code 5.
        HttpService.getInstance().getProductChannel(reqBody)
                .compose(RxSchedulers.<ObjectEty<ProductEty>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<ProductEty>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<ProductEty> response) {
                        listener.onRemoteDataCallBack(5, response);
                    }
                });
    }

    /**
     * The context parameter shadows the field and goes to the BaseObserver.
     */
    public void loadAvailableProducts(Object reqBody, Context context) {
        HttpService.getInstance().getProductAvailableList(reqBody)
                .compose(RxSchedulers.<ObjectEty<ProductEty>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<ProductEty>>(lifecycle, context) {
                    // Skips the base finish step and sends code 2 with null. Success sends code 2
                    // with the response, the same finish-then-data pattern as loadProductAudit.
                    @Override
                    public void onRequestFinished() {
                        listener.onRemoteDataCallBack(2, null);
                    }

                    @Override
                    public void onSuccess(ObjectEty<ProductEty> response) {
                        listener.onRemoteDataCallBack(2, response);
                    }
                });
    }

    /**
     * Follows the same shape as loadAvailableProducts, with a caller-supplied context and code 2
     * for both finish (null) and data (ObjectEty<ProductEty>).
     */
    public void loadMissedOrders(Object reqBody, Context context) {
        HttpService.getInstance().getOrderListMiss(reqBody)
                .compose(RxSchedulers.<ObjectEty<ProductEty>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<ProductEty>>(lifecycle, context) {
                    @Override
                    public void onRequestFinished() {
                        listener.onRemoteDataCallBack(2, null);
                    }

                    @Override
                    public void onSuccess(ObjectEty<ProductEty> response) {
                        listener.onRemoteDataCallBack(2, response);
                    }
                });
    }

    public void deleteProductChannel(Object reqBody) {
        // Sends reqBody as given and reports code 6 with the raw response.
        HttpService.getInstance().removeProductChannel(reqBody)
                .compose(RxSchedulers.<BaseResponseEntity>singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void onSuccess(BaseResponseEntity response) {
                        listener.onRemoteDataCallBack(6, response);
                    }
                });
    }

    public void checkProductNameDiff(String productName) {
        HttpService.getInstance().isDiffPriceContent(productName)
                .compose(RxSchedulers.<ObjectEty<String>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<String>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<String> response) {
                        String data = response.getData();
                        // TextUtils.isEmpty treats null and "" alike, so both give code 41 with
                        // null. Any other text, for example "abc", gives code 42 with that text.
                        if (TextUtils.isEmpty(data)) {
                            listener.onRemoteDataCallBack(41, null);
                        } else {
                            listener.onRemoteDataCallBack(42, data);
                        }
                    }
                });
    }

    public void loadShopInfo() {
        // The observer gets no context, and the toast below uses the presenter's own context field
        // instead.
        HttpService.getInstance().getShopInfo()
                .compose(RxSchedulers.<ObjectEty<ShopInfo>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<ShopInfo>>(lifecycle) {
                    // Calls the base finish step and then sends 121 with null, a finish signal
                    // that is separate from the data code 12.
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        listener.onRemoteDataCallBack(121, null);
                    }

                    @Override
                    public void onSuccess(ObjectEty<ShopInfo> response) {
                        // An empty result shows a toast and sends no code 12, so in that case the
                        // screen sees the 121 signal without any data.
                        if (response == null || response.getData() == null) {
                            ToastUtils2.show(context, "无法获取到店铺信息", 2);
                        } else {
                            listener.onRemoteDataCallBack(12, response);
                        }
                    }
                });
    }

    /**
     * Identical to loadShopInfo except that the final listener parameter shadows the field, which
     * lets a listener other than the presenter's own receive codes 12 and 121.
     */
    public void loadShopInfoWithListener(final IPresenterListener listener) {
        HttpService.getInstance().getShopInfo()
                .compose(RxSchedulers.<ObjectEty<ShopInfo>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<ShopInfo>>(lifecycle) {
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        listener.onRemoteDataCallBack(121, null);
                    }

                    @Override
                    public void onSuccess(ObjectEty<ShopInfo> response) {
                        if (response == null || response.getData() == null) {
                            ToastUtils2.show(context, "无法获取到店铺信息", 2);
                        } else {
                            listener.onRemoteDataCallBack(12, response);
                        }
                    }
                });
    }

    /**
     * 优先使用本地缓存的店铺信息，缓存为空时再请求接口
     */
    public void loadShopInfoCached(final IPresenterListener listener) {
        // The cached ShopInfo is wrapped in an ObjectEty stamped with ApiConfig's success code, so
        // it reaches the observer shaped like a successful server reply. AppSession is read now,
        // on the calling thread, before any scheduler switch.
        ObjectEty<ShopInfo> shopInfoObjectEty = new ObjectEty<>();
        shopInfoObjectEty.setCode(ApiConfig.getSucceedCode());
        shopInfoObjectEty.setData(AppSession.getInstance().getShopInfo());
        // flatMap picks the source. With cached data it re-emits the wrapper; when AppSession
        // returns null it switches to the getShopInfo request. For example, a null cache leads to
        // the network call, and that result is stored below.
        Observable.just(shopInfoObjectEty).flatMap(new Function<ObjectEty<ShopInfo>, Observable<ObjectEty<ShopInfo>>>() {
            @Override
            public Observable<ObjectEty<ShopInfo>> apply(ObjectEty<ShopInfo> shopInfoObjectEty) throws Exception {
                if (shopInfoObjectEty.getData() == null) {
                    return HttpService.getInstance().getShopInfo();
                }
                return Observable.just(shopInfoObjectEty);
            }
        }).compose(RxSchedulers.<ObjectEty<ShopInfo>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<ShopInfo>>(lifecycle) {
                    @Override
                    public void onRequestFinished() {
                        // Calls the base finish step and then sends 121 with null, whichever path
                        // supplied the data.
                        super.onRequestFinished();
                        listener.onRemoteDataCallBack(121, null);
                    }

                    @Override
                    public void onSuccess(ObjectEty<ShopInfo> response) {
                        if (response == null || response.getData() == null) {
                            ToastUtils2.show(context, "无法获取到店铺信息", 2);
                        } else {
                            // Writing the result back into AppSession lets a later call take the
                            // cached path. When the data already came from the cache, this stores
                            // the same value again before code 12 is sent.
                            AppSession.getInstance().setShopInfo(response.getData());
                            listener.onRemoteDataCallBack(12, response);
                        }
                    }
                });
    }

    public void loadShopNumInfo() {
        // Uses the observer without a context and reports the whole ObjectEty<ShopInfo> under code
        // 14, a different code from loadShopInfo's 12.
        HttpService.getInstance().getShopNumInfo()
                .compose(RxSchedulers.<ObjectEty<ShopInfo>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<ShopInfo>>(lifecycle) {
                    @Override
                    public void onSuccess(ObjectEty<ShopInfo> response) {
                        listener.onRemoteDataCallBack(14, response);
                    }
                });
    }

    public void editSkuConventionDetail(Object requestBody) {
        HttpService.getInstance().editShopSkuEditConventionDetail(requestBody)
                .compose(RxSchedulers.<BaseResponseEntity>singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void showResponseError(BaseResponseEntity response) {
                        // Two error codes are forwarded with the error code itself as the callback
                        // code and the message as the payload. For example, a 600301 reply becomes
                        // onRemoteDataCallBack(600301, message), and 10101103 is treated the same
                        // way. Other errors keep the base handling, and success is code 37.
                        if (response.getCode() == 600301) {
                            listener.onRemoteDataCallBack(600301, response.getMessage());
                        } else if (response.getCode() == 10101103) {
                            listener.onRemoteDataCallBack(10101103, response.getMessage());
                        } else {
                            super.showResponseError(response);
                        }
                    }

                    @Override
                    public void onSuccess(BaseResponseEntity response) {
                        listener.onRemoteDataCallBack(37, response);
                    }
                });
    }

    public void productRemove(Object requestBody) {
        // Sends requestBody as given and reports code 6 with the raw response.
        HttpService.getInstance().productRemove(requestBody)
                .compose(RxSchedulers.<BaseResponseEntity>singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void onSuccess(BaseResponseEntity response) {
                        listener.onRemoteDataCallBack(6, response);
                    }
                });
    }


    public void editAuditSku(Object requestBody) {
        HttpService.getInstance().editAuditSku(requestBody)
                .compose(RxSchedulers.<BaseResponseEntity>singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void showResponseError(BaseResponseEntity response) {
                        // Error 5101 is sent as code 39 with null, while success sends code 39
                        // with the response, so a null payload under 39 marks that error. 10101103
                        // is forwarded with its message, as in editSkuConventionDetail, and other
                        // errors keep the base handling.
                        if (response.getCode() == 5101) {
                            listener.onRemoteDataCallBack(39, null);
                        } else if (response.getCode() == 10101103) {
                            listener.onRemoteDataCallBack(10101103, response.getMessage());
                        } else {
                            super.showResponseError(response);
                        }
                    }

                    @Override
                    public void onSuccess(BaseResponseEntity response) {
                        // Success delivers the raw BaseResponseEntity under code 39.
                        listener.onRemoteDataCallBack(39, response);
                    }
                });
    }

    public void productRestore(String categoryId, String skuId, String retailPrice, String stockNumber, String path) {
        // All four values use Gson's String overload, so retailPrice and stockNumber travel as
        // JSON strings, and a null argument becomes JSON null. For example, "12.50" stays "12.50".
        // categoryId is sent under the key categoryLabelId.
        JsonObject params = new JsonObject();
        params.addProperty("categoryLabelId", categoryId);
        params.addProperty("skuId", skuId);
        params.addProperty("retailPrice", retailPrice);
        params.addProperty("stockNumber", stockNumber);
        // path goes to the two-argument productRestore, while the overload below calls the
        // one-argument form.
        HttpService.getInstance().productRestore(params, path)
                .compose(RxSchedulers.<BaseResponseEntity>singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void onSuccess(BaseResponseEntity response) {
                        listener.onRemoteDataCallBack(6, response);
                    }
                });
    }

    public void productRestore(String categoryId, String skuId, String retailPrice, String stockNumber) {
        // Builds the same body as the five-argument overload but calls productRestore without a
        // path. Success is code 6.
        JsonObject params = new JsonObject();
        params.addProperty("categoryLabelId", categoryId);
        params.addProperty("skuId", skuId);
        params.addProperty("retailPrice", retailPrice);
        params.addProperty("stockNumber", stockNumber);
        HttpService.getInstance().productRestore(params)
                .compose(RxSchedulers.<BaseResponseEntity>singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void onSuccess(BaseResponseEntity response) {
                        listener.onRemoteDataCallBack(6, response);
                    }
                });
    }

    public void productChannelRestore(String productChannelId, String skuId, String retailPrice, String stockNumber, String path) {
        // Differs from productRestore only in sending productChannelId instead of categoryLabelId.
        // Both reuse HttpService.productRestore and report code 6.
        JsonObject params = new JsonObject();
        params.addProperty("productChannelId", productChannelId);
        params.addProperty("skuId", skuId);
        params.addProperty("retailPrice", retailPrice);
        params.addProperty("stockNumber", stockNumber);
        HttpService.getInstance().productRestore(params, path)
                .compose(RxSchedulers.<BaseResponseEntity>singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void onSuccess(BaseResponseEntity response) {
                        listener.onRemoteDataCallBack(6, response);
                    }
                });
    }

    public void productChannelRestore(String productChannelId, String skuId, String retailPrice, String stockNumber) {
        // Same as the five-argument productChannelRestore, but without the path argument.
        JsonObject params = new JsonObject();
        params.addProperty("productChannelId", productChannelId);
        params.addProperty("skuId", skuId);
        params.addProperty("retailPrice", retailPrice);
        params.addProperty("stockNumber", stockNumber);
        HttpService.getInstance().productRestore(params)
                .compose(RxSchedulers.<BaseResponseEntity>singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void onSuccess(BaseResponseEntity response) {
                        listener.onRemoteDataCallBack(6, response);
                    }
                });
    }

    public void effectShop() {
        // Sends no parameters and reports the unwrapped String under code 1, one of several
        // payload types that share that code.
        HttpService.getInstance().openMerchantShopSetting()
                .compose(RxSchedulers.<ObjectEty<String>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<String>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<String> response) {
                        listener.onRemoteDataCallBack(1, response.getData());
                    }
                });
    }

    public void verifyProductName(String productName, String productId) {
        // A null or empty name returns before any request, so no code 40 arrives in that case. A
        // null productId is still sent, and Gson writes it as JSON null.
        if (TextUtils.isEmpty(productName)) {
            return;
        }
        JsonObject params = new JsonObject();
        params.addProperty("productName", productName);
        params.addProperty("productId", productId);
        HttpService.getInstance().verifyProductName(params)
                .compose(RxSchedulers.<BaseResponseEntity>singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle) {
                    @Override
                    public void showResponseError(BaseResponseEntity response) {
                        // Runs the base error display first and then sends 40 with null. Code 40
                        // therefore arrives on both outcomes, and a null payload marks the error.
                        super.showResponseError(response);
                        listener.onRemoteDataCallBack(40, null);
                    }

                    @Override
                    public void onSuccess(BaseResponseEntity response) {
                        listener.onRemoteDataCallBack(40, response);
                    }
                });
    }

    public void updateProduct(Object requestBody) {
        // Sends requestBody as given and reports code 17 with the raw response.
        HttpService.getInstance().updateProduct(requestBody)
                .compose(RxSchedulers.<BaseResponseEntity>singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void onSuccess(BaseResponseEntity response) {
                        listener.onRemoteDataCallBack(17, response);
                    }
                });
    }

    public void updateShopShort(Object requestBody) {
        HttpService.getInstance().updateShopShort(requestBody)
                .compose(RxSchedulers.<BaseResponseEntity>singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    // Errors send code 11 with the server message and skip the base display.
                    // Success sends code 10 with a fixed confirmation text built here rather than
                    // the server's message.
                    @Override
                    public void showResponseError(BaseResponseEntity response) {
                        listener.onRemoteDataCallBack(11, response.getMessage());
                    }

                    @Override
                    public void onSuccess(BaseResponseEntity response) {
                        listener.onRemoteDataCallBack(10, "已修改成功");
                    }
                });
    }

    public void loadCategories() {
        // Reports the whole ListEty<ClassifyItem> under code 1.
        HttpService.getInstance().getCategory()
                .compose(RxSchedulers.<ListEty<ClassifyItem>>singleIoToMain())
                .subscribe(new BaseObserver<ListEty<ClassifyItem>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ListEty<ClassifyItem> response) {
                        listener.onRemoteDataCallBack(1, response);
                    }
                });
    }

    public void loadCategories2() {
        // Uses getCategory2 but the same code 1 and payload type as loadCategories, so the
        // callback alone does not show which list arrived.
        HttpService.getInstance().getCategory2()
                .compose(RxSchedulers.<ListEty<ClassifyItem>>singleIoToMain())
                .subscribe(new BaseObserver<ListEty<ClassifyItem>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ListEty<ClassifyItem> response) {
                        listener.onRemoteDataCallBack(1, response);
                    }
                });
    }

    public void loadOpenLifeCircleStatus() {
        HttpService.getInstance().getOpenLifeCircleStatus()
                .compose(RxSchedulers.<ObjectEty<OpenStatusBean>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<OpenStatusBean>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<OpenStatusBean> response) {
                        // A null response returns without any callback. Otherwise the unwrapped
                        // OpenStatusBean goes out under code 123.
                        if (response == null) {
                            return;
                        }
                        listener.onRemoteDataCallBack(123, response.getData());
                    }
                });
    }



    /**
     * 查询店铺是否开通直播
     */
    public void checkShopLive(final IPresenterListener listener) {
        // bizId is filled from the session's user id and shopId from its shop id, both read when
        // this runs. The listener parameter shadows the field.
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("bizId", AppSession.getInstance().getUserId());
        requestParams.addProperty("shopId", AppSession.getInstance().getShopId());
        HttpService.getInstance().shopIsOpenLive(requestParams).compose(RxSchedulers.<ObjectEty<OpenLiveBean>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<OpenLiveBean>>(lifecycle) {
                    @Override
                    public void showResponseError(ObjectEty<OpenLiveBean> response) {
                        // Code 5120 is passed through as the callback code with the message, so a
                        // 5120 reply becomes onRemoteDataCallBack(5120, message). Other codes keep
                        // the base handling.
                        if (response.getCode() == 5120) {
                            listener.onRemoteDataCallBack(response.getCode(), response.getMessage());
                        } else {
                            super.showResponseError(response);
                        }
                    }

                    @Override
                    public void onSuccess(ObjectEty<OpenLiveBean> response) {
                        // A null response sends nothing. Otherwise the unwrapped OpenLiveBean goes
                        // out under code 103.
                        if (response == null) {
                            return;
                        }
                        listener.onRemoteDataCallBack(103, response.getData());
                    }
                });
    }


    public void logout2() {
        HttpService.getInstance().logout()
                .compose(RxSchedulers.<BaseResponseEntity>singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    // Success sends code 28 with the raw response.
                    @Override
                    public void onSuccess(BaseResponseEntity response) {
                        listener.onRemoteDataCallBack(28, response);
                    }

                    // handleTokenExpired is replaced without calling super, so an expired token
                    // still ends the logout flow with code 28 and null instead of the base token
                    // handling.
                    @Override
                    public void handleTokenExpired(String msg) {
                        listener.onRemoteDataCallBack(28, null);
                    }
                });
    }

    public void loadShopGoodsPage(String goodsName, int isOutStock, int standDown, int queryType) {
        // Filters are sent as given, and the shop id is read from AppSession. A null goodsName
        // makes Gson write keywords as JSON null.
        JsonObject params = new JsonObject();
        params.addProperty("shopId", AppSession.getInstance().getShopId());
        params.addProperty("keywords", goodsName);
        params.addProperty("isOutStock", isOutStock);
        params.addProperty("standDown", standDown);
        params.addProperty("queryType", queryType);

        // pageNum is fixed at 1 and pageSize at 50, so only the first 50 matches are ever
        // requested by this method. Success sends the whole ObjectEty<ProductEty> under code 24.
        params.addProperty("pageNum", 1);
        params.addProperty("pageSize", 50);

        HttpService.getInstance().shopGoodsKeywordsPage(params)
                .compose(RxSchedulers.<ObjectEty<ProductEty>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<ProductEty>>(lifecycle) {
                    @Override
                    public void onSuccess(ObjectEty<ProductEty> response) {
                        listener.onRemoteDataCallBack(24, response);
                    }
                });
    }

    public void readMessage(MessageBean messageBean) {
        // messageBean must be non-null because its id is read before the request starts. Success
        // sends nothing to the listener, and errors get only the base handling.
        HttpService.getInstance().readSingleMsg(messageBean.getId())
                .compose(RxSchedulers.<BaseResponseEntity>singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void onSuccess(BaseResponseEntity response) {

                    }
                });
    }



}
