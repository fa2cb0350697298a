/*
 * Edits a product's list of attributes, each one a name with options, as a stack of row layouts.
 * Rows come from the "data" extra, or start as a single empty row. Save collects every row and
 * rejects duplicate attribute names, or duplicate options within one attribute. It then returns
 * the list as result 100 under "data". attributes, attributeNames and optionNames are rebuilt on
 * every save and are indexed in parallel by row position.
 */
package com.belbeto.store.manage.view.activity.createproduct;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.entity.SkuRequestAttribute;

import app.dialog2.IngredientExamplesDialog;
import app.toast.ToastUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductIngredientActivity extends StatusBarAct {

    private LinearLayout container;
    private ArrayList<SkuRequestAttribute> attributes = new ArrayList<>();

    private ArrayList<String> attributeNames = new ArrayList<>();
    /**
     * Keyed by row index, matching the position of the same row in attributes.
     */
    private HashMap<Integer, List<String>> optionNames = new HashMap<>();

    private ArrayList<SkuRequestAttribute> initialAttributes;

    private void addIngredientView(SkuRequestAttribute data) {
        // Caps the container at 10 rows, which also truncates a longer initial list.
        if (container.getChildCount() == 10) {
            ToastUtils2.showText(this, "最多添加10个属性", 2);
            return;
        }
        ProductIngredientDetailLayout layout = new ProductIngredientDetailLayout(this);
        layout.setData(data);
        layout.setIngredientDelete(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing a row only changes the view; nothing is collected until save.
                container.removeView(layout);
            }
        });
        container.addView(layout);
    }


    private boolean validateAttributes() {
        // Removing the first match and then checking for another one finds duplicates. With names
        // Size, Color, Size: at i=0 one Size is removed, the list still contains Size, and the
        // save stops. The lists are consumed as the loop runs.
        for (int i = 0; i < attributes.size(); i++) {
            SkuRequestAttribute attribute = attributes.get(i);
            String attributeName = attribute.getAttributeName();
            attributeNames.remove(attributeName);
            if (attributeNames.contains(attributeName)) {
                showToast("属性" + attributeName + "重复");
                return false;
            }
            List<String> list = optionNames.get(i);
            List<SkuRequestAttribute.Data> dataList = attribute.getOptionsParamList();
            for (SkuRequestAttribute.Data data : dataList) {
                String optionName = data.getOptionName();
                // The same test runs on this row's option names, so an option repeated under a
                // different attribute is allowed.
                list.remove(optionName);
                if (list.contains(optionName)) {
                    showToast("属性" + attributeName + "，选项" + optionName + "重复");
                    return false;
                }
            }
        }
        return true;
    }

    public void clickAdd(View view) {
        addIngredientView(null);
    }

    public void clickSave(View view) {
        attributes.clear();
        optionNames.clear();
        attributeNames.clear();
        for (int i = 0; i < container.getChildCount(); i++) {
            ProductIngredientDetailLayout layout = (ProductIngredientDetailLayout) container.getChildAt(i);
            SkuRequestAttribute data = layout.getData();
            // A row with no data stops the save, with no result set.
            if (data == null) {
                return;
            }
            attributeNames.add(data.getAttributeName());
            List<SkuRequestAttribute.Data> dataList = data.getOptionsParamList();
            List<String> nameList = new ArrayList<>();
            for (SkuRequestAttribute.Data option : dataList) {
                nameList.add(option.getOptionName());
            }
            optionNames.put(i, nameList);
            attributes.add(data);
        }
        if (!validateAttributes()) {
            return;
        }
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("data", attributes);
        // Returns result code 100 with the list under "data", the same key that restoreState reads
        // at launch.
        setResult(100, intent);
        finish();
    }


    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            initialAttributes = intent.getParcelableArrayListExtra("data");
        }

    }

    public void onShow(View view) {
        IngredientExamplesDialog dialog = new IngredientExamplesDialog(this);
        dialog.show();
    }

    @Override
    public void initListeners() {
        setToolbarTitle("添加属性");

        // initViews must already have set container, because adding rows uses it.
        final boolean initial = initialAttributes == null || initialAttributes.isEmpty();
        if (!initial) {
            for (SkuRequestAttribute data : initialAttributes) {
                addIngredientView(data);
            }
        } else addIngredientView(null);
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        container = findViewById(R.id.container);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_product_ingredient;
    }
}
