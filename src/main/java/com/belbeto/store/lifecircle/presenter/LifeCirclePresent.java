/*
 * Sends the life-circle screens' network requests and hands each result to a view-side
 * IPresenterListener as an integer code plus a payload. Each request that goes out follows one
 * path: the call is built on HttpService.getInstance(), sometimes from a JsonObject filled with
 * the user and shop ids from AppSession, composed with RxSchedulers.singleIoToMain, and subscribed
 * with a BaseObserver built from the inherited lifecycle. Most callbacks reach the receiver
 * through the static getters at the bottom, and each of those returns the presenter's single
 * listener field; a few methods take their own listener argument instead. Codes are reused across
 * requests, 1 and 2 above all, so a receiver must tell results apart by which request it made or
 * by the payload's type. The methods share no state of their own and need no call order once the
 * presenter is constructed.
 */
package com.belbeto.store.lifecircle.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.lifecircle.entity.ComboQrCodeBean;
import com.belbeto.store.lifecircle.entity.LifeCircleEty;
import com.belbeto.store.lifecircle.entity.LifeCircleOrderBean;
import com.belbeto.store.lifecircle.entity.LifeCirclePackageBean;
import com.belbeto.store.lifecircle.entity.LifeCircleSettlementTabCountBean;
import com.belbeto.store.lifecircle.entity.OpenLiveBean;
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
import com.belbeto.store.manage.entity.LifeStatisticToTalBean;
import com.belbeto.store.manage.entity.OrderListBean;
import com.belbeto.store.manage.entity.ProtocolData;
import com.belbeto.store.manage.entity.RealNameBean;
import com.belbeto.store.manage.entity.ShopInfo;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ListEty;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;
import com.google.gson.JsonObject;
import app.account.AppSession;

import java.util.List;

/**
 * Keeps no fields of its own. The context, lifecycle and listener passed to the constructor go to
 * BasePresenter, and every observer and getter below reads them back from there. All requests from
 * one instance therefore share one lifecycle and one listener.
 */
