/*
 * Hosts the four-tab main screen and coordinates app-wide work around it: version checks, push
 * setup, logout and image cropping. onCreate builds the ViewPager2 and the custom tab bar, then
 * subscribes to LiveEventBus keys that switch tabs, toggle the unread badge, retry the version
 * check, upload the push registration id and redo push setup. Version results arrive through
 * showVersionInfo, which decides whether the update dialog appears. In onActivityResult, a shot or
 * picked image is cropped to a square and then uploaded through the live-introduce presenter.
 * Extras on intents delivered to the running activity drive logout and push navigation.
 */
package com.belbeto.store.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.android.material.tabs.TabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.utils.DateUtils;
import com.belbeto.store.R;
import com.belbeto.store.base.module.MainTabBean;
import com.belbeto.store.base.entity.NewVersionInfo;
import com.belbeto.store.base.entity.VersionDto;
import com.belbeto.store.live.presenter.LiveIntroducePresenter;
import com.belbeto.store.login.CheckVersionPresenter;
import com.belbeto.store.login.LoginActivity;
import com.yalantis.ucrop.UCrop;
import com.allenliu.versionchecklib.callback.APKDownloadListener;
import com.allenliu.versionchecklib.callback.OnCancelListener;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.vallevan.baselib.http.utils.ApiConfig;

