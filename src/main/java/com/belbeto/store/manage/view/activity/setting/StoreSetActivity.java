/*
 * Shows the shop's avatar, short name and contact phone, and lets a permitted account change each
 * one through SetPresenter, whose answers come back either through showShopSetInfo or through
 * onRemoteDataCallBack with a numeric token. initListeners creates the presenter and uses the
 * session to decide whether editing is allowed, hiding the row arrows when it is not. Every click
 * handler then checks its arrow's visibility before acting, and the audit result (token 13) can
 * hide or show the avatar arrow again. Renaming takes two steps: a click only sets renamePending
 * and reloads the settings, and showShopSetInfo opens the rename flow once fresh counts arrive.
 */
package com.belbeto.store.manage.view.activity.setting;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.entity.SettingsBean;
import com.belbeto.store.manage.entity.set.ShopSetInfo;
import com.belbeto.store.manage.entity.set.StoreAuditHead;
import com.belbeto.store.manage.view.presenter.SetPresenter;

import app.account.AppSession;
import app.dialog2.ContactNumberDialog;
import app.dialog2.ContactServiceDialog;
import app.dialog2.ShopNameDialog;
import app.dialog2.StoreHeadAuditDialog;
import store.manage.view.ShopSettingsView;
import app.util.AppUtils;
import app.dialog.CheckNumTagHandler;
import app.toast.ImageLoader;
import app.toast.ToastUtils2;

import com.google.gson.JsonObject;



/**
 * 店铺设置
 */
public class StoreSetActivity extends StatusBarAct implements ShopSettingsView {

    private ImageView storeHeadView;
    private TextView storeNameView;
    private TextView storePhoneView;
    private SetPresenter presenter;
    /**
     * Last settings from the presenter. It stays null until the first showShopSetInfo, and the
     * avatar and phone clicks ignore taps until then.
     */
    private ShopSetInfo shopSetInfo;
    /**
     * The name shown on screen. It is seeded from the session in initListeners and replaced only
     * after token 10 confirms a save; the loaded settings are never used for it.
     */
    private String shopShortName; //店铺名称
    /**
     * Avatar audit record from token 13. Null means there is no audit, and clickDetail then does
     * nothing.
     */
    private StoreAuditHead auditHead;
    private ShopNameDialog renameDialog; //更改名称弹框
    private String pendingShortName; //提交中的店铺名称
    /**
     * Set by clickStoreName and cleared by the next showShopSetInfo, so the rename flow opens once
     * per click, after the counts are refreshed.
     */
    private boolean renamePending; //加载完设置信息后是否弹出改名流程

