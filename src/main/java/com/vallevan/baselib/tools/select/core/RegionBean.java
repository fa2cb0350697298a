/*
 * One node of the region tree: a name plus the nodes one level down. children is null or empty at
 * the last level, which RegionPopupWindow treats as the end of the selection.
 */
package com.vallevan.baselib.tools.select.core;

import java.util.List;

/**
 * 省/市/区，children为下一级
 */
public class RegionBean {
    public String name;
    public List<RegionBean> children;
}
