/*
 * Shows one group leader's order summary above a two-tab pager of that leader's orders. initViews
 * reads a GroupLeaderBean from the intent extra "GroupUser" and finishes the screen if it is
 * missing. It then wires the tabs to the pager. initListeners fills the header count, commission,
 * name and avatar from the same bean, and it reads the bean without a null check, so it depends on
 * initViews having stored a non-null leader first.
 */
package com.belbeto.store.manage.view.activity.group;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;

import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.base.entity.CommonTabBean;
import com.belbeto.store.manage.entity.GroupLeaderBean;
import com.belbeto.store.manage.view.presenter.GroupOrderListPresenter;
import com.belbeto.store.view.ConstraintTabLayout;

import app.toast.ImageLoader;
import app.account.AppSession;
import app.store.main.manage.view.adapter.group.GroupPagerAdapter;
import app.util.AppUtils;
import app.util.DecimalUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Group order list
 */
public class GroupOrderListActivity extends StatusBarAct {
    /**
     * Leader taken from the intent; the header and both tab pages read this same object.
     */
    private GroupLeaderBean groupLeader;
    private GroupOrderListPresenter presenter;
    private ConstraintTabLayout tabLayout;
    private ViewPager2 viewPager;

    /**
     * Both tab items carry the same leader and differ only by index (0 or 1) and label, so the
     * adapter's page order follows this list's order.
     */
    private void initTabs() {
        List<CommonTabBean<GroupLeaderBean>> tabItems = new ArrayList<>();
        tabItems.add(new CommonTabBean<>(0, "普通", groupLeader));
        tabItems.add(new CommonTabBean<>(1, "拼购", groupLeader));
        GroupPagerAdapter pagerAdapter = new GroupPagerAdapter(this, tabItems);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setUserInputEnabled(true);
        TabLayoutMediator tabLinker = new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
            }
        });
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // TabLayoutMediator requires the ViewPager2 adapter to be set before attach, so this must
        // stay after setAdapter.
        tabLinker.attach();
        // Labels are applied after attach, because onConfigureTab leaves each tab's text unset and
        // attach creates the tabs.
        tabLayout.setTextsWithSelection(0, "普通", "拼购");
    }

    /**
     * A null or empty avatar loads nothing and leaves the view unchanged. A value containing
     * "http" anywhere is loaded as is. Any other value is appended to the AliOss prefix from
     * AppSession, so "a/b.png" becomes prefix + "a/b.png", and only that branch supplies a
     * fallback drawable.
     */
    private void loadAvatar(String avatar) {
        String avatarUrl = avatar;
        if (!TextUtils.isEmpty(avatarUrl)) {
            if (avatarUrl.contains("http")) {
                ImageLoader.loadUrlRoundedPlaceholder(this, findView(R.id.iv_avatar), avatarUrl, 48);
                return;
            } else {
                String imageUrl = AppSession.getInstance().getAliOss() + avatarUrl;
                ImageLoader.loadUrlRoundedDefault(this, findView(R.id.iv_avatar), imageUrl, 48, R.drawable.img_coupon_default);
                return;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_group_order_list;
    }

    @Override
    public void initListeners() {
        String commission = DecimalUtils.getInstance().centsToYuan(groupLeader.getHeadCommission());
        // The string template receives the order count and the converted commission, and the
        // result is parsed as HTML so that markup in the template styles the text.
        setViewText(R.id.tv_total_order_num, Html.fromHtml(getString(R.string.group_leader_statistics,
                groupLeader.getOrderNum(), commission)));
        setViewText(R.id.tv_franchisee_name, AppUtils.orDash(groupLeader.getNickname()));
        String avatar = groupLeader.getAvatar();
        loadAvatar(avatar);
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle("团长订单");
        groupLeader = getIntent().getParcelableExtra("GroupUser");
        // With no leader there is nothing to show, so the screen finishes and returns before
        // looking up views or building tabs.
        if (groupLeader == null) {
            finish();
            return;
        }
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewPager2);
        initTabs();
    }
}
