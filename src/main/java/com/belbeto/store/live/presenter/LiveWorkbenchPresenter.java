/*
 * Runs the live and sign-up activity network calls for one screen and hands each result to an
 * IPresenterListener as an integer code plus a payload. Each request goes through a
 * LiveHttpService or HttpService singleton, is passed through the RxSchedulers transformer, and is
 * subscribed with a BaseObserver bound to the screen's lifecycle. Most methods use the inherited
 * listener, but checkVipIsAnchor2, loadShopInfo and deleteHistory report to a listener passed in
 * as an argument. The only state the presenter itself keeps is the Disposable of the latest anchor
 * search. Creating or editing a sign-up activity is a chain: the theme text is checked, then the
 * poster image, and only then is the activity sent. Shop info is read from the AppSession cache
 * first, and the server is asked only when the cache is empty.
 */
package com.belbeto.store.live.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;

import app.common.util.RxSchedulers;
import app.toast.ToastUtils2;
import app.account.AppSession;
import com.google.gson.JsonObject;
import com.lxj.xpopup.XPopup;
import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.home.entity.ActFinanceData;
import com.belbeto.store.home.entity.BannerVideoBean;
import com.belbeto.store.home.entity.HomeData;
import com.belbeto.store.lifecircle.entity.ViplimitPickData;
import com.belbeto.store.live.bean.LiveAnchorInfoBean;
import com.belbeto.store.live.bean.LiveDealOrderBean;
import com.belbeto.store.live.bean.LiveDealProductBean;
import com.belbeto.store.live.bean.LiveDetailBean;
import com.belbeto.store.live.bean.LiveFansBean;
import com.belbeto.store.live.bean.LiveTrailerBean;
import com.belbeto.store.live.bean.SimpleUserBean;
import com.belbeto.store.manage.entity.AnchorInfoBean;
import com.belbeto.store.manage.entity.BannerByType;
import com.belbeto.store.manage.entity.CommonPageResponse;
import com.belbeto.store.manage.entity.CookListBean;
import com.belbeto.store.manage.entity.CreateEventsDto;
import com.belbeto.store.manage.entity.LiveActStatisticsBean;
import com.belbeto.store.manage.entity.MaxRateBean;
import com.belbeto.store.manage.entity.SearchAnchorBean;
import com.belbeto.store.manage.entity.ShopInfo;
import com.belbeto.store.manage.entity.dto.DictDataBean;
import com.belbeto.store.manage.entity.set.CommonPage;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ListEty;
import com.belbeto.store.network.LiveHttpService;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.site.bean.SiteBean;
import com.belbeto.store.site.bean.SiteOrderDetailBean;
import com.belbeto.store.site.bean.SiteTabNumBean;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;
import com.vallevan.baselib.http.use.BaseObserver;
import com.vallevan.baselib.http.utils.ApiConfig;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * Callers tell results apart by the int passed to onRemoteDataCallBack. Some codes are shared: 270
 * carries a CommonPage from loadSignPlayers and a List from loadAnchorList, 1226 comes from both
 * completeAct2 and loadHomeLive, 204 comes from the tab totals and from cancelSignUpAct2, and 2
 * comes from loadTrailerList and inviteCook2. For shared codes, the payload type is what tells the
 * results apart.
 */
public class LiveWorkbenchPresenter extends BasePresenter implements DefaultLifecycleObserver {

    /**
     * Holds only the subscription made by searchAnchors. No other request stores its Disposable
     * here, so disposeRequest can cancel only a pending anchor search.
     */
    private Disposable disposable;

    /**
     * The three arguments go to BasePresenter. Every method below reads them back as the inherited
     * fields context, lifecycle and listener.
     */
    public LiveWorkbenchPresenter(Context context, Lifecycle lifecycle, IPresenterListener listener) {
        super(context, lifecycle, listener);
    }

