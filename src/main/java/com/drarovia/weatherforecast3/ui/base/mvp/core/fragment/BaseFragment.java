/*
 * Generic base for fragments that own a presenter, created by reflection from getPresenterClass.
 * The presenter and the view binding are made in each onCreateView and released together in
 * onDestroy.
 */
package com.drarovia.weatherforecast3.ui.base.mvp.core.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates getLayoutId(), binds the views, creates the presenter and attaches this fragment as its
 * view, runs initAdapters and setupViews, then hands the presenter the context, so a presenter
 * that pushes state from onAttach finds the adapters and listeners in place. Both stay until
 * onDestroy, so a subclass's onDestroy can still use its views before calling super.
 */
public abstract class BaseFragment<P> extends Fragment {
    /**
     * Exposed to subclasses as P, but cast back to BasePresenter for the lifecycle calls.
     */
    private P presenter;
    private Unbinder unbinder;

    protected abstract Class<? extends BasePresenter> getPresenterClass();

    public abstract int getLayoutId();

    public void initAdapters(View view) {
    }

    public void setupViews() {
    }

    public P getPresenter() {
        return presenter;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        BasePresenter basePresenter;
        try {
            // Needs an accessible no-argument constructor; otherwise the failure is rethrown as
            // IllegalStateException and no view is returned.
            basePresenter = getPresenterClass().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        basePresenter.attachView(this);
        // The cast is unchecked, so getPresenterClass must name a class that really is a P.
        presenter = (P) basePresenter;
        initAdapters(view);
        setupViews();
        basePresenter.onAttach(getContext());
        return view;
    }

    @Override
    public void onDestroy() {
        // The null checks cover a fragment destroyed before onCreateView ever ran.
        if (presenter != null) {
            ((BasePresenter) presenter).detachView();
            presenter = null;
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
