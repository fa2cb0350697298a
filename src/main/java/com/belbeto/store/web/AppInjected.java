/*
 * Holds a Context and exposes startToDetail, which page script can call with two strings once this
 * object is added to a WebView.
 */
package com.belbeto.store.web;

import android.content.Context;
import android.webkit.JavascriptInterface;

public class AppInjected {
    private Context mContext;

    public AppInjected(Context context) {
        mContext = context;
    }

    @JavascriptInterface
    public void startToDetail(String str, String des) {
    }

}
