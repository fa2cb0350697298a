/*
 * Contract through which BasePresenter2.getModel hands a Lifecycle to a newly created model.
 */
package app.pager.mvp;

import androidx.lifecycle.Lifecycle;

public interface  LifecycleBinder{

    void bindLifecycle(Lifecycle lifecycle);
}
