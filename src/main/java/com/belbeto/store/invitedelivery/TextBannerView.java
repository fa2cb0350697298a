/*
 * Cycles a list of items as text lines inside a ViewFlipper, one child view per item, switching to
 * the next on a timer. initAttrs reads styled attributes into fields, builds the flipper and posts
 * the first FlipTask. setDatas or setDatasWithIcon turn each item's toString into a styled
 * TextView through fillTextView. FlipTask re-posts itself while running is true, and startFlipping
 * and stopFlipping, called from the attach and detach callbacks, check that flag so a second task
 * is never posted. A click on the flipper reports the item at the displayed child's index to the
 * ResultCallback.
 */
package com.belbeto.store.invitedelivery;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.AnimRes;

import com.belbeto.store.R;

import app.widget.callback.ResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加文字轮播
 */

public class TextBannerView<T> extends RelativeLayout {
    /**
     * Values of the gravity attribute as read in initAttrs, where each is mapped to Gravity flags.
     */
    private static final int GRAVITY_START_TYPE = 0;
    private static final int GRAVITY_CENTER_TYPE = 1;
    private static final int GRAVITY_END_TYPE = 2;

    /**
     * Text style attribute values; initAttrs turns 1 to 3 into Typeface styles and passes any
     * other value through.
     */
    private static final int TEXT_STYLE_NORMAL = 0;
    private static final int TEXT_STYLE_BOLD = 1;
    private static final int TEXT_STYLE_ITALIC = 2;
    private static final int TEXT_STYLE_BOLD_ITALIC = 3;

    private static final int DIRECTION_HORIZONTAL = 0;
    private static final int DIRECTION_VERTICAL = 1;

    /**
     * Animation-type attribute values, each choosing an in/out animation pair in initAttrs.
     */
    private static final int ANIM_TYPE_BOTTOM = 0;
    private static final int ANIM_TYPE_TOP = 1;
    private static final int ANIM_TYPE_RIGHT = 2;
    private static final int ANIM_TYPE_LEFT = 3;

    /**
     * Delay in ms before a flip; the first flip waits this long, and FlipTask then adds
     * animDuration, so with defaults later flips come every 3000 + 1500 = 4500 ms.
     */
    private int flipInterval = 3000;
    private boolean singleLine = false;
    private int textColor = Color.BLACK;
    /**
     * Held in sp: attribute values arrive in px and are converted by pxToSp, and
     * TextView.setTextSize(float) treats its argument as sp.
     */
    private int textSize = 16;
    private int gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
    /**
     * running is true while a FlipTask is posted; detached blocks startFlipping from
     * onDetachedFromWindow until the next onAttachedToWindow.
     */
    private boolean running;
    private boolean detached;
    private boolean hasAnimType = false;
    private int animType = ANIM_TYPE_BOTTOM;
    @AnimRes
    private int inAnimRes = R.anim.anim_right_in;
    @AnimRes
    private int outAnimRes = R.anim.anim_left_out;
    private boolean hasDuration = false;
    private int animDuration = 1500;
    /**
     * Holds -1 until initAttrs replaces it with a Paint flag set; every branch there includes
     * ANTI_ALIAS_FLAG.
     */
    private int paintFlags = -1;
    private int textStyle = TEXT_STYLE_NORMAL;
    /**
     * Items in display order; item i matches flipper child i, which the click handler relies on.
     */
    private List<T> datas = new ArrayList<>();
    private ViewFlipper flipper;
    private TextBannerView<T>.FlipTask flipTask = new TextBannerView.FlipTask();
    private ResultCallback<T> itemClickListener;

    public TextBannerView(Context context) {
        this(context, null);
    }

    /**
     * Rounds to nearest for positive input: 48 px at scaledDensity 3.0 gives 16 + 0.5 = 16.5,
     * truncated to 16.
     */
    public static int pxToSp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        // Attributes are read by styleable index; what each index means follows from how its value
        // is used below.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextBannerView, defStyleAttr, 0);

