/*
 * Builds a three-tab screen from a ViewPager2, whose pages come from TabFragmentAdapter, and a
 * MagicIndicator tab strip drawn by a CommonNavigator. Both read the same titles list, so the
 * number of tabs always matches the number of pages. newInstance stores a string in the fragment
 * arguments, and onCreate reads it back into param. initViews looks up the indicator and the pager
 * before it calls initTabs, because initTabs dereferences both fields. The search button opens the
 * school search screen, and the back button finishes the host activity.
 */
package app.match;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.belbeto.store.R;
import com.belbeto.store.match.SchoolSearchActivity;

import app.base.fragment.BaseFragment;
import app.util.IndicatorBinder;
import app.match.school.adapter.TabFragmentAdapter;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class SchoolNewTabFragment extends BaseFragment {

    private static final String PARAM_KEY = "param1";

    private static final String[] TAB_NAMES = {"全部","视频","图文"};

    /**
     * titles is never reassigned, so it always holds the three TAB_NAMES entries. The list is
     * fixed-size because Arrays.asList backs it with the array.
     */
    private List<String> titles =  Arrays.asList(TAB_NAMES);

    private ViewPager2 viewPager;

    private MagicIndicator indicator;

    private String param;

    /**
     * The value goes into the arguments Bundle rather than a field, so it survives when the system
     * recreates the fragment with the empty constructor.
     */
    public static SchoolNewTabFragment newInstance(String param) {
        SchoolNewTabFragment fragment = new SchoolNewTabFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_KEY, param);
        fragment.setArguments(args);
        return fragment;
    }

    public SchoolNewTabFragment() {
    }

    @Override
    public Object getLayout() {
        return R.layout.fragment_matche_new_school;
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.btn_search){
           SchoolSearchActivity.startSchoolSearch(context,null);
        }
        if (v.getId() == R.id.iv_back){
            finishActivity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param = getArguments().getString(PARAM_KEY);
        }
    }

    @Override
    public void initViews(View view) {
        indicator = view.findViewById(R.id.indicator);
        viewPager = view.findViewById(R.id.view_pager2);
        // These are the two ids that onClick tests for.
        setOnClickListeners(R.id.btn_search,R.id.iv_back);
        initTabs();
    }

    private void initTabs(){
        TabFragmentAdapter adapter = new TabFragmentAdapter(this);
        // The adapter reports zero pages until setTitles runs at the end of initTabs.
        viewPager.setAdapter(adapter);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 :titles.size();
            }
            @Override
            public IPagerIndicator getIndicator(Context context) {
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                // This colour fills the rounded block that the WrapPagerIndicator draws behind the
                // selected title.
                indicator.setFillColor(Color.parseColor("#F4F5FB"));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(titles.get(position));
                simplePagerTitleView.setTextSize(14);
                // The 17 dp is converted to pixels for the current screen density. At a density of
                // 2.0 it is about 34 px on each side.
                int paddingHorizontal = UIUtil.dip2px(context,17);
                simplePagerTitleView.setPadding(paddingHorizontal,0,paddingHorizontal,0);
                simplePagerTitleView.setNormalColor(Color.parseColor("#666666"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passing false makes a tapped tab jump straight to its page with no
                        // scroll animation, even when it skips past a page in between.
                        viewPager.setCurrentItem(position, false);
                    }
                });
                return simplePagerTitleView;
            }
        });
        indicator.setNavigator(commonNavigator);
        IndicatorBinder.bind(indicator, viewPager);
        // This runs last. It assigns fresh item ids and notifies the pager, so the pages are built
        // only once the navigator is already attached.
        adapter.setTitles(titles);
    }

    @Override
    public void onFirstResume() {

    }
}
