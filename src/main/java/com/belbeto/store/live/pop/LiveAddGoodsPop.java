/*
 * Lets the host search products and attach them to, or detach them from, the live stream returned
 * by LiveUtils, inside a bottom sheet. A search list and a horizontal strip of added products each
 * have their own adapter. User actions go to a presenter, and its replies come back through
 * onRemoteDataCallBack keyed by a type code: 1 for search results, 2 for a failure, and 3 for
 * either an add (product payload) or a removal (Integer token). Removal confirmations are matched
 * to their replies through pendingRemovals, and the added-products bar is refreshed after every
 * change to the strip.
 */
package com.belbeto.store.live.pop;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.XPopupUtils;
import com.belbeto.store.R;
import com.belbeto.store.live.adapter.LiveAddGoodsAdapter;
import com.belbeto.store.live.adapter.LiveAddedGoodsAdapter;
import com.belbeto.store.live.bean.LiveBean;
import com.belbeto.store.live.bean.LiveSearchGoods;
import com.belbeto.store.live.presenter.LiveAddGoodsPresenter;
import com.belbeto.store.live.utils.LiveUtils;
import com.belbeto.store.network.IPresenterListener;

import app.toast.ToastUtils2;
import app.util.DensityUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播间添加商品
 */
public class LiveAddGoodsPop extends BottomPopupView implements IPresenterListener, OnLoadMoreListener {

    private LiveBean liveBean;
    private LiveAddGoodsPresenter presenter;
    private EditText searchEdit;
    private RecyclerView recyclerView;
    private LiveAddGoodsAdapter adapter;

    private TextView addedCountText;
    private View addLayout;
    private RecyclerView addedRecyclerView;
    private LiveAddedGoodsAdapter addedAdapter;
    /**
     * Maps each outstanding removal token to the product being removed. An entry lives from the
     * confirm tap until its type-3 reply removes it.
     */
    private final Map<Integer, LiveSearchGoods> pendingRemovals = new HashMap<>();
    /**
     * Next removal token. It is incremented on each confirmed removal, so removals still waiting
     * for a reply have distinct keys.
     */
    private int removeSeq;

    public LiveAddGoodsPop(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        liveBean = LiveUtils.getLiveBean();
        // Without a live bean nothing below runs: no views are looked up, no listeners are
        // attached and no request is made.
        if (liveBean == null) {
            return;
        }

        // Rounds only the two top corners with the popup's border radius and leaves the bottom
        // corners square.
        getPopupImplView().setBackground(XPopupUtils.createDrawable(getResources().getColor(R.color.white),
                popupInfo.borderRadius, popupInfo.borderRadius, 0f, 0f));

        searchEdit = findViewById(R.id.et_search);

        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(getAdapter());

        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_live_good, recyclerView, false);
        ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
        // The empty view gets a fixed height, the popup height less 130 dp, instead of the height
        // from its layout.
        layoutParams.height = getPopupHeight() - DensityUtils.dp2px(getContext(), 130);
        emptyView.setLayoutParams(layoutParams);
        getAdapter().setCustomEmptyView(emptyView);

