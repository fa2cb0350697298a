/*
 * Shows one level of a province, city and area tree as a RecyclerView list, and highlights at most
 * one chosen row per level. setData stores the whole tree, the level to show and the chosen names.
 * It turns those names into indexes and rebuilds that level's list of checked flags. getItemCount
 * and onBindViewHolder then follow provinceIndex and cityIndex down to the child list for the
 * current level. A click clears the level's flags, marks the tapped row and records its name. It
 * then reports the level and all three recorded names to the OnItemCheckedListener. setData must
 * run before binding, because the flag list has to be as long as the item count.
 */
package e.d0.a.d.d0.region.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.vallevan.baselib.R;
import com.vallevan.baselib.tools.select.core.RegionBean;

import java.util.ArrayList;
import java.util.List;

public class RegionAdapter extends RecyclerView.Adapter<RegionAdapter.ViewHolder> {

    /**
     * Level codes for dataType. Any value other than 1 or 2 falls into the area branches of
     * getItemCount and onBindViewHolder.
     */
    public static final int LEVEL_PROVINCE = 1;
    public static final int LEVEL_CITY = 2;
    public static final int LEVEL_AREA = 3;

    // 所有数据
    private List<RegionBean> regions;
    // 当前展示数据层级
    private int dataType;

    // 被选中的省份/市/地区
    private String checkedProvince;
    /**
     * These hold the names last recorded for each level, from setData or from a click, and are
     * passed back together on every click.
     */
    private String checkedCity;
    private String checkedArea;
    /**
     * Positions resolved from the checked names by the find methods. -1 means no match, and the
     * city and area levels then show no rows.
     */
    private int provinceIndex, cityIndex, areaIndex;
    /**
     * Used both to inflate rows and to resolve the highlight colours.
     */
    private Context context;

    // item点击事件
    private OnItemCheckedListener itemCheckedListener;

    // item点击选中状态
    private List<Boolean> provinceChecked, cityChecked, areaChecked;

    /**
     * The three flag lists are created empty and only filled by setData, so binding before setData
     * has no flags to read.
     */
    public RegionAdapter(Context context) {
        this.context = context;
        provinceChecked = new ArrayList<>();
        cityChecked = new ArrayList<>();
        areaChecked = new ArrayList<>();
    }

    /**
     * Counts the children at the end of the path for the current level. It returns 0 when any step
     * on that path is null or its index is -1.
     */
    @Override
    public int getItemCount() {
        if (dataType == LEVEL_PROVINCE) {
            if (regions != null) {
                return regions.size();
            }
        } else if (dataType == LEVEL_CITY) {
            if (regions != null && provinceIndex != -1 && regions.get(provinceIndex) != null && regions.get(provinceIndex).children != null) {
                return regions.get(provinceIndex).children.size();
            }
        } else {
            if (regions != null && provinceIndex != -1 && cityIndex != -1 && regions.get(provinceIndex) != null && regions.get(provinceIndex).children != null && regions.get(provinceIndex).children.get(cityIndex) != null && regions.get(provinceIndex).children.get(cityIndex).children != null) {
                return regions.get(provinceIndex).children.get(cityIndex).children.size();
            }
        }
        return 0;
    }

