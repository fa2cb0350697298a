/*
 * Collects a shipping contact and region for a material reward and submits them. Region data is
 * loaded through ProvinceHelp one second after initListeners. The area picker is built on first
 * use and writes the chosen province, city and area ids into fields that submitAddress checks
 * together with the name, phone and detail inputs. A complete form goes to the presenter as JSON.
 * The onAddressLoaded callback then opens the result screen, and whatever that screen returns
 * makes this one finish with RESULT_OK.
 */
package com.belbeto.store.manage.view.activity.newInfoVerify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.join.entity.ProvinceBean;
import com.belbeto.store.join.entity.ProvinceHelp;
import com.belbeto.store.manage.entity.VerifyReward;
import com.belbeto.store.manage.entity.VerifyRewardAddress;
import com.belbeto.store.manage.view.presenter.VerifyRewardPresenter;
import com.belbeto.store.view.EditTextLayout;

import app.toast.ToastUtils2;
import app.account.AppSession;
import app.util.AppUtils;
import com.google.gson.JsonObject;

public class VerifyRewardApplyActivity extends StatusBarAct implements VerifyRewardPresenter.VerifyRewardView {
    @Override
    public int getLayoutId() {
        return R.layout.activity_verify_reward_apply;
    }
    @Override
    public void onRewardLoaded(VerifyReward reward) {

    }

    @Override
    public void onAddressLoaded(VerifyRewardAddress reward) {
        // The address argument is not used. Reaching this callback is the signal to open the
        // result screen with request code 1.
        navigateForResult(VerifyRewardResultActivity.class, null,1);
    }

    public void toChooseArea(View view) {
        hideKeyboard();
        showAreaPicker();
    }

    public void hideKeyboard() {
        //隐藏键盘
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus can return null when no view has focus, so both it and its window token
        // are checked before hiding the keyboard.
        if (inputMethodManager.isActive() && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from the result screen, whatever its codes, reports RESULT_OK to the caller
        // and closes this screen.
        setResult(RESULT_OK);
        finish();
    }

    private VerifyRewardPresenter presenter;
    @Override
    public void initListeners() {
        super.initListeners();
        setToolbarTitle("物料奖励领取");
        provinceHelper = new ProvinceHelp();
        // The region data load is deferred by 1,000 ms. onDestroy removes the pending task so it
        // does not run after the screen is gone.
        handler.postDelayed(loadProvinceTask, 1_000);
        presenter = new VerifyRewardPresenter(this, getLifecycle(), this);
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        AppUtils.setDebouncedClick(findViewById(R.id.btn_sure), this::onSubmitClick);
    }

    @Override
    public void initViews(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
    }

    private void onSubmitClick(View v) {
        submitAddress();
    }
    private Handler handler = new Handler();
    private ProvinceHelp provinceHelper;
    /**
     * The region ids stay 0 until a picker selection is confirmed, and submitAddress treats 0 as
     * "no region chosen".
     */
    private int provinceId;
    private int cityId;
    private int areaId;
    private String fullAddress;
    private OptionsPickerView pickerView;

    private final Runnable loadProvinceTask = new Runnable() {
        @Override
        public void run() {
            provinceHelper.initJsonData(VerifyRewardApplyActivity.this,0, 0, 0);
        }
    };
    private void showAreaPicker(){
        // The picker is built once and reused. Later calls only show it again, with the items that
        // were set when it was built.
        if (pickerView != null){
            pickerView.show();
        } else {
            // 条件选择器初始化
            pickerView = new OptionsPickerBuilder(this, new com.bigkoo.pickerview.listener.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int options2, int options3, View v) {
                    // options1, options2 and options3 index the province list, that province's
                    // city list and that city's area list. For example, 2, 0, 5 picks the sixth
                    // area of the first city of the third province.
                    ProvinceBean bean = provinceHelper.getOptions1Items().get(options1);
                    provinceId = bean.getRegionId();
                    String province = bean.getRegionName();
                    String city = bean.getCityList().get(options2).getRegionName();
                    cityId = bean.getCityList().get(options2).getRegionId();
                    String area = bean.getCityList().get(options2).getArea().get(options3).getRegionName();
                    areaId = bean.getCityList().get(options2).getArea().get(options3).getRegionId();
                    fullAddress = "中国"+province+city+area;
                    // The visible text joins the three names with spaces, and the colour change
                    // marks the field as filled.
                    setViewText(R.id.consignee_location, province + " " + city + " " + area);
                    setViewTextColor(R.id.consignee_location, ContextCompat.getColor(VerifyRewardApplyActivity.this, R.color.gray3));
                }
            })
                    .setLayoutRes(R.layout.dialog_choose_area, this::bindPickerButtons)
                    .setBgColor(ContextCompat.getColor(this, R.color.transparent))
                    .setOutSideCancelable(true).build();

            // 把数据放进去
            pickerView.setPicker(provinceHelper.getOptions1Items(), provinceHelper.getOptions2Items(), provinceHelper.getOptions3Items());
            pickerView.show();
        }
    }

    private void onPickerConfirm(View view){
        // returnData passes the current wheel positions to the listener set in showAreaPicker,
        // which stores the ids; only then is the dialog closed.
        pickerView.returnData();
        pickerView.dismiss();
    }

    private void onPickerCancel(View view){
        pickerView.dismiss();
    }

    private void bindPickerButtons(View view){
        view.findViewById(R.id.btn_sure).setOnClickListener(this::onPickerConfirm);
        view.findViewById(R.id.btn_cancel).setOnClickListener(this::onPickerCancel);
    }

    private String getInputText(int viewId){
        // The view at viewId must be an EditTextLayout; its text is read through that wrapper.
        EditTextLayout layout = findView(viewId);
        return layout.getText();
    }

    private void submitAddress(){


        // The checks run in form order and stop at the first failure, each with its own toast, so
        // only a complete form reaches the presenter.
        String userName = getInputText(R.id.edt_consignee_name);
        if (TextUtils.isEmpty(userName)){
            ToastUtils2.show(this, "请输入收货人", 2);
            return;
        }
        String mobile = getInputText(R.id.edt_consignee_phone);
        if (TextUtils.isEmpty(mobile)){
            ToastUtils2.show(this, "请输入收货人手机", 2);
            return;
        }
        // Only the length is checked. A 10-digit entry such as 1380013800 is rejected, and any
        // 11-character string passes.
        if (mobile.length() != 11){
            ToastUtils2.show(this, "收货人手机号应为11位", 2);
            return;
        }
        // An id left at 0 means no area was ever confirmed in the picker.
        if (provinceId == 0 || cityId == 0 || areaId == 0){
            ToastUtils2.show(this, "请选择物料收货地区", 2);
            return;
        }
        String detailAddress = getInputText(R.id.edt_consignee_detail);
        if (TextUtils.isEmpty(detailAddress)){
            ToastUtils2.show(this, "请输入收货人详细地址", 2);
            return;
        }


        JsonObject params = new JsonObject();
        // The shop id comes from the shared session. The region is sent as three ids, and the
        // typed street detail is sent separately as receiveAddress.
        params.addProperty("shopId", AppSession.getInstance().getShopId());
        params.addProperty("receiveProvince", provinceId);
        params.addProperty("receiveCity", cityId);
        params.addProperty("receiveArea", areaId);
        params.addProperty("receiveAddress", detailAddress);
        params.addProperty("receiveName", userName);
        params.addProperty("receiveTel", mobile);
        presenter.saveShopMaterial2(params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the delayed region load if the screen closes within the first second.
        handler.removeCallbacks(loadProvinceTask);
    }
}
