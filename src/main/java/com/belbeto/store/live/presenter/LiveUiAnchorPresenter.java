/*
 * Drives the anchor side of a live broadcast on top of LiveBasePresenter: it runs a
 * once-per-second RxJava timer that posts elapsed milliseconds on LiveEventBus, fetches the
 * push-stream URL and ends the broadcast through LiveHttpService. Results are written into the
 * shared LiveUtils state first, and then reported to the listener. A push-URL request can fail
 * with one of several server codes, and each shows a confirm popup; the 5110 and 5114 popups can
 * lead back into finishLive. The timer field is the only state this class owns, and onDestroy
 * disposes it.
 */
package com.belbeto.store.live.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.belbeto.store.R;
import com.belbeto.store.live.bean.LiveBean;
import com.belbeto.store.live.bean.req.LiveEndReq;
import com.belbeto.store.live.utils.LiveUtils;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.LiveHttpService;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.network.RetryWithDelay;
import com.vallevan.baselib.http.use.BaseObserver;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import app.live.util.LiveStateReporter;
import app.common.util.RxSchedulers;
import app.toast.DateUtils2;
import app.toast.ToastUtils2;

import java.util.concurrent.TimeUnit;

public class LiveUiAnchorPresenter extends LiveBasePresenter {
    /**
     * Handle of the running countdown subscription; null when no timer is active.
     */
    private Disposable timerDisposable;

    public LiveUiAnchorPresenter(Context context, Lifecycle lifecycle, IPresenterListener iListener) {
        super(context, lifecycle, iListener);
    }


