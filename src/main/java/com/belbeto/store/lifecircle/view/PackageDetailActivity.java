/*
 * Shows the detail screen of one combo package, whose id comes from the launching intent, and lets
 * the user share or save its poster and end the sale. initViews wires the banner, goods list and
 * view fields. initListeners then registers the WeChat API and asks LifeCirclePresent for the
 * detail. The presenter answers through onRemoteDataCallBack: code 1 binds the detail, 2 opens the
 * poster dialog, and 22 shows a message and reloads. The banner adapter and the image preview
 * share the imageUrls list, which each detail callback refills in place. The poster dialog's
 * buttons turn its view into a bitmap for WeChat or into JPEG bytes saved to the gallery.
 */
package com.belbeto.store.lifecircle.view;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.lifecircle.adapter.AdapterPackageDetailGoods;
import com.belbeto.store.lifecircle.entity.ComboQrCodeBean;
import com.belbeto.store.lifecircle.entity.GoodsBean;
import com.belbeto.store.lifecircle.entity.PackageDetailBean;
import com.belbeto.store.lifecircle.presenter.LifeCirclePresent;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.VarConfig;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.listener.OnPageChangeListener;

import app.toast.DensityUtils;
import app.toast.NumberUtils;
import app.toast.ToastUtils2;
import com.google.gson.Gson;
import app.util.AppUtils;
import app.util.ImageUrlUtils;
import app.util.NumberFormatter2;
import app.dialog2.MessageDialog;
import app.widget.util.GalleryUtil;
import app.widget.util.WeChatShareHelper;
import app.lifecircle.adapter.BannerImageAdapter;
import app.dialog3.PosterComboDialog;
import app.product.create.PictureGlideEngine;
import app.toast.Logger;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements IPresenterListener so the presenter created in initViews can deliver every result to
 * onRemoteDataCallBack.
 */
public class PackageDetailActivity extends StatusBarAct implements IPresenterListener {
    public LifeCirclePresent presenter;
    public String packageId;
    private Banner banner;
    private CircleIndicator indicator;
    public TextView bannerNumView;
    public AdapterPackageDetailGoods goodsAdapter;
    public TextView comboNameView;
    public TextView startTimeView;
    public TextView endTimeView;
    /**
     * Backing list handed to goodsAdapter; it is cleared and refilled on each detail callback
     * rather than replaced.
     */
    private List<GoodsBean> goodsList = new ArrayList<>();
    public LinearLayout buyInstructionLayout;
    /**
     * Comma-separated default purchase notes shown before the server's notes arrive; splitting on
     * ',' gives five rows here, so any note that itself contained a comma would be cut in two.
     */
    private String buyInstructions = "使用时间：不限,商家提供免费WiFi,停车位收费标准：详情请咨询商家,使用前1小时拨打商家电话进行预约,活动商品不可与店内其他优惠同享";
    public TextView tipsView;
    public TextView totalPriceView;
    public TextView pinPriceView;
    public BannerImageAdapter bannerAdapter;

    /**
     * The same list instance is given to BannerImageAdapter and read by previewImages, so it is
     * changed in place and never reassigned.
     */
    private List<String> imageUrls = new ArrayList<>();
    public LinearLayout bottomBtnLayout;
    public TextView sharePosterView;
    public TextView terminateView;
    public TextView rePublishView;
    public ProgressDialog progressDialog;
    private IWXAPI wxApi;

    @Override
    public int getLayoutId() {
        return R.layout.activity_package_detail;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle("套餐详情");
        // Requires the launching intent to carry extras with an "id" string; without extras,
        // getExtras() returns null and this line throws.
        packageId = getIntent().getExtras().getString("id");
        // The presenter must exist before initListeners calls loadPackageDetail; it receives the
        // lifecycle and this activity as its result listener.
        presenter = new LifeCirclePresent(this, getLifecycle(), this);
        initBanner();
        initGoodsList();
        initBuyInstructions();
        findDetailViews();
    }

