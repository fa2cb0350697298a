/*
 * Exposes merchant task, anchor, proxy play, payment and business school requests as RxJava
 * Observables, each forwarded to mPlayApi, which it inherits from HttpService. The holder class
 * creates the single instance on the first getInstance call. Most methods pass their argument on
 * unchanged. applyAnchorAction instead builds a JSON body from three strings, and proxyRecord adds
 * a fixed page size. Nothing here schedules threads, caches or retries, so callers subscribe to
 * the returned Observable and handle errors themselves.
 */
package com.belbeto.store.network;

import com.belbeto.store.manage.entity.CommonPageResponse;
import com.belbeto.store.manage.entity.set.CommonPage;
import com.belbeto.store.match.entity.AnchorAuth;
import com.belbeto.store.match.entity.MatchActAssignBean;
import com.belbeto.store.match.entity.MatchAddTaskResponseBean;
import com.belbeto.store.match.entity.MatchAnchorBean;
import com.belbeto.store.match.entity.MatchCreateOrderBean;
import com.belbeto.store.match.entity.MatchLiveTime;
import com.belbeto.store.match.entity.MatchQuoteBean;
import com.belbeto.store.match.entity.MatchSkillBean;
import com.belbeto.store.match.entity.MatchTaskBean;
import com.belbeto.store.match.entity.MatchTaskDetailsBean;
import com.belbeto.store.match.entity.MatchTaskListBean;
import com.belbeto.store.match.entity.MatchTaskSignUpBean;
import com.belbeto.store.match.entity.PayDataBean;
import com.belbeto.store.match.entity.SchoolBean;
import com.belbeto.store.site.bean.PlayProxyBean;
import com.belbeto.store.site.bean.PlayProxyRecordBean;
import com.google.gson.JsonObject;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * 主播匹配、商家任务、商学院的请求，都转到 mPlayApi
 */
public class MatchHttpService extends HttpService {

    /**
     * The holder is initialized only when getInstance first reads S_INSTANCE, so the JVM's class
     * initialization creates the single instance lazily and thread-safely.
     */
    public static class HttpServiceHolder {
        private static final MatchHttpService S_INSTANCE = new MatchHttpService();

        /**
         * Keeps the holder itself from being instantiated.
         */
        private HttpServiceHolder() {}
    }

    /**
     * Every call returns the same instance.
     */
    public static MatchHttpService getInstance() {
        return MatchHttpService.HttpServiceHolder.S_INSTANCE;
    }

    //*********************************商家任务*****************************************

    public Observable<ObjectEty<MatchAddTaskResponseBean>> createMerchantTask(Object body) {
        // The body is sent as given with no checks here; the result carries a
        // MatchAddTaskResponseBean, the same type updateMerchantTask returns.
        return mPlayApi.createMerchantTask(body);
    }

    public Observable<ObjectEty<MatchAddTaskResponseBean>> updateMerchantTask(Object body) {
        return mPlayApi.updateMerchantTask(body);
    }

    public Observable<ObjectEty<Object>> createInviteAnchor(Object body) {
        return mPlayApi.createInviteAnchor(body);
    }

    public Observable<ObjectEty<Object>> updateInviteAnchorTask(Object body) {
        return mPlayApi.updateInviteAnchorTask(body);
    }

    public Observable<ObjectEty<MatchCreateOrderBean>> createOrder(Object body) {
        // createOrder and createRestOrder both yield a MatchCreateOrderBean, while updateOrder
        // yields untyped Object data.
        return mPlayApi.createOrder(body);
    }

    public Observable<ObjectEty<Object>> updateOrder(Object body) {
        return mPlayApi.updateOrder(body);
    }

    public Observable<ObjectEty<MatchCreateOrderBean>> createRestOrder(Object body) {
        return mPlayApi.createRestOrder(body);
    }

    public Observable<ObjectEty<MatchTaskListBean>> manageHome() {
        // manageHome and manageTaskCount take no arguments, and both yield a MatchTaskListBean.
        return mPlayApi.manageHome();
    }

    public Observable<ObjectEty<MatchTaskListBean>> manageTaskCount() {
        return mPlayApi.manageTaskCount();
    }

    public Observable<ObjectEty<CommonPageResponse<MatchTaskListBean>>> manageTaskList(Object body) {
        // Paged through CommonPageResponse, which gives only hasNextPage and the list;
        // shopCenterPage and signUpActList use CommonPage, which also carries page and item
        // counts.
        return mPlayApi.manageTaskList(body);
    }

    public Observable<BaseResponseEntity> cancelMerchantTask(String liveMerchantTaskId) {
        // Returns the bare response envelope with no typed data payload.
        return mPlayApi.cancelMerchantTask(liveMerchantTaskId);
    }

    public Observable<ObjectEty<Object>> taskRefund(Object body) {
        return mPlayApi.taskRefund(body);
    }

    public Observable<ObjectEty<CommonPage<MatchTaskBean>>> shopCenterPage(Object body) {
        return mPlayApi.shopCenterPage(body);
    }

    public Observable<ObjectEty<MatchTaskDetailsBean>> getTaskDetail(String liveMerchantTaskId) {
        // Takes the task id as a plain string; queryAnchor, given the same id, yields the task's
        // sign-ups as an unpaged ListEty.
        return mPlayApi.getTaskDetail(liveMerchantTaskId);
    }

