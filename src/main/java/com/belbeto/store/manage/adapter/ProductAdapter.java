/*
 * Renders the product management list for five tabs, chosen by `tabType` 0 to 4 through
 * `setTabType`. Each bind first hides every optional view, then the tab's branch reveals its own
 * buttons and texts, so recycled rows never show another tab's controls. Tab 3 shows audit state
 * with a lazily cached arrow icon. Tab 4 shows a nested three-column spec grid whose cell taps go
 * to `OnRecyclerClickListener.onProductSelected`. Action buttons are registered child click ids
 * handled by the host. Every tab then shows the retail price and a resized OSS image.
 */
package com.belbeto.store.manage.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.home.entity.DetailProduct;
import com.belbeto.store.view.ColorTextView;
import com.vallevan.baselib.tools.DrawableTextView;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.account.AppSession;
import app.toast.ImageLoader;

import org.jetbrains.annotations.NotNull;

import java.util.List;

public class ProductAdapter extends LoadMoreAdapter<DetailProduct> {
    /**
     * Defaults to 0. Setting it does not rebind rows that are already shown.
     */
    private int tabType;
    private OnRecyclerClickListener listener;
    /**
     * Loaded once on the first rejected row in tab 3 and then reused by every rejected row.
     */
    private Drawable arrowDrawable1;
    /**
     * Used as both the width and the height of the arrow's bounds.
     */
    private int width;
    /**
     * One sentinel spec, "添加新规格", appended to each tab 4 spec list. The same instance is shared by
     * every row.
     */
    private final DetailProduct addSpecItem;

    public ProductAdapter(int layoutResId, int perPageNum, int width) {
        super(layoutResId, perPageNum);
        addChildClickViewIds(R.id.btn_edt, R.id.btn_add_sku, R.id.btn_more, R.id.btn_replenishment, R.id.btn_xiajia, R.id.btn_shang, R.id.btn_del, R.id.tv_more_spc,R.id.tv_price_edit,R.id.tv_remark);
        addSpecItem = new DetailProduct();
        addSpecItem.setSpec("添加新规格");
        this.width = width;
    }

    public void setOnRecyclerClickListener(OnRecyclerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, DetailProduct item) {
        TextView tv_tag = helper.getView(R.id.product_tag);
        // `mutate()` gives this view its own drawable state, so `setColor` does not recolor other
        // views sharing the same background resource.
        GradientDrawable drawable = (GradientDrawable) tv_tag.getBackground().mutate();
        hideAllViews(helper);
        // Hidden when `isFlag` is 0 and shown for any other value.
        helper.setGone(R.id.tv_from_quick_launch, item.getIsFlag() == 0);//isFlag为0时隐藏快速上架标记
        // Tabs 0 to 2 show the channel tag only when a name exists. Otherwise it stays hidden by
        // `hideAllViews`.
        if (tabType == 0) {
            if (!TextUtils.isEmpty(item.getProductChannelName())) {
                tv_tag.setVisibility(View.VISIBLE);
                applyChannelTag(item.getProductChannelName(), item.getColor(), drawable, tv_tag);
            }
            helper.setText(R.id.tv_title, item.getSkuName());
            // Tab 0 reveals edit, add-SKU, more, sales and price-edit.
            helper.setGone(R.id.btn_edt, false).setGone(R.id.btn_add_sku, false).setGone(R.id.btn_more, false).setGone(R.id.tv_sales, false).setGone(R.id.tv_price_edit,false);
            helper.setText(R.id.tv_sales, "已售：" + item.getSalesNumber() + " ｜ 库存：" + item.getStockNumber());
        } else if (tabType == 1) {
            if (!TextUtils.isEmpty(item.getProductChannelName())) {
                tv_tag.setVisibility(View.VISIBLE);
                applyChannelTag(item.getProductChannelName(), item.getColor(), drawable, tv_tag);
            } else {
                tv_tag.setVisibility(View.GONE);
            }
            helper.setText(R.id.tv_title, item.getSkuName());
            // Tab 1 reveals `btn_xiajia` and `btn_replenishment`.
            helper.setGone(R.id.btn_xiajia, false).setGone(R.id.btn_replenishment, false);
            helper.setGone(R.id.tv_sales, false);
            helper.setText(R.id.tv_sales, "已售：" + item.getSalesNumber() + " ｜ 库存：" + item.getStockNumber());
        } else if (tabType == 2) {
            if (!TextUtils.isEmpty(item.getProductChannelName())) {
                tv_tag.setVisibility(View.VISIBLE);
                applyChannelTag(item.getProductChannelName(), item.getColor(), drawable, tv_tag);
            }
            helper.setText(R.id.tv_title, item.getSkuName());
            // Tab 2 reveals only `btn_shang` besides sales.
            helper.setGone(R.id.btn_shang, false);
            helper.setGone(R.id.tv_sales, false);
            helper.setText(R.id.tv_sales, "已售：" + item.getSalesNumber() + " ｜ 库存：" + item.getStockNumber());
        } else if (tabType == 3) {
            //待审核
            helper.setText(R.id.tv_title, item.getTitle());
            helper.setText(R.id.tv_time, "提交时间：" + item.getCreateTime());
            helper.setGone(R.id.tv_time, false);
            helper.setGone(R.id.btn_del, false).setGone(R.id.tv_remark, false);//审核状态，0:发布中，待审核；2：驳回
            ColorTextView tvRemark = helper.getView(R.id.tv_remark);
            if (item.getAuditStatus() == 0) {
                tvRemark.setTextColor(ContextCompat.getColor(getContext(), R.color.gray9));
                tvRemark.applyColorById("发布中，待审核 预计2个工作日内反馈结果", "发布中，待审核", R.color.red);
                // Clears any arrow left on a recycled remark view by a rejected row.
                tvRemark.setCompoundDrawables(null, null, null, null);
            } else if (item.getAuditStatus() == 2) {
                //已驳回
                tvRemark.setTextColor(ContextCompat.getColor(getContext(), R.color.red));
                helper.setText(R.id.tv_remark, "已驳回 驳回原因：" + item.getReason());
                // Bounds are set once here because `setCompoundDrawables` draws at the drawable's
                // existing bounds.
                if (arrowDrawable1 == null) {
                    arrowDrawable1 = ContextCompat.getDrawable(getContext(), R.drawable.img_arrow_red);
                    if (arrowDrawable1 != null) {
                        arrowDrawable1.setBounds(0, 0, width, width);
                    }
                }
                if (arrowDrawable1 != null) {
                    tvRemark.setCompoundDrawables(null, null, arrowDrawable1, null);
                }
            }
        } else if (tabType == 4) {
            // Tab 4 uses `productName` and reveals the spec title, grid and more toggle before
            // filling the grid.
            helper.setText(R.id.tv_title, item.getProductName());
            helper.setGone(R.id.tv_more_spc, false);
            helper.setGone(R.id.tv_title_spc, false);
            helper.setGone(R.id.spc_recyclerview, false);
            bindSpecList(helper.getView(R.id.tv_more_spc), helper.getView(R.id.spc_recyclerview), item);
        }
        // The OSS query asks for an image resized to height 210 and converted to webp.
        helper.setText(R.id.tv_price, item.getRetailPrice());
        ImageLoader.loadUrlWithPlaceholder(getContext(), helper.getView(R.id.img), AppSession.getInstance().getAliOss() + item.getPicUrl() + "?x-oss-process=image/resize,h_210/format,webp,m_lfit");
    }



