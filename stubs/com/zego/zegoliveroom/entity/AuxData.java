// Stand-in for the Zego LiveRoom SDK (AuxData): audio mixed into the published stream.
package com.zego.zegoliveroom.entity;

public class AuxData {
    public byte[] dataBuf;
    public int channelCount;
    public int sampleRate;
}
