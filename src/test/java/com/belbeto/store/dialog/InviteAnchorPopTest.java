/*
 * Drives the invite-anchor popup under Robolectric against a shared loopback backend, checking
 * both the requests it sends and what the popup shows. Each test signs in, builds a bare
 * FragmentActivity, shows the popup through XPopup and waits until it is ready, then clicks its
 * buttons. The checks read the last request the backend recorded for each path. Because the
 * backend is reset before every test, a null last request means the call was not made in the
 * current test.
 */
package com.belbeto.store.dialog;

import static com.belbeto.store.live.LiveTestSupport.lastToast;
import static com.belbeto.store.live.LiveTestSupport.signIn;
import static com.belbeto.store.live.LiveTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.belbeto.store.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.LoopbackBackend;

/** The anchor invitation: a shop finds an anchor by mobile number and invites it into its team. */
@RunWith(RobolectricTestRunner.class)
public class InviteAnchorPopTest {

    private static LoopbackBackend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // One backend instance serves every test in the class, so it is fetched once here rather
        // than per test.
        backend = LoopbackBackend.shared();
    }

    @Before
    public void forgetEarlierRequests() {
        // Without this reset, a search sent by another test could still be recorded, and the null
        // check in the empty-mobile test would depend on test order.
        backend.reset();
    }

    private InviteAnchorPop showPop() throws Exception {
        signIn();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        InviteAnchorPop pop = new InviteAnchorPop(activity);
        new com.lxj.xpopup.XPopup.Builder(activity).asCustom(pop).show();
        // Views are looked up only after the popup has set its searchEdit field, so the tests
        // never touch its content before it is bound.
        waitFor("the popup", () -> pop.searchEdit != null);
        return pop;
    }

    @Test
    public void findsAnAnchorByMobileAndInvitesIt() throws Exception {
        InviteAnchorPop pop = showPop();
        ((EditText) pop.findViewById(R.id.et_search)).setText("13900000001");
        pop.findViewById(R.id.bt_search).performClick();
        View row = pop.findViewById(R.id.layout_invite_anchor);
        // The result row is shown only after the search reply arrives, which is also why the
        // empty-mobile test expects it to stay not visible.
        waitFor("the anchor", () -> row.getVisibility() == View.VISIBLE);
        assertEquals("13900000001", backend.lastRequest("play/liveShopAnchor/getAnchorByMobile").query.get("mobile"));
        assertEquals("主播小李", ((TextView) pop.findViewById(R.id.tv_nickname)).getText().toString());

        TextView invite = pop.findViewById(R.id.bt_invite);
        invite.performClick();
        // A disabled invite button is taken as the sign that the invitation finished; only then
        // are the request ids and the new button label checked.
        waitFor("the invitation", () -> !invite.isEnabled());
        LoopbackBackend.Request sent = backend.lastRequest("play/liveShopAnchor/inviteAnchor");
        assertEquals("20001", sent.query.get("shopId"));
        assertEquals("5001", sent.query.get("vipId"));
        assertEquals("已邀请", invite.getText().toString());
    }

    @Test
    public void anEmptyMobileIsNotSearched() throws Exception {
        InviteAnchorPop pop = showPop();
        pop.findViewById(R.id.bt_search).performClick();
        // With the field left empty, the click only raises a toast, and no lookup request reaches
        // the backend.
        assertEquals("手机号不能为空", lastToast());
        assertNull(backend.lastRequest("play/liveShopAnchor/getAnchorByMobile"));
        assertFalse(pop.findViewById(R.id.layout_invite_anchor).getVisibility() == View.VISIBLE);
    }
}
