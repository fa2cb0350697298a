/*
 * Loads the muted viewers of the current stream, and the getVipMainInfo details for one user. It
 * also relays an unmute to the listener without a request. Both requests report their data as code
 * 1. loadBannedList also sends code 2 for a null response, and sends code 2 again from its finish
 * hook. notifyUnbanned only reports code 3 with the list position.
 */
package com.belbeto.store.live.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.live.bean.LiveFansBean;
import com.belbeto.store.live.bean.LiveUserBannedBean;
import com.belbeto.store.live.utils.LiveUtils;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.LiveHttpService;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;

import java.util.List;

public class LiveBannedListPresenter extends BasePresenter {

    public LiveBannedListPresenter(Context context, Lifecycle lifecycle, IPresenterListener listener) {
        super(context, lifecycle, listener);
    }

    public void loadBannedList() {
        LiveHttpService.getInstance()
                .liveMutedList(LiveUtils.getStreamId())
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<List<LiveUserBannedBean>>>(lifecycle, context) {
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        // This hook sends code 2 without looking at the outcome, in addition to
                        // whatever code onSuccess sends.
                        listener.onRemoteDataCallBack(2, null);
                    }

                    @Override
                    public void onSuccess(ObjectEty<List<LiveUserBannedBean>> response) {
                        if (response != null) {
                            listener.onRemoteDataCallBack(1, response.getData());
                        } else {
                            listener.onRemoteDataCallBack(2, null);
                        }
                    }
                });
    }

    public void loadVipInfo(String userId) {
        LiveHttpService.getInstance()
                .getVipMainInfo(userId)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<LiveFansBean>>(lifecycle, context) {
                    @Override
                    public void onRequestFinished() {
                        // Unlike loadBannedList, this checks the listener for null and does not
                        // call super.onRequestFinished().
                        if (listener != null) {
                            listener.onRemoteDataCallBack(2, null);
                        }
                    }

                    @Override
                    public void onSuccess(ObjectEty<LiveFansBean> response) {
                        if (listener != null) {
                            listener.onRemoteDataCallBack(1, response.getData());
                        }
                    }
                });

    }

    /**
     * Makes no server call; it relays the given position to the listener as code 3.
     */
    public void notifyUnbanned(String userId, int position) {
        if (listener != null) {
            listener.onRemoteDataCallBack(3, position);
        }
    }
}
