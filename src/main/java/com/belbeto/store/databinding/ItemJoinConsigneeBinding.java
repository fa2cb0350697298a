/*
 * Holds typed references to the 21 views of the item_join_consignee layout, so callers skip
 * repeated findViewById lookups. inflate adds the layout's views into a parent the caller must
 * supply, then hands that parent to bind, so the parent itself becomes the root. bind can also be
 * called on any existing tree that holds these ids. It looks up each id in a fixed order and
 * builds the binding only once every lookup succeeds; otherwise it throws, naming the first id it
 * could not find.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;
import com.belbeto.store.view.BoldTextView;
import com.belbeto.store.view.CheckImage;
import com.belbeto.store.view.EditTextLayout;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Every view field is
 * public and final and is set only by the private constructor, so a binding stays tied to the tree
 * it was made from.
 */
public final class ItemJoinConsigneeBinding implements ViewBinding {
    public final Button btnStore;
    public final TextView consigneeLocation;
    public final ImageView consigneeLocationArrow;
    /**
     * The three EditTextLayout fields use the project's own input widget type. bind casts to that
     * class, so the layout must declare these ids with it or a subclass, or bind fails with a
     * ClassCastException.
     */
    public final EditTextLayout edtConsigneeDetail;
    public final EditTextLayout edtConsigneeName;
    public final EditTextLayout edtConsigneePhone;
    /**
     * A ConstraintLayout Group draws nothing itself. Changing its visibility applies to every view
     * it references, so toggling it shows or hides that set of views together.
     */
    public final Group groupBottom;
    public final TextView line19;
    public final TextView line20;
    public final TextView line21;
    public final TextView line22;
    public final TextView line23;
    /**
     * CheckImage is the project's own view type; bind's cast to it has the same class requirement
     * as the other custom views.
     */
    public final CheckImage storeCheckAgreement;
    public final TextView storeHold;
    /**
     * This is not a looked-up child: it is the view passed to bind, which after inflate is the
     * caller's parent. It is reachable only through getRoot.
     */
    private final View rootView;
    public final TextView tvAgreement;
    public final TextView tvAgreementLine;
    public final BoldTextView tvConsigneeLocation;
    public final TextView tvHint16;
    public final BoldTextView tvHint17;
    public final TextView tvHint18;
    public final TextView tvHint19;

    /**
     * Private, so instances come only from bind, which passes references that have all been
     * null-checked. The parameter order must match the argument order in bind's final call,
     * because many parameters share the TextView type and a swap would still compile.
     */
    private ItemJoinConsigneeBinding(View rootView, Button btnStore, TextView consigneeLocation, ImageView consigneeLocationArrow, EditTextLayout edtConsigneeDetail, EditTextLayout edtConsigneeName, EditTextLayout edtConsigneePhone, Group groupBottom, TextView line19, TextView line20, TextView line21, TextView line22, TextView line23, CheckImage storeCheckAgreement, TextView storeHold, TextView tvAgreement, TextView tvAgreementLine, BoldTextView tvConsigneeLocation, TextView tvHint16, BoldTextView tvHint17, TextView tvHint18, TextView tvHint19) {
        this.rootView = rootView;
        this.btnStore = btnStore;
        this.consigneeLocation = consigneeLocation;
        this.consigneeLocationArrow = consigneeLocationArrow;
        this.edtConsigneeDetail = edtConsigneeDetail;
        this.edtConsigneeName = edtConsigneeName;
        this.edtConsigneePhone = edtConsigneePhone;
        this.groupBottom = groupBottom;
        this.line19 = line19;
        this.line20 = line20;
        this.line21 = line21;
        this.line22 = line22;
        this.line23 = line23;
        this.storeCheckAgreement = storeCheckAgreement;
        this.storeHold = storeHold;
        this.tvAgreement = tvAgreement;
        this.tvAgreementLine = tvAgreementLine;
        this.tvConsigneeLocation = tvConsigneeLocation;
        this.tvHint16 = tvHint16;
        this.tvHint17 = tvHint17;
        this.tvHint18 = tvHint18;
        this.tvHint19 = tvHint19;
    }

