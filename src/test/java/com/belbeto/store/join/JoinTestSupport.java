package com.belbeto.store.join;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belbeto.store.R;
import com.belbeto.store.base.NjApplication;
import com.belbeto.store.login.UserInfo;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.view.EditTextLayout;
import com.google.gson.JsonObject;

import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import app.account.AppSession;
import backend.LoopbackBackend;

/** What the part's screen tests share: sign-in against the loopback backend, waiting, typing and reading toasts. */
final class JoinTestSupport {
    private JoinTestSupport() {
    }

    /**
     * Signs in as the backend's merchant the way the login screen does, and keeps the session. The
     * privacy agreement was accepted at start, so OpenActivity has set up the map and search services.
     */
    static void signIn() {
        NjApplication.initServices();
        JsonObject login = new JsonObject();
        login.addProperty("mobile", "13800000000");
        login.addProperty("code", "123456");
        UserInfo user = HttpService.getInstance().login(login).blockingFirst().getData();
        AppSession.getInstance().setUser(user);
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached");
            }
            Thread.sleep(20);
        }
    }

    static void waitForRequest(LoopbackBackend backend, String path) throws InterruptedException {
        waitUntil(() -> backend.lastRequest(path) != null);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void type(Activity activity, int editTextLayoutId, String text) {
        EditTextLayout layout = activity.findViewById(editTextLayoutId);
        ((EditText) layout.getEditTextView()).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    static boolean visible(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The text of the last ToastUtils2 toast. */
    static String lastToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv)).getText().toString();
    }
}
