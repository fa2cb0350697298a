/*
 * Drives the franchisee vendor management screens: the marts the merchant has joined, renaming a
 * mart, the merchant's own info, and its delivery service fee. Mart list, rename and joined-mart
 * results go through the generic onRemoteDataCallBack with codes 1, 2 and 3, carrying the raw
 * response wrappers. Vendor info and fee results use DeliveryFeeView methods with unwrapped data.
 * Failures of the info load reach the view through onSaveFail and failures of the fee load through
 * onDeleteFail; both overrides skip super. Setting the fee reports back the value taken from the
 * request, not from the reply.
 */
package com.belbeto.store.manage.view.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.manage.entity.DeliveryServiceFeeBean;
import com.belbeto.store.manage.entity.MartInfo;
import com.belbeto.store.manage.entity.VendorManageInfo;
import com.belbeto.store.manage.entity.dto.SetServiceDto;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.ListEty;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;
import store.manage.view.DeliveryFeeView;
import com.google.gson.JsonObject;

public class FranchiseeVendorManagePresenter extends BasePresenter {

    /**
     * Same object as the base listener, held as DeliveryFeeView so the view-specific methods can
     * be called.
     */
    private DeliveryFeeView viewListener;

    public FranchiseeVendorManagePresenter(Context context, Lifecycle lifecycle, DeliveryFeeView listener) {
        super(context, lifecycle, listener);
        viewListener = listener;
    }

    /**
     * 已结算商户加入的超市接口
     */
    public void loadSettledMerchantJoinMartList() {
        // Passes the whole ListEty as code 1 without a null check; server errors are left to the
        // base observer because showResponseError is not overridden here.
        HttpService.getInstance().querySettledMerchantJoinMartList()
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ListEty<MartInfo>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ListEty<MartInfo> response) {
                        viewListener.onRemoteDataCallBack(1, response);
                    }
                });
    }

    /**
     * 保存超市名称
     */
    public void saveMartNameChange2(String id, String martId, String martName, String changeAfterMartName) {
        // The four arguments become the JSON keys id, martId, martName and changeAfterMartName; a
        // null argument is sent as JSON null.
        JsonObject params = new JsonObject();
        params.addProperty("id", id);
        params.addProperty("martId", martId);
        params.addProperty("martName", martName);
        params.addProperty("changeAfterMartName", changeAfterMartName);
        HttpService.getInstance().saveMartNameChange(params)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void onSuccess(BaseResponseEntity response) {
                        viewListener.onRemoteDataCallBack(2, response);
                    }

                    @Override
                    public void onRequestFinished() {
                        // This override does not call super, so the base finish handling is
                        // skipped. The null on code 2 is what separates the finish signal from the
                        // success response, which uses the same code.
                        viewListener.onRemoteDataCallBack(2, null);
                    }
                });
    }

    /**
     * 加入的超市信息
     */
    public void loadShopJoinMartInfo() {
        // Sends the whole ObjectEty as code 3 without checking it.
        HttpService.getInstance().getShopJoinMartInfo()
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<MartInfo>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<MartInfo> response) {
                        viewListener.onRemoteDataCallBack(3, response);
                    }
                });
    }

    /**
     * 商户信息
     */
    public void loadVendorsInfo() {
        HttpService.getInstance().getVendorsInfo()
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<VendorManageInfo>>(lifecycle, context) {

                    @Override
                    public void showResponseError(ObjectEty<VendorManageInfo> response) {
                        // With no super call, a server error goes straight to onSaveFail with the
                        // server's message.
                        viewListener.onSaveFail(response.getMessage());
                    }

                    @Override
                    public void onSuccess(ObjectEty<VendorManageInfo> response) {
                        if (response != null && response.getData() != null) {
                            viewListener.showVendorManage(response.getData());
                        } else {
                            // A success without data reuses onSaveFail with the text meaning
                            // "merchant info not obtained".
                            viewListener.onSaveFail("未获取到商户信息");
                        }
                    }
                });
    }

    /**
     * 加载运费
     */
    public void loadDeliveryServiceFee() {
        HttpService.getInstance().getDeliveryServiceFee()
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<DeliveryServiceFeeBean>>(lifecycle, context) {
                    @Override
                    public void showResponseError(ObjectEty<DeliveryServiceFeeBean> response) {
                        // Fee failures use onDeleteFail, both for server errors and for a success
                        // with no data; the fallback text is the same as in loadVendorsInfo.
                        viewListener.onDeleteFail(response.getMessage());
                    }

                    @Override
                    public void onSuccess(ObjectEty<DeliveryServiceFeeBean> response) {
                        if (response != null && response.getData() != null) {
                            viewListener.showServiceFee(response.getData());
                        } else {
                            viewListener.onDeleteFail("未获取到商户信息");
                        }
                    }
                });
    }

    /**
     * The reply string is ignored: on success the view gets
     * request.getSettledMerchantDeliveryFee(), the value that was sent. The showResponseError
     * override only calls super, so it behaves like the base.
     */
    public void setDeliveryServiceFee2(SetServiceDto request) {
        HttpService.getInstance().setDeliveryServiceFee(request)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<String>>(lifecycle, context) {
                    @Override
                    public void showResponseError(ObjectEty<String> response) {
                        super.showResponseError(response);
                    }

                    @Override
                    public void onSuccess(ObjectEty<String> response) {
                        viewListener.onStatusChanged(request.getSettledMerchantDeliveryFee());
                    }
                });
    }
}
