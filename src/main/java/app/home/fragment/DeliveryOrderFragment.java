/*
 * Shows order lists as pager pages under a tab strip that carries per-status counts. Creation goes
 * through newInstance, and onCreate reads that bundle back. initViews then builds the presenter
 * and binds the pager and tab layout. onFirstResume asks the presenter for the current shop's
 * status counts, which return through onRemoteDataCallBack into the tab layout. Outside callers
 * can also push counts, switch tabs, or ask one page to refresh now or later.
 */
package app.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.belbeto.store.R;
import com.belbeto.store.home.entity.OrderStatusNum;
import com.belbeto.store.home.view.HomeTabLayout;
import com.belbeto.store.home.view.OrderPresent;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;

import app.base.fragment.BaseFragment;
import app.account.AppSession;
import app.home.adapter.TypedTabFragmentAdapter;

import java.util.Arrays;
import java.util.Objects;

/**
 * 订单
 */
public class DeliveryOrderFragment extends BaseFragment implements IPresenterListener {
    /**
     * Created in initViews with this fragment as the result listener; onFirstResume dereferences
     * it, so that hook must not run before initViews.
     */
    private OrderPresent presenter;
    private String fromSource;
    private int param1Value;

    @Override
    public void onFirstResume() {
        presenter.loadOrderStatusNumber(AppSession.getInstance().getShopId());
    }

    /**
     * Needs the view inflated from getLayout's layout; the adapter and the tab layout both get the
     * same tabTitles array, so tab count and page count stay equal and share one order.
     */
    private void setupTabs(View view) {
        viewPager = view.findViewById(R.id.view_pager2);
        tabLayout = view.findViewById(R.id.tab_layout);
        pagerAdapter = new app.home.adapter.TypedTabFragmentAdapter(this, tabTitles);
        viewPager.setAdapter(pagerAdapter);

        // 初始化标签并绑定ViewPager，类型1
        tabLayout.setupWithType(Arrays.asList(tabTitles), viewPager, 1);
    }

    private  String unusedText;
    private int extraInt;

    /**
     * Stores the three values under the keys onCreate reads back; a fragment built without this
     * bundle keeps 0 and null in those fields.
     */
    public static DeliveryOrderFragment newInstance(int param1, int param2, String from) {
        DeliveryOrderFragment fragment = new DeliveryOrderFragment();
        Bundle args = new Bundle();
        args.putInt("param1", param1);
        args.putInt("param2", param2);
        args.putString("from", from);
        fragment.setArguments(args);
        return fragment;
    }

    private int param2Value;
    private HomeTabLayout tabLayout;
    public ViewPager2 viewPager;
    private app.home.adapter.TypedTabFragmentAdapter pagerAdapter;
    /**
     * Each entry is a tab label and a number joined by a comma, handed unchanged to the adapter
     * and to setupWithType; the array index is the tab position used by selectTab and
     * refreshChildFragment.
     */
    private String[] tabTitles = {"全部,200", "待提货,203", "待派单,208", "待配送,202", "配送中,203"};
    @Override
    public Object getLayout() {
        return R.layout.frg_home_child2;
    }

    private Context hostContext;

    @Override
    public void initViews(View view) {
        hostContext = context;
        presenter = new OrderPresent(context, lifecycle, this);
        setupTabs(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1Value = getArguments().getInt("param1");
            param2Value = getArguments().getInt("param2");
            fromSource = getArguments().getString("from");
        }
    }

    @Override
    public void onRemoteDataCallBack(int what, Object data) {
        // Only the reply with code 15 is handled, and its payload is cast without a check to
        // ObjectEty of OrderStatusNum; other codes are ignored.
        if (what == 15) {
            OrderStatusNum t = ((ObjectEty<OrderStatusNum>) data).getData();
            tabLayout.setOrderStatusNums(t);
        }

    }
    /**
     * Lets a caller push counts straight into the tabs without a network request.
     */
    public void updateOrderStatus(OrderStatusNum status) {

        tabLayout.setOrderStatusNums(status);
    }
    public void selectTab(int position) {
        // getTabAt returns null for a position outside the tab range, so requireNonNull throws at
        // once for such a position.
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        Objects.requireNonNull(tab).select(); // 选中对应tab

        // 刷新对应fragment
        int index = viewPager.getCurrentItem();
        // The pager's current item is read after select, and the page is looked up by the tag "f"
        // plus that index; if no fragment holds the tag or it is not an OrderListFragment, nothing
        // is refreshed.
        Fragment fragment = getChildFragmentManager().findFragmentByTag("f" + index);
        if (fragment instanceof OrderListFragment) {
            ((OrderListFragment) fragment).onFirstResume(); // 直接调用刷新方法

        }
    }
    /**
     * 刷新指定 tabPosition 的 fragment
     */
    public void refreshChildFragment(int tabPosition) {
        // -1 means there is no tab to refresh, so it returns at once; otherwise the position
        // becomes the number in the "f" tag, and a page not yet created returns on the null check
        // below.
        if (tabPosition == -1) return;

        Fragment fragment = getChildFragmentManager().findFragmentByTag("f" + tabPosition);
        if (fragment == null) return;
        if (fragment instanceof OrderListFragment) {
            OrderListFragment f = (OrderListFragment) fragment;

            // 判断是否可见
            if (f.isResumed()) {
                f.onFirstResume();   // 可见 → 立刻刷新
            } else {
                f.setNeedRefresh(true);  // 不可见 → 标记延迟刷新
            }
        }
    }




}
