/*
 * Shows a small popup with two text options, reports the tapped one to a listener as 0 or 1, and
 * then closes itself. The popup is shown in one of two ways. showAsDropDown places it under the
 * anchor and plays the slide-in animation on the content layout. showAtAnchor centres it over or
 * under the anchor, using computePosition. dismiss plays the hide animation, and the real
 * PopupWindow dismiss runs only when that animation ends. The dismissing flag is shared between
 * the show and dismiss paths, and extra dismiss calls are ignored while it is set.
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

public class ActionPopup extends PopupWindow implements View.OnClickListener {
    private Animation showAnimation;
    private Animation hideAnimation;
    private LinearLayout contentLayout;
    private TextView publicButton;
    private TextView selfButton;

    /**
     * Set by dismiss while the hide animation runs. It is cleared when the animation ends and
     * again on showAsDropDown.
     */
    private boolean dismissing = false;
    private OnItemClickListener2 itemClickListener;

    public ActionPopup(Context context) {
        super(context);
        View menuView = LayoutInflater.from(context).inflate(R.layout.popwindow_public, null);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setBackgroundDrawable(new ColorDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
        this.setBackgroundDrawable(new ColorDrawable());
        this.setContentView(menuView);
        this.showAnimation = AnimationUtils.loadAnimation(context, R.anim.up_in);
        this.hideAnimation = AnimationUtils.loadAnimation(context, R.anim.down_out);
        this.contentLayout = menuView.findViewById(R.id.fl_content);


        publicButton = menuView.findViewById(R.id.tv_public);
        selfButton = menuView.findViewById(R.id.tv_public_self);
        publicButton.setOnClickListener(this);
        selfButton.setOnClickListener(this);
    }


    /**
     * Returns screen x,y for the popup's top-left corner. It is centred horizontally on the
     * anchor, and placed above or below depending on space. Example: anchor at x=200,y=1500, size
     * 300x100, screen height 1920, popup 200x400. Only 320 px remain below, which is less than
     * 400, so the result is x=200+(300-200)/2=250, y=1500-400=1100.
     */
    private static int[] computePosition(final View anchorView, final View contentView) {
        int[] pos = new int[2];
        int[] anchorLoc = new int[2];
        anchorView.getLocationOnScreen(anchorLoc);
        int anchorHeight = anchorView.getHeight();
        int anchorWidth = anchorView.getWidth();
        int screenHeight = DensityUtils.getScreenHeight(anchorView.getContext());
        DensityUtils.getScreenWidth(anchorView.getContext());
        // A measure spec of 0 is UNSPECIFIED, so the content reports its natural size before it
        // has ever been laid out.
        contentView.measure(0, 0);
        int popupHeight = contentView.getMeasuredHeight();
        int popupWidth = contentView.getMeasuredWidth();
        // Not enough room below the anchor: place the popup above it
        boolean isShowOnTop = screenHeight - anchorLoc[1] - anchorHeight < popupHeight;
        if (isShowOnTop) {
            pos[0] = anchorLoc[0] + (anchorWidth - popupWidth) / 2;
            pos[1] = anchorLoc[1] - popupHeight;
        } else {
            pos[0] = anchorLoc[0] + (anchorWidth - popupWidth) / 2;
            pos[1] = anchorLoc[1] + anchorHeight;
        }

        return pos;
    }

    /**
     * Only used on API 16 and below. It defers the real dismiss to a later message on the current
     * thread's looper instead of running it inside the animation-end callback.
     */
    private void postDismissTask() {
        (new Handler()).post(() -> dismissWithSuper());
    }

    /**
     * Gives the posted task a route to PopupWindow.dismiss that bypasses the animated override
     * below.
     */
    private void dismissWithSuper() {
        super.dismiss();
    }

    // Plays the hide animation; the window is really dismissed once it ends
    @Override
    public void dismiss() {
        if (this.dismissing) return;
        this.dismissing = true;
        this.contentLayout.startAnimation(this.hideAnimation);
        this.dismiss();
        this.hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clears the flag so a later dismiss after reshowing is not ignored.
                ActionPopup.this.dismissing = false;
                if (Build.VERSION.SDK_INT <= 16) {
                    ActionPopup.this.postDismissTask();
                } else {
                    ActionPopup.super.dismiss();
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public void showAtAnchor(View anchor) {
        int[] loc = computePosition(anchor, this.contentLayout);
        loc[0] = loc[0] - 0;
        this.showAtLocation(anchor, Gravity.TOP | Gravity.START, loc[0], loc[1]);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Maps the two option views to type 0 and type 1. Either click then dismisses, whether or
        // not a listener is set.
        if (id == R.id.tv_public) {
            if (itemClickListener != null) itemClickListener.onItemClicked(0);
        }
        if (id == R.id.tv_public_self) {
            if (itemClickListener != null) itemClickListener.onItemClicked(1);
        }
        dismiss();
    }

    public void setOnItemClickListener(OnItemClickListener2 onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    /**
     * Starts the show animation that showAtAnchor does not. On API 24+ the popup's left edge
     * aligns with the anchor and sits just under it. Below API 24 it is placed at the bottom
     * centre of the window. Any exception is printed rather than thrown to the caller.
     */
    @Override
    public void showAsDropDown(View anchor) {
        try {
            int apiLevel = Build.VERSION.SDK_INT;
            if (apiLevel >= 24) {
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                this.showAtLocation(anchor, Gravity.TOP | Gravity.START, location[0], location[1] + anchor.getHeight());
            } else {
                this.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
            }

            this.dismissing = false;
            this.contentLayout.startAnimation(this.showAnimation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface OnItemClickListener2 {
        void onItemClicked(int type);
    }
}
