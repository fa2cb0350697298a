package com.belbeto.store.join.entity;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import e.d0.a.d.d0.region.ui.RegionDataLoader;

/**
 * Province, city and area lists for the three-level area picker, read from the region.json asset.
 * The first level holds the ProvinceBeans; the second and third hold the city and area names at the
 * same indices.
 */
public class ProvinceHelp {
    private final List<ProvinceBean> options1Items = new ArrayList<>();
    private final List<List<String>> options2Items = new ArrayList<>();
    private final List<List<List<String>>> options3Items = new ArrayList<>();

    /**
     * Reloads the three lists and returns "province city area" for the given ids, or "" when no
     * area has those ids.
     */
    public String initJsonData(Context context, int provinceId, int cityId, int areaId) {
        List<ProvinceBean> provinces = new Gson().fromJson(RegionDataLoader.readAssetFile(context, "region.json"),
                new TypeToken<List<ProvinceBean>>() {}.getType());
        options1Items.clear();
        options2Items.clear();
        options3Items.clear();
        String text = "";
        if (provinces == null) {
            return text;
        }
        for (ProvinceBean province : provinces) {
            List<String> cityNames = new ArrayList<>();
            List<List<String>> areaNames = new ArrayList<>();
            for (ProvinceBean.CityBean city : province.getCityList()) {
                cityNames.add(city.getRegionName());
                List<String> areas = new ArrayList<>();
                for (ProvinceBaseBean area : city.getArea()) {
                    areas.add(area.getRegionName());
                    if (province.getRegionId() == provinceId && city.getRegionId() == cityId && area.getRegionId() == areaId) {
                        text = province.getRegionName() + " " + city.getRegionName() + " " + area.getRegionName();
                    }
                }
                areaNames.add(areas);
            }
            options1Items.add(province);
            options2Items.add(cityNames);
            options3Items.add(areaNames);
        }
        return text;
    }

    public List<ProvinceBean> getOptions1Items() {
        return options1Items;
    }

    public List<List<String>> getOptions2Items() {
        return options2Items;
    }

    public List<List<List<String>>> getOptions3Items() {
        return options3Items;
    }
}
