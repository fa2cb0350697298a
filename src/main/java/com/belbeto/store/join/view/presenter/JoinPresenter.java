/*
 * Groups the requests of the main join and bank-verification flow: regions, bank options and
 * status, shop and bank saves, agreements, shop and industry lists, bank attachment info, cashier
 * info and the app code upload. Each method sends one HttpService request composed with
 * RxSchedulers.singleIoToMain() and reports the result to the inherited listener under an integer
 * tag. The two bank-status variants are the exception and report to a listener passed in. Several
 * saves also override onRequestFinished to report their tag again with null, so the listener must
 * accept a null payload under tags 1, 4, 6 and 7. Tags 1 and 9 each serve two different requests.
 */
package com.belbeto.store.join.view.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.google.gson.JsonObject;
import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.join.entity.BankEnumBean;
import com.belbeto.store.join.entity.BusinessRangeBean;
import com.belbeto.store.join.entity.BusinessTypeBean;
import com.belbeto.store.join.entity.JoinBankRpBean;
import com.belbeto.store.join.entity.JoinCashierBean;
import com.belbeto.store.join.entity.JoinInfoImageBean2;
import com.belbeto.store.join.entity.SaveShopAndBankAuthBean;
import com.belbeto.store.login.entity.AuditInfo;
import com.belbeto.store.manage.entity.ShopInfo;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ListEty;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;
import app.toast.ToastUtils2;
import app.account.AppSession;

public class JoinPresenter extends BasePresenter {

    public JoinPresenter(Context context, Lifecycle lifecycle, IPresenterListener listener) {
        super(context, lifecycle, listener);
    }

