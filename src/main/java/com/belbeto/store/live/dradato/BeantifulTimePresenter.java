/*
 * Wraps live-broadcast HTTP calls for the replay list and the short-video moments feed. Each
 * request goes through `LiveHttpService`, with `RxSchedulers.singleIoToMain()` applied so the work
 * runs off the main thread and results arrive on it. `requestLiveRecord` subscribes itself and
 * hands the list to the listener. The other methods return the observable, so the caller
 * subscribes and owns the result handling. `TikTok3Activity` builds this presenter with a null
 * listener, so it may only use the returning methods.
 */
package com.belbeto.store.live.dradato;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.live.dradato.bean.DradaToBean;
import com.belbeto.store.live.dradato.bean.LiveRecorded;
import com.belbeto.store.live.dradato.bean.Moment;
import com.belbeto.store.manage.entity.PaginationData;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.LiveHttpService;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;

import io.reactivex.Observable;
import java.util.List;

public class BeantifulTimePresenter extends BasePresenter {
    public BeantifulTimePresenter(Context context, Lifecycle lifecycle, IPresenterListener listener) {
        super(context, lifecycle, listener);
    }

    /**
     * 获取回播记录
     **/
    public void requestLiveRecord(String liveBroadcastId) {
        // Subscribes here and reports success through the listener with callback code 3 and the
        // bare data list; a null listener would throw at that point.
        LiveHttpService.getInstance().getLiveRecord(liveBroadcastId)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<List<LiveRecorded>>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<List<LiveRecorded>> listObjectEty) {
                        listener.onRemoteDataCallBack(3, listObjectEty.getData());
                    }
                });
    }


    /**
     * 直播美哒哒
     */
    public Observable<ObjectEty<List<Moment>>> fetchMomentList(String poster) {
        // Nothing is sent until the caller subscribes to the returned observable.
        return LiveHttpService.getInstance().getMomentList(poster)
                .compose(RxSchedulers.singleIoToMain());
    }

    /**
     * 直播美哒哒
     */
    public Observable<ObjectEty<PaginationData<DradaToBean>>> searchMoments(String momentId, int pageNum, int pageSize, String posterId,String actId) {
        // Paged search: `pageNum` is 1-based in `TikTok3Activity`'s use, and `momentId` there is
        // non-empty only on page 1.
        return LiveHttpService.getInstance().searchBroadcastMoment(momentId, pageNum, pageSize, posterId,actId)
                .compose(RxSchedulers.singleIoToMain());
    }

    /**
     * 直播美哒哒 分享次数
     */
    public Observable<ObjectEty<Object>> fetchShareCount(long momentId) {
        // Reports one share of the moment; the caller updates its local count only after this
        // succeeds.
        return LiveHttpService.getInstance().totalShareNum(momentId)
                .compose(RxSchedulers.singleIoToMain());
    }
}
