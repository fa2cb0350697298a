package com.belbeto.store.network;

import com.belbeto.store.manage.entity.FinanceSettleBean;
import com.belbeto.store.manage.entity.OrderListBean;
import com.belbeto.store.manage.entity.OrderListCountBean;
import com.belbeto.store.manage.entity.SettleBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 结算接口，走 HTTP_BASE_URL_PAY
 */
public interface PayHttpApi {

    //结算列表
    @POST("pay/orderTradeFlow/settledList")
    Observable<ListEty<SettleBean>> settledList(@Body Object body);

    //结算统计
    @GET("pay/orderTradeFlow/settleTotal")
    Observable<ObjectEty<FinanceSettleBean>> settleTotal(@Query("status") int status);

    //已结算数量
    @POST("pay/orderTradeFlow/settledCount")
    Observable<ObjectEty<OrderListCountBean>> settledCount(@Body Object body);

    //已结算明细统计
    @POST("pay/orderTradeFlow/settledDetailTotal")
    Observable<ObjectEty<FinanceSettleBean>> settledDetailTotal(@Body Object body);

    //已结算分页
    @POST("pay/orderTradeFlow/settledPage")
    Observable<ObjectEty<OrderListBean>> settledPage(@Body Object body);
}
