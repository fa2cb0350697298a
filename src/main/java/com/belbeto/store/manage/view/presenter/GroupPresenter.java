/*
 * Loads a page of group leaders and the group statistics for a GroupLeaderView. Both requests use
 * the shared HttpService, the singleIoToMain composition and a BaseObserver bound to the
 * presenter's lifecycle and context. The two loads share no state, so either may be called first.
 * Failures of the leader-list request reach the view through showStatisticError, and failures of
 * the statistics request through showLeaderError.
 */
package com.belbeto.store.manage.view.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.manage.entity.GroupLeaderBean;
import com.belbeto.store.manage.entity.GroupStatisticInfo;
import com.belbeto.store.manage.entity.PaginationData;
import com.belbeto.store.manage.entity.dto.ShopIdListDto;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;
import store.manage.view.GroupLeaderView;

/**
 * Presenter for group leaders and their statistics. groupLeaderView is the base-class view, kept with
 * its GroupLeaderView type.
 */
public class GroupPresenter extends BasePresenter {
    private GroupLeaderView groupLeaderView;

    public GroupPresenter(Context context, Lifecycle lifecycle, GroupLeaderView listener) {
        super(context, lifecycle, listener);
        this.groupLeaderView = listener;
    }

    public void loadGroupList(ShopIdListDto params) {
        HttpService.getInstance().getGroupList(params).compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<ObjectEty<PaginationData<GroupLeaderBean>>>(lifecycle, context) {

            @Override
            public void onRequestFinished() {
                super.onRequestFinished();
                // After its own handling, this override calls showStatisticError with an empty
                // message whenever the base observer calls onRequestFinished. It checks no result,
                // so the call happens whatever outcome led here.
                groupLeaderView.showStatisticError("");
            }

            @Override
            public void showResponseError(ObjectEty<PaginationData<GroupLeaderBean>> response) {
                super.showResponseError(response);
                // After the base handling, the server message goes to the same callback.
                groupLeaderView.showStatisticError(response.getMessage());
            }

            @Override
            public void onSuccess(ObjectEty<PaginationData<GroupLeaderBean>> response) {
                // The leader page is forwarded with no null check on the response or its data.
                groupLeaderView.showLeaderPage(response.getData());
            }
        });
    }

    public void loadGroupStatistic() {
        HttpService.getInstance().getGroupStatistic().compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<ObjectEty<GroupStatisticInfo>>(lifecycle, context) {

            @Override
            public void showResponseError(ObjectEty<GroupStatisticInfo> response) {
                // There is no super call here, so only the view handles this response error.
                groupLeaderView.showLeaderError(response.getMessage());
            }

            @Override
            public void onSuccess(ObjectEty<GroupStatisticInfo> response) {
                // A null response or null data falls back to showLeaderError with a fixed message,
                // so showGroupStatistic only ever gets non-null data.
                if (response != null && response.getData() != null) {
                    groupLeaderView.showGroupStatistic(response.getData());
                } else {
                    groupLeaderView.showLeaderError("未获取到人人团长");
                }
            }
        });
    }
}
