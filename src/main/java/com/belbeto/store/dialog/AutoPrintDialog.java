/*
 * Shows two auto-print switches for the shop in AppSession, drawing their state from the
 * SettingsBean passed in. Each tap sends updateShopSettings with the inverted value of one flag,
 * and the outcome goes to the listener tagged with the switch type. On success the switches are
 * redrawn from settings after the listener returns. The dialog never writes to settings itself, so
 * the redraw shows the new state only if the listener updated that same bean inside onResult.
 */
package com.belbeto.store.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.belbeto.store.databinding.DialogAutoPrintBinding;
import com.belbeto.store.manage.entity.SettingsBean;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.ObjectEty;
import com.google.gson.JsonObject;
import com.vallevan.baselib.http.use.BaseObserver;

import app.account.AppSession;
import app.common.util.RxSchedulers;

/**
 * 自动打印设置：线上订单（type 0）与到店付订单（type 1）各一个开关。点开关即保存翻转后的值，结果交给监听；
 * 成功后由调用方更新 settings，开关随之刷新。
 */
public class AutoPrintDialog extends DialogFragment {

    public interface OnPrintSetListener {
        void onResult(boolean isSuccess, int type, String errorMsg);
    }

    /**
     * Shared with the caller; the dialog reads it to draw the switches and to compute what to
     * send.
     */
    private final SettingsBean settings;
    private final OnPrintSetListener listener;
    /**
     * Set in onCreateView. The success callback checks it before redrawing.
     */
    private DialogAutoPrintBinding binding;

    public AutoPrintDialog(SettingsBean settings, OnPrintSetListener listener) {
        this.settings = settings;
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogAutoPrintBinding.inflate(inflater, container, false);
        binding.ivClose.setOnClickListener(v -> dismiss());
        // Type 0 is the first switch and type 1 the second; the same value comes back in onResult.
        binding.ivSwitchPrintCommon.setOnClickListener(v -> save(0));
        binding.ivSwitchPrintPay.setOnClickListener(v -> save(1));
        showSwitches();
        return binding.getRoot();
    }

    private void showSwitches() {
        // A switch is selected only when its flag is exactly 1, so any other value shows it off.
        binding.ivSwitchPrintCommon.setSelected(settings.getIsPrint() == 1);
        binding.ivSwitchPrintPay.setSelected(settings.getOfflineOrderPrint() == 1);
    }

    /** 线上订单沿用打印开关（switchType 2，isSwitch），到店付订单为 switchType 6（offlineOrderPrint）。 */
    private void save(int type) {
        JsonObject params = new JsonObject();
        params.addProperty("shopId", AppSession.getInstance().getShopId());
        if (type == 0) {
            params.addProperty("switchType", 2);
            // Sends the flipped flag: 0 becomes 1, and any other value becomes 0. For example,
            // isPrint 1 sends isSwitch 0.
            params.addProperty("isSwitch", settings.getIsPrint() == 0 ? 1 : 0);
        } else {
            params.addProperty("switchType", 6);
            params.addProperty("offlineOrderPrint", settings.getOfflineOrderPrint() == 0 ? 1 : 0);
        }
        HttpService.getInstance().updateShopSettings(params)
                .compose(RxSchedulers.<ObjectEty<String>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<String>>(getLifecycle(), getContext()) {
                    @Override
                    public void showResponseError(ObjectEty<String> response) {
                        // The switches are left as they were, because settings has not changed.
                        listener.onResult(false, type, response.getMessage());
                    }

                    @Override
                    public void onSuccess(ObjectEty<String> response) {
                        // The listener must run first so that its update to settings is what
                        // showSwitches reads.
                        listener.onResult(true, type, null);
                        if (binding != null) {
                            showSwitches();
                        }
                    }
                });
    }
}
