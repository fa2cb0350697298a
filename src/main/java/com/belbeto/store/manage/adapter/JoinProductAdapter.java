/*
 * Binds product rows for a screen with four tab states, chosen by the tab field, which defaults to
 * 0 and is changed through setTab. Every bind first hides all optional views, then the branch for
 * the current tab reveals its own set of buttons and texts. Tab 3 shows a submit time, btn_del and
 * an audit remark instead of sales figures. Button taps reach the host through the child-click ids
 * registered in the constructor.
 */
package com.belbeto.store.manage.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.home.entity.DetailProduct;
import com.belbeto.store.view.ColorTextView;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.toast.ImageLoader;
import app.account.AppSession;

import org.jetbrains.annotations.NotNull;

public class JoinProductAdapter extends LoadMoreAdapter<DetailProduct> {

    /**
     * Selects which branch convert takes. Values 0 to 3 are handled; any other value reveals none
     * of the tab-specific views.
     */
    private int tab;
    /**
     * Created on the first rejected row and reused for all later ones. Its square bounds of
     * arrowSize are set only once.
     */
    private Drawable arrowDrawable;
    private int arrowSize;

    public JoinProductAdapter(int layoutResId, int pageSize, int arrowSize) {
        super(layoutResId,pageSize);
        // Lists every id whose taps are forwarded to the child-click listener. An id must be
        // registered here for its clicks to reach the host.
        addChildClickViewIds(R.id.btn_edt, R.id.btn_add_sku, R.id.btn_more, R.id.btn_replenishment,
                R.id.btn_xiajia, R.id.btn_shang, R.id.btn_del, R.id.tv_price_edit, R.id.tv_remark);
        this.arrowSize = arrowSize;
    }

