/*
 * Shows a bottom sheet that lists the logged-in user's own shop account and its linked shop
 * accounts, and switches the session to a row the user taps. initViews reads the session user,
 * builds the presenter and the list, then asks for the accounts. The presenter answers through
 * onRemoteDataCallBack, keyed by request type. The static loginMobile is set in initViews, and the
 * static Adapter compares each row's mobile against it to mark the current account. Results the
 * host must handle go out through ActionListener.onAction: code 1 from the add button, 2 after a
 * switch, and 3 from the tip dialog's right button.
 */
package com.belbeto.store.home.view;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.home.entity.ConnectAccountData;
import com.belbeto.store.home.entity.SwitchShopData;
import com.belbeto.store.login.UserInfo;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.ruffian.library.widget.RView;

import app.toast.BaseDialog;
import app.toast.ImageLoader;
import app.util.DensityUtils;
import app.dialog.TipDialog;
import app.account.AppSession;
import app.dialog2.ShopUnbindDialog;
import com.google.gson.JsonObject;

import java.util.List;

public class SwitchShopListDialog extends BaseDialog implements OnItemClickListener, IPresenterListener {

    private ActionListener actionListener;

    /**
     * Static so the static Adapter can read it. It holds the session mobile captured in initViews
     * and is shared by every instance of this dialog.
     */
    public static String loginMobile;

    public interface ActionListener {
        void onAction(int type);
        
    }

    private RecyclerView recyclerView;

    /**
     * Row last tapped in onItemClick; the 5001 callback later reads its mobile to build the unbind
     * request.
     */
    private SwitchShopData selectedShop;
    private Adapter shopAdapter;


    public static SwitchShopListDialog newInstance() {
        SwitchShopListDialog dialog = new SwitchShopListDialog();
        return dialog;
    }

    private ConnectedAccountPresent presenter;
    private UserInfo userInfo;

    /**
     * Both values come from the session user in initViews and are reused for every reload and
     * switch request.
     */
    private String token;
    private String primaryMobile;

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getWindowAnimations() {
        return R.style.DialogAnimations;
    }

    @Override
    public int getWindowHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getWindowWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public boolean handleBackKey() {
        return false;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_switch_shop_list;
    }

    /**
     * The listeners, the list and the first request are set up only when a session user exists.
     * With no user, the layout shows but no adapter is attached and nothing is requested.
     */
    @Override
    public void initViews(View view) {
        userInfo = AppSession.getInstance().getLoginUser();
        if (userInfo != null) {
            token = userInfo.getToken();
            primaryMobile = userInfo.getLoginVipVo().getMobile();
            loginMobile = AppSession.getInstance().getMobile();
            presenter = new ConnectedAccountPresent(getContext(), getLifecycle(), this);
            initClickListeners(view);
            initRecycler(view);
            // Requested last, after the adapter exists, because the type-1 callback writes into
            // shopAdapter.
            presenter.loadShopAccounts(token);
        }
    }

