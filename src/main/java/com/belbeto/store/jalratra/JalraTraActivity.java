/*
 * Shows one moment's detail screen by putting a JalraTraFragment into the frg_container slot of
 * activity_slide_play. Callers open it through start, which writes the moment id and vipId as
 * extras. initListeners reads them back to build the fragment, and initViews wires the back button
 * to finish and colours the navigation bar black.
 */
package com.belbeto.store.jalratra;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;

import app.jalratra.JalraTraFragment;

/**
 * Hosts JalraTraFragment for one moment and passes the "id" and "vipId" extras straight to it.
 */
public class JalraTraActivity extends StatusBarAct {

    private void onBackButtonClick(final View v) {
        finish();
    }

    @Override
    public boolean isStatusBarLightMode() {
        return false;
    }

    @Override
    public boolean isImmersiveEnabled() {
        return false;
    }

    /**
     * 跳转页面携带数据
     */
    public static void start(Context activity, String momentId, String vipId) {
        Intent intent = new Intent(activity, JalraTraActivity.class);
        // These keys must match the ones read in initListeners. A null momentId or vipId is stored
        // as is and reaches newInstance as null.
        intent.putExtra("id", momentId);
        intent.putExtra("vipId", vipId);
        activity.startActivity(intent);
    }

    /**
     * 监听回调，事件处理，绑定数据显示
     */
    @Override
    public void initListeners() {
        Intent intent = this.getIntent();
        JalraTraFragment fragment = JalraTraFragment.newInstance(intent.getStringExtra("id")
                , intent.getStringExtra("vipId"));
        // Using replace instead of add means a repeated call swaps the fragment in frg_container
        // rather than stacking a second one on top.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frg_container, fragment)
                .commit()
        ;
    }

    @Override
    public void initViews(@Nullable final Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.black));
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackButtonClick(v));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_slide_play;
    }
}
