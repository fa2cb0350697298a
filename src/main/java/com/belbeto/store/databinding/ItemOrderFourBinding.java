/*
 * Binds the item_order_four layout: a ConstraintLayout root holding a LinearLayout named container
 * and several text views, one of them the project's ColorTextView. The inflate overloads create a
 * fresh, detached tree and optionally add it to a parent. bind checks every id in order and builds
 * the binding only when all nine are present; otherwise it throws, naming the first missing id.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;
import com.belbeto.store.view.ColorTextView;

public final class ItemOrderFourBinding implements ViewBinding {
    /**
     * Typed as LinearLayout, so its child-adding methods are available directly. bind fails with
     * ClassCastException if this id refers to a view of another class.
     */
    public final LinearLayout container;
    public final TextView line;
    private final ConstraintLayout rootView;
    public final TextView tvNo;
    public final TextView tvNum;
    public final TextView tvPrice;
    public final TextView tvRemark;
    public final TextView tvState;
    public final TextView tvTag;
    public final ColorTextView tvTime;

    private ItemOrderFourBinding(ConstraintLayout rootView, LinearLayout container, TextView line, TextView tvNo, TextView tvNum, TextView tvPrice, TextView tvRemark, TextView tvState, TextView tvTag, ColorTextView tvTime) {
        this.rootView = rootView;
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

    /**
     * Covariant return: callers get the ConstraintLayout type without casting. It is the same
     * object bind cast rootView to.
     */
    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemOrderFourBinding inflate(LayoutInflater inflater) {
        // A null parent means no container generates layout parameters for the root, and the root
        // is not attached.
        return inflate(inflater, null, false);
    }

    public static ItemOrderFourBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachment off even when a parent is given, so the parent only supplies
        // layout parameters. addView runs afterwards only when attachToParent is true, and then
        // parent must be non-null.
        View root = inflater.inflate(R.layout.item_order_four, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemOrderFourBinding bind(View rootView) {
        // id is reassigned before each lookup so a failure falls through to the message with the
        // id that was not found. For example, if container is missing, no further ids are
        // searched.
        int id = R.id.container;
        LinearLayout container = (LinearLayout) rootView.findViewById(R.id.container);
        if (container != null) {
            id = R.id.line;
            TextView line = (TextView) rootView.findViewById(R.id.line);
            if (line != null) {
                id = R.id.tv_no;
                TextView tvNo = (TextView) rootView.findViewById(R.id.tv_no);
                if (tvNo != null) {
                    id = R.id.tv_num;
                    TextView tvNum = (TextView) rootView.findViewById(R.id.tv_num);
                    if (tvNum != null) {
                        id = R.id.tv_price;
                        TextView tvPrice = (TextView) rootView.findViewById(R.id.tv_price);
                        if (tvPrice != null) {
                            id = R.id.tv_remark;
                            TextView tvRemark = (TextView) rootView.findViewById(R.id.tv_remark);
                            if (tvRemark != null) {
                                id = R.id.tv_state;
                                TextView tvState = (TextView) rootView.findViewById(R.id.tv_state);
                                if (tvState != null) {
                                    id = R.id.tv_tag;
                                    TextView tvTag = (TextView) rootView.findViewById(R.id.tv_tag);
                                    if (tvTag != null) {
                                        id = R.id.tv_time;
                                        ColorTextView tvTime = (ColorTextView) rootView.findViewById(R.id.tv_time);
                                        if (tvTime != null) {
                                            // rootView is cast only here, after all nine lookups.
                                            // A root that is not a ConstraintLayout throws
                                            // ClassCastException rather than the missing-view
                                            // error.
                                            return new ItemOrderFourBinding((ConstraintLayout) rootView, container, line, tvNo, tvNum, tvPrice, tvRemark, tvState, tvTag, tvTime);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
