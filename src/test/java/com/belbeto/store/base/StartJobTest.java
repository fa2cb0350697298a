/*
 * Walks the app from its launcher activity, through the agreement dialog and SMS sign-in, to
 * MainActivity and its four tabs. It then checks how MainActivity reacts to several things: the
 * update dialog, push registration, LiveEventBus tab and unread events, a push intent, repeated
 * api_error events, a cancelled crop, token-invalid broadcasts and logout. Each test starts signed
 * out with the backend reset. Every MainActivity built through startMain is kept in mainScreens
 * and destroyed after the test. Tab pages are looked up by fragment tag, and the main TabLayout is
 * found by its place in the layout.
 */
package com.belbeto.store.base;

import static com.belbeto.store.BackendScreens.signIn;
import static com.belbeto.store.BackendScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager2.widget.ViewPager2;

import com.belbeto.store.R;
import com.belbeto.store.login.LoginActivity;
import com.belbeto.store.login.OpenActivity;
import com.google.android.material.tabs.TabLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yalantis.ucrop.UCrop;
import com.vallevan.baselib.http.utils.ApiConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.account.AppSession;
import app.delivery.fee.ui.HomeManageFragment;
import app.dialog2.CommonTipDialog;
import app.home.fragment.HomeFragment;
import app.home.fragment.HomeFragment2;
import app.message.ui.MessageListFragment;
import app.toast.SpUtils;
import backend.LoopbackBackend;

