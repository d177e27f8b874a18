/*
 * Records one video call or live session in a shared singleton. startVideoTracking resets
 * per-session state and fills in the type and parties, and setters record the step and timestamps
 * as the session progresses. finishTracking then computes durations and elapsed times and passes
 * the tracker, with IM and Zg snapshots, to IMConfig.socketFactory.onTrackerReport. Fields hold -1
 * or null after a reset until they are set, and the snapshots report 0 for events that were never
 * recorded. Because every caller shares one instance, starting a new session overwrites the
 * previous one.
 */
package com.cloud.im.socket;

import com.cloud.im.IMClientManager;
import com.cloud.im.IMConfig;
import com.cloud.im.model.mediacall.CallError;
import com.cloud.im.util.Logger;

/**
 * 监控一次音视频通话情况,音视频状态切换
 */
public class IMSTracker {
    private static IMSTracker instance;

    private IMSTracker() {
    }

    /**
     * Lazily creates the single shared tracker on first request.
     */
    public static IMSTracker getInstance() {
        if (instance == null) {
            synchronized (IMSTracker.class) {
                if (instance == null) {
                    instance = new IMSTracker();
                }
            }
        }
        return instance;
    }


    //房间号
    private String roomId;

    private long reporterUid;//当前报告者
    private long fromUid;//发起音视频方
    private long toUid;//接听音视频方
    private Type type;//音视频类型
    private Step step;//当前进行步骤
    private long connectTime;//接通时间
    private long finishTime;//结束时间
    private long videoDuration;//通话时长
    private FinishReason finishReason;//结束原因

    private String liveId;//直播间id
    private long liveStartTime;//直播间开始时间
    private long liveEndTime;//直播间结束时间
    private long liveDuration;//直播间时长

    /**
     * heartBeatReqTime, heartBeatRspTime and reConnectTime are never cleared by resetState, so
     * finishTracking measures them from the latest value ever set, even if that value came from an
     * earlier session.
     */
    private long heartBeatReqTime;//最后一次发送心跳消息的时间
    private long heartBeatRspTime;//最后一次收到心跳回包时间
    private long permissionReqTime;//视频权限请求发送时间
    private long permissionRspTime;//视频权限请求回应时间
    private long liveHeartReqTime;//最后一次直播心跳发送时间
    private long liveHeartRspTime;//最后一次直播心跳回包时间

    /**
     * Stores the session type and parties. fromUid is the side that started the session and toUid
     * the side that received it.
     */
    private void setCallInfo(Type type, long reporterUid, long fromUid, long toUid) {
        this.type = type;
        this.reporterUid = reporterUid;
        this.fromUid = fromUid;
        this.toUid = toUid;
    }

    private long reConnectTime;//最后一次重连时间
    public void setReConnectTime(long reConnectTime) {
        this.reConnectTime = reConnectTime;
    }
    /**
     * finishTracking subtracts these values from System.currentTimeMillis, so callers pass
     * wall-clock milliseconds.
     */
    public void setHeartBeatReqTime(long heartBeatReqTime) {
        this.heartBeatReqTime = heartBeatReqTime;
    }
    public void setHeartBeatRspTime(long heartBeatRspTime) {
        this.heartBeatRspTime = heartBeatRspTime;
    }
    public void setLiveHeartReqTime(long liveHeartReqTime) {
        this.liveHeartReqTime = liveHeartReqTime;
    }
    public void setPermissionReqTime(long permissionReqTime) {
        this.permissionReqTime = permissionReqTime;
    }
    public void setPermissionRspTime(long permissionRspTime) {
        this.permissionRspTime = permissionRspTime;
    }




    /**
     * Zg error codes are -1 after a reset when nothing was recorded, and 0 before the first reset.
     */
    private int zgLoginError;
    private int zgPushError;
    private int zgPullError;
    public void setZgLoginError(int zgLoginError) {
        this.zgLoginError = zgLoginError;
    }
    public void setZgPushError(int zgPushError) {
        this.zgPushError = zgPushError;
    }
    public void setZgPullError(int zgPullError) {
        this.zgPullError = zgPullError;
    }

