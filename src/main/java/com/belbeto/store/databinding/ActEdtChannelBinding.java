/*
 * Binds the act_edt_channel layout to twelve typed views and its root ConstraintLayout. Both
 * inflate overloads end in bind. bind looks up each view by id in field order and builds the
 * binding only if all are present; otherwise it throws with the name of the first missing id. The
 * private constructor stores the found views in final fields, so callers use them directly without
 * null checks.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.belbeto.store.R;
import com.belbeto.store.view.CheckImage;
import com.belbeto.store.view.SearchEditText;

public final class ActEdtChannelBinding implements ViewBinding {
    /**
     * The top view of the layout, returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView bottomBg;

    /**
     * cbAll, recycleViewProduct, searchEdt and tabLayout are stored as their specific classes, so
     * the views in the layout must be of those classes or subclasses.
     */
    @NonNull
    public final CheckImage cbAll;

    @NonNull
    public final TextView line;

    @NonNull
    public final TextView line2;

    @NonNull
    public final TextView line3;

    @NonNull
    public final RecyclerView recycleViewProduct;

    @NonNull
    public final TextView searchBg;

    @NonNull
    public final TextView searchBtn;

    @NonNull
    public final ImageView searchClear;

    @NonNull
    public final SearchEditText searchEdt;

    @NonNull
    public final ImageView searchImg;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Reached only from bind, after every lookup has succeeded.
     */
    private ActEdtChannelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bottomBg,
            @NonNull CheckImage cbAll, @NonNull TextView line, @NonNull TextView line2,
            @NonNull TextView line3, @NonNull RecyclerView recycleViewProduct,
            @NonNull TextView searchBg, @NonNull TextView searchBtn, @NonNull ImageView searchClear,
            @NonNull SearchEditText searchEdt, @NonNull ImageView searchImg,
            @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.bottomBg = bottomBg;
        this.cbAll = cbAll;
        this.line = line;
        this.line2 = line2;
        this.line3 = line3;
        this.recycleViewProduct = recycleViewProduct;
        this.searchBg = searchBg;
        this.searchBtn = searchBtn;
        this.searchClear = searchClear;
        this.searchEdt = searchEdt;
        this.searchImg = searchImg;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActEdtChannelBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActEdtChannelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params during inflation. Adding the root happens
        // separately, and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.act_edt_channel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActEdtChannelBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // id records the last id tried, which is the one reported if its lookup returns null and
        // the block is left early.
        missingId: {
            id = R.id.bottom_bg;
            TextView bottomBg = rootView.findViewById(id);
            if (bottomBg == null) {
                break missingId;
            }

            id = R.id.cb_all;
            CheckImage cbAll = rootView.findViewById(id);
            if (cbAll == null) {
                break missingId;
            }

            id = R.id.line;
            TextView line = rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            id = R.id.line2;
            TextView line2 = rootView.findViewById(id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.line3;
            TextView line3 = rootView.findViewById(id);
            if (line3 == null) {
                break missingId;
            }

            id = R.id.recycleView_product;
            RecyclerView recycleViewProduct = rootView.findViewById(id);
            if (recycleViewProduct == null) {
                break missingId;
            }

            id = R.id.search_bg;
            TextView searchBg = rootView.findViewById(id);
            if (searchBg == null) {
                break missingId;
            }

            id = R.id.search_btn;
            TextView searchBtn = rootView.findViewById(id);
            if (searchBtn == null) {
                break missingId;
            }

            id = R.id.search_clear;
            ImageView searchClear = rootView.findViewById(id);
            if (searchClear == null) {
                break missingId;
            }

            id = R.id.search_edt;
            // The result of findViewById is cast to SearchEditText on assignment. A view with this
            // id of another class throws ClassCastException here rather than being treated as
            // missing.
            SearchEditText searchEdt = rootView.findViewById(id);
            if (searchEdt == null) {
                break missingId;
            }

            id = R.id.search_img;
            ImageView searchImg = rootView.findViewById(id);
            if (searchImg == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            // The root view must be a ConstraintLayout for this cast to succeed.
            return new ActEdtChannelBinding((ConstraintLayout) rootView, bottomBg, cbAll, line,
                    line2, line3, recycleViewProduct, searchBg, searchBtn, searchClear, searchEdt,
                    searchImg, tabLayout);
        }
        // The missing id is reported by its resource name, not its integer value, which makes the
        // failing view easy to find in the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
