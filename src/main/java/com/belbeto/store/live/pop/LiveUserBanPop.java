/*
 * Shows a centered confirmation dialog to mute a live viewer or to lift the mute, with the
 * viewer's name and avatar. show() builds it with a shadow and a maximum width tied to the screen
 * width. onCreate() binds the views and picks the button labels and the success message from
 * isBan. The left button only closes the dialog. The right button calls requestForbid(), which
 * sends isBan, the current stream id and the user id to the server. On a response with data it
 * shows the message, closes the dialog and hands the data to the optional callback; otherwise it
 * shows an unknown-error toast and stays open.
 */
package com.belbeto.store.live.pop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.belbeto.store.R;
import com.belbeto.store.live.utils.LiveUtils;
import com.belbeto.store.network.LiveHttpService;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.use.BaseObserver;

import e.w.a.callback.SuccessCallback;
import app.util.DensityUtils;
import app.common.util.RxSchedulers;
import app.toast.ImageLoader;
import app.toast.ToastUtils2;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.XPopupUtils;
public class LiveUserBanPop extends CenterPopupView {

    private Fragment fragment;
    private String userId;
    private String userName;
    private String headUrl;
    /**
     * True to mute the user, false to lift the mute. It chooses both the labels and the server
     * action.
     */
    private boolean isBan;
    private ImageView headImage;
    private TextView nameText, leftButton, rightButton;
    /**
     * Toast text chosen in onCreate(), so requestForbid() does not need to check isBan again.
     */
    private String resultMessage;
    private SuccessCallback callback;

    public LiveUserBanPop(@NonNull Fragment fragment, String userId, String userName, String headUrl, boolean isBan, SuccessCallback callback) {
        super(fragment.getContext());
        this.fragment = fragment;
        this.userId = userId;
        this.userName = userName;
        this.headUrl = headUrl;
        this.isBan = isBan;
        this.callback = callback;
    }

    public static void show(@NonNull Fragment fragment, String userId, String userName, String headUrl, boolean isBan, SuccessCallback callback) {
        // The maximum width is 0.795 of the screen width, truncated to int; for example, a 1080 px
        // screen gives 858 px.
        new XPopup.Builder(fragment.getContext())
                .hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .borderRadius(DensityUtils.dp2px(fragment.getContext(), 8))
                .maxWidth((int) (DensityUtils.getScreenWidth(fragment.getContext()) * 0.795f))
                .asCustom(new LiveUserBanPop(fragment, userId, userName, headUrl, isBan, callback)).show();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_new_live_user_forbidden;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Rounds only the top corners of the white background, using the builder's border radius.
        getPopupImplView().setBackground(XPopupUtils.createDrawable(getResources().getColor(R.color.white), popupInfo.borderRadius, popupInfo.borderRadius, 0, 0));
        nameText = findViewById(R.id.tv_name);
        headImage = findViewById(R.id.iv_head);
        leftButton = findViewById(R.id.btn_left);
        rightButton = findViewById(R.id.btn_right);

        nameText.setText(userName);
        ImageLoader.loadUrlWithPlaceholder(headImage.getContext(), headImage, headUrl);
        // Labels and message are fixed for the dialog's life, since isBan never changes after
        // construction.
        if (isBan) {
            leftButton.setText("暂不禁言");
            rightButton.setText("确认禁言");
            resultMessage = "禁言成功";
        } else {
            leftButton.setText("暂不解禁");
            rightButton.setText("解除禁言");
            resultMessage = "解除成功";
        }
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestForbid();
            }
        });
    }

    private void requestForbid() {
        // Sends the same isBan flag that chose the labels, so the server action matches the button
        // text.
        LiveHttpService.getInstance().liveForbidSend(isBan, LiveUtils.getStreamId(), userId).compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<ObjectEty<Object>>(fragment.getLifecycle(), fragment.getContext()) {
            @Override
            public void onSuccess(ObjectEty<Object> response) {
                // A response without data counts as a failure, and the dialog stays open so the
                // user can press the right button again.
                if (response == null || response.getData() == null) {
                    ToastUtils2.showResId(LiveUserBanPop.this.getContext(), R.string.unknown_error, 2);
                } else {
                    ToastUtils2.showText(LiveUserBanPop.this.getContext(), resultMessage, 1);
                    LiveUserBanPop.this.dismiss();
                    // The callback runs after dismiss() and only on success. A null callback is
                    // allowed.
                    if (callback != null) callback.onSuccess(response.getData());
                }
            }
        });
    }
}
