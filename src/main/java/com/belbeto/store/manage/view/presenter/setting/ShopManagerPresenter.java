/*
 * Handles shop manager administration for a ShopManagerListener: reading the maximum commission
 * rate, sending an SMS code, adding a manager with that code, paging through managers, deleting
 * and editing one, and updating a voice-push notice setting. Each method fires one request and
 * reports through a single listener callback. Values the view already holds, such as the phone and
 * name for an add or the position, name, role and flag for an edit, are captured in the observer
 * and echoed back with the server's reply, letting the view update its list without reloading. The
 * shop id for add and list calls comes from AppSession.
 */
package com.belbeto.store.manage.view.presenter.setting;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.NewCommonPopup;
import com.belbeto.store.manage.entity.set.CommonPage;
import com.belbeto.store.manage.entity.set.Manager;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;
import app.account.AppSession;

import java.util.List;

public class ShopManagerPresenter {

    public Context context;
    public Lifecycle lifecycle;
    public ShopManagerListener listener;

    public ShopManagerPresenter(Context context, Lifecycle lifecycle,ShopManagerListener listener){
        this.context = context;
        this.lifecycle = lifecycle;
        this.listener = listener;
    }


    public interface ShopManagerListener{
        /**
         * Receives a long unboxed from ObjectEty<Long>, so a null payload throws a
         * NullPointerException inside the observer.
         */
        void onMaxCommissionLoaded(long maxCommission);
        void onSmsSent(String msg);
        void onSmsFinished();
        void onManagerAdded(String mobile,String name,String id);
        void onManagerInfoLoaded();
        void onManagerListLoaded(int pageNo, int totalPage, List<Manager> managerList);
        void onManagerDeleted(Manager delete,String msg);
        void onManagerEdited(int pos,String name,int role,String msg,int flag);
        void onNoticeUpdated();
    }

    public void loadMaxCommissionRate() {
        HttpService.getInstance().getMaxCommissionRate().compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<Long>>(lifecycle,context) {
                    @Override
                    public void onSuccess(ObjectEty<Long> o) {
                        listener.onMaxCommissionLoaded(o.getData());
                    }
                });
    }

    public void sendSmsCode(String telephone){
        HttpService.getInstance().sendSmsCode(telephone).compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<String>>(lifecycle) {
                    @Override
                    public void onRequestFinished() {
                        // onRequestFinished is overridden without calling super, so the base
                        // observer's finish step is skipped and onSmsFinished is the only
                        // end-of-request action.
                        listener.onSmsFinished();
                    }

                    @Override
                    public void onSuccess(ObjectEty<String> errorEty) {
                        listener.onSmsSent(errorEty.getData());
                    }
                });
    }

    /**
     * The code from sendSmsCode is passed as authCode. The new manager's id arrives as the
     * response data and is reported together with the phone and name the caller passed in.
     */
    public void addManager(String telephone,String name,String authCode){
        HttpService.getInstance().addManager(AppSession.getInstance().getShopId(),telephone,name,authCode).compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<String>>(lifecycle,context) {
                    @Override
                    public void onSuccess(ObjectEty<String> errorEty) {
                        listener.onManagerAdded(telephone,name,errorEty.getData());
                    }
                });
    }

    public void loadManagerInfo(String id){
        HttpService.getInstance().getManagerInfo(id).compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<String>>(lifecycle) {
                    @Override
                    public void onSuccess(ObjectEty<String> errorEty) {
                        // The response data is ignored; the listener only learns that the call
                        // succeeded.
                        listener.onManagerInfoLoaded();
                    }
                });
    }

    public void loadManagerList(int pageNo){
        HttpService.getInstance().getManagerList(AppSession.getInstance().getShopId(),pageNo).compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<CommonPage<Manager>>>(lifecycle) {
                    @Override
                    public void onSuccess(ObjectEty<CommonPage<Manager>> valueEty) {
                        // getData() is read three times without a null check, supplying the
                        // current page number, the total page count and that page's list.
                        listener.onManagerListLoaded(valueEty.getData().getPageNum(),valueEty.getData().getPages(),valueEty.getData().getList());
                    }
                });
    }

    public void deleteManager(final Manager delete){
        HttpService.getInstance().deleteShopManager(delete.getId()).compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<String>>(lifecycle) {

                    @Override
                    public void showResponseError(ObjectEty<String> error) {
                        // Error code 10101106 is shown in a NewCommonPopup of dialog type 2 with
                        // the server message and one button label instead of the base handling;
                        // every other code goes to super.
                        if (error.getCode()==10101106){
                            new NewCommonPopup.Builder(context)
                                    .setDialogType(2)
                                    .setTitleAndContent("",error.getMessage())
                                    .setButtonTexts("","知道了")
                                    .show();
                        }else {
                            super.showResponseError(error);
                        }
                    }

                    @Override
                    public void onSuccess(ObjectEty<String> valueEty) {
                        // The Manager passed in is returned unchanged, so the view can remove that
                        // exact entry.
                        listener.onManagerDeleted(delete,valueEty.getData());
                    }
                });
    }

    /**
     * pos is never sent to the server; like name, role and flag, it is captured and returned in
     * onManagerEdited.
     */
    public void editManager(final String id, final String name,final int role,final int pos,int flag){
        HttpService.getInstance().editManager(id,name,role,flag).compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<String>>(lifecycle,context) {
                    @Override
                    public void onSuccess(ObjectEty<String> errorEty) {
                        listener.onManagerEdited(pos,name,role,errorEty.getData(),flag);
                    }
                });
    }

    /**
     * voicePushFlag is sent as is and not echoed back; the view only learns that the update
     * succeeded.
     */
    public void updateManagerNotice(int voicePushFlag) {
        HttpService.getInstance()
                .updateManagerNotice(voicePushFlag)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<String>>(lifecycle) {
                    @Override
                    public void onSuccess(ObjectEty<String> stringObjectEty) {
                        listener.onNoticeUpdated();
                    }
                });
    }
}
