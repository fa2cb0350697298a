/*
 * A WebView whose every constructor first passes its context through wrapContext. On API 21 and 22
 * that context is replaced by one created from an empty Configuration; on other API levels it is
 * used unchanged.
 */
package com.belbeto.store.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

public class FixedWebview extends WebView {

    public FixedWebview(Context context) {
        super(wrapContext(context));
    }

    /**
     * Static so it can run inside the super(...) calls, before the instance exists.
     */
    public static Context wrapContext(Context context) {
        Context result = context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            result = context.createConfigurationContext(new Configuration());
        }
        return result;
    }

    public FixedWebview(Context context, AttributeSet attrs) {
        super(wrapContext(context), attrs);
    }

    public FixedWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(wrapContext(context), attrs, defStyleAttr);
    }

    public FixedWebview(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(wrapContext(context), attrs, defStyleAttr, defStyleRes);
    }
}
