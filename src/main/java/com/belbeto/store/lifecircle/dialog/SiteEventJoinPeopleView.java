/*
 * Row view that inflates its own layout and shows a people count plus a bottom line. The label is
 * built from a title, the number text and a fixed suffix character. Children are looked up in
 * onFinishInflate. setTitle must be called before setPeopleCount, which builds the label from the
 * stored title and records the index. setSelectStatus recolors the text and the line.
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

public class SiteEventJoinPeopleView extends LinearLayout {
    private TextView peopleCountView;

    /**
     * Starts at 5 until setPeopleCount overwrites it, so getSelectIndex returns 5 for a row that
     * was never filled.
     */
    private int selectIndex = 5;

    private View bottomLine;

    private String title;

    private ConstraintLayout labelLayout;

    public SiteEventJoinPeopleView(Context context) {
        this(context, null);
    }

    public SiteEventJoinPeopleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SiteEventJoinPeopleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int layoutId = R.layout.item_view_peoples;
        LayoutInflater.from(context).inflate(layoutId, this, true);
    }

    private void setup() {

    }

    private void findViews() {
        peopleCountView = findViewById(R.id.tvManNum);
        labelLayout = findViewById(R.id.llLabel);
        bottomLine = findViewById(R.id.vBottomLine);
    }

    public void setPeopleCount(int index, String name) {
        selectIndex = index;
        // The text is built at call time: with title "Up to " and name "10" it becomes "Up to 10"
        // plus the suffix. A title that is still null here is written as the literal text null,
        // and a later setTitle does not change text already set.
        peopleCountView.setText(title + name + "人");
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
        findViews();
    }

    public void setSelectStatus(boolean isSelect) {
        if (isSelect) {
            bottomLine.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_0dee7521));
            peopleCountView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ee7521));
        } else {
            bottomLine.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_eeeeee));
            peopleCountView.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
