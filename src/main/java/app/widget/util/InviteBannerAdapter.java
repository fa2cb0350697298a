/*
 * Binds the invite-code pages of a banner carousel. Each page shows an image loaded from
 * getGeneralCode, three amount figures with their unit and label captions, and background and
 * share images chosen by getInviteToType. onCreateHolder caches the Context and pixel sizes that
 * binding reads later. Taps on the detail, rules, share and save controls all go to one
 * ItemClickListener, but only for the page whose position was last passed to setSelectedPosition.
 * setData replaces the whole list and redraws every page.
 */
package app.widget.util;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.belbeto.store.R;
import com.belbeto.store.invite.entity.InviteCodeBean;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import app.toast.DensityUtils;
import app.toast.ImageLoader;
import app.toast.NumberUtils;

import java.util.List;

public class InviteBannerAdapter extends BannerAdapter<InviteCodeBean.DataBean, InviteBannerAdapter.ViewHolder> {

    /**
     * Position of the page the host treats as current. It starts at 0 and gates every click
     * callback.
     */
    private int selectedPosition;
    private ItemClickListener listener;
    /**
     * Taken from the parent in onCreateHolder and used by onBindView for image loading, so it
     * holds the Context of whichever parent created the most recent holder.
     */
    private Context context;
    /**
     * Pixel sizes converted from 12, 18 and 2 dp in onCreateHolder and read by applyBackgrounds.
     * They stay 0 until the first holder has been created.
     */
    private int paddingSmall;
    private int paddingLarge;
    private int strokeWidth;
    private String tag;

    public InviteBannerAdapter(ItemClickListener listener) {
        super(null);
        this.listener = listener;
    }

    private TextView findTextView(View view, @IdRes int id) {
        return view.findViewById(id);
    }

    /**
     * All four click handlers forward the same way and pass the tapped view, so the receiver has
     * to tell the actions apart by that view. A tap does nothing when there is no listener or when
     * the page's position differs from selectedPosition.
     */
    private void onDetailClick(int position, InviteCodeBean.DataBean data, View view) {
        if (selectedPosition == position && listener != null) {
            listener.onItemClick(view, data);
        }
    }

    private void onRulesClick(int position, InviteCodeBean.DataBean data, View view) {
        if (selectedPosition == position && listener != null) {
            listener.onItemClick(view, data);
        }
    }

    private void onShareClick(int position, InviteCodeBean.DataBean data, View view) {
        if (selectedPosition == position && listener != null) {
            listener.onItemClick(view, data);
        }
    }

    private void onSaveClick(int position, InviteCodeBean.DataBean data, View view) {
        if (selectedPosition == position && listener != null) {
            listener.onItemClick(view, data);
        }
    }

    /**
     * Fills the three unit captions and the three label captions under the amounts, in the same
     * order as the three amount views.
     */
    private void bindAmountUnits(ViewHolder holder, String ydzUnit, String jxzUnit,
                                 String cgyqUnit, String ydzLabel, String jxzLabel, String cgyqLabel) {
        setTextById(holder.contentView, R.id.amount_ydz2, ydzUnit);
        setTextById(holder.contentView, R.id.amount_jxz2, jxzUnit);
        setTextById(holder.contentView, R.id.amount_cgyq2, cgyqUnit);
        setTextById(holder.contentView, R.id.tv_ydz, ydzLabel);
        setTextById(holder.contentView, R.id.tv_jxz, jxzLabel);
        setTextById(holder.contentView, R.id.tv_cgyq, cgyqLabel);
    }

    /**
     * Reads the cached pixel sizes, so it only produces the intended shapes after onCreateHolder
     * has run.
     */
    private void applyBackgrounds(View detailBtn, View detailBack,
                                  View detailBg, View detailBtnDetail) {
        RoundedDrawableUtils.setRoundedFill(detailBtn, "#02B36B", paddingSmall);
        RoundedDrawableUtils.setRoundedFillCorners(detailBack, "#FFF3E7",
                paddingSmall, 0, paddingSmall, 0);
        RoundedDrawableUtils.setRoundedFill(detailBg, "#FFF3E7", strokeWidth);
        RoundedDrawableUtils.setRoundedFill(detailBtnDetail, "#F9811F", paddingLarge);
    }

