/*
 * Drives a DateSelectView on a Robolectric activity by clicking its quick tabs, then checks two
 * things: the "type:start~end" string its callback reports, and which tab takes the highlight
 * colour.
 */
package com.belbeto.store.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belbeto.store.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The quick tabs report their type and day range (yesterday as one day, "all" as an open range) and
 * mark only the tapped tab.
 */
@RunWith(RobolectricTestRunner.class)
public class DateSelectViewTest {

    @Test
    public void quickTabsReportTheirRange() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DateSelectView view = new DateSelectView(activity);
        List<String> selected = new ArrayList<>();
        // Each callback is flattened to one string so a single assertion covers type, start and
        // end together; the list keeps click order, so index 0 is the first tab tapped.
        view.setiDateSelectView((type, start, end) -> selected.add(type + ":" + start + "~" + end));

        view.findViewById(R.id.tv_yestday).performClick();
        // The expected day comes from the current clock, formatted the same way as the view's
        // output, so the string is type 1 with that single day as both start and end.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DATE, -1);
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(yesterday.getTime());
        assertEquals("1:" + day + "~" + day, selected.get(0));
        int green = ContextCompat.getColor(activity, R.color.color_00c54b);
        assertEquals(green, ((TextView) view.findViewById(R.id.tv_yestday)).getCurrentTextColor());
        assertEquals(ContextCompat.getColor(activity, R.color.gray6), ((TextView) view.findViewById(R.id.tv_today)).getCurrentTextColor());

        // The all tab reports type 2 with empty start and end, so the recorded string collapses to
        // "2:~".
        view.findViewById(R.id.tv_all).performClick();
        assertEquals("2:~", selected.get(1));
    }
}
