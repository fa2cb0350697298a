/*
 * Ends the payment flow: whatever the result, it opens the new task's preview from the handler's
 * response, then finishes the handler's activity.
 */
package com.belbeto.store.match;

import com.belbeto.store.match.popup.PayPopup;

public class PayCompletionListener implements PayPopup.PayResultListener {
    public final PayResultHandler handler;

    public PayCompletionListener(final PayResultHandler handlerParam) {
        handler = handlerParam;
    }

    @Override
    public void onPayResult(boolean success) {
        MatchTaskDetailsActivity.startPreview(handler.activity, handler.response.getMerchantTaskId());
        handler.activity.finish();
    }
}
