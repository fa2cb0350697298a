/*
 * Drops down a single-choice list for one filter column and writes the pick into the caller's
 * MatchFilterBean. clickPos picks the column: 0 gives three sort choices, 1 gives 全部 followed by
 * each skill in allFilterBean, and any other value gives amount thresholds from 不限 to 10万以上. Each
 * row's selected flag comes from the current filter values. A click marks that row alone, updates
 * selectedFilter in place, clears the other column's values for columns 1 and 2, and reports
 * through onFilterSelected. Closing reports onPopupDismissed with -1.
 */
package com.belbeto.store.match.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.belbeto.store.R;
import com.belbeto.store.match.entity.MatchAllFilterBean;
import com.belbeto.store.match.entity.MatchFilterBean;
import com.belbeto.store.match.entity.MatchSkillBean;
import com.ruffian.library.widget.RTextView;

import java.util.ArrayList;
import java.util.List;

public class MatchAnchorExpandFilterView extends PartShadowPopupView {


    private RecyclerView recyclerView;
    /**
     * 0, 1 or any other value; it chooses both the option list and how a click updates
     * selectedFilter.
     */
    private int clickPos;
    private List<MatchFilterBean> filterList;
    private FilterListener listener;
    /**
     * The caller's filter object, changed in place on each click and then handed back through
     * onFilterSelected.
     */
    private MatchFilterBean selectedFilter;

    private ExpandPlayFilterAdapter expandAdapter;
    private MatchAllFilterBean allFilterBean;

    public MatchAnchorExpandFilterView(@NonNull Context context, int clickPos, MatchAllFilterBean matchAllFilterBean, MatchFilterBean fliterBean, FilterListener listener) {
        super(context);
        this.clickPos = clickPos;
        this.listener = listener;
        selectedFilter = fliterBean;
        this.allFilterBean = matchAllFilterBean;
    }


    public interface FilterListener {
        void onFilterSelected(MatchFilterBean selectedFilter);

        void onPopupDismissed(int clickPos);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recycleView);
        // The adapter has to exist before buildFilterList, which ends by calling setList on it;
        // when the adapter is built, filterList is still null.
        setupRecyclerView();
        buildFilterList();
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        expandAdapter = new ExpandPlayFilterAdapter(filterList);
        recyclerView.setAdapter(expandAdapter);
        expandAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                MatchFilterBean item = (MatchFilterBean) adapter.getItem(position);
                // All flags are cleared first so only the clicked row stays selected, then every
                // row is redrawn.
                for (Object datum : adapter.getData()) {
                    ((MatchFilterBean) datum).isSelected = false;
                }
                item.isSelected = true;
                adapter.notifyDataSetChanged();
                // Sort choices set only sortType and sortName; the other columns are left as they
                // are.
                if (clickPos == 0) {
                    selectedFilter.sortType = item.id;
                    selectedFilter.sortName = item.content;
                } else if (clickPos == 1) {
                    List<String> playTypeList = new ArrayList<>();
                    // Row 0 (全部) leaves playTypes empty and sort at default; any other row puts
                    // its id in a one-item list and sets sort to 1. sort records which column is
                    // active: 1 for play type, 2 for amount.
                    if (position == 0) {
                        selectedFilter.sort = "default";
                    } else {
                        playTypeList.add(item.id);
                        selectedFilter.sort = "1";
                    }
                    selectedFilter.playTypes = playTypeList;
                    selectedFilter.playType = item.id;
                    selectedFilter.playName = item.content;
                    // Choosing a play type clears the amount and the dayweek values.
                    selectedFilter.resetVariety();
                    selectedFilter.resetDayweek();
                } else if (clickPos == 2) {
                    // Example: the 30000 row (position 3) sets sort to 2, varietyAmount to 30000
                    // and varietyName to 3万以上, then clears play types and dayweek.
                    if (position == 0) {
                        selectedFilter.sort = "default";
                    } else {
                        selectedFilter.sort = "2";
                    }
                    selectedFilter.varietyAmount = item.id;
                    selectedFilter.varietyName = item.content;
                    selectedFilter.resetPlayTypes();
                    selectedFilter.resetDayweek();
                }
                if (listener != null) {
                    listener.onFilterSelected(selectedFilter);
                }

            }
        });
    }

    private void buildFilterList() {
        //构建筛选数据源
        filterList = new ArrayList<>();

        if (clickPos == 0) {
            // Ids 1, 2 and 0 are matched against sortType to mark the current choice.
            filterList.add(new MatchFilterBean("1", "最近活跃", "1".equals(selectedFilter.sortType)));
            filterList.add(new MatchFilterBean("2", "最新加入", "2".equals(selectedFilter.sortType)));
            filterList.add(new MatchFilterBean("0", "离我最近", "0".equals(selectedFilter.sortType)));

        } else if (clickPos == 1) {
            filterList.add(new MatchFilterBean("default", "全部", "default".equals(selectedFilter.playType)));
            // Skill rows use the skill's id and cateName; a row is marked when its id equals
            // playType.
            List<MatchSkillBean> matchSkillBeanList = allFilterBean.matchSkillBeanList;
            for (int i = 0; i < matchSkillBeanList.size(); i++) {
                MatchSkillBean matchSkillBean = matchSkillBeanList.get(i);
                filterList.add(new MatchFilterBean(matchSkillBean.id, matchSkillBean.cateName, selectedFilter.playType.equals(matchSkillBean.id)));
            }
        } else {
            // Threshold ids are compared with varietyAmount; the 不限 row carries default.
            filterList.add(new MatchFilterBean("default", "不限", "default".equals(selectedFilter.varietyAmount)));
            filterList.add(new MatchFilterBean("1000", "1000以上", selectedFilter.varietyAmount.equals("1000")));
            filterList.add(new MatchFilterBean("10000", "1万以上", selectedFilter.varietyAmount.equals("10000")));
            filterList.add(new MatchFilterBean("30000", "3万以上", selectedFilter.varietyAmount.equals("30000")));
            filterList.add(new MatchFilterBean("50000", "5万以上", selectedFilter.varietyAmount.equals("50000")));
            filterList.add(new MatchFilterBean("100000", "10万以上", selectedFilter.varietyAmount.equals("100000")));
        }
        // Hands the built list to the adapter created in setupRecyclerView.
        expandAdapter.setList(filterList);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.layout_fliter_match_all;
    }


    public static class ExpandPlayFilterAdapter extends BaseQuickAdapter<MatchFilterBean, BaseViewHolder> {

        public ExpandPlayFilterAdapter(@Nullable List<MatchFilterBean> data) {
            super(R.layout.item_filter_match_all, data);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, MatchFilterBean item) {
            RTextView tvContent = helper.getView(R.id.tvFilterName);

            tvContent.setText(item.content);
            tvContent.setSelected(item.isSelected);

        }
    }


    @Override
    public void onDismiss() {
        super.onDismiss();
        if (listener != null) {
            // Passes -1 rather than clickPos.
            listener.onPopupDismissed(-1); // 通知弹窗关闭
        }
    }
}
