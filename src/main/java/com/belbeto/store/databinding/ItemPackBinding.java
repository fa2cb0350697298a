/*
 * Binds the seven children of the item_pack layout, whose root is a LinearLayout, to typed final
 * fields: two ImageViews, two EditTexts and three TextViews. inflate produces the layout and
 * passes it to bind. bind finds each child by ID and constructs the binding only after all seven
 * are present.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;

public final class ItemPackBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * item_cb_num and item_cb_percent are looked up as ImageView, so each view with those IDs must
     * be an ImageView or a subclass. Any other type fails with ClassCastException in bind.
     */
    @NonNull
    public final ImageView itemCbNum;

    @NonNull
    public final ImageView itemCbPercent;

    @NonNull
    public final EditText itemEdtNum;

    @NonNull
    public final EditText itemEdtPercent;

    @NonNull
    public final TextView itemTitle;

    @NonNull
    public final TextView itemTvNum;

    @NonNull
    public final TextView itemTvPercent;

    private ItemPackBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemCbNum,
            @NonNull ImageView itemCbPercent, @NonNull EditText itemEdtNum,
            @NonNull EditText itemEdtPercent, @NonNull TextView itemTitle,
            @NonNull TextView itemTvNum, @NonNull TextView itemTvPercent) {
        this.rootView = rootView;
        this.itemCbNum = itemCbNum;
        this.itemCbPercent = itemCbPercent;
        this.itemEdtNum = itemEdtNum;
        this.itemEdtPercent = itemEdtPercent;
        this.itemTitle = itemTitle;
        this.itemTvNum = itemTvNum;
        this.itemTvPercent = itemTvPercent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPackBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent for layout parameters but is told not to attach, so it returns
        // the layout's own root, which bind needs.
        View root = inflater.inflate(R.layout.item_pack, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPackBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        // Each break leaves id at the ID just searched. If the first three views exist but
        // item_edt_percent does not, id equals R.id.item_edt_percent, and item_title and the views
        // after it are not looked up.
        missingId: {
            id = R.id.item_cb_num;
            ImageView itemCbNum = rootView.findViewById(id);
            if (itemCbNum == null) {
                break missingId;
            }

            id = R.id.item_cb_percent;
            ImageView itemCbPercent = rootView.findViewById(id);
            if (itemCbPercent == null) {
                break missingId;
            }

            id = R.id.item_edt_num;
            EditText itemEdtNum = rootView.findViewById(id);
            if (itemEdtNum == null) {
                break missingId;
            }

            id = R.id.item_edt_percent;
            EditText itemEdtPercent = rootView.findViewById(id);
            if (itemEdtPercent == null) {
                break missingId;
            }

            id = R.id.item_title;
            TextView itemTitle = rootView.findViewById(id);
            if (itemTitle == null) {
                break missingId;
            }

            id = R.id.item_tv_num;
            TextView itemTvNum = rootView.findViewById(id);
            if (itemTvNum == null) {
                break missingId;
            }

            id = R.id.item_tv_percent;
            TextView itemTvPercent = rootView.findViewById(id);
            if (itemTvPercent == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so calling bind on a view of another type throws
            // ClassCastException after the lookups succeed.
            return new ItemPackBinding((LinearLayout) rootView, itemCbNum, itemCbPercent, itemEdtNum,
                    itemEdtPercent, itemTitle, itemTvNum, itemTvPercent);
        }
        // The resource name lets the message point to the exact ID, for example one ending in
        // id/item_edt_percent for the case above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
