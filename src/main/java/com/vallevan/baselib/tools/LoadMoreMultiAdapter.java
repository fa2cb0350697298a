/*
 * Abstract multi-type adapter for items that carry their own item type, with the same page
 * tracking and empty-state handling as the provider version but only the setDataWithTotal and
 * setPageData result paths. The caller requests getPageIndex(), passes the reply to one of them or
 * calls onLoadFail; pageIndex rises only after a non-empty page shows more remain, and
 * setPageIndex(1) resets it. The empty view is inflated and filled once, so empty-state setters
 * only take effect before the first empty first page, and subclasses bind items in convert.
 */
package com.vallevan.baselib.tools;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.DrawableRes;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vallevan.baselib.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

//多子类的adapter
public abstract class LoadMoreMultiAdapter<T extends MultiItemEntity> extends BaseMultiItemQuickAdapter<T, BaseViewHolder> implements LoadMoreModule {
    //默认起始页码
    private int pageIndex = 1;
    /**
     * Only exposed through getPageSize; no paging decision reads it.
     */
    private int pageSize;//每页个数
    /**
     * Inflated from emptyLayoutRes on the first empty first page and reused; the layout must
     * contain empty_img, empty_tv and empty_btn, which are used without null checks.
     */
    private View emptyView;
    //空数据占位图资源
    private int emptyImageRes = R.drawable.svg_empty_default;
    //空数据占位图布局资源
    private int emptyLayoutRes = R.layout.base_empty_layout;
    //空数据文字提示
    private String emptyText = "暂无数据";
    //底部按钮文字
    private String emptyButtonText;
    /**
     * Cached from the load-more module the base adapter creates for LoadMoreModule implementers.
     */
    private final BaseLoadMoreModule loadMoreHelper;

    /**
     * The superclass constructor runs implicitly first, so the load-more module is already
     * available to fetch here.
     */
    public LoadMoreMultiAdapter(int pageSize) {
        loadMoreHelper = getLoadMoreModule();
        this.pageSize = pageSize;
    }

    public BaseLoadMoreModule getLoadMoreHelper() {
        return loadMoreHelper;
    }

    /**
     * Applied to the empty button only when the empty view is first inflated and button text is
     * non-empty.
     */
    private View.OnClickListener emptyButtonClickListener;

    /**
     * 获取当前页码
     */
    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * 获取请求页数
     */
    public int getPageSize() {
        return pageSize;
    }

    /**
     * 设置空数据 自定义布局、图、文字 等
     */
    public void setEmptyContentWithClick(@LayoutRes int layoutId,
                                         @DrawableRes int res,
                                         String text,
                                         String buttonText,
                                         View.OnClickListener onClickListener) {
        // The layout, image, text and button settings are read only when the empty view is first
        // inflated.
        this.emptyLayoutRes = layoutId;
        this.emptyImageRes = res;
        this.emptyText = text;
        this.emptyButtonText = buttonText;
        this.emptyButtonClickListener = onClickListener;
    }

    /**
     * 设置空数据 图、文字（默认自带的）
     */
    public void setEmptyImageAndText(@DrawableRes int res, String text) {
        this.emptyImageRes = res;
        this.emptyText = text;
    }

