/*
 * Wraps the item_pack_head layout, which exposes no child views, so the binding holds only its
 * LinearLayout root. inflate creates the layout, adds it to parent if asked, and passes the root
 * to bind.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;

public final class ItemPackHeadBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private ItemPackHeadBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPackHeadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPackHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_pack_head, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPackHeadBinding bind(@NonNull View rootView) {
        // With no children to look up, a null root is the only failure bind checks. The explicit
        // test throws a NullPointerException naming rootView, because the @NonNull annotation
        // itself is not enforced at runtime.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast requires a LinearLayout root; any other view type throws ClassCastException.
        return new ItemPackHeadBinding((LinearLayout) rootView);
    }
}
