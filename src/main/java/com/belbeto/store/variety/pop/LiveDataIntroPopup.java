/*
 * Bottom-sheet popup explaining the live-data figures. show() builds it through XPopup with a
 * shadow background, onCreate styles the title and five labels and wires the confirm button, and
 * tapping confirm dismisses it.
 */
package com.belbeto.store.variety.pop;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.belbeto.store.R;

import lib.ui.common.util.TextStyleUtil;

import com.lxj.xpopup.XPopup;

public class LiveDataIntroPopup extends BottomPopupView {

    public LiveDataIntroPopup(@NonNull Context context) {
        super(context);
    }

    private void onConfirmClicked(View v) {
        dismiss();
    }

    /**
     * Each call constructs a new popup, and isDestroyOnDismiss(true) asks XPopup to release it on
     * dismissal rather than keep it for reuse.
     */
    public static void show(Context context) {
        new XPopup.Builder(context)
                .hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .asCustom(new LiveDataIntroPopup(context))
                .show();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // All six text views get the same 0.7f weight; each id must exist in popup_live_data_intro
        // or findViewById returns null.
        TextStyleUtil.setTextWeight(0.7f, findViewById(R.id.tv_title),
                findViewById(R.id.tv_guest),
                findViewById(R.id.tv_views),
                findViewById(R.id.tv_order),
                findViewById(R.id.tv_amount),
                findViewById(R.id.tv_income)

        );
        findViewById(R.id.tv_confirm).setOnClickListener(this::onConfirmClicked);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_live_data_intro;
    }

}
