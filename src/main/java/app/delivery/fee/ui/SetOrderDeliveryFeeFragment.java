/*
 * Lets a shop edit its order delivery fee in one of two modes: a default pair of distance ranges,
 * or a customized set of four ranges plus beyond-range, per-half-kilometre and night service fees.
 * initViews creates the presenter, binds the views, shows the default mode and requests the
 * setting. onRemoteDataCallBack fills the forms when request 1 (full setting, including its mode)
 * or request 3 (data for a chosen mode) returns, and echoes the submitted values when request 2
 * (save) returns. When the user switches to a mode that differs from the saved one, the customized
 * form is cleared and data for that mode is reloaded. Commit reads the visible ranges and fees,
 * converts yuan to fen and kilometres to meters, and sends one OrderDeliveryFeeDto to the
 * presenter.
 */
package app.delivery.fee.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belbeto.store.R;
import com.belbeto.store.manage.entity.OrderDeliveryFeeBean;
import com.belbeto.store.manage.entity.OverOrderDeliveryFeeBean;
import com.belbeto.store.manage.entity.dto.DeliveryFeeRangeNewDto;
import com.belbeto.store.manage.entity.dto.OrderDeliveryFeeDto;
import com.belbeto.store.manage.entity.dto.OverOrderDeliveryFeeDto;
import com.belbeto.store.manage.view.presenter.SetOrderDeliveryFeePresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.view.PayRangeView;

import app.account.AppSession;
import app.base.fragment.BaseFragment;
import app.dialog2.TimePickerDialog;
import app.toast.NumberUtils;
import app.toast.ToastUtils2;
import app.util.AppUtils;
import app.util.DecimalUtils;
import app.util.PriceInputFilter;

import java.util.ArrayList;
import java.util.List;

public class SetOrderDeliveryFeeFragment extends BaseFragment implements IPresenterListener, View.OnClickListener {

    /**
     * Mode codes. toggleRangeViews and lastSettingType use the literals 0 and 1, so these values
     * must stay as they are.
     */
    private final int TYPE_DEFAULT = 0;
    private final int TYPE_CUSTOMIZE = 1;

    private ImageView customizeCheckIcon;
    private ImageView defaultCheckIcon;
    private RelativeLayout customizeLayout;
    private EditText overRangeMileEdit; //超出距离
    private EditText eachHalfKmEdit; //半公里费用
    private TextView eachHalfKmTitle; //半公里费用 标题
    private TextView defaultTipsView;//默认方式提示语
    private EditText lowestPriceEdit;//订单最低
    private TextView nightStartView;//起始时间
    private TextView nightEndView;//终止时间
    private EditText serviceFeeEdit; //夜间服务费用


    private SetOrderDeliveryFeePresenter presenter;

