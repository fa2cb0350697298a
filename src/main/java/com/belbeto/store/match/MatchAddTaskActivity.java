/*
 * Screen for creating, copying or editing a performance service task. Every picker, text field and
 * popup writes into one MatchAddTaskRequestBean, and the refresh methods redraw the form from that
 * bean. The call order is restoreState building the bean from intent extras, initViews binding
 * views, initToolbar wiring clicks and text watchers, and initListeners painting the form and
 * asking the presenter for either the saved task or the commission ceiling. Presenter results come
 * back through onRemoteDataCallBack keyed by negative indices; depending on the index it replaces
 * the bean, opens the skill picker or ends the screen after saving. Edit mode locks some fields
 * outright and others only when the anchor status is nonzero.
 */
package com.belbeto.store.match;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.amap.api.services.core.PoiItem;
import com.google.common.collect.Lists;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.base.NewCommonPopup;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.entity.ShopInfo;
import com.belbeto.store.match.entity.MatchActAssignBean;
import com.belbeto.store.match.entity.MatchAddTaskResponseBean;
import com.belbeto.store.match.entity.MatchFilterBean;
import com.belbeto.store.match.entity.MatchLiveTimeBean;
import com.belbeto.store.match.entity.MatchSkillBean;
import com.belbeto.store.match.entity.MatchTaskDetailsBean;
import com.belbeto.store.match.entity.MatchTaskPlayBean;
import com.belbeto.store.match.entity.request.MatchAddTaskRequestBean;
import com.belbeto.store.match.popup.CommonSendMsgPopup;
import com.belbeto.store.match.popup.MacthCalendarPopup;
import com.belbeto.store.match.popup.MatchSignUpPopup;
import com.belbeto.store.match.popup.MatchSkillPopup;
import com.belbeto.store.match.popup.MatchVarietySelectPopup;
import com.belbeto.store.match.popup.MatchWheelPopup;
import com.belbeto.store.match.popup.MathCommissionSetPopup;
import com.belbeto.store.match.popup.MathCostSetPopup;
import com.belbeto.store.match.popup.MathPayTipsPopup;
import com.belbeto.store.match.presenter.MatchTaskPresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.view.PublicEmptyView;
import com.ruffian.library.widget.RTextView;

import app.toast.ToastUtils2;
import app.util.DecimalUtils;
import app.util.ListUtils;
import app.util.BeanCopyUtils;
import app.util.TimeUtils;
import app.account.AppSession;
import e.w.a.callback.SuccessCallback;
import recruit.ui.RecruitTaskListFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 创建/编辑演艺服务
 */
public class MatchAddTaskActivity extends StatusBarAct implements IPresenterListener {
    /**
     * Created lazily by getPresenter. Always go through that accessor, because this field stays
     * null until the first use.
     */
    private MatchTaskPresenter presenter;
    /**
     * The form's single source of truth. fillRequestFromDetails may swap in a new instance, and
     * every listener reaches the bean through this field rather than a captured copy, so each
     * listener follows the swap.
     */
    private MatchAddTaskRequestBean requestBean;

    /**
     * Taken from the EDIT extra, and copied back onto requestBean.isEdit whenever loaded details
     * replace the bean.
     */
    private boolean editMode;
    /**
     * Set only by launchEditById. In edit mode a non-empty id makes loadData fetch the saved task.
     */
    private String taskId;
    private boolean copyMode;
    /**
     * Text passed by launchWithDetail. refreshAllViews prefills the explanation field with it, but
     * edit and copy modes then overwrite that field with taskIntro.
     */
    private String detail;

    private EditText explainEdit;
    private EditText priceEdit, discountEdit;
    private RTextView commissionEdit, costEdit, ratioEdit, signEdit, timeEdit;
    private TextView skillView, countEdit, varietyEdit, pavilionEdit, discountView;
    private TextView publishButton;
    private View comboLayout1, comboLayout2;
    private TextView comboName1, comboName2;
    private TextView actView;
    private Group priceGroup,commissionGroup,ratioGroup;
    private View actLayout, comboBg1, comboBg2, comboChoose1, comboChoose2;
    private ImageView actRightView, titleDelView,actCloseView;

    private PublicEmptyView emptyView;
    private TextView titleView;

