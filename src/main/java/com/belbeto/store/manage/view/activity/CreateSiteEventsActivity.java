/*
 * Builds and submits a shop's variety-event form: theme, photos, intro, times, place, participant
 * and sign-up limits, age and member-level limits, commission split, an optional paid item and an
 * optional anchor are collected into fields, then packed into a CreateEventsDto and sent through
 * LiveWorkbenchPresenter. Picker dialogs and child screens write into those shared fields, and
 * presenter results come back through onRemoteDataCallBack keyed by an integer code. The launch
 * extras choose the mode: editType 1 starts a new form, optionally preset with invited cooks,
 * while any other editType with an actId loads an existing event. For a loaded event,
 * applyCreateEventsDto fills the form; mode 2 then locks parts of it by check state, and mode 4
 * clears its times. initListeners relies on editType and actId, which restoreState reads from the
 * Intent.
 */
package com.belbeto.store.manage.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import androidx.annotation.Nullable;

import cc.shinichi.library.ImagePreview;

import com.amap.api.services.core.PoiItem;
import com.blankj.utilcode.util.SpanUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.config.SelectMimeType;
import com.belbeto.store.R;
import com.belbeto.store.base.CacheHelp;
import com.belbeto.store.base.NewCommonPopup;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.lifecircle.entity.ViplimitPickData;
import com.belbeto.store.live.presenter.LiveWorkbenchPresenter;
import com.belbeto.store.manage.entity.AnchorInfoBean;
import com.belbeto.store.manage.entity.CookListBean;
import com.belbeto.store.manage.entity.CreateEventsDto;
import com.belbeto.store.manage.entity.FamilyPhotoBean;
import com.belbeto.store.manage.entity.MaxRateBean;
import com.belbeto.store.manage.entity.ShopInfo;
import com.belbeto.store.manage.view.CustomAdditionPhotosView;
import com.belbeto.store.manage.view.activity.cook.CookInviteAndSearchActivity;
import com.belbeto.store.manage.view.dialog.SelectAnchorPopup;
import com.belbeto.store.match.MatchAddressMapActivity;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.view.ActArrowTextView;
import com.belbeto.store.view.ActClearTextView;
import com.belbeto.store.view.ChildClickableLinearLayout;
import com.vallevan.baselib.widget.NoDoubleClickTextView;

import app.toast.DateUtils2;
import app.toast.ImageLoader;
import app.toast.Logger;
import app.toast.NumberUtils;
import app.toast.ToastUtils2;
import com.jakewharton.rxbinding4.widget.RxTextView;
import app.account.AppSession;
import app.util.AppUtils;
import app.util.ImageUrlUtils;
import app.util.OssUploader;
import e.store.app.live.view.ReadOnlyTouchListener;
import app.dialog4.SelectAnchorDialog;
import app.dialog3.HowLongDialog;
import app.dialog3.JoinAgeLimitDialog;
import app.dialog3.JoinCountsDialog;
import app.dialog3.JoinVipLimitDialog;
import app.dialog3.PeoplePickerDialog;
import app.dialog3.ShareRateDialog;
import app.dialog3.SignUpTimeDialog;
import app.util.NumberFormatter;
import app.live.ui.PhotoUploader;
import app.config2.UrlUtils;
import store.permission.PermissionManager;
import store.permission.PermissionUtil;

import kotlin.Unit;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * 创建综艺活动页面
 */
public class CreateSiteEventsActivity extends StatusBarAct implements IPresenterListener {

    /**
     * Activity type values kept in actType and sent to the server. The radio group maps its two
     * buttons onto them, and the cook type combined with sub-type 21 switches the form to the
     * invited-guest layout.
     */
    public static final int ACT_TYPE_LOVE = 1;
    public static final int ACT_TYPE_COOK = 2;
    public static final int ACT_FLAG_FOUR = 4;
    public static final int REQUEST_COOK_SELECT_FIXED = 333;
    /**
     * Age range used when no limit is chosen. resetAge restores these values, and
     * applyCreateEventsDto shows no age text when the max is null or 100.
     */
    private static final int DEFAULT_MIN_AGE = 18;
    private static final int DEFAULT_MAX_AGE = 100;
    /**
     * Request code for the cook-invite screen. onActivityResult matches it together with result
     * code 123. The 199 callback also compares pendingFlag with it, and updateActCheckState sets
     * pendingFlag to the same value, 333, for a resubmission.
     */
    private static final int REQUEST_COOK_LIST = 333;
    /**
     * Created in initListeners. Every load, submit and image pick goes through it, so none of them
     * may run before that.
     */
    private LiveWorkbenchPresenter presenter;
    /**
     * Overlay layouts over groups of form rows. updateActCheckState sets their child clickability
     * to lock or unlock those groups.
     */
    private ChildClickableLinearLayout cover1Layout;
    private ChildClickableLinearLayout cover2Layout;
    private ChildClickableLinearLayout cover3Layout;
    private ImageView itemCloseView;
    private TextView itemNameView;
    private TextView itemPriceView;
    private TextView itemPriceView2;
    private Group itemGroup;
    private TextView costProjView;
    private Guideline guideline;
    private CustomAdditionPhotosView photosView;
    private ConstraintLayout costProjLayout;
    private ActArrowTextView shareRateView;
    private ActArrowTextView vipLimitView;
    private ActArrowTextView signUpEndView;           // 报名截止时间
    private ActArrowTextView joinPeopleView;          // 活动参与人数
    private ActArrowTextView locationView;
    private ActArrowTextView cookJoinView;
    private ActArrowTextView cookMansView;
    private ActArrowTextView howLongView;
    private ActArrowTextView startTimeView;
    private ActClearTextView limitPeopleView;
    private ActClearTextView ageView;
    private ActClearTextView anchorView;              // 指定主播
    private TextView titleCountView;
    private TextView introCountView;
    private TextView importPhotosView;
    private TextView importIntroView;
    private ConstraintLayout actTypeLayout;
    private NoDoubleClickTextView confirmButton;
    private EditText themeNameEdit;
    private EditText introEdit;
    private ConstraintLayout parentLayout;
    private TextView actTypeText;
    private RadioGroup actTypeGroup;
    private TextView cookHintView;

    /**
     * Event duration in hours, as chosen in HowLongDialog. Mode 4 resets it to 0 for events that
     * are not sub-type 21.
     */
    private int readyHour;
    /**
     * Rates use the rate config's scale of 100 per percent: the display divides by 100, so 1500.0
     * shows as 15%. Null until the rate dialog, the rate config or a loaded event sets it.
     */
    private Double shareRate; // 分享人佣金比例
    private Double signUpRate;// 嘉宾佣金比例
    /**
     * Launch mode from the extras, 0 when absent. The value 1 starts a new form. The values 2 and
     * 4 load the event named by actId: 2 applies the lock rules, and 4 clears the event's times.
     */
    private int editType;
    private String actId;
    private int actType=ACT_TYPE_LOVE;
    /**
     * Sub-type of a cook event. The value 21 shows the invited-guest rows and minimum headcount
     * instead of the participant row. It also changes which fields submitCreate requires and which
     * fields it sends.
     */
    private int subActType;
    /**
     * Event delivered by the 240 callback. The import buttons copy its intro and its posters into
     * the form.
     */
    private CreateEventsDto editingDto;
    /**
     * Cook list passed by launchWithCooks. When it is present in mode 1, initListeners forces the
     * cook type with sub-type 21 and hides the type chooser.
     */
    public List<CookListBean> initialCooks;
    /**
     * Ids of invited cooks. It is replaced as a whole by the invite screen's result or by a loaded
     * event, and it is sent as cookList only for sub-type 21.
     */
    private List<String> cookIds=new ArrayList<>();
    /**
     * Cooks already on a loaded event. The invite screen receives them as a fixed list when
     * editType equals ACT_TYPE_COOK and actStatus is 1.
     */
    private List<String> fixedCooks=new ArrayList<>();
    /**
     * Picker dialogs are created lazily on first use and then reused. Their listeners and initial
     * option lists are therefore set only once. The date dialog is the exception, because
     * showDatePicker rebuilds it on every open.
     */
    private JoinVipLimitDialog vipLimitPopup;
    private JoinCountsDialog joinPeoplePopup;
    private JoinCountsDialog limitPeoplePopup;
    private HowLongDialog readyHourPopup;
    private SignUpTimeDialog datePopup;
    private ShareRateDialog ratePopup;
    private PeoplePickerDialog joinNumPopup;
    private JoinAgeLimitDialog agePopup;
    /**
     * Member-level limit per sex, where -1 means no limit. Outside sub-type 21, submitCreate
     * requires at least one of the two to be non-null.
     */
    private Integer manLevelNo = null;
    private Integer womanLevelNo = null;
    private Integer minAge = DEFAULT_MIN_AGE;
    private Integer maxAge = DEFAULT_MAX_AGE;
    /**
     * Status of a loaded event. With 1 or 2, changing the participant count keeps the sign-up
     * limit. With 1, the invite screen also receives the existing cooks as fixed.
     */
    private int actStatus;
    /**
     * The limitJoin, limitMan and limitWoman fields hold the sign-up limit, and the limitSelect
     * fields hold the participant count. Each one is either a total or a per-sex pair, depending
     * on limitSex, and -1 stands for unlimited.
     */
    private Integer limitJoinNum;
    private Integer limitSelectNum;
    private Integer limitWomanNum;
    private Integer limitManNum;
    private Integer limitSelectManNum;
    private Integer limitSelectWomanNum;
    /**
     * Minimum headcount for sub-type 21. submitCreate sends it in place of limitSelectNum.
     */
    private Integer limitSelectTotal;
    /**
     * 0 keeps a single total count, and any other value keeps separate male and female counts.
     * Only the participant dialog and a loaded event set it, and the sign-up dialog opens in the
     * same mode.
     */
    private int limitSex;
    /**
     * Rate limits loaded by the 111 callback. submitCreate copies the holder, joining-shop and
     * platform rates from it only when it is non-null.
     */
    public MaxRateBean rateConfig;
    /**
     * Set to 333 when a loaded event has actCheck 2. The 199 callback compares it with
     * REQUEST_COOK_LIST to pick the resubmission messages, then resets it to 0.
     */
    private int pendingFlag;

