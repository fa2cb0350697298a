/*
 * Runs the phone-and-SMS-code login screen and routes the user once the server answers. initViews
 * creates the two presenters, wires the phone field, code field, countdown button and login button
 * together, and starts a version check whose answer comes back through showVersionInfo. onSendCode
 * asks for a code; toLogin checks its inputs and calls doLogin. onRemoteDataCallBack then chains
 * the steps by code: a login with a token is saved in AppSession and triggers the shop audit
 * check, and the audit result picks the audit-status, join or main screen. switchEnvi offers a
 * dialog that changes the API base URL and the push alias prefix.
 */
package com.belbeto.store.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;

import androidx.annotation.Nullable;

import cn.jpush.android.api.JPushInterface;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.base.MainActivity;
import com.belbeto.store.base.NjApplication;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.base.entity.NewVersionInfo;
import com.belbeto.store.base.entity.SortBean;
import com.belbeto.store.base.entity.VersionDto;
import com.belbeto.store.join.view.activity.JoinIdTypeActivity;
import com.belbeto.store.login.entity.AuditInfo;
import com.belbeto.store.login.UserInfo;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.network.VarConfig;
import com.belbeto.store.view.CheckImage;
import com.belbeto.store.view.CodeEditText;
import com.belbeto.store.view.CountDownTextView;
import com.belbeto.store.view.PhoneEditText;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;

import app.toast.DateUtils2;
import app.toast.SpUtils;
import app.account.AppSession;
import app.dialog2.InputDialog;
import app.dialog2.SortListDialog;
import app.util.AppUtils;
import app.version.VersionListener;

import com.allenliu.versionchecklib.callback.APKDownloadListener;
import com.allenliu.versionchecklib.callback.OnCancelListener;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

public class LoginActivity extends StatusBarAct implements IPresenterListener, VersionListener, CountDownTextView.OnSendCodeListener {
    /**
     * Built on the first switchEnvi call and reused afterwards, so envList is filled only once and
     * its entries are not added twice.
     */
    private SortListDialog envDialog;
    private ArrayList<SortBean> envList = new ArrayList<>();
    /**
     * Set only in toLogin; the audit-status and join screens receive this value, so they depend on
     * a login attempt having run first.
     */
    private String phone;
    private CountDownTextView countDownView;
    private PhoneEditText phoneEdit;
    private CodeEditText codeEdit;
    private CheckImage checkImage;
    private LoginPresenter presenter;
    private CheckVersionPresenter versionPresenter;


    private UIData buildUpdateParams(NewVersionInfo result) {
        UIData updateParams = UIData.create();
        updateParams.setTitle(result.getVersionName());
        updateParams.setDownloadUrl(result.getDownloadUrl());
        updateParams.setContent(result.getUpgradeDesc());
        return updateParams;
    }

    /**
     * Clears the code and resets the countdown before leaving, so coming back shows a fresh form.
     * The next screen gets the phone under "phone" and the audit record under "data".
     */
    private void navigateToAuditStatus(AuditInfo auditInfo) {
        codeEdit.setText("");
        countDownView.resetCountDown();
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        bundle.putSerializable("data", auditInfo);
        navigateTo(AuditStatusActivity.class, bundle);
    }

    /**
     * This is the only route that finishes this activity. It deletes the push alias, sets the
     * stored push_alias flag to false and posts true on the jiguang_refresh_alias channel before
     * opening the main screen.
     */
    private void onLoginSuccess(AuditInfo auditInfo) {
        showToast("登录成功");
        JPushInterface.deleteAlias(NjApplication.getAppContext(), 1);
        SpUtils.putValue("push_alias", false);
        LiveEventBus.get("jiguang_refresh_alias").post(true);
        navigateTo(MainActivity.class, null);
        finish();
    }

    /**
     * Used when the audit query returns no record; it passes only the phone to the join flow.
     */
    private void navigateToJoin() {
        codeEdit.setText("");
        countDownView.resetCountDown();
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        navigateTo(JoinIdTypeActivity.class, bundle);
    }

    /**
     * Sends the installed version code with fixed appCode 2 and platform 2. The answer arrives in
     * showVersionInfo or onVersionError.
     */
    public void checkVersion() {
        VersionDto versionDto = new VersionDto();
        versionDto.setVersionCode(AppUtils.getVersionCode(LoginActivity.this));  //获取当前版本号
        versionDto.setAppCode(2);
        versionDto.setPlatform(2);
        versionPresenter.checkVersion2(versionDto);
    }

