/*
 * Binds shop rows for a picker. Each row shows one line formatted from a string resource with the
 * short name, category count and SKU count. The row whose shop id equals selectedId has its title
 * marked selected, which the layout can style.
 */
package com.belbeto.store.dialog.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.ReferenceShopBean;

import org.jetbrains.annotations.NotNull;

public class DoorAdapter extends BaseQuickAdapter<ReferenceShopBean, BaseViewHolder> {

    private String selectedId = "";

    public DoorAdapter() {
        super(R.layout.item_door);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, ReferenceShopBean s) {
        TextView title = holder.getView(R.id.title);
        // TextUtils.equals treats two nulls as equal and treats a null against a non-null as
        // different.
        title.setSelected(TextUtils.equals(s.getShopId(), selectedId));
        title.setText(getContext().getString(R.string.quick_launch_shop_info, s.getShopShort(), s.getCategoryNumber(), s.getSkuNumber()));
    }

    public String getSelectedId() {
        return selectedId;
    }

    /**
     * Does not refresh rows, so the caller must notify for the highlight to move.
     */
    public void setSelectedId(String selectedId) {
        this.selectedId = selectedId;
    }
}
