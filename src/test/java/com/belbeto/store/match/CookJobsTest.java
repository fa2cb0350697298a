/*
 * Drives the cook-choosing screens under Robolectric against a loopback backend. Each test types a
 * search keyword, waits for the two matching cooks to fill the list, and taps row buttons. It then
 * checks the screen's result, its text or the last request the backend recorded.
 * openAndPickSecondCook carries the shared path up to the submit tap and returns the activity.
 * Each caller then checks only what follows: a result intent when no event id is given, or an
 * invite request when one is.
 */
package com.belbeto.store.match;

import static com.belbeto.store.match.MatchTestSupport.lastToast;
import static com.belbeto.store.match.MatchTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.R;
import com.belbeto.store.manage.view.activity.cook.CookInviteAndSearchActivity;
import com.belbeto.store.manage.view.activity.cook.CookSquareActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import backend.LoopbackBackend;

/**
 * The guest choice: cooks found by name, picked and handed back or invited to the event at once;
 * the cook square puts a cook on the invite list, whose count the badge shows.
 */
@RunWith(RobolectricTestRunner.class)
public class CookJobsTest {
    private LoopbackBackend backend;

    @Before
    public void setUp() throws Exception {
        // Each test signs in afresh and then resets the backend, so every lastRequest below
        // reflects what this test sent.
        backend = MatchTestSupport.signIn();
        backend.reset();
    }

    /** Searches, checks the second cook and submits; the submit button is live only with a cook chosen. */
    private CookInviteAndSearchActivity openAndPickSecondCook(Intent intent, boolean cooksAlreadyChosen) throws Exception {
        CookInviteAndSearchActivity activity = Robolectric.buildActivity(CookInviteAndSearchActivity.class, intent).setup().get();
        TextView submit = activity.findViewById(R.id.tvInviteSubmit);
        ((EditText) activity.findViewById(R.id.edit_search)).setText("烧烤");
        RecyclerView cooks = activity.findViewById(R.id.recycler_view);
        // Waiting is needed because the search is answered asynchronously; this keyword matches
        // two cooks, c1 in row 0 and c2 in row 1, as the later checks show.
        waitUntil("the cooks", () -> cooks.getAdapter().getItemCount() == 2);
        assertEquals(cooksAlreadyChosen, submit.isEnabled());
        assertEquals("烧烤", backend.lastRequest("play/signUpCook/pageSquare").json().getAsJsonObject().get("keyword").getAsString());
        // RecyclerView creates view holders only during layout, so without this
        // findViewHolderForAdapterPosition would return null.
        MatchTestSupport.layOut(activity.getWindow().getDecorView());
        cooks.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.check_cook).performClick();
        // Worked count: with c1 handed in and c2 checked the label counts 2; with nothing handed
        // in it counts 1.
        assertEquals(cooksAlreadyChosen ? "已选2位嘉宾" : "已选1位嘉宾", ((TextView) activity.findViewById(R.id.tvSelectCounts)).getText().toString());
        submit.performClick();
        return activity;
    }

    @Test
    public void pickedCooksGoBackToTheNewEvent() throws Exception {
        // CreateSiteEventsActivity hands over the cooks chosen so far (none yet)
        Intent intent = new Intent().putExtra("cookList", new ArrayList<String>());
        CookInviteAndSearchActivity activity = openAndPickSecondCook(intent, false);
        // With no actId extra, submit invites no one; the screen finishes with result code 123 and
        // only the newly picked c2 under cooks.
        assertEquals(123, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList("c2"), shadowOf(activity).getResultIntent().getStringArrayListExtra("cooks"));
    }

    @Test
    public void aPickedCookStaysPickedWhenTheSearchChanges() throws Exception {
        Intent intent = new Intent().putExtra("cookList", new ArrayList<String>());
        CookInviteAndSearchActivity activity = Robolectric.buildActivity(CookInviteAndSearchActivity.class, intent).setup().get();
        EditText search = activity.findViewById(R.id.edit_search);
        search.setText("烧烤");
        RecyclerView cooks = activity.findViewById(R.id.recycler_view);
        waitUntil("the cooks", () -> cooks.getAdapter().getItemCount() == 2);
        MatchTestSupport.layOut(activity.getWindow().getDecorView());
        cooks.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.check_cook).performClick(); // c2
        search.setText("甜品"); // c2 alone
        // Besides the single row, the last recorded search must carry the new keyword, proving the
        // list came from a second server search.
        waitUntil("the new search", () -> cooks.getAdapter().getItemCount() == 1
                && "甜品".equals(backend.lastRequest("play/signUpCook/pageSquare").json().getAsJsonObject().get("keyword").getAsString()));
        // The count stays at 1: c2, checked under the first keyword, remains chosen after the
        // second search reloads its row.
        assertEquals("已选1位嘉宾", ((TextView) activity.findViewById(R.id.tvSelectCounts)).getText().toString());
        activity.findViewById(R.id.tvInviteSubmit).performClick();
        assertEquals(Arrays.asList("c2"), shadowOf(activity).getResultIntent().getStringArrayListExtra("cooks"));
    }

    @Test
    public void cooksOfAnExistingEventAreInvitedAtOnce() throws Exception {
        // The actId extra names an existing event, and cookList already holds c1, so the submit
        // button is live before anything is picked.
        Intent intent = new Intent().putExtra("actId", "501").putExtra("cookList", new ArrayList<>(Arrays.asList("c1")));
        CookInviteAndSearchActivity activity = openAndPickSecondCook(intent, true);
        waitUntil("the invitation", activity::isFinishing);
        JsonObject sent = backend.lastRequest("play/signUpCook/shopInvite").json().getAsJsonObject();
        assertEquals("501", sent.get("actId").getAsString());
        // vipId is a JSON array of the handed-in cooks followed by the new pick, in that order:
        // c1, then c2.
        assertEquals("[\"c1\",\"c2\"]", sent.get("vipId").toString());
        assertEquals("新增邀请成功", lastToast());
    }

    @Test
    public void theSquarePutsACookOnTheInviteList() throws Exception {
        CookSquareActivity activity = Robolectric.buildActivity(CookSquareActivity.class).setup().get();
        TextView badge = activity.findViewById(R.id.tv_invite_num);
        // The badge first shows the backend's invite list of two; it loads asynchronously, so the
        // test waits before acting.
        waitUntil("the invite list", () -> "2".contentEquals(badge.getText()));
        ((EditText) activity.findViewById(R.id.edit_search)).setText("烧烤");
        RecyclerView cooks = activity.findViewById(R.id.recycler_view);
        waitUntil("the cooks", () -> cooks.getAdapter().getItemCount() == 2);
        MatchTestSupport.layOut(activity.getWindow().getDecorView());
        cooks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_together_invite).performClick();
        waitUntil("the grown list", () -> "3".contentEquals(badge.getText()));
        // Row 0 of this search is c1, so only its id is posted to addCookCart, and the badge then
        // counts 3.
        assertEquals("[\"c1\"]", backend.lastRequest("play/signUpCook/addCookCart").json().getAsJsonObject().get("ids").toString());
    }
}