    private void initBanner() {
        banner = findViewById(R.id.banner);
        indicator = findViewById(R.id.indicator);
        bannerNumView = findViewById(R.id.tv_banner_num);
        bannerAdapter = new BannerImageAdapter(imageUrls);
        banner.setAdapter(bannerAdapter);
        // Passing false keeps the indicator out of the banner's own layout, so the separate
        // indicator view from the layout is used.
        banner.setIndicator(indicator, false);
        banner.addBannerLifecycleObserver(this);
        // Spacing is 8dp, and selected and normal dots share a 6dp width, so the selected page is
        // marked by color alone.
        indicator.getIndicatorConfig().setIndicatorSpace(DensityUtils.dpToPx(this, 8.0F));
        indicator.getIndicatorConfig().setSelectedWidth(DensityUtils.dpToPx(this, 6.0F));
        indicator.getIndicatorConfig().setNormalWidth(DensityUtils.dpToPx(this, 6.0F));
        indicator.getIndicatorConfig().setNormalColor(getResources().getColor(R.color.color_d8d8d8));
        indicator.getIndicatorConfig().setSelectedColor(getResources().getColor(R.color.main));
    }

    private void initBuyInstructions() {
        // The default string splits into five rows, each inflated from the item layout into
        // lin_buy_instruction.
        String[] buyInstrucList = buyInstructions.split(",");
        LinearLayout layout = findViewById(R.id.lin_buy_instruction);
        // Clearing first keeps repeated calls from stacking rows; bindPackageDetail later clears
        // the same container, held as buyInstructionLayout, and replaces these defaults with the
        // server's notes.
        layout.removeAllViews();
        for (int i = 0; i < buyInstrucList.length; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_package_detail_buy_instruction, null);
            TextView tv = view.findViewById(R.id.tv);
            tv.setText(buyInstrucList[i]);
            layout.addView(view);
        }
    }

    private void findDetailViews() {
        comboNameView = findViewById(R.id.tv_combo_name);
        startTimeView = findViewById(R.id.tv_start_time);
        endTimeView = findViewById(R.id.tv_end_time);
        totalPriceView = findViewById(R.id.tv_total_price);
        pinPriceView = findViewById(R.id.tv_pin_price);
        buyInstructionLayout = findViewById(R.id.lin_buy_instruction);
        tipsView = findViewById(R.id.tv_tips);
        sharePosterView = findViewById(R.id.tv_share_poster);
        terminateView = findViewById(R.id.tv_terminate);
        rePublishView = findViewById(R.id.tv_rePublic);
        bottomBtnLayout = findViewById(R.id.line_bottom_btn);
    }

    private void initGoodsList() {
        RecyclerView recyclerView = findViewById(R.id.recycler_goods);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        goodsAdapter = new AdapterPackageDetailGoods(R.layout.item_package_detail_goods);
        recyclerView.setAdapter(goodsAdapter);
    }

    @Override
    public void initToolbar() {
        // Debounced so rapid taps do not send several QR code requests.
        AppUtils.setDebouncedClick(sharePosterView, this::onSharePoster);
    }

    @Override
    public void initListeners() {
        registerWeChat();
        // WeChat is registered before the first load, so wxApi is ready by the time a poster can
        // be shared.
        presenter.loadPackageDetail(packageId);
    }

    private void onSharePoster(View view) {
        // Only starts the request; the poster dialog opens when onRemoteDataCallBack receives a
        // ComboQrCodeBean under code 2.
        presenter.loadComboQrCode(packageId);
    }

    private void onTerminateClick(View view) {
        showTerminateConfirm();
    }

    private void previewImages(int position) {
        // Builds preview items from non-empty URLs only, each expanded by ImageUrlUtils.toFullUrl
        // and used alike as path, compress path and cut path.
        ArrayList<LocalMedia> result = new ArrayList<>();
        for (String url : imageUrls) {
            if (!TextUtils.isEmpty(url)) {
                LocalMedia localMedia = new LocalMedia();
                url = ImageUrlUtils.toFullUrl(url);
                localMedia.setPath(url);
                localMedia.setCompressPath(url);
                localMedia.setCutPath(url);
                result.add(localMedia);
            }
        }
        // position is the banner page index the preview starts at; the download button stays
        // visible because isHidePreviewDownload is false.
        PictureSelector.create(context)
                .openPreview()
                .setImageEngine(PictureGlideEngine.getInstance())
                .isHidePreviewDownload(false)
                .startActivityPreview(position, false, result);
    }

    /**
     * Runtime permissions apply from API 23 on, and older versions always return true, as does API
     * 33 on, where the legacy storage permissions are never granted. When write
     * access is missing, the method asks for both storage permissions and returns false. The
     * caller then skips the action, so the user has to tap again after granting.
     */
    public static boolean checkStoragePermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // 申请两个权限
                String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // Request code 1 identifies this request in the activity's permission result
                // callback.
                int REQUEST_EXTERNAL_STORAGE = 1;
                activity.requestPermissions(PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
                return false;
            }
        }
        return true;
    }

    private void registerWeChat() {
        // The third argument asks the SDK to check the app signature; registerApp must follow
        // before share requests can go through.
        wxApi = WXAPIFactory.createWXAPI(this, VarConfig.WECHAT_APP_ID, true);
        wxApi.registerApp(VarConfig.WECHAT_APP_ID);
    }

    private void bindPackageDetail(PackageDetailBean data) {
        int comboStatusId;
        // Status 0 and 1 each pick their own icon; any other value, including 2, falls back to the
        // end icon.
        if (data.getComboStatus() == 0) {
            comboStatusId = R.drawable.icon_pack_public;
        } else if (data.getComboStatus() == 1) {
            comboStatusId = R.drawable.icon_pack_sale;
        } else {
            comboStatusId = R.drawable.icon_pack_end;
        }
        // Name, a smaller gray suggested-headcount suffix and the status icon form one spannable;
        // each setFontSize or setForegroundColor styles the segment appended just before it.
        SpanUtils.with(comboNameView)
                .append(data.getComboName())
                .append("  (建议使用人数:" + data.getSuggestNum() + ")   ").setFontSize(14, true).setForegroundColor(getResources().getColor(R.color.gray9))
                .appendImage(comboStatusId, 2)//这种的姿势也可以 在哪加 就是在哪显示
                .create();

        SpanUtils.with(startTimeView).append("开始  ").setForegroundColor(getResources().getColor(R.color.gray9)).append(data.getStartTime()).create();
        SpanUtils.with(endTimeView).append("结束  ").setForegroundColor(getResources().getColor(R.color.gray9)).append(data.getEndTime()).create();
        Logger.log("setViewData" + data.getPurchaseNotes());
        // Removes the defaults added by initBuyInstructions before the server's notes are added.
        buyInstructionLayout.removeAllViews();
        Gson util = new Gson();
        // purchaseNotes must hold a JSON array of strings; with the raw List.class, Gson returns a
        // list whose items are read back as String in the loop.
        List<String> buyInstructionList = util.fromJson(data.getPurchaseNotes(), List.class);
        for (int i = 0; i < buyInstructionList.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_buy_instruction, null);
            TextView tv = view.findViewById(R.id.tv);
            tv.setText(buyInstructionList.get(i));
            buyInstructionLayout.addView(view);
        }
        tipsView.setText(data.getTips());

        // Prices arrive as numeric strings, are parsed and passed to divideScale with 100.0 and
        // scale 2, then shown through formatFloor2; a non-numeric string makes parseDouble throw
        // NumberFormatException.
        double totalPrice = NumberUtils.divideScale(Double.parseDouble(data.getComboTotalPrice()),100.0,2);
        double pinPrice = NumberUtils.divideScale(Double.parseDouble(data.getPinPrice()),100.0,2);
        totalPriceView.setText("总价：¥" + NumberFormatter2.formatFloor2(totalPrice));
        // The label keeps the default style, while the currency sign is drawn in the main color at
        // 14 and the amount in the main color at 18.
        SpanUtils.with(pinPriceView).append("拼团价：").append("¥").setFontSize(14, true).setForegroundColor(getResources().getColor(R.color.main))
                .append(NumberFormatter2.formatFloor2(pinPrice)).setForegroundColor(getResources().getColor(R.color.main)).setFontSize(18, true)
                .create();

    }

    @Override
    public void onRemoteDataCallBack(int what, Object object) {
        // Code 1 carries a PackageDetailBean, 2 a ComboQrCodeBean and 22 a message string.
        if (what == 1) {
            PackageDetailBean data = (PackageDetailBean) object;
            bindPackageDetail(data);
            List<GoodsBean> goods = data.getDetails();
            // Refilled in place so the adapter keeps the same list across reloads, such as the one
            // after code 22.
            goodsList.clear();
            goodsList.addAll(goods);
            goodsAdapter.setList(goodsList);
            List<String> mediaUrls = data.getMediaUrls();
            imageUrls.clear();
            // A null media list leaves the banner empty, and the counter then reads "1/0".
            if (mediaUrls != null) {
                for (int i = 0; i < mediaUrls.size(); i++) {
                    imageUrls.add(mediaUrls.get(i));
                }
            }
            bannerAdapter.setDatas(imageUrls);
            bannerAdapter.notifyDataSetChanged();
            bannerNumView.setText("1/" + (mediaUrls == null ? 0 : mediaUrls.size()));
            // Each page change rewrites the counter as position + 1 over the size of the mediaUrls
            // captured from this callback, so page 0 of 3 shows "1/3".
            banner.addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    Logger.log("OnBannerClick" + position);
                    bannerNumView.setText(position + 1 + "/" + mediaUrls.size());
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // The clicked page index becomes the start index of the full-screen preview.
            bannerAdapter.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(Object data, int position) {
                    previewImages(position);
                }
            });
            // Status 1 shows terminate and share poster, 2 shows only republish, and any other
            // status hides the whole button bar.
            if (data.getComboStatus() == 1) {
                bottomBtnLayout.setVisibility(View.VISIBLE);
                terminateView.setVisibility(View.VISIBLE);
                sharePosterView.setVisibility(View.VISIBLE);
                rePublishView.setVisibility(View.GONE);
            } else if (data.getComboStatus() == 2) {
                bottomBtnLayout.setVisibility(View.VISIBLE);
                terminateView.setVisibility(View.GONE);
                sharePosterView.setVisibility(View.GONE);
                rePublishView.setVisibility(View.VISIBLE);
            } else {
                bottomBtnLayout.setVisibility(View.GONE);
            }
            // The terminate click is bound only once a detail has arrived and is debounced; it
            // just opens the confirmation dialog.
            AppUtils.setDebouncedClick(terminateView, this::onTerminateClick);
        }else if (what == 2) {
            ComboQrCodeBean data = (ComboQrCodeBean) object;
            if (data != null) {
                showQrCodeDialog(data);
            }
        }
        // A separate if rather than else-if, but 22 cannot match the earlier branches; it toasts
        // the message and reloads the detail so status and buttons refresh.
        if (what == 22) {
            ToastUtils2.show(this, (String) object, 2);
            presenter.loadPackageDetail(packageId);
        }
    }

    private void shareToWeChat(View view) {
        // view2Bitmap captures the poster view as shown, and WeChatShareHelper sends it with the
        // wxApi registered in initListeners.
        Bitmap bitmap = ImageUtils.view2Bitmap(view);
        new WeChatShareHelper().shareImageToSession(bitmap, wxApi);
    }

    private void showQrCodeDialog(ComboQrCodeBean data) {
        PosterComboDialog dialog = PosterComboDialog.newInstance(data);
        dialog.setListener(new PosterComboDialog.PosterActionListener() {
            @Override
            public void onWeixinShare(View view) {
                // Sharing is attempted only when WeChat is installed; otherwise a toast asks the
                // user to install it.
                if (getWxApi(PackageDetailActivity.this).isWXAppInstalled()) {
                    shareViewImage(PackageDetailActivity.this, view);
                } else {
                    showToast("请先安装微信");
                }
            }

            @Override
            public void onDownload(View view) {
                // When permission is missing, checkStoragePermission has already requested it, and
                // nothing is saved on this tap.
                if (checkStoragePermission(PackageDetailActivity.this)) {
                    Bitmap capturedBitmap = ImageUtils.view2Bitmap(view);
                    if (capturedBitmap == null) {
                        return; // 获取图片失败
                    }
                    // The bytes come from captureViewToJpeg, which draws the view again into its
                    // own bitmap.
                    byte[] bytes = captureView(PackageDetailActivity.this, view);
                    saveImageToAlbum(bytes);
                }
            }

            @Override
            public void onClose() {

            }
        });
        dialog.show(getSupportFragmentManager());
    }

    private void showTerminateConfirm() {
        // Arguments are message, title, left button (cancel) and right button (terminate).
        MessageDialog dialog = MessageDialog.createWithButtons("终止套餐后，用户将不可购买，\n您确认终止吗？", "温馨提示", "取消", "终止");
        dialog.show(getSupportFragmentManager());
        dialog.setButtonListener(new MessageDialog.MessageButtonListener() {
            @Override
            public void onRightClick() {
                // The right button sends the terminate request for this package id.
                presenter.terminateCombo2(packageId);
            }

            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }
        });
    }

    /**
     * These static helpers only forward to instance members; the anonymous dialog listener calls
     * them with PackageDetailActivity.this.
     */
    private static IWXAPI getWxApi(PackageDetailActivity activity) {
        return activity.wxApi;
    }

    private static void shareViewImage(PackageDetailActivity activity, View view) {
        activity.shareToWeChat(view);
    }

    private static byte[] captureView(PackageDetailActivity activity, View view) {
        return activity.captureViewToJpeg(view);
    }

    /**
     * Draws the view at its current size into an ARGB_8888 bitmap and compresses it as JPEG at
     * quality 90; the view must already be laid out, because createBitmap throws on a zero width
     * or height.
     */
    private byte[] captureViewToJpeg(View view) {
        // 创建一个与视图尺寸相同的位图
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        // 创建一个Canvas，它会在位图上绘制视图
        Canvas canvas = new Canvas(bitmap);
        // 将视图绘制到Canvas上（实际上是绘制到Bitmap上）
        view.draw(canvas);
        if (bitmap != null) {
            // 创建一个ByteArrayOutputStream来保存JPEG数据
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            // 将Bitmap压缩为JPEG格式，并写入ByteArrayOutputStream
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
            // 获取字节数组
            return outputStream.toByteArray();
        }
        return null;
    }

    public void saveImageToAlbum(byte[] bytes) {
        // The progress dialog cannot be cancelled, and the save runs right after on the same call,
        // so the dialog is dismissed as soon as GalleryUtil returns its boolean.
        progressDialog = ProgressDialog.show(this, "", "正在保存图片...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        boolean results = GalleryUtil.saveImageToGalleryForResult(bytes, this);
        if (progressDialog != null) progressDialog.dismiss();
        // The boolean from GalleryUtil alone picks the success or failure toast.
        if (results) {
            ToastUtils2.show(this, "图片已保存到本地相册", 2);
        } else {
            ToastUtils2.show(this, "图片保存失败", 2);
        }
    }


}
