/*
 * Network calls for the login area: checking for a new app version and registering a push
 * registration id. Both requests run on an I/O thread and deliver results on the main thread.
 * Version results go to the VersionListener, either as version info or as an error message.
 */
package com.belbeto.store.login;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.base.entity.NewVersionInfo;
import com.belbeto.store.base.entity.VersionDto;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;
import app.version.VersionListener;
import com.google.gson.JsonObject;

public class CheckVersionPresenter extends BasePresenter {

    /**
     * Kept with its specific type so version methods can be called without casting the listener
     * held by the base class.
     */
    private VersionListener callback;

    public CheckVersionPresenter(Context context, Lifecycle lifecycle, VersionListener callback) {
        super(context, lifecycle, callback);
        this.callback = callback;
    }

    /**
     * The outcome of this request is reported only through callback, never returned.
     */
    public void checkVersion2(VersionDto versionDto) {
            HttpService.getInstance().checkVersion(versionDto)
                    .compose(RxSchedulers.singleIoToMain())
                    .subscribe(new BaseObserver<ObjectEty<NewVersionInfo>>(lifecycle, context) {
                        @Override
                        public void onRequestFinished() {
                            // After the base handling, an empty-message error is reported whenever
                            // the observer signals that the request has finished.
                            super.onRequestFinished();
                            callback.onVersionError("");
                        }

                        @Override
                        public void showResponseError(ObjectEty<NewVersionInfo> objectEty) {
                            // Server-side failures pass the server's message on to the listener.
                            callback.onVersionError(objectEty.getMessage());
                        }

                        @Override
                        public void onSuccess(ObjectEty<NewVersionInfo> response) {
                            // A missing body or missing data counts as an error with an empty
                            // message rather than as "no update".
                            if (response == null || response.getData() == null) {
                                callback.onVersionError("");
                            } else {
                                callback.showVersionInfo(response.getData());
                            }
                        }
                    });
    }

    /**
     * Sends a JSON body shaped {"registrationId": value}. No outcome is reported to any listener.
     */
    public void saveRegistrationId(String registrationId) {

        JsonObject requestParams = new JsonObject();
        requestParams.addProperty("registrationId", registrationId);
        HttpService.getInstance().saveRegistrationInfo(requestParams)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>(lifecycle) {
                    @Override
                    public void onSuccess(BaseResponseEntity response) {

                    }
                });
    }
}
