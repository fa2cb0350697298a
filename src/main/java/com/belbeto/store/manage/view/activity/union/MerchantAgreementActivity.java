/*
 * Shows the delivery service notice page. initViews sets the title, binds the text view and asks
 * MerchantUnionPresenter to load the agreement, and the presenter answers through
 * onRemoteDataCallBack, which renders the returned rule text.
 */
package com.belbeto.store.manage.view.activity.union;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.entity.AgreementBean;
import com.belbeto.store.manage.view.presenter.MerchantUnionPresenter;
import com.belbeto.store.network.IPresenterListener;

public class MerchantAgreementActivity extends StatusBarAct implements IPresenterListener {

    public MerchantUnionPresenter presenter;
    public TextView ruleTextView;

    @Override
    public void onRemoteDataCallBack(int whatService, Object data) {
        // Code 1 carries an AgreementBean whose rule string is HTML, so it is parsed into a
        // Spanned before display; other codes are ignored.
        if (whatService == 1) {
            AgreementBean bean = (AgreementBean) data;
            Spanned span = Html.fromHtml(bean.getRule());
            ruleTextView.setText(span);
        }
    }

    @Override
    public void initViews(@Nullable Bundle state) {
        super.initViews(state);
        setToolbarTitle("聚合配送服务须知");

        ruleTextView = findViewById(R.id.tv_content);

        presenter = new MerchantUnionPresenter(this, lifecycle, this);
        presenter.loadAgreement();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_agreement;
    }
}