    public Observable<ListEty<MatchTaskSignUpBean>> queryAnchor(String liveMerchantTaskId) {
        return mPlayApi.queryAnchor(liveMerchantTaskId);
    }

    /**
     * 处理主播申请
     */
    public Observable<ObjectEty> applyAnchorAction(String liveMerchantTaskId, String status, String anchorId) {
        // The body is built here rather than from a DTO. Each value goes in as a JSON string, so
        // status is sent as text, for example "1" rather than 1, and Gson adds a null argument as
        // JSON null.
        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("liveMerchantTaskId", liveMerchantTaskId);
        requestParams.addProperty("status", status);
        requestParams.addProperty("anchorId", anchorId);
        return mPlayApi.applyAnchorAction(requestParams);
    }

    public Observable<BaseResponseEntity> shopAuditUserTask(Object body) {
        return mPlayApi.shopAuditUserTask(body);
    }

    public Observable<ObjectEty<CommonPage<MatchActAssignBean>>> signUpActList(Object body) {
        return mPlayApi.signUpActList(body);
    }

    public Observable<ObjectEty<List<MatchSkillBean>>> vipType(Map<String, String> map) {
        return mPlayApi.vipType(map);
    }

    //*********************************主播*****************************************

    public Observable<ObjectEty<CommonPage<MatchAnchorBean>>> pageAnchorCenter(Object body) {
        return mPlayApi.pageAnchorCenter(body);
    }

    public Observable<ObjectEty<CommonPageResponse<MatchAnchorBean>>> searchAnchor(Map<String, String> map) {
        // Pages through CommonPageResponse, while pageAnchorCenter uses CommonPage for the same
        // MatchAnchorBean items.
        return mPlayApi.searchAnchor(map);
    }

    public Observable<ObjectEty<MatchAnchorBean>> getLiveAnchorHome(Map<String, String> map) {
        return mPlayApi.getLiveAnchorHome(map);
    }

    public Observable<ObjectEty<List<MatchQuoteBean>>> getLiveAnchorMealList(Map<String, String> map) {
        return mPlayApi.getLiveAnchorMealList(map);
    }

    public Observable<ObjectEty<List<MatchLiveTime>>> liveTimes(Map<String, String> map) {
        return mPlayApi.liveTimes(map);
    }

    public Observable<ObjectEty<MatchAnchorBean>> getVipMainInfo(String vipId) {
        // Forwards to getVipMainInfo2, not to a method of the same name.
        return mPlayApi.getVipMainInfo2(vipId);
    }

    public Observable<ObjectEty<AnchorAuth>> checkAnchorAuth(String showFlag) {
        // The showFlag string is passed through as given.
        return mPlayApi.checkAnchorAuth(showFlag);
    }

    public Observable<ObjectEty<Object>> publishWorks(Object body) {
        return mPlayApi.publishWorks(body);
    }

    //*********************************代播*****************************************

    public Observable<ObjectEty<PlayProxyBean.Data.RecordData>> proxyActInfo(String taskId) {
        // The proxy task id selects the activity, and proxyRecord pages that same task's records.
        return mPlayApi.proxyActInfo(taskId);
    }

    /**
     * pageNum is passed through unchanged. With the fixed size of 20 and numbering from 1, page 3
     * covers records 41 to 60.
     */
    public Observable<ObjectEty<CommonPage<PlayProxyRecordBean>>> proxyRecord(String taskId, int pageNum) {
        // 每页固定 20 条
        return mPlayApi.proxyRecord(taskId, pageNum, 20);
    }

    //*********************************支付*****************************************

    public Observable<ObjectEty<String>> unifiedPlayPayment(PayDataBean dataBean) {
        // The payment request yields a plain String as its data, and payOrderInfo then looks up
        // the order's payment result by its id.
        return mPlayApi.unifiedPlayPayment(dataBean);
    }

    public Observable<ObjectEty<PayDataBean.PayResponseData>> payOrderInfo(String orderId) {
        return mPlayApi.payOrderInfo(orderId);
    }

    //*********************************商学院*****************************************

    public Observable<ObjectEty<CommonPage<SchoolBean>>> schoolList(Object body) {
        return mPlayApi.schoolList(body);
    }

    public Observable<ObjectEty<SchoolBean>> schoolDetail(String id) {
        return mPlayApi.schoolDetail(id);
    }

    public Observable<ListEty<SchoolBean>> schoolSearch(Object body) {
        // Returns an unpaged ListEty, unlike schoolList, which pages through CommonPage.
        return mPlayApi.schoolSearch(body);
    }

    public Observable<BaseResponseEntity> schoolShare(Object body) {
        // Share, study and thumbs-up all return the bare envelope, so success can be judged only
        // from it.
        return mPlayApi.schoolShare(body);
    }

    public Observable<BaseResponseEntity> schoolStudy(Object body) {
        return mPlayApi.schoolStudy(body);
    }

    public Observable<BaseResponseEntity> schoolThumbsUp(Object body) {
        return mPlayApi.schoolThumbsUp(body);
    }
}
