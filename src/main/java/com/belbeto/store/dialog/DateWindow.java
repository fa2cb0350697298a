/*
 * Drops a full-width popup below an anchor view that lists three fixed entries, and reports the
 * tapped entry to an ISelectedListener before closing. The constructor stores the height, current
 * unit id and listener, then initView inflates the layout and builds the list. showPopupWindow
 * toggles between showing the popup with an entry animation and dismissing it.
 */
package com.belbeto.store.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belbeto.store.R;
import com.belbeto.store.manage.adapter.UnitAdapter;
import com.belbeto.store.manage.entity.UnitData;
import com.vallevan.baselib.tools.DpSpUtils;

public class DateWindow extends PopupWindow implements OnItemClickListener {

    private Context activity;
    View contentView;
    /**
     * This is the height in pixels supplied by the caller, which is passed to setHeight unchanged.
     */
    private final int height;
    private RecyclerView recyclerView;
    private String unitId;
    private ISelectedListener listener;
    private UnitAdapter adapter;

    public DateWindow(Context context, int height, String unitId, ISelectedListener listener) {
        super();
        this.activity = context;
        this.height = height;
        this.unitId = unitId;
        this.listener = listener;
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(activity).inflate(
                R.layout.date_popup_layout, null);
        //设置宽度
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        //设置高度
        this.setHeight(height);
        // initRecycler looks up the list inside contentView, so it must come after the inflate
        // above.
        initRecycler();
        //设置弹窗的View
        this.setContentView(contentView);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Together with the transparent background drawable set just above, this lets a touch
        // outside the popup dismiss it. Being focusable also lets the popup receive key events
        // such as Back.
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        // Taps on the root layout that the list rows do not consume also close the popup.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }


    private void initRecycler() {
        recyclerView = contentView.findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));

        // The entries are added in the order "1", "2", "3", so position 0 maps to id "1", and
        // onItemClick relies on that position-to-entry mapping.
        adapter = new UnitAdapter(R.layout.item_unit, unitId);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        adapter.addData(new UnitData.CommonUnit("1", "天"));
        adapter.addData(new UnitData.CommonUnit("2", "月"));
        adapter.addData(new UnitData.CommonUnit("3", "年"));
    }

    /**
     * Calling this again while the popup is shown closes it, so the same anchor tap can open and
     * close it. The 138 dp value is converted to pixels before it is passed to the animation
     * helper.
     */
    public void showPopupWindow(View view) {
        //设置显示的位置
        if (!isShowing()) {
            showAsDropDown(view);
            AnimationUtil.createAnimation(true, contentView, recyclerView, null, DpSpUtils.dip2px(activity, 138));

        } else
            dismiss();
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // The entry is looked up through the stored adapter field by position. listener is not
        // null-checked, so the constructor must receive a non-null one.
        UnitData.CommonUnit data = this.adapter.getItem(position);
        listener.select(data.getSpecKey(), data.getId());
        dismiss();
    }

    public interface ISelectedListener {
        void select(String unit, String id);
    }

}
