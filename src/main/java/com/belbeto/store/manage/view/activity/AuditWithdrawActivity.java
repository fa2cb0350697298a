/*
 * Shows withdrawal audit records on two tabs, pending and audited, each backed by a
 * WithdrawAuditFragment created with argument 0 or 2. A ViewPager2 with swiping turned off is
 * linked to a TabLayout, so pages change only by tab. Each page selection calls reload() on that
 * page's fragment, so its list is fetched again whenever the tab is shown.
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
import com.belbeto.store.network.IPresenterListener;

import app.delivery.fee.ui.WithdrawAuditFragment;

@Deprecated
public class AuditWithdrawActivity extends StatusBarAct implements IPresenterListener {


    private TabLayout tabLayout;
    public ViewPager2 viewPager;

    /**
     * Indexed by pager position and read by bindTabTitle.
     */
    private String[] tabTitles;
    private WithdrawAuditFragment pendingFragment;
    private WithdrawAuditFragment auditedFragment;


    public AuditWithdrawActivity() {
        tabTitles = new String[]{"待审核", "已审核",};
        // The fragments are built once here, and createFragment hands back these same instances.
        // The page callback calls reload() on the fragment the pager actually holds.
        pendingFragment = WithdrawAuditFragment.newInstance(0);//待审核
        auditedFragment = WithdrawAuditFragment.newInstance(2);//已审核
    }


    @Override
    public void onRemoteDataCallBack(int what, Object t) {

    }

    @Override
    public void initListeners() {

    }



    private void initPager() {
        viewPager = findViewById(R.id.view_pager2);
        tabLayout = findViewById(R.id.tab_layout);

        // Exactly two pages: position 0 returns the pending fragment, and any other position
        // returns the audited one.
        FragmentStateAdapter pagerAdapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                if (position == 0) return pendingFragment;
                return auditedFragment;
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        };

        // Swiping is disabled, so the tabs are the only way to switch pages.
        viewPager.setUserInputEnabled(false);
        viewPager.setAdapter(pagerAdapter);
        new TabLayoutMediator(tabLayout, viewPager, this::bindTabTitle).attach();

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                pageFragment(position).reload();
            }
        });
    }


    private WithdrawAuditFragment pageFragment(int position) {
        // The pager tags its fragments "f" + item id, so restored copies are found here.
        Fragment shown = getSupportFragmentManager().findFragmentByTag("f" + position);
        if (shown instanceof WithdrawAuditFragment) return (WithdrawAuditFragment) shown;
        // Falls back to the instance built in the constructor when no fragment with that tag is
        // attached or it has another type.
        return position == 0 ? pendingFragment : auditedFragment;
    }

    private void bindTabTitle(TabLayout.Tab tab, int position) {
        // Called by the mediator for each tab, so tabTitles must have an entry for every page
        // position.
        tab.setText(tabTitles[position]);
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle("审核提现");
        initPager();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_set_delivery_fee;
    }


}