    /**
     * Clears per-session fields to -1 or null. When isLive is true, the live-room fields, the live
     * heartbeat times and zgLoginError are kept. Permission times and the push and pull errors are
     * always cleared.
     */
    private void resetState(boolean isLive) {
        roomId = null;
        reporterUid = -1;
        fromUid = -1;
        toUid = -1;
        type = null;
        step = null;
        connectTime = -1;
        finishTime = -1;
        videoDuration = -1;
        finishReason = null;

        permissionReqTime = -1;
        permissionRspTime = -1;

        if (!isLive) {
            liveId = null;
            liveStartTime = -1;
            liveEndTime = -1;
            liveDuration = -1;

            liveHeartReqTime = -1;
            liveHeartRspTime = -1;
            zgLoginError = -1;
        }

        zgPushError = -1;
        zgPullError = -1;
    }

    /**
     * Passes isPrivate as false, so the live-room state is fully reset.
     */
    public void beginVideo(boolean isLive, boolean isReceive, long uid) {
        startVideoTracking(isLive, isReceive, uid, false);
    }

    public void startVideoTracking(boolean isLive, boolean isReceive, long uid, boolean isPrivate) {
        // isPrivate is passed as resetState's isLive flag, so private sessions keep the live-room
        // fields while others clear them.
        resetState(isPrivate);

        this.reporterUid = IMClientManager.getInstance().getUid();

        //Live 直播
        //VideoCall 视频聊天
        if (isLive) {
            // When receiving, the other user started the session. Example: reporter 7 receiving
            // from 9 gives from 9 and to 7, while sending to 9 gives from 7 and to 9.
            if (isReceive) {
                getInstance().setCallInfo(Type.LiveVideo, this.reporterUid, uid, this.reporterUid);
            } else {
                getInstance().setCallInfo(Type.LiveVideo, this.reporterUid, this.reporterUid, uid);
            }
        } else {
            if (isReceive) {
                getInstance().setCallInfo(Type.VideoCall, this.reporterUid, uid, this.reporterUid);
            } else {
                getInstance().setCallInfo(Type.VideoCall, this.reporterUid, this.reporterUid, uid);
            }
        }
        Logger.log("tracker video", "type: " + type
                        + " reporter: " + reporterUid
                        + " isLive: " + isLive + " isPassive: " + isReceive
                        + " from: " + fromUid
                        + " to: " + toUid
        );
    }

    public void setStep(Step step) {
        this.step = step;
        Logger.log("tracker video", "step to: " + step);
    }

