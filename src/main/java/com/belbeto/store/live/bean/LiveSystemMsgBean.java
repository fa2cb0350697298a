/*
 * Wraps a system notification as a type code plus untyped content. Gson accepts either notifyType
 * or msgType, and either notifyContent or msgContent, as the JSON keys.
 */
package com.belbeto.store.live.bean;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LiveSystemMsgBean implements Serializable {

    @ILiveType.ISystemType
    @SerializedName(value = "notifyType", alternate = {"msgType"})
    private int notifyType;
    @SerializedName(value = "notifyContent", alternate = {"msgContent"})
    private Object notifyContent;

    /**
     * String content is parsed as JSON text. Any other content, such as the map Gson builds for an
     * Object field, is first written back to JSON and then parsed into the requested type. Null
     * content becomes "null" and parses to null.
     */
    public <T> T getNotifyContent(@NonNull final Class<T> type) {
        Gson gson = new GsonBuilder().serializeNulls().create();
        if (notifyContent instanceof String) {
            return gson.fromJson((String) notifyContent, type);
        } else {
            return gson.fromJson(gson.toJson(notifyContent), type);
        }
    }

    @ILiveType.ISystemType
    public int getType() {
        return notifyType;
    }

    public void setNotifyContent(Object notifyContent) {
        this.notifyContent = notifyContent;
    }

    public void setType(@ILiveType.ISystemType int type) {
        this.notifyType = type;
    }
}
