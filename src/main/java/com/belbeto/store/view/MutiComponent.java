/*
 * Supplies a guide-overlay component with img_ql_mask_1 on top and img_ql_mask_next below it in a
 * vertical LinearLayout that fills its parent. It reports fixed placement constants to the
 * guideview library through the Component interface. Tapping the lower image calls the listener
 * given to setListener, if any. Other taps on the container are absorbed.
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

public class MutiComponent implements Component {

    public interface OnClickListener {
        public void onClick();
    }

    private OnClickListener mListener;

    @Override
    public View getView(LayoutInflater li) {
        LinearLayout ll = new LinearLayout(li.getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setLayoutParams(layoutParams);
        ImageView iv = new ImageView(li.getContext());
        iv.setImageResource(R.drawable.img_ql_mask_1);
        // dip2px turns the dp sizes into the pixels that LayoutParams expect. The top image is 165
        // by 81 dp and has no margins.
        iv.setLayoutParams(new LinearLayout.LayoutParams(DpSpUtils.dip2px(li.getContext(),165), DpSpUtils.dip2px(li.getContext(),81)));

        ImageView iv1 = new ImageView(li.getContext());
        iv1.setImageResource(R.drawable.img_ql_mask_next);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DpSpUtils.dip2px(li.getContext(),131), DpSpUtils.dip2px(li.getContext(),66));
        // The lower image is 131 by 66 dp, with a 70 dp top margin and a 100 dp right margin.
        params.setMargins(0, DpSpUtils.dip2px(li.getContext(),70), DpSpUtils.dip2px(li.getContext(),100), 0);
        iv1.setLayoutParams(params);
        // The callback runs only when a listener has been set; until then, tapping this image does
        // nothing.
        iv1.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick();
            }
        });
        // The empty listener makes the container clickable, so it consumes taps that land outside
        // the lower image.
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

    @Override
    public int getAnchor() {
        return 4;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }

    @Override
    public int getXOffset() {
        return -60;
    }

    @Override
    public int getYOffset() {
        return 10;
    }
}
