/*
 * Shows a result page with a title and a message, and decides where leaving it leads. One of three
 * static launchers puts title, content and, optionally, a type and order id into the Intent.
 * initData reads them, with type defaulting to 0. The button and the toolbar back icon both go
 * through onBackPressed, which branches on type: 0 opens the partner home, 2 opens the order
 * detail for the stored order id and then closes, and any other value just closes.
 */
package com.belbeto.store.partner.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;

import app.toast.StatusBarUtil;

/**
 * Both fields are filled only in initData and read only in onBackPressed, so the exit behaviour is
 * fixed by the launching Intent.
 */
public class PartnerResultActivity extends StatusBarAct {
    private String orderId;
    private int type;

    /**
     * 缺省结果页
     *
     * @param title   标题
     * @param content 内容
     */
    public static void start(Context context, String title, String content) {
        // No type extra is written here, so initData reads the default 0 and leaving this page
        // opens the partner home.
        Intent intent = new Intent(context, PartnerResultActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    /**
     * No order id is written here, so orderId stays null, and that null is what the type 2 branch
     * passes to the detail page.
     */
    public static void startWithType(Context context, String title, String content, int type) {
        Intent intent = new Intent(context, PartnerResultActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Use this with type 2 so that leaving the page opens the order detail for orderId.
     */
    public static void startWithObject(Context context, String title, String content, int type, String orderId) {
        Intent intent = new Intent(context, PartnerResultActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("type", type);
        intent.putExtra("obj", orderId);
        context.startActivity(intent);
    }

    @Override
    public boolean isStatusBarTranslucent() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_partner_result;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        StatusBarUtil.fitsStatusBar(findView(R.id.tool_bg), context);
        setOnClickViews(R.id.btn);
    }

    @Override
    public void onBackPressed() {
        // This branch does not call super.onBackPressed: the partner home is singleTask, so bringing it back closes this page.
        if (type == 0) {
            startAct(PartnerMainActivity.class, null);
        } else if (type == 2) {
            // The detail page is started before this page closes, so the user lands on the detail
            // rather than the screen below.
            PartnerSingleDetailActivity.start(this, orderId);
            super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            String content = intent.getStringExtra("content");
            String title = intent.getStringExtra("title");
            // An absent type reads as 0, which is the partner-home exit.
            type = intent.getIntExtra("type", 0);
            orderId = intent.getStringExtra("obj");
            setToolbarTitle(title);
            setViewText(R.id.tv_success, content);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Both the bottom button and the toolbar back icon reuse onBackPressed, so they follow the
        // same type-based exit as the system back key.
        if (v.getId() == R.id.btn || v.getId() == R.id.tool_back) {
            onBackPressed();
        }
    }

}
