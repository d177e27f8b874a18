package com.cloud.im;

/**
 * Told the total number of unread chat messages whenever it changes.
 */
public interface UnreadCountListener {
    void onTotalUnreadCountChanged(int count);
}
