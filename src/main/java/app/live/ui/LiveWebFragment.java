/*
 * Hosts a live-streaming H5 page in a Tencent X5 WebView and connects it to native features
 * through LiveEventBus channels. initViews(View) registers one observer per channel, each bound to
 * the view lifecycle, so a posted String is routed to one private handler: URL load, photo dialog,
 * cover update, edit toggle, loading indicator or app start. Calls from native code back to the
 * page go through javascript: URLs such as afterRead, backConfirm and revokeAnnounce. When a page
 * finishes loading, onProgressChanged2 sets backEnabled, which the toolbar back button reads. The
 * loading dialog is created by one event and dismissed either by onStop or by the fallback path of
 * openExternalUrl.
 */
package app.live.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.tencent.smtt.sdk.WebView;

import app.toast.LoadingDialog;
import app.toast.StatusBarUtil;
import app.util.AppUtils;
import app.util.DensityUtils;
import app.dialog.TipDialog;
import app.account.AppSession;
import app.dialog2.TakePhotoDialog;
import e.w.a.web.WebViewFragment;

public class LiveWebFragment extends WebViewFragment {

    /**
     * Set after the first URL that arrives on live_webview_load_url is loaded, so later events on
     * that channel are ignored; the argument URL loaded in initViews(View) does not set it.
     */
    private boolean urlLoaded;
    /**
     * Assigned by showLoading on each start_app_show_loading event and cleared to null whenever it
     * is dismissed, so null means no loading dialog is being tracked.
     */
    private LoadingDialog loadingDialog;
    /**
     * Built on first use and then reused, so each showConfirmDialog call reconfigures the same
     * instance with new text and a new listener.
     */
    private TipDialog confirmDialog;
    /**
     * False while the last fully loaded page's original URL contains /playLive; the toolbar back
     * button then calls the page's backConfirm() instead of navigating.
     */
    private boolean backEnabled = true;

