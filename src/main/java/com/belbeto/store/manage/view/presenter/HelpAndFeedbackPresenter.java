/*
 * Loads the help categories and the solutions in one category, and marks a solution as solved.
 * Every result goes through the generic IPresenterListener callback with an integer code: 1 for
 * categories, 2 for solutions, 3 for marking. Each request uses the shared HttpService, the
 * singleIoToMain composition and a lifecycle-bound BaseObserver. Each also overrides
 * onRequestFinished to send its code with a placeholder payload, so the listener must tell a real
 * payload from the placeholder under the same code.
 */
package com.belbeto.store.manage.view.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.manage.entity.SolusionBean;
import com.belbeto.store.manage.entity.SolutionCategoryBean;
import com.belbeto.store.manage.entity.dto.SolveDto;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ListEty;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;
import com.google.gson.JsonObject;

public class HelpAndFeedbackPresenter extends BasePresenter {
    public HelpAndFeedbackPresenter(Context context, Lifecycle lifecycle, IPresenterListener listener) {
        super(context, lifecycle, listener);
    }

    public void loadHelpCategories() {
        HttpService.getInstance().getHelpCategory().compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<ListEty<SolutionCategoryBean>>(lifecycle, context) {
            @Override
            public void onRequestFinished() {
                super.onRequestFinished();
                // Sends code 1 with a null payload when the base observer calls onRequestFinished,
                // so a listener receiving code 1 must check for null before reading categories.
                listener.onRemoteDataCallBack(1, null);
            }

            @Override
            public void onSuccess(ListEty<SolutionCategoryBean> response) {
                listener.onRemoteDataCallBack(1, response);
            }
        });
    }

    public void loadSolutions(String cateID) {
        JsonObject requestParams = new JsonObject();
        // The only request field is categoryId, set from cateID as given.
        requestParams.addProperty("categoryId", cateID);
        HttpService.getInstance().getSolusionList(requestParams).compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<ListEty<SolusionBean>>(lifecycle, context) {
            @Override
            public void onRequestFinished() {
                super.onRequestFinished();
                // The placeholder for solutions is null, the same as for categories.
                listener.onRemoteDataCallBack(2, null);
            }

            @Override
            public void onSuccess(ListEty<SolusionBean> response) {
                listener.onRemoteDataCallBack(2, response);
            }
        });
    }

    public void markSolved(SolveDto solveDto, int position) {
        HttpService.getInstance().solveMark(solveDto).compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
            @Override
            public void onRequestFinished() {
                super.onRequestFinished();
                // The placeholder here is the integer 0, the same value onSuccess sends when
                // position is 0.
                listener.onRemoteDataCallBack(3, 0);
            }

            @Override
            public void onSuccess(BaseResponseEntity response) {
                // position is captured from the call and echoed back unchanged, so the listener
                // knows which row was marked. The response body is not passed on.
                listener.onRemoteDataCallBack(3, position);
            }
        });
    }
}
