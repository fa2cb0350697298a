package com.belbeto.store.partner.pager;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.belbeto.store.R;
import com.belbeto.store.partner.fragment.LongServiceFragment;
import com.belbeto.store.partner.fragment.SingleServiceFragment;

import java.util.ArrayList;
import java.util.List;

import lib.store.app.partner.fragment.StateFlags;

/**
 * The pages of the partner home, one per tab (shop, service, my). listType is 1 for a merchant and
 * 2 for a shop that is a partner; setting it again rebuilds the pages. A partner's service lists take the
 * providing side ("提供"), a merchant's the receiving side ("得到").
 */
public class PartnerPagerAdapter extends FragmentStateAdapter {
    private final List<Integer> tabs = new ArrayList<>();
    private int listType;

    public PartnerPagerAdapter(@NonNull FragmentActivity activity) {
        super(activity);
    }

    public void setTabs(int listType, List<Integer> tabs) {
        this.listType = listType;
        this.tabs.clear();
        this.tabs.addAll(tabs);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        String role = listType == 2 ? "提供" : "得到";
        int tab = tabs.get(position);
        if (tab == R.string.partner_tab_service) {
            return LongServiceFragment.newInstance(listType, role);
        }
        if (tab == R.string.partner_tab_my) {
            return SingleServiceFragment.newInstance(listType, role);
        }
        return StateFlags.newInstance(listType, "可签约", false);
    }

    @Override
    public long getItemId(int position) {
        return listType * 10L + position;
    }

    @Override
    public boolean containsItem(long itemId) {
        return itemId / 10 == listType && itemId % 10 < tabs.size();
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }
}
