/*
 * Lets the user publish a live-room announcement from a bottom popup that rises with the keyboard.
 * Pressing send posts the text to the server first. Only a successful reply leads to
 * sendNoticeMessage, which broadcasts the same text to the stream's IM group as a JSON system
 * message and stores it on the cached LiveBean. The IM callback clears the field and closes the
 * popup, and on success it also posts the text on the im_notice bus event. Hiding the keyboard
 * after the popup has moved up closes it too.
 */
package com.belbeto.store.live.pop;

import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.annotation.NonNull;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.core.BottomPopupView;
import com.belbeto.store.R;
import com.belbeto.store.live.bean.LiveBean;
import com.belbeto.store.live.bean.LiveSystemMsgBean;
import com.belbeto.store.live.bean.req.LiveNoticeReq;
import com.belbeto.store.live.utils.LiveUtils;
import com.belbeto.store.network.LiveHttpService;
import com.belbeto.store.network.ObjectEty;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;
import app.toast.ToastUtils2;
import app.toast.Logger;
import com.blankj.utilcode.util.GsonUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.XPopupUtils;
import app.util.DensityUtils;
import app.guide.AlphaAnimator;

public class LiveNoticePop extends BottomPopupView {
    private LiveBean liveBean;
    private TextView sendButton;
    private EditText input;

    /**
     * Supplies both the context and the lifecycle that the HTTP observer in requestNotice is bound
     * to.
     */
    private Fragment fragment;



    public LiveNoticePop(@NonNull Fragment fragment) {
        super(fragment.getContext());
        this.fragment = fragment;
    }


    //初始化视图
    @Override
    public void onCreate() {
        super.onCreate();
        getPopupImplView().setBackground(XPopupUtils.createDrawable(Color.parseColor("#E61A1F26"), popupInfo.borderRadius, popupInfo.borderRadius, 0, 0));


        liveBean = LiveUtils.getLiveBean();
        // With no cached live bean the popup closes before any view is bound, so the send handlers
        // never run without one.
        if (liveBean == null) {
            dismiss();
            return;
        }
        input = findViewById(R.id.editText);
        // Caps the announcement at 100 characters, whether typed or pasted.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
        sendButton = findViewById(R.id.tv_send);
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                requestNotice();
            }
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send is enabled only while the field holds at least one character; whitespace
                // counts, since nothing here trims it.
                sendButton.setEnabled(s.length()>0);
            }
        });
    }

    //高度变为0时关闭弹窗
    @Override
    public void onKeyboardHeightChange(int height) {
        super.onKeyboardHeightChange(height);
        // hasMoveUp guards against a zero height reported before the popup has risen with the
        // keyboard, so the popup is dismissed only when the keyboard closes after it opened.
        if (height == 0 && hasMoveUp) {
            dismiss();
        }
    }

    private void requestNotice() {
        String trim = input.getText().toString();
        LiveNoticeReq req = new LiveNoticeReq();
        req.id = liveBean.getStreamId();
        req.announcement = trim;
        LiveHttpService.getInstance().liveNotice(req).compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<ObjectEty<Boolean>>(fragment.getLifecycle(), fragment.getContext()) {
            @Override
            public void onSuccess(ObjectEty<Boolean> data) {
                // Success needs a non-null body whose data is true. Any other reply shows the
                // unknown-error toast and leaves the popup open with its text.
                if (data != null && data.getData()) {
                    sendNoticeMessage();
                }else {
                    ToastUtils2.showResId(getContext(), R.string.unknown_error, 2);
                }
            }
        });
    }

    private void sendNoticeMessage() {
        String content = input.getText().toString();
        LiveSystemMsgBean msgBean = new LiveSystemMsgBean();
        msgBean.setType(100);
        msgBean.setNotifyContent(content);
        String json= GsonUtils.toJson(msgBean);
        ToastUtils2.show(getContext(), "发布成功", 1);
        V2TIMManager.getInstance().sendGroupTextMessage(json, liveBean.getGroupId(), 1, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                Logger.logChunked("yxw","发送公告成功："+liveBean.getGroupId());
                input.setText("");
                dismiss();
                LiveEventBus.get("im_notice").post(content);
            }

            @Override
            public void onError(int code, String desc) {
                input.setText("");
                dismiss();
            }
        });

        // Runs right after the send is queued, not in the callback, so the cached bean keeps the
        // new announcement even if the IM send fails.
        liveBean.setAnnouncement(content);
        LiveUtils.setLiveBean(liveBean);
    }

    public static void show(Fragment fragment) {
        // Fades the popup in from transparent to opaque over 300ms after a 200ms delay, while the
        // soft keyboard opens automatically.
        AlphaAnimator animator = new AlphaAnimator();
        animator.setStartDelay(200);
        animator.setStartAlpha(0f);
        animator.setEndAlpha(1f);
        animator.setDuration(300);
        new XPopup.Builder(fragment.getContext())
                .hasShadowBg(Boolean.FALSE)
                .isDestroyOnDismiss(true)
                .moveUpToKeyboard(Boolean.TRUE)
                .moveUpToKeyboard(true)
                .autoOpenSoftInput(Boolean.TRUE)
                .isRequestFocus(false)
                .borderRadius(DensityUtils.dp2px(fragment.getContext(),8))
                .customAnimator(animator)
                .asCustom(new LiveNoticePop(fragment))
                .show();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_new_live_send_notice;
    }
}