public class LifeCirclePresent extends BasePresenter {
    /**
     * 字词检测
     *
     * @param text 检测内容
     * @param listener 监听
     */
    public void detectText(String text, IPresenterListener listener) {
        // This takes the listener as an argument instead of using the stored one, so the
        // text-check result can go to a receiver other than the presenter's listener. Both hooks
        // below use code 11.
        HttpService.getInstance().textDetection(text)
                .compose(RxSchedulers.<BaseResponseEntity>singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle) {

                    @Override
                    public void onSuccess(BaseResponseEntity response) {
                        // Forwards the server's message string, not the text that was checked, so
                        // the receiver sees whatever message the response carried.
                        listener.onRemoteDataCallBack(11, response.getMessage());
                    }

                    @Override
                    public void onRequestFinished() {
                        // Sends code 11 with a null payload. A receiver that handles both hooks
                        // tells them apart only by null versus a message string, because the code
                        // is the same.
                        listener.onRemoteDataCallBack(11, null);
                    }
                });
    }


    /**
     * 图片检测
     *
     * @param url 图片地址
     */
    public void detectImage(String url, String detail) {
        // The detail argument is never sent to the server. The observer captures it and echoes it
        // back on success, so the caller gets its own value back once the check is accepted.
        HttpService.getInstance().imageDetectionNew(url)
                .compose(RxSchedulers.<BaseResponseEntity>singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle) {
                    @Override
                    public void onSuccess(BaseResponseEntity response) {
                        // Only response code 200 triggers the success callback. Any other code
                        // that reaches onSuccess sends nothing from here. For example, code 200
                        // with detail "abc" gives onRemoteDataCallBack(10, "abc"), and code 201
                        // gives no success call.
                        if (response.getCode() == 200) {
                            getImageDetectionListener(LifeCirclePresent.this).onRemoteDataCallBack(10, detail);
                        }
                    }

                    @Override
                    public void onRequestFinished() {
                        // The error getter returns the same listener as the success getter, so
                        // this call differs from the success one only by its null payload under
                        // the same code 10.
                        getImageDetectionErrorListener(LifeCirclePresent.this).onRemoteDataCallBack(10, null);
                    }
                });
    }

    /**
     * 检查是否开通直播及实名认证
     *
     */
    public void checkOpenLiveAndRealName(final IPresenterListener listener) {
        // The request body is built from the session at call time: bizId is the user id and shopId
        // is the shop id. Calling this before the session is filled sends whatever those getters
        // return at that moment.
        JsonObject params = new JsonObject();
        params.addProperty("bizId", AppSession.getInstance().getUserId());
        params.addProperty("shopId", AppSession.getInstance().getShopId());
        HttpService.getInstance().isOpenLiveAndRealName(params)
                .compose(RxSchedulers.<ObjectEty<OpenLiveBean>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<OpenLiveBean>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<OpenLiveBean> response) {
                        // A null response ends the handler without any callback, so the listener
                        // hears nothing in that case.
                        if (response == null) {
                            return;
                        }
                        // Code 103 is also used by checkShopOpenLive, so both methods deliver
                        // OpenLiveBean data under the same code.
                        listener.onRemoteDataCallBack(103, response.getData());
                    }

                    @Override
                    public void showResponseError(ObjectEty<OpenLiveBean> response) {
                        // Error code 5120 is passed on as the callback code itself, with the
                        // server message as payload, so the view can react to that state. Every
                        // other error goes to the base observer's default handling. For example, a
                        // 5120 error with message m calls onRemoteDataCallBack(5120, m), while a
                        // 500 error calls super.
                        if (response.getCode() == 5120) {
                            listener.onRemoteDataCallBack(response.getCode(), response.getMessage());
                        } else {
                            super.showResponseError(response);
                        }
                    }
                });
    }

    /**
     * 获取开通说明
     *
     */
    public void loadOpenApplyRule() {
        // No arguments are sent. The result goes through getOpenApplyRuleListener, which returns
        // the shared listener.
        HttpService.getInstance().openApplyRule()
                .compose(RxSchedulers.<ObjectEty<String>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<String>>(lifecycle) {
                    @Override
                    public void onSuccess(ObjectEty<String> response) {
                        if (response == null) {
                            return;
                        }
                        // Delivers the String data under code 2. That code is shared with several
                        // other methods here, so the receiver has to know which request it made.
                        getOpenApplyRuleListener(LifeCirclePresent.this).onRemoteDataCallBack(2, response.getData());

                    }
                });
    }

    /**
     * 获取种草套餐文案
     *
     */
    public void loadCopyWriting(String copyType) {
        // copyType is passed to the request as given. The returned text arrives as the response
        // data under code 222, a code no other method in this class uses.
        HttpService.getInstance().playCopyWriting(copyType)
                .compose(RxSchedulers.<ObjectEty<String>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<String>>(lifecycle) {
                    @Override
                    public void onSuccess(ObjectEty<String> response) {
                        if (response == null) {
                            return;
                        }
                        getCopyWritingListener(LifeCirclePresent.this).onRemoteDataCallBack(222, response.getData());

                    }
                });
    }

    /**
     * 套餐重新发布
     *
     * @param packageId 套餐id
     */
    public void publishPackage(Object packageId) {
        // packageId is typed Object and handed to HttpService unchanged, so the shapes it accepts
        // are decided by that call.
        HttpService.getInstance().publicPackage(packageId)
                .compose(RxSchedulers.<BaseResponseEntity>singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle) {
                    @Override
                    public void onSuccess(BaseResponseEntity response) {
                        if (response == null) {
                            return;
                        }
                        // Forwards the response message rather than any data field, under code 3,
                        // which loadThemeQrCode also uses.
                        getPublicPackageListener(LifeCirclePresent.this).onRemoteDataCallBack(3, response.getMessage());
                    }
                });
    }

    /**
     * 话题重新发布
     *
     * @param activeId 话题id
     */
    public void publishTheme(Object activeId) {
        // Unlike publishPackage, this request is typed ObjectEty<String>, and its data field is
        // forwarded under code 2.
        HttpService.getInstance().publicTheme(activeId)
                .compose(RxSchedulers.<ObjectEty<String>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<String>>(lifecycle) {
                    @Override
                    public void onSuccess(ObjectEty<String> response) {
                        if (response == null) {
                            return;
                        }
                        getPublicThemeListener(LifeCirclePresent.this).onRemoteDataCallBack(2, response.getData());
                    }
                });
    }

    /**
     * 消息置成已读
     */
    public void markMessageRead(String messageId) {
        // TextUtils.isEmpty treats null and "" the same way, so either one sends no request and
        // fires no callback.
        if (TextUtils.isEmpty(messageId)) {
            return;
        }
        HttpService.getInstance().readSingleMsg(messageId)
                .compose(RxSchedulers.<BaseResponseEntity>singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle) {

                    // Success is handled with an empty body and no listener is called, so callers
                    // get no confirmation that the message was marked read.
                    @Override
                    public void onSuccess(BaseResponseEntity response) {
                    }
                });
    }

    /**
     * 获取店铺信息
     */
    public void loadShopInfo(final IPresenterListener listener) {
        // The result goes to the listener argument under code 5. loadPublicPackageDetail uses the
        // same code on the stored listener.
        HttpService.getInstance().getShopInfo()
                .compose(RxSchedulers.<ObjectEty<ShopInfo>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<ShopInfo>>(lifecycle) {
                    @Override
                    public void onSuccess(ObjectEty<ShopInfo> response) {
                        if (response == null) {
                            return;
                        }
                        listener.onRemoteDataCallBack(5, response.getData());

                    }
                });
    }

    /**
     * 个人直播申请
     */
    public void applyOpenLive() {
        // anchorType 0 and version 1 are fixed on every call. bizId and shopId are read from
        // AppSession when the method runs.
        JsonObject params = new JsonObject();
        params.addProperty("anchorType", 0);
        params.addProperty("bizId", AppSession.getInstance().getUserId());
        params.addProperty("shopId", AppSession.getInstance().getShopId());
        params.addProperty("version", 1);
        HttpService.getInstance().shopAgreeOpenLive(params)
                .compose(RxSchedulers.<ObjectEty<Object>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<Object>>(lifecycle) {
                    @Override
                    public void onSuccess(ObjectEty<Object> response) {
                        if (response == null) {
                            return;
                        }
                        // Code 102. The payload is typed Object, so the receiver gets whatever the
                        // response data held and must cast it itself.
                        getOpenLiveListener(LifeCirclePresent.this).onRemoteDataCallBack(102, response.getData());

                    }
                });
    }

    /**
     * 个人直播状态
     */
    public void checkShopOpenLive(final IPresenterListener listener) {
        // Same body as checkOpenLiveAndRealName (bizId from the user id, shopId from the shop id),
        // but sent to a different endpoint, and the observer is built without the context.
        JsonObject params = new JsonObject();
        params.addProperty("bizId", AppSession.getInstance().getUserId());
        params.addProperty("shopId", AppSession.getInstance().getShopId());
        HttpService.getInstance().shopIsOpenLive(params)
                .compose(RxSchedulers.<ObjectEty<OpenLiveBean>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<OpenLiveBean>>(lifecycle) {
                    @Override
                    public void onSuccess(ObjectEty<OpenLiveBean> response) {
                        if (response == null) {
                            return;
                        }
                        // Shares code 103 and the OpenLiveBean payload with
                        // checkOpenLiveAndRealName, so one receiver can handle both the same way.
                        listener.onRemoteDataCallBack(103, response.getData());
                    }

                    @Override
                    public void showResponseError(ObjectEty<OpenLiveBean> response) {
                        // As in checkOpenLiveAndRealName, code 5120 becomes the callback code with
                        // the message as payload, and any other error goes to the base handling.
                        if (response.getCode() == 5120) {
                            listener.onRemoteDataCallBack(response.getCode(), response.getMessage());
                        } else {
                            super.showResponseError(response);
                        }
                    }
                });
    }

    /**
     * 商家实名认证维护
     */
    public void updateVipRealName(String idCard, String realName, String vipId) {
        // Gson's addProperty stores a null String as JSON null, so a null idCard, realName or
        // vipId is still sent as a key with a null value instead of being left out.
        JsonObject params = new JsonObject();
        params.addProperty("idCard", idCard);
        params.addProperty("realName", realName);
        params.addProperty("vipId", vipId);
        HttpService.getInstance().updateVipRealByShop(params)
                .compose(RxSchedulers.<ObjectEty<RealNameBean>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<RealNameBean>>(lifecycle) {
                    @Override
                    public void onSuccess(ObjectEty<RealNameBean> response) {
                        if (response == null) {
                            return;
                        }
                        // Delivers the RealNameBean data under code 104.
                        getRealNameListener(LifeCirclePresent.this).onRemoteDataCallBack(104, response.getData());

                    }
                });
    }

    /**
     * 获取结算接口返回数据
     */
    public void loadSettlePage(Object query) {
        // The query object is passed on unchanged. The finished hook and the success hook both use
        // code 1 on the same listener, and the finished one is marked only by its null payload.
        HttpService.getInstance().getSettlePageData(query)
                .compose(RxSchedulers.<ObjectEty<OrderListBean>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<OrderListBean>>(lifecycle) {
                    // The order in which these overrides are declared has no effect; when each
                    // hook runs is decided by BaseObserver.
                    @Override
                    public void onRequestFinished() {
                        getSettlePageErrorListener(LifeCirclePresent.this).onRemoteDataCallBack(1, null);

                    }

                    @Override
                    public void onSuccess(ObjectEty<OrderListBean> response) {
                        if (response == null) {
                            return;
                        }
                        getSettlePageListener(LifeCirclePresent.this).onRemoteDataCallBack(1, response.getData());

                    }
                });
    }

    /**
     * 获取结算接口数据统计
     */
    public void loadSettleTotal() {
        // Sends no parameters from here. The totals arrive as SettleTotalData under code 2.
        HttpService.getInstance().getSettlePageTotalData()
                .compose(RxSchedulers.<ObjectEty<SettleTotalData>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<SettleTotalData>>(lifecycle) {
                    @Override
                    public void onSuccess(ObjectEty<SettleTotalData> response) {
                        if (response == null) {
                            return;
                        }
                        getSettleTotalListener(LifeCirclePresent.this).onRemoteDataCallBack(2, response.getData());

                    }
                });
    }

    /**
     * 商家获取结算接口数据统计
     */
    public void loadShopSettleTotal() {
        // Shop-side counterpart of loadSettleTotal: it returns the same SettleTotalData type under
        // the same code 2, but through a different endpoint and getter. A receiver that issues
        // both must know which one it asked for.
        HttpService.getInstance().settleShopTotalData()
                .compose(RxSchedulers.<ObjectEty<SettleTotalData>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<SettleTotalData>>(lifecycle) {
                    @Override
                    public void onSuccess(ObjectEty<SettleTotalData> response) {
                        if (response == null) {
                            return;
                        }
                        getShopSettleTotalListener(LifeCirclePresent.this).onRemoteDataCallBack(2, response.getData());

                    }
                });
    }

    /**
     * 商家获取结算接口返回数据
     */
    public void loadShopSettlePage(Object query) {
        // Shop-side counterpart of loadSettlePage, with the same pattern: code 1 with null from
        // the finished hook, and code 1 with OrderListBean data on success.
        HttpService.getInstance().shopSettlePage(query)
                .compose(RxSchedulers.<ObjectEty<OrderListBean>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<OrderListBean>>(lifecycle) {
                    @Override
                    public void onRequestFinished() {
                        getShopSettlePageErrorListener(LifeCirclePresent.this).onRemoteDataCallBack(1, null);

                    }

                    @Override
                    public void onSuccess(ObjectEty<OrderListBean> response) {
                        if (response == null) {
                            return;
                        }
                        getShopSettlePageListener(LifeCirclePresent.this).onRemoteDataCallBack(1, response.getData());

                    }
                });
    }

    /**
     * 商家获取结算接口Tab
     */
    public void loadSettlementTabCount(Object query) {
        // The data is a List of tab count beans under code 101. A null data field inside a
        // non-null response is passed on as is.
        HttpService.getInstance().shopSettlePageTabCount(query)
                .compose(RxSchedulers.<ObjectEty<List<LifeCircleSettlementTabCountBean>>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<List<LifeCircleSettlementTabCountBean>>>(lifecycle) {
                    @Override
                    public void onSuccess(ObjectEty<List<LifeCircleSettlementTabCountBean>> response) {
                        if (response == null) {
                            return;
                        }
                        getSettlementTabCountListener(LifeCirclePresent.this).onRemoteDataCallBack(101, response.getData());

                    }
                });
    }

    /**
     * 获取运营统计内容
     */
    public void loadStatistics(String startTime, String endTime) {
        // startTime and endTime are passed through without parsing, so their format is whatever
        // getStatisticsData expects.
        HttpService.getInstance().getStatisticsData(startTime, endTime)
                .compose(RxSchedulers.<ObjectEty<StatisticsBean>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<StatisticsBean>>(lifecycle) {
                    // Code 1 with null marks this hook. The success hook uses code 1 with
                    // StatisticsBean data.
                    @Override
                    public void onRequestFinished() {
                        getStatisticsErrorListener(LifeCirclePresent.this).onRemoteDataCallBack(1, null);

                    }

                    @Override
                    public void onSuccess(ObjectEty<StatisticsBean> response) {
                        if (response == null) {
                            return;
                        }
                        getStatisticsListener(LifeCirclePresent.this).onRemoteDataCallBack(1, response.getData());

                    }
                });
    }

    /**
     * 终止招募
     */
    public void terminateCombo2(String packageId) {
        // Both hooks use code 22, which deleteCombo2 also uses, so a screen that calls both can
        // tell them apart only by tracking which request it sent.
        HttpService.getInstance().terminateCombo(packageId)
                .compose(RxSchedulers.<BaseResponseEntity>singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle) {
                    @Override
                    public void onRequestFinished() {
                        getTerminateComboErrorListener(LifeCirclePresent.this).onRemoteDataCallBack(22, null);

                    }

                    @Override
                    public void onSuccess(BaseResponseEntity response) {
                        if (response == null) {
                            return;
                        }
                        // Forwards the response message string. The finished hook forwards null
                        // under the same code.
                        getTerminateComboListener(LifeCirclePresent.this).onRemoteDataCallBack(22, response.getMessage());

                    }
                });
    }

    /**
     * 删除草稿
     */
    public void deleteCombo2(String packageId) {
        // Delete request for the given packageId, using the same code 22 pattern as
        // terminateCombo2: a message on success and null from the finished hook.
        HttpService.getInstance().deleteCombo(packageId)
                .compose(RxSchedulers.<BaseResponseEntity>singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle) {
                    @Override
                    public void onRequestFinished() {
                        getDeleteComboErrorListener(LifeCirclePresent.this).onRemoteDataCallBack(22, null);

                    }

                    @Override
                    public void onSuccess(BaseResponseEntity response) {
                        if (response == null) {
                            return;
                        }
                        getDeleteComboListener(LifeCirclePresent.this).onRemoteDataCallBack(22, response.getMessage());

                    }
                });
    }

    /**
     * 套餐名称是否存在
     *
     * @param packageName 套餐名称
     */
    public void checkPackageName2(String packageName) {
        HttpService.getInstance().checkPackageName(packageName)
                .compose(RxSchedulers.<BaseResponseEntity>singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle) {
                    // Overrides showResponseError without calling super, so the base observer's
                    // default error handling is skipped for this request and the view receives (6,
                    // null) instead.
                    @Override
                    public void showResponseError(BaseResponseEntity response) {
                        getPackageNameErrorListener(LifeCirclePresent.this).onRemoteDataCallBack(6, null);
                    }

                    @Override
                    public void onSuccess(BaseResponseEntity response) {
                        if (response == null) {
                            return;
                        }
                        // Passes the whole BaseResponseEntity, not a data field, so the receiver
                        // can read its code and message itself. A non-null payload therefore marks
                        // success and null marks an error.
                        getPackageNameListener(LifeCirclePresent.this).onRemoteDataCallBack(6, response);

                    }
                });
    }

    /**
     * 提交开通生活圈申请
     */
    public void applyOpenLifeCircle2() {
        // Sends no parameters from here. Success forwards the message under code 1, and the
        // finished hook sends code 1 with null.
        HttpService.getInstance().applyOpenLifeCircle()
                .compose(RxSchedulers.<BaseResponseEntity>singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle) {
                    @Override
                    public void onRequestFinished() {
                        getApplyOpenErrorListener(LifeCirclePresent.this).onRemoteDataCallBack(1, null);

                    }

                    @Override
                    public void onSuccess(BaseResponseEntity response) {
                        if (response == null) {
                            return;
                        }
                        getApplyOpenListener(LifeCirclePresent.this).onRemoteDataCallBack(1, response.getMessage());

                    }
                });
    }

    /**
     * 运营统计总金额数据
     */
    public void loadOrderTotal() {
        // OrderCountBean data arrives under code 1 on success, and the finished hook sends code 1
        // with null.
        HttpService.getInstance().getOrderTotal()
                .compose(RxSchedulers.<ObjectEty<OrderCountBean>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<OrderCountBean>>(lifecycle) {
                    @Override
                    public void onRequestFinished() {
                        getOrderTotalErrorListener(LifeCirclePresent.this).onRemoteDataCallBack(1, null);

                    }

                    @Override
                    public void onSuccess(ObjectEty<OrderCountBean> response) {
                        if (response == null) {
                            return;
                        }
                        getOrderTotalListener(LifeCirclePresent.this).onRemoteDataCallBack(1, response.getData());

                    }
                });
    }

    /**
     * 生活圈套餐筛选
     */
    public void loadPackageListFilter(String startTime, String endTime) {
        // The two time strings are passed unchanged. Success sends the PackageListFilter data
        // under code 1, and the finished hook sends code 1 with null.
        HttpService.getInstance().getPackageListFilter(startTime, endTime)
                .compose(RxSchedulers.<ObjectEty<PackageListFilter>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<PackageListFilter>>(lifecycle) {
                    @Override
                    public void onRequestFinished() {
                        getPackageListFilterErrorListener(LifeCirclePresent.this).onRemoteDataCallBack(1, null);

                    }

                    @Override
                    public void onSuccess(ObjectEty<PackageListFilter> response) {
                        if (response == null) {
                            return;
                        }
                        getPackageListFilterListener(LifeCirclePresent.this).onRemoteDataCallBack(1, response.getData());

                    }
                });
    }

    /**
     * 获取类型列表，level 为 "1" 时回调 1，否则回调 2
     */
    public void loadPinTypes(String level, String parentId) {
        // level and parentId are sent as given, and level is read again inside the observer to
        // pick the callback.
        HttpService.getInstance().getPinType(level, parentId)
                .compose(RxSchedulers.<ListEty<PinTypeBean>>singleIoToMain())
                .subscribe(new BaseObserver<ListEty<PinTypeBean>>(lifecycle) {
                    @Override
                    public void onSuccess(ListEty<PinTypeBean> response) {
                        if (response == null) {
                            return;
                        }
                        // TextUtils.equals is null-safe and compares exact text. A null level
                        // therefore goes to the else branch with code 2, and so does "01", even
                        // though the server may treat it like "1".
                        if (TextUtils.equals("1", level)) {
                            getPinTypeListener(LifeCirclePresent.this).onRemoteDataCallBack(1, response.getData());
                        } else {
                            getPinTypeOtherListener(LifeCirclePresent.this).onRemoteDataCallBack(2, response.getData());
                        }
                    }
                });
    }

    /**
     * 生活圈话题列表
     */
    public void loadThemeList(Object query) {
        // The result is wrapped in LifeCircleEty<ThemeBean> and forwarded as that wrapper under
        // code 1. Nothing is sent if the request does not reach onSuccess.
        HttpService.getInstance().getThemeList(query)
                .compose(RxSchedulers.<ObjectEty<LifeCircleEty<ThemeBean>>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<LifeCircleEty<ThemeBean>>>(lifecycle) {
                    @Override
                    public void onSuccess(ObjectEty<LifeCircleEty<ThemeBean>> response) {
                        if (response == null) {
                            return;
                        }
                        getThemeListListener(LifeCirclePresent.this).onRemoteDataCallBack(1, response.getData());

                    }
                });
    }

    /**
     * 话题管理状态统计数据
     */
    public void loadThemeCount() {
        // Delivers ThemeCount data under code 1, with no finished hook and no null callback.
        HttpService.getInstance().getThemeCount()
                .compose(RxSchedulers.<ObjectEty<ThemeCount>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<ThemeCount>>(lifecycle) {
                    @Override
                    public void onSuccess(ObjectEty<ThemeCount> response) {
                        if (response == null) {
                            return;
                        }
                        getThemeCountListener(LifeCirclePresent.this).onRemoteDataCallBack(1, response.getData());

                    }
                });
    }

    /**
     * 生活圈订单列表
     */
    public void loadOrderList(Object query, int type) {
        // type travels alongside the query, and both are passed to getLifeCircleOrderList
        // unchanged.
        HttpService.getInstance().getLifeCircleOrderList(query, type)
                .compose(RxSchedulers.<ObjectEty<LifeCircleEty<LifeCircleOrderBean>>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<LifeCircleEty<LifeCircleOrderBean>>>(lifecycle) {
                    @Override
                    public void onRequestFinished() {
                        // Code 1 with null marks the finished hook. Success uses code 1 with the
                        // LifeCircleEty<LifeCircleOrderBean> wrapper.
                        getOrderListErrorListener(LifeCirclePresent.this).onRemoteDataCallBack(1, null);

                    }

                    @Override
                    public void onSuccess(ObjectEty<LifeCircleEty<LifeCircleOrderBean>> response) {
                        if (response == null) {
                            return;
                        }
                        getOrderListListener(LifeCirclePresent.this).onRemoteDataCallBack(1, response.getData());

                    }
                });
    }

    /**
     * 生活圈话题详情
     */
    public void loadThemeDetail(String activeId) {
        // activeId goes to themeDetail unchanged, and the ThemeDetailBean comes back under code 1.
        HttpService.getInstance().themeDetail(activeId)
                .compose(RxSchedulers.<ObjectEty<ThemeDetailBean>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<ThemeDetailBean>>(lifecycle) {
                    @Override
                    public void onSuccess(ObjectEty<ThemeDetailBean> response) {
                        if (response == null) {
                            return;
                        }
                        getThemeDetailListener(LifeCirclePresent.this).onRemoteDataCallBack(1, response.getData());

                    }
                });
    }

    /**
     * 终止话题
     */
    public void terminateTheme2(String activeId) {
        // Has only a success hook, which forwards the message under code 2. Nothing else is sent
        // to the listener from this request.
        HttpService.getInstance().terminateTheme(activeId)
                .compose(RxSchedulers.<BaseResponseEntity>singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle) {

                    @Override
                    public void onSuccess(BaseResponseEntity response) {
                        if (response == null) {
                            return;
                        }
                        getTerminateThemeListener(LifeCirclePresent.this).onRemoteDataCallBack(2, response.getMessage());

                    }
                });
    }

    /**
     * 生活圈套餐列表
     */
    public void loadPackageList(Object query) {
        // Paged package list under code 1. The finished hook sends code 1 with null, as the order
        // list does.
        HttpService.getInstance().getLifeCirclePackageList(query)
                .compose(RxSchedulers.<ObjectEty<LifeCircleEty<LifeCirclePackageBean>>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<LifeCircleEty<LifeCirclePackageBean>>>(lifecycle) {
                    @Override
                    public void onRequestFinished() {
                        getPackageListErrorListener(LifeCirclePresent.this).onRemoteDataCallBack(1, null);

                    }

                    @Override
                    public void onSuccess(ObjectEty<LifeCircleEty<LifeCirclePackageBean>> response) {
                        if (response == null) {
                            return;
                        }
                        getPackageListListener(LifeCirclePresent.this).onRemoteDataCallBack(1, response.getData());

                    }
                });
    }

    /**
     * 生活圈套餐详情
     */
    public void loadPackageDetail(String packageId) {
        // PackageDetailBean data arrives under code 1, and there is no finished hook.
        HttpService.getInstance().getLifeCirclePackageDetail(packageId)
                .compose(RxSchedulers.<ObjectEty<PackageDetailBean>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<PackageDetailBean>>(lifecycle) {
                    @Override
                    public void onSuccess(ObjectEty<PackageDetailBean> response) {
                        if (response == null) {
                            return;
                        }
                        getPackageDetailListener(LifeCirclePresent.this).onRemoteDataCallBack(1, response.getData());

                    }
                });
    }

    /**
     * 生活圈话题二维码
     */
    public void loadThemeQrCode(String activeId) {
        // QR data for a topic arrives under code 3, and the finished hook sends code 3 with null.
        HttpService.getInstance().getDetailQrCode(activeId)
                .compose(RxSchedulers.<ObjectEty<ThemeQrCodeBean>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<ThemeQrCodeBean>>(lifecycle) {
                    @Override
                    public void onRequestFinished() {
                        getThemeQrCodeErrorListener(LifeCirclePresent.this).onRemoteDataCallBack(3, null);

                    }

                    @Override
                    public void onSuccess(ObjectEty<ThemeQrCodeBean> response) {
                        if (response == null) {
                            return;
                        }
                        getThemeQrCodeListener(LifeCirclePresent.this).onRemoteDataCallBack(3, response.getData());

                    }
                });
    }

    /**
     * 生活圈套餐二维码
     */
    public void loadComboQrCode(String packageId) {
        // The combo QR code is delivered under code 2 with no finished hook, unlike
        // loadThemeQrCode, which uses code 3 and has one.
        HttpService.getInstance().getComboDetailQrCode(packageId)
                .compose(RxSchedulers.<ObjectEty<ComboQrCodeBean>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<ComboQrCodeBean>>(lifecycle) {

                    @Override
                    public void onSuccess(ObjectEty<ComboQrCodeBean> response) {
                        if (response == null) {
                            return;
                        }
                        getComboQrCodeListener(LifeCirclePresent.this).onRemoteDataCallBack(2, response.getData());
                    }
                });
    }

    /**
     * 生活圈订单详情
     */
    public void loadOrderDetail(String recruitId) {
        // recruitId is sent unchanged, and the OrderDetailBean arrives under code 1.
        HttpService.getInstance().getLifeCircleOrderDetail(recruitId)
                .compose(RxSchedulers.<ObjectEty<OrderDetailBean>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<OrderDetailBean>>(lifecycle) {

                    @Override
                    public void onSuccess(ObjectEty<OrderDetailBean> response) {
                        if (response == null) {
                            return;
                        }
                        getOrderDetailListener(LifeCirclePresent.this).onRemoteDataCallBack(1, response.getData());

                    }
                });
    }

    /**
     * 生活圈种草统计
     */
    public void loadPlayStatisticsTotal(String keys, String startTime, String endTime) {
        // keys, startTime and endTime are passed unchanged. The result goes out under code 555,
        // and this observer also receives the context.
        HttpService.getInstance().getPlayStatisticsTotal(keys, startTime, endTime)
                .compose(RxSchedulers.<ObjectEty<LifeStatisticToTalBean>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<LifeStatisticToTalBean>>(lifecycle, context) {

                    @Override
                    public void onSuccess(ObjectEty<LifeStatisticToTalBean> response) {
                        getPlayStatisticsListener(LifeCirclePresent.this).onRemoteDataCallBack(555, response.getData());
                    }
                });
    }

    /**
     * 协议
     */
    public void loadProtocol() {
        // Sends no parameters. The ProtocolData payload goes out under code 4.
        HttpService.getInstance().getUpInfo()
                .compose(RxSchedulers.<ObjectEty<ProtocolData>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<ProtocolData>>(lifecycle, context) {

                    @Override
                    public void onSuccess(ObjectEty<ProtocolData> response) {
                        getProtocolListener(LifeCirclePresent.this).onRemoteDataCallBack(4, response.getData());
                    }
                });
    }

    /**
     * 套餐重新发布详情
     */
    public void loadPublicPackageDetail(String packageId) {
        // PublicPackageBean data arrives under code 5, the same code loadShopInfo uses on its
        // listener argument.
        HttpService.getInstance().getRepublicDetail(packageId)
                .compose(RxSchedulers.<ObjectEty<PublicPackageBean>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<PublicPackageBean>>(lifecycle) {
                    @Override
                    public void onSuccess(ObjectEty<PublicPackageBean> response) {
                        if (response == null) {
                            return;
                        }
                        getPublicPackageDetailListener(LifeCirclePresent.this).onRemoteDataCallBack(5, response.getData());

                    }
                });
    }

    /**
     * Each static getter from here down returns the same present.listener field, and their names
     * are the only difference between them. Routing a result through a given getter therefore
     * never picks a different receiver. Changing one getter to return something else would split
     * that callback off from the rest.
     */
    public static IPresenterListener getPinTypeListener(LifeCirclePresent present) {
        return present.listener;
    }

    /**
     * Being public and static, any of these getters also lets code outside this class reach a
     * presenter's listener when it holds the instance.
     */
    public static IPresenterListener getImageDetectionListener(LifeCirclePresent present) {
        return present.listener;
    }

    public static IPresenterListener getPinTypeOtherListener(LifeCirclePresent present) {
        return present.listener;
    }

    public static IPresenterListener getPackageNameListener(LifeCirclePresent present) {
        return present.listener;
    }

    public static IPresenterListener getPackageNameErrorListener(LifeCirclePresent present) {
        return present.listener;
    }

    public static IPresenterListener getPublicPackageListener(LifeCirclePresent present) {
        return present.listener;
    }

    public static IPresenterListener getThemeListListener(LifeCirclePresent present) {
        return present.listener;
    }

    public static IPresenterListener getThemeCountListener(LifeCirclePresent present) {
        return present.listener;
    }

    public static IPresenterListener getPackageListFilterListener(LifeCirclePresent present) {
        return present.listener;
    }

    public static IPresenterListener getPackageListFilterErrorListener(LifeCirclePresent present) {
        return present.listener;
    }

    /**
     * Used by publishTheme, and it returns the same listener as every other getter here.
     */
    public static IPresenterListener getPublicThemeListener(LifeCirclePresent present) {
        return present.listener;
    }

    public static IPresenterListener getThemeQrCodeListener(LifeCirclePresent present) {
        return present.listener;
    }

    /**
     * The error getters return the same listener as their success getters. Only the null payload
     * separates the two calls.
     */
    public static IPresenterListener getImageDetectionErrorListener(LifeCirclePresent present) {
        return present.listener;
    }

    public static IPresenterListener getThemeQrCodeErrorListener(LifeCirclePresent present) {
        return present.listener;
    }

    public static IPresenterListener getThemeDetailListener(LifeCirclePresent present) {
        return present.listener;
    }

    public static IPresenterListener getTerminateThemeListener(LifeCirclePresent present) {
        return present.listener;
    }

    public static IPresenterListener getStatisticsListener(LifeCirclePresent present) {
        return present.listener;
    }

    public static IPresenterListener getStatisticsErrorListener(LifeCirclePresent present) {
        return present.listener;
    }

    public static IPresenterListener getSettlePageListener(LifeCirclePresent present) {
        return present.listener;
    }

    public static IPresenterListener getSettlePageErrorListener(LifeCirclePresent present) {
        return present.listener;
    }

    public static IPresenterListener getShopSettlePageListener(LifeCirclePresent present) {
        return present.listener;
    }

    public static IPresenterListener getShopSettlePageErrorListener(LifeCirclePresent present) {
        return present.listener;
    }

    public static IPresenterListener getSettleTotalListener(LifeCirclePresent present) {
        return present.listener;
    }

    public static IPresenterListener getApplyOpenListener(LifeCirclePresent present) {
        return present.listener;
    }

    public static IPresenterListener getShopSettleTotalListener(LifeCirclePresent present) {
        return present.listener;
    }

    public static IPresenterListener getOpenApplyRuleListener(LifeCirclePresent present) {
        return present.listener;
    }

    public static IPresenterListener getCopyWritingListener(LifeCirclePresent present) {
        return present.listener;
    }

    public static IPresenterListener getComboQrCodeListener(LifeCirclePresent present) {
        return present.listener;
    }

    /**
     * Used by loadSettlementTabCount for code 101 results.
     */
    public static IPresenterListener getSettlementTabCountListener(LifeCirclePresent present) {
        return present.listener;
    }

    public static IPresenterListener getOpenLiveListener(LifeCirclePresent present) {
        return present.listener;
    }

    public static IPresenterListener getRealNameListener(LifeCirclePresent present) {
        return present.listener;
    }

    public static IPresenterListener getApplyOpenErrorListener(LifeCirclePresent present) {
        return present.listener;
    }

    public static IPresenterListener getOrderTotalListener(LifeCirclePresent present) {
        return present.listener;
    }

    public static IPresenterListener getOrderTotalErrorListener(LifeCirclePresent present) {
        return present.listener;
    }

    public static IPresenterListener getOrderListListener(LifeCirclePresent present) {
        return present.listener;
    }

    public static IPresenterListener getOrderListErrorListener(LifeCirclePresent present) {
        return present.listener;
    }

    /**
     * Used by loadPlayStatisticsTotal for code 555 results.
     */
    public static IPresenterListener getPlayStatisticsListener(LifeCirclePresent present) {
        return present.listener;
    }

    public static IPresenterListener getProtocolListener(LifeCirclePresent present) {
        return present.listener;
    }

    public static IPresenterListener getPackageListListener(LifeCirclePresent present) {
        return present.listener;
    }

    public static IPresenterListener getPackageListErrorListener(LifeCirclePresent present) {
        return present.listener;
    }

    public static IPresenterListener getPackageDetailListener(LifeCirclePresent present) {
        return present.listener;
    }

    /**
     * Used by loadPublicPackageDetail for code 5 results.
     */
    public static IPresenterListener getPublicPackageDetailListener(LifeCirclePresent present) {
        return present.listener;
    }

    public static IPresenterListener getTerminateComboListener(LifeCirclePresent present) {
        return present.listener;
    }

    public static IPresenterListener getTerminateComboErrorListener(LifeCirclePresent present) {
        return present.listener;
    }

    public static IPresenterListener getDeleteComboListener(LifeCirclePresent present) {
        return present.listener;
    }

    public static IPresenterListener getDeleteComboErrorListener(LifeCirclePresent present) {
        return present.listener;
    }

    public static IPresenterListener getOrderDetailListener(LifeCirclePresent present) {
        return present.listener;
    }

    /**
     * All three arguments go to BasePresenter. The observers above then read the lifecycle and
     * context from it, and the static getters read the listener, so whatever is passed here is
     * fixed for every request this instance makes.
     */
    public LifeCirclePresent(Context context, Lifecycle lifecycle, IPresenterListener listener) {
        super(context, lifecycle, listener);
    }
}
