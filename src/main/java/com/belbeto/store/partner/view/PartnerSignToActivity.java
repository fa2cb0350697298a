/*
 * Runs one screen that signs, renews or changes a partner contract, with the mode picked by the
 * "type" extra (1 sign, 2 renew, 3 change). initView reads the extras and builds the presenter,
 * and initData then asks for the partner detail and sets the mode's labels. onRemoteDataCallBack
 * handles code 1 as that detail: it keeps it in shopBean, fills the views and settles which
 * partner ids are sent later. The sign button waits for that bean, asks for confirmation and then
 * submits. Code 2 is the sign or renew result, which either opens a result screen or goes through
 * the presenter's notifyResult.
 */
package com.belbeto.store.partner.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.base.NewCommonPopup;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.partner.adapter.PartnerPresenter;
import com.belbeto.store.partner.bean.IPartnerType;
import com.belbeto.store.partner.bean.InfoBean;
import com.belbeto.store.partner.bean.PartnerShopBean;

import app.toast.NumberUtils;
import app.toast.ImageLoader;
import app.util.ImageUrlUtils;

public class PartnerSignToActivity extends StatusBarAct implements IPresenterListener {
    private PartnerPresenter presenter;
    /**
     * Mode from the "type" extra: 1 sign, 2 renew, 3 change; 0 when the extra is missing, which
     * matches no branch here.
     */
    private int signType;
    private PartnerShopBean shopBean;
    /**
     * partnerId starts as the "partnerId" extra and, for jumpType 2, is replaced by the fetched
     * bean's partner id; targetPartnerId is always taken from the fetched bean.
     */
    private String partnerId, targetPartnerId;
    /**
     * From the "jumpType" extra; it decides which ids submitSign sends and whether a sign or renew
     * result opens the result screen and finishes.
     */
    private int jumpType;

    /**
     * Shared builder for every dialog on this screen, all as NewCommonPopup type 3; t and s are
     * title and body, l and r the two button labels, and either listener may be null, as the info
     * popups pass.
     */
    private void showPopup(String t, String s, String l, String r, int gravity, NewCommonPopup.CancelListener leftLListener, NewCommonPopup.ConfirmListener listener) {
        new NewCommonPopup.Builder(context)
                .setDialogType(3)
                .setTitleAndContent(t, s)
                .setButtonTexts(l, r)
                .setGravity(gravity)
                .setConfirmListener(listener)
                .setCancelListener(leftLListener)
                .show();
    }

    @Override
    public void initData() {
        // Renew asks with mode 2, while sign and change both ask with 1; partnerId here is still
        // the raw intent value.
        presenter.fetchSignDetailByBiz(partnerId, jumpType, signType == 2 ? 2 : 1);
        if (signType == 2) {
            setText(R.id.tv_Current, "本次签约有效期");
            setVisibility(R.id.tv_last_time, View.VISIBLE);//续约才需要
            setVisibility(R.id.tv_last, View.VISIBLE);
            setText(R.id.btn_sign, "续约");
            setToolbarTitle("续约合作商");
        }
        if (signType == 1) {
            setText(R.id.btn_sign, "签约");
            setToolbarTitle("签约合作商");
        }
        if (signType == 3) {
            setText(R.id.btn_sign, "改签");
            setToolbarTitle("改签合作商");
        }
    }

    private void submitSign() {
        // With jumpType 1 this sends (partnerId, targetPartnerId); otherwise it sends ("",
        // partnerId), where partnerId was already replaced by the bean's id for jumpType 2. Change
        // mode never comes here.
        presenter.signPartner2(jumpType == 1 ? partnerId : "",jumpType == 1 ? targetPartnerId : partnerId, signType);
    }

