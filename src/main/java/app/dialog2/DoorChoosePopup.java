/*
 * Drop-down popup that lists shops and lets the user pick one. The constructor inflates the
 * layout, sets a half-transparent dark backdrop, and gives a DoorAdapter the shop list and the
 * preselected id. Tapping a row reports that shop through DoorChosenListener and closes the popup,
 * and tapping the content area only closes it. showAsDropDown stretches the window from the anchor
 * down to the bottom of the usable screen. A dismissing flag limits hiding to once per show, and
 * the flag is reset on each show.
 */
package app.dialog2;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.belbeto.store.R;
import com.belbeto.store.dialog.adapter.DoorAdapter;
import com.belbeto.store.manage.entity.ReferenceShopBean;

import app.toast.StatusBarUtil;
import app.util.DensityUtils;

import java.util.ArrayList;

public class DoorChoosePopup extends PopupWindow {

    private Animation animIn;
    private Animation animOut;
    private boolean dismissing = false;
    private String selectedDoorId = "";

    private RecyclerView doorList;
    private LinearLayout contentLayout;
    private DoorAdapter doorAdapter;
    private ArrayList<ReferenceShopBean> shops;
    private Activity activity;
    private Context context;

    public DoorChoosePopup(Context context, Activity activity, ArrayList<ReferenceShopBean> shops, String selId) {
        super(context);
        this.context = context;
        this.activity = activity;
        this.shops = shops;
        this.selectedDoorId = selId;

        // 加载自定义布局
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_choose_door, null);
        // 设置popWindow宽度和高度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 透明背景, 通过ColorDrawable设置透明度
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        // Focusable plus outside-touchable means a touch outside the window, or the back key,
        // closes the popup through the platform.
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        setContentView(view);

        initViews(view);
    }

    /**
     * Posts the real PopupWindow hide to the Handler of the thread that calls this method, so the
     * hide runs after the event currently being handled has finished.
     */
    private void dismissDelayed() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                DoorChoosePopup.super.dismiss();//实际执行PopupWindow隐藏操作
            }
        });
    }

    private void setupDoorList() {
        doorList.setLayoutManager(new LinearLayoutManager(context));
        doorAdapter = new DoorAdapter();
        // The selected id is set before the data so that the preselected shop can be marked when
        // its row is bound.
        doorAdapter.setSelectedId(selectedDoorId);
        doorAdapter.setOnItemClickListener((adapter, view, position) -> onDoorItemClick(adapter, view, position));
        doorList.setAdapter(doorAdapter);
        // The click callback uses shops.get(position), so adapter positions must match the order
        // of the shops list passed in here.
        doorAdapter.setNewInstance(shops);
    }

    private void initViews(View view) {
        animIn = AnimationUtils.loadAnimation(context, R.anim.up_in);
        animOut = AnimationUtils.loadAnimation(context, R.anim.down_out);
        contentLayout = view.findViewById(R.id.fl_content);
        doorList = view.findViewById(R.id.rv_door_list);
        contentLayout.setOnClickListener(v -> onContentClick(v));

        setupDoorList();
    }

    /**
     * With no listener registered, a row tap neither reports a shop nor closes the popup. With a
     * listener, dismiss() hides the window and dismissDelayed then posts a second super.dismiss().
     */
    private void onDoorItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (listener != null) {
            listener.onDoorChosen(shops.get(position));
            dismiss();
            dismissDelayed();
        }
    }

    private void onContentClick(View v) {
        dismiss();
    }

    @Override
    public void dismiss() {
        // The flag stops any repeat hide during the same show. Because the flag is already true,
        // the nested dismiss() call below returns at once. On API 16 and lower the hide is posted,
        // and on later versions it runs immediately.
        if (dismissing) {
            return;
        }
        dismissing = true;
        dismiss();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
            dismissDelayed();
        } else {
            super.dismiss();//实际执行PopupWindow隐藏操作
        }
    }

    public interface DoorChosenListener {
        void onDoorChosen(ReferenceShopBean shop);
    }

    private DoorChosenListener listener;

    public void setOnItemClickListener(DoorChosenListener lis) {
        listener = lis;
    }

    @Override
    public void showAsDropDown(View anchor) {
        try {
            int[] location = new int[2];
            // 获取控件在屏幕的位置
            anchor.getLocationOnScreen(location);
            int heightWrite = StatusBarUtil.getScreenHeight(context);
            int heightContent = StatusBarUtil.getContentHeight(context);
            StatusBarUtil.getNavigationBarHeight(context);
            DensityUtils.checkScreenResolution(activity);
            // Window height is the anchor's screen top subtracted from the content height when the
            // navigation bar is shown, or from the full screen height otherwise. For example, a
            // 2000 px screen with the anchor at y 300 gives 1700 px.
            setHeight(DensityUtils.isNavigationBarShown(activity) ? heightContent - location[1] : heightWrite - location[1]);
            // Clearing the flag before showing lets the next dismiss actually hide the window.
            dismissing = false;
            super.showAsDropDown(anchor);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
