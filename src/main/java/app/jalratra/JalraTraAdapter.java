/*
 * Backs a vertical ViewPager2 with JalraTraBean items, turning each into a placeholder page or a
 * SlideVodFragment. A parallel id list is kept index-for-index with the beans so
 * FragmentStateAdapter can tell which saved fragments still belong to an item. Every mutator
 * changes both lists together and then sends the matching notification.
 */
package app.jalratra;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import androidx.annotation.NonNull;

import com.belbeto.store.jalratra.bean.JalraTraBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

public class JalraTraAdapter extends FragmentStateAdapter {

    private final FragmentActivity activity;
    /**
     * Same length and order as beans; ids come from a counter that only grows, so a new item never
     * reuses an earlier item's id.
     */
    private final List<Long> itemIds = new ArrayList<>();
    private final AtomicLong idCounter = new AtomicLong(0);
    private final List<JalraTraBean> beans = new ArrayList<>();

    public JalraTraAdapter(@NonNull Fragment fragment) {
        super(fragment);
        activity = fragment.getActivity();
    }

    private long nextItemId() {
        return idCounter.incrementAndGet();
    }

    public void addBeans(List<JalraTraBean> list) {
        for (JalraTraBean item : list) {
            itemIds.add(nextItemId());
            beans.add(item);
        }
        // Start is the old size: with 20 beans and 20 added, size becomes 40 and positions 20..39
        // are inserted.
        notifyItemRangeInserted(beans.size() - list.size(), list.size());
    }

    public JalraTraBean getBean(int pos) {
        if (pos < 0 || pos >= beans.size()) return null;
        return beans.get(pos);
    }

    @Override
    public boolean containsItem(long itemId) {
        return itemIds.contains(itemId);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        JalraTraBean item = beans.get(position);
        if (item.getDataType() == -100 || item.getDataType() == -101) {
            return JalraTraEmptyFragment.newInstance(item);
        } else {
            return SlideVodFragment.newInstance(position, item);
        }
    }

    public List<JalraTraBean> getBeanList() {
        return beans;
    }

    public void refreshItemId(int pos) {
        // A fresh id makes containsItem fail for the old one, so the pager drops the old fragment
        // and calls createFragment again for pos.
        itemIds.set(pos, nextItemId());
        notifyItemChanged(pos);
    }

    public void removeBean(int pos) {
        if (pos >= beans.size()) return;
        // When only one page is left, the host activity is finished instead and both lists stay
        // untouched.
        if (beans.size() == 1 && activity != null) {
            activity.finish();
            return;
        }
        itemIds.remove(pos);
        beans.remove(pos);
        notifyItemRemoved(pos);
        // Later pages shift down one and are rebound: with 5 items and pos 2, positions 2..3 of
        // the remaining 4 are marked changed.
        notifyItemRangeChanged(pos, beans.size() - pos);
    }

    public void replaceBeans(List<JalraTraBean> list, int emptyDataType) {
        // Removal is reported with the old size before clearing; an empty list still yields one
        // placeholder bean of type emptyDataType.
        notifyItemRangeRemoved(0, beans.size());
        this.itemIds.clear();
        beans.clear();
        if (list.isEmpty()) {
            JalraTraBean item = new JalraTraBean();
            item.setDataType(emptyDataType);
            itemIds.add(nextItemId());
            beans.add(item);
        } else {
            for (JalraTraBean item : list) {
                itemIds.add(nextItemId());
                beans.add(item);
            }
        }
        notifyItemRangeInserted(0, beans.size());
    }

    public List<JalraTraBean> getData() {
        return beans;
    }

    @Override
    public long getItemId(int position) {
        return itemIds.get(position);
    }

    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }
}
