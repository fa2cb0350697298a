/*
 * Edits the price of each time slot. Each row has a toggle title that switches the slot on or off,
 * and a price field enabled only while the slot is checked. Typed values are written straight into
 * the slot bean and checked against maxValueLimit, and an entry above the limit is cleared with a
 * toast. Both toggles and value changes are reported through ItemChangeListener. Tags on the views
 * bind each title and field to its item id, and a tag on the field holds its current TextWatcher
 * so that recycled rows can detach the old one.
 */
package com.belbeto.store.manage.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.DailySpecialTime;
import com.belbeto.store.view.ImageTextStatusView;

import app.util.DecimalUtils;
import app.util.PriceInputFilter;

public class DailySpecialTimeSetAdapter extends BaseQuickAdapter<DailySpecialTime, BaseViewHolder> {
    private ItemChangeListener listener;
    /**
     * 当前定价规则
     * 0:以固定金额定价
     * 1:以商品原价乘以折扣来定价
     */
    private int pricingMode;
    /**
     * 最大值限制
     */
    private String maxValueLimit = "0";
    /**
     * 最小值限制
     */
    private String minValueLimit = "0";
    private String maxPrice;

    public DailySpecialTimeSetAdapter() {
        super(R.layout.item_daily_special_set);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, DailySpecialTime item) {
        ImageTextStatusView itsvTitle = holder.getView(R.id.itsv_title);
        itsvTitle.setTag(item.getId());
        ImageTextStatusView.Builder builder = new ImageTextStatusView.Builder();
        builder.setText(item.formatBeginTime() + "~" + item.formatEndTime());
        builder.setChecked(item.isCheck());
        itsvTitle.setBuilder(builder);
        // Click handling goes through onItemClick, which checks the title's tag against the item
        // before it toggles anything.
        itsvTitle.setOnClickListener(v -> onItemClick(item, holder, v));
        // pricingMode:
        // 0:以固定金额定价
        // 1:以商品原价乘以折扣来定价
        holder.setText(R.id.tv_price_tag, pricingMode == 0 ? "元" : "折");
        EditText editText = holder.getView(R.id.et_price);
        editText.setFilters(new InputFilter[]{new PriceInputFilter()});
        // In discount mode the hint is fixed text, while the toast below uses the configured
        // limits.
        editText.setHint(pricingMode == 0 ? String.format("请输入价格¥%s~¥%s元", minValueLimit, maxValueLimit) :
                "请输入1~9.8折的值");
        // An unchecked slot cannot be edited, and unchecking also clears its value in onItemClick.
        holder.setEnabled(R.id.et_price, item.isCheck());
        editText.setTag(item.getId());
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });

        // The recycled field may still carry the watcher from the item it showed before; left
        // attached, that watcher would keep writing into the old item.
        Object oldWatcher = editText.getTag(R.id.et_price);
        if (oldWatcher instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String value = s.toString();
                EditText editText = holder.getView(R.id.et_price);
                // The watcher acts only while the field's tag still matches the item it was
                // created for.
                if (editText.getTag() == item.getId()) {
                    item.setValue(value);
                    // Values above the max are rejected. Clearing the field fires this watcher
                    // again with an empty string, which passes the check, stores "" and notifies
                    // the listener with the empty value.
                    if (!TextUtils.isEmpty(item.getValue()) && DecimalUtils.getInstance().parseDouble(value) > DecimalUtils.getInstance().parseDouble(maxValueLimit)) {
                        Toast.makeText(getContext(), pricingMode == 0 ? String.format("请输入价格¥%s~¥%s元", minValueLimit, maxValueLimit) :
                                        String.format("请输入%s~%s折的值", minValueLimit, maxValueLimit),
                                Toast.LENGTH_SHORT).show();
                        item.setValue("");
                        editText.setText("");
                        value = "";
                    }
                    if (listener != null) {
                        listener.onValueChanged(holder.getAdapterPosition(), item, value);
                    }
                }
            }
        };
        editText.addTextChangedListener(watcher);
        // Storing the watcher under its own key keeps it apart from the item-id tag set by setTag
        // above.
        editText.setTag(R.id.et_price, watcher);
        // Runs after the watcher is attached, so binding writes the current value back into the
        // item once and reports it to the listener.
        holder.setText(R.id.et_price, item.getValue());
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Toggles the slot, clears its value when it is unchecked, notifies the listener, then rebinds
     * the row so the field's enabled state and text follow.
     */
    private void onItemClick(DailySpecialTime o, BaseViewHolder helper, View view) {
        Object tag = view.getTag();
        if (tag == o.getId()) {
            o.setCheck(!o.isCheck());
            if (o.isCheck() == false) {
                o.setValue("");
            }
            if (listener != null) {
                listener.onItemCheckChanged(helper.getAdapterPosition(), o, o.isCheck());
            }
            notifyItemChanged(helper.getAdapterPosition());
        }
    }

    public void setListener(ItemChangeListener listener) {
        this.listener = listener;
    }

    public void setMinValueLimit(String minValueLimit) {
        this.minValueLimit = minValueLimit;
    }

    public void setMaxValueLimit(String maxValueLimit) {
        this.maxValueLimit = maxValueLimit;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public void setPricingMode(int pricingMode) {
        this.pricingMode = pricingMode;
    }

    /**
     * Callers receive the adapter position, the mutated bean, and the new check state or value.
     */
    public interface ItemChangeListener {
        void onItemCheckChanged(int pos, DailySpecialTime bean, boolean isCheck);

        void onValueChanged(int pos, DailySpecialTime bean, String value);
    }
}
