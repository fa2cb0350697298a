/*
 * Two-tab screen of RedirectListFragment lists, types 0 and 1, inside a ViewPager2 with swiping
 * turned off. initData builds the search bar and the pager, then asks DeliveryManagePresenter to
 * load statistics, whose callback does nothing here. The search button sends the typed keyword to
 * the fragment of the visible tab only. Switching tabs clears the search box and reloads the newly
 * shown tab with an empty keyword.
 */
package com.belbeto.store.manage.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.view.fragment.RedirectListFragment;
import com.belbeto.store.manage.view.presenter.DeliveryManagePresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.view.SearchEditText;

public class RedirectGoodsActivity extends StatusBarAct implements IPresenterListener, View.OnClickListener {

    private DeliveryManagePresenter mPresenter;
    private SearchEditText edtSearch;

    public ViewPager2 viewPager2;
    private TabLayout tabLayout;
    private String[] tabArray = {"可参与", "已参与"};

    /**
     * These same instances are returned by createFragment, or swapped for the adapter's restored
     * fragments after recreation, which lets the activity call refreshListData on them directly.
     */
    private RedirectListFragment unAuditFrg = RedirectListFragment.newInstance(0);
    private RedirectListFragment auditedFrg = RedirectListFragment.newInstance(1);


    /**
     * Last searched text; it is reset to empty on every tab change.
     */
    String keyword = "";


    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_redirect_goods;
    }

    @Override
    protected void initData() {
        setToolBar("引流爆款");
        initUI();
        initVp();
        mPresenter = new DeliveryManagePresenter(this, mLifecycle, this);
        mPresenter.loadDeliveryStatisticsInfo();

    }

    private void initUI() {
        edtSearch = findViewById(R.id.search_edt);
        edtSearch.setClearView(getView(R.id.search_clear));
        addOnClickListener(R.id.search_btn);

    }

    @Override
    public void onRemoteDataCallBack(int action, Object object) {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.search_btn) {
            // The keyword goes only to the tab in view, so the other tab keeps its previous list
            // until it is selected, which reloads it with an empty keyword.
            keyword = edtSearch.getText().toString();
            if (viewPager2.getCurrentItem() == 0) {
                unAuditFrg.refreshListData(keyword);
            } else {
                auditedFrg.refreshListData(keyword);
            }
        }
    }

    private void initVp() {
        viewPager2 = findViewById(R.id.view_pager2);
        tabLayout = findViewById(R.id.tab_layout);
        // FragmentStateAdapter tags its fragments "f" plus the item id, which defaults to the
        // position, so these lookups find fragments restored after recreation.
        Fragment restored0 = getSupportFragmentManager().findFragmentByTag("f0");
        if (restored0 instanceof RedirectListFragment) {
            unAuditFrg = (RedirectListFragment) restored0;
        }
        Fragment restored1 = getSupportFragmentManager().findFragmentByTag("f1");
        if (restored1 instanceof RedirectListFragment) {
            auditedFrg = (RedirectListFragment) restored1;
        }
        FragmentStateAdapter pagerAdapter = new FragmentStateAdapter(this) {
            @Override
            public int getItemCount() {
                return 2;
            }

            @Override
            public Fragment createFragment(int position) {

                if (position == 0) {
                    return unAuditFrg;
                } else {
                    return auditedFrg;
                }
            }
        };
        // With swiping off, tabs change only through TabLayout taps or select calls.
        viewPager2.setUserInputEnabled(false);
        viewPager2.setAdapter(pagerAdapter);
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager2, (tab, position) -> tab.setText(tabArray[position]));
        mediator.attach();
        // Starts the screen on position 1, the auditedFrg tab.
        tabLayout.getTabAt(1).select();
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // Clears the box and the keyword together so the newly shown tab reloads with an
                // empty keyword rather than the previous tab's search.
                edtSearch.setText("");
                keyword = "";
                if (position == 0) {
                    unAuditFrg.refreshListData(keyword);
                } else {
                    auditedFrg.refreshListData(keyword);
                }
            }
        });

    }
}
