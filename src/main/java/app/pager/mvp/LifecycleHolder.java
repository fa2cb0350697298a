/*
 * Abstract LifecycleBinder that leaves bindLifecycle to subclasses; getLifecycle returns only what
 * setLifecycle stored.
 */
package app.pager.mvp;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleHolder implements LifecycleBinder {

    private Lifecycle lifecycle;

    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }
}
