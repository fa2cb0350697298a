package app.dialog2;

import android.content.Context;
import android.view.Gravity;

import b.b.l0;

import com.belbeto.store.R;

import app.dialog.BaseDialog;

import l.d.b.d_2;

/**
 * Centered notice whose only button closes it.
 */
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
        // tv_sure must be registered here for onViewClick to receive it.
        findViewById(R.id.tv_sure).setOnClickListener(this);
        setGravity(Gravity.CENTER);
    }

    @Override
    public void initViews() {
        super.initViews();
    }


    public DailySpecialEffectDialog(@l0 @d_2 Context context) {
        super(context);
    }

    public DailySpecialEffectDialog(@l0 @d_2 Context context, int themeResId) {
        super(context, themeResId);
    }
}
