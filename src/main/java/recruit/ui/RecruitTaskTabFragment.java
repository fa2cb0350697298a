/*
 * Hosts six recruitment task lists in a ViewPager2 with a tab strip above it, one list per task
 * status. tabTitles and tabStatuses are parallel lists: page i shows title i and loads tasks with
 * status i. On every resume the presenter is asked for task counts. The type 2 reply then rewrites
 * the second tab's title with the awaiting-payment count and redraws the strip.
 */
package recruit.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.belbeto.store.R;
import com.belbeto.store.match.entity.MatchTaskListBean;
import com.belbeto.store.match.presenter.MatchPresenter;
import com.belbeto.store.network.IPresenterListener;

import app.base.fragment.BaseFragment;
import app.util.IndicatorBinder;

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

public class RecruitTaskTabFragment extends BaseFragment implements IPresenterListener {
    private MagicIndicator indicator;
    private ViewPager2 viewPager;
    /**
     * Arrays.asList returns a fixed-size list. set works, as onRemoteDataCallBack uses it, but
     * adding or removing a title throws.
     */
    private List<String> tabTitles = Arrays.asList("待审核", "待付款", "进行中", "已完成", "已取消", "退款");
    /**
     * Status loaded by each page's list, in tab order: page 0 loads status -2 and page 5 loads
     * status 4.
     */
    private List<Integer> tabStatuses = Arrays.asList(-2, -1, 1, 3, 2, 4);
    private CommonNavigator navigator;
    private MatchPresenter presenter;


    private void initIndicator() {
        navigator = new CommonNavigator(getContext());
        navigator.setLeftPadding(UIUtil.dip2px(mContext, 7.0));
        navigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The indicator is a filled shape wrapped around the selected title, padded 4dp
                // vertically and 10dp horizontally.
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                indicator.setFillColor(Color.parseColor("#F4F5FB"));
                indicator.setVerticalPadding(UIUtil.dip2px(context, 4.0));
                indicator.setHorizontalPadding(UIUtil.dip2px(context, 10.0));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int pos) {
                SimplePagerTitleView textView = new SimplePagerTitleView(context);
                int padding = UIUtil.dip2px(context, 15.0);
                textView.setPadding(padding, 0, padding, 0);
                textView.setNormalColor(getResources().getColor(R.color.color_666666));
                textView.setSelectedColor(getResources().getColor(R.color.color_333333));
                textView.setText(tabTitles.get(pos));
                textView.setTextSize(14);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Title taps move the pager, so viewPager must already be assigned;
                        // initViews assigns it before building the navigator.
                        viewPager.setCurrentItem(pos);
                    }
                });
                return textView;
            }

            @Override
            public int getCount() {
                return tabTitles.size();
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // The first title gets a 1.4 share of the width, and every other title gets 1.0.
                if (index == 0) return 1.4f;
                return 1.0f;
            }
        });
        indicator.setNavigator(navigator);

        IndicatorBinder.bind(indicator, viewPager);
    }

    private void initViewPager() {
        FragmentStateAdapter adapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // The page index is mapped to a status before the list is created, so each list
                // receives a status value rather than its position.
                return RecruitTaskListFragment.newInstance(tabStatuses.get(position));
            }

            @Override
            public int getItemCount() {
                // The page count follows tabTitles, and createFragment indexes tabStatuses with
                // the same positions, so the two lists must stay the same length.
                return tabTitles.size();
            }
        };
        viewPager.setAdapter(adapter);
    }

    public static RecruitTaskTabFragment newInstance(int position) {
        RecruitTaskTabFragment fragment = new RecruitTaskTabFragment();
        Bundle args = new Bundle();
        args.putInt("pos", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object getLayout() {
        return R.layout.frg_recruit_task;
    }

    @Override
    public void initViews(View parent) {
        super.initViews(parent);
        presenter = new MatchPresenter(getContext(),getLifecycle(),this);
        indicator = parent.findViewById(R.id.taskIndicator);
        viewPager = parent.findViewById(R.id.view_pager2);
        // Both views are looked up first, and the pager gets its adapter before the indicator is
        // bound to it.
        initViewPager();
        initIndicator();
    }

    @Override
    public void onRemoteDataCallBack(int requestType, Object data) {
        switch (requestType){
            case 2:
                // The cast expects the count reply to be a MatchTaskListBean. Only index 1 is
                // retitled, and notifyDataSetChanged rebuilds the title views from tabTitles.
                MatchTaskListBean bean = (MatchTaskListBean)data;
                tabTitles.set(1,"待付款"+("("+bean.getWaitPay()+")"));
                navigator.notifyDataSetChanged();
                break;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the count reflects changes made in screens opened from the
        // lists.
        presenter.loadManageTaskCount();//主要用来条状待付款数量
    }
}
