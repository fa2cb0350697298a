package com.belbeto.store.partner.fragment;

import lib.store.app.partner.fragment.PartnerFlags;

/**
 * The 单次服务 list of the partner pages.
 */
public class SingleServiceFragment extends PartnerFlags {
    /** Set when such a service changed elsewhere; the list reloads when shown again. */
    public static boolean needRefresh;

    public static SingleServiceFragment newInstance(int listType, String role) {
        SingleServiceFragment fragment = new SingleServiceFragment();
        fragment.setArguments(args(listType, role, false, 1));
        return fragment;
    }

    /** Also takes the flag a service's detail raises (PartnerFlags.needRefresh). */
    @Override
    protected boolean takeRefresh() {
        boolean refresh = needRefresh | super.takeRefresh();
        needRefresh = false;
        return refresh;
    }
}
