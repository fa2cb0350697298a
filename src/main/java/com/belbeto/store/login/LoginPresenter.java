/*
 * Wraps the login-related HttpService calls and reports their results to an IPresenterListener
 * through onRemoteDataCallBack with an integer code. Code 1 is the verification code, 2 is login
 * or account creation, 3 is shop audit info and 5002 is an account error message. Each call runs
 * through RxSchedulers.singleIoToMain and is observed by a BaseObserver that is given the
 * presenter's lifecycle and context. Failed login and code requests show a tip dialog when the
 * context is an AppCompatActivity.
 */
package com.belbeto.store.login;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.login.entity.AuditInfo;
import com.belbeto.store.login.UserInfo;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;
import app.toast.BaseDialog;
import app.dialog2.CommonTipDialog;

public class LoginPresenter extends BasePresenter {
    public LoginPresenter(Context context, Lifecycle lifecycle, IPresenterListener listener) {
        super(context, lifecycle, listener);
    }

    /**
     * Reports the wrapped audit record with code 3; LoginActivity calls this only after saving a
     * token.
     */
    public void checkShopAudit() {
        HttpService.getInstance().getShopBankAttachInfo().compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<AuditInfo>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<AuditInfo> baseResponseEntity) {
                        listener.onRemoteDataCallBack(3, baseResponseEntity);

                    }
                });
    }


    /**
     * Success passes the response entity with code 1. Failure passes null with code 1 and then
     * shows the error in a dialog. onRequestFinished passes null with code 1 again, so the
     * listener must treat a repeated null as a plain reset.
     */
    public void requestVerifyCode(Object obj) {
        HttpService.getInstance().getVc(obj).compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void onSuccess(BaseResponseEntity baseResponseEntity) {
                        listener.onRemoteDataCallBack(1, baseResponseEntity);
                    }

                    @Override
                    public void onFailure(String message) {
                        listener.onRemoteDataCallBack(1, null);
                        BaseDialog dialog = CommonTipDialog.newInstance(message, "提示", "", "我知道了");
                        // The dialog needs a fragment manager, so when the context is not an
                        // AppCompatActivity it is skipped and the message is not shown.
                        if (context instanceof AppCompatActivity) {
                            dialog.show(((AppCompatActivity) context).getSupportFragmentManager());
                        }
                    }

                    @Override
                    public void onRequestFinished() {
                        listener.onRemoteDataCallBack(1, null);
                    }
                });
    }


    /**
     * A server code of 5002 goes to the listener with only its message string, under code 5002.
     * Every other error code falls back to BaseObserver's default display.
     */
    public void addAccount2(Object obj) {
        HttpService.getInstance().addAccount(obj)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void showResponseError(BaseResponseEntity baseResponseEntity) {
                        if (baseResponseEntity.getCode() == 5002) {
                            listener.onRemoteDataCallBack(5002, baseResponseEntity.getMessage());
                        } else {
                            super.showResponseError(baseResponseEntity);
                        }
                    }

                    @Override
                    public void onSuccess(BaseResponseEntity baseResponseEntity) {
                        listener.onRemoteDataCallBack(2, baseResponseEntity);
                    }
                });
    }

    /**
     * Success passes the wrapped user with code 2. Failure only shows the dialog and sends no
     * callback, so the listener hears nothing on a failed login.
     */
    public void doLogin(Object obj) {
        HttpService.getInstance().login(obj).compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<UserInfo>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<UserInfo> baseResponseEntity) {
                        listener.onRemoteDataCallBack(2, baseResponseEntity);
                    }

                    @Override
                    public void onFailure(String message) {
                        BaseDialog dialog = CommonTipDialog.newInstance(message, "提示", "", "我知道了");
                        if (context instanceof AppCompatActivity) {
                            dialog.show(((AppCompatActivity) context).getSupportFragmentManager());
                        }
                    }
                });
    }
}
