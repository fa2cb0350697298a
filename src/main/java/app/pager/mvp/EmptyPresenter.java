/*
 * Fills in the Presenter lifecycle for pages that have no presenter. Every callback, from
 * attachView to onDestroy, returns without doing anything, and the view passed in is not kept.
 */
package app.pager.mvp;

/**
 * 页面没有 Presenter 时使用，所有回调都不做事
 */
public class EmptyPresenter implements Presenter {

    @Override
    public void attachView(BaseView view) {
    }

    @Override
    public void init() {
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onViewCreated() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }
}
