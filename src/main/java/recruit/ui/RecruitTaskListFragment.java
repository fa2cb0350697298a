/*
 * Lists recruitment tasks for one status with pull-to-refresh and paging, and sends row taps and
 * row buttons to edit, detail, history or payment screens depending on task type. The status comes
 * from the "pos" argument and is sent with the page index on every load; replies of type 2 fill
 * the adapter. A reload can come from a swipe, from an "event_refresh" bus value of 1, or from the
 * static needRefresh flag. That flag is set by any row interaction or by bus value 4, and the next
 * onResume consumes it. The accept and reject buttons call the presenter's audit request, each
 * with its own listener.
 */
package recruit.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.base.NewCommonPopup;
import com.belbeto.store.manage.entity.CommonPageResponse;
import com.belbeto.store.match.MatchAddTaskActivity;
import com.belbeto.store.match.MatchCreateOrderPayActivity;
import com.belbeto.store.match.MatchInviteAnchorActivity;
import com.belbeto.store.match.MatchInviteAnchorDetailActivity;
import com.belbeto.store.match.MatchOrderPayDetailActivity;
import com.belbeto.store.match.MatchTaskDetailsActivity;
import com.belbeto.store.match.entity.MatchTaskListBean;
import com.belbeto.store.match.presenter.MatchPresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.site.adapter.RecruitTaskAdapter;
import com.belbeto.store.site.view.PlayProxyRecordActivity;
import com.belbeto.store.view.CustomSwipeRefresh;
import com.ruffian.library.widget.RTextView;

import app.base.fragment.BaseFragment;
import app.toast.ToastUtils2;
import app.util.DensityUtils;

public class RecruitTaskListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        OnLoadMoreListener, OnItemClickListener, IPresenterListener, OnItemChildClickListener {
    private RecruitTaskAdapter adapter;
    private CustomSwipeRefresh swipeRefresh;
    private MatchPresenter presenter;
    /**
     * Task status filter sent with every list request, read from the "pos" argument. The tab
     * fragment fills it with status values such as -2 or 4, not with a tab index.
     */
    private int position;
    /**
     * Being static, one flag is shared by every instance: whichever instance resumes first clears
     * it and reloads, and the others then see false.
     */
    public static boolean needRefresh;

    public static RecruitTaskListFragment newInstance(int position) {
        RecruitTaskListFragment fragment = new RecruitTaskListFragment();
        Bundle args = new Bundle();
        args.putInt("pos", position);
        fragment.setArguments(args);
        return fragment;
    }

    private void initRecycler(View view) {
        RecyclerView recycleView = view.findViewById(R.id.recycleView);

        // Bottom padding with clipToPadding turned off lets the last row scroll up clear of the
        // edge instead of being cut off at the padding.
        recycleView.setPadding(0, 0, 0, DensityUtils.dpToPx(12.0F));
        recycleView.setClipToPadding(false);
        recycleView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new RecruitTaskAdapter(20);
        adapter.setEmptyContentWithButton(R.layout.empty_search_anchor2, R.drawable.ic_empty_match_task_list, "暂无招募任务", "");
        adapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        recycleView.setAdapter(adapter);
    }

    @Override
    public Object getLayout() {
        return R.layout.frg_home_child;
    }

    @Override
    public void onFirstResume() {
        super.onFirstResume();
        loadData(true);
    }

    private void loadData(boolean refresh) {
        // Only a refresh rewinds the adapter to page 1; load-more sends whatever page index the
        // adapter currently holds.
        if (refresh) adapter.setPageIndex(1);
        presenter.loadManageTaskList(adapter.getPageIndex(), position);
    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        // Without arguments, position stays 0, and 0 is then sent as the status.
        if (getArguments() != null)
            position = getArguments().getInt("pos");
    }

    @Override
    public void initViews(View parent) {
        super.initViews(parent);
        presenter = new MatchPresenter(getContext(), getLifecycle(), this);
        swipeRefresh = parent.findViewById(R.id.swipe);
        swipeRefresh.setOnRefreshListener(this);
        initRecycler(parent);
        // The observer is tied to this fragment's lifecycle, so it goes away together with the
        // fragment.
        LiveEventBus.get("event_refresh", Integer.class).observe(this, integer -> handleRefreshEvent(integer));
    }

