package com.belbeto.store;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.belbeto.store.R;
import com.belbeto.store.login.UserInfo;
import com.belbeto.store.network.HttpService;
import com.google.gson.JsonObject;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;
import com.vallevan.baselib.http.use.BaseObserver;

import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import app.account.AppSession;
import app.common.util.RxSchedulers;
import backend.LoopbackBackend;
import io.reactivex.Observable;

/** Helpers of the screen tests: the shop signed in against the loopback backend, and waiting for its answers. */
public final class BackendScreens {

    private BackendScreens() {
    }

    /** Signs the test shop in through the app's own login call and keeps it in the session. */
    public static void signIn() throws InterruptedException {
        JsonObject login = new JsonObject();
        login.addProperty("mobile", "13800000000");
        login.addProperty("code", "123456");
        UserInfo user = await(HttpService.getInstance().login(login)).getData();
        AppSession.getInstance().setUser(user);
        AppSession.getInstance().setLoginUser(user);
    }

    /** Runs the main looper until the condition holds (the app's requests answer on other threads). */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The first view under v that passes the test, or null. */
    public static View find(View v, Predicate<View> test) {
        if (test.test(v)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), test);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Drags a finger up a wheel by the given pixels (down when negative) and holds it still before lifting it, so no fling follows. */
    public static void drag(View wheel, float up) {
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, up + 100, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 50, 100 + up / 2, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, 50, 100, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1200, MotionEvent.ACTION_MOVE, 50, 100, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, 50, 100, 0));
    }

    /** The text of the app's last toast (its own toast layout, R.layout.toast_custom2). */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv)).getText().toString();
    }

    /** Stores a record in the (started) backend stand-in through one of its write routes, as another client would. */
    public static void storeInBackend(String route, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("store.base.url") + route).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        c.getInputStream().close();
    }

    public static <T extends BaseResponseEntity> T await(Observable<T> call) throws InterruptedException {
        AtomicReference<T> result = new AtomicReference<>();
        call.compose(RxSchedulers.<T>singleIoToMain()).subscribe(new BaseObserver<T>() {
            @Override
            public void onSuccess(T data) {
                result.set(data);
            }
        });
        waitUntil(() -> result.get() != null);
        return result.get();
    }
}
