/*
 * Binds the dialog_put_product layout to typed fields so callers can reach its views without
 * repeated lookups. Callers get an instance from inflate, which builds the view tree and passes it
 * to bind, or they call bind on a tree that already exists. bind looks up each required child by
 * id in a fixed order. It either returns a fully populated holder or throws, naming the first id
 * it could not find. The fields never change after construction, so one instance stays tied to one
 * inflated tree.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.belbeto.store.R;
import com.belbeto.store.view.PriceEditText;

/**
 * Holds final references to the root and twelve child views, all set once in the private
 * constructor; only bind creates instances.
 */
public final class DialogPutProductBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btn1;

    @NonNull
    public final TextView btn2;

    @NonNull
    public final TextView line;

    @NonNull
    public final TextView line2;

    @NonNull
    public final TextView putContent;

    /**
     * Typed as PriceEditText, so the view with id put_edt_price must be that class or a subclass,
     * or the cast in bind fails.
     */
    @NonNull
    public final PriceEditText putEdtPrice;

    @NonNull
    public final EditText putEdtStock;

    @NonNull
    public final ImageView putImg;

    @NonNull
    public final TextView putPrice;

    @NonNull
    public final RecyclerView putRecycler;

    @NonNull
    public final TextView putStock;

    @NonNull
    public final TextView putTv;

    private DialogPutProductBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btn1,
            @NonNull TextView btn2, @NonNull TextView line, @NonNull TextView line2,
            @NonNull TextView putContent, @NonNull PriceEditText putEdtPrice,
            @NonNull EditText putEdtStock, @NonNull ImageView putImg, @NonNull TextView putPrice,
            @NonNull RecyclerView putRecycler, @NonNull TextView putStock,
            @NonNull TextView putTv) {
        this.rootView = rootView;
        this.btn1 = btn1;
        this.btn2 = btn2;
        this.line = line;
        this.line2 = line2;
        this.putContent = putContent;
        this.putEdtPrice = putEdtPrice;
        this.putEdtStock = putEdtStock;
        this.putImg = putImg;
        this.putPrice = putPrice;
        this.putRecycler = putRecycler;
        this.putStock = putStock;
        this.putTv = putTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPutProductBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPutProductBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here lets the parent supply layout params while the explicit addView below
        // does the attaching; attachToParent true with a null parent reaches addView on null and
        // throws.
        View root = inflater.inflate(R.layout.dialog_put_product, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view is reported only after the root has
        // already been added to the parent.
        return bind(root);
    }

    @NonNull
    public static DialogPutProductBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break out of the block it still holds the id that was
        // not found.
        int id;
        // Only reaching the end of the block returns. For example, if put_img is absent, the
        // lookups from btn1 through put_edt_stock succeed, id becomes R.id.put_img, and control
        // jumps past the return to the throw.
        missingId: {
            id = R.id.btn1;
            // findViewById searches the root and its descendants; a view with this id but of
            // another class throws ClassCastException here rather than the NullPointerException
            // below.
            TextView btn1 = (TextView) rootView.findViewById(id);
            if (btn1 == null) {
                break missingId;
            }

            id = R.id.btn2;
            TextView btn2 = (TextView) rootView.findViewById(id);
            if (btn2 == null) {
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

            id = R.id.put_content;
            TextView putContent = (TextView) rootView.findViewById(id);
            if (putContent == null) {
                break missingId;
            }

            id = R.id.put_edt_price;
            PriceEditText putEdtPrice = (PriceEditText) rootView.findViewById(id);
            if (putEdtPrice == null) {
                break missingId;
            }

            id = R.id.put_edt_stock;
            EditText putEdtStock = (EditText) rootView.findViewById(id);
            if (putEdtStock == null) {
                break missingId;
            }

            id = R.id.put_img;
            ImageView putImg = (ImageView) rootView.findViewById(id);
            if (putImg == null) {
                break missingId;
            }

            id = R.id.put_price;
            TextView putPrice = (TextView) rootView.findViewById(id);
            if (putPrice == null) {
                break missingId;
            }

            id = R.id.put_recycler;
            RecyclerView putRecycler = (RecyclerView) rootView.findViewById(id);
            if (putRecycler == null) {
                break missingId;
            }

            id = R.id.put_stock;
            TextView putStock = (TextView) rootView.findViewById(id);
            if (putStock == null) {
                break missingId;
            }

            id = R.id.put_tv;
            TextView putTv = (TextView) rootView.findViewById(id);
            if (putTv == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a tree with a different root type fails
            // here even after every lookup succeeded.
            return new DialogPutProductBinding((ConstraintLayout) rootView, btn1, btn2, line, line2,
                    putContent, putEdtPrice, putEdtStock, putImg, putPrice, putRecycler, putStock,
                    putTv);
        }
        // getResourceName gives the full package:type/entry name, so the message identifies the
        // exact missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
