/*
 * Wraps four HttpService requests for the invite-rider screen and hands each result to the
 * listener under a fixed code: 101 plan info, 102 record page, 103 banner riders, 104 share code.
 * Every request is switched to the main thread with RxSchedulers and observed through a
 * BaseObserver tied to the lifecycle. Each observer also reports its code with null from
 * onRequestFinished, and the listener must handle that null. loadPlanInfo starts loadDeliveryMen
 * on success, so the banner is fetched only for a plan whose info has loaded.
 */
package com.belbeto.store.invitedelivery;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.invite.entity.DeliveryPlanInfo;
import com.belbeto.store.invite.entity.InviteCodeBean;
import com.belbeto.store.invitedelivery.entity.DeliveryMan;
import com.belbeto.store.invitedelivery.entity.InviteDeliveryManRecord;
import com.belbeto.store.manage.entity.set.CommonPage;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ListEty;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;

public class InviteDeliveryManPresenter extends BasePresenter {

    public InviteDeliveryManPresenter(Context context, Lifecycle lifecycle, IPresenterListener listener) {
        super(context, lifecycle, listener);
    }

    public void loadInviteRecords(String couponPlanId, int pageNum, int pageSize, int awardType,
                                  long couponPrice,
                                  long inviteDeliveryOrderNumber) {
        // The paging values and plan-derived filters are forwarded unchanged.
        HttpService.getInstance().planInviteRecord( couponPlanId,pageNum, pageSize, awardType, couponPrice, inviteDeliveryOrderNumber)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<CommonPage<InviteDeliveryManRecord>>>(lifecycle, context) {

                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        // The activity treats a null 102 as an empty page with no next page.
                        InviteDeliveryManPresenter.this.listener.onRemoteDataCallBack(102, null);
                    }

                    @Override
                    public void onSuccess(ObjectEty<CommonPage<InviteDeliveryManRecord>> response) {
                        InviteDeliveryManPresenter.this.listener.onRemoteDataCallBack(102, response.getData());
                    }
                });
    }

    public void loadDeliveryMen(String couponPlanId) {
        HttpService.getInstance().allInviteRecord( couponPlanId )
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ListEty<DeliveryMan>>(lifecycle, context) {

                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        // A null 103 makes the activity stop the banner.
                        InviteDeliveryManPresenter.this.listener.onRemoteDataCallBack(103, null);
                    }

                    @Override
                    public void onSuccess(ListEty<DeliveryMan> response) {
                        InviteDeliveryManPresenter.this.listener.onRemoteDataCallBack(103, response.getData());
                    }
                });
    }

    public void loadPlanInfo(String couponPlanId) {
        HttpService.getInstance().deliveryPlanInfo( couponPlanId )
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<DeliveryPlanInfo>>(lifecycle, context) {

                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        InviteDeliveryManPresenter.this.listener.onRemoteDataCallBack(101, null);
                    }

                    @Override
                    public void onSuccess(ObjectEty<DeliveryPlanInfo> response) {
                        InviteDeliveryManPresenter.this.listener.onRemoteDataCallBack(101, response.getData());
                        // Started after the 101 callback has run, so the listener already holds
                        // awardType when the riders arrive.
                        loadDeliveryMen(couponPlanId);
                    }
                });
    }

    public void generateDeliveryCode() {
        HttpService.getInstance().generateDelivery()
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<InviteCodeBean>>(lifecycle, context) {

                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        InviteDeliveryManPresenter.this.listener.onRemoteDataCallBack(104, null);
                    }

                    @Override
                    public void onSuccess(ObjectEty<InviteCodeBean> response) {
                        // Only the nested delivery general code object is delivered; the activity
                        // stores it as the share code.
                        InviteDeliveryManPresenter.this.listener.onRemoteDataCallBack(104, response.getData().getDeliveryGeneralCodeVO());
                    }
                });
    }
}
