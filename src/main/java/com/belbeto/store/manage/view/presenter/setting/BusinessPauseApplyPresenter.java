/*
 * Manages a request to pause a shop's business: loading the selectable reasons, loading the
 * current pause record, saving a new record and updating an existing one by id. Every call reports
 * to the BusinessPauseApplyListener. saveRecord is the only method that replaces the error paths.
 * Network failures and server error responses both go to onResult instead of the base observer's
 * handling, so the view decides how to present them. The other methods leave errors to
 * BaseObserver.
 */
package com.belbeto.store.manage.view.presenter.setting;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.manage.entity.set.BusinessPauseApply;
import com.belbeto.store.manage.entity.set.BusinessPauseReason;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.ListEty;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BusinessPauseApplyPresenter {

    public Context context;
    public Lifecycle lifecycle;
    public BusinessPauseApplyListener listener;

    public BusinessPauseApplyPresenter(Context context, Lifecycle lifecycle, BusinessPauseApplyListener listener){
        this.context = context;
        this.lifecycle = lifecycle;
        this.listener = listener;
    }


    public interface BusinessPauseApplyListener{
        void onReasonsLoaded(List<BusinessPauseReason> reasonList);
        void onApplyLoaded(BusinessPauseApply apply);
        void onSaved(String msg);
        /**
         * Called only by saveRecord. resultCode is -1 for a network failure and otherwise the
         * server's code; data carries the server's payload string, or an empty string for a
         * network failure.
         */
        void onResult(int resultCode,String msg,String data);
    }

    public void loadReasonList(){
        HttpService.getInstance().getApplyReasonList().compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ListEty<BusinessPauseReason>>(lifecycle,context) {
                    @Override
                    public void onSuccess(ListEty<BusinessPauseReason> valueListEty) {
                        listener.onReasonsLoaded(valueListEty.getData());
                    }
                });
    }

    public void loadPauseRecord(){
        HttpService.getInstance().getShopStatusRecordInfo().compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<BusinessPauseApply>>(lifecycle,context) {
                    @Override
                    public void onSuccess(ObjectEty<BusinessPauseApply> businessPauseApplyObjectEty) {
                        listener.onApplyLoaded(businessPauseApplyObjectEty.getData());
                    }
                });
    }

    public void saveRecord(BusinessPauseApply rule){
        HttpService.getInstance().saveShopStatusRecord(rule).compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<String>>(lifecycle,context) {
                    @Override
                    public void onError(@NotNull Throwable e) {
                        // onError is overridden without calling super, so the base observer's
                        // error handling is skipped. The view gets code -1, a fixed
                        // connection-failure message and empty data.
                        listener.onResult(-1,"网络连接失败，请检查网络","");
                    }

                    @Override
                    public void showResponseError(ObjectEty<String> error) {
                        // The server's code, message and data are passed through unchanged, again
                        // without calling super.
                        listener.onResult(error.getCode(),error.getMessage(),error.getData());
                    }

                    @Override
                    public void onSuccess(ObjectEty<String> messageObjectEty) {
                        listener.onSaved(messageObjectEty.getData());
                    }
                });
    }


    public void updateRecord(BusinessPauseApply rule){
        // Only the record's id is sent, not the rest of the rule. The result shares onSaved with
        // saveRecord, so the view sees both the same way.
        HttpService.getInstance().updateShopStatusRecord(rule.getId()).compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<String>>(lifecycle,context) {
                    @Override
                    public void onSuccess(ObjectEty<String> messageObjectEty) {
                        listener.onSaved(messageObjectEty.getData());
                    }
                });
    }
}
