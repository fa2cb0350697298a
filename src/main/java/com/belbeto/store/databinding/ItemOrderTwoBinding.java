/*
 * Holds typed references to the eleven child views of the item_order_two layout, btn and btn_print
 * among them, plus its ConstraintLayout root. inflate creates the layout and forwards the root to
 * bind. bind looks up every child and stops with an exception at the first one that is absent;
 * otherwise it builds the instance through the private constructor. getRoot returns the same root
 * that bind received.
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

public final class ItemOrderTwoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btn;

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

    /**
     * tv_time is looked up as ColorTextView, so a view with that ID of any other type fails with
     * ClassCastException during bind.
     */
    @NonNull
    public final ColorTextView tvTime;

    private ItemOrderTwoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btn,
            @NonNull TextView btnPrint, @NonNull LinearLayout container, @NonNull TextView line,
            @NonNull TextView tvNo, @NonNull TextView tvNum, @NonNull TextView tvPrice,
            @NonNull TextView tvRemark, @NonNull TextView tvState, @NonNull TextView tvTag,
            @NonNull ColorTextView tvTime) {
        this.rootView = rootView;
        this.btn = btn;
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
    public static ItemOrderTwoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrderTwoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the return value as the inflated root, while passing parent still
        // lets layout parameters be generated for that container. Attaching happens separately
        // below.
        View root = inflater.inflate(R.layout.item_order_two, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOrderTwoBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        // The IDs are tried in constructor order, with btn before btn_print. If btn is present but
        // btn_print is absent, the break fires with id equal to R.id.btn_print, and container and
        // the views after it are not looked up.
        missingId: {
            id = R.id.btn;
            TextView btn = rootView.findViewById(id);
            if (btn == null) {
                break missingId;
            }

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

            // All eleven views were found at this point. The cast requires the view passed to bind
            // to be a ConstraintLayout, or a ClassCastException is thrown here.
            return new ItemOrderTwoBinding((ConstraintLayout) rootView, btn, btnPrint, container,
                    line, tvNo, tvNum, tvPrice, tvRemark, tvState, tvTag, tvTime);
        }
        // The numeric ID is turned into its resource name, so the btn_print case above yields a
        // message ending in id/btn_print.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
