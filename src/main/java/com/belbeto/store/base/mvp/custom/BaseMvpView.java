/*
 * Links a presenter to an Android lifecycle, so a subclass only supplies a presenter and UI hooks.
 * A constructor stores the context, or the fragment and its context, and registers the instance as
 * a lifecycle observer when the owner is a FragmentActivity or a Fragment. Each lifecycle callback
 * then forwards to the presenter. The presenter is built lazily by getPresenter, and onDestroy
 * drops it, disposes the shared subscriptions and clears the context.
 */
package com.belbeto.store.base.mvp.custom;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import app.pager.mvp.BaseView;
import app.pager.mvp.EmptyPresenter;
import app.pager.mvp.Presenter;

import io.reactivex.disposables.CompositeDisposable;

/**
 * View 页面的基类
 */
public abstract class BaseMvpView<T extends Presenter> implements BaseView, DefaultLifecycleObserver {
    public Context context;
    private Lifecycle lifecycle;
    /**
     * Holds the Rx subscriptions made by subclasses. onDestroy disposes it, and a disposed
     * CompositeDisposable disposes anything added to it later at once.
     */
    public CompositeDisposable disposables;
    private Fragment fragment;
    private T presenter;

    public BaseMvpView(Context context) {
        disposables = new CompositeDisposable();
        initContext(context);

    }

    public BaseMvpView(Fragment fragment) {
        disposables = new CompositeDisposable();
        initFragment(fragment);
    }


    private void initContext(Context context) {
        this.context = context;
        // A plain Context, such as an application context, adds no observer, so the presenter gets
        // no lifecycle calls.
        if (context instanceof FragmentActivity) {
            addLifecycleObserver(((FragmentActivity) context).getLifecycle());
        }
    }


    private void initFragment(Fragment fragment) {
        this.fragment = fragment;
        this.context = fragment.getContext();
        addLifecycleObserver(fragment.getLifecycle());
    }

    private void addLifecycleObserver(Lifecycle lifecycle) {
        // An observer added after the owner has passed CREATED is brought up to the current state,
        // so onCreate still runs.
        lifecycle.addObserver(this);
    }

    @CallSuper
    @Override
    public void showLoading() {

    }

    @CallSuper
    @Override
    public void hideLoading() {

    }

    @CallSuper
    @Override
    public void showError() {
    }

    @NonNull
    public final T getPresenter() {
        // createPresenter runs once for each presenter lifetime. A null result is replaced by
        // EmptyPresenter, so this method never returns null.
        if (presenter == null) {
            presenter = createPresenter();
            if (presenter == null) {
                presenter = (T) new EmptyPresenter();
            }
        }
        return presenter;
    }

    public abstract T createPresenter();

    @Override
    public Context getContext() {
        return context;
    }


    @CallSuper
    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        // attachView comes first so the presenter can reach this view inside its own onCreate and
        // onViewCreated.
        getPresenter().attachView(this);
        getPresenter().onCreate();

        // The loading hooks wrap only the synchronous part of onViewCreated.
        showLoading();
        getPresenter().onViewCreated();
        hideLoading();


    }

    @CallSuper
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        getPresenter().onDestroy();
        if (lifecycle != null) {
            lifecycle.removeObserver(this);
            lifecycle = null;
        }

        // Clearing the field means a later getPresenter call builds a fresh presenter.
        if (presenter != null)
            presenter = null;

        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
        }

        context = null;
    }

    @CallSuper
    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        getPresenter().onPause();

    }

    @CallSuper
    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        getPresenter().onResume();
    }

    @CallSuper
    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        getPresenter().onStart();
    }

    @CallSuper
    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        getPresenter().onStop();
    }
}
