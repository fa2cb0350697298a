/*
 * Before each test, builds and shows a DateRangeDialog on a plain activity. Its listener appends
 * "start~end/type" for a result and "close" for closing, so a refused range leaves results empty.
 * The pick helper narrows the dialog's calendar range to pin the start day, switches mode, pins
 * the end day, then taps the end field and confirm.
 */
package app.dialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belbeto.store.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The day-range picker accepts an end on or after the start and, with the range limit on, at most
 * 31 days; a refused range leaves the dialog open and reports nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class DateRangeDialogTest {
    private final List<String> results = new ArrayList<>();
    private DateRangeDialog dialog;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        dialog = new DateRangeDialog(activity);
        dialog.setResultListener(new DateRangeDialog.OnDateRangeListener() {
            @Override
            public void onResult(String startDate, String endDate, int type) {
                results.add(startDate + "~" + endDate + "/" + type);
            }

            @Override
            public void onClose() {
                results.add("close");
            }
        });
        dialog.show();
    }

    /**
     * Month is zero-based, as in the Calendar constants; the time of day stays at the current
     * time.
     */
    private static Calendar day(int year, int month, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, dayOfMonth);
        return calendar;
    }

    /** Picks start, then end: the picker is pinned to one day by narrowing its range to it. */
    private void pick(Calendar start, Calendar end) {
        dialog.setCalendarRange(start, start);
        // Called between the two narrowings, so the first range sets the start and the second the
        // end.
        dialog.applyMode(false);
        dialog.setCalendarRange(end, end);
        dialog.findViewById(R.id.fl_end_time).performClick();
        // The main looper is idled after confirm, so any posted result or dismissal has run before
        // the caller asserts.
        dialog.findViewById(R.id.btn_sure).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void endBeforeStartIsRefused() {
        pick(day(2022, Calendar.MARCH, 10), day(2022, Calendar.MARCH, 9));
        assertTrue(results.isEmpty());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void limitedRangeAllowsAtMost31Days() {
        dialog.enableRangeLimit();
        // January 1 to February 1 spans 32 days counting both ends, so it is refused. January 1 to
        // January 31 is 31 days and passes.
        pick(day(2022, Calendar.JANUARY, 1), day(2022, Calendar.FEBRUARY, 1));
        assertTrue(results.isEmpty());

        pick(day(2022, Calendar.JANUARY, 1), day(2022, Calendar.JANUARY, 31));
        // The result carries both dates in the dialog's year-month-day format, with type 1.
        assertEquals("[2022年01月01日~2022年01月31日/1]", results.toString());
    }
}
