/*
 * Binds quick-launch goods rows (tag, name, yuan price, resized picture) and, once per adapter,
 * shows a highlight guide over the first row's add button. convert posts showGuideOnFirstItem for
 * position 0 while the stored flag says the guide has not been shown and no guide exists yet.
 * showGuide builds the overlay, stores it in guide and attaches a step component whose callback
 * dismisses it. Dismissal from any source reaches the GuideDismissListener given to setListener,
 * so that listener has to be set before the guide closes.
 */
package com.belbeto.store.manage.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.binioter.guideview.GuideBuilder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.manage.entity.QlGoodsBean;
import com.vallevan.baselib.tools.LoadMoreAdapter;

import app.toast.ImageLoader;
import app.toast.SpUtils;
import com.binioter.guideview.Guide;
import app.util.DecimalUtils;
import app.guide.QuickLoginNextGuideStep;
import app.account.AppSession;

import org.jetbrains.annotations.NotNull;

public class QuickLaunchGoodsAdapter extends LoadMoreAdapter<QlGoodsBean> {

    /**
     * Receives the guide-dismissed event; the overlay's onDismiss reads it through listenerOf.
     */
    private GuideDismissListener listener;

    public QuickLaunchGoodsAdapter(int pageSize) {
        super(R.layout.item_product_quick_launch, pageSize);
        addChildClickViewIds(R.id.btn_add);
    }


    @Override
    public void convert(@NotNull BaseViewHolder holder, QlGoodsBean orderData) {
        TextView productTag = holder.getView(R.id.product_tag);
        GradientDrawable drawable = (GradientDrawable) productTag.getBackground().mutate();
        bindTag(orderData.getChannelName(),orderData.getColor(), drawable, productTag);
        holder.setText(R.id.tv_title, orderData.getSkuName());
        holder.setText(R.id.tv_price, "零售价：" + "￥"  + DecimalUtils.getInstance().fenToYuan(orderData.getRetailPrice()));
        // The OSS query resizes the image to 210 px high in lfit mode and converts it to webp.
        ImageLoader.loadUrlWithPlaceholder(getContext(), holder.getView(R.id.img), AppSession.getInstance().getAliOss() + orderData.getPicUrl() + "?x-oss-process=image/resize,h_210/format,webp,m_lfit");
        // The guide==null check stops a second overlay when row 0 is rebound. Posting to the item
        // view delays the guide until the row is laid out, so the target's position is known.
        if (holder.getLayoutPosition() == 0 && !(boolean) SpUtils.getValue("hasShowedQuickLaunchGuide",false)&&guide==null) {
            holder.itemView.post(() -> showGuideOnFirstItem(holder));
        }
    }

    /**
     * Null until showGuide first runs. After that it holds the overlay, so dismissGuide can close
     * it and convert can tell that one already exists.
     */
    public Guide guide;

    public static GuideDismissListener listenerOf(QuickLaunchGoodsAdapter adapter) {
        return adapter.listener;
    }

    private void showGuideOnFirstItem(BaseViewHolder holder) {
        View target = holder.getView(R.id.btn_add);
        showGuide(target);
    }

    public void showGuide(View target) {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(target)
                .setAlpha(150)
                .setHighTargetCorner(20)
                .setHighTargetPadding(10)
                .setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                listenerOf(QuickLaunchGoodsAdapter.this).onGuideDismissed();
            }
        });
        QuickLoginNextGuideStep guideComponent = new QuickLoginNextGuideStep();
        guideComponent.setListener(() -> dismissGuide());
        builder.addComponent(guideComponent);
        guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        // The adapter's context must be an Activity, or this cast throws ClassCastException.
        guide.show((Activity) getContext());
    }

    private void dismissGuide() {
        guide.dismiss();
    }

    private void bindTag(String channelName, String color,GradientDrawable tagDrawable, TextView tagTv) {
        // The tag is hidden when channelName is empty, and a color is applied only when one is
        // given.
        tagTv.setVisibility(TextUtils.isEmpty(channelName)?View.GONE:View.VISIBLE);
        tagTv.setText(channelName);
        if (!TextUtils.isEmpty(color)){
            try {
                // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB. An unparseable
                // string is logged and the drawable keeps its current color, which on a recycled
                // row may be the previous item's.
                tagDrawable.setColor(Color.parseColor(color));
            }catch (IllegalArgumentException e){
                e.printStackTrace();
            }
        }
    }

    public GuideDismissListener getListener() {
        return listener;
    }

    public void setListener(GuideDismissListener listener) {
        this.listener = listener;
    }

    public interface GuideDismissListener {
        void onGuideDismissed();
    }
}
