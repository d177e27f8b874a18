/*
 * Shared ImCallback whose private constructor leaves INSTANCE as its only object.
 */
package com.zalsaria.live.ui.audio;

import com.cloud.im.ImCallback;

public final class ImCallbackSingleton implements ImCallback {

    public static final ImCallbackSingleton INSTANCE = new ImCallbackSingleton();

    private ImCallbackSingleton() {

    }

}
