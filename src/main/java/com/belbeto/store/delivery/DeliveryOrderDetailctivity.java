/*
 * Rider detail screen. The header statistics are loaded once through the presenter, using the "id"
 * extra. Two tabs each hold a DeliveryOrderDetailFragment for that same id, with index 0 and 1.
 * Pull-to-refresh reloads only the fragment on screen, and it is enabled only while the app bar is
 * fully expanded. The statistics callback fills the header and wires the avatar-free click
 * targets: withdraw dialog, phone call and withdraw page.
 */
package com.belbeto.store.delivery;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.Nullable;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.delivery.bean.DeliveryStatisticsBean;
import com.belbeto.store.manage.view.presenter.DeliveryManagePresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.view.SuperSwipeRefreshLayout;

import app.toast.DateUtils2;
import app.toast.ImageLoader;
import app.account.AppSession;
import app.dialog2.IntroDialog;
import app.ui.fragment.DeliveryOrderDetailFragment;
import app.manage.adapter.FragmentListAdapter;
import app.util.AppUtils;
import app.util.DecimalUtils;

import java.util.ArrayList;
import java.util.List;

public class DeliveryOrderDetailctivity extends StatusBarAct implements IPresenterListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Taken from the intent's "id" extra and passed unchanged to the statistics request and to
     * both fragments.
     */
    private String orderId;
    private SuperSwipeRefreshLayout refreshLayout;
    private ViewPager2 viewPager;
    /**
     * The array order must match the fragment order in setupViewPager, because the mediator labels
     * tab i with tabTitles[i].
     */
    private String[] tabTitles = new String[]{"本店订单", "菜场订单"};
    /**
     * Null until setupViewPager runs; onRefresh checks for that before indexing.
     */
    private List<DeliveryOrderDetailFragment> fragments;
    private TabLayout tabLayout;
    private LinearLayout topTipLayout;
    private TextView topTipView;
    private TextView topTipDoView;
    private ImageView avatarView;
    private TextView nameView;
    private TextView joinTimeView;
    private TextView totalNumView;
    private TextView totalNumTagView;
    private TextView totalFeeView;
    private DeliveryManagePresenter presenter;
    private TextView canWithdrawFeeView;
    private LinearLayout canWithdrawLayout;
    private TextView bottomTipView;
    private int currentTabIndex;

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        setToolbarTitle("骑士详情");
        orderId = getIntent().getStringExtra("id");
        refreshLayout = findViewById(R.id.refreshView);
        refreshLayout.setProgressOffsetRange(0, 200);
        refreshLayout.setOnRefreshListener(this);
        // Starts disabled; the offset listener below turns it on once the bar reports offset 0.
        refreshLayout.setEnabled(false);
        viewPager = findViewById(R.id.view_pager2);
        tabLayout = findViewById(R.id.tab_layout);
        topTipLayout = findViewById(R.id.lin_top_tip);
        topTipView = findViewById(R.id.tv_top_tip);
        topTipDoView = findViewById(R.id.tv_top_tip_do);
        avatarView = findViewById(R.id.iv_avatar);
        nameView = findViewById(R.id.tv_name);
        joinTimeView = findViewById(R.id.tv_join_time);
        totalNumView = findViewById(R.id.tv_total_num);
        totalNumTagView = findViewById(R.id.tv_total_num_tag);
        totalFeeView = findViewById(R.id.tv_total_fee);
        canWithdrawFeeView = findViewById(R.id.tv_canwithdraw_fee);
        canWithdrawLayout = findViewById(R.id.lin_canwithdraw_fee);
        AppBarLayout appBarLayout = findViewById(R.id.appbar);
        // Pull-to-refresh is only allowed while the app bar is fully expanded
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout1, verticalOffset) -> {
            if (verticalOffset == 0) {
                refreshLayout.setEnabled(true);
            } else {
                refreshLayout.setEnabled(false);
            }
        });
        bottomTipView = findViewById(R.id.tv_bottom_tip);
        // Sets the bottom tip for the first tab before any tab listener exists. It must come after
        // bottomTipView is looked up.
        onTabSelected(0);

        setupViewPager();
    }

    @Override
    public void onPreCreate() {
        super.onPreCreate();
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, hence the guard;
        // setSystemUiVisibility replaces whatever flags were set before.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Dark status bar icons
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private void setupViewPager() {
        fragments = new ArrayList<>();
        DeliveryOrderDetailFragment fragment0 = DeliveryOrderDetailFragment.newInstance(orderId, 0);
        DeliveryOrderDetailFragment fragment1 = DeliveryOrderDetailFragment.newInstance(orderId, 1);
        fragments.add(fragment0);
        fragments.add(fragment1);
        FragmentListAdapter adapter = new FragmentListAdapter(this, tabTitles, fragments);
        viewPager.setAdapter(adapter);
        // The mediator links tabs to pages only once attach is called, after the selection
        // listener has been added.
        TabLayoutMediator tabLayoutMediator = new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> {
            tab.setText(tabTitles[position]);
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab iTab) {
                // The qualified call reaches the activity's private method; an unqualified
                // onTabSelected here would call this listener's own method of the same name.
                DeliveryOrderDetailctivity.this.onTabSelected(iTab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab iTab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab iTab) {

            }
        });
        tabLayoutMediator.attach();
    }

    /**
     * The bottom tip is hidden on the first tab and shown on every other tab.
     */
    private void onTabSelected(int position) {
        if (position == 0) {
            bottomTipView.setVisibility(View.GONE);
        } else {
            bottomTipView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListeners() {
        presenter = new DeliveryManagePresenter(this, getLifecycle(), this);
        // Statistics are requested only here; pull-to-refresh reloads a fragment, not the header.
        presenter.loadDeliveryStatistics(orderId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_delivery_order_detail;
    }

    public void stopRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onRemoteDataCallBack(int action, Object obj) {
        // The spinner stops on every callback, including null and unhandled actions.
        refreshLayout.setRefreshing(false);
        if (obj == null) return;
        if (action == 1) {
            DeliveryStatisticsBean bean = (DeliveryStatisticsBean) obj;
            // Both sums are in cents and are turned into yuan text by DecimalUtils before display.
            String totalFee = DecimalUtils.getInstance().centsToYuan(bean.getDeliveryFeeSum());
            totalNumView.setText(bean.getDeliveryNum() + "");
            totalFeeView.setText(totalFee);
            int canWithdraw = bean.getDeliveryCanWithdrawSum();
            String canWithdrawFee = DecimalUtils.getInstance().centsToYuan(bean.getDeliveryCanWithdrawSum());
            canWithdrawFeeView.setText(canWithdrawFee);
            // A zero withdrawable amount hides the whole row; any other value shows it.
            canWithdrawLayout.setVisibility(canWithdraw == 0 ? View.GONE : View.VISIBLE);
            // The handler captures this response's amount, and a later response replaces it with
            // the new value.
            AppUtils.setDebouncedClick(totalNumTagView, view -> onWithdrawClick(canWithdraw, view));
            if (TextUtils.isEmpty(bean.getAvatar())) {
                // Without an avatar URL, sex 0 picks the female drawable and any other value picks
                // the male one.
                avatarView.setImageResource(bean.getSex() == 0 ? R.drawable.img_delivery_female : R.drawable.img_delivery_male);
            } else {
                // The full URL is the session's OSS base joined to the relative avatar path, drawn
                // with radius 58.
                ImageLoader.loadUrlRoundedPlaceholder(DeliveryOrderDetailctivity.this, avatarView, AppSession.getInstance().getAliOss() + bean.getAvatar(), 58);
            }
            nameView.setText(bean.getUsername());
            AppUtils.setDebouncedClick(nameView, view -> onCallClick(bean, view));
            // A null or empty sign time hides the join-time line; otherwise the time is formatted
            // to the day.
            if (bean.getSignTime() == null || bean.getSignTime().equals("")) {
                joinTimeView.setVisibility(View.GONE);
            } else {
                joinTimeView.setVisibility(View.VISIBLE);
                joinTimeView.setText("加入时间：" + DateUtils2.getInstance().formatToDay(bean.getSignTime()));
            }
            // The tip is hidden when there are no pending withdrawals, though its text is still
            // set.
            topTipLayout.setVisibility(bean.getWithdrawingNum() == 0 ? View.GONE : View.VISIBLE);
            topTipView.setText("该骑士发起" + bean.getWithdrawingNum() + "条提现申请，是否前往处理");
            AppUtils.setDebouncedClick(topTipDoView, view -> openWithdrawPage(view));
        }
    }

    private void onCallClick(DeliveryStatisticsBean bean, View view) {
        AppUtils.dialPhone(this, bean.getMobile());
    }

    @Override
    public void onRefresh() {
        int index = viewPager.getCurrentItem();
        // Fragments are not built yet, so there is nothing to refresh.
        if (fragments == null) {
            return;
        }
        // The pager's current index selects the fragment, and that works because the list order
        // equals the page order.
        DeliveryOrderDetailFragment fragment = fragments.get(index);
        if (fragment == null) return;
        fragment.loadData(true);
    }

    private void openWithdrawPage(View view) {
        startActivity(new Intent(this, DeliveryWithdrawActivity.class));
    }

    private void onWithdrawClick(int canWithdraw, View view) {
        showWithdrawDialog(canWithdraw);
    }

    /**
     * The dialog receives the raw withdrawable amount captured in the statistics callback.
     */
    private void showWithdrawDialog(int canWithdraw) {
        IntroDialog dialog = IntroDialog.newInstance(canWithdraw);
        dialog.show(getSupportFragmentManager());
    }
}
