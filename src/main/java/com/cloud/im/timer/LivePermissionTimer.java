package com.cloud.im.timer;

import com.cloud.im.IMClientManager;
import com.cloud.im.IMConfig;
import com.cloud.im.message.FramePacketFactory;
import com.cloud.im.util.IdGenerator;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The live-connect permission timer: while a live connection runs, asks the server every
 * IMConfig.mediumTimeout ms whether it may go on (0x905). running tells whether one is active;
 * permission answers arriving while none runs are ignored.
 */
public class LivePermissionTimer extends Timer {
    public static volatile boolean running;

    private TimerTask task;

    public LivePermissionTimer(final String roomId, final int streamId) {
        task = new TimerTask() {
            @Override
            public void run() {
                if (IMClientManager.getInstance().getUser() == null) {
                    return;
                }
                String commandId = IdGenerator.generate();
                IMClientManager.getInstance().sendFrame(
                        FramePacketFactory.liveConnectPermission(commandId, roomId, streamId), commandId);
            }
        };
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
