/*
 * Shows a read-only summary of a product's attributes, inflating one row per SkuRequestAttribute
 * with a numbered title and its options joined into one line. It switches between an add button
 * and an edit button depending on whether any attributes exist. Both buttons share the single
 * click listener set through setIngredientClick.
 */
package com.belbeto.store.manage.view.activity.createproduct;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belbeto.store.R;
import com.belbeto.store.manage.entity.SkuRequestAttribute;
import com.vallevan.baselib.tools.DrawableTextView;

import java.text.MessageFormat;
import java.util.List;

/**
 * 商品属性
 */
public class ProductIngredientLayout extends ConstraintLayout {

    private Context context;
    private TextView tipView;
    private DrawableTextView editButton;
    private DrawableTextView addButton;
    private TextView tvTip;
    private LinearLayout container;

    public ProductIngredientLayout(Context context) {
        this(context, null);
    }

    public ProductIngredientLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductIngredientLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_product_ingredient, this);
        tipView = findViewById(R.id.tip);
        editButton = findViewById(R.id.btn_edit);
        addButton = findViewById(R.id.btn_add);
        tvTip = findViewById(R.id.tv_tip);
        container = findViewById(R.id.container_ingredient);
    }

    /**
     * Rebuilds the whole list on every call. A null or empty list leaves the container empty and
     * shows only the add button.
     */
    public void setData(List<SkuRequestAttribute> dataList) {
        container.removeAllViews();
        if (dataList == null || dataList.isEmpty()) {
            addButton.setVisibility(VISIBLE);
            editButton.setVisibility(GONE);
            return;
        }
        addButton.setVisibility(View.GONE);
        editButton.setVisibility(View.VISIBLE);
        for (int i = 0; i < dataList.size(); i++) {
            SkuRequestAttribute ingredient = dataList.get(i);
            View itemView = LayoutInflater.from(context).inflate(R.layout.item_ingredient, null);
            TextView titleTView = itemView.findViewById(R.id.title);
            TextView contentTView = itemView.findViewById(R.id.content);
            List<SkuRequestAttribute.Data> options = ingredient.getOptionsParamList();
            StringBuilder content = new StringBuilder();
            // Each option appends its name, then its price in parentheses with the yuan suffix
            // unless the price string is exactly "0", then the separator. For example, option A at
            // "0" and option B at "2" give "A、B(2元)、".
            for (SkuRequestAttribute.Data option : options) {
                content.append(option.getOptionName());
                String price = option.getPremiumAmount2();
                if (!TextUtils.equals(price, "0")) {
                    content.append("(");
                    content.append(price);
                    content.append("元)");
                }
                content.append("、");
            }

            // Titles are numbered from 1, as in "1.Size". The trailing separator is cut off, and
            // an attribute with no options shows empty content.
            titleTView.setText(MessageFormat.format("{0}.{1}", i + 1, ingredient.getAttributeName()));
            contentTView.setText(content.length() > 0 ? content.substring(0, content.length() - 1) : "");
            container.addView(itemView);
        }
    }

    public void setIngredientClick(View.OnClickListener onClickListener) {
        editButton.setOnClickListener(onClickListener);
        addButton.setOnClickListener(onClickListener);
    }

    /**
     * Applies the same visibility to both tip views.
     */
    public void setTipVisibility(int visibility) {
        tvTip.setVisibility(visibility);
        tipView.setVisibility(visibility);
    }

}
