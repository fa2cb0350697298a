/*
 * Bottom sheet for picking a live-stream start time on a day the caller has already chosen.
 * fetchAndShow() sends the bean's anchorMealId and newCalendarStr to
 * MatchPresenter.loadLiveTimes() and builds the popup only when a non-null list comes back.
 * onCreate() shows the chosen day in the header, lays the times out in a four-column grid and
 * hands the fetched list to the adapter. A tap on a time marks it as the only selected one and
 * writes it into the caller's bean, and confirm passes that same bean to the listener.
 */
package com.belbeto.store.match.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.belbeto.store.R;
import com.belbeto.store.match.adapter.MatchTimeSelectAdapter;
import com.belbeto.store.match.entity.MatchLiveTime;
import com.belbeto.store.match.entity.MatchLiveTimeBean;
import com.belbeto.store.match.presenter.MatchPresenter;
import com.belbeto.store.network.IPresenterListener;

import app.guide.GridSpaceItemDecoration;
import app.toast.DateUtils2;
import app.toast.DensityUtils;
import app.toast.ToastUtils2;
import app.util.SingleClick;
import androidx.lifecycle.LifecycleOwner;
import com.lxj.xpopup.XPopup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MatchOpenTimePopup extends BottomPopupView implements IPresenterListener, View.OnClickListener {

    private MatchPresenter presenter;
    private TextView timeTextView;
    private RecyclerView recyclerView;
    private MatchTimeSelectAdapter adapter;
    private OpenTimeListener listener;
    private MatchLiveTimeBean liveTimeBean;
    private List<MatchLiveTime> times;
    public MatchOpenTimePopup(@NonNull Context context, MatchLiveTimeBean data, OpenTimeListener listener, List<MatchLiveTime> times) {
        super(context);
        this.liveTimeBean = data;
        this.listener = listener;
        this.times = times;
    }

    private void onTimeSelected(BaseQuickAdapter adapter, View view, int position) {
        // Clearing every flag before setting the tapped one keeps exactly one time selected.
        // notifyDataSetChanged() redraws all cells because any of them may have been the one
        // unselected.
        for (Object datum : adapter.getData()) {
            MatchLiveTime bean = (MatchLiveTime) datum;
            bean.isSelected = false;
        }
        MatchLiveTime bean = (MatchLiveTime) adapter.getItem(position);
        bean.isSelected = true;
        adapter.notifyDataSetChanged();
        // Writes into the caller's bean, so both the confirm check and the listener see the chosen
        // time.
        liveTimeBean.timesStr = bean.time;
    }

    private void loadTimes() {
       // setNewInstance() adopts the fetched list itself, so the flags set in onTimeSelected()
       // land on those MatchLiveTime objects.
       adapter.setNewInstance(times);
    }


    public static void fetchAndShow(Context context, MatchLiveTimeBean data, OpenTimeListener listener) {
        Map request = new HashMap<>();
        request.put("anchorMealId", data.anchorMealId);
        request.put("date", data.newCalendarStr);
        // The context is cast to LifecycleOwner to give the presenter a lifecycle, so it must be
        // an activity or other lifecycle owner. The presenter gets no listener, and the result
        // arrives through the lambda instead.
        new MatchPresenter(context, ((LifecycleOwner) context).getLifecycle(), null)
                .loadLiveTimes(request, (what, result) -> {
                    // With a null result nothing is shown and the listener is never called.
                    if (result == null) return;
                    List<MatchLiveTime> times = (List<MatchLiveTime>) result;
                    new XPopup.Builder(context)
                            .hasShadowBg(Boolean.TRUE)
                            .isDestroyOnDismiss(true)
                            .moveUpToKeyboard(Boolean.FALSE)
                            .asCustom(new MatchOpenTimePopup(context, data, listener, times))
                            .show();
                });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        presenter = new MatchPresenter(getContext(), getLifecycle(), this);
        timeTextView = findViewById(R.id.tvTime);
        recyclerView = findViewById(R.id.recyclerView);
        // newCalendar holds the millis of the day picked in the calendar, formatted here as month
        // and day for the header prompt.
        String timeStr = DateUtils2.getInstance().formatMillisWithPattern(liveTimeBean.newCalendar, " MM月dd号");
        timeTextView.setText(String.format("请选择%s下的直播开始时间：", timeStr));
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(4, DensityUtils.dp2px(getContext(), 12.0F), DensityUtils.dp2px(getContext(), 10.0F)));
        adapter = new MatchTimeSelectAdapter();
        recyclerView.setAdapter(adapter);
        // Clicks are registered on the tvContent child rather than on the whole cell, so the
        // selection runs through the child-click listener.
        adapter.addChildClickViewIds(R.id.tvContent);
        adapter.setOnItemChildClickListener((adapter, view, position) -> onTimeSelected(adapter, view, position));
        findViewById(R.id.tvCancel).setOnClickListener(this);
        findViewById(R.id.tvSure).setOnClickListener(this);
        loadTimes();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_match_open_time;
    }

    @Override
    public void onRemoteDataCallBack(int what, Object data) {
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvCancel:
                dismiss();
                break;
            case R.id.tvSure:
                if (TextUtils.isEmpty(liveTimeBean.timesStr)) {
                    ToastUtils2.showText(getContext(), "请先选择直播时间", 2);
                    return;
                }
                // The listener is called without a null check, so fetchAndShow() needs a non-null
                // listener.
                listener.onTimesConfirmed(liveTimeBean);
                dismiss();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Drops the presenter reference before the parent's teardown runs.
        if (presenter != null) presenter = null;
        super.onDestroy();
    }

    public interface OpenTimeListener {
        void onTimesConfirmed(MatchLiveTimeBean data);
    }

}
