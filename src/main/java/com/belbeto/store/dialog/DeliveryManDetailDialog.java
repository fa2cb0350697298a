/*
 * Shows a bottom sheet with a delivery person's application for review, offering approve, reject,
 * close and call actions. The DeliveryManBean comes from the arguments, is read in onCreate and
 * bound in initViews, with "--" for empty fields and a default card image for each ID photo.
 * onClick forwards approve and reject to IDialogClickListener and leaves closing the sheet to that
 * caller. Close, and any action whose conditions fail, dismisses the sheet.
 */
package com.belbeto.store.dialog;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbeto.store.R;
import com.belbeto.store.base.CacheHelp;
import com.belbeto.store.manage.entity.DeliveryManBean;
import app.util.AppUtils;
import app.toast.BaseDialog;
import com.vallevan.baselib.tools.DpSpUtils;
import com.vallevan.baselib.tools.GlideUtil;

public class DeliveryManDetailDialog extends BaseDialog implements View.OnClickListener {

    private IDialogClickListener mListener;
    private DeliveryManBean detail;

    public static DeliveryManDetailDialog getInstance(DeliveryManBean data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        DeliveryManDetailDialog dialog = new DeliveryManDetailDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        detail = (DeliveryManBean) getArguments().getSerializable("data");
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_delivery_man_details;
    }

    @Override
    public void initViews(View v) {
        // A null bean skips binding and leaves every button without a click listener.
        if (detail == null) return;
        v.findViewById(R.id.btn_close).setOnClickListener(this);
        v.findViewById(R.id.btn_approve).setOnClickListener(this);
        v.findViewById(R.id.btn_reject).setOnClickListener(this);
        v.findViewById(R.id.tv_call).setOnClickListener(this);
        TextView tvNickname = (TextView) v.findViewById(R.id.tv_nickname);
        TextView tvMobile = (TextView) v.findViewById(R.id.tv_mobile);
        TextView tvGender = (TextView) v.findViewById(R.id.tv_gender);
        TextView tvIdcardNum = (TextView) v.findViewById(R.id.tv_idcard_num);

        tvNickname.setText(TextUtils.isEmpty(detail.getUsername()) ? "--" : detail.getUsername());
        tvMobile.setText(TextUtils.isEmpty(detail.getMobile()) ? "--" : detail.getMobile());
        // Sex 0 shows one label, and every other value, including unknown codes, shows the other.
        tvGender.setText(detail.getSex() == 0 ? "女" : "男");
        tvIdcardNum.setText(!TextUtils.isEmpty(detail.getIdentityCard()) ?  detail.getIdentityCard():"--");

        // Unlike DeliveryManAuditedDetailDialog, these loads also pass 10 and img_default_idcard
        // to loadRounded. Each URL is still the OSS base joined directly to the stored path.
        GlideUtil.loadRounded(context, (ImageView) v.findViewById(R.id.tv__idcard_front),
                CacheHelp.instance().getAliOss() + detail.getIdcardFrontUrl(), 10, R.drawable.img_default_idcard);
        GlideUtil.loadRounded(context, (ImageView) v.findViewById(R.id.tv__idcard_back),
                CacheHelp.instance().getAliOss() +  detail.getIdcardReverseUrl(), 10, R.drawable.img_default_idcard);

    }

    @Override
    public int getWindowAnimations() {
        return R.style.DialogAnimations;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public boolean handleBackKey() {
        return false;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getWindowHeight() {
        return DpSpUtils.dip2px(context,500);
    }

    @Override
    public int getWindowWidth() {
        return MATCH_PARENT;
    }

    @Override
    public float getWidthRatio() {
        return 0;
    }

    public void addOnDialogClickListener(IDialogClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {

        // Each branch returns only after handing off. With a listener, approve and reject leave
        // the dialog open for the caller to close. Without one, control falls through to dismiss,
        // so for example approve with no listener just closes the sheet.
        if (v.getId() == R.id.btn_reject) {
            if (mListener != null) {
                mListener.onClickReject();
                return;
            }
        } else if (v.getId() == R.id.btn_approve) {
            if (mListener != null) {
                mListener.onClickApprove();
                return;
            }
        }else if(v.getId() == R.id.tv_call ){
            // Dialling requires both a registered listener and a non-empty mobile, though the
            // listener itself is not invoked here. Otherwise control falls through to dismiss.
            if (mListener != null && this.detail != null && !TextUtils.isEmpty(this.detail.getMobile())) {
                AppUtils.callPhone(getContext(),this.detail.getMobile());
                return;
            }
        }
        dismiss();
    }

    public interface IDialogClickListener {
        /**
         * 驳回
         */
        void onClickReject();

        /**
         * 通过
         */
        void onClickApprove();
    }
}
