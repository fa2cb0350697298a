// Stand-in for Android-PickerView (com.bigkoo.pickerview): one to three linked wheels (options1..3 in the
// layout); changing a wheel refills the ones after it.
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.R;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView[] wheels = new WheelView[3];
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        int[] ids = {R.id.options1, R.id.options2, R.id.options3};
        for (int i = 0; i < 3; i++) {
            WheelView wheel = contentView.findViewById(ids[i]);
            wheels[i] = wheel;
            if (wheel == null) continue;
            wheel.setCyclic(options.cyclic);
            wheel.setTextSize(options.textSizeContent);
            wheel.setItemsVisibleCount(options.itemsVisibleCount);
            wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
            wheel.setDividerColor(options.dividerColor);
            wheel.setTextColorCenter(options.textColorCenter);
            wheel.setTextColorOut(options.textColorOut);
            wheel.isCenterLabel(options.isCenterLabel);
        }
        ((View) wheels[0].getParent()).setBackgroundColor(options.bgColorWheel);
        wheels[0].setOnItemSelectedListener(index -> fillSecond());
        if (wheels[1] != null) wheels[1].setOnItemSelectedListener(index -> fillThird());
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        setPicker(options1Items, options2Items, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        wheels[0].setAdapter(new ArrayWheelAdapter<>(options1Items));
        if (wheels[1] != null) wheels[1].setVisibility(options2Items == null ? View.GONE : View.VISIBLE);
        if (wheels[2] != null) wheels[2].setVisibility(options3Items == null ? View.GONE : View.VISIBLE);
        fillSecond();
    }

    private void fillSecond() {
        int i1 = wheels[0].getCurrentItem();
        if (options2Items != null && wheels[1] != null && i1 < options2Items.size()) {
            wheels[1].setAdapter(new ArrayWheelAdapter<>(options2Items.get(i1)));
        }
        fillThird();
    }

    private void fillThird() {
        int i1 = wheels[0].getCurrentItem();
        int i2 = wheels[1] == null ? 0 : wheels[1].getCurrentItem();
        if (options3Items != null && wheels[2] != null && i1 < options3Items.size() && i2 < options3Items.get(i1).size()) {
            wheels[2].setAdapter(new ArrayWheelAdapter<>(options3Items.get(i1).get(i2)));
        }
    }

    /** Hands the chosen positions to the OnOptionsSelectListener. */
    public void returnData() {
        mPickerOptions.optionsSelectListener.onOptionsSelect(wheels[0].getCurrentItem(),
                options2Items == null ? 0 : wheels[1].getCurrentItem(),
                options3Items == null ? 0 : wheels[2].getCurrentItem(), null);
    }
}
