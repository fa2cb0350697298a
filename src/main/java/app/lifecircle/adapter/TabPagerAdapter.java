/*
 * ViewPager2 adapter that creates one SettleOrderFragment for each tab title, passing the page
 * position and the shared tab type. The titles array only sets the page count; the titles
 * themselves are not read here.
 */
package app.lifecircle.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.lifecircle.fragment.SettleOrderFragment;

public class TabPagerAdapter extends FragmentStateAdapter {
    private String[] tabTitles;
    private int tabType;

    /**
     * Two constructors, one for a fragment manager with a lifecycle and one for an activity; both
     * store the same two fields.
     */
    public TabPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, String[] tabTitleArray, int type) {
        super(fragmentManager, lifecycle);
        tabTitles = tabTitleArray;
        tabType = type;
    }

    public TabPagerAdapter(@NonNull FragmentActivity fragmentActivity, String[] tabTitleArray, int type) {
        super(fragmentActivity);
        tabTitles = tabTitleArray;
        tabType = type;
    }


    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Builds a new fragment on each call, e.g. position 1 with tab type 2 gives newInstance(1,
        // 2).
        return SettleOrderFragment.newInstance(position, tabType);
    }

    @Override
    public int getItemCount() {
        return tabTitles.length;
    }
}
