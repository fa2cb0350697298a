/*
 * Drives the shop's anchor management screen. Each public method sends one HttpService request and
 * moves it off the main thread with RxSchedulers.singleIoToMain. On success it hands the result to
 * the single IPresenterListener inherited from BasePresenter, tagged with one of the int codes
 * below. The listener must switch on that code to know what the untyped payload holds. No request
 * id is carried, so two calls to the same method report under the same code and can only be told
 * apart by the order they arrive in. Failures go to BaseObserver's default handling unless a
 * method overrides showResponseError or onRequestFinished.
 */
package com.belbeto.store.manage.view.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.manage.entity.AnchorLiveRecord;
import com.belbeto.store.manage.entity.AnchorMrgBean;
import com.belbeto.store.manage.entity.AnchorServiceSwitch;
import com.belbeto.store.manage.entity.DispatchZyBean;
import com.belbeto.store.manage.entity.InviteAnchor;
import com.belbeto.store.manage.entity.PaginationData;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;

import java.util.List;

public class AnchorManagerPresenter extends BasePresenter {

    /**
     * Request codes passed as the first argument of onRemoteDataCallBack. The values 1 to 11 are
     * all distinct within this presenter, so a switch on them is unambiguous.
     */
    public static final int ANCHOR_LIST = 1;
    public static final int UNASSIGN = 2;
    public static final int INVITE = 3;
    public static final int SIGN_UP_ACT = 4;
    public static final int ASSIGN_ACT2 = 5;
    public static final int ASSIGN_ACT1 = 6;
    public static final int ANCHOR_LIVE_RECORD = 7;
    public static final int SERVICE_SWITCH = 8;
    public static final int AUTO_ASSIGN_ORDER = 9;
    public static final int GET_MAX_COMMISSION_RATE= 10;
    public static final int UPDATE_COMMISSION_RATE= 11;

    public AnchorManagerPresenter(Context context, Lifecycle lifecycle, IPresenterListener listener) {
        super(context, lifecycle, listener);
    }

