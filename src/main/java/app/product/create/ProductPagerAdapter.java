/*
 * Builds the product pages for a ViewPager2. The page count comes from the length of the tab title
 * array. Position 0 is the product edit page and every other position is the create page with a
 * third argument of 1. When the Fragment constructor is used, productId and specId stay null and
 * are passed on as null.
 */
package app.product.create;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import androidx.annotation.NonNull;

public class ProductPagerAdapter extends FragmentStateAdapter {
    private String[] tabTitles;
    private String productId, specId;

    public ProductPagerAdapter(@NonNull Fragment fragment, String[] tabTitles) {
        super(fragment);
        this.tabTitles = tabTitles;
    }

    public ProductPagerAdapter(@NonNull FragmentActivity fragmentActivity, String[] tabTitles, String productId, String specId) {
        super(fragmentActivity);
        this.tabTitles = tabTitles;
        this.productId = productId;
        this.specId = specId;
    }

    @Override
    public int getItemCount() {
        return tabTitles.length;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {

        if (position == 0) {
            return ProductEditFragment.newInstance(productId,specId);
        }
        return CreateProductFragment.newInstance(productId,specId,1);
    }

}
