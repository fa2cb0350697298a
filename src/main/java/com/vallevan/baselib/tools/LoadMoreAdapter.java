/*
 * Abstract single-layout list adapter that tracks which page to request next and turns each page
 * result into list updates, load-more footer states or an empty-state view. A caller requests
 * getPageIndex(), passes the reply to setPageData or setPageDataQuiet, or calls onLoadFail on
 * error. pageIndex rises only when a non-empty page reports another page, so a refresh must reset
 * it with setPageIndex(1) first. The empty-state fields set by the setters are read when an empty
 * first page arrives, and subclasses bind each item in convert.
 */
package com.vallevan.baselib.tools;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.vallevan.baselib.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class LoadMoreAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> implements LoadMoreModule {
    //默认起始页码
    private int pageIndex = 1;
    /**
     * Only stored and returned by getPageSize; no paging method reads it.
     */
    private int pageSize;//每页个数
    /**
     * Inflated lazily on the first empty first page and reused after that, unless replaced by
     * setCustomEmptyView; a replacement must hold empty_img and empty_tv, since setPageData uses
     * both without a null check, while empty_btn is optional.
     */
    private View emptyView;
    //空数据占位图资源
    private int emptyImageRes = R.drawable.svg_empty_default;
    //空数据占位图布局资源
    private int emptyLayoutRes = R.layout.base_empty_layout;
    //空数据文字提示
    private String emptyText = "暂无数据";
    //空数据底部按钮文字
    private String emptyButtonText;
    //空数据布局背景颜色
    private int emptyBackgroundColor = Color.TRANSPARENT;
    /**
     * Zero keeps the inflated layout's own height; any other value, such as -1 for match-parent,
     * overrides the empty view's layout height each time it is shown.
     */
    private int emptyHeight;

    /**
     * Taken once in the constructor from the load-more module the base adapter provides for
     * classes implementing LoadMoreModule; every footer state change goes through it.
     */
    private final BaseLoadMoreModule loadMoreHelper;

    public LoadMoreAdapter(@LayoutRes int layoutResId, int pageSize) {
        super(layoutResId);
        loadMoreHelper = getLoadMoreModule();
        this.pageSize = pageSize;
    }

    public BaseLoadMoreModule getLoadMoreHelper() {
        return loadMoreHelper;
    }

    private View.OnClickListener emptyButtonClickListener;

    /**
     * Only sets the empty-state button listener; it is attached on the next empty first page and
     * only when the button text is non-empty.
     */
    public void addOnClickListener(View.OnClickListener onClickListener) {
        this.emptyButtonClickListener = onClickListener;
    }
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
     * 设置空数据 自定义布局时   颜色（默认透明）
     */
    public void setEmptyBackgroundColor(@ColorInt int emptyViewColor) {
        this.emptyBackgroundColor = emptyViewColor;
    }

    //空数据布局
    /**
     * 设置空数据 自定义布局、图、文字
     */
    public void setEmptyContent(@LayoutRes int layoutId, @DrawableRes int res, String text) {
        // The layout id only matters before the empty view is first inflated; image and text are
        // reapplied on every empty first page.
        this.emptyLayoutRes = layoutId;
        this.emptyImageRes = res;
        this.emptyText = text;
    }

    //空数据显示带按钮的view（只是简单的显示按钮文字并带点击事件  需要根据业务逻辑传）
    public void setEmptyContentWithButton(@LayoutRes int layoutId, @DrawableRes int res, String text, String buttonText) {
        this.emptyLayoutRes = layoutId;
        this.emptyImageRes = res;
        this.emptyText = text;
        this.emptyButtonText = buttonText;
    }

    public void setEmptyContentWithClick(@LayoutRes int layoutId,
                                         @DrawableRes int res,
                                         String text,
                                         String buttonText,
                                         View.OnClickListener onClickListener) {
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
     * 设置空数据 文字按钮（默认自带的）
     */
    public void setEmptyTextAndButton(String text, String buttonText) {
        this.emptyText = text;
        this.emptyButtonText = buttonText;
    }

    /**
     * 空数据布局高度（如 -1 充满列表）
     */
    public void setEmptyHeight(int height) {
        this.emptyHeight = height;
    }

    /**
     * 设置空数据 自定义布局样式
     */
    public void setCustomEmptyView(View view) {
        emptyView = view;
    }


    /**
     * 处理分页请求返回数据
     * 自动设置占位图
     *
     * @param maxPageSize 第一页没有下一页时 数据条数少于此值则隐藏加载更多的footer
     */
    public void setPageData(List<T> data, boolean hasNextPage, int maxPageSize) {
        if (pageIndex == 1) {
            //第一页
            if (data == null || data.isEmpty()) {
                if(emptyView == null) {
                    // Inflating against the RecyclerView without attaching gives the view layout
                    // params, which the height override below writes to.
                    emptyView = LayoutInflater.from(getContext()).inflate(emptyLayoutRes, getRecyclerView(), false);
                }
                if (emptyHeight != 0) {
                    emptyView.getLayoutParams().height = emptyHeight;
                }
                //数据为空 设置占位图和文字
                emptyView.setBackgroundColor(emptyBackgroundColor);
                ImageView emptyImg = emptyView.findViewById(R.id.empty_img);
                TextView emptyTv = emptyView.findViewById(R.id.empty_tv);
                TextView emptyBtn = emptyView.findViewById(R.id.empty_btn);
                if (emptyBtn != null) {
                    if (!TextUtils.isEmpty(emptyButtonText)) {
                        emptyBtn.setVisibility(View.VISIBLE);
                        emptyBtn.setText(emptyButtonText);
                        emptyBtn.setOnClickListener(emptyButtonClickListener);
                    } else {
                        emptyBtn.setVisibility(View.GONE);
                    }
                }

                emptyImg.setImageResource(emptyImageRes);
                emptyTv.setText(emptyText);
                // Clearing the list removes rows left from an earlier load, so the empty view set
                // next is what shows.
                setList(null);
                setEmptyView(emptyView);
            } else {
                setList(data);
                //先判断下一页是否存在 在判断当前获取到的数据是否小于指定的每页个数
                if (!hasNextPage) {
                    // With maxPageSize 10, a final first page of 6 items calls loadMoreEnd(true)
                    // and hides the footer, while 10 or more items keeps the end footer visible.
                    loadMoreHelper.loadMoreEnd(data.size() >= maxPageSize ? false : true);
                } else {
                    // Incremented only when another page exists, so after a full first page the
                    // next request asks for page 2.
                    pageIndex++;
                    loadMoreHelper.loadMoreComplete();
                }
            }
        } else {
            // An empty later page shows the end footer and leaves pageIndex unchanged.
            if (data == null || data.isEmpty()) {
                //分页获取的数据 为null时不加入到原集合 数量不变
                loadMoreHelper.loadMoreEnd();
            } else {
                addData(data);
                // Later pages ignore maxPageSize and keep the end footer visible.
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
     * 处理分页请求返回数据
     * 空数据时只显示已设置的自定义空布局
     *
     * @param maxPageSize 第一页没有下一页时 数据条数少于此值则隐藏加载更多的footer
     */
    public void setPageDataQuiet(List<T> data, boolean hasNextPage, int maxPageSize) {
        // Same as setPageData except for an empty first page: nothing is inflated or filled in,
        // and the empty view shows only if setCustomEmptyView or an earlier setPageData already
        // created it.
        if (pageIndex == 1) {
            //第一页
            if (data == null || data.isEmpty()) {
                if (emptyView != null) {
                    setEmptyView(emptyView);
                }
                setList(null);
            } else {
                setList(data);
                //先判断下一页是否存在 在判断当前获取到的数据是否小于指定的每页个数
                if (!hasNextPage) {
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
        if (pageIndex == 1) {
            //第一页时 显示空布局
            setList(null);
            // Shows emptyView if present, which is only set after an earlier empty first page or
            // a call to setCustomEmptyView.
            if (emptyView != null) {
                setEmptyView(emptyView);
            }
        } else {
            // A failed later page shows the failure footer and leaves pageIndex as it was, so
            // retrying requests the same page.
            loadMoreHelper.loadMoreFail();
        }
    }

    /**
     * 设置页码  刷新时调用此方法将页码归1
     */
    public int setPageIndex(int index) {
        // Returns the new value so a refresh can reset and request in one expression, such as
        // passing setPageIndex(1) to the request.
        pageIndex = index;
        return index;
    }

    /**
     * Redeclared abstract so each subclass must bind one item into its holder.
     */
    @Override
    public abstract void convert(@NotNull BaseViewHolder helper, T item);
}
