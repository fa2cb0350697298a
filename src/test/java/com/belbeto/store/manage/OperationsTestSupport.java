package com.belbeto.store.manage;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belbeto.store.BackendScreens;
import com.belbeto.store.R;

import com.belbeto.store.login.UserInfo;
import com.belbeto.store.network.HttpService;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import app.account.AppSession;
import app.common.util.RxSchedulers;
import backend.LoopbackBackend;
import com.vallevan.baselib.http.use.BaseObserver;
import com.belbeto.store.network.ObjectEty;

/** Signs the shop in against the loopback backend and drives the operations screens. */
public final class OperationsTestSupport {

    private OperationsTestSupport() {
    }

    /** Starts the backend (before the app's client is built) and signs in with its user. */
    public static LoopbackBackend signIn() throws Exception {
        LoopbackBackend backend = LoopbackBackend.shared();
        JsonObject login = new JsonObject();
        login.addProperty("mobile", "13800000000");
        login.addProperty("code", "123456");
        AtomicReference<UserInfo> user = new AtomicReference<>();
        HttpService.getInstance().login(login).compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<UserInfo>>() {
                    @Override
                    public void onSuccess(ObjectEty<UserInfo> data) {
                        user.set(data.getData());
                    }
                });
        waitUntil(() -> user.get() != null);
        AppSession.getInstance().setUser(user.get());
        return backend;
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen,
                intent == null ? new Intent(RuntimeEnvironment.getApplication(), screen) : intent);
        return controller.setup().get();
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        BackendScreens.waitUntil(condition);
    }

    /**
     * Clicks a view whose clicks are throttled: AppUtils.setDebouncedClick (real time) and NoDoubleClickTextView
     * (the device clock) let one through each 500 ms.
     */
    public static void clickAfterThrottle(View view) throws InterruptedException {
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Text of the latest toast (the app shows its own toast view, ToastUtils2). */
    public static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.tv)).getText().toString();
    }

    /** A view a user must see and tap: shown, with a size. */
    public static void assertShown(View view) {
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
    }

    public static String text(Activity activity, int id) {
        View view = activity.findViewById(id);
        return ((TextView) view).getText().toString();
    }
}
