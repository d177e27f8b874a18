package com.zalsaria.live.base;

import io.reactivex.functions.Consumer;

/**
 * Error handler of an Rx request: prints the failure; subclasses add what the screen shows.
 */
public class BaseErrorConsumer implements Consumer<Throwable> {

    @Override
    public void accept(Throwable throwable) {
        if (throwable != null) {
            throwable.printStackTrace();
        }
    }
}
