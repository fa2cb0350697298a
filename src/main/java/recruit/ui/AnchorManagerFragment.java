/*
 * Shows the shop's bound performers in a pull-to-refresh, load-more list and sends each row button
 * to a dialog or a screen. Every load asks the presenter for the performer list and for the
 * maximum commission rate. Results come back through onRemoteDataCallBack, keyed by request type:
 * type 1 fills the adapter and type 10 stores the commission base. The commission button changes a
 * row's rate locally, redraws the row and sends the new rate. The presenter's type 11 reply then
 * either confirms with a toast or, on code 6000, starts another maximum-rate fetch.
 */
package recruit.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.base.NewCommonPopup;
import com.belbeto.store.manage.adapter.AnchorManagerAdapter;
import com.belbeto.store.manage.entity.AnchorMrgBean;
import com.belbeto.store.manage.view.activity.LiveHistoryActivity;
import com.belbeto.store.manage.view.dialog.CommissionPop;
import com.belbeto.store.manage.view.dialog.DispatchPopup;
import com.belbeto.store.manage.view.dialog.ServiceSwitchPopup;
import com.belbeto.store.manage.view.presenter.AnchorManagerPresenter;
import com.belbeto.store.match.MatchAnchorMainActivity;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.view.CustomSwipeRefresh;

import app.account.AppSession;
import app.base.fragment.BaseFragment;
import app.home.shows.HomeShowsFragment;
import app.toast.ToastUtils2;
import app.util.AppUtils;

import java.util.List;

public class AnchorManagerFragment extends BaseFragment implements IPresenterListener, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {

    private RecyclerView recyclerView;
    private CustomSwipeRefresh swipeRefresh;
    private AnchorManagerAdapter adapter;
    private AnchorManagerPresenter presenter;
    /**
     * Raw maximum commission value from request type 10. The commission dialog receives it divided
     * by 100, and it stays 0 until that reply arrives.
     */
    private long commissionBase;

    public static AnchorManagerFragment newInstance() {
        AnchorManagerFragment fragment = new AnchorManagerFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    private void showDispatchPopup(AnchorMrgBean anchorMrgBean) {
        DispatchPopup.showDispatchPopup(getContext(),anchorMrgBean);
    }

    @Override
    public void onFirstResume() {
        loadData(true);
    }

    /**
     * Only a refresh resets the adapter to page 1. The list request carries the shop id and an
     * empty string but no page number, and the maximum rate is fetched again on every call,
     * including load-more. Long.parseLong throws NumberFormatException if the session's shop id is
     * not numeric.
     */
    private void loadData(boolean refresh) {
        if (refresh) adapter.setPageIndex(1);
        presenter.getAnchorList(Long.parseLong(AppSession.getInstance().getShopId()),"");
        presenter.getMaxCommissionRate();
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public Object getLayout() {
        return R.layout.frg_cooperation_anchor;
    }

    @Override
    public void initViews(View parent) {
        super.initViews(parent);
        swipeRefresh = parent.findViewById(R.id.refresh);
        swipeRefresh.setOnRefreshListener(this);
        recyclerView = parent.findViewById(R.id.rv_anchor);
        setupRecycler();
        // loadData uses both this presenter and the adapter built in setupRecycler, so both are
        // created here.
        presenter = new AnchorManagerPresenter(getContext(), getLifecycle(), this);
    }

    private void setupRecycler() {
        adapter = new AnchorManagerAdapter(true);
        adapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        adapter.setEmptyContentWithClick(R.layout.layout_live_empty,
                R.drawable.ic_search_empty,
                "还没有绑定的艺人，马上去邀请吧~",
                null,
                null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // The lambda's own adapter parameter shadows the field, which is why the handler reads
        // rows through this.adapter.
        adapter.setOnItemChildClickListener((adapter, view, position) -> handleItemChildClick(adapter, view, position));
    }

    /**
     * position indexes this.adapter.getData().
     */
    private void handleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.bt_live_dispatch:
                showDispatchPopup(this.adapter.getData().get(position));
                break;
            case R.id.bt_live_history:
                LiveHistoryActivity.start(mContext,this.adapter.getData().get(position));
                break;
            case R.id.bt_service:
                ServiceSwitchPopup.showServiceSwitchPopup(getContext(),String.valueOf(this.adapter.getData().get(position).getId()));
                break;
            case R.id.iv_call_phone:
                AppUtils.dialPhone(getContext(),this.adapter.getData().get(position).getMobile());
                break;
            case R.id.vAnchorInfo:
                // Both ids become strings by concatenation with an empty string, and the last
                // argument is always the fixed value "1".
                MatchAnchorMainActivity.startAnchorMain(getContext(),""+ this.adapter.getData().get(position).getVipId() , ""+this.adapter.getData().get(position).getAnchorId(),"1");
                break;
            case R.id.tv5: //其他收入说明
                new NewCommonPopup.Builder(mContext)
                        .setDialogType(3)
                        .setTitleAndContent("其他收入说明", "其他收入是艺人获得的非直播间分佣收入，包括商家给艺人的付费任务、在艺人主页下单的现金收入等")
                        .setButtonTexts("", "知道了")
                        .show();
                break;
            case R.id.tv_commission:
                final int creatorCommissionRate = this.adapter.getData().get(position).getCreatorCommissionRate();
                // The cast binds before the division, so commissionBase is divided as an int: a
                // base of 5000 gives the dialog 50. The current rate is passed as stored on the
                // row, without scaling.
                CommissionPop.show(getContext(), creatorCommissionRate, (int) commissionBase/100,new CommissionPop.CommissionCallback() {
                    @Override
                    public void onCommissionConfirmed(int commission) {
                        // A confirmed -1 is kept as -1, and any other value is multiplied by 100,
                        // so 15 becomes 1500. The row is updated and redrawn before the server
                        // call, so the list shows the new rate before any reply.
                        AnchorManagerFragment.this.adapter.getData().get(position).setCreatorCommissionRate(commission == -1 ? -1 : commission*100);
                        AnchorManagerFragment.this.adapter.notifyItemChanged(position);
                        presenter.updateCommissionRate(commission == -1 ? -1 : commission*100,String.valueOf(AnchorManagerFragment.this.adapter.getData().get(position).getVipId()));
                    }
                });

                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }

    @Override
    public void onRemoteDataCallBack(int requestType, Object data) {
        switch (requestType) {
            case 1:
                // Stops the spinner on every list reply, for refresh and load-more alike.
                swipeRefresh.setRefreshing(false);
                // The header update event is posted only for a first-page reply, and only when
                // this fragment sits inside HomeShowsFragment.
                if (getParentFragment() instanceof HomeShowsFragment&&adapter.getPageIndex()==1) LiveEventBus.get("UPDATE_SQUARE_HEAD").post(true);
                // hasNextPage is passed as false here, whereas the task list forwards the server's
                // flag to the same method.
                adapter.setPageData((List<AnchorMrgBean>) data, false, 10);
                break;
            case 10:
                // The unboxing cast needs the presenter to deliver a Long; any other boxed type
                // throws ClassCastException.
                commissionBase = (long) data;
                break;
            case 11:
                // A Boolean means the rate update succeeded. An Integer 6000 starts a fresh
                // maximum-rate fetch, and any other value is ignored without feedback.
                if (data instanceof Boolean) {
                    ToastUtils2.showText(getContext(),"分佣比例设置成功", 1);
                } else {
                    if(data instanceof Integer){
                        if((int)data == 6000){
                            //重新获取
                            presenter.getMaxCommissionRate();
                        }
                    }
                }
                break;
        }
    }
}
