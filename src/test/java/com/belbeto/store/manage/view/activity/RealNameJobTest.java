/*
 * Drives the real-name certification screen through Robolectric against a shared loopback backend.
 * It checks that a valid name and ID card number reach the server and close the screen, and that a
 * wrong number is stopped on the device with a toast. Each test opens the screen through open(),
 * which signs in first, then types and submits through fill(). The backend is reset before every
 * test, so lastRequest only sees what that test caused.
 */
package com.belbeto.store.manage.view.activity;

import static com.belbeto.store.live.LiveTestSupport.lastToast;
import static com.belbeto.store.live.LiveTestSupport.signIn;
import static com.belbeto.store.live.LiveTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.belbeto.store.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.LoopbackBackend;

/** Before going live the shop's anchor confirms its real name and ID card number. */
@RunWith(RobolectricTestRunner.class)
public class RealNameJobTest {

    /**
     * Fetched once for the whole class in startBackend and read by every test, so it must stay
     * static.
     */
    private static LoopbackBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = LoopbackBackend.shared();
    }

    /**
     * Runs before each test, so the backend is reset ahead of every test whatever order JUnit runs
     * them in.
     */
    @Before
    public void forgetEarlierRequests() {
        backend.reset();
    }

    /** As the manage tab opens it: not yet certified (flag 0), for the shop's member id. */
    private static RealNameCertificationActivity open() throws Exception {
        // Sign-in comes before buildActivity so the session exists by the time setup() drives the
        // activity through create, start and resume.
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RealNameCertificationActivity.class)
                .putExtra("certifyFlag", 0).putExtra("vipId", "5001");
        return Robolectric.buildActivity(RealNameCertificationActivity.class, intent).setup().get();
    }

    /**
     * Types both fields, then clicks the check image before the submit button, so both tests reach
     * submit with the box clicked.
     */
    private static void fill(RealNameCertificationActivity screen, String name, String idCard) {
        ((EditText) screen.findViewById(R.id.tvEditName)).setText(name);
        ((EditText) screen.findViewById(R.id.tvIdCardNo)).setText(idCard);
        screen.findViewById(R.id.checkImg).performClick();
        screen.findViewById(R.id.btnSubmit).performClick();
    }

    @Test
    public void sendsTheRealNameAndCloses() throws Exception {
        RealNameCertificationActivity screen = open();
        // The number ends in X; the wrong-number test uses the same first 17 digits with a 1
        // instead, so only the last character decides between sending and the toast.
        fill(screen, "张三", "11010519491231002X");
        // The request and the closing happen after the click returns, so the test polls
        // isFinishing before reading the backend's last request.
        waitFor("the certification", screen::isFinishing);
        JsonObject sent = backend.lastRequest("play/liveAnchor/updateVipRealByShop").json().getAsJsonObject();
        assertEquals("张三", sent.get("realName").getAsString());
        assertEquals("11010519491231002X", sent.get("idCard").getAsString());
        assertEquals("5001", sent.get("vipId").getAsString());
        // The screen sets result code 122 before finishing, and this assertion pins that exact
        // value.
        assertEquals(122, shadowOf(screen).getResultCode());
    }

    @Test
    public void aWrongIdCardIsNotSent() throws Exception {
        RealNameCertificationActivity screen = open();
        fill(screen, "张三", "110105194912310021");
        assertEquals("请输入正确的身份证", lastToast());
        // The refusal is proven twice: by the toast text and by no request at all to the update
        // endpoint.
        assertNull(backend.lastRequest("play/liveAnchor/updateVipRealByShop"));
    }
}
