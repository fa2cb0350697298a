package com.belbeto.store.base.entity;

import android.content.Intent;

/** An activity result handed on through LiveEventBus to the views that started the request. */
public class ActivityResultBus {

    public final int requestCode;
    public final int resultCode;
    public final Intent data;

    public ActivityResultBus(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
