/*
 * Sends a heartbeat frame on a fixed period while the connection reports it is connected. Each
 * send logs the time since the previous send and records the request time on the IMSTracker
 * singleton. Scheduling starts in the constructor, and cancel stops both the task and the timer
 * thread.
 */
package com.cloud.im.socket.client;

import com.cloud.im.IMConfig;
import com.cloud.im.message.FramePacketFactory;
import com.cloud.im.proto.PbFrame;
import com.cloud.im.socket.IMSTracker;
import com.cloud.im.socket.api.SocketConnection;
import com.cloud.im.util.Logger;

import java.util.Timer;
import java.util.TimerTask;

public class HeartbeatTimer extends Timer {
    private HeartbeatTask heartbeatTask;
    private long lastHeartbeatTime;
    private SocketConnection connection;

    public HeartbeatTimer(SocketConnection connection) {
        this.connection = connection;
        this.heartbeatTask = new HeartbeatTask();
        // Delay 0 runs the first tick immediately on the timer thread. Later ticks start
        // IMConfig.heartbeatTimeout ms after the previous run begins, since schedule uses fixed
        // delay.
        this.schedule(heartbeatTask, 0L, IMConfig.heartbeatTimeout);
        this.lastHeartbeatTime = System.currentTimeMillis();
    }

    @Override
    public void cancel() {
        if (this.heartbeatTask != null) {
            this.heartbeatTask.cancel();
            this.heartbeatTask = null;
        }
        // A cancelled Timer can never schedule again, so restarting heartbeats needs a new
        // HeartbeatTimer.
        super.cancel();
    }

    private class HeartbeatTask extends TimerTask {
        @Override
        public void run() {
            // Disconnected ticks send nothing and keep lastHeartbeatTime, so the next logged
            // interval spans them. With a 30000 ms period and one skipped tick, about 60000 ms is
            // logged.
            if (connection.isConnected()) {
                PbFrame.Frame heartBeat = FramePacketFactory.heartbeat();
                Logger.log("heartbeat report", "发送心跳消息, 当前心跳间隔为: " + (System.currentTimeMillis() - lastHeartbeatTime) + "ms");
                connection.sendMessage(heartBeat, null);
                lastHeartbeatTime = System.currentTimeMillis();

                IMSTracker.getInstance().setHeartBeatReqTime(System.currentTimeMillis());
            }
        }
    }
}
