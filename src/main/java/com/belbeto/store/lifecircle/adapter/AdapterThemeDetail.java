/*
 * Renders LifeCirclePackageBean rows in a paged list whose look is chosen by the string passed to
 * setListType: "check", "uncheck", "public" and "detail" each show or hide different widgets, and
 * any other value, including the default null, fills only the common text fields. In "check" mode
 * a row starts checked when its id appears in the list given to setSelectedList, and toggling the
 * checkbox writes the new state back into the bean itself. setListType and setSelectedList only
 * change fields, so rows already on screen keep their old look until they are bound again.
 */
package com.belbeto.store.lifecircle.adapter;

import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.lifecircle.entity.LifeCirclePackageBean;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.toast.ImageLoader;
import app.util.ImageUrlUtils;

import java.util.ArrayList;
import java.util.List;

public class AdapterThemeDetail extends LoadMoreAdapter<LifeCirclePackageBean> {
    /**
     * setSelectedList replaces this list's contents rather than the reference, so later changes to
     * the caller's list do not affect which rows start checked.
     */
    private List<LifeCirclePackageBean> selectedList = new ArrayList<>();
    private String listType;
    private boolean flag;
    public AdapterThemeDetail(int layoutResId, int pageSize) {
        super(layoutResId, pageSize);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, LifeCirclePackageBean bean) {
        holder.setText(R.id.tv_name,bean.getComboName());
        holder.setText(R.id.tv_pin_type,bean.getPlayType());
        holder.setText(R.id.tv_package_type,bean.getPlayCategory());
        holder.setText(R.id.tv_time,"有效期：" + bean.getStartTime() + "至" + bean.getEndTime());
        holder.setText(R.id.tv_suggestNum,"建议使用人数：" + bean.getSuggestNum());
        // The price is one TextView made of two spans, a smaller yuan sign (14) followed by a
        // larger amount (18).
        SpanUtils.with(holder.getView(R.id.tv_price))
                .append("¥").setFontSize(14,true)
                .append(bean.getPinPrice()).setFontSize(18,true)
                .create();
        if (TextUtils.equals("check",listType)) { //选择
            ImageLoader.loadUrlRoundedPlaceholder(getContext(),holder.getView(R.id.img), ImageUrlUtils.toFullUrl(bean.getMainUrl()),4);
            holder.setVisible(R.id.check_view,true);
            holder.setGone(R.id.uncheck_view,true);
            CheckBox view= holder.getView(R.id.check_view);
            // The listener is replaced before setChecked below because holders are recycled: if
            // the previous bean's listener were still attached, setChecked would write this row's
            // state into that other bean.
            view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    bean.setCheck(isChecked);
                }
            });
            // This scan only ever sets true, so a bean already checked stays checked even when it
            // is not in the selected list; for example, with selected ids [a, b] a bean with id b
            // is checked.
            for (int i = 0; i < selectedList.size(); i++) {
                if (TextUtils.equals(selectedList.get(i).getId(),bean.getId())) {
                    bean.setCheck(true);
                }
            }
            view.setChecked(bean.isCheck());
        }else if (TextUtils.equals("uncheck",listType)) {
            ImageLoader.loadUrlRoundedPlaceholder(getContext(),holder.getView(R.id.img), ImageUrlUtils.toFullUrl(bean.getMainUrl()),4);
            holder.setGone(R.id.check_view,true);
            holder.setVisible(R.id.uncheck_view,true);
        }else if (TextUtils.equals("public",listType)) {
            ImageLoader.loadUrlRoundedPlaceholder(getContext(),holder.getView(R.id.img), ImageUrlUtils.toFullUrl(bean.getMainUrl()),4);
            holder.setGone(R.id.check_view,true);
            holder.setGone(R.id.uncheck_view,true);
        }else if (TextUtils.equals("detail",listType)) {
            // Detail mode loads getMainMedia instead of getMainUrl, fills the two group counters,
            // and leaves the check views at whatever visibility they already have.
            ImageLoader.loadUrlRoundedPlaceholder(getContext(),holder.getView(R.id.img), ImageUrlUtils.toFullUrl(bean.getMainMedia()),4);
            holder.setText(R.id.tv_group_num,"已成团" + bean.getGroupSum());
            holder.setText(R.id.tv_processingSum,"拼玩中" + bean.getProcessingSum());
        }
    }

    public void setListType(String listType) {
        this.listType = listType;
    }

    public void setSelectedList(List<LifeCirclePackageBean> selectAgreeList) {
        this.selectedList.clear();
        this.selectedList.addAll(selectAgreeList);
    }
}
