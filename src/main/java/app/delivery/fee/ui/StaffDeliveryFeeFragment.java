/*
 * Loads a shop's staff delivery-fee settings and lets the user edit them in one of two forms, a
 * short default form and a detailed custom form. The user can also pick a night time window and
 * submit the settings. The loaded or saved values are kept in one shared bean, staffDeliveryFee,
 * which fills the edit boxes, seeds the time picker and carries values across form switches. Only
 * a user switch away from the last saved form resets the bean. Results come back in
 * onRemoteDataCallBack: what 1 for the load, which sets the form, and what 2 for a save, which
 * records the saved form.
 */
package app.delivery.fee.ui;

import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbeto.store.R;
import com.belbeto.store.manage.entity.StaffDeliveryFeeBean;
import com.belbeto.store.manage.entity.dto.StaffDeliveryFeeDto;
import com.belbeto.store.manage.view.presenter.SetStaffDeliveryFeePresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;

import app.account.AppSession;
import app.base.fragment.BaseFragment;
import app.dialog2.TimePickerDialog;
import app.toast.ToastUtils2;
import app.util.DecimalUtils;
import app.util.PriceInputFilter;

public class StaffDeliveryFeeFragment extends BaseFragment implements IPresenterListener, View.OnClickListener {

    private TextView tipText;
    private ImageView customizeCheckImage,defaultCheckImage;
    private LinearLayout customizeLayout,introLayout;
    private EditText startRangeEdit,startFeeEdit,perHalfMileEdit, nightFeeEdit,maxOrderCountEdit;
    private EditText introFeePerOrderEdit,introMaxOrderCountEdit;

    private SetStaffDeliveryFeePresenter presenter;


    private final int TYPE_DEFAULT = 0;//简略设置的方式
    private final int TYPE_CUSTOMIZE = 1;//自定义方式

    /**
     * The form currently shown; submitFee uses it to choose which boxes to read and validate.
     */
    private int settingType = TYPE_DEFAULT;//当前选择的设置方式
    /**
     * The form of the last loaded or saved settings; switchSettingType compares against it to
     * decide whether to reset.
     */
    private int lastSettingType = TYPE_DEFAULT;

    /**
     * Replaced when a load arrives and when the form is reset; later screens read it for the night
     * times and beyondm.
     */
    private StaffDeliveryFeeBean staffDeliveryFee = new StaffDeliveryFeeBean();

    private TextView perHalfMileTitle;//每多少km的超出加收标题
    private TextView startTimeText,endTimeText;//夜间时间段

    /**
     * Stays false until the user taps a form choice, so the switches made during setup and loading
     * never reset the bean.
     */
    private boolean typeChangedByUser = false;

    //重新设置配送公式(切换简略和自定义的时候)
    private void resetFeeBean(){
        //需要把上次最大容量和起步配送费钱带过来
        int beyondm = staffDeliveryFee.getBeyondm();
        // Only beyondm, order max and the start fee survive a reset; every other field of the new
        // bean starts from its defaults.
        int orderMax = staffDeliveryFee.getOrderMax();
        int freightPrice = staffDeliveryFee.getFreightPrice();

        staffDeliveryFee = new StaffDeliveryFeeBean();
        staffDeliveryFee.setOrderMax(orderMax);
        staffDeliveryFee.setFreightPrice(freightPrice);
        staffDeliveryFee.setBeyondm(beyondm);

        // Both max-order rows are hidden whenever the form is reset.
        setViewVisibility(R.id.rl_max_order, View.GONE);
        setViewVisibility(R.id.rl_customize_max_order, View.GONE);
        if(settingType == TYPE_CUSTOMIZE){
            //自定义方式
            fillFields(true);
        }else{
            //简略方式
            fillIntroFields();
        }
    }


