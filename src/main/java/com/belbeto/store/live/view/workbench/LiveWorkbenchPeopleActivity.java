/*
 * Lists the viewers for the id passed in the "id" extra, paging through presenter.loadOnlineFans
 * with results under code 14. Tapping a viewer requests that member's details with
 * loadVipMainInfo; the reply arrives under code 18 and opens LiveFansCustomPopup. Empty first
 * results show BaseEmptyLayout in place of the list.
 */
package com.belbeto.store.live.view.workbench;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.live.adapter.LiveWorkbenchFansAdapter;
import com.belbeto.store.live.bean.LiveFansBean;
import com.belbeto.store.live.presenter.LiveWorkbenchPresenter;
import com.belbeto.store.manage.entity.CommonPageResponse;
import com.belbeto.store.network.IPresenterListener;

import app.popup.core.PopupFactory;

/** 观看人数 */
public class LiveWorkbenchPeopleActivity extends StatusBarAct  implements OnItemClickListener ,IPresenterListener {
    private RecyclerView recyclerView;
    private LiveWorkbenchFansAdapter fansAdapter;
    private LiveWorkbenchPresenter presenter;
    private String targetId;
    /**
     * Bound to the recycler view and shown only while no viewers are listed.
     */
    private BaseEmptyLayout emptyLayout;

    private void initEmptyLayout() {

        emptyLayout =    findViewById(R.id.empty_layout);
        emptyLayout.setBindView(recyclerView);
        emptyLayout.setImage(R.drawable.live_empty_goods,100,90,90);
        emptyLayout.setText("暂无观看人数","#999999",14,18);
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Reuses the fans adapter and row layout, constructed with 10.
        fansAdapter = new LiveWorkbenchFansAdapter(R.layout.item_live_workbench_fans,10);
        fansAdapter.getLoadMoreHelper().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more asks for the adapter's current page index and size for targetId.
                presenter.loadOnlineFans(fansAdapter.getPageIndex(),fansAdapter.getPageSize(),targetId);
            }
        });
        fansAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(fansAdapter);
    }

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Cast from getSerializable; stays null if the extra is missing.
                targetId = (String) bundle.getSerializable("id");
            }
        }
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
        LiveFansBean fansBean  =fansAdapter.getItem(position);
        // The popup is not opened here; it waits for the code 18 reply with the fetched bean.
        presenter.loadVipMainInfo(fansBean.getVipId());
    }

    @Override
    public void onRemoteDataCallBack(int what, Object obc) {
        if (what == 14) {
            CommonPageResponse<LiveFansBean> fansPage = (CommonPageResponse<LiveFansBean>) obc;
            // An empty or null list shows the empty view only when nothing is listed yet; otherwise
            // it ends load-more and keeps the listed viewers.
            if(isListEmpty(fansPage.getList())){
                if(fansAdapter.getData().isEmpty()){
                    emptyLayout.show();
                    return;
                }
                // An empty page with has-next false stops load-more; 8 is passed as the last
                // argument, as for full pages.
                fansAdapter.setPageDataQuiet(new ArrayList<LiveFansBean>(),false,8);
                return;
            }
            emptyLayout.hide();
            fansAdapter.setPageDataQuiet(fansPage.getList(),fansPage.isHasNextPage(),8);
        }else if(what == 18){
            LiveFansBean vipBean = (LiveFansBean) obc;
            if(vipBean==null){
                return;
            }
            LiveFansCustomPopup customPopup = new LiveFansCustomPopup(this,vipBean);
            new PopupFactory.PopupBuilder(this).setCustomView(customPopup).show();
        }
    }

    @Override
    public void initListeners() {
        // The first request is page 1.
        presenter.loadOnlineFans(1,fansAdapter.getPageSize(),targetId);
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        presenter = new LiveWorkbenchPresenter(this,lifecycle,this);
        setToolbarTitle("观看人数");
        setOnClickListeners(R.id.tv_renshu_title);
        initRecyclerView();
        // Must follow initRecyclerView because the empty layout binds to recyclerView.
        initEmptyLayout();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_workbench_people;
    }

}
