/*
 * Reads and toggles the merchant union shop setting and fetches its agreement data, passing each
 * result through IPresenterListener with an integer code. The codes overlap: loadAgreement and
 * openMerchantShop both send code 1, with an AgreementBean and a String, so the listener must
 * check the payload type. closeMerchantShop sends 2 with the whole response, and loadMerchantShop
 * sends 3 with its data. Only onSuccess is overridden, so every error is left to the base
 * observer.
 */
package com.belbeto.store.manage.view.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.manage.entity.AgreementBean;
import com.belbeto.store.manage.entity.MerchantUnionBean;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;

public class MerchantUnionPresenter extends BasePresenter {
    public MerchantUnionPresenter(Context context, Lifecycle lifecycle, IPresenterListener listener) {
        super(context, lifecycle, listener);
    }

    public void closeMerchantShop() {
        HttpService.getInstance().closeMerchantShopSetting().compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
            @Override
            public void onSuccess(BaseResponseEntity response) {
                // The whole response is passed instead of its data, since this call's response
                // type has no typed body.
                listener.onRemoteDataCallBack(2, response);
            }
        });
    }

    public void loadAgreement() {
        HttpService.getInstance().getMerchantSetting().compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<ObjectEty<AgreementBean>>(lifecycle, context) {
            @Override
            public void onSuccess(ObjectEty<AgreementBean> response) {
                // The data is forwarded without a null check, so the listener may receive null
                // under code 1.
                listener.onRemoteDataCallBack(1, response.getData());
            }
        });
    }

    public void loadMerchantShop() {
        HttpService.getInstance().getMerchantShopSetting().compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<ObjectEty<MerchantUnionBean>>(lifecycle, context) {
            @Override
            public void onSuccess(ObjectEty<MerchantUnionBean> response) {
                // The shop setting data is forwarded under code 3, also without a null check.
                listener.onRemoteDataCallBack(3, response.getData());
            }
        });
    }

    public void openMerchantShop() {
        HttpService.getInstance().openMerchantShopSetting().compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<ObjectEty<String>>(lifecycle, context) {
            @Override
            public void onSuccess(ObjectEty<String> response) {
                // The String data from opening the shop is sent under code 1, so it arrives
                // through the same branch as the agreement.
                listener.onRemoteDataCallBack(1, response.getData());
            }
        });
    }
}