    //将起步配送配送费金额和配送距离、公里/超出加收、、夜间服务费一一填充到布局内(自定义方式)
    private void fillFields(boolean isSetEmpty){
        // With isSetEmpty true, the range, extra fee, night times and night fee are blanked. The
        // values are turned from meters and cents into display units.
        startRangeEdit.setText(isSetEmpty ? "" : DecimalUtils.getInstance().metersToKilometers(staffDeliveryFee.getInitRange() + ""));
        perHalfMileEdit.setText(isSetEmpty ? "" : DecimalUtils.getInstance().centsToYuan(staffDeliveryFee.getBeyondmFee()));
        // The extra-fee title always shows beyondm, even when the other boxes are blanked, because
        // beyondm is carried over and cannot be edited.
        perHalfMileTitle.setText(getString(R.string.set_delivery_fee_beyond_dm, DecimalUtils.getInstance().metersToKilometers(staffDeliveryFee.getBeyondm() +"")));
        startTimeText.setText(isSetEmpty || TextUtils.isEmpty(staffDeliveryFee.getNightStartTime()) ? "" : staffDeliveryFee.getNightStartTime());
        endTimeText.setText(isSetEmpty || TextUtils.isEmpty(staffDeliveryFee.getNightEndTime()) ? "" : staffDeliveryFee.getNightEndTime());
        nightFeeEdit.setText(isSetEmpty ?  "" : DecimalUtils.getInstance().centsToYuan(staffDeliveryFee.getNightFee()));
        // Order max and start fee are never blanked, so the values carried over by a reset stay
        // visible.
        maxOrderCountEdit.setText(staffDeliveryFee.getOrderMax() + "" );
        startFeeEdit.setText(DecimalUtils.getInstance().centsToYuan(staffDeliveryFee.getFreightPrice()));
    }

    //将简略方式所需要填充的字段给填充进去
    private void fillIntroFields(){
        // Fills the default form from the same bean, so both forms show the same order max and
        // start fee.
        introMaxOrderCountEdit.setText(staffDeliveryFee.getOrderMax() + "");
        introFeePerOrderEdit.setText(DecimalUtils.getInstance().centsToYuan(staffDeliveryFee.getFreightPrice()));
    }

    //时间选择器
    private void showTimePicker(){
        // The picker opens on the night times currently in the bean.
        TimePickerDialog timePicker = TimePickerDialog.newInstance(staffDeliveryFee.getNightStartTime(), staffDeliveryFee.getNightEndTime());
        timePicker.setListener(new TimePickerDialog.OnTimeChosenListener() {
            @Override
            public void onTimeChosen(String startTime, String endTime) {
                //选择时间段后的回调
                staffDeliveryFee.setNightStartTime(startTime);
                // The chosen times go into both the bean and the two labels; submitFee reads the
                // labels.
                staffDeliveryFee.setNightEndTime(endTime);
                startTimeText.setText(startTime);
                endTimeText.setText(endTime);
            }
        });
        timePicker.show(getFragmentManager());
    }



    //切换选择的设置方式
    private void switchSettingType(int settingType){
        // Stored before the views change, so resetFeeBean, called below, sees the new form.
        this.settingType = settingType;
        switch (settingType){
            case TYPE_DEFAULT:
                customizeLayout.setVisibility(View.GONE);
                introLayout.setVisibility(View.VISIBLE);
                customizeCheckImage.setImageResource(R.drawable.img_cb_un);
                defaultCheckImage.setImageResource(R.drawable.img_cb_selected);
                break;
            case TYPE_CUSTOMIZE:
                customizeLayout.setVisibility(View.VISIBLE);
                introLayout.setVisibility(View.GONE);
                customizeCheckImage.setImageResource(R.drawable.img_cb_selected);
                defaultCheckImage.setImageResource(R.drawable.img_cb_un);
                break;
        }
        //如果选择是用户手动点击切换的,而且最后一次保存的配送公式的方式(lastSettingType)和现在正在切换的方式不同,那么要重置所有配送公式,否则数据填充混乱
        if(typeChangedByUser && lastSettingType != this.settingType){
            // For example, if the saved form is default and the user taps custom, the bean is
            // reset and the custom boxes open mostly empty. Tapping default again matches
            // lastSettingType, so nothing is reset.
            resetFeeBean();
        }
    }

    @Override
    public void initViews(View view){
        // The views must be bound before switchSettingType touches them. The load is requested
        // last, so its callback fills boxes that already exist.
        presenter = new SetStaffDeliveryFeePresenter(context, this.lifecycle, this);
        bindViews(view);
        switchSettingType(TYPE_DEFAULT);
        presenter.loadStaffDeliveryFee();
    }

