/*
 * Lists paged pin activities of one type, with pull-to-refresh and load-more, and lets the user
 * open an activity or publish it again. The type comes from the newInstance arguments and drives
 * both the adapter mode and every loadActPinPage request. Presenter results arrive in
 * onRemoteDataCallBack by code. Code 301 carries a list page, 501 opens the create screen for the
 * row that a publish click saved in selectedActBean, and 502 carries an error. handleResponseError
 * turns that error into a toast or into one of two layouts of a shared TipDialog.
 */
package app.pin.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.belbeto.store.R;
import com.belbeto.store.databinding.FragmentPinListBinding;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.network.ObjectEty;
import com.belbeto.store.pin.PinCreateActivity;
import com.belbeto.store.pin.PinDetailActivity;
import com.belbeto.store.pin.PinPresenter;
import com.belbeto.store.pin.PinSelectGoodsActivity;
import com.belbeto.store.pin.adapter.PinListAdapter;
import com.belbeto.store.pin.bean.PinpageActBean;
import com.belbeto.store.pin.bean.PinpageActListBean;
import com.vallevan.baselib.http.net.revert.BaseResponseEntity;

import app.account.BaseDBFragment;
import app.dialog.TipDialog;
import app.util.DensityUtils;
import app.toast.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

public class PinListFragment extends BaseDBFragment<FragmentPinListBinding> implements OnLoadMoreListener,
        OnItemChildClickListener, OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, IPresenterListener{
    private PinListAdapter listAdapter;
    private int type;
    private PinPresenter presenter;
    /**
     * Created on first use and then reused by both showPublishDialog and showErrorDialog.
     */
    private TipDialog publishDialog;

    /**
     * Set by a publish click and read when code 501 arrives. It keeps its value between clicks.
     */
    private PinpageActListBean selectedActBean;

    public static PinListFragment newInstance(int type) {
        PinListFragment fragment = new PinListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onFirstResume() {
        loadData(true);
    }

    /**
     * Reloads only once the base fragment's isDataLoaded is true; before that, the first load is
     * left to onFirstResume.
     */
    public void refreshIfReady() {
        if (!isDataLoaded) return;
        loadData(true);
    }

    @Override
    public Object getLayout() {
        return R.layout.fragment_pin_list;
    }

    @Override
    public void onItemChildClick( @NonNull final BaseQuickAdapter adapter,  @NonNull final View view, final int position) {
        int viewId = view.getId();
        // tvPublish is the only child view registered for child clicks in initDBView.
        if (viewId == R.id.tvPublish) {
            PinpageActListBean bean = (PinpageActListBean) adapter.getData().get(position);
            // The row is stored before the null check, so a null row also clears any earlier
            // selection and makes a later 501 callback return early.
            selectedActBean=bean;
            if (bean==null) return;
            // Nothing opens here. PinCreateActivity is started only from the 501 branch, which
            // reads selectedActBean.
            presenter.validateShopSku(bean.pinActSkuDTO.skuId,true);
        }
    }

    @Override
    public void onItemClick( @NonNull final BaseQuickAdapter<?, ?> adapter,  @NonNull final View view, int position) {
        PinpageActListBean pinpageActListBean = (PinpageActListBean) adapter.getData().get(position);
        if (pinpageActListBean==null) return;
        Bundle bundle = new Bundle();
        // The detail screen receives the activity id and this list's type.
        bundle.putString("id", pinpageActListBean.pinActSkuDTO.pinActId);
        bundle.putInt("type", type);
        startTargetActivity(PinDetailActivity.class, bundle);
    }

    @Override
    public void onLoadMore() {
        loadData(false);
    }

    @Override
    public void onRemoteDataCallBack(int what, final Object entry) {
        switch (what) {
            case 301:
                // The refresh spinner stops for any 301 result, including an entry of another
                // type, which leaves the list unchanged.
                getBinding().swipe.setRefreshing(false);
                if (entry == null) {
                    // A null result is shown as an empty page.
                    listAdapter.setPageData(new ArrayList<>(), true, listAdapter.getPageSize());
                } else if (entry instanceof PinpageActBean) {
                    PinpageActBean entity = (PinpageActBean) entry;
                    List<PinpageActListBean> pinpageActListBeans = entity.list;
                    listAdapter.setPageData(pinpageActListBeans, entity.isHasNextPage(), listAdapter.getPageSize());
                    return;
                }
                break;
            case 502:
                handleResponseError(entry);
                break;
            case 501:
                if (selectedActBean==null) return;
                // The extras carry the sku id, the whole selected row, and the republish flag set
                // to true.
                Intent intent = new Intent(getActivity(), PinCreateActivity.class);
                intent.putExtra("shopSkuId", selectedActBean.pinActSkuDTO.skuId);
                intent.putExtra("actListBean",  selectedActBean);
                intent.putExtra("isAginPublish",  true);
                startActivity(intent);
                break;

        }
    }

    private void handleResponseError(Object entry) {
        // Shows a generic toast when there is no response body. Entries that are neither null nor
        // ObjectEty produce no message at all.
        if (entry == null) {
            ToastUtils2.show(getContext(), "未知错误", 2);
            return;
        }
        if (entry instanceof ObjectEty) {
            BaseResponseEntity entity = (ObjectEty) entry;
            int code = entity.getCode();
            switch (code) {
                // These four codes get the two-button dialog that offers to choose goods. Code
                // 10101006 gets the single-button notice, and any other code shows the server
                // message as a toast.
                case 10101011:
                case 10101003:
                case 10101004:
                case 10101005:
                    showPublishDialog(entity.getMessage());
                    break;
                case 10101006:
                    showErrorDialog(entity.getMessage());
                    break;
                default:
                    ToastUtils2.show(getContext(), entity.getMessage(), 2);
                    break;
            }
        }
    }

    @Override
    public void onRefresh() {
        loadData(true);
    }

    @Override
    public void initDBView() {
        // Read before the adapter is built, because setMode and every page request use it.
        type = getArguments().getInt("type");
        presenter = new PinPresenter(getContext(), lifecycle, this);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listAdapter = new PinListAdapter(15);
        listAdapter.setMode(type);
        getBinding().recyclerView.setAdapter(listAdapter);
        listAdapter.setEmptyImageAndText(R.drawable.icon_empty_activate, "暂无活动");
        listAdapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        listAdapter.setOnItemChildClickListener(this);
        listAdapter.setOnItemClickListener(this);
        getBinding().swipe.setOnRefreshListener(this);
        onPostInit();
        // Registering tvPublish sends its clicks to onItemChildClick instead of onItemClick.
        listAdapter.addChildClickViewIds(R.id.tvPublish);
    }

    private void onPostInit() {

    }
    /**
     * A refresh shows the spinner and restarts from page 1, whatever page the list had reached.
     * Load-more keeps the adapter's current page index.
     */
    private void loadData(boolean isRefresh) {
        if (isRefresh) {
            getBinding().swipe.setRefreshing(true);
            listAdapter.setPageIndex(1);
        }
        presenter.loadActPinPage(type,listAdapter.getPageIndex());
    }

    private void showPublishDialog(String message) {
        // One TipDialog is shared by both dialog methods; each chain shows or hides every button it
        // needs, so the other layout does not carry over.
        if (publishDialog == null) {
            publishDialog = new TipDialog(context);
        }
        // The left button shows 关闭 and its callback just returns true. The right button opens
        // goods selection through openSelectGoods, and the center button is hidden.
        publishDialog.setRootPadding(0, DensityUtils.dpToPx(context, 20), 0, 0).setContentPadding(DensityUtils.dpToPx(context, 20), DensityUtils.dpToPx(context, 8), DensityUtils.dpToPx(context, 20), DensityUtils.dpToPx(context, 24)).hideTitle()
                .setMessageStyled(message, Color.parseColor("#ff666666"), 15.0F, Gravity.START, false).setButtonHeight(50).setButtonsBold(false, true, false)
                .setDividersVisible(false, true).setButtonDividers(2).hideCenterButton()
                .setLeftButtonWithSize("关闭", Color.parseColor("#333333"), 17, () -> true)
                .setRightButtonWithSize("选择商品发布", Color.parseColor("#ff00c54b"), 17, this::openSelectGoods);
        // show is skipped while the dialog is already up, so a second error only rewrites the
        // visible dialog.
        if (!publishDialog.isShowing()) publishDialog.show();
    }

    private void showErrorDialog(String message) {
        if (publishDialog == null) {
            publishDialog = new TipDialog(context);
        }
        publishDialog.setRootPadding(0, DensityUtils.dpToPx(context, 20), 0, 0).setContentPadding(DensityUtils.dpToPx(context, 20), DensityUtils.dpToPx(context, 8), DensityUtils.dpToPx(context, 20), DensityUtils.dpToPx(context, 24)).hideTitle()
                .setMessageStyled(message, Color.parseColor("#ff666666"), 15.0F, Gravity.START, false).setButtonHeight(50).setButtonsBold(false, true, false)
                .setDividersVisible(false, true).setButtonDividers(2).hideLeftButton().hideRightButton()
                .setCenterButtonWithSize("我知道了", getResources().getColor(R.color.ff00c54b), 17, () -> true);
        if (!publishDialog.isShowing()) publishDialog.show();
    }
    /**
     * 打开选择商品页面
     */
    private boolean openSelectGoods() {
        startTargetActivity(PinSelectGoodsActivity.class, null);
        return true;
    }
}
