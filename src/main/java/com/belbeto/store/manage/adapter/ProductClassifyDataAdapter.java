/*
 * Binds a paged list of products for a category activity, where the joined flag, check mode and
 * type decide what each row shows. Rows not yet joined offer a submit action, and joined rows
 * offer cancel. Joined default-type rows list the date range, quantity limit, audience and one
 * child view per discount time slot. Joined limited-type rows show the rush-buy price,
 * limited-sale period and counts. Check mode hides both actions and, for the default type, shows a
 * checkbox whose state the listener's shouldCheck decides on every bind.
 */
package com.belbeto.store.manage.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.ProductClassifyData;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.toast.ImageLoader;
import app.account.AppSession;
import app.util.DecimalUtils;

import java.util.List;

/**商品分类的活动信息列表*/
public class ProductClassifyDataAdapter extends LoadMoreAdapter<ProductClassifyData> {
    public static final int TYPE_DEFAULT = 0;//活动时间
    public static final int TYPE_LIMITED = 1;//限购

    /**
     * Visibility treats every value other than TYPE_DEFAULT like the limited type. The rush-buy
     * price and the limited-sale text need TYPE_LIMITED exactly.
     */
    private int type = TYPE_DEFAULT;
    private boolean checkMode;
    private boolean joined; //是否参加了
    private CheckChangeListener listener;

    public interface CheckChangeListener {
        void onCheckChanged(int position, ProductClassifyData data);

        boolean shouldCheck(int position, ProductClassifyData data);
    }

    public ProductClassifyDataAdapter(int pageSize) {
        this(pageSize, TYPE_DEFAULT);
    }

    public ProductClassifyDataAdapter(int pageSize, int type) {
        super(R.layout.item_product_classify_data, pageSize);
        this.type = type;
        addChildClickViewIds(R.id.tv_action_cancel, R.id.tv_action_submit);
    }

    /**
     * Flips the row's stored check flag, asks for that row to be rebound, then tells the listener.
     * With a listener set and the default type, that rebind consults shouldCheck again.
     */
    private void onCheckClick(ProductClassifyData data, BaseViewHolder helper, View view) {
        data.setCheck(!data.isCheck());
        notifyItemChanged(helper.getAdapterPosition());
        if (listener != null) {
            listener.onCheckChanged(helper.getAdapterPosition(), data);
        }
    }

