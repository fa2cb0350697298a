package com.belbeto.store.match;

import static com.belbeto.store.match.MatchTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.R;
import com.belbeto.store.live.view.shows.ShowEventsManageActivity;
import com.belbeto.store.manage.view.activity.CreateSiteEventsActivity;
import com.belbeto.store.manage.view.activity.SiteEventDetailActivity;
import com.belbeto.store.manage.view.activity.SiteOrdersActivity;
import com.belbeto.store.site.view.SiteOrderDetailActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.LoopbackBackend;

/**
 * Job 65 to 67: the variety manage screen lists the shop's events, one opens its detail, an event is
 * edited and sent under its id; job 68: the
 * sign-up orders of the shop's site events and an order's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class SiteJobsTest {
    private LoopbackBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = MatchTestSupport.signIn();
        backend.reset();
    }

    /** Lays the screen out until its (paged) list shows two rows. */
    private static RecyclerView listOf(Activity activity) throws Exception {
        RecyclerView[] list = new RecyclerView[1];
        waitUntil("the list", () -> {
            MatchTestSupport.layOut(activity.getWindow().getDecorView());
            list[0] = shownList(activity.getWindow().getDecorView());
            return list[0] != null && list[0].getAdapter().getItemCount() >= 2 && list[0].findViewHolderForAdapterPosition(0) != null;
        });
        return list[0];
    }

    /** The list of the page on screen (a pager keeps other pages' lists too). */
    private static RecyclerView shownList(View v) {
        if (v.getId() == R.id.recycleView && v.getHeight() > 0) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView found = shownList(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void anEventOfTheManageListOpensItsDetail() throws Exception {
        ShowEventsManageActivity activity = Robolectric.buildActivity(ShowEventsManageActivity.class).setup().get();
        RecyclerView events = listOf(activity);
        JsonObject asked = backend.lastRequest("play/signUpAct/shop/signUpActPage").json().getAsJsonObject();
        assertEquals(0, asked.get("actStatus").getAsInt()); // the first tab: not started
        events.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SiteEventDetailActivity.class.getName(), next.getComponent().getClassName());

        SiteEventDetailActivity detail = Robolectric.buildActivity(SiteEventDetailActivity.class, next).setup().get();
        TextView title = detail.findViewById(R.id.tvTitle);
        waitUntil("the detail", () -> title.getText().toString().contains("周末烧烤综艺夜"));
        assertEquals("601", backend.lastRequest("play/signUpAct/shop/signUpActDetail").query.get("signUpId"));
        assertEquals("举办时间：2024-06-08 19:00", ((TextView) detail.findViewById(R.id.tvHoldTime)).getText().toString());
    }

    @Test
    public void anEditedEventIsSentUnderItsId() throws Exception {
        // as the event list's "edit" opens it
        Intent intent = new Intent().putExtra("editType", 2).putExtra("actId", "601");
        CreateSiteEventsActivity activity = Robolectric.buildActivity(CreateSiteEventsActivity.class, intent).setup().get();
        EditText theme = activity.findViewById(R.id.edit_theme_name);
        waitUntil("the event", () -> "周末烧烤综艺夜".contentEquals(theme.getText()));
        assertEquals("601", backend.lastRequest("play/signUpAct/shop/editSignUpAct").query.get("signUpId"));
        theme.setText("周末烧烤综艺夜2");
        activity.findViewById(R.id.tv_confirm_create).performClick();
        waitUntil("the edit", () -> backend.lastRequest("play/signUpAct/shop/editProgressAct") != null);
        JsonObject sent = backend.lastRequest("play/signUpAct/shop/editProgressAct").json().getAsJsonObject();
        assertEquals("601", sent.get("id").getAsString());
        assertEquals("周末烧烤综艺夜2", sent.get("themeName").getAsString());
    }

    @Test
    public void anOrderOfTheListOpensItsDetail() throws Exception {
        SiteOrdersActivity activity = Robolectric.buildActivity(SiteOrdersActivity.class).setup().get();
        RecyclerView[] orders = {listOf(activity)};
        JsonObject asked = backend.lastRequest("play/signUpAct/shop/signUpOrderPage").json().getAsJsonObject();
        assertEquals(4, asked.get("orderStatus").getAsInt()); // the first tab: in progress
        TextView sn = orders[0].findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvOrderSn);
        assertEquals("订单号: SU7001", sn.getText().toString());
        orders[0].findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SiteOrderDetailActivity.class.getName(), next.getComponent().getClassName());

        SiteOrderDetailActivity detail = Robolectric.buildActivity(SiteOrderDetailActivity.class, next).setup().get();
        TextView orderSn = detail.findViewById(R.id.tvOrderSn);
        waitUntil("the detail", () -> orderSn.getText().toString().endsWith("SU7001"));
        assertEquals("7001", backend.lastRequest("play/signUpAct/shop/orderDetail").query.get("orderId"));
        assertEquals("订单时间: 2024-06-01 10:00:00", ((TextView) detail.findViewById(R.id.tvOrderTime)).getText().toString());
    }
}
