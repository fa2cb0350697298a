/*
 * Reacts, on the anchor's control screen, to custom group messages and local anchor status changes
 * for the current live room. Each payload is parsed as JSON into a system message, and its type
 * selects a stats update, a blocking notice dialog, the abnormal-end teardown or a refresh. Local
 * status 3 runs the same teardown as message type 7, and every refresh also hides the start and
 * camera layouts.
 */
package app.live.control;

import android.text.TextUtils;
import android.view.View;

import com.belbeto.store.R;
import com.belbeto.store.live.bean.LiveSystemContent;
import com.belbeto.store.live.bean.LiveSystemMsgBean;
import com.belbeto.store.live.utils.LiveUtils;

import app.toast.Logger;
import app.live.util.LiveStateReporter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lxj.xpopup.XPopup;
/**
 * 控制直播间
 */
public class LiveControlRoom extends LiveAnchorFragment {

    @Override
    public void handleGroupCustomData(String groupId, byte[] customData) {
        // Messages for any group other than the one LiveUtils considers current are ignored.
        if (!LiveUtils.isSameGroup(groupId)) return;
        try {
            GsonBuilder builder = new GsonBuilder();
            Gson gson = builder.serializeNulls().create();
            // The bytes are decoded with the platform default charset; an empty payload, or JSON
            // that parses to null, returns early.
            final String value = new String(customData);
            if (TextUtils.isEmpty(value)) return;
            Logger.log("系统通知：" + value);
            LiveSystemMsgBean systemData = gson.fromJson(value, LiveSystemMsgBean.class);
            if (systemData == null) return;
            switch (systemData.getType()) {
                case 1://系统通知：统计数据
                    // Type 1 also carries the online member count; type 3 below updates the same
                    // stats without it.
                    LiveSystemContent stats = systemData.getNotifyContent(LiveSystemContent.class);
                    if (stats == null) return;
                    updateAllStats(stats.getOnlineMemberNum(), stats.getPopularityValue(), stats.getOrderNum(), stats.getProductNum());
                    break;
                case 3://系统通知：直播间统计数据
                    LiveSystemContent room = systemData.getNotifyContent(LiveSystemContent.class);
                    if (room == null) return;
                    updateStats(room.getPopularityValue(), room.getOrderNum(), room.getProductNum());
                    break;
                case 5://直播间已下播
                    // The dialog ignores outside taps and back presses, so only its confirm button
                    // closes it, and that button reports state 5. State 6 is reported as soon as
                    // the dialog is shown.
                    new XPopup.Builder(context).dismissOnTouchOutside(Boolean.FALSE).dismissOnBackPressed(Boolean.FALSE)
                            .asConfirm("直播间已下播", "本场直播涉及违规，已紧急下播", "", "我知道了",
                                    () -> LiveStateReporter.report(5), null, true, R.layout.dialog_live_confim_popup)
                            .show();
                    LiveStateReporter.report(6);
                    break;
                case 6://直播间已封禁
                    new XPopup.Builder(context).dismissOnTouchOutside(Boolean.FALSE).dismissOnBackPressed(Boolean.FALSE)
                            .asConfirm("直播间已封禁", "因违规被封禁，如需解封，请联系客服！", "", "我知道了",
                                    () -> LiveStateReporter.report(5), null, true, R.layout.dialog_live_confim_popup)
                            .show();
                    LiveStateReporter.report(7);
                    break;
                case 7:
                    showAbnormalDialog();
                    break;
                case 111111://刷新页面
                    refreshStatus();
                    break;
            }
        } catch (Exception e) {
            // Any parse or UI failure is printed and swallowed, so one bad message does not stop
            // later ones.
            e.printStackTrace();
        }
    }

    @Override//主播状态变化
    public void handleLocalStatus(int statusCode) {
        // Status codes other than 1 and 3 are ignored.
        switch (statusCode) {
            case 1:
                registerListeners();
                refreshStatus();
                break;
            case 3:
                showAbnormalDialog();
                break;
        }

    }

    /**
     * 直播异常：移除监听并更新直播间状态
     */
    private void showAbnormalDialog() {
        // Listeners are removed first so no further group messages are handled. Status 2 is set
        // and stored before the refresh, and state 8 is reported last.
        removeListeners();
        liveBean.setStatus(2);
        LiveUtils.setLiveBean(liveBean);
        refreshStatus();
        LiveStateReporter.report(8);
    }

    @Override
    public void refreshStatus() {
        super.refreshStatus();
        // This runs after the base refresh, so these layouts stay hidden whatever the base refresh
        // shows.
        startLayout.setVisibility(View.GONE);//隐藏这些UI
        cameraLayout.setVisibility(View.GONE);
    }
}