    @Override
    public void onBindView(ViewHolder holder, InviteCodeBean.DataBean data, int position, int size) {
        ImageView btnShare = holder.contentView.findViewById(R.id.btn_share);
        ImageView imgBg = holder.contentView.findViewById(R.id.img_bg);
        ImageView imgBg2 = holder.contentView.findViewById(R.id.img_bg2);
        ImageView imgBg3 = holder.contentView.findViewById(R.id.img_bg3);
        TextView btnSave = holder.contentView.findViewById(R.id.btn_save);
        ImageView btnRules = holder.contentView.findViewById(R.id.btn_rules);
        // Html.fromHtml turns the u tags into an underline span, so the save text is drawn
        // underlined.
        btnSave.setText(Html.fromHtml("<u>点击保存海报</u>"));
        View btnDetail = holder.contentView.findViewById(R.id.btn_detail);

        int inviteToType = data.getInviteToType();

        // The detail button and the rules icon appear together only when showTip is true. GONE
        // also removes the space they take in the layout.
        btnDetail.setVisibility(data.showTip() ? View.VISIBLE : View.GONE);
        btnRules.setVisibility(data.showTip() ? View.VISIBLE : View.GONE);
        // Listeners are attached again on every bind because holders are reused. Each lambda
        // captures this bind's position and data, so a reused view reports the item it currently
        // shows.
        btnDetail.setOnClickListener(v -> onDetailClick(position, data, v));
        // This second detail view shares the detail handler, so both reach the listener the same
        // way.
        holder.contentView.findViewById(R.id.invite_btn_detail).setOnClickListener(v -> onDetailClick(position, data, v));
        btnRules.setOnClickListener(v -> onRulesClick(position, data, v));
        btnShare.setOnClickListener(v -> onShareClick(position, data, v));
        btnSave.setOnClickListener(v -> onSaveClick(position, data, v));
        ImageLoader.loadUrlWithPlaceholder(context,
                holder.contentView.findViewById(R.id.invite_img),
                data.getGeneralCode());
        // Units and labels are first set to the defaults that types 1 and 2 keep; type 0
        // overwrites them below.
        bindAmountUnits(holder, "元", "人", "人",
                "已到账", "进行中", "成功邀请");
        // Type 0 shows two money amounts converted with fenToYuanNonNegative plus an order count,
        // with its own units and labels. Types 1 and 2 show an award amount and two head counts,
        // and differ only in their images.
        if (inviteToType == 0) {
            setTextById(holder.contentView, R.id.amount_ydz,
                    NumberUtils.fenToYuanNonNegative(data.totalAmount));
            setTextById(holder.contentView, R.id.amount_jxz,
                    NumberUtils.fenToYuanNonNegative(data.estimatedAmount));
            setTextById(holder.contentView, R.id.amount_cgyq, data.totalOrderIncomeNum + "");
            bindAmountUnits(holder, "元", "元", "个", "累计收益", "预估收益", "收益订单");
            btnShare.setImageResource(R.drawable.ic_invite_user_share);
            imgBg.setImageResource(R.drawable.ic_invite_user_bg);
            imgBg2.setImageResource(R.drawable.ic_invite_user_bg2);
            imgBg3.setImageResource(R.drawable.ic_invite_user_bg3);
        } else if (inviteToType == 1) {
            setTextById(holder.contentView, R.id.amount_ydz,
                    NumberUtils.fenToYuanNonNegative(data.inviteAwardAmount));
            setTextById(holder.contentView, R.id.amount_jxz, data.invitingNum + "");
            setTextById(holder.contentView, R.id.amount_cgyq, data.invitedNum + "");
            btnShare.setImageResource(R.drawable.ic_invite_shop_share);
            imgBg.setImageResource(R.drawable.ic_invite_shop_bg);
            imgBg2.setImageResource(R.drawable.ic_invite_shop_bg2);
            imgBg3.setImageResource(R.drawable.ic_invite_shop_bg3);
        } else if (inviteToType == 2) {
            setTextById(holder.contentView, R.id.amount_ydz,
                    NumberUtils.fenToYuanNonNegative(data.inviteAwardAmount));
            setTextById(holder.contentView, R.id.amount_jxz, data.invitingNum + "");
            setTextById(holder.contentView, R.id.amount_cgyq, data.invitedNum + "");
            btnShare.setImageResource(R.drawable.ic_invite_deliver_share);
            imgBg.setImageResource(R.drawable.ic_invite_delivery_bg);
            imgBg2.setImageResource(R.drawable.ic_invite_delivery_bg2);
            imgBg3.setImageResource(R.drawable.ic_invite_delivery_bg3);
        }
    }

    @Override
    public ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;
        // Runs for each new holder and refreshes the Context and the dp-to-pixel values from that
        // holder's parent.
        context = parent.getContext();
        paddingSmall = DensityUtils.dipToPx(context, 12);
        paddingLarge = DensityUtils.dipToPx(context, 18);
        strokeWidth = DensityUtils.dipToPx(context, 2);
        View view = BannerUtils.getView(parent, R.layout.item_invite_code2);
        holder = new ViewHolder(view);
        return holder;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    /**
     * Clears the current items before adding, so an empty list empties the banner;
     * notifyDataSetChanged then rebinds every page.
     */
    public void setData(List<InviteCodeBean.DataBean> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    private void setTextById(View view, @IdRes int id, String value) {
        findTextView(view, id).setText(value);
    }

    public interface ItemClickListener {
        void onItemClick(View view, InviteCodeBean.DataBean data);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * The same object as itemView, kept as a named handle for view lookups in onBindView.
         */
        public View contentView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.contentView = itemView;
        }
    }
}
