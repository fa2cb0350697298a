/*
 * Posts a chat message into the live stream's IM group through a bottom popup that rises with the
 * keyboard. The text is trimmed and wrapped, together with the cached IM user's properties, in a
 * system message whose type depends on the user's role. That message is serialized to JSON and
 * sent as a group text message. On success the message is pushed onto the bus so the local chat
 * list inserts it and then scrolls, and the popup closes. On failure a toast appears and the popup
 * stays open.
 */
package com.belbeto.store.live.pop;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.core.BottomPopupView;
import com.belbeto.store.R;
import com.belbeto.store.live.bean.LiveBean;
import com.belbeto.store.live.bean.LiveIMBean;
import com.belbeto.store.live.bean.LiveImMsg;
import com.belbeto.store.live.bean.LiveImUser;
import com.belbeto.store.live.bean.LiveSystemMsgBean;
import com.belbeto.store.live.utils.LiveUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import app.toast.ToastUtils2;
import app.toast.Logger;
import com.blankj.utilcode.util.GsonUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.XPopupUtils;
import app.util.DensityUtils;
import app.util.BeanCopyUtils;
import app.guide.AlphaAnimator;

public class LiveSendImPop extends BottomPopupView {
    private LiveBean liveBean;
    private EditText input;
    private TextView countView;
    private TextView sendButton;

    public LiveSendImPop(@NonNull Context context) {
        super(context);
    }

    //初始化视图
    @Override
    public void onCreate() {
        super.onCreate();
        getPopupImplView().setBackground(XPopupUtils.createDrawable(Color.parseColor("#E61A1F26"), popupInfo.borderRadius, popupInfo.borderRadius, 0, 0));
        liveBean = LiveUtils.getLiveBean();
        // No cached live bean means there is no group to send to, so the popup closes before
        // wiring any view.
        if (liveBean == null) {
            dismiss();
            return;
        }
        countView = findViewById(R.id.tv_count);
        input = findViewById(R.id.editText);
        sendButton = findViewById(R.id.tv_send);
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's send action calls sendImMessage directly, so it does not pass
                // through the group-joined check in setEnabled that gates the button.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendImMessage();
                    return true;
                }
                return false;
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
                // The counter shows the raw length before trimming, so "hi " reads 3/30.
                countView.setText(s.toString().length() + "/30");
                setEnabled(s);
            }
        });
        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendImMessage();
            }
        });
    }

    //高度变为0时关闭弹窗
    @Override
    public void onKeyboardHeightChange(int height) {
        super.onKeyboardHeightChange(height);
        if (height == 0 && hasMoveUp) {
            dismiss();
        }
    }

    private void sendImMessage() {
        String imText = input.getText().toString().trim();
        // Text that is empty, or only whitespace after trimming, is rejected with a toast.
        if (TextUtils.isEmpty(imText)) {
            ToastUtils2.showText(getContext(), "内容不能为空", 1);
            return;
        }
        LiveSystemMsgBean msgBean = new LiveSystemMsgBean();
        LiveImUser liveImUser = LiveUtils.getLiveImUser();
        // Without a cached IM user the send stops silently, with no toast.
        if (liveImUser == null) {
            return;
        }
        // Role 1 maps to type 101, role 2 to 102, and any other role to 200.
        if (liveImUser.getRole()==1) {
            msgBean.setType(101);
        } else if ( liveImUser.getRole()==2) {
            msgBean.setType(102);
        } else {
            msgBean.setType(200);
        }
        LiveImMsg imMsg = new LiveImMsg();
        // imMsg carries the user's copied fields plus the text. The same object is reused in
        // onSuccess as the local list entry, so the list shows exactly what was sent.
        BeanCopyUtils.copyProperties(liveImUser,imMsg);
        imMsg.setText(imText);
        msgBean.setNotifyContent(imMsg);
        String json = GsonUtils.toJson(msgBean);
        V2TIMManager.getInstance().sendGroupTextMessage(json, liveBean.getGroupId(), 1, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                Logger.logChunked("yxw","发送成功："+json);
                ToastUtils2.show(getContext(), "发送成功", 1);
                LiveIMBean liveIMBean = new LiveIMBean(liveBean.getGroupId(), imMsg, 2);
                LiveEventBus.get("im_live_type_listview_insert").post(liveIMBean);
                // The scroll event is delayed by 150ms, so the insert posted just before it has a
                // head start.
                LiveEventBus.get("im_live_type_listview_scroll_bottom_add").postDelay(true, 150);
                LiveUtils.setMsgInsertDelay(5);
                input.setText("");
                dismiss();
            }

            @Override
            public void onError(int code, String desc) {
                // Error code 10017 gets its own message and all other codes a generic one. The
                // text is kept and the popup stays open, so the user can send again.
                if (code == 10017) {
                    ToastUtils.showShort("您已被禁言");
                } else {
                    ToastUtils.showShort("发送失败");
                }
            }
        });
    }

    public static void show(Context context) {
        AlphaAnimator animator = new AlphaAnimator();
        animator.setStartDelay(200);
        animator.setStartAlpha(0f);
        animator.setEndAlpha(1f);
        animator.setDuration(300);
        new XPopup.Builder(context)
                .hasShadowBg(Boolean.FALSE)
                .isDestroyOnDismiss(true)
                .moveUpToKeyboard(Boolean.TRUE)
                .moveUpToKeyboard(true)
                .autoOpenSoftInput(Boolean.TRUE)
                .isRequestFocus(false)
                .borderRadius(DensityUtils.dp2px(context,8))
                .customAnimator(animator)
                .asCustom(new LiveSendImPop(context))
                .show();
    }

    private void setEnabled(Editable s) {
        // Both a non-empty field and a joined group are needed. Text typed before the join
        // finishes leaves the button disabled until the next edit, since this runs only on text
        // changes.
        if (s.length() > 0&& LiveUtils.isJoinGroup()) {
            sendButton.setEnabled(true);
        } else {
            sendButton.setEnabled(false);
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_new_live_send_im;
    }
}
