/*
 * Lets the user edit a package's goods as a vertical list of inflated row views, capped at 20, and
 * hands the list back to the caller. initViews copies the "list" extra into goodsList, then either
 * refills one row per item or adds one blank row. The LinearLayout's children are the only live
 * state while editing. Every add or delete goes through updateDeleteButtons, which keeps the
 * delete icons and the add button consistent. Saving reads the rows back in order, validates them,
 * rebuilds goodsList and finishes with result code 123.
 */
package com.belbeto.store.lifecircle.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.lifecircle.entity.GoodsBean;
import com.vallevan.baselib.tools.DrawableTextView;

import app.toast.ToastUtils2;
import app.toast.NumberUtils;
import app.util.AppUtils;
import app.util.NumberFormatter2;
import app.toast.Logger;

import java.util.ArrayList;

public class AddPackageGoodsActivity extends StatusBarAct {
    public LinearLayout goodsEditParent;
    private DrawableTextView addGoodsView;
    private RecyclerView goodsRecyclerView;
    /**
     * Holds the goods passed in. saveGoods clears and refills it from the rows, so it matches the
     * screen only at entry and after a successful save.
     */
    private ArrayList<GoodsBean> goodsList = new ArrayList<>();

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle("添加套餐商品");
        Intent intent = getIntent();
        // The caller is expected to supply the "list" extra; addAll receives it directly.
        ArrayList<GoodsBean> mylist = intent.getParcelableArrayListExtra("list");
        goodsList.clear();
        goodsList.addAll(mylist);
        // Bound before initGoodsViews, because addGoodsItem and updateDeleteButtons change its
        // visibility.
        addGoodsView = findViewById(R.id.tv_add_goods);
        initGoodsViews();
    }


    /**
     * Appends one empty row with its own delete handler; the lambda captures this row's view, so a
     * delete removes exactly this row.
     */
    private void addGoodsItem() {
        View itemView = LayoutInflater.from(this).inflate(R.layout.item_add_goods, null);
        ImageView imgDelete = itemView.findViewById(R.id.img_delete);
        AppUtils.setDebouncedClick(imgDelete, v -> removeGoodsItem(itemView, v));
        goodsEditParent.addView(itemView);
        updateDeleteButtons();
        // Hides the add button once the twentieth row exists; updateDeleteButtons, called just
        // above, applies the same limit with >=.
        if (goodsEditParent.getChildCount() == 20) {
            addGoodsView.setVisibility(View.GONE);
        }
    }

    private void initGoodsViews() {
        goodsEditParent = findViewById(R.id.lin_goods_edit_parent);
        //回显
        if (goodsList.size() > 0) {
            for (int i = 0; i < goodsList.size(); i++) {
                View itemView = LayoutInflater.from(this).inflate(R.layout.item_add_goods, null);
                EditText editGoodsName = itemView.findViewById(R.id.edit_goods_name);
                EditText editGoodsNum = itemView.findViewById(R.id.edit_goods_num);
                EditText editGoodsPrice = itemView.findViewById(R.id.edit_goods_price);
                editGoodsName.setText(goodsList.get(i).getProductName());
                editGoodsNum.setText(goodsList.get(i).getProductNumStr());
                editGoodsPrice.setText(goodsList.get(i).getProductPrice());
                ImageView imgDelete = itemView.findViewById(R.id.img_delete);
                AppUtils.setDebouncedClick(imgDelete, v -> onDeleteGoodsItem(itemView, v));
                goodsEditParent.addView(itemView);
            }
            updateDeleteButtons();
        } else {
            addGoodsItem();
        }

    }

    /**
     * Removes only the given row. updateDeleteButtons then hides the last delete icon if one row
     * remains and shows the add button again below 20 rows.
     */
    private void removeGoodsItem(View itemView, View imgDelete) {
        goodsEditParent.removeView(itemView);
        updateDeleteButtons();
    }

    private void onDeleteGoodsItem(View itemView, View imgDelete) {
        goodsEditParent.removeView(itemView);
        updateDeleteButtons();
    }

    private void onAddGoodsClick(View view) {
        addGoodsItem();
    }

    private void onSaveGoodsClick(View view) {
        saveGoods();
    }

    /**
     * Validates rows top to bottom and stops at the first bad field with a toast, leaving the
     * activity open. Because goodsList is cleared first, an aborted save leaves it holding only
     * the rows before the bad one.
     */
    private void saveGoods() {
        goodsList.clear();
        for (int i = 0; i < goodsEditParent.getChildCount(); i++) {
            View itemView = goodsEditParent.getChildAt(i);
            EditText editGoodsName = itemView.findViewById(R.id.edit_goods_name);
            EditText editGoodsNum = itemView.findViewById(R.id.edit_goods_num);
            EditText editGoodsPrice = itemView.findViewById(R.id.edit_goods_price);
            String name = editGoodsName.getText().toString().trim();
            String num = editGoodsNum.getText().toString().trim();
            String price = editGoodsPrice.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtils2.show(context, "商品名称不可为空", 2);
                return;
            }
            if (TextUtils.isEmpty(num)) {
                ToastUtils2.show(context, "商品数量不可为空", 2);
                return;
            }
            if (TextUtils.isEmpty(price)) {
                ToastUtils2.show(context, "商品价格不可为空", 2);
                return;
            }
            // The price must parse as a double and be at most 10000; exactly 10000 passes,
            // 10000.01 is rejected.
            double v;
            try {
                v = Double.parseDouble(price);
            } catch (NumberFormatException e) {
                ToastUtils2.show(context, "商品价格格式不正确", 2);
                return;
            }
            if (v > 10000) {
                ToastUtils2.show(context, "商品价格不可大于10000", 2);
                return;
            }
            GoodsBean goodsBean = new GoodsBean();
            goodsBean.setProductName(name);
            goodsBean.setProductNumStr(num);
            // The price is reformatted through formatFloor2 and parsed again before scaling. The
            // int cast drops any fraction left after multiplying, so a formatted 12.5 is stored as
            // "1250".
            double pinPrice = Double.parseDouble(NumberFormatter2.formatFloor2(Double.parseDouble(price)));
            //价格乘100后存储
            goodsBean.setProductPrice(String.valueOf((int) NumberUtils.multiply(pinPrice, 100)));
            goodsList.add(goodsBean);
        }
        Logger.log("mGoodsList" + goodsList);
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("list", goodsList);
        // Callers must check for result code 123 to read the returned "list".
        setResult(123, intent);
        finish();
    }

    /**
     * With one row, its delete icon is hidden, so the list can never be emptied from the screen.
     * With two or more, every icon is shown again, restoring the one hidden while a single row
     * existed.
     */
    private void updateDeleteButtons() {
        if (goodsEditParent.getChildCount() == 1) {
            ImageView imgDelete = goodsEditParent.getChildAt(0).findViewById(R.id.img_delete);
            imgDelete.setVisibility(View.GONE);
        } else {
            for (int i = 0; i < goodsEditParent.getChildCount(); i++) {
                ImageView imgDelete = goodsEditParent.getChildAt(i).findViewById(R.id.img_delete);
                imgDelete.setVisibility(View.VISIBLE);
            }
        }
        if (goodsEditParent.getChildCount() >= 20) {
            addGoodsView.setVisibility(View.GONE);
        } else {
            addGoodsView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_package_goods;
    }

    @Override
    public void initToolbar() {
        // Reads addGoodsView, which initViews binds.
        AppUtils.setDebouncedClick(addGoodsView, this::onAddGoodsClick);
        AppUtils.setDebouncedClick(findViewById(R.id.tv_save_goods), this::onSaveGoodsClick);
    }

    @Override
    public void initListeners() {
        super.initListeners();

    }
}
