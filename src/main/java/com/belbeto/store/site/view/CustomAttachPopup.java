/*
 * An attached popup inflated from custom_attach_popup. When it is created, it stores true under
 * sp_activity_guide through SpUtils. The flag is therefore saved as soon as the popup is built,
 * not when it is closed.
 */
package com.belbeto.store.site.view;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;
import com.belbeto.store.R;

import app.toast.SpUtils;

public class CustomAttachPopup extends AttachPopupView {
    public CustomAttachPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.custom_attach_popup;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SpUtils.putValue("sp_activity_guide", Boolean.TRUE);
    }
}
