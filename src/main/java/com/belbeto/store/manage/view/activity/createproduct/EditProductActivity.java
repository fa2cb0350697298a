/*
 * Shows a product's edit form as two tabbed pages. setupViewPager passes the product and spec ids
 * from the intent to the pager adapter and links the tabs to the pager. Without an intent, nothing
 * is attached.
 */
package com.belbeto.store.manage.view.activity.createproduct;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;

import app.product.create.ProductPagerAdapter;

public class EditProductActivity extends StatusBarAct {

    private ViewPager2 viewPager;
    /**
     * Tab labels by position; the same array is also handed to the adapter.
     */
    private String[] tabTitles = new String[]{"编辑常规", "编辑更多"};

    private void setupViewPager() {
        Intent intent = getIntent();
        if (intent != null) {
            final String productId = intent.getStringExtra("productId");
            final String specId = intent.getStringExtra("specId");

            viewPager = findViewById(R.id.view_pager2);
            // Swiping is disabled, so pages change only through the tabs.
            viewPager.setUserInputEnabled(false);
            TabLayout tabLayout = findViewById(R.id.tab_layout);
            ProductPagerAdapter adapter = new ProductPagerAdapter(this, tabTitles, productId, specId);
            viewPager.setAdapter(adapter);
            TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
                @Override
                public void onConfigureTab(@NonNull TabLayout.Tab tab, int p) {
                    // p indexes tabTitles, so the adapter must not report more pages than the
                    // array has entries.
                    tab.setText(tabTitles[p]);
                }
            });
            // attach builds the tabs from the adapter and keeps them in sync with the pager, so it
            // must follow setAdapter.
            mediator.attach();
        }
    }

    public static void start(Context context, String productId, String specId) {
        Intent intent = new Intent(context, EditProductActivity.class);
        intent.putExtra("productId", productId);
        intent.putExtra("specId", specId);
        context.startActivity(intent);
    }

    @Override
    public void initListeners() {
        setToolbarTitle("编辑商品");
        setupViewPager();
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_edit_product;
    }
}
