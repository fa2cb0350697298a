/*
 * Binds a list of time slots, each with a start and an end time, into rows, and shows each row
 * either read-only or editable according to three flags the host sets. The host handles taps on
 * the start, end and delete views through the child-click ids registered in the constructor.
 */
package com.belbeto.store.manage.view.activity.setting;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.dialog.entity.BusinessDistributionBean;

import java.text.MessageFormat;

public class BusinessDistributionAdapter extends BaseQuickAdapter<BusinessDistributionBean, BaseViewHolder> {

    private boolean editable = true;
    private boolean deleteGone;
    private int mode;

    public BusinessDistributionAdapter(int layoutRes) {
        super(layoutRes);
        // Registering these ids lets the host's child-click listener receive taps on a row's
        // start, end and delete views.
        addChildClickViewIds(R.id.title_start, R.id.title_end, R.id.delete);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BusinessDistributionBean item) {
        // The title uses the 1-based row position, so the first row reads 时段1 and the third 时段3.
        helper.setText(R.id.title, MessageFormat.format("时段{0}", (helper.getBindingAdapterPosition() + 1)));
        helper.setText(R.id.time_start, item.getTimeStr(item.getStartTimeHours(), item.getStartTimeMin()));
        helper.setText(R.id.time_end, item.getTimeStr(item.getEndTimeHours(), item.getEndTimeMin()));
        // Mode 0 is read-only: both time views are disabled, and the title, delete and arrows are
        // hidden. Any other mode follows editable and deleteGone instead.
        if (mode == 0) {
            helper.setEnabled(R.id.title_start, false);
            helper.setEnabled(R.id.title_end, false);
            helper.setGone(R.id.title, true);
            helper.setGone(R.id.delete, true);
            helper.setGone(R.id.time_start_arrow, true);
            helper.setGone(R.id.time_end_arrow, true);
        } else {
            helper.setEnabled(R.id.title_start, editable);
            helper.setEnabled(R.id.title_end, editable);
            helper.setEnabled(R.id.delete, editable);
            helper.setGone(R.id.title, false);
            helper.setGone(R.id.delete, !editable || deleteGone);
            helper.setGone(R.id.time_start_arrow, !editable);
            helper.setGone(R.id.time_end_arrow, !editable);
        }
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public void setDeleteGone(boolean gone) {
        this.deleteGone = gone;
        // Only row 0 is rebound here; other rows pick up the new flag the next time they are
        // bound.
        notifyItemChanged(0);
    }

    public void setMode(int mode) {
        this.mode = mode;
    }


}
