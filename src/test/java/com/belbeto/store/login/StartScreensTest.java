/*
 * Drives the launch and sign-in screens against the loopback backend, with a signed-out session
 * and no recorded requests before each test. OpenActivity shows the agreement dialog when the
 * agreement_agree flag is missing, and otherwise moves on to LoginActivity. LoginActivity checks
 * input and sends the code and the login, and the intent it starts is replayed into a built
 * AuditStatusActivity. storeInBackend sets what the backend answers for a path, so a test chooses
 * the audit status or the latest app version it sees.
 */
package com.belbeto.store.login;

import static com.belbeto.store.BackendScreens.storeInBackend;
import static com.belbeto.store.BackendScreens.toastText;
import static com.belbeto.store.BackendScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.allenliu.versionchecklib.v2.ui.CheckVersionDialog;
import com.belbeto.store.R;
import com.belbeto.store.join.view.activity.JoinIdTypeActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.account.AppSession;
import app.toast.SpUtils;
import backend.LoopbackBackend;

/** The way in: launch with the privacy agreement, SMS sign-in of a shop whose audit was rejected, its audit status. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    private static LoopbackBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = LoopbackBackend.shared();
    }

    @Before
    public void signedOut() {
        // Logging out and resetting before each test keep a token or a request from an earlier
        // test out of the checks.
        AppSession.getInstance().logout();
        backend.reset();
    }

    @Test
    public void firstLaunchAsksForTheAgreementAndRefusingCloses() {
        // Removing the flag makes this a first launch.
        SpUtils.removeKey("agreement_agree");
        OpenActivity screen = Robolectric.buildActivity(OpenActivity.class).setup().get();

        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        // Clicking btn_left must finish the screen, keep the flag false and send no
        // global-settings request.
        agreement.findViewById(R.id.btn_left).performClick();

        assertTrue(screen.isFinishing());
        assertFalse((Boolean) SpUtils.getValue("agreement_agree", false));
        assertNull(backend.lastRequest("shop/global/getGlobalSetting"));
    }

    @Test
    public void laterLaunchesGoStraightToSignIn() throws Exception {
        // With the flag stored, no dialog is shown and the screen finishes on its own, starting
        // LoginActivity.
        SpUtils.putValue("agreement_agree", true);
        OpenActivity screen = Robolectric.buildActivity(OpenActivity.class).setup().get();

        assertNull(ShadowDialog.getLatestDialog());
        waitUntil(screen::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signInOfARejectedShopShowsTheReasonAndReapplyOpensTheJoinFlow() throws Exception {
        // The audit answer for this shop is status 11, the rejected case the test goes on to
        // check.
        storeInBackend("shop/shop/updateShopBankAttach", "{\"auditStatus\":11}");
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The screen is treated as ready once its version request has gone out.
        waitUntil(() -> backend.lastRequest("shop/sysappmanager/getLastAppVersionInfo") != null);

        ((EditText) screen.findViewById(R.id.edt_phone)).setText("13800000000");
        screen.findViewById(R.id.get_code).performClick();
        waitUntil(() -> backend.lastRequest("shop/login/shopSmsSend/captcha") != null);
        assertEquals("13800000000", backend.lastRequest("shop/login/shopSmsSend/captcha").json().getAsJsonObject().get("mobile").getAsString());

        ((EditText) screen.findViewById(R.id.edt_code)).setText("123456");
        // checkImg ticks the agreement; without it login_btn sends nothing, as the test on the
        // missing agreement shows.
        screen.findViewById(R.id.checkImg).performClick();
        screen.findViewById(R.id.login_btn).performClick();

        // A started activity marks the end of sign-in; the token checked below comes from the
        // login answer.
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        JsonObject sent = backend.lastRequest("shop/login/loginByShopApp").json().getAsJsonObject();
        assertEquals("13800000000", sent.get("mobile").getAsString());
        assertEquals("123456", sent.get("code").getAsString());
        assertEquals("loopback-token-0001", AppSession.getInstance().getToken());
        // The intent LoginActivity started is fed to a new AuditStatusActivity, which carries the
        // phone on to the join flow.
        AuditStatusActivity audit = Robolectric.buildActivity(AuditStatusActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();

        TextView reason = audit.findViewById(R.id.tv_reason);
        // The reason is filled in from the audit request, so it is awaited; the screen prefixes it
        // with 原因：.
        waitUntil(() -> reason.getText().length() > 0);
        assertEquals("原因：营业执照照片不清晰", reason.getText().toString());
        audit.findViewById(R.id.btn).performClick();

        Intent next = shadowOf(audit).getNextStartedActivity();
        assertEquals(JoinIdTypeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000000", next.getStringExtra("phone"));
    }

    @Test
    public void backLeavesTheAgreementShownUntilItIsAnswered() {
        SpUtils.removeKey("agreement_agree");
        Robolectric.buildActivity(OpenActivity.class).setup();

        Dialog agreement = ShadowDialog.getLatestDialog();
        // Back on the dialog itself must leave it showing, so only its buttons answer the
        // agreement.
        agreement.onBackPressed();
        assertTrue(agreement.isShowing());
    }

    @Test
    public void aShopWhoseJoinIsUnfinishedContinuesItFromItsAuditStatus() throws Exception {
        // Status 0 is the unfinished join, for which the button reads 继续入驻.
        storeInBackend("shop/shop/updateShopBankAttach", "{\"auditStatus\":0}");
        AuditStatusActivity audit = Robolectric.buildActivity(AuditStatusActivity.class,
                new Intent().putExtra("phone", "13800000000")).setup().get();

        TextView button = audit.findViewById(R.id.btn);
        waitUntil(() -> "继续入驻".contentEquals(button.getText()));
        button.performClick();

        Intent next = shadowOf(audit).getNextStartedActivity();
        assertEquals(JoinIdTypeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000000", next.getStringExtra("phone"));
    }

    @Test
    public void aDeclinedUpdateIsNotOfferedAgainTheSameDayNorTheAppsOwnVersion() throws Exception {
        // With no stored decline, the backend's default latest version, 3.1.0, is offered.
        SpUtils.removeKey("VersionInfo");
        Robolectric.buildActivity(LoginActivity.class).setup();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("3.1.0", ((TextView) update.findViewById(R.id.tv_version_name)).getText().toString());
        update.findViewById(com.allenliu.versionchecklib.R.id.versionchecklib_version_dialog_cancel).performClick();
        // The cancel handler runs through the main looper, so it is idled before the stored record
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The record is expected to end with ;31000 for the declined 3.1.0.
        assertTrue(((String) SpUtils.getValue("VersionInfo", "")).endsWith(";31000"));

        // nor, stored as the latest, the app's own 3.0.1 (30001): nothing newer
        for (String latest : new String[]{null, "{\"versionName\":\"3.0.1\",\"versionCode\":\"30001\",\"downloadUrl\":\"https://download.store.example/store-3.0.1.apk\"}"}) {
            // Two relaunches: null keeps the default 3.1.0 declined above, and the second stores
            // 3.0.1 as the latest; neither may show a CheckVersionDialog.
            ShadowDialog.reset();
            backend.reset();
            if (latest != null) {
                storeInBackend("shop/sysappmanager/saveLastAppVersion", latest);
            }
            Robolectric.buildActivity(LoginActivity.class).setup();
            // The launch counts as done once the version request has gone out and the latest
            // dialog is no longer showing.
            waitUntil(() -> backend.lastRequest("shop/sysappmanager/getLastAppVersionInfo") != null
                    && !ShadowDialog.getLatestDialog().isShowing());
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                assertFalse(shown instanceof CheckVersionDialog);
            }
        }
    }

    @Test
    public void signInNeedsACodeAndTheAgreementBeforeItSendsAnything() throws Exception {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edt_phone)).setText("13800000000");

        // With only a phone, the first click must stop at the missing code.
        screen.findViewById(R.id.login_btn).performClick();
        assertEquals("请输入验证码", toastText());

        ((EditText) screen.findViewById(R.id.edt_code)).setText("123456");
        screen.findViewById(R.id.login_btn).performClick();
        assertEquals("请同意用户协议与隐私协议", toastText());
        // Neither stopped click may have sent the login request.
        assertNull(backend.lastRequest("shop/login/loginByShopApp"));
    }

    @Test
    public void aSpaceTypedAfterThePhoneDigitsIsDropped() {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = screen.findViewById(R.id.edt_phone);
        // delete clears the field, so the typed characters make up all of its text.
        screen.findViewById(R.id.delete).performClick();
        for (char c : "1234 ".toCharArray()) {
            phone.getText().insert(phone.getSelectionEnd(), String.valueOf(c));
        }
        // Trace: after 1, 2 and 3, the 4 is shown as 123 4, with the space after the third digit
        // added by the screen; the typed trailing space is dropped, leaving five characters with
        // the caret at the end.
        assertEquals("123 4", phone.getText().toString());
        assertEquals(5, phone.getSelectionEnd());
    }
}
