/*
 * Hosts four tabs of withdrawal records, each a PlatformPaymentListFragment built for its tab
 * index. The pager adapter creates pages on demand and records each one in pages by position.
 * Selecting a tab looks up that record and asks the page to reload from page 1. Tab count and tab
 * labels both come from tabTitles.
 */
package app.ui.fragment;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.belbeto.store.R;

import app.base.fragment.BaseFragment;

public class PlatformPaymentFragment extends BaseFragment {

    TabLayout tabLayout;
    ViewPager2 viewPager;


    private String firstParam = null;
    private String secondParam = null;
    private String[] tabTitles;
    private PlatformPaymentListFragment currentFragment;
    /**
     * Keyed by tab position; a later createFragment for the same position replaces the entry. A
     * position with no created page has no entry, so selecting it skips the refresh.
     */
    private final SparseArray<PlatformPaymentListFragment> pages = new SparseArray<>();


    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public PlatformPaymentFragment() {
        // A title's index is the position handed to its list page, which maps indexes 0 to 3 onto
        // the status values that page requests.
        tabTitles = new String[]{
                "待审核",
                "提现中",
                "已提现",
                "已驳回"

        };
    }


    private void initViews4(View view) {
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.view_pager2);
        viewPager.setAdapter(new FragmentStateAdapter(this) {

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // This field is reassigned on every call. currentFragment is therefore the page
                // created most recently, not a reference tied to one tab. Pages are also kept by
                // position so the selected tab's page can be refreshed.
                currentFragment = PlatformPaymentListFragment.newInstance(position);
                pages.put(position, currentFragment);

                return currentFragment;

            }

            @Override
            public int getItemCount() {

                return tabTitles.length;
            }
        });

        // attach() must follow setAdapter. It labels each tab through bindTabTitle with that
        // page's index.
        new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {

            bindTabTitle(tab, position);
        }).attach();

        // Only selection reloads a page; reselecting or leaving a tab does nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // tab.getPosition() matches the pager position, so the lookup finds the page
                // created for that tab, if there is one.
                PlatformPaymentListFragment page = pages.get(tab.getPosition());
                if (page != null) {
                    page.refresh();
                }
            }
        });
        // A limit of 3 lets ViewPager2 keep up to three pages on each side of the current one, so
        // with four tabs no created page falls out of the retained range.
        viewPager.setOffscreenPageLimit(3);
    }


    private void bindTabTitle(TabLayout.Tab tab, int position) {

        // The mediator only passes positions below getItemCount, so this index stays within
        // tabTitles.
        tab.setText(tabTitles[position]);
    }

    public static PlatformPaymentFragment newInstance(String param1, String param2) {
        PlatformPaymentFragment fragment = new PlatformPaymentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object getLayout() {
        return R.layout.fragment_platform_payment;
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
        initViews4(view);
    }


}
