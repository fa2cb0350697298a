/*
 * Lists value-added service groups with checkable child services and saves the ids of the checked
 * children. initViews creates the presenter and starts the load. A code 1 callback replaces
 * serviceBeans and hands them to the adapter, and a code 2 callback shows the message text. The
 * save button opens a confirmation dialog, and its right button gathers the checked ids from the
 * adapter and passes them to saveAddServices.
 */
package com.belbeto.store.manage.view.activity.setting;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.entity.AddServiceBean;
import com.belbeto.store.manage.view.presenter.ManagePresenter;
import com.belbeto.store.network.IPresenterListener;

import app.toast.Logger;
import app.dialog2.MessageDialog;
import app.manage.adapter.ParentServiceAdapter;
import app.util.AppUtils;
import app.toast.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

public class AddServiceActivity extends StatusBarAct implements IPresenterListener {

    public ManagePresenter presenter;
    public ParentServiceAdapter adapter;
    /**
     * This is the list handed to the adapter. It is cleared at the start of every presenter
     * callback, whatever the code.
     */
    public List<AddServiceBean> serviceBeans = new ArrayList<>();

    private void onSaveClicked(View view) {
        showSaveConfirm();
    }

    private void submitSelectedServices() {
        String ids = getSelectedIds();
        Logger.log("id==" + ids);
        presenter.saveAddServices(ids);
    }

    private void showSaveConfirm() {
        MessageDialog dialog = MessageDialog.createWithButtons("点击确认后，将保存已勾选的增值服务选项。", "确认保存", "取消", "确认");
        dialog.show(getSupportFragmentManager());
        // The listener is attached after show. The right button submits and the left button
        // dismisses the dialog.
        dialog.setButtonListener(new MessageDialog.MessageButtonListener() {
            @Override
            public void onRightClick() {
                submitSelectedServices();
            }

            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }
        });
    }

    // comma-separated ids of all checked child services
    public String getSelectedIds() {
        // Reads the check state from the adapter's list, not from serviceBeans. Example: children
        // 3 and 5 checked gives "3,5,", which becomes "3,5"; nothing checked gives "".
        List<AddServiceBean> list = adapter.getServices();
        Logger.log("mChildSelectList" + list.toString());
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            List<AddServiceBean.ChildrenDTO> childs = list.get(i).getChildren();
            for (int j = 0; j < childs.size(); j++) {
                if (childs.get(j).isIsChoose()) {
                    buffer.append(childs.get(j).getId() + ",");
                }
            }
        }
        // Removes the trailing comma left by the loop.
        if (buffer.length() >= 1) {
            return buffer.substring(0, buffer.length() - 1).toString();
        } else {
            return "";
        }
    }

    @Override
    public void onRemoteDataCallBack(int code, Object data) {
        serviceBeans.clear();
        if (code == 1) {
            // This is an unchecked cast, so code 1 data must be a list of AddServiceBean.
            final List<AddServiceBean> services = (List<AddServiceBean>) data;
            serviceBeans.addAll(services);
            adapter.setServices(serviceBeans);
        } else if (code == 2) {
            String msg = (String) data;
            ToastUtils2.showText(this, msg, 2);
        }
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle("增值服务");
        presenter = new ManagePresenter(this, getLifecycle(), this);
        presenter.loadAddServices();

        RecyclerView recyclerParent = findViewById(R.id.recycler_parent);
        recyclerParent.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ParentServiceAdapter(this);
        recyclerParent.setAdapter(adapter);
        // A debounced click only asks for confirmation; nothing is saved until the dialog's right
        // button is pressed.
        AppUtils.setDebouncedClick(findViewById(R.id.tv_save), view -> onSaveClicked(view));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_service;
    }
}
