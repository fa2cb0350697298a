/*
 * Shows the detail screen for one live activity. The id read from the launching intent drives a
 * presenter load, and the detail returned through onRemoteDataCallBack repaints the header. It
 * also picks the visible action buttons and the starting tab from the activity and audit status. A
 * two-page pager holds a statistics fragment and a content fragment, and tab selection and page
 * changes are kept in step. Stop, edit, product-edit and create actions call the presenter or open
 * other screens. Returned results, terminations and "live_circle_refresh" bus events all reload
 * the detail, and one TipDialog field is reconfigured for each prompt.
 */
package com.belbeto.store.manage.view.activity.om.live;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.entity.LiveActivateDetail;
import com.belbeto.store.manage.view.activity.om.OperationsManagerPresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.view.ConstraintTabLayout;

import app.toast.ToastUtils2;
import app.toast.ImageLoader;
import app.util.AppUtils;
import app.util.DecimalUtils;
import app.util.DensityUtils;
import app.account.AppSession;
import app.dialog.TipDialog;
import app.ui.live.activate.LiveActivateDataFragment;
import app.ui.live.activate.LiveActivateDetailFragment;

public class LiveActivateDetailActivity extends StatusBarAct implements TabLayout.OnTabSelectedListener, IPresenterListener {
    private LiveActivateDataFragment dataFragment;
    private LiveActivateDetailFragment contentFragment;
    private ImageView logoView;
    private TextView titleView;
    private TextView activateView;
    private TextView priceView;
    private TextView activatePriceView;
    private TextView statusView;
    private TextView tipView, hintView;
    private TextView activateEditView;
    private TextView activateStopView;
    private TextView activateCreateView;
    private TextView productEditView;
    private View lineView;
    private ConstraintTabLayout tabLayout;
    private ViewPager2 viewPager;


