package com.zalsaria.live.ui.register.upload;

import io.reactivex.observers.DisposableObserver;

/**
 * Maps the base class callbacks onError and onNext to onFailure and onSuccess. Completion is ignored.
 */
public abstract class ProgressObserver<T> extends DisposableObserver<T> {
    public abstract void onSuccess(T t);

    public abstract void onFailure(Throwable e);

    public abstract void onProgress(int progress);

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    public void updateProgress(long contentLength, long bytesWritten) {
        // Example: 2,500 of 10,000 bytes gives 25. Multiplying by 100 first, in long, keeps small
        // fractions from rounding to 0.
        int progress = (int) (100 * bytesWritten / contentLength);
        onProgress(progress);
    }
}
