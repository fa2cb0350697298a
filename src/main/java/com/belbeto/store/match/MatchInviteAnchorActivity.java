/*
 * Builds and submits an invitation for a performer to do a livestream service, either creating a
 * new one or editing an existing one. The launch mode read from the intent in restoreState picks
 * the data source in initListeners: a passed details bean, a details record loaded by order id, a
 * passed anchor bean, or an anchor profile loaded by anchorId. The chosen data fills both the
 * on-screen fields and the shared MatchInviteEty, which the picker callbacks and onActivityResult
 * keep updating. The Invite button validates that entity and sends it to MatchPresenter, and
 * onRemoteDataCallBack opens the detail screen with the returned id. Rates are held as whole
 * percents in fields and as percent times 100 in the entity.
 */
package com.belbeto.store.match;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.blankj.utilcode.util.SpanUtils;
import com.belbeto.store.R;
import com.belbeto.store.base.NewCommonPopup;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.entity.ShopInfo;
import com.belbeto.store.match.entity.MatchActAssignBean;
import com.belbeto.store.match.entity.MatchAnchorBean;
import com.belbeto.store.match.entity.MatchInviteEty;
import com.belbeto.store.match.entity.MatchLiveTimeBean;
import com.belbeto.store.match.entity.MatchTaskDetailsBean;
import com.belbeto.store.match.popup.CommonSendMsgPopup;
import com.belbeto.store.match.popup.MacthCalendarPopup;
import com.belbeto.store.match.popup.MatchCommissionPop;
import com.belbeto.store.match.popup.MatchVarietySelectPopup;
import com.belbeto.store.match.presenter.MatchPresenter;
import com.belbeto.store.network.IPresenterListener;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.REditText;
import com.ruffian.library.widget.RTextView;

import app.toast.ToastUtils2;
import app.toast.DateUtils2;
import app.toast.ImageLoader;
import app.account.AppSession;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements IPresenterListener so create, update and anchor-home responses from the presenter
 * arrive in onRemoteDataCallBack, told apart by event code.
 */
public class MatchInviteAnchorActivity extends StatusBarAct implements IPresenterListener {

    /**
     * Launch mode from the intent; a missing extra reads as 0, which is FROM_NEW_INVITE. It
     * decides which source fills the form, the button text, and whether fields get locked.
     */
    private int from;

    public final static int FROM_NEW_INVITE = 0;  //直接新建录入
    public final static int FROM_EDIT = 1;  //编辑
    public final static int FROM_DETAILS = 2;  //从详情传进来
    public final static int FROM_ANCHOR_DEFAULT = 3;  //从艺人信息传进来

    /**
     * Task record for the edit and details modes, either passed in the intent or replaced by the
     * record loaded from orderId; lockFieldsForAnchor and the edit submit path read it, so it must
     * be set before either runs.
     */
    private MatchTaskDetailsBean taskDetails;
    private ImageView varietyClearView;
    private RConstraintLayout layoutCombo1;
    private RConstraintLayout layoutCombo2;
    private ImageView comboChoose1;
    private ImageView comboChoose2;
    private Group ratioGroup;
    private RTextView interactiveRatioView;
    private String anchorId;
    private MatchAnchorBean anchorBean;
    private String orderId;
    private EditText contentEdit;
    private MatchPresenter presenter;
    /**
     * Request entity sent on submit; it is created in initListeners, so fillFromDetails, the click
     * handlers and onActivityResult all need initListeners to have run first.
     */
    private MatchInviteEty invite;
    private PoiItem poiItem;
    private TextView titleView;
    private TextView commissionView;
    private TextView liveAddressView;
    private TextView liveTimeView;
    private TextView varietyActView;
    /**
     * Whole-percent values shown in the two rate views and handed to the picker as its current
     * value; the entity keeps the same rates times 100, so 10 here is 1000 there.
     */
    private int commissionRate = 0;
    private int interactiveRatio = 0;
    private boolean againInvite;

