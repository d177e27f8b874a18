/*
 * Keeps one process-wide holder for a single ZegoLiveRoom engine object, which is created on the
 * first getLiveRoom call and returned to every later caller.
 */
package com.zalsaria.live.zego.stream;

import com.zalsaria.live.zego.LiveStreamView;
import com.zego.zegoliveroom.ZegoLiveRoom;

import java.util.ArrayList;

public class ZegoRoomManager {
    /** ZegoLiveRoom 实例 **/
    private ZegoLiveRoom liveRoom = null;

    private static ZegoRoomManager instance;

    public static ZegoRoomManager getInstance(){
        // The lock is taken on every call, not only the first, so concurrent first calls still
        // create just one manager.
        synchronized (ZegoRoomManager.class){
            if (instance == null) {
                instance = new ZegoRoomManager();
            }
        }
        return instance;
    }

    /**
     * liveroom 由该类持有, 首次调用时创建
     * @return liveroom
     */
    public ZegoLiveRoom getLiveRoom() {
        if (liveRoom == null) {
            liveRoom = new ZegoLiveRoom();
        }

        return this.liveRoom;
    }

    // 空实现
    public void updateRoomList(ArrayList<LiveStreamView> list){

    }
}
