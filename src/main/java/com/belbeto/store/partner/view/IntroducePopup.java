/*
 * Bottom sheet that loads a fixed remote picture into its bg view and closes when btn is tapped.
 * The static show method builds it with a shadow background and destroy-on-dismiss, so each call
 * creates and shows a fresh instance.
 */
package com.belbeto.store.partner.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.belbeto.store.R;

import app.toast.ImageLoader;
import com.lxj.xpopup.XPopup;
import app.store.core.callback.ValueCallback;

public class IntroducePopup extends BottomPopupView {
    private ValueCallback<Integer> listener;

    public IntroducePopup(@NonNull Context context, ValueCallback<Integer> listener) {
        super(context);
        this.listener = listener;
    }


    public static void show(Context context, ValueCallback<Integer> listener) {
        new XPopup.Builder(context)
                .hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .asCustom(new IntroducePopup(context, listener))
                .show();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ImageView bg = findViewById(R.id.bg);
        ImageLoader.load(getContext(), bg, "https://oss.example/20240620/c75a7f1e7ffd37df2baf9fd7293a7854.png");
        // Tapping btn only dismisses the sheet. Because show sets destroy-on-dismiss, opening it
        // again means calling show again, which builds a new instance.
        findViewById(R.id.btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_partner_introduce;
    }

}
