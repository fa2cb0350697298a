/*
 * Shows a vendor's micro ads in two lists, published and under review, and lets the vendor
 * publish, edit, delete or withdraw them. VendorSetMicroAdPresenter is created in initListeners
 * and loads a MicroAdInfo, which showAdInfo renders. Every change asks the presenter to reload the
 * whole list rather than patching adapters locally: an edit, a delete, returning from the publish
 * screen, a refresh or a count change. Both adapters share this activity as their child-click
 * listener, and onItemChildClick uses the clicked view id to decide which adapter the position
 * belongs to.
 */
package com.belbeto.store.manage.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.adapter.AuditingMicroAdAdapter;
import com.belbeto.store.manage.adapter.PublishedMicroAdAdapter;
import com.belbeto.store.manage.entity.MicroAdBean;
import com.belbeto.store.manage.entity.MicroAdInfo;
import com.belbeto.store.manage.entity.dto.AddMicroAdDto;
import com.belbeto.store.manage.view.presenter.VendorSetMicroAdPresenter;

import app.account.AppSession;
import app.dialog2.InputDialog;
import app.dialog2.MessageDialog;
import store.manage.view.MicroAdView;
import app.util.AppUtils;

public class VendorSetMicroAdActivity extends StatusBarAct implements MicroAdView, OnItemChildClickListener {

    private PublishedMicroAdAdapter publishedAdapter;

    private AuditingMicroAdAdapter auditingAdapter;

    private RecyclerView publishedRecyclerView;

    private RecyclerView auditingRecyclerView;

