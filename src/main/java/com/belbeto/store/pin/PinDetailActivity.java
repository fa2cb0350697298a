/*
 * Shows one pin activity: a header with goods picture, price, group size and commission, plus a
 * statistics tab and a content tab that only tab taps can switch. initListeners reads the "id" and
 * "type" extras, wires tabs and pager, then loadData sends the settings and activity requests
 * through PinPresenter. Answers return through onRemoteDataCallBack keyed by request code; it
 * fills settingInfo and pinActBean and pushes them into both fragments. The button under the
 * header follows actStatus: it ends the activity through one of two confirm dialogs or validates
 * the sku before republishing. Error responses arriving under code 502 become toasts or dialogs.
 */
package com.belbeto.store.pin;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.belbeto.store.R;
import com.belbeto.store.base.BaseDBActivity;
import com.belbeto.store.databinding.ActivityPinDetailBinding;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.pin.bean.ActSettingsInfoBean;
import com.belbeto.store.pin.bean.PinpageActListBean;
import com.belbeto.store.view.ConstraintTabLayout;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;

import app.dialog.TipDialog;
import app.dialog2.StopPinConfirmDialog;
import app.pin.fragment.PinActivateDataFragment;
import app.pin.fragment.PinActivateDetailFragment;
import app.toast.ImageLoader;
import app.toast.ToastUtils2;
import app.util.DecimalUtils;
import app.util.DensityUtils;
import app.util.ImageUrlUtils;
import app.util.PriceFormatter;

import com.google.gson.JsonObject;

import java.util.Objects;

public class PinDetailActivity extends BaseDBActivity<ActivityPinDetailBinding> implements IPresenterListener {

