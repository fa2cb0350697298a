/*
 * Describes one order from a live session: its id, its price as a long, its creation time kept as
 * a String, its order type, the buyer name and a list of Data entries. Each entry gives a picture
 * URL and a quantity. There are getters only, and the list comes back as held, null when absent.
 */
package com.belbeto.store.live.bean;

import java.util.List;

public class LiveDealOrderBean {

    private String id;
    private long orderPrice;
    private List<Data> orderSkuList;
    private String createTime;
    private int orderType;
    private String username;

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public long getOrderPrice() {
        return orderPrice;
    }

    public List<Data> getOrderSkuList() {
        return orderSkuList;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getUsername() {
        return username;
    }

    public static class Data {

        private long skuNum;
        private String picUrl;

        public String getPicUrl() {
            return picUrl;
        }

        public long getSkuNum() {
            return skuNum;
        }
    }
}
