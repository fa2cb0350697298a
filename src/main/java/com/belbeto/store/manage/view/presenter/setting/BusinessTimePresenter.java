/*
 * Loads and saves a shop's business hours for a BusinessTimeListener. All three loaders call the
 * same getBusinessTime endpoint with a type argument: loadBusinessTime uses 0,
 * loadBusinessTimeByType takes the caller's value, and loadCreateTime uses 1 but reports only the
 * record's createTime. setBusinessTime2 saves caller-built data and splits its errors, sending
 * code 660001 to onConflict and leaving all other codes to the base observer.
 */
package com.belbeto.store.manage.view.presenter.setting;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.manage.entity.set.BusinessTime;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;

public class BusinessTimePresenter {

    public Context context;
    public Lifecycle lifecycle;
    public BusinessTimeListener listener;

    public BusinessTimePresenter(Context context, Lifecycle lifecycle, BusinessTimeListener listener){
        this.context = context;
        this.lifecycle = lifecycle;
        this.listener = listener;
    }

    public interface BusinessTimeListener{
        void onTimeLoaded(BusinessTime businessTime);
        void onSuccess(String msg);
        void onCreateTimeLoaded(String createTime);
        void onConflict(int code,String msg);
    }

    public void loadBusinessTime(){
        // Equivalent to loadBusinessTimeByType(0); both deliver the record through onTimeLoaded.
        HttpService.getInstance().getBusinessTime(0).compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<BusinessTime>>(lifecycle,context) {
                    @Override
                    public void onSuccess(ObjectEty<BusinessTime> valueListEty) {
                        listener.onTimeLoaded(valueListEty.getData());
                    }
                });
    }

    public void loadBusinessTimeByType(int type){
        HttpService.getInstance().getBusinessTime(type).compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<BusinessTime>>(lifecycle,context) {
                    @Override
                    public void onSuccess(ObjectEty<BusinessTime> valueListEty) {
                        listener.onTimeLoaded(valueListEty.getData());
                    }
                });
    }

    public void loadCreateTime() {
        HttpService.getInstance()
                .getBusinessTime(1)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<BusinessTime>>(lifecycle,context) {

                    @Override
                    public void onSuccess(ObjectEty<BusinessTime> businessTimeObjectEty) {
                        BusinessTime businessTime = businessTimeObjectEty.getData();
                        // A missing payload ends the callback silently, so onCreateTimeLoaded is
                        // never called with a null record, but the view also gets no signal in
                        // that case.
                        if (null == businessTime){
                            return;
                        }
                        listener.onCreateTimeLoaded(businessTime.getCreateTime());
                    }
                });
    }

    public void setBusinessTime2(Object data){
        HttpService.getInstance().setBusinessTime(data).compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<ObjectEty<String>>(lifecycle,context) {
            @Override
            public void showResponseError(ObjectEty<String> error) {
                // Only code 660001 counts as a conflict, and the view receives the code and the
                // response's data field rather than its message. A null error falls to the base
                // handling.
                if (null!=error&&error.getCode()==660001){
                    listener.onConflict(error.getCode(),error.getData());
                }else {
                    super.showResponseError(error);
                }
            }

            @Override
            public void onSuccess(ObjectEty<String> messageObjectEty) {
                listener.onSuccess(messageObjectEty.getData());
            }
        });
    }
}
