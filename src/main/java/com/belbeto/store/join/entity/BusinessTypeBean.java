/*
 * Read-only id and industry name pair; nothing in this class fills it.
 */
package com.belbeto.store.join.entity;

//获取业务类型的实体类
public class BusinessTypeBean {
    private String id;
    private String industryName;

    public String getId() {
        return id;
    }

    public String getIndustryName() {
        return industryName;
    }
}