    /**
     * With force flag 1, every way out of the dialog (the force update callback, cancel) finishes this
     * activity. A non-forced cancel stores "yyyy-MM-dd;versionCode" for today, which
     * showVersionInfo reads to skip the same version until the date changes.
     */
    private void showUpdateDialog(final NewVersionInfo info) {
        final UIData updateParams = buildUpdateParams(info);
        final DownloadBuilder updateDialog = AllenVersionChecker.getInstance().downloadOnly(updateParams, this);
        // onDownloadFail reads this flag back, so a failed download closes the screen only for a
        // forced update.
        updateDialog.setForceRedownload(info.getForceUpdateFlag() == 1);
        if (info.getForceUpdateFlag() == 1) {
            updateDialog.setForceUpdateListener(new ForceUpdateListener() {
                @Override
                public void onShouldForceUpdate() {
                    finish();
                }
            });
        }

        updateDialog.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel() {
                if (info.getForceUpdateFlag() == 1) {   //判断强制更新版本
                    finish();
                } else {
                    SpUtils.putValue("VersionInfo", DateUtils2.getInstance().formatMillis(new Date().getTime(), "yyyy-MM-dd") + ";" + info.getVersionCode());
                }
            }
        });
        updateDialog.executeMission(this);
        updateDialog.setApkDownloadListener(new APKDownloadListener() {
            @Override
            public void onDownloading(int progress) {
            }

            @Override
            public void onDownloadFail() {
                // Finishes only when updateDialog.isForceRedownload() is true.
                if (updateDialog.isForceRedownload())
                    finish();
            }

            @Override
            public void onDownloadSuccess(File file) {
            }
        });
    }

    @Override
    public void showVersionInfo(NewVersionInfo versionInfo) {
        // With no download URL nothing is shown, even for a forced update.
        if (TextUtils.isEmpty(versionInfo.getDownloadUrl())) return;
        // A forced update ignores the stored skip record and always shows the dialog.
        if (versionInfo.getForceUpdateFlag() == 1) {
            showUpdateDialog(versionInfo);
            return;
        }
        // The record is written by a non-forced cancel in showUpdateDialog as "date;versionCode".
        // With no record yet, the dialog is shown.
        String saved = (String) SpUtils.getValue("VersionInfo", "");
        if (TextUtils.isEmpty(saved)) {
            showUpdateDialog(versionInfo);
            return;
        }
        // 当天已取消过同一版本则不再提示
        String today = DateUtils2.getInstance().formatMillis(new Date().getTime(), "yyyy-MM-dd");
        // For example, with saved "D;120", where D is today's formatted date, an incoming version
        // "120" returns silently. Version "121", or the same "120" on another day, shows the
        // dialog again.
        String[] parts = saved.split(";");
        String savedDay = parts[0];
        boolean sameVersion = TextUtils.equals(parts[1], versionInfo.getVersionCode());
        boolean sameDay = TextUtils.equals(savedDay, today);
        if (sameVersion && sameDay) return;
        showUpdateDialog(versionInfo);
    }


    @Override
    public void onVersionError(String s) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_login;
    }

    @Override
    public void onDestroy() {
        // Stops the timer before the activity is torn down, so it does not keep ticking on the
        // destroyed view.
        countDownView.stopCountDown();
        super.onDestroy();
    }

    public void clearPhone(View view) {
        phoneEdit.setText("");
    }

    /**
     * The checks run in order. An empty phone returns with no message, an empty code shows a
     * toast, and an unchecked agreement box shows a toast. Only after all three pass is a request
     * with "mobile" and "code" sent.
     */
    public void toLogin(View view) {
        phone = phoneEdit.getPhoneText();
        String code = getViewText2(R.id.edt_code);
        if (TextUtils.isEmpty(phone)) return;
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
            return;
        }
        if (!checkImage.checked) {
            showToast("请同意用户协议与隐私协议");
            return;
        }
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("mobile", phone);
        requestParams.addProperty("code", code);
        presenter.doLogin(requestParams);
    }

    public void switchEnvi(View view) {
        // When VarConfig.IS_DEBUG is 3 the switcher does nothing. Otherwise it lists three fixed
        // base URLs plus a manual-entry item whose flag is "其他".
        if (VarConfig.IS_DEBUG == 3) return;
        if (envDialog == null) {
            SortBean sortBean1 = new SortBean("apis", "https://apis.store.example/");
            SortBean sortBean2 = new SortBean("pres", "https://pres.store.example/");
            SortBean sortBean3 = new SortBean("uats", "https://uats.store.example/");
            SortBean sortBean4 = new SortBean("其他", "手动输入");
            envList.add(sortBean1);
            envList.add(sortBean2);
            envList.add(sortBean3);
            envList.add(sortBean4);
            envDialog = new SortListDialog(this, envList);
            envDialog.setTitle("切换环境");
            envDialog.setSortListener(sortBean -> {
                onEnvSelected(sortBean);
            });
            envDialog.setSelectedPosition(-1);
        }
        envDialog.show();
    }

    /**
     * Push tags and the alias are cleared before the switch. The flag maps to an index and then to
     * an alias prefix: apis→1→"shop_dev_", pres→2→"shop_pre_", uats→4→"shop_uat_". Any other flag,
     * including "其他", falls to the default branches and leaves pStr at its initial value.
     */
    private void onEnvSelected(SortBean sortBean) {
        JPushInterface.cleanTags(NjApplication.getAppContext(), 1);
        JPushInterface.deleteAlias(NjApplication.getAppContext(), 1);
        String pStr = "";
        int preIndex = 0;
        switch (sortBean.getFlag()) {
            case "dev":
                preIndex = 0;
                break;
            case "apis":
                preIndex = 1;
                break;
            case "pres":
                preIndex = 2;
                break;
            case "prod":
                preIndex = 3;
                break;
            case "uats":
                preIndex = 4;
                break;
            default:
                preIndex = -1;
                break;
        }
        switch (preIndex) {
            case 0:
                pStr = "shop_dev_";
                break;
            case 1:
                pStr = "shop_dev_";
                break;
            case 2:
                pStr = "shop_pre_";
                break;
            case 3:
                pStr = "shop_dev_";
                break;
            case 4:
                pStr = "shop_uat_";
                break;
            default:
                break;
        }
        AppSession.getInstance().setPreAlias(pStr);
        // Marks the alias as not set, so it is registered again with the new prefix.
        SpUtils.putValue("push_alias", false);

        // For manual entry the environment dialog stays open until showCustomApiDialog gets an
        // accepted address.
        if (TextUtils.equals(sortBean.getFlag(), "其他")) {
            showCustomApiDialog();
        } else {
            HttpService.getInstance().changeBaseUrl(sortBean.getContent());
            setViewText(R.id.tv_curr_api, sortBean.getContent());
            envDialog.dismiss();
        }
    }

    public void showCustomApiDialog() {
        InputDialog form = InputDialog.newInstance("");
        form.setListener(new InputDialog.InputListener() {
            @Override
            public void onInput(String inputInfo) {
                // Only input that URLUtil.isHttpUrl accepts changes the base URL, updates the
                // label and closes the environment dialog. Any other input only shows a
                // format-error toast.
                if (URLUtil.isHttpUrl(inputInfo)) {
                    HttpService.getInstance().changeBaseUrl(inputInfo);
                    setViewText(R.id.tv_curr_api, inputInfo);
                    envDialog.dismiss();
                } else {
                    showToast("格式错误");
                }
            }
        });
        form.show(getSupportFragmentManager());
    }


    @Override
    public void onRemoteDataCallBack(int what, Object data) {
        // Code 1 comes from requestVerifyCode. Null means a failed or finished request and resets
        // the countdown so a code can be requested again; a response entity only has its message
        // shown.
        if (what == 1) {
            if (data == null) {
                countDownView.resetCountDown();
            } else {
                showToast(((BaseResponseEntity) data).getMessage());
            }
        } else if (what == 2) {
            UserInfo userInfo = ((ObjectEty<UserInfo>) data).getData();
            if (userInfo == null) return;
            if (!TextUtils.isEmpty(userInfo.getToken())) {
                AppSession.getInstance().setUser(userInfo);
                AppSession.getInstance().setLoginUser(userInfo);
                AppSession.getInstance().setMobile(userInfo.getLoginVipVo().getMobile());
                presenter.checkShopAudit();
            }
        } else if (what == 3) {
            if (data == null) return;
            AuditInfo info = ((ObjectEty<AuditInfo>) data).getData();
            if (info != null) {
                if (info.getAuditStatus() == 11) {
                    navigateToAuditStatus(info);
                } else {
                    onLoginSuccess(info);
                }
            } else {  // 入驻页
                navigateToJoin();
            }
        }
    }

    /**
     * Prefills the phone field from the last saved login user, when that user and its login record
     * exist.
     */
    @Override
    public void initListeners() {
        UserInfo user = AppSession.getInstance().getLoginUser();
        if (user != null) {
            if (user.getLoginVipVo() != null) {
                phoneEdit.setText(user.getLoginVipVo().getMobile());
            }
        }
    }


    /**
     * The login button is enabled as soon as a code is requested, and then the code request is
     * sent for phoneNum.
     */
    @Override
    public void onSendCode(String phoneNum) {
        setViewEnabled(R.id.login_btn, true);
        JsonObject reqParams = new JsonObject();
        reqParams.addProperty("mobile", phoneNum);
        presenter.requestVerifyCode(reqParams);
    }

    /**
     * Presenters are created before anything can trigger a request. The countdown is tied to
     * phoneEdit, and phoneEdit and codeEdit are bound to the login button. The version check runs
     * last.
     */
    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        presenter = new LoginPresenter(this, lifecycle, this);
        versionPresenter = new CheckVersionPresenter(this, lifecycle, this);
        countDownView = findViewById(R.id.get_code);
        phoneEdit = findViewById(R.id.edt_phone);
        codeEdit = findViewById(R.id.edt_code);
        checkImage = findViewById(R.id.checkImg);

        countDownView.setListener(this, phoneEdit);

        phoneEdit.bindViews(countDownView, codeEdit, findViewById(R.id.login_btn), findViewById(R.id.delete));

        codeEdit.bindPhoneAndButton(phoneEdit, findViewById(R.id.login_btn));
        checkVersion();

    }
}
