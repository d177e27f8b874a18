package com.cloud.im;

/**
 * Registered through IMClientManager on the dispatcher, and removable the same way.
 */
public interface ReleaseCallback {

    void onRelease();

}
