/*
 * Single-method listener that receives one chat message per call.
 */
package com.cloud.im;

import com.cloud.im.message.entity.IMMessage;

public interface ImMessageReceiver {
    void onMessageReceived(IMMessage noticeBean);
}