    /**
     * The extra keys "type", "partnerId" and "jumpType" must match the ones initView reads.
     */
    public static void start(Context context, String id, @IPartnerType.ISign int signType, int type) {
        Intent intent = new Intent(context, PartnerSignToActivity.class);
        intent.putExtra("type", signType);
        intent.putExtra("partnerId", id);
        intent.putExtra("jumpType", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_to;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            signType = intent.getIntExtra("type", 0);
            jumpType = intent.getIntExtra("jumpType", 0);
            partnerId = intent.getStringExtra("partnerId");
        }
        // The presenter is created here, so it must exist before initData calls
        // fetchSignDetailByBiz.
        presenter = new PartnerPresenter(context, lifecycle, this);
        setOnClickListeners(R.id.btn_sign, R.id.tv_05, R.id.tv_06);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_sign) {
            // The button does nothing until the detail has arrived, because every confirmation
            // text needs the shop's short name.
            if (shopBean == null) return;
            if (signType == 1)
                showPopup("签约合作商", "您将与" + shopBean.getShopShort() + "建立合作关系，合作有效期半年，是否继续？", "取消", "继续", Gravity.START, null, new NewCommonPopup.ConfirmListener() {
                    @Override
                    public void onClick() {
                        submitSign();
                    }
                });
            if (signType == 2)
                showPopup("续约合作商", "您将与" + shopBean.getShopShort() + "续约合作关系，续约合作有效期叠加半年，确认是否继续？", "取消", "继续", Gravity.START, null, new NewCommonPopup.ConfirmListener() {
                    @Override
                    public void onClick() {
                        submitSign();
                    }
                });
            // Change mode skips submitSign: once confirmed, it calls changePartner with partnerId
            // and handles the InfoBean result itself.
            if (signType == 3) {
                showPopup("签约合作商", "您将与" + shopBean.getShopShort() + "建立合作关系，合作有效期半年，是否继续？", "取消", "继续", Gravity.START, null, new NewCommonPopup.ConfirmListener() {
                    @Override
                    public void onClick() {
                        presenter.changePartner(partnerId, new IPresenterListener() {
                            @Override
                            public void onRemoteDataCallBack(int what, Object t) {
                                InfoBean infoBean = (InfoBean) t;
                                // A price of 0 needs no payment, so success is reported at once;
                                // any other price first pays order type 11 with the returned order
                                // id.
                                if (infoBean.getPrice() == 0) {
                                    presenter.notifyResult(2, "改签合作商", "改签成功");
                                } else {
                                    presenter.payOrder(11, infoBean.getOrderId(), new IPresenterListener() {
                                        @Override
                                        public void onRemoteDataCallBack(int what, Object t) {
                                            // Only a true payment result reports success; false
                                            // leaves the screen as it is.
                                            if ((boolean) t) {
                                                presenter.notifyResult(2, "改签合作商", "改签成功");
                                            }
                                        }
                                    });
                                }
                            }
                        });
                    }
                });
            }
        }
        if (v.getId() == R.id.tv_05) {
            // Info-only popup: the empty left label and the null listeners leave just the "知道了"
            // button, which does nothing more.
            showPopup("签约分成比例", "与合作商签约后，所有生活圈业务总收入乘以该比例，将作为合作商的分佣\n签约期内，合作商上门服务无需另外付费", "", "知道了", Gravity.START, null, null);
        }
        if (v.getId() == R.id.tv_06) {
            // The penalty amounts come from the loaded bean, so this is ignored before the detail
            // arrives.
            if (shopBean == null) return;
            String money1;
            String money2;
            String money3;
            // Each penalty is charge (fen) times the multiplier for 1, 2 and 3 or more visits, in yuan. For
            // example, charge 10000 with visitOnce 0.5 gives ¥50.
            money1 = "¥" + NumberUtils.fenToYuanNonNegative(NumberUtils.multiply(shopBean.getCharge(), shopBean.getVisitOnce()));
            money2 = "¥" + NumberUtils.fenToYuanNonNegative(NumberUtils.multiply(shopBean.getCharge(), shopBean.getVisitTwice()));
            money3 = "¥" + NumberUtils.fenToYuanNonNegative(NumberUtils.multiply(shopBean.getCharge(), shopBean.getVisitThree()));
            showPopup("违约金说明", "签约期间，您若中途解约或者改签，按此费用向合作商缴纳违约金。\n" +
                    "1、签约期内进行1次上门服务，缴纳<b>" + money1 + "</b>\n" +
                    "2、签约期内进行2次上门服务，缴纳<b>" + money2 + "</b>\n" +
                    "3、签约期内进行<b>3</b>次以上（含3次）上门服务，缴纳<b>" + money3 + "</b>", "", "知道了", Gravity.START, null, null);
        }
    }

    @Override
    public void onRemoteDataCallBack(int what, Object t) {
        // Code 1 carries the detail requested in initData.
        if (what == 1) {
            shopBean = (PartnerShopBean) t;
            // For jumpType 2 the submit id comes from the server's record and not from the intent.
            if (jumpType == 2) {
                partnerId = shopBean.getPartnerId();
            }
            targetPartnerId = shopBean.getPartnerId();
            ImageLoader.load(getActivity(), findView(R.id.iv_shop), ImageUrlUtils.toFullUrl(shopBean.getShopLogo()));
            setText(R.id.tv_shop, shopBean.getShopShort());
            setText(R.id.tv_address, shopBean.getShopAddress());
            setText(R.id.tv_distance, shopBean.getDistance());
            setText(R.id.tv_industry, "主营业务：" + shopBean.getIndustryName());
            setText(R.id.tv_percent, shopBean.getShareRatio() + "%");
            CallPhoneButton c = findView(R.id.btn_call);
            c.setPhone(shopBean.getShopMobile());
            // Renew shows both the previous and the new validity; sign and change show a single
            // validity.
            if (signType == 2) {
                setText(R.id.tv_last_time, shopBean.getLastValidity());
                setText(R.id.tv_Current_time, shopBean.getThisValidity());
            } else setText(R.id.tv_Current_time, shopBean.getValidity());

            // In sign and renew modes a true signPartnerFlag disables the button and relabels it
            // "已签约" for sign and "已失效" for renew; change mode keeps the button enabled.
            if (signType != 3) {
                if (shopBean.getSignPartnerFlag()) {
                    setText(R.id.btn_sign, signType == 1 ? "已签约" : "已失效");
                }
                setViewEnabled(R.id.btn_sign, !shopBean.getSignPartnerFlag());
            }
        }
        // Code 2 is the sign or renew outcome; any signType other than 1 gets the renew wording.
        if (what == 2) {
            // jumpType 1 opens the result screen with type 1 and closes this one; the return keeps
            // notifyResult from also running.
            if (jumpType == 1) {
                PartnerResultActivity.startWithType(context, signType == 1 ? "签约合作商" : "续约合作商", signType == 1 ? "签约成功" : "续约成功", 1);
                finish();
                return;
            }
            presenter.notifyResult(2, signType == 1 ? "签约合作商" : "续约合作商", signType == 1 ? "签约成功" : "续约成功");
        }
    }
}
