/*
 * Lets the user pick a minimum and a maximum from a list of age strings, using one WheelView
 * shared by two tabs: tab1 holds the lower choice and tab2 the upper one. The caller fills the
 * list with setData and sets a callback with setListener, then calls show. Clicking a tab makes it
 * active and moves the wheel to that tab's index. Scrolling the wheel relabels only the active
 * tab, and confirming hands both chosen strings to the listener and dismisses.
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

import app.dialog.BaseDialog;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

public class JoinAgeLimitDialog extends BaseDialog {
    private WheelView peopleWheel;
    private TextView titleText;
    private LinearLayout limitLayout;
    private EventJoinBaseView tab2;
    private EventJoinBaseView tab1;
    private ArrayWheelAdapter adapter;
    private AgeSelectListener listener;
    private List<String> ages = new ArrayList<>();
    /**
     * Which tab the wheel currently edits: 1 for tab1, 2 for tab2. refreshItemLabel and show
     * branch on it and treat any value other than 1 as tab2.
     */
    private int selectedTab = 1;

    public JoinAgeLimitDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        tab2 = findViewById(R.id.joinTab2);
        tab1 = findViewById(R.id.joinTab1);
        limitLayout = findViewById(R.id.ll_limit);
        titleText = findViewById(com.vallevan.baselib.R.id.tvTitle);
        peopleWheel = findViewById(R.id.peopleWheelView);

        peopleWheel.setOnItemSelectedListener(index -> refreshItemLabel(index));
        peopleWheel.setCyclic(false);
        peopleWheel.setLabel("岁");
        peopleWheel.setItemsVisibleCount(5);
        peopleWheel.isCenterLabel(false);
        findViewById(R.id.btn_cancel).setOnClickListener(view -> onCancelClick(view));
        findViewById(R.id.btn_sure).setOnClickListener(view -> onSureClick(view));
        tab1.setOnClickListener(view -> onTab1Click(view));
        tab2.setOnClickListener(view -> onTab2Click(view));
        // Starts on tab1 each time the views are built, so the first wheel scroll edits the lower
        // choice.
        resetTab();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_joinage_limit;
    }

    private void onCancelClick(View view){
        dismiss();
    }

    private void onSureClick(View view){
        if (listener != null){
            // Both strings are looked up by each tab's current index, so both indexes must lie
            // within ages. When no listener is set the lookup is skipped, but the dialog still
            // closes.
            listener.onSelected(ages.get(tab1.getSelectIndex()),ages.get(tab2.getSelectIndex()));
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
     * Values other than 1 or 2 change nothing. The wheel moves to the newly active tab's own
     * index, so scrolling resumes from that tab's choice and not the other tab's.
     */
    private void selectTab(int select){
        switch (select){
            case 1:
                tab1.setSelectStatus(true);
                tab2.setSelectStatus(false);
                peopleWheel.setCurrentItem(tab1.getSelectIndex());
                break;
            case 2:
                tab1.setSelectStatus(false);
                tab2.setSelectStatus(true);
                peopleWheel.setCurrentItem(tab2.getSelectIndex());
                break;
        }
    }

    private void resetTab(){
        selectedTab = 1;
        selectTab(selectedTab);
    }

    /**
     * Runs each time the wheel stops. For example, stopping at index 3 while tab2 is active gives
     * tab2 index 3 and the text of ages[3] followed by the same suffix the wheel uses as its
     * label.
     */
    private void refreshItemLabel(int selectIndex){
        if (selectedTab == 1){
            tab1.setTagInfo(selectIndex,ages.get(selectIndex) + "岁");
        }else {
            tab2.setTagInfo(selectIndex,ages.get(selectIndex) + "岁");
        }
    }

    @Override
    public void show() {
        // peopleWheel is only assigned in initViews, so until the views exist show returns without
        // displaying anything.
        if (peopleWheel == null){
            return;
        }
        // The adapter is built only on the first show. Later setData calls refill the same ages
        // list in place instead of replacing it.
        if (adapter == null){
            adapter = new ArrayWheelAdapter(ages);
            peopleWheel.setAdapter(adapter);
        }
        // default range: first entry for the lower bound, index 17 for the upper bound
        tab1.setTagInfo(0,ages.get(0) + "岁");
        // Reading index 17 needs at least 18 ages. Both tabs are reset to these defaults on every
        // show, so choices from an earlier opening are replaced.
        tab2.setTagInfo(17,ages.get(17) + "岁");
        if (selectedTab == 1){
            peopleWheel.setCurrentItem(tab1.getSelectIndex());
        }else {
            peopleWheel.setCurrentItem(tab2.getSelectIndex());
        }
        super.show();
    }

    /**
     * A null or empty argument leaves ages empty. The same list object is kept and only its
     * contents change.
     */
    public JoinAgeLimitDialog setData(List<String> data){
        this.ages.clear();
        if (data != null && data.size() > 0){
            this.ages.addAll(data);
        }
        return this;
    }

    public JoinAgeLimitDialog setListener(AgeSelectListener listener){
        this.listener = listener;
        return this;
    }

    public interface AgeSelectListener {
        void onSelected(String limitMin,String limitMax);
    }
}