    /**
     * Fallback of 80 used until fetchMaxCommissionRate answers; the answer is divided by 100 into
     * a whole percent and passed to both rate pickers.
     */
    private int defaultCommission = 80;

    /**
     * Copies a task record into the entity field by field, then mirrors it on screen. Latitude and
     * longitude become strings by concatenation, which never yields an empty string, so the submit
     * check on taskPlaceLat passes after a fill. Rates arrive in hundredths of a percent and are
     * divided by 100 for display and for the picker fields, e.g. 1500 shows as 15%.
     * refreshCommissionMode runs last so the package layout matches the copied
     * commissionPackageType.
     */
    @SuppressLint("SetTextI18n")
    private void fillFromDetails(MatchTaskDetailsBean bean) {
        invite.title = bean.getTitle();
            invite.commissionRate = bean.getCommissionRate();
        invite.liveStartTime = bean.getLiveStartTime();
        invite.liveEndTime = bean.getLiveEndTime();
        invite.cityId = bean.getCityId();
        invite.taskPlaceLat = bean.taskPlaceLat + "";
        invite.taskPlaceLng = bean.taskPlaceLng + "";
        invite.taskPlaceAddr = bean.getTaskPlaceAddr();
        invite.taskIntro = bean.getTaskIntro();
        invite.liveMerchantTaskId = bean.getLiveMerchantTaskId();
        invite.anchorVipId = bean.getAnchorVipId();
        invite.liveActCommissionRate = bean.getLiveActCommissionRate();
        invite.commissionPackageType = bean.getCommissionPackageType();

        MatchActAssignBean assign = bean.getSignUpActAssignVO();

        //设置标题
        if (TextUtils.isEmpty(bean.getTitle())) {
            ShopInfo shopInfo = AppSession.getInstance().getShopInfo();
            if (shopInfo != null) {
                titleView.setText(shopInfo.getShopShort() + "发起的演艺服务邀请");
            }
        } else {
            titleView.setText(bean.getTitle());
        }
        setViewVisibility(R.id.iv_title_del, View.VISIBLE);

        //设置地址
        setViewText(R.id.tvLiveAddress, bean.getTaskPlaceAddr());

        //设置提成
        commissionView.setText(bean.getCommissionRate() / 100 + "%");
        interactiveRatioView.setText(bean.getLiveActCommissionRate() / 100 + "%");
        commissionRate = (int) (bean.getCommissionRate() / 100);
        interactiveRatio = (int) (bean.getLiveActCommissionRate() / 100);


        //设置时间
        String liveEndTime = bean.getLiveEndTime();
        String endTime = DateUtils2.getInstance().convertPattern(liveEndTime,"yyyy-MM-dd HH:mm","HH:mm");
        setViewText(R.id.tvLiveTime, bean.getLiveStartTime() + "-" + endTime);
        //设置所属活动
        if(assign != null) {
            invite.signUpActId = assign.getId();
            setViewText(R.id.tvVarietyAct,assign.getThemeName());
            varietyClearView.setImageDrawable(getResources().getDrawable(R.drawable.icon_clear_match));
        }

        //设置文案
        if (!TextUtils.isEmpty(bean.getTaskIntro())) {
            setViewText(R.id.edtContent, bean.getTaskIntro());
        }

        //设置艺人信息
        ImageLoader.load(this, findView(R.id.ivAvatar), bean.getAnchorAvatar());
        setViewText(R.id.tvNickName, bean.getAnchorNickName());
        ImageView ivGender = findView(R.id.ivGender);
        setViewText(R.id.tvAge, bean.getAnchorAge() + "岁");
        // Gender 0 shows the female icon and any other value the male icon; unlike fillAnchorInfo
        // there is no hidden case here.
        ivGender.setImageDrawable(bean.getAnchorGender() == 0 ? getResources().getDrawable(R.drawable.icon_gender_female_match) :
                getResources().getDrawable(R.drawable.icon_male_match));

        //已有艺人
        if (from == FROM_EDIT) {
            lockFieldsForAnchor();
        }

        refreshCommissionMode();
    }

