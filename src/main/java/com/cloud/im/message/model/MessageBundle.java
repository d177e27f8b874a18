/*
 * Groups what one batch of incoming data yields: chat messages, media-call connect info, system
 * and instruction notices, payments, and the notify batch. The lists start empty, not null, and
 * batch starts null.
 */
package com.cloud.im.message.model;

import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.model.mediacall.IMMediaCallConnectInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageBundle {
    public List<IMMessage> messages = new ArrayList<>();
    public List<IMMediaCallConnectInfo> connectInfos = new ArrayList<>();
    // 系统消息
    public List<SysNotifyContent> sysMessageContents = new ArrayList<>();
    public List<SysNotifyContent> instructionContents = new ArrayList<>();
    public List<Payment> payments = new ArrayList<>();

    public SysNotifyBatch batch;
}
