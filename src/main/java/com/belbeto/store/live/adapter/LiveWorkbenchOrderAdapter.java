/*
 * Paged list of deal orders, ten per page. Each row shows buyer name, order time, price,
 * fulfilment mode and a strip of product thumbnails with the total item count. Only btn_click is
 * registered for child clicks.
 */
package com.belbeto.store.live.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.live.bean.LiveDealOrderBean;
import com.ruffian.library.widget.RImageView;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.toast.ImageLoader;
import app.toast.NumberUtils;
import app.util.ImageUrlUtils;

import java.util.List;

public class LiveWorkbenchOrderAdapter extends LoadMoreAdapter<LiveDealOrderBean> {

    public LiveWorkbenchOrderAdapter() {
        super(R.layout.item_live_worlbench_deal_order, 10);
        addChildClickViewIds(R.id.btn_click);
    }


    @Override
    public void convert(@NonNull BaseViewHolder holder, LiveDealOrderBean item) {
        holder.setText(R.id.tv_order_store_name, item.getUsername());
        holder.setText(R.id.tv_time, "下单时间：" + item.getCreateTime());
        holder.setText(R.id.tv_price, "￥" + NumberUtils.fenToYuanNonNegative(item.getOrderPrice()) + "");

        // Order type 0 shows "配送" (delivery); any other value shows "自提" (self pickup).
        holder.setText(R.id.iv_order_store_head, item.getOrderType() == 0 ? "配送" : "自提");


        LinearLayout mLayoutProduct = holder.getView(R.id.layout_product);
        TextView mSendNumText = holder.getView(R.id.tv_product_num);
        // Rows are recycled, so the previous order's thumbnails are removed first; without this
        // they would pile up across binds.
        mLayoutProduct.removeAllViews();
        int count = 0;
        List<LiveDealOrderBean.Data> list = item.getOrderSkuList();
        if (null != list) {

            for (int i = 0; i < list.size(); i++) {

                LiveDealOrderBean.Data data = list.get(i);
                // One thumbnail view is inflated per SKU entry with no parent, then appended to
                // the strip.
                View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_child_product_img, null);
                RImageView img = inflate.findViewById(R.id.img);

                ImageLoader.loadImage(getContext(), img, ImageUrlUtils.getImageUrl(data.getPicUrl()));
                mLayoutProduct.addView(inflate);
                count += data.getSkuNum();
            }

            // The count sums skuNum over all entries, so entries with 2 and 3 give "共5件". When the
            // list is null, the strip stays empty and this label is not set.
            mSendNumText.setText(String.format("共%d件", count));
        }
    }
}
