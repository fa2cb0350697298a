/*
 * Shows a drop-down grid of seven weekday toggles, pre-checked from the caller's MatchFilterBean,
 * with reset and confirm buttons. Tapping an item only flips the adapter's own bean. Confirm
 * collects the checked ids in display order and writes them, with a sort code, into the same
 * filterBean instance it was given. It then passes that bean to MoreFilterListener.onConfirm and
 * dismisses. Tapping the viewClick area dismisses and reports onCancel(-1).
 */
package com.belbeto.store.match.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.belbeto.store.R;
import com.belbeto.store.match.adapter.MatchExpandFilterMoreAdapter;
import com.belbeto.store.match.entity.MatchExpandMoreDateBean;
import com.belbeto.store.match.entity.MatchFilterBean;

import com.blankj.utilcode.util.SizeUtils;
import app.guide.GridSpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class MatchExpandMoreFilterView extends PartShadowPopupView implements View.OnClickListener {
    private RecyclerView recyclerView;
    private MatchExpandFilterMoreAdapter adapter;
    private MatchFilterBean filterBean;
    private MoreFilterListener listener;


    /**
     * Dismisses first, then reports -1 so the owner can clear its opened tab.
     */
    private void notifyCancel(View view) {
        dismiss();
        if (null != listener) {
            listener.onCancel(-1);
        }
    }


    public MatchExpandMoreFilterView(@NonNull Context context, MatchFilterBean filterBean, MoreFilterListener listener) {
        super(context);
        this.filterBean = filterBean;
        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_filter_match_more;
    }


    private void initDayWeeks() {
        List<String> dayWeekList = filterBean.dayWeek;
        StringBuilder daysBuilder = new StringBuilder();
        // Ids are matched by character in the joined string. For example, dayWeek ["6", "1"] gives
        // "61", which checks the first and third items.
        for (String str : dayWeekList) {
            daysBuilder.append(str);
        }
        String days = daysBuilder.toString();
        List<MatchExpandMoreDateBean> mDates = new ArrayList<>();
        // Display order starts with id 6, then 7, then 1 to 5; confirm keeps this order when it
        // rebuilds dayWeek.
        mDates.add(new MatchExpandMoreDateBean("6", "周六", days.contains("6")));
        mDates.add(new MatchExpandMoreDateBean("7", "周日", days.contains("7")));
        mDates.add(new MatchExpandMoreDateBean("1", "周一", days.contains("1")));
        mDates.add(new MatchExpandMoreDateBean("2", "周二", days.contains("2")));
        mDates.add(new MatchExpandMoreDateBean("3", "周三", days.contains("3")));
        mDates.add(new MatchExpandMoreDateBean("4", "周四", days.contains("4")));
        mDates.add(new MatchExpandMoreDateBean("5", "周五", days.contains("5")));
        adapter.setNewInstance(mDates);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recycleView);
        // This must run before initDayWeeks, which fills the adapter created here. Four columns
        // put the seven items on two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(4, SizeUtils.dp2px(8F), SizeUtils.dp2px(8F)));
        adapter = new MatchExpandFilterMoreAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                MatchExpandMoreDateBean data = ((MatchExpandMoreDateBean) adapter.getItem(position));
                // Only the item's flag and its cell change; filterBean is untouched until tvSure
                // is pressed.
                data.isSelected = !data.isSelected;
                adapter.notifyItemChanged(position);
            }
        });
        findViewById(R.id.tvReset).setOnClickListener(this);
        findViewById(R.id.tvSure).setOnClickListener(this);
        findViewById(R.id.viewClick).setOnClickListener(view -> notifyCancel(view));
        initDayWeeks();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvReset:
                // Reset clears the checks in the grid only: nothing is sent and the popup stays
                // open.
                for (MatchExpandMoreDateBean bean : adapter.getData()) {
                    bean.isSelected = false;
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.tvSure:
                List<MatchExpandMoreDateBean> beans = adapter.getData();
                List<String> dateList = new ArrayList<>();
                for (MatchExpandMoreDateBean bean : beans) {
                    if (bean.isSelected) {
                        dateList.add(bean.id);
                    }
                }
                // filterBean is updated only when a listener exists, but dismiss() runs either way.
                if (null != listener) {
                    filterBean.dayweekName = "直播时间";
                    // Sort "0" goes with no weekdays and "3" with at least one. For example,
                    // picking ids 1 and 6 yields dateList ["6", "1"] and sort "3".
                    if (dateList.size() <= 0) {
                        filterBean.sort = "0";
                    } else {
                        filterBean.sort = "3";
                    }
                    filterBean.dayWeek = dateList;
                    listener.onConfirm(filterBean);
                }
                dismiss();
                break;
        }
    }


    /**
     * onCancel gets -1 from notifyCancel. onConfirm gets the same bean that was passed to the
     * constructor, already updated.
     */
    public interface MoreFilterListener {
        void onCancel(int position);

        void onConfirm(MatchFilterBean fliterBean);
    }
}
