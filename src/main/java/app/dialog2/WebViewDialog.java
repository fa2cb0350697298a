/*
 * Bottom dialog showing a web page, an image or an HTML fragment in a JavaScript-enabled web view
 * under a title. initViews sets up the title view and the web view, so setTitle and loadContent
 * must be called after it. Tapping the outer frame, the close icon or the confirm text dismisses
 * it.
 */
package app.dialog2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belbeto.store.R;
import com.belbeto.store.view.FixedWebview;

import app.dialog.BaseDialog;

public class WebViewDialog extends BaseDialog {

    private FixedWebview webView;
    private TextView titleTv;
    public static final int TYPE_URL_DEFAULT = 1;
    /**
     * loadContent treats 2 as an image address and any value other than 1 or 2 as an HTML
     * fragment.
     */
    public static final int TYPE_HTML_BODY = TYPE_URL_DEFAULT + 1;
    public static final int TYPE_HTML_FULL = TYPE_URL_DEFAULT + 2;

    public WebViewDialog(@NonNull Context context) {
        this(context, R.style.CommonDialog1);
    }

    public WebViewDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * A null or empty title leaves the text from the layout unchanged.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
    }

    @Override
    public void initData() {
        super.initData();
        setGravity(Gravity.BOTTOM);
        findViewById(R.id.iv_close).setOnClickListener(this);
        findViewById(R.id.fl_parent).setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);
    }

    @Override
    public void initViews() {
        super.initViews();
        titleTv = findViewById(com.vallevan.baselib.R.id.tv_title);
        webView = findViewById(R.id.web_view);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true);
        // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);

        // Setting a WebViewClient keeps link navigation inside this web view.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onViewClick(int resourceId) {
        if (resourceId == R.id.fl_parent || resourceId == R.id.iv_close || resourceId == R.id.tv_sure) {
            dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_webview;
    }

    /**
     * Wraps a single image in a page; the address is HTML-escaped so quotes or angle brackets stay
     * inside the src attribute, and a null argument becomes the text "null".
     */
    public String buildImageHtml(String img) {
        return new StringBuffer()
                .append("<html>")
                .append("<head>")
                .append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\">")
                .append("</head>")
                .append("<body style=\"width: 95%; height: 100%\">")
                .append("<img style=\"max-width: 100%; height: auto; margin: auto\"" + " src=\"" + TextUtils.htmlEncode(String.valueOf(img)) + "\"/>")
                .append("</body>")
                .append("</html>").toString();
    }

    /**
     * Inserts the content unescaped as body markup; the trailing style rule scales every image to
     * the page width.
     */
    public String buildHtml(String content) {
        return new StringBuffer()
                .append("<html>")
                .append("<head>")
                .append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\">")
                .append("</head>")
                .append("<body style=\"width: 95%; height: 100%\">")
                .append(content)
                .append("</body>")
                .append("<style>img{max-width:100%;height:auto}</style>")
                .append("</html>").toString();
    }

    /**
     * Built pages go to loadDataWithBaseURL with an empty base URL as UTF-8 text/html; only type 1
     * loads a URL.
     */
    public void loadContent(int type, String content) {
        if (type == TYPE_URL_DEFAULT) {
            webView.loadUrl(content);
        } else if (type == TYPE_HTML_BODY) {
            webView.loadDataWithBaseURL("", buildImageHtml(content), "text/html", "utf-8", null);
        } else {
            webView.loadDataWithBaseURL("", buildHtml(content), "text/html", "utf-8", null);
        }
    }
}
