/*
 * Starts OpenLifeActivity under Robolectric with a status extra and an optional reason, then
 * checks the apply button and the audit-reason row against what the loopback backend answers. Each
 * check builds a fresh activity through open, and waitFor pumps the main looper because the rule
 * text and the apply answer come back from background requests. The backend is fetched once for
 * the class, and only the apply test resets it, so lastRequest there can only see the application
 * that click sent.
 */
package com.belbeto.store.lifecircle.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.belbeto.store.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.dialog2.CommonTipDialog;
import backend.LoopbackBackend;

/**
 * The manage tab opens OpenLifeActivity with the life circle's status (and audit reason)
 * while it is not open; the merchant reads the rule and applies.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenLifeActivityTest {

    private static LoopbackBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = LoopbackBackend.shared();
    }

    /**
     * Runs create, start and resume before returning. The reason extra is put only when non-null,
     * so a null reason leaves getStringExtra returning null, as the final check of the second test
     * expects.
     */
    private static OpenLifeActivity open(int status, String reason) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenLifeActivity.class);
        intent.putExtra("status", status);
        if (reason != null) {
            intent.putExtra("reason", reason);
        }
        return Robolectric.buildActivity(OpenLifeActivity.class, intent).setup().get();
    }

    /**
     * Polls for up to 10 seconds, idling the main looper between 10 ms sleeps so results posted
     * from worker threads reach the views; the closing assert fails the test when the deadline
     * passes first.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void applyingSendsTheApplicationAndLocksTheButton() throws Exception {
        // Clears earlier requests so the apply path found below can only come from this click.
        backend.reset();
        OpenLifeActivity activity = open(3, null);
        TextView button = activity.findViewById(R.id.tv_open_life_circle);
        // The rule text arrives from a request; waiting for it means the screen has its data
        // before the button is checked.
        waitFor(() -> activity.ruleView.getText().toString().contains("5个工作日"));
        assertTrue(button.isEnabled());
        assertEquals(View.GONE, activity.findViewById(R.id.lin_audit_reason).getVisibility());

        button.performClick();
        // The lock follows the apply answer, so it is awaited rather than asserted right after the
        // click.
        waitFor(() -> "审核中...".contentEquals(button.getText()));
        assertFalse(button.isEnabled());
        assertNotNull(backend.lastRequest("play/playShopApply/shop/apply"));
    }

    @Test
    public void inReviewIsLockedAndARejectionShowsItsReason() {
        // Status 0 must lock the button with no wait, straight from the extra.
        OpenLifeActivity inReview = open(0, null);
        TextView button = inReview.findViewById(R.id.tv_open_life_circle);
        assertFalse(button.isEnabled());
        assertEquals("审核中...", button.getText().toString());

        OpenLifeActivity rejected = open(2, "资料不全");
        View reasonRow = rejected.findViewById(R.id.lin_audit_reason);
        assertEquals(View.VISIBLE, reasonRow.getVisibility());
        assertTrue(rejected.findViewById(R.id.tv_open_life_circle).isEnabled());
        reasonRow.performClick();
        // Showing the dialog goes through the main looper, so it is idled before the fragment list
        // is read; index 0 assumes the new activity has no other fragment.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = rejected.getSupportFragmentManager().getFragments().get(0);
        assertTrue(dialog instanceof CommonTipDialog);

        // Without a reason the row opens nothing.
        OpenLifeActivity noReason = open(2, null);
        noReason.findViewById(R.id.lin_audit_reason).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(noReason.getSupportFragmentManager().getFragments().isEmpty());
        assertNull(noReason.getIntent().getStringExtra("reason"));
    }
}