    /**
     * Posts a JSON body built from the three arguments. For example, (1, 20, "b1") becomes
     * {"pageNum":1,"pageSize":20,"broadcastId":"b1"}. The page of deal orders is delivered under
     * code 15.
     */
    public void loadLiveOrders(int pageNum, int pageSize, String broadcastId) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("pageNum", pageNum);
        requestParams.addProperty("pageSize", pageSize);
        requestParams.addProperty("broadcastId", broadcastId);
        LiveHttpService.getInstance().liveGetOrder(requestParams)
                .compose(RxSchedulers.<ObjectEty<CommonPageResponse<LiveDealOrderBean>>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<CommonPageResponse<LiveDealOrderBean>>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<CommonPageResponse<LiveDealOrderBean>> objectEty) {
                        // Only the unwrapped CommonPageResponse is passed on, not the ObjectEty
                        // wrapper, so the listener never sees the response code or message.
                        listener.onRemoteDataCallBack(15, objectEty.getData());
                    }
                });
    }

    /**
     * The shop id goes straight to liveGetShopManage. The list inside the ListEty is delivered
     * under code 9.
     */
    public void loadLiveFans(String shopId) {
        LiveHttpService.getInstance().liveGetShopManage(shopId)
                .compose(RxSchedulers.<ListEty<LiveFansBean>>singleIoToMain())
                .subscribe(new BaseObserver<ListEty<LiveFansBean>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ListEty<LiveFansBean> listEty) {
                        listener.onRemoteDataCallBack(9, listEty.getData());
                    }
                });
    }

    /**
     * 获取预告详情
     */
    public void loadLiveTrailer(String id) {
        // Looks up one trailer by id and delivers the LiveTrailerBean under code 4.
        LiveHttpService.getInstance().liveGetTrailer(id)
                .compose(RxSchedulers.<ObjectEty<LiveTrailerBean>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<LiveTrailerBean>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<LiveTrailerBean> objectEty) {
                        listener.onRemoteDataCallBack(4, objectEty.getData());
                    }
                });
    }

    /**
     * 获取预告列表
     */
    public void loadTrailerList() {
        // Takes no arguments. Code 2 carries a List of LiveTrailerBean here, while inviteCook2
        // sends a String message under the same code.
        LiveHttpService.getInstance().liveGetTrailerList()
                .compose(RxSchedulers.<ListEty<LiveTrailerBean>>singleIoToMain())
                .subscribe(new BaseObserver<ListEty<LiveTrailerBean>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ListEty<LiveTrailerBean> listEty) {
                        listener.onRemoteDataCallBack(2, listEty.getData());
                    }
                });
    }

    /**
     * 搜索主播列表
     */
    public void searchAnchors(String searchContent, int anchorFlag) {
        // Cancels the previous search first, so a slower earlier query can no longer reach the
        // listener. Only the newest search text reports under code 112.
        disposeRequest();
        HttpService.getInstance().liveSearchAnchor(searchContent, anchorFlag)
                .compose(RxSchedulers.<ListEty<SearchAnchorBean>>singleIoToMain())
                .subscribe(new BaseObserver<ListEty<SearchAnchorBean>>(lifecycle) {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // The base handling runs first, and the Disposable is saved afterwards. A
                        // later searchAnchors call or disposeRequest can then cancel this request.
                        super.onSubscribe(d);
                        disposable = d;
                    }

                    @Override
                    public void onSuccess(ListEty<SearchAnchorBean> searchAnchorBeanListEty) {
                        listener.onRemoteDataCallBack(112, searchAnchorBeanListEty.getData());
                    }
                });
    }

    /**
     * 设置店铺助理
     */
    public void setAssistant(String liverId, String shopUserId) {
        // liverId is sent under the key bizId. On success, code 10 is sent with a null payload,
        // because the response body is not forwarded.
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("bizId", liverId);
        requestParams.addProperty("shopUserId", shopUserId);
        LiveHttpService.getInstance().liveSetAssistant(requestParams)
                .compose(RxSchedulers.<BaseResponseEntity>singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void onSuccess(BaseResponseEntity baseResponseListEty) {
                        listener.onRemoteDataCallBack(10, null);
                    }
                });
    }

    /**
     * 编辑主播
     */
    public void updateAnchor(String bizId, String avatar, String nickName, String intro) {
        // bizId is always sent. The other three fields are added only when TextUtils.isEmpty is
        // false, so null or "" leaves them out. For example, updateAnchor("7", null, "Ann", "")
        // sends {"bizId":"7","nickName":"Ann"}.
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("bizId", bizId);
        if (!TextUtils.isEmpty(avatar)) {
            requestParams.addProperty("avatar", avatar);
        }
        if (!TextUtils.isEmpty(nickName)) {
            requestParams.addProperty("nickName", nickName);
        }
        if (!TextUtils.isEmpty(intro)) {
            requestParams.addProperty("intro", intro);
        }
        LiveHttpService.getInstance().liveUpdateAnchor(requestParams)
                .compose(RxSchedulers.<BaseResponseEntity>singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void onSuccess(BaseResponseEntity baseResponseEntity) {
                        // The response carries no data the listener needs, so code 7 is sent with
                        // null as a plain success signal.
                        listener.onRemoteDataCallBack(7, null);
                    }
                });
    }

    /**
     * 编辑预告
     */
    public void updateTrailer(String id, String cover, String title, String intro, String startTime) {
        // All five fields are added whether or not they are empty, unlike updateAnchor. The whole
        // trailer is sent each time, and success is reported under code 5 with null.
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("id", id);
        requestParams.addProperty("cover", cover);
        requestParams.addProperty("title", title);
        requestParams.addProperty("intro", intro);
        requestParams.addProperty("startTime", startTime);
        LiveHttpService.getInstance().liveUpdateTrailer(requestParams)
                .compose(RxSchedulers.<BaseResponseEntity>singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void onSuccess(BaseResponseEntity baseResponseEntity) {
                        listener.onRemoteDataCallBack(5, null);
                    }
                });
    }

    /**
     * 直播间文案
     */
    public void loadCopywriting(String path) {
        // The path is passed through unchanged. A null response object is skipped, and otherwise
        // the String data goes out under code 222.
        HttpService.getInstance().playCopyWriting(path).compose(RxSchedulers.<ObjectEty<String>>singleIoToMain()).subscribe(new BaseObserver<ObjectEty<String>>(lifecycle) {
            @Override
            public void onSuccess(ObjectEty<String> baseResponseEntity) {
                if (baseResponseEntity == null) return;
                listener.onRemoteDataCallBack(222, baseResponseEntity.getData());
            }
        });
    }

    /**
     * 获取活动配置
     */
    public void loadActConfig(String id) {
        // Fetches the activity configuration by id and delivers the CreateEventsDto under code
        // 206.
        LiveHttpService.getInstance().reviewActConfig(id)
                .compose(RxSchedulers.<ObjectEty<CreateEventsDto>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<CreateEventsDto>>(lifecycle, context) {
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                    }

                    @Override
                    public void onSuccess(ObjectEty<CreateEventsDto> ety) {
                        listener.onRemoteDataCallBack(206, ety.getData());
                    }
                });
    }

    public void disposeRequest() {
        // Calling this before any search, or again after a cancel, does nothing, because a null or
        // already disposed subscription is skipped.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Code 272 is sent from two places. onRequestFinished sends it with null, and it does not call
     * super, so the base finish handling is replaced. onSuccess sends it with the response data. A
     * listener can therefore get 272 twice for one call, and must accept a null payload.
     */
    public void cancelAct(String actId) {
        LiveHttpService.getInstance().shopCancelAct(actId)
                .compose(RxSchedulers.<ObjectEty>singleIoToMain()).subscribe(new BaseObserver<ObjectEty>(lifecycle) {
            @Override
            public void onRequestFinished() {
                listener.onRemoteDataCallBack(272, null);
            }

            @Override
            public void onSuccess(ObjectEty objectEty) {
                listener.onRemoteDataCallBack(272, objectEty.getData());
            }
        });
    }

    /**
     * 商家中心 Tab切换数量
     */
    public void loadSignUpActTotal(int tabIndex) {
        // The values come from the session and fixed defaults, so the caller passes only the tab.
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("orderStatus", "");
        requestParams.addProperty("pageNum", "1");
        requestParams.addProperty("pageSize", "10");
        // Shop id comes from the session's getShopId. pageNum and pageSize go as the JSON strings
        // "1" and "10", and orderStatus is an empty string. Below, tabIndex 0 asks for activity
        // totals and any other value asks for order totals; both are read as SiteTabNumBean.
        requestParams.addProperty("shopId", AppSession.getInstance().getShopId());
        (tabIndex == 0 ? LiveHttpService.getInstance().shopSignUpActTotal(requestParams)
                : LiveHttpService.getInstance().shopSignUpActOrderTotal(requestParams))
                .compose(RxSchedulers.<ObjectEty<SiteTabNumBean>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<SiteTabNumBean>>(lifecycle, context) {
                    // Apart from the data sent by onSuccess, code 204 also comes here with null
                    // once the request finishes. The listener must treat a null 204 as the end of
                    // the request, not as a count.
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        listener.onRemoteDataCallBack(204, null);
                    }

                    @Override
                    public void onSuccess(ObjectEty<SiteTabNumBean> siteTabNumBeans) {
                        listener.onRemoteDataCallBack(204, siteTabNumBeans.getData());
                    }
                });
    }

    /**
     * Builds the same request as loadSignUpActTotal with one extra numeric myFlag field. It uses
     * the same tabIndex rule: 0 asks for activity totals and anything else asks for order totals.
     * It also reports under 204 in the same two ways.
     */
    public void loadSignUpActTotalMine(int tabIndex, int myFlag) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("myFlag", myFlag);
        requestParams.addProperty("orderStatus", "");
        requestParams.addProperty("pageNum", "1");
        requestParams.addProperty("pageSize", "10");
        requestParams.addProperty("shopId", AppSession.getInstance().getShopId());
        (tabIndex == 0 ? LiveHttpService.getInstance().shopSignUpActTotal(requestParams)
                : LiveHttpService.getInstance().shopSignUpActOrderTotal(requestParams))
                .compose(RxSchedulers.<ObjectEty<SiteTabNumBean>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<SiteTabNumBean>>(lifecycle, context) {
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        listener.onRemoteDataCallBack(204, null);
                    }

                    @Override
                    public void onSuccess(ObjectEty<SiteTabNumBean> siteTabNumBeans) {
                        listener.onRemoteDataCallBack(204, siteTabNumBeans.getData());
                    }
                });
    }

    /**
     * 验证码获取活动详情
     */
    public void loadSignUpActCode(String code, int callBack) {
        // The caller chooses the callback code. The listener receives that code with null when the
        // request finishes, and with the CreateEventsDto when it succeeds.
        LiveHttpService.getInstance().signUpActCode(code)
                .compose(RxSchedulers.<ObjectEty<CreateEventsDto>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<CreateEventsDto>>(lifecycle, context) {
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        listener.onRemoteDataCallBack(callBack, null);
                    }

                    @Override
                    public void onSuccess(ObjectEty<CreateEventsDto> ety) {
                        listener.onRemoteDataCallBack(callBack, ety.getData());
                    }
                });
    }

    /**
     * 活动详情
     */
    public void loadSignUpActDetail(String actId) {
        // Looks up by activity id. Only a success reports, under code 205, and no finish callback
        // is sent.
        LiveHttpService.getInstance().signUpActDetail(actId)
                .compose(RxSchedulers.<ObjectEty<CreateEventsDto>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<CreateEventsDto>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<CreateEventsDto> ety) {
                        listener.onRemoteDataCallBack(205, ety.getData());
                    }
                });
    }

    /**
     * 指派主播
     */
    public void assignAnchor(String anchorId, String liveId, String shopId) {
        // Code 271 always carries a String. The branch tests the captured anchorId argument, not
        // the response. A null anchorId forwards the server's message, and any other value sends a
        // fixed Chinese confirmation text.
        LiveHttpService.getInstance().assignLiveAnchor(anchorId, liveId, shopId).compose(RxSchedulers.<ObjectEty>singleIoToMain()).subscribe(new BaseObserver<ObjectEty>(lifecycle) {
            @Override
            public void onSuccess(ObjectEty objectEty) {
                if (anchorId == null) {
                    listener.onRemoteDataCallBack(271, objectEty.getMessage());
                } else {
                    listener.onRemoteDataCallBack(271, "指派主播设置成功");
                }

            }
        });
    }

    /**
     * Passes the code to signUpActDetail, the same call that loadSignUpActDetail makes with an
     * activity id. Like loadSignUpActCode, it reports under the caller's callBack code, both with
     * null on finish and with data on success.
     */
    public void loadSignUpActDetailWithCode(String code, int callBack) {
        LiveHttpService.getInstance().signUpActDetail(code)
                .compose(RxSchedulers.<ObjectEty<CreateEventsDto>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<CreateEventsDto>>(lifecycle, context) {
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        listener.onRemoteDataCallBack(callBack, null);
                    }

                    @Override
                    public void onSuccess(ObjectEty<CreateEventsDto> ety) {
                        listener.onRemoteDataCallBack(callBack, ety.getData());
                    }
                });
    }

    /**
     * Pages through signed players and delivers a CommonPage of AnchorInfoBean under code 270.
     * loadAnchorList sends a List under the same code.
     */
    public void loadSignPlayers(int pageNum, int pageSize) {
        LiveHttpService.getInstance().getSignPlayerList(pageNum, pageSize).compose(RxSchedulers.<ObjectEty<CommonPage<AnchorInfoBean>>>singleIoToMain()).subscribe(new BaseObserver<ObjectEty<CommonPage<AnchorInfoBean>>>(lifecycle) {
            @Override
            public void onSuccess(ObjectEty<CommonPage<AnchorInfoBean>> ety) {
                listener.onRemoteDataCallBack(270, ety.getData());
            }
        });
    }

    public void assignPlayer(String vipId, String signUpActId) {
        // vipId and signUpActId go to HttpService, not LiveHttpService. The response data is
        // reported under code 337.
        HttpService.getInstance().assignedPlayer(vipId, signUpActId).compose(RxSchedulers.<ObjectEty>singleIoToMain()).subscribe(new BaseObserver<ObjectEty>(lifecycle, context) {
            @Override
            public void onSuccess(ObjectEty ety) {
                listener.onRemoteDataCallBack(337, ety.getData());
            }
        });
    }

    /**
     * 活动财务结算查询
     */
    public void loadSignUpActFinance(String nowTime) {
        // nowTime is passed as a String exactly as given, and no formatting is applied here. The
        // ActFinanceData result goes out under code 273.
        LiveHttpService.getInstance().signUpActFinance(nowTime)
                .compose(RxSchedulers.<ObjectEty<ActFinanceData>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<ActFinanceData>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<ActFinanceData> ety) {
                        listener.onRemoteDataCallBack(273, ety.getData());
                    }
                });
    }

    /**
     * The argument is sent as it is, with no type check. On success, the server message is
     * reported under code 2, not the CookListBean data.
     */
    public void inviteCook2(Object data) {
        HttpService.getInstance().inviteCook(data)
                .compose(RxSchedulers.<ObjectEty<CookListBean>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<CookListBean>>(lifecycle) {
                    @Override
                    public void onSuccess(ObjectEty<CookListBean> ety) {
                        if (ety == null) return;
                        listener.onRemoteDataCallBack(2, ety.getMessage());
                    }
                });
    }

    public void cancelInviteCook2(String actId, String vipId) {
        // A null response is skipped. Otherwise the server's message string, not the data, is
        // reported under code 244.
        HttpService.getInstance().cancelInviteCook(actId, vipId).compose(RxSchedulers.<ObjectEty<String>>singleIoToMain()).subscribe(new BaseObserver<ObjectEty<String>>(lifecycle) {
            @Override
            public void onSuccess(ObjectEty<String> baseResponseEntity) {
                if (baseResponseEntity == null) return;
                listener.onRemoteDataCallBack(244, baseResponseEntity.getMessage());
            }
        });
    }

    /**
     * The page size is fixed at 20 and the shop id is read from the session. pageNum and pageSize
     * go as JSON numbers here, whereas the totals requests send them as strings. For example, (1,
     * 3, 0) sends {"myFlag":0,"actStatus":1,"pageNum":3,"pageSize":20,"shopId":...}.
     */
    public void loadSignUpActPage(int actStatus, int pageNum, int myFlag) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("myFlag", myFlag);
        requestParams.addProperty("actStatus", actStatus);
        requestParams.addProperty("pageNum", pageNum);
        requestParams.addProperty("pageSize", 20);
        requestParams.addProperty("shopId", AppSession.getInstance().getShopId());
        LiveHttpService.getInstance().signUpActPage(requestParams)
                .compose(RxSchedulers.<ObjectEty<CommonPageResponse<SiteBean>>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<CommonPageResponse<SiteBean>>>(lifecycle, context) {
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        // Code 201 with null marks the end of the request. It lets the list screen
                        // stop refreshing even when there is no page to show.
                        listener.onRemoteDataCallBack(201, null);
                    }

                    @Override
                    public void onSuccess(ObjectEty<CommonPageResponse<SiteBean>> commonPageResponseObjectEty) {
                        listener.onRemoteDataCallBack(201, commonPageResponseObjectEty.getData());
                    }
                });
    }

    /**
     * Reports under code 204, the same code the tab-total requests use, so a screen listening for
     * both sees a result for each.
     */
    public void cancelSignUpAct2(String actId) {
        LiveHttpService.getInstance().cancelSignUpAct(actId)
                .compose(RxSchedulers.<ObjectEty>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty>(lifecycle, context) {
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                    }

                    @Override
                    public void onSuccess(ObjectEty ety) {
                        listener.onRemoteDataCallBack(204, ety.getData());
                    }
                });
    }

    public void checkSignUpActShop(int shopCheck, String signUpActId) {
        // shopCheck and signUpActId are passed through unchanged, and the data comes back under
        // code 336.
        HttpService.getInstance().signUpActShopCheck(shopCheck, signUpActId).compose(RxSchedulers.<ObjectEty>singleIoToMain()).subscribe(new BaseObserver<ObjectEty>(lifecycle, context) {
            @Override
            public void onSuccess(ObjectEty ety) {
                listener.onRemoteDataCallBack(336, ety.getData());
            }
        });

    }

    /**
     * 主播接受/拒绝
     */
    public void checkAnchorVip2(int status, String anchorVipId, String signUpActId) {
        HttpService.getInstance().checkAnchorVip(status, anchorVipId, signUpActId).compose(RxSchedulers.<BaseResponseEntity>singleIoToMain()).subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {

            @Override
            public void onSuccess(BaseResponseEntity baseResponseEntity) {
                // A status of 2 shows the accepted toast and any other value shows the rejected
                // toast. The toast runs before the listener hears code 338 with null.
                ToastUtils2.showText(context, status == 2 ? "已接受" : "已拒绝", 1);
                listener.onRemoteDataCallBack(338, null);
            }
        });

    }

    public void loadSignUpOrderPage(int tabIndex, int pageNum) {
        JsonObject requestParams = new JsonObject();
        // tabIndex is sent directly as the numeric orderStatus, so the tab order must match the
        // server's status values. Page size is fixed at 20 and the shop comes from the session.
        requestParams.addProperty("orderStatus", tabIndex);
        requestParams.addProperty("pageNum", pageNum);
        requestParams.addProperty("pageSize", 20);
        requestParams.addProperty("shopId", AppSession.getInstance().getShopId());
        LiveHttpService.getInstance().signUpOrderPage(requestParams)
                .compose(RxSchedulers.<ObjectEty<CommonPageResponse<SiteBean>>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<CommonPageResponse<SiteBean>>>(lifecycle, context) {
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        // As with code 201, code 202 also arrives with null when the request
                        // finishes, in addition to the page sent by onSuccess.
                        listener.onRemoteDataCallBack(202, null);
                    }

                    @Override
                    public void onSuccess(ObjectEty<CommonPageResponse<SiteBean>> commonPageResponseObjectEty) {
                        listener.onRemoteDataCallBack(202, commonPageResponseObjectEty.getData());
                    }
                });
    }

    /**
     * The listener is passed in by the caller, so the result can go to a screen other than the one
     * that owns this presenter.
     */
    public void checkVipIsAnchor2(String vipId, IPresenterListener resultListener) {
        // Reports to resultListener, not to the presenter's listener, under 1224. A null response gives
        // no callback.
        HttpService.getInstance().checkVipIsAnchor(vipId).compose(RxSchedulers.<ObjectEty<SimpleUserBean>>singleIoToMain()).subscribe(new BaseObserver<ObjectEty<SimpleUserBean>>(lifecycle) {
            @Override
            public void onSuccess(ObjectEty<SimpleUserBean> objectEty) {
                if (objectEty == null) return;
                resultListener.onRemoteDataCallBack(1224, objectEty.getData());
            }
        });
    }

    /**
     * Loads one order's detail by id. The listener receives code 203 with the SiteOrderDetailBean,
     * and also with null when the request finishes.
     */
    public void loadSiteOrderDetail(String orderId) {
        LiveHttpService.getInstance().siteOrderDetail(orderId)
                .compose(RxSchedulers.<ObjectEty<SiteOrderDetailBean>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<SiteOrderDetailBean>>(lifecycle, context) {
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        listener.onRemoteDataCallBack(203, null);
                    }

                    @Override
                    public void onSuccess(ObjectEty<SiteOrderDetailBean> ety) {
                        listener.onRemoteDataCallBack(203, ety.getData());
                    }
                });
    }

    public void completeAct2(String id) {
        // A null response is skipped. Otherwise the data goes out under code 1226, the same code
        // loadHomeLive uses for HomeData.
        HttpService.getInstance().completeAct(id).compose(RxSchedulers.<ObjectEty<Object>>singleIoToMain()).subscribe(new BaseObserver<ObjectEty<Object>>(lifecycle) {
            @Override
            public void onSuccess(ObjectEty<Object> objectEty) {
                if (objectEty == null) return;
                listener.onRemoteDataCallBack(1226, objectEty.getData());
            }
        });
    }

    /**
     * The callback runs only from onSuccess. If the check fails, nothing runs after it, so a
     * chained create or edit never starts.
     */
    public void checkText(String text, SuccessCallback successCallback) {
        HttpService.getInstance().textDetection(text).compose(RxSchedulers.<BaseResponseEntity>singleIoToMain()).subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
            @Override
            public void onSuccess(BaseResponseEntity baseResponseEntity) {
                successCallback.onSuccess();
            }

            // This empty override does not call super, so the base finish handling is replaced by
            // nothing for this request.
            @Override
            public void onRequestFinished() {

            }
        });
    }

    /**
     * 更改包含状态
     */
    public void confirmInclusion(String actId, List<String> idList) {
        // Sends the activity id together with the list of ids. The response data is reported under
        // code 207.
        LiveHttpService.getInstance().confirmedInclusion(actId, idList).compose(RxSchedulers.<ObjectEty>singleIoToMain()).subscribe(new BaseObserver<ObjectEty>(lifecycle, context) {
            @Override
            public void onRequestFinished() {
                super.onRequestFinished();
            }

            @Override
            public void onSuccess(ObjectEty ety) {
                listener.onRemoteDataCallBack(207, ety.getData());
            }
        });
    }

    /**
     * 完成验证
     */
    public void validateComplete(String actId) {
        // Unlike completeAct2, there is no null check before getData. The data is reported under
        // code 1225.
        HttpService.getInstance().validComplete(actId).compose(RxSchedulers.<ObjectEty<Object>>singleIoToMain()).subscribe(new BaseObserver<ObjectEty<Object>>(lifecycle) {
            @Override
            public void onSuccess(ObjectEty<Object> objectEty) {
                listener.onRemoteDataCallBack(1225, objectEty.getData());
            }
        });
    }

    /**
     * Runs three requests in order: the theme name goes to checkText, then the poster URL goes to
     * checkImage, and only then is the dto sent to createSignUpAct. Each step starts only inside
     * the previous step's onSuccess. If either check fails, no activity is created and code 199 is
     * never sent. dto must be non-null, because getThemeName is called at once.
     */
    public void createSignUpAct2(CreateEventsDto dto) {
        checkText(dto.getThemeName(), new SuccessCallback() {
            @Override
            public void onSuccess() {
                checkImage(dto.getPosterUrl(), new SuccessCallback() {
                    @Override
                    public void onSuccess() {
                        // This step runs only after both the text and the image checks have
                        // passed.
                        LiveHttpService.getInstance().createSignUpAct(dto)
                                .compose(RxSchedulers.<ObjectEty<CreateEventsDto>>singleIoToMain())
                                .subscribe(new BaseObserver<ObjectEty<CreateEventsDto>>(lifecycle, context) {
                                    @Override
                                    public void onSuccess(ObjectEty<CreateEventsDto> ety) {
                                        listener.onRemoteDataCallBack(199, ety.getData());
                                    }
                                });
                    }
                });
            }
        });
    }

    /**
     * Runs exactly the same three steps as createSignUpAct2 and reports the created
     * CreateEventsDto under the same code, 199.
     */
    public void createSignUpActWithLifecycle(CreateEventsDto dto) {
        checkText(dto.getThemeName(), new SuccessCallback() {
            @Override
            public void onSuccess() {
                checkImage(dto.getPosterUrl(), new SuccessCallback() {
                    @Override
                    public void onSuccess() {
                        LiveHttpService.getInstance().createSignUpAct(dto)
                                .compose(RxSchedulers.<ObjectEty<CreateEventsDto>>singleIoToMain())
                                .subscribe(new BaseObserver<ObjectEty<CreateEventsDto>>(lifecycle, context) {
                                    @Override
                                    public void onSuccess(ObjectEty<CreateEventsDto> ety) {
                                        listener.onRemoteDataCallBack(199, ety.getData());
                                    }
                                });
                    }
                });
            }
        });
    }

    /**
     * Runs the same text and image checks, then calls editSignUpAct with the dto. The result uses
     * code 199, like creation, so the code alone does not tell the listener whether this was a
     * create or an edit.
     */
    public void editSignUpAct2(CreateEventsDto dto) {
        checkText(dto.getThemeName(), new SuccessCallback() {
            @Override
            public void onSuccess() {
                checkImage(dto.getPosterUrl(), new SuccessCallback() {
                    @Override
                    public void onSuccess() {
                        LiveHttpService.getInstance().editSignUpAct(dto)
                                .compose(RxSchedulers.<ObjectEty<CreateEventsDto>>singleIoToMain())
                                .subscribe(new BaseObserver<ObjectEty<CreateEventsDto>>(lifecycle, context) {
                                    @Override
                                    public void showResponseError(ObjectEty<CreateEventsDto> errorEty) {
                                        super.showResponseError(errorEty);
                                    }

                                    @Override
                                    public void onSuccess(ObjectEty<CreateEventsDto> ety) {
                                        listener.onRemoteDataCallBack(199, ety.getData());
                                    }
                                });
                    }
                });
            }
        });
    }

    public void loadOrganizerRate() {
        // A null response is skipped. Otherwise the MaxRateBean is reported under code 111.
        HttpService.getInstance().findOrganizerRate().compose(RxSchedulers.<ObjectEty<MaxRateBean>>singleIoToMain()).subscribe(new BaseObserver<ObjectEty<MaxRateBean>>(lifecycle) {
            @Override
            public void onSuccess(ObjectEty<MaxRateBean> objectEty) {
                if (objectEty == null) return;
                listener.onRemoteDataCallBack(111, objectEty.getData());
            }
        });
    }

    /**
     * 查询会员等级列表
     */
    public void loadVipLevels() {
        // Takes no arguments and delivers the List of ViplimitPickData under code 200.
        LiveHttpService.getInstance().getAllLevel()
                .compose(RxSchedulers.<ObjectEty<List<ViplimitPickData>>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<List<ViplimitPickData>>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<List<ViplimitPickData>> levelsObj) {
                        listener.onRemoteDataCallBack(200, levelsObj.getData());
                    }
                });
    }

    /**
     * 查询主播列表
     */
    public void loadAnchorList(String shopId) {
        // Loads the shop's anchors as a plain List under code 270. loadSignPlayers uses the same
        // code for a CommonPage.
        LiveHttpService.getInstance().getAnchorListByShopId(shopId)
                .compose(RxSchedulers.<ListEty<AnchorInfoBean>>singleIoToMain())
                .subscribe(new BaseObserver<ListEty<AnchorInfoBean>>(lifecycle) {
                    @Override
                    public void onSuccess(ListEty<AnchorInfoBean> listEty) {
                        listener.onRemoteDataCallBack(270, listEty.getData());
                    }
                });
    }

    /*获取 banner*/
    public void loadBanner(int status) {
        // The int status is passed as the banner type. The BannerByType data goes out under code
        // 32.
        HttpService.getInstance().getBannerByType(status).compose(RxSchedulers.<ObjectEty<BannerByType>>singleIoToMain()).subscribe(new BaseObserver<ObjectEty<BannerByType>>(lifecycle, context) {

            @Override
            public void onSuccess(ObjectEty<BannerByType> entity) {
                listener.onRemoteDataCallBack(32, entity.getData());
            }
        });
    }

    /**
     * 根据字典类型查询字典数据信息
     */
    public void loadDictData(String dictType) {
        // Unlike the other methods, the whole ListEty wrapper is passed to the listener, not its
        // data.
        LiveHttpService.getInstance().getDictDataList(dictType).compose(RxSchedulers.<ListEty<DictDataBean>>singleIoToMain())
                .subscribe(new BaseObserver<ListEty<DictDataBean>>(lifecycle, context) {
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                    }

                    @Override
                    public void onSuccess(ListEty<DictDataBean> dictTypeListEty) {
                        // The code is chosen by an exact string match on dictType. year_income
                        // maps to 91, marital_status to 92, education_backaground to 93,
                        // coin_type_price to 90 and copywriting_configuration to 94. Any other
                        // type gets a response, but no callback is sent.
                        if ("year_income".equals(dictType)) {
                            listener.onRemoteDataCallBack(91, dictTypeListEty);
                        } else if ("marital_status".equals(dictType)) {
                            listener.onRemoteDataCallBack(92, dictTypeListEty);
                        } else if ("education_backaground".equals(dictType)) {
                            listener.onRemoteDataCallBack(93, dictTypeListEty);
                        } else if ("coin_type_price".equals(dictType)) {
                            listener.onRemoteDataCallBack(90, dictTypeListEty);
                        } else if ("copywriting_configuration".equals(dictType)) {
                            listener.onRemoteDataCallBack(94, dictTypeListEty);
                        }
                    }
                });
    }

    public void loadHomeBanner(String cityNo) {
        // The city number is passed through unchanged. A null response is skipped, and otherwise
        // the BannerVideoBean goes out under code 1227.
        HttpService.getInstance().getHomeBanner(cityNo).compose(RxSchedulers.<ObjectEty<BannerVideoBean>>singleIoToMain()).subscribe(new BaseObserver<ObjectEty<BannerVideoBean>>(lifecycle) {

            @Override
            public void onSuccess(ObjectEty<BannerVideoBean> bannerVideoBeanObjectEty) {
                if (bannerVideoBeanObjectEty == null) return;
                listener.onRemoteDataCallBack(1227, bannerVideoBeanObjectEty.getData());
            }
        });
    }

    public void loadHomeLive() {
        // Reports the HomeData under code 1226, the code completeAct2 also uses.
        HttpService.getInstance().getHomeLive().compose(RxSchedulers.<ObjectEty<HomeData>>singleIoToMain()).subscribe(new BaseObserver<ObjectEty<HomeData>>(lifecycle) {

            @Override
            public void onSuccess(ObjectEty<HomeData> objectEty) {
                if (objectEty == null) return;
                listener.onRemoteDataCallBack(1226, objectEty.getData());
            }
        });
    }

    /**
     * 获取上次的活动内容
     */
    public void loadLastSignUpAct() {
        // Fetches the previously submitted activity so a form can be filled in, and delivers it
        // under code 240.
        HttpService.getInstance().getLastSignUpAct().compose(RxSchedulers.<ObjectEty<CreateEventsDto>>singleIoToMain()).subscribe(new BaseObserver<ObjectEty<CreateEventsDto>>(lifecycle, context) {

            @Override
            public void onSuccess(ObjectEty<CreateEventsDto> ety) {
                listener.onRemoteDataCallBack(240, ety.getData());
            }
        });
    }

    /* 获取店铺信息*/
    public void loadShopInfo(IPresenterListener presenterListener) {
        // The cached ShopInfo is wrapped in an ObjectEty with the success code. This way the
        // cached value and a server reply travel the rest of the chain as the same type.
        ObjectEty<ShopInfo> objectEty = new ObjectEty<>();
        objectEty.setCode(ApiConfig.getSucceedCode());
        objectEty.setData(AppSession.getInstance().getShopInfo());
        Observable.just(objectEty)
                .flatMap(new Function<ObjectEty<ShopInfo>, Observable<ObjectEty<ShopInfo>>>() {
                    @Override
                    public Observable<ObjectEty<ShopInfo>> apply(ObjectEty<ShopInfo> shopInfoObjectEty) throws Exception {
                        // If the cache is empty, the wrapper is replaced by the getShopInfo
                        // network call. Otherwise the cached wrapper is emitted as it is. After
                        // one successful fetch, the session holds the ShopInfo, so the next call
                        // makes no request.
                        return shopInfoObjectEty.getData() == null ? HttpService.getInstance().getShopInfo() : Observable.just(shopInfoObjectEty);
                    }
                })
                .compose(RxSchedulers.<ObjectEty<ShopInfo>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<ShopInfo>>(lifecycle) {
                    @Override
                    public void onRequestFinished() {
                        // The caller's listener gets code 121 with null when the request finishes,
                        // whether the info came from the cache or from the server.
                        super.onRequestFinished();
                        presenterListener.onRemoteDataCallBack(121, null);
                    }

                    @Override
                    public void onSuccess(ObjectEty<ShopInfo> baseResponse) {
                        // The data is stored in the session before code 12 is sent, so the cache
                        // is filled for later calls. A missing response or missing data shows a
                        // toast saying the shop info could not be obtained, and code 12 is not
                        // sent.
                        if (baseResponse != null && baseResponse.getData() != null) {
                            AppSession.getInstance().setShopInfo(baseResponse.getData());
                            presenterListener.onRemoteDataCallBack(12, baseResponse.getData());
                        } else {
                            ToastUtils2.show(context, "无法获取到店铺信息", 2);
                        }
                    }
                });
    }

    public void loadLiveActStatistics(String shopId) {
        // The shop id is passed through. A null response is skipped, and otherwise the
        // LiveActStatisticsBean is reported under code 113.
        HttpService.getInstance().getShopLiveActStatistics(shopId).compose(RxSchedulers.<ObjectEty<LiveActStatisticsBean>>singleIoToMain()).subscribe(new BaseObserver<ObjectEty<LiveActStatisticsBean>>(lifecycle) {
            @Override
            public void onSuccess(ObjectEty<LiveActStatisticsBean> objectEty) {
                if (objectEty == null) return;
                listener.onRemoteDataCallBack(113, objectEty.getData());
            }
        });
    }

    public void loadSignUpActForEdit(String signId) {
        // This calls the editSignUpAct overload that takes a String id and returns the activity's
        // current CreateEventsDto. The result goes out under code 303, and 303 is also sent with
        // null when the request finishes.
        LiveHttpService.getInstance().editSignUpAct(signId).compose(RxSchedulers.<ObjectEty<CreateEventsDto>>singleIoToMain()).subscribe(new BaseObserver<ObjectEty<CreateEventsDto>>(lifecycle, context) {
            @Override
            public void onRequestFinished() {
                super.onRequestFinished();
                listener.onRemoteDataCallBack(303, null);
            }

            @Override
            public void onSuccess(ObjectEty<CreateEventsDto> createEventsDtoObjectEty) {
                listener.onRemoteDataCallBack(303, createEventsDtoObjectEty.getData());
            }
        });
    }

    /**
     * 获取用户的基本信息
     */
    public void loadVipMainInfo(String vipId) {
        // Looks up a member by vipId. The basic info comes back as a LiveFansBean under code 18.
        LiveHttpService.getInstance().getVipMainInfo(vipId).compose(RxSchedulers.<ObjectEty<LiveFansBean>>singleIoToMain()).subscribe(new BaseObserver<ObjectEty<LiveFansBean>>(lifecycle, context) {
            @Override
            public void onSuccess(ObjectEty<LiveFansBean> liveFansBeanObjectEty) {
                listener.onRemoteDataCallBack(18, liveFansBeanObjectEty.getData());
            }
        });
    }

    /**
     * Has the same shape as checkText, but checks an image URL. successCallback runs only on
     * success, and the empty onRequestFinished replaces the base finish handling.
     */
    public void checkImage(String imgUrl, SuccessCallback successCallback) {
        HttpService.getInstance().imageDetectionNew(imgUrl).compose(RxSchedulers.<BaseResponseEntity>singleIoToMain()).subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
            @Override
            public void onSuccess(BaseResponseEntity baseResponseEntity) {
                successCallback.onSuccess();
            }

            @Override
            public void onRequestFinished() {

            }
        });
    }

    /**
     * Posts pageNum, pageSize and shopId as JSON. The page of past broadcasts, typed as
     * LiveTrailerBean, comes back under code 11.
     */
    public void loadHistory(int pageNum, int pageSize, String shopId) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("pageNum", pageNum);
        requestParams.addProperty("pageSize", pageSize);
        requestParams.addProperty("shopId", shopId);
        LiveHttpService.getInstance().liveGetHistory(requestParams)
                .compose(RxSchedulers.<ObjectEty<CommonPageResponse<LiveTrailerBean>>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<CommonPageResponse<LiveTrailerBean>>>(lifecycle) {
                    @Override
                    public void onSuccess(ObjectEty<CommonPageResponse<LiveTrailerBean>> objectEty) {
                        listener.onRemoteDataCallBack(11, objectEty.getData());
                    }
                });
    }

    public void loadLiveAnchor(String shopId) {
        // Takes the shop id and delivers the LiveAnchorInfoBean under code 1.
        LiveHttpService.getInstance().liveGetLiveAnchor(shopId)
                .compose(RxSchedulers.<ObjectEty<LiveAnchorInfoBean>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<LiveAnchorInfoBean>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<LiveAnchorInfoBean> objectEty) {
                        listener.onRemoteDataCallBack(1, objectEty.getData());
                    }
                });
    }

    public void loadLiveDetail(String recordId) {
        // Takes the record id and delivers the LiveDetailBean under code 13.
        LiveHttpService.getInstance().liveGetLiveDetail(recordId)
                .compose(RxSchedulers.<ObjectEty<LiveDetailBean>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<LiveDetailBean>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<LiveDetailBean> objectEty) {
                        listener.onRemoteDataCallBack(13, objectEty.getData());
                    }
                });
    }

    /**
     * 当前在线观众
     */
    public void loadOnlineFans(int pageNum, int pageSize, String broadcastId) {
        // Posts the same three fields as loadLiveOrders, and the page of LiveFansBean for current
        // viewers comes back under code 14.
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("pageNum", pageNum);
        requestParams.addProperty("pageSize", pageSize);
        requestParams.addProperty("broadcastId", broadcastId);
        LiveHttpService.getInstance().liveGetOnline(requestParams)
                .compose(RxSchedulers.<ObjectEty<CommonPageResponse<LiveFansBean>>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<CommonPageResponse<LiveFansBean>>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<CommonPageResponse<LiveFansBean>> responseObjectEty) {
                        listener.onRemoteDataCallBack(14, responseObjectEty.getData());
                    }
                });
    }

    /**
     * Uses the same body as the other paged calls, but keyed by shopId instead of broadcastId. The
     * result goes out under code 8.
     */
    public void loadFans(int pageNum, int pageSize, String shopId) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("shopId", shopId);
        requestParams.addProperty("pageNum", pageNum);
        requestParams.addProperty("pageSize", pageSize);
        LiveHttpService.getInstance().liveGetFans(requestParams)
                .compose(RxSchedulers.<ObjectEty<CommonPageResponse<LiveFansBean>>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<CommonPageResponse<LiveFansBean>>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<CommonPageResponse<LiveFansBean>> objectEty) {
                        listener.onRemoteDataCallBack(8, objectEty.getData());
                    }
                });
    }

    /**
     * Posts pageNum, pageSize and broadcastId. The page of LiveDealProductBean comes back under
     * code 16.
     */
    public void loadDealProducts(int pageNum, int pageSize, String broadcastId) {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("pageNum", pageNum);
        requestParams.addProperty("pageSize", pageSize);
        requestParams.addProperty("broadcastId", broadcastId);
        LiveHttpService.getInstance().liveGetDealProduct(requestParams)
                .compose(RxSchedulers.<ObjectEty<CommonPageResponse<LiveDealProductBean>>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<CommonPageResponse<LiveDealProductBean>>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<CommonPageResponse<LiveDealProductBean>> objectEty) {
                        listener.onRemoteDataCallBack(16, objectEty.getData());
                    }
                });
    }

    /**
     * 检查直播，成功后以 callbackType 回调 data
     */
    public void checkLive(int callbackType, String data, int type) {
        // Only type is sent to the server. The data string is just returned to the listener under
        // callbackType on success. For example, checkLive(20, "abc", 1) ends with
        // onRemoteDataCallBack(20, "abc"). No callback is sent when the check fails.
        LiveHttpService.getInstance().liveCheckLive(type)
                .compose(RxSchedulers.<BaseResponseEntity>singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void showResponseError(BaseResponseEntity errorEty) {
                        // Error code 5110 is shown as a confirm popup instead of the default error
                        // display. The popup shows the server's message with one acknowledge
                        // button, the cancel button hidden, and the dialog_live_confim_popup
                        // layout. Every other error code goes to super.
                        if (errorEty.getCode() == 5110) {
                            new XPopup.Builder(context).asConfirm("温馨提示", errorEty.getMessage(), "", "我知道了", null, null, true, com.belbeto.store.R.layout.dialog_live_confim_popup).show();
                        } else {
                            super.showResponseError(errorEty);
                        }
                    }

                    @Override
                    public void onSuccess(BaseResponseEntity baseResponseEntity) {
                        listener.onRemoteDataCallBack(callbackType, data);
                    }
                });
    }

    /**
     * 预告创建
     */
    public void createTrailer(String cover, String title, String intro, String startTime) {
        // All four fields are sent unconditionally. On success, code 3 is sent with null.
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("cover", cover);
        requestParams.addProperty("title", title);
        requestParams.addProperty("intro", intro);
        requestParams.addProperty("startTime", startTime);
        LiveHttpService.getInstance().liveCreateTrailer(requestParams)
                .compose(RxSchedulers.<BaseResponseEntity>singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void showResponseError(BaseResponseEntity errorEty) {
                        // Error code 5110 gets the same custom popup as in checkLive, and other
                        // error codes use the default handling.
                        if (errorEty.getCode() == 5110) {
                            new XPopup.Builder(context).asConfirm("温馨提示", errorEty.getMessage(), "", "我知道了", null, null, true, com.belbeto.store.R.layout.dialog_live_confim_popup).show();
                        } else {
                            super.showResponseError(errorEty);
                        }
                    }

                    @Override
                    public void onSuccess(BaseResponseEntity baseResponseEntity) {
                        listener.onRemoteDataCallBack(3, null);
                    }
                });
    }

    /**
     * 删除历史记录
     */
    public void deleteHistory(String id, IPresenterListener listener) {
        // The listener parameter shadows the inherited field, so code 12 goes to the caller's
        // listener. Code 12 is also what loadShopInfo uses for ShopInfo.
        LiveHttpService.getInstance().liveDelHistory(id)
                .compose(RxSchedulers.<BaseResponseEntity>singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle) {
                    @Override
                    public void onSuccess(BaseResponseEntity baseResponseEntity) {
                        listener.onRemoteDataCallBack(12, null);
                    }
                });
    }

    /**
     * 删除预告
     */
    public void deleteTrailer(String id) {
        // Deletes one trailer by id. Success sends code 6 with null, because there is no data to
        // pass on.
        LiveHttpService.getInstance().liveDeleteTrailer(id)
                .compose(RxSchedulers.<BaseResponseEntity>singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void onSuccess(BaseResponseEntity baseResponseEntity) {
                        listener.onRemoteDataCallBack(6, null);
                    }
                });
    }

    /**
     * Lets checkText and checkImage continue a chain only after a success. onSuccess takes no
     * arguments, because the check's response is not needed by the next step.
     */
    public interface SuccessCallback {
        void onSuccess();
    }
}
