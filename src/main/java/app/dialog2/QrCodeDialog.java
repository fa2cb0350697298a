/*
 * Shows a QR code image and a masked name taken from an AuditWithdrawBean passed in the arguments,
 * with a close button and a copy button. initViews reads the bean, sets the masked delivery name
 * as the title and loads the image from the session's OSS base plus the bean's path. The copy
 * button puts the bean's getWebchat value on the system clipboard and confirms with a toast
 * without closing. Only the close button dismisses.
 */
package app.dialog2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbeto.store.R;
import com.belbeto.store.manage.entity.AuditWithdrawBean;

import app.toast.BaseDialog;
import app.toast.ToastUtils2;
import app.toast.DensityUtils;
import app.toast.ImageLoader;
import app.util.AppUtils;
import app.account.AppSession;

public class QrCodeDialog extends BaseDialog implements View.OnClickListener {
    private QrCodeListener qrListener;
    /**
     * Set in initViews and read again by onClick when copying, so copying depends on the views
     * having been built.
     */
    private AuditWithdrawBean withdrawBean;
    public ImageView qrImageView, closeButton;
    public TextView titleView, copyView;

    public static QrCodeDialog newInstance(AuditWithdrawBean shopwithdraw) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("AuditWithdrawBean", shopwithdraw);
        QrCodeDialog dlg = new QrCodeDialog();
        dlg.setArguments(bundle);
        return dlg;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_show_qrcode;
    }

    /**
     * Does nothing until initViews has found the copy view; expects a color value, not a resource
     * id.
     */
    public void setCopyTextColor(int colorId) {
        if (copyView != null)
            copyView.setTextColor(colorId);
    }

    @Override
    public void initViews(View view) {
        closeButton = view.findViewById(R.id.btn_close);
        copyView = view.findViewById(R.id.btn_copy);
        copyView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        qrImageView = view.findViewById(R.id.iv_code);
        titleView = view.findViewById(R.id.title);
        // newInstance stores the bean under this key; a null bean would fail on the next line.
        withdrawBean = (AuditWithdrawBean) this.getArguments().getSerializable("AuditWithdrawBean");
        titleView.setText(AppUtils.maskName(withdrawBean.getDeliveryName()));
        // The URL is the AliOss prefix from AppSession joined directly to the bean's stored path
        // with no separator added, so one of the two must supply the slash.
        ImageLoader.loadUrlWithPlaceholder(getContext(),qrImageView,AppSession.getInstance().getAliOss() + withdrawBean.getOrCodeUrl());
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getWindowHeight() {
        // Fixed 388dp height with a content-sized width at a 0.75 width ratio.
        return DensityUtils.dpToPx(context, 388.0F);
    }

    @Override
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getWindowAnimations() {
        return 0;
    }

    @Override
    public float getWidthRatio() {
        return 0.75f;
    }

    @Override
    public boolean handleBackKey() {
        return true;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_close) {
            dismiss();
        } else if (id == R.id.btn_copy) {
            ClipboardManager cmb = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip label is fixed; only the getWebchat text matters to a paste.
            ClipData mClipData = ClipData.newPlainText("Label", withdrawBean.getWebchat());
            cmb.setPrimaryClip(mClipData);
            // The dialog stays open after copying.
            ToastUtils2.show(getContext(), "复制成功", 1);
        }
    }

    public interface QrCodeListener {
        void onPrimary();

        void onSecondary();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setQrListener(QrCodeListener leftListener) {
        this.qrListener = leftListener;
    }
}
