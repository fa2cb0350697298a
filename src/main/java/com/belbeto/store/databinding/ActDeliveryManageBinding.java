/*
 * Holds typed references to the views of the act_delivery_manage layout, so callers can reach them
 * without doing their own lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind looks up twenty views by id in a fixed order and passes them all to the private
 * constructor. A binding therefore exists only once every one of those views has been found. The
 * fields are final and set once, so the binding keeps the views that were in the tree when bind
 * ran.
 */
package com.belbeto.store.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.belbeto.store.R;
import com.belbeto.store.view.BoldTextView;
import com.belbeto.store.view.CustomSwipeRefresh;
import com.belbeto.store.view.PublicEmptyView;

public final class ActDeliveryManageBinding implements ViewBinding {
    /**
     * The top view of the layout. It is private and reached only through getRoot, which the
     * ViewBinding interface requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Each public field below is non-null once bind returns, because bind throws rather than build
     * a binding with a view missing.
     */
    @NonNull
    public final AppBarLayout appbar;

    @NonNull
    public final PublicEmptyView emptyView;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final CustomSwipeRefresh swipe;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final Toolbar toolBar;

    @NonNull
    public final TextView tvDeliveryConfig;

    @NonNull
    public final TextView tvDeliveryNum;

    @NonNull
    public final TextView tvDeliveryTip;

    @NonNull
    public final BoldTextView tvInvite;

    @NonNull
    public final BoldTextView tvInviteBadge;

    @NonNull
    public final TextView tvInviteTip1;

    @NonNull
    public final TextView tvWithdrawConfig;

    @NonNull
    public final TextView tvWithdrawNum;

    @NonNull
    public final TextView tvWithdrawTip;

    @NonNull
    public final View viewBottomBg;

    @NonNull
    public final TextView viewDivider;

    @NonNull
    public final ViewPager2 viewPager2;

    @NonNull
    public final View viewToolbarBg;

    @NonNull
    public final View viewTopBg;

