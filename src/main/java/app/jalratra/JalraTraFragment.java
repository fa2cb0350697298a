/*
 * Hosts the vertical pager of items, loads them page by page from a presenter and deletes the
 * current item on request. The first resume loads page 1 with sourceId; more pages are requested
 * when scrolling settles within two items of the end, and the loadingMore flag both blocks
 * duplicate requests and tells the presenter callback whether to append or replace. A
 * VodPlayerPool is published in AppSession for the page fragments and released in onDestroyView.
 * Deletion runs from the more popup through a confirm dialog to the presenter, then removes the
 * page at currentPosition.
 */
package app.jalratra;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.belbeto.store.R;
import com.belbeto.store.manage.entity.set.CommonPage;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.jalratra.JalraTraMorePop;
import com.belbeto.store.jalratra.JalraTraPresenter;
import com.belbeto.store.jalratra.bean.JalraTraBean;

import app.account.AppSession;
import app.account.CommonPopupManager;
import app.base.fragment.BaseFragment;
import app.toast.Logger;

import java.util.ArrayList;
import java.util.List;

public class JalraTraFragment extends BaseFragment implements IPresenterListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String sourceId;//进入页面的数据id
    private String vipId;

    /**
     * Updated by onPageSelected; read by the paging check and by deletion.
     */
    private int currentPosition;

    private int pageNo = 1;
    private int pageSize = 20;
    private ViewPager2 viewPager;
    private JalraTraAdapter adapter;
    private JalraTraPresenter presenter;
    private boolean loadingMore;
    /**
     * Total reported by the last page; paging stops once the adapter holds at least this many
     * items.
     */
    private int totalCount;

    @Override
    public void onFirstResume() {
        loadData(true);
    }

    public static JalraTraFragment newInstance(String id, String vipId) {
        JalraTraFragment fragment = new JalraTraFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, id);
        args.putString(ARG_PARAM2, vipId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object getLayout() {
        return R.layout.fragment_slide_play;
    }

    @Override
    public void initVariables(Bundle bundle) {
        if (getArguments() != null) {
            sourceId = getArguments().getString(ARG_PARAM1);
            vipId = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_more) {
            JalraTraMorePop.show(context, v -> {
                showDeleteDialog(v);
            });
        }
    }

    @Override
    public void initViews(View view) {
        presenter = new JalraTraPresenter(context, lifecycle, this);
        setOnClickListeners(R.id.btn_more);
        initPager(view);
    }

    private void initPager(View view) {
        // Stored in AppSession before any page exists, because SlideVodFragment looks the pool up
        // there when building its player.
        VodPlayerPool playerPool = new VodPlayerPool(context);
        AppSession.getInstance().setPlayerManager(playerPool);

        viewPager = view.findViewById(R.id.view_pager2);
        adapter = new JalraTraAdapter(this);
        viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        // Neighbouring pages are built, and can take players, before they come into view.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                Logger.logLong("onPageSelected","pos="+currentPosition+" scrollState="+state);
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    if (adapter.getData().size() >= totalCount) return;
                    if (!loadingMore) {
                        // With 20 items and totalCount 55, settling on position 18 or 19 requests
                        // the next page.
                        if (currentPosition >= adapter.getData().size() - 2) {
                            loadingMore = true;
                            requestData(JalraTraFragment.this, false);
                        }
                    }
                }
            }

            @Override
            public void onPageSelected(int pos) {
                super.onPageSelected(pos);
                currentPosition = pos;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        VodPlayerPool playerPool = AppSession.getInstance().getPlayerManager();
        if (playerPool != null) {
            playerPool.releaseAll();
            AppSession.getInstance().setPlayerManager(null);
        }
    }

    @Override
    public void onRemoteDataCallBack(int action, Object bean) {
        if (action == 1) {//加载列表
            CommonPage page = (CommonPage) bean;
            if (page == null) return;
            totalCount = page.getTotal();
            // pageNo advances only when a page arrives: a refresh sets 1, the reply makes it 2,
            // and the next scroll request asks for page 2.
            pageNo++;
            List<JalraTraBean> tempList = page.getList();
            // loadingMore is set only by the scroll check, so those replies append while the
            // initial load replaces the list, using a -100 placeholder when the page is empty.
            if (loadingMore) {
                adapter.addBeans(tempList);
            } else {
                adapter.replaceBeans(tempList, -100);
            }
            loadingMore = false;
            onDataLoaded();
        }
        if (action == 2) {
            // Only clears the in-flight flag, so the next idle scroll can request again.
            loadingMore = false;
            onDataLoaded();
        }
        if (action == 3) {
            // Replaces everything with one -101 placeholder, whose page carries the refresh
            // button.
            adapter.replaceBeans(new ArrayList<>(), -101);
            onDataLoaded();
        }
    }

    private void onDataLoaded() {
    }

    public static void requestData(JalraTraFragment frg, boolean refresh) {
        frg.loadData(refresh);
    }

    /**
     * 加载数据的方法
     */
    private void loadData(boolean refresh) {
        String id = "";
        // Only a refresh resets pageNo to 1 and sends sourceId; follow-up pages send an empty id
        // in its place.
        if (refresh) {
            pageNo = 1;
            id = sourceId;
        }
        presenter.loadPortfolioList(id, pageNo, pageSize, vipId);
    }

    private void deleteCurrentMoment() {
        // getBean returns null when currentPosition is out of range, and then no request is sent.
        JalraTraBean bean = adapter.getBean(currentPosition);
        if (bean != null)
            presenter.changeBroadcastStatus(String.valueOf(bean.getMomentId()), (request, t) -> {
                onDeleteResult(request, t);
            });
    }

    private void onDeleteResult(int action, Object t) {
        // The action and result are not inspected; the page removed is the one at currentPosition
        // when the callback runs.
        adapter.removeBean(currentPosition);
    }

    private void showDeleteDialog(View v) {
        // Only the popup's delete entry opens the dialog, and only its right-hand button starts
        // deletion.
        if (v.getId() == R.id.btn_delete) {
            CommonPopupManager popupManagerTwoAction = new CommonPopupManager(context);
            //类型:双按钮
            popupManagerTwoAction.setDialogType(CommonPopupManager.TYPE_TWO);

            popupManagerTwoAction.setButtons("取消", "确认");
            popupManagerTwoAction.setContent("","确认要删除该作品吗？",Gravity.CENTER);
            popupManagerTwoAction.setRightOnClickListener(() -> {
                deleteCurrentMoment();
            });
            popupManagerTwoAction.show();
        }
    }
}
