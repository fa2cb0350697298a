/*
 * Bottom sheet that shows one product's review details and, for a rejected item, offers an action
 * back to the caller. The DetailEty factory flattens the product, spec and picture sub-objects
 * into one DetailProduct, which is serialized into the arguments under the data key. onCreate
 * reads it back, and initViews fills the title, brief, spec, images and rejection remark from it.
 * onClick forwards the product through IDialogClickListener only in the rejected state and
 * dismisses in every case.
 */
package com.belbeto.store.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbeto.store.R;
import com.belbeto.store.base.CacheHelp;
import com.belbeto.store.home.entity.DetailProduct;
import com.belbeto.store.manage.entity.DetailEty;
import app.toast.BaseDialog;
import com.vallevan.baselib.tools.DpSpUtils;
import com.vallevan.baselib.tools.GlideUtil;

import java.text.MessageFormat;

public class DetailDialog extends BaseDialog implements View.OnClickListener {
    private IDialogClickListener mListener;
    private DetailProduct detail;

    /**
     * Requires productDetail, specDetail and specPicDetail all to be non-null. Name, brief and
     * storage method come from the product part; spec, audit status and reason come from the spec
     * part; both picture fields come from the picture part. productName is copied into
     * productTitle, which is the field initViews displays.
     */
    public static DetailDialog newInstance(DetailEty ety) {
        DetailProduct detail = new DetailProduct();
        DetailProduct productDetail = ety.getProductDetail();
        DetailProduct specDetail = ety.getSpecDetail();
        DetailProduct specPicDetail = ety.getSpecPicDetail();
        detail.setId(productDetail.getId());
        detail.setProductId(productDetail.getProductId());
        detail.setProductTitle(productDetail.getProductName());
        detail.setProductBrief(productDetail.getProductBrief());
        detail.setStorageMethod(productDetail.getStorageMethod());
        detail.setSpec(specDetail.getSpec());
        detail.setAuditStatus(specDetail.getAuditStatus());
        detail.setReason(specDetail.getReason());
        detail.setPicUrl(specPicDetail.getPrimaryPicUrl());
        detail.setDetailPicUrl(specPicDetail.getDetailPicUrl());
        return newInstance(detail);
    }

    public static DetailDialog newInstance(DetailProduct product) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", product);
        DetailDialog dialog = new DetailDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects arguments set by a newInstance factory; a missing data entry leaves detail null,
        // and initViews handles that by returning early.
        detail = (DetailProduct) getArguments().getSerializable("data");
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_detail;
    }

    @Override
    public void initViews(View v) {
        TextView btnLeft = v.findViewById(R.id.btn);
        v.findViewById(R.id.btn_close).setOnClickListener(this);
        btnLeft.setOnClickListener(this);
        TextView tvRemark = v.findViewById(R.id.tv_remark);
        TextView title = v.findViewById(R.id.title);
        TextView subTitle = v.findViewById(R.id.sub_title);
        TextView specTitle = v.findViewById(R.id.spec_title);
        ImageView imgOne = v.findViewById(R.id.img_one);
        ImageView imgTwo = v.findViewById(R.id.img_two);
        // Buttons are wired before this check, so even with no data the close and action buttons
        // still dismiss the dialog.
        if (detail == null) {
            return;
        }
        // Audit status 2 is the only state that shows the remark line with the reason and relabels
        // the action button; onClick uses the same value to decide whether to call the listener.
        if (detail.getAuditStatus() == 2) {
            tvRemark.setVisibility(View.VISIBLE);
            tvRemark.setText(MessageFormat.format("驳回原因：{0}", detail.getReason()));
            btnLeft.setText("修改");
        }
        title.setText(detail.getProductTitle());
        // Optional rows keep their layout visibility unless their text is non-empty.
        if (!TextUtils.isEmpty(detail.getProductBrief())) {
            subTitle.setVisibility(View.VISIBLE);
            subTitle.setText(detail.getProductBrief());
        }
        if (!TextUtils.isEmpty(detail.getSpec())) {
            specTitle.setVisibility(View.VISIBLE);
            specTitle.setText(detail.getSpec());
        }
        if (!TextUtils.isEmpty(detail.getPicUrl())) {
            imgOne.setVisibility(View.VISIBLE);
            // Stored picture paths are relative, so the OSS base from CacheHelp is prepended to
            // the primary picture path to form the loaded URL.
            GlideUtil.load(getContext(), imgOne, CacheHelp.instance().getAliOss() + detail.getPicUrl());
        }
        // Only the first detail picture is shown; a null or empty list leaves the second image
        // untouched.
        if (detail.getDetailPicUrl() != null && !detail.getDetailPicUrl().isEmpty()) {
            imgTwo.setVisibility(View.VISIBLE);
            GlideUtil.load(getContext(), imgTwo, CacheHelp.instance().getAliOss() + detail.getDetailPicUrl().get(0));
        }
    }

    public void addOnDialogClickListener(IDialogClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getWindowAnimations() {
        return R.style.DialogAnimations;
    }

    @Override
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getWindowHeight() {
        return DpSpUtils.dip2px(context, 500);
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
    public float getWidthRatio() {
        return 0;
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.btn) {
            // With status 2 the listener receives the whole DetailProduct; with any other status,
            // or with no listener, the tap simply closes the dialog.
            if (mListener != null && detail.getAuditStatus() == 2) {
                mListener.onBtnOne(detail);
            }
        }
        dismiss();
    }

    public interface IDialogClickListener {
        void onBtnOne(DetailProduct detailEty);
    }
}
