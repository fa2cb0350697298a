/*
 * Shows a pageable, filterable list of match tasks, with an optional banner above it and a
 * collapsing title bar. Every list refresh goes through reload, which copies the session city and
 * coordinates into one shared request object, resets the adapter to page 1 and asks the presenter
 * for that page. The presenter answers through onRemoteDataCallBack, which fills or fails the
 * adapter or, for skills, opens the skill filter popup. Sort, skill and commission filters are
 * mutually exclusive because picking one clears the other two, while the own-shop toggle is kept
 * separately.
 */
package app.match;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.google.android.material.appbar.AppBarLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.base.entity.AddressData;
import com.belbeto.store.location.ActChooseCity;
import com.belbeto.store.location.entity.CityItem;
import com.belbeto.store.manage.entity.BannerByType;
import com.belbeto.store.manage.entity.set.CommonPage;
import com.belbeto.store.match.MatchAddTaskActivity;
import com.belbeto.store.match.MatchRuleActivity;
import com.belbeto.store.match.MatchTaskDetailsActivity;
import com.belbeto.store.match.adapter.MatchTaskAdapter;
import com.belbeto.store.match.entity.MatchFilterBean;
import com.belbeto.store.match.entity.MatchSkillBean;
import com.belbeto.store.match.entity.request.MatchTaskRequestBean;
import com.belbeto.store.match.popup.MatchFilterPopup;
import com.belbeto.store.match.presenter.MatchTaskPresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.view.CustomSwipeRefresh;
import com.belbeto.store.view.PublicEmptyView;
import com.youth.banner.Banner;

import app.base.fragment.BaseFragment;
import app.toast.TitleStyler;
import com.google.common.collect.Lists;
import app.util.ListUtils;
import app.guide.DividerItemDecoration;
import app.account.AppSession;
import app.match.school.adapter.BannerTaskAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's callback listener, the adapter's load-more listener and the
 * swipe-refresh listener, so all three paths end up in the same request and adapter.
 */
