/*
 * Shows one event identified by the "actId" extra that start() puts into the intent. restoreState
 * reads the id, and initListeners creates the LiveWorkbenchPresenter, requests the detail and
 * subscribes to two LiveEventBus keys. A command 205 response either hands the page to an
 * EventAuditFragment or fills the header and builds four tabbed pages from the same
 * CreateEventsDto. Commands 271 and 272 show a toast and request the detail again, as does an
 * "act_detail_refresh" event; "event_refresh" can reload the screen or close it.
 */
package com.belbeto.store.manage.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.SpanUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.live.presenter.LiveWorkbenchPresenter;
import com.belbeto.store.manage.entity.CreateEventsDto;
import com.belbeto.store.network.IPresenterListener;
import com.belbeto.store.view.OrangeTabLayout;

import app.toast.ImageLoader;
import app.toast.ToastUtils2;
import app.util.ImageUrlUtils;
import app.variety.live.VarietyLiveDataFragment;
import app.variety.live.VarietyLiveReviewFragment;
import app.delivery.fee.ui.ShowActDetailFragment;
import app.delivery.fee.ui.ShowsPeoplesFragment;
import app.delivery.fee.ui.EventAuditFragment;

import java.util.Arrays;
import java.util.List;

public class SiteEventDetailActivity extends StatusBarAct implements IPresenterListener {
    private Group groupAll;
    private ImageView posterIV;
    private TextView actTypeTV;
    private TextView holdTimeTV;
    private TextView titleTV;
    private OrangeTabLayout tabLayout;
    private ViewPager2 viewPager;
    private LiveWorkbenchPresenter liveWorkbenchPresenter;
    private CreateEventsDto eventDetail;

    private FrameLayout container;
    /**
     * Fixed list of four titles. getItemCount uses its size, so each title's index must match the
     * createFragment branch that builds its page.
     */
    private List<String> tabTitles = Arrays.asList("活动信息", "参与人员", "综艺数据", "现场回顾");


    private String actId;

