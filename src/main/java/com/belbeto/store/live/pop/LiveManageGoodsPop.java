/*
 * Shows the goods attached to the current live stream in a bottom sheet and lets the user move
 * each one to the top, edit it or delete it. Loading goes through a lazily built presenter that
 * reports back to onRemoteDataCallBack with a type code, which fills the adapter, shows the empty
 * view or removes a deleted row. A reload event on the bus, from any sender, refetches the list
 * unless it carries this popup's own tag. Because show builds a popup that is destroyed on
 * dismiss, onCreate and onDestroy run once per display, and onDestroy unhooks the bus observer
 * that onCreate registered.
 */
package com.belbeto.store.live.pop;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.core.BottomPopupView;
import com.belbeto.store.R;
import com.belbeto.store.live.adapter.LiveManageGoodsAdapter;
import com.belbeto.store.live.bean.LiveGoods;
import com.belbeto.store.live.presenter.LiveManageGoodsPresenter;
import com.belbeto.store.manage.adapter.HLineItemDecoration;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.view.PublicEmptyView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.util.XPopupUtils;
import app.util.DensityUtils;

import java.util.List;

public class LiveManageGoodsPop extends BottomPopupView implements IPresenterListener ,OnLoadMoreListener {
    private Observer<String> reloadObserver;
    private LiveManageGoodsAdapter adapter;
    private LiveManageGoodsPresenter presenter;
    private PublicEmptyView emptyView;
    private RecyclerView recyclerView;
    private View contentView;
    private String tag = getClass().getSimpleName();
    private Handler handler = new Handler();

    public LiveManageGoodsPop(@NonNull Context context) {
        super(context);
    }

