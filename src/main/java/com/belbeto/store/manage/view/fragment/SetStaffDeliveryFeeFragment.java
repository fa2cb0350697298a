/*
 * Edits a shop's staff delivery fee settings in one of two modes. The default mode has a flat fee
 * per order and an order cap. The customized mode has a starting range and fee, a surcharge per
 * extra distance step, a night window with a night fee, and an order cap. initView shows the
 * default form and asks the presenter to load the settings, and the presenter answers through
 * onRemoteDataCallBack: order 1 for the load, 2 for a save. staffDeliveryFeeBean fills both forms,
 * setType holds the last loaded or saved mode, and commit sends the visible form as a
 * StaffDeliveryFeeDto with money in fen and distance in meters.
 */
package com.belbeto.store.manage.view.fragment;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbeto.store.R;
import com.belbeto.store.base.CacheHelp;
import com.belbeto.store.dialog.ChooseTimeDialog;
import com.belbeto.store.manage.entity.StaffDeliveryFeeBean;
import com.belbeto.store.manage.entity.dto.StaffDeliveryFeeDto;
import com.belbeto.store.manage.view.presenter.SetStaffDeliveryFeePresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import app.util.DecimalUtils;
import app.util.PriceInputFilter;
import com.vallevan.baselib.base.BaseFragment;
import app.toast.ToastUtils2;

/**
 * Description:配送设置 默认 自定义
 */
public class SetStaffDeliveryFeeFragment extends BaseFragment implements IPresenterListener, View.OnClickListener {
    /**
     * Mode values are also sent to the server as the setting type, so 0 and 1 must match what it
     * expects.
     */
    private final int TYPE_DEFAULT = 0;
    private final int TYPE_CUSTOMIZE = 1;
    private int type = TYPE_DEFAULT;
    /**
     * Mode last loaded from or saved to the server; switchType compares the shown mode against it
     * to decide whether to clear the form.
     */
    private int setType = 0;
    /**
     * Starts empty so the forms and the time dialog have a bean to read even if the load returns
     * null.
     */
    private StaffDeliveryFeeBean staffDeliveryFeeBean = new StaffDeliveryFeeBean();
    private SetStaffDeliveryFeePresenter present;

    private ImageView ivCheckCustomize;
    private ImageView ivCheckDefault;
    private TextView tvTip;
    private TextView tvNightStartTime;
    private TextView tvNightEndTime;
    private LinearLayout llCustomizeView;
    private LinearLayout llIntroView;
    private EditText edtBasicRange;
    private EditText edtBasicFee;
    private EditText edtPerKmFee;
    private EditText edtNightServiceFee;
    private EditText edtMaxOrderNum;
    private EditText edtIntroFeePerOrder;
    private EditText edtIntroMaxOrderNum;
    private TextView tvBeyondDm;
    /**
     * Stays false until the user taps a mode, so the calls to switchType from initView and from
     * the load callback never clear loaded data.
     */
    private boolean isNeedResetData = false;

