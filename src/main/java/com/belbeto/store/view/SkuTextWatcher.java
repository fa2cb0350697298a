/*
 * Copies an EditText's trimmed text into one field of a SkuData after every edit; the type given
 * to the constructor picks the field.
 */
package com.belbeto.store.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.belbeto.store.manage.entity.SkuData;

/**
 * @des skuName 价格 库存
 */
public class SkuTextWatcher implements TextWatcher {
    /**
     * The reference passed in is updated in place, so the holder of that SkuData sees each edit
     * directly.
     */
    SkuData skuData;
    //1 名称 2价格 3库存
    int type;

    public SkuTextWatcher(SkuData skuData, int type) {
        this.skuData = skuData;
        this.type = type;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String st = s.toString().trim();
        // Any type other than 1, 2 or 3 leaves skuData untouched.
        if (type == 1) {
            skuData.setSkuName(st);
        } else if (type == 2) {
            skuData.setSkuPrice(st);
        } else if (type == 3) {
            skuData.setSkuNum(st);
        }
    }
}
