/*
 * Shows a three-image guide carousel with close and confirm buttons, and both buttons notify the
 * listener and dismiss. initViews binds the views and calls initBanner, which hands three drawable
 * ids to ImageBannerAdapter and registers the banner as an observer of this dialog's lifecycle.
 * onDismiss destroys the banner so its resources go away with the dialog. setListener is optional;
 * without it the buttons just dismiss.
 */
package app.dialog2;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.belbeto.store.R;
import com.youth.banner.Banner;

import app.toast.BaseDialog;
import app.banner.image.ImageBannerAdapter;

import java.util.ArrayList;
import java.util.List;

public class QuickLaunchGuideDialog extends BaseDialog implements View.OnClickListener {
    // 引导窗
    private Banner banner;
    // 提交
    private TextView sureText;
    // 关闭
    private ImageView closeIcon;
    // 监听器
    private GuideListener listener;

    // 初始化引导轮播图
    private void initBanner() {
        // Pages appear in list order, guide1 through guide3.
        List<Integer> list = new ArrayList<>();
        list.add(R.drawable.img_quick_launch_guide1);
        list.add(R.drawable.img_quick_launch_guide2);
        list.add(R.drawable.img_quick_launch_guide3);
        // Registering before setAdapter lets the banner follow this dialog's lifecycle from the
        // start.
        banner.addBannerLifecycleObserver(this);
        banner.setAdapter(new ImageBannerAdapter(list));
    }

    // 实例
    public static QuickLaunchGuideDialog newInstance() {
        return new QuickLaunchGuideDialog();
    }

    // 初始化视图
    @Override
    public void initViews(View view) {
        sureText = view.findViewById(R.id.btn_sure);
        closeIcon = view.findViewById(R.id.btn_close);
        banner = view.findViewById(R.id.banner);
        sureText.setOnClickListener(this);
        closeIcon.setOnClickListener(this);
        initBanner();
    }

    // 点击事件
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Close and confirm share one path: the listener is told first, then the dialog dismisses.
        if (id == R.id.btn_close || id == R.id.btn_sure) {
            if (listener != null) {
                listener.onGuideDismiss();
            }
            dismiss();
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    // 释放轮播资源
    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // banner is set only in initViews, so this guard covers a dismissal before the views were
        // bound.
        if (banner != null) {
            banner.destroy();
        }
    }

    // 设置监听
    public void setListener(GuideListener guideListener) {
        this.listener = guideListener;
    }

    @Override
    public int getWindowAnimations() {
        return 0;
    }

    @Override
    public boolean handleBackKey() {
        return true;
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public int getWindowHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_quick_launch_guide;
    }

    @Override
    public float getWidthRatio() {
        return 0.75f;
    }

    @Override
    public int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    // 关闭监听
    public interface GuideListener {
        void onGuideDismiss();
    }
}
