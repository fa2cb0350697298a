/*
 * Shows a single agreement image whose relative path arrives in the "url" extra and is appended to
 * the session's OSS base address.
 */
package com.belbeto.store.join.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;

import app.toast.ImageLoader;
import app.account.AppSession;

public class AgreementActivity extends StatusBarAct {
    /**
     * Callers pass only the image path; initViews prepends the base address.
     */
    public static void start(Activity activity, String agreementImg) {
        Intent intent = new Intent(activity, AgreementActivity.class);
        intent.putExtra("url", agreementImg);
        activity.startActivity(intent);
    }

    @Override
    public void initListeners() {
        setToolbarTitle("协议");
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            String url = intent.getStringExtra("url");
            ImageLoader.loadUrlWithPlaceholder(this, findViewById(R.id.img), AppSession.getInstance().getAliOss() + url);
        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.act_agreement;
    }
}
