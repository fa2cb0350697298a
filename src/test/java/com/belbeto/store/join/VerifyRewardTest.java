/*
 * Walks the info-verify reward flow against the shared loopback backend: the conditions screen,
 * the shipping-address form and the result screen, each built from the intent the previous screen
 * started. A qualifying shop applies and picks an area through the picker overlay. Its
 * saveShopMaterial request must carry the area codes and the shop id, and the result screen then
 * shows the consignee as typed. A shop whose order count the backend reports below target is
 * stopped with a toast. The form's own checks refuse an empty name, a short phone number and a
 * missing area before any save is sent.
 */
package com.belbeto.store.join;

import static com.belbeto.store.join.JoinTestSupport.click;
import static com.belbeto.store.join.JoinTestSupport.lastToast;
import static com.belbeto.store.join.JoinTestSupport.text;
import static com.belbeto.store.join.JoinTestSupport.type;
import static com.belbeto.store.join.JoinTestSupport.visible;
import static com.belbeto.store.join.JoinTestSupport.waitForRequest;
import static com.belbeto.store.join.JoinTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.belbeto.store.BackendScreens;
import com.belbeto.store.R;
import com.belbeto.store.manage.view.activity.newInfoVerify.VerifyRewardActivity;
import com.belbeto.store.manage.view.activity.newInfoVerify.VerifyRewardApplyActivity;
import com.belbeto.store.manage.view.activity.newInfoVerify.VerifyRewardResultActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

import backend.LoopbackBackend;

