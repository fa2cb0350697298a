/*
 * Shows a merchant's performance-service invitation to an artist and lets the merchant cancel,
 * edit or reissue it. The static starters fetch the task details first, then send appCode 3 to
 * MatchArtPerformDetailActivity and open this screen for any other code, with the bean as a
 * Serializable extra. The screen reads that bean back from the intent into taskDetails, its one
 * piece of shared state, and bindTaskDetails paints every view from it. Clicks act on taskDetails;
 * cancelling, or a callback with what 11, reloads the task through the presenter, and a reply with
 * what 6 replaces taskDetails and repaints.
 */
package com.belbeto.store.match;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.base.NewCommonPopup;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.live.bean.SimpleUserBean;
import com.belbeto.store.manage.entity.ShopInfo;
import com.belbeto.store.manage.view.activity.SiteEventDetailActivity;
import com.belbeto.store.match.entity.MatchActAssignBean;
import com.belbeto.store.match.entity.MatchTaskDetailsBean;
import com.belbeto.store.match.presenter.MatchPresenter;
import com.belbeto.store.network.IPresenterListener;
import com.ruffian.library.widget.RImageView;

import app.account.AppSession;
import app.dialog.PopupActionListener;
import app.toast.DateUtils2;
import app.toast.ImageLoader;
import app.util.DecimalUtils;
import app.util.NumberFormatter;
import app.util.SingleClick;

/**
 * 邀请详情
 */
public class MatchInviteAnchorDetailActivity extends StatusBarAct implements IPresenterListener {
    /**
     * The bean on screen, set from the launching intent or replaced by a presenter reply with what
     * 6; the click handlers and refreshTaskDetails all read it.
     */
    private MatchTaskDetailsBean taskDetails;
    /**
     * Built in initListeners; cancel, reload and anchor lookup all go through it, so those calls
     * depend on initListeners having run.
     */
    private MatchPresenter presenter;

