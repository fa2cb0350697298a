/*
 * Shows one school content item with an optional video, HTML content in a web view, study, share
 * and like counters, and WeChat mini-program sharing. restoreState reads the id extra, initViews
 * builds the presenter and configures the web view, and initListeners requests the detail, whose
 * reply arrives in onRemoteDataCallBack with code 2. Code 3 flips the like state and code 4 raises
 * the share count. Ten seconds after the detail is shown, delayedTask reports the item as studied;
 * onDestroy cancels the report and tears down the web view.
 */
package com.belbeto.store.match;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.match.entity.SchoolBean;
import com.belbeto.store.match.presenter.SchoolPresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.VarConfig;
import com.belbeto.store.web.ScrollWebView;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.toast.DateUtils2;
import app.widget.util.WeChatShareHelper;
import app.config2.UrlUtils;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.player.VideoView;

public class SchoolDetailActivity extends StatusBarAct implements IPresenterListener {
    private WeChatShareHelper shareHelper;
    private String contentId;
    private SchoolPresenter presenter;
    /**
     * Local like state, flipped on each code-3 reply; it also picks the value the thumbs-up button
     * sends, 2 when liked and 1 otherwise.
     */
    private boolean liked;
    private IWXAPI wxApi;
    private SchoolBean schoolBean;
    private VideoView videoView;
    private ScrollWebView webView;
    private ConsecutiveScrollerLayout scrollerLayout;
    /**
     * Lets the shown like count rise only once per screen: after the first like, unliking and
     * liking again change the selection but not the number, and unliking never lowers it.
     */
    private boolean canCountLike = true;

    /**
     * Posted on webView by the code-2 handler and removed in onDestroy, so a pending study report
     * does not run after the screen is gone.
     */
    private final Runnable delayedTask = new Runnable() {
        @Override
        public void run() {
            presenter.studySchool(contentId);
        }
    };

    /**
     * Parses createTime to millis and picks a label from the day difference to now: 0 gives 今日
     * plus HH:mm, so a time of 09:30 today becomes 今日09:30; -1 gives 昨天 plus HH:mm; any other
     * value gets the full yyyy-MM-dd HH:mm form.
     */
    private String formatCreateTime(String createTime) {
        long timestamp;
        timestamp = DateUtils2.getInstance().parseDateTimeToMillis(createTime);
        String timeStr = DateUtils2.getInstance().formatMillisWithPattern(timestamp, "HH:mm");
        int days = DateUtils2.getInstance().daysBetween(timestamp, System.currentTimeMillis());
        if (days == 0) {
            return "今日" + timeStr;
        }
        if (days == -1) {
            return "昨天" + timeStr;
        }
        return DateUtils2.getInstance().formatMillisWithPattern(timestamp, "yyyy-MM-dd HH:mm");
    }

