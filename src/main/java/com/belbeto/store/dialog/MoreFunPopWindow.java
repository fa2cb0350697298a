/*
 * Shows a floating two-entry menu whose content slides in on show and slides out before the window
 * really closes. Taps report a fixed index, 0 or 1, to the registered OnItemClickListener. The
 * isDismiss flag links dismiss() to the exit animation: the first call starts it and the
 * animation-end callback does the real close, while calls made in between return at once.
 * showAsDropUp places the window through calculatePopWindowPos, which moves it above the anchor
 * when there is too little space below.
 */
package com.belbeto.store.dialog;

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

public class MoreFunPopWindow extends PopupWindow implements View.OnClickListener {
    private OnItemClickListener onItemClickListener;
    private LinearLayout fl_content;
    private Animation animationIn;
    private Animation animationOut;
    /**
     * Set while the exit animation runs, and cleared when it ends or when the menu is shown again.
     */
    private boolean isDismiss = false;
    private TextView tvSetPack;
    private TextView tvChannelManage;

    public interface OnItemClickListener {
        void onItemClick(int index);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public MoreFunPopWindow(Context contex) {
        super(contex);
        View contentView = LayoutInflater.from(contex).inflate(R.layout.popwindow_more_fun, null);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null, transparent background lets the focusable window react to outside touches
        // and close.
        setBackgroundDrawable(new ColorDrawable());

        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable());

        //加载弹窗的布局
        setContentView(contentView);
        animationIn = AnimationUtils.loadAnimation(contex, R.anim.up_in);
        animationOut = AnimationUtils.loadAnimation(contex, R.anim.down_out);
        fl_content = contentView.findViewById(R.id.fl_content);
        tvSetPack = contentView.findViewById(R.id.tv_set_pack_fee);
        tvChannelManage = contentView.findViewById(R.id.tv_channel_manage);
        tvSetPack.setOnClickListener(this);
        tvChannelManage.setOnClickListener(this);
    }

    //以底部对齐方式显示并播放进入动画
    @Override
    public void showAsDropDown(View v) {
        try {
            // From API 24 the anchor's screen position becomes the offsets. An anchor at x=40,
            // y=300 that is 60 px tall gives (40, 360) with Gravity.BOTTOM. Older versions use
            // zero offsets.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                int[] location = {0, 0};
                v.getLocationOnScreen(location);
                this.showAtLocation(v, Gravity.BOTTOM, location[0], location[1] + v.getHeight());
            } else {
                this.showAtLocation(v, Gravity.BOTTOM, 0, 0);
            }
            isDismiss = false;
            fl_content.startAnimation(animationIn);
        } catch (Exception e) {
            // Any exception is printed and swallowed, so the caller gets no error.
            e.printStackTrace();
        }
    }

    //按计算出的纵向位置显示
    public void showAsDropUp(View v) {
        int[] positon = calculatePopWindowPos(v, fl_content);
        positon[0] -= 0;
        // Only the computed y is used; x is fixed at 20 px from the start edge.
        this.showAtLocation(v, Gravity.TOP | Gravity.START, 20, positon[1]);
    }

    //计算popupwindow要弹出的位置 ，如果下方不够，会自动分配在上方显示
    private static int[] calculatePopWindowPos(View anchorView, View popupView) {
        final int windowPos[] = new int[2];
        final int anchorLoc[] = new int[2];
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        final int screenHeight = DensityUtils.getScreenHeight(anchorView.getContext());
        final int screenWidth = DensityUtils.getScreenWidth(anchorView.getContext());
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        final int popHeight = popupView.getMeasuredHeight();
        final int popWidth = popupView.getMeasuredWidth();
        //算出要弹框的地方距离屏幕底部是否够popupwindow的高度。false为够，true为不够
        boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < popHeight);
        // Example: screen 1920 px high, anchor top at 1700 and 100 px tall, popup 300 px. Then
        // 1920 - 1700 - 100 = 120 < 300, so y = 1700 - 300 = 1400, above the anchor. With the
        // anchor top at 1000, y = 1000 + 100 = 1100. In both cases x is right-aligned to
        // screenWidth - popWidth.
        if (isNeedShowUp) {
            windowPos[0] = screenWidth - popWidth;
            windowPos[1] = anchorLoc[1] - popHeight;
        } else {
            windowPos[0] = screenWidth - popWidth;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }

    @Override
    public void dismiss() {
        // Calls made while the exit animation runs return here, so the animation is not restarted.
        if (isDismiss) {
            return;
        }
        isDismiss = true;
        fl_content.startAnimation(animationOut);
        dismiss();
        animationOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isDismiss = false;
                // On API 16 and below, the close is posted through a Handler so it runs after this
                // callback returns. Newer versions close at once through the superclass, skipping
                // this override.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                    dismiss4Pop();
                } else {
                    MoreFunPopWindow.super.dismiss();
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void dismiss4Pop() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                MoreFunPopWindow.super.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // The immediate superclass close here happens only when a listener is set; the animated
        // dismiss() at the end runs for every click.
        if (i == R.id.tv_set_pack_fee) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(0);
                MoreFunPopWindow.super.dismiss();
            }
        }
        if (i == R.id.tv_channel_manage) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(1);
                MoreFunPopWindow.super.dismiss();

            }
        }
        dismiss();
    }
}
