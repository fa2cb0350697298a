/*
 * Binds the dialog_take_photo layout: five TextViews under a ConstraintLayout root, for a
 * background, a cancel action, a divider, an album choice and a camera choice. inflate builds the
 * tree and calls bind. bind looks up the ids in order and throws on the first one missing.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;

public final class DialogTakePhotoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * bg is declared as a TextView, so the view with this id must be a TextView or a subclass for
     * the cast in bind to succeed.
     */
    @NonNull
    public final TextView bg;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView line;

    @NonNull
    public final TextView takeAlbum;

    @NonNull
    public final TextView takePhoto;

    private DialogTakePhotoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bg,
            @NonNull TextView cancel, @NonNull TextView line, @NonNull TextView takeAlbum,
            @NonNull TextView takePhoto) {
        this.rootView = rootView;
        this.bg = bg;
        this.cancel = cancel;
        this.line = line;
        this.takeAlbum = takeAlbum;
        this.takePhoto = takePhoto;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogTakePhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTakePhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Only the layout params come from the parent here; attaching is the addView below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_take_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTakePhotoBinding bind(@NonNull View rootView) {
        int id;
        // All five children share the type TextView, so the only failure besides a missing id is a
        // root that is not a ConstraintLayout. For example, if cancel is absent, bg succeeds and
        // the message names cancel.
        missingId: {
            id = R.id.bg;
            TextView bg = (TextView) rootView.findViewById(id);
            if (bg == null) {
                break missingId;
            }

            id = R.id.cancel;
            TextView cancel = (TextView) rootView.findViewById(id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.line;
            TextView line = (TextView) rootView.findViewById(id);
            if (line == null) {
                break missingId;
            }

            id = R.id.take_album;
            TextView takeAlbum = (TextView) rootView.findViewById(id);
            if (takeAlbum == null) {
                break missingId;
            }

            id = R.id.take_photo;
            TextView takePhoto = (TextView) rootView.findViewById(id);
            if (takePhoto == null) {
                break missingId;
            }

            // Argument order must match the constructor, since all five children are TextViews and
            // a swap would still compile.
            return new DialogTakePhotoBinding((ConstraintLayout) rootView, bg, cancel, line,
                    takeAlbum, takePhoto);
        }
        // id holds the id from the lookup that broke out of the block.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
