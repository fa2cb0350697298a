/*
 * Shows a web page inside a BaseFragment: the arguments give an optional title, the start URL and
 * whether a back button shows, and initViews wires the views, sets up the WebView and loads that
 * URL. Page JavaScript reaches native code through a WebJsBridge registered under the name
 * Android. The chrome client drives the progress bar and toolbar title, and subclasses can hook in
 * through onProgressChanged2, initExtraViews and loadInitialUrl. initViews relies on initVariables
 * having read the arguments first, since it uses needBackIcon and url.
 */
package e.w.a.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belbeto.store.R;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import app.base.fragment.BaseFragment;
import app.toast.Logger;

public class WebViewFragment extends BaseFragment {
    public WebView webView;
    public ProgressBar progressBar;
    public ImageView backButton;
    public TextView subtitleView;
    private String url;
    private String title;
    private boolean needBackIcon;

    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setBlockNetworkImage(false);
        // Pages loaded from file URLs may not read other files or other origins, though file
        // access itself stays on.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.canGoBack();
        webView.canScrollVertically(0);
        // Page scripts reach the bridge as the global object Android.
        webView.addJavascriptInterface(new WebJsBridge(getContext()), "Android");
        webView.setWebViewClient(new WebViewClient() {
             @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webView.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int progress) {
                super.onProgressChanged(webView, progress);
                progressBar.setProgress(progress);
                // The bar hides at 100 and shows again when a later load reports a lower value.
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if(progressBar.getVisibility() == View.GONE )
                        progressBar.setVisibility(View.VISIBLE);
                }
                onProgressChanged2(webView, progress);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                super.onReceivedTitle(webView, title);
                // A title passed in the arguments wins over the page's own title.
                setToolbarTitle(!TextUtils.isEmpty(WebViewFragment.this.title) ? WebViewFragment.this.title : title);
            }
        });
    }

    public void onProgressChanged2(WebView view, int progress) {

    }

    private void onBackClicked(View view) {
        finishActivity();
    }

    public void loadUrl2(String url) {
        Logger.logChunked("devlog", "加载webview——url=" + url);
        // Keeps the field in step with the page last requested.
        this.url = url;
        webView.loadUrl(url);
    }

    public void setToolbarTitle(String title) {
        // An empty title is ignored, so the toolbar keeps its previous text.
        if (!title.isEmpty()){
            setText(R.id.tool_title, title);
        }
    }

    @Override
    public Object getLayout() {
        return R.layout.fragment_web_view;
    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString("title");
            url = getArguments().getString("url");
            needBackIcon = getArguments().getBoolean("needBackIcon",false);
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Loads an empty page and clears history before detaching, then destroy frees the
            // WebView; nulling the field makes a second call skip this block.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        progressBar = view.findViewById(R.id.progressBar2);
        subtitleView = view.findViewById(R.id.tool_subtitle);
        webView = view.findViewById(R.id.web_view);
        // The WebView is configured before initExtraViews runs, and the initial URL loads last,
        // after the back button is set up.
        initWebView();
        initExtraViews();
        backButton = view.findViewById(R.id.tool_back);
        backButton.setVisibility(needBackIcon ? View.VISIBLE:View.GONE);
        backButton.setOnClickListener(v -> onBackClicked(v));
        loadInitialUrl();
    }

    public void initExtraViews() {

    }

    public void loadInitialUrl() {
        webView.loadUrl(url);
    }

}
