/*
 * Drives the orders tab (HomeFragment) inside a bare AppCompatActivity against the loopback
 * backend. The test signs in, waits for today's order count and the out-of-stock notice, then
 * clicks the scan button. It types a code into the CaptureActivity that the tab starts and hands
 * that screen's result back to the host. The tab then asks for the code's write-off detail and
 * shows VerifyOrderDialog among its child fragments, and that dialog's confirm button sends the
 * write-off. Every wait goes through BackendScreens.waitUntil, which idles the main looper every
 * 10 ms until the condition holds or 10 seconds pass.
 */
package app.home.fragment;

import static com.belbeto.store.BackendScreens.find;
import static com.belbeto.store.BackendScreens.signIn;
import static com.belbeto.store.BackendScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.belbeto.store.R;
import app.dialog2.VerifyOrderDialog;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.LoopbackBackend;

/** The orders tab: today's figures, the out-of-stock notice and a write-off by scanned code. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTabTest {

    private static LoopbackBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = LoopbackBackend.shared();
    }

    @Test
    public void showsTodayAndWritesOffAScannedCode() throws Exception {
        signIn();
        // Granted before the tab exists, so the scan click below already finds the camera
        // permission given.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        HomeFragment tab = new HomeFragment();
        // commitNow adds the fragment synchronously, so requireView on the next line finds a
        // created view instead of throwing.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        View root = tab.requireView();

        TextView todayOrders = root.findViewById(R.id.today_order);
        // The figure is filled when the backend's answer reaches the main looper, so the test
        // waits for non-empty text before comparing.
        waitUntil(() -> todayOrders.getText().length() > 0);
        assertEquals("23", todayOrders.getText().toString());
        waitUntil(() -> root.findViewById(R.id.group_notify_miss).getVisibility() == View.VISIBLE);

        root.findViewById(R.id.qrcodeVerification).performClick();
        // The intent the tab started for a result is kept, because receiveResult below matches the
        // result to the request by that same intent.
        Intent scan = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        ActivityController<CaptureActivity> scanner = Robolectric.buildActivity(CaptureActivity.class, scan).setup();
        // The scanner's input and button are found by type through a depth-first search of its
        // window, not by id.
        EditText code = findEditText(scanner.get().getWindow().getDecorView());
        code.setText("30005888");
        findButton(scanner.get().getWindow().getDecorView()).performClick();
        // Hands the scanner's result intent to the host as a RESULT_OK answer to the scan request.
        shadowOf(host).receiveResult(scan, Activity.RESULT_OK, shadowOf(scanner.get()).getResultIntent());

        waitUntil(() -> verifyDialog(tab) != null);
        // The typed code reaches the detail request unchanged, as its writeOffCode query
        // parameter.
        assertEquals("30005888", backend.lastRequest("shop/order/orderWriteOffDetail").query.get("writeOffCode"));
        verifyDialog(tab).requireDialog().findViewById(R.id.btnSure).performClick();

        waitUntil(() -> backend.lastRequest("shop/order/orderWriteOff") != null);
        // The confirm sends the order id, expected as 30005, in the JSON body's orderId field.
        assertEquals("30005", backend.lastRequest("shop/order/orderWriteOff").json().getAsJsonObject().get("orderId").getAsString());
    }

    /**
     * Returns the first VerifyOrderDialog among the tab's child fragments, or null while none is
     * added, so the wait above can poll it.
     */
    private static DialogFragment verifyDialog(Fragment tab) {
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f instanceof VerifyOrderDialog) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    private static EditText findEditText(View view) {
        // The cast holds because the predicate only matches EditText; if none is found, null is
        // returned.
        return (EditText) find(view, v -> v instanceof EditText);
    }

    private static View findButton(View view) {
        return find(view, v -> v instanceof android.widget.Button);
    }
}
