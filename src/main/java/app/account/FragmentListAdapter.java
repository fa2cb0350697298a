/*
 * Feeds a ViewPager2 with a list of existing fragment instances, optionally looped endlessly.
 * createFragment hands back the very instance stored at the position modulo the list size, and
 * getItemId gives every looped copy the same time-based id. itemIdSet collects ids as pages are
 * created and backs containsItem. setFragments regenerates all ids, so the previous pages are
 * treated as gone. destroy removes the instances from whichever FragmentManager the constructor
 * supplied and then clears the list.
 */
package app.account;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import androidx.annotation.NonNull;

import app.util.ListUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class FragmentListAdapter extends FragmentStateAdapter {

    private List<? extends Fragment> fragments;
    private List<Long> itemIds = new ArrayList<>();
    /**
     * Defaults to false, and the constructor taking a parent Fragment leaves it that way.
     */
    private boolean isLoop;
    private HashSet<Long> itemIdSet = new HashSet<>();
    /**
     * Exactly one of activity and parentFragment is set, depending on the constructor; destroy
     * uses it to choose the FragmentManager.
     */
    private FragmentActivity activity;
    private Fragment parentFragment;

    public FragmentListAdapter(@NonNull FragmentActivity fragmentActivity, List<? extends Fragment> fragments) {
        this(fragmentActivity, fragments, false);
    }

    public FragmentListAdapter(@NonNull FragmentActivity fragmentActivity, List<? extends Fragment> fragments,
                               boolean isLoop) {
        super(fragmentActivity);

        setFragments(fragments);
        this.isLoop = isLoop;

        activity = fragmentActivity;
    }

    public FragmentListAdapter(@NonNull Fragment fragment, List<Fragment> fragments) {
        super(fragment);
        setFragments(fragments);

        parentFragment = fragment;
    }

    /**
     * 循环模式下取中间附近、且为列表长度整数倍的位置
     */
    public int getRealCount(){
        try {
            // With 4 fragments in loop mode, 2147483647 / 4 / 2 = 268435455, and times 4 gives
            // 1073741820, a position that maps to index 0.
            int max =(getItemCount()/fragments.size()/2)*fragments.size();
            return max;
        }catch (Exception e){
            return 0;
        }
    }

    public Fragment getFragment(int position) {
        if (position < 0 || ListUtils.isEmpty(fragments)) {
            return null;
        }

        // Wraps positions past the end, so position 5 in a 3-item list gives index 2.
        return fragments.get(position % fragments.size());
    }

    public void setFragments(List<? extends Fragment> ft) {
        long time = System.currentTimeMillis();
        fragments = ft;
        itemIds.clear();
        itemIdSet.clear();
        // A null list is accepted: ids are cleared and getItemCount returns 0.
        if (ft != null) {
            for (int i = 0; i < ft.size(); i++) {
                itemIds.add(Long.parseLong(String.valueOf(i + time)));
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public boolean containsItem(long itemId) {
        return itemIdSet.contains(itemId);
    }

    @Override
    @NonNull
    public Fragment createFragment(int position) {
        Long itemId = itemIds.get(position % fragments.size());
        itemIdSet.add(itemId);

        if (position < 0 || ListUtils.isEmpty(fragments)) {
            return null;
        }
        // Returns the same stored instance every time, so this adapter never constructs fragments
        // itself.
        return fragments.get(position % fragments.size());
    }

    public void destroy() {
        FragmentManager fragmentManager = null;
        if (activity != null) {
            fragmentManager = activity.getSupportFragmentManager();
        } else if (parentFragment != null) {
            fragmentManager = parentFragment.getChildFragmentManager();
        }

        if (fragmentManager != null) {
            // Each removal is its own committed transaction; a failing one is printed and the
            // remaining removals still run.
            for (Fragment fragment : fragments) {
                if (fragment == null) {
                    continue;
                }

                try {
                    fragmentManager.beginTransaction()
                            .remove(fragment)
                            .commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // This is the list passed in and held by reference, so the caller's list is emptied too.
        fragments.clear();
        itemIds.clear();
        itemIdSet.clear();

        activity = null;
        parentFragment = null;
    }

    @Override
    public int getItemCount() {
        if (ListUtils.isEmpty(fragments)) {
            return 0;
        }
        // One fragment yields one page even in loop mode.
        if (fragments.size() == 1) {
            return 1;
        }
        if (isLoop) {
            return Integer.MAX_VALUE;
        } else {
            return fragments.size();
        }
    }

    @Override
    public long getItemId(int position) {
        return itemIds.get(position % fragments.size());
    }
}
