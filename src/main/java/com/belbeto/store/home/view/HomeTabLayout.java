/*
 * A TabLayout that binds itself to a ViewPager2 through TabLayoutMediator, gives each page a
 * custom tab view whose layout depends on an integer tab type, and restyles those views as tabs
 * are selected and unselected. setupWithType stores the type before setupWithTitles attaches the
 * mediator, because both the configure callback and updateTabStyle read tabType. The count setters
 * then write badge numbers into each tab's num view. Some setters match tabs by position, others
 * by the tab's visible title, and all of them cap values through formatNum. tabType, context and
 * titles are shared between the selection listener and the mediator callback.
 */
package com.belbeto.store.home.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.belbeto.store.R;
import com.belbeto.store.home.entity.OrderStatusNum;
import com.belbeto.store.home.entity.PinOrderData;
import com.belbeto.store.home.entity.VarietyOrderNum;
import com.belbeto.store.lifecircle.entity.LifeCircleSettlementTabCountBean;
import com.belbeto.store.lifecircle.entity.OrderCountBean;
import com.belbeto.store.manage.entity.LifeStatisticToTalBean;
import com.belbeto.store.site.bean.SiteTabNumBean;

import java.util.List;

/**
 * Acts as its own OnTabSelectedListener, registered in both constructors, so every selection
 * change, including ones driven by swiping the attached ViewPager2, passes through updateTabStyle.
 */
public class HomeTabLayout extends TabLayout implements TabLayout.OnTabSelectedListener {
    private ViewPager2 viewPager;
    /**
     * Stays 0 unless setupWithType is used, so a plain setupWithTitles call gets the default tab
     * layout and the type-0 bold/size styling.
     */
    private int tabType;
    /**
     * Kept for the ContextCompat.getColor lookups in styling and tab configuration.
     */
    private Context context;

