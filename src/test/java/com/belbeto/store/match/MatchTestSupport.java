package com.belbeto.store.match;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.robolectric.shadows.ShadowToast;

import com.belbeto.store.login.UserInfo;
import com.belbeto.store.network.HttpService;
import com.google.gson.JsonObject;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;
import com.vallevan.baselib.http.use.BaseObserver;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.account.AppSession;
import app.common.util.RxSchedulers;
import backend.LoopbackBackend;
import io.reactivex.Observable;

/** Signs the shop in against the loopback backend and waits for the screens' answers to arrive. */
final class MatchTestSupport {

    static LoopbackBackend signIn() throws Exception {
        LoopbackBackend backend = LoopbackBackend.shared();
        JsonObject login = new JsonObject();
        login.addProperty("mobile", "13800000000");
        login.addProperty("code", "123456");
        UserInfo user = await(HttpService.getInstance().login(login)).getData();
        AppSession.getInstance().setUser(user);
        return backend;
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    static <T extends BaseResponseEntity> T await(Observable<T> call) throws InterruptedException {
        AtomicReference<T> result = new AtomicReference<>();
        call.compose(RxSchedulers.<T>singleIoToMain()).subscribe(new BaseObserver<T>() {
            @Override
            public void onSuccess(T data) {
                result.set(data);
            }
        });
        waitUntil("an answer", () -> result.get() != null);
        return result.get();
    }

    /** The text of the last toast (ToastUtils2 shows it in its own view). */
    static String lastToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(com.belbeto.store.R.id.tv)).getText().toString();
    }

    /** A view of the popup (XPopup shows it in a dialog) that is open last, or null. */
    static android.view.View popupView(int id) {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog == null ? null : dialog.findViewById(id);
    }

    /** Lays a list out on a phone screen, so that its rows exist. */
    static void layOut(android.view.View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    static boolean requested(LoopbackBackend backend, String path) {
        return backend.lastRequest(path) != null;
    }
}
