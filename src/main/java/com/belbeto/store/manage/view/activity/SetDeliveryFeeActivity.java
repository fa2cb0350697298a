/*
 * Hosts two fixed delivery-fee pages in a ViewPager2 with tabs. Page 0 is the fee charged to users
 * and page 1 the fee paid to riders, and user swiping is off. An optional "pos" intent extra
 * chooses the starting page, and the presenter requests delivery statistics once the pager is
 * built.
 */
package com.belbeto.store.manage.view.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.view.presenter.DeliveryManagePresenter;
import com.belbeto.store.network.IPresenterListener;

import app.delivery.fee.ui.SetOrderDeliveryFeeFragment;
import app.delivery.fee.ui.StaffDeliveryFeeFragment;

public class SetDeliveryFeeActivity extends StatusBarAct implements IPresenterListener {



    private DeliveryManagePresenter presenter;
    /**
     * Indexed by tab position in bindTabTitle, so the order must match createFragment: index 0
     * goes with SetOrderDeliveryFeeFragment and index 1 with StaffDeliveryFeeFragment.
     */
    private String[] tabTitles = {
            "收取用户的配送费",
            "付给骑士的配送费"};
    public ViewPager2 viewPager ;
    private TabLayout tabLayout;
    /**
     * Read in initViews and applied in initListeners after the adapter is attached; only 1 moves
     * the pager, and any other value leaves page 0.
     */
    private int initialPos;


    /**
     * 填充Tab标题
     */
    private void bindTabTitle(TabLayout.Tab tab, int pos) {
        tab.setText(tabTitles[pos]);
    }
    /**
     * 初始化Tab
     */
    private void initViewPager() {
        viewPager = findViewById(R.id.view_pager2);
        tabLayout = findViewById(R.id.tab_layout);
        // 设置适配器
        FragmentStateAdapter adapter = new FragmentStateAdapter(this) {

            @NonNull
            @Override
            public Fragment createFragment(int pos) {
                // Any position other than 0 yields the staff fee fragment; getItemCount limits
                // positions to 0 and 1.
                if (pos == 0) {
                    return SetOrderDeliveryFeeFragment.newInstance(0);
                } else {
                    return StaffDeliveryFeeFragment.newInstance(1);
                }
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        };
        // 禁用用户滑动
        viewPager.setUserInputEnabled(false);
        viewPager.setAdapter(adapter);
        // 管理tab生成并绑定ViewPager
        new TabLayoutMediator(tabLayout, viewPager, (tab, i) -> {
            bindTabTitle(tab, i);
        }).attach();
    }
    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Without an intent, initialPos keeps its default of 0 and the first tab shows.
        if (getIntent() != null) {
            initialPos = getIntent().getIntExtra("pos", 0);
        }
    }
    @Override
    public void initListeners() {
        setToolbarTitle("设置配送费");
        initListeners2();
        initViewPager();
        presenter = new DeliveryManagePresenter(this,lifecycle,this);
        presenter.loadDeliveryStatisticsInfo();
        // Called only after initViewPager has attached the adapter, so the pager has a page 1 to
        // move to.
        if (initialPos == 1) {
            viewPager.setCurrentItem(1);
        }
    }

    private void initListeners2() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.act_set_delivery_fee;
    }

    @Override
    public void onRemoteDataCallBack(int actionCode, Object variableObj) {

    }
}