    private SelectAnchorDialog anchorDialog;
    /**
     * Vip id of the chosen anchor, null when there is none. It is sent as anchorVipId and passed
     * to both anchor pickers so they can preselect it.
     */
    private String anchorVipId;
    /**
     * Both times are kept in yyyy-MM-dd HH:mm:ss for the request, while their rows show minutes
     * only.
     */
    private String signUpEndTime;
    private String holdTime;
    private String cityId;

    /**
     * Event address. It starts as the shop address from loadShopInfo and is replaced by a map pick
     * or a loaded event. An empty value fails submit validation in both branches.
     */
    private String location="";
    private double actLng;
    private double actLat;
    private PoiItem selectedPoi;

    // ---- 项目字段 ----
    private String itemName;
    private String itemImage;
    /**
     * Prices are held as yuan text such as "12.50". submitCreate converts them to integer fen, and
     * applyCreateEventsDto converts fen back to text.
     */
    private String itemPrice;
    private String itemDesc;
    /**
     * Null or 2 means a single itemPrice, and the male and female prices are then sent as null.
     */
    private Integer itemPriceType; // 1=男女分别定价
    private String maleItemPrice;
    private String femaleItemPrice;

    /**
     * Upper rate bounds from the config, on the scale of 100 per percent. showRatePopup divides
     * them by 100 to get the dialog's whole-percent maximums.
     */
    public int shareCommission;
    public int playerCommissionRate;

    /**
     * Picks images and uploads them. pickImage passes it the number of free photo slots and the
     * presenter.
     */
    public PhotoUploader commonHelper=new PhotoUploader();
    @Override
    public int getLayoutId() {
        return R.layout.act_create_site_events;
    }

