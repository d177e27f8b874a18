package com.zalsaria.live.base;

import io.reactivex.functions.Consumer;

/**
 * Result handler of an Rx request; subclasses override {@link #accept(Object)} and call super.
 */
public class BaseConsumer<T> implements Consumer<T> {

    @Override
    public void accept(T t) {
    }
}
