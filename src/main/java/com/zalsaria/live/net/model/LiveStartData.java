/*
 * Data of ApiService.requestLiveStart: the room id as a long, 0 when absent.
 */
package com.zalsaria.live.net.model;

import java.io.Serializable;

public class LiveStartData implements Serializable {

    private long roomId;

    public long getRoomId() {
        return roomId;
    }
}
