package com.zalsaria.live.base;

import android.content.Context;

/**
 * The screen side of a presenter: request start/end and the two failure kinds, plus the context
 * the presenter works in.
 */
public interface BaseView {

    default void loadRequestStarted() {
    }

    default void loadRequestCompleted() {
    }

    default void showLoadingError() {
    }

    default void showErrorNetwork() {
    }

    Context getViewContext();
}
