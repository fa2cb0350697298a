/*
 * Keeps app-wide registries of live activities and fragments in static stacks, reached through a
 * lazily created singleton. Callers push activities and fragments as they appear. The newest entry
 * sits at the end and is read as the top. The finish methods call finish or finishAndRemoveTask on
 * an activity and then remove it from the same stack, so later lookups no longer see it. A weak
 * reference to one more activity is kept apart from the stacks.
 */
package app.account;

import android.app.Activity;
import android.os.Build;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Activity栈管理
 */

public class ActivityStack {

    /**
     * Created eagerly, unlike fragmentStack. Items are appended at the end, so lastElement is
     * always the most recent push.
     */
    private static Stack<Activity> activityStack = new Stack<>();//PS：Stack是Vector的子类
    /**
     * Stays null until the first pushFragment, so getFragmentStack can return null.
     */
    private static Stack<Fragment> fragmentStack;
    private static ActivityStack instance;

    /**
     * Compares exact classes, so a subclass does not match, and returns the oldest pushed match.
     */
    public static Activity findActivity(Class<?> cls) {
        if (activityStack != null) {
            for (Activity activity : activityStack) {
                if (activity.getClass().equals(cls)) {
                    return activity;
                }
            }
        }
        return null;
    }

    /**
     * get 运行中的Activity 栈
     */
    public static Stack<Activity> getActivityStack() {
        return activityStack;
    }

    /**
     * get 运行中的Fragment栈
     */
    public static Stack<Fragment> getFragmentStack() {
        return fragmentStack;
    }

    /**
     * 单一实例
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    /**
     * 结束所有Activity
     */
    public void finishAllSafely() {
        try {
            finishAll();
        } catch (Exception e) {
            // If finishing fails partway, the stack is still emptied so no activity stays
            // referenced here.
            activityStack.clear();
            e.printStackTrace();
        }
    }

    /**
     * 入栈
     */
    public void pushActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    /**
     * 入栈
     */
    public void pushFragment(Fragment fragment) {
        if (fragmentStack == null) {
            fragmentStack = new Stack<>();
        }
        fragmentStack.add(fragment);
    }

    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     */
    public Activity getTopActivity() {
        if (activityStack == null || activityStack.size() == 0) {
            return null;
        }

        return activityStack.lastElement();
    }

    /**
     * 获取当前Fragment（堆栈中最后一个压入的）
     */
    public Fragment getTopFragment() {
        return fragmentStack != null && !fragmentStack.isEmpty() ? fragmentStack.lastElement() : null;
    }

    /**
     * 获取当前Activity的上一个Activity
     */
    public Activity getPreviousActivity() {
        Activity previousActivity = null;
        try {
            if (activityStack != null && activityStack.size() != 0) {
                // With [A, B, C] this returns B. With one entry the index is -1, get throws, and
                // the empty catch leaves the result null.
                previousActivity = activityStack.get(activityStack.size() - 2);
            }
        } catch (Exception e) {
        }
        return previousActivity;
    }

    /**
     * 结束当前Activity（堆栈中最后一个压入的）
     */
    public void finishTopActivity() {
        // Unlike getTopActivity, lastElement throws NoSuchElementException when the stack is
        // empty.
        finishActivity(activityStack.lastElement());
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivity(Activity activity) {
        finishActivityWithTask(activity, false);
    }

    public void finishActivityWithTask(Activity activity, boolean removeTask) {
        // An activity that is already finishing is skipped, and so it also stays in the stack.
        if (activity != null && !activity.isFinishing()) {
            if (removeTask && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity.finishAndRemoveTask();
            } else {
                activity.finish();
            }
            getInstance().removeActivity(activity);
        }
    }

    /**
     * 结束指定的Activity
     */
    public void finishActivityByClass(Class<?> cls) {
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
                // finishActivity removes this entry from activityStack, so the loop must stop
                // here. Another step of the for-each iterator would throw
                // ConcurrentModificationException.
                break;
            }
        }
    }

    /**
     * 结束所有Activity
     */
    public void finishAll() {
        // 结束时会从栈中移除，因此遍历副本
        List<Activity> activities = new ArrayList<>(activityStack);
        for (int i = 0, size = activities.size(); i < size; i++) {
            if (null != activities.get(i)) {
                finishActivityWithTask(activities.get(i), true);
            }
        }
        // Also drops entries that were skipped because they were already finishing.
        activityStack.clear();
    }

    /**
     * 结束当前类名外的其他所有Activity
     */
    public void finishOthers(Class<?> cls) {
        // Walks from the end by index, so removing entry i only shifts entries that have already
        // been visited.
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            if (activityStack.get(i) != null && !activityStack.get(i).getClass().equals(cls)) {
                finishActivityWithTask(activityStack.get(i), false);
            }
        }
    }

    private WeakReference<Activity> activityRef;

    public Activity getWeakActivity() {
        if (activityRef != null) {
            return activityRef.get();
        }
        return null;
    }

    public boolean isActivityStackEmpty() {
        return activityStack != null ? activityStack.isEmpty() : false;
    }

    public boolean isFragmentStackEmpty() {
        // A fragment stack that was never created reports false, meaning not empty.
        return fragmentStack != null ? fragmentStack.isEmpty() : false;
    }

    public boolean hasActivity(Class<?> activityClass) {
        return findActivity(activityClass) != null;
    }

    public void removeActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
        }
    }

    public void removeFragment(Fragment fragment) {
        if (fragment != null) {
            // Needs a prior pushFragment, since fragmentStack is created only there.
            fragmentStack.remove(fragment);
        }
    }

    public void setWeakActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    private ActivityStack() {

    }


}
