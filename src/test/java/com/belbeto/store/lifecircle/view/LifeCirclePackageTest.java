/*
 * Exercises the package publish form in its republish mode against the shared loopback backend,
 * opened with from set to rePublic and an earlier package's id. openRepublish waits until the
 * earlier package's name is filled in; each test then edits the form and taps publish. One test
 * checks the publish request's name and price and that the new name appears in the package list.
 * The other checks the toasts for a blank name and for an unticked agreement, and that publish was
 * never requested.
 */
package com.belbeto.store.lifecircle.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.R;
import com.belbeto.store.lifecircle.adapter.LifeCirclePackageManageAdapter;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import backend.LoopbackBackend;

/**
 * A package published again from an earlier one (the list's "重新发布") is sent to the
 * server and then shows in the package list; the form's own checks stop a publish that lacks a
 * name or the agreement.
 */
@RunWith(RobolectricTestRunner.class)
public class LifeCirclePackageTest {

    /**
     * One backend for the class; each test resets it so that lastRequest sees only that test's
     * calls.
     */
    private static LoopbackBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = LoopbackBackend.shared();
    }

    /**
     * Idles the main looper every 10 ms until the condition holds or 10 seconds pass, then asserts
     * it.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Starts the form as a republish of package 30000; returning only after the name field is
     * non-empty means the loaded package is in place before a test edits it.
     */
    private static PublicLifeCirclePackageActivity openRepublish() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublicLifeCirclePackageActivity.class);
        intent.putExtra("from", "rePublic");
        intent.putExtra("id", "30000");
        PublicLifeCirclePackageActivity activity = Robolectric.buildActivity(PublicLifeCirclePackageActivity.class, intent).setup().get();
        EditText name = activity.findViewById(R.id.edit_package_name);
        waitFor(() -> name.getText().length() > 0);
        return activity;
    }

    /**
     * Reads the tv view of the latest toast from the base library's layout, or gives null when no
     * toast has been shown.
     */
    private static String toastText() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(com.vallevan.baselib.R.id.tv)).getText().toString();
    }

    @Test
    public void aRepublishedPackageShowsInTheList() throws Exception {
        backend.reset();
        PublicLifeCirclePackageActivity activity = openRepublish();
        ((EditText) activity.findViewById(R.id.edit_package_name)).setText("周末亲子套餐");
        ((CheckBox) activity.findViewById(R.id.iv_check)).setChecked(true);
        // Publishing sends the typed name, while the price 8800 comes from the republished
        // package, which this test never sets; the form finishes after the publish reply.
        activity.findViewById(R.id.tv_public).performClick();
        waitFor(() -> backend.lastRequest("play/playCombo/shop/publish") != null);
        JsonObject sent = backend.lastRequest("play/playCombo/shop/publish").json().getAsJsonObject();
        assertEquals("周末亲子套餐", sent.get("comboName").getAsString());
        assertEquals("8800", sent.get("pinPrice").getAsString());
        waitFor(activity::isFinishing);

        // A fresh list screen loads from the backend, and the wait scans the adapter's data until
        // an item carries the new name.
        LifeCirclePackageManageActivity list = Robolectric.buildActivity(LifeCirclePackageManageActivity.class).setup().get();
        waitFor(() -> {
            RecyclerView rv = list.findViewById(R.id.recycler_view);
            if (rv == null || rv.getAdapter() == null) return false;
            LifeCirclePackageManageAdapter adapter = (LifeCirclePackageManageAdapter) rv.getAdapter();
            for (int i = 0; i < adapter.getData().size(); i++) {
                if ("周末亲子套餐".equals(adapter.getData().get(i).getComboName())) return true;
            }
            return false;
        });
    }

    @Test
    public void publishingNeedsANameAndTheAgreement() throws Exception {
        backend.reset();
        PublicLifeCirclePackageActivity activity = openRepublish();
        ((EditText) activity.findViewById(R.id.edit_package_name)).setText(" ");
        // A name of a single space counts as empty, so publish stops at the name check with a
        // toast, before checkName is requested.
        activity.findViewById(R.id.tv_public).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("套餐名称不可为空", toastText());
        assertNull(backend.lastRequest("play/playCombo/shop/checkName"));

        Thread.sleep(600);
        ((EditText) activity.findViewById(R.id.edit_package_name)).setText("周末亲子套餐");
        ((CheckBox) activity.findViewById(R.id.iv_check)).setChecked(false);
        activity.findViewById(R.id.tv_public).performClick();
        // This time checkName is requested; the agreement toast follows its reply, so the test
        // sleeps briefly and idles before reading the toast.
        waitFor(() -> backend.lastRequest("play/playCombo/shop/checkName") != null);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请阅读商品上传协议并勾选", toastText());
        assertNull(backend.lastRequest("play/playCombo/shop/publish"));
    }
}
