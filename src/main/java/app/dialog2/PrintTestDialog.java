/*
 * Asks the user whether a test print worked, reusing the message-box layout with a fixed title,
 * content and button labels. The left button is the failure answer and the right one the success
 * answer. Each tap notifies an optional PrintTestListener through onLeftClick or onRightClick and
 * then dismisses. Nothing is passed in the arguments; newInstance only attaches an empty Bundle.
 */
package app.dialog2;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belbeto.store.R;

import app.toast.BaseDialog;

/**
 * 打印成功与否
 */

public class PrintTestDialog extends BaseDialog implements View.OnClickListener {

    private PrintTestListener resultListener;

    public static PrintTestDialog newInstance() {
        Bundle bundle = new Bundle();
        PrintTestDialog dlg = new PrintTestDialog();
        dlg.setArguments(bundle);
        return dlg;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_interrupt;
    }

    @Override
    public void initViews(View view) {
        TextView leftButton = view.findViewById(R.id.btn_left);
        TextView rightButton = view.findViewById(R.id.btn_right);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        // The content id is taken from the XPopup library's R class rather than the app's.
        TextView contentView = view.findViewById(com.lxj.xpopup.R.id.content);
        TextView titleView = view.findViewById(R.id.title);
        leftButton.setText("失败");
        // The failure label is drawn red, matching the red span in the content text.
        leftButton.setTextColor(ContextCompat.getColor(context, R.color.red));
        rightButton.setText("成功");
        titleView.setText("确认测试结果");
        contentView.setText("你好，是否能成功打印？若不能打印请点击“失败”，并立即联系市场人员反馈");
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("你好，是否能成功打印？若不能打印请点击“失败”，并立即联系市场人员反馈");
        // Offsets 19 to 23 cover the characters at positions 19, 20, 21 and 22: the quoted failure
        // label with its two quotation marks, so it shows red like the left button. Each of these
        // characters is one UTF-16 unit, so the offsets match the visible positions.
        // SPAN_EXCLUSIVE_INCLUSIVE would colour text inserted at the span's end but not at its
        // start.
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.red))
                , 19, 23, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Replaces the plain text set above with the coloured version.
        contentView.setText(ssb);
    }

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
        // Three quarters of the width ratio, narrower than the 0.85 used by the message box.
        return 0.75f;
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
        // Left maps to onLeftClick (failure), right to onRightClick (success); both then dismiss.
        if (id == R.id.btn_left) {
            if (resultListener != null) {
                resultListener.onLeftClick();
            }
            dismiss();
        } else if (id == R.id.btn_right) {
            if (resultListener != null) {
                resultListener.onRightClick();
            }
            dismiss();
        }
    }

    public interface PrintTestListener {
        void onRightClick();

        void onLeftClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    public void setResultListener(PrintTestListener leftListener) {
        this.resultListener = leftListener;
    }
}
