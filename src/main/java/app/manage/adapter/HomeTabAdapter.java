/*
 * Builds ViewPager2 pages for a set of order tabs and picks the fragment type from the type
 * string: detail pages for "togetherOrderDetail", TogetherOrderFragment for every other type. Each
 * tab string carries its code after a comma. The four-argument constructor supplies the mainId
 * that detail pages need.
 */
package app.manage.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import androidx.annotation.NonNull;

import app.delivery.fee.ui.TogetherOrderDetailFragment;
import app.delivery.fee.ui.TogetherOrderFragment;

public class HomeTabAdapter extends FragmentStateAdapter {
    private String[] tabArray;
    /**
     * Every constructor overwrites this default with its type argument.
     */
    private String   type = "home";
    private String   mainId;

    public HomeTabAdapter(@NonNull FragmentActivity fragmentActivity, String[] tabArray, String type) {
        super(fragmentActivity);
        this.tabArray = tabArray;
        this.type = type;
    }

    /**
     * Only this constructor sets mainId; with the other two it stays null when detail pages are
     * built.
     */
    public HomeTabAdapter(@NonNull FragmentActivity fragmentActivity, String[] tabArray, String type, String mainId) {
        super(fragmentActivity);
        this.tabArray = tabArray;
        this.type = type;
        this.mainId = mainId;
    }

    public HomeTabAdapter(@NonNull Fragment fragmentActivity, String[] tabArray, String type) {
        super(fragmentActivity);
        this.tabArray = tabArray;
        this.type = type;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        String codeType = tabArray[position].split(",")[1];
        if ("HomeTogetherOrder".equals(type) || "togetherOrder".equals(type)) {
            return TogetherOrderFragment.newInstance(codeType, type);
        }
        if ("togetherOrderDetail".equals(type)) {
            // Here the code after the comma must be an integer: "Shipped,2" gives 2, while a
            // non-numeric code throws NumberFormatException.
            return TogetherOrderDetailFragment.newInstance(Integer.parseInt(codeType), mainId);
        }
        return TogetherOrderFragment.newInstance(codeType, type);
    }

    @Override
    public int getItemCount() {
        return tabArray.length;
    }
}