    @Override
    public void restoreState(@Nullable Bundle bundle) {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras() != null) {
            Bundle extras = intent.getExtras();
            editType = extras.getInt("editType");
            actId = extras.getString("actId");
            initialCooks = (List<CookListBean>) extras.getSerializable("cooks");
        }
    }

    @Override
    public void initViews(@Nullable Bundle bundle) {
        super.initViews(bundle);
        setToolbarTitle("创建综艺活动");
        cookHintView = findViewById(R.id.tvCookHint);
        actTypeText = findViewById(R.id.tvActType);
        actTypeGroup = findViewById(R.id.rgActType);
        // Switching the radio button changes actType and row visibility only. Values already
        // entered, including subActType, stay as they are.
        actTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                if (id == R.id.rg_love) {
                    actType = ACT_TYPE_LOVE;
                } else if (id == R.id.rg_cook) {
                    actType = ACT_TYPE_COOK;
                }
                refreshActType(actType, subActType);
            }
        });
        actTypeLayout = findViewById(R.id.constrainActType);
        cover1Layout = findViewById(R.id.vClickZheZhao);
        cover2Layout = findViewById(R.id.vClickZheZhao2);
        cover3Layout = findViewById(R.id.vClickZheZhao3);
        itemCloseView = findViewById(R.id.itemClose);

        // 导入图片和介绍
        importPhotosView = findViewById(R.id.tvImportActPhotos);
        importIntroView = findViewById(R.id.tvImportIntro);

        importPhotosView.setOnClickListener(this::onImportPhotosClick);
        importIntroView.setOnClickListener(this::onImportIntroClick);
        titleCountView = findViewById(R.id.tvTitleCounts);
        themeNameEdit = findViewById(R.id.edit_theme_name);
        // The 20-character cap must match the /20 in the counter text below it.
        themeNameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        themeNameEdit.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The counter is recomputed from the editor's full text on every change, so it
                // never exceeds 20.
                titleCountView.setText(themeNameEdit.getText().toString().length() + "/20");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        itemNameView = findViewById(R.id.tvItemName);
        itemPriceView = findViewById(R.id.tvItemPrice);
        itemPriceView2 = findViewById(R.id.tvItemPrice2);
        itemGroup = findViewById(R.id.groupitem);
        photosView = findViewById(R.id.topll);
        photosView.setOnItemClickListener(new CustomAdditionPhotosView.OnItemClickListener2() {
            @Override
            public void onItemClick(View view, int position) {
                // An entry of type 1 is the add tile: tapping it asks for storage permission and
                // then opens the picker. Any other entry opens a preview.
                if (photosView.getPhotoAdapter().getItem(position).getType() == 1) {
                    PermissionManager.getInstance().checkStorage(CreateSiteEventsActivity.this, "是否授权存储权限实现选择图片功能", new PermissionManager.PermissionCallback() {
                        @Override
                        public void onGranted(Object data) {
                            pickImage();
                        }

                        @Override
                        public void onDenied() {
                            PermissionUtil.requestPermission(this);
                        }
                    });
                } else {
                    // Only type 0 entries go into the preview list. The tapped position is passed
                    // on unchanged as the start index.
                    List<String> imgStringList = new ArrayList<>();
                    for (int i = 0; i < photosView.getPhotoAdapter().getData().size(); i++) {
                        if(((FamilyPhotoBean) photosView.getPhotoAdapter().getData().get(i)).getType() == 0){
                            imgStringList.add(((FamilyPhotoBean) photosView.getPhotoAdapter().getData().get(i)).getImageUrl());
                        }
                    }
                    showImagePreview(CreateSiteEventsActivity.this.getActivity(), position, imgStringList);
                }

            }
        });
        // Starts the grid with no images. Uploads, imports and a loaded event add them later.
        photosView.setImageUrls(null);
        introEdit = findViewById(R.id.edit_intro);
        introCountView = findViewById(R.id.tv_intro_num);
        introCountView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
        joinPeopleView = findViewById(R.id.clJoinPeoples);
        // Every picker row uses a debounced click, which keeps a quick double tap from opening two
        // dialogs.
        AppUtils.setDebouncedClick(joinPeopleView, this::onJoinPeoplesClick);
        cookJoinView = findViewById(R.id.cookJoinPeoples);
        cookJoinView.setQuestionClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The question icon only explains the field and does not change any state.
                new NewCommonPopup.Builder(context).setTitleAndContent("活动参与人员", "设置本场活动最低不得少于几位嘉宾参与，在若未达到参与人数时，商户可选择编辑活动延长时间。").setButtonTexts("", "我知道了").setGravity(Gravity.START).show();
            }
        });
        AppUtils.setDebouncedClick(cookJoinView, this::onJoinNumClick);
        howLongView = findViewById(R.id.clHowLong);
        startTimeView = findViewById(R.id.clStartTime);
        locationView = findViewById(R.id.clLocation);
        cookMansView = findViewById(R.id.clCookMans);
        cookMansView.setQuestionClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new NewCommonPopup.Builder(context)
                        .setTitleAndContent("活动人员", "选择邀请指定嘉宾作为本次活动参与嘉宾，待嘉宾同意，即可加入活动。优质嘉宾能为活动吸引更多人气哦~\n<font color='#FF565E'>（活动发布成功后，已邀请的活动人员，将无法编辑取消。仅支持在活动详情页取消邀请。）</font>")
                        .setButtonTexts("", "我知道了").setGravity(Gravity.START).show();
            }
        });
        AppUtils.setDebouncedClick(cookMansView, this::onCookInviteClick);
        vipLimitView = findViewById(R.id.clVipLimit);
        shareRateView = findViewById(R.id.clSupportShare);
        limitPeopleView = findViewById(R.id.clLimitPeople);
        ageView = findViewById(R.id.clAge);
        // Clearing the age restores 18 and 100. Clearing the sign-up limit nulls all three limit
        // fields. Clearing the anchor also clears the anchor dialog's selection.
        ageView.setIClearListener(() -> this.resetAge());
        limitPeopleView.setIClearListener(() -> this.clearLimitJoin());
        anchorView = findViewById(R.id.clAssignAnchor);
        anchorView.setIClearListener(() -> this.clearAnchor());
        signUpEndView = findViewById(R.id.cl_start_time);
        costProjView = findViewById(R.id.tvCostProj);
        costProjLayout = findViewById(R.id.ctproj);
        confirmButton = findViewById(R.id.tv_confirm_create);
        guideline = findViewById(R.id.guideline);
        parentLayout = findViewById(R.id.lin_create_parent);

        AppUtils.setDebouncedClick(itemCloseView, this::onItemCloseClick);
        // Shows the item close icon only while the item name view holds text, and hides it when
        // the text is empty.
        RxTextView.textChanges(itemNameView).subscribe(charSequence -> updateClearIcon(charSequence));

        introEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                introCountView.setText(introEdit.getText().toString().length() + "/500");
            }
        });

        // Submit taps within three seconds of an accepted tap are dropped, which limits duplicate
        // create requests.
        com.jakewharton.rxbinding4.view.RxView.clicks(confirmButton).throttleFirst(3000L, TimeUnit.MILLISECONDS).subscribe(unit -> {
            onSubmitClick(unit);
        });

        AppUtils.setDebouncedClick(limitPeopleView, this::onLimitPeopleClick);
        AppUtils.setDebouncedClick(howLongView, this::onDurationClick);
        AppUtils.setDebouncedClick(ageView, this::onAgeClick);
        AppUtils.setDebouncedClick(startTimeView, this::onHoldTimeClick);
        AppUtils.setDebouncedClick(vipLimitView, this::onVipLimitClick);
        AppUtils.setDebouncedClick(findViewById(R.id.clSupportShare), this::onRateClick);
        AppUtils.setDebouncedClick(costProjLayout, this::onItemSettingClick);
        AppUtils.setDebouncedClick(signUpEndView, this::onSignUpEndClick);
        AppUtils.setDebouncedClick(anchorView, this::onAnchorClick);
        AppUtils.setDebouncedClick(locationView, this::onLocationClick);

        // 默认全部可编辑
        updateActCheckState(-1, -1);
    }

    private void onPhotosChanged() {
    }

    @Override
    public void initListeners() {
        presenter = new LiveWorkbenchPresenter(this, lifecycle, this);
        presenter.loadLastSignUpAct();
        presenter.loadOrganizerRate();
        // The shop address and coordinates become the default event place. Double.parseDouble
        // throws on a null or non-numeric coordinate string.
        presenter.loadShopInfo(new IPresenterListener() {
            @Override
            public void onRemoteDataCallBack(int what, Object obj) {
                if (obj != null) {
                    ShopInfo shopInfo = (ShopInfo) obj;
                    location = shopInfo.getShopAddress();
                    cityId = shopInfo.getCityId();
                    actLng = Double.parseDouble(shopInfo.getShopLng());
                    actLat = Double.parseDouble(shopInfo.getShopLat());
                    locationView.setContent(location);
                }
            }
        });
        // New mode. Cooks passed by launchWithCooks force the cook type with sub-type 21, hide the
        // type chooser and show their count. Without them, the default love layout is refreshed.
        if (editType == 1) {
            if (initialCooks != null) {
                actType = ACT_TYPE_COOK;
                subActType = 21;
                actTypeLayout.setVisibility(View.GONE);
                cookHintView.setVisibility(View.VISIBLE);
                showInvitedCooks(initialCooks);
            }
            refreshActType(actType, subActType);
        }

        // Any mode other than 1 that has an id loads that event so it can be copied into the form.
        if (editType != 1 && !TextUtils.isEmpty(actId)) {
            presenter.loadSignUpActForEdit(actId);
        }
    }

    /**
     * Rebuilds cookIds from the beans in order and shows the count, so three cooks give 已邀请3人. An
     * empty list clears the row text.
     */
    private void showInvitedCooks(List<CookListBean> list) {
        cookIds.clear();
        for (CookListBean cookListBean : list) {
            cookIds.add(cookListBean.getId());
        }
        if (cookIds == null || cookIds.size() == 0) {
            cookMansView.setContent("");
        } else {
            cookMansView.setContent(String.format("已邀请%s人", cookIds.size()));
        }
    }

    /**
     * Starts the form with a mode but no actId, so no existing event is loaded.
     */
    public static void launchWithEditType(Context context, int editType) {
        Bundle bundle = new Bundle();
        bundle.putInt("editType", editType);
        Intent intent = new Intent(context, CreateSiteEventsActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Starts the form with a mode and an event id. With any mode other than 1 and a non-empty id,
     * initListeners loads that event.
     */
    public static void launchWithActId(Context context, int editType, String actId) {
        Bundle bundle = new Bundle();
        bundle.putInt("editType", editType);
        bundle.putString("actId", actId);
        Intent intent = new Intent(context, CreateSiteEventsActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Always opens new mode 1 with a preset cook list. The list must be Serializable at runtime,
     * as the cast requires.
     */
    public static void launchWithCooks(Context context, List<CookListBean> list) {
        Bundle bundle = new Bundle();
        bundle.putInt("editType", 1);
        bundle.putSerializable("cooks", (Serializable) list);
        Intent intent = new Intent(context, CreateSiteEventsActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Only toggles row visibility. Love shows the general participant row. Cook shows the
     * invited-guest rows instead when subType is 21. Both show the common rows, and any other type
     * leaves visibility as it is.
     */
    private void refreshActType(int type, int subType) {
        if (type == ACT_TYPE_LOVE) {
            joinPeopleView.setVisibility(View.VISIBLE);
            cookJoinView.setVisibility(View.GONE);
            cookMansView.setVisibility(View.GONE);
            howLongView.setVisibility(View.VISIBLE);
            signUpEndView.setVisibility(View.VISIBLE);
            limitPeopleView.setVisibility(View.VISIBLE);
            ageView.setVisibility(View.VISIBLE);
            vipLimitView.setVisibility(View.VISIBLE);
        } else if (type == ACT_TYPE_COOK) {
            joinPeopleView.setVisibility(subType == 21 ? View.GONE : View.VISIBLE);
            cookJoinView.setVisibility(subType == 21 ? View.VISIBLE : View.GONE);
            cookMansView.setVisibility(subType == 21 ? View.VISIBLE : View.GONE);
            howLongView.setVisibility(View.VISIBLE);
            signUpEndView.setVisibility(View.VISIBLE);
            limitPeopleView.setVisibility(View.VISIBLE);
            ageView.setVisibility(View.VISIBLE);
            vipLimitView.setVisibility(View.VISIBLE);
        }
    }

    /** 邀请活动人员 */
    private void onCookInviteClick(View view) {
        Bundle bundle = new Bundle();
        // editType is compared with ACT_TYPE_COOK, whose value is 2. With actStatus 1, the cooks
        // loaded from the event are also sent as a fixed list.
        if (editType == ACT_TYPE_COOK && actStatus == 1) {
            bundle.putBoolean("fixed", true);
            bundle.putSerializable("fixedCookList", (Serializable) fixedCooks);
        }
        // Sends the current ids so the invite screen can preselect them. The result returns
        // through onActivityResult under REQUEST_COOK_LIST.
        bundle.putSerializable("cookList", (Serializable) cookIds);
        navigateForResult(CookInviteAndSearchActivity.class, bundle, REQUEST_COOK_LIST);
    }

    /** 点击分佣比例 */
    private void onRateClick(View view) {
        showRatePopup();
    }

    /** 点击会员等级限制 */
    private void onVipLimitClick(View view) {
        showVipLimitOrLoad();
    }

    /** 点击活动时长（小时） */
    private void onDurationClick(View view) {
        if (readyHourPopup == null) {
            readyHourPopup = new HowLongDialog(this);
            readyHourPopup.setGravity(Gravity.BOTTOM);
            // The dialog returns the hours as text, and Integer.parseInt turns it into readyHour.
            // For example, "3" stores 3 and shows 3小时.
            readyHourPopup.setListener(data -> {
                readyHour = Integer.parseInt(data);
                howLongView.setContent(data + "小时");
            });
        }
        readyHourPopup.show();
    }

    /** 点击年龄限制 */
    private void onAgeClick(View view) {
        showAgePicker();
    }

    /** 点击报名截止时间 */
    private void onSignUpEndClick(View view) {
        showDatePicker(1);
    }

    /** 点击活动开始时间 */
    private void onHoldTimeClick(View view) {
        showDatePicker(2);
    }

    /** 点击指定主播 */
    private void onAnchorClick(View view) {
        // The popup receives the current vip id so it can mark it, and it reports through
        // onAnchorPicked. A null bean there clears both the id and the row.
        SelectAnchorPopup.showSelectAnchorPopup(getActivity(), anchorVipId, this::onAnchorPicked);
    }

    private void onAnchorPicked(AnchorInfoBean bean) {
        if (bean == null) {
            anchorVipId = null;
            anchorView.setContent("");
        } else {
            anchorVipId = bean.getVipId();
            anchorView.loadImage(ImageUrlUtils.toFullUrl(bean.getAvatar()), bean.getNickName());
        }
    }

    private void onLocationClick(View view) {
        // The map screen's result is handled in onActivityResult under CacheHelp.MAP_REQUEST_CODE
        // with CacheHelp.MAP_RESULT_CODE.
        navigateForResult(MatchAddressMapActivity.class, null, CacheHelp.MAP_REQUEST_CODE);
    }

    /** 点击活动项目 - 设置 */
    private void onItemSettingClick(View view) {
        // Passes the current item so the settings screen opens prefilled, with prices as yuan
        // text. itemPriceType is left out when it is null. The result comes back under request and
        // result code 123.
        Bundle bundle = new Bundle();
        bundle.putString("projImg",itemImage);
        bundle.putString("projName",itemName);
        bundle.putString("projprice",itemPrice);
        bundle.putString("projDesc",itemDesc);
        if (itemPriceType != null) {
            bundle.putInt("itemPriceType",itemPriceType);
        }
        bundle.putInt( "subActType", subActType);
        bundle.putString("femaleItemPrice",femaleItemPrice);
        bundle.putString("maleItemPrice",maleItemPrice);
        navigateForResult(ApplyItemSettingActivity.class, bundle, 123);
    }

    /** 点击项目关闭 */
    private void onItemCloseClick(View view) {
        clearItemFields();
    }

    /** 点击报名人数限制 */
    private void onLimitPeopleClick(View view) {
        // The sign-up limit depends on the participant count, so this opens only after a count is
        // set. Null or 0 in all three participant fields blocks it, while -1, meaning unlimited,
        // counts as set.
        if((limitSelectNum == null || limitSelectNum == 0)&&(limitSelectManNum == null || limitSelectManNum == 0)&&(limitSelectWomanNum == null || limitSelectWomanNum == 0)){
            ToastUtils2.show(context,"请先设置活动参与人数",2);
            return;
        }
        showLimitPeoplePopup();
    }

    /** 点击活动参与的人数 */
    private void onJoinPeoplesClick(View view) {
        showJoinPeoplePopup();
    }

    /** 点击活动参与人员人数 */
    private void onJoinNumClick(View view) {
        showJoinNumPicker();
    }

    /** 点击导入介绍 */
    private void onImportIntroClick(View view) {
        if (editingDto != null) {
            // Appends the previous intro to the current text rather than replacing it. The button
            // is then disabled, even when there was no event to import from.
            introEdit.setText(introEdit.getText().toString() + editingDto.getIntro());
        }
        importIntroView.setEnabled(false);
    }

    /** 点击导入活动图片 */
    private void onImportPhotosClick(View view) {
        if(editingDto!=null){
            // Posters arrive as a comma-separated URL string, and each URL is resolved before it
            // is added. The loop stops when the grid has no free slots, so five URLs with two free
            // slots add only the first two.
            String[] arr=editingDto.getPosterUrl().split(",");
            for (int i=0;i<arr.length&&photosView.getLeftPhotoSize() !=0;i++){
                photosView.addPhoto(UrlUtils.resolveUrl(arr[i]));
            }
        }
        importPhotosView.setEnabled(false);
    }

    /** 点击确认创建 */
    private void onSubmitClick(Unit unit) throws Throwable {
        submitCreate();
    }

    // =========================== 业务方法 ===========================

    /**
     * 显示佣金比例弹窗
     */
    private void showRatePopup() {
        // The dialog is built once. Its maximums come from shareCommission and
        // playerCommissionRate at that moment: playerCommissionRate 2000 caps the guest rate at
        // 20. Each open preselects the current shareRate.
        if (ratePopup == null) {
            int maxSignUpRate = playerCommissionRate/100;
            int maxShareRate = shareCommission/100;
            ratePopup = new ShareRateDialog(this,maxShareRate,maxSignUpRate);
            ratePopup.setGravity(Gravity.BOTTOM);
            ratePopup.setListener((manData, womanData) -> {
                // The dialog's first value is stored as the sharer rate and its second as the
                // guest rate, both taken as doubles without rescaling.
                Double pickedShare = (double) manData.getValue();
                Double pickedSignUp = (double) womanData.getValue();
                // A choice with both rates at zero is rejected with a toast, and the earlier rates
                // stay in place.
                if (pickedShare.doubleValue() == 0.0 && pickedSignUp.doubleValue() == 0.0) {
                    ToastUtils2.showText(context, "分佣比例配置无效，请重新设置", 2);
                    return;
                }
                shareRate = pickedShare;
                signUpRate = pickedSignUp;
                refreshCommission();
            });
        }
        ratePopup.showWithShareRate(shareRate);
    }

    private void refreshCommission() {
        // Shows the rates as whole percents by truncating to int and dividing by 100, so 1550.0
        // becomes 1550 and then 15%. When both rates are null or truncate to 0, both are set to
        // 0.0, so the request carries zeros.
        if (toIntOrZero(this.shareRate) == 0 && toIntOrZero(this.signUpRate) == 0) {
            this.shareRate = 0.0d;
            this.signUpRate = 0.0d;
            shareRateView.setContent(String.format("分享人%d%% 嘉宾%d%%", 0, 0));
            return;
        }
        shareRateView.setContent(String.format("分享人%d%% 嘉宾%d%%", toIntOrZero(this.shareRate) / 100, toIntOrZero(this.signUpRate) / 100));
    }

    // =========================== 年龄限制 ===========================

    private void showAgePicker() {
        // Offers ages 18 through 55, which is 38 entries. The list is handed to the dialog only
        // when the dialog is first built.
        List<String> list = new ArrayList<>();
        for (int i = 18; i <= 55; i++) {
            list.add(i + "");
        }
        if (agePopup == null) {
            agePopup = new JoinAgeLimitDialog(this);
            agePopup.setData(list).setGravity(Gravity.BOTTOM);
            agePopup.setListener((manAge, womanAge) -> {
                // The dialog's two values are used as the minimum and the maximum age.
                int pickedMin = Integer.parseInt(manAge);
                int pickedMax = Integer.parseInt(womanAge);
                // Rejects a minimum above the maximum and leaves the stored range unchanged. Equal
                // values pass and show, for example, 25~25.
                if (pickedMin > pickedMax) {
                    ToastUtils2.show(this, "最低年龄不能大于最高年龄", 2);
                    return;
                }
                minAge = pickedMin;
                maxAge = pickedMax;
                ageView.setContent(minAge + "~" + maxAge);
            });
        }
        if (maxAge != null) {
            maxAge.intValue();
        }
        agePopup.show();
    }

    /**
     * Restores 18 and 100. applyCreateEventsDto treats a max of 100 as no age limit.
     */
    private void resetAge() {
        minAge = DEFAULT_MIN_AGE;
        maxAge = DEFAULT_MAX_AGE;
    }

    // =========================== 日期选择 ===========================

    private void showDatePicker(int timeType) {
        // Both pickers let the user choose from now, in a fixed GMT+8 zone, up to the last day set
        // on endCalendar.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        Calendar endCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        endCalendar.set(2029, 11, 31);
        // Dismisses a dialog that is still showing and builds a new one each time, so the callback
        // always writes the field for this timeType.
        if (datePopup != null && datePopup.isShowing()) {
            datePopup.dismiss();
        }
        datePopup = new SignUpTimeDialog(this);
        // timeType 1 fills the sign-up end time and any other value fills the start time. Each
        // stores seconds for the request and shows minutes in its row.
        if (timeType == 1) {
            datePopup.showWithRange(calendar.getTime(), endCalendar.getTime(), timeType, actStartDate -> {
                signUpEndTime = DateUtils2.getInstance().formatMillis(actStartDate.getTime(), "yyyy-MM-dd HH:mm:ss");
                signUpEndView.setContent(DateUtils2.getInstance().formatMillis(actStartDate.getTime(), "yyyy-MM-dd HH:mm"));
            });
        } else {
            datePopup.showWithRange(calendar.getTime(), endCalendar.getTime(), timeType, actStartDate -> {
                holdTime = DateUtils2.getInstance().formatMillis(actStartDate.getTime(), "yyyy-MM-dd HH:mm:ss");
                startTimeView.setContent(DateUtils2.getInstance().formatMillis(actStartDate.getTime(), "yyyy-MM-dd HH:mm"));
            });
        }
    }

    // =========================== 会员等级限制 ===========================

    private void showVipLimitOrLoad() {
        // The first tap only requests the member levels. The 200 callback then builds and shows
        // the dialog, and later taps reuse it without reloading.
        if (vipLimitPopup != null) {
            vipLimitPopup.show();
        } else {
            presenter.loadVipLevels();
        }
    }

    // =========================== 人数限制 ===========================

    private void showLimitPeoplePopup() {
        // Built once with the unlimited and per-sex option arrays. Each open reapplies the current
        // limitSex, so the dialog matches the participant count's mode.
        if (limitPeoplePopup == null) {
            limitPeoplePopup = new JoinCountsDialog(this);
            limitPeoplePopup.setUnlimitedOptions(getResources().getStringArray(R.array.act_limit_peoples)).setLimitOptions(getResources().getStringArray(R.array.act_limit_genders)).setGravity(Gravity.BOTTOM);
            limitPeoplePopup.setCountsListener((sex, limitMan, limitWoman, limitCount) -> {
                // The mode comes from limitSex, which the participant dialog sets; the sex
                // argument is not read here. With 0, only the total is kept. Otherwise, only the
                // male and female counts are kept.
                if (limitSex == 0) {
                    limitJoinNum = Integer.parseInt(limitCount);
                    limitManNum = null;
                    limitWomanNum = null;
                    // -1 is the unlimited option and shows 不限, while 10 shows 10人.
                    limitPeopleView.setContent((limitJoinNum == null||limitJoinNum==-1) ? "不限" : limitJoinNum + "人");
                } else {
                    limitJoinNum = null;
                    limitManNum = Integer.parseInt(limitMan);
                    limitWomanNum = Integer.parseInt(limitWoman);
                    limitPeopleView.setContent("男生" + limitManNum + " 女生" + limitWomanNum);
                }
            });
        }
        limitPeoplePopup.setTitle("报名人数限制").setLimitSex(limitSex).show();
    }

    private void showJoinPeoplePopup() {
        if (joinPeoplePopup == null) {
            joinPeoplePopup = new JoinCountsDialog(this);
            joinPeoplePopup.setUnlimitedOptions(getResources().getStringArray(R.array.act_join_peoples)).setLimitOptions(getResources().getStringArray(R.array.act_join_genders)).setGravity(Gravity.BOTTOM);
            joinPeoplePopup.setCountsListener((sex, limitMan, limitWoman, limitCount) -> {
                // The chosen mode is stored in limitSex, and the sign-up limit dialog then opens
                // in that same mode.
                limitSex = sex;
                if (limitSex == 0) {
                    limitSelectNum = Integer.parseInt(limitCount);
                    limitSelectManNum = null;
                    limitSelectWomanNum = null;
                    joinPeopleView.setContent((limitSelectNum == null||limitSelectNum==-1) ? "不限" : limitSelectNum + "人");
                } else {
                    limitSelectManNum = Integer.parseInt(limitMan);
                    limitSelectWomanNum = Integer.parseInt(limitWoman);
                    limitSelectNum = null;
                    joinPeopleView.setContent("男生" + limitSelectManNum + " 女生" + limitSelectWomanNum);
                }
                // Runs after every participant change, so a new form must set its sign-up limit
                // again afterwards.
                resetLimitFields();
            });
        }
        joinPeoplePopup.setTitle("活动参与人数").setLimitSex(limitSex).show();
    }

    private void resetLimitFields() {
        // Only for events whose actStatus is neither 1 nor 2, which includes a new form with
        // status 0. Their sign-up limit fields and row text are cleared.
        if (actStatus != 1 && actStatus != 2) {
            limitJoinNum = null;
            limitManNum = null;
            limitWomanNum = null;
            limitPeopleView.setContent("");
        }
    }

    /**
     * Reuses the participant array for the sub-type 21 minimum. Picking 6 stores 6 in
     * limitSelectTotal and shows 不得少于6人.
     */
    private void showJoinNumPicker() {
        if (joinNumPopup == null) {
            joinNumPopup = new PeoplePickerDialog(this);
            joinNumPopup.setData(getResources().getStringArray(R.array.act_join_peoples)).setGravity(Gravity.BOTTOM);
            joinNumPopup.setListener(data ->{
                limitSelectTotal = Integer.parseInt(data);
                cookJoinView.setContent("不得少于"+limitSelectTotal + "人");
            });
        }
        joinNumPopup.show();
    }

    /**
     * Nulls all three sign-up limit fields. The row text is handled by the view's own clear
     * action.
     */
    private void clearLimitJoin() {
        limitJoinNum = null;
        limitManNum = null;
        limitWomanNum = null;
    }

    /** 清除指定主播 */
    private void clearAnchor() {
        anchorVipId = null;
        // If an anchor dialog was created, its stored selection is cleared too, so the next open
        // marks nothing.
        if (anchorDialog != null) anchorDialog.clearSelectedVipId();
    }

    /**
     * Locks the form according to the loaded event's check state. -1 unlocks all three overlays. 0
     * makes the theme, intro, type and most rows read-only. 1 freezes the third overlay and the
     * level, rate and duration rows. 2 only relabels the button for resubmission and sets
     * pendingFlag. The status argument is not read.
     */
    public void updateActCheckState(int actCheck, int status) {
        // Every value other than -1 and 2 replaces the type chooser with the read-only type label.
        if (actCheck != 2 && actCheck != -1) {
            actTypeGroup.setVisibility(View.GONE);
            actTypeText.setVisibility(View.VISIBLE);
        }
        if (actCheck != -1) {
            if (actCheck != 0) {
                if (actCheck != 1) {
                    if (actCheck == 2) {
                        pendingFlag = 333;
                        // submitCreate compares the button text with this label to choose
                        // resubmission over a plain edit, so the two strings must stay equal.
                        confirmButton.setText("重新提交");
                        cover1Layout.setChildClickable(true);
                    }
                } else {
                    confirmButton.setText("确定编辑");
                    cover3Layout.setChildClickable(false);
                    itemCloseView.setVisibility(View.GONE);
                    // The helpers below bind empty clicks to the listed rows and remove their
                    // clear buttons, content arrows and compound drawables.
                    bindNoOpClicks(vipLimitView, shareRateView, howLongView);
                    clearViews(limitPeopleView, ageView);
                    clearDrawables(costProjView);
                    hideArrows(vipLimitView, shareRateView, howLongView);
                }
            } else {
                confirmButton.setText("确定编辑");
                themeNameEdit.setEnabled(false);
                titleCountView.setVisibility(View.GONE);
                actTypeGroup.setVisibility(View.GONE);
                actTypeText.setVisibility(View.VISIBLE);
                // The intro stays visible but cannot take focus, and ReadOnlyTouchListener handles
                // its touches.
                introEdit.setOnTouchListener(new ReadOnlyTouchListener(introEdit));
                introEdit.setFocusable(false);
                introEdit.setFocusableInTouchMode(false);
                findViewById(R.id.llIntro).setBackgroundResource(R.drawable.shape_f5f5f5_stroke_e5e5e5_8dp);
                cover1Layout.setChildClickable(false);
                cover2Layout.setChildClickable(false);
                cover3Layout.setChildClickable(false);
                bindNoOpClicks(vipLimitView, shareRateView, anchorView);
                itemCloseView.setVisibility(View.GONE);
                clearViews(limitPeopleView, ageView, anchorView);
                clearDrawables(costProjView);
                hideArrows(signUpEndView, joinPeopleView, locationView, startTimeView, howLongView);
            }
        } else {
            cover1Layout.setChildClickable(true);
            cover2Layout.setChildClickable(true);
            cover3Layout.setChildClickable(true);
        }
    }


    /**
     * Opens the preview at the given index with the download button hidden and a placeholder for
     * images that fail to load.
     */
    private void showImagePreview(Context context, int position, List<String> list) {
        ImagePreview.getInstance().setContext(context).setIndex(position).setShowDownButton(false).setImageList(list).setErrorPlaceHolder(R.drawable.ic_play_avater_default).start();
    }

    /**
     * Both null and -1 stand for no limit in the row texts.
     */
    private boolean isUnlimited(Integer num) {
        return num == null || num.intValue() == -1;
    }

    /**
     * Binds an empty debounced click to each given view.
     */
    private void bindNoOpClicks(View... viewArr) {
        for (View view : viewArr) {
            AppUtils.setDebouncedClick(view, v -> {
            });
        }
    }

    private void clearViews(ActClearTextView... actClearTextViewArr) {
        for (ActClearTextView actClearTextView : actClearTextViewArr) {
            actClearTextView.hideClear();
        }
    }

    /**
     * Passing four nulls removes all compound drawables from each view.
     */
    private void clearDrawables(TextView... textViewArr) {
        for (TextView textView : textViewArr) {
            textView.setCompoundDrawables(null, null, null, null);
        }
    }

    private void hideArrows(ActArrowTextView... actArrowTextViewArr) {
        for (ActArrowTextView actArrowTextView : actArrowTextViewArr) {
            actArrowTextView.clearContentDrawables();
        }
    }

    @Override
    public void onRemoteDataCallBack(int what, Object data) {
        switch (what) {
            case 200:
                // The level list is used only when the dialog is first built. A 不限 option with
                // level -1 is inserted at index 0 of that list.
                List<ViplimitPickData> list = (List) data;
                if (vipLimitPopup == null) {
                    vipLimitPopup = new JoinVipLimitDialog(this);
                    list.add(0, new ViplimitPickData(-1, "不限"));
                    vipLimitPopup.setData(list).setGravity(Gravity.BOTTOM);
                    vipLimitPopup.setListener((manVipLimitData, womanVipLimitData) -> {
                        manLevelNo = manVipLimitData.getLevelNo();
                        womanLevelNo = womanVipLimitData.getLevelNo();
                        // Shows 不限 only when both sexes are -1. Otherwise both labels are shown,
                        // even when one of them is 不限.
                        if (manLevelNo.intValue() == -1 && womanLevelNo.intValue() == -1) {
                            vipLimitView.setContent("不限");
                        } else {
                            vipLimitView.setContent("男生" + manVipLimitData.getPickerViewText() + " 女生" + womanVipLimitData.getPickerViewText());
                        }
                    });
                }
                vipLimitPopup.show();
                return;
            case 199:
                // The message and follow-up depend on pendingFlag, editType and the returned check
                // state. Every path finishes once the user confirms. All paths except
                // openEventDetail post event_refresh.
                CreateEventsDto dto = (CreateEventsDto) data;
                if (pendingFlag == REQUEST_COOK_LIST) {
                    pendingFlag = 0;
                    if (dto.getActCheck() == 1) {
                        new NewCommonPopup.Builder(context).setTitleAndContent("温馨提示", "活动提交成功，赶紧分享活动邀请选手报名参加吧。").setButtonTexts("", "知道了").setConfirmListener(() -> finishWithRefreshPublish()).setGravity(Gravity.START).show();
                    } else {
                        new NewCommonPopup.Builder(context).setTitleAndContent("创建成功", "活动提交成功，待平台审核通过后该活动将自动开始报名。").setButtonTexts("", "知道了").setConfirmListener(() -> finishAfterPublish()).setGravity(Gravity.START).show();
                    }
                } else if (editType == ACT_TYPE_COOK) {
                    if (dto.getActCheck() == 2) {
                        new NewCommonPopup.Builder(context).setTitleAndContent("温馨提示", "活动提交成功，待平台审核通过后该活动将自动开始报名。").setButtonTexts("", "知道了").setConfirmListener(() -> finishAfterEdit()).setGravity(Gravity.START).show();
                    } else {
                        new NewCommonPopup.Builder(context).setTitleAndContent("温馨提示", "编辑成功，编辑的内容无需审核，已直接生效。").setButtonTexts("", "知道了").setConfirmListener(() -> finishAfterEditNoReview()).setGravity(Gravity.START).show();
                    }
                } else {
                    // Only a new event with actCheck 1 opens the detail screen, using the id
                    // carried in the returned DTO.
                    if (dto.getActCheck() == 1) {
                        new NewCommonPopup.Builder(context).setTitleAndContent("温馨提示", "活动提交成功，赶紧分享活动邀请选手报名参加吧。").setButtonTexts("", "知道了").setConfirmListener(() -> openEventDetail(dto)).setGravity(Gravity.START).show();
                    } else {
                        new NewCommonPopup.Builder(context).setTitleAndContent("创建成功", "待平台审核通过后，该活动将自动开始报名。").setButtonTexts("", "知道了").setConfirmListener(() -> finishAfterCreate()).setGravity(Gravity.START).show();
                    }
                }
                return;
            case 240:
                // Both import buttons stay disabled when there is no earlier event. Otherwise the
                // intro can always be imported, and photos only in mode 1.
                editingDto = (CreateEventsDto) data;
                if (editingDto == null) {
                    importPhotosView.setEnabled(false);
                    importIntroView.setEnabled(false);
                    return;
                } else {
                    importPhotosView.setEnabled(editType == 1);
                    importIntroView.setEnabled(true);
                }
                return;
            case 303:
                // Fills the form from a loaded event. Null data is ignored.
                if (data != null) {
                    applyCreateEventsDto((CreateEventsDto) data);
                    return;
                }
                return;
            case 270:
                showAnchorDialog((List) data);
                return;
            case 111:
                // In new mode, the sharer rate defaults to 0 and the guest rate to the maximum.
                // With playerCommissionRate 2000, signUpRate becomes 2000.0 and the row shows
                // 分享人0% 嘉宾20%. Without a config, both maximums stay 0.
                rateConfig = (MaxRateBean) data;
                if (rateConfig!=null) {
                    shareCommission=rateConfig.getShareCommission();
                    playerCommissionRate=rateConfig.getPlayerCommissionRate();
                }
                // 新建活动：分享人为0，嘉宾取最大值
                if(editType == 1){
                    shareRate=0d;
                    signUpRate=playerCommissionRate*1d;
                    int maxSignUpRate = playerCommissionRate/100;
                    int maxShareRate = 0;
                    shareRateView.setContent(String.format("分享人%d%% 嘉宾%d%%", maxShareRate, maxSignUpRate));
                }
                return;
            case 204:
                // Cancelling posts 1 on event_refresh and closes the screen.
                ToastUtils2.showText(this, "取消活动成功", 1);
                LiveEventBus.get("event_refresh").post(1);
                finish();
                return;
            case 1999:
                // Only shows a notice, and the form stays open for further changes.
                new NewCommonPopup.Builder(context).setTitleAndContent("温馨提示", "您已超出可编辑时间，所以无法提交成功").setButtonTexts("", "知道了").show();
                return;
            default:
                return;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Creates a new dialog for each list and passes it the current vip id to preselect.
     * onAnchorSelected handles its choice in the same way as onAnchorPicked.
     */
    private void showAnchorDialog(List<AnchorInfoBean> anchorInfoBeans) {
        anchorDialog = new SelectAnchorDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("anchorInfoBeans",(Serializable) anchorInfoBeans);
        bundle.putString("anchorVipId", anchorVipId);
        bundle.putBoolean("create", true);
        anchorDialog.setArguments(bundle);
        anchorDialog.setOnAnchorSelectListener(anchorInfoBean -> {
            onAnchorSelected(anchorInfoBean);
        });
        anchorDialog.showAllowingStateLossInternal(getSupportFragmentManager(), "selectAnchorDialog");
    }

    private void onAnchorSelected(AnchorInfoBean anchorInfoBean) {
        if (anchorInfoBean == null) {
            anchorVipId = null;
            anchorView.setContent("");
        } else {
            anchorVipId = anchorInfoBean.getVipId();
            anchorView.loadImage(ImageUrlUtils.toFullUrl(anchorInfoBean.getAvatar()), anchorInfoBean.getNickName());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,  @Nullable  Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 123 && resultCode == 123) {
            itemImage = intent.getStringExtra("projImg");
            itemName = intent.getStringExtra("projName");
            itemDesc = intent.getStringExtra("projDesc");
            // A missing price type defaults to 1, meaning separate prices. The price fields of the
            // other form are nulled, so submitCreate sends only one form of price.
            itemPriceType = intent.getIntExtra("itemPriceType",1);
            if(itemPriceType.intValue()==1){
                maleItemPrice = intent.getStringExtra("maleItemPrice");
                femaleItemPrice = intent.getStringExtra("femaleItemPrice");
                itemPrice = null;
            } else {
                itemPrice = intent.getStringExtra("projprice");
                maleItemPrice = null;
                femaleItemPrice = null;
            }

            showItemInfo(true);
        }
        if (requestCode == REQUEST_COOK_LIST && resultCode == 123) {
            // The returned list replaces cookIds and may be null or empty. In that case the row is
            // cleared and submitCreate rejects sub-type 21.
            List<String> list = (List) intent.getSerializableExtra("cooks");
            cookIds = list;
            if (list == null || list.size() == 0) {
                cookMansView.setContent("");
            } else {
                cookMansView.setContent(String.format("已邀请%s人", cookIds.size()));
            }
        } else if (requestCode == CacheHelp.MAP_REQUEST_CODE && resultCode == CacheHelp.MAP_RESULT_CODE && intent != null) {
            PoiItem poiItem = intent.getParcelableExtra("amap");
            if (null == poiItem) {
                return;
            }
            // The POI's adCode becomes cityId. The coordinates and address change only when the
            // POI has a point, so a POI without one updates cityId alone.
            cityId = poiItem.getAdCode();
            if (poiItem.getLatLonPoint() != null) {
                actLat = poiItem.getLatLonPoint().getLatitude();
                actLng = poiItem.getLatLonPoint().getLongitude();
                // The address is province, city, district, snippet and title joined without
                // separators.
                location = poiItem.getProvinceName() + poiItem.getCityName() + poiItem.getAdName() + poiItem.getSnippet() + poiItem.getTitle();
                locationView.setContent(location);
            }
        }
    }

    /** 回显活动详情 */
    private void applyCreateEventsDto(CreateEventsDto dto) {
        // Copies a loaded event into fields and row texts, then applies mode rules: mode 4 clears
        // times, and mode 2 refreshes the layout and locks it by check state. Times arrive in
        // minutes and are converted to the seconds format used by the request.
        actType=dto.getActType();
        subActType=dto.getSubActType();
        actTypeLayout.setVisibility(View.GONE);
        // Checking the radio button fires its listener, which sets actType again and refreshes
        // visibility with the subActType set just above.
        actTypeGroup.check(dto.getActType()==ACT_TYPE_LOVE?R.id.rg_love:R.id.rg_cook);
        actTypeText.setText(dto.getActTypeName());
        themeNameEdit.setText(dto.getThemeName());
        // Posters are split on commas. Mode 2 loads them with the edit setter and other modes with
        // the normal one.
        String[] arr = dto.getPosterUrl().split(",");
        if(editType==2){
            photosView.setImageUrlsEdit(Arrays.asList(arr));
        } else {
            photosView.setImageUrls(Arrays.asList(arr));
        }
        onPhotosChanged();
        introEdit.setText(dto.getIntro());
        readyHour = dto.getActReadyHour();
        signUpEndView.setContent(dto.getSignUpEndTime());
        signUpEndTime = DateUtils2.getInstance().convertFormat(dto.getSignUpEndTime(), "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm:ss");
        startTimeView.setContent(dto.getHoldTime());
        holdTime = DateUtils2.getInstance().convertFormat(dto.getHoldTime(), "yyyy-MM-dd HH:mm", "yyyy-MM-dd HH:mm:ss");
        manLevelNo = dto.getLimitManLevelNo();
        womanLevelNo = dto.getLimitWomanLevelNo();
        shareRate = dto.getShareCommisionRate();
        signUpRate = dto.getSignUpCommisionRate();
        maxAge = dto.getLimitMaxAge();
        minAge = dto.getLimitMinAge();
        actStatus = dto.getActStatus();
        // Both fields come from the loaded cook list. fixedCooks marks the cooks invited before
        // this edit.
        cookIds= dto.getCookList();
        fixedCooks=dto.getCookList();
        if(cookIds==null||cookIds.size()==0){
            cookMansView.setContent( "");
        } else {
            cookMansView.setContent(String.format("已邀请%s人", cookIds.size()));
        }
        // A max of null or 100 counts as the default and shows no age text.
        if (maxAge == null || maxAge == 100) {
            ageView.setContent( "");
        }else{
            ageView.setContent(minAge + "~" + maxAge);
        }
        location=dto.getActPlaceAddr();
        actLat=dto.getActPlaceLat();
        actLng=dto.getActPlaceLng();
        limitJoinNum = dto.getLimitJoinNum();
        limitWomanNum = dto.getLimitWomanNum();
        limitManNum = dto.getLimitManNum();
        limitSex=dto.getLimitSex();
        // Sub-type 21 restores only the minimum headcount. Other events restore both counts and
        // show them as a total or per sex, depending on limitSex.
        if(dto.getActType()==ACT_TYPE_COOK&&dto.getSubActType()==21){
            limitSelectTotal=dto.getLimitSelectNum();
            cookJoinView.setContent("不得少于"+limitSelectTotal+"人");
        }else{
            limitSelectNum = dto.getLimitSelectNum();
            limitSelectManNum = dto.getLimitSelectManNum();
            limitSelectWomanNum = dto.getLimitSelectWomanNum();
            if(limitSex == 0) {
                limitPeopleView.setContent( limitJoinNum == null||limitJoinNum==-1 ? "不限" : limitJoinNum + "人");
                joinPeopleView.setContent(limitSelectNum == null||limitSelectNum==-1 ? "不限" : limitSelectNum + "人");
            } else {
                limitPeopleView.setContent(isUnlimited(limitManNum) && isUnlimited(limitWomanNum) ? "不限" : "男生" + limitManNum + " 女生" + limitWomanNum);
                joinPeopleView.setContent(isUnlimited(limitSelectManNum) && isUnlimited(limitSelectWomanNum) ? "不限" : "男生" + limitSelectManNum + " 女生" + limitSelectWomanNum);
            }
        }
        cityId=dto.getCityId();
        itemDesc=dto.getItemDesc();
        itemImage=dto.getItemImage();
        itemName=dto.getItemName();
        anchorVipId=dto.getAnchorVipId();
        // Prices arrive as integer fen and are turned into yuan text: 1250 becomes "12.50". Null
        // or non-positive values become "0.00", so these fields are never null after loading.
        itemPrice=formatPriceText(dto.getItemPrice())+"";
        itemPriceType=dto.getItemPriceType();
        maleItemPrice=formatPriceText(dto.getMaleItemPrice())+"";
        femaleItemPrice=formatPriceText(dto.getFemaleItemPrice())+"";
        if(!TextUtils.isEmpty(anchorVipId)){
            anchorView.loadImage(ImageUrlUtils.toFullUrl(dto.getAnchorVipImage()), dto.getAnchorVipName());
        }
        howLongView.setContent(this.readyHour + "小时");
        locationView.setContent(location);
        // The item card is shown only when the event has an item name.
        showItemInfo(!TextUtils.isEmpty(itemName));
        refreshCommission();
        // The level row shows 不限 only when both sexes are -1. Otherwise it shows the level names
        // from the DTO.
        if(dto.getLimitWomanLevelNo()==-1 && dto.getLimitManLevelNo()==-1){
            vipLimitView.setContent( "不限");
        } else {
            vipLimitView.setContent("男生" + dto.getLimitManLevelNoName() + " 女生" + dto.getLimitWomanLevelNoName());
        }
        // Mode 4 keeps the content but clears the times. For sub-type 21 only the start time is
        // cleared. Otherwise the sign-up end, duration and start time are cleared, and the user
        // must pick them again before submitting.
        if(editType==4){
            if(subActType==21){
               holdTime=null;
               startTimeView.setContent( "");
            } else {
                signUpEndTime=null;
                readyHour=0;
                holdTime=null;
                signUpEndView.setContent( "");
                howLongView.setContent( "");
                startTimeView.setContent("");
            }
            refreshActType(actType, subActType);
        }

        // Mode 2 applies the lock state last, after all row texts are set.
        if(editType==2){
           refreshActType(actType, subActType);
            updateActCheckState(dto.getActCheck(),dto.getActStatus());
        }
    }

    /**
     * Truncates toward zero, so 15.9 gives 15. Null gives 0.
     */
    private int toIntOrZero(Double d) {
        if (d == null) {
            return 0;
        }
        return d.intValue();
    }

    private void pickImage() {
        Logger.logLong("CacheHelpgetAliOss",AppSession.getInstance().getAliOss());
        // Allows as many images as there are free slots. Each successful upload adds the storage
        // base URL followed by the returned path to the grid.
        commonHelper.pickPhotos(this, null, SelectMimeType.ofImage(), photosView.getLeftPhotoSize(), presenter,
            new OssUploader.UploadCallback() {
                @Override
                public void onUploadSuccess(String url, String tag) {
                    if (photosView != null) {
                        photosView.addPhoto(AppSession.getInstance().getAliOss() + url);
                    }
                    CreateSiteEventsActivity.this.onPhotosChanged();
                }

                @Override
                public void onUploadFinished() {
                }
            });
    }

    /**
     * Turns fen into a two-decimal yuan string. 1250 is divided by 100.0 to give 12.5, which is
     * formatted as 12.50. Null and values of 0 or below return 0.00.
     */
    public String formatPriceText(Integer price) {
        if (price != null) {
            if (price.intValue() <= 0) {
                return "0.00";
            }
            return NumberUtils.formatTwoDecimal(NumberUtils.divideScale(price.intValue(), 100.0d, 2));
        }
        return "0.00";
    }

    /** 提交创建/编辑活动 */
    private void submitCreate() {
        // Checks fields in a fixed order and stops at the first one missing, with a toast. Then it
        // builds the DTO and chooses between resubmitting, editing and creating.
        String theme = trimOrEmpty(themeNameEdit.getText().toString());
        if (TextUtils.isEmpty(theme)) {ToastUtils2.show(context,"请先填写活动主题",2);return;}
        // Mode 2 skips the two-photo minimum.
        if (editType!=2&&photosView.getPhotoSize() < 2) {ToastUtils2.show(context, "最少需要上传2张图片",2);return;}
        if (TextUtils.isEmpty(trimOrEmpty(introEdit.getText().toString()))) {ToastUtils2.show(context,"请先填写活动介绍",2);return;}
        // Sub-type 21 requires a start time, cooks, a place and a minimum headcount. Other events
        // require a member level, sign-up end, start time, place and participant text.
        if(actType == ACT_TYPE_COOK&&subActType==21){
            if (TextUtils.isEmpty(holdTime)) {ToastUtils2.show(context,"请先填写活动开始时间",2);return;}
            if (cookIds == null || cookIds.size()==0) {ToastUtils2.show(context,"请先填写活动人员信息",2);return;}
            if (TextUtils.isEmpty(location)) {ToastUtils2.show(context,"请先填写活动地点",2);return;}
            if(limitSelectTotal==null||limitSelectTotal==0) {ToastUtils2.show(context,"请先填写活动参与人数",2);return;}
        }else {
            if (manLevelNo == null && womanLevelNo == null) {ToastUtils2.show(context,"请填写报名会员限制",2);return;}
            if (TextUtils.isEmpty(signUpEndTime)) {ToastUtils2.show(context,"请先填写报名截止时间",2);return;}
            if (TextUtils.isEmpty(holdTime)) {ToastUtils2.show(context,"请先填写活动开始时间",2);return;}
            if (TextUtils.isEmpty(location)) {ToastUtils2.show(context,"请先填写活动地点",2);return;}
            if (TextUtils.isEmpty(trimOrEmpty(joinPeopleView.getContent().toString()))) {ToastUtils2.show(context,"请先填写活动参与人数",2);return;}
        }
        CreateEventsDto dto = new CreateEventsDto();
        dto.setThemeName(theme);
        // cityId is sent only when the session holds shop info.
        if (AppSession.getInstance().getShopInfo() != null) {
            dto.setCityId(cityId);
        }
        dto.setActType(actType);
        dto.setPosterUrl(photosView.getPostImg());
        dto.setIntro(trimOrEmpty(introEdit.getText().toString()));
        dto.setActReadyHour(readyHour);
        dto.setSignUpEndTime(signUpEndTime);
        dto.setHoldTime(holdTime);
        dto.setHoldShopId(AppSession.getInstance().getShopId());
        dto.setLimitManLevelNo(manLevelNo);
        dto.setLimitWomanLevelNo(womanLevelNo);
        dto.setShareCommisionRate(shareRate);
        dto.setSignUpCommisionRate(signUpRate);
        dto.setLimitMaxAge(maxAge);
        dto.setLimitMinAge(minAge);
        dto.setActPlaceAddr(location);
        dto.setActPlaceLat(actLat);
        dto.setActPlaceLng(actLng);
        dto.setLimitJoinNum(limitJoinNum);
        dto.setLimitWomanNum(limitWomanNum);
        dto.setLimitManNum(limitManNum);
        dto.setLimitSelectManNum(limitSelectManNum);
        dto.setLimitSelectWomanNum(limitSelectWomanNum);
        dto.setLimitSex(limitSex);
        dto.setItemDesc(itemDesc);
        dto.setItemImage(itemImage);
        dto.setItemName(itemName);
        dto.setAnchorVipId(anchorVipId);
        dto.setLimitSelectNum(limitSelectNum);
        // The platform-side rates are copied only when the rate config has loaded. Otherwise they
        // stay unset in the DTO.
        if (rateConfig != null) {
            dto.setHoldCommisionRate(rateConfig.getHoldCommisionRate());
            dto.setJoinShopCommisionRate(rateConfig.getJoinShopCommisionRate());
            dto.setPlatCommisionRate(rateConfig.getPlatCommisionRate());
        }
        dto.setItemPriceType(itemPriceType);
        // null or 2 sends a single price. Yuan text is multiplied by 100 and rounded to the
        // nearest fen: "12.50" becomes 1250.
        if (itemPriceType == null||itemPriceType==2) {
            if(itemPrice!=null){
                dto.setItemPrice((int)Math.round(Double.parseDouble(itemPrice)*100));
            }
            dto.setFemaleItemPrice(null);
            dto.setMaleItemPrice(null);
        } else {
            // With separate prices, each sex's price is converted only when present, so a missing
            // one stays unset.
            if (femaleItemPrice != null) {
                dto.setFemaleItemPrice((int)Math.round(Double.parseDouble(femaleItemPrice)*100));
            }
            if (maleItemPrice != null) {
                dto.setMaleItemPrice((int)Math.round(Double.parseDouble(maleItemPrice)*100));
            }
            dto.setItemPrice(null);
        }
        // Cook events send their sub-type. Sub-type 21 replaces limitSelectNum with
        // limitSelectTotal, adds the cook ids and sends no sign-up end time.
        if(actType == ACT_TYPE_COOK) {
            dto.setSubActType(subActType);
            if (subActType == 21) {
                dto.setLimitSelectNum(limitSelectTotal);
                dto.setCookList(cookIds);
                dto.setSignUpEndTime(null);
            }
        }
        // In mode 2, the button label set by updateActCheckState for actCheck 2 chooses
        // resubmission through the create call with lifecycle. Any other label sends a plain edit
        // carrying actId.
        if (editType == 2) {
            dto.setId(actId);
            if(confirmButton.getText().toString().equals("重新提交")){
                presenter.createSignUpActWithLifecycle(dto);
            } else {
                presenter.editSignUpAct2(dto);
            }
        } else {
            // All modes other than 2 create a new event, even when an actId was loaded.
            presenter.createSignUpAct2(dto);
        }
    }

    private String trimOrEmpty(String text) {
        // Null or empty gives an empty string. Otherwise only the surrounding whitespace is
        // removed.
        return TextUtils.isEmpty(text) ? "" : text.trim();
    }

    private void updateClearIcon(CharSequence charSequence) throws Throwable {
        if (TextUtils.isEmpty(charSequence)) {
            itemCloseView.setVisibility(View.GONE);
        } else {
            itemCloseView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Nulls every item field, including the price type, so submitCreate then takes the
     * single-price path and sends no price.
     */
    private void clearItemFields() {
        itemName = null;
        itemImage = null;
        itemPrice = null;
        maleItemPrice = null;
        femaleItemPrice = null;
        itemPriceType = null;
        itemDesc = null;
        showItemInfo(false);
    }

    /**
     * When show is true, itemPriceType is unboxed, so it must be non-null. Price strings are
     * parsed as doubles, and a value of exactly zero shows 免费 instead of an amount.
     */
    private void showItemInfo(boolean show) {
        if (show) {
            ImageLoader.loadUrlRoundedPlaceholder(this, findViewById(R.id.itemCover), ImageUrlUtils.toFullUrl(itemImage),8);
            itemNameView.setText(itemName);
            if (itemPriceType.intValue() == 1) {
                if (maleItemPrice != null && Double.parseDouble(maleItemPrice) == 0.0d) {
                    SpanUtils.with(itemPriceView).append("男生").setForegroundColor(getActivity().getResources().getColor(R.color.color_666666)).setFontSize(12, true).append("免费").setForegroundColor(getActivity().getResources().getColor(R.color.color_ee7521)).setFontSize(16, true).create();
                } else {
                    SpanUtils.with(itemPriceView).append("男生").setForegroundColor(getActivity().getResources().getColor(R.color.color_666666)).setFontSize(12, true).append("￥").setForegroundColor(getActivity().getResources().getColor(R.color.color_ee7521)).setFontSize(12, true).append(NumberFormatter.format(Double.parseDouble(maleItemPrice))).setForegroundColor(getActivity().getResources().getColor(R.color.color_ee7521)).setFontSize(16, true).create();
                }
                if (femaleItemPrice != null && Double.parseDouble(femaleItemPrice) == 0.0d) {
                    SpanUtils.with(itemPriceView2).append("女生").setForegroundColor(getActivity().getResources().getColor(R.color.color_666666)).setFontSize(12, true).append("免费").setForegroundColor(getActivity().getResources().getColor(R.color.color_ee7521)).setFontSize(16, true).create();
                } else {
                    SpanUtils.with(itemPriceView2).append("女生").setForegroundColor(getActivity().getResources().getColor(R.color.color_666666)).setFontSize(12, true).append("￥").setForegroundColor(getActivity().getResources().getColor(R.color.color_ee7521)).setFontSize(12, true).append(NumberFormatter.format(Double.parseDouble(femaleItemPrice))).setForegroundColor(getActivity().getResources().getColor(R.color.color_ee7521)).setFontSize(16, true).create();
                }
            } else {
                itemPriceView2.setText("");
                if (itemPrice != null && Double.parseDouble(itemPrice) == 0.0d) {
                    SpanUtils.with(itemPriceView).append("免费").setForegroundColor(getActivity().getResources().getColor(R.color.color_ee7521)).setFontSize(16, true).create();
                } else {
                    SpanUtils.with(itemPriceView).append("￥").setForegroundColor(getActivity().getResources().getColor(R.color.color_ee7521)).setFontSize(12, true).append(NumberFormatter.format(Double.parseDouble(itemPrice))).setForegroundColor(getActivity().getResources().getColor(R.color.color_ee7521)).setFontSize(16, true).create();
                }
            }
            itemGroup.setVisibility(View.VISIBLE);
            // The settings prompt becomes INVISIBLE rather than GONE, so it keeps its space in the
            // layout.
            costProjView.setVisibility(View.INVISIBLE);
            return;
        }
        itemGroup.setVisibility(View.GONE);
        costProjView.setVisibility(View.VISIBLE);
    }

    /**
     * Posts 2 on event_refresh before closing. finishAfterCreate and the cancel callback post 1
     * instead.
     */
    private void finishWithRefreshPublish() {
        LiveEventBus.get("event_refresh").post(2);
        finish();
    }


    private void finishAfterCreate() {
        LiveEventBus.get("event_refresh").post(1);
        finish();
    }

    private void finishAfterPublish() {
        LiveEventBus.get("event_refresh").post(2);
        finish();
    }

    private void finishAfterEdit() {
        LiveEventBus.get("event_refresh").post(2);
        finish();
    }

    private void finishAfterEditNoReview() {
        LiveEventBus.get("event_refresh").post(2);
        finish();
    }

    /**
     * Opens the detail screen with the returned id and closes this one, without posting a refresh
     * event.
     */
    private void openEventDetail(CreateEventsDto dto) {
        SiteEventDetailActivity.start(this, dto.getId());
        finish();
    }

    /**
     * Source-retained annotation with no members. No value set is bound to it.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EditType {}
}
