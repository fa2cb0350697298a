/*
 * Waits 1.5 seconds through a Handler, then starts MainActivity and finishes itself. Back presses
 * are ignored, so the wait cannot be cut short.
 */
package com.belbeto.store.home.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.base.MainActivity;
import com.belbeto.store.base.StatusBarAct;

/**
 * Shows an empty screen briefly, then opens MainActivity.
 */
public class EmptyActivity extends StatusBarAct {

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        new Handler().postDelayed(() -> navigateToMain(), 1500);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_empty;
    }

    /**
     * Left empty so back presses do nothing, leaving the timed hand-off as the only way out.
     */
    @Override
    public void onBackPressed() {
        //拦截返回按钮
    }

    private void navigateToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
