/*
 * Holds a presenter's view and context: getView returns null before attachView and after
 * detachView, and getContext returns null until onAttach.
 */
package com.drarovia.weatherforecast3.ui.base.mvp.core.fragment;

import android.content.Context;

public abstract class BasePresenter<V> {
    private V view;
    private Context context;

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    public V getView() {
        return view;
    }

    public void onAttach(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
