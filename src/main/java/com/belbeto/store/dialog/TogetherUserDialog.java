/*
 * Shows a dialog listing the users who joined a group purchase, under a header with the joiner
 * count, the total quantity and the total paid price. showUserDialog inflates the layout, fills
 * the header, hands the list to the inner UserAdapter and opens the view through CustomDialog, and
 * the close icon dismisses it. The tab status passed in is stored in a field first. The adapter
 * reads it back through getTabStatus for every row to decide whether to show a refund line.
 */
package com.belbeto.store.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SpanUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.home.entity.PinOrderData;

import app.toast.ImageLoader;
import app.dialog2.CustomDialog;

import java.util.List;

public class TogetherUserDialog {
    /**
     * Set by showUserDialog before any rows are added. Each row compares it with "5" to decide
     * whether a refund line can appear.
     */
    private String tabStatus; //5==退款订单
    /**
     * The header count comes from the list size, not from skuSum. With three joiners and skuSum 7,
     * the title shows 3 and the quantity field shows 7. actualPriceSum is shown unformatted after
     * the yen sign.
     */
    public void showUserDialog(int skuSum, Context mContext, List<PinOrderData.OrderPinListBean> pinListBeans, String tabStatus, String actualPriceSum) {
        this.tabStatus = tabStatus;
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_group_buy, null);
        ImageView closeIV = view.findViewById(R.id.closeIV);
        TextView tvTiTle = view.findViewById(R.id.tvTiTle);
        TextView tvActualPrice = view.findViewById(R.id.tvActualPrice);
        tvActualPrice.setText("¥"+actualPriceSum);
        TextView tvActualNum = view.findViewById(R.id.tvActualNum);
        tvActualNum.setText(skuSum+"");
        tvTiTle.setText("已拼购人数（" + pinListBeans.size() + "）");

        RecyclerView recyclerView = view.findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        BaseQuickAdapter adapter = new UserAdapter();
        recyclerView.setAdapter(adapter);
        // The data is added only after the field is set, so convert already sees the current tab
        // status when the rows bind.
        adapter.addData(pinListBeans);
        CustomDialog.showDialog(mContext, view);
        closeIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog.dismissCurrent();
            }
        });
    }

    /**
     * Reads the field of the given instance. The adapter passes its enclosing dialog, so every row
     * sees the tab status from the latest showUserDialog call.
     */
    public static String getTabStatus(TogetherUserDialog togetherUserDialog) {
        return togetherUserDialog.tabStatus;
    }

    /**
     * This is a non-static inner class so that it can reach the enclosing dialog's tab status.
     * Each row shows the avatar, nickname, options, quantity and price, and for tab "5" a refund
     * line.
     */
    public class UserAdapter extends BaseQuickAdapter<PinOrderData.OrderPinListBean, BaseViewHolder> {
        public UserAdapter() {
            super(R.layout.item_together_user2);
        }

        @Override
        public void convert(@NonNull BaseViewHolder baseViewHolder, PinOrderData.OrderPinListBean item) {
            TextView tvItemName = baseViewHolder.getView(R.id.tvItemName);
            TextView tvItemNumber = baseViewHolder.getView(R.id.tvItemNumber);
            TextView tvItemPrice = baseViewHolder.getView(R.id.tvItemPrice);
            TextView tvItemProperty = baseViewHolder.getView(R.id.tvItemProperty);
            ImageView img = baseViewHolder.getView(R.id.ivItemAvatar);
            TextView tvRefundTime = baseViewHolder.getView(R.id.tvRefundTime);
            ImageLoader.loadCouponImage(getContext(), img, item.getVipAvatar());
            tvItemName.setText(item.getVipNickname());
            if (item.getDetailList() != null && item.getDetailList().size() > 0) {
                StringBuffer property = new StringBuffer("");
                // Only the first detail entry's options are shown, each followed by "+". Options
                // Red and L build "Red+L+", and the last character is cut to give "Red+L". With no
                // options the buffer stays empty and "-" is shown.
                for (String string : item.getDetailList().get(0).optionList) {
                    property.append(string).append("+");
                }
                tvItemProperty.setText(TextUtils.isEmpty(property.toString()) ? "-" : property.substring(0, property.length() - 1));
            }
            // Status 103 shows the apply-refund time in the highlight color followed by its label.
            // Status 104 below does the same with the refund time.
            if (getTabStatus(TogetherUserDialog.this).equals("5") && item.getOrderStatus() == 103) {//退款中
                tvRefundTime.setVisibility(View.VISIBLE);
                SpanUtils.with(tvRefundTime)
                        .append(item.getApplyRefundTime())
                        .setForegroundColor(getContext().getResources().getColor(R.color.color_ff3f30))
                        .append("发起退款")
                        .create();
            } else if (getTabStatus(TogetherUserDialog.this).equals("5") && item.getOrderStatus() == 104) {
                tvRefundTime.setVisibility(View.VISIBLE);
                SpanUtils.with(tvRefundTime)
                        .append(item.getRefundTime())
                        .setForegroundColor(getContext().getResources().getColor(R.color.color_ff3f30))
                        .append("退款成功")
                        .create();
            } else {
                // Rows are recycled, so when neither refund case applies the line is hidden and
                // its text cleared. This stops a previous row's refund text from showing.
                tvRefundTime.setVisibility(View.GONE);
                tvRefundTime.setText("");
            }
            tvItemNumber.setText(item.getSkuNum() + "件");
            tvItemPrice.setText("¥" + item.getActualPrice());
        }
    }

}
