/*
 * Feeds a ViewPager2 from a fragment list given by the caller. Page n is the nth fragment in the
 * list, and the page count is the list's size.
 */
package app.pin.fragment.listener;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

/**
 * Pages of the pin screens: one given fragment a page, in list order.
 */
public class PinPagerAdapter extends FragmentStateAdapter {
    /**
     * Held by reference, so later changes to the caller's list change what the pager sees.
     */
    private final List<? extends Fragment> fragments;

    public PinPagerAdapter(@NonNull FragmentActivity activity, List<? extends Fragment> fragments) {
        super(activity);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
