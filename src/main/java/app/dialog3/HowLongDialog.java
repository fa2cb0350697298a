/*
 * Shows a non-cyclic wheel of whole numbers from 0 to 120 and, on confirm, reports the chosen
 * number as a string through HowLongListener. initViews binds the wheel and both buttons, and the
 * wheel's selection callback keeps selectedIndex current. show builds the adapter on first display
 * and starts the wheel at the stored index. Cancel only dismisses.
 */
package app.dialog3;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.contrarywind.view.WheelView;
import com.belbeto.store.R;

import app.dialog.BaseDialog;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class HowLongDialog extends BaseDialog {

    private WheelView wheelView;
    /**
     * Starting position of the wheel; with options "0" to "120", index 3 maps to the text "3".
     */
    private int selectedIndex = 3;
    private ArrayWheelAdapter wheelAdapter;
    private HowLongListener listener;

    public HowLongDialog(@NonNull @NotNull Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        wheelView = findViewById(R.id.howlongWV);
        wheelView.setOnItemSelectedListener(index -> setSelectedIndex(index));
        wheelView.setCyclic(false);
        wheelView.setItemsVisibleCount(5);
        wheelView.isCenterLabel(false);
        findViewById(R.id.btn_cancel).setOnClickListener(v -> onCancelClick(v));
        findViewById(R.id.btn_sure).setOnClickListener(v -> onSureClick(v));
        initDefaults();
    }

    @Override
    public void show() {
        // Until initViews has bound the wheel there is nothing to fill, so the dialog is not shown
        // at all.
        if (wheelView == null) return;
        // The adapter is built only once, so reopening the same dialog keeps the last selection
        // instead of going back to the default.
        if (wheelAdapter == null) {
            // choices 0..120
            List<String> options = new ArrayList<>();
            for (int i = 0; i <= 120; i++) {
                options.add(String.valueOf(i));
            }
            wheelAdapter = new ArrayWheelAdapter<>(options);
            wheelView.setAdapter(wheelAdapter);
            wheelView.setCurrentItem(selectedIndex);
        }
        super.show();
    }

    private void initDefaults() {
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onSureClick(View view) {
        if (listener != null) {
            // The index is turned back into the shown text, e.g. index 15 yields "15"; the
            // listener is optional.
            listener.onHowLongSelected(wheelAdapter.getItem(selectedIndex).toString());
        }
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_how_long_prepare;
    }

    private void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    /**
     * Returns this so creating the dialog, setting the listener and showing it can be chained.
     */
    public HowLongDialog setListener(HowLongListener listener) {
        this.listener = listener;
        return this;
    }

    public interface HowLongListener {
        void onHowLongSelected(String how);
    }
}
