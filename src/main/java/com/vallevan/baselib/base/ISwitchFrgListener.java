package com.vallevan.baselib.base;

/**
 * 宿主 Activity 实现此接口后，BaseFragment 在 onAttach 时自动拿到它作为切换 Fragment 的监听
 */
public interface ISwitchFrgListener {
}
