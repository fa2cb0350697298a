/*
 * Shows one long image in a scroll view, chosen by the "type" extra. For type 0, it asks
 * PayAtStorePresenter for the shop receipt code rule and loads that rule's ruleUrl when callback
 * 70 delivers it. For type 1, it loads the passed imageUrl at once and adds a bottom bar whose
 * button closes the screen. Callback 71, or a null rule result, finishes the activity.
 */
package com.belbeto.store.manage.view.activity;

import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.belbeto.store.R;
import com.belbeto.store.base.BaseDBActivity;
import com.belbeto.store.databinding.ActLongImgBinding;
import com.belbeto.store.manage.entity.PayCodeStatusBean;
import com.belbeto.store.manage.view.presenter.PayAtStorePresenter;
import com.belbeto.store.network.IPresenterListener;

import app.util.ImageUrlUtils;
import app.util.DensityUtils;

public class LongImgShowActivity extends BaseDBActivity<ActLongImgBinding> implements IPresenterListener {

    private PayAtStorePresenter presenter;
    private String title;

    private String imageUrl;
    private int type;

    private void showBottomBar() {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.nestedScrollview.getLayoutParams();
        // The 72dp bottom margin keeps the end of the image from being covered by the bottom bar
        // that becomes visible next.
        params.bottomMargin = DensityUtils.dpToPx(72.0F);
        binding.nestedScrollview.setLayoutParams(params);
        binding.flBottom.setVisibility(View.VISIBLE);
        binding.tvBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void showRuleImage(PayCodeStatusBean data) {
        // The relative ruleUrl is expanded with ImageUrlUtils.toFullUrl before Glide loads it.
        Glide.with(this)
                .load(ImageUrlUtils.toFullUrl(data.getRuleUrl()))
                .into(binding.img);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initDBView() {
        setStatusBar(R.color.main);
        // The intent must carry extras. A missing "type" reads as 0 and takes the rule-fetch path.
        Bundle bundle = getIntent().getExtras();
        title = bundle.getString("title");
        imageUrl = bundle.getString("imageUrl");
        type = bundle.getInt("type");
        setToolbarTitle(title);
        presenter = new PayAtStorePresenter(this, lifecycle, this);
        // Types other than 0 and 1 load no image.
        if (type == 0) {
            presenter.fetchShopReceiptCodeRule();
        } else if (type == 1) {
            Glide.with(this)
                    .load(ImageUrlUtils.toFullUrl(imageUrl))
                    .into(binding.img);
            showBottomBar();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_long_img;
    }

    @Override
    public void onRemoteDataCallBack(int what, Object t) {
        switch (what) {
            case 70:
                PayCodeStatusBean data = (PayCodeStatusBean) t;
                // With no rule data there is nothing to show, so the screen closes.
                if (data == null) {
                    finish();
                    return;
                }
                showRuleImage(data);
                break;
            // Code 71 also closes the screen, without showing any message.
            case 71:
                finish();
                break;
        }
    }
}
