/*
 * Runs the checks that come before confirming an anchor match: it loads the task detail, checks
 * that the anchor is signed with an operator, and then checks the shop's live-streaming
 * permission. continueOpenLive takes one branch from the returned flags and shop info: a blocking
 * dialog, the agreement popup that opens live, the real-name certification dialog, or a code 200
 * callback to the caller. Each step uses the context and lifecycle held by BasePresenter. Callers
 * pass their listener into each method instead of using the presenter's own listener. The class
 * also acts as a LifecycleOwner by returning that same lifecycle.
 */
package com.belbeto.store.match.presenter;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import androidx.annotation.NonNull;

import com.belbeto.store.base.BasePresenter;
import com.belbeto.store.base.NewCommonPopup;
import com.belbeto.store.lifecircle.entity.OpenLiveBean;
import com.belbeto.store.live.view.workbench.LiveAssistantActivity;
import com.belbeto.store.live.view.workbench.LiveWebCustomPopup;
import com.belbeto.store.manage.entity.ShopInfo;
import com.belbeto.store.manage.view.activity.RealNameCertificationActivity;
import com.belbeto.store.match.entity.AnchorAuth;
import com.belbeto.store.match.entity.MatchTaskDetailsBean;
import com.belbeto.store.network.HttpService;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.LiveHttpService;
import com.belbeto.store.network.MatchHttpService;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.network.VarConfig;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;
import app.toast.ToastUtils2;
import app.account.AppSession;
import app.dialog2.PermissionCheckDialog;
import com.google.gson.JsonObject;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

public class MatchJumpPresenter extends BasePresenter implements LifecycleOwner {


    public MatchJumpPresenter(Context context, Lifecycle lifecycle, IPresenterListener listener) {
        super(context, lifecycle, listener);
    }