    /**
     * Callback for loadTaskDetail; a null result leaves the form empty, otherwise the loaded
     * record replaces any intent-supplied one before filling.
     */
    private void onTaskDetailsLoaded(int evt, Object obj) {
        if (obj == null) return;
        taskDetails = (MatchTaskDetailsBean) obj;
        fillFromDetails(taskDetails);
    }

    /**
     * Receives the maximum rate, which the cast expects as a Long, e.g. 8000 becomes 80. For a new
     * invite from a performer profile both rates reset to capped defaults; in details mode only
     * the interactive ratio does, and only for package type 1. Other modes keep their current
     * rates.
     */
    private void onDefaultCommissionLoaded(int evt, Object obj) {
        if (obj == null) return;
        defaultCommission = (int) ((long) obj / 100);
        if(from == FROM_ANCHOR_DEFAULT){
            applyLiveCommission();
            applyInteractiveRatio();
        }
        if (from == FROM_DETAILS) {
            //查看是否是组合模式
            MatchTaskDetailsBean bean = taskDetails;
            if (bean != null) {
                if (bean.getCommissionPackageType() == 1) {
                    applyInteractiveRatio();
                }
            }
        }
    }

    /**
     * Stores the full start and end strings in the entity for submission, while the field shows
     * the calendar label followed by the short start and end times.
     */
    private void applyLiveTime(MatchLiveTimeBean liveTime) {
        invite.liveStartTime = liveTime.getStartTimeYYYYStr();
        invite.liveEndTime = liveTime.getEndTimeYYYYStr();
        setViewText(R.id.tvLiveTime, liveTime.newCalendarStr + " " + liveTime.getStartTimeStr() + "-" + liveTime.getendTimeStr());
    }

    /**
     * Shows the delete icon only for non-empty text; an empty title leaves the icon's visibility
     * as it was.
     */
    private void applyTitle(String text) {
        titleView.setText(text);
        if (!TextUtils.isEmpty(text)) {
            setViewVisibility(R.id.iv_title_del, View.VISIBLE);
        }
    }

    /**
     * Package type 1 selects the first card and hides the ratio group, the activity binding row
     * and the live commission row; any other value selects the second card and shows them. Submit
     * also zeroes the interactive rate for type 1.
     */
    private void refreshCommissionMode() {
        if (invite.commissionPackageType == 1) {
            layoutCombo1.setSelected(true);
            layoutCombo2.setSelected(false);
            comboChoose1.setVisibility(View.VISIBLE);
            comboChoose2.setVisibility(View.GONE);
            ratioGroup.setVisibility(View.GONE);
            setViewVisibility(R.id.clBindAct, View.GONE);
            setViewVisibility(R.id.groupLiveCommission,View.GONE);
        } else {
            layoutCombo1.setSelected(false);
            layoutCombo2.setSelected(true);
            comboChoose1.setVisibility(View.GONE);
            comboChoose2.setVisibility(View.VISIBLE);
            ratioGroup.setVisibility(View.VISIBLE);
            setViewVisibility(R.id.clBindAct, View.VISIBLE);
            setViewVisibility(R.id.groupLiveCommission,View.VISIBLE);
        }
    }

    /**
     * Caps the sales commission at 10: a maximum of 25 gives 10% and 1000 in the entity, a maximum
     * of 6 gives 6% and 600.
     */
    private void applyLiveCommission() {
        if (defaultCommission > 10) {
            commissionRate = 10;
            commissionView.setText("10%");
        } else {
            commissionRate = defaultCommission;
            commissionView.setText(defaultCommission + "%");
        }
        invite.commissionRate = commissionRate * 100L;
    }

