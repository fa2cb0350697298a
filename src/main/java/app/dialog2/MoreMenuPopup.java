/*
 * Animated two-item popup menu that reports the tapped item as index 0 or 1 and then closes. It
 * can be placed centred above an anchor through showAbove or below it through showAsDropDown; both
 * reset the dismissing flag, and only showAsDropDown plays the slide-in animation. Closing plays a
 * slide-out animation on the content and calls PopupWindow's own dismiss only when that animation
 * ends, with the dismissing flag blocking repeat requests until then.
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

public class MoreMenuPopup extends PopupWindow implements View.OnClickListener {

    private ItemClickListener listener;
    private boolean dismissing = false;
    private Animation showAnimation;
    private Animation hideAnimation;
    private LinearLayout contentLayout;

    private TextView upButton;
    private TextView downButton;

    public MoreMenuPopup(Context context) {
        super(context);
        View contentView = LayoutInflater.from(context).inflate(R.layout.popwindow_product_more, null);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable together with the focusable and outside-touchable settings lets a
        // touch outside the window close it.
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        update();
        setBackgroundDrawable(new ColorDrawable());
        setContentView(contentView);
        showAnimation = AnimationUtils.loadAnimation(context, R.anim.up_in);
        hideAnimation = AnimationUtils.loadAnimation(context, R.anim.down_out);
        contentLayout = contentView.findViewById(R.id.fl_content);
        upButton = contentView.findViewById(R.id.tv_up);
        downButton = contentView.findViewById(R.id.tv_xia);
        upButton.setOnClickListener(this);
        downButton.setOnClickListener(this);
    }

    /**
     * Measures the content with no size limits and returns screen x and y that centre it
     * horizontally on the anchor and put its bottom at the anchor's top. Example: an anchor at
     * (100, 500) that is 80 wide, with content 200 by 120, gives x = 100 + (80 - 200) / 2 = 40 and
     * y = 500 - 120 = 380; x goes negative when the content is wider than the room to its left.
     */
    private static int[] calcPopupOffset(View anchor, View popupContentView) {
        final int[] anchorLocation = new int[2];
        anchor.getLocationOnScreen(anchorLocation);

        int anchorHeight = anchor.getHeight();
        int anchorWidth = anchor.getWidth();
        int screenHeight = DensityUtils.getScreenHeight(anchor.getContext());
        int screenWidth = DensityUtils.getScreenWidth(anchor.getContext());

        popupContentView.measure(View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED);
        int measuredHeight = popupContentView.getMeasuredHeight();
        int measuredWidth = popupContentView.getMeasuredWidth();

        // 水平居中于锚点，位于锚点上方
        int[] offsets = new int[2];
        offsets[0] = anchorLocation[0] + (anchorWidth - measuredWidth) / 2;
        offsets[1] = anchorLocation[1] - measuredHeight;

        return offsets;
    }

    /**
     * Defers the real close to a later pass of the current thread's message queue.
     */
    private void postDismiss() {
        new Handler().post(() -> runDismiss());
    }

    private void runDismiss() {
        super.dismiss();
    }

    @Override
    public void dismiss() {
        // Calls that arrive while the exit animation runs return here, so the animation is not
        // restarted.
        if (dismissing) {
            return;
        }

        dismissing = true;
        contentLayout.startAnimation(hideAnimation);
        dismiss();
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing the flag lets a later show and dismiss cycle work again.
                dismissing = false;
                // On API 16 and below the real close is posted rather than run inside the
                // animation callback.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                    postDismiss();
                } else {
                    MoreMenuPopup.super.dismiss();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

    }

    /**
     * Resets the flag in case an earlier close never finished, then places the popup by top-left
     * screen coordinates; no show animation starts here.
     */
    public void showAbove(final View anchor) {
        dismissing = false;
        int[] loc = calcPopupOffset(anchor, contentLayout);
        loc[0] -= 0;
        showAtLocation(anchor, Gravity.START | Gravity.TOP, loc[0], loc[1]);
    }


    @Override
    public void onClick(View v) {
        // Each click forwards at most one index and then closes the menu, even when no listener is
        // set.
        int itemId = v.getId();
        if (itemId == R.id.tv_up) {
            if (listener != null) {
                listener.onItemClick(0);
            }
        }
        if (itemId == R.id.tv_xia) {
            if (listener != null) {
                listener.onItemClick(1);
            }
        }
        dismiss();
    }


    public void setOnItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(int index);
    }

    @Override
    public void showAsDropDown(View anchor) {

        try {
            // From API 24 the popup is placed just below the anchor using screen coordinates;
            // earlier versions show it with bottom gravity and zero offsets instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                showAtLocation(anchor, Gravity.START | Gravity.TOP,
                        location[0], location[1] + anchor.getHeight());
            } else {
                showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
            }

            dismissing = false;
            contentLayout.startAnimation(showAnimation);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
