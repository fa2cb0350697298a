/*
 * Runs the anchor-side control screen of a live stream. It binds the timer, stat, status and
 * notice views, and reacts to event-bus posts for countdown ticks, permission results, notices,
 * local status and network tips. It also reacts to Tencent IM group custom data and group
 * messages, and sends taps on to the presenter or to popups. refreshStatus maps liveBean status 0,
 * 1 and 2 to texts, colours and liveState, and the start button reads liveState to decide between
 * starting or resuming and confirming an end. IM listeners are added when local status 1 arrives,
 * and they are removed on an abnormal interruption and in onDestroy.
 */
package app.live.control;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;


import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.core.BasePopupView;
import com.belbeto.store.R;
import com.belbeto.store.live.bean.ILiveType;
import com.belbeto.store.live.bean.LiveSystemContent;
import com.belbeto.store.live.bean.LiveSystemMsgBean;
import com.belbeto.store.live.pop.LiveCountDownPop;
import com.belbeto.store.live.pop.LiveGoodsPop;
import com.belbeto.store.live.pop.LiveIntroducePop;
import com.belbeto.store.live.pop.LiveSetPop;
import com.belbeto.store.live.presenter.LiveUiAnchorPresenter;
import com.belbeto.store.live.utils.LiveUtils;
import com.belbeto.store.live.view.play.LiveIMFragment;
import com.belbeto.store.live.view.workbench.LiveShareCustomPopup;
import com.belbeto.store.network.IPresenterListener;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import app.account.AppSession;
import app.toast.Logger;
import app.live.util.LiveStateReporter;
import app.util.CountFormatter;
import app.toast.DateUtils2;
import app.toast.TitleStyler;
import com.google.gson.GsonBuilder;
import com.google.gson.Gson;
import app.popup.core.PopupFactory;
import com.lxj.xpopup.interfaces.SimpleCallback;
import androidx.annotation.MainThread;

/**
 * Click handling arrives through onClick from the base fragment, and presenter results arrive
 * through onRemoteDataCallBack from IPresenterListener.
 */
public class LiveAnchorFragment extends BaseLiveFragment implements IPresenterListener {
    /**
     * Built on demand by getPresenter and set to null in onDestroy, so any later getPresenter call
     * builds a new one.
     */
    public LiveUiAnchorPresenter presenter;
    private LiveIMFragment imFragment;
    public TextView timeView, watchNumView, orderView;
    private TextView popularityView, goodsView, startButton, statusView;
    public View startLayout, cameraLayout;
    private TextView netTipsView, noticeView;
    private View closeView;
    /**
     * Set from the sticky type_permission event; while it is false, a start tap asks for the
     * permission dialog instead of starting.
     */
    private boolean permissionGranted;
    /**
     * Both listeners are kept in fields so that removeListeners can unregister the same instances
     * that registerListeners added.
     */
    private V2TIMGroupListener groupListener;
    private V2TIMAdvancedMsgListener msgListener;
    /**
     * Holds the last abnormal-interruption dialog so that a second one is not stacked while it is
     * still showing.
     */
    private BasePopupView popupView;
    /**
     * 0 means waiting, 1 means abnormal and 2 means live. Only refreshStatus sets it, and the
     * start button branches on it.
     */
    private int liveState = 0;

    @Override
    public Object getLayout() {
        return R.layout.fragment_new_live_ui;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);
        // Null if no child fragment carries this tag; onShowLive checks for that before
        // forwarding.
        imFragment = (LiveIMFragment) getChildFragmentManager().findFragmentByTag("LiveIMFragment");

        TitleStyler.INSTANCE.applyStyle(getResources(), view);

