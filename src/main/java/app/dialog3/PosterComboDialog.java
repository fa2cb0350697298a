/*
 * Shows a full-screen, centred poster promoting a combo, with a QR code image and buttons to
 * share, download or close. newInstance stores the combo bean in the arguments under "bean";
 * onCreate reads it into combo, and initViews then binds every view and fills in the name, shop,
 * price, headcount, validity dates, address and both images. initViews depends on combo, so it
 * must run after onCreate. The share and download buttons pass postersLayout to the
 * PosterActionListener, and close notifies it before dismissing.
 */
package app.dialog3;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SpanUtils;
import com.belbeto.store.R;
import com.belbeto.store.lifecircle.entity.ComboQrCodeBean;

import app.toast.BaseDialog;
import app.toast.ImageLoader;
import app.util.AppUtils;
import app.util.ImageUrlUtils;
import app.account.AppSession;

/**
 * 套餐推广的二维码海报
 */

public class PosterComboDialog extends BaseDialog {


    public LinearLayout postersLayout;
    public TextView abbreviationText;
    public TextView nameText;
    public ImageView closeIcon;
    public ImageView picImage;
    public TextView numText, pinPriceText;
    public TextView timeText;
    public TextView addressText;
    public TextView weixinShareText;
    public TextView downloadText;
    public ImageView sunCodeImage;
    /**
     * Set in onCreate from the "bean" argument; initViews reads it for every text and image.
     */
    public ComboQrCodeBean combo;

    /**
     * The share, download and close buttons forward to it when set; it is not restored when the
     * dialog is recreated.
     */
    private PosterActionListener listener;

    private void onWeixinShareClicked(View view) {
        if (listener != null) {
            // Hands over the whole poster container, not the button, so the listener receives the
            // poster itself.
            listener.onWeixinShare(postersLayout);
        }
    }

    private void onDownloadClicked(View view) {
        if (listener != null) {
            listener.onDownload(postersLayout);
        }
    }

    /**
     * The bean is stored with putSerializable, so it must be Serializable and is rebuilt from the
     * arguments in onCreate.
     */
    public static PosterComboDialog newInstance(ComboQrCodeBean bean) {
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        PosterComboDialog fragment = new PosterComboDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The listener is notified before dismiss, and the dialog closes even when no listener is set.
     */
    private void onCloseClicked(View view) {
        if (listener != null) {
            listener.onClose();
        }
        dismiss();
    }

    @Override
    public void initViews(View view) {
        postersLayout = view.findViewById(R.id.lin_posters);
        abbreviationText = view.findViewById(R.id.tv_abbreviation);
        nameText = view.findViewById(R.id.tv_name);
        closeIcon = view.findViewById(R.id.img_close);
        picImage = view.findViewById(R.id.img_pic);
        numText = view.findViewById(R.id.tv_num);
        pinPriceText = view.findViewById(R.id.tv_pin_price);
        timeText = view.findViewById(com.vallevan.baselib.R.id.tv_time);
        addressText = view.findViewById(R.id.tv_address);
        weixinShareText = view.findViewById(R.id.tv_weixin_share);
        downloadText = view.findViewById(R.id.tv_download);
        sunCodeImage = view.findViewById(R.id.img_sun_code);
        AppUtils.setDebouncedClick(closeIcon, v -> onCloseClicked(v));
        // Every line below reads combo directly, so a missing "bean" argument fails here.
        nameText.setText(combo.getComboName());
        abbreviationText.setText(combo.getShopShort());
        // Builds one span: a plain label, then "¥" at size 14 and the price at size 18, both bold
        // and in the main colour.
        SpanUtils.with(pinPriceText).append("拼玩价：").append("¥").setFontSize(14, true).setForegroundColor(getResources().getColor(com.vallevan.baselib.R.color.main)).setBold()
                .append(combo.getPinPrice()).setFontSize(18, true).setForegroundColor(getResources().getColor(com.vallevan.baselib.R.color.main)).setBold().create();
        numText.setText("适合人数：" + combo.getSuggestNum());
        // Shows the validity as start and end joined by "~", e.g. "套餐有效期：A~B".
        timeText.setText("套餐有效期：" + combo.getStartTime() + "~" + combo.getEndTime());
        addressText.setText("地点：" + combo.getComboUseAddr());
        // The combo picture goes through toFullUrl and is drawn with corner radius 8. The code
        // image URL is the session base URL followed directly by getSunCode().
        ImageLoader.loadRounded(getContext(), picImage, ImageUrlUtils.toFullUrl(combo.getMediaUrl()), 8);
        ImageLoader.loadImage(getContext(), sunCodeImage, AppSession.getInstance().getBaseUrl() + combo.getSunCode());
        AppUtils.setDebouncedClick(weixinShareText, v -> onWeixinShareClicked(v));
        AppUtils.setDebouncedClick(downloadText, v -> onDownloadClicked(v));
    }

    public void setListener(PosterActionListener listener) {
        this.listener = listener;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Reads the combo back from the arguments written by newInstance; without them, args is
        // null and this line fails.
        combo = (ComboQrCodeBean) args.getSerializable("bean");
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_poster_combo;
    }

    @Override
    public int getWindowHeight() {
        // Full width, full height and centred, with no closing on outside touches; only the close
        // icon closes it.
        return ViewGroup.LayoutParams.MATCH_PARENT;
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
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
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
     * Share and download receive postersLayout, and onClose runs just before the dialog dismisses
     * itself.
     */
    public interface PosterActionListener {
        void onDownload(View view);

        void onWeixinShare(View view);

        void onClose();
    }
}
