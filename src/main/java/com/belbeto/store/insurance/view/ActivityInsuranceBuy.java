/*
 * Runs the insurance payment page in a WebView. On setup the presenter asks the server to buy for
 * the current shop. If the returned URL is an http or https address, its host becomes the only one
 * allowed the JavaScript bridge, and then the page loads. Links with the weixin or alipays schemes
 * go out to other apps; every other link stays in the WebView and the bridge is checked again.
 * After the activity has been stopped, each resume shows a payment confirmation dialog. Back, or
 * that dialog's left button, queries the payment result, which closes the page and may open the
 * policy list.
 */
package com.belbeto.store.insurance.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;

import app.account.AppSession;
import app.dialog2.MessageDialog;
import e.w.a.web.WebJsBridge;

/**
 * 购买保险，web view
 */
public class ActivityInsuranceBuy extends StatusBarAct implements IPresenterListener {

    private InsurancePresenter mPresenter;
    private WebView webView;
    private WebJsBridge jsBridge;
    /**
     * Host of the payment URL the server returned. It is null until that URL arrives, so no page
     * gets the bridge before then.
     */
    private String bridgeHost;

    /**
     * Removes the Android interface first and adds it back only when the target host equals
     * bridgeHost, ignoring case. Pages on other hosts, and URLs with no host, never see jsBridge.
     */
    private void updateBridge(WebView view, String url) {
        String host = Uri.parse(url).getHost();
        view.removeJavascriptInterface("Android");
        if (bridgeHost != null && bridgeHost.equalsIgnoreCase(host)) {
            view.addJavascriptInterface(jsBridge, "Android");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_insurance_buy;
    }

    @Override
    public void onBackPressed() {
        // Back does not close the page directly: it asks the server for the payment status, and
        // the id 5 callback finishes the activity.
        mPresenter.queryPayment(AppSession.getInstance().getShopId());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tool_back) onBackPressed();
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // The page is blanked and its history cleared, then the view is detached from its
            // parent before destroy() and the reference dropped.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRemoteDataCallBack(int id, Object data) {
        if (id == 4) {
            ObjectEty<String> ety = (ObjectEty<String>) data;
            String url = ety.getData();
            // URLUtil.isNetworkUrl accepts only http and https, so an empty, custom-scheme or file
            // URL leaves the WebView blank.
            if (!TextUtils.isEmpty(url) && URLUtil.isNetworkUrl(url)) {
                // bridgeHost must be set before updateBridge runs, so that the first page from
                // this URL gets the bridge.
                bridgeHost = Uri.parse(url).getHost();
                updateBridge(webView, url);
                webView.loadUrl(ety.getData());
            }
        } else if (id == 5) {
            // Only a result of exactly "s" opens the policy list. Null data or any other value
            // just closes this screen, because finish() runs in every case.
            if (data != null && TextUtils.equals((String) ((ObjectEty) data).getData(), "s")) {
                navigateTo(ActivityInsuranceList.class, null);
            }
            finish();
        }
    }

    /**
     * Set in onStop and never cleared, so after the first stop every later resume shows the pay
     * dialog.
     */
    private boolean stopped;

    @Override
    public void onResume() {
        super.onResume();
        if (stopped) {
            showPayDialog();
        }
    }

    private MessageDialog payDialog;

    private void showPayDialog() {
        // The dialog is created once and reused. Listeners are rebound on every call, and show is
        // skipped while it is visible, so repeated resumes never stack copies.
        if (payDialog == null) {
            payDialog = MessageDialog.createWithButtons(
                    "1、请点击“去支付”，进入支付宝完成支付。\n2、如果您已支付或者放弃支付，请点击“返回商家”"
                    , "支付确认", "返回商家", "去支付");
        }
        payDialog.setButtonListener(new MessageDialog.MessageButtonListener() {
            @Override
            public void onRightClick() {
                payDialog.dismiss();
            }

            @Override
            public void onLeftClick() {
                // The left button dismisses the dialog and takes the same path as back, querying
                // payment and closing the page; the right button only dismisses.
                payDialog.dismiss();
                onBackPressed();
            }
        });
        if (!payDialog.isVisible()) payDialog.show(getSupportFragmentManager());
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

    @Override
    public void initListeners() {
        setToolbarTitle("支付");
        mPresenter = new InsurancePresenter(this, lifecycle, this);
        mPresenter.buyInsurance(AppSession.getInstance().getShopId());
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        ProgressBar progressBar = findViewById(R.id.progressBar2);
        webView = findViewById(R.id.web_view);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        jsBridge = new WebJsBridge(this);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {//处理微信、支付宝
                    if (url.startsWith("weixin://") || url.startsWith("alipays://")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    // If startActivity throws, for example because no app handles the scheme,
                    // returning false lets the WebView handle the URL itself.
                    return false;
                }
                // Each in-page navigation checks the bridge again for the new host before the URL
                // loads here.
                updateBridge(view, url);
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // At 100 the bar resets to 0, so a finished load shows an empty bar.
                if (newProgress == 100) progressBar.setProgress(0);
            }
        });
    }
}
