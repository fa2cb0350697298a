package com.belbeto.store.manage;

import static com.belbeto.store.BackendScreens.signIn;
import static com.belbeto.store.BackendScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.R;
import com.belbeto.store.manage.view.activity.MainOrderManageActivity;
import com.belbeto.store.manage.view.activity.ReceivableOrderManageActivity;
import com.belbeto.store.manage.view.activity.VerificationOrderManageActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.dialog2.NoSpaceInputDialog;
import app.dialog2.VerifyOrderDialog;
import backend.LoopbackBackend;

/** The walking-street order hub: its counts, a verification order written off by its typed code, receivable orders. */
@RunWith(RobolectricTestRunner.class)
public class OrderHubScreensTest {

    private static LoopbackBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = LoopbackBackend.shared();
    }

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
        signIn();
        MainOrderManageActivity screen = Robolectric.buildActivity(MainOrderManageActivity.class).setup().get();

        TextView all = screen.findViewById(R.id.tvHeXiaoOrderAll);
        waitUntil(() -> all.getText().length() > 0);
        assertEquals("5", all.getText().toString());
        assertEquals("2", ((TextView) screen.findViewById(R.id.tvtoVerificationNumber)).getText().toString());
    }

    @Test
    public void receivableOrdersAreListed() throws Exception {
        signIn();
        ReceivableOrderManageActivity screen = Robolectric.buildActivity(ReceivableOrderManageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        waitUntil(() -> screen.getSupportFragmentManager().findFragmentByTag("f0") != null);
        RecyclerView list = screen.getSupportFragmentManager().findFragmentByTag("f0").requireView().findViewById(R.id.recycleView);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("0", backend.lastRequest("shop/orderOffline/getPageList").json().getAsJsonObject().get("orderStatus").getAsString());
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        assertEquals("到店顾客A", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_consignee)).getText().toString());
    }

    @Test
    public void typedCodeShowsTheOrderAndConfirmingWritesItOff() throws Exception {
        signIn();
        VerificationOrderManageActivity screen = Robolectric.buildActivity(VerificationOrderManageActivity.class).setup().get();
        screen.findViewById(R.id.handVerification).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        NoSpaceInputDialog input = find(screen.getSupportFragmentManager(), NoSpaceInputDialog.class);
        ((EditText) input.requireDialog().findViewById(R.id.edt_content)).setText("30006888");
        input.requireDialog().findViewById(R.id.btn_right).performClick();

        waitUntil(() -> find(screen.getSupportFragmentManager(), VerifyOrderDialog.class) != null);
        assertEquals("30006888", backend.lastRequest("shop/order/orderWriteOffDetail").query.get("writeOffCode"));
        DialogFragment verify = find(screen.getSupportFragmentManager(), VerifyOrderDialog.class);
        verify.requireDialog().findViewById(R.id.btnSure).performClick();

        waitUntil(() -> backend.lastRequest("shop/order/orderWriteOff") != null);
        // the order that the typed code belongs to
        assertEquals("30006", backend.lastRequest("shop/order/orderWriteOff").json().getAsJsonObject().get("orderId").getAsString());
    }
}
