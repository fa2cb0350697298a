/*
 * Base fragment that builds its view from a layout or View given by a subclass, caches child
 * lookups and offers helpers for text, visibility, clicks, activity launches and calls. Loading is
 * gated by one flag, isDataInitiated. lazyLoad runs once the view exists and the fragment has been
 * reported visible. onResume runs normalLoad only if lazyLoad has not already set the flag. So
 * each view lifetime runs at most one of the two hooks. onDestroyView clears the flags and the
 * cache, so a recreated view loads again.
 */
package com.vallevan.baselib.base;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import app.toast.AppInfoUtil;
import app.toast.Logger;
import app.toast.RequestCodes;

import java.util.Objects;

/**
 * 基础 Fragment：可见时懒加载 lazyLoad()，首次 onResume 时普通加载 normalLoad()
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    protected Context mContext;
    protected Lifecycle mLifecycle;
    protected boolean isDataInitiated;//检验非懒加载时数据default是否锁定初始化
    protected boolean isViewInitiated;//检验视图inflate是否锁定初始化
    protected boolean isVisibleToUser;//检验是否可见
    protected static final String ARG_PARAM1 = "param1";
    protected static final String ARG_PARAM2 = "param2";
    private AppCompatActivity mActivity;
    private String TAG = "BaseFragment";
    protected View mContentView;
    /**
     * Cache of findViewById results keyed by view id. getView fills it, and onDestroyView empties
     * it because its views belong to the discarded hierarchy.
     */
    private SparseArray<View> views = new SparseArray<>();
    protected ISwitchFrgListener mListener;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast requires the host to be an AppCompatActivity; any other host throws
        // ClassCastException here.
        mActivity = (AppCompatActivity) context;
        mContext = context;
        if (context instanceof ISwitchFrgListener) {
            mListener = (ISwitchFrgListener) context;
        }
    }

    /**
     * 设置切换 Fragment 的监听
     */
    protected void addSwitchFrgListener(ISwitchFrgListener listener) {
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData runs before any view exists, so it must not touch views. Its saved state is
        // null on first creation.
        initData(savedInstanceState);
        mLifecycle = getLifecycle();
        // getChildClassName returns TAG itself, so the tag stays BaseFragment unless a subclass
        // overrides that method.
        TAG = getChildClassName();
        showLog(TAG, "onCreate");
    }

    public void protectApp() {
        Intent intent = new Intent();
        // Restarts the app at its launch activity in a fresh, cleared task. requireNonNull throws
        // if no launch activity name is found. finish then closes the host's affinity.
        intent.setComponent(new ComponentName(AppInfoUtil.getPackageName(mContext), Objects.requireNonNull(AppInfoUtil.getLaunchActivityName(mContext))));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        showLog(TAG, "onCreateView");
        mContentView = createContentView(container);
        return mContentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showLog(TAG, "onViewCreated");
        // The flag is clear only once per view, because onDestroyView resets it, so initView runs
        // once for each view.
        if (!isViewInitiated) initView(mContentView);
        isViewInitiated = true;
        loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        showLog(TAG, "isVisibleToUser=" + isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // The hint may arrive before the view exists; in that case loadData does nothing, and
        // onViewCreated retries.
        loadData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        showLog(TAG, "hidden=" + hidden);
        this.isVisibleToUser = !hidden;
        loadData();
    }

    @Override
    public void onStart() {
        super.onStart();
        showLog(TAG, "onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        showLog(TAG, "onResume");
        // Runs normalLoad only if lazyLoad has not already claimed the flag. For example, a
        // fragment marked visible before its view was created runs lazyLoad in onViewCreated, and
        // this check then skips normalLoad.
        if (!isDataInitiated) {
            normalLoad();
            isDataInitiated = true;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        showLog(TAG, "onStop");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        showLog(TAG, "onDestroyView");
        // These are reset so a recreated view goes through initView and loading again.
        isViewInitiated = false;
        mContentView = null;
        isDataInitiated = false;
        views.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        showLog(TAG, "onDestroy");
    }


    @Override
    public void onDetach() {
        super.onDetach();
        showLog(TAG, "onDetach");
        mActivity = null;
        mContext = null;
    }

    protected abstract Object getContentLayout();

    /**
     * Accepts a ready View or an Integer layout id; null or any other type throws
     * IllegalArgumentException. A layout id is inflated against the container to get its layout
     * params, but it is not attached, because the fragment manager adds the view itself.
     */
    private View createContentView(@Nullable ViewGroup container) {
        Object contentLayout = getContentLayout();

        View view = null;
        if (contentLayout instanceof View) {
            view = (View) contentLayout;

        } else if (contentLayout instanceof Integer) {
            view = getLayoutInflater().inflate((Integer) contentLayout, container, false);
        }
        if (view == null) {
            throw new IllegalArgumentException("you must create View or LayoutId");
        }
        return view;
    }

    public String getChildClassName() {
        return TAG;
    }

    protected void initView(View contentView) {
    }

    private void loadData() {
        // Lazy loading needs all three conditions: visible, view built and no load yet. The flag
        // is set before lazyLoad, so a visibility change raised during lazyLoad cannot start a
        // second load.
        if (isVisibleToUser && isViewInitiated && !isDataInitiated) {
            isDataInitiated = true;
            lazyLoad();
        }
    }

    protected void normalLoad() {
    }

    protected void lazyLoad() {
    }

    /**
     * Each view that is found is made clickable and routed to this fragment's onClick, which
     * subclasses override. Ids not present in the layout are skipped.
     */
    public void addOnClickListener(@IdRes int... ids) {
        for (int id : ids) {
            View view = getView(id);
            if (view != null) {
                if (!view.isClickable()) view.setClickable(true);
                view.setOnClickListener(this);
            }
        }
    }

    public void setVisibility(@IdRes int viewId, int visibility) {
        View v = getView(viewId);
        // GONE is applied only to a VISIBLE view, so an INVISIBLE view asked for GONE stays
        // INVISIBLE. INVISIBLE always applies. VISIBLE applies from either hidden state. Any other
        // value does nothing.
        switch (visibility) {
            case View.GONE:
                if (v.getVisibility() == View.VISIBLE) {
                    v.setVisibility(View.GONE);
                }
                break;
            case View.INVISIBLE:
                v.setVisibility(View.INVISIBLE);
                break;
            case View.VISIBLE:
                if (v.getVisibility() == View.GONE || v.getVisibility() == View.INVISIBLE) {
                    v.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    public int getVisibility(@IdRes int viewId) {
        View v = getView(viewId);
        return v.getVisibility();
    }

    public String getTextById(@IdRes int viewId) {
        TextView view = getView(viewId);
        return view.getText().toString().trim();
    }

    public void setText(@IdRes int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
    }

    public void setText(@IdRes int viewId, @StringRes int strId) {
        TextView view = getView(viewId);
        view.setText(strId);
    }

    public void setTextColor(@IdRes int viewId, @ColorInt int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
    }

    public void setImgResource(@IdRes int viewId, @DrawableRes int imgId) {
        ImageView imageView = getView(viewId);
        imageView.setImageResource(imgId);
    }

    public void setBgRoundResource(@IdRes int viewId, @DrawableRes int imgId) {
        View view = getView(viewId);
        view.setBackgroundResource(imgId);
    }

    public void setEnabled(boolean enabled, @IdRes int... ids) {
        for (int id : ids) {
            View view = getView(id);
            if (view != null) view.setEnabled(enabled);
        }
    }

    /**
     * Checks the cache first, then mContentView, so it may be called only while the content view
     * exists. A missing id returns null. Because the cast is unchecked, asking for the wrong view
     * type fails with ClassCastException at the caller's assignment.
     */
    public <T extends View> T getView(@IdRes int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = mContentView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    @Override
    public void onClick(View v) {
    }

    public final void startActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(getAppActivity(), clazz);
        // Extras are copied only when a bundle is given. The fragment must be attached, because
        // getAppActivity returns null after onDetach.
        if (bundle != null) intent.putExtras(bundle);
        startActivity(intent);
    }

    public final void startActivity2Result(Class<?> clazz, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getAppActivity(), clazz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public final Activity getAppActivity() {
        return mActivity;
    }

    public void callPhone(String phone) {
        // ACTION_DIAL opens the dialer with the number filled in. callPhone2 uses ACTION_CALL
        // instead, which places the call directly and needs the CALL_PHONE permission.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    public void callPhone2(String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * When false, starts the login screen by explicit component from another package. The result
     * comes back under RequestCodes.firstRequestCode.
     */
    public boolean isLogin(boolean isLogin) {
        // Returns its argument, so false means the login screen has just been opened and the
        // caller should stop.
        if (!isLogin) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.xiangmai.hua", "com.xiangmai.hua.login.view.ActLogin"));
            startActivityForResult(intent, RequestCodes.firstRequestCode);
            return false;
        }
        return true;
    }

    public void showLog(String TAG, String msg) {
        if (TextUtils.isEmpty(TAG)) TAG = this.TAG;
        Logger.logChunked(TAG, msg);
    }

    public void finish() {
        if (mActivity != null) {
            // finishAffinity closes the host and the activities below it in the task that share
            // its affinity, not only the host. finish2Result closes just the host, after setting
            // its result.
            mActivity.finishAffinity();
        }
    }

    public void finish2Result(int resultCode, Intent data) {
        if (mActivity != null) {
            mActivity.setResult(resultCode, data);
            mActivity.finish();
        }
    }
}
