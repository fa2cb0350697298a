/*
 * Shows a list of activity members passed in through the arguments, lets the user tick members,
 * and submits the order ids of the ticked rows. newInstance writes the arguments and onCreate
 * reads them; initViews then builds the adapter from status and fills it with the list. Each
 * ActInnerUser's isChecked flag is the tick state, and row clicks, checkbox clicks, the member
 * dialog and checkAndSubmit all read or flip it. Presenter results come back through
 * onRemoteDataCallBack, which shows toasts, posts LiveEventBus refresh events or opens
 * FansInfoDialog.
 */
package app.delivery.fee.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.R;
import com.belbeto.store.live.bean.LiveFansBean;
import com.belbeto.store.live.presenter.LiveWorkbenchPresenter;
import com.belbeto.store.manage.adapter.CheckInSiteEvAdapter2;
import com.belbeto.store.manage.entity.CreateEventsDto;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.site.view.SiteOrderDetailActivity;

import app.base.fragment.BaseFragment;
import app.dialog2.MessageDialog;
import app.dialog4.FansInfoDialog;
import app.toast.ToastUtils2;
import app.util.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CheckInMemberFragment extends BaseFragment implements IPresenterListener, OnLoadMoreListener {
    /**
     * Argument keys must match between newInstance and onCreate; ARG_FROM_TYPE holds the member
     * list, not a type.
     */
    private static final String ARG_STATUS = "param2";
    private static final String ARG_FROM_TYPE = "fromType";
    private CheckInSiteEvAdapter2 adapter;
    /**
     * Member list read from the arguments; when it is null or empty, initViews shows the empty
     * layout instead.
     */
    private List<CreateEventsDto.ActInnerUser> members;
    /**
     * Only a status of 2 makes row clicks toggle ticks and lets the bottom confirm bar show; any
     * other value makes row clicks open order details.
     */
    private int status;
    private String actId;
    private int subActType;
    private LiveWorkbenchPresenter presenter;

    private ConstraintLayout bottomView;

    private boolean showBottom = false;

    private void onConfirmClick(View v) {
        checkAndSubmit(actId);
    }

    /**
     * A checkbox click flips that row's isChecked in place and redraws only that row. An avatar
     * click asks the presenter for the member's info, which comes back as code 18 in
     * onRemoteDataCallBack.
     */
    private void onMemberChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        if (view.getId() == R.id.checkbox) {// 加入勾选
            adapter.getData().get(position).isChecked = !adapter.getData().get(position).isChecked;
            refreshItem(position);
        } else if (view.getId() == com.belbeto.store.R.id.ivAvatar) {//查看详情
            // Under status 2, keeps the tick state of the member whose details are being opened.
            if (status == 2) {
                checkedFlag = adapter.getData().get(position).isChecked;
            }

            presenter.loadVipMainInfo(adapter.getData().get(position).getVipId());
        }
    }

    private boolean checkedFlag;

    public CheckInMemberFragment() {

    }


    /**
     * param1 is cast to Serializable, so the caller must pass a serializable List such as
     * ArrayList; any other implementation throws ClassCastException here.
     */
    public static CheckInMemberFragment newInstance(String actId, List<CreateEventsDto.ActInnerUser> param1, int status, int subActType, boolean showBottom) {
        CheckInMemberFragment fragment = new CheckInMemberFragment();
        Bundle args = new Bundle();
        args.putString("actId", actId);
        args.putBoolean("showBottom", showBottom);
        args.putInt("subActType", subActType);
        args.putSerializable(ARG_FROM_TYPE, (Serializable) param1);
        args.putInt(ARG_STATUS, status);
        fragment.setArguments(args);
        return fragment;
    }

    private void refreshItem(int position) {
        adapter.notifyItemChanged(position);
    }

    @Override
    public Object getLayout() {
        return com.belbeto.store.R.layout.fragment_check_event;
    }

    @Override
    public void initVariables(Bundle bundle) {
        super.initVariables(bundle);
        // The presenter reports results to this fragment through onRemoteDataCallBack.
        presenter = new LiveWorkbenchPresenter(getContext(), lifecycle, this);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Unchecked cast that reads back the list newInstance stored under ARG_FROM_TYPE.
            members = (List<CreateEventsDto.ActInnerUser>) getArguments().getSerializable(ARG_FROM_TYPE);
            status = getArguments().getInt(ARG_STATUS);
            subActType = getArguments().getInt("subActType");
            actId = getArguments().getString("actId");
            showBottom = getArguments().getBoolean("showBottom", false);

        }
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRemoteDataCallBack(int what, Object obj) {
        // Code 244 carries a message string: the message is toasted and act_detail_refresh is
        // posted.
        if (what == 244) {
            String msg = (String) obj;
            ToastUtils2.show(context, msg, 1);
            LiveEventBus.get("act_detail_refresh").post(1);
        }
        if (what == 207) {
            LiveEventBus.get("event_refresh").post(1);
            LiveEventBus.get("act_detail_refresh").post(1);
        }
        if (what == 18) {
            LiveFansBean fansInfo = (LiveFansBean) obj;
            // The dialog gets the fragment's status and subActType; its callbacks act on rows by
            // vipId, not by position.
            FansInfoDialog fansInfoDialog = FansInfoDialog.newInstanceWithCookStatus(fansInfo, status, subActType, 1);
            fansInfoDialog.setOnFansActionListener(new FansInfoDialog.FansActionListener() {
                @Override
                public void onCancel(String vipId) {

                    // Flips every row whose vipId matches, so a vipId listed twice toggles both
                    // rows, each redrawn on its own.
                    for (int i = 0; i < getAdapter(CheckInMemberFragment.this).getData().size(); i++) {
                        final CreateEventsDto.ActInnerUser actInnerUser = getAdapter(CheckInMemberFragment.this).getData().get(i);
                        if (actInnerUser.getVipId().equals(vipId)) {
                            actInnerUser.isChecked = !actInnerUser.isChecked;
                            notifyMemberChanged(CheckInMemberFragment.this, i);
                        }
                    }

                }

                @Override
                public void onRemove(String vipId) {
                    // Asks the presenter to cancel this member for the current actId; the outcome
                    // arrives later through onRemoteDataCallBack.
                    getPresenter(CheckInMemberFragment.this).cancelInviteCook2(getActId(CheckInMemberFragment.this), vipId);
                }

                @Override
                public void onReinvite(String vipId) {

                }
            });
            fansInfoDialog.show(getChildFragmentManager());
        }
    }

    @Override
    public void initViews(View rootView) {
        super.initViews(rootView);
        TextView sureButton = rootView.findViewById(com.belbeto.store.R.id.tvSureIn);
        bottomView = rootView.findViewById(com.belbeto.store.R.id.bottomView);
        AppUtils.setDebouncedClick(sureButton, v -> onConfirmClick(v));
        RecyclerView recycleView = rootView.findViewById(com.belbeto.store.R.id.recycleView);
        recycleView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter is built with status, so onCreate must have read the arguments before
        // initViews runs.
        adapter = new CheckInSiteEvAdapter2(status);
        recycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Under status 2 a row click toggles that row's tick; otherwise it opens the
                // detail screen for the row's orderId.
                if (getStatus(CheckInMemberFragment.this) == 2) {
                    getAdapter(CheckInMemberFragment.this).getData().get(position).isChecked = !getAdapter(CheckInMemberFragment.this).getData().get(position).isChecked;
                    notifyMemberChanged(CheckInMemberFragment.this, position);
                } else
                    SiteOrderDetailActivity.start(getActivityContext(CheckInMemberFragment.this), getAdapter(CheckInMemberFragment.this).getItem(position).getOrderId());
            }
        });
        adapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> onMemberChildClick(baseQuickAdapter, view, i));
        // setList(null) clears the adapter so that the empty layout set next is shown.
        if (members != null && members.isEmpty() == false) {
            adapter.setList(members);
        } else {
            adapter.setList(null);
            adapter.setEmptyView(com.belbeto.store.R.layout.empty_joinman_layout);
        }
        // The confirm bar appears only when status is 2 and showBottom is true; it is hidden in
        // every other case.
        if (status == 2 && showBottom) {
            bottomView.setVisibility(View.VISIBLE);
        } else {
            bottomView.setVisibility(View.GONE);

        }


    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();

    }


    /**
     * Collects the orderIds of ticked rows in list order; for example, rows A and C ticked and B
     * not gives [A, C]. With nothing ticked it shows a toast and opens no dialog; otherwise the
     * dialog's right button sends actId and the ids to confirmInclusion.
     */
    public void checkAndSubmit(String actId) {
        final List<String> orderIds = new ArrayList<>();
        for (CreateEventsDto.ActInnerUser member : adapter.getData()) {
            if (member.isChecked) {
                member.getSex();
                orderIds.add(member.getOrderId());
            }
        }
        if (orderIds.size() == 0) {
            ToastUtils2.showText(context, "请勾选人员", 2);
            return;
        }
        final MessageDialog dialog = MessageDialog.createWithButtons("确定活动参与人员将无法再次修改，完成报名活动。", "确定活动人员 ", "取消", "确认");
        dialog.setButtonListener(new MessageDialog.MessageButtonListener() {
            @Override
            public void onRightClick() {
                // orderIds was collected when the dialog opened, so ticks changed while it is
                // showing are not sent.
                getPresenter(CheckInMemberFragment.this).confirmInclusion(actId, orderIds);
            }

            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }

        });
        dialog.show(getChildFragmentManager());
    }



    /**
     * Static accessors that let the anonymous listeners reach the instance's fields.
     */
    public static int getStatus(CheckInMemberFragment currentFragment) {
        return currentFragment.status;
    }

    public static CheckInSiteEvAdapter2 getAdapter(CheckInMemberFragment currentFragment) {
        return currentFragment.adapter;
    }

    public static void notifyMemberChanged(CheckInMemberFragment currentFragment, int position) {
        currentFragment.refreshItem(position);
    }

    public static Context getActivityContext(CheckInMemberFragment currentFragment) {
        return currentFragment.context;
    }

    public static LiveWorkbenchPresenter getPresenter(CheckInMemberFragment currentFragment) {
        return currentFragment.presenter;
    }

    public static String getActId(CheckInMemberFragment currentFragment) {
        return currentFragment.actId;
    }
}
