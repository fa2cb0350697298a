/*
 * Exercises the coupon screens end to end through the shared loopback backend. The long test opens
 * the invite settings (COUPON_TYPE 4) and goes to the modify screen. There it checks a refused
 * submit, then picks an invitee count, a coupon and a later start date, and creates the plan. It
 * then sees the still-open settings screen reload, edits the plan with another coupon, and checks
 * that the new-user settings (COUPON_TYPE 3) keep their own plan. The short test reads the
 * new-user statistics and checks that the rule link opens settings with type 3.
 */
package com.belbeto.store.manage.view.activity;

import static com.belbeto.store.manage.OperationsTestSupport.clickAfterThrottle;
import static com.belbeto.store.manage.OperationsTestSupport.signIn;
import static com.belbeto.store.manage.OperationsTestSupport.start;
import static com.belbeto.store.manage.OperationsTestSupport.text;
import static com.belbeto.store.manage.OperationsTestSupport.toastText;
import static com.belbeto.store.manage.OperationsTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.R;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;


import backend.LoopbackBackend;

/** New-user and invite coupons, their statistics, settings and a coupon plan created. */
@RunWith(RobolectricTestRunner.class)
public class CouponJobsTest {

    /**
     * Shared across the tests and not reset here, so request counts and lastRequest include
     * earlier traffic.
     */
    private static LoopbackBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = LoopbackBackend.shared();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the date picker's wheel measures its rows with real font metrics
    public void createdInvitePlanShowsInItsSettings() throws Exception {
        signIn();
        InviteOprSettingsActivity settings = start(InviteOprSettingsActivity.class,
                new Intent().putExtra("COUPON_TYPE", 4));
        // The settings screen starts on an ended plan whose coupon reads 满10元减2元; its state and
        // rules are checked again after creation.
        waitUntil(() -> text(settings, R.id.tv_coupon_amount).contains("满10元减2元"));
        assertEquals("已结束", text(settings, R.id.tv_state));

        settings.findViewById(R.id.tv_modify).performClick();
        // Under Robolectric the tap only records the intent, so the next screen is started by hand
        // from it.
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(InviteOprModifyModifyActivity.class.getName(), next.getComponent().getClassName());
        InviteOprModifyModifyActivity modify = start(InviteOprModifyModifyActivity.class, next);
        RecyclerView coupons = modify.findViewById(R.id.rcv_coupon_amount);
        waitUntil(() -> coupons.getAdapter().getItemCount() == 3);

        // Submitting without the number of invitees is refused and sends nothing.
        int before = backend.requests().size();
        // The request count taken just above lets the test show that this refused submit sends
        // nothing.
        modify.findViewById(R.id.tv_modify).performClick();
        // Runs the posted main-looper work so the toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择邀请人数", toastText());
        assertEquals(before, backend.requests().size());

        TagFlowLayout tags = modify.findViewById(R.id.tfl_invite_num);
        // The second tag is the choice that sends needNewUserNum 3 below.
        tags.getChildAt(1).findViewById(R.id.tv_name).performClick();
        // Lays the coupon list out so row 2 has a view holder; its click picks the coupon sent as
        // coupon-3.
        coupons.measure(0, 0);
        coupons.layout(0, 0, 1080, 1000);
        coupons.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_name).performClick();
        // The plan starts tomorrow, picked in the start date's picker.
        clickAfterThrottle(modify.findViewById(R.id.tv_date_start));
        WheelView day = modify.getWindow().getDecorView().findViewById(R.id.day);
        shadowOf(Looper.getMainLooper()).idle();
        // Remembers the wheel's day so the drag can be shown to move it to a later item.
        int today = day.getCurrentItem();
        int[] drag = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < drag.length; i++) { // the wheel dragged up slowly by a little
            // Event i is at i*500 ms with y = height/2 - i*height/8; for a 400 px wheel the finger
            // goes 200, 150, 100, 50, an upward drag that advances the day.
            day.dispatchTouchEvent(MotionEvent.obtain(0, i * 500L, drag[i], 50, day.getHeight() / 2f - i * day.getHeight() / 8f, 0));
        }
        assertTrue(day.getCurrentItem() > today);
        ((View) day.getParent().getParent()).findViewById(R.id.btn_sure).performClick();
        clickAfterThrottle(modify.findViewById(R.id.tv_modify));
        // Polls until the create request arrives; its JSON body holds the coupon ids, the invitee
        // count and the start time.
        waitUntil(() -> backend.lastRequest("shop/couponPlan/addShopCouponPlan") != null);
        JsonObject sent = backend.lastRequest("shop/couponPlan/addShopCouponPlan").json().getAsJsonObject();
        assertEquals("coupon-3", sent.getAsJsonArray("couponIds").get(0).getAsString());
        assertEquals(3, sent.get("needNewUserNum").getAsInt());
        // Only the first ten characters of this start time are matched against the validity text
        // the settings screen shows once it reloads.
        String start = sent.get("planStartTime").getAsString();

        // The settings screen reloads and shows the plan just created, not started yet, so it can still be changed.
        waitUntil(() -> text(settings, R.id.tv_valid_date).startsWith(start.substring(0, 10) + " 至"));
        assertEquals("未开始", text(settings, R.id.tv_state));
        assertEquals("满50元减10元", text(settings, R.id.tv_coupon_amount));
        assertEquals("满50元减10元，领取后30天内有效", text(settings, R.id.tv_validate));
        // The new plan has no other rules, so the ended plan's rules must not linger on the
        // screen.
        assertEquals("--", text(settings, R.id.tv_other_rule)); // none of the ended plan's rules
        assertEquals("创建成功", toastText());
        // Creation finishes the modify screen, leaving the settings screen as the one under test.
        assertTrue(modify.isFinishing());

        // 修改设置 opens the plan; another coupon is saved and the settings show it.
        clickAfterThrottle(settings.findViewById(R.id.tv_modify));
        InviteOprModifyModifyActivity edit = start(InviteOprModifyModifyActivity.class, shadowOf(settings).getNextStartedActivity());
        RecyclerView editCoupons = edit.findViewById(R.id.rcv_coupon_amount);
        // The button text 保存修改 shows that the modify screen opened the existing plan, not a new
        // one.
        waitUntil(() -> "保存修改".equals(text(edit, R.id.tv_modify)) && editCoupons.getAdapter().getItemCount() == 3);
        editCoupons.measure(0, 0);
        editCoupons.layout(0, 0, 1080, 1000);
        // Picking row 0 changes the saved coupon, which the settings then show as 满10元减2元.
        editCoupons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name).performClick();
        clickAfterThrottle(edit.findViewById(R.id.tv_modify));
        waitUntil(() -> "满10元减2元".equals(text(settings, R.id.tv_coupon_amount)));
        assertEquals("修改成功", toastText());
        // The new-user coupons' settings still read their own plan, not the invite plan just saved.
        InviteOprSettingsActivity newUser = start(InviteOprSettingsActivity.class, new Intent().putExtra("COUPON_TYPE", 3));
        // Started fresh with type 3, this screen must still show its own ended plan.
        waitUntil(() -> "已结束".equals(text(newUser, R.id.tv_state)));
    }

    @Test
    public void newUserCouponsListTheirStatisticsAndReceivers() throws Exception {
        signIn();
        NewUserCouponActivity screen = start(NewUserCouponActivity.class, null);
        RecyclerView list = screen.findViewById(R.id.recycleView);
        // Waits for both the two rows and the tv_data2 figure before reading the other statistics.
        waitUntil(() -> list.getAdapter().getItemCount() == 2 && "12".equals(text(screen, R.id.tv_data2)));
        assertEquals("5", text(screen, R.id.tv_data3));
        assertEquals("1234.00", text(screen, R.id.tv_data4));
        screen.findViewById(R.id.tv_rule).performClick();
        // The rule link opens the settings screen for the new-user coupons, type 3.
        assertEquals(3, shadowOf(screen).getNextStartedActivity().getIntExtra("COUPON_TYPE", 0));
    }
}
