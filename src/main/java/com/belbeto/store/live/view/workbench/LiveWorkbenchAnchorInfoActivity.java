/*
 * Shows the anchor profile passed in by the launching intent (avatar, nickname, intro and fan
 * count), lets the user edit each of those three fields, and lists the shop's fans page by page.
 * restoreState reads the LiveAnchorInfoBean, initViews builds the presenter and the fans list, and
 * initListeners fills the views and asks for page 1; initListeners needs the presenter and adapter
 * that initViews creates. Every edit goes through updateAnchorInfo to presenter.updateAnchor, with
 * empty strings for the fields being left alone. Fans pages come back through onRemoteDataCallBack
 * under code 8.
 */
package com.belbeto.store.live.view.workbench;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.luck.picture.lib.config.SelectMimeType;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.live.adapter.LiveWorkbenchFansAdapter;
import com.belbeto.store.live.bean.LiveAnchorInfoBean;
import com.belbeto.store.live.bean.LiveFansBean;
import com.belbeto.store.live.presenter.LiveWorkbenchPresenter;
import com.belbeto.store.manage.entity.CommonPageResponse;
import com.belbeto.store.network.IPresenterListener;

import app.popup.core.PopupFactory;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import app.toast.ImageLoader;
import app.util.ImageUrlUtils;
import app.util.OssUploader;
import app.account.AppSession;
import app.live.ui.PhotoUploader;
import app.product.create.PictureCropEngine;
import store.permission.PermissionManager;
import store.permission.PermissionUtil;

import java.util.List;

/** 主播资料 */
public class LiveWorkbenchAnchorInfoActivity extends StatusBarAct implements OnItemClickListener , IPresenterListener {
    private RecyclerView recyclerView;
    private LiveWorkbenchFansAdapter fansAdapter;
    private LiveWorkbenchPresenter presenter;
    /**
     * Bean from the intent's "data" extra; stays null when the extra is absent, and then
     * initListeners fills nothing and updateAnchorInfo sends nothing.
     */
    private LiveAnchorInfoBean anchorInfo;
    /**
     * Current nickname and intro, given to the edit popups as preset text; a confirmed edit
     * overwrites them locally without waiting for the server.
     */
    private String nickName;
    private String intro;

    /**
     * Requests one fans page for the anchor's shop id, using the adapter's page size; it reads
     * anchorInfo, so it needs the bean to be present.
     */
    private void loadFans(int pageIndex) {
        presenter.loadFans(pageIndex,fansAdapter.getPageSize(),anchorInfo.getShopId());
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets the row layout and 10; the empty view uses an empty string as its
        // button text.
        fansAdapter = new LiveWorkbenchFansAdapter(R.layout.item_live_workbench_fans,10);
        fansAdapter.setOnItemClickListener(this);
        fansAdapter.setEmptyContentWithButton(R.layout.empty_live_good,R.drawable.live_empty_fans,"暂无粉丝","");
        // Load-more asks for whatever page index the adapter currently holds, so paging position
        // lives in the adapter, not in this activity.
        fansAdapter.getLoadMoreHelper().setOnLoadMoreListener(this::loadNextPage);
        recyclerView.setAdapter(fansAdapter);
    }

