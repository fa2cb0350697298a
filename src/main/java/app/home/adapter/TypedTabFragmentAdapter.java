/*
 * Builds a ViewPager2 page for each tab entry and picks the fragment class from the number after
 * the first comma. The type string is "home" unless a constructor supplies one, and it is passed
 * unchanged to every fragment created.
 */
package app.home.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.home.fragment.DeliveryOrderFragment;
import app.home.fragment.OrderListFragment;
import app.home.fragment.TogetherOrderFragment;
import app.home.fragment.VarietyOrderFragment;

public class TypedTabFragmentAdapter extends FragmentStateAdapter {
    private String[] tabs;
    private String type = "home";

    public TypedTabFragmentAdapter(@NonNull FragmentActivity fragmentActivity, String[] tabs, String type) {
        super(fragmentActivity);
        this.tabs = tabs;
        this.type = type;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        String item = tabs[position];
        // The entry must contain a comma followed by a number; otherwise the split or the parse
        // throws.
        String[] split = item.split(",");
        int orderType = Integer.parseInt(split[1]);
        // Codes 400, 300 and 199 each get a dedicated fragment. Any other code, such as "Done,5",
        // falls through to OrderListFragment, which receives the whole entry string instead of the
        // parsed code.
        if (orderType == 400) {
            return VarietyOrderFragment.newInstance(position, Integer.parseInt(split[1]), type);
        } else if (orderType == 300) {
            return DeliveryOrderFragment.newInstance(position, Integer.parseInt(split[1]), type);
        } else if (orderType == 199) {
            return TogetherOrderFragment.newInstance(position, Integer.parseInt(split[1]), type);
        } else {
            return OrderListFragment.newInstance(position, item, type);
        }
    }

    @Override
    public int getItemCount() {
        return tabs.length;
    }

    /**
     * This form leaves type at its default "home".
     */
    public TypedTabFragmentAdapter(@NonNull Fragment fragment, String[] tabs) {
        super(fragment);
        this.tabs = tabs;
    }

    public TypedTabFragmentAdapter(@NonNull Fragment fragment, String[] tabs, String type) {
        super(fragment);
        this.tabs = tabs;
        this.type = type;
    }
}
