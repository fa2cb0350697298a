/*
 * Shows a one-button notice with an optional title and an optional highlighted tip, renders the
 * content as HTML, and calls an optional OnConfirmListener before dismissing. The static factories
 * store content, title, tip and button text in arguments. Where a value is not given they fill in
 * "提示" as the title, an empty tip and "确认" as the button text. initViews reads those arguments
 * directly while it builds the views. setGravity only has an effect when called before initViews,
 * while alignLeft needs the views to exist already.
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

import app.toast.BaseDialog;

public class CommonTipDialog extends BaseDialog implements View.OnClickListener {
    public TextView contentView;
    public TextView confirmButton;
    public TextView titleView;
    public TextView redTipView;
    private OnConfirmListener listener;

    /**
     * Applied to the content text inside initViews, so a value passed to setGravity only shows
     * when it is set before that runs.
     */
    private int gravity = Gravity.CENTER;

    public static CommonTipDialog newInstanceWithContent(String content) {
        return newInstance(content, "提示", "","确认");
    }

    public static CommonTipDialog newInstanceWithTitle(String content, String title) {
        return newInstance(content, title, "","确认");
    }

    public static CommonTipDialog newInstanceWithRedTip(String content, String title, String redTip) {
        return newInstance(content, title, redTip,"确认");
    }

    public static CommonTipDialog newInstance(String content, String title,String redTip,String btnText) {
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putString("title", title);
        bundle.putString("tip", redTip);
        bundle.putString("btn", btnText);
        CommonTipDialog orderCancelDialog = new CommonTipDialog();
        orderCancelDialog.setArguments(bundle);
        return orderCancelDialog;
    }
    
    @Override
    public void initViews(View v) {
        confirmButton = v.findViewById(R.id.btn_sure);
        confirmButton.setOnClickListener(this);
        contentView = v.findViewById(R.id.content);
        redTipView = v.findViewById(R.id.tv_red_tip);
        titleView = v.findViewById(R.id.title);

        Bundle bundle = getArguments();
        confirmButton.setText(bundle.getString("btn"));

        // A null or empty title hides the title row entirely instead of leaving a blank line.
        if (TextUtils.isEmpty(bundle.getString("title"))) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(bundle.getString("title"));
        }
        // The content is parsed as HTML, so tags in it format the text and characters such as <
        // must be escaped to appear literally.
        contentView.setText(Html.fromHtml(bundle.getString("content")));
        contentView.setGravity(gravity);

        if (TextUtils.isEmpty(bundle.getString("tip"))) {
            redTipView.setVisibility(View.GONE);
        } else {
            redTipView.setVisibility(View.VISIBLE);
            redTipView.setText(bundle.getString("tip"));
        }

    }

    //动态更改确认按钮文字颜色
    public void setConfirmTextColor(int color) {
        // Does nothing until initViews has found the button, so a call made before the dialog is
        // built is dropped.
        if (confirmButton != null) confirmButton.setTextColor(color);
    }

    //动态更改text左对齐
    public void alignLeft() {
        // Requires initViews to have run, since it uses both views directly.
        contentView.setGravity(Gravity.LEFT);
        redTipView.setGravity(Gravity.LEFT);
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    @Override
    public int getLayoutRes() {

        return R.layout.dialog_common_tip;
    }

    @Override
    public int getWindowAnimations() {
        return 0;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public float getWidthRatio() {
        return 0.75f;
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
    public boolean isCanceledOnTouchOutside() {
        // Tapping outside does not close this notice; the confirm button dismisses it.
        return false;
    }

    @Override
    public boolean handleBackKey() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onClick(View v) {
        // The listener is optional; the dialog dismisses after the confirm tap whether or not one
        // is set.
        if (v.getId() == R.id.btn_sure) {
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        }
    }



    public interface OnConfirmListener {
        void onConfirm();
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }
}
