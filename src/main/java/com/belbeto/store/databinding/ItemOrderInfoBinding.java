/*
 * Binds the ten views of the item_order_info layout for typed access. The only inflate overload
 * needs a parent, inflates the layout into it and binds the parent itself, so getRoot returns that
 * parent. bind searches the ids in a fixed order and constructs the binding only when all of them
 * are found. Otherwise it throws a NullPointerException naming the first id that was absent.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;
import com.belbeto.store.view.BoldTextView;

public final class ItemOrderInfoBinding implements ViewBinding {
    public final TextView orderCreateTime;
    public final TextView orderPayTime;
    public final TextView orderSn;
    public final TextView pay;
    /**
     * Set to the view bind received and returned by getRoot. It is typed View, so bind never casts
     * rootView and accepts any container.
     */
    private final View rootView;
    public final TextView snCopy;
    /**
     * The four title fields are BoldTextView, so bind's casts require the layout to declare them
     * with that class or a subclass.
     */
    public final BoldTextView titleOrderTime;
    public final BoldTextView titlePay;
    public final BoldTextView titlePayTime;
    public final BoldTextView titleSn;
    public final TextView topBg66;

    private ItemOrderInfoBinding(View rootView, TextView orderCreateTime, TextView orderPayTime, TextView orderSn, TextView pay, TextView snCopy, BoldTextView titleOrderTime, BoldTextView titlePay, BoldTextView titlePayTime, BoldTextView titleSn, TextView topBg66) {
        this.rootView = rootView;
        this.orderCreateTime = orderCreateTime;
        this.orderPayTime = orderPayTime;
        this.orderSn = orderSn;
        this.pay = pay;
        this.snCopy = snCopy;
        this.titleOrderTime = titleOrderTime;
        this.titlePay = titlePay;
        this.titlePayTime = titlePayTime;
        this.titleSn = titleSn;
        this.topBg66 = topBg66;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    /**
     * Throws before inflating if parent is null, since the views are attached to parent and parent
     * is what bind then searches.
     */
    public static ItemOrderInfoBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent this attaches the inflated views and returns parent, so the
        // return value is not needed.
        inflater.inflate(R.layout.item_order_info, parent);
        return bind(parent);
    }

    /**
     * Each nested if stands for one required view. For instance, if order_create_time is found but
     * order_pay_time is not, id stays R.id.order_pay_time and that is the name reported.
     */
    public static ItemOrderInfoBinding bind(View rootView) {
        int id = R.id.order_create_time;
        TextView orderCreateTime = (TextView) rootView.findViewById(R.id.order_create_time);
        if (orderCreateTime != null) {
            id = R.id.order_pay_time;
            TextView orderPayTime = (TextView) rootView.findViewById(R.id.order_pay_time);
            if (orderPayTime != null) {
                id = R.id.order_sn;
                TextView orderSn = (TextView) rootView.findViewById(R.id.order_sn);
                if (orderSn != null) {
                    id = R.id.pay;
                    TextView pay = (TextView) rootView.findViewById(R.id.pay);
                    if (pay != null) {
                        id = R.id.sn_copy;
                        TextView snCopy = (TextView) rootView.findViewById(R.id.sn_copy);
                        if (snCopy != null) {
                            id = R.id.title_order_time;
                            BoldTextView titleOrderTime = (BoldTextView) rootView.findViewById(R.id.title_order_time);
                            if (titleOrderTime != null) {
                                id = R.id.title_pay;
                                BoldTextView titlePay = (BoldTextView) rootView.findViewById(R.id.title_pay);
                                if (titlePay != null) {
                                    id = R.id.title_pay_time;
                                    BoldTextView titlePayTime = (BoldTextView) rootView.findViewById(R.id.title_pay_time);
                                    if (titlePayTime != null) {
                                        id = R.id.title_sn;
                                        BoldTextView titleSn = (BoldTextView) rootView.findViewById(R.id.title_sn);
                                        if (titleSn != null) {
                                            id = R.id.top_bg66;
                                            TextView topBg66 = (TextView) rootView.findViewById(R.id.top_bg66);
                                            if (topBg66 != null) {
                                                // Built only after every lookup succeeded. The
                                                // arguments follow the constructor order, which
                                                // matters because most parameters share the TextView
                                                // type.
                                                return new ItemOrderInfoBinding(rootView, orderCreateTime, orderPayTime, orderSn, pay, snCopy, titleOrderTime, titlePay, titlePayTime, titleSn, topBg66);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The numeric id is turned into its package:type/entry name so the message identifies the
        // view. getResourceName throws Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
