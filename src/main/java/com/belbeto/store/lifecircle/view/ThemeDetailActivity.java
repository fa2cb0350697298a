/*
 * Shows the detail page of one theme activity, identified by the "id" intent extra. From it the
 * user can expand extra info, preview its images, end the activity, and save or share a QR-code
 * poster. initViews builds the WeChat API, the presenter and a combo list whose header view holds
 * the theme fields, and both initListeners and pull-to-refresh ask the presenter for the detail.
 * Every presenter answer arrives in onRemoteDataCallBack, keyed by a code: 1 fills the header,
 * image area, combo list and buttons; 2 switches the page to the ended state after termination; 3
 * opens the poster dialog. The header views and mediaPaths are shared between those callbacks and
 * the click handlers.
 */
package com.belbeto.store.lifecircle.view;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.ImageUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.lifecircle.adapter.AdapterThemeDetail;
import com.belbeto.store.lifecircle.adapter.ImageAdapteTheme;
import com.belbeto.store.lifecircle.entity.ThemeDetailBean;
import com.belbeto.store.lifecircle.entity.ThemeQrCodeBean;
import com.belbeto.store.lifecircle.presenter.LifeCirclePresent;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.VarConfig;
import com.belbeto.store.view.CustomSwipeRefresh;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vallevan.baselib.tools.DrawableTextView;

import app.toast.ImageLoader;
import app.toast.ToastUtils2;
import app.account.AppSession;
import app.dialog2.CommonTipDialog;
import app.dialog2.MessageDialog;
import app.widget.util.GalleryUtil;
import app.widget.util.WeChatShareHelper;
import app.dialog3.PosterDialog;
import app.product.create.PictureGlideEngine;
import app.util.ImageUrlUtils;
import app.util.AppUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 主题活动详情
 */
public class ThemeDetailActivity extends StatusBarAct implements IPresenterListener, SwipeRefreshLayout.OnRefreshListener {
    public RecyclerView imageRecycler;
    /**
     * Relative image paths of the current detail. Each code-1 callback replaces them, and
     * showPreview reads them, prefixing each with the OSS base from AppSession.
     */
    public List<String> mediaPaths = new ArrayList<>();
    public ImageView headImage;
    /**
     * Whether openLayout is currently shown; it starts false and each tap on moreLayout flips it.
     */
    private boolean expanded = false;
    public TextView themeNameText;
    public LinearLayout openLayout;
    public TextView startTimeText;
    public TextView endTimeText;
    public TextView actIntroText;
    public LinearLayout actIntroLayout;
    public TextView publicTimeText;
    public TextView addressText;
    public LinearLayout moreLayout;
    public TextView totalOrderNumText;
    public TextView expectedAmountText;
    public LifeCirclePresent presenter;
    /**
     * Read from the intent in initViews and passed to every presenter request: detail load,
     * termination and QR code.
     */
    public String themeId;
    public TextView terminateText;
    public AdapterThemeDetail comboAdapter;
    public CustomSwipeRefresh swipeRefresh;
    public TextView sharePosterText;
    public ProgressDialog progressDialog;
    /**
     * Created and registered in initWxApi at the start of initViews; the poster share callback
     * reads it to check that WeChat is installed.
     */
    private IWXAPI wxApi;
    public TextView endText;
    public TextView pinTip;
    public DrawableTextView moreText;
    public ImageAdapteTheme imageAdapter;