/**
 * The start from the launcher to the main screen's four tabs, the main screen's own work, logout.
 * Name order: LocalBroadcastManager keeps the application of the test that first uses it, so the quit broadcast's
 * test ("an...") runs before any other test starts the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartJobTest {

    /**
     * Compared whole with each recorded path when versionChecks counts the version requests.
     */
    private static final String VERSION_CHECK = "shop/sysappmanager/getLastAppVersionInfo";
    private static LoopbackBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Taken once for the class; each test resets it in signedOut.
        backend = LoopbackBackend.shared();
    }

    /**
     * A list, because one test can build more than one main screen; the token test builds two.
     */
    private final List<ActivityController<MainActivity>> mainScreens = new ArrayList<>();

    @Before
    public void signedOut() {
        // Logging out first means each test begins with no session user, whatever the previous
        // test left behind.
        AppSession.getInstance().logout();
        backend.reset();
    }

    @After
    public void closeMainScreens() {
        // Runs after every test, whether it passed or failed, and destroys each screen that
        // startMain built.
        mainScreens.forEach(ActivityController::destroy);
    }

    @Test
    public void launchAgreementAndSmsSignInOpenTheMainScreenOnItsFourTabs() throws Exception {
        // Without the stored flag, OpenActivity shows the agreement dialog, as on a first launch.
        SpUtils.removeKey("agreement_agree");
        Context app = RuntimeEnvironment.getApplication();
        // The launcher intent is resolved from the manifest, so the test also checks that
        // OpenActivity is the entry point.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(OpenActivity.class.getName(), launch.getComponent().getClassName());
        OpenActivity open = Robolectric.buildActivity(OpenActivity.class, launch).setup().get();
        // Clicking btn_right on the latest dialog is what stores agreement_agree as true, as the
        // next assertion checks.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        assertTrue((Boolean) SpUtils.getValue("agreement_agree", false));
        // OpenActivity finishes on its own; by then the session must hold the getAliOss value
        // expected from the backend.
        waitUntil(open::isFinishing);
        assertEquals("https://oss.store.example/", AppSession.getInstance().getAliOss());

        // The login screen is built from the intent that OpenActivity started, so any extras it
        // set are kept.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(open).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.edt_phone)).setText("13800000000");
        login.findViewById(R.id.get_code).performClick();
        ((EditText) login.findViewById(R.id.edt_code)).setText("123456");
        // checkImg is ticked after the phone number and code are filled, and the login click comes
        // last.
        login.findViewById(R.id.checkImg).performClick();
        login.findViewById(R.id.login_btn).performClick();
        // peek leaves the intent queued, so getNextStartedActivity below can still take it.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);

        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = startMain(next).get();
        TabLayout tabs = mainTabs(main);
        String[] titles = {"首页", "订单", "消息", "管理"};
        Class<?>[] pages = {HomeFragment2.class, HomeFragment.class, MessageListFragment.class, HomeManageFragment.class};
        assertEquals(4, tabs.getTabCount());
        // Walking from the last tab down to the first makes every click change the selected tab,
        // ending on the first one.
        for (int i = 3; i >= 0; i--) {
            tabs.getTabAt(i).view.performClick();
            // Idling runs the pager's page change and fragment transactions before the page is
            // checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(titles[i], ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tv)).getText().toString());
            // The fragment at each position must have the expected class and must be the resumed
            // one.
            assertTrue(pages[i].isInstance(page(main, i)));
            assertTrue(page(main, i).isResumed());
        }
    }

    @Test
    public void aSignedInStartGoesStraightToTheMainScreen() throws Exception {
        signIn();
        AppSession.getInstance().setLoggedIn();
        // With a stored user, the logged-in flag and the agreement given, OpenActivity skips both
        // the dialog and sign-in.
        SpUtils.putValue("agreement_agree", true);
        OpenActivity open = Robolectric.buildActivity(OpenActivity.class).setup().get();

        waitUntil(open::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(open).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMainScreenOffersTheUpdateAndRegistersTheShopForPush() throws Exception {
        signIn();
        // With no stored VersionInfo, the update dialog is expected once the version check
        // answers.
        SpUtils.removeKey("VersionInfo");
        MainActivity main = startMain(null).get();

        assertTrue(AppSession.getInstance().isLogin());
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        // After dismissal, the stored VersionInfo must end in ;31000.
        assertEquals("3.1.0", ((TextView) update.findViewById(R.id.tv_version_name)).getText().toString());
        update.findViewById(com.allenliu.versionchecklib.R.id.versionchecklib_version_dialog_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((String) SpUtils.getValue("VersionInfo", "")).endsWith(";31000"));

        // The push settings are read only after the main looper has advanced by one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        SharedPreferences push = main.getSharedPreferences("jpush_stub", Context.MODE_PRIVATE);
        // The alias is the session's pre-alias followed by the user id, and the only tag is shop.
        assertEquals(AppSession.getInstance().getPreAlias() + AppSession.getInstance().getUserId(), push.getString("alias", null));
        assertEquals(Set.of("shop"), push.getStringSet("tags", null));

        // The request body is checked against the registration id stored in the push preferences,
        // not against the posted x.
        LiveEventBus.get("push_registrationid", String.class).post("x");
        waitUntil(() -> backend.lastRequest("shop/jiguang/saveRegistrationInfo") != null);
        assertTrue(backend.lastRequest("shop/jiguang/saveRegistrationInfo").body.contains(push.getString("registration_id", "-")));
    }

    @Test
    public void theMainScreenFollowsTheTabUnreadPushAndApiErrorEvents() throws Exception {
        signIn();
        MainActivity main = startMain(null).get();
        ViewPager2 pager = main.findViewById(R.id.view_pager2);
        View unread = mainTabs(main).getTabAt(2).getCustomView().findViewById(R.id.iv_msg);

        LiveEventBus.get("main:switch_tab", Integer.class).post(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pager.getCurrentItem());
        // Index 4 lies past the four tabs, so the pager stays on 3.
        LiveEventBus.get("main:switch_tab", Integer.class).post(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pager.getCurrentItem());

        // The dot on the message tab follows the posted flag: visible for true, gone for false.
        LiveEventBus.get("main:if_has_unread_msg", Boolean.class).post(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, unread.getVisibility());
        LiveEventBus.get("main:if_has_unread_msg", Boolean.class).post(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, unread.getVisibility());

        // A push opens the orders tab on the page of its type (2: cancelled orders, the orders' fourth page).
        main.onNewIntent(new Intent(main, MainActivity.class).putExtra("key", "push").putExtra("pushType", "2"));
        shadowOf(Looper.getMainLooper()).idle();
        // The main pager moves to the orders tab; that page's own pager has the same id, so it is
        // reached through the page's view.
        assertEquals(1, pager.getCurrentItem());
        assertEquals(3, ((ViewPager2) page(main, 1).getView().findViewById(R.id.view_pager2)).getCurrentItem());

        // Only the first api_error checks the version again.
        int checks = versionChecks();
        // checks already includes the version request the screen made on start; two posts are then
        // expected to add exactly one.
        LiveEventBus.get("api_error", Boolean.class).post(true);
        LiveEventBus.get("api_error", Boolean.class).post(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(checks + 1, versionChecks());
    }

    @Test
    public void theMainScreenStaysWhenTheImageCropIsCancelled() throws Exception {
        signIn();
        MainActivity main = startMain(null).get();

        // Calls onActivityResult directly with the crop request code, RESULT_CANCELED and no data
        // intent; the screen must stay open.
        main.onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.isFinishing());
    }

    @Test
    public void anInvalidTokenSignsOutToSignInAtOnceOrAfterTheNotice() throws Exception {
        signIn();
        ActivityController<MainActivity> controller = startMain(null);
        MainActivity main = controller.get();

        Context app = RuntimeEnvironment.getApplication();
        // quit_app_dialog shows a notice first, and the session stays signed in until the notice's
        // button is pressed.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(ApiConfig.getQuitBroadcastReceiverFilter())
                .putExtra("token_invalid", "quit_app_dialog").putExtra("quit_app_msg", "账号已在其他设备登录"));
        shadowOf(Looper.getMainLooper()).idle();
        // The activity intent the broadcast led to is handed back to the same screen through
        // newIntent, which is where the notice appears.
        controller.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        // The notice is a CommonTipDialog fragment in the screen's fragment manager; its content
        // shows the quit_app_msg text.
        View notice = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CommonTipDialog).findFirst().get().requireView();
        assertEquals("账号已在其他设备登录", ((TextView) notice.findViewById(R.id.content)).getText().toString());
        assertTrue(AppSession.getInstance().isLogin());
        notice.findViewById(R.id.btn_sure).performClick();
        assertSignedOutToSignIn(main);

        signIn();
        // A second screen is started for the immediate case; the first stays in mainScreens so it
        // is destroyed after the test.
        controller = startMain(null);
        // quit_app carries no notice, so signing out follows as soon as the new intent arrives.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(ApiConfig.getQuitBroadcastReceiverFilter())
                .putExtra("token_invalid", "quit_app"));
        shadowOf(Looper.getMainLooper()).idle();
        controller.newIntent(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertSignedOutToSignIn(controller.get());
    }

    @Test
    public void logoutFromTheManageTabsExitDialogReturnsToSignIn() throws Exception {
        signIn();
        MainActivity main = startMain(null).get();
        // Selects the manage tab and idles, so that page 3 exists before its exit button is looked
        // up.
        mainTabs(main).getTabAt(3).view.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        page(main, 3).getView().findViewById(R.id.exit).performClick();
        // The confirmation dialog's button has the same exit id as the page's button.
        ShadowDialog.getLatestDialog().findViewById(R.id.exit).performClick();
        // The logout request and the screen finishing are awaited in one condition.
        waitUntil(() -> backend.lastRequest("shop/vip/logout") != null && main.isFinishing());
        assertSignedOutToSignIn(main);
    }

    /** The main screen, closed after the test (LiveEventBus and LocalBroadcastManager outlive a test's application). */
    private ActivityController<MainActivity> startMain(Intent intent) {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        mainScreens.add(main);
        return main;
    }

    private static void assertSignedOutToSignIn(MainActivity main) {
        assertFalse(AppSession.getInstance().isLogin());
        // Consumes the next started activity, so it can check each screen only once.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    /** The main screen's own tabs, below its pager (the orders page has a tab_layout of its own). */
    private static TabLayout mainTabs(MainActivity main) {
        // Relies on the layout order: the TabLayout must stay the last child of the pager's
        // parent.
        ViewGroup column = (ViewGroup) main.findViewById(R.id.view_pager2).getParent();
        return (TabLayout) column.getChildAt(column.getChildCount() - 1);
    }

    private static Fragment page(MainActivity main, int position) {
        // ViewPager2's FragmentStateAdapter tags each page "f" followed by its item id; with the
        // default ids that is the position.
        return main.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    private static int versionChecks() {
        // Counts every recorded version request since the last reset, whichever screen sent it.
        return (int) backend.requests().stream().filter(r -> r.path.equals(VERSION_CHECK)).count();
    }
}
