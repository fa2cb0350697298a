/*
 * A text view that shows the agreement consent line and opens the product upload agreement dialog
 * when tapped. setData must be called first, since it stores the protocol data and installs the
 * click handler. Until then, showAgreementDialog does nothing.
 */
package com.belbeto.store.manage.view.activity.createproduct;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.belbeto.store.manage.entity.ProtocolData;

import app.dialog2.ProductProtocolDialog;

public class ProductAgreementTextView extends AppCompatTextView {
    private Context context;
    private ProductProtocolDialog agreementDialog;
    private ProtocolData protocolData;

    public ProductAgreementTextView(@NonNull Context context) {
        this(context, null);
    }

    public ProductAgreementTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductAgreementTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void showAgreementDialog(boolean show) {
        if (protocolData == null) return;
        // The dialog is built only once, so its content is the protocol text present at the first
        // show. A later setData does not change it.
        if (agreementDialog == null) {
            agreementDialog = new ProductProtocolDialog(context);
            agreementDialog.setContent(protocolData.getProductUpAgreement());
        }
        // The timer flag is reapplied on every show; taps on this view always pass false.
        agreementDialog.setShowTimer(show);
        agreementDialog.show();
    }

    public void setData(ProtocolData data) {
        protocolData = data;
        setText(Html.fromHtml("已阅读并同意<font color='#333333'><u>商品上传协议和免责声明</u></font>"));
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAgreementDialog(false);
            }
        });
    }
}
