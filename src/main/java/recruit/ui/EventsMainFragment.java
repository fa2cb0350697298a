/*
 * Shows events split into four status tabs, each a SiteActListFragment page in a ViewPager2, with
 * a MagicIndicator title strip and a "mine only" checkbox above them. initViews builds the
 * navigator, the pager adapter and the presenter, and onFirstResume then requests the tab totals
 * and subscribes to bus events. Totals arrive in onRemoteDataCallBack with code 204, and
 * updateTabNum rewrites the first tab title and redraws the strip. The onlyMine flag is shared
 * with the children: they read it when they are created, and the checkbox pushes later changes
 * into every child page that already exists.
 */
package recruit.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.NonNull;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.live.presenter.LiveWorkbenchPresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.site.bean.SiteTabNumBean;
import com.ruffian.library.widget.RCheckBox;

import app.base.fragment.BaseFragment;
import app.util.AppUtils;
import app.util.IndicatorBinder;
import com.blankj.utilcode.util.SizeUtils;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Presenter results come back through onRemoteDataCallBack, because this fragment is passed to the
 * presenter as its listener.
 */
public class EventsMainFragment extends BaseFragment implements IPresenterListener {
    private MagicIndicator indicator;
    private ViewPager2 viewPager;
    private CommonNavigator navigator;


    /**
     * Arrays.asList returns a fixed-size list, so set works but add or remove would throw. Its
     * size of four drives both the navigator count and the pager item count, which keeps titles
     * and pages aligned.
     */
    private List<String> tabTitles = Arrays.asList("未开始", "进行中", "已完成", "已取消");



    /**
     * Only the value 1 reloads the totals; the child pages listen to the same key and reload their
     * lists on that value as well.
     */
    private void onRefreshEvent(Integer integer) {
        if (integer == 1) {
            if (presenter != null) {
                presenter.loadSignUpActTotalMine(0, onlyMine);
            }
        }
    }

