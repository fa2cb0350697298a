/*
 * Supplies one SchoolChildFragment per title to a ViewPager2, creating each fragment from its
 * title string. The page count follows the titles list. setTitles draws a fresh id from the
 * counter for every page, so replacing the titles makes the pager drop and rebuild all of its
 * fragments.
 */
package app.match.school.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.match.SchoolChildFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class TabFragmentAdapter extends FragmentStateAdapter {

    //item的ID列表
    private List<Long> itemIds = new ArrayList<>();
    //id生成器
    private AtomicLong idGenerator = new AtomicLong(0L);
    private List<String> titles;

    public TabFragmentAdapter(@NonNull Fragment fragment){
        super(fragment);
    }

    private long nextId() {
        return idGenerator.incrementAndGet();
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
        // Each call replaces every id. Three titles give ids 1 to 3 the first time and 4 to 6 the
        // next time, so no earlier fragment is kept. A null list throws in the loop.
        itemIds.clear();
        for (String s : titles){
            itemIds.add(nextId());
        }
        notifyDataSetChanged();
    }
    @Override
    //判断是否格包含和该ID的Item
    public boolean containsItem(long itemId) {
        return itemIds.contains(itemId);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The child page is told which tab it belongs to only through its title text, such as the
        // first entry of TAB_NAMES.
        return SchoolChildFragment.newInstance(titles.get(position));
    }

    @Override
    public int getItemCount() {
        return titles == null ? 0 : titles.size();
    }

    @Override
    public long getItemId(int position) {
        // This is valid only after setTitles, which fills itemIds with exactly one id per title.
        return itemIds.get(position);
    }
}
