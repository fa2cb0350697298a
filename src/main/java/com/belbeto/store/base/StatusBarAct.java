/*
 * Base screen built on BaseActivity that fills in its hooks. onPreCreate sets the status bar
 * flags, getContentId supplies the layout id, initParams and parseIntent handle the intent, and
 * initViews wires the title bar's back button. Many public methods are thin aliases that forward
 * to one worker, such as setText and setViewTex forwarding to setViewText. Every click registered
 * here arrives in onClick, which handles only tool_back. A subclass that overrides onClick must
 * call super or handle tool_back itself, or the back arrow stops working.
 */
package com.belbeto.store.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.belbeto.store.R;
import com.vallevan.baselib.base.BaseActivity;

import java.util.List;

import app.account.CommonPopupManager;
import app.util.AppUtils;

/**
 * 功能：带状态栏设置和标题栏（tool_bar：tool_back / tool_title / tool_subtitle）的基础 Activity
 * 状态栏：默认白底深色图标；isStatusBarLightMode 返回 false 或 isImmersiveEnabled 返回 true 时
 * 状态栏透明、布局延伸到状态栏下（标题栏背景由页面自己用 StatusBarUtil 加高）。
 */
public abstract class StatusBarAct extends BaseActivity {

    /**
     * Shortcut references to this activity and its Lifecycle. mContext and activity point to the
     * same object, as do lifecycleProvider and mLifecycle.
     */
    public Context mContext;
    public Activity activity;
    public Lifecycle lifecycleProvider;
    public Lifecycle mLifecycle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // These are assigned before super.onCreate, so any overridden hook that the super call
        // reaches already sees them set.
        context = this;
        mContext = this;
        activity = this;
        lifecycleProvider = getLifecycle();
        mLifecycle = getLifecycle();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        // Defaults to 0 through getContentId; a subclass overrides getContentId or getLayoutId to
        // give its layout.
        return getContentId();
    }

    public int getContentId() {
        return 0;
    }

    @Override
    public void initListeners() {
        onInitListeners();
    }

    public void onInitListeners() {
    }

    /**
     * 状态栏白底、深色图标
     */
    public boolean isStatusBarLightMode() {
        // Delegates to isStatusBarLight, so overriding either one changes what onPreCreate
        // applies.
        return isStatusBarLight();
    }

    public boolean isStatusBarLight() {
        return true;
    }

    /**
     * 沉浸式：状态栏透明，布局延伸到状态栏下
     */
    public boolean isImmersiveEnabled() {
        // Delegates to isStatusBarTranslucent, which is false by default, so a screen is not
        // immersive unless one of the two is overridden.
        return isStatusBarTranslucent();
    }

    public boolean isStatusBarTranslucent() {
        return false;
    }

    /**
     * 是否显示标题栏
     */
    public boolean showToolbar() {
        return true;
    }

    @Override
    public void onPreCreate() {
        Window window = getWindow();
        // setStatusBarColor only takes effect when FLAG_TRANSLUCENT_STATUS is cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so both flags change before the colour calls
        // below.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        boolean lightMode = isStatusBarLightMode();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // The default (light and not immersive) gives a white bar with content below it. Immersive
        // gives a transparent bar with content drawn under it. A page that is not in light mode is
        // always drawn under a transparent bar, even when it is not immersive.
        if (isImmersiveEnabled() || !lightMode) {
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.setStatusBarColor(Color.WHITE);
        }
        // Dark icons appear only in light mode, so light plus immersive gives a transparent bar
        // with dark icons.
        if (lightMode) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // Replaces all system UI flags at once; LAYOUT_STABLE is always included so insets don't
        // jump when the bars show or hide.
        window.getDecorView().setSystemUiVisibility(flags);
    }

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {
        // The chain runs restoreState, initParams, parseIntent. savedInstanceState is passed down
        // unchanged and is null on a first launch.
        initParams(savedInstanceState);
    }

    public void initParams(@Nullable Bundle savedInstanceState) {
        parseIntent(savedInstanceState);
    }

    public void parseIntent(@Nullable Bundle savedInstanceState) {
    }

    /**
     * 标题栏：返回键点击交给 onClick（默认关闭页面）；showToolbar 为 false 时隐藏
     */
    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        View back = findViewById(R.id.tool_back);
        if (back != null) {
            back.setOnClickListener(this);
        }
        if (!showToolbar()) {
            // Only these four ids are hidden, and any of them missing from the layout is skipped.
            for (int id : new int[]{R.id.tool_back, R.id.tool_title, R.id.tool_subtitle, R.id.tool_line}) {
                View view = findViewById(id);
                if (view != null) {
                    view.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only tool_back is handled here. Clicks from ids passed to setOnClickListeners, or from a
        // clickable subtitle, also reach this method and are ignored unless a subclass handles
        // them.
        if (v.getId() == R.id.tool_back) {
            onBackPressed();
        }
    }

    public void setToolBar(String title) {
        setToolbarTitle(title);
    }

    public void setPageTitle(String title) {
        setToolbarTitle(title);
    }

    /**
     * 标题栏右侧文字
     */
    public void setToolbarSubtitle(String subtitle) {
        TextView view = findViewById(R.id.tool_subtitle);
        if (view != null) {
            view.setText(subtitle);
            // The subtitle is always made visible, so calling this after initViews shows it again
            // even when showToolbar returned false.
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * clickable 为 true 时右侧文字的点击交给 onClick
     */
    public void setToolbar(String title, String subtitle, boolean clickable) {
        setToolbarTitle(title);
        setToolbarSubtitle(subtitle);
        View view = findViewById(R.id.tool_subtitle);
        if (clickable && view != null) {
            view.setOnClickListener(this);
        }
    }

    public Activity getActivity() {
        return this;
    }

    /******************************** 控件 ********************************/

    public <T extends View> T findView(@IdRes int id) {
        return findViewById(id);
    }

    public <T extends View> T getView(@IdRes int id) {
        return findViewById(id);
    }

    public <T extends View> T getViewById(@IdRes int id) {
        return findViewById(id);
    }

    public void setViewText(@IdRes int id, CharSequence text) {
        TextView view = findViewById(id);
        // There is no null check: an id missing from the layout throws here, and so does a view
        // that is not a TextView. setOnClickListeners, by contrast, skips missing ids.
        view.setText(text);
    }

    public void setViewTex(@IdRes int id, CharSequence text) {
        setViewText(id, text);
    }

    public void setText(@IdRes int id, CharSequence text) {
        setViewText(id, text);
    }

    /**
     * 文字去掉首尾空格
     */
    public String getViewText(@IdRes int id) {
        TextView view = findViewById(id);
        // For example, "  12 " becomes "12".
        return view.getText().toString().trim();
    }

    /**
     * 原样返回文字
     */
    public String getViewText2(@IdRes int id) {
        TextView view = findViewById(id);
        return view.getText().toString();
    }

    public void setViewTextColor(@IdRes int id, @ColorInt int color) {
        TextView view = findViewById(id);
        view.setTextColor(color);
    }

    public void setTextColor(@IdRes int id, @ColorInt int color) {
        setViewTextColor(id, color);
    }

    public void setViewImageRes(@IdRes int id, @DrawableRes int resId) {
        ImageView view = findViewById(id);
        view.setImageResource(resId);
    }

    public void setImageRes(@IdRes int id, @DrawableRes int resId) {
        setViewImageRes(id, resId);
    }

    public void setImageResource(@IdRes int id, @DrawableRes int resId) {
        setViewImageRes(id, resId);
    }

    public void setVisibility(@IdRes int id, int visibility) {
        setViewVisibility(id, visibility);
    }

    public void setViewEnabled(@IdRes int id, boolean enabled) {
        View view = findViewById(id);
        view.setEnabled(enabled);
    }

    public void setEnabled(@IdRes int id, boolean enabled) {
        setViewEnabled(id, enabled);
    }

    /**
     * 点击交给 onClick；找不到的 id 跳过
     */
    public void setOnClickListeners(@IdRes int... ids) {
        for (int id : ids) {
            View view = findViewById(id);
            if (view != null) {
                view.setOnClickListener(this);
            }
        }
    }

    public void setOnClickViews(@IdRes int... ids) {
        setOnClickListeners(ids);
    }

    public void setClickListeners(@IdRes int... ids) {
        setOnClickListeners(ids);
    }

    public void addClickListener(@IdRes int... ids) {
        setOnClickListeners(ids);
    }

    public void addOnClickListener(@IdRes int... ids) {
        setOnClickListeners(ids);
    }

    public boolean isListEmpty(List<?> list) {
        // True for both null and an empty list.
        return list == null || list.isEmpty();
    }

    /******************************** 跳转 ********************************/

    public void navigateForResult(Class<?> cls, @Nullable Bundle bundle, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public void startActForResult(Class<?> cls, @Nullable Bundle bundle, int requestCode) {
        navigateForResult(cls, bundle, requestCode);
    }

    public void openActivity(Class<?> cls, @Nullable Bundle bundle) {
        navigateTo(cls, bundle);
    }

    public void startAct(Class<?> cls, @Nullable Bundle bundle) {
        navigateTo(cls, bundle);
    }

    /**
     * 打开拨号页，号码为空时不处理
     */
    public void dialPhone(String phone) {
        AppUtils.dialPhone(this, phone);
    }

    /******************************** 弹窗 ********************************/

    /**
     * 居中提示框：标题、内容、一个按钮，点击按钮后回调 listener（可为 null）
     */
    public void showCenterDialog(String title, String content, String buttonText, @Nullable CommonPopupManager.CenterClickListener listener) {
        CommonPopupManager manager = new CommonPopupManager(this);
        manager.setTitleAndContent(title, content);
        // TextUtils.isEmpty is true for null or "", and either one swaps in a fixed default label.
        manager.setCenterText(TextUtils.isEmpty(buttonText) ? "知道了" : buttonText);
        manager.setCenterOnClickListener(listener);
        manager.showPopup();
    }

    public void showTipDialog(String title, String content, String buttonText, @Nullable CommonPopupManager.CenterClickListener listener) {
        showCenterDialog(title, content, buttonText, listener);
    }

    /** 确认框：标题、内容、取消和确认两个按钮，点击后回调 listener */
    public void showDialog(String title, String content, String cancelText, String confirmText, app.dialog.PopupActionListener listener) {
        CommonPopupManager manager = new CommonPopupManager(this);
        manager.setTitleAndContent(title, content);
        manager.setLeftRightText(cancelText, confirmText);
        // listener::onCancel evaluates listener at once, so a null listener throws
        // NullPointerException here, while showCenterDialog accepts null.
        manager.setLeftOnClickListener(listener::onCancel);
        manager.setRightOnClickListener(listener::onConfirm);
        manager.showPopup();
    }
}
