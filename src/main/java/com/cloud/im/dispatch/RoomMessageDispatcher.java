/*
 * Receives live-room messages pushed over the socket and delivers each one to every registered
 * listener on the main thread. postMessage drops messages whose msgId is already in
 * LiveRoomManager's cache. Unless they carry invite data, it also drops messages from rooms other
 * than the one set by setLiveRoomId. Messages the user sent are cached before delivery. The single
 * instance comes from getInstance, and shutdownExecutor clears it so that the next getInstance
 * builds a new one.
 */
package com.cloud.im.dispatch;

import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import com.cloud.im.ImCallback;
import com.cloud.im.ImLiveMessageCallback;
import com.cloud.im.audioroom.InviteExtData;
import com.cloud.im.audioroom.LiveExtData;
import com.cloud.im.audioroom.LiveInviteContent;
import com.cloud.im.audioroom.LiveMessage;
import com.cloud.im.socket.api.PushRegistry;
import com.cloud.im.socket.api.SocketConnection;
import com.cloud.im.util.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RoomMessageDispatcher implements PushRegistry {

    private List<ImLiveMessageCallback> listeners = new ArrayList<>();
    private List<ImCallback> handlers = new ArrayList<>();
    private Handler mainHandler;
    private ExecutorService executor;
    private static volatile RoomMessageDispatcher instance;

    /**
     * The connection argument matters only when the instance is created; later calls ignore it,
     * and the constructor does not keep it.
     */
    public static RoomMessageDispatcher getInstance(SocketConnection connection) {
        if (instance == null) {
            synchronized (RoomMessageDispatcher.class) {
                if (instance == null) {
                    instance = new RoomMessageDispatcher(connection);
                }
            }
        }
        return instance;
    }

    private RoomMessageDispatcher(SocketConnection connection) {
        mainHandler = new Handler(Looper.getMainLooper());
        initialize();
    }

    /**
     * On construction the executor is still null, so the shutdown step does nothing and a
     * single-thread pool is created.
     */
    private void initialize() {
        shutdownExecutor();
        executor = Executors.newFixedThreadPool(1);
    }

    @Override
    public void addEventCallback(ImCallback callback) {
        handlers.add(callback);
    }

    @Override
    public void addMessageListener(ImLiveMessageCallback listener) {
        listeners.add(listener);
    }

    @Override
    public void postMessage(final LiveMessage message) {
        LiveMessage local = LiveRoomManager.getInstance().getCachedMessage(message.msgId);
        if (local != null) {
            return;
        }
        // Messages from other rooms only pass when they carry an invite payload
        if (message.roomId != liveRoomId) {
            LiveExtData bean = message.extData;
            if ((!(bean instanceof LiveInviteContent)) &&
                    (!(bean instanceof InviteExtData))) {
                return;
            }
        }
        boolean self = LiveRoomManager.getInstance().isSelfMessage(message);
        if (self) { //self
            Logger.debug("live dispatcher", "发送语音房消息: roomId=" +
                    message.roomId + " msgType=" + message.msgType);
            // Caching the user's own message means a later arrival with the same msgId is dropped
            // by the check at the top.
            LiveRoomManager.getInstance().cacheMessage(message);
        } else {
            Logger.debug("live dispatcher", "收到语音房消息: roomId=" +
                    message.roomId + " msgType=" + message.msgType);
        }
        for (final ImLiveMessageCallback callback : listeners) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onLiveMessage(message);
                }
            });
        }
    }

    LruCache<String, LiveMessage> cachedMessages = new LruCache<>(128);

    /**
     * Stays -1 until setLiveRoomId is called, so until then only invite messages, or messages
     * whose roomId is -1, get through.
     */
    private long liveRoomId = -1L;

    @Override
    public void cacheLiveMessage(LiveMessage message) {
        LiveRoomManager.getInstance().cacheMessage(message);
    }

    @Override
    public void setLiveRoomId(long roomId) {
        this.liveRoomId = roomId;
    }

    @Override
    public void removeEventCallback(ImCallback callback) {
        handlers.remove(callback);
    }

    @Override
    public void removeMessageListener(ImLiveMessageCallback listener) {
        listeners.remove(listener);
    }

    /**
     * shutdownNow interrupts any running task. The finally block clears the executor and the
     * singleton even if shutdown throws. With no executor, nothing happens and the instance is
     * kept.
     */
    public void shutdownExecutor() {
        if (executor != null) {
            try {
                executor.shutdownNow();
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                executor = null;
                instance = null;
            }
        }
    }
}
