/*
 * Shows the shop-status, location-permission and live-streaming-access checks a shop user meets,
 * mostly as popups on the given context. Each public check starts an async call (permission
 * request, presenter load or location request), then picks one of several popups, or a callback,
 * from the returned data. checkBankVerify chains into handleShopInfo, so bank verification dialogs
 * and the shop-info popups can show together. checkLocation stores its listener in a field that
 * the later location callbacks read, so a newer call replaces the listener for any pending result.
 * Except for checkLocation, these methods use the presenter, which only the lifecycle constructor
 * creates.
 */
package app.match;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

import com.amap.api.location.AMapLocation;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.base.NewCommonPopup;
import com.belbeto.store.base.entity.AddressData;
import com.belbeto.store.delivery.DeliveryRecommendActivity;
import com.belbeto.store.join.view.activity.ImproveInfoActivity;
import com.belbeto.store.join.view.activity.JoinHallActivity;
import com.belbeto.store.join.view.activity.SettledVerifyActivity;
import com.belbeto.store.lifecircle.entity.OpenLiveBean;
import com.belbeto.store.lifecircle.presenter.LifeCirclePresent;
import com.belbeto.store.live.view.workbench.LiveWebCustomPopup;
import com.belbeto.store.location.entity.FilterAreaBean;
import com.belbeto.store.login.LoginActivity;
import com.belbeto.store.manage.entity.DeliveryFeeMessageBean;
import com.belbeto.store.manage.entity.ShopInfo;
import com.belbeto.store.manage.entity.VerifyBankEty;
import com.belbeto.store.manage.view.activity.RealNameCertificationActivity;
import com.belbeto.store.manage.view.activity.SetDeliveryFeeActivity;
import com.belbeto.store.message.entity.MessageBean;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.VarConfig;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import app.util.LocationHelper;
import app.account.AppSession;
import app.account.Callback;
import store.permission.PermissionManager;
import app.dialog2.PermissionCheckDialog;
import app.dialog2.VerifyAuthCodeDialog;
import app.dialog2.VerifyBankDialog;

public  class ShopStatusManager{
    /**
     * Used for every popup and activity launch; Activity-only steps (finishAffinity,
     * startForResult) are skipped when it is not an Activity.
     */
    private Context context;
    /**
     * Set by checkLocation and read inside locate's callbacks, so it holds whichever listener was
     * passed most recently.
     */
    private LocationHelper.LocationListener  locationCallback;
    /**
     * Stays null with the one-argument constructor, which only suits checkLocation because that
     * path never touches the presenter.
     */
    private LifeCirclePresent presenter;

    public ShopStatusManager(Context context) {
        this.context = context;
    }

    /**
     * The presenter is tied to the given lifecycle; the null third argument is passed through
     * unchanged.
     */
    public ShopStatusManager(Context context, Lifecycle  lifecycle) {
        this.context = context;
        this.presenter=new LifeCirclePresent(context,lifecycle,null);
    }

