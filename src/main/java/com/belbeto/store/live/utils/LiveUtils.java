/*
 * Keeps the current live room's state in one process-wide instance that the static methods read
 * and write. Setters do nothing and getters return null, "", 0 or false until init has created the
 * instance and after onDestroy has cleared it. Some setters also post on LiveEventBus so observers
 * learn about data-refresh and mute changes. onDestroy deletes the stored IM messages for the
 * stream, clears the SKU throttle map and drops the instance, so the next init starts fresh.
 */
package com.belbeto.store.live.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.base.mvp.custom.BaseMvpView;
import com.belbeto.store.db.AppDatabase;
import com.belbeto.store.live.bean.ILiveType;
import com.belbeto.store.live.bean.LiveBean;
import com.belbeto.store.live.bean.LiveImUser;

import app.pager.mvp.Presenter;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import java.util.HashMap;
import java.util.Map;

/**
 * 主要功能:直播间工具类
 */
public class LiveUtils extends BaseMvpView {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile LiveUtils instance;
    private LiveBean liveBean;
    private LiveImUser liveImUser;
    private boolean joinGroup;
    /**
     * Counter that consumeMsgInsertDelay counts down.
     */
    private int msgInsertDelay;
    /**
     * Last display time per SKU id in milliseconds; isSkuThrottled reads and updates it.
     */
    private Map<String, Long> skuTimestamps = new HashMap<>();


    private LiveUtils(AppCompatActivity activity) {
        super(activity);
    }

    public static void setLiveImUser(LiveImUser liveImUser) {
        if (instance == null) {
            return;
        }
        instance.liveImUser = liveImUser;
    }

    public static void setJoinGroup(boolean joinGroup) {
        if (instance == null) {
            return;
        }
        instance.joinGroup = joinGroup;
    }

    public static void setLiveBean(LiveBean liveBean) {
        if (instance == null) {
            return;
        }
        instance.liveBean = liveBean;
        // The refresh event is posted only after the bean is stored, so receivers can read the new
        // bean.
        LiveEventBus.get("live_data_refresh").post(true);//通知数据更新
    }

    public static void setMsgInsertDelay(int msgInsertDelay) {
        if (instance == null) {
            return;
        }
        instance.msgInsertDelay = msgInsertDelay;
    }

    public static void setMute(boolean mute) {
        if (instance == null || instance.liveBean == null) {
            return;
        }
        LiveEventBus.get("type_push_mute").post(mute);
        instance.liveBean.setMute(mute);
    }

    public static void setPushUrl(String pushUrl) {
        if (instance == null || instance.liveBean == null) {
            return;
        }
        instance.liveBean.setPushUrl(pushUrl);
    }

    public static void setStatus(@ILiveType.IStatus int status) {
        if (instance == null || instance.liveBean == null) {
            return;
        }
        instance.liveBean.setStatus(status);
    }

    /**
     * 判断是否和当前直播间的streamId一致
     */
    public static boolean isSameGroup(String groupId) {
        // Both ids must be non-empty, so two null or empty ids never count as the same group.
        return instance != null && !TextUtils.isEmpty(LiveUtils.getStreamId()) && !TextUtils.isEmpty(groupId) && LiveUtils.getStreamId().equals(groupId);
    }

    private void deleteLiveMessages(String groupId) {
        // The delete runs on the io scheduler so database work stays off the main thread; its
        // result is not observed.
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                AppDatabase.getInstance().getLiveIMDao().deleteByGroup(groupId);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    public static Map<String, Long> getSkuTimestamps() {
        if (instance == null) {
            return null;
        }
        return instance.skuTimestamps;
    }

    public static String getGroupId() {
        return getLiveBean() == null ? null : getLiveBean().getGroupId();
    }

    public static LiveImUser getLiveImUser() {
        if (instance == null) {
            return null;
        }
        return instance.liveImUser;
    }

    /**
     * Only the first call builds the instance; later calls return it unchanged and ignore their
     * activity argument.
     */
    public static LiveUtils getInstance(AppCompatActivity activity) {
        if (instance == null) {
            synchronized (LiveUtils.class) {
                if (instance == null) {
                    instance = new LiveUtils(activity);
                }
            }
        }
        return instance;
    }

    public static LiveBean getLiveBean() {
        if (instance == null) {
            return null;
        }
        return instance.liveBean;
    }

    public static String getPlaybackUrl() {
        if (instance == null || instance.liveBean == null) {
            return "";
        }
        return instance.liveBean.getPlaybackUrl();
    }

    public static String getPullStreamUrl() {
        // A bean without a pull-stream object yields "" instead of dereferencing null.
        if (instance == null || instance.liveBean == null || instance.liveBean.getPullStreamUrl() == null) {
            return "";
        }
        return instance.liveBean.getPullStreamUrl().getUrl();
    }

    public static String getPushUrl() {
        if (instance == null || instance.liveBean == null) {
            return "";
        }
        return instance.liveBean.getPushUrl();
    }

    @ILiveType.IStatus
    public static int getStatus() {
        if (instance == null || instance.liveBean == null) {
            return 0;
        }
        return instance.liveBean.getStatus();
    }

    public static String getStreamId() {
        return getLiveBean() == null ? null : getLiveBean().getStreamId();
    }

    public static void init(AppCompatActivity activity) {
        getInstance(activity);
    }

    public static boolean isAnchor() {
        if (instance == null || instance.liveBean == null) {
            return false;
        }
        return instance.liveBean.getRole() == 1;
    }

    /**
     * 消费过之后，计数减1
     */
    public static boolean consumeMsgInsertDelay() {
        if (instance == null) {
            return false;
        }
        // Each call takes one unit while any remain: with a delay of 2 the calls return true,
        // true, then false.
        if (instance.msgInsertDelay > 0) {
            instance.msgInsertDelay--;
            return true;
        }
        return false;
    }


    public static boolean isMute() {
        if (instance == null || instance.liveBean == null) {
            return false;
        }
        return instance.liveBean.isMute();
    }

    public static boolean isJoinGroup() {
        if (instance == null) {
            return false;
        }
        return instance.joinGroup;
    }

    /**
     * 判断是否跳过该SKU的显示
     *
     * @return true将跳过，false显示
     */
    public static boolean isSkuThrottled(String skuId) {
        // Returns false without recording anything when no instance exists.
        Map<String, Long> skuTimestamps = LiveUtils.getSkuTimestamps();
        if (skuTimestamps == null) {
            return false;
        }
        Long lastTimestamp = skuTimestamps.get(skuId);
        if (lastTimestamp == null) {
            skuTimestamps.put(skuId, System.currentTimeMillis());
        } else {
            // Window of 30 s: a first call at t=0 records and returns false, a call at t=10 s
            // returns true and keeps the old time, and a call at t=31 s returns false and restarts
            // the window.
            if (System.currentTimeMillis() - lastTimestamp < 30 * 1000) {
                return true;
            } else {
                skuTimestamps.put(skuId, System.currentTimeMillis());
            }
        }
        return false;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
        // The stream id is read before instance is nulled, because afterwards getStreamId would
        // return null.
        deleteLiveMessages(LiveUtils.getStreamId());
        LiveUtils.getSkuTimestamps().clear();
        instance = null;
    }

    @Override
    public Presenter createPresenter() {
        return null;
    }
}
