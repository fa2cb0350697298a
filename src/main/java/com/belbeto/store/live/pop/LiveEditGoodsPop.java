/*
 * Edits one live-stream product's live price and per-person purchase limit in a bottom sheet.
 * onCreate fills the views from the LiveGoods, whose prices are held in hundredths and shown
 * divided by 100. Save converts the entered price back to hundredths, parses the limit, and sends
 * both with the product's live broadcast id. On success it shows a toast, posts type_goods_reload
 * and dismisses the sheet.
 */
package com.belbeto.store.live.pop;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.math.BigDecimal;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.belbeto.store.R;
import com.belbeto.store.live.bean.LiveGoods;
import com.belbeto.store.network.LiveHttpService;
import com.belbeto.store.network.ObjectEty;
import com.vallevan.baselib.http.use.BaseObserver;

import app.common.util.RxSchedulers;
import app.toast.ToastUtils2;
import app.toast.NumberUtils;
import app.toast.ImageLoader;
import app.util.PriceFormatter2;
import app.util.DensityUtils;
import app.util.ImageUrlUtils;
import app.util.NumberFormatter2;

public class LiveEditGoodsPop extends BottomPopupView {

    private LiveGoods goods;
    private ImageView headImage;
    private TextView nameText;
    private TextView priceText;
    private TextView livePriceText;
    private TextView livePriceSymbolText;
    private EditText limitEdit;
    private TextWatcher textWatcher;

    public LiveEditGoodsPop(@NonNull Context context, LiveGoods bean) {
        super(context);
        this.goods = bean;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getPopupImplView().setBackground(XPopupUtils.createDrawable(getResources().getColor(R.color.white),
                popupInfo.borderRadius, popupInfo.borderRadius, 0f, 0f));

        headImage = findViewById(R.id.iv_head);
        nameText = findViewById(R.id.tv_name);
        priceText = findViewById(R.id.tv_price);
        livePriceText = findViewById(R.id.tv_live_price);
        livePriceSymbolText = findViewById(R.id.tv_live_price_symbol);
        limitEdit = findViewById(R.id.et_limit);

        ImageLoader.loadUrlWithPlaceholder(headImage.getContext(), headImage, ImageUrlUtils.getFullUrl(goods.getPicUrl()));
        nameText.setText(goods.getSkuName());
        // Prices are held in hundredths: 1999 divided by 100 to two places gives 19.99 before
        // formatting.
        double orgPrice = NumberUtils.divideScale(goods.getRetailPrice(), 100.0, 2);
        double livePrice = NumberUtils.divideScale(goods.getLivePrice(), 100.0, 2);
        priceText.setText(PriceFormatter2.formatString(NumberFormatter2.formatFloor2(orgPrice)));
        // The current live price is set as a hint, not as text, so the field starts empty and
        // triggerSave falls back to the hint when nothing is typed.
        livePriceText.setHint(PriceFormatter2.formatString(NumberFormatter2.formatFloor2(livePrice)));
        // A limit of 0 is shown as an empty field, and an empty field is saved as 0 again.
        limitEdit.setText(goods.getPersonalLimit() == 0 ? "" : String.valueOf(goods.getPersonalLimit()));

        initListeners();
    }

    private void initListeners() {
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                triggerSave();
            }
        });
        // The watcher is kept in a field so onDestroy can remove it.
        livePriceText.addTextChangedListener(textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Darkens the price symbol while the field holds text and greys it out when the
                // field is empty.
                livePriceSymbolText.setTextColor(getContext().getResources().getColor(s.length() > 0 ? R.color.color_333333 : R.color.color_999999));
            }
        });
    }

    private void triggerSave() {
        long newLivePrice = 0L;
        try {

            // Shifting the decimal point two places truncates toward zero. 12.5 becomes 1250, and 12.345
            // becomes 1234.
            newLivePrice = BigDecimal.valueOf(Double.parseDouble(livePriceText.getText().toString())).movePointRight(2).longValue();
        } catch (NumberFormatException e) {
            // Empty or non-numeric text makes parseDouble throw, so the hint's formatted current
            // price is parsed instead. If that also fails, 0 is sent as the live price.
            try {
                newLivePrice = BigDecimal.valueOf(Double.parseDouble(livePriceText.getHint().toString())).movePointRight(2).longValue();
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            }
        }

        long limit = 0L;
        try {
            // Empty or non-numeric input leaves the limit at 0.
            limit = Long.parseLong(limitEdit.getText().toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Sends the price in hundredths together with the limit. The success callback is the only
        // place here that dismisses the sheet.
        LiveHttpService.getInstance().liveEditProduct(goods.getLiveBroadcastProductId(),
                newLivePrice, limit).compose(RxSchedulers.singleIoToMain()).subscribe(new BaseObserver<ObjectEty<Object>>(null, getContext()) {
            @Override
            public void onSuccess(ObjectEty<Object> o) {
                ToastUtils2.showText(LiveEditGoodsPop.this.getContext(), "保存成功", 1);

                //刷新商品列表
                LiveEventBus.get("type_goods_reload").post(null);

                LiveEditGoodsPop.this.dismiss();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the watcher added in initListeners, if both it and the view were set.
        if (livePriceText != null && textWatcher != null) {
            livePriceText.removeTextChangedListener(textWatcher);
        }
    }

    public static void show(@NonNull Context context, LiveGoods goods) {
        new XPopup.Builder(context).hasShadowBg(true)
                .isDestroyOnDismiss(true).borderRadius(DensityUtils.dp2px(context, 8))
                .moveUpToKeyboard(false).hasStatusBar(true)
                .asCustom(new LiveEditGoodsPop(context, goods)).show();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.pop_new_live_edit_goods;
    }
}
