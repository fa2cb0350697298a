/*
 * Opens a screen that shows an HTML string, passed in the launching Intent, inside a WebView under
 * a toolbar title. startWithTitle puts the content and title into extras under "data" and "title",
 * and restoreState reads them back. initViews sets up the WebView, and initListeners loads the
 * content, which needs initViews to have assigned webView first. Back navigation walks the
 * WebView's history before leaving the screen, and onDestroy tears the WebView down.
 */
package com.belbeto.store.invitedelivery;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;

public class WithdrawIncomeHelpActivity extends StatusBarAct {

    private WebView webView;
    private String content;
    private String title;

    /**
     * Same as startWithTitle, with a fixed Chinese title.
     */
    public static void startCommonQuestions(Activity context, String content) {
        startWithTitle(context, "常见问题", content);
    }

    public static void startWithTitle(Activity context, String title, String content) {
        Bundle bundle = new Bundle();
        bundle.putString("data", content);
        bundle.putString("title", title);
        Intent intent = new Intent(context, WithdrawIncomeHelpActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_income_help;
    }

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Without extras, content and title stay null.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                content = bundle.getString("data");
                title = bundle.getString("title");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first steps through pages visited inside the WebView and only closes the screen
        // when there is no history left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tool_back) {
            onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // The view is blanked and its history cleared, then removed from its parent before
            // destroy, and the field is set to null so a later call skips this block.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void initListeners() {
        setToolbarTitle(title);
        // The content is loaded as UTF-8 HTML with an empty base URL.
        webView.loadDataWithBaseURL("", content, "text/html", "utf-8", null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        webView = findViewById(R.id.web_view);
        // Transparent background, so the layout behind shows through the page.
        webView.setBackgroundColor(0x0);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links opening inside this WebView rather than handing them
        // to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
    }

}