    public static SetStaffDeliveryFeeFragment newInstance(int type) {
        SetStaffDeliveryFeeFragment fragment = new SetStaffDeliveryFeeFragment();
        Bundle args = new Bundle();
        args.putInt("param1", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.frg_set_staff_delivery_fee;
    }

    @Override
    protected void initView(View view) {
        // The presenter must exist before loadStaffDeliveryFee, and the views must be bound before
        // switchType touches them.
        present = new SetStaffDeliveryFeePresenter(mContext, mLifecycle, this);
        initUI(view);
        switchType(TYPE_DEFAULT);
        present.loadStaffDeliveryFee();
    }

    /**
     * Starts a fresh bean for the newly chosen mode but carries over the order cap, base freight
     * and beyondm step. For example, with orderMax 5, freightPrice 300 and beyondm 500, the
     * customized form is refilled with max order 5 and a basic fee of 300 fen in yuan, while
     * range, surcharge, night times and night fee are blanked.
     */
    private void resetUI() {
        int beyondDm = staffDeliveryFeeBean.getBeyondm();
        int maxOrder = staffDeliveryFeeBean.getOrderMax();
        int freightPrice = staffDeliveryFeeBean.getFreightPrice();
        // Replacing the bean also drops the night times, so the next time dialog opens without a
        // preset window.
        staffDeliveryFeeBean = new StaffDeliveryFeeBean();
        staffDeliveryFeeBean.setOrderMax(maxOrder);
        staffDeliveryFeeBean.setFreightPrice(freightPrice);
        staffDeliveryFeeBean.setBeyondm(beyondDm);
        if (type == TYPE_CUSTOMIZE) {
            setCustomizeData(true);
        } else {
            setIntroData();
        }
    }

    private void initUI(View view) {
        tvTip = view.findViewById(R.id.tv_tip);
        tvTip.setText(getString(R.string.set_staff_delivery_fee_tip_intro));
        ivCheckCustomize = view.findViewById(R.id.iv_check_customize);
        ivCheckDefault = view.findViewById(R.id.iv_check_default);

        llCustomizeView = view.findViewById(R.id.ll_cultomize);
        llIntroView = view.findViewById(R.id.ll_intro);

        edtBasicRange = view.findViewById(R.id.edt_start_range);
        edtBasicFee = view.findViewById(R.id.edt_start_fee);
        edtPerKmFee = view.findViewById(R.id.edt_per_half_mile);
        edtNightServiceFee = view.findViewById(R.id.edt_night_fee_mile);
        edtMaxOrderNum = view.findViewById(R.id.edt_max_order_count);

        edtIntroFeePerOrder = view.findViewById(R.id.edt_intro_fee_per_order);
        edtIntroMaxOrderNum = view.findViewById(R.id.edt_intro_max_order_count);

        tvBeyondDm = view.findViewById(R.id.tv_per_half_mile_title);

        tvNightStartTime = view.findViewById(R.id.tv_start_time);
        tvNightEndTime = view.findViewById(R.id.tv_end_time);
        // Only the money and distance fields get the price filter; the two max order fields keep
        // whatever input their layout allows.
        InputFilter[] filters = {new PriceInputFilter()};
        edtBasicRange.setFilters(filters);
        edtPerKmFee.setFilters(filters);
        edtNightServiceFee.setFilters(filters);
        edtIntroFeePerOrder.setFilters(filters);
        edtBasicFee.setFilters(filters);
        // Clicks on these ids reach onClick below via the base fragment.
        super.addOnClickListener(R.id.iv_check_customize, R.id.iv_check_default, R.id.tv_default, R.id.tv_customize
                , R.id.tv_start_time, R.id.tv_end_time, R.id.btn_commit);
    }

    private void switchType(int type) {
        this.type = type;
        switch (this.type) {
            case TYPE_DEFAULT:
                llCustomizeView.setVisibility(View.GONE);
                llIntroView.setVisibility(View.VISIBLE);
                ivCheckCustomize.setImageResource(R.drawable.img_cb_un);
                ivCheckDefault.setImageResource(R.drawable.img_cb_selected);
                break;
            case TYPE_CUSTOMIZE:
                llCustomizeView.setVisibility(View.VISIBLE);
                llIntroView.setVisibility(View.GONE);
                ivCheckCustomize.setImageResource(R.drawable.img_cb_selected);
                ivCheckDefault.setImageResource(R.drawable.img_cb_un);
                break;
            default:
                break;
        }
        // Clearing happens only on a user switch to the mode that is not the saved one; switching
        // back to the saved mode leaves the fields as they are.
        if (isNeedResetData && setType != this.type) {
            resetUI();
        }
    }


    @Override
    public void onClick(View v) {
        // Base handling runs first, then this fragment's own ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_default:
            case R.id.iv_check_default:
                isNeedResetData = true;
                switchType(TYPE_DEFAULT);
                break;
            case R.id.tv_customize:
            case R.id.iv_check_customize:
                isNeedResetData = true;
                switchType(TYPE_CUSTOMIZE);
                break;
            case R.id.tv_start_time:
            case R.id.tv_end_time:
                showChooseTimeDialog();
                break;
            case R.id.btn_commit:
                requestSave();
                break;
            default:
                break;
        }
    }