    /**
     * Only WRITE_EXTERNAL_STORAGE is checked, but both read and write are requested with request
     * code 1. When the request is shown it returns false, so the caller does nothing and the user
     * has to tap again once access is granted. Below Android M, permissions are granted at install,
     * and from Android 13 the legacy storage permissions are never granted; both always return true.
     */
    public static boolean checkStoragePermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            int hasReadStoragePermission = activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasReadStoragePermission != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        }
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_theme_activities_detail;
    }

    @NonNull
    private View createHeaderView() {
        // Inflated with a null parent, so layout attributes on the XML root are not applied until
        // the adapter adds it as a header.
        View headerView = LayoutInflater.from(this).inflate(R.layout.head_theme_detail, null);
        headImage = headerView.findViewById(R.id.image_head);
        themeNameText = headerView.findViewById(R.id.tv_theme_name);
        openLayout = headerView.findViewById(R.id.lin_open_layout);
        startTimeText = headerView.findViewById(R.id.tv_start_time);
        endTimeText = headerView.findViewById(R.id.tv_end_time);
        actIntroText = headerView.findViewById(R.id.tv_actIntro);
        actIntroLayout = headerView.findViewById(R.id.line_actIntro);
        publicTimeText = headerView.findViewById(R.id.tv_public_time);
        addressText = headerView.findViewById(R.id.tv_address);
        totalOrderNumText = headerView.findViewById(R.id.tv_total_order_num);
        expectedAmountText = headerView.findViewById(R.id.tv_expectedAmount);
        pinTip = headerView.findViewById(R.id.tv_pin_tip);
        moreLayout = headerView.findViewById(R.id.lin_more);
        moreText = headerView.findViewById(R.id.tv_more);
        moreLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips expanded and keeps label, arrow and openLayout in step with it.
                // Collapsed shows "查看更多" with a right arrow and hides openLayout; expanded shows
                // "收起更多" with an up arrow and shows it.
                if (expanded) {
                    expanded = !expanded;
                    moreText.setText("查看更多");
                    Drawable icon = ContextCompat.getDrawable(ThemeDetailActivity.this, R.drawable.icon_arrow_right);
                    moreText.setDrawableRight(icon);
                    openLayout.setVisibility(View.GONE);
                } else {
                    expanded = !expanded;
                    moreText.setText("收起更多");
                    Drawable icon = ContextCompat.getDrawable(ThemeDetailActivity.this, R.drawable.icon_arrow_up);
                    moreText.setDrawableRight(icon);
                    openLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // terminateText and sharePosterText belong to the activity layout, not this header.
        // initViews looks them up before calling initRecycler; reversing that order would hand
        // null views to these bindings.
        AppUtils.setDebouncedClick(terminateText, view -> onTerminateClick(view));
        AppUtils.setDebouncedClick(sharePosterText, view -> onSharePosterClick(view));
        AppUtils.setDebouncedClick(pinTip, view -> onGroupStatsClick(view));

        // 初始化图片 RecyclerView
        imageRecycler = headerView.findViewById(R.id.recycler_image);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // This horizontal strip is used only when the detail has more than one image.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imageRecycler.setLayoutManager(layoutManager);

        // 创建适配器
        imageAdapter = new ImageAdapteTheme(R.layout.item_image_theme_detail);
        // A tapped thumbnail opens the full-screen preview at that thumbnail's position.
        imageAdapter.setListener(new ImageAdapteTheme.OnImageClickListener() {
            @Override
            public void onPositionClick(int position) {
                showPreview(position);
            }
        });
        imageRecycler.setAdapter(imageAdapter);
        return headerView;
    }

    /**
     * 根据View创建Bitmap并转为Bytes
     */
    private byte[] viewToJpegBytes(View view) {
        // 创建Bitmap
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // 把一个View转换成图片
        Canvas canvas = new Canvas(bitmap);
        // Draws the view at its current laid-out size, so the view must already be measured; a
        // zero width or height makes createBitmap throw.
        view.draw(canvas);

        byte[] imageBytes = null;
        if (bitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // JPEG at quality 90 of 100; the bytes are handed to saveImageBytes by the poster
            // download callback.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
            imageBytes = baos.toByteArray();
        }
        return imageBytes;
    }


    /**
     * The theme fields live in the header view so they scroll together with the combo items, which
     * each code-1 callback supplies. The empty-state image and text are registered for when the
     * combo list is empty.
     */
    private void initRecycler() {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        comboAdapter = new AdapterThemeDetail(R.layout.item_package_detail_list, 50);
        comboAdapter.setListType("detail");
        comboAdapter.setEmptyImageAndText(R.drawable.img_empty_order, "主题活动已被删除");
        View headerView = createHeaderView();
        comboAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(comboAdapter);
    }

    private void onTerminateClick(View view) {
        showTerminateDialog();
    }

    private void onSharePosterClick(View view) {
        presenter.loadThemeQrCode(themeId);
    }

    private void onGroupStatsClick(View view) {
        // Informational only: explains how the group-buying figures are counted and offers a
        // single confirm button.
        CommonTipDialog.newInstance("活动数据统计在该主题下全部关联套餐的统计数据。成团后出现退款，数据不减去，该数据仅做参考。",
                "拼团情况", "", "我知道了").show(getSupportFragmentManager());

    }

    /**
     * Bound only when the detail has exactly one image, so index 0 is that image.
     */
    private void onHeadImageClick(View view) {
        // 点击查看大图
        showPreview(0);
    }


    private void showPreview(int position) {
        // 准备 LocalMedia 列表
        ArrayList<LocalMedia> previewList = new ArrayList<>();
        // Empty paths are skipped, so for paths ["a", "", "b"] the preview holds two items.
        for (String path : mediaPaths) {
            if (!TextUtils.isEmpty(path)) {
                LocalMedia media = new LocalMedia();
                String fullPath = AppSession.getInstance().getAliOss() + path;
                media.setPath(fullPath);
                media.setCompressPath(fullPath);
                media.setCutPath(fullPath);
                previewList.add(media);
            }
        }

        // Download stays visible in the preview, which opens at the given position.
        PictureSelector.create(context)
                .openPreview()
                .setImageEngine(PictureGlideEngine.getInstance())
                .isHidePreviewDownload(false)
                .startActivityPreview(position, false, previewList);
    }

    private void initWxApi() {
        // onShareClick reads wxApi directly, so this must run before any poster can be shared;
        // initViews calls it first.
        this.wxApi = WXAPIFactory.createWXAPI(this, VarConfig.WECHAT_APP_ID, true);
        this.wxApi.registerApp(VarConfig.WECHAT_APP_ID);
    }

    private void shareToWechat(View view) {
        // Captures the poster view as currently drawn in the dialog and sends it as an image to a
        // WeChat chat session.
        Bitmap bitmap = ImageUtils.view2Bitmap(view);
        WeChatShareHelper weChatShareHelper = new WeChatShareHelper();
        weChatShareHelper.shareImageToSession(bitmap, this.wxApi);
    }

    private void showQrCodeDialog(ThemeQrCodeBean bean) {
        PosterDialog posterDialog = PosterDialog.newInstance(bean);
        posterDialog.setListener(new PosterDialog.PosterListener() {
            @Override
            public void onCloseClick() {

            }

            @Override
            public void onDownloadClick(View view) {
                boolean permission = checkStoragePermission(ThemeDetailActivity.this);
                if (permission) {
                    // The view is captured twice. This capture only decides whether to abort when
                    // it yields null, and viewToJpegBytes renders the view again to produce the
                    // saved bytes.
                    Bitmap cutBitmap = ImageUtils.view2Bitmap(view);
                    if (cutBitmap == null) {
                        return;
                    }
                    byte[] imageBytes = viewToJpegBytes(view);
                    saveImageBytes(imageBytes);
                }
            }

            @Override
            public void onShareClick(View view) {
                IWXAPI wxApi = ThemeDetailActivity.this.wxApi;
                // Without WeChat installed, only a toast is shown and nothing is shared.
                boolean wxAppInstalled = wxApi.isWXAppInstalled();
                if (wxAppInstalled) {
                    shareToWechat(view);
                } else {
                    showToast("请先安装微信");
                }

            }
        });
        posterDialog.show(getSupportFragmentManager());
    }

    private void showTerminateDialog() {
        MessageDialog messageDialog = MessageDialog.createWithButtons(getString(R.string.terminateTip), "确定结束活动", "取消", "确定");
        messageDialog.show(getSupportFragmentManager());
        // The listener is attached after show. The right button asks the presenter to end the
        // theme, and its result comes back as code 2 in onRemoteDataCallBack.
        messageDialog.setButtonListener(new MessageDialog.MessageButtonListener() {
            @Override
            public void onRightClick() {
                presenter.terminateTheme2(themeId);
            }

            @Override
            public void onLeftClick() {
                messageDialog.dismiss();
            }
        });
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle("主题活动详情");

        this.initWxApi();

        // The launching intent must carry extras holding an "id" string; with no extras, getExtras
        // returns null and this line throws.
        themeId = getIntent().getExtras().getString("id");
        // The activity is both context and listener, so every presenter result arrives in
        // onRemoteDataCallBack.
        presenter = new LifeCirclePresent(this, getLifecycle(), this);

        swipeRefresh = findViewById(R.id.swipe_view);
        swipeRefresh.setOnRefreshListener(this);

        // These three must be found before initRecycler, because createHeaderView binds click
        // handlers to terminateText and sharePosterText.
        terminateText = findViewById(R.id.tv_terminate);
        sharePosterText = findViewById(R.id.tv_share_poster);
        endText = findViewById(R.id.tv_end);
        initRecycler();
    }


    @Override
    public void onRemoteDataCallBack(int what, Object t) {
        // Stops the refresh spinner for every code, including QR-code and termination answers.
        swipeRefresh.setRefreshing(false);
        if (what == 1) {
            ThemeDetailBean bean = (ThemeDetailBean) t;
            // Cleared and refilled, so a refresh replaces the images rather than appending to
            // them.
            mediaPaths.clear();
            List<String> mediaImages = bean.getMediaUrls();
            mediaPaths.addAll(mediaImages);
            // More than one image shows the horizontal strip and hides headImage, while exactly
            // one shows headImage and hides the strip. Zero images change neither view, so both
            // keep the visibility they had before.
            if (mediaPaths.size() > 1) {
                imageRecycler.setVisibility(View.VISIBLE);
                imageAdapter.setList(mediaPaths);
                headImage.setVisibility(View.GONE);
            } else if (mediaPaths.size() == 1) {
                String fullUrl = ImageUrlUtils.getImageUrl(mediaPaths.get(0));
                ImageLoader.loadUrlRoundedPlaceholder(this, headImage, fullUrl, 4);
                headImage.setVisibility(View.VISIBLE);
                imageRecycler.setVisibility(View.GONE);
                // Bound here rather than in createHeaderView, so headImage opens the preview only
                // after a single-image detail has arrived.
                AppUtils.setDebouncedClick(headImage, view -> onHeadImageClick(view));
            }
            themeNameText.setText(bean.getThemeName());
            startTimeText.setText(bean.getActStartTime());
            endTimeText.setText(bean.getActEndTime());
            if (!TextUtils.isEmpty(bean.getActIntro())) {
                actIntroLayout.setVisibility(View.VISIBLE);
                actIntroText.setText(bean.getActIntro());
            } else {
                actIntroLayout.setVisibility(View.GONE);
            }
            publicTimeText.setText(bean.getCreateTime());
            addressText.setText(bean.getActPlaceName());
            totalOrderNumText.setText(bean.getTotalOrderSum());
            expectedAmountText.setText(bean.getExpectedAmount());
            comboAdapter.setList(bean.getComboList());

            // Statuses 1 and 2 keep the terminate and share buttons, while 3 to 5 replace them
            // with the ended label. Any other value leaves the buttons as they were.
            int status = bean.getActStatus();
            switch (status) {
                case 1:
                    // 显示终止按钮和分享海报按钮
                    terminateText.setVisibility(View.VISIBLE);
                    sharePosterText.setVisibility(View.VISIBLE);
                    endText.setVisibility(View.GONE);
                    break;
                case 2:
                    // 显示按钮
                    terminateText.setVisibility(View.VISIBLE);
                    sharePosterText.setVisibility(View.VISIBLE);
                    endText.setVisibility(View.GONE);
                    break;
                case 3:
                case 4:
                case 5:
                    // 隐藏按钮
                    terminateText.setVisibility(View.GONE);
                    sharePosterText.setVisibility(View.GONE);
                    endText.setVisibility(View.VISIBLE);
            }
        } else if (what == 2) {//关闭
            // The page switches to the ended state from this callback alone, without reloading the
            // detail.
            String msg = (String) t;
            ToastUtils2.show(this, msg, 2);
            terminateText.setVisibility(View.GONE);
            sharePosterText.setVisibility(View.GONE);
            endText.setVisibility(View.VISIBLE);
        } else if (what == 3) {//二维码
            ThemeQrCodeBean bean = (ThemeQrCodeBean) t;
            // A null QR-code result opens no dialog.
            if (bean != null) {
                showQrCodeDialog(bean);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Repeats the same detail request as the first load; onRemoteDataCallBack stops the
        // spinner when the answer arrives.
        presenter.loadThemeDetail(themeId);
    }


    @Override
    public void initListeners() {
        // First load of the detail; relies on presenter and themeId already being set in
        // initViews.
        presenter.loadThemeDetail(themeId);
    }

    public void saveImageBytes(byte[] imgBytes) {
        // The user cannot dismiss this dialog; it closes right after the save call returns.
        progressDialog = ProgressDialog.show(this, "", "正在保存图片...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        // Only success shows a toast; a false result just closes the dialog.
        boolean result = GalleryUtil.saveImageToGalleryForResult(imgBytes, this);
        if (result) {
            ToastUtils2.show(this, "图片已保存到本地相册", 2);
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

}