    //初始化视图
    @Override
    public void onCreate() {
        super.onCreate();
        // Rounds only the top two corners with the radius passed in show, leaving the bottom edge
        // square.
        getPopupImplView().setBackground(XPopupUtils.createDrawable(getResources().getColor(R.color.white), popupInfo.borderRadius, popupInfo.borderRadius, 0, 0));
        contentView = findViewById(R.id.layout_content);
        emptyView = findViewById(R.id.empty_view);

        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new HLineItemDecoration(DensityUtils.dp2px(getContext(), 1.0F),
                Color.parseColor("#EEEEEE"), HLineItemDecoration.LineType.Center));
        recyclerView.setAdapter(getAdapter());
        // Sized from the popup height minus 57dp rather than matching the list. With a popup
        // height of 1652px and a density of 3, it gets 1652 - 171 = 1481px.
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.empty_live_good, recyclerView, false);
        ViewGroup.LayoutParams params = emptyView.getLayoutParams();
        params.height = getPopupHeight() - DensityUtils.dp2px(getContext(), 57);
        emptyView.setLayoutParams(params);
        getAdapter().setCustomEmptyView(emptyView);

        bindListeners();
    }

    @Override
    public void onShow() {
        super.onShow();
        //获取商品列表
        onLoadMore();
    }

    /**
     * Created lazily so onCreate and the listeners share one instance. After onDestroy clears the field, the
     * next call builds a new one.
     */
    public LiveManageGoodsAdapter getAdapter() {
        if (adapter == null) {
            adapter = new LiveManageGoodsAdapter(10);
        }
        return adapter;
    }

    public LiveManageGoodsPresenter getPresenter() {
        if (presenter == null) {
            // Built with this popup's lifecycle and with itself as listener, so every result comes
            // back through onRemoteDataCallBack.
            presenter = new LiveManageGoodsPresenter(getContext(), getLifecycle(), this);
        }
        return presenter;
    }

    //释放监听和引用
    @Override
    public void onDestroy() {
        super.onDestroy();
        // observeForever has no lifecycle owner, so without this removal the bus would keep
        // calling into a destroyed popup.
        LiveEventBus.get("type_goods_reload", String.class).removeObserver(reloadObserver);
        if (presenter != null) {
            presenter = null;
        }
        if (adapter != null) {
            adapter = null;
        }
        // Drops any runnable still queued on the handler so that none of them runs against the
        // destroyed popup.
        handler.removeCallbacksAndMessages(null);
    }

    private void bindListeners() {
        getAdapter().getLoadMoreHelper().setOnLoadMoreListener(this);
        // The lambda is kept in reloadObserver so onDestroy can remove the same instance.
        LiveEventBus.get("type_goods_reload", String.class).observeForever(reloadObserver = s -> {
            onGoodsReload(s);
        });

        findViewById(R.id.iv_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        findViewById(R.id.tv_add_goods).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveAddGoodsPop.show(getContext());
            }
        });

        // Retry from the empty view resets the adapter to page 1 before reloading.
        emptyView.setListener(new PublicEmptyView.ClickListener() {
            @Override
            public void onEmptyButtonClick(@NonNull PublicEmptyView view) {
                getAdapter().setPageIndex(1);
                onLoadMore();
            }
        });

        getAdapter().setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The goods item is read before the switch, so all three actions use the same
                // entry at the clicked position.
                LiveGoods info = (LiveGoods) getAdapter().getData().get(position);
                switch (view.getId()) {
                    case R.id.tv_top:
                        getPresenter().topProduct(info.getLiveBroadcastProductId());
                        break;
                    case R.id.tv_edit:
                        LiveEditGoodsPop.show(getContext(), info);
                        break;
                    case R.id.tv_del:
                        // Goods still flagged as being introduced cannot be deleted: the first
                        // dialog has no confirm listener and hides its cancel button, so it only
                        // informs. Otherwise the confirm dialog passes the id and the position to
                        // deleteProduct, and case 3 of onRemoteDataCallBack removes the row.
                        if (info.isIntroduceFlag()) {
                            new XPopup.Builder(getContext()).asConfirm("温馨提示", "该商品正在讲解中，请取消讲解后在删除", "", "我知道了",
                                    null, null, true, R.layout.dialog_live_confim_popup).show();
                        } else {
                            new XPopup.Builder(getContext()).asConfirm("温馨提示", "请确认是否删除该直播商品?", "取消", "确认",
                                    new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            getPresenter().deleteProduct(info.getLiveBroadcastProductId(), position);
                                        }
                                    }, null, false, R.layout.dialog_live_confim_popup).show();
                        }
                        break;
                }
            }
        });
    }

    //320ms后若仍在显示则关闭
    private void dismissDelayed() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShow()) {
                    dismiss();
                }
            }
        }, 320);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_new_live_manage_goods;
    }

    public static void show(@NonNull Context context) {
        // Builds a fresh popup on every call and destroys it on dismiss, so no state carries over
        // between displays. The height follows the screen width: 1080px wide gives 1080 * 1.53 =
        // 1652.4, which the cast truncates to 1652.
        new XPopup.Builder(context).hasShadowBg(Boolean.FALSE).isDestroyOnDismiss(true).borderRadius(DensityUtils.dp2px(context, 8)).moveUpToKeyboard(Boolean.FALSE).popupHeight((int) (DensityUtils.getScreenWidth(context) * 1.53f)).asCustom(new LiveManageGoodsPop(context)).show();
    }

    /**
     * A null payload also triggers a reload, since only an exact match with tag is skipped.
     */
    private void onGoodsReload(String s) {
        if (s == null || !s.equals(tag)) {//不是本弹窗自己发出的刷新事件时才重新加载
            onLoadMore();
        }
    }

    @Override
    public void onLoadMore() {
        // Hides the empty view first so that it does not sit over the list while the request is in
        // flight; only case 2 shows it again.
        emptyView.setVisibility(View.GONE);
        getPresenter().loadGoods();
    }

    @Override
    public void onRemoteDataCallBack(int type, Object data) {
        switch (type) {
            case 1: //获取商品列表
                emptyView.setVisibility(View.GONE);
                List<LiveGoods> endDatas = (List<LiveGoods>) data;
                adapter.setPageDataQuiet(endDatas, false, Integer.MAX_VALUE);
                break;
            case 2:
                // The empty view appears only when nothing has been listed yet. When rows are
                // already shown, onLoadFail is called on the adapter and the existing rows stay.
                if (adapter.getData().isEmpty()) {
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    adapter.onLoadFail();
                }
                break;

            case 3://删除
                // Case 3 expects the removed row's position as an Integer. After the row is
                // removed locally, the reload event is posted with tag, so other observers refresh
                // while onGoodsReload here skips it and avoids refetching the list it just
                // trimmed.
                int pos = (int) data;
                adapter.removeAt(pos);
                LiveEventBus.get("type_goods_reload").post(tag);
                break;
        }
    }
}