    /**
     * Rate ceiling in hundredths of a percent, the same unit as commissionRate. It stays 0 until
     * index -11 delivers it, and while it is 0 both rate pickers offer only the single choice 0.
     */
    private long commissionLimit;

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        editMode = getIntent().getBooleanExtra("EDIT", false);
        copyMode = getIntent().getBooleanExtra("COPY", false);
        taskId = getIntent().getStringExtra("ID");
        detail = getIntent().getStringExtra("detail");
        fillRequestFromDetails((MatchTaskDetailsBean) getIntent().getSerializableExtra("DATA"));
        if (requestBean == null) {
            requestBean = new MatchAddTaskRequestBean();
        }
        requestBean.isEdit = editMode;
        // Assigns isCopy and tests it in one step. A copy keeps the loaded details but drops the
        // task id and the chosen activity, so saving creates a new task instead of updating the
        // source.
        if (requestBean.isCopy = copyMode) {
            requestBean.liveMerchantTaskId = null;
            requestBean.signUpActAssignVO = null;
            requestBean.signUpActId = null;
        }
    }

    public MatchTaskPresenter getPresenter() {
        if (presenter == null) {
            presenter = new MatchTaskPresenter(this, getLifecycle(), this);
        }
        return presenter;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 103 is the request code that tv_address passes when opening the map picker. Only result
        // code 104 carries a chosen place in the amap extra.
        if (requestCode == 103 && resultCode == 104) {
            if (data == null) {
                return;
            }
            PoiItem poiItem = (PoiItem) data.getParcelableExtra("amap");
            if (poiItem == null) {
                return;
            }
            // The area code is stored even when the place has no coordinates. The coordinates and
            // the address text are replaced only when a lat/lng point exists.
            requestBean.cityId = poiItem.getAdCode();
            if (poiItem.getLatLonPoint() != null) {
                requestBean.taskPlaceLat = poiItem.getLatLonPoint().getLatitude();
                requestBean.taskPlaceLng = poiItem.getLatLonPoint().getLongitude();
                // The address is the province, city, district, snippet and title joined with no
                // separator.
                requestBean.taskPlaceAddr = poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet() + poiItem.getTitle();
            }
            refreshAddressView();
        }
    }

    /**
     * Plain create mode with no extras: restoreState starts from an empty bean and loadData
     * fetches the commission ceiling.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, MatchAddTaskActivity.class);
        context.startActivity(intent);
    }

    /**
     * Copy mode: the form is prefilled from the details, and restoreState clears the task id and
     * activity so the task saves as new.
     */
    public static void launchCopy(Context context, MatchTaskDetailsBean detailsBean) {
        Intent intent = new Intent(context, MatchAddTaskActivity.class);
        intent.putExtra("DATA", detailsBean);
        intent.putExtra("COPY", true);
        context.startActivity(intent);
    }

    public static void launchWithDetail(Context context, String detail) {
        Intent intent = new Intent(context, MatchAddTaskActivity.class);
        intent.putExtra("detail", detail);
        context.startActivity(intent);
    }

    /**
     * Edit with the details already in hand. No ID extra is set, so loadData fetches neither the
     * details nor the ceiling, and commissionLimit stays 0.
     */
    public static void launchEdit(Context context, MatchTaskDetailsBean detailsBean) {
        Intent intent = new Intent(context, MatchAddTaskActivity.class);
        intent.putExtra("DATA", detailsBean);
        intent.putExtra("EDIT", true);
        context.startActivity(intent);
    }

    /**
     * Edit by id only: the form starts empty and fills in once the presenter returns the details
     * under index -6.
     */
    public static void launchEditById(Context context, String liveMerchantTaskId) {
        Intent intent = new Intent(context, MatchAddTaskActivity.class);
        intent.putExtra("ID", liveMerchantTaskId);
        intent.putExtra("EDIT", true);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.layout_combo1://选择组合
                // The package type cannot change while editing; refreshComboView also dims and
                // disables both cards in that case.
                if (isEditing()) {
                    return;
                }
                // Package 1 hides the commission, ratio and activity rows (see refreshComboView).
                requestBean.commissionPackageType = 1;
                refreshComboView();
                break;
            case R.id.layout_combo2://选择组合
                if (isEditing()) {
                    return;
                }
                requestBean.commissionPackageType = 2;
                refreshComboView();
                break;
            case R.id.tool_subtitle:
                MatchRuleActivity.start(getActivity(), false);
                break;
            case R.id.tv_skill://选择技能
                // Skill picking is asynchronous: the presenter answers under index -10, where the
                // previous choices are marked and the popup is opened.
                if (rejectIfLocked(R.id.tv_skill_title)) return;
                getPresenter().loadSkills();
                break;
            case R.id.tv_live_count://选择直播次数
                if (rejectIfLocked(R.id.tv_live_count_title)) return;
                // Each option id is the minimum live count and is parsed straight into liveNum, so
                // id "0" means no requirement and is shown as 无.
                List<MatchFilterBean> counts = new ArrayList<>();
                counts.add(new MatchFilterBean("0", "无"));
                counts.add(new MatchFilterBean("1", "1次以上"));
                counts.add(new MatchFilterBean("3", "3次以上"));
                counts.add(new MatchFilterBean("10", "10次以上"));
                counts.add(new MatchFilterBean("20", "20次以上"));
                MatchWheelPopup.show(this, "直播次数", counts, new SuccessCallback<MatchFilterBean>() {
                    @Override
                    public void onSuccess(MatchFilterBean o) {
                        requestBean.liveNum = Integer.parseInt(o.id);
                        refreshLiveCountView();
                    }
                });
                break;

            case R.id.tv_live_time://选择直播时间
                // Live time is locked in any edit, not only when the anchor status is set.
                if (rejectIfEditing(R.id.tv_live_time_title)) return;
                MacthCalendarPopup.show(this, true, bean -> onLiveTimeSelected(bean));
                break;
            case R.id.tv_address://选择地址
                if (rejectIfLocked(R.id.tv_address_title)) return;
                navigateForResult(MatchAddressMapActivity.class, null, 103);
                break;
            case R.id.tv_sign_up://报名截止时间
                if (rejectIfEditing(R.id.tv_live_time_title)) return;
                if (rejectIfLocked(R.id.tv_sign_up_title)) return;
                // Seeds the deadline picker with the saved deadline, or with now plus 7 days
                // (3600000 ms × 24 × 7) when none is set yet.
                Date date = new Date();
                if (!TextUtils.isEmpty(requestBean.taskEndTime)) {
                    date.setTime(TimeUtils.parse(requestBean.taskEndTime, "yyyy-MM-dd HH:mm"));
                } else {
                    date.setTime(System.currentTimeMillis() + 3600_000L * 24 * 7);
                }
                MatchSignUpPopup.show(this, date, new SuccessCallback<Date>() {
                    @Override
                    public void onSuccess(Date o) {
                        // Stored as text in the yyyy-MM-dd HH:mm pattern, the same pattern used
                        // above to parse it back.
                        requestBean.taskEndTime = TimeUtils.format(o.getTime(), "yyyy-MM-dd HH:mm");
                        refreshSignUpView();
                    }
                });
                break;
            case R.id.tv_sales://选择销售额
                if (rejectIfLocked(R.id.tv_sales_title)) return;
                // Ids are in cents and labels in yuan. Choosing id 100000 stores 100000, which
                // refreshSalesView shows as 1000以上 through centsToYuanPlain.
                List<MatchFilterBean> sales = new ArrayList<>();
                sales.add(new MatchFilterBean("0", "无"));
                sales.add(new MatchFilterBean("100000", "1000以上"));
                sales.add(new MatchFilterBean("200000", "2000以上"));
                sales.add(new MatchFilterBean("300000", "3000以上"));
                sales.add(new MatchFilterBean("400000", "4000以上"));
                sales.add(new MatchFilterBean("500000", "5000以上"));
                sales.add(new MatchFilterBean("1000000", "10000以上"));
                MatchWheelPopup.show(this, "销售额", sales, new SuccessCallback<MatchFilterBean>() {
                    @Override
                    public void onSuccess(MatchFilterBean o) {
                        requestBean.salesVolume = Integer.parseInt(o.id);
                        refreshSalesView();
                    }
                });
                break;

            case R.id.tv_cost_title:
                new NewCommonPopup.Builder(context).setTitleAndContent("温馨提示", "综艺服务费：商户邀请艺人直播综艺所支付的服务费。服务费由商户设置，艺人根据费用情况报名任务。")
                        .setButtonTexts("", "知道了").show();
                break;
            case R.id.tv_commission_title:
                new NewCommonPopup.Builder(context).setTitleAndContent("温馨提示", "艺人卖货提成：是指艺人直播销售商户商品时艺人可从已销售的商品中分成的比例。").setButtonTexts("", "知道了").setDialogType(3)
                        .show();
                break;
            case R.id.tv_ratio_title:
                new NewCommonPopup.Builder(context).setTitleAndContent("温馨提示", "艺人互动分成比例：是指艺人直播时从互动收益中分成的比例。").setButtonTexts("", "知道了").setDialogType(3)
                        .show();
                break;
            case R.id.tv_discount:
                if (rejectIfLocked(R.id.tv_discount)) return;
                // Toggles the discount package section. Clearing both fields on hide makes their
                // watchers reset both prices to 0.
                discountView.setSelected(!discountView.isSelected());
                priceGroup.setVisibility(discountView.isSelected() ? View.VISIBLE : View.GONE);
                if (!discountView.isSelected()) {
                    priceEdit.setText("");
                    discountEdit.setText("");
                }
                break;
            case R.id.tv_discount_question:
                new NewCommonPopup.Builder(context).setTitleAndContent("温馨提示", "提供给艺人直播时售卖的套餐，此套餐一般比店内正价套餐便宜。").setButtonTexts("", "知道了").show();
                break;
            case R.id.tv_act:
            case R.id.iv_act_right:
                // The activity id and its full bean are stored together, because refreshActView
                // counts an activity as chosen only when both are set.
                MatchVarietySelectPopup.show(this, new MatchVarietySelectPopup.VarietySelectListener() {
                    @Override
                    public void onSelected(MatchActAssignBean bean) {
                        if (bean == null) {
                            return;
                        }
                        requestBean.signUpActId = bean.getId();
                        requestBean.signUpActAssignVO = bean;
                        refreshActView();
                    }
                });
                break;
            case R.id.iv_act_close:
                // Clears both halves so that refreshActView falls back to 请选择.
                requestBean.signUpActId = null;
                requestBean.signUpActAssignVO = null;
                refreshActView();
                break;

            case R.id.tv_cost:
                if (rejectIfEditing(R.id.tv_cost_title)) return;
                // Preset amounts are in yuan. The popup receives the current amount as
                // commissionAmount / 100, and the result is stored back in cents: picking 300
                // stores 30000, which shows as 300元.
                ArrayList<Integer> data = Lists.newArrayList(100, 200, 300, 500, 1000);
                MathCostSetPopup.show(this, requestBean.commissionAmount/100 , data, new SuccessCallback<Long>() {
                    @Override
                    public void onSuccess(Long o) {
                        requestBean.commissionAmount = o*100;
                        refreshCostView();
                    }
                });
                break;

            case R.id.tv_commission:
                if (rejectIfEditing(R.id.tv_commission_title)) return;
                //选择分佣比率
                long com_max = commissionLimit / 100;
                List<Integer> tempAll = Lists.newArrayList();
                for (int i = 00; i <= 80; i++) {
                    tempAll.add(i);
                }
                List<Integer> com_commissions = Lists.newArrayList();
                for (int item : tempAll) {
                    if (item >= com_max) {
                        com_commissions.add((int) com_max);
                        break;
                    } else {
                        com_commissions.add(item);
                    }
                }
                // The popup receives the current rate in whole percent, with null treated as 0.
                // The choice is stored multiplied by 100, so 10 becomes 1000 and is shown as 10%.
                MathCommissionSetPopup.show(getActivity(),"请设置艺人卖货提成",  (requestBean.commissionRate == null ? 0: requestBean.commissionRate) / 100, com_commissions, new SuccessCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer o) {
                        requestBean.commissionRate = o * 100L;
                        refreshCommissionView();
                    }
                });
                break;

            case R.id.tv_ratio:
                if (rejectIfEditing(R.id.tv_ratio_title)) return;
                //选择分佣比率
                long max = commissionLimit / 100;
                List<Integer> temp = Lists.newArrayList();
                for (int i = 00; i <= 80; i++) {
                    temp.add(i);
                }
                List<Integer> commissions = Lists.newArrayList();
                for (int item : temp) {
                    if (item >= max) {
                        commissions.add((int) max);
                        break;
                    } else {
                        commissions.add(item);
                    }
                }
                MathCommissionSetPopup.show(getActivity(), "请设置艺人互动分成比例", (requestBean.liveActCommissionRate == null ? 0: requestBean.liveActCommissionRate) / 100, commissions, new SuccessCallback<Integer>() {
                    @Override
                    public void onSuccess(Integer o) {
                        requestBean.liveActCommissionRate = o * 100L;
                        refreshRatioView();
                    }
                });
                break;
            case R.id.tv_preview:
                // Preview requires live start and end times, nonzero coordinates and a sign-up
                // deadline; the other fields may still be empty.
                if (!TextUtils.isEmpty(requestBean.liveStartTime) && !TextUtils.isEmpty(requestBean.liveEndTime) && requestBean.taskPlaceLat != 0
                        && requestBean.taskPlaceLng != 0 && !TextUtils.isEmpty(requestBean.taskEndTime)) {
                    MatchTaskDetailsActivity.startWithDraft(this, requestBean);
                } else {
                    ToastUtils2.showText(getActivity(), "请填写相关字段后再预览", 1);
                }
                break;
            case R.id.tv_publish:
                // Nothing is checked here before the bean is sent. The outcome arrives in
                // onRemoteDataCallBack, where cases -3 and -4 end the screen.
                getPresenter().saveTask(requestBean);
                break;

            case R.id.iv_title_del:
                // Emptying the title fires its watcher, which hides this delete icon and clears
                // requestBean.title.
                titleView.setText("");
                if (handler != null) handler.removeCallbacksAndMessages(null);
                break;

            case R.id.tv_title:
                // Edits the title in a popup capped at 30 characters. Setting the returned text
                // runs the title watcher, which copies it into requestBean.title.
                CommonSendMsgPopup.show(getActivity(), titleView.getText().toString(), 30, new CommonSendMsgPopup.InputListener() {
                    @Override
                    public void onMessageSent(String msg) {
                        titleView.setText(msg);
                    }
                });
                break;

            default:
                super.onClick(view);
                break;
        }
    }

    /**
     * Right arrow shown on pickers that can still change. Its bounds are set in initViews, because
     * setCompoundDrawables draws only drawables whose bounds are already set.
     */
    private Drawable arrowIcon;

    private Handler handler = new Handler();


    /**
     * 是否是编辑的
     */
    private boolean isEditing() {
        // True for both edit entry points; copy mode leaves it false because the copy launch sets
        // no EDIT extra.
        return requestBean.isEdit;
    }

    /**
     * 编辑时艺人状态不为0则锁定
     */
    private boolean isAnchorLocked() {
        // Stricter lock that applies only in edit mode when anchorStatus is nonzero. It guards the
        // skill, live count, sales, address and discount pickers.
        return requestBean.isEdit && requestBean.anchorStatus != 0;
    }

    /**
     * Shows the toast "<label text>不可修改" using the given label view and returns true. Callers
     * return immediately when the result is true.
     */
    private boolean rejectIfEditing(int textViewId) {
        if (isEditing()) {
            ToastUtils2.showText(this, ((TextView) findViewById(textViewId)).getText().toString() + "不可修改", 1);
            return true;
        }
        return false;
    }

    private boolean rejectIfLocked(int textViewId) {
        if (isAnchorLocked()) {
            ToastUtils2.showText(this, ((TextView) findViewById(textViewId)).getText().toString() + "不可修改", 1);
            return true;
        }
        return false;
    }

    /**
     * Stores both ends as yyyy-MM-dd HH:mm strings, which refreshLiveTimeView parses back.
     */
    private void onLiveTimeSelected(MatchLiveTimeBean bean) {
        requestBean.liveStartTime = bean.getStartTimeYYYYStr();
        requestBean.liveEndTime = bean.getEndTimeYYYYStr();

        refreshLiveTimeView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Edit with an id fetches the saved task, and create or copy fetches the commission ceiling;
     * edit without an id fetches nothing. The empty view's retry button also runs this method.
     */
    private void loadData() {
        if (requestBean.isEdit && !TextUtils.isEmpty(taskId)) {
            getPresenter().loadTaskDetail(taskId, false);
        } else if (!requestBean.isEdit) {
            getPresenter().loadMaxCommissionRate();
        }

    }

    @Override
    public void onRemoteDataCallBack(int index, Object o) {

        switch (index) {
            case -12:
            case -7:
                emptyView.setVisibility(View.VISIBLE);
                break;
            case -11:
                emptyView.setVisibility(View.GONE);
                if (o instanceof Long) {
                    commissionLimit = (long) o;
                    // Only new or copied tasks get defaults, and both are capped by the ceiling. A
                    // limit of 5000 gives a commission of 1000 (10%) and a ratio of 5000 (50%);
                    // 8000 matches the 80 at the top of the picker lists.
                    if (!isEditing()) {
                        requestBean.commissionRate = Math.min(commissionLimit, 1000);//默认最大10
                        requestBean.liveActCommissionRate = Math.min(commissionLimit, 8000);
                    }

                    refreshAllViews();
                }
                break;
            case -6://详情
                emptyView.setVisibility(View.GONE);
                if (o instanceof MatchTaskDetailsBean) {
                    // Replaces the whole bean, so isEdit is restored from editMode afterwards;
                    // otherwise it would keep whatever value was copied from the details.
                    fillRequestFromDetails((MatchTaskDetailsBean) o);
                    requestBean.isEdit = editMode;
                    refreshAllViews();
                }
                break;
            case -10://技能
                if (!(o instanceof List)) {
                    return;
                }
                List<MatchSkillBean> skills = (List<MatchSkillBean>) o;
                if (ListUtils.isEmpty(skills)) {
                    return;
                }
                // Marks each skill whose id is already chosen, so the popup opens with those
                // skills ticked.
                if (!ListUtils.isEmpty(requestBean.taskPlayTypes)) {
                    for (MatchSkillBean bean : skills) {
                        for (String str : requestBean.taskPlayTypes) {
                            if (TextUtils.equals(str, bean.id)) {
                                bean.isSelect = true;
                                break;
                            }
                        }
                    }
                }
                MatchSkillPopup.show(this, skills, new SuccessCallback<List<MatchSkillBean>>() {
                    @Override
                    public void onSuccess(List<MatchSkillBean> o) {
                        // Rebuilds both lists from the skills the popup returns, keeping names and
                        // ids in matching order for refreshSkillView.
                        List<String> ids = Lists.newArrayList();
                        List<String> names = Lists.newArrayList();
                        for (MatchSkillBean skill : o) {
                            names.add(skill.cateName);
                            ids.add(skill.id);
                        }

                        requestBean.taskPlayTypesName = names;
                        requestBean.taskPlayTypes = ids;
                        refreshSkillView();

                    }
                });

                break;
            case -3://直播任务
                // The refresh flag is set before the type check, and the event is posted right
                // after it.
                RecruitTaskListFragment.needRefresh = true;
                if (!(o instanceof MatchAddTaskResponseBean)) {
                    return;
                }
                LiveEventBus.get("update_match_task").post(true);
                MatchAddTaskResponseBean responseBean = (MatchAddTaskResponseBean) o;
                // An empty order id means there is nothing to pay, so the screen opens the preview
                // and closes. Otherwise the pay tips popup shows the price, and PayResultHandler
                // chooses between paying and previewing.
                if (TextUtils.isEmpty(responseBean.getOrderId())) {
                    MatchTaskDetailsActivity.startPreview(this, responseBean.getMerchantTaskId());
                    finish();
                } else {
                    MathPayTipsPopup.show(this, responseBean.getPrice(), new PayResultHandler(this, responseBean));
                }
                break;
            case -4://编辑直播任务
                RecruitTaskListFragment.needRefresh = true;
                ToastUtils2.showText(this, "已完成修改", 1);
                LiveEventBus.get("update_match_task").post(true);
                finish();
                break;

        }

    }

    @Override
    public void initListeners() {
        super.initListeners();
        refreshAllViews();
        loadData();
    }

    /**
     * 同步详情到表单
     */
    private void fillRequestFromDetails(MatchTaskDetailsBean detailData) {
        // Without details, requestBean is left untouched so that restoreState can fall back to a
        // new bean.
        if (detailData == null) {
            return;
        }
        MatchAddTaskRequestBean requestData = new MatchAddTaskRequestBean();
        // Copies matching properties except taskPlayTypes. The details hold MatchTaskPlayBean
        // objects while the request holds id strings, so that field is rebuilt below as parallel
        // id and name lists.
        BeanCopyUtils.copyProperties(detailData, requestData, "taskPlayTypes");

        List<String> typeIds = new ArrayList<>();
        List<String> typeNames = new ArrayList<>();
        if (detailData.getTaskPlayTypes() != null) {
            for (MatchTaskPlayBean bean : detailData.getTaskPlayTypes()) {
                typeNames.add(bean.getCateName());
                typeIds.add(bean.getId());
            }
        }
        requestData.taskPlayTypesName = typeNames;
        requestData.taskPlayTypes = typeIds;
        // signUpActId is filled from the nested activity bean whenever the details carry one.
        if (detailData.getSignUpActAssignVO() != null) {
            requestData.signUpActId = detailData.getSignUpActAssignVO().getId();
        }
        this.requestBean = requestData;
    }

    /**
     * Shows package 1, or package 2 for any other type value; package 2 also shows its commission,
     * ratio and activity rows. In edit mode both cards are dimmed to half alpha and disabled.
     */
    private void refreshComboView() {
        if (requestBean.commissionPackageType == 1) {//套餐1
            comboBg1.setSelected(true);
            comboBg2.setSelected(false);
            comboChoose1.setVisibility(View.VISIBLE);
            comboChoose2.setVisibility(View.GONE);

            commissionGroup.setVisibility(View.GONE);
            ratioGroup.setVisibility(View.GONE);
            actLayout.setVisibility(View.GONE);
        } else {//套餐2
            comboBg1.setSelected(false);
            comboBg2.setSelected(true);
            comboChoose1.setVisibility(View.GONE);
            comboChoose2.setVisibility(View.VISIBLE);

            commissionGroup.setVisibility(View.VISIBLE);
            ratioGroup.setVisibility(View.VISIBLE);
            actLayout.setVisibility(View.VISIBLE);
        }
        if (isEditing()) {
            comboBg1.setAlpha(0.5f);
            comboBg2.setAlpha(0.5f);
            comboChoose1.setAlpha(0.5f);
            comboChoose2.setAlpha(0.5f);
            comboLayout1.setEnabled(false);
            comboLayout2.setEnabled(false);
            comboName1.setEnabled(false);
            comboName2.setEnabled(false);
        } else {
            comboBg1.setAlpha(1f);
            comboBg2.setAlpha(1f);
            comboChoose1.setAlpha(1f);
            comboChoose2.setAlpha(1f);
            comboLayout1.setEnabled(true);
            comboLayout2.setEnabled(true);
            comboName1.setEnabled(true);
            comboName2.setEnabled(true);
        }
    }

    /**
     * Redraws the form from requestBean. The field-by-field refresh runs only in edit or copy
     * mode. Combo, commission and ratio are redrawn every time, because create mode receives their
     * defaults later under index -11 and calls this method again.
     */
    private void refreshAllViews() {
        if (!TextUtils.isEmpty(detail)) {
            explainEdit.setText(detail);
        }

        ShopInfo shopInfo = AppSession.getInstance().getShopInfo();
        if (shopInfo != null) {
            // Falls back to the shop short name plus 艺人招募. Once the title watcher is attached,
            // setting this text copies the title into requestBean.title.
            titleView.setText(TextUtils.isEmpty(requestBean.title) ? shopInfo.getShopShort() + "艺人招募" : requestBean.title);
        }
        if (requestBean.isEdit || requestBean.isCopy) {
            if (requestBean.isEdit) {
                // In edit mode the text and price fields stay editable only while anchorStatus is
                // 0.
                explainEdit.setEnabled(requestBean.anchorStatus == 0);

                priceEdit.setEnabled(requestBean.anchorStatus == 0);
                discountEdit.setEnabled(requestBean.anchorStatus == 0);
            } else {
                explainEdit.setEnabled(true);

                priceEdit.setEnabled(true);
                discountEdit.setEnabled(true);
            }
            refreshSkillView();
            refreshLiveCountView();
            refreshSalesView();
            refreshLiveTimeView();
            refreshAddressView();
            refreshCostView();
            refreshSignUpView();
            refreshActView();
            explainEdit.setText(requestBean.taskIntro);
            // The discount section opens only when both prices are nonzero. The prices are stored
            // in cents and shown as yuan.
            if (requestBean.packageRetailPrice != 0 && requestBean.packageDiscountPrice != 0) {
                discountView.setSelected(true);
                priceGroup.setVisibility(discountView.isSelected() ? View.VISIBLE : View.GONE);
                priceEdit.setText(DecimalUtils.getInstance().centsToYuanPlain(requestBean.packageRetailPrice));
                discountEdit.setText(DecimalUtils.getInstance().centsToYuanPlain(requestBean.packageDiscountPrice));
            }

        }
        refreshComboView();
        refreshCommissionView();
        refreshRatioView();
    }

    private void refreshActView() {
        // An activity counts as chosen only when both the id and the bean are present; an id
        // without its bean still shows 请选择.
        if (TextUtils.isEmpty(requestBean.signUpActId) || requestBean.signUpActAssignVO == null) {
            actView.setSelected(false);
            actView.setText("请选择");
            actCloseView.setVisibility(View.GONE);
            actRightView.setVisibility(View.VISIBLE);
        } else {
            actCloseView.setVisibility(View.VISIBLE);
            actRightView.setVisibility(View.GONE);
            actView.setSelected(true);
            actView.setText(requestBean.signUpActAssignVO.getThemeName());

        }
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbar(requestBean.isEdit ? "编辑演艺服务" : "演艺服务", "规则", true);
        skillView = findViewById(R.id.tv_skill);
        countEdit = findViewById(R.id.tv_live_count);
        varietyEdit = findViewById(R.id.tv_sales);
        timeEdit = findViewById(R.id.tv_live_time);
        pavilionEdit = findViewById(R.id.tv_address);


        discountView = findViewById(R.id.tv_discount);
        priceEdit = findViewById(R.id.ev_price);
        discountEdit = findViewById(R.id.et_discount_price);
        priceGroup = findViewById(R.id.group_price);

        commissionEdit = findViewById(R.id.tv_commission);
        commissionGroup = findViewById(R.id.group_commission);

        costEdit = findViewById(R.id.tv_cost);

        ratioEdit = findViewById(R.id.tv_ratio);
        ratioGroup = findViewById(R.id.group_ratio);

        signEdit = findViewById(R.id.tv_sign_up);

        explainEdit = findViewById(R.id.et_explain);

        actLayout = findViewById(R.id.layout_act);
        actView = findViewById(R.id.tv_act);
        actCloseView = findViewById(R.id.iv_act_close);
        actRightView = findViewById(R.id.iv_act_right);

        //发布任务
        publishButton = findViewById(R.id.tv_publish);
        publishButton.setText(requestBean.isEdit ? "保存编辑" : "发布任务");

        comboLayout1 = findViewById(R.id.layout_combo1);
        comboLayout2 = findViewById(R.id.layout_combo2);
        comboName1 = findViewById(R.id.tv_combo_name1);
        comboName2 = findViewById(R.id.tv_combo_name2);
        comboBg1 = findViewById(R.id.v_bg_combo1);
        comboBg2 = findViewById(R.id.v_bg_combo2);
        comboChoose1 = findViewById(R.id.iv_choose_combo1);
        comboChoose2 = findViewById(R.id.iv_choose_combo2);

        titleView = findViewById(R.id.tv_title);
        titleDelView = findViewById(R.id.iv_title_del);

        emptyView = findViewById(R.id.error_view);
        Drawable drawable = getResources().getDrawable(R.drawable.icon_arrow_right);

        arrowIcon = drawable;
        // Sizes the arrow to its minimum width and height so that setCompoundDrawables can draw
        // it.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), arrowIcon.getMinimumHeight());
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_match_add_task;
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        // Registers every id that onClick handles; an id missing here never reaches its case.
        setOnClickListeners(R.id.tv_skill, R.id.tv_live_count, R.id.tv_sales, R.id.tv_live_time, R.id.tv_address, R.id.tv_cost, R.id.tv_cost_title, R.id.tv_commission, R.id.tv_sign_up,
                R.id.tv_commission_title, R.id.tv_ratio, R.id.tv_ratio_title, R.id.tv_discount, R.id.tv_discount_question, R.id.tv_act, R.id.tv_publish, R.id.tv_preview,
                R.id.iv_act_close, R.id.iv_act_right, R.id.layout_combo1, R.id.layout_combo2, R.id.tv_title, R.id.iv_title_del);
        titleView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the delete icon visible only while the title is non-empty.
                titleDelView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                requestBean.title = s.toString();
            }
        });
        // Caps the explanation at 200 characters.
        explainEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        explainEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                requestBean.taskIntro = s.toString();
            }
        });
        priceEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Yuan stored in cents: "25" becomes 2500 and "12.5" becomes 1250. Empty text
                    // gives 0.
                    requestBean.packageRetailPrice = DecimalUtils.getInstance().yuanToFen(s.toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    requestBean.packageRetailPrice = 0;
                }
            }
        });
        discountEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Same rule as the retail price: yuan to cents, and empty text gives 0.
                    requestBean.packageDiscountPrice = DecimalUtils.getInstance().yuanToFen(s.toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    requestBean.packageDiscountPrice = 0;
                }


            }
        });
        // Retrying from the error view repeats whichever load loadData chooses.
        emptyView.setListener(new PublicEmptyView.ClickListener() {
            @Override
            public void onEmptyButtonClick(PublicEmptyView empty) {
                loadData();
            }
        });
    }

    private void refreshSkillView() {
        // Pickers guarded by isAnchorLocked lose their click handling and their arrow together.
        skillView.setEnabled(!isAnchorLocked());
        skillView.setCompoundDrawables(null, null, isAnchorLocked() ? null : arrowIcon, null);
        skillView.setSelected(true);
        // Shows 无 when there are no ids; otherwise the names are joined with 、, which relies on
        // taskPlayTypesName staying in step with the ids.
        if (ListUtils.isEmpty(requestBean.taskPlayTypes)) {
            skillView.setText("无");
        } else {
            skillView.setText(TextUtils.join("、", requestBean.taskPlayTypesName));
        }
    }

    private void refreshLiveCountView() {
        countEdit.setEnabled(!isAnchorLocked());
        countEdit.setCompoundDrawables(null, null, isAnchorLocked() ? null : arrowIcon, null);
        countEdit.setSelected(true);
        if (requestBean.liveNum == 0) {
            countEdit.setText("无");
        } else {
            // For example, liveNum 3 shows as 3次以上.
            countEdit.setText(requestBean.liveNum + "次以上");
        }
    }

    private void refreshSalesView() {
        varietyEdit.setEnabled(!isAnchorLocked());
        varietyEdit.setCompoundDrawables(null, null, isAnchorLocked() ? null : arrowIcon, null);
        varietyEdit.setSelected(true);
        if (requestBean.salesVolume == 0) {
            varietyEdit.setText("无");
        } else {
            varietyEdit.setText(DecimalUtils.getInstance().centsToYuanPlain(requestBean.salesVolume) + "以上");
        }
    }

    private void refreshLiveTimeView() {

        // Locked in any edit mode.
        timeEdit.setEnabled(!isEditing());
        timeEdit.setCompoundDrawables(null, null, isEditing() ? null : arrowIcon, null);
        // Nothing is drawn until both times exist. The text is the start's date followed by both
        // clock times, for example the start date then 19:00-21:00; the end's date is never shown.
        if (!TextUtils.isEmpty(requestBean.liveStartTime) && !TextUtils.isEmpty(requestBean.liveEndTime)) {
            timeEdit.setSelected(true);
            long st = TimeUtils.parse(requestBean.liveStartTime, "yyyy-MM-dd HH:mm");
            long et = TimeUtils.parse(requestBean.liveEndTime, "yyyy-MM-dd HH:mm");
            timeEdit.setText(TimeUtils.format(st, "yyyy-MM-dd") + " " + TimeUtils.format(st, "HH:mm") + "-" + TimeUtils.format(et, "HH:mm"));
        }
    }

    private void refreshSignUpView() {
        signEdit.setEnabled(!isEditing());
        signEdit.setCompoundDrawables(null, null, isEditing() ? null : arrowIcon, null);
        // Without a deadline the layout's default text stays in place.
        if (TextUtils.isEmpty(requestBean.taskEndTime)) {
            return;
        }
        signEdit.setSelected(true);
        signEdit.setText(requestBean.taskEndTime);
    }

    private void refreshAddressView() {
        pavilionEdit.setEnabled(!isAnchorLocked());
        pavilionEdit.setCompoundDrawables(null, null, isAnchorLocked() ? null : arrowIcon, null);
        if (TextUtils.isEmpty(requestBean.taskPlaceAddr)) {
            return;
        }
        pavilionEdit.setSelected(true);
        pavilionEdit.setText(requestBean.taskPlaceAddr);
    }

    private void refreshRatioView() {
        ratioEdit.setEnabled(!isEditing());
        ratioEdit.setCompoundDrawables(null, null, isEditing() ? null : arrowIcon, null);
        ratioEdit.setSelected(true);
        // A null rate shows 0%. Otherwise the value is in hundredths of a percent, so 8000 shows
        // as 80%.
        if (requestBean.liveActCommissionRate==null) {
            ratioEdit.setText("0%");
        } else {
            ratioEdit.setText(DecimalUtils.getInstance().centsToYuanPlain(requestBean.liveActCommissionRate) + "%");
        }
    }

    private void refreshCommissionView() {
        commissionEdit.setEnabled(!isEditing());
        commissionEdit.setCompoundDrawables(null, null, isEditing() ? null : arrowIcon, null);
        commissionEdit.setSelected(true);
        // A null commission rate is shown as 0%.
        long rate = 0;
        if (requestBean.commissionRate != null) {
            rate = requestBean.commissionRate;
        }
        commissionEdit.setText(DecimalUtils.getInstance().centsToYuanPlain(rate) + "%");
    }

    private void refreshCostView() {

        costEdit.setEnabled(!isEditing());
        costEdit.setCompoundDrawables(null, null, isEditing() ? null : arrowIcon, null);
        costEdit.setSelected(true);
        // commissionAmount is in cents, so 30000 shows as 300元.
        costEdit.setText(DecimalUtils.getInstance().centsToYuanPlain(requestBean.commissionAmount) + "元");
    }
}
