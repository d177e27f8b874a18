/*
 * Receiver for system-notification batches, registered through
 * IMClientManager.addSysNotifyHandler. Each method gets the batch header plus a list of one
 * content kind: instructions, system messages, chat messages, payments or media-call connect info.
 */
package com.cloud.im;

import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.message.model.Payment;
import com.cloud.im.message.model.SysNotifyBatch;
import com.cloud.im.message.model.SysNotifyContent;
import com.cloud.im.model.mediacall.IMMediaCallConnectInfo;

import java.util.List;

public interface SysNotifyListener {

    /**
     * Instructions and system messages share the SysNotifyContent element type and are told apart
     * only by which method is called.
     */
    void onInstructions(SysNotifyBatch batch, List<SysNotifyContent> contents);

    void onSysMessages(SysNotifyBatch batch, List<SysNotifyContent> contents);

    void onMessagesReceived(SysNotifyBatch batch, List<IMMessage> messages);

    void onPayments(SysNotifyBatch batch, List<Payment> payments);

    void onMediaCallConnectInfo(SysNotifyBatch batch, List<IMMediaCallConnectInfo> connectInfos);
}
