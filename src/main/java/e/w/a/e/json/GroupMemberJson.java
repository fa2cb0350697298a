/*
 * Converts a group member info object to and from a JSON string with GsonUtils, so Room can keep
 * it in one text column.
 */
package e.w.a.e.json;

import androidx.room.TypeConverter;

import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;

import com.blankj.utilcode.util.GsonUtils;

/**
 * @描述 实现序列化和反序列化
 */
public class GroupMemberJson {

    @TypeConverter
    public static V2TIMGroupMemberInfo fromJson(String json) {
        return GsonUtils.fromJson(json, V2TIMGroupMemberInfo.class);
    }

    @TypeConverter
    public static String toJson(V2TIMGroupMemberInfo bean) {
        return GsonUtils.toJson(bean);
    }
}
