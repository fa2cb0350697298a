/*
 * Gives typed access to the views of the item_order_three layout. The one-argument inflate
 * delegates to the three-argument one, which inflates the layout, adds it to parent on request and
 * then calls bind. bind resolves every required child first and only then constructs the object,
 * so no instance exists with an unset field. Each field refers to a view inside the tree that was
 * given to bind.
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

public final class ItemOrderThreeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnPrint;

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

    @NonNull
    public final ColorTextView tvTime;

    private ItemOrderThreeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnPrint,
            @NonNull LinearLayout container, @NonNull TextView line, @NonNull TextView tvNo,
            @NonNull TextView tvNum, @NonNull TextView tvPrice, @NonNull TextView tvRemark,
            @NonNull TextView tvState, @NonNull TextView tvTag, @NonNull ColorTextView tvTime) {
        this.rootView = rootView;
        this.btnPrint = btnPrint;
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
    public static ItemOrderThreeBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent there is no container to turn the root's layout attributes into
        // layout parameters, so none are produced at this point and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrderThreeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_order_three, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional addView, so a missing child throws only after the root has
        // already been added to parent.
        return bind(root);
    }

    @NonNull
    public static ItemOrderThreeBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        // The lookups follow the constructor's parameter order, starting with btn_print. The first
        // absent ID ends the block and later IDs are not searched, so if several views are
        // missing, only the first one is named.
        missingId: {
            id = R.id.btn_print;
            TextView btnPrint = rootView.findViewById(id);
            if (btnPrint == null) {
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

            // This line is reached only when all ten lookups found a view. The cast also makes
            // bind throw ClassCastException when the root it is given is not a ConstraintLayout.
            return new ItemOrderThreeBinding((ConstraintLayout) rootView, btnPrint, container, line,
                    tvNo, tvNum, tvPrice, tvRemark, tvState, tvTag, tvTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A failure surfaces as a NullPointerException carrying the resource name rather than as a
        // null return, so callers never receive a partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
