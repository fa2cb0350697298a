/*
 * Drives the partner screens under Robolectric against the shared LoopbackBackend, which openHome
 * resets so each test starts from the backend's data. Each test builds an activity from an Intent
 * and polls through waitFor until the view or request it needs appears, then clicks the next
 * control. Robolectric only records started activities, so each next screen is built by hand from
 * its predecessor's recorded Intent. Returning is simulated by pausing and stopping the home, then
 * destroying the child and restarting and resuming the home, whose resume must refresh its list.
 * Assertions check both screen text and the JSON bodies the backend recorded per path.
 */
package com.belbeto.store.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.BackendScreens;
import com.belbeto.store.R;
import com.belbeto.store.lifecircle.entity.OpenStatusBean;
import com.belbeto.store.partner.fragment.LongServiceFragment;
import com.belbeto.store.partner.fragment.SingleServiceFragment;
import com.belbeto.store.partner.view.PartnerApplyToActivity;
import com.belbeto.store.partner.view.PartnerLongDetailActivity;
import com.belbeto.store.partner.view.PartnerMainActivity;
import com.belbeto.store.partner.view.PartnerResultActivity;
import com.belbeto.store.partner.view.PartnerSignBuyActivity;
import com.belbeto.store.partner.view.PartnerSignChangeActivity;
import com.belbeto.store.partner.view.PartnerSingleDetailActivity;
import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import backend.LoopbackBackend;

/**
 * From its partner home, a partner invites a shop to sign, with the shop's terms prefilled and a share picked
 * under its ratio, and takes a single service from its 我的 list; a merchant confirms and rates a service it bought.
 */
@RunWith(RobolectricTestRunner.class)
public class PartnerJobsTest {

