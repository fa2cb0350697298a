/*
 * Turns promotion-management requests from a screen into remote calls and reports each answer to a
 * single listener as an integer code plus a payload. Each method builds its request (a Gson
 * JsonObject, a map, a bean or plain ids), calls the HttpService singleton, and switches threads
 * through RxSchedulers.applySchedulers. It then subscribes a BaseObserver tied to the inherited
 * lifecycle and context. Every method is void, so results arrive only through the listener.
 * Several codes are shared by more than one method or also sent with a null payload, so the caller
 * must know which request it started. The presenter keeps no fields of its own between calls.
 */
package com.belbeto.store.manage.view.activity.om;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.dialog.entity.PageShopSkuReqBean;
import com.belbeto.store.home.entity.ProductEty;
import com.belbeto.store.manage.entity.ActivateMenuAction;
import com.belbeto.store.manage.entity.DailySpecialCustomRequest;
import com.belbeto.store.manage.entity.DailySpecialHelp;
import com.belbeto.store.manage.entity.DailySpecialRecommendRequest;
import com.belbeto.store.manage.entity.DailySpecialTime;
import com.belbeto.store.manage.entity.DailySpecialTimeList;
import com.belbeto.store.manage.entity.DataByDictValue;
import com.belbeto.store.manage.entity.FreeBean;
import com.belbeto.store.manage.entity.LiveActivateDetail;
import com.belbeto.store.manage.entity.LiveActivateDetailProduct;
import com.belbeto.store.manage.entity.LiveActivateProduct;
import com.belbeto.store.manage.entity.LiveProduct;
import com.belbeto.store.manage.entity.ManagementEffect;
import com.belbeto.store.manage.entity.PaginationData;
import com.belbeto.store.manage.entity.ProductClassifyData;
import com.belbeto.store.manage.entity.ProductClassifyLabel;
import com.belbeto.store.manage.entity.WrapSkuIdBean;
import com.belbeto.store.manage.entity.set.CommonPage;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ListEty;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.JsonObject;
import app.account.AppSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OperationsManagerPresenter extends BasePresenter {

    /**
     * The context, lifecycle and listener handed to BasePresenter are the inherited fields that
     * every observer below reads.
     */
    public OperationsManagerPresenter(Context context, Lifecycle lifecycle, IPresenterListener listener) {
        super(context, lifecycle, listener);
    }


    //加入限时抢购
    public void setFlashSaleActivate(Object map) {
        // The map is passed through as a plain Object, so its shape is decided by the caller. On
        // success the whole BaseResponseEntity goes out under 1009.
        HttpService.getInstance().setFlashSaleActivate(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void showResponseError(BaseResponseEntity responseEntity) {
                        // A null error entity is dropped with no callback. Otherwise only its
                        // message string is sent, under 2000, the same error code outOfActivate
                        // uses.
                        if (responseEntity == null) return;
                        if (listener != null) {
                            listener.onRemoteDataCallBack(2000, responseEntity.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(BaseResponseEntity baseResponseEntity) {
                        if (listener != null) {
                            listener.onRemoteDataCallBack(1009, baseResponseEntity);
                        }
                    }
                });
    }

    public void loadShopGoodsKeywordsPage(String keywords, int isOutStock, int standDown, int queryType) {
        JsonObject map = new JsonObject();
        map.addProperty("shopId", AppSession.getInstance().getShopId());
        map.addProperty("keywords", keywords);
        map.addProperty("isOutStock", isOutStock);
        map.addProperty("standDown", standDown);
        map.addProperty("queryType", queryType);
        // This method always asks for page 1 with at most 50 items, so matches beyond the fiftieth
        // are not reachable here. The shopId comes from the AppSession singleton, not from a
        // parameter.
        map.addProperty("pageNum", 1);
        map.addProperty("pageSize", 50);
        HttpService.getInstance().shopGoodsKeywordsPage(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ObjectEty<ProductEty>>(lifecycle) {

                    // Only onSuccess is overridden, so a failed request never produces a 1003
                    // callback from this observer.
                    @Override
                    public void onSuccess(ObjectEty<ProductEty> objectEty) {
                        listener.onRemoteDataCallBack(1003, objectEty);
                    }
                });
    }

    public void loadProductClassifyLabel(boolean isPin) {
        Map<String, Object> map = new HashMap<>();
        // isExcludeMustBuy is sent as 1 only when isPin is true. For example, isPin=false sends an
        // empty map and isPin=true sends {isExcludeMustBuy: 1}.
        if (isPin) {
            map.put("isExcludeMustBuy", 1);
        }
        HttpService.getInstance().getProductClassifyLabel(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ListEty<ProductClassifyLabel>>(lifecycle, context) {

                    @Override
                    public void onSuccess(ListEty<ProductClassifyLabel> data) {
                        if (listener != null) {
                            listener.onRemoteDataCallBack(1001, data);
                        }
                    }
                });
    }

    public void loadProductClassifyData(int shopType, String categoryId, String name, int pageNumber, int pageSize) {
        JsonObject requestParams = new JsonObject();

        // Gson stores a null name or categoryId as JSON null instead of leaving the key out.
        requestParams.addProperty("skuName", name);
        requestParams.addProperty("categoryLabelId", categoryId);
        requestParams.addProperty("pageNum", pageNumber);
        requestParams.addProperty("pageSize", pageSize);
        HttpService.getInstance().getProductClassifyData(requestParams)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ObjectEty<CommonPage<ProductClassifyData>>>(lifecycle, context) {

                    @Override
                    public void onSuccess(ObjectEty<CommonPage<ProductClassifyData>> data) {
                        if (listener != null) {
                            // loadJoinProductClassifyData also reports under 1002 with the same
                            // result type, so the listener cannot tell the two answers apart by
                            // code alone.
                            listener.onRemoteDataCallBack(1002, data);
                        }
                    }
                });
    }

    public void loadJoinProductClassifyData(int type, String categoryId, String skuName, int pageNum, int pageSize) {
        JsonObject map = new JsonObject();
        map.addProperty("skuName", skuName);
        map.addProperty("categoryLabelId", categoryId);
        map.addProperty("pageNum", pageNum);
        map.addProperty("pageSize", pageSize);
        // specialType carries the type argument and is the only field that differs from the
        // loadProductClassifyData request.
        map.addProperty("specialType", type);
        HttpService.getInstance().getJoinProductClassifyData(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ObjectEty<CommonPage<ProductClassifyData>>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<CommonPage<ProductClassifyData>> objectEty) {
                        if (listener != null) {
                            listener.onRemoteDataCallBack(1002, objectEty);
                        }
                    }
                });
    }

    //新的搜索商品接口
    public void loadPageShopSku(String categoryId, String name, int pageNumber, int pageSize) {
        List<String> list = new ArrayList<>();
        PageShopSkuReqBean pageShopSkuReqBean = new PageShopSkuReqBean();
        // categoryLabelId always goes out as a list, never null. It holds this one id only when
        // StringUtils.isEmpty(categoryId) is false, and is empty otherwise.
        if (!StringUtils.isEmpty(categoryId)){
            list.add(categoryId);
        }
        pageShopSkuReqBean.categoryLabelId = list;
        pageShopSkuReqBean.pageNum = pageNumber;
        pageShopSkuReqBean.pageSize = pageSize;
        // goodsName takes name unchanged, so a null name is sent as null.
        pageShopSkuReqBean.goodsName = name;
        HttpService.getInstance().getPageShopSku(pageShopSkuReqBean)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ObjectEty<CommonPage<ProductClassifyData>>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<CommonPage<ProductClassifyData>> objectEty) {
                        if (listener != null) {
                            // Every successful response is reported under 601 first, before any of
                            // the narrower codes below.
                            listener.onRemoteDataCallBack(601, objectEty);
                            // without a category the result is also reported by whether a name was given
                            if (categoryId == null){
                                if (StringUtils.isEmpty(name)){
                                    listener.onRemoteDataCallBack(602, objectEty);
                                }else {
                                    listener.onRemoteDataCallBack(603, objectEty);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Reports success under 6001 and a response error under 6002. canSkuJoinLifeCircle uses the
     * same pair of codes.
     */
    public void validShopSku(String id) {
        HttpService.getInstance().validShopSku(id)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ObjectEty<String>>(lifecycle, context) {
                    @Override
                    public void showResponseError(ObjectEty<String> responseEntity) {
                        // The error entity is forwarded even when null, unlike the handlers that
                        // send 2000 and return early on null.
                        if (listener != null) {
                            listener.onRemoteDataCallBack(6002, responseEntity);
                        }
                    }

                    @Override
                    public void onSuccess(ObjectEty<String> objectEty) {
                        if (listener != null) {
                            listener.onRemoteDataCallBack(6001, objectEty);
                        }
                    }
                });
    }

    /**
     * Uses the same 6001/6002 codes and payload types as validShopSku. A screen that issues both
     * calls must track which one is pending.
     */
    public void canSkuJoinLifeCircle(String skuId) {
        HttpService.getInstance().canSkuJoinLifeCircle(skuId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ObjectEty<String>>(lifecycle, context) {
                    @Override
                    public void showResponseError(ObjectEty<String> responseEntity) {
                        if (listener != null) {
                            listener.onRemoteDataCallBack(6002, responseEntity);
                        }
                    }

                    @Override
                    public void onSuccess(ObjectEty<String> objectEty) {
                        if (listener != null) {
                            listener.onRemoteDataCallBack(6001, objectEty);
                        }
                    }
                });
    }

    public void loadLiveCircleProductList(int type, int shopType, String categoryId, String name, int activityType, String activityId, int pageNumber, int pageSize) {
        JsonObject map = new JsonObject();
        map.addProperty("skuType", type);
        map.addProperty("pageSize", pageSize);
        map.addProperty("pageNum", pageNumber);
        map.addProperty("goodsName", name);
        // activityId is left out entirely when it is null or empty. goodsName and categoryLabelId
        // are always written and become JSON null when null.
        if (!TextUtils.isEmpty(activityId)) {
            map.addProperty("activityId", activityId);
        }
        map.addProperty("activityType", activityType);
        map.addProperty("categoryLabelId", categoryId);

        HttpService.getInstance().getLiveCircleProductList(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ObjectEty<CommonPage<LiveProduct>>>(lifecycle, context) {
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        listener.onRemoteDataCallBack(2006, null);
                    }

                    @Override
                    public void onSuccess(ObjectEty<CommonPage<LiveProduct>> objectEty) {
                        listener.onRemoteDataCallBack(2006, objectEty);
                    }
                });

    }


    /**
     * 取消商品折扣
     */
    public void outOfActivate(int specialType, String skuId) {
        HttpService.getInstance().outOfActivate(specialType, skuId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ObjectEty<String>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<String> baseResponseEntity) {
                        if (listener != null) {
                            // Only the data string is passed on under 1004, not the wrapper.
                            // Response errors go to 2000 as a message string, the same way as
                            // setFlashSaleActivate.
                            listener.onRemoteDataCallBack(1004, baseResponseEntity.getData());
                        }
                    }

                    @Override
                    public void showResponseError(ObjectEty<String> responseEntity) {
                        // A null error entity ends here without any callback.
                        if (responseEntity == null) return;
                        if (listener != null) {
                            listener.onRemoteDataCallBack(2000, responseEntity.getMessage());
                        }
                    }
                });
    }

    //新限时活动
    public void loadSpecialShopByShopId(int specialType) {
        HttpService.getInstance().getSpecialShopByShopId(specialType)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ObjectEty<ActivateMenuAction>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<ActivateMenuAction> objectEty) {
                        if (listener != null) {
                            // The whole ObjectEty wrapper is delivered under 2003, so the listener
                            // unwraps ActivateMenuAction itself.
                            listener.onRemoteDataCallBack(2003, objectEty);
                        }
                    }
                });
    }

    //新限时活动说明
    public void loadActivityInfo(int specialType) {
        HttpService.getInstance().getActivityInfo(specialType)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ObjectEty<DailySpecialHelp>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<DailySpecialHelp> objectEty) {
                        if (listener != null) {
                            // The whole wrapper with the DailySpecialHelp data is delivered under
                            // 2002.
                            listener.onRemoteDataCallBack(2002, objectEty);
                        }
                    }
                });
    }

    public void selectDataByDictValueList(String shopId) {
        HttpService.getInstance().selectDataByDictValueList(shopId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ListEty<DataByDictValue>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ListEty<DataByDictValue> objectEty) {
                        if (listener != null) {
                            // The list result is delivered under 2004, and the shop id is whatever
                            // the caller passed.
                            listener.onRemoteDataCallBack(2004, objectEty);
                        }
                    }
                });
    }

    //限时活动数据报表
    public void loadActivitySpecialSkuReport(int specialType) {
        // The shop id is read from AppSession rather than taken from the caller, unlike
        // selectDataByDictValueList. The report is delivered under 2001.
        HttpService.getInstance().getActivitySpecialSkuReport(specialType, AppSession.getInstance().getShopId())
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ObjectEty<ManagementEffect>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<ManagementEffect> objectEty) {
                        if (listener != null) {
                            listener.onRemoteDataCallBack(2001, objectEty);
                        }
                    }
                });
    }


    public void loadFreeList() {
        JsonObject map = new JsonObject();
        // Asks for page 1 with a page size of 1, so only the first record is requested. This
        // endpoint uses the key pageIndex where the other paged requests use pageNum.
        map.addProperty("pageIndex", 1);
        map.addProperty("pageSize", 1);
        HttpService.getInstance().getFreeList(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ObjectEty<PaginationData<FreeBean>>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<PaginationData<FreeBean>> objectEty) {

                        if (listener != null) {
                            // The unwrapped PaginationData is sent under 2005.
                            listener.onRemoteDataCallBack(2005, objectEty.getData());
                        }
                    }

                    @Override
                    public void onRequestFinished() {
                        // Sends 2005 once more with null after super.onRequestFinished, so the
                        // 2005 handler must tolerate a null payload.
                        super.onRequestFinished();
                        if (listener != null) {
                            listener.onRemoteDataCallBack(2005, null);
                        }

                    }
                });
    }

    public void loadLifeCircleList(int activityStatus, int pageNumber, int pageSize) {
        JsonObject map = new JsonObject();
        // Filters the current shop's activities by activityStatus, with the shop id taken from
        // AppSession.
        map.addProperty("shopId", AppSession.getInstance().getShopId());
        map.addProperty("pageSize", pageSize);
        map.addProperty("pageNum", pageNumber);
        map.addProperty("activityStatus", activityStatus);
        HttpService.getInstance().getLifeCircleList(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ObjectEty<CommonPage<LiveActivateProduct>>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<CommonPage<LiveActivateProduct>> objectEty) {

                        // The unwrapped CommonPage is sent under 2007, not the ObjectEty wrapper.
                        listener.onRemoteDataCallBack(2007, objectEty.getData());
                    }
                });

    }

    public void loadLifeCircleActivateDetailList(String activityId, int status, int pageNumber, int pageSize) {
        JsonObject map = new JsonObject();
        map.addProperty("activityId", activityId);
        map.addProperty("pageSize", pageSize);
        map.addProperty("pageNum", pageNumber);
        // The status argument goes out under the key orderStatus. It is not named activityStatus,
        // as it is in loadLifeCircleList.
        map.addProperty("orderStatus", status);
        HttpService.getInstance().getLifeCircleActivateDetailList(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ObjectEty<CommonPage<LiveActivateDetailProduct>>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<CommonPage<LiveActivateDetailProduct>> objectEty) {

                        // The unwrapped page is delivered under 2010.
                        listener.onRemoteDataCallBack(2010, objectEty.getData());
                    }
                });

    }


    /**
     * Takes the same argument and result type as loadLifeCircleActivateStatistics but calls a
     * different endpoint. The whole wrapper goes out under 2008.
     */
    public void loadLifeCircleActivateDetail(String id) {
        HttpService.getInstance().getLifeCircleActivateDetail(id)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ObjectEty<LiveActivateDetail>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<LiveActivateDetail> objectEty) {

                        if (listener != null) {
                            listener.onRemoteDataCallBack(2008, objectEty);
                        }
                    }
                });
    }

    /**
     * Delivers the whole LiveActivateDetail wrapper under 2009, kept apart from the 2008 detail
     * answer.
     */
    public void loadLifeCircleActivateStatistics(String id) {
        HttpService.getInstance().getLifeCircleActivateStatistics(id)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ObjectEty<LiveActivateDetail>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<LiveActivateDetail> objectEty) {

                        if (listener != null) {
                            listener.onRemoteDataCallBack(2009, objectEty);
                        }
                    }
                });
    }

    public void loadLifeCircleRule() {
        HttpService.getInstance().getLifeCircleRule()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ObjectEty<String>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<String> objectEty) {

                        // Only the string data is passed on, under 2011.
                        listener.onRemoteDataCallBack(2011, objectEty.getData());
                    }
                });
    }

    public void setLifeCircleActivateTermination(String activityId) {
        HttpService.getInstance().setLifeCircleActivateTermination(activityId)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ObjectEty<String>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<String> objectEty) {

                        // Only the string data of the termination reply is passed on, under 2012.
                        listener.onRemoteDataCallBack(2012, objectEty.getData());
                    }
                });
    }


    /**
     * This method is overloaded on the request type. The recommend request reports success under
     * 1007 with the bare BaseResponseEntity, while the custom overload below reports 1008 with an
     * ObjectEty wrapper around WrapSkuIdBean.
     */
    public void setLifeCircleActivateDailyManagement(DailySpecialRecommendRequest map) {
        HttpService.getInstance()
                .setDailySpecialRecommend(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {


                    @Override
                    public void showResponseError(BaseResponseEntity responseEntity) {
                        // A null error entity is dropped. A non-null one is forwarded whole under
                        // 6002, the same code validShopSku and canSkuJoinLifeCircle use for
                        // errors.
                        if (responseEntity == null) return;
                        if (listener != null) {
                            listener.onRemoteDataCallBack(6002, responseEntity);
                        }
                    }

                    @Override
                    public void onSuccess(BaseResponseEntity objectEty) {
                        if (listener != null) {
                            listener.onRemoteDataCallBack(1007, objectEty);
                        }
                    }
                });
    }

    /**
     * Sends the custom request through setDailySpecialCustom. Its errors share 6002 with the
     * recommend overload, so only the success codes 1007 and 1008 tell them apart.
     */
    public void setLifeCircleActivateDailyManagement(DailySpecialCustomRequest map) {
        HttpService.getInstance()
                .setDailySpecialCustom(map)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ObjectEty<WrapSkuIdBean>>(lifecycle, context) {


                    @Override
                    public void showResponseError(ObjectEty<WrapSkuIdBean> responseEntity) {
                        if (responseEntity == null) return;
                        if (listener != null) {
                            listener.onRemoteDataCallBack(6002, responseEntity);
                        }
                    }

                    @Override
                    public void onSuccess(ObjectEty<WrapSkuIdBean> objectEty) {
                        if (listener != null) {
                            listener.onRemoteDataCallBack(1008, objectEty);
                        }
                    }
                });
    }

    /**
     * Custom set times arrive as one DailySpecialTimeList object under 1006.
     */
    public void loadDailySpecialCustomSetTime() {
        HttpService.getInstance().getDailySpecialCustomSetTime()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ObjectEty<DailySpecialTimeList>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<DailySpecialTimeList> objectEty) {

                        if (listener != null) {
                            listener.onRemoteDataCallBack(1006, objectEty);
                        }
                    }
                });
    }

    /**
     * Recommend set times arrive as a ListEty of DailySpecialTime under 1005, a list rather than
     * the single object the custom variant returns.
     */
    public void loadDailySpecialRecommendSetTime() {
        HttpService.getInstance().getDailySpecialRecommendSetTime()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new BaseObserver<ListEty<DailySpecialTime>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ListEty<DailySpecialTime> objectEty) {

                        if (listener != null) {
                            listener.onRemoteDataCallBack(1005, objectEty);
                        }
                    }
                });
    }


}
