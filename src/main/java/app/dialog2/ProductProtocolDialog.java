/*
 * Shows a full-window dialog with a title, a web view holding an agreement page or HTML text, and
 * a confirm button that dismisses it. Back presses and outside touches do not close it. Setters
 * store the title, content, URL and timer options, and each show() then calls bindContent to apply
 * them. A non-empty URL is loaded in preference to the HTML content. With the timer on, the button
 * stays disabled while it counts down, and because the timer is created on the first show only,
 * later shows enable the button at once.
 */
package app.dialog2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.vallevan.baselib.R;

import org.jetbrains.annotations.NotNull;

import app.dialog.BaseDialog;

public class ProductProtocolDialog extends BaseDialog {

    /**
     * 标题
     */
    private String title = "商品上传协议和免责声明";

    /**
     * 正文
     */
    private String content;

    public View divider;

    /**
     * 协议链接，非空时优先于 content 加载
     */
    private String url;

    /**
     * 是否启用倒计时
     */
    private boolean showTimer = true;

    /**
     * 同意文案
     */
    private String agreeText = "已阅读并同意";

    /**
     * 倒计时模板
     */
    private String countdownTemplate = "已阅读并同意（%d秒）";

    /**
     * 倒计时秒数
     */
    private int countdownSeconds = 10;

    /**
     * 标题
     */
    private TextView titleView;

    private CountDownTimer countDownTimer;

    /**
     * 确定按钮
     */
    private TextView confirmButton;

    private WebView webView;

    @Override
    public int getLayoutId() {
        return com.belbeto.store.R.layout.pop_product_protocol;
    }

    @Override
    public void initViews() {

        titleView = findViewById(com.belbeto.store.R.id.title);
        confirmButton = findViewById(com.belbeto.store.R.id.tv_sure);
        webView = findViewById(com.belbeto.store.R.id.web_view);
        divider = findViewById(com.belbeto.store.R.id.line);
        confirmButton.setOnClickListener(v -> onSureClick(v));
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Acts only when isShow is true; false leaves the current look. divider and confirmButton must
     * already be bound by initViews.
     */
    public void showPinPlayStyle(boolean isShow) {
        if (isShow) {
            divider.setVisibility(View.VISIBLE);
            confirmButton.setTextColor(getContext().getResources().getColor(R.color.main));
            confirmButton.setBackgroundResource(com.belbeto.store.R.drawable.shape_pure_ffffff_b_8);
        }
    }

    public void showWithContent(String content) {
        setContent(content);
        show();
    }

    /**
     * These setters take effect at the next show(). The countdown length is read only when the
     * timer is first built, so changing it after the first show has no effect.
     */
    public void setCountdownSeconds(int countdownSeconds) {
        this.countdownSeconds = countdownSeconds;
    }

    public void setShowTimer(boolean showTimer) {
        this.showTimer = showTimer;
    }

    public void setAgreeText(String agreeText) {
        this.agreeText = agreeText;
    }

    public void setCountdownTemplate(String countdownTemplate) {
        this.countdownTemplate = countdownTemplate;
    }

    @Override
    public void initData() {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        // With both turned off, back presses and outside touches leave the dialog open, so
        // onSureClick's dismiss() is what closes it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public ProductProtocolDialog(@NonNull @NotNull Context context) {
        super(context);
    }

    private void onSureClick(View view) {
        dismiss();
    }

    public void setTitleAndUrl(String title, String url) {
        this.title = title;
        this.url = url;
    }

    public void showWithTitleAndUrl(String title, String url) {
        setTitleAndUrl(title, url);
        show();
    }

    @Override
    public void show() {
        // bindContent follows super.show(), so whatever the setters stored just before showing is
        // what gets applied.
        super.show();
        bindContent();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void bindContent() {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (showTimer) {
            startCountdown();
        } else {
            confirmButton.setText(agreeText);
            confirmButton.setEnabled(true);
        }
        // JavaScript is enabled before either load below, so the loaded page's scripts can run.
        webView.getSettings().setJavaScriptEnabled(true);

        // An empty URL falls back to content as inline HTML with no base URL; a non-empty URL wins
        // even when content is also set.
        if (TextUtils.isEmpty(url)) {
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        } else {
            webView.loadUrl(url);
        }
    }

    /**
     * The first call builds a timer of countdownSeconds whole seconds that ticks once a second.
     * For example, 10 gives 10000 ms, and the button starts disabled with the template filled with
     * 10. Any later call finds the timer already built and enables the button straight away with
     * agreeText.
     */
    private void startCountdown() {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(1000 * countdownSeconds, 1000) {

                @Override
                public void onFinish() {
                    confirmButton.setText(agreeText);
                    confirmButton.setEnabled(true);
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division floors the time left, so 9990 ms shows 9; the template must
                    // take exactly one integer.
                    String text = String.format(countdownTemplate, (int) (millisUntilFinished / 1000));
                    confirmButton.setText(text);
                }
            };
            confirmButton.setEnabled(false);
            confirmButton.setText(String.format(countdownTemplate, countdownSeconds));
            countDownTimer.start();
        } else {
            confirmButton.setText(agreeText);
            confirmButton.setEnabled(true);
        }
    }

    /**
     * Adds the status bar and navigation bar heights, looked up from the platform's dimension
     * resources, to the display height in pixels.
     */
    public static int getFullScreenHeight(Context context) {
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
        int navigationBarHeight = res.getDimensionPixelSize(resourceId);

        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = res.getDimensionPixelSize(identifier);

        return res.getDisplayMetrics().heightPixels + statusBarHeight + navigationBarHeight;
    }
}
