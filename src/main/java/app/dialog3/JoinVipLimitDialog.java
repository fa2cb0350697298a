/*
 * Lets the user pick one membership option for each of two tabs, using a single WheelView over
 * ViplimitPickData items; the two tabs are captioned with different gender prefixes. The active
 * tab, tracked in selectedTab, receives each position the wheel stops on. Switching tabs moves the
 * wheel to that tab's stored index. Callers supply the options with setData and a callback with
 * setListener before show, and confirming passes the option chosen for each tab and closes the
 * dialog.
 */
package app.dialog3;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.contrarywind.view.WheelView;
import com.belbeto.store.R;
import com.belbeto.store.lifecircle.dialog.EventJoinBaseView;
import com.belbeto.store.lifecircle.entity.ViplimitPickData;

import app.dialog.BaseDialog;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class JoinVipLimitDialog extends BaseDialog {
    private WheelView wheel;
    private TextView titleText;
    private LinearLayout limitLayout;
    private EventJoinBaseView tab2;
    private EventJoinBaseView tab1;
    private ArrayWheelAdapter adapter;
    private VipSelectListener listener;
    private List<ViplimitPickData> vipOptions = new ArrayList<>();

    /**
     * 1 means the wheel edits tab1, 2 means tab2. refreshItemLabel treats any value other than 1
     * as tab2.
     */
    private int selectedTab = 1;
    private boolean initialized = false;

    public JoinVipLimitDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        tab2 = findViewById(R.id.joinTab2);
        tab1 = findViewById(R.id.joinTab1);
        limitLayout = findViewById(R.id.ll_limit);
        titleText = findViewById(com.vallevan.baselib.R.id.tvTitle);
        titleText.setText("报名会员限制");
        wheel = findViewById(R.id.peopleWheelView);

        wheel.setOnItemSelectedListener(index -> refreshItemLabel(index));
        wheel.setCyclic(false);
        wheel.setItemsVisibleCount(5);
        wheel.isCenterLabel(false);
        findViewById(R.id.btn_cancel).setOnClickListener(view -> onCancelClick(view));
        findViewById(R.id.btn_sure).setOnClickListener(view -> onSureClick(view));
        tab1.setOnClickListener(view -> onTab1Click(view));
        tab2.setOnClickListener(view -> onTab2Click(view));
        // Always starts with tab1 active when the views are built.
        resetTab();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_joinvip_limit;
    }

    private void onCancelClick(View view){
        dismiss();
    }

    private void onSureClick(View view){
        if (listener != null){
            // Each tab's index selects an item from vipOptions, so both indexes must be in range.
            // Without a listener the dialog just closes.
            listener.onSelected(vipOptions.get(tab1.getSelectIndex()),vipOptions.get(tab2.getSelectIndex()));
        }
        dismiss();
    }

    private void onTab1Click(View view){
        selectedTab = 1;
        selectTab(1);
    }

    private void onTab2Click(View view){
        selectedTab = 2;
        selectTab(2);
    }



    /**
     * Other values are ignored. Restoring the active tab's own index keeps each tab's choice
     * separate while they share the wheel.
     */
    private void selectTab(int select){
        switch (select){
            case 1:
                tab1.setSelectStatus(true);
                tab2.setSelectStatus(false);
                wheel.setCurrentItem(tab1.getSelectIndex());
                break;
            case 2:
                tab1.setSelectStatus(false);
                tab2.setSelectStatus(true);
                wheel.setCurrentItem(tab2.getSelectIndex());
                break;
        }
    }

    private void resetTab(){
        selectedTab = 1;
        selectTab(selectedTab);
    }

    /**
     * The caption is the tab's prefix followed by the item's picker text. For example, stopping at
     * index 2 on tab2 gives tab2 index 2 and the second prefix joined to the text of
     * vipOptions[2].
     */
    private void refreshItemLabel(int selectIndex){
        if (selectedTab == 1){
            tab1.setTagInfo(selectIndex,"男生" + vipOptions.get(selectIndex).getPickerViewText());
        }else {
            tab2.setTagInfo(selectIndex,"女生" + vipOptions.get(selectIndex).getPickerViewText());
        }
    }

    @Override
    public void show() {
        // wheel is assigned in initViews, so show does nothing until the views exist.
        if (wheel == null){
            return;
        }
        // Built once; a later setData only refills the same vipOptions list.
        if (adapter == null){
            adapter = new ArrayWheelAdapter(vipOptions);
            wheel.setAdapter(adapter);
        }
        if (selectedTab == 1){
            wheel.setCurrentItem(tab1.getSelectIndex());
        }else {
            wheel.setCurrentItem(tab2.getSelectIndex());
        }
        // The tabs keep their indexes across openings and only their captions are rebuilt, so
        // vipOptions must contain both indexes.
        tab1.setTagInfo(tab1.getSelectIndex(),"男生" + vipOptions.get(tab1.getSelectIndex()).getPickerViewText());
        tab2.setTagInfo(tab2.getSelectIndex(),"女生" + vipOptions.get(tab2.getSelectIndex()).getPickerViewText());
        super.show();
    }

    /**
     * Null or empty data leaves no options. show needs enough options to cover both tabs' indexes.
     */
    public JoinVipLimitDialog setData(List<ViplimitPickData> data){
        this.vipOptions.clear();
        if (data != null && data.size() > 0){
            this.vipOptions.addAll(data);
        }
        return this;
    }

    public JoinVipLimitDialog setListener(VipSelectListener listener){
        this.listener = listener;
        return this;
    }

    public interface VipSelectListener {
        void onSelected(ViplimitPickData limitMin,ViplimitPickData limitMax);
    }
}
