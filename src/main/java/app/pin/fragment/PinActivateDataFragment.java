/*
 * Shows the data page of one group-buy activity: a summary card, three tabbed child pages in a
 * ViewPager2, and pull-to-refresh. newInstance stores a page type and activity id, and initDBView
 * reads them back. For type 0 it shows only the not-started view and stops, leaving pageFragments
 * null. Otherwise reloadData asks PinPresenter for the summary and per-tab counts and reloads the
 * selected child page. The presenter answers through onRemoteDataCallBack, which fills the card
 * and tab titles, while each child reload keeps the swipe spinner on until the child reports back.
 */
package app.pin.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.belbeto.store.R;
import com.belbeto.store.databinding.FragmentPinActivateDataBinding;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.pin.PinDetailActivity;
import com.belbeto.store.pin.PinPresenter;
import com.belbeto.store.pin.bean.ActOrderPinCountBean;
import com.belbeto.store.pin.bean.PinpageActListBean;
import com.belbeto.store.view.AppBarLayoutOffsetChangedListener;

import app.account.BaseDBFragment;
import app.dialog2.PinDialog;
import app.pin.fragment.listener.PinPagerAdapter;
import app.pin.fragment.listener.RemoteDataListener;
import app.toast.DateUtils2;
import app.util.AppUtils;
import app.util.PriceFormatter;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 拼团活动数据页
 */
public class PinActivateDataFragment extends BaseDBFragment<FragmentPinActivateDataBinding> implements OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, IPresenterListener {

    /**
     * Read from the "type" argument; 0 means the activity has not started, and then no pager, tabs
     * or loading are set up.
     */
    private int pageType;
    private String actId;
    private PinPresenter pinPresenter;
    /**
     * Last summary received under code 801; refreshActData only checks it to know that a first
     * load has arrived.
     */
    private PinpageActListBean actListBean;
    private ActOrderPinCountBean orderCountBean;
    /**
     * Created on first use and reused, so repeated taps on the explain label show the same dialog
     * instance.
     */
    private PinDialog dialog;
    /**
     * Child pages in tab order, index 0 to 2 matching the three tab titles; null when pageType is
     * 0.
     */
    private List<PinActivateDataFragment2> pageFragments;

    /**
     * 点击重新加载数据
     */
    private void onRefreshClick(View view) {
        reloadData();
    }

    /**
     * initDBView reads the arguments back under the same "type" and "actId" keys, so the keys here
     * and there must match.
     */
    public static PinActivateDataFragment newInstance(int pageType, String actId) {
        PinActivateDataFragment fragment = new PinActivateDataFragment();
        Bundle args = new Bundle();
        args.putInt("type", pageType);
        args.putString("actId", actId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 设置AppBarLayout状态监听
     */
    private void setupAppBarListener() {

        getBinding().appbar.addOnOffsetChangedListener(new AppBarLayoutOffsetChangedListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, int verticalOffset, State state) {
                // 仅在展开状态下允许下拉刷新
                getBinding().swipe.setEnabled(state == State.EXPANDED);
            }

        });
    }


    /**
     * 设置空视图
     */
    private void showEmptyView(boolean isShow) {

        // The empty view and the coordinator content are mutually exclusive: exactly one of them
        // is visible.
        getBinding().llEmptyView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        getBinding().coordinator.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    private void onExplainClick(View view) {
        showExplainDialog();
    }


    private void showExplainDialog() {
        if (dialog == null) {
           dialog = PinDialog.newInstance();
        }
        dialog.show(getChildFragmentManager());
    }

    /**
     * 设置下拉刷新状态
     */
    private void setRefreshing(boolean isRefresh){
        getBinding().swipe.setRefreshing(isRefresh);
    }

    /**
     * 刷新指定子页面数据
     */
    private void refreshChildPage(int position) {
        // Guards the not-started case, where initDBView returns before pageFragments is built.
        if (pageFragments == null) return;

        // The position comes from the selected tab and must be 0 to 2; any other value makes get
        // throw.
        PinActivateDataFragment2 fr = pageFragments.get(position);
        if (fr != null) {
            // The spinner is switched on before the child reload starts and is switched off only
            // from the child's callback below.
            setRefreshing(true);
            fr.resetAndLoad(); // 刷新子页面数据

            // The listener is replaced on every refresh, so only the most recent one reacts when
            // the child finishes loading.
            fr.setRemoteDataListener(new RemoteDataListener() {
                @Override
                public void onRemoteDataCallBack(int what, Object obj) {
                    // 数据加载完成，设置刷新状态
                    setChildRefreshing(PinActivateDataFragment.this, false);
                    // Only a PinDetailActivity host is asked to reload its own data after each
                    // child load; the instanceof check skips any other host.
                    FragmentActivity activity = getActivity();
                    if (activity instanceof PinDetailActivity) {
                        PinDetailActivity ac = (PinDetailActivity) activity;
                        ac.loadData();
                    }
                }
            });
        }
    }

    /**
     * 设置下拉刷新状态
     */
    public static void setChildRefreshing(PinActivateDataFragment fragment, boolean isRefresh) {
        fragment.setRefreshing(isRefresh);
    }
    @Override
    public Object getLayout() {
        return R.layout.fragment_pin_activate_data;
    }

    @Override
    public void initDBView() {
        pinPresenter = new PinPresenter(getContext(), lifecycle, this);
        // A missing "type" defaults to 0, which takes the not-started branch below.
        pageType = getArguments().getInt("type", 0);
        actId = getArguments().getString("actId");

        if (pageType == 0) {
            getBinding().llNotStart.setVisibility(View.VISIBLE);
            getBinding().swipe.setVisibility(View.GONE);
            return;
        }

        pageFragments = new ArrayList<>();
        pageFragments.add(PinActivateDataFragment2.newInstance(0, actId));
        pageFragments.add(PinActivateDataFragment2.newInstance(1, actId));
        pageFragments.add(PinActivateDataFragment2.newInstance(2, actId));
        PinPagerAdapter pagerAdapter = new PinPagerAdapter(getActivity(), pageFragments);
        getBinding().viewPager2.setAdapter(pagerAdapter);

        getBinding().viewPager2.setUserInputEnabled(true); // 设置为可以手动滑动
        getBinding().swipe.setVisibility(View.VISIBLE);
        getBinding().swipe.setRefreshOffset(0, 200);
        getBinding().swipe.setOnRefreshListener(this);

        // 设置AppBarLayout状态监听
        setupAppBarListener();
        // Initial titles without counts; updateTabText replaces them once code 1001 arrives.
        getBinding().tabLayout.setTabText("拼单中", "待提货", "已完成");

        // Selecting a tab runs the full reloadData, so the summary and counts are fetched again
        // along with the newly selected page.
        getBinding().tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                reloadData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // Links tabs and pager, so swiping the pager selects a tab and thereby reloads through the
        // listener above. The empty strategy leaves the tab text to setTabText.
        new TabLayoutMediator(getBinding().tabLayout, getBinding().viewPager2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {

            }
        }).attach();
        getBinding().tvDataTag1.setOnClickListener(this);

        AppUtils.setDebouncedClick(getBinding().tvDataTag1, v-> onExplainClick(v));
        AppUtils.setDebouncedClick(getBinding().tvDataTag2, v -> onRefreshClick(v));

        // First load for a started activity; the not-started branch returned earlier and loads
        // nothing.
        reloadData();
    }

