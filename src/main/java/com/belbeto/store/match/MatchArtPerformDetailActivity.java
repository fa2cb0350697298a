/*
 * Shows one performance-service task to the merchant and lets them reject it, confirm or pay, call
 * the anchor, open the anchor's profile, or apply for after-sales. The task arrives as a
 * Serializable extra through launch, and restoreState or onNewIntent reads it into taskDetails;
 * initViews then builds the presenters and renders it. Each later refresh goes through
 * fetchDetail, whose result comes back to onRemoteDataCallBack, replaces taskDetails and
 * re-renders. Refreshes follow a rejection, the popup's callback and any update_match_task event.
 * renderDetail and the click handlers dereference taskDetails, so it must be set before initViews
 * renders.
 */
package com.belbeto.store.match;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.lifecircle.presenter.LifeCirclePresent;
import com.belbeto.store.live.bean.SimpleUserBean;
import com.belbeto.store.manage.view.presenter.ManagePresenter;
import com.belbeto.store.match.entity.MatchActAssignBean;
import com.belbeto.store.match.entity.MatchTaskDetailsBean;
import com.belbeto.store.match.popup.MatchArtPerforPopup;
import com.belbeto.store.match.presenter.MatchPresenter;
import com.belbeto.store.network.IPresenterListener;

import app.toast.ToastUtils2;
import app.toast.DateUtils2;
import app.toast.ImageLoader;
import app.util.DecimalUtils;
import app.store.main.util.CallbackUtils;
import app.config2.UrlUtils;
import app.dialog.PopupActionListener;

public class MatchArtPerformDetailActivity extends StatusBarAct implements IPresenterListener {

    private LifeCirclePresent lifeCirclePresent;
    private ManagePresenter managePresenter;
    private MatchPresenter matchPresenter;

    /**
     * Current task on screen; each loaded detail replaces it whole, and the click handlers and the
     * static accessors below read it.
     */
    private MatchTaskDetailsBean taskDetails;


    @Override
    public int getLayoutId() {
        return R.layout.layout_art_perform_detail_activity;
    }

