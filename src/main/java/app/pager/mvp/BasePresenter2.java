/*
 * Base presenter that holds a view and a lazily created model, with lifecycle hooks that
 * subclasses extend by calling super. attachView stores the view and builds the model through
 * getModel. getModel calls createModel and binds the new model to whatever Lifecycle setLifecycle
 * has stored at that moment, so setLifecycle must run before attachView for the model to receive
 * it. onDestroy marks the presenter destroyed and drops both references; a later getModel would
 * build a fresh model.
 */
package app.pager.mvp;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

public abstract class BasePresenter2<V extends BaseView, M extends LifecycleBinder> implements Presenter {

    private V view;
    private M model;
    private Lifecycle lifecycle;

    public boolean destroyed = false;

    public abstract M createModel();

    @Override
    public void attachView(BaseView view) {
        // This is an unchecked cast, so a view of the wrong type fails only later, where getView's
        // result is used as V.
        this.view = (V) view;

        if (model == null) {
            model = getModel();
        }
    }

    public Context getContext4() {
        // Returns null when no view is attached, including after onDestroy.
        return getView() != null ? getView().getContext() : null;
    }


    @Override
    @CallSuper
    public void init() {
    }

    @Override
    @CallSuper
    public void onCreate() {

    }


    @Override
    @CallSuper
    public void onStart() {

    }

    @Override
    @CallSuper
    public void onResume() {
    }

    @Override
    @CallSuper
    public void onPause() {
    }

    @Override
    @CallSuper
    public void onStop() {
    }

    @Override
    @CallSuper
    public void onDestroy() {
        destroyed = true;

        if (view != null) {
            view = null;
        }

        if (model != null) {
            model = null;
        }
    }

    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    public void setLifecycle(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    @NonNull
    public final M getModel() {
        if (model == null) {
            model = createModel();
            model.bindLifecycle(getLifecycle());
        }
        return model;
    }

    public V getView(){
        return this.view;
    }



}