    /**
     * Idles the main looper and sleeps 10 ms while the condition is false, for up to 10 s, then
     * asserts it, so a timeout fails here instead of as a later null.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void aShopIsInvitedWithThePickedShare() throws Exception {
        LoopbackBackend backend = LoopbackBackend.shared();
        // a partner shop's home lists the shops it may sign, the first one signed before
        OpenStatusBean partner = new OpenStatusBean();
        // The partner home is opened with isShopPartner set to 1; the merchant tests set
        // isShopSigning instead.
        partner.isShopPartner = 1;
        PartnerMainActivity main = openHome(partner).get();
        RecyclerView shops = main.findViewById(R.id.recycler_view);
        // Rows bind only after the list request returns and layout runs, so position 0 is polled
        // rather than read at once.
        waitFor(() -> shops.getLayoutManager().findViewByPosition(0) != null);
        View shop = shops.getLayoutManager().findViewByPosition(0);
        assertEquals("合作过", ((TextView) shop.findViewById(R.id.tv_tag)).getText().toString());
        View invite = shop.findViewById(R.id.btn_01);
        assertEquals("邀请签约", ((TextView) invite).getText().toString());
        // isShown and a non-zero height prove the button is laid out and visible, not merely
        // present in the row.
        assertTrue(invite.isShown() && invite.getHeight() > 0);
        invite.performClick();
        // The invite click only records an Intent, so the apply screen is built from it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        PartnerApplyToActivity activity = Robolectric.buildActivity(PartnerApplyToActivity.class, intent).setup().get();
        TextView share = activity.findViewById(R.id.tv_fc_fee);
        // The share label fills in after the backend answers; 10.5% is this shop's ratio, also
        // prefilled as the fee 10.5.
        waitFor(() -> "10.5%".contentEquals(share.getText()));
        assertEquals("10.5", ((TextView) activity.findViewById(R.id.tv_01_fee)).getText().toString());

        share.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.wheelView) != null);
        Dialog popup = ShadowDialog.getLatestDialog();
        WheelView wheel = popup.findViewById(R.id.wheelView);
        assertEquals(106, wheel.getItemsCount()); // 0.0 .. 10.5 in tenths
        // Items step by tenths from 0.0, so index i is i/10: the wheel starts on 105, the 10.5
        // ceiling, and index 50 becomes 5.0, shown as 5.0% after confirm.
        assertEquals(105, wheel.getCurrentItem());
        wheel.setCurrentItem(50);
        popup.findViewById(R.id.tv_confirm).performClick();
        assertEquals("5.0%", share.getText().toString());

        activity.findViewById(R.id.btn_sign).performClick();
        waitFor(() -> backend.lastRequest("shop/partner/addInvite") != null);
        // The body sends the picked share as the string "5.0", the visit fee as the number 10.5,
        // and inviteType 1.
        JsonObject sent = backend.lastRequest("shop/partner/addInvite").json().getAsJsonObject();
        assertEquals("30000", sent.get("shopId").getAsString());
        assertEquals(1, sent.get("inviteType").getAsInt());
        assertEquals("5.0", sent.get("shareRatio").getAsString());
        assertEquals(10.5, sent.get("visitOnce").getAsDouble(), 0);
        // peek leaves the Intent queued, so getNextStartedActivity below still returns it; the
        // wait ends only when the result screen is the next start.
        waitFor(() -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && PartnerResultActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // 返回 on the result page brings back the partner home that opened the flow (one per task), not a new one without its data
        PartnerResultActivity result = Robolectric.buildActivity(PartnerResultActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        result.findViewById(R.id.btn).performClick();
        Intent back = shadowOf(result).getNextStartedActivity();
        assertEquals(PartnerMainActivity.class.getName(), back.getComponent().getClassName());
        // getActivityInfo reads the launch mode the manifest declares for the home, which must be
        // singleTask.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, result.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);

        // the 我的 tab: 接单 on a row not yet started accepts that row's order
        View mine = tab(main, "我的", SingleServiceFragment.class, "接单");
        // findText returns the first shown view with that text; on this data it belongs to the row
        // of single 30001.
        findText(mine, "接单").performClick();
        waitFor(() -> backend.lastRequest("shop/partner/singleConfirmOrReject") != null);
        JsonObject accept = backend.lastRequest("shop/partner/singleConfirmOrReject").json().getAsJsonObject();
        assertEquals("30001", accept.get("singleId").getAsString());
        assertEquals(1, accept.get("confirmFlag").getAsInt());
        // The toast only appears after the confirm response, so it is polled.
        waitFor(() -> "您已接单，请按约定时间提供服务".equals(BackendScreens.toastText()));
        // the list reloads: the accepted row is under way, its provider uploads the service next
        waitFor(() -> findText(mine, "进行中") != null && findText(mine, "上传服务") != null && findText(mine, "接单") == null);
    }

    @Test
    public void aMerchantConfirmsAndRatesWhatItBought() throws Exception {
        LoopbackBackend backend = LoopbackBackend.shared();
        OpenStatusBean merchant = new OpenStatusBean();
        // isShopSigning set to 1 opens the home as a shop that bought services, whose 我的 list
        // shows its orders.
        merchant.isShopSigning = 1;
        ActivityController<PartnerMainActivity> controller = openHome(merchant);
        PartnerMainActivity main = controller.get();
        // the merchant receives: its order 待支付 offers 支付
        View mine = tab(main, "我的", SingleServiceFragment.class, "支付");
        // its provider accepts and uploads the service
        BackendScreens.storeInBackend("shop/partner/singleConfirmOrReject", "{\"singleId\":\"30000\",\"confirmFlag\":1}");
        // The provider's side is played by posting straight to the backend: an accept of single
        // 30000, then a service record with one image. After these the detail is expected to offer
        // 确认.
        BackendScreens.storeInBackend("shop/partner/addServiceRecord", "{\"bizType\":2,\"bizId\":\"30000\",\"images\":[\"a.png\"],\"desc\":\"done\"}");
        RecyclerView rows = (RecyclerView) BackendScreens.find(mine, v -> v instanceof RecyclerView);
        // Tapping the first row records the Intent for its detail.
        rows.getLayoutManager().findViewByPosition(0).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        // Pausing and stopping the home mimics it going behind the detail, so resuming it later
        // runs its return path.
        controller.pause().stop();
        ActivityController<PartnerSingleDetailActivity> detail = Robolectric.buildActivity(PartnerSingleDetailActivity.class, open).setup();
        View page = detail.get().getWindow().getDecorView();
        waitFor(() -> findText(page, "确认") != null);
        findText(page, "确认").performClick();
        // The page's 确认 opens a dialog with its own 确认 button, which is searched in the dialog's
        // decor view, not the page.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认") != null);
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        // 评价 appearing on the page shows the confirm request has returned.
        waitFor(() -> findText(page, "评价") != null);
        assertEquals("30000", backend.lastRequest("shop/partner/singleConfirm").json().getAsJsonObject().get("singleId").getAsString());
        // 返回: the list shows the change without a pull
        detail.pause().stop().destroy();
        // restart then resume mimics coming back to the home; its list must change with no pull to
        // refresh.
        controller.restart().resume();
        waitFor(() -> findText(mine, "已完成") != null && findText(mine, "评价") != null);

        // no score is sent before a star is picked
        findText(mine, "评价").performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ratingBar) != null);
        Dialog rating = ShadowDialog.getLatestDialog();
        // Save stays disabled until a rating is set; after setRating(4) it is enabled and the
        // request carries evaluate 4.
        assertFalse(rating.findViewById(R.id.btn_save).isEnabled());
        ((RatingBar) rating.findViewById(R.id.ratingBar)).setRating(4);
        assertTrue(rating.findViewById(R.id.btn_save).isEnabled());
        rating.findViewById(R.id.btn_save).performClick();
        waitFor(() -> backend.lastRequest("shop/partner/addSingleEvaluate") != null);
        assertEquals(4, backend.lastRequest("shop/partner/addSingleEvaluate").json().getAsJsonObject().get("evaluate").getAsInt());
    }

    @Test
    public void aMerchantsSignShowsTheRecordItConfirmedAndRated() throws Exception {
        OpenStatusBean merchant = new OpenStatusBean();
        merchant.isShopSigning = 1;
        ActivityController<PartnerMainActivity> controller = openHome(merchant);
        PartnerMainActivity main = controller.get();
        // the 服务 tab: the sign lists its records, the newest 待确认
        View signs = tab(main, "服务", LongServiceFragment.class, "待确认");
        // Each row of the 服务 tab is a sign holding its own nested RecyclerView of records, read
        // again after returning.
        RecyclerView rows = (RecyclerView) BackendScreens.find(signs, v -> v instanceof RecyclerView);
        rows.getLayoutManager().findViewByPosition(0).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        controller.pause().stop();
        ActivityController<PartnerLongDetailActivity> detail = Robolectric.buildActivity(PartnerLongDetailActivity.class, open).setup();
        RecyclerView records = detail.get().findViewById(R.id.recycler);
        waitFor(() -> records.getLayoutManager().findViewByPosition(0) != null);
        // A record's single button serves two steps in turn: first confirm, then, relabelled 评价,
        // rate.
        records.getLayoutManager().findViewByPosition(0).findViewById(R.id.button).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认") != null);
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        waitFor(() -> "评价".contentEquals(((TextView) records.getLayoutManager().findViewByPosition(0).findViewById(R.id.button)).getText()));
        records.getLayoutManager().findViewByPosition(0).findViewById(R.id.button).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ratingBar) != null);
        Dialog rating = ShadowDialog.getLatestDialog();
        ((RatingBar) rating.findViewById(R.id.ratingBar)).setRating(4);
        rating.findViewById(R.id.btn_save).performClick();
        // Once the rating is saved, the record's button is hidden.
        waitFor(() -> !records.getLayoutManager().findViewByPosition(0).findViewById(R.id.button).isShown());
        // 返回: the sign's record reads 已完成 with its stars without a pull
        detail.pause().stop().destroy();
        controller.restart().resume();
        waitFor(() -> {
            // The nested list is looked up inside the condition, so each poll sees the views bound
            // after the reload rather than any captured before it.
            RecyclerView sign = rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.recycler);
            View record = sign.getLayoutManager().findViewByPosition(0);
            return record != null && "已完成".contentEquals(((TextView) record.findViewById(R.id.tv_tag)).getText())
                    && ((RatingBar) record.findViewById(R.id.ratingBar)).getRating() == 4 && !record.findViewById(R.id.button).isShown();
        });
    }

    /** Opens the partner home of a shop with that status, on a fresh backend. */
    private static ActivityController<PartnerMainActivity> openHome(OpenStatusBean status) throws IOException {
        // Reset first, so accepted, confirmed or rated orders from an earlier test don't carry
        // over.
        LoopbackBackend.shared().reset();
        // The status bean passed as the data extra is what separates the partner and merchant
        // homes in these tests.
        Intent home = new Intent(RuntimeEnvironment.getApplication(), PartnerMainActivity.class).putExtra("data", status);
        return Robolectric.buildActivity(PartnerMainActivity.class, home).setup();
    }

