/*
 * Builds a read-only labelled row. It inflates a layout with a tag label, a content text, a help
 * icon and a bottom divider, and attaches that layout as the row's only child. The shared
 * ActClearView styled attributes set the hint, the tag text and the line limit. Three flags,
 * applied once during construction, decide whether the content's and the tag's compound drawables
 * stay and whether the divider shows. Afterwards callers set or read the content text, or use
 * loadImage to put a circular image in front of the text.
 */
package com.belbeto.store.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SpanUtils;
import com.belbeto.store.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import app.util.DensityUtils;

public class ActArrowTextView extends FrameLayout {
    private String tagText;
    private String hint;
    private TextView tagView;
    private int maxLines;
    private TextView contentView;
    private ImageView questionView;
    private boolean contentArrowVisible, tagArrowVisible, bottomLineVisible;

    public ActArrowTextView(@NonNull Context context) {
        this(context, null);
    }

    public ActArrowTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ActArrowTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Reads the same ActClearView attributes as the other Act rows. Without attrs every flag stays
     * false, so both arrows are cleared, the bottom line is hidden and maxLines is 0.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ActClearView);
            tagText = ta.getString(R.styleable.ActClearView_acv_tagText);
            hint = ta.getString(R.styleable.ActClearView_acv_hint);
            // Each visibility flag defaults to true when its attribute is absent, and the line
            // limit defaults to 1.
            contentArrowVisible = ta.getBoolean(R.styleable.ActClearView_acv_arrowVisible, true);
            tagArrowVisible = ta.getBoolean(R.styleable.ActClearView_acv_tagArrowVisible, true);
            bottomLineVisible = ta.getBoolean(R.styleable.ActClearView_acv_bottomLineVisible, true);
            maxLines = ta.getInt(R.styleable.ActClearView_acv_maxLines, 1);
            ta.recycle();
        }

        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_act_normal_text, null);
        tagView = v.findViewById(R.id.tvTag);
        questionView = v.findViewById(R.id.ivQuestion);
        contentView = v.findViewById(R.id.tvAnchorContent);
        contentView.setHint(hint);
        // setSingleLine(false) lifts any line limit, so a limit above 1 is applied again after it.
        // A value of 0 or less leaves the text unlimited, while 1 keeps a single non-wrapping
        // line.
        contentView.setMaxLines(maxLines);
        if (maxLines == 1) {
            contentView.setSingleLine(true);
        } else {
            contentView.setSingleLine(false);
            if (maxLines > 1) {
                contentView.setMaxLines(maxLines);
            }
        }
        tagView.setText(tagText);

        // A false flag strips the drawables the layout gives that text view; a true flag leaves
        // the layout's drawables as they are and adds none.
        if (!contentArrowVisible) {
            setDrableNUll(contentView);
        }
        if (!tagArrowVisible) {
            setDrableNUll(tagView);
        }

        if (!bottomLineVisible) {
            // Uses GONE, so the hidden divider also takes up no space.
            v.findViewById(R.id.viewBottomLine).setVisibility(GONE);
        }

        addView(v);
    }


    /**
     * Loads the image as a 20dp square bitmap cut to a circle. When it arrives, the whole content
     * is replaced by one spanned text: the image followed by content. If the load fails, the
     * content text stays as it was.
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
                        SpanUtils.with(contentView)
                                .appendImage(resource, 2)
                                .append(content)
                                .create();
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    public void clearContentDrawables() {
        contentView.setCompoundDrawables(null, null, null, null);
    }

    /**
     * After loadImage this returns the spanned text built there, not the plain content string.
     */
    public CharSequence getContent() {
        return contentView.getText();
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    /**
     * Public form of the stripping used in init; it removes drawables from whatever text view is
     * passed, not only this row's views.
     */
    public void setDrableNUll(TextView tv) {
        tv.setCompoundDrawables(null, null, null, null);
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
