/*
 * Lets the user create a live trailer or edit an existing one, depending on whether an id came in
 * the launch extras. In edit mode initListeners loads the trailer through the presenter, and the
 * callback fills the cover, title, intro and start time. Those four values live in fields that the
 * image upload, the two input popups and the date picker overwrite; the submit button sends them
 * only when all four are non-empty, choosing create or update by the id. The success callbacks
 * show a toast and close the screen.
 */
package com.belbeto.store.live.view.workbench;

import com.lxj.xpopup.XPopup;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.luck.picture.lib.config.SelectMimeType;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.live.bean.LiveTrailerBean;
import com.belbeto.store.live.presenter.LiveWorkbenchPresenter;
import com.belbeto.store.network.IPresenterListener;

import app.live.ui.MembershipTimeDialog;
import app.live.ui.PhotoUploader;
import app.product.create.PictureCropEngine;
import app.toast.DateUtils2;
import app.toast.ImageLoader;
import app.util.ImageUrlUtils;
import app.util.OssUploader;
import store.permission.PermissionManager;
import store.permission.PermissionUtil;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import java.util.Date;

public class LiveWorkbenchTrailerActivity extends StatusBarAct implements IPresenterListener {


    private LiveWorkbenchPresenter presenter;
    private String trailerId;
    /**
     * Starts at the current time and is the preselected value of the date picker; loading a
     * trailer changes it in place and a picker choice replaces it.
     */
    private Date date = new Date();


    /**
     * Reached only after storage permission is granted; a successful upload stores the returned
     * url as cover and shows its full form in the image button, so until then cover stays empty
     * and submitting is refused.
     */
    private void openImagePicker() {
        PhotoUploader uploader = new PhotoUploader();
        PictureCropEngine cropEngine = new PictureCropEngine(context);
        int selectionModel = SelectMimeType.ofImage();


        uploader.pickSinglePhoto(LiveWorkbenchTrailerActivity.this, cropEngine, selectionModel, presenter, new OssUploader.UploadCallback() {
            @Override
            public void onUploadSuccess(String url, String key) {
                cover = url;
                ImageLoader.loadCouponImage(LiveWorkbenchTrailerActivity.this, findView(R.id.btn_img), ImageUrlUtils.fullUrl(url));


            }

            @Override
            public void onUploadFinished() {

            }
        });
    }

    // Shows the start time relative to today, and keeps the formatted value for submission
    private void showTimeLabel(long timeStamp) {

        String time = DateUtils2.getInstance().formatMillis(timeStamp, "HH:mm");
        String dateTime = DateUtils2.getInstance().formatMillis(timeStamp, "MM月dd日 HH:mm");
        // timeText uses the same yyyy-MM-dd HH:mm pattern that the load callback parses, so a
        // loaded trailer is resubmitted in the same form.
        timeText = DateUtils2.getInstance().formatMillis(timeStamp, "yyyy-MM-dd HH:mm");

        // A day difference of 0, 1 or 2 gets a relative label followed by HH:mm; every other value
        // falls back to the month-day form.
        int days = DateUtils2.getInstance().daysBetween(timeStamp, System.currentTimeMillis());
        if (days == 0) {
            setViewText(R.id.tv_time, "今天" + time);
        } else if (days == 1) {
            setViewText(R.id.tv_time, "明天" + time);
        } else if (days == 2) {
            setViewText(R.id.tv_time, "后天" + time);
        } else {
            setViewText(R.id.tv_time, dateTime);

        }
    }

    /**
     * The h and count arguments go straight to LiveInputCustomPopup; the callers pass 90 and 30
     * for the intro and 40 and 10 for the title. The soft keyboard opens together with the popup.
     */
    private void showInputPopup(CharSequence title, CharSequence inputContent, CharSequence hint, int h, int count, OnInputConfirmListener confirmListener) {
        LiveInputCustomPopup republishCustomPopup = new LiveInputCustomPopup(this, title, inputContent, hint, h, count, null, confirmListener);

        new XPopup.Builder(this).autoOpenSoftInput(Boolean.TRUE).asCustom(republishCustomPopup).show();
    }

