/*
 * Describes an anchor for match screens, mapped from data with Gson names, and turns raw figures
 * into display text. The cover comes from the moment media, then photo, then avatar; amounts above
 * a threshold get a "万" or "w" suffix, and rates are scaled to whole percentages.
 */
package com.belbeto.store.match.entity;

import android.text.TextUtils;

import app.toast.NumberUtils;
import app.util.DecimalUtils;
import app.util.NumberFormatter2;
import app.config2.UrlUtils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class MatchAnchorBean implements Serializable {
    public String serviceRegionId;
    /**
     * Gson fills this from either "serviceRegionName" or "city", whichever key the data carries.
     */
    @SerializedName(value = "serviceRegionName", alternate = {"city"})
    public String serviceRegionName;
    /**
     * Accepts both "nickName" and "nickname" spellings of the key.
     */
    @SerializedName(value = "nickName", alternate = {"nickname"})
    public String nickName;
    public String age;//年龄
    public String broadcastNum;//直播次数
    public long varietyAmount;
    public String mobile;
    public String vipId;
    public String avatar;
    public String intro;//介绍
    public String photo;//封面照
    public String anchorId;//主播id
    public String avgVarietyAmount;//平均流水
    public String broadcastTimeTitle;
    public String performanceRate;//绩效比率
    public String cashIncome;
    public String videoUrl;//视频
    public int videoFlag = 1;
    public int gender;
    public List<PhotoMultipleEntity> vipPhotoList;//直播相册
    public String vipUniqueId;
    public List<String> playTypeNames;
    public PlayVipSocialBean playVipSocial;
    public MomentMedia momentMedia;

    public boolean isVideo(){
        // 1.图片  2.视频
        if (momentMedia == null) return false;
        // With no moment media this is false, which agrees with getMomentType's default of 1.
        return momentMedia.momentType == 2;
    }

    /**
     * A moment wins over the photo, and the photo over the avatar; every branch resolves its path
     * through resolveMediaUrl.
     */
    public String getCoverUrl() {
        if (momentMedia != null) {
            String url = UrlUtils.resolveMediaUrl(momentMedia.mediaUrl);
            if (momentMedia.momentType == 2) {
                // For a video moment, an OSS video snapshot parameter is appended so the cover
                // loads a still frame at time 0 instead of the video.
                return url + "?x-oss-process=video/snapshot,t_0,f_jpg,w_0,h_0,m_fast,ar_auto";
            }
            return url;
        }
        if (!TextUtils.isEmpty(photo)) {
            return UrlUtils.resolveMediaUrl(photo);
        }
        return UrlUtils.resolveMediaUrl(avatar);
    }

    public int getMomentType(){
        return momentMedia == null ? 1 : momentMedia.momentType;
    }

    public String getPerformanceRate() {
        // Empty or null text gives "0%". Otherwise the value is divided by 100 and truncated:
        // "8550" gives 85.5, then "85%". Text that is not a number makes the BigDecimal
        // constructor throw.
        if (TextUtils.isEmpty(performanceRate)) {
            return "0%";
        }
        BigDecimal bigDecimal = new BigDecimal(this.performanceRate);
        BigDecimal divide = bigDecimal.divide(new BigDecimal(100));
        return divide.intValue() + "%";
    }
    public String getVarietyAmount() {
        // Zero or negative gives "0". From 1,000,000 up the value is divided by 1,000,000 at scale
        // 2 and suffixed "万"; below that it is divided by 100 to two places, so 12345 gives 123.45
        // before formatFloor2 formats it.
        if (varietyAmount <= 0) {
            return "0";
        }
        if (varietyAmount >= 1000000) {
            return DecimalUtils.getInstance().divideRoundDownPlain(varietyAmount + "", "1000000", 2) + "万";
        }
        return NumberFormatter2.formatFloor2(NumberUtils.divideScale(varietyAmount, 100.0, 2));
    }
    /**
     * Same steps as getVarietyAmount, but the large-value suffix is "w" instead of "万".
     */
    public String getVarietyAmount2() {
        if (varietyAmount <= 0) {
            return "0";
        }
        if (varietyAmount >= 1000000) {
            return DecimalUtils.getInstance().divideRoundDownPlain(varietyAmount + "", "1000000", 2) + "w";
        }

        return NumberFormatter2.formatFloor2(NumberUtils.divideScale(varietyAmount, 100.0, 2));
    }


    public String getAvgVarietyAmount() {
        // The threshold check uses parseDouble, so non-numeric text throws here; smaller values go
        // through fenToYuanPlain instead of the divide-by-100 path used for varietyAmount.
        if (TextUtils.isEmpty(avgVarietyAmount)) {
            return "0";
        }
        if (Double.parseDouble(avgVarietyAmount) >= 1000000) {
            return DecimalUtils.getInstance().divideRoundDownPlain(avgVarietyAmount, "1000000", 2) + "万";
        }
        return DecimalUtils.getInstance().fenToYuanPlain(avgVarietyAmount);
    }

    /**
     * These nested classes are inner rather than static, so each instance is tied to an enclosing
     * MatchAnchorBean.
     */
    public class PlayVipSocialBean implements Serializable {
        public String fansCount;
        public String followCount;
        public String supportCount;
    }
    public class PhotoMultipleEntity implements Serializable {
       public String id;
       public String vipId;
       public int mediaType;
       public String mediaUrl;
   }
    public class MomentMedia implements Serializable {
       public String createTime;
       public String createUid;
        public String mediaUrl;
        public String duration;
        public int momentType;
    }
}
