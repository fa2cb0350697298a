/*
 * Binds the dialog_ql_progress layout: a SpinKitView and three BoldTextViews under a
 * ConstraintLayout root. inflate builds the tree and passes it to bind. bind checks the four ids
 * in order and throws on the first one that is missing.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.ybq.android.spinkit.SpinKitView;
import com.belbeto.store.R;
import com.belbeto.store.view.BoldTextView;

public final class DialogQlProgressBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Comes from the SpinKit library; the view with id spin_kit must be a SpinKitView, or the cast
     * in bind throws ClassCastException.
     */
    @NonNull
    public final SpinKitView spinKit;

    @NonNull
    public final BoldTextView tvProgress;

    @NonNull
    public final BoldTextView tvProgressPercent;

    @NonNull
    public final BoldTextView tvTitle;

    private DialogQlProgressBinding(@NonNull ConstraintLayout rootView, @NonNull SpinKitView spinKit,
            @NonNull BoldTextView tvProgress, @NonNull BoldTextView tvProgressPercent,
            @NonNull BoldTextView tvTitle) {
        this.rootView = rootView;
        this.spinKit = spinKit;
        this.tvProgress = tvProgress;
        this.tvProgressPercent = tvProgressPercent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogQlProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogQlProgressBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is given the parent only for layout params; attaching happens in the
        // explicit addView, which requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_ql_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogQlProgressBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup writes id first, so a break lands at the throw with the id of the first
        // missing view. For example, if tv_progress_percent is absent, spin_kit and tv_progress
        // succeed and the message names tv_progress_percent.
        missingId: {
            id = R.id.spin_kit;
            SpinKitView spinKit = (SpinKitView) rootView.findViewById(id);
            if (spinKit == null) {
                break missingId;
            }

            id = R.id.tv_progress;
            BoldTextView tvProgress = (BoldTextView) rootView.findViewById(id);
            if (tvProgress == null) {
                break missingId;
            }

            id = R.id.tv_progress_percent;
            BoldTextView tvProgressPercent = (BoldTextView) rootView.findViewById(id);
            if (tvProgressPercent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            BoldTextView tvTitle = (BoldTextView) rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            // All four children were found; the root must still be a ConstraintLayout, or this
            // cast throws.
            return new DialogQlProgressBinding((ConstraintLayout) rootView, spinKit, tvProgress,
                    tvProgressPercent, tvTitle);
        }
        // Reached only through a break, when id holds the id whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
