/*
 * Shows a small attached popup whose only content is the text handed to the constructor, placed
 * into the tv view of custom_attach_popup2 once the popup is created.
 */
package com.belbeto.store.partner.view;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;
import com.belbeto.store.R;
import com.ruffian.library.widget.RTextView;

public class AttachPopup extends AttachPopupView {
    private String text;

    public AttachPopup(@NonNull Context context, String text) {
        super(context);
        this.text = text;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((RTextView) findViewById(R.id.tv)).setText(text);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.custom_attach_popup2;
    }
}
