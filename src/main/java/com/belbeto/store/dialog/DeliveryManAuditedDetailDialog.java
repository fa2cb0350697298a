/*
 * Shows a bottom sheet with an approved delivery person's profile: name, mobile, join date,
 * gender, ID number, both ID card images, and the timeout and delivery counts. The DeliveryManBean
 * travels through the arguments, is read back in onCreate, and initViews fills each view,
 * substituting "--" for empty text. A click on the call view dials the stored mobile when its
 * conditions hold, and every other click closes the sheet.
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

public class DeliveryManAuditedDetailDialog extends BaseDialog implements View.OnClickListener {

    private IDialogClickListener mListener;
    private DeliveryManBean detail;

    public static DeliveryManAuditedDetailDialog getInstance(DeliveryManBean data) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        DeliveryManAuditedDetailDialog dialog = new DeliveryManAuditedDetailDialog();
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
        return R.layout.dialog_audited_delivery_man_details;
    }

    @Override
    public void initViews(View v) {
        // Without a bean nothing is bound and no click listeners are attached, so the close and
        // call views stay inactive.
        if (detail == null) return;
        v.findViewById(R.id.btn_close).setOnClickListener(this);
        v.findViewById(R.id.tv_call).setOnClickListener(this);

        ((TextView) v.findViewById(R.id.tv_nickname)).setText(TextUtils.isEmpty(detail.getUsername()) ? "--" : detail.getUsername());
        ((TextView) v.findViewById(R.id.tv_mobile)).setText(getString(R.string.delivery_man_mobile,TextUtils.isEmpty(detail.getMobile()) ? "--" : detail.getMobile()));
        //入职时间
        TextView tvJoinDate =  v.findViewById(R.id.tv_join_date);
        // Keeps only the first ten characters of the audit time, so a value that starts with a
        // yyyy-MM-dd date shows just that date. This requires the string to be at least ten
        // characters long.
        String date = TextUtils.isEmpty(detail.getAuditTime()) ? "--" : detail.getAuditTime().substring(0,10);
        tvJoinDate.setText(getContext().getString(R.string.delivery_man_audit_time,date));

        ((TextView) v.findViewById(R.id.tv_gender)).setText(detail.getSex() == 0 ? "女" : "男");
        ((TextView) v.findViewById(R.id.tv_idcard_num)).setText(!TextUtils.isEmpty(detail.getIdentityCard()) ?  detail.getIdentityCard():"--");

        // Each image URL is the OSS base from CacheHelp joined directly to the stored path, with
        // no separator added here. In the count lines that follow, appending "" turns the numbers
        // into strings, because setText with an int would be read as a resource id.
        GlideUtil.loadRounded(context, (ImageView) v.findViewById(R.id.tv_idcard_front),
                CacheHelp.instance().getAliOss() + detail.getIdcardFrontUrl());
        GlideUtil.loadRounded(context, (ImageView) v.findViewById(R.id.tv_idcard_back),
                CacheHelp.instance().getAliOss() +  detail.getIdcardReverseUrl());
        ((TextView) v.findViewById(R.id.tv_timeout_num)).setText(detail.getTimeoutNumber()+"");
        ((TextView) v.findViewById(R.id.tv_delivery_num)).setText(detail.getShippingNumber()+"");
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

        // Dialling needs three things: a click on the call view, a registered listener, and a
        // non-empty mobile. If any is missing, that click dismisses instead, as a click on
        // btn_close does.
        if (v.getId() == R.id.tv_call && mListener != null && this.detail != null && !TextUtils.isEmpty(this.detail.getMobile())) {
            AppUtils.callPhone(getContext(),this.detail.getMobile());
        } else  {
            dismiss();
        }
    }

    public interface IDialogClickListener {
        /**
         * 驳回
         */
        void onClickReject();

    }
}
