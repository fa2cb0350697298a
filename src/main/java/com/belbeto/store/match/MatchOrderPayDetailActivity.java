/*
 * Shows one performance-service order to the merchant and lets them pay, cancel or apply for
 * after-sales on it. The order id arrives as the "orderId" extra written by startWithPush.
 * loadDetail asks MatchPresenter for the task detail, which comes back through
 * onRemoteDataCallBack, is kept in taskDetails and is drawn by bindData. A finished payment popup,
 * a cancel request and any "update_match_task" event on LiveEventBus each end in loadDetail, so
 * the screen is redrawn from a fresh server copy. The pay and cancel handlers return early until
 * the first detail has arrived.
 */
package com.belbeto.store.match;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SpanUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.base.NewCommonPopup;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.entity.ShopInfo;
import com.belbeto.store.match.entity.MatchActAssignBean;
import com.belbeto.store.match.entity.MatchCreateOrderBean;
import com.belbeto.store.match.entity.MatchTaskDetailsBean;
import com.belbeto.store.match.entity.PayDataBean;
import com.belbeto.store.match.popup.PayPopup;
import com.belbeto.store.match.presenter.MatchPresenter;
import com.belbeto.store.network.IPresenterListener;

import app.toast.DateUtils2;
import app.toast.ImageLoader;
import app.util.DensityUtils;
import app.util.DecimalUtils;
import app.util.SingleClick;
import app.account.AppSession;
import app.config2.UrlUtils;

public class MatchOrderPayDetailActivity extends StatusBarAct implements IPresenterListener {

