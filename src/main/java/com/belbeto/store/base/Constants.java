package com.belbeto.store.base;

/**
 * 描述: sp-key名字
 */
public interface Constants {

    /**
     * SP中存储的新版本信息
     */
    String SP_VERSION_INFO_KEY = "VersionInfo";

    /**
     * 仅初次使用时显示快速启动说明
     */
    String SHOWED_QUICK_LAUNCH_INTRO = "hasShowedQuickLaunch";

    /**
     * 仅初次使用时显示快速启动引导页（只记录是否成功显示过）
     */
    String SHOWED_QUICK_LAUNCH_GUIDE = "hasShowedQuickLaunchGuide";

}
