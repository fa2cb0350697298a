/*
 * Small action menu with four entries, each reported as an index from 0 to 3 through
 * MoreItemClickListener. showAtAnchor measures the content and places it against the right edge of
 * the screen, either below the anchor or above it when there is not enough room below.
 * showAsDropDown places it at the anchor's bottom-left on API 24 and later, or at the bottom of
 * the screen on earlier versions, and then plays the enter animation. dismiss plays the exit
 * animation and uses a dismissing flag that the show methods clear again.
 */
package app.dialog2;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belbeto.store.R;

import app.util.DensityUtils;

public class MoreFunPopup extends PopupWindow implements View.OnClickListener {

    private Animation animIn;
    private Animation animOut;
    private boolean dismissing = false;

    private LinearLayout contentLayout;

    private TextView setPackFeeView;
    private TextView line1View;
    private TextView channelManageView;
    private TextView changePriceView;
    private TextView classifyManagerView;
    public MoreFunPopup(Context context) {
        super(context);
        // 加载自定义布局
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_more_fun, null);
        // 设置popWindow宽度和高度
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 透明背景
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        // 设置PopWindow弹出窗体的背景
        setBackgroundDrawable(new ColorDrawable());
        // 加载布局
        setContentView(view);

        animIn = AnimationUtils.loadAnimation(context, R.anim.up_in);
        animOut = AnimationUtils.loadAnimation(context, R.anim.down_out);
        // contentLayout is the view the enter and exit animations run on, and it is the view that
        // showAtAnchor measures.
        contentLayout = view.findViewById(R.id.fl_content);

        setPackFeeView = view.findViewById(R.id.tv_set_pack_fee);
        line1View = view.findViewById(R.id.tv_line1);
        channelManageView = view.findViewById(R.id.tv_channel_manage);
        changePriceView = view.findViewById(R.id.tv_change_price);
        classifyManagerView = view.findViewById(R.id.tv_classify_manager);

        setPackFeeView.setOnClickListener(this);
        channelManageView.setOnClickListener(this);
        changePriceView.setOnClickListener(this);
        classifyManagerView.setOnClickListener(this);
    }

    /**
     * Calling measure(0, 0) passes UNSPECIFIED in both dimensions, so the measured size is the
     * content's natural size. The window flips above the anchor when the space below it is smaller
     * than the content height. For example, on a 1920 px screen with an anchor at y 1700 that is
     * 100 px tall, only 120 px remain; 300 px of content therefore goes to y 1400. In both cases x
     * is the screen width minus the content width, so the menu always sits against the right edge
     * whatever the anchor's x.
     */
    private static int[] computeAnchorPosition(final View anchorView, final View contentView) {
        int[] result = new int[2];
        int[] tempLoc = new int[2];
        anchorView.getLocationOnScreen(tempLoc);
        int anchorHeight = anchorView.getHeight();

        int windowHeight = DensityUtils.getScreenHeight(anchorView.getContext());
        int windowWidth = DensityUtils.getScreenWidth(anchorView.getContext());
        contentView.measure(0, 0);
        int contentHeight = contentView.getMeasuredHeight();//popWindow高度
        int contentWidth = contentView.getMeasuredWidth();//popWindow宽度
        boolean isReverseDraw = false;
        if (windowHeight - tempLoc[1] - anchorHeight < contentHeight) {
            isReverseDraw = true;
        }


        if (isReverseDraw) {
            result[0] = windowWidth - contentWidth;
            result[1] = tempLoc[1] - contentHeight;
        } else {
            result[0] = windowWidth - contentWidth;
            result[1] = tempLoc[1] + (anchorHeight);
        }
        return result;
    }

    private void dismissDelayed() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                MoreFunPopup.super.dismiss();//实际执行PopupWindow隐藏操作
            }
        });
    }

    /**
     * Starts the exit animation and then calls super.dismiss() straight away, so the window hides
     * at once. The listener attached afterwards clears the flag and hides again when the animation
     * ends, posting that hide on API 16 and lower. Until onAnimationEnd runs, further dismiss
     * calls return immediately.
     */
    @Override
    public void dismiss() {
        if (dismissing) {
            return;
        }
        dismissing = true;
        contentLayout.startAnimation(animOut);
        super.dismiss();
        animOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dismissing = false;
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                    dismissDelayed();
                } else {
                    MoreFunPopup.super.dismiss();//实际执行PopupWindow隐藏操作
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Shows or hides the line1 view and the channel manage entry together, for example with
     * View.GONE.
     */
    public void setButtonsVisibility(int visibility) {
        line1View.setVisibility(visibility);
        channelManageView.setVisibility(visibility);
    }

    /**
     * Clears the flag so that the next dismiss is not ignored. The horizontal offset is 0, so the
     * computed x is used unchanged.
     */
    public void showAtAnchor(View anchor) {
        dismissing = false;
        int[] xyPosition = computeAnchorPosition(anchor, contentLayout);
        int horizontalOffset = 0;
        xyPosition[0] -= (horizontalOffset);
        showAtLocation(anchor, Gravity.TOP | Gravity.START, xyPosition[0], xyPosition[1]);
    }

    /**
     * The ids are distinct, so at most one index is reported. The chosen entry hides the window
     * directly through super.dismiss(), and every tap then still reaches the animated dismiss() at
     * the end, even when no listener is set.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_set_pack_fee) {
            if (onItemClickListener != null) {
                onItemClickListener.onSelect(0);
                super.dismiss();
            }
        }
        if (id == R.id.tv_channel_manage) {
            if (onItemClickListener != null) {
                onItemClickListener.onSelect(1);
                super.dismiss();
            }
        }
        if (id == R.id.tv_change_price) {
            if (onItemClickListener != null) {
                onItemClickListener.onSelect(2);
                super.dismiss();
            }
        }
        if (id == R.id.tv_classify_manager) {
            if (onItemClickListener != null) {
                onItemClickListener.onSelect(3);
                super.dismiss();
            }
        }
        dismiss();
    }

    public interface MoreItemClickListener {
        void onSelect(int which);
    }

    private MoreItemClickListener onItemClickListener;

    public void setOnItemClickListener(MoreItemClickListener lis) {
        onItemClickListener = lis;
    }

    @Override
    public void showAsDropDown(View anchor) {
        // 适配 android 7.0
        try {
            // From API 24 on, the window is placed at the anchor's left edge and bottom using its
            // screen coordinates. Earlier versions place it at the bottom of the screen with no
            // offset.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                int[] location = new int[2];
                // 获取控件在屏幕的位置
                anchor.getLocationOnScreen(location);
                //这里就可以得到x,y的坐标
                showAtLocation(anchor, Gravity.TOP | Gravity.START, location[0], location[1] + anchor.getHeight());
            } else {
                showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
            }

            dismissing = false;
            // The enter animation starts only after the window is shown and the flag is cleared.
            // An exception is only printed, and in that case the animation is skipped.
            contentLayout.startAnimation(animIn);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
