/*
 * Confirmation screen listing the products just set up as daily specials. start puts the type,
 * time and product list into the intent and launches the screen for a result with REQUEST_CODE.
 * initViews reads the extras, sets RESULT_OK at once, and builds the adapter from type and time.
 * It then fills the adapter with the products and shows how many there are. The home button
 * finishes the screen, and the share button opens a new share dialog.
 */
package com.belbeto.store.manage.view.activity.om.dailyspecial;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.adapter.DailySpecialResultAdapter;
import com.belbeto.store.manage.adapter.HLineItemDecoration;
import com.belbeto.store.manage.entity.DailySpecialTime;
import com.belbeto.store.manage.entity.ProductClassifyData;

import app.dialog2.ShareDialog2;

import java.util.ArrayList;
import java.util.List;

/**
 * 天天特价-设置成功
 */
public class DailySpecialResultActivity extends StatusBarAct {
    /**
     * Request code passed by start; the launching activity can match it in its result callback.
     */
    public static final int REQUEST_CODE = 10000;
    private DailySpecialResultAdapter resultAdapter;
    private TextView countText;
    private RecyclerView productList;
    private int type;
    private DailySpecialTime specialTime;
    /**
     * Products read from the "list" extra; null when the intent is missing.
     */
    private List<ProductClassifyData> selectedProducts;
    private ShareDialog2 shareDialog;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.itsv_home) {
            finish();
        } else if (viewId == R.id.tv_share) {
            // A new share dialog is built on every tap, replacing the previous reference.
            shareDialog = new ShareDialog2(this);
            shareDialog.setShareInfoSimple(0,"");
            shareDialog.show();
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        setToolbarTitle("天天特价");
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        findViewById(R.id.tv_share).setOnClickListener(this);
        findViewById(R.id.itsv_home).setOnClickListener(this);
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        Intent intent = getIntent();
        // Without an intent, type stays 0 and the time and list stay null, and they are passed on
        // to the adapter as they are.
        if (intent != null) {
            type = intent.getIntExtra("type", 0);
            selectedProducts = intent.getParcelableArrayListExtra("list");
            specialTime = intent.getParcelableExtra("time");
        }
        // The OK result is set before any user action, so the caller receives it however this
        // screen is closed.
        setResult(RESULT_OK);
        countText = findViewById(R.id.tv_num);
        productList = findViewById(R.id.rcv_product);
        // The adapter takes type and time when it is constructed, so the extras must be read
        // before this line.
        resultAdapter = new DailySpecialResultAdapter(type,specialTime);
        productList.setAdapter(resultAdapter);productList.setLayoutManager(new LinearLayoutManager(this));
        productList.addItemDecoration(new HLineItemDecoration((int) getResources().getDimension(R.dimen.dp_1), Color.parseColor("#F5F5F5"), HLineItemDecoration.LineType.Center));
        resultAdapter.setList(selectedProducts);
        // The count comes from the adapter's data after setList. For example, three products
        // passed to start show 3.
        countText.setText(String.format("创建成功商品：%d个",resultAdapter.getData().size()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_daily_special_result;
    }

    /**
     * Callers must pass the same extras that initViews reads: "type", "time" and "list".
     */
    public static void start(Activity activity, int type, DailySpecialTime specialTime, ArrayList<ProductClassifyData> selectedProducts) {
        Intent intent = new Intent(activity, DailySpecialResultActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("time", specialTime);
        intent.putParcelableArrayListExtra("list", selectedProducts);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
