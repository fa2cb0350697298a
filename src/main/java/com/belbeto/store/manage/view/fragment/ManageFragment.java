/*
 * Runs the store management screen: a header with shop name, number and logo, sales totals,
 * product and delivery-staff counts, and buttons that open the management screens. ManagePresenter
 * is asked for three loads on every resume and every pull-to-refresh. Replies come back through
 * onRemoteDataCallBack, keyed by the what codes 12, 13 and 14, and each code fills its own group
 * of views. The shopInfo field, set only by the code 12 reply, is shared with the certification
 * and material-download click handlers, which cannot proceed until it has arrived. The exit flow
 * clears cached data, opens login and closes the activities in this task.
 */
package com.belbeto.store.manage.view.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belbeto.store.R;
import com.belbeto.store.base.CacheHelp;
import com.belbeto.store.dialog.CommonTipDialog;
import com.belbeto.store.dialog.ContactUsDialog;
import com.belbeto.store.dialog.ExitDialog;
import com.belbeto.store.join.view.activity.JoinHallActivity;
import com.belbeto.store.login.LoginActivity;
import com.belbeto.store.manage.entity.ShopInfo;
import com.belbeto.store.manage.view.activity.AboutActivity;
import com.belbeto.store.manage.view.activity.DeliveryManageActivity;
import com.belbeto.store.manage.view.activity.DownloadShopSignActivity;
import com.belbeto.store.manage.view.activity.FacilitateManageActivity;
import com.belbeto.store.manage.view.activity.OperationManageActivity;
import com.belbeto.store.manage.view.activity.OrderManageActivity;
import com.belbeto.store.manage.view.activity.ProductManageActivity;
import com.belbeto.store.manage.view.activity.QuickLaunchActivity;
import com.belbeto.store.manage.view.activity.SetActivity;
import com.belbeto.store.manage.view.presenter.ManagePresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import app.util.AppUtils;
import com.belbeto.store.view.CustomSwipeRefresh;
import com.vallevan.baselib.base.BaseFragment;
import app.toast.ToastUtils2;
import com.vallevan.baselib.tools.GlideUtil;
import app.toast.StatusBarUtil;

public class ManageFragment extends BaseFragment implements IPresenterListener, SwipeRefreshLayout.OnRefreshListener {


    /**
     * Created in initView; onRefresh and onResume call it without a null check.
     */
    private ManagePresenter present;
    private CustomSwipeRefresh swipeRefresh;
    /**
     * Last shop record from a code 12 reply. It is null before the first reply, and it also
     * becomes null again when a reply carries no data, because it is assigned before the null
     * test.
     */
    private ShopInfo shopInfo;

    public ManageFragment() {
        // Required empty public constructor
    }

    private String mParam1;