    /**
     * Created in initListeners; the dialogs, the refresh path and the result callbacks all call
     * through it, so they need it to exist first.
     */
    private VendorSetMicroAdPresenter presenter;

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle("设置微广告");
        initPublishedList();
        initAuditingList();
    }

    private void initAuditingList() {
        auditingRecyclerView = findViewById(R.id.rv_auditing);
        auditingRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Both lists use a vertical LinearLayoutManager and the same empty placeholder, and both
        // send child clicks to this activity so they can be routed by view id.
        auditingAdapter = new AuditingMicroAdAdapter(100);
        auditingAdapter.setOnItemChildClickListener(this);
        auditingAdapter.setEmptyImageAndText(R.drawable.img_empty_product,"暂未发布微广告，请先发布");
        auditingRecyclerView.setAdapter(auditingAdapter);
    }

    private void initPublishedList() {
        publishedRecyclerView = findViewById(R.id.rv_published);
        publishedRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        publishedAdapter = new PublishedMicroAdAdapter(100);
        publishedAdapter.setOnItemChildClickListener(this);
        publishedAdapter.setEmptyImageAndText(R.drawable.img_empty_product,"暂未发布微广告，请先发布");
        publishedRecyclerView.setAdapter(publishedAdapter);
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        // The publish button is looked up after the base toolbar setup and routed to
        // gotoPublishMicroAd.
        AppUtils.setDebouncedClick(findViewById(R.id.tv_to_publish), this::gotoPublishMicroAd);
    }

    private void gotoPublishMicroAd(View view) {
        // Passes this screen's own launch extras on to the publish screen and starts it for a
        // result with request code 101.
        navigateForResult(VendorPublishMicroAdActivity.class, getIntent().getExtras(), 101);
    }

    private void submitEditedAd(MicroAdBean bean, String content) {
        // Builds the update request from the ad's id and the text typed into the edit dialog, with
        // the shop id taken from the current AppSession and the recommend flag always cleared.
        AddMicroAdDto addMicroAdDto = new AddMicroAdDto();
        addMicroAdDto.setShopId(AppSession.getInstance().getShopId());
        addMicroAdDto.setId(bean.getId());
        addMicroAdDto.setRecommendFlag(false);
        addMicroAdDto.setContent(content);
        presenter.updateMicroAd(addMicroAdDto);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_vendor_set_micro_ad;
    }

    @Override
    public void initListeners() {
        presenter = new VendorSetMicroAdPresenter(this, lifecycle, this);
        // First load of both lists, issued as soon as the presenter exists.
        presenter.loadMicroAdList();
    }

    @Override
    public void showAdPublishError(String errorMsg) {

    }

    @Override
    public void showAdSaveError(String errorMsg) {

    }

    @Override
    public void showAdDeleteError(String errorMsg) {

    }

    @Override
    public void onRefresh() {
        // A refresh fetches the whole list again rather than updating rows in place.
        presenter.loadMicroAdList();
    }

    @Override
    public void showAdInfo(MicroAdInfo microAdInfo) {
        // A null list and an empty list are treated alike, so either list may be missing from
        // microAdInfo.
        boolean publishedEmpty =
                microAdInfo.getPushList() == null || microAdInfo.getPushList().size() == 0;
        boolean auditingEmpty =
                microAdInfo.getPushCheckList() == null || microAdInfo.getPushCheckList().size() == 0;

        // When both lists are empty, only the shared empty view shows and the adapters are not
        // given new data, because their groups are hidden anyway.
        if (publishedEmpty && auditingEmpty) {
            setViewVisibility(R.id.group_empty_view, View.VISIBLE);
            setViewVisibility(R.id.group_published, View.GONE);
            setViewVisibility(R.id.group_auditing, View.GONE);
        } else {
            setViewVisibility(R.id.group_empty_view, View.GONE);
            // Each group is shown only if it has items; for example, 3 published and 0 under
            // review shows just the published group.
            setViewVisibility(R.id.group_published, publishedEmpty ? View.GONE : View.VISIBLE);
            setViewVisibility(R.id.group_auditing, auditingEmpty ? View.GONE : View.VISIBLE);

            publishedAdapter.setNewInstance(microAdInfo.getPushList());
            // The count label is filled from the published adapter after its data has been
            // replaced, so 3 items formats the string resource with "3".
            setViewText(R.id.tv_published_count, getString(R.string.vendor_micro_ad_count,
                    "" + publishedAdapter.getItemCount()));
            auditingAdapter.setNewInstance(microAdInfo.getPushCheckList());
        }
    }

    @Override
    public void onRemoteDataCallBack(int what, Object t) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads when the returned result code is 101; the request code is not compared.
        if (resultCode == 101) {
            presenter.loadMicroAdList();
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // The ids tell the two adapters apart: tv_edit and tv_delete come from published rows and
        // the tv_auditing_ ids from rows under review. The position is read from the adapter that
        // owns that id.
        switch (view.getId()) {
            case R.id.tv_edit:
                showEditDialog(publishedAdapter.getItem(position));
                break;
            case R.id.tv_delete:
                showConfirmDialog(publishedAdapter.getItem(position), position, "确认删除");
                break;
            case R.id.tv_auditing_edit:
                showEditDialog(auditingAdapter.getItem(position));
                break;
            case R.id.tv_auditing_cancel:
                // Withdrawing a pending ad and deleting it use the same confirm dialog and the
                // same presenter delete call; only the title differs.
                showConfirmDialog(auditingAdapter.getItem(position), position, "确认取消发布");
                break;
            case R.id.tv_auditing_delete:
                showConfirmDialog(auditingAdapter.getItem(position), position, "确认删除");
                break;
            default:
                break;
        }
    }

    @Override
    public void onAdCountChanged(int position) {
        // Any count change reloads both lists, so the count label is recomputed from fresh data.
        presenter.loadMicroAdList();
    }

    public void showConfirmDialog(MicroAdBean bean, int position, String title) {
        // The ad's content is the dialog message and title is its heading. The right button
        // confirms and sends the delete with the row position; the left button only closes the
        // dialog.
        MessageDialog dialog = MessageDialog.createWithButtons(bean.getContent(), title,
                "取消", "确认");
        dialog.setButtonListener(new MessageDialog.MessageButtonListener() {
            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }

            @Override
            public void onRightClick() {
                // The static accessor reaches the activity's presenter from inside the anonymous
                // listener.
                getPresenter(VendorSetMicroAdActivity.this).deleteMicroAd(bean.getId(), position);
                dialog.dismiss();
            }
        });
        dialog.setLeftTextColor(ContextCompat.getColor(this, R.color.main));
        dialog.setRightTextColor(ContextCompat.getColor(this, R.color.gray3));
        dialog.show(getSupportFragmentManager());
    }

    public void showEditDialog(MicroAdBean microAdBean) {
        // Prefills the dialog with the current text and notes that an edited ad needs another
        // review; the typed text goes unchanged to submitEditedAd.
        InputDialog dialog = InputDialog.newInstanceWithHint(microAdBean.getContent(),
                "修改微广告",
                20,
                "注：修改后需再次审核。",
                "请输入微广告");
        dialog.setListener(content -> submitEditedAd(microAdBean, content));
        dialog.show(getSupportFragmentManager());
    }

    public static VendorSetMicroAdPresenter getPresenter(VendorSetMicroAdActivity obj) {
        return obj.presenter;
    }
}
