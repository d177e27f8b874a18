/*
 * Implements the IM library's SocketClient interface for this app. The chat SDK calls it for
 * device details, push tokens, busy state and preview strings for messages, calls and system
 * notices. It also runs uploads and block-list, gift-list and translation requests through
 * ApiClient. Each request runs on the RxJava io scheduler and hands its result to the SDK's
 * callback on the Android main thread. One lazily created instance holds the push tokens:
 * getSessionId re-reads the FCM token on every call, and updateXiaomiToken stores a token before
 * asking ChatSessionManager for a handshake update.
 */
package com.zalsaria.live.ui.message;

import androidx.annotation.NonNull;

import com.cloud.im.IMSApplication;
import com.cloud.im.dispatch.ChatSessionManager;
import com.cloud.im.http.IMHttpCallback;
import com.cloud.im.http.IMHttpEntity;
import com.cloud.im.http.IMProgressCallback;
import com.cloud.im.http.model.IMFileBean;
import com.cloud.im.http.model.IMImageBean;
import com.cloud.im.model.mediacall.CallEndReason;
import com.cloud.im.model.mediacall.MediaCallType;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.message.entity.MsgUserEntity;
import com.cloud.im.msg.type.MessageType;
import com.cloud.im.msg.type.SystemNoticeType;
import com.cloud.im.socket.IMSTracker;
import com.cloud.im.socket.api.SocketClient;
import com.cloud.im.util.IdGenerator;
import com.cloud.im.util.Logger;
import com.cloud.im.util.TimeFormat;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.analytics.AnalyticsTracker;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.firebase.FirebaseTracker;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.upload.UploadParams;
import com.zalsaria.live.utils.AppInfo;
import com.zalsaria.live.utils.EventTracker;
import com.zalsaria.live.utils.LogUtils;
import com.zalsaria.live.utils.ScreenUtils;
import com.zalsaria.live.ui.limited.helper.LimitedGemsHelper;
import com.zalsaria.live.ui.message.v2.AnchorTaskHelper;
import com.zalsaria.live.ui.register.bean.TokenBean;
import com.zalsaria.live.ui.register.upload.ProgressObserver;
import com.zalsaria.live.ui.register.upload.ProgressRequestBody;
import com.zalsaria.live.zego.stream.ZegoManager;
import com.zalsaria.live.zego.ui.LiveActivity;
import com.zalsaria.live.zego.ui.VideoCallActivity;
import com.zalsaria.live.zego.ui.VoiceCallActivity;
import com.google.firebase.iid.FirebaseInstanceId;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ImServiceImpl implements SocketClient {

    /**
     * volatile is required for the double-checked locking in getInstance, so another thread never
     * sees a reference to a half-built object.
     */
    private static volatile ImServiceImpl instance;

    /**
     * The push tokens start as empty strings, so their getters return "" rather than null until a
     * token is stored.
     */
    private String fcmToken = "";
    private String xiaomiToken = "";
    private String huaweiToken = "";

    private ImServiceImpl() {
    }

    /**
     * Each upload body gets its own observer. It only logs failure, progress and success, and
     * reports nothing to the SDK's callbacks.
     */
    private ProgressObserver<TokenBean> createDefaultCallback() {
        return new ProgressObserver<TokenBean>() {
            @Override
            public void onFailure(Throwable e) {
                LogUtils.i("onFailure", e.getMessage());
            }

            @Override
            public void onProgress(int progress) {
                LogUtils.logInt("onProgress", progress);
            }

            @Override
            public void onSuccess(TokenBean data) {
                LogUtils.i("RxProgressObserver", data.getToken());
            }
        };
    }

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * second check inside it stops two threads that raced past the first check from each creating
     * an instance.
     */
    public static ImServiceImpl getInstance() {
        if (instance == null) {
            synchronized (ImServiceImpl.class) {
                if (instance == null) {
                    instance = new ImServiceImpl();
                }
            }
        }

        return instance;
    }

    /**
     * The token is stored before the handshake update is sent, so the update goes out with the new
     * value already in place.
     */
    public void updateXiaomiToken(String token) {
        xiaomiToken = token;
        Logger.log("notify", "update xiaomi token");
        ChatSessionManager.getInstance().sendHandshakeUpdate();
    }

    @Override
    public void registerListener(long blockVersion, IdListCallback idListCallback) {
        ApiClient.getService().requestBlackList(UUID.randomUUID().toString(), System.currentTimeMillis(), blockVersion)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            if (idListCallback != null && ObjectUtils.isSuccess(response)) {
                                idListCallback.onIds(response.getData());
                            }
                        },
                        error -> error.printStackTrace()
                );
    }

    @Override
    public boolean isShowMargin() {
        // The margin is shown while either the limited-gems timer or the anchor-task timer is
        // running.
        return LimitedGemsHelper.getInstance().isTimerRunning() || AnchorTaskHelper.getInstance().isTimerRunning();
    }

    @Override
    public boolean isZgLiving() {
        // True only when ZegoManager reports InitSuccessState; every other init state counts as
        // not living.
        return ZegoManager.getInstance().getInitState() == ZegoManager.InitState.InitSuccessState;
    }

    @Override
    public String getMediaCallContent(@NonNull MediaCallType type) {
        // Types other than VOICE and VIDEO leave this empty string as the result.
        String text = "";
        switch (type) {
            case VOICE:
                text = SocialApplication.getContext().getString(R.string.voice);
                break;
            case VIDEO:
                text = SocialApplication.getContext().getString(R.string.video_string);
                break;
        }
        return text;
    }

    @Override
    public void uploadFile(String path, IMHttpCallback<IMFileBean> callback, IMProgressCallback progressCallback) {
        File file = new File(path);
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        ProgressObserver<TokenBean> responseObserver = createDefaultCallback();
        ProgressRequestBody<TokenBean> progressRequestBody = new ProgressRequestBody<>(fileBody, responseObserver);
        String fileName;
        try {
            // The name is URL-encoded as UTF-8, so "my clip.aac" is sent as "my+clip.aac". If the
            // encoding were refused, the raw name would be used.
            fileName = URLEncoder.encode(file.getName(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            fileName = file.getName();
        }
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", fileName, progressRequestBody);
        // The same UploadParams choose the upload service and supply the uid and token fields of
        // the request.
        UploadParams params = UploadParams.from(
                AppPrefs.getInstance().getToken()
        );
        ApiClient.getUploadService(params)
                .uploadAudio(params.uid, params.token, part)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    IMHttpEntity<IMFileBean> fileEntity = new IMHttpEntity<>();
                    IMFileBean imFileBean = new IMFileBean();
                    imFileBean.setPath(response.getData());
                    fileEntity.bean = imFileBean;
                    if (callback != null) callback.onSuccess(fileEntity);
                }, error -> {
                    error.printStackTrace();
                    if (callback != null) callback.onFailed(0, "", "");
                });
    }

    @Override
    public void uploadImage(String path, IMHttpCallback<IMImageBean> callback, IMProgressCallback progressCallback) {
        File file = new File(path);
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        ProgressObserver<TokenBean> responseObserver = createDefaultCallback();
        ProgressRequestBody<TokenBean> progressRequestBody = new ProgressRequestBody<>(fileBody, responseObserver);
        String fileName;
        try {
            fileName = URLEncoder.encode(file.getName(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            fileName = file.getName();
        }
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", fileName, progressRequestBody);
        UploadParams params = UploadParams.from(
                AppPrefs.getInstance().getToken()
        );
        ApiClient.getUploadService(params)
                .uploadImage(params.uid, params.token, part)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    IMHttpEntity<IMImageBean> imImageBeanIMHttpEntity = new IMHttpEntity<>();
                    IMImageBean imImageBean = new IMImageBean();
                    imImageBean.setPath(response.getData());
                    imImageBeanIMHttpEntity.bean = imImageBean;
                    if (callback != null) callback.onSuccess(imImageBeanIMHttpEntity);
                }, error -> {
                    error.printStackTrace();
                    if (callback != null) callback.onFailed(0, "", "");
                });
    }

    @Override
    public void trackEvent(String type, String event, Map<String, String> properties) {
        if ("umeng".equals(type)) {
            if (properties != null) {
                MobclickAgent.onEvent(SocialApplication.getContext(), event, properties);
            } else {
                MobclickAgent.onEvent(SocialApplication.getContext(), event);
            }
        } else if ("af".equals(type)) {
            AnalyticsTracker.getInstance().trackEvent(event);
        } else if ("fb".equals(type)) {
            FirebaseTracker.getInstance().logEvent(event);
        }
    }

    @Override
    public String getDeviceModel() {
        return android.os.Build.MODEL;
    }

    @Override
    public String getOs() {
        // Prefixes the OS release, giving strings such as "android 13".
        return "android " + android.os.Build.VERSION.RELEASE;
    }

    @Override
    public String getDeviceId() {
        // The id is logged on each call before it is returned.
        String deviceId = ScreenUtils.getDeviceId(SocialApplication.getContext());
        Logger.log("notify", "get device id: " + deviceId);
        return deviceId;
    }

    @Override
    public String getHuaweiToken() {
        Logger.log("notify", "get huawei token");
        return huaweiToken;
    }

    @Override
    public String getXiaomiToken() {
        Logger.log("notify", "get xiaomi token");
        return xiaomiToken;
    }

    @Override
    public String getTipsContent(SystemNoticeType type) {
        String text = "";
        switch (type) {
            case BLOCKED:
                text = IMSApplication.getInstance().getString(R.string.call_reject);
                break;
            case ANCHOR_TASK_START:
                // The time limit is stored in milliseconds and divided by 60_000 into whole
                // minutes, truncating: 90_000 ms shows as 1.
                text = String.format(Locale.ENGLISH,
                        IMSApplication.getInstance().getString(R.string.anchor_task_started),
                        AppPrefs.getInstance().getBonusTaskTimeLimitMillis() / 60_000L,
                        AppPrefs.getInstance().getBonusTaskRewardRate());
                break;
            case ANCHOR_TASK_EXPIRED:
                text = IMSApplication.getInstance().getString(R.string.anchor_task_expired);
                break;
            case ANCHOR_TASK_COMPLETED:
                text = String.format(Locale.ENGLISH,
                        IMSApplication.getInstance().getString(R.string.anchor_task_completed),
                        AppPrefs.getInstance().getBonusTaskRewardRate());
                break;
        }
        return text;
    }

    /**
     * Reads the coin balance from the user info cached in AppPrefs; no network request is made.
     */
    public int getCoins() {
        return AppPrefs.getInstance().getUserInfo().getCoin();
    }

    @Override
    public boolean isBusy(boolean forLiveConnect) {
        // An active video or voice call always counts. For a call request, the live screen counts
        // whenever it is running. For a live-connect request it counts only while it is also
        // broadcasting.
        return VideoCallActivity.isRunning ||
                VoiceCallActivity.isRunning ||
                (!forLiveConnect && LiveActivity.isRunning) ||
                (forLiveConnect && LiveActivity.isRunning && LiveActivity.isLiving);
    }

    @Override
    public String getMediaCallDesc(MediaCallType type, CallEndReason reason, int duration, boolean connectFailed) {
        // A call that ended on an error (a received record's exception flag, or a call closed by
        // the MEDIA_CALL_END error) gets call_failed whatever the reason.
        if (connectFailed) return SocialApplication.getContext().getString(R.string.call_failed);
        // NOT_ANSWER and NOT_ANSWER_BY share the canceled text with CANCEL. END appends the
        // formatted duration to the label. Any reason not listed falls through to "".
        switch (reason) {
            case CANCEL:
            case CANCEL_BY:
                return SocialApplication.getContext().getString(R.string.call_canceled);
            case NOT_ANSWER:
            case NOT_ANSWER_BY:
                return SocialApplication.getContext().getString(R.string.call_canceled);
            case END:
                return SocialApplication.getContext().getString(R.string.call_duration) + TimeFormat.formatDuration(duration);
            case ONLINE:
                return SocialApplication.getContext().getString(R.string.call_connected);
            case FAILED:
                return SocialApplication.getContext().getString(R.string.call_failed);
            case DECLINE:
            case DECLINE_BY:
                return SocialApplication.getContext().getString(R.string.call_refused);
        }
        return "";
    }

    @Override
    public String getMessageContent(@NonNull MessageType type, IMMessage message) {
        String text;
        switch (type) {
            case IMAGE:
                text = SocialApplication.getContext().getString(R.string.picture);
                break;
            case VOICE:
                text = SocialApplication.getContext().getString(R.string.voice_message);
                break;
            case SAY_HI:
                text = SocialApplication.getContext().getString(R.string.say_hi);
                break;
            case GIFT:
            case GIFT_GLOBAL:
                text = SocialApplication.getContext().getString(R.string.gift);
                break;
            case GIFT_REQUEST:
                text = SocialApplication.getContext().getString(R.string.request_gift);
                break;
            case QUESTION:
                text = SocialApplication.getContext().getString(R.string.auto_reply);
                break;
            case GUIDANCE:
                text = SocialApplication.getContext().getString(R.string.guidance);
                break;
            case PRIVACY_PIC:
                text = SocialApplication.getContext().getString(R.string.pic_privacy);
                break;
            case VIEW_PROFILE:
                text = SocialApplication.getContext().getString(R.string.view_profile_msg);
                break;
            case VIEW_PRIVACY_PIC:
                text = SocialApplication.getContext().getString(R.string.view_privacy_pic_content);
                break;
            case LIKE:
                // The liker's nick is used only when extensionData is a MsgUserEntity. Otherwise,
                // or when message is null, the bare tip is shown.
                if (message != null
                        && message.extensionData instanceof MsgUserEntity) {
                    MsgUserEntity entity = (MsgUserEntity) message.extensionData;
                    // Joins nick and tip with a single space; nick "Ana" gives "Ana " followed by
                    // the tip text.
                    text = String.format("%s %s", entity.nick, SocialApplication.getContext().getString(R.string.tip_add_like));
                } else {
                    text = SocialApplication.getContext().getString(R.string.tip_add_like);
                }
                break;
            case RECALL:
                if (message != null) {
                    // A recall names the sender through fromNick whenever a message is present.
                    text = String.format("%s %s", message.fromNick, SocialApplication.getContext().getString(R.string.remove_msg_content));
                } else {
                    text = SocialApplication.getContext().getString(R.string.remove_msg_content);
                }
                break;
            default:
                text = SocialApplication.getContext().getString(R.string.new_message);
                break;
        }
        return text;
    }

    @Override
    public void setGiftListener(GiftListCallback giftListCallback) {
        ApiClient.getService().requestGiftChatList(UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            if (giftListCallback != null && ObjectUtils.isSuccess(response)) {
                                giftListCallback.onGifts(response.getData().getGiftList());
                            }
                        },
                        error -> error.printStackTrace()
                );
    }

    @Override
    public void onTrackerReport(IMSTracker tracker, IMSTracker.ImInfo im, IMSTracker.ZgInfo zg) {
        Map<String, Object> params = new HashMap<>();
        params.put("uuid", IdGenerator.generate());
        params.put("roomId", tracker.getRoomId());
        params.put("reporterUid", tracker.getReporterUid());
        params.put("fromUid", tracker.getFromUid());
        params.put("toUid", tracker.getToUid());
        params.put("type", tracker.getType());
        params.put("step", tracker.getStep());
        params.put("connectTime", tracker.getConnectTime());
        params.put("finishTime", tracker.getFinishTime());
        params.put("videoDuration", tracker.getVideoDuration());
        params.put("finishReason", tracker.getFinishReason());
        params.put("liveId", tracker.getLiveId());
        params.put("liveStartTime", tracker.getLiveStartTime());
        params.put("liveEndTime", tracker.getLiveEndTime());
        params.put("liveDuration", tracker.getLiveDuration());

        params.put("isIMLiving", im.imLiving);
        params.put("lastReConnectTime", im.lastReConnectTime);
        params.put("lastHeartBeatReqTime", im.lastHeartBeatReqTime);
        params.put("lastHeartBeatRspTime", im.lastHeartBeatRspTime);
        params.put("lastPermissionReqTime", im.lastPermissionReqTime);
        params.put("lastPermissionRspTime", im.lastPermissionRspTime);
        params.put("lastLiveHeartReqTime", im.lastLiveHeartReqTime);
        params.put("lastLiveHeartRspTime", im.lastLiveHeartRspTime);

        params.put("isZGLiving", zg.zgLiving);
        params.put("zgLoginError", zg.zgLoginError);
        params.put("zgPushError", zg.zgPushError);
        params.put("zgPullError", zg.zgPullError);
        EventTracker.getInstance().trackEvent("t_media_call_behavior", "e_media_call", params);
    }

    @Override
    public String getSessionId() {
        String token = FirebaseInstanceId.getInstance().getToken();
        fcmToken = token == null ? "" : token;
        Logger.log("notify", "get fcm token");
        return fcmToken;
    }

    @Override
    public void requestTranslation(String guid, int sign, IdCallback idCallback) {
        String locale = AppInfo.getLanguage();
        Logger.d("device", "language: " + locale);

        ApiClient.getService()
                .translate(UUID.randomUUID().toString(), System.currentTimeMillis(), locale, guid, sign)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            if (idCallback != null) {
                                if (ObjectUtils.isSuccess(response) && response.getData().getCode() == 0) {
                                    idCallback.onMessage(response.getData().getText());
                                } else {
                                    idCallback.onCode(response.getData().getCode());
                                }
                            }
                        }
                        , error -> {
                            error.printStackTrace();
                            if (idCallback != null) {
                                idCallback.onCode(0);
                            }
                        }
                );
    }

    @Override
    public int getRetryCount() {
        // A fixed 0 is returned to the SDK for every call.
        return 0;
    }

}
