/*
 * Every call goes through await, which subscribes with RxSchedulers.singleIoToMain, pumps the main
 * looper and returns the envelope or fails the test. Sign-in takes two steps: a verification-code
 * request, then a login with the same body plus a code. The user is stored in AppSession, which
 * supplies the shop id for the later save and read. The test then checks the returned values and
 * the requests the shared LoopbackBackend recorded.
 */
package com.belbeto.store.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.belbeto.store.login.UserInfo;
import com.belbeto.store.manage.entity.StaffDeliveryFeeBean;
import com.belbeto.store.manage.entity.dto.StaffDeliveryFeeDto;
import com.google.gson.JsonObject;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;
import com.vallevan.baselib.http.use.BaseObserver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import app.account.AppSession;
import app.common.util.RxSchedulers;
import backend.LoopbackBackend;
import io.reactivex.Observable;

/** Signs in, saves the staff delivery fee and reads it back through HttpService against the loopback backend. */
@RunWith(RobolectricTestRunner.class)
public class StaffDeliveryFeeServerTest {

    /**
     * Kept so the test can read the requests the backend recorded after the calls.
     */
    private static LoopbackBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = LoopbackBackend.shared();
    }

    @Test
    public void savedFeeIsReadBack() throws Exception {
        JsonObject login = new JsonObject();
        login.addProperty("mobile", "13800000000");
        // The code request comes first; the same JsonObject then gets the code added, so the login
        // body carries both mobile and code.
        await(HttpService.getInstance().getVc(login));
        login.addProperty("code", "123456");
        UserInfo user = await(HttpService.getInstance().login(login)).getData();
        // Storing the user in the session is what getShopId reads next; the save request is later
        // expected to carry the backend's token loopback-token-0001.
        AppSession.getInstance().setUser(user);
        String shopId = AppSession.getInstance().getShopId();

        StaffDeliveryFeeDto dto = new StaffDeliveryFeeDto();
        dto.setShopId(shopId);
        dto.setSetingType(2);
        dto.setInitRange(3000);
        dto.setFreightPrice(500);
        dto.setNightStartTime("22:00");
        await(HttpService.getInstance().saveOrderDeliveryFee(dto));
        StaffDeliveryFeeBean fee = await(HttpService.getInstance().getStaffDeliveryByShopId(shopId)).getData();

        // The values read back must equal those saved: 3000, 500 and "22:00".
        assertEquals(3000, fee.getInitRange());
        assertEquals(500, fee.getFreightPrice());
        assertEquals("22:00", fee.getNightStartTime());
        LoopbackBackend.Request save = backend.lastRequest("shop/shopSend/saveShopSend");
        assertEquals("loopback-token-0001", save.header("token"));
        assertEquals(shopId, save.json().getAsJsonObject().get("shopId").getAsString());
        // The read sends shopId as a query parameter, while the save sends it in its JSON body.
        assertEquals(shopId, backend.lastRequest("shop/shopSend/getByShopId").query.get("shopId"));
    }

    /**
     * Returns one call's envelope or fails the test. onError stores the throwable so the wait ends
     * early and the failure message names it. If neither is set within 10 s, the assertion fails
     * with "no answer: null".
     */
    private static <T extends BaseResponseEntity> T await(Observable<T> call) throws InterruptedException {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        call.compose(RxSchedulers.<T>singleIoToMain()).subscribe(new BaseObserver<T>() {
            @Override
            public void onSuccess(T data) {
                result.set(data);
            }

            @Override
            public void onError(Throwable e) {
                error.set(e);
            }
        });
        long deadline = System.currentTimeMillis() + 10_000;
        while (result.get() == null && error.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull("no answer: " + error.get(), result.get());
        return result.get();
    }
}
