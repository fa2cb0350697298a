/*
 * Confirmation dialog for handing over or writing off an order described by a WriteOffDetailBean.
 * newInstance stores the bean and a source type in the arguments, and onCreate reads them back.
 * initViews then uses the source type to pick which price, quantity, phone and group-buy tag views
 * show and what the hint and confirm texts say. Activity labels come from the bean's activity type
 * and are hidden for some order genres. Both buttons forward to VerifyOrderListener if one is set
 * and then always dismiss.
 */
package app.dialog2;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.WriteOffDetailBean;
import com.belbeto.store.view.ImageTextStatusView;
import com.belbeto.store.view.PriceTextView;

import app.toast.BaseDialog;
import app.toast.ImageLoader;
import app.util.ImageUrlUtils;

public class VerifyOrderDialog extends BaseDialog implements View.OnClickListener {


    private TextView rejectButton, discountPriceView;
    private TextView hintView, confirmButton;
    private ImageView productImage;
    private PriceTextView priceView;
    private TextView orderNumView;
    public TextView pinTagView;
    private TextView userNameView, telView, activityTagView;
    private TextView skuNameView;
    private ImageView productPicView;
    /**
     * Restored from arguments in onCreate, so it survives recreation, unlike listener and
     * orderType, which are plain fields set by setters.
     */
    private WriteOffDetailBean bean;
    private VerifyOrderListener listener;
    private TextView skuNumView;
    /**
     * Values 0, 1 and 3 have their own layouts in initViews; any other value takes the group-buy
     * layout.
     */
    private int sourceType;
    private String orderType;
    public ImageTextStatusView statusView;

