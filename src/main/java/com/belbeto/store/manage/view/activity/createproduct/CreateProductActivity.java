/*
 * Hosts the product form fragment for publishing, editing or adding a spec, chosen by the "type"
 * extra. initListeners reads the extras, sets the title and places the fragment. Only type 0
 * intercepts back, from either the system or the toolbar, with a save prompt. Saving asks the
 * fragment to store a draft and closes after a fixed one-second progress dialog. Discarding clears
 * the session draft flag and closes.
 */
package com.belbeto.store.manage.view.activity.createproduct;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;

import app.account.AppSession;
import app.dialog.TipDialog;
import app.product.create.CreateProductFragment;
import app.util.DensityUtils;

public class CreateProductActivity extends StatusBarAct {
    private int type;
    private CreateProductFragment productFragment;
    private TipDialog saveDialog;

    private void dismissDialogAndFinish(ProgressDialog dialog) {
        dialog.dismiss();
        finish();
    }

    /**
     * Returns true to the dialog's button callback, as saveAndExit also does.
     */
    private boolean discardAndExit() {
        AppSession.getInstance().setProductDraft(false);
        finish();
        return true;
    }

    private boolean saveAndExit() {
        saveProduct();
        return true;
    }

    private void saveProduct() {
        // Non-cancelable, so the user cannot back out during the wait.
        ProgressDialog dialog = ProgressDialog.show(context, "", "正在保存");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        productFragment.saveDraft();
        // The close is timed and not tied to the draft save finishing. The title view only
        // supplies a handler to post on.
        findView(R.id.tool_title).postDelayed(() -> {
            dismissDialogAndFinish(dialog);
        }, 1000);
    }

    private void showSaveConfirm() {
        if (saveDialog == null) {
            // Created once and reused, while the styling below is reapplied on every prompt.
            saveDialog = new TipDialog(this);
        }
        saveDialog
                .setContentPadding(0, DensityUtils.dpToPx(this, 12), 0, 0)
                .setMessagePadding(DensityUtils.dpToPx(this, 20), DensityUtils.dpToPx(this, 12), DensityUtils.dpToPx(this, 20), DensityUtils.dpToPx(this, 24))
                .setMessageStyled("是否保存当前发布的商品？", Color.parseColor("#666666"), 15, Gravity.CENTER, false)
                .setDividersVisible(false, true)
                .setLeftAndRightButtons("不保存", this::discardAndExit, "保存", this::saveAndExit)
                .setLeftTextWithSize("不保存", Color.parseColor("#333333"), 17).setRightTextWithSize("保存", Color.parseColor("#ff00c54b"), 17);
        // Prevents the dialog from stacking on repeated back presses.
        if (!saveDialog.isShowing()) {
            saveDialog.show();
        }
    }

    /**
     * Same as startCreateWithName but with no name, so the fragment receives a null name.
     */
    public static void startCreate(Context context, int type, String id, String specId) {
        Intent intent = new Intent(context, CreateProductActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("specId", specId);
        intent.putExtra("productId", id);
        context.startActivity(intent);
    }

    public static void startCreateWithName(Context context, int type, String id, String specId, String productName) {
        Intent intent = new Intent(context, CreateProductActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("specId", specId);
        intent.putExtra("productId", id);
        intent.putExtra("productName", productName);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Only type 0 (publish) asks before leaving; every other type backs out directly.
        if (type == 0)
            showSaveConfirm();
        else super.onBackPressed();
    }


    @Override
    public void onClick(View v) {
        // Routes the toolbar back arrow through onBackPressed, so type 0 gets the same save
        // prompt.
        if (v.getId() == R.id.tool_back) {
            onBackPressed();
        }
    }


    @Override
    public void initListeners() {
        Intent intent = getIntent();
        // Without an intent, no fragment is added and type stays 0.
        if (intent == null) return;
        // Defaults to 0, the prompting mode, when the extra is absent. Types other than 0, 2 and 3
        // keep the default title.
        type = intent.getIntExtra("type", 0);
        if (type == 3)
            setToolbarTitle("添加规格");
        else if (type == 2)
            setToolbarTitle("修改商品信息");
        else if (type == 0)
            setToolbarTitle("发布商品");
        // The product name is null when the screen was launched through startCreate.
        productFragment = CreateProductFragment.newInstanceWithName(intent.getStringExtra("productName"), intent.getStringExtra("productId"), intent.getStringExtra("specId"), type);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, productFragment).commit();
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_create_product;
    }
}
