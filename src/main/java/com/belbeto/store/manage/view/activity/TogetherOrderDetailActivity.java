/*
 * Shows one group-buy order. restoreState reads mainId and pinResult from the intent, initViews
 * builds the tabs, and bindOrderData fills the status, tip, product row and tab counts from a
 * PinOrderData. A pinResult of 10 to 13 gives four pages with fragment types 2, 3, 4 and 5, and
 * any other value gives two pages with types 1 and 5. initTabs reads mainId and pinResult, so
 * restoreState must run before initViews.
 */
package com.belbeto.store.manage.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.SpanUtils;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.belbeto.store.R;
import com.belbeto.store.home.entity.PinOrderData;
import com.belbeto.store.view.ConstraintTabLayout;
import com.vallevan.baselib.base.BaseActivity;

import app.toast.ImageLoader;
import app.account.AppSession;
import app.delivery.fee.ui.TogetherOrderDetailFragment;
import app.account.FragmentListAdapter;
import app.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class TogetherOrderDetailActivity extends BaseActivity {

    private TextView tipView;
    private TextView statusView;
    private ImageView goodImageView;
    private TextView goodNameView;
    private TextView goodNumView;
    private ConstraintTabLayout tabLayout;
    private ViewPager2 viewPager;

    /**
     * selectFragment indexes this list by tab position, so its size must match the number of tab
     * texts.
     */
    private List<TogetherOrderDetailFragment> fragments;

    private String mainId;
    /**
     * This intent value chooses the tab set. A missing extra reads as 0, which counts as not yet
     * succeeded.
     */
    private int pinResult;

    private String[] tabTitles = {
            "拼单中,1",
            "已取消,5",
    };


    private void initTabs() {
        fragments = new ArrayList<>();
        boolean pinSuccess = isPinSucceeded();
        if (pinSuccess) {
            fragments.add(TogetherOrderDetailFragment.newInstance(2, mainId));
            fragments.add(TogetherOrderDetailFragment.newInstance(3, mainId));
            fragments.add(TogetherOrderDetailFragment.newInstance(4, mainId));
            fragments.add(TogetherOrderDetailFragment.newInstance(5, mainId));
        } else {
            fragments.add(TogetherOrderDetailFragment.newInstance(1, mainId));
            fragments.add(TogetherOrderDetailFragment.newInstance(5, mainId));
        }
        FragmentListAdapter adapter = new FragmentListAdapter(this, fragments);
        viewPager.setAdapter(adapter);
        viewPager.setUserInputEnabled(true);
        viewPager.setCurrentItem(0);

        // Tab labels must follow the fragment order above, because tab position indexes the
        // fragments list.
        if (pinSuccess) {
            tabLayout.setTextsWithSelection(0, "待拣货", "待提货", "已提货", "取消单");
        } else {
            tabLayout.setTextsWithSelection(0, "拼单中", "已取消");
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Reloads the page under the selected tab each time it is chosen.
                selectFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The strategy sets nothing on each tab, and the mediator links tab selection with page
        // selection.
        new TabLayoutMediator(tabLayout, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {

            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {

            }
        }).attach();
    }

    private void selectFragment(int position) {
        // Guards against a tab event arriving before initTabs has built the list.
        if (fragments == null) {
            return;
        }
        TogetherOrderDetailFragment fragment = fragments.get(position);
        if (fragment != null) {
            fragment.refreshData();
        }
    }

    /**
     * Only results 10, 11, 12 and 13 count as success, and 0 and every other value return false.
     */
    private boolean isPinSucceeded() {
        if (pinResult == 0) {
            return false;
        }
        switch (pinResult) {
            case 10:
            case 11:
            case 12:
            case 13:
                return true;
        }
        return false;
    }

    private String formatCount(int count) {
        // Caps the badge text: 100 gives "99+" and 99 gives "99".
        if (count > 99) {
            return "99+";
        }
        return String.valueOf(count);
    }

    private void updateTabText(PinOrderData bean) {
        boolean pinSuccess = isPinSucceeded();
        // The argument count follows the tab set built in initTabs: four counts after success and
        // two otherwise.
        if (pinSuccess) {
            tabLayout.setTabText(
                    "待拣货 " + formatCount(bean.packNum),
                    "待提货 " + formatCount(bean.pickUpNum),
                    "已提货 " + formatCount(bean.finishedNum),
                    "取消单 " + formatCount(bean.cancelNum));
        } else {
            tabLayout.setTabText("拼单中 " + formatCount(bean.sharingNum), "取消单 " + formatCount(bean.cancelNum));
        }
    }

    private void updateTipText(PinOrderData bean, boolean isPinding) {
        tipView.setVisibility(View.VISIBLE);
        // While pending, shows how many more people are needed, for example 2 gives "还差 2 人成团".
        if (isPinding) {
            tipView.setText("还差 " + bean.getRemainingGroupNum() + " 人成团");
        } else {
            // After success, the delivery number is shown as "#" plus the number in bold at 34sp.
            // An empty number hides the view, but the span is still built.
            if (TextUtils.isEmpty(bean.getDeliveryNo())) {
                tipView.setVisibility(View.GONE);
            }
            SpanUtils.with(tipView)
                    .append("#")
                    .append(bean.getDeliveryNo())
                    .setFontSize(34, true)
                    .setBold()
                    .create();
        }
    }

    private void updateSkuSummary(PinOrderData bean) {
        // In SpanUtils each style applies to the most recent append, so only the count, the "¥"
        // and the price are green and bold, with the count and price at 16sp. For example, 3 items
        // at 12.5 read "共 3 件  合计实付 ¥12.5".
        SpanUtils.with(goodNumView)
                .append("共 ").append(bean.getSkuSum() + " ")
                .setFontSize(16, true)
                .setForegroundColor(getResources().getColor(R.color.ff00c54b))
                .setBold()
                .append("件  ")
                .append("合计实付 ")
                .append("¥")
                .setBold()
                .setForegroundColor(getResources().getColor(R.color.ff00c54b))
                .append("" + bean.getActualPriceSum())
                .setFontSize(16, true)
                .setForegroundColor(getResources().getColor(R.color.ff00c54b))
                .setBold()
                .create();
    }

    public void bindOrderData(PinOrderData bean) {
        updateTabText(bean);
        // Status comes from the bean's pinResult rather than the intent's, so the header can
        // differ from the tab set chosen at start. Results 20 and 21 read as failed and 22 as
        // cancelled, and any unlisted value leaves the status text as it was. Only 0 and 10 to 13
        // update the tip.
        switch (bean.getPinResult()) {
            case 0: {
                statusView.setText("订单拼单中");
                updateTipText(bean, true);
                break;
            }
            case 10:
            case 11:
            case 12:
            case 13: { //拼单成功
                statusView.setText("拼单成功");
                updateTipText(bean, false);
                break;
            }
            case 20:
            case 21: {
                statusView.setText("拼单失败");
                break;
            }
            case 22: {
                statusView.setText("拼单取消");
                break;
            }
        }
        // Loads the image into the goodImg view, putting the AliOss base URL in front of the
        // relative path and using a rounding value of 25.
        ImageLoader.loadUrlRoundedPlaceholder(this, findViewById(R.id.goodImg), AppSession.getInstance().getAliOss() + bean.getPicUrl(), 25);
        goodNameView.setText("" + bean.getSkuName());
        updateSkuSummary(bean);
    }

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        setToolbarTitle("订单详情");
        // Extras are read only when both the intent and its bundle exist. Otherwise mainId stays
        // null and pinResult stays 0.
        Intent activityData = getIntent();
        if (activityData != null) {
            Bundle bundle = activityData.getExtras();
            if (bundle != null) {
                mainId = bundle.getString("mainId");
                pinResult = bundle.getInt("pinResult");
            }
        }
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        tipView = findViewById(R.id.tvTopEndInfo);
        statusView = findViewById(R.id.goodStatus);
        goodImageView = findViewById(R.id.goodImg);
        goodNameView = findViewById(R.id.goodName);
        goodNumView = findViewById(R.id.goodNum);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);

        initTabs();
    }

    @Override
    public void onPreCreate() {
        // Paints the status bar in the same green used for this screen's highlights and switches
        // it to dark mode.
        StatusBarUtils.setColor(this, getResources().getColor(R.color.ff00c54b), 0);
        StatusBarUtils.setDarkMode(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_together_order_detail;
    }

    @Override
    public void initListeners() {

    }
}