    /**
     * anchorMName is passed through unchanged. The payload is the response's List<AnchorMrgBean>
     * exactly as returned, which may be null.
     */
    public void getAnchorList(long shopId, String anchorMName) {
        HttpService.getInstance().getAnchorListByShopId(shopId, anchorMName)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<List<AnchorMrgBean>>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<List<AnchorMrgBean>> response) {
                        listener.onRemoteDataCallBack(ANCHOR_LIST, response.getData());
                    }
                });
    }

    /**
     * On success the payload is the vipId that was invited, not the server's Boolean. This lets
     * the listener know which anchor a result belongs to when several invites are in flight.
     */
    public void inviteAnchor2(long shopId, long vipId) {
        HttpService.getInstance().inviteAnchor(shopId, vipId)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<Boolean>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<Boolean> response) {
                        listener.onRemoteDataCallBack(INVITE, vipId);
                    }
                });
    }

    /**
     * The page parameters go straight through. The payload is the PaginationData wrapper for the
     * requested page.
     */
    public void getSignUpActList2(long shopId, long vipId, int pageNo, int pageSize) {
        HttpService.getInstance().getSignUpActList(shopId, vipId, pageNo, pageSize)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<PaginationData< DispatchZyBean>>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<PaginationData< DispatchZyBean>> response) {
                        listener.onRemoteDataCallBack(SIGN_UP_ACT, response.getData());
                    }
                });
    }

    /**
     * The assignment request also carries pageNo and pageSize. The payload is the server's Boolean
     * under ASSIGN_ACT2.
     */
    public void assignAct2(long shopId, long vipId, List<Long> signUpActIdList, int pageNo, int pageSize) {
        HttpService.getInstance().assignAct(shopId, vipId, signUpActIdList, pageNo, pageSize)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<Boolean>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<Boolean> response) {
                        listener.onRemoteDataCallBack(ASSIGN_ACT2, response.getData());
                    }
                });
    }

    /**
     * shopId is a String here and is passed second to getAnchorByMobile, after mobile. The
     * InviteAnchor that is found arrives under ASSIGN_ACT1.
     */
    public void getAnchorByMobile2(String shopId, String mobile) {
        HttpService.getInstance().getAnchorByMobile(mobile, shopId)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<InviteAnchor>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<InviteAnchor> response) {
                        listener.onRemoteDataCallBack(ASSIGN_ACT1, response.getData());
                    }
                });
    }

    /**
     * pageSize comes before pageNum here, the reverse of getSignUpActList2, which takes pageNo
     * first. Swapping the two still compiles, but it asks for a different page, for example (10,
     * 2) versus (2, 10).
     */
    public void getAnchorLiveRecords2(long shopAnchorId, long vipId, int pageSize, int pageNum) {
        HttpService.getInstance().getAnchorLiveRecords(shopAnchorId, vipId, pageSize, pageNum)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<PaginationData<AnchorLiveRecord>>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<PaginationData<AnchorLiveRecord>> response) {
                        listener.onRemoteDataCallBack(ANCHOR_LIVE_RECORD, response.getData());
                    }
                });
    }

    /**
     * The payload is the switch list for that one anchor, a List<AnchorServiceSwitch> under
     * SERVICE_SWITCH.
     */
    public void queryByShopAnchorId2(String shopAnchorId) {
        HttpService.getInstance().queryByShopAnchorId(shopAnchorId)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<List<AnchorServiceSwitch>>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<List<AnchorServiceSwitch>> response) {
                        listener.onRemoteDataCallBack(SERVICE_SWITCH, response.getData());
                    }
                });
    }

    /**
     * Both callbacks below report under AUTO_ASSIGN_ORDER. onSuccess sends the server message as a
     * String and onRequestFinished sends null, so the listener can only tell them apart by whether
     * the payload is null. Neither override calls super.
     */
    public void setSwitchValue2(int serviceType, String shopAnchorId, int switchValue) {
        HttpService.getInstance().setSwitchValue(serviceType, shopAnchorId, switchValue)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void onRequestFinished() {
                        getSwitchFailureListener(AnchorManagerPresenter.this).onRemoteDataCallBack(AUTO_ASSIGN_ORDER, null);
                    }

                    @Override
                    public void onSuccess(BaseResponseEntity response) {
                        getSwitchResultListener(AnchorManagerPresenter.this).onRemoteDataCallBack(AUTO_ASSIGN_ORDER, response.getMessage());
                    }
                });
    }

    /**
     * The payload is the userIds list that was passed in, not the server's Boolean, so the
     * listener learns which ids the call covered.
     */
    public void deleteAnchor(long shopId, List<Long> userIds) {
        HttpService.getInstance().deleteAnchor(shopId, userIds)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<Boolean>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<Boolean> response) {
                        listener.onRemoteDataCallBack(UNASSIGN, userIds);
                    }
                });
    }

    /**
     * This differs from updateCommissionRate2 only in what a response error delivers: here it is
     * null after the base handling, there it is the error code.
     */
    public void updateCommissionRate(int commissionRate, String anchorId) {
        HttpService.getInstance().updateCommissionRate(commissionRate, anchorId)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<Boolean>>(lifecycle, context) {
                    @Override
                    public void showResponseError(ObjectEty<Boolean> er) {
                        super.showResponseError(er);
                        getCommissionRateErrorListener(AnchorManagerPresenter.this).onRemoteDataCallBack(UPDATE_COMMISSION_RATE, null);
                    }

                    @Override
                    public void onSuccess(ObjectEty<Boolean> response) {
                        getCommissionRateListener(AnchorManagerPresenter.this).onRemoteDataCallBack(UPDATE_COMMISSION_RATE, response.getData());
                    }
                });
    }

    /**
     * The result is the server's Long under GET_MAX_COMMISSION_RATE, passed as is and possibly
     * null.
     */
    public void getMaxCommissionRate() {
        HttpService.getInstance().getMaxCommissionRate()
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<Long>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<Long> response) {
                        listener.onRemoteDataCallBack(GET_MAX_COMMISSION_RATE, response.getData());
                    }
                });
    }

    /**
     * Issues the same request with the same callback as getMaxCommissionRate.
     */
    public void getMaxCommissionRate2() {
        getMaxCommissionRate();
    }

    /**
     * Success sends the server's Boolean under UPDATE_COMMISSION_RATE; a response error sends its code (an
     * Integer) there after the base handling has run.
     */
    public void updateCommissionRate2(int commissionRate, String anchorId) {
        HttpService.getInstance().updateCommissionRate(commissionRate, anchorId)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<Boolean>>(lifecycle, context) {
                    @Override
                    public void showResponseError(ObjectEty<Boolean> er) {
                        super.showResponseError(er);
                        listener.onRemoteDataCallBack(UPDATE_COMMISSION_RATE, er.getCode());
                    }

                    @Override
                    public void onSuccess(ObjectEty<Boolean> response) {
                        listener.onRemoteDataCallBack(UPDATE_COMMISSION_RATE, response.getData());
                    }
                });
    }

    /**
     * These four getters each return the same inherited listener field, so every path in this
     * class reports to one listener.
     */
    private IPresenterListener getSwitchResultListener(AnchorManagerPresenter anchorMrgPresenter) {
        return anchorMrgPresenter.listener;
    }

    private IPresenterListener getSwitchFailureListener(AnchorManagerPresenter anchorMrgPresenter) {
        return anchorMrgPresenter.listener;
    }

    private IPresenterListener getCommissionRateListener(AnchorManagerPresenter anchorMrgPresenter) {
        return anchorMrgPresenter.listener;
    }

    private IPresenterListener getCommissionRateErrorListener(AnchorManagerPresenter anchorMrgPresenter) {
        return anchorMrgPresenter.listener;
    }


}