    //省市区
    public void loadProvinces() {
        // Region data arrives as a bare BaseResponseEntity under tag 2, so the listener reads
        // whatever payload it expects from that.
        HttpService.getInstance().getProvinces().compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
            @Override
            public void onSuccess(BaseResponseEntity result) {
                listener.onRemoteDataCallBack(2, result);
            }
        });
    }

    //保存二级修改信息
    public void saveSecondaryUpdateShop(Object object, Context context) {
        // The context parameter shadows the presenter's field, so this observer is built with the
        // caller's context. Success reports tag 1 with the response.
        HttpService.getInstance().saveSecondaryUpdateShop(object).compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void onSuccess(BaseResponseEntity result) {
                        listener.onRemoteDataCallBack(1, result);
                    }

                    @Override
                    public void onRequestFinished() {
                        // There is no super call here, so only the tag-1 report with null runs
                        // when the request finishes.
                        listener.onRemoteDataCallBack(1, null);
                    }
                });
    }

    //二级银行枚举
    public void loadBankEnum() {
        HttpService.getInstance().getBankEnum().compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ListEty<BankEnumBean>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ListEty<BankEnumBean> result) {
                        // Bank options are reported as the whole ListEty wrapper under tag 3.
                        listener.onRemoteDataCallBack(3, result);
                    }
                });
    }

    public void shopBankSaveUpdate(Object object) {
        // Success reports tag 4 with the response. The finish hook runs the base finish handling
        // and then reports tag 4 with null, so a null under tag 4 comes from that hook.
        HttpService.getInstance().shopBankSaveUpdate(object).compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void onSuccess(BaseResponseEntity result) {
                        listener.onRemoteDataCallBack(4, result);
                    }

                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        listener.onRemoteDataCallBack(4, null);
                    }
                });

    }

    //验证状态
    public void loadBankStatus() {
        // The bank verification status goes to the presenter's own listener under tag 5 as the
        // whole ListEty wrapper.
        HttpService.getInstance().getBankStatus()
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ListEty<JoinBankRpBean>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ListEty<JoinBankRpBean> result) {
                        listener.onRemoteDataCallBack(5, result);
                    }
                });
    }

    /**
     * Reports to the given listener instead of the presenter's own, and passes only
     * result.getData(). The receiver therefore gets the bare list under tag 5, not the wrapper.
     */
    public void loadBankStatusDataToListener(IPresenterListener remoteListener) {
        HttpService.getInstance().getBankStatus().compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<ListEty<JoinBankRpBean>>(lifecycle, context) {
            @Override
            public void onSuccess(ListEty<JoinBankRpBean> result) {
                remoteListener.onRemoteDataCallBack(5, result.getData());
            }
        });
    }

    /**
     * Also reports to the given listener, but passes the whole wrapper under tag 5, the same
     * payload shape loadBankStatus sends.
     */
    public void loadBankStatusToListener(IPresenterListener result) {
        HttpService.getInstance().getBankStatus().compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<ListEty<JoinBankRpBean>>(lifecycle, context) {
            @Override
            public void onSuccess(ListEty<JoinBankRpBean> responseEntity) {
                result.onRemoteDataCallBack(5, responseEntity);
            }
        });
    }

    public void shopBankUpdate(Object object) {
        // Uses tag 6 in the same pattern as shopBankSaveUpdate: the response on success, and null
        // from the finish hook after the base finish handling.
        HttpService.getInstance().shopBankUpdate(object).compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void onSuccess(BaseResponseEntity result) {
                        listener.onRemoteDataCallBack(6, result);
                    }

                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        listener.onRemoteDataCallBack(6, null);
                    }
                });
    }

    /**
     * 保存验证
     */
    public void certifyAudit(Object object) {
        // Both hooks use tag 7. The finish hook reports null and does not call super, unlike the
        // bank saves above.
        HttpService.getInstance().certificationAudit(object).compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void onRequestFinished() {
                        listener.onRemoteDataCallBack(7, null);
                    }

                    @Override
                    public void onSuccess(BaseResponseEntity result) {
                        listener.onRemoteDataCallBack(7, result);
                    }
                });
    }

    /**
     * 店铺信息
     */
    public void loadShopInfo() {
        HttpService.getInstance().getShopInfo()
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<ShopInfo>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<ShopInfo> result) {
                        // Tag 8 is reported only when the wrapper and its data are both non-null.
                        // Otherwise a toast says the shop info could not be fetched.
                        if (result != null && result.getData() != null)
                            listener.onRemoteDataCallBack(8, result);
                        else
                            ToastUtils2.show(context, "无法获取到店铺信息", 2);
                    }
                });
    }

    /**
     * 保存店铺修改信息
     */
    public void saveUpdateShop(Object object) {
        // The observer gets the lifecycle only, with no context. Success reports tag 1, and the
        // finish hook reports tag 1 with null after the base finish handling.
        HttpService.getInstance().saveUpdateShop(object).compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle) {
                    @Override
                    public void onSuccess(BaseResponseEntity result) {
                        listener.onRemoteDataCallBack(1, result);
                    }

                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        listener.onRemoteDataCallBack(1, null);

                    }
                });
    }

    /**
     * 联网协议
     */
    public void loadJoinAgreement() {
        // Reports tag 9, which loadPayAgreement also uses. The payload here is ObjectEty of
        // JoinInfoImageBean2 and there it is ObjectEty of String, so the listener must know which
        // request it made.
        HttpService.getInstance().getJoinAgreement().compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<JoinInfoImageBean2>>(lifecycle) {
                    @Override
                    public void onSuccess(ObjectEty<JoinInfoImageBean2> result) {
                        listener.onRemoteDataCallBack(9, result);
                    }
                });
    }

    /**
     * 线上支付协议
     */
    public void loadPayAgreement() {
        // Two fixed strings are passed as the request arguments, and the String result comes back
        // under tag 9.
        HttpService.getInstance().getPayAgreement("shop_bank_channel_protocol", "shop_bank")
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<String>>(lifecycle) {
                    @Override
                    public void onSuccess(ObjectEty<String> result) {
                        listener.onRemoteDataCallBack(9, result);
                    }
                });
    }

    /**
     * 店铺列表
     */
    public void loadJoinShopList(String areaId, double shopLat, double shopLng) {
        // The body uses the keys areaId, shopLat and shopLng, like the mart queries. The list of
        // BusinessRangeBean is reported under tag 11.
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("areaId", areaId);
        requestParams.addProperty("shopLat", shopLat);
        requestParams.addProperty("shopLng", shopLng);
        HttpService.getInstance().queryJoinShopList(requestParams).compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ListEty<BusinessRangeBean>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ListEty<BusinessRangeBean> result) {
                        listener.onRemoteDataCallBack(11, result);
                    }
                });
    }

    /**
     * 行业列表
     */
    public void loadIndustryList() {
        // The observer is built from the lifecycle only. The industry list comes back under tag
        // 10, the same tag ApplyJoinSecondaryPresenter uses for the same request.
        HttpService.getInstance().queryIndustryList().compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ListEty<BusinessTypeBean>>(lifecycle) {
                    @Override
                    public void onSuccess(ListEty<BusinessTypeBean> result) {
                        listener.onRemoteDataCallBack(10, result);
                    }
                });
    }

    /**
     * 店铺银行附加信息
     */
    public void loadShopBankAttachInfo() {
        // The AuditInfo wrapper is reported under tag 12, which no other method in this presenter
        // uses.
        HttpService.getInstance().getShopBankAttachInfo().compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<ObjectEty<AuditInfo>>(lifecycle, context) {
            @Override
            public void onSuccess(ObjectEty<AuditInfo> result) {
                listener.onRemoteDataCallBack(12, result);
            }
        });
    }

    public void loadCashierInfo() {
        // The shop id is read from the AppSession singleton each time this method runs. The
        // cashier info is reported under tag 14.
        HttpService.getInstance().getAppCodeInfo(AppSession.getInstance().getShopId())
                .compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<ObjectEty<JoinCashierBean>>(lifecycle, context) {
            @Override
            public void onSuccess(ObjectEty<JoinCashierBean> result) {
                listener.onRemoteDataCallBack(14, result);
            }
        });
    }

    /**
     * 保存店铺和银行认证信息
     */
    public void saveShopAndBankAuth(Object object) {
        // Takes any object as the request body and reports the SaveShopAndBankAuthBean wrapper
        // under tag 13.
        HttpService.getInstance().saveShopAndBankAuth(object).compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<ObjectEty<SaveShopAndBankAuthBean>>(lifecycle, context) {
            @Override
            public void onSuccess(ObjectEty<SaveShopAndBankAuthBean> result) {
                listener.onRemoteDataCallBack(13, result);
            }
        });
    }

    public void uploadAppCodeImage(Object dto) {
        // The dto is passed to HttpService unchanged. Success reports the raw response under tag
        // 15, and the base handling covers errors.
        HttpService.getInstance().uploadAppCodeImage(dto)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void onSuccess(BaseResponseEntity result) {
                        listener.onRemoteDataCallBack(15, result);
                    }
                });
    }

}
