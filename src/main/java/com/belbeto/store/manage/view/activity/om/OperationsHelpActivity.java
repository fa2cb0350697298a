/*
 * Shows a help page with two tabs whose content comes from a dictionary lookup and is rendered as
 * HTML in a web view. The launching intent's "type" extra picks which pair of dictionary keys is
 * used. Selecting a tab asks the presenter for the matching key, and the reply arrives through
 * onRemoteDataCallBack, where the first entry's remark is wrapped in a page and loaded. Views are
 * bound in initViews, the tab listener is attached in initToolbar and the presenter is created in
 * initListeners, so tab events need all three to have run.
 */
package com.belbeto.store.manage.view.activity.om;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.entity.DataByDictValue;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ListEty;
import com.belbeto.store.view.ConstraintTabLayout;
import com.belbeto.store.view.FixedWebview;

import java.util.List;

public class OperationsHelpActivity extends StatusBarAct implements TabLayout.OnTabSelectedListener, IPresenterListener {
    private ConstraintTabLayout tabLayout;
    private FixedWebview webView;

    /**
     * Created in initListeners; onTabSelected dereferences it, so a tab selection before that call
     * would fail on a null presenter.
     */
    private OperationsManagerPresenter presenter;

    /*
     * type：0-天天特价，其他-限时抢购
     */
    private int pageType = 0;


    @Override
    public int getLayoutId() {
        return R.layout.activity_operations_help;
    }

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // A missing "type" key makes getInt return 0, so the page falls back to the type-0
                // keys.
                pageType = extras.getInt("type");
            }
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        presenter = new OperationsManagerPresenter(this, getLifecycle(), this);
        setToolbarTitle("创建必读");
        tabLayout.setTabText("创建帮助", "常见问题");
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        // Relies on initViews having already assigned tabLayout; otherwise this call has no view
        // to attach to.
        tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        tabLayout = findViewById(R.id.tab_layout);

        webView = findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);  //支持js
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);  /*设置适应屏幕*/
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Index 0 from tab.getPosition() requests the help key; any other index requests the common-problem
        // key.
        if (tab.getPosition() == 0) {
            presenter.selectDataByDictValueList(pageType == 0 ? "activity_special_daily_specials" : "limited_buying_activity_description");
        } else {
            presenter.selectDataByDictValueList(pageType == 0 ? "common_problem_daily_specials" : "common_problem_activity_description");
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    public String wrapHtml(String data) {
        StringBuffer sb = new StringBuffer();
        // The viewport meta pins the scale to the device width, and the trailing style caps images
        // at the body's width so wide pictures do not force horizontal scrolling.
        sb.append("<html>")
                .append("<head>")
                .append("<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no\">")
                .append("</head>")
                .append("<body style=\"width: 90%; height: 100%\">")
                .append(data)
                .append("</body>")
                .append("<style>img{max-width:100%;height:auto}</style>")
                .append("</html>");

        return sb.toString();
    }

    @Override
    public void onRemoteDataCallBack(int what, Object t) {
        if (what == 2004) {
            // Unchecked cast; a reply under code 2004 is assumed to carry a ListEty of
            // DataByDictValue.
            ListEty<DataByDictValue> ety = (ListEty<DataByDictValue>) t;
            List<DataByDictValue> data = ety.getData();
            // An empty or missing list leaves the web view showing whatever it last loaded; only
            // the first entry is rendered.
            if (data != null && !data.isEmpty()) {
                DataByDictValue dataByDictValue = data.get(0);
                String wrap = wrapHtml(dataByDictValue.getRemark());
                webView.loadDataWithBaseURL("", wrap, "text/html", "utf-8", null);
            }
        }
    }
}
