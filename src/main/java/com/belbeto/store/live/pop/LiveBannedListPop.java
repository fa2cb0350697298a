/*
 * Shows the banned users of the live room in a bottom sheet and lets the host unban them or open a
 * member's info popup. The presenter loads the whole list through loadBannedList and answers
 * through onRemoteDataCallBack. Type 1 carries either the banned list or, after a row tap, a
 * LiveFansBean; type 2 signals a failure; type 3 carries a row position whose ban flag is cleared.
 * Unbanning goes through LiveUserBanPop and, once it succeeds, removes the row locally.
 */
package com.belbeto.store.live.pop;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.belbeto.store.R;
import com.belbeto.store.live.adapter.LiveUserBannedAdapter;
import com.belbeto.store.live.bean.LiveFansBean;
import com.belbeto.store.live.bean.LiveUserBannedBean;
import com.belbeto.store.live.presenter.LiveBannedListPresenter;
import com.belbeto.store.live.view.workbench.LiveFansCustomPopup;
import com.belbeto.store.manage.adapter.HLineItemDecoration;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.view.PublicEmptyView;

import app.util.DensityUtils;
import app.shop.userid.UserIdPrefix;
import e.w.a.callback.SuccessCallback;

import java.util.List;

public class LiveBannedListPop extends BottomPopupView implements IPresenterListener, OnLoadMoreListener {

    /**
     * Host fragment, passed on to LiveUserBanPop when a row is unbanned.
     */
    private Fragment fragment;
    private LiveUserBannedAdapter adapter;
    private RecyclerView recyclerView;
    private LiveBannedListPresenter presenter;
    /**
     * Retry view from the layout, shown when a load fails and the list has no rows. It is separate
     * from the adapter's empty view inflated in onCreate.
     */
    private PublicEmptyView emptyView;
    private View backView;
    private View contentView;

    public LiveBannedListPop(@NonNull Fragment context) {
        super(context.getContext());
        this.fragment = context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getPopupImplView().setBackground(XPopupUtils.createDrawable(Color.parseColor("#E61A1F26"),
                popupInfo.borderRadius, popupInfo.borderRadius, 0f, 0f));

        backView = findViewById(R.id.iv_back);
        contentView = findViewById(R.id.layout_content);
        emptyView = findViewById(R.id.empty_view);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new HLineItemDecoration(DensityUtils.dp2px(getContext(), 1.0F), Color.parseColor("#8C8C8C"),
                HLineItemDecoration.LineType.Center));
        recyclerView.setAdapter(getAdapter());

        // The adapter's empty view takes contentView's height, which is only known after layout,
        // so the sizing is posted. The isShow check skips the sizing if the popup is no longer
        // showing by then.
        final View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_live_user, recyclerView, false);
        contentView.post(new Runnable() {
            @Override
            public void run() {
                if (!isShow()) {
                    return;
                }
                ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
                layoutParams.height = contentView.getHeight();
                emptyView.setLayoutParams(layoutParams);
            }
        });
        getAdapter().setCustomEmptyView(emptyView);

        initListeners();

        // The first load reuses onLoadMore, which also hides the retry view.
        onLoadMore();
    }

    private void initListeners() {
        // Uses the field directly; it is already set because onCreate called getAdapter before
        // initListeners.
        adapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        emptyView.setListener(new PublicEmptyView.ClickListener() {
            @Override
            public void onEmptyButtonClick(PublicEmptyView emptyView) {
                // Retry resets the adapter to page 1 before reloading.
                adapter.setPageIndex(1);
                onLoadMore();
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, final int position) {
                // The item and position are captured at tap time and used again when the unban
                // succeeds.
                final LiveUserBannedBean item = LiveBannedListPop.this.adapter.getData().get(position);
                if (view.getId() == R.id.tv_unban) {
                    // Opens LiveUserBanPop with the member's account, name and avatar and false as
                    // the fourth argument. Nothing changes here until its success callback runs.
                    LiveUserBanPop.show(fragment, item.getMemberAccount(), item.getNickName(), item.getAvatar(), false, new SuccessCallback() {
                        @Override
                        public void onSuccess(Object object) {
                            item.setBan(false);
                            LiveBannedListPop.this.adapter.removeAt(position);

                            // When the last row is removed, the adapter is handed a null page
                            // through the same call used for a loaded list.
                            if (LiveBannedListPop.this.adapter.getData().size() == 0) {
                                LiveBannedListPop.this.adapter.setPageDataQuiet(null, false, Integer.MAX_VALUE);
                            }
                        }
                    });
                }
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                LiveUserBannedBean item = LiveBannedListPop.this.adapter.getData().get(position);
                // The environment prefix is stripped from the account before the lookup. The reply
                // returns as type 1 with a LiveFansBean.
                getPresenter().loadVipInfo(UserIdPrefix.removeEnvPrefix(item.getMemberAccount()));
            }
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_new_live_banned_list;
    }

    public LiveUserBannedAdapter getAdapter() {
        if (adapter == null) adapter = new LiveUserBannedAdapter(10);
        return adapter;
    }

    public LiveBannedListPresenter getPresenter() {
        if (presenter == null) presenter = new LiveBannedListPresenter(getContext(), getLifecycle(), this);
        return presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter = null;
        if (adapter != null) adapter = null;
    }

    @Override
    public void onLoadMore() {
        // Hides the retry view before each request; a failure with no rows shows it again in type
        // 2.
        emptyView.setVisibility(View.GONE);
        getPresenter().loadBannedList();
    }

    @Override
    public void onRemoteDataCallBack(int type, Object t) {
        switch (type) {
            case 1:
                // Type 1 serves two requests, so the payload's class decides what happens. Member
                // info opens a LiveFansCustomPopup, and any other payload is treated as the banned
                // list.
                if (t instanceof LiveFansBean) {
                    LiveFansBean beans = (LiveFansBean) t;
                    LiveFansCustomPopup popup = new LiveFansCustomPopup(getContext(), beans);
                    new XPopup.Builder(getContext()).asCustom(popup).show();
                } else {
                    emptyView.setVisibility(View.GONE);
                    List<LiveUserBannedBean> beans = (List<LiveUserBannedBean>) t;
                    adapter.setPageDataQuiet(beans, false, Integer.MAX_VALUE);
                }
                break;
            case 2:
                // With no rows the retry view is shown; otherwise only load-more is marked as
                // failed.
                if (adapter.getData().isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    adapter.onLoadFail();
                }
                break;
            case 3: {
                // The payload is an adapter position. It is unboxed and used directly, so it must
                // still index the current data.
                int p = (int) t;
                adapter.getData().get(p).setBan(false);
                adapter.notifyItemChanged(p);
            }
            break;
        }
    }

    public static void show(@NonNull Fragment context) {
        // customHostLifecycle ties the popup to the fragment's lifecycle. isDestroyOnDismiss runs
        // onDestroy on dismissal, which drops the presenter and adapter.
        new XPopup.Builder(context.getContext())
                .hasShadowBg(false)
                .isDestroyOnDismiss(true).borderRadius(DensityUtils.dp2px(context.getContext(), 8))
                .customHostLifecycle(context.getLifecycle())
                .asCustom(new LiveBannedListPop(context)).show();
    }
}
