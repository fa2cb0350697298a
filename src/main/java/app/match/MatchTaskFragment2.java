/*
 * Shows a paged list of match tasks with sort, skill, commission and my-shop filters, fetched by
 * MatchTaskPresenter and shown in MatchTaskAdapter. Every reload goes through refreshList, which
 * copies the session location into the shared MatchTaskRequestBean, resets the adapter to page 1
 * and calls onLoadMore; onLoadMore copies page index and size into that same bean and asks the
 * presenter for the page. Filter popups write their choice into the bean and then reload. Pages,
 * failures and the skill list come back through onRemoteDataCallBack, keyed by API code.
 * LiveEventBus events and the static accessors at the end let other code trigger reloads or read
 * and change the filter state.
 */
package app.match;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.home.entity.EventBusData;
import com.belbeto.store.location.ActChooseCity;
import com.belbeto.store.location.entity.CityItem;
import com.belbeto.store.location.entity.FilterAreaBean;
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
import com.belbeto.store.view.PublicEmptyView;

import app.account.AppSession;
import app.base.fragment.BaseFragment;
import app.guide.DividerItemDecoration;
import app.util.ListUtils;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the presenter callback, the adapter's load-more hook and the swipe-refresh hook, and
 * all three lead into refreshList or onLoadMore.
 */
