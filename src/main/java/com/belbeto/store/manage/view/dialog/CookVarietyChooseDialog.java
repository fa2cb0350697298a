/*
 * Bottom popup that lets the user pick one variety event and invite the given people to it. Each
 * time it is shown, onShow asks CookSquarePresenter for the first page of up to 100 events. The
 * reply arrives in onRemoteDataCallBack, which fills the list and shows the invite button only
 * when there is at least one event. Tapping an event makes it the single selection and enables
 * inviting; the invite button sends the selected event id with the person ids, and a successful
 * reply closes the popup and notifies the InviteCallback.
 */
package com.belbeto.store.manage.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.core.BottomPopupView;
import com.belbeto.store.R;
import com.belbeto.store.manage.adapter.CookVarietyAdapter;
import com.belbeto.store.manage.adapter.HLineItemDecoration;
import com.belbeto.store.manage.entity.CookListBean;
import com.belbeto.store.manage.entity.CookVarietyBean;
import com.belbeto.store.manage.entity.dto.IdsBeanDto;
import com.belbeto.store.manage.view.activity.CreateSiteEventsActivity;
import com.belbeto.store.manage.view.presenter.CookSquarePresenter;
import com.belbeto.store.network.IPresenterListener;

import app.util.AppUtils;
import app.util.DensityUtils;

import com.google.gson.JsonObject;
import com.lxj.xpopup.XPopup;

import java.util.List;

public class CookVarietyChooseDialog extends BottomPopupView implements IPresenterListener {

    public CookVarietyAdapter adapter;
    public TextView inviteButton;
    /**
     * Ids of the people to invite; sendInvite refuses to send when this is null or empty.
     */
    private List<String> vipIds;
    /**
     * Not used for the list itself; it is only passed to the event creation screen from the empty
     * view.
     */
    private List<CookListBean> cookList;
    private InviteCallback listener;
    public CookSquarePresenter presenter;
    /**
     * An empty string means nothing is selected; it keeps the invite button disabled and is
     * checked again in sendInvite.
     */
    public String selectedId = "";
    public CookVarietyChooseDialog(@NonNull Context context, List<String> vipId, List<CookListBean> list, InviteCallback value) {
        super(context);
        this.vipIds = vipId;
        this.cookList = list;
        this.listener = value;
    }

    private void setupList() {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CookVarietyAdapter();
        // Shown when the event list is empty; its button opens the event creation screen with
        // cookList.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_cook_layout, null);
        View emptyBtn = emptyView.findViewById(R.id.empty_btn);
        emptyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreateSiteEventsActivity.launchWithCooks(getContext(),cookList);
            }
        });
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new HLineItemDecoration(DensityUtils.dp2px(getContext(), 10.0F), Color.parseColor("#FFFFFF"), HLineItemDecoration.LineType.Center));
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int pos) {
                // Tapping the event that is already selected does nothing. Otherwise every item is
                // cleared first, so at most one stays selected, and the whole list is redrawn
                // because the previous selection can be anywhere.
                CookVarietyBean item = (CookVarietyBean) adapter.getItem(pos);
                if (item.isSelect()){
                    return;
                }
                for (CookVarietyBean cookVarietyBean : CookVarietyChooseDialog.this.adapter.getData()) {
                    cookVarietyBean.setSelect(false);
                }
                item.setSelect(true);
                selectedId = item.getId();
                CookVarietyChooseDialog.this.adapter.notifyDataSetChanged();

                // An event with an empty id still becomes selected but leaves the invite button
                // disabled.
                if (selectedId.isEmpty()){
                    inviteButton.setEnabled(false);
                }else {
                    inviteButton.setEnabled(true);

                }
            }
        });
    }

    private void sendInvite() {
        if (selectedId.isEmpty()) {
            Toast.makeText(getContext(), "请选择综艺活动", Toast.LENGTH_SHORT).show();
            return;
        }
        if (vipIds == null||vipIds.size()==0) {
            Toast.makeText(getContext(), "请选择邀请对象", Toast.LENGTH_SHORT).show();
            return;
        }
        // Built only after both checks pass, from the selected event id, the invitee ids and a
        // cart delete flag set to true; the reply comes back as INVITE_COOK.
        IdsBeanDto dto = new IdsBeanDto();
        dto.setCartDelFlag(true);
        dto.setActId(selectedId);
        dto.setVipId(vipIds);
        getPresenter().inviteCook3(dto);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onInviteClick(View view) {
        sendInvite();
    }

    // 显示对话框的静态方法
    public static void show3(Context context, List<String> vipId, List<CookListBean> cookList, InviteCallback listener) {
        new XPopup.Builder(context)
                .hasShadowBg(Boolean.TRUE)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(Boolean.TRUE)
                .dismissOnBackPressed(Boolean.TRUE)
                .borderRadius(DensityUtils.dp2px(context, 8))
                .asCustom(new CookVarietyChooseDialog(context, vipId, cookList, listener))
                .show();
    }

    private void getVarietyData() {
        JsonObject params = new JsonObject();
        // Always requests the first page of 100, so events beyond that are not listed.
        params.addProperty("pageNum", 1);
        params.addProperty("pageSize", 100);
        getPresenter().getVarietyList2(params);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        inviteButton = findViewById(R.id.tv_invite);

        // selectedId is still empty on first creation, so the button starts disabled until an
        // event is tapped.
        if (selectedId.isEmpty()){
            inviteButton.setEnabled(false);
        }else {
            inviteButton.setEnabled(true);

        }
        AppUtils.setDebouncedClick(findViewById(R.id.img_close), this::onCloseClick);
        setupList();
        AppUtils.setDebouncedClick(inviteButton, this::onInviteClick);
    }

    @Override
    public void onShow() {
        super.onShow();
        getVarietyData();
    }

    /**
     * Created on first use with the popup's own lifecycle and with this popup as the listener for
     * replies.
     */
    public CookSquarePresenter getPresenter() {
        if (presenter == null) {
            presenter = new CookSquarePresenter(getContext(), getLifecycle(), this);
        }
        return presenter;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_cook_variety_choose;
    }

    @Override
    public void onRemoteDataCallBack(int whatService, Object o) {
        if (whatService == CookSquarePresenter.GET_COOK_VARIETY) {
            List<CookVarietyBean> list = (List<CookVarietyBean>) o;
            adapter.setList(list);

            // With no events, the invite button is hidden and the adapter's empty view takes over
            // the list.
            if (list.size()>0){
                inviteButton.setVisibility(View.VISIBLE);
            }else {
                inviteButton.setVisibility(View.GONE);
            }

        } else if (whatService == CookSquarePresenter.INVITE_COOK) {
            String msg = (String) o;
            // The toast says the invitation was sent and is waiting for the other side's consent;
            // then the popup closes and the caller is notified.
            Toast.makeText(getContext(), "已向TA发出邀请,正在等对方同意...", Toast.LENGTH_SHORT).show();
            dismiss();
            listener.onInviteSent();
        }
    }

    public interface InviteCallback {
        void onInviteSent();
    }
}
