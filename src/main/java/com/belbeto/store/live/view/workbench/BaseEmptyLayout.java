/*
 * Shows an empty-state panel with an image, a message and an optional button in place of a bound
 * content view, switching between the two. The constructor inflates a default layout, and bind can
 * swap in another layout and set the view to hide. After that, updateForList, show and hide
 * control visibility, while setImage, setText and setButton style the panel.
 */
package com.belbeto.store.live.view.workbench;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.DrawableRes;
import com.belbeto.store.R;

import app.util.DensityUtils;

import java.util.List;

public class BaseEmptyLayout extends ConstraintLayout {

    private ImageView emptyImg;
    private TextView emptyTv, emptyBtn;
    /**
     * View made visible by hide and INVISIBLE by show. When null, only this layout's own
     * visibility changes.
     */
    private View bindView;
    private Context context;

    public BaseEmptyLayout(Context context) {
        this(context, null);
    }

    public BaseEmptyLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseEmptyLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflates into this layout, so empty_img and empty_tv are found on this. emptyBtn stays
        // null until bind or setButton looks it up.
        LayoutInflater.from(context).inflate(R.layout.empty_base_layout, this);
        emptyImg = findViewById(R.id.empty_img);
        emptyTv = findViewById(R.id.empty_tv);
    }

    /**
     * Null and empty lists both count as empty: for example, null or [] calls show, while a
     * one-item list calls hide.
     */
    public void updateForList(List<?> data) {
        if (data == null) {
            show();
        } else if (data.isEmpty()) {
            show();
        } else {
            hide();
        }
    }

    public void hide() {
        setVisibility(View.GONE);
        if (bindView != null) {
            bindView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @param targetViewLayoutId 需要隐藏的view
     * @param myEmptyViewLayoutId 本身的view
     */
    public void bind(View targetViewLayoutId, @LayoutRes int myEmptyViewLayoutId) {
        // Replaces every child, including the default layout from the constructor, so all three
        // view fields are reassigned from the new layout. Any of them is null when that layout
        // lacks the matching id.
        bindView = targetViewLayoutId;
        removeAllViews();
        View view = LayoutInflater.from(context).inflate(myEmptyViewLayoutId, this);
        emptyImg = view.findViewById(R.id.empty_img);
        emptyTv = view.findViewById(R.id.empty_tv);
        emptyBtn = view.findViewById(R.id.empty_btn);
    }

    public void setButton(final String tv, View.OnClickListener listener) {
        // Looked up lazily because the constructor does not fetch the button. A null or empty
        // label hides the button, but the listener is still attached.
        if (emptyBtn == null) {
            emptyBtn = findViewById(R.id.empty_btn);
        }
        emptyBtn.setVisibility(TextUtils.isEmpty(tv) ? View.GONE : View.VISIBLE);
        emptyBtn.setText(tv);
        emptyBtn.setOnClickListener(listener);
    }

    public void setImage(@DrawableRes int drawableId, int img_marginTop, int img_height, int img_width) {
        emptyImg.setImageResource(drawableId);
        // Margin and size are given in dp and converted to pixels. A margin of zero or less keeps
        // the current margin, and the size changes only when both height and width are positive.
        // The margin cast expects ConstraintLayout params on the image.
        if (img_marginTop > 0) {
            ((ConstraintLayout.LayoutParams) emptyImg.getLayoutParams()).topMargin = DensityUtils.dpToPx(context, img_marginTop);
        }
        if (img_height > 0 && img_width > 0) {
            ViewGroup.LayoutParams layoutParams = emptyImg.getLayoutParams();
            layoutParams.height = DensityUtils.dpToPx(context, img_height);
            layoutParams.width = DensityUtils.dpToPx(context, img_width);
        }
    }

    public void setText(final String tv, String textColor, int textSize, int marginTop) {
        emptyTv.setText(tv);
        // Unlike setImage, marginTop is written as given, in pixels. An empty textColor keeps the
        // current color; otherwise Color.parseColor is used, which throws on a string it cannot
        // parse. A textSize of zero or less keeps the current size.
        if (marginTop > 0) {
            ((ConstraintLayout.LayoutParams) emptyTv.getLayoutParams()).topMargin = marginTop;
        }
        if (!TextUtils.isEmpty(textColor)) {
            emptyTv.setTextColor(Color.parseColor(textColor));
        }
        if (textSize > 0) {
            emptyTv.setTextSize(textSize);
        }
    }

    public TextView getEmptyTv() {
        return emptyTv;
    }

    public void setBindView(View bindView) {
        this.bindView = bindView;
    }

    public void setEmptyTv(String data) {
        // An empty color with zero size and margin makes setText change only the text.
        setText(data, "", 0, 0);
    }


    /**
     * 设置提示文案和按钮
     *
     * @param topTextView   提示文案
     * @param bottomTv      按钮文案，为空时隐藏按钮
     * @param listener      按钮点击事件
     */
    public void setTextAndButton(String topTextView, String bottomTv, View.OnClickListener listener) {
        emptyTv.setText(topTextView);
        setButton(bottomTv, listener);
    }

    public void show() {
        setVisibility(View.VISIBLE);
        if (bindView != null) {
            // INVISIBLE keeps the bound view's space in the layout, while hide removes this panel
            // entirely with GONE.
            bindView.setVisibility(View.INVISIBLE);
        }
    }

}
