/*
 * Drives the pay-at-store (face-to-face payment) screens: order detail, today's and overall
 * offline summaries, shop bank info, paged order lists, refund check, refund, settlement and
 * receipt-code rules. Each is a single HttpService request whose result goes to the shared
 * listener's onRemoteDataCallBack with an integer code. Some requests reuse one code for success
 * and failure (1, 2, 3, 4), passing null or the error response's data on failure. Others use
 * separate codes, such as 80/81, 51/52 and 70/71, and pass the server message on failure. Refund
 * and refund check both send code 62 for server code 5010017, on whichever path it arrives.
 */
package com.belbeto.store.manage.view.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.manage.entity.OrderOfflineBean;
import com.belbeto.store.manage.entity.PayCodeStatusBean;
import com.belbeto.store.manage.entity.PayOrderDetailBean;
import com.belbeto.store.manage.entity.PayOrderSummary;
import com.belbeto.store.manage.entity.PayResultBean;
import com.belbeto.store.manage.entity.SettleResultBean;
import com.belbeto.store.manage.entity.ShopBankBean;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;

public class PayAtStorePresenter extends BasePresenter {

    public PayAtStorePresenter(Context context, Lifecycle lifecycle, IPresenterListener listener) {
        super(context, lifecycle, listener);
    }

    /**
     * 详情
     */
    public void fetchOrderOfflineDetail(final String orderId) {
        // orderId is sent as given; success with missing data and a server error both produce code
        // 3, carrying null or the error response's data, so the listener should null-check the
        // payload before use.
        HttpService.getInstance().getOrderOfflineDetail(orderId)
                .compose(RxSchedulers.<ObjectEty<PayOrderDetailBean>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<PayOrderDetailBean>>(lifecycle) {
                    @Override
                    public void onSuccess(ObjectEty<PayOrderDetailBean> response) {
                        if (response != null && response.getData() != null)
                            listener.onRemoteDataCallBack(3, response.getData());
                        else
                            listener.onRemoteDataCallBack(3, null);
                    }

                    @Override
                    public void showResponseError(ObjectEty<PayOrderDetailBean> res) {
                        super.showResponseError(res);
                        listener.onRemoteDataCallBack(3, res.getData());
                    }
                });
    }

    /**
     * 获取当日线下订单汇总
     */
    public void fetchOfflineTodaySummary() {
        // Same pattern as the detail request, but under code 1 for today's offline summary.
        HttpService.getInstance().getOrderOfflineTodySummary()
                .compose(RxSchedulers.<ObjectEty<OrderOfflineBean>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<OrderOfflineBean>>(lifecycle) {
                    @Override
                    public void onSuccess(ObjectEty<OrderOfflineBean> response) {
                        if (response != null && response.getData() != null)
                            listener.onRemoteDataCallBack(1, response.getData());
                        else
                            listener.onRemoteDataCallBack(1, null);
                    }

                    @Override
                    public void showResponseError(ObjectEty<OrderOfflineBean> res) {
                        super.showResponseError(res);
                        listener.onRemoteDataCallBack(1, res.getData());
                    }
                });
    }


    /**
     * 获取店铺银行信息
     */
    public void fetchShopBankInfo() {
        // Same pattern under code 2 for the shop bank info.
        HttpService.getInstance().getShopBankInfo()
                .compose(RxSchedulers.<ObjectEty<ShopBankBean>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<ShopBankBean>>(lifecycle) {
                    @Override
                    public void onSuccess(ObjectEty<ShopBankBean> response) {
                        if (response != null && response.getData() != null)
                            listener.onRemoteDataCallBack(2, response.getData());
                        else
                            listener.onRemoteDataCallBack(2, null);
                    }

                    @Override
                    public void showResponseError(ObjectEty<ShopBankBean> res) {
                        super.showResponseError(res);
                        listener.onRemoteDataCallBack(2, res.getData());
                    }
                });
    }

    /**
     * 退单前校验
     */
    public void checkRefund(String orderId) {
        // Server code 5010017 is checked on both paths because it may arrive as success or as
        // error; in either case the listener gets code 62 with the message. Otherwise success
        // gives code 90 with the data, and an error runs the base handling and then gives code 91
        // with the message.
        HttpService.getInstance().orderOfflineCheckRefund(orderId).compose(RxSchedulers.<ObjectEty<Object>>singleIoToMain()).subscribe(new BaseObserver<ObjectEty<Object>>(lifecycle) {
            @Override
            public void onSuccess(ObjectEty<Object> response) {
                if (response.getCode() == 5010017) {
                    listener.onRemoteDataCallBack(62, response.getMessage());
                } else {
                    listener.onRemoteDataCallBack(90, response.getData());
                }
            }

            @Override
            public void showResponseError(ObjectEty<Object> res) {
                // For 5010017 the base showResponseError is skipped, so only the code-62 callback
                // reports it.
                if (res.getCode() == 5010017) {
                    listener.onRemoteDataCallBack(62, res.getMessage());
                } else {
                    super.showResponseError(res);
                    listener.onRemoteDataCallBack(91, res.getMessage());
                }
            }
        });
    }

