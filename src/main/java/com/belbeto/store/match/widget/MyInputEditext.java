/*
 * An EditText that clears the IME_FLAG_NO_ENTER_ACTION bit from the editor options each time the
 * framework builds an input connection.
 */
package com.belbeto.store.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MyInputEditext extends AppCompatEditText {
    public MyInputEditext(@NonNull Context context) {
        super(context);
    }

    public MyInputEditext(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyInputEditext(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    @Nullable
    public InputConnection onCreateInputConnection(@NonNull EditorInfo outAttrs) {
        InputConnection connection = super.onCreateInputConnection(outAttrs);
        // When super returns null, null is passed on and outAttrs keeps the options super gave it.
        if (connection == null) {
            return null;
        }
        //去掉输入法的“回车”按钮
        outAttrs.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        // Every other imeOptions bit set by super is kept, because only this one flag is masked
        // out.
        return connection;
    }
}