    public static VerifyOrderDialog newInstance(WriteOffDetailBean writeOffDetailBean, int from) {

        Bundle args = new Bundle();

        // These keys must match the ones read back in onCreate.
        args.putSerializable("writeOffDetailBean", writeOffDetailBean);
        args.putInt("from", from);

        VerifyOrderDialog fragment = new VerifyOrderDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Read only in initViews, so call this before the view is created or the plain order-number
     * prefix is shown. "pinPlay" switches to the group order prefix.
     */
    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public interface VerifyOrderListener {
        void onReject();


        void onConfirm();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_verify_order;
    }

    @Override
    public void initViews(View view) {
        rejectButton = view.findViewById(R.id.btnReject); //驳回按钮
        discountPriceView = view.findViewById(R.id.tvPrice2);//金额
        hintView = view.findViewById(R.id.tvHintMsg);//警告文字
        confirmButton = view.findViewById(R.id.btnSure);//确认按钮
        rejectButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        productImage = view.findViewById(R.id.put_img);
        priceView = view.findViewById(R.id.tvPrice);
        orderNumView = view.findViewById(R.id.tvOrderNum);
        userNameView = view.findViewById(R.id.tvUsername);
        telView = view.findViewById(R.id.tvTel);
        skuNameView = view.findViewById(com.vallevan.baselib.R.id.tvTitle);//规格名字
        activityTagView = view.findViewById(R.id.tvActivityTypeInfo);//活动标志
        statusView = view.findViewById(R.id.tvAgainPublish);
        productPicView = view.findViewById(R.id.put_img);//图片
        skuNumView = view.findViewById(R.id.tvSkuNum);
        pinTagView = view.findViewById(R.id.tv_pin_tag);//拼
        // Source type 0 keeps the layout's own hint and confirm texts and only swaps the price
        // views.
        if (sourceType == 0) {
            discountPriceView.setVisibility(View.VISIBLE);
            priceView.setVisibility(View.GONE);
            skuNumView.setVisibility(View.GONE);
            pinTagView.setVisibility(View.GONE);
        } else if (sourceType == 1) {
            hintView.setText("注：请仔细核对提货人信息，提货完成后无法撤回。");
            confirmButton.setText("提货");
            telView.setVisibility(View.GONE);
            discountPriceView.setVisibility(View.GONE);
            priceView.setVisibility(View.VISIBLE);
            skuNumView.setVisibility(View.VISIBLE);
            pinTagView.setVisibility(View.GONE);


        } else if (sourceType == 3) {
            confirmButton.setText("核销");
            hintView.setText("注：请仔细核对领取人信息，核销完成后无法撤回。");
            discountPriceView.setVisibility(View.VISIBLE);
            SpanUtils.with(discountPriceView)
                    .append("¥").setFontSize(14, true).setBold().setForegroundColor(getResources().getColor(com.vallevan.baselib.R.color.main))
                    .append(bean.getDiscountPrice()).setFontSize(18, true).setBold().setForegroundColor(getResources().getColor(com.vallevan.baselib.R.color.main))
                    .create();
            priceView.setVisibility(View.GONE);
            skuNumView.setVisibility(View.GONE);
            pinTagView.setVisibility(View.GONE);
        } else {
            confirmButton.setText("核销");
            hintView.setText("注：请仔细核对领取人信息，核销完成后无法撤回。");
            discountPriceView.setVisibility(View.VISIBLE);
            SpanUtils.with(discountPriceView)
                    .append("¥").setFontSize(14, true).setBold().setForegroundColor(getResources().getColor(com.vallevan.baselib.R.color.main))
                    .append(bean.getDiscountPrice()).setFontSize(18, true).setBold().setForegroundColor(getResources().getColor(com.vallevan.baselib.R.color.main))
                    .create();
            priceView.setVisibility(View.GONE);
            skuNumView.setVisibility(View.GONE);
            pinTagView.setVisibility(View.VISIBLE);
            if (bean.getPlayModel() == 4) {
                pinTagView.setText("现场拼");
            } else {
                pinTagView.setText("拼玩订单");
            }
        }
        ImageLoader.loadRoundedUrl(getContext(), productPicView, ImageUrlUtils.getImageUrl(bean.getPicUrl()));
        // Types 1 to 3 each get their own label and gradient; any other type hides the tag.
        switch (bean.getActivityType()) {
            case 1://0元抢购
                activityTagView.setText("0元抢购");
                activityTagView.setVisibility(View.VISIBLE);
                activityTagView.setBackgroundResource(R.drawable.gradient_ffff6330_ffff3f30);
                break;
            case 2://1元抢购
                activityTagView.setText("1元抢购");
                activityTagView.setVisibility(View.VISIBLE);
                activityTagView.setBackgroundResource(R.drawable.gradient_ffffab15_ffff7f00);
                break;
            case 3://一折抢购
                activityTagView.setText("1折抢购");
                activityTagView.setVisibility(View.VISIBLE);
                activityTagView.setBackgroundResource(R.drawable.gradient_ff4cdff5_ff25bdf9);
                break;
            default:
                activityTagView.setVisibility(View.GONE);
                break;
        }
        // Genre 1 or 3 hides the tag even when the switch showed it, so activity type 2 with genre
        // 3 ends hidden.
        if (bean.getOrderGenre() == 1 || bean.getOrderGenre() == 3) {
            activityTagView.setVisibility(View.GONE);
        }

        // These texts are set for every source type, including on views hidden above.
        skuNumView.setText("x" + bean.getSkuNumber());
        skuNameView.setText(bean.getSkuName());
        priceView.setText(bean.getDiscountPrice());
        discountPriceView.setText(bean.getDiscountPrice());
        SpannableString orderSn;
        if (TextUtils.equals("pinPlay", orderType)) {
            orderSn = new SpannableString("团订单号：" + bean.getOrderSn());
        } else {
            orderSn = new SpannableString("订单号：" + bean.getOrderSn());
        }

        orderNumView.setText(orderSn);
        // In pickup mode (1) the person row shows the mobile number; all other modes show the
        // nickname. For example, source type 1 gives "提货人：" followed by the mobile.
        SpannableString pickUpName = new SpannableString((sourceType == 1 ? "提货人：" : "领取人：") + ((sourceType == 1 ? bean.getMobile() : bean.getNickName())));
        userNameView.setText(pickUpName);
        // Set even when the phone row is hidden.
        SpannableString tel = new SpannableString("联系方式：" + bean.getMobile());
        telView.setText(tel);

    }

    @Override
    public void onClick(View v) {
        // Every click routed here ends with dismiss, even for an id that matches neither case.
        switch (v.getId()) {
            case R.id.btnReject:
                if (null != listener) {
                    listener.onReject();
                }
                break;
            case R.id.btnSure:
                if (null != listener) {
                    listener.onConfirm();
                }
                break;

        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Expects the arguments set by newInstance. getInt returns 0 when "from" is absent, which
        // selects the source-type-0 layout.
        Bundle bundle = getArguments();
        bean = (WriteOffDetailBean) bundle.getSerializable("writeOffDetailBean");
        sourceType = bundle.getInt("from");
    }

    public void setListener(VerifyOrderListener listener) {
        this.listener = listener;
    }


    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getWindowWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getWindowHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public float getWidthRatio() {
        return 0.85F;
    }

    @Override
    public int getWindowAnimations() {
        return 0;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public boolean handleBackKey() {
        return false;
    }


}