    /**
     * Private, so bind is the only way to create a binding. The constructor does no checks of its
     * own and relies on bind having found every argument.
     */
    private ActDeliveryManageBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbar,
            @NonNull PublicEmptyView emptyView, @NonNull ImageView ivArrow,
            @NonNull CustomSwipeRefresh swipe, @NonNull TabLayout tabLayout, @NonNull Toolbar toolBar,
            @NonNull TextView tvDeliveryConfig, @NonNull TextView tvDeliveryNum,
            @NonNull TextView tvDeliveryTip, @NonNull BoldTextView tvInvite,
            @NonNull BoldTextView tvInviteBadge, @NonNull TextView tvInviteTip1,
            @NonNull TextView tvWithdrawConfig, @NonNull TextView tvWithdrawNum,
            @NonNull TextView tvWithdrawTip, @NonNull View viewBottomBg, @NonNull TextView viewDivider,
            @NonNull ViewPager2 viewPager2, @NonNull View viewToolbarBg, @NonNull View viewTopBg) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.emptyView = emptyView;
        this.ivArrow = ivArrow;
        this.swipe = swipe;
        this.tabLayout = tabLayout;
        this.toolBar = toolBar;
        this.tvDeliveryConfig = tvDeliveryConfig;
        this.tvDeliveryNum = tvDeliveryNum;
        this.tvDeliveryTip = tvDeliveryTip;
        this.tvInvite = tvInvite;
        this.tvInviteBadge = tvInviteBadge;
        this.tvInviteTip1 = tvInviteTip1;
        this.tvWithdrawConfig = tvWithdrawConfig;
        this.tvWithdrawNum = tvWithdrawNum;
        this.tvWithdrawTip = tvWithdrawTip;
        this.viewBottomBg = viewBottomBg;
        this.viewDivider = viewDivider;
        this.viewPager2 = viewPager2;
        this.viewToolbarBg = viewToolbarBg;
        this.viewTopBg = viewTopBg;
    }

    /**
     * Returns the view a caller passes to setContentView or adds to a container. It is the same
     * ConstraintLayout that bind received.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActDeliveryManageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so layout attributes on the root are not
        // turned into layout params. Use the three-argument form when the root will be placed in a
        // known ViewGroup.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActDeliveryManageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params from the root's layout
        // attributes. Attachment is always false here and is done by hand below. When
        // attachToParent is true, parent must be non-null, since addView is called on it.
        View root = inflater.inflate(R.layout.act_delivery_manage, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs the same lookups however the root was created.
        return bind(root);
    }

    @NonNull
    public static ActDeliveryManageBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // id always holds the resource id just tried, so after a break it names the view that was
        // not found. The labeled block lets every failed lookup share one exit instead of
        // repeating the throw.
        missingId: {
            id = R.id.appbar;
            // findViewById searches the root and its descendants. The result is cast to the type
            // of the local, so a view with this id but of another class fails with
            // ClassCastException instead of returning null.
            AppBarLayout appbar = rootView.findViewById(id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.empty_view;
            PublicEmptyView emptyView = rootView.findViewById(id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            ImageView ivArrow = rootView.findViewById(id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.swipe;
            CustomSwipeRefresh swipe = rootView.findViewById(id);
            if (swipe == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            Toolbar toolBar = rootView.findViewById(id);
            if (toolBar == null) {
                break missingId;
            }

            id = R.id.tv_delivery_config;
            TextView tvDeliveryConfig = rootView.findViewById(id);
            if (tvDeliveryConfig == null) {
                break missingId;
            }

            id = R.id.tv_delivery_num;
            TextView tvDeliveryNum = rootView.findViewById(id);
            if (tvDeliveryNum == null) {
                break missingId;
            }

            id = R.id.tv_delivery_tip;
            TextView tvDeliveryTip = rootView.findViewById(id);
            if (tvDeliveryTip == null) {
                break missingId;
            }

            id = R.id.tv_invite;
            BoldTextView tvInvite = rootView.findViewById(id);
            if (tvInvite == null) {
                break missingId;
            }

            id = R.id.tv_invite_badge;
            BoldTextView tvInviteBadge = rootView.findViewById(id);
            if (tvInviteBadge == null) {
                break missingId;
            }

            id = R.id.tv_invite_tip1;
            TextView tvInviteTip1 = rootView.findViewById(id);
            if (tvInviteTip1 == null) {
                break missingId;
            }

            id = R.id.tv_withdraw_config;
            TextView tvWithdrawConfig = rootView.findViewById(id);
            if (tvWithdrawConfig == null) {
                break missingId;
            }

            id = R.id.tv_withdraw_num;
            TextView tvWithdrawNum = rootView.findViewById(id);
            if (tvWithdrawNum == null) {
                break missingId;
            }

            id = R.id.tv_withdraw_tip;
            TextView tvWithdrawTip = rootView.findViewById(id);
            if (tvWithdrawTip == null) {
                break missingId;
            }

            id = R.id.view_bottom_bg;
            View viewBottomBg = rootView.findViewById(id);
            if (viewBottomBg == null) {
                break missingId;
            }

            id = R.id.view_divider;
            TextView viewDivider = rootView.findViewById(id);
            if (viewDivider == null) {
                break missingId;
            }

            id = R.id.view_pager2;
            ViewPager2 viewPager2 = rootView.findViewById(id);
            if (viewPager2 == null) {
                break missingId;
            }

            id = R.id.view_toolbar_bg;
            View viewToolbarBg = rootView.findViewById(id);
            if (viewToolbarBg == null) {
                break missingId;
            }

            id = R.id.view_top_bg;
            View viewTopBg = rootView.findViewById(id);
            if (viewTopBg == null) {
                break missingId;
            }

            // Reached only when all twenty lookups succeeded. The root is cast to
            // ConstraintLayout, so a layout whose top view is of another type throws
            // ClassCastException here.
            return new ActDeliveryManageBinding((ConstraintLayout) rootView, appbar, emptyView, ivArrow,
                    swipe, tabLayout, toolBar, tvDeliveryConfig, tvDeliveryNum, tvDeliveryTip,
                    tvInvite, tvInviteBadge, tvInviteTip1, tvWithdrawConfig, tvWithdrawNum,
                    tvWithdrawTip, viewBottomBg, viewDivider, viewPager2, viewToolbarBg, viewTopBg);
        }
        // getResourceName turns the integer id into its full package:type/name string, for example
        // one ending in id/tab_layout, so the message says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is unchecked, so callers are not forced to catch it. A layout
        // that lacks one of these views therefore fails at bind time rather than at first use.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