    /**
     * The value goes into the arguments bundle rather than a field, so it is read back in onCreate
     * even after the fragment is recreated.
     */
    public static ManageFragment newInstance(String param1) {
        ManageFragment fragment = new ManageFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString("param1");
        }
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.frg_home_manage;
    }

    @Override
    protected void initView(View view) {
        StatusBarUtil.fitStatusBar(getView(R.id.title), mContext);
        present = new ManagePresenter(mContext, mLifecycle, this);
        initEvent(view);
        initRefreshView(view);

        // The version label is built from a formatted string resource that gets the app's version
        // name.
        setText(R.id.tv_company_version, getString(R.string.manage_company_version_info, AppUtils.getVersionName(getContext())));
    }

    private void initRefreshView(View view) {
        swipeRefresh = view.findViewById(R.id.refreshView);
        swipeRefresh.setRefreshOffset(0, 200);
        swipeRefresh.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // These are the same three loads as in onResume. Every reply stops the spinner, so it
        // hides after the first reply, not after all three.
        present.loadShopInfo();
        present.loadShopVipInfo();
        present.loadShopNumInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume lets changes made in the opened sub-screens show up when the
        // user returns here.
        present.loadShopInfo();
        present.loadShopVipInfo();
        present.loadShopNumInfo();
    }

    private void initEvent(View view) {
        AppUtils.setDebouncedClick(view.findViewById(R.id.delivery_manage), v -> startActivity(DeliveryManageActivity.class, null));
        AppUtils.setDebouncedClick(view.findViewById(R.id.product_manage), v -> startActivity(ProductManageActivity.class, null));
        AppUtils.setDebouncedClick(view.findViewById(R.id.store_sum_tv), v -> {
            showTipDialog(
                    "本页仅统计已完成订单的数据，税及其他费用未纳入计算");
        });
        AppUtils.setDebouncedClick(view.findViewById(R.id.order_manage), v -> startActivity(OrderManageActivity.class, null));
        AppUtils.setDebouncedClick(view.findViewById(R.id.exit), v -> {
            ExitDialog exitDialog = ExitDialog.newInstance();
            // On confirm, destroyStatic runs first so login starts without the old cached session.
            // finishAffinity then closes this activity and those below it in the task, so back
            // cannot return here.
            exitDialog.addOnListener(() -> {
                CacheHelp.instance().destroyStatic();
                startActivity(LoginActivity.class,null);
                getAppActivity().finishAffinity();
            });
            exitDialog.show(getFragmentManager());
        });
        AppUtils.setDebouncedClick(view.findViewById(R.id.operation_manage), v -> startActivity(OperationManageActivity.class, null));
        AppUtils.setDebouncedClick(view.findViewById(R.id.dtv_quick_launch), v -> startActivity(QuickLaunchActivity.class, null));
        AppUtils.setDebouncedClick(view.findViewById(R.id.dtv_service), v -> startActivity(FacilitateManageActivity.class, null));//服务设置
        AppUtils.setDebouncedClick(view.findViewById(R.id.dtv_to_identification), v -> {
            // A tap is silently ignored while shopInfo is null; once it is set, the shop's
            // auditDeputy value is passed in the bundle.
            if (shopInfo != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("auditDeputy", shopInfo.getAuditDeputy());
                startActivity(JoinHallActivity.class, bundle);
            }
        });//店铺认证
        AppUtils.setDebouncedClick(view.findViewById(R.id.manage_contact_us), v -> {
            ContactUsDialog.getInstance().show(getChildFragmentManager());
        });//联系我们
        AppUtils.setDebouncedClick(view.findViewById(R.id.manage_download), v -> {
            // Unlike the certification button, this one shows a toast when the shop record has not
            // loaded yet.
            if (shopInfo == null) {
                ToastUtils2.show(mContext, "无法获取到店铺信息", 2);
            } else {
                Intent intent = new Intent(getContext(), DownloadShopSignActivity.class);
                intent.putExtra("ShopNo", shopInfo.getShopNo());
                // ShopName is the result of AppUtils.orDefault applied to the short name, with the
                // full name as the alternative.
                intent.putExtra("ShopName", AppUtils.orDefault(shopInfo.getShopShort(), shopInfo.getShopName()));
                startActivity(intent);
            }
        });//下载物料
        AppUtils.setDebouncedClick(view.findViewById(R.id.manage_set), v -> startActivity(SetActivity.class, null));//设置
        AppUtils.setDebouncedClick(view.findViewById(R.id.manage_about), v -> startActivity(AboutActivity.class, null));//关于
    }

    private void showTipDialog(String message) {
        // Only the last button label is given; the other text arguments are empty strings.
        CommonTipDialog commonTipDialog = CommonTipDialog.newInstance(message, "", "", "我知道了");
        commonTipDialog.show(getChildFragmentManager());
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onRemoteDataCallBack(int what, Object obj) {
        // The spinner is stopped before the what code is checked, so replies with null data or
        // unknown codes still end the refresh.
        swipeRefresh.setRefreshing(false);
        if (what == 12) {
            // The cast is unchecked; a reply of another type under code 12 would throw a
            // ClassCastException here.
            shopInfo = ((ObjectEty<ShopInfo>) obj).getData();
            if (shopInfo == null) return;
            // store_notify and line3 are toggled in opposite directions. When audit status is 2,
            // store_notify is hidden and line3 shown; any other value does the reverse.
            setVisibility(R.id.store_notify, shopInfo.getAuditStatus() == 2 ? View.GONE : View.VISIBLE);
            setVisibility(R.id.line3, shopInfo.getAuditStatus() != 2 ? View.GONE : View.VISIBLE);
            setText(R.id.store_name, shopInfo.getShopName());
            setText(R.id.store_sn, "店号：" + AppUtils.orDash(shopInfo.getShopNo()));
            // The logo URL is the cached OSS prefix joined directly to the shop's logo path.
            GlideUtil.loadCircle(mContext, (ImageView) getView(R.id.store_logo), CacheHelp.instance().getAliOss() + shopInfo.getShopLogo());
        } else if (what == 13) {
            // Codes 13 and 14 read into a local ShopInfo and leave the shopInfo field alone, so
            // they never affect the click handlers.
            ShopInfo data = ((ObjectEty<ShopInfo>) obj).getData();
            if (data == null) return;
            setText(R.id.store_sum, data.getTotalAmount());
            setText(R.id.store_order, data.getTotalOrderNum());
            setText(R.id.store_average, data.getAvgBuyerAmount());
        } else if (what == 14) {
            ShopInfo data = ((ObjectEty<ShopInfo>) obj).getData();
            if (data == null) return;
            // Each count is shown before a fixed suffix, for example 12 becomes "12件在售商品".
            setText(R.id.product_num, data.getSkuSummary() + "件在售商品");
            setText(R.id.delivery_num, data.getDeliverySummary() + "个配送员");
        }
    }
}
