/*
 * A java.util.Timer subclass that starts beating as soon as it is built: its constructor wraps
 * room id, uid and type in one RoomSession and schedules a task that sends an audio heartbeat
 * frame built from a fresh id and that session. Ticks while the client has no user are skipped,
 * and cancel stops both the task and the timer thread.
 */
package com.cloud.im.timer;

import com.cloud.im.IMClientManager;
import com.cloud.im.IMConfig;
import com.cloud.im.audioroom.RoomSession;
import com.cloud.im.message.FramePacketFactory;
import com.cloud.im.util.IdGenerator;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Audio-room heartbeat (0x407) for a room session, every IMConfig.heartbeatTimeout ms.
 */
public class AudioRoomHeartbeatTimer extends Timer {
    private TimerTask task;

    public AudioRoomHeartbeatTimer(long roomId, long uid, int type) {
        // Built once and reused by every tick.
        final RoomSession session = new RoomSession(roomId, uid, type);
        task = new TimerTask() {
            @Override
            public void run() {
                if (IMClientManager.getInstance().getUser() == null) {
                    return;
                }
                IMClientManager.getInstance().sendFrame(
                        FramePacketFactory.audioHeartbeat(IdGenerator.generate(), session), null);
            }
        };
        // Delay 0, so the first heartbeat goes out at once; the implicit super() starts a
        // non-daemon timer thread, which runs until cancel is called.
        schedule(task, 0L, IMConfig.heartbeatTimeout);
    }

    @Override
    public void cancel() {
        if (task != null) {
            task.cancel();
            task = null;
        }
        // After this the timer cannot be scheduled again; a second cancel skips the task part
        // because task is then null.
        super.cancel();
    }
}
