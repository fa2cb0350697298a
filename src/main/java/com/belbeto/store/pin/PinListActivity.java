/*
 * Lists pin activities in three swipeable tabs, each a PinListFragment, with buttons for
 * publishing a new one and for reading the rules. initDBView builds the presenter and tabs and
 * subscribes to a bus event that switches tabs; initListeners then requests the rule description,
 * whose URL comes back through onRemoteDataCallBack. The fragment in front is tracked in
 * currentPage and asked to refresh whenever its tab is selected and whenever the screen resumes.
 */
package com.belbeto.store.pin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.base.BaseDBActivity;
import com.belbeto.store.databinding.ActivityPinlistBinding;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.web.ActWebViewChrome;

import app.pin.fragment.PinListFragment;
import app.pin.fragment.listener.PinPagerAdapter;

import com.blankj.utilcode.util.StringUtils;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.List;

public class PinListActivity extends BaseDBActivity<ActivityPinlistBinding> implements IPresenterListener {

    private PinPresenter presenter;

    /**
     * Null until a 0 or 1 result delivers a String.
     */
    private String ruleUrl;
    private List<PinListFragment> pageList;
    /**
     * Starts as the first page and follows tab selection.
     */
    private PinListFragment currentPage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pinlist;
    }

    @Override
    public void initListeners() {
        // Uses presenter, so relies on initDBView having created it first.
        presenter.loadActRuleDesc(true);
    }

    @Override
    public void initDBView() {
        presenter = new PinPresenter(this, this.lifecycle, this);
        setupTabs();
        observeTabEvents();
    }

    private void observeTabEvents() {
        // Bound to this activity's lifecycle; an Integer posted on this key moves the pager to
        // that index.
        LiveEventBus.get("pin_update_fragment_list", Integer.class).observe(this, this::selectTabAt);
    }

    private void setupTabs() {
        setToolbarTitle("拼购");
        pageList = new ArrayList<>();
        // Fragments are built with 1, 0 and 2 in the order of the tab labels set below.
        pageList.add(PinListFragment.newInstance(1));
        pageList.add(PinListFragment.newInstance(0));
        pageList.add(PinListFragment.newInstance(2));
        PinPagerAdapter adpater = new PinPagerAdapter(this, pageList);
        binding.viewPager2.setAdapter(adpater);
        binding.viewPager2.setUserInputEnabled(true);
        currentPage = pageList.get(0);
        // The strategy configures no tab; tab texts come from setTextsWithSelection afterwards.
        TabLayoutMediator linker = new TabLayoutMediator(binding.tabLayout, binding.viewPager2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                String log = "onConfigureTab: " + position;
            }
        });
        linker.attach();
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                PinListFragment item = pageList.get(position);
                // Records the selected fragment as current and asks it to refresh.
                if (item != null) {
                    currentPage = item;
                    item.refreshIfReady();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Labels in page order, the first one selected.
        String[] arrs = {"进行中", "未开始", "已结束"};
        binding.tabLayout.setTextsWithSelection(0, arrs);
        binding.tvRule.setOnClickListener(this);
        binding.tvPublish.setOnClickListener(this);
    }

    private void openRuleWebView() {
        Intent intent = new Intent(context, ActWebViewChrome.class);
        Bundle bundle = new Bundle();
        // A null or empty URL is sent as an empty string, so the web screen always receives a
        // non-null data value.
        if (StringUtils.isEmpty(ruleUrl)) {
            bundle.putString("data", "");
        } else {
            bundle.putString("data", ruleUrl);
        }

        bundle.putString("title", "活动规则");
        bundle.putBoolean("isNeedBottom", true);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void selectTabAt(Integer selectIndex) {
        // Exceptions are only logged; a null index, for example, fails on unboxing and leaves the
        // current tab unchanged.
        try {
            getBinding().viewPager2.setCurrentItem(selectIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void refreshCurrentPage(){
        if(currentPage != null){
            currentPage.refreshIfReady();
        }
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tvPublish) {
            // Goes to goods selection while this screen stays open.
            navigateTo(PinSelectGoodsActivity.class, null);
        } else if (id == R.id.tvRule) {
            openRuleWebView();
        }
    }

    @Override
    public void onRemoteDataCallBack(int requestCode, Object data) {
        switch (requestCode) {
            case 0:
            case 1:
                if (data == null) {
                    return;
                }
                if (data instanceof String) {
                    ruleUrl = (String) data;
                }
                // Code 0 only stores the URL; code 1 also opens the rule page at once, even when a
                // non-String payload left the earlier URL in place.
                if (requestCode == 1) {
                    openRuleWebView();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the visible list each time the screen returns to the front.
        refreshCurrentPage();
    }
}
