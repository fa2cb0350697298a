/*
 * Fee-settings screen used either to apply as a partner (type 0) or to invite a shop to sign or
 * renew (types 1 and 2). On start it asks the presenter for defaults, and onRemoteDataCallBack
 * fills in the share ratio, the service fee and the three visit fees from the reply. Each fee
 * field opens an input or picker popup whose result is written back as text. The sign button reads
 * those texts, checks them and sends them through the presenter's apply or invite call, according
 * to type. The info buttons only show explanatory dialogs.
 */
package com.belbeto.store.partner.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.base.NewCommonPopup;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.match.popup.CommonSendMsgPopup;
import com.belbeto.store.match.popup.MathCommissionSetPopup;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.partner.adapter.PartnerPresenter;
import com.belbeto.store.partner.bean.IPartnerType;
import com.belbeto.store.partner.bean.IncomeBean;
import com.belbeto.store.partner.bean.PartnerShopBean;

import app.toast.NumberUtils;
import app.toast.StatusBarUtil;
import app.toast.ToastUtils2;
import com.google.common.collect.Lists;

import java.util.List;

public class PartnerApplyToActivity extends StatusBarAct implements IPresenterListener {

    private PartnerPresenter presenter;
    /**
     * Read from the intent extra, defaulting to 0. Only the values 0, 1 and 2 load data or submit
     * anything.
     */
    private int type;
    private String shopId;
    /**
     * Upper bound for the share-ratio picker, taken from the server reply. It stays 0 until a
     * reply arrives, which keeps the picker closed.
     */
    private double ratio;
    /**
     * Built lazily and shared by the three visit-fee popups.
     */
    private InputFilter[] inputFilters;

