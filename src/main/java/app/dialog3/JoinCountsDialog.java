/*
 * Collects a head-count limit in one of two modes chosen by a radio group: a single wheel over
 * unlimitedOptions, or separate counts for two gender tabs picked on a second wheel over
 * limitOptions. limitSex holds the mode (0 single, 1 per gender), and updateLimitView swaps which
 * wheel and whether the tab row are visible. In per-gender mode manTab and womanTab share
 * limitWheel: the active tab receives each scrolled position. Callers set the title, both option
 * arrays, the mode and the listener before show. Confirming reports the mode together with all
 * three chosen counts.
 */
package app.dialog3;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.contrarywind.view.WheelView;
import com.belbeto.store.R;
import com.belbeto.store.lifecircle.dialog.SiteEventJoinPeopleView;

import app.dialog.BaseDialog;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class JoinCountsDialog extends BaseDialog {
    private WheelView peopleWheel;
    private WheelView limitWheel;
    private TextView titleText;
    private LinearLayout limitLayout;
    private RadioGroup genderGroup;
    private SiteEventJoinPeopleView womanTab;
    private SiteEventJoinPeopleView manTab;
    private ArrayWheelAdapter unlimitedAdapter;
    private ArrayWheelAdapter limitAdapter;
    private CountsSelectListener countsListener;
    private List<String> unlimitedOptions = new ArrayList<>();
    private List<String> limitOptions = new ArrayList<>();
    /**
     * Active gender tab: 1 for manTab, 2 for womanTab. refreshLimitItem and updateLimitView treat
     * any value other than 1 as womanTab.
     */
    private int selectedTab = 1;
    private int limitSex = 0;
    private String title = "";
    /**
     * Position on the single-count wheel, starting at 4, so unlimitedOptions needs at least five
     * entries unless the user scrolls first. onSureClick reads this field and not the wheel
     * itself.
     */
    private int unlimitedPosition = 4;

    public JoinCountsDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void initViews() {
        genderGroup = findViewById(R.id.rgGenderType);
        genderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any other checked id keeps the current limitSex, but the views are still
                // refreshed.
                if (checkedId == R.id.rgUnLimit) {
                    limitSex = 0;
                } else if (checkedId == R.id.rgLimit) {
                    limitSex = 1;
                }
                updateLimitView(limitSex);
            }
        });

        manTab = findViewById(R.id.manView);
        womanTab = findViewById(R.id.womanView);
        limitLayout = findViewById(R.id.ll_limit);
        titleText = findViewById(com.vallevan.baselib.R.id.tvTitle);
        // Covers a title given before the views exist; show sets the title again to cover one
        // given afterwards.
        titleText.setText(title);
        peopleWheel = findViewById(R.id.peopleWheelView);
        limitWheel = findViewById(R.id.limitPeopleWheelView);
        limitWheel.setCyclic(false);
        limitWheel.setLabel("人");
        limitWheel.setItemsVisibleCount(5);
        limitWheel.isCenterLabel(false);
        limitWheel.setOnItemSelectedListener(index -> refreshLimitItem(index));
        peopleWheel.setOnItemSelectedListener(index -> onUnlimitedSelected(index));
        peopleWheel.setCyclic(false);
        peopleWheel.setLabel("人");
        peopleWheel.setItemsVisibleCount(5);
        peopleWheel.isCenterLabel(false);
        findViewById(R.id.btn_cancel).setOnClickListener(view -> onCancelClick(view));
        findViewById(R.id.btn_sure).setOnClickListener(view -> onSureClick(view));
        manTab.setOnClickListener(view -> onManTabClick(view));
        womanTab.setOnClickListener(view -> onWomanTabClick(view));
        initTabs();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_active_joincounts;
    }

    /**
     * A value of 1 shows the tab row and the per-gender wheel at the active tab's index; any other
     * value shows the single wheel at unlimitedPosition. For example, sex 1 with selectedTab 2
     * moves limitWheel to womanTab's index.
     */
    private void updateLimitView(int sex) {
        if (sex == 1) {
            limitLayout.setVisibility(View.VISIBLE);
            peopleWheel.setVisibility(View.GONE);
            limitWheel.setVisibility(View.VISIBLE);
            limitWheel.setCurrentItem((selectedTab == 1 ? manTab : womanTab).getSelectIndex());
        } else {
            limitLayout.setVisibility(View.GONE);
            peopleWheel.setVisibility(View.VISIBLE);
            peopleWheel.setCurrentItem(unlimitedPosition);
            limitWheel.setVisibility(View.GONE);
        }
    }

    private void selectGenderTab(int gender) {
        switch (gender) {
            case 1:
                manTab.setSelectStatus(true);
                womanTab.setSelectStatus(false);
                limitWheel.setCurrentItem(manTab.getSelectIndex());
                break;
            case 2:
                manTab.setSelectStatus(false);
                womanTab.setSelectStatus(true);
                limitWheel.setCurrentItem(womanTab.getSelectIndex());
                break;
        }
    }

    /**
     * Runs from initViews: it names the tabs, makes manTab active and applies the current
     * limitSex, which show applies again later.
     */
    private void initTabs() {
        manTab.setTitle("男生");
        womanTab.setTitle("女生");
        selectedTab = 1;
        updateLimitView(limitSex);
        selectGenderTab(selectedTab);
    }

    private void refreshLimitItem(int position) {
        if (selectedTab == 1) {
            manTab.setPeopleCount(position, limitOptions.get(position));
        } else {
            womanTab.setPeopleCount(position, limitOptions.get(position));
        }
    }

    /**
     * Only records the position; unlike the per-gender wheel, no tab caption is updated.
     */
    private void onUnlimitedSelected(int position) {
        unlimitedPosition = position;
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    private void onSureClick(View view) {
        if (countsListener != null) {
            // All three counts are sent in either mode, so limitOptions must cover both tabs'
            // indexes and unlimitedOptions must cover unlimitedPosition even while that mode is
            // hidden. sexType tells the receiver which values apply.
            countsListener.onCountsSelected(limitSex,
                    limitOptions.get(manTab.getSelectIndex()),
                    limitOptions.get(womanTab.getSelectIndex()),
                    unlimitedOptions.get(unlimitedPosition));
        }
        dismiss();
    }

    private void onManTabClick(View view) {
        selectedTab = 1;
        selectGenderTab(selectedTab);
    }

    private void onWomanTabClick(View view) {
        selectedTab = 2;
        selectGenderTab(selectedTab);
    }

    @Override
    public void show() {
        if (peopleWheel == null) {
            return;
        }
        titleText.setText(title);
        // With this exact title the gender choice is hidden, leaving whichever mode limitSex
        // already holds.
        if ("报名人数限制".equals(title)) {
            genderGroup.setVisibility(View.GONE);
            updateLimitView(limitSex);
        } else {
            updateLimitView(limitSex);
        }
        // Adapters are created once, on the first show. Later option setters refill the same lists
        // in place.
        if (unlimitedAdapter == null) {
            unlimitedAdapter = new ArrayWheelAdapter(unlimitedOptions);
            peopleWheel.setAdapter(unlimitedAdapter);
        }
        if (limitAdapter == null) {
            limitAdapter = new ArrayWheelAdapter(limitOptions);
            limitWheel.setAdapter(limitAdapter);
        }
        // Reads limitOptions at each tab's current index, so that list must not be empty before
        // show. Both tab captions are refreshed every time the dialog opens.
        manTab.setPeopleCount(manTab.getSelectIndex(), limitOptions.get(manTab.getSelectIndex()));
        womanTab.setPeopleCount(womanTab.getSelectIndex(), limitOptions.get(womanTab.getSelectIndex()));
        // Repeats the visibility and positioning after the adapters are attached, so the wheels
        // are placed while their data is present. Here any non-zero limitSex counts as per-gender
        // mode.
        if (limitSex == 0) {
            peopleWheel.setVisibility(View.VISIBLE);
            limitWheel.setVisibility(View.GONE);
            peopleWheel.setCurrentItem(unlimitedPosition);
        } else {
            peopleWheel.setVisibility(View.GONE);
            limitWheel.setVisibility(View.VISIBLE);
            if (selectedTab == 1) {
                limitWheel.setCurrentItem(manTab.getSelectIndex());
            } else {
                limitWheel.setCurrentItem(womanTab.getSelectIndex());
            }
        }
        super.show();
    }

    public JoinCountsDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * A null or empty array leaves the list empty. The list object is reused and only its contents
     * are replaced.
     */
    public JoinCountsDialog setUnlimitedOptions(String[] data) {
        this.unlimitedOptions.clear();
        if (data != null && data.length > 0) {
            this.unlimitedOptions.addAll(Arrays.asList(data));
        }
        return this;
    }

    public JoinCountsDialog setLimitOptions(String[] data) {
        this.limitOptions.clear();
        if (data != null && data.length > 0) {
            this.limitOptions.addAll(Arrays.asList(data));
        }
        return this;
    }

    public JoinCountsDialog setCountsListener(CountsSelectListener listener) {
        this.countsListener = listener;
        return this;
    }

    /**
     * Sets the starting mode (0 single count, 1 per gender) without changing which radio button is
     * checked.
     */
    public JoinCountsDialog setLimitSex(int sex) {
        this.limitSex = sex;
        return this;
    }

    public interface CountsSelectListener {
        void onCountsSelected(int sexType, String manCount, String womanCount, String unlimitedCount);
    }
}