    /**
     * With a null or empty spec list the grid is emptied and the more toggle hidden. This mutates
     * the item's own list by adding the sentinel.
     */
    private void bindSpecList(DrawableTextView textView, RecyclerView recyclerView, DetailProduct item) {
        // Whether the spec grid is expanded past six cells.
        boolean isMore = item.isExpansion();
        List<DetailProduct> specList = item.getAvailableSpecList();
        if (specList == null || specList.isEmpty()) {
            recyclerView.setAdapter(null);
            textView.setVisibility(View.GONE);
            return;
        }

        // Removing before adding keeps a single sentinel at the end even when the same item is
        // bound repeatedly.
        specList.remove(addSpecItem);
        specList.add(addSpecItem);
        // Vertical scrolling is disabled so the nested grid does not scroll inside the outer list.
        RecyclerView.LayoutManager manager = new GridLayoutManager(getContext(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(manager);
        // A fresh spec adapter and click listener are built on every bind.
        BaseQuickAdapter adapter = new ProductSpcAdapter(R.layout.item_recycler_spc);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (listener != null) {
                    // Positions map straight onto `specList`. This also holds when collapsed,
                    // because the first six cells are the first six list entries.
                    DetailProduct selectedItem = specList.get(position);
                    // Specs already put on the shelf ignore taps.
                    if (selectedItem.getIsPutOn()) return;
                    selectedItem.setProductName(item.getProductName());
                    // The sentinel is recognised by its spec text. It receives the parent's
                    // product id and the first spec's id, which is a real spec because the
                    // sentinel sits last.
                    if(TextUtils.equals(selectedItem.getSpec(),addSpecItem.getSpec())){
                        selectedItem.setProductId(item.getProductId());
                        selectedItem.setSpecId(item.getAvailableSpecList().get(0).getSpecId());
                    }
                    listener.onProductSelected(selectedItem);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        // The sentinel counts toward the limit. Six real specs plus the sentinel make 7, so the
        // collapsed grid shows six cells and hides the sentinel. Five real specs plus the sentinel
        // make 6, so all are shown and the toggle is hidden.
        if (specList.size() > 6) {
            //把所有的给展示
            if (isMore) {
                adapter.setList(specList);
                textView.setText("收起更多");
                textView.setDrawableRight(ContextCompat.getDrawable(getContext(), R.drawable.img_more_spc_up));
            } else {
                //只展示前6个
                adapter.setList(specList.subList(0, 6));
                textView.setText("更多规格");
                textView.setDrawableRight(ContextCompat.getDrawable(getContext(), R.drawable.img_more_spc_down));
            }
        } else {
            //展示所有的
            adapter.setList(specList);
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Every tab branch starts from this fully hidden state.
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
        helper.setGone(R.id.spc_recyclerview, true);
        helper.setGone(R.id.tv_more_spc, true);

        helper.setGone(R.id.tv_price_edit,true);
        //隐藏渠道标签
        helper.setGone(R.id.product_tag, true);
    }

    /**
     * An unparsable color is caught and logged, and the background keeps its current color.
     */
    private void applyChannelTag(String channelName, String color, GradientDrawable drawable, TextView textView) {
        textView.setText(channelName);
        if (!TextUtils.isEmpty(color)) {
            try {
                drawable.setColor(Color.parseColor(color));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Must be called before items are bound for the chosen tab to take effect.
     */
    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    /**
     * Called from tab 4 spec taps with either a real spec or the sentinel, both carrying the
     * parent's product name.
     */
    public interface OnRecyclerClickListener {
        void onProductSelected(DetailProduct item);
    }
}