/** The info-verify reward, from the conditions screen through the shipping form to the result. */
@RunWith(RobolectricTestRunner.class)
public class VerifyRewardTest {
    /**
     * Path of the save request; the tests check both what it sent and that nothing reached it.
     */
    private static final String SAVE = "shop/shopMaterial/saveShopMaterial";
    private LoopbackBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = LoopbackBackend.shared();
        // Each test signs in anew, so the session the screens read holds the backend's merchant.
        JoinTestSupport.signIn();
    }

    @Test
    public void qualifiedShopAppliesAndSeesTheSavedAddress() throws Exception {
        VerifyRewardActivity reward = Robolectric.buildActivity(VerifyRewardActivity.class).setup().get();
        // The conditions arrive from the backend, so the test waits until the first condition's
        // title is filled before reading it.
        waitUntil(() -> text(reward, R.id.tv_option_title_1).length() > 0);
        assertEquals("上架10个商品", text(reward, R.id.tv_option_title_1));
        // A visible status mark on the first condition, and tv_sure starting the apply screen,
        // show that the shop counts as qualified.
        assertTrue(visible(reward, R.id.tv_option_status_1_1));
        click(reward, R.id.tv_sure);
        Intent next = shadowOf(reward).getNextStartedActivity();
        assertEquals(VerifyRewardApplyActivity.class.getName(), next.getComponent().getClassName());

        VerifyRewardApplyActivity apply = Robolectric.buildActivity(VerifyRewardApplyActivity.class, next).setup().get();
        // Idling the looper for a second lets the form's startup work finish before the fields are
        // typed into.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        type(apply, R.id.edt_consignee_name, "李四");
        type(apply, R.id.edt_consignee_phone, "13900000000");
        type(apply, R.id.edt_consignee_detail, "东方路12号3楼");
        click(apply, R.id.consignee_location);
        // Opening the location field shows the area picker; confirming it as it opened picks the
        // entries it starts on, and the label joins them with spaces.
        clickPickerConfirm(apply);
        assertEquals("福建省 福州市 鼓楼区", text(apply, R.id.consignee_location));
        click(apply, R.id.btn_sure);
        waitForRequest(backend, SAVE);
        JsonObject sent = backend.lastRequest(SAVE).json().getAsJsonObject();
        // The request carries the picked province and district as numeric codes and the shop id as
        // a string.
        assertEquals(350000, sent.get("receiveProvince").getAsInt());
        assertEquals(350102, sent.get("receiveArea").getAsInt());
        assertEquals("20001", sent.get("shopId").getAsString());
        // The result screen is started only after the save reply comes back, so the test waits
        // until a start is queued before taking it.
        waitUntil(() -> shadowOf(apply).peekNextStartedActivity() != null);
        Intent result = shadowOf(apply).getNextStartedActivity();
        assertEquals(VerifyRewardResultActivity.class.getName(), result.getComponent().getClassName());

        // Built from that intent, the result screen loads the saved material and shows the
        // consignee's name, phone and address as typed.
        VerifyRewardResultActivity done = Robolectric.buildActivity(VerifyRewardResultActivity.class, result).setup().get();
        waitUntil(() -> text(done, R.id.tv_name).length() > 0);
        assertEquals("李四", text(done, R.id.tv_name));
        assertEquals("13900000000", text(done, R.id.tv_tel));
        assertEquals("东方路12号3楼", text(done, R.id.tv_address));
    }

    @Test
    public void unmetTargetKeepsTheShopOnTheConditionsScreen() throws Exception {
        // Overrides the backend's condition reply with an order count of 2, short of the target,
        // so the third condition shows its unmet status.
        BackendScreens.storeInBackend("shop/shopMaterial/saveShopMaterialConditionVO", "{\"nowOrderNumber\":2}");
        VerifyRewardActivity reward = Robolectric.buildActivity(VerifyRewardActivity.class).setup().get();
        waitUntil(() -> text(reward, R.id.tv_option_content_3).length() > 0);
        assertEquals("当前订单数：2", text(reward, R.id.tv_option_content_3));
        assertTrue(visible(reward, R.id.tv_option_status_3));
        // Tapping sure then only toasts, and no next screen is started.
        click(reward, R.id.tv_sure);
        assertEquals("您尚未达标奖励申请条件，请达标后领取", lastToast());
        assertNull(shadowOf(reward).getNextStartedActivity());
    }

    @Test
    public void shippingFormRefusesIncompleteEntries() throws Exception {
        // Built with no intent extras; each submit is checked against the next missing field in
        // turn: name, then phone length (the ten digits typed here fail), then area.
        VerifyRewardApplyActivity apply = Robolectric.buildActivity(VerifyRewardApplyActivity.class).setup().get();
        click(apply, R.id.btn_sure);
        assertEquals("请输入收货人", lastToast());
        type(apply, R.id.edt_consignee_name, "李四");
        type(apply, R.id.edt_consignee_phone, "1390000000");
        clickAgain(apply, R.id.btn_sure);
        assertEquals("收货人手机号应为11位", lastToast());
        type(apply, R.id.edt_consignee_phone, "13900000000");
        clickAgain(apply, R.id.btn_sure);
        assertEquals("请选择物料收货地区", lastToast());
        // None of the refused submits reached the save path.
        assertNull(backend.lastRequest(SAVE));
    }

    /** The submit button takes one tap per 500 ms (AppUtils.setDebouncedClick). */
    private static void clickAgain(VerifyRewardApplyActivity apply, int id) throws InterruptedException {
        // Sleeping 600 ms leaves a margin over the 500 ms debounce, so the next tap is accepted.
        Thread.sleep(600);
        click(apply, id);
    }

    /** The area picker lies over the screen in the decor view; its confirm button is the last btn_sure there. */
    private static void clickPickerConfirm(VerifyRewardApplyActivity apply) {
        ArrayList<View> sure = new ArrayList<>();
        // Matching by the text 确定 collects every such view in the decor view; taking the last
        // relies on the picker being added to the decor view after the form's own views.
        apply.getWindow().getDecorView().findViewsWithText(sure, "确定", View.FIND_VIEWS_WITH_TEXT);
        sure.get(sure.size() - 1).performClick();
        // Idling runs the picker's confirm callback, which writes the area label.
        ShadowLooper.idleMainLooper();
    }
}