public class MatchTaskFragment2 extends BaseFragment implements IPresenterListener, OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Argument key that initVariables reads the BannerByType from; newInstance stores its string
     * under "param1" instead.
     */
    public static final String KEY_DATA = "data";
    /**
     * One request object is reused for every page and every refresh. Filters, location and paging
     * all write into it, so a value stays in effect until a later handler overwrites it.
     */
    private MatchTaskRequestBean requestBean;
    private MatchTaskAdapter adapter;
    /**
     * Filter header labels; their text, colour and right-hand arrow mirror the filter state held
     * in requestBean.
     */
    private TextView autoFilterView, commissionFilterView,skillFilterView,myFilterView;
    private PublicEmptyView emptyView;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private BannerByType banner;
    private MatchTaskPresenter presenter;
    /**
     * City taken from the session the last time the location was applied; handleEventBusData
     * compares it with the session to detect a city change.
     */
    private CityItem city;
    /**
     * A sort selection sets this to true so that the sort popup's onDismiss, which runs
     * afterwards, shows the active-filter arrow; onDismiss then sets it back to false.
     */
    private boolean myShopOnly;
    /**
     * Created in initViews; its checkOpenLive calls back with a Boolean before the add-task screen
     * or a task detail opens.
     */
    private ShopStatusManager chooser;

    /**
     * 观察事件
     */
    private void observeEvents() {
        // Both observers are bound to this fragment's lifecycle. Any post on "update_match_task"
        // reloads from page 1 whatever the payload is.
        LiveEventBus.get("update_match_task", Object.class).observe(this, (o) -> onUpdateMatchTask(o));
        LiveEventBus.get("event_bus_data", EventBusData.class).observe(this, (data) -> handleEventBusData(data));
    }

    private void onUpdateMatchTask(Object o) {
        refreshList();
    }

    private void handleEventBusData(EventBusData data) {
        // Events that arrive while the fragment is not resumed are dropped. Type 1, which this
        // fragment's own filter taps post, matches neither branch and is ignored here.
        if (!isResumed()) return;
        if (data.getType() == 2) {
            refreshList();
        }
        if (data.getType() == 3) {
            CityItem item = AppSession.getInstance().getCityItem();
            // Type 3 reloads only when both cities exist and their region ids differ: stored 5
            // with session 7 reloads, 5 with 5 does nothing. Before any location has been applied
            // the stored city is null and nothing happens.
            if (this.city != null && item != null && this.city.getRegionId() != item.getRegionId())
                refreshList();
        }
    }

    private void onAddTaskResult(Boolean result) {
        // Only a true result from the shop check opens the add-task screen.
        if (result)
            MatchAddTaskActivity.launch(context);
    }

    public static MatchTaskFragment2 newInstance(String param1) {
        MatchTaskFragment2 fragment = new MatchTaskFragment2();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onFirstResume() {
        refreshList();
    }

    /**
     * The order matters: location first, then page 1, then onLoadMore, which reads that page index
     * into the request. The adapter must already exist, which initViews ensures through
     * getAdapter.
     */
    private void refreshList() {
        applyLocationToRequest();
        adapter.setPageIndex(1);
        onLoadMore();
    }

    /**
     * Lazily created so that initViews, the listeners and onLoadMore all share one instance.
     */
    public MatchTaskAdapter getAdapter() {
        if (adapter == null)
            adapter = new MatchTaskAdapter();

        return adapter;
    }

    /**
     * Created with this fragment's lifecycle and with the fragment as listener, so every response
     * lands in onRemoteDataCallBack.
     */
    public MatchTaskPresenter getPresenter() {
        if (presenter == null) {
            presenter = new MatchTaskPresenter(getContext(), getLifecycle(), this);
        }
        return presenter;
    }

    @Override
    public Object getLayout() {
        return R.layout.frgment_match_new_task;
    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        if (getArguments() != null) {
            banner = (BannerByType) getArguments().getSerializable(KEY_DATA);
        }
        requestBean = new MatchTaskRequestBean();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        List<MatchFilterBean> fIds = new ArrayList<>();
        // upArrow (up arrow) marks an open popup. downArrow (down arrow, grey text) marks no active filter. filteredArrow
        // marks an active filter. setCompoundDrawables draws with the bounds already set, so each
        // one needs setBounds.
        Drawable upArrow, downArrow,filteredArrow;
        upArrow = getResources().getDrawable(R.drawable.icon_match_arrow_up);
        upArrow.setBounds(0, 0, upArrow.getMinimumWidth(),upArrow.getMinimumHeight());
        downArrow = getResources().getDrawable(R.drawable.icon_match_arrow_down);
        downArrow.setBounds(0, 0, downArrow.getMinimumWidth(),downArrow.getMinimumHeight());
        filteredArrow = getResources().getDrawable(R.drawable.icon_life_filtered_down);
        filteredArrow.setBounds(0, 0, filteredArrow.getMinimumWidth(),filteredArrow.getMinimumHeight());
        switch (id) {
            case R.id.ivAdd:
                // The add button opens the add-task screen only after the shop check passes.
                chooser.checkOpenLive(getChildFragmentManager(), isAuth -> onAddTaskResult(isAuth));
                break;
            case R.id.tv_filter_auto://自动排序
                // Each filter tap first posts type 1 on the shared "event_bus_data" channel. This
                // fragment ignores that type, but other observers of the channel receive it.
                LiveEventBus.get("event_bus_data").post(new EventBusData(1, null));
                // Sort options: the chosen id is parsed into requestBean.sort, and the current
                // sort is passed as the selected id.
                fIds.add(new MatchFilterBean("0","\u667a\u80fd\u6392\u5e8f"));
                fIds.add(new MatchFilterBean("1","\u6700\u65b0\u4e0a\u67b6"));
                // While the popup is open, the header shows the highlight colour with an up arrow;
                // onDismiss replaces this.
                autoFilterView.setTextColor(getResources().getColor(R.color.color_ee7521));
                autoFilterView.setCompoundDrawables(null, null, upArrow, null);
                MatchFilterPopup.show(getContext(),fIds, findView(R.id.layout_filter), String.valueOf(requestBean.sort), new MatchFilterPopup.FilterListener() {
                    @Override
                    public void onFilterSelected(MatchFilterBean data) {
                        // Set before the reset and the reload so that the following onDismiss
                        // knows a choice was made.
                        myShopOnly = true;
                        resetFilterViews();
                        // resetFilterViews zeroes sort and clears skill and commission first, so
                        // only the newly chosen filter stays active. For example, picking id "1"
                        // leaves sort at 1 with skill and commission cleared; the my-shop toggle
                        // is untouched.
                        requestBean.sort = Integer.parseInt(data.id);
                        autoFilterView.setText(data.content);
                        refreshList();
                    }

                    @Override
                    public void onDismiss() {
                        // onDismiss runs after a selection and also after a plain close. Without a
                        // fresh selection the header goes back to grey with a down arrow.
                        if (myShopOnly) {
                            myShopOnly = false;
                            autoFilterView.setTextColor(getResources().getColor(R.color.color_ee7521));
                            autoFilterView.setCompoundDrawables(null, null, filteredArrow, null);
                        } else {
                            autoFilterView.setTextColor(getResources().getColor(R.color.color_666666));
                            autoFilterView.setCompoundDrawables(null, null, downArrow, null);
                        }
                    }
                });
                break;
            case R.id.tv_filter_skill://技能 筛选
                LiveEventBus.get("event_bus_data").post(new EventBusData(1, null));
                // Skill options come from the server. The popup opens in onRemoteDataCallBack case
                // -10 once the list arrives.
                getPresenter().loadSkills();
                break;
            case R.id.tv_filter_commission://佣金 筛选
                LiveEventBus.get("event_bus_data").post(new EventBusData(1, null));
                // The entry with a null id means no commission filter; the other ids are parsed
                // into commissionType.
                fIds.add(new MatchFilterBean(null,"\u5168\u90e8"));
                fIds.add(new MatchFilterBean("2","\u56fa\u5b9a\u4f63\u91d1"));
                fIds.add(new MatchFilterBean("1","\u76f4\u64ad\u5206\u4f63\u6bd4\u4f8b"));
                commissionFilterView.setTextColor(getResources().getColor(R.color.color_ee7521));
                commissionFilterView.setCompoundDrawables(null, null, upArrow, null);
                MatchFilterPopup.show(getContext(),fIds, findView(R.id.layout_filter), String.valueOf(requestBean.commissionType), new MatchFilterPopup.FilterListener() {
                    @Override
                    public void onFilterSelected(MatchFilterBean data) {
                        resetFilterViews();
                        // A null or empty id clears commissionType and restores the default label.
                        if (!TextUtils.isEmpty(data.id)) {
                            requestBean.commissionType = Integer.parseInt(data.id);
                            commissionFilterView.setText(data.content);
                        } else {
                            requestBean.commissionType = null;
                            commissionFilterView.setText("\u4f63\u91d1");
                        }
                        refreshList();
                    }

                    @Override
                    public void onDismiss() {
                        // After close, the header follows commissionType: null gives grey with a
                        // down arrow, and any value gives the highlight colour with the filtered
                        // arrow.
                        if (requestBean.commissionType == null) {
                            commissionFilterView.setTextColor(getResources().getColor(R.color.color_666666));
                            commissionFilterView.setCompoundDrawables(null, null, downArrow, null);
                        } else {
                            commissionFilterView.setTextColor(getResources().getColor(R.color.color_ee7521));
                            commissionFilterView.setCompoundDrawables(null, null, filteredArrow, null);
                        }
                    }
                });
                break;
            case R.id.tv_filter_my://我的店铺
                LiveEventBus.get("event_bus_data").post(new EventBusData(1, null));
                // Toggles the selected state and mirrors it into myShop. resetFilterViews never
                // clears it, so it combines with the other filters.
                myFilterView.setSelected(!myFilterView.isSelected());
                requestBean.myShop = myFilterView.isSelected();
                refreshList();
                break;
            case R.id.tv_question:
                MatchRuleActivity.start(getContext(),false);
                break;
            case R.id.tv_city:
                Bundle bundle = new Bundle();
                bundle.putString("from", "match");
                bundle.putString("tag", "match");
                // Opens the city picker with request code 200, passing "match" as both "from" and
                // "tag".
                startTargetActivityForResult(ActChooseCity.class, bundle, 200);
                break;
            default:
                // Ids not handled here go to BaseFragment.
                super.onClick(view);
                break;
        }
    }

    /**
     * Clears sort to 0 and skill and commission to null, and returns their headers to default
     * text, grey colour and a down arrow. It does not reload: callers set the new filter and then
     * call refreshList.
     */
    private void resetFilterViews() {
        // One drawable is shared by all three headers; its bounds must be set because
        // setCompoundDrawables draws with them.
        Drawable downArrow = getResources().getDrawable(R.drawable.icon_match_arrow_down);
        downArrow.setBounds(0, 0, downArrow.getMinimumWidth(),downArrow.getMinimumHeight());
        requestBean.sort = 0;
        autoFilterView.setText("\u667a\u80fd\u6392\u5e8f");
        autoFilterView.setCompoundDrawables(null, null, downArrow, null);
        autoFilterView.setTextColor(getResources().getColor(R.color.color_666666));
        requestBean.taskPlayTypes = null;
        skillFilterView.setText("\u6280\u80fd");
        skillFilterView.setCompoundDrawables(null, null, downArrow, null);
        skillFilterView.setTextColor(getResources().getColor(R.color.color_666666));
        requestBean.commissionType = null;
        commissionFilterView.setText("\u4f63\u91d1");
        commissionFilterView.setCompoundDrawables(null, null, downArrow, null);
        commissionFilterView.setTextColor(getResources().getColor(R.color.color_666666));
    }

    /**
     * With no life address in the session, returns early and the request keeps its previous
     * location. Otherwise cityId comes from the area, but the session city's region id replaces it
     * when a city exists (area "A", region 12 gives "12"). Latitude and longitude always come from
     * the area.
     */
    private void applyLocationToRequest() {
        FilterAreaBean areaBean = AppSession.getInstance().getLifeAddress();
        if(areaBean == null) return;
        requestBean.cityId = areaBean.cityId;
        city = AppSession.getInstance().getCityItem();
        if(city!=null){
            requestBean.cityId = String.valueOf(city.getRegionId());
        }
        requestBean.lat =  areaBean.regionLat;
        requestBean.lon =  areaBean.regionLng;
    }

    @Override
    public void onLoadMore() {
        // Paging is read from the adapter, so refreshList sends page 1 and load-more sends
        // whatever index the adapter has advanced to.
        requestBean.pageNum = adapter.getPageIndex();
        requestBean.pageSize = adapter.getPageSize();
        getPresenter().loadTaskPage(requestBean);
    }

    @Override
    public void onRemoteDataCallBack(int API, Object data) {
        // API codes used here: -2 for a failed load, -10 for the skill list, -1 for a task page.
        switch (API) {
            case -2://加载失败
                // A failure with no rows shows the full-screen empty view. With rows already
                // shown, the adapter marks load-more as failed and keeps the rows.
                if (adapter.getData().isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    adapter.onLoadFail();
                }
                break;
            case -10://技能筛选
                // A response that is not a list, or an empty list, returns without opening the
                // popup and leaves the header unchanged.
                if(!(data instanceof List)) return;
                List<MatchSkillBean> beans = (List<MatchSkillBean>) data;
                if(ListUtils.isEmpty(beans)) return;
                Drawable upArrow, downArrow,filteredArrow;
                upArrow = getResources().getDrawable(R.drawable.icon_match_arrow_up);
                upArrow.setBounds(0, 0, upArrow.getMinimumWidth(),upArrow.getMinimumHeight());
                downArrow = getResources().getDrawable(R.drawable.icon_match_arrow_down);
                downArrow.setBounds(0, 0, downArrow.getMinimumWidth(),downArrow.getMinimumHeight());
                filteredArrow = getResources().getDrawable(R.drawable.icon_life_filtered_down);
                filteredArrow.setBounds(0, 0, filteredArrow.getMinimumWidth(),filteredArrow.getMinimumHeight());
                skillFilterView.setTextColor(getResources().getColor(R.color.color_ee7521));
                skillFilterView.setCompoundDrawables(null, null, upArrow, null);
                List<MatchFilterBean> mfBeans = Lists.newArrayList();
                for (MatchSkillBean bean : beans)
                    mfBeans.add(new MatchFilterBean(bean.id,bean.cateName));
                // The "all" entry with a null id is inserted at index 0 after the server items are
                // added, so it always comes first.
                mfBeans.add(0,new MatchFilterBean(null,"\u5168\u90e8"));
                String selectedSkillId = null;
                // Only the first stored skill id is passed to the popup as the current selection.
                if (!ListUtils.isEmpty(requestBean.taskPlayTypes)) selectedSkillId = requestBean.taskPlayTypes.get(0);
                MatchFilterPopup.show(getContext(),mfBeans, findView(R.id.layout_filter), selectedSkillId, new MatchFilterPopup.FilterListener() {
                    @Override
                    public void onFilterSelected(MatchFilterBean data) {
                        resetFilterViews();
                        // resetFilterViews has just set the list to null, so it is recreated,
                        // cleared and given the single chosen id. The "all" entry sets it back to
                        // null, so the request carries no skill filter.
                        if (requestBean.taskPlayTypes == null) requestBean.taskPlayTypes = Lists.newArrayList();
                        requestBean.taskPlayTypes.clear();
                        if (!TextUtils.isEmpty(data.id)) {
                            requestBean.taskPlayTypes.add(data.id);
                        } else {
                            requestBean.taskPlayTypes = null;
                        }
                        // The label falls back to the default text when the chosen id is null.
                        skillFilterView.setText(data.id == null ? "\u6280\u80fd" : data.content);
                        refreshList();
                    }
                    @Override
                    public void onDismiss() {
                        if (ListUtils.isEmpty(requestBean.taskPlayTypes)) {
                            skillFilterView.setTextColor(getResources().getColor(R.color.color_666666));
                            skillFilterView.setCompoundDrawables(null, null, downArrow, null);
                        } else {
                            skillFilterView.setTextColor(getResources().getColor(R.color.color_ee7521));
                            skillFilterView.setCompoundDrawables(null, null, filteredArrow, null);
                        }
                    }
                });
                break;
            case -1:
                // A success hides the error view. A payload that is not a CommonPage is passed as
                // null with no next page, so the adapter treats it as the end of the data.
                emptyView.setVisibility(View.GONE);
                if (data instanceof CommonPage) {
                    CommonPage page = (CommonPage) data;
                    adapter.setPageData(page.getList(), page.isHasNextPage(), adapter.getPageSize());
                } else {
                    adapter.setPageData(null, false, adapter.getPageSize());
                }
                break;

        }
    }

    @Override
    public void onRefresh() {
        refreshList();
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // Created before the click listeners are set, since the add button and item taps both use
        // it.
        chooser = new ShopStatusManager(context, getLifecycle());
        autoFilterView = view.findViewById(R.id.tv_filter_auto);
        skillFilterView = view.findViewById(R.id.tv_filter_skill);
        commissionFilterView = view.findViewById(R.id.tv_filter_commission);
        myFilterView = view.findViewById(R.id.tv_filter_my);
        emptyView = (PublicEmptyView) view.findViewById(R.id.error_view);
        recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), 1, R.drawable.shape_pure_height_10, R.color.transparent, 1));
        recyclerView.setAdapter(getAdapter());
        emptyView.setListener(new PublicEmptyView.ClickListener() {
            @Override
            public void onEmptyButtonClick(PublicEmptyView emptyView) {
                refreshList();
            }
        });
        // The adapter's own empty layout covers a load that returns zero tasks; PublicEmptyView
        // covers a failure on an empty list.
        getAdapter().setEmptyContentWithButton(R.layout.empty_match, R.drawable.img_empty_match, "\u6682\u65e0\u4efb\u52a1", "");
        getAdapter().setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Item taps also go through the shop check. The detail screen opens only on a true
                // result, using the id of the item at the tapped position.
                chooser.checkOpenLive(getChildFragmentManager(), (isAuth) -> startDetail(position, isAuth));
            }

            private void startDetail(int position, Boolean isAuth) {
                if (isAuth) MatchTaskDetailsActivity.startPreview(getContext(), getAdapter().getItem(position).getId());
            }
        });
        // When the list reaches its end, the adapter calls onLoadMore, which requests the
        // adapter's current page index.
        getAdapter().getLoadMoreHelper().setOnLoadMoreListener(this);
        observeEvents();
        // Only these five ids get click listeners here.
        setOnClickListeners(R.id.tv_filter_auto, R.id.tv_filter_skill, R.id.tv_filter_commission,R.id.tv_filter_my,R.id.ivAdd);
    }

    /**
     * These static accessors give other classes access to the fragment's private state. reload
     * runs a full refresh from page 1.
     */
    public static void reload(MatchTaskFragment2 host) {
        host.refreshList();
    }

    public static ShopStatusManager getChooser(MatchTaskFragment2 host) {
        return host.chooser;
    }

    public static boolean isMyShopOnly(MatchTaskFragment2 host) {
        return host.myShopOnly;
    }

    /**
     * Assigns the flag and returns the value that was assigned.
     */
    public static boolean setMyShopOnly(MatchTaskFragment2 host, boolean myShopOnly) {
        return host.myShopOnly = myShopOnly;
    }

    public static void resetFilters(MatchTaskFragment2 host) {
        host.resetFilterViews();
    }

    public static MatchTaskRequestBean getRequestBean(MatchTaskFragment2 host) {
        return host.requestBean;
    }

    public static TextView getAutoFilterView(MatchTaskFragment2 host) {
        return host.autoFilterView;
    }

    public static TextView getCommissionFilterView(MatchTaskFragment2 host) {
        return host.commissionFilterView;
    }

    public static TextView getSkillFilterView(MatchTaskFragment2 host) {
        return host.skillFilterView;
    }
}
