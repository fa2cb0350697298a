/*
 * Holds one person's live summary (avatar, nickname, live count and income) and a nested page of
 * task records. Data carries the record list and whether another page follows. RecordData
 * describes one assigned task. No field has a setter, so values are only read through the getters.
 */
package com.belbeto.store.site.bean;

import java.util.List;

public class PlayProxyBean {

    private String avatar;
    private long createTime;
    private long liveCount;
    private long liveIncome;
    private String nickName;
    /**
     * Can stay null. getPage covers that case with an empty Data.
     */
    private Data resultPage;

    public String getAvatar() {
        return avatar;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getLiveCount() {
        return liveCount;
    }

    public long getLiveIncome() {
        return liveIncome;
    }

    public String getNickName() {
        return nickName;
    }

    /**
     * Never returns null. When resultPage is null, each call builds a new Data with hasNextPage
     * false and a null list, so changes made to that object are not kept.
     */
    public Data getPage() {
        return resultPage == null ? new Data() : resultPage;
    }

    public static class Data {
        private boolean hasNextPage;
        private List<RecordData> list;

        /**
         * Has no default, so this can return null. Callers must check it before iterating.
         */
        public List<RecordData> getRecords() {
            return list;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }

        public static class RecordData {
            private String actPlaceAddr;
            private String assignedId;
            private int broadcastFlag;
            /**
             * A long value that PlayProxyRecordActivity formats with formatMillisWithPattern, so
             * it is read as milliseconds.
             */
            private long holdTime;
            /**
             * Displayed through NumberUtils.fenToYuanNonNegative in PlayProxyRecordActivity.
             */
            private long liveIncome;
            private String posterUrl;
            private String shopId;
            private String shopShort;
            private String signUpEndTime;
            private String signUpStartTime;
            private String taskId;
            private String themeName;
            private String title;

            public String getActPlaceAddr() {
                return actPlaceAddr;
            }

            public String getAssignedId() {
                return assignedId;
            }

            public int getBroadcastFlag() {
                return broadcastFlag;
            }

            public long getHoldTime() {
                return holdTime;
            }

            public long getLiveIncome() {
                return liveIncome;
            }

            public String getPosterUrl() {
                return posterUrl;
            }

            public String getShopId() {
                return shopId;
            }

            public String getShopShort() {
                return shopShort;
            }

            /**
             * Returns taskId under a different name. PlayProxyRecordActivity stores the result as
             * its actId.
             */
            public String getSignUpActId() {
                return taskId;
            }

            public String getSignUpEndTime() {
                return signUpEndTime;
            }

            public String getSignUpStartTime() {
                return signUpStartTime;
            }

            public String getThemeName() {
                return themeName;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
