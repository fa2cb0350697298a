/*
 * Drives the recruiting-task screens under Robolectric against a loopback backend.
 * MatchAddTaskActivity creates a task, or edits one when given ID and EDIT extras, and
 * MatchTaskDetailsActivity shows one. Tests fill forms through popup pickers, dialogs and a faked
 * activity result. They then assert on what was posted, or on which owner actions the details
 * screen shows. Each popup is awaited with waitUntil before it is tapped.
 */
package com.belbeto.store.match;

import static com.belbeto.store.match.MatchTestSupport.lastToast;
import static com.belbeto.store.match.MatchTestSupport.popupView;
import static com.belbeto.store.match.MatchTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.belbeto.store.R;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.LoopbackBackend;

/**
 * Publishing a recruiting task (commission picked under the server's ceiling; the live time is
 * asked for first; the published task is the shop's own) and editing one;
 * the task's owner accepts an applicant from the task detail, then cancels the task; another shop's task offers
 * none of the owner's actions.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchTaskJobsTest {
    private LoopbackBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = MatchTestSupport.signIn();
        backend.reset();
    }

    @Test
    public void aNewTaskPicksItsCommissionAndNeedsALiveTime() throws Exception {
        MatchAddTaskActivity activity = Robolectric.buildActivity(MatchAddTaskActivity.class,
                new Intent()).setup().get();
        TextView commission = activity.findViewById(R.id.tv_commission);
        // The commission first shows the server's ceiling, 10%, once loaded; the picker opened
        // next is sized from that ceiling.
        waitUntil("the ceiling", () -> "10%".contentEquals(commission.getText()));

        commission.performClick();
        waitUntil("the picker", () -> popupView(R.id.wheelView) != null);
        WheelView wheel = (WheelView) popupView(R.id.wheelView);
        assertEquals(31, wheel.getItemsCount()); // 0..30%: the ceiling 3000 is a hundred times the percent
        // The wheel starts on item 10, matching the 10% shown, and item 25 then reads back as 25%.
        assertEquals(10, wheel.getCurrentItem());
        wheel.setCurrentItem(25);
        popupView(R.id.tv_confirm).performClick();
        assertEquals("25%", commission.getText().toString());

        activity.findViewById(R.id.tv_publish).performClick();
        waitUntil("the prompt", () -> popupView(R.id.tv_content) != null);
        assertEquals("请先填写直播时间", ((TextView) popupView(R.id.tv_content)).getText().toString());
        // Publishing without a live time stops at the prompt, so no create request reaches the
        // backend.
        assertNull(backend.lastRequest("play/live/merchant/task/createMerchantTask"));

        // with a live time (today 00:00 to 23:00), a place and a deadline it is published and opens as the shop's own task
        activity.findViewById(R.id.tv_live_time).performClick();
        waitUntil("the calendar", () -> popupView(R.id.tvStartTime) != null);
        // The calendar dialog is kept in a variable because each picker opened from it becomes the
        // latest dialog, and later taps must reach the calendar's own buttons.
        Dialog calendar = ShadowDialog.getLatestDialog();
        calendar.findViewById(R.id.tvStartTime).performClick();
        // A new latest dialog means the start-time picker is open; confirming it unchanged keeps
        // its preset start.
        waitUntil("the start", () -> ShadowDialog.getLatestDialog() != calendar);
        popupView(R.id.tvSure).performClick();
        calendar.findViewById(R.id.tvEndTime).performClick();
        waitUntil("the end", () -> popupView(R.id.wheelview1) != null);
        // Dragging the end wheel to its last item sets the end hour; the calendar's own sure
        // button then closes it with both times.
        SiteJobsTest.dragToLast(popupView(R.id.wheelview1));
        popupView(R.id.tvSure).performClick();
        calendar.findViewById(R.id.tvSure).performClick();
        activity.findViewById(R.id.tv_address).performClick();
        // The place picker is not run; its started intent is answered directly with request code
        // 104 and a PoiItem under the amap extra.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), 104,
                new Intent().putExtra("amap", new PoiItem("p1", new LatLonPoint(24.47, 118.09), "东方路12号", "东方路")));
        activity.findViewById(R.id.tv_sign_up).performClick();
        waitUntil("the deadline", () -> popupView(R.id.tv_confirm) != null);
        // The deadline picker is confirmed with whatever it preselects.
        popupView(R.id.tv_confirm).performClick();
        activity.findViewById(R.id.tv_publish).performClick();
        // After publishing, the screen finishes and starts the details screen for the new task,
        // which is built from that recorded intent.
        waitUntil("the new task", activity::isFinishing);
        MatchTaskDetailsActivity task = Robolectric.buildActivity(MatchTaskDetailsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        waitUntil("its shop", () -> "测试商家".contentEquals(((TextView) task.findViewById(R.id.tv_shop_name)).getText()));
        // The details show the shop name from the backend's data and both owner actions, edit and
        // cancel.
        assertTrue(task.findViewById(R.id.tv_edit).isShown() && task.findViewById(R.id.tv_cancel).isShown());
    }

    @Test
    public void anEditedTaskIsSentUnderItsId() throws Exception {
        MatchAddTaskActivity activity = Robolectric.buildActivity(MatchAddTaskActivity.class,
                new Intent().putExtra("ID", "9001").putExtra("EDIT", true)).setup().get();
        TextView title = activity.findViewById(R.id.tv_title);
        waitUntil("the task", () -> "周五晚烧烤店直播".contentEquals(title.getText()));
        assertEquals("9001", backend.lastRequest("play/live/merchant/task/detail").query.get("liveMerchantTaskId"));

        activity.findViewById(R.id.tv_commission).performClick();
        assertTrue(lastToast().endsWith("不可修改")); // an edited task keeps its commission
        activity.findViewById(R.id.tv_publish).performClick();
        waitUntil("the update", activity::isFinishing);
        // The body carries the task id and the loaded title unchanged, since only publish was
        // tapped.
        JsonObject sent = backend.lastRequest("play/live/merchant/task/updateMerchantTask").json().getAsJsonObject();
        assertEquals("9001", sent.get("liveMerchantTaskId").getAsString());
        assertEquals("周五晚烧烤店直播", sent.get("title").getAsString());
        assertEquals("已完成修改", lastToast());
    }

    @Test
    public void aDiscountPackageTurnedOffIsNotPublished() throws Exception {
        MatchAddTaskActivity activity = Robolectric.buildActivity(MatchAddTaskActivity.class,
                new Intent().putExtra("ID", "9001").putExtra("EDIT", true)).setup().get();
        TextView title = activity.findViewById(R.id.tv_title);
        waitUntil("the task", () -> "周五晚烧烤店直播".contentEquals(title.getText()));
        // The first tap turns the discount package on so prices can be typed; after the second tap
        // the update must send both prices as 0 instead of 100 and 80.
        activity.findViewById(R.id.tv_discount).performClick();
        ((EditText) activity.findViewById(R.id.ev_price)).setText("100");
        ((EditText) activity.findViewById(R.id.et_discount_price)).setText("80");
        activity.findViewById(R.id.tv_discount).performClick(); // the package turned off again
        activity.findViewById(R.id.tv_publish).performClick();
        waitUntil("the update", activity::isFinishing);
        JsonObject sent = backend.lastRequest("play/live/merchant/task/updateMerchantTask").json().getAsJsonObject();
        assertEquals(0, sent.get("packageRetailPrice").getAsLong());
        assertEquals(0, sent.get("packageDiscountPrice").getAsLong());
    }

    @Test
    public void theOwnerAcceptsAnApplicant() throws Exception {
        MatchTaskDetailsActivity activity = Robolectric.buildActivity(MatchTaskDetailsActivity.class,
                new Intent().putExtra("ID", "9001")).setup().get();
        RecyclerView applicants = activity.findViewById(R.id.recyclerview);
        // At least two applicants must be listed before row 0 is tapped; its button opens a
        // confirmation popup, and only that popup's confirm posts the action.
        waitUntil("the applicants", () -> applicants.getAdapter().getItemCount() >= 2);
        MatchTestSupport.layOut(activity.getWindow().getDecorView());
        applicants.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_confirm).performClick();
        waitUntil("the confirmation", () -> popupView(R.id.tv_content) != null);
        popupView(R.id.tv_confirm).performClick();
        waitUntil("the acceptance", () -> backend.lastRequest("play/live/merchant/task/applyAnchorAction") != null);
        JsonObject sent = backend.lastRequest("play/live/merchant/task/applyAnchorAction").json().getAsJsonObject();
        assertEquals("9001", sent.get("liveMerchantTaskId").getAsString());
        assertEquals("3", sent.get("status").getAsString());
        assertEquals("a1", sent.get("anchorId").getAsString());
        // the task read again shows the applicant accepted
        waitUntil("the accepted applicant", () -> {
            MatchTestSupport.layOut(activity.getWindow().getDecorView());
            return "已通过".contentEquals(((TextView) applicants.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_status)).getText());
        });
        activity.findViewById(R.id.tv_cancel).performClick();
        // The same popup view id serves both prompts, so the wait checks how the text starts to
        // know the cancel prompt is showing.
        waitUntil("the cancel prompt", () -> ((TextView) popupView(R.id.tv_content)).getText().toString().startsWith("确定取消任务吗"));
        popupView(R.id.tv_confirm).performClick();
        waitUntil("the cancelled task", () -> "任务已取消".contentEquals(((TextView) activity.findViewById(R.id.tv_status)).getText()));
        assertFalse(activity.findViewById(R.id.tv_cancel).isShown()); // a cancelled task offers no second cancel

        // another shop's task (找任务) offers none of the owner's actions
        MatchTaskDetailsActivity other = Robolectric.buildActivity(MatchTaskDetailsActivity.class,
                new Intent().putExtra("ID", "9102")).setup().get();
        // Task 9102 belongs to another shop; waiting on its shop name makes sure it has loaded
        // before the bottom bar's visibility is checked.
        waitUntil("the other shop's task", () -> "鲜果小店".contentEquals(((TextView) other.findViewById(R.id.tv_shop_name)).getText()));
        assertEquals(android.view.View.GONE, other.findViewById(R.id.layout_bottom).getVisibility());
    }
}
