/*
 * Hosts three order-status tabs in a ViewPager2, each backed by SiteTabAdapter, and shows
 * per-status counts on the tabs. The presenter is created in initVariables, the views are found in
 * initViews, and the pager, the first count request and the bus observer are set up in
 * onFirstResume. Count results with code 204 update the tab badges, and a list posting 1 on
 * "update_site_act_tab_num" triggers a fresh count.
 */
package recruit.ui;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.home.view.HomeTabLayout;
import com.belbeto.store.live.presenter.LiveWorkbenchPresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.site.bean.SiteTabNumBean;

import app.base.fragment.BaseFragment;
import app.site.tabs.SiteTabAdapter;

import java.util.Arrays;

public class SiteOrderFragment extends BaseFragment implements IPresenterListener {
    private HomeTabLayout tabLayout;
    private ViewPager2 viewPager;
    private SiteTabAdapter pagerAdapter;
    /**
     * Each title holds a label and, after the comma, the status code that
     * SiteChildFragment.mapPosition produces for the same tab index.
     */
    private String[] tabTitles = {"进行中,4", "已完成,9", "已取消,7"};


    private LiveWorkbenchPresenter presenter;


    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        presenter = new LiveWorkbenchPresenter(getContext(), this.getLifecycle(), this);
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewPager2);

    }

    private void setupPager() {
        pagerAdapter = new SiteTabAdapter(getChildFragmentManager(), getLifecycle(), tabTitles,1);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithType(Arrays.asList(tabTitles), viewPager,6);
    }

    @Override
    public void onFirstResume() {
        super.onFirstResume();

        setupPager();
        presenter.loadSignUpActTotal(1);
        observeTabNumUpdates();
    }

    @Override
    public Object getLayout() {
        return R.layout.fragment_site_order;
    }

    @Override
    public void onRemoteDataCallBack(int what, Object o) {
        // Code 204 carries the tab counts; a null result leaves the badges unchanged.
        if (what == 204){
            if(o == null) return;
            SiteTabNumBean tabCountBean = (SiteTabNumBean) o;
            tabLayout.setSiteTabNumsPartial(tabCountBean);
        }
    }



    private void onTabNumChanged(Integer value){
        // Only value 1 reloads counts, which is the type that order-mode SiteChildFragment lists
        // post; activity lists post 0 and are ignored.
        if(presenter != null && value == 1){
            presenter.loadSignUpActTotal(value);
        }
    }

    private void observeTabNumUpdates(){
        LiveEventBus.get("update_site_act_tab_num",Integer.class).observe(this,value->{
            onTabNumChanged(value);
        });
    }
}
