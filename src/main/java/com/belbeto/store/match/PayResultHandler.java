/*
 * Answers the pay tips popup after a task is published with an order. Confirming opens the payment
 * popup for the response's order id, and PayCompletionListener later previews the task. Declining
 * opens the preview at once and closes the activity.
 */
package com.belbeto.store.match;

import com.belbeto.store.match.entity.MatchAddTaskResponseBean;
import com.belbeto.store.match.entity.PayDataBean;
import com.belbeto.store.match.popup.PayPopup;

import e.w.a.callback.SuccessCallback;

public class PayResultHandler implements SuccessCallback<Boolean> {
    public final MatchAddTaskActivity activity;
    public final MatchAddTaskResponseBean response;

    public PayResultHandler(final MatchAddTaskActivity activityParam, final MatchAddTaskResponseBean responseParam) {
        activity = activityParam;
        response = responseParam;
    }

    @Override
    public void onSuccess(Boolean o) {
        if (o) {
            PayDataBean.PayRequestData payData = new PayDataBean.PayRequestData(response.getOrderId(), 1);
            PayPopup.show(activity, payData, new PayCompletionListener(this));
        } else {
            MatchTaskDetailsActivity.startPreview(activity, response.getMerchantTaskId());
            activity.finish();
        }
    }
}
