/*
 * Supplies a ViewPager2 with two pages, each a DeliveryManManageFragment created through
 * newInstance with its position's index.
 */
package com.belbeto.store.manage.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.belbeto.store.manage.view.fragment.DeliveryManManageFragment;

public class DeliveryManageVpAdapter extends FragmentStateAdapter {
    private Fragment fragment;

    public DeliveryManageVpAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Position 0 maps to 0 and every other position to 1. With getItemCount at 2, only 0 and 1
        // are ever requested.
        if (position == 0) {
            return DeliveryManManageFragment.newInstance(0);
        } else {
            return DeliveryManManageFragment.newInstance(1);
        }
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
