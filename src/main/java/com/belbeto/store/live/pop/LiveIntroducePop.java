/*
 * Edits a live stream's title, introduction and cover in a bottom popup. showWithFlag opens at
 * most one popup at a time through the static instance; isFirst picks the layout, the corner
 * radius (20 or 8 dp) and the background color. onCreate shows the shared LiveBean's fields, or
 * details loaded from the presenter when a stream id exists. Tapping the cover opens
 * TakePhotoDialog. Its activity results arrive over LiveEventBus and go through a square UCrop
 * before coverFile is set. Saving passes the new file and the edited texts to
 * LiveIntroducePresenter, and code 3 writes the returned broadcast back to LiveBean and closes the
 * popup.
 */
package com.belbeto.store.live.pop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.utils.DateUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.belbeto.store.R;
import com.belbeto.store.base.entity.ActivityResultBus;
import com.belbeto.store.live.bean.LiveBean;
import com.belbeto.store.live.bean.LiveBroadcast;
import com.belbeto.store.live.presenter.LiveIntroducePresenter;
import com.belbeto.store.live.utils.LiveUtils;
import com.belbeto.store.live.view.workbench.LiveInputCustomPopup;
import com.belbeto.store.network.IPresenterListener;
import com.yalantis.ucrop.UCrop;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.util.XPopupUtils;
import app.toast.ImageLoader;
import app.dialog2.TakePhotoDialog;
import app.util.DensityUtils;
import app.util.ImageUrlUtils;
import app.util.ImageUtils2;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 描述　:编辑直播标题、简介和封面
 */

public class LiveIntroducePop extends BottomPopupView implements IPresenterListener {
    @NonNull
    private Fragment fragment;
    /**
     * Holds the open popup so showWithFlag does not stack a second one. onDestroy clears it.
     */
    public static LiveIntroducePop instance = null;
    private LiveBean liveBean;
    private TextView titleView, introView;
    private ImageView coverView;
    /**
     * Null until a cropped image has been copied. saveLive gets both this file and the bean's
     * existing cover.
     */
    private File coverFile;
    private LiveIntroducePresenter presenter;
    private Observer<ActivityResultBus> activityResultObserver;
    /**
     * Chooses between the two layouts in getImplLayoutId and also sets the background color and
     * corner radius.
     */
    private boolean isFirst;

    public LiveIntroducePop(@NonNull Fragment fragment, boolean isFirst) {
        super(fragment.getContext());
        this.fragment = fragment;
        this.isFirst = isFirst;
    }

    public static void show(@NonNull Fragment fragment) {
        showWithFlag(fragment, false);
    }

