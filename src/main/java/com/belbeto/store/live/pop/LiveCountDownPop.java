/*
 * Shows a centered, dimmed countdown that dismisses itself when the count ends. The caller learns
 * of the close through the XPopupCallback passed to show.
 */
package com.belbeto.store.live.pop;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.belbeto.store.R;

import com.lxj.xpopup.interfaces.XPopupCallback;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class LiveCountDownPop extends CenterPopupView {

    private TextView countText;
    private Disposable disposable;

    public LiveCountDownPop(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        countText = findViewById(R.id.tv_count);

        // 每秒显示 5 到 1，结束后关闭
        disposable = Flowable.intervalRange(0, 6, 0, 1,TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (aLong == 5) {
                            return;
                        }
                        countText.setText(String.valueOf(5 - aLong));
                    }
                }).doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        dismiss();
                    }
                }).subscribe();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_new_live_count_down_pop;
    }

    public static void show(@NonNull Fragment fragment, XPopupCallback listener) {

        // Neither an outside touch nor the back key closes this popup; the countdown's own dismiss
        // does.
        new XPopup.Builder(fragment.getContext())
                .hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false).dismissOnBackPressed(false)
                .shadowBgColor(Color.parseColor("#99000000"))
                .customHostLifecycle(fragment.getLifecycle())
                .setPopupCallback(listener)
                .asCustom(new LiveCountDownPop(fragment.getContext()))
                .show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops the interval if the popup is destroyed before the count ends, so no
        // later tick touches countText or calls dismiss.
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
