/*
 * Backs the live-school article screens: paged lists by column, article detail, likes, shares,
 * study marks and title search, each as one request whose reply reaches the main thread. Most
 * replies go to the presenter's listener under small integer codes (1 list, 2 list end or detail,
 * 3 like, 4 share). Search and the text watcher report instead to listeners passed per call, each
 * under code 1. Only one search is in flight at a time: searchDisposable holds the latest one and
 * cancelSearch disposes it before the next starts.
 */
package com.belbeto.store.match.presenter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.lifecycle.Lifecycle;

import app.common.util.RxSchedulers;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.manage.entity.set.CommonPage;
import com.belbeto.store.match.entity.SchoolBean;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ListEty;
import com.belbeto.store.network.MatchHttpService;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;
import com.vallevan.baselib.http.use.BaseObserver;

import io.reactivex.disposables.Disposable;

public class SchoolPresenter extends BasePresenter {

    /**
     * Handle of the latest search request, set in onSubscribe; it stays null until the first
     * search.
     */
    private Disposable searchDisposable;
    /**
     * Null until createTextWatcher runs; each call replaces it with a new watcher.
     */
    public TextWatcher textWatcher;

    public SchoolPresenter(Context context, Lifecycle lifecycle, IPresenterListener listener) {
        super(context, lifecycle, listener);
    }

    /**
     * 加载直播学校不同栏目的文章列表
     *
     * @param type： 栏目名称
     * @param pageNumber:   页码
     */
    public void loadSchoolList(String type, int pageNumber, Context context) {

        // Column label to course type: an image-and-text label gives 1, a video label gives 2, and
        // any other label, or null, gives 0.
        int courseType = 0;

        if (TextUtils.equals(type, "图文")) {
            courseType = 1;
        } else if (TextUtils.equals(type, "视频")) {
            courseType = 2;
        }

        JSONObject param = new JSONObject();
        param.put("clientType", 2);
        param.put("courseType", courseType);
        param.put("pageNum", pageNumber);
        // Fixed page size of 20 with clientType 2; pageNumber is sent as given.
        param.put("pageSize", 20);

        MatchHttpService.getInstance().schoolList(param)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<CommonPage<SchoolBean>>>(lifecycle, context) {

                    @Override
                    public void onRequestFinished() {
                        // Sends code 2 with null and does not call super; loadSchoolDetail also
                        // reports under code 2, but with the article data.
                        listener.onRemoteDataCallBack(2, null);
                    }

                    @Override
                    public void onSuccess(ObjectEty<CommonPage<SchoolBean>> response) {
                        listener.onRemoteDataCallBack(1, response.getData());
                    }
                });
    }

    /**
     * 获取直播学校文章详情
     *
     * @param id：文章id值
     */
    public void loadSchoolDetail(String id) {
        MatchHttpService.getInstance().schoolDetail(id)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<SchoolBean>>(lifecycle, context) {

                    @Override
                    public void onSuccess(ObjectEty<SchoolBean> response) {
                        listener.onRemoteDataCallBack(2, response.getData());
                    }
                });
    }

    /**
     * 直播学校文章 点赞/取消点赞
     *
     * @param id：文章id值
     * @param praisedFlag：点赞状态
     */
    public void thumbsUpSchool(String id, int praisedFlag) {
        JSONObject param = new JSONObject();
        param.put("id", id);
        // praisedFlag is sent as the type field; whether it likes or unlikes is decided by the
        // server.
        param.put("type", praisedFlag);

        MatchHttpService.getInstance().schoolThumbsUp(param)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {

                    @Override
                    public void onSuccess(BaseResponseEntity response) {
                        // Reports code 3 with no payload, so the caller must update its own like
                        // state.
                        listener.onRemoteDataCallBack(3, null);
                    }
                });
    }

    /**
     * 搜索直播学校文章列表
     */
    public void searchSchool(String title, IPresenterListener searchListener) {

        // 发起新的搜索，则先取消上一次的搜索
        cancelSearch();

        JSONObject param = new JSONObject();
        param.put("clientType", 2);
        param.put("title", title);

        // Results go to searchListener, so a search screen can get them without sharing the
        // presenter's listener.
        MatchHttpService.getInstance().schoolSearch(param)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ListEty<SchoolBean>>(lifecycle) {

                    @Override
                    public void onSubscribe(@NonNull Disposable dis) {
                        super.onSubscribe(dis);
                        // Stored so the next search or cancelSearch can dispose this request and
                        // stop its results arriving after a newer query.
                        searchDisposable = dis;
                    }

                    @Override
                    public void onSuccess(ListEty<SchoolBean> response) {
                        searchListener.onRemoteDataCallBack(1, response.getData());
                    }
                });
    }

    // 取消搜索请求
    public void cancelSearch() {
        // Safe to call before any search or more than once; an already-disposed request is left
        // alone.
        if (searchDisposable != null && !searchDisposable.isDisposed()) {
            searchDisposable.dispose();
        }
    }

    public void createTextWatcher(IPresenterListener textListener) {

        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reports the full text after each change under code 1; the other two callbacks do
                // nothing.
                textListener.onRemoteDataCallBack(1, s.toString());
            }
        };
    }

    /**
     * 直播学校文章分享
     */
    public void shareSchool(String id) {
        JSONObject param = new JSONObject();
        param.put("id", id);

        MatchHttpService.getInstance().schoolShare(param)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle) {
                    @Override
                    public void onSuccess(BaseResponseEntity response) {
                        // Code 4 with no payload marks a successful share.
                        listener.onRemoteDataCallBack(4, null);
                    }
                });
    }

    /**
     * Records that the article was studied; success is not reported to any listener.
     */
    public void studySchool(String id) {
        JSONObject param = new JSONObject();
        param.put("id", id);

        MatchHttpService.getInstance().schoolStudy(param)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle) {
                    @Override
                    public void onSuccess(BaseResponseEntity response) {

                    }
                });
    }
}
