/*
 * Wraps the store's matchmaking endpoints (tasks, orders, invites, anchors, VIP info) as one-shot
 * requests that post each result to a listener with an integer code. Every method builds its
 * request through MatchHttpService or HttpService, applies the singleIoToMain transformer, and
 * subscribes a BaseObserver bound to the presenter's lifecycle. Some methods report to the
 * listener handed to the constructor and kept in BasePresenter; the rest report to a listener
 * passed with the call. Several methods reuse the same code with different data types, so a
 * listener that receives more than one kind of result must tell them apart by the object's type.
 * The methods share no state beyond what BasePresenter holds, and none depends on another being
 * called first.
 */
package com.belbeto.store.match.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.alibaba.fastjson.JSONObject;
import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.live.bean.SimpleUserBean;
import com.belbeto.store.location.entity.IndexBean;
import com.belbeto.store.manage.entity.CommonPageResponse;
import com.belbeto.store.manage.entity.set.CommonPage;
import com.belbeto.store.match.entity.MatchActAssignBean;
import com.belbeto.store.match.entity.MatchAnchorBean;
import com.belbeto.store.match.entity.MatchCreateOrderBean;
import com.belbeto.store.match.entity.MatchInviteEty;
import com.belbeto.store.match.entity.MatchLiveTime;
import com.belbeto.store.match.entity.MatchQuoteBean;
import com.belbeto.store.match.entity.MatchSkillBean;
import com.belbeto.store.match.entity.MatchTaskDetailsBean;
import com.belbeto.store.match.entity.MatchTaskListBean;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.MatchHttpService;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.site.bean.PlayProxyBean;
import com.belbeto.store.site.bean.PlayProxyRecordBean;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The lifecycle, context and listener fields used throughout come from BasePresenter, and this
 * class adds no fields of its own.
 */
public class MatchPresenter extends BasePresenter {
    /**
     * The listener given here is the one used by loadMaxCommissionRate, loadCityList and the three
     * loadManage methods; every other method ignores it in favour of the listener passed with the
     * call.
     */
    public MatchPresenter(Context context, Lifecycle lifecycle, IPresenterListener listener) {
        super(context, lifecycle, listener);
    }

