/*
 * Shows the performance-service rules in a web page and, when asked, continues to the
 * task-creation screen once the user acknowledges them. launch stores the isJump flag,
 * restoreState reads it back, and initViews loads the page into a WebViewFragment and wires the
 * acknowledge button.
 */
package com.belbeto.store.match;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.network.VarConfig;

import app.account.AppSession;
import e.w.a.web.WebViewFragment;

public class MatchArtRuleActivity extends StatusBarAct {

    private boolean isJump;

    public static void launch(Context context, boolean isJump) {
        Intent intent = new Intent(context, MatchArtRuleActivity.class);
        intent.putExtra("isJump", isJump);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_match_rule;
    }

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        // Defaults to false when the extra is absent, so the acknowledge button then only closes
        // the screen.
        isJump = getIntent().getBooleanExtra("isJump", false);
    }

    /**
     * 根据url创建WebViewFragment
     */
    public WebViewFragment createRuleFragment(String title, String url, boolean needBackIcon) {
        WebViewFragment webViewFragment;
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        // Settings travel as fragment arguments, which the system keeps when it recreates the
        // fragment.
        bundle.putBoolean("needBackIcon", needBackIcon);
        webViewFragment = new WebViewFragment();
        webViewFragment.setArguments(bundle);
        return webViewFragment;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // Appends the session token and the API base URL as query parameters to the rules address.
        String url = VarConfig.MARCH_RULE + "&token=" + AppSession.getInstance().getToken() + "&api=" + VarConfig.HTTP_BASE_URL;

        getSupportFragmentManager().beginTransaction().add(R.id.fragment, createRuleFragment("演艺服务介绍", url, true)).commit();
        findViewById(R.id.tv_known).setOnClickListener(
                view -> onKnownClicked(view));
    }

    private void onKnownClicked(View view) {
        // finish runs either way, so with isJump the task-creation screen takes this one's place.
        if (isJump) {
            MatchAddTaskActivity.launch(this);
        }
        finish();

    }
}
