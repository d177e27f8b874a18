package com.zalsaria.live.ui.subscription;

/**
 * Posted when the server's user info shows the membership has changed.
 */
public class VipChangedEvent {
    private final boolean vip;

    public VipChangedEvent(boolean vip) {
        this.vip = vip;
    }

    public boolean isVip() {
        return vip;
    }
}
