package com.belbeto.store.match;

import static com.belbeto.store.match.MatchTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.R;
import com.belbeto.store.location.ActChooseCity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.account.AppSession;

/** Job 70's city choice: the matching screens pick the city of their lists in ActChooseCity. */
@RunWith(RobolectricTestRunner.class)
public class CityChoiceTest {

    @Test
    public void cityPickedForMatchingIsKeptForTheSession() throws Exception {
        MatchTestSupport.signIn();
        // MatchAnchorFragment and MatchTaskFragment open it this way
        ActChooseCity activity = Robolectric.buildActivity(ActChooseCity.class,
                new Intent().putExtra("from", "match").putExtra("tag", "match")).setup().get();
        RecyclerView groups = activity.findViewById(R.id.adr_recyclerView);
        waitUntil("the open cities", () -> groups.getAdapter().getItemCount() == 2);
        MatchTestSupport.layOut(activity.getWindow().getDecorView());
        RecyclerView nanjingGroup = groups.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.rv_citys);
        nanjingGroup.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(activity.isFinishing());
        assertEquals("宁波", AppSession.getInstance().getCityItem().getRegionName());
        assertEquals(330200, AppSession.getInstance().getCityItem().getRegionId());
    }
}