    /**
     * 分页获取订单列表
     */
    public void fetchOfflinePage(Object params) {
        // params is forwarded unchanged; success and error both use code 4, the error case passing
        // the error response's data, so a paging caller must check the payload to know whether a
        // page arrived.
        HttpService.getInstance().orderOfflinePage(params)
                .compose(RxSchedulers.<ObjectEty<PayResultBean>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<PayResultBean>>(lifecycle) {
                    @Override
                    public void onSuccess(ObjectEty<PayResultBean> response) {
                        listener.onRemoteDataCallBack(4, response.getData());
                    }

                    @Override
                    public void showResponseError(ObjectEty<PayResultBean> res) {
                        super.showResponseError(res);
                        listener.onRemoteDataCallBack(4, res.getData());
                    }
                });
    }

    /**
     * 当面付 退单
     */
    public void refundOffline(Object params) {
        // Follows checkRefund with codes 60 and 61: 5010017 yields 62 with the message on either
        // path, success otherwise yields 60 with the data, and an error yields 61 with the
        // message.
        HttpService.getInstance().orderOfflineRefund(params).compose(RxSchedulers.<ObjectEty>singleIoToMain()).subscribe(new BaseObserver<ObjectEty>(lifecycle) {
            @Override
            public void onSuccess(ObjectEty response) {
                if (response.getCode() == 5010017) {
                    listener.onRemoteDataCallBack(62, response.getMessage());
                } else {
                    listener.onRemoteDataCallBack(60, response.getData());
                }
            }

            @Override
            public void showResponseError(ObjectEty res) {
                // Unlike checkRefund, the base showResponseError is never called here, so the
                // listener's code 61 or 62 is the only error handling.
                if (res.getCode() == 5010017) {
                    listener.onRemoteDataCallBack(62, res.getMessage());
                } else {
                    listener.onRemoteDataCallBack(61, res.getMessage());
                }
            }
        });
    }

    /**
     * 当面付 请求结算
     */
    public void settleOffline(Object params) {
        // Success gives code 80 with the settlement result data; an error runs the base handling,
        // then gives code 81 with the server message.
        HttpService.getInstance().orderOfflineSettle(params).compose(RxSchedulers.<ObjectEty<SettleResultBean>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<SettleResultBean>>(lifecycle) {
                    @Override
                    public void onSuccess(ObjectEty<SettleResultBean> response) {
                        listener.onRemoteDataCallBack(80, response.getData());
                    }

                    @Override
                    public void showResponseError(ObjectEty<SettleResultBean> res) {
                        super.showResponseError(res);
                        listener.onRemoteDataCallBack(81, res.getMessage());
                    }
                });
    }

    /**
     * 获取当面付订单汇总
     */
    public void fetchOfflineSummary() {
        // Overall offline summary: code 51 with data on success, and code 52 with the message
        // after the base error handling.
        HttpService.getInstance().orderOfflineSummary()
                .compose(RxSchedulers.<ObjectEty<PayOrderSummary>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<PayOrderSummary>>(lifecycle) {
                    @Override
                    public void onSuccess(ObjectEty<PayOrderSummary> response) {
                        listener.onRemoteDataCallBack(51, response.getData());
                    }

                    @Override
                    public void showResponseError(ObjectEty<PayOrderSummary> res) {
                        super.showResponseError(res);
                        listener.onRemoteDataCallBack(52, res.getMessage());
                    }
                });
    }


    /**
     * 收款码生效规则
     */
    public void fetchShopReceiptCodeRule() {
        // Receipt-code rule: code 70 with data on success, and code 71 with the message on error,
        // without calling the base showResponseError.
        HttpService.getInstance().shopReceiptCodeRule()
                .compose(RxSchedulers.<ObjectEty<PayCodeStatusBean>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<PayCodeStatusBean>>(lifecycle) {
                    @Override
                    public void onSuccess(ObjectEty<PayCodeStatusBean> response) {
                        listener.onRemoteDataCallBack(70, response.getData());
                    }

                    @Override
                    public void showResponseError(ObjectEty<PayCodeStatusBean> res) {
                        listener.onRemoteDataCallBack(71, res.getMessage());
                    }
                });
    }
}
