/*
 * Dialog built on a Context-based BaseDialog that asks the user to confirm removing a linked shop
 * account. initViews binds views from two resource sets and routes both buttons to this dialog.
 * showShopInfo stores the shop, picks the heading and tip by status, fills in the name, identity,
 * account and logo, and then shows itself. Confirm passes the stored shop to the listener without
 * dismissing, while cancel dismisses.
 */
package app.dialog2;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.belbeto.store.home.entity.SwitchShopData;
import com.vallevan.baselib.R;

import app.dialog.BaseDialog;
import app.toast.ImageLoader;
import app.account.AppSession;

import org.jetbrains.annotations.NotNull;

/**
 * 删除店铺账号关联
 */
public class ShopUnbindDialog extends BaseDialog {

    private ImageView icon;
    private TextView cancelButton;
    private TextView confirmButton;
    private TextView subTitleView;
    private TextView tipView;
    private TextView titleTextView;
    private OnShopConfirmListener listener;
    private SwitchShopData shopData;
    /**
     * titleView shows the shop's short name, while titleTextView holds the heading chosen in
     * showShopInfo.
     */
    private TextView titleView;

    public ShopUnbindDialog(@NonNull @NotNull Context context) {
        super(context);
    }

    public ShopUnbindDialog(@NonNull @NotNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void initData() {
        super.initData();
        setGravity(Gravity.CENTER);
    }

    @Override
    public void initViews() {
        super.initViews();
        icon = findViewById(R.id.img);
        titleView = findViewById(R.id.title);
        subTitleView = findViewById(com.belbeto.store.R.id.sub_title);
        cancelButton = findViewById(R.id.tv_cancel);
        confirmButton = findViewById(com.belbeto.store.R.id.tv_sure);
        titleTextView = findViewById(R.id.tv_title);
        tipView = findViewById(com.belbeto.store.R.id.tv_tip);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return com.belbeto.store.R.layout.dialog_delete_account;
    }


    /**
     * The cancel id comes from the base library's resources and the confirm id from the app's.
     * Confirm leaves the dialog open for the listener to close.
     */
    @Override
    public void onViewClick(int id) {
        if (id == R.id.tv_cancel) {
            dismiss();
        } else if (id == com.belbeto.store.R.id.tv_sure) {
            if (listener != null) {
                listener.onConfirm(shopData);
            }
        }
    }

    public void setListener(OnShopConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * This relies on the views bound in initViews being ready. A null shopData is stored, but the
     * dialog is neither filled in nor shown.
     */
    public void showShopInfo(SwitchShopData shopData, int shopStatus) {
        this.shopData = shopData;
        if (shopData != null) {
            // Status 1 gives the disabled-account wording with a color_ff3f30 tip. Any other value
            // gives the delete wording with a color_333333 tip.
            if (shopStatus == 1) {
                titleTextView.setText("温馨提示");
                tipView.setText("当前账号已被禁用，无法关联登录。是否删除该关联信息");
                tipView.setTextColor(ContextCompat.getColor(getContext(), com.belbeto.store.R.color.color_ff3f30));
            } else {
                titleTextView.setText("删除店铺关联");
                tipView.setText("请确认上方店铺信息，删除信息后，将无法再切换关联管理店铺。是否确认？");
                tipView.setTextColor(ContextCompat.getColor(getContext(), com.belbeto.store.R.color.color_333333));
            }
            titleView.setText(shopData.getShopShort());
            subTitleView.setText(String.format("当前身份:%s  账号:%s", shopData.getUserType(), shopData.getMobile()));
            // The logo URL is the base returned by getAliOss with the shop's logo path appended.
            ImageLoader.loadUrlWithPlaceholder(getContext(), icon, AppSession.getInstance().getAliOss() + shopData.getShopLogo());
            show();
        }
    }

    public interface OnShopConfirmListener {
        void onConfirm(SwitchShopData shopData);
    }
}
