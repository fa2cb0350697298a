/*
 * Edits the packing charge per category. Each row uses either a percentage mode (`packCalculate`
 * 1) or a number mode (2), and edits are written straight into the bound `PackData` item.
 * `convert` first draws the checkbox images from `packCalculate`. It then installs focus
 * listeners. When a field gains focus, `packRate` is reset to "0", both fields are cleared, the
 * mode switches, and a `PackRateWatcher` is attached that copies each edit into `packRate`. When
 * the field loses focus, the watcher kept in its tag is removed. The two checkbox views are child
 * click targets, handled by the host.
 */
package com.belbeto.store.manage.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.PackData;

import app.util.PriceInputFilter;

import org.jetbrains.annotations.NotNull;

public class PackAdapter extends BaseQuickAdapter<PackData, BaseViewHolder> {
    public PackAdapter(int layoutResId) {
        super(layoutResId);
        addChildClickViewIds(R.id.item_cb_percent, R.id.item_cb_num);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, PackData item) {
        EditText editText = helper.getView(R.id.item_edt_percent);
        EditText second = helper.getView(R.id.item_edt_num);
        // One filter instance is shared by both fields of this row.
        PriceInputFilter priceInputFilter = new PriceInputFilter();
        editText.setFilters(new InputFilter[]{priceInputFilter});
        second.setFilters(new InputFilter[]{priceInputFilter});
        helper.setText(R.id.item_title, item.getCategoryName());
        String packRate = item.getPackRate();
        // A null or empty rate counts as 0. Non-numeric text makes `Double.parseDouble` throw
        // `NumberFormatException`.
        double doubleValue = (packRate == null || packRate.isEmpty()) ? 0 : Double.parseDouble(packRate);
        // A rate of 0 or below forces the item itself to mode 0. For example, a rate of "0" stored
        // with mode 1 is drawn with both boxes unchecked.
        if (doubleValue<=0){
            item.setPackCalculate(0);
        }
        int selected = item.getPackCalculate();
        // `default` covers mode 0 and any value other than 1 or 2, and it clears both fields.
        switch (selected) {
            default:
                //都没有选择
                helper.setImageResource(R.id.item_cb_num, R.drawable.img_cb_un);
                helper.setImageResource(R.id.item_cb_percent, R.drawable.img_cb_un);
                editText.setText("");
                second.setText("");
                break;
            case 1:
                //选择按百分比计算
                helper.setImageResource(R.id.item_cb_percent, R.drawable.img_cb_selected);
                helper.setImageResource(R.id.item_cb_num, R.drawable.img_cb_un);
                editText.setText(packRate);
                break;
            case 2:
                //最大数计算
                helper.setImageResource(R.id.item_cb_num, R.drawable.img_cb_selected);
                helper.setImageResource(R.id.item_cb_percent, R.drawable.img_cb_un);
                second.setText(packRate);

                break;
        }




        // `setOnFocusChangeListener` replaces the listener from any earlier bind, so a recycled
        // field only reacts for the item bound now.
        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // Switching into a field throws away the previous rate. Both fields are cleared
                // before the watcher is added, so the clearing does not overwrite this "0" with
                // "".
                item.setPackRate("0");
                editText.setText("");
                second.setText("");
                item.setSelectPercent(true);//表示选中
                item.setSelectNum(false);//取消选中
                item.setPackCalculate(1);
                helper.setImageResource(R.id.item_cb_percent, R.drawable.img_cb_selected);
                helper.setImageResource(R.id.item_cb_num, R.drawable.img_cb_un);
                //给比例设置
                PackRateWatcher packRateWatcher = new PackRateWatcher(item);
                // The tag keeps this exact watcher so the blur branch can remove it. Otherwise
                // watchers would pile up on the recycled `EditText` and keep writing into the
                // items they captured.
                editText.setTag(packRateWatcher);
                editText.addTextChangedListener(packRateWatcher);
            } else {
                // The tag is null if this field has never gained focus.
                Object obj = editText.getTag();
                if (obj != null) {
                    //失去焦点时移除Watcher
                    editText.removeTextChangedListener((TextWatcher) obj);
                }
            }
        });
        // Mirrors the percentage field's listener for the number field, selecting mode 2.
        second.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                item.setPackRate("0");
                editText.setText("");
                second.setText("");
                item.setSelectNum(true);
                item.setSelectPercent(false);
                item.setPackCalculate(2);
                helper.setImageResource(R.id.item_cb_num, R.drawable.img_cb_selected);
                helper.setImageResource(R.id.item_cb_percent, R.drawable.img_cb_un);
                PackRateWatcher packRateWatcher2 = new PackRateWatcher(item);
                second.setTag(packRateWatcher2);
                second.addTextChangedListener(packRateWatcher2);
            } else {
                Object obj = second.getTag();
                if (obj != null) {
                    //失去焦点时移除Watcher
                    second.removeTextChangedListener((TextWatcher) obj);
                }
            }
        });
    }

    /**
     * Copies the field's current text into the captured item's `packRate` on every change, so
     * clearing the field stores "".
     */
    public static class PackRateWatcher implements TextWatcher {
        public PackData packData;

        public PackRateWatcher(PackData packData) {
            this.packData = packData;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // `s` is the whole current text, not only the changed span.
            packData.setPackRate(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
