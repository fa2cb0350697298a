/*
 * Binds the dialog_reject_reason layout: a close icon, a commit button, a text input, two lines, a
 * title and a count label. inflate creates the tree and delegates to bind. bind resolves the seven
 * children in declaration order and either returns them together or throws a NullPointerException
 * naming the first absent id. Fields are final, so a binding always reflects the tree it was built
 * from.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;
import com.belbeto.store.view.BoldTextView;

public final class DialogRejectReasonBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final TextView btnCommitReason;

    /**
     * Plain EditText with no length limit of its own; tvCount sits beside it in the layout and is
     * a separate view that bind does not link to it.
     */
    @NonNull
    public final EditText edtReason;

    @NonNull
    public final TextView line;

    @NonNull
    public final TextView line2;

    /**
     * Must be the app's BoldTextView, since bind casts the view with id tv to that class.
     */
    @NonNull
    public final BoldTextView tv;

    @NonNull
    public final TextView tvCount;

    private DialogRejectReasonBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView btnClose, @NonNull TextView btnCommitReason,
            @NonNull EditText edtReason, @NonNull TextView line, @NonNull TextView line2,
            @NonNull BoldTextView tv, @NonNull TextView tvCount) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnCommitReason = btnCommitReason;
        this.edtReason = edtReason;
        this.line = line;
        this.line2 = line2;
        this.tv = tv;
        this.tvCount = tvCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRejectReasonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRejectReasonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used only for layout params here; attaching is done below, and attachToParent
        // true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.dialog_reject_reason, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRejectReasonBinding bind(@NonNull View rootView) {
        int id;
        // Leaving the block early on a null lookup skips the return, so the only ways out are a
        // complete binding or the throw at the end.
        missingId: {
            // btn_close is checked first, so when several views are missing the error names
            // btn_close before any later id.
            id = R.id.btn_close;
            ImageView btnClose = (ImageView) rootView.findViewById(id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_commit_reason;
            TextView btnCommitReason = (TextView) rootView.findViewById(id);
            if (btnCommitReason == null) {
                break missingId;
            }

            id = R.id.edt_reason;
            EditText edtReason = (EditText) rootView.findViewById(id);
            if (edtReason == null) {
                break missingId;
            }

            id = R.id.line;
            TextView line = (TextView) rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            id = R.id.line2;
            TextView line2 = (TextView) rootView.findViewById(id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.tv;
            BoldTextView tv = (BoldTextView) rootView.findViewById(id);
            if (tv == null) {
                break missingId;
            }

            id = R.id.tv_count;
            TextView tvCount = (TextView) rootView.findViewById(id);
            if (tvCount == null) {
                break missingId;
            }

            // The constructor order must match the field list, because several arguments share the
            // type TextView and a swap would still compile.
            return new DialogRejectReasonBinding((ConstraintLayout) rootView, btnClose,
                    btnCommitReason, edtReason, line, line2, tv, tvCount);
        }
        // id still holds the last id assigned, which is the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
