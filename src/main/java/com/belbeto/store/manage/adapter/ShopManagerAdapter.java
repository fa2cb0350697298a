/*
 * Lists shop managers with name, phone, join date, commission cap and a voice-notice toggle, and
 * forwards edit, remove and notice taps to a ManagerActionListener. Click handlers are reattached
 * on every bind and read the holder's adapter position at click time, so the index passed back
 * matches the row's current place. updateManager writes a new name, notice flag and commission
 * rate into the stored bean and rebinds only that row.
 */
package com.belbeto.store.manage.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.set.Manager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

public class ShopManagerAdapter extends BaseQuickAdapter<Manager, BaseViewHolder> implements LoadMoreModule {
    /**
     * dateTimeFormat parses the full timestamp and dateFormat writes the date-only form; both use
     * the device's default locale and time zone.
     */
    private DateFormat dateTimeFormat, dateFormat;
    private ManagerActionListener callback;

    public ShopManagerAdapter() {
        super(R.layout.item_shop_manager);
        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    /**
     * Drops the time part of a yyyy-MM-dd HH:mm:ss string. Empty input, or a string that fails to
     * parse, is returned unchanged.
     */
    private String formatDate(String source) {
        if (!TextUtils.isEmpty(source)) {
            try {
                Date date = dateTimeFormat.parse(source);
                return dateFormat.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return source;
    }

    private String emptyIfNull(String s) {
        return (TextUtils.isEmpty(s)) ? "" : s;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, Manager manager) {
       // Flag 1 shows the enabled label. The view is selected only when the flag is 0, so its
       // selected styling marks the not-yet-enabled state, and other flag values get the plain
       // label with no selection.
       holder.setText(R.id.tv_notice, manager.getVoicePushFlag()==1? "已开启提醒": "开启提醒");
       holder.getView(R.id.tv_notice).setSelected(manager.getVoicePushFlag() == 0);
        // A missing name, or a name equal to the phone number, is shown as a dash.
        if (TextUtils.isEmpty(manager.getRealName())
                || TextUtils.equals(manager.getRealName(), manager.getMobile())) {
            holder.setText(R.id.tv_name, "-");
        } else {
            holder.setText(R.id.tv_name, emptyIfNull(manager.getRealName()));
        }
        holder.setText(R.id.tv_phone, String.format("手机号：%s", manager.getMobile()));
        holder.setText(R.id.tv_time, String.format("加入时间：%s", formatDate(manager.getCreateTime())));
        holder.getView(R.id.tv_edit).setOnClickListener(v -> onEditClick(manager, holder, v));
        holder.getView(R.id.tv_remove).setOnClickListener(v -> onRemoveClick(manager, holder, v));
        holder.getView(R.id.tv_notice).setOnClickListener(v -> onNoticeClick(manager, holder, v));
        // The rate is shown as stored with % appended, so 15 becomes 15%.
        holder.setText(R.id.tv_commission, "主播分佣上限：" + manager.getCreatorCommissionRate() + "%");
    }

    private void onEditClick(Manager item, BaseViewHolder helper, View v) {
        if (callback != null) {
            callback.onEdit(item, helper.getAdapterPosition());
        }
    }

    private void onRemoveClick(Manager item, BaseViewHolder helper, View v) {
        if (callback != null) {
            callback.onRemove(item, helper.getAdapterPosition());
        }
    }

    /**
     * Notice taps also go to onEdit, so the listener handles them on the same path as edits.
     */
    private void onNoticeClick(Manager item, BaseViewHolder helper, View v) {
        if (callback != null) {
            callback.onEdit(item, helper.getAdapterPosition());
        }
    }

    public void updateManager(int index, String name, int voicePushFlag, int creatorCommissionRate) {
        // Out-of-range indexes are ignored, including -1 from a holder that no longer has an
        // adapter position.
        if (index >= 0 && index < getData().size()) {
            getData().get(index).setRealName(name);
            getData().get(index).setVoicePushFlag(voicePushFlag);
            getData().get(index).setCreatorCommissionRate(creatorCommissionRate);
            notifyItemChanged(index);
        }
    }

    public void setCallback(ManagerActionListener callback) {
        this.callback = callback;
    }

    public interface ManagerActionListener {
        void onEdit(Manager manager, int index);

        void onRemove(Manager manager, int index);

    }
}