    /**
     * Activity id from the "id" extra, handed to the statistics fragment and to loadActsInfo.
     */
    private String actId;
    /**
     * From the "type" extra, default 1; it only decides which tab is shown first.
     */
    private int type;
    private PinPresenter presenter;
    /**
     * Null until a 801 result arrives; onClick and updateStatusView do nothing while it is null.
     */
    private PinpageActListBean pinActBean;
    /**
     * One dialog shared by the end-confirm, error and goods-selection dialogs; each of them resets
     * the message and all three buttons before showing.
     */
    private TipDialog tipDialog;
    private PinActivateDataFragment statisticsFragment;
    /**
     * Settings the auto-group dialog is built from; set by a 401 or 4001 result.
     */
    private ActSettingsInfoBean settingInfo;
    private StopPinConfirmDialog autoGroupDialog;
    private PinActivateDetailFragment contentFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pin_detail;
    }

    @Override
    public void initDBView() {
    }

    @Override
    public void initListeners() {
        setToolbarTitle("活动详情");
        actId = getIntent().getStringExtra("id");
        type = getIntent().getIntExtra("type", 1);

        int iconSize = getResources().getDimensionPixelSize(R.dimen.dp_24);

        getBinding().tabLayout.setTabDrawable(
                new ConstraintTabLayout.TabDrawable("数据统计", 1, R.drawable.tab_live_data, 0, iconSize, iconSize),
                new ConstraintTabLayout.TabDrawable("活动内容", 1, R.drawable.tab_live_content, 0, iconSize, iconSize)
        );

        // Keeps the tab highlight in step with the pager; the tab listener in initViewPager covers
        // the other direction.
        getBinding().viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                Objects.requireNonNull(getBinding().tabLayout.getTabAt(position)).select();
            }
        });
        getBinding().tvPublish.setOnClickListener(this);
        // Created before loadData, which sends both requests through it.
        presenter = new PinPresenter(this, this.lifecycle, this);
        initViewPager();
        loadData();
    }

    public void initViewPager() {
        // Both fragments are created once and the adapter hands out these same instances; the
        // content fragment starts with an empty argument and gets its data later.
        statisticsFragment = PinActivateDataFragment.newInstance(type, actId);
        contentFragment = PinActivateDetailFragment.newInstance("");
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                getBinding().viewPager2.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        binding.viewPager2.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                if (position == 0) {
                    return statisticsFragment;
                }
                // If the activity is already loaded when this page is built, data and settings go
                // in as arguments; otherwise bindPinData supplies them later through
                // updateActData.
                if (pinActBean != null){
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("data", pinActBean);
                    bundle.putParcelable("settingInfo", settingInfo);
                    contentFragment.setArguments(bundle);
                }
                return contentFragment;
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });
        // Example: type 0 gives item 1, the content tab; the default type 1, or any other value,
        // gives item 0, statistics.
        int currentItem = type == 0 ? 1 : 0;
        binding.viewPager2.setCurrentItem(currentItem);
        // Swiping is off, so pages change only through tab selection.
        binding.viewPager2.setUserInputEnabled(false);
    }

    @Override
    public void onRemoteDataCallBack(int requestCode, Object data) {
        switch (requestCode) {
            // Both codes deliver ActSettingsInfoBean; only 4001 also opens the auto-group dialog,
            // after the settings are stored.
            case 401:
            case 4001:
                if (data == null) {
                    return;
                }
                if (data instanceof ActSettingsInfoBean) {
                    settingInfo = (ActSettingsInfoBean) data;
                    if (4001 == requestCode) {
                        showAutoGroupDialog();
                    }
                }
                break;
            case 801:
                if (data == null) {
                    return;
                }
                if (data instanceof PinpageActListBean) {
                    pinActBean = (PinpageActListBean) data;
                    bindPinData(pinActBean);
                }
                break;
            // Only a Boolean true counts: status is set to 2 locally instead of reloading the
            // activity, so the header shows the ended label and the button switches to republish,
            // and the statistics reload.
            case 901:
                //end activity
                if (data == null) {
                    return;
                }
                if (data instanceof Boolean && (boolean) data) {
                    ToastUtils2.show(this, "活动已终止。", 2);
                    pinActBean.actStatus = 2;
                    updateStatusView();
                    if (statisticsFragment != null) {
                        statisticsFragment.reloadData();
                    }
                }
                break;

            // Opens the create screen in republish mode.
            case 501:
                openRepublish();
                break;
            case 502:
                //网络请求错误响应
                handleResponseError(data);
                break;
        }
    }

    /**
     * Sends both requests without waiting; their results are handled only in onRemoteDataCallBack.
     */
    public void loadData() {
        presenter.loadActSettingsInfo();
        presenter.loadActsInfo(actId);
    }

    /**
     * Reads the nested pinActSkuDTO and pinSkuJsonDto, so the bean must carry them. Commission is
     * permilleOf over shareScale and pinPrice, both passed as strings.
     */
    public void bindPinData(PinpageActListBean actBean) {

        ImageLoader.loadUrlWithPlaceholder(this, binding.ivGoodsPic, ImageUrlUtils.resolveUrl(actBean.pinActSkuDTO.pinSkuJsonDto.picUrl));
        binding.tvTitle.setText(actBean.pinActSkuDTO.skuName);
        binding.tvPinPrice.setText(PriceFormatter.formatYuan(actBean.pinPrice));
        binding.tvPinNum.setText(actBean.groupSuccessNum + "人团");

        String commision = DecimalUtils.getInstance().permilleOf("" + actBean.shareScale, "" + actBean.pinPrice);
        binding.tvCharges.setText("佣金：¥" + commision + "起");
        updateStatusView();

        if (statisticsFragment != null) {
            statisticsFragment.refreshActData(actBean);
        }
        if (contentFragment != null) {
            contentFragment.updateActData(pinActBean);
        }
    }

    /**
     * Status 0 and 1 get the end button, 2 and 3 get republish; any other value leaves both texts
     * empty while the button is still made visible.
     */
    private void updateStatusView() {
        if (pinActBean == null) {
            return;
        }
        String statusStr = "";
        String buttonText = "";
        switch (pinActBean.actStatus) {
            case 0://立即终止
                statusStr = "活动状态：未开始";
                buttonText = "终止活动";
                break;
            case 1://立即终止
                statusStr = "活动状态：进行中";
                buttonText = "终止活动";
                break;
            case 2://再次发布
            case 3:
                statusStr = "活动状态：已结束";
                buttonText = "再次发布";
                break;
        }
        binding.tvPinStatus.setText(statusStr);
        binding.tvPublish.setVisibility(View.VISIBLE);
        binding.tvPublish.setText(buttonText);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Taps are ignored until the activity has loaded.
        if (pinActBean == null) {
            return;
        }

        int id = v.getId();
        if (id == R.id.tvPublish) {
            switch (pinActBean.actStatus) {
                // Status 0 uses the plain confirm dialog, which ends with isAutoGroup 0; status 1
                // goes through the auto-group dialog, where the user picks that value.
                case 0://立即终止
                    showEndConfirmDialog();
                    break;
                case 1://立即终止
                    showAutoGroupDialog();
                    break;
                case 2://再次发布
                case 3:
                    // Republishing starts with sku validation rather than opening the create
                    // screen directly.
                    if (pinActBean != null){
                        presenter.validateShopSku(pinActBean.pinActSkuDTO.skuId, true);
                    }
                    break;
            }
        }
    }

    private void showEndConfirmDialog() {
        if (tipDialog == null) {
            tipDialog = new TipDialog(context);
        }
        // The left button sends the end request through terminatePinAct; the right one runs
        // nothing else.
        tipDialog
            .setRootPadding(0, DensityUtils.dpToPx(context, 20), 0, 0)
            .setContentPadding(DensityUtils.dpToPx(context, 20), DensityUtils.dpToPx(context, 8), DensityUtils.dpToPx(context, 20), DensityUtils.dpToPx(context, 24))
            .hideTitle()
            .setMessageStyled("活动一旦终止，用户将无法参与活动。是否确认？", Color.parseColor("#ff666666"), 15.0F, Gravity.START, false)
            .setButtonHeight(50)
            .setButtonsBold(false, true, false)
            .setDividersVisible(false, true)
            .setButtonDividers(2)
            .hideCenterButton()
            .setLeftButtonWithSize("确认终止", Color.parseColor("#333333"), 17, () -> terminatePinAct())
            .setRightButtonWithSize("暂不终止", Color.parseColor("#ff00c54b"), 17, () -> true);
        // show() is skipped while the shared dialog is already visible.
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }

    private void showAutoGroupDialog() {
        // Without settings the dialog cannot be built, so this call only requests them and returns
        // without showing anything.
        if (settingInfo == null) {
            presenter.loadActSettingsInfo();
            return;
        }
        autoGroupDialog = StopPinConfirmDialog.newInstance(settingInfo);
        autoGroupDialog.setConfirmListener(new StopPinConfirmDialog.StopPinConfirmListener() {
            @Override
            public void onConfirm(int autoGroupStatus) {
                // Ends the activity with the auto-group value chosen in the dialog.
                JsonObject requestParams = new JsonObject();
                requestParams.addProperty("id", pinActBean.pinActSkuDTO.pinActId);
                requestParams.addProperty("isAutoGroup", autoGroupStatus);
                presenter.endAct(requestParams);
            }

            @Override
            public void onCancel() {

            }
        });
        autoGroupDialog.show(getSupportFragmentManager(), StopPinConfirmDialog.class.getSimpleName());
    }

    /**
     * Sends the end request with isAutoGroup fixed at 0 and returns true as the button callback
     * result.
     */
    private boolean terminatePinAct() {
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("id", pinActBean.pinActSkuDTO.pinActId);
        requestParams.addProperty("isAutoGroup", 0);
        presenter.endAct(requestParams);
        return true;
    }

    /***
     * 处理网络响应错误，按错误码提示或引导重新选择商品发布
     */
    private void handleResponseError(Object data) {
        // No payload gives a generic unknown-error toast; a payload that is not ObjectEty is
        // ignored.
        if (data == null) {
            ToastUtils2.show(this, "未知错误", 2);
            return;
        }
        if (data instanceof ObjectEty) {
            BaseResponseEntity ety = (ObjectEty) data;
            int code = ety.getCode();
            // 10101006 shows a one-button info dialog with the response message; 10101011,
            // 10101003, 10101004 and 10101005 offer goods selection instead; any other code toasts
            // the message.
            switch (code) {
                case 10101006:
                    showErrorDialog(ety.getMessage());
                    break;
                case 10101011:
                case 10101003:
                case 10101004:
                case 10101005:
                    showConfirmDialog(ety.getMessage());
                    break;
                default:
                    ToastUtils2.show(this, ety.getMessage(), 2);
            }
        }
    }

    /**
     * Finishes this screen after navigating, so back does not return here.
     */
    private boolean jumpToSelectGoods() {
        navigateTo(PinSelectGoodsActivity.class, null);
        finish();
        return true;
    }

    /**
     * Passes the sku id, the whole bean and a republish flag to PinCreateActivity; does nothing if
     * the activity never loaded.
     */
    private void openRepublish() {
        if (pinActBean != null) {
            Intent intent = new Intent(this, PinCreateActivity.class);
            intent.putExtra("shopSkuId", pinActBean.pinActSkuDTO.skuId);
            intent.putExtra("actListBean", pinActBean);
            intent.putExtra("isAginPublish", true);
            startActivity(intent);
        }
    }

    /**
     * Single-button form of the shared dialog, with left and right buttons hidden.
     */
    private void showErrorDialog(String msg) {
        if (tipDialog == null) {
            tipDialog = new TipDialog(context);
        }
        tipDialog
            .setRootPadding(0, DensityUtils.dpToPx(context, 20), 0, 0)
            .setContentPadding(DensityUtils.dpToPx(context, 20), DensityUtils.dpToPx(context, 8), DensityUtils.dpToPx(context, 20), DensityUtils.dpToPx(context, 24))
            .hideTitle()
            .setMessageStyled(msg, Color.parseColor("#ff666666"), 15.0F, Gravity.START, false)
            .setButtonHeight(50)
            .setButtonsBold(false, true, false)
            .setDividersVisible(false, true)
            .setButtonDividers(2)
            .hideLeftButton()
            .hideRightButton()
            .setCenterButtonWithSize("我知道了", getResources().getColor(R.color.ff00c54b), 17, () -> true);
        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }

    /**
     * Two-button form: close, or go to goods selection, which also finishes this screen.
     */
    private void showConfirmDialog(String msg) {
        if (tipDialog == null) {
            tipDialog = new TipDialog(context);
        }
        tipDialog
            .setRootPadding(0, DensityUtils.dpToPx(context, 20), 0, 0)
            .setContentPadding(DensityUtils.dpToPx(context, 20), DensityUtils.dpToPx(context, 8), DensityUtils.dpToPx(context, 20), DensityUtils.dpToPx(context, 24))
            .hideTitle()
            .setMessageStyled(msg, Color.parseColor("#ff666666"), 15.0F, Gravity.START, false)
            .setButtonHeight(50)
            .setButtonsBold(false, true, false)
            .setDividersVisible(false, true)
            .setButtonDividers(2)
            .hideCenterButton()
            .setLeftButtonWithSize("关闭", Color.parseColor("#333333"), 17, () -> {
                return true;
            })
            .setRightButtonWithSize("选择商品发布", Color.parseColor("#ff00c54b"), 17, PinDetailActivity.this::jumpToSelectGoods);

        if (!tipDialog.isShowing()) {
            tipDialog.show();
        }
    }
}
