/*
 * Supplies pages to a ViewPager2. The first position gets a RecruitTaskTabFragment and every later
 * position gets an AnchorManagerFragment. The page count follows the titles list, and each
 * setTitles call issues a fresh id for every page.
 */
package app.match.school.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import recruit.ui.AnchorManagerFragment;
import recruit.ui.RecruitTaskTabFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class SchoolFragmentAdapter extends FragmentStateAdapter {

    //item的ID列表
    private List<Long> itemIds = new ArrayList<>();
    //id生成器
    private AtomicLong idGenerator = new AtomicLong(0L);
    private List<String> titles;

    public SchoolFragmentAdapter(@NonNull Fragment fragment){
        super(fragment);
    }

    private long nextId() {
        return idGenerator.incrementAndGet();
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
        // The old ids are dropped and new ones drawn from the counter. For example, a first call
        // with two titles gives ids 1 and 2, and a second call gives 3 and 4. containsItem then
        // rejects the old ids, so the existing fragments are discarded and rebuilt. A null list
        // throws a NullPointerException in the loop.
        itemIds.clear();
        for (String s : titles){
            itemIds.add(nextId());
        }
        notifyDataSetChanged();
    }
    @Override
    //判断是否格包含和该ID的Item
    public boolean containsItem(long itemId) {
        // The base adapter uses this to decide whether a saved fragment's id still belongs to a
        // live page.
        return itemIds.contains(itemId);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        if (position == 0){
            // Only position 0 receives its position index as an argument.
            return RecruitTaskTabFragment.newInstance(position);
        }

        return AnchorManagerFragment.newInstance();
    }

    @Override
    public int getItemCount() {
        return titles == null ? 0 : titles.size();
    }

    @Override
    public long getItemId(int position) {
        return itemIds.get(position);
    }
}
