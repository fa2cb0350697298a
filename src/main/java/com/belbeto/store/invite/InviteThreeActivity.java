/*
 * Drives a three-card invite screen: card 0 invites users, card 1 invites shops and card 2 invites
 * delivery riders. Setup reads the extras, creates the presenter, binds the hint view, registers
 * the WeChat API and wires the banner, and initListeners then asks the presenter for the cards.
 * Every reply comes back through onRemoteDataCallBack keyed by source constants; it fills
 * beanList, stores per-card stats fetched on button taps and refreshes the affected banner
 * positions. The selected card is held in currentBean and its type in inviteToType, which steer
 * the hint banner, sharing, poster saving and detail navigation.
 */
package com.belbeto.store.invite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.invite.entity.DeliveryPlanInfo;
import com.belbeto.store.invite.entity.InviteCodeBean;
import com.belbeto.store.invite.entity.ShopPlanInfoBean;
import com.belbeto.store.invitedelivery.InviteDeliveryManActivity;
import com.belbeto.store.invitedelivery.WithdrawIncomeHelpActivity;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.network.VarConfig;
import com.belbeto.store.web.ActWebViewChrome;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import app.toast.NumberUtils;
import app.toast.ToastUtils2;
import app.account.AppSession;
import app.account.CommonPopupManager;
import app.widget.util.GalleryUtil;
import app.widget.util.InviteBannerAdapter;
import app.widget.util.InvitePosterDialog;
import app.widget.util.JoinLeaderDialog;
import app.widget.util.UserAccount;
import app.widget.util.WeChatShareHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请有礼页面
 */
public class InviteThreeActivity extends StatusBarAct implements OnPageChangeListener, IPresenterListener {
    /**
     * Source ids that InvitePresent passes into onRemoteDataCallBack. Each must stay distinct and
     * match the branch that casts its payload.
     */
    static final int INVITE_CODE_INFO = 1;
    static final int SAVE_LEADER_RESPONSE = 2;
    static final int LEADER_INFO_RESPONSE = 3;
    static final int SHOP_PLAN_INFO_RESPONSE = 4;
    static final int DELIVERY_PLAN_INFO_RESPONSE = 5;
    private Banner banner;
    private InviteBannerAdapter inviteAdapter;
    private String ratio;
    /**
     * Filled only by the INVITE_CODE_INFO reply, with exactly three entries in card order: leader,
     * shop, delivery. An entry may be null when the server omits that card, and the stats replies
     * address the entries by these fixed indexes.
     */
    private List<InviteCodeBean.DataBean> beanList = new ArrayList<>();
    private InvitePresent presenter;
    private InviteCodeBean inviteCodeBean;
    private InviteCodeBean.DataBean currentBean;
    private IWXAPI wxApi;
    private TextView hintView;
    /**
     * Copied from currentBean in refreshTip; toShare switches on this field rather than on the
     * tapped card.
     */
    private int inviteToType;//类型 1：邀请商家 0：邀请用户 2：邀请骑士

    /**
     * True when the leader card carries a non-empty leaderVipId, or after a successful leader
     * application. It is pushed into the leader card so that the card's button queries earnings
     * instead of offering the application.
     */
    private boolean isGroupLeader;

    private int clientType;
    private String userId;

    @Override
    public int getLayoutId() {
        return R.layout.act_three_invite;
    }

