/*
 * Abstract LifecycleBinder whose bindLifecycle stores the given Lifecycle, so getLifecycle returns
 * whatever BasePresenter2.getModel passed, possibly null.
 */
package app.pager.mvp;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleSupport implements LifecycleBinder{
    private Lifecycle lifecycle;


    @Override
    public void bindLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    public Lifecycle getLifecycle() {
        return lifecycle;
    }
}
