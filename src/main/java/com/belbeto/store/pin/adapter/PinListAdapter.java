/*
 * Renders one row per PinpageActListBean: title, pin price, group size, commission, image, a stock
 * progress bar and the time window. A single item type 0 is registered, which matches the value
 * PinpageActListBean.getItemType returns. The mode field, set through setMode, is read on every
 * convert call. It decides whether the progress group and publish view show, and mode 2 forces the
 * ended bar style whatever the stock is.
 */
package com.belbeto.store.pin.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.belbeto.store.R;
import com.belbeto.store.pin.bean.PinpageActListBean;
import com.vallevan.baselib.tools.LoadMoreMultiAdapter;

import app.toast.ImageLoader;
import app.util.DateUtils2;
import app.util.DecimalUtils;
import app.util.ImageUrlUtils;
import app.util.PriceFormatter;

/**
 * 拼单列表
 */
public class PinListAdapter extends LoadMoreMultiAdapter<PinpageActListBean> {
    /**
     * Read by convert: 0 hides the progress group and the publish view, 1 shows only the progress
     * group, and 2 shows both and draws an empty ended bar. Other values leave both views as they
     * were last bound.
     */
    private int mode;

    public PinListAdapter(int pageSize) {
        super(pageSize);
        this.addItemType(0, R.layout.item_pin_list);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, PinpageActListBean pinListBean) {
        helper.setText(R.id.tvTitle, pinListBean.pinActSkuDTO.skuName);
        helper.setText(R.id.tvPinPrice, PriceFormatter.formatYuan(pinListBean.pinPrice));
        helper.setText(R.id.tvPinNum, pinListBean.groupSuccessNum + "人团");//几人团
        // Commission comes from DecimalUtils.permilleOf, given shareScale and pinPrice converted
        // to strings. The result is wrapped with a yuan sign and a trailing marker.
        helper.setText(R.id.tvCharges, "佣金：¥" + DecimalUtils.getInstance().permilleOf(pinListBean.shareScale+"", pinListBean.pinPrice+"") + "起");

        ImageLoader.loadUrlWithPlaceholder(getContext(), helper.getView(R.id.ivGoodsPic),
                ImageUrlUtils.formatUrl(pinListBean.pinActSkuDTO.pinSkuJsonDto.picUrl));
        ProgressBar progressBar = helper.getView(R.id.progress);
        // Remaining stock. For example, actNum 50 with soldSkuNum 50 gives 0, which selects the
        // ended bar and the sold-out tip below.
        int num = pinListBean.actNum - pinListBean.soldSkuNum;
        //是否没库存
        if (mode == 2) {
            progressBar.setMax(100);
            progressBar.setProgress(0);
            progressBar.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.progress_pin_end));
        } else if (num <= 0) {
            progressBar.setMax(100);
            progressBar.setProgress(0);
            progressBar.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.progress_pin_end));
        } else {
            progressBar.setProgressDrawable(getContext().getResources().getDrawable(R.drawable.progress_pin));
            progressBar.setMax(pinListBean.actNum);
            progressBar.setProgress(pinListBean.soldSkuNum);
        }
        // The tip depends only on stock, not on mode, so a mode 2 row with stock left still shows
        // its sold count.
        if (num <=  0) {
            helper.setText(R.id.tvProgessTip, "已售罄");
        }else {
            helper.setText(R.id.tvProgessTip, "已售:  " + pinListBean.soldSkuNum);
        }
        // The remainder is printed as computed, without clamping. For example, soldSkuNum 55 of
        // actNum 50 prints -5.
        helper.setText(R.id.tvSuplureNum, "剩余" + (pinListBean.actNum - pinListBean.soldSkuNum) + "份");
        helper.setText(R.id.tvPinTime, "时间：" + DateUtils2.format(pinListBean.actStartTime) + " 至  " + DateUtils2.format(pinListBean.actEndTime));//时间
        TextView tvPublish = helper.getView(R.id.tvPublish);
        Group groupProgress = helper.getView(R.id.groupProgress);
        switch (mode) {
            case 0:
                tvPublish.setVisibility(View.GONE);
                groupProgress.setVisibility(View.GONE);
                break;
            case 1:
                tvPublish.setVisibility(View.GONE);
                groupProgress.setVisibility(View.VISIBLE);
                break;
            case 2:
                tvPublish.setVisibility(View.VISIBLE);
                groupProgress.setVisibility(View.VISIBLE);
                break;
        }
    }


    /**
     * Takes effect only for rows bound after the call. Rows already on screen keep their look
     * until they are rebound or the data is refreshed.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }
}
