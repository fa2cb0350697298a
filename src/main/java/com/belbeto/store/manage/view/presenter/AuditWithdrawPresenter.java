/*
 * Loads the withdrawal applications to be audited and submits audit decisions. Results go to the
 * inherited listener under the private codes 1 for the list and 2 for an audit. The list observer
 * is built with the lifecycle only, so its response errors are also toasted here with the
 * presenter's context. The audit observer is given the context directly.
 */
package com.belbeto.store.manage.view.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.manage.entity.AuditWithdrawBean;
import com.belbeto.store.manage.entity.PaginationData;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;
import app.toast.ToastUtils2;

public class AuditWithdrawPresenter extends BasePresenter {

    /**
     * These codes are private, so the listener has to compare against the literal values 1 and 2.
     */
    private static final int LIST = 1;
    private static final int AUDIT = 2;

    public AuditWithdrawPresenter(Context context, Lifecycle lifecycle, IPresenterListener listener) {
        super(context, lifecycle, listener);
    }

    /**
     * etys is forwarded unchanged to HttpService.
     */
    public void getAuditWithdrawList2(Object etys) {
        HttpService.getInstance().getAuditWithdrawList(etys)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<PaginationData<AuditWithdrawBean>>>(lifecycle) {
                    @Override
                    public void showResponseError(ObjectEty<PaginationData<AuditWithdrawBean>> er) {
                        super.showResponseError(er);
                        // Runs after the base handling and shows the server's message with the
                        // presenter's context.
                        ToastUtils2.show(getPresenterContext(AuditWithdrawPresenter.this), er.getMessage(), 2);
                    }

                    @Override
                    public void onSuccess(ObjectEty<PaginationData<AuditWithdrawBean>> response) {
                        // A null response or null data ends the call without any callback, so the
                        // listener never receives null under LIST.
                        if (response == null || response.getData() == null) {
                            return;
                        }
                        getListListener(AuditWithdrawPresenter.this).onRemoteDataCallBack(LIST, response.getData());
                    }
                });
    }

    /**
     * status, failReason and cashApplyId are passed through as given. The payload under AUDIT is
     * the whole ObjectEty<String> wrapper, not its data, so the listener reads the message or data
     * itself.
     */
    public void auditWithdraw2(int status, String failReason, String cashApplyId) {
        HttpService.getInstance().auditWithdraw(status, failReason, cashApplyId)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<String>>(lifecycle, context) {

                    @Override
                    public void onSuccess(ObjectEty<String> response) {
                        getAuditListener(AuditWithdrawPresenter.this).onRemoteDataCallBack(AUDIT, response);
                    }
                });
    }

    /**
     * Each of these helpers simply reads an inherited field of the given presenter.
     */
    private IPresenterListener getListListener(AuditWithdrawPresenter auditWithdrawPresenter) {
        return auditWithdrawPresenter.listener;
    }

    private IPresenterListener getAuditListener(AuditWithdrawPresenter auditWithdrawPresenter) {
        return auditWithdrawPresenter.listener;
    }

    private Context getPresenterContext(AuditWithdrawPresenter auditWithdrawPresenter) {
        return auditWithdrawPresenter.context;
    }
}