    /**
     * Same capping with a ceiling of 80 for the interactive ratio, and marks the view selected; a
     * maximum of 90 gives 80% and 8000, a maximum of 50 gives 50% and 5000.
     */
    private void applyInteractiveRatio() {
        interactiveRatioView.setSelected(true);
        if (defaultCommission > 80) {
            interactiveRatio = 80;
            interactiveRatioView.setText("80%");
        } else {
            interactiveRatio = defaultCommission;
            interactiveRatioView.setText(defaultCommission + "%");
        }
        invite.liveActCommissionRate = interactiveRatio * 100L;
    }


    /**
     * Enabled fields get a right arrow and dark text; setCompoundDrawables draws nothing without
     * bounds, hence setBounds from the drawable's minimum size first. Disabled fields lose the
     * arrow, turn grey and stop taking clicks.
     */
    private void styleClickableField(TextView view, boolean enabled) {
        if (enabled) {
            Drawable rightDrawable = getResources().getDrawable(R.drawable.icon_right_arrow_gray_42);
            rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            view.setCompoundDrawables(null, null, rightDrawable, null);
            view.setTextColor(getResources().getColor(R.color.color_333333));
            view.setEnabled(true);
        } else {
            view.setCompoundDrawables(null, null, null, null);
            view.setTextColor(getResources().getColor(R.color.color_999999));
            view.setEnabled(false);
        }
    }

    /**
     * Anchor status 2 keeps the intro text and address editable; any other status leaves only the
     * activity field open. Either way commission, time and interactive ratio are locked, and both
     * package cards lose their click listeners and dim to 60% opacity, so the package type copied
     * from the record cannot change.
     */
    private void lockFieldsForAnchor() {
        if (taskDetails.getAnchorStatus() == 2) {
            styleClickableField(commissionView, false);
            setViewEnabled(R.id.edtContent, true);
            styleClickableField(liveTimeView, false);
            styleClickableField(liveAddressView, true);
            setViewEnabled(R.id.tvVarietyAct,true);
            styleClickableField(interactiveRatioView, false);
        } else {
            setViewEnabled(R.id.edtContent, false);
            styleClickableField(commissionView, false);
            styleClickableField(liveTimeView, false);
            styleClickableField(liveAddressView, false);
            setViewEnabled(R.id.tvVarietyAct,true);
            styleClickableField(interactiveRatioView, false);
        }
        layoutCombo1.setOnClickListener(null);
        layoutCombo2.setOnClickListener(null);
        layoutCombo1.setAlpha(0.6f);
        layoutCombo2.setAlpha(0.6f);
    }

    /**
     * Prefixes the label with a red asterisk to mark a required field.
     */
    private void setRequiredLabel(TextView tv, String text) {
        SpanUtils.with(tv)
                .append("*").setForegroundColor(getResources().getColor(R.color.color_e73d33))
                .append(text)
                .create();
    }