    /** Taps the partner home's tab of that title and answers its page once the page shows the text. */
    private static View tab(PartnerMainActivity main, String title, Class<? extends Fragment> page, String text) throws InterruptedException {
        waitFor(() -> findText(main.getWindow().getDecorView(), title) != null);
        View tab = findText(main.getWindow().getDecorView(), title);
        // The tab's title may sit in a child view with no listener, so parents are climbed to the
        // first one that has a click listener.
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        // Waits until a fragment of that class is attached and shows the text, so the page
        // returned has loaded its data; the view comes from the first fragment of that class.
        waitFor(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> page.isInstance(f)
                && findText(f.getView(), text) != null));
        return main.getSupportFragmentManager().getFragments().stream().filter(page::isInstance).findFirst().get().getView();
    }

    /** The shown view under root that reads text. */
    private static View findText(View root, String text) {
        // Only shown TextViews match, so hidden copies on other pages are skipped; contentEquals
        // compares the CharSequence, which may be spanned.
        return BackendScreens.find(root, v -> v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText()));
    }

    @Test
    public void theSignButtonsWaitForTheirInput() throws Exception {
        LoopbackBackend.shared().reset();
        // initiator 2 with a partnerId is the buying side, in contrast with the offer built below
        // with initiator 1.
        Intent buy = new Intent(RuntimeEnvironment.getApplication(), PartnerSignBuyActivity.class)
                .putExtra("partnerId", "30000").putExtra("shopId", "30000").putExtra("initiator", 2);
        PartnerSignBuyActivity order = Robolectric.buildActivity(PartnerSignBuyActivity.class, buy).setup().get();
        TextView pay = order.findViewById(R.id.btn_sign);
        // The button label is set after loading, so waiting for it also ensures the form is bound
        // before isEnabled is read.
        waitFor(() -> "提交并支付".contentEquals(pay.getText()));
        assertFalse(pay.isEnabled()); // no title, time or place yet
        // offering a service to a shop (initiator 1): the screen names the chosen shop
        PartnerSignBuyActivity offer = Robolectric.buildActivity(PartnerSignBuyActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PartnerSignBuyActivity.class).putExtra("partnerId", "").putExtra("shopId", "30001").putExtra("initiator", 1)).setup().get();
        // With an empty partnerId, shop 30001 is shown by its backend name, 合作商家2.
        waitFor(() -> "合作商家2".contentEquals(((TextView) offer.findViewById(R.id.tv_shop)).getText()));

        // Built with no extras; the change screen loads its partner list itself, and its sign
        // button enables only once a row is picked.
        PartnerSignChangeActivity change = Robolectric.buildActivity(PartnerSignChangeActivity.class).setup().get();
        RecyclerView partners = change.findViewById(R.id.recycler);
        waitFor(() -> partners.getLayoutManager().findViewByPosition(0) != null);
        assertFalse(change.findViewById(R.id.btn_sign).isEnabled());
        partners.getLayoutManager().findViewByPosition(0).performClick();
        assertTrue(change.findViewById(R.id.btn_sign).isEnabled());
    }
}
