/*
 * Gives typed access to the 11 views of the item_order_delivery layout. inflate requires a parent,
 * inflates the layout straight into it and binds against that parent, so the parent serves as the
 * root; bind may also run on any tree that contains these ids. Lookups run in a fixed order, and
 * the binding is built only after all of them succeed. Otherwise bind throws with the resource
 * name of the first absent id.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;
import com.belbeto.store.view.BoldTextView;
import com.vallevan.baselib.tools.DrawableTextView;

public final class ItemOrderDeliveryBinding implements ViewBinding {
    public final TextView adr;
    /**
     * callDelivery and callUser use DrawableTextView from the base library. bind casts to that
     * class, so a plain TextView under these ids would throw ClassCastException.
     */
    public final DrawableTextView callDelivery;
    public final DrawableTextView callUser;
    public final TextView delivery;
    public final TextView name;
    /**
     * Holds whatever view bind received, which after inflate is the caller's parent rather than an
     * inflated child.
     */
    private final View rootView;
    public final TextView time;
    public final BoldTextView titleAdr;
    public final BoldTextView titleDelivery;
    public final BoldTextView titleName;
    public final BoldTextView titleTime;
    public final TextView topBg5;

    /**
     * Private constructor: every reference reaching it has passed a null check in bind, so all
     * fields are non-null.
     */
    private ItemOrderDeliveryBinding(View rootView, TextView adr, DrawableTextView callDelivery, DrawableTextView callUser, TextView delivery, TextView name, TextView time, BoldTextView titleAdr, BoldTextView titleDelivery, BoldTextView titleName, BoldTextView titleTime, TextView topBg5) {
        this.rootView = rootView;
        this.adr = adr;
        this.callDelivery = callDelivery;
        this.callUser = callUser;
        this.delivery = delivery;
        this.name = name;
        this.time = time;
        this.titleAdr = titleAdr;
        this.titleDelivery = titleDelivery;
        this.titleName = titleName;
        this.titleTime = titleTime;
        this.topBg5 = topBg5;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }

    /**
     * The null check gives a clear error before inflation. With a non-null parent, the
     * two-argument inflate attaches the views and returns parent, which is why its result is
     * ignored and parent is bound.
     */
    public static ItemOrderDeliveryBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.item_order_delivery, parent);
        return bind(parent);
    }

    /**
     * id tracks the lookup in progress. Example: if adr, call_delivery and call_user are found but
     * delivery is not, that check fails, id still equals R.id.delivery, and the exception names
     * that id.
     */
    public static ItemOrderDeliveryBinding bind(View rootView) {
        int id = R.id.adr;
        TextView adr = (TextView) rootView.findViewById(R.id.adr);
        if (adr != null) {
            id = R.id.call_delivery;
            DrawableTextView callDelivery = (DrawableTextView) rootView.findViewById(R.id.call_delivery);
            if (callDelivery != null) {
                id = R.id.call_user;
                DrawableTextView callUser = (DrawableTextView) rootView.findViewById(R.id.call_user);
                if (callUser != null) {
                    id = R.id.delivery;
                    TextView delivery = (TextView) rootView.findViewById(R.id.delivery);
                    if (delivery != null) {
                        id = R.id.name;
                        TextView name = (TextView) rootView.findViewById(R.id.name);
                        if (name != null) {
                            id = R.id.time;
                            TextView time = (TextView) rootView.findViewById(R.id.time);
                            if (time != null) {
                                id = R.id.title_adr;
                                BoldTextView titleAdr = (BoldTextView) rootView.findViewById(R.id.title_adr);
                                if (titleAdr != null) {
                                    id = R.id.title_delivery;
                                    BoldTextView titleDelivery = (BoldTextView) rootView.findViewById(R.id.title_delivery);
                                    if (titleDelivery != null) {
                                        id = R.id.title_name;
                                        BoldTextView titleName = (BoldTextView) rootView.findViewById(R.id.title_name);
                                        if (titleName != null) {
                                            id = R.id.title_time;
                                            BoldTextView titleTime = (BoldTextView) rootView.findViewById(R.id.title_time);
                                            if (titleTime != null) {
                                                id = R.id.top_bg5;
                                                TextView topBg5 = (TextView) rootView.findViewById(R.id.top_bg5);
                                                if (topBg5 != null) {
                                                    // Reached only when all 11 lookups succeeded. The
                                                    // arguments must follow the constructor's parameter
                                                    // order, because most parameters share TextView or
                                                    // BoldTextView types.
                                                    return new ItemOrderDeliveryBinding(rootView, adr, callDelivery, callUser, delivery, name, time, titleAdr, titleDelivery, titleName, titleTime, topBg5);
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
        // getResourceName converts the int id into a package:type/entry string for the message,
        // and throws Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
