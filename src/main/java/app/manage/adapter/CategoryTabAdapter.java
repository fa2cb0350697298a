/*
 * Feeds a ViewPager2 hosted inside a Fragment with one VarietyOrderFragment per tab string. Each
 * page gets the second comma-separated field of its tab string, together with the type given at
 * construction.
 */
package app.manage.adapter;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import androidx.annotation.NonNull;

import app.delivery.fee.ui.VarietyOrderFragment;

public class CategoryTabAdapter extends FragmentStateAdapter {

    private String   extraType;
    private String   type = "";
    private String[] tabArray;

    public CategoryTabAdapter(@NonNull final Fragment fragmentActivity, final String[] tabArray,final String type) {
        super(fragmentActivity);
        this.tabArray = tabArray;
        this.type = type;
    }


    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Each tab string must contain a comma: for "Name,7" the page gets "7", while a string
        // without a comma throws ArrayIndexOutOfBoundsException.
        String codeType = tabArray[position].split(",")[1];
        return VarietyOrderFragment.newInstance(codeType, type);
    }

    @Override
    public int getItemCount() {
        return tabArray.length;
    }
}