        flipInterval = typedArray.getInteger(4, flipInterval);
        singleLine = typedArray.getBoolean(5, false);
        textColor = typedArray.getColor(6, textColor);
        // Only an explicit size overrides the 16 sp default, and getDimension returns px, so it is
        // converted.
        if (typedArray.hasValue(7)) {
            textSize = (int) typedArray.getDimension(7, textSize);
            textSize = pxToSp(context, textSize);
        }
        // An unlisted gravity value leaves the default LEFT | CENTER_VERTICAL in place.
        int gravityType = typedArray.getInt(3, GRAVITY_START_TYPE);
        switch (gravityType) {
            case GRAVITY_START_TYPE:
                gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                break;
            case GRAVITY_CENTER_TYPE:
                gravity = Gravity.CENTER;
                break;
            case GRAVITY_END_TYPE:
                gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                break;
        }

        // hasDuration only records whether the attribute is present; animDuration falls back to
        // 1500 ms when it is absent.
        hasDuration = typedArray.hasValue(0);
        animDuration = typedArray.getInt(0, animDuration);

        hasAnimType = typedArray.hasValue(1);
        animType = typedArray.getInt(1, animType);
        // With no anim type set, the pair is right-in/left-out; a set but unknown type keeps the
        // field initialisers, which are that same pair.
        if (hasAnimType)
            switch (animType) {
                case ANIM_TYPE_BOTTOM:
                    inAnimRes = R.anim.anim_bottom_in;
                    outAnimRes = R.anim.anim_top_out;
                    break;
                case ANIM_TYPE_TOP:
                    inAnimRes = R.anim.anim_top_in;
                    outAnimRes = R.anim.anim_bottom_out;
                    break;
                case ANIM_TYPE_RIGHT:
                    inAnimRes = R.anim.anim_right_in;
                    outAnimRes = R.anim.anim_left_out;
                    break;
                case ANIM_TYPE_LEFT:
                    inAnimRes = R.anim.anim_left_in;
                    outAnimRes = R.anim.anim_right_out;
                    break;
            }
        else {
            inAnimRes = R.anim.anim_right_in;
            outAnimRes = R.anim.anim_left_out;
        }

        // Attribute value 0 gives strike-through, 1 gives underline, and anything else, including
        // the -1 default, gives plain anti-aliased text.
        paintFlags = typedArray.getInt(2, paintFlags);
        switch (paintFlags) {
            case 0:
                paintFlags = Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG;
                break;
            case 1:
                paintFlags = Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG;
                break;
            default:
                paintFlags = Paint.ANTI_ALIAS_FLAG;
        }

        // A value of 0, or any value outside 1 to 3, reaches setTypeface unchanged.
        textStyle = typedArray.getInt(8, textStyle);
        switch (textStyle) {
            case 1:
                textStyle = Typeface.BOLD;
                break;
            case 2:
                textStyle = Typeface.ITALIC;
                break;
            case 3:
                textStyle = Typeface.BOLD_ITALIC;
                break;
        }

        // The flipper is built here rather than from XML, and both constructors reach this method,
        // so it exists before any data is set.
        flipper = new ViewFlipper(getContext());
        flipper.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        this.addView(flipper);

        // Posts the first flip now; because running becomes true, the later onAttachedToWindow
        // call does not post a second task.
        startFlipping();