    /**
     * 刷新拼团活动概况
     */
    public void refreshActData(PinpageActListBean data) {
        // Updates are ignored until the first presenter response has filled actListBean; the
        // passed bean is shown but not stored.
        if (actListBean != null) showActData(data);
    }

    /**
     * 显示拼团活动概况
     */
    public void showActData(PinpageActListBean actBean){
        getBinding().tvActivateNum.setText(actBean.actNum+"");
        getBinding().tvActivateSaleNum.setText(actBean.soldSkuNum+"");
        // The remaining count is derived as actNum minus soldSkuNum. For example, 100 units with
        // 37 sold shows 63.
        getBinding().tvActivateLeftNum.setText((actBean.actNum-actBean.soldSkuNum)+"");
        // actCost and totalActualTrade are numeric strings, parsed to double before they are
        // formatted as yuan.
        getBinding().tvActivatePrice.setText(PriceFormatter.formatYuanAuto(Double.parseDouble(actBean.actCost)));
        getBinding().tvActivateIncome.setText(PriceFormatter.formatYuanAuto(Double.parseDouble(actBean.totalActualTrade)));
        // The update stamp is the device time when the card is drawn, not a time taken from the
        // response.
        getBinding().tvDataTag2.setText("已于" + DateUtils2.getInstance().formatDateMinute(new Date()) + "更新");
    }

    @Override
    public void onLoadMore() {
        // Load-more restarts the selected child page through resetAndLoad rather than appending to
        // it.
        refreshChildPage(getBinding().tabLayout.getSelectedTabPosition());
    }


    /**
     * Starts three independent requests: the summary (answered as 801), the per-tab counts
     * (answered as 1001) and the selected child page. They may complete in any order.
     */
    public void reloadData(){
        pinPresenter.loadActsInfo(actId);
        pinPresenter.loadActOrderPinCount(actId);
        // 默认重新加载数据
        refreshChildPage(getBinding().tabLayout.getSelectedTabPosition());
    }

    /**
     * 更新tab标题
     */
    private void updateTabText(ActOrderPinCountBean actOrderPinCountBean) {
        // Each title is its base label with the count appended; for example, a sharingCount of 5
        // puts 5 right after the first label.
        getBinding().tabLayout.setTabText(
                "拼单中"+actOrderPinCountBean.sharingCount,
                "待提货"+actOrderPinCountBean.pickUpCount,
                "已完成"+actOrderPinCountBean.finishedCount
        );
    }

    @Override
    public void onRemoteDataCallBack(int what, Object obj) {
        switch (what) {
            case 801:
                // A null payload returns early and leaves the displayed summary unchanged.
                if (obj == null) return;
                if (obj instanceof PinpageActListBean) {
                    actListBean = ((PinpageActListBean) obj);
                    showActData(actListBean);
                }
                break;
            case 1001:
                if (obj == null) return;
                // The latest counts are kept in orderCountBean.
                orderCountBean = ((ActOrderPinCountBean) obj);
                // 更新分页标题文本
                updateTabText(orderCountBean);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh runs the same full reload as tab selection and the update-label tap.
        reloadData();
    }


}