    /**
     * Only child fragments the pager has already created are found by tag and updated. Pages
     * created later pick up the flag through getOnlyMine in their own initViews.
     */
    private void onMineCheckChanged(View v) {
        this.onlyMine = checkMine.isChecked() ? 1 : 0;
        int count = viewPager.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            // FragmentStateAdapter 以 "f" + 位置 作为子页面的 tag
            Fragment fragment = getChildFragmentManager().findFragmentByTag("f" + i);
            if (fragment != null && fragment instanceof SiteActListFragment) {
                ((SiteActListFragment) fragment).setOnlyMine(checkMine.isChecked());
            }
        }
    }

    /**
     * The value is stored under "pos", but this class never reads it back.
     */
    public static EventsMainFragment newInstance(int mainFlag) {
        EventsMainFragment homeFrg = new EventsMainFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pos", mainFlag);
        homeFrg.setArguments(bundle);
        return homeFrg;
    }

    /**
     * For example, 150 becomes "99+" and 42 becomes "42".
     */
    private String formatTabNum(int num) {
        if (num > 99) {
            return "99+";
        }
        return String.valueOf(num);
    }

    private LiveWorkbenchPresenter presenter;
    /**
     * 1 means only the user's own events and 0 means all events; it is passed to the presenter
     * unchanged.
     */
    private int onlyMine = 1;

    /**
     * Observers are tied to this fragment's lifecycle. This runs from onFirstResume, so each key
     * is subscribed once.
     */
    private void registerEventBus() {
        LiveEventBus.get("update_site_act_tab_num", Integer.class).observe(this, (integer) -> {
            onTabNumEvent(integer);
        });
        LiveEventBus.get("event_refresh", Integer.class).observe(this, (integer) -> {
            onRefreshEvent(integer);
        });
    }

    /**
     * Here the value 0 triggers the reload, unlike event_refresh, which needs 1.
     */
    private void onTabNumEvent(Integer mobile) {
        if (presenter != null && mobile == 0) {
            presenter.loadSignUpActTotalMine(0, onlyMine);
        }
    }

    /**
     * Relies on the presenter that initViews created; calling this before initViews would hit a
     * null presenter.
     */
    @Override
    public void onFirstResume() {
        super.onFirstResume();
        presenter.loadSignUpActTotalMine(0, onlyMine);
        registerEventBus();
    }

    /**
     * Only the first title carries this prefix, and it keeps the prefix after the update, so
     * repeated calls replace the count instead of stacking it. For example, notStartedNum 120
     * gives the prefix followed by "(99+)". notifyDataSetChanged makes the navigator rebuild its
     * title views from the new text.
     */
    public void updateTabNum(SiteTabNumBean siteTabNumBean) {
        if (siteTabNumBean == null) {
            return;
        }
        for (String title : tabTitles) {
            if (title.startsWith("未开始")) {
                String newTitle = String.format("未开始(%s)", formatTabNum(siteTabNumBean.notStartedNum));
                tabTitles.set(0, newTitle);
            }
        }
        navigator.notifyDataSetChanged();
    }

    /**
     * Unlike the child's setOnlyMine, this only stores the flag and triggers no reload.
     */
    public void setOnlyMine(boolean checked) {
        this.onlyMine = checked ? 1 : 0;
    }

    @Override
    public Object getLayout() {
        return R.layout.frg_events_main;
    }

    /**
     * Only code 204 is handled, and its data is cast to SiteTabNumBean; a null result leaves the
     * titles unchanged.
     */
    @Override
    public void onRemoteDataCallBack(int what, Object data) {
        if (what == 204) {
            if (data == null) {
                return;
            }
            SiteTabNumBean siteTabNumBean = (SiteTabNumBean) data;
            updateTabNum(siteTabNumBean);
        }

    }

    public int getOnlyMine() {
        return this.onlyMine;
    }

    private RCheckBox checkMine;

    @Override
    public void initViews(View v) {
        super.initViews(v);


        indicator = v.findViewById(R.id.actIndicator);
        navigator = new CommonNavigator(getContext());
        navigator.setLeftPadding(UIUtil.dip2px(context, 7));

        // Each title view reads tabTitles at build time, which is why updateTabNum can change a
        // label by editing the list and calling notifyDataSetChanged.
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The wrap indicator fills a light rounded background behind the selected title,
                // padded 4dp vertically and 10dp horizontally.
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                indicator.setFillColor(Color.parseColor("#F4F5FB"));
                indicator.setVerticalPadding(UIUtil.dip2px(context, 4));
                indicator.setHorizontalPadding(UIUtil.dip2px(context, 10));

                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                int padding = UIUtil.dip2px(context, 15);
                simplePagerTitleView.setPadding(padding, 0, padding, 0);
                simplePagerTitleView.setNormalColor(getResources().getColor(R.color.color_666666));
                simplePagerTitleView.setSelectedColor(getResources().getColor(R.color.color_333333));

                simplePagerTitleView.setText(tabTitles.get(index));

                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setMinWidth(SizeUtils.dp2px(72));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title switches the pager, so each title index must match its
                        // page position.
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }
        });

        indicator.setNavigator(navigator);
        viewPager = v.findViewById(R.id.view_pager2);
        presenter = new LiveWorkbenchPresenter(getContext(), getLifecycle(), this);
        FragmentStateAdapter adapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // The position doubles as the child's list type, so tab order must match the
                // server's list types.
                return SiteActListFragment.newInstance(position);
            }

            @Override
            public int getItemCount() {
                return tabTitles.size();
            }

        };
        viewPager.setAdapter(adapter);

        viewPager.setCurrentItem(0);


        IndicatorBinder.bind(indicator, viewPager);




        checkMine = v.findViewById(R.id.cbMy);
        // Debouncing keeps a rapid double tap from pushing the flag and reloading the children
        // twice.
        AppUtils.setDebouncedClick(checkMine, this::onMineCheckChanged);
    }
}
