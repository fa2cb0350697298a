/*
 * Robolectric tests of the verification hub and the settled-shop verify screen against the shared
 * loopback backend. Each test signs in, loads the shop info into the session, and stores verifySms
 * as false. With false, opening the hub shows the SMS code dialog by itself; with true, the dialog
 * appears only when a bank row's button is tapped. After a code is entered, the tests check the
 * verificationCode that was sent. The first test then follows the hub to service certification,
 * where an unchanged submission is refused.
 */
package com.belbeto.store.join;

import static com.belbeto.store.join.JoinTestSupport.click;
import static com.belbeto.store.join.JoinTestSupport.lastToast;
import static com.belbeto.store.join.JoinTestSupport.waitForRequest;
import static com.belbeto.store.join.JoinTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.belbeto.store.R;
import com.belbeto.store.join.view.activity.JoinCertificationActivity;
import com.belbeto.store.join.view.activity.JoinHallActivity;
import com.belbeto.store.join.view.activity.SettledVerifyActivity;
import com.belbeto.store.network.HttpService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import app.account.AppSession;
import app.dialog2.VerifyAuthCodeDialog;
import app.toast.SpUtils;
import backend.LoopbackBackend;

/** The verification hub, its SMS check and the service certification it leads to. */
@RunWith(RobolectricTestRunner.class)
public class JoinHallTest {
    private LoopbackBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = LoopbackBackend.shared();
        JoinTestSupport.signIn();
        // blockingFirst waits for the first response, so the session holds the shop info before
        // any screen reads it.
        AppSession.getInstance().setShopInfo(HttpService.getInstance().getShopInfo().blockingFirst().getData());
        SpUtils.putValue("verifySms", false); // the stored flag outlives a test: each one is a first visit
    }

    @Test
    public void hubVerifiesBySmsAndOpensServiceCertification() throws Exception {
        // auditDeputy must pass unchanged to the certification screen, as checked below.
        Intent fromManage = new Intent().putExtra("auditDeputy", 5);
        fromManage.setClassName("com.belbeto.store", JoinHallActivity.class.getName());
        JoinHallActivity hall = Robolectric.buildActivity(JoinHallActivity.class, fromManage).setup().get();
        // With verifySms false, the hub opens the code dialog on its own.
        waitUntil(() -> authDialog(hall) != null);
        Dialog sms = authDialog(hall).getDialog();
        ((EditText) sms.findViewById(R.id.edt_auth_code)).setText("246810");
        sms.findViewById(R.id.btn_verify).performClick();
        waitForRequest(backend, "shop/shopBank/abcMerchantVerify");
        // The typed code is sent as verificationCode.
        assertEquals("246810", backend.lastRequest("shop/shopBank/abcMerchantVerify").json().getAsJsonObject().get("verificationCode").getAsString());

        LinearLayout rows = hall.findViewById(R.id.container);
        // Waits for the channel rows and for the dialog to close, so the rows below reflect the
        // completed check.
        waitUntil(() -> rows.getChildCount() == 2 && authDialog(hall) == null);
        assertTrue(((TextView) rows.getChildAt(0).findViewById(R.id.title)).getText().toString().startsWith("方式一：工行入驻"));
        // The second channel row's button shows that certification is in progress.
        assertEquals("认证中", ((TextView) rows.getChildAt(1).findViewById(R.id.btn)).getText().toString());

        click(hall, R.id.btn_service_cf);
        // Certification is started for a result and is recorded rather than launched.
        ShadowActivity.IntentForResult cert = shadowOf(hall).getNextStartedActivityForResult();
        assertEquals(JoinCertificationActivity.class.getName(), cert.intent.getComponent().getClassName());
        assertEquals(5, cert.intent.getIntExtra("auditDeputy", 0));

        JoinCertificationActivity certification = Robolectric.buildActivity(JoinCertificationActivity.class, cert.intent).setup().get();
        // The screen loads the shop info before its submit can be judged.
        waitForRequest(backend, "shop/shop/getShopInfo");
        click(certification, R.id.btn_submit);
        // Submitting without changes only shows a toast; no secondTrial request is sent.
        assertEquals("请修改后再提交", lastToast());
        assertNull(backend.lastRequest("shop/shop/secondTrial"));
    }

    @Test
    public void settledShopVerifiesItsBankFromTheChannelRow() throws Exception {
        // With true, the dialog is not opened when the screen starts.
        SpUtils.putValue("verifySms", true); // the code was asked for on an earlier visit
        Intent fromManage = new Intent().putExtra("auditStatus", 1);
        fromManage.setClassName("com.belbeto.store", SettledVerifyActivity.class.getName());
        SettledVerifyActivity verify = Robolectric.buildActivity(SettledVerifyActivity.class, fromManage).setup().get();
        LinearLayout rows = verify.findViewById(R.id.container);
        waitUntil(() -> rows.getChildCount() == 2);
        assertNull(authDialog(verify));
        assertEquals("认证中", ((TextView) verify.findViewById(R.id.btn_verify_appcode)).getText().toString());
        assertEquals("认证中", ((TextView) rows.getChildAt(0).findViewById(R.id.btn)).getText().toString());
        // The second row has its own verify button, which the first row does not.
        TextView abc = rows.getChildAt(1).findViewById(R.id.btn);
        assertEquals("去验证", abc.getText().toString());

        abc.performClick();
        // Tapping that row's button opens the same code dialog as the hub.
        waitUntil(() -> authDialog(verify) != null);
        Dialog sms = authDialog(verify).getDialog();
        ((EditText) sms.findViewById(R.id.edt_auth_code)).setText("135790");
        sms.findViewById(R.id.btn_verify).performClick();
        waitForRequest(backend, "shop/shopBank/abcMerchantVerify");
        assertEquals("135790", backend.lastRequest("shop/shopBank/abcMerchantVerify").json().getAsJsonObject().get("verificationCode").getAsString());
    }

    /**
     * Returns the first fragment of that dialog type, or null when none is attached, which the
     * tests read as the dialog being closed.
     */
    private static VerifyAuthCodeDialog authDialog(FragmentActivity hall) {
        for (Fragment f : hall.getSupportFragmentManager().getFragments()) {
            if (f instanceof VerifyAuthCodeDialog) {
                return (VerifyAuthCodeDialog) f;
            }
        }
        return null;
    }
}