    /**
     * Read from the "orderId" extra. It stays null when the intent carries no extras, and that
     * null is what loadDetail then sends.
     */
    private String orderId;
    private MatchPresenter presenter;
    /**
     * Latest detail from the server, replaced on each reload; null until the first response
     * arrives.
     */
    private MatchTaskDetailsBean taskDetails;

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            orderId = intent.getExtras().getString("orderId");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_pay_detail_match;
    }

    private void loadDetail() {
        // The response comes back through onRemoteDataCallBack, because this activity is the
        // listener given to the presenter.
        presenter.loadTaskDetail(orderId, this);
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle("演艺服务详情");
        setOnClickListeners(R.id.tvPay, R.id.tvCancel, R.id.ivQuestion, R.id.ivQuestion2);
        // The presenter is tied to this activity's lifecycle and reports back to it. It must exist
        // before loadDetail runs, since that call uses it.
        presenter = new MatchPresenter(this, getLifecycle(), this);
        loadDetail();

        // Observing with this activity as lifecycle owner ties the subscription to the screen's
        // life. Any post on this key, such as the one MatchSalesApplyActivity makes after a refund
        // request, triggers a reload.
        LiveEventBus.get("update_match_task", Object.class).observe(this, obj -> {
            onTaskUpdated(obj);
        });

        TextView tvPayWarm = findView(R.id.tvPayWarm);
        // Builds the payment notes as one spanned text: a bold dark heading, then three plain
        // lines on deposit, refund and friend-pays rules.
        SpanUtils.with(tvPayWarm).append("支付须知\n").setBold().setForegroundColor(getResources().getColor(R.color.color_333333))
                .append("1.定金支付后仍需支付尾款。\n")
                .append("2.因艺人拒绝或者超时未处理订单可退定金，其他情况定金不可退。\n")
                .append("3.微信好友代付需对方开通微信支付才能帮你付款，如果将来申请退款，钱会退还到代付者微信账户里。\n")
                .create();
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.ivQuestion2:
                new NewCommonPopup.Builder(context)
                        .setTitleAndContent("温馨提示", "艺人互动分成比例：是指艺人直播时从互动收益中分成的比例。")
                        .setButtonTexts("", "知道了")
                        .setDialogType(3)
                        .show();
                break;

            case R.id.ivQuestion:
                new NewCommonPopup.Builder(context)
                        .setTitleAndContent("温馨提示", "艺人卖货提成：是指艺人直播销售商户商品时艺人可从已销售的商品中分成的比例。")
                        .setButtonTexts("", "知道了")
                        .setDialogType(3)
                        .show();
                break;

            case R.id.tvPay:
                // Ignore taps until the detail has loaded.
                if (taskDetails == null) return;
                // Any pay type other than 2 goes straight to the payment popup with the detail's
                // order id as it stands.
                if (taskDetails.getTaskPayType() != 2) {
                    showPayPopup(taskDetails.getOrderId());
                } else {
                    String orderId = taskDetails.getOrderId();
                    // A final payment with no order id first creates a balance order from the task
                    // id. onCreateOrderResult then pays the new id: empty orderId →
                    // createRestOrder → MatchCreateOrderBean → showPayPopup(bean.orderId).
                    if (TextUtils.isEmpty(orderId)) {
                        JSONObject json = new JSONObject();
                        json.put("liveMerchantTaskId", taskDetails.getLiveMerchantTaskId());
                        presenter.createRestOrder(json, (what, t) -> onCreateOrderResult(what, t));
                    } else {
                        showPayPopup(orderId);
                    }
                }
                break;

            case R.id.tvCancel:
                if (taskDetails == null) return;
                // Status 1 is the state where bindData labels this button "cancel order". In the
                // other visible state the button opens the after-sales form, whose submission
                // posts the event that reloads this page.
                if (taskDetails.getMerchantOperationStatus() == 1) {
                    presenter.cancelMerchantTask(taskDetails.getLiveMerchantTaskId(), (what, t) -> onCancelResult(what, t));
                } else {
                    //售后
                    MatchSalesApplyActivity.start(this, taskDetails.getLiveMerchantTaskId());
                }

                break;
        }
    }

    private void showPayPopup(String orderId) {
        PayDataBean.PayRequestData requestData = new PayDataBean.PayRequestData(orderId, 2);
        // Reloads after the popup reports, whether or not payment succeeded, so the buttons and
        // status follow the server's state.
        PayPopup.show(this, requestData, isSuccess -> onPayResult(isSuccess));
    }

    private void onCancelResult(int what, Object t) {
        // The result is not read; the reload shows whatever state the cancellation left.
        loadDetail();
    }

    private void onCreateOrderResult(int what, Object t) {
        // With a null result no popup opens and the screen stays as it is.
        if (t == null) return;
        MatchCreateOrderBean orderBean = (MatchCreateOrderBean) t;
        showPayPopup(orderBean.orderId);
    }

    private void onTaskUpdated(Object t) {
        loadDetail();
    }

    private void onPayResult(boolean isSuccess) {
        loadDetail();
    }

    public static void start(Context context, String orderId) {
        startWithPush(context, orderId, false);
    }

    /**
     * The "orderId" key must match the one restoreState reads. For a push, NEW_TASK lets a
     * non-activity context start the screen, and CLEAR_TOP closes activities above an existing
     * instance in the task.
     */
    public static void startWithPush(Context context, String orderId, boolean isFromPush) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        Intent intent = new Intent(context, MatchOrderPayDetailActivity.class);
        if (isFromPush) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onRemoteDataCallBack(int what, Object t) {
        switch (what) {
            // Only code 6 is handled. Other codes and null payloads leave the previous detail on
            // screen.
            case 6:
                if (t == null) return;
                taskDetails = (MatchTaskDetailsBean) t;
                bindData(taskDetails);
                break;
        }
    }

    /**
     * Runs on each reload. A view that is set in only one branch keeps the previous load's state
     * when that branch is not taken.
     */
    private void bindData(MatchTaskDetailsBean taskDetails) {

        //任务标题
        if (TextUtils.isEmpty(taskDetails.getTitle())) {
            // With no task title, the shop's short name plus "'s performance-service invitation"
            // is used. If no shop info is cached, the title view is left as it was.
            ShopInfo shopInfo = AppSession.getInstance().getShopInfo();
            if (shopInfo != null) {
                setViewText(R.id.tvArtPerform, shopInfo.getShopShort() + "发起的演艺服务邀请");
            }
        } else {
            setViewText(R.id.tvArtPerform, taskDetails.getTitle());
        }

        if (taskDetails.getCommissionPackageType() == 1) {
            // For package type 1 the commission row is hidden when the rate is zero or negative.
            // For other types its visibility is not changed here.
            setViewVisibility(R.id.layout_yrmhtc, taskDetails.getCommissionRate() <= 0 ? View.GONE : View.VISIBLE);
        }
        
        //艺人销售提成
        setViewText(R.id.tvPercentage, DecimalUtils.getInstance().centsToYuanDouble(taskDetails.getCommissionRate()) + "%");

        //艺人互动分成
        setViewText(R.id.tvInteractRate, DecimalUtils.getInstance().centsToYuanDouble(taskDetails.getLiveActCommissionRate()) + "%");

        // Package type 1 is labelled the all-inclusive package and hides the interaction-share
        // group. Every other type is labelled self-managed and shows that group.
        if (taskDetails.getCommissionPackageType() == 1) {
            setViewText(R.id.tvReportTitle, "省心服务套餐");
            setViewText(R.id.tvReportContent, "艺人一站式服务");
            setViewVisibility(R.id.gInteractRate, View.GONE);
            setViewImageRes(R.id.ivReportType, R.drawable.ic_shengxin_combo);
        } else {
            setViewText(R.id.tvReportTitle, "自主套餐");
            setViewText(R.id.tvReportContent, "商户负责整场活动，自主营销，仅邀请艺人");
            setViewVisibility(R.id.gInteractRate, View.VISIBLE);
            setViewImageRes(R.id.ivReportType, R.drawable.ic_zizhu_combo);
        }

        //艺人信息
        ImageView ivAvatar = findView(R.id.ivAvatar);
        ImageLoader.loadUrlWithPlaceholder(this, ivAvatar, UrlUtils.resolveMediaUrl(taskDetails.getAnchorAvatar()));
        setViewText(R.id.tvNickName, taskDetails.getAnchorNickName());
        setViewText(R.id.tvAge, taskDetails.getAnchorAge() + "岁");
        ImageView ivGender = findView(R.id.ivGender);
        // Gender 0 picks the female icon; any other value picks the male one.
        ivGender.setImageDrawable(taskDetails.getAnchorGender() == 0 ?
                getResources().getDrawable(R.drawable.icon_gender_female_match) :
                getResources().getDrawable(R.drawable.icon_male_match));

        //套餐
        MatchTaskDetailsBean.LiveAnchorMealDTO liveAnchorMeal = taskDetails.getLiveAnchorMeal();
        // Duration, unit price and amount are written only when the package object is present;
        // without it those views keep their old text. With broadcastHours 3, the lines read
        // "直播时长：3小时" and "￥…/3小时".
        if (liveAnchorMeal != null) {
            // 直播时长
            setViewText(R.id.tvSceneTime, String.format("直播时长：%s小时", liveAnchorMeal.getBroadcastHours()));
            // 场次价格
            setViewText(R.id.tvScenePrice, String.format("￥%s/%s小时", DecimalUtils.getInstance().fenToYuanPlain(liveAnchorMeal.getUitPrice()), liveAnchorMeal.getBroadcastHours()));
            // 支付金额
            setViewText(R.id.tvPayPrice, String.format("￥%s", DecimalUtils.getInstance().fenToYuanPlain(taskDetails.getActualPrice() + "")));
        }

        setViewText(R.id.tvLiveAddress, taskDetails.getTaskPlaceAddr());
        String start = taskDetails.getLiveStartTime();
        String end = taskDetails.getLiveEndTime();
        // Only the end time is cut from "yyyy-MM-dd HH:mm" to "HH:mm", so an end at 21:30 gives
        // "<start as sent>-21:30".
        String format = DateUtils2.getInstance().convertFormat(end, "yyyy-MM-dd HH:mm", "HH:mm");
        setViewText(R.id.tvLiveTime, start + "-" + format);

        setViewText(R.id.tvContact, taskDetails.getContactName());
        setViewText(R.id.tvCall, taskDetails.getContactMobile());

        MatchActAssignBean signUpActAssignVO = taskDetails.getSignUpActAssignVO();
        // With no assigned act, "无" (none) is shown in place of a theme name.
        if (signUpActAssignVO == null) {
            setViewText(R.id.tvVariety, "无");
        } else {
            setViewText(R.id.tvVariety, signUpActAssignVO.getThemeName());
        }

        if (TextUtils.isEmpty(taskDetails.getTaskIntro())) {
            setViewVisibility(R.id.clOtherTip, View.GONE);
        } else {
            setViewVisibility(R.id.clOtherTip, View.VISIBLE);
            setViewText(R.id.tvIntro, taskDetails.getTaskIntro());
        }

        int mStatus = taskDetails.getMerchantOperationStatus();
        int taskWaitPay = taskDetails.getTaskWaitPay();
        // The bar is shown here, but the status block below may hide it again; that block runs
        // last, so its choice wins.
        setViewVisibility(R.id.clBottom, View.VISIBLE);
        // Merchant status 1 offers cancellation, 2 offers after-sales, and any other value hides
        // this button.
        if (mStatus == 1) {
            setViewVisibility(R.id.tvCancel, View.VISIBLE);
            setViewText(R.id.tvCancel, "取消订单");
        } else if (mStatus == 2) {
            setViewVisibility(R.id.tvCancel, View.VISIBLE);
            setViewText(R.id.tvCancel, "售后");
        } else {
            setViewVisibility(R.id.tvCancel, View.GONE);
        }
        // When taskWaitPay is 1, the pay button, price and tip are shown. They are labelled
        // deposit for type 1, balance for type 2 and full payment otherwise. The price line shows
        // the label at 12dp, the yen sign at 10dp and the bold amount at 18dp.
        if (taskWaitPay == 1) {
            setViewVisibility(R.id.tvPay, View.VISIBLE);
            setViewVisibility(R.id.tvPrice, View.VISIBLE);
            setViewVisibility(R.id.tvPriceTip, View.VISIBLE);
            String payType = "";
            int taskPayType = taskDetails.getTaskPayType();
            if (taskPayType == 1) {
                setViewText(R.id.tvPay, "定金支付");
                payType = "定金";
            } else if (taskPayType == 2) {
                setViewText(R.id.tvPay, "尾款支付");
                payType = "尾款";
            } else {
                setViewText(R.id.tvPay, "全款支付");
                payType = "全款";
            }
            SpanUtils.with((TextView) findView(R.id.tvPrice)).append(payType).setForegroundColor(getResources().getColor(R.color.color_333333))
                    .setFontSize(DensityUtils.dpToPx(12))
                    .append("\u00a5 ").setForegroundColor(getResources().getColor(R.color.color_e73d33)).setFontSize(DensityUtils.dpToPx(10))
                    .append(DecimalUtils.getInstance().fenToYuan(taskDetails.getPayPrice())).setForegroundColor(getResources().getColor(R.color.color_e73d33)).setFontSize(DensityUtils.dpToPx(18))
                    .setBold()
                    .create();

        } else {
            setViewVisibility(R.id.tvPay, View.GONE);
            setViewVisibility(R.id.tvPrice, View.GONE);
            setViewVisibility(R.id.tvPriceTip, View.GONE);
        }

        //status

        int status = taskDetails.getStatus();
        // Status 2 (cancelled) and 4 (after-sales) hide the action bar and show the status banner.
        // A merchant status of 4 adds "(refunding)", other non-zero values add "(refunded)", and 0
        // adds no note. Any other status hides the banner and keeps the bar.
        if (status == 2) {
            setViewVisibility(R.id.clBottom, View.GONE);
            setViewVisibility(R.id.clStatus, View.VISIBLE);
            setViewText(R.id.tvStatus, "任务已取消");
            setViewVisibility(R.id.tvStatusTime, View.GONE);
            if (mStatus != 0) {
                if (mStatus == 4) {
                    setViewText(R.id.tvStatusTime, "(退款中)");
                    setViewVisibility(R.id.tvStatusTime, View.VISIBLE);
                } else {
                    setViewText(R.id.tvStatusTime, "(已退款)");
                    setViewVisibility(R.id.tvStatusTime, View.VISIBLE);
                }
            }
        } else if (status == 4) {
            setViewVisibility(R.id.clBottom, View.GONE);
            setViewVisibility(R.id.clStatus, View.VISIBLE);
            setViewText(R.id.tvStatus, "售后处理");
            setViewVisibility(R.id.tvStatusTime, View.GONE);
            // Default after-sales icon, swapped for the refund icon whenever a refund note is
            // shown.
            setViewImageRes(R.id.ivStatus, R.drawable.icon_invite_status_02);
            if (mStatus != 0) {
                if (mStatus == 4) {
                    setViewText(R.id.tvStatusTime, "(退款中)");
                    setViewVisibility(R.id.tvStatusTime, View.VISIBLE);
                    setViewImageRes(R.id.ivStatus, R.drawable.ic_status_refund);
                } else {
                    setViewText(R.id.tvStatusTime, "(已退款)");
                    setViewVisibility(R.id.tvStatusTime, View.VISIBLE);
                    setViewImageRes(R.id.ivStatus, R.drawable.ic_status_refund);
                }
            }
        } else {
            setViewVisibility(R.id.clBottom, View.VISIBLE);
            setViewVisibility(R.id.clStatus, View.GONE);
        }
    }
}
