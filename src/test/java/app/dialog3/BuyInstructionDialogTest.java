/*
 * Shows BuyInstructionDialog with an empty argument and records a copy of each list the confirm
 * listener hands back, so later changes to the dialog's list cannot alter a recorded entry. The
 * first confirm has booking ticked but no time, so nothing must come back. After a time of 2 and
 * the coupon box are added, one list arrives: the parking note, the booking note carrying the
 * time, then the coupon box's own label.
 */
package app.dialog3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.belbeto.store.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The package's purchase notes: booking needs a time before the notes are handed back, and
 * the notes come in the dialog's fixed order with the chosen parking rule and time unit.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyInstructionDialogTest {

    @Test
    public void bookingNeedsATimeAndNotesFollowTheChoices() throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BuyInstructionDialog dialog = BuyInstructionDialog.newInstance("");
        List<List<String>> confirmed = new ArrayList<>();
        dialog.setConfirmListener(items -> confirmed.add(new ArrayList<>(items)));
        dialog.show(activity.getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
        View root = dialog.getView();

        ((CheckBox) root.findViewById(R.id.cb_parking)).setChecked(true);
        // Choosing free parking decides the parking note text that heads the confirmed list.
        root.findViewById(R.id.rb_park_free).performClick();
        ((CheckBox) root.findViewById(R.id.cb_booking)).setChecked(true);
        root.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        // A booking with no time is refused without calling the listener.
        assertTrue(confirmed.isEmpty());

        ((EditText) root.findViewById(R.id.edit_time)).setText("2");
        ((CheckBox) root.findViewById(R.id.cb_coupons)).setChecked(true);
        Thread.sleep(600); // the confirm button lets one tap through per 500 ms
        root.findViewById(R.id.tv_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, confirmed.size());
        // The coupon note is read from the checkbox's label rather than written out, so only the
        // order and the parking and booking texts are fixed here.
        assertEquals("[停车位收费标准：免费停车, 使用前2小时拨打商家电话进行预约, "
                + ((CheckBox) root.findViewById(R.id.cb_coupons)).getText() + "]", confirmed.get(0).toString());
    }
}
