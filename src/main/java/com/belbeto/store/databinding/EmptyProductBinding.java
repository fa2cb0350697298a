/*
 * Wraps the empty_product layout, whose root is a ConstraintLayout with no child views held as
 * fields. inflate creates the tree and bind only checks for null and casts the root.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;

public final class EmptyProductBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    private EmptyProductBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EmptyProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.empty_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EmptyProductBinding bind(@NonNull View rootView) {
        // Casting null would succeed and produce a binding with a null root, so this check fails
        // early with the parameter name instead.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No child ids are looked up, so any ConstraintLayout root is accepted, whatever it
        // contains.
        return new EmptyProductBinding((ConstraintLayout) rootView);
    }
}
