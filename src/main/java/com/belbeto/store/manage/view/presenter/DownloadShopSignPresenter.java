/*
 * Fetches DownloadTemplateBean responses for the shop sign PDF, the shop code PDF and the help
 * content, and forwards the whole ObjectEty to the listener. loadShopSignPdf and loadHelp share
 * tag 1 for the result and tag 2 with null from their finish handlers, so a screen calling both
 * cannot tell from the tag alone which one answered. loadShopCodePdf reports on tag 3 only.
 */
package com.belbeto.store.manage.view.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.manage.entity.DownloadTemplateBean;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;

public class DownloadShopSignPresenter extends BasePresenter {
    public DownloadShopSignPresenter(Context mContext, Lifecycle mLifecycle, IPresenterListener listener) {
        super(mContext, mLifecycle, listener);
    }

    public void loadShopSignPdf() {
        HttpService.getInstance().getShopSignPdf()
                .compose(RxSchedulers.<ObjectEty<DownloadTemplateBean>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<DownloadTemplateBean>>(lifecycle, context) {
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        // Tag 2 signals only that the request ended and carries no data.
                        listener.onRemoteDataCallBack(2, null);
                    }

                    @Override
                    public void onSuccess(ObjectEty<DownloadTemplateBean> data) {
                        // Passes the full ObjectEty rather than getData(), so the listener must
                        // unwrap the DownloadTemplateBean itself.
                        listener.onRemoteDataCallBack(1, data);
                    }
                });
    }

    /**
     * 帮助
     */
    public void loadHelp() {
        HttpService.getInstance().getHelp()
                .compose(RxSchedulers.<ObjectEty<DownloadTemplateBean>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<DownloadTemplateBean>>(lifecycle, context) {
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        listener.onRemoteDataCallBack(2, null);
                    }

                    @Override
                    public void onSuccess(ObjectEty<DownloadTemplateBean> data) {
                        listener.onRemoteDataCallBack(1, data);
                    }
                });
    }

    /**
     * Has no finish handler, unlike the other two loaders, so only a successful response reaches
     * the listener.
     */
    public void loadShopCodePdf() {
        HttpService.getInstance().getShopCodePdf()
                .compose(RxSchedulers.<ObjectEty<DownloadTemplateBean>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<DownloadTemplateBean>>(lifecycle, context) {

                    @Override
                    public void onSuccess(ObjectEty<DownloadTemplateBean> data) {
                        // Tag 3 keeps the shop code result apart from the tag 1 results of the
                        // sign PDF and help requests.
                        listener.onRemoteDataCallBack(3, data);
                    }
                });
    }

}
