/*
 * Loads and saves shop material data for a VerifyRewardView without extending BasePresenter,
 * holding its own public context, lifecycle and listener. loadMaterialCondition delivers a
 * VerifyReward via onRewardLoaded. loadShopMaterial and saveShopMaterial2 both deliver a
 * VerifyRewardAddress via onAddressLoaded. Because the load and save paths share that callback,
 * the view cannot tell from the callback alone whether an address came from a fetch or from a
 * save. None of the observers override error handling, so failures go only through the
 * BaseObserver defaults.
 */
package com.belbeto.store.manage.view.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.manage.entity.VerifyReward;
import com.belbeto.store.manage.entity.VerifyRewardAddress;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;

public class VerifyRewardPresenter {

    public Context context;
    public Lifecycle lifecycle;
    public VerifyRewardView listener;

    public VerifyRewardPresenter(Context context, Lifecycle lifecycle, VerifyRewardView listener) {
        this.context = context;
        this.lifecycle = lifecycle;
        this.listener = listener;
    }



    /**
     * Both callbacks receive the wrappers' payloads without null checks.
     */
    public interface VerifyRewardView{
        void onRewardLoaded(VerifyReward reward);
        void onAddressLoaded(VerifyRewardAddress address);
    }

    public void loadMaterialCondition(){
        HttpService.getInstance()
                .getShopMaterialConditionVO()
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<VerifyReward>>(lifecycle,context) {
                    @Override
                    public void onSuccess(ObjectEty<VerifyReward> verifyReward) {
                        listener.onRewardLoaded(verifyReward.getData());
                    }
                });
    }

    public void loadShopMaterial(){
        HttpService.getInstance()
                .getShopMaterial()
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<VerifyRewardAddress>>(lifecycle,context) {
                    @Override
                    public void onSuccess(ObjectEty<VerifyRewardAddress> address) {
                       listener.onAddressLoaded(address.getData());
                    }
                });
    }

    /**
     * The address is sent as an untyped Object, so its shape is left to
     * HttpService.saveShopMaterial. The address the server returns is pushed to the view through
     * the same callback as a fresh load.
     */
    public void saveShopMaterial2(Object address){
        HttpService.getInstance()
                .saveShopMaterial(address)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<VerifyRewardAddress>>(lifecycle,context) {

                    @Override
                    public void onSuccess(ObjectEty<VerifyRewardAddress> verifyRewardAddressObjectEty) {
                        listener.onAddressLoaded(verifyRewardAddressObjectEty.getData());
                    }
                });
    }


}