    /**
     * @param orderId   邀请明细id
     * @param isFromIm 是否由推送打开
     */
    public static void start(Context context,String orderId, boolean isFromIm) {
        // A null listener means nothing is notified once navigation starts.
        startWithListener(context, orderId, isFromIm, null);
    }
    /**
     * @param orderId   邀请明细id
     * @param isFromIm 是否由推送打开
     */
    public static void startWithListener(Context context,String orderId, boolean isFromIm, IPresenterListener listener) {
        //根据 appCode 决定跳转页面
        NumberFormatter.fetchTaskDetails(context, orderId, (what, t) -> {
            // A null result stops here, so no screen opens and the listener is not called either.
            if(t == null){
                return;
            }
            MatchTaskDetailsBean detailsBean = (MatchTaskDetailsBean) t;
            // appCode 3 hands the bean straight to a different detail screen; every other appCode
            // opens this activity.
            if(detailsBean.getAppCode() == 3){
                MatchArtPerformDetailActivity.launch(context, detailsBean, isFromIm);
            }else{
                Bundle extras = new Bundle();
                // This key must match the one loadTaskFromIntent reads, or the screen finds no
                // bean and closes.
                extras.putSerializable("matchTaskDetailsBean", detailsBean);
                Intent intent = new Intent(context, MatchInviteAnchorDetailActivity.class);
                if(isFromIm){
                    // NEW_TASK lets the start work from a context outside an activity task, and
                    // CLEAR_TOP removes activities stacked above an existing instance of this
                    // screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                intent.putExtras(extras);
                context.startActivity(intent);
            }
            // Reached for both routes, after startActivity or launch has been called; the listener
            // always gets 200 with a null payload.
            if(listener != null){
                listener.onRemoteDataCallBack(200, null);
            }
        });
    }


    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setOnClickListeners(R.id.ivCallAnchor, R.id.tvActDetail,R.id.btnReject, R.id.btnConfirm,  R.id.ivSquareGuide, R.id.viewAnchorBg, R.id.clBindAct, R.id.tv_ratio_title);
    }

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        // savedInstanceState is ignored; the state always comes from the launching intent again.
        loadTaskFromIntent(getIntent());
    }

    private void loadTaskFromIntent(Intent intent){
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                taskDetails = (MatchTaskDetailsBean) extras.getSerializable("matchTaskDetailsBean");
                // Extras that lack a bean under the key close the screen, since there is nothing
                // to bind.
                if(taskDetails == null){
                    finish();
                }
            }
        }
    }

    private void bindTaskDetails(MatchTaskDetailsBean task){
        setViewVisibility(R.id.ivSquareGuide,  View.GONE);
        int anchorStatus = task.getAnchorStatus();
        int mStatus = task.getMerchantOperationStatus();
        int status = task.getStatus();

        // status 1 or 3 is checked first, so a task with status 3 and merchant status 1 still
        // shows the edit layout. Within it the status card, expiry time and cancel button appear
        // only when anchorStatus is 2, the "待艺人确认" state.
        if(status == 1 || status == 3){
            if(anchorStatus == 2){//待艺人确认
                RImageView ivStatus = findView(R.id.ivStatus);
                ivStatus.setImageResource(R.drawable.icon_invite_status_01);
                setViewText(R.id.tvStatus, "待艺人确认");
                setViewText(R.id.tvStatusTime, String.format("此邀请将在%s 过期", task.getInviteOverTime()));
                setViewTextColor(R.id.tvStatusTime, getResources().getColor(R.color.color_e73d33));
                setViewVisibility(R.id.clStatus,  View.VISIBLE);
                setViewVisibility(R.id.btnReject,  View.VISIBLE);
            }else{
                setViewVisibility(R.id.clStatus,  View.GONE);
                setViewVisibility(R.id.btnReject,  View.GONE);
            }
            setViewVisibility(R.id.llBottom,  View.VISIBLE);
            setViewText(R.id.btnReject, "取消");
            setViewText(R.id.btnConfirm, "编辑");
        }else if(mStatus == 1 || status == 2){//已取消
            setViewVisibility( R.id.clStatus,  View.VISIBLE);
            setViewVisibility( R.id.llBottom,  View.VISIBLE);
            RImageView ivStatus = findView(R.id.ivStatus);
            ivStatus.setImageResource(R.drawable.icon_invite_status_02);
            setViewText(R.id.tvStatus, "已取消");
            setViewText(R.id.tvStatusTime, "您还可以邀请其他艺人哦");
            setViewTextColor(R.id.tvStatusTime, getResources().getColor(R.color.color_666666));
            setViewVisibility(R.id.llBottom,  View.VISIBLE);
            setViewVisibility(R.id.btnReject,  View.GONE);
            setViewText(R.id.btnConfirm, "再次邀请");
        }else{
            // Any other combination hides both the status card and the bottom bar, so no action
            // button is reachable.
            setViewVisibility(R.id.clStatus,  View.GONE);
            setViewVisibility(R.id.llBottom,  View.GONE);
        }
        ImageLoader.loadUrlWithPlaceholder(this, findView(R.id.ivAvatar),task.getAnchorAvatar());
        setViewText(R.id.tvNickName, task.getAnchorNickName());
        // An age of 0 hides the label instead of showing "0岁".
        if(task.getAnchorAge() == 0){
            setViewVisibility(R.id.tvAge, View.GONE);
        }else{
            setViewVisibility(R.id.tvAge, View.VISIBLE);
            setViewText(R.id.tvAge, task.getAnchorAge() + "岁");
        }
        setViewText(R.id.tvCommission, String.format("提成 %s", DecimalUtils.getInstance().centsToYuanDouble(task.getCommissionRate())) + "%");
        // Visibility is changed only for package type 1, where a rate of 0 or less hides the
        // commission; for other types the label keeps its current visibility.
        if(task.getCommissionPackageType() == 1){
            setViewVisibility(R.id.tvCommission, task.getCommissionRate() <=0 ? View.GONE :View.VISIBLE) ;
        }
        ImageView ivGender = findView(R.id.ivGender);
        // Gender 2 hides the icon, 0 selects the female icon and any other value the male icon.
        if(task.getAnchorGender() == 2){
            ivGender.setVisibility(View.GONE);
        }else{
            ivGender.setVisibility(View.VISIBLE);
            ivGender.setImageDrawable(task.getAnchorGender() == 0? getResources().getDrawable(R.drawable.icon_gender_female_match) : getResources().getDrawable(R.drawable.icon_male_match));;
        }

        // The start time is shown as stored, while the end time is converted from "yyyy-MM-dd
        // HH:mm" to "HH:mm", so only its clock time follows the dash.
        setViewText(R.id.tvInviteTime,
                task.getLiveStartTime()+"-"+ DateUtils2.getInstance().convertFormat(task.getLiveEndTime(),"yyyy-MM-dd HH:mm","HH:mm"));
        // Package type 2 selects the self-run package text and image and is the only case that
        // shows the ratio group; every other type shows the full-service package.
        setViewText(R.id.tv_combo_name,task.getCommissionPackageType()==2?"自主套餐":"省心服务套餐");
        setViewText(R.id.tv_combo_content,task.getCommissionPackageType()==2?"商户负责整场活动，自主营销，仅邀请艺人":"艺人一站式服务");
        setViewImageRes(R.id.tv_combo_img,task.getCommissionPackageType()==2? R.drawable.icon_match_combo2:R.drawable.icon_match_combo1);
        setViewVisibility(R.id.group_ratio,task.getCommissionPackageType()==2? View.VISIBLE : View.GONE);
        setViewText(R.id.tv_interactive_ratio,""+ (task.getLiveActCommissionRate()/100)+"%");

        setViewText(R.id.tvInviteAddress, task.getTaskPlaceAddr());
        if(TextUtils.isEmpty(task.getTaskIntro())){
            setViewVisibility(R.id.edtTro, View.GONE);
        }else{
            setViewVisibility(R.id.edtTro, View.VISIBLE);
            setViewText(R.id.edtTro, task.getTaskIntro());
        }
        //活动名称，开始时间,地址
        MatchActAssignBean activity = task.getSignUpActAssignVO();
        // Without a bound activity the activity card is hidden.
        if(activity == null){
            setViewVisibility(R.id.clBindAct, View.GONE);
        }else{
            setViewVisibility(R.id.clBindAct, View.VISIBLE);
            ImageLoader.loadUrlWithPlaceholder(this, findView(R.id.ivActCover),activity.getPosterUrl());
            setViewText(R.id.tvActTitle, activity.getThemeName());
            setViewText(R.id.tvActTime, "举办时间：" + activity.getHoldTimeStr());
            setViewText(R.id.tvActAddress, "直播地址：" + activity.getActPlaceAddr());
        }

        //如果没有标题的，显示商户发起的演艺服务邀请
        if (TextUtils.isEmpty(task.getTitle())) {
            // With no title the heading falls back to the session shop's short name; if there is
            // no shop info the heading keeps its existing text.
            ShopInfo shopInfo = AppSession.getInstance().getShopInfo();
            if (shopInfo != null) {
                setViewText(R.id.tvArtPerform, shopInfo.getShopShort() + "发起的演艺服务邀请");
            }
        }else {
            setViewText(R.id.tvArtPerform,task.getTitle());
        }
    }
    @SingleClick
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tool_back://返回
                finish();
                break;
            case R.id.ivCallAnchor:
                //拨打艺人电话
                if(taskDetails == null){
                    return;
                }
                dialPhone(taskDetails.getAnchorMobile());
                break;
            case R.id.clBindAct:
            case R.id.tvActDetail:
                //活动详情
                if(taskDetails == null){
                    return;
                }
                // Opens the bound activity's detail by its id, the same activity shown in the
                // card.
                SiteEventDetailActivity.start(this,taskDetails.getSignUpActAssignVO().getId());
                break;
            case R.id.ivSquareGuide:
                MatchActivity.start(this);
                break;
            case R.id.btnReject:
                if(taskDetails == null){
                    return;
                }
                //取消
                showDialog("", "确定取消邀请艺人" + taskDetails.getAnchorNickName() + "吗？", "关闭", "确定取消", new PopupActionListener() {

                    @Override
                    public void onConfirm() {
                        // Whatever the cancel call returns, refresh reloads the task so the screen
                        // shows its new state from the server.
                        presenter.cancelMerchantTask(taskDetails.getLiveMerchantTaskId(), (what, t) -> refresh(what, t));
                    }

                    @Override
                    public void onCancel() {

                    }

                    private void refresh(int what, Object t) {
                        refreshTaskDetails();
                    }
                });
                break;
            case R.id.btnConfirm:
                if(taskDetails == null){
                    return;
                }
                int anchorStatusVal = taskDetails.getAnchorStatus();
                int merchantStatusVal = taskDetails.getMerchantOperationStatus();
                int status  = taskDetails.getStatus();
                // Mirrors the branch order of bindTaskDetails: mode 1 edits a pending invite, mode
                // 2 reissues a cancelled one, and any other state does nothing, matching the
                // hidden bottom bar.
                if(status == 1 || status == 3){
                    MatchInviteAnchorActivity.startWithDetails(this, taskDetails, 1);
                }else if(merchantStatusVal== 1 || status == 2){
                    MatchInviteAnchorActivity.startWithDetails(this, taskDetails, 2);
                }
                break;
            case R.id.tv_ratio_title:
                //弹窗说明
                new NewCommonPopup.Builder(context)
                        .setTitleAndContent("温馨提示","艺人互动分成比例：是指艺人直播时从互动收益中分成的比例。")
                        .setButtonTexts("","知道了")
                        .setDialogType(3)
                        .show();
                break;
            case R.id.viewAnchorBg:
                //艺人主页
                presenter.checkVipIsAnchor(taskDetails.getAnchorVipId(), new IPresenterListener() {
                    @Override
                    public void onRemoteDataCallBack(int what, Object t) {
                        if(t == null){
                            return;
                        }
                        SimpleUserBean simpleUserBean = (SimpleUserBean) t;
                        if(simpleUserBean.getIsAnchor() == 1){
                            MatchAnchorMainActivity.startAnchorMain(MatchInviteAnchorDetailActivity.this, taskDetails.getAnchorVipId(), simpleUserBean.getAnchorId(),"1");
                        }else{
                            MatchAnchorMainActivity.startPersonalMain(MatchInviteAnchorDetailActivity.this,  taskDetails.getAnchorVipId(), true);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // getIntent() still returns the first intent here, so the new one is read directly before
        // rebinding.
        if(intent != null){
            loadTaskFromIntent(intent);
            bindTaskDetails(taskDetails);
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        setToolbarTitle("演艺服务详情");
        // The activity registers itself as listener, so presenter replies arrive in
        // onRemoteDataCallBack; binding follows so the views show the bean loaded from the intent.
        presenter = new MatchPresenter(this, getLifecycle(), this);
        bindTaskDetails(taskDetails);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_anchor_detail_match;
    }

    @Override
    public void onRemoteDataCallBack(int what, Object t) {
        // what 11 triggers a reload, what 6 carries fresh details that replace taskDetails and
        // repaint the views, and other codes are ignored. A null payload with what 6 leaves the
        // current view unchanged.
        if(what == 11){
            //刷新界面
            refreshTaskDetails();
        }else if(what == 6){
            if(t == null){
                return;
            }
            taskDetails = (MatchTaskDetailsBean) t;
            bindTaskDetails(taskDetails);
        }
    }

    /**
     * Reloads by liveMerchantTaskId with this activity as listener, so the result comes back
     * through onRemoteDataCallBack rather than a local callback.
     */
    private void refreshTaskDetails() {
        //刷新任务详情
        presenter.loadTaskDetail(taskDetails.getLiveMerchantTaskId(), this);
    }

}
