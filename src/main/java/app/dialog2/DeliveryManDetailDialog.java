/*
 * Shows a bottom sheet with the details of one delivery man. newInstance stores the bean in the
 * fragment arguments, onCreate reads it back, and initViews fills the text and image views from
 * it, showing "--" for empty text fields. Both the close button and the call button go to onClick,
 * which either dials the stored mobile number or closes the sheet.
 */
package app.dialog2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbeto.store.R;
import com.belbeto.store.manage.entity.DeliveryManBean;

import app.account.AppSession;
import app.toast.BaseDialog;
import app.toast.DensityUtils;
import app.toast.ImageLoader;
import app.util.AppUtils;

/**
 * Sheet height is a fixed 500 dp at the bottom of the screen, with width matching the parent and
 * the shared dialog slide animation.
 */
@Deprecated
public class DeliveryManDetailDialog extends BaseDialog implements View.OnClickListener {

    private DeliveryManBean deliveryMan;
    private CallListener callListener;

    /**
     * The bean is serialized into the arguments Bundle under "data", and onCreate reads it back
     * from there. Because of this, a fragment recreated by the system still finds its data without
     * the caller setting any field again.
     */
    public static DeliveryManDetailDialog newInstance(DeliveryManBean deliveryMan) {
        Bundle args = new Bundle();
        args.putSerializable("data", deliveryMan);
        DeliveryManDetailDialog fragment = new DeliveryManDetailDialog();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initViews(View v) {
        // deliveryMan is filled in onCreate. If the arguments held no bean, no click listeners are
        // attached, so close and call do nothing and the views keep their layout defaults.
        if (deliveryMan == null) {
            return;
        }
        v.findViewById(R.id.btn_close).setOnClickListener(this);
        v.findViewById(R.id.tv_call).setOnClickListener(this);
        ((TextView)v.findViewById(R.id.tv_nickname)).setText(TextUtils.isEmpty(deliveryMan.getUsername())?"--":deliveryMan.getUsername());
        ((TextView)v.findViewById(R.id.tv_mobile)).setText(getString(R.string.delivery_man_mobile,TextUtils.isEmpty(deliveryMan.getMobile())?"--":deliveryMan.getMobile()));
        ((TextView)v.findViewById(R.id.tv_join_date)).setText(getContext().getString(R.string.delivery_man_audit_time,TextUtils.isEmpty(deliveryMan.getAuditTime())?"--":deliveryMan.getAuditTime().substring(0,10)));
        ((TextView)v.findViewById(R.id.tv_gender)).setText(deliveryMan.getSex()==0?"女":"男");
        ((TextView)v.findViewById(R.id.tv_idcard_num)).setText(TextUtils.isEmpty(deliveryMan.getIdentityCard())?"--":deliveryMan.getIdentityCard());
        // Each ID card image URL is the session's OSS base string joined directly to the bean's
        // relative path, with no separator inserted. The mobile field is formatted into a string
        // resource, and the audit time keeps only its first ten characters. A sex value of 0 shows
        // "女", and any other value shows "男".
        ImageLoader.loadRoundedUrl(context,(ImageView) v.findViewById(R.id.tv_idcard_front),AppSession.getInstance().getAliOss()+deliveryMan.getIdcardFrontUrl());
        ImageLoader.loadRoundedUrl(context,(ImageView) v.findViewById(R.id.tv_idcard_back),AppSession.getInstance().getAliOss()+deliveryMan.getIdcardReverseUrl());
        ((TextView)v.findViewById(R.id.tv_timeout_num)).setText(""+deliveryMan.getTimeoutNumber());
        ((TextView)v.findViewById(R.id.tv_delivery_num)).setText(""+deliveryMan.getShippingNumber());
    }

    @Override
    public boolean handleBackKey() {
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_audited_delivery_man_details;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public float getWidthRatio() {
        return 0.f;
    }

    @Override
    public int getWindowHeight() {
        // The 500 dp height is converted to pixels for the current screen density, so at a density
        // of 2.0 the window is 1000 px tall.
        return DensityUtils.dp2px(context, 500.0F);
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getWindowAnimations() {
        return R.style.DialogAnimations;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id== R.id.tv_call) {
            // Dialing happens only when a CallListener is registered and the bean has a non-empty
            // mobile. onCall itself is never invoked, so the listener only decides whether dialing
            // happens. If dialing goes ahead, the sheet stays open.
            if (null == callListener || null == deliveryMan || TextUtils.isEmpty(deliveryMan.getMobile())) {
                dismiss();
                return;
            }
            AppUtils.dialPhone(getContext(), deliveryMan.getMobile());
        }else {
            dismiss();
        }

    }

    @Override
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deliveryMan = (DeliveryManBean) getArguments().getSerializable("data");
    }

    public interface CallListener {
        void onCall();
    }

    public void setOnCallListener(CallListener callListener) {
        this.callListener = callListener;
    }
}
