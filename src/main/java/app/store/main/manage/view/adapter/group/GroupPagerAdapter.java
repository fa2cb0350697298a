/*
 * Feeds a ViewPager2 with one order-list fragment per tab. Page n is a new GroupOrderListFragment
 * built from tab n's type and leader data, and the page count is the number of tabs.
 */
package app.store.main.manage.view.adapter.group;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.belbeto.store.base.entity.CommonTabBean;
import com.belbeto.store.manage.entity.GroupLeaderBean;

import java.util.List;

import app.ui.group.GroupOrderListFragment;

/**
 * Pages of the group leader's orders: one order list a tab, of the tab's order type, for the tab's leader.
 */
public class GroupPagerAdapter extends FragmentStateAdapter {
    /**
     * Held by reference from the caller; tab n sets page n's order type and leader.
     */
    private final List<CommonTabBean<GroupLeaderBean>> tabs;

    public GroupPagerAdapter(@NonNull FragmentActivity activity, List<CommonTabBean<GroupLeaderBean>> tabs) {
        super(activity);
        this.tabs = tabs;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        CommonTabBean<GroupLeaderBean> tab = tabs.get(position);
        // Builds a new fragment each time the pager asks, from the tab's values.
        return GroupOrderListFragment.newInstance(tab.getType(), tab.getData());
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }
}
