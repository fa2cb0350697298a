/*
 * Shows a list of PayAtStoreBean items through BaseQuickAdapter, inflating item_pay_at_store for
 * each row and binding it through the holder's data binding.
 */
package com.belbeto.store.manage.adapter;

import androidx.annotation.NonNull;

import com.belbeto.store.R;
import com.belbeto.store.databinding.ItemPayAtStoreBinding;
import com.belbeto.store.manage.entity.PayAtStoreBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

import java.util.List;

/** The pay-at-store tools, each an icon over its name. */
public class PayAtStoreAdapter extends BaseQuickAdapter<PayAtStoreBean, BaseDataBindingHolder<ItemPayAtStoreBinding>> {

    public PayAtStoreAdapter(List<PayAtStoreBean> data) {
        super(R.layout.item_pay_at_store, data);
    }

    @Override
    public void convert(@NonNull BaseDataBindingHolder<ItemPayAtStoreBinding> holder, PayAtStoreBean item) {
        ItemPayAtStoreBinding binding = holder.getDataBinding();
        // getIcon is a drawable resource id, set straight on the ImageView.
        binding.ivIcon.setImageResource(item.getIcon());
        // The item's name fills the title under the icon.
        binding.tvTitle.setText(item.getName());
    }
}
