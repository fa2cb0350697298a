/*
 * Shows a full-screen poster for an event theme, filled from a ThemeQrCodeBean, with buttons to
 * close, share and download. The bean travels through the fragment arguments: newInstance stores
 * it, and onCreate reads it back before initViews binds its fields to the views. Share and
 * download do no work here; they hand the poster container to the PosterListener. Only close
 * dismisses the dialog.
 */
package app.dialog3;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belbeto.store.R;
import com.belbeto.store.lifecircle.entity.ThemeQrCodeBean;

import app.account.AppSession;
import app.toast.BaseDialog;
import app.toast.ImageLoader;
import app.util.AppUtils;
import app.util.ImageUrlUtils;

public class PosterDialog extends BaseDialog {
    public TextView nameText;

    public ImageView closeImage;
    public ImageView picImage;
    public TextView startTimeText;
    public TextView endTimeText;
    public TextView addressText;
    public TextView weixinShareText;
    public TextView downloadText;
    public ImageView sunCodeImage;
    public TextView shopNameText;
    public LinearLayout postersLayout;
    public ThemeQrCodeBean theme;
    private PosterDialog.PosterListener listener;

    /**
     * Use this factory and not the constructor alone, because onCreate reads the bean back from
     * the arguments under this same key.
     */
    public static PosterDialog newInstance(ThemeQrCodeBean data) {
        Bundle args = new Bundle();
        args.putSerializable("bean", data);
        PosterDialog dialog = new PosterDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must run before initViews, which reads theme for every caption and image.
        theme = (ThemeQrCodeBean) getArguments().getSerializable("bean");
    }

    @Override
    public int getWindowAnimations() {
        return R.style.DialogAnimations;
    }

    @Override
    public boolean handleBackKey() {
        return false;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    /**
     * Both width and height match the parent, and with centre gravity the layout fills the window.
     */
    @Override
    public int getWindowHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_poster_theme;
    }

    @Override
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void initViews(View rootView) {
        postersLayout = rootView.findViewById(R.id.lin_posters);
        nameText = rootView.findViewById(R.id.tv_name);
        closeImage = rootView.findViewById(R.id.img_close);
        picImage = rootView.findViewById(R.id.img_pic);
        startTimeText = rootView.findViewById(R.id.tv_start_time);
        endTimeText = rootView.findViewById(R.id.tv_end_time);
        addressText = rootView.findViewById(R.id.tv_address);
        weixinShareText = rootView.findViewById(R.id.tv_weixin_share);
        downloadText = rootView.findViewById(R.id.tv_download);
        sunCodeImage = rootView.findViewById(R.id.img_sun_code);
        shopNameText = rootView.findViewById(R.id.tv_shop_name);
        AppUtils.setDebouncedClick(closeImage, view -> onCloseClick(view));
        nameText.setText(theme.getThemeName());
        shopNameText.setText(theme.getShopName());
        startTimeText.setText("活动开始时间：" + theme.getActStartTime());
        endTimeText.setText("活动结束时间：" + theme.getActEndTime());
        addressText.setText("地点：" + theme.getActPlaceName());
        // The main picture's URL goes through ImageUrlUtils first. The sun code URL below is built
        // by prefixing the bean's sunCode with the session's getAliOss value.
        ImageLoader.loadUrlRoundedPlaceholder(getContext(), picImage, ImageUrlUtils.resolveUrl(theme.getMediaUrl()), 8);
        ImageLoader.loadRoundedUrl(getContext(), sunCodeImage, AppSession.getInstance().getAliOss() + theme.getSunCode());
        AppUtils.setDebouncedClick(weixinShareText, view -> onShareClick(view));
        AppUtils.setDebouncedClick(downloadText, view -> onDownloadClick(view));
    }

    public void setListener(PosterDialog.PosterListener listener) {
        this.listener = listener;
    }

    /**
     * Calls the listener, if set, before dismissing.
     */
    private void onCloseClick(View view){
        // Without a listener, the close button still dismisses.
        if (listener != null) {
            listener.onCloseClick();
        }
        dismiss();
    }

    /**
     * Passes postersLayout, the container of the whole poster, so the listener can act on that
     * view. The dialog stays open afterwards.
     */
    private void onShareClick(View view){
        if (listener != null) {
            listener.onShareClick(postersLayout);
        }
    }

    /**
     * Works like share: the dialog stays open, and nothing happens without a listener.
     */
    private void onDownloadClick(View view){
        if (listener != null) {
            listener.onDownloadClick(postersLayout);
        }
    }

    /**
     * Callbacks for the three buttons; share and download receive postersLayout.
     */
    public interface PosterListener {
        void onCloseClick();

        void onShareClick(View layout);

        void onDownloadClick(View layout);
    }
}
