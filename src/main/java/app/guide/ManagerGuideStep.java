/*
 * Guide overlay step with fixed content: a vertical column with a text image above a next-button
 * image. Tapping the button calls the ClickListener when one is set. The offsets, fit position and
 * anchor are constants read by the guide library.
 */
package app.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.belbeto.store.R;

import com.binioter.guideview.Component;

public class ManagerGuideStep implements Component {
    private ClickListener listener;

    public ClickListener getListener() {
        return listener;
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    /**
     * 上下贴图
     * 点击事件
     */
    public ManagerGuideStep() {
    }

    @Override
    public View getView(LayoutInflater inflater) {
        LinearLayout l = new LinearLayout(inflater.getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        l.setOrientation(LinearLayout.VERTICAL);
        l.setLayoutParams(lp);

        ImageView text1Iv = new ImageView(inflater.getContext());
        text1Iv.setImageResource(R.drawable.icon_guide_manager_text1);

        ImageView btnIv = new ImageView(inflater.getContext());
        btnIv.setImageResource(R.drawable.icon_guide_manager_btn_next);
        // Only the button image is clickable; taps elsewhere in the column are not handled here.
        btnIv.setOnClickListener(v -> onRootClick(v));

        l.removeAllViews();
        l.addView(text1Iv);
        // The text image is added first, so it sits above the button.
        l.addView(btnIv);

        return l;
    }

    private void onRootClick(View v) {
        if (listener != null) listener.onClick();
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 10;
    }

    @Override
    public int getFitPosition() {
        return 48;
    }

    @Override
    public int getAnchor() {
        // The anchor is fixed here, unlike the step classes that take it as a constructor
        // argument.
        return 4;
    }

    public interface ClickListener {
        void onClick();
    }
}
