/*
 * Shows a single-column wheel picker and reports the chosen string to a listener. setData replaces
 * the items, initViews configures the wheel and wires the cancel and sure buttons, and show
 * attaches an adapter over the items the first time it runs. Wheel selection events update
 * selectedIndex, which the sure button uses to pick the reported value. Call setData before the
 * first show, because the adapter is created only once.
 */
package app.dialog3;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.contrarywind.view.WheelView;
import com.vallevan.baselib.R;

import app.util.DensityUtils;
import app.dialog.BaseDialog;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PeoplePickerDialog extends BaseDialog {
    private TextView titleText;
    private WheelView wheelView;
    private List<String> items = new ArrayList<String>();
    private ArrayWheelAdapter adapter;
    private int defaultIndex = 1;
    private String label = "";
    /**
     * Stays 0 until the wheel reports a selection, so pressing sure without scrolling reports the
     * first item.
     */
    private int selectedIndex = 0;

    private ValueSelectListener listener;

    /**
     * Reports the item at the last selected index (if a listener is set), then closes.
     */
    private void onSureClicked(View view) {
        if (listener != null) {
            listener.onValueSelected(items.get(selectedIndex));
        }
        dismiss();
    }

    private void onWheelItemSelected(int index) {
        selectedIndex = index;
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    /**
     * A null or empty array just leaves the list empty; otherwise the list is replaced with the
     * array's elements in order.
     */
    public PeoplePickerDialog setData(String[] data) {
        items.clear();
        if (data != null && data.length > 0) {
            items.addAll(Arrays.asList(data));
        }
        return this;
    }

    public PeoplePickerDialog setListener(ValueSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public PeoplePickerDialog(@NonNull @NotNull Context context) {
        super(context);

    }

    @Override
    public void initViews() {
        titleText = findViewById(R.id.tvTitle);
        wheelView = findViewById(com.belbeto.store.R.id.peopleWheelView);
        // Each selection overwrites selectedIndex; nothing else reads the wheel position.
        wheelView.setOnItemSelectedListener(index -> onWheelItemSelected(index));
        wheelView.setCyclic(false);
        wheelView.setLabel(label);
        // Shows five rows at once, without wrapping from the last item back to the first.
        wheelView.setItemsVisibleCount(5);
        wheelView.isCenterLabel(false);
        wheelView.setLineSpacingMultiplier(3.3f);
        wheelView.setDividerWidth(DensityUtils.dp2px(getContext(), 1));
        wheelView.setDividerColor(Color.parseColor("#FFF5F5F5"));
        findViewById(com.belbeto.store.R.id.btn_cancel).setOnClickListener(view -> onCancelClicked(view));
        findViewById(com.belbeto.store.R.id.btn_sure).setOnClickListener(view -> onSureClicked(view));
    }

    /**
     * Does nothing while wheelView is unbound, that is before initViews has run. The adapter is
     * built and set once; later calls reuse it.
     */
    @Override
    public void show() {
        if (wheelView == null) {
            return;
        }
        if(adapter==null){
            adapter = new ArrayWheelAdapter<>(items);
            wheelView.setAdapter(adapter);
        }
        super.show();
    }

    @Override
    public int getLayoutId() {
        return com.belbeto.store.R.layout.dialog_cook_join_people;
    }

    public interface ValueSelectListener {
        void onValueSelected(String value);
    }
}
