/*
 * Guide step whose column holds a text image above a button image; both drawable ids come from the
 * constructor. Unlike ButtonTextGuideStep, it sets no gravity or margin and uses a y offset of 0.
 * Tapping the button is forwarded to the ClickListener when one is set. The x offset and fit
 * position are constants, and the anchor is the value passed in.
 */
package app.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.binioter.guideview.Component;

public class TextButtonGuideStep implements Component {
    private int         drawableText;
    private int         drawableBtn;
    private int         anchor;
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
     * @param text            文字图
     * @param btn             按钮图
     * @param anchor          锚点
     */
    public TextButtonGuideStep(int text, int btn, int anchor) {
        drawableText = text;
        drawableBtn = btn;
        this.anchor = anchor;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        LinearLayout l = new LinearLayout(inflater.getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        l.setOrientation(LinearLayout.VERTICAL);
        l.setLayoutParams(lp);

        ImageView text1Iv = new ImageView(inflater.getContext());
        text1Iv.setImageResource(drawableText);

        ImageView btnIv = new ImageView(inflater.getContext());
        btnIv.setImageResource(drawableBtn);
        // Only the button image is clickable; the text image and the column do not react to taps.
        btnIv.setOnClickListener(v -> onImageClick(v));

        l.removeAllViews();
        // The text image is added first, so it appears above the button.
        l.addView(text1Iv);
        l.addView(btnIv);

        return l;
    }

    private void onImageClick(View v) {
        if (listener != null) listener.onClick();
    }

    @Override
    public int getXOffset() {
        return -20;
    }

    @Override
    public int getYOffset() {
        return 0;
    }

    @Override
    public int getFitPosition() {
        return 48;
    }

    @Override
    public int getAnchor() {
        return anchor;
    }

    public interface ClickListener {
        void onClick();
    }
}
