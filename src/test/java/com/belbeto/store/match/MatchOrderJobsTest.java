/*
 * Drives the shop's order and anchor screens under Robolectric against a loopback backend that
 * answers request paths and records the last request per path. Each test builds an activity from
 * an intent and waits for asynchronous loads with waitUntil. It then taps views or popup buttons.
 * It asserts on displayed text, toasts, the next started intent, or the recorded request body or
 * query. Where one screen leads to another, the started intent is taken from what Robolectric
 * recorded and used to build the next activity. A chain of screens is thus followed step by step.
 */
package com.belbeto.store.match;

import static com.belbeto.store.match.MatchTestSupport.lastToast;
import static com.belbeto.store.match.MatchTestSupport.popupView;
import static com.belbeto.store.match.MatchTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.R;
import com.belbeto.store.match.entity.MatchAnchorBean;
import com.belbeto.store.site.view.PlayProxyRecordActivity;
import com.belbeto.store.site.view.SearchAnchorActivity;
import com.belbeto.store.view.OrderArrowTextView;
import com.belbeto.store.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.LoopbackBackend;

/**
 * After-sales refund, paying a booked performance, a searched anchor's profile that leads
 * to the invitation, a sent invitation edited under its own id, an anchor's quote that opens its order, and an anchor's proxy records.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchOrderJobsTest {
    private LoopbackBackend backend;

    @Before
    public void setUp() throws Exception {
        // Resetting after sign-in keeps the null check on the refund request below from seeing a
        // request left over from an earlier test.
        backend = MatchTestSupport.signIn();
        backend.reset();
    }

    @Test
    public void refundNeedsAReasonAndSendsTheChosenOne() throws Exception {
        MatchSalesApplyActivity activity = Robolectric.buildActivity(MatchSalesApplyActivity.class,
                new Intent().putExtra("liveMerchantTaskId", "9001")).setup().get();
        // Tapped before any reason is chosen: the screen shows a toast and posts no refund
        // request.
        activity.findViewById(R.id.tvSure).performClick();
        assertEquals("请选择退款理由", lastToast());
        assertNull(backend.lastRequest("play/live/merchant/task/refund"));

        RecyclerView reasons = activity.findViewById(R.id.recyclerView);
        MatchTestSupport.layOut(activity.getWindow().getDecorView());
        // Picking the row at position 1 is what makes refundReason "2" below, and the remark's
        // surrounding spaces are trimmed before sending.
        reasons.findViewHolderForAdapterPosition(1).itemView.performClick();
        ((EditText) activity.findViewById(R.id.edtRemark)).setText(" 换一位艺人 ");
        Thread.sleep(600); // taps closer than 500 ms apart count as one
        activity.findViewById(R.id.tvSure).performClick();
        // The refund is posted asynchronously and the screen finishes once it succeeds, so the
        // body is read only after that.
        waitUntil("the refund", activity::isFinishing);
        JsonObject sent = backend.lastRequest("play/live/merchant/task/refund").json().getAsJsonObject();
        assertEquals("9001", sent.get("merchantTaskId").getAsString());
        assertEquals("2", sent.get("refundReason").getAsString());
        assertEquals("换一位艺人", sent.get("remark").getAsString());
    }

    @Test
    public void balanceIsPaidByAFriendThroughAPayCode() throws Exception {
        MatchOrderPayDetailActivity activity = Robolectric.buildActivity(MatchOrderPayDetailActivity.class,
                new Intent().putExtra("orderId", "9001")).setup().get();
        TextView pay = activity.findViewById(R.id.tvPay);
        // The pay button takes the balance-payment label only once the task has loaded, which
        // marks the page as ready.
        waitUntil("the task", () -> "尾款支付".contentEquals(pay.getText()));
        assertEquals("周五晚烧烤店直播", ((TextView) activity.findViewById(R.id.tvArtPerform)).getText().toString());
        MatchTestSupport.layOut(activity.getWindow().getDecorView());
        View amount = activity.findViewById(R.id.tvPrice);
        // isShown alone is not enough: after layOut the pay button and the amount must both have
        // nonzero height.
        assertTrue(pay.isShown() && pay.getHeight() > 0 && amount.isShown() && amount.getHeight() > 0);

        pay.performClick();
        waitUntil("the pay choices", () -> popupView(R.id.btn_pay) != null);
        // Opening the choices already posted rest/order for task 9001; the intent started later
        // carries OD9001, not the task id.
        assertEquals("9001", backend.lastRequest("play/live/merchant/task/package/rest/order").json()
                .getAsJsonObject().get("liveMerchantTaskId").getAsString());
        // WeChat pay first: there is no WeChat on this machine
        popupView(R.id.btn_pay).performClick();
        assertEquals("请安装微信", lastToast());
        // Switching to paying on someone's behalf and tapping pay again opens PayCodeActivity
        // instead of calling WeChat.
        popupView(R.id.btn_wechat_behalf).performClick();
        popupView(R.id.btn_pay).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayCodeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("OD9001", next.getStringExtra("orderId"));

        PayCodeActivity code = Robolectric.buildActivity(PayCodeActivity.class, next).setup().get();
        TextView price = code.findViewById(R.id.tv_price);
        // The wait ends when the price text contains 300; by then the order detail request has
        // been made with the order id as its query.
        waitUntil("the pay code", () -> price.getText().toString().contains("300"));
        assertEquals("OD9001", backend.lastRequest("play/live/merchant/task/order/detail").query.get("orderId"));
        // The QR image view must hold a bitmap drawable, showing that a code was rendered.
        assertTrue(((ImageView) code.findViewById(R.id.iv_qrcode)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void aQuoteOfTheAnchorOpensItsOrderAndAnOrderOpensForEditing() throws Exception {
        MatchAnchorMainActivity home = Robolectric.buildActivity(MatchAnchorMainActivity.class,
                new Intent().putExtra("vipId", "3001").putExtra("anchorId", "3001")).setup().get();
        // A one-element array lets the polling lambda store the list it finds, since a local
        // captured by a lambda must be effectively final.
        RecyclerView[] quotes = new RecyclerView[1];
        waitUntil("the quotes", () -> {
            // Layout runs on every poll because the quotes arrive asynchronously, and their view
            // holders exist only after a layout pass that follows the data.
            MatchTestSupport.layOut(home.getWindow().getDecorView());
            quotes[0] = home.findViewById(com.vallevan.baselib.R.id.recyclerView);
            return quotes[0] != null && quotes[0].findViewHolderForAdapterPosition(0) != null;
        });
        // Tapping the first quote starts MatchCreateOrderPayActivity; that intent is read from the
        // home screen's shadow and used to build the order screen.
        quotes[0].findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MatchCreateOrderPayActivity.class.getName(), next.getComponent().getClassName());

        MatchCreateOrderPayActivity order = Robolectric.buildActivity(MatchCreateOrderPayActivity.class, next).setup().get();
        OrderArrowTextView salesCommission = order.findViewById(R.id.clYiRenTiCheng);
        // The salesCommission row shows 10% once the order screen's data has loaded.
        waitUntil("the commission ceiling", () -> "10%".contentEquals(salesCommission.getContent()));
        order.findViewById(R.id.llDirect).performClick(); // the package with the anchor's commissions
        MatchTestSupport.layOut(order.getWindow().getDecorView());
        assertTrue(salesCommission.isShown() && salesCommission.getHeight() > 0);
        assertEquals("直播时长：2小时", ((TextView) order.findViewById(R.id.tvSceneTime)).getText().toString());
        // Paying before a live time is chosen stops at a toast and goes no further.
        order.findViewById(R.id.tvAllPay).performClick();
        assertEquals("请选择直播时间", lastToast());

        // the second way in: an order of the shop's recruiting list opens for editing
        MatchCreateOrderPayActivity edit = Robolectric.buildActivity(MatchCreateOrderPayActivity.class,
                new Intent().putExtra("orderId", "9001")).setup().get();
        // An orderId extra alone opens the screen for editing; the edit view turns visible only
        // after the order loads, and the title field then holds its title.
        waitUntil("the order", () -> edit.findViewById(R.id.tvEditOrder).getVisibility() == View.VISIBLE);
        assertEquals("周五晚烧烤店直播", ((TextView) edit.findViewById(R.id.edtArtTitle)).getText().toString());
    }

    @Test
    public void weChatsPayResultClosesThePayChoicesAndReloadsTheOrder() throws Exception {
        MatchOrderPayDetailActivity activity = Robolectric.buildActivity(MatchOrderPayDetailActivity.class,
                new Intent().putExtra("orderId", "9001")).setup().get();
        TextView pay = activity.findViewById(R.id.tvPay);
        waitUntil("the task", () -> "尾款支付".contentEquals(pay.getText()));
        pay.performClick();
        waitUntil("the pay choices", () -> popupView(R.id.btn_pay) != null);

        // WeChat hands its result to the app's entry screen through the SDK's channel
        backend.reset();
        PayResp paid = new PayResp();
        // ERR_OK marks the pay response as successful; toBundle writes it into the args so the
        // entry screen can read it back from the intent extras.
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = activity.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://";
        args.bundle = new Bundle();
        paid.toBundle(args.bundle);
        MMessageActV2.send(activity, args);
        // Robolectric does not launch the target but records the intent; the test takes it and
        // adds the wx_token_key extra before building the entry screen with it.
        Intent fromWeChat = shadowOf(activity).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        // The entry screen handles the response and finishes at once; that success must close the
        // pay popup and cause the task detail request checked next.
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat).setup().get().isFinishing());
        waitUntil("the order again", () -> backend.lastRequest("play/live/merchant/task/detail") != null);
        assertNull(popupView(R.id.btn_pay));
    }

    @Test
    public void proxyRecordsShowTheActivityAndItsLives() throws Exception {
        PlayProxyRecordActivity activity = Robolectric.buildActivity(PlayProxyRecordActivity.class,
                new Intent().putExtra("id", "77")).setup().get();
        RecyclerView records = activity.findViewById(R.id.recycler);
        // The record list and the title are awaited separately, as each is filled when its own
        // data arrives.
        waitUntil("the records", () -> records.getAdapter().getItemCount() == 2);
        TextView title = activity.findViewById(R.id.tv_title);
        waitUntil("the activity", () -> "周末烧烤综艺夜".contentEquals(title.getText()));
        assertEquals("128.5", ((TextView) activity.findViewById(R.id.tv_income_content)).getText().toString());
        // The id extra is sent as taskId, and the first page requested is 1.
        assertEquals("77", backend.lastRequest("play/anchor/assigned/livePage").query.get("taskId"));
        assertEquals("1", backend.lastRequest("play/anchor/assigned/livePage").query.get("pageNum"));
        assertNotNull(backend.lastRequest("play/anchor/assigned/info"));
    }

    @Test
    public void aSentInvitationIsEditedUnderItsOwnId() throws Exception {
        // A bare AppCompatActivity serves only as the context for the static start call; the
        // screen it starts is read from the application's recorded intents.
        androidx.appcompat.app.AppCompatActivity host = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        MatchInviteAnchorDetailActivity.start(host, "9005", false); // a cancelled task, invited again
        MatchInviteAnchorDetailActivity cancelled = Robolectric.buildActivity(MatchInviteAnchorDetailActivity.class, nextStarted()).setup().get();
        cancelled.findViewById(R.id.btnConfirm).performClick(); // 再次邀请
        MatchInviteAnchorActivity again = Robolectric.buildActivity(MatchInviteAnchorActivity.class, nextStarted()).setup().get();
        again.findViewById(R.id.btnInvite).performClick(); // 发送邀请
        MatchInviteAnchorDetailActivity sent = Robolectric.buildActivity(MatchInviteAnchorDetailActivity.class, nextStarted()).setup().get();
        // The id of the task just sent is read from the detail request the new detail screen made;
        // it must stay the same through the edit.
        String id = backend.lastRequest("play/live/merchant/task/detail").query.get("liveMerchantTaskId");
        // For a sent invitation the confirm button becomes an edit button, unlike the cancelled
        // task's button.
        assertEquals("编辑", ((TextView) sent.findViewById(R.id.btnConfirm)).getText().toString());
        assertEquals("27岁", ((TextView) sent.findViewById(R.id.tvAge)).getText().toString()); // 阿强's age, from his row
        sent.findViewById(R.id.btnConfirm).performClick();
        MatchInviteAnchorActivity edit = Robolectric.buildActivity(MatchInviteAnchorActivity.class, nextStarted()).setup().get();
        ((EditText) edit.findViewById(R.id.edtContent)).setText("店内烧烤直播三小时");
        edit.findViewById(R.id.btnInvite).performClick(); // 保存编辑
        MatchInviteAnchorDetailActivity edited = Robolectric.buildActivity(MatchInviteAnchorDetailActivity.class, nextStarted()).setup().get();
        // The edit is posted to updateInviteAnchorTask under the same id, and the detail screen
        // that follows reads that id again, not a new one.
        assertEquals(id, backend.lastRequest("play/live/merchant/task/updateInviteAnchorTask").json().getAsJsonObject().get("liveMerchantTaskId").getAsString());
        assertEquals(id, backend.lastRequest("play/live/merchant/task/detail").query.get("liveMerchantTaskId"));
        assertEquals("店内烧烤直播三小时", ((TextView) edited.findViewById(R.id.edtTro)).getText().toString());
    }

    /** The screen the app starts next (the invitation screens start theirs once the task is read). */
    private static Intent nextStarted() throws InterruptedException {
        // peek leaves the intent recorded, so polling does not consume it; get then removes it, so
        // the next call waits for the screen after.
        waitUntil("the next screen", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void aSearchedAnchorsProfileLeadsToTheInvitation() throws Exception {
        SearchAnchorActivity search = Robolectric.buildActivity(SearchAnchorActivity.class,
                new Intent().putExtra("anchorFlag", 1)).setup().get();
        // A search with an empty field only shows a toast; the name is typed afterwards.
        search.findViewById(R.id.tvSearch).performClick();
        assertEquals("请输入艺人名称、手机号、艺人ID", lastToast());
        ((EditText) search.findViewById(R.id.edit_search)).setText("小鹿");
        Thread.sleep(600); // taps closer than 500 ms apart count as one
        search.findViewById(R.id.tvSearch).performClick();
        RecyclerView results = search.findViewById(R.id.recycler_view);
        waitUntil("the anchors", () -> results.getAdapter().getItemCount() == 2);
        // The typed name is sent as the search query parameter, and the backend answers with two
        // anchors.
        assertEquals("小鹿", backend.lastRequest("play/liveAnchor/searchAnchor").query.get("search"));
        MatchTestSupport.layOut(search.getWindow().getDecorView());
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals(MatchAnchorMainActivity.class.getName(), next.getComponent().getClassName());

        MatchAnchorMainActivity home = Robolectric.buildActivity(MatchAnchorMainActivity.class, next).setup().get();
        TextView name = home.findViewById(R.id.tvUserName);
        waitUntil("the profile", () -> "小鹿".contentEquals(name.getText()));
        // The first result's intent leads the home screen to request its profile with anchorId
        // 3001.
        assertEquals("3001", backend.lastRequest("play/liveAnchor/getLiveAnchorHome").query.get("anchorId"));
        home.findViewById(R.id.tvInvite).performClick();
        Intent invite = shadowOf(home).getNextStartedActivity();
        assertEquals(MatchInviteAnchorActivity.class.getName(), invite.getComponent().getClassName());
        // The invite intent carries the whole anchor as a serializable anchorBean extra, whose
        // nickName must be the searched name.
        assertEquals("小鹿", ((MatchAnchorBean) invite.getSerializableExtra("anchorBean")).nickName);
    }
}
