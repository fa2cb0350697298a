/*
 * Issues the invite page's network requests and hands each successful result back through the
 * IPresenterListener it was given. Every method builds its request, with a JsonObject body where
 * one is needed, and calls the HttpService singleton. It then switches threads with
 * RxSchedulers.singleIoToMain and subscribes a BaseObserver bound to the inherited lifecycle and
 * context. Only onSuccess is overridden, so failures are left to BaseObserver and the listener
 * hears nothing of them. Each callback is tagged with a source constant declared in
 * InviteThreeActivity, which that class uses to tell the replies apart.
 */
package com.belbeto.store.invite;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.invite.entity.DeliveryPlanInfo;
import com.belbeto.store.invite.entity.InviteCodeBean;
import com.belbeto.store.invite.entity.ShopPlanInfoBean;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;
import com.google.gson.JsonObject;
import app.widget.util.UserAccount;

public class InvitePresent extends BasePresenter {

    public InvitePresent(Context context, Lifecycle lifecycle, IPresenterListener listener) {
        super(context, lifecycle, listener);
    }

    /**
     * Requests the invite-code cards with switchFlag fixed at 0. Unlike the other loaders it
     * forwards the whole ObjectEty wrapper, so the receiver must call getData itself.
     */
    public void loadInviteCodeInfo() {
        JsonObject params = new JsonObject();
        params.addProperty("switchFlag", 0);
        HttpService.getInstance().inviteGetInfo(params).compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<ObjectEty<InviteCodeBean>>(lifecycle, context) {
            @Override
            public void onSuccess(ObjectEty<InviteCodeBean> response) {
                listener.onRemoteDataCallBack(InviteThreeActivity.INVITE_CODE_INFO, response);
            }
        });
    }

    /**
     * Sends the leader application with applySource and shopUserId. The reply goes on as a raw
     * BaseResponseEntity, which the receiver uses only as a success signal.
     */
    public void saveVipGroupLeader2(int applySource, String shopUserId) {
        JsonObject params = new JsonObject();
        params.addProperty("applySource", applySource);
        params.addProperty("shopUserId", shopUserId);
        HttpService.getInstance().saveVipGroupLeader(params).compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
            @Override
            public void onSuccess(BaseResponseEntity response) {
                listener.onRemoteDataCallBack(InviteThreeActivity.SAVE_LEADER_RESPONSE, response);
            }
        });
    }

    public void loadVipGroupLeaderInfo() {
        HttpService.getInstance().getVipGroupLeaderInfo().compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<ObjectEty<UserAccount>>(lifecycle, context) {
            @Override
            public void onSuccess(ObjectEty<UserAccount> response) {
                // Only the unwrapped UserAccount is forwarded, and it may be null; the receiving
                // branch checks for that.
                listener.onRemoteDataCallBack(InviteThreeActivity.LEADER_INFO_RESPONSE, response.getData());
            }
        });
    }

    /**
     * Loads shop-invite stats for one coupon plan, sending the channel type exactly as the caller
     * gives it.
     */
    public void loadShopPlanInfo(String couponPlanId, int inviteChannelType) {
        JsonObject params = new JsonObject();
        params.addProperty("couponPlanId", couponPlanId);
        params.addProperty("inviteChannelType", inviteChannelType);
        HttpService.getInstance().getShopPlanInfo(params).compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<ObjectEty<ShopPlanInfoBean>>(lifecycle, context) {
            @Override
            public void onSuccess(ObjectEty<ShopPlanInfoBean> response) {
                listener.onRemoteDataCallBack(InviteThreeActivity.SHOP_PLAN_INFO_RESPONSE, response.getData());
            }
        });
    }

    /**
     * The coupon plan id goes straight to deliveryPlanInfo with no JSON body, and the unwrapped
     * DeliveryPlanInfo is forwarded.
     */
    public void loadDeliveryPlanInfo(String couponPlanId) {
        HttpService.getInstance().deliveryPlanInfo(couponPlanId).compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<ObjectEty<DeliveryPlanInfo>>(lifecycle, context) {
            @Override
            public void onSuccess(ObjectEty<DeliveryPlanInfo> response) {
                listener.onRemoteDataCallBack(InviteThreeActivity.DELIVERY_PLAN_INFO_RESPONSE, response.getData());
            }
        });
    }
}
