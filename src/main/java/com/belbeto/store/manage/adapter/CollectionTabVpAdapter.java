/*
 * Feeds a ViewPager2 with one SettledTabListFragment per CollectionTabVpBean, using the tab's type
 * and order list type. It uses the same tab bean as CollectionTabAdapter, and the page count
 * follows the list it holds by reference.
 */
package com.belbeto.store.manage.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.belbeto.store.manage.entity.CollectionTabVpBean;

import java.util.List;

import app.delivery.fee.ui.SettledTabListFragment;

/** The pages of the settlement history: one settlement list a tab, of the tab's list type. */
public class CollectionTabVpAdapter extends FragmentStateAdapter {
    private final List<CollectionTabVpBean> tabs;

    public CollectionTabVpAdapter(@NonNull FragmentActivity activity, List<CollectionTabVpBean> tabs) {
        super(activity);
        this.tabs = tabs;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        CollectionTabVpBean tab = tabs.get(position);
        // Each page is created from the bean at its position, so the list order sets the tab
        // order.
        return SettledTabListFragment.Companion.newInstance(tab.getType(), tab.getOrderListType());
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }
}
