/*
 * Screen that shows group-leader statistics in a header and a paged, pull-to-refresh list of group
 * leaders, with each leader opening GroupOrderListActivity. GroupPresenter loads the statistics
 * and the leader pages, and its results come back through showGroupStatistic, showLeaderPage and
 * showStatisticError. The header tip labels open dialogs built from the cached statisticInfo, and
 * they request a reload instead when it is still missing. The poster dialog either saves the
 * poster as a PNG (permission check, write on a worker thread, then a main-thread Handler that
 * triggers a media scan and dismisses the progress dialog) or shares a WeChat mini-program card.
 * initListeners depends on the adapter that initViews creates, because loadStatistics reads its
 * paging state.
 */
package com.belbeto.store.manage.view.activity.group;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.adapter.GroupAdapter;
import com.belbeto.store.manage.entity.GroupLeaderBean;
import com.belbeto.store.manage.entity.GroupStatisticInfo;
import com.belbeto.store.manage.entity.PaginationData;
import com.belbeto.store.manage.entity.dto.ShopIdListDto;
import com.belbeto.store.manage.view.presenter.GroupPresenter;
import com.belbeto.store.network.VarConfig;
import com.belbeto.store.utils.ImageUtils;
import com.belbeto.store.view.CustomSwipeRefresh;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.util.AppUtils;
import app.util.DecimalUtils;
import app.account.AppSession;
import app.dialog2.HtmlTipDialog;
import app.dialog2.ProgressDialog2;
import app.dialog2.CommonTipDialog;
import app.dialog2.GroupPosterDialog;
import store.manage.view.GroupLeaderView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@SuppressLint("NeedOnRequestPermissionsResult")
@RuntimePermissions
public class GroupActivity extends StatusBarAct implements GroupLeaderView, OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    private CustomSwipeRefresh refreshLayout;
    private GroupAdapter adapter;
    private GroupPresenter presenter;
    /**
     * Cached from the latest showGroupStatistic. The tip, intro and poster actions read it and are
     * null-safe until the first load arrives.
     */
    private GroupStatisticInfo statisticInfo;
    /**
     * Used as the text of the order-count tip, while totalDescription is used for the earnings
     * tip.
     */
    private final String incomeDescription = "统计所有通过团长分享完成的订单量总和（包含普通订单和拼购订单）";
    private final String totalDescription = "统计所有团长分享完成的总订单量金额（包含普通订单和拼购订单）";
    /**
     * Created in initListeners, so it is null before that runs.
     */
    private IWXAPI wxApi;
    /**
     * Set by saveBitmap, and dismissed by the handler after a successful write or by the worker
     * thread on an IOException.
     */
    private ProgressDialog2 loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.act_group;
    }

    @Override
    public void onRemoteDataCallBack(int requestCode, Object response) {

    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle("人人团长");
        refreshLayout = findViewById(R.id.refreshView);
        refreshLayout.setRefreshOffset(0, 200);
        refreshLayout.setOnRefreshListener(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter = new GroupAdapter(100));
        adapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        adapter.setEmptyImageAndText(R.drawable.img_empty_group, "暂无团长信息");
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The click callback's own adapter parameter hides the field, so the static
                // accessor is used to reach the activity's GroupAdapter.
                GroupLeaderBean data = getGroupAdapter(GroupActivity.this).getItem(position);
                Intent intent = new Intent(GroupActivity.this, GroupOrderListActivity.class);
                // The leader bean travels as an extra under "GroupUser", so GroupOrderListActivity
                // must read it with the same key.
                intent.putExtra("GroupUser", data);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        // Each header label gets a debounced click, so a quick double tap does not open two
        // dialogs.
        AppUtils.setDebouncedClick(findViewById(R.id.tv_order_tip), view -> showOrderTip(view));
        AppUtils.setDebouncedClick(findViewById(R.id.tv_profit_tip), view -> showProfitTip(view));
        AppUtils.setDebouncedClick(findViewById(R.id.tv_agent_fee_tip), view -> showAgentFeeTip(view));
        AppUtils.setDebouncedClick(findViewById(R.id.tv_subsidy_tip), view -> showPlatformSubsidyTip(view));
        AppUtils.setDebouncedClick(findViewById(R.id.tv_group_intro), view -> showGroupIntro(view));
        AppUtils.setDebouncedClick(findViewById(R.id.view_bottom_bg), view -> showSharePoster(view));
    }

    /**
     * Returns true only when write access is already held, or below Android 6.0 where it is
     * granted at install, or from Android 13 where it is never granted and not needed. Otherwise it requests access with code 1 and returns false, and the save
     * continues in onRequestPermissionsResult.
     */
    public static boolean checkStoragePermission(Activity activity) {
        //1 Android M(6.0)及以上判断是否已经授予权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            //2 检测是否拥有读写外部存储器权限
            if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //3 没有权限，进入授权流程
                activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            } else {
                //4 已经获得权限
                return true;
            }
        } else {
            // 6.0以下安装时已授予权限
            return true;
        }
        // Reached only on API 23 to 32 when write access is missing, after the request has been
        // sent.
        return false;
    }

    private void showOrderTip(View view) {
        showTipDialog(incomeDescription, "累计订单");
    }

    private void showProfitTip(View view) {
        showTipDialog(totalDescription, "累计收益");
    }

    private void showAgentFeeTip(View view) {
        // Does nothing until statistics have loaded, because the percentage comes from
        // statisticInfo.
        if (statisticInfo != null) {
            showTipDialog("所有团长通过普通分享获得的" +
                            statisticInfo.getAllRatio() + "%佣金和拼购分享赚取的佣金总和(包含平台补贴的金额)",
                    "团长佣金");
        }
    }

    private void showPlatformSubsidyTip(View view) {
        if (statisticInfo != null) {
            // A positive platform ratio shows its formatted percentage, and zero or less falls
            // back to generic wording.
            if (statisticInfo.getPlatformRatio() > 0) {
                // 平台补贴
                showTipDialog("团长佣金部分的" + statisticInfo.getPlatformRatioFormat() + "%为平台补贴",
                        "平台补贴");
            } else {
                // 实际补贴
                showTipDialog("平台补贴以实际补贴为准",
                        "平台补贴");
            }

        }
    }

    private void showGroupIntro(View view) {
        // Without an introduction, tapping triggers a statistics reload instead of a dialog, and
        // the user has to tap again once it arrives.
        if (statisticInfo != null && statisticInfo.getActivityIntroduction() != null) {
            HtmlTipDialog.newInstance(statisticInfo.getActivityIntroduction(), "活动介绍").show(getSupportFragmentManager());
        } else {
            presenter.loadGroupStatistic();
        }
    }

    private void showSharePoster(View view) {
        // The poster is built from the statistics, so a missing value only starts a reload and
        // shows nothing.
        if (statisticInfo == null) {
            presenter.loadGroupStatistic();
            return;
        }
        GroupPosterDialog dialog = GroupPosterDialog.newInstance(statisticInfo);
        dialog.addOnListener(new GroupPosterDialog.PosterListener() {
            @Override
            public void onDownload(Bitmap bitmap) {
                // Kept on the activity so onRequestPermissionsResult can still save it if the
                // permission prompt interrupts this call.
                shareBitmap = bitmap;
                //检查存储权限以后开始保存
                if (checkStoragePermission(GroupActivity.this)) {
                    saveBitmap(bitmap);
                }
            }

            @Override
            public void onShare() {
                if (getWxApi(GroupActivity.this).isWXAppInstalled()) {
                    shareMiniProgram();
                } else {
                    showToast("请先安装微信");
                }
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    private void initWxApi() {
        // Registers the app ID with WeChat before any sendReq. shareMiniProgram relies on this
        // having run in initListeners.
        wxApi = WXAPIFactory.createWXAPI(this, VarConfig.WECHAT_APP_ID, true);
        wxApi.registerApp(VarConfig.WECHAT_APP_ID);
    }

    @Override
    public void initListeners() {
        // Starts the header statistics and the first leader page together, since neither waits for
        // the other.
        presenter = new GroupPresenter(this, lifecycle, this);
        presenter.loadGroupStatistic();
        loadStatistics();
        initWxApi();
    }

    private void loadStatistics() {
        ShopIdListDto dto = new ShopIdListDto();
        // Paging comes from the adapter, so onLoadMore asks for whatever page it holds, and
        // onRefresh resets it to 1 first.
        dto.setPageNum(adapter.getPageIndex());
        dto.setPageSize(adapter.getPageSize());
        dto.setShopId(AppSession.getInstance().getShopId());
        presenter.loadGroupList(dto);
    }

    @Override
    public void showGroupStatistic(GroupStatisticInfo groupInfo) {
        statisticInfo = groupInfo;
        // Counts are turned into text directly, while the three money amounts go through
        // centsToYuan first. Each falls back to "0" via orDefault.
        setViewText(R.id.tv_total_order_num, AppUtils.orDefault(groupInfo.getCumulativeOrders() + "", "0"));
        setViewText(R.id.tv_profit_num, AppUtils.orDefault(DecimalUtils.getInstance().centsToYuan(groupInfo.getAccumulatedEarnings()), "0"));
        setViewText(R.id.tv_agent_fee_num, AppUtils.orDefault(DecimalUtils.getInstance().centsToYuan(groupInfo.getHeadCommission()), "0"));
        setViewText(R.id.tv_subsidy_num, AppUtils.orDefault(DecimalUtils.getInstance().centsToYuan(groupInfo.getPlatformCommission()), "0"));
        setViewText(R.id.tv_leader_num, AppUtils.orDefault(groupInfo.getGroupLeaderNumber() + "", "0"));
    }

    @Override
    public void showLeaderError(String msg) {

    }

    public static GroupAdapter getGroupAdapter(GroupActivity activity) {
        return activity.adapter;
    }

    @Override
    public void showLeaderPage(PaginationData<GroupLeaderBean> paginationData) {
        // Stops the spinner before the page is handed to the adapter, which owns load-more state
        // and empty-view handling.
        refreshLayout.setRefreshing(false);
        adapter.setPageData(paginationData.getList(), false, 4);
    }

    @Override
    public void showStatisticError(String msg) {
        refreshLayout.setRefreshing(false);
        adapter.setPageData(null, false, 4);
    }

    @Override
    public void onLoadMore() {
        loadStatistics();
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped at once rather than when data returns, and both the first leader
        // page and the header are reloaded.
        refreshLayout.setRefreshing(false);
        adapter.setPageIndex(1);
        loadStatistics();
        presenter.loadGroupStatistic();
    }

    private void showTipDialog(String content, String title) {
        // Single-button tip: the third argument is empty and the fourth is the confirm label.
        CommonTipDialog newInstance = CommonTipDialog.newInstance(content, title, "", "我知道了");
        newInstance.show(getSupportFragmentManager());
    }

    @SuppressLint("StringFormatInvalid")
    private void shareMiniProgram() {
        WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
        // 兼容低版本的网页链接
        miniProgramObject.webpageUrl = "http://www.qq.com";
        // 正式版:0，测试版:1，体验版:2
        miniProgramObject.miniprogramType = VarConfig.WECHAT_MINI_PROGRAM_TYPE;
        // 小程序原始id
        miniProgramObject.userName = VarConfig.WECHAT_MINI_PROGRAM_NAME_VIP;
        String shopId = AppSession.getInstance().getShopId();
        // The shop ID in the page path makes the mini-program open for the current shop.
        miniProgramObject.path = "base/pages/shareGoodsMakeMoney/index?shopId=" + shopId;
        WXMediaMessage msg = new WXMediaMessage(miniProgramObject);
        msg.title = "@你，邀好友赚收益，分享商品下单即可拿佣金5%~";
        msg.description = "@你，邀好友赚收益，分享商品下单即可拿佣金5%~";

        Bitmap thumbBmp = BitmapFactory.decodeResource(getResources(), R.drawable.img_invite_group);
        msg.thumbData = ImageUtils.compressToBytes(thumbBmp, 122 * 1000, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time gives each share request a distinct transaction string.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // WXSceneSession sends the card to a WeChat chat rather than to Moments.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    public File getSaveDirectory() {
        // Public Pictures directory with an "xk" child.
        return new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "xk");
    }

    /**
     * Holds the poster between onDownload and the permission result, and the handler clears it
     * after a save.
     */
    private Bitmap shareBitmap;

    public static ProgressDialog2 getLoadingDialog(GroupActivity activity) {
        return activity.loadingDialog;
    }

    public void saveBitmapToFile(final String filename, final Bitmap bitmap) {
        // The PNG is written off the main thread, and the result path goes back to the main thread
        // through the handler for the toast and the media scan.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String format = ".png";
                File file = new File(getSaveDirectory() + filename + format);
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    Message msg = Message.obtain();
                    msg.obj = file.getPath();
                    // Only a successful write posts a message, so a failed write shows no toast
                    // and relies on the catch block to close the dialog.
                    handler.sendMessage(msg);
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    if (getLoadingDialog(GroupActivity.this) != null) {
                        getLoadingDialog(GroupActivity.this).dismiss();
                    }
                    Objects.requireNonNull(e.getLocalizedMessage());
                    e.printStackTrace();
                }
            }
        });
        thread.start();//启动线程
    }

    /**
     * Static setter that stores the bitmap on the given activity and returns the same bitmap.
     */
    public static Bitmap setShareBitmap(GroupActivity activity, Bitmap shareBitmap) {
        activity.shareBitmap = shareBitmap;
        return shareBitmap;
    }

    public static IWXAPI getWxApi(GroupActivity activity) {
        return activity.wxApi;
    }

    public static void invokeShareMiniProgram(GroupActivity activity) {
        activity.shareMiniProgram();
    }

    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE})
    public void saveBitmapWithPermission(Bitmap bitmap) {
    }

    public void saveBitmap(Bitmap bitmap) {
        // Stored in loadingDialog so the handler or the worker's failure path can dismiss it.
        loadingDialog = ProgressDialog2.newInstance("正在保存图片...");
        loadingDialog.show(getSupportFragmentManager());
        saveBitmapToFile("group", bitmap);
    }


    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            String pathO = (String) msg.obj;
            String[] strings = pathO.split("/");
            String name = strings[strings.length - 1];
            // The media-scanner broadcast makes the new file appear in the gallery.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + pathO)));
            Toast.makeText(GroupActivity.this, "图片已保存到本地相册", Toast.LENGTH_LONG).show();
            if (loadingDialog != null) {
                // The pending bitmap is cleared only when a loading dialog exists, which is always
                // the case on the saveBitmap path.
                shareBitmap = null;
                loadingDialog.dismiss();
            }
        }

    };


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Code 1 matches the request made in checkStoragePermission.
            case 1:
                boolean b = true;
                // Every requested permission must be granted, and the first denial stops the loop.
                for (int i : grantResults) {
                    String s = "申请权限结果====" + i;
                    if (i != PackageManager.PERMISSION_GRANTED) {
                        b = false;
                        break;
                    }
                }
                //5 回调授权成功的函数
                if (b) {
                    // Saves only when a poster download triggered the prompt, and shows a toast
                    // explaining the denial otherwise.
                    if (shareBitmap != null) {
                        saveBitmap(shareBitmap);
                    }
                } else {
                    showToast("必须要读写权限才可以下载到本地");
                }
                break;
            default:
                break;
        }
    }
}