    /**
     * NEW_TASK is required when context is not an activity, as from a push; CLEAR_TOP clears
     * activities above an existing instance of this screen.
     */
    public static void launch(Context context, MatchTaskDetailsBean matchTaskDetailsBean, boolean isFromPush) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("matchTaskDetailsBean", matchTaskDetailsBean);
        Intent intent = new Intent(context, MatchArtPerformDetailActivity.class);
        if(isFromPush){
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.putExtras(bundle);
        context.startActivity(intent);

    }

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        // Reads the task from the launching intent; a missing task bean finishes the screen.
        readIntentExtras(getIntent());
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btnLeft:// 拒绝
                showDialog("拒绝", "确定拒绝艺人提供的演艺服务吗？", "取消", "确认拒绝", new PopupActionListener() {
                    @Override
                    public void onConfirm() {
                        // Code 2 rejects, while queryTaskStatus sends 1 for the same task; once
                        // the call returns, the toast shows and the detail reloads so the status
                        // views update.
                        matchPresenter.auditShopUserTask(taskDetails.getLiveMerchantTaskId(), 2, (what, result) -> {
                            ToastUtils2.show(MatchArtPerformDetailActivity.this, "已拒绝", 2);
                            refreshDetail(MatchArtPerformDetailActivity.this);
                        });
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                break;
            case R.id.btnRight:
                // Routing: anchorStatus 2 with merchantOperationStatus -1 opens the popup;
                // anchorStatus 2 with any other operation status confirms first through
                // queryTaskStatus; any other anchorStatus opens the popup directly.
                if (taskDetails.getAnchorStatus() == 2) {
                    if (taskDetails.getMerchantOperationStatus() == -1) {
                        showPerformPopup();
                    } else {
                        queryTaskStatus();
                    }
                } else {
                    showPerformPopup();
                }

                break;
            case R.id.clInviteAnchor:
                matchPresenter.checkVipIsAnchor(taskDetails.getAnchorVipId(), new IPresenterListener() {
                    @Override
                    public void onRemoteDataCallBack(int what, Object result) {
                        // A null result leaves the screen unchanged; otherwise isAnchor 1 opens
                        // the anchor main page with the anchor id and "1", and any other value
                        // opens the personal page.
                        if (result == null) return;
                        SimpleUserBean simpleUserBean = (SimpleUserBean) result;
                        if (simpleUserBean.getIsAnchor() == 1) {
                            // The anchor vip id is read from taskDetails when the callback runs,
                            // so a detail reloaded in the meantime supplies the current id.
                            MatchAnchorMainActivity.startAnchorMain(MatchArtPerformDetailActivity.this, getTaskDetails(MatchArtPerformDetailActivity.this).getAnchorVipId(),
                                    simpleUserBean.getAnchorId(), "1");

                        } else {
                            MatchAnchorMainActivity.startPersonalMain(MatchArtPerformDetailActivity.this, getTaskDetails(MatchArtPerformDetailActivity.this).getAnchorVipId(), true);
                        }

                    }
                });
                break;
            case R.id.tvAfterSale:
                MatchSalesApplyActivity.start(this, taskDetails.getLiveMerchantTaskId());
                break;
            case R.id.ivCallAnchor: //拨打电话
                dialPhone(taskDetails.getAnchorMobile());
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        // A repeat launch delivered to this instance replaces taskDetails from the new extras;
        // views are not re-rendered here.
        super.onNewIntent(intent);
        if (intent != null) {
            readIntentExtras(intent);
        }
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        lifeCirclePresent = new LifeCirclePresent(this, getLifecycle(), this);
        managePresenter = new ManagePresenter(this, getLifecycle(), this);
        matchPresenter = new MatchPresenter(this, getLifecycle(), this);

        setToolbarTitle("演艺服务详情");
        setOnClickListeners(R.id.btnRight, R.id.btnLeft
                , R.id.tvAfterSale, R.id.ivCallAnchor, R.id.clInviteAnchor);
        // Renders the task from the intent straight away; no detail request is made until a
        // refresh is triggered.
        renderDetail();

        observeTaskUpdate();
    }

    // Reload the task detail whenever another screen reports a task change
    private void observeTaskUpdate() {
        // observe(this) binds the subscription to this activity's lifecycle, so it stops when the
        // screen is destroyed; the payload is ignored and fetchDetail reloads the current task id.
        LiveEventBus.get("update_match_task", Object.class).observe(this, o -> fetchDetail());
    }

    // Confirm the task, then reload its detail and open the popup if payment is still pending
    private void queryTaskStatus() {
        // Confirms with code 1, then through CallbackUtils.dispatch reloads the detail with its
        // own listener instead of onRemoteDataCallBack. Only a result tagged 6 with a non-null
        // bean is taken; if taskWaitPay is 1 the popup opens before the views are re-rendered.
        matchPresenter.auditShopUserTask(taskDetails.getLiveMerchantTaskId(), 1, (what, result) ->
                CallbackUtils.dispatch(this, (code, data) ->
                        matchPresenter.loadTaskDetail(taskDetails.getLiveMerchantTaskId(), (other, detail) -> {
                            if (other == 6 && detail != null) {
                                taskDetails = (MatchTaskDetailsBean) detail;
                                if (taskDetails.getTaskWaitPay() == 1) {  //待支付
                                    showPerformPopup();
                                }
                                renderDetail();
                            }
                        })));
    }

    @Override
    public void onRemoteDataCallBack(int what, Object result) {
        // Only callback code 6 carries a task detail; other codes and null results are ignored and
        // the old task stays on screen.
        if (what == 6 && result != null) {
            taskDetails = (MatchTaskDetailsBean) result;
            renderDetail();
        }

    }

    private void showPerformPopup() {
        // The popup's callback reloads the detail so the status area is rebuilt from the server's
        // latest state.
        MatchArtPerforPopup.show(this, taskDetails, () -> refreshDetail(MatchArtPerformDetailActivity.this));
    }

    /**
     * Static accessors that take the instance; the anonymous listeners and the popup use them to
     * reach its state.
     */
    public static void refreshDetail(MatchArtPerformDetailActivity matchArtPerformDetailActivity) {
        matchArtPerformDetailActivity.fetchDetail();
    }

    public static MatchTaskDetailsBean getTaskDetails(MatchArtPerformDetailActivity matchArtPerformDetailActivity) {
        return matchArtPerformDetailActivity.taskDetails;
    }

    public static MatchPresenter getMatchPresenter(MatchArtPerformDetailActivity matchArtPerformDetailActivity) {
        return matchArtPerformDetailActivity.matchPresenter;
    }

    private void fetchDetail() {
        // Reloads by the current task's id; the result arrives in onRemoteDataCallBack.
        matchPresenter.loadTaskDetail(taskDetails.getLiveMerchantTaskId(), this);
    }

    private void renderDetail() {
        setViewText(R.id.tvNickName, taskDetails.getAnchorNickName());
        setViewText(R.id.tvAge, taskDetails.getAnchorAge() + "岁");
        setViewText(R.id.tvCommission, "佣金 ￥" + DecimalUtils.getInstance().centsToYuanDouble(taskDetails.getCommissionAmount()));
        ImageLoader.loadCouponImage(this, findView(R.id.ivAvatar), UrlUtils.resolveMediaUrl(taskDetails.getAnchorAvatar()));
        ImageView ivGender = findView(R.id.ivGender);
        // Gender 2 hides the icon, 0 shows the female icon, and any other value, such as 1, shows
        // the male icon.
        if (taskDetails.getAnchorGender() == 2) {
            ivGender.setVisibility(View.GONE);
        } else {
            ivGender.setVisibility(View.VISIBLE);
            ivGender.setImageDrawable(taskDetails.getAnchorGender() == 0 ? getResources().getDrawable(R.drawable.icon_gender_female_match)
                    : getResources().getDrawable(R.drawable.icon_male_match));
        }

        setViewText(R.id.tvArtPerform, taskDetails.getTitle());
        // The start time is shown as stored, while the end time is reformatted from yyyy-MM-dd
        // HH:mm to HH:mm, so an end value ending in 21:30 appears after the dash as just 21:30.
        setViewText(R.id.tvInviteTime, taskDetails.getLiveStartTime() + "-" + DateUtils2.getInstance().convertFormat(taskDetails.getLiveEndTime(), "yyyy-MM-dd HH:mm", "HH:mm"));
        setViewText(R.id.tvInviteAddress, taskDetails.getTaskPlaceAddr());
        // TextUtils.isEmpty is also true for null, so a missing intro hides the field.
        if (TextUtils.isEmpty(taskDetails.getTaskIntro())) {
            setViewVisibility(R.id.edtTro, View.GONE);
        } else {
            setViewVisibility(R.id.edtTro, View.VISIBLE);
            setViewText(R.id.edtTro, taskDetails.getTaskIntro());
        }
        //绑定直播活动
        MatchActAssignBean actAssignVO = taskDetails.getSignUpActAssignVO();
        // Without a bound live activity the whole card is hidden; otherwise its poster, theme,
        // hold time and address are filled in.
        if (actAssignVO == null) {
            setViewVisibility(R.id.clBindAct, View.GONE);
        } else {
            setViewVisibility(R.id.clBindAct, View.VISIBLE);
            ImageLoader.loadUrlRoundedPlaceholder(this, findView(R.id.ivActCover), UrlUtils.resolveMediaUrl(actAssignVO.getPosterUrl()), 6);
            setViewText(R.id.tvActTitle, actAssignVO.getThemeName());
            setViewText(R.id.tvActTime, String.format("举办时间：%s", actAssignVO.getHoldTime()));
            setViewText(R.id.tvActAddress, String.format("直播地址：%s", actAssignVO.getActPlaceAddr()));
        }
        updateStatusViews();
    }

    private void readIntentExtras(Intent intent) {
        // With no extras, taskDetails keeps its previous value; with extras but no task bean, the
        // screen finishes.
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        taskDetails = (MatchTaskDetailsBean) intent.getExtras().getSerializable("matchTaskDetailsBean");
        if (taskDetails == null) {
            finish();
        }
    }

    private void updateStatusViews() {
        // Every panel starts hidden so a re-render after a status change never leaves the previous
        // state's panels showing.
        setViewVisibility(R.id.ivHasPay, View.GONE);
        setViewVisibility(R.id.clStatus, View.GONE);
        setViewVisibility(R.id.llBottom, View.GONE);
        setViewVisibility(R.id.clConfirm, View.GONE);
        setViewVisibility(R.id.clAfterSale, View.GONE);

        int anchorStatus = taskDetails.getAnchorStatus();
        int merchantOperationStatus = taskDetails.getMerchantOperationStatus();
        int status = taskDetails.getStatus();
        // Branches are tried in order: status -2, then -1, then status not 1 with anchorStatus not
        // 3; only status 1 or anchorStatus 3 reaches the merchantOperationStatus 2 branch.
        if (status == -2) {
            setViewVisibility(R.id.llBottom, View.VISIBLE);
            setViewVisibility(R.id.clConfirm, View.VISIBLE);
            // btnLeft is not in the reset above, so each branch that shows the bar sets it
            // explicitly: visible with the confirm label here, invisible for payment.
            setViewVisibility(R.id.btnLeft, View.VISIBLE);
            setViewText(R.id.btnRight, "确定");
        } else if (status == -1) {
            if(taskDetails.getTaskWaitPay() == 1){//待支付
                setViewVisibility(R.id.llBottom, View.VISIBLE);
                setViewVisibility(R.id.clConfirm, View.VISIBLE);
                setViewText(R.id.btnRight, "去支付");
                // INVISIBLE rather than GONE keeps the left button's space in the bar.
                setViewVisibility(R.id.btnLeft, View.INVISIBLE);
            }
        } else if (status != 1 && anchorStatus != 3) {
            // Status 2 is checked before anchorStatus 7, so a cancelled task whose anchorStatus is
            // 7 shows as cancelled, not expired.
            if(status == 2){
                setViewVisibility(R.id.clStatus, View.VISIBLE);
                setViewImageRes(R.id.ivStatus, R.drawable.icon_invite_status_02);
                setViewText(R.id.tvStatus, "任务已取消");
                if (merchantOperationStatus == 4) {
                    setViewVisibility(R.id.tvStatusTime, View.VISIBLE);
                    setViewText(R.id.tvStatusTime, "退款中");

                } else if (merchantOperationStatus == 5) {
                    setViewVisibility(R.id.tvStatusTime, View.VISIBLE);
                    setViewText(R.id.tvStatusTime, "已退款");

                } else if(merchantOperationStatus == 0){
                    setViewVisibility(R.id.tvStatusTime, View.GONE);
                }
            } else if (anchorStatus == 7) {
                setViewVisibility(R.id.clStatus, View.VISIBLE);
                setViewVisibility(R.id.tvStatusTime, View.GONE);
                setViewImageRes(R.id.ivStatus, R.drawable.icon_invite_status_02);
                setViewText(R.id.tvStatus, "邀约已过期");

            } else if(status == 4){//售后
                setViewVisibility(R.id.clStatus, View.VISIBLE);
                setViewVisibility(R.id.tvStatusTime, View.GONE);
                setViewImageRes(R.id.ivStatus, R.drawable.ic_status_refund);
                setViewText(R.id.tvStatus, "售后处理");
                setViewVisibility(R.id.tvStatusTime, View.VISIBLE);
                if (merchantOperationStatus == 4) {
                    setViewText(R.id.tvStatusTime, "退款中");

                } else if (merchantOperationStatus == 5) {
                    setViewText(R.id.tvStatusTime, "已退款");

                }
            }
        } else if (merchantOperationStatus == 2) {
            setViewVisibility(R.id.llBottom, View.VISIBLE);
            setViewVisibility(R.id.clAfterSale, View.VISIBLE);
            setViewVisibility(R.id.ivHasPay, View.VISIBLE);
        }

        // Runs after every branch, so payStatus 1 alone decides ivHasPay's final visibility,
        // overriding any branch above.
        setViewVisibility(R.id.ivHasPay, taskDetails.getPayStatus() == 1 ? View.VISIBLE : View.GONE);

    }

}
