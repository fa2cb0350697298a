/*
 * Shows a bottom sheet with a delete action and a cancel action, built through XPopup by the
 * static show helper. Delete forwards the tapped view to the caller's ActionListener and then
 * closes the sheet; cancel only closes it. Because isDestroyOnDismiss is set, each show call
 * builds a fresh popup.
 */
package com.belbeto.store.jalratra;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.belbeto.store.R;

import com.lxj.xpopup.XPopup;
public class JalraTraMorePop extends BottomPopupView {

    private ActionListener listener;

    public JalraTraMorePop(@NonNull Context context, ActionListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        findViewById(R.id.btn_cancel).setOnClickListener(this::onCancelClick);
        findViewById(R.id.btn_delete).setOnClickListener(this::onDeleteClick);
    }

    private void onCancelClick(final View view) {

        dismiss();
    }

    private void onDeleteClick(final View view) {


        // The listener runs before dismiss, so it sees the sheet still open. The listener given to
        // show must not be null, since it is called without a check.
        this.listener.onClick(view);

        dismiss();
    }

    public static void show(@NonNull Context context, ActionListener listener) {
        new XPopup.Builder(context)
                .hasShadowBg(Boolean.TRUE)
                .isDestroyOnDismiss(true)
                .asCustom(new JalraTraMorePop(context, listener))
                .show();
    }

    public interface ActionListener {
        void onClick(final View view);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_jalratra_more;
    }
}
