/*
 * Serializable record of four public fields, read and written directly without accessors.
 */
package com.belbeto.store.manage.entity.set;

import java.io.Serializable;

public class StoreAuditHead implements Serializable {
    public String auditShopLogo;
    public int auditStatus;
    public String createTime;
    public String reason;
}
