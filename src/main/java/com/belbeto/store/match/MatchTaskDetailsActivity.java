/*
 * Shows one match task's details, either fetched by id through MatchTaskPresenter or built locally
 * from a draft passed in the intent, and lets the owning shop act on it. restoreState reads the id
 * or the draft, initViews and initList find the views and set up the sign-up list, and every
 * onResume calls loadTask, which either asks the presenter for the task or binds the draft
 * directly. Presenter results come back through onRemoteDataCallBack as negative type codes, and
 * bindDetails stores the bean in taskDetails and sets each view's text and visibility from it.
 * Button clicks and dialog callbacks later read that stored bean, and task changes posted on the
 * update_match_task event bus key trigger another load.
 */
package com.belbeto.store.match;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.base.NewCommonPopup;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.entity.ShopInfo;
import com.belbeto.store.manage.view.activity.SiteEventDetailActivity;
import com.belbeto.store.match.adapter.MatchTaskSignUpAdapter;
import com.belbeto.store.match.entity.MatchActAssignBean;
import com.belbeto.store.match.entity.MatchTaskDetailsBean;
import com.belbeto.store.match.entity.MatchTaskPlayBean;
import com.belbeto.store.match.entity.MatchTaskSignUpBean;
import com.belbeto.store.match.entity.PayDataBean;
import com.belbeto.store.match.entity.request.MatchAddTaskRequestBean;
import com.belbeto.store.match.popup.PayPopup;
import com.belbeto.store.match.presenter.MatchTaskPresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.view.PublicEmptyView;
import com.ruffian.library.widget.RTextView;

import app.toast.DateUtils2;
import app.toast.ImageLoader;
import app.account.AppSession;
import app.guide.DividerItemDecoration;
import app.config2.UrlUtils;
import app.util.BeanCopyUtils;
import app.util.DecimalUtils;
import app.util.NumberFormatter;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;

public class MatchTaskDetailsActivity extends StatusBarAct implements IPresenterListener {
    /**
     * Created lazily by getSignUpAdapter; code that runs after that getter may read the field
     * directly.
     */
    private MatchTaskSignUpAdapter signUpAdapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private MatchTaskPresenter presenter;
    private ImageView shopLogo;
    private TextView shopNameText, performanceText, commissionText, commissionRateText, taskEndTimeText, shopExplainText, skillText, statusText, statusExplainText, liveCountText, liveCountTitle, saleText, saleTitle,
            copyText, titleText, liveAddressText, liveTimeText, introText, actTitleText, actTimeText, actAddressText, actAddressDetailText, actDetailText, createTimeText, editText, payText, cancelText, refundText;
    private RTextView ratioText;
    private ImageView statusIcon, payIcon, actImage;
    private PublicEmptyView emptyView;
    /**
     * Set from the "ID" extra; when it is non-empty it takes priority over taskDetails in loadTask
     * and initViews.
     */
    private String taskId;
    private View signUpLayout, statusLayout, combo1Layout, combo2Layout, actLayout, bottomLayout, contentLayout;
    private Group ratioGroup;

