/*
 * Builds one step of a guideview overlay as a Component: a vertical, horizontally centred column
 * with a button image above a text image. Both images are drawable resource ids given to the
 * constructor. A tap on the button image is forwarded to the ClickListener when one is set. The
 * guide library reads the x/y offsets, fit position and anchor for placement; all of them are
 * constants except the anchor, which comes from the constructor.
 */
package app.guide;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.util.DensityUtils;
import com.binioter.guideview.Component;

public class ButtonTextGuideStep implements Component {
    private int drawableText;
    private int drawableBtn;
    private int anchor;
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
    public ButtonTextGuideStep(int text, int btn, int anchor) {
        drawableText = text;
        drawableBtn = btn;
        this.anchor = anchor;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        LinearLayout l = new LinearLayout(inflater.getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        l.setOrientation(LinearLayout.VERTICAL);
        l.setGravity(Gravity.CENTER_HORIZONTAL);
        l.setLayoutParams(lp);

        ImageView text1Iv = new ImageView(inflater.getContext());
        text1Iv.setImageResource(drawableText);

        ImageView btnIv = new ImageView(inflater.getContext());
        btnIv.setImageResource(drawableBtn);
        LinearLayout.LayoutParams btnLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 20dp bottom margin is converted to pixels for the screen density and keeps the
        // button apart from the text image placed below it.
        btnLp.setMargins(0, 0, 0, DensityUtils.dpToPx(inflater.getContext(), 20.0F));
        btnIv.setLayoutParams(btnLp);
        btnIv.setOnClickListener(v -> onButtonClick(v));

        // Because the layout was just created there is nothing to remove. The add order puts the
        // button on top and the text underneath, the reverse of TextButtonGuideStep.
        l.removeAllViews();
        l.addView(btnIv);
        l.addView(text1Iv);

        return l;
    }

    private void onButtonClick(View v) {
        // With no listener set, a tap on the button does nothing.
        if (listener != null) listener.onClick();
    }

    @Override
    public int getXOffset() {
        return -20;
    }

    @Override
    public int getYOffset() {
        return -10;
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
