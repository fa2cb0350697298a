package com.belbeto.store.partner.fragment;

import lib.store.app.partner.fragment.PartnerFlags;

/**
 * The 商户上门服务记录 list of the partner pages.
 */
public class ServiceRecordFragment extends PartnerFlags {
    /** Set when such a service changed elsewhere; the list reloads when shown again. */
    public static boolean needRefresh;


    @Override
    protected boolean takeRefresh() {
        boolean refresh = needRefresh;
        needRefresh = false;
        return refresh;
    }
}
