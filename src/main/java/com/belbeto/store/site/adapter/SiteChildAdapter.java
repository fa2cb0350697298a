/*
 * Builds a paged, multi-type list adapter with two providers, one for activities and one for
 * orders. It makes the same four child views clickable as the activity list does. Each row's type
 * again comes from actStatus through SiteBean.getItemType, so that code decides which provider
 * draws the row.
 */
package com.belbeto.store.site.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.site.bean.SiteBean;
import com.vallevan.baselib.tools.LoadMoreMiltiProvider;

import app.site.tabs.provider.SiteActProvider;
import app.site.tabs.provider.SiteOrderProvider;

import java.util.List;

public class SiteChildAdapter extends LoadMoreMiltiProvider<SiteBean> {


    public SiteChildAdapter(@Nullable List<SiteBean> data) {
        super(data, 20);
        addChildClickViewIds(R.id.tvEditAct, R.id.tvShareAct, R.id.tvCopyTo, R.id.btn_group_chat);
        //增加provider
        addItemProvider(new SiteActProvider());
        addItemProvider(new SiteOrderProvider());
    }

    @Override
    public int getItemType(@NonNull List<? extends SiteBean> list, int i) {
         SiteBean SiteBean = list.get(i);
        return SiteBean.getItemType();
    }
}
