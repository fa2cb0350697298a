/*
 * Shows a centered dialog of fixed height with a QR code image and a masked name, both taken from
 * an AuditWithdrawBean that newInstance puts in the fragment arguments. initViews reads the bean
 * back, sets the title to the masked delivery name and loads the image from the CacheHelp OSS
 * prefix plus the bean's code path. The copy button puts the bean's webchat value on the system
 * clipboard and shows a toast. The close button dismisses the dialog, and a touch outside it does
 * not cancel it.
 */
package com.belbeto.store.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.base.CacheHelp;
import com.belbeto.store.manage.entity.AuditWithdrawBean;
import app.util.AppUtils;
import app.toast.BaseDialog;
import app.toast.ToastUtils2;
import com.vallevan.baselib.tools.DpSpUtils;
import com.vallevan.baselib.tools.GlideUtil;

public class ShowQrCodeDialog extends BaseDialog implements View.OnClickListener {

    public interface OnCheckDialogCallback {
        void onClickLeftBtn();

        void onClickRightBtn();
    }
    ImageView btnClose;
    TextView btnSure;
    private OnCheckDialogCallback mListener;
    ImageView ivCode;
    TextView tvNickName;
    private AuditWithdrawBean bean;

    /**
     * The bean travels in the arguments Bundle under the key "AuditWithdrawBean", so it must be
     * Serializable and initViews must read it back with the same key.
     */
    public static ShowQrCodeDialog newInstance(AuditWithdrawBean bean) {
        Bundle args = new Bundle();
        args.putSerializable("AuditWithdrawBean", bean);
        ShowQrCodeDialog fragment = new ShowQrCodeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getWindowAnimations() {
        return 0;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getWindowHeight() {
        // The 388 dp height is converted to pixels for the screen density, so on a density-2.0
        // screen the window is about 776 px tall.
        return DpSpUtils.dip2px(context, 388f);
    }

    @Override
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public float getWidthRatio() {
        return 0.75f;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public boolean handleBackKey() {
        return true;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_show_qrcode;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initViews(View v) {

        btnClose = (ImageView) v.findViewById(R.id.btn_close);
        btnSure = (TextView) v.findViewById(R.id.btn_copy);
        btnSure.setOnClickListener(this);
        btnClose.setOnClickListener(this);

        ivCode = (ImageView) v.findViewById(R.id.iv_code);
        tvNickName = (TextView) v.findViewById(R.id.title);
        // bean is only set here, and the copy handler relies on it; that handler can only run
        // after this method has registered the click listeners.
        bean = (AuditWithdrawBean) getArguments().getSerializable("AuditWithdrawBean");
        tvNickName.setText(AppUtils.maskName(bean.getDeliveryName()));
        // The URL is the OSS base from CacheHelp joined directly to the bean's relative path, so
        // any slash between them must already be in one of the two parts.
        GlideUtil.load(getContext(), ivCode, CacheHelp.instance().getAliOss() + bean.getOrCodeUrl());
    }

    /**
     * This only takes effect after initViews has bound btnSure; a call made before that is
     * silently ignored.
     */
    public void setBtnColor(int color) {
        if (btnSure != null) {
            btnSure.setTextColor(color);
        }
    }

    /**
     * The callback is only stored here; the click handling below dismisses or copies on its own.
     */
    public void addOnDialogClickListener(OnCheckDialogCallback callback) {
        mListener = callback;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_close) {
            dismiss();
        } else if (v.getId() == R.id.btn_copy) {
            //获取剪贴板管理器
            ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("Label", bean.getWebchat());
            // 将ClipData内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);
            ToastUtils2.show(getContext(), "复制成功", Toast.LENGTH_LONG);

        }
    }
}
