/*
 * Records one retail price change with the old and new prices held as longs and turns them into
 * display strings. getDifference and isAdd both work from the same two fields.
 */
package com.belbeto.store.manage.entity;

import app.toast.NumberUtils;
import app.util.NumberFormatter2;

public class ChangPriceHistoryData {
    public String getCreateTime() {
        return createTime;
    }

    public String getDifference() {
        // Math.abs drops the direction of the change: old 1500 and new 1200 give v = 300, and
        // isAdd is what reports the direction.
        long v = Math.abs(newRetailPrice - oldRetailPrice);
        // Equal prices give v = 0, which returns "0.00" without calling the formatter.
        if (v<=0)
            return "0.00";
        else
            return NumberFormatter2.formatFloor2(NumberUtils.divideScale(v,100d,2));
    }

    public String getMobile() {
        return mobile;
    }

    public String getNewRetailPrice() {
        // Zero and negative prices both show as "0.00" instead of being formatted.
        if (newRetailPrice<=0)
            return "0.00";
        return NumberFormatter2.formatFloor2(NumberUtils.divideScale(newRetailPrice,100d,2));
    }

    public String getOldRetailPrice() {
        if (oldRetailPrice<=0)
            return "0.00";
        else
            return NumberFormatter2.formatFloor2(NumberUtils.divideScale(oldRetailPrice,100d,2));
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getProductTitle() {
        return productTitle;
    }

    private String createTime;
    private String mobile;

    public boolean isAdd() {
        // The comparison is strictly greater, so equal prices give false, the same as a drop, and
        // this flag alone cannot tell "no change" from a decrease.
        return newRetailPrice-oldRetailPrice>0;
    }

    private long newRetailPrice;
    private long oldRetailPrice;

    private String picUrl;
    private String productTitle;
}
