/*
 * Builds and shows a two-level option picker, such as province then city, from a list of
 * `CascadeItem`. `showPicker` first fills static lists through `buildCityList`, then builds the
 * dialog and stores it in a static field. The select callback and the custom buttons read that
 * shared state back through the static getters. Calling `showPicker` again replaces the lists and
 * the picker, so the callbacks act on whichever picker was built last.
 */
package app.util;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belbeto.store.R;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

public class PickerDialogHelper {
    private static OptionsPickerView pickerView;
    private static ArrayList<ArrayList<CascadeItem.ChildItem>> cityBeans = new ArrayList<>();
    private static List<CascadeItem> provinceBeans = new ArrayList<>();


    public static OptionsPickerView getPickerView() {
        return pickerView;
    }


    public static ArrayList getCityBeans() {
        return cityBeans;
    }


    public static List getProvinceBeans() {
        return provinceBeans;
    }


    /**
     * Keeps the given list as the first level and builds one child list per entry, adding an empty
     * list when an entry has no children. This keeps index i of both lists pointing at the same
     * province, which the select callback relies on.
     */
    private static void buildCityList(final List<CascadeItem> jsonBean) {
        provinceBeans = jsonBean;
        cityBeans = new ArrayList<>();
        for (int i = 0; i < jsonBean.size(); i++) {
            ArrayList<CascadeItem.ChildItem> cities = new ArrayList<>();
            if (jsonBean.get(i).getChildren() != null) {
                for (int j = 0; j < jsonBean.get(i).getChildren().size(); j++) {
                    // Each child element is cast to `ChildItem`.
                    cities.add((CascadeItem.ChildItem) jsonBean.get(i).getChildren().get(j));
                }
                cityBeans.add(cities);
            } else {
                cityBeans.add(cities);
            }
        }
    }

    public static OptionsPickerView showPicker(ViewGroup parent, Context context, String title, List<CascadeItem> provenceBeans, OnPickerSelectListener listener) {
        buildCityList(provenceBeans);
        pickerView = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // `options1` indexes both lists and `options2` indexes the chosen province's
                // children. A province with no children reports a null city.
                ArrayList cities = (ArrayList) PickerDialogHelper.getCityBeans().get(options1);
                if (((ArrayList) PickerDialogHelper.getCityBeans().get(options1)).size() <= 0) {
                    listener.onSelect(PickerDialogHelper.getProvinceBeans().get(options1), null);
                } else {
                    listener.onSelect(PickerDialogHelper.getProvinceBeans().get(options1), ((ArrayList) PickerDialogHelper.getCityBeans().get(options1)).get(options2));
                }
            }
        }).setLayoutRes(R.layout.dialog_select_picker_base, new CustomListener() {
            @Override
            public void customLayout(View v) {
                final View view = v.findViewById(R.id.llParent);
                // The empty listener makes this view clickable, so taps on it are consumed here.
                view.setOnClickListener(v1 -> {
                });
                final TextView submitButton = v.findViewById(com.vallevan.baselib.R.id.btnSubmit);
                TextView tvTitle = v.findViewById(com.vallevan.baselib.R.id.tvTitle);
                tvTitle.setText(title);
                final ImageView ivClose = v.findViewById(R.id.ivClose);
                submitButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // `returnData` reports the current wheel positions to the
                        // `OnOptionsSelectListener` above. The dialog is then closed.
                        PickerDialogHelper.getPickerView().returnData();
                        PickerDialogHelper.getPickerView().dismiss();

                    }
                });
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PickerDialogHelper.getPickerView().dismiss();
                    }
                });
            }
        })
                .setDecorView(parent)
                .setOutSideCancelable(true)
                .setItemVisibleCount(5)
                .setDividerColor(Color.parseColor("#1a000000"))
                .setTextColorCenter(Color.parseColor("#2E3238"))
                .setContentTextSize(18)
                .setLineSpacingMultiplier(2.0F)
                .build();
        // The two lists are index-aligned, as `buildCityList` built them.
        pickerView.setPicker(provinceBeans, cityBeans);
        return pickerView;

    }


    /**
     * `provenceObject` is the selected `CascadeItem`. `cityObject` is its selected child, or null
     * when it has none.
     */
    public interface OnPickerSelectListener {
        void onSelect(Object provenceObject, Object cityObject);
    }
}
