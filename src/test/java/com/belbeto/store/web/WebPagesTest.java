/*
 * Runs the WebView screen ActWebViewChrome under Robolectric against the loopback backend, in four
 * tests. One follows the privacy link in the start screen's agreement dialog to an H5 page that
 * the backend really serves. One checks that outside links leave the view while the backend's own
 * pages stay in it. Two call the JavaScript bridge that pages use to start other screens, once
 * with the shop fetched from the backend and once with an empty ShopInfo. Each test opens the page
 * through open() and reaches the bridge as the object the WebView registered under the name
 * "Android".
 */
package com.belbeto.store.web;

import static com.belbeto.store.BackendScreens.await;
import static com.belbeto.store.BackendScreens.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.belbeto.store.R;
import com.belbeto.store.home.view.ActOrderDetail;
import com.belbeto.store.insurance.view.ActivityInsuranceList;
import com.belbeto.store.login.OpenActivity;
import com.belbeto.store.manage.entity.ShopInfo;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.wallet.WalletHomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;

import app.account.AppSession;
import app.toast.SpUtils;
import backend.LoopbackBackend;
import e.w.a.web.WebJsBridge;

/** Web pages: the agreement page from the H5 address, and the calls a page makes through WebJsBridge. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    private static LoopbackBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // shared() clears what earlier test classes stored and sent, and points the app's base,
        // OSS and H5 URLs at this server, so it must run before any activity builds its network
        // client.
        backend = LoopbackBackend.shared();
    }

    /**
     * setup() takes the activity through create, start and resume, so the url extra is already
     * loaded into the WebView when this returns.
     */
    private static ActWebViewChrome open(Intent intent) {
        return Robolectric.buildActivity(ActWebViewChrome.class, intent).setup().get();
    }

    /**
     * Gives null if the page registered nothing under "Android".
     */
    private static WebJsBridge bridge(ActWebViewChrome page) {
        return (WebJsBridge) shadowOf((WebView) page.findViewById(R.id.web_view)).getJavascriptInterface("Android");
    }

    @Test
    public void theAgreementLinkOpensThePrivacyPageServedAtTheH5Address() throws Exception {
        // Clearing the stored consent makes the start screen show the agreement dialog again,
        // whose message holds the links.
        SpUtils.removeKey("agreement_agree");
        OpenActivity start = Robolectric.buildActivity(OpenActivity.class).setup().get();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg);
        Spanned text = (Spanned) message.getText();
        // Only the span covering the privacy-policy title in book-title marks is clicked; the
        // other links of the message are left alone.
        for (ClickableSpan link : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString().equals("《隐私政策》")) {
                link.onClick(message);
            }
        }

        // The click starts the web page by intent rather than opening it in place, so the intent
        // is taken from the shadow and passed to open().
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals("隐私政策", next.getStringExtra("title"));
        String url = shadowOf((WebView) open(next).findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals(backend.url() + "h5/agreement/privacy", url);
        // A real HTTP request checks that the loopback server answers the H5 path with 200, not
        // only that the URL was built right.
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
    }

    @Test
    public void aLinkToAnotherSiteOpensInTheBrowserWhileTheAppsOwnPagesStayInTheView() {
        ActWebViewChrome page = open(new Intent().putExtra("url", backend.url() + "h5/siteAct"));
        WebView view = page.findViewById(R.id.web_view);
        WebViewClient client = shadowOf(view).getWebViewClient();

        // Calling the client directly stands in for a tap on a link: a host other than the
        // backend's must start an ACTION_VIEW intent and leave the WebView's last URL unchanged.
        client.shouldOverrideUrlLoading(view, "https://other.example/page");
        Intent browser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://other.example/page", browser.getDataString());
        assertEquals(backend.url() + "h5/siteAct", shadowOf(view).getLastLoadedUrl());

        // A URL under the backend's own address is loaded in the view itself.
        client.shouldOverrideUrlLoading(view, backend.url() + "h5/agreement/privacy");
        assertEquals(backend.url() + "h5/agreement/privacy", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void pageCallsOpenTheOrderDetailTheInsurancePolicyAndTheWallet() throws Exception {
        // The wallet call depends on the session's ShopInfo (the last test shows that an empty one
        // opens nothing), so the test signs in and stores the backend's shop first.
        signIn();
        AppSession.getInstance().setShopInfo(await(HttpService.getInstance().getShopInfo()).getData());
        ActWebViewChrome page = open(new Intent().putExtra("url", backend.url() + "h5/siteAct"));

        // The order id arrives inside a JSON string and must come out as the orderId extra.
        bridge(page).gotoOrderDetail("{\"orderId\":\"60001\",\"orderType\":1}");
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(ActOrderDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("60001", detail.getStringExtra("orderId"));

        bridge(page).appStartActivity(11);
        assertEquals(WalletHomeActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        bridge(page).startToInsurance();
        assertEquals(ActivityInsuranceList.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // Besides starting the insurance list, this call finishes the web page.
        assertTrue(page.isFinishing());
    }

    @Test
    public void aStoreManagerGetsNoWalletAndAMissingMemberAppIsOfferedForDownload() {
        AppSession.getInstance().setShopInfo(new ShopInfo());
        ActWebViewChrome page = open(new Intent().putExtra("url", backend.url() + "h5/siteAct"));

        bridge(page).appStartActivity(11);
        // Idling the main looper runs anything the bridge posted, so a null next activity means
        // the wallet was refused, not merely not started yet.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(page).getNextStartedActivity());

        // Code 1 ends in a dialog whose centre button offers the download.
        bridge(page).appStartActivity(1);
        TextView download = ShadowDialog.getLatestDialog().findViewById(R.id.btn_center);
        assertEquals("去下载", download.getText().toString());
    }
}