    public static void showWithFlag(@NonNull Fragment fragment, boolean isFirst) {
        // A new popup is built only when there is none or the stored one is no longer showing;
        // otherwise the call does nothing.
        if (instance == null || !instance.isShow()) {
            instance = (LiveIntroducePop) new XPopup.Builder(fragment.getContext())
                    .hasShadowBg(false)
                    .isDestroyOnDismiss(true)
                    .borderRadius(DensityUtils.dp2px(fragment.getContext(), isFirst ? 20 : 8))
                    .moveUpToKeyboard(false)
                    .moveUpToKeyboard(false)
                    .customHostLifecycle(fragment.getLifecycle())
                    .asCustom(new LiveIntroducePop(fragment, isFirst))
                    .show();
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // White background for the isFirst layout and the other parsed color otherwise; only the
        // top corners are rounded.
        getPopupImplView().setBackground(XPopupUtils.createDrawable(Color.parseColor(isFirst ? "#FFFFFF" : "#E61A1F26"), popupInfo.borderRadius, popupInfo.borderRadius, 0, 0));
        coverView = findViewById(R.id.iv_head);
        titleView = findViewById(R.id.et_title);
        introView = findViewById(R.id.et_introduce);

        liveBean = LiveUtils.getLiveBean();
        // If there is no LiveBean, no click listeners or result observer are bound and the fields
        // stay empty.
        if (liveBean == null) {
            return;
        }
        bindClickListeners();

        if (!TextUtils.isEmpty(liveBean.getStreamId())) {
            // With a stream id, the presenter loads fresh details; the callback casts the result
            // to LiveBean and setContent ignores null.
            getPresenter().loadLiveDetail(liveBean.getStreamId(), new IPresenterListener() {
                @Override
                public void onRemoteDataCallBack(int code, Object object) {
                    setContent((LiveBean) object);
                }
            });
        } else {
            setContent(liveBean);
        }
    }

    @Override
    public int getImplLayoutId() {
        // Both layouts must contain every id looked up in onCreate and bindClickListeners.
        return isFirst ? R.layout.pop_new_live_introduce2 : R.layout.pop_new_live_introduce;
    }

    public LiveIntroducePresenter getPresenter() {
        if (presenter == null) {
            presenter = new LiveIntroducePresenter(getContext(), getLifecycle(), this);
        }
        return presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The key must match the one built in bindClickListeners for removal to reach the same
        // observer.
        if (getContext() instanceof Activity) {
            LiveEventBus.get(((Activity) getContext()).getClass().getSimpleName() + "_activity_result", ActivityResultBus.class).removeObserver(activityResultObserver);
        }
        // Clearing the static reference lets the next showWithFlag build a new popup.
        instance = null;
    }

    private void bindClickListeners() {
        if (getContext() instanceof Activity) {
            // The bus key is the host activity's simple class name plus a suffix, e.g.
            // MainActivity gives "MainActivity_activity_result".
            LiveEventBus.get(((Activity) getContext()).getClass().getSimpleName() + "_activity_result", ActivityResultBus.class).observeForever(activityResultObserver = bus -> onActivityResult(bus));
        }

        coverView.setOnClickListener(v -> {
            TakePhotoDialog.newInstance().show(fragment.getChildFragmentManager());
        });

        findViewById(R.id.layout_save).setOnClickListener(v -> {
            // The stream id and old cover come from liveBean; coverFile may be null when the cover
            // was not changed.
            getPresenter().saveLive(coverFile, liveBean.getStreamId(), liveBean.getCover(), titleView.getText().toString(), introView.getText().toString());
        });

        findViewById(R.id.iv_back).setOnClickListener(v -> LiveIntroducePop.this.dismiss());

        titleView.setOnClickListener(v -> {
            // The two numbers are passed as maxHeight and maxLength: the title allows 10
            // characters, the introduction below 30.
            showEditPopup("直播标题", titleView.getText().toString(),
                    "6字以上的标题更能提高人气", 40, 10,
                    new OnInputConfirmListener() {

                        @Override
                        public void onConfirm(String text) {
                            titleView.setText(text);
                        }
                    });
        });

        introView.setOnClickListener(v -> showEditPopup("直播简介", introView.getText().toString(),
                "最想告诉粉丝的一句话", 90, 30,
                new OnInputConfirmListener() {

                    @Override
                    public void onConfirm(String text) {
                        introView.setText(text);
                    }
                }));

    }


    private void showEditPopup(CharSequence title, CharSequence content, CharSequence hint, int maxHeight, int maxLength, OnInputConfirmListener listener) {
        LiveInputCustomPopup popup = new LiveInputCustomPopup(fragment.getContext(), title, content, hint, maxHeight, maxLength, null, listener);
        new XPopup.Builder(fragment.getContext())
                .autoOpenSoftInput(true)
                .asCustom(popup)
                .show();
    }

    private void onActivityResult(ActivityResultBus bus) {
        if (bus == null) return;
        handleActivityResult(bus.requestCode, bus.resultCode, bus.data);
    }

    private void handleActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request 101 with result 104 supplies a file path under "shoot"; request 102 supplies a
        // Uri that is copied to a file first. Both go to startCrop, whose result comes back as
        // UCrop.REQUEST_CROP and sets coverFile and the preview.
        if (requestCode == 101 && resultCode == 104) {
            if (data == null) return;
            String path = data.getStringExtra("shoot");   //文件路径
            startCrop(path);
        } else if (requestCode == 102) {
            if (data == null) return;
            Uri uri = data.getData();
            try {
                File file = ImageUtils2.copyUriToFile(getContext(), uri);
                if (file == null) return;
                startCrop(file.getAbsolutePath());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } else if (requestCode == UCrop.REQUEST_CROP) {
            if (data == null || UCrop.getOutput(data) == null) return;
            Uri uri = UCrop.getOutput(data);
            try {
                coverFile = ImageUtils2.copyUriToFile(getContext(), uri);
                if (coverFile != null) setImage(coverFile.getAbsolutePath());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    private String getSandboxPath() {
        // A Sandbox folder in the app's external files directory, created if missing and returned
        // with a trailing separator so a file name can be appended.
        File externalFilesDir = getContext().getExternalFilesDir("");
        File customFile = new File(externalFilesDir.getAbsolutePath(), "Sandbox");
        if (!customFile.exists()) {
            customFile.mkdirs();
        }
        return customFile.getAbsolutePath() + File.separator;
    }

    private void startCrop(String path) {
        // Content and http strings are already Uris; a plain path is wrapped as a file Uri.
        Uri fromFile = PictureMimeType.isContent(path) || PictureMimeType.isHasHttp(path) ? Uri.parse(path) : Uri.fromFile(new File(path));
        String destinationFileName = DateUtils.getCreateFileName("CROP_") + ".jpg";
        // Output is a square crop saved as a CROP_-prefixed jpg in the sandbox folder.
        UCrop uCrop = UCrop.of(fromFile, Uri.fromFile(new File(getSandboxPath(), destinationFileName))).withAspectRatio(1f, 1f);
        // Started from the host activity, so its result comes back through that activity's result
        // bus rather than to this view.
        uCrop.start((Activity) getContext());
    }

    private void setContent(LiveBean bean) {
        if (bean == null) return;
        // Title and introduction are always overwritten; the cover image is loaded only when the
        // bean has a cover.
        titleView.setText(bean.getTitle());
        introView.setText(bean.getIntro());
        if (!TextUtils.isEmpty(bean.getCover()))
            setImage(ImageUrlUtils.getImageUrl(bean.getCover()));
    }

    private void setImage(String url) {
        // Empty URLs are skipped so the view keeps its current image.
        if (TextUtils.isEmpty(url)) return;
        ImageLoader.loadUrlWithPlaceholder(coverView.getContext(), coverView, url);
    }

    @Override
    public void onRemoteDataCallBack(int code, Object object) {
        switch (code) {
            // Code 3 is the save result: the broadcast's id, title, intro and cover replace the
            // LiveBean fields, the bean is stored back through LiveUtils and the popup closes. A
            // null result leaves the popup open.
            case 3:
                LiveBroadcast broadcast = (LiveBroadcast) object;
                if (broadcast == null) return;
                liveBean.setStreamId(broadcast.getId());
                liveBean.setTitle(broadcast.getTitle());
                liveBean.setIntro(broadcast.getIntro());
                liveBean.setCover(broadcast.getCover());
                LiveUtils.setLiveBean(liveBean);
                dismiss();
                break;
        }
    }

}