    public void showDatePicker() {
        MembershipTimeDialog timePickerDialog = new MembershipTimeDialog(this);

        // A selection replaces date and refreshes both the label and timeText.
        timePickerDialog.showWithSelection(date, new MembershipTimeDialog.OnTimeSelectedListener() {
            @Override
            public void onTimeSelected(Date selectedTime) {
                date = selectedTime;
                showTimeLabel(date.getTime());
            }
        });
    }

    /**
     * Submission requires all four to be non-empty; each is filled either by the user's edits or
     * by the trailer load.
     */
    private String cover;
    private String title;
    private String intro;
    private String timeText;

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                trailerId = bundle.getString("id");
            }
        }
    }


    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn: {
                if (TextUtils.isEmpty(cover) || TextUtils.isEmpty(title) || TextUtils.isEmpty(intro) || TextUtils.isEmpty(timeText)) {
                    showToast("请完善预告信息");
                    return;
                }
                // No id means a new trailer is created, otherwise the existing one is updated
                if (TextUtils.isEmpty(trailerId)) {
                    presenter.createTrailer(cover, title, intro, timeText);
                } else {
                    presenter.updateTrailer(trailerId, cover, title, intro, timeText);
                }
                break;
            }
            case R.id.btn_img:


                // The picker opens only from the granted branch; a denial hands off to
                // PermissionUtil instead.
                PermissionManager.getInstance().checkStorage(LiveWorkbenchTrailerActivity.this, "是否授权存储权限实现选择图片功能", new PermissionManager.PermissionCallback() {
                    @Override
                    public void onGranted(Object o) {
                        openImagePicker();
                    }

                    @Override
                    public void onDenied() {
                        PermissionUtil.requestPermission(this);
                    }
                });

                break;
            case R.id.tv_brief:
                // The popup starts from the current intro, and a confirmed text replaces both the
                // field and the label.
                showInputPopup("编辑简介", intro, "最想告诉粉丝的一句话", 90, 30, new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String content) {
                        intro = content;
                        setViewText(R.id.tv_brief, content);
                    }
                });

                break;
            case R.id.tv_time:
                showDatePicker();
                break;
            case R.id.tv_title:
                showInputPopup("编辑标题", title, "6字以上的标题更能提高人气", 40, 10, new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String content) {
                        title = content;
                        setViewText(R.id.tv_title, content);
                    }
                });
                break;
        }


    }

    @Override
    public void onRemoteDataCallBack(int requestCode, Object bean) {
        // Codes 3 and 5 both end the screen after a toast; code 4 carries the LiveTrailerBean to
        // show for editing.
        if (requestCode == 3) {
            showToast("发布成功");
            finish();
        } else if (requestCode == 4) {
            LiveTrailerBean trailerBean = (LiveTrailerBean) bean;
            cover = trailerBean.getCover();
            title = trailerBean.getTitle();
            intro = trailerBean.getIntro();
            // The start time string is parsed with the same pattern used for timeText, and setTime
            // changes the existing Date so the picker later opens at the loaded time.
            long timeStamp = DateUtils2.getInstance().parseToMillis(trailerBean.getStartTime(), "yyyy-MM-dd HH:mm");
            date.setTime(timeStamp);
            // showTimeLabel also rebuilds timeText, which is not copied from the bean directly.
            showTimeLabel(timeStamp);

            ImageLoader.loadCouponImage(this, findView(R.id.btn_img), ImageUrlUtils.fullUrl(cover));
            setViewText(R.id.tv_title, title);
            setViewText(R.id.tv_brief, intro);

        } else if (requestCode == 5) {
            showToast("更新成功");
            finish();
        }
    }


    @Override
    public void initListeners() {
        // Without an id the screen is in create mode and loads nothing, leaving the four submitted
        // fields empty.
        if (TextUtils.isEmpty(trailerId)) {

            setToolbarTitle("创建直播预告");


        } else {

            setToolbarTitle("编辑直播预告");
            presenter.loadLiveTrailer(trailerId);

        }


    }


    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);


        // The presenter must exist before initListeners and any click handler use it.
        presenter = new LiveWorkbenchPresenter(this, getLifecycle(), this);


        setOnClickListeners(R.id.tv_brief, R.id.tv_title, R.id.tv_time, R.id.btn_img, R.id.btn);
        initViewsExtra();
    }

    private void initViewsExtra() {


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_workbench_trailer;
    }


}
