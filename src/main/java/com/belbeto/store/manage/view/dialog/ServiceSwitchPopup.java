/*
 * Shows two service switches for one shop anchor id as checkboxes, type 1 on the product box and
 * type 2 on the act box. Current values are fetched on create and applied to the boxes. Each click
 * sends the box's new state at once and remembers which box was clicked. If the reply carries no
 * data, that box is flipped back; otherwise its text is shown as a toast.
 */
package com.belbeto.store.manage.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.AnchorServiceSwitch;
import com.belbeto.store.manage.view.presenter.AnchorManagerPresenter;
import com.belbeto.store.network.IPresenterListener;

import app.toast.ToastUtils2;
import app.util.DensityUtils;
import com.lxj.xpopup.XPopup;

import java.util.List;

public class ServiceSwitchPopup extends BottomPopupView implements View.OnClickListener, IPresenterListener {
    public AnchorManagerPresenter presenter;
    private CheckBox productCheckBox;
    private CheckBox actCheckBox;
    private String shopAnchorId;
    /**
     * Only the most recent click is remembered, so after two quick clicks a failed reply can
     * revert just the second box.
     */
    private CheckBox lastClickedBox;

    public ServiceSwitchPopup(@NonNull Context context, String shopAnchorId) {
        super(context);
        this.shopAnchorId = shopAnchorId;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LinearLayout tips = findViewById(R.id.tip);
        ImageView tipClose = findViewById(R.id.iv_dsc_close);
        // Closing the tip only hides its panel for this popup instance.
        tipClose.setOnClickListener(v -> tips.setVisibility(View.GONE));
        actCheckBox = findViewById(R.id.check_act);
        productCheckBox = findViewById(R.id.check_product);
        actCheckBox.setOnClickListener(this::onActCheckClick);
        productCheckBox.setOnClickListener(this::onProductCheckClick);
        findViewById(R.id.iv_close).setOnClickListener(this);

        presenter = new AnchorManagerPresenter(getContext(), getLifecycle(), this);
        presenter.queryByShopAnchorId2(shopAnchorId);
    }

    private void onActCheckClick(View v) {
        lastClickedBox = actCheckBox;
        // A CheckBox toggles itself before its click listener runs, so isChecked is already the
        // new state: type 2 with 1 for on, 0 for off.
        presenter.setSwitchValue2(2, shopAnchorId, actCheckBox.isChecked() ? 1 : 0);
    }

    private void onProductCheckClick(View v) {
        lastClickedBox = productCheckBox;
        // Same as the act box but for service type 1.
        presenter.setSwitchValue2(1, shopAnchorId, productCheckBox.isChecked() ? 1 : 0);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_service_switch;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close) {
            dismiss();
        }
    }

    public static void showServiceSwitchPopup(Context context, String anchorShopId) {
        // This sheet can also be closed by touching outside it or pressing back.
        new XPopup.Builder(context).hasShadowBg(true).isDestroyOnDismiss(true).dismissOnTouchOutside(true).dismissOnBackPressed(true).borderRadius(DensityUtils.dp2px(context, 8)).asCustom(new ServiceSwitchPopup(context, anchorShopId)).show();
    }

    @Override
    public void onRemoteDataCallBack(int action, Object data) {
        // The unbraced if covers only the loop, and entries with other service types are ignored.
        if (action == AnchorManagerPresenter.SERVICE_SWITCH)
            for (AnchorServiceSwitch serviceSwitch : (List<AnchorServiceSwitch>) data) {
                if (serviceSwitch.getServiceType() == 1) {
                    // A switch value of 1 checks the box; any other value unchecks it.
                    productCheckBox.setChecked(serviceSwitch.getSwitchValue() == 1);
                } else if (serviceSwitch.getServiceType() == 2) {
                    actCheckBox.setChecked(serviceSwitch.getSwitchValue() == 1);
                }
            }
        // Replies to setSwitchValue2 arrive under this action code.
        if (action == AnchorManagerPresenter.AUTO_ASSIGN_ORDER) {
            if (data == null) {
                // 恢复上次操作的复选框状态
                if (lastClickedBox != null) {
                    // Flipping back undoes the optimistic toggle; setChecked fires no click
                    // listener, so this sends no new request.
                    lastClickedBox.setChecked(!lastClickedBox.isChecked());
                }
            } else {
                // Non-null data is shown as a toast, and the box keeps its new state.
                String message = (String) data;
                ToastUtils2.showText(getContext(), message, Toast.LENGTH_LONG);
            }
        }
    }
}
