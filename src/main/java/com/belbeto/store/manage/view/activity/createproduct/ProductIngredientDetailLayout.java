/*
 * Edits one product attribute: its name, a single or multiple choice radio group, and up to 20
 * option rows, each with a name and an extra price. setData fills the form, either with two blank
 * rows or from an existing SkuRequestAttribute. The add button appends more rows through
 * addOptionView. getData reads the rows back in on-screen order, validates them and builds a new
 * SkuRequestAttribute; on the first bad field it shows a toast and returns null. Each row's tag
 * holds the option it was loaded from, so option ids survive the round trip.
 */
package com.belbeto.store.manage.view.activity.createproduct;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belbeto.store.R;
import com.belbeto.store.manage.entity.SkuRequestAttribute;

import app.toast.ToastUtils2;
import app.util.PriceInputFilter;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class ProductIngredientDetailLayout extends ConstraintLayout {

    private Context context;
    private RadioGroup multiCheckGroup;
    private ImageView deleteButton;
    private EditText nameEdit;
    private LinearLayout container;
    /**
     * Taken from the loaded attribute's id in setData and passed back as the first constructor
     * argument in getData; it stays null for a new attribute.
     */
    private String ingredientId;
    private String specAuditId;

    public ProductIngredientDetailLayout(Context context) {
        this(context, null);
    }

    /**
     * Appends one option row, filled from data when data is given. The row number is the current
     * child count plus one, so with 20 rows present the next number would be 21, and that row is
     * refused with a toast.
     */
    private void addOptionView(SkuRequestAttribute.Data data) {
        final int optionIndex = container.getChildCount() + 1;
        if (optionIndex == 21) {
            ToastUtils2.showText(context, "最多添加20个选项", 2);
            return;
        }
        View optionView = LayoutInflater.from(context).inflate(R.layout.item_ingredient_option, null);
        final TextView titleView = optionView.findViewById(R.id.name);
        EditText nameEdit = optionView.findViewById(R.id.edt_name);
        EditText priceEdit = optionView.findViewById(R.id.edt_price);
        if (data != null) {
            nameEdit.setText(data.getOptionName());
            priceEdit.setText(data.getPremiumAmount2());
        }
        priceEdit.setFilters(new InputFilter[]{new PriceInputFilter()});
        titleView.setText(MessageFormat.format("选项{0}", optionIndex));
        titleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title also works as the remove control; it is disabled while its row is
                // removed and the remaining rows are renumbered.
                titleView.setEnabled(false);
                container.removeView(optionView);
                renumberOptions();
                titleView.setEnabled(true);
            }
        });
        // The loaded option, or null for a new row, is kept as the tag so that getData can copy
        // its option id and attribute id.
        optionView.setTag(data);
        container.addView(optionView);
    }

    /**
     * Rewrites every row title from its current index so that removing a row leaves no gap:
     * removing row 2 of 3 relabels the old row 3 as row 2.
     */
    private void renumberOptions() {
        for (int i = 0; i < container.getChildCount(); i++) {
            View optionView = container.getChildAt(i);
            TextView titleView = optionView.findViewById(R.id.name);
            titleView.setText(MessageFormat.format("选项{0}", i + 1));
        }
    }

    public ProductIngredientDetailLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public ProductIngredientDetailLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_product_ingredient_detail, this);
        multiCheckGroup = findViewById(R.id.gp_choose);
        deleteButton = findViewById(R.id.delete);
        nameEdit = findViewById(R.id.edt_name);
        findViewById(R.id.btn_add).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
               addOptionView(null);
            }
        });
        container = findViewById(R.id.container);
    }

    /**
     * Validates in order: the attribute name, at least one row, then each row's name and price.
     * The first failure shows a toast and returns null.
     */
    public SkuRequestAttribute getData() {
        String name = nameEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils2.showText(context, "属性名称不能为空", 2);
            return null;
        }
        if (container.getChildCount() == 0) {
            ToastUtils2.showText(context, "选项不能为空", 2);
            return null;
        }
        List<SkuRequestAttribute.Data> options = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            View optionView = container.getChildAt(i);
            EditText nameEdit = optionView.findViewById(R.id.edt_name);
            EditText priceEdit = optionView.findViewById(R.id.edt_price);
            String optionName = nameEdit.getText().toString().trim();
            String priceStr = priceEdit.getText().toString().trim();
            if (TextUtils.isEmpty(optionName)) {
                ToastUtils2.showText(context, "选项名称不能为空", 2);
                return null;
            }
            // A blank price counts as zero, and the accepted range is 0 to 1000 inclusive.
            if (TextUtils.isEmpty(priceStr)) {
                priceStr = "0";
            }
            double cents = Double.parseDouble(priceStr);
            if (cents < 0) {
                ToastUtils2.showText(context, "选项加价金额不能小于0", 2);
                return null;
            }
            if (cents > 1000) {
                ToastUtils2.showText(context, "选项加价金额不能大于1000", 2);
                return null;
            }
            // The entered amount is multiplied by 100 and rounded, so "2.5" is stored as 250.
            SkuRequestAttribute.Data data = new SkuRequestAttribute.Data(optionName, Math.round(cents * 100));
            Object dataObj = optionView.getTag();
            if (dataObj != null) {
                SkuRequestAttribute.Data dataED = (SkuRequestAttribute.Data) dataObj;
                data.setOptionId(dataED.getOptionId());
                data.setAttributeId(dataED.getAttributeId());
            }
            options.add(data);
        }
        // The multi-check flag is 1 only when the yes button is checked, so having no button
        // selected counts as 0.
        boolean check = multiCheckGroup.getCheckedRadioButtonId() == R.id.rg_yes;
        return new SkuRequestAttribute(ingredientId, specAuditId, name, check ? 1 : 0, options);
    }

    /**
     * Null starts a new attribute set to single choice with two empty rows. Otherwise rows are
     * added in list order, and addOptionView refuses any option beyond the 20th.
     */
    public void setData(SkuRequestAttribute data) {
        if (data == null) {
            multiCheckGroup.check(R.id.rg_no);
            addOptionView(null);
            addOptionView(null);
        } else {
            this.ingredientId = data.getAttributeId();
            this.specAuditId = data.getSpecAuditId();
            nameEdit.setText(data.getAttributeName());
            int multiCheckFlag = data.getMultiCheckFlag();
            multiCheckGroup.check(multiCheckFlag == 0 ? R.id.rg_no : R.id.rg_yes);
            List<SkuRequestAttribute.Data> options = data.getOptionsParamList();
            for (int i = 0; i < options.size(); i++) {
                addOptionView(options.get(i));
            }
        }
    }

    public void setIngredientDelete(View.OnClickListener onClickListener) {
        deleteButton.setOnClickListener(onClickListener);
    }

}
