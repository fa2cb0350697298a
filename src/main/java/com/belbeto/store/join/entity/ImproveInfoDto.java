package com.belbeto.store.join.entity;

import java.util.List;

public class ImproveInfoDto {
    private List<String> industryIds;
    /**
     * Coordinates are strings here, unlike the doubles in the apply DTOs, so callers choose the
     * formatting. Lists are kept by reference.
     */
    private String shopLng;
    private String shopLat;
    private String areaId;
    private List<String> joinShopIds;

    public ImproveInfoDto(List<String> industryIds, String shopLng, String shopLat, String areaId, List<String> joinShopIds) {
        this.industryIds = industryIds;
        this.shopLng = shopLng;
        this.shopLat = shopLat;
        this.areaId = areaId;
        this.joinShopIds = joinShopIds;
    }
}