    /**
     * 获取H5传递的URL并启动其他应用
     */
    private void handleAppLaunch(String url) {
        // There are three outcomes. If the package is missing, a dialog offers to open a download
        // page with ACTION_VIEW. If it is installed but the first-start flag is set, the user must
        // allow the launch first. Otherwise the URL is opened directly with no dialog.
        if (!AppUtils.isAppInstalled(getContext(), "com.belbeto.member")) {
            showConfirmDialog("安装提示", "您暂未安装“联盟王子”app，请下载安装后使用",
                    "下次再说", "去安装",
                    new TipDialog.DialogClickListener() {
                        @Override
                        public boolean shouldDismiss() {
                            String download = "https://download.app.example/";
                            Uri uri = Uri.parse(download);
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);
                            return true;
                        }
                    });

        } else {// 首次启动应用弹窗提示
            if (AppSession.getInstance().isFirstStartApp()) {
                showConfirmDialog("启动应用", "开播需要打开联盟王子，是否允许？",
                        "拒绝", "允许",
                        new TipDialog.DialogClickListener() {
                            @Override
                            public boolean shouldDismiss() {
                                // The flag is cleared before openExternalUrl runs, whether or not
                                // the launch that follows succeeds.
                                AppSession.getInstance().clearFirstStartFlag();
                                openExternalUrl(url);
                                return true;
                            }
                        });
            } else {
                openExternalUrl(url);
            }

        }
    }

    /**
     * Only the exact string "1" shows the subtitle as a revoke button; any other value, including
     * null, hides it.
     */
    private void setEditButtonState(String isEdit) {
        if ("1".equals(isEdit)) {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText("撤回");
        } else {
            subtitleView.setVisibility(View.GONE);
        }
    }

    private void loadWebUrl(String s) {
        if (urlLoaded) return;
        loadUrl2(s);
        urlLoaded = true;
    }

    /**
     * The event payload is ignored; the dialog is shown through the child fragment manager, so it
     * is tied to this fragment.
     */
    private void showPhotoDialog(String s) {
        TakePhotoDialog.newInstance().show(getChildFragmentManager());
    }

    private void updateCoverUrl(String s) {
        // String.valueOf turns a null payload into the text null. The value is wrapped as an
        // escaped JS string literal, so quotes or backslashes in the payload stay inside the
        // argument to afterRead.
        webView.loadUrl("javascript:afterRead(" + toJsStringLiteral(String.valueOf(s)) + ")");
    }

    private static String toJsStringLiteral(String value) {
        StringBuilder sb = new StringBuilder(value.length() + 16).append('\'');
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '.' || c == '/' || c == ':' || c == '_' || c == '-') {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.append('\'').toString();
    }

    /**
     * The arguments are stored in a Bundle so they survive re-creation of the fragment; this class
     * reads only url, in initViews(View).
     */
    public static LiveWebFragment newInstance(String title, String url, boolean needBackIcon) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putBoolean("needBackIcon", needBackIcon);
        LiveWebFragment fragment = new LiveWebFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static WebViewFragment newInstanceWithBackIcon(String title, String url) {
        return newInstance(title, url, true);
    }

    private void showConfirmDialog(String title, String content,
                                   String leftText, String rightText,
                                   TipDialog.DialogClickListener dialogClickListener) {
        if (confirmDialog == null) {
            confirmDialog = new TipDialog(context);
        }
        confirmDialog
                .setRootPadding(0,
                        DensityUtils.dp2px(context, 20), 0, 0)
                .setMessagePadding(DensityUtils.dp2px(context, 20),
                        DensityUtils.dp2px(context, 12), DensityUtils.dp2px(context, 20),
                        DensityUtils.dp2px(context, 24))
                .setTitleBold(title, true)
                .setMessageStyled(content, Color.parseColor("#666666"), 15, Gravity.CENTER, false)
                .setDividersVisible(false, true)
                .setDialogCancelable(false).setOutsideCancelable(true)
                .hideCenterButton()

                .setLeftButtonWithSize(leftText, Color.parseColor("#333333"), 17, () -> true)

                .setRightButtonWithSize(rightText, Color.parseColor("#ff00c54b"), 17, () -> {
                    // Both buttons return true, and the return value of the passed listener is
                    // discarded.
                    dialogClickListener.shouldDismiss();
                    return true;
                });
        confirmDialog.show();
    }

    private void openExternalUrl(String url) {
        try {
            // The observer registered in initViews shows the loading dialog for this event; onStop
            // dismisses it once the external app takes over, and otherwise it is dismissed below.
            LiveEventBus.get("start_app_show_loading").post("");
            Uri uri = Uri.parse(url);
            // 构建跳转意图
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setData(uri);
            // With no app to handle the URL nothing is launched, and parse or launch exceptions
            // are only logged; either way the loading dialog is dismissed after the catch.
            if (intent.resolveActivity(context.getPackageManager()) != null) { // 验证是否有应用可以处理该URL
                context.startActivity(intent); // 启动外部应用
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Does its work only when progress reaches 100.
     */
    @Override
    public void onProgressChanged2(WebView webView, int level) {
        super.onProgressChanged2(webView, level);
        if (level == 100) {
            // Hiding the subtitle here means a revoke button shown by isshow_webview_edit
            // disappears on every full page load until that event is posted again.
            subtitleView.setVisibility(View.GONE);
            if (webView.getOriginalUrl() != null && webView.getOriginalUrl().contains("/liveAssistant")) {
                // The back button is only ever made visible here and never hidden, so it stays
                // shown after the user leaves a /liveAssistant page.
                backButton.setVisibility(View.VISIBLE);
            }
            if (webView.getOriginalUrl() != null && webView.getOriginalUrl().contains("/playLive")) {
                backEnabled = false;
            } else {
                backEnabled = true;
            }

            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes the loading dialog once an external app launched by openExternalUrl covers this
        // screen, then clears the field.
        Dialog dialog = loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Each observer is bound to getViewLifecycleOwner(), so this must run after the view exists,
     * as it does from initViews(View), and the handlers stop receiving events once the view is
     * destroyed.
     */
    public void initViews() {
        LiveEventBus.get("live_webview_load_url", String.class).observe(getViewLifecycleOwner(), this::loadWebUrl);
        LiveEventBus.get("show_shoot_phote_dialog", String.class).observe(getViewLifecycleOwner(), this::showPhotoDialog);
        LiveEventBus.get("update_live_cover_url", String.class).observe(getViewLifecycleOwner(), this::updateCoverUrl);
        LiveEventBus.get("isshow_webview_edit", String.class).observe(getViewLifecycleOwner(), this::handleEditToggle);
        LiveEventBus.get("start_app_show_loading", String.class).observe(getViewLifecycleOwner(), this::showLoading);
        LiveEventBus.get("h5_start_user_app", String.class).observe(getViewLifecycleOwner(), this::handleStartApp);
    }

    private void handleEditToggle(String isEdit) {
        setEditButtonState(isEdit);
    }

    private void showLoading(String event) {
        // A new dialog is built for every event and stored in the field; onStop and
        // openExternalUrl later dismiss whatever the field holds and clear it.
        loadingDialog = new LoadingDialog.LoadingDialogBuilder(getContext()).setMessage("正在启动中").create();
        loadingDialog.show();
    }

    private void handleStartApp(String startAppEvent) {
        handleAppLaunch(startAppEvent);
    }

    @Override
    public void initViews(View parent) {
        // The base initViews runs first. The argument URL is loaded last, after the observers and
        // the toolbar click handlers are in place.
        super.initViews(parent);
        initViews();
        // ADJUST_RESIZE resizes the window when the keyboard opens, so page inputs can stay in
        // view; STATE_HIDDEN keeps the keyboard closed when the screen is entered.
        getHostActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        StatusBarUtil.fitStatusBar(findView(R.id.tool_bg), context);
        setToolbarTitle("直播live");
        AppUtils.setDebouncedClick(findView(R.id.tool_back), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When back is enabled, it walks the WebView history and finishes the host
                // activity once no history is left; on /playLive pages the page's backConfirm()
                // handles it instead.
                if (backEnabled) {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        getActivity().finish();
                    }
                } else {
                    webView.loadUrl("javascript:backConfirm()");
                }
            }
        });
        AppUtils.setDebouncedClick(findView(R.id.tool_subtitle), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The subtitle is shown only as the revoke button, and tapping it calls the page's
                // revokeAnnounce().
                webView.loadUrl("javascript:revokeAnnounce()");
            }
        });
        final Bundle args = getArguments();
        if (args != null) {
            final String url = args.getString("url");
            // A missing or empty url leaves the WebView blank; urlLoaded stays false, so a later
            // live_webview_load_url event still loads its URL.
            if (!TextUtils.isEmpty(url)) {
                loadUrl2(url);
            }
        }
    }
}
