package com.zalsaria.live.base;

/**
 * A presenter bound to one view while the screen lives.
 */
public interface BasePresenter<V> {

    void attachView(V view);

    void detachView();
}
