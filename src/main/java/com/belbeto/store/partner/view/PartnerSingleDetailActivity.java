/*
 * Shows one partner service order, loaded by the "id" extra, and offers the actions that fit its
 * status and the user's side of the service. loadDetail asks the presenter for the detail, and
 * code 5 in onRemoteDataCallBack stores it in serviceBean, fills the views and sets the labels and
 * visibility of the two action buttons. onClick chooses its action from the clicked button's
 * current label, so those labels and the click checks must stay in step. Every finished action
 * sets PartnerFlags.needRefresh and reloads. A static flag on this class makes onResume reload
 * once.
 */
package com.belbeto.store.partner.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;

import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.partner.adapter.PartnerPresenter;
import com.belbeto.store.partner.bean.PartnerServiceBean;
import com.ruffian.library.widget.RTextView;

import app.toast.ToastUtils2;
import app.toast.NumberUtils;
import app.toast.ImageLoader;
import app.util.ListUtils;
import app.util.ImageUrlUtils;
import lib.store.app.partner.fragment.PartnerFlags;

import java.util.List;

public class PartnerSingleDetailActivity extends StatusBarAct implements IPresenterListener {
    private String id;
    private PartnerPresenter presenter;
    private PartnerServiceBean serviceBean;
    /**
     * Public static flag read in onResume: when true at resume, it is cleared and the detail is
     * fetched again.
     */
    public static boolean needRefresh;

    /**
     * Uses the id from the intent; the detail is expected back as code 5.
     */
    private void loadDetail() {
        presenter.fetchServiceDetail(id);
    }

    @Override
    public void initData() {
        setToolbarTitle("详细信息");
        loadDetail();
    }

    public static void start(Context context,String id) {
        Intent intent = new Intent(context,PartnerSingleDetailActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_single_detail;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null){
            id = intent.getStringExtra("id");
        }
        presenter = new PartnerPresenter(this,lifecycle,this);
        setOnClickListeners(R.id.btn_1,R.id.btn_2);
    }

    /**
     * Sets the flag on PartnerFlags, not this class's needRefresh, and then reloads this screen's
     * detail so the status and buttons show the new state.
     */
    private void reloadWithFlag() {
        PartnerFlags.needRefresh = true;
        loadDetail();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // No action runs before the detail has loaded, since each one needs an id from
        // serviceBean.
        if (serviceBean == null) return;
        if (v.getId() == R.id.btn_1) {
            // The action comes from the label that onRemoteDataCallBack wrote for the current
            // status, so renaming a label there also means changing the matching check here; the
            // cast expects btn_1 to be an RTextView.
            RTextView temp = (RTextView) v;
            if (TextUtils.equals(temp.getText(),"确认")){
                presenter.confirmCompleteService(true, serviceBean.getId(), new IPresenterListener() {
                    @Override
                    public void onRemoteDataCallBack(int what, Object t) {
                        ToastUtils2.show(context, "您已确认上门服务", 2);
                        reloadWithFlag();
                    }
                });
            }
            if (TextUtils.equals(temp.getText(),"评价")){
                presenter.chooseRatingAndEvaluate(true,serviceBean.getServiceId(),new IPresenterListener() {
                    @Override
                    public void onRemoteDataCallBack(int what, Object t) {
                        reloadWithFlag();
                    }
                });
            }
            if (TextUtils.equals(temp.getText(),"接单")){
                presenter.confirmOrRejectSingle2(serviceBean.getId(),true, new IPresenterListener() {
                    @Override
                    public void onRemoteDataCallBack(int what, Object t) {
                        ToastUtils2.show(context, "您已接单，请按约定时间提供服务", 2);
                        reloadWithFlag();
                    }
                });
            }
            // Payment uses order type 10 with the service id; the detail reloads in the callback
            // whatever the payment outcome.
            if (TextUtils.equals(temp.getText(),"去支付")){
                presenter.payOrder(10, serviceBean.getId(), new IPresenterListener() {
                    @Override
                    public void onRemoteDataCallBack(int what, Object t) {
                        reloadWithFlag();
                    }
                });
            }
            // Upload opens another screen in mode 2 and does not reload here; a later reload comes
            // only through onResume when needRefresh is set.
            if (TextUtils.equals(temp.getText(),"上传服务")){
                PartnerOnSiteActivity.start(getActivity(),2,serviceBean.getId());
            }
        }
        if (v.getId() == R.id.btn_2) {
            RTextView temp = (RTextView) v;
            if (TextUtils.equals(temp.getText(),"不接单")) {
                presenter.confirmOrRejectSingle2(serviceBean.getId(),false, new IPresenterListener() {
                    @Override
                    public void onRemoteDataCallBack(int what, Object t) {
                        ToastUtils2.show(context, "您已拒绝此服务单", 2);
                        reloadWithFlag();
                    }
                });
            }
        }
    }

