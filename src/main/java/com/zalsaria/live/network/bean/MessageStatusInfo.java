/*
 * Carries a single latest message id, readable through its getter.
 */
package com.zalsaria.live.network.bean;

import java.io.Serializable;

public class MessageStatusInfo implements Serializable {
    private long latestId;

    public long getLatestId() {
        return latestId;
    }
}