    /**
     * Holds the draft from the intent at first, then whatever bean bindDetails last received,
     * including null; click handlers and dialogs read it at the moment they run.
     */
    private MatchTaskDetailsBean taskDetails;

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        // startById puts in only "ID" and startWithDraft only "DATA", so a launch through either
        // starter leaves the other field null.
        taskId = getIntent().getStringExtra("ID");
        taskDetails = (MatchTaskDetailsBean) getIntent().getSerializableExtra("DATA");
    }

    private void initList() {
        signUpLayout = findViewById(R.id.layout_sign_up);
        recyclerView = findViewById(R.id.recyclerview);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Thin one-pixel dividers between sign-up rows, drawn with the given shape and colour
        // resources.
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1, R.drawable.shape_pure_eaeaea_05dp, R.color.color_eaeaea, 1));
        recyclerView.setAdapter(getSignUpAdapter());
        // Gives the adapter an empty-state layout with an image and a "no sign-ups" message and no
        // button text, shown while the list has no rows.
        getSignUpAdapter().setEmptyContentWithButton(R.layout.empty_match, R.drawable.img_empty_match, "暂无报名", "");
        getSignUpAdapter().setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Rows are looked up by adapter position in the adapter's current data, so the
                // bean always matches the row that was tapped.
                MatchTaskSignUpBean bean = getSignUpAdapter().getData().get(position);
                // Opens the artist's main page for the tapped applicant, passing its vip id and
                // anchor id.
                MatchAnchorMainActivity.startAnchorMain(getActivity(), bean.getVipId(), bean.getAnchorId(), "1");
            }
        });
        getSignUpAdapter().setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                MatchTaskSignUpBean bean = getSignUpAdapter().getData().get(position);
                // "3" accepts the sign-up, "6" refuses it
                switch (view.getId()) {
                    case R.id.tv_confirm:
                        // The dialog warns that only one artist can be chosen per task; the
                        // presenter call runs only when the user confirms.
                        new NewCommonPopup.Builder(getConfirmDialogContext(MatchTaskDetailsActivity.this))
                                .setTitleAndContent("温馨提示", "确定与该用户合作吗？此任务仅能选择一位艺人合作")
                                .setButtonTexts("取消", "确定")
                                .setConfirmListener(new NewCommonPopup.ConfirmListener() {
                                    @Override
                                    public void onClick() {
                                        // Reads the task id through getDetails when the user
                                        // confirms, not when the row was tapped, so it uses the
                                        // details bound most recently.
                                        getPresenter().applyAnchor(getDetails(MatchTaskDetailsActivity.this).getLiveMerchantTaskId(), "3", bean.getId());
                                    }
                                })
                                .show();
                        break;
                    case R.id.tv_refuse:
                        new NewCommonPopup.Builder(getRefuseDialogContext(MatchTaskDetailsActivity.this))
                                .setTitleAndContent("温馨提示", "确定拒绝该用户吗")
                                .setButtonTexts("取消", "确定")
                                .setConfirmListener(new NewCommonPopup.ConfirmListener() {
                                    @Override
                                    public void onClick() {
                                        getPresenter().applyAnchor(getDetails(MatchTaskDetailsActivity.this).getLiveMerchantTaskId(), "6", bean.getId());
                                    }
                                })
                                .show();
                        break;
                }
            }
        });
        // Starts the list with a null first page so only the empty state shows until a -8 callback
        // delivers sign-ups.
        getSignUpAdapter().setPageData(null, false, signUpAdapter.getPageSize());
    }

    /**
     * Static entry point used from listeners and the pay callback to refetch or rebind the task.
     */
    public static void reloadDetails(MatchTaskDetailsActivity activity) {
        activity.loadTask();
    }

    /**
     * Called for each update_match_task event; the payload is ignored and the task is simply
     * reloaded.
     */
    private void onTaskUpdated(Object o) {
        loadTask();
    }

    /**
     * With an id the presenter fetch finishes in onRemoteDataCallBack, which binds with preview
     * false. With only a draft it binds at once with preview true, so the sign-up list stays
     * hidden.
     */
    private void loadTask() {
        if (!TextUtils.isEmpty(taskId)) {
            getPresenter().loadTaskDetail(taskId, true);
        } else if (taskDetails != null) {
            bindDetails(taskDetails, true);
        }
    }

    public static MatchTaskDetailsBean getDetails(MatchTaskDetailsActivity activity) {
        return activity.taskDetails;
    }

    /**
     * Every view state that can change is reset or set on each call, so a rebind after a reload
     * never keeps buttons from an earlier status. A null bean still clears taskDetails but leaves
     * the views untouched.
     */
    private void bindDetails(MatchTaskDetailsBean bean, boolean preview) {
        taskDetails = bean;
        if (bean == null) {
            return;
        }
        // The current user owns the task when its shop user id equals the session user id. Only
        // owners see the bottom action bar, the activity detail link and, outside preview, the
        // sign-up list.
        boolean isOwn = TextUtils.equals(bean.getShopUserId(), AppSession.getInstance().getUserId());
        emptyView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);

        signUpLayout.setVisibility(isOwn && !preview ? View.VISIBLE : View.GONE);
        bottomLayout.setVisibility(isOwn ? View.VISIBLE : View.GONE);

        // All four action buttons are hidden first; the two switches below then turn on just the
        // ones the current statuses allow.
        payText.setVisibility(View.GONE);
        editText.setVisibility(View.GONE);
        cancelText.setVisibility(View.GONE);
        refundText.setVisibility(View.GONE);
        editText.setSelected(true);

        statusLayout.setVisibility(View.GONE);
        switch (bean.getStatus()) {
            // -99999 marks a local preview built in startWithDraft
            case -99999:
                bottomLayout.setVisibility(View.GONE);
                break;
            // The pay button shows only when an order id exists, because the tv_pay handler builds
            // its pay request from that id.
            case -1:
                payText.setVisibility(TextUtils.isEmpty(bean.getOrderId()) ? View.GONE : View.VISIBLE);
                break;
            case 1:
                editText.setVisibility(View.VISIBLE);
                break;
            case 3:
                editText.setVisibility(View.VISIBLE);
                break;
            // Statuses 2 and 4 both show the cancelled banner and hide the bottom bar even for
            // owners. Any status not listed keeps the bottom bar as set above with every button
            // hidden.
            case 2:
                statusLayout.setVisibility(View.VISIBLE);
                statusText.setText("任务已取消");
                bottomLayout.setVisibility(View.GONE);
                break;
            case 4:
                statusLayout.setVisibility(View.VISIBLE);
                statusText.setText("任务已取消");
                bottomLayout.setVisibility(View.GONE);
                break;
        }
        statusExplainText.setVisibility(View.GONE);
        // This second status picks the cancel or refund button, or a refunding or refunded note.
        // It runs after the first switch, so with status 2 or 4 a cancel or refund button is set
        // visible inside an already hidden bottom bar.
        switch (bean.getMerchantOperationStatus()) {
            case 1:
                cancelText.setVisibility(View.VISIBLE);
                break;
            case 2:
                refundText.setVisibility(View.VISIBLE);
                break;
            case 4:
                statusExplainText.setText("退款中 ~");
                statusExplainText.setVisibility(View.VISIBLE);
                break;
            case 5:
                statusExplainText.setText("已退款");
                statusExplainText.setVisibility(View.VISIBLE);
                break;
        }
        // A full payment wins over a deposit: payStatus 1 shows the paid badge even when the
        // deposit status is also 1. Otherwise a transparent image clears any earlier badge.
        if (bean.getPayStatus() == 1) {
            payIcon.setImageResource(R.drawable.icon_has_pay);
        } else if (bean.getPayDepositStatus() == 1) {
            payIcon.setImageResource(R.drawable.icon_has_pay_deposit);
        } else {
            payIcon.setImageResource(R.color.transparent);
        }

        ImageLoader.loadUrlWithPlaceholder(shopLogo.getContext(), shopLogo, UrlUtils.resolveUrl(bean.getShopHeadLogo()));
        shopNameText.setText(bean.getShopShort());
        // The rate passes through the cents-to-yuan conversion before the percent sign is
        // appended. A negative rate hides the line.
        performanceText.setText(String.format("履约率：%s", DecimalUtils.getInstance().fenToYuanStripped(String.valueOf(bean.getPerformanceRate())) + "%"));
        performanceText.setVisibility(bean.getPerformanceRate() < 0 ? View.GONE : View.VISIBLE);
        commissionText.setText(String.format("佣金￥%s", DecimalUtils.getInstance().centsToYuanPlain(bean.getCommissionAmount())));
        // Commission visibility changes only for package type 1, where a rate of 0 hides it. For
        // other package types the view keeps whatever visibility it already had.
        commissionRateText.setText(String.format("提成 %s", DecimalUtils.getInstance().centsToYuanPlain(bean.getCommissionRate())) + "%");
        if (bean.getCommissionPackageType() == 1) {
            commissionRateText.setVisibility(bean.getCommissionRate() > 0 ? View.VISIBLE : View.GONE);
        }
        if (!TextUtils.isEmpty(bean.getTaskEndTime())) {
            taskEndTimeText.setText(bean.getTaskEndTime() + " 截止");
        }
        // The package line shows when either price is non-zero, with the discount price first and
        // the retail price in brackets, both converted from cents.
        if (bean.getPackageRetailPrice() != 0 || bean.getPackageDiscountPrice() != 0) {
            shopExplainText.setVisibility(View.VISIBLE);
            shopExplainText.setText(String.format("提供 %s(原价%s)优惠套餐", DecimalUtils.getInstance().centsToYuanPlain(bean.getPackageDiscountPrice()), DecimalUtils.getInstance().centsToYuanPlain(bean.getPackageRetailPrice())));
        } else {
            shopExplainText.setVisibility(View.GONE);
        }
        // Skill names come from each play type's category name and are joined with an enumeration
        // comma. An empty or null list shows a "none" text.
        List<String> skills = Lists.newArrayList();
        if (bean.getTaskPlayTypes() != null) {
            for (MatchTaskPlayBean playBean : bean.getTaskPlayTypes()) {
                skills.add(playBean.getCateName());
            }
        }
        if (skills.size() != 0) {
            skillText.setText(TextUtils.join("、", skills));
        } else {
            skillText.setText("无");
        }
        // A positive count switches the title to a form ending in ">"; zero or less shows a colon
        // title and a "none" value.
        if (bean.getLiveNum() > 0) {
            liveCountTitle.setText("直播次数>");
            liveCountText.setText(NumberFormatter.formatNumber(bean.getLiveNum()));
        } else {
            liveCountTitle.setText("直播次数：");
            liveCountText.setText("无");
        }
        if (bean.getSalesVolume() > 0) {
            saleTitle.setText("销售额>");
            // The stored sales figure is divided by 100 before formatting, so 12300 is shown as
            // the formatted value of 123.
            saleText.setText(NumberFormatter.formatNumber(bean.getSalesVolume() / 100));
        } else {
            saleTitle.setText("销售额：");
            saleText.setText("无");
        }
        titleText.setText(bean.getTitle());

        if (bean.getLiveStartTime() != null && bean.getLiveEndTime() != null) {
            // The start time is shown as stored. The end time is converted from yyyy-MM-dd HH:mm
            // to HH:mm, so only its hour and minute follow the dash. If either value is null the
            // line is cleared.
            liveTimeText.setText(bean.getLiveStartTime() + " - " + DateUtils2.getInstance().convertPattern(bean.getLiveEndTime(), "yyyy-MM-dd HH:mm", "HH:mm"));
        } else {
            liveTimeText.setText("");
        }

        // The copy button is offered only to users who do not own the task, and only when there is
        // an intro to copy into a new task.
        copyText.setVisibility(isOwn || TextUtils.isEmpty(bean.getTaskIntro()) ? View.GONE : View.VISIBLE);

        liveAddressText.setText(bean.getTaskPlaceAddr());
        introText.setText(bean.getTaskIntro());
        introText.setVisibility(TextUtils.isEmpty(bean.getTaskIntro()) ? View.GONE : View.VISIBLE);

        // Package type 1 shows the first combo layout. Any other type shows the second one plus
        // the interaction-share ratio, converted from cents and given a percent sign.
        if (bean.getCommissionPackageType() == 1) {
            combo1Layout.setVisibility(View.VISIBLE);
            combo2Layout.setVisibility(View.GONE);
            ratioGroup.setVisibility(View.GONE);
        } else {
            combo1Layout.setVisibility(View.GONE);
            combo2Layout.setVisibility(View.VISIBLE);
            ratioGroup.setVisibility(View.VISIBLE);
            ratioText.setText(DecimalUtils.getInstance().centsToYuanPlain(bean.getLiveActCommissionRate()) + "%");
        }

        // The activity card appears only when the task has an assigned activity. Its detail text
        // appears only for owners, and the layout_act click handler checks that same visibility.
        actLayout.setVisibility(bean.getSignUpActAssignVO() != null ? View.VISIBLE : View.GONE);
        actDetailText.setVisibility(isOwn ? View.VISIBLE : View.GONE);
        if (bean.getSignUpActAssignVO() != null) {
            MatchActAssignBean actBean = bean.getSignUpActAssignVO();
            ImageLoader.loadUrlWithPlaceholder(actImage.getContext(), actImage, UrlUtils.resolveUrl(actBean.getPosterUrl()));
            actTitleText.setText(actBean.getThemeName());
            actTimeText.setText(String.format("举办时间：%s", actBean.getHoldTimeStr()));
            actAddressDetailText.setText(actBean.getActPlaceAddr());
        }
        if (bean.getCreateTime() == null) {
            createTimeText.setText("");
        } else {
            createTimeText.setText(String.format("创建时间：%s", bean.getCreateTime()));
        }
    }

    /**
     * Opens the screen by id without the push flags.
     */
    public static void startPreview(Context context, String id) {
        startById(context, id, false);
    }

    public static void startById(Context context, String id, boolean isFromPush) {
        Intent intent = new Intent(context, MatchTaskDetailsActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that is not an Activity,
        // and CLEAR_TOP reuses an existing instance of this screen in that task by clearing the
        // activities above it.
        if (isFromPush) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        intent.putExtra("ID", id);
        context.startActivity(intent);
    }

    /**
     * Builds a details bean from an unsaved task request so the owner can preview it. A null
     * request starts nothing.
     */
    public static void startWithDraft(Context context, MatchAddTaskRequestBean addTaskRequestBean) {
        if (addTaskRequestBean == null) {
            return;
        }
        MatchTaskDetailsBean bean = new MatchTaskDetailsBean();
        ShopInfo shopInfo = AppSession.getInstance().getShopInfo();
        // Shop fields come from the session, and the shop user id is set to the current user, so
        // bindDetails treats the preview as owned.
        if (shopInfo != null) {
            bean.setShopHeadLogo(shopInfo.getShopLogo());
            bean.setShopId(AppSession.getInstance().getShopId());
            bean.setShopUserId(AppSession.getInstance().getUserId());
            bean.setShopShort(shopInfo.getShopShort());
        }
        // Every property is copied except taskPlayTypes; that list is rebuilt below from the plain
        // names in taskPlayTypesName, with only the category name filled in.
        BeanCopyUtils.copyProperties(addTaskRequestBean, bean, "taskPlayTypes");
        bean.setStatus(-99999);
        List<MatchTaskPlayBean> skills = new ArrayList<>();
        if (addTaskRequestBean.taskPlayTypesName != null) {
            for (String name : addTaskRequestBean.taskPlayTypesName) {
                MatchTaskPlayBean playBean = new MatchTaskPlayBean();
                playBean.setCateName(name);
                skills.add(playBean);
            }
        }
        bean.setTaskPlayTypes(skills);
        Intent intent = new Intent(context, MatchTaskDetailsActivity.class);
        // The bean is passed as a Serializable extra, which restoreState reads back into
        // taskDetails.
        intent.putExtra("DATA", bean);
        context.startActivity(intent);
    }

    public MatchTaskSignUpAdapter getSignUpAdapter() {
        if (signUpAdapter == null) {
            signUpAdapter = new MatchTaskSignUpAdapter();
        }
        return signUpAdapter;
    }

    /**
     * Both dialog-context helpers return the activity's inherited context field.
     */
    public static Context getRefuseDialogContext(MatchTaskDetailsActivity context) {
        return context.context;
    }

    public static Context getConfirmDialogContext(MatchTaskDetailsActivity context) {
        return context.context;
    }

    /**
     * Created on first use with this activity as both a host argument and the callback listener,
     * tied to the activity's lifecycle.
     */
    public MatchTaskPresenter getPresenter() {
        if (presenter == null) {
            presenter = new MatchTaskPresenter(this, getLifecycle(), this);
        }
        return presenter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the rules page from the toolbar subtitle, which initViews sets up only when a
            // task id is present.
            case R.id.tool_subtitle://规则
                MatchRuleActivity.start(getActivity(), false);
                break;
            case R.id.tv_pay:
                // Requests payment for the task's order. The details are reloaded whatever the
                // outcome, so the status and pay badges refresh.
                PayPopup.show(this, new PayDataBean.PayRequestData(taskDetails.getOrderId(), 1), new PayPopup.PayResultListener() {
                    @Override
                    public void onPayResult(boolean paySuccess) {
                        reloadDetails(MatchTaskDetailsActivity.this);
                    }
                });
                break;
            case R.id.tv_edit:
                // Opens the task editor with the bean that is currently bound.
                MatchAddTaskActivity.launchEdit(this, taskDetails);
                break;
            case R.id.tv_copy:
                MatchAddTaskActivity.launchWithDetail(this, taskDetails.getTaskIntro());
                break;
            case R.id.layout_act://活动
                // Does nothing for tasks without an activity or for non-owners, whose detail text
                // is hidden by bindDetails.
                if (taskDetails.getSignUpActAssignVO() == null || actDetailText.getVisibility() != View.VISIBLE) {
                    return;
                }
                SiteEventDetailActivity.start(this, taskDetails.getSignUpActAssignVO().getId());
                break;
            case R.id.tv_ratio_title:
                // An information-only dialog with an empty cancel label that explains the artist's
                // interaction share ratio.
                new NewCommonPopup.Builder(context).
                        setTitleAndContent("温馨提示", "艺人互动分成比例：是指艺人直播时从互动收益中分成的比例。")
                        .setButtonTexts("", "知道了")
                        .setDialogType(3)
                        .show();
                break;
            case R.id.tv_refund://退款
                MatchSalesApplyActivity.start(this, taskDetails.getLiveMerchantTaskId());
                break;
            case R.id.tv_cancel://取消
                new NewCommonPopup.Builder(context).
                        setTitleAndContent("温馨提示", "确定取消任务吗？ 任务取消后艺人将无法报名")
                        .setButtonTexts("取消", "确定")
                        .setConfirmListener(new NewCommonPopup.ConfirmListener() {
                            @Override
                            public void onClick() {
                                // After confirmation the presenter cancels the task whose id is in
                                // the currently bound details.
                                getPresenter().cancelTask(getDetails(MatchTaskDetailsActivity.this).getLiveMerchantTaskId());
                            }
                        })
                        .show();
                break;
            default:
                // Any other click, such as the toolbar's own controls, goes to the base activity.
                super.onClick(v);
                break;
        }
    }

    @Override
    public void onRemoteDataCallBack(int type, Object data) {
        // Each type is a result code from the presenter. -5 broadcasts a task change, -6 delivers
        // details, -7 shows the empty or error view, -8 delivers sign-ups and -9 asks for a
        // reload.
        switch (type) {
            case -5:
                // Posting on the bus reaches this activity's own observer from initToolbar, which
                // reloads, and any other observer of the same key.
                LiveEventBus.get("update_match_task").post(true);
                break;
            case -6:
                if (data instanceof MatchTaskDetailsBean) {
                    emptyView.setVisibility(View.GONE);
                    bindDetails((MatchTaskDetailsBean) data, false);
                } else {
                    emptyView.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                }
                break;
            case -7:
                emptyView.setVisibility(View.VISIBLE);
                contentLayout.setVisibility(View.GONE);
                break;
            case -8:
                if (data instanceof List) {
                    // Replaces the sign-up list with the delivered page. Data of any other type is
                    // ignored.
                    getSignUpAdapter().setPageData((List<MatchTaskSignUpBean>) data, false, signUpAdapter.getPageSize());
                }
                break;
            case -9:
                loadTask();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the screen after returning from the edit, refund or
        // activity pages.
        loadTask();
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setOnClickListeners(R.id.tv_cancel, R.id.tv_edit, R.id.tv_copy, R.id.layout_act, R.id.tv_pay, R.id.tv_refund, R.id.tv_ratio_title);

        // Observing with this activity as lifecycle owner ties the subscription to the activity's
        // lifecycle, so it does not need to be removed by hand.
        LiveEventBus.get("update_match_task", Object.class).observe(this, o -> onTaskUpdated(o));
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Reads the fields filled in restoreState: the id form gets a title plus a rules subtitle,
        // the draft form gets only a preview title.
        if (!TextUtils.isEmpty(taskId)) {
            setToolbar("演艺服务详情", "规则", true);
        } else if (taskDetails != null) {
            setToolbarTitle("预览演艺服务详情");
        }
        emptyView = findViewById(R.id.error_view);
        contentLayout = findViewById(R.id.layout_content);
        // Must run before bindDetails, which reads signUpLayout set here.
        initList();
        statusLayout = findViewById(R.id.layout_status);
        statusIcon = findViewById(R.id.iv_status);
        statusText = findViewById(R.id.tv_status);
        statusExplainText = findViewById(R.id.tv_status_explain);

        shopLogo = findViewById(R.id.iv_shop);
        shopNameText = findViewById(R.id.tv_shop_name);
        performanceText = findViewById(R.id.tv_performance);
        commissionText = findViewById(R.id.tv_commission);
        commissionRateText = findViewById(R.id.tv_commission_rate);
        taskEndTimeText = findViewById(R.id.tv_task_end_time);
        shopExplainText = findViewById(R.id.tv_shop_explain);
        payIcon = findViewById(R.id.iv_has_pay);

        skillText = findViewById(R.id.tv_skill);
        liveCountText = findViewById(R.id.tv_live_count);
        liveCountTitle = findViewById(R.id.tv_live_count_title);
        saleText = findViewById(R.id.tv_sale);
        saleTitle = findViewById(R.id.tv_sale_title);
        titleText = findViewById(R.id.tv_title);
        liveTimeText = findViewById(R.id.tv_live_time);
        liveAddressText = findViewById(R.id.tv_live_address);
        introText = findViewById(R.id.tv_intro);
        copyText = findViewById(R.id.tv_copy);

        combo1Layout = findViewById(R.id.layout_combo1);
        combo2Layout = findViewById(R.id.layout_combo2);
        ratioText = findViewById(R.id.tv_ratio);
        ratioGroup = findViewById(R.id.group_ratio);
        actLayout = findViewById(R.id.layout_act);
        actImage = findViewById(R.id.iv_act_img);
        actTitleText = findViewById(R.id.tv_act_title);
        actTimeText = findViewById(R.id.tv_act_time);
        actAddressText = findViewById(R.id.tv_act_address);
        actDetailText = findViewById(R.id.tv_act_detail);
        actAddressDetailText = findViewById(R.id.tv_act_address_detail);
        createTimeText = findViewById(R.id.tv_create_time);

        bottomLayout = findViewById(R.id.layout_bottom);
        editText = findViewById(R.id.tv_edit);
        cancelText = findViewById(R.id.tv_cancel);
        refundText = findViewById(R.id.tv_refund);
        payText = findViewById(R.id.tv_pay);

        // The retry action in the empty view refetches through the same path as a resume.
        emptyView.setListener(new PublicEmptyView.ClickListener() {
            @Override
            public void onEmptyButtonClick(PublicEmptyView emptyView) {
                reloadDetails(MatchTaskDetailsActivity.this);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_match_task_details;
    }

}
