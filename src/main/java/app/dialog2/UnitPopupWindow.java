/*
 * Shows a full-width drop-down popup for picking a unit from one of two lists in a UnitData,
 * weight or count, switched by two tabs. It reports the picked unit's spec key and id to a
 * UnitPopupListener. The constructor inflates the layout and wires everything at once.
 * selectUnitType swaps the adapter's list and resets the pick to the first entry, item clicks move
 * the pick, and the confirm button sends the current pick and closes the popup. toggle shows the
 * popup below an anchor with a slide animation, or closes it when it is already visible.
 */
package app.dialog2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belbeto.store.R;
import com.belbeto.store.manage.adapter.UnitAdapter;
import com.belbeto.store.manage.entity.UnitData;

import app.toast.DensityUtils;

public class UnitPopupWindow extends PopupWindow implements OnItemClickListener {

    public View contentView;
    private Context context;
    public UnitData unitData;
    private TextView weightUnitView;      // 重量单位
    private TextView numberUnitView;      // 数量单位
    private RecyclerView recyclerView;
    private UnitAdapter adapter;
    private ConstraintLayout contentLayout;
    private final int height;
    /**
     * Updated on every tab switch and item click, and read only when confirming.
     */
    private UnitData.CommonUnit selectedUnit;  // 当前选择的单位
    private UnitPopupListener listener;

    public interface UnitPopupListener {
        void onConfirm(String keyId, String unitId);
    }

    public UnitPopupWindow(Context context, UnitData data, int height, UnitPopupListener listener) {
        this.context = context;
        this.unitData = data;
        this.height = height;
        this.listener = listener;
        initView();
    }

    /**
     * The tab views must be found before initRecyclerView runs, because it calls selectUnitType,
     * which marks them selected.
     */
    private void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.unit_popup_layout, null);
        weightUnitView = contentView.findViewById(R.id.tv_weight_unit);
        numberUnitView = contentView.findViewById(R.id.tv_num_unit);
        contentLayout = contentView.findViewById(com.lxj.xpopup.R.id.content);

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(height);

        initRecyclerView();

        this.setContentView(contentView);
        // A transparent background together with outside-touchable and focusable lets taps outside
        // close the popup and lets it take key focus.
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.setOutsideTouchable(true);
        this.setFocusable(true);

        // 重量单位Tab点击
        weightUnitView.setOnClickListener(this::onWeightTabClick);
        numberUnitView.setOnClickListener(this::onNumberTabClick);

        // 确认按钮
        contentView.findViewById(R.id.btn_sure).setOnClickListener(this::onSureClick);

        // 关闭按钮
        contentView.findViewById(R.id.btn_cancel).setOnClickListener(this::onCancelClick);
    }

    private void initRecyclerView() {
        recyclerView = contentView.findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter = new UnitAdapter(R.layout.item_category);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        // 默认选中重量单位
        selectUnitType(0);
    }

    /**
     * 重量单位Tab点击
     */
    private void onWeightTabClick(View view) {
        selectUnitType(0);
    }

    /**
     * 数量单位Tab点击
     */
    private void onNumberTabClick(View view) {
        selectUnitType(1);
    }

    /**
     * 选择单位类型
     */
    private void selectUnitType(int type) {
        // Any type other than 0 shows the count list. Switching tabs always discards the previous
        // pick and selects index 0 of the new list.
        if (type == 0) {
            // 重量单位
            weightUnitView.setSelected(true);
            numberUnitView.setSelected(false);
            adapter.setList(unitData.getWeightList());
            adapter.setSelectedIndex(0);
        } else {
            // 数量单位
            weightUnitView.setSelected(false);
            numberUnitView.setSelected(true);
            adapter.setList(unitData.getNumberList());
            adapter.setSelectedIndex(0);
        }
        // 默认选中第一个
        selectedUnit = adapter.getItem(0);
    }

    private void onSureClick(View view) {
        // Nothing is reported when no listener was given or nothing is picked, but the popup still
        // closes.
        if (listener != null && selectedUnit != null) {
            listener.onConfirm(selectedUnit.getSpecKey(), selectedUnit.getId());
        }
        dismiss();
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    public void toggle(View view) {
        if (!isShowing()) {
            showAsDropDown(view);
            // The slide distance passed to the animation is 220dp converted to pixels for this
            // device.
            DialogSlideAnim.animateSlide(true, contentView, contentLayout, null, DensityUtils.dpToPx(context, 220.0F));
        } else {
            dismiss();
        }
    }

    public void showWithHeight(View view, int h) {
        // Replaces the height given to the constructor before showing; if the popup is already
        // open, the call closes it instead.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(h);
        toggle(view);
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The parameter shadows the field, so the field is reached through this. Both the stored
        // pick and the highlighted row are updated together.
        selectedUnit = this.adapter.getItem(position);
        this.adapter.setSelectedIndex(position);
    }
}