    private void initClickListeners(View view) {
        view.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        view.findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onAction(1);
                }
            }
        });
    }

    private void initRecycler(View view) {
        recyclerView = view.findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        shopAdapter = new Adapter();
        shopAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(shopAdapter);
    }

    public void addOnClickListener(ActionListener listener) {
        actionListener = listener;
    }


    /**
     * Title rows (type 1) are ignored. A row whose bg view is selected is the current login
     * account, since the Adapter selects it when the mobile matches loginMobile, so tapping it
     * sends nothing. Any other row sends a switch request with the primary token and that row's
     * mobile.
     */
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        selectedShop = shopAdapter.getItem(position);
        if (selectedShop.getItemType() == 1) {
            return;
        }
        View bg = view.findViewById(R.id.bg);
        if (!bg.isSelected()) {
            JsonObject params = new JsonObject();
            params.addProperty("primaryToken", token);
            params.addProperty("targetMobile", selectedShop.getMobile());
            presenter.switchAccount2(params);
        }
    }


    /**
     * Dispatches presenter results by request type. Type 1 rebuilds the list and type 2 applies a
     * switched user. Types 3 and 4 reload the list. 5002 and 6002 show a tip with the data as its
     * message, and 6002 also closes this dialog. 5001 offers to unbind the selected shop.
     */
    @Override
    public void onRemoteDataCallBack(int requestType, Object data) {
        if (requestType == 1) {
            if (data == null) {
                return;
            }
            ConnectAccountData tempData = ((ConnectAccountData) data);
            SwitchShopData shopAccountInfo = tempData.getMyShopAccountInfo();
            List<SwitchShopData> relaList = tempData.getShopAccountRelaList();
            // Clearing first keeps a reload from appending to old rows. Example: one own account
            // and two linked ones give five rows: title, own, title, linked, linked.
            shopAdapter.setList(null);

            if (shopAccountInfo != null) {
                shopAdapter.addData(new SwitchShopData(1, "我的店铺"));
                shopAdapter.addData(shopAccountInfo);
            }

            // The linked section, title included, appears only when the list is non-empty.
            if (relaList != null && !relaList.isEmpty()) {
                shopAdapter.addData(new SwitchShopData(1, "关联店铺"));
                shopAdapter.addData(relaList);
            }

        } else if (requestType == 2) {
            ObjectEty    ety = (ObjectEty) data;
            UserInfo user     = (UserInfo) ety.getData();

            if (user == null) {
                return;
            }

            // The session is replaced only when the returned user carries a token. The host still
            // gets code 2 whenever a non-null user came back.
            if (!TextUtils.isEmpty(user.getToken())) {
                AppSession.getInstance().logout();
                AppSession.getInstance().setUser(user);
                AppSession.getInstance().setMobile(user.getLoginVipVo().getMobile());
            }
            actionListener.onAction(2);
        } else if (requestType == 5002) {
            showTipDialog((String) data);
        } else if (requestType == 5001) {
            // On confirm, it asks to remove the link between the last tapped shop's mobile and the
            // primary mobile, sending type 0.
            ShopUnbindDialog shopUnbindDialog = new ShopUnbindDialog(context);
            shopUnbindDialog.setListener(new ShopUnbindDialog.OnShopConfirmListener() {
                @Override
                public void onConfirm(SwitchShopData info) {
                    shopUnbindDialog.dismiss();
                    JsonObject param = new JsonObject();
                    param.addProperty("childMobile", selectedShop.getMobile());
                    param.addProperty("primaryMobile", primaryMobile);
                    param.addProperty("type", 0);
                    presenter.removeAccount2(param);
                }
            });
            shopUnbindDialog.showShopInfo(selectedShop, 1);
        } else if (requestType == 3) {
            presenter.loadShopAccounts(token);
        } else if (requestType == 4) {
            presenter.loadShopAccounts(token);
        } else if (requestType == 6002) {
            showTipDialog((String) data);
            dismiss();
        }
    }

    /**
     * Two row kinds keyed by getItemType: 0 is a shop row and 1 is a section title. The title rows
     * built in onRemoteDataCallBack use type 1.
     */
    public static class Adapter extends BaseMultiItemQuickAdapter<SwitchShopData, BaseViewHolder> {

        public Adapter() {
            addItemType(0, R.layout.item_switch_shop);
            addItemType(1, R.layout.item_switch_shop_title);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, SwitchShopData item) {
            int itemViewType = item.getItemType();
            if (itemViewType == 1) {
                helper.setText(R.id.tv, item.getTitle());
            } else {
                RView bg = helper.getView(R.id.bg);
                // A match with the static loginMobile marks the row as the current account: the
                // background is selected and the type_login marker is shown, because setGone(id,
                // false) means visible.
                if (TextUtils.equals(loginMobile, item.getMobile())) {
                    bg.setSelected(true);
                    helper.setGone(R.id.type_login, false);
                } else {
                    bg.setSelected(false);
                    helper.setGone(R.id.type_login, true);
                }
                // The group_invalidated views show for any non-null state other than 1. They are
                // hidden when state is null or 1.
                if (item.getState() == null) {
                    helper.setGone(R.id.group_invalidated, true);
                } else {
                    helper.setGone(R.id.group_invalidated, item.getState() == 1);
                }
                helper.setText(R.id.title, item.getShopShort());
                helper.setText(R.id.sub_title, "当前身份:" + item.getUserType() + "  " + "账号:" + item.getMobile());
                // The logo address is the base string from AppSession.getAliOss() joined directly
                // to the item's shopLogo path.
                ImageLoader.loadUrlWithPlaceholder(getContext(), helper.getView(R.id.img), AppSession.getInstance().getAliOss() + item.getShopLogo());
            }
        }
    }

    /**
     * Created once and reused. Each showTipDialog call rebuilds its contents through builder().
     */
    private TipDialog tipDialog;

    /**
     * Both buttons take lambdas that return true. The left one only closes the tip. The right one
     * passes code 3 to the host through relogin.
     */
    private void showTipDialog(String content) {
        if (tipDialog == null) {
            tipDialog = new TipDialog(context);
        }
        tipDialog.builder().setRootPadding(0, DensityUtils.dp(context, 20), 0, 0)
                .setContentPadding(DensityUtils.dp(context, 20), DensityUtils.dp(context, 12), DensityUtils.dp(context, 20), DensityUtils.dp(context, 24))
                .setTitleStyled("温馨提示", Color.parseColor("#333333"), 17.0F, Gravity.CENTER, true)
                .setMessageStyled(content, Color.parseColor("#666666"), 15.0F, Gravity.CENTER, false)
                .setOutsideCancelable(false).setDialogCancelable(true)
                .setLeftButtonWithSize("暂不", Color.parseColor("#333333"), 17, () -> dismissTipDialog())
                .setRightButtonWithSize("重新登录", Color.parseColor("#ff00c54b"), 17, () -> relogin());
        tipDialog.show();
    }

    private boolean dismissTipDialog() {
        tipDialog.dismiss();
        return true;
    }

    private boolean relogin() {
        actionListener.onAction(3);
        return true;
    }
}
