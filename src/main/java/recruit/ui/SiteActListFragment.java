/*
 * Shows one status page of events as a paged list with pull-to-refresh and load-more. Each request
 * passes listType (the pager position), the adapter's page index and onlyMine to
 * loadSignUpActPage, and results with codes 201 or 202 fill the adapter. Row buttons record the
 * clicked row in selectedSite and then edit, copy, open a group chat or share it. Sharing first
 * requests poster data with REQUEST_SHARE_POSTER, then opens EventPosterDialog, which can save the
 * poster to the gallery, send it to WeChat, or pass the event as JSON to another app through a URI
 * scheme. onlyMine starts from the parent EventsMainFragment and changes through setOnlyMine.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.NonNull;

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
import com.belbeto.store.site.adapter.SiteActChildAdapter;
import com.belbeto.store.site.bean.SiteBean;
import com.belbeto.store.site.view.CustomAttachPopup;
import com.belbeto.store.view.CustomSwipeRefresh;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.account.AppSession;
import app.base.fragment.BaseFragment;
import app.dialog3.EventPosterDialog;
import app.toast.SpUtils;
import app.toast.ToastUtils2;
import app.util.AppUtils;
import app.widget.util.GalleryUtil;
import app.widget.util.WeChatShareHelper;
import com.blankj.utilcode.util.SizeUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.XPopupUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class SiteActListFragment extends BaseFragment implements  SwipeRefreshLayout.OnRefreshListener,
        OnLoadMoreListener, OnItemClickListener, OnItemChildClickListener, IPresenterListener {

    private SiteActChildAdapter adapter;//适配器
    private RecyclerView recyclerView;
    private CustomSwipeRefresh swipeRefresh;
    /**
     * Read from the "pos" argument; it also becomes listType.
     */
    private int position;
    /**
     * Passed as the request code to loadSignUpActCode. onRemoteDataCallBack matches the same
     * constant.
     */
    private static final int REQUEST_SHARE_POSTER = 2051;
    private ProgressDialog progressDialog;


    /**
     * Set on every row child click and read later by poster sharing and jumpToMemberApp;
     * jumpToMemberApp returns early while it is null.
     */
    private SiteBean selectedSite;
    private IWXAPI wxApi;
    /**
     * Runs in initViews, so wxApi exists before any poster share checks isWXAppInstalled.
     */
    private void registerWxApp() {
        wxApi = WXAPIFactory.createWXAPI(getContext(), VarConfig.WECHAT_APP_ID, true);
        wxApi.registerApp(VarConfig.WECHAT_APP_ID);
    }

    /**
     * Draws the view into an ARGB_8888 bitmap of its current size and encodes it as JPEG at
     * quality 90. The view must already be laid out, because a zero width or height makes
     * createBitmap throw.
     */
    private byte[] captureViewBytes(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);

        if (bitmap != null) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
            return bos.toByteArray();
        } else {
            return null;
        }
    }



    /**
     * Only write permission is checked, but read and write are both requested with request code 1.
     * Returning false right after the request makes the caller abandon this attempt.
     */
    public static boolean requestStoragePermission(Activity activity) {
        // 检查版本，如果低于6.0，直接返回true
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        // 检查是否已经获得权限
        int writePermission = activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (writePermission != PackageManager.PERMISSION_GRANTED) {
            // 没有权限，需要向用户申请
            activity.requestPermissions(new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, 1);
            return false;
        }

        // 已经获得权限
        return true;
    }



    private void openEventDetail(SiteBean item) {
        int actCheck = item.actCheck;

        SiteEventDetailActivity.start(getContext(), item.id);

    }

    /**
     * The JSON is URI-encoded so its braces, quotes and commas survive as a single value query
     * parameter. The resolveActivity check skips startActivity when no app handles the scheme,
     * which would otherwise throw.
     */
    private void jumpToMemberApp(String actObj) {
        if (selectedSite == null) {
            return;
        }
        if (AppUtils.isAppInstalled(context, "com.belbeto.member")) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            // 通过 scheme 把活动信息交给用户端应用
            String url = "xknyuri://vip/message?value=" + Uri.encode(actObj);
            intent.setData(Uri.parse(url));
            if (intent.resolveActivity(getHostActivity().getPackageManager()) != null) {
                startActivity(intent);
            }
        } else {
            ToastUtils2.showText(context, "请安装星河用户端应用", 2);
        }
    }
    /**
     * Only the value 1 reloads; other values are ignored.
     */
    private void onEventRefresh(Integer mobile) {
        if (mobile == 1) {
            onRefresh();
        }
    }

    /**
     * A refresh resets the adapter to page 1 before requesting. Load-more sends whatever page
     * index the adapter currently holds.
     */
    private void loadData(boolean loadMore) {
        if (!loadMore) {
            adapter.setPageIndex(1);
        }
        presenter.loadSignUpActPage(listType, adapter.getPageIndex(), onlyMine);
    }

    public static SiteActListFragment newInstance(int pos) {
        SiteActListFragment homeFrg = new SiteActListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pos", pos);
        homeFrg.setArguments(bundle);
        return homeFrg;
    }


    /**
     * An empty page never shows the guide. Otherwise the popup is anchored to the list whenever
     * the stored flag is false.
     */
    private void showGuidePopup(int size) {
        if (size == 0) {
            return;
        }
        Boolean pv = (Boolean) SpUtils.getValue("sp_activity_guide", false);
        if (!pv) {
            CustomAttachPopup attachPopup = new CustomAttachPopup(context);
            new XPopup.Builder(getContext()).isDestroyOnDismiss(true).atView(recyclerView).offsetY(XPopupUtils.dp2px(context, -26.0f)).offsetX(XPopupUtils.dp2px(context, 10f)).hasShadowBg(false).asCustom(attachPopup).show();
        }
    }

    private void initRecycler(View root) {
        recyclerView = root.findViewById(R.id.recycleView);
        // Bottom padding with clipToPadding off lets rows scroll through the 12dp gap, so the last
        // row ends above the bottom edge.
        recyclerView.setPadding(0, 0, 0, SizeUtils.dp2px(12));
        recyclerView.setClipToPadding(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);


        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new SiteActChildAdapter(new ArrayList<>());

        adapter.setEmptyImageAndText(R.drawable.img_empty_operation, "暂无数据");
        adapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(adapter);
    }



    /**
     * A null result opens no dialog. Both poster callbacks depend on selectedSite, which was set
     * by the share click that requested this data.
     */
    private void showPosterDialog(CreateEventsDto data) {
        if (data == null) {
            return;
        }

        EventPosterDialog dialog = EventPosterDialog.newInstance(data);
        dialog.setListener(new EventPosterDialog.PosterListener() {
            @Override
            public void onSavePoster(View view) {
                if (!requestStoragePermission(requireActivity())) {
                    return;
                }
                // This bitmap only serves as a check that the view can be rendered; the saved
                // bytes come from captureViewBytes.
                Bitmap bitmap = ImageUtils.view2Bitmap(view);
                if (bitmap == null) {
                    return;
                }

                byte[] bytes = captureViewBytes(view);
                saveImageToAlbum(bytes);
            }

            @Override
            public void onSharePoster(View view) {
                // The tv_app_lmwz button sends the event's fields as JSON to the other app instead
                // of sharing an image; every other share target goes to WeChat.
                if (view.getId() == R.id.tv_app_lmwz) {
                    JSONObject actObj = new JSONObject();
                    actObj.put("type", 1);
                    actObj.put("actType", selectedSite.getActType());
                    actObj.put("id", selectedSite.id);
                    actObj.put("title", selectedSite.themeName);
                    actObj.put("startTime", selectedSite.holdTime);
                    actObj.put("entTime", selectedSite.signUpEndTime);
                    actObj.put("cover", selectedSite.posterUrl);
                    jumpToMemberApp(actObj.toJSONString());
                    return;
                }
                if (wxApi.isWXAppInstalled()) {
                    shareViewToWeChat(view);
                } else {
                    ToastUtils2.showText(context, "请先安装微信", 2);
                }
            }
        });
        dialog.show(getChildFragmentManager());
    }

    /**
     * The progress dialog cannot be cancelled, and the save runs on the calling thread. The
     * success toast appears only when the gallery write reports true, and the dialog is dismissed
     * either way.
     */
    public void saveImageToAlbum(byte[] imageData) {
        progressDialog = ProgressDialog.show(getContext(), "", "正在保存图片...");
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        if (GalleryUtil.saveImageToGalleryForResult(imageData, getContext())) {
            ToastUtils2.show(getContext(), "图片已保存到本地相册", 2);
        }
        if (progressDialog != null) {
            progressDialog.dismiss();
        }


    }

    private void shareViewToWeChat(View view) {
        Bitmap bitmap = ImageUtils.view2Bitmap(view);
        new WeChatShareHelper().shareImageToSession(bitmap, wxApi);
    }

    private LiveWorkbenchPresenter presenter;

    /**
     * Equals position; it is sent as the first argument of every page request and enables the
     * guide popup when it is 1.
     */
    private int listType;

    private int onlyMine = 1;

    @Override
    public void onFirstResume() {
        super.onFirstResume();
        onRefresh();
    }

    /**
     * Called by the parent for each existing page, and it reloads from page 1 at once so the list
     * matches the new filter.
     */
    public void setOnlyMine(boolean checked) {
        this.onlyMine = checked ? 1 : 0;
        loadData(false);
    }

    @Override
    public Object getLayout() {
        return R.layout.frg_home_child;
    }

    @Override
    public void initVariables(Bundle bundle) {
        super.initVariables(bundle);
        // Requires arguments set through newInstance; without them getArguments would be null.
        position = getArguments().getInt("pos");
    }

    /**
     * subActType 21 blocks both edit and copy. The editor opens with mode 2 for edit and mode 4
     * for copy, and shop statuses 2 and 4 show a notice instead of copying.
     */
    @Override
    public void onItemChildClick( @NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        SiteBean item = (SiteBean) adapter.getItem(position);
        selectedSite = item;
        if (view.getId() == R.id.tvEditAct) {
            if (item.subActType == 21) {
                ToastUtils2.show(getContext(), "因业务升级迭代，不可修改。", 2);
                return;
            }
            CreateSiteEventsActivity.launchWithActId(getContext(), 2, item.id);
        } else if (view.getId() == R.id.tvShareAct) {
            // The poster data returns through onRemoteDataCallBack with what == REQUEST_SHARE_POSTER.
            presenter.loadSignUpActCode(item.id, REQUEST_SHARE_POSTER);
        } else if (view.getId() == R.id.tvCopyTo) {
            int shopStatus = AppSession.getInstance().getShopInfo().getShopStatus();
            if (shopStatus == 2) {
                new NewCommonPopup.Builder(context).setTitleAndContent("", "很抱歉，您当前处于终止营业状态，无法使用该业务功能，如有需要，请联系客服。").setButtonTexts("", "我知道了")
                        .show();
            } else if (shopStatus == 4) {
                new NewCommonPopup.Builder(context).setTitleAndContent("温馨提示", "当前处于未营业，暂时无法使用现场综艺功能，请在开启营业状态之后重新尝试。").setButtonTexts("", "我知道了")
                        .show();
            } else {
                if (item.subActType == 21) {
                    ToastUtils2.show(getContext(), "因业务升级迭代，不可修改。", 2);
                    return;
                }
                CreateSiteEventsActivity.launchWithActId(getContext(), 4, item.id);
            }

        } else if (view.getId() == R.id.btn_group_chat) {
            jumpToMemberApp("");
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        SiteBean siteBean = (SiteBean) adapter.getItem(position);


        openEventDetail(siteBean);
    }


    @Override
    public void onLoadMore() {
        loadData(true);
    }


    /**
     * Codes 201 and 202 both carry a page of events and always stop the refresh spinner. A null
     * result is passed to the adapter as a page with no next page. A first page also posts
     * UPDATE_SQUARE_HEAD.
     */
    @Override
    public void onRemoteDataCallBack(int what, Object data) {
        if (what == 201 || what == 202) {
            swipeRefresh.setRefreshing(false);
            if (data == null) {
                adapter.setPageData(null, false, adapter.getPageSize());
                return;
            }
            //第一页拿到数据时，发出刷新广播给广场首页
            if (adapter.getPageIndex() == 1) {
                LiveEventBus.get("UPDATE_SQUARE_HEAD").post(true);
            }
            CommonPageResponse response = (CommonPageResponse) data;
            adapter.setPageData(response.getList(), response.isHasNextPage(), adapter.getPageSize());
            if (listType == 1) {
                showGuidePopup(response.getList() == null ? 0 : response.getList().size());
            }
        }
        // Matches the request code sent with loadSignUpActCode in onItemChildClick; the data is
        // the poster DTO.
        if (what == REQUEST_SHARE_POSTER) {
            showPosterDialog((CreateEventsDto) data);
        }

    }

    @Override
    public void onRefresh() {
        loadData(false);
    }

    /**
     * The order matters: onlyMine is copied from the parent, the presenter and adapter are
     * created, and listType is set before onFirstResume triggers the first load.
     */
    @Override
    public void initViews(View v) {
        super.initViews(v);
        registerWxApp();
        if (getParentFragment() instanceof EventsMainFragment) {
            EventsMainFragment bookingActFragment = (EventsMainFragment) getParentFragment();
            onlyMine = bookingActFragment.getOnlyMine();
        }



        presenter = new LiveWorkbenchPresenter(getContext(), getLifecycle(), this);
        swipeRefresh = v.findViewById(R.id.swipe);
        swipeRefresh.setOnRefreshListener(this);
        initRecycler(v);

        listType = computeListType(this.position);
        LiveEventBus.get("event_refresh", Integer.class).observe(this, (integer) -> {
            onEventRefresh(integer);
        });

    }

    /**
     * Returns the position unchanged, so the list type equals the tab index.
     */
    private int computeListType(int position) {
        return position;
    }
}