    /**
     * Decides on the popups after the shop info loads; the callback is invoked only with 1, and
     * only when the merchant taps the complete-info button.
     */
    private void handleShopInfo(Callback<Integer> callback) {
        presenter.loadShopInfo(new IPresenterListener() {
            @Override
            public void onRemoteDataCallBack(int what, Object data) {
                // The shop info is cached in the session before any popup, so it is saved even if
                // the method returns early below.
                ShopInfo shopInfo = (ShopInfo) data;
                AppSession.getInstance().setShopInfo(shopInfo);
                boolean showAutoShip = false;
                // Same condition as the later complete-info branch; while it holds, the
                // auto-pickup message is skipped so that branch can still run.
                if (shopInfo.getShopType() == 3 && TextUtils.isEmpty(shopInfo.getMartId())) {
                    showAutoShip = true;
                }

                MessageBean bindChangeMessage = shopInfo.getBindChangeMessage();
                if (bindChangeMessage != null) {
                    int type =  bindChangeMessage.getType();
                    // For types 16 and 19 the button opens the delivery recommendation screen;
                    // other types just acknowledge.
                    if(type==16||type==19){
                        showPopup(bindChangeMessage.getId(), bindChangeMessage.getTitle(), bindChangeMessage.getContent(), "立刻前往邀请", new Callback<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) {
                                Intent intent = new Intent(context, DeliveryRecommendActivity.class);
                                context.startActivity(intent);
                            }
                        });
                    }else {
                        showPopup(bindChangeMessage.getId(), bindChangeMessage.getTitle(), bindChangeMessage.getContent(), "我知道了",null);
                    }

                }

                // This popup does not stop the flow, so a bind-change popup and the popups below
                // can both appear.
                MessageBean autoOrderMessageData = shopInfo.getAutoPickUpMessage();
                if (autoOrderMessageData != null && !showAutoShip) {
                    showPopup(autoOrderMessageData.getId(),autoOrderMessageData.getTitle(),autoOrderMessageData.getContent(),"我知道了",null);
                    // Ends the method here, so the audit, complete-info and indexToast popups are
                    // not shown on this load.
                    return;
                }

                // Audit status 11 takes precedence over every shop-type and indexToast case below.
                if (shopInfo.getAuditStatus() == 11) {
                    showPopup("","温馨提示","老板您好，很抱歉您店铺入驻申请被驳回，请退出重新申请。","确定", new Callback<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) {
                            // Logs out before opening login, then clears the task stack when
                            // possible so back cannot return to the shop screens.
                            AppSession.getInstance().logout();
                            Intent intent = new Intent(context, LoginActivity.class);
                            context.startActivity(intent, null);
                            if (context instanceof Activity) {
                                ((Activity) context).finishAffinity();
                            }
                        }
                    });
                } else if (shopInfo.getShopType() == 3 && TextUtils.isEmpty(shopInfo.getMartId())) {
                    // Example: shopType 3 with an empty martId, not audit status 11, reaches here
                    // whatever indexToast is.
                    showPopup("","恭喜您成为入驻商户","为不影响店铺正常营业，你还需前往完善商户身份信息","完善信息", new Callback<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) {
                            Intent intent = new Intent(context, ImproveInfoActivity.class);
                            context.startActivity(intent, null);
                            callback.accept(1);
                        }
                    });
                } else {
                    // indexToast is checked as 0, 3 and 2; any other value falls through to the
                    // delivery-fee notice.
                    if (shopInfo.getIndexToast() == 0) {
                        //立即上架弹窗
                        new NewCommonPopup.Builder(context)
                                .setTitleAndContent("温馨提示", "恭喜成功开店！您的店铺现没有商品售卖，快去上架商品吧！")
                                .setButtonTexts("稍后前往", "立即前往")
                                .setCancelListener(new NewCommonPopup.CancelListener() {
                                    @Override
                                    public void onClick() {
                                        // Each indexToast popup reports its own value back on
                                        // either button, whether the user defers or acts.
                                        presenter.updateShopToast2(0);
                                    }
                                })
                                .setConfirmListener(new NewCommonPopup.ConfirmListener() {
                                    @Override
                                    public void onClick() {
                                        // Posts 3 on the tab-switch event for whichever screen
                                        // listens, rather than starting an activity.
                                        LiveEventBus.get("main:switch_tab").post(3);
                                        presenter.updateShopToast2(0);
                                    }
                                })
                                .show();
                    } else if (shopInfo.getIndexToast() == 3) {
                        //店铺通知商家到家配送无配送员弹窗
                        new NewCommonPopup.Builder(context)
                                .setTitleAndContent("温馨提示", "当前无配送员无法支持送货上门，售卖商品仅支持自提，是否邀请配送员？")
                                .setButtonTexts("稍后邀请", "立即邀请")
                                .setCancelListener(new NewCommonPopup.CancelListener() {
                                    @Override
                                    public void onClick() {
                                        presenter.updateShopToast2(3);
                                    }
                                })
                                .setConfirmListener(new NewCommonPopup.ConfirmListener() {
                                    @Override
                                    public void onClick() {
                                        presenter.updateShopToast2(3);
                                    }
                                })
                                .show();
                    } else if (shopInfo.getIndexToast() == 2) {
                        //银行收款认证未通过弹窗
                        new NewCommonPopup.Builder(context)
                                .setTitleAndContent("银行收款认证未通过", "为尽快正式营业，请前往重新认证。")
                                .setButtonTexts("稍后完善", "立即完善")
                                .setCancelListener(new NewCommonPopup.CancelListener() {
                                    @Override
                                    public void onClick() {
                                        presenter.updateShopToast2(2);
                                    }
                                })
                                .setConfirmListener(new NewCommonPopup.ConfirmListener() {
                                    @Override
                                    public void onClick() {
                                        // Status is reported before leaving; shopType 3 goes to
                                        // SettledVerifyActivity with auditStatus, other types to
                                        // JoinHallActivity with auditDeputy.
                                        presenter.updateShopToast2(2);
                                        Bundle bundle = new Bundle();
                                        Intent intent = new Intent();
                                        if (shopInfo.getShopType() == 3) {
                                            bundle.putInt("auditStatus", shopInfo.getAuditStatus());
                                            intent.setClass(context,SettledVerifyActivity.class);
                                        } else {
                                            bundle.putInt("auditDeputy", shopInfo.getAuditDeputy());
                                            intent.setClass(context,JoinHallActivity.class);
                                        }
                                        intent.putExtras(bundle);
                                        context.startActivity(intent);
                                    }
                                })
                                .show();
                    } else {
                        DeliveryFeeMessageBean deliveryFeeMessageBean = shopInfo.getDeliveryFeeMessage();
                        // Only a message of type 27 produces a popup; otherwise this load ends
                        // without one.
                        if (deliveryFeeMessageBean != null && deliveryFeeMessageBean.getType() == 27) {
                            //设置配送费通知弹窗
                            new NewCommonPopup.Builder(context)
                                    .setTitleAndContent("系统通知", deliveryFeeMessageBean.getContent())
                                    .setButtonTexts("我知道了", "去设置")
                                    .setCancelListener(new NewCommonPopup.CancelListener() {
                                        @Override
                                        public void onClick() {
                                            // Both buttons mark the message read; only the confirm
                                            // button also opens the fee screen with pos set to 1.
                                            presenter.markMessageRead(deliveryFeeMessageBean.getId());
                                        }
                                    })
                                    .setConfirmListener(new NewCommonPopup.ConfirmListener() {
                                        @Override
                                        public void onClick() {
                                            context.startActivity(new Intent(context, SetDeliveryFeeActivity.class).putExtra("pos",1));
                                            presenter.markMessageRead(deliveryFeeMessageBean.getId());
                                        }
                                    })
                                    .show();
                        }
                    }
                }
            }
        });
    }

    //确保用户数据
    private void ensureUserData() {
        // Writes the default area only when no life address exists, so an address resolved earlier
        // is kept.
        if (AppSession.getInstance().getLifeAddress() == null){
            //默认区域
            AppSession.getInstance().setDefaultArea();
        }
    }

    /**
     * One-button popup: the cancel text is empty, and the confirm tap marks messageId read before
     * the optional callback.
     */
    private void showPopup(String messageId, String title, String content, String btnStr, Callback<Boolean> callback) {
        new NewCommonPopup.Builder(context).setTitleAndContent(title, content).setButtonTexts("", btnStr).setConfirmListener(new NewCommonPopup.ConfirmListener() {
            @Override
            public void onClick() {
                // Callers without a message, such as the audit and complete-info popups, pass an
                // empty id here.
                presenter.markMessageRead(messageId);
                if(callback!=null){
                    callback.accept(true);
                }
            }
        }).show();

    }

    //定位
    private void locate() {
        //执行定位
        LocationHelper.getInstance().requestLocation(context, new LocationHelper.LocationListener() {
            @Override
            public void onLocated(AMapLocation location) {
                // Results go to the stored field, not to checkLocation's argument, so they reach
                // the latest listener.
                if (locationCallback != null) {
                    locationCallback.onLocated(location);
                }
            }

            @Override
            public void onLocationError(AMapLocation location) {
                // 定位失败
                ensureUserData();
                // A location error is passed on as onDenied, after the default area is ensured, so
                // listeners handle failure and refusal alike.
                if (locationCallback != null) {
                    locationCallback.onDenied();
                }
            }

            @Override
            public void onAddressResolved(AMapLocation location,AddressData data) {
                // 地址解析成功
                FilterAreaBean filterAreaBean = new FilterAreaBean(location.getAdCode(), location.getCity(), "", 0, location.getLatitude(), location.getLongitude());
                // The session address is updated before the listener runs, so the listener can
                // read it; the empty string and 0 are fixed values passed to the bean.
                AppSession.getInstance().setLifeAddress(filterAreaBean);
                if (locationCallback != null) {
                    locationCallback.onAddressResolved(location,data);
                }
            }

            @Override
            public void onDenied() {
                // 权限被拒绝
                // 使用默认区域
                ensureUserData();
                // Listener methods other than the three forwarded here are never called by this
                // path.
                if (locationCallback != null) {
                    locationCallback.onDenied();
                }
            }
        });
    }

    //检查定位
    public void checkLocation(LocationHelper.LocationListener callback) {
        // 保存回调
        this.locationCallback = callback;
        // The listener is stored before the permission request, since locate only reads the field
        // once permission is granted.
        PermissionManager.getInstance().checkLocation(context, "允许获取位置信息，可以发现附近的内容和服务", new PermissionManager.PermissionCallback() {
            @Override
            public void onGranted(Object obc) {
                // 权限已授予，开始定位
                locate();
            }
            @Override
            public void onDenied() {
                // 权限被拒绝
                ensureUserData();
                // On refusal at the permission step the argument is used directly; the default
                // area is still ensured first.
                if (callback != null) {
                    callback.onDenied();
                }
            }
        });
    }

    //检查银行认证
    public void checkBankVerify(Context activity, FragmentManager fragmentManager, Callback<Integer> callback) {
        // The activity argument goes only to the presenter load; popups and handleShopInfo use the
        // stored context.
        presenter.loadSmsVerifyWith(activity, new IPresenterListener() {
            @Override
            public void onRemoteDataCallBack(int what, Object data) {
                VerifyBankEty verifyBankEty = (VerifyBankEty) data;
                // A null result returns before handleShopInfo, so no shop-info popups and no
                // callback follow.
                if (verifyBankEty == null) {
                    return;
                }
                // If SMS verification is not done, verifyType 1 shows the auth-code dialog and 2
                // the bank dialog; other values show nothing, and handleShopInfo runs in every
                // case.
                if (!verifyBankEty.isSmsVefiryFlag()) {
                    int verifyType = verifyBankEty.getVerifyType();
                    if (verifyType == 1) {
                        VerifyAuthCodeDialog dialog = VerifyAuthCodeDialog.newInstance(verifyBankEty);
                        dialog.show(fragmentManager);
                    } else if (verifyType == 2) {
                        VerifyBankDialog dialog = VerifyBankDialog.newInstance(verifyBankEty);
                        dialog.show(fragmentManager);
                    }
                }
                //处理店铺信息弹框
                handleShopInfo(callback);
            }
        });
    }

    //检查直播权限
    public void checkOpenLive(FragmentManager fragmentManager, Callback<Boolean> callback) {

        presenter.checkOpenLiveAndRealName(new IPresenterListener() {
            @Override
            public void onRemoteDataCallBack(int what, Object data) {
                // Null data ends the check silently, without calling the callback.
                if (data == null) return;
                // For what 5120 the data is a message string shown as-is; any other result is cast
                // to OpenLiveBean.
                if (what == 5120) {
                    String errorMsg = (String) data;
                    NewCommonPopup.Builder builder1 = new NewCommonPopup.Builder(context);
                    builder1.setDialogType(3)
                            .setTitleAndContent("温馨提示", errorMsg)
                            .setButtonTexts("", "知道了")
                            .show();
                    return;
                }
                OpenLiveBean bean = (OpenLiveBean) data;
                // Checks run in order: live not opened, then real name not certified, then shop
                // status 2 or 4; only a bean passing all three reaches the callback.
                if (!bean.openLiveFlag) {
                    LiveWebCustomPopup popup = new LiveWebCustomPopup(context,
                               VarConfig.AGREEMENT_LIVE_AUTHORIZATION, "用户服务协议和隐私政策概要", "不同意并退出", "同意", null, new OnInputConfirmListener() {
                                @Override
                                public void onConfirm(String s) {
                                    // Accepting the agreement only applies to open live; the
                                    // callback is not invoked on this path.
                                    presenter.applyOpenLive();
                                }
                            });
                    new XPopup.Builder(context).asCustom(popup).show();
                } else if (!bean.certifyFlag) {
                    //未实名认证
                    PermissionCheckDialog dialog = PermissionCheckDialog.newInstance(1);
                    // onLater does nothing, so deferring only closes the dialog.
                    dialog.setListener(new PermissionCheckDialog.CheckDialogListener() {
                        @Override
                        public void onOpen() {
                            if (context instanceof Activity) {
                                // The result goes to the activity under request code 122, so that
                                // activity must handle it; a non-Activity context launches
                                // nothing.
                                RealNameCertificationActivity.startForResult((Activity) context, 0, bean.vipId, 122);
                            }
                        }

                        @Override
                        public void onLater() {

                        }
                    });
                    dialog.show(fragmentManager);
                } else if (bean.shopStatus == 2 || bean.shopStatus == 4) {
                    //终止营业和未营业
                    if (bean.userType == 2) {
                        //普通员工
                        new NewCommonPopup.Builder(context)
                                .setDialogType(3)
                                .setTitleAndContent("温馨提示", "功能暂未开通，请联系老板开通，感谢您的支持!")
                                .setButtonTexts("", "知道了").show();
                    } else {
                        //老板
                        new NewCommonPopup.Builder(context)
                                .setTitleAndContent("温馨提示", bean.shopStatus == 2 ? "很抱歉，您当前处于终止营业状态，无法使用该业务功能，如有需要，请联系客服。" : "当前处于未营业，暂时无法使用现场综艺功能，请在开启营业状态之后重新尝试。")
                                .setButtonTexts("", "我知道了").show();
                    }
                } else {
                    // The callback is only ever invoked with true; every blocked case shows a
                    // popup or does nothing instead.
                    callback.accept(true);
                }
            }
        });

    }
}
