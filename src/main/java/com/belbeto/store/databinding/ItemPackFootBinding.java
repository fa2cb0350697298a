/*
 * Exposes the children of the item_pack_foot layout as typed final fields on top of its
 * ConstraintLayout root: an EditText, a ConstraintLayout Group, radio buttons with a RadioGroup,
 * and several TextViews. inflate builds the layout and passes its root to bind. bind looks up the
 * nine children in order and creates the instance only when every one is found.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;

public final class ItemPackFootBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText edt;

    /**
     * footGroup is a ConstraintLayout Group, a helper that applies its visibility to the views it
     * references. This class only holds the reference and does not decide which views those are.
     */
    @NonNull
    public final Group footGroup;

    @NonNull
    public final TextView lineFoot;

    /**
     * rbNo, rbYes and rg are bound independently. bind checks only that each ID exists somewhere
     * under the root, not how the views are nested.
     */
    @NonNull
    public final RadioButton rbNo;

    @NonNull
    public final RadioButton rbYes;

    @NonNull
    public final RadioGroup rg;

    @NonNull
    public final TextView tvFill;

    @NonNull
    public final TextView tvFill2;

    @NonNull
    public final TextView tvFill3;

    private ItemPackFootBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edt,
            @NonNull Group footGroup, @NonNull TextView lineFoot, @NonNull RadioButton rbNo,
            @NonNull RadioButton rbYes, @NonNull RadioGroup rg, @NonNull TextView tvFill,
            @NonNull TextView tvFill2, @NonNull TextView tvFill3) {
        this.rootView = rootView;
        this.edt = edt;
        this.footGroup = footGroup;
        this.lineFoot = lineFoot;
        this.rbNo = rbNo;
        this.rbYes = rbYes;
        this.rg = rg;
        this.tvFill = tvFill;
        this.tvFill2 = tvFill2;
        this.tvFill3 = tvFill3;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemPackFootBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemPackFootBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching returns the layout's own root for bind, while
        // still giving it layout parameters suited to parent.
        View root = inflater.inflate(R.layout.item_pack_foot, parent, false);
        // A true attachToParent with a null parent fails here with a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemPackFootBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its ID.
        int id;
        // On a failed lookup, id still holds the ID just searched. If rb_no is found but rb_yes is
        // not, the break leaves id at R.id.rb_yes, and rg and the views after it are not looked
        // up.
        missingId: {
            id = R.id.edt;
            EditText edt = rootView.findViewById(id);
            if (edt == null) {
                break missingId;
            }

            id = R.id.foot_group;
            Group footGroup = rootView.findViewById(id);
            if (footGroup == null) {
                break missingId;
            }

            id = R.id.line_foot;
            TextView lineFoot = rootView.findViewById(id);
            if (lineFoot == null) {
                break missingId;
            }

            id = R.id.rb_no;
            RadioButton rbNo = rootView.findViewById(id);
            if (rbNo == null) {
                break missingId;
            }

            id = R.id.rb_yes;
            RadioButton rbYes = rootView.findViewById(id);
            if (rbYes == null) {
                break missingId;
            }

            id = R.id.rg;
            RadioGroup rg = rootView.findViewById(id);
            if (rg == null) {
                break missingId;
            }

            id = R.id.tv_fill;
            TextView tvFill = rootView.findViewById(id);
            if (tvFill == null) {
                break missingId;
            }

            id = R.id.tv_fill2;
            TextView tvFill2 = rootView.findViewById(id);
            if (tvFill2 == null) {
                break missingId;
            }

            id = R.id.tv_fill3;
            TextView tvFill3 = rootView.findViewById(id);
            if (tvFill3 == null) {
                break missingId;
            }

            // The cast to ConstraintLayout happens only after all nine lookups succeed. A root of
            // another type throws ClassCastException here.
            return new ItemPackFootBinding((ConstraintLayout) rootView, edt, footGroup, lineFoot,
                    rbNo, rbYes, rg, tvFill, tvFill2, tvFill3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message carries the resource name, so the rb_yes case ends in id/rb_yes.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
