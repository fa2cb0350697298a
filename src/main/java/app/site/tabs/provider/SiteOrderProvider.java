/*
 * Binds an order row of the same multi-type list, under view type 1, using its own
 * provider_site_order layout. convert sets the poster, type tag, time, buyer name, order number,
 * theme, optional item name and price. It then calls bindOrderStatus to set the status text and
 * colour.
 */
package app.site.tabs.provider;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.site.bean.SiteBean;

import app.toast.ImageLoader;
import app.util.DecimalUtils;
import app.util.ImageUrlUtils;

public class SiteOrderProvider  extends BaseItemProvider<SiteBean> {

    private void bindOrderStatus(BaseViewHolder holder, SiteBean siteBean) {
        int orderStatus = siteBean.orderStatus;
        // Only order statuses 9, 7 or 8, and 4 set the status; any other value leaves tvStatus
        // with the text and colour the recycled holder last had.
        if (orderStatus == 9) {
            holder.setText(R.id.tvStatus, "已完成");
            holder.setTextColor(R.id.tvStatus, getContext().getResources().getColor(R.color.color_00c54b));
        } else if (orderStatus == 7 || orderStatus == 8) {
            holder.setText(R.id.tvStatus, "已取消");
            holder.setTextColor(R.id.tvStatus, getContext().getResources().getColor(R.color.color_666666));
        } else if (orderStatus == 4){
            holder.setText(R.id.tvStatus, "进行中");
            holder.setTextColor(R.id.tvStatus, getContext().getResources().getColor(R.color.color_5a9cff));
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SiteBean item) {
        ImageLoader.loadUrlRoundedPlaceholder(getContext(), helper.getView(R.id.ivAvater), ImageUrlUtils.resolveUrl(item.posterUrl), 4);
        // Act type 1 picks the first tag; every other value, including 0, gets the second.
        helper.setText(R.id.tv_act_type_tag, item.getActType() == 1 ? "全城热恋" : "最美厨娘");
        helper.setText(R.id.tvTime, String.format("活动时间：%s", item.holdTime));
        helper.setText(R.id.tvNickName, item.nickName);
        helper.setText(R.id.tvOrderSn, String.format("订单号: %s", item.orderSn));
        helper.setText(R.id.tvDesc, item.themeName);
        // The item name line is hidden when itemName is null or empty, but its text is still set
        // on every bind, so a shown line never keeps a previous row's name.
        helper.setGone(R.id.tvItemName, TextUtils.isEmpty(item.itemName));
        helper.setText(R.id.tvItemName, item.itemName);
        // orderPrice passes through DecimalUtils fenToYuan and is shown after "￥ ".
        helper.setText(R.id.tvPrice, "￥ " + DecimalUtils.getInstance().fenToYuan(item.orderPrice));
        bindOrderStatus(helper, item);
    }

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.provider_site_order;
    }
}
