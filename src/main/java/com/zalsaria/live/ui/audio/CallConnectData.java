package com.zalsaria.live.ui.audio;

import com.cloud.im.model.mediacall.IMMediaCallConnectInfo;
import com.zalsaria.live.network.bean.HotUser;

/**
 * With the boolean constructor (a finished call), connectInfo and roomInfo are null. With the other constructor,
 * enabled is false.
 */
public class CallConnectData {
    private IMMediaCallConnectInfo connectInfo;
    private HotUser roomInfo;
    private boolean enabled ;

    public CallConnectData(IMMediaCallConnectInfo connectInfo, HotUser roomInfo) {
        this.connectInfo = connectInfo;
        this.roomInfo = roomInfo;
    }

    public IMMediaCallConnectInfo getConnectInfo() {
        return connectInfo;
    }

    public HotUser getUserSummary() {
        return roomInfo;
    }

    public CallConnectData(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isFinished() {
        return enabled;
    }
}
