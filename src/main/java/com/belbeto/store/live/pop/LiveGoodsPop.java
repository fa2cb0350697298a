/*
 * Shows the current live stream's goods in a bottom popup and lets the host explain a product or
 * push it to viewers. show builds the popup; onCreate reads the shared LiveBean, sets up the list
 * and binds listeners, and each onShow calls refreshGoods. refreshGoods either empties the list
 * (no stream id) or asks LiveGoodsPresenter for products. The presenter answers through
 * onRemoteDataCallBack with codes 1 (list), 2 (load failure), 3 (explain flag changed) and 8
 * (product detail). Explain changes and bubble pushes also go to the IM group as JSON text
 * messages. A reload observer registered on LiveEventBus in bindListeners is removed again in
 * onDestroy.
 */
package com.belbeto.store.live.pop;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.core.BottomPopupView;
import com.belbeto.store.R;
import com.belbeto.store.home.entity.DetailProduct;
import com.belbeto.store.live.adapter.LiveGoodsAdapter;
import com.belbeto.store.live.bean.LiveBean;
import com.belbeto.store.live.bean.LiveGoods;
import com.belbeto.store.live.bean.LiveSystemMsgBean;
import com.belbeto.store.live.presenter.LiveGoodsPresenter;
import com.belbeto.store.live.utils.LiveUtils;
import com.belbeto.store.manage.adapter.HLineItemDecoration;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.view.PublicEmptyView;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import com.blankj.utilcode.util.GsonUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.XPopupUtils;
import app.util.DensityUtils;
import app.toast.ToastUtils2;
import app.dialog2.ProductDetailDialog;
import app.toast.Logger;

import java.util.List;

/**
 * 描述　:直播商品
 */
public class LiveGoodsPop extends BottomPopupView implements IPresenterListener, OnLoadMoreListener {

    /**
     * onGoodsReload skips reload events whose value equals this simple class name, so a sender can
     * post it to leave this popup untouched.
     */
    private String tag = getClass().getSimpleName();
    private RecyclerView recyclerView;
    private PublicEmptyView emptyView;
    private View contentView;
    private Fragment fragment;
    private LiveBean liveBean;
    private LiveGoodsAdapter goodsAdapter;
    private LiveGoodsPresenter goodsPresenter;
    private Observer<String> reloadObserver;

    /**
     * isLive is handed to the adapter in getAdapter and is required for the add-goods button to
     * show.
     */
    public LiveGoodsPop(@NonNull Fragment fragment, boolean isLive) {
        super(fragment.getContext());
        this.fragment = fragment;
        this.isLive = isLive;
    }

    private boolean isLive;

    public static void show(@NonNull Fragment fragment, boolean isLive) {
        // Popup height is 1.53 times the screen width, e.g. 1080 px wide gives 1652 px.
        // Destroy-on-dismiss makes onDestroy run on every close, which is where the reload
        // observer is removed.
        new XPopup.Builder(fragment.getContext())
                .hasShadowBg(true)
                .isDestroyOnDismiss(true)
                .borderRadius(DensityUtils.dp2px(fragment.getContext(), 8))
                .moveUpToKeyboard(false)
                .popupHeight((int) (1.53f * DensityUtils.getScreenWidth(fragment.getContext())))
                .customHostLifecycle(fragment.getLifecycle())
                .asCustom(new LiveGoodsPop(fragment, isLive))
                .show();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        liveBean = LiveUtils.getLiveBean();
        // Without a LiveBean nothing is set up or bound; refreshGoods makes the same check, so
        // onShow then does nothing.
        if (liveBean == null) {
            return;
        }
        // White background with only the top two corners rounded, using the radius set on the
        // builder.
        getPopupImplView().setBackground(XPopupUtils.createDrawable(getResources().getColor(R.color.white), popupInfo.borderRadius, popupInfo.borderRadius, 0, 0));

        contentView = findViewById(R.id.layout_content);
        emptyView = findViewById(R.id.empty_view);
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // 1 dp divider drawn with the NOT_TOP line type, inset 12 dp on both sides.
        HLineItemDecoration hLineItemDecoration = new HLineItemDecoration(DensityUtils.dp2px(getContext(), 1), Color.parseColor("#EEEEEE"), HLineItemDecoration.LineType.NOT_TOP);
        int padding = DensityUtils.dp2px(getContext(), 12);
        hLineItemDecoration.setSideMargins(padding, padding);
        recyclerView.addItemDecoration(hLineItemDecoration);
        recyclerView.setAdapter(getAdapter());
        // This local empty view, shown by the adapter when it has no rows, differs from the
        // emptyView field, which is the layout's error view. Its height fills the popup minus 57
        // dp; e.g. 1652 px at density 3 gives 1652 - 171 = 1481 px.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_live_good, recyclerView, false);
        ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
        layoutParams.height = getPopupHeight() - DensityUtils.dp2px(getContext(), 57);
        emptyView.setLayoutParams(layoutParams);
        getAdapter().setCustomEmptyView(emptyView);
        // The add-goods button shows only in live mode with a non-empty stream id.
        findViewById(R.id.tv_add_goods).setVisibility((!isLive || TextUtils.isEmpty(liveBean.getStreamId())) ? GONE : VISIBLE);
        bindListeners();

    }

