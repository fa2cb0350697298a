/*
 * Lets a shop write and publish a short ad. Recommended ads are fetched six per page and shown as
 * tags, and the refresh button steps through the pages, wrapping back to the first. Tapping a tag
 * copies its text into the editor and remembers it, so that a submit whose text still matches is
 * marked as a recommendation. A successful publish shows a message, sets a result code and closes
 * the screen.
 */
package com.belbeto.store.manage.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.entity.MicroAdBean;
import com.belbeto.store.manage.entity.PaginationData;
import com.belbeto.store.manage.entity.dto.AddMicroAdDto;
import com.belbeto.store.manage.view.presenter.VendorPublishMicroAdPresenter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import com.google.gson.JsonObject;
import app.util.AppUtils;
import app.account.AppSession;
import com.zhy.view.flowlayout.TagAdapter;
import store.manage.view.MicroAdListView;

import java.util.ArrayList;

public class VendorPublishMicroAdActivity extends StatusBarAct implements MicroAdListView {
    /**
     * Next page of recommendations to request; showAdPage advances it or wraps it back to 1.
     */
    private int pageNum = 1;
    private VendorPublishMicroAdPresenter presenter;
    private TagFlowLayout recommendLayout;
    private EditText contentEdit;
    private TextView publishButton;
    /**
     * The recommendation the user last tapped, compared with the final text on submit.
     */
    private MicroAdBean selectedAd;

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle("发布微广告");
        recommendLayout = findViewById(R.id.recycleView);
        contentEdit = findViewById(R.id.edt_content);
        publishButton = findViewById(R.id.tv_to_publish);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_publish_micro_ad;
    }

    @Override
    public void onRemoteDataCallBack(int what, Object t) {
    }


    @Override
    public void initToolbar() {
        super.initToolbar();
        AppUtils.setDebouncedClick(findViewById(R.id.tv_to_publish),this::onPublishClick);
        AppUtils.setDebouncedClick(findViewById(R.id.tv_published_refresh),this::onRefreshClick);
        // contentEdit must already be assigned by initViews when this runs.
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = getContentEdit(VendorPublishMicroAdActivity.this).getText().toString();
                // The publish button is enabled only while the text is non-empty.
                getPublishButton(VendorPublishMicroAdActivity.this).setEnabled(!TextUtils.isEmpty(content));
            }
        });
    }

    @Override
    public void initListeners() {
        presenter = new VendorPublishMicroAdPresenter(this, lifecycle, this);
        loadRecommendAds();
    }

    private void loadRecommendAds() {
        JsonObject params = new JsonObject();
        params.addProperty("pageNum", pageNum);
        params.addProperty("pageSize", 6);
        presenter.loadRecommendMicroAd(params);
    }

    private void onPublishClick(View view) {
        submitAd();
    }

    private void onRefreshClick(View view) {
        // Each refresh requests the page chosen by the last showAdPage call.
        loadRecommendAds();
    }

    private void submitAd() {
        AddMicroAdDto adDto = new AddMicroAdDto();
        String adContent = contentEdit.getText().toString();
        adDto.setContent(adContent);
        adDto.setShopId(AppSession.getInstance().getShopId());
        // The flag is set only when the text exactly equals the tapped recommendation, so any
        // later edit of even one character sends it as plain content.
        if (selectedAd != null && TextUtils.equals(selectedAd.getContent(), adContent)) {
            adDto.setRecommendFlag(true);
        }
        presenter.publishMicroAd(adDto);
    }

    private void showRecommendAds(ArrayList<MicroAdBean> ads) {
        // Replaces the whole tag set with the new page.
        recommendLayout.setAdapter(new TagAdapter<MicroAdBean>(ads) {
            @Override
            public View getView(FlowLayout parent, int position, MicroAdBean bean) {
                View layout = getLayoutInflater().inflate(R.layout.item_micro_ad_recommend, getRecommendLayout(VendorPublishMicroAdActivity.this), false);
                TextView tvName = layout.findViewById(R.id.tv_name);
                tvName.setText(AppUtils.orDash(bean.getContent()));
                tvName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Remembers the tapped ad and copies its text into the editor, which also
                        // triggers the publish-button check.
                        VendorPublishMicroAdActivity.setSelectedAd(VendorPublishMicroAdActivity.this, bean);
                        getContentEdit(VendorPublishMicroAdActivity.this).setText(bean.getContent());
                    }
                });
                return layout;
            }
        });
    }

    @Override
    public void showAdLoadError(String msg) {
    }

    @Override
    public void showAdError(String msg) {
    }

    @Override
    public void setAdLoading(boolean published) {
        // Runs after a publish: the flag picks the message, then result code 101 is set and the
        // screen closes.
        showToast(published ? "发布成功" : "提交成功，待审核");
        setResult(101);
        finish();
    }

    @Override
    public void showAdPage(PaginationData<MicroAdBean> page) {
        // With three pages, the loads request pages 1, 2 and 3, and because page 3 has no next
        // page the following refresh starts at 1 again.
        if (page.isHasNextPage()) {
            pageNum++;
        } else {
            pageNum = 1;
        }
        // An empty page leaves the previous tags on screen.
        if (!page.getList().isEmpty()) {
            showRecommendAds((ArrayList<MicroAdBean>) page.getList());
        }
    }

    /**
     * These static accessors let the anonymous listeners above reach private fields through an
     * explicit activity reference.
     */
    public static TagFlowLayout getRecommendLayout(VendorPublishMicroAdActivity activity) {
        return activity.recommendLayout;
    }

    public static MicroAdBean setSelectedAd(VendorPublishMicroAdActivity activity, MicroAdBean b) {
        activity.selectedAd = b;
        return b;
    }

    public static EditText getContentEdit(VendorPublishMicroAdActivity activity) {
        return activity.contentEdit;
    }

    public static TextView getPublishButton(VendorPublishMicroAdActivity activity) {
        return activity.publishButton;
    }
}
