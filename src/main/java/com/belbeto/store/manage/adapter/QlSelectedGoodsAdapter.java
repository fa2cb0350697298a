/*
 * Binds each selected quick-launch goods item to a row: the tag and the title both come from the
 * product title, the retail price is converted from fen to yuan, and the picture URL is the
 * session's OSS base joined with the item's path. convert first resets the tag to empty,
 * transparent and hidden. applyTagColor then shows and colors it only when the title is non-empty,
 * so a recycled row never keeps the previous item's tag. Taps on the remove button are reported
 * through the adapter's child-click mechanism.
 */
package com.belbeto.store.manage.adapter;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.QlGoodsBeanNew;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.toast.ImageLoader;
import app.util.DecimalUtils;
import app.account.AppSession;

import org.jetbrains.annotations.NotNull;

public class QlSelectedGoodsAdapter extends LoadMoreAdapter<QlGoodsBeanNew> {
    public QlSelectedGoodsAdapter(int pageSize) {
        super(R.layout.item_ql_selected_goods, pageSize);
        addChildClickViewIds(R.id.btn_remove);
    }

    /**
     * 显示标签：
     * - productTitle 为空：不显示
     * - "本周上新"：蓝色
     * - "特价专区"：橙色
     * - "人气特卖"：红色
     * - 其他：灰色
     */
    private void applyTagColor(String productTitle, GradientDrawable tagDrawable, TextView tagTv) {
        // An empty or null title leaves the tag hidden and transparent, because convert already
        // reset it before calling here.
        if (TextUtils.isEmpty(productTitle)) {
            tagTv.setText("");
            return;
        }
        tagTv.setText(productTitle);
        tagTv.setVisibility(View.VISIBLE);
        // Only the three fixed titles get their own colors; any other non-empty title falls
        // through to gray.
        switch (productTitle) {
            case "本周上新":
                tagDrawable.setColor(ContextCompat.getColor(getContext(), R.color.blue));
                break;
            case "特价专区":
                tagDrawable.setColor(ContextCompat.getColor(getContext(), R.color.orange2));
                break;
            case "人气特卖":
                tagDrawable.setColor(ContextCompat.getColor(getContext(), R.color.red));
                break;
            default:
                tagDrawable.setColor(ContextCompat.getColor(getContext(), R.color.gray3));
                break;
        }
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, QlGoodsBeanNew orderData) {
        TextView productTag = holder.getView(R.id.product_tag);
        // mutate() gives this view its own drawable state, so setting the color does not change
        // the background of other views built from the same drawable resource.
        GradientDrawable drawable = (GradientDrawable) productTag.getBackground().mutate();
        productTag.setText("");
        drawable.setColor(ContextCompat.getColor(getContext(),R.color.transparent));
        productTag.setVisibility(View.GONE);
        applyTagColor(orderData.getProductTitle(), drawable, productTag);
        holder.setText(R.id.tv_title, orderData.getProductTitle());
        // The retail price is held in fen, so 1990 fen stands for 19.90 yuan.
        holder.setText(R.id.tv_price, "零售价：" + "￥"  + DecimalUtils.getInstance().fenToYuan(orderData.getRetailPrice()));
        ImageLoader.loadUrlWithPlaceholder(getContext(), holder.getView(R.id.img), AppSession.getInstance().getAliOss() + orderData.getPicUrl());
    }

}
