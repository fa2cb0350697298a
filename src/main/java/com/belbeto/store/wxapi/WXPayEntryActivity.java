/*
 * Receives the WeChat SDK's result intent. onCreate hands the intent to a WeChat API object, which
 * calls back onResp. onResp posts the response's error code on the event bus and closes the
 * screen.
 */
package com.belbeto.store.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.belbeto.store.network.VarConfig;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.account.EventKeys;

/**
 * WeChat hands its pay result here; the error code goes to PayPopup on "pay_wx_result" (0 is paid).
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, VarConfig.WECHAT_APP_ID).handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LiveEventBus.get(EventKeys.PAY_WX_RESULT_EVENT).post(resp.errCode);
        finish();
    }
}
