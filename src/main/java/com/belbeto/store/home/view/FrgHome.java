/*
 * Drives the store home screen: a tabbed pager of order lists, today's income and order counts,
 * the shop title and logo, a scanner-based printer binding flow, and a button that opens a WeChat
 * mini program for the shop. Presenter requests are fired from initView, normalLoad and click
 * handlers, and every reply comes back through onRemoteDataCallBack keyed by an integer code. Shop
 * info cached in CacheHelp by code 5 is read later by openWxMiniProgram. The DeviceConnectState
 * flag written by codes 6 and 7 is what the child order lists check before printing. initView must
 * run before any callback, since it creates the presenters and looks up the toolbar.
 */
package com.belbeto.store.home.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.base.CacheHelp;
import com.belbeto.store.dialog.CommonTipDialog;
import com.belbeto.store.dialog.DeviceDialog;
import com.belbeto.store.dialog.InterruptDialog;
import com.belbeto.store.home.adapter.TaskVpAdapter;
import com.belbeto.store.home.entity.DeviceInfo;
import com.belbeto.store.home.entity.OpenDoorDto;
import com.belbeto.store.login.AuditInfo;
import com.belbeto.store.login.LoginPresenter;
import com.belbeto.store.manage.entity.ShopInfo;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import app.util.AppUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.vallevan.baselib.base.BaseFragment;
import app.toast.ToastUtils2;
import com.vallevan.baselib.tools.GlideUtil;
import app.toast.SpUtils;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.Objects;

public class FrgHome extends BaseFragment implements IPresenterListener {

    /**
     * Bundle key shared by newInstance and onCreate; both must use the same string or mParam1
     * stays null.
     */
    private static final String ARG_PARAM1 = "param1";

    private String mParam1;

    private TabLayout tabLayout;
    public ViewPager2 viewPager2;
    /**
     * Each entry is "label,code"; only the part before the comma becomes the tab title, array
     * order is tab order, and the whole array is handed to TaskVpAdapter.
     */
    private String[] tabArray = new String[]{"未完成,-1", "待拣货,201", "待派单,208", "退货中,204", "缺货中,-1"};
    private TaskVpAdapter taskVpAdapter;
    private OrderPresent present;
    private LoginPresenter loginPresenter;
    private IWXAPI wxApi;
    private Toolbar toolBar;

    public FrgHome() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @return A new instance of fragment FrgHome.
     */
    public static FrgHome newInstance(String param1) {
        FrgHome fragment = new FrgHome();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the fragment is created without newInstance there are no arguments and mParam1
        // stays null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.frg_home;
    }

    @Override
    protected void initView(View v) {
        // Both presenters report to this fragment, so their replies share onRemoteDataCallBack and
        // must use distinct codes; they are created first because the click handlers and event
        // observer set up below call them.
        present = new OrderPresent(mContext, mLifecycle, this);
        loginPresenter = new LoginPresenter(mContext, mLifecycle, this);  //小程序数据
        toolBar = v.findViewById(R.id.tool_bar);
        // Registration happens before the store button is wired, since that button's audit reply
        // can end in wxApi.sendReq.
        regToWx();
        initEvent(v);
        initVp(v);
        initAppBar(v);//标题显示
        initEventBus();

    }

    private void initEventBus() {
        // The observer is bound to this fragment's lifecycle; FrgHomeChild posts true on this key
        // after a pull-to-refresh on the home list.
        LiveEventBus.get("refresh", Boolean.class).observe(this, aBoolean -> {
            // A false payload is ignored, and the isVisible check skips reloads while this
            // fragment is hidden.
            if (aBoolean && isVisible()) {
                present.loadHomeToday(CacheHelp.instance().getShopId());
                present.getDevice();
            }
        });
    }

    private void initEvent(View v) {
        // The camera permission check goes through the dispatcher, and toScan starts the scanner
        // once that check passes.
        AppUtils.setDebouncedClick(v.findViewById(R.id.btn_scan), m -> FrgHomePermissionsDispatcher.toScanWithPermissionCheck(this));
        AppUtils.setDebouncedClick(v.findViewById(R.id.tv_title), m -> {
            showTipDialog();
        });
        AppUtils.setDebouncedClick(v.findViewById(R.id.home_tv_to_store), m -> {
            // Only starts the audit query; the mini program is opened later from case 3 of
            // onRemoteDataCallBack, once the cooperation state is known.
            loginPresenter.checkShopAudit();
        });
    }

