/*
 * Form row showing a tag label, a content text with optional arrow drawables, a question icon and
 * a bottom line, configured from ActClearView styled attributes. init reads the attributes,
 * inflates the row layout, applies hint, tag text and line limit, removes the arrows or the bottom
 * line when they are turned off, and adds the row to this frame. Afterwards, callers set or read
 * the content, can prefix it with a round image loaded through Glide, show the question icon with
 * a click handler, and switch between enabled and disabled colours.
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
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SpanUtils;
import com.belbeto.store.R;

import app.util.DensityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class OrderArrowTextView extends FrameLayout {

    private TextView contentView;
    private TextView tagView;
    private ImageView questionView;
    private String hint;
    private String title;
    private boolean showBottomLine;
    /**
     * A value of 1 means single-line, values above 1 allow wrapping up to that count, and 0
     * removes the limit.
     */
    private int maxLines;
    private boolean contentDrawable;
    private boolean tagDrawable;

    public OrderArrowTextView(@NonNull Context context) {
        this(context, null);
    }

    public OrderArrowTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public OrderArrowTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // The defaults true and 1 apply only when attrs is
            // non-null. Without attrs the booleans stay false, so both icons and the bottom line
            // are removed, and maxLines stays 0.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ActClearView);
            title = ta.getString(R.styleable.ActClearView_acv_tagText);
            hint = ta.getString(R.styleable.ActClearView_acv_hint);
            contentDrawable = ta.getBoolean(R.styleable.ActClearView_acv_arrowVisible, true);
            tagDrawable = ta.getBoolean(R.styleable.ActClearView_acv_tagArrowVisible, true);
            showBottomLine = ta.getBoolean(R.styleable.ActClearView_acv_bottomLineVisible, true);
            maxLines = ta.getInt(R.styleable.ActClearView_acv_maxLines, 1);
            ta.recycle();
        }
        // Inflated without a parent and then added with addView, so the FrameLayout gives the row
        // its own default layout params.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_order_normal_text, null);
        tagView = view.findViewById(R.id.tvTag);
        questionView = view.findViewById(R.id.ivQuestion);
        contentView = view.findViewById(R.id.tvAnchorContent);
        contentView.setHint(hint);
        // setSingleLine(false) also resets the line limit, which is why the limit is applied again
        // afterwards. For maxLines 3: setMaxLines(3), the reset to unlimited, then setMaxLines(3)
        // again. For 0, only the reset takes effect, so lines are unlimited.
        contentView.setMaxLines(maxLines);
        if (maxLines == 1) {
            contentView.setSingleLine(true);
        } else {
            contentView.setSingleLine(false);
            if (maxLines > 1) {
                contentView.setMaxLines(maxLines);
            }
        }
        tagView.setText(title);

        if (!contentDrawable) {
            // The arrows are the compound drawables defined in the inflated layout, so clearing
            // them hides each arrow.
            setDrableNUll(contentView);
        }
        if (!tagDrawable) {
            setDrableNUll(tagView);
        }
        if (!showBottomLine) {
            view.findViewById(R.id.viewBottomLine).setVisibility(View.GONE);
        }
        addView(view);
    }

    public void loadContentImage(String url, String content) {
        // Decodes the image as a 20dp square bitmap, centre-cropped and then circle-cropped, and
        // replaces the content with the image followed by the text. If the load fails, the content
        // is left as it was.
        Glide.with(getContext()).asBitmap().load(url).override(DensityUtils.dp2px(getContext(), 20), DensityUtils.dp2px(getContext(), 20)).centerCrop().circleCrop().into(new CustomTarget<Bitmap>() {

            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // SpanUtils.with(...).create() writes the built span straight into the content
                // TextView.
                SpanUtils.with(OrderArrowTextView.getContentView(OrderArrowTextView.this)).appendImage(resource, 2).append(content).create();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    public CharSequence getContent() {
        return contentView.getText();
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public static TextView getContentView(OrderArrowTextView view) {
        return view.contentView;
    }

    /**
     * Used both at init and when disabling. Enabling again does not put the drawables back.
     */
    public void setDrableNUll(TextView tv) {
        tv.setCompoundDrawables(null, null, null, null);
    }

    public void setQuestionClick(OnClickListener clickListener) {
        // A null listener hides the icon; a non-null one shows it and attaches the handler.
        if (clickListener == null) {
            questionView.setVisibility(View.GONE);
        } else {
            questionView.setVisibility(View.VISIBLE);
            questionView.setOnClickListener(clickListener);
        }
    }

    public void setViewEnable(boolean enable) {
        // Only the text colour changes when enabling, so an arrow removed by an earlier disable
        // stays removed. Clicks are not blocked in either state.
        if (enable) {
            contentView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
        } else {
            setDrableNUll(contentView);
            contentView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_666666));
        }
    }
}
