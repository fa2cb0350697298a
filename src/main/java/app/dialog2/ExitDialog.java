/*
 * A bottom-aligned dialog with exit and cancel buttons. Exit calls the listener set by
 * addOnListener and then closes; cancel only closes.
 */
package app.dialog2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.belbeto.store.R;

import app.dialog.BaseDialog;

public class ExitDialog extends BaseDialog implements View.OnClickListener {

    private OnExitListener exitListener;


    public ExitDialog(@NonNull Context context) {
        super(context);
    }


    public void addOnListener(OnExitListener lis) {
        this.exitListener = lis;
    }

    @Override
    public void initData() {
        setGravity(Gravity.BOTTOM);

    }

    @Override
    public void initViews() {
        findViewById(R.id.exit).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_exit;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.exit) {
            // There is no null check: addOnListener must be called before the user can tap exit.
            // Otherwise this throws, and the dialog stays open.
            exitListener.onExit();
            dismiss();
        } else if (id == R.id.cancel) {
            dismiss();
        }
    }

    public interface OnExitListener {
        void onExit();
    }

}
