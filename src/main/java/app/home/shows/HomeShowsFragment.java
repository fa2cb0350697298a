/*
 * Runs a home workbench screen: a collapsing header shows shop counts and activity income,
 * shortcut buttons sit above it, and a three-page tabbed pager sits below. Presenters load data
 * and report back through onRemoteDataCallBack, which fills the header by action code. refreshData
 * starts those loads on first resume and whenever UPDATE_SQUARE_HEAD is posted. Each shortcut
 * first passes checkShopOpen, which blocks with a popup when the shop status forbids it. The QR
 * flow goes from startScan through onActivityResult, parses the scanned text as a user and opens
 * that user's main page.
 */
package app.home.shows;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.account.AppSession;
import app.base.fragment.BaseFragment;
import app.util.NumberFormatter;
import app.toast.DateUtils2;
import app.toast.SpUtils;
import app.toast.StatusBarUtil;
import app.toast.ToastUtils2;
import app.util.AppUtils;
import app.util.DensityUtils;
import app.util.IndicatorBinder;

import com.blankj.utilcode.util.SpanUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.base.NewCommonPopup;
import com.belbeto.store.home.entity.ActFinanceData;
import com.belbeto.store.lifecircle.entity.OpenLiveBean;
import com.belbeto.store.live.bean.SimpleUserBean;
import com.belbeto.store.live.presenter.LiveWorkbenchPresenter;
import com.belbeto.store.manage.entity.LiveActStatisticsBean;
import com.belbeto.store.manage.entity.ShopInfo;
import com.belbeto.store.manage.view.activity.CreateSiteEventsActivity;
import com.belbeto.store.manage.view.presenter.ManagePresenter;
import com.belbeto.store.match.MatchActivity;
import com.belbeto.store.match.MatchAddTaskActivity;
import com.belbeto.store.match.MatchAnchorMainActivity;
import com.belbeto.store.match.MatchRuleActivity;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.site.view.SearchAnchorActivity;
import com.belbeto.store.utils.AppBarStateChangeListener;
import com.belbeto.store.web.ActWebViewChrome;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import com.hjq.permissions.XXPermissions;
import store.permission.PermissionManager;
import recruit.ui.AnchorManagerFragment;
import recruit.ui.EventsMainFragment;
import recruit.ui.RecruitTaskTabFragment;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class HomeShowsFragment extends BaseFragment implements IPresenterListener, View.OnClickListener {
    private ManagePresenter managePresenter;
    private MagicIndicator magicIndicator;
    /**
     * Drives both the tab strip count and the pager page count, so adding a title also needs a
     * matching case in createFragment.
     */
    private List<String> tabTitles = Arrays.asList("活动", "任务", "艺人");
    private TextView anchorsText;
    private TextView actIncomeText;
    private TextView anchorNumberText;
    private TextView liveRecruitTaskText;
    private TextView varietyTaskNumberText;
    private ConstraintLayout constrainLayout1;
    private ImageView searchImage;
    private ConstraintLayout matchLayout;
    private ImageView scannerImage;
    private ImageView daihuoImage;
    /**
     * Shared by startScan and onActivityResult so that only results from the scanner launched here
     * are handled.
     */
    private final int requestCode = 111;
    private void onMatchClick(View view){
        if(checkShopOpen()){
            MatchActivity.start(getContext());
        }
    }

    private void onDaihuoClick(View view){
        if(checkShopOpen()){
            MatchActivity.start(getContext());
        }
    }
    /**
     * The posted Boolean is ignored, so any post on the event reloads the header figures.
     */
    private void onSquareHeadUpdate(Boolean isUpdate){
        refreshData();
    }


    private void onSearchClick(View view){
        if(checkShopOpen()){
            SearchAnchorActivity.start(getContext(), 0);
        }
    }
    /**
     * Returns before any permission prompt when the shop gate fails, so a blocked shop never sees
     * the camera request.
     */
    private void onScanClick(View view){
        if(!checkShopOpen()){
            return;
        }
        PermissionManager.getInstance().checkCamera(getContext(), "是否授权摄像头权限实现扫一扫功能", new LiveRoomResultAdapter(this));

    }
    private ViewPager2 viewPager;
    private LiveWorkbenchPresenter liveWorkbenchPresenter;

    @Override
    public void onFirstResume(){
        super.onFirstResume();
        refreshData();
    }

    private OpenLiveBean openLiveBean;
    private ConstraintLayout titleBarLayout;
    /**
     * Asks the manage presenter whether the shop may go live and calls back only when both
     * openLiveFlag and certifyFlag are set, so the callback runs at most once per check.
     */
    private void getOpenliveBean(OpenLiveCallback openLiveCallback){
        managePresenter.checkShopLive(new IPresenterListener() {
            @Override
            public void onRemoteDataCallBack(int action, Object args) {
                // A null result is dropped without feedback.
                if (args == null){
                    return;
                }
                // For this action the result is a message String, shown in a one-button popup
                // instead of being cast to OpenLiveBean.
                if (action == 5120){
                    String toast = (String) args;
                    new NewCommonPopup.Builder(getHostActivity()).setDialogType(3)
                            .setTitleAndContent("温馨提示", toast)
                            .setButtonTexts("", "知道了").show();
                    return;
                }
                // Kept in a field so the latest check result stays available after the callback
                // returns.
                openLiveBean = (OpenLiveBean) args;
                ShopInfo shopInfo = AppSession.getInstance().getShopInfo();
                if (openLiveBean.openLiveFlag && openLiveBean.certifyFlag){
                    openLiveCallback.onOpenLiveReady();

                }
            }
        });
    }

    @Override
    public Object getLayout() {
        return R.layout.frg_home_shows;
    }
    private AppBarLayout appBarLayout;

    /**
     * Creates the workbench presenter that refreshData relies on; refreshData skips loading while
     * it is still null.
     */
    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        liveWorkbenchPresenter = new LiveWorkbenchPresenter(getContext(), getLifecycle(), this);
        // Observing with the fragment as owner ties the subscription to this fragment's lifecycle.
        LiveEventBus.get("UPDATE_SQUARE_HEAD", Boolean.class).observe(this, this::onSquareHeadUpdate);
    }

    @Override
    public void onActivityResult ( int requestCode, int resultCode, @Nullable Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // The local requestCode parameter shadows the field, so the field must be read through
        // this; a cancelled scan or missing Intent falls through silently.
        if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK && data != null) {
            String code = data.getStringExtra("codedContent");
            // An empty scan result is reported with the same toast as an unparseable one.
            if (TextUtils.isEmpty(code)){
                ToastUtils2.show(context,"未找到对应用户",2);
                return;
            }
            // The scanned text is expected to be JSON for a SimpleUserBean; any parse failure, or
            // a failure thrown while starting the lookup, ends in the same not-found toast.
            try{
                SimpleUserBean userBean = new Gson().fromJson(code, SimpleUserBean.class);
                // The lookup result arrives through the lambda, which passes along the parsed bean
                // so its vipId can be reapplied.
                liveWorkbenchPresenter.checkVipIsAnchor2(userBean.getVipId(), (roomId, ids) -> onMatchUserSelected(userBean, roomId, ids));
            }catch (Exception e){
                ToastUtils2.show(context,"未找到对应用户",2);
            }
        }
    }
    private void onMatchUserSelected(SimpleUserBean userBean, int roomId, Object ids){
        // The lookup returns its user as an untyped object, cast here, and the scanned vipId is
        // copied onto it so both branches below open the scanned person.
        SimpleUserBean simpleUserBean = (SimpleUserBean) ids;
        simpleUserBean.setVipId(userBean.getVipId());
        // An isAnchor of 1 opens the anchor page with the anchor id; any other value opens the
        // personal page instead.
        if(simpleUserBean.getIsAnchor() == 1){
            MatchAnchorMainActivity.startAnchorMain(getContext(), simpleUserBean.getVipId(), simpleUserBean.getAnchorId(), "1");
        }else{
            MatchAnchorMainActivity.startPersonalMain(getContext(), simpleUserBean.getVipId(), true);
        }
    }
    private TextView titleText;

    /**
     * The checks are independent ifs, and each one casts result to the type its action code
     * carries, so a mismatched action and payload would fail on the cast.
     */
    @Override
    public void onRemoteDataCallBack ( int action, Object result){
        // Fills the four header counters from one statistics object, each formatted through
        // NumberFormatter.
        if (action == 113) {
            LiveActStatisticsBean liveActStatisticsBean = (LiveActStatisticsBean) result;
            varietyTaskNumberText.setText(NumberFormatter.format(liveActStatisticsBean.liveVarietyTaskNum));
            anchorsText.setText(NumberFormatter.format(liveActStatisticsBean.liveVarietyAnchorNum));
            anchorNumberText.setText(NumberFormatter.format(liveActStatisticsBean.liveAnchorNum));
            liveRecruitTaskText.setText(NumberFormatter.format(liveActStatisticsBean.liveRecruitTaskNum));
        }
        if (action == 273){
            ActFinanceData actFinanceData = (ActFinanceData) result;
            setMoneyText(actIncomeText, actFinanceData.getActIncome());
        }
        // Here the result is text handed to the web view activity as its data extra.
        if (action == 222){
            String toastText = (String) result;
            startActivity(new Intent(getContext(), ActWebViewChrome.class).putExtra("title", "活动介绍").putExtra("data", toastText));
        }
    }
    @Override
    public void onResume () {
        super.onResume();
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // Created here rather than in initVariables; getOpenliveBean depends on it.
        managePresenter = new ManagePresenter(context, lifecycle, this);
        magicIndicator = view.findViewById(R.id.indicator);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the three titles evenly across the strip width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(getContext());
                // Line width 36dp and height 2dp are converted to pixels for the current screen
                // density.
                indicator.setColors(getContext().getResources().getColor(R.color.color_ee7521));
                indicator.setLineWidth(DensityUtils.dp2px(getContext(), 36));
                indicator.setLineHeight(DensityUtils.dp2px(getContext(), 2));
                indicator.setMode(2);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);

                titleView.setNormalColor(getResources().getColor(R.color.color_666666));
                titleView.setSelectedColor(getResources().getColor(R.color.color_333333));
                titleView.setText(tabTitles.get(index));
                titleView.setTextSize(16);

                titleView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Reads viewPager when clicked, after initViews has assigned it further
                        // down.
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        anchorsText = view.findViewById(R.id.tvAnchors);
        actIncomeText = view.findViewById(R.id.tvActIncome);
        anchorNumberText = view.findViewById(R.id.tvAnchorNumber);
        liveRecruitTaskText = view.findViewById(R.id.tvRenwuNumber);
        varietyTaskNumberText = view.findViewById(R.id.tvZyRenwuNumber);
        constrainLayout1 = view.findViewById(R.id.constrain1);

        searchImage = view.findViewById(R.id.ivSearch);
        matchLayout = view.findViewById(R.id.constrain0);
        scannerImage = view.findViewById(R.id.ivScanner);
        daihuoImage = view.findViewById(R.id.ivDaihuo);

        AppUtils.setDebouncedClick(matchLayout, this::onMatchClick);
        AppUtils.setDebouncedClick(daihuoImage, this::onDaihuoClick);
        AppUtils.setDebouncedClick(searchImage, this::onSearchClick);
        AppUtils.setDebouncedClick(scannerImage, this::onScanClick);
        titleText = view.findViewById(com.vallevan.baselib.R.id.tv_title);

        titleBarLayout = view.findViewById(R.id.llBar);
        // Pads the bar by the status bar height so its contents sit below the system status bar.
        titleBarLayout.setPadding(0, StatusBarUtil.getStatusBarHeight(getContext()), 0, 0);

        AppUtils.setDebouncedClick(view.findViewById(R.id.ivRenwu), this::onRenwuClick);
        AppUtils.setDebouncedClick(view.findViewById(R.id.ivZyAct), this::onZyActClick);

        appBarLayout = view.findViewById(R.id.appbar);
        // Only the collapsed state gets a white bar with dark title and icons; expanded and
        // in-between states share the transparent bar with white title and light icons.
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state, float offset) {
                if (state == State.EXPANDED) {
                    //展开状态
                    titleBarLayout.setBackground(null);
                    titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    scannerImage.setImageResource(R.drawable.ic_main_qrcode_scan);
                    searchImage.setImageResource(R.drawable.ic_main_search_anchor);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    titleBarLayout.setBackgroundColor(android.graphics.Color.WHITE);
                    titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
                    scannerImage.setImageResource(R.drawable.ic_main_qrcode_scan_black);
                    searchImage.setImageResource(R.drawable.ic_main_search_anchor_black);
                } else {
                    //中间状态
                    titleBarLayout.setBackground(null);
                    titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    scannerImage.setImageResource(R.drawable.ic_main_qrcode_scan);
                    searchImage.setImageResource(R.drawable.ic_main_search_anchor);
                }
            }
        });
        viewPager = view.findViewById(R.id.view_pager2);
        // Pages are built on demand from their position, and the adapter saves their state with
        // this fragment as host.
        FragmentStateAdapter viewPagerAdapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                switch (position) {
                    case 0:
                        // 活动
                        return EventsMainFragment.newInstance(position);
                    case 1:
                        // 任务
                        return RecruitTaskTabFragment.newInstance(position);
                    case 2:
                        return AnchorManagerFragment.newInstance();
                    // Any position beyond the listed ones falls back to another events page rather
                    // than failing.
                    default:
                        return EventsMainFragment.newInstance(position);
                }

            }

            @Override
            public int getItemCount() {
                return tabTitles.size();
            }
        };
        viewPager.setAdapter(viewPagerAdapter);
        viewPager.setCurrentItem(0);
        // Binding comes last, once the pager has its adapter and its starting page.
        IndicatorBinder.bind(magicIndicator, viewPager);
    }

    /**
     * Stores param1 in the arguments Bundle so it survives the fragment being recreated.
     */
    public static HomeShowsFragment newInstance(String param1) {
        HomeShowsFragment showsFragment = new HomeShowsFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        showsFragment.setArguments(args);
        return showsFragment;
    }
    /**
     * On the first tap the rules screen opens and the flag is saved; from then on taps go straight
     * to adding a task, and the first tap never opens that screen.
     */
    private void onRenwuClick(View view){
        if(checkShopOpen()){
            // The stored flag defaults to false, so a fresh install counts as not having seen the
            // rules.
            boolean flag = (boolean) SpUtils.getValue("match_rule", false);
            if(!flag){
                MatchRuleActivity.start(getContext(), true);
                SpUtils.putValue("match_rule", true);
            }else{
                MatchAddTaskActivity.launch(getContext());
            }
        }
    }
    @Override
    public void onClick(View view) {}
    private void onZyActClick(View view){
        if(checkShopOpen()){
            CreateSiteEventsActivity.launchWithEditType(getContext(), 1);
        }

    }
    public interface OpenLiveCallback{
        void onOpenLiveReady();
    }
    /**
     * Blocks only shop status 2 or 4; every other status passes and returns true.
     */
    private boolean checkShopOpen(){
        ShopInfo shopInfo = AppSession.getInstance().getShopInfo();
        int status = shopInfo.getShopStatus();
        if(status == 2 || status == 4){
            // A user of type 2 gets the same popup whatever the status, without the
            // status-specific text.
            if(shopInfo.getUserType() == 2){
                new NewCommonPopup.Builder(context).setDialogType(3)
                        .setTitleAndContent("温馨提示", "功能暂未开通，请联系老板开通，感谢您的支持!")
                        .setButtonTexts("", "知道了").show();
                return false;
            }
            // Status 2 picks the first message and status 4 the second.
            new NewCommonPopup.Builder(context).setTitleAndContent("温馨提示",  status == 2 ?"很抱歉，您当前处于终止营业状态，无法使用该业务功能，如有需要，请联系客服。" :"当前处于未营业，暂时无法使用现场综艺功能，请在开启营业状态之后重新尝试。").setButtonTexts("", "我知道了").show();
            return false;
        }
       return true;
    }
    /**
     * Builds the amount as a small currency sign followed by the amount, sized 10 and 13 with true
     * marking the sizes as sp; for example "12.5" reads ￥ then 12.5 at the larger size.
     */
    private void setMoneyText ( TextView textView, String money){
        SpanUtils.with(textView)
                .append("￥").setFontSize(10, true)
                .append("" + money).setFontSize(13, true)
                .create();
    }


    private void showCameraPermissionDialog() {
            new NewCommonPopup.Builder(getContext()).setTitleAndContent("开启相机权限",
                            "使用拍摄照片、录制视频或扫描二维码等功能，需要获取相机权限。")
                    .setButtonTexts("取消","去设置")
                    .setDialogType(3)
            .setConfirmListener(this::requestCameraPermission).show();
    }
    private void requestCameraPermission() {
        XXPermissions.startPermissionActivity(getContext(), Manifest.permission.CAMERA);
    }


    /**
     * Sends the current time as yyyy-MM-dd HH:mm:ss for the income load and the shop id for the
     * statistics load; results return through onRemoteDataCallBack.
     */
    private void refreshData(){
        Calendar calendar = Calendar.getInstance();
        DateUtils2 dateUtils = DateUtils2.getInstance();
        Date time = calendar.getTime();
        String current = dateUtils.formatMillis(time.getTime(), "yyyy-MM-dd HH:mm:ss");
        // The event bus may fire before initVariables runs, so nothing is loaded while the
        // presenter is missing.
        if (liveWorkbenchPresenter != null){
            liveWorkbenchPresenter.loadSignUpActFinance(current);
            liveWorkbenchPresenter.loadLiveActStatistics(AppSession.getInstance().getShopId());
        }
    }
    /**
     * Starts the scanner for a result under requestCode; the scanned text comes back to
     * onActivityResult under the codedContent extra.
     */
    public void startScan() {
        Intent intent = new Intent(context, CaptureActivity.class);
        ZxingConfig config = new ZxingConfig();
        config.setScanLineColor(com.vallevan.baselib.R.color.main);
        config.setFullScreenScan(false);
        config.setShowAlbum(true);
        config.setShowHexiao(false);
        config.setShowFlashLight(false);
        config.setErrorHint("未找到对应用户");
        intent.putExtra("zxingConfig", config);
        // Must use this fragment's startActivityForResult so the result returns to this fragment's
        // onActivityResult.
        startActivityForResult(intent, requestCode);
    }
}
