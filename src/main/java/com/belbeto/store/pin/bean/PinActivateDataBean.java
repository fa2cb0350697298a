/*
 * Three public strings with no behavior. PinActivateDataAdapter binds ActOrderPinListBean, not
 * this class.
 */
package com.belbeto.store.pin.bean;

public class PinActivateDataBean {
    public String imageUrl;           //头像
    public String nickName;            //昵称
    public String time;                   //时间
}
