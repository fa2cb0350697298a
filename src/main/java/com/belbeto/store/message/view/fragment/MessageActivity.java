/*
 * Shows a shop's message list for one message type, with the type and toolbar title read from the
 * launching intent's extras, and pages it through MessagePresenter into MessageAdapter2 with
 * pull-to-refresh and load-more. initListeners sends the first page request, so it relies on
 * initViews having built the adapter and on restoreState having set type and name. Replies come
 * back through onRemoteDataCallBack, keyed by request code, and onSuccess reloads from page 1.
 * Tapping an item's content branches on its message type into dialogs or screens, most of which
 * then ask the presenter to mark the message read. Deleting one message, clearing red dots and
 * clearing read messages each wait for a confirmation dialog.
 */
package com.belbeto.store.message.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.delivery.DeliveryRecommendActivity;
import com.belbeto.store.join.entity.JoinBankRpBean;
import com.belbeto.store.join.view.activity.JoinOptimizeActivity;
import com.belbeto.store.join.view.presenter.JoinPresenter;
import com.belbeto.store.lifecircle.view.LifeCircleOrderDetailActivity;
import com.belbeto.store.manage.entity.MerchantUnionBean;
import com.belbeto.store.manage.entity.PaginationData;
import com.belbeto.store.manage.entity.ShopInfo;
import com.belbeto.store.manage.view.activity.SetDeliveryFeeActivity;
import com.belbeto.store.manage.view.activity.om.OperationsManagerActivity;
import com.belbeto.store.manage.view.activity.union.MerchantAgreementActivity;
import com.belbeto.store.match.MatchInviteAnchorDetailActivity;
import com.belbeto.store.match.MatchOrderPayDetailActivity;
import com.belbeto.store.match.MatchTaskDetailsActivity;
import com.belbeto.store.message.adapter.MessageAdapter2;
import com.belbeto.store.message.entity.MessageBean;
import com.belbeto.store.message.entity.dto.MessageDto;
import com.belbeto.store.message.view.presenter.MessagePresenter;
import com.belbeto.store.network.ListEty;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.view.CustomSwipeRefresh;

import app.toast.JsonUtils;
import app.toast.ToastUtils2;
import app.account.AppSession;
import app.dialog2.CommonTipDialog;
import app.dialog2.ContactUsDialog;
import app.dialog2.MerchantAgreementDialog;
import app.dialog2.MessageDialog;
import app.dialog2.ShopAuthFailDialog;
import store.message.view.MessageListView;
import app.message.ui.MessageListFragment;
import app.util.DensityUtils;
import app.dialog.TipDialog;

import java.util.List;

public class MessageActivity extends StatusBarAct implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, MessageListView, OnItemChildClickListener {
    private CustomSwipeRefresh swipeRefresh;
    private RecyclerView recyclerView;
    private MessageAdapter2 adapter;
    private MessagePresenter presenter;
    /**
     * Message type from the "type" extra, or 0 when the extra is missing; it is sent with every
     * page request and with both bulk updates.
     */
    private int type;
    /**
     * Toolbar title from the "name" extra; it stays null when the extra is missing.
     */
    private String name;
    /**
     * Built lazily in showNoticePopup and then reused, so each notice reconfigures the same
     * dialog.
     */
    private TipDialog menuPopup;

    private ShopInfo shopInfo;
    /**
     * Kept in a field so that the request-code-2 reply can dismiss the dialog after the service is
     * opened.
     */
    public MerchantAgreementDialog permissionDialog;
    private JoinPresenter joinPresenter;

    /**
     * Wires the refresh layout and the adapter's load-more helper back to this activity, and sets
     * the empty-state image and text the adapter shows when it has no items.
     */
    private void initMessageList() {
        swipeRefresh = findViewById(R.id.swipe);
        swipeRefresh.setRefreshOffset(0, 200);
        swipeRefresh.setOnRefreshListener(this);
        recyclerView = findViewById(R.id.rv_message);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new MessageAdapter2(10);
        adapter.setOnItemChildClickListener(this);
        adapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        adapter.setEmptyImageAndText(R.drawable.img_empty_msg, "暂无新的通知");
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // Sets the static flag on MessageListFragment before the activity closes; the toolbar back
        // button also comes through here.
        MessageListFragment.sVisible = true;
        super.onBackPressed();
    }
    @Override
    public int getLayoutId() {
        return R.layout.act_message;
    }

