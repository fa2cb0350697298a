/*
 * Lists live goods with an explain button and a bubble button, shown only when the adapter is
 * built for a live session. Explain styling follows each item's introduce flag. Bubble styling
 * follows one selected position held by the adapter, and setBubblePosition moves that position and
 * rebinds the affected rows. On every bind, both buttons are enabled only while
 * LiveUtils.isJoinGroup() returns true.
 */
package com.belbeto.store.live.adapter;

import android.graphics.Color;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.live.bean.LiveGoods;
import com.belbeto.store.live.utils.LiveUtils;
import com.ruffian.library.widget.RTextView;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.toast.ImageLoader;
import app.toast.NumberUtils;
import app.util.ImageUrlUtils;

public class LiveGoodsAdapter extends LoadMoreAdapter<LiveGoods> {

    /**
     * -1 means no row is selected, so every bubble button uses the default colours until
     * setBubblePosition is called.
     */
    private int selectedPosition = -1;
    private boolean live;

    public LiveGoodsAdapter(boolean isLive, int pageSize) {
        super(R.layout.item_new_live_goods, pageSize);
        this.live = isLive;
        addChildClickViewIds(R.id.tv_explain);
        addChildClickViewIds(R.id.tv_bubble);
    }


    @Override
    public void convert(@NonNull BaseViewHolder helper, LiveGoods item) {
        RTextView tv_explain = helper.getView(R.id.tv_explain);
        RTextView tv_bubble = helper.getView(R.id.tv_bubble);

        // Visibility is set on every bind, so recycled rows always follow the adapter's live mode.
        tv_explain.setVisibility(live ? View.VISIBLE : View.GONE);
        tv_bubble.setVisibility(live ? View.VISIBLE : View.GONE);

        ImageLoader.loadImage(getContext(), helper.getView(R.id.iv_head), ImageUrlUtils.getImageUrl(item.getPicUrl()));
        helper.setText(R.id.tv_name, item.getSkuName());
        helper.setText(R.id.tv_price, "￥" + NumberUtils.fenToYuanNonNegative(item.getLivePrice()));

        // The sold-out mark shows only when stock is exactly zero.
        helper.setVisible(R.id.iv_sell_out, item.getStockNumber() == 0);

        if (item.isIntroduceFlag()) {
            tv_explain.getHelper().setBorderColorNormal(Color.parseColor("#D8D8D8"));
            tv_explain.setText("取消讲解");
            tv_explain.getHelper().setTextColorNormal(getContext().getResources().getColor(R.color.color_333333));
        } else {
            tv_explain.getHelper().setBorderColorNormal(Color.parseColor("#00C54B"));
            tv_explain.setText("讲解商品");
            tv_explain.getHelper().setTextColorNormal(Color.parseColor("#00C54B"));
        }

        // Only the row whose adapter position equals selectedPosition gets the #D8D8D8 border and
        // color_333333 text. For example, after setBubblePosition(3), row 3 shows that style and
        // every other row shows the #00C54B style.
        if (selectedPosition == helper.getAdapterPosition()) {
            tv_bubble.getHelper().setBorderColorNormal(Color.parseColor("#D8D8D8"));
            tv_bubble.getHelper().setTextColorNormal(getContext().getResources().getColor(R.color.color_333333));
        } else {
            tv_bubble.getHelper().setBorderColorNormal(Color.parseColor("#00C54B"));
            tv_bubble.getHelper().setTextColorNormal(Color.parseColor("#00C54B"));
        }

        helper.setEnabled(R.id.tv_bubble, LiveUtils.isJoinGroup());

        helper.setEnabled(R.id.tv_explain, LiveUtils.isJoinGroup());

    }

    /**
     * The old row is refreshed before the field changes and the new row after it, so the old row
     * drops its selected style. Passing the current position simply refreshes that row twice.
     */
    public void setBubblePosition(int position) {
        notifyItemChanged(selectedPosition);
        selectedPosition = position;
        notifyItemChanged(selectedPosition);
    }

}
