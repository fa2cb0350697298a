/*
 * Supplies ViewPager2 with fragments from a list the caller builds, while the page count comes
 * from the tab titles, so the list needs at least as many fragments as there are tabs.
 */
package app.manage.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import androidx.annotation.NonNull;

import app.ui.fragment.DeliveryOrderDetailFragment;

import java.util.List;

public class FragmentListAdapter extends FragmentStateAdapter {
    private String[]                          tabArray;
    private List<DeliveryOrderDetailFragment> fragments;

    public FragmentListAdapter(@NonNull FragmentActivity fragmentActivity, String[] tabArray, List<DeliveryOrderDetailFragment> fragments) {
        super(fragmentActivity);
        this.tabArray = tabArray;
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the prebuilt instance instead of creating a new one; an index past the end of
        // the list throws.
        return fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return tabArray.length;
    }
}
