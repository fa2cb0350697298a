/*
 * Binds the dialog_selected_goods layout, whose root is a FrameLayout that also serves as the
 * flContent field. The layout holds a swipe-refresh container, a RecyclerView list, an empty-state
 * LinearLayout, title and action labels, and two divider views. inflate creates the tree and calls
 * bind. bind resolves each id in a fixed order, breaking to a single throw on the first one
 * missing. Unlike the other children, flContent is not looked up by id; it is the root itself, so
 * it and getRoot() return the same object.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;
import com.belbeto.store.view.CustomSwipeRefresh;

public final class DialogSelectedGoodsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView bottomBg;

    @NonNull
    public final TextView btnRemoveAll;

    /**
     * Refers to the same object as rootView and getRoot(), so changes made through either
     * reference affect the one root view.
     */
    @NonNull
    public final FrameLayout flContent;

    /**
     * Separate from rvDoorList; bind only finds both views and does not decide which one is
     * visible.
     */
    @NonNull
    public final LinearLayout llEmptyView;

    @NonNull
    public final RecyclerView rvDoorList;

    /**
     * Cast to CustomSwipeRefresh, so the view with id swipe must be that class or a subclass.
     */
    @NonNull
    public final CustomSwipeRefresh swipe;

    @NonNull
    public final TextView tvChoosedItems;

    @NonNull
    public final TextView tvPutOn;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvToAdd;

    @NonNull
    public final View viewDivider;

    @NonNull
    public final View viewDivider2;

    private DialogSelectedGoodsBinding(@NonNull FrameLayout rootView, @NonNull TextView bottomBg,
            @NonNull TextView btnRemoveAll, @NonNull FrameLayout flContent,
            @NonNull LinearLayout llEmptyView, @NonNull RecyclerView rvDoorList,
            @NonNull CustomSwipeRefresh swipe, @NonNull TextView tvChoosedItems,
            @NonNull TextView tvPutOn, @NonNull TextView tvTitle, @NonNull TextView tvToAdd,
            @NonNull View viewDivider, @NonNull View viewDivider2) {
        this.rootView = rootView;
        this.bottomBg = bottomBg;
        this.btnRemoveAll = btnRemoveAll;
        this.flContent = flContent;
        this.llEmptyView = llEmptyView;
        this.rvDoorList = rvDoorList;
        this.swipe = swipe;
        this.tvChoosedItems = tvChoosedItems;
        this.tvPutOn = tvPutOn;
        this.tvTitle = tvTitle;
        this.tvToAdd = tvToAdd;
        this.viewDivider = viewDivider;
        this.viewDivider2 = viewDivider2;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSelectedGoodsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSelectedGoodsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the parent's layout params; attachToParent true needs
        // a non-null parent for addView.
        View root = inflater.inflate(R.layout.dialog_selected_goods, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSelectedGoodsBinding bind(@NonNull View rootView) {
        int id;
        // The root cast for flContent happens between the btn_remove_all and ll_empty_view
        // lookups. So a root that is not a FrameLayout throws ClassCastException only after
        // bottom_bg and btn_remove_all are found; if either is missing, the NullPointerException
        // comes first.
        missingId: {
            id = R.id.bottom_bg;
            TextView bottomBg = (TextView) rootView.findViewById(id);
            if (bottomBg == null) {
                break missingId;
            }

            id = R.id.btn_remove_all;
            TextView btnRemoveAll = (TextView) rootView.findViewById(id);
            if (btnRemoveAll == null) {
                break missingId;
            }

            // The root layout itself is the content frame.
            FrameLayout flContent = (FrameLayout) rootView;

            // The next lookups resume the pattern of setting id before each call, since flContent
            // needed no id.
            id = R.id.ll_empty_view;
            LinearLayout llEmptyView = (LinearLayout) rootView.findViewById(id);
            if (llEmptyView == null) {
                break missingId;
            }

            id = R.id.rv_door_list;
            RecyclerView rvDoorList = (RecyclerView) rootView.findViewById(id);
            if (rvDoorList == null) {
                break missingId;
            }

            id = R.id.swipe;
            CustomSwipeRefresh swipe = (CustomSwipeRefresh) rootView.findViewById(id);
            if (swipe == null) {
                break missingId;
            }

            id = R.id.tv_choosed_items;
            TextView tvChoosedItems = (TextView) rootView.findViewById(id);
            if (tvChoosedItems == null) {
                break missingId;
            }

            id = R.id.tv_put_on;
            TextView tvPutOn = (TextView) rootView.findViewById(id);
            if (tvPutOn == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_to_add;
            TextView tvToAdd = (TextView) rootView.findViewById(id);
            if (tvToAdd == null) {
                break missingId;
            }

            id = R.id.view_divider;
            // Fetched as a plain View with no cast, so any view class with this id is accepted;
            // only its absence fails.
            View viewDivider = rootView.findViewById(id);
            if (viewDivider == null) {
                break missingId;
            }

            id = R.id.view_divider2;
            View viewDivider2 = rootView.findViewById(id);
            if (viewDivider2 == null) {
                break missingId;
            }

            // rootView and flContent are the same FrameLayout, so the first two constructor
            // arguments reference one view.
            return new DialogSelectedGoodsBinding((FrameLayout) rootView, bottomBg, btnRemoveAll,
                    flContent, llEmptyView, rvDoorList, swipe, tvChoosedItems, tvPutOn, tvTitle,
                    tvToAdd, viewDivider, viewDivider2);
        }
        // id never holds a value for flContent, so the message always names one of the looked-up
        // children.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
