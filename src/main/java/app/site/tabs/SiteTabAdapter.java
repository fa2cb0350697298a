/*
 * Supplies ViewPager2 pages for a row of site tabs: the tab array decides only how many pages
 * exist, and each page is a new SiteChildFragment built from its position and the tab type that
 * both constructors store.
 */
package app.site.tabs;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import recruit.ui.SiteChildFragment;

public class SiteTabAdapter extends FragmentStateAdapter {

    private String[] tabs;
    private int tabType;

    public SiteTabAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle,  String[] data ,int type) {
        super(fragmentManager, lifecycle);
        this.tabs = data;
        this.tabType = type;
    }

    public SiteTabAdapter(@NonNull FragmentActivity fragmentActivity, String[] data ,int type) {
        super(fragmentActivity);
        this.tabs = data;
        this.tabType = type;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The tab strings are never read here; two pages differ only by position.
        return SiteChildFragment.newInstance(position,tabType);
    }

    @Override
    public int getItemCount() {
        return tabs.length;
    }
}
