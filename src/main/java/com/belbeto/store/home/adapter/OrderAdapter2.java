/*
 * Binds order rows for a paged, multi-type order list in which each item type code picks its own
 * layout. convert first handles write-off orders (orderType 2) and returns early. Other orders
 * then get per-status fields, where the state label is shown only for listType 0 or 204. Common
 * fields follow: order number, remark, masked phone and the fee lines. formatDuration turns
 * overtime seconds into the text used in the overtime warnings.
 */
package com.belbeto.store.home.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.home.entity.OrderData;
import com.belbeto.store.view.ColorTextView;
import com.vallevan.baselib.tools.LoadMoreMultiAdapter;

import app.account.AppSession;

import org.jetbrains.annotations.NotNull;

public class OrderAdapter2 extends LoadMoreMultiAdapter<OrderData> {

    /**
     * Set once from the constructor key; only the values 0 and 204 make convert write the tv_state
     * text.
     */
    private int listType;//根据接口传过来的key


    public OrderAdapter2(int pageSize, int key) {
        super(pageSize);

        this.listType = key;

        // Each item type code returned by OrderData maps to one layout. Codes 205, 206 and 207
        // share one layout, and the write-off codes 105, 106, 112 and 113 share another.
        addItemType(201, R.layout.item_order_waiting_picking);
        addItemType(208, R.layout.item_order_waiting_assign);
        addItemType(300, R.layout.item_order_waiting_pick_up);
        addItemType(202, R.layout.item_order_waiting_delivery);//待配送
        addItemType(203, R.layout.item_order_in_delivery);//配送中
        addItemType(204, R.layout.item_order_waiting_cancel_delivery);//取消中
        addItemType(209, R.layout.item_order_waiting_cancel);//取消中
        addItemType(205, R.layout.item_order_waiting_other);//已退货
        addItemType(206, R.layout.item_order_waiting_other);//已取消
        addItemType(207, R.layout.item_order_waiting_other);//已完成

        addItemType(106, R.layout.item_order_verificated);//核销成功

        addItemType(112, R.layout.item_order_verificated);//待核销

        addItemType(113, R.layout.item_order_verificated);//核销失效

        addItemType(105, R.layout.item_order_verificated);//订单取消


        // Registers these ids so taps on them reach the adapter's child click listener instead of
        // the row click.
        addChildClickViewIds(R.id.btn, R.id.btn_print, R.id.tv_call, R.id.deliveryman_call, R.id.btn_finish, R.id.tv_address);
    }

