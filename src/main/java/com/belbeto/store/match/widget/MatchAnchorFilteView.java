/*
 * Renders a four-tab filter bar for match listings and opens a drop-down popup under the bar for
 * the tapped tab. Tabs 0 to 2 open a MatchAnchorExpandFilterView and tab 3 opens a
 * MatchExpandMoreFilterView. Both popups receive this view's single filterBean and hand a bean
 * back when the user applies a choice. Applying a choice dismisses the popup, resets
 * openedPosition, restyles every tab through updateAllTabs and reports the bean to the
 * FilterListener. The view is its own LifecycleOwner: initView moves it to ON_CREATE before
 * building MatchPresenter on it, which loads the skill list for tab 1 on first use, and detaching
 * sends ON_DESTROY.
 */
package com.belbeto.store.match.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.belbeto.store.R;
import com.belbeto.store.match.entity.MatchAllFilterBean;
import com.belbeto.store.match.entity.MatchFilterBean;
import com.belbeto.store.match.popup.MatchAnchorExpandFilterView;
import com.belbeto.store.match.presenter.MatchPresenter;
import com.belbeto.store.network.IPresenterListener;

import app.util.SingleClick;

import java.util.ArrayList;
import java.util.List;

public class MatchAnchorFilteView extends FrameLayout
        implements View.OnClickListener, LifecycleOwner, IPresenterListener {
    /**
     * Tab indexes that match the order in which initView adds the four tabs to tabViews; the
     * switch cases in updateTabText use the same numbers.
     */
    public static final int POS_SORT = 0;
    public static final int POS_PLAY = 1;
    public static final int POS_VARIETY = 2;
    public static final int POS_DAY_WEEK = 3;
    private LifecycleRegistry lifecycleRegistry;
    private MatchPresenter presenter;

    //显示选中的位置
    private int openedPosition = -2;

    private List<TextView> tabViews;
    private ConstraintLayout llFilter;
    private TextView tab01, tab02, tab03, tab04;
    private BasePopupView popupView;
    /**
     * Set to true only when a sort option is picked, and never cleared in this class. Until then
     * tab 0 is drawn unselected even if sortType is not "default".
     */
    private boolean sortChosen;
    private FilterListener listener;
    /**
     * Holds the option lists the popups read. matchSkillBeanList stays null until the presenter
     * returns a non-empty list, and that null check decides whether onTabClick loads first.
     */
    public MatchAllFilterBean allFilterBean;
    private MatchFilterBean filterBean;

    private int defaultTextColor = R.color.color_999999;


    /**
     * Tapping the tab whose popup is open closes it and restyles all tabs as closed. Tapping any
     * other tab goes through showPopup, which replaces whatever popup is showing.
     */
    private void toggleTab(int position) {
        if (openedPosition == position) {
            if (null != popupView && popupView.isShow()) {
                popupView.dismiss();
            }
            openedPosition = -2;
            refreshTabs(-1, false);
        } else {
            showPopup(position);
        }
    }

    private void refreshTabs(int opened, boolean isUp) {
        updateAllTabs(opened, isUp);
    }

    /**
     * Called from the confirm path of either popup. Passing position with isUp false keeps that
     * tab flagged as opened but with a down arrow, so its look follows only whether its filter is
     * set. When needFresh is false the tabs are restyled but the listener is not called.
     */
    private void onFilterApplied(MatchFilterBean filter, boolean needFresh, int position) {
        if (null != popupView) {
            popupView.dismiss();
        }
        openedPosition = -2;
        refreshTabs(position, false);
        if (!needFresh) return;
        if (null != listener) {
            listener.onFilterChanged(filter);
        }
    }

    private void updateTabText(TextView tab, int index, boolean isUp) {
        // Relies on the Boolean tag that updateAllTabs sets just before this call. A tab without a
        // tag would fail to unbox here.
        boolean isOpened = (Boolean) tab.getTag();
        boolean isSelected = filterBean.isSelected;
        // Every case from 0 to 3 overwrites this text, so content only stays for an index outside
        // that range.
        tab.setText(filterBean.content);
        switch (index) {
            case 0:
                // Tab 0 counts as selected only when a sort was picked and sortType is not
                // "default", and it always shows sortName.
                if ("default".equals(filterBean.sortType) || !sortChosen) {
                    isSelected = false;
                } else {
                    isSelected = true;
                }
                tab.setText(filterBean.sortName);
                break;
            case 1:
                // The play and variety tabs show the chosen name once their type differs from
                // "default", and fall back to a fixed label otherwise.
                isSelected = !"default".equals(filterBean.playType);
                if (isSelected) {
                    tab.setText(filterBean.playName);
                } else {
                    tab.setText("技能");
                }
                break;
            case 2:
                isSelected = !"default".equals(filterBean.varietyAmount);
                if (isSelected) {
                    tab.setText(filterBean.varietyName);
                } else {
                    tab.setText("销售额");
                }

                break;
            case 3:
                // Any chosen weekday marks tab 3 as selected; an empty dayWeek list leaves it
                // unselected.
                isSelected = filterBean.dayWeek.size() != 0;
                tab.setText(filterBean.dayweekName);
                break;
        }
        styleTab(tab, isSelected, isOpened, isUp);
    }

    private void updateAllTabs(int opened, boolean isUp) {
        for (int i = 0; i < tabViews.size(); i++) {
            TextView tab = tabViews.get(i);
            // The tag carries the opened flag into updateTabText. Opened values -1 and -2 match no
            // index, so every tab is then styled as closed.
            tab.setTag(opened == i);
            updateTabText(tab, i, isUp);
        }
    }


    private void styleTab(TextView tab, boolean selected, boolean opened, boolean isUp) {
        Drawable rightDrawable;
        // Net outcomes: a selected tab gets the accent colour, with the up arrow only when it is
        // opened and isUp is true, else the filtered down arrow. An unselected tab that is opened
        // with isUp gets the accent colour and the up arrow. Every other tab gets defaultTextColor
        // and the unfiltered arrow. For example, refreshTabs(2, true) on an unselected tab 2 gives
        // accent plus the up arrow.
        if (selected) {
            tab.setTextColor(getResources().getColor(R.color.color_ee7521));
            if (isUp && opened) {
                rightDrawable = getContext().getResources().getDrawable(R.drawable.icon_life_filtered_up);
            } else {
                rightDrawable = getContext().getResources().getDrawable(R.drawable.icon_life_filtered_down);
            }
        } else if (opened && selected) {
            tab.setTextColor(getResources().getColor(R.color.color_ee7521));
            if (isUp) {
                rightDrawable = getContext().getResources().getDrawable(R.drawable.icon_life_filtered_up);
            } else {
                rightDrawable = getContext().getResources().getDrawable(R.drawable.icon_life_filtered_down);
            }
        } else if (opened && isUp) {
            tab.setTextColor(getResources().getColor(R.color.color_ee7521));
            rightDrawable = getContext().getResources().getDrawable(R.drawable.icon_life_filtered_up);
        } else {
            tab.setTextColor(getResources().getColor(defaultTextColor));
            rightDrawable = getContext().getResources().getDrawable(R.drawable.icon_life_unfilter_down);
        }
        // setCompoundDrawables draws at the drawable's current bounds, so the bounds are set from
        // its minimum size first; without them the icon would have zero size.
        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
        tab.setCompoundDrawables(null, null, rightDrawable, null);
    }

    private void showPopup(int position) {

        PartShadowPopupView mView;

        // Position 3 gets the weekday picker. Every other position gets the list popup, which is
        // given the position and both beans.
        if (position == 3) {
            mView = new MatchExpandMoreFilterView(getContext(), filterBean, new MatchExpandMoreFilterView.MoreFilterListener() {
                @Override
                public void onCancel(int opened) {
                    openedPosition = -2;
                    refreshTabs(-1, false);
                }

                @Override
                public void onConfirm(MatchFilterBean fliterBean) {
                    fliterBean.resetVariety();
                    fliterBean.resetPlayTypes();
                    onFilterApplied(fliterBean, true, position);
                }
            });
        } else {
            mView = new MatchAnchorExpandFilterView(getContext(), position, allFilterBean, filterBean, new MatchAnchorExpandFilterView.FilterListener() {
                @Override
                public void onPopupDismissed(int opened) {
                    openedPosition = -2;
                    refreshTabs(-1, false);
                }

                @Override
                public void onFilterSelected(MatchFilterBean fliterBean) {
                    // Only a sort pick sets sortChosen, so tab 0 starts reflecting the sort state
                    // from the first sort confirmation on.
                    if (position == POS_SORT) {
                        sortChosen = true;
                    }
                    onFilterApplied(fliterBean, true, position);
                }
            });
        }
        // The old popup is dismissed first. Then openedPosition and the tab styles are set with
        // isUp true, so the tapped tab shows the up arrow while its popup is open.
        if (null != popupView) {
            popupView.dismiss();
        }

        openedPosition = position;
        refreshTabs(position, true);

        // The popup is anchored to llFilter, the same bar that holds the tabs.
        popupView = new XPopup.Builder(getContext()).atView(findViewById(R.id.llFilter)).asCustom(mView);
        popupView.show();

    }

    private void setTabClickListener(TextView tv) {
        tv.setOnClickListener(this);
    }

    public MatchAnchorFilteView(@NonNull Context context) {
        super(context);
        initView();
    }

    public MatchAnchorFilteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MatchAnchorFilteView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Maps the four tab ids to toggleTab. Tab 1 needs the skill list first: when the list is null
     * the presenter loads it and onSkillListLoaded opens the tab, so that popup appears only after
     * the data arrives.
     */
    @SingleClick
    public void onTabClick(View view) {
        switch (view.getId()) {
            case R.id.tvFilter01:
                toggleTab(POS_SORT);
                break;
            case R.id.tvFilter02:
                if (null == allFilterBean.matchSkillBeanList) {
                    presenter.loadVipTypes((typePos, o) -> onSkillListLoaded(typePos, o));
                } else {
                    toggleTab(POS_PLAY);
                }
                break;
            case R.id.tvFilter03:
                toggleTab(POS_VARIETY);
                break;
            case R.id.tvFilter04:
                toggleTab(POS_DAY_WEEK);
                break;
        }
    }

    /**
     * Order matters here. filterBean must exist before refreshTabs reads it, and the registry must
     * reach ON_CREATE before the presenter is built on it. tabViews must also be filled before
     * refreshTabs walks it.
     */
    private void initView() {
        filterBean = new MatchFilterBean();
        lifecycleRegistry = new LifecycleRegistry(this);
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);
        presenter = new MatchPresenter(getContext(), getLifecycle(), this);
        allFilterBean = new MatchAllFilterBean();
        LayoutInflater.from(getContext()).inflate(R.layout.view_match_anchor_filter, this, true);

        llFilter = findViewById(R.id.llFilter);
        tab01 = findViewById(R.id.tvFilter01);
        tab02 = findViewById(R.id.tvFilter02);
        tab03 = findViewById(R.id.tvFilter03);
        tab04 = findViewById(R.id.tvFilter04);
        findViewById(R.id.ivSearch).setOnClickListener(this);
        setTabClickListener(tab01);
        setTabClickListener(tab02);
        setTabClickListener(tab03);
        setTabClickListener(tab04);

        tabViews = new ArrayList<>();
        tabViews.add(tab01);
        tabViews.add(tab02);
        tabViews.add(tab03);
        tabViews.add(tab04);

        refreshTabs(-1, false);
    }

    /**
     * A null or empty result leaves matchSkillBeanList null and opens nothing, so the next tap on
     * tab 1 asks the presenter again.
     */
    private void onSkillListLoaded(int typePos, Object o) {
        if (null == o) return;
        List dataList = (List) o;
        if (dataList.isEmpty()) return;
        allFilterBean.matchSkillBeanList = dataList;
        toggleTab(POS_PLAY);
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return lifecycleRegistry;
    }

    /**
     * All four tabs and the search icon are given this listener, so each of their taps is
     * forwarded to FilterListener.onFilterClick with the tapped view.
     */
    @Override
    public void onClick(View v) {
        if (null != listener) {
            listener.onFilterClick(v);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Sends ON_DESTROY to the lifecycle the presenter was built on, then drops the registry so
        // that a second detach skips this block.
        if (null != lifecycleRegistry) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
            lifecycleRegistry = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onRemoteDataCallBack(int what, Object o) {
    }

    public void setListener(FilterListener listener) {
        this.listener = listener;
    }

    /**
     * onFilterChanged receives the bean from an applied popup; onFilterClick receives the tapped
     * tab or search view.
     */
    public interface FilterListener {
        void onFilterChanged(MatchFilterBean filterBean);

        void onFilterClick(View view);
    }
}
