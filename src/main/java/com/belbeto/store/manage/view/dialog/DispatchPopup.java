/*
 * Shows, in a bottom sheet, a paged list of sign-up entries for the current shop and the anchor's
 * vip id, where the user flags which entries to assign. Each loaded page adds its already-flagged
 * ids to a baseline list. On confirm, the current flags are compared with that baseline. Only a
 * difference triggers the assign request; otherwise the sheet just closes. Presenter results come
 * back through onRemoteDataCallBack, keyed by code, and a successful assignment shows a toast,
 * posts an update event and dismisses.
 */
package com.belbeto.store.manage.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.core.BottomPopupView;
import com.belbeto.store.R;
import com.belbeto.store.manage.adapter.DispatchAdapter;
import com.belbeto.store.manage.entity.AnchorMrgBean;
import com.belbeto.store.manage.entity.DispatchZyBean;
import com.belbeto.store.manage.entity.PaginationData;
import com.belbeto.store.manage.view.presenter.AnchorManagerPresenter;
import com.belbeto.store.network.IPresenterListener;

import app.account.AppSession;
import app.toast.ToastUtils2;
import app.util.DensityUtils;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.List;

public class DispatchPopup extends BottomPopupView implements View.OnClickListener, IPresenterListener, OnLoadMoreListener {
    public AnchorManagerPresenter presenter;
    public RecyclerView recyclerView;
    public DispatchAdapter adapter;
    public TextView confirmView;
    public ImageView closeView;
    /**
     * Baseline of ids whose assignFlag was 1 when loaded, appended page by page in list order; it
     * is cleared only when the first page comes back empty.
     */
    private List<Long> assignedIds = new ArrayList<>();
    public AnchorMrgBean anchorInfo;
    public View bottomView;

    public DispatchPopup(@NonNull Context context, AnchorMrgBean anchorMrgBean) {
        super(context);
        this.anchorInfo = anchorMrgBean;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The presenter is tied to this popup's lifecycle and reports back to this object, so
        // every response lands in onRemoteDataCallBack.
        presenter = new AnchorManagerPresenter(getContext(), getLifecycle(), this);
        recyclerView = findViewById(R.id.rv_zy);
        confirmView = findViewById(R.id.bt_confirm);
        closeView = findViewById(R.id.iv_close);
        bottomView = findViewById(R.id.bottom);
        confirmView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DispatchAdapter();
        adapter.getLoadMoreModule().setOnLoadMoreListener(this);
        adapter.setEmptyContentWithButton(R.layout.layout_live_empty, R.drawable.ic_empty_act, "暂无可分配的活动", null);
        recyclerView.setAdapter(adapter);
        // The first request asks for page 1 with size 10 explicitly, while later pages use the
        // adapter's own index and size; Long.parseLong throws NumberFormatException if the stored
        // shop id is not numeric.
        presenter.getSignUpActList2(Long.parseLong(AppSession.getInstance().getShopId()), anchorInfo.getVipId(), 1, 10);

    }


    @Override
    public int getImplLayoutId() {
        return R.layout.pop_dispatch;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_confirm) {
            // Skips the network call when nothing changed, so an untouched list simply closes.
            if (hasAssignmentChanged()) {
                // The page index sent depends on load-more state: when it is End the adapter's
                // index is passed as is, otherwise one less, e.g. index 3 with more pages pending
                // sends 2.
                presenter.assignAct2(anchorInfo.getId(), anchorInfo.getVipId(), adapter.getSelectedIds(), adapter.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End ? adapter.getPageIndex() : adapter.getPageIndex() - 1, adapter.getPageSize());
            } else {
                dismiss();
            }
        } else if (id == R.id.iv_close) {
            dismiss();
        }
    }

    @Override
    public void onLoadMore() {
        // Requests the next page using the adapter's current index and size; the result goes
        // through the same SIGN_UP_ACT branch as the first page.
        presenter.getSignUpActList2(Long.parseLong(AppSession.getInstance().getShopId()), anchorInfo.getVipId(), adapter.getPageIndex(), adapter.getPageSize());
    }

    @Override
    public void onRemoteDataCallBack(int code, Object data) {
        if (code == AnchorManagerPresenter.SIGN_UP_ACT) {
            PaginationData<DispatchZyBean> paginationData = (PaginationData) data;
            // An empty first page hides the bottom bar holding the confirm button and resets the
            // baseline, since nothing can be assigned.
            if (adapter.getPageIndex() == 1 && paginationData.getList().size() == 0) {
                bottomView.setVisibility(View.GONE);
                assignedIds.clear();
            } else {
                bottomView.setVisibility(View.VISIBLE);
            }
            // Ids are appended in list order, which matters because hasAssignmentChanged compares
            // ordered lists.
            for (int i = 0; i < paginationData.getList().size(); i++) {
                if (paginationData.getList().get(i).assignFlag == 1) assignedIds.add(paginationData.getList().get(i).id);
            }
            adapter.setPageData(paginationData.getList(), paginationData.isHasNextPage(), adapter.getPageSize());
        }
        // Checked separately from the branch above; a code matches at most one of the two.
        if (code == AnchorManagerPresenter.ASSIGN_ACT2) {
            ToastUtils2.showText(getContext(), "分配成功", Toast.LENGTH_LONG);
            // Other screens observing this event key can refresh their anchor data after the
            // assignment.
            LiveEventBus.get("update_anchor_manage").post(true);
            dismiss();
        }
    }

    public static void showDispatchPopup(Context context, AnchorMrgBean anchorMrgBean) {
        new XPopup.Builder(context).hasShadowBg(true).isDestroyOnDismiss(true).borderRadius(DensityUtils.dp2px(context, 8)).asCustom(new DispatchPopup(context, anchorMrgBean)).show();
    }

    private boolean hasAssignmentChanged() {
        // Rebuilds the flagged ids from all loaded rows in the same order as the baseline, e.g.
        // baseline [5, 7] and the user unflags 7 gives [5], so equals is false and the assign
        // request is sent.
        List<Long> currentIds = new ArrayList<>();
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (adapter.getData().get(i).assignFlag == 1) currentIds.add(adapter.getData().get(i).id);
        }
        return !currentIds.equals(assignedIds); // 判断是否有变化
    }

}