    public static SetOrderDeliveryFeeFragment newInstance(int pos) {
        SetOrderDeliveryFeeFragment fragment = new SetOrderDeliveryFeeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("param1", pos);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object getLayout() {
        return R.layout.frg_set_order_delivery_fee;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(View view) {
        // Created first because every load and save goes through it, and it reports back to this
        // fragment's onRemoteDataCallBack.
        this.presenter = new SetOrderDeliveryFeePresenter(context, lifecycle, this);
        bindViews(view);
        // Shows the default mode until the load returns. typeChangedByUser is still false here, so
        // no reset or reload is triggered.
        switchSettingType(TYPE_DEFAULT);
        presenter.loadOrderDeliveryFee();
    }
    /**
     * Set only by a customized submit, and cleared once request 2 has been handled.
     */
    private OverOrderDeliveryFeeDto overFeeDto;

    @Override
    public void onRemoteDataCallBack(int requestCode, Object object) {
        // Request 1 is the initial load. lastSettingType is set before switchSettingType, so the
        // saved mode counts as unchanged and nothing is reset, even if the user already clicked a
        // mode.
        if (requestCode == 1) {
            if (object == null) return;
            ObjectEty<OrderDeliveryFeeBean> ety = (ObjectEty<OrderDeliveryFeeBean>) object;
            OrderDeliveryFeeBean bean = ety.getData();
            sendOutPrice = bean.getSendOutPrice();
            overBean = bean.getOverOrderDelivery();
            baseRangeList = bean.getBaseList();
            fillForm(false);
            // Ranges are filled for the saved mode before the visible mode is switched to it.
            fillRanges(overBean.isCustomize());
            lastSettingType = overBean.isCustomize() ? TYPE_CUSTOMIZE : TYPE_DEFAULT;
            switchSettingType(overBean.isCustomize() ? TYPE_CUSTOMIZE : TYPE_DEFAULT);
            return;
        }
        // Request 3 brings data for a mode the user switched to. Ranges follow the current
        // deliverySettingType, the mode is not switched again, and lastSettingType keeps the saved
        // mode.
        if (requestCode == 3) {
            if (object == null) return;
            ObjectEty<OrderDeliveryFeeBean> ety = (ObjectEty<OrderDeliveryFeeBean>) object;
            OrderDeliveryFeeBean bean = ety.getData();
            sendOutPrice = bean.getSendOutPrice();
            overBean = bean.getOverOrderDelivery();
            baseRangeList = bean.getBaseList();
            fillForm(false);
            fillRanges(deliverySettingType == TYPE_CUSTOMIZE);
            return;
        }
        // The save succeeded, so the current mode becomes the saved one, and a later switch back
        // to it will not reset the form.
        if (requestCode == 2) {
            //保存成功后回显刚提交的超出配送设置
                lastSettingType = deliverySettingType;
            // Converts the submitted values back for display, meters to kilometres and fen to
            // yuan.
            if (overFeeDto != null) {
                overRangeMileEdit.setText(DecimalUtils.getInstance().metersToKilometers(overFeeDto.getDeliveryRange() + ""));
                eachHalfKmEdit.setText(DecimalUtils.getInstance().centsToYuan(overFeeDto.getBeyondmFee()));
                nightStartView.setText(TextUtils.isEmpty(overFeeDto.getNightStartTime()) ? "" : overFeeDto.getNightStartTime());
                nightEndView.setText(TextUtils.isEmpty(overFeeDto.getNightEndTime()) ? "" : overFeeDto.getNightEndTime());
                serviceFeeEdit.setText(DecimalUtils.getInstance().centsToYuan(overFeeDto.getNightFee()));
            }
            // Cleared so that a later default-mode save, which never sets overFeeDto, echoes
            // nothing.
            overFeeDto=null;
        }
    }

    /**
     * Two default ranges and four customized ranges. toggleRangeViews shows one group at a time.
     */
    private PayRangeView defaultRange1;
    private PayRangeView defaultRange2;
    private PayRangeView customRange1;
    private PayRangeView customRange2;
    private PayRangeView customRange3;
    private PayRangeView customRange4;

    private void bindViews(View view) {
        customizeCheckIcon = view.findViewById(R.id.iv_check_customize);
        defaultCheckIcon = view.findViewById(R.id.iv_check_default);
        customizeLayout = view.findViewById(R.id.rl_cultomize);
        overRangeMileEdit = view.findViewById(R.id.edt_overrange_mile);//超出距离
        eachHalfKmEdit = view.findViewById(R.id.edt_each_half_km);
        serviceFeeEdit = view.findViewById(R.id.edt_service_fee);
        eachHalfKmTitle = view.findViewById(R.id.tv_each_half_km_title);
        defaultTipsView = view.findViewById(R.id.tv_default_tips);
        lowestPriceEdit = view.findViewById(R.id.edt_lowest_price_title);
        //自定义配送费区间,依次升序
        customRange1 = view.findViewById(R.id.view_pay_range1);
        customRange2 = view.findViewById(R.id.view_pay_range2);
        customRange3 = view.findViewById(R.id.view_pay_range3);
        customRange4 = view.findViewById(R.id.view_pay_range4);
        // Placeholder bounds until data loads: 0–20, 20–60, 60–100, then 100 with a right bound of
        // "-1". The last argument is a form index passed through to PayRangeView.
        customRange1.setRangeValues("0", "20", "0", 0);
        customRange2.setRangeValues("20", "60", "0", 0);
        customRange3.setRangeValues("60", "100", "0", 0);
        customRange4.setRangeValues("100", "-1", "0", 1);
        // Text changes reported by customRange1 are copied into customRange2's left bound, with
        // "0" passed as the fallback to AppUtils.orDefault. customRange2 and customRange3 do the
        // same for the next view, and customRange4 has no listener because it is last.
        customRange1.setPriceListener(new PayRangeView.PriceLimitListener() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                customRange2.setTvLeftRange(AppUtils.orDefault(charSequence.toString(), "0"));
            }

            @Override
            public void onError(String msg) {
                ToastUtils2.show(getActivity(), msg, 2);
            }
        });
        customRange2.setPriceListener(new PayRangeView.PriceLimitListener() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                customRange3.setTvLeftRange(AppUtils.orDefault(charSequence.toString(), "0"));
            }

            @Override
            public void onError(String msg) {
                ToastUtils2.show(getActivity(), msg, 2);
            }
        });
        customRange3.setPriceListener(new PayRangeView.PriceLimitListener() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                customRange4.setTvLeftRange(AppUtils.orDefault(charSequence.toString(), "0"));
            }

            @Override
            public void onError(String msg) {
                ToastUtils2.show(getActivity(), msg, 2);
            }
        });

        //默认配送费区间
        defaultRange1 = view.findViewById(R.id.view_pay_range_default1);
        defaultRange2 = view.findViewById(R.id.view_pay_range_default2);
        defaultRange1.setRangeValues("0", "20", "3", 2);
        defaultRange2.setRangeValues("20", "5000", "0", 1);


        nightStartView = view.findViewById(R.id.edt_start_time);
        nightEndView = view.findViewById(R.id.edt_end_time);
        // One PriceInputFilter array is shared by the four numeric edits, the distance field
        // included.
        InputFilter[] in = {new PriceInputFilter()};
        overRangeMileEdit.setFilters(in);
        eachHalfKmEdit.setFilters(in);
        serviceFeeEdit.setFilters(in);
        lowestPriceEdit.setFilters(in);
        // The check icon and the label of each mode are both clickable, and both time fields open
        // the same picker.
        setOnClickListeners(R.id.iv_check_customize, R.id.tv_customize
                , R.id.iv_check_default, R.id.tv_default, R.id.edt_start_time, R.id.edt_end_time, com.vallevan.baselib.R.id.btn_commit);

    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.iv_check_default:
            case R.id.tv_default:
                // Marks the change as user-made so that switchSettingType may reset and reload.
                typeChangedByUser = true;
                switchSettingType(TYPE_DEFAULT);
                break;
            case R.id.iv_check_customize:
            case R.id.tv_customize:
                typeChangedByUser = true;
                switchSettingType(TYPE_CUSTOMIZE);
                break;
            case R.id.edt_end_time:
            case R.id.edt_start_time:
                showTimePicker();
                break;
            case com.vallevan.baselib.R.id.btn_commit:
                submitDeliveryFee();
                break;
            default:
                break;
        }
    }

    private int deliverySettingType = TYPE_DEFAULT;//当前设置的类型

    /**
     * Returns the DTOs of the visible group in view order. If any range in that group fails
     * isRightRangeFilled, it returns an empty list, and the caller treats that as invalid.
     */
    private ArrayList<DeliveryFeeRangeNewDto> collectRangeList() {
        ArrayList<DeliveryFeeRangeNewDto> list = new ArrayList<>();
        if (deliverySettingType == TYPE_DEFAULT) {
            if (defaultRange1.isRightRangeFilled() && defaultRange2.isRightRangeFilled()) {
                DeliveryFeeRangeNewDto dto1 = defaultRange1.getData();
                DeliveryFeeRangeNewDto dto2 = defaultRange2.getData();
                list.add(dto1);
                list.add(dto2);
            }
        } else {
            if (customRange1.isRightRangeFilled() && customRange2.isRightRangeFilled() && customRange3.isRightRangeFilled() && customRange4.isRightRangeFilled()) {
                list.add(customRange1.getData());
                list.add(customRange2.getData());
                list.add(customRange3.getData());
                list.add(customRange4.getData());
            }
        }
        return list;
    }

    private void submitDeliveryFee() {//第一步收集配送规则
        ArrayList<DeliveryFeeRangeNewDto> list = collectRangeList();
        // An empty list means some right bound is unfilled, so the submit stops with a toast.
        if (list.isEmpty()) {
            ToastUtils2.show(getContext(), "订单实付金额不可为空", 2);
            return;
        }
        OrderDeliveryFeeDto dto = new OrderDeliveryFeeDto();
        dto.setBaseParamList(list);
        dto.setDeliverySettingType(deliverySettingType);
        dto.setShopId(AppSession.getInstance().getShopId());
        // Over-range fields are sent only in customized mode. beyondm is copied unchanged from the
        // loaded setting, because the screen only shows it in a title.
        if (deliverySettingType == TYPE_CUSTOMIZE) {
            String overRangeMileStr = overRangeMileEdit.getText().toString();
            String eachHalfKmStr = eachHalfKmEdit.getText().toString();
            String serviceFeeStartStr = nightStartView.getText().toString();
            String serviceFeeEndStr = nightEndView.getText().toString();
            String serviceFeeStr = serviceFeeEdit.getText().toString();
            // Empty night times are submitted as 23:00–23:59, but the text views are left empty.
            serviceFeeStartStr = TextUtils.isEmpty(serviceFeeStartStr) ? "23:00" : serviceFeeStartStr;
            serviceFeeEndStr = TextUtils.isEmpty(serviceFeeEndStr) ? "23:59" : serviceFeeEndStr;
            // Kept in a field, not a local, so that request 2 can echo exactly what was sent.
            overFeeDto = new OverOrderDeliveryFeeDto();
            overFeeDto.setBeyondm(overBean.getBeyondm());
            overFeeDto.setDeliveryRange(DecimalUtils.getInstance().mileToMeters(overRangeMileStr));
            overFeeDto.setBeyondmFee(DecimalUtils.getInstance().yuanToFen(eachHalfKmStr));
            overFeeDto.setNightStartTime(serviceFeeStartStr);
            overFeeDto.setNightEndTime(serviceFeeEndStr);
            overFeeDto.setNightFee(DecimalUtils.getInstance().yuanToFen(serviceFeeStr));
            dto.setOverParam(overFeeDto);
        }
        long sendOutPrice = 0;
        String sendStr = lowestPriceEdit.getText().toString();
        if (!TextUtils.isEmpty(sendStr)) {
            // Converts yuan text to fen: "12.5" times 100 through NumberUtils.multiply gives 1250
            // before the cast to long, which drops any fraction left.
            sendOutPrice = (long) NumberUtils.multiply(Double.parseDouble(sendStr), 100);
        } else {//如果为空的情况下默认就设置为0
            // An empty field means a minimum of 0. The field is filled in so the form shows what
            // was sent.
            lowestPriceEdit.setText("0");
            lowestPriceEdit.clearFocus();
        }
        dto.setSendOutPrice(sendOutPrice);
        presenter.saveOrderDeliveryFee2(dto);
    }

    /**
     * Starts as an empty bean so that code reading it before the first load gets an object, not
     * null.
     */
    private OverOrderDeliveryFeeBean overBean = new OverOrderDeliveryFeeBean();

    /**
     * Called only when the user switches to a mode that differs from the saved one. It keeps
     * beyondm because the half-kilometre title is built from it. In customized mode it also zeroes
     * the four range prices and blanks the over-range fields, except the title.
     */
    private void resetOverBean() {//类型改变后重置超出配送设置，只保留超出距离beyondm
        int meter = overBean.getBeyondm();
        overBean = new OverOrderDeliveryFeeBean();
        overBean.setBeyondm(meter);
        if (deliverySettingType != TYPE_DEFAULT) {
            customRange1.setEdtPrice("0");
            customRange2.setEdtPrice("0");
            customRange3.setEdtPrice("0");
            customRange4.setEdtPrice("0");
            fillForm(true);
        }
    }

    /**
     * Ranges and the minimum order price in fen from the latest load. Requests 1 and 3 replace
     * both.
     */
    private List<DeliveryFeeRangeNewDto> baseRangeList = new ArrayList<>();
    private long sendOutPrice;

    /**
     * Needs at least 4 ranges for customized mode and 2 for default. With fewer it returns early,
     * leaving the range views and the minimum price untouched. Extra entries are ignored.
     */
    private void fillRanges(boolean isCustomize) {
        if (isCustomize) {
            if (baseRangeList.isEmpty() || baseRangeList.size() < 4) return;
            fillRangeView(customRange1, baseRangeList.get(0), 0);
            fillRangeView(customRange2, baseRangeList.get(1), 0);
            fillRangeView(customRange3, baseRangeList.get(2), 0);
            fillRangeView(customRange4, baseRangeList.get(3), 1);
        } else {
            if (baseRangeList.isEmpty() || baseRangeList.size() < 2) return;
            fillRangeView(defaultRange1, baseRangeList.get(0), 2);
            fillRangeView(defaultRange2, baseRangeList.get(1), 1);
        }
        //最低起送价,分转元,不大于0时显示0
        lowestPriceEdit.setText(sendOutPrice <= 0 ? "0" : NumberUtils.fenToYuanString(sendOutPrice));
    }

    /**
     * With isForceSetEmpty true, every editable over-range field is blanked. The half-kilometre
     * title is still formatted from overBean's beyondm, converted to kilometres.
     */
    private void fillForm(boolean isForceSetEmpty) {
        overRangeMileEdit.setText(isForceSetEmpty ? "" : DecimalUtils.getInstance().metersToKilometers(overBean.getDeliveryRange()));
        eachHalfKmEdit.setText(isForceSetEmpty ? "" : DecimalUtils.getInstance().centsToYuan(overBean.getBeyondmFee()));
        eachHalfKmTitle.setText(getString(R.string.set_delivery_fee_beyond_dm, DecimalUtils.getInstance().metersToKilometers(overBean.getBeyondm() + "")));
        nightStartView.setText(isForceSetEmpty || TextUtils.isEmpty(overBean.getNightStartTime()) ? "" : overBean.getNightStartTime());
        nightEndView.setText(isForceSetEmpty || TextUtils.isEmpty(overBean.getNightEndTime()) ? "" : overBean.getNightEndTime());
        String serviceFeeStr = "";
        if (!isForceSetEmpty) {
            serviceFeeStr = DecimalUtils.getInstance().centsToYuan(overBean.getNightFee());
        }
        serviceFeeEdit.setText(serviceFeeStr);
    }

    private void fillRangeView(PayRangeView payRangeView, DeliveryFeeRangeNewDto dto, int formIndex) {//自定义或者系统
        payRangeView.setData(dto, formIndex);
    }

    private void showTimePicker() {
        // The picker starts from overBean's times, not from the text views. A choice updates
        // overBean and both text views together.
        TimePickerDialog dialog = TimePickerDialog.newInstance(overBean.getNightStartTime(), overBean.getNightEndTime());
        dialog.setListener(new TimePickerDialog.OnTimeChosenListener() {
            @Override
            public void onTimeChosen(String startTime, String endTime) {
                overBean.setNightStartTime(startTime);
                overBean.setNightEndTime(endTime);
                nightStartView.setText(startTime);
                nightEndView.setText(endTime);
            }
        });
        dialog.show(getFragmentManager());
    }

    /**
     * Compared with deliverySettingType in switchSettingType. Set by request 1 on load and by
     * request 2 after a successful save.
     */
    private int lastSettingType = 0;//已保存的设置类型,取值0或1

    /**
     * Custom ranges are shown unless the type is 0, and default ranges unless it is 1.
     */
    private void toggleRangeViews(int deliveryType) {
        customRange1.setVisibility(deliveryType == 0 ? View.GONE : View.VISIBLE);
        customRange2.setVisibility(deliveryType == 0 ? View.GONE : View.VISIBLE);
        customRange3.setVisibility(deliveryType == 0 ? View.GONE : View.VISIBLE);
        customRange4.setVisibility(deliveryType == 0 ? View.GONE : View.VISIBLE);
        defaultRange1.setVisibility(deliveryType == 1 ? View.GONE : View.VISIBLE);
        defaultRange2.setVisibility(deliveryType == 1 ? View.GONE : View.VISIBLE);
    }

    /**
     * Stores the new mode first, because resetOverBean reads it. The reset and reload happen only
     * after a user click and only when the mode differs from the saved one, so the calls from
     * initViews and request 1 just restyle the screen. Clicking the already-visible mode again
     * also resets and reloads if that mode differs from the saved one.
     */
    private void switchSettingType(int newType) {
        this.deliverySettingType = newType;
        if (newType == TYPE_DEFAULT) {//切换到默认
            defaultTipsView.setVisibility(View.VISIBLE);
            customizeLayout.setVisibility(View.GONE);
            customizeCheckIcon.setImageResource(R.drawable.img_cb_un);
            defaultCheckIcon.setImageResource(R.drawable.img_cb_selected);
        } else if (newType == TYPE_CUSTOMIZE) {
            defaultTipsView.setVisibility(View.GONE);
            customizeLayout.setVisibility(View.VISIBLE);
            customizeCheckIcon.setImageResource(R.drawable.img_cb_selected);
            defaultCheckIcon.setImageResource(R.drawable.img_cb_un);
        }
        toggleRangeViews(deliverySettingType);
        if (typeChangedByUser) {
            if (lastSettingType != deliverySettingType) {
                resetOverBean();
                presenter.loadOrderDeliveryFeeByType(newType);
            }
        }
    }

    /**
     * Set by any mode click and never cleared again in this class.
     */
    private boolean typeChangedByUser = false;//是否是本次操作之后进行了切换


}