    /**
     * A liveStartTime that is not positive makes finishTracking report liveDuration 0.
     */
    public void setLiveStartTime(long liveStartTime) {
        this.liveStartTime = liveStartTime;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Returns false whenever no room is set, so a null roomId never matches, not even a null
     * argument.
     */
    public boolean matchesRoom(String otherRoomId) {
        return roomId != null && roomId.equals(otherRoomId);
    }

    /**
     * Zg snapshot sent with the report. The error fields are copied from the tracker at finish
     * time.
     */
    public static class ZgInfo {
        public boolean zgLiving;
        public int zgLoginError;
        public int zgPushError;
        public int zgPullError;
        @Override
        public String toString() {
            return "ZGInfo{" +
                    "isZGLiving=" + zgLiving +
                    ", zgLoginError=" + zgLoginError +
                    ", zgPushError=" + zgPushError +
                    ", zgPullError=" + zgPullError +
                    '}';
        }
    }

    /**
     * Each long field is the number of milliseconds from its event to finishTime, filled in by
     * finishTracking.
     */
    public static class ImInfo {
        //ImInfo中如果某个值为0，说明这部分没执行或者不属于这个流程
        public boolean imLiving;
        public long lastReConnectTime;//距最后一次重连的时间
        public long lastHeartBeatReqTime;//距最后一次发送心跳消息的时间
        public long lastHeartBeatRspTime;//距最后一次收到心跳回包的时间
        public long lastPermissionReqTime;//距最后一次申请视频权限的时间
        public long lastPermissionRspTime;//距最后一次视频权限回包的时间
        public long lastLiveHeartReqTime;//距最后一次直播心跳发送的时间
        public long lastLiveHeartRspTime;//距最后一次直播心跳回包的时间
        @Override
        public String toString() {
            return "IMInfo{" +
                    "isIMLiving=" + imLiving +
                    ", lastReConnectTime=" + lastReConnectTime +
                    ", lastHeartBeatReqTime=" + lastHeartBeatReqTime +
                    ", lastHeartBeatRspTime=" + lastHeartBeatRspTime +
                    ", lastPermissionReqTime=" + lastPermissionReqTime +
                    ", lastPermissionRspTime=" + lastPermissionRspTime +
                    ", lastLiveHeartReqTime=" + lastLiveHeartReqTime  +
                    ", lastLiveHeartRspTime=" + lastLiveHeartRspTime +
                    '}';
        }
    }

    /**
     * Stamps the finish time and derives the durations. A connectTime of 0 or -1 means the session
     * never connected and gives videoDuration 0. Example: connectTime 1000 and finishTime 61000
     * give videoDuration 60000.
     */
    public void finishTracking(FinishReason finishReason) {
        this.finishReason = finishReason;

        finishTime = System.currentTimeMillis();

        if (connectTime > 0) {
            videoDuration = finishTime - connectTime;
        }else{
            videoDuration = 0;
        }

        // The live duration is computed only when a liveId is set. liveEndTime reads the clock
        // again, so it can be slightly later than finishTime.
        if (liveId != null) {
            liveEndTime = System.currentTimeMillis();
            if (liveStartTime > 0){
                liveDuration = liveEndTime - liveStartTime;
            }else{
                liveDuration = 0;
            }
        }
        Logger.log("tracker video", "finish reason: " + finishReason);

        // Each elapsed field is finishTime minus the event time, or 0 when the event time is -1 or
        // 0. Example: a last heartbeat request at 58000 and finishTime 61000 give 3000.
        ImInfo imInfo = new ImInfo();

        imInfo.imLiving = IMClientManager.getInstance().isConnected();

        if (reConnectTime > 0) {
            imInfo.lastReConnectTime = finishTime - reConnectTime;
        } else {
            imInfo.lastReConnectTime = 0;
        }

        if (heartBeatReqTime > 0) {
            imInfo.lastHeartBeatReqTime = finishTime - heartBeatReqTime;
        } else {
            imInfo.lastHeartBeatReqTime = 0;
        }

        if (heartBeatRspTime > 0) {
            imInfo.lastHeartBeatRspTime = finishTime - heartBeatRspTime;
        } else {
            imInfo.lastHeartBeatRspTime = 0;
        }

        if (permissionReqTime > 0) {
            imInfo.lastPermissionReqTime = finishTime - permissionReqTime;
        } else {
            imInfo.lastPermissionReqTime = 0;
        }

        if (permissionRspTime > 0) {
            imInfo.lastPermissionRspTime = finishTime - permissionRspTime;
        } else {
            imInfo.lastPermissionRspTime = 0;
        }

        if (liveHeartReqTime > 0) {
            imInfo.lastLiveHeartReqTime = finishTime - liveHeartReqTime;
        } else {
            imInfo.lastLiveHeartReqTime = 0;
        }

        if (liveHeartRspTime > 0) {
            imInfo.lastLiveHeartRspTime = finishTime - liveHeartRspTime;
        } else {
            imInfo.lastLiveHeartRspTime = 0;
        }

        ZgInfo zgInfo = new ZgInfo();
        zgInfo.zgLiving = IMConfig.socketFactory.isZgLiving();
        zgInfo.zgLoginError = zgLoginError;
        zgInfo.zgPushError = zgPushError;
        zgInfo.zgPullError = zgPullError;

        // The receiver gets this singleton itself, not a copy, so a later startVideoTracking
        // changes what its getters return.
        IMConfig.socketFactory.onTrackerReport(this, imInfo, zgInfo);

        Logger.log("tracker video", "tracker info: " + toString() + "\n im info: " + imInfo.toString() + "\n zg info: " + zgInfo.toString());
    }

    public long getConnectTime() {
        return connectTime;
    }

    public FinishReason getFinishReason() {
        return finishReason;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public long getFromUid() {
        return fromUid;
    }

    public long getLiveDuration() {
        return liveDuration;
    }

    public long getLiveEndTime() {
        return liveEndTime;
    }

    public String getLiveId() {
        return liveId;
    }

    public long getLiveStartTime() {
        return liveStartTime;
    }


    public long getReporterUid() {
        return reporterUid;
    }

    public String getRoomId() {
        return roomId;
    }

    public Step getStep() {
        return step;
    }

    public long getToUid() {
        return toUid;
    }

    public Type getType() {
        return type;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    /**
     * Maps a call error to the matching Error_ finish reason. Null input, or a CallError without a
     * case, gives null.
     */
    public FinishReason toFinishReason(CallError callError) {
        if (callError == null) {
            return null;
        }

        switch (callError) {
            case MEDIA_CALL_START:
                return FinishReason.Error_MEDIA_CALL_START;
            case UNKNOWN:
                return FinishReason.Error_UNKNOWN;
            case INSUFFICIENT_BALANCE:
                return FinishReason.Error_INSUFFICIENT_BALANCE;
            case OTHER_BUSY:
                return FinishReason.Error_OTHER_BUSY;
            case MEDIA_CALL_CANCEL:
                return FinishReason.Error_MEDIA_CALL_CANCEL;
            case NO_PERMISSION_RESPONSE:
                return FinishReason.Error_NO_PERMISSION_RESPONSE;
            case MEDIA_CALL_END:
                return FinishReason.Error_MEDIA_CALL_END;
            case CONNECT_TIMEOUT:
                return FinishReason.Error_CONNECT_TIMEOUT;
        }

        return null;
    }


    /**
     * finishTracking treats only positive values as a connection having happened.
     */
    public void setConnectTime(long connectTime) {
        this.connectTime = connectTime;
    }

    /**
     * Leaves out the heartbeat, permission and Zg fields, which finishTracking logs separately
     * through ImInfo and ZgInfo.
     */
    @Override
    public String toString() {
        return "IMSTracker{" +
                "roomId='" + roomId + '\'' +
                ", reporterUid=" + reporterUid +
                ", fromUid=" + fromUid +
                ", toUid=" + toUid +
                ", type=" + type +
                ", step=" + step +
                ", connectTime=" + connectTime +
                ", finishTime=" + finishTime +
                ", videoDuration=" + videoDuration +
                ", finishReason=" + finishReason +
                ", liveId='" + liveId + '\'' +
                ", liveStartTime=" + liveStartTime +
                ", liveEndTime=" + liveEndTime +
                ", liveDuration=" + liveDuration +
                '}';
    }

    /**
     * startVideoTracking only ever picks VideoCall or LiveVideo; VoiceCall is never assigned
     * within this class.
     */
    public enum Type {
        VoiceCall,//音频通话
        VideoCall,
        LiveVideo
    }

    public enum FinishReason {
        Decline,//拒绝
        DeclineBy,//被拒绝
        Close,//挂断
        CloseBy,//被挂断
        Cancel,//取消
        CancelBy,//被取消
        KickOut,//踢出房间
        NoFace,//没有检测到人脸
        PullFail,//拉流失败
        NetFail,//链路失败
        ExitLive,//直播结束
        Error_UNKNOWN,//发生了未知错误
        Error_INSUFFICIENT_BALANCE,//余额不足导致结束
        Error_OTHER_BUSY,//对方正在忙
        Error_MEDIA_CALL_END,
        Error_MEDIA_CALL_START,
        Error_MEDIA_CALL_CANCEL,
        Error_NO_PERMISSION_RESPONSE,//视频权限请求无应答
        Error_CONNECT_TIMEOUT//被叫无接听
        ;
    }

    /**
     * Only the latest step is kept: setStep overwrites it and resetState clears it to null.
     */
    public enum Step {
        Voice_Start,

        Video_From_UI_Start,

        Video_From_ZEGO_Login,

        Video_From_ZEGO_Push,

        Video_From_IM_Start,

        Video_From_IM_Connected,

        Video_From_ZEGO_Pull,

        Video_From_UI_Connected,

        Video_To_IM_Notify,

        Video_To_UI_Start,

        Video_To_ZEGO_Login,

        Video_To_ZEGO_Push,

        Video_To_UI_Accept,

        Video_To_ZEGO_Pull,

        Video_To_IM_Accept,

        Video_To_UI_Connected,

        Live_From_UI_Start,

        Live_From_ZEGO_Login,

        Live_From_ZEGO_Push,

        Live_From_IM_Start,

        Live_From_IM_Connected,

        Live_From_ZEGO_Pull,

        Live_From_UI_Connected,

        Live_To_UI_Start,

        Live_To_ZEGO_Login,

        Live_To_IM_Notify,

        Live_To_ZEGO_Push,

        Live_To_ZEGO_Pull,

        Live_To_IM_Accept,

        Live_To_UI_Connected,

    }

}