    /**
     * The position is used directly as an index into beanList, so it is treated as the card index
     * 0 to 2. The isEmpty guard skips page selections that arrive before the first load.
     */
    @Override
    public void onPageSelected(int position) {
        if (!beanList.isEmpty()) {
            inviteAdapter.setSelectedPosition(position);
            currentBean = beanList.get(position);
            refreshTip();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Reads clientType, userId and ratio from the launching intent. startFromContext passes no
     * extras, so these keep their defaults (0, null, null), though ratio may later be set from the
     * leader card.
     */
    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        clientType = bundle.getInt("clientType");
        userId = bundle.getString("userId");
        ratio = bundle.getString("ratio");
    }

    private void initBanner() {
        banner = findViewById(R.id.banner);
        banner.setBannerGalleryEffect(16, 16);//设置页面间间距
        // One listener serves every card button. It branches on the clicked view id and then on
        // the card's inviteToType; stats requests answer asynchronously through
        // onRemoteDataCallBack.
        inviteAdapter = new InviteBannerAdapter(new InviteBannerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View viewId, InviteCodeBean.DataBean bean) {
                if (viewId.getId() == R.id.btn_detail) {
                    openInviteDetail(bean);
                } else if (viewId.getId() == R.id.invite_btn_detail) {
                    // On the user card, a leader gets an earnings query through
                    // loadVipGroupLeaderInfo, while a non-leader is offered the leader
                    // application. The shop card queries with channel type 1, and the rider card
                    // queries by coupon plan id.
                    if (bean.getInviteToType() == 0) {//邀请用户
                        if (bean.isGroupLeader()) {
                            //查询团长金额
                            presenter.loadVipGroupLeaderInfo();
                        } else {
                            //用户邀请-团长申请
                            showLeaderApplyDialog();
                        }
                    } else if (bean.getInviteToType() == 1) {//邀请商家
                        //查询邀请有礼信息
                        presenter.loadShopPlanInfo(bean.getCouponPlanId(), 1);
                    } else if (bean.getInviteToType() == 2) {//邀请骑士
                        presenter.loadDeliveryPlanInfo(bean.getCouponPlanId());
                    }
                } else if (viewId.getId() == R.id.btn_rules) {
                    // Only the user card builds popup text here. Shop and rider cards open their
                    // server-supplied activityRule in a help page and return early, and any other
                    // type falls through and shows the popup with empty content.
                    String content = "";
                    if (bean.getInviteToType() == 0) {//邀请用户
                        // The commission percentage is the shop subsidy plus the platform subsidy,
                        // as combined by NumberUtils.add2. It is rendered by toPlainString with a
                        // percent sign appended and passed to the format string along with 16.
                        double total = NumberUtils.add2(bean.shopSubsidy, bean.platformSubsidy);
                        content = String.format(getString(R.string.three_invite_user), 16, NumberUtils.toPlainString(total) + "%");
                    } else if (bean.getInviteToType() == 1) {//邀请商家
                        WithdrawIncomeHelpActivity.startWithTitle(InviteThreeActivity.this, "活动规则", bean.activityRule);
                        return;
                    } else if (bean.getInviteToType() == 2) {//邀请骑士
                        WithdrawIncomeHelpActivity.startWithTitle(InviteThreeActivity.this, "活动规则", bean.activityRule);
                        return;
                    }
                    final CommonPopupManager popul = new CommonPopupManager(InviteThreeActivity.this);
                    popul.setConfirmText("我知道了");
                    popul.setContent("规则说明", content, Gravity.START);
                    popul.show();
                } else if (viewId.getId() == R.id.btn_share) {
                    toShare(null);
                } else if (viewId.getId() == R.id.btn_save) {
                    showSaveImageDialog();
                }
            }
        });
        banner.addOnPageChangeListener(this);
        banner.setAdapter(inviteAdapter);
    }

    /** The looping banner shows card N at each adapter position whose real position is N (N + 1, and its copy at an end). */
    private void notifyCardChanged(int index) {
        for (int position = 0; position < inviteAdapter.getItemCount(); position++) {
            if (inviteAdapter.getRealPosition(position) == index) {
                inviteAdapter.notifyItemChanged(position);
            }
        }
    }

    private void bindHintView() {
        hintView = findViewById(R.id.tv_hint);
    }

    private void initWxApi() {
        // 通过WXAPIFactory工厂，获取IWXApI的示例
        wxApi = WXAPIFactory.createWXAPI(this, VarConfig.WECHAT_APP_ID, true);
        //将应用的appId注册到微信
        wxApi.registerApp(VarConfig.WECHAT_APP_ID);
    }

    private void saveImage(byte[] bytesArray) {
        // A runtime write permission is checked only on API levels 23 to 28. When it is missing,
        // the permission is requested with request code 0 and this call saves nothing; on other
        // API levels the image is saved directly.
        if (Build.VERSION.SDK_INT >= 23 && Build.VERSION.SDK_INT < 29) {
            if (ContextCompat.checkSelfPermission(InviteThreeActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 0);
            } else {
                GalleryUtil.saveImageToGallery(bytesArray, InviteThreeActivity.this);
            }
        } else {
            GalleryUtil.saveImageToGallery(bytesArray, InviteThreeActivity.this);
        }
    }


    private void launchMiniProgram() {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = VarConfig.WECHAT_MINI_PROGRAM_NAME_VIP; // 填小程序原始id
        req.path = "/base/pages/shareGoodsMakeMoney/index";  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = VarConfig.WECHAT_MINI_PROGRAM_TYPE;// 可选打开 开发版，体验版和正式版
        wxApi.sendReq(req);
    }

    /**
     * Copies the card type into inviteToType before the hint is built, because buildTipText and
     * toShare read the field rather than the bean. The hint view is hidden when the card's showTip
     * is false.
     */
    private void refreshTip() {
        if (currentBean == null) {
            return;
        }
        inviteToType = currentBean.getInviteToType();
        if (currentBean.showTip()) {
            setViewVisibility(R.id.tv_hint, View.VISIBLE);
            setViewText(R.id.tv_hint, buildTipText());
        } else {
            setViewVisibility(R.id.tv_hint, View.GONE);
        }
    }

    /**
     * Besides returning the text, sets the hint view's colours for the card type, so hintView must
     * already be bound. An unknown type returns an empty string and leaves the colours unchanged.
     */
    private String buildTipText() {
        String text = "";
        if (inviteToType == 0) {//邀请用户
            hintView.setTextColor(Color.parseColor("#3B48D6"));
            hintView.setBackgroundColor(Color.parseColor("#336E7AFF"));
            double total = NumberUtils.add2(currentBean.shopSubsidy, currentBean.platformSubsidy);//商家补贴 + 平台服务费补贴
            text = "被邀用户下单并收货，可得订单实付" + NumberUtils.toPlainString(total) + "%佣金";
        } else if (inviteToType == 1) {//邀请商家
            hintView.setTextColor(Color.parseColor("#EE7521"));
            hintView.setBackgroundColor(Color.parseColor("#FFE9D9"));
            // couponPrice passes through NumberUtils.fenToYuanNonNegative before the unit text is
            // appended; the rider branch below does the same.
            text = "成功邀请商户得" + NumberUtils.fenToYuanNonNegative(currentBean.couponPrice) + "元";
        } else if (inviteToType == 2) {//邀请配送员
            hintView.setTextColor(Color.parseColor("#8F3E10"));
            hintView.setBackgroundColor(Color.parseColor("#33FFA035"));
            text = "成功邀请骑士得" + NumberUtils.fenToYuanNonNegative(currentBean.couponPrice) + "元";
        }
        return text;
    }

    /**
     * Shares a web link with a bundled drawable as the thumbnail. An empty title or link only
     * shows an error toast.
     */
    private void shareWebPage(String linkUrl, String title) {
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(linkUrl)) {
            ToastUtils2.show(this, "分享参数错误", 2);
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_share_delivery);
        WeChatShareHelper shareHelper = new WeChatShareHelper();
        shareHelper.shareWebpage(linkUrl, title, wxApi, bitmap);
    }

    /**
     * Shows the leader dialog with the current ratio. Confirming submits clientType as applySource
     * and userId as shopUserId, and the reply lands in the SAVE_LEADER_RESPONSE branch.
     */
    private void showLeaderApplyDialog() {
        JoinLeaderDialog dialog = JoinLeaderDialog.newInstance(ratio);
        dialog.setListener(new JoinLeaderDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                presenter.saveVipGroupLeader2(clientType, userId);
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    /**
     * Packs the launch values into extras. restoreState reads back clientType, userId and ratio,
     * while isGroupLeader on this screen is taken from the server reply.
     */
    public static void startWithUserInfo(Activity activity, boolean isGroupLeader, int clientType, String userId, String ratio) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isGroupLeader", isGroupLeader);
        bundle.putInt("clientType", clientType);
        bundle.putString("userId", userId);
        bundle.putString("ratio", ratio);
        Intent intent = new Intent(activity, InviteThreeActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void startFromContext(Context context) {
        Intent intent = new Intent(context, InviteThreeActivity.class);
        context.startActivity(intent);
    }

    /**
     * User cards launch the mini program, shop cards open a web page and rider cards open the
     * rider screen; any other type does nothing.
     */
    private void openInviteDetail(InviteCodeBean.DataBean bean) {
        switch (bean.getInviteToType()) {
            case 0:
                //跳转小程序
                launchMiniProgram();
                break;
            case 1:
                //跳转H5-邀请有礼邀请商家详情页
                Uri.Builder builder = Uri.parse("").buildUpon();
                // The path plus the session token and the fixed channel type and app code form a
                // relative string. That string is appended to H5_BASE_URL and loaded in the web
                // view with an empty title.
                builder.appendEncodedPath("inviteCourteousDetail");
                builder.appendQueryParameter("token", AppSession.getInstance().getToken());
                builder.appendQueryParameter("inviteChannelType", "2");
                builder.appendQueryParameter("appCode", "2");
                Bundle bundle = new Bundle();
                bundle.putString("url", VarConfig.H5_BASE_URL + builder.toString());
                bundle.putString("title", "");
                navigateTo(ActWebViewChrome.class, bundle);
                break;
            case 2:
                //根据currentBean的数据 跳转骑士详情
                InviteDeliveryManActivity.start(this, currentBean.getCouponPlanId());
                break;
        }
    }

    /**
     * 分享小程序（本地图片）
     *
     * @param path     跳转路径
     * @param title    标题
     * @param desc     摘要
     * @param imageId  图片Id
     * @param username 小程序id
     */
    private void shareMiniProgram(final String path, final String title, final String desc, int imageId, final String username) {
        // Both title and path must be non-empty, otherwise an error toast is shown and nothing is
        // shared.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(path)) {
            ToastUtils2.show(this, "分享参数错误", 2);
            return;
        }
        WeChatShareHelper shareHelper = new WeChatShareHelper();
        shareHelper.shareResMiniProgram(this, imageId, path, title, desc, username, wxApi);
    }

    /**
     * 分享小程序（网络图片）
     *
     * @param path      跳转路径
     * @param title     标题
     * @param desc      摘要
     * @param image     图片url
     * @param username  小程序id
     */
    private void shareMiniProgramWithUrl(final String path, final String title, final String desc, final String image, final String username) {
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(image) || TextUtils.isEmpty(path)) {
            ToastUtils2.show(this, "分享参数错误", 2);
            return;
        }
        WeChatShareHelper shareHelper = new WeChatShareHelper();
        // The server-supplied image name is prefixed with the AppSession getAliOss value to build
        // the thumbnail address.
        shareHelper.shareUrlMiniProgram(this, AppSession.getInstance().getAliOss() + image, path, title, desc, username, wxApi);
    }

    public void showSaveImageDialog() {

        // Builds the poster from currentBean. The bytes the dialog returns go through saveImage
        // and its permission check.
        InvitePosterDialog inviteDialog = InvitePosterDialog.newInstance(currentBean);
        inviteDialog.setListener(bytesArray -> saveImage(bytesArray));
        inviteDialog.show(getSupportFragmentManager());

    }

    /**
     * Dispatches on the source id. Each branch casts the payload to the type InvitePresent
     * forwards for that id, so each id and its cast must stay paired.
     */
    @Override
    public void onRemoteDataCallBack(int source, final Object object) {
        if (source == INVITE_CODE_INFO) {
            ObjectEty<InviteCodeBean> result = (ObjectEty<InviteCodeBean>) object;
            inviteCodeBean = result.getData();
            // A null data body leaves the previously loaded cards untouched.
            if (inviteCodeBean == null) {
                return;
            }
            beanList.clear();
            InviteCodeBean.DataBean leaderGeneralCodeVO = inviteCodeBean.getLeaderGeneralCodeVO();
            // isGroupLeader is recomputed only when the leader card exists; otherwise it keeps its
            // earlier value.
            if (leaderGeneralCodeVO != null) {
                isGroupLeader = !TextUtils.isEmpty(leaderGeneralCodeVO.getLeaderVipId());
            }
            // All three entries are added even when null. This keeps the fixed card indexes that
            // the stats branches and notifyCardChanged rely on.
            beanList.add(leaderGeneralCodeVO);
            beanList.add(inviteCodeBean.getShopGeneralCodeVO());
            beanList.add(inviteCodeBean.getDeliveryGeneralCodeVO());
            currentBean = beanList.get(0);
            if (currentBean != null) {
                // The first card's award price becomes the ratio shown later in the leader dialog
                // and the leader rule text, replacing the value from the intent.
                ratio = currentBean.getAwardPrice();
                currentBean.setGroupLeader(isGroupLeader);
            }
            inviteAdapter.setData(beanList);
            refreshTip();
        } else if (source == SAVE_LEADER_RESPONSE) {
            // After a successful application the flag is set and initListeners reloads the invite
            // info. That reply rebuilds the cards and recomputes the flag from leaderVipId.
            isGroupLeader = true;
            initListeners();
        } else if (source == LEADER_INFO_RESPONSE) {
            UserAccount info = (UserAccount) object;
            // Card 0's stats are written into its existing bean, and only that card's banner
            // positions are refreshed rather than the whole adapter.
            if (beanList.isEmpty() || info == null) {
                return;
            }
            InviteCodeBean.DataBean bean = beanList.get(0);
            bean.setTotalAmount(info.getTotalAmount());//总收益
            bean.setEstimatedAmount(info.getEstimatedAmount());//预计收益
            bean.setTotalOrderIncomeNum(info.getTotalOrderIncomeNum());//邀请用户总消费单数
            bean.setBalance(info.getBalance());//可提现
            bean.setRuleOne("1.分享至微信好友或微信群");
            // Rule two appends a percent sign to ratio, so a ratio of 10 gives 10%, which is
            // formatted together with 16 into the user-invite template.
            String rate = ratio + "%";
            bean.setRuleTwo(String.format(getString(R.string.three_invite_user), 16, rate));
            notifyCardChanged(0);
        } else if (source == SHOP_PLAN_INFO_RESPONSE) {
            ShopPlanInfoBean result = (ShopPlanInfoBean) object;
            // The size check alone guarantees that index 1 exists, since it also excludes an empty
            // list.
            if (beanList.isEmpty() || beanList.size() <= 1 || result == null) {
                return;
            }
            InviteCodeBean.DataBean bean = beanList.get(1);
            bean.invitingNum = result.getInviteShopNumber();//邀请人数
            bean.invitedNum = result.getNumberOfShopOpened();//已开店数
            bean.inviteAwardAmount = result.getInviteAwardAmount();//奖励金额


            bean.setRuleOne("1.分享至微信好友或微信群");
            // The server's coupon price is shown as given plus the unit text, whereas the hint
            // banner converts couponPrice first.
            String coupon = result.getCouponPrice() + "元";
            bean.setRuleTwo(String.format(getString(R.string.three_invite_shop), 16, coupon));
            notifyCardChanged(1);
        } else if (source == DELIVERY_PLAN_INFO_RESPONSE) {
            DeliveryPlanInfo result = (DeliveryPlanInfo) object;
            // Index 2 must exist. The rider template takes the required delivery order count, then
            // 16, then the formatted coupon price, in that order.
            if (beanList.isEmpty() || beanList.size() <= 2 || result == null) {
                return;
            }
            InviteCodeBean.DataBean bean = beanList.get(2);
            bean.invitingNum = result.getInviteNumber();//邀请人数
            bean.invitedNum = result.getNumberOfFinishDelivery();//完成配送人数
            bean.inviteAwardAmount = result.getInviteAwardAmount();//奖励金额
            bean.setRuleOne("1.分享至微信好友或微信群");
            String coupon = result.getFormatCouponPrice() + "元";
            bean.setRuleTwo(String.format(getString(R.string.three_invite_delivery), result.getInviteDeliveryOrderNumber(), 16, coupon));
            notifyCardChanged(2);
        }
    }

    @Override
    public void initListeners() {
        setToolbarTitle("邀请有礼");
        // Also rerun after a leader application succeeds, so the title is set again and the invite
        // info is reloaded.
        presenter.loadInviteCodeInfo();
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The presenter is created before initBanner because the card buttons call it. hintView is
        // bound before any refreshTip can build tip text.
        presenter = new InvitePresent(this, this.lifecycle, this);
        bindHintView();
        initWxApi();
        initBanner();
    }

    /**
     * 申请成为团长
     *
     * @param view 点击的视图
     */
    public void toJoinLeader(View view) {
        showLeaderApplyDialog();
    }


    /**
     * 点击分享
     *
     * @param view 分享事件
     */
    public void toShare(View view) {
        // Nothing is shared until the invite info has loaded. The branch follows inviteToType,
        // which belongs to the card last passed through refreshTip.
        if (currentBean == null || inviteCodeBean == null) {
            return;
        }
        switch (inviteToType) {
            case 0:
                // User invites share the mini program home page with the card's shareCode and
                // leaderVipId as query parameters, using the server's share title and image.
                shareMiniProgramWithUrl("/pages/home/index?shareCode=" + currentBean.getShareCode() + "&leaderVipId=" + currentBean.getLeaderVipId(),
                        inviteCodeBean.getShareTitle(), "", inviteCodeBean.getShareImage(), VarConfig.WECHAT_MINI_PROGRAM_NAME_VIP);
                break;
            // Shop invites share the store mini program with the plan id, invite code, fixed
            // channel 2 and market user name, using a bundled image as the thumbnail.
            case 1:
                //邀请商家：分享小程序
                shareMiniProgram("/pages/loadingPage/loadingPage?couponPlanId=" + currentBean.getCouponPlanId() + "&inviteCode=" + currentBean.getInviteCode() + "&inviteChannelType=2&marketUserName=" + currentBean.getMarketUserName(),
                        "示例优选全国火热招商中！特邀您加入实现共同富裕！", ""
                        , R.drawable.img_share_business, VarConfig.WECHAT_MINI_PROGRAM_NAME_STORE);
                break;
            case 2:
                // Rider invites need the card's deliveryHref; an empty link shows an error toast
                // and nothing is shared.
                String linkUrl = currentBean.getDeliveryHref();
                if (TextUtils.isEmpty(linkUrl)) {
                    ToastUtils2.show(this, "分享链接错误！", 2);
                    return;
                }
                shareWebPage(linkUrl, "成为骑士 拿高薪 赚红包");
                break;
        }
    }
}