    /**
     * Posts code 6 with the unwrapped detail bean; nothing is posted on failure, so the caller
     * gets no callback at all when the request fails.
     */
    public void loadTaskDetail(String id, IPresenterListener listenerLoad) {
        MatchHttpService.getInstance().getTaskDetail(id)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<MatchTaskDetailsBean>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<MatchTaskDetailsBean> m) {
                        listenerLoad.onRemoteDataCallBack(6, m.getData());
                    }
                });
    }

    public void loadVipTypes(IPresenterListener listenerLoad) {
        // The query is fixed: parentId and type are hard-coded strings, so every call asks for the
        // same skill list, delivered as code 1.
        Map<String, String> map = new HashMap<>();
        map.put("parentId", "7000");
        map.put("type", "7");
        MatchHttpService.getInstance().vipType(map)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<List<MatchSkillBean>>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<List<MatchSkillBean>> m) {
                        listenerLoad.onRemoteDataCallBack(1, m.getData());
                    }
                });
    }

    /**
     * Sends the same request as fetchMaxCommissionRate but delivers code 10 to the presenter's own
     * listener, while fetchMaxCommissionRate delivers code -11 to a listener passed by the caller.
     */
    public void loadMaxCommissionRate() {
        HttpService.getInstance().getMaxCommissionRate()
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<Long>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<Long> action) {
                        MatchPresenter.this.listener.onRemoteDataCallBack(10, action.getData());
                    }
                });
    }

    /**
     * The negative code -11 keeps this result apart from the positive codes other methods send, in
     * case the same listener also receives them.
     */
    public void fetchMaxCommissionRate(IPresenterListener listenerCommission) {
        HttpService.getInstance().getMaxCommissionRate()
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<Long>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<Long> action) {
                        listenerCommission.onRemoteDataCallBack(-11, action.getData());
                    }
                });
    }

    public void loadCityList() {
        // This uses the lifecycle-only BaseObserver constructor, as checkVipIsAnchor does, unlike
        // the other calls, which also pass context.
        HttpService.getInstance().getCityList().compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<ObjectEty<ArrayList<IndexBean>>>(lifecycle) {
            @Override
            public void onSuccess(ObjectEty<ArrayList<IndexBean>> m) {
                // Unlike most methods, this passes the whole ObjectEty wrapper rather than
                // m.getData(), so the listener must unwrap the city list itself.
                MatchPresenter.this.listener.onRemoteDataCallBack(24, m);
            }

            @Override
            public void onRequestFinished() {
                super.onRequestFinished();
                MatchPresenter.this.listener.onRemoteDataCallBack(24, null);
            }
        });
    }

    /**
     * Orders from createOrder arrive as code 9 with the created-order bean; there is no failure
     * callback, so the caller learns of errors only through whatever BaseObserver shows with the
     * context.
     */
    public void createOrder(Object params, IPresenterListener listenerLoad) {
        MatchHttpService.getInstance().createOrder(params)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<MatchCreateOrderBean>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<MatchCreateOrderBean> m) {
                        listenerLoad.onRemoteDataCallBack(9, m.getData());
                    }
                });
    }

    public void createRestOrder(Object params, IPresenterListener listenerLoad) {
        MatchHttpService.getInstance().createRestOrder(params)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<MatchCreateOrderBean>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<MatchCreateOrderBean> m) {
                        // Codes 90 here and 91 in modifyOrder keep these results apart from code 9
                        // of createOrder.
                        listenerLoad.onRemoteDataCallBack(90, m.getData());
                    }
                });
    }

    /**
     * updateOrder results are passed on unchanged as code 91, with an untyped payload the caller
     * must cast itself.
     */
    public void modifyOrder(Object param, IPresenterListener listenerLoad) {
        MatchHttpService.getInstance().updateOrder(param)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<Object>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<Object> m) {
                        listenerLoad.onRemoteDataCallBack(91, m.getData());
                    }
                });
    }

    /**
     * An invite created here arrives as code 3; updateInviteAnchor sends the same bean type to a
     * different endpoint and replies with code 30.
     */
    public void createInviteAnchor(MatchInviteEty params, IPresenterListener listenerLoad) {
        MatchHttpService.getInstance().createInviteAnchor(params)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<Object>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<Object> m) {
                        listenerLoad.onRemoteDataCallBack(3, m.getData());
                    }
                });
    }

    public void updateInviteAnchor(MatchInviteEty params, IPresenterListener listenerLoad) {
        MatchHttpService.getInstance().updateInviteAnchorTask(params)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<Object>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<Object> m) {
                        // Code 30 keeps an invite update apart from createInviteAnchor's code 3.
                        listenerLoad.onRemoteDataCallBack(30, m.getData());
                    }
                });
    }

    /**
     * The params object goes to taskRefund as given, with no checks here, and the untyped reply is
     * posted as code 12.
     */
    public void refundTask(Object map, IPresenterListener listenerLoad) {
        MatchHttpService.getInstance().taskRefund(map)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<Object>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<Object> m) {
                        listenerLoad.onRemoteDataCallBack(12, m.getData());
                    }
                });
    }

    /**
     * Posts a CommonPage of assignments as code 8; submitWorks also posts code 8 but with an
     * untyped payload, so one listener serving both must check the type.
     */
    public void loadSignUpActList(Object params, IPresenterListener listenerLoad) {
        MatchHttpService.getInstance().signUpActList(params)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<CommonPage<MatchActAssignBean>>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<CommonPage<MatchActAssignBean>> record) {
                        listenerLoad.onRemoteDataCallBack(8, record.getData());
                    }
                });
    }

    /**
     * The body is a fastjson object with merchantTaskId and the op value as given, so op = 1 and
     * taskId "abc" sends {merchantTaskId:"abc", op:1}.
     */
    public void auditShopUserTask(String taskId, int op, IPresenterListener listenerLoad) {
        JSONObject param = new JSONObject();
        param.put("merchantTaskId", taskId);
        param.put("op", op);
        MatchHttpService.getInstance().shopAuditUserTask(param)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void onSuccess(BaseResponseEntity m) {
                        listenerLoad.onRemoteDataCallBack(1, null);
                    }
                });
    }

    public void searchAnchors(IPresenterListener listenerLoad) {
        // The search entry is fixed and not taken from the caller, so every call asks for the same
        // page of anchors, delivered as code 2.
        Map<String, String> map = new HashMap<>();
        map.put("search", "");
        MatchHttpService.getInstance().searchAnchor(map)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<CommonPageResponse<MatchAnchorBean>>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<CommonPageResponse<MatchAnchorBean>> record) {
                        listenerLoad.onRemoteDataCallBack(2, record.getData());
                    }
                });
    }

    /**
     * publishWorks gets the params object as given, and its untyped reply comes back as code 8.
     */
    public void submitWorks(Object params, IPresenterListener listenerLoad) {
        MatchHttpService.getInstance().publishWorks(params)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<Object>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<Object> m) {
                        listenerLoad.onRemoteDataCallBack(8, m.getData());
                    }
                });
    }

    /**
     * A null context goes to BaseObserver here and in loadProxyActInfo, unlike most calls, which
     * pass this.context; the page number is forwarded as given.
     */
    public void loadProxyRecords(String taskId, int page, IPresenterListener listenerLoad) {
        MatchHttpService.getInstance().proxyRecord(taskId, page).compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<CommonPage<PlayProxyRecordBean>>>(lifecycle, null) {
                    @Override
                    public void onSuccess(ObjectEty<CommonPage<PlayProxyRecordBean>> m) {
                        listenerLoad.onRemoteDataCallBack(1, m.getData());
                    }
                });
    }

    public void loadProxyActInfo(String activityId, IPresenterListener listenerLoad) {
        // Delivers the nested RecordData bean as code 0, the only use of that code in this
        // presenter.
        MatchHttpService.getInstance().proxyActInfo(activityId).compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<PlayProxyBean.Data.RecordData>>(lifecycle, null) {
                    @Override
                    public void onSuccess(ObjectEty<PlayProxyBean.Data.RecordData> m) {
                        listenerLoad.onRemoteDataCallBack(0, m.getData());
                    }
                });
    }

    /**
     * The params object is sent as given, so the caller builds the paging and filter fields
     * itself.
     */
    public void loadAnchorCenterPage(JSONObject params, IPresenterListener listenerLoad) {
        MatchHttpService.getInstance().pageAnchorCenter(params).compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<CommonPage<MatchAnchorBean>>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<CommonPage<MatchAnchorBean>> m) {
                        listenerLoad.onRemoteDataCallBack(4, m.getData());
                    }

                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        listenerLoad.onRemoteDataCallBack(4, null);
                    }
                });
    }

    /**
     * Builds a fastjson body with a fixed page size of 20; page = 3 and status = 1 gives
     * {pageSize:20, pageNum:3, status:1}, and neither value is range-checked.
     */
    public void loadManageTaskList(int page, int status) {
        JSONObject params = new JSONObject();
        params.put("pageSize", 20);
        params.put("pageNum", page);
        params.put("status", status);
        MatchHttpService.getInstance().manageTaskList(params).compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<CommonPageResponse<MatchTaskListBean>>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<CommonPageResponse<MatchTaskListBean>> m) {
                        // The task list, the task count and the home data all go to the
                        // presenter's listener as code 2, as a CommonPageResponse or a
                        // MatchTaskListBean, so that listener must branch on the object's type.
                        MatchPresenter.this.listener.onRemoteDataCallBack(2, m.getData());
                    }
                });
    }

    /**
     * Takes no arguments and reports a single MatchTaskListBean as code 2 to the presenter's
     * listener, the same code loadManageTaskList and loadManageHome use.
     */
    public void loadManageTaskCount() {
        MatchHttpService.getInstance().manageTaskCount().compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<MatchTaskListBean>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<MatchTaskListBean> m) {
                        MatchPresenter.this.listener.onRemoteDataCallBack(2, m.getData());
                    }
                });
    }

    public void loadManageHome() {
        MatchHttpService.getInstance().manageHome().compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<MatchTaskListBean>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<MatchTaskListBean> m) {
                        MatchPresenter.this.listener.onRemoteDataCallBack(2, m.getData());
                    }
                });
    }

    /**
     * The time-slot list arrives as code 10, the code loadMaxCommissionRate also uses, though with
     * a listener passed here and not the presenter's own.
     */
    public void loadLiveTimes(Map<String, String> params, IPresenterListener listenerLoad) {
        MatchHttpService.getInstance().liveTimes(params)
                .compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<ObjectEty<List<MatchLiveTime>>>(lifecycle, context) {
            @Override
            public void onSuccess(ObjectEty<List<MatchLiveTime>> m) {
                listenerLoad.onRemoteDataCallBack(10, m.getData());
            }
        });
    }

    public void loadAnchorMealList(String anchorId, IPresenterListener listenerLoad) {
        // Wraps the single anchorId into the query map; a null anchorId is put into the map as is.
        Map<String, String> params = new HashMap<>();
        params.put("anchorId", anchorId);
        MatchHttpService.getInstance().getLiveAnchorMealList(params).compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<ObjectEty<List<MatchQuoteBean>>>(lifecycle, context) {
            @Override
            public void onSuccess(ObjectEty<List<MatchQuoteBean>> m) {
                listenerLoad.onRemoteDataCallBack(7, m.getData());
            }

            @Override
            public void onRequestFinished() {
                super.onRequestFinished();
                listenerLoad.onRemoteDataCallBack(7, null);
            }
        });
    }

    public void loadLiveAnchorHome(Map<String, String> params, IPresenterListener listenerLoad) {
        MatchHttpService.getInstance().getLiveAnchorHome(params).compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<MatchAnchorBean>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<MatchAnchorBean> m) {
                        listenerLoad.onRemoteDataCallBack(5, m.getData());
                    }

                    @Override
                    public void showResponseError(ObjectEty<MatchAnchorBean> model) {
                        super.showResponseError(model);
                        if (listenerLoad != null) {
                            listenerLoad.onRemoteDataCallBack(5, null);
                        }
                    }
                });
    }


    public void checkVipIsAnchor(String shopId, IPresenterListener listenerLoad) {
        // The reply is posted under code 1224, which no other method here uses, so it cannot be
        // mixed up with the other results a listener gets.
        HttpService.getInstance().checkVipIsAnchor(shopId).compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<SimpleUserBean>>(lifecycle) {
                    @Override
                    public void onSuccess(ObjectEty<SimpleUserBean> m) {
                        // A null wrapper ends the callback with nothing posted, so in that case
                        // the listener hears nothing at all.
                        if (null == m) {
                            return;
                        }
                        listenerLoad.onRemoteDataCallBack(1224, m.getData());
                    }
                });
    }

    /**
     * Shares code 5 and the MatchAnchorBean type with loadLiveAnchorHome, so a listener cannot
     * tell which request answered from the callback alone.
     */
    public void loadVipMainInfo(String user_id, IPresenterListener listenerLoad) {
        MatchHttpService.getInstance().getVipMainInfo(user_id)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<MatchAnchorBean>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty<MatchAnchorBean> m) {
                        listenerLoad.onRemoteDataCallBack(5, m.getData());
                    }

                    @Override
                    public void showResponseError(ObjectEty<MatchAnchorBean> model) {
                        // After the base error handling, code 5 with null is posted without a null
                        // check on listenerLoad, so callers must pass a non-null listener.
                        super.showResponseError(model);
                        listenerLoad.onRemoteDataCallBack(5, null);
                    }
                });
    }

    // 取消匹配单
    public void cancelMerchantTask(String taskId, IPresenterListener listenerLoad) {
        // Only the taskId is sent, and success is reported as code 11 with null, since the
        // BaseResponseEntity body is not passed on.
        MatchHttpService.getInstance().cancelMerchantTask(taskId)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void onSuccess(BaseResponseEntity m) {
                        listenerLoad.onRemoteDataCallBack(11, null);
                    }
                });
    }
}