    private void showChooseTimeDialog() {
        // Opens with the bean's current window as the preset; on confirm both the bean and the
        // labels are updated, and requestSave later reads the labels.
        ChooseTimeDialog dialog = ChooseTimeDialog.newInstance(staffDeliveryFeeBean.getNightStartTime(), staffDeliveryFeeBean.getNightEndTime());
        dialog.addOnDialogClickListener(new ChooseTimeDialog.OnCheckDialogCallback() {
            @Override
            public void onClickSure(String startTime, String endTime) {
                staffDeliveryFeeBean.setNightStartTime(startTime);
                staffDeliveryFeeBean.setNightEndTime(endTime);
                tvNightStartTime.setText(startTime);
                tvNightEndTime.setText(endTime);
            }
        });
        dialog.show(getFragmentManager());
    }

    /**
     * Validates only the visible mode's fields, in a fixed order, and stops at the first empty one
     * with a toast. Only emptiness is checked here; number parsing is left to DecimalUtils.
     */
    private void requestSave() {
        StaffDeliveryFeeDto feeDto = new StaffDeliveryFeeDto();
        feeDto.setSetingType(type);
        // The shop id comes from the shared cache, not from this fragment's arguments.
        feeDto.setShopId(CacheHelp.instance().getShopId());
        String basicRange;
        String basicFee;
        String perFee;
        String startTime;
        String endTime;
        String nightServiceFee;
        String maxOrderNum;
        String feePerOrder;
        String introMaxOrderNum;
        if (type == TYPE_CUSTOMIZE) {
            basicRange = edtBasicRange.getText().toString();
            perFee = edtPerKmFee.getText().toString();
            startTime = tvNightStartTime.getText().toString();
            endTime = tvNightEndTime.getText().toString();
            nightServiceFee = edtNightServiceFee.getText().toString();
            basicFee = edtBasicFee.getText().toString();
            maxOrderNum = edtMaxOrderNum.getText().toString();
            if (TextUtils.isEmpty(basicRange)) {
                ToastUtils2.show(getContext(), "请填写正确的起步配送范围", 2);
                return;
            }
            if (TextUtils.isEmpty(basicFee)) {
                ToastUtils2.show(getContext(), "请填写正确的起步配送费", 2);
                return;
            }
            if (TextUtils.isEmpty(perFee)) {
                ToastUtils2.show(getContext(), "请填写正确的超出附加费", 2);
                return;
            }
            if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
                ToastUtils2.show(getContext(), "请填写正确的时间段", 2);
                return;
            }
            if (TextUtils.isEmpty(nightServiceFee)) {
                ToastUtils2.show(getContext(), "请填写正确的夜间服务费", 2);
                return;
            }

            if (TextUtils.isEmpty(maxOrderNum)) {
                ToastUtils2.show(getContext(), "请填写正确的最大接单量", 2);
                return;
            }

            // beyondm is never edited on screen; it comes from the bean (loaded or carried over by
            // resetUI) and is only shown in tvBeyondDm.
            feeDto.setBeyondm(staffDeliveryFeeBean.getBeyondm());
            // Fees are typed in yuan and sent in fen, so 2.5 becomes 250.
            feeDto.setBeyondmFee(DecimalUtils.getInstance().yuanToFen(perFee));
            feeDto.setNightStartTime(startTime);
            feeDto.setNightEndTime(endTime);
            feeDto.setNightFee(DecimalUtils.getInstance().yuanToFen(nightServiceFee));
            // Dividing by "1" turns the text into an int count.
            feeDto.setOrderMax(DecimalUtils.divideToInt(maxOrderNum, "1"));
            feeDto.setFreightPrice(DecimalUtils.getInstance().yuanToFen(basicFee));
            // The typed range is converted to meters with mileToMeters, the inverse of the
            // metersToKilometers display in setCustomizeData.
            feeDto.setInitRange(DecimalUtils.getInstance().mileToMeters(basicRange));
        } else {
            feePerOrder = edtIntroFeePerOrder.getText().toString();
            introMaxOrderNum = edtIntroMaxOrderNum.getText().toString();
            if (TextUtils.isEmpty(feePerOrder)) {
                ToastUtils2.show(getContext(), "请填写正确的每单配送费", 2);
                return;
            }
            if (TextUtils.isEmpty(introMaxOrderNum)) {
                ToastUtils2.show(getContext(), "请填写正确的最大接单量", 2);
                return;
            }
            // Default mode sends only beyondm, the cap and the per-order fee, which is stored in
            // the same freightPrice field as the customized basic fee.
            feeDto.setBeyondm(staffDeliveryFeeBean.getBeyondm());
            feeDto.setOrderMax(DecimalUtils.divideToInt(introMaxOrderNum, "1"));
            feeDto.setFreightPrice(DecimalUtils.getInstance().yuanToFen(feePerOrder));
        }
        present.saveStaffDeliveryFee(feeDto);
    }

    @Override
    public void onRemoteDataCallBack(int order, Object object) {
        // Load result: a null payload returns early, leaving the forms as they are.
        if (order == 1) {
            if (object == null) return;
            // Unchecked cast; the presenter is expected to deliver an ObjectEty wrapping the bean
            // for order 1.
            staffDeliveryFeeBean = ((ObjectEty<StaffDeliveryFeeBean>) object).getData();
            setCustomizeData(false);
            setIntroData();
            // setType must be set before switchType, so that a user tap made before the load
            // finished does not make switchType clear the loaded data.
            setType = staffDeliveryFeeBean.isCustomize() ? TYPE_CUSTOMIZE : TYPE_DEFAULT;
            switchType(staffDeliveryFeeBean.isCustomize() ? TYPE_CUSTOMIZE : TYPE_DEFAULT);
        } else if (order == 2) {
            setType = type;
            String freight;
            String maxOrderNum;
            if (type == TYPE_DEFAULT) {
                freight = edtIntroFeePerOrder.getText().toString();
                maxOrderNum = edtIntroMaxOrderNum.getText().toString();
            } else {
                freight = edtBasicFee.getText().toString();
                maxOrderNum = edtMaxOrderNum.getText().toString();
            }
            // Only freight and order cap are written back to the bean, so a later resetUI carries
            // the just-saved values into the other mode.
            staffDeliveryFeeBean.setFreightPrice(DecimalUtils.getInstance().yuanToFen(freight));
            staffDeliveryFeeBean.setOrderMax(DecimalUtils.divideToInt(maxOrderNum, "1"));
        }
    }

    /**
     * With isReset true the customized-only fields are blanked, but the distance label, max order
     * and basic fee still come from the bean, because resetUI keeps those values.
     */
    private void setCustomizeData(boolean isReset) {
        edtBasicRange.setText(isReset ? "" : DecimalUtils.getInstance().metersToKilometers("" + staffDeliveryFeeBean.getInitRange()));
        edtPerKmFee.setText(isReset ? "" : DecimalUtils.getInstance().fenToYuan("" + staffDeliveryFeeBean.getBeyondmFee()));
        // The label shows the surcharge step converted from meters, for example 500 meters is
        // shown in kilometers.
        tvBeyondDm.setText(getString(R.string.set_delivery_fee_beyond_dm, DecimalUtils.getInstance().metersToKilometers("" + staffDeliveryFeeBean.getBeyondm())));
        tvNightStartTime.setText(isReset || TextUtils.isEmpty(staffDeliveryFeeBean.getNightStartTime()) ? "" : staffDeliveryFeeBean.getNightStartTime());
        tvNightEndTime.setText(isReset || TextUtils.isEmpty(staffDeliveryFeeBean.getNightEndTime()) ? "" : staffDeliveryFeeBean.getNightEndTime());
        edtNightServiceFee.setText(isReset ? "" : DecimalUtils.getInstance().fenToYuan("" + staffDeliveryFeeBean.getNightFee()));
        edtMaxOrderNum.setText("" + staffDeliveryFeeBean.getOrderMax());
        edtBasicFee.setText(DecimalUtils.getInstance().fenToYuan("" + staffDeliveryFeeBean.getFreightPrice()));
    }

    /**
     * Fills the default form from the same orderMax and freightPrice fields that the customized
     * form uses for its cap and basic fee.
     */
    private void setIntroData() {
        edtIntroMaxOrderNum.setText("" + staffDeliveryFeeBean.getOrderMax());
        edtIntroFeePerOrder.setText(DecimalUtils.getInstance().fenToYuan("" + staffDeliveryFeeBean.getFreightPrice()));
    }
}
