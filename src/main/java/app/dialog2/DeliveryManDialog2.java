/*
 * Shows a rider's profile in a bottom dialog (name, phone, gender, ID number and both ID-card
 * photos) with approve, reject, call and close actions. newInstance puts the DeliveryManBean into
 * the arguments under "data", onCreate reads it back into deliveryMan, and initViews fills the
 * views from it. Because the record lives in the arguments, a recreated dialog can rebuild its
 * views. Approve and reject are passed to the listener, and the dialog stays open after those
 * callbacks.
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

import app.toast.BaseDialog;
import app.toast.DensityUtils;
import app.toast.ImageLoader;
import app.util.AppUtils;
import app.account.AppSession;

/**
 * 骑手信息详情弹框
 */
public class DeliveryManDialog2 extends BaseDialog implements View.OnClickListener {
    /**
     * Optional. Besides receiving approve and reject, a non-null listener is also needed for the
     * call button to dial.
     */
    private OnDeliveryManActionListener listener;

    private DeliveryManBean deliveryMan;

    public static DeliveryManDialog2 newInstance(DeliveryManBean data){
       Bundle args = new Bundle();
       args.putSerializable("data",data);
        DeliveryManDialog2 deliveryManDialog2 = new DeliveryManDialog2();
        deliveryManDialog2.setArguments(args);
        return deliveryManDialog2;
    }

    @Override
    public void initViews(View view) {
       // With no record nothing is bound, not even the button listeners, so the layout shows its
       // defaults and no button responds.
       if (deliveryMan==null){
           return;
       }

        view.findViewById(R.id.btn_close).setOnClickListener(this);
        view.findViewById(R.id.btn_approve).setOnClickListener(this);
        view.findViewById(R.id.btn_reject).setOnClickListener(this);
        view.findViewById(R.id.tv_call).setOnClickListener(this);
        TextView tvNickname = view.findViewById(R.id.tv_nickname);
        TextView mobileView = view.findViewById(R.id.tv_mobile);
        TextView genderView = view.findViewById(R.id.tv_gender);
        TextView idnumView = view.findViewById(R.id.tv_idcard_num);
        // Empty text fields show "--" as a placeholder.
        tvNickname.setText(TextUtils.isEmpty(deliveryMan.getUsername())?"--":deliveryMan.getUsername());
        mobileView.setText(TextUtils.isEmpty(deliveryMan.getMobile())?"--":deliveryMan.getMobile());
        // A sex value of 0 shows the female label. Any other value, including an unexpected code,
        // shows the male label.
        genderView.setText(deliveryMan.getSex()==0?"女":"男");
        idnumView.setText(TextUtils.isEmpty(deliveryMan.getIdentityCard())?"--":deliveryMan.getIdentityCard());
        ImageView idcardFrontView = view.findViewById(R.id.tv__idcard_front);
        // The photo paths from the record are appended to the base URL from AppSession to form the
        // address that is loaded.
        ImageLoader.loadUrlRoundedDefault(context,idcardFrontView, AppSession.getInstance().getAliOss() + deliveryMan.getIdcardFrontUrl(),10, R.drawable.img_default_idcard);
        ImageView idcardBackView = view.findViewById(R.id.tv__idcard_back);
        ImageLoader.loadUrlRoundedDefault(context,idcardBackView, AppSession.getInstance().getAliOss() + deliveryMan.getIdcardReverseUrl(),10, R.drawable.img_default_idcard);
    }


    @Override
    public int getWindowHeight() {
        // 500dp converted to pixels for the screen density, so the sheet height does not depend on
        // its content.
        return DensityUtils.dpToPx(context, 500f);
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public float getWidthRatio() {
        return 0;
    }

    @Override
    public boolean handleBackKey() {
        return false;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_delivery_man_details;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back the bean that newInstance stored, so the dialog must be created through
        // newInstance for the arguments to exist here.
        deliveryMan=(DeliveryManBean)getArguments().getSerializable("data");
    }

    @Override
    public void onClick(View v) {
        // Approve and reject return right after their callback, so the dialog stays open. An
        // action falls through to dismiss only when its condition fails, and the close button
        // always reaches dismiss.
        if (v.getId() == R.id.btn_reject) {
            if (listener != null) {
                listener.onReject();
                return;
            }
        } else if (v.getId() == R.id.btn_approve) {
            if (listener != null) {
                listener.onApprove();
                return;
            }
        } else if (v.getId() == R.id.tv_call) {
            // Dialing needs a listener, a record and a non-empty number. If any of these is
            // missing, the tap just closes the dialog.
            if (listener != null && deliveryMan!=null && !TextUtils.isEmpty(deliveryMan.getMobile())) {
                AppUtils.dialPhone(getContext(), deliveryMan.getMobile());
                return;
            }
        }
        dismiss();
    }

    public interface OnDeliveryManActionListener {
        void onApprove();

        void onReject();
    }
    public void setListener(OnDeliveryManActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getWindowAnimations() {
        return R.style.DialogAnimations;
    }
}
