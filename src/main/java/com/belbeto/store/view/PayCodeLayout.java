/*
 * Shows a shop's payment-code image in an inflated layout and, depending on a numeric shop status,
 * an overlay panel with a status message. The constructor inflates include_pay_code_a into the
 * view and caches its children. After that, callers use setShopCode for the image and
 * setPayCashStatus to switch the overlay, the apply button and the divider background.
 */
package com.belbeto.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.belbeto.store.R;

import app.account.AppSession;
import app.toast.ImageLoader;

public class PayCodeLayout  extends LinearLayout {
    public  Context context;
    public ImageView shopCodeView;
    private ConstraintLayout closeLayout;
    public TextView closeContent;
    public TextView applyOpenView;
      public TextView closeTitle;
    private View lineView;
    public PayCodeLayout(Context context) {
      this(context, null);
    }

    public PayCodeLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayCodeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        // Passing this as the root attaches the inflated children directly to this LinearLayout,
        // so the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.include_pay_code_a, this);
       shopCodeView =findViewById(R.id.shopCode);
      closeLayout =findViewById(R.id.cl_close);
      closeContent =findViewById(R.id.tv_close_content);
      applyOpenView =findViewById(R.id.tv_apply_open);
      closeTitle =findViewById(R.id.tv_close_titile);
      lineView =findViewById(R.id.view_line);

    }

    /**
     * Status 1 hides the panel, while 2 and 3 show it with their own messages; any other value
     * leaves the views as they were last set.
     */
    public void setPayCashStatus(int shopStatus) {
        switch (shopStatus) {
            case 3:
                closeLayout.setVisibility(VISIBLE);
                // Status 3 says business has ended and the code is disabled, and it never offers
                // the apply button.
                closeContent.setText("店铺当前已终止营业,收款码已被停用。");
                applyOpenView.setVisibility(View.GONE);
                lineView.setBackgroundResource(R.drawable.shape_stroke_line_6dp);
                break;
            case 1:
                closeLayout.setVisibility(GONE);
                // Only the status-1 state uses this divider drawable; the other two handled states
                // use shape_stroke_line_6dp.
                lineView.setBackgroundResource(R.drawable.shape_stroke_eff2f2_6dp);
                break;
            case 2:
                closeLayout.setVisibility(VISIBLE);
                closeContent.setText("收款码已停用，若要恢复使用，请重新开通。");
                // The reopen button appears only when the session reports user type one.
                if (AppSession.getInstance().isUserTypeOne()) {
                    applyOpenView.setVisibility(View.VISIBLE);
                } else {
                    applyOpenView.setVisibility(View.GONE);
                }
                lineView.setBackgroundResource(R.drawable.shape_stroke_line_6dp);
                break;

            default:
        }
    }

    public void setShopCode( String code){
        // The code string is handed to ImageLoader as the image URL, with a placeholder shown
        // until it loads.
        ImageLoader.loadUrlWithPlaceholder(context,shopCodeView,code);

    }
}
