/*
 * Runs the franchisee's business-area screen: a header with the mart's name, logo, creation time
 * and audit-status button, order and fee totals, the settled-merchant count and the delivery
 * service fee, with the list of settled vendors below it. initListeners starts the vendor and fee
 * loads, and the presenter returns results through showVendorManage, showServiceFee and
 * onRemoteDataCallBack. The mart starts as the "data" intent extra and is replaced when request 3
 * returns a newer MartInfo. refreshMartInfo stores an integer tag on the status button, and the
 * button's click listener reads that tag to pick the edit dialog, the pending-review notice or the
 * rejection notice. Service-fee edits go out through the presenter and come back in
 * onStatusChanged, which shows the new fee and reloads it.
 */
package com.belbeto.store.manage.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.adapter.FranVendorManageAdapter;
import com.belbeto.store.manage.entity.DeliveryServiceFeeBean;
import com.belbeto.store.manage.entity.MartInfo;
import com.belbeto.store.manage.entity.VendorManageBean;
import com.belbeto.store.manage.entity.VendorManageInfo;
import com.belbeto.store.manage.entity.dto.SetServiceDto;
import com.belbeto.store.manage.view.presenter.FranchiseeVendorManagePresenter;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.tools.DrawableTextView;

import app.toast.ImageLoader;
import app.toast.ToastUtils2;
import app.account.AppSession;
import app.dialog2.CommonTipDialog;
import app.dialog2.ServiceFeeDialog;
import app.dialog2.ShopNameDialog2;
import store.manage.view.DeliveryFeeView;
import app.util.AppUtils;
import app.util.DecimalUtils;
import app.util.DensityUtils;
import app.dialog.TipDialog;

import java.text.MessageFormat;

public class FranchiseeVendorManageActivity extends StatusBarAct implements DeliveryFeeView {

    private FranchiseeVendorManagePresenter presenter;
    private FranVendorManageAdapter adapter;
    private View headerView;
    private TextView orderNumView;
    private TextView serviceFeeView;
    private TextView joinCountView;
    private TextView franchiseeServiceFeeView;
    private DrawableTextView statusButton;
    private ImageView franchiseeImageView;
    private TextView franchiseeNameView;
    private TextView franchiseeTimeView;

    /**
     * Holds the last result from showServiceFee and is null until the first fee load returns;
     * onClickSet returns early while it is null, and onCLickIntro shows 0 as the limit in that
     * case.
     */
    private DeliveryServiceFeeBean feeBean;
    /**
     * Starts as the "data" intent extra read in restoreState and is replaced whenever request 3
     * arrives; the header, the status tag and both dialogs read it.
     */
    private MartInfo mart;

    /**
     * Created on first use and then reused, so each listener is attached only once; the same holds
     * for the two dialogs below.
     */
    private ShopNameDialog2 editDialog;
    private TipDialog alertDialog;
    private ServiceFeeDialog serviceFeeDialog;

