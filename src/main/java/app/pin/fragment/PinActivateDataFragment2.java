/*
 * Shows one tab of paged order records for a single activity, loading pages through PinPresenter
 * into PinActivateDataAdapter. The tab position and activity id come from the arguments written by
 * newInstance and read back in initDBView, and the tab decides the status filter of each request.
 * The first resume, load-more events and resetAndLoad all go through requestPinList, which takes
 * its page number and size from the adapter. Results arrive in onRemoteDataCallBack, which first
 * forwards every callback to the optional RemoteDataListener.
 */
package app.pin.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.belbeto.store.R;
import com.belbeto.store.databinding.FragmentPinActivateListDataBinding;
import com.belbeto.store.manage.entity.set.CommonPage;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.pin.PinPresenter;
import com.belbeto.store.pin.adapter.PinActivateDataAdapter;
import com.belbeto.store.pin.bean.ActOrderPinListBean;
import com.belbeto.store.pin.bean.ActOrderPinListReqBean;

import app.account.BaseDBFragment;
import app.pin.fragment.listener.RemoteDataListener;

import java.util.ArrayList;
import java.util.List;

public class PinActivateDataFragment2 extends BaseDBFragment<FragmentPinActivateListDataBinding> implements OnLoadMoreListener, IPresenterListener {
    private PinActivateDataAdapter adapter;
    private String actId;
    private int tabPosition;
    private RemoteDataListener remoteDataListener;
    private PinPresenter presenter;

    /**
     * The keys "pos" and "actId" must match the ones initDBView reads back.
     */
    public static PinActivateDataFragment2 newInstance(int position,String id) {
        PinActivateDataFragment2 fragment = new PinActivateDataFragment2();
        Bundle args = new Bundle();
        args.putInt("pos", position);
        args.putString("actId", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onFirstResume() {
        requestPinList(tabPosition);
    }

    /**
     * Does nothing until initDBView has created the adapter. After that it moves the page back to
     * 1 and clears the shown rows, so the request fetches the first page again.
     */
    public void resetAndLoad() {
        if (adapter == null) return;
        adapter.setPageIndex(1);
        adapter.setPageData(null, false, adapter.getPageSize());
        requestPinList(tabPosition);
    }

    public void setRemoteDataListener(RemoteDataListener pinActivateListDataFragmentListener) {
        this.remoteDataListener = pinActivateListDataFragmentListener;
    }
    @Override
    public Object getLayout() {
        return R.layout.fragment_pin_activate_list_data;
    }

    @Override
    public void onLoadMore() {
        requestPinList(tabPosition);
    }

    @Override
    public void onRemoteDataCallBack(int parentWhat, final Object entry) {
        // The listener is told about every callback code, including codes this fragment ignores.
        if (null != remoteDataListener) {
            remoteDataListener.onRemoteDataCallBack(parentWhat, entry);
        }
        switch (parentWhat) {
            case 1002:
                // A null result is passed on as no rows and no next page.
                if (null == entry) {
                    adapter.setPageData(null, false, adapter.getPageSize());
                    return;
                }
                CommonPage<ActOrderPinListBean> buyListBeanPage = (CommonPage<ActOrderPinListBean>) entry;
                List<ActOrderPinListBean> pinListBeans = buyListBeanPage.getList();
                // Each row is tagged with this fragment's tab position before it reaches the
                // adapter, so rows loaded in tab 1 carry titleIndexType 1.
                if (pinListBeans != null)
                    for (int i = 0; i < pinListBeans.size(); i++) {
                        pinListBeans.get(i).titleIndexType = tabPosition;
                    }
                adapter.setPageData(buyListBeanPage.getList(), buyListBeanPage.isHasNextPage(), adapter.getPageSize());
                break;
        }


    }

    @Override
    public void initDBView() {
        tabPosition = getArguments().getInt("pos", 0);
        actId = getArguments().getString("actId");
        presenter = new PinPresenter(getContext(), lifecycle, this);
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The page size of 15 set here is read back through getPageSize for every request.
        adapter = new PinActivateDataAdapter(15);
        adapter.setEmptyImageAndText(R.drawable.icon_empty_data, "暂无数据");
        adapter.getLoadMoreHelper().setOnLoadMoreListener(this);
        getBinding().recyclerView.setAdapter(adapter);
        // The list starts with no rows and no next page until the first response arrives.
        adapter.setPageData(null, false, 15);
    }


    /**
     * Tabs 0, 1 and 2 each map to a single status code. Any other position sends an empty status
     * list.
     */
    private void requestPinList(int tabPosition) {

        List<String> statusList = new ArrayList<>();
        switch (tabPosition) {
            case 0:
                statusList.add("101");
                break;
            case 1:
                statusList.add("201");
                break;
            case 2:
                statusList.add("106");
                break;
        }
        ActOrderPinListReqBean req = new ActOrderPinListReqBean();
        req.pageSize = adapter.getPageSize();
        req.statusList = statusList;
        req.actId = actId;
        // The page index comes from the adapter, and resetAndLoad sets it to 1 beforehand.
        req.pageNum = adapter.getPageIndex();
        presenter.loadActOrderPinList(req);
    }


}
