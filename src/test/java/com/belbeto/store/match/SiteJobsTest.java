/*
 * Exercises the shop's site-event screens under Robolectric against the loopback backend, signing
 * in and resetting the backend's record before each test. Screens are started with the intents the
 * app would build, and when a tap starts another screen the captured intent is fed to Robolectric
 * to build that screen next. Answers arrive through the main looper, so each check waits with
 * MatchTestSupport.waitUntil, often laying the window out on every pass so that list rows exist.
 * Some tests host a single fragment in a bare AppCompatActivity, and two run with native graphics
 * so the picker wheels can measure their rows. Assertions read the fields of the requests the
 * backend recorded as well as the texts on screen.
 */
package com.belbeto.store.match;

import static com.belbeto.store.BackendScreens.find;
import static com.belbeto.store.match.MatchTestSupport.waitUntil;
import static com.belbeto.store.match.MatchTestSupport.popupView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.BackendScreens;
import com.belbeto.store.R;
import com.belbeto.store.live.view.shows.ShowEventsManageActivity;
import com.belbeto.store.manage.view.activity.CreateSiteEventsActivity;
import com.belbeto.store.manage.view.activity.SiteEventDetailActivity;
import com.belbeto.store.manage.view.activity.SiteOrdersActivity;
import com.belbeto.store.site.view.SiteOrderDetailActivity;
import com.belbeto.store.view.ActArrowTextView;
import com.belbeto.store.manage.entity.CookListBean;
import com.belbeto.store.manage.entity.CreateEventsDto;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import app.delivery.fee.ui.ShowActDetailFragment;
import app.variety.live.VarietyLiveReviewFragment;
import backend.LoopbackBackend;

