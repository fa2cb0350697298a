/*
 * Lets a shop choose between default delivery pricing and a customized scheme, with per-range base
 * fees plus an over-distance and night surcharge, and saves that choice. initView builds the
 * presenter and views, shows the default mode, then asks the presenter for data. The response
 * under request code 1 fills the range list, the surcharge bean and the editors, and switches to
 * the mode the server reports. Tapping a mode check box goes through switchType, which resets the
 * surcharge data when moving away from the last loaded or saved mode. The commit button builds an
 * OrderDeliveryFeeDto from the list and the inputs and hands it to the presenter; request code 2
 * records the saved mode.
 */
package com.belbeto.store.manage.view.fragment;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.R;
import com.belbeto.store.base.CacheHelp;
import com.belbeto.store.dialog.ChooseTimeDialog;
import com.belbeto.store.manage.adapter.DeliveryFeeBasicRangeAdapter;
import com.belbeto.store.manage.entity.DeliveryFeeRangeBean;
import com.belbeto.store.manage.entity.OrderDeliveryFeeBean;
import com.belbeto.store.manage.entity.OverOrderDeliveryFeeBean;
import com.belbeto.store.manage.entity.dto.DeliveryFeeRangeDto;
import com.belbeto.store.manage.entity.dto.OrderDeliveryFeeDto;
import com.belbeto.store.manage.entity.dto.OverOrderDeliveryFeeDto;
import com.belbeto.store.manage.view.presenter.SetOrderDeliveryFeePresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import app.util.DecimalUtils;
import com.belbeto.store.utils.CashierInputFilter;
import com.vallevan.baselib.base.BaseFragment;
import app.toast.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * @des 设置配送费用
 */
public class SetOrderDeliveryFeeFragment extends BaseFragment implements IPresenterListener, View.OnClickListener {
    private SetOrderDeliveryFeePresenter present;
    /**
     * Mode values; the same 0/1 is sent as isDeliveryFee on save and derived from isCustomize on
     * load.
     */
    private final int TYPE_DEFAULT = 0;
    private final int TYPE_CUSTOMIZE = 1;
    private int type = TYPE_DEFAULT;
    /**
     * Mode last confirmed by the server, set on load (request code 1) and after a save (request
     * code 2); switchType compares against it to decide whether to reset.
     */
    private int setType = 0;
    private TextView tvTip;
    //1.是否选中自定义配送范围
    private ImageView ivCheckCustomize, ivCheckDefault;
    //2.自定义超出范围模块
    private RelativeLayout rlCustomizeView;
    private EditText edtBasicRange, edtPerKmFee, edtNightServiceFee;
    private TextView tvBeyondDm, tvNightStartTime, tvNightEndTime;
    private DeliveryFeeBasicRangeAdapter mAdapter;
    /**
     * Range rows from the last load; it stays empty until request code 1 arrives, so a save before
     * that sends an empty base list.
     */
    private List<DeliveryFeeRangeBean> rangeFeeList = new ArrayList<>();
    /**
     * Surcharge values behind the custom panel; replaced on load, rebuilt by resetUI, and updated
     * directly by the time dialog.
     */
    private OverOrderDeliveryFeeBean otherFeeBean = new OverOrderDeliveryFeeBean();
    /**
     * Stays false until the user taps a mode, so switches driven by loaded data never reset
     * anything; once set it is never cleared.
     */
    private boolean isNeedResetData=false;

    public static SetOrderDeliveryFeeFragment newInstance(int param1) {
        SetOrderDeliveryFeeFragment fragment = new SetOrderDeliveryFeeFragment();
        Bundle args = new Bundle();
        args.putInt("param1", param1);
        fragment.setArguments(args);
        return fragment;
    }

    public SetOrderDeliveryFeeFragment() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Object getContentLayout() {
        return R.layout.frg_set_order_delivery_fee;
    }

    @Override
    protected void initView(View view) {
        present = new SetOrderDeliveryFeePresenter(mContext, mLifecycle, this);
        initUI(view);
        initRecycler(view);
        // Default mode is shown until the loaded data says otherwise.
        switchType(TYPE_DEFAULT);
        present.getDeliveryManList();
    }

