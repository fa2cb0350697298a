/*
 * Shows the insurance purchase notice in a WebView and lets the user buy, dial the hotline or read
 * the clause. The buy tap sends checkDelivery for the current shop. On success a confirmation
 * dialog appears, and its right button starts the payment screen and closes this one. On a server
 * error the message is shown in a tip dialog.
 */
package com.belbeto.store.insurance.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.VarConfig;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;

import app.account.AppSession;
import app.dialog2.CommonTipDialog;
import app.dialog2.ConfirmDialog2;
import app.dialog2.ProductProtocolDialog;
import app.util.AppUtils;

public class ActivityInsuranceNotice extends StatusBarAct implements IPresenterListener {

    private InsurancePresenter presenter;
    private WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.act_insurance_notice;
    }

    public void onCall(View view) {
        AppUtils.dialPhone(this, getString(R.string.service_hotline));
    }

    public void onClause(View view) {
        ProductProtocolDialog dialog = new ProductProtocolDialog(this);
        // Shows the bank clause page in the protocol dialog, without its timer and with the agree
        // button labelled 我已阅读.
        dialog.setShowTimer(false);
        dialog.setAgreeText("我已阅读");
        dialog.showWithTitleAndUrl(null, VarConfig.AGREEMENT_BANK_CLAUSE);
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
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
        if (id == 1) {
            // Id 1 is the successful check; only the dialog's right button goes on to the payment
            // screen.
            ConfirmDialog2 dialog = ConfirmDialog2.newInstanceWithType(5, "已阅读购买保险须知，确认购买", "");
            dialog.setListener((ConfirmDialog2.RightButtonListener) () -> openBuyAndFinish());
            dialog.show(getSupportFragmentManager());
        } else if (id == 2)
            CommonTipDialog.newInstance(((BaseResponseEntity) data).getMessage(), "", "", "我知道了")
                    .show(getSupportFragmentManager());
    }

    private void openBuyAndFinish() {
        navigateTo(ActivityInsuranceBuy.class, null);
        // Finishing removes the notice from the back stack, so leaving the payment screen does not
        // return here.
        finish();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link click loads inside this WebView instead of an external browser.
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void initListeners() {
        setToolbarTitle("购买保险");
        // The presenter is created here, so toBuy only works after initListeners has run.
        presenter = new InsurancePresenter(this, lifecycle, this);
        webView.loadUrl(VarConfig.AGREEMENT_SHOP_INSURANCE);
    }

    public void toBuy(View view) {
        presenter.checkDelivery(AppSession.getInstance().getShopId());
    }
}
