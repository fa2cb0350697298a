/*
 * Displays one site event sign-up order. start passes the order id in the "orderId" extra, and
 * restoreState reads it back. initListeners then asks LiveWorkbenchPresenter to load the order,
 * whose result returns through onRemoteDataCallBack with key 203 and is rendered by
 * showOrderDetail. The rendered screen offers three actions: open the event, dial the buyer's
 * number, and copy the order number.
 */
package com.belbeto.store.site.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.live.presenter.LiveWorkbenchPresenter;
import com.belbeto.store.manage.view.activity.SiteEventDetailActivity;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.site.bean.SiteOrderDetailBean;

import app.toast.ToastUtils2;
import app.toast.NumberUtils;
import app.toast.ImageLoader;
import app.util.AppUtils;
import app.util.ImageUrlUtils;
import app.util.PhoneMaskUtils;
import app.toast.StatusBarUtil;

public class SiteOrderDetailActivity extends StatusBarAct implements IPresenterListener {
    private String orderId;
    private LiveWorkbenchPresenter presenter;
    private String contactPhone;
    private String shareUrl;

    /**
     * Order status 5, 6 or 7 always reads as cancelled, whatever the activity status. Otherwise
     * activity status decides: 3 means completed, 4 cancelled, and 1, 2 or any unlisted value in
     * progress. For example, orderStatus 2 with actStatus 4 gives the cancelled text.
     */
    private String getOrderStatusText(final SiteOrderDetailBean data) {
        String orderStatusText = "";
        switch (data.orderStatus) {
            case 5:
            case 6:
            case 7:
                orderStatusText = "订单已取消";
                break;
            default:
                switch (data.actStatus) {
                    case 1:
                    case 2:
                    default:
                        orderStatusText = "订单进行中";
                        break;
                    case 3:
                        orderStatusText = "订单已完成";
                        break;
                    case 4:
                        orderStatusText = "订单已取消";
                        break;
                }
                break;
        }
        return orderStatusText;
    }

    /**
     * Status 1 reads as in progress when subActType is 21 and as signing up otherwise. Unlisted
     * statuses also fall back to signing up.
     */
    private String getActStatusText(final SiteOrderDetailBean data) {
        String actStatus = "";
        switch (data.actStatus) {
            case 1:
                if (data.subActType == 21) {
                    actStatus = "进行中";
                } else {
                    actStatus = "报名中";
                }
                break;
            case 2:
                actStatus = "待筛选";
                break;
            case 3:
                actStatus = "已完成";
                break;
            case 4:
                actStatus = "已取消";
                break;
            default:
                actStatus = "报名中";
        }
        return actStatus;
    }


    private void copyOrderSn(final String orderSn) {
        // A null or empty order number shows a failure toast and leaves the clipboard unchanged.
        if (TextUtils.isEmpty(orderSn)) {
            ToastUtils2.show(this, "复制订单号失败", 2);
            return;
        }
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // "Label" is the clip's description; only orderSn is the copied text.
        ClipData mClipData = ClipData.newPlainText("Label", orderSn);
        cm.setPrimaryClip(mClipData);
        ToastUtils2.show(this, "复制成功", 1);
    }

    private void onTitleClick(final SiteOrderDetailBean data, View v) {
        SiteEventDetailActivity.start(this, data.signUpActId);
    }

    private void onContactClick(final SiteOrderDetailBean data, View v) {
        // With no mobile number the tap does nothing; dialPhone is inherited, since this class
        // does not declare it.
        if (!TextUtils.isEmpty(data.mobile)) {
            dialPhone(data.mobile);
        }
    }

    private void onCopyClick(final SiteOrderDetailBean data, View v) {
        copyOrderSn(data.orderSn);
    }

    /**
     * 跳转页面携带数据
     */
    public static void start(Context activity, String orderId) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        Intent intent = new Intent(activity, SiteOrderDetailActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    private void showOrderDetail(final SiteOrderDetailBean data) {
        ImageLoader.loadUrlRoundedPlaceholder(this, findView(R.id.ivActAvater), ImageUrlUtils.resolveUrl(data.posterUrl), 4);
        setViewText(R.id.tv_status, getOrderStatusText(data));
        setViewText(R.id.tvActStatus, getActStatusText(data));
        setViewTextColor(R.id.tvActStatus, getResources().getColor(R.color.black));
        setViewText(R.id.tvActEnrollEndTime, String.format("报名截止时间: %s", data.signUpEndTime));
        setViewText(R.id.tvActStartTime, String.format("活动开始时间: %s", data.holdTime));
        setViewText(R.id.tvActPrice, "￥" + NumberUtils.parseFenToYuanFormatted(data.orderPrice));

        AppUtils.setDebouncedClick(findView(R.id.tvActTitle), v -> onTitleClick(data, v));

        // The project block is hidden when itemName is empty. When it is shown, itemDesc must be
        // non-null, because its length is read without a check.
        if (TextUtils.isEmpty(data.itemName)) {
            setViewVisibility(R.id.clProject, View.GONE);
        } else {
            setViewVisibility(R.id.clProject, View.VISIBLE);
            ImageLoader.loadUrlRoundedPlaceholder(this, findView(R.id.ivProject), ImageUrlUtils.resolveUrl(data.itemImage), 4);
            setViewText(R.id.tvProjectName, data.itemName);
            String text = data.itemDesc;
            // Descriptions over 40 characters are cut to their first 40 plus "...", so a
            // 50-character text becomes 43 characters.
            if (text.length() > 40) {
                text = text.substring(0, 40) + "...";
            }
            setViewText(R.id.tvProjectDesc, text);
        }

        setViewText(R.id.tvUsername, "用       户:  " + data.nickName);
        // Only the masked number is displayed; onContactClick dials the unmasked data.mobile.
        setViewText(R.id.tvUserPhone, "联系方式: " + PhoneMaskUtils.maskPhone(data.mobile));
        AppUtils.setDebouncedClick(findView(R.id.tvContact), v -> onContactClick(data, v));

        setViewText(R.id.tvOrderSn, "订  单  号: " + data.orderSn);
        setViewText(R.id.tvOrderTime, "订单时间: " + data.createTime);
        AppUtils.setDebouncedClick(findView(R.id.tvCopy), v -> onCopyClick(data, v));
    }

    /************************* MVP回调 ******************/
    @Override
    public void restoreState(@Nullable final Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                orderId = bundle.getString("orderId");
            }
        }
    }

    /**
     * 网络数据回调
     */
    @Override
    public void onRemoteDataCallBack(int key, Object data) {
        switch (key) {
            case 203:
                // A null payload for key 203 leaves the screen unfilled, and other keys are
                // ignored.
                if (data == null) {
                    return;
                }
                showOrderDetail((SiteOrderDetailBean) data);
                break;
        }
    }

    /**
     * 监听回调，事件处理，绑定数据显示
     */
    @Override
    public void initListeners() {
        setToolbarTitle("报名订单详情");
        // The request uses the orderId read in restoreState; if the extra was missing, a null id
        // is sent.
        presenter = new LiveWorkbenchPresenter(this, lifecycle, this);
        presenter.loadSiteOrderDetail(orderId);
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        StatusBarUtil.fitStatusBar(findView(R.id.tool_bg), this);
    }


    @Override
    public boolean isStatusBarLightMode() {
        return false;
    }

    @Override
    public boolean isImmersiveEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_site_order_detail;
    }
}
