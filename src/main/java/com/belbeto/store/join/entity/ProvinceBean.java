/*
 * Three-level region tree for the picker library: provinces hold cities, cities hold areas, and
 * the picker labels each province with its region name through getPickerViewText.
 */
package com.belbeto.store.join.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class ProvinceBean extends ProvinceBaseBean implements IPickerViewData {

    private List<CityBean> listVos;

    public List<CityBean> getCityList() {
        return listVos;
    }

    @Override
    public String getPickerViewText() {
        return getRegionName();
    }

    public static class CityBean extends ProvinceBaseBean{

        private List<ProvinceBaseBean> childVoList;

        public List<ProvinceBaseBean> getArea() {
            return childVoList;
        }
    }
}
