/*
 * Maps the views of the item_order_one layout onto typed final fields. The two-argument inflate
 * builds the layout, adds it to a parent if asked, and hands the root to bind. bind finds each
 * required child by ID in a fixed order and passes them, with the root, to the private
 * constructor. It fails on the first child that is absent. bind also works on a root inflated
 * elsewhere, as long as that root is a ConstraintLayout holding all ten children.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;
import com.belbeto.store.view.ColorTextView;

public final class ItemOrderOneBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btn;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView line;

    @NonNull
    public final TextView tvNo;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final TextView tvPrice;

    @NonNull
    public final TextView tvRemark;

    @NonNull
    public final TextView tvState;

    @NonNull
    public final TextView tvTag;

    /**
     * tv_time is read as the app's ColorTextView, so a plain TextView with that ID makes the
     * assignment in bind throw ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final ColorTextView tvTime;

    private ItemOrderOneBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btn,
            @NonNull LinearLayout container, @NonNull TextView line, @NonNull TextView tvNo,
            @NonNull TextView tvNum, @NonNull TextView tvPrice, @NonNull TextView tvRemark,
            @NonNull TextView tvState, @NonNull TextView tvTag, @NonNull ColorTextView tvTime) {
        this.rootView = rootView;
        this.btn = btn;
        this.container = container;
        this.line = line;
        this.tvNo = tvNo;
        this.tvNum = tvNum;
        this.tvPrice = tvPrice;
        this.tvRemark = tvRemark;
        this.tvState = tvState;
        this.tvTag = tvTag;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemOrderOneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrderOneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching lets the inflater build layout parameters suited to
        // parent while still returning the inflated root. With true it would return parent
        // instead, and bind would receive parent rather than the layout's root.
        View root = inflater.inflate(R.layout.item_order_one, parent, false);
        // Setting attachToParent to true needs a non-null parent, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOrderOneBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        // Each break leaves id holding the ID that was just looked up, so the code after the block
        // can name it. For example, if btn, container and line exist but tv_no does not, the break
        // fires with id equal to R.id.tv_no.
        missingId: {
            id = R.id.btn;
            TextView btn = rootView.findViewById(id);
            if (btn == null) {
                break missingId;
            }

            id = R.id.container;
            LinearLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.line;
            TextView line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            id = R.id.tv_no;
            TextView tvNo = rootView.findViewById(id);
            if (tvNo == null) {
                break missingId;
            }

            id = R.id.tv_num;
            TextView tvNum = rootView.findViewById(id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.tv_price;
            TextView tvPrice = rootView.findViewById(id);
            if (tvPrice == null) {
                break missingId;
            }

            id = R.id.tv_remark;
            TextView tvRemark = rootView.findViewById(id);
            if (tvRemark == null) {
                break missingId;
            }

            id = R.id.tv_state;
            TextView tvState = rootView.findViewById(id);
            if (tvState == null) {
                break missingId;
            }

            id = R.id.tv_tag;
            TextView tvTag = rootView.findViewById(id);
            if (tvTag == null) {
                break missingId;
            }

            id = R.id.tv_time;
            ColorTextView tvTime = rootView.findViewById(id);
            if (tvTime == null) {
                break missingId;
            }

            return new ItemOrderOneBinding((ConstraintLayout) rootView, btn, container, line, tvNo,
                    tvNum, tvPrice, tvRemark, tvState, tvTag, tvTime);
        }
        // getResourceName gives the package:type/entry form, so the tv_no case produces a message
        // ending in id/tv_no rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
