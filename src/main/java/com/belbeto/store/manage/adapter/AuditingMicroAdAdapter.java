/*
 * Binds micro ads still under review, each showing its text and a status line. The cancel, delete
 * and edit buttons are reported to the host as child clicks.
 */
package com.belbeto.store.manage.adapter;

import android.annotation.SuppressLint;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.MicroAdBean;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import org.jetbrains.annotations.NotNull;

/**
 * - @Description:  审核中的微广告适配器
 */
public class AuditingMicroAdAdapter extends LoadMoreAdapter<MicroAdBean> {

    public AuditingMicroAdAdapter(int pageSize) {
        super(R.layout.item_auditing_micro_ad, pageSize);
        addChildClickViewIds(R.id.tv_auditing_cancel, R.id.tv_auditing_delete, R.id.tv_auditing_edit);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void convert(@NotNull BaseViewHolder viewHolder, MicroAdBean bean) {
        viewHolder.setText(R.id.tv_name, bean.getContent());
        // Status 0 shows the in-review group with pending text, and status 2 shows the rejected
        // group with a fixed rejection reason. Any other status leaves the groups and text as the
        // recycled holder last had them.
        switch (bean.getStatus()) {
            case 0:
                viewHolder.setVisible(R.id.group_auditing, true);
                viewHolder.setVisible(R.id.group_rejected, false);
                viewHolder.setText(R.id.tv_state, "发布中，待审核");
                break;
            case 2:
                viewHolder.setVisible(R.id.group_auditing, false);
                viewHolder.setVisible(R.id.group_rejected, true);
                viewHolder.setText(R.id.tv_state, "已驳回 驳回原因：该文案不符合规范，请按要求上传。");
                break;
            default:
                break;
        }
        // The divider is hidden only on the row whose layout position equals getItemCount() - 1,
        // so no line follows the last row.
        if (viewHolder.getLayoutPosition() == getItemCount() - 1) {
            viewHolder.setVisible(R.id.view_divider, false);
        } else {
            viewHolder.setVisible(R.id.view_divider, true);
        }
    }
}