    /**
     * The listener parameter hides the inherited field, so the code 6 callback goes only to the
     * listener passed in. When the data is null, onRequestFinished is called and no callback is
     * sent.
     */
    public void loadMatchTaskDetail(String liveMerchantTaskId, IPresenterListener listener) {
        MatchHttpService.getInstance().getTaskDetail(liveMerchantTaskId)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<MatchTaskDetailsBean>>(lifecycle, context) {

                    @Override
                    public void onSuccess(ObjectEty<MatchTaskDetailsBean> objectEty) {
                        MatchTaskDetailsBean data = objectEty.getData();
                        if (data == null) {
                            onRequestFinished();
                            return;
                        }
                        listener.onRemoteDataCallBack(6, data);

                    }
                });
    }

    @Override
    @NonNull
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    /**
     * When the full chain succeeds, the listener receives code 200 twice: first with the
     * AnchorAuth payload, then with null from continueOpenLive. Callers must tell the two apart by
     * the payload.
     */
    public void checkAnchorAuth(IPresenterListener listener) {
        MatchHttpService.getInstance().checkAnchorAuth(null)
                .compose(RxSchedulers.singleIoToMain())
                .subscribe(new BaseObserver<ObjectEty<AnchorAuth>>(lifecycle, context) {


                    @Override
                    public void onSuccess(ObjectEty<AnchorAuth> content) {

                        AnchorAuth data = content.getData();

                        if (data == null) {
                            onRequestFinished();
                            return;
                        }

                        listener.onRemoteDataCallBack(200, content.getData());
                        // Only signFlag 1 continues to the shop check. Any other value shows a
                        // toast and stops, after the AnchorAuth callback has already gone out.
                        if (content.getData().getSignFlag() == 1) {
                            //已签约运营商
                            checkShopOpenLive(listener);
                        } else {
                            ToastUtils2.show(context, "请联系艺人，待艺人签约运营商后再确认演艺服务", 2);
                        }
                    }
                });
    }

    //判断店铺直播权限
    public void checkShopOpenLive(IPresenterListener listener) {
        JsonObject params = new JsonObject();
        params.addProperty("bizId", AppSession.getInstance().getUserId());
        params.addProperty("shopId", AppSession.getInstance().getShopId());
        // The user id and shop id come from the current AppSession, so a session must exist before
        // this is called.
        HttpService.getInstance().shopIsOpenLive(params).compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<ObjectEty<OpenLiveBean>>(lifecycle) {
            @Override
            public void showResponseError(ObjectEty<OpenLiveBean> content) {
                // Error code 5120 shows the server's message in an information popup. Every other
                // error code falls back to the default handling in BaseObserver.
                if (content.getCode() == 5120) {
                    String message = content.getMessage();
                    NewCommonPopup.Builder builder = new NewCommonPopup.Builder(
                            context);
                    builder.setDialogType(3).setTitleAndContent("温馨提示", message).setButtonTexts("", "知道了").show();
                } else {
                    super.showResponseError(content);
                }
            }

            @Override
            public void onSuccess(ObjectEty<OpenLiveBean> content) {
                // A null response or payload ends the flow silently.
                if (content == null || content.getData() == null) {
                    return;
                }
                OpenLiveBean openLiveBean = content.getData();
                continueOpenLive(openLiveBean, listener);
            }
        });
    }

    private void continueOpenLive(OpenLiveBean openLiveBean, IPresenterListener listener) {
        ShopInfo shopInfo = AppSession.getInstance().getShopInfo();

        // Live is ready only when it has been opened and the certification is also done.
        boolean isReady = openLiveBean.openLiveFlag && openLiveBean.certifyFlag;

        // The shop info is read from AppSession and must not be null here.
        boolean operatorShop = shopInfo.getShopStatus() == 2 || shopInfo.getShopStatus() == 4;

        //直播未开通且店铺状态为2或4时不可开启直播
        if (!isReady && operatorShop) {
            NewCommonPopup.Builder builder = new NewCommonPopup.Builder(context);
            builder.setDialogType(3)
                    .setTitleAndContent("温馨提示", "营业中的店铺才可开启直播，快去开店营业吧！")
                    .setButtonTexts("", "知道了").show();
            return;
        }

        // The checks run in order. For example, a user of type 1 with openLiveFlag false and
        // certifyFlag true, whose shop status is not 2 or 4, reaches the agreement popup. A user
        // of type 2 with either flag missing only sees an information popup.
        if (shopInfo.getUserType() == 2 && (!openLiveBean.openLiveFlag || !openLiveBean.certifyFlag)) {
            NewCommonPopup.Builder builder = new NewCommonPopup.Builder(context);
            builder.setDialogType(3)
                    .setTitleAndContent("温馨提示", "功能暂未开通，请联系老板开通，感谢您的支持!")
                    .setButtonTexts("", "知道了").show();
        } else if (!openLiveBean.openLiveFlag) {
            showAgreementPopup(openLiveBean);
        } else if (!openLiveBean.certifyFlag) {
            startRealNameCertification(openLiveBean);
        } else {
            // Reached only when both flags are true. The caller gets code 200 with a null payload
            // as the go-ahead.
            listener.onRemoteDataCallBack(200, null);
        }
    }

    private void showAgreementPopup(OpenLiveBean openLiveBean) {
        // Only the confirm button has a handler here: agreeing sends the live-open request, and
        // declining does nothing further in this code.
        LiveWebCustomPopup popup = new LiveWebCustomPopup(context, VarConfig.AGREEMENT_LIVE_AUTHORIZATION, "用户服务协议和隐私政策概要", "不同意并退出", "同意", null, new OnInputConfirmListener() {
            @Override
            public void onConfirm(String editText) {
                JsonObject requestParams = new JsonObject();
                // anchorType is sent as 0, and the user and shop ids come from the session, the
                // same as in checkShopOpenLive.
                requestParams.addProperty("anchorType", 0);
                requestParams.addProperty("bizId", AppSession.getInstance().getUserId());
                requestParams.addProperty("shopId", AppSession.getInstance().getShopId());

                LiveHttpService.getInstance().liveOpen(requestParams).compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<BaseResponseEntity>(lifecycle, context) {
                    @Override
                    public void onSuccess(BaseResponseEntity content) {
                        // After live is opened, certification still comes first if needed.
                        // Otherwise the web page opens with the session token and vipId added to
                        // the query string unencoded.
                        if (!openLiveBean.certifyFlag) {
                            startRealNameCertification(openLiveBean);
                        } else {
                            LiveAssistantActivity.start3(context, "", VarConfig.SITE_ACT_WEB_URL + "?token=" + AppSession.getInstance().getToken() + "&vipId=" + openLiveBean.vipId);
                        }
                    }
                });

            }
        });
        new XPopup.Builder(context).asCustom(popup).show();
    }

    //跳转到实名认证
    private void startRealNameCertification(OpenLiveBean openLiveBean) {
        // The context must be a FragmentActivity, because both the certification start and the
        // dialog show cast it.
        PermissionCheckDialog dialog = PermissionCheckDialog.newInstance(1);
        dialog.setListener(new PermissionCheckDialog.CheckDialogListener() {
            @Override
            public void onOpen() {
                // 122 is the request code, so the result returns to that activity's
                // onActivityResult, not to this presenter.
                RealNameCertificationActivity.startForResult((FragmentActivity) context, 0, openLiveBean.vipId, 122);
            }

            @Override
            public void onLater() {
            }
        });
        dialog.show(((FragmentActivity) context).getSupportFragmentManager());
    }


}
