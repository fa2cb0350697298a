/*
 * Shows the business notice page for operators, giving the base activity its layout and setting
 * the toolbar title in initViews.
 */
package com.belbeto.store.manage.view.activity.service;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;

/**
 * 服务协议
 */
public class ServiceAgreementActivity extends StatusBarAct {

    @Override
    public int getLayoutId() {
        return R.layout.activity_service_agreement;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle("生活圈服务商业务须知");
        TextView contentText = findViewById(R.id.tv_content);

    }
}
