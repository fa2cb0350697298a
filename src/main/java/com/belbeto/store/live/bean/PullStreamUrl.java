/*
 * Holds up to three pull-stream URLs for one broadcast, read from the JSON keys Std, High and
 * Fluent, plus a tag that selects the current quality. The tag-based methods map a tag to its URL
 * and display label.
 */
package com.belbeto.store.live.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class PullStreamUrl {

    @SerializedName("Std")
    private String std; // 直播原画地址
    @SerializedName("High")
    private String high; // 直播高画地址
    @SerializedName("Fluent")
    private String fluent; // 直播流畅地址
    private String tag;

    public String getFluent() {
        return fluent;
    }

    public String getHigh() {
        return high;
    }

    public String getName() {
        return getName(getTag());
    }

    public String getStd() {
        return std;
    }

    /**
     * Null or empty tags give "std", so getUrl() and getName() never pass null into the switches
     * below.
     */
    public String getTag() {
        if (TextUtils.isEmpty(tag)) {
            return "std";
        }
        return tag;
    }

    public String getUrl() {
        return getUrl(getTag());
    }

    public void setFluent(String fluent) {
        this.fluent = fluent;
    }

    public void setHigh(String high) {
        this.high = high;
    }

    public void setStd(String std) {
        this.std = std;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Matching is exact and case-sensitive, so "high" gives "高清" but "High" falls to the default
     * "原画". A null tag throws NullPointerException in the switch.
     */
    public String getName(final String tag) {
        switch (tag) {
            case "fluent":
                return "流畅";
            case "high":
                return "高清";
            case "std":
            default:
                return "原画";
        }
    }

    /**
     * Uses the same matching as getName. For example, "fluent" returns the fluent URL, while an
     * unknown tag returns the std URL, which may itself be null.
     */
    public String getUrl(final String tag) {
        switch (tag) {
            case "fluent":
                return getFluent();
            case "high":
                return getHigh();
            case "std":
            default:
                return getStd();
        }
    }
}
