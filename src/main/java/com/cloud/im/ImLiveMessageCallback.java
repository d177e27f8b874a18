/*
 * Single-method listener that receives one live room message per call.
 */
package com.cloud.im;

import com.cloud.im.audioroom.LiveMessage;

public interface ImLiveMessageCallback {
    void onLiveMessage(LiveMessage msg);
}
