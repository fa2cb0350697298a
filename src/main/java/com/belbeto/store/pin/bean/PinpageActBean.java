/*
 * One page of campaigns. Paging fields come from BasePageBean, and list holds the rows as
 * PinpageActListBean.
 */
package com.belbeto.store.pin.bean;

import com.belbeto.store.base.entity.BasePageBean;

import java.util.List;

public class PinpageActBean extends BasePageBean {
    public List<PinpageActListBean> list;
}