        timeView = view.findViewById(com.vallevan.baselib.R.id.tv_time);
        watchNumView = view.findViewById(R.id.tv_watch_num);
        popularityView = view.findViewById(R.id.tv_popularity_num);
        orderView = view.findViewById(R.id.tv_order_num);
        goodsView = view.findViewById(R.id.tv_goods_num);
        netTipsView = view.findViewById(R.id.tv_net_tips);
        statusView = view.findViewById(R.id.tv_status);
        startButton = view.findViewById(R.id.tv_start);
        startLayout = view.findViewById(R.id.layout_start);
        cameraLayout = view.findViewById(R.id.layout_camera);
        noticeView = view.findViewById(R.id.tv_notice);
        closeView = view.findViewById(R.id.iv_close);
        // Every id listed here is routed to onClick below.
        setOnClickListeners(R.id.layout_goods, R.id.layout_start, R.id.layout_set, R.id.tv_notice, R.id.layout_camera, R.id.layout_share, R.id.iv_close);
    }

    @Override
    public void initObservers() {
        super.initObservers();
        LiveEventBus.get("type_ui_countdown", Long.class).observe(this, this::updateCountdown);
        // Sticky, so a permission result posted before this fragment started observing is still
        // received.
        LiveEventBus.get("type_permission", Boolean.class).observeSticky(this, this::onPermissionChanged);
        LiveEventBus.get("im_notice", String.class).observe(this, this::onNoticeChanged);
        // Sticky, so a status posted before this fragment observes is still delivered. It is
        // bound to the view lifecycle, so it is removed when the view is destroyed.
        LiveEventBus.get("local_system_msg", Integer.class).observeSticky(getViewLifecycleOwner(), this::onLocalSystemStatus);
        LiveEventBus.get("type_ui_net_tips", Integer.class).observe(this, this::updateNetTips);
    }

    private void updateCountdown(Long countdown) {
        if (countdown == null || destroyed) return;
        // The countdown value is shown as a duration string by DateUtils2; the destroyed guard
        // keeps views from being touched after teardown.
        timeView.setText(DateUtils2.getInstance().formatDuration(countdown));
    }

    private void onLocalSystemStatus(Integer type) {
        if (type == null || destroyed) return;
        handleLocalStatus(type);
    }

    private void onPermissionChanged(Boolean permission) {
        if (permission == null || destroyed) return;
        permissionGranted = permission;
        // The introduce popup opens only while no stream id exists yet, and it opens whatever the
        // permission value was.
        if (TextUtils.isEmpty(liveBean.getStreamId())) {
            Logger.log("权限申请完成");
            LiveIntroducePop.showWithFlag(this, true);
        }
    }

    private void onNoticeChanged(String notice) {
        if (notice == null || destroyed) return;
        liveBean.setAnnouncement(notice);
        LiveUtils.setLiveBean(liveBean);
        // The notice view shows only when the stored announcement is non-empty, and the close
        // button copies its visibility.
        noticeView.setVisibility(TextUtils.isEmpty(liveBean.getAnnouncement()) ? View.GONE : View.VISIBLE);
        closeView.setVisibility(noticeView.getVisibility());
    }

    private void updateNetTips(Integer type) {
        // 0 and 2 hide the tip, 1 shows it in green and 3 shows it in red; any other value leaves
        // the view as it was.
        if (type == null) return;
        switch (type) {
            case 0:
            case 2:
                netTipsView.setVisibility(View.GONE);
                break;
            case 1:
                netTipsView.setText("网络良好");
                netTipsView.setTextColor(Color.parseColor("#ff00c54b"));
                netTipsView.setVisibility(View.VISIBLE);
                break;
            case 3:
                netTipsView.setText("网络较差");
                netTipsView.setTextColor(Color.parseColor("#ffff0000"));
                netTipsView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 这个地方需要处理消息
     */
    public void handleLocalStatus(@ILiveType.ILocalSystemType int type) {
        // Local status 1 registers the IM listeners and redraws, and 3 switches to the abnormal
        // state; other values are not handled here.
        switch (type) {
            case 1:
                registerListeners();
                refreshStatus();
                break;
            case 3:
                showAbnormalDialog();
                break;
        }
    }

    @Override
    public void onFirstResume() {
        super.onFirstResume();
        // restartLive is requested before the null check, so it runs even when no liveBean exists;
        // in that case the UI setup is skipped after reporting state 5.
        getPresenter().restartLive();
        if (liveBean == null) {
            LiveStateReporter.report(5);
            return;
        }
        refreshStatus();
        updateAllStats(liveBean.getOnlineMemberNum(), liveBean.getPopularityValue(), liveBean.getOrderNum(), liveBean.getProductNum());
    }

    /**
     * 注册消息监听
     */
    public void registerListeners() {
        // The listener is stored in its field in the same expression that registers it, for later
        // removal.
        V2TIMManager.getInstance().addGroupListener(groupListener = new V2TIMGroupListener() {
            @Override
            public void onReceiveRESTCustomData(String groupID, byte[] customData) {
                super.onReceiveRESTCustomData(groupID, customData);
                // Custom data from any group other than the current live group is ignored.
                if (!LiveUtils.isSameGroup(groupID)) return;
                handleGroupCustomData(groupID, customData);
            }
        });

        V2TIMManager.getMessageManager().addAdvancedMsgListener(msgListener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                super.onRecvNewMessage(msg);
                if (!LiveUtils.isSameGroup(msg.getGroupID())) return;
                // Broadcast messages are skipped; only group messages go on to parsing.
                if (msg.isBroadcastMessage()) return;
                try {
                    GsonBuilder gsonBuilderHelper = new GsonBuilder();
                    Gson gsonUtil = gsonBuilderHelper.serializeNulls().create();
                    // -1000 marks that neither a custom nor a text element was parsed, and the
                    // check below then drops the message.
                    int type = -1000;
                    LiveSystemMsgBean systemMsg = null;
                    V2TIMCustomElem data = msg.getCustomElem();
                    if (data != null) {
                        // The bytes are decoded with the platform default charset before JSON
                        // parsing; malformed JSON throws and is swallowed by the catch below.
                        String msgJson = new String(data.getData());
                        systemMsg = gsonUtil.fromJson(msgJson, LiveSystemMsgBean.class);
                        type = systemMsg.getType();
                        Logger.log("自定义消息" + msgJson);
                    } else if (msg.getTextElem() != null) {
                        systemMsg = gsonUtil.fromJson(msg.getTextElem().getText(), LiveSystemMsgBean.class);
                        type = systemMsg.getType();
                        Logger.log("普通消息" + msg.getTextElem().getText());
                    }
                    if (-1000 == type || systemMsg == null) return;
                    // Only type 100, an announcement update, acts here; it is stored and shown the
                    // same way as in onNoticeChanged.
                    if (type == 100) {
                        liveBean.setAnnouncement(systemMsg.getNotifyContent(String.class));
                        LiveUtils.setLiveBean(liveBean);
                        noticeView.setVisibility(TextUtils.isEmpty(liveBean.getAnnouncement()) ? View.GONE : View.VISIBLE);
                        closeView.setVisibility(noticeView.getVisibility());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 处理群组自定义数据
     */
    public void handleGroupCustomData(String groupID, byte[] customData) {
        // The group is checked again because this public method can also be called directly, not
        // only from the group listener.
        if (!LiveUtils.isSameGroup(groupID)) return;
        try {
            GsonBuilder gsonBuilderHelper = new GsonBuilder();
            Gson gsonUtil = gsonBuilderHelper.serializeNulls().create();
            String msgJson = new String(customData);
            // An empty payload is dropped before parsing.
            if (TextUtils.isEmpty(msgJson)) return;
            Logger.log("系统通知：" + msgJson);
            LiveSystemMsgBean systemMsg = gsonUtil.fromJson(msgJson, LiveSystemMsgBean.class);
            if (systemMsg == null) return;
            LiveSystemContent systemContent;
            // Type 1 refreshes all four counters including watchers, type 3 refreshes only
            // popularity, orders and goods, 5 and 6 show blocking dialogs, 111111 only redraws and
            // 7 switches to abnormal.
            switch (systemMsg.getType()) {
                case 1:
                    systemContent = systemMsg.getNotifyContent(LiveSystemContent.class);
                    if (systemContent == null) return;
                    updateAllStats(systemContent.getOnlineMemberNum(), systemContent.getPopularityValue(), systemContent.getOrderNum(), systemContent.getProductNum());
                    break;
                case 3:
                    systemContent = systemMsg.getNotifyContent(LiveSystemContent.class);
                    if (systemContent == null) return;
                    updateStats(systemContent.getPopularityValue(), systemContent.getOrderNum(), systemContent.getProductNum());
                    break;
                // The ban dialog ignores outside touches and back presses, so only its confirm
                // button ends it. That button calls finishLive with the message type as the
                // reason, while the report below is sent as soon as the dialog shows.
                case 6:
                    //直播间禁播 因违规被封禁，如需解封，请联系客服！
                    new PopupFactory.PopupBuilder(context)
                            .setDismissOnTouchOutside(false)
                            .setDismissOnBackPressed(false)
                            .dialog("直播间已封禁", "因违规被封禁，如需解封，请联系客服！", "", "我知道了", () -> acknowledgeBan(systemMsg), null, true, R.layout.dialog_live_confim_popup)
                            .show();
                    LiveStateReporter.report(7);
                    break;
                case 5:
                    //直播间已下播  本场直播涉及违规，已紧急下播
                    new PopupFactory.PopupBuilder(context)
                            .setDismissOnTouchOutside(false)
                            .setDismissOnBackPressed(false)
                            .dialog("直播间已下播", "本场直播涉及违规，已紧急下播", "", "我知道了", () -> acknowledgeClose(systemMsg), null, true, R.layout.dialog_live_confim_popup)
                            .show();
                    LiveStateReporter.report(6);
                    break;
                // Redraws from the current liveBean without changing it.
                case 111111:
                    refreshStatus();
                    break;
                case 7:
                    showAbnormalDialog();
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void endLive() {
        // A user-chosen end passes a null reason, unlike the two acknowledge methods below.
        getPresenter().finishLive(liveBean.getStreamId(), null);
    }

    private void acknowledgeClose(LiveSystemMsgBean systemMsg) {
        // The message type becomes the reason string; for example, type 5 is sent as "5".
        getPresenter().finishLive(liveBean.getStreamId(), String.valueOf(systemMsg.getType()));
    }

    private void acknowledgeBan(LiveSystemMsgBean systemMsg) {
        getPresenter().finishLive(liveBean.getStreamId(), String.valueOf(systemMsg.getType()));
    }

    /**
     * Removes the IM listeners first so no more group events arrive. It then stores status 2 and
     * redraws, which shows the resume label and sets liveState to 1, so the next start tap
     * requests a push URL again.
     */
    private void showAbnormalDialog() {
        removeListeners();
        liveBean.setStatus(2);
        LiveUtils.setLiveBean(liveBean);
        refreshStatus();
        String title = "直播异常中断";
        String msg = "当前直播异常已中断，可重新恢复直播";
        // A new dialog is built only when none exists or the previous one is no longer showing.
        if (popupView == null || !popupView.isShow()) {
            popupView = new PopupFactory.PopupBuilder(context).dialog(title, msg, "", "我知道了", null, null, true, R.layout.dialog_live_confim_popup).show();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.iv_close:
                // Before the live has started (status 0) the close icon leaves the activity;
                // otherwise it only hides the notice and itself.
                if (liveBean.getStatus() == 0)
                    getActivity().finish();
                else {
                    noticeView.setVisibility(View.GONE);
                    closeView.setVisibility(noticeView.getVisibility());
                }
                break;
            case R.id.tv_notice:
                if (TextUtils.isEmpty(liveBean.getAnnouncement())) return;
                new PopupFactory.PopupBuilder(context).dialog("公告", liveBean.getAnnouncement(), "", "我知道了", null, null, true, R.layout.dialog_live_confim_popup).show();
                break;
            case R.id.layout_start:
                // Permission is checked before the stream id, so a missing permission takes
                // priority over a missing live.
                if (!permissionGranted) {
                    //刷新权限
                    LiveEventBus.get("type_permission_dialog").post(true);
                    return;
                }
                if (TextUtils.isEmpty(liveBean.getStreamId())) {
                    //直播未创建
                    LiveIntroducePop.showWithFlag(this, true);
                    return;
                }
                // Waiting (0) and abnormal (1) both request a push stream URL. Live (2) asks for
                // confirmation first, and confirming calls endLive.
                switch (liveState) {
                    case 0:
                    case 1:
                        //开始直播
                        getPresenter().requestPushStreamUrl();
                        break;
                    case 2:
                        new PopupFactory.PopupBuilder(context).dialog("结束直播提示", "请确认是否结束本场直播", "继续直播", "确认结束", () -> endLive(), null, false, R.layout.dialog_live_confim_popup).show();
                        break;
                }
                break;
            case R.id.layout_camera:
                LiveEventBus.get("type_push_camera").post(true);
                break;
            case R.id.layout_goods:
                // Uses the inherited streamId field, not liveBean's, to decide whether goods can
                // be shown.
                if (TextUtils.isEmpty(streamId)) return;
                LiveGoodsPop.show(LiveAnchorFragment.this, true);
                break;
            case R.id.layout_set:
                LiveSetPop.show(this);
                break;
            case R.id.layout_share:
                if (TextUtils.isEmpty(liveBean.getStreamId())) return;
                // The share popup receives the shop id from the session and the stream id from
                // LiveUtils.
                LiveShareCustomPopup livePopup = new LiveShareCustomPopup(context, AppSession.getInstance().getShopId(), LiveUtils.getStreamId());
                new PopupFactory.PopupBuilder(context)
                        .withCustomPopup(livePopup)
                        .show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter reference is dropped and the IM listeners are removed, so no callback
        // reaches this torn-down fragment through them.
        if (presenter != null) presenter = null;
        removeListeners();
    }

    /**
     * Lazily built with this fragment's context, lifecycle and this object as the result listener.
     */
    public LiveUiAnchorPresenter getPresenter() {
        if (presenter == null) {
            presenter = new LiveUiAnchorPresenter(getContext(), getLifecycle(), this);
        }
        return presenter;
    }

    @Override
    public void onRemoteDataCallBack(int code, Object ext) {
        // Only code 3, the live status query result, is handled; every other code is ignored.
        switch (code) {
            case 3:
                // ext must be an Integer for code 3. Status 1 or 2 shows the countdown popup.
                // Dismissing it posts local status 1, which comes back through handleLocalStatus
                // to register listeners and redraw. Status 3 (ended) posts local status 2, which
                // stops the push and opens the statistics.
                int status = (int) ext;
                switch (status) {
                    case 1:
                    case 2:
                        LiveCountDownPop.show(this, new SimpleCallback() {
                            @Override
                            public void onDismiss(BasePopupView popupView) {
                                super.onDismiss(popupView);
                                //继续上次直播
                                LiveEventBus.get("local_system_msg").post(1);
                            }
                        });
                        break;
                    case 3:
                        LiveEventBus.get("local_system_msg").post(ILiveType.ILocalSystemType.END);
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * A listener that was never registered is skipped. The fields are not cleared, so a repeated
     * call passes the same instances again.
     */
    public void removeListeners() {
        if (groupListener != null) V2TIMManager.getInstance().removeGroupListener(groupListener);
        if (msgListener != null)
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(msgListener);
    }

    private void updatePopularity(int popularity) {
        popularityView.setText(String.format(getContext().getResources().getString(R.string.live_popularity_num), CountFormatter.formatCountWan(popularity)));
    }

    /**
     * Each count goes through CountFormatter.formatCountWan into its string-resource template; the
     * watcher count is left unchanged.
     */
    public void updateStats(int popularity, int orderNum, int goodsNum) {
        popularityView.setText(String.format(getContext().getResources().getString(R.string.live_popularity_num), CountFormatter.formatCountWan(popularity)));
        orderView.setText(String.format(getContext().getResources().getString(R.string.live_order_num), CountFormatter.formatCountWan(orderNum)));
        goodsView.setText(String.format(getContext().getResources().getString(R.string.live_goods_num), CountFormatter.formatCountWan(goodsNum)));
    }

    @Override
    public void onShowLive() {
        super.onShowLive();
        refreshStatus();
        if (imFragment != null) imFragment.onShowLive();
    }

    /**
     * Same formatting as updateStats, with the watcher count (all) added.
     */
    public void updateAllStats(int all, int popularity, int orderNum, int goodsNum) {
        watchNumView.setText(String.format(getContext().getResources().getString(R.string.live_watch_num), CountFormatter.formatCountWan(all)));
        popularityView.setText(String.format(getContext().getResources().getString(R.string.live_popularity_num), CountFormatter.formatCountWan(popularity)));
        orderView.setText(String.format(getContext().getResources().getString(R.string.live_order_num), CountFormatter.formatCountWan(orderNum)));
        goodsView.setText(String.format(getContext().getResources().getString(R.string.live_goods_num), CountFormatter.formatCountWan(goodsNum)));
    }

    @MainThread
    public void refreshStatus() {
        // Status 0 is waiting, 1 is live and 2 is abnormal; any other status leaves every view as
        // it was.
        switch (liveBean.getStatus()) {
            case 0://待播
                statusView.setText("待播");
                statusView.setBackgroundColor(Color.parseColor("#2ECFFF"));
                timeView.setText("00:00:00");
                startButton.setText("开始直播");
                startButton.setBackgroundColor(Color.parseColor("#00C54B"));
                startButton.setVisibility(View.VISIBLE);
                liveState = 0;
                noticeView.setVisibility(View.GONE);
                break;
            case 1://直播中
                statusView.setText("直播中");
                statusView.setBackgroundColor(Color.parseColor("#00C54B"));
                long startTime = liveBean.getStartTime();
                // A missing start time (0) is filled with liveTime, so the timer starts from zero.
                // For example, startTime 0 and liveTime 5000 give countdown 0, while startTime
                // 1000 and liveTime 5000 give 4000.
                if (startTime == 0) {
                    startTime = liveBean.getLiveTime();
                    liveBean.setStartTime(startTime);
                }
                long countdown = liveBean.getLiveTime() - startTime;
                getPresenter().startCountdown(countdown);
                startButton.setText("结束直播");
                startButton.setBackgroundColor(Color.parseColor("#F82282"));
                liveState = 2;
                startButton.setVisibility(View.VISIBLE);
                noticeView.setVisibility(TextUtils.isEmpty(liveBean.getAnnouncement()) ? View.GONE : View.VISIBLE);
                closeView.setVisibility(noticeView.getVisibility());
                break;
            case 2://异常
                statusView.setText("异常");
                statusView.setBackgroundColor(Color.parseColor("#F82282"));
                // The countdown is stopped before the label is reset, so a pending tick cannot
                // overwrite the zeroed time afterwards.
                getPresenter().stopCountdown();
                timeView.setText("00:00:00");
                startButton.setText("恢复直播");
                startButton.setBackgroundColor(Color.parseColor("#00C54B"));
                liveState = 1;
                startButton.setVisibility(View.VISIBLE);
                noticeView.setVisibility(TextUtils.isEmpty(liveBean.getAnnouncement()) ? View.GONE : View.VISIBLE);
                closeView.setVisibility(noticeView.getVisibility());
                break;
        }
    }


}
