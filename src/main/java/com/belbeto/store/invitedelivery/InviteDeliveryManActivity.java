/*
 * Shows the invite-a-rider reward campaign screen for one coupon plan and lets the user share an
 * invite link or poster. The plan id taken from the launch intent goes into every presenter
 * request, and all results come back through onRemoteDataCallBack under the codes 101 (plan info),
 * 102 (a page of invite records), 103 (riders for the scrolling banner) and 104 (share code). Plan
 * info must arrive first: it stores awardType, couponPrice, inviteNumber and planStatus, and only
 * then asks for the first record page, which sends those values as filters. The share buttons are
 * blocked by planStatus and do nothing until the 104 share code has been stored.
 */
package com.belbeto.store.invitedelivery;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.invite.entity.DeliveryPlanInfo;
import com.belbeto.store.invite.entity.InviteCodeBean;
import com.belbeto.store.invitedelivery.entity.DeliveryMan;
import com.belbeto.store.invitedelivery.entity.InviteDeliveryManRecord;
import com.belbeto.store.manage.entity.set.CommonPage;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.VarConfig;
import com.belbeto.store.wallet.WalletHomeActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.account.AppSession;
import app.account.CommonPopupManager;
import app.dialog.TipDialog;
import app.toast.ToastUtils2;
import app.util.AppUtils;
import app.util.DensityUtils;
import app.widget.util.GalleryUtil;
import app.widget.util.InvitePosterDialog;
import app.widget.util.WeChatShareHelper;

import java.util.List;

public class InviteDeliveryManActivity extends StatusBarAct implements IPresenterListener, OnLoadMoreListener {

    /**
     * Puts the plan id under the "couponPlanId" extra, which restoreState reads back under the
     * same key.
     */
    public static void start(Context context, String couponPlanId) {
        Intent intent = new Intent(context, InviteDeliveryManActivity.class);
        intent.putExtra("couponPlanId", couponPlanId);
        context.startActivity(intent);
    }

