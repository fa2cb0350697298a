/*
 * Draws each preset amount chip for DrawMoneyActivity from a single layout, formatting the tag to
 * two decimals behind a currency sign at size 20 through CheckNumTagHandler's kfont tag. The
 * checked flag is set by the activity, which then calls notifyDataSetChanged. It switches between
 * the selected look (check icon, bold text, highlighted background, main colour) and the plain
 * grey one.
 */
package com.belbeto.store.manage.view.activity.coupons;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;

import app.store.tag.TagItem;
import app.util.DecimalUtils;
import app.dialog.CheckNumTagHandler;

import java.util.ArrayList;
import java.util.List;

public class DrawMoneyAdapter extends BaseQuickAdapter<TagItem, BaseViewHolder> {
    /**
     * Starts with an empty list; setNewInstance supplies the chips later.
     */
    public DrawMoneyAdapter() {
        super(R.layout.item_draw_money_range, new ArrayList<TagItem>());
    }

    public DrawMoneyAdapter(@Nullable List<TagItem> data) {
        super(R.layout.item_draw_money_range, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, TagItem data) {
        ImageView checkIv = baseViewHolder.getView(R.id.iv_checked);
        TextView amountTv = baseViewHolder.getView(R.id.tv_amount);
        amountTv.setText(Html.fromHtml(String.format("¥<kfont size='%d'>%s</kfont>", 20, DecimalUtils.getInstance().toTwoDecimalString(data.tag)), null, new CheckNumTagHandler(null)));
        // Both branches set every property, because a recycled holder keeps the look of the chip
        // it last showed.
        if (data.checked) {
            checkIv.setVisibility(View.VISIBLE);
            amountTv.getPaint().setFakeBoldText(true);
            amountTv.setBackgroundResource(R.drawable.shape_pure_ffe5faed_stroke_ff00c54b_8dp);
            amountTv.setTextColor(ContextCompat.getColor(getContext(), R.color.main));
        } else {
            amountTv.getPaint().setFakeBoldText(false);
            checkIv.setVisibility(View.GONE);
            amountTv.setBackgroundResource(R.drawable.shape_transparent_stroke_ffd8d8d8_8dp);
            amountTv.setTextColor(ContextCompat.getColor(getContext(), R.color.gray6));
        }

    }
}
