/*
 * Shows the paged notification list of the message tab, backed by a MessagePresenter that reports
 * back through the MessageListView callbacks. initViews wires the views and presenter and starts
 * the first load. onResume, pull-to-refresh, a tap on the empty view and each presenter success
 * reload from page one, while load-more repeats the same requests without resetting the page
 * index. Every load also asks for the unread count, which is broadcast as a boolean on the
 * "main:if_has_unread_msg" event bus key. The operation button opens a menu whose confirm dialogs
 * send one batch update per loaded item.
 */
package app.message.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.delivery.DeliveryRecommendActivity;
import com.belbeto.store.manage.view.activity.OperationActsActivity;
import com.belbeto.store.message.adapter.MessageAdapter;
import com.belbeto.store.message.entity.MessageBean;
import com.belbeto.store.message.view.fragment.MessageActivity;
import com.belbeto.store.message.view.presenter.MessagePresenter;
import com.belbeto.store.network.ListEty;
import com.belbeto.store.view.CustomSwipeRefresh;
import com.belbeto.store.view.PublicEmptyView;

import app.base.fragment.BaseFragment;
import app.toast.StatusBarUtil;
import app.util.AppUtils;
import app.util.DensityUtils;
import app.dialog.TipDialog;
import app.dialog2.MsgOprPopup;
import app.dialog2.MessageDialog;
import app.dialog2.CommonTipDialog;

import store.message.view.MessageListView;

import java.util.List;

