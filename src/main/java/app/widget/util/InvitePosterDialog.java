/*
 * Shows a centred poster dialog for one of three invite types and turns it into JPEG bytes when
 * the user saves. newInstance passes the invite item as a Serializable argument and onCreate reads
 * it back. initViews then picks texts, images and visible tip views by getInviteToType and the
 * current shop's short name. Pressing save rasterises contentLayout and hands the bytes to the
 * SaveListener before dismissing. The overridden getters supply BaseDialog with the window's size,
 * position and behaviour.
 */
package app.widget.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belbeto.store.R;
import com.belbeto.store.invite.entity.InviteCodeBean;
import com.belbeto.store.manage.entity.ShopInfo;

import app.account.AppSession;
import app.toast.BaseDialog;
import app.toast.DensityUtils;
import app.toast.ImageLoader;

import java.io.ByteArrayOutputStream;

public class InvitePosterDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Root of the poster area. captureView draws exactly this view, so anything outside it is left
     * off the saved image.
     */
    private ConstraintLayout contentLayout;

    private InviteCodeBean.DataBean inviteData;
    private SaveListener listener;

    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size, then compresses it as JPEG
     * at quality 90. The view must already be laid out, because a zero width or height makes
     * Bitmap.createBitmap throw. At 4 bytes per pixel, a 900 by 1400 view needs about 5 MB for the
     * bitmap before compression.
     */
    private byte[] captureView(View view) {
        Bitmap bm = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        view.draw(canvas);
        if (null != bm) {
            ByteArrayOutputStream outStr = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, 90, outStr);
            byte[] bytes = outStr.toByteArray();
            return bytes;
        }
        return null;
    }

    /**
     * The item is kept in the arguments bundle rather than a field, so it survives the fragment
     * being recreated. onCreate reads it back under the same data key.
     */
    public static InvitePosterDialog newInstance(InviteCodeBean.DataBean data) {
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        InvitePosterDialog fragment = new InvitePosterDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View view) {
        contentLayout = view.findViewById(R.id.ly_content);
        ImageView img = view.findViewById(R.id.img);
        TextView title = view.findViewById(R.id.title);
        TextView title2 = view.findViewById(R.id.title2);
        TextView title3 = view.findViewById(R.id.title3);
        View titleTipDeliveryLeft = view.findViewById(R.id.title_tip_delivery_left);
        View titleTipDeliveryRight = view.findViewById(R.id.title_tip_delivery_right);
        TextView titleTipDelivery = view.findViewById(R.id.title_tip_delivery);
        TextView titleTip2Delivery = view.findViewById(R.id.title_tip2_delivery);
        View btnSave = view.findViewById(R.id.btn_save);
        ImageView imgDecoratedLeft = view.findViewById(R.id.img_decorated_left);
        ImageView imgDecoratedRight = view.findViewById(R.id.img_decorated_right);
        ImageView img01 = view.findViewById(R.id.img01);
        ImageView img02 = view.findViewById(R.id.img02);
        ImageView img03 = view.findViewById(R.id.img03);
        TextView imgTitle01 = view.findViewById(R.id.img_title_01);
        TextView imgTitle02 = view.findViewById(R.id.img_title_02);
        TextView imgTitle03 = view.findViewById(R.id.img_title_03);
        // Both save and close send their clicks to onClick, which tells them apart by view id.
        view.findViewById(R.id.btn_save).setOnClickListener(this);
        view.findViewById(R.id.btn_close).setOnClickListener(this);

        // The save button gets a rounded green fill with a 24 dp size and the content area a white
        // one with 10 dp. That white fill is also the background of the saved image.
        RoundedDrawableUtils.setRoundedFill(btnSave,
                "#02B36B",
                DensityUtils.dipToPx(context, 24));
        RoundedDrawableUtils.setRoundedFill(contentLayout,
                "#ffffff",
                DensityUtils.dipToPx(context, 10));

        // Without invite data the poster keeps its layout defaults and no image is loaded.
        if (inviteData != null) {
            ImageLoader.loadUrlWithPlaceholder(context, img,
                    inviteData.getGeneralCode());
            int inviteToType = inviteData.getInviteToType();
            // The shop's short name goes through getMarketUserName2 to build the inviter name at
            // the start of each title. shopInfo is used for every type, so the session must
            // already hold shop info.
            ShopInfo shopInfo = AppSession.getInstance().getShopInfo();
            // Type 0 uses the vip decorations and images. Types 1 and 2 share the shop decorations
            // and delivery images and differ only in titles, captions and which tip views appear.
            if (inviteToType == 0) {
                title.setText(String.format("%s邀请你来示例商城买好物",
                        inviteData.getMarketUserName2(shopInfo.getShopShort())));
                title2.setText("示例商城新鲜好物享不停");
                title3.setText("示例商城用户享");

                imgDecoratedLeft.setImageResource(R.drawable.img_invite_dialog_decorated_vip);
                imgDecoratedRight.setImageResource(R.drawable.img_invite_dialog_decorated_vip);
                img01.setImageResource(R.drawable.img_invite_dialog_vip_01);
                img02.setImageResource(R.drawable.img_invite_dialog_vip_02);
                img03.setImageResource(R.drawable.img_invite_dialog_vip_03);

                imgTitle01.setText("天天领券\n券后更低价");
                imgTitle02.setText("天天免单\n天天抢单不要钱");
                imgTitle03.setText("新鲜保质\n快速配送");
            } else if (inviteToType == 1) {
                // Type 1 shows only this one tip line and sets its text here. Type 2 shows all
                // four tip views but keeps the layout's own tip text.
                titleTipDelivery.setVisibility(View.VISIBLE);
                titleTipDelivery.setText("不限行业，只要你有营业执照即可加入");
                title.setText(String.format("%s邀请你加入示例商城开店",
                        inviteData.getMarketUserName2(shopInfo.getShopShort())));
                title2.setText("向全国招商入驻");
                title3.setText("示例商城开店即享");

                imgDecoratedLeft.setImageResource(R.drawable.img_invite_dialog_decorated_shop);
                imgDecoratedRight.setImageResource(R.drawable.img_invite_dialog_decorated_shop);
                img01.setImageResource(R.drawable.img_invite_dialog_delivery_01);
                img02.setImageResource(R.drawable.img_invite_dialog_delivery_02);
                img03.setImageResource(R.drawable.img_invite_dialog_delivery_03);

                imgTitle01.setText("最快一分钟\n开店");
                imgTitle02.setText("3分钟上架\n上千商品");
                imgTitle03.setText("平台扶持送\n客户拉订单");
            } else if (inviteToType == 2) {
                titleTipDeliveryLeft.setVisibility(View.VISIBLE);
                titleTipDeliveryRight.setVisibility(View.VISIBLE);
                titleTipDelivery.setVisibility(View.VISIBLE);
                titleTip2Delivery.setVisibility(View.VISIBLE);

                title.setText(String.format("%s邀请你加入示例商城骑士",
                        inviteData.getMarketUserName2(shopInfo.getShopShort())));
                title2.setText("成为骑士 拿高薪 赚红包");
                title3.setText("示例商城骑士享");

                imgDecoratedLeft.setImageResource(R.drawable.img_invite_dialog_decorated_shop);
                imgDecoratedRight.setImageResource(R.drawable.img_invite_dialog_decorated_shop);
                img01.setImageResource(R.drawable.img_invite_dialog_delivery_01);
                img02.setImageResource(R.drawable.img_invite_dialog_delivery_02);
                img03.setImageResource(R.drawable.img_invite_dialog_delivery_03);

                imgTitle01.setText("菜场单多\n赚不停");
                imgTitle02.setText("邀请骑士\n赚红包");
                imgTitle03.setText("团长活动\n赚佣金");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The poster is captured only when a listener is set, and the dialog closes whether or not
        // anything was saved.
        if (v.getId() == R.id.btn_save) {
            if (listener != null) {
                byte[] bytes = captureView(contentLayout);
                listener.onSave(bytes);
            }
            dismiss();
        } else if (v.getId() == R.id.btn_close) {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the argument written by newInstance. The bundle is read without a check, so the
        // dialog has to be created through newInstance.
        inviteData = (InviteCodeBean.DataBean) getArguments().getSerializable("data");
    }

    public void setListener(SaveListener listener) {
        this.listener = listener;
    }

    public interface SaveListener {
        void onSave(byte[] bytes);
    }

    @Override
    public float getWidthRatio() {
        // Takes 0.89 of the width ratio. With the values below the window is centred and wraps its
        // content, has no animation, and is dismissed by a touch outside it.
        return 0.89F;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_invite_bill;
    }

    @Override
    public int getWindowAnimations() {
        return 0;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return true;
    }

    @Override
    public boolean handleBackKey() {
        return false;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getWindowHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getWindowWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }
}
