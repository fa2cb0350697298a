/*
 * Confirms and submits a live activity draft. restoreState unpacks the draft fields from the
 * intent, then initListeners builds CreateActivePresenter and requests the product for skuId; the
 * reply (code 301) fills the header, summary text, remark and usage instructions. Publishing
 * requires the agreement checkbox and calls releaseActivityAgain or releaseActivity depending on
 * fromPage. Replies 302 and 305 either show a tip dialog or forward the returned PublishActBean to
 * PublishActResultActivity, while 3002 error beans map to dialogs or a toast. Back navigation
 * repacks every draft field under the same keys for EditActiveAvtivity, so the two screens
 * round-trip the draft through intent extras.
 */
package com.belbeto.store.manage.view.activity.om.live;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.base.entity.BaseErrorBean;
import com.belbeto.store.manage.entity.LiveInstruction;
import com.belbeto.store.manage.entity.LiveProductSku2;
import com.belbeto.store.manage.entity.PublishActBean;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.network.VarConfig;
import com.belbeto.store.view.CheckImage;

import app.toast.ImageLoader;
import app.toast.ToastUtils2;
import app.account.AppSession;
import app.dialog2.WebViewDialog;
import app.util.AppUtils;
import app.util.DensityUtils;
import app.dialog.TipDialog;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PublishActiveActivity extends StatusBarAct implements IPresenterListener {
    private ImageView logoView;
    private TextView titleView;
    private TextView priceView;
    private TextView infoView;
    private TextView agreementView;
    private TextView publishButton;
    private CheckImage checkImage;
    private TextView editView;
    private TextView instructionsView;
    private LinearLayout instructionsLayout;
    private TextView remarkTagView;
    private TextView remarkView;


    /**
     * Read from extra "mFrom" with a default of 1. Values 2 and 3 select the re-release call, and
     * onBackPressed sends 4 back as 5.
     */
    private int fromPage = 1;
    private Date startDate;
    private Date endDate;
    private Date preInvalidDate;
    private WebViewDialog agreementDialog;
    /**
     * Activity dates go to the server and the summary as yyyy-MM-dd. Only the invalidation time
     * uses the full timestamp format below.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * 商品id
     */
    private String skuId;
    /**
     * Read from "activityType". Values 1 and 2 fix the shown price at 0 and 1, and 3 adds the
     * discount line.
     */
    private int activityType;
    private String industryCategoryId;
    private String parentCategoryId;
    private String activityNumber;
    /**
     * Kept as a string; "0" is shown as no purchase limit.
     */
    private String limitNumber;
    private String daysInvalid;
    private int totalDays;

    private CreateActivePresenter createPresenter;
    /**
     * One TipDialog instance is shared by the three show dialog methods, and each reconfigures its
     * text and buttons before showing.
     */
    private TipDialog tipDialog;
    private String activityId;


    /**
     * Static entry used by the agreement ClickableSpan; it only forwards to showAgreementDialog.
     */
    public static void openAgreementDialog(PublishActiveActivity activity) {
        activity.showAgreementDialog();
    }

    private View createInstructionView(String text) {
        // Inflated with no parent, so the row root's layout attributes are not applied and addView
        // gives it the container's default params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_img_text, null);
        TextView textView = view.findViewById(R.id.tv_text);
        textView.setText(text);
        return view;
    }

    private void goBack(View v) {
        onBackPressed();
    }

    private void submit(View v) {
        // Publishing is blocked until the agreement checkbox is checked, and nothing is sent
        // otherwise.
        if (!checkImage.checked) {
            ToastUtils2.showText(context, "请同意自营销协议", 1);
            return;
        }

        // fromPage 2 or 3 re-releases the existing activityId with the same fields except
        // activityType; any other value creates a new activity. Both calls format startDate and
        // endDate, so those must be non-null.
        if (fromPage == 3 || fromPage == 2) {
            createPresenter.releaseActivityAgain(activityId, skuId,
                    industryCategoryId, activityNumber, limitNumber,
                    dateFormat.format(startDate), dateFormat.format(endDate), daysInvalid);
        } else {
            createPresenter.releaseActivity(activityType, industryCategoryId, activityNumber, limitNumber,
                    dateFormat.format(startDate),
                    dateFormat.format(endDate), daysInvalid, skuId);
        }
    }

    /**
     * Action of the reselect dialog's only button. It returns to the create screen, closes this
     * one and hands true back to the dialog callback.
     */
    private boolean returnToCreateFromTip() {
        navigateTo(CreateActiveAvtivity.class, null);
        finish();
        return true;
    }

    /**
     * Right-button action of the error dialog, with the same navigation as returnToCreateFromTip.
     */
    private boolean returnToCreateFromDialog() {
        navigateTo(CreateActiveAvtivity.class, null);
        finish();
        return true;
    }

    /**
     * Closes this screen from the tip dialog after a publish reply, without opening another.
     */
    private boolean dismissAndClose() {
        finish();
        return true;
    }

    private void showInstructions(LiveProductSku2 data) {
        // Cleared first, so a repeated 301 reply does not stack rows.
        instructionsLayout.removeAllViews();

        View view1 = null;
        View view2 = null;
        View view3 = null;
        View view4 = null;
        View view5 = null;
        View view6 = null;

        // Only templates whose templateValue is 1 produce a row. Each type fills one slot, so if a
        // type appears twice the later entry replaces the earlier one. An optionValue outside the
        // listed cases leaves just the label prefix.
        if (data != null && data.getTemplateVoList() != null) {
            for (LiveInstruction ti : data.getTemplateVoList()) {
                if (ti.getTemplateValue() == 1) {
                    switch (ti.getTemplateType()) {
                        case 1:
                            // 使用时间 1不限  2工作日 3节假日
                            String text1 = "使用时间：";
                            if (ti.getOptionValue() == 1) {
                                text1 += "不限";
                            } else if (ti.getOptionValue() == 2) {
                                text1 += "工作日（周一至周五）";
                            } else if (ti.getOptionValue() == 3) {
                                text1 += "节假日（周末双休）";
                            }
                            view1 = createInstructionView(text1);
                            break;
                        case 2:
                            view2 = createInstructionView("商家提供免费WiFi");
                            break;
                        case 3:
                            view3 = createInstructionView("停车位收费标准：详情请咨询商家");
                            break;
                        case 4:
                            String text4 = "最多可使用人数：";
                            if (ti.getOptionValue() == 1) {
                                text4 += "不限";
                            } else if (ti.getOptionValue() == 2) {
                                text4 += "1人";
                            } else if (ti.getOptionValue() == 3) {
                                text4 += "3~5人";
                            } else if (ti.getOptionValue() == 4) {
                                text4 += "6~10人";
                            }
                            view4 = createInstructionView(text4);
                            break;
                        case 5:
                            view5 = createInstructionView("活动商品不可与店内其他优惠同享");
                            break;
                        case 6:
                            // 时间单位 1小时  2天
                            String timeUnitStr = ti.getOptionValue() == 2 ? "天" : "小时";
                            view6 = createInstructionView(String.format("使用前%s%s拨打商家电话进行预约", ti.getDynamicValue(), timeUnitStr));
                            break;
                    }
                }
            }
        }

        // Rows are added in slot order 1, 2, 3, 4, 6, 5, so the note that the offer cannot be
        // combined with other discounts comes last.
        if (view1 != null) {
            instructionsLayout.addView(view1);
        }
        if (view2 != null) {
            instructionsLayout.addView(view2);
        }
        if (view3 != null) {
            instructionsLayout.addView(view3);
        }
        if (view4 != null) {
            instructionsLayout.addView(view4);
        }
        if (view6 != null) {
            instructionsLayout.addView(view6);
        }
        if (view5 != null) {
            instructionsLayout.addView(view5);
        }

        // The heading and the list are shown or hidden together, depending on whether any row was
        // added.
        if (instructionsLayout.getChildCount() > 0) {
            instructionsLayout.setVisibility(View.VISIBLE);
            instructionsView.setVisibility(View.VISIBLE);
        } else {
            instructionsLayout.setVisibility(View.GONE);
            instructionsView.setVisibility(View.GONE);
        }
    }

    private void showSkuInfo(LiveProductSku2 data) {
        StringBuilder builder = new StringBuilder();

        builder.append(String.format("活动名称：%s", data.getSkuName()));
        // Only type 3 adds the 1-fold discount line.
        if (activityType == 3) {
            builder.append("\n活动折扣：1折");
        }
        // Type 1 shows 0, type 2 shows 1 and every other type shows the SKU's discount price. For
        // example, type 2 with a price of 99 reads 活动价格：1元 and 商品原价：99元.
        Object price;
        if (1 == activityType) {
            price = "0";
        } else if (2 == activityType) {
            price = "1";
        } else if (3 == activityType) {
            price = data.getPriceDiscount();
        } else {
            price = data.getPriceDiscount();
        }
        builder.append(String.format("\n活动价格：%s元", price));
        builder.append(String.format("\n商品原价：%s元", data.getPrice()));
        builder.append(String.format("\n活动份数：%s份", activityNumber));
        if ("0".equals(limitNumber))
            builder.append(String.format("\n限购份数：不限"));
        else
            builder.append(String.format("\n限购份数：每人限购%s份", limitNumber));
        // totalDays comes straight from the extra and is not recomputed from the two dates.
        // preInvalidDate is formatted on the next line, so it must be non-null too.
        builder.append(String.format("\n活动时间：%s至%s共%d天",
                dateFormat.format(startDate), dateFormat.format(endDate), totalDays));
        builder.append(String.format("\n核销失效时间：%s", dateTimeFormat.format(preInvalidDate)));

        infoView.setText(builder.toString());
    }

    /**
     * Single-button variant whose only action sends the user back to choose another product.
     */
    private void showReselectDialog(String msg) {
        if (tipDialog == null) {
            tipDialog = new TipDialog(context);
        }

        tipDialog
                .setRootPadding(0, DensityUtils.dp2px(context, 20), 0, 0)
                .setContentPadding(DensityUtils.dp2px(context, 20),
                        DensityUtils.dp2px(context, 8),
                        DensityUtils.dp2px(context, 20),
                        DensityUtils.dp2px(context, 24))
                .hideTitle()
                .setMessageStyled(msg, Color.parseColor("#ff666666"),
                        15.0F, Gravity.START, false)
                .setButtonHeight(50)
                .setButtonsBold(false, true, false)
                .setDividersVisible(false, true)
                .setButtonDividers(2)
                .hideLeftButton()
                .hideRightButton()
                .setCenterButtonWithSize(
                        "知道了，并重新选择商品",
                        getResources().getColor(R.color.ff00c54b),
                        17,
                        this::returnToCreateFromTip
                );

        // The isShowing check avoids a second show call while the dialog is up; the new text and
        // buttons still replace the old ones on the same instance.
        if (!tipDialog.isShowing())
            tipDialog.show();
    }

    /**
     * Two-button variant. Close only returns true to the dialog callback without navigating, while
     * the right button returns to product selection.
     */
    private void showErrorDialog(String msg) {
        if (tipDialog == null) {
            tipDialog = new TipDialog(context);
        }

        tipDialog
                .setRootPadding(0, DensityUtils.dp2px(context, 20), 0, 0)
                .setContentPadding(DensityUtils.dp2px(context, 20),
                        DensityUtils.dp2px(context, 8),
                        DensityUtils.dp2px(context, 20),
                        DensityUtils.dp2px(context, 24))
                .hideTitle()
                .setMessageStyled(msg, Color.parseColor("#ff666666"),
                        15.0F, Gravity.START, false)
                .setButtonHeight(50)
                .setButtonsBold(false, true, false)
                .setDividersVisible(false, true)
                .setButtonDividers(2)
                .hideCenterButton()
                .setLeftButtonWithSize("关闭",
                        Color.parseColor("#333333"),
                        17,
                        () -> true)
                .setRightButtonWithSize("重新选择商品",
                        Color.parseColor("#ff00c54b"),
                        17,
                        this::returnToCreateFromDialog);

        if (!tipDialog.isShowing())
            tipDialog.show();
    }

    /**
     * Shown after a publish reply in place of the result screen, and its button closes this
     * activity.
     */
    private void showTipDialog(String msg) {
        if (tipDialog == null) {
            tipDialog = new TipDialog(context);
        }

        tipDialog
                .setRootPadding(0, DensityUtils.dp2px(context, 20), 0, 0)
                .setContentPadding(DensityUtils.dp2px(context, 20),
                        DensityUtils.dp2px(context, 10),
                        DensityUtils.dp2px(context, 20),
                        DensityUtils.dp2px(context, 20))
                .hideTitle()
                .setMessageStyled(msg, Color.parseColor("#ff333333"),
                        14.0F, Gravity.START, false)
                .setButtonHeight(50)
                .setAllTextBold(true)
                .setDividersVisible(false, true)
                .hideLeftButton()
                .hideRightButton()
                .setCenterButtonWithSize(
                        "我知道了",
                        Color.parseColor("#ff00c54b"),
                        17,
                        this::dismissAndClose
                );

        if (!tipDialog.isShowing())
            tipDialog.show();
    }

    private void showAgreementDialog() {
        // Created and loaded once and then reused, so reopening the agreement does not load it
        // again.
        if (agreementDialog == null) {
            agreementDialog = new WebViewDialog(this);
            agreementDialog.loadContent(1, VarConfig.AGREEMENT_SHOP_BUSINESS);
            agreementDialog.setTitle("商家自营销协议");
        }

        agreementDialog.show();
    }


    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        // Reads the same keys onBackPressed writes, so a draft survives the trip to the edit
        // screen and back. Missing extras leave fields at their defaults, with fromPage at 1.
        super.restoreState(savedInstanceState);
        Intent intent = getIntent();
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                skuId = bundle.getString("skuId");
                activityType = bundle.getInt("activityType");
                industryCategoryId = bundle.getString("industryCategoryId");
                parentCategoryId = bundle.getString("parentCategoryId");
                activityNumber = bundle.getString("activityNumber");
                limitNumber = bundle.getString("limitNumber");
                daysInvalid = bundle.getString("daysInvalid");
                startDate = (Date) bundle.getSerializable("actStartdate");
                endDate = (Date) bundle.getSerializable("actEndDate");
                preInvalidDate = (Date) bundle.getSerializable("preInvalidDate");
                totalDays = bundle.getInt("actTotalDays");
                fromPage = bundle.getInt("mFrom", 1);
                activityId = bundle.getString("activityId");
            }
        }
    }

    @Override
    public void onBackPressed() {
        Bundle bundle = new Bundle();
        bundle.putString("skuId", skuId);
        bundle.putInt("activityType", activityType);
        bundle.putString("industryCategoryId", industryCategoryId);
        bundle.putString("parentCategoryId", parentCategoryId);
        bundle.putString("activityNumber", activityNumber);
        bundle.putString("limitNumber", limitNumber);
        bundle.putString("daysInvalid", daysInvalid);
        bundle.putSerializable("actStartdate", startDate);
        bundle.putSerializable("actEndDate", endDate);
        bundle.putSerializable("preInvalidDate", preInvalidDate);
        bundle.putInt("actTotalDays", totalDays);
        bundle.putString("activityId", activityId);
        // fromPage 4 is passed back as 5, and other values go back unchanged.
        bundle.putInt("mFrom", fromPage == 4 ? 5 : fromPage);
        // Back always opens the edit screen and finishes this one, rather than just popping the
        // stack.
        navigateTo(EditActiveAvtivity.class, bundle);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tool_back) {
            onBackPressed();
        }
    }

    @Override
    public void onRemoteDataCallBack(int dataType, Object obj) {
        // 301 is the product reply to loadPublishProduct. The image URL gets an OSS fill-resize
        // query sized to 64dp in pixels.
        if (dataType == 301) {
            if (obj == null)
                return;

            LiveProductSku2 sku = (LiveProductSku2) obj;
            int size = getResources().getDimensionPixelSize(R.dimen.dp_64);
            ImageLoader.loadRoundedUrl(this, logoView, AppSession.getInstance().getAliOss() + sku.getPicUrl()
                    + "?x-oss-process=image/resize,m_fill,h_" + size + ",w_" + size);
            titleView.setText(sku.getSkuName());
            priceView.setText(sku.getOriginalPrice());
            showSkuInfo(sku);
            if (TextUtils.isEmpty(sku.getRemark())) {
                remarkView.setVisibility(View.GONE);
                remarkTagView.setVisibility(View.GONE);
            } else {
                remarkView.setVisibility(View.VISIBLE);
                remarkTagView.setVisibility(View.VISIBLE);
                remarkView.setText(sku.getRemark());
            }
            showInstructions(sku);
        } else if (dataType == 302 && obj != null) {
            ObjectEty data = (ObjectEty) obj;

            // Status 10 posts 1 on the live circle tab refresh channel and shows the pre-release
            // tip. Any other status opens the result screen with the returned bean.
            if (((PublishActBean) data.getData()).getActivityStatus() == 10) {
                LiveEventBus.get("live_circle_refresh_tab").post(1);
                showTipDialog(getString(R.string.live_product_release_pre));
            } else {
                Bundle bunlde = new Bundle();
                bunlde.putSerializable("publishActBean", (Serializable) data.getData());
                navigateTo(PublishActResultActivity.class, bunlde);
                finish();
            }
        } else if (dataType == 3002) {
            if (obj == null)
                return;

            // Only BaseErrorBean payloads are handled. Code 600201 gets the reselect dialog, codes
            // 600202 to 600204 and 600212 share the error dialog, and any other code is toasted.
            if (obj instanceof BaseErrorBean) {
                BaseErrorBean bean = (BaseErrorBean) obj;
                if (bean.code == 600201) {
                    showReselectDialog(bean.msg);
                } else if (bean.code == 600212) {
                    showErrorDialog(bean.msg);
                } else if (bean.code == 600202) {
                    showErrorDialog(bean.msg);
                } else if (bean.code == 600203) {
                    showErrorDialog(bean.msg);
                } else if (bean.code == 600204) {
                    showErrorDialog(bean.msg);
                } else {
                    ToastUtils.showShort(bean.msg);
                }
            }
        } else if (dataType == 305 && obj != null) {
            ObjectEty data = (ObjectEty) obj;
            PublishActBean bean = (PublishActBean) data.getData();
            // Unlike 302, this reply shows the in-progress tip for statuses above 20. Statuses of
            // 20 or below, other than 10, open the result screen.
            if (bean.getActivityStatus() == 10) {
                LiveEventBus.get("live_circle_refresh_tab").post(1);
                showTipDialog(getString(R.string.live_product_release_pre));
            } else if (bean.getActivityStatus() > 20) {
                showTipDialog(getString(R.string.live_product_release_ing));
            } else {
                Bundle bunlde = new Bundle();
                bunlde.putSerializable("publishActBean", (Serializable) data.getData());
                navigateTo(PublishActResultActivity.class, bunlde);
                finish();
            }
        }
    }

    @Override
    public void initListeners() {
        setToolbarTitle("发布活动");
        // The result is set to OK as soon as the screen starts, so the caller gets RESULT_OK
        // however this screen ends.
        setResult(RESULT_OK);

        createPresenter = new CreateActivePresenter(context, getLifecycle(), this);
        // The product request uses skuId, so it depends on restoreState having read the extras
        // already.
        createPresenter.loadPublishProduct(skuId);

        SpannableStringBuilder span = new SpannableStringBuilder();
        span.append(agreementView.getText());
        // The span covers characters 6 to 12 of the layout's agreement text, so that text must be
        // at least 13 characters long. Tapping it opens the agreement dialog, and the
        // LinkMovementMethod set below lets the span receive taps.
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@org.jetbrains.annotations.NotNull View widget) {
                openAgreementDialog(PublishActiveActivity.this);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(PublishActiveActivity.this, R.color.v333333));
                ds.setUnderlineText(true);
                ds.clearShadowLayer();
            }
        }, 6, 13, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        agreementView.setText(span);
        agreementView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        infoView = findViewById(R.id.tv_info);
        instructionsLayout = findViewById(R.id.ll_instructions);
        remarkView = findViewById(R.id.tv_remark);
        agreementView = findViewById(R.id.tvAgreement);
        logoView = findViewById(R.id.iv_logo);
        titleView = findViewById(R.id.tv_title);
        priceView = findViewById(R.id.tv_price);
        publishButton = findViewById(R.id.tvPublish);
        checkImage = findViewById(R.id.checkImg);
        editView = findViewById(R.id.tv_edit);
        instructionsView = findViewById(R.id.tv_instructions);
        remarkTagView = findViewById(R.id.tv_remark_tag);

        // Edit goes through onBackPressed, so the draft is passed back to the edit screen. Both
        // buttons use debounced clicks.
        AppUtils.setDebouncedClick(editView, this::goBack);
        AppUtils.setDebouncedClick(publishButton, this::submit);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_publish_activity;
    }
}
