/*
 * Manages the withdrawal bank card, shown as a single-row list. Each resume asks the presenter for
 * the withdrawal info, and callback type 4 delivers it and replaces the list with that one item.
 * Tapping the card while its branch is blank opens a branch dialog whose submission goes to the
 * presenter; callback type 5 then reloads the info so the new branch appears. A footer line under
 * the list dials the support number.
 */
package com.belbeto.store.wallet;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.join.entity.JoinBankRpBean;
import com.belbeto.store.manage.entity.CouponWithDrawInfo;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.wallet.adapter.WalletBankAdapter;
import com.belbeto.store.wallet.presenter.WalletPresenter;

import app.toast.DensityUtils;
import app.dialog2.BankBranchDialog;

import java.util.ArrayList;
import java.util.List;

public class WalletBankActivity extends StatusBarAct implements IPresenterListener {
    private WalletBankAdapter adapter;
    private WalletPresenter presenter;

    public static WalletBankAdapter getAdapter(WalletBankActivity activity){
        return activity.adapter;
    }

    public static void pickBranch(WalletBankActivity activity,String bankId){
        activity.showBranchPicker(bankId);
    }

    public static WalletPresenter getPresenter(WalletBankActivity activity){
        return activity.presenter;
    }

    /**
     * Builds the list, its click handling and the contact footer; initViews calls it after
     * creating the presenter.
     */
    private void initBankList() {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WalletBankAdapter(R.layout.item_wallet_bank);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                CouponWithDrawInfo info = getAdapter(WalletBankActivity.this).getItem(position);
                // The branch picker opens only while the card has no branch, so a card that
                // already has one ignores taps.
                if (TextUtils.isEmpty(info.getBankBranch())) {
                    pickBranch(WalletBankActivity.this,info.getBankId());
                }
            }
        });
        recyclerView.setAdapter(adapter);

        TextView textView = new TextView(this);
        textView.setWidth(-1);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setTextSize(12);
        textView.setTextColor(ContextCompat.getColor(this, R.color.gray3));
        // 16 dp converted to pixels separates the footer text from the card above it.
        textView.setPadding(0, DensityUtils.dp2px(this, 16), 0, 0);
        // Html.fromHtml parses the font tag so only the second half of the text is colored.
        textView.setText(Html.fromHtml("有疑问？<font color='#00C54B'>联系客服</font>"));
        textView.setOnClickListener(this::callService);
        adapter.addFooterView(textView);


    }

    /**
     * Dials through the inherited dialPhone helper; the View parameter lets it serve as a
     * click-listener method reference.
     */
    private void callService(View v) {
        dialPhone("400-0000-000");
    }

    /**
     * A new dialog is built on each call. The submitted branch is paired with the bank id of the
     * tapped card and sent to the presenter, whose type 5 callback triggers the reload.
     */
    private void showBranchPicker(String bankId) {
        BankBranchDialog mBranchDialog = new BankBranchDialog();
        mBranchDialog.show(getSupportFragmentManager());
        mBranchDialog.setListener(new BankBranchDialog.BranchListener() {
            @Override
            public void onBranchSubmit(String bankBranch) {
                JoinBankRpBean bean = new JoinBankRpBean();
                bean.setBankBranch(bankBranch);
                bean.setBankId(bankId);
                getPresenter(WalletBankActivity.this).updateBankBranch(bean);
            }
        });
    }

    @Override
    public void onRemoteDataCallBack(int type, Object data) {
        switch (type){
            case 4:
                CouponWithDrawInfo info = (CouponWithDrawInfo) data;
                // A null payload leaves the list as it was.
                if(info == null) return;
                List<CouponWithDrawInfo> list = new ArrayList<>();
                list.add(info);
                adapter.setList(list);
                break;
            case 5:
                presenter.loadCouponWithdrawalInfo();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume; relies on the presenter created in initViews.
        presenter.loadCouponWithdrawalInfo();
    }

    @Override
    public void initListeners() {
        setToolbarTitle("提现银行卡管理");
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Created before initBankList, so the branch dialog and onResume can use it.
        this.presenter = new WalletPresenter(this,lifecycle,this);
        initBankList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_bank;
    }
}