    /**
     * Returns the view bind was called with. After inflate that is the parent container, not a
     * freshly inflated child of the layout.
     */
    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    /**
     * There is no attachToParent option here: the layout is always inflated into parent, so its
     * views become parent's children, and bind then searches parent for the ids.
     */
    public static ItemJoinConsigneeBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Without this guard, the two-argument inflate would return an unattached view and
        // bind(null) would fail inside findViewById. The check reports the real cause up front.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The return value is ignored because, with a non-null parent, the two-argument inflate
        // attaches the views and returns parent itself, which is exactly what bind receives next.
        inflater.inflate(R.layout.item_join_consignee, parent);
        return bind(parent);
    }

    /**
     * Searches rootView's tree, rootView included, for each required id in field order, with one
     * nested check per view. Reaching the constructor call means all 21 lookups returned non-null.
     */
    public static ItemJoinConsigneeBinding bind(View rootView) {
        // i always holds the id currently being searched for. It is updated before each lookup, so
        // when a check fails and control drops out of the nesting, i names exactly the view that
        // was absent.
        int i = R.id.btn_store;
        // The cast is checked only at run time: a view with this id but of another class throws
        // ClassCastException here, not the missing-view error at the end.
        Button btnStore = (Button) rootView.findViewById(R.id.btn_store);
        if (btnStore != null) {
            i = R.id.consignee_location;
            TextView consigneeLocation = (TextView) rootView.findViewById(R.id.consignee_location);
            if (consigneeLocation != null) {
                i = R.id.consignee_location_arrow;
                ImageView consigneeLocationArrow = (ImageView) rootView.findViewById(R.id.consignee_location_arrow);
                if (consigneeLocationArrow != null) {
                    i = R.id.edt_consignee_detail;
                    EditTextLayout edtConsigneeDetail = (EditTextLayout) rootView.findViewById(R.id.edt_consignee_detail);
                    if (edtConsigneeDetail != null) {
                        i = R.id.edt_consignee_name;
                        EditTextLayout edtConsigneeName = (EditTextLayout) rootView.findViewById(R.id.edt_consignee_name);
                        if (edtConsigneeName != null) {
                            i = R.id.edt_consignee_phone;
                            EditTextLayout edtConsigneePhone = (EditTextLayout) rootView.findViewById(R.id.edt_consignee_phone);
                            if (edtConsigneePhone != null) {
                                i = R.id.group_bottom;
                                // Failure order example: if btn_store through edt_consignee_phone
                                // are all found but group_bottom is not, i equals
                                // R.id.group_bottom, the exception names that id, and the later
                                // views are never searched.
                                Group groupBottom = (Group) rootView.findViewById(R.id.group_bottom);
                                if (groupBottom != null) {
                                    i = R.id.line19;
                                    TextView line19 = (TextView) rootView.findViewById(R.id.line19);
                                    if (line19 != null) {
                                        i = R.id.line20;
                                        TextView line20 = (TextView) rootView.findViewById(R.id.line20);
                                        if (line20 != null) {
                                            i = R.id.line21;
                                            TextView line21 = (TextView) rootView.findViewById(R.id.line21);
                                            if (line21 != null) {
                                                i = R.id.line22;
                                                TextView line22 = (TextView) rootView.findViewById(R.id.line22);
                                                if (line22 != null) {
                                                    i = R.id.line23;
                                                    TextView line23 = (TextView) rootView.findViewById(R.id.line23);
                                                    if (line23 != null) {
                                                        i = R.id.store_check_agreement;
                                                        CheckImage storeCheckAgreement = (CheckImage) rootView.findViewById(R.id.store_check_agreement);
                                                        if (storeCheckAgreement != null) {
                                                            i = R.id.store_hold;
                                                            TextView storeHold = (TextView) rootView.findViewById(R.id.store_hold);
                                                            if (storeHold != null) {
                                                                i = R.id.tv_agreement;
                                                                TextView tvAgreement = (TextView) rootView.findViewById(R.id.tv_agreement);
                                                                if (tvAgreement != null) {
                                                                    i = R.id.tv_agreement_line;
                                                                    TextView tvAgreementLine = (TextView) rootView.findViewById(R.id.tv_agreement_line);
                                                                    if (tvAgreementLine != null) {
                                                                        i = R.id.tv_consignee_location;
                                                                        // tvConsigneeLocation and tvHint17 are cast to
                                                                        // BoldTextView, so the layout must declare those ids
                                                                        // with that class.
                                                                        BoldTextView tvConsigneeLocation = (BoldTextView) rootView.findViewById(R.id.tv_consignee_location);
                                                                        if (tvConsigneeLocation != null) {
                                                                            i = R.id.tv_hint16;
                                                                            TextView tvHint16 = (TextView) rootView.findViewById(R.id.tv_hint16);
                                                                            if (tvHint16 != null) {
                                                                                i = R.id.tv_hint17;
                                                                                BoldTextView tvHint17 = (BoldTextView) rootView.findViewById(R.id.tv_hint17);
                                                                                if (tvHint17 != null) {
                                                                                    i = R.id.tv_hint18;
                                                                                    TextView tvHint18 = (TextView) rootView.findViewById(R.id.tv_hint18);
                                                                                    if (tvHint18 != null) {
                                                                                        i = R.id.tv_hint19;
                                                                                        TextView tvHint19 = (TextView) rootView.findViewById(R.id.tv_hint19);
                                                                                        if (tvHint19 != null) {
                                                                                            // rootView is passed as-is with no cast, so the
                                                                                            // binding's root is whatever view the search started
                                                                                            // from, of any type.
                                                                                            return new ItemJoinConsigneeBinding(rootView, btnStore, consigneeLocation, consigneeLocationArrow, edtConsigneeDetail, edtConsigneeName, edtConsigneePhone, groupBottom, line19, line20, line21, line22, line23, storeCheckAgreement, storeHold, tvAgreement, tvAgreementLine, tvConsigneeLocation, tvHint16, tvHint17, tvHint18, tvHint19);
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the int id into a
        // readable package:type/entry name, and itself throws Resources.NotFoundException if the
        // id cannot be resolved.
        String missingId = rootView.getResources().getResourceName(i);
        // A missing view is reported as a NullPointerException, so callers that catch that type
        // also catch this layout mismatch. The message is the fixed prefix followed by the
        // resolved name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
