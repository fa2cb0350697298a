/*
 * Binds the dialog_show_qrcode layout: a close icon, a copy button, a code image, a divider line,
 * a title and a tip label. inflate builds the tree and calls bind. bind checks the six ids in
 * order and returns the holder only when all six are present; otherwise it throws naming the first
 * absent id.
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
import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;
import com.belbeto.store.view.BoldTextView;

public final class DialogShowQrcodeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnClose;

    /**
     * Must be a BoldTextView; bind casts the view with id btn_copy to it even though it acts as a
     * button.
     */
    @NonNull
    public final BoldTextView btnCopy;

    /**
     * bind only finds this ImageView; its image is set by other code.
     */
    @NonNull
    public final ImageView ivCode;

    @NonNull
    public final TextView line;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvTip;

    private DialogShowQrcodeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView btnClose, @NonNull BoldTextView btnCopy, @NonNull ImageView ivCode,
            @NonNull TextView line, @NonNull TextView title, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnCopy = btnCopy;
        this.ivCode = ivCode;
        this.line = line;
        this.title = title;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogShowQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogShowQrcodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; addView below attaches, which requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_show_qrcode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogShowQrcodeBinding bind(@NonNull View rootView) {
        int id;
        // Each null check breaks straight to the throw. For example, a missing iv_code leaves id
        // at R.id.iv_code after btn_close and btn_copy succeed.
        missingId: {
            id = R.id.btn_close;
            ImageView btnClose = (ImageView) rootView.findViewById(id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_copy;
            BoldTextView btnCopy = (BoldTextView) rootView.findViewById(id);
            if (btnCopy == null) {
                break missingId;
            }

            id = R.id.iv_code;
            ImageView ivCode = (ImageView) rootView.findViewById(id);
            if (ivCode == null) {
                break missingId;
            }

            id = R.id.line;
            TextView line = (TextView) rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = (TextView) rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_tip;
            TextView tvTip = (TextView) rootView.findViewById(id);
            if (tvTip == null) {
                break missingId;
            }

            // All six lookups succeeded; a root that is not a ConstraintLayout still fails at this
            // cast.
            return new DialogShowQrcodeBinding((ConstraintLayout) rootView, btnClose, btnCopy,
                    ivCode, line, title, tvTip);
        }
        // Reached only on a break, with id naming the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
