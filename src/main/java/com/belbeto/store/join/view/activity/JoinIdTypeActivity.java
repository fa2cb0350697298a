/*
 * Lists the join identity types fetched by the presenter, one card each, with the layout chosen by
 * each entry's dictValue. Posting the "join_close_select_page" event finishes the screen. toChoose
 * forwards this screen's launch extras to one of two application screens.
 */
package com.belbeto.store.join.view.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.join.entity.JoinIdBean;
import com.belbeto.store.join.view.presenter.JoinIdTypePresenter;

import app.join.view.JoinIdListView;
import app.util.AppUtils;
import app.dialog.CheckNumTagHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

public class JoinIdTypeActivity extends StatusBarAct implements JoinIdListView {

    private LinearLayout containerLayout;
    private JoinIdTypePresenter joinIdTypePresenter;
    private TextView contactView;

    /**
     * Observed with this activity as lifecycle owner. Any posted value, true or false, ends up
     * finishing the screen.
     */
    private void observeCloseEvent() {
        LiveEventBus.get("join_close_select_page", Boolean.class).observe(this, b -> {
            onCloseSelectPage(b);
        });
    }

    private void onCloseSelectPage(Boolean b) {
        finish();
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle("合作加盟");
        contactView = findViewById(R.id.tv_contact);
        containerLayout = findViewById(R.id.ll_container);
        setViewText(R.id.tv_contact, Html.fromHtml(getString(R.string.txt_lxkf), null
                , new CheckNumTagHandler(new Function1<String, Unit>() {
                    @Override
                    public Unit invoke(String phone) {
                        AppUtils.dialPhone(JoinIdTypeActivity.this, phone);
                        return null;
                    }
                })));
        contactView.setMovementMethod(LinkMovementMethod.getInstance());
        observeCloseEvent();
    }

    @Override
    public void initListeners() {
        // The presenter is created here and its results come back through showJoinIds and
        // showError.
        joinIdTypePresenter = new JoinIdTypePresenter(this
                , this.lifecycleProvider, this);
        joinIdTypePresenter.loadJoinIdTypes();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_join_id_type;
    }

    @Override
    public void onRemoteDataCallBack(int what, Object t) {

    }

    @Override
    public void showJoinIds(List<JoinIdBean> joinIdBeanListEty) {
        if(joinIdBeanListEty == null || joinIdBeanListEty.size() != 2){
            return;
        }
        for (int i = 0; i < joinIdBeanListEty.size(); i++) {
            String dictValue = joinIdBeanListEty.get(i).getDictValue();
            View view;
            TextView tvTitle, tvContent;
            // An entry with dictValue "0" uses the second include layout; every other value uses
            // the first. Both fill the title from remark and the content from dictLabel.
            switch (dictValue){
                case "0":
                    view = LayoutInflater.from(this).inflate(R.layout.include_join_type2, null);
                    tvContent = view.findViewById(R.id.tv_content);
                    tvTitle = view.findViewById(R.id.tv_title);
                    tvTitle.setText(AppUtils.orDash(joinIdBeanListEty.get(i).getRemark()));
                    tvContent.setText(AppUtils.orDash(joinIdBeanListEty.get(i).getDictLabel()));
                    containerLayout.addView(view);
                    break;
                default:
                    view = LayoutInflater.from(this).inflate(R.layout.include_join_type1, null);
                    tvContent = view.findViewById(R.id.tv_content);
                    tvTitle = view.findViewById(R.id.tv_title);
                    tvTitle.setText(AppUtils.orDash(joinIdBeanListEty.get(i).getRemark()));
                    tvContent.setText(AppUtils.orDash(joinIdBeanListEty.get(i).getDictLabel()));
                    containerLayout.addView(view);
                    break;
            }

        }
    }

    @Override
    public void showError(String msg) {

    }

    /**
     * The public signature taking a View fits an XML onClick handler. The jms and rzs ids choose
     * between the two apply screens, and each receives the extras this screen was launched with.
     */
    public void toChoose(View view) {
        if (view.getId() == R.id.jms) {
            navigateTo(ApplyJoinActivity.class, getIntent().getExtras());
        } else if (view.getId() == R.id.rzs) {
            navigateTo(ApplyJoinSecondaryActivity.class, getIntent().getExtras());
        }
    }
}