        // Listeners are attached before initAddedView, which works because they only fire on later
        // user input. updateAddedState does need addLayout and addedCountText from initAddedView
        // before any type-3 reply arrives.
        initListeners();
        initAddedView();
        // Passes a null list through the same type-1 path a search result takes, before any search
        // has been made.
        onRemoteDataCallBack(1, null);
    }

    private void initAddedView() {
        addLayout = findViewById(R.id.layout_add);
        addedCountText = findViewById(R.id.tv_added_count);
        addedRecyclerView = findViewById(R.id.recyclerviewAdded);

        addedRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        addedRecyclerView.setAdapter(getAdapterAdded());
        updateAddedState();
    }

    private void initListeners() {
        getAdapter().getLoadMoreHelper().setOnLoadMoreListener(this);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        getAdapter().setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, final int position) {
                final LiveSearchGoods p = getAdapter().getData().get(position);
                if (view.getId() == R.id.tv_add) {
                    // Only the add button acts here. Its reply arrives as type 3 with a
                    // LiveSearchGoods, which flags the matching row and appends the product to the
                    // strip.
                    getPresenter().addProduct(LiveUtils.getStreamId(), p);
                }
            }
        });
        getAdapterAdded().setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, final int position) {
                final LiveSearchGoods p = getAdapterAdded().getData().get(position);
                if (p == null) {
                    return;
                }

                if (view.getId() == R.id.iv_close) {
                    // The removal request is sent only from the confirm button. Cancelling sends
                    // nothing and leaves no token behind.
                    new XPopup.Builder(getContext()).asConfirm("温馨提示", "是否移除该商品", "取消", "删除", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // A request token travels with the request and returns as the
                            // Integer in type 3. The token maps back to the product, whose
                            // current index is looked up when the reply arrives.
                            int token = removeSeq++;
                            pendingRemovals.put(token, p);
                            getPresenter().deleteProduct(p.getId(), token);
                        }
                    }, null, false, R.layout.dialog_live_confim_popup).show();
                }
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The search action sends the box's text with the live bean's stream id and
                    // consumes the event. Other editor actions return false so default handling
                    // still runs.
                    getPresenter().searchProduct(liveBean.getStreamId(), v.getText().toString());
                    return true;
                }

                return false;
            }
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_new_live_add_goods;
    }

    /**
     * Created lazily so listeners and callbacks share one instance. onDestroy clears this field,
     * so a call after destroy builds a new, empty adapter.
     */
    public LiveAddGoodsAdapter getAdapter() {
        if (adapter == null) {
            adapter = new LiveAddGoodsAdapter(10);
        }
        return adapter;
    }

    public LiveAddedGoodsAdapter getAdapterAdded() {
        if (addedAdapter == null) {
            addedAdapter = new LiveAddedGoodsAdapter();
        }
        return addedAdapter;
    }

    /**
     * Built lazily with this popup as its listener and the popup's lifecycle, so its replies land
     * in onRemoteDataCallBack.
     */
    public LiveAddGoodsPresenter getPresenter() {
        if (presenter == null) {
            presenter = new LiveAddGoodsPresenter(getContext(), getLifecycle(), this);
        }
        return presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter = null;
        if (adapter != null) adapter = null;
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRemoteDataCallBack(final int type, Object t) {
        switch (type) {
            case 1:
                // The payload may be null, as in the initial call from onCreate.
                List<LiveSearchGoods> beans = (List<LiveSearchGoods>) t;
                getAdapter().setPageDataQuiet(beans, false, Integer.MAX_VALUE);
                break;
            case 2:

                // A failure marks load-more as failed only when results are already shown. With an
                // empty list nothing changes.
                if (!getAdapter().getData().isEmpty()) {
                    getAdapter().onLoadFail();
                }
                break;
            case 3: {
                if (t instanceof LiveSearchGoods) {
                    // Posts a null event on type_goods_reload, as the removal branch below and
                    // LiveEditGoodsPop's save also do.
                    LiveEventBus.get("type_goods_reload").post(null);
                    LiveSearchGoods bean = (LiveSearchGoods) t;
                    if (bean == null) {
                        return;
                    }

                    // Marks the first search row with the same skuId as added and redraws only
                    // that row. If the product is not in the current results, only the strip
                    // changes.
                    for (int i = 0; i < getAdapter().getData().size(); i++) {
                        LiveSearchGoods p = getAdapter().getData().get(i);
                        if (TextUtils.equals(bean.getSkuId(), p.getSkuId())) {
                            p.setAddFlag(true);
                            getAdapter().notifyItemChanged(i);
                            break;
                        }
                    }
                    getAdapterAdded().addData(bean);
                    updateAddedState();
                } else if (t instanceof Integer) {
                    LiveEventBus.get("type_goods_reload").post(null);
                    List<LiveSearchGoods> goods = getAdapterAdded().getData();
                    // The token given to deleteProduct maps to the product; its current index is
                    // looked up here. The bean is read before removeAt so its skuId can still
                    // clear the flag.
                    LiveSearchGoods bean = pendingRemovals.remove((Integer) t);
                    // An unknown token, or a product no longer in the strip, returns without
                    // changes, after the reload event has already been posted. Example: with the
                    // strip [A, B, C], the user confirms removing C (token 0) and then B (token
                    // 1). If token 1's reply comes first, B is removed at index 1, so token 0 then
                    // finds C at index 1 rather than its original 2.
                    int index = bean == null ? -1 : goods.indexOf(bean);
                    if (index < 0) {
                        return;
                    }

                    // Clears the added flag on the first search row that shares the removed
                    // product's skuId.
                    for (int i = 0; i < getAdapter().getData().size(); i++) {
                        LiveSearchGoods p = getAdapter().getData().get(i);
                        if (TextUtils.equals(bean.getSkuId(), p.getSkuId())) {
                            p.setAddFlag(false);
                            getAdapter().notifyItemChanged(i);
                            break;
                        }
                    }
                    getAdapterAdded().removeAt(index);
                    updateAddedState();
                    ToastUtils2.showText(getContext(), "移除商品成功", 1);
                }
            }
            break;
        }
    }

    private void updateAddedState() {
        // The bar is visible only while the strip holds at least one item.
        if (getAdapterAdded().getData() != null && getAdapterAdded().getData().size() > 0) {
            addLayout.setVisibility(View.VISIBLE);
        } else {
            addLayout.setVisibility(View.GONE);
        }
        // The count is wrapped in a font tag, substituted into the string resource by
        // String.format and parsed by Html.fromHtml. With three items the resource receives <font
        // color="#00C54B">3</font>, and the number is drawn in that colour.
        addedCountText.setText(Html.fromHtml(String.format(getResources().getString(R.string.live_added_goods_num), "<font color=\"#00C54B\">" + getAdapterAdded().getData().size() + "</font>")));
    }

    /**
     * Each call builds a new popup, so the removal tokens start again from zero.
     * isDestroyOnDismiss makes onDestroy run when the popup is dismissed.
     */
    public static void show(@NonNull Context context) {
        // The value given to popupHeight is 1.53 times the screen width, truncated; a 1080px-wide screen
        // gives 1652.
        new XPopup.Builder(context).hasShadowBg(false)
                .isDestroyOnDismiss(true).borderRadius(DensityUtils.dp2px(context, 8))
                .moveUpToKeyboard(false).moveUpToKeyboard(false)
                .popupHeight((int) (DensityUtils.getScreenWidth(context) * 1.53f))
                .asCustom(new LiveAddGoodsPop(context)).show();
    }
}