import app.account.AppSession;
import app.account.MainTabAdapter;
import app.dialog2.CommonTipDialog;
import app.home.fragment.HomeFragment;
import app.home.shows.HomeShowsFragment;
import app.util.AppUtils;
import app.util.ImageUtils2;
import app.util.LocationHelper;
import app.version.VersionListener;
import app.toast.AppHelper;
import app.toast.DateUtils2;
import app.toast.SpUtils;
import app.toast.ToastUtils2;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class MainActivity extends AppCompatActivity implements VersionListener {

    /**
     * Tab definitions in display order. Their indices are the positions used by selectTab, by
     * onSwitchTab (0 to 3) and by the push branch of onNewIntent (1). MainTabLayout receives the
     * same list through setTabData.
     */
    private final List<MainTabBean> tabs = new ArrayList();
    private ViewPager2 viewPager;
    /**
     * Unread dot of the tab titled 消息. It stays null if no tab has that title, and badge events
     * are then ignored.
     */
    private ImageView msgBadge;
    private MainTabLayout tabLayout;
    private LiveIntroducePresenter liveIntroducePresenter;
    private AlertDialog notificationDialog;
    private QuitAppReceiver quitReceiver;
    private CheckVersionPresenter versionPresenter;
    /**
     * Once true, checkVersion returns at once. It is set when a forced update is shown and after
     * the api_error retry.
     */
    private boolean versionChecked;

    private MainTabAdapter pagerAdapter;
    private CommonTipDialog quitDialog;

    /**
     * Positive-button handler for the notification prompt. It ignores both dialog arguments and
     * lets JPush open the system notification settings.
     */
    private void openNotificationSettingsDialog(DialogInterface dialogInterface, int i) {
        JPushInterface.goToAppNotificationSettings(this);
    }

    private void setupTabs() {
        // This must run before the first addTab. Adding the first tab selects it, and
        // MainTabLayout's selection handler reads the list and pager passed here.
        tabLayout.setTabData(tabs, viewPager);

        for (MainTabBean tab : tabs) {

            // Each tab gets its own inflated view. The custom view must be set before addTab so
            // that the selection handler finds the tv and img views to recolor.
            View tabView = getLayoutInflater().inflate(R.layout.item_tablayout_main_tab, null);
            TextView tv = tabView.findViewById(R.id.tv);
            ImageView img = tabView.findViewById(R.id.img);
            // getImage returns an Object, and the cast expects a drawable resource id, as initTabs
            // supplies.
            img.setImageResource((Integer) tab.getImage());
            tv.setText(tab.getTitle());

            // The badge is located by title, so this string must match the title given in
            // initTabs.
            if (TextUtils.equals(tab.getTitle(), "消息")) {
                msgBadge = tabView.findViewById(R.id.iv_msg);
            }

            TabLayout.Tab layoutTab = tabLayout.newTab();
            layoutTab.setCustomView(tabView);
            tabLayout.addTab(layoutTab);
        }
    }

    /**
     * Shows a gradient popup with only a confirm button, because the empty cancel text hides the
     * cancel button. Note the argument order: the message comes first and the title second.
     */
    private void showCommonPopup(String Msg, String title, String btnName) {
        new NewCommonPopup.Builder(this)
                .setDialogType(NewCommonPopup.TYPE_GRADIENT)
                .setTitleAndContent(title, Msg)
                .setButtonTexts("", btnName)
                .show();
    }

    /**
     * Crops the image at url to a 1:1 square with UCrop, and the result returns to
     * onActivityResult under UCrop.REQUEST_CROP. Content and http strings are parsed as URIs, and
     * anything else is treated as a local file path.
     */
    private void cropImage(String url) {
        Uri sourceUri;
        if (PictureMimeType.isContent(url) || PictureMimeType.isHasHttp(url)) {
            sourceUri = Uri.parse(url);
        } else {
            sourceUri = Uri.fromFile(new File(url));
        }

        // The output goes in the Sandbox folder under a generated CROP_ name with a .jpg suffix.
        String destinationFileName = DateUtils.getCreateFileName("CROP_") + ".jpg";
        Uri destUriProvider = Uri.fromFile(new File(getSandboxDir(), destinationFileName));

        UCrop.of(sourceUri, destUriProvider)
                .withAspectRatio(1, 1)
                .start(MainActivity.this);
    }

    /**
     * Requests version info at most until versionChecked is set. Results come back through this
     * activity's VersionListener methods. onCreate calls this before observeEvents, so
     * versionPresenter already exists when uploadRegistrationId runs.
     */
    private void checkVersion() {
        if (versionChecked) {
            return;
        }
        // The presenter is created on the first call and reused by later checks and by the
        // registration id upload.
        if (versionPresenter == null) {
            versionPresenter = new CheckVersionPresenter(this, getLifecycle(), this);
        }
        // The request carries this build's version code plus fixed app and platform codes.
        VersionDto dto = new VersionDto();
        dto.setVersionCode(AppUtils.getVersionCode(this));
        dto.setAppCode(2);
        dto.setPlatform(2);
        versionPresenter.checkVersion2(dto);
    }

    /**
     * Maps server info to the dialog's UI data: the version name becomes the title, the upgrade
     * description becomes the body, and the download URL is passed along.
     */
    private UIData buildUpgradeConfig(NewVersionInfo newVersionInfo) {
        UIData config = UIData.create();
        config.setTitle(newVersionInfo.getVersionName());
        config.setDownloadUrl(newVersionInfo.getDownloadUrl());
        config.setContent(newVersionInfo.getUpgradeDesc());
        return config;
    }

    /**
     * Returns the Sandbox path inside the app's external files directory, with a trailing
     * separator so that callers can append a file name directly. The folder is created on first
     * use.
     */
    private String getSandboxDir() {
        File externalFilesDir = getExternalFilesDir("");
        File file = new File(externalFilesDir.getAbsolutePath(), "Sandbox");
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath() + File.separator;
    }

    /**
     * Builds four tabs, each with an unselected icon, a selected icon and shared normal and
     * selected text colors. It needs initViews to have run first, because it uses viewPager.
     */
    private void initTabs() {
        int color = ContextCompat.getColor(this, R.color.color_999999);
        int colorSelected = ContextCompat.getColor(this, R.color.color_ee7521);
        tabs.add(new MainTabBean(R.drawable.img_home_tab_un, R.drawable.img_home_tab_select, "首页", color, colorSelected));
        tabs.add(new MainTabBean(R.drawable.img_home_tab_order_un, R.drawable.img_home_tab_order_select, "订单", color, colorSelected));
        tabs.add(new MainTabBean(R.drawable.img_home_tab_msg_un, R.drawable.img_home_tab_msg_select, "消息", color, colorSelected));
        tabs.add(new MainTabBean(R.drawable.img_home_tab_gl_un, R.drawable.img_home_tab_gl_select, "管理", color, colorSelected));
        // Setting the offscreen limit to the tab count keeps all four pages created, so switching
        // tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(tabs.size());
        setupTabs();
    }

    /**
     * Each subscription uses this activity as its lifecycle owner, so its handlers are tied to the
     * activity's lifecycle.
     */
    private void observeEvents() {
        LiveEventBus.get("main:switch_tab", Integer.class).observe(this, this::onSwitchTab);
        LiveEventBus.get("main:if_has_unread_msg", Boolean.class).observe(this, this::updateUnreadBadge);
        LiveEventBus.get("api_error", Boolean.class).observe(this, this::onApiError);
        LiveEventBus.get("push_registrationid", String.class).observe(this, this::uploadRegistrationId);
        LiveEventBus.get("jiguang_refresh_alias", Boolean.class).observe(this, this::onAliasRefresh);
    }

    /**
     * Registers the push tag and alias unless the push_alias preference is already true. It then
     * prompts for notifications when JPush reports them disabled. It also runs again on a true
     * jiguang_refresh_alias event.
     */
    private void setupPush() {
        boolean isSetAlias = (Boolean) SpUtils.getValue("push_alias", false);
        if (!isSetAlias) {
            // The alias is the session prefix concatenated with the user id; for example, prefix
            // p_ and id 42 give p_42.
            String alias = AppSession.getInstance().getPreAlias() + AppSession.getInstance().getUserId();
            e.a0.b.a_2.k("JG_PUSH_ALIAS==" + alias);
            Set<String> set = new LinkedHashSet<>();
            // A single-tag set holding shop is sent with sequence number 1.
            set.add("shop");
            JPushInterface.setTags(NjApplication.getContext(), 1, set);

            // The alias is set one second later on a Handler bound to the calling thread's looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    JPushInterface.setAlias(NjApplication.getContext(), alias, new TagAliasCallback() {
                        @Override
                        public void gotResult(int code, String alias, Set<String> tags) {
                            e.a0.b.a_2.k("JG_PUSH_ALIAS---code=" + code + "----alias=" + alias);
                        }
                    });
                }
            }, 1000);
        }

        // The dialog is built once and reused, and show is skipped while it is visible, so
        // repeated calls do not stack prompts.
        if (JPushInterface.isNotificationEnabled(NjApplication.getContext()) == 0) {
            if (notificationDialog == null) {
                notificationDialog = new AlertDialog.Builder(this).setTitle("允许通知")
                        .setMessage("开启允许通知才能收到消息")
                        .setPositiveButton("开启", this::openNotificationSettingsDialog)
                        .setNegativeButton("取消", null).create();
            }

            if (!notificationDialog.isShowing()) {
                notificationDialog.show();
            }

        }
    }

    /**
     * Listens on the local broadcast bus for the quit action named by ApiConfig. onDestroy
     * unregisters this receiver.
     */
    private void registerQuitReceiver() {
        quitReceiver = new QuitAppReceiver();
        IntentFilter intent = new IntentFilter();
        intent.addAction(ApiConfig.getQuitBroadcastReceiverFilter());
        LocalBroadcastManager.getInstance(this).registerReceiver(quitReceiver, intent);
    }

    /**
     * With force flag 1, redownload is forced, and a force-update request, a cancel or a failed
     * download each finish the activity. Otherwise a cancel records today's date and the version
     * code, so that showVersionInfo can suppress the dialog for the rest of that day.
     */
    private void showUpdateDialog(NewVersionInfo newVersionInfo) {
        UIData config = buildUpgradeConfig(newVersionInfo);
        DownloadBuilder updateDialog = AllenVersionChecker.getInstance().downloadOnly(config, MainActivity.this);
        updateDialog.setForceRedownload(newVersionInfo.getForceUpdateFlag() == 1);
        if (newVersionInfo.getForceUpdateFlag() == 1) {
            updateDialog.setForceUpdateListener(new ForceUpdateListener() {
                @Override
                public void onShouldForceUpdate() {
                    MainActivity.this.finish();
                }
            });
        }

        updateDialog.setOnCancelListener(new OnCancelListener() {

            @Override
            public void onCancel() {
                if (newVersionInfo.getForceUpdateFlag() == 1) {
                    MainActivity.this.finish();
                } else {
                    // Remember the dismissed version together with today's date
                    String date = DateUtils2.getInstance().formatMillis(new Date().getTime(), "yyyy-MM-dd") + ";" + newVersionInfo.getVersionCode();
                    // The value is stored as yyyy-MM-dd;versionCode, which is the format
                    // showVersionInfo splits on the semicolon.
                    SpUtils.putValue("VersionInfo", date);
                }
            }
        });
        // Starts the dialog and download mission. onDestroy cancels any missions still running for
        // this activity.
        updateDialog.executeMission(MainActivity.this);


        updateDialog.setApkDownloadListener(new APKDownloadListener() {
            @Override
            public void onDownloading(int i) {

            }

            @Override
            public void onDownloadFail() {
                if (updateDialog.isForceRedownload()) {
                    MainActivity.this.finish();
                }
            }

            @Override
            public void onDownloadSuccess(File file) {

            }
        });
    }

    private void initViews() {
        viewPager = (ViewPager2) findViewById(R.id.view_pager2);
        tabLayout = (MainTabLayout) findViewById(R.id.tab_layout);
        initViewPager();
    }

    private void initViewPager() {
        pagerAdapter = new MainTabAdapter(this);
        // Swiping is disabled, so pages change only through tab selection.
        viewPager.setUserInputEnabled(false);
        viewPager.setAdapter(pagerAdapter);
    }

    /**
     * Accepts only indices 0 to 3, matching the four tabs; other values are ignored.
     */
    private void onSwitchTab(Integer index) {
        if (index >= 0 && index <= 3) {
            selectTab(index);
        }
    }

    private void updateUnreadBadge(Boolean show) {
        // The badge view exists only when a tab titled 消息 was inflated.
        if (msgBadge == null) {
            return;
        }
        msgBadge.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * A true api_error retries the version check and then marks it done, so later errors trigger
     * no further checks.
     */
    private void onApiError(Boolean value) {
        if (value) {
            checkVersion();
            versionChecked = true;
        }
    }

    /**
     * The event value is ignored. The current registration id is read from JPush and sent through
     * the version presenter.
     */
    private void uploadRegistrationId(String value) {
        versionPresenter.saveRegistrationId(JPushInterface.getRegistrationID(NjApplication.getContext()));
    }

    private void onAliasRefresh(Boolean value) {
        // Only a true value reruns push setup, including the alias step when the push_alias
        // preference is still false.
        if (value) {
            setupPush();
        }
    }

    /**
     * Opens the system notification settings for this app. On Android O and later, the standard
     * action and package extras are used; below O only extras are set. If startActivity throws,
     * the app details settings page opens instead.
     */
    public void openAppNotificationSettings() {
        try {
            Intent intent = new Intent();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, getApplicationInfo().uid);
            } else {
                intent.putExtra("app_package", getPackageName());
                intent.putExtra("app_uid", getApplicationInfo().uid);
            }

            startActivity(intent);
        } catch (Exception e) {
            // 如果直接跳转失败，则打开应用的详情页
            e.printStackTrace();
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
        }
    }

    /**
     * Selecting a tab fires MainTabLayout.onTabSelected, which moves the pager. requireNonNull
     * throws for a position with no tab.
     */
    public void selectTab(int position) {
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        Objects.requireNonNull(tab).select(); // 触发选择
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CacheHelp.TAKE_PHOTO_TAG && resultCode == CacheHelp.SHOOT_RESULT_CODE) {
            if (data != null) {
                // The camera screen returns the shot's file path in the shoot extra.
                String path = data.getStringExtra("shoot");
                cropImage(path);
            }

        } else if (requestCode == CacheHelp.OPEN_ALBUM_TAG) {
            if (data == null) {
                return;
            }
            Uri uri = data.getData();
            try {
                // The album URI is copied to a local file before cropping; if the copy yields
                // null, nothing is cropped.
                File file = ImageUtils2.copyUriToFile(this, uri);
                if (file != null) {
                    cropImage(file.getAbsolutePath());
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

        } else if (requestCode == UCrop.REQUEST_CROP) {
            if (data == null) {
                return;
            }
            Uri resultUri = UCrop.getOutput(data);
            if (resultUri == null) {
                return;
            }
            try {
                File file = ImageUtils2.copyUriToFile(this, resultUri);
                if (file != null) {
                    liveIntroducePresenter.uploadFile(file);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

        } else if (resultCode == 122) {
            try {
                List<Fragment> fragments = getSupportFragmentManager().getFragments();
                // This expects the fragment list to be in page order and the current page to be a
                // HomeShowsFragment. Any exception, including a failed cast, is swallowed.
                HomeShowsFragment fragment = (HomeShowsFragment) fragments.get(viewPager.getCurrentItem());
                fragment.onActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Time of the last back press that showed the exit hint; 0 means there has been none yet.
     */
    private long lastBackPressTime = 0;

    @Override
    public void onBackPressed() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - lastBackPressTime > 2000) {
            ToastUtils2.show(this, "再按一次退出程序", 2);
            lastBackPressTime = currentTimeMillis;
        } else {
            finishAffinity();
            System.exit(0);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here. initViews must precede initTabs, and checkVersion must precede
        // observeEvents, because the registration id upload uses the presenter that checkVersion
        // creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AppSession.getInstance().setLoggedIn();
        liveIntroducePresenter = new LiveIntroducePresenter(MainActivity.this, getLifecycle(), this);
        NjApplication.initJPush();
        AppHelper.INSTANCE.init(this);
        AppHelper.INSTANCE.applyTheme(this, true);
        LocationHelper.getInstance().initLocationClient();
        checkVersion();
        initViews();
        initTabs();
        registerQuitReceiver();
        observeEvents();
        setupPush();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver field is set only by registerQuitReceiver, so the null check covers a
        // destroy that happens before registration.
        if (quitReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(quitReceiver);
        }
        // Cancels any version download mission still tied to this activity.
        AllenVersionChecker.getInstance().cancelAllMission(this);

        if (notificationDialog != null) {
            notificationDialog.dismiss();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }
        String key = intent.getStringExtra("key");
        if (TextUtils.equals(key, "quit_app")) {
            AppSession.getInstance().logout();
            startActivity(new Intent(MainActivity.this, LoginActivity.class));
            finish();
        } else if (TextUtils.equals(key, "push")) {
            String pushType = intent.getStringExtra("pushType");
            TabLayout.Tab tab = tabLayout.getTabAt(1);
            Objects.requireNonNull(tab).select();
            Fragment currentPage = pagerAdapter.getCurrentFragment();
            // Only a HomeFragment receives pushType, and a missing pushType throws from
            // requireNonNull.
            if (currentPage instanceof HomeFragment) {
                ((HomeFragment) currentPage).onPushTypeSelected(Objects.requireNonNull(pushType));
            }
        } else if (TextUtils.equals(key, "quit_app_dialog") && quitDialog == null) {
            String msg = intent.getStringExtra("msg");
            quitDialog = CommonTipDialog.newInstance(msg, "提示", "", "我知道了");
            quitDialog.setListener(() -> {
                AppSession.getInstance().logout();
                MainActivity.this.startActivity(new Intent(MainActivity.this, LoginActivity.class));
                MainActivity.this.finish();
            });
            quitDialog.show(getSupportFragmentManager());

        }
    }

    @Override
    public void onRemoteDataCallBack(int requestCode, Object entityObject) {
        switch (requestCode) {
            case 12:
            case 121:
                break;
            case 1002:
                String path = (String) entityObject;
                LiveEventBus.get("update_live_cover_url").post(path);
                break;
        }
    }

    @Override
    public void showVersionInfo(NewVersionInfo newVersionInfo) {
        if (TextUtils.isEmpty(newVersionInfo.getDownloadUrl())) {
            return;
        }

        if (newVersionInfo.getForceUpdateFlag() == 1) {
            versionChecked = true;
            showUpdateDialog(newVersionInfo);
        } else {
            String info = "";
            Object versionInfo = SpUtils.getValue("VersionInfo", info);
            String s = (String) versionInfo;
            if (TextUtils.isEmpty(s)) {
                showUpdateDialog(newVersionInfo);
            } else {
                // Skip the dialog when this version was already dismissed today
                String formatMillis = DateUtils2.getInstance().formatMillis(new Date().getTime(), "yyyy-MM-dd");
                // As written by showUpdateDialog, the value holds a semicolon, so split[1] is the
                // code. For example, stored code 35 against offered code 36 shows the dialog even
                // on the same day.
                String[] split = s.split(";");
                String dateString = split[0];
                boolean sameVersion = TextUtils.equals(split[1], newVersionInfo.getVersionCode());
                boolean isSameDate = TextUtils.equals(dateString, formatMillis);
                if (sameVersion && isSameDate) {
                    return;
                }
                showUpdateDialog(newVersionInfo);
            }
        }
    }

    @Override
    public void onVersionError(String msg) {

    }
}