    //注册到微信
    private void regToWx() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        wxApi = WXAPIFactory.createWXAPI(getContext(), "WX_APP_ID_PLACEHOLDER", true);
        // 将应用的appId注册到微信
        wxApi.registerApp("WX_APP_ID_PLACEHOLDER");
    }

    //跳转到微信小程序
    private void openWxMiniProgram() {
        ShopInfo shopInfo = CacheHelp.instance().getShopInfo();
        // Shop info is cached only when the code 5 reply arrives, so a tap before that shows a
        // toast and sends nothing.
        if (null == shopInfo) {
            ToastUtils2.show(getContext(), "无法获取到店铺信息", 2);
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "MINI_PROGRAM_ID_PLACEHOLDER";  // 填小程序原始id
        OpenDoorDto openDoorDto = new OpenDoorDto();
        // The shop id comes from the separately cached id, not from shopInfo.
        openDoorDto.setShopId(CacheHelp.instance().getShopId());
        openDoorDto.setShopLat(shopInfo.getShopLat());
        openDoorDto.setShopLng(shopInfo.getShopLng());
        openDoorDto.setShopAddress(shopInfo.getShopAddress());
        // The DTO is serialized to JSON and appended without URL encoding as the extraData query
        // value, so the receiving page must parse it from the path.
        req.path = "pages/loadPage/loadPage?extraData=" + new Gson().toJson(openDoorDto);//拉起小程序页面的可带参路径，不填默认拉起小程序首页，对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"。
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版 0正式版 1测试版 2体验版
        Log.d("小程序", "Info :" + req.path);
        wxApi.sendReq(req);
    }

    @Override
    protected void normalLoad() {
        // Three separate requests, whose replies are handled independently as codes 4, 5 and 7.
        present.loadHomeToday(CacheHelp.instance().getShopId());
        present.loadShopInfo();
        present.getDevice();
    }

    private void initAppBar(View v) {
        AppBarLayout appbar = v.findViewById(R.id.appbar);
        TextView logo = v.findViewById(R.id.home_store_logo);
        appbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // Offset 0 means fully expanded; any collapse, even by one pixel, gives a negative
            // offset and hides the logo.
            if (verticalOffset == 0) {
                logo.setVisibility(View.VISIBLE);
            } else {
                logo.setVisibility(View.GONE);
            }
        });
    }

    //初始化viewpage
    private void initVp(View v) {
        viewPager2 = v.findViewById(R.id.view_pager2);
        tabLayout = v.findViewById(R.id.tab_layout);

        taskVpAdapter = new TaskVpAdapter(this, tabArray);
        viewPager2.setAdapter(taskVpAdapter);

        new TabLayoutMediator(tabLayout, viewPager2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                // For "待拣货,201" the split gives ["待拣货", "201"] and the tab shows 待拣货.
                tab.setText(tabArray[position].split(",")[0]);
            }
        }).attach();
        // Starts on the second tab rather than the first; requireNonNull would throw only if fewer
        // than two tabs existed, and tabArray has five entries.
        Objects.requireNonNull(tabLayout.getTabAt(1)).select();
    }


    private void showTipDialog() {
        CommonTipDialog.newInstance("本页仅统计已完成订单的数据", "", "", "我知道了")
                .show(getChildFragmentManager());
    }


    /**
     * Matched in onActivityResult to tell scanner results apart from other activity results.
     */
    private final int REQUEST_CODE_SCAN = 111;

    public void toScan() {
        Intent intent = new Intent(mContext, CaptureActivity.class);
        ZxingConfig config = new ZxingConfig();
        config.setScanLineColor(R.color.main);
        config.setFullScreenScan(false);//是否全屏扫描  默认为true  设为false则只会在扫描框中扫描
        config.setShowAlbum(false);//是否显示相册
        intent.putExtra("zxingConfig", config);
        // Started from the fragment so that the result is delivered to this fragment's
        // onActivityResult.
        startActivityForResult(intent, REQUEST_CODE_SCAN);
    }

    public void permissionDenied() {
        ToastUtils2.show(mContext, "必须同意相机权限才能使用扫一扫", 2);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the grant result so the scan request started by the scan button's permission
        // check can be resolved.
        FrgHomePermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled scans and other request codes fall through with no action.
        if (REQUEST_CODE_SCAN == requestCode && resultCode == Activity.RESULT_OK) {
            if (null != data) {
                String content = data.getStringExtra("codedContent");
                // requireNonNull throws if the scanner returned no "codedContent" extra; content
                // without a colon is silently ignored.
                if (Objects.requireNonNull(content).contains(":")) {
                    // Expected form is "sn:key"; limit -1 keeps trailing empty parts, so "A1:"
                    // binds sn A1 with an empty key, and "A1:B2:C3" binds sn A1 with key B2 and
                    // drops C3. The bind result comes back as code 6.
                    String[] strs = content.split(":", -1);
                    JsonObject object = new JsonObject();
                    object.addProperty("shopId", CacheHelp.instance().getShopId());
                    object.addProperty("deviceSn", strs[0]);
                    object.addProperty("deviceKey", strs[1]);
                    present.bindDevice(object);
                }
            }
        }
    }


    @Override
    public void onRemoteDataCallBack(int code, Object jsonBase) {
        switch (code) {
            case 3://商家他的协议的时间
                if (null == jsonBase) return;
                ObjectEty<AuditInfo> auditInfoEty = (ObjectEty<AuditInfo>) jsonBase;
                AuditInfo auditInfo = auditInfoEty.getData();
                // A null payload returns early, but a payload whose data is null still opens the
                // mini program; only a non-null audit with cooperation other than 1 blocks it.
                if (auditInfo != null && auditInfo.getCooperation() != 1) {
                    CommonTipDialog.newInstance("老板好，门店已终止合作，暂不能打开。", "", "", "我知道了")
                            .show(getChildFragmentManager());
                } else {//打开微信小程序
                    openWxMiniProgram();
                }
                break;
            case 4://获取首页的今日订单信息
                ObjectEty<ShopInfo> todayEty = (ObjectEty<ShopInfo>) jsonBase;
                ShopInfo shopInfo = todayEty.getData();
                // When data is null the previous figures stay on screen.
                if (null == shopInfo) return;
                setText(R.id.today_money, shopInfo.getTodayIncomeAmount());
                setText(R.id.today_order, shopInfo.getTodayOrderNumber());
                break;
            case 5://获取店铺信息
                ObjectEty<ShopInfo> shopInfoEty = (ObjectEty<ShopInfo>) jsonBase;
                ShopInfo shopEty = shopInfoEty.getData();
                if (null == shopEty) return;

                // Cached here so that openWxMiniProgram can read the coordinates and address
                // later.
                CacheHelp.instance().setShopInfo(shopEty);
                toolBar.setTitle(shopEty.getShopShort());
                // The logo URL is the cached OSS prefix joined directly to the returned path, with
                // no separator added.
                GlideUtil.loadCircle(mContext, getView(R.id.home_store_bg), CacheHelp.instance().getAliOss() + shopEty.getShopLogo());
                break;
            case 6://绑定打印机
                // A String payload is treated as a failure message; any other payload counts as
                // success and reloads device info, which arrives as code 7.
                if (jsonBase instanceof String) {
                    InterruptDialog.newInstance((String) jsonBase,
                            "捆绑失败", "确认").show(getFragmentManager());
                    // Clearing this flag makes the child order lists refuse to print until a
                    // device is bound again.
                    SpUtils.putValue("DeviceConnectState", false);
                } else {
                    present.getDevice();
                }
                break;
            case 7://获取绑定的打印机信息
                ObjectEty<DeviceInfo> deviceInfoObjectEty = (ObjectEty<DeviceInfo>) jsonBase;
                DeviceInfo data = deviceInfoObjectEty.getData();
                // With no bound device the scan button is shown so one can be bound; a bound
                // device hides it.
                if (data == null) {
                    setVisibility(R.id.btn_scan, View.VISIBLE);
                } else {
                    setVisibility(R.id.btn_scan, View.GONE);
                    // Stored before the status check, so the flag is set even when the test dialog
                    // is skipped.
                    SpUtils.putValue("DeviceConnectState", true);
                    // Status 1 returns without offering a test print; any other status shows the
                    // bound-success dialog, whose button runs deviceDebug with the device id.
                    if (data.getDeviceStatus() == 1) return;
                    InterruptDialog exit = InterruptDialog.newInstance("你好，设备已经绑定，请测试打印。",
                            "捆绑成功", "立即测试");
                    exit.addOnDialogClickListener((InterruptDialog.IDialogRightClickListener) () -> {
                        String id = data.getId();
                        present.deviceDebug(id);
                    });
                    exit.show(getFragmentManager());
                }
                break;
            case 8://获取是否打印成功
                // The payload is cast to String and used as the device id when the print outcome
                // is reported.
                showPrintResultDialog((String) jsonBase);
                break;
            case 9://打印机验证完成后 返回刷新数据
                // Reloading device info runs case 7 again, which updates the scan button and the
                // connection flag.
                present.getDevice();
                break;
        }
    }


    private void showPrintResultDialog(final String deviceId) {
        DeviceDialog exit = DeviceDialog.newInstance();
        exit.addOnDialogClickListener(new DeviceDialog.IBaseListener() {
            @Override
            public void onBtnLeft() {
                // For the same device, the left button reports outcome 2 and the right button
                // reports outcome 1.
                present.deviceDebugResults(deviceId, 2);
            }

            @Override
            public void onBtnRight() {
                present.deviceDebugResults(deviceId, 1);
            }
        });
        exit.show(getFragmentManager());
    }
}
