/*
 * Binds paged product rows showing the name, retail price, sold and stock counts, a thumbnail, and
 * a check icon chosen from the item's check flag. Checkbox and button taps are registered as child
 * clicks for the host to handle, but this adapter always hides the button and the quick-launch
 * label.
 */
package com.belbeto.store.manage.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.home.entity.DetailProduct;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.toast.ImageLoader;
import app.account.AppSession;

import org.jetbrains.annotations.NotNull;

public class ProductAdapter2 extends LoadMoreAdapter<DetailProduct> {
    public ProductAdapter2(int layoutResId, int pageSize) {
        super(layoutResId, pageSize);
        addChildClickViewIds(R.id.checkbox, R.id.btn);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, DetailProduct orderData) {
        helper.setText(R.id.tv_title, orderData.getSkuName());
        helper.setText(R.id.tv_price, orderData.getRetailPrice());
        // 已售 means sold and 库存 means stock, so a row reads like "已售：12 ｜ 库存：30".
        helper.setText(R.id.tv_sales, "已售：" + orderData.getSalesNumber() + " ｜ 库存：" + orderData.getStockNumber());
        // The picture path is joined to the session's image host base and a query asking for a
        // 210-pixel-high webp rendition.
        ImageLoader.loadUrlWithPlaceholder(getContext(), helper.getView(R.id.img), AppSession.getInstance().getAliOss() + orderData.getPicUrl() + "?x-oss-process=image/resize,h_210/format,webp,m_lfit");
        helper.setImageResource(R.id.checkbox, orderData.isCheck() ? R.drawable.img_cb_selected : R.drawable.img_cb_un);
        helper.setGone(R.id.tv_from_quick_launch, true);
        helper.setGone(R.id.btn, true);
    }
}
