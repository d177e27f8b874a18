/*
 * Holds sent-but-unanswered frames in a concurrent map keyed by their flag and, once
 * startTimeoutCheck has run, scans that map every second on a daemon timer thread. remove drops
 * one entry by flag and clearRequests drops them all. checkTimeouts resends a timed-out frame
 * through the SocketClient while retries remain and the client is connected; otherwise it removes
 * the entry and, for a chat frame, reports SEND_FAIL through the client's listener delegate.
 */
package com.cloud.im.socket.dispatch;

import com.cloud.im.IMConfig;
import com.cloud.im.msg.type.MessageStatus;
import com.cloud.im.proto.PbFrame;
import com.cloud.im.socket.api.PendingRequests;
import com.cloud.im.socket.api.SocketHandler;
import com.cloud.im.socket.client.SocketClient;
import com.cloud.im.util.Logger;

import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Requests sent with a key wait here for their answer, which removes them. A request with no
 * answer after IMConfig.requestTimeout ms is sent again, up to IMConfig.maxRetries times; then it
 * is dropped, and a chat message (0x501, keyed by its msgId) is marked SEND_FAIL.
 */
public class PendingRequestTracker implements PendingRequests {
    /**
     * 1281 is 0x501, the chat command named in the class comment.
     */
    private static final int CMD_CHAT = 1281;

    private final SocketClient client;
    /**
     * A ConcurrentHashMap, because the timer thread iterates and removes while callers may add and
     * remove from other threads; it rejects null keys, so addRequest needs a non-null msgFlag.
     */
    private final Map<String, Pending> requests = new ConcurrentHashMap<>();
    private Timer timer;

    public PendingRequestTracker(SocketClient client) {
        this.client = client;
    }

    @Override
    public void addRequest(PbFrame.Frame frame, String msgFlag) {
        // A flag already present only gets its sentAt refreshed; the stored frame and retry count
        // stay, so a second add with another frame does not replace the first.
        Pending pending = requests.get(msgFlag);
        if (pending != null) {
            pending.sentAt = System.currentTimeMillis();
        } else {
            requests.put(msgFlag, new Pending(frame));
        }
    }

    @Override
    public void clearRequests() {
        requests.clear();
    }

    @Override
    public void remove(String msgFlag) {
        // null is skipped because ConcurrentHashMap.remove throws on a null key.
        if (msgFlag != null) {
            requests.remove(msgFlag);
        }
    }

    @Override
    public synchronized void startTimeoutCheck() {
        // Repeated calls keep the one timer; synchronized stops two threads from both creating
        // one.
        if (timer != null) {
            return;
        }
        timer = new Timer("im-request-timeout", true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                checkTimeouts(System.currentTimeMillis());
            }
        }, 1000L, 1000L);
    }

    /**
     * Takes now as a parameter, so a check can run for a chosen time without the timer. E.g. if
     * requestTimeout is 5000 and maxRetries is 2, a frame sent at t=0 is resent at the first scan
     * from t=5000, again about 5000 ms later, then dropped at the next timeout: three sends at
     * most.
     */
    void checkTimeouts(long now) {
        Iterator<Map.Entry<String, Pending>> it = requests.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Pending> entry = it.next();
            Pending pending = entry.getValue();
            // Strictly less than, so an entry exactly requestTimeout old already counts as timed
            // out.
            if (now - pending.sentAt < IMConfig.requestTimeout) {
                continue;
            }
            // A disconnected client forfeits any retries left: the entry is dropped now rather
            // than kept for later.
            if (pending.retries < IMConfig.maxRetries && client.isConnected()) {
                pending.retries++;
                pending.sentAt = now;
                Logger.warn("request timeout", "resend " + entry.getKey() + " (" + pending.retries + ")");
                client.dispatchMessage(pending.frame, entry.getKey(), false);
                continue;
            }
            // Iterator.remove on the ConcurrentHashMap view drops the entry without a
            // ConcurrentModificationException.
            it.remove();
            Logger.warn("request timeout", "give up " + entry.getKey());
            SocketHandler handler = client.getListenerDelegate();
            // Only chat frames get a status update, and only when a listener delegate exists;
            // other dropped requests leave just the log line.
            if (pending.frame.getCmd() == CMD_CHAT && handler != null) {
                handler.updateMessageStatus(entry.getKey(), -1L, MessageStatus.SEND_FAIL);
            }
        }
    }

    private static class Pending {
        final PbFrame.Frame frame;
        long sentAt = System.currentTimeMillis();
        int retries;

        Pending(PbFrame.Frame frame) {
            this.frame = frame;
        }
    }
}
