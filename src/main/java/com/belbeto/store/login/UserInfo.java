/*
 * Holds a login result: a session token plus a nested Data record with the member's profile and
 * shop id. Neither class has setters, so their fields can be filled only from inside or by
 * reflection. Any field never assigned stays null for strings and 0 for ints.
 */
package com.belbeto.store.login;

public class UserInfo {
    private String token;
    private Data loginVipVo;

    public String getToken() {
        return token;
    }

    /**
     * Returns null when no profile was assigned.
     */
    public Data getLoginVipVo() {
        return loginVipVo;
    }

    /**
     * Declared static, so a Data instance can exist without an enclosing UserInfo.
     */
    public static class Data {
        private String id;//id
        private String shopId;//店铺id
        private String username;//用户名
        private String mobile;//手机号
        private String nickname;//昵称
        /**
         * An unset value reads as 0, so callers cannot tell it apart from a real code 0.
         */
        private int gender;//性别
        private int state;
        private String avatarUrl;//头像图片
        /**
         * The comments call these ids, but they are held as strings, so numeric use needs parsing
         * first.
         */
        private String province;//省份id
        private String city;//城市id
        private String birthday;//生日

        public String getId() {
            return id;
        }

        public String getShopId() {
            return shopId;
        }

        public String getUsername() {
            return username;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNickname() {
            return nickname;
        }

        public int getGender() {
            return gender;
        }

        public int getState() {
            return state;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getBirthday() {
            return birthday;
        }
    }
}
