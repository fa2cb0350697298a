/*
 * Binds market rows for a picker: the name, the logo, an address prefixed by the distance, and,
 * when built with type 1, a count of settled merchants. The row at selectedPosition shows the
 * check image and an orange border, while the others get a pale border. Callers set the selection,
 * and the adapter does not refresh rows by itself.
 */
package com.belbeto.store.dialog.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.join.entity.MartShopBean;
import com.belbeto.store.view.ColorTextView;
import com.ruffian.library.widget.RConstraintLayout;

import app.toast.ImageLoader;
import app.account.AppSession;

import org.jetbrains.annotations.NotNull;

public class BusinessRangeAdapter extends BaseQuickAdapter<MartShopBean, BaseViewHolder> {
    private int type;
    /**
     * Defaults to 0, so the first row is marked until a caller picks another.
     */
    private int selectedPosition;

    public BusinessRangeAdapter(int layoutResId, int type) {
        super(layoutResId);
        this.type = type;
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, MartShopBean s) {
        RConstraintLayout layout = holder.getView(R.id.layout);
        ColorTextView joinNum = holder.getView(R.id.join_num);
        ColorTextView address = holder.getView(R.id.address);
        String distance = "距离" + s.getDistance();

        if (type == 1) {
            joinNum.setVisibility(View.VISIBLE);
            String num = s.getSettledQuantity() + "家 ";
            // Only the count part is colored. For 12 settled merchants, the "12家 " part of the
            // text turns orange.
            joinNum.applyColorById("已入驻商户：" + num, num, R.color.color_ee7521);
        } else {
            joinNum.setVisibility(View.GONE);
        }
        // The distance prefix is colored, and the market address follows it directly with no
        // separator.
        address.applyColorById(distance + s.getMartAddress(), distance, R.color.color_ee7521);
        holder.setText(R.id.name, s.getMartName());
        // The logo URL joins the session's OSS base to the stored path and adds a processing query
        // that asks for a 180-pixel-high resize in webp.
        ImageLoader.loadUrlWithPlaceholder(getContext(), holder.getView(R.id.img), AppSession.getInstance().getAliOss() + s.getMartLogo() + "?x-oss-process=image/resize,h_180/format,webp,m_lfit");
        // The checkmark and border both compare against the binding position. They stay in
        // step only if they are read from the same value.
        holder.setGone(R.id.checkImg, selectedPosition != holder.getBindingAdapterPosition());
        layout.getHelper().setBorderColorNormal(getContext().getResources().getColor((selectedPosition != holder.getBindingAdapterPosition() ? R.color.color_f4f5fb : R.color.color_ee7521)));
    }

    public void setSelectedPosition(int position) {
        // Does not notify, so the caller must refresh the rows for the new mark to show.
        this.selectedPosition = position;
    }
}
