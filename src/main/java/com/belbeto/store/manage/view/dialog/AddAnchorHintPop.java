/*
 * Centered popup that asks the user whether to accept being added as a variety anchor by the named
 * artist, showing the inviter's avatar and nickname. show builds it through XPopup, bound to the
 * fragment's lifecycle, and blocks dismissal by outside taps or the back key, so the user has to
 * use a button. The answer is reported through the SuccessCallback, true for accept and false for
 * reject; the close icon dismisses without calling it.
 */
package com.belbeto.store.manage.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.lxj.xpopup.core.CenterPopupView;
import com.belbeto.store.R;
import com.ruffian.library.widget.RImageView;

import app.config2.UrlUtils;
import e.w.a.callback.SuccessCallback;
import app.toast.ImageLoader;

import com.lxj.xpopup.XPopup;

public class AddAnchorHintPop extends CenterPopupView {

    private ImageView closeIcon;
    private TextView nickNameView;
    private TextView hintView;
    private RImageView avatarView;
    private TextView rejectButton;
    private TextView acceptButton;
    private String avatarUrl, nickName, hostNickName;

    public SuccessCallback<Boolean> listener;

    /**
     * Only stores the values; the views do not exist until onCreate inflates the layout, where
     * they are bound and filled.
     */
    public AddAnchorHintPop(@NonNull Context context, String vipImage, String nickName, String yirenNnickName, SuccessCallback<Boolean> callback) {
        super(context);
        this.listener = callback;
        this.avatarUrl = vipImage;
        this.nickName = nickName;
        this.hostNickName = yirenNnickName;
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * Reports the answer before dismissing. The listener is called without a null check, so
     * callers of show must supply one.
     */
    private void onAcceptClick(View view) {
        listener.onSuccess(true);
        dismiss();
    }

    private void onRejectClick(View view) {
        listener.onSuccess(false);
        dismiss();
    }


    public static void show(@NonNull Fragment fragment, String vipImage, String nickName, String yirenNnickName, SuccessCallback<Boolean> listener) {
        new XPopup.Builder(fragment.getContext())
                .hasShadowBg(Boolean.TRUE)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(Boolean.FALSE)
                .dismissOnBackPressed(Boolean.FALSE)
                .customHostLifecycle(fragment.getLifecycle())
                .asCustom(
                        new AddAnchorHintPop(fragment.getContext(), vipImage, nickName, yirenNnickName, listener))
                .show();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        hintView = findViewById(R.id.tvHint);
        nickNameView = findViewById(R.id.tvNickName);
        avatarView = findViewById(R.id.ivAvatar);
        closeIcon = findViewById(R.id.ivClose);
        closeIcon.setOnClickListener(this::onCloseClick);

        // The stored image path goes through UrlUtils.resolveUrl before it is loaded into the
        // avatar view.
        ImageLoader.loadCouponImage(getContext(), avatarView, UrlUtils.resolveUrl(avatarUrl));

        nickNameView.setText(nickName);
        hintView.setText(String.format("艺人“%s”添加综艺主播请确认是否接受？", hostNickName));

        // btn_02 is the accept button and btn_01 the reject button.
        acceptButton = findViewById(R.id.btn_02);
        acceptButton.setOnClickListener(this::onAcceptClick);
        rejectButton = findViewById(R.id.btn_01);
        rejectButton.setOnClickListener(this::onRejectClick);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.add_anchor_hint_pop;
    }
}
