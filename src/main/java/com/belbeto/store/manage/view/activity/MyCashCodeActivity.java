/*
 * Shows the shop's receipt QR code in two alternative views, payCodeA and payCodeB, with one
 * visible at a time. MyCashCodePresenter fetches and changes the code, and each result comes back
 * to onRemoteDataCallBack keyed by an int type. The last fetched ReceiptCodeBean is kept in
 * receiptCode and drawn by bindReceiptCode, which also decides which action buttons appear. Share
 * and download both snapshot whichever view currentCodeIndex selects: share passes the bitmap to
 * the WeChat SDK through wxApi, and download writes a PNG on a worker thread and posts the file
 * path to handler, which starts a media scan and closes the progress dialog.
 */
package com.belbeto.store.manage.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.ImageUtils;
import com.google.gson.JsonObject;
import com.belbeto.store.R;
import com.belbeto.store.base.BaseDBActivity;
import com.belbeto.store.databinding.ActMycashCodeBinding;
import com.belbeto.store.dialog.entity.SelectCaseEntity;
import com.belbeto.store.dialog.entity.SelectDialogBean;
import com.belbeto.store.manage.entity.ReceiptCodeBean;
import com.belbeto.store.manage.view.presenter.MyCashCodePresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.VarConfig;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.account.AppSession;
import app.dialog2.MessageDialog;
import app.dialog2.ProgressDialog2;
import app.dialog2.SelectCaseDialog;
import app.widget.util.WeChatShareHelper;
import app.util.AppUtils;
import app.toast.ToastUtils2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MyCashCodeActivity extends BaseDBActivity<ActMycashCodeBinding> implements IPresenterListener {
    /**
     * Set only by registerWechat in initListeners, so shareToWechat depends on that having run
     * first.
     */
    private IWXAPI wxApi;
    private MyCashCodePresenter presenter;
    private ReceiptCodeBean receiptCode;
    private ProgressDialog2 loadingDialog;
    private SelectCaseDialog stopDialog;
    /**
     * 0 selects payCodeA and 1 selects payCodeB; the switch button toggles it, and
     * setCodeViewsVisible resets it to 0 when the controls are hidden.
     */
    private int currentCodeIndex = 0;
    private Bitmap cachedBitmap;

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String filename = (String) msg.obj;
            // 通知 相册更新数据
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + filename)));
            Toast.makeText(MyCashCodeActivity.this, "图片已保存到本地相册", Toast.LENGTH_LONG).show();
            // onDestroy sets loadingDialog to null, so a save that finishes after the activity is
            // destroyed skips this dismiss.
            if (loadingDialog != null) {
                cachedBitmap = null;
                loadingDialog.dismiss();
            }
        }
    };

    /**
     * Returns true when write access is already granted or the platform is below API 23, where
     * storage is granted at install. Otherwise it starts the runtime request with request code 1
     * and returns false, so the caller does nothing now and the user has to tap again after
     * granting.
     */
    public static boolean requestStoragePermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //判断是否有WRITE_EXTERNAL_STORAGE权限
            if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                //申请权限
                activity.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        }
        return true;
    }

    private void shareToWechat() {
        if (wxApi.isWXAppInstalled()) {
            shareBitmap();
        } else {
            showToast("请先安装微信");
        }
    }

    private void rebuildCode() {
        presenter.regenerateReceiptCode();
    }

    private void registerWechat() {
        wxApi = WXAPIFactory.createWXAPI(this, VarConfig.WECHAT_APP_ID, true);
        wxApi.registerApp(VarConfig.WECHAT_APP_ID);
    }

    private void shareBitmap() {
        // view2Bitmap draws the view that is currently selected, so the shared image is the code
        // the user sees.
        Bitmap bitmap = ImageUtils.view2Bitmap((currentCodeIndex == 0) ? binding.payCodeA : binding.payCodeB);
        new WeChatShareHelper().shareImageToSession(bitmap, wxApi);

    }


    private void showApplyOpenDialog() {
        // The right button dials a fixed support number; the left button only closes the dialog.
        MessageDialog dialog = MessageDialog.createWithButtons("老板您好！\n您当前收款码已停用，若您要申请重新开通收款码，需联系我们的业务人员。", "申请开通收款码", "暂不", "联系客服");
        dialog.show(getSupportFragmentManager());
        dialog.setGravity(Gravity.LEFT);
        dialog.setButtonListener(new MessageDialog.MessageButtonListener() {
            @Override
            public void onRightClick() {
                AppUtils.dialPhone(MyCashCodeActivity.this, "400-0000-000");
            }

            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }
        });


    }

    /**
     * Offers three reasons with the first one preselected; on confirm, the chosen reason's list
     * position is sent as operatorReason.
     */
    private void showStopDialog() {
        List<SelectCaseEntity> list = new ArrayList<>();
        list.add(new SelectCaseEntity("业务需要", true));
        list.add(new SelectCaseEntity("不好用", false));
        list.add(new SelectCaseEntity("不想用了", false));
        SelectDialogBean bean = new SelectDialogBean();
        bean.setTitle("停用收款码");
        bean.setWarmTip("温馨提示：收款码一旦停用，用户将无法付款。");
        bean.setSelectTip("停用收款码原因：");
        bean.setSelected(list);
        bean.setCancelTip("我再想想");
        bean.setSureTip("确认停用");
        (stopDialog = new SelectCaseDialog()).setSelectDialogBean(bean)
                .setListener(new SelectCaseDialog.SelectCaseListener() {
                    @Override
                    public void onConfirm(int selectPos) {
                        // Without a fetched code there is no id to send, so confirming does
                        // nothing.
                        if (receiptCode == null) {
                            return;
                        }

                        JsonObject params = new JsonObject();
                        params.addProperty("id", receiptCode.getId());
                        // Status 2 is sent both in the request body and as the presenter's second
                        // argument.
                        params.addProperty("currentStatus", 2);
                        params.addProperty("operatorReason", selectPos);
                        presenter.updateCodeStatus(params, 2);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
        stopDialog.show(getSupportFragmentManager(), SelectCaseDialog.class.getSimpleName());
    }


    /**
     * shopStatus 0 or 2 takes priority over everything else: it hides the controls, forces
     * payCodeA's status to 3 and shows the stop time. For any other shopStatus, currentStatus 1
     * shows the controls with the open time, and any other value hides them. In that last case the
     * stop time is written only when refresh is true, so shopStatus 1 with currentStatus 2 and
     * refresh false leaves the time text unchanged.
     */
    private void bindReceiptCode(ReceiptCodeBean bean, boolean refresh) {
        if (bean.getShopStatus() == 2 || bean.getShopStatus() == 0) {
            setCodeViewsVisible(true);
            binding.payCodeA.setPayCashStatus(3);
            binding.tvCodeOpenTime.setText(String.format(getResources().getString(R.string.cash_code_close_time), bean.getStopTime()));
        } else {
            if (bean.getCurrentStatus() == 1) {
                setCodeViewsVisible(false);
                binding.tvCodeOpenTime.setText(String.format(getResources().getString(R.string.cash_code_open_time), bean.getOpenTime()));
            } else {
                setCodeViewsVisible(true);
                if (refresh) {
                    binding.tvCodeOpenTime.setText(String.format(getResources().getString(R.string.cash_code_close_time), bean.getStopTime()));
                }
            }
            binding.payCodeA.setPayCashStatus(bean.getCurrentStatus());
        }

        // Both views get the same URL, built by putting the session's storage base in front of the
        // relative qrCodeUrl, so switching views changes only how the code is presented.
        binding.payCodeA.setShopCode(AppSession.getInstance().getAliOss() + bean.getQrCodeUrl());
        binding.payCodeB.setShopCode(AppSession.getInstance().getAliOss() + bean.getQrCodeUrl());
    }

    /**
     * The flag means hide. With true, every action button is hidden, and if payCodeB was showing
     * the screen falls back to payCodeA so currentCodeIndex stays in step with the visible view.
     * With false, the buttons are shown, and the stop button appears only when isUserTypeOne is
     * true.
     */
    private void setCodeViewsVisible(boolean hideView) {
        if (hideView) {
            if (currentCodeIndex == 1) {
                currentCodeIndex = 0;
                binding.payCodeB.setVisibility(View.GONE);
                binding.payCodeA.setVisibility(View.VISIBLE);
            }
            binding.tvStopMycashCode.setVisibility(View.GONE);
            binding.tvSwitchMycashCode.setVisibility(View.GONE);
            binding.tvRebuildMycashCode.setVisibility(View.GONE);
            binding.tvShare.setVisibility(View.GONE);
            binding.tvDownload.setVisibility(View.GONE);
        } else {
            if (AppSession.getInstance().isUserTypeOne()) {
                binding.tvStopMycashCode.setVisibility(View.VISIBLE);
            } else {
                binding.tvStopMycashCode.setVisibility(View.GONE);
            }

            binding.tvSwitchMycashCode.setVisibility(View.VISIBLE);
            binding.tvRebuildMycashCode.setVisibility(View.VISIBLE);
            binding.tvShare.setVisibility(View.VISIBLE);
            binding.tvDownload.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListeners() {
        registerWechat();
    }

    @Override
    public void initDBView() {
        setToolbarTitle("我的收款码");
        // The presenter is created here, so rebuildCode, the stop dialog and the type 2 callback
        // all rely on this having run.
        presenter = new MyCashCodePresenter(this, lifecycle, this);
        binding.tvShare.setOnClickListener(this);
        binding.tvDownload.setOnClickListener(this);
        binding.tvSwitchMycashCode.setOnClickListener(this);
        binding.tvRebuildMycashCode.setOnClickListener(this);
        binding.tvStopMycashCode.setOnClickListener(this);
        // The apply-open button sits inside payCodeA's layout, so it is looked up there and routed
        // to the same onClick.
        binding.payCodeA.findViewById(R.id.tv_apply_open).setOnClickListener(this);
        presenter.requestReceiptCode();
        // Hides the stop button before the first response arrives; setCodeViewsVisible repeats the
        // same check once data is bound.
        if (!AppSession.getInstance().isUserTypeOne()) {
            binding.tvStopMycashCode.setVisibility(View.GONE);
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.act_mycash_code;
    }

    public File getPictureDir() {
        // The public Pictures directory with a subfolder named xk; the folder itself is not
        // created here.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "xk");
    }

    public void saveBitmap(String name, Bitmap bmp) {
        // Compressing and writing the file run on a new thread so the UI thread stays free; the UI
        // follow-up is handed back through handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                File appdir = getPictureDir();
                File appFile = new File(appdir + name + ".png");
                try {
                    FileOutputStream fos = new FileOutputStream(appFile);
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    Message message = Message.obtain();
                    message.obj = appFile.getPath();
                    handler.sendMessage(message);
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    // On failure no message is posted, so the dialog is closed here instead of in
                    // handler.
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    Objects.requireNonNull(e.getLocalizedMessage());
                    e.printStackTrace();
                }
            }
        }).start();
    }


    public void downloadCode(Bitmap bitmap) {
        // The progress dialog stays up until handler or the error branch in saveBitmap dismisses
        // it.
        loadingDialog = ProgressDialog2.newInstance("正在保存图片...");
        loadingDialog.show(getSupportFragmentManager());
        //存储
        saveBitmap("mycashcode_" + currentCodeIndex, bitmap);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_share:
                shareToWechat();
                break;
            case R.id.tv_download:
                // If permission is missing this only starts the request, and the user has to tap
                // download again after granting it.
                boolean flag = requestStoragePermission(this);
                if (flag) {
                    Bitmap bitmap = ImageUtils.view2Bitmap((currentCodeIndex == 0) ? binding.payCodeA : binding.payCodeB);
                    // A null snapshot ends the download before any progress dialog is shown.
                    if (bitmap == null) {
                        return;
                    }
                    downloadCode(bitmap);
                }
                break;
            case R.id.tv_switch_mycash_code:
                // Swaps which view is shown and keeps currentCodeIndex matching it, so share and
                // download snapshot the right view.
                if (currentCodeIndex == 0) {
                    currentCodeIndex = 1;
                    binding.payCodeB.setVisibility(View.VISIBLE);
                    binding.payCodeA.setVisibility(View.GONE);
                } else {
                    currentCodeIndex = 0;
                    binding.payCodeB.setVisibility(View.GONE);
                    binding.payCodeA.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_rebuild_mycash_code:
                rebuildCode();
                break;
            case R.id.tv_stop_mycash_code:
                showStopDialog();
                break;
            case R.id.tv_apply_open:
                showApplyOpenDialog();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Closes any open dialog before the superclass teardown, since both are shown through the
        // fragment manager.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }

        if (stopDialog != null) {
            stopDialog.dismiss();
            stopDialog = null;
        }

        super.onDestroy();

    }

    @Override
    public void onRemoteDataCallBack(int type, Object o) {
        // Types 1 and 3 carry a ReceiptCodeBean; type 2 carries the new status as an Integer.
        switch (type) {
            case 1:
                if (o != null) {
                    ReceiptCodeBean bean = (ReceiptCodeBean) o;
                    receiptCode = bean;
                    bindReceiptCode(receiptCode, true);
                }
                break;
            case 2:
                // Marks the local copy as status 2 and redraws it at once without touching the
                // time text, then asks the presenter for fresh data.
                if (receiptCode != null) {
                    receiptCode.setCurrentStatus(2);
                    bindReceiptCode(receiptCode, false);
                }
                presenter.requestReceiptCode();
                // Unboxes the payload: 2 shows the closed-tip dialog, 1 shows an opened toast, and
                // any other value shows nothing.
                int currentStatus = (int) o;
                if (currentStatus == 2) {
                    showCommonDialog("", R.string.cash_code_close_tip, "", () -> {
                        return null;
                    });

                } else if (currentStatus == 1) {
                    ToastUtils2.show(context, "收款码已开通", 2);
                }
                break;
            case 3:
                if (o != null) {
                    ReceiptCodeBean bean = (ReceiptCodeBean) o;
                    receiptCode = bean;
                    // Passing refresh as true rewrites the stop-time text when the new code is not
                    // open.
                    bindReceiptCode(receiptCode, true);
                    ToastUtils2.showText(this, "已重新生成收款码", 2);
                }
                break;
        }
    }
}
