/*
 * Robolectric tests of the join application against the shared loopback backend, which signs in
 * again before each test. The full path chooses the franchisee type, fills the shop name, returns
 * a map point as an activity result, and feeds a reverse-geocode result straight into the screen.
 * It then picks a market in a dialog, ticks the agreement, and checks each field of the saved
 * application. The second test checks that the missing fields are reported in order and that
 * nothing is sent.
 */
package com.belbeto.store.join;

import static com.belbeto.store.join.JoinTestSupport.click;
import static com.belbeto.store.join.JoinTestSupport.lastToast;
import static com.belbeto.store.join.JoinTestSupport.text;
import static com.belbeto.store.join.JoinTestSupport.visible;
import static com.belbeto.store.join.JoinTestSupport.waitForRequest;
import static com.belbeto.store.join.JoinTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.belbeto.store.R;
import com.belbeto.store.join.view.activity.AddressFromMapActivity;
import com.belbeto.store.join.view.activity.ApplyJoinActivity;
import com.belbeto.store.join.view.activity.JoinIdTypeActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import backend.LoopbackBackend;

/** Applying to join, from the join-type choice to the sent application. */
@RunWith(RobolectricTestRunner.class)
public class JoinApplyTest {
    /**
     * Path of the request that saves the application.
     */
    private static final String SAVE = "shop/shop/settledFranchisee";
    private LoopbackBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = LoopbackBackend.shared();
        JoinTestSupport.signIn();
    }

    @Test
    public void franchiseeApplicationIsSentWithTheChosenMarket() throws Exception {
        // The phone comes in as an extra and ends up in the account field and in headMobile.
        Intent fromLogin = new Intent().putExtra("phone", "13800000000");
        // The component is set by package and class name, as when the screen is opened from login.
        fromLogin.setClassName("com.belbeto.store", JoinIdTypeActivity.class.getName());
        JoinIdTypeActivity types = Robolectric.buildActivity(JoinIdTypeActivity.class, fromLogin).setup().get();
        LinearLayout rows = types.findViewById(R.id.ll_container);
        // The join types load asynchronously into two rows.
        waitUntil(() -> rows.getChildCount() == 2);
        types.findViewById(R.id.jms).performClick();
        Intent next = shadowOf(types).getNextStartedActivity();
        assertEquals(ApplyJoinActivity.class.getName(), next.getComponent().getClassName());

        ApplyJoinActivity apply = Robolectric.buildActivity(ApplyJoinActivity.class, next).setup().get();
        assertEquals("13800000000", text(apply, R.id.edt_account));
        ((EditText) apply.findViewById(R.id.edt_store_introduce)).setText("东方鲜果");
        click(apply, R.id.store_location);
        // The location row starts the map screen for a result, which Robolectric records instead
        // of launching.
        ShadowActivity.IntentForResult map = shadowOf(apply).getNextStartedActivityForResult();
        assertEquals(AddressFromMapActivity.class.getName(), map.intent.getComponent().getClassName());
        // The point's province, city and district are set below; with the 中国 prefix they form the
        // areaAddress sent later.
        PoiItem poi = new PoiItem("p1", new LatLonPoint(24.4798, 118.0894), "东方路12号", "东方路");
        poi.setProvinceName("福建省");
        poi.setCityName("厦门市");
        poi.setAdName("思明区");
        // Hands the chosen point back under the amap extra, with request code 104.
        shadowOf(apply).receiveResult(map.intent, 104, new Intent().putExtra("amap", poi));
        RegeocodeAddress address = new RegeocodeAddress();
        address.setAdCode("350203");
        // The reverse geocode is delivered directly with result code 1000; its adCode becomes the
        // areaId that is sent.
        apply.onRegeocodeSearched(new RegeocodeResult(null, address), 1000);
        // The market row appears only after the area is known.
        waitUntil(() -> visible(apply, R.id.store_range));

        click(apply, R.id.store_range);
        // The market chooser is the activity's only fragment at this point.
        DialogFragment markets = (DialogFragment) apply.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = markets.getDialog().findViewById(R.id.recycleView);
        waitUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        // Position 1 is the second market, m1002, and the name checked below.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        markets.getDialog().findViewById(R.id.btn_sure).performClick();
        // Runs the UI update that confirming posted to the main looper.
        ShadowLooper.idleMainLooper();
        assertEquals("湖里新村菜市场", text(apply, R.id.store_range));
        // Submitting also requires the agreement to be ticked.
        click(apply, R.id.store_check_agreement);
        click(apply, R.id.btn_submit);

        // The save request is sent asynchronously after submit.
        waitForRequest(backend, SAVE);
        JsonObject sent = backend.lastRequest(SAVE).json().getAsJsonObject();
        assertEquals("东方鲜果", sent.get("shopShort").getAsString());
        assertEquals("m1002", sent.get("martId").getAsString());
        assertEquals("350203", sent.get("areaId").getAsString());
        assertEquals("中国,福建省,厦门市,思明区", sent.get("areaAddress").getAsString());
        assertEquals("13800000000", sent.get("headMobile").getAsString());
    }

    @Test
    public void incompleteApplicationIsNotSent() throws Exception {
        ApplyJoinActivity apply = Robolectric.buildActivity(ApplyJoinActivity.class).setup().get();
        // Validation stops at the first missing field: the shop name first.
        click(apply, R.id.btn_submit);
        assertEquals("请输入商户名称", lastToast());
        ((EditText) apply.findViewById(R.id.edt_store_introduce)).setText("东方鲜果");
        click(apply, R.id.btn_submit);
        // With a name present, the store location is required next.
        assertEquals("请选择门店位置", lastToast());
        assertNull(backend.lastRequest(SAVE));
    }
}