    @Override
    public void onShow() {
        super.onShow();
        // Reloads on every show, so data changed while the popup was hidden appears when it is
        // opened again.
        refreshGoods();
    }

    public LiveGoodsAdapter getAdapter() {
        if (goodsAdapter == null) {
            // Created once and then reused. bindListeners and refreshGoods use the field directly,
            // so this must run first, which setAdapter in onCreate ensures.
            goodsAdapter = new LiveGoodsAdapter(isLive, 10);
        }
        return goodsAdapter;
    }

    public LiveGoodsPresenter getPresenter() {
        if (goodsPresenter == null) {
            // Created lazily with this popup's lifecycle; its results come back to
            // onRemoteDataCallBack.
            goodsPresenter = new LiveGoodsPresenter(getContext(), getLifecycle(), this);
        }
        return goodsPresenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the exact observer instance that bindListeners stored in reloadObserver.
        LiveEventBus.get("type_goods_reload", String.class).removeObserver(reloadObserver);
        if (goodsPresenter != null) {
            goodsPresenter = null;
        }
        if (goodsAdapter != null) {
            goodsAdapter = null;
        }
    }

    private void bindListeners() {
        // The adapter's load-more helper calls onLoadMore, which goes through the presenter.
        goodsAdapter.getLoadMoreHelper().setOnLoadMoreListener(this);

        // The observer is kept in a field so onDestroy can remove this exact instance.
        LiveEventBus.get("type_goods_reload", String.class).observeForever(reloadObserver = type -> onGoodsReload(type));

        findViewById(R.id.tv_add_goods).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveManageGoodsPop.show(getContext());
            }
        });

        emptyView.setListener(new PublicEmptyView.ClickListener() {
            @Override
            public void onEmptyButtonClick(PublicEmptyView emptyView) {
                // Retry from the error view resets the adapter to page 1 before loading again.
                goodsAdapter.setPageIndex(1);
                refreshGoods();
            }
        });


        goodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A null item is ignored; otherwise the detail result arrives as code 8.
                LiveGoods goods = goodsAdapter.getData().get(position);
                if (goods == null) return;
                getPresenter().loadDetail(goods.getProductSpecId());
            }
        });

        goodsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                LiveGoods goods = goodsAdapter.getData().get(position);

                switch (view.getId()) {
                    case R.id.tv_explain:
                        // Sends the negated flag and the row position; the presenter returns that
                        // position as code 3, where the local flag is flipped.
                        boolean introduceFlag = goods.isIntroduceFlag();
                        getPresenter().introduceProduct(goods.getLiveBroadcastProductId(), !introduceFlag, position);
                        break;
                    case R.id.tv_bubble: {
                        // The toast tells the user to wait 30 seconds before pushing the same SKU
                        // again; no bubble is set and nothing is sent.
                        if (LiveUtils.isSkuThrottled(goods.getSkuId())) {
                            ToastUtils2.showText(getContext(), "推送过于频繁，请等待30秒再试", Toast.LENGTH_LONG);
                            return;
                        }
                        // The row is marked as bubbled before the group message is sent.
                        goodsAdapter.setBubblePosition(position);
                        sendGoodsMessage(goodsAdapter.getData().get(position));
                        break;
                    }
                }
            }
        });
    }

    private void onGoodsReload(String type) {
        // A null type or any value other than tag triggers a refresh.
        if (type == null || !type.equals(tag)) {
            refreshGoods();
        }
    }

    @Override
    public void onLoadMore() {
        // Hides the error view so a failure from an earlier load does not stay over the new
        // request.
        emptyView.setVisibility(GONE);
        getPresenter().loadProducts();
    }

    private void refreshGoods() {
        if (liveBean == null) {
            return;
        }
        // Without a stream id there is nothing to fetch, so the adapter gets a null list instead.
        if (TextUtils.isEmpty(liveBean.getStreamId())) {
            goodsAdapter.setPageDataQuiet(null, false, Integer.MAX_VALUE);
        } else {
            onLoadMore();
        }
    }

    @Override
    public void onRemoteDataCallBack(int code, Object object) {
        switch (code) {
            case 1:
                // Code 1: hides the error view and gives the list to the adapter with the same
                // arguments used for the empty case in refreshGoods.
                emptyView.setVisibility(GONE);
                List<LiveGoods> list = (List<LiveGoods>) object;
                goodsAdapter.setPageDataQuiet(list, false, Integer.MAX_VALUE);
                break;
            case 2:
                // Code 2: the full error view appears only when no rows exist; otherwise the
                // adapter keeps its rows and shows its own load failure state.
                if (goodsAdapter.getData().isEmpty()) {
                    emptyView.setVisibility(VISIBLE);
                } else {
                    goodsAdapter.onLoadFail();
                }
                break;
            case 3: {
                // Code 3: object is the position sent with introduceProduct. The flag is flipped
                // before sendIntroduceMessage, so the message carries the new state, and the list
                // is then reloaded.
                int position = (int) object;
                goodsAdapter.getData().get(position).setIntroduceFlag(!goodsAdapter.getData().get(position).isIntroduceFlag());
                sendIntroduceMessage(goodsAdapter.getData().get(position));
                refreshGoods();
                break;
            }
            case 8: {
                // Code 8: the product is wrapped in ObjectEty; null data shows nothing. The dialog
                // goes on the fragment's child fragment manager, and its confirm callback does
                // nothing.
                ObjectEty<DetailProduct> objectEty = (ObjectEty<DetailProduct>) object;
                DetailProduct data = objectEty.getData();
                if (data == null) return;
                ProductDetailDialog dialog = ProductDetailDialog.newInstance(data);
                dialog.setConfirmListener(new ProductDetailDialog.OnProductConfirmListener() {
                    @Override
                    public void onConfirm(DetailProduct detail) {

                    }
                });
                dialog.show(fragment.getChildFragmentManager());
            }
            break;
        }
    }

    private void sendGoodsMessage(LiveGoods goods) {
        LiveSystemMsgBean bean = new LiveSystemMsgBean();
        // Type 103 is the bubble push; the goods item becomes the notify content and the bean is
        // sent as JSON text to the group from LiveUtils.
        bean.setType(103);
        bean.setNotifyContent(goods);

        String json = GsonUtils.toJson(bean);

        V2TIMManager.getInstance().sendGroupTextMessage(json, LiveUtils.getGroupId(), 1, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                ToastUtils2.showText(getContext(), "推送成功", Toast.LENGTH_LONG);
            }

            @Override
            public void onError(int code, String desc) {
                Logger.log("发送讲解失败:" + desc);
            }
        });
    }

    private void sendIntroduceMessage(LiveGoods goods) {
        LiveSystemMsgBean bean = new LiveSystemMsgBean();
        // 104 when the goods item is now being explained, 105 when not; called after the flip in
        // code 3, so it reflects the new flag.
        int type = goods.isIntroduceFlag() ? 104 : 105;
        bean.setType(type);
        bean.setNotifyContent(goods);

        String json = GsonUtils.toJson(bean);

        V2TIMManager.getInstance().sendGroupTextMessage(json, LiveUtils.getGroupId(), 1, new V2TIMValueCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                Logger.log("发送讲解成功:" + json);
            }

            @Override
            public void onError(int code, String desc) {
                Logger.log("发送讲解失败:" + desc);
            }
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_new_live_goods;
    }
}