    @Override
    public void onRemoteDataCallBack(int what, Object t) {
        // Code 5 is the service detail requested by loadDetail.
        if (what == 5){
            serviceBean = (PartnerServiceBean) t;
            ImageLoader.load(getActivity(), findView(R.id.iv_shop), ImageUrlUtils.toFullUrl(serviceBean.getShopLogo()));
            setText(R.id.tv_shop, serviceBean.getShopName());
            setText(R.id.tv_address, serviceBean.getShopAddress());
            setText(R.id.tv_distance, serviceBean.getDistance());

            setText(R.id.tv_order_number,serviceBean.getOrderSn());
            setText(R.id.tv_order_time,serviceBean.getCreateTime());
            // Recharge is held in fen and shown in yuan.
            setText(R.id.tv_order_fee,"￥" + NumberUtils.fenToYuanNonNegative(serviceBean.getRecharge()));

            setText(R.id.tv_title,serviceBean.getActivityTheme());
            setText(R.id.tv_service_time,serviceBean.getActivityTime());
            setText(R.id.tv_service_address,serviceBean.getHostPlace());

            // The demand row is only made visible here and never hidden again, so its hidden state
            // comes from the layout.
            if (!TextUtils.isEmpty(serviceBean.getRequired())) {
                setText(R.id.edit_service_demand,serviceBean.getRequired());
                setVisibility(R.id.tv_title_service_demand,View.VISIBLE);
                setVisibility(R.id.edit_service_demand,View.VISIBLE);
            }
            CallPhoneButton callButton = findView(R.id.btn_call);
            callButton.setPhone(serviceBean.getShopMobile());

            // Service type 1 shows the first tag drawable, and every other type the second.
            setImageRes(R.id.iv_role_type,serviceBean.getServiceType() == 1 ? R.drawable.ic_partner_tag:R.drawable.ic_partner_tag2);

            List<Object> images = serviceBean.getImages();
            // When images exist, the service section is shown with its time and description, and
            // the tag and button views are hidden.
            if (!ListUtils.isEmpty(images)) {
                setVisibility(R.id.layout_image, View.VISIBLE);
                setVisibility(R.id.tv_tag,View.GONE);
                setVisibility(R.id.button,View.GONE);
                setText(R.id.tv_time,serviceBean.getServiceTime());
                setText(R.id.tv_content,serviceBean.getDescription());
                ImageLayout imageLayout = findView(R.id.layout);
                imageLayout.setList(images);
            }else setVisibility(R.id.layout_image,View.GONE);

            // The bottom bar and both buttons are reset to gone before the status switch, so a
            // reload after an action never leaves buttons from the old status.
            setVisibility(R.id.bg_bottom,View.GONE);
            setVisibility(R.id.btn_1,View.GONE);
            setVisibility(R.id.btn_2,View.GONE);
            // Service type 1 is the receiving side ("得到"), and any other type the providing side
            // ("提供"); each status below shows buttons for only one side.
            String label = serviceBean.getServiceType() == 1 ? "得到":"提供";
            // Status map: 1 unpaid gives the receiver "去支付"; 2 not started gives the provider "接单"
            // and "不接单"; 3 in progress gives the provider "上传服务"; 4 awaiting confirmation gives
            // the receiver "确认"; 5 done gives the receiver "评价" or shows the rating; 6 cancelled
            // has no action. Any other value leaves the status text unchanged and all buttons
            // hidden.
            switch (serviceBean.getStatus()){
                case 1: setText(R.id.tv_order_status,"待支付");
                        if (TextUtils.equals(label,"得到")){
                            setVisibility(R.id.bg_bottom,View.VISIBLE);
                            setVisibility(R.id.btn_1,View.VISIBLE);
                            setText(R.id.btn_1,"去支付");
                        }
                    break;
                case 2: setText(R.id.tv_order_status,"未开始");
                        if (TextUtils.equals(label,"提供")){
                            setVisibility(R.id.bg_bottom,View.VISIBLE);
                            setVisibility(R.id.btn_1,View.VISIBLE);
                            setVisibility(R.id.btn_2,View.VISIBLE);
                            setText(R.id.btn_1,"接单");
                            setText(R.id.btn_2,"不接单");
                        }
                    break;
                case 3: setText(R.id.tv_order_status,"进行中");
                        if (TextUtils.equals(label,"提供")){
                            setVisibility(R.id.bg_bottom,View.VISIBLE);
                            setVisibility(R.id.btn_1,View.VISIBLE);
                            setText(R.id.btn_1,"上传服务");
                        }
                    break;
                case 4: setText(R.id.tv_order_status,"待确认");
                        if (TextUtils.equals(label,"得到")){
                            setVisibility(R.id.bg_bottom,View.VISIBLE);
                            setVisibility(R.id.btn_1,View.VISIBLE);
                            setText(R.id.btn_1,"确认");
                        }
                    break;
                case 5: setText(R.id.tv_order_status,"已完成");
                        // A null evaluation means it has not been rated yet; otherwise the stored
                        // score and its text are shown in place of the button.
                        if (serviceBean.getEvaluate() == null){
                            if (TextUtils.equals(label,"得到")){
                                setVisibility(R.id.bg_bottom,View.VISIBLE);
                                setVisibility(R.id.btn_1,View.VISIBLE);
                                setText(R.id.btn_1,"评价");
                            }
                        }else {
                            setVisibility(R.id.group_ratingBar,View.VISIBLE);
                            RatingBar ratingBar = findView(R.id.ratingBar);
                            ratingBar.setRating(serviceBean.getEvaluate2());
                            setText(R.id.tv_ratingBar,serviceBean.ratingBar());
                        }
                    break;
                case 6: setText(R.id.tv_order_status,"已取消");
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before reloading, so each time it is set causes only one reload.
        if (needRefresh){
            needRefresh = false;
            loadDetail();
        }
    }
}
