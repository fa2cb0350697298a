/*
 * Shows a shareable group poster: the shop's short name and logo from AppSession, plus the group
 * QR code and background image from a GroupStatisticInfo. Each image URL is built by prefixing the
 * AliOss base from AppSession. Download renders the poster container into a bitmap and passes it
 * to PosterListener, share only notifies it, and every button closes the dialog. The info is held
 * in a plain field set by the constructor, so only an instance built with data displays anything.
 */
package app.dialog2;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belbeto.store.R;
import com.belbeto.store.manage.entity.GroupStatisticInfo;

import app.toast.BaseDialog;
import app.toast.ImageLoader;
import app.account.AppSession;

public class GroupPosterDialog extends BaseDialog implements View.OnClickListener {


    /**
     * This is null when the dialog is built with the empty constructor, which makes initViews
     * dismiss at once.
     */
    private GroupStatisticInfo statisticInfo;

    public GroupPosterDialog() {
    }

    public GroupPosterDialog(GroupStatisticInfo statisticInfo) {
        this.statisticInfo = statisticInfo;
    }

    public static GroupPosterDialog newInstance(GroupStatisticInfo statisticInfo) {

        return new GroupPosterDialog(statisticInfo);
    }

    /**
     * Renders the view at its current size into a new ARGB_8888 bitmap at 4 bytes per pixel, so a
     * 600 x 900 view costs 2,160,000 bytes. The view must already have a non-zero width and
     * height, because Bitmap.createBitmap rejects zero sizes.
     */
    public Bitmap captureView(View view) {
        int w = view.getWidth();
        int h = view.getHeight();
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmp);
        c.drawColor(Color.TRANSPARENT);
        view.layout(0, 0, w, h);
        view.draw(c);
        return bmp;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_group_leader;
    }

    /**
     * This is the poster area that download captures. It is set only when statisticInfo is
     * present.
     */
    private RelativeLayout imageContainer;

    @Override
    public void initViews(View view) {
        // After recreation by the fragment manager the poster data is not available.
        if (statisticInfo == null) {
            dismiss();
            return;
        }

        imageContainer = view.findViewById(R.id.rl_image);

        view.findViewById(R.id.tv_share).setOnClickListener(this);
        view.findViewById(R.id.tv_download).setOnClickListener(this);
        view.findViewById(R.id.iv_close).setOnClickListener(this);
        ((TextView) view.findViewById(R.id.tv_name))
                .setText(AppSession.getInstance().getShopInfo().getShopShort());
        ImageLoader.loadUrlRoundedDefault(getContext(), view.findViewById(R.id.iv_avatar),
                AppSession.getInstance().getAliOss() + AppSession.getInstance().getShopInfo().getShopLogo(), 38, R.drawable.img_coupon_default);
        ImageLoader.loadUrlRoundedPlaceholder(getContext(), view.findViewById(R.id.iv_qrcode),
                AppSession.getInstance().getAliOss() + statisticInfo.getGroupQrcode(), 4);
        ImageLoader.loadUrlRoundedPlaceholder(getContext(), view.findViewById(R.id.iv_bg),
                AppSession.getInstance().getAliOss() + statisticInfo.getGroupBackgroundImage(), 4);

    }

    /**
     * Optional. It is set through addOnListener, which replaces any earlier one.
     */
    private PosterListener listener;

    public interface PosterListener {

        void onShare();

        void onDownload(Bitmap bitmap);
    }

    public void addOnListener(PosterListener lis) {
        listener = lis;
    }

    /**
     * Share and download do nothing but close without a listener. Download captures the poster
     * before dismissing, while the views are still attached and drawn.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_close) {
            dismiss();
        } else if (i == R.id.tv_download) {

            if (listener != null) {
                listener.onDownload(captureView(imageContainer));
            }
            dismiss();

        } else if (i == R.id.tv_share) {
            if (listener != null) {
                listener.onShare();
            }
            dismiss();

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getWindowWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public int getWindowHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }


    @Override
    public int getWindowAnimations() {
        return R.style.DialogAnimations;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public boolean handleBackKey() {
        return false;
    }


}
