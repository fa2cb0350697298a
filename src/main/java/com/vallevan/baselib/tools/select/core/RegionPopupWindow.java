/*
 * A province, city and district picker built from one list. initRegion loads the region tree and
 * stored choices, then shows the province level. Each pick through onItemChecked stores that level
 * and clears the levels below. The picker then either moves one level down or, when there is no
 * lower level, reports the result through OnRpwItemClickListener. The header tabs show the levels
 * chosen so far and let the user jump back to the province or city level.
 */
package com.vallevan.baselib.tools.select.core;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vallevan.baselib.R;

import java.util.List;

import e.d0.a.d.d0.region.ui.RegionAdapter;
import e.d0.a.d.d0.region.ui.RegionDataLoader;

/**
 * 省/市/区三级选择：依次选省、市、区，选完区（或所选省、市没有下一级）时回调；点顶部的已选项可返回该级重选
 */
public class RegionPopupWindow extends LinearLayout implements RegionAdapter.OnItemCheckedListener {
    private TextView provinceTab, cityTab, areaTab;
    private RegionAdapter adapter;
    /**
     * Filled by initRegion; onItemChecked indexes into it, so initRegion must run before the user
     * can pick an item.
     */
    private List<RegionBean> regions;
    /**
     * The current selection. It is handed to the adapter on every showLevel so the adapter can
     * mark the chosen rows.
     */
    private String province, city, area;
    private OnForkClickListener forkClickListener;
    private OnRpwItemClickListener itemClickListener;

    public RegionPopupWindow(Context context) {
        this(context, null);
    }

    public RegionPopupWindow(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.layout_region_popup, this);
        provinceTab = findViewById(R.id.tvProvince);
        cityTab = findViewById(R.id.tvCity);
        areaTab = findViewById(R.id.tvArea);
        findViewById(R.id.ivFork).setOnClickListener(v -> {
            if (forkClickListener != null) forkClickListener.onForkClick();
        });
        // Going back does not clear city or area; they are only cleared when a new province or
        // city is actually picked.
        provinceTab.setOnClickListener(v -> showLevel(RegionAdapter.LEVEL_PROVINCE));
        cityTab.setOnClickListener(v -> showLevel(RegionAdapter.LEVEL_CITY));
        RecyclerView recyclerView = findViewById(R.id.rvRegion);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RegionAdapter(context);
        adapter.setOnItemCheckedListener(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * type为选择器类型，province/city/area为已选的省市区（可为空），打开时停在省一级并标出已选项
     */
    public void initRegion(int type, String province, String city, String area) {
        this.province = province;
        this.city = city;
        this.area = area;
        regions = RegionDataLoader.loadRegions(getContext());
        showLevel(RegionAdapter.LEVEL_PROVINCE);
    }

    private void showLevel(int level) {
        adapter.setData(regions, level, province, city, area);
        // A tab shows "请选择" on its own level or while that level has no choice yet. Example: at
        // the city level with province "A" chosen, the province tab reads "A" and the city tab
        // reads "请选择".
        provinceTab.setText(level == RegionAdapter.LEVEL_PROVINCE || TextUtils.isEmpty(province) ? "请选择" : province);
        // At the province level only the province tab shows; the city level adds the city tab; the
        // area level shows all three tabs.
        cityTab.setVisibility(level == RegionAdapter.LEVEL_PROVINCE ? GONE : VISIBLE);
        cityTab.setText(level == RegionAdapter.LEVEL_CITY || TextUtils.isEmpty(city) ? "请选择" : city);
        areaTab.setVisibility(level == RegionAdapter.LEVEL_AREA ? VISIBLE : GONE);
        // Always a prompt, because picking an area ends the selection instead of moving to another
        // level.
        areaTab.setText("请选择");
    }

    @Override
    public void onItemChecked(int dataType, String checkedProvince, String checkedCity, String checkedArea) {
        if (dataType == RegionAdapter.LEVEL_PROVINCE) {
            province = checkedProvince;
            // Clearing the lower levels keeps a city from an earlier province from being reported
            // with the new one.
            city = null;
            area = null;
            List<RegionBean> cities = regions.get(adapter.findProvinceIndex(province)).children;
            // A province with no cities ends the selection here, and city and area are reported as
            // "".
            if (cities == null || cities.isEmpty()) {
                notifySelected();
                return;
            }
            showLevel(RegionAdapter.LEVEL_CITY);
        } else if (dataType == RegionAdapter.LEVEL_CITY) {
            city = checkedCity;
            area = null;
            // Finds the city node through the adapter's province and city indexes, so both names
            // must be present in regions.
            RegionBean cityBean = regions.get(adapter.findProvinceIndex(province)).children.get(adapter.findCityIndex(province, city));
            if (cityBean.children == null || cityBean.children.isEmpty()) {
                notifySelected();
                return;
            }
            showLevel(RegionAdapter.LEVEL_AREA);
        } else {
            area = checkedArea;
            notifySelected();
        }
    }

    private void notifySelected() {
        if (itemClickListener != null) {
            // A null city or area becomes "", while province is passed as it is.
            itemClickListener.onRpwItemClick(province, city == null ? "" : city, area == null ? "" : area);
        }
    }

    public void setOnForkClickListener(OnForkClickListener listener) {
        this.forkClickListener = listener;
    }

    public void setOnRpwItemClickListener(OnRpwItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnForkClickListener {
        void onForkClick();
    }

    public interface OnRpwItemClickListener {
        void onRpwItemClick(String province, String city, String area);
    }
}
