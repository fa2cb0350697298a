/*
 * Shows a rider's withdrawal totals for two payment sources, platform (type 1) and merchant (type
 * 2), in three balance columns above a two-page ViewPager2. initViews builds the pager, the tabs
 * and the first set of labels. initListeners subscribes to refresh events, creates the presenter
 * and requests type 1 figures. Selecting a tab sets withdrawType, relabels the columns and
 * requests that type. The presenter replies through onRemoteDataCallBack, which reads withdrawType
 * to decide which field goes in which column, so withdrawType must match the pending request.
 */
package com.belbeto.store.delivery;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.dialog2.RemainWithdrawIntroDialog;
import app.ui.fragment.BusinessPaymentFragment;
import app.ui.fragment.PlatformPaymentFragment;
import app.util.AppUtils;
import app.util.DecimalUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.base.MainTabLayout;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.base.module.MainTabBean;
import com.belbeto.store.delivery.bean.DeliveryWithdrawInfo;
import com.belbeto.store.manage.view.presenter.DeliveryManagePresenter;
import com.belbeto.store.network.IPresenterListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 骑士提现
 */
public class DeliveryWithdrawActivity extends StatusBarAct implements IPresenterListener {

    public ViewPager2 viewPager;

    private MainTabLayout tabLayout;

    /**
     * Filled once by initTabs; list order is tab position, so index 0 is the platform tab and
     * index 1 the merchant tab.
     */
    private final List<MainTabBean> tabBeans = new ArrayList<>();

    /**
     * Third column's label view; it carries the question icon and opens the intro dialog when
     * tapped.
     */
    private TextView mTvBalanceAuditing;

    /**
     * Null until initListeners runs, so requestWithdrawData must not run before that.
     */
    private DeliveryManagePresenter presenter;

    /**
     * 1 平台打款 2 商户打款
     */
    private int withdrawType = 1;

    /**
     * Asynchronous; the figures arrive later in onRemoteDataCallBack with type 5.
     */
    private void requestWithdrawData(int withdrawType) {
        presenter.loadWithdrawStatistics(withdrawType);
    }

    /**
     * 初始化tab
     */
    private void initTabs() {
        int gray = ContextCompat.getColor(this, R.color.gray6);
        int main = ContextCompat.getColor(this, R.color.main);
        tabBeans.add(new MainTabBean(R.drawable.icon_platform_payment_uncheck, R.drawable.icon_platform_payment_check, "平台打款", gray, main));
        tabBeans.add(new MainTabBean(R.drawable.icon_businesses_payment_uncheck, R.drawable.icon_businesses_payment_check, "商户打款", gray, main));
        // A limit equal to the tab count (2) keeps both payment fragments alive instead of
        // recreating them on each switch.
        viewPager.setOffscreenPageLimit(tabBeans.size());
        initTabLayout();
    }

