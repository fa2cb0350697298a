/*
 * Supplies a two-page ViewPager2. Position 0 creates the home fragment and every other position
 * creates the manage fragment, each built with an empty string argument.
 */
package com.belbeto.store.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.belbeto.store.home.view.FrgHome;
import com.belbeto.store.manage.view.fragment.ManageFragment;

public class MainVpAdapter extends FragmentStateAdapter {
    private Fragment fragment;

    public MainVpAdapter(@NonNull FragmentActivity fragment) {
        super(fragment);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // FragmentStateAdapter calls this whenever a page needs a fragment, so a fresh instance
        // may be created again after an earlier one was discarded.
        if (position == 0) return FrgHome.newInstance("");
        else return ManageFragment.newInstance("");
    }

    @Override
    public int getItemCount() {
        // Must stay in step with the two cases in createFragment.
        return 2;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
