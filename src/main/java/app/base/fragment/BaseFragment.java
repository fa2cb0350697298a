/*
 * Base fragment that builds its layout, caches view lookups and holds back data loading until the
 * fragment is both visible and has a view. onCreateView builds rootView from getLayout.
 * onViewCreated runs initViews once per view and then tryLoadData, which calls onLazyLoad only
 * when isViewCreated and isVisibleToUser are both true. Visibility arrives through onHiddenChanged
 * or setUserVisibleHint. onDestroyView resets rootView, the view cache and the load flags, so a
 * recreated view is set up and loaded again. onAttach and onDetach hold and then release the host
 * activity and context, and the other helpers work on views through findView.
 */
package app.base.fragment;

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

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import app.toast.AppInfoUtil;
import app.toast.Logger;
import app.toast.RequestCodes;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";

    /**
     * Set in onCreateView and set back to null in onDestroyView; findView searches it, so the view
     * helpers only work between those two calls.
     */
    public View rootView;
    /**
     * Default tag. onCreate replaces it with whatever getLogTag returns, so a subclass that
     * overrides getLogTag gets its own tag in every lifecycle log.
     */
    private String logTag = "BaseFragment";
    /**
     * Maps view ids to views. findView fills it and onDestroyView clears it, so lookups never
     * return views from a destroyed layout.
     */
    private SparseArray<View> views = new SparseArray<>();
    public boolean isViewCreated = false;
    /**
     * Starts false. In this class only onHiddenChanged and setUserVisibleHint set it, so without
     * one of those calls onLazyLoad never runs.
     */
    public boolean isVisibleToUser;
    /**
     * Limits onLazyLoad to once per view, and stops onFirstResume once data has loaded.
     */
    public boolean isDataLoaded = false;
    /**
     * Makes onFirstResume run at most once per view; onDestroyView resets it.
     */
    private boolean isFirstResumeDone = false;
    /**
     * Host from onAttach, cast to AppCompatActivity. It is null before attach and after detach,
     * which finishActivity and setResultAndFinish check for.
     */
    private AppCompatActivity activity;
    public FragmentListener listener;
    /**
     * context and mContext hold the same attached context. lifecycle and mLifecycle likewise both
     * receive getLifecycle() in onCreate.
     */
    public Context context;
    public Context mContext;
    public Lifecycle lifecycle;
    public Lifecycle mLifecycle;

    /**
     * 加载数据逻辑
     */
    private void tryLoadData() {
        // Without the isDataLoaded check the load would repeat on every visibility change, and
        // without isViewCreated it could run before any views exist. The flag is set before
        // onLazyLoad, so a nested call from inside onLazyLoad does not load twice.
        if (isVisibleToUser && isViewCreated && !isDataLoaded) {
            isDataLoaded = true;
            onLazyLoad();
        }
    }

    /**
     * 返回布局View或布局ID
     *
     * @return
     */
    public abstract Object getLayout();

    /**
     * 用于替代onCreate方法
     *
     * @param savedInstanceState
     */
    public void initVariables(@Nullable Bundle savedInstanceState) {

    }

    /**
     * 初始化Views
     *
     * @param parent
     */
    public void initViews(View parent) {

    }

    /**
     * 当isVisibleToUser=true && isViewCreated=true 且数据尚未加载时调用
     */
    public void onLazyLoad() {

    }

    /**
     * 数据尚未加载时在onResume()中调用
     */
    public void onFirstResume() {

    }


    /**
     * Skips ids that have no matching view. Each view it finds is made clickable and its clicks
     * are routed to onClick, which subclasses override.
     */
    public void setOnClickListeners(@IdRes final int... ids) {
        for (int id : ids) {
            View view = findView(id);
            if (view != null) {
                if (!view.isClickable()) {
                    view.setClickable(true);
                }
                view.setOnClickListener(this);
            }
        }
    }

    /**
     * Like the other single-view setters here, this has no null check, so an id that is not in
     * rootView throws NullPointerException.
     */
    public void setText(@IdRes int id, CharSequence text) {
        TextView tv = findView(id);
        tv.setText(text);
    }

    /**
     * dialNumber
     *
     * @param phoneNum phoneNum
     */
    public void dialNumber(String phoneNum) {
        // ACTION_DIAL only opens the dialer with the number filled in. callNumber below uses
        // ACTION_CALL, which places the call and needs the CALL_PHONE permission.
        Intent  intent= new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Returns its argument unchanged. When the argument is false it also starts the login screen
     * by explicit component name with RequestCodes.firstRequestCode, so the outcome arrives in
     * this fragment's onActivityResult.
     */
    public boolean checkLogin(boolean  isLogin){
        boolean login=isLogin;
        if (!login){
            Intent intent=new Intent();
            ComponentName componentName = new ComponentName("com.xiangmai.hua",
                    "com.xiangmai.hua.login.view.ActLogin");
            intent.setComponent(componentName);
            startActivityForResult(intent,RequestCodes.firstRequestCode);
        }
        return login;
    }

    /**
     * callNumber
     *
     * @param phoneNum phoneNum
     */
    public void callNumber(String phoneNum) {
        Intent  intent= new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }

    public void relaunchApp(){
        Intent intent = new Intent();
        // Uses the context field, so it only works while the fragment is attached.
        String packageName = AppInfoUtil.getPackageName(context);
        String launchActivityName = AppInfoUtil.getLaunchActivityName(context);
        // Throws NullPointerException as soon as no launcher activity name is found, before any
        // intent is sent.
        Objects.requireNonNull(launchActivityName);
        ComponentName componentName = new ComponentName(packageName, launchActivityName);
        intent.setComponent(componentName);
        // NEW_TASK combined with CLEAR_TASK discards the current task so the launcher activity
        // starts in a fresh one; the host is finished afterwards as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finishActivity();
    }


    /**
     * 根据布局文件createView
     *
     * @param container
     * @return
     */
    public View createView(ViewGroup container) {
        View view = null;
        // getLayout may return a ready View or an Integer layout id. Any other value, including
        // null, ends in the exception below.
        Object layout = getLayout();
        if (layout instanceof View) {
            view = (View) layout;
        } else if (layout instanceof Integer) {
            // container supplies the layout params; attachToRoot is false because the fragment
            // manager attaches the returned view itself.
            view = getLayoutInflater().inflate((Integer) layout, container, false);
        }
        if (view == null) {
            throw new IllegalArgumentException("you must create View or LayoutId");
        }
        return view;
    }

    /**
     * 完结当前Activity
     */
    public void finishActivity() {
        if (this.activity == null) {
            return;
        }
        this.activity.finish();
    }

    public void setListener(FragmentListener listener) {
        this.listener = listener;
    }

    /**
     * 返回结果,并且finish
     *
     * @param responseCode
     */
    public void setResultAndFinish(int responseCode, Intent data) {
        if (this.activity == null) {
            return;
        }
        activity.setResult(responseCode, data);
        activity.finish();
    }

    public void setImageResource(@IdRes int id, @DrawableRes int resId) {
        ImageView iv = findView(id);
        iv.setImageResource(resId);
    }

    /**
     * 返回的Activity
     *
     * @return
     */
    public final Activity getHostActivity() {
        // Null outside the span from onAttach to onDetach.
        return activity;
    }

    public void setViewBackground(@IdRes int id, @DrawableRes int resId) {
        View view = findView(id);
        view.setBackgroundResource(resId);
    }

    public void setViewVisibility(@IdRes int id, int visibility) {
        View view = findView(id);
        switch (visibility) {
            case View.VISIBLE:
                // Each case changes the view only from certain states. A GONE request leaves an
                // INVISIBLE view INVISIBLE, because it acts only on VISIBLE views. Values other
                // than these three are ignored.
                if (view.getVisibility() == View.GONE || view.getVisibility() == View.INVISIBLE)
                    view.setVisibility(View.VISIBLE);
                break;
            case View.GONE:
                if (view.getVisibility() == View.VISIBLE) view.setVisibility(View.GONE);
                break;
            case View.INVISIBLE:
                view.setVisibility(View.INVISIBLE);
                break;
        }
    }

    public int getViewVisibility(@IdRes int id) {
        View view = findView(id);
        return view.getVisibility();
    }

    public void setViewsEnabled(boolean enabled, @IdRes final int... ids) {
        for (int id : ids) {
            View view = findView(id);
            if (view != null) {
                view.setEnabled(enabled);
            }
        }
    }

    /**
     * 打印日志信息
     *
     * @param tag
     * @param msg
     */
    public void logDebug(String tag, String msg) {
        // A null or empty tag falls back to logTag.
        if (TextUtils.isEmpty(tag)) {
            Logger.logChunked(logTag, msg);
        } else {
            Logger.logChunked(tag, msg);
        }

    }

    /**
     * 获取当前子类对应的TAG
     *
     * @return
     */
    public String getLogTag() {
        return this.logTag;
    }

    /**
     * 界面跳转
     *
     * @param cls
     * @param bundle
     */
    public final void startTargetActivity(Class<?> cls, Bundle bundle) {
        // Call only while attached, because the intent is built from getHostActivity.
        Intent intent = new Intent(getHostActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 启动目标Activity
     *
     * @param cls
     * @param bundle
     * @param requestCode
     */
    public final void startTargetActivityForResult(Class<?> cls, Bundle bundle, int requestCode) {
        Intent intent = new Intent(getHostActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    public String getViewText(@IdRes int id) {
        TextView textView = findView(id);
        // Trims surrounding whitespace, so a field showing "  42 " yields "42".
        return textView.getText().toString().trim();
    }

    public void setTextColorResource(@IdRes int id, @ColorInt int colorResId) {
        TextView textView = findView(id);
        textView.setTextColor(colorResId);
    }

    public void setTextResource(@IdRes int id, @StringRes int resId) {
        TextView textView = findView(id);
        textView.setText(resId);
    }

    /**
     * 查找控件ID
     *
     * @param id
     * @param <T>
     * @return
     */
    public <T extends View> T findView(@IdRes int id) {
        // SparseArray.get returns null both for an unknown id and for a cached null, so a view
        // that was not found is searched for again on each call.
        View view = views.get(id);
        if (view == null) {
            // rootView must be set here; a call before onCreateView or after onDestroyView throws
            // NullPointerException.
            view = rootView.findViewById(id);
            views.put(id, view);
        }
        // Unchecked cast: the caller's declared type must match the real view, or a
        // ClassCastException is thrown where the result is assigned.
        return (T) view;
    }

    /**
     * 初始化数据
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initVariables runs before lifecycle and mLifecycle are assigned, so those fields are
        // still null inside it.
        initVariables(savedInstanceState);
        lifecycle = getLifecycle();
        mLifecycle = lifecycle;
        logTag = getLogTag();
        logDebug(logTag, "onCreate");
    }

    /**
     * 根据布局文件创建View
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        logDebug(logTag, "onCreateView");
        // Also stored in rootView for findView and initViews.
        rootView = createView(container);
        return rootView;
    }

    /**
     * View创建之后
     *
     * @param view
     * @param savedInstanceState
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logDebug(logTag, "onViewCreated");
        // initViews runs once per view. onDestroyView clears isViewCreated, so a recreated view is
        // initialized again.
        if (!isViewCreated) {
            initViews(rootView);
        }
        isViewCreated = true;
        // Loads here if visibility was reported before the view existed.
        tryLoadData();
    }

    @Override
    public void onStart() {
        super.onStart();
        logDebug(logTag, "onStart");
    }

    @Override
    public void onResume() {
        super.onResume();
        logDebug(logTag, "onResume");
        // Runs once per view, and only if onLazyLoad has not already loaded the data.
        if (!isDataLoaded && !isFirstResumeDone) {
            onFirstResume();
            isFirstResumeDone = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        logDebug(logTag, "onPause");
    }

    @Override
    public void onStop() {
        super.onStop();
        logDebug(logTag, "onStop");
    }

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the host is not an AppCompatActivity.
        activity = (AppCompatActivity) context;
        this.context = context;
        this.mContext = context;
        // A host that implements FragmentListener becomes the listener; setListener can replace it
        // later.
        if (context instanceof FragmentListener) {
            listener = (FragmentListener) context;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        logDebug(logTag, "hidden=" + hidden);
        // hidden false means the fragment is shown, which can trigger the lazy load.
        this.isVisibleToUser = !hidden;
        tryLoadData();
    }

    /**
     * 针对ViewPager+Fragment时才有用，切换Fragment时会回调此方法
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        logDebug(logTag, "isVisibleToUser=" + isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        tryLoadData();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        logDebug(logTag, "onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        logDebug(logTag, "onDestroyView");
        // Resetting these lets the next view go through initViews, onFirstResume and onLazyLoad
        // again. Clearing the cache drops references to the old views.
        isViewCreated = false;
        rootView = null;
        isDataLoaded = false;
        isFirstResumeDone = false;
        views.clear();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        logDebug(logTag, "onDetach");
        // Drops the host references so a detached fragment holds no activity or context.
        activity = null;
        context = null;
        mContext = null;
    }
}
