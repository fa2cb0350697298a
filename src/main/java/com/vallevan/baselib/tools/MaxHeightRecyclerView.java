/*
 * A RecyclerView whose height can be capped by android:maxHeight in layout XML. When the cap is
 * set, the list grows with its content up to that height and then scrolls inside it.
 */
package com.vallevan.baselib.tools;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.vallevan.baselib.R;

/**
 * 可设置最大高度的RecyclerView，内容超出maxHeight时在该高度内滚动
 */
public class MaxHeightRecyclerView extends RecyclerView {
    private int maxHeight;

    public MaxHeightRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaxHeightRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // An absent attribute gives 0, and 0 leaves measuring to the normal RecyclerView rules.
        maxHeight = array.getDimensionPixelSize(R.styleable.MaxHeightRecyclerView_android_maxHeight, 0);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Replaces whatever height spec the parent sent, even an exact one, with AT_MOST
        // maxHeight. Example: with a 300 px cap, 20 rows of 50 px measure 300 and scroll, while 3
        // rows measure 150.
        if (maxHeight > 0) {
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
