/*
 * Loads one page of income records for a type and date range, and on the first page puts a totals
 * item at the front. The totals request is chained with flatMap, so it starts only after the list
 * response arrives and reuses the same type and date strings. The merged result is wrapped in a
 * new ObjectEty that keeps the list response's code. The listener gets code 1 with the
 * LifeCircleEty on success, and code 2 with null when the request finishes.
 */
package com.belbeto.store.wallet.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.lifecircle.entity.LifeCircleEty;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.wallet.entity.IncomeDetailListBean;
import com.belbeto.store.wallet.entity.IncomeDetailTotalBean;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;
import app.util.ListUtils;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class IncomeDetailsListPresenter extends BasePresenter {
    public IncomeDetailsListPresenter(Context context, Lifecycle lifecycle, IPresenterListener listener) {
        super(context, lifecycle, listener);
    }

    /**
     * type may be null. The page == 1 check below shows that pages start at 1.
     */
    public void loadDetailList(Integer type, Date startDate, Date endDate, int page, int pageSize) {
        // The pattern gives 24-hour time to the second in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // A null date is sent as an empty string rather than being left out.
        String startStr = "", endStr = "";
        if (startDate != null) {
            startStr = sdf.format(startDate.getTime());
        }
        if (endDate != null) {
            endStr = sdf.format(endDate.getTime());
        }

        // Copies are needed because the anonymous inner class below may capture only effectively
        // final locals.
        String finalStartStr = startStr;
        String finalEndStr = endStr;
        HttpService.getInstance()
                .shopIncomeDetailList(type, startStr, endStr, page, pageSize)
                .flatMap(new Function<ObjectEty<LifeCircleEty<IncomeDetailListBean>>, ObservableSource<ObjectEty<LifeCircleEty>>>() {
                    @Override
                    public ObservableSource<ObjectEty<LifeCircleEty>> apply(ObjectEty<LifeCircleEty<IncomeDetailListBean>> responseList) throws Exception {
                        return HttpService.getInstance()
                                .shopIncomeDetailTotal(type, finalStartStr, finalEndStr)
                                .map(new Function<ObjectEty<IncomeDetailTotalBean>, ObjectEty<LifeCircleEty>>() {
                                    @Override
                                    public ObjectEty<LifeCircleEty> apply(ObjectEty<IncomeDetailTotalBean> response) throws Exception {
                                        ObjectEty<LifeCircleEty> ety = new ObjectEty<>();
                                        // The code comes from the list response, so a failed
                                        // totals call does not change the code that is reported.
                                        ety.setCode(responseList.getCode());
                                        // Only the first page is merged. Later pages pass through
                                        // unchanged, so the totals item appears once at the top.
                                        if(page==1&&response!=null&&responseList!=null&&responseList.getData()!=null){
                                            // the first page starts with the totals item
                                            List list = responseList.getData().getList();
                                            // An empty page gets no totals item, so a range with
                                            // no records yields an empty list. If the totals data
                                            // is null, a blank IncomeDetailTotalBean is inserted
                                            // so the first row is still a totals item.
                                            if(!ListUtils.isEmpty(list)){
                                                list.add(0,response.getData()!=null?response.getData():new IncomeDetailTotalBean());
                                            }
                                            responseList.getData().setList(list);
                                        }
                                        ety.setData(responseList.getData());
                                        return ety;
                                    }
                                });
                    }
                })
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<LifeCircleEty>>(lifecycle, context) {
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        if (listener != null) {
                            // Code 2 with null tells the listener the request has ended, whatever
                            // its outcome.
                            listener.onRemoteDataCallBack(2, null);
                        }
                    }

                    @Override
                    public void onSuccess(ObjectEty<LifeCircleEty> response) {
                        if (listener != null) {
                            // Code 1 carries the merged LifeCircleEty, whose list may begin with
                            // the totals item.
                            listener.onRemoteDataCallBack(1, response.getData());
                        }
                    }
                });
    }
}
