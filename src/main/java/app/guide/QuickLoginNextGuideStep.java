/*
 * Guide step whose column fills its parent in both directions. It holds a text image at the top
 * and a next image below it, offset down by 70dp. Only the next image forwards taps to the
 * ClickListener; the column's empty click listener absorbs other taps on it.
 */
package app.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belbeto.store.R;

import app.util.DensityUtils;
import com.binioter.guideview.Component;

public class QuickLoginNextGuideStep implements Component {
    private ClickListener listener;

    public ClickListener getListener() {
        return listener;
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    /**
     * 贴图
     * 点击事件
     */
    public QuickLoginNextGuideStep() {
    }

    @Override
    public View getView(LayoutInflater inflater) {
        LinearLayout l = new LinearLayout(inflater.getContext());
        // Height is MATCH_PARENT here, whereas the other steps wrap their content.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        l.setOrientation(LinearLayout.VERTICAL);
        l.setLayoutParams(lp);

        ImageView text1Iv = new ImageView(inflater.getContext());
        text1Iv.setImageResource(R.drawable.img_ql_mask_1);
        LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(DensityUtils.dpToPx(inflater.getContext(), 165.0F), DensityUtils.dpToPx(inflater.getContext(), 81.0F));
        // The text image keeps a fixed 165×81dp size with no margins, so it sits at the column's
        // top-left corner.
        text1Iv.setLayoutParams(textLp);

        ImageView textNext = new ImageView(inflater.getContext());
        textNext.setImageResource(R.drawable.img_ql_mask_next);
        LinearLayout.LayoutParams textOk = new LinearLayout.LayoutParams(DensityUtils.dpToPx(inflater.getContext(), 131.0F), DensityUtils.dpToPx(inflater.getContext(), 66.0F));
        // The 70dp top margin sets the gap between the text image and the next image; the right
        // margin is 100dp.
        textOk.setMargins(0, DensityUtils.dpToPx(inflater.getContext(), 70.0F), DensityUtils.dpToPx(inflater.getContext(), 100.0F), 0);
        textNext.setLayoutParams(textOk);
        textNext.setOnClickListener(v -> onRootClick(v));

        // Setting a listener makes the column clickable, so taps outside the next image stop at
        // the column.
        l.setOnClickListener(new View.OnClickListener() {// 消费布局上的点击
            @Override
            public void onClick(View v) {

            }
        });
        l.removeAllViews();
        l.addView(text1Iv);
        l.addView(textNext);

        return l;
    }

    private void onRootClick(View v) {
        if (listener != null) listener.onClick();
    }

    @Override
    public int getXOffset() {
        // Shifted by -60, where QuickLoginGuideStep uses -100; the anchor is also different.
        return -60;
    }

    @Override
    public int getYOffset() {
        return 10;
    }

    @Override
    public int getFitPosition() {
        return 32;
    }

    @Override
    public int getAnchor() {
        return 4;
    }

    public interface ClickListener {
        void onClick();
    }
}
