/*
 * Shows a two-tab pager of withdrawal audit lists. The initViews hook gives a ViewPager2 a
 * FragmentStateAdapter whose pages are WithdrawAuditFragment instances, then a TabLayoutMediator
 * labels each tab. The page count and the tab labels both come from tabTitles, so that array
 * decides how many pages exist. The two String arguments stored by newInstance are read back in
 * onCreate.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.belbeto.store.R;

import app.base.fragment.BaseFragment;
import app.delivery.fee.ui.WithdrawAuditFragment;

/**
 * Two-tab screen of withdrawal audits. Each tab hosts a WithdrawAuditFragment that the pager
 * adapter builds whenever it creates that page.
 */
public class BusinessPaymentFragment extends BaseFragment {

    TabLayout tabLayout;
    ViewPager2 viewPager;

    private String firstParam = null;
    private String secondParam = null;
    private String[] tabTitles;
    /**
     * Each holds the last page built for its tab. The constructor fills both, and createFragment
     * replaces one each time the adapter creates that page.
     */
    private WithdrawAuditFragment pendingFragment;
    private WithdrawAuditFragment approvedFragment;

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public BusinessPaymentFragment() {
        // Array order fixes page order: index 0 gets the status-0 page and index 1 the status-2
        // page in createFragment.
        tabTitles = new String[]{
                "待审核",
                "已审核"
        };

        pendingFragment = WithdrawAuditFragment.newInstance(0); // 待审核为0

        approvedFragment = WithdrawAuditFragment.newInstance(2); // 已审核传2
    }


    private void initViews3(View view) {
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.view_pager2);
        viewPager.setAdapter(new FragmentStateAdapter(this) {

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Any position other than 0 yields the status-2 page. With two titles the adapter
                // only asks for positions 0 and 1.
                if (position == 0) {

                    pendingFragment = WithdrawAuditFragment.newInstance(0); // 待审核为0
                    return pendingFragment;
                } else {

                    approvedFragment = WithdrawAuditFragment.newInstance(2); // 已审核传2
                    return approvedFragment;
                }
            }

            @Override
            public int getItemCount() {

                // The page count follows tabTitles, so adding a title adds a page, and
                // createFragment would serve that page with the status-2 fragment.
                return tabTitles.length;
            }
        });

        // attach() needs the adapter already set, which is why it comes after setAdapter. It then
        // calls bindTabTitle once per page to label its tab.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {

            bindTabTitle(tab, position);
        }).attach();
    }

    private void bindTabTitle(TabLayout.Tab tab, int position) {

        // The mediator only passes positions below getItemCount, so this index stays within
        // tabTitles.
        tab.setText(tabTitles[position]);
    }

    /**
     * The arguments go into a Bundle rather than the constructor, so onCreate can read them back
     * into firstParam and secondParam.
     */
    public static BusinessPaymentFragment newInstance(String param1, String param2) {
        BusinessPaymentFragment fragment = new BusinessPaymentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object getLayout() {
        return R.layout.fragment_businesses_payment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
           firstParam = getArguments().getString(ARG_PARAM1);
            secondParam = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void initViews(View view) {
        initViews3(view);
    }


}
