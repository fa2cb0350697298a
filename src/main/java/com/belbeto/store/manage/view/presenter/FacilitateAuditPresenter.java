/*
 * Runs the two network calls behind the past master review screen: fetching one entry's detail and
 * submitting an audit decision. Both calls answer through the listener held by BasePresenter,
 * tagged with an integer code. Code 2 is sent with null when the detail request finishes and also
 * with the audit result on success, so a listener handling both must tell them apart by whether
 * the payload is null.
 */
package com.belbeto.store.manage.view.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.manage.entity.PastMasterDetailInfo;
import com.belbeto.store.manage.entity.dto.AuditPastMasterDto;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;
import app.toast.ToastUtils2;

/**
 * <p>
 * 描述：  帮代导审核相关
 */
public class FacilitateAuditPresenter extends BasePresenter {


    public FacilitateAuditPresenter(Context context, Lifecycle lifecycle, IPresenterListener listener) {
        super(context, lifecycle, listener);
    }

    /**
     * 帮代导详情
     */
    public void getPastMasterDetail2(String pastMasterId) {
        HttpService.getInstance().getPastMasterDetail(pastMasterId)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<PastMasterDetailInfo>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<PastMasterDetailInfo> response) {
                        listener.onRemoteDataCallBack(1, response);
                    }

                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        // A null payload on code 2 is the finish signal for this request, as
                        // opposed to the audit result that auditPastMaster2 also sends on code 2.
                        listener.onRemoteDataCallBack(2, null);
                    }
                });
    }

    /**
     * 帮代导审核
     */
    public void auditPastMaster2(AuditPastMasterDto params) {
        HttpService.getInstance().auditPastMaster(params)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<Boolean>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<Boolean> response) {
                        listener.onRemoteDataCallBack(2, response);
                    }

                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        // Shows the fixed text meaning "audit failed" from the finish hook, after
                        // the base finish handling, rather than from an error callback.
                        ToastUtils2.show(context, "审核失败", 2);
                    }
                });
    }
}