/**
 * The variety manage screen lists the shop's events and its 艺人 tab the shop's anchors, one event
 * opens its detail, a new event takes its limits and start time from its dialogs, an event is edited and sent under
 * its id, a finished event's review lists its moments; the
 * sign-up orders of the shop's site events and an order's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class SiteJobsTest {
    /**
     * Assigned again in setUp before every test.
     */
    private LoopbackBackend backend;

    @Before
    public void setUp() throws Exception {
        // Login happens first and reset afterwards, so the login call is not among the requests
        // the tests inspect.
        backend = MatchTestSupport.signIn();
        backend.reset();
    }

    /** Lays the screen out until its (paged) list shows two rows. */
    private static RecyclerView listOf(Activity activity) throws Exception {
        // A one-element array lets the waiting lambda hand the list it found back out, since a
        // lambda cannot assign a local variable.
        RecyclerView[] list = new RecyclerView[1];
        waitUntil("the list", () -> {
            // Layout is repeated on each pass because rows and the pager's pages only get sizes
            // once laid out, and the answer may add rows between passes.
            MatchTestSupport.layOut(activity.getWindow().getDecorView());
            // the list of the page on screen (a pager keeps other pages' lists too)
            list[0] = (RecyclerView) find(activity.getWindow().getDecorView(), v -> v.getId() == R.id.recycleView && v.getHeight() > 0);
            // The list counts as ready only with at least two items and a bound holder at position
            // 0, so callers can click that row at once.
            return list[0] != null && list[0].getAdapter().getItemCount() >= 2 && list[0].findViewHolderForAdapterPosition(0) != null;
        });
        return list[0];
    }

    /**
     * isShown alone is also true for a view that was never laid out; requiring a non-zero width
     * and height proves it actually takes room on screen.
     */
    private static void assertShown(View view) {
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
    }

    /** Drags a finger far up a wheel and holds it still before lifting it: the wheel stops at its last item. */
    static void dragToLast(View wheel) {
        // A positive distance moves the wheel to its last item; the start-time test passes -5000
        // instead to reach the first item.
        BackendScreens.drag(wheel, 5000);
    }

    @Test
    public void theAnchorTabListsTheShopsAnchors() throws Exception {
        // This test has no listOf call, so the decor is laid out by hand before the tab is
        // searched for.
        ShowEventsManageActivity activity = Robolectric.buildActivity(ShowEventsManageActivity.class).setup().get();
        View decor = activity.getWindow().getDecorView();
        MatchTestSupport.layOut(decor);
        // The anchors tab is found by its text, and the first view showing exactly that text is
        // the one clicked.
        find(decor, v -> v instanceof TextView && "艺人".contentEquals(((TextView) v).getText())).performClick();
        RecyclerView[] anchors = new RecyclerView[1];
        waitUntil("the anchors", () -> {
            MatchTestSupport.layOut(decor);
            // The anchor list only exists once its tab's page has been created, so it is looked up
            // again on every pass instead of once.
            anchors[0] = (RecyclerView) find(decor, v -> v.getId() == R.id.rv_anchor);
            // A bound holder at position 1 means two or more rows are laid out, so row 0 can be
            // read safely below.
            return anchors[0] != null && anchors[0].findViewHolderForAdapterPosition(1) != null;
        });
        View row = anchors[0].findViewHolderForAdapterPosition(0).itemView;
        assertShown(row);
        assertEquals("主播小李", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // The anchors are asked for by the shop's id as a query parameter, not in a JSON body.
        assertEquals("20001", backend.lastRequest("play/liveShopAnchor/getAnchorListByShopId").query.get("shopId"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the wheels measure their rows with real font metrics
    public void aNewEventTakesItsLimitsAndStartTimeFromItsDialogs() throws Exception {
        // editType 1 opens the screen for a new event; the edit tests below pass 2 together with
        // an actId.
        CreateSiteEventsActivity activity = Robolectric.buildActivity(CreateSiteEventsActivity.class,
                new Intent().putExtra("editType", 1)).setup().get();
        MatchTestSupport.layOut(activity.getWindow().getDecorView());
        ActArrowTextView vipLimit = activity.findViewById(R.id.clVipLimit);
        assertShown(vipLimit);
        vipLimit.performClick();
        // The levels popup opens through the main looper, so the test waits until its wheel can be
        // found in the latest dialog.
        waitUntil("the levels", () -> popupView(R.id.peopleWheelView) != null);
        assertEquals("报名会员限制", ((TextView) popupView(R.id.tvTitle)).getText().toString());
        dragToLast(popupView(R.id.peopleWheelView)); // 男生: the last level
        popupView(R.id.btn_sure).performClick();
        // The women's part stays 女生不限 because only one wheel was moved.
        assertEquals("男生V2 女生不限", vipLimit.getContent().toString());

        ActArrowTextView participants = activity.findViewById(R.id.clJoinPeoples);
        assertShown(participants);
        participants.performClick();
        assertEquals("活动参与人数", ((TextView) popupView(R.id.tvTitle)).getText().toString());
        dragToLast(popupView(R.id.peopleWheelView));
        popupView(R.id.btn_sure).performClick();
        // Both limits share the same wheel popup, so the title is checked to make sure the second
        // dialog, not the first, is the latest one.
        assertEquals("20人", participants.getContent().toString()); // the last of act_join_peoples

        ActArrowTextView startTime = activity.findViewById(R.id.clStartTime);
        assertShown(startTime);
        startTime.performClick();
        assertEquals("活动开始时间", ((TextView) popupView(R.id.tv_title)).getText().toString());
        // Confirming without touching the wheels keeps the date the dialog started with.
        popupView(R.id.btn_sure).performClick();
        Calendar fiveDaysOn = Calendar.getInstance();
        fiveDaysOn.add(Calendar.DAY_OF_YEAR, 5); // the dialog starts five days on
        // Only the yyyy-MM-dd prefix is compared, so whatever time of day follows it in the field
        // does not matter.
        assertTrue(startTime.getContent().toString().startsWith(new SimpleDateFormat("yyyy-MM-dd").format(fiveDaysOn.getTime())));
        // the earliest day the wheels offer is today, the dialog's start
        startTime.performClick();
        // Each of the year, month and day wheels is dragged far down, which moves it to its first
        // item; the day the three then show is today.
        BackendScreens.drag(popupView(R.id.year), -5000);
        BackendScreens.drag(popupView(R.id.month), -5000);
        BackendScreens.drag(popupView(R.id.day), -5000);
        popupView(R.id.btn_sure).performClick();
        assertTrue(startTime.getContent().toString().startsWith(new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime())));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the wheel measures its rows with real font metrics
    public void aNewEventWithInvitedCooksTakesItsMinimumCount() throws Exception {
        // One invited cook with id c1 goes in; the ArrayList travels in the intent through
        // putExtra's Serializable overload.
        CookListBean cook = new CookListBean();
        cook.setId("c1");
        CreateSiteEventsActivity activity = Robolectric.buildActivity(CreateSiteEventsActivity.class, new Intent()
                .putExtra("editType", 1).putExtra("cooks", new ArrayList<>(Arrays.asList(cook)))).setup().get();
        MatchTestSupport.layOut(activity.getWindow().getDecorView());
        // The invited count is shown as soon as the screen is set up, without any request.
        assertEquals("已邀请1人", ((ActArrowTextView) activity.findViewById(R.id.clCookMans)).getContent().toString());
        ActArrowTextView minimum = activity.findViewById(R.id.cookJoinPeoples);
        assertShown(minimum);
        minimum.performClick();
        dragToLast(popupView(R.id.peopleWheelView));
        popupView(R.id.btn_sure).performClick();
        // The minimum takes the wheel's last value, 20, the same as the participant limit above.
        assertEquals("不得少于20人", minimum.getContent().toString());
    }

    @Test
    public void anEventOfTheManageListOpensItsDetail() throws Exception {
        ShowEventsManageActivity activity = Robolectric.buildActivity(ShowEventsManageActivity.class).setup().get();
        // listOf returns once the first tab's list shows two rows, so the request below has surely
        // been recorded.
        RecyclerView events = listOf(activity);
        JsonObject asked = backend.lastRequest("play/signUpAct/shop/signUpActPage").json().getAsJsonObject();
        assertEquals(0, asked.get("actStatus").getAsInt()); // the first tab: not started
        // The tab's title carries its count, 未开始(2), matching the two events in that list.
        waitUntil("the tab's count", () -> find(activity.getWindow().getDecorView(), v -> v instanceof TextView && "未开始(2)".contentEquals(((TextView) v).getText())) != null);
        events.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SiteEventDetailActivity.class.getName(), next.getComponent().getClassName());

        // The captured intent starts the detail screen, so it receives exactly the extras the list
        // put in.
        SiteEventDetailActivity detail = Robolectric.buildActivity(SiteEventDetailActivity.class, next).setup().get();
        TextView title = detail.findViewById(R.id.tvTitle);
        waitUntil("the detail", () -> title.getText().toString().contains("周末烧烤综艺夜"));
        // The detail is asked for by the event's id, 601, as a signUpId query parameter.
        assertEquals("601", backend.lastRequest("play/signUpAct/shop/signUpActDetail").query.get("signUpId"));
        assertEquals("举办时间：2024-06-08 19:00", ((TextView) detail.findViewById(R.id.tvHoldTime)).getText().toString());

        // 取消活动: the event shows under the list's 已取消 tab
        MatchTestSupport.layOut(detail.getWindow().getDecorView());
        // The cancel button sits on the laid-out detail window; tapping it opens a confirm popup
        // whose tv_confirm is then tapped.
        detail.findViewById(R.id.tvCancelAct).performClick();
        popupView(R.id.tv_confirm).performClick();
        // Success is judged by the toast text, read from the view the app's toast helper puts in
        // it.
        waitUntil("the cancel", () -> "取消活动成功".equals(MatchTestSupport.lastToast()));
        // A fresh manage screen reads the lists again, so the cancel kept by the backend now drops
        // the not-started count from 2 to 1.
        ShowEventsManageActivity again = Robolectric.buildActivity(ShowEventsManageActivity.class).setup().get();
        View decor = again.getWindow().getDecorView();
        MatchTestSupport.layOut(decor);
        waitUntil("the tab's count", () -> find(decor, v -> v instanceof TextView && "未开始(1)".contentEquals(((TextView) v).getText())) != null);
        find(decor, v -> v instanceof TextView && "已取消".contentEquals(((TextView) v).getText())).performClick();
        // Cancelled events are waited for in the tab's own list, which only exists after the tab
        // is chosen and laid out.
        waitUntil("the cancelled event", () -> {
            MatchTestSupport.layOut(decor);
            RecyclerView list = (RecyclerView) find(decor, v -> v.getId() == R.id.recycleView && v.getHeight() > 0);
            // Null list, wrong count and unbound holder are folded into one expression so that the
            // wait keeps polling instead of throwing while the page loads.
            View row = list == null || list.getAdapter().getItemCount() != 1 || list.findViewHolderForAdapterPosition(0) == null
                    ? null : list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvTitle);
            return row != null && ((TextView) row).getText().toString().contains("周末烧烤综艺夜");
        });
        RecyclerView cancelled = (RecyclerView) find(decor, v -> v.getId() == R.id.recycleView && v.getHeight() > 0);
        // The cancelled row shows when it was cancelled, in a form that starts with a four-digit
        // year.
        assertTrue(((TextView) cancelled.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvHint1)).getText().toString().matches("取消时间：\\d{4}-.+"));
        // Choosing the cancelled tab sends actStatus 3, against 0 for the first tab.
        assertEquals(3, backend.lastRequest("play/signUpAct/shop/signUpActPage").json().getAsJsonObject().get("actStatus").getAsInt());
        // 只看我的 starts ticked, as the lists start with the shop's own events; its first tap asks for all events
        CheckBox mine = again.findViewById(R.id.cbMy);
        assertTrue(mine.isChecked() && "只看我的".contentEquals(mine.getText()));
        mine.performClick();
        // The wait reads the latest request's myFlag, because the tap changes what is asked for
        // before the list changes.
        waitUntil("all events", () -> backend.lastRequest("play/signUpAct/shop/signUpActPage").json().getAsJsonObject().get("myFlag").getAsInt() == 0);
    }

    @Test
    public void aFinishedEventsReviewListsItsMoments() throws Exception {
        // as SiteEventDetailActivity's 现场回顾 tab holds it for a finished (status 3) event
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its view exists before the wait starts; 601
        // is the event and 3 its finished status.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, VarietyLiveReviewFragment.newInstance("601", 3)).commitNow();
        View decor = host.getWindow().getDecorView();
        RecyclerView[] moments = new RecyclerView[1];
        waitUntil("the moments", () -> {
            MatchTestSupport.layOut(decor);
            moments[0] = (RecyclerView) find(decor, v -> v.getId() == R.id.recycleView);
            // Position 1 bound means at least two moments are laid out.
            return moments[0].findViewHolderForAdapterPosition(1) != null;
        });
        View row = moments[0].findViewHolderForAdapterPosition(0).itemView;
        assertShown(row);
        // The cover must take real space on screen, not only hold an image.
        assertShown(row.findViewById(R.id.ivCover));
        assertEquals("烧烤配综艺，现场很热闹", ((TextView) row.findViewById(R.id.tvContent)).getText().toString());
        // Unlike the detail request, the review request carries the event's id in its JSON body as
        // actId.
        assertEquals("601", backend.lastRequest("play/signUpAct/shop/siteReview").json().getAsJsonObject().get("actId").getAsString());
    }

    @Test
    public void aSexLimitedEventShowsTheWomensLimitBesideTheMens() throws Exception {
        // as SiteEventDetailActivity's 活动信息 tab holds it, for the stored event limited by sex
        JsonObject stored = new Gson().fromJson(new String(Files.readAllBytes(
                Paths.get("stubs/backend/data/play/signUpAct/shop/signUpActDetail.json")), StandardCharsets.UTF_8), JsonObject.class);
        // limitSex 1 turns the sex limit on and limitWomanNum gives the women's count; the JSON is
        // then turned into the screen's own CreateEventsDto with Gson.
        stored.addProperty("limitSex", 1);
        stored.addProperty("limitWomanNum", 8);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ShowActDetailFragment.newInstance(new Gson().fromJson(stored, CreateEventsDto.class))).commitNow();
        // The men's 10 comes unchanged from the stored file, the women's 8 from the value set
        // above.
        assertEquals("男10人 | 女8人", ((TextView) host.findViewById(R.id.tvLimitNum)).getText().toString());
    }

    @Test
    public void anEditedEventIsSentUnderItsId() throws Exception {
        // as the event list's "edit" opens it
        Intent intent = new Intent().putExtra("editType", 2).putExtra("actId", "601");
        // editType 2 with an actId makes the screen load the event before it can be edited.
        CreateSiteEventsActivity activity = Robolectric.buildActivity(CreateSiteEventsActivity.class, intent).setup().get();
        EditText theme = activity.findViewById(R.id.edit_theme_name);
        // The theme field is filled from the loaded event, which is why the wait watches its text.
        waitUntil("the event", () -> "周末烧烤综艺夜".contentEquals(theme.getText()));
        assertEquals("601", backend.lastRequest("play/signUpAct/shop/editSignUpAct").query.get("signUpId"));
        theme.setText("周末烧烤综艺夜2");
        // Confirming sends the edited event to editProgressAct rather than to a create request.
        activity.findViewById(R.id.tv_confirm_create).performClick();
        waitUntil("the edit", () -> backend.lastRequest("play/signUpAct/shop/editProgressAct") != null);
        JsonObject sent = backend.lastRequest("play/signUpAct/shop/editProgressAct").json().getAsJsonObject();
        // The id sent is the event's own, so the backend updates the event instead of creating
        // another one.
        assertEquals("601", sent.get("id").getAsString());
        assertEquals("周末烧烤综艺夜2", sent.get("themeName").getAsString());
    }

    @Test
    public void anEditedEventsItemPriceIsSentInWholeCents() throws Exception {
        // The same edit screen is opened as in the test above, and the theme is waited for, so the
        // event is loaded before its item is changed.
        Intent intent = new Intent().putExtra("editType", 2).putExtra("actId", "601");
        CreateSiteEventsActivity activity = Robolectric.buildActivity(CreateSiteEventsActivity.class, intent).setup().get();
        EditText theme = activity.findViewById(R.id.edit_theme_name);
        waitUntil("the event", () -> "周末烧烤综艺夜".contentEquals(theme.getText()));
        // the item settings page returns a single price of 19.99 yuan
        activity.findViewById(R.id.ctproj).performClick();
        // The settings screen is not run; its started intent is captured so that a result can be
        // delivered for it.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        // receiveResult hands the screen a result as if the settings page had returned one, with
        // request code 123 and a single price of 19.99 as text.
        shadowOf(activity).receiveResult(settings, 123, new Intent().putExtra("projName", "唱歌")
                .putExtra("itemPriceType", 2).putExtra("projprice", "19.99"));
        activity.findViewById(R.id.tv_confirm_create).performClick();
        waitUntil("the edit", () -> backend.lastRequest("play/signUpAct/shop/editProgressAct") != null);
        JsonObject sent = backend.lastRequest("play/signUpAct/shop/editProgressAct").json().getAsJsonObject();
        // The price is sent as whole cents: 19.99 yuan times 100 gives 1999.
        assertEquals(1999, sent.get("itemPrice").getAsInt());
    }

    @Test
    public void anOrderOfTheListOpensItsDetail() throws Exception {
        SiteOrdersActivity activity = Robolectric.buildActivity(SiteOrdersActivity.class).setup().get();
        // listOf waits until the order list shows two rows, so the first row can be read and
        // tapped right away.
        RecyclerView[] orders = {listOf(activity)};
        JsonObject asked = backend.lastRequest("play/signUpAct/shop/signUpOrderPage").json().getAsJsonObject();
        assertEquals(4, asked.get("orderStatus").getAsInt()); // the first tab: in progress
        TextView sn = orders[0].findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvOrderSn);
        // The row shows the order number with a prefix added by the screen.
        assertEquals("订单号: SU7001", sn.getText().toString());
        orders[0].findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SiteOrderDetailActivity.class.getName(), next.getComponent().getClassName());

        SiteOrderDetailActivity detail = Robolectric.buildActivity(SiteOrderDetailActivity.class, next).setup().get();
        TextView orderSn = detail.findViewById(R.id.tvOrderSn);
        // The detail title ends with the order number once the answer is bound.
        waitUntil("the detail", () -> orderSn.getText().toString().endsWith("SU7001"));
        // The detail is asked for by the order's id, 7001, not by its number SU7001.
        assertEquals("7001", backend.lastRequest("play/signUpAct/shop/orderDetail").query.get("orderId"));
        assertEquals("订单时间: 2024-06-01 10:00:00", ((TextView) detail.findViewById(R.id.tvOrderTime)).getText().toString());
    }
}
