package com.cloud.im.audioroom;

import java.io.Serializable;

/**
 * A user mentioned in an audio-room text: uid, name, and the "@name " text put in the input.
 */
public class AtUinInfo implements Serializable {
    public long uin;
    public String name;
    public String atText;

    public AtUinInfo() {
    }

    public AtUinInfo(long uin, String name) {
        this.uin = uin;
        this.name = name;
        this.atText = "@" + name + " ";
    }
}
