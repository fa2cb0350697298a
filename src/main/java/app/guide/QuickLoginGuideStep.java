/*
 * Guide step that stacks an ok image above a text image in a vertical column. Each image has a
 * fixed dp size and its own left and bottom margins. Only the ok image forwards taps to the
 * ClickListener. The column itself gets an empty click listener, so taps on the rest of it stop
 * there.
 */
package app.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belbeto.store.R;

import app.util.DensityUtils;
import com.binioter.guideview.Component;

public class QuickLoginGuideStep implements Component {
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
    public QuickLoginGuideStep() {
    }

    @Override
    public View getView(LayoutInflater inflater) {
        LinearLayout l = new LinearLayout(inflater.getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        l.setOrientation(LinearLayout.VERTICAL);
        l.setLayoutParams(lp);

        ImageView text1Iv = new ImageView(inflater.getContext());
        text1Iv.setImageResource(R.drawable.img_ql_mask_2);
        // The text image is 165×81dp and indented 60dp from the left, with 10dp below it.
        LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(DensityUtils.dpToPx(inflater.getContext(), 165.0F), DensityUtils.dpToPx(inflater.getContext(), 81.0F));
        textLp.setMargins(DensityUtils.dpToPx(inflater.getContext(), 60.0F), 0, 0, DensityUtils.dpToPx(inflater.getContext(), 10.0F));
        text1Iv.setLayoutParams(textLp);

        ImageView text1Ok = new ImageView(inflater.getContext());
        text1Ok.setImageResource(R.drawable.img_ql_mask_ok);
        LinearLayout.LayoutParams textOk = new LinearLayout.LayoutParams(DensityUtils.dpToPx(inflater.getContext(), 131.0F), DensityUtils.dpToPx(inflater.getContext(), 66.0F));
        // The ok image is indented 100dp from the left and leaves 100dp before the text image,
        // which pushes the text image well below it.
        textOk.setMargins(DensityUtils.dpToPx(inflater.getContext(), 100.0F), 0, 0, DensityUtils.dpToPx(inflater.getContext(), 100.0F));
        text1Ok.setLayoutParams(textOk);
        text1Ok.setOnClickListener(v -> onRootClick(v));

        // Setting any click listener also makes the LinearLayout clickable, which is what lets it
        // absorb the taps.
        l.setOnClickListener(new View.OnClickListener() {// 消费布局上的点击
            @Override
            public void onClick(View v) {

            }
        });
        l.removeAllViews();
        // The ok image is added first, so it sits on top even though the text image was created
        // earlier.
        l.addView(text1Ok);
        l.addView(text1Iv);

        return l;
    }

    private void onRootClick(View v) {
        if (listener != null) listener.onClick();
    }

    @Override
    public int getXOffset() {
        return -100;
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
        return 2;
    }

    public interface ClickListener {
        void onClick();
    }
}