    private void initViewPager() {
        FragmentStateAdapter adapter = new FragmentStateAdapter(this) {
            @Override
            public int getItemCount() {
                // Fixed at two pages to match the two entries in tabBeans.
                return 2;
            }

            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Position 0 gives the platform fragment and every other position gives the
                // merchant fragment, both with empty arguments.
                if (position == 0) {
                    return PlatformPaymentFragment.newInstance("", "");
                } else {
                    return BusinessPaymentFragment.newInstance("", "");
                }
            }
        };
        // Swiping is off, so the page changes only through code, never by a drag.
        viewPager.setUserInputEnabled(false);
        viewPager.setAdapter(adapter);
    }

    private void onQuestionClick(View view) {
        showQuestionDialog();
    }

    /**
     * 刷新提现
     *
     * @param refresh 1 平台打款 2 商户打款
     */
    private void onRefreshWithdraw(Integer refresh) {
        // Values other than 1 or 2 are ignored. withdrawType is not changed here, so the reply is
        // laid out for whichever tab is currently selected.
        if (refresh == 1) {
            requestWithdrawData(1);
        } else if (refresh == 2) {
            requestWithdrawData(2);
        }
    }

    private void observeRefreshEvent() {
        // Observed with this activity as lifecycle owner, so the observer is bound to the screen's
        // lifecycle.
        LiveEventBus.get("delivery_refresh_withdraw", Integer.class)
                .observe(this, this::onRefreshWithdraw);
    }

    private void initTabLayout() {
        // Hands the tab data and pager to MainTabLayout before the custom tab views below are
        // added.
        tabLayout.setTabData(tabBeans, viewPager);
        for (MainTabBean mainTabBean : tabBeans) {
            View inflate = getLayoutInflater().inflate(R.layout.item_tablayout_main_tab, null);
            TextView textView = inflate.findViewById(R.id.tv);
            ImageView img = inflate.findViewById(R.id.img);
            // getImage returns Object, so the cast assumes a drawable resource id. Only the
            // unchecked image is set on the view.
            img.setImageResource((Integer) mainTabBean.getImage());
            textView.setText(mainTabBean.getTitle());
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(inflate);
            tabLayout.addTab(tab);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // withdrawType is set before the request so the reply is mapped to this tab's
                // column order; only the platform tab shows the question icon.
                if (tab.getPosition() == 0) {
                    withdrawType = 1;
                    setBalanceLabels("待审核(元)", "累计提现(元)", "剩余提现(元)", R.drawable.ic_bill_detail_question);
                    requestWithdrawData(1);
                } else {
                    withdrawType = 2;
                    setBalanceLabels("剩余提现(元)", "已审核(元)", "待审核(元)", 0);
                    requestWithdrawData(2);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * 设置余额栏标题文案及第三个标题右侧图标（为 0 表示不显示问号）
     */
    private void setBalanceLabels(String leftTag, String midTag, String rightTag, int bottom) {
        setViewText(R.id.tv_balance_tag, leftTag);
        setViewText(R.id.tv_balance_audited_tag, midTag);
        setViewText(R.id.tv_balance_auditing_tag, rightTag);
        // The value goes in the end slot of the relative drawables. Passing 0 clears the icon, as
        // the merchant mode does.
        mTvBalanceAuditing.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, bottom, 0);
    }

    private void showQuestionDialog() {
        RemainWithdrawIntroDialog.newInstance().show(getSupportFragmentManager());
    }

    @Override
    public void onRemoteDataCallBack(int type, Object data) {
        // Case 5 is the withdraw statistics reply; every other callback type is ignored.
        switch (type) {
            case 5: {
                if (data != null) {
                    // Assumes the presenter delivers a DeliveryWithdrawInfo for type 5; a null
                    // reply leaves the old figures on screen.
                    DeliveryWithdrawInfo withdrawInfo = (DeliveryWithdrawInfo) data;
                    // Both modes show the same three cent amounts converted to yuan, in a
                    // different order. Platform shows pending, total, remaining; merchant shows
                    // remaining, total, pending. The labels are reapplied so they always match the
                    // values just written.
                    if (withdrawType == 1) {
                        // 待审核(元)、累计提现(元)、剩余提现(元)
                        setViewText(R.id.tv_balance, DecimalUtils.getInstance().centsToYuan(withdrawInfo.getTotalWithdrawIng()));
                        setViewText(R.id.tv_balance_audited, DecimalUtils.getInstance().centsToYuan(withdrawInfo.getTotalWithdraw()));
                        setViewText(R.id.tv_balance_auditing, DecimalUtils.getInstance().centsToYuan(withdrawInfo.getCanWithdrawAmount()));
                        setBalanceLabels("待审核(元)", "累计提现(元)", "剩余提现(元)", R.drawable.ic_bill_detail_question);
                    } else {
                        // 剩余提现(元)、已审核(元)、待审核(元)
                        setViewText(R.id.tv_balance, DecimalUtils.getInstance().centsToYuan(withdrawInfo.getCanWithdrawAmount()));
                        setViewText(R.id.tv_balance_audited, DecimalUtils.getInstance().centsToYuan(withdrawInfo.getTotalWithdraw()));
                        setViewText(R.id.tv_balance_auditing, DecimalUtils.getInstance().centsToYuan(withdrawInfo.getTotalWithdrawIng()));
                        setBalanceLabels("剩余提现(元)", "已审核(元)", "待审核(元)", 0);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        setToolbarTitle("骑士提现");
        observeRefreshEvent();

        presenter = new DeliveryManagePresenter(this, getLifecycle(), this);
        // Type 1 matches the initial withdrawType and the first tab.
        requestWithdrawData(1);
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        viewPager = findViewById(R.id.view_pager2);
        tabLayout = findViewById(R.id.tab_layout);
        mTvBalanceAuditing = findViewById(R.id.tv_balance_auditing_tag);
        initViewPager();
        initTabs();
        // Keeps the initial labels in step with withdrawType, which starts at 1.
        if (withdrawType == 1) {
            setBalanceLabels("待审核(元)", "累计提现(元)", "剩余提现(元)", R.drawable.ic_bill_detail_question);
        } else {
            setBalanceLabels("剩余提现(元)", "已审核(元)", "待审核(元)", 0);
        }

        // The listener stays attached in both modes, including when the merchant mode hides the
        // icon.
        AppUtils.setDebouncedClick(mTvBalanceAuditing, this::onQuestionClick);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_delivery_withdraw;
    }
}
