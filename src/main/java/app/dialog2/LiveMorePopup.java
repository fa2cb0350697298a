/*
 * A two-item popup menu whose taps report index 0 or 1 to a listener and then close it with an
 * exit animation. The constructor inflates the layout, makes the popup focusable and
 * outside-touchable, and loads the enter and exit animations for the content view. showAtAnchor
 * centers it above an anchor using calculateOffset, while showAsDropDown places it below the
 * anchor and plays the enter animation. The dismissing flag links dismiss with the animation
 * listener: it is set when the exit animation starts, cleared when it ends, and reset by both show
 * methods.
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

public class LiveMorePopup extends PopupWindow implements View.OnClickListener {

    private final Animation showAnimation;
    private final Animation dismissAnimation;
    private final LinearLayout contentView;
    private boolean dismissing = false;

    public LiveMorePopup(Context context) {
        super(context);

        View inflate = LayoutInflater.from(context).inflate(R.layout.popwindow_live_more, null);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable());
        setContentView(inflate);
        showAnimation = AnimationUtils.loadAnimation(context, R.anim.up_in);
        // >>>> 加载退出动画
        dismissAnimation = AnimationUtils.loadAnimation(context, R.anim.down_out);
        // >>>> 获取弹出背景View
        contentView = inflate.findViewById(R.id.fl_content);

        TextView tvOne = inflate.findViewById(R.id.tv_one);
        TextView tvTwo = inflate.findViewById(R.id.tv_two);

        tvOne.setOnClickListener(this);
        tvTwo.setOnClickListener(this);
    }

    /**
     * 要显示在指定位置, 需要通过计算来确定位置
     */
    private static int[] calculateOffset(final View anchorView, final View contentView) {
        // Example: an anchor at screen x 100, y 500 with width 61, and content measured at 200 by
        // 120, gives x = 100 + (61 - 200) / 2 = 100 - 69 = 31, since Java integer division
        // truncates toward zero, and y = 500 - 120 = 380.
        int[] location = new int[2];
        // >>>> 获取被点击控件在屏幕中的位置
        anchorView.getLocationOnScreen(location);

        // >>>> 要显示在控件的上方, 因此根据被点击View的坐标和 contentView的高度进行计算
        int achorWidth = anchorView.getWidth();
        // >>>> 计算 contentView的宽高
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Measuring with UNSPECIFIED gives the content's natural size, which is needed here
        // because the popup may not have been laid out yet.
        int contentVieHeight = contentView.getMeasuredHeight();
        int contentVieWidth = contentView.getMeasuredWidth();

        // >>>> 最终位置
        int[] result = new int[2];
        // >>>> x坐标： 此处x坐标为屏幕坐标x, 让弹出的控件位于 ancho控件的水平中心位置
        result[0] = location[0] + (achorWidth - contentVieWidth) / 2;
        // >>>> y坐标 展示在achor上方
        result[1] = location[1] - contentVieHeight;
        return result;
    }

    private void postDismiss() {
        new Handler().post(this::dismiss);
    }

    /**
     * 重写dismiss方法，在dismiss之前先执行退出动画，动画执行完毕后再执行dismiss隐藏自身
     */
    @Override
    public void dismiss() {
        //正在消失 防止动画在停止的途中重复触发
        if (dismissing) return;

        // Set before the animation starts, so any dismiss that arrives while it runs, including
        // the click handler's, returns at once.
        dismissing = true;

        // >> 执行allout动画
        contentView.startAnimation(dismissAnimation);
        // dismissing 已为 true，此调用直接返回
        dismiss();
        // >>> 动画状态监听
        dismissAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Cleared before the real dismiss so the popup can animate out again after it is
                // shown again.
                dismissing = false;
                // super.dismiss performs the actual PopupWindow hide, whereas calling dismiss here
                // would re-enter this override.
                LiveMorePopup.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public void showAtAnchor(View anchor) {

        // Resets the flag so a popup shown again can be dismissed again.
        dismissing = false;
        int[] location = calculateOffset(anchor, contentView);
        showAtLocation(anchor, Gravity.TOP | Gravity.START, location[0], location[1]);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Each click reaches the dismiss at the end whether or not a listener is set.
        if (id == R.id.tv_one) {
            if (listener != null)
                listener.onItemSelected(0);
        }

        if (id == R.id.tv_two) {
            if (listener != null)
                listener.onItemSelected(1);
        }

        dismiss();
    }

    public interface OnItemClickListener2 {
        void onItemSelected(int pos);
    }

    /**
     * Unset until setOnItemClickListener is called, and taps still close the popup without it.
     */
    private OnItemClickListener2 listener;

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        this.listener = listener;
    }

    /**
     * Shows with showAtLocation instead of anchoring to the view, and only this path plays the
     * enter animation. On API 24 and above it uses Gravity.TOP | Gravity.START at the anchor's
     * screen position plus its height. Below that it uses Gravity.BOTTOM with offset (0, 0).
     */
    @Override
    public void showAsDropDown(View anchor) {
        try {
            // 使用且只在 Android 7.0（API 24）及以上版本中
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 获取控件的位置信息
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                showAtLocation(anchor, Gravity.TOP | Gravity.START, location[0], location[1] + anchor.getHeight());
            } else {
                showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
            }

            // Cleared after showing so an exit left unfinished earlier does not block the next
            // dismiss.
            dismissing = false;
            // >>> 执行入场动画
            contentView.startAnimation(showAnimation);

        } catch (Exception ex) {
            // A failure while showing is only printed and not rethrown.
            ex.printStackTrace();
        }


    }
}
