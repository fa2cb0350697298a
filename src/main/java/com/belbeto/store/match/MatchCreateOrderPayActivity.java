/*
 * Runs the merchant screen for creating a live performance order from an anchor quote, or for
 * editing an existing one. startWithQuote passes a MatchQuoteBean for create mode and
 * startWithOrderId passes an orderId for edit mode; restoreState reads whichever extra is present,
 * and a non-empty orderId selects edit mode in every later branch. initListeners reads orderId and
 * the views, so restoreState and initViews must have run before it; it then requests the maximum
 * commission rate and binds the form, first loading task details in edit mode. In create mode the
 * deposit or full-pay button validates the form, posts a JSON order, opens the pay popup and then
 * moves to the order detail screen. In edit mode most inputs are disabled and only the variety
 * choice is sent through modifyOrder.
 */
package com.belbeto.store.match;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.blankj.utilcode.util.SpanUtils;
import com.belbeto.store.R;
import com.belbeto.store.base.NewCommonPopup;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.entity.ShopInfo;
import com.belbeto.store.match.entity.MatchActAssignBean;
import com.belbeto.store.match.entity.MatchCreateOrderBean;
import com.belbeto.store.match.entity.MatchLiveTimeBean;
import com.belbeto.store.match.entity.MatchQuoteBean;
import com.belbeto.store.match.entity.MatchTaskDetailsBean;
import com.belbeto.store.match.entity.PayDataBean;
import com.belbeto.store.match.popup.CommonSendMsgPopup;
import com.belbeto.store.match.popup.MatchCalendarOrderPopup;
import com.belbeto.store.match.popup.MatchOpenTimePopup;
import com.belbeto.store.match.popup.MatchVarietySelectPopup;
import com.belbeto.store.match.popup.OrderCommissionSetPopup;
import com.belbeto.store.match.popup.PayPopup;
import com.belbeto.store.match.presenter.MatchPresenter;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.view.OrderArrowTextView;
import com.belbeto.store.view.OrderComboView;

import app.toast.ToastUtils2;
import app.toast.DateUtils2;
import com.blankj.utilcode.util.SizeUtils;
import com.google.common.collect.Lists;
import app.util.DecimalUtils;
import app.util.AppUtils;
import app.util.SingleClick;
import app.account.AppSession;
import app.config2.ScheduleConfig;

import java.util.ArrayList;
import java.util.List;

public class MatchCreateOrderPayActivity extends StatusBarAct implements IPresenterListener {
    private ImageView ivVarietyClear;
    private TextView tvPrice, edtArtTitle;
    private MatchLiveTimeBean matchLiveTimeBean;
    private EditText tvContact;
    private EditText edtIntro;
    private EditText tvContactPhone;
    private PoiItem mCurrentLiveAddressPoiItem;
    private MatchQuoteBean matchQuoteBean;
    private MatchActAssignBean mSignUpAct;
    private MatchPresenter presenter;
    /**
     * Filled only in edit mode by onTaskDetailsLoaded; the edit branch of bindData and
     * submitEditOrder both read it without a null check.
     */
    private MatchTaskDetailsBean matchTaskDetailsBean;//后期修改订单所需任务数据的集合
    /**
     * Null or empty means create mode, anything else means edit mode; each mode check in this
     * class uses TextUtils.isEmpty on this field.
     */
    private String orderId;
    private OrderComboView commissionPackageTypeView;
    /**
     * Value 1 hides the interaction share views and leaves liveActCommissionRate out of the
     * payload; any other value shows them, and only value 2 sends the rate.
     */
    private int commissionPackageType = 1;
    public OrderArrowTextView vProportion, clYiRenTiCheng;
    /**
     * Whole percent, computed in onRemoteDataCallBack by dividing the remote value by 100; it
     * stays 0 until that reply arrives, and then both pickers offer only 0.
     */
    public int maxCommissionRate;//最大可设置的艺人带货比例
    /**
     * Held as a whole percent and multiplied by 100 for the request, so 10 is sent as 1000.
     */
    private int commissionRate = 10; //艺人带货提成比例 %
    /**
     * Whole percent like commissionRate; in edit mode it comes from the server value divided by
     * 100, so 8000 becomes 80.
     */
    private long liveActCommissionRate = 80L;

