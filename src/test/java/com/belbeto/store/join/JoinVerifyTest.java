/*
 * Drives the standalone verification screens under Robolectric against the shared loopback
 * backend, signing in before each test. One test follows a cashier code photo from the cashier
 * screen through the photo sheet and the camera screen. The photo comes back as an activity result
 * and goes into an OSS upload, whose stored bytes are compared with the file on disk. Another runs
 * a recording past its time limit on the main looper's clock and then records again. The last
 * picks an industry and a market on the improve-info screen and checks the ids the save request
 * carried.
 */
package com.belbeto.store.join;

import static com.belbeto.store.join.JoinTestSupport.click;
import static com.belbeto.store.join.JoinTestSupport.lastToast;
import static com.belbeto.store.join.JoinTestSupport.text;
import static com.belbeto.store.join.JoinTestSupport.visible;
import static com.belbeto.store.join.JoinTestSupport.waitForRequest;
import static com.belbeto.store.join.JoinTestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.R;
import com.belbeto.store.join.view.activity.CameraViewActivity;
import com.belbeto.store.join.view.activity.ImproveInfoActivity;
import com.belbeto.store.join.view.activity.JoinCashierActivity;
import com.belbeto.store.network.HttpService;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import app.account.AppSession;
import app.dialog2.TakePhotoDialog;
import backend.LoopbackBackend;

