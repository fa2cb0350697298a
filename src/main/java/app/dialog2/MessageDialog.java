/*
 * Builds a two-button message box whose texts travel in the fragment arguments Bundle, so they
 * survive re-creation of the fragment. Every static factory funnels into createDialog, filling a
 * default title and default button labels and an empty red tip where not given. initViews later
 * reads the same keys to fill the views. Button taps notify an optional MessageButtonListener and
 * then dismiss, while a tap on the content only notifies a MessageContentListener and leaves the
 * dialog open.
 */
package app.dialog2;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbeto.store.R;
import com.ruffian.library.widget.RTextView;

import app.toast.BaseDialog;

/**
 * Message Box
 */
public class MessageDialog extends BaseDialog implements View.OnClickListener {

    private MessageButtonListener buttonListener;
    private MessageContentListener contentListener;
    /**
     * Gravity of the content text only, applied once in initViews; the window gravity comes from
     * getGravity instead.
     */
    private int gravity = Gravity.CENTER;
    /**
     * Public so callers can restyle the views, but they stay null until initViews has run.
     */
    public TextView titleView, contentView, leftButton,redTipView;
    public RTextView rightButton;

    /**
     * Default title, default left and right labels and an empty red tip, so the tip view is
     * hidden.
     */
    public static MessageDialog create(String content) {
        return createDialog(content, "提示", "", "取消", "确认");
    }

    public static MessageDialog createWithTitle(String content, String title) {
        return createDialog(content, title, "", "取消", "确认");
    }

    public static MessageDialog createWithTips(String content, String title, String redTips) {
        return createDialog(content, title, redTips, "取消", "确认");
    }

    public static MessageDialog createWithButtons(String content, String title, String leftText, String rightText) {
        return createDialog(content, title, "", leftText, rightText);
    }

    /**
     * The keys written here must match those read in initViews; an empty title or tip string makes
     * that view hidden there.
     */
    public static MessageDialog createDialog(String content, String title, String redTips, String leftText, String rightText) {
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putString("title", title);
        bundle.putString("tip", redTips);
        bundle.putString("btn_r", rightText);
        bundle.putString("btn_l", leftText);
        MessageDialog dlg = new MessageDialog();
        dlg.setArguments(bundle);
        return dlg;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_interrupt;
    }

    public void setContentListener(MessageContentListener contentListener) {
        this.contentListener = contentListener;
    }

    @Override
    public void initViews(View view) {
        leftButton = view.findViewById(R.id.btn_left);
        rightButton = view.findViewById(R.id.btn_right);
        redTipView = view.findViewById(R.id.tv_red_tip);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        contentView = view.findViewById(R.id.content);
        contentView.setOnClickListener(this);
        titleView = view.findViewById(R.id.title);
        // The Bundle comes from createDialog; a dialog built with new and no arguments has none to
        // read.
        Bundle bundle = getArguments();
        rightButton.setText(bundle.getString("btn_r"));
        leftButton.setText(bundle.getString("btn_l"));
        if (TextUtils.isEmpty(bundle.getString("title"))) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(bundle.getString("title"));
        }
        // Content is parsed as HTML, so tags in it take effect, and it must not be null. Newlines
        // become <br> because Html.fromHtml treats a raw newline as whitespace; for example "a\nb"
        // shows on two lines.
        contentView.setText(Html.fromHtml(bundle.getString("content").replace("\n", "<br>")));
        // Uses whatever setGravity stored before the views were built; a later setGravity call
        // changes only the field.
        contentView.setGravity(gravity);
        if (TextUtils.isEmpty(bundle.getString("tip"))) {
            redTipView.setVisibility(View.GONE);
        } else {
            redTipView.setVisibility(View.VISIBLE);
            redTipView.setText(bundle.getString("tip"));
        }
    }

    /**
     * Does nothing before initViews because the button is still null. The argument goes straight
     * to setTextColor, so it must be a resolved color value, not a resource id.
     */
    public void setLeftTextColor(int colorId) {
        if (leftButton != null)
            leftButton.setTextColor(colorId);
    }

    public void setRightTextColor(int colorId) {
        if (rightButton != null)
            rightButton.setTextColor(colorId);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * The window is always centred, whatever the gravity field holds.
     */
    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getWindowHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getWindowAnimations() {
        return 0;
    }

    @Override
    public float getWidthRatio() {
        return 0.85f;
    }

    @Override
    public boolean handleBackKey() {
        return true;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Both buttons notify the listener, if any, and then dismiss.
        if (id == R.id.btn_left) {
            if (buttonListener != null) {
                buttonListener.onLeftClick();
            }
            dismiss();
        } else if (id == R.id.btn_right) {
            if (buttonListener != null) {
                buttonListener.onRightClick();
            }
            dismiss();
        } else if (id == R.id.content) {
            if (contentListener != null) {
                contentListener.onContentClick();
            }
        }
    }

    public interface MessageButtonListener {
        void onRightClick();

        void onLeftClick();
    }

    public interface MessageContentListener {
        void onContentClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setButtonListener(MessageButtonListener leftListener) {
        this.buttonListener = leftListener;
    }
}