    /**
     * Resetting each optional view to gone on every bind keeps recycled rows from showing buttons
     * left over from a different tab or item.
     */
    private void hideAllViews(BaseViewHolder helper) {
        helper.setGone(R.id.tv_remark, true);
        helper.setGone(R.id.tv_time, true);
        helper.setGone(R.id.btn_edt, true);
        helper.setGone(R.id.btn_xiajia, true);
        helper.setGone(R.id.btn_add_sku, true);
        helper.setGone(R.id.btn_more, true);
        helper.setGone(R.id.btn_replenishment, true);
        helper.setGone(R.id.btn_shang, true);
        helper.setGone(R.id.btn_del, true);
        helper.setGone(R.id.tv_sales, true);
        helper.setGone(R.id.tv_title_spc, true);
        helper.setGone(R.id.tv_price_edit, true);
        helper.setGone(R.id.product_tag,true);
    }
    /**
     * Sets the label text and, when color is non-empty, fills the background. If Color.parseColor
     * rejects the string, the previous fill stays and only the stack trace is printed.
     */
    private void setTag (String name ,String color,GradientDrawable drawable,TextView tv){
        tv.setText(name);
        if (!TextUtils.isEmpty(color))
            try {
            drawable.setColor(Color.parseColor(color));
            }catch (IllegalArgumentException e){
                e.printStackTrace();
            }
    }
    @Override
    public void convert(@NotNull BaseViewHolder helper, DetailProduct item) {

        hideAllViews(helper);
        TextView tv = helper.getView(R.id.product_tag);
        // mutate() gives this view its own background drawable, so one row's tag color does not
        // tint the tags of other rows. The cast requires the background to be a GradientDrawable,
        // otherwise a ClassCastException is thrown.
        GradientDrawable drawable = (GradientDrawable) tv.getBackground().mutate();
        // Both branches overwrite the gone state set by hideAllViews. An empty channel name uses
        // INVISIBLE, so the tag's space is kept.
        if (!TextUtils.isEmpty(item.getProductChannelName())){
            tv.setVisibility(View.VISIBLE);
            setTag(item.getProductChannelName(),item.getColor(),drawable,tv);
        }else {
            tv.setVisibility(View.INVISIBLE);
        }
        if (tab == 0) {
            helper.setText(R.id.tv_title, item.getSkuName());
            helper.setGone(R.id.btn_edt, false);
            helper.setGone(R.id.btn_add_sku, false);
            helper.setGone(R.id.btn_more, false);
            helper.setGone(R.id.tv_sales, false);
            helper.setGone(R.id.tv_price_edit, false);

            // For 12 sold and 30 in stock, this reads "已售：12 ｜ 库存：30".
            helper.setText(R.id.tv_sales, "已售：" + item.getSalesNumber() + " ｜ 库存：" + item.getStockNumber());
        } else if (tab == 1) {
            helper.setText(R.id.tv_title, item.getSkuName());
            helper.setGone(R.id.btn_xiajia, false);
            helper.setGone(R.id.btn_replenishment, false);
            helper.setGone(R.id.tv_sales, false);
            helper.setText(R.id.tv_sales, "已售：" + item.getSalesNumber() + " ｜ 库存：" + item.getStockNumber());
        } else if (tab == 2) {
            helper.setText(R.id.tv_title, item.getSkuName());
            helper.setGone(R.id.btn_edt, false);
            helper.setGone(R.id.btn_shang, false);
            helper.setGone(R.id.tv_sales, false);
            helper.setGone(R.id.btn_del, false);
            helper.setText(R.id.tv_sales, "已售：" + item.getSalesNumber() + " ｜ 库存：" + item.getStockNumber());
        } else if (tab == 3) {//待审核
            // Tab 3 titles come from getTitle rather than getSkuName.
            helper.setText(R.id.tv_title, item.getTitle());
            helper.setText(R.id.tv_time, "提交时间：" + item.getCreateTime());
            helper.setGone(R.id.tv_time, false);
            helper.setGone(R.id.btn_del, false);

            helper.setGone(R.id.tv_remark, false);
            ColorTextView tv_reason = helper.getView(R.id.tv_remark);

            // Status 0 shows grey text with its leading phrase in red. Status 2 shows the
            // rejection reason in red with an arrow at the end.
            if (item.getAuditStatus() == 0) {//审核中
                tv_reason.setTextColor(ContextCompat.getColor(getContext(), R.color.gray9));
                tv_reason.applyColorById("发布中，待审核 预计2个工作日内反馈结果", "发布中，待审核", R.color.red);
                // Clearing the compound drawables matters on recycled views, because a row that
                // earlier showed a rejection would otherwise keep its arrow.
                tv_reason.setCompoundDrawables(null, null, null, null);
            } else if (item.getAuditStatus() == 2) {//驳回
                tv_reason.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                helper.setText(R.id.tv_remark, "已驳回 驳回原因：" + item.getReason());
                if (arrowDrawable == null) {
                    arrowDrawable = ContextCompat.getDrawable(getContext(), R.drawable.img_arrow_red);
                    if (arrowDrawable != null) {
                        arrowDrawable.setBounds(0, 0, arrowSize, arrowSize);
                    }
                }
                if (arrowDrawable != null) {
                    tv_reason.setCompoundDrawables(null, null, arrowDrawable, null);
                }
            }

        }
        // Tab 3 blanks the price, since the shared tv_price view would otherwise keep a recycled
        // row's value.
        if (tab == 3) {
            helper.setText(R.id.tv_price, "");
        } else {
            // retailPrice is shown by plain string concatenation, with no cents conversion.
            helper.setText(R.id.tv_price, item.getRetailPrice() + "");
        }


        ImageView img = helper.getView(R.id.img);
        // picUrl is appended to the storage base URL, followed by a fixed image-processing query
        // string.
        ImageLoader.loadUrlWithPlaceholder(getContext(),img,AppSession.getInstance().getAliOss() + item.getPicUrl() + "?x-oss-process=image/resize,h_210/format,webp,m_lfit");
    }

    public void setTab(int tab) {
        this.tab = tab;
    }
}
