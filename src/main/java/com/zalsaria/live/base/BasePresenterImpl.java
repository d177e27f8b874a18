package com.zalsaria.live.base;

import android.content.Context;

/**
 * Keeps the attached view in {@link #view}; it is null before attach and after the screen is
 * destroyed, which is what the presenters test before they report.
 */
public class BasePresenterImpl<V> implements BasePresenter<V> {
    protected V view;

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    /** The view's context, or null with no view attached. */
    public Context getContext() {
        return view instanceof BaseView ? ((BaseView) view).getViewContext() : null;
    }
}
