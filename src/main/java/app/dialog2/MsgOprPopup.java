/*
 * Drop-down popup with two message actions. A tap on either one calls onReadAll or onClearAll on
 * the MsgOprListener registered through setOnClickListener. The constructor inflates the layout
 * and sets a half-transparent dark backdrop, and tapping the content area closes the popup.
 * showAsDropDown stretches the window from the anchor down to the bottom of the usable screen. A
 * dismissing flag limits hiding to once per show.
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
import android.widget.PopupWindow;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.belbeto.store.R;
import com.vallevan.baselib.tools.DrawableTextView;

import app.toast.StatusBarUtil;
import app.util.DensityUtils;

public class MsgOprPopup extends PopupWindow {

    private Animation animIn;
    private Animation animOut;
    private boolean dismissing = false;

    private ConstraintLayout contentLayout;
    private DrawableTextView clearAllView;
    private DrawableTextView readAllView;

    private Activity activity;
    private Context context;

    public MsgOprPopup(Context context, Activity activity) {
        super(context);
        this.context = context;
        this.activity = activity;

        // 加载自定义布局
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_choose_msg_opr, null);
        // 设置popWindow宽度和高度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 透明背景, 通过ColorDrawable设置透明度
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80000000")));
        // Focusable plus outside-touchable lets an outside touch or the back key close the popup
        // through the platform.
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        setContentView(view);

        initViews(view);
    }

    /**
     * Posts the real hide to the Handler of the thread that calls this method, so it runs after
     * the current event has been handled.
     */
    private void dismissDelayed() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                MsgOprPopup.super.dismiss();//实际执行PopupWindow隐藏操作
            }
        });
    }

    private void initViews(View view) {
        animIn = AnimationUtils.loadAnimation(context, R.anim.up_in);
        animOut = AnimationUtils.loadAnimation(context, R.anim.down_out);
        contentLayout = view.findViewById(R.id.fl_content);
        clearAllView = view.findViewById(R.id.dtv_clear_all);
        readAllView = view.findViewById(R.id.dtv_read_all);
        contentLayout.setOnClickListener(v -> onContentClick(v));
        readAllView.setOnClickListener(v -> onReadAllClick(v));
        clearAllView.setOnClickListener(v -> onClearAllClick(v));
    }

    private void onContentClick(View v) {
        dismiss();
    }

    /**
     * Both action handlers call whatever listener setOnClickListener registered. Neither handler
     * closes the popup itself.
     */
    private void onReadAllClick(View v) {
        listener.onReadAll();
    }

    private void onClearAllClick(View v) {
        listener.onClearAll();
    }

    public MsgOprListener getListener() {
        return listener;
    }

    @Override
    public void dismiss() {
        // Because the flag is already set, the nested dismiss() call below returns at once. The
        // actual hide is posted on API 16 and lower and runs directly on later versions. Only
        // showAsDropDown clears the flag again.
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

    public interface MsgOprListener {
        void onReadAll();

        void onClearAll();
    }

    private MsgOprPopup.MsgOprListener listener;

    public void setOnClickListener(MsgOprPopup.MsgOprListener lis) {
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
            // Height is the anchor's screen top subtracted from the content height when the
            // navigation bar is shown, or from the full screen height otherwise. For example, a
            // 1600 px content height with the anchor at y 200 gives 1400 px.
            setHeight(DensityUtils.isNavigationBarShown(activity) ? heightContent - location[1] : heightWrite - location[1]);
            dismissing = false;
            super.showAsDropDown(anchor);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
