/*
 * Binds anchor search results, showing avatar, region, age, id and gender, and highlights the
 * current search term inside each nickname. The term is held in keyWord through setKeyWord and
 * read during every convert. Rows already bound keep their old highlight until they are bound
 * again.
 */
package com.belbeto.store.site.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.SearchAnchorBean;

import app.toast.ImageLoader;
import app.util.StringUtils;
import app.util.ImageUrlUtils;

public class SearchAnchorAdapter extends BaseQuickAdapter<SearchAnchorBean, BaseViewHolder> {
    private String keyWord;

    public SearchAnchorAdapter() {
        super(R.layout.item_search_anchor);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, SearchAnchorBean data) {
        ImageLoader.loadCouponImage(getContext(), holder.getView(R.id.ivAvatar), ImageUrlUtils.toAbsoluteUrl(data.getAvatar()));
        TextView tv_name = holder.getView(R.id.tv_name);
        ImageView ivGender = holder.getView(R.id.ivGender);
        holder.setText(R.id.tv_city, data.getServerRegion());
        // Region and age hide their views when blank or 0, so no empty label or "0岁" appears.
        holder.setGone(R.id.tv_city, TextUtils.isEmpty(data.getServerRegion()));
        holder.setGone(R.id.tv_age, data.getAge() == 0);
        holder.setText(R.id.tv_age, data.getAge() + "岁");
        holder.setText(R.id.tvUniqueId, data.getVipUniqueId());
        // Gender 2 hides the icon; 0 picks the woman icon, and any other value picks the man icon.
        ivGender.setVisibility(data.getGender() == 2 ? View.GONE : View.VISIBLE);
        ivGender.setImageResource(data.getGender() == 0 ? R.drawable.ic_anchor_woman : R.drawable.ic_anchor_man);
        String name = data.getNickname();
        // A null or empty keyWord shows the plain name without highlighting.
        tv_name.setText(TextUtils.isEmpty(keyWord) ? name : StringUtils.highlight(name, keyWord, true));
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
}
