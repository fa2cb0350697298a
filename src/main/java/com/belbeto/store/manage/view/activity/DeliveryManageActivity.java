/*
 * Shows delivery statistics (delivery count, amount and insurance state) above a three-tab pager
 * of DeliveryManFragment lists, and lets the store share an invite card through WeChat. The
 * presenter is created in initListeners, and onResume and the empty-view retry both call it, so
 * initListeners must run before either. Results come back through onRemoteDataCallBack, which
 * fills the header views. Pull-to-refresh is handed to the visible tab's fragment, and the spinner
 * stops only when a "delivery_man_finish_refresh" event is posted on LiveEventBus.
 */
package com.belbeto.store.manage.view.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.entity.DeliveryStatisticsInfo;
import com.belbeto.store.manage.view.presenter.DeliveryManagePresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.VarConfig;
import com.blankj.utilcode.util.ImageUtils;
import com.belbeto.store.view.CustomSwipeRefresh;
import com.belbeto.store.view.PublicEmptyView;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vallevan.baselib.http.utils.NetworkUtils;

import app.account.AppSession;
import app.delivery.fee.ui.DeliveryManFragment;
import app.toast.StatusBarUtil;
import app.toast.ToastUtils2;
import app.util.AppUtils;
import app.util.DecimalUtils;

@Deprecated
public class DeliveryManageActivity extends StatusBarAct implements IPresenterListener, SwipeRefreshLayout.OnRefreshListener {

    private PublicEmptyView emptyView;

    private CustomSwipeRefresh swipeRefresh;

    private DeliveryManagePresenter presenter;

    public ViewPager2 viewPager;

    private TabLayout tabLayout;

    /**
     * The order of these labels sets each tab's position, and that position is also the index
     * passed to DeliveryManFragment.newInstance.
     */
    private String[] titles = {"待签约", "已签约", "待解约"};

    /**
     * Sized from titles so that each tab position has one slot; a new title also needs a matching
     * fragment in initViewPager.
     */
    private DeliveryManFragment[] fragments = new DeliveryManFragment[titles.length];

    /**
     * Stays null until registerWechat runs in initListeners, and onInviteClick and
     * shareMiniProgram use it without a null check.
     */
    private IWXAPI wxApi;

    @Override
    public int getLayoutId() {
        return R.layout.act_delivery_manage2;
    }

    @Override
    public boolean isImmersiveEnabled() {
        return false;
    }

    @Override
    public boolean isStatusBarLightMode() {
        return false;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        StatusBarUtil.fitToolbar(findView(R.id.tool_bg), this);
        setToolbarTitle("配送管理");
        emptyView = findViewById(R.id.empty_view);
        emptyView.setListener(this::onEmptyViewRetry);
        swipeRefresh = findViewById(R.id.swipe);
        swipeRefresh.setRefreshOffset(0, 200);
        swipeRefresh.setOnRefreshListener(this);
        initViewPager();
        initAppBarListener();
    }

