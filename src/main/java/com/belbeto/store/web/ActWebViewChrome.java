/*
 * Shows a web page, a single image or an HTML fragment in a WebView, chosen from the launching
 * intent's extras. It adds a progress bar, an optional bottom bar and a JavaScript bridge exposed
 * as "Android". restoreState stores the extras that initViews (title, needBottom) and
 * initListeners (url, imageUrl, htmlData) read, so it must run before them. Link clicks stay in
 * the WebView only for the two configured H5 hosts. Public helpers build HTML wrappers, share a
 * WeChat mini program card and open other screens by a type code, with the WeChat API registered
 * lazily on the first share.
 */
package com.belbeto.store.web;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.network.VarConfig;
import com.belbeto.store.wallet.WalletHomeActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yalantis.ucrop.util.DensityUtil;

import com.blankj.utilcode.util.StringUtils;

import app.account.AppSession;
import app.account.CommonPopupManager;
import app.dialog.TipDialog;
import app.util.AppUtils;
import app.util.DensityUtils;

import e.w.a.web.WebJsBridge;

import java.io.ByteArrayOutputStream;

public class ActWebViewChrome extends StatusBarAct {
    private WebView webView;
    private String url;
    private String imageUrl;
    private String htmlData;
    private IWXAPI wxApi;
    private TipDialog tipsDialog;
    private String title;
    /**
     * Filled from the isNeedBottom extra. The bottom bar appears only when this is true and title
     * is also non-empty.
     */
    private boolean needBottom = false;
    private FrameLayout bottomLayout;
    private TextView bottomText;
    /**
     * Only imgType 1 has a cover image. Any other type returns null, and the share message is then
     * sent without thumbnail data. The drawable is encoded as JPEG at quality 90.
     */
    private byte[] createShareThumbnailBytes(int imgType) {
        Bitmap bitmap = null;
        if (imgType == 1) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_share_business);
        }
        if (bitmap == null) {
            return null;
        }

        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        return stream.toByteArray();
    }

    /**
     * The WeChat API is created on the first share rather than at start-up. The third argument
     * asks the SDK to check the app signature.
     */
    private void registerWxApi() {
        wxApi = WXAPIFactory.createWXAPI(this, VarConfig.WECHAT_APP_ID, true);
        wxApi.registerApp(VarConfig.WECHAT_APP_ID);
    }

    /**
     * The app store listing is preferred. The web download page is used only when no installed
     * activity resolves the market URI.
     */
    private void openAppDownloadPage() {
        Intent marketIntent = new Intent(Intent.ACTION_VIEW);
        marketIntent.setData(Uri.parse("market://details?id=com.belbeto.member"));
        if (marketIntent.resolveActivity(this.getPackageManager()) != null) {
            this.startActivity(marketIntent);
        } else {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse("https://download.app.example/"));
            this.startActivity(browserIntent);
        }
    }

    /**
     * Lets both dialog buttons use a method reference that opens the download page and returns
     * true to the dialog.
     */
    private boolean onDownloadConfirmed() {
        openAppDownloadPage();
        return true;
    }

    private void showInstallTipsDialog() {
        // The dialog object is created once and reconfigured on every call. It is shown only when
        // not already showing, so repeated taps don't stack dialogs.
        if (tipsDialog == null) {
            tipsDialog = new TipDialog(ActWebViewChrome.this);
        }
        tipsDialog.builder()
                .setRootPadding(0, DensityUtils.dpToPx(this, 20), 0, 0)
                .setContentPadding(DensityUtils.dpToPx(this, 20), DensityUtils.dpToPx(this, 4), DensityUtils.dpToPx(this, 20), DensityUtils.dpToPx(this, 20))
                .setTitleHeight(48)
                .setTitleStyled("温馨提示", Color.parseColor("#333333"), 17.0F, Gravity.CENTER, true)
                .setMessageStyled(getString(R.string.install_tips), Color.parseColor("#666666"), 15.0F, Gravity.CENTER, false)
                .setButtonHeight(50)
                .setDialogCancelable(true)
                .setDividersVisible(false, true)
                .setSingleButton("去下载", this::onDownloadConfirmed)
                .setCenterButtonWithSize("去下载", Color.parseColor("#ff00c54b"), 17, this::onDownloadConfirmed);
        if (!tipsDialog.isShowing()) {
            tipsDialog.show();
        }
    }

    /**
     * The fragment is inserted into the body exactly as given. The trailing style caps every image
     * at the page width, so wide pictures scale down instead of forcing horizontal scrolling.
     */
    public String buildHtmlContent(String data) {
        StringBuffer sb = new StringBuffer();
        sb.append("<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\"></head>");
        sb.append("<body style=\"width: 95%; height: 100%\">" + data + "</body>");
        sb.append("<style>img{max-width:100%;height:auto}</style>");
        sb.append("</html>");
        return sb.toString();
    }
    /**
     * imageUrl is spliced into the src attribute as it is. The image fills the 95% body width, and
     * its height follows the aspect ratio.
     */
    public String buildImageHtml() {
        StringBuffer sb = new StringBuffer();
        sb.append("<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\"></head>");
        sb.append("<body style=\"width: 95%; height: 100%\">");
        sb.append("<img style=\"width: 100%; height: auto; margin: auto\" src=\"" + imageUrl + "\"/>");
        sb.append("</body>");
        sb.append("</html>");
        return sb.toString();
    }
    /**
     * Type 1 opens the member app through a VIEW intent when that package is installed, and does
     * nothing if no activity resolves the URI; otherwise it offers the download dialog. Type 11
     * opens the wallet only when isUserTypeOne is true and shows a rules popup to everyone else.
     * Any other type does nothing.
     */
    public void jumpByType(int type) {
        if (type == 1) {
            if (AppUtils.isAppInstalled(this, "com.belbeto.member")) {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setData(Uri.parse("xknyuri://vip/coupons?value=0"));
                if (intent.resolveActivity(this.getPackageManager()) != null) {
                    this.startActivity(intent);
                }
            } else {
                showInstallTipsDialog();
            }
        } else if (type == 11) {
            if (!AppSession.getInstance().isUserTypeOne()){
                CommonPopupManager manager = new CommonPopupManager(this);
                manager.setCenterText("我知道了");
                manager.setTitleContentGravity("规则说明","邀请奖励记录，会统一发放至店铺-钱包管理。您当前身份为店长，无法查看奖励明留。", Gravity.START);
                manager.showPopup();
                return;
            }
            startActivity(new Intent(this, WalletHomeActivity.class));
        }
    }

    /**
     * Sends a mini program card to a single chat session. Its title and description are passed
     * through, and the thumbnail comes from createShareThumbnailBytes, so only imgType 1 carries a
     * cover image.
     */
    public void shareMiniProgram(String path, String title, String des, int imgType) {
        WXMiniProgramObject miniProgram = new WXMiniProgramObject();
        miniProgram.webpageUrl = "http://www.qq.com";
        miniProgram.miniprogramType = VarConfig.WECHAT_MINI_PROGRAM_TYPE;
        miniProgram.userName = VarConfig.WECHAT_MINI_PROGRAM_NAME_STORE;     // 小程序原始id
        miniProgram.path = path;            //小程序页面路径
        WXMediaMessage msg = new WXMediaMessage(miniProgram);
        msg.title = title;                    // 小程序消息title
        msg.description = des;               // 小程序消息desc
        msg.thumbData = createShareThumbnailBytes(imgType);      // 小程序消息封面图片

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;  // 分享到会话
        // The API is registered on first use here because nothing earlier in the activity creates
        // it.
        if (wxApi == null) {
            registerWxApi();
        }
        wxApi.sendReq(req);
    }


    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                url = bundle.getString("url");
                title = bundle.getString("title");
                imageUrl = bundle.getString("picUrl");
                htmlData = bundle.getString("data");
                needBottom = bundle.getBoolean("isNeedBottom",false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView's own history first and leaves the activity only when
        // there is no earlier page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tool_back) {
            onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // The page is blanked and history cleared before the WebView is detached from its parent
        // and destroyed. Nulling the field makes a second pass skip this block.
        if (null != webView) {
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
        // A URL takes priority over an image URL, which takes priority over raw HTML. With none
        // set, the WebView stays blank. Both HTML paths load with a null base URL.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else if (!TextUtils.isEmpty(imageUrl)) {
            webView.loadDataWithBaseURL(null, buildImageHtml(), "text/html", "utf-8", null);
        } else if (!TextUtils.isEmpty(htmlData)) {
            webView.loadDataWithBaseURL(null, buildHtmlContent(htmlData), "text/html", "utf-8", null);
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        webView = findViewById(R.id.web_view);
        final ProgressBar pb_pro = findViewById(R.id.progressBar2);
        bottomLayout = findViewById(R.id.fl_bottom);
        bottomText = findViewById(R.id.tvBottom);
        bottomText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The 72dp bottom margin leaves room for the bottom bar so it doesn't cover page content.
        // The extra title is applied here as well as on later page titles.
        if (needBottom && !StringUtils.isEmpty(title)){
            setToolbarTitle(title);
            bottomLayout.setVisibility(View.VISIBLE);
            ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) webView.getLayoutParams();
            p.bottomMargin = DensityUtil.dip2px(this,72);
            webView.setLayoutParams(p);
        }

        webView.getSettings().setJavaScriptEnabled(true);
        // Page scripts reach the WebJsBridge instance through the global name "Android". This
        // works for whatever page is loaded, including HTML built from the extras.
        webView.addJavascriptInterface(new WebJsBridge(this), "Android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the app's own H5 pages load here, where the bridge is; any other site opens in the browser.
                String host = Uri.parse(url).getHost();
                // The host match ignores case. A URL with no host, such as a custom scheme, always
                // takes the external-intent branch, and when no app can handle it the exception is
                // only logged.
                if (host != null && (host.equalsIgnoreCase(Uri.parse(VarConfig.H5_BASE_URL).getHost())
                        || host.equalsIgnoreCase(Uri.parse(VarConfig.H5_SHOP_BASE_URL).getHost()))) {
                    view.loadUrl(url);
                } else {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                // Returning true means the WebView never follows a link by itself. Allowed hosts
                // are loaded explicitly through view.loadUrl above.
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Any progress below 100 re-shows the bar if an earlier load hid it, and 100 hides
                // it. For example, a new page at 10 makes the bar visible again.
                pb_pro.setProgress(newProgress);
                if (pb_pro.getVisibility() == View.GONE) {
                    pb_pro.setVisibility(View.VISIBLE);
                }
                if (newProgress == 100) {//加载完成
                    pb_pro.setVisibility(View.GONE);
                }
            }
            @Override
            public void onReceivedTitle(WebView view, String tl) {
                super.onReceivedTitle(view, tl);
                //设置title
                setToolbarTitle(!TextUtils.isEmpty(title) ? title : tl);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_web_view2;
    }
}
