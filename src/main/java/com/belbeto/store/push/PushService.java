package com.belbeto.store.push;

import cn.jpush.android.service.JCommonService;

/**
 * Overrides nothing; all behavior is inherited from JCommonService.
 */
public class PushService extends JCommonService {
	//继承 JCommonService 即可

}