public class MatchTaskFragment extends BaseFragment implements IPresenterListener, OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bundle key under which createArguments stores the banner and initVariables reads it back.
     */
    public static final String ARG_DATA = "data";
    /**
     * Single banner shown at the top; null hides the banner view and skips setupBanner.
     */
    private BannerByType bannerData;
    /**
     * City used by the last loadCityAndAddress; onResume compares it with the session city to
     * decide whether to reload.
     */
    private CityItem city;
    private MatchTaskAdapter adapter;
    private MatchTaskPresenter presenter;
    private LinearLayoutManager layoutManager;
    /**
     * Query state shared by every load and every filter callback; reload and onLoadMore send this
     * same object, so any field set here stays in effect until something resets it.
     */
    private MatchTaskRequestBean request;
    private AppBarLayout appBar;
    private Toolbar toolbar;
    private Banner banner;
    private View titleBg;
    private CustomSwipeRefresh refreshLayout;
    private TextView autoSortView, skillView, commissionView, myView, cityView;
    private RecyclerView recyclerView;
    private ImageView backButton;
    private PublicEmptyView emptyView;

    /**
     * Builds the arguments bundle this fragment expects; initVariables reads the value back with
     * the same ARG_DATA key.
     */
    public static Bundle createArguments(BannerByType bannerData) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_DATA, bannerData);
        return args;
    }

    private void onBackClick(View view) {
        getActivity().finish();
    }

    // Places the banner below the toolbar and fades in the title background while the app bar collapses
    private void initAppBarFade() {
        // The banner's top margin is set to the toolbar height, which is only known after layout,
        // so this runs from appBar.post in initViews.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) banner.getLayoutParams();
        layoutParams.topMargin = toolbar.getHeight();
        banner.setLayoutParams(layoutParams);
        // Captured once, so a later change in the app bar's scroll range is not reflected in the
        // fade.
        final int totalScrollRange = appBar.getTotalScrollRange();
        titleBg.setAlpha(0f);
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                try {
                    // verticalOffset is zero when fully expanded and negative while collapsing;
                    // for example an offset of -150 with a range of 300 gives alpha 0.5.
                    float alpha = Math.abs(verticalOffset) / (float) totalScrollRange;
                    titleBg.setAlpha(alpha);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // 事件更新
    private void onUpdateEvent(Object event) {
        // Any event posted on the "update_match_task" channel restarts the list from the first
        // page.
        reload();
    }

    /**
     * Refreshes city and coordinates first so the first page is requested with the current
     * location, then resets to page 1 and reuses onLoadMore to send the request.
     */
    private void reload() {
        loadCityAndAddress();
        adapter.setPageIndex(1);
        onLoadMore();
    }

    /**
     * Clears the sort, skill and commission filters in both the request and their labels, arrows
     * and colors; each filter callback calls this before applying its own choice, which keeps only
     * one of the three active. The own-shop toggle is not touched.
     */
    private void resetFilters() {
        Drawable unselectedDrawable = getResources().getDrawable(R.drawable.icon_match_arrow_down);
        unselectedDrawable.setBounds(0, 0, unselectedDrawable.getMinimumWidth(), unselectedDrawable.getMinimumHeight());
        request.sort = 0;
        autoSortView.setText("智能排序");
        autoSortView.setCompoundDrawables(null, null, unselectedDrawable, null);
        autoSortView.setTextColor(getResources().getColor(R.color.color_666666));
        request.taskPlayTypes = null;
        skillView.setText("技能");
        skillView.setCompoundDrawables(null, null, unselectedDrawable, null);
        skillView.setTextColor(getResources().getColor(R.color.color_666666));
        request.commissionType = null;
        commissionView.setText("佣金");
        commissionView.setCompoundDrawables(null, null, unselectedDrawable, null);
        commissionView.setTextColor(getResources().getColor(R.color.color_666666));
    }

    /**
     * Gives the banner an adapter with an empty list first, then supplies the single bannerData
     * entry as its data.
     */
    private void setupBanner() {
        if (bannerData == null) return;
        banner.setAdapter(new BannerTaskAdapter(getContext(), new ArrayList<>()));
        List<BannerByType> banners = new ArrayList<>();
        banners.add(bannerData);
        banner.setDatas(banners);
    }

    /**
     * Coordinates come from the located address, falling back to the default address; when both
     * are null, or the city is null, the previous request values stay as they were.
     */
    private void loadCityAndAddress() {
        city = AppSession.getInstance().getCityItem();
        AddressData address = AppSession.getInstance().getLocationAddress();
        if (address == null) address = AppSession.getInstance().getDefaultAddress();
        if (city != null) {
            request.cityId = String.valueOf(city.getRegionId());
            cityView.setText(city.getRegionName());
        }
        if (address != null) {
            request.lat = address.getAddressLat();
            request.lon = address.getAddressLng();
        }
    }

    /**
     * Created lazily so initViews can configure it; onLoadMore and the callbacks read the field
     * directly and so rely on this having been called first.
     */
    public MatchTaskAdapter getAdapter() {
        if (adapter == null) adapter = new MatchTaskAdapter();
        return adapter;
    }

    /**
     * Created lazily with this fragment as listener and its lifecycle, so results come back
     * through onRemoteDataCallBack.
     */
    public MatchTaskPresenter getPresenter() {
        if (presenter == null) presenter = new MatchTaskPresenter(getContext(), getLifecycle(), this);
        return presenter;
    }

    @Override
    public Object getLayout() {
        return R.layout.frgment_match_task;
    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        if (getArguments() != null) bannerData = (BannerByType) getArguments().getSerializable(ARG_DATA);
        request = new MatchTaskRequestBean();
    }

    @Override
    public void onClick(View v) {
        // Three arrow drawables are built per click: up while a popup is open, down when no value
        // is set, and the filtered arrow when a value is active; the popup callbacks capture them.
        List<MatchFilterBean> filters = new ArrayList<>();
        Drawable selectedDrawable = getResources().getDrawable(R.drawable.icon_match_arrow_up);
        selectedDrawable.setBounds(0, 0, selectedDrawable.getMinimumWidth(), selectedDrawable.getMinimumHeight());
        Drawable unselectedDrawable = getResources().getDrawable(R.drawable.icon_match_arrow_down);
        unselectedDrawable.setBounds(0, 0, unselectedDrawable.getMinimumWidth(), unselectedDrawable.getMinimumHeight());
        Drawable filteredDrawable = getResources().getDrawable(R.drawable.icon_life_filtered_down);
        filteredDrawable.setBounds(0, 0, filteredDrawable.getMinimumWidth(), filteredDrawable.getMinimumHeight());
        switch (v.getId()) {
            case R.id.tv_filter_auto:
                filters.add(new MatchFilterBean("0", "智能排序"));
                filters.add(new MatchFilterBean("1", "最新上架"));
                autoSortView.setTextColor(getResources().getColor(R.color.color_ee7521));
                autoSortView.setCompoundDrawables(null, null, selectedDrawable, null);
                // The current sort is passed as a string so the popup can mark it; for example
                // sort 1 becomes "1", the id of the second option.
                MatchFilterPopup.show(getContext(), filters, findView(R.id.layout_filter), String.valueOf(request.sort), new MatchFilterPopup.FilterListener() {
                    @Override
                    public void onDismiss() {
                        autoSortView.setTextColor(getResources().getColor(R.color.color_ee7521));
                        autoSortView.setCompoundDrawables(null, null, filteredDrawable, null);
                    }

                    @Override
                    public void onFilterSelected(MatchFilterBean bean) {
                        // Clearing first means choosing a sort drops any skill or commission
                        // filter before the new sort is set.
                        resetFilters();
                        request.sort = Integer.parseInt(bean.id);
                        autoSortView.setText(bean.content);
                        reload();
                    }
                });
                break;
            case R.id.tv_filter_my:
                // Toggles the view's selected state and mirrors it into request.myShop, so each
                // tap flips the own-shop filter and reloads.
                myView.setSelected(!myView.isSelected());
                request.myShop = myView.isSelected();
                reload();
                break;
            case R.id.tv_filter_skill:
                // No popup opens here; the skill list is fetched first and the popup is shown when
                // the presenter returns it in onRemoteDataCallBack.
                getPresenter().loadSkills();
                break;
            case R.id.tv_filter_commission:
                // The first option has a null id, which onFilterSelected turns into a null
                // commissionType, meaning no commission filter.
                filters.add(new MatchFilterBean(null, "全部"));
                filters.add(new MatchFilterBean("2", "固定佣金"));
                filters.add(new MatchFilterBean("1", "直播分佣比例"));
                commissionView.setTextColor(getResources().getColor(R.color.color_ee7521));
                commissionView.setCompoundDrawables(null, null, selectedDrawable, null);
                MatchFilterPopup.show(getContext(), filters, findView(R.id.layout_filter), String.valueOf(request.commissionType), new MatchFilterPopup.FilterListener() {
                    @Override
                    public void onDismiss() {
                        // On close, the label is grey with the down arrow when no commission
                        // filter is set, and highlighted with the filtered arrow otherwise.
                        if (request.commissionType == null) {
                            commissionView.setTextColor(getResources().getColor(R.color.color_666666));
                            commissionView.setCompoundDrawables(null, null, unselectedDrawable, null);
                        } else {
                            commissionView.setTextColor(getResources().getColor(R.color.color_ee7521));
                            commissionView.setCompoundDrawables(null, null, filteredDrawable, null);
                        }
                    }

                    @Override
                    public void onFilterSelected(MatchFilterBean bean) {
                        resetFilters();
                        if (!TextUtils.isEmpty(bean.id)) {
                            request.commissionType = Integer.parseInt(bean.id);
                            commissionView.setText(bean.content);
                        } else {
                            request.commissionType = null;
                            commissionView.setText("佣金");
                        }
                        reload();
                    }
                });
                break;
            case R.id.ivAdd:
                MatchAddTaskActivity.launch(getContext());
                break;
            case R.id.tv_question:
                MatchRuleActivity.start(getContext(), false);
                break;
            case R.id.tv_city:
                Bundle bundle = new Bundle();
                bundle.putString("from", "match");
                bundle.putString("tag", "match");
                startTargetActivityForResult(ActChooseCity.class, bundle, 200);
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // Page index and size come from the adapter, so reload only has to reset the adapter's
        // index to 1 before calling this.
        request.pageNum = adapter.getPageIndex();
        request.pageSize = adapter.getPageSize();
        getPresenter().loadTaskPage(request);
    }

    @Override
    public void onRemoteDataCallBack(int flag, Object obj) {
        switch (flag) {
            // The -1 branch receives a page result: the list and its hasNextPage flag go to the
            // adapter, and any other object is treated as an empty last page.
            case -1:
                emptyView.setVisibility(View.GONE);
                if (obj instanceof CommonPage) {
                    CommonPage item = (CommonPage) obj;
                    adapter.setPageData(item.getList(), item.isHasNextPage(), adapter.getPageSize());
                } else adapter.setPageData(null, false, adapter.getPageSize());
                refreshLayout.setRefreshing(false);
                break;
            case -2:
                // The -2 branch shows the full-screen error view only when nothing is listed yet;
                // otherwise it marks just the load-more footer as failed. Both result branches
                // stop the refresh spinner.
                if (adapter.getData().isEmpty()) emptyView.setVisibility(View.VISIBLE);
                else adapter.onLoadFail();
                refreshLayout.setRefreshing(false);
                break;
            case -10:
                // The -10 branch receives the skill list and builds the popup from it; an empty or
                // null list opens nothing.
                if (obj instanceof List) {
                    List<MatchSkillBean> skills = (List<MatchSkillBean>) obj;
                    if (ListUtils.isEmpty(skills)) return;
                    Drawable selectedDrawable = getResources().getDrawable(R.drawable.icon_match_arrow_up);
                    selectedDrawable.setBounds(0, 0, selectedDrawable.getMinimumWidth(), selectedDrawable.getMinimumHeight());
                    Drawable unselectedDrawable = getResources().getDrawable(R.drawable.icon_match_arrow_down);
                    unselectedDrawable.setBounds(0, 0, unselectedDrawable.getMinimumWidth(), unselectedDrawable.getMinimumHeight());
                    Drawable filteredDrawable = getResources().getDrawable(R.drawable.icon_life_filtered_down);
                    filteredDrawable.setBounds(0, 0, filteredDrawable.getMinimumWidth(), filteredDrawable.getMinimumHeight());
                    skillView.setTextColor(getResources().getColor(R.color.color_ee7521));
                    skillView.setCompoundDrawables(null, null, selectedDrawable, null);
                    List<MatchFilterBean> options = Lists.newArrayList();
                    for (MatchSkillBean bean : skills) {
                        options.add(new MatchFilterBean(bean.id, bean.cateName));
                    }
                    // The option with a null id is inserted at index 0, ahead of the fetched
                    // skills, to clear the skill filter.
                    options.add(0, new MatchFilterBean(null, "全部"));
                    // Only the first entry of taskPlayTypes is marked as selected, since
                    // onFilterSelected stores at most one id.
                    String selected = ListUtils.isEmpty(request.taskPlayTypes) ? null : request.taskPlayTypes.get(0);
                    MatchFilterPopup.show(getContext(), options, findView(R.id.layout_filter), selected, new MatchFilterPopup.FilterListener() {
                        @Override
                        public void onDismiss() {
                            if (ListUtils.isEmpty(request.taskPlayTypes)) {
                                skillView.setTextColor(getResources().getColor(R.color.color_666666));
                                skillView.setCompoundDrawables(null, null, unselectedDrawable, null);
                            } else {
                                skillView.setTextColor(getResources().getColor(R.color.color_ee7521));
                                skillView.setCompoundDrawables(null, null, filteredDrawable, null);
                            }
                        }

                        @Override
                        public void onFilterSelected(MatchFilterBean bean) {
                            // resetFilters sets taskPlayTypes to null, so a new list is created
                            // here before the chosen id is added.
                            resetFilters();
                            if (request.taskPlayTypes == null) request.taskPlayTypes = Lists.newArrayList();
                            request.taskPlayTypes.clear();
                            if (!TextUtils.isEmpty(bean.id)) {
                                request.taskPlayTypes.add(bean.id);
                            } else {
                                // Choosing the null-id option leaves taskPlayTypes null rather
                                // than as an empty list, which onDismiss treats as no skill
                                // filter.
                                request.taskPlayTypes = null;
                            }
                            skillView.setText(bean.id == null ? "技能" : bean.content);
                            reload();
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks up a city chosen elsewhere, such as from the city screen opened from the city
        // label, since the session holds the current city.
        CityItem currentCity = AppSession.getInstance().getCityItem();
        // Reloads when the current city exists and either no city was set at the last load or
        // the region ids differ.
        if (currentCity != null && (city == null || city.getRegionId() != currentCity.getRegionId())) {
            city = currentCity;
            reload();
        }
    }

    @Override
    public void onRefresh() {
        reload();
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        TitleStyler.INSTANCE.applyStyle(getResources(), rootView.findViewById(R.id.layout_title));
        backButton = rootView.findViewById(R.id.iv_back);
        backButton.setOnClickListener(v -> onBackClick(v));
        appBar = rootView.findViewById(R.id.appBar);
        toolbar = rootView.findViewById(com.vallevan.baselib.R.id.toolbar);
        titleBg = rootView.findViewById(R.id.v_bg_title);
        banner = rootView.findViewById(R.id.banner);
        autoSortView = rootView.findViewById(R.id.tv_filter_auto);
        skillView = rootView.findViewById(R.id.tv_filter_skill);
        commissionView = rootView.findViewById(R.id.tv_filter_commission);
        myView = rootView.findViewById(R.id.tv_filter_my);
        cityView = rootView.findViewById(R.id.tv_city);
        refreshLayout = rootView.findViewById(R.id.swipeRefresh);
        emptyView = rootView.findViewById(R.id.error_view);
        recyclerView = rootView.findViewById(R.id.recyclerview);

        // The header view is added before the adapter is set on the RecyclerView, so it is in
        // place from the first layout.
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.head_empty_view, recyclerView, false);
        getAdapter().addHeaderView(headView);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1, R.drawable.shape_pure_height_10, R.color.transparent, 1));
        recyclerView.setAdapter(getAdapter());
        // The banner is hidden when no banner data was passed in, though the fade setup still
        // runs.
        banner.setVisibility(bannerData == null ? View.GONE : View.VISIBLE);
        // Deferred with post so that the toolbar height and the app bar scroll range are measured
        // before initAppBarFade reads them.
        appBar.post(() -> initAppBarFade());
        emptyView.setListener(new PublicEmptyView.ClickListener() {
            @Override
            public void onEmptyButtonClick(PublicEmptyView targetView) {
                reload();
            }
        });
        getAdapter().setEmptyContentWithButton(R.layout.empty_match, R.drawable.img_empty_match, "暂无任务", "");
        getAdapter().setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Opens the details screen using the id of the item at the clicked position.
                MatchTaskDetailsActivity.startPreview(getContext(), getAdapter().getItem(position).getId());
            }
        });
        getAdapter().getLoadMoreHelper().setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        // The observer is bound to this fragment's lifecycle, so update events only trigger
        // reloads while the fragment is active.
        LiveEventBus.get("update_match_task", Object.class).observe(this, event -> onUpdateEvent(event));
        setOnClickListeners(R.id.tv_filter_auto, R.id.tv_filter_skill, R.id.tv_filter_commission, R.id.tv_filter_my, R.id.tv_city, R.id.ivAdd, R.id.tv_question);
        // The banner is filled and the first page requested only after all listeners are
        // registered, so the first result reaches the adapter and the refresh layout.
        setupBanner();
        reload();
    }
}