    /**
     * Adds nothing to the parent; the type still comes from the item as set up through
     * addItemType.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, OrderData data) {

        ColorTextView CotvOrderTime = holder.getView(R.id.tv_time);

        // Write-off orders only fill the fields of the shared write-off layout and return,
        // skipping the delivery and fee binding below.
        if (data.getOrderType() == 2) {//核销订单
            holder.setText(R.id.tv_consignee, data.getNickname());
            holder.setText(R.id.tv_actual_fee, data.getActualPrice().replace("¥", ""));
            holder.setText(R.id.tv_num, "共" + data.getTotalSkuNumber() + " 件");

            switch (data.getItemType()) {
                case 105://取消
                    CotvOrderTime.applyColorById(data.getOrderCancelTime() + "取消", "取消", R.color.gray3);
                    holder.setText(R.id.tvState, "已取消");
                    // Explicitly hides or shows each optional view in every case, because recycled
                    // holders may still carry another state's visibility.
                    holder.setGone(R.id.tvHeXiaoTime, true);
                    holder.setGone(R.id.tvHeXiaoMan, true);
                    holder.setGone(R.id.line2, true);
                    break;
                case 112://待核销
                    CotvOrderTime.applyColorById(data.getCreateTime() + "下单", "下单", R.color.gray3);
                    holder.setText(R.id.tvState, "待核销");
                    holder.setGone(R.id.tvHeXiaoTime, true);
                    holder.setGone(R.id.tvHeXiaoMan, true);
                    holder.setGone(R.id.line2, true);
                    break;
                case 113://核销失效
                    CotvOrderTime.applyColorById(data.getCreateTime() + "下单", "下单", R.color.gray3);
                    holder.setText(R.id.tvState, "核销失效");
                    holder.setVisible(R.id.tvHeXiaoTime, true);
                    holder.setGone(R.id.tvHeXiaoMan, true);
                    holder.setGone(R.id.line2, false);
                    holder.setText(R.id.tvHeXiaoTime, "失效时间：" + data.getUpdateTime());
                    break;
                case 106://核销成功
                    CotvOrderTime.applyColorById(data.getCreateTime() + "下单", "下单", R.color.gray3);
                    holder.setText(R.id.tvState, "已核销");
                    holder.setVisible(R.id.tvHeXiaoTime, true);
                    holder.setVisible(R.id.tvHeXiaoMan, true);
                    holder.setGone(R.id.line2, false);
                    holder.setText(R.id.tvHeXiaoTime, "核销时间：" + data.getOrderCompleteTime());
                    holder.setText(R.id.tvHeXiaoMan, "核销人：" + data.getUpdateName());
                    break;
            }
            return;
        }

        // The group badge is shown only when the group-leader flag is exactly 1.
        holder.setGone(R.id.tv_group_badge, data.getGroupLeaderOrderFlag()!=1);
        // Pickup orders hide the address and map arrow and label the time with the delivery time;
        // other orders show distance and address and use the expected delivery time.
        if (data.getOrderType() == 1) {//自提隐藏
            holder.setGone(R.id.tv_address, true);
            holder.setGone(R.id.map_arrow, true);
            CotvOrderTime.applyColorById(data.getStringDeliveryTime() + "自提", "自提", R.color.gray3);
        } else {
            holder.setGone(R.id.tv_address, false);
            holder.setGone(R.id.map_arrow, false);
            holder.setText(R.id.tv_address, data.getDeliveryDistance() + " | " + data.getVipAddress());
            CotvOrderTime.applyColorById(data.getStringExpectDeliveryTime() + "送达", "送达", R.color.gray3);
        }
        int isFirst = data.getAppFirstOrder();
        // The tv_first_order view is hidden when appFirstOrder equals 1 and shown for any other
        // value.
        holder.setGone(R.id.tv_first_order, isFirst == 1);

        switch (data.getItemType()) {

            case 205:

                if (listType == 0 || listType == 204) {
                    holder.setText(R.id.tv_state, "已退货");
                }
                break;

            case 206:

                if (listType == 0 || listType == 204) {
                    holder.setText(R.id.tv_state, "已取消");
                }
                break;

            case 207:

                if (listType == 0 || listType == 204) {
                    holder.setText(R.id.tv_state, "已完成");
                }
                break;
            case 201:

                if (listType == 0 || listType == 204) {
                    holder.setText(R.id.tv_state, "待拣货");
                }
                break;

            case 300:

                if (listType == 0 || listType == 204) {
                    holder.setText(R.id.tv_state, "待提货");
                }
                break;

            case 204:
                if (listType == 0 || listType == 204) {
                    holder.setText(R.id.tv_state, "取消中");
                }
                holder.setText(R.id.tv_deliveryman, data.getDeliveryName());
                holder.setText(R.id.delivery_fee, "配送支出:" + data.getDeliveryFee());
                break;

            case 209:
                if (listType == 0 || listType == 204) {
                    holder.setText(R.id.tv_state, "取消中");
                }
                break;

            case 203:

                // Only shop type 3 shows the settled-merchant delivery service fee; other shop
                // types hide that line.
                if (AppSession.getInstance().getShopInfo().getShopType() == 3) {
                    holder.setGone(R.id.delivery_service_fee, false);
                    holder.setText(R.id.delivery_service_fee, "配送服务费:" + data.getSettledMerchantDeliveryFee());
                }
                else{
                    holder.setGone(R.id.delivery_service_fee, true);
                }
                if (listType == 0 || listType == 204) {
                    holder.setText(R.id.tv_state, "配送中");
                }
                holder.setText(R.id.tv_deliveryman, data.getDeliveryName());
                holder.setText(R.id.delivery_fee, "配送支出:" + data.getDeliveryFee());
                // The finish button is hidden once the delivery confirmation flag is 1.
                holder.setGone(R.id.btn_finish, data.getConfirmDeliveryFlag() == 1);
                break;

            case 208:
                // While a rider's response is pending (flag 1), the button is disabled and shows a
                // waiting label. Otherwise it is enabled for assigning a courier.
                if (data.getDeliveryHaveNotHandle() == 1) {
                    holder.setText(R.id.btn, "骑士确认中");
                    holder.setEnabled(R.id.btn, false);
                    holder.setBackgroundResource(R.id.btn, R.drawable.shape_pure_9ce2b7_4dp);
                } else {
                    holder.setText(R.id.btn, "指派配送员");
                    holder.setEnabled(R.id.btn, true);
                    holder.setBackgroundResource(R.id.btn, R.drawable.shape_pure_00c548_4dp);
                }
                // The threshold is 30 * 60 = 1800 seconds. For example, 2700 seconds shows the
                // warning with "45分钟".
                if (data.getToDispatchOverTime() > 30 * 60) {
                    holder.setGone(R.id.tvOverTimeContent, false);
                    holder.setText(R.id.tvOverTimeContent, "为保证订单及时送达，指派该骑士已超(" + formatDuration(data.getToDispatchOverTime()) + ")可转派他人");
                } else {
                    holder.setGone(R.id.tvOverTimeContent, true);
                }
                if (listType == 0 || listType == 204) {
                    holder.setText(R.id.tv_state, "待派单");
                }
                break;


            case 202:

                if (AppSession.getInstance().getShopInfo().getShopType() == 3) {
                    holder.setGone(R.id.delivery_service_fee, false);
                    holder.setText(R.id.delivery_service_fee, "配送服务费:" + data.getSettledMerchantDeliveryFee());
                }
                else{
                    holder.setGone(R.id.delivery_service_fee, true);
                }

                if (listType == 0 || listType == 204) {
                    holder.setText(R.id.tv_state, "待配送");
                }
                holder.setText(R.id.tv_deliveryman, data.getDeliveryName());
                holder.setText(R.id.delivery_fee, "配送支出:" + data.getDeliveryFee());
                // Past 1800 seconds, both the reassign button and the warning become visible; at
                // or below it, both are hidden.
                if (data.getToDeliveryOverTime() > 30 * 60) {
                    holder.setGone(R.id.btn, false);
                    holder.setGone(R.id.tvOverTimeContent, false);
                    holder.setText(R.id.tvOverTimeContent, "为保证订单及时送达，该骑士接单已超(" + formatDuration(data.getToDeliveryOverTime()) + ")可转派他人");
                } else {
                    holder.setGone(R.id.btn, true);
                    holder.setGone(R.id.tvOverTimeContent, true);
                }
                // 仅当最后操作状态为1时显示
                if (data.getLastOperateStatus() != -1) {
                    if (data.getLastOperateStatus() != 2) {
                        if (data.getLastOperateStatus() == 1) {
                            holder.setGone(R.id.tvDiliveryStatus, false);
                        } else {
                            holder.setGone(R.id.tvDiliveryStatus, true);
                        }
                    } else {
                        holder.setGone(R.id.tvDiliveryStatus, true);
                    }
                } else {
                    holder.setGone(R.id.tvDiliveryStatus, true);
                }
                break;

            default:
                if (listType == 0 || listType == 204) {
                    holder.setText(R.id.tv_state, "未知");
                }
                break;

        }

        holder.setText(R.id.tv_no, data.getDeliveryNo());
        holder.setText(R.id.tv_remark, data.getPostscript());
        holder.setGone(R.id.tv_remark, TextUtils.isEmpty(data.getPostscript()));
        holder.setText(R.id.tv_consignee, data.getNickname());

        String mobile = data.getMobile();
        // Shows only the last four digits: "12345678" gives "尾号5678". Null or shorter values show
        // the prefix alone.
        if (!TextUtils.isEmpty(mobile) && mobile.length() >= 4) {
            holder.setText(R.id.tv_mobile, "尾号" + mobile.substring(mobile.length() - 4));
        } else {
            holder.setText(R.id.tv_mobile, "尾号");
        }

        // The red packet and coupon fees are compared with the plain text "0.00", while the
        // packing and freight fees below are compared with "¥0.00".
        if (TextUtils.equals(data.getRedPacketPrice(), "0.00")) {
            holder.setGone(R.id.tv_red_fee, true);
        } else {
            holder.setGone(R.id.tv_red_fee, false);
            holder.setText(R.id.tv_red_fee, "红包优惠:-¥" + data.getRedPacketPrice());
        }

        if (TextUtils.equals(data.getCouponFee(), "0.00")) {
            holder.setGone(R.id.tv_coupon_fee, true);
        } else {
            holder.setGone(R.id.tv_coupon_fee, false);
            holder.setText(R.id.tv_coupon_fee, "优惠券优惠:-¥" + data.getCouponFee());
        }

        // Hidden first, so that when both fees are zero the line stays hidden, even if the
        // recycled holder showed it before.
        holder.setGone(R.id.tv_pack_delivery_fee, true);
        // When both fees are nonzero they share one line. In the else branch at most one of them
        // is nonzero, so at most one of the two inner setters runs.
        if (!TextUtils.equals(data.getPackingFee(), "¥0.00") && !TextUtils.equals(data.getFreightActualPrice(), "¥0.00")) {//都不为0
            holder.setGone(R.id.tv_pack_delivery_fee, false);
            holder.setText(R.id.tv_pack_delivery_fee, "打包费:" + data.getPackingFee() + "  配送费:" + data.getFreightActualPrice());
        } else {
            if (!TextUtils.equals(data.getPackingFee(), "¥0.00")) {
                holder.setGone(R.id.tv_pack_delivery_fee, false);
                holder.setText(R.id.tv_pack_delivery_fee, "打包费:" + data.getPackingFee());
            }
            if (!TextUtils.equals(data.getFreightActualPrice(), "¥0.00")) {
                holder.setGone(R.id.tv_pack_delivery_fee, false);
                holder.setText(R.id.tv_pack_delivery_fee, "配送费:" + data.getFreightActualPrice());
            }
        }

        holder.setText(R.id.tv_num, "共" + data.getTotalSkuNumber() + " 件");
        // Strips the currency sign because the layout shows the amount on its own.
        holder.setText(R.id.tv_actual_fee, data.getActualPrice().replace("¥", ""));
    }

    /**
     * Treats its argument as seconds. 5400 gives "1小时30分钟", 3605 gives "1小时0分钟" (leftover seconds
     * are dropped once hours are present), and 45 gives "45秒".
     */
    public static String formatDuration(long mss) {
        long hours = mss / 3600;
        long minutes = (mss % 3600) / 60;
        long seconds = mss % 60;
        if (hours > 0) {
            return hours + "小时" + minutes + "分钟";
        } else {
            if (minutes > 0) {
                return minutes + "分钟";
            } else {
                return seconds + "秒";
            }
        }
    }
}
