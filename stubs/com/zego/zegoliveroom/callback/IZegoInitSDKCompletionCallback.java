// Stand-in for the Zego LiveRoom SDK (callback.IZegoInitSDKCompletionCallback): the result of SDK setup.
package com.zego.zegoliveroom.callback;

public interface IZegoInitSDKCompletionCallback {
    void onInitSDK(int errorCode);
}