        flipper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = flipper.getDisplayedChild();
                // The size check keeps the callback from firing when the displayed index has no
                // matching item, such as in an empty banner.
                if (itemClickListener != null && datas.size() > index) {
                    itemClickListener.onResult(datas.get(index), index);
                }

            }
        });
    }

    //动画
    private void setAnimations(@AnimRes int inAnim, @AnimRes int outAnim) {
        // Animations are reloaded from resources on every flip and both get animDuration, so the
        // outgoing and incoming views move over the same span.
        Animation animIn = AnimationUtils.loadAnimation(getContext(), inAnim);
        animIn.setDuration(animDuration);
        flipper.setInAnimation(animIn);

        Animation animOut = AnimationUtils.loadAnimation(getContext(), outAnim);
        animOut.setDuration(animDuration);
        flipper.setOutAnimation(animOut);
    }

    //封装TextView
    private void fillTextView(TextView textView, int index) {
        // The line text is the item's toString, so a null item throws here.
        textView.setText(datas.get(index).toString());
        textView.setSingleLine(singleLine);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(textColor);
        textView.setTextSize(textSize);

        textView.setGravity(gravity);
        // setFlags replaces the paint's whole flag set with paintFlags rather than adding to it.
        textView.getPaint().setFlags(paintFlags);
        // A null typeface with a style makes TextView use the default family in that style.
        textView.setTypeface(null, textStyle);
    }

    /**
     * @param datas     要显示的数据数组（建议自定义的JavaBean重写toString方法来按需输出数据）
     * @param drawable  给轮播文字添加的drawable
     * @param iconSize  drawable的固定大小
     * @param direction drawable的方向
     */
    public void setDatasWithIcon(List<T> datas,
                                 Drawable drawable,
                                 int iconSize, int direction) {
        // Old items are cleared before the null check, but the flipper's views are only removed
        // when a list is given.
        this.datas.clear();
        if (datas == null) return;

        this.datas.addAll(datas);
        flipper.removeAllViews();
        for (int i = 0; i < this.datas.size(); i++) {
            TextView textView = new TextView(getContext());
            fillTextView(textView, i);

            textView.setCompoundDrawablePadding(8);
            Resources resources = getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            // iconSize is taken in dp: 20 dp at density 2.0 gives 40 + 0.5 = 40.5, truncated to 40
            // px.
            int size = (int) (iconSize * dm.density + 0.5f);
            // The same Drawable instance is bounded and attached to every TextView.
            drawable.setBounds(0, 0, size, size);
            // Only Gravity.LEFT, TOP, RIGHT or BOTTOM place the icon; any other direction shows
            // the text without it.
            if (direction == Gravity.LEFT) {
                textView.setCompoundDrawables(drawable, null, null, null);
            } else if (direction == Gravity.TOP) {
                textView.setCompoundDrawables(null, drawable, null, null);
            } else if (direction == Gravity.RIGHT) {
                textView.setCompoundDrawables(null, null, drawable, null);
            } else if (direction == Gravity.BOTTOM) {
                textView.setCompoundDrawables(null, null, null, drawable);
            }
            // The wrap_content TextView sits in a LinearLayout with the banner's gravity, so text
            // and icon are positioned together as one block.
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setGravity(gravity);
            linearLayout.addView(textView,
                    new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            flipper.addView(linearLayout, i);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clearing detached before startFlipping lets the timer resume after the view is attached
        // again.
        detached = false;
        startFlipping();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
        stopFlipping();
    }

    /**
     * 开始轮播
     */
    public void startFlipping() {
        if (!running && !detached) {
            running = true;
            postDelayed(flipTask, flipInterval);
        }
    }

    /**
     * 停止轮播
     */
    public void stopFlipping() {
        // removeCallbacks drops the pending FlipTask so no flip fires after stopping.
        if (running) {
            removeCallbacks(flipTask);
            running = false;
        }
    }

    /**
     * 设置数据
     *
     * @param datas 要轮播的数据数组  （建议自定义的JavaBean重写toString方法来按需输出数据）
     */
    public void setDatas(List<T> datas) {
        // Both the items and the views are cleared first, so null or an empty list leaves an empty
        // banner that the click handler ignores.
        this.datas.clear();
        flipper.removeAllViews();
        if (datas == null || datas.isEmpty()) return;

        this.datas.addAll(datas);
        for (int i = 0; i < this.datas.size(); i++) {
            TextView textView = new TextView(getContext());
            fillTextView(textView, i);
            flipper.addView(textView, i);
        }
    }

    public void setItemOnClickListener(ResultCallback<T> resultCallback) {
        this.itemClickListener = resultCallback;
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs, 0);
    }

    /**
     * An inner, non-static class, so run can read running, the animation fields and the flipper of
     * its own banner.
     */
    public class FlipTask implements Runnable {
        private FlipTask() {
        }

        @Override
        public void run() {
            if (running) {
                setAnimations(inAnimRes, outAnimRes);

                // showNext wraps from the last child back to the first, so the items cycle without
                // end.
                flipper.showNext();
                // Waiting flipInterval plus animDuration leaves a pause of about flipInterval
                // after each animation ends.
                postDelayed(this, flipInterval + animDuration);
            } else {
                stopFlipping();
            }
        }
    }

}