    @Override
    public boolean isStatusBarLight() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_to;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getIntExtra("type", 0);
            // shopId is passed on only by the invite calls for types 1 and 2.
            shopId = intent.getStringExtra("shopId");
        }
        // The activity registers itself as listener, so presenter replies arrive in
        // onRemoteDataCallBack.
        presenter = new PartnerPresenter(mContext, mLifecycle, this);
        StatusBarUtil.fitStatusBar(getView(R.id.tool_bg), mContext);
        setClickListeners(R.id.tv_fc_fee, R.id.btn_sign, R.id.tv_fw_fee, R.id.tv_01_fee, R.id.tv_02_fee, R.id.tv_03_fee, R.id.tv_01, R.id.tv_05, R.id.tv_07);
    }

    @Override
    public void initData() {
        setToolbarTitle("收费设置");
        // The button label and the first request depend on type; the reply is handled in
        // onRemoteDataCallBack.
        if (type == 0) {
            setViewText(R.id.btn_sign, "申请成为合作商");
            presenter.fetchCommissionSetting();
        }
        if (type == 1) {
            setViewText(R.id.btn_sign, "邀请签约");
            presenter.fetchInvitePage(shopId);
        }
        if (type == 2) {
            setViewText(R.id.btn_sign, "邀请续约");
            presenter.fetchInvitePage(shopId);
        }
    }

    /**
     * @param type 0 申请成为合作商
     */
    public static void start(Context context, String shopId, @IPartnerType.IApply int type) {
        // Both extras are always put, so initView reads the caller's values instead of its
        // defaults.
        Intent starter = new Intent(context, PartnerApplyToActivity.class);
        starter.putExtra("type", type);
        starter.putExtra("shopId", shopId);
        context.startActivity(starter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_sign) {
            String fc_fee = getViewText(R.id.tv_fc_fee);
            String fw_fee = getViewText(R.id.tv_fw_fee);
            String _01_fee = getViewText(R.id.tv_01_fee);
            String _02_fee = getViewText(R.id.tv_02_fee);
            String _03_fee = getViewText(R.id.tv_03_fee);
            // If any one of these four fields is empty, the request is blocked with a single
            // generic prompt.
            if (TextUtils.isEmpty(fw_fee) || TextUtils.isEmpty(_01_fee) || TextUtils.isEmpty(_02_fee) || TextUtils.isEmpty(_03_fee)) {
                ToastUtils2.show(this, "请输入", 1);
                return;
            }
            // The three visit fees are checked in order, and only the first zero is reported. The
            // share ratio is not checked here, and the service fee only for being empty.
            if (Double.parseDouble(_01_fee) == 0) {
                ToastUtils2.show(this, "上门1次不能为0", 1);
                return;
            }
            if (Double.parseDouble(_02_fee) == 0) {
                ToastUtils2.show(this, "上门2次不能为0", 1);
                return;
            }
            if (Double.parseDouble(_03_fee) == 0) {
                ToastUtils2.show(this, "上门3次不能为0", 1);
                return;
            }
            // The displayed service fee is multiplied by 100 before sending, e.g. 12 becomes
            // 1200.0. The share ratio is sent as text with its % stripped, e.g. "12.5%" as "12.5",
            // and the visit fees are sent as entered.
            if (type == 0) {
                presenter.applyPartner2(Double.parseDouble(fw_fee) * 100, fc_fee.replace("%", ""), Double.parseDouble(_01_fee), Double.parseDouble(_02_fee), Double.parseDouble(_03_fee));
            }
            if (type == 1 || type == 2) {
                presenter.invitePartner(shopId, type, Double.parseDouble(fw_fee) * 100, fc_fee.replace("%", ""), Double.parseDouble(_01_fee), Double.parseDouble(_02_fee), Double.parseDouble(_03_fee));
            }
        }
        if (v.getId() == R.id.tv_fc_fee) {
            // ratio stays 0 until a reply sets it, so taps before then do nothing.
            if (ratio <= 0) {
                return;
            }
            MathCommissionSetPopup.show(this, "签约分成比例", ratio, buildRateList(ratio), rate -> showRate(rate));
        }
        if (v.getId() == R.id.tv_fw_fee) {
            // The service fee popup uses an integer keyboard and no filters, while the visit-fee
            // popups below use a decimal keyboard with the shared range filter.
            CommonSendMsgPopup.show(this, getViewText(R.id.tv_fw_fee), "请输入", 6, null, InputType.TYPE_CLASS_NUMBER, false, new CommonSendMsgPopup.OnSendListener() {
                @Override
                public void onSend(String msg) {
                    setViewText(R.id.tv_fw_fee, msg);
                }
            });
        }
        if (v.getId() == R.id.tv_01_fee) {
            CommonSendMsgPopup.show(this, getViewText(R.id.tv_01_fee), "请输入", 0, createRateFilters(), InputType.TYPE_NUMBER_FLAG_DECIMAL, false, new CommonSendMsgPopup.OnSendListener() {
                @Override
                public void onSend(String msg) {
                    // formatNumber turns the accepted text into a double's text, e.g. 5 is shown
                    // as 5.0.
                    setViewText(R.id.tv_01_fee, formatNumber(msg));
                }
            });
        }
        if (v.getId() == R.id.tv_02_fee) {

            CommonSendMsgPopup.show(this, getViewText(R.id.tv_02_fee), "请输入", 0, createRateFilters(), InputType.TYPE_NUMBER_FLAG_DECIMAL, false, new CommonSendMsgPopup.OnSendListener() {
                @Override
                public void onSend(String msg) {
                    setViewText(R.id.tv_02_fee, formatNumber(msg));
                }
            });
        }
        if (v.getId() == R.id.tv_03_fee) {
            CommonSendMsgPopup.show(this, getViewText(R.id.tv_03_fee), "请输入", 0, createRateFilters(), InputType.TYPE_NUMBER_FLAG_DECIMAL, false, new CommonSendMsgPopup.OnSendListener() {
                @Override
                public void onSend(String msg) {
                    setViewText(R.id.tv_03_fee, formatNumber(msg));
                }
            });
        }

        if (v.getId() == R.id.tv_01) {
            showCommonPopup("签约分成比例", "与入驻商户签约后，入驻商户的所有生活圈业务总收入乘以该比例，是您可以获取的收益额\n该比例值将推荐和展示给入驻商户，供入驻商户挑选", "", "我知道了"
                    , Gravity.START, null, null);
        }
        if (v.getId() == R.id.tv_05) {
            showCommonPopup("单次服务费", "您可以为未签约的入驻商户提供单次服务，并按此价格收费，该价格将展示给入驻商户，供入驻商户挑选单次合作对象", "", "我知道了"
                    , Gravity.START, null, null);
        }
        if (v.getId() == R.id.tv_07) {
            showCommonPopup("违约金收取", "已跟您签约的入驻商户，中途解约或者改签，按此比例向入驻商户收取违约金。 \n" +
                            "例如设置的单次上门服务费为<b>2000</b>，倍数分别为<b>1.0  1.5  2.0</b>倍。 \n" +
                            "1、签约期内进行1次上门服务，违约时收取入驻商户<b>\u00a52000</b>作为违约金。 \n" +
                            "2、签约期内进行<b>2</b>次上门服务，违约时收取入驻商户<b>\u00a53000</b>作为违约金。 \n" +
                            "3、签约期内进行<b>3</b>次以上(含<b>3</b>次)上门服务，收取入驻商户<b>\u00a54000</b>作为违约金。",
                    "", "我知道了"
                    , Gravity.START, null, null);
        }
    }

    private void showRate(Double rate) {
        // The Double's own text form is used as is, e.g. 12.5 gives 12.5% and 3 gives 3.0%.
        setViewText(R.id.tv_fc_fee, rate + "%");
    }

    /**
     * Builds the picker choices from 0 up to and including ratio, in 0.1 steps through
     * NumberUtils.add2. With exact addition, a ratio of 0.3 yields 0, 0.1, 0.2 and 0.3.
     */
    private List<Double> buildRateList(double ratio) {
        List<Double> list = Lists.newArrayList();
        double init = 0;
        while (init <= ratio) {
            list.add(init);
            init = NumberUtils.add2(init, 0.1);
        }
        return list;
    }

    /**
     * Builds and shows one NewCommonPopup of dialog type 3 with the given title, body, button
     * labels, text gravity and listeners.
     */
    private void showCommonPopup(String title, String labelContent, String leftStr, String rightStr, int gravity, NewCommonPopup.CancelListener leftLListener, NewCommonPopup.ConfirmListener listener) {
        new NewCommonPopup.Builder(mContext)
                .setDialogType(3)
                .setTitleAndContent(title, labelContent)
                .setButtonTexts(leftStr, rightStr)
                .setGravity(gravity)
                .setConfirmListener(listener)
                .setCancelListener(leftLListener)
                .show();
    }

    /**
     * The filter is made once and reused by every visit-fee popup. It checks the existing text
     * plus the newly typed characters: returning null keeps the input, and returning an empty
     * string drops it.
     */
    private InputFilter[] createRateFilters() {
        if (inputFilters == null) {
            inputFilters = new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    String concat = dest.toString().concat(source.toString());
                    if (TextUtils.isEmpty(concat)) {
                        return "";
                    }
                    try {
                        Double value = Double.parseDouble(concat);
                        // Values above 100 are refused, e.g. typing 5 after 99 gives 995, which is
                        // dropped. Text that cannot be parsed, such as a lone ".", is dropped as
                        // well.
                        if (value > 100) {
                            return "";
                        }
                    } catch (NumberFormatException ignored) {
                        return "";
                    }
                    // 最多三位整数、一位小数
                    if (concat.matches("^\\d{0,3}(\\.\\d{0,1})?$")){
                        return null;
                    }else {
                        return "";
                    }
                }

            }};
        }
        return inputFilters;
    }

    @Override
    public void onRemoteDataCallBack(int method, Object data) {
        // Replies are told apart by the method code. Codes 1 and 4 answer the apply and invite
        // submissions, while 2 and 3 carry default values to display.
        if (method == 1) {
            presenter.notifyResult(4, "成为合作商", "申请成功");
        }
        if (method == 2) {
            // ratio is stored so the share-ratio picker can open, and it is shown through
            // formatNumber, e.g. 20 as 20.0%.
            ratio = ((IncomeBean) data).getJoinShopCommission();
            setViewText(R.id.tv_fc_fee, formatNumber(String.valueOf(ratio)) + "%");
        }
        if (method == 3) {
            PartnerShopBean bean = (PartnerShopBean) data;
            // A null invite page is ignored, and the fields and ratio are left as they were.
            if (bean == null) return;
            ratio = bean.getShareRatio();
            setViewText(R.id.tv_fc_fee, bean.getShareRatio() + "%");
            // The charge is converted for display by NumberUtils.fenToYuanNonNegative; on submit,
            // the displayed value is multiplied by 100 again.
            setViewText(R.id.tv_fw_fee, NumberUtils.fenToYuanNonNegative(bean.getCharge()));
            setViewText(R.id.tv_01_fee, bean.getVisitOnce() + "");
            setViewText(R.id.tv_02_fee, bean.getVisitTwice() + "");
            setViewText(R.id.tv_03_fee, bean.getVisitThree() + "");
        }
        if (method == 4) {
            // Type 1 reports with the signing title; any other type reaching here reports with the
            // renewal title.
            presenter.notifyResult(-1, type == 1 ? "邀请签约" : "邀请续约", "邀请成功");
        }
    }

    /**
     * Normalizes numeric text through Double, e.g. 08 becomes 8.0. Empty or null text is returned
     * unchanged, and non-numeric text makes parseDouble throw.
     */
    private String formatNumber(String input) {
        if (!TextUtils.isEmpty(input)) {
            return "" + Double.parseDouble(input);
        }
        return input;
    }

}
