/*
 * Runs a fixed chain of overridable hooks in onCreate after setting the screen orientation and
 * storing the lifecycle and the activity as context. Subclasses supply a layout id, or turn on the
 * binding mode and set the content view themselves. They override only the hooks they need, since
 * all the others are empty. Small helpers set the toolbar title, change a view's visibility, start
 * another activity and show a toast.
 */
package com.vallevan.baselib.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.belbeto.store.R;

import app.toast.ToastUtils2;

/**
 * 基础 Activity：onCreate 里按固定顺序调用各个初始化方法
 * onPreCreate -> 设置布局 -> restoreState -> initViews -> initView -> initToolbar -> initListeners -> initData
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    public Lifecycle lifecycle;
    public Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(getScreenOrientation());
        lifecycle = getLifecycle();
        context = this;
        // onPreCreate runs before any content view is set, so views cannot be looked up there yet.
        onPreCreate();
        // When isDbModeFlag returns true, setContentDBView has to set the content view, since its
        // default does nothing and no layout would be shown.
        if (isDbModeFlag()) {
            setContentDBView();
        } else {
            setContentView(getLayoutId());
        }
        restoreState(savedInstanceState);
        initViews(savedInstanceState);
        initView(savedInstanceState);
        initToolbar();
        initListeners();
        initData();
    }

    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * 屏幕方向，默认不限定
     */
    public int getScreenOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    }

    /**
     * 设置布局之前调用（状态栏等）
     */
    public void onPreCreate() {
    }

    /**
     * DataBinding 模式下由子类自己设置布局
     */
    public boolean isDbModeFlag() {
        return false;
    }

    public void setContentDBView() {
    }

    /**
     * 读取 Intent 参数或恢复状态
     */
    public void restoreState(@Nullable Bundle savedInstanceState) {
    }

    public void initViews(@Nullable Bundle savedInstanceState) {
    }

    protected void initView(@Nullable Bundle savedInstanceState) {
    }

    public void initToolbar() {
    }

    public void initListeners() {
    }

    protected void initData() {
    }

    public Context getContext() {
        return this;
    }

    /**
     * 标题栏（tool_bar 布局）的标题，布局里没有标题栏时不处理
     */
    public void setToolbarTitle(String title) {
        TextView view = findViewById(R.id.tool_title);
        if (view != null) {
            view.setText(title);
        }
    }

    public void setViewVisibility(@IdRes int id, int visibility) {
        View view = findViewById(id);
        // The id must exist in the current layout, since unlike setToolbarTitle there is no null
        // check here.
        view.setVisibility(visibility);
    }

    public void navigateTo(Class<?> cls, @Nullable Bundle bundle) {
        Intent intent = new Intent(this, cls);
        // A null bundle starts the activity with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void showToast(String msg) {
        ToastUtils2.showText(this, msg, 1);
    }

    @Override
    public void onClick(View v) {
    }
}
