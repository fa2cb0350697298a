/*
 * Robolectric tests of three shop screens against the shared loopback backend: About with its
 * version check, linking a second shop's account, and starting an insurance purchase. The
 * backend's record of requests is cleared before each test, so lastRequest returns only this
 * test's requests, and null where none was sent. Each test signs in, builds the screen, clicks
 * through it, and checks the dialog, toast or started activity along with the request that was
 * sent.
 */
package com.belbeto.store.home;

import static com.belbeto.store.BackendScreens.signIn;
import static com.belbeto.store.BackendScreens.toastText;
import static com.belbeto.store.BackendScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.belbeto.store.R;
import com.belbeto.store.home.view.ConnectedAccountActivity;
import com.belbeto.store.insurance.view.ActivityInsuranceBuy;
import com.belbeto.store.insurance.view.ActivityInsuranceNotice;
import com.belbeto.store.manage.view.activity.AboutActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.LoopbackBackend;

/** About with the version check, linking another shop's account, and buying delivery insurance. */
@RunWith(RobolectricTestRunner.class)
public class ShopScreensTest {

    private static LoopbackBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Fetched once for the class; the per-test reset below clears what it recorded.
        backend = LoopbackBackend.shared();
    }

    @Before
    public void forgetEarlierRequests() {
        // The assertNull on addAccount depends on this clearing, since an earlier test's request
        // would otherwise still be recorded.
        backend.reset();
    }

    @Test
    public void aboutOffersTheNewVersionAndItsUpdateDialog() throws Exception {
        signIn();
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();

        TextView newVersion = screen.findViewById(R.id.tv_new_version);
        // The version check answers asynchronously, and the label stays empty until a newer
        // version is known.
        waitUntil(() -> newVersion.getText().length() > 0);
        assertEquals("3.1.0更新", newVersion.getText().toString());
        newVersion.performClick();

        // The click shows a plain Dialog, found through Robolectric's record of the most recently
        // shown dialog.
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertEquals("3.1.0", ((TextView) update.findViewById(R.id.tv_version_name)).getText().toString());
    }

    @Test
    public void linkingAShopSendsItsPhoneCodeAndThePrimaryToken() throws Exception {
        signIn();
        ConnectedAccountActivity screen = Robolectric.buildActivity(ConnectedAccountActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edt_phone)).setText("13800000001");
        // Asks for the SMS code for the typed phone; the test only waits for the captcha request
        // to be recorded.
        screen.findViewById(R.id.get_code).performClick();
        waitUntil(() -> backend.lastRequest("shop/login/shopSmsSend/captcha") != null);

        ((EditText) screen.findViewById(R.id.edt_code)).setText("654321");
        screen.findViewById(R.id.login_btn).performClick();
        // With the agreement not yet ticked, the login button only shows the safety-notice toast,
        // and no addAccount request goes out.
        assertEquals("商家授权关联账号安全须知", toastText());
        assertNull(backend.lastRequest("shop/shopAccount/addAccount"));

        // Ticks the agreement, so the second tap of login sends the request.
        screen.findViewById(R.id.checkImg).performClick();
        screen.findViewById(R.id.login_btn).performClick();
        // The screen finishes once linking succeeds, so waiting for that also waits for the
        // request to be sent.
        waitUntil(screen::isFinishing);
        JsonObject sent = backend.lastRequest("shop/shopAccount/addAccount").json().getAsJsonObject();
        assertEquals("13800000001", sent.get("mobile").getAsString());
        assertEquals("654321", sent.get("code").getAsString());
        // primaryToken carries the token of the already signed-in account, next to the new shop's
        // phone and code.
        assertEquals("loopback-token-0001", sent.get("primaryToken").getAsString());
        assertEquals("关联成功", toastText());
    }

    @Test
    public void buyingInsuranceChecksTheShopThenOpensThePurchase() throws Exception {
        signIn();
        ActivityInsuranceNotice screen = Robolectric.buildActivity(ActivityInsuranceNotice.class).setup().get();
        // Clears the dialogs Robolectric recorded while the screen was set up.
        ShadowDialog.reset();
        findButton(screen, "立即购买").performClick();

        // The confirmation appears as a DialogFragment only after the shop check request comes
        // back.
        waitUntil(() -> screen.getSupportFragmentManager().getFragments().size() > 0);
        assertEquals("20001", backend.lastRequest("shop/delivery/checkExistDelivery").query.get("shopId"));
        DialogFragment confirm = (DialogFragment) screen.getSupportFragmentManager().getFragments().get(0);
        confirm.requireDialog().findViewById(R.id.btn_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming starts the purchase screen and finishes the notice screen.
        assertEquals(ActivityInsuranceBuy.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    /**
     * Looks up a view by its label instead of its id; the first match is returned, and if there is
     * none, get(0) throws IndexOutOfBoundsException.
     */
    private static TextView findButton(android.app.Activity screen, String label) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, label, android.view.View.FIND_VIEWS_WITH_TEXT);
        return (TextView) found.get(0);
    }
}
