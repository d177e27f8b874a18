/*
 * Repeating permission check for one call room and call type: the constructor schedules a task
 * that, while the IM client has a user, generates a command id, logs, and sends a permission frame
 * carrying that id. cancel stops the task and the timer thread.
 */
package com.cloud.im.timer;

import com.cloud.im.IMClientManager;
import com.cloud.im.IMConfig;
import com.cloud.im.message.FramePacketFactory;
import com.cloud.im.model.mediacall.MediaCallType;
import com.cloud.im.util.IdGenerator;
import com.cloud.im.util.Logger;

import java.util.Timer;
import java.util.TimerTask;

/**
 * While a 1:1 call runs, asks the server every IMConfig.mediumTimeout ms whether it may go on
 * (0x705); the answer (0x706) arrives in MessageDispatcher.
 */
public class MediaCallPermissionTimer extends Timer {
    private TimerTask task;

    public MediaCallPermissionTimer(final String roomId, final MediaCallType mediaCallType) {
        task = new TimerTask() {
            @Override
            public void run() {
                if (IMClientManager.getInstance().getUser() == null) {
                    return;
                }
                // A new id per tick, passed both into the frame and as sendFrame's second
                // argument.
                String commandId = IdGenerator.generate();
                Logger.debug("media call", "permission request roomId=" + roomId);
                IMClientManager.getInstance().sendFrame(
                        FramePacketFactory.mediaCallPermission(commandId, roomId, mediaCallType), commandId);
            }
        };
        // Delay equals the period, so, unlike the heartbeat timers, the first request goes out
        // only after one full interval; e.g. with mediumTimeout 30000, requests leave 30 s, 60 s
        // and 90 s after creation.
        schedule(task, IMConfig.mediumTimeout, IMConfig.mediumTimeout);
    }

    @Override
    public void cancel() {
        if (task != null) {
            task.cancel();
            task = null;
        }
        super.cancel();
    }
}
