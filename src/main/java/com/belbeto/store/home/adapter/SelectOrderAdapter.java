/*
 * Binds PinOrderData order entries in a paging list: avatar, nickname, chosen options, quantity,
 * price and a selection tick. Clicks on the tick go to the adapter's child-click listener. A
 * debounced tap on the nickname dials the entry's mobile number. The separator line is hidden
 * under the last row of the loaded data.
 */
package com.belbeto.store.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.home.entity.PinOrderData;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.toast.ImageLoader;
import app.util.AppUtils;

public class SelectOrderAdapter extends LoadMoreAdapter<PinOrderData.OrderPinListBean> {
    public SelectOrderAdapter(int layoutResId, int pageSize) {
        super(layoutResId, pageSize);
        addChildClickViewIds(R.id.iv_selected);
    }

    private void dialMobile(PinOrderData.OrderPinListBean data, View view) {
        AppUtils.dialPhone(getContext(), data.getMobile());
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PinOrderData.OrderPinListBean data) {
        ImageView mIvAvatar = helper.getView(R.id.ivItemAvatar);
        ImageLoader.loadCouponImage(getContext(), mIvAvatar, data.getVipAvatar());
        TextView mTvName = helper.getView(R.id.tvItemName);
        mTvName.setText(data.getVipNickname());
        TextView mTvProperty = helper.getView(R.id.tvItemProperty);
        // Only the first detail entry's options are shown. For example, options Red and L build
        // "Red+L+", and the trailing "+" is cut to give "Red+L". No details, or an option list
        // that builds nothing, shows "-".
        if (data.getDetailList() != null && data.getDetailList().size() > 0) {
            StringBuffer property = new StringBuffer("");
            for (String value : data.getDetailList().get(0).optionList) {
                property.append(value).append("+");
            }
            mTvProperty.setText(TextUtils.isEmpty(property.toString()) ? "-" : property.substring(0, property.length() - 1));
        } else {
            mTvProperty.setText("-");
        }
        TextView mTvSkuNum = helper.getView(R.id.tvItemNumber);
        TextView mTvSkuPrice = helper.getView(R.id.tvItemPrice);
        mTvSkuNum.setText(data.getSkuNum() + "件");
        mTvSkuPrice.setText("¥" + data.getActualPrice());
        ImageView ivSelected = helper.getView(R.id.iv_selected);
        // Only isSelect 1 shows the checked image; every other value shows the unchecked one.
        if (data.getIsSelect() == 1) {
            ivSelected.setImageResource(R.drawable.img_cb_selected);
        } else {
            ivSelected.setImageResource(R.drawable.img_cb_un);
        }
        // The listener is set again on every bind, so it always dials the number of the entry now
        // bound to this reused holder.
        AppUtils.setDebouncedClick(mTvName, view -> {
            dialMobile(data, view);
        });
        // This is worked out again on every bind, so a row that stops being last after more pages
        // load gets its line back when it is bound again.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.setVisible(R.id.bottomLine, false);
        } else {
            helper.setVisible(R.id.bottomLine, true);
        }
    }
}
