/*
 * Renders a row of up to three sort buttons from an inflated layout and keeps one sort state per
 * button: 0 unsorted, 1 ascending, 2 descending. A click on a button resets the other two to 0
 * with the neutral icon, advances its own state, swaps its right-hand icon and reports the button
 * index and new state to an optional listener. setTexts decides which buttons show,
 * setListenerAndClick installs the listener and can replay clicks, and the getters expose the
 * three states.
 */
package com.belbeto.store.partner.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.belbeto.store.R;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;

import app.toast.DensityUtils;

// Sort bar with three buttons; each click toggles that button between ascending and descending
public class SortLayout  extends LinearLayout implements View.OnClickListener {

    private RTextView button1;
    private RTextView button2;
    private RTextView button3;
    private RLinearLayout contentLayout;
    /**
     * Shared icons: the neutral one marks inactive buttons, the up one state 1 and the down one
     * state 2.
     */
    private Drawable defaultIcon;
    private Drawable ascIcon;
    private Drawable descIcon;
    /**
     * Kept for the dp-to-pixel conversion in setCornerRadius.
     */
    private Context context;
    /**
     * Sort state per button, 0, 1 or 2; after any click at most one of the three is non-zero.
     */
    private int status01;
    private int status02;
    private int status03;

    public SortLayout(Context context) {
        this(context, null);
    }

    public SortLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SortLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Passing this as root attaches the inflated children to this view, so the findViewById
        // calls below only find them after this line.
        LayoutInflater.from(context).inflate(R.layout.layout_sort_partner, this);
        defaultIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_sort);
        ascIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_sort_up);
        descIcon = ContextCompat.getDrawable(getContext(), R.drawable.ic_sort_down);
        contentLayout =  findViewById(R.id.layout_content);
        button1 = findViewById(R.id.sort_btn_1);
        button2 = findViewById(R.id.sort_btn_2);
        button3 = findViewById(R.id.sort_btn_3);
        // All three buttons route to onClick, which tells them apart by view id.
        button1.setOnClickListener(this);
        button2.setOnClickListener(this);
        button3.setOnClickListener(this);
    }

    /**
     * A null or empty text hides that button with GONE; hiding does not reset its sort state.
     */
    public void setTexts(CharSequence tex1, CharSequence tex2, CharSequence tex3){
        if(!TextUtils.isEmpty(tex1)){
            button1.setText(tex1);
            button1.setVisibility(VISIBLE);
        }else {
            button1.setVisibility(GONE);
        }

        if(!TextUtils.isEmpty(tex2)){
            button2.setText(tex2);
            button2.setVisibility(VISIBLE);
        }else {
            button2.setVisibility(GONE);
        }

        if(!TextUtils.isEmpty(tex3)){
            button3.setText(tex3);
            button3.setVisibility(VISIBLE);
        }else {
            button3.setVisibility(GONE);
        }
    }

    /**
     * The radii go clockwise from top-left. Each value passes through DensityUtils.dp2px with the context
     * before reaching the helper.
     */
    public void setCornerRadius(float topLeft, float topRight, float bottomRight, float bottomLeft){
        contentLayout.getHelper().setCornerRadius(DensityUtils.dp2px(context,topLeft), DensityUtils.dp2px(context,topRight), DensityUtils.dp2px(context,bottomRight), DensityUtils.dp2px(context,bottomLeft));
    }

    /**
     * The listener is stored before the clicks so each replayed click reports through it. Each
     * true flag runs one click, and since a click clears the other buttons, only the last true
     * flag's button stays selected; from state 0 that click leaves state 1, so isSaleDesc alone
     * yields onSortChanged(1, 1).
     */
    public void setListenerAndClick(boolean isADesc, boolean isSaleDesc, boolean isPriceDesc, OnSortChangeListener sortChangeListener) {
        sortListener = sortChangeListener;
        if (isADesc) {
            onClick(button1);
        }
        if (isSaleDesc) {
            onClick(button2);
        }
        if (isPriceDesc) {
            onClick(button3);
        }
    }

    /**
     * Returns 0 while button 1 is inactive, 1 for ascending and 2 for descending.
     */
    public int getStatus01() {
        return status01;
    }

    public int getStatus02() {
        return status02;
    }

    public int getStatus03() {
        return status03;
    }

    /**
     * Optional; null until setListenerAndClick runs, and onClick skips the callback while it is
     * null.
     */
    private OnSortChangeListener sortListener;

    @Override
    public void onClick(View view) {
        // The three id checks are separate ifs, but only one can match, and clicks from any other
        // view change nothing.
        if (view.getId() == R.id.sort_btn_1) {
            status02 = 0;
            status03 = 0;
            button2.setSelected(false);
            button3.setSelected(false);
            button2.getHelper().setIconNormalRight(defaultIcon);
            button3.getHelper().setIconNormalRight(defaultIcon);

            button1.setSelected(true);
            // The state goes from 0 to 1, then alternates between 1 and 2, so repeated clicks
            // never return it to 0; only a click on another button clears it. Example: three
            // clicks give 1, 2, 1.
            if (status01 == 0) {
                status01 = 1;
                button1.getHelper().setIconNormalRight(ascIcon);
            } else if (status01 == 1) {
                status01 = 2;
                button1.getHelper().setIconNormalRight(descIcon);
            } else if (status01 == 2) {
                status01 = 1;
                button1.getHelper().setIconNormalRight(ascIcon);
            }
            if (sortListener != null) {
                // Position 0 pairs with status01, just as positions 1 and 2 pair with status02 and
                // status03 below.
                sortListener.onSortChanged(0, status01);
            }
        }
        if (view.getId() == R.id.sort_btn_2) {
            status01 = 0;
            status03 = 0;
            button1.setSelected(false);
            button3.setSelected(false);
            button1.getHelper().setIconNormalRight(defaultIcon);
            button3.getHelper().setIconNormalRight(defaultIcon);

            button2.setSelected(true);
            if (status02 == 0) {
                status02 = 1;
                button2.getHelper().setIconNormalRight(ascIcon);
            } else if (status02 == 1) {
                status02 = 2;
                button2.getHelper().setIconNormalRight(descIcon);
            } else if (status02 == 2) {
                status02 = 1;
                button2.getHelper().setIconNormalRight(ascIcon);
            }
            if (sortListener != null) {
                sortListener.onSortChanged(1, status02);
            }
        }
        if (view.getId() == R.id.sort_btn_3) {
            status01 = 0;
            status02 = 0;
            button1.setSelected(false);
            button2.setSelected(false);
            button1.getHelper().setIconNormalRight(defaultIcon);
            button2.getHelper().setIconNormalRight(defaultIcon);

            button3.setSelected(true);
            if (status03 == 0) {
                status03 = 1;
                button3.getHelper().setIconNormalRight(ascIcon);
            } else if (status03 == 1) {
                status03 = 2;
                button3.getHelper().setIconNormalRight(descIcon);
            } else if (status03 == 2) {
                status03 = 1;
                button3.getHelper().setIconNormalRight(ascIcon);
            }
            if (sortListener != null) {
                sortListener.onSortChanged(2, status03);
            }
        }
    }

    public interface OnSortChangeListener {

        /**
         * callback event
         *
         * @param pos         sort pos   排序位置
         * @param sortChanged 0,default   默认
         *                   1,ascending 升序
         *                   2,descending 降序
         */
        void onSortChanged(int pos, int sortChanged);
    }

}
