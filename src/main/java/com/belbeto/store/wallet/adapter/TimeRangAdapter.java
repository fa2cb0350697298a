/*
 * Binds time-range options that carry either one label or two. A one-label option tints its name
 * green when checked and shows the first check icon. A two-label option keeps the first name grey,
 * shows the second name, and puts the check state on the second name's colour and the second icon.
 */
package com.belbeto.store.wallet.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.wallet.entity.TimeRangClassifyBean;
import com.vallevan.baselib.tools.LoadMoreAdapter;

public class TimeRangAdapter extends LoadMoreAdapter<TimeRangClassifyBean> {
    public TimeRangAdapter(){
        super(R.layout.item_withdraw_category, 100);
    }


    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, TimeRangClassifyBean bean) {
        baseViewHolder.setText(R.id.tv_name, bean.getName());
        // Both branches below set each icon's visibility again, so these two calls only matter
        // until a branch runs.
        baseViewHolder.setGone(R.id.iv_check, !bean.isCheck());
        baseViewHolder.setGone(R.id.iv_check2, !bean.isCheck());
        // TextUtils.isEmpty treats both null and "" as empty, so a null second name also takes the
        // one-label path.
        if(TextUtils.isEmpty(bean.getName2())){
            baseViewHolder.setTextColor(R.id.tv_name, Color.parseColor(bean.isCheck() ? "#ff00c54b" : "#888888"));
            baseViewHolder.setGone(R.id.iv_check, !bean.isCheck());
            baseViewHolder.setGone(R.id.iv_check2, true);
            baseViewHolder.setGone(R.id.tv_name2, true);
        }else {
            baseViewHolder.setTextColor(R.id.tv_name, Color.parseColor("#888888"));
            baseViewHolder.setTextColor(R.id.tv_name2, Color.parseColor(bean.isCheck() ? "#ff00c54b" : "#888888"));
            baseViewHolder.setText(R.id.tv_name2, bean.getName2());
            baseViewHolder.setGone(R.id.iv_check, true);
            baseViewHolder.setGone(R.id.iv_check2, !bean.isCheck());
            baseViewHolder.setGone(R.id.tv_name2, false);
        }
    }
}
