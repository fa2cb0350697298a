package e.w.a.e.json;

import b.d0.e3;

import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;

import e.g.a.c.e0;

/**
 * @描述 实现序列化和反序列化
 */
public class GroupMemberJson {

    @e3
    public static V2TIMGroupMemberInfo fromJson(String json) {
        return e0.h(json, V2TIMGroupMemberInfo.class);
    }

    @e3
    public static String toJson(V2TIMGroupMemberInfo bean) {
        return e0.v(bean);
    }
}