    /**
     * Reads the launch extras; a missing key leaves from at 0 and the strings and beans null, and
     * with no extras at all every field keeps its default.
     */
    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            from = bundle.getInt("from");
            anchorId = bundle.getString("anchorId");
            orderId = bundle.getString("orderId");
            againInvite = bundle.getBoolean("againInvite");
            taskDetails = (MatchTaskDetailsBean) bundle.getSerializable("detailsBean");
            anchorBean = (MatchAnchorBean) bundle.getSerializable("anchorBean");
        }
    }


    /**
     * Passes only an order id, which initListeners uses only in FROM_EDIT to fetch the record.
     */
    public static void startWithOrderId(Context context, String orderId, int from) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putInt("from", from);
        Intent intent = new Intent(context, MatchInviteAnchorActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Passes the performer bean so initListeners can fill the header without a profile request.
     */
    public static void startWithAnchor(Context context, int from, MatchAnchorBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("anchorBean", bean);
        bundle.putInt("from", from);
        Intent intent = new Intent(context, MatchInviteAnchorActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Passes a full task record, which FROM_EDIT and FROM_DETAILS copy straight into the form.
     */
    public static void startWithDetails(Context context, MatchTaskDetailsBean bean, int from) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("detailsBean", bean);
        bundle.putInt("from", from);
        Intent intent = new Intent(context, MatchInviteAnchorActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * Fills the performer header from anchorBean: an empty age hides the age view, gender 2 hides
     * the icon, 0 shows female and any other value male. It also syncs the package layout with the
     * entity.
     */
    private void fillAnchorInfo() {
        ImageLoader.load(this, findView(R.id.ivAvatar), anchorBean.avatar);
        setViewText(R.id.tvNickName, anchorBean.nickName);
        ImageView ivGender = findView(R.id.ivGender);
        if (TextUtils.isEmpty(anchorBean.age)) {
            setViewVisibility(R.id.tvAge, View.GONE);
        } else {
            setViewVisibility(R.id.tvAge, View.VISIBLE);
            setViewText(R.id.tvAge, anchorBean.age + "岁");
        }

        if (anchorBean.gender == 2) {
            ivGender.setVisibility(View.GONE);
        } else {
            ivGender.setVisibility(View.VISIBLE);
            ivGender.setImageDrawable(anchorBean.gender == 0 ? getResources().getDrawable(R.drawable.icon_gender_female_match) :
                    getResources().getDrawable(R.drawable.icon_male_match));
        }

        refreshCommissionMode();
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        titleView = findViewById(R.id.edtArtTitle);
        varietyClearView = findViewById(R.id.ivVarietyClear);
        commissionView = findViewById(R.id.tvLiveCommission);
        liveAddressView = findViewById(R.id.tvLiveAddress);
        liveTimeView = findViewById(R.id.tvLiveTime);
        varietyActView = findViewById(R.id.tvVarietyAct);
        contentEdit = findViewById(R.id.edtContent);
        layoutCombo1 = findViewById(R.id.layout_combo1);
        layoutCombo2 = findViewById(R.id.layout_combo2);
        comboChoose1 = findViewById(R.id.iv_combo1_choose);
        comboChoose2 = findViewById(R.id.iv_combo2_choose);
        ratioGroup = findViewById(R.id.group_ratio);
        interactiveRatioView = findViewById(R.id.tv_interactive_ratio);

        // One shared listener serves all of these ids; each is dispatched in onClick.
        setOnClickListeners(R.id.tvLiveTime, R.id.tvLiveAddress, R.id.tvLiveCommission,
                R.id.tvVarietyAct, R.id.tvLiveCommissionTip, R.id.btnInvite, R.id.ivVarietyClear,
                R.id.layout_combo1, R.id.layout_combo2,
                R.id.tv_interactive_ratio,
                R.id.tv_ratio_title,
                R.id.edtArtTitle,
                R.id.iv_title_del
        );

        setRequiredLabel(findView(R.id.tvLiveTimeTip), "直播时间");
        setRequiredLabel(findView(R.id.tvLiveAddressTip), "直播地址");

        // The activity row starts with a plain arrow and switches to the clear icon only once an
        // activity is bound.
        varietyClearView.setImageDrawable(getResources().getDrawable(R.drawable.icon_right_arrow_gray_42));

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_match_invite_anchor;
    }


    /**
     * Handles the map picker started with request code 103 from the address field; result code 104
     * with data carries the chosen PoiItem under "amap". The address is province, city, district,
     * snippet and title joined without separators, and that same text goes into the entity, with
     * cityId taken from the area code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 103 && resultCode == 104 && data != null) {
            poiItem = data.getParcelableExtra("amap");
            RegeocodeQuery query = new RegeocodeQuery(poiItem.getLatLonPoint(), 200, "autonavi");
            String address = poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet() + poiItem.getTitle();
            setViewText(R.id.tvLiveAddress, address);
            invite.cityId = poiItem.getAdCode();
            invite.taskPlaceLat = poiItem.getLatLonPoint().getLatitude() + "";
            invite.taskPlaceLng = poiItem.getLatLonPoint().getLongitude() + "";
            invite.taskPlaceAddr = address;
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            // Checks title, then start time, then location, stopping at the first gap with a
            // dialog. Then package type 1 drops the interactive rate, the performer id is set, and
            // the intro text is read last before update or create.
            case R.id.btnInvite:
                String title = titleView.getText().toString();
                if (TextUtils.isEmpty(title)) {
                    showCenterDialog("温馨提示", "请先输入演艺服务标题", "知道了", null);
                    return;
                }

                invite.title = title;

                if (TextUtils.isEmpty(invite.liveStartTime)) {
                    showCenterDialog("温馨提示", "请先选择直播时间", "知道了", null);
                    return;
                }

                if (TextUtils.isEmpty(invite.taskPlaceLat)) {
                    showCenterDialog("温馨提示", "请先选择直播地址", "知道了", null);
                    return;
                }

                if (invite.commissionPackageType == 1) {
                    invite.liveActCommissionRate = 0;
                }

                String edt = ((REditText) findView(R.id.edtContent)).getText().toString();

                // When no anchorBean was passed, as with startWithDetails, the anchorVipId copied
                // by fillFromDetails is kept.
                if (from == FROM_EDIT) {
                    invite.anchorVipId = taskDetails.getAnchorVipId();
                } else {
                    if (anchorBean != null) {
                        invite.anchorVipId = anchorBean.vipId;
                    }
                }

                invite.taskIntro = edt;
                if (from == FROM_EDIT) {
                    presenter.updateInviteAnchor(invite, this);
                } else {
                    presenter.createInviteAnchor(invite, this);
                }

                break;
            //编辑标题
            case R.id.edtArtTitle:
                CommonSendMsgPopup.show(this, titleView.getText().toString(), 30, text -> {
                   applyTitle(text);
                });
                break;
            //删除所属活动
            case R.id.ivVarietyClear:
                varietyClearView.setImageDrawable(getResources().getDrawable(R.drawable.icon_right_arrow_gray_42));
                invite.signUpActId = "";
                varietyActView.setText("");
                break;
            case R.id.iv_title_del:
                titleView.setText("");
                setViewVisibility(R.id.iv_title_del, View.GONE);
                break;
            // The package cards only change the type and redraw; rates already in the entity stay
            // as they are until submit.
            case R.id.layout_combo1:
                invite.commissionPackageType = 1;
                refreshCommissionMode();
                break;

            case R.id.layout_combo2:
                invite.commissionPackageType = 2;
                refreshCommissionMode();
                break;
            case R.id.tvLiveAddress:
                navigateForResult(MatchAddressMapActivity.class, null, 103);
                break;
            // The picker gets the current rate and the fetched maximum; the chosen whole percent
            // is stored times 100, e.g. 8 becomes 800.
            case R.id.tvLiveCommission:
                MatchCommissionPop.show(this, commissionRate, defaultCommission, "艺人卖货提成", new MatchCommissionPop.CommissionCallback() {
                    @Override
                    public void onCommissionSelected(int rate) {
                        commissionRate = rate;
                        invite.commissionRate = rate * 100L;
                        commissionView.setText(rate + "%");
                    }
                });
                break;
            case R.id.tvLiveCommissionTip:
                new NewCommonPopup.Builder(context)
                        .setTitleAndContent("温馨提示", "艺人卖货提成：是指艺人直播销售商户商品时艺人可从已销售的商品中分成的比例。")
                        .setDialogType(3)
                        .setButtonTexts("", "知道了")
                        .show();
                break;
            case R.id.tvLiveTime:
                MacthCalendarPopup.show(this, false, liveTime -> applyLiveTime(liveTime));
                break;
            // Choosing an activity stores its id, shows its theme name and switches to the clear
            // icon.
            case R.id.tvVarietyAct:
                MatchVarietySelectPopup.show(this, new MatchVarietySelectPopup.VarietySelectListener() {
                    @Override
                    public void onSelected(MatchActAssignBean bean) {
                        invite.signUpActId = bean.getId();
                        varietyActView.setText(bean.getThemeName());
                        varietyClearView.setImageDrawable(getResources().getDrawable(R.drawable.icon_clear_match));
                    }
                });
                break;
            //互动分成
            case R.id.tv_interactive_ratio:
                MatchCommissionPop.show(this, interactiveRatio, defaultCommission, "艺人互动分成比例", new MatchCommissionPop.CommissionCallback() {
                    @Override
                    public void onCommissionSelected(int rate) {
                        interactiveRatio = rate;
                        invite.liveActCommissionRate = rate * 100L;
                        interactiveRatioView.setSelected(true);
                        interactiveRatioView.setText(MessageFormat.format("{0}%", rate));
                    }
                });
                break;
            case R.id.tv_ratio_title:
                new NewCommonPopup.Builder(context)
                        .setTitleAndContent("温馨提示", "艺人互动分成比例：" + "是指艺人直播时从互动收益中分成的比例。")
                        .setButtonTexts("", "知道了")
                        .setDialogType(3)
                        .show();
                break;
        }
    }

    /**
     * Events 3 and 30 both carry an id string for the detail screen; only event 3 shows the
     * waiting toast. That screen gets a listener that closes this one when it reports back. Under
     * event 5 the result is cast to the performer profile; a null profile closes the screen.
     */
    @Override
    public void onRemoteDataCallBack(int evt, Object obj) {
        if (evt == 3 || evt == 30) {
            if (evt == 3) {
                ToastUtils2.show(this, "已发送邀请，等待对方确认", 2);
            }
            if (obj != null) {
                MatchInviteAnchorDetailActivity.startWithListener(this, (String) obj, false, new IPresenterListener() {
                    @Override
                    public void onRemoteDataCallBack(int evt, Object obj) {
                        finish();
                    }
                });
            }

        } else if (evt == 5) {
            if (obj == null) {
                finish();
            } else {
                anchorBean = (MatchAnchorBean) obj;
                fillAnchorInfo();
            }
        }
    }


    /**
     * Sets the title and button text by mode, then creates the presenter and a fresh entity before
     * anything fills it. Edit with an order id loads the record; edit without one and details mode
     * fill from the passed record; other modes use the passed performer or request it by anchorId,
     * then set the shop default title. The maximum-rate request is sent last in every mode.
     */
    @Override
    public void initListeners() {

        if (from == FROM_EDIT) {
            setToolbarTitle("编辑演艺服务");
            setViewText(R.id.btnInvite, "保存编辑");
        } else {
            setToolbarTitle("演艺服务");
            setViewText(R.id.btnInvite, "发送邀请");
        }

        presenter = new MatchPresenter(this, getLifecycle(), this);
        invite = new MatchInviteEty();

        if (from == FROM_EDIT) {
            if(TextUtils.isEmpty(this.orderId)) {
                fillFromDetails(taskDetails);
            }else{
                presenter.loadTaskDetail(this.orderId, (evt,obj)->onTaskDetailsLoaded(evt,obj));
            }
        } else {
            if (from == FROM_DETAILS) {
                fillFromDetails(taskDetails);
            } else {
                if (anchorBean == null) {
                    // Profile request keyed by anchorId with homeType "1"; its reply reaches
                    // onRemoteDataCallBack, where the MatchAnchorBean cast sits under event 5.
                    Map<String, String> params = new HashMap<>();
                    params.put("anchorId", anchorId);
                    params.put("homeType", "1");
                    presenter.loadLiveAnchorHome(params, this);
                } else {
                    fillAnchorInfo();
                }
            }
            //设置标题
            ShopInfo shopInfo = AppSession.getInstance().getShopInfo();
            // Details mode is excluded because fillFromDetails already set its title.
            if (shopInfo != null && from != FROM_DETAILS) {
                titleView.setText(shopInfo.getShopShort() + "发起的演艺服务邀请");
                setViewVisibility(R.id.iv_title_del, View.VISIBLE);
            }
        }

        // Until this answers, defaultCommission keeps its fallback of 80 for both pickers.
        presenter.fetchMaxCommissionRate((evt,obj)->onDefaultCommissionLoaded(evt,obj));
    }
}