    private void initAppBarListener() {
        ((AppBarLayout) findViewById(R.id.appbar)).addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, i) -> onAppBarOffsetChanged(appBarLayout, i));
    }

    private void initViewPager() {
        viewPager = findViewById(R.id.view_pager2);
        tabLayout = findViewById(R.id.tab_layout);
        // The three fragments are built up front and kept, so createFragment hands out these same
        // instances and onRefresh can reach them by index.
        fragments[0] = DeliveryManFragment.newInstance(0);
        fragments[1] = DeliveryManFragment.newInstance(1);
        fragments[2] = DeliveryManFragment.newInstance(2);
        // Swiping is turned off, so tabs change only when the user taps the TabLayout that the
        // mediator links below.
        viewPager.setUserInputEnabled(false);
        viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // FragmentStateAdapter adds each fragment under the tag "f" plus its item id,
                // which is the position here; currentFragment looks fragments up by that tag.
                return fragments[position];
            }

            @Override
            public int getItemCount() {
                return titles.length;
            }
        });
        // Gives each tab the title at the same position; attach() has to come after setAdapter,
        // because the mediator reads the adapter's item count.
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(titles[position]);
            }
        }).attach();
    }

    // Pull-to-refresh is only allowed while the app bar is fully expanded
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int i) {
        // An offset of 0 means the bar is fully expanded, and it turns negative as the bar
        // collapses. Refresh stays off during a scroll so that a downward drag inside the list
        // does not start a refresh.
        if (i == 0) {
            swipeRefresh.setEnabled(true);
        } else {
            swipeRefresh.setEnabled(false);
        }
    }

    private void onSetDeliveryFeeClick(View view) {
        openActivity(SetDeliveryFeeActivity.class, null);
    }

    private void onAuditWithdrawClick(View view) {
        openActivity(AuditWithdrawActivity.class, null);
    }

    private void onInviteClick(View view) {
        // Checks that WeChat is installed before a share request is built; if it is not, a toast
        // is shown and nothing is sent.
        if (wxApi.isWXAppInstalled()) {
            shareMiniProgram();
        } else {
            showToast("请先安装微信");
        }
    }

    private void onInsuranceClick(View view) {
        if (view instanceof TextView) {
            ToastUtils2.show(this, "当前保险功能正在升级", 2);
        }
    }

    private void onEmptyViewRetry(PublicEmptyView view) {
        // Only asks for the statistics again; the empty view is hidden by onRemoteDataCallBack
        // when any result arrives.
        presenter.loadDeliveryStatisticsInfo();
    }

    private void onRefreshFinished(Integer status) {
        // The posted status value is ignored, so any event on this key stops the spinner.
        swipeRefresh.setRefreshing(false);
    }

    private void observeRefreshEvent() {
        // Observing with this activity as lifecycle owner ties the subscription to the screen's
        // lifecycle.
        LiveEventBus.get("delivery_man_finish_refresh", Integer.class).observe(this, k -> this.onRefreshFinished(k));
    }

    @Deprecated
    private void launchMiniProgram() {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = VarConfig.WECHAT_MINI_PROGRAM_NAME_STORE; // 填小程序原始id
        req.path = "pages/knightDownload/knightDownload";
        req.miniprogramType = 0; // 0：正式版
        wxApi.sendReq(req);
    }

    private void registerWechat() {
        // Creates the API with the configured app id and registers that same id once, before this
        // class makes any sendReq call.
        wxApi = WXAPIFactory.createWXAPI(this, VarConfig.WECHAT_APP_ID, true);
        wxApi.registerApp(VarConfig.WECHAT_APP_ID);
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        observeRefreshEvent();
        // Each header action goes through a debounced click, so repeated taps in quick succession
        // do not open a screen twice.
        AppUtils.setDebouncedClick(findViewById(R.id.tv_delivery_config), this::onSetDeliveryFeeClick);
        AppUtils.setDebouncedClick(findViewById(R.id.tv_withdraw_config), this::onAuditWithdrawClick);
        AppUtils.setDebouncedClick(findViewById(R.id.view_bottom_bg), this::onInviteClick);
        AppUtils.setDebouncedClick(findViewById(R.id.tv_insurance_config), this::onInsuranceClick);
    }

    private void updateInsuranceView(DeliveryStatisticsInfo statisticsInfo) {
        // Status 0 and any value not listed leave the insurance views as the layout set them.
        // Status 1 shows "--" with a buy-insurance label. Statuses 2 and 3 show the insured rider
        // count, with a view-policy or pay-premium label.
        switch (statisticsInfo.getInsuranceStatus()) {
            case 0:
                break;
            case 1:
                setViewText(R.id.tv_insurance_num,"--");
                setViewText(R.id.tv_insurance_tip,"在保骑手(人)");
                setViewText(R.id.tv_insurance_config,"购买保险");
                break;
            case 2:
                setViewText(R.id.tv_insurance_num,String.valueOf(statisticsInfo.getInsuranceNum()));
                setViewText(R.id.tv_insurance_tip,"在保骑手(人)");
                setViewText(R.id.tv_insurance_config,"查看保单");
                break;
            case 3:
                setViewText(R.id.tv_insurance_num,String.valueOf(statisticsInfo.getInsuranceNum()));
                setViewText(R.id.tv_insurance_tip,"在保骑手(人)");
                setViewText(R.id.tv_insurance_config,"支付保费");
                break;
        }
    }

    private void shareMiniProgram() {
        WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
        miniProgramObject.webpageUrl = "http://www.qq.com";
        miniProgramObject.miniprogramType = 0;
        miniProgramObject.userName = VarConfig.WECHAT_MINI_PROGRAM_NAME_STORE;
        miniProgramObject.path = "pages/knightDownload/knightDownload";
        WXMediaMessage msg = new WXMediaMessage(miniProgramObject);
        // The card title fills the delivery_man_invite string with the short shop name read from
        // the current session.
        msg.title = getResources().getString(R.string.delivery_man_invite, AppSession.getInstance().getShopInfo().getShopShort());
        msg.description = "加入我们，成为骑士";
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.drawable.img_invite_delivery_man);
        // Compresses the thumbnail to at most 122000 bytes and recycles the decoded bitmap (true),
        // so thumb must not be used after this line.
        msg.thumbData = ImageUtils.compressByQuality(thumb, 122000L, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds, as a string, serves as this request's transaction id.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;  //可选发送到朋友圈 WXSceneTimeline或朋友    WXSceneSession
        wxApi.sendReq(req);
    }

    @Override
    public void onRemoteDataCallBack(int type, Object data) {
        // Runs for every callback type, so any response clears the offline or error view.
        setViewVisibility(R.id.empty_view, View.GONE);
        if (type == 1) {
            if (data == null) {
                // With null data the header keeps whatever values it showed last.
                return;
            }
            DeliveryStatisticsInfo statisticsInfo = (DeliveryStatisticsInfo) data;
            setViewText(R.id.tv_delivery_num,""+statisticsInfo.getTotalDeliveryNumber());
            // The amount is divided by "100" to two decimal places, so an amount of 12345 is shown
            // as 123.45.
            setViewText(R.id.tv_withdraw_num, DecimalUtils.getInstance().divideScaled(""+statisticsInfo.getAmount(),"100",2));
            updateInsuranceView(statisticsInfo);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // When offline, no request is made and the empty view stays up until its retry listener
        // calls the presenter.
        if (NetworkUtils.isConnected(this)) {
            setViewVisibility(R.id.empty_view, View.GONE);
            presenter.loadDeliveryStatisticsInfo();
        } else {
            setViewVisibility(R.id.empty_view, View.VISIBLE);
        }
    }

    /**
     * After the activity is recreated, the FragmentManager holds restored fragments that differ
     * from the fresh array entries. The attached one is looked up first so that refresh reaches
     * the fragment on screen, and the array entry is the fallback.
     */
    private DeliveryManFragment currentFragment() {
        int position = viewPager.getCurrentItem();
        Fragment attached = getSupportFragmentManager().findFragmentByTag("f" + position);
        if (attached instanceof DeliveryManFragment) {
            return (DeliveryManFragment) attached;
        }
        return fragments[position];
    }

    @Override
    public void onRefresh() {
        // Guards against a refresh callback arriving before initViewPager has assigned the pager.
        if (fragments != null && viewPager != null) {
            currentFragment().onRefresh();
        }
    }

    @Override
    public void initListeners() {
        registerWechat();
        // Passing this activity as the listener makes loadDeliveryStatisticsInfo results arrive in
        // onRemoteDataCallBack.
        presenter = new DeliveryManagePresenter(this, lifecycle, this);
    }
}
