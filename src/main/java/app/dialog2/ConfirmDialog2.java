/*
 * Shows a confirmation dialog with either one button or two labelled buttons chosen by a numeric
 * type, plus an optional tip line with its own action button. The factories store the type or the
 * right-button text, along with the content and title, in arguments, and onCreate copies them into
 * fields. initViews lays out the views from those fields and from any red tip passed earlier
 * through setRedTipContent. A button tap is routed by checking which listener interface the single
 * stored DialogListener implements, and every left or right tap then dismisses the dialog.
 */
package app.dialog2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belbeto.store.R;

import app.toast.BaseDialog;
import app.toast.DensityUtils;
import app.widget.util.RoundedDrawableUtils;

public class ConfirmDialog2 extends BaseDialog implements View.OnClickListener {

    private String title;
    private TextView redTipView;
    private TextView redTipButton;
    private String redTip;
    /**
     * -1 selects the single-button layout; it is also the value read back when no type argument
     * was stored, as happens with newInstance.
     */
    private int type = -1;
    private String content;
    private String rightText;
    private DialogListener listener;
    private ButtonClickListener clickListener;

    public static ConfirmDialog2 newInstanceWithType(int type, String content, String title) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("content", content);
        bundle.putString("title", title);
        ConfirmDialog2 confirmDialog2 = new ConfirmDialog2();
        confirmDialog2.setArguments(bundle);
        return confirmDialog2;
    }

    public static ConfirmDialog2 newInstance(String content, String title,String btn_r) {
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putString("title", title);
        bundle.putString("btn_r",btn_r);
        ConfirmDialog2 confirmDialog2 = new ConfirmDialog2();
        confirmDialog2.setArguments(bundle);
        return confirmDialog2;
    }

    @Override
    public void initViews(View v) {

        redTipView = v.findViewById(R.id.tv_red_tip);
        redTipButton = v.findViewById(R.id.tv_red_tip_btn);
        TextView line = v.findViewById(R.id.line2);
        TextView btnLeft = v.findViewById(R.id.btn_left);
        TextView btnRight = v.findViewById(R.id.btn_right);
        btnLeft.setOnClickListener(this);
        btnRight.setOnClickListener(this);
        TextView contentText = v.findViewById(R.id.content);
        TextView titleText = v.findViewById(R.id.title);

        contentText.setText(content);
        if (TextUtils.isEmpty(title)) {
            titleText.setVisibility(View.GONE);
        } else {
            titleText.setVisibility(View.VISIBLE);
        }
        titleText.setText(title);

        // Single-button mode hides the left button and its divider, and the right button shows the
        // btn_r text given to newInstance.
        if (type == -1) {
            btnLeft.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            btnRight.setText(rightText);
            
        } else if (type == 0) {
            btnLeft.setText("确认");
            btnRight.setText("取消");
        } else if (type == 1) {
            btnRight.setText("下架");
            btnLeft.setText("取消");
        } else if (type == 2) {
            btnLeft.setText("取消");
            btnRight.setText("确定");
        } else if (type == 3) {
            btnLeft.setText("取消");
            btnRight.setText("确认");
        } else if (type == 4) {
            // Types 4 and 5 hide the title even when one was given.
            titleText.setVisibility(View.GONE);
            btnLeft.setText("继续拣货");
            btnRight.setText("去购买");
        } else if (type == 5) {
            titleText.setVisibility(View.GONE);
            btnLeft.setText("取消");
            btnRight.setText("去支付");
        } else if (type == 6) {
            btnLeft.setText("取消");
            btnRight.setText("删除");
        }


        // setRedTipContent must be called before the views are built for the tip to appear. The
        // tip button gets a rounded outline with stroke 2 and a 12dp corner radius converted to
        // pixels.
        if (!TextUtils.isEmpty(redTip)) {
            redTipView.setText(redTip);
            redTipView.setVisibility(View.VISIBLE);
            redTipButton.setVisibility(View.VISIBLE);
            redTipButton.setOnClickListener(this::onRedTipClick);
            RoundedDrawableUtils.setRoundedStroke(redTipButton,"#EB7F21",2, DensityUtils.dpToPx(context,12.0F));
        }
    }

    public void setRedTipContent(String redTip, ButtonClickListener clickListener) {
        this.redTip = redTip;
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // Dispatch depends on the listener's interface. A LeftButtonListener hears only left taps,
        // a RightButtonListener only right taps, and a DualButtonListener both. A listener that is
        // only a bare DialogListener hears neither. Either tap dismisses the dialog in every case.
        int id = v.getId();
        if (id == R.id.btn_left) {
            if (listener != null) {
                if (listener instanceof LeftButtonListener) {
                    ((LeftButtonListener) listener).onLeftClick();
                } else if (listener instanceof DualButtonListener) {
                    ((DualButtonListener) listener).onLeftClick();
                }
            }
            dismiss();
        } else if (id == R.id.btn_right) {
            if (listener != null) {
                if (listener instanceof RightButtonListener) {
                    ((RightButtonListener) listener).onRightClick();
                } else if (listener instanceof DualButtonListener) {
                    ((DualButtonListener) listener).onRightClick();
                }
            }
            dismiss();
        }
    }

    /**
     * Without a click listener, the tip button neither calls anything nor dismisses the dialog.
     */
    private void onRedTipClick(View view) {
        if (clickListener != null) {
            clickListener.onClick2();
            dismiss();
        }
    }


    public interface ButtonClickListener {
        void onClick2();
    }


    /**
     * Marker type that lets setListener accept any of the three button-listener shapes.
     */
    public interface DialogListener {

    }

    public interface DualButtonListener extends DialogListener {
        void onLeftClick();

        void onRightClick();
    }

    public interface LeftButtonListener extends DialogListener {
        void onLeftClick();
    }

    public interface RightButtonListener extends DialogListener {
        void onRightClick();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Defaults to -1 when the argument is absent, which is how dialogs made by newInstance end
        // up in single-button mode.
        type = bundle.getInt("type", -1);
        content = bundle.getString("content");
        title = bundle.getString("title");
        rightText=bundle.getString("btn_r");
    }


    @Override
    public int getLayoutRes() {
        return R.layout.dialog_interrupt;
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
        return false;
    }

    @Override
    public boolean handleBackKey() {
        return true;
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }
}
