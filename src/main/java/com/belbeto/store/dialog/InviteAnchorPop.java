/*
 * Implements a bottom popup in which the shop looks up an anchor by mobile number and sends that
 * anchor an invitation. Clicks go to the presenter, and its results come back through
 * onRemoteDataCallBack, split by action code. A search must succeed first, because the invite
 * click reads the invitedAnchor that the search result stores. After a successful invite, an
 * "update_anchor_manage" event is posted so other screens can refresh.
 */
package com.belbeto.store.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.core.BottomPopupView;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.InviteAnchor;
import com.belbeto.store.manage.view.presenter.AnchorManagerPresenter;
import com.belbeto.store.network.IPresenterListener;

import app.account.AppSession;
import app.common.util.AppContext;
import app.toast.ImageLoader;
import app.toast.ToastUtils2;
import com.lxj.xpopup.XPopup;
public class InviteAnchorPop extends BottomPopupView implements View.OnClickListener, IPresenterListener {
    public AnchorManagerPresenter presenter;
public EditText searchEdit;
public TextView searchButton;
public View inviteLayout;
public  ImageView avatarImage;
public  TextView tvNickname;
public TextView tvPhone;
public TextView inviteButton;
public  String currentUserId;
public InviteAnchor invitedAnchor;
public View tipView;

    /**
     * Builds the popup with a shadow background and destroys it on dismiss, so every call creates
     * a new instance. It does not move up when the keyboard opens.
     */
    public static void show(Context context) {
        new XPopup.Builder(context)
                .hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .moveUpToKeyboard(false)
                .asCustom(new InviteAnchorPop(context))
                .show();
    }

    public InviteAnchorPop(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
         // The shop id is used both as a string for the search and, parsed to a long, for the
         // invite, so it must be numeric for the invite to succeed.
         currentUserId = AppSession.getInstance().getShopId();

        searchEdit = findViewById(R.id.et_search);
        searchButton = findViewById(R.id.bt_search);
        inviteLayout = findViewById(R.id.layout_invite_anchor);
        avatarImage = findViewById(R.id.iv_avatar);
        tvNickname = findViewById(R.id.tv_nickname);
        tvPhone = findViewById(R.id.tv_phone);
        inviteButton = findViewById(R.id.bt_invite);
        tipView = findViewById(R.id.tip);
        // The presenter is tied to this popup's lifecycle and reports back to this instance as its
        // IPresenterListener.
        presenter = new AnchorManagerPresenter(getContext(), getLifecycle(), this);
        inviteButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);

    }


    @Override
    public int getImplLayoutId() {
        return R.layout.pop_invite_anchor;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.bt_search:
                // An empty field is rejected locally with a toast, and no request is sent.
                if (TextUtils.isEmpty(searchEdit.getText())) {
                    ToastUtils2.showText(AppContext.getContext(), "手机号不能为空", 1);
                } else {
                  presenter.getAnchorByMobile2(currentUserId, searchEdit.getEditableText().toString());
                }
                break;
            case R.id.bt_invite:
                // invitedAnchor is set only by a successful search result, so the invite button is
                // only usable after a search has filled the invite layout.
                presenter.inviteAnchor2(Long.parseLong(currentUserId), invitedAnchor.getVipId());
                break;
        }
    }

    @Override
    public void onRemoteDataCallBack(int action, Object o) {
        // Action 6 is handled as the mobile-search result. A null result hides the invite layout
        // and keeps the previous invitedAnchor.
        if (action == 6) {
            if (null == o) {
                ToastUtils2.showText(AppContext.getContext(), "找不到该用户，请重新输入", 1);
                inviteLayout.setVisibility(GONE);
                return;
            }
            // A found user replaces the tip with the invite layout.
            tipView.setVisibility(GONE);
            inviteLayout.setVisibility(View.VISIBLE);
            invitedAnchor = (InviteAnchor)o;
            ImageLoader.loadCouponImage(getContext(),avatarImage,invitedAnchor.getAvatar());
            tvNickname.setText(invitedAnchor.getNickName());
            tvPhone.setText(invitedAnchor.getMobile());
            // An anchor whose invitedFlag is 1 shows as already invited with the button disabled.
            // The button is enabled only when the flag is 0.
            inviteButton.setText(invitedAnchor.getInvitedFlag() == 1 ? "已邀请" : "邀请");
            inviteButton.setEnabled(invitedAnchor.getInvitedFlag() == 0);
        }

        // Action 3 is handled as the invite result. The refresh event is posted before the id
        // check, so it fires even when the returned id differs from the anchor now shown.
        if (action == 3) {
            LiveEventBus.get("update_anchor_manage").post(true);
            // The button changes to the invited state only when the returned id matches the anchor
            // on screen.
            if ((Long)o == (invitedAnchor.getVipId())) {
                inviteButton.setText("已邀请");
                inviteButton.setEnabled(false);
                ToastUtils2.showText(AppContext.getContext(), "邀请主播成功", 1);
            }

        }
    }

}
