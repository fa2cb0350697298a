/*
 * Lists delivery men page by page and sends an audit decision. The list result goes to the
 * inherited listener under 1 and the audit result under the literal 2. Both observers are built
 * with the lifecycle only, so each response error is also toasted here with the presenter's
 * context after the base handling. The @Deprecated marker only makes the compiler warn at call
 * sites.
 */
package com.belbeto.store.manage.view.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.manage.entity.DeliveryManBean;
import com.belbeto.store.manage.entity.PaginationData;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;
import app.toast.ToastUtils2;

@Deprecated
public class DeliveryManManagePresenter extends BasePresenter {

    private static final int LIST = 1;

    public DeliveryManManagePresenter(Context context, Lifecycle lifecycle, IPresenterListener listener) {
        super(context, lifecycle, listener);
    }

    public void getDeliveryManList(Object data) {
        HttpService.getInstance().getDeliveryManList(data)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<PaginationData<DeliveryManBean>>>(lifecycle) {
                    @Override
                    public void showResponseError(ObjectEty<PaginationData<DeliveryManBean>> er) {
                        super.showResponseError(er);
                        ToastUtils2.show(getPresenterContext(DeliveryManManagePresenter.this), er.getMessage(), 2);
                    }

                    @Override
                    public void onSuccess(ObjectEty<PaginationData<DeliveryManBean>> response) {
                        // A null response or null data skips the callback entirely, so LIST never
                        // carries null.
                        if (response == null || response.getData() == null) {
                            return;
                        }
                        getListener(DeliveryManManagePresenter.this).onRemoteDataCallBack(LIST, response.getData());
                    }
                });
    }

    /** Approves or rejects a delivery man; the result arrives under code 2. */
    public void auditReject(Object data) {
        HttpService.getInstance().auditDeliveryMan(data)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<String>>(lifecycle) {
                    @Override
                    public void showResponseError(ObjectEty<String> er) {
                        super.showResponseError(er);
                        ToastUtils2.show(getPresenterContext(DeliveryManManagePresenter.this), er.getMessage(), 2);
                    }

                    // The payload is the whole ObjectEty<String> wrapper, not its data.
                    @Override
                    public void onSuccess(ObjectEty<String> response) {
                        getListener(DeliveryManManagePresenter.this).onRemoteDataCallBack(2, response);
                    }
                });
    }

    /**
     * Both helpers simply read the inherited listener and context fields.
     */
    private IPresenterListener getListener(DeliveryManManagePresenter deliveryManManagePresenter) {
        return deliveryManManagePresenter.listener;
    }

    private Context getPresenterContext(DeliveryManManagePresenter deliveryManManagePresenter) {
        return deliveryManManagePresenter.context;
    }
}
