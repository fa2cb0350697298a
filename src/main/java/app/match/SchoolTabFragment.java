/*
 * Builds the same three-tab pager and MagicIndicator layout as the newer school tab screen, using
 * the shared titles list for both the tab strip and TabFragmentAdapter. This version first
 * restyles the title bar with TitleStyler. It paints the indicator white and turns on the
 * navigator's adjust mode. It marks the selected tab with a small triangle instead of a filled
 * block. Call order matters in the same way: views are looked up in initViews before initTabs uses
 * them, and setTitles is called last so the pages appear after the navigator is attached.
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
import app.toast.TitleStyler;
import app.toast.DensityUtils;
import app.util.IndicatorBinder;
import app.match.school.adapter.TabFragmentAdapter;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.TriangularPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class SchoolTabFragment extends BaseFragment {

    private static final String PARAM_KEY = "param1";

    private static final String[] TAB_NAMES = {"全部","视频","图文"};

    /**
     * This field is never reassigned, so getCount always returns 3 and the adapter always receives
     * the same list.
     */
    private List<String> titles =  Arrays.asList(TAB_NAMES);

    private ViewPager2 viewPager;

    private MagicIndicator indicator;

    private String param;

    /**
     * Putting the string in the arguments Bundle lets onCreate recover it after the system
     * recreates the fragment.
     */
    public static SchoolTabFragment newInstance(String param) {
        SchoolTabFragment fragment = new SchoolTabFragment();
        Bundle args = new Bundle();
        args.putString(PARAM_KEY, param);
        fragment.setArguments(args);
        return fragment;
    }

    public SchoolTabFragment() {
    }

    @Override
    public Object getLayout() {
        return R.layout.fragment_matche_school;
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
        // The title bar is styled before the other lookups. It depends only on the resources and
        // the layout_title view.
        TitleStyler.INSTANCE.applyStyle(getResources(), view.findViewById(R.id.layout_title));
        indicator = view.findViewById(R.id.indicator);
        viewPager = view.findViewById(R.id.view_pager2);
        // These two ids match the branches in onClick.
        setOnClickListeners(R.id.btn_search,R.id.iv_back);
        initTabs();
    }

    private void initTabs(){
        TabFragmentAdapter adapter = new TabFragmentAdapter(this);
        viewPager.setAdapter(adapter);
        indicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // In adjust mode the CommonNavigator spreads the three titles across the full width
        // instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles == null ? 0 :titles.size();
            }
            @Override
            public IPagerIndicator getIndicator(Context context) {
                TriangularPagerIndicator linePagerIndicator = new TriangularPagerIndicator(context);
                // A line height of 0 hides the base line, so only the triangle marks the selected
                // tab.
                linePagerIndicator.setLineHeight(0);
                // sizes are computed with the fragment's context, not the navigator's
                linePagerIndicator.setTriangleHeight(DensityUtils.dpToPx(SchoolTabFragment.this.context,5.0f));
                linePagerIndicator.setTriangleWidth(DensityUtils.dpToPx(SchoolTabFragment.this.context,12.0f));
                linePagerIndicator.setLineColor(Color.parseColor("#F4F5FB"));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(titles.get(position));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(Color.parseColor("#999999"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // false jumps directly to the tapped page without animating through the
                        // pages in between.
                        viewPager.setCurrentItem(position, false);
                    }
                });
                return simplePagerTitleView;
            }
        });
        indicator.setNavigator(commonNavigator);
        IndicatorBinder.bind(indicator, viewPager);

        // The adapter has zero pages until this call gives each title a new id and notifies the
        // pager.
        adapter.setTitles(titles);
    }

    @Override
    public void onFirstResume() {

    }
}