    private void loadNextPage() {
        loadFans(fansAdapter.getPageIndex());
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        // super.onClick runs first so the base class still handles its own views before the
        // switch.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.anchor_head:
                // Picking an avatar needs storage access: pickAvatar runs only in onGranted, and a
                // denial sends the user to PermissionUtil.requestPermission.
                PermissionManager.getInstance().checkStorage(this, "是否授权存储权限实现选择图片功能",new PermissionManager.PermissionCallback(){
                    @Override
                    public void onGranted(Object obc) {
                        pickAvatar();
                    }
                    @Override
                    public void onDenied() {
                        PermissionUtil.requestPermission(this);
                    }
                });
                break;
            case R.id.anchor_name:
                // The nickname popup gets 40 and 10 as maxHeight and maxInputNum. On confirm it
                // stores the text, sends it as the only non-empty field, and shows it at once.
                showEditPopup("编辑昵称",nickName,"请输入新昵称",40,10, new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String inputNickName) {
                        nickName = inputNickName;
                        updateAnchorInfo("",inputNickName,"");
                        setViewText(R.id.anchor_name,inputNickName);
                    }
                });
                break;
            case R.id.anchor_brief:
                // Same flow for the intro, with 90 and 30 as maxHeight and maxInputNum and only
                // the intro field non-empty in the update.
                showEditPopup("编辑简介",intro,"最想告诉粉丝的一句话",90,30, new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String inputIntro) {
                        intro = inputIntro;
                        updateAnchorInfo("","",inputIntro);
                        setViewText(R.id.anchor_brief,inputIntro);
                    }
                });
                break;

        }
    }

    /**
     * Wraps the custom input view in a cancelable popup; the argument after maxInputNum is passed
     * as null.
     */
    private void showEditPopup(CharSequence title, CharSequence content, CharSequence hint,int maxHeight, int maxInputNum, OnInputConfirmListener listener) {
        LiveInputCustomPopup livePopCustomInputReason =
                new LiveInputCustomPopup(this,title,content,hint,maxHeight,maxInputNum,null,listener);
        new PopupFactory.PopupBuilder(this).setCancelable(Boolean.TRUE).setCustomView(livePopCustomInputReason).show();
    }

    /**
     * Reads from the launching intent rather than savedInstanceState, so a missing intent or
     * missing extras leave anchorInfo null.
     */
    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                anchorInfo = (LiveAnchorInfoBean) bundle.getSerializable("data");
            }
        }
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The activity is both context and listener, so presenter results arrive in
        // onRemoteDataCallBack.
        presenter = new LiveWorkbenchPresenter(this,getLifecycle(),this);
        setOnClickListeners(R.id.anchor_brief,R.id.anchor_name,R.id.anchor_head);
        setToolbarTitle("主播资料");
        initRecyclerView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_workbench_anchor;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
        // A tapped fan opens its popup straight from the row's bean, with no extra request.
        LiveFansCustomPopup customPopup = new LiveFansCustomPopup(this,fansAdapter.getItem(position));
        new PopupFactory.PopupBuilder(this).setCustomView(customPopup).show();
    }

    @Override
    public void onRemoteDataCallBack(int what, Object obc) {
        // Code 8 is the fans page; the cast is unchecked, and the list, the has-next flag and 5 go
        // to setPageData.
        if (what == 8) {
            CommonPageResponse<LiveFansBean> fansPage = (CommonPageResponse<LiveFansBean>) obc;
            List<LiveFansBean> fansList = fansPage.getList();
            fansAdapter.setPageData(fansList,fansPage.isHasNextPage(),5);
        }
    }

    @Override
    public void initListeners() {
        if(anchorInfo!=null){
            loadFans(1);
            nickName = anchorInfo.getNickName();
            intro = anchorInfo.getIntro();
            // The label shows vipCollectShopCount after the fixed prefix, for example a count of
            // 12 reads as the prefix followed by 12.
            setViewText(R.id.tv_num,"我的粉丝 "+anchorInfo.getVipCollectShopCount());
            setViewText(R.id.anchor_name,anchorInfo.getNickName());
            // An empty intro is not written, so the layout's default text stays visible.
            if(!TextUtils.isEmpty(anchorInfo.getIntro())){
                setViewText(R.id.anchor_brief,anchorInfo.getIntro());
            }
            ImageLoader.loadUrlWithPlaceholder(this,findView(R.id.anchor_head),ImageUrlUtils.resolveUrl(anchorInfo.getAvatar()));
        }
    }

    private void pickAvatar() {
        PhotoUploader uploader = new PhotoUploader();
        // Single-image pick with cropping; the presenter is passed to the uploader, and
        // onUploadFinished does nothing here.
        uploader.pickSinglePhoto(this,new PictureCropEngine(context), SelectMimeType.ofImage(),presenter,new OssUploader.UploadCallback() {
            @Override
            public void onUploadSuccess(String fileKey, String localPath) {
                // The preview loads from the resolved file key, while the server receives the
                // AppSession OSS base string with fileKey appended as the full avatar URL.
                ImageLoader.loadCouponImage(LiveWorkbenchAnchorInfoActivity.this,findView(R.id.anchor_head), ImageUrlUtils.resolveUrl(fileKey));
                String avatarUrl = AppSession.getInstance().getAliOss() + fileKey;
                updateAnchorInfo(avatarUrl,"","");
            }
            @Override
            public void onUploadFinished() {

            }
        });
    }

    /**
     * Callers pass empty strings for fields they are not changing; with no bean there is no bizId,
     * so no request is sent.
     */
    private void updateAnchorInfo(String avatar,String inputNickName,String intro){
        if(anchorInfo==null){
            return;
        }
        presenter.updateAnchor(anchorInfo.getBizId(),avatar,inputNickName,intro);
    }
}
