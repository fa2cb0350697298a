/*
 * Two tests on choosing a city for matching, linked by the city stored in the AppSession
 * singleton. One opens the city picker the way the matching screens do, taps a city and checks the
 * session holds it. The other puts a city in the session, opens the match home and checks that the
 * anchor list request carries that city's id.
 */
package com.belbeto.store.match;


import static com.belbeto.store.match.MatchTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.R;
import com.belbeto.store.location.ActChooseCity;
import com.belbeto.store.location.entity.CityItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.account.AppSession;
import backend.LoopbackBackend;

/** The matching home lists the anchors of the city, which the matching screens pick in ActChooseCity. */
@RunWith(RobolectricTestRunner.class)
public class CityChoiceTest {

    @Test
    public void cityPickedForMatchingIsKeptForTheSession() throws Exception {
        MatchTestSupport.signIn();
        // MatchAnchorFragment and MatchTaskFragment open it this way
        ActChooseCity activity = Robolectric.buildActivity(ActChooseCity.class,
                new Intent().putExtra("from", "match").putExtra("tag", "match")).setup().get();
        RecyclerView groups = activity.findViewById(R.id.adr_recyclerView);
        // Two groups of open cities are expected before any tap.
        waitUntil("the open cities", () -> groups.getAdapter().getItemCount() == 2);
        // Laying out the whole decor view creates the outer rows and the nested city lists inside
        // them.
        MatchTestSupport.layOut(activity.getWindow().getDecorView());
        // The inner rv_citys list of the second group is reached through its row view, and its row
        // 1 is the city tapped.
        RecyclerView nanjingGroup = groups.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rv_citys);
        nanjingGroup.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The picker finishes at once on a tap, so no wait is needed before the session is read.
        assertTrue(activity.isFinishing());
        assertEquals("宁波", AppSession.getInstance().getCityItem().getRegionName());
        // The session keeps both the city's name and its region id 330200.
        assertEquals(330200, AppSession.getInstance().getCityItem().getRegionId());
    }

    @Test
    public void theMatchHomeListsTheAnchorsOfTheCity() throws Exception {
        LoopbackBackend backend = MatchTestSupport.signIn();
        // The reset comes after signIn, so only requests made from here on stay in the log for the
        // lastRequest check.
        backend.reset();
        // Both location permissions are granted on the shadow application before the screen
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // The city is stored before the activity is built, so the match home can read it at start.
        AppSession.getInstance().setCityItem(new CityItem(330100, "杭州"));
        MatchActivity activity = Robolectric.buildActivity(MatchActivity.class).setup().get();
        RecyclerView[] anchors = new RecyclerView[1];
        waitUntil("the anchors", () -> {
            // Layout is redone on every poll, since the list may appear only after data arrives.
            MatchTestSupport.layOut(activity.getWindow().getDecorView());
            // The list's id comes from the base library's R class, not the app's.
            anchors[0] = activity.findViewById(com.vallevan.baselib.R.id.recyclerView);
            return anchors[0] != null && anchors[0].getAdapter().getItemCount() >= 2;
        });
        // The session's region id is turned into a string, so 330100 becomes "330100" to compare
        // with the sent cityId.
        assertEquals(AppSession.getInstance().getCityItem().getRegionId() + "", backend.lastRequest("play/liveAnchor/pageAnchorCenter")
                .json().getAsJsonObject().get("cityId").getAsString());
    }
}
