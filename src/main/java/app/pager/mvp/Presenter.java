/*
 * The lifecycle callbacks a page's presenter receives; attachView hands the presenter its view.
 */
package app.pager.mvp;

/**
 * Presenter 的生命周期，由 BaseMvpView 按页面生命周期调用
 */
public interface Presenter {

    void attachView(BaseView view);

    void init();

    void onCreate();

    void onViewCreated();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();
}
