/*
 * Binds the act_download_shop_sign layout to fourteen typed view fields plus its root
 * ConstraintLayout. inflate builds the tree and delegates to bind. bind finds each view by id in
 * field order and creates the binding only when none is missing; otherwise it throws, naming the
 * first id it could not find. The fields are final and set once by the private constructor, so the
 * binding keeps the views that existed when bind ran.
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
import com.belbeto.store.view.BoldTextView;

public final class ActDownloadShopSignBinding implements ViewBinding {
    /**
     * The top view of the layout, reachable only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * This field and the ones below can be used without null checks, because bind refuses to
     * construct the binding if any lookup returns null.
     */
    @NonNull
    public final TextView btnDownload;

    @NonNull
    public final TextView tvBottomBg;

    @NonNull
    public final BoldTextView tvCopy;

    @NonNull
    public final TextView tvShopName;

    @NonNull
    public final TextView tvShopNo;

    @NonNull
    public final TextView tvTip1;

    @NonNull
    public final TextView tvTip2;

    @NonNull
    public final TextView tvTip3;

    @NonNull
    public final TextView tvTip4;

    @NonNull
    public final View viewBg;

    @NonNull
    public final View viewDivider1;

    @NonNull
    public final View viewDivider2;

    @NonNull
    public final View viewDivider3;

    @NonNull
    public final View viewTopBg;

    /**
     * Only bind calls this constructor. It stores its arguments unchanged and assumes all of them
     * are non-null.
     */
    private ActDownloadShopSignBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView btnDownload, @NonNull TextView tvBottomBg, @NonNull BoldTextView tvCopy,
            @NonNull TextView tvShopName, @NonNull TextView tvShopNo, @NonNull TextView tvTip1,
            @NonNull TextView tvTip2, @NonNull TextView tvTip3, @NonNull TextView tvTip4,
            @NonNull View viewBg, @NonNull View viewDivider1, @NonNull View viewDivider2,
            @NonNull View viewDivider3, @NonNull View viewTopBg) {
        this.rootView = rootView;
        this.btnDownload = btnDownload;
        this.tvBottomBg = tvBottomBg;
        this.tvCopy = tvCopy;
        this.tvShopName = tvShopName;
        this.tvShopNo = tvShopNo;
        this.tvTip1 = tvTip1;
        this.tvTip2 = tvTip2;
        this.tvTip3 = tvTip3;
        this.tvTip4 = tvTip4;
        this.viewBg = viewBg;
        this.viewDivider1 = viewDivider1;
        this.viewDivider2 = viewDivider2;
        this.viewDivider3 = viewDivider3;
        this.viewTopBg = viewTopBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActDownloadShopSignBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attachment, the inflated root receives no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActDownloadShopSignBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent here only supplies layout params during inflation. attachToParent true
        // requires a non-null parent, because addView is then called on it.
        View root = inflater.inflate(R.layout.act_download_shop_sign, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActDownloadShopSignBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // After any break, id still holds the id whose lookup failed. The lookup order decides
        // which id is reported when several views are absent.
        missingId: {
            id = R.id.btn_download;
            TextView btnDownload = rootView.findViewById(id);
            if (btnDownload == null) {
                break missingId;
            }

            id = R.id.tv_bottom_bg;
            TextView tvBottomBg = rootView.findViewById(id);
            if (tvBottomBg == null) {
                break missingId;
            }

            id = R.id.tv_copy;
            // tvCopy is declared as BoldTextView, so the view with id tv_copy must be that class
            // or a subclass. Otherwise the implicit cast on assignment throws ClassCastException.
            BoldTextView tvCopy = rootView.findViewById(id);
            if (tvCopy == null) {
                break missingId;
            }

            id = R.id.tv_shop_name;
            TextView tvShopName = rootView.findViewById(id);
            if (tvShopName == null) {
                break missingId;
            }

            id = R.id.tv_shop_no;
            TextView tvShopNo = rootView.findViewById(id);
            if (tvShopNo == null) {
                break missingId;
            }

            id = R.id.tv_tip1;
            TextView tvTip1 = rootView.findViewById(id);
            if (tvTip1 == null) {
                break missingId;
            }

            id = R.id.tv_tip2;
            TextView tvTip2 = rootView.findViewById(id);
            if (tvTip2 == null) {
                break missingId;
            }

            id = R.id.tv_tip3;
            TextView tvTip3 = rootView.findViewById(id);
            if (tvTip3 == null) {
                break missingId;
            }

            id = R.id.tv_tip4;
            TextView tvTip4 = rootView.findViewById(id);
            if (tvTip4 == null) {
                break missingId;
            }

            id = R.id.view_bg;
            View viewBg = rootView.findViewById(id);
            if (viewBg == null) {
                break missingId;
            }

            id = R.id.view_divider_1;
            View viewDivider1 = rootView.findViewById(id);
            if (viewDivider1 == null) {
                break missingId;
            }

            id = R.id.view_divider_2;
            View viewDivider2 = rootView.findViewById(id);
            if (viewDivider2 == null) {
                break missingId;
            }

            id = R.id.view_divider_3;
            View viewDivider3 = rootView.findViewById(id);
            if (viewDivider3 == null) {
                break missingId;
            }

            id = R.id.view_top_bg;
            View viewTopBg = rootView.findViewById(id);
            if (viewTopBg == null) {
                break missingId;
            }

            // All fourteen views were found. The root itself must be a ConstraintLayout, or this
            // cast throws ClassCastException.
            return new ActDownloadShopSignBinding((ConstraintLayout) rootView, btnDownload,
                    tvBottomBg, tvCopy, tvShopName, tvShopNo, tvTip1, tvTip2, tvTip3, tvTip4,
                    viewBg, viewDivider1, viewDivider2, viewDivider3, viewTopBg);
        }
        // The integer id is turned back into its resource name, so the error points at the layout
        // entry that is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
