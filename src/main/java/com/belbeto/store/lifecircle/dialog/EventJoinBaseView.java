/*
 * Compound tab view that inflates its own layout, holds a tag label and an indicator bar, and
 * records the index it stands for. Child views are looked up once in onFinishInflate. After that,
 * setTagInfo, setSelectStatus and setTagViewTextColor restyle them, and getSelectIndex maps the
 * view back to its position. Selection switches the label and bar between one highlight color and
 * neutral colors.
 */
package com.belbeto.store.lifecircle.dialog;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.belbeto.store.R;

public class EventJoinBaseView extends LinearLayout {
    private TextView tagTextView;

    /**
     * Position this view represents. setTagInfo and setSelectIndex write it, and it is only read
     * back through getSelectIndex; it plays no part in drawing.
     */
    private int selectIndex;

    private View indicatorView;

    private ConstraintLayout labelLayout;

    public EventJoinBaseView(Context context) {
        this(context, null);
    }

    public EventJoinBaseView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EventJoinBaseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int layoutId = R.layout.item_view_age;
        // attachToRoot is true, so the layout's children become direct children of this
        // LinearLayout and findViewById on this view can reach them.
        LayoutInflater.from(context).inflate(layoutId, this, true);
    }

    private void setup() {

    }

    private void findViews() {
        tagTextView = findViewById(R.id.tvTagView);
        indicatorView = findViewById(R.id.vIndicator);
        labelLayout = findViewById(R.id.llLabel);
    }

    public void hideIndicator() {
        if (indicatorView != null) {
            indicatorView.setVisibility(INVISIBLE);
        }
    }

    public void setTagInfo(int index, String name) {
        selectIndex = index;
        tagTextView.setText(name);
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        setup();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Child lookups happen here, once the inflated children exist. If this hook does not run,
        // the fields stay null, and setTagInfo and setSelectStatus dereference them directly.
        findViews();
    }

    public void setSelectIndex(int index) {
        selectIndex = index;
    }

    public void setSelectStatus(boolean isSelect) {
        if (isSelect) {
            tagTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ee7521));
            indicatorView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_ee7521));
        } else {
            tagTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
            indicatorView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_eeeeee));
        }
    }
    /**
     * Takes a color resource id, not a color int; ContextCompat resolves it against the view's
     * context.
     */
    public void setTagViewTextColor(int colorId){
        tagTextView.setTextColor(ContextCompat.getColor(getContext(), colorId));
    }
}
