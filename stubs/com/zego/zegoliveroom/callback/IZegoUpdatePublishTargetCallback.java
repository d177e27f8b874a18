// Stand-in for the Zego LiveRoom SDK (callback.IZegoUpdatePublishTargetCallback): the result of adding a relay target.
package com.zego.zegoliveroom.callback;

public interface IZegoUpdatePublishTargetCallback {
    void onUpdatePublishTargetState(int errorCode, String streamID);
}
