/*
 * Shows only a shop's payment-code image, using layout include_pay_code_b, with no status panel.
 * The constructor inflates the layout and caches the image view, and setShopCode then loads the
 * image.
 */
package com.belbeto.store.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.belbeto.store.R;

import app.toast.ImageLoader;

public class PayCodeLayoutB  extends LinearLayout {
    public  Context context;
    public ImageView shopCodeView;

    public PayCodeLayoutB(Context context) {
      this(context, null);
    }

    public PayCodeLayoutB(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayCodeLayoutB(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        LayoutInflater.from(context).inflate(R.layout.include_pay_code_b, this);
       shopCodeView =findViewById(R.id.shopCode);

    }
    public void setShopCode( String code){
        // The code string is passed to ImageLoader as the URL to load into the cached image view.
        ImageLoader.loadUrlWithPlaceholder(context,shopCodeView,code);
    }
}