public class MessageListFragment extends BaseFragment implements
        MessageListView, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener, OnItemClickListener {
    private String paramValue;
    private MessageAdapter adapter;
    private CustomSwipeRefresh swipeRefresh;
    private PublicEmptyView emptyView;
    private MessagePresenter presenter;
    private RecyclerView recyclerView;
    private View divider;
    public static boolean sVisible = false;

    /**
     * Stores the argument under "param1", which onCreate reads back into paramValue when arguments
     * are present.
     */
    public static MessageListFragment newInstance(String param1) {
        MessageListFragment fragment = new MessageListFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            paramValue = getArguments().getString("param1");
        }
    }

    @Override
    public Object getLayout() {
        return R.layout.frg_home_message;
    }

    /**
     * Order matters: the presenter, empty view and adapter must exist before getBinding, because
     * the presenter's callbacks touch swipeRefresh, emptyView and adapter.
     */
    @Override
    public void initViews(View view) {
        StatusBarUtil.fitStatusBar(findView(R.id.title), context);
        presenter = new MessagePresenter(context, lifecycle, this);
        divider = view.findViewById(R.id.view_divider);
        initEmptyView(view);
        initOperationButton(view);
        initRecycler(view);
        getBinding();
    }

    private void initRecycler(View view) {
        swipeRefresh = (CustomSwipeRefresh) view.findViewById(R.id.swipe);
        swipeRefresh.setRefreshOffset(0, 200);
        swipeRefresh.setOnRefreshListener(this);
        recyclerView = view.findViewById(R.id.rv_message);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The 10 here matches the page size that onListLoaded passes to setPageData.
        adapter = new MessageAdapter(10);
        adapter.setOnItemClickListener(this);
        adapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        adapter.setEmptyImageAndText(R.drawable.img_empty_msg, "暂无新的通知");
        recyclerView.setAdapter(adapter);
    }

    /**
     * 初始化操作按钮
     */
    private void initOperationButton(View view) {
        final View tvOperation = view.findViewById(R.id.tv_operation);
        AppUtils.setDebouncedClick(tvOperation, this::onOperationClicked);
    }

    /**
     * 初始化空布局
     */
    private void initEmptyView(View view) {
        emptyView = (PublicEmptyView) view.findViewById(R.id.empty_view);
        emptyView.setListener(this::onEmptyViewClick);
    }

    /**
     * 操作按钮点击事件
     */
    private void onOperationClicked(View v) {
        showOperationMenu(divider);
    }

    /**
     * 空布局点击事件
     */
    private void onEmptyViewClick(PublicEmptyView emptyView) {
        getBinding();
    }

    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }

    /**
     * Returns early while initRecycler has not yet created the adapter; otherwise it resets to
     * page one before reloading.
     */
    @Override
    public void onRefresh() {
        if (adapter == null)
            return;
        adapter.setPageIndex(1);
        getBinding();
    }

    /**
     * 获取消息列表信息
     */
    private void getBinding() {
        // Issues both requests together; their results arrive separately in onListLoaded and
        // onUnreadCount.
        presenter.loadMessageList();
        presenter.loadUnreadCount();
    }

    @Override
    public void onUnreadCount(int count) {
        // Any nonzero count posts true, so the indicator shows whenever the count is not exactly
        // zero.
        LiveEventBus.get("main:if_has_unread_msg").post(count != 0);
    }

    @Override
    public void onItemClick(MessageBean message, int position) {
        // Marks the item read in place and redraws only that row, skipping positions past the
        // loaded data. It then re-requests the unread count.
        if (adapter != null && adapter.getData().size() > position) {
            adapter.getItem(position).setReadFlag(1);
            adapter.notifyItemChanged(position);
        }
        presenter.loadUnreadCount();
    }

    @Override
    public void onListLoaded(ListEty<MessageBean> data) {
        swipeRefresh.setRefreshing(false);
        emptyView.setVisibility(View.GONE);
        List<MessageBean> messageList = data.getData();
        // Jumps to the top only for a first-page result, so appended pages keep the current scroll
        // position.
        if (adapter.getPageIndex() == 1) {
            recyclerView.scrollToPosition(0);
        }
        adapter.setPageData(messageList, false, 10);
    }

    @Override
    public void onLoadMore() {
       getBinding();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The field is reached through this.adapter because the parameter of the same name shadows
        // it. The tapped item's type and display title go to MessageActivity under "type" and
        // "name".
        final MessageBean message = this.adapter.getItem(position);
        Bundle extras = new Bundle();
        extras.putInt("type", message.getType());
        extras.putString("name", message.getShowTitle());
        startTargetActivity(MessageActivity.class, extras);
    }


    @Override
    public void onRemoteDataCallBack(int tag, Object json) {
        // Only tag -100 shows the empty view; other tags are ignored.
        if (tag == -100) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(String message) {
        // A failure hides the spinner and clears the unread indicator. On the first page the list
        // is reset with no data, while a failed later page leaves loaded items untouched.
        swipeRefresh.setRefreshing(false);
        emptyView.setVisibility(View.GONE);
        LiveEventBus.get("main:if_has_unread_msg").post(false);
        if (adapter.getPageIndex() == 1)
            adapter.setPageData(null, false, 4);
    }


    @Override
    public void onTabSelected(int position) {
        // Removes the item at the given position only when it exists, then re-requests the unread
        // count.
        if (adapter != null && adapter.getData().size() > position)
            adapter.removeAt(position);
        presenter.loadUnreadCount();
    }

    private boolean onMessageClick(String actionText, MessageBean message, int position) {
        // Only the exact invitation label opens DeliveryRecommendActivity, but the message is
        // marked read for every label. The method always returns true, and that value is handed
        // back to TipDialog's right-button callback.
        if (TextUtils.equals("立刻前往邀请", actionText)) {
            startTargetActivity(DeliveryRecommendActivity.class, null);
        }
        presenter.readMessage(message, position);
        return true;
    }


    /**
     * 一键已读和清空已读消息的弹窗
     */
    public void showOperationMenu(View view) {
        // The popup is anchored below the view passed in, which initOperationButton sets to the
        // divider. "Read all" opens the confirm dialog with all set to true, and "clear all" with
        // false.
        MsgOprPopup popup = new MsgOprPopup(getContext(), getActivity());
        popup.setOnClickListener(new MsgOprPopup.MsgOprListener() {
            @Override
            public void onReadAll() {
                popup.dismiss();
                showClearAllDialog(true);
            }

            @Override
            public void onClearAll() {
                popup.dismiss();
                showClearAllDialog(false);
            }
        });
        popup.showAsDropDown(view);

    }


    /**
     * 确认删除当条的弹窗
     */
    private void showDeleteConfirm(String messageId, int position) {
        MessageDialog dialog = MessageDialog.createWithButtons(
                "确认删除该消息？", "", "取消", "确认");
        dialog.setButtonListener(new MessageDialog.MessageButtonListener() {
            @Override
            public void onRightClick() {
                dialog.dismiss();
                // Deletion runs only on the right-hand confirm button; the id and position go to
                // the presenter unchanged.
                presenter.deleteMessage(messageId, position);
            }

            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }
        });
        dialog.show(getChildFragmentManager());
    }

    /**
     * 确认清除所有消息的弹窗
     */
    private void showClearAllDialog(boolean all) {
        MessageDialog dialog = MessageDialog.createWithButtons(
                all ? "是否一键清除所有未读消息的红点标识。" : "清空后，在列表将看不到被清空的已读消息。",
                "", "取消", "确认");
        dialog.setButtonListener(new MessageDialog.MessageButtonListener() {
            @Override
            public void onRightClick() {
                dialog.dismiss();
                // Sends one request per item currently loaded in the adapter, using operation code
                // 1 for read-all and 2 for clearing read messages, each with the item's type.
                // Items that share a type repeat the same request, and pages not yet loaded are
                // not covered.
                for (MessageBean category : adapter.getData()) {
                    presenter.batchUpdateMessages(all ? 1 : 2, category.getType());
                }
            }

            @Override
            public void onLeftClick() {
                dialog.dismiss();
            }
        });
        dialog.show(getChildFragmentManager());
    }

    /**
     * 消息详情弹窗
     */
    private void showMessageDialog(MessageBean message, int position) {
        CommonTipDialog dialog = CommonTipDialog.newInstance(message.getContent(),
                message.getTitle(), "", "我知道了");
        dialog.setListener(new CommonTipDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                // Confirming marks the message read only while its read flag is still 0, so
                // already-read messages trigger no request.
                if (message.getReadFlag() == 0) {
                    presenter.readMessage(message, position);
                }
            }
        });
        dialog.show(getChildFragmentManager());
    }

    /**
     * A single dialog reused by showPopup; it is created on first use and reconfigured through
     * builder on every call.
     */
    private TipDialog popup;


    /**
     * 带操作按钮的消息弹窗
     */
    private void showPopup(MessageBean message, int position, String content) {
        if (popup == null) {
            popup = new TipDialog(context);
        }
        // Paddings are given in dp and converted to pixels through DensityUtils.dp2px against the
        // current context.
        popup.builder()
                .setRootPadding(0, DensityUtils.dp2px(context, 20), 0, 0)
                .setMessagePadding(DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 12), DensityUtils.dp2px(context, 20), DensityUtils.dp2px(context, 24))
                .setTitleStyled(message.getTitle(), Color.parseColor("#333333"), 17, Gravity.CENTER, true)
                .setMessageStyled(message.getContent(), Color.parseColor("#666666"), 15f, Gravity.CENTER, false)
                .setOutsideCancelable(false).setDialogCancelable(false)
                .hideLeftButton()
                .setRightButtonWithSize(content, Color.parseColor("#333333"), 17, () -> {
                    return onMessageClick(content, message, position);
                });
        // When the dialog is already visible it is only reconfigured in place, not shown a second
        // time.
        if (!popup.isShowing()) {
            popup.show();
        }
    }

    /**
     * 新用户优惠活动的弹窗
     */
    private void showActivityDialog(MessageBean message, int position) {
        MessageDialog dialog = MessageDialog.createWithButtons(
                "为提升门店会员数和订单量，平台将为您引流，需您配合进行新用户优惠活动，可前往”运营活动“中查看更多活动设置。", "新用户优惠活动通知",
                "暂不前往", "立即前往");
        dialog.setButtonListener(new MessageDialog.MessageButtonListener() {
            @Override
            public void onRightClick() {
                // Both buttons mark an unread message read; only the right button also opens
                // OperationActsActivity.
                if (message.getReadFlag() == 0) {
                    presenter.readMessage(message, position);
                }
                startTargetActivity(OperationActsActivity.class, null);
            }

            @Override
            public void onLeftClick() {
                if (message.getReadFlag() == 0) {
                    presenter.readMessage(message, position);
                }
            }
        });
        dialog.show(getChildFragmentManager());
    }


    @Override
    public void onSuccess(String what) {
        // Any completed operation, such as a batch update, reloads the list from page one so that
        // read and cleared states show at once.
        onRefresh();
    }

    @Override
    public void onRead(String msg) {

    }

    @Override
    public void onDelete(String msg) {

    }


}