    @Override
    public void initListeners() {
        setToolbarTitle(name);
        // Both presenters report back to this activity as their view; loadMessages needs presenter
        // to exist, so the request on the next lines must come after this.
        presenter = new MessagePresenter(context, lifecycle,this);
        joinPresenter = new JoinPresenter(context, lifecycle,this);
        // Loads whatever page index the adapter currently holds.
        loadMessages(context);
    }

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Without an intent or extras, type stays 0 and name stays null.
        if (intent == null) return;
        Bundle extras = intent.getExtras();
        if (extras != null) {
            type = extras.getInt("type");
            name = extras.getString("name");
        }
    }
    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        initMessageList();
    }

    @Override
    public void onError(String errorMessage) {

    }

    @Override
    public void onDelete(String msg) {

    }

    @Override
    public void onRead(String msg) {

    }

    @Override
    public void onListLoaded(ListEty<MessageBean> listEty) {

    }


    /**
     * 主体消息单击事件处理
     */
    private void showNoticePopup(MessageBean bean, int posit, String text) {
        if (menuPopup == null) {
            // Created only once, on the first notice shown.
            menuPopup = new TipDialog(context);
        }
        // Shows the message title and content with only the right button; tapping it hands the
        // button's own text to handlePopupButton, which decides from that text what to do.
        menuPopup.builder()
                .setRootPadding(0, DensityUtils.dp2px(context, 20), 0, 0)
                .setMessagePadding(DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 12), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 24))
                .setTitleStyled(bean.getTitle(), Color.parseColor("#333333"), 17.0F, Gravity.CENTER, true)
                .setMessageStyled(bean.getContent(), Color.parseColor("#666666"), 15.0F, Gravity.CENTER, false)
                .setDividersVisible(false, true)
                .hideLeftButton()
                .setRightButtonWithSize(text, Color.parseColor("#00C54B"), 17, () -> handlePopupButton(text, bean, posit));
        // The check avoids calling show() on a dialog that is already on screen.
        if (!menuPopup.isShowing()) menuPopup.show();
    }

    private void loadMessages(Context context) {
        // Builds the request from the adapter's paging state; onRefresh resets the page index to 1
        // before calling this, so a refresh always asks for page 1.
        MessageDto dto = new MessageDto();
        dto.setPageNum(adapter.getPageIndex());
        dto.setPageSize(adapter.getPageSize());
        dto.setShopId(AppSession.getInstance().getShopId());
        dto.setType(type);
        dto.setSources(2);
        presenter.loadShopMessagePage(dto, context);
    }

    /**
     * 处理弹窗按钮点击
     */
    private boolean handlePopupButton(String type, MessageBean bean, int posit) {
        // Only the invite label opens DeliveryRecommendActivity; the "我知道了" label just closes. The
        // message is marked read in both cases.
        if (TextUtils.equals("立刻前往邀请", type)) {
            navigateTo(DeliveryRecommendActivity.class, null);
        }
        presenter.readMessage(bean, posit);
        return true;
    }


    @Override
    public void onRemoteDataCallBack(int requestCode, Object responseEty) {
        // Stops the refresh spinner for every reply, whatever its request code.
        swipeRefresh.setRefreshing(false);
        if (requestCode == 1) {
            // Request code 1 is treated as a message page: the reply is cast to ObjectEty wrapping
            // PaginationData, and its list holds the rows.
            ObjectEty<PaginationData> listEty = (ObjectEty<PaginationData>) responseEty;
            PaginationData<MessageBean> data = listEty.getData();
            List<MessageBean> records = data.getList();
            // A null or empty list hides the group view; any list with at least one record shows
            // it again.
            if (records == null || records.isEmpty()) {
                setViewVisibility(R.id.group, View.GONE);
            }else{
                setViewVisibility(R.id.group, View.VISIBLE);
            }
            // Passes the rows and the server's has-next-page flag so the adapter can append or
            // replace rows and enable or end load-more.
            adapter.setPageData(records, data.isHasNextPage(), 8);

        } else if (requestCode == 2) {
            // For request code 2 the reply is a String, shown as the dialog's message.
            CommonTipDialog.newInstance((String) responseEty, "开通成功", "", "好的").show(getSupportFragmentManager());
            if (permissionDialog != null) permissionDialog.dismiss();
        }else if (requestCode == 3) {
            // For request code 3 only the status field decides what happens next.
            MerchantUnionBean merchantUnionBean = (MerchantUnionBean) responseEty;
            handleServiceStatus(merchantUnionBean.getSettingStatus(), merchantUnionBean.getStatus());
        }
    }


    /**
     * 根据服务开通状态处理弹窗
     */
    private void handleServiceStatus(int settingStatus, int status) {
        // Status 1 opens the service dialog, 2 and 3 show a toast, and any other value does
        // nothing.
        switch (status) {
            case 1:
                // 1=未开通、2=已开通、3=暂时无法开通
                showPermissionDialog();
                break;
            case 2:
                ToastUtils2.show(MessageActivity.this, "您的服务已开通", 2);
                break;
            case 3:
                ToastUtils2.show(MessageActivity.this, "服务暂时无法开通", 2);
                break;
        }
    }


    /**
     * 显示确认协议弹窗
     */
    private void showServiceAgreementDialog() {
        // The message body holds an HTML font tag that colours the agreement name; clicking the
        // body opens MerchantAgreementActivity.
        MessageDialog dialog = MessageDialog.createWithButtons(String.format("阅读并同意<font color=\"#00C54B\">《聚合配送服务须知》</font>可继续开通"), "温馨提示", "取消", "同意开通");
        dialog.show(getSupportFragmentManager());
        // 设置内容点击事件（用于查看协议）
        dialog.setContentListener(new MessageDialog.MessageContentListener() {
            @Override
            public void onContentClick() {
                navigateTo(MerchantAgreementActivity.class, null);
            }
        });

        dialog.setButtonListener(new MessageDialog.MessageButtonListener() {
            @Override
            public void onRightClick() {
                // Agreeing here goes on to the same user-type check that the permission dialog's
                // agree path uses.
                dialog.dismiss();
                showOwnerOnlyDialog();
            }

            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }
        });
    }


    /**
     * 显示"仅对老板开放"弹窗
     */
    private void showOwnerOnlyDialog() {

        // Only userType 1 goes on to load the merchant shop setting; every other user type gets a
        // tip dialog and the flow stops there.
        if (AppSession.getInstance().getUser().getUserType() == 1) {
            presenter.loadMerchantShopSetting();
        } else {
            CommonTipDialog.newInstance("您好！该功能只对老板开放，\n给您造成的不便，敬请谅解！", "温馨提示", "", "我知道了").show(getSupportFragmentManager());

        }
    }


    /**
     * 显示服务开通弹窗
     */
    private void showPermissionDialog() {
        // A new dialog is made on each call, and the field always points to the latest one.
        permissionDialog = new MerchantAgreementDialog();
        permissionDialog.show(getSupportFragmentManager());
        // Agreeing goes straight to the user-type check; declining opens the agreement dialog,
        // whose confirm button also leads to the user-type check.
        permissionDialog.setListener(new MerchantAgreementDialog.AgreementListener() {
            @Override
            public void onAgreed() {
                showOwnerOnlyDialog();
            }

            @Override
            public void onDisagreed() {
                showServiceAgreementDialog();
            }
        });
    }


    @Override
    public void onRefresh() {
        // Going back to page 1 makes loadMessages fetch the first page again.
        adapter.setPageIndex(1);
        loadMessages(context);
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        // The item is taken from the activity's own adapter field, not from the adapter parameter.
        MessageBean item = this.adapter.getItem(position);
        if (view.getId() == R.id.right) { //删除标签
            ((EasySwipeMenuLayout) view.getParent()).resetStatus();
            confirmDeleteMessage(item.getMessageId(), position);
        } else if (view.getId() == R.id.content) { // 点击消息项
            if (item.getType() == 9) { // 新用户优惠活动通知
                showNewUserPromotionDialog(item, position);
            } else if (item.getType() == 8) {
                showRedirectDialog(item, position);
            } else if (item.getType() == 16 || item.getType() == 19) {
                showNoticePopup(item, position, "立刻前往邀请");
            } else if(item.getType() == 27){
                showSystemNoticeDialog(item, position);
            } else if(item.getType() == 28){
                // Type 28 only asks for shop info here; the message is not marked read on this
                // path.
                presenter.loadMerchantShopInfo();
            } else if(item.getType() == 29){
                // 提示 银行收款账户认证失败
                joinPresenter.loadBankStatusToListener((code, payload) -> checkBankChannelAudit(item, position, code, payload));
            } else if(item.getType() == 102){
                // With an empty parameter, a type-102 tap does nothing and the message stays
                // unread.
                if (!TextUtils.isEmpty(item.getParameter())) {
                    MessageBean.ParameterBean objects = JsonUtils.getInstance().fromJson(item.getParameter(), MessageBean.ParameterBean.class);
                    if(objects==null) return;

                    // typeInt 1, 2 and 3 each open a different task screen with the merchant task
                    // id; any other value opens nothing but still marks the message read.
                    int typeInt = objects.getTypeInt();
                    if(typeInt==1)MatchTaskDetailsActivity.startPreview(context,objects.getMerchantTaskId());
                    if(typeInt==2)MatchInviteAnchorDetailActivity.start(context,objects.getMerchantTaskId(),false);
                    if(typeInt==3)MatchOrderPayDetailActivity.start(context,objects.getMerchantTaskId());

                    presenter.readMessage(item, position);
                }
            } else {
                // Only a parameter containing "{" is parsed as JSON; anything else goes straight
                // to the notice popup.
                if (!TextUtils.isEmpty(item.getParameter())&&item.getParameter().contains("{")) {
                    MessageBean.ParameterBean bean = JsonUtils.getInstance().fromJson(item.getParameter(), MessageBean.ParameterBean.class);
                    // A parameter that fails to parse leaves the tap with no effect at all.
                    if(bean==null) return;
                    // Link type 1001 opens the order detail with actId and returns early, so no
                    // popup shows; other link types fall through to the notice popup.
                    if (bean.getLinkType() == 1001) { // 本地生活
                        Bundle bundle = new Bundle();
                        bundle.putString("id", bean.getActId());
                        navigateTo(LifeCircleOrderDetailActivity.class, bundle);
                        presenter.readMessage(item, position);
                        return;
                    }
                }
                showNoticePopup(item, position, "我知道了");
            }
        }
    }

    private void checkBankChannelAudit(MessageBean item, int position, int code, Object payload) {
        // A null payload ends the check before the message is marked read.
        if(payload==null) return;
        // Messages with readFlag 0 are marked read; already-read ones are not sent again.
        if(item.getReadFlag()==0){
            presenter.readMessage(item, position);
        }
        List<JoinBankRpBean> bankList = ((ListEty<JoinBankRpBean>) payload).getData();
        JoinBankRpBean selectedBank = new JoinBankRpBean();
        for (JoinBankRpBean bank : bankList) {
            if(bank.getBankType() == 3 && bank.getAuditStatus() == 3){
                break;
            }
        }
        // The dialog is shown whatever the bank list contains.
        ShopAuthFailDialog dialog = ShopAuthFailDialog.newInstance("您提交的银行收款认证失败，请确认提交信息是否有误，重新提交");
        dialog.setListener(new ShopAuthFailDialog.AuthFailListener() {
            @Override
            public void onReCommit() {
                // Reloads the bank status when the user taps resubmit, so the decision uses fresh
                // data.
                joinPresenter.loadBankStatusDataToListener((resultCode, result) -> {
                    List<JoinBankRpBean> latestBanks = (List<JoinBankRpBean>) result;
                    if (latestBanks == null) return;
                    for (JoinBankRpBean bank : latestBanks) {
                        // A bank of type 3 with audit status 2 or 4 stops the resubmit with a
                        // toast; for example, a list holding one type-3 bank with status 3 finds
                        // no match, so the join screen opens.
                        if (bank.getBankType() == 3 && (bank.getAuditStatus() == 2 || bank.getAuditStatus() == 4)) {
                            ToastUtils2.show(MessageActivity.this, "您已提交成功，请勿重复提交", 2);
                            return;
                        }
                    }
                    Bundle bundle = new Bundle();
                    // The join screen gets bank channel 3 and the current user's shop type as
                    // serializable extras.
                    bundle.putSerializable("bankChannel", 3);
                    bundle.putSerializable("shopType", AppSession.getInstance().getUser().getShopType());
                    navigateTo(JoinOptimizeActivity.class, bundle);
                });
            }

            @Override
            public void onContact() {
                ContactUsDialog.newInstance().show(getSupportFragmentManager());
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    /**
     * The dtv_read_all view asks to clear red dots; any other view id asks to clear read messages.
     */
    public void showCheckDialog(View view) {
        confirmClearUnread(view.getId() == R.id.dtv_read_all);
    }

    /**
     * 显示确认删除消息
     */
    private void confirmDeleteMessage(String messageId, final int position) {
        // The delete is sent only after the right button is confirmed; cancel just closes the
        // dialog.
        MessageDialog dialog = MessageDialog.createWithButtons("确认删除该消息？", "", "取消", "确认");
        dialog.setButtonListener(new MessageDialog.MessageButtonListener() {
            @Override
            public void onRightClick() {
                dialog.dismiss();
                presenter.deleteMessage(messageId, position);
            }

            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager());
    }


    /**
     * 显示确认一键清除或者清空已读对话框
     */
    private void confirmClearUnread(final boolean bool) {
        // bool picks both the prompt and the batch mode: true sends mode 1, false sends mode 2,
        // each for the current type.
        MessageDialog dialog = MessageDialog.createWithButtons(bool ? "是否一键清除所有未读消息的红点标识。" : "清空后，在列表将看不到被清空的已读消息。", "", "取消", "确认");

        dialog.setButtonListener(new MessageDialog.MessageButtonListener() {
            @Override
            public void onRightClick() {
                dialog.dismiss();
                if (bool) {
                    presenter.batchUpdateMessages(1, type);
                } else {
                    presenter.batchUpdateMessages(2, type);
                }

            }

            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager());
    }


    /**
     * 消息提示弹窗，立即前往时切换首页标签并关闭页面
     */
    private void showRedirectDialog(MessageBean bean, int pos) {
        // Either button marks the message read if readFlag is 0; only the right button goes on to
        // leave the page.
        MessageDialog dialog = MessageDialog.createWithButtons(bean.getContent(), "提示", "暂不确认", "立即前往");
        dialog.setButtonListener(new MessageDialog.MessageButtonListener() {
            @Override
            public void onRightClick() {
                if(bean.getReadFlag()==0){
                    presenter.readMessage(bean, pos);
                }
                // Both tab-switch events are posted before finish() closes this activity.
                LiveEventBus.get("main:switch_tab").post(0);
                LiveEventBus.get("home:switch_tab").post(1);
                finish();
            }

            @Override
            public void onLeftClick() {
                if(bean.getReadFlag()==0){
                    presenter.readMessage(bean, pos);
                }
            }
        });
        dialog.show(getSupportFragmentManager());
    }

    /**
     * 新用户优惠活动通知
     */
    private void showNewUserPromotionDialog(MessageBean bean, int pos) {
        // As with the redirect dialog, both buttons mark an unread message read; the right button
        // then opens OperationsManagerActivity.
        MessageDialog dialog = MessageDialog.createWithButtons("为提升门店会员数和订单量，平台将为您引流，需您配合进行新用户优惠活动，可前往”运营活动“中查看更多活动设置。", "新用户优惠活动通知", "暂不前往", "立即前往");
        dialog.setButtonListener(new MessageDialog.MessageButtonListener() {
            @Override
            public void onRightClick() {
                if(bean.getReadFlag()==0){
                    presenter.readMessage(bean, pos);
                }
                navigateTo(OperationsManagerActivity.class, null);
            }

            @Override
            public void onLeftClick() {
                if(bean.getReadFlag()==0){
                    presenter.readMessage(bean, pos);
                }
            }
        });
        dialog.show(getSupportFragmentManager());
    }


    /**
     * 显示系统通知
     */
    private void showSystemNoticeDialog(MessageBean bean, int pos) {
        // The body text is left-aligned; the left button dismisses the dialog and the right one
        // opens SetDeliveryFeeActivity with pos 1, and both mark the message read.
        MessageDialog dialog = MessageDialog.createDialog(bean.getContent(), "系统通知", "", "我知道了", "去设置");
        dialog.setGravity(Gravity.LEFT);
        dialog.setButtonListener(new MessageDialog.MessageButtonListener() {
            @Override
            public void onLeftClick() {
                dialog.dismiss();
                presenter.readMessage(bean, pos);
            }

            @Override
            public void onRightClick() {
                startActivity(new Intent(MessageActivity.this, SetDeliveryFeeActivity.class).putExtra("pos",1));
                presenter.readMessage(bean, pos);
            }
        });
        dialog.show(getSupportFragmentManager());
    }


    @Override
    public void onSuccess(String message) {
        // Any reported success reloads the list from page 1.
        onRefresh();
    }

    @Override
    public void onUnreadCount(int count) {
        // Posts whether any unread messages remain: a count of 3 posts true, a count of 0 posts
        // false.
        LiveEventBus.get("main:if_has_unread_msg").post(count != 0);
    }

    @Override
    public void onItemClick(MessageBean item, int position) {
        // The bounds check skips an out-of-range position; otherwise the row is marked read
        // locally and redrawn without reloading the list.
        if (adapter != null && adapter.getData().size() > position) {
            adapter.getItem(position).setReadFlag(1);
            adapter.notifyItemChanged(position);
        }
        presenter.loadUnreadCount();
    }

    @Override
    public void onTabSelected(int position) {
        // Removes the row at position when it exists, then reloads page 1 and the unread count.
        if (adapter != null && adapter.getData().size() > position) {
            adapter.removeAt(position);
        }
        onRefresh();
        presenter.loadUnreadCount();
    }

    @Override
    public void onLoadMore() {
        // Loads the next page using the adapter's current page index, passing null instead of the
        // activity context.
        loadMessages(null);
    }

    @Override
    public void onClick(View v) {
        // Sends the toolbar back button through onBackPressed, so the fragment flag is set on this
        // path as well.
        if (v.getId() == R.id.tool_back) {
            onBackPressed();
        }
    }

}
