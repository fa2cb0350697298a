/*
 * Shows a bottom input popup with a text field and a send button, and hands the typed text to a
 * listener. show builds the XPopup and onCreate wires the views; the button and the keyboard's
 * send action both go through sendMessage. Empty text only raises a toast. With detect true the
 * text first goes to LifeCirclePresent.detectText, and the listener runs and the popup closes only
 * if that check returns a non-null result; with detect false the listener is called at once. The
 * popup also closes when the keyboard hides after it moved up.
 */
package com.belbeto.store.match.popup;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.belbeto.store.R;
import com.belbeto.store.lifecircle.presenter.LifeCirclePresent;
import com.belbeto.store.match.widget.MyInputEditext;
import com.belbeto.store.network.IPresenterListener;

import app.toast.ToastUtils2;
import com.lxj.xpopup.XPopup;

public class CommonSendMsgPopup extends BottomPopupView implements IPresenterListener {
    private static final String TAG = "CommonSendMsgPopup";
    private TextView sendView;

    private InputListener listener;
    private LifeCirclePresent presenter;
    private MyInputEditext inputEditText;
    private String draftMsg;
    private int limitNum;
    private String hint;
    private InputFilter[] filters;
    private int inputType;
    /**
     * True by default, so the first constructor always runs the text check; only the longer
     * constructor can turn it off.
     */
    private boolean detect = true;

    public CommonSendMsgPopup(@NonNull Context context, String draftMsg, int limitNum, InputListener inputPopupViewListener) {
        super(context);
        this.listener = inputPopupViewListener;
        this.draftMsg = draftMsg;
        this.limitNum = limitNum;
    }

    /**
     * Form of the partner pages: a hint, the field's own filters and input type; detect false
     * hands the text on without the text check.
     */
    public CommonSendMsgPopup(@NonNull Context context, String draftMsg, String hint, int limitNum, InputFilter[] filters, int inputType, boolean detect, OnSendListener listener) {
        // The OnSendListener is wrapped as an InputListener through listener::onSend, so both
        // constructors end in the same onMessageSent call.
        this(context, draftMsg, limitNum, listener::onSend);
        this.hint = hint;
        this.filters = filters;
        this.inputType = inputType;
        this.detect = detect;
    }

    public interface OnSendListener {
        void onSend(String msg);
    }

    /**
     * 发送消息回调
     */
    public interface InputListener {
        /**
         * 发送消息
         */
        void onMessageSent(String text);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Built with this popup as its listener and tied to the popup's lifecycle; the text check
        // itself reports through its own callback in sendMessage.
        presenter = new LifeCirclePresent(getContext(), getLifecycle(), this);
        inputEditText = findViewById(R.id.edtMsg);
        sendView = findViewById(R.id.ivSend);
        // A draft is restored with the cursor at its end and send enabled; with no draft, send
        // stays disabled until the watcher below sees text.
        if (!TextUtils.isEmpty(draftMsg)) {
            inputEditText.setText(draftMsg);
            inputEditText.setSelection(inputEditText.getText().length());
            sendView.setEnabled(true);
        } else {
            sendView.setEnabled(false);
        }
        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });


        // 监听键盘回车键
        inputEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String message = "onEditorAction: actionId=" + actionId;
                // The keyboard's send action takes the same path as the button; returning true
                // consumes it, and other actions go to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendMessage();
                    return true;
                }
                return false;
            }
        });

        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the button in step with the field: typing one letter enables it, and
                // deleting back to empty disables it.
                sendView.setEnabled(!TextUtils.isEmpty(s));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        if (limitNum != 0) {
            //限制输入框的字数
            inputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limitNum)});
        }
        // setFilters replaces the whole array, so supplied filters drop the length filter set
        // above; a limit then has to be among the supplied filters.
        if (filters != null) inputEditText.setFilters(filters);
        // Zero input type and null hint mean the layout's own settings stay.
        if (inputType != 0) inputEditText.setInputType(inputType);
        if (hint != null) inputEditText.setHint(hint);


    }


    //发送消息
    private void sendMessage() {
        String msg = inputEditText.getText().toString();
        // Checked here as well as by the button state, because the keyboard send action reaches
        // this method even while the button is disabled.
        if (TextUtils.isEmpty(msg)) {
            ToastUtils2.showText(getContext(), "发送的内容不能为空", 2);
            return;
        }
        if (!detect) {
            notifyListenerAndDismiss();
            return;
        }
        // msg is captured now, so text edited while the check is pending is not what gets sent. A
        // null result leaves the popup open with its text, and nothing is reported.
        presenter.detectText(msg, new IPresenterListener() {
            @Override
            public void onRemoteDataCallBack(int what, Object object) {
                if (object == null) return;
                listener.onMessageSent(msg);
                dismiss();
            }
        });
    }


    public static void show(Context context, String draftMsg, int limitNum, InputListener inputPopupViewListener) {
        new XPopup.Builder(context).hasShadowBg(true).isDestroyOnDismiss(true).moveUpToKeyboard(true).autoOpenSoftInput(true)
                .autoFocusEditText(true).isCenterHorizontal(true).popupPosition(PopupPosition.Bottom)
                .isDestroyOnDismiss(true).offsetX(0).asCustom(new CommonSendMsgPopup(context, draftMsg, limitNum,
                inputPopupViewListener)).show();
    }

    public static void show(Context context, String draftMsg, String hint, int limitNum, InputFilter[] filters, int inputType, boolean detect, OnSendListener listener) {
        new XPopup.Builder(context).hasShadowBg(true).isDestroyOnDismiss(true).moveUpToKeyboard(true).autoOpenSoftInput(true)
                .autoFocusEditText(true).isCenterHorizontal(true).popupPosition(PopupPosition.Bottom)
                .asCustom(new CommonSendMsgPopup(context, draftMsg, hint, limitNum, filters, inputType, detect, listener)).show();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_common_send_msg;
    }

    @Override
    public void onKeyboardHeightChange(int height) {
        super.onKeyboardHeightChange(height);
        // A keyboard height of zero after the popup has moved up means the keyboard was closed, so
        // the popup closes with it.
        if (height == 0 && hasMoveUp) {
            dismiss();
        }
    }

    /**
     * Results addressed to the popup itself are ignored; only the callback passed to detectText
     * acts.
     */
    @Override
    public void onRemoteDataCallBack(int what, Object object) {

    }

    private void notifyListenerAndDismiss() {
        // The text is read at call time. This path is used only when no text check is pending.
        listener.onMessageSent(inputEditText.getText().toString());
        dismiss();
    }


}
