/*
 * Hosts a single SiteOrderFragment in fragment_container under the "报名订单" toolbar title.
 */
package com.belbeto.store.manage.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;

import recruit.ui.SiteOrderFragment;

/**
 * 功    能: 报名订单
 */
public class SiteOrdersActivity extends StatusBarAct {

    public static void start(Context context) {
        context.startActivity(new Intent(context, SiteOrdersActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_site_orders;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle("报名订单");
        // On recreation the fragment manager restores the fragment itself, so adding it only when
        // there is no saved state keeps a second copy from stacking in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, new SiteOrderFragment()).commit();
        }
    }
}
