/*
 * Centered dialog that shows the dialog_daily_special_effect layout and closes when its confirm
 * view is tapped.
 */
package app.dialog2;

import android.content.Context;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.belbeto.store.R;

import app.dialog.BaseDialog;

import org.jetbrains.annotations.NotNull;

public class DailySpecialEffectDialog extends BaseDialog {

    @Override
    public int getLayoutId() {
        return R.layout.dialog_daily_special_effect;
    }

    @Override
    public void onViewClick(int viewId) {
        switch (viewId) {
            case R.id.tv_sure:
                dismiss();
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        // The dialog itself listens for this click; onViewClick handles only tv_sure, by
        // dismissing.
        findViewById(R.id.tv_sure).setOnClickListener(this);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void initViews() {
        super.initViews();
    }


    public DailySpecialEffectDialog(@NonNull @NotNull Context context) {
        super(context);
    }

    public DailySpecialEffectDialog(@NonNull @NotNull Context context, int themeResId) {
        super(context, themeResId);
    }
}