    /**
     * Read from the intent extras in restoreState and null if the extra is absent. It is passed
     * unchanged to both fragments and to every detail load.
     */
    private String activityId;
    private OperationsManagerPresenter presenter;
    /**
     * Assigned on every detail response, even a null one; onSkuClick relies on it being non-null.
     */
    private LiveActivateDetail detail;
    /**
     * Set only by showDetail when the detail is non-null, so it keeps the last detail actually
     * shown.
     */
    private LiveActivateDetail currentDetail;
    /**
     * Both status fields start at 0, so onEdit does nothing until a detail has been shown.
     */
    private int activityStatus;
    private int auditStatus;
    /**
     * Created lazily and shared by the stop, message and publish prompts. Each show method
     * reconfigures it completely before use.
     */
    private TipDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_activate_detail;
    }

    @Override
    public void restoreState(@Nullable Bundle state) {
        super.restoreState(state);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                activityId = bundle.getString("activityId");
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any returning result, whatever its request code, refreshes the statistics page and
        // reloads the detail. The edit screens are opened with request code 1001.
        super.onActivityResult(requestCode, resultCode, data);
        dataFragment.onRefresh();
        presenter.loadLifeCircleActivateDetail(activityId);
    }

    @Override
    public void onRemoteDataCallBack(int code, Object baseResponseEntity) {
        // Responses are told apart by the presenter's code; codes not listed here are ignored.
        switch (code) {
            case 2008:
                // Assumes an ObjectEty whose data is a LiveActivateDetail. A null payload is
                // stored but then skipped by showDetail.
                detail = (LiveActivateDetail) ((ObjectEty) baseResponseEntity).getData();
                showDetail(detail);
                break;
            case 2012:
                ToastUtils2.show(this, "活动已终止", 1);
                // After a termination, both the statistics page and the header are reloaded so the
                // stopped state shows up.
                dataFragment.onRefresh();
                presenter.loadLifeCircleActivateDetail(activityId);
                break;
            case 6001:
                // A null response only toasts. A response that is not an ObjectEty does nothing,
                // and an ObjectEty opens the edit screen with mFrom 4.
                if (baseResponseEntity == null) {
                    ToastUtils2.show(this, "未知错误", 2);
                    return;
                }
                if (baseResponseEntity instanceof ObjectEty) {
                    Bundle extras = new Bundle();
                    extras.putString("activityId", activityId);
                    extras.putInt("mFrom", 4);
                    navigateTo(EditActiveAvtivity.class, extras);
                }
                break;
            case 6002:
                handleResponseError(baseResponseEntity);
                break;
        }
    }

    /**
     * Sorts failure responses by their code. Codes 10101003, 10101004, 10101005 and 10101011 offer
     * the publish prompt, 10101006 shows an acknowledge-only message, and any other code is
     * toasted. Non-ObjectEty values are ignored.
     */
    private void handleResponseError(Object baseResponseEntity) {
        if (baseResponseEntity == null) {
            ToastUtils2.show(this, "未知错误", 2);
            return;
        }
        if (baseResponseEntity instanceof ObjectEty) {
            ObjectEty ety = (ObjectEty) baseResponseEntity;
            int code = ety.getCode();
            switch (code) {
                case 10101003:
                case 10101004:
                case 10101005:
                case 10101011:
                    showPublishDialog(ety.getMessage());
                    break;
                case 10101006:
                    showMessageDialog(ety.getMessage());
                    break;
                default:
                    ToastUtils2.show(this, ety.getMessage(), 2);
                    break;
            }
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        setToolbarTitle("活动详情");
        observeRefresh();
        // The dp_24 pixel size serves as both the width and the height of each tab icon.
        int size = getResources().getDimensionPixelSize(R.dimen.dp_24);
        tabLayout.setTabDrawable(new ConstraintTabLayout.TabDrawable("数据统计", 1, R.drawable.tab_live_data, 0, size, size),
                new ConstraintTabLayout.TabDrawable("活动内容", 1, R.drawable.tab_live_content, 0, size, size));
        // Keeps the tab in step when the page changes. Selecting a tab that is already selected
        // only reaches the empty onTabReselected, so this does not loop with onTabSelected.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                tabLayout.getTabAt(position).select();
            }
        });
        // The presenter exists only after this line, so the click handlers and onActivityResult
        // depend on initListeners having run first.
        presenter = new OperationsManagerPresenter(context, lifecycle, this);
        presenter.loadLifeCircleActivateDetail(activityId);
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        // The four action views must already be found by initViews before these click handlers are
        // attached.
        AppUtils.setDebouncedClick(activateCreateView, v -> onSkuClick(v));
        AppUtils.setDebouncedClick(activateEditView, v -> onEdit(v));
        AppUtils.setDebouncedClick(activateStopView, v -> onStopClick(v));
        AppUtils.setDebouncedClick(productEditView, v -> onProductEditClick(v));
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // After recreation the pager's restored fragments (tagged "f" plus position) are reused.
        // Otherwise createFragment hands back these exact instances, so the activity keeps live
        // references for onRefresh and updateDetail.
        Fragment restoredData = getSupportFragmentManager().findFragmentByTag("f0");
        Fragment restoredContent = getSupportFragmentManager().findFragmentByTag("f1");
        // newInstance takes activityId, so restoreState must have filled it in before initViews
        // runs.
        dataFragment = restoredData instanceof LiveActivateDataFragment ? (LiveActivateDataFragment) restoredData : LiveActivateDataFragment.newInstance(activityId);
        contentFragment = restoredContent instanceof LiveActivateDetailFragment ? (LiveActivateDetailFragment) restoredContent : LiveActivateDetailFragment.newInstance(activityId);
        logoView = findViewById(R.id.iv_logo);
        titleView = findViewById(R.id.tv_title);
        activateView = findViewById(R.id.tv_activate);
        priceView = findViewById(R.id.tv_price);
        activatePriceView = findViewById(R.id.tv_activate_price);
        statusView = findViewById(R.id.tv_status);
        tipView = findViewById(R.id.tv_tip);
        hintView = findViewById(R.id.tv_hint);
        activateStopView = findViewById(R.id.tv_activate_stop);
        activateEditView = findViewById(R.id.tv_activate_edit);
        productEditView = findViewById(R.id.tv_product_edit);
        activateCreateView = findViewById(R.id.tv_activate_create);
        lineView = findViewById(R.id.line);
        tabLayout = findViewById(R.id.tab_layout);
        tabLayout.addOnTabSelectedListener(this);
        viewPager = findViewById(R.id.view_pager2);
        viewPager.setAdapter(new FragmentStateAdapter(LiveActivateDetailActivity.this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Position 0 is statistics and position 1 is content. showDetail selects tabs by
                // these same indexes.
                if (position == 0) {
                    return dataFragment;
                } else {
                    return contentFragment;
                }
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });
        // Swiping is turned off, so pages change only through the tabs or through showDetail.
        viewPager.setUserInputEnabled(false);
    }

    private void onSkuClick(View view) {
        // The SKU check needs a loaded detail; the presenter's answer comes back through
        // onRemoteDataCallBack.
        if (detail == null) return;
        presenter.validShopSku(detail.getSkuId());
    }

    private void onEdit(View view) {
        // Status 10 with audit 2 opens the editor in mode 2, and status 20 opens it in mode 3. In
        // these same states showDetail makes the edit button visible.
        if (activityStatus == 10 && auditStatus == 2) {
            Bundle extras = new Bundle();
            extras.putString("activityId", activityId);
            extras.putInt("mFrom", 2);
            navigateForResult(EditActiveAvtivity.class, extras, 1001);
        } else if (activityStatus == 20) {
            Bundle extras = new Bundle();
            extras.putString("activityId", activityId);
            extras.putInt("mFrom", 3);
            navigateForResult(EditActiveAvtivity.class, extras, 1001);
        }
    }

    private void onStopClick(View view) {
        // Sends the shown detail's own id, which the confirm button later passes to the
        // termination call.
        showStopDialog(currentDetail.getActivityId());
    }

    private void onProductEditClick(View view) {
        // Needs a shown detail with a non-empty SKU id. The screen is started with 1 together with
        // the SKU and industry category ids.
        if (currentDetail != null && !TextUtils.isEmpty(currentDetail.getSkuId())) {
            LiveProductEditActivity.start(this, 1, currentDetail.getSkuId(), currentDetail.getIndustryCategoryId());
        }
    }

    /**
     * The posted value is ignored; any event on the bus triggers a reload.
     */
    private void refreshCircle(Integer aInteger) {
        presenter.loadLifeCircleActivateDetail(activityId);
    }

    private boolean onConfirmStop(String activityId) {
        // Termination is requested here, and its success arrives later as code 2012. The true
        // return matches every other button callback in this class.
        presenter.setLifeCircleActivateTermination(activityId);
        return true;
    }

    private boolean onCreateClick() {
        navigateTo(CreateActiveAvtivity.class, null);
        return true;
    }

    private void observeRefresh() {
        // Observation is bound to this activity's lifecycle, so events stop reaching it once the
        // activity is destroyed.
        LiveEventBus.get("live_circle_refresh", Integer.class).observe(this, this::refreshCircle);
    }


    @SuppressLint("SetTextI18n")
    private void showDetail(LiveActivateDetail liveActivateDetail) {
        // A null detail leaves the whole screen as it was.
        if (liveActivateDetail != null) {
            // The content fragment gets the detail first, and then the status fields are copied
            // for onEdit.
            contentFragment.updateDetail(liveActivateDetail);
            currentDetail = liveActivateDetail;
            activityStatus = liveActivateDetail.getActivityStatus();
            auditStatus = liveActivateDetail.getAuditStatus();
            // For example, if dp_64 resolves to 192 px, the URL ends with "h_192,w_192", so the
            // server returns a square image at display size.
            int size = getResources().getDimensionPixelSize(R.dimen.dp_64);
            // The URL joins the session's storage prefix, the picture path and a resize query.
            ImageLoader.loadRoundedUrl(context, logoView, AppSession.getInstance().getAliOss() + liveActivateDetail.getPicUrl() + "?x-oss-process=image/resize,m_fill,h_" + size + ",w_" + size);
            titleView.setText(liveActivateDetail.getSkuName());
            // Types 1 and 2 get their own label and gradient; every other type falls through to
            // the last style.
            if (liveActivateDetail.getActivityType() == 1) {
                activateView.setText("0元抢购");
                activateView.setBackgroundResource(R.drawable.gradient_ffff6330_ffff3f30);
            } else if (liveActivateDetail.getActivityType() == 2) {
                activateView.setText("1元抢购");
                activateView.setBackgroundResource(R.drawable.gradient_ffffab15_ffff7f00);
            } else {
                activateView.setText("1折抢购");
                activateView.setBackgroundResource(R.drawable.gradient_ff4cdff5_ff25bdf9);
            }
            priceView.setText("原价：¥" + DecimalUtils.getInstance().fenToYuan(liveActivateDetail.getOriginalPrice()));
            activatePriceView.setText("活动价：¥" + DecimalUtils.getInstance().fenToYuan(liveActivateDetail.getPrice()));
            // Status 10 hides the status line and shows the divider and tip. The create button
            // appears only for status 40.
            statusView.setVisibility(liveActivateDetail.getActivityStatus() == 10 ? View.GONE : View.VISIBLE);
            lineView.setVisibility(liveActivateDetail.getActivityStatus() == 10 ? View.VISIBLE : View.GONE);
            tipView.setVisibility(liveActivateDetail.getActivityStatus() == 10 ? View.VISIBLE : View.GONE);
            activateCreateView.setVisibility(liveActivateDetail.getActivityStatus() == 40 ? View.VISIBLE : View.GONE);
            // The edit button is reset to the grey style and the hint is hidden, so a green style
            // or hint from an earlier detail does not linger.
            activateEditView.setBackgroundResource(R.drawable.shape_transparent_stroke_d8d8d8_4dp);
            activateEditView.setTextColor(getResources().getColor(R.color.gray3));
            hintView.setVisibility(View.GONE);
            if (liveActivateDetail.getActivityStatus() == 10) {
                // For status 10, product edit is shown only when the SKU type is 2.
                productEditView.setVisibility(liveActivateDetail.getSkuType() == 2 ? View.VISIBLE : View.GONE);
                activateStopView.setVisibility(View.GONE);
                // Audit 0 means under review and hides edit, while audit 2 shows the failure
                // remark and a green edit button. Any other audit value keeps the earlier tip text
                // and edit visibility.
                if (liveActivateDetail.getAuditStatus() == 0) {
                    tipView.setText("当前活动商品正在审核中，预计2个工作日内审核完成。");
                    activateEditView.setVisibility(View.GONE);
                } else if (liveActivateDetail.getAuditStatus() == 2) {
                    hintView.setVisibility(View.VISIBLE);
                    tipView.setText("审核失败：" + liveActivateDetail.getAuditRemark());
                    activateEditView.setVisibility(View.VISIBLE);
                    activateEditView.setBackgroundResource(R.drawable.shape_transparent_stroke_00c548_4dp);
                    activateEditView.setTextColor(getResources().getColor(R.color.main));
                }
                // An activity in status 10 or 20 opens on the content tab, and statuses 30 and
                // above open on statistics.
                tabLayout.getTabAt(1).select();
            } else if (liveActivateDetail.getActivityStatus() == 20) {
                statusView.setText("活动状态：未开始");
                activateStopView.setVisibility(View.VISIBLE);
                activateEditView.setVisibility(View.VISIBLE);
                productEditView.setVisibility(View.GONE);
                tabLayout.getTabAt(1).select();
            } else if (liveActivateDetail.getActivityStatus() == 30) {
                statusView.setText("活动状态：进行中");
                activateStopView.setVisibility(View.VISIBLE);
                activateEditView.setVisibility(View.GONE);
                productEditView.setVisibility(View.GONE);
                tabLayout.getTabAt(0).select();
            } else {
                activateStopView.setVisibility(View.GONE);
                activateEditView.setVisibility(View.GONE);
                productEditView.setVisibility(View.GONE);
                statusView.setText("活动状态：已终止");
                tabLayout.getTabAt(0).select();
            }
        }
    }

    private void showStopDialog(String activityId) {
        if (dialog == null) {
            dialog = new TipDialog(context);
        }
        // Because the dialog is shared, every property is set again here so styling from another
        // prompt does not carry over.
        dialog.setRootPadding(0, DensityUtils.dpToPx(context, 20), 0, 0).setContentPadding(DensityUtils.dpToPx(context, 20), DensityUtils.dpToPx(context, 8),
                DensityUtils.dpToPx(context, 20), DensityUtils.dpToPx(context, 24)).hideTitle()
                .setMessageStyled(getString(R.string.live_circle_activate_stop), Color.parseColor("#ff666666"), 15.0F, Gravity.START, false)
                .setButtonHeight(50).setButtonsBold(false, true, false).setDividersVisible(false, true).setButtonDividers(2).hideCenterButton()
                .setLeftButtonWithSize("暂不终止", Color.parseColor("#333333"), 17, () -> true)
                .setRightButtonWithSize("确认终止", Color.parseColor("#ff00c54b"), 17, () -> {
                    return onConfirmStop(activityId);
                });
        // A call made while the dialog is already visible only reconfigures it.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void showMessageDialog(String message) {
        if (dialog == null) {
            dialog = new TipDialog(context);
        }
        dialog.setRootPadding(0, DensityUtils.dpToPx(context, 20), 0, 0).setContentPadding(DensityUtils.dpToPx(context, 20), DensityUtils.dpToPx(context, 8),
                DensityUtils.dpToPx(context, 20), DensityUtils.dpToPx(context, 24)).hideTitle()
                .setMessageStyled(message, Color.parseColor("#ff666666"), 15.0F, Gravity.START, false)
                .setButtonHeight(50).setButtonsBold(false, true, false).setDividersVisible(false, true).setButtonDividers(2).hideLeftButton().hideRightButton()
                .setCenterButtonWithSize("我知道了", getResources().getColor(R.color.ff00c54b), 17, () -> {
                    return true;
                });
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    private void showPublishDialog(String message) {
        if (dialog == null) {
            dialog = new TipDialog(context);
        }
        dialog.setRootPadding(0, DensityUtils.dpToPx(context, 20), 0, 0).setContentPadding(DensityUtils.dpToPx(context, 20), DensityUtils.dpToPx(context, 8),
                DensityUtils.dpToPx(context, 20), DensityUtils.dpToPx(context, 24)).hideTitle()
                .setMessageStyled(message, Color.parseColor("#ff666666"), 15.0F, Gravity.START, false)
                .setButtonHeight(50).setButtonsBold(false, true, false).setDividersVisible(false, true).setButtonDividers(2).hideCenterButton()
                .setLeftButtonWithSize("关闭", Color.parseColor("#333333"), 17, () -> true)
                .setRightButtonWithSize("选择商品发布", Color.parseColor("#ff00c54b"), 17, this::onCreateClick);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Switching pages here triggers onPageSelected, which reselects this same tab and does
        // nothing further.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
