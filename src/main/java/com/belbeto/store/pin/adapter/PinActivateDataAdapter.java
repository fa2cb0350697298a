/*
 * Binds each ActOrderPinListBean to one row of a paged list, showing the avatar, the nickname and
 * one or two time lines. The row layout and page size go to LoadMoreAdapter in the constructor,
 * and convert is called once per bound row. titleIndexType decides which timestamps appear.
 */
package com.belbeto.store.pin.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.pin.bean.ActOrderPinListBean;
import com.ruffian.library.widget.RImageView;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.toast.ImageLoader;
import app.util.ImageUrlUtils;

public class PinActivateDataAdapter extends LoadMoreAdapter<ActOrderPinListBean> {

    public PinActivateDataAdapter(int pageSize) {
        super(R.layout.item_pin_activate_data, pageSize);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, ActOrderPinListBean pinActivateDataBean) {
        RImageView head=baseViewHolder.getView(R.id.ivAvater);
        ImageLoader.loadUrlWithPlaceholder(getContext(), head, ImageUrlUtils.formatUrl(pinActivateDataBean.vipAvatar));
        baseViewHolder.setText(R.id.tvNickName, pinActivateDataBean.vipNickname);
        TextView tvTime2=baseViewHolder.getView(R.id.tvTime2);
        // titleIndexType 0 shows only payTime and hides the second line. 1 shows resultTime plus
        // deliveryTime, and any other value, such as 2, shows resultTime plus orderCompleteTime.
        // Every branch sets tvTime2's visibility because row views are recycled and would
        // otherwise keep the previous row's state.
        if(pinActivateDataBean.titleIndexType==0){
            baseViewHolder.setText(R.id.tvTime, "拼单时间："+pinActivateDataBean.payTime);
            tvTime2.setVisibility(View.GONE);
        }else if(pinActivateDataBean.titleIndexType==1){
            baseViewHolder.setText(R.id.tvTime, "成团时间："+pinActivateDataBean.resultTime);
            tvTime2.setVisibility(View.VISIBLE);
            tvTime2.setText("提货时间："+pinActivateDataBean.deliveryTime);
        }else{
            baseViewHolder.setText(R.id.tvTime, "成团时间："+pinActivateDataBean.resultTime);
            tvTime2.setVisibility(View.VISIBLE);
            tvTime2.setText("核销时间："+pinActivateDataBean.orderCompleteTime);
        }
    }
}
