/*
 * Feeds a ViewPager2 with fragments built from a list of classes, creating one instance per class,
 * with optional endless looping. setFragments and addFragments give each class a numeric id taken
 * from the current time. getItemId and getItemCount map any pager position back onto a class by
 * taking it modulo the list size. createFragment first looks for a fragment already registered
 * under that id before instantiating one. itemIdSet records the ids that have been created and
 * backs containsItem, so replacing the list makes the pager drop the old pages.
 */
package app.account;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import androidx.annotation.NonNull;

import app.util.ListUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class FragmentClassAdapter extends FragmentStateAdapter {

    public static final String DATA_KEY = "data";

    public interface ArgumentsCallback {
        void populateArguments(Bundle bundle, int position);
    }

    /**
     * Held by reference, so addFragments appends to, and destroy clears, the caller's own list.
     */
    private List<Class<? extends Fragment>> fragmentClasses;
    private FragmentManager fragmentManager;
    /**
     * Holds one id per class index; itemIdSet holds those ids that createFragment has been asked
     * for.
     */
    private List<Long> itemIds = new ArrayList<>();
    private HashSet<Long> itemIdSet = new HashSet<>();
    private boolean isLoop = true;
    private ArgumentsCallback argumentsCallback;

    public FragmentClassAdapter(@NonNull Fragment fragment, List<Class<? extends Fragment>> fragments, boolean isLoop,
                                ArgumentsCallback argumentsCallback) {
        super(fragment);
        fragmentManager = fragment.getChildFragmentManager();
        setFragments(fragments);
        this.isLoop = isLoop;
        this.argumentsCallback = argumentsCallback;
    }


    public FragmentClassAdapter(@NonNull FragmentActivity fragmentActivity, List<Class<? extends Fragment>> fragments,
                                boolean isLoop,
                                ArgumentsCallback argumentsCallback) {
        super(fragmentActivity);
        fragmentManager = fragmentActivity.getSupportFragmentManager();
        setFragments(fragments);
        this.isLoop = isLoop;
        this.argumentsCallback = argumentsCallback;
    }


    /**
     * Starts the new ids above every existing one. With ids 1000 and 1001 and a clock of 999, time
     * becomes 1002, so the appended classes get 1002 and 1003 and cannot clash. itemIdSet is left
     * as it is.
     */
    public void addFragments(List<Class<? extends Fragment>> fragments){
        long time = System.currentTimeMillis();
        for (Long id : itemIds) {
            time = Math.max(time, id + 1);
        }
        fragmentClasses.addAll(fragments);
        for (int i = 0; i < fragments.size() ; i++) {
            itemIds.add(Long.parseLong(String.valueOf(i + time)));
        }
        notifyDataSetChanged();
    }

    /**
     * Compares by size and then by class identity at each index. It replaces the list and
     * regenerates all ids only on a difference, and the return value tells whether it did.
     */
    public boolean updateFragments(List<Class<? extends Fragment>> classes){
        boolean needUpdate = false;
        if (ListUtils.getSize(fragmentClasses) != ListUtils.getSize(classes)){
            needUpdate = true;
        }else {
            for (int i = 0; i < classes.size(); i++) {
                Class<? extends Fragment> oldClazz = fragmentClasses.get(i);
                Class<? extends Fragment> newClazz = classes.get(i);
                if (oldClazz != newClazz){
                    needUpdate = true;
                    break;
                }
            }
        }
        if (needUpdate) {
            setFragments(classes);
        }
        return needUpdate;
    }

    /**
     * 循环模式下取中间附近、且为列表长度整数倍的位置
     */
    public int getRealCount(){
        try {
            // With 3 classes in loop mode, 2147483647 / 3 / 2 = 357913941, and times 3 gives
            // 1073741823, a position that maps to index 0. Without looping, 3 / 3 / 2 gives 0. An
            // empty list divides by zero, falls to the catch and returns 0.
            int max =(getItemCount()/fragmentClasses.size()/2)* fragmentClasses.size();
            return max;
        }catch (Exception e){
            return 0;
        }
    }

    @Override
    public boolean containsItem(long itemId) {
        return itemIdSet.contains(itemId);
    }

    @Override
    @NonNull
    public Fragment createFragment(int position) {
        // findFragment looks up the tag "f" plus the item id, which is how FragmentStateAdapter
        // tags the fragments it adds. A fragment already in the manager for this id is therefore
        // returned instead of a second instance.
        if (findFragment(position) != null) {
            return findFragment(position);
        }

        // Recording the id makes containsItem true for it, so the pager keeps this page's state.
        Long itemId = itemIds.get(position % fragmentClasses.size());
        itemIdSet.add(itemId);

        if (position < 0 || ListUtils.isEmpty(fragmentClasses)) {
            return null;
        }

        try {
            // Requires an accessible no-argument constructor; any failure is printed and null is
            // returned.
            Fragment fragment = fragmentClasses.get(position % fragmentClasses.size()).newInstance();
            Bundle bundle = new Bundle();
            if (argumentsCallback != null) {
                // The callback receives the class index, not the raw pager position: with 3
                // classes, position 7 gives 1.
                argumentsCallback.populateArguments(bundle, position % fragmentClasses.size());
            }
            fragment.setArguments(bundle);
            getItemId(position);

            return fragment;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public Fragment findFragment(int position) {
        return fragmentManager.findFragmentByTag("f" + getItemId(position));
    }

    /**
     * This also empties the list passed to setFragments, because that list is held by reference.
     */
    public void destroy() {
        fragmentClasses.clear();
        itemIds.clear();
        itemIdSet.clear();

        notifyDataSetChanged();
    }

    public void setFragments(List<Class<? extends Fragment>> fragments) {
        if (ListUtils.isEmpty(fragments)) {
            return;
        }

        // Each call stamps fresh ids, so even identical classes count as new items and the old
        // fragments are discarded. An empty list returns earlier and leaves everything unchanged.
        long time = System.currentTimeMillis();
        fragmentClasses = fragments;
        itemIds.clear();
        itemIdSet.clear();
        for (int i = 0; i < fragments.size(); i++) {
            itemIds.add(Long.parseLong(String.valueOf(i + time)));
        }

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {

        if (ListUtils.isEmpty(fragmentClasses)) {
            return 0;
        }
        // A single class gives one page even when looping, so it cannot be swiped endlessly.
        if (fragmentClasses.size() == 1) {
            return 1;
        }
        if (isLoop) {
            // Looping exposes Integer.MAX_VALUE positions, which getItemId and createFragment fold
            // back with a modulo.
            return Integer.MAX_VALUE;
        } else {
            return fragmentClasses.size();
        }
    }

    @Override
    public long getItemId(int position) {
        // Every looped copy of a class shares one id; with 3 classes, positions 1, 4 and 7 all
        // return itemIds[1].
        return itemIds.get(position % fragmentClasses.size());
    }
}
