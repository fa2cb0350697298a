/*
 * Supplies a guide-overlay component that stacks two images vertically, with img_ql_mask_ok above
 * img_ql_mask_2. Through the Component interface it reports fixed placement values to the
 * guideview library. A tap on the upper image calls the listener given to setListener, if one is
 * set. Taps elsewhere on the container are absorbed and do nothing. The container fills its
 * parent's width and wraps its height.
 */
package com.belbeto.store.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.binioter.guideview.Component;
import com.belbeto.store.R;
import com.vallevan.baselib.tools.DpSpUtils;

public class Muti1Component implements Component {

    public interface OnClickListener {
        public void onClick();
    }

    private OnClickListener mListener;

    @Override
    public View getView(LayoutInflater li) {
        LinearLayout ll = new LinearLayout(li.getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setLayoutParams(layoutParams);
        ImageView iv1 = new ImageView(li.getContext());
        iv1.setImageResource(R.drawable.img_ql_mask_2);
        // LayoutParams take pixels, so each dp size passes through DpSpUtils.dip2px. This image is
        // 165 by 81 dp, with a 60 dp left margin and a 10 dp bottom margin.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(DpSpUtils.dip2px(li.getContext(), 165), DpSpUtils.dip2px(li.getContext(), 81));
        params1.setMargins(DpSpUtils.dip2px(li.getContext(),60), 0, 0, DpSpUtils.dip2px(li.getContext(),10));
        iv1.setLayoutParams(params1);

        ImageView iv = new ImageView(li.getContext());
        iv.setImageResource(R.drawable.img_ql_mask_ok);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DpSpUtils.dip2px(li.getContext(), 131), DpSpUtils.dip2px(li.getContext(), 66));
        // The button image is 131 by 66 dp, with 100 dp margins on the left and bottom, so it sits
        // well apart from the image below it.
        params.setMargins(DpSpUtils.dip2px(li.getContext(), 100), 0, 0, DpSpUtils.dip2px(li.getContext(), 100));
        iv.setLayoutParams(params);
        // The null check is needed because mListener stays null until a caller uses setListener.
        iv.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick();
            }
        });
        // An empty listener still makes the container clickable, so it consumes taps that miss the
        // button image.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        ll.removeAllViews();
        ll.addView(iv);
        ll.addView(iv1);
        return ll;
    }

    public OnClickListener getmListener() {
        return mListener;
    }

    public void setListener(OnClickListener mListener) {
        this.mListener = mListener;
    }

    /**
     * These four placement values are constants that the guide library reads to position this
     * view.
     */
    @Override
    public int getAnchor() {
        return 2;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }

    @Override
    public int getXOffset() {
        return -100;
    }

    @Override
    public int getYOffset() {
        return 10;
    }
}
