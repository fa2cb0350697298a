/*
 * Shows the shop's merchant QR code together with its name, address and logo, and offers a PDF
 * download of the code template. The code is requested only when the session's shop status is 1.
 * Otherwise a tip dialog explains why, and confirming it closes the screen. The download button
 * gets its listener only after a type 1 result has filled the views, and it opens
 * PdfViewerActivity with type "code" through the permission-annotated method.
 */
package com.belbeto.store.manage.view.activity;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.belbeto.store.R;
import com.belbeto.store.base.StatusBarAct;
import com.belbeto.store.manage.entity.MerchantCodeBean;
import com.belbeto.store.manage.view.presenter.ManagePresenter;
import com.belbeto.store.network.IPresenterListener;

import app.account.AppSession;
import app.dialog2.CommonTipDialog;
import app.toast.ImageLoader;
import app.toast.ToastUtils2;
import app.util.ImageUrlUtils;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class DownloadMerchantCodeActivity extends StatusBarAct implements IPresenterListener {
    public TextView shopNameText;
    public TextView addressText;
    public ImageView codeImage;
    public ImageView logoImage;
    public ManagePresenter presenter;

    /**
     * Shows a toast when the user denies the permission named on openDownloadPdf.
     */
    @permissions.dispatcher.OnPermissionDenied("android.permission.WRITE_SETTINGS")
    public void showWritePermissionRationale() {
        ToastUtils2.show(DownloadMerchantCodeActivity.this, "必须要读写权限才可以下载商户码", 2);
    }

    @NeedsPermission("android.permission.WRITE_SETTINGS")
    public void openDownloadPdf() {
        Bundle bundle = new Bundle();
        bundle.putString("title", "下载商户码");
        bundle.putString("type", "code");
        openActivity(PdfViewerActivity.class, bundle);
    }

    @Override
    public void onRemoteDataCallBack(int type, Object data) {
        if (type == 1) {
            // Type 1 is the merchant-code result requested by loadMerchantQrCode in initViews.
            MerchantCodeBean merchantCodeBean = (MerchantCodeBean)data;
            shopNameText.setText(merchantCodeBean.getShopShort());
            addressText.setText(merchantCodeBean.getShopAddress());
            ImageLoader.loadCouponImage(this, logoImage, ImageUrlUtils.getImageUrl(merchantCodeBean.getShopHeadLogo()));
            ImageLoader.loadUrlWithPlaceholder(this, codeImage, ImageUrlUtils.getImageUrl(merchantCodeBean.getQrCode()));
            codeImage.setBackgroundResource(R.drawable.merchant_code_bg);
            // The download button is wired only here, so it does nothing until the code data has
            // loaded.
            findViewById(R.id.tv_download_template).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDownloadPdf();
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_merchant_code;
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        setToolbarTitle("下载商户码");
        TextView tvInstructions = findViewById(R.id.tv_instructions);
        // Html.fromHtml turns the markup in the string resource into styled text for the
        // instructions.
        tvInstructions.setText(Html.fromHtml(getString(R.string.merchantCodeIllustrate)));
        shopNameText= findViewById(R.id.tv_shop_name);
        addressText = findViewById(R.id.tv_address);
        codeImage =findViewById(R.id.img_code);
        logoImage =findViewById(R.id.img_logo);
        // Built before the status check, because loadMerchantQrCode needs it and its results come
        // back to onRemoteDataCallBack.
        presenter = new ManagePresenter(this,lifecycle,this);
        // Only status 1 loads the code; any other status shows the dialog instead.
        if (AppSession.getInstance().getShopInfo().getShopStatus() == 1) {
            presenter.loadMerchantQrCode();
        } else {
            final CommonTipDialog dialog = CommonTipDialog.newInstance("您当前处于未营业状态，无法生成二维码。","营业状态异常","","知道了");
            dialog.show(getSupportFragmentManager());
            dialog.setListener(new CommonTipDialog.OnConfirmListener() {
                @Override
                public void onConfirm() {
                    // Dismissing the dialog and then finishing closes the screen, because no code
                    // can be shown in this state.
                    dialog.dismiss();
                    finish();
                }
            });
        }
    }
}
