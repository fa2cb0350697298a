/*
 * Binds the five views of the item_order_miss layout under a ConstraintLayout root. The inflate
 * overloads create a fresh tree, attach it to the parent only on request, and pass the new root to
 * bind. bind checks btn, img, tv_price, tv_sales and tv_title in that order and throws naming the
 * first absent one.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;

public final class ItemOrderMissBinding implements ViewBinding {
    public final TextView btn;
    public final ImageView img;
    private final ConstraintLayout rootView;
    public final TextView tvPrice;
    public final TextView tvSales;
    public final TextView tvTitle;

    private ItemOrderMissBinding(ConstraintLayout rootView, TextView btn, ImageView img, TextView tvPrice, TextView tvSales, TextView tvTitle) {
        this.rootView = rootView;
        this.btn = btn;
        this.img = img;
        this.tvPrice = tvPrice;
        this.tvSales = tvSales;
        this.tvTitle = tvTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemOrderMissBinding inflate(LayoutInflater inflater) {
        // Same as inflating with no parent and no attachment; the caller then adds the root
        // itself.
        return inflate(inflater, null, false);
    }

    public static ItemOrderMissBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent true with a null parent throws NullPointerException at addView, so that
        // combination needs a real parent.
        View root = inflater.inflate(R.layout.item_order_miss, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemOrderMissBinding bind(View rootView) {
        int id = R.id.btn;
        // btn is looked up and cast as a TextView, not a Button, so the layout may declare it as
        // any TextView subclass.
        TextView btn = (TextView) rootView.findViewById(R.id.btn);
        if (btn != null) {
            id = R.id.img;
            ImageView img = (ImageView) rootView.findViewById(R.id.img);
            if (img != null) {
                id = R.id.tv_price;
                TextView tvPrice = (TextView) rootView.findViewById(R.id.tv_price);
                if (tvPrice != null) {
                    id = R.id.tv_sales;
                    TextView tvSales = (TextView) rootView.findViewById(R.id.tv_sales);
                    if (tvSales != null) {
                        id = R.id.tv_title;
                        TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
                        if (tvTitle != null) {
                            // The ConstraintLayout cast of rootView happens only after all five
                            // views are found; any other root type throws ClassCastException here.
                            return new ItemOrderMissBinding((ConstraintLayout) rootView, btn, img, tvPrice, tvSales, tvTitle);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
