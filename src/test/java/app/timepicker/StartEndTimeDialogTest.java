/*
 * Builds StartEndTimeDialog on a plain Activity with a minimum and maximum day in the same year.
 * It then checks that the dialog is showing and that its year wheel offers exactly that one year.
 */
package app.timepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.contrarywind.view.WheelView;
import com.belbeto.store.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The builder shows the date picker within its minimum and maximum day.
 */
@RunWith(RobolectricTestRunner.class)
public class StartEndTimeDialogTest {

    @Test
    public void theBuilderShowsThePickerWithinItsRange() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StartEndTimeDialog dialog = new StartEndTimeDialog.Builder(activity)
                .setMinDate(2022, 0, 1).setMaxDate(2022, 11, 31).show();
        assertTrue(dialog.isShowing());
        WheelView year = dialog.findViewById(R.id.year);
        // Both bounds lie in one year, so the year wheel's adapter holds a single item, and that
        // item is the year itself.
        assertEquals(1, year.getAdapter().getItemsCount());
        assertEquals(2022, year.getAdapter().getItem(0));
    }
}
