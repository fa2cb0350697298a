/*
 * Lists printer devices with paging. The checkbox is registered as a child click target so the
 * host screen handles picking the default device. Each row shows the brand, the device serial and
 * an icon. `defaultFlag` 1 marks the default device with the selected checkbox, the label and
 * "默认设备", and any other value shows "设为默认".
 */
package com.belbeto.store.manage.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.PrinterDetailBean;
import com.vallevan.baselib.tools.LoadMoreAdapter;

public class OrderPrinterAdapter extends LoadMoreAdapter<PrinterDetailBean> {
    public OrderPrinterAdapter(int pageSize) {
        super(R.layout.item_order_printer, pageSize);
        addChildClickViewIds(R.id.checkbox);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PrinterDetailBean item) {
        helper.setText(R.id.brandName, item.getBandName())
                .setText(R.id.brandNo, "设备编号：" + item.getDeviceSn())
                .setImageResource(R.id.img, item.getDrawbleRes());
        // Both branches set the text, checkbox image and label visibility, so a recycled row never
        // keeps the previous item's default-device look.
        if (item.getDefaultFlag() == 1) {
            //当前是默认设备
            helper.setText(R.id.tvSet, "默认设备");
            helper.setImageResource(R.id.checkbox, R.drawable.img_cb_red_selected);
            helper.setVisible(R.id.tvDefayltLabel, true);
        } else {
            helper.setText(R.id.tvSet, "设为默认");
            helper.setImageResource(R.id.checkbox, R.drawable.img_cb_un);
            helper.setVisible(R.id.tvDefayltLabel, false);
        }
    }
}
