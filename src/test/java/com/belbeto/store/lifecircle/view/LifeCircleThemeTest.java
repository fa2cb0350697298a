/*
 * Covers the life-circle theme screens against the shared loopback backend, reset at the start of
 * each test. The list is checked for its first tab's count and its one not-started theme. A
 * theme's detail is then opened and terminated through its confirm dialog, and a rebuilt list
 * counts that theme as ended. Another test recreates the list and checks that coming back from the
 * create screen selects the first pager page. The create form is checked for refusing an empty
 * name and for its start-time picker confirming today's date.
 */
package com.belbeto.store.lifecircle.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.belbeto.store.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.BooleanSupplier;

import backend.LoopbackBackend;

/**
 * The theme list shows each state's count and its themes; a theme's detail ends it on the
 * server after the merchant confirms; creating a theme needs a name first, and its start-time
 * picker offers today.
 */
@RunWith(RobolectricTestRunner.class)
public class LifeCircleThemeTest {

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
     * Reads the tv view of the latest toast from the base library's layout, or gives null when no
     * toast has been shown.
     */
    private static String toastText() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(com.vallevan.baselib.R.id.tv)).getText().toString();
    }

    @Test
    public void listShowsCountsAndADetailEndsTheTheme() throws Exception {
        backend.reset();
        LifeCircleThemeListActivity list = Robolectric.buildActivity(LifeCircleThemeListActivity.class).setup().get();
        TabLayout tabs = list.findViewById(R.id.tab_layout);
        // Each tab's text is the state's name followed by its count, so the first tab must read
        // its name then 1.
        waitFor(() -> tabs.getTabAt(0) != null && "未开始1".contentEquals(tabs.getTabAt(0).getText()));
        waitFor(() -> {
            RecyclerView rv = list.findViewById(R.id.recycler_theme);
            return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1; // the one theme not started yet
        });

        // The detail is opened directly with id 30000 and must request that theme's detail path.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeDetailActivity.class);
        intent.putExtra("id", "30000");
        ThemeDetailActivity detail = Robolectric.buildActivity(ThemeDetailActivity.class, intent).setup().get();
        waitFor(() -> backend.lastRequest("play/playShopAct/shop/detail/30000") != null);
        TextView terminate = detail.findViewById(R.id.tv_terminate);
        // Terminating asks for confirmation in a DialogFragment; the loop keeps the last one
        // found, and its right button sends the terminate request.
        terminate.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = null;
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) confirm = (DialogFragment) f;
        }
        confirm.getDialog().findViewById(R.id.btn_right).performClick();
        waitFor(() -> backend.lastRequest("play/playShopAct/shop/terminate/30000") != null);
        // the list read again counts the terminated theme under 已结束
        TabLayout again = Robolectric.buildActivity(LifeCircleThemeListActivity.class).setup().get().findViewById(R.id.tab_layout);
        // Tab 2 of the rebuilt list then counts one ended theme.
        waitFor(() -> again.getTabAt(2) != null && "已结束1".contentEquals(again.getTabAt(2).getText()));
    }

    @Test
    public void aThemeCreatedAfterTheListIsRebuiltTakesItBackToTheFirstTab() throws Exception {
        backend.reset();
        ActivityController<LifeCircleThemeListActivity> controller = Robolectric.buildActivity(LifeCircleThemeListActivity.class).setup();
        waitFor(() -> controller.get().findViewById(R.id.recycler_theme) != null);
        // turning the phone rebuilds the list; its pager brings back the tab it had
        controller.recreate();
        // recreate replaces the activity instance, so the new one is taken from the controller
        // again.
        LifeCircleThemeListActivity list = controller.get();
        waitFor(() -> list.findViewById(R.id.recycler_theme) != null);
        list.findViewById(R.id.tv_create_theme).performClick();
        // Create starts PublicLifeCircleThemeActivity; handing result code 666 back to the rebuilt
        // list must leave its pager on page 0.
        Intent create = shadowOf(list).getNextStartedActivity();
        assertEquals(PublicLifeCircleThemeActivity.class.getName(), create.getComponent().getClassName());
        shadowOf(list).receiveResult(create, 666, null);
        assertEquals(0, ((ViewPager2) list.findViewById(R.id.view_pager2)).getCurrentItem());
    }

    @Test
    public void aThemeNeedsANameBeforeAnythingIsChecked() throws Exception {
        backend.reset();
        // The name is emptied before confirming, and the form must toast and send no publish
        // request.
        PublicLifeCircleThemeActivity create = Robolectric.buildActivity(PublicLifeCircleThemeActivity.class).setup().get();
        ((EditText) create.findViewById(R.id.edit_theme_name)).setText("");
        create.findViewById(R.id.tv_confirm_create).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("主题活动名称不可为空", toastText());
        assertNull(backend.lastRequest("play/playShopAct/shop/publish"));
    }

    @Test
    public void theStartTimePickerOffersToday() throws Exception {
        backend.reset();
        PublicLifeCircleThemeActivity create = Robolectric.buildActivity(PublicLifeCircleThemeActivity.class).setup().get();
        TextView startTime = create.findViewById(R.id.tv_start_time);
        // The start-time field opens a picker dialog; confirming it without changes writes the
        // chosen time, which must begin with today's date in yyyy-MM-dd.
        startTime.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        // the picker opens on now, which lies inside its range
        assertTrue(startTime.getText().toString().startsWith(new SimpleDateFormat("yyyy-MM-dd").format(new Date())));
    }
}
