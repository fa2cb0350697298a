/*
 * Abstract provider-based multi-type adapter with the same page tracking and empty-state handling,
 * plus variants that stop paging from a total item count or let the caller choose whether the end
 * footer hides. The caller requests getPageIndex() and hands the reply to setDataWithTotal,
 * setPageData or setPageDataWithGone, or calls onLoadFail. pageIndex rises only when a non-empty
 * page shows more remain, and setPageIndex(1) resets it for a refresh. Unlike the single-layout
 * adapter, the empty view is filled in only when first inflated, so later empty-state setters
 * change it only through showEmptyImageAndText.
 */
package com.vallevan.baselib.tools;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.DrawableRes;

import com.chad.library.adapter.base.BaseProviderMultiAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.vallevan.baselib.R;

import java.util.List;

public abstract class LoadMoreMiltiProvider<T> extends BaseProviderMultiAdapter<T> implements LoadMoreModule {
    //默认起始页码
    private int pageIndex = 1;
    /**
     * Stored for getPageSize only; the paging methods never read it.
     */
    private int pageSize;//每页个数
    /**
     * Created on the first empty first page or by showEmptyImageAndText, then reused; its layout
     * must contain empty_img, empty_tv and empty_btn, all used without null checks.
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
    /**
     * Fetched once from the base adapter's load-more module after the superclass constructor runs;
     * all footer states go through it.
     */
    private final BaseLoadMoreModule loadMoreHelper;

    /**
     * The initial list goes to the superclass; pageIndex still starts at 1 however much data is
     * passed.
     */
    public LoadMoreMiltiProvider(@Nullable List<T> data, int pageSize) {
        super(data);
        loadMoreHelper = getLoadMoreModule();
        this.pageSize = pageSize;
    }

    public BaseLoadMoreModule getLoadMoreHelper() {
        return loadMoreHelper;
    }

    /**
     * Attached to the empty view's button only at inflation time and only when button text is set.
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

    //空数据布局
    /**
     * 设置空数据 自定义布局、图、文字
     */
    public void setEmptyContent(@LayoutRes int layoutId, @DrawableRes int res, String text) {
        // Has effect only until the empty view is first inflated, because the paging methods fill
        // it just once.
        this.emptyLayoutRes = layoutId;
        this.emptyImageRes = res;
        this.emptyText = text;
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
     * Inflates the empty view if needed, refills its image and text, hides the button, clears the
     * list and shows the view at once, whatever pageIndex is; the stored image and text are
     * updated too, though the paging methods do not refill an existing view from them.
     */
    public void showEmptyImageAndText(@DrawableRes int res, String text) {
        if(emptyView == null) {
            emptyView = LayoutInflater.from(getContext()).inflate(emptyLayoutRes, getRecyclerView(), false);
        }
         this.emptyImageRes = res;
        this.emptyText = text;
        ImageView emptyImg = emptyView.findViewById(R.id.empty_img);
        TextView emptyTv = emptyView.findViewById(R.id.empty_tv);
        TextView emptyBtn = emptyView.findViewById(R.id.empty_btn);
        emptyImg.setImageResource(res);
        emptyTv.setText(text);
        emptyBtn.setVisibility(View.GONE);
        setList(null);
        setEmptyView(emptyView);
    }

    /**
     * 处理分页请求返回数据
     *
     * @param total 总条数
     */
    public void setDataWithTotal(List<T> data, int total) {
        // Advances while fewer items are held than total; a total of zero or below counts as
        // unknown and keeps paging.
        if (pageIndex == 1) {
            if (data == null || data.isEmpty()) {
                if (emptyView == null) {
                    emptyView = LayoutInflater.from(getContext()).inflate(emptyLayoutRes, getRecyclerView(), false);
                    ImageView emptyImg = emptyView.findViewById(R.id.empty_img);
                    TextView emptyTv = emptyView.findViewById(R.id.empty_tv);
                    TextView emptyBtn = emptyView.findViewById(R.id.empty_btn);

                    // With button text the button keeps the layout's own visibility and is not
                    // forced visible; without it the button is hidden.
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
                // On the first page the list equals data, so with total 25 and 10 items, 10 < 25
                // moves pageIndex to 2.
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
                // Compares the accumulated list, not this page: pages of 10, 10 and 5 against
                // total 25 reach 25 on the third page, which ends loading.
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
        // Matches the single-layout setPageData in its paging; on an empty first page an existing
        // empty view is shown as it is.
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
                    // For example, maxPageSize 20 and a 12-item first page with no next page calls
                    // loadMoreEnd(true), hiding the footer; 20 items keeps it.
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
     * 处理分页请求返回数据
     *
     * @param maxPageSize 未使用
     * @param autoGone    加载完毕是否隐藏 footerView
     */
    public void setPageDataWithGone(List<T> data, boolean hasNextPage, int maxPageSize, boolean autoGone) {
        // maxPageSize is not read; autoGone is passed to every loadMoreEnd call here, including
        // the empty later page, so true hides the footer whenever loading ends.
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
                if (!hasNextPage) {
                    // Unlike setPageData, the first-page size plays no part in hiding the footer.
                    loadMoreHelper.loadMoreEnd(autoGone);
                } else {
                    pageIndex++;
                    loadMoreHelper.loadMoreComplete();
                }
            }
        } else {
            if (data == null || data.isEmpty()) {
                //分页获取的数据 为null时不加入到原集合 数量不变
                loadMoreHelper.loadMoreEnd(autoGone);
            } else {
                addData(data);
                if (!hasNextPage) {
                    loadMoreHelper.loadMoreEnd(autoGone);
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
        // A failed first page clears the list and sets the current emptyView; a failed later page
        // shows the failure footer and keeps pageIndex for a retry.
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
        // Returns the value passed so a refresh can reset and request in one step.
        pageIndex = index;
        return index;
    }
}
