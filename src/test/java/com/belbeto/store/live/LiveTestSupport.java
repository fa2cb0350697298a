package com.belbeto.store.live;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import com.belbeto.store.login.UserInfo;
import com.belbeto.store.network.HttpService;
import com.google.gson.JsonObject;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.use.BaseObserver;

import app.account.AppSession;
import app.common.util.RxSchedulers;

/** Waits that the live and short-video tests share: answers from the loopback backend, and the last popup. */
public final class LiveTestSupport {

    private LiveTestSupport() {
    }

    /** Runs the main looper until the condition holds (the app's requests answer on background threads). */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /** Signs the shop in through the app's own login request (the backend stand-in answers shop 20001). */
    public static void signIn() throws InterruptedException {
        JsonObject login = new JsonObject();
        login.addProperty("mobile", "13800000000");
        login.addProperty("code", "123456");
        AtomicReference<UserInfo> user = new AtomicReference<>();
        HttpService.getInstance().login(login).compose(RxSchedulers.<ObjectEty<UserInfo>>singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<UserInfo>>() {
                    @Override
                    public void onSuccess(ObjectEty<UserInfo> data) {
                        user.set(data.getData());
                    }
                });
        waitFor("the sign-in", () -> user.get() != null);
        AppSession.getInstance().setUser(user.get());
    }

    /** The text of the app's last toast (ToastUtils2 shows it in its own view). */
    public static String lastToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null ? null : ((android.widget.TextView) toast.getView().findViewById(com.belbeto.store.R.id.tv)).getText().toString();
    }

    /** Clicks the view with the id in the dialog shown last (the popups show in their own dialog). */
    public static void clickInLastDialog(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