    private void bindViews(View view) {
        tipText =  view.findViewById(R.id.tv_tip2);
        tipText.setText(Html.fromHtml(getString(R.string.set_staff_delivery_fee_tip_intro)));
        customizeCheckImage =  view.findViewById(R.id.iv_check_customize);
        defaultCheckImage =  view.findViewById(R.id.iv_check_default);
        customizeLayout =  view.findViewById(R.id.ll_cultomize);
        introLayout =  view.findViewById(R.id.ll_intro);

        //自定义方式的编辑框
        startRangeEdit =  view.findViewById(R.id.edt_start_range);
        startFeeEdit =  view.findViewById(R.id.edt_start_fee);
        perHalfMileEdit =  view.findViewById(R.id.edt_per_half_mile);
        nightFeeEdit =  view.findViewById(R.id.edt_night_fee_mile);
        maxOrderCountEdit =  view.findViewById(R.id.edt_max_order_count);
        //简略方式的编辑框
        introFeePerOrderEdit =  view.findViewById(R.id.edt_intro_fee_per_order);
        introMaxOrderCountEdit =  view.findViewById(R.id.edt_intro_max_order_count);

        perHalfMileTitle =  view.findViewById(R.id.tv_per_half_mile_title);
        startTimeText =  view.findViewById(R.id.tv_start_time);
        endTimeText =  view.findViewById(R.id.tv_end_time);

        //设置价格输入框输入规则
        InputFilter[] filters = new InputFilter[]{new PriceInputFilter()};
        // Only the price and range boxes get the filter; the two max-order boxes do not.
        startRangeEdit.setFilters(filters);
        perHalfMileEdit.setFilters(filters);
        nightFeeEdit.setFilters(filters);
        introFeePerOrderEdit.setFilters(filters);
        startFeeEdit.setFilters(filters);

        setOnClickListeners(R.id.iv_check_customize, R.id.iv_check_default, R.id.tv_default,
                R.id.tv_customize, R.id.tv_start_time, R.id.tv_end_time, com.vallevan.baselib.R.id.btn_commit);


    }
    public static StaffDeliveryFeeFragment newInstance(int type) {
        StaffDeliveryFeeFragment fragment = new StaffDeliveryFeeFragment();
        Bundle args = new Bundle();
        args.putInt("param1",type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Checks the boxes of the current form in a fixed order. The first failure shows a toast and
     * stops, so nothing is sent. Otherwise it fills a DTO with the shop id and form type and sends
     * it.
     */
    private void submitFee(){
        StaffDeliveryFeeDto staffDeliveryFeeDto = new StaffDeliveryFeeDto();
        staffDeliveryFeeDto.setSetingType(settingType);
        staffDeliveryFeeDto.setShopId(AppSession.getInstance().getShopId());
        if(settingType == TYPE_CUSTOMIZE) {
            String beginRange = startRangeEdit.getText().toString();//起步配送距离
            String beforeBeyond = perHalfMileEdit.getText().toString();//公里超出金额
            String startTime = startTimeText.getText().toString();//开始时间
            String endTime = endTimeText.getText().toString();//结束时间
            String nightFee = nightFeeEdit.getText().toString();//夜间服务费
            String freightPrice = startFeeEdit.getText().toString();//起步配送费
            String orderMax = maxOrderCountEdit.getText().toString();//最大容量

            if (TextUtils.isEmpty(beginRange)) {
                ToastUtils2.show(getContext(), "请填写正确的起步配送范围", 2);
                return;
            }

            if (TextUtils.isEmpty(freightPrice)) {
                ToastUtils2.show(getContext(), "请填写正确的起步配送费", 2);
                return;
            }

            // The converted start fee must be at least 100, which the message states as a minimum
            // of 1.
            if (DecimalUtils.getInstance().yuanToFen(freightPrice) < 100) {
                ToastUtils2.show(getContext(), "输入的配送费不可小于1", 2);
                return;
            }

            if (TextUtils.isEmpty(beforeBeyond)) {
                ToastUtils2.show(getContext(), "请填写正确的超出附加费", 2);
                return;
            }

            if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
                ToastUtils2.show(getContext(), "请填写正确的时间段", 2);
                return;
            }

            if (TextUtils.isEmpty(nightFee)) {
                ToastUtils2.show(getContext(), "请填写正确的夜间服务费", 2);
                return;
            }

            // An empty order max is sent as 1.
            if (TextUtils.isEmpty(orderMax)) {
                orderMax = "1";
            }

            // beyondm is not on the form, so it comes from the bean that was loaded or carried
            // over by the last reset.
            staffDeliveryFeeDto.setBeyondm(staffDeliveryFee.getBeyondm());//每X公里超出多少钱
            staffDeliveryFeeDto.setBeyondmFee(DecimalUtils.getInstance().yuanToFen(beforeBeyond));//额外加收的超出费用,钱
            staffDeliveryFeeDto.setNightStartTime(startTime);//晚上加收服务费的开始时间
            staffDeliveryFeeDto.setNightEndTime(endTime);//晚上加收服务费的结束时间
            staffDeliveryFeeDto.setNightFee(DecimalUtils.getInstance().yuanToFen(nightFee));//晚上的加收费
            staffDeliveryFeeDto.setOrderMax(DecimalUtils.divideToInt(orderMax, "1"));//最大容量
            staffDeliveryFeeDto.setFreightPrice(DecimalUtils.getInstance().yuanToFen(freightPrice));//起始费用
            // The range is entered in distance units and converted to meters before sending.
            staffDeliveryFeeDto.setInitRange(DecimalUtils.getInstance().mileToMeters(beginRange));
        }else{
            // The default form sends only the start fee, order max and beyondm, besides the type
            // and shop id.
            String introFeePerOrder = introFeePerOrderEdit.getText().toString();//每单金额
            String introMaxOrderCount = introMaxOrderCountEdit.getText().toString();//最大容量

            if (TextUtils.isEmpty(introFeePerOrder)) {
                ToastUtils2.show(getContext(), "请填写正确的每单配送费", 2);
                return;
            }

            //判断输入的金额
            if (DecimalUtils.getInstance().yuanToFen(introFeePerOrder) < 100) {
                ToastUtils2.show(getContext(), "输入的配送费不可小于1", 2);
                return;
            }

            if (TextUtils.isEmpty(introMaxOrderCount)) {
                introMaxOrderCount = "1";
            }
            staffDeliveryFeeDto.setBeyondm(staffDeliveryFee.getBeyondm());//每X公里超出多少钱
            staffDeliveryFeeDto.setOrderMax(DecimalUtils.divideToInt(introMaxOrderCount, "1"));//最大容量
            staffDeliveryFeeDto.setFreightPrice(DecimalUtils.getInstance().yuanToFen(introFeePerOrder));//起始费用
        }
        // A successful save comes back as what == 2.
        presenter.saveStaffDeliveryFee(staffDeliveryFeeDto);
    }

    @Override
    public Object getLayout() {
        return R.layout.frg_set_staff_delivery_fee;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.iv_check_customize:
            case R.id.tv_customize:
                //自定义方式
                typeChangedByUser = true;
                switchSettingType(TYPE_CUSTOMIZE);
                break;
            case R.id.iv_check_default:
            case R.id.tv_default:
                //简略方式
                typeChangedByUser = true;
                switchSettingType(TYPE_DEFAULT);
                break;
            case R.id.tv_start_time:
            case R.id.tv_end_time:
                //打开时间选择器
                showTimePicker();
                break;
            case com.vallevan.baselib.R.id.btn_commit:
                submitFee();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRemoteDataCallBack(int what, Object data) {
        // A null result leaves the current bean and form unchanged.
        if (what == 1){
            if(data == null){
                return;
            }
            // The bean is replaced by the server data, and both forms are filled from it whatever
            // form is shown.
            staffDeliveryFee = ((ObjectEty<StaffDeliveryFeeBean>) data).getData();
            fillFields(false);
            fillIntroFields();
            // lastSettingType is set before switching, so this switch always matches it and never
            // resets, even after an earlier user tap.
            lastSettingType = staffDeliveryFee.isCustomize() ? TYPE_CUSTOMIZE : TYPE_DEFAULT;
            switchSettingType(staffDeliveryFee.isCustomize()? TYPE_CUSTOMIZE : TYPE_DEFAULT);
        }else if (what == 2){
            //修改配送费用
            lastSettingType = settingType;//保存最后一次保存时候的配送方式
            // The saved form becomes the new reference for switchSettingType.
            String freightPrice, orderMax;
            if(lastSettingType == TYPE_DEFAULT){
                freightPrice = introFeePerOrderEdit.getText().toString();
                orderMax = introMaxOrderCountEdit.getText().toString();
            }else{
                freightPrice = startFeeEdit.getText().toString();
                orderMax = maxOrderCountEdit.getText().toString();
            }
            // The submitted start fee and order max are copied into the bean, so a later reset
            // carries the saved values instead of the loaded ones.
            staffDeliveryFee.setFreightPrice(DecimalUtils.getInstance().yuanToFen(freightPrice));
            staffDeliveryFee.setOrderMax(DecimalUtils.divideToInt(orderMax,"1"));
        }
    }
}
