/*
 * Lists life-circle packages for one tab with pull-to-refresh and load-more. Each row can be
 * opened, modified, republished, deleted, terminated or shared as a QR poster. The "pos" argument
 * becomes pageType, which picks the status sent in each list request and is also given to the
 * adapter. List loads all go through loadPackages, which does nothing until initViews has built
 * the adapter. Presenter replies come back through onRemoteDataCallBack, keyed by a code: a list
 * page, poster data, or a message after which the list reloads from page 1. The poster dialog can
 * save a captured JPEG to the gallery or share the view's bitmap through the WeChat SDK registered
 * in initViews.
 */
package app.lifecircle.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.belbeto.store.R;
import com.belbeto.store.lifecircle.adapter.LifeCirclePackageManageAdapter;
import com.belbeto.store.lifecircle.entity.ComboQrCodeBean;
import com.belbeto.store.lifecircle.entity.LifeCircleEty;
import com.belbeto.store.lifecircle.presenter.LifeCirclePresent;
import com.belbeto.store.lifecircle.view.PackageDetailActivity;
import com.belbeto.store.lifecircle.view.PublicLifeCirclePackageActivity;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.VarConfig;
import com.belbeto.store.view.SuperSwipeRefreshLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.base.fragment.BaseFragment;
import app.dialog2.MessageDialog;
import app.dialog3.PosterComboDialog;
import app.toast.ToastUtils2;
import app.widget.util.GalleryUtil;
import app.widget.util.WeChatShareHelper;
import app.toast.Logger;
import app.request.params.RequestParams;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class LifeCyclePackageManageFragment extends BaseFragment implements IPresenterListener, OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, OnItemChildClickListener {
    private SuperSwipeRefreshLayout swipeRefreshLayout;
    /**
     * Tab index from the "pos" argument; 0 and 1 map to status "1" and "2", and any other value
     * maps to "0".
     */
    private int pageType;
    private LifeCirclePresent presenter;
    private LifeCirclePackageManageAdapter adapter;
    /**
     * Public and reassigned on every save, so the dialog that gets dismissed is the latest one.
     */
    public ProgressDialog progressDialog;
    /**
     * Created in initViews; the poster dialog's share action calls isWXAppInstalled on it, so it
     * must be set before any poster is shown.
     */
    private IWXAPI wxApi;

    public static LifeCyclePackageManageFragment newInstance(int postion) {
        LifeCyclePackageManageFragment fragment = new LifeCyclePackageManageFragment();
        Bundle args = new Bundle();
        args.putInt("pos", postion);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object getLayout() {
        return R.layout.fragment_life_circle_package_manage;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, including the first one, since onFirstResume is empty;
        // the null-adapter guard in loadPackages covers a resume before initViews.
        loadPackages(true);
    }

    @Override
    public void onRefresh() {
        loadPackages(true);
    }

    /**
     * Public entry point for a host to force a reload from page 1.
     */
    public void refreshList(){
        loadPackages(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 123 is the request code used by both openModify and openRePublish, so coming back from
        // either editor reloads page 1; the result code is not checked.
        if (requestCode == 123) {
            Logger.log("onActivityResult");
            loadPackages(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            pageType = getArguments().getInt("pos");
        }
    }

    private void loadPackages(boolean isReload) {
        // This guard lets lifecycle callbacks run before initViews without touching a null
        // adapter.
        if (adapter == null) {
            return;
        }
        if (isReload) {
            adapter.setPageIndex(1);
        }
        requestPackageList();
    }
    
    private void requestPackageList() {
        RequestParams params = new RequestParams();
        // Example: pageType 0 sends "1", pageType 1 sends "2", and any other value such as 2 skips
        // the switch and keeps the default "0".
        String status = "0";
        switch (pageType) {
            case 0:
                status = "1";
                break;
            case 1:
                status = "2";
                break;
        }
        params.putString("status", status);
        // This is 1 after a reset; for load-more it is whatever index the adapter currently holds.
        params.putNumber("pageNum", adapter.getPageIndex());
        params.putNumber("pageSize", adapter.getPageSize());
        presenter.loadPackageList(params);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // Dispatches on the id of the clicked child view and ignores ids not listed; every handler
        // reads the row from the adapter field by position.
        switch (view.getId()) {
            case R.id.tv_delete:
                confirmDelete(position);
                break;
            case R.id.tv_modify:
                openModify(position);
                break;
            case R.id.tv_rePublic:
                openRePublish(position);
                break;
            case R.id.tv_share_poster:
                requestPoster(position);
                break;
            case R.id.tv_terminate:
                confirmTerminate(position);
                break;
        }
    }

    @Override
    public void onLoadMore() {
        loadPackages(false);
    }

    @Override
    public void onRemoteDataCallBack(int what, Object t) {
        // The spinner stops for every reply code.
        swipeRefreshLayout.setRefreshing(false);
        if (what == 1) {
            if (t == null) {
                // A null reply is still passed to the adapter, as no data with no next page.
                adapter.setPageData(null, false, adapter.getPageSize());
            } else {
                LifeCircleEty lifeCircleEty = (LifeCircleEty) t;
                List list = lifeCircleEty.getList();
                adapter.setPageData(list == null ? null : list, lifeCircleEty.getHasNextPage(), adapter.getPageSize());
            }
        } else if (what == 2) {
            //套餐二维码
            ComboQrCodeBean bean = (ComboQrCodeBean) t;
            // Only non-null poster data opens the dialog.
            if (bean != null) {
                showQrCodeDialog(bean);
            }
        } else if (what ==22){
            // Code 22 carries a message string; after the toast the list reloads from page 1 so
            // changed rows show up.
            String msg = (String)t;
            ToastUtils2.show(getActivity(), msg, 2);
            loadPackages(true);
        }
    }

    private void showQrCodeDialog(ComboQrCodeBean bean) {
        PosterComboDialog posterDialog = PosterComboDialog.newInstance(bean);
        posterDialog.setListener(new PosterComboDialog.PosterActionListener() {
            @Override
            public void onWeixinShare(View view) {
                // Sharing needs the WeChat app installed; otherwise a toast asks the user to
                // install it.
                if (wxApi.isWXAppInstalled())
                    shareViewToWeChat(view);
                else ToastUtils2.showText(getContext(), "请先安装微信", 2);
            }

            @Override
            public void onDownload(View view) {
                // Goes on only when no permission request was needed; see checkStoragePermission.
                if (checkStoragePermission(getActivity())) {
                    Bitmap bitmap = ImageUtils.view2Bitmap(view);
                    // The ImageUtils bitmap serves only as a null check; the saved bytes come from
                    // captureBytes, which draws the view again.
                    if (bitmap == null) return;
                    saveImage(captureBytes(view));
                }
            }

            @Override
            public void onClose() {

            }
        });
        posterDialog.show(getChildFragmentManager());
    }

    public void saveImage(byte[] bytes) {
        // The save call returns its result before dismiss runs, so this non-cancellable dialog
        // covers just that call.
        progressDialog = ProgressDialog.show(getActivity(), "", "正在保存图片...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        boolean saved = GalleryUtil.saveImageToGalleryForResult(bytes, getContext());
        // When the save fails the dialog is dismissed with no toast.
        if (saved) {
            ToastUtils2.show(getContext(), "图片已保存到本地相册", 2);
        }
        if (progressDialog!=null){
            progressDialog.dismiss();
        }
    }

    private void registerWeChat() {
        wxApi = WXAPIFactory.createWXAPI(getActivity(), VarConfig.WECHAT_APP_ID, true);
        // Registers the same app id that the API object was created with.
        wxApi.registerApp(VarConfig.WECHAT_APP_ID);
    }

    public static boolean checkStoragePermission(Activity activity) {
        // Runtime permissions exist from API 23; below that the manifest grant is enough. From API
        // 33 the legacy storage permissions are never granted and the save needs none. After
        // asking, this returns false, so the download is dropped and must be tapped again once
        // granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // Only the write permission is checked, but read and write are requested together.
            if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //没有读写存储的权限，
                activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        }
        return true;
    }

    private byte[] captureBytes(View view) {
        Bitmap bitmap;
        // Draws the view at its current laid-out size; Bitmap.createBitmap throws if the width or
        // height is zero.
        bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        if (bitmap != null) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // JPEG at quality 90 drops the alpha channel of the ARGB_8888 bitmap.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, output);
            return output.toByteArray();
        }
        return null;
    }

    private void shareViewToWeChat(View view) {
        // The whole poster view becomes one bitmap, which the helper sends to a WeChat chat
        // session through wxApi.
        Bitmap b = ImageUtils.view2Bitmap(view);
        new WeChatShareHelper().shareImageToSession(b, wxApi);
    }
    
    private void openRePublish(int position) {
        Bundle bundle = new Bundle();
        // The "from" value "rePublic" marks this launch apart from openModify's "modify"; both use
        // request code 123, so onActivityResult reloads the list.
        bundle.putString("from", "rePublic");
        bundle.putString("id", adapter.getItem(position).getId());
        startTargetActivityForResult(PublicLifeCirclePackageActivity.class, bundle, 123);
    }

    private void requestPoster(int position) {
        // The poster data comes back as code 2 in onRemoteDataCallBack, and that is where the
        // dialog opens.
        presenter.loadComboQrCode(adapter.getItem(position).getId());
    }

    @Override
    public void initViews(View view) {
        //注册到微信
        registerWeChat();
        // The presenter is built after WeChat registration and before the adapter; both must exist
        // before loadPackages can send a request.
        presenter = new LifeCirclePresent(getContext(), getLifecycle(), this);
        swipeRefreshLayout = view.findViewById(R.id.swipe_view);
        swipeRefreshLayout.setOnRefreshListener(this);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The page size of 10 here is sent as pageSize in every list request.
        adapter = new LifeCirclePackageManageAdapter(R.layout.item_life_circle_package_manage, 10);
        // Gives the adapter the same tab index that picks the request status.
        adapter.setTabType(pageType);
        adapter.setEmptyContentWithButton(R.layout.empty_delivery_order, R.drawable.img_empty_order, "暂无数据", "");
        adapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        recyclerView.setAdapter(adapter);
        // Child-button clicks go to onItemChildClick, while a click on the whole row opens the
        // detail page below.
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", LifeCyclePackageManageFragment.this.adapter.getItem(position).getId());
                startTargetActivity(PackageDetailActivity.class, bundle);
            }
        });
    }

    private void confirmTerminate(int position) {
        MessageDialog dialog = MessageDialog.createWithButtons("终止套餐后，用户将不可购买，\n您确认终止吗？", "温馨提示", "取消", "终止");
        dialog.show(getChildFragmentManager());
        dialog.setButtonListener(new MessageDialog.MessageButtonListener() {
            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }

            @Override
            public void onRightClick() {
                // position is captured when the dialog opens, so the id is read from whichever row
                // holds that position when the user confirms; this button does not dismiss the
                // dialog here.
                presenter.terminateCombo2(adapter.getItem(position).getId());
            }
        });
    }

    private void confirmDelete(int position) {
        MessageDialog dialog = MessageDialog.createWithButtons("删除后将无法恢复，确认要删除？", "温馨提示", "取消", "删除");
        dialog.show(getChildFragmentManager());
        dialog.setButtonListener(new MessageDialog.MessageButtonListener() {
            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }

            @Override
            public void onRightClick() {
                // Like terminate, the id is looked up by the captured position only when the user
                // confirms.
                presenter.deleteCombo2(adapter.getItem(position).getId());
            }
        });
    }

    private void openModify(int position) {
        Bundle bundle = new Bundle();
        // Same request code 123 as openRePublish, so returning reloads page 1.
        bundle.putString("id", adapter.getItem(position).getId());
        bundle.putString("from", "modify");
        startTargetActivityForResult(PublicLifeCirclePackageActivity.class, bundle, 123);
    }

    //首次可见时不加载，数据在onResume中加载
    @Override
    public void onFirstResume() {
    }
}
