/*
 * Runs three network tests under Robolectric against a MockWebServer bound to a free loopback
 * port. The server's root URL is published as the store.base.url system property when the class
 * loads. Each test queues one JSON envelope and fires one request through BasePresenter or
 * HttpService with RxSchedulers.singleIoToMain. It then pumps the main looper through idleUntil
 * until a callback writes an AtomicReference. The cases cover a 200 envelope parsed into data, a
 * 402 envelope turned into a local quit broadcast, and another code whose message is expected as a
 * custom toast.
 */
package com.belbeto.store.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.base.module.GlobalEty;
import com.vallevan.baselib.R;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;
import com.vallevan.baselib.http.use.BaseObserver;
import com.vallevan.baselib.http.utils.ApiConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.util.concurrent.atomic.AtomicReference;

import app.common.util.AppState;
import app.common.util.RxSchedulers;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * HttpService, RetrofitClient and BaseObserver against a MockWebServer on loopback. The API
 * singletons keep the base URL of their first use, so the server is set up before that.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpServiceTest {

    /**
     * Static initialization runs when the class loads, before any test method, so the property is
     * set before anything reads it; the server is not shut down here and serves every test in
     * queue order.
     */
    private static final MockWebServer SERVER = startServer();

    private static MockWebServer startServer() {
        try {
            MockWebServer server = new MockWebServer();
            server.start(InetAddress.getByName("127.0.0.1"), 0);
            // server.url("/") is the root URL with a trailing slash, the form a base URL needs.
            System.setProperty("store.base.url", server.url("/").toString());
            return server;
        } catch (Exception e) {
            // A field initializer cannot throw checked exceptions, so a bind failure is rethrown
            // unchecked and fails class loading.
            throw new IllegalStateException(e);
        }
    }

    private static void enqueue(String body) {
        // Only the content type and body are set, so the HTTP status stays the default 200 and
        // each outcome is chosen by the envelope's code field.
        SERVER.enqueue(new MockResponse().setHeader("Content-Type", "application/json").setBody(body));
    }

    /** Runs main-thread work until the flag is set or 5 s pass. */
    private static void idleUntil(AtomicReference<?> flag) throws InterruptedException {
        // Callbacks are posted to the main looper, which Robolectric only drains when idled; the
        // 10 ms sleep gives the IO thread time to work. On timeout it just returns, and the
        // caller's assertion then fails on the null value.
        long deadline = System.currentTimeMillis() + 5000;
        while (flag.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void successEnvelopeReachesListenerWithParsedData() throws Exception {
        enqueue("{\"code\":200,\"message\":\"ok\",\"data\":{\"aliyunOssDomain\":\"https://oss.test\"}}");
        Application app = RuntimeEnvironment.getApplication();
        AtomicReference<Object> result = new AtomicReference<>();
        // The listener stores the data only for request id 100 and a string naming any other id,
        // so a wrong id fails as a cast error below rather than as a hang.
        new BasePresenter(app, null, (what, data) -> result.set(what == 100 ? data : "what " + what)).loadGlobal();

        idleUntil(result);

        GlobalEty global = ((ObjectEty<GlobalEty>) result.get()).getData();
        // The response has no trailing slash, yet the loaded value is expected to end in one.
        assertEquals("https://oss.test/", global.getAliyunOssDomain());
    }

    @Test
    public void tokenExpiredEnvelopeSendsQuitBroadcast() throws Exception {
        enqueue("{\"code\":402,\"message\":\"token expired\"}");
        Context app = RuntimeEnvironment.getApplication();
        AtomicReference<String> quit = new AtomicReference<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                quit.set(intent.getStringExtra("token_invalid"));
            }
        }, new IntentFilter(ApiConfig.getQuitBroadcastReceiverFilter()));
        // AppState.counter is shared static state, so it is reset to 0 to give this test a known
        // starting value.
        AppState.counter = 0;

        HttpService.getInstance().logout().compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>() {
                    @Override
                    public void onSuccess(BaseResponseEntity data) {
                        // A success writes "success", so the check below fails on the value
                        // instead of waiting out the timeout.
                        quit.set("success");
                    }
                });
        idleUntil(quit);

        // The receiver stores the token_invalid extra, which must read quit_app.
        assertEquals("quit_app", quit.get());
    }

    @Test
    public void otherErrorCodeShowsServerMessage() throws Exception {
        // Code 5001 is neither the 200 of success nor the 402 of token expiry.
        enqueue("{\"code\":5001,\"message\":\"店铺已打烊\"}");
        AtomicReference<Object> finished = new AtomicReference<>();

        HttpService.getInstance().logout().compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<BaseResponseEntity>() {
                    @Override
                    public void onSuccess(BaseResponseEntity data) {
                        finished.set("success");
                    }

                    @Override
                    public void onRequestFinished() {
                        // onRequestFinished gives the test a flag for an ending that is not a
                        // success; onSuccess would write a different value.
                        finished.set("finished");
                    }
                });
        idleUntil(finished);

        assertEquals("finished", finished.get());
        // showedCustomToast looks for a custom-view toast whose TextView with id R.id.tv shows the
        // server's message.
        assertTrue(ShadowToast.showedCustomToast("店铺已打烊", R.id.tv));
    }
}
