/*
 * Loads the list of join ID types and hands it to a JoinIdListView through its own methods rather
 * than through integer tags. The view is passed to BasePresenter as the listener and is also kept
 * in a typed field, so the presenter can call showJoinIds and showError directly. Each call to
 * loadJoinIdTypes issues one request. Success delivers the list's data, and a response error
 * delivers the server message.
 */
package com.belbeto.store.join.view.presenter;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.join.entity.JoinIdBean;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.ListEty;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;
import app.join.view.JoinIdListView;

public class JoinIdTypePresenter extends BasePresenter {

    /**
     * The same object given to the base constructor, held with its narrower type so the
     * view-specific methods can be reached.
     */
    private JoinIdListView joinIdListener;

    public JoinIdTypePresenter(Context context, Lifecycle lifecycle, JoinIdListView joinIdListener) {
        super(context, lifecycle, joinIdListener);
        this.joinIdListener = joinIdListener;
    }

    public void loadJoinIdTypes() {
        HttpService.getInstance().getJoinIdType().compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ListEty<JoinIdBean>>(lifecycle, context) {
                    @Override
                    public void onSuccess(ListEty<JoinIdBean> result) {
                        // Only the data list is passed, not the ListEty wrapper, so the view never
                        // sees the response code or message on success.
                        joinIdListener.showJoinIds(result.getData());
                    }

                    @Override
                    public void showResponseError(ListEty<JoinIdBean> responseEntity) {
                        // The base error handling runs first, and then the view receives the
                        // server message to show in its own way.
                        super.showResponseError(responseEntity);
                        joinIdListener.showError(responseEntity.getMessage());
                    }
                });

    }

}
