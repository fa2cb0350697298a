/*
 * Lets a shop turn home delivery and self-pickup on or off and, when both are on, choose which one
 * takes priority. SetPresenter.loadPrintConfig delivers a SettingsBean to showSettings, which
 * stores the states and redraws the cards and the priority group. Taps build a DTO from the stored
 * states and send it through the presenter; onSetSaved then toasts and reloads, so the screen
 * changes only after the server answers. Failure codes 600101 and 600102 open a prompt that, for
 * some users, shares a WeChat mini-program invite through the IWXAPI registered in initListeners.
 * Closing the screen posts to the "update_delivery_state" event bus.
 */
package com.belbeto.store.manage.view.activity.setting;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.entity.SettingsBean;
import com.belbeto.store.manage.entity.dto.SetDeliveryDto;
import com.belbeto.store.manage.entity.dto.SetPrintDto;
import com.belbeto.store.manage.entity.set.DeliveryRange;
import com.belbeto.store.manage.entity.set.ShopSetInfo;
import com.belbeto.store.manage.view.presenter.SetPresenter;
import com.belbeto.store.network.VarConfig;
import com.belbeto.store.utils.ImageUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.toast.ToastUtils2;
import app.account.AppSession;
import app.dialog2.CommonTipDialog;
import app.dialog2.MessageDialog;
import store.manage.view.ShopSettingsView;
import app.util.AppUtils;
import app.dialog.CheckNumTagHandler;
import app.dialog.TipDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class FuncSetDeliveryActivity extends StatusBarAct implements ShopSettingsView {

    /**
     * Updated only in showSettings, so these hold the last loaded server state, not the result of
     * a tap still in flight.
     */
    private int deliveryState = 0; //配送的状态 开启0 关闭1 不支持2
    private int selfFetchState = 0; //自提的状态 开启0 关闭1 不支持2
    private View selfFetchBg;
    private View deliveryBg;
    private ImageView deliveryCheck;
    private ImageView selfFetchCheck;
    private TextView selfFetchPriorityText;
    private TextView deliveryPriorityText;

    //配送范围
    private DeliveryRange deliveryRange;

    private SetPresenter setPresenter;
    /**
     * These three constants match the 0/1/2 codes used by the state fields and the server flags.
     */
    private final int stateChecked = 0;
    private final int stateUnchecked = 1;
    private final int stateDisabled = 2;
    /**
     * True when pickup has priority; sent inverted as pickUpSwitch (true gives 0, false gives 1),
     * and showSettings reads it back with == 0.
     */
    private boolean selfFetchPriority = false;

    private IWXAPI api;
    /**
     * Stored here and also saved to the session so other screens can read it.
     */
    private ShopSetInfo shopSetInfo;
    private TipDialog tipDialog;

    /**
     * An unsupported option ignores taps; updateOptionState also disables its background view.
     */
    private void onDeliveryClick(View view) {
        if (deliveryState == stateDisabled) return;
        submitDeliverySetting();
    }

    private void onSelfFetchClick(View view) {
        if (selfFetchState == stateDisabled) return;
        submitPickUpSetting(false);
    }

    /**
     * The flag is set before submitting because submitPickUpSetting reads it; the highlight only
     * moves after the reload calls refreshPriorityState.
     */
    private void onSelfFetchPriorityClick(View view) {
        selfFetchPriority = true;
        submitPickUpSetting(true);
    }

    private void onDeliveryPriorityClick(View view) {
        selfFetchPriority = false;
        // false || true is simply true, so both priority buttons resend the current pickup flag
        // unchanged and differ only in the switch value.
        submitPickUpSetting(false|| true);
    }

    @Override
    public void showShopSetInfo(ShopSetInfo setInfo) {
        shopSetInfo = setInfo;
        AppSession.getInstance().saveShopSetInfo(setInfo);
    }

    private void registerWeChat() {
        api = WXAPIFactory.createWXAPI(this, VarConfig.WECHAT_APP_ID, true);
        api.registerApp(VarConfig.WECHAT_APP_ID);
    }

    /**
     * With onlyUpdateSwitch true the pickup flag is resent as is; with false it is flipped between
     * on and off, e.g. state 1 sends 0 and state 0 sends 1.
     */
    private void submitPickUpSetting(boolean onlyUpdateSwitch) {
        SetPrintDto dto = new SetPrintDto();
        dto.setShopId(AppSession.getInstance().getShopId());
        if (onlyUpdateSwitch) {
            dto.setPickUpFlag(selfFetchState);
        } else {
            dto.setPickUpFlag(selfFetchState == stateChecked ? stateUnchecked : stateChecked);
        }
        // Example: selfFetchPriority true sends pickUpSwitch 0, which showSettings later turns
        // back into true.
        dto.setPickUpSwitch(!selfFetchPriority ? 1 : 0);
        dto.setSwitchType(3);
        setPresenter.updatePrintSettings(dto);
    }

    private void refreshPriorityState() {
        selfFetchPriorityText.setSelected(selfFetchPriority);
        deliveryPriorityText.setSelected(!selfFetchPriority);
    }

    @Override
    public void showSettings(SettingsBean bean) {
        // Cards are redrawn before the fields are stored; the last argument picks which
        // unsupported-message text goes into tv_tips.
        updateOptionState(bean.getSupportDelivery(), deliveryCheck, deliveryBg, true);
        updateOptionState(bean.getPickUpFlag(), selfFetchCheck, selfFetchBg, false);
        deliveryState = bean.getSupportDelivery();
        selfFetchState = bean.getPickUpFlag();
        selfFetchPriority = bean.getPickUpSwitch() == 0;
        // If either option is unsupported, the priority group and multi-option tip are hidden and
        // tv_tips shows the text set by updateOptionState; the priority group appears only when
        // both options are on.
        if (deliveryState == stateDisabled || selfFetchState == stateDisabled) {
            setViewVisibility(R.id.group_set_priority, View.GONE);
            setViewVisibility(R.id.tv_multi_tip, View.GONE);
            setViewVisibility(R.id.tv_tips, View.VISIBLE);
        } else {
            setViewVisibility(R.id.tv_multi_tip, View.VISIBLE);
            setViewVisibility(R.id.tv_tips, View.GONE);
            if (selfFetchState == stateChecked && deliveryState == stateChecked) {
                setViewVisibility(R.id.group_set_priority, View.VISIBLE);
                refreshPriorityState();
            } else {
                setViewVisibility(R.id.group_set_priority, View.GONE);
            }
        }
    }

    /**
     * A status outside 0 to 2 leaves the card untouched. If both options are unsupported, the
     * pickup call runs second, so its text overwrites the delivery text in tv_tips.
     */
    private void updateOptionState(int status, ImageView imageView, View bgView, boolean isDelivery) {
        if (status == stateChecked) {
            bgView.setEnabled(true);
            bgView.setBackgroundResource(R.drawable.shape_00c54b_stroke_f3fff6_8dp);
            imageView.setVisibility(View.VISIBLE);
            imageView.setSelected(true);
        } else if (status == stateUnchecked) {
            bgView.setEnabled(true);
            bgView.setBackgroundResource(R.drawable.shape_pure_f5f5f5_8dp);
            imageView.setVisibility(View.VISIBLE);
            imageView.setSelected(false);
        } else if (status == stateDisabled) {
            setViewText(R.id.tv_tips,
                    isDelivery ? "当前暂不支持配送，若有疑问，请联系客服。" : "当前暂不支持自提，若有疑问，请联系客服。");
            bgView.setEnabled(false);
            bgView.setBackgroundResource(R.drawable.shape_pure_f5f5f5_8dp);
            imageView.setVisibility(View.GONE);
        }
    }

    private void submitDeliverySetting() {
        SetDeliveryDto dto = new SetDeliveryDto();
        dto.setShopId(AppSession.getInstance().getShopId());
        // Flips delivery between on and off; the unsupported state never gets here because
        // onDeliveryClick returns early.
        dto.setSupportDelivery(deliveryState == stateChecked ? stateUnchecked : stateChecked);
        dto.setSwitchType(5);
        setPresenter.updateDeliverySettings(dto);
    }

    /**
     * Builds a mini-program card pointing at the courier-download page, titled with the shop name,
     * and sends it to a WeChat chat; api must already be registered by registerWeChat.
     */
    private void shareInviteMiniProgram() {
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "http://www.qq.com";
        miniProgramObj.miniprogramType = 0;
        miniProgramObj.userName = VarConfig.WECHAT_MINI_PROGRAM_NAME_STORE;
        miniProgramObj.path = "pages/knightDownload/knightDownload";

        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = getResources().getString(R.string.delivery_man_invite, AppSession.getInstance().getShopInfo().getShopName());
        msg.description = "加入我们，成为骑士";
        msg.thumbData = ImageUtils.compressToBytes(
                BitmapFactory.decodeResource(getResources(), R.drawable.img_invite_delivery_man),
                122000L, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction identifier.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    // 无配送员时提示，可邀请配送员
    @Override
    public void onSetFailed(int errorCode, String errorMsg) {
        // Only these two codes get a response; any other failure is silently ignored. Users for
        // whom isUserTypeOne is false see the server message in a plain tip; others get the invite
        // prompt.
        if (errorCode == 600101 || errorCode == 600102) {
            if (!AppSession.getInstance().isUserTypeOne()) {
                CommonTipDialog.newInstance(errorMsg, "", "", "我知道了").show(getSupportFragmentManager());
            } else {
                MessageDialog dialog = MessageDialog.createDialog("当前无配送员无法支持送货上门，售卖商品仅支持自提，是否邀请配送员？",
                        "",
                        "注：可邀请亲朋好友、兼职配送跑腿、附近商家等成为自家骑士。",
                        "稍后邀请", "立即邀请");
                dialog.setButtonListener(new MessageDialog.MessageButtonListener() {
                    @Override
                    public void onRightClick() {
                        dialog.dismiss();
                        // The right button closes the prompt and starts the WeChat share via
                        // reopenInvite.
                        FuncSetDeliveryActivity.reopenInvite(FuncSetDeliveryActivity.this);
                    }

                    @Override
                    public void onLeftClick() {
                        dialog.dismiss();
                    }
                });
                dialog.show(getSupportFragmentManager());
            }
        }
    }

    @Override
    public void onRemoteDataCallBack(int code, Object obj) {
        // Only a 200 result is cast and stored as the delivery range; other codes leave the
        // previous value.
        if (code == 200) {
            deliveryRange = (DeliveryRange) obj;
        }
    }

    @Override
    public void onSetSaved() {
        // Reloads the config after a save so showSettings redraws from the server's state.
        ToastUtils2.show(this, "设置成功",1);
        setPresenter.loadPrintConfig();
    }

    @Override
    public void onSetResult(boolean success, int row, String errorMsg) {

    }

    @Override
    public void showSetError(String msg) {

    }

    public void onNullClick(View v) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_func_set_delivery;
    }

    @Override
    public void initViews(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle("配送设置");
        deliveryPriorityText = findViewById(R.id.tv_delivery_priority);
        selfFetchPriorityText = findViewById(R.id.tv_self_fetch_priority);
        selfFetchBg = findViewById(R.id.view_bg_self_fetch);
        deliveryBg = findViewById(R.id.view_bg_delivery);
        deliveryCheck = findViewById(R.id.iv_checked_type1);
        selfFetchCheck = findViewById(R.id.iv_checked_type2);
        TextView tip1 = findViewById(R.id.tv_tip1);

        // The contact-support text is parsed with a tag handler that turns a number into a
        // tappable link that dials it; the callback returns null to satisfy Kotlin's Unit return
        // type.
        setViewText(R.id.tv_tip1, Html.fromHtml(getString(R.string.txt_lxkf), null, new CheckNumTagHandler(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String phone) {
                AppUtils.dialPhone(FuncSetDeliveryActivity.this, phone);
                return null;
            }
        })));
        // Without LinkMovementMethod, the link spans in tv_tip1 would not react to taps.
        tip1.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    public void initListeners() {
        // Loading starts here and its result arrives later in showSettings; the WeChat API is
        // registered afterwards, before any invite can be sent.
        setPresenter = new SetPresenter(this, this.lifecycle, this);
        setPresenter.loadPrintConfig();
        registerWeChat();
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        // Uses views found in initViews, and debounced clicks keep rapid taps from sending
        // duplicate updates.
        AppUtils.setDebouncedClick(findViewById(R.id.view_bg_delivery), view -> onDeliveryClick(view));
        AppUtils.setDebouncedClick(findViewById(R.id.view_bg_self_fetch), view -> onSelfFetchClick(view));
        AppUtils.setDebouncedClick(selfFetchPriorityText, view -> onSelfFetchPriorityClick(view));
        AppUtils.setDebouncedClick(deliveryPriorityText, view -> onDeliveryPriorityClick(view));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @androidx.annotation.Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returning activity, whatever its codes, triggers a reload of the shop set info.
        setPresenter.loadShopSetInfo();
    }

    public static void reopenInvite(FuncSetDeliveryActivity activity) {
        activity.shareInviteMiniProgram();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Posts true on every close, whether or not a setting changed, so observers of this key
        // refresh their delivery state.
        LiveEventBus.get("update_delivery_state").post(true);
    }
}
