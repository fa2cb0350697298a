/*
 * JSON holder for the extras of a push notification: pushType selects the route, and data carries
 * a nested JSON string that is parsed separately into Data.
 */
package com.belbeto.store.push.entity;

import android.text.TextUtils;

public class PushNotifyEty {

    private String data;
    private String pushType;

    public String getData() {
        return data;
    }

    public String getPushType() {
        return pushType;
    }

    public static class Data {
        private String objectId;
        private String pushContent;
        private String type; // 1.任务 2.邀约后的弹窗 3.订单
        private String voiceFlag;

        public String getObjectId() {
            return objectId;
        }

        public String getPushContent() {
            return pushContent;
        }

        public int getTypeInt() {
            if (TextUtils.isEmpty(type)) return 0;
            // A blank type gives 0, which matches no route; a non-numeric type makes parseInt
            // throw NumberFormatException.
            return Integer.parseInt(type);
        }

        public String getVoiceFlag() {
            return voiceFlag;
        }
    }

}
