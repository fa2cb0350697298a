/*
 * Groups int and string constants inside nested annotation types used only as namespaces; their
 * fields are implicitly public static final and are read as, for example,
 * IPartnerType.ISign.SIGN_CHANGE.
 */
package com.belbeto.store.partner.bean;

public interface IPartnerType {

    //1 入驻 2 合作
    @interface IRole {
        int RU_ZHU = 1, HE_ZUO = 2;
    }

    //0品牌商家,1服务商家
    @interface ISearch {
        int SHOP = 0, SERVICE = 1;
    }
    //签约状态：1签约，2续约，3变更
    @interface ISign {
        int SIGN = 1, SIGN_RENEWAL = 2, SIGN_CHANGE = 3;
    }
    //申请方式，1是签约，2是续约，0普通申请
    @interface IApply {
        int APPLY = 0, APPLY_SIGN = 1, APPLY_RENEWAL = 2;
    }

    @interface IEvent {
        String EVENT_FRAGMENT = "event_fragment";
    }

}
