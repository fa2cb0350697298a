/*
 * Shows a web page in a centred popup with a title and confirm and cancel buttons, using the
 * Tencent X5 WebView. The page's own title decides which buttons appear and what the confirm
 * button says. The confirm button's current text then acts as its state: "同意" reports consent and
 * closes the popup, and any other text steps the web view back one page. Cancel notifies its
 * listener, if one is set, and closes.
 */
package com.belbeto.store.live.view.workbench;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.belbeto.store.R;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

public class LiveWebCustomPopup extends CenterPopupView {

    /**
     * These fields are filled by the constructor and read in onCreate.
     */
    public String url;
    public String title;
    public String cancelText;
    public String confirmText;
    public OnInputConfirmListener confirmListener;
    public OnCancelListener cancelListener;

    private WebView webView;

    public LiveWebCustomPopup(@NonNull Context context, String url, String title, String cancelText, String confirmText, OnCancelListener cancelListener, OnInputConfirmListener confirmListener) {
        super(context);
        this.url = url;
        this.title = title;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.cancelListener = cancelListener;
        this.confirmListener = confirmListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_live_web_popup;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView titleView = findViewById(R.id.tv_title);
        TextView confirmView = findViewById(R.id.tv_confirm);
        TextView cancelView = findViewById(R.id.tv_cancel);
        confirmView.setText(confirmText);
        cancelView.setText(cancelText);
        // The confirm TextView is passed along so the handler can read the text that
        // onReceivedTitle last set.
        confirmView.setOnClickListener((view) -> onConfirmClick(confirmView, view));
        cancelView.setOnClickListener((view) -> onCancelClick(view));
        webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        // JavaScript is enabled so that pages relying on scripts can render.
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onLoadResource(WebView webView, String s) {
                super.onLoadResource(webView, s);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                // Every link is loaded inside this same view; returning true stops the system from
                // handing the URL to another app.
                webView.loadUrl(s);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // The title bar shows the title the page reports, replacing any earlier one each
                // time a page loads.
                titleView.setText(title);
                // The agreement pages only need a confirm button; other pages ask for consent
                if (TextUtils.equals(title, "用户服务协议") || TextUtils.equals(title, "隐私政策")) {
                    confirmView.setText("确认");
                    cancelView.setVisibility(View.GONE);
                } else {
                    confirmView.setText("同意");
                    cancelView.setVisibility(View.VISIBLE);
                }
            }
        });
        // Wide viewport with overview mode makes the page fit the popup width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Loaded after both clients are attached so the first page's title reaches
        // onReceivedTitle.
        webView.loadUrl(url);
    }

    // Consent closes the popup; otherwise the web view navigates back
    private void onConfirmClick(TextView confirmView, View view) {
        // For example, after a page titled "隐私政策" loads, the text is "确认", so a click goes back
        // instead of confirming.
        String confirm = confirmView.getText().toString();
        // With no confirm listener set, a click does nothing at all, not even going back.
        if (confirmListener != null) {
            if (TextUtils.equals(confirm, "同意")) {
                confirmListener.onConfirm("");
                dismiss();
            } else {
                webView.goBack();
            }
        }
    }

    /**
     * Cancel reaches dismiss() whether or not a listener is set.
     */
    private void onCancelClick(View view) {
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
        dismiss();
    }
}
