/*
 * Shows the performance-service rules in an embedded web page and closes when the user taps the
 * acknowledge button. Before closing it may open the add-task page, depending on the "isJump"
 * extra set by start, which restoreState reads into jump.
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

public class MatchRuleActivity extends StatusBarAct {

    private boolean jump;

    @Override
    public int getLayoutId() {
        return R.layout.activity_match_rule;
    }

    private void onKnownClicked(View view) {
        // Launching before finish leaves the add-task page in place of this one.
        if (jump) {
            //点击知道了，进入发布任务页面
            MatchAddTaskActivity.launch(this);
        }
        finish();
    }

    public static void start(Context context, boolean jump) {
        Intent intent = new Intent(context, MatchRuleActivity.class);
        intent.putExtra("isJump", jump);
        context.startActivity(intent);
    }

    /**
     * The three values go under the keys "title", "url" and "needBackIcon" as the fragment's
     * arguments.
     */
    public WebViewFragment createRuleFragment(String title, String url, boolean needBackIcon) {
        Bundle variable = new Bundle();
        variable.putString("title", title);
        variable.putString("url", url);
        variable.putBoolean("needBackIcon", needBackIcon);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(variable);
        return fragment;
    }

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        jump = getIntent().getBooleanExtra("isJump", false);
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Token and API base are appended with "&", so MARCH_RULE is expected to already contain a
        // query part.
        String url = VarConfig.MARCH_RULE + "&token=" + AppSession.getInstance().getToken()+"&api="+VarConfig.HTTP_BASE_URL;
        getSupportFragmentManager().beginTransaction().add(R.id.fragment, createRuleFragment("演艺服务介绍", url, true)).commit();
        findViewById(R.id.tv_known).setOnClickListener(v -> onKnownClicked(v));
    }


}