    /**
     * 根据省/市查找该区所在index
     */
    public int findAreaIndex(String province, String city, String area) {
        // Searches for the area only under the matching province and city, so the result is an
        // index within that city's children. Example: province at 3, city at 1 and area third
        // among its siblings gives 2. An empty province or city gives -1, and so does an area with
        // no equal name.
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && regions != null) {
            for (int i = 0; i < regions.size(); i++) {
                if (regions.get(i).name.equals(province)) {
                    if (regions.get(i) != null && regions.get(i).children != null) {
                        for (int j = 0; j < regions.get(i).children.size(); j++) {
                            if (regions.get(i).children.get(j).name.equals(city)) {
                                if (regions.get(i).children.get(j) != null && regions.get(i).children.get(j).children != null) {
                                    for (int k = 0; k < regions.get(i).children.get(j).children.size(); k++) {
                                        if (regions.get(i).children.get(j).children.get(k).name.equals(area)) {
                                            return k;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return -1;
    }

    /**
     * Returns the city's position within the first matching province's children, or -1 when either
     * name is empty or nothing matches.
     */
    public int findCityIndex(String province, String city) {
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && regions != null) {
            for (int i = 0; i < regions.size(); i++) {
                if (regions.get(i).name.equals(province)) {
                    if (regions.get(i) != null && regions.get(i).children != null) {
                        for (int j = 0; j < regions.get(i).children.size(); j++) {
                            if (regions.get(i).children.get(j).name.equals(city)) {
                                return j;
                            }
                        }
                    }
                }
            }
        }
        return -1;
    }

    /**
     * 根据省份查找该省所在index
     */
    public int findProvinceIndex(String province) {
        // Linear search that stops at the first province whose name is equal.
        if (regions != null && !TextUtils.isEmpty(province)) {
            for (int i = 0; i < regions.size(); i++) {
                if (regions.get(i).name.equals(province)) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final List<RegionBean> datas = new ArrayList<>();
        final List<Boolean> checkedList;
        // Chooses the flag list for the current level and reads the row's name by the same path
        // that getItemCount uses. A null link returns before the row is styled.
        if (dataType == LEVEL_PROVINCE) {
            checkedList = provinceChecked;
            if (regions == null) {
                return;
            }
            // The holder's adapter position is used here and in the click handler, so the click
            // acts on the row's current slot rather than the slot it was bound to.
            if (regions.get(holder.getAdapterPosition()) == null) {
                return;
            }
            holder.nameText.setText(regions.get(holder.getAdapterPosition()).name);

        } else if (dataType == LEVEL_CITY) {
            checkedList = cityChecked;
            if (regions == null) {
                return;
            }
            if (provinceIndex == -1 || regions.get(provinceIndex) == null || regions.get(provinceIndex).children == null || regions.get(provinceIndex).children.get(holder.getAdapterPosition()) == null) {
                return;
            }
            holder.nameText.setText(regions.get(provinceIndex).children.get(holder.getAdapterPosition()).name);
        } else {
            checkedList = areaChecked;
            if (regions == null) {
                return;
            }
            if (provinceIndex == -1 || cityIndex == -1 || regions.get(provinceIndex) == null || regions.get(provinceIndex).children == null || regions.get(provinceIndex).children.get(cityIndex) == null || regions.get(provinceIndex).children.get(cityIndex).children == null || regions.get(provinceIndex).children.get(cityIndex).children.get(holder.getAdapterPosition()) == null) {
                return;
            }
            holder.nameText.setText(regions.get(provinceIndex).children.get(cityIndex).children.get(holder.getAdapterPosition()).name);
        }


        // item选中状态效果
        if (checkedList.get(holder.getAdapterPosition())) {
            // 如果被选中了

            // 设置文字颜色
            holder.nameText.setTextColor(context.getResources().getColor(R.color.ff5000));
            // 显示对号
            holder.checkIcon.setVisibility(View.VISIBLE);

        } else {
            // 设置文字颜色
            holder.nameText.setTextColor(context.getResources().getColor(R.color.v666666));
            // 隐藏对号
            holder.checkIcon.setVisibility(View.GONE);
        }

        // item点击事件
        if (itemCheckedListener != null) {
            // The click handler is attached only when a listener has been set, and it is replaced
            // on every bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 更新选中状态
                    for (int i = 0; i < checkedList.size(); i++) {
                        // Every flag at this level is cleared first, so only the tapped row stays
                        // checked.
                        checkedList.set(i, false);
                    }
                    checkedList.set(holder.getAdapterPosition(), true);

                    // Redraws all rows so that the row checked before loses its colour and check
                    // icon.
                    notifyDataSetChanged();

                    // 记录选择地区
                    if (dataType == LEVEL_PROVINCE) {

                        // The name is read back from the row's TextView, which holds the text set
                        // at bind time. The names for the other levels keep their earlier values.
                        checkedProvince = holder.nameText.getText().toString();

                    } else if (dataType == LEVEL_CITY) {

                        checkedCity = holder.nameText.getText().toString();

                    } else {

                        checkedArea = holder.nameText.getText().toString();

                    }

                    // 执行回调
                    itemCheckedListener.onItemChecked(dataType, checkedProvince, checkedCity, checkedArea);
                }
            });
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, because RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_region_recycleview, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView checkIcon;

        public ViewHolder(View view) {
            super(view);
            // tvSelected is the check icon shown on the chosen row.
            nameText = view.findViewById(R.id.tvName);
            checkIcon = view.findViewById(R.id.tvSelected);
        }
    }

    /**
     * Indexes are worked out again from the names on each call. Example: at city level, with the
     * province at index 3 having 12 cities and the city at index 1, cityChecked becomes 12 flags
     * with only index 1 true. Only checkedProvince is stored here. checkedCity and checkedArea
     * keep the values recorded by earlier clicks.
     */
    public void setData(List<RegionBean> datas, int dataType, String checkedProvince, String checkedCity, String checkedArea) {
        regions = datas;
        this.dataType = dataType;
        this.checkedProvince = checkedProvince;
        provinceIndex = findProvinceIndex(checkedProvince);
        cityIndex = findCityIndex(checkedProvince, checkedCity);
        areaIndex = findAreaIndex(checkedProvince, checkedCity, checkedArea);
        // Only the list for the requested level is rebuilt; the flag lists for the other levels
        // keep their contents.
        if (dataType == LEVEL_PROVINCE) {
            provinceChecked.clear();
            if (datas == null) {
                return;
            }
            for (int i = 0; i < datas.size(); i++) {
                provinceChecked.add(false);
            }
            // When the name matches nothing, every flag stays false and no row is highlighted.
            if (provinceIndex != -1) {
                provinceChecked.set(provinceIndex, true);
            }
        } else if (dataType == LEVEL_CITY) {
            cityChecked.clear();
            // These early returns leave the flag list empty and skip the notifyDataSetChanged call
            // at the end.
            if (datas == null || provinceIndex == -1 || datas.get(provinceIndex) == null || datas.get(provinceIndex).children == null) {
                return;
            }
            for (int i = 0; i < datas.get(provinceIndex).children.size(); i++) {
                cityChecked.add(false);
            }
            if (cityIndex != -1) {
                cityChecked.set(cityIndex, true);
            }
        } else if (dataType == LEVEL_AREA) {
            areaChecked.clear();
            if (datas == null || provinceIndex == -1 || cityIndex == -1 || datas.get(provinceIndex) == null || datas.get(provinceIndex).children == null || datas.get(provinceIndex).children.get(cityIndex) == null || datas.get(provinceIndex).children.get(cityIndex).children == null) {
                return;
            }
            for (int i = 0; i < datas.get(provinceIndex).children.get(cityIndex).children.size(); i++) {
                areaChecked.add(false);
            }
            if (areaIndex != -1) {
                areaChecked.set(areaIndex, true);
            }
        }
        // Reached only when the flag list was rebuilt, so the rows are redrawn against the new
        // data.
        notifyDataSetChanged();
    }

    public void setOnItemCheckedListener(OnItemCheckedListener itemCheckedListener) {
        this.itemCheckedListener = itemCheckedListener;
    }

    //item被选中监听
    public interface OnItemCheckedListener {
        /**
         * Receives the level that was clicked together with all three recorded names, not just the
         * one that changed.
         */
        void onItemChecked(int dataType, String checkedProvince, String checkedCity, String checkedArea);
    }
}