    public static void start(Context context, String actId) {
        Bundle bundle = new Bundle();
        bundle.putString("actId" , actId);
        Intent intent = new Intent(context, SiteEventDetailActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_new_event_detail;
    }

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getExtras() != null) {
                actId = intent.getExtras().getString("actId");
            }
        }
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle("综艺活动详情");
        groupAll = findViewById(R.id.groupAll);
        container = findViewById(R.id.container);
        posterIV = findViewById(R.id.ivAvater);
        actTypeTV = findViewById(R.id.tvActType);
        holdTimeTV = findViewById(R.id.tvHoldTime);
        titleTV = findViewById(R.id.tvTitle);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.view_pager2);
    }

    public void loadDetail() {
        // Relies on initListeners having created the presenter; every reload path in this class
        // goes through here.
        liveWorkbenchPresenter.loadSignUpActDetail(actId);
    }

    public void setupTabs(CreateEventsDto eventsDto) {
        // A new adapter is built on each detail response, so the pages are recreated from the
        // latest CreateEventsDto. Positions 2 and 3 receive actId and status values rather than
        // the whole object.
        FragmentStateAdapter mAdapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                if (position == 0){ // 活动信息
                    return ShowActDetailFragment.newInstance(eventsDto);
                } else if (position == 1) { // 参与人员
                    return ShowsPeoplesFragment.newInstance(eventsDto);
                } else if (position == 2) { // 综艺数据
                    return VarietyLiveDataFragment.newInstance(actId, eventsDto.getActStatus(), eventsDto.getActType());
                } else if (position == 3) { // 回顾
                    return VarietyLiveReviewFragment.newInstance(actId, eventsDto.getActStatus());
                }
                return ShowActDetailFragment.newInstance(eventsDto);
            }

            @Override
            public int getItemCount() {
                return tabTitles.size();
            }
        };
        viewPager.setUserInputEnabled(true);
        viewPager.setAdapter(mAdapter);
        tabLayout.setupWithViewPager(viewPager, tabTitles);
        viewPager.setCurrentItem(0);
    }


    @Override
    public void onRemoteDataCallBack(int cmd, Object data) {
        switch (cmd) {
            case 270 :
                List varietyLiveDataBeans = (List) data;
                break;
            case 271 :
                String message = (String) data;
                ToastUtils2.show(context, message, Toast.LENGTH_LONG);
                loadDetail();
                break;
            case 272:
                ToastUtils2.show(context, "取消活动成功", Toast.LENGTH_LONG);
                loadDetail();
                break;
            case 205 :
                eventDetail = (CreateEventsDto) data;
                // Check value 0 or 2, or status 4, hands the whole body to EventAuditFragment and
                // hides the header group. For example, check 1 with status 2 takes the else branch
                // and gets the header plus tabs. commitAllowingStateLoss lets the replace go
                // through even if the response arrives after state was saved.
                if (eventDetail.getActCheck() == 0 || eventDetail.getActCheck() == 2 || eventDetail.getActStatus() == 4) {
                    container.setVisibility(View.VISIBLE);
                    groupAll.setVisibility(View.GONE);
                    getSupportFragmentManager().beginTransaction().replace(R.id.container, EventAuditFragment.newInstance(eventDetail)).commitAllowingStateLoss();
                } else {
                    container.setVisibility(View.GONE);
                    groupAll.setVisibility(View.VISIBLE);
                    SpanUtils.with(titleTV)
                            .appendImage(getLabelResource(eventDetail.getActStatus(), eventDetail.getActCheck(), eventDetail.getSubActType()), 2)
                            .append(" ").append(eventDetail.getThemeName())
                            .create();
                    SpanUtils.with(holdTimeTV).append("举办时间：").setForegroundColor(getResources().getColor(R.color.color_999999)).append(eventDetail.getHoldTime()).setForegroundColor(getResources().getColor(R.color.color_666666)).create();
                    SpanUtils.with(actTypeTV).append("活动类型：").setForegroundColor(getResources().getColor(R.color.color_999999)).append(eventDetail.getActTypeName()).setForegroundColor(getResources().getColor(R.color.color_ee7521)).create();
                    // A comma-separated poster field uses only its first URL; for example, "a,b"
                    // loads resolveUrl("a").
                    if (eventDetail.getPosterUrl().contains(",")) {
                        String posterUrls[] = eventDetail.getPosterUrl().split(",");
                        ImageLoader.loadUrlRoundedPlaceholder(this, posterIV, ImageUrlUtils.resolveUrl(posterUrls[0]), 8);
                    } else {
                        ImageLoader.loadUrlRoundedPlaceholder(this, posterIV, ImageUrlUtils.resolveUrl(eventDetail.getPosterUrl()), 8);
                    }
                    setupTabs(eventDetail);
                }
                break;
            default:
                break;
        }
    }

    /**
     * These static accessors give outside code read access to actId and the title list.
     */
    public static String getActId(SiteEventDetailActivity activity) {
        return activity.actId;
    }

    public static List getTabTitles(SiteEventDetailActivity activity) {
        return activity.tabTitles;
    }

    private void onActDetailRefresh(Integer data) {
        loadDetail();
    }

    private void onEventRefresh(Integer data) {
        // Value 2 reloads the detail and 3 closes the screen; any other value is ignored.
        if (data == 2) {
            loadDetail();
        } else if (data == 3) {
            finish();
        }
    }

    @Override
    public void initListeners() {
        liveWorkbenchPresenter = new LiveWorkbenchPresenter(this, lifecycle, this);
        loadDetail();
        // Observers bound to this activity's lifecycle are removed along with it, so onDestroy
        // needs no unregister step.
        LiveEventBus.get("act_detail_refresh", Integer.class).observe(this, this::onActDetailRefresh);
        LiveEventBus.get("event_refresh", Integer.class).observe(this, this::onEventRefresh);
    }

    private int getLabelResource(int actStatus, int actCheck, int actSubType) {
        // Starts from the "doing" label, which is also the result when no branch matches, for
        // example status 0 with check 1. For status 1, sub-type 21 keeps "doing" and any other
        // sub-type gives the "appling" label.
        int label = R.drawable.ic_act_label_doing;
        if (actStatus == 0 && actCheck == 0) {
            label = R.drawable.ic_act_label_audit;
        } else if (actStatus == 0 && actCheck == 2) {
            label = R.drawable.ic_act_label_reject;
        } else if (actStatus == 1) {
            if (actSubType == 21) {
                label = R.drawable.ic_act_label_doing;
            } else {
                label = R.drawable.ic_act_label_appling;
            }
        } else if (actStatus == 2) {
            label = R.drawable.ic_act_label_filter;
        } else if (actStatus == 3) {
            label = R.drawable.ic_act_label_finish;
        } else if (actStatus == 4) {
            label = R.drawable.ic_act_label_cacel;
        }
        return label;
    }
}
