/*
 * Fetches one withdrawal record by id and attaches a two-step timeline to it before it reaches the
 * listener. The first step is the request, dated by the trade time. The second is a review step
 * whose title, icon and remark depend on the withdrawal status and, for pending and paid records,
 * on the withdrawal method. The listener gets code 1 with the bean on success and code 2 when the
 * request finishes.
 */
package com.belbeto.store.wallet.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.R;
import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.wallet.entity.WithdrawDetailsBean;
import com.belbeto.store.wallet.entity.WithdrawProgressBean;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class WithdrawDetailsPresenter extends BasePresenter {

    public WithdrawDetailsPresenter(Context context, Lifecycle lifecycle, IPresenterListener listener) {
        super(context, lifecycle, listener);
    }

    /**
     * The timeline is built inside the map step. So whenever the response data is non-null, the
     * bean the listener receives already has its progress beans set.
     */
    public void loadWithdrawDetail(String withdrawId) {
        HttpService.getInstance().shopWithdrawDetail(withdrawId)
                .map(new Function<ObjectEty<WithdrawDetailsBean>, ObjectEty<WithdrawDetailsBean>>() {
                    @Override
                    public ObjectEty<WithdrawDetailsBean> apply(ObjectEty<WithdrawDetailsBean> response) throws Exception {
                        // 处理时间轴数据
                        if (null != response && null != response.getData()) {
                            WithdrawDetailsBean detailsBean = response.getData();
                            List<WithdrawProgressBean> progress = new ArrayList<>();
                            // The request step uses the success icon and the trade time whatever
                            // the status, because the withdrawal was submitted in every case.
                            WithdrawProgressBean startStep = new WithdrawProgressBean();
                            startStep.setTitle("发起收益提现");
                            startStep.setResId(R.drawable.icon_withdraw_suc);
                            startStep.setTime(detailsBean.getTradeTime());
                            startStep.setWithdrawStatus(detailsBean.getWithdrawStatus());
                            WithdrawProgressBean reviewStep = new WithdrawProgressBean();
                            // A status other than 1, 2 or 3 matches no case. The review step then
                            // has no title, icon or remark, though it still gets the check time
                            // and status below.
                            switch (detailsBean.getWithdrawStatus()) {
                                case 1:
                                    reviewStep.setTitle("平台审核中");
                                    reviewStep.setResId(R.drawable.icon_withdraw_int);
                                    // Method 1 is WeChat, per the inline note, and gets a
                                    // one-working-day estimate. Methods 2 and 0 share the
                                    // seven-working-day estimate, and any other method leaves the
                                    // remark unset.
                                    switch (detailsBean.getWithdrawMethod()) {
                                        case 1:
                                            //微信
                                            reviewStep.setRemark("预计1个工作日内审核通过");
                                            break;
                                        case 2:
                                            reviewStep.setRemark("预计7个工作日内审核通过");
                                            break;
                                        case 0:
                                            reviewStep.setRemark("预计7个工作日内审核通过");
                                            break;
                                    }
                                    break;
                                case 2:
                                    reviewStep.setTitle("平台审核驳回，提现失败");
                                    reviewStep.setResId(R.drawable.icon_withdraw_fail);
                                    // A rejection shows the check result remark when it is
                                    // non-empty, and otherwise falls back to getMakeMoneyRemark().
                                    // For example, an empty check remark with a make-money remark
                                    // of "X" shows "X".
                                    if (TextUtils.isEmpty(detailsBean.getCheckResultRemark())) {
                                        reviewStep.setRemark(detailsBean.getMakeMoneyRemark());
                                    } else {
                                        reviewStep.setRemark(detailsBean.getCheckResultRemark());
                                    }
                                    break;
                                case 3:
                                    reviewStep.setTitle("平台审核通过，余额提现成功");
                                    reviewStep.setResId(R.drawable.icon_withdraw_suc);
                                    // On success, methods 2 and 0 both report payment to the bank
                                    // card account, and method 1 reports the WeChat account. Other
                                    // methods leave the remark unset.
                                    switch (detailsBean.getWithdrawMethod()) {
                                        case 1:
                                            //微信
                                            reviewStep.setRemark("提现金额已打款至您的微信账户");
                                            break;
                                        case 2:
                                            reviewStep.setRemark("提现金额已打款至您的银行卡账户");
                                            break;
                                        case 0:
                                            reviewStep.setRemark("提现金额已打款至您的银行卡账户");
                                            break;
                                    }
                                    break;
                            }
                            // The check time is copied for every status, so a pending record's
                            // review step carries whatever check time the server sent, possibly
                            // none.
                            reviewStep.setTime(detailsBean.getCheckTime());
                            reviewStep.setWithdrawStatus(detailsBean.getWithdrawStatus());
                            // The request step is added before the review step, so the list reads
                            // in time order from index 0.
                            progress.add(startStep);
                            progress.add(reviewStep);
                            response.getData().setProgressBeans(progress);
                        }
                        return response;
                    }
                }).compose(RxSchedulers.<ObjectEty<WithdrawDetailsBean>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<WithdrawDetailsBean>>(lifecycle, context) {
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        if (null != listener) {
                            listener.onRemoteDataCallBack(2, null);
                        }
                    }
                    @Override
                    public void onSuccess(ObjectEty<WithdrawDetailsBean> response) {
                        if (null != listener) {
                            listener.onRemoteDataCallBack(1, response.getData());
                        } else {
                            // With no listener, onRequestFinished is invoked directly. Its
                            // override skips the callback for a null listener, so only the base
                            // class's finish handling runs here.
                            onRequestFinished();
                        }
                    }
                });
    }
}