    private void initUI(View view) {
        tvTip = view.findViewById(R.id.tv_tip);
        ivCheckCustomize = view.findViewById(R.id.iv_check_customize);
        ivCheckDefault = view.findViewById(R.id.iv_check_default);
        rlCustomizeView = view.findViewById(R.id.rl_cultomize);
        edtBasicRange = view.findViewById(R.id.edt_overrange_mile);
        edtPerKmFee = view.findViewById(R.id.edt_each_half_km);
        edtNightServiceFee = view.findViewById(R.id.edt_service_fee);
        tvBeyondDm = view.findViewById(R.id.tv_each_half_km_title);
        tvNightStartTime = view.findViewById(R.id.edt_start_time);
        tvNightEndTime = view.findViewById(R.id.edt_end_time);
        // One filter array is shared by the three distance and fee editors.
        InputFilter[] filters = {new CashierInputFilter()};
        edtBasicRange.setFilters(filters);
        edtPerKmFee.setFilters(filters);
        edtNightServiceFee.setFilters(filters);
        // Both time views open the same dialog, which picks start and end together.
        addOnClickListener(R.id.iv_check_customize, R.id.tv_customize, R.id.iv_check_default, R.id.tv_default, R.id.edt_start_time, R.id.edt_end_time, R.id.btn_commit);

    }

    private void initRecycler(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new DeliveryFeeBasicRangeAdapter(100, new DeliveryFeeBasicRangeAdapter.IOnClickAuditListener() {
            @Override
            public void onAudit(int position) {

            }
        });
        recyclerView.setAdapter(mAdapter);
        new ArrayList<>();
    }

    private void switchType(int type) {
        this.type = type;
        switch (type) {
            case TYPE_DEFAULT:
                rlCustomizeView.setVisibility(View.GONE);
                ivCheckCustomize.setImageResource(R.drawable.img_cb_un);
                ivCheckDefault.setImageResource(R.drawable.img_cb_selected);
                tvTip.setText(getString(R.string.set_order_delivery_fee_tip_default));
                break;
            case TYPE_CUSTOMIZE:
                rlCustomizeView.setVisibility(View.VISIBLE);
                ivCheckCustomize.setImageResource(R.drawable.img_cb_selected);
                ivCheckDefault.setImageResource(R.drawable.img_cb_un);
                tvTip.setText(getString(R.string.set_order_delivery_fee_tip_customize));
                break;
        }
        // Example: the server says customize, so setType is 1. The user taps default, type becomes
        // 0 and the flag is true, so resetUI replaces otherFeeBean. Tapping customize again
        // matches setType, so there is no reset and setCustomizeData is not called.
        if (isNeedResetData&&setType!=this.type) {
            resetUI();
        }

    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {

            case R.id.iv_check_customize:
            case R.id.tv_customize:
                isNeedResetData = true;
                switchType(TYPE_CUSTOMIZE);
                break;
            case R.id.iv_check_default:
            case R.id.tv_default:
                isNeedResetData = true;
                switchType(TYPE_DEFAULT);

                break;

            case R.id.edt_start_time:
            case R.id.edt_end_time:
                showChooseTimeDialog();
                break;
            case R.id.btn_commit:
                requestSave();
                break;
        }
    }

    /**
     * 重置自定义模块的内容
     */
    private void resetUI() {
        // Only the beyond-distance step survives the reset, because setCustomizeData still uses it
        // for the label even when clearing.
        int beyondm = otherFeeBean.getBeyondm();
        otherFeeBean = new OverOrderDeliveryFeeBean();
        otherFeeBean.setBeyondm(beyondm);
        // In default mode the panel is hidden, so only the bean is replaced; the adapter and
        // editors are cleared only while the custom panel is visible.
        if (type != TYPE_DEFAULT) {
            mAdapter.setSetEmpty(true);
            mAdapter.notifyDataSetChanged();
            setCustomizeData(true);
        }
    }

    private void showChooseTimeDialog() {
        // The dialog opens on the stored night times, and the chosen pair is written to both the
        // bean and the two labels.
        ChooseTimeDialog dialog = ChooseTimeDialog.newInstance(otherFeeBean.getNightStartTime(), otherFeeBean.getNightEndTime());
        dialog.addOnDialogClickListener(new ChooseTimeDialog.OnCheckDialogCallback() {
            @Override
            public void onClickSure(String start, String end) {
                otherFeeBean.setNightStartTime(start);
                otherFeeBean.setNightEndTime(end);
                tvNightStartTime.setText(start);
                tvNightEndTime.setText(end);
            }
        });
        dialog.show(getFragmentManager());
    }

