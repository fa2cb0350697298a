/*
 * Request body set once by the constructor: a shop id, an int auditDeputy and the attachment list,
 * stored by reference and with no getters.
 */
package com.belbeto.store.join.entity;

import java.util.List;

public class CertificationRqBean {
    private String shopId;
    private int auditDeputy;
    private List<JoinInfoImageBean> shopAttachList;

    public CertificationRqBean(String shopId, int auditDeputy, List<JoinInfoImageBean> shopAttachList) {
        this.shopId = shopId;
        this.auditDeputy = auditDeputy;
        this.shopAttachList = shopAttachList;
    }
}
