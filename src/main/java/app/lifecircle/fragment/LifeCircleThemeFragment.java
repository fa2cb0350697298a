/*
 * Lists themed activities for one status tab in a paged RecyclerView with pull-to-refresh, and
 * lets the user save or share a QR-code poster for an item. The tab index from newInstance becomes
 * the actStatus filter in each page request. Presenter results return through
 * onRemoteDataCallBack: code 1 carries a page of items and code 3 the poster data. Tapping an item
 * opens its detail screen, while tapping its share icon requests the poster, shown in a
 * PosterDialog whose buttons save the rendered poster to the gallery or send it to WeChat. The
 * WeChat API handle is registered in initVariables and reused by the share button.
 */
package app.lifecircle.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.blankj.utilcode.util.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.belbeto.store.R;
import com.belbeto.store.lifecircle.adapter.LifeCircleThemeAdapter;
import com.belbeto.store.lifecircle.entity.LifeCircleEty;
import com.belbeto.store.lifecircle.entity.ThemeBean;
import com.belbeto.store.lifecircle.entity.ThemeQrCodeBean;
import com.belbeto.store.lifecircle.presenter.LifeCirclePresent;
import com.belbeto.store.lifecircle.view.ThemeDetailActivity;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.VarConfig;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.base.fragment.BaseFragment;
import app.dialog3.PosterDialog;
import app.toast.ToastUtils2;
import app.widget.util.GalleryUtil;
import app.widget.util.WeChatShareHelper;
import app.request.params.RequestParams;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class LifeCircleThemeFragment extends BaseFragment implements IPresenterListener, OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Built in initThemeList; its page index and page size drive every request, and loadThemes
     * does nothing while it is still null.
     */
    public LifeCircleThemeAdapter adapter;
    public int position;
    public SwipeRefreshLayout refreshLayout;

    public LifeCirclePresent presenter;
    /**
     * Set in registerWechat; the poster's share button calls isWXAppInstalled on it, so
     * registration must happen first.
     */
    private IWXAPI wxApi;
    public ProgressDialog progressDialog;

    private void initThemeList(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recycler_theme);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new LifeCircleThemeAdapter(R.layout.item_life_circle_theme, 10);
        adapter.setEmptyImageAndText(R.drawable.img_empty_order, "暂无活动");
        adapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Bundle bundle = new Bundle();
                // Reads from the fragment's adapter field rather than the callback's
                // wildcard-typed parameter, so getItem returns a typed item whose id is passed as
                // "id".
                bundle.putString("id", LifeCircleThemeFragment.this.adapter.getItem(position).getId());
                startTargetActivity(ThemeDetailActivity.class, bundle);
            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                  // Only the share icon reacts; the QR code data requested here arrives later as
                  // code 3 and opens the poster dialog.
                  if( view.getId() == R.id.img_share) {
                      presenter.loadThemeQrCode(((ThemeBean) LifeCircleThemeFragment.this.adapter.getData().get(position)).getId());
                  }
            }
        });
    }

    /**
     * Below API 23, and from API 33 where the legacy storage permissions are never granted, it
     * always returns true. When the write permission is missing, it requests read
     * and write with request code 1 and returns false, so this click saves nothing and the user
     * must tap save again.
     */
    public static boolean checkStoragePermission(Activity activity) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU) {
            if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * The position is stored under "pos"; onCreate reads it back, leaving 0 when there are no
     * arguments.
     */
    public static LifeCircleThemeFragment newInstance(int position) {
        LifeCircleThemeFragment fragment = new LifeCircleThemeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pos", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Left empty because loading is driven from onResume.
     */
    @Override
    public void onFirstResume() {

    }


    /**
     * Creates the API handle and registers the app id from VarConfig; called from initVariables,
     * once per fragment instance.
     */
    private void registerWechat() {
        // IWXAPI 是第三方app和微信通信的openapi接口
        wxApi = WXAPIFactory.createWXAPI(getContext(), VarConfig.WECHAT_APP_ID, true);
        // 将该app注册到微信
        wxApi.registerApp(VarConfig.WECHAT_APP_ID);
    }

    @Override
    public Object getLayout() {
        return R.layout.fragment_life_circle_theme_list;
    }

    @Override
    public void initVariables(Bundle savedInstanceState) {
        registerWechat();
        // The presenter gets the fragment's own Lifecycle and this fragment as listener for both
        // list and poster results.
        presenter = new LifeCirclePresent(getContext(), getLifecycle(), this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)  position = getArguments().getInt("pos");
    }

    /**
     * Renders the poster view to a Bitmap with ImageUtils.view2Bitmap and hands it, together with
     * wxApi, to WeChatShareHelper to send as an image to a chat.
     */
    private void shareToWechat(View view) {
        Bitmap bitmap = ImageUtils.view2Bitmap(view);
        //调用分享
        WeChatShareHelper weChatShareHelper = new WeChatShareHelper();
        weChatShareHelper.shareImageToSession(bitmap, wxApi);
    }

    private void showQrDialog(ThemeQrCodeBean qrCodeBean) {
        PosterDialog posterDialog = PosterDialog.newInstance(qrCodeBean);
        posterDialog.setListener(new PosterDialog.PosterListener() {
            @Override
            public void onDownloadClick(View view) {
                // The view2Bitmap result serves only as a null check; the saved bytes come from
                // captureView, which draws the view again.
                if (checkStoragePermission(getActivity())) {
                    Bitmap bitmap = ImageUtils.view2Bitmap(view);
                    if (bitmap == null) return;
                    saveImage(captureView(view));
                }
            }

            @Override
            public void onShareClick(View view) {
                // Without the WeChat app installed, only a toast is shown and nothing is sent.
                if (wxApi.isWXAppInstalled()) {
                    shareToWechat(view);
                } else {
                    ToastUtils2.showText(getContext(), "请先安装微信", 2);
                }
            }

            @Override
            public void onCloseClick() {

            }
        });
        posterDialog.show(getChildFragmentManager());
    }

    private byte[] captureView(View view) {
        // The bitmap takes the view's current width and height, so the view must already be laid
        // out; a width or height of zero makes createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        byte[] bytes = null;
        if (bitmap != null) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // JPEG at quality 90 has no alpha channel, so any transparency in the drawn view is
            // lost.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
            bytes = bos.toByteArray();
        }
        return bytes;
    }

    @Override
    public void onLoadMore() {
        // Keeps the adapter's current page index, so the next page is requested instead of page 1.
        loadThemes(false);
    }

    @Override
    public void onRemoteDataCallBack(int what, Object t) {
            // Stopping the refresh indicator first covers every result code, including the poster
            // result.
            refreshLayout.setRefreshing(false);
            if (what == 1) {
                LifeCircleEty data = (LifeCircleEty) t;
                List list = data.getList();
                // setPageData gets the item list, whether a next page exists and the page size; a
                // null list is passed on unchanged.
                adapter.setPageData(list == null ? null : list, data.getHasNextPage(), adapter.getPageSize());
            } else if (what == 3){
                ThemeQrCodeBean qrCodeBean = (ThemeQrCodeBean) t;
                if (qrCodeBean != null) {
                    showQrDialog(qrCodeBean);
                }
            }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume resets to page 1 and reloads, including when returning from the detail
        // screen.
        loadThemes(true);
    }

    @Override
    public void onRefresh() {
        loadThemes(true);
    }

    /**
     * Lets other classes force the same reload as a pull-to-refresh.
     */
    public void refresh() {
        loadThemes(true);
    }

    private void loadThemes(boolean isRefresh) {
        // Calls made before initThemeList has built the adapter are dropped, because
        // requestThemePage reads paging from it.
        if (adapter == null) return;
        if (isRefresh) adapter.setPageIndex(1);
        requestThemePage();
    }


    private void requestThemePage() {
        RequestParams params = new RequestParams();
        // actStatus is the tab position plus one, so tab 0 asks for status 1 and tab 1 for status
        // 2.
        params.put("actStatus", position + 1);
        params.put("pageNum", adapter.getPageIndex());
        params.put("pageSize", adapter.getPageSize());
        presenter.loadThemeList(params);

    }



    /**
     * 对图片进行保存操作
     */
    public void saveImage(byte[] imgByte) {
        // The progress dialog is shown and dismissed within this one call, around the gallery
        // save.
        progressDialog = ProgressDialog.show(getContext(), "", "正在保存图片...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        //保存图片到相册
        boolean isSuccess = GalleryUtil.saveImageToGalleryForResult(imgByte, getContext());
        // Only a successful save shows a toast; a failed one just closes the dialog.
        if (isSuccess) {
            ToastUtils2.show(getContext(), "图片已保存到本地相册", 2);
        }
        if (progressDialog != null) progressDialog.dismiss();
    }


    @Override
    public void initViews(View view) {
        super.initViews(view);
        refreshLayout = view.findViewById(R.id.swipe_view);
        refreshLayout.setOnRefreshListener(this);
        initThemeList(view);
    }





}
