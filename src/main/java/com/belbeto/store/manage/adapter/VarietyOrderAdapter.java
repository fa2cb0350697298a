/*
 * Binds order rows in a paged list, choosing one of three row layouts by each item's type and
 * filling the header, product, price and fee text on every bind. The constructor registers the
 * layouts and the tappable child views. convert then runs for each visible row: it writes the
 * fields common to all layouts, then the fee lines that appear only when their amount is positive,
 * then the time and status text chosen by item type. Rows are recycled, so each optional fee line
 * is explicitly shown or hidden on every bind rather than only when needed.
 */
package com.belbeto.store.manage.adapter;


import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.home.entity.VarietyOrderData;
import com.vallevan.baselib.tools.LoadMoreMultiAdapter;

import app.toast.ImageLoader;

import org.jetbrains.annotations.NotNull;

public class VarietyOrderAdapter extends LoadMoreMultiAdapter<VarietyOrderData> {

    private String tabStatus;

    public VarietyOrderAdapter(int pageSize, String tabstatus) {
        super(pageSize);
        // Item types 3 to 6 share the c layout, type 2 uses b and type 1 uses a; each item's
        // getItemType value decides which of these layouts its row is inflated from.
        addItemType(6, R.layout.item_variety_order_c);
        addItemType(5, R.layout.item_variety_order_c);
        addItemType(4, R.layout.item_variety_order_c);
        addItemType(3, R.layout.item_variety_order_c);
        addItemType(2, R.layout.item_variety_order_b);
        addItemType(1, R.layout.item_variety_order_a);
        this.tabStatus = tabstatus;
        // Taps on the confirm button and the contact view are not handled in this class; the
        // library forwards them, with the tapped position, to the item-child click listener the
        // owner sets on this adapter.
        addChildClickViewIds(R.id.btnSure, R.id.tvContact);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, VarietyOrderData varietyOrderData) {
        holder.setText(R.id.tvItemTitle, varietyOrderData.getNickname());
        // Only the first product in the list is shown, as thumbnail, name and quantity; a null or
        // empty list skips this whole block.
        if (varietyOrderData.getDetailProductList() != null && varietyOrderData.getDetailProductList().size() > 0) {
            VarietyOrderData.DetailProductListBean detailProductListBean = varietyOrderData.getDetailProductList().get(0);
            ImageLoader.loadUrlWithPlaceholder(getContext(), holder.getView(R.id.ivAvatar), detailProductListBean.getPicUrl());
            holder.setText(R.id.tvProductName, detailProductListBean.getSkuName());
            // In SpanUtils each color or size call styles the segment appended just before it, so
            // the quantity label is drawn in the darker grey and the number in the lighter one.
            SpanUtils.with(holder.getView(R.id.tvProductNum)).
                    append("数量：").
                    setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_666666)).
                    append("" + detailProductListBean.getSkuNumber()).
                    setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_999999)).
                    create();
        }
        // Builds one line from two segments, a 12sp grey summary and a 16sp green amount; for
        // example 3 items and an actual price whose text is 25.00 give 共3件  实付 ￥25.00.
        SpanUtils.with(holder.getView(R.id.rightPrice1)).
                append("共" + varietyOrderData.getTotalSkuNumber() + "件  实付 ").
                setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_666666)).
                setFontSize(12, true).
                append("￥" + varietyOrderData.getActualPrice()).
                setFontSize(16, true).
                setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_00c54b)).
                create();
        // Expected income uses the same two-segment styling but is never hidden by this method,
        // unlike the fee lines that follow.
        SpanUtils.with(holder.getView(R.id.rightPrice4)).
                append("预计收入 ").
                setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_666666)).
                setFontSize(12, true).
                append("￥" + varietyOrderData.getPredictProfit()).
                setFontSize(16, true).
                setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_00c54b)).
                create();
        // Visibility is decided by the numeric getPlatServiceFeeValue while the displayed text
        // comes from getPlatServiceFee, so a zero or negative value hides the line whatever the
        // text getter returns.
        if (varietyOrderData.getPlatServiceFeeValue() > 0) {
            holder.setGone(R.id.rightPrice2, false);
            SpanUtils.with(holder.getView(R.id.rightPrice2)).
                    append("平台服务费 ").
                    setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_666666)).
                    setFontSize(12, true).
                    append("￥" + varietyOrderData.getPlatServiceFee()).
                    setFontSize(16, true).
                    setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_00c54b)).
                    create();
        } else {
            holder.setGone(R.id.rightPrice2, true);
        }

        // Creator income follows the same rule: it is shown only for a positive numeric value,
        // with its text taken from the separate string getter.
        if (varietyOrderData.getMemberCommisionValue() > 0) {
            holder.setGone(R.id.rightPriceCreater, false);
            SpanUtils.with(holder.getView(R.id.rightPriceCreater)).
                    append("创作者收入 ").
                    setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_666666)).
                    setFontSize(12, true).
                    append("￥" + varietyOrderData.getMemberCommision()).
                    setFontSize(16, true).
                    setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_00c54b)).
                    create();
        } else {
            holder.setGone(R.id.rightPriceCreater, true);
        }

        // The operator service fee follows the same positive-value rule.
        if (varietyOrderData.getAnchorCommisionValue() > 0) {
            holder.setGone(R.id.rightPrice3, false);
            SpanUtils.with(holder.getView(R.id.rightPrice3)).
                    append("运营商服务费 ").
                    setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_666666)).
                    setFontSize(12, true).
                    append("￥" + varietyOrderData.getAnchorCommision()).
                    setFontSize(16, true).
                    setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_00c54b)).
                    create();
        } else {
            holder.setGone(R.id.rightPrice3, true);
        }

        // The franchisee service line follows the same pattern; the four fee lines are decided
        // independently, so any mix of them can be visible at once.
        if (varietyOrderData.getShopCommisionValue() > 0) {
            holder.setGone(R.id.rightPrice3_2, false);
            SpanUtils.with(holder.getView(R.id.rightPrice3_2)).
                    append("加盟商服务 ").
                    setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_666666)).
                    setFontSize(12, true).
                    append("￥" + varietyOrderData.getShopCommision()).
                    setFontSize(16, true).
                    setForegroundColor(ContextCompat.getColor(getContext(), R.color.color_00c54b)).
                    create();
        } else {
            holder.setGone(R.id.rightPrice3_2, true);
        }
        // For type 1 the confirm button is hidden when pickUpStatus is 1 and shown for any other
        // value; the row then shows the creation time and the awaiting-pickup label.
        if (varietyOrderData.getItemType() == 1) {
            if (varietyOrderData.getPickUpStatus() == 1) {
                holder.setGone(R.id.btnSure, true);
            } else {
                holder.setGone(R.id.btnSure, false);
            }

            holder.setText(R.id.tvTime, varietyOrderData.getCreateTime());
            holder.setText(R.id.tvOrderStatus, "待自提");
        } else if (varietyOrderData.getItemType() == 2) {
            // Type 2 rows also use the creation time but carry the awaiting-verification label.
            holder.setText(R.id.tvTime, varietyOrderData.getCreateTime());
            holder.setText(R.id.tvOrderStatus, "待核销");
        } else if (varietyOrderData.getItemType() == 3 || varietyOrderData.getItemType() == 4) {
            // Completed rows (types 3 and 4) show the completion time instead of the creation
            // time; types 5 and 6 share the c layout but get no time or status text from this
            // method.
            holder.setText(R.id.tvTime, varietyOrderData.getOrderCompleteTime());
            holder.setText(R.id.tvOrderStatus, "已完成");
            // The completion time and mobile are repeated with a prefix chosen by orderType; an
            // orderType other than 1 or 2 sets neither of these two lines.
            if (varietyOrderData.getOrderType() == 1) { //自提
                holder.setText(R.id.tvHexiaoTime, "自提时间:" + varietyOrderData.getOrderCompleteTime());
                holder.setText(R.id.tvHexiaoMan, "自提人:" + varietyOrderData.getMobile());
            } else if (varietyOrderData.getOrderType() == 2) { //核销
                holder.setText(R.id.tvHexiaoTime, "核销时间:" + varietyOrderData.getOrderCompleteTime());
                holder.setText(R.id.tvHexiaoMan, "核销人:" + varietyOrderData.getMobile());
            }
        }

    }
}
