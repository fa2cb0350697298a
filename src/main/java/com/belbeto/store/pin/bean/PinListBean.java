/*
 * List row model holding price, commission, stock, duration and progress as ints. getItemType
 * always returns 0, the one type key PinListAdapter registers, although that adapter binds
 * PinpageActListBean rather than this class.
 */
package com.belbeto.store.pin.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PinListBean implements MultiItemEntity {
    public String imageUrl;
    public String title;
    public int price;//单个拼团价
    public int tuanNum;
    public int yongjing;//佣金
    public int surplusNum;//剩余
    public int time;//时长
    public int status;
    public int saleNum;//已售数量
    public int progress;//进度条

    public PinListBean() {
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