    @Override
    @SuppressWarnings("unchecked")
    public void onRemoteDataCallBack(int requestId, Object object) {
        // A result for request 2 triggers a fresh load of the mart info; request 3 carries that
        // info as a MartInfo wrapped in ObjectEty, which replaces the field and redraws the
        // header.
        if (requestId == 2) {
            presenter.loadShopJoinMartInfo();
        } else if (requestId == 3) {
            mart = ((ObjectEty<MartInfo>) object).getData();
            refreshMartInfo();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_franchisee_vendor_manage;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        presenter = new FranchiseeVendorManagePresenter(this, lifecycleProvider, this);
        initContentViews();
    }

    @Override
    public void initListeners() {
        setToolbarTitle("经营区域管理");
        // The two loads are independent; their results arrive separately through showVendorManage
        // and showServiceFee.
        presenter.loadVendorsInfo();
        presenter.loadDeliveryServiceFee();
    }

    private void initContentViews() {
        RecyclerView recyclerView = findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new FranVendorManageAdapter(100);
        // Keeps the header visible alongside the empty view, so the totals and mart card still
        // show when no vendor has settled.
        adapter.setHeaderWithEmptyEnable(true);
        recyclerView.setAdapter(adapter);
        adapter.setEmptyImageAndText(R.drawable.img_empty_vendor, "暂无商户入驻");
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                VendorManageBean bean = FranchiseeVendorManageActivity.this.adapter.getItem(position);
                // These four extras are read by FranchiseeVendorOrderListActivity; it reads the
                // order count and the fee with getIntExtra and a default of 0, so they must stay
                // int-typed.
                Intent intent = new Intent(FranchiseeVendorManageActivity.this, FranchiseeVendorOrderListActivity.class);
                intent.putExtra("VendorShopId", bean.getMerchantId());
                intent.putExtra("VendorShopShort", bean.getShopShort());
                intent.putExtra("VendorOrderNum", bean.getOrderNumber());
                intent.putExtra("VendorOrderFee", bean.getDeliveryFee());
                startActivity(intent);
            }
        });
        // Inflated against the RecyclerView without attaching it, so it gets the list's layout
        // params; showVendorManage adds it to the adapter.
        headerView = getLayoutInflater().inflate(R.layout.item_franchisee_vendor_head, recyclerView, false);
        orderNumView = headerView.findViewById(R.id.tv_total_order_num);
        serviceFeeView = headerView.findViewById(R.id.tv_total_service_fee);
        joinCountView = headerView.findViewById(R.id.tv_join_count);

        franchiseeServiceFeeView = headerView.findViewById(R.id.tv_franchisee_service_fee);

        franchiseeImageView = headerView.findViewById(R.id.img_franchisee);
        franchiseeNameView = headerView.findViewById(R.id.tv_franchisee);
        franchiseeTimeView = headerView.findViewById(R.id.tv_franchisee_time);

        statusButton = headerView.findViewById(R.id.tv_franchisee_status);
        statusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is unset until refreshMartInfo has run, so a tap before any mart info is
                // shown does nothing.
                if (v.getTag() == null) {
                    return;
                }
                // 0 means edit, 1 means pending review and 2 means rejected, as assigned in
                // refreshMartInfo.
                int tag = (int) v.getTag();
                if (tag == 0) {
                    //编辑
                    showEditDialog();
                }
                if (tag == 1) {
                    //待审核
                    MartInfo.DataBean record = mart.getRecord();
                    // The third argument becomes the left button's label, and handleAlertAction
                    // later chooses its action by comparing that label.
                    showAlertDialog("提交成功，等待审核", "提交时间：" + record.getUpdateTime(), "联系客服");
                }

                if (tag == 2) {
                    //驳回
                    MartInfo.DataBean record = mart.getRecord();
                    showAlertDialog("驳回原因", record.getRemark(), "重新提交");
                }
            }
        });
    }

    /**
     * Picks the action by label: "联系客服" dials the support number, and any other label, such as
     * "重新提交" from the rejection notice, reopens the edit dialog.
     */
    private boolean handleAlertAction(String action) {
        if (TextUtils.equals(action, "联系客服")) {
            AppUtils.dialPhone(this, "400-0000-000");
        } else {
            showEditDialog();
        }
        return true;
    }

    private boolean dismissAlert() {
        alertDialog.dismiss();
        return true;
    }

    private void updateStatusButton(String status, int arrowRes) {
        // Clears all compound drawables first, so that an icon from a previous status does not
        // remain on the other side.
        statusButton.setCompoundDrawables(null, null, null, null);
        statusButton.setText(status);
        Drawable drawable = ContextCompat.getDrawable(this, arrowRes);
        // "编辑" gets the main colour with its icon on the left; "已驳回" gets red with the arrow on
        // the right; every other status, such as "待审核", gets the main colour with the arrow on the
        // right.
        if (TextUtils.equals(status, "编辑")) {
            statusButton.setTextColor(ContextCompat.getColor(this, R.color.main));
            statusButton.setDrawableLeft(drawable);
        } else if (TextUtils.equals(status, "已驳回")) {
            statusButton.setTextColor(ContextCompat.getColor(this, R.color.red));
            statusButton.setDrawableRight(drawable);
        } else {
            statusButton.setTextColor(ContextCompat.getColor(this, R.color.main));
            statusButton.setDrawableRight(drawable);
        }
    }

    private void refreshMartInfo() {
        // Does nothing while mart is null, which leaves the header fields and the status tag as
        // they were.
        if (mart != null) {
            franchiseeNameView.setText(mart.getMartName());

            franchiseeTimeView.setText(mart.getCreateTime());
            // The logo path from the server is appended to the OSS base address held by
            // AppSession, and the result is loaded with a corner radius of 4.
            ImageLoader.loadUrlRoundedPlaceholder(this, franchiseeImageView, AppSession.getInstance().getAliOss() + mart.getMartLogo(), 4);

            // The tag tells the click listener which action the status button stands for
            MartInfo.DataBean record = mart.getRecord();
            // No record means nothing has been submitted, so editing is offered; auditStatus 0
            // means pending and 2 means rejected, and any other value falls back to edit.
            if (record == null) {
                updateStatusButton("编辑", R.drawable.img_price_edit);
                statusButton.setTag(0);
            } else if (record.getAuditStatus() == 0) {
                updateStatusButton("待审核", R.drawable.icon_arrow_green);
                statusButton.setTag(1);
            } else if (record.getAuditStatus() == 2) {
                updateStatusButton("已驳回", R.drawable.img_arrow_red);
                statusButton.setTag(2);
            } else {
                updateStatusButton("编辑", R.drawable.img_price_edit);
                statusButton.setTag(0);
            }
        }
    }


    /**
     * The listener closes over the field mart, so on confirm it sends the mart as it is at that
     * moment and not as it was when the dialog was built; the name is reset before each show.
     */
    private void showEditDialog() {
        if (editDialog == null) {
            editDialog = new ShopNameDialog2(this);
            editDialog.setListener(new ShopNameDialog2.ShopNameListener() {
                @Override
                public void onError(String error) {
                    ToastUtils2.show(FranchiseeVendorManageActivity.this, error, 2);
                }

                @Override
                public void onConfirm(String remark) {
                    MartInfo.DataBean record = mart.getRecord();
                    // Uses the existing record's id when one exists and an empty id otherwise,
                    // then sends the current mart id and name together with the entered text.
                    String id = record == null ? "" : record.getId();
                    presenter.saveMartNameChange2(id, mart.getMartId(), mart.getMartName(), remark);
                }
            });
        }
        editDialog.setShopName(mart.getMartName());
        if (!editDialog.isShowing())
            editDialog.show();
    }

    /**
     * The one TipDialog serves both the pending and the rejected notice, so every call sets the
     * title, the message and both buttons again.
     */
    private void showAlertDialog(String title, String content, String button) {
        if (alertDialog == null) {
            alertDialog = new TipDialog(this);
        }

        alertDialog
                .setContentPadding(0, DensityUtils.dp2px(this, 20), 0, 0)
                .setMessagePadding(DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 12), DensityUtils.dp2px(this, 20), DensityUtils.dp2px(this, 24))
                .setTitleStyled(title, Color.parseColor("#333333"), 17.0F, 17, true)
                .setMessageStyled(content, Color.parseColor("#666666"), 15.0F, 17, false)
                .setOutsideCancelable(false).setDialogCancelable(true)
                .setLeftAndRightButtons(button, () -> handleAlertAction(button), "我知道了", () -> dismissAlert())
                .setLeftTextWithSize(button, Color.parseColor("#333333"), 17).setRightTextWithSize("我知道了", Color.parseColor("#ff00c54b"), 17);

        // The guard prevents show from being called again while the shared dialog is already open.
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    @Override
    @SuppressLint("StringFormatMatches")
    public void showVendorManage(VendorManageInfo data) {
        // When the total is a number, MessageFormat applies locale grouping, so 12345 appears as
        // "12,345" in an English locale.
        orderNumView.setText(MessageFormat.format("{0}", data.getTotalOrderNumber()));
        // The total fee comes from the server in cents and is shown in yuan; onClickSet converts
        // the other way before it submits.
        serviceFeeView.setText(DecimalUtils.getInstance().centsToYuan(data.getTotalDeliveryFee()));
        joinCountView.setText(getString(R.string.vendor_manage_join_count, data.getTotalSettledNumber()));

        // Redraws the mart card once the header views hold the totals, using whatever mart is
        // current at that point.
        refreshMartInfo();

        adapter.addHeaderView(headerView);
        // The second argument is the has-next-page flag; passing false shows the whole vendor list
        // as a single page with no further loading.
        adapter.setPageData(data.getShopMerchantInfoVOList(), false, 4);
    }

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Leaves mart untouched when the launching intent has no extras.
        if (intent != null && intent.getExtras() != null) {
            Bundle bundle = intent.getExtras();
            mart = (MartInfo) bundle.getSerializable("data");
        }
    }

    @Override
    public void showServiceFee(DeliveryServiceFeeBean data) {
        feeBean = data;
        // The fee is held in cents and turned into a yuan string before being placed in the
        // service-fee template.
        String yuan = DecimalUtils.getInstance().centsToYuanStripped(data.getSettledMerchantDeliveryFee());
        franchiseeServiceFeeView.setText(getString(R.string.vendor_manage_service_fee, yuan));
    }

    @SuppressWarnings("unused")
    public void onCLickIntro(View view) {
        // Embeds the monthly change limit in the explanation, or 0 when the fee has not loaded
        // yet.
        CommonTipDialog.newInstance("入驻商户每配送一个订单要缴纳给我的费用，为了保障入驻商户的权益，该服务费每月只可修改" + (feeBean == null ? 0 : feeBean.getLimitNum()) + "次", "收取商户服务费", "", "我知道了").show(getSupportFragmentManager());
    }

    @SuppressWarnings("unused")
    public void onClickSet(View view) {
        // The service fee has not been loaded yet
        if (feeBean == null) {
            return;
        }
        // With no changes left this month, a tip quoting the monthly limit is shown instead of the
        // edit dialog.
        if (feeBean.getRemainingTimes() == 0) {
            CommonTipDialog.newInstance(getString(R.string.set_delivery_service_remain_zero, feeBean.getLimitNum()), "提示", "", "我知道了").show(getSupportFragmentManager());
        } else {
            if (serviceFeeDialog == null) {
                // The dialog is built with the first fee bean, but each later show passes the
                // current one through showWithFeeData, and onConfirm reads the field feeBean when
                // it runs, so a reloaded id is used.
                serviceFeeDialog = new ServiceFeeDialog(this, feeBean);
                serviceFeeDialog.setListener(new ServiceFeeDialog.ServiceFeeListener() {
                    @Override
                    public void onConfirm(String price) {
                        SetServiceDto dto = new SetServiceDto();
                        dto.setId(feeBean.getId());
                        dto.setShopId(AppSession.getInstance().getShopId());
                        // The price is typed in yuan and converted to fen before it is sent,
                        // matching the cents used everywhere else on this screen.
                        dto.setSettledMerchantDeliveryFee(DecimalUtils.getInstance().yuanToFen(price));
                        presenter.setDeliveryServiceFee2(dto);
                    }

                    @Override
                    public void onLimitExceeded(String limitText) {
                        ToastUtils2.show(FranchiseeVendorManageActivity.this, limitText, 2);
                    }
                });
            }

            if (!serviceFeeDialog.isShowing()) {
                serviceFeeDialog.showWithFeeData(feeBean);
            }
        }
    }

    @Override
    public void onStatusChanged(int newStatus) {
        showToast("设置成功");
        String yuan = DecimalUtils.getInstance().centsToYuanStripped(newStatus);
        franchiseeServiceFeeView.setText(getString(R.string.vendor_manage_service_fee, yuan));
        presenter.loadDeliveryServiceFee();
    }

    @Override
    public void onLoadFail(String errmsg) {

    }

    @Override
    public void onSaveFail(String errmsg) {

    }

    @Override
    public void onDeleteFail(String errmsg) {

    }
}