    private void requestSave() {
        OrderDeliveryFeeDto dto = new OrderDeliveryFeeDto();
        ArrayList<DeliveryFeeRangeDto> list = new ArrayList<>();
        // Each loaded row becomes a DTO. In default mode its base fee is sent as 0; in custom mode
        // the row's own base fee is sent.
        for (int i = 0; i < rangeFeeList.size(); i++) {
            DeliveryFeeRangeBean bean = rangeFeeList.get(i);
            if (type == TYPE_DEFAULT) {
                list.add(new DeliveryFeeRangeDto(0, bean.getId(), bean.getShopId()));
            } else {
                list.add(new DeliveryFeeRangeDto(bean.getBaseFee(), bean.getId(), bean.getShopId()));
            }
        }
        dto.setBaseParamList(list);
        boolean isNull = false;
        if (type == TYPE_CUSTOMIZE) {
            String basicRange, perKmFee, nightStartTime, nightEndTime, nightServiceFee;
            basicRange = edtBasicRange.getText().toString();
            perKmFee = edtPerKmFee.getText().toString();
            nightStartTime = tvNightStartTime.getText().toString();
            nightEndTime = tvNightEndTime.getText().toString();
            nightServiceFee = edtNightServiceFee.getText().toString();
            // All five custom inputs are required; a single blank field aborts the save with a
            // toast and nothing is sent.
            if (TextUtils.isEmpty(basicRange) || TextUtils.isEmpty(perKmFee) || TextUtils.isEmpty(nightStartTime) || TextUtils.isEmpty(nightEndTime) || TextUtils.isEmpty(nightServiceFee)) {
                ToastUtils2.show(getContext(), "请填写完整的超出费用设置", 2);
                return;
            }
            if (TextUtils.isEmpty(basicRange) && TextUtils.isEmpty(perKmFee) && TextUtils.isEmpty(nightStartTime) && TextUtils.isEmpty(nightEndTime) && TextUtils.isEmpty(nightServiceFee)) {
                isNull = true;
            }
            if (!isNull) {
                OverOrderDeliveryFeeDto overDto = new OverOrderDeliveryFeeDto();
                // The beyond-distance step cannot be edited here and is passed through from the
                // loaded bean. The range and fees are converted with mileToMeters and yuanToFen
                // before sending.
                overDto.setBeyondm(otherFeeBean.getBeyondm());
                overDto.setDeliveryRange("" + DecimalUtils.getInstance().mileToMeters(basicRange));
                overDto.setBeyondmFee(DecimalUtils.getInstance().yuanToFen(perKmFee));
                overDto.setNightStartTime(nightStartTime);
                overDto.setNightEndTime(nightEndTime);
                overDto.setNightFee(DecimalUtils.getInstance().yuanToFen(nightServiceFee));
                dto.setOverParam(overDto);
            }
        }
        // The type value 0 or 1 tells the server which mode is active; overParam is only set in
        // custom mode.
        dto.setIsDeliveryFee(type);
        dto.setShopId(CacheHelp.instance().getShopId());
        present.saveOrderDeliveryFee(dto);
    }

    @Override
    public void onRemoteDataCallBack(int requestCode, Object response) {
        // Request code 1 carries the loaded settings wrapped in ObjectEty; a null response leaves
        // the current state untouched.
        if (requestCode == 1) {
            if (response == null) return;
            OrderDeliveryFeeBean data = (OrderDeliveryFeeBean) ((ObjectEty) response).getData();
            otherFeeBean = data.getOverOrderDelivery();
            rangeFeeList=data.getBaseList();
            mAdapter.setLoadMoreData2(data.getBaseList(), false, 100);
            mAdapter.setSetEmpty(false);
            setCustomizeData(false);
            // setType is assigned before switchType, so the comparison there finds no difference
            // and the just-loaded values are kept.
            setType=otherFeeBean.isCustomize() ? 1 : 0;
            switchType(otherFeeBean.isCustomize() ? 1 : 0);
        } else if (requestCode == 2) {
            // After a save the current mode becomes the new baseline for later reset checks.
            setType=type;
        }
    }


    private void setCustomizeData(boolean isEmpty) {
        // When isEmpty is true every editor is blanked; otherwise the stored values are shown
        // through metersToKilometers and fenToYuan.
        edtBasicRange.setText(isEmpty ? "" : DecimalUtils.getInstance().metersToKilometers(otherFeeBean.getDeliveryRange()));
        edtPerKmFee.setText(isEmpty ? "" : DecimalUtils.getInstance().fenToYuan(otherFeeBean.getBeyondmFee()));
        // The beyond-distance label is always refreshed from beyondm, even when clearing, which is
        // why resetUI keeps that value.
        tvBeyondDm.setText(getString(R.string.set_delivery_fee_beyond_dm, DecimalUtils.getInstance().metersToKilometers("" + otherFeeBean.getBeyondm())));
        // A blank stored night time is shown as empty text rather than passed through.
        tvNightStartTime.setText(isEmpty ? "" : TextUtils.isEmpty(otherFeeBean.getNightStartTime()) ? "" : otherFeeBean.getNightStartTime());
        tvNightEndTime.setText(isEmpty ? "" : TextUtils.isEmpty(otherFeeBean.getNightEndTime()) ? "" : otherFeeBean.getNightEndTime());
        edtNightServiceFee.setText(isEmpty ? "" : DecimalUtils.getInstance().fenToYuan(otherFeeBean.getNightFee()));
    }

}