    //商品列表会出现很多的view
    @SuppressLint("StringFormatMatches")
    @Override
    public void convert(@NonNull BaseViewHolder helper, ProductClassifyData data) {
        // Cancel shows only for joined rows and submit only for rows not yet joined, and check
        // mode hides both. The date line is for joined default-type rows, the limited-sale lines
        // are for joined rows of any other type, and the checkbox shows only in check mode for the
        // default type.
        helper.setGone(R.id.tv_action_cancel, !joined || checkMode);
        helper.setGone(R.id.tv_action_submit, joined || checkMode);
        helper.setGone(R.id.tv_date, !joined || type != TYPE_DEFAULT);
        helper.setGone(R.id.tv_sale_date, !joined || type == TYPE_DEFAULT);
        helper.setGone(R.id.tv_sale, !joined || type == TYPE_DEFAULT);
        helper.setGone(R.id.iv_check, !checkMode || type != TYPE_DEFAULT);
        //加载图片信息
        ImageLoader.loadUrlWithPlaceholder(getContext(), helper.getView(R.id.iv_logo), AppSession.getInstance().getAliOss() + data.getPicUrl());
        helper.setText(R.id.tv_title, data.getSkuName());
        // Joined limited-type rows show the rush-buy price and all others the retail price, both
        // passed through fenToYuan.
        helper.setText(R.id.tv_price_title, "¥" + DecimalUtils.getInstance().fenToYuan(joined && type == TYPE_LIMITED ? data.getRushBuyPrice() : data.getRetailPrice()));
        //选中状态由监听器决定
        if (listener != null && type == TYPE_DEFAULT) {
            // The stored flag is overwritten on every bind, so a toggle from onCheckClick only
            // holds if shouldCheck agrees on the following rebind.
            data.setCheck(listener.shouldCheck(helper.getAdapterPosition(), data));
            helper.getView(R.id.iv_check).setSelected(data.isCheck());
        }
        LinearLayout contentContainer = helper.getView(R.id.ll_container);
        // Slot children from a reused holder are removed first, so slots never pile up across
        // binds.
        contentContainer.removeAllViews();
        List<ProductClassifyData.TimeListDTO> timeListDTOS = data.getTimeListVOList();
        if (joined && type == TYPE_DEFAULT && timeListDTOS != null && !timeListDTOS.isEmpty()) {//展示活动
            helper.setText(R.id.tv_date, String.format("活动时间：%s至%s", data.getBeginDate(), data.getEndDate()));
            helper.setGone(R.id.tvWeekInfo, false);
            int oQtt = data.getOrderQuantity();
            // An order quantity of -1 is shown as no limit (不限份), and any other value is printed
            // as a count. The audience follows: toClient 0 means all users, and any other value
            // means new store customers. The week list comes last.
            if (oQtt == -1) {
                helper.setText(R.id.tvWeekInfo, String.format("不限份/%s/%s", data.getToClient() == 0 ? "全部用户" : "门店新客", data.getWeekList()));
            } else {
                helper.setText(R.id.tvWeekInfo, String.format("%d份/%s/%s", data.getOrderQuantity(), data.getToClient() == 0 ? "全部用户" : "门店新客", data.getWeekList()));
            }
            contentContainer.setVisibility(View.VISIBLE);
            // Time type 1 is the all-periods case, so only the first slot is read and it is titled
            // as covering all periods.
            if (data.getTimeType() == 1) {//全部时段
                ProductClassifyData.TimeListDTO timeSlot = timeListDTOS.get(0);
                View childAdd = LayoutInflater.from(getContext()).inflate(R.layout.item_daily_special, null);
                TextView tv_title = childAdd.findViewById(R.id.tv_title);
                TextView tv_content = childAdd.findViewById(R.id.tv_content);
                TextView tv_amount = childAdd.findViewById(R.id.tv_amount);
                tv_title.setText("全部时段");
                //数据返回处理
                if (timeSlot.getDiscountType() == 1) {//折扣
                    tv_content.setVisibility(View.VISIBLE);
                    tv_content.setText(DecimalUtils.getInstance().fenToYuan(timeSlot.getDiscountPrice()) + "折");
                    // The retail price times the discount value is divided by 100000 and kept to
                    // two decimals. For example, a retail price of 1000 with a discount value of
                    // 850 gives 8.50.
                    String targetNumber = DecimalUtils.getInstance().multiplyToLongString(data.getRetailPrice(), timeSlot.getDiscountPrice());
                    tv_amount.setText("¥" + DecimalUtils.getInstance().divideScaled(targetNumber, "100000", 2));
                } else {//金额
                    tv_content.setVisibility(View.GONE);
                    tv_amount.setText("¥" + DecimalUtils.getInstance().fenToYuan(timeSlot.getDiscountPrice()));
                }
                contentContainer.addView(childAdd);
            } else {
                // Any other time type adds one child per slot in list order, titled with its begin
                // and end times and priced the same way.
                for (int index = 0; index < timeListDTOS.size(); index++) {
                    ProductClassifyData.TimeListDTO timeSlot = timeListDTOS.get(index);
                    View childAdd = LayoutInflater.from(getContext()).inflate(R.layout.item_daily_special, null);
                    TextView tv_title = childAdd.findViewById(R.id.tv_title);
                    TextView tv_content = childAdd.findViewById(R.id.tv_content);
                    TextView tv_amount = childAdd.findViewById(R.id.tv_amount);
                    tv_title.setText(timeSlot.formatBeginTime() + "~" + timeSlot.formatEndTime());
                    //数据返回处理
                    if (timeSlot.getDiscountType() == 1) {//折扣
                        tv_content.setVisibility(View.VISIBLE);
                        tv_content.setText(DecimalUtils.getInstance().fenToYuan(timeSlot.getDiscountPrice()) + "折");
                        String targetNumber = DecimalUtils.getInstance().multiplyToLongString(data.getRetailPrice(), timeSlot.getDiscountPrice());
                        tv_amount.setText("¥" + DecimalUtils.getInstance().divideScaled(targetNumber, "100000", 2));
                    } else {//金额
                        tv_content.setVisibility(View.GONE);
                        tv_amount.setText("¥" + DecimalUtils.getInstance().fenToYuan(timeSlot.getDiscountPrice()));
                    }
                    contentContainer.addView(childAdd);
                }
            }
        } else {
            // Rows that are not joined default-type rows with slots hide the week line and the
            // slot container.
            helper.setGone(R.id.tvWeekInfo, true);
            contentContainer.setVisibility(View.GONE);
            // Only joined limited-type rows fill in the limited-sale period and the total limit
            // against the sold quantity.
            if (joined && type == TYPE_LIMITED) {//看是否展示 限购效果
                helper.setText(R.id.tv_sale_date, String.format("限购时间：%s至%s", data.getBeginDate(), data.getEndDate()));
                helper.setText(R.id.tv_sale, String.format("限购%d，已售%d", data.getTotalShopQuantity(), data.getTotalSoldQuantity()));
            }
        }
        // The checkbox handler is replaced on each bind, so it always refers to the item and
        // holder currently bound.
        helper.getView(R.id.iv_check).setOnClickListener(v -> onCheckClick(data, helper, v));
    }

    public void setCheckMode(boolean checkMode) {
        this.checkMode = checkMode;
        // Check mode feeds the visibility rules in convert, so every row is rebound.
        notifyDataSetChanged();
    }

    public void setJoined(boolean joined) {
        this.joined = joined;
        // The joined flag changes visibility, prices and details, so every row is rebound.
        notifyDataSetChanged();
    }

    public void setOnCheckChangedListener(CheckChangeListener l) {
        listener = l;
    }

    public void setType(int type) {
        // Unlike the two flags, changing the type triggers no refresh, so rows already bound keep
        // their layout until they are rebound.
        this.type = type;
    }
}
