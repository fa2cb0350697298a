/*
 * Shows dispatch candidates as selectable rows and keeps the selection on the items themselves, in
 * their assignFlag field. convert reads assignFlag: 0 is selectable and unselected, 1 is selected,
 * 2 is locked with its click removed. Each row's content view carries its item as a tag, so the
 * one shared onClick can get the item back, toggle its flag between 0 and 1 and redraw the list.
 * getSelectedIds then collects the ids of items whose flag is 1, so the selection lives only in
 * the data list.
 */
package com.belbeto.store.manage.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.DispatchZyBean;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.toast.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter itself is the click listener for every row, so one onClick serves all of them.
 */
public class DispatchAdapter extends LoadMoreAdapter<DispatchZyBean> implements View.OnClickListener {

    public DispatchAdapter() {
        // Page size for load-more is fixed at 10.
        super(R.layout.item_act_dispatch, 10);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, DispatchZyBean item) {
        // The item is stored as the tag before the listener is set, because onClick has only the
        // view and recovers the item from this tag.
        baseViewHolder.getView(R.id.item_content).setTag(item);
        ImageView ivAvatar = baseViewHolder.getView(R.id.iv_avatar);
        // Every case sets each state explicitly because views are recycled and would otherwise
        // keep the previous row's look; a flag outside 0–2 sets nothing and keeps it.
        switch (item.assignFlag) {
            case 0: //可派
                // Flag 0: the row is clickable and the checkbox is enabled but not selected.
                baseViewHolder.getView(R.id.item_content).setOnClickListener(this);
                baseViewHolder.getView(R.id.iv_choose).setEnabled(true);
                baseViewHolder.getView(R.id.iv_choose).setSelected(false);
                baseViewHolder.getView(R.id.item_content).setSelected(false);
                baseViewHolder.getView(R.id.tv_title).setSelected(false);
                baseViewHolder.getView(R.id.tv_time).setSelected(false);
                baseViewHolder.getView(R.id.tv_address).setSelected(false);
                baseViewHolder.getView(R.id.tv1).setSelected(false);
                baseViewHolder.getView(R.id.tv_anchor_name).setSelected(false);
                break;
            case 1://已选中
                // Flag 1: the checkbox and the content are selected, while the text views stay
                // unselected as in flag 0.
                baseViewHolder.getView(R.id.item_content).setOnClickListener(this);
                baseViewHolder.getView(R.id.iv_choose).setEnabled(true);
                baseViewHolder.getView(R.id.iv_choose).setSelected(true);
                baseViewHolder.getView(R.id.item_content).setSelected(true);
                baseViewHolder.getView(R.id.tv_title).setSelected(false);
                baseViewHolder.getView(R.id.tv_time).setSelected(false);
                baseViewHolder.getView(R.id.tv_address).setSelected(false);
                baseViewHolder.getView(R.id.tv1).setSelected(false);
                baseViewHolder.getView(R.id.tv_anchor_name).setSelected(false);
                break;
            case 2://不可派
                // Flag 2: the listener is removed, so onClick can never toggle this row. The
                // checkbox is disabled and the text views are set selected, the reverse of the
                // other two cases.
                baseViewHolder.getView(R.id.item_content).setOnClickListener(null);
                baseViewHolder.getView(R.id.item_content).setSelected(false);
                baseViewHolder.getView(R.id.tv_title).setSelected(true);
                baseViewHolder.getView(R.id.iv_choose).setEnabled(false);
                baseViewHolder.getView(R.id.tv_time).setSelected(true);
                baseViewHolder.getView(R.id.tv_address).setSelected(true);
                baseViewHolder.getView(R.id.tv1).setSelected(true);
                baseViewHolder.getView(R.id.tv_anchor_name).setSelected(true);
                break;

        }
        ImageLoader.loadCouponImage(ivAvatar.getContext(), ivAvatar, item.avatar);
        baseViewHolder.setText(R.id.tv_anchor_name, item.nickName);
        baseViewHolder.setText(R.id.tv_address, item.actPlaceAddr).setText(R.id.tv_time, item.holdTime).setText(R.id.tv_title, item.themeName);
        ImageView ivCover = baseViewHolder.getView(R.id.iv_cover);
        ImageLoader.loadUrlRoundedPlaceholder(ivCover.getContext(), ivCover, item.posterUrl, 4);
        // A null or empty nickName shows the tv_un_dispatch label in place of the avatar and name;
        // otherwise the reverse.
        if (TextUtils.isEmpty(item.nickName)) {
            baseViewHolder.getView(R.id.tv_un_dispatch).setVisibility(View.VISIBLE);
            baseViewHolder.getView(R.id.iv_avatar).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.tv_anchor_name).setVisibility(View.GONE);
        } else {
            baseViewHolder.getView(R.id.tv_un_dispatch).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.iv_avatar).setVisibility(View.VISIBLE);
            baseViewHolder.getView(R.id.tv_anchor_name).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // The cast depends on the tag set in convert; only item_content views get this listener.
        DispatchZyBean item = (DispatchZyBean) view.getTag();
        // Toggles between the two selectable states, so 0 becomes 1 and 1 becomes 0. Rows with
        // flag 2 never reach here because their listener was cleared.
        item.assignFlag = item.assignFlag == 0 ? 1 : 0;
        // The whole list is redrawn, so convert runs again and shows the toggled flag.
        notifyDataSetChanged();
    }

    /**
     * Builds a new list on each call, in data order. It is empty when no item has flag 1.
     */
    public List<Long> getSelectedIds() {
        List<Long> ids = new ArrayList<>();
        List<DispatchZyBean> datas = getData();
        for (DispatchZyBean itemBean : datas) {
            if (itemBean.assignFlag == 1)
                ids.add(itemBean.id);
        }
        return ids;
    }
}
