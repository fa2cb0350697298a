/*
 * Drives the merchant's performance-service task screens: paging tasks, loading one task with its
 * anchor sign-ups, loading skills and the commission ceiling, and creating, editing or cancelling
 * tasks. Each method starts one request from MatchHttpService or HttpService, moves it to the IO
 * thread and delivers the reply on the main thread. Each reply goes to the shared listener as a
 * ResultCode plus a payload, so the screen tells replies apart only by that code. saveTask checks
 * required fields on a copy of the caller's bean before sending anything, and stops at the first
 * missing field.
 */
package com.belbeto.store.match.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.Lifecycle;

import app.account.AppSession;
import app.common.util.RxSchedulers;
import app.util.BeanCopyUtils;

import androidx.annotation.NonNull;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.base.NewCommonPopup;
import com.belbeto.store.manage.entity.set.CommonPage;
import com.belbeto.store.match.entity.MatchAddTaskResponseBean;
import com.belbeto.store.match.entity.MatchSkillBean;
import com.belbeto.store.match.entity.MatchTaskBean;
import com.belbeto.store.match.entity.MatchTaskDetailsBean;
import com.belbeto.store.match.entity.MatchTaskSignUpBean;
import com.belbeto.store.match.entity.request.MatchAddTaskRequestBean;
import com.belbeto.store.match.entity.request.MatchEditTaskRequestBean;
import com.belbeto.store.match.entity.request.MatchTaskRequestBean;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.MatchHttpService;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;
import com.vallevan.baselib.http.use.BaseObserver;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchTaskPresenter extends BasePresenter {

    /**
     * Result codes passed as the first argument of onRemoteDataCallBack; they run from -1 to -12
     * and are all distinct, and each paired success/failure code differs by one.
     */
    public @interface ResultCode {
        int TASK_PAGE = -1;
        int TASK_PAGE_FAILED = -2;
        int TASK_CREATED = -3;
        int TASK_UPDATED = -4;
        int TASK_CANCELED = -5;
        int TASK_DETAIL = -6;
        int TASK_DETAIL_FAILED = -7;
        int TASK_SIGN_UPS = -8;
        int ANCHOR_ACTION = -9;
        int SKILL_LIST = -10;
        int MAX_COMMISSION_RATE = -11;
        int MAX_COMMISSION_RATE_FAILED = -12;
    }

    public MatchTaskPresenter(Context context, Lifecycle lifecycle, IPresenterListener listener) {
        super(context, lifecycle, listener);
    }

    /**
     * 加载商户演艺服务任务列表
     */
    public void loadTaskPage(MatchTaskRequestBean bean) {

        // Replies with a page of tasks under TASK_PAGE; a reply with no data is sent down the same
        // path as onRequestFinished.
        MatchHttpService.getInstance().shopCenterPage(bean)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<CommonPage<MatchTaskBean>>>(lifecycle, context) {
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        // TASK_PAGE_FAILED is sent with a null payload each time this runs,
                        // including when onSuccess calls it for an empty reply.
                        listener.onRemoteDataCallBack(ResultCode.TASK_PAGE_FAILED, null);
                    }

                    @Override
                    public void onSuccess(ObjectEty<CommonPage<MatchTaskBean>> response) {
                        if (response.getData() != null) {
                            listener.onRemoteDataCallBack(ResultCode.TASK_PAGE, response.getData());
                        } else {
                            onRequestFinished();
                        }
                    }
                });
    }

    /**
     * 加载演艺服务任务详情
     */
    public void loadTaskDetail(String id, boolean isShopOwner) {
        // Chains a second request for sign-ups only when the caller says it is the shop owner and
        // the task's shopUserId matches the session user; either way the result is wrapped as a
        // Pair of detail and sign-up list.
        MatchHttpService.getInstance().getTaskDetail(id).flatMap(new Function<ObjectEty<MatchTaskDetailsBean>, ObservableSource<ObjectEty<Pair<MatchTaskDetailsBean, List<MatchTaskSignUpBean>>>>>() {
            @Override
            public ObservableSource<ObjectEty<Pair<MatchTaskDetailsBean, List<MatchTaskSignUpBean>>>> apply(@NonNull ObjectEty<MatchTaskDetailsBean> response) throws Exception {

                // Both checks are needed: a null detail, or a task owned by another user, skips
                // the sign-up request even if isShopOwner is true.
                boolean owner = response.getData() != null && TextUtils.equals(response.getData().getShopUserId(), AppSession.getInstance().getUserId());

                if (isShopOwner && owner){
                    return MatchHttpService.getInstance().queryAnchor(id).map((ety) ->{
                        ObjectEty objectEty = new ObjectEty<>();
                        // If either reply is unsuccessful, data stays unset, so onSuccess falls
                        // back to onRequestFinished and reports TASK_DETAIL_FAILED rather than a
                        // partial result.
                        if (response.success() && ety.success()) {
                            objectEty.setData(new Pair<>(response.getData(), ety.getData()));
                            objectEty.setCode(response.getCode());
                        }
                        return objectEty;
                    });
                }else {

                    ObjectEty objectEty = new ObjectEty<>();
                    // The Pair is always set here, so onSuccess takes the success path even when
                    // the detail itself is null; TASK_SIGN_UPS then carries null.
                    objectEty.setData(new Pair<>(response.getData(), null));
                    objectEty.setCode(response.getCode());
                    return Observable.just(objectEty);
                }

            }
        }).compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<Pair<MatchTaskDetailsBean, List<MatchTaskSignUpBean>>>>(lifecycle, context) {
                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        listener.onRemoteDataCallBack(ResultCode.TASK_DETAIL_FAILED, null);
                    }

                    @Override
                    public void onSuccess(ObjectEty<Pair<MatchTaskDetailsBean, List<MatchTaskSignUpBean>>> response) {
                        if (response.getData() != null) {
                            // Two callbacks in a fixed order: the detail under TASK_DETAIL first,
                            // then the sign-up list under TASK_SIGN_UPS.
                            listener.onRemoteDataCallBack(ResultCode.TASK_DETAIL, response.getData().first);
                            listener.onRemoteDataCallBack(ResultCode.TASK_SIGN_UPS, response.getData().second);
                        } else {
                            onRequestFinished();
                        }
                    }
                });
    }

    /**
     * 获取平台服务费的最大比例值
     */
    public void loadMaxCommissionRate() {

        HttpService.getInstance().getMaxCommissionRate()
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<Long>>(lifecycle, context) {

                    @Override
                    public void onRequestFinished() {
                        super.onRequestFinished();
                        listener.onRemoteDataCallBack(ResultCode.MAX_COMMISSION_RATE_FAILED, null);
                    }

                    @Override
                    public void onSuccess(ObjectEty<Long> response) {
                        // Passes the rate as a Long, which may be null if the reply has no data;
                        // unlike the other loaders there is no null check before reporting
                        // success.
                        listener.onRemoteDataCallBack(ResultCode.MAX_COMMISSION_RATE, response.getData());
                    }
                });
    }

    /**
     * 演艺技能需求列表
     */
    public void loadSkills() {

        Map<String, String> parms = new HashMap<>();
        // Fixed query values sent as parentId and type; the skill list depends on them, so change
        // them only together with the server side.
        parms.put("parentId", "7000");
        parms.put("type", "7");

        MatchHttpService.getInstance().vipType(parms)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<List<MatchSkillBean>>>(lifecycle, context) {

                    @Override
                    public void onSuccess(ObjectEty<List<MatchSkillBean>> response) {
                        listener.onRemoteDataCallBack(ResultCode.SKILL_LIST, response.getData());
                    }
                });
    }

    /**
     * 处理主播报名
     */
    public void applyAnchor(String taskId, String status, String anchorId) {
        MatchHttpService.getInstance().applyAnchorAction(taskId, status, anchorId)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty>(lifecycle, context) {
                    @Override
                    public void onSuccess(ObjectEty response) {
                        // The reply data is passed on unchanged under ANCHOR_ACTION; status and
                        // anchorId go to the server as given.
                        listener.onRemoteDataCallBack(ResultCode.ANCHOR_ACTION, response.getData());
                    }
                });
    }

    /**
     * 取消任务
     */
    public void cancelTask(String taskId) {
        MatchHttpService.getInstance().cancelMerchantTask(taskId)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {

                    @Override
                    public void onSuccess(BaseResponseEntity response) {
                        // Only the fact of success is reported, so TASK_CANCELED always carries a
                        // null payload.
                        listener.onRemoteDataCallBack(ResultCode.TASK_CANCELED, null);
                    }
                });
    }

    /**
     * 任务编辑或新增
     */
    public void saveTask(MatchAddTaskRequestBean dtoRequest) {

        // A null bean is ignored silently, with no popup and no callback.
        if (dtoRequest == null) {
            return;
        }

        //对象拷贝
        MatchAddTaskRequestBean request = new MatchAddTaskRequestBean();
        // Later steps clear fields on this copy, so the caller's bean keeps its values if
        // validation fails or the request is sent.
        BeanCopyUtils.copy(dtoRequest, request);

        // 判断必填字段
        if (!validateField(!TextUtils.isEmpty(request.title), "演艺服务标题"))
            return;

        if (!validateField(!TextUtils.isEmpty(request.liveStartTime) && !TextUtils.isEmpty(request.liveEndTime), "直播时间"))
            return;

        // Latitude and longitude must both be non-zero; a place exactly on the equator or prime
        // meridian is treated as not filled in.
        if (!validateField(request.taskPlaceLat != 0 && request.taskPlaceLng != 0, "地址"))
            return;

        // Type 2 requires liveActCommissionRate; any other type nulls that rate, commissionRate
        // and signUpActId so they are not sent.
        if (request.commissionPackageType == 2) {
            if (!validateField(request.liveActCommissionRate != null, "艺人互动分成比例"))
                return;
        } else {
            request.liveActCommissionRate = null;
            request.commissionRate = null;
            request.signUpActId = null;
        }

        // The checks run in a fixed order (title, live times, address, commission rate, deadline),
        // and only the first missing field is shown, e.g. an empty title and an empty deadline
        // show only the title prompt.
        if (!validateField(!TextUtils.isEmpty(request.taskEndTime), "报名截止"))
            return;
        Observable observable;
        // An edit is copied again into MatchEditTaskRequestBean and sent to the update endpoint;
        // otherwise the checked bean goes to the create endpoint.
        if (request.isEdit) {
            MatchEditTaskRequestBean editRequest = new MatchEditTaskRequestBean();
            BeanCopyUtils.copy(request, editRequest);
            observable = MatchHttpService.getInstance().updateMerchantTask(editRequest);
        } else {
            observable = MatchHttpService.getInstance().createMerchantTask(request);
        }
        observable.compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<MatchAddTaskResponseBean>>(lifecycle, context) {

                    @Override
                    public void onSuccess(ObjectEty<MatchAddTaskResponseBean> response) {
                        // The same isEdit flag picks the code: TASK_UPDATED for edits,
                        // TASK_CREATED for new tasks.
                        listener.onRemoteDataCallBack(request.isEdit ? ResultCode.TASK_UPDATED : ResultCode.TASK_CREATED, response.getData());
                    }
                });
    }

    /**
     * Returns the flag unchanged; when it is false it first shows a popup asking the user to fill
     * in the named field, using the presenter's context.
     */
    private boolean validateField(boolean isValid, String fieldName) {
        if (isValid) {
            return true;
        }
        new NewCommonPopup.Builder(context)
                .setTitleAndContent("温馨提示", "请先填写" + fieldName)
                .setButtonTexts("", "知道了")
                .show();
        return false;
    }

}