    /**
     * 开启定时器，每秒通知一次计时
     */
    public void startCountdown(long baseValue) {
        // Dispose any earlier timer first so repeated calls never leave two timers posting at the
        // same time.
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        // interval(0, 1 s) emits 0, 1, 2… starting immediately, so with baseValue 5000 the posted
        // values are 5000, 6000, 7000… milliseconds.
        timerDisposable = Flowable.interval(0, 1, TimeUnit.SECONDS)
                .compose(RxSchedulers.observableIoToMain())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long value) throws Exception {
                        // isDestroyed is inherited; ticks that arrive after the presenter is
                        // destroyed are dropped instead of posted.
                        if (isDestroyed) {
                            return;
                        }
                        LiveEventBus.get("type_ui_countdown").post(baseValue + value * 1000);
                    }
                })
                .subscribe();
    }

    /**
     * Unlike startCountdown, this also nulls the field, so a later stop or onDestroy does nothing.
     */
    public void stopCountdown(){
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    /**
     * Ends the broadcast on the server with the given finish type; retries go through
     * RetryWithDelay(20000, 300, 0) before the observer sees a result.
     */
    public void finishLive(String liveBroadcastId, String finishType) {
        LiveEndReq reqBean = new LiveEndReq();
        reqBean.liveBroadcastId = liveBroadcastId;
        reqBean.finishType = finishType;
        LiveHttpService.getInstance().liveFinish(reqBean)
                .retryWhen(new RetryWithDelay(20000, 300, 0))
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<Object>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<Object> response) {
                        // Only a response that carries non-null data marks the local status as 3
                        // and notifies the listener; a response without data gets the generic
                        // error toast instead.
                        if (response != null && response.getData() != null) {
                            LiveUtils.setStatus(3);
                            listener.onRemoteDataCallBack(3, LiveUtils.getStatus());
                        } else {
                            ToastUtils2.showResId(context, R.string.unknown_error, 2);
                        }
                    }
                });
    }

    /**
     * Restarting only re-runs observeRefresh, which this class leaves to the base implementation.
     */
    public void restartLive() {
        observeRefresh();
    }

    /**
     * 请求推流地址
     */
    public void requestPushStreamUrl() {
        // The request is keyed by the stream id currently held in LiveUtils, so a live bean must
        // already be set.
        LiveHttpService.getInstance().getPushStreamUrl(LiveUtils.getStreamId())
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<String>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<String> response) {
                        if (response != null && !TextUtils.isEmpty(response.getData())) {
                            // The push URL and status 1 are stored before the listener is told, so
                            // the callback reads the updated status.
                            LiveUtils.setPushUrl(response.getData());
                            LiveUtils.setStatus(1);
                            try {
                                // If no bean is set or the server time fails to parse, the
                                // exception is printed and the flow continues without a live time.
                                LiveBean bean = LiveUtils.getLiveBean();
                                DateUtils2.getInstance();
                                bean.setLiveTime(Long.parseLong(DateUtils2.dateStringToMillis(response.getTime())));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // When DateUtils2.isInTimeRange(20, 0, 23, 59) holds, the listener
                            // call waits until the confirm popup is dismissed; otherwise it fires
                            // at once.
                            if (DateUtils2.isInTimeRange(20, 0, 23, 59)) {
                                new XPopup.Builder(context).setPopupCallback(new SimpleCallback() {
                                    @Override
                                    public void onDismiss(BasePopupView popupView) {
                                        super.onDismiss(popupView);
                                        listener.onRemoteDataCallBack(3, LiveUtils.getStatus());
                                    }
                                }).asConfirm("温馨提示", "开播时间若超出配送服务时间，将无法提供配送服务", "", "知道了", null, null,
                                        true, R.layout.dialog_live_confim_popup).show();
                            } else {
                                listener.onRemoteDataCallBack(3, LiveUtils.getStatus());
                            }
                        } else {
                            ToastUtils2.showResId(context, R.string.unknown_error, 2);
                        }
                    }

                    @Override
                    public void showResponseError(ObjectEty<String> response) {
                        // Codes 5113, 5110, 5112 and 5114 each get their own popup; any other code
                        // falls back to the base error handling.
                        if (response.getCode() == 5113) {
                            new XPopup.Builder(context).asConfirm("温馨提示", response.getMessage(), "", "我知道了", null, null,
                                    true, R.layout.dialog_live_confim_popup).show();
                        } else if (response.getCode() == 5110) {
                            // This popup can't be closed by back or an outside touch, so the user
                            // must confirm, which runs handleFinish7.
                            new XPopup.Builder(context).dismissOnBackPressed(false).dismissOnTouchOutside(false).asConfirm("温馨提示", response.getMessage(), "", "我知道了", () -> handleFinish7(), null,
                                    true, R.layout.dialog_live_confim_popup).show();
                        } else if (response.getCode() == 5112) {
                            // The server message is ignored here; a fixed text is shown, and
                            // confirming reports status 5.
                            new XPopup.Builder(context).dismissOnTouchOutside(false).dismissOnBackPressed(false).asConfirm("温馨提示", "本次直播已经结束", "", "我知道了", () -> LiveStateReporter.reportStatus(5), null,
                                    true, R.layout.dialog_live_confim_popup).show();
                        } else if (response.getCode() == 5114) {
                            new XPopup.Builder(context).dismissOnBackPressed(false).dismissOnTouchOutside(false).asConfirm("温馨提示", response.getMessage(), "", "我知道了", () -> handleFinish6(), null,
                                    true, R.layout.dialog_live_confim_popup).show();
                        } else {
                            super.showResponseError(response);
                        }
                    }

                    // liveBean and streamId are inherited fields; a nonzero status ends the
                    // broadcast with type 6, while status 0 only reports status 5.
                    private void handleFinish6() {
                        if (liveBean.getStatus() != 0) {
                            finishLive(streamId, "6");
                        } else {
                            LiveStateReporter.reportStatus(5);
                        }
                    }

                    // Same as handleFinish6, but it ends with finish type 7.
                    private void handleFinish7() {
                        if (liveBean.getStatus() != 0) {
                            finishLive(streamId, "7");
                        } else {
                            LiveStateReporter.reportStatus(5);
                        }
                    }
                });
    }


    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
        // Disposes the countdown with the presenter so no ticks are posted after the lifecycle
        // ends.
        if (timerDisposable != null) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
    }

    @Override
    public void observeRefresh() {
        super.observeRefresh();
    }
}
