/*
 * Default SocketClient implementation. Most callbacks do nothing, the token, device-id and session
 * getters return empty strings, and the text getters map message, call and notice types to fixed
 * English preview strings. The device model and OS string come from android.os.Build. It is a
 * plain public class, so a subclass can override individual hooks.
 */
package com.cloud.im.socket;

import androidx.annotation.NonNull;

import com.cloud.im.http.IMHttpCallback;
import com.cloud.im.http.IMProgressCallback;
import com.cloud.im.http.model.IMFileBean;
import com.cloud.im.http.model.IMImageBean;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.message.entity.MsgExtensionData;
import com.cloud.im.message.entity.MsgUserEntity;
import com.cloud.im.msg.type.MessageType;
import com.cloud.im.msg.type.SystemNoticeType;
import com.cloud.im.model.mediacall.CallEndReason;
import com.cloud.im.model.mediacall.MediaCallType;
import com.cloud.im.socket.api.SocketClient;
import com.cloud.im.util.TimeFormat;

import java.util.Map;

public class DefaultCallbackAdapter implements SocketClient {
    @Override
    public void requestTranslation(String text, int fromUserType, IdCallback callback) {

    }

    @Override
    public void trackEvent(String platform, String path, Map<String, String> extra) {

    }

    /**
     * Always reports idle, whatever the value of forLiveConnect.
     */
    @Override
    public boolean isBusy(boolean forLiveConnect) {
        return false;
    }

    /**
     * connectFailed takes precedence over endReason. Both NOT_ANSWER variants read as Cancelled,
     * and END appends TimeFormat.formatDuration(seconds) to "Duration:". Reasons without a case
     * give an empty string.
     */
    @Override
    public String getMediaCallDesc(MediaCallType type, CallEndReason endReason, int seconds, boolean connectFailed) {
        if (connectFailed) {
            return "Connection failed";
        }
        switch (endReason) {
            case CANCEL:
            case CANCEL_BY:
                return "Cancelled";
            case FAILED:
                return "Connection failed";
            case END:
                return "Duration:" + TimeFormat.formatDuration(seconds);
            case DECLINE_BY:
            case DECLINE:
                return "Declined";
            case NOT_ANSWER:
            case NOT_ANSWER_BY:
                return "Cancelled";
            case ONLINE:
                return "Line busy";
            default:
                return "";
        }
    }

    /**
     * Gives the preview label for a call entry. Types other than voice and video give an empty
     * string.
     */
    @Override
    public String getMediaCallContent(@NonNull MediaCallType mediaCallType) {
        switch (mediaCallType) {
            case VOICE:
                return "[Voice Call]";
            case VIDEO:
                return "[Video Call]";
            default:
                return "";
        }
    }

    /**
     * Only BLOCKED has a tip text; every other notice type gives an empty string.
     */
    @Override
    public String getTipsContent(SystemNoticeType systemNoticeType) {
        switch (systemNoticeType) {
            case BLOCKED:
                return "The current user has been blocked!";
            default:
                return "";
        }
    }

    /**
     * Returns a bracketed preview label for each message type. LIKE puts the sender's nick in
     * front when the extension data is a MsgUserEntity, so nick X gives "X Liked you!". RECALL
     * puts fromNick in front when a message is supplied. Types without a case fall through to
     * "[Unknown]".
     */
    @Override
    public String getMessageContent(@NonNull MessageType messageType, IMMessage imMessage) {
        switch (messageType) {
            case IMAGE:
                return "[Photo]";
            case VOICE:
                return "[Audio]";
            case GIFT:
                return "[Gift]";
            case SAY_HI:
                return "[Hi]";
            case LIKE:
                String likeText = "Liked you!";
                if (imMessage != null) {
                    MsgExtensionData extensionData = imMessage.extensionData;
                    if (extensionData instanceof MsgUserEntity) {
                        MsgUserEntity user = (MsgUserEntity) extensionData;
                        likeText = String.format("%s %s", user.nick, "Liked you!");
                    }
                }
                return likeText;
            case GUIDANCE:
                return "[Official Message]";
            case GIFT_REQUEST:
                return "[Gift Request]";
            case PRIVACY_PIC:
                return "[Private Photo]";
            case VIEW_PROFILE:
                return "[View]";
            case RECALL:
                return imMessage != null ? String.format("%s %s", imMessage.fromNick, "recalled a message") : "recalled a message";
            case VIEW_PRIVACY_PIC:
                return "[Viewed Notification]";
            case QUESTION:
                return "[Question]";
        }
        return "[Unknown]";
    }

    @Override
    public void registerListener(long uid, IdListCallback callback) {
    }

    /**
     * Always true. IMSTracker.finishTracking copies this value into ZgInfo.zgLiving.
     */
    @Override
    public boolean isZgLiving() {
        return true;
    }

    /**
     * Push tokens default to empty strings here, as do the device id and session id below.
     */
    @Override
    public String getXiaomiToken() {
        return "";
    }

    @Override
    public String getHuaweiToken() {
        return "";
    }

    @Override
    public String getDeviceId() {
        return "";
    }

    @Override
    public String getDeviceModel() {
        return android.os.Build.MODEL;
    }

    @Override
    public String getOs() {
        // Builds a string such as "android 13" from the platform release.
        return "android " + android.os.Build.VERSION.RELEASE;
    }

    @Override
    public boolean isShowMargin() {
        return false;
    }

    @Override
    public int getRetryCount() {
        return 5;
    }

    @Override
    public void setGiftListener(GiftListCallback callback) {

    }

    /**
     * The upload hooks do nothing, so neither the result callback nor the progress callback is
     * ever invoked unless a subclass overrides them.
     */
    @Override
    public void uploadFile(String tag, IMHttpCallback<IMFileBean> callback, IMProgressCallback progressCallback) {

    }

    @Override
    public void uploadImage(String path, IMHttpCallback<IMImageBean> callback, IMProgressCallback progressCallback) {
    }

    /**
     * Receives the report built in IMSTracker.finishTracking; by default the report is ignored.
     */
    @Override
    public void onTrackerReport(IMSTracker tracker, IMSTracker.ImInfo imTrackerInfo, IMSTracker.ZgInfo zgTrackerInfo) {

    }

    @Override
    public String getSessionId() {
        return "";
    }
}
