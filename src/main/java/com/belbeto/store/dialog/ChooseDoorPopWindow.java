/*
 * Popup listing stores, with the current one marked. The constructor sets up the window and builds
 * a DoorAdapter over the given list. showAsDropDown sizes the window from the anchor down to the
 * screen bottom before showing it, and a row tap hands the ReferenceShopBean to the listener and
 * closes the popup. The isDismiss flag is cleared on show and set on dismiss, so closing does not
 * run twice.
 */
package com.belbeto.store.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belbeto.store.R;
import com.belbeto.store.dialog.adapter.DoorAdapter;
import com.belbeto.store.manage.entity.ReferenceShopBean;
import com.belbeto.store.utils.ScreenUtils;
import com.vallevan.baselib.tools.StatusBar;

import java.util.ArrayList;

/**
 * 选择门店弹窗封装
 */
public class ChooseDoorPopWindow extends PopupWindow {
    private Context mContext;
    private Activity mActivity;

    private LinearLayout fl_content;
    private RecyclerView rvList;

    // 上弹 下消失
    private Animation animationIn;
    private Animation animationOut;

    private DoorAdapter mAdapter;
    private ArrayList<ReferenceShopBean> mList;
    private boolean isDismiss = false;
    private String selectedDoorId = "";


    /**
     * activity is used only for the navigation-bar checks when showing; context is used for
     * inflating and loading animations.
     */
    public ChooseDoorPopWindow(Context context, Activity activity, ArrayList<ReferenceShopBean> list, String selectedDoorId) {
        super(context);
        mContext = context;
        mActivity = activity;
        mList = list;
        this.selectedDoorId = selectedDoorId;
        View view = LayoutInflater.from(mContext).inflate(R.layout.popwindow_choose_door, null);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置半透明背景
        this.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        //点击外部可关闭弹窗
        this.setFocusable(true);
        this.setOutsideTouchable(true);

        this.update();
        this.setContentView(view);
        initUI(view);
    }

    private void initUI(View view) {
        animationIn = AnimationUtils.loadAnimation(mContext, R.anim.up_in);
        animationOut = AnimationUtils.loadAnimation(mContext, R.anim.down_out);

        fl_content = view.findViewById(R.id.fl_content);
        rvList = view.findViewById(R.id.rv_door_list);

        // A tap on the outer container that no row handles closes the popup.
        fl_content.setOnClickListener(v -> {
            dismiss();
        });
        // 初始化列表
        initRecycler();
    }

    private void initRecycler() {
        // 初始化列表布局
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new DoorAdapter();
        // The selected ID is set before the data, so the first binding already marks the current
        // store.
        mAdapter.setSelectedId(selectedDoorId);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (onItemClickListener != null) {
                // position indexes mList, the same list given to the adapter, so each row matches
                // its bean. Without a listener a tap does nothing.
                onItemClickListener.onItemClick(mList.get(position));
                dismiss();
                dismiss4Pop();
            }
        });
        rvList.setAdapter(mAdapter);
        mAdapter.setNewInstance(mList);
    }

    public interface OnItemClickListener {
        void onItemClick(ReferenceShopBean door);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public void showAsDropDown(View anchor) {
        try {
            final int[] a = new int[2];
            anchor.getLocationOnScreen(a);
            // Height is the screen height minus the anchor's top edge on screen. When a navigation
            // bar exists, the height excluding it is used. For example, 2000 px with the anchor at
            // 300 gives 1700.
            final int xReal = StatusBar.getScreenRealHeight(mContext);
            final int xWithout = StatusBar.getScreenHeight(mContext);
            StatusBar.getStatusBarHeight(mContext);
            ScreenUtils.getNavigationBarHeight(mActivity);
            if (ScreenUtils.hasNavigationBar(mActivity)) {
                setHeight(xWithout - a[1]);
            } else {
                setHeight(xReal - a[1]);
            }
            // Cleared here so that a later dismiss is not ignored.
            isDismiss = false;
            super.showAsDropDown(anchor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        // Later calls do nothing until the next showAsDropDown. The flag is set before the nested
        // dismiss() call, so that call returns at once.
        if (isDismiss) {
            return;
        }
        isDismiss = true;
        dismiss();
        // Above JELLY_BEAN the window closes at once; on older levels the close is posted.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            super.dismiss();
        } else {
            dismiss4Pop();
        }
    }

    private void dismiss4Pop() {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one, such as the main thread. The window then closes when the posted message runs.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                ChooseDoorPopWindow.super.dismiss();
            }
        });
    }
}
