/*
 * Guide step showing a single printer illustration at a fixed dp size inside a vertical column.
 * Tapping the image is forwarded to the ClickListener when one is set. It relies on the implicit
 * no-argument constructor.
 */
package app.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belbeto.store.R;

import app.util.DensityUtils;
import com.binioter.guideview.Component;

public class PrinterGuideStep implements Component {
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
    @Override
    public View getView(LayoutInflater inflater) {
        LinearLayout l = new LinearLayout(inflater.getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        l.setOrientation(LinearLayout.VERTICAL);
        l.setLayoutParams(lp);

        ImageView imageIv = new ImageView(inflater.getContext());
        imageIv.setImageResource(R.drawable.img_guide_printer);
        // Width 272dp and height 195dp are each passed through DensityUtils.dpToPx, so the size is
        // set in dp rather than raw pixels.
        LinearLayout.LayoutParams imageLp = new LinearLayout.LayoutParams(DensityUtils.dpToPx(inflater.getContext(), 272.0F), DensityUtils.dpToPx(inflater.getContext(), 195.0F));
        // Only the bottom margin is non-zero, at 10dp; the right margin is 0dp converted.
        imageLp.setMargins(0, 0, DensityUtils.dpToPx(inflater.getContext(), 0.0F), DensityUtils.dpToPx(inflater.getContext(), 10.0F));
        imageIv.setLayoutParams(imageLp);
        imageIv.setOnClickListener(v -> onRootClick(v));

        l.removeAllViews();
        l.addView(imageIv);

        return l;
    }

    private void onRootClick(View v) {
        if (listener != null) listener.onClick();
    }

    @Override
    public int getXOffset() {
        // The same offset and anchor values as QuickLoginGuideStep.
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