    private AppCompatTextView amountText;
    private TextView moneyText;
    private TextView tipsText;
    private TextBannerView<DeliveryMan> tipBanner;
    private InviteDeliveryManAdapter adapter;
    private String couponPlanId;
    private InviteDeliveryManPresenter presenter;
    private ImageView bgImage;
    private ImageView bzImage;
    private TipDialog shareDialog;
    private InviteCodeBean.DataBean generalCode;
    private IWXAPI wxApi;
    /**
     * Copied from plan info: 0 picks one background and badge pair, and any other value picks the
     * other pair. It is also stamped on each banner rider and sent with every record query.
     */
    private int awardType;
    /**
     * Stays 0 until plan info arrives; it is used only as a filter on record queries.
     */
    private long couponPrice;
    private int inviteNumber;
    private int planStatus; // 1：未开始，3、4：已结束
    private TextView myCouponText;
    /**
     * Starts empty so the rules page gets empty text rather than null if it is opened before plan
     * info loads.
     */
    private String activityRule = "";

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra leaves couponPlanId null, and that null is passed as is to every
            // presenter call.
            couponPlanId = intent.getStringExtra("couponPlanId");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Halts the banner's flipping when the screen is destroyed; flipping is started only from
        // the 103 callback.
        tipBanner.stopFlipping();
    }

    @Override
    public void onLoadMore() {
        // Fetches the next page without resetting, so it uses whatever page index the adapter
        // currently holds.
        loadRecords(false);
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void onRemoteDataCallBack(int what, Object data) {
        // The presenter sends each code twice, once with the response data on success and once
        // with null from onRequestFinished, so every branch must accept null.
        switch (what) {
            case 101:
                // A null payload leaves the header and the stored fields as they were.
                if (data != null) {
                    DeliveryPlanInfo info = (DeliveryPlanInfo) data;
                    tipsText.setText(Html.fromHtml(String.format("已邀请骑手%d位  获得奖励<font color='#FAFF00'>%s元</font>", info.getInviteNumber(), info.getFormatInviteAwardAmount())));
                    moneyText.setText(String.format("对方可获%s元", info.getFormatInvitedCouponPrice()));
                    setAmountText(info.getFormatCouponPrice());
                    // Sets the order target the adapter shows on awardType 0 rows; for example, a
                    // target of 5 makes a rider with 2 finished orders show "2/5单".
                    adapter.updateSummary(info.getInviteDeliveryOrderNumber(), info.getFormatCouponPrice());
                    activityRule = info.getActivityRule();
                    awardType = info.awardType;
                    couponPrice = info.getCouponPrice();
                    // Taken from the delivery order number, not from getInviteNumber, so the value
                    // sent with record queries matches the adapter's target.
                    inviteNumber = info.getInviteDeliveryOrderNumber();
                    planStatus = info.planStatus;
                    if (awardType == 0){
                        bgImage.setImageResource(R.drawable.img_invite_delivery_bg_yqqsdhb);
                        bzImage.setImageResource(R.drawable.img_invite_delivery_jxlbhbds);
                    }else {
                        bgImage.setImageResource(R.drawable.img_invite_delivery_bg_yqqsdxj);
                        bzImage.setImageResource(R.drawable.img_invite_delivery_jxlbxjds);
                    }
                    // Called only after the four fields above are set, because the record query
                    // carries awardType, couponPrice and inviteNumber; true resets the list to
                    // page 1.
                    loadRecords(true);
                }
                break;
            case 102:
                if (data != null) {
                    CommonPage<InviteDeliveryManRecord> page = (CommonPage<InviteDeliveryManRecord>) data;
                    List<InviteDeliveryManRecord> list = page.getList();
                    // Keeps the adapter's own page size (10, set in initViews); hasNextPage
                    // decides whether more pages can load.
                    adapter.setPageData(list, page.isHasNextPage(), adapter.getPageSize());
                } else {
                    // A null result is passed as an empty page with no next page, so a pending
                    // load-more ends.
                    adapter.setPageData(null, false, adapter.getPageSize());
                }
                break;
            case 103:
                if (data != null) {
                    List<DeliveryMan> list = (List<DeliveryMan>) data;
                    for (DeliveryMan deliveryMan : list) {
                        // loadDeliveryMen is started only after plan info succeeds, so awardType
                        // is already set when each banner entry is stamped.
                        deliveryMan.setAwardType(awardType);
                    }
                    tipBanner.setDatas(list);
                    // Flips only when there are entries; the return skips the stop below, so a
                    // null or empty list falls through and stops the banner.
                    if (!list.isEmpty()) {
                        tipBanner.startFlipping();
                        return;
                    }
                }
                tipBanner.stopFlipping();
                break;
            case 104:
                if (data != null) {
                    generalCode = (InviteCodeBean.DataBean) data;
                    // Labels the code for the rider type (2) before it is used for the poster; a
                    // null payload keeps any earlier code.
                    generalCode.setTypeName("骑士");
                    generalCode.setInviteToType(2);
                }
                break;
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        setToolbarTitle("邀请骑士有礼");
        presenter = new InviteDeliveryManPresenter(this, getLifecycle(), this);
        // Plan info and the share code are requested together; the banner request is chained by
        // the presenter after plan info succeeds.
        presenter.loadPlanInfo(couponPlanId);
        presenter.generateDeliveryCode();
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        AppUtils.setDebouncedClick(myCouponText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Users of type 2 get a popup saying rewards go to the shop wallet and cannot be
                // viewed from here; all other users open the wallet home screen.
                if (AppSession.getInstance().getShopInfo().getUserType() == 2) {
                    CommonPopupManager commonPopupManager = new CommonPopupManager(InviteDeliveryManActivity.this);
                    commonPopupManager.setButtonText("我知道了");
                    commonPopupManager.setTitleContent("规则说明",
                            "邀请奖励记录，会统一发放至店铺-钱包管理。您当前身份为店长，无法查看奖励明留。", Gravity.START);
                    commonPopupManager.showPopup();
                } else {
                    Intent intent = new Intent(InviteDeliveryManActivity.this, WalletHomeActivity.class);
                    startActivity(intent);
                }

            }
        });
        AppUtils.setDebouncedClick(findViewById(R.id.iv_hdgz), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the rule text from the last plan info, which is empty before any has
                // loaded.
                WithdrawIncomeHelpActivity.startWithTitle(InviteDeliveryManActivity.this, "活动规则", activityRule);
            }
        });
        AppUtils.setDebouncedClick(findViewById(R.id.iv_mdmyq), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // planStatus is 0 until plan info arrives, so this check blocks only the values 1,
                // 3 and 4.
                if (isActivityUnavailable()) {
                    return;
                }
                showShareSheet();
            }
        });
        AppUtils.setDebouncedClick(findViewById(R.id.iv_ljyq), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isActivityUnavailable()) {
                    return;
                }
                if (generalCode != null) {
                    // An empty share link shows an error toast and nothing is shared.
                    if (TextUtils.isEmpty(generalCode.getDeliveryHref())) {
                        ToastUtils2.show(InviteDeliveryManActivity.this, "分享参数错误", 2);
                        return;
                    }
                    // The decoded drawable is passed as the image for the web page share.
                    Bitmap body = BitmapFactory.decodeResource(getResources(), R.drawable.img_share_delivery);
                    WeChatShareHelper helper = new WeChatShareHelper();
                    helper.shareWebpage(generalCode.getDeliveryHref(), "成为骑士 拿高薪 赚红包", wxApi, body);
                }
            }
        });
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Creates and registers wxApi before the click handlers that share through it can run.
        registerWeChat();
        amountText = findViewById(R.id.tv_amount);
        moneyText = findViewById(R.id.tv_money);
        tipsText = findViewById(R.id.tv_tips2);
        tipBanner = findViewById(R.id.tv_tips);
        myCouponText = findViewById(R.id.tv_my_coupon);
        myCouponText.getPaint().setUnderlineText(true);

        bgImage = findViewById(R.id.iv_yqqsdhb);
        bzImage = findViewById(R.id.iv_bz_2);

        // Placeholder text until plan info arrives; %s with the int 0 prints "0".
        tipsText.setText(Html.fromHtml(String.format("已邀请骑手%d位  获得奖励<font color='#FAFF00'>%s元</font>", 0, 0)));
        moneyText.setText(String.format("对方可获%s元", "0"));
        // The page size of 10 is sent with every record request and is reused as the page size in
        // 102 callbacks.
        adapter = new InviteDeliveryManAdapter(10);
        adapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        adapter.setEmptyContentWithClick(R.layout.empty_invite_delivery_man, R.drawable.empty_wjl, "暂无邀请记录，快去邀请吧", "", null);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * 检查活动是否不可用（未开始或已结束）
     */
    private boolean isActivityUnavailable() {
        // The toast is shown as a side effect; a true result makes the caller drop the click.
        if (planStatus == 1) {
            showToast("活动暂未开始");
            return true;
        }
        if (planStatus == 3 || planStatus == 4) {
            showToast("活动已结束");
            return true;
        }
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_delivery_man;
    }

    private void loadRecords(boolean refresh) {
        if (refresh) {
            // Only a refresh resets to page 1; otherwise the adapter's current index is sent.
            adapter.setPageIndex(1);
        }
        presenter.loadInviteRecords(couponPlanId, adapter.getPageIndex(), adapter.getPageSize(), awardType, couponPrice, inviteNumber);
    }

    private void registerWeChat() {
        wxApi = WXAPIFactory.createWXAPI(this, VarConfig.WECHAT_APP_ID, true);
        wxApi.registerApp(VarConfig.WECHAT_APP_ID);
    }


    /**
     * 打开应用市场或下载链接
     */
    private void openMarketOrDownload() {
        // 尝试打开应用市场
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("market://details?id=" + "com.belbeto.member"));
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            // 没有应用市场时打开下载链接
            Intent downloadIntent = new Intent(Intent.ACTION_VIEW);
            downloadIntent.setData(Uri.parse("https://apps.example/"));
            startActivity(downloadIntent);
        }
    }

    private void savePoster(byte[] bytes) {
        // On API 23 to 28 writing to shared storage needs the runtime permission. Below 23 and
        // from 29 on, the code saves directly. If the permission is missing, it is requested and
        // this poster is not saved.
        if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 29) {
            int permission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            } else {
                GalleryUtil.saveImageToGallery(bytes, this);
            }
        } else {
            GalleryUtil.saveImageToGallery(bytes, this);
        }
    }

    private boolean downloadApp() {
        openMarketOrDownload();
        return true;
    }

    private void setAmountText(String amount) {
        // Fake bold is set on the paint, so it covers the whole text rather than one span.
        amountText.getPaint().setFakeBoldText(true);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Prefixes a yen sign, and the span covers only index 0 to 1. For example, "¥12.50" shows
        // just the "¥" at 38dp while the digits keep the view's size.
        builder.append("\u00A5").append(amount);
        builder.setSpan(
                new AbsoluteSizeSpan(38, true),
                0,
                1,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        );
        amountText.setText(builder);
    }

    private void showShareSheet() {
        // Nothing opens until the 104 callback has stored a code.
        if (generalCode == null) {
            return;
        }
        InvitePosterDialog dialog = InvitePosterDialog.newInstance(generalCode);
        // Poster bytes produced by the dialog go to savePoster, which may first ask for storage
        // permission.
        dialog.setListener(bytes -> savePoster(bytes));
        dialog.show(getSupportFragmentManager());
    }

    private void showInstallTips() {
        if (shareDialog == null) {
            shareDialog = new TipDialog(this);
        }
        shareDialog.builder().setRootPadding(0, DensityUtils.dp2px(this, 20), 0, 0).setContentPadding(DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 4), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 20)).setTitleHeight(48)
                .setTitleStyled("温馨提示", Color.parseColor("#333333"), 17f, Gravity.CENTER, true)
                .setMessageStyled(getString(R.string.install_tips), Color.parseColor("#666666"), 15f, Gravity.CENTER, false).setButtonHeight(50).setOutsideCancelable(true)
                .setDividersVisible(false, true).hideLeftButton().hideRightButton().setCenterButtonWithSize("去下载", Color.parseColor("#ff00c54b"), 17, () -> {
            return this.downloadApp();
        });
        if (!shareDialog.isShowing()) {
            shareDialog.show();
        }
    }
}
