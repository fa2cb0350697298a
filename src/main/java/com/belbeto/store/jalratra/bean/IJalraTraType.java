package com.belbeto.store.jalratra.bean;

public @interface IJalraTraType {
    /**
     * Values allowed in JalraTraBean.dataType. The negative values mark an empty-list page or a
     * no-network page.
     */
    @interface IDataType {
        /**
         * 直播
         */
        int TYPE_LIVE      = 100;
        /**
         * 视频
         */
        int TYPE_VIDEO     = 200;
        /**
         * 图片
         */
        int TYPE_IMAGE     = 300;
        /**
         * 为空
         */
        int TYPE_EMPTY_DATA = -100;
        /**
         * 否则就是没有网络
         */
        int TYPE_EMPTY_NET = -101;
    }

}
