/*
 * Supplies four fixed main tabs to a ViewPager2 and creates a new fragment each time the pager
 * asks for a position. It returns HomeFragment2 at 0, HomeFragment at 1, MessageListFragment at 2,
 * and HomeManageFragment at 3 or any other position.
 */
package app.account;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import androidx.annotation.NonNull;

import app.home.fragment.HomeFragment;
import app.home.fragment.HomeFragment2;
import app.delivery.fee.ui.HomeManageFragment;
import app.message.ui.MessageListFragment;

public class MainTabAdapter extends FragmentStateAdapter {

    /**
     * Only the position-1 fragment is kept, and it is replaced each time that page is recreated.
     * It stays null until then, whichever tab is showing.
     */
    private Fragment currentFragment;

    public MainTabAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    @NonNull
    public Fragment createFragment(int position) {
        if (position == 0) {
            return HomeFragment2.newInstance("");
        } else if (position == 1) {
            currentFragment = HomeFragment.newInstance("");
            return currentFragment;
        } else if (position == 2) {
            return MessageListFragment.newInstance("");
        } else {
            return HomeManageFragment.newInstance("");
        }
    }

    @Override
    public int getItemCount() {
        return 4;
    }

}
