/*
 * Shows a paged, pull-to-refresh list of site items in one of two modes picked by the "type"
 * argument: TYPE_ZERO lists sign-up activities and any other value lists sign-up orders filtered
 * by a status category. Arguments are read in initVariables, the presenter and list are built in
 * initViews, and the first load waits for onFirstResume. Every request goes through loadData, and
 * its results come back asynchronously to onRemoteDataCallBack, keyed by the request code. In
 * activity mode, child buttons open edit or copy screens, or fetch share data that opens a poster
 * dialog. selectedSite, set on each child click, is the state the poster and member-app callbacks
 * read.
 */
package recruit.ui;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.base.NewCommonPopup;
import com.belbeto.store.live.presenter.LiveWorkbenchPresenter;
import com.belbeto.store.manage.entity.CommonPageResponse;
import com.belbeto.store.manage.entity.CreateEventsDto;
import com.belbeto.store.manage.view.activity.CreateSiteEventsActivity;
import com.belbeto.store.manage.view.activity.SiteEventDetailActivity;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.VarConfig;
import com.belbeto.store.site.adapter.SiteChildAdapter;
import com.belbeto.store.site.bean.SiteBean;
import com.belbeto.store.site.view.CustomAttachPopup;
import com.belbeto.store.site.view.SiteOrderDetailActivity;
import com.belbeto.store.view.CustomSwipeRefresh;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.base.fragment.BaseFragment;
import app.dialog3.EventPosterDialog;
import app.account.AppSession;
import app.toast.SpUtils;
import app.toast.ToastUtils2;
import app.util.AppUtils;
import app.widget.util.GalleryUtil;
import app.widget.util.WeChatShareHelper;
import app.util.DensityUtils;
import com.lxj.xpopup.XPopup;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * 现场综艺订单+活动
 */
