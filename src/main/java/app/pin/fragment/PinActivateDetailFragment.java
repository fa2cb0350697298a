/*
 * Shows the fixed terms of one group-buy activity from a PinpageActListBean: prices, sharer
 * commission, group size, time limit, optional simulated grouping, shop address, quantity and date
 * range. initDBView takes the bean from the "data" argument and renders it if present.
 * updateActData stores a newer bean and renders again. Tapping the simulation line opens a common
 * dialog with an explanatory string.
 */
package app.pin.fragment;

import android.os.Bundle;
import android.view.View;

import com.belbeto.store.R;
import com.belbeto.store.databinding.FragmentPinActivateDetailBinding;
import com.belbeto.store.pin.bean.PinpageActListBean;

import app.account.BaseDBFragment;
import app.util.DateUtils2;
import app.util.DecimalUtils;
import app.util.PriceFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PinActivateDetailFragment extends BaseDBFragment<FragmentPinActivateDetailBinding> {

    private PinpageActListBean actData;

    public static PinActivateDetailFragment newInstance(String actId) {
        PinActivateDetailFragment fragment = new PinActivateDetailFragment();
        Bundle args = new Bundle();
        args.putString("param1", actId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public Object getLayout() {
        return R.layout.fragment_pin_activate_detail;
    }

    @Override
    public void initDBView() {
        actData = getArguments().getParcelable("data");
        getBinding().tvPinSimulation.setOnClickListener(this);
        if (actData != null) showActDetail(actData);
    }

    public void showActDetail(PinpageActListBean pinpageActListBean) {
        // Returns quietly when the binding or its views are not yet available, so updates that
        // arrive early do nothing.
        if (getBinding() == null) return;
        if (getBinding().tvOriginPrice == null) return;

        getBinding().tvOriginPrice.setText("单买价：" + PriceFormatter.formatFen(pinpageActListBean.singlePrice));
        getBinding().tvPinPrice.setText("拼单价：" + PriceFormatter.formatFen(pinpageActListBean.pinPrice));
        // The commission text comes from DecimalUtils.permilleOf, with shareScale and pinPrice
        // passed as strings, and is shown as a starting amount in yuan.
        String charges = DecimalUtils.getInstance().permilleOf(pinpageActListBean.shareScale + "", pinpageActListBean.pinPrice + "");
        getBinding().tvCharges.setText("分享者佣金："+ "¥" + charges + "起");
        getBinding().tvPinNum.setText("参团人数：" + pinpageActListBean.groupSuccessNum + "人");
        getBinding().tvPinEndTime.setText("拼单截止时间：" + pinpageActListBean.actLifeHour + "小时");
        // A virtualGroupFlag of 0 hides the simulation line; any other value shows it, with
        // virtualGroupSuccessNum as the required head count.
        if (pinpageActListBean.virtualGroupFlag == 0) {
            getBinding().tvPinSimulation.setVisibility(View.GONE);
        } else {
            getBinding().tvPinSimulation.setVisibility(View.VISIBLE);
            getBinding().tvPinSimulation.setText("模拟成团：参团人数" + pinpageActListBean.virtualGroupSuccessNum + "人才可模拟成团");
        }
        getBinding().tvShopName.setText("店铺地址："+pinpageActListBean.shopAddress);
        getBinding().tvActNumer.setText("活动份数："+pinpageActListBean.actNum+"份");

        // Both times are expected as yyyy-MM-dd HH:mm:ss. They are displayed as dates only, while
        // the parsed Date values feed the day count.
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
            String start = DateUtils2.formatDate(pinpageActListBean.actStartTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
            String end = DateUtils2.formatDate(pinpageActListBean.actEndTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
            Date start2 = format.parse(pinpageActListBean.actStartTime);
            Date end2 = format.parse(pinpageActListBean.actEndTime);
            getBinding().tvPinTime.setText("活动时间：" + start + " 至 " + end + " 共" + DateUtils2.daysBetween(start2, end2, true) + "天");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * 更新拼团活动信息
     */
    public void updateActData(PinpageActListBean pinpageActListBean) {
        // Stored so that the latest bean replaces the one initDBView read from the arguments.
        actData = pinpageActListBean;
        showActDetail(pinpageActListBean);
    }


    @Override
    public void onClick(View v) {
        // super.onClick runs first, so base-class click handling still applies before the
        // simulation check.
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.tvPinSimulation) {
            showCommonDialog("",R.string.pin_simulation,null,null);
        }
    }

}
