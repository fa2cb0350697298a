/*
 * Hosts one of two list fragments and drives their search from a text field and a two-option radio
 * group. The "search" extra selects the fragment: mode 0 hosts a StateFlags and mode 1 a
 * PartnerFlags, and the "type" extra is passed to it as the list type. initView branches on
 * searchMode and listType, so parseIntent must already have filled them. Every trigger ends in
 * doSearch with the current text and the checked radio label: the search button, the keyboard
 * search action, the clear icon, a radio change, and the text watcher when the field becomes
 * empty.
 */
package com.belbeto.store.partner.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.match.presenter.SchoolPresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.partner.bean.IPartnerType;

import app.toast.ClickUtils;
import app.toast.ToastUtils2;
import lib.store.app.partner.fragment.PartnerFlags;
import lib.store.app.partner.fragment.StateFlags;

public class PartnerSearchActivity extends StatusBarAct {

    private SchoolPresenter schoolPresenter;
    /**
     * Only 0 and 1 host a fragment. With any other value both fragment fields stay null, so
     * doSearch does nothing and an empty transaction is committed.
     */
    private int searchMode = 0;
    private EditText searchEdit;
    private RadioGroup radioGroup;
    private ImageView clearButton;

    /**
     * In mode 0 the value 2 also makes the radio group visible with its two sign-state labels.
     */
    private int listType = 0;
    private ImageView backButton;
    private ImageView searchButton;
    private StateFlags partnerFragment;
    private PartnerFlags providerFragment;

    /**
     * 启动搜索页
     */
    public static void start(Context context, @IPartnerType.ISearch int search, int type) {
        Intent intent = new Intent(context, PartnerSearchActivity.class);
        intent.putExtra("search", search);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void parseIntent(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            searchMode = intent.getIntExtra("search", 0);
            listType = intent.getIntExtra("type", 0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_partner_search;
    }

    @Override
    public void onClick(View v) {
        // These are separate checks rather than else-if; each view id matches at most one of them.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
        if (v.getId() == R.id.view_hold) {
            finish();
            // Passing 0, 0 closes this page without an exit animation.
            overridePendingTransition(0, 0);
        }
        if (v.getId() == R.id.iv_del) {
            // The search runs at once with an empty query, so the list falls back to its
            // unfiltered state; the empty-input toast below applies only to explicit searches.
            searchEdit.setText("");
            doSearch("", getViewText(radioGroup.getCheckedRadioButtonId()));
        }
        if (v.getId() == R.id.tv_search) {
            if (TextUtils.isEmpty(searchEdit.getText().toString())) {
                ToastUtils2.show(this, "请输入", 1);
                return;
            }
            ClickUtils.hideKeyboard(searchEdit);
            doSearch(searchEdit.getText().toString(), getViewText(radioGroup.getCheckedRadioButtonId()));
        }
    }

    private void doSearch(String query, String option) {
        if (searchMode == 0) {
            // The partner fragment gets the raw label text. Where initRadioGroup did not relabel
            // the buttons, that is whatever text the layout gives radio_btn_1.
            partnerFragment.search(query, option);
        }
        if (searchMode == 1) {
            // The provider fragment takes an int: the "长期服务" label maps to 0 and any other label
            // to 1. Checking radio_btn_2 reads "单次服务" and gives 1.
            providerFragment.search(query, TextUtils.equals(option, "长期服务") ? 0 : 1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This detaches the watcher that bindListeners attached. It needs schoolPresenter, which
        // initView creates.
        searchEdit.removeTextChangedListener(schoolPresenter.textWatcher);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // In this page the presenter is used only for the text watcher it builds, so no listener
        // is passed.
        schoolPresenter = new SchoolPresenter(this, lifecycle, null);
        backButton = findViewById(R.id.iv_back);
        clearButton = findViewById(R.id.iv_del);
        searchEdit = findViewById(R.id.et_search);
        searchButton = findViewById(R.id.tv_search);
        backButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        //弹出软键盘
        ClickUtils.showKeyboard(searchEdit);
        // Both fragment references are kept in fields so that doSearch can call search on them
        // directly.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (searchMode == 0) {
            partnerFragment = StateFlags.newInstance(listType, "", true);
            transaction.replace(R.id.fragment_container, partnerFragment);
        }
        if (searchMode == 1) {
            providerFragment = PartnerFlags.newInstance(listType, "提供", true);
            transaction.replace(R.id.fragment_container, providerFragment);
        }
        transaction.commit();
        // This runs after the fragments are created because later radio changes call doSearch on
        // them.
        initRadioGroup();
        bindListeners();
    }

    private void initRadioGroup() {
        radioGroup = findViewById(R.id.radioGroup);
        // The group is shown only for mode 0 with list type 2 and for mode 1. Otherwise it keeps
        // its layout visibility, but its checked label is still sent as the option.
        if (searchMode == 0 && listType == 2) {
            radioGroup.setVisibility(View.VISIBLE);
            setViewText(R.id.radio_btn_1, "可签约");
            setViewText(R.id.radio_btn_2, "已签约");
        }
        if (searchMode == 1) {
            radioGroup.setVisibility(View.VISIBLE);
            setViewText(R.id.radio_btn_1, "长期服务");
            setViewText(R.id.radio_btn_2, "单次服务");
        }
        // The first button is checked before the change listener is attached, so setup does not
        // fire a search. It also means getCheckedRadioButtonId holds a real id from the start.
        radioGroup.check(R.id.radio_btn_1);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                doSearch(searchEdit.getText().toString(), getViewText(checkedId));
            }
        });
    }

    private void bindListeners() {
        schoolPresenter.createTextWatcher(new IPresenterListener() {
            @Override
            public void onRemoteDataCallBack(int what, Object object) {
                // The presenter reports the current text as a String. Only an empty value triggers
                // a search, which resets the list and hides the clear icon; typing only shows the
                // icon and never searches live.
                String value = (String) object;
                if (TextUtils.isEmpty(value)) {
                    doSearch(searchEdit.getText().toString(), getViewText(radioGroup.getCheckedRadioButtonId()));
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }
        });
        searchEdit.addTextChangedListener(schoolPresenter.textWatcher);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard search action mirrors the search button and returns true to consume
                // the event. Any other action returns false so the default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //搜索功能
                    if (TextUtils.isEmpty(searchEdit.getText().toString())) {
                        ToastUtils2.show(PartnerSearchActivity.this, "请输入", 1);
                        return true;
                    }
                    ClickUtils.hideKeyboard(searchEdit);
                    doSearch(searchEdit.getText().toString(), getViewText(radioGroup.getCheckedRadioButtonId()));
                    return true;
                }
                return false;
            }
        });
    }
}