    @Override
    public void onSetFailed(int result, String message) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_set;
    }


    @Override
    public void onSetSaved() {

    }

    /**
     * Goes through clickStoreHead so the same null and arrow checks apply. While the arrow is
     * INVISIBLE (audit pending or approved), nothing opens.
     */
    private void openHeadEditor() {
        clickStoreHead(null);
    }

    /**
     * Shown instead of the rename dialog once the rename limit is reached. Confirming closes it
     * and dials the service line.
     */
    private void showServiceCallDialog() {
        ContactServiceDialog dialog = ContactServiceDialog.newInstance();
        dialog.setListener(new ContactServiceDialog.ContactServiceListener() {
            @Override
            public void onContactService() {
                dialog.dismiss();
                AppUtils.dialPhone(context, "400-0000-000");
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    private void showNameEditDialog() {
        // Opens prefilled with the last saved name this screen knows.
        renameDialog = ShopNameDialog.newInstance(shopShortName);
        renameDialog.setListener(new ShopNameDialog.OnShopNameListener() {
            @Override
            public void onConfirm(String name) {
                // Kept aside until token 10 confirms the save.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils2.show(context, "请先输入店铺名称",2);
                    return;
                }
                pendingShortName = name;

                // Uses the shop id from the session. The result comes back as token 10 in
                // onRemoteDataCallBack, which closes this dialog.
                updateShopShort(AppSession.getInstance().getShopId(), name);
            }
        });
        renameDialog.show(getSupportFragmentManager());
    }

    /**
     * Wraps both values in a JSON object under the keys shopId and shopShort and hands it to the
     * presenter.
     */
    private void updateShopShort(String shopId, String shopShort) {
        JsonObject params = new JsonObject();
        params.addProperty("shopId", shopId);
        params.addProperty("shopShort", shopShort);
        presenter.updateShopShort(params);
    }





    @Override
    public void onSetResult(boolean success, int what, String message) {
    }

    @Override
    public void showSettings(SettingsBean settingsBean) {

    }

    @Override
    public void showSetError(String message) {

    }

    /**
     * Caches the loaded settings here and in the session, then refreshes the rows. The name row's
     * text comes from shopShortName, not from setInfo.
     */
    @Override
    public void showShopSetInfo(ShopSetInfo setInfo) {
        shopSetInfo = setInfo;
        AppSession.getInstance().saveShopSetInfo(setInfo);

        // When the occupied-name count is positive, the row shows a warning asking for a change
        // instead of the name itself.
        if (setInfo.getShopShortCount() > 0) {
            storeNameView.setText("名称已被占用，请及时修改");
        } else {
            storeNameView.setText(shopShortName);
        }

        int renameCount = setInfo.getShopShortNumber();
        // The flag is only set here after a rename click. Example: a getShopShortNumber() of 2 or
        // more opens the service-call dialog, while 0 or 1 opens the name editor.
        if (renamePending) {
            renamePending = false;
            if (renameCount >= 2) {
                showServiceCallDialog();
            } else {
                showNameEditDialog();
            }
        }

        // The logo field holds a path that is appended to the session's OSS base address.
        ImageLoader.loadCouponImage(this, storeHeadView, AppSession.getInstance().getAliOss() + setInfo.getShopHeadLogo());
        storePhoneView.setText(setInfo.getShopMobile());
    }

    /**
     * The audit dialog's callback routes back into clickStoreHead, so the arrow state still
     * decides whether the editor opens.
     */
    public void clickDetail(View v) {
        if (auditHead == null) {
            return;
        }

        StoreHeadAuditDialog auditDialog = StoreHeadAuditDialog.newInstance(auditHead);
        auditDialog.setListener(this::openHeadEditor);
        auditDialog.show(getSupportFragmentManager());
    }

    public void clickStoreHead(View v) {
        if (shopSetInfo == null) {
            return;
        }
        if (findView(R.id.arrow_store_head).getVisibility() == View.VISIBLE) {
            Bundle bundle = new Bundle();
            bundle.putString("logo", shopSetInfo.getShopHeadLogo());
            // Passes only the relative logo path; StoreSetHeadActivity prefixes it with the OSS
            // base itself.
            navigateTo(StoreSetHeadActivity.class, bundle);
        }
    }


    /**
     * Does not open the dialog directly. It flags the request and reloads the settings, so the
     * rename count checked in showShopSetInfo is current.
     */
    public void clickStoreName(View v) {
        if (findView(R.id.arrow_store_name).getVisibility() == View.VISIBLE) {
            renamePending = true;
            presenter.loadShopSetInfo();
        }
    }


    public void clickStorePhone(View v) {
        if (shopSetInfo == null) {
            return;
        }
        if (findView(R.id.arrow_store_phone).getVisibility() == View.VISIBLE) {
            // Prefilled with the loaded number. Submitting sends the new number through the
            // presenter, and the call action dials it.
            ContactNumberDialog phonDlg = ContactNumberDialog.newInstance(shopSetInfo.getShopMobile());
            phonDlg.setListener(new ContactNumberDialog.ContactListener() {
                @Override
                public void onSubmit(String phone) {
                    presenter.addStoreMobile(phone);
                }

                @Override
                public void onCall(String phone) {
                    AppUtils.dialPhone(StoreSetActivity.this, phone);
                }
            });
            phonDlg.show(getSupportFragmentManager());
        }
    }

    @Override
    public void onRemoteDataCallBack(int token, Object results) {
        switch (token) {
            case 10://名称
            // Token 11 shares this branch, but every step below is guarded by token == 10, so for
            // 11 it only breaks.
            case 11:
                if (token == 10 && renameDialog != null && renameDialog.isVisible()) {
                    renameDialog.dismiss();
                }
                if (token == 10) {
                    showToast("已修改成功");
                    shopShortName = pendingShortName;
                    storeNameView.setText(shopShortName);
                    // The session copy is updated too, so a newly created screen seeds the new
                    // name in initListeners.
                    AppSession.getInstance().getShopInfo().setShopShort(shopShortName);
                }
                break;

            case 13:
                auditHead = (StoreAuditHead) results;
                // No audit record: the avatar is editable, and the hint and detail entry are
                // hidden.
                if (auditHead == null) {
                    setViewVisibility(R.id.arrow_store_head, View.VISIBLE);
                    setViewVisibility(R.id.tv_hint, View.GONE);
                    setViewVisibility(R.id.toDetail, View.GONE);
                } else {
                    int status = auditHead.auditStatus; //0:审核中;1:审核成功;2:审核失败;
                    // Pending and approved hide the arrow with INVISIBLE, which blocks
                    // clickStoreHead. Failed keeps the arrow visible and shows the HTML hint with
                    // the detail entry, so the avatar can be submitted again.
                    if (status == 0) {
                        setViewVisibility(R.id.arrow_store_head, View.INVISIBLE);
                        setViewVisibility(R.id.tv_hint, View.VISIBLE);
                        setViewVisibility(R.id.toDetail, View.VISIBLE);
                        setViewText(R.id.tv_hint, "修改后的店铺头像预计2个工作日内审核通过");
                    } else if (status == 2) {
                        setViewVisibility(R.id.arrow_store_head, View.VISIBLE);
                        setViewVisibility(R.id.tv_hint, View.VISIBLE);
                        setViewVisibility(R.id.toDetail, View.VISIBLE);
                        setViewText(R.id.tv_hint, Html.fromHtml(getString(R.string.set_store_head_tip4), null, new CheckNumTagHandler(null)));

                    } else if (status == 1) {
                        setViewVisibility(R.id.arrow_store_head, View.INVISIBLE);
                        setViewVisibility(R.id.tv_hint, View.GONE);
                        setViewVisibility(R.id.toDetail, View.GONE);
                    }
                }

                break;

            case 15:
                showToast("修改成功！");
                // Reruns onResume to refetch the settings and, where allowed, the audit state.
                onResume();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Needs the presenter created in initListeners. The audit state is fetched only for
        // accounts that pass the same check initListeners uses to keep the arrows.
        presenter.loadShopSetInfo();
        if (AppSession.getInstance().isUserTypeOne() && AppSession.getInstance().getShopInfo().getShopStatus() != 2)
            presenter.loadAuditHeadLogo();
    }

    @Override
    public void initListeners() {
        super.initListeners();

        setToolbarTitle("店铺设置");
        presenter = new SetPresenter(this,lifecycle,this);
        shopShortName = AppSession.getInstance().getShopInfo().getShopShort();
        // Example: a type-one account of a shop with status 1 keeps all arrows. Any other account
        // type gets all three hidden, plus the no-permission hint.
        if (!AppSession.getInstance().isUserTypeOne() || AppSession.getInstance().getShopInfo().getShopStatus() == 2) {
            setViewVisibility(R.id.arrow_store_head, View.GONE);
            setViewVisibility(R.id.arrow_store_name, View.GONE);
            setViewVisibility(R.id.arrow_store_phone, View.GONE);
            setViewVisibility(R.id.tv_hint, View.VISIBLE);
            setViewText(R.id.tv_hint, "当前为店长账号，无店铺设置权限");
        }
        // Status 2 overrides the hint text for every account; the block above has already hidden
        // the arrows.
        if (AppSession.getInstance().getShopInfo().getShopStatus() == 2) {
            setViewText(R.id.tv_hint, "当前店铺已终止营业，无法进行店铺设置");
        }
    }

    @Override
    public void initViews(@org.jetbrains.annotations.Nullable @Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        storeHeadView = findViewById(R.id.store_head);
        storePhoneView = findViewById(R.id.store_phone);
        storeNameView = findViewById(R.id.store_name);
    }


}
