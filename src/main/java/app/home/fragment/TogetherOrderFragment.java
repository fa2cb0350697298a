/*
 * Hosts the group-order pages built by HomeTabAdapter under a tab strip that carries status
 * counts. onCreate reads back the bundle written by newInstance. initViews creates the presenter
 * and binds the pager and tabs. It also schedules a jump to the second page and flags pages that
 * already exist for a later refresh. onFirstResume requests the shop's status counts, which return
 * through onRemoteDataCallBack, and onDestroy detaches the adapter before the base teardown.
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
import app.manage.adapter.HomeTabAdapter;

import java.util.Arrays;
import java.util.Objects;

public class TogetherOrderFragment extends BaseFragment implements IPresenterListener {
    /**
     * Built in initViews with this fragment as the listener; onFirstResume dereferences it, so it
     * depends on initViews having run.
     */
    private OrderPresent presenter;
    private String fromSource;
    private int param1Value;

    @Override
    public void onFirstResume() {
        presenter.loadOrderStatusNumber(AppSession.getInstance().getShopId());
    }

    private void setupTabs(View view) {
        viewPager = view.findViewById(R.id.view_pager2);
        tabLayout = view.findViewById(R.id.tab_layout);
        // The adapter gets the titles plus a key string, and setupWithType gets the same titles
        // with type 3, so tabs and pages stay in the same order.
        pagerAdapter = new HomeTabAdapter(this, tabTitles, "HomeTogetherOrder");
        viewPager.setAdapter(pagerAdapter);

        // 初始化标签并绑定ViewPager，类型3
        tabLayout.setupWithType(Arrays.asList(tabTitles), viewPager, 3);

        // 延迟切换到默认Tab

        tabLayout.postDelayed(this::selectDefaultTab, 200);
    }

    /**
     * Runs 200 ms after setupTabs, posted on the tab layout once pager and tabs are bound; false
     * moves to index 1 without the scroll animation.
     */
    private void selectDefaultTab() {
        // 切换到第二个Tab
        viewPager.setCurrentItem(1, false);
    }

    private  String unusedText;
    private int extraInt;

    private int param2Value;
    private HomeTabLayout tabLayout;
    public ViewPager2 viewPager;
    private HomeTabAdapter pagerAdapter;
    /**
     * Label and number pairs joined by a comma, in tab order; index 1 is the page selectDefaultTab
     * opens.
     */
    private String[] tabTitles = {"拼单中,1","待拣货,2", "待提货,3", "取消单,5"};

    /**
     * Writes the three values under the keys onCreate reads; without this bundle the fields keep 0
     * and null.
     */
    public static TogetherOrderFragment newInstance(int param1, int param2, String from) {
        TogetherOrderFragment fragment = new TogetherOrderFragment();
        Bundle args = new Bundle();
        args.putInt("param1", param1);
        args.putInt("param2", param2);
        args.putString("from", from);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Walks every index the adapter reports and flags each page of
     * app.delivery.fee.ui.TogetherOrderFragment, a different class with the same simple name, to
     * refresh later. Only pages the child fragment manager already holds under "f" plus the index
     * are touched, and pages not created yet are skipped. getAdapter must return an adapter here,
     * so this runs only after setupTabs.
     */
    private void notifyChildFragments(){
        int itemCount = viewPager.getAdapter().getItemCount();
        for (int i = 0; i < itemCount; i++) {
            Fragment fragment = getChildFragmentManager().findFragmentByTag("f" + i);
            if (fragment != null && fragment instanceof app.delivery.fee.ui.TogetherOrderFragment) {
                ((app.delivery.fee.ui.TogetherOrderFragment) fragment).setNeedRefresh(true);
            }
        }
    }
    /**
     * getTabAt returns null for a position outside the tabs, so requireNonNull throws there. The
     * current item is read after select, and only a page of the app.delivery.fee.ui class found
     * under the "f" tag is refreshed.
     */
    public void selectTab(int position) {
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        Objects.requireNonNull(tab).select(); // 选中对应tab

        // 刷新对应fragment
        int index = viewPager.getCurrentItem();
        Fragment fragment = getChildFragmentManager().findFragmentByTag("f" + index);
        if (fragment instanceof  app.delivery.fee.ui.TogetherOrderFragment) {
            (( app.delivery.fee.ui.TogetherOrderFragment) fragment).onFirstResume(); // 直接调用刷新方法

        }
    }

    @Override
    public Object getLayout() {
        return R.layout.frg_home_child2;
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

    private Context hostContext;


    @Override
    public void onDestroy() {

        // viewPager is still null if initViews never ran, and the check skips the detach in that
        // case.
        if (viewPager != null) {
            viewPager.setAdapter(null); // 销毁内部fragment
        }
        super.onDestroy();
    }

    @Override
    public void onRemoteDataCallBack(int what, Object data) {
        // Only code 15 is handled, with the payload cast without a check to ObjectEty of
        // OrderStatusNum; other codes are ignored.
        if (what == 15) {
            OrderStatusNum t = ((ObjectEty<OrderStatusNum>) data).getData();
            tabLayout.setOrderStatusNums(t);
        }

    }

    @Override
    public void initViews(View view) {
        hostContext = context;
        presenter = new OrderPresent(context, lifecycle, this);
        setupTabs(view);
        // Must come after setupTabs, because it reads the pager's adapter.
        notifyChildFragments();
    }

    /**
     * Pushes counts into the tabs directly, with no request.
     */
    public void updateOrderStatus(OrderStatusNum status) {
        tabLayout.setOrderStatusNums(status);
    }

}
