/*
 * Shows a shop's live-streaming summary header above a two-tab pager. initViews creates the
 * MatchPresenter, finds the indicator and pager, registers click listeners and then calls
 * initTabs. onFirstResume asks the presenter for the header data. The reply comes back through
 * onRemoteDataCallBack, which fills in the count, income, name and logo. The anchor button is
 * shown only while the second tab is selected, and tapping it opens a web page built from the
 * current AppSession.
 */
package app.match;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import com.belbeto.store.R;
import com.belbeto.store.base.NewCommonPopup;
import com.belbeto.store.match.entity.MatchTaskListBean;
import com.belbeto.store.match.presenter.MatchPresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.VarConfig;
import com.belbeto.store.web.ActWebViewChrome;

import app.base.fragment.BaseFragment;
import app.toast.DensityUtils;
import app.toast.ImageLoader;
import app.toast.NumberUtils;
import app.toast.TitleStyler;
import app.util.IndicatorBinder;
import app.account.AppSession;
import app.match.school.adapter.SchoolFragmentAdapter;
import app.config2.UrlUtils;

import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MatchManageFragment extends BaseFragment implements IPresenterListener {

    /**
     * Key under which newInstance stores its string argument and onCreate reads it back into
     * param.
     */
    private static final String ARG_PARAM16 = "param1";
    private String param;
    private MagicIndicator magicIndicator;
    private ViewPager2 viewPager;
    /**
     * tabTitles wraps these two titles as a fixed-size list, so the navigator reports 2 tabs and
     * index 1 is the tab that reveals the anchor button.
     */
    private final static String[] TAB_TITLES = new String[]{"任务", "艺人"};
    private List<String> tabTitles = Arrays.asList(TAB_TITLES);
    private MatchPresenter presenter;


    /**
     * The pager adapter is attached first, then a CommonNavigator turns each title into a
     * clickable tab with a line indicator, and the titles are handed to the adapter last. The
     * method reads viewPager and magicIndicator, so it must run after initViews has found them.
     */
    private void initTabs() {
        SchoolFragmentAdapter schoolFragmentAdapter = new SchoolFragmentAdapter(this);
        viewPager.setAdapter(schoolFragmentAdapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Selecting position 1 shows the anchor button. Selecting position 0 sets it to
                // GONE, so it also takes no layout space.
                setViewVisibility(R.id.btn_anchor, position == 1 ? View.VISIBLE : View.GONE);
            }
        });
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the tabs across the indicator's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null check makes the navigator show no tabs rather than throw if the list
                // were ever absent.
                return tabTitles == null ? 0 : tabTitles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(2);
                // sizes are computed from the fragment's context, not the navigator's
                linePagerIndicator.setLineHeight(DensityUtils.dpToPx(MatchManageFragment.this.context, 2.0F));
                linePagerIndicator.setLineWidth(DensityUtils.dpToPx(MatchManageFragment.this.context, 36.0F));
                linePagerIndicator.setColors(Color.parseColor("#EE7521"));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(tabTitles.get(index));
                simplePagerTitleView.setTextSize(16);
                // The normal and selected colors are the same, so the active tab is marked only by
                // the line indicator.
                simplePagerTitleView.setNormalColor(Color.parseColor("#333333"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passing false jumps straight to the tapped page without a smooth-scroll
                        // animation.
                        viewPager.setCurrentItem(index, false);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return super.getTitleWeight(context, index);
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        IndicatorBinder.bind(magicIndicator,viewPager);
        schoolFragmentAdapter.setTitles(tabTitles);
    }


    public MatchManageFragment() {
        // Required empty public constructor
    }


    public static MatchManageFragment newInstance(String param) {
        MatchManageFragment fragment = new MatchManageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM16, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onFirstResume() {
        presenter.loadManageHome();
    }

    @Override
    public Object getLayout() {
        return R.layout.fragment_matche_manage;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_num_content) {
            new NewCommonPopup.Builder(getActivity())
                    .setDialogType(3)
                    .setTitleAndContent("直播次数说明", "统计该商家通过与艺人合作，通过艺人代直播的次数")
                    .setButtonTexts("", "知道了")
                    .show();
        }
        if (v.getId() == R.id.tv_income_content) {
            new NewCommonPopup.Builder(getActivity())
                    .setDialogType(3)
                    .setTitleAndContent("直播收入说明", "统计该商家通过与艺人合作，通过艺人代直播的所有已完成的收入")
                    .setButtonTexts("", "知道了")
                    .show();
        }
        if (v.getId() == R.id.iv_back) {
            finishActivity();
        }
        if (v.getId() == R.id.btn_anchor) {
            // The path and query string carry the shop id, user type, user id and session token
            // from AppSession. The builder's text is then appended to VarConfig.H5_SHOP_BASE_URL
            // to form the page address.
            Uri.Builder builder = Uri.parse("").buildUpon();
            builder.appendEncodedPath("anchors");
            builder.appendQueryParameter("shopId", AppSession.getInstance().getShopId());
            builder.appendQueryParameter("userType", "" + AppSession.getInstance().getShopInfo().getUserType());
            builder.appendQueryParameter("shopUserId", AppSession.getInstance().getUserId());
            builder.appendQueryParameter("token", AppSession.getInstance().getToken());
            Bundle bundle = new Bundle();
            bundle.putString("url", VarConfig.H5_SHOP_BASE_URL + builder);
            bundle.putString("title", "");
            startTargetActivity(ActWebViewChrome.class, bundle);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param = getArguments().getString(ARG_PARAM16);
        }
    }

    @Override
    public void onRemoteDataCallBack(int requestCode, Object event) {
        if (requestCode == 2) {
            MatchTaskListBean data = (MatchTaskListBean) event;
            if (data == null)
                return;
            setText(R.id.tv_num, "" + data.getLiveCount());
            // The income value is formatted through NumberUtils.fenToYuanNonNegative rather than
            // shown raw.
            setText(R.id.tv_income, NumberUtils.fenToYuanNonNegative(data.getLiveIncome()));
            setText(R.id.tv_name, data.getShopShort());
            // The logo URL is resized to 150 by 150 through UrlUtils before loading, with a
            // placeholder shown until the image arrives.
            ImageLoader.loadUrlWithPlaceholder(context, (ImageView) findView(R.id.iv_logo), UrlUtils.resizeImageUrl(data.getShopHeadLogo(), 150, 150));
        }
    }

    @Override
    public void initViews(View view) {
        TitleStyler.INSTANCE.applyStyle(getResources(), view.findViewById(R.id.layout_title));
        presenter = new MatchPresenter(getContext(), getLifecycle(), this);
        magicIndicator = view.findViewById(R.id.indicator);
        viewPager = view.findViewById(R.id.view_pager2);
        setOnClickListeners(R.id.tv_num_content, R.id.tv_income_content, R.id.iv_back, R.id.btn_anchor);
        initTabs();
    }
}
