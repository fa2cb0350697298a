/*
 * Binds the num, price and title text views of the item_order_child layout, whose root must be a
 * LinearLayout. Both inflate overloads create a fresh tree and pass its root to bind, which throws
 * naming the first absent id.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;

public final class ItemOrderChildBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView num;
    public final TextView price;
    public final TextView title;

    private ItemOrderChildBinding(LinearLayout rootView, TextView num, TextView price, TextView title) {
        this.rootView = rootView;
        this.num = num;
        this.price = price;
        this.title = title;
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ItemOrderChildBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so no layout parameters come from a container and the root
        // stays detached.
        return inflate(inflater, null, false);
    }

    public static ItemOrderChildBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachment off and adds the root by hand only when asked.
        // attachToParent true with a null parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.item_order_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemOrderChildBinding bind(View rootView) {
        int id = R.id.num;
        TextView num = (TextView) rootView.findViewById(R.id.num);
        if (num != null) {
            id = R.id.price;
            TextView price = (TextView) rootView.findViewById(R.id.price);
            if (price != null) {
                id = R.id.title;
                TextView title = (TextView) rootView.findViewById(R.id.title);
                if (title != null) {
                    // The root is cast only after all three lookups succeed, so a wrong root type
                    // surfaces as ClassCastException, not as the missing-view error.
                    return new ItemOrderChildBinding((LinearLayout) rootView, num, price, title);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
