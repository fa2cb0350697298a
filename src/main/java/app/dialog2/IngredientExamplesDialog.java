/*
 * Shows a fixed example layout in the center of the screen that closes when its single button is
 * tapped. initData centers the window, and initViews wires the btn view to dismiss.
 */
package app.dialog2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.belbeto.store.R;

import app.dialog.BaseDialog;

public class IngredientExamplesDialog extends BaseDialog {

    public IngredientExamplesDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initData() {
        setGravity(Gravity.CENTER);
    }

    @Override
    public void initViews() {
        findViewById(R.id.btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_ingredient_examples;
    }
}
