/*
 * Services the socket layer requests from the host app: device and OS details, push tokens,
 * display text for notices, calls and messages, file and image uploads, event tracking, retry
 * count, session id and translation. Values come back directly or through the nested callback
 * interfaces, which are implicitly static, so callers implement them without a SocketClient
 * instance.
 */
package com.cloud.im.socket.api;

import com.cloud.im.http.IMHttpCallback;
import com.cloud.im.http.IMProgressCallback;
import com.cloud.im.http.model.IMFileBean;
import com.cloud.im.http.model.IMGiftBean;
import com.cloud.im.http.model.IMImageBean;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.model.mediacall.CallEndReason;
import com.cloud.im.model.mediacall.MediaCallType;
import com.cloud.im.msg.type.MessageType;
import com.cloud.im.msg.type.SystemNoticeType;
import com.cloud.im.socket.IMSTracker;

import java.util.List;
import java.util.Map;

public interface SocketClient {
    /**
     * The callback receives a list of long ids for the given uid.
     */
    void registerListener(long uid, IdListCallback callback);
    boolean isZgLiving(); // 是否已初始化
    String getMediaCallContent(MediaCallType type); // 获取媒体通话key
    /**
     * The upload result is delivered typed as IMFileBean through IMHttpCallback, while progress
     * goes to a separate IMProgressCallback.
     */
    void uploadFile(String host, IMHttpCallback<IMFileBean> callback, IMProgressCallback progressCallback); // 上传文件
    void uploadImage(String host, IMHttpCallback<IMImageBean> callback, IMProgressCallback progressCallback); // 上传图片
    void trackEvent(String platform, String eventName, Map<String, String> eventValue); // 埋点统计
    String getDeviceId();
    String getDeviceModel();
    String getOs();
    boolean isShowMargin();
    String getHuaweiToken();
    String getXiaomiToken();
    String getTipsContent(SystemNoticeType noticeType); // 获取通知文本
    boolean isBusy(boolean forLiveConnect);
    /**
     * Builds the text for a finished call from its type, end reason, duration in seconds and
     * whether a user refused.
     */
    String getMediaCallDesc(MediaCallType mediaCallType, CallEndReason reason, int durationSeconds, boolean hasRefusedUser);
    String getMessageContent(MessageType messageType, IMMessage message); // 构建消息key
    void setGiftListener(GiftListCallback listener);
    /**
     * Receives the tracker together with its nested ImInfo and ZgInfo snapshots in one call.
     */
    void onTrackerReport(IMSTracker tracker, IMSTracker.ImInfo imInfo, IMSTracker.ZgInfo zgInfo);
    int getRetryCount();
    String getSessionId();
    /**
     * Translates text sent by a user of fromUserType. The result arrives through IdCallback as an
     * int code or the translated text.
     */
    void requestTranslation(String text, int fromUserType, IdCallback callback);
    /**
     * One interface carries either outcome, a numeric code or a text result, so implementers must
     * handle both.
     */
    public interface IdCallback {
        void onCode(int code);
        void onMessage(String message);
    }

    /**
     * Receives the gift list for the listener set through setGiftListener.
     */
    public interface GiftListCallback {
        void onGifts(List<IMGiftBean> gifts);
    }

    /**
     * The only callback type registerListener accepts.
     */
    public interface IdListCallback {
        void onIds(List<Long> ids);
    }
}