/** The verification screens that stand alone (cashier app code from the camera to the OSS bucket, improving the shop's info). */
@RunWith(RobolectricTestRunner.class)
public class JoinVerifyTest {
    /**
     * The process-wide backend that the app's HTTP calls reach; the requests it recorded are read
     * back to check what each screen sent.
     */
    private LoopbackBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = LoopbackBackend.shared();
        // Signing in before every test puts the backend's merchant into AppSession, which the
        // screens read when they load.
        JoinTestSupport.signIn();
    }

    @Test
    public void cashierCodePhotoFromTheCameraGoesToUpload() throws Exception {
        // Both permissions are granted before any screen opens, because the camera screen started
        // later in this test needs them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        JoinCashierActivity cashier = Robolectric.buildActivity(JoinCashierActivity.class).setup().get();
        // The shop name arrives in a network reply, so the test waits for a non-empty label before
        // comparing it.
        waitUntil(() -> text(cashier, R.id.shop_name).length() > 0);
        assertEquals("思明东方菜市场", text(cashier, R.id.shop_name));

        // Tapping the cashier image shows TakePhotoDialog as a fragment; the loop keeps the last
        // such fragment it finds and takes its Dialog to reach the sheet's buttons.
        click(cashier, R.id.img_cashier);
        Dialog sheet = null;
        for (Fragment f : cashier.getSupportFragmentManager().getFragments()) {
            if (f instanceof TakePhotoDialog) {
                sheet = ((DialogFragment) f).getDialog();
            }
        }
        // Take-photo starts the camera screen for a result; Robolectric records the start instead
        // of launching it, so the intent and request code are read back from the shadow.
        sheet.findViewById(R.id.take_photo).performClick();
        ShadowActivity.IntentForResult open = shadowOf(cashier).getNextStartedActivityForResult();
        assertEquals(CameraViewActivity.class.getName(), open.intent.getComponent().getClassName());
        assertEquals(101, open.requestCode);

        // The camera screen is built from the recorded intent, so it gets the same extras the
        // cashier screen sent.
        CameraViewActivity camera = Robolectric.buildActivity(CameraViewActivity.class, open.intent).setup().get();
        // One press shoots, and ly_show appears once the shot is ready; done then sets result code
        // 104 with the file path under the shoot extra.
        click(camera, R.id.img_shoot_status);
        waitUntil(() -> visible(camera, R.id.ly_show));
        click(camera, R.id.img_shoot_done);
        assertEquals(104, shadowOf(camera).getResultCode());
        Intent shot = shadowOf(camera).getResultIntent();
        String path = shot.getStringExtra("shoot");
        // The path must name a real file that decodes as a bitmap, so the later upload is compared
        // against real image bytes.
        assertTrue(new File(path).isFile());
        assertNotNull(BitmapFactory.decodeFile(path));

        // Handing the camera's result back to the cashier screen starts the upload, which first
        // fetches an STS token from the backend.
        shadowOf(cashier).receiveResult(open.intent, 104, shot);
        waitForRequest(backend, "shop/vip/wx/getStsToken");
        // the OSS SDK puts the photo into the bucket, and the screen then offers to delete it
        waitUntil(() -> visible(cashier, R.id.btn_img_delete));
        // The first PUT the backend recorded is the object upload; its path begins with the bucket
        // name, and the stored object must equal the photo file byte for byte.
        LoopbackBackend.Request put = backend.requests().stream().filter(r -> r.method.equals("PUT")).findFirst().get();
        assertTrue(put.path.startsWith("nijia-pro-bucket/"));
        assertArrayEquals(Files.readAllBytes(new File(path).toPath()), backend.object(put.path));
    }

    @Test
    public void videoThatRanToItsTimeLimitCanBeShotAgain() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Unlike the photo path above, this intent is built directly, without the cashier screen,
        // and sets the shooting extra to true.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CameraViewActivity.class).putExtra("shooting", true);
        CameraViewActivity camera = Robolectric.buildActivity(CameraViewActivity.class, open).setup().get();
        click(camera, R.id.img_shoot_status);
        // Idling the main looper for 11 seconds moves its clock past the recording's limit, so the
        // screen's timer ends the recording and shows its finished text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals("拍摄完成", text(camera, R.id.tv_shooting_time));
        // the next press starts a new recording, and its stop hands back the new video
        click(camera, R.id.img_shoot_status);
        // The elapsed-time label is cleared as soon as the new recording starts.
        assertEquals("", text(camera, R.id.tv_shooting_time));
        click(camera, R.id.img_shoot_status);
        // After the second press stops the recording, the test waits for done to become enabled
        // before tapping it.
        waitUntil(() -> camera.findViewById(R.id.img_shoot_done).isEnabled());
        click(camera, R.id.img_shoot_done);
        assertTrue(new File(shadowOf(camera).getResultIntent().getStringExtra("shoot")).isFile());
    }

    @Test
    public void improvedInfoSendsTheChosenIndustryAndMarket() throws Exception {
        // The improve screen reads the shop from AppSession, so the shop info is fetched
        // synchronously and stored there before the screen is built.
        AppSession.getInstance().setShopInfo(HttpService.getInstance().getShopInfo().blockingFirst().getData());
        ImproveInfoActivity improve = Robolectric.buildActivity(ImproveInfoActivity.class).setup().get();
        waitForRequest(backend, "shop/shop/queryIndustryList");
        // Each pass clicks store_type again until the latest dialog is showing, because the
        // industry list arrives asynchronously after the request.
        waitUntil(() -> {
            improve.findViewById(R.id.store_type).performClick();
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        // Position 2 of the dialog's list is the industry whose id i03 the save request must
        // carry.
        pick(ShadowDialog.getLatestDialog().findViewById(R.id.rv_list), 2);
        assertEquals("熟食卤味", text(improve, R.id.store_type));

        // Submitting with no market chosen is refused with a toast, and no save request reaches
        // the backend.
        click(improve, R.id.btn_submit);
        assertEquals("请选择经营区域", lastToast());
        assertNull(backend.lastRequest("shop/shop/saveShopIndustryAndArea"));

        click(improve, R.id.store_range);
        waitUntil(() -> improve.getSupportFragmentManager().getFragments().size() > 0);
        // The market picker is the first fragment the screen holds; row 1, confirmed with
        // btn_sure, fills the range label with the expected market.
        DialogFragment range = (DialogFragment) improve.getSupportFragmentManager().getFragments().get(0);
        pick(range.getDialog().findViewById(R.id.recycleView), 1);
        range.getDialog().findViewById(R.id.btn_sure).performClick();
        waitUntil(() -> "湖里新村菜市场".equals(text(improve, R.id.store_range)));

        // With both picks made, submit sends industryIds and joinShopIds as one-element JSON
        // arrays plus the area id, and the screen finishes after the save.
        click(improve, R.id.btn_submit);
        waitForRequest(backend, "shop/shop/saveShopIndustryAndArea");
        JsonObject sent = backend.lastRequest("shop/shop/saveShopIndustryAndArea").json().getAsJsonObject();
        assertEquals("[\"i03\"]", sent.get("industryIds").toString());
        assertEquals("[\"m1002\"]", sent.get("joinShopIds").toString());
        assertEquals("350203", sent.get("areaId").getAsString());
        waitUntil(improve::isFinishing);
    }

    /**
     * Clicks the row at an adapter position, first waiting until that row is bound, since a list
     * inside a dialog may not be laid out yet; idling afterwards runs the click's posted work.
     */
    private static void pick(RecyclerView list, int position) throws InterruptedException {
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }
}
