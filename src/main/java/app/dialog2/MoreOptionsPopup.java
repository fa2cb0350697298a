/*
 * Popup offering two text options next to an anchor view, with its content animated in and out.
 * showAtParent centers it horizontally above the anchor. showAsDropDown places it under the anchor
 * and plays the entry animation. Clicking either option reports position 0 or 1 to the listener.
 * dismiss then starts the exit animation and closes the window in the animation's end callback,
 * and the dismissing flag makes repeat calls return early until then.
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

public class MoreOptionsPopup extends PopupWindow implements View.OnClickListener {
    private final LinearLayout contentLayout;
    private final Animation showAnimation;
    private final Animation hideAnimation;
    private boolean dismissing = false;

    public MoreOptionsPopup(Context context) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_daily_special_more, null);
        // 设置宽高
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background together with focusable and outside-touchable settings lets touches outside
        // the popup close it.
        this.setBackgroundDrawable(new ColorDrawable());
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();

        ColorDrawable dw = new ColorDrawable();
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        this.setContentView(contentView);
        this.showAnimation = AnimationUtils.loadAnimation(context, R.anim.up_in);
        this.hideAnimation = AnimationUtils.loadAnimation(context, R.anim.down_out);

        this.contentLayout = contentView.findViewById(R.id.fl_content);
        TextView btn_one = contentView.findViewById(R.id.tv_one);
        TextView btn_two = contentView.findViewById(R.id.tv_two);
        btn_one.setOnClickListener(this);
        btn_two.setOnClickListener(this);
    }

    /**
     * Returns screen x and y for the content's top-left corner, centered over the anchor and
     * directly above it. measure(0, 0) uses unspecified specs, so the content reports its natural
     * size before it is shown. Example: an anchor at x 100 with width 200 and content width 120
     * gives x = 100 + 80/2 = 140, and y is the anchor's top minus the content height.
     */
    private static int[] calculateOffset(final View anchorView, final View contentView) {
        int[] offset = {0, 0};
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        int anchorWidth = anchorView.getWidth();
        contentView.measure(0, 0);
        int contentHeight = contentView.getMeasuredHeight();
        int contentWidth = contentView.getMeasuredWidth();
        offset[0] = location[0] + (anchorWidth - contentWidth) / 2;
        offset[1] = location[1] - contentHeight;
        return offset;
    }


    private void dismissDelayed() {
        new Handler().post(this::dismiss);
    }

    @Override
    public void dismiss() {
        // While the exit animation runs, further calls return at once. The flag is cleared in
        // onAnimationEnd or by either show method.
        if (this.dismissing) {
            return;
        }
        this.dismissing = true;
        this.contentLayout.startAnimation(this.hideAnimation);
        this.dismiss();
        this.hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                MoreOptionsPopup.this.dismissing = false;
                MoreOptionsPopup.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Unlike showAsDropDown, this does not start the entry animation.
     */
    public void showAtParent(View anchorView) {
        this.dismissing = false;
        int[] offset = calculateOffset(anchorView, this.contentLayout);
        this.showAtLocation(anchorView, Gravity.START | Gravity.TOP, offset[0], offset[1]);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_one) {
            if (listener != null) listener.onItemClick(0);
        }
        if (id == R.id.tv_two) {
            if (listener != null) listener.onItemClick(1);
        }
        // Any click closes the popup, after the listener has been told which option was chosen.
        dismiss();
    }

    private OnItemClickListener2 listener;

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener2 {
        void onItemClick(int itemPosition);
    }

    @Override
    public void showAsDropDown(View anchor) {
        try {
            // On API 24 and later the popup is placed at the anchor's left edge, just below its
            // bottom, in screen coordinates. Earlier versions show it at the bottom of the window.
            if (Build.VERSION.SDK_INT >= 24) {
                int[] a = new int[2];
                anchor.getLocationOnScreen(a);
                showAtLocation(anchor, Gravity.START | Gravity.TOP, a[0], a[1] + anchor.getHeight());
            } else {
                showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
            }
            this.dismissing = false;
            this.contentLayout.startAnimation(this.showAnimation);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
