/*
 * Shows a full-window invite poster with the shop's short name and a QR code image, plus close,
 * save and share buttons. The share data is passed from newInstance through the fragment arguments
 * and read in onCreate, so initViews needs an instance made by newInstance whose onCreate has
 * already run. Save and share do no work themselves; they hand the poster container to the
 * PosterActionListener, which the caller sets through setListener.
 */
package service.invite;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbeto.store.R;
import com.belbeto.store.manage.entity.ServiceShareBean;

import app.toast.BaseDialog;
import app.toast.ImageLoader;
import app.util.AppUtils;
import app.util.ImageUrlUtils;

public class ServiceInviteDialog extends BaseDialog {

    private PosterActionListener listener;
    public ServiceShareBean shareBean;

    /**
     * Does nothing if no listener has been set. The listener gets the poster container, not
     * the tapped button.
     */
    private void onSaveClicked(FrameLayout flPoster, View v) {
        if (this.listener != null) {
            this.listener.onDownload(flPoster);
        }
    }

    /**
     * Works like onSaveClicked, but calls onShare.
     */
    private void onShareClicked(FrameLayout flPoster, View v) {
        if (this.listener != null) {
            this.listener.onShare(flPoster);
        }
    }

    /**
     * The bean is stored as a Serializable under "bean", the key that onCreate reads back.
     */
    public static ServiceInviteDialog newInstance(ServiceShareBean shareBean) {
        Bundle args = new Bundle();
        args.putSerializable("bean", shareBean);
        ServiceInviteDialog fragment = new ServiceInviteDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private void onCloseClicked(View v) {
        dismiss();
    }

    @Override // app.toast.BaseDialog
    public void initViews(View dialog) {
        FrameLayout flPoster = dialog.findViewById(R.id.fl_posters);
        TextView tvServiceName = dialog.findViewById(R.id.tv_service_name);
        ImageView ivSunCode = dialog.findViewById(R.id.img_sun_code);
        TextView tvShare = dialog.findViewById(R.id.tv_weixin_share);
        TextView tvDownload =dialog.findViewById(R.id.tv_download);
        AppUtils.setDebouncedClick(dialog.findViewById(R.id.img_close), v -> {
            ServiceInviteDialog.this.onCloseClicked(v);
        });
        AppUtils.setDebouncedClick(tvDownload, v -> {
            ServiceInviteDialog.this.onSaveClicked(flPoster, v);
        });
        AppUtils.setDebouncedClick(tvShare, v -> {
            ServiceInviteDialog.this.onShareClicked(flPoster, v);
        });
        // shareBean must already be set by onCreate, or this line throws.
        tvServiceName.setText(this.shareBean.getShopShort());
        ImageLoader.loadUrlRoundedPlaceholder(getContext(), ivSunCode, ImageUrlUtils.getImageUrl(this.shareBean.getQrCode()), 8);
    }

    public void setListener(PosterActionListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by the caller to do the actual saving and sharing of the poster.
     */
    public interface PosterActionListener {
        void onDownload(View v);
        void onShare( View v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is used without a null check, so the dialog must be created through
        // newInstance.
        this.shareBean = (ServiceShareBean) this.getArguments().getSerializable("bean");
    }

    @Override // app.toast.BaseDialog
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override // app.toast.BaseDialog
    public int getLayoutRes() {
        return R.layout.dialog_service_invite;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getWindowAnimations() {
        return R.style.DialogAnimations;
    }

    /**
     * -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT; the same value is returned for the
     * height.
     */
    @Override
    public int getWindowWidth() {
        return -1;
    }

    @Override
    public int getWindowHeight() {
        return -1;
    }

    @Override
    public boolean handleBackKey() {
        return false;
    }
}
