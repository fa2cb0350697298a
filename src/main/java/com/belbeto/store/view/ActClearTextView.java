/*
 * Builds a labelled row whose content shows either a right arrow or a clear icon, depending on
 * whether it has text. It inflates its own layout and reads the shared ActClearView attributes.
 * When clearing is enabled, it subscribes to the content's text changes, and onContentChanged
 * swaps the arrow and the clear icon on every change. Tapping the clear icon notifies the
 * ClearListener and then empties the text, which brings the arrow back through the same
 * subscription. loadImage, setContent and hideClear let callers write the text or force the clear
 * icon off.
 */
package com.belbeto.store.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jakewharton.rxbinding4.widget.RxTextView;
import app.util.DensityUtils;

public class ActClearTextView extends FrameLayout {
    private String tagText;
    private String hint;
    private TextView tagView;
    private int maxLines;
    private TextView contentView;
    private ImageView clearView;
    private ImageView questionView;
    private boolean clearEnabled;
    private ClearListener clearListener;

    public ActClearTextView(@NonNull Context context) {
        this(context, null);
    }

    public ActClearTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ActClearTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ActClearView);
            tagText = ta.getString(R.styleable.ActClearView_acv_tagText);
            hint = ta.getString(R.styleable.ActClearView_acv_hint);
            // Here the acv_arrowVisible attribute, which defaults to true, decides whether the
            // clear behaviour is enabled.
            clearEnabled = ta.getBoolean(R.styleable.ActClearView_acv_arrowVisible, true);
            maxLines = ta.getInt(R.styleable.ActClearView_acv_maxLines, 1);
            ta.recycle();
        }
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_act_clear_text, null);
        tagView = v.findViewById(R.id.tvTag);
        questionView = v.findViewById(R.id.ivQuestion);
        clearView = v.findViewById(R.id.itemClear);
        contentView = v.findViewById(R.id.tvAnchorContent);
        contentView.setHint(hint);
        contentView.setMaxLines(maxLines);
        if (maxLines == 1) {
            contentView.setSingleLine(true);
        } else {
            contentView.setSingleLine(false);
            if (maxLines > 1) {
                contentView.setMaxLines(maxLines);
            }
        }
        // With clearing disabled, the arrow is removed, the clear icon is hidden, and text changes
        // are observed with an empty handler, so nothing reacts to them.
        if (!clearEnabled) {
            setDrableNUll(contentView);
            clearView.setVisibility(GONE);
            RxTextView.textChanges(contentView).subscribe(textClickUnit -> {
            });
        } else {
            // textChanges emits the current text as soon as it is subscribed, so the arrow or the
            // clear icon is set right away, not only on the first edit.
            RxTextView.textChanges(contentView).subscribe(this::onContentChanged);
        }
        clearView.setOnClickListener(this::onClearClick);
        tagView.setText(tagText);
        addView(v);
    }

    /**
     * Empty text shows the arrow and hides the clear icon; any text hides the arrow and shows the
     * clear icon. For example, setContent("a") shows the clear icon, and a later clear click
     * brings the arrow back.
     */
    private void onContentChanged(CharSequence charSequence) throws Throwable {
        if (TextUtils.isEmpty(charSequence)) {
            clearView.setVisibility(GONE);
            setArrowDrawable(contentView, true);
        } else {
            clearView.setVisibility(VISIBLE);
            setArrowDrawable(contentView, false);
        }
    }

    /**
     * A listener must be set through setIClearListener before the icon is clicked, because it is
     * called without a check. When clearing is enabled, emptying the text afterwards triggers
     * onContentChanged.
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
            // The drawable goes in the right-hand slot, and setCompoundDrawables draws it at the
            // bounds set just above.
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
     * Loads a 20dp circular bitmap and, when it arrives, replaces the content with the image, a
     * space and then content. With clearing enabled, that non-empty result then shows the clear
     * icon.
     */
    public void loadImage(String myUrl, String content) {
        Glide.with(getContext()).asBitmap().load(myUrl).override(DensityUtils.dp2px(getContext(), 20), DensityUtils.dp2px(getContext(), 20)).centerCrop().circleCrop().into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                SpanUtils.with(contentView).appendImage(resource, 2).append(" " + content).create();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * When clearing is enabled, this lasts only until the next text change, because
     * onContentChanged sets the icon and the arrow again.
     */
    public void hideClear() {
        clearView.setVisibility(GONE);
        setDrableNUll(contentView);
    }

    public void setContent(String content) {
        contentView.setText(content);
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
