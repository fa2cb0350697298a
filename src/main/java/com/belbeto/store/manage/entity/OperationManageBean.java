/*
 * Carries a banner list typed as plain Object, so readers must check and cast each element, plus
 * one RedirectBean used as a special banner.
 */
package com.belbeto.store.manage.entity;

import java.util.List;

public class OperationManageBean {

    private List<Object> bannerList;
    private RedirectBean shopSpecialBannerVO;

    public List<Object> getBannerList() {
        return bannerList;
    }

    public RedirectBean getShopSpecialBannerVO() {
        return shopSpecialBannerVO;
    }

    public void setBannerList(List<Object> bannerList) {
        this.bannerList = bannerList;
    }

    public void setShopSpecialBannerVO(RedirectBean shopSpecialBannerVO) {
        this.shopSpecialBannerVO = shopSpecialBannerVO;
    }
}
