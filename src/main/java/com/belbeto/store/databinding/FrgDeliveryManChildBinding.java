/*
 * Binds the frg_delivery_man_child layout, which exposes one RecyclerView under a ConstraintLayout
 * root. inflate builds the tree and calls bind, which looks up the single child and throws naming
 * its id if it is absent.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;

public final class FrgDeliveryManChildBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recycleView;

    private FrgDeliveryManChildBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recycleView) {
        this.rootView = rootView;
        this.recycleView = recycleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrgDeliveryManChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrgDeliveryManChildBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; attaching is done by addView, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.frg_delivery_man_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrgDeliveryManChildBinding bind(@NonNull View rootView) {
        // With one required view, the lookup and throw sit inline instead of inside a labeled
        // block; the id in the message is always recycleView.
        int id = R.id.recycleView;
        RecyclerView recycleView = (RecyclerView) rootView.findViewById(id);
        if (recycleView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a ConstraintLayout, or this cast throws after the RecyclerView was
        // found.
        return new FrgDeliveryManChildBinding((ConstraintLayout) rootView, recycleView);
    }
}
