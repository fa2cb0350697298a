/*
 * Shows statistics for one live session: restoreState reads the session id from the launch extras,
 * initViews creates the presenter and registers click handlers, and initListeners asks the
 * presenter for the session detail, so it depends on initViews having run first. The result
 * arrives in onRemoteDataCallBack, which keeps it in the detail field and fills the cover, title,
 * times and counters. Clicks on the viewer, order and product titles open matching detail screens
 * with the same id, but only once that detail has arrived with a non-zero count.
 */
package com.belbeto.store.live.view.workbench;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.live.bean.LiveDetailBean;
import com.belbeto.store.live.presenter.LiveWorkbenchPresenter;
import com.belbeto.store.network.IPresenterListener;

import app.toast.DateUtils2;
import app.toast.ImageLoader;
import app.toast.NumberUtils;
import app.util.ImageUrlUtils;

public class LiveWorkbenchStatisticsActivity extends StatusBarAct implements IPresenterListener {


    private String liveId;
    private LiveWorkbenchPresenter presenter;

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // The extra is read as a Serializable and cast, so a non-String value under this
                // key would throw ClassCastException; without extras liveId stays null and that
                // null is what gets requested.
                liveId = (String) bundle.getSerializable("id");
            }
        }
    }


    @Override
    public void onClick( View v) {
        super.onClick(v);
          // One bundle carrying the session id is shared by all three detail screens below.
          Bundle bundle = new Bundle();
        bundle.putString("id",liveId);
        // Detail pages only open once the statistics are loaded and non-empty
        if (v.getId() == R.id.tv_renshu_title){
            if (detail==null||detail.getViewerNum()==0){
                return;
            }
            navigateTo(LiveWorkbenchPeopleActivity.class, bundle);
        }

        if (v.getId() == R.id.tv_order_title){
            if (detail==null||detail.getOrderNum()==0){
                return;
            }
            navigateTo(LiveWorkbenchDealOrderActivity.class, bundle);
        }
        if (v.getId() == R.id.tv_product_title){
            if (detail==null||detail.getSkuNum()==0){
                return;
            }
            navigateTo(LiveWorkbenchDealProductActivity.class, bundle);
        }

        if (v.getId() == R.id.btn) {
            finish();

        }
        // Switches to the workbench, tagged as coming from this statistics screen, and closes this
        // one.
        if (v.getId() == R.id.img_play) {
           Intent intent = new Intent(this, LiveWorkbenchActivity.class);
             intent.putExtra(LiveWorkbenchActivity.FROM_KEY, LiveWorkbenchActivity.FROM_VALUE_STATISTICS);
            LiveWorkbenchActivity.startWithIntent(this, intent);
            finish();
        }


    }


    /**
     * Null until the callback for request code 13 arrives; the click guards read it to decide
     * whether a detail screen may open.
     */
    private LiveDetailBean detail;

    @Override
    public void onRemoteDataCallBack(int requestCode, Object bean) {
        // Only request code 13 is handled and its bean is cast to LiveDetailBean; any other code
        // leaves the screen unchanged.
        if (requestCode==13){
            detail= (LiveDetailBean) bean;
            ImageLoader.loadUrlWithPlaceholder(this,findView(R.id.img), ImageUrlUtils.fullUrl(detail.getCover()));
            setViewText(R.id.title,detail.getTitle());
             setViewText(R.id.time,"开播时间："+DateUtils2.getInstance().cutToMinute(detail.getStartTime()));

             setViewText(R.id.tv_renshu,detail.getViewerNum()+"");
             setViewText(R.id.tv_renqi,detail.getPopularity()+"");
             setViewText(R.id.tv_share,detail.getShareNum()+"");
             setViewText(R.id.tv_order,detail.getOrderNum()+"");
             setViewText(R.id.tv_product,detail.getSkuNum()+"");
             setViewText(R.id.duration,"直播时长："+ DateUtils2.getInstance().formatHourMinute(detail.getLiveDuration()));

            // A price of zero or less leaves the price view with whatever text the layout gives
            // it.
            if (detail.getCusPrice()>0) {
                setViewText(R.id.tv_price,  NumberUtils.fenToYuanPlain(detail.getCusPrice()));
            }
        }
    }


    @Override
    public void initListeners() {
        presenter.loadLiveDetail(liveId);
    }


    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle("直播详情");

        presenter = new LiveWorkbenchPresenter(this, lifecycle, this);


        setOnClickListeners(R.id.tv_renshu_title,R.id.tv_order_title,R.id.tv_product_title,R.id.btn,R.id.img_play);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_workbench_statistics;
    }


}
