/*
 * Builds a labelled form row in code. It inflates a fixed layout holding a tag label, a content
 * text that can carry an image icon, a clear icon, a help icon and a status label, then attaches
 * that layout as the row's only child. Styled attributes are read once in init and set the hint,
 * the tag text, the line limit and whether the clear icon starts visible; setArrowV and
 * setArrowVisible can change that visibility later. Callers fill the row through setContent for
 * the empty case, loadImage for an image with text, and setAnchorStatus for the coloured status
 * label. A listener given through setIClearListener is told about a clear click before the content
 * is emptied.
 */
package com.belbeto.store.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SpanUtils;
import com.belbeto.store.R;
import com.ruffian.library.widget.RTextView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import app.util.DensityUtils;

public class ActAnchorClearTextView extends FrameLayout {
    private String tagText;
    private String hint;
    private TextView tagView;
    private int maxLines;
    private RTextView contentView;
    private ImageView clearView;
    private ImageView questionView;
    private boolean arrowVisible;
    private ClearListener clearListener;
    private TextView statusView;

    public ActAnchorClearTextView(@NonNull Context context) {
        this(context, null);
    }

    public ActAnchorClearTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ActAnchorClearTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Without attrs (one-argument constructor) the fields keep Java
            // defaults, so maxLines is 0 and arrowVisible is false, and the clear icon starts
            // hidden.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ActClearView);
            tagText = ta.getString(R.styleable.ActClearView_acv_tagText);
            hint = ta.getString(R.styleable.ActClearView_acv_hint);
            // When an attribute is missing from the XML, the clear icon defaults to visible and
            // the line limit to 1.
            arrowVisible = ta.getBoolean(R.styleable.ActClearView_acv_arrowVisible, true);
            maxLines = ta.getInt(R.styleable.ActClearView_acv_maxLines, 1);
            ta.recycle();
        }
        // Inflating without a parent means the layout root's own layout_ attributes are ignored;
        // addView below attaches it with FrameLayout's default match_parent parameters instead.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_act_anchor_clear_text, null);
        statusView =  v.findViewById(R.id.tvAnchorStatus);
        tagView = v.findViewById(R.id.tvTag);
        questionView = v.findViewById(R.id.ivQuestion);
        clearView = v.findViewById(R.id.itemClear);
        contentView = v.findViewById(R.id.tvAnchorContent);
        contentView.setHint(hint);
        // setSingleLine(false) below lifts any line limit, so a limit above 1 is applied again
        // after it. A value of 0 or less leaves the text unlimited, and 1 forces a single
        // non-wrapping line.
        contentView.setMaxLines(maxLines);
        if (maxLines == 1) {
            contentView.setSingleLine(true);
        } else {
            contentView.setSingleLine(false);
            if (maxLines > 1) {
                contentView.setMaxLines(maxLines);
            }
        }
        // Runs once with the attribute value, so the clear icon and the content drawables start in
        // the state the XML asked for.
        setArrowV(arrowVisible);
        clearView.setOnClickListener(this::onClearClick);
        tagView.setText(tagText);
        addView(v);
    }

    /**
     * setIClearListener must be called before the icon is clicked, because the listener is invoked
     * without a check; it runs before the text is emptied.
     */
    private void onClearClick(View view) {
        clearListener.onClear();
        contentView.setText("");
    }

    /**
     * 设置右侧箭头
     */
    private void setArrowDrawable(TextView tv, boolean isShow) {
        if (isShow) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.img_arrow);
            // 设置宽、高
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(null, null, drawable, null);
        } else {
            tv.setCompoundDrawables(null, null, null, null);
        }
    }

    private void setDrableNUll(TextView... tvs) {
        for (TextView tv : tvs) {
            tv.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Writes a coloured 14dp label into statusView through SpanUtils. Null, or any value outside 0
     * to 4, empties the label; 0 and 1 each have their own text and colour, and 2, 3 and 4 share
     * one.
     */
    public void setAnchorStatus(Integer anchorAssignedStatus, int shopCheck) {
        if (anchorAssignedStatus == null) {
            statusView.setText("");
        } else {
            switch (anchorAssignedStatus) {
                case 0:
                    SpanUtils.with(statusView).append("待审核").setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_ee7521)).setFontSize(SizeUtils.dp2px(14f)).create();
                    break;
                case 1:
                    SpanUtils.with(statusView).append("商户已拒绝").setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_e73d33)).setFontSize(SizeUtils.dp2px(14f)).create();
                    break;
                case 2:
                case 3:
                case 4:
                    SpanUtils.with(statusView).append("商户已确认").setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_68a4ff)).setFontSize(SizeUtils.dp2px(14f)).create();
                    break;
                default:
                    statusView.setText("");
                    break;
            }
        }
    }

    /**
     * Fetches the image at myUrl as a 20dp by 20dp bitmap, centre-cropped and then cut to a
     * circle. The text and the left icon are both set only in onResourceReady, so if the load
     * fails the content string is never shown.
     */
    public void loadImage(String myUrl, String content) {
        Glide.with(getContext())
                .asBitmap()
                .load(myUrl)
                .override(DensityUtils.dp2px(getContext(), 20), DensityUtils.dp2px(getContext(), 20))
                .centerCrop()
                .circleCrop()
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // Undoes the selected state that setContent sets while it shows the
                        // placeholder.
                        contentView.setSelected(false);
                        contentView.setText(content);
                        contentView.getHelper().setIconNormalLeft(new BitmapDrawable(getResources(), resource));
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    public void hideClear() {
        clearView.setVisibility(GONE);
        setDrableNUll(contentView);
    }

    /**
     * Controls the clear icon, not an arrow. False hides the icon and strips the content's
     * compound drawables; true only shows the icon and restores no drawable.
     */
    public void setArrowV(boolean isVisible) {
        if (!isVisible) {
            setDrableNUll(contentView);
            clearView.setVisibility(GONE);
        } else {
            clearView.setVisibility(VISIBLE);
        }
        invalidate();
    }

    /**
     * Unlike setArrowV, this also keeps the arrowVisible field in step with what is shown.
     */
    public void setArrowVisible(boolean isVisible) {
        arrowVisible = isVisible;
        setArrowV(isVisible);
    }

    /**
     * Only empty or null content changes the row: the placeholder text is shown in the selected
     * state, and the clear icon and the status label are hidden. Non-empty content leaves the row
     * as it is; loadImage is the method here that writes real text.
     */
    public void setContent(String content) {
        if (TextUtils.isEmpty(content)) {
            clearView.setVisibility(GONE);
            contentView.setSelected(true);
            contentView.setText("未设置");
            statusView.setVisibility(GONE);
        }
    }

    public void setIClearListener(ClearListener listener) {
        clearListener = listener;
    }

    public interface ClearListener {
        void onClear();
    }

    /**
     * A null listener hides the help icon; any other listener shows it and receives its clicks.
     */
    public void setQuestionClick(OnClickListener listener) {
        if (listener == null) {
            questionView.setVisibility(GONE);
        } else {
            questionView.setVisibility(VISIBLE);
            questionView.setOnClickListener(listener);
        }
    }
}
