/*
 * Single-column distance picker. A non-cyclic WheelView labelled in kilometres lists the strings
 * given to setItems or setItemsArray and tracks the highlighted string in selectedValue. On
 * confirm, that value goes to RangeSelectListener before the dialog dismisses. show() attaches an
 * adapter on its first call and moves the wheel to any preset value.
 */
package app.dialog2;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.contrarywind.view.WheelView;
import com.belbeto.store.R;

import app.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WheelRangeDialog extends BaseDialog {

    public interface RangeSelectListener {

        void onSelected(String value);
    }

    public WheelRangeDialog(@NonNull Context context) {
        super(context);
    }

    private WheelView wheelView;

    private RangeSelectListener listener;

    /**
     * Kept as one list object: the setters clear and refill it instead of replacing it, so the
     * adapter built from it at first show holds this same object.
     */
    private List<String> items = new ArrayList<>();

    /**
     * Starts as whatever setSelectedValue gave and is overwritten each time the wheel reports a
     * selection. It stays null if neither happens, and that null reaches onSelected.
     */
    private String selectedValue;

    private com.bigkoo.pickerview.adapter.ArrayWheelAdapter adapter;

    @Override
    public void initViews() {
        wheelView = findViewById(R.id.range);
        wheelView.setOnItemSelectedListener(index -> WheelRangeDialog.this.onItemSelected(index));
        wheelView.setCyclic(false);
        wheelView.setLabel("公里");
        wheelView.isCenterLabel(false);
        findViewById(R.id.btn_cancel).setOnClickListener(view -> WheelRangeDialog.this.onCancelClicked(view));
        findViewById(R.id.btn_sure).setOnClickListener(view -> WheelRangeDialog.this.onSureClicked(view));
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_rang;
    }


    private void onCancelClicked(View view) {
        dismiss();
    }

    private void onSureClicked(View view) {
        if (listener != null) {
            listener.onSelected(selectedValue);
        }
        dismiss();
    }

    private void onItemSelected(int index) {
        // The wheel index maps straight into items: index 2 of ["1", "3", "5"] gives "5".
        this.selectedValue = items.get(index);
    }

    public WheelRangeDialog setItems(List<String> items) {
        this.items.clear();
        // Null or empty input leaves the list empty.
        if (items != null && items.size() > 0) {
            this.items.addAll(items);
        }
        return this;
    }

    public WheelRangeDialog setItemsArray(String[] items) {
        this.items.clear();
        if (items != null && items.length > 0) {
            this.items.addAll(Arrays.asList(items));
        }
        return this;
    }

    public WheelRangeDialog setListener(RangeSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public WheelRangeDialog setSelectedValue(String value) {
        this.selectedValue = value;
        return this;
    }

    @Override
    public void show() {
        // Shows nothing until initViews has bound the wheel.
        if (wheelView == null) {
            return;
        }
        if (adapter == null) {
            adapter = new com.bigkoo.pickerview.adapter.ArrayWheelAdapter(items);
            wheelView.setAdapter(adapter);
        }
        if (selectedValue != null) {
            // indexOf returns -1 when the preset value is not among the items.
            wheelView.setCurrentItem(items.indexOf(selectedValue));
        }
        super.show();
    }
}