    /**
     * 处理分页请求返回数据
     * @param total 总条数
     */
    public void setDataWithTotal(List<T> data, int total) {
        // A non-positive total is treated as unknown and paging continues; otherwise loading ends
        // once the held items reach total.
        if (pageIndex == 1) {
            //第一页
            if (data == null || data.isEmpty()) {
                if (emptyView == null) {
                    emptyView = LayoutInflater.from(getContext()).inflate(emptyLayoutRes, getRecyclerView(), false);
                    ImageView emptyImg = emptyView.findViewById(R.id.empty_img);
                    TextView emptyTv = emptyView.findViewById(R.id.empty_tv);
                    TextView emptyBtn = emptyView.findViewById(R.id.empty_btn);

                    if (!TextUtils.isEmpty(emptyButtonText)) {
                        emptyBtn.setText(emptyButtonText);
                        emptyBtn.setOnClickListener(emptyButtonClickListener);
                    } else {
                        emptyBtn.setVisibility(View.GONE);
                    }
                    emptyImg.setImageResource(emptyImageRes);
                    emptyTv.setText(emptyText);
                }
                setList(null);
                setEmptyView(emptyView);
            } else {
                setList(data);
                if (total <= 0 || data.size() < total) {
                    pageIndex++;
                    loadMoreHelper.loadMoreComplete();
                } else {
                    loadMoreHelper.loadMoreEnd();
                }
            }
        } else {
            if (data == null || data.isEmpty()) {
                //分页获取的数据 为null时不加入到原集合 数量不变
                loadMoreHelper.loadMoreEnd();
            } else {
                addData(data);
                // Uses the whole list size: with total 30, pages of 12, 12 and 6 give 24 < 30 and
                // then 30, which ends loading.
                if (total <= 0 || getData().size() < total) {
                    pageIndex++;
                    loadMoreHelper.loadMoreComplete();
                } else {
                    loadMoreHelper.loadMoreEnd();
                }
            }
        }
    }


    /**
     * 处理分页请求返回数据
     * 自动设置占位图
     *
     * @param maxPageSize 第一页没有下一页时 数据条数少于此值则隐藏加载更多的footer
     */
    public void setPageData(List<T> data, boolean hasNextPage, int maxPageSize) {
        // On an empty first page the already-filled empty view is shown unchanged; otherwise the
        // same next-page and footer rules as the other adapters apply.
        if (pageIndex == 1) {
            //第一页
            if (data == null || data.isEmpty()) {
                if (emptyView == null) {
                    emptyView = LayoutInflater.from(getContext()).inflate(emptyLayoutRes, getRecyclerView(), false);
                    ImageView emptyImg = emptyView.findViewById(R.id.empty_img);
                    TextView emptyTv = emptyView.findViewById(R.id.empty_tv);
                    TextView emptyBtn = emptyView.findViewById(R.id.empty_btn);

                    if (!TextUtils.isEmpty(emptyButtonText)) {
                        emptyBtn.setText(emptyButtonText);
                        emptyBtn.setOnClickListener(emptyButtonClickListener);
                    } else {
                        emptyBtn.setVisibility(View.GONE);
                    }
                    emptyImg.setImageResource(emptyImageRes);
                    emptyTv.setText(emptyText);
                }
                setList(null);
                setEmptyView(emptyView);
            } else {
                setList(data);
                //先判断下一页是否存在 在判断当前获取到的数据是否小于指定的每页个数
                if (!hasNextPage) {
                    // The footer hides only when a first page with no next page is shorter than
                    // maxPageSize, such as 4 items against 10.
                    loadMoreHelper.loadMoreEnd(data.size() >= maxPageSize ? false : true);
                } else {
                    pageIndex++;
                    loadMoreHelper.loadMoreComplete();
                }
            }
        } else {
            if (data == null || data.isEmpty()) {
                //分页获取的数据 为null时不加入到原集合 数量不变
                loadMoreHelper.loadMoreEnd();
            } else {
                addData(data);
                // Later pages do not consult maxPageSize, so the end footer stays visible.
                if (!hasNextPage) {
                    loadMoreHelper.loadMoreEnd();
                } else {
                    pageIndex++;
                    loadMoreHelper.loadMoreComplete();
                }
            }
        }
    }

    /**
     * 处理分页请求返回失败
     */
    public void onLoadFail() {
        // The first page clears its rows and sets the stored empty view; later pages show the
        // failure footer and leave pageIndex for a retry.
        if (pageIndex == 1) {
            //第一页时 显示空布局
            setList(null);
            setEmptyView(emptyView);
        } else {
            loadMoreHelper.loadMoreFail();
        }
    }

    /**
     * 设置页码  刷新时调用此方法将页码归1
     */
    public int setPageIndex(int index) {
        // Returns the value so the reset and the request can share one expression.
        pageIndex = index;
        return index;
    }


    /**
     * Redeclared abstract so each subclass supplies the binding for every item type.
     */
    @Override
    public abstract void convert(@NotNull BaseViewHolder helper, T item);
}
