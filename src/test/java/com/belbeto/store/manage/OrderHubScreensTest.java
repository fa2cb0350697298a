/*
 * Robolectric tests for the order hub and its detail screens, driven against a loopback backend
 * held in a static field. Most tests sign in, build the screen, wait on the main looper for the
 * answered request, and then check both the views and the last request recorded for a path. Pages
 * and dialogs here are fragments. Pages are found by their ViewPager2 tags f0, f1 and so on, and
 * dialogs by type with the find helper. List rows are measured and laid out by hand before they
 * are read, because a view holder only exists for a laid-out row. The write-off test runs the same
 * typed code twice: the first run shows the order and writes it off, the second must find nothing.
 */
package com.belbeto.store.manage;

import static com.belbeto.store.BackendScreens.signIn;
import static com.belbeto.store.BackendScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.R;
import com.belbeto.store.home.view.ReceivableOrderDetailActivity;
import com.belbeto.store.home.view.VerificationOrderDetailActivity;
import com.belbeto.store.manage.view.activity.MainOrderManageActivity;
import com.belbeto.store.manage.view.activity.ReceivableOrderManageActivity;
import com.belbeto.store.manage.view.activity.VerificationOrderManageActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.dialog2.CommonTipDialog;
import app.dialog2.NoSpaceInputDialog;
import app.dialog2.RefundRemindDialog;
import app.dialog2.VerifyOrderDialog;
import backend.LoopbackBackend;

/** The walking-street order hub: its counts, a verification order written off by its typed code, receivable orders. */
@RunWith(RobolectricTestRunner.class)
public class OrderHubScreensTest {