    /**
     * Creates and registers the WeChat API on first use only; later shares reuse the same
     * instance.
     */
    private IWXAPI getWxApi() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(this, VarConfig.WECHAT_APP_ID, true);
            wxApi.registerApp(VarConfig.WECHAT_APP_ID);
        }
        return wxApi;
    }

    /**
     * Builds a new controller on each call, and playback starts as soon as the URL is set.
     */
    private void playVideo(String url) {
        videoView.setUrl(url);
        StandardVideoController controller = new StandardVideoController(this);
        controller.addDefaultControlComponent("视频", false);
        videoView.setVideoController(controller);
        videoView.start();
    }

    /**
     * Turns on JavaScript, DOM storage and app cache, and keeps zoom support while hiding the zoom
     * controls. Wide view port and overview mode are off, and scroll bars and overscroll are
     * hidden on the view returned by getView.
     */
    private void configureWebView() {
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setJavaScriptEnabled(true);// 设置JS
        webView.getSettings().setSupportZoom(true);// 设置可以缩放
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setUseWideViewPort(false);
        webView.getSettings().setLoadWithOverviewMode(false);
        webView.getSettings().setBlockNetworkImage(false);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true); // 设置DOM Storage缓存
        View v = webView.getView();
        v.setVerticalScrollBarEnabled(false);
        v.setHorizontalScrollBarEnabled(false);
        v.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    public static void startSchoolDetail(Context context, String id) {
        Intent intent = new Intent(context, SchoolDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Content arrives with HTML entities escaped and is turned back into markup. "&amp;" is
     * replaced last, so "&amp;lt;" ends as "&lt;" rather than "<".
     */
    public void loadContent(String content) {
        // Wrapping comes first, so the entity replacement also runs over the wrapper markup, which
        // itself contains no ampersand.
        String wrap = wrapHtml(content);
        String finalVal;
        // Content without an ampersand cannot hold an entity, so it is loaded unchanged.
        if (wrap.contains("&")) { // 过滤转换后的符号重新替换
            finalVal = wrap.replace("&#039;", "'")
                    .replace("&quot;", "\"")
                    .replace("&lt;", "<")
                    .replace("&gt;", ">")
                    .replace("&amp;", "&");
        } else {
            finalVal = wrap;
        }
        webView.loadDataWithBaseURL(null, finalVal, "text/html", "utf-8", null);
    }


    /**
     * Places the body in a full page with a UTF-8 charset, a fixed device-width viewport with user
     * scaling off, and a style that caps images at the page width.
     */
    public String wrapHtml(String body) {
        return "<!DOCTYPE html><html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, minimum-scale=1.0, maximum-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width: 100%; width:auto; height:auto!important;}</style>"
                + "</head><body>"
                + body
                + "</body></html>";
    }

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            contentId = intent.getStringExtra("id");
        }
    }

    @Override
    public void onBackPressed() {
        // Back leaves the screen only when videoView.onBackPressed() returns false; otherwise the press is
        // consumed here.
        if (!videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // One throttle covers both buttons and is checked before either id.
        if (app.util.ClickThrottle.isFastClick()) return;
        if (v.getId() == R.id.btn_share) {
            // 分享一个小程序页面
            if (schoolBean == null) return;
            // The shared path carries the content id as a query parameter: id 42 gives
            // match/pages/tutorial/details/index?id=42.
            Uri.Builder builder = Uri.parse("match/pages/tutorial/details/index").buildUpon();
            builder.appendQueryParameter("id", contentId);
            // Image-type items share their cover after UrlUtils.resolveUrl; video items share
            // their video thumbnail unchanged.
            shareHelper.shareUrlMiniProgram(this,
                    schoolBean.getItemType() == SchoolBean.ITEM_TYPE_DATA_IMG ? UrlUtils.resolveUrl(schoolBean.getCover()) : schoolBean.getVideoThumbnail(),
                    builder.toString(), schoolBean.getTitle(), "",
                    VarConfig.WECHAT_MINI_PROGRAM_NAME_STORE, getWxApi());
            // The displayed share count changes only in the code-4 reply handler, not here.
            presenter.shareSchool(contentId);
        }
        if (v.getId() == R.id.btn_thumbs_up) {
            presenter.thumbsUpSchool(contentId, liked ? 2 : 1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        videoView.release();
        if (webView != null) {
            // Cancels a pending study report, then blanks the page, clears its history and
            // detaches the web view from its parent before destroying it.
            webView.removeCallbacks(delayedTask);
            webView.loadDataWithBaseURL(null, "", "text/html",
                    "utf-8", null);
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    public void onRemoteDataCallBack(int requestCode, Object o) {
        if (requestCode == 2) {
            // The result is kept for sharing and for the later code-3 and code-4 updates; a null
            // result fills nothing and schedules no study report.
            schoolBean = (SchoolBean) o;
            if (schoolBean == null) return;
            if (schoolBean.getItemType() == SchoolBean.ITEM_TYPE_DATA_IMG) {
                videoView.setVisibility(View.GONE);
            } else {
                videoView.setVisibility(View.VISIBLE);
                playVideo(schoolBean.getVideoUrl());
            }
            loadContent(schoolBean.getContent());
            setViewText(R.id.tv_annotate, "财富商学院 " + formatCreateTime(schoolBean.getCreateTime()));
            setViewText(R.id.tv_num, String.format("%s人已学习", schoolBean.getStudyNum()));
            setViewText(R.id.btn_share, String.format("分享(%s)", schoolBean.getShareNum()));
            setViewText(R.id.btn_thumbs_up, String.format("点赞(%s)", schoolBean.getLikeNum()));
            setViewText(R.id.tv_title, schoolBean.getTitle());
            // The study report is sent ten seconds after each detail reply unless onDestroy
            // removes it first.
            webView.postDelayed(delayedTask, 10000L);
        }
        if (requestCode == 3) {
            liked = !liked;
            findView(R.id.btn_thumbs_up).setSelected(liked);
            // A like reply raises the count only once the detail has arrived, and only the first
            // time.
            if (liked && canCountLike && schoolBean != null) {
                canCountLike = false;
                schoolBean.setLikeNum(schoolBean.getLikeNum() + 1);
                setViewText(R.id.btn_thumbs_up, String.format("点赞(%s)", schoolBean.getLikeNum()));
            }
        }
        if (requestCode == 4) {
            schoolBean.setShareNum(schoolBean.getShareNum() + 1);
            setViewText(R.id.btn_share, String.format("分享(%s)", schoolBean.getShareNum()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        videoView.resume();
    }

    @Override
    public void initListeners() {
        setToolbarTitle("财富商学院");
        // contentId must already be set by restoreState, and presenter by initViews.
        presenter.loadSchoolDetail(contentId);
    }


    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        shareHelper = new WeChatShareHelper();
        presenter = new SchoolPresenter(this, lifecycle, this);
        setOnClickListeners(R.id.btn_share, R.id.btn_thumbs_up);
        videoView = findViewById(R.id.video_view);
        webView = findViewById(R.id.web_view);
        scrollerLayout = findViewById(R.id.scrollerLayout);
        configureWebView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_school_detail;
    }
}
