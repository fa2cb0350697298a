/*
 * Creates one ViewPager2 page per tab entry, where each entry is a comma-separated string whose
 * second field is parsed as an integer and passed to FrgHomeChild. In "home" mode, position 4 gets
 * a FrgHomeChildMiss page instead. With any other type, every page is a FrgHomeChild.
 */
package com.belbeto.store.home.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.belbeto.store.home.view.FrgHomeChild;
import com.belbeto.store.home.view.FrgHomeChildMiss;

public class TaskVpAdapter extends FragmentStateAdapter {

    private String[] tabArray;
    private String type = "home";

    /**
     * This constructor leaves type at its default, "home".
     */
    public TaskVpAdapter(Fragment fragment, String[] tabArray) {
        super(fragment);
        this.tabArray = tabArray;
    }

    public TaskVpAdapter(@NonNull FragmentActivity fragmentActivity, String[] tabArray, String type) {
        super(fragmentActivity);
        this.tabArray = tabArray;
        this.type = type;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        String s = tabArray[position];
        // The second field is the page's number; for example, "label,3" passes 3. An entry with no
        // comma or a non-numeric second field throws, except at home position 4, where no parsing
        // happens.
        String[] sp = s.split(",");
        if (type.equals("home")){
            if (position == 4){
                return FrgHomeChildMiss.newInstance(position);
            }else {
                return FrgHomeChild.newInstance(position, Integer.parseInt(sp[1]), type);
            }
        }else {
            return FrgHomeChild.newInstance(position, Integer.parseInt(sp[1]), type);
        }

    }

    @Override
    public int getItemCount() {
        return tabArray.length;
    }
}
