/*
 * Sends a live-connect heartbeat frame for one streamId at once and then every
 * IMConfig.heartbeatTimeout ms on its own non-daemon timer thread, skipping ticks while the IM
 * client has no user, until cancel stops the task and the timer.
 */
package com.cloud.im.timer;

import com.cloud.im.IMClientManager;
import com.cloud.im.IMConfig;
import com.cloud.im.message.FramePacketFactory;
import com.cloud.im.util.IdGenerator;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Heartbeat of a live connection (0x914), every IMConfig.heartbeatTimeout ms.
 */
public class LiveHeartbeatTimer extends Timer {
    private TimerTask task;

    public LiveHeartbeatTimer(final int streamId) {
        task = new TimerTask() {
            @Override
            public void run() {
                if (IMClientManager.getInstance().getUser() == null) {
                    return;
                }
                // Each beat carries a new id from IdGenerator and passes null as sendFrame's
                // second argument, where the permission timers pass their command id.
                IMClientManager.getInstance().sendFrame(
                        FramePacketFactory.liveConnectHeartbeat(IdGenerator.generate(), streamId), null);
            }
        };
        schedule(task, 0L, IMConfig.heartbeatTimeout);
    }

    /**
     * Cancelling clears task, so a repeated cancel leaves the task alone and only reaches
     * Timer.cancel, which then has no further effect.
     */
    @Override
    public void cancel() {
        if (task != null) {
            task.cancel();
            task = null;
        }
        super.cancel();
    }
}