    /**
     * Shows or hides the right arrow, greys or darkens the text, and sets whether the view is
     * enabled, so a row looks and behaves as editable or read-only. setBounds is needed because
     * setCompoundDrawables draws a drawable at its current bounds, which are empty on a freshly
     * loaded drawable.
     */
    private void setArrowEnabled(TextView textView, boolean enabled) {
        if (enabled) {
            Drawable rightArrow = getResources().getDrawable(R.drawable.icon_right_arrow_gray_42);
            rightArrow.setBounds(0, 0, rightArrow.getMinimumWidth(), rightArrow.getMinimumHeight());
            textView.setCompoundDrawables(null, null, rightArrow, null);

            textView.setTextColor(getResources().getColor(R.color.color_333333));
            textView.setEnabled(true);
        } else {
            textView.setCompoundDrawables(null, null, null, null);

            textView.setTextColor(getResources().getColor(R.color.color_999999));
            textView.setEnabled(false);
        }
    }

    /**
     * Create-mode entry: orderId is not set, so restoreState leaves it null.
     */
    public static void startWithQuote(Context context, MatchQuoteBean bean) {
        Bundle extras = new Bundle();
        extras.putSerializable("matchQuoteBean", bean);
        Intent intent = new Intent(context, MatchCreateOrderPayActivity.class);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    /**
     * Edit-mode entry: no quote bean is passed, so matchQuoteBean stays null in this mode.
     */
    public static void startWithOrderId(Context context, String orderId) {
        Bundle extras = new Bundle();
        extras.putString("orderId", orderId);
        Intent intent = new Intent(context, MatchCreateOrderPayActivity.class);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    private void bindData() {
        // The package choice can be changed only while creating, not while editing.
        commissionPackageTypeView.setChildClickable(TextUtils.isEmpty(orderId));
        String liveTime;
        String price;
        // Create mode takes hours and price from the quote; edit mode takes them from the loaded
        // task's anchor meal.
        if (TextUtils.isEmpty(orderId)) {
            liveTime = matchQuoteBean.broadcastHours;
            price = matchQuoteBean.uitPrice;
            // Builds the total as three spans: the label at 12dp, the currency sign at 10dp and
            // the amount from fenToYuanPlain at 18dp.
            SpanUtils.with(tvPrice).append("合计").setFontSize(SizeUtils.dp2px(12.0F))
                    .setForegroundColor(getResources().getColor(R.color.color_333333))
                    .append("￥").setFontSize(SizeUtils.dp2px(10.0F))
                    .append(DecimalUtils.getInstance().fenToYuanPlain(price)).setFontSize(SizeUtils.dp2px(18.0F))
                    .create();
            ShopInfo shopInfo = AppSession.getInstance().getShopInfo();
            if (shopInfo != null) {
                setViewText(R.id.edtArtTitle, shopInfo.getShopShort() + "发起的演艺服务邀请");
                setViewVisibility(R.id.iv_title_del, View.VISIBLE);
            }
        } else {
            // Appending an empty string turns the numeric hour count into text, the same type the
            // quote branch supplies.
            liveTime = matchTaskDetailsBean.getLiveAnchorMeal().getBroadcastHours() + "";
            price = matchTaskDetailsBean.getLiveAnchorMeal().getUitPrice();
            MatchActAssignBean signUpActAssignVO = matchTaskDetailsBean.getSignUpActAssignVO();
            if (signUpActAssignVO != null) {
                mSignUpAct = signUpActAssignVO;
                setViewText(R.id.tvVariety, mSignUpAct.getThemeName());
                ivVarietyClear.setImageDrawable(getResources().getDrawable(R.drawable.icon_clear_match));
            }
            // Address, time, contacts and intro become read-only because submitEditOrder sends
            // none of them.
            setArrowEnabled(findView(R.id.tvLiveAddress), false);
            setArrowEnabled(findView(R.id.tvLiveTime), false);
            setArrowEnabled(findView(R.id.tvContact), false);
            setArrowEnabled(findView(R.id.tvContactPhone), false);
            setArrowEnabled(findView(R.id.edtIntro), false);
            vProportion.setViewEnable(false);
            clYiRenTiCheng.setViewEnable(false);
            // Swaps the two payment buttons and the price total for the single edit button.
            setViewVisibility(R.id.tvEditOrder, View.VISIBLE);
            setViewVisibility(R.id.tvPrice, View.GONE);
            setViewVisibility(R.id.tvPriceTip, View.GONE);
            setViewVisibility(R.id.tvAllPay, View.GONE);
            setViewVisibility(R.id.rlDeposit, View.GONE);
            setViewText(R.id.tvLiveAddress, matchTaskDetailsBean.getTaskPlaceAddr());
            String liveEndTime = matchTaskDetailsBean.getLiveEndTime();
            // The end time arrives as "yyyy-MM-dd HH:mm" and is cut to "HH:mm", so the row shows
            // the full start followed by the end's clock time.
            String liveEndTime2 = DateUtils2.getInstance().convertPattern(liveEndTime, "yyyy-MM-dd HH:mm", "HH:mm");
            setViewText(R.id.tvLiveTime, matchTaskDetailsBean.getLiveStartTime() + "-" + liveEndTime2);
            if (!TextUtils.isEmpty(matchTaskDetailsBean.getTaskIntro())) {
                setViewText(R.id.edtIntro, matchTaskDetailsBean.getTaskIntro());
            }
            // Removes padding on the contact fields once they are filled from the task and
            // read-only.
            tvContact.setPadding(0, 0, 0, 0);
            tvContactPhone.setPadding(0, 0, 0, 0);
            setViewText(R.id.tvContact, matchTaskDetailsBean.getContactName());
            setViewText(R.id.tvContactPhone, matchTaskDetailsBean.getContactMobile());
            commissionPackageType = matchTaskDetailsBean.getCommissionPackageType();
            commissionPackageTypeView.setType(commissionPackageType);
            // Server rates are in hundredths of a percent; a stored 1000 is shown as "10%".
            liveActCommissionRate = matchTaskDetailsBean.getLiveActCommissionRate() / 100L;
            commissionRate = (int) (matchTaskDetailsBean.getCommissionRate() / 100L);
            clYiRenTiCheng.setContent(commissionRate + "%");
            vProportion.setContent(liveActCommissionRate + "%");
            // An empty saved title falls back to the same shop-based default title used in create
            // mode.
            if (TextUtils.isEmpty(matchTaskDetailsBean.getTitle())) {
                ShopInfo shopInfo = AppSession.getInstance().getShopInfo();
                if (shopInfo != null) {
                    setViewText(R.id.edtArtTitle, shopInfo.getShopShort() + "发起的演艺服务邀请");
                }
            } else {
                setViewText(R.id.edtArtTitle, matchTaskDetailsBean.getTitle());
            }
            setViewVisibility(R.id.iv_title_del, View.VISIBLE);
        }
        // Runs after both branches because the edit branch may have changed commissionPackageType.
        updateCommissionViews();
        setViewText(R.id.tvSceneTime, String.format("直播时长：%s小时", liveTime));
        setViewText(R.id.tvScenePrice, String.format("￥%s", DecimalUtils.getInstance().fenToYuanPlain(price)));
    }

    /**
     * Type 1 hides the interaction share row, the act section and the sales commission row; any
     * other type shows them.
     */
    private void updateCommissionViews() {
        if (commissionPackageType == 1) {
            vProportion.setVisibility(View.GONE);
            setViewVisibility(R.id.clAct, View.GONE);
            setViewVisibility(R.id.clYiRenTiCheng, View.GONE);
            setViewVisibility(R.id.lContactPhoneTip, View.GONE);
        } else {
            vProportion.setVisibility(View.VISIBLE);
            setViewVisibility(R.id.clAct, View.VISIBLE);
            setViewVisibility(R.id.clYiRenTiCheng, View.VISIBLE);
            setViewVisibility(R.id.lContactPhoneTip, View.VISIBLE);
        }
    }

    /**
     * 提交订单
     */
    private void submitOrder(String mShowType) {
        // Checks run in order (time, address, contact, phone, title) and the first failure shows a
        // message and returns before any request. Contact, phone and intro are trimmed; the title
        // is taken as typed.
        if (matchLiveTimeBean == null) {
            ToastUtils2.show(this, "请选择直播时间", 2);
            return;
        }
        if (mCurrentLiveAddressPoiItem == null) {
            ToastUtils2.show(this, "请选择直播地点", 2);
            return;
        }
        String contact = tvContact.getText().toString().trim();
        if (TextUtils.isEmpty(contact)) {
            ToastUtils2.show(this, "请填写联系人", 2);
            return;
        }
        String tel = tvContactPhone.getText().toString().trim();
        if (TextUtils.isEmpty(tel)) {
            ToastUtils2.show(this, "请填写联系人电话", 2);
            return;
        }
        String title = edtArtTitle.getText().toString();
        if (TextUtils.isEmpty(title)) {
            showCenterDialog("温馨提示", "请先输入演艺服务标题", "知道了", null);
            return;
        }
        String intro = edtIntro.getText().toString().trim();
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("title", title);
        jsonObject.put("anchorId", matchQuoteBean.anchorId);
        jsonObject.put("anchorMealId", matchQuoteBean.id);
        jsonObject.put("liveStartTime", matchLiveTimeBean.getStartTimeYYYYStr());
        jsonObject.put("liveEndTime", matchLiveTimeBean.getEndTimeYYYYStr());
        jsonObject.put("cityId", mCurrentLiveAddressPoiItem.getAdCode());
        // Same concatenation of province, city, district, snippet and POI title that
        // onActivityResult shows in the address row.
        jsonObject.put("taskPlaceAddr", mCurrentLiveAddressPoiItem.getProvinceName() + mCurrentLiveAddressPoiItem.getCityName() + mCurrentLiveAddressPoiItem.getAdName() + mCurrentLiveAddressPoiItem.getSnippet() + mCurrentLiveAddressPoiItem.getTitle());
        // Coordinates are sent as strings by concatenating with an empty string.
        jsonObject.put("taskPlaceLat", mCurrentLiveAddressPoiItem.getLatLonPoint().getLatitude() + "");
        jsonObject.put("taskPlaceLng", mCurrentLiveAddressPoiItem.getLatLonPoint().getLongitude() + "");
        jsonObject.put("contactMobile", tel);
        jsonObject.put("contactName", contact);
        // "1" comes from the deposit button and "3" from the full-pay button in onClick.
        jsonObject.put("packageType", mShowType);
        if (mSignUpAct != null) { // 演艺秀场
            jsonObject.put("signUpActId", mSignUpAct.getId());
        }
        if (!TextUtils.isEmpty(intro)) {
            jsonObject.put("taskIntro", intro);
        }
        jsonObject.put("commissionPackageType", commissionPackageType);
        // The interaction share is sent only for package type 2; for type 1 the key is absent.
        if (commissionPackageType == 2) {
            jsonObject.put("liveActCommissionRate", liveActCommissionRate * 100);//艺人互动分成比例%
        }

        // Multiplied by 100 so the server gets the same hundredths-of-a-percent unit that bindData
        // divides by when reading.
        jsonObject.put("commissionRate", commissionRate * 100);// 艺人带货提成比例 %

        presenter.createOrder(jsonObject, (what, obj) -> {
            onOrderCreated(what, obj);
        });
    }

    /**
     * 修改订单
     */
    private void submitEditOrder() {
        // Only the task id and the optional variety id are sent, matching the fields left editable
        // in edit mode; if the variety was cleared, signUpActId is omitted.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("liveMerchantTaskId", matchTaskDetailsBean.getLiveMerchantTaskId());
        if (mSignUpAct != null) { // 演艺秀场
            jsonObject.put("signUpActId", mSignUpAct.getId());//秀场ID
        }
        presenter.modifyOrder(jsonObject, (what, obj) -> {
            onOrderEdited(what, obj);
        });
    }

    /**
     * 支付结果处理
     */
    private void onPayResult(MatchCreateOrderBean bean, boolean ok) {
        // Both outcomes of the pay popup lead to the detail screen for the new task, and this
        // screen closes.
        MatchOrderPayDetailActivity.start(this, bean.merchantTaskId);
        finish();
    }

    private void onOrderCreated(int what, Object obj) {
        // A null result shows no pay popup and the form stays open for another try.
        if (obj == null) return;
        MatchCreateOrderBean bean = (MatchCreateOrderBean) obj;
        // The pay request is built from the orderId returned by createOrder.
        PayDataBean.PayRequestData data = new PayDataBean.PayRequestData(bean.orderId, 2);
        PayPopup.show(this, data,  ok -> onPayResult(bean, ok));
    }

    private void onOrderEdited(int what, Object obj) {
        // Only edit mode shows the done message, but the screen closes in both modes.
        if (!TextUtils.isEmpty(orderId)) {
            ToastUtils2.show(this, "已完成修改", 2);
        }
        finish();
    }

    private void onTaskDetailsLoaded(int what, Object obj) {
        // On a null result bindData never runs, so the edit form keeps its initial layout values.
        if (obj == null) return;
        matchTaskDetailsBean = (MatchTaskDetailsBean) obj;
        bindData();
    }

    private void setCommissionPackageType(int type) {
        // Called by the package selector; stores the new type and refreshes the commission rows.
        commissionPackageType = type;
        updateCommissionViews();
    }

    private void showAnchorCommissionTip(View v) {
        // Info popup for the question mark on the interaction share row.
        new NewCommonPopup.Builder(activity)
                .setTitleAndContent("温馨提示", "艺人互动分成比例：是指艺人直播时从互动收益中分成的比例。")
                .setButtonTexts("", "知道了")
                .setDialogType(3)
                .setGravity(Gravity.START)
                .show();
    }

    private void showSalesCommissionTip(View v) {
        // Info popup for the question mark on the sales commission row.
        new NewCommonPopup.Builder(activity)
                .setTitleAndContent("温馨提示", "艺人卖货提成：是指艺人直播销售商户商品时艺人可从已销售的商品中分成的比例。")
                .setButtonTexts("", "知道了")
                .setDialogType(3)
                .setGravity(Gravity.START)
                .show();
    }

    private void showSalesCommissionPicker(View v) {
        // Rates are fixed in edit mode, so the picker never opens there.
        if (!TextUtils.isEmpty(orderId)) return;

        // Builds the options 0 to min(maxCommissionRate, 80): with a maximum of 15 the loop stops
        // at i = 15 and the list is 0..15; with 100 it never breaks and the list is 0..80.
        List<Integer> is = new ArrayList<>();
        for (int i = 0; i <= 80; i++) is.add(i);

        final List<Integer> mProportion = Lists.newArrayList();
        for (Integer i : is) {
            if (i >= maxCommissionRate) {
                mProportion.add(maxCommissionRate);
                break;
            }
            mProportion.add(i);
        }
        // Opens with the current rate passed in; the chosen percent updates both the row and the
        // field sent by submitOrder.
        OrderCommissionSetPopup.show("艺人卖货提成", this, commissionRate, mProportion, new OrderCommissionSetPopup.CommissionSelectListener() {
            @Override
            public void onPercentSelected(int percent) {
                clYiRenTiCheng.setContent(percent + "%");
                commissionRate = percent;
            }
        });
    }

    private void showInteractionCommissionPicker(View v) {
        // Same edit-mode guard and option list as the sales picker, but applied to the interaction
        // share.
        if (!TextUtils.isEmpty(orderId)) return;

        List<Integer> is = new ArrayList<>();
        for (int i = 0; i <= 80; i++) is.add(i);

        final List<Integer> mProportion = Lists.newArrayList();
        for (Integer i : is) {
            if (i >= maxCommissionRate) {
                mProportion.add(maxCommissionRate);
                break;
            }
            mProportion.add(i);
        }
        // The callback's int percent is widened into the long field.
        OrderCommissionSetPopup.show("艺人互动分成比例", this, liveActCommissionRate, mProportion, new OrderCommissionSetPopup.CommissionSelectListener() {
            @Override
            public void onPercentSelected(int percent) {
                vProportion.setContent(percent + "%");
                liveActCommissionRate = percent;
            }
        });
    }

    private void onLiveTimeSelected(MatchLiveTimeBean selected) {
        // createTime is given the quote's broadcast hours before the start and end strings are
        // read, so it must run before the row text is built.
        matchLiveTimeBean = selected;
        matchLiveTimeBean.createTime(matchQuoteBean.broadcastHours);
        setViewText(R.id.tvLiveTime, matchLiveTimeBean.newCalendarStr + " " + matchLiveTimeBean.getStartTimeStr() + "-" + matchLiveTimeBean.getendTimeStr());
    }

    private void pickLiveTime(MatchLiveTimeBean bean) {
        // The anchor meal id is stamped on the chosen day before the open-time popup fetches the
        // slots.
        bean.anchorMealId = matchQuoteBean.id;
        MatchOpenTimePopup.fetchAndShow(this, bean, selectedBean -> {
            onLiveTimeSelected(selectedBean);
        });
    }

    private void onVarietySelected(MatchActAssignBean assign) {
        // Swaps the arrow for a clear icon; the ivVarietyClear click restores the arrow and clears
        // the selection.
        mSignUpAct = assign;
        setViewText(R.id.tvVariety, mSignUpAct.getThemeName());
        ivVarietyClear.setImageDrawable(getResources().getDrawable(R.drawable.icon_clear_match));
    }

    private void onTitleSelected(String title) {
        // The delete icon is shown for a non-empty title and is left unchanged for an empty one.
        edtArtTitle.setText(title);
        if (!TextUtils.isEmpty(title)) {
            setViewVisibility(R.id.iv_title_del, View.VISIBLE);
        }
    }

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        // Either extra may be absent: orderId for create mode, the quote for edit mode.
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getExtras() != null) {
                Bundle data = intent.getExtras();
                orderId = data.getString("orderId");
                matchQuoteBean = (MatchQuoteBean) data.getSerializable("matchQuoteBean");
                if (matchQuoteBean != null) {
                    // The quote's weekdays are stored in ScheduleConfig only in create mode, when
                    // the quote exists.
                    ScheduleConfig.getInstance().setWeekDays(matchQuoteBean.dayWeek);//可选时间设置
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 103 is the request code used when the address row opens MatchAddressMapActivity, and 104
        // the result code accepted back from it; other results leave the address unchanged.
        if (requestCode == 103 && resultCode == 104 && data != null) {
            mCurrentLiveAddressPoiItem = data.getParcelableExtra("amap");
            RegeocodeQuery query = new RegeocodeQuery(mCurrentLiveAddressPoiItem.getLatLonPoint(), 200, "autonavi");
            // The selected POI is kept for submitOrder, and its full address is shown in the row.
            setViewText(R.id.tvLiveAddress, mCurrentLiveAddressPoiItem.getProvinceName() + mCurrentLiveAddressPoiItem.getCityName() + mCurrentLiveAddressPoiItem.getAdName() + mCurrentLiveAddressPoiItem.getSnippet() + mCurrentLiveAddressPoiItem.getTitle());
        }
    }

    @Override
    @SingleClick
    public void onClick(final View v) {
        super.onClick(v);
        // Deposit and full-pay differ only in the packageType string they pass to submitOrder.
        switch (v.getId()) {
            case R.id.tvVariety://选择演艺秀场
                MatchVarietySelectPopup.show(this, assign -> onVarietySelected(assign));
                break;
            case R.id.edtArtTitle://选择标题
                CommonSendMsgPopup.show(this, edtArtTitle.getText().toString(), 30, title -> onTitleSelected(title));
                break;
            case R.id.ivVarietyClear:
                // With mSignUpAct null, both submit methods leave out signUpActId.
                mSignUpAct = null;
                setViewText(R.id.tvVariety, "");
                ivVarietyClear.setImageDrawable(getResources().getDrawable(R.drawable.ic_live_right_time));
                break;
            case R.id.iv_title_del:
                edtArtTitle.setText("");
                setViewVisibility(R.id.iv_title_del, View.GONE);
                break;
            case R.id.tvEditOrder:
                //编辑订单
                submitEditOrder();
                break;
            case R.id.tvLiveTime:
                // Starts a chain: the calendar popup returns a day, pickLiveTime opens the
                // open-time popup, and onLiveTimeSelected stores the slot.
                MatchCalendarOrderPopup.show(this, matchQuoteBean, bean -> pickLiveTime(bean));
                break;
            case R.id.tvLiveAddress:
                // The result comes back through onActivityResult with request code 103.
                navigateForResult(MatchAddressMapActivity.class, null, 103);
                break;
            case R.id.rlDeposit://定金支付
                submitOrder("1");
                break;
            case R.id.tvAllPay://全款支付
                submitOrder("3");
                break;
        }
    }

    @Override
    public void onRemoteDataCallBack(int what, Object obj) {
        //最多设置艺人带货比例
        if (what == 10) {
            // Reply 10 carries the maximum rate in hundredths of a percent; 3000 gives 30.
            maxCommissionRate = (int) ((long) obj / 100);
            // Only create mode resets defaults, so edit mode keeps the rates loaded from the task.
            if (TextUtils.isEmpty(orderId)) {
                // Defaults are capped by the maximum: with a maximum of 30 the sales rate becomes
                // 10 and the interaction share 30; with 5 both become 5.
                commissionRate = maxCommissionRate > 10 ? 10 : maxCommissionRate;
                liveActCommissionRate = maxCommissionRate > 80 ? 80 : maxCommissionRate;

                clYiRenTiCheng.setContent(commissionRate + "%");
                vProportion.setContent(liveActCommissionRate + "%");
            }
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // The toolbar title reflects the mode chosen by orderId.
        String title = TextUtils.isEmpty(orderId) ? "演艺服务" : "编辑演艺服务";
        setToolbarTitle(title);
        // This activity is both the presenter listener for onRemoteDataCallBack and the target of
        // the per-call callbacks.
        presenter = new MatchPresenter(this, getLifecycle(), this);
        // 获取最大可设置艺人提成比例
        presenter.loadMaxCommissionRate();
        // Create mode binds from the quote at once; edit mode binds only after the task details
        // arrive.
        if (TextUtils.isEmpty(orderId)) {
            bindData();
        } else {
            presenter.loadTaskDetail(orderId, (what, obj)->{
                onTaskDetailsLoaded(what, obj);
            });
        }
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        commissionPackageTypeView = findViewById(R.id.commissionPackageTypeView);
        // The selector starts at the field's default type 1, and later changes flow back through
        // setCommissionPackageType.
        commissionPackageTypeView.setType(commissionPackageType);
        commissionPackageTypeView.addChangeListener(this::setCommissionPackageType);

        vProportion = findViewById(R.id.vProportion);
        vProportion.setQuestionClick(this::showAnchorCommissionTip);

        clYiRenTiCheng = findViewById(R.id.clYiRenTiCheng);
        clYiRenTiCheng.setQuestionClick(this::showSalesCommissionTip);
        // Tapping a row opens its picker, and tapping its question mark opens the matching tip.
        AppUtils.setDebouncedClick(clYiRenTiCheng, this::showSalesCommissionPicker);
        AppUtils.setDebouncedClick(vProportion, this::showInteractionCommissionPicker);

        ivVarietyClear = findViewById(R.id.ivVarietyClear);
        tvPrice = findViewById(R.id.tvPrice);
        tvContact = findViewById(R.id.tvContact);
        edtIntro = findViewById(R.id.edtIntro);
        edtArtTitle = findViewById(R.id.edtArtTitle);
        tvContactPhone = findViewById(R.id.tvContactPhone);
        // Clicks on these views are handled by onClick.
        setOnClickListeners(R.id.rlDeposit, R.id.tvAllPay, R.id.tvLiveAddress, R.id.tvLiveTime, R.id.tvVariety, R.id.ivVarietyClear, R.id.tvEditOrder, R.id.iv_title_del, R.id.edtArtTitle);
        // The variety row starts with the arrow icon, which becomes a clear icon once a variety is
        // chosen.
        ivVarietyClear.setImageDrawable(getResources().getDrawable(R.drawable.ic_live_right_time));
        // Payment notice text with a bold heading followed by three numbered lines.
        SpanUtils.with(findView(R.id.tvPayWarm)).append("支付须知\n")
                .setBold()
                .setForegroundColor(getResources().getColor(R.color.color_333333))
                .append("1.定金支付后仍需支付尾款。\n")
                .append("2.因艺人拒绝或者超时未处理订单可退定金，其他情况定金不可退。\n")
                .append("3.微信好友代付需对方开通微信支付才能帮你付款，如果将来申请退款，钱会退还到代付者微信账户里。\n")
                .create();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_pay_match;

    }
}