    /**
     * Set once before all tests from the shared backend and read by each test; the counts test
     * sets it again.
     */
    private static LoopbackBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = LoopbackBackend.shared();
    }

    /**
     * Walks the fragments the manager holds and returns the first of the given type, or null if
     * there is none; callers poll it until a dialog fragment appears.
     */
    private static <T extends Fragment> T find(FragmentManager fragments, Class<T> type) {
        for (Fragment f : fragments.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    @Test
    public void orderHubShowsTheVerificationCounts() throws Exception {
        backend = LoopbackBackend.shared(); // the counts follow the orders: none written off by an earlier test
        signIn();
        MainOrderManageActivity screen = Robolectric.buildActivity(MainOrderManageActivity.class).setup().get();

        TextView all = screen.findViewById(R.id.tvHeXiaoOrderAll);
        // The counts fill in only after the request answers, so the test waits for any text before
        // reading it.
        waitUntil(() -> all.getText().length() > 0);
        assertEquals("5", all.getText().toString());
        // Of the five verification orders, two are counted as still waiting to be verified.
        assertEquals("2", ((TextView) screen.findViewById(R.id.tvtoVerificationNumber)).getText().toString());
    }

    @Test
    public void receivableOrdersAreListed() throws Exception {
        signIn();
        ReceivableOrderManageActivity screen = Robolectric.buildActivity(ReceivableOrderManageActivity.class).setup().get();
        // Idles the main looper so the ViewPager2 can attach its first page fragment.
        shadowOf(Looper.getMainLooper()).idle();

        // FragmentStateAdapter tags each page fragment f plus its item id, so f0 is the first page
        // while ids follow positions.
        waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("f0") != null);
        RecyclerView list = screen.getSupportFragmentManager().findFragmentByTag("f0").requireView().findViewById(R.id.recycleView);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // The first tab asks for orders with orderStatus 0.
        assertEquals("0", backend.lastRequest("shop/orderOffline/getPageList").json().getAsJsonObject().get("orderStatus").getAsString());
        // A plain int passed as a MeasureSpec has zero mode bits, meaning UNSPECIFIED with size
        // 1080. The layout call then gives the list its bounds so row 0 gets a view holder.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("到店顾客A", ((TextView) row.findViewById(R.id.tv_consignee)).getText().toString());
        View print = row.findViewById(R.id.btn_print);
        // The print button must be both visible and laid out with a height before it is tapped.
        assertTrue(print.isShown() && print.getHeight() > 0);
        print.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = screen.getSupportFragmentManager().findFragmentByTag("f0");
        ((DialogFragment) page.getChildFragmentManager().getFragments().get(0)).requireDialog().findViewById(R.id.btn_right).performClick();
        // The print goes out only after the right button of the confirm dialog, which the page
        // holds as a child fragment; it carries order 99001 as orderId.
        waitUntil(() -> backend.lastRequest("shop/orderOffline/print") != null);
        assertEquals("99001", backend.lastRequest("shop/orderOffline/print").query.get("orderId"));

        // Tapping the row starts the detail screen, which is built from the intent it started.
        row.performClick();
        ReceivableOrderDetailActivity detail = Robolectric.buildActivity(ReceivableOrderDetailActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        waitUntil(() -> ((TextView) detail.findViewById(R.id.tv_status)).getText().toString().equals("订单已完成"));
        View refund = detail.findViewById(R.id.tvWantRefund);
        View decor = detail.getWindow().getDecorView();
        // The decor view is measured exactly at 1080 by 1920 so the refund button gets a height to
        // check.
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        assertTrue(refund.isShown() && refund.getHeight() > 0);
        refund.performClick();
        waitUntil(() -> backend.lastRequest("shop/orderOffline/checkRefund") != null);
        // checkRefund is sent as a form body, not as JSON.
        assertEquals("orderId=99001", backend.lastRequest("shop/orderOffline/checkRefund").body);
    }

    @Test
    public void refundDialogShowsTheContentItIsGiven() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The content handed in must reach tv_red_tip exactly as given.
        RefundRemindDialog.newInstanceWithContent("退款将原路退回").show(host.getSupportFragmentManager());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("退款将原路退回", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_red_tip)).getText().toString());
    }

    @Test
    public void typedCodeShowsTheOrderAndConfirmingWritesItOff() throws Exception {
        signIn();
        VerificationOrderManageActivity screen = Robolectric.buildActivity(VerificationOrderManageActivity.class).setup().get();
        typeCode(screen, "30006888");

        waitUntil(() -> find(screen.getSupportFragmentManager(), VerifyOrderDialog.class) != null);
        // The typed code is first used to look the order up by writeOffCode, before any write-off
        // is sent.
        assertEquals("30006888", backend.lastRequest("shop/order/orderWriteOffDetail").query.get("writeOffCode"));
        DialogFragment verify = find(screen.getSupportFragmentManager(), VerifyOrderDialog.class);
        verify.requireDialog().findViewById(R.id.btnSure).performClick();

        waitUntil(() -> backend.lastRequest("shop/order/orderWriteOff") != null);
        // the order that the typed code belongs to
        assertEquals("30006", backend.lastRequest("shop/order/orderWriteOff").json().getAsJsonObject().get("orderId").getAsString());
        // its detail reads it written off, and the used code finds no order that waits for it
        VerificationOrderDetailActivity detail = Robolectric.buildActivity(VerificationOrderDetailActivity.class,
                new Intent(screen, VerificationOrderDetailActivity.class).putExtra("orderId", "30006")).setup().get();
        // The detail reads the status back as written off.
        waitUntil(() -> ((TextView) detail.findViewById(R.id.tv_status)).getText().toString().equals("订单已核销"));
        // The write-off time varies from run to run, so only its yyyy-MM-dd HH:mm:ss shape is
        // checked.
        assertTrue(((TextView) detail.findViewById(R.id.tvHeXiaoTime)).getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("钱女士", ((TextView) detail.findViewById(R.id.name)).getText().toString());
        // The label beside the total is the first child of price_all's parent and must read 实付.
        assertEquals("实付", ((TextView) ((ViewGroup) detail.findViewById(R.id.price_all).getParent()).getChildAt(0)).getText().toString());
        Thread.sleep(500); // the button takes one tap in 500 ms
        typeCode(screen, "30006888");
        // The used code finds no order waiting for it, so a CommonTipDialog shows in place of the
        // verify dialog.
        waitUntil(() -> find(screen.getSupportFragmentManager(), CommonTipDialog.class) != null);
    }

    @Test
    public void verificationOrderDetailShowsEachProductsOwnPrice() throws Exception {
        signIn();
        // order 30001 holds two products at ¥12 each, paid ¥39 in all
        VerificationOrderDetailActivity detail = Robolectric.buildActivity(VerificationOrderDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VerificationOrderDetailActivity.class).putExtra("orderId", "30001")).setup().get();
        // Each product of the order is added as a child row of order_affirm_ly.
        ViewGroup rows = detail.findViewById(R.id.order_affirm_ly);
        waitUntil(() -> rows.getChildCount() == 2);
        assertEquals("¥39", ((TextView) detail.findViewById(R.id.price_all)).getText().toString());
        // Each row shows its own price of 12, not the order's total of 39.
        assertEquals("¥12", ((TextView) rows.getChildAt(0).findViewById(R.id.product_price)).getText().toString());
        assertEquals("¥12", ((TextView) rows.getChildAt(1).findViewById(R.id.product_price)).getText().toString());
    }

    /**
     * Opens the hand-entry dialog, types the code into edt_content and confirms with the right
     * button. The dialog is a fragment, so it is found by type after idling the looper.
     */
    private static void typeCode(VerificationOrderManageActivity screen, String code) {
        screen.findViewById(R.id.handVerification).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NoSpaceInputDialog input = find(screen.getSupportFragmentManager(), NoSpaceInputDialog.class);
        ((EditText) input.requireDialog().findViewById(R.id.edt_content)).setText(code);
        input.requireDialog().findViewById(R.id.btn_right).performClick();
    }
}
