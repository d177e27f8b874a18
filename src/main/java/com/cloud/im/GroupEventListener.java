package com.cloud.im;

import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.message.model.Payment;
import com.cloud.im.message.model.SysNotifyBatch;
import com.cloud.im.message.model.SysNotifyContent;
import com.cloud.im.model.mediacall.IMMediaCallConnectInfo;

import java.util.List;

/**
 * Each callback receives the notification batch together with the items parsed from it for that
 * event.
 */
public interface GroupEventListener {

    void onMembersAdded(SysNotifyBatch batch, List<SysNotifyContent> contents);

    void onMembersRemoved(SysNotifyBatch batch, List<SysNotifyContent> contents);

    void onMessagesReceived(SysNotifyBatch batch, List<IMMessage> messages);

    void onMemberInfoChanged(SysNotifyBatch batch, List<Payment> payments);

    void onMediaCallConnectInfo(SysNotifyBatch batch, List<IMMediaCallConnectInfo> connectInfos);
}
