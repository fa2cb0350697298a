package com.belbeto.store.partner.fragment;

import lib.store.app.partner.fragment.PartnerFlags;

/**
 * The 长期服务（签约合作商） list of the partner pages.
 */
public class LongServiceFragment extends PartnerFlags {
    /** Set when such a service changed elsewhere; the list reloads when shown again. */
    public static boolean needRefresh;

    public static LongServiceFragment newInstance(int listType, String role) {
        LongServiceFragment fragment = new LongServiceFragment();
        fragment.setArguments(args(listType, role, false, 0));
        return fragment;
    }

    /** Also takes the flag a sign's detail raises (ServiceRecordFragment.needRefresh). */
    @Override
    protected boolean takeRefresh() {
        boolean refresh = needRefresh | ServiceRecordFragment.needRefresh;
        needRefresh = false;
        ServiceRecordFragment.needRefresh = false;
        return refresh;
    }
}
