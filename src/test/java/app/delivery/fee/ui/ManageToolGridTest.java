/*
 * Drives MainActivity's manage tab against LoopbackBackend. Each test signs in through
 * BackendScreens, opens the tab and waits for its tool lists, the banner request and the shop
 * info. It then taps tools by id across the tab's four recycler lists and reads which activity
 * each tap started. The first test maps ids to expected screens and collects every mismatch before
 * asserting; some of those screens depend on the shop's type, provider flag or receipt-code
 * status. The second test stores a shop update for a staff user of a stopped shop, then checks
 * which tools are held back and what the status notice opens.
 */
package app.delivery.fee.ui;

import static com.belbeto.store.BackendScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.BackendScreens;
import com.belbeto.store.R;
import com.belbeto.store.base.MainActivity;
import com.belbeto.store.manage.entity.OtherToolItem;
import com.belbeto.store.manage.entity.ShopInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.account.AppSession;
import app.dialog2.CommonTipDialog;
import app.dialog2.ContactUsDialog;
import app.dialog2.ShareDialog2;
import backend.LoopbackBackend;

/** The manage tab's tool grid: each tool opens its screen, after the status checks the tab makes first. */
@RunWith(RobolectricTestRunner.class)
public class ManageToolGridTest {

    /**
     * Shared by every test in the class; signIn resets it before each test.
     */
    private static LoopbackBackend backend;
    private MainActivity main;
    /**
     * Set by openManageTab from tag f3, which a ViewPager2 FragmentStateAdapter gives the page at
     * position 3 by default.
     */
    private HomeManageFragment tab;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = LoopbackBackend.shared();
    }

    @Before
    public void signIn() throws Exception {
        backend.reset();
        BackendScreens.signIn();
        AppSession.getInstance().setLoggedIn();
        // The mobile is copied from the login user that BackendScreens.signIn left in the session.
        AppSession.getInstance().setMobile(AppSession.getInstance().getLoginUser().getLoginVipVo().getMobile());
    }

    @Test
    public void eachToolOpensItsScreen() throws Exception {
        openManageTab();
        ShopInfo shop = AppSession.getInstance().getShopInfo();
        // Insertion order is kept, so tools are tapped in id order and mismatches are listed in
        // that order.
        Map<Integer, String> screens = new LinkedHashMap<>();
        screens.put(11, "JoinProductManagerActivity");
        screens.put(12, "DeliveryHomeActivity");
        screens.put(13, "MainOrderManageActivity");
        // Shop type 3 expects FranchiseeVendorManageActivity2; any other type expects the plain
        // screen.
        screens.put(14, shop.getShopType() == 3 ? "FranchiseeVendorManageActivity2" : "FranchiseeVendorManageActivity");
        screens.put(21, "LifeCirclePackageManageActivity");
        screens.put(22, "LifeCircleThemeListActivity");
        screens.put(23, "LifeCircleOrderDataListActivity");
        screens.put(24, shop.getProviderFlag() == 1 ? "ServiceActivity" : "ServiceOpenActivity");
        screens.put(31, "FinanceReActivity");
        screens.put(32, "WalletHomeActivity");
        // Receipt-code status 1 or 2 means the code is already applied for or open, so
        // PayAtStoreActivity is expected; for 0 or any other value, ApplyOpenCodeActivity is
        // expected.
        screens.put(33, shop.getReceiptCodeStatus() == 1 || shop.getReceiptCodeStatus() == 2 ? "PayAtStoreActivity" : "ApplyOpenCodeActivity");
        screens.put(34, "OperationsManagerActivity");
        screens.put(36, "LiveAssistantActivity");
        screens.put(38, "ShowEventsManageActivity");
        screens.put(41, "InviteThreeActivity");
        screens.put(43, "HelpAndFeedbackActivity");
        screens.put(44, "DownloadShopSignActivity");
        screens.put(45, "FuncSetActivity");
        screens.put(46, "OrderPrinterListActivity");
        screens.put(48, "AccountManageActivity");
        screens.put(50, "DownloadMerchantCodeActivity");
        screens.put(51, "AboutActivity");
        List<String> wrong = new ArrayList<>();
        for (Map.Entry<Integer, String> tool : screens.entrySet()) {
            tap(tool.getKey());
            Intent next = nextStarted();
            // The short class name can be relative or fully qualified, and endsWith with a leading
            // dot matches both. A tap that started nothing gives "nothing", which never matches.
            String opened = next == null ? "nothing" : next.getComponent().getShortClassName();
            if (!opened.endsWith("." + tool.getValue())) {
                wrong.add(tool.getKey() + " opened " + opened);
            }
        }
        // Comparing with an empty list makes one failure report every wrong tool at once, e.g.
        // "[31 opened nothing]".
        assertEquals(new ArrayList<>(), wrong);

        // Tools 42 and 49 start no activity, so the dialog each one shows is checked instead.
        tap(42);
        assertTrue(tab.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ContactUsDialog));
        tap(49);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog2);
    }

    @Test
    public void ownerToolsLifeCircleAndTheStatusNoticeCheckTheShopFirst() throws Exception {
        // a staff member of a shop that has stopped trading, with a notice that asks for the bank details
        BackendScreens.storeInBackend("shop/shop/update", "{\"userType\": 2, \"shopStatus\": 2, \"shopManageToast\": {\"manageToast\": \"请完善收款信息\", \"btnType\": 1}}");
        openManageTab();

        // With the stored shop state, tool 31 is held back: no screen starts and a dialog shows
        // instead.
        tap(31);
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        tap(22);
        // The tip dialog appears only some time after the tap, so the test waits for it before
        // checking that no screen started.
        waitUntil(() -> tab.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof CommonTipDialog));
        assertEquals(null, shadowOf(main).getNextStartedActivity());
        // Tool 23, in the same section as 22, is not gated and opens its screen directly.
        tap(23);
        assertTrue(nextStarted().getComponent().getClassName().endsWith(".LifeCircleOrderDataListActivity"));

        View notice = tab.getView().findViewById(R.id.store_notify_btn);
        assertEquals(View.VISIBLE, notice.getVisibility());
        assertEquals("完善", ((android.widget.TextView) notice).getText().toString());
        // Moves the looper clock past the click throttle's window before the notice is tapped
        // directly.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        notice.performClick();
        assertTrue(nextStarted().getComponent().getClassName().endsWith(".JoinOptimizeActivity"));
    }

    /**
     * Builds MainActivity and selects page 3. It waits for the other-tool list and the banner
     * request, then for the shop info, and finally drains any intents already started so that
     * nextStarted sees only what a tap starts.
     */
    private void openManageTab() throws InterruptedException {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(3);
        shadowOf(Looper.getMainLooper()).idle();
        tab = (HomeManageFragment) main.getSupportFragmentManager().findFragmentByTag("f3");
        waitUntil(() -> tab.otherToolAdapter.getItemCount() > 0 && backend.lastRequest("shop/noauth/home/getBannerByType") != null);
        waitUntil(() -> AppSession.getInstance().getShopInfo() != null);
        // The loop body is empty on purpose: each getNextStartedActivity call takes one intent off
        // the shadow's queue, so the loop empties it.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens that the tab's own start opened (none is expected) are set aside
        }
    }

    /** The screen that the last tap started, waiting a little for the answers the tap asked for. */
    private Intent nextStarted() throws InterruptedException {
        Intent next = null;
        // Polls at most 100 times, idling the main looper and sleeping 10 ms each time, so about a
        // second. It returns null if nothing started.
        for (int i = 0; i < 100 && (next = shadowOf(main).getNextStartedActivity()) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return next;
    }

    /** Taps the tool with this id in whichever section lists it (half a second apart: ClickThrottle keeps the wall clock). */
    private void tap(int id) throws InterruptedException {
        // The sleep moves the wall clock that the throttle reads past its 500 ms window; idleFor
        // advances the looper clock so delayed posts run.
        Thread.sleep(510);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Lists are searched in this order and the first match wins, so an id listed in two
        // sections is tapped only in the earlier one.
        for (RecyclerView list : new RecyclerView[]{tab.marketRecycler, tab.lifeCircleRecycler, tab.manageHelpRecycler, tab.otherToolRecycler}) {
            BaseQuickAdapter<OtherToolItem, ?> adapter = (BaseQuickAdapter<OtherToolItem, ?>) list.getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                if (adapter.getItem(i).getId() == id) {
                    // Scrolling to the row and idling binds its holder;
                    // findViewHolderForAdapterPosition gives null for a row that is not bound.
                    list.scrollToPosition(i);
                    shadowOf(Looper.getMainLooper()).idle();
                    list.findViewHolderForAdapterPosition(i).itemView.performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
        }
        // Reached when no section lists the id, so a missing tool fails the test here rather than
        // being reported as a wrong screen.
        throw new AssertionError("no tool " + id);
    }
}
