/*
 * Lists anchors page by page, ten per page, with avatar, live badge, broadcast dates, live count
 * and income, and lets the user pick several rows. A MultiSelector is fed the same pages as the
 * adapter and records which beans are selected. Tapping a row's content area toggles that bean,
 * and getSelectedVipIds turns the selection into vip ids. convert reads selectMode and the
 * selector on every bind, so both take effect only when rows are rebound.
 */
package com.belbeto.store.manage.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.AnchorMrgBean;
import com.ruffian.library.widget.RImageView;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.toast.ImageLoader;
import app.toast.MultiSelector;
import app.toast.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class AnchorManagerAdapter extends LoadMoreAdapter<AnchorMrgBean> implements View.OnClickListener {
    public MultiSelector<AnchorMrgBean> selector = new MultiSelector<>();
    private boolean hideButtons;
    public AnchorManagerAdapter(boolean hideButtons) {
        super(R.layout.item_live_manage_anchor, 10);
        this.hideButtons = hideButtons;
        // Taps on these views go to the child-click listener the host sets. The row body,
        // item_content, is handled by this adapter's own onClick instead.
        addChildClickViewIds(R.id.iv_call_phone, R.id.bt_live_history, R.id.bt_live_dispatch, R.id.bt_service,R.id.tv5,R.id.vAnchorInfo, R.id.tv_commission);
    }

    @Override
    public void setPageData(List<AnchorMrgBean> listData, boolean canLoadMore, int pageTotal) {
        super.setPageData(listData, canLoadMore, pageTotal);
        // Page 1 (a first load or a refresh) is passed to replaceItems, and later pages to
        // setItems, so the selector follows the same paging as the list data.
        if (getPageIndex() == 1) {
            selector.replaceItems(listData);
        } else {
            selector.setItems(listData);
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, AnchorMrgBean bean) {
        // With hideButtons set, every row hides the dispatch and service buttons.
        holder.setGone(R.id.bt_live_dispatch, hideButtons);
        holder.setGone(R.id.bt_service, hideButtons);
        RImageView avatar = holder.getView(R.id.iv_avatar);
        ImageLoader.loadImage(avatar.getContext(), avatar, bean.getAvatar());
        // The dispatch label fills the %s placeholder with the assigned count, so 3 gives 综艺分配(3).
        // An empty last broadcast time is shown as a dash.
        holder.setText(R.id.tv_name, bean.getNickName())
                .setVisible(R.id.ic_zbz, bean.getLiveStatus() == 1)
                .setText(R.id.bt_live_dispatch, "综艺分配(%s)".replace("%s", "" + bean.getSignUpAssignNum()))
                .setText(R.id.tv_live_start_time, TextUtils.isEmpty(bean.getLastBroadcastTime()) ? "-" : bean.getLastBroadcastTime())
                .setText(R.id.tv_live_end_time, bean.getCreateTime())
                .setText(R.id.tv_live_times, "" + bean.getLiveCount())
                .setText(R.id.tv_commission, NumberUtils.fenToYuanNonNegative(bean.getCashIncome()))
                .setText(R.id.tv_live_income, NumberUtils.fenToYuanNonNegative(bean.getLiveIncome()));

        TextView commission = holder.getView(R.id.tv_commission);
        // A commission rate of -1 gets 13sp text; any other rate gets 16sp.
        commission.setTextSize(bean.getCreatorCommissionRate()==-1?13:16);

        avatar.setBorderColor(bean.getLiveStatus() == 1 ?
                getContext().getResources().getColor(R.color.color_ee7521) :
                getContext().getResources().getColor(R.color.transparent));
        // The choose icon appears only in select mode, and its selected state below comes from the
        // selector for this bean.
        holder.setGone(R.id.iv_choose,!selectMode);

        holder.setGone(R.id.ic_zbz, bean.getLiveStatus() != 1);
        holder.getView(R.id.iv_choose).setSelected(selector.isSelected(bean));
        holder.getView(R.id.item_content).setOnClickListener(this);
        // The bean is tagged again on every bind, so a recycled view always toggles the bean it
        // currently shows.
        holder.getView(R.id.item_content).setTag(bean);
    }

    @Override
    public void onClick(View v) {
        AnchorMrgBean bean = (AnchorMrgBean) v.getTag();
        selector.toggle(bean);
        // Redrawing the whole list updates the checkmark, since convert reads the selector state.
        notifyDataSetChanged();

    }

    /**
     * Collects vip ids in the order the selector returns its selected items, giving an empty list
     * when nothing is selected.
     */
    public List<Long> getSelectedVipIds(){
        List<Long> anchorIds = new ArrayList<>();
        for (AnchorMrgBean anchorMrgBean : selector.getSelectedItems()) {
            anchorIds.add(anchorMrgBean.getVipId());
        }
        return anchorIds;
    }

    public boolean selectMode=false;
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        // Passes false to selectAll on every mode change. This method does not notify the adapter,
        // so rows show the new mode only after the caller refreshes them.
        selector.selectAll(false);
    }
}
