/*
 * Loads one page of a shop's withdrawal records within an optional time window, then chains a
 * second request for the totals over that same window. When status is 1, it puts the totals object
 * at the head of a non-empty record list. The merged result reaches the listener through
 * onRemoteDataCallBack: code 1 with the data on success, and code 2 with null when the request
 * finishes.
 */
package com.belbeto.store.wallet.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.lifecircle.entity.LifeCircleEty;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.wallet.entity.IncomeDetailTotalBean;
import com.belbeto.store.wallet.entity.WithdrawDetailsListListBean;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;
import app.util.ListUtils;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 提现明细
 */
public class WithdrawDetailsListPresenter extends BasePresenter {

    public WithdrawDetailsListPresenter(Context context, Lifecycle lifecycle, IPresenterListener listener) {
        super(context, lifecycle, listener);
    }

    /**
     * A null start or end date is sent as an empty string, which leaves that side of the window
     * open. Otherwise the date is formatted with the yyyy-MM-dd HH:mm:ss pattern, in the device's
     * default locale and time zone.
     */
    public void loadWithdrawDetailList(Integer shopId,Date queryStartTime,Date queryEndTime,int status,int reqPage) {
        String startTime = "";String endTime = "";
        SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        if (null != queryStartTime){
            startTime = sim.format(queryStartTime.getTime());
        }
        if (null != queryEndTime){
            endTime = sim.format(queryEndTime.getTime());
        }
        // These final copies exist because the anonymous Function below captures them. The totals
        // request reuses the exact strings sent with the list request, so both cover the same
        // window.
        final String startTimeAct = startTime;
        final String endTimeAct = endTime;
        HttpService.getInstance().shopWithdrawDetailList(shopId,startTime,endTime,status,reqPage)
                .flatMap(new Function<ObjectEty<LifeCircleEty<WithdrawDetailsListListBean>>, ObservableSource<ObjectEty<LifeCircleEty>>>() {
                    @Override
                    public ObservableSource<ObjectEty<LifeCircleEty>> apply(ObjectEty<LifeCircleEty<WithdrawDetailsListListBean>> responseList) throws Exception {
                        // The totals request starts only after the list response arrives. Its
                        // result is mapped into a fresh wrapper that carries the list response's
                        // code and data, so the observer sees the list call's code, not the totals
                        // call's.
                        return HttpService.getInstance().shopWithdrawDetailTotal(shopId,startTimeAct,endTimeAct).map(new Function<ObjectEty<IncomeDetailTotalBean>, ObjectEty<LifeCircleEty>>() {
                            @Override
                            public ObjectEty<LifeCircleEty> apply(ObjectEty<IncomeDetailTotalBean> response) throws Exception {
                                ObjectEty<LifeCircleEty> ety = new ObjectEty<>();
                                ety.setCode(responseList.getCode());
                                // 第一页的数据集合需要插入统计信息
                                if (status == 1 && null != response && null != responseList && null != responseList.getData() && response.getData().getWithdrawCount() > 0){
                                    // The raw cast lets the totals bean sit in the same list as
                                    // the record beans. On this path, consumers of the list must
                                    // expect element 0 to be an IncomeDetailTotalBean rather than
                                    // a record.
                                    List list = ((LifeCircleEty) responseList.getData()).getList();
                                    // An empty or null list gets no totals row, so a page with no
                                    // records stays empty even when the withdrawal count is above
                                    // zero.
                                    if (!ListUtils.isEmpty(list)){
                                        list.add(0,null != response.getData()?response.getData():new IncomeDetailTotalBean());
                                    }
                                    responseList.getData().setList(list);
                                }
                                ety.setData(responseList.getData());
                                return ety;
                            }
                        });
                    }
                }).compose(RxSchedulers.<ObjectEty<LifeCircleEty>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<LifeCircleEty>>(lifecycle, context) {
                    @Override
                    public void onRequestFinished() {
                        // After the base class's finish handling, the listener gets code 2 with
                        // null data. It gets this whether the request succeeded or failed.
                        super.onRequestFinished();
                        if (null != listener) {
                            listener.onRemoteDataCallBack(2, null);
                        }
                    }
                    @Override
                    public void onSuccess(ObjectEty<LifeCircleEty> response) {
                        if (null != listener) {
                            // Success delivers code 1 with the LifeCircleEty, whose list may now
                            // begin with the totals bean.
                            listener.onRemoteDataCallBack(1, response.getData());
                        }
                    }
                });
    }


}
