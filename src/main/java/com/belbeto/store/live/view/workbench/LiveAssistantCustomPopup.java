/*
 * Bottom popup that shows one name line from data. When that line is tapped, it reports type 1
 * with a null result to the listener and closes.
 */
package com.belbeto.store.live.view.workbench;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.belbeto.store.R;

public class LiveAssistantCustomPopup extends BottomPopupView {

    public String data;
    public ResultListener listener;


    public LiveAssistantCustomPopup(@NonNull Context context, String data, ResultListener listener) {
        super(context);
        this.data = data;
        this.listener = listener;
    }

    private void onNameClicked(View view) {
        // Both the report and the dismiss sit inside the null check, so with no listener a tap
        // leaves the popup open.
        if (listener != null) {
            listener.onResult(1, null);
            dismiss();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView tvName = findViewById(R.id.tv_name);
        // Null or empty data keeps the layout's own text.
        if (!TextUtils.isEmpty(data)) {
            tvName.setText(data);
        }
        tvName.setOnClickListener(v -> onNameClicked(v));
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_live_assistant_popup;
    }

    public interface ResultListener {
        void onResult(int type, Object result);
    }
}
