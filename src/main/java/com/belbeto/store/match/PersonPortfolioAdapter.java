/*
 * Binds portfolio items in a load-more list: iv_img shows only for momentType 1, momentType -1
 * shows a fixed add icon as the cover, and every other type loads its first media image, resolved
 * by UrlUtils, into iv_cover.
 */
package com.belbeto.store.match;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.jalratra.bean.JalraTraBean;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.toast.ImageLoader;
import app.config2.UrlUtils;

import org.jetbrains.annotations.NotNull;

public class PersonPortfolioAdapter extends LoadMoreAdapter<JalraTraBean> {

    public PersonPortfolioAdapter() {
        super(R.layout.item_person_protfolio, 20);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, JalraTraBean item) {
        helper.setGone(R.id.iv_img, item.getMomentType() != 1);
        if (item.getMomentType() == -1){
            helper.setImageResource(R.id.iv_cover, R.drawable.ic_protfolio_add);
        }else {
            String mediasFirstImage = item.getMediasFirstImage(item.getMediasFirst());
            ImageLoader.loadImage(getContext(), (ImageView) helper.getView(R.id.iv_cover), UrlUtils.resolveUrl(mediasFirstImage));
        }
    }
}
