/*
 * Shows pause-business reasons as a single-choice list whose last entry stands for a free-form
 * "other" reason. Tapping a row's check icon records its position and tells the listener whether
 * "other" or a regular reason was picked. Every row is then redrawn, so only the chosen one shows
 * as selected.
 */
package com.belbeto.store.manage.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.set.BusinessPauseReason;

import org.jetbrains.annotations.NotNull;

public class ReasonAdapter extends BaseQuickAdapter<BusinessPauseReason, BaseViewHolder> {
    /**
     * -1 means nothing is selected yet, so no row matches it in convert.
     */
    private int selectedPosition = -1;
    private ReasonSelectListener listener;

    public ReasonAdapter() {
        super(R.layout.item_pause_business_reason);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, BusinessPauseReason s) {
        helper.setText(R.id.tv_title, s.getDictLabel());
        if (selectedPosition == helper.getAdapterPosition()) {
            helper.getView(R.id.iv_check).setSelected(true);
        } else {
            helper.getView(R.id.iv_check).setSelected(false);
        }
        helper.getView(R.id.iv_check).setOnClickListener(view -> onItemClick(helper, s, view));
    }

    private void onItemClick(BaseViewHolder helper, BusinessPauseReason reason, View view) {
        selectedPosition = helper.getAdapterPosition();
        if (listener != null) {
            // With four reasons, tapping position 3 counts as "other". The selection is recorded
            // even when no listener is set.
            if (selectedPosition == getData().size() - 1) {
                listener.onOtherSelected();
            } else {
                listener.onReasonSelected(reason);
            }
        }
        // A full refresh clears the old check and sets the new one in one pass.
        notifyDataSetChanged();
    }

    public void setListener(ReasonSelectListener listener) {
        this.listener = listener;
    }

    public interface ReasonSelectListener {
        void onOtherSelected();

        void onReasonSelected(BusinessPauseReason reason);
    }
}
