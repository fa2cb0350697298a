/*
 * Horizontal ratio bar of four coloured segments whose widths come from LinearLayout weights.
 * setRatios first sets every weight to zero; then, for each OrderRatioBean, it gives the segment
 * chosen by the bean's type the bean's progress as weight, plus that segment's colour background.
 */
package com.belbeto.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.manage.entity.OrderRatioBean;

import java.util.List;

public class OrderNumRatioView extends FrameLayout {
    private View segment1;
    private View segment2;
    private View segment3;
    private View segment4;

    public OrderNumRatioView(@NonNull Context context) {
        this(context, null);
    }

    public OrderNumRatioView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderNumRatioView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflated with this as the root. The segments sit in a LinearLayout, so their params can
        // be cast to LinearLayout.LayoutParams in setWeight.
        LayoutInflater.from(context).inflate(R.layout.layout_order_num_ratio, this);
        segment1 = findViewById(R.id.view01);
        segment2 = findViewById(R.id.view02);
        segment3 = findViewById(R.id.view03);
        segment4 = findViewById(R.id.view04);
    }

    private void resetWeights() {
        setWeight(segment1, 0f);
        setWeight(segment2, 0f);
        setWeight(segment3, 0f);
        setWeight(segment4, 0f);
    }

    /**
     * 按类型设置各段所占的比例
     */
    public void setRatios(List<OrderRatioBean> list) {
        // Resetting first means that any type missing from the list ends up with weight zero; a
        // null list leaves all four segments at zero.
        resetWeights();
        if (list == null) {
            return;
        }
        OrderRatioBean orderRatioBean;
        for (int i = 0; i < list.size(); i++) {
            orderRatioBean = list.get(i);
            // Types map 1 to segment1, 2 to segment2 and 4 to segment4, and any other type,
            // including 3, goes to segment3. Weights are relative: progress values 30 and 10 share
            // the free width three quarters to one quarter. If a type repeats, the later bean's
            // weight wins.
            if (orderRatioBean.getType() == 1) {
                segment1.setBackgroundResource(R.drawable.shape_pure_color_cc1c7af2);
                setWeight(segment1, orderRatioBean.getProgerss());
            } else if (orderRatioBean.getType() == 2) {
                segment2.setBackgroundResource(R.drawable.shape_pure_color_ccf25f1c);
                setWeight(segment2, orderRatioBean.getProgerss());
            } else if (orderRatioBean.getType() == 4) {
                segment4.setBackgroundResource(R.drawable.shape_pure_color_ffcd3ef8);
                setWeight(segment4, orderRatioBean.getProgerss());
            } else {
                segment3.setBackgroundResource(R.drawable.shape_rect_right_ccf2ab1c_14dp);
                setWeight(segment3, orderRatioBean.getProgerss());
            }
        }
    }

    /**
     * Changes the existing params and sets them back, so the view requests a new layout with the
     * new weight.
     */
    private void setWeight(View view, float weight) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
        lp.weight = weight;
        view.setLayoutParams(lp);
    }
}
