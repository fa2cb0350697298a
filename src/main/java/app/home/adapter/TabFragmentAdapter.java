/*
 * Creates one receivable-order page per tab entry for a ViewPager2. Each entry is a
 * comma-separated string, and its second field is parsed as the order status.
 */
package app.home.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.home.fragment.ReceivableOrderFragment;

public class TabFragmentAdapter extends FragmentStateAdapter {
    private String[] tabs;

    public TabFragmentAdapter(@NonNull FragmentActivity fragmentActivity, String[] tabs) {
        super(fragmentActivity);
        this.tabs = tabs;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // For example, entry "All,0" at position 1 gives newInstance(1, 0); an entry without a
        // comma or with a non-numeric second field throws.
        return ReceivableOrderFragment.newInstance(position, Integer.parseInt(tabs[position].split(",")[1]));
    }

    @Override
    public int getItemCount() {
        return tabs.length;
    }
}
