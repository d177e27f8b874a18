package com.zalsaria.live.ui.feedback.presenter;

import io.reactivex.observers.DisposableObserver;

/**
 * onNext and onError forward to onSuccess and onFailure; onComplete does nothing.
 */
public abstract class ProgressObserver<T> extends DisposableObserver<T> {

  @Override
  public void onNext(T response) {
    onSuccess(response);
  }

  @Override
  public void onError(Throwable e) {
    onFailure(e);
  }

  @Override
  public void onComplete() {
  }

  public abstract void onSuccess(T response);

  public abstract void onFailure(Throwable e);

  public abstract void onProgress(int progress);

  public void updateProgress(final long contentLength, long mTotal) {
    // length unknown or empty: no percentage can be given
    if (contentLength <= 0) {
      return;
    }
    // Example: 512 of 2048 bytes gives 25. Multiplying first keeps integer division from dropping
    // the result to 0.
    int progress = (int) (mTotal * 100 / contentLength);
    onProgress(progress);
  }
}
