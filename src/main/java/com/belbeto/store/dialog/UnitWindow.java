/*
 * Full-width drop-down popup that lists CommonUnit entries in a RecyclerView, whose adapter also
 * gets the current unitId. showPopupWindow works as a toggle: it shows the popup below the anchor
 * and runs an animation, or dismisses it if it is already open. Tapping an item passes that item's
 * spec key and id to the ISelectedListener and closes the popup. Tapping the content area outside
 * the list also closes it.
 */
package com.belbeto.store.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.belbeto.store.R;
import com.belbeto.store.manage.adapter.UnitAdapter;
import com.belbeto.store.manage.entity.UnitData;
import com.vallevan.baselib.tools.DpSpUtils;

import java.util.List;

public class UnitWindow extends PopupWindow implements OnItemClickListener {

    private final int height;
    View contentView;
    List<UnitData.CommonUnit> data;
    private Context activity;
    private String unitId;
    private RecyclerView recyclerView;

    public interface ISelectedListener{
        void select(String key,String skuId);
    }
    private ISelectedListener listener;
    private UnitAdapter adapter;
    /**
     * All setup runs in the constructor, so the list, height and listener must be ready when it is
     * called; onItemClick uses listener without a null check.
     */
    public UnitWindow(Context activity, List<UnitData.CommonUnit> list, int height, String unitId, ISelectedListener listener) {
        this.activity = activity;
        this.data = list;
        this.height = height;
        this.unitId = unitId;
        this.listener = listener;
        initView();
    }

    private void initView() {
        contentView = LayoutInflater.from(activity).inflate(R.layout.unit_popup_layout, null);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(this.height);
        initRecycler();
        setContentView(contentView);
        // The transparent background drawable, together with outside touch and focus, lets a touch
        // outside the popup dismiss it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
        // Clicks on the root content view, meaning any part not covered by the list rows, close
        // the popup.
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
        adapter = new UnitAdapter(R.layout.item_unit,unitId);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        adapter.setList(data);
    }

    public void showPopupWindow(View view) {
        if (!this.isShowing()) {
            showAsDropDown(view);
            // The 220 dp value is converted to pixels for the current density before it is handed
            // to the animation helper.
            AnimationUtil.createAnimation(true, contentView, recyclerView, null, DpSpUtils.dip2px(activity, 220));
        } else {
            dismiss();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
        // The item comes from the adapter at the clicked position; its spec key is passed as key
        // and its id as skuId.
        UnitData.CommonUnit item = adapter.getItem(i);
        listener.select(item.getSpecKey(),item.getId());
        dismiss();
    }
}