    public HomeTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addOnTabSelectedListener(this);
        this.context = context;
    }

    /**
     * Caps the badge at two digits: 99 gives "99" and 100 gives "99+". Zero and negative values
     * pass through unchanged, so -1 gives "-1".
     */
    private String formatNum(int num) {
        return num > 99 ? "99+" : String.valueOf(num);
    }

    @Override
    public void onTabReselected(Tab tab) {
    }

    @Override
    public void onTabUnselected(Tab tab) {
        updateTabStyle(tab, false, tab.getPosition());
    }

    @Override
    public void onTabSelected(Tab tab) {
        updateTabStyle(tab, true, tab.getPosition());
    }


    /**
     * Does nothing for tabs without a custom view, such as tabs added without setupWithTitles.
     * Otherwise it expects the view to contain bg, tv and num children. Each tabType has a
     * selected branch and an unselected branch, and the two must be kept in step, or a tab keeps
     * its selected look after losing selection.
     */
    private void updateTabStyle(Tab tab, boolean selected, int position) {
        View tabCustomView = tab.getCustomView();
        if (tabCustomView == null) return;
        View bg = tabCustomView.findViewById(R.id.bg);
        TextView tv = tabCustomView.findViewById(R.id.tv);
        TextView num = tabCustomView.findViewById(R.id.num);

        if (selected) {
            // Types 4 and 5 share the green text and visible background, but only type 4 turns
            // bold. Type 5 text stays at the weight set when the tab was configured.
            if (tabType == 4 || tabType == 5) {

                if (tabType == 4) {
                    tv.setTypeface(Typeface.DEFAULT_BOLD);
                    num.setTypeface(Typeface.DEFAULT_BOLD);
                }
                bg.setVisibility(View.VISIBLE);
                tv.setTextColor(ContextCompat.getColor(context, R.color.color_00c54b));
                num.setTextColor(ContextCompat.getColor(context, R.color.color_00c54b));
            } else if (tabType == 6) {
                bg.setVisibility(View.VISIBLE);
                tv.setTextColor(ContextCompat.getColor(context, R.color.color_ee7521));
                num.setTextColor(ContextCompat.getColor(context, R.color.color_ee7521));
            } else if (tabType == 0) {
                tv.setTypeface(Typeface.DEFAULT_BOLD);
                num.setTypeface(Typeface.DEFAULT_BOLD);
                bg.setVisibility(View.VISIBLE);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            } else if (tabType == 1 || tabType == 3) {
                bg.setBackgroundResource(R.drawable.shape_pure_ffffff_8dp);
                tv.setTextColor(ContextCompat.getColor(context, R.color.gray3));
                num.setTextColor(ContextCompat.getColor(context, R.color.gray3));
            } else {
                bg.setVisibility(View.VISIBLE);
                tv.setTextColor(ContextCompat.getColor(context, R.color.gray3));
                num.setTextColor(ContextCompat.getColor(context, R.color.gray3));
            }
        } else {
            if (tabType == 4 || tabType == 5) {
                tv.setTypeface(Typeface.DEFAULT);
                num.setTypeface(Typeface.DEFAULT);
                // GONE removes the indicator from layout for types 4, 5 and 0, while the fallback
                // branch below uses INVISIBLE, which keeps its space.
                bg.setVisibility(View.GONE);
                tv.setTextColor(ContextCompat.getColor(context, R.color.color_979797));
                num.setTextColor(ContextCompat.getColor(context, R.color.color_979797));
            } else if (tabType == 0) {
                tv.setTypeface(Typeface.DEFAULT);
                num.setTypeface(Typeface.DEFAULT);
                bg.setVisibility(View.GONE);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                num.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            } else if (tabType == 1 || tabType == 3) {
                bg.setBackground(null);
                tv.setTextColor(ContextCompat.getColor(context, R.color.gray3));
                num.setTextColor(ContextCompat.getColor(context, R.color.gray3));
            } else {
                bg.setVisibility(View.INVISIBLE);
                tv.setTextColor(ContextCompat.getColor(context, R.color.gray3));
                num.setTextColor(ContextCompat.getColor(context, R.color.gray3));
            }
        }
    }

    /**
     * Requires the tab to have a custom view. Used only by setTabCountBeans.
     */
    private void setTabCountBean(Tab tab, LifeCircleSettlementTabCountBean countBean) {
        TextView num = tab.getCustomView().findViewById(R.id.num);
        num.setText(formatNum(countBean.count));
    }

    /**
     * Maps counts by tab position, not by title: indices 0 to 3 get not-started, in-progress,
     * completed and cancelled. Tabs past index 3 are left alone. A null bean leaves every badge as
     * it was, and every tab must already carry a custom view.
     */
    public void setSiteTabNums(SiteTabNumBean siteTabNumBean) {
        if (siteTabNumBean == null) {
            return;
        }
        int count = getTabCount();
        for (int i = 0; i < count; i++) {
            View tabCustomView = getTabAt(i).getCustomView();
            TextView num = tabCustomView.findViewById(R.id.num);

            switch (i) {
                case 0:  // 未开始
                    num.setText(formatNum(siteTabNumBean.notStartedNum));
                    break;
                case 1:  // 进行中
                    num.setText(formatNum(siteTabNumBean.progressNum));
                    break;
                case 2:  // 已完成
                    num.setText(formatNum(siteTabNumBean.completedNum));

                    break;
                case 3: // 已取消
                    num.setText(formatNum(siteTabNumBean.cancelledNum));
                    break;
            }

        }
    }

    /**
     * pos must be an existing tab index with a custom view. The value is capped like the others,
     * so 250 shows "99+".
     */
    public void setTabCountAt(int pos, int num) {
        TextView tvNum = getTabAt(pos).getCustomView().findViewById(R.id.num);
        tvNum.setText(formatNum(num));
    }

    /**
     * The same mapping shifted down one place for a tab set without the not-started page: index 0
     * shows progressNum and index 2 shows cancelledNum.
     */
    public void setSiteTabNumsPartial(SiteTabNumBean siteTabNumBean) {
        if (siteTabNumBean == null) {
            return;
        }
        int count = getTabCount();
        for (int i = 0; i < count; i++) {
            View tabCustomView = getTabAt(i).getCustomView();
            TextView num = tabCustomView.findViewById(R.id.num);

            switch (i) {
                case 0:  // 进行中
                    num.setText(formatNum(siteTabNumBean.progressNum));
                    break;
                case 1:  // 已完成
                    num.setText(formatNum(siteTabNumBean.completedNum));

                    break;
                case 2: // 已取消
                    num.setText(formatNum(siteTabNumBean.cancelledNum));
                    break;
            }

        }
    }

    /**
     * Places counts by the bean's type string, not by list order: "SIGN_UP" goes to tab 1 and
     * "PLAY" goes to tab 0. Other types are ignored. If a type appears twice, the later entry
     * overwrites the earlier one.
     */
    public void setTabCountBeans(List<LifeCircleSettlementTabCountBean> countBeans) {
        if (countBeans == null) {
            return;
        }
        for (int i = 0; i < countBeans.size(); i++) {
            LifeCircleSettlementTabCountBean countBean = countBeans.get(i);
            if (countBean.type.equals("SIGN_UP")) {
                setTabCountBean(getTabAt(1), countBean);
            } else if (countBean.type.equals("PLAY")) {
                setTabCountBean(getTabAt(0), countBean);
            }
        }
    }

    /**
     * Matches each tab by the text shown in its tv view, which is the part of the configured title
     * before the first comma. Tab order therefore doesn't matter. Tabs whose text matches no case
     * keep their current badge, and two labels share getOngoingAll.
     */
    public void setOrderStatusNums(OrderStatusNum orderStatusNum) {
        if (orderStatusNum == null) {
            return;
        }
        int count = getTabCount();
        for (int i = 0; i < count; i++) {
            View tabCustomView = getTabAt(i).getCustomView();
            TextView tv = tabCustomView.findViewById(R.id.tv);
            TextView num = tabCustomView.findViewById(R.id.num);
            String text = tv.getText().toString();
            switch (text) {
                case "拼购单":
                    num.setText(formatNum(orderStatusNum.getPinOrderNumber()));
                    break;
                case "待配送":
                    num.setText(formatNum(orderStatusNum.getForTheShippingNumber()));
                    break;
                case "配送中":
                    num.setText(formatNum(orderStatusNum.getInTheDistributionNumber()));
                    break;
                case "待提货":
                    num.setText(formatNum(orderStatusNum.getStayToTheNumber()));
                    break;
                case "待拣货":
                    num.setText(formatNum(orderStatusNum.getPickingNumber()));
                    break;
                case "待派单":
                    num.setText(formatNum(orderStatusNum.getSendSingleNumber()));
                    break;
                case "待核销":
                    num.setText(formatNum(orderStatusNum.getToVerificationNumber()));
                    break;
                case "取消单":
                    num.setText(formatNum(orderStatusNum.getCancelTheOrderNumber()));
                    break;
                case "进行中":
                case "全部":
                    num.setText(formatNum(orderStatusNum.getOngoingAll()));
                    break;
                case "综艺单":
                    num.setText(formatNum(orderStatusNum.getVarietyOrderNumber()));
                    break;
            }
        }
    }

    /**
     * Unlike the other setters, it writes the count into the Tab's own text rather than a custom
     * num view, and it skips tabs with no text. Prefix matching lets repeated calls find
     * already-suffixed titles, so "拼单中 5" becomes "拼单中 12", and a sharingNum of 120 yields "拼单中
     * 99+". Each rewrite keeps its prefix, so at most one branch matches per tab.
     */
    public void setPinOrderNums(PinOrderData pinOrderData) {

        int count = getTabCount();
        for (int i = 0; i < count; i++) {
            Tab tabItem = getTabAt(i);
            if (tabItem.getText() == null) continue;
            if (tabItem.getText().toString().startsWith("拼单中")) {
                tabItem.setText("拼单中 " + formatNum(pinOrderData.sharingNum));
            } else if (tabItem.getText().toString().startsWith("待拣货")) {
                tabItem.setText("待拣货 " + formatNum(pinOrderData.packNum));
            }
            if (tabItem.getText().toString().startsWith("待提货")) {
                tabItem.setText("待提货 " + formatNum(pinOrderData.pickUpNum));
            }
            if (tabItem.getText().toString().startsWith("已提货")) {
                tabItem.setText("已提货 " + formatNum(pinOrderData.finishedNum));
            }
            if (tabItem.getText().toString().startsWith("取消单")) {
                tabItem.setText("取消单 " + formatNum(pinOrderData.cancelNum));
            }

        }
    }


    /**
     * Matches tabs by their displayed title in the same way as setOrderStatusNums. Titles outside
     * the four cases keep their badge.
     */
    public void setVarietyOrderNums(VarietyOrderNum varietyOrderNum) {

        int count = getTabCount();
        for (int i = 0; i < count; i++) {
            View tabCustomView = getTabAt(i).getCustomView();
            TextView tv = tabCustomView.findViewById(R.id.tv);
            TextView num = tabCustomView.findViewById(R.id.num);
            String text = tv.getText().toString();
            switch (text) {
                case "全部":
                    num.setText(formatNum(varietyOrderNum.getAll()));
                    break;
                case "待自提":
                    num.setText(formatNum(varietyOrderNum.getWaitPickUpNumber()));
                    break;
                case "待核销":
                    num.setText(formatNum(varietyOrderNum.getToVerificationNumber()));
                    break;
                case "已完成":
                    num.setText(formatNum(varietyOrderNum.getCompleteNumber()));
                    break;
            }
        }
    }

    /**
     * A null bean changes nothing. Otherwise counts are placed by title text, and the "待核销" tab
     * shows getGroupSum.
     */
    public void setOrderCounts(OrderCountBean orderCount) {
        if (orderCount == null) {
            return;
        }
        int count = getTabCount();
        for (int i = 0; i < count; i++) {
            View tabCustomView = getTabAt(i).getCustomView();
            TextView tv = tabCustomView.findViewById(R.id.tv);
            TextView num = tabCustomView.findViewById(R.id.num);
            String text = tv.getText().toString();
            switch (text) {
                case "全部":
                    num.setText(formatNum(orderCount.getAllSum()));
                    break;
                case "待核销":
                    num.setText(formatNum(orderCount.getGroupSum()));
                    break;
                case "已完成":
                    num.setText(formatNum(orderCount.getSuccessSum()));
                    break;
                case "已取消":
                    num.setText(formatNum(orderCount.getCancelSum()));
                    break;
            }
        }
    }

    /**
     * Placed by displayed title, so these five labels can appear in any order or be partly absent.
     */
    public void setLifeStatistics(LifeStatisticToTalBean lifeStatistics) {
        int count = getTabCount();
        for (int i = 0; i < count; i++) {
            View tabCustomView = getTabAt(i).getCustomView();
            TextView tv = tabCustomView.findViewById(R.id.tv);
            TextView num = tabCustomView.findViewById(R.id.num);
            String text = tv.getText().toString();
            switch (text) {
                case "拼团中":
                    num.setText(formatNum(lifeStatistics.getInGroupNum()));
                    break;
                case "待核销":
                    num.setText(formatNum(lifeStatistics.getWrittenOffNum()));
                    break;
                case "已取消":
                    num.setText(formatNum(lifeStatistics.getCancelledNum()));
                    break;
                case "已完成":
                    num.setText(formatNum(lifeStatistics.getCompletedNum()));
                    break;
                case "全部":
                    num.setText(formatNum(lifeStatistics.getAllNum()));
                    break;
            }
        }
    }

    /**
     * Read lazily by the mediator callback at configure time, so it must still hold an entry for
     * every adapter position whenever tabs are rebuilt.
     */
    private List<String> titles;

    /**
     * Builds and attaches a TabLayoutMediator whose callback runs once per adapter page with that
     * page's position. Because it indexes titles by position, the list needs at least as many
     * entries as the ViewPager2 adapter has items. tabType is read inside the callback, so it must
     * be set before this call.
     */
    public void setupWithTitles(List<String> titles, ViewPager2 viewPager2) {
        this.titles = titles;
        this.viewPager = viewPager2;
        new TabLayoutMediator(this, viewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull Tab tab, int position) {
                // Picks the tab layout from tabType. Type 3 and type 1 each have their own layout,
                // types 4 and 5 share the site layout, type 6 uses the orange variant, and every
                // other value, including 0, uses the default layout.
                if (tabType == 3) {
                    tab.setCustomView(R.layout.item_tablayout_home_pingou);
                } else if (tabType == 1) {
                    tab.setCustomView(R.layout.item_tablayout_home_tab2);
                } else {
                    if (tabType == 4 || tabType == 5) {
                        tab.setCustomView(R.layout.item_tablayout_home_site_tab);
                    } else if (tabType == 6) {
                        tab.setCustomView(R.layout.item_tablayout_home_site_tab_orange);
                    } else {
                        tab.setCustomView(R.layout.item_tablayout_home_tab);
                    }
                }
                View tabView = tab.getCustomView();
                TextView tv = tabView.findViewById(R.id.tv);
                TextView num = tabView.findViewById(R.id.num);
                // Only the text before the first comma is shown: "全部,x" displays "全部". A title
                // without a comma is shown whole.
                String[] strings = titles.get(position).split(",");
                // Starts every badge at "0" until a count setter supplies real numbers.
                num.setText("0");
                tv.setText(strings[0]);
                // Applies the unselected look at creation for types 4, 5 and 0, so tabs match what
                // updateTabStyle gives them on unselect.
                if (tabType == 4 || tabType == 5) {
                    tv.setTextColor(ContextCompat.getColor(context, R.color.color_979797));
                    tv.setTypeface(Typeface.DEFAULT);
                    num.setTypeface(Typeface.DEFAULT);
                    num.setTextColor(ContextCompat.getColor(context, R.color.color_979797));
                } else if (tabType == 0) {
                    tv.setTypeface(Typeface.DEFAULT);
                    num.setTypeface(Typeface.DEFAULT);
                }
            }
        }).attach();
    }

    /**
     * @param titles     tab 标题，取每项逗号前的部分
     * @param viewPager2 关联的 ViewPager2
     * @param type       tab类型，决定 tab 的布局和选中样式
     */
    public void setupWithType(List<String> titles, ViewPager2 viewPager2, int type) {
        // Must run before setupWithTitles, since attaching the mediator configures the tabs
        // immediately using tabType.
        tabType = type;
        setupWithTitles(titles, viewPager2);
    }

    /**
     * Registers the same listener and keeps the context, like the two-argument constructor, so
     * styling works whichever constructor inflation uses.
     */
    public HomeTabLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addOnTabSelectedListener(this);
        this.context = context;
    }
}