    // 1：立即刷新；4：下次显示时刷新
    private void handleRefreshEvent(Integer type) {
        // Unboxing the Integer means a posted null would throw here. Values other than 1 and 4 are
        // ignored.
        if (type == 1) {
            onRefresh();
        }
        if (type == 4) {
            needRefresh = true;
        }
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Set before the switch, so coming back from any screen opened here, or finishing an
        // audit, reloads the list on the next onResume.
        needRefresh = true;
        MatchTaskListBean bean = this.adapter.getItem(position);
        int taskType = bean.getTaskType();
        switch (view.getId()) {
            case R.id.btn_edit://修改
                if (taskType == 1) {
                    MatchAddTaskActivity.launchEditById(mContext, bean.getId());
                } else if (taskType == 2) {
                    //邀约艺人任务
                    MatchInviteAnchorActivity.startWithOrderId(mContext, bean.getId(), 1);
                } else if (taskType == 3) {
                    MatchCreateOrderPayActivity.startWithOrderId(mContext, bean.getId());
                }

                break;
            case R.id.btn_history://代播历史
                PlayProxyRecordActivity.start(mContext, bean.getId());
                break;
            case R.id.tvGoToPay:
                // The button label decides the action: "接受" accepts the task, and any other label
                // opens the item for payment.
                if (TextUtils.equals(((RTextView) view).getText(), "接受")) {
                    // Status 1 accepts the task. On reply, 4 is posted so that list fragments flag
                    // a reload for their next resume, and then the same detail screen as a row tap
                    // opens, using the outer method's adapter, view and position.
                    presenter.auditShopUserTask(bean.getId(), 1, new IPresenterListener() {
                        @Override
                        public void onRemoteDataCallBack(int requestType, Object data) {
                            ToastUtils2.showText(mContext, "已接受", 1);
                            LiveEventBus.get("event_refresh").post(4);
                            onItemClick(adapter, view, position);
                        }
                    });
                } else {
                    //去付款
                    onItemClick(adapter, view, position);
                }
                break;
            case R.id.btn_02://拒绝
                new NewCommonPopup.Builder(mContext)
                        .setTitleAndContent("拒绝", "确定拒绝艺人提供的演艺服务吗？")
                        .setButtonTexts("取消", "确定")
                        .setConfirmListener(new NewCommonPopup.ConfirmListener() {
                            @Override
                            public void onClick() {
                                // Status 2 rejects the task. The row is removed locally at the
                                // captured position instead of waiting for a reload, and 4 is
                                // posted so the lists refresh when next shown.
                                presenter.auditShopUserTask(bean.getId(), 2, new IPresenterListener() {
                                    @Override
                                    public void onRemoteDataCallBack(int requestType, Object data) {
                                        ToastUtils2.showText(mContext, "已拒绝", 1);
                                        LiveEventBus.get("event_refresh").post(4);
                                        RecruitTaskListFragment.this.adapter.removeAt(position);
                                    }
                                });
                            }

                        })
                        .show();

                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // Tapping a row flags a reload for the next resume. Task types other than 1, 2 and 3 open
        // no screen but still set the flag.
        needRefresh = true;
        MatchTaskListBean item = this.adapter.getItem(position);
        int taskType = item.getTaskType();
        if (taskType == 1) {
            MatchTaskDetailsActivity.startPreview(mContext, item.getId());
        }
        if (taskType == 2) {
            MatchInviteAnchorDetailActivity.start(mContext, item.getId(), false);
        }
        if (taskType == 3) {
            MatchOrderPayDetailActivity.start(mContext, item.getId());
        }
    }


    @Override
    public void onLoadMore() {
        loadData(false);
    }

    @Override
    public void onRemoteDataCallBack(int requestType, Object data) {
        switch (requestType) {
            case 2:
                swipeRefresh.setRefreshing(false);
                // The header update is posted only for first-page replies.
                if (adapter.getPageIndex() == 1) LiveEventBus.get("UPDATE_SQUARE_HEAD").post(true);
                CommonPageResponse<MatchTaskListBean> result = (CommonPageResponse<MatchTaskListBean>) data;
                // A null reply returns after the spinner is stopped and the header event is
                // posted, leaving the list unchanged.
                if (result == null) {
                    return;
                }
                adapter.setPageData(result.getList(), result.isHasNextPage(), 3);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needRefresh) {
            // Cleared before loading, so a later resume does not start the same reload again.
            needRefresh = false;
            loadData(true);
        }
    }
}