public class SiteChildFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener,
        OnItemClickListener, OnItemChildClickListener, IPresenterListener {
    /**
     * Values of the "type" argument; loadData treats TYPE_ZERO as the activity list and every
     * other value as the order list.
     */
    public static final int TYPE_ZERO = 0;
    public static final int TYPE_ONE = 1;
    /**
     * Passed to loadSignUpActCode and matched again in onRemoteDataCallBack to open the poster
     * dialog for the returned share data.
     */
    private static final int REQUEST_CODE_SHARE = 0x803;
    private static final int REQUEST_CODE_POSTER = 0x804;
    private static final int REQUEST_CODE_QR = 0x805;
    private CustomSwipeRefresh swipeRefresh;
    private RecyclerView recycleView;
    private SiteChildAdapter adapter;
    private LiveWorkbenchPresenter presenter;
    /**
     * Status filter sent with every page request, derived from position by mapPosition in
     * initViews.
     */
    private int category;
    private int type;
    private int position;
    private IWXAPI wxApi;
    private ProgressDialog progressDialog;
    /**
     * Item of the most recent child click; the poster share callback reads its fields, and
     * openMemberApp returns early while it is null.
     */
    private SiteBean selectedSite;

    /**
     * Third argument of activity page requests: 1 when only the user's own items are wanted, 0
     * otherwise. It is seeded from the parent in initViews and changed by setPageAndReload.
     */
    private int pageNum = 1;




    /**
     * In order mode, turns a tab index into the status code sent to the server (tab 0 → 4, tab 1 →
     * 9, tab 2 → 7), matching SiteOrderFragment's tab titles. Other indices, and every index in
     * activity mode, pass through unchanged, so activity tab 1 yields category 1, which enables
     * the guide popup.
     */
    private int mapPosition(int position) {
        switch (type) {
            case TYPE_ZERO:
                break;
            case TYPE_ONE:
                //0->4 进行中 1->9已完成 2->7已取消
                switch (position) {
                    case 0:
                        position = 4;
                        break;
                    case 1:
                        position = 9;
                        break;
                    case 2:
                        position = 7;
                        break;
                }
                break;
        }
        return position;
    }

    /**
     * Stores the arguments under "type" and "pos", the exact keys initVariables reads back.
     */
    public static SiteChildFragment newInstance(int position,int type) {
        SiteChildFragment fragment = new SiteChildFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("pos", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object getLayout() {
        return R.layout.frg_home_child;
    }

    /**
     * 解析传递过来的参数
     */
    @Override
    public void initVariables(Bundle savedInstanceState) {
        super.initVariables(savedInstanceState);
        type = getArguments().getInt("type");
        position = getArguments().getInt("pos");
    }

    /***
     * 将view截图并转为JPEG字节数组
     */
    private byte[] captureView(View view) {
        // Draws the view at its current laid-out size and encodes it as JPEG at quality 90; a view
        // with zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        if (bitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
            return baos.toByteArray();
        }
        return null;
    }

    /**
     * Creates the WeChat API handle and registers the app id; initViews calls it before any share
     * path can use wxApi.
     */
    private void registerWeChat() {
        //AppId注册到微信App
        wxApi = WXAPIFactory.createWXAPI(getContext(), VarConfig.WECHAT_APP_ID, true);
        wxApi.registerApp(VarConfig.WECHAT_APP_ID);
    }

    /**
     * 检查存储权限
     */
    public static boolean requestStoragePermission(final Activity activity) {
        // Returns true when the write permission is already held or the API level is below 23.
        // Otherwise it fires the runtime request (request code 1) and returns false, so the caller
        // skips saving on this tap.
        if (Build.VERSION.SDK_INT >= 23 && activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            activity.requestPermissions(new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, 1);
            return false;
        } else {
            return true;
        }
    }



    private void openEventDetail(SiteBean item) {
        int actCheck = item.actCheck;
        SiteEventDetailActivity.start(getContext(), item.id);
    }

    /**
     * 打开会员端分享
     */
    private void openMemberApp(String value) {
        // Bails out until an item has been clicked, even though value itself does not depend on
        // the selection.
        if (selectedSite == null) return;
        if(AppUtils.isAppInstalled(context,"com.belbeto.member")){
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);




            // The value is URI-encoded so JSON characters such as braces and quotes survive as a
            // query parameter.
            intent.setData(Uri.parse("xknyuri://vip/message?value="+Uri.encode(value)));


            // Starts only when some activity resolves the intent; startActivity would otherwise
            // throw ActivityNotFoundException.
            if (intent.resolveActivity(getHostActivity().getPackageManager()) != null) {
                startActivity(intent);
            }
        }else {
            ToastUtils2.showText(context,"请安装晨星用户端应用",2);
        }

    }


    private void onRefreshEvent(Integer value) {
        // Only value 1 on the "event_refresh" bus reloads; other values are ignored.
        if (value == 1) {
            onRefresh();
        }
    }

    /**
     * A refresh resets the adapter's page index to 1, while add mode keeps the adapter's current
     * index. Activity requests also send pageNum as a filter; order requests do not.
     */
    private void loadData(boolean isAddMode) {
        if (!isAddMode) {
            adapter.setPageIndex(1);
        }
        if (type == TYPE_ZERO) {
            presenter.loadSignUpActPage(category, adapter.getPageIndex(),pageNum);
        } else {
            presenter.loadSignUpOrderPage(category, adapter.getPageIndex());
        }

    }

    /**
     * 更新筛选标记后加载数据
     */
    public void setPageAndReload(boolean onlyMine){
        // Maps onlyMine true → 1 and false → 0, then loads in add mode, so the adapter's page
        // index is kept rather than reset to 1.
        this.pageNum = onlyMine?1:0;
        loadData(true);
    }

    private void shareViewImage(View contentView) {
        // Renders the poster view to a bitmap and sends it as an image to a WeChat chat through
        // the handle registered in initViews.
        Bitmap circleBitmap = ImageUtils.view2Bitmap(contentView);
        //创建微信操作实例
        WeChatShareHelper helper = new WeChatShareHelper();
        helper.shareImageToSession(circleBitmap, wxApi);
    }

    private void showGuidePopup(int size) {
        // An empty page never shows the guide.
        if(size == 0 )return;
        // A missing flag reads as false, so the guide shows until the flag is stored as true.
        Boolean guide = (Boolean) SpUtils.getValue("sp_activity_guide", false);
        if (!guide) {
            CustomAttachPopup contentView = new CustomAttachPopup(context);
            // Anchored to the list with dp offsets and destroyed on dismiss, so each showing
            // builds a fresh popup.
            new XPopup.Builder(getContext())
                    .isDestroyOnDismiss(true)
                    .atView(recycleView)
                    .offsetX(DensityUtils.dpToPx(context, -26.0F))
                    .offsetY(DensityUtils.dpToPx(context, 10.0F))
                    .hasShadowBg(false)
                    .asCustom(contentView)
                    .show();
        }

    }

    /**
     * 初始化视图
     */
    @Override
    public void initViews(View view) {
        super.initViews(view);
        registerWeChat();

        // Inherits the "only mine" filter from an EventsMainFragment parent; under any other
        // parent pageNum keeps its default of 1.
        if (getParentFragment() instanceof EventsMainFragment) {
            pageNum = ((EventsMainFragment)getParentFragment()).getOnlyMine();
        }
        // Results for this fragment's requests arrive in onRemoteDataCallBack while the presenter
        // follows this fragment's lifecycle.
        presenter = new LiveWorkbenchPresenter(getContext(), this.getLifecycle(), this);
        swipeRefresh = view.findViewById(R.id.swipe);
        swipeRefresh.setOnRefreshListener(this);
        initRecycler(view);
        // Computed here after initVariables has set type and position; the first load only happens
        // in onFirstResume, so category is ready by then.
        category = mapPosition(position);
        //刷新
        LiveEventBus.get("event_refresh",Integer.class).observe(this,value->{
            onRefreshEvent(value);
        });
    }

    private void initRecycler(View view) {
        recycleView = view.findViewById(R.id.recycleView);
        // Bottom padding with clipToPadding off lets the last row scroll fully above the 12dp gap.
        recycleView.setPadding(0,0,0, DensityUtils.dpToPx(12.0F));
        recycleView.setClipToPadding(false);
        recycleView.setLayoutManager(new LinearLayoutManager(context));
        // Starts empty; pages are filled in through setPageData from onRemoteDataCallBack.
        adapter = new SiteChildAdapter(new ArrayList());
        adapter.setEmptyImageAndText(R.drawable.img_empty_operation, "暂无数据");
        // Scrolling to the end calls onLoadMore, which loads in add mode.
        adapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        recycleView.setAdapter(adapter);
    }

    @Override
    public void onFirstResume() {
        super.onFirstResume();
        // The first visible resume triggers the initial load from page 1.
        onRefresh();
    }

    /**
     * 显示活动海报弹窗
     */
    private void showShareDialog(CreateEventsDto model) {
        // A null model, such as a failed share-data request, shows no dialog.
        if(model == null) return;
        EventPosterDialog posterDialog = EventPosterDialog.newInstance(model);
        posterDialog.setListener(new EventPosterDialog.PosterListener() {
            @Override
            public void onSavePoster(View view) {
                // Saving proceeds only when the permission is already granted; otherwise the
                // request prompt appears and nothing is saved.
                if (requestStoragePermission(requireActivity())) {
                    Bitmap circleBitmap = ImageUtils.view2Bitmap(view);
                    // The bitmap here serves only as a null check; captureView redraws the view
                    // separately for the saved JPEG.
                    if(circleBitmap == null) return;
                    byte[] capturedImage = captureView(view);
                    saveImageToAlbum(capturedImage);
                }

            }

            @Override
            public void onSharePoster(View view) {

                // The tv_app_lmwz button hands the selected activity's details to the member app
                // as JSON. Every other share button sends the poster image to WeChat.
                if (view.getId() == R.id.tv_app_lmwz){
                    JSONObject object = new JSONObject();
                    object.put("type",1);
                    object.put("actType",selectedSite.getActType());
                    object.put("id",selectedSite.id);
                    object.put("title",selectedSite.themeName);
                    object.put("startTime",selectedSite.holdTime);
                    object.put("entTime",selectedSite.signUpEndTime);
                    object.put("cover",selectedSite.posterUrl);
                    openMemberApp(object.toJSONString());
                }else {

                    // WeChat sharing needs the WeChat app; without it the user only gets a toast.
                    if (wxApi.isWXAppInstalled()) {
                        shareViewImage(view);
                    } else {
                        ToastUtils2.showText(context, "请先安装微信", 2);
                    }
                }




            }
        });
        posterDialog.show(getChildFragmentManager());

    }

    public void saveImageToAlbum(final byte[] capturedImage) {

        // The dialog cannot be dismissed by the user; the save below runs on the calling thread,
        // and the dialog is closed right after it finishes.
        progressDialog = ProgressDialog.show(getContext(), "", "正在保存图片...");
        progressDialog.setCancelable(false);//用户不可手动取消
        progressDialog.setCanceledOnTouchOutside(false);//用户不可点击其他地方取消

        // The success toast appears only when the gallery save reports success; a failure shows
        // nothing.
        if (GalleryUtil.saveImageToGalleryForResult(capturedImage, getContext())) {
            ToastUtils2.show(getContext(), "图片已保存到本地相册", 2);
        }
        if (progressDialog != null) progressDialog.dismiss();
    }

    /**
     * 子项的点击事件
     */
    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int i) {
        SiteBean item = (SiteBean) adapter.getItem(i);
        // Remembered so the poster dialog's share callback knows which activity to describe.
        selectedSite = item;
        // Child buttons act only in activity mode; in order mode child clicks are ignored.
        if (type == TYPE_ZERO) {
            if (view.getId() == R.id.tvEditAct) {

                // Items with subActType 21 are refused before the edit screen opens; the copy
                // branch repeats the same check.
                if(item.subActType == 21){
                    ToastUtils2.show(getContext(), "因业务升级迭代，不可修改。", 2);
                    return;
                }
                // Launch mode 2 is used for editing; the copy branch passes 4 with the same
                // activity id.
                CreateSiteEventsActivity.launchWithActId(getContext(), 2, item.id);
            } else if (view.getId() == R.id.tvShareAct) {
                //分享
                presenter.loadSignUpActCode(item.id,REQUEST_CODE_SHARE);
            } else if (view.getId() == R.id.tvCopyTo) {
                //复制
                int shopStatus = AppSession.getInstance().getShopInfo().getShopStatus();
                // Copying is blocked with an explanatory popup when the shop status is 2 or 4; any
                // other status continues to the copy screen.
                if(shopStatus == 2){
                    new NewCommonPopup.Builder(context).setTitleAndContent("", "很抱歉，您当前处于终止营业状态，无法使用该业务功能，如有需要，请联系客服。").setButtonTexts("", "我知道了").show();
                }else if (shopStatus == 4){
                    new NewCommonPopup.Builder(context).setTitleAndContent("温馨提示", "当前处于未营业，暂时无法使用现场综艺功能，请在开启营业状态之后重新尝试。").setButtonTexts("", "我知道了").show();
                }else {
                    if(item.subActType == 21){
                        ToastUtils2.show(getContext(), "因业务升级迭代，不可修改。", 2);
                        return;
                    }
                    CreateSiteEventsActivity.launchWithActId(getContext(), 4, item.id);
                }



            }else if (view.getId() == R.id.btn_group_chat){
                //去加群设置
                openMemberApp("");
            }
        }
    }

    /**
     * 单项点击
     */
    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int i) {
        SiteBean item = (SiteBean) adapter.getItem(i);
        // Activity rows open the event detail, and order rows open the order detail, both by item
        // id.
        if (type == TYPE_ZERO) {
            openEventDetail(item);
        } else {
            SiteOrderDetailActivity.start(getContext(), item.id);
        }
    }

    @Override
    public void onLoadMore() {
        // Keeps the current page index, unlike onRefresh.
        loadData(true);
    }

    @Override
    public void onRemoteDataCallBack(int what, Object model) {
        // Codes 201 and 202 are the page results of the two list requests. Each stops the refresh
        // spinner, and a null model is recorded as an empty page with no further pages.
        if (what == 201 || what == 202) {
            swipeRefresh.setRefreshing(false);
            if (model == null) {
                adapter.setPageData(null, false, adapter.getPageSize());
                return;
            }
            // On the first page only, this broadcasts the list type so SiteOrderFragment reloads
            // its tab counts when the type is 1, and asks the square header to update.
            if (adapter.getPageIndex() == 1) {
                LiveEventBus.get("update_site_act_tab_num").post(type);
                LiveEventBus.get("UPDATE_SQUARE_HEAD").post(true);
            }
            CommonPageResponse<SiteBean> response = (CommonPageResponse<SiteBean>) model;
            adapter.setPageData(response.getList(), response.isHasNextPage(), adapter.getPageSize());
            // The guide popup is offered only for category 1, with the number of rows just
            // received.
            if(category == 1 ) {
                showGuidePopup(response.getList() != null?response.getList().size():0);
            }

        }

        // The share-code result opens the poster dialog with the returned CreateEventsDto.
        if (what == REQUEST_CODE_SHARE) {
            showShareDialog((CreateEventsDto) model);
        }
    }

    @Override
    public void onRefresh() {
        // Used by swipe, first resume and the refresh bus; always restarts from page 1.
        loadData(false);
    }
}
