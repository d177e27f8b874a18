package com.zalsaria.live.zego.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.cloud.im.MediaCallCallback;
import com.cloud.im.IMClientManager;
import com.cloud.im.model.mediacall.IMMediaCallAcceptedInfo;
import com.cloud.im.model.mediacall.IMMediaCallConnectInfo;
import com.cloud.im.model.mediacall.IMMediaCallErrorInfo;
import com.cloud.im.model.mediacall.IMMediaCallFinishInfo;
import com.cloud.im.model.mediacall.IMMediaCallPermissionInfo;
import com.cloud.im.model.mediacall.MediaCallType;
import com.cloud.im.model.mediacall.CallError;
import com.cloud.im.model.mediacall.CallEndReason;
import com.cloud.im.dispatch.ChatSessionManager;
import com.cloud.im.callback.MediaCallAdapter;
import com.cloud.im.IMConfig;
import com.cloud.im.message.entity.MsgExtensionData;
import com.cloud.im.message.entity.MsgGiftEntity;
import com.cloud.im.msg.type.GiftNoticeType;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.util.Logger;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.analytics.AnalyticsTracker;
import com.zalsaria.live.base.BaseMvpActivity;
import com.zalsaria.live.databinding.ActivityAudioCallBinding;
import com.zalsaria.live.network.bean.HotUser;
import com.zalsaria.live.net.model.PassiveCallData;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.firebase.FirebaseTracker;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.ui.me.bean.AnchorProfile;
import com.zalsaria.live.ui.notification.NotificationHelper;
import com.zalsaria.live.utils.SvgaLoader;
import com.zalsaria.live.utils.AnalyticsManager;
import com.zalsaria.live.utils.ToastPopupUtils;
import com.zalsaria.live.utils.LogUtils;
import com.zalsaria.live.utils.activity.ActivityStack;
import com.zalsaria.live.utils.ScreenUtils;
import com.zalsaria.live.ads.RandomUtils;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.ui.audio.AudioRoomActivity;
import com.zalsaria.live.ui.audio.call.CallRoomHelper;
import com.zalsaria.live.ui.audio.floatview.FloatAudioManager;
import com.zalsaria.live.ui.audio.floatview.FloatViewController;
import com.zalsaria.live.ui.message.ImChatConverter;
import com.zalsaria.live.ui.pay.PayActivity;
import com.zalsaria.live.ui.subscription.SubscriptionActivity;
import com.zalsaria.live.widget.SoundPlayer;
import com.zalsaria.live.widget.ToastUtil;
import com.zalsaria.live.zego.view.AccountView;
import com.zalsaria.live.zego.view.AccountPresenter;
import com.zalsaria.live.zego.log.AppLogger;
import com.zalsaria.live.zego.stream.ZegoManager;
import com.zalsaria.live.zego.manager.ZegoPlayerManager;
import com.zalsaria.live.zego.manager.ZegoPublisherManager;
import com.zalsaria.live.zego.stream.ZegoSdkHolder;
import com.zalsaria.live.zego.presenter.AccountRequestPresenter;
import com.zalsaria.live.zego.ui.dialog.AuthEstimateLauncher;
import com.zalsaria.live.zego.ui.dialog.GiftAnimationDialog;
import com.zalsaria.live.zego.ui.dialog.GiftUnRechargeDialog;
import com.umeng.analytics.MobclickAgent;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.entity.AuxData;
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Its state is shared by main-thread Handler runnables, Zego SDK callbacks and IM callbacks. The
 * fields marked volatile are the flags those callbacks read and set.
 */
public class VoiceCallActivity extends BaseMvpActivity<ActivityAudioCallBinding, AccountPresenter, AccountView> implements AccountView {

    /**
     * The other party, taken from the "USER" extra. Its id, avatar, nickname and location feed
     * both call panels and every signalling call.
     */
    private HotUser mHotResponse;
    /**
     * isPassive is the IS_PASSIVE extra. isRecharge keeps the recharge countdown from being
     * started twice. isHang is set by the hang button and blocks any later accept. Once
     * isShieldSound is true, publish updates no longer restart the ring. isTransition records an
     * accept tapped before call data arrived.
     */
    private boolean isPassive, isRecharge, isHang, isShieldSound, isTransition;
    /**
     * Created on the thread that builds the activity. It runs the delayed exits, the call and
     * recharge timers, the dot animations and the subscription and pay redirects, and onDestroy
     * drops all of its pending callbacks at once.
     */
    private Handler mHandler = new Handler();

    /**
     * Both listeners are registered with IMClientManager in initListener and removed in onDestroy.
     */
    private MediaCallCallback mediaCallHandler;
    private com.cloud.im.command.SimpleCommandCallback commandHandler4Gift;
    private SoundPlayer mSoundPoolManager;

    /**
     * Starts as the HotUser room id. For outgoing calls with data, setData replaces it with the
     * server's room id before the Zego login. The login and every signalling call use it.
     */
    private String roomId;

    /**
     * targetUserId filters onFinished events and is the fallback stream to play. mUserId is this
     * user's id, and it is used as the published stream id.
     */
    private long targetUserId, mUserId;

    /**
     * Both start enabled and are flipped by the connected panel's mic and speaker buttons.
     */
    private boolean enableMic = true, enableSpeaker = true;

    /**
     * mConnectedTime is connected milliseconds, advanced by 1000 per timer tick. mDuration is the
     * call limit the timer compares it with, and 0 means no limit. mLeftTime is the recharge
     * countdown in milliseconds.
     */
    private long mConnectedTime, mDuration, mLeftTime;
    private ValueAnimator mGiftAnimator;
    /**
     * Set from RandomUtils.nextInt on each account reply. It is used as a delay in milliseconds
     * before the connecting animation and, plus 2000, before a delayed subscription or pay
     * redirect.
     */
    private volatile int mRandom;
    /**
     * isConnected makes publish updates silence the ring instead of playing it. mChangeConnecting
     * switches the dot text to the connecting string. The two isSend flags make the start and
     * answer signals go out once even when SDK callbacks repeat. timeRunnableIsRunning keeps the
     * call timer from being posted twice.
     */
    private volatile boolean isConnected, mChangeConnecting, isSendAnswerMediaCall, isSendStartMediaCall, timeRunnableIsRunning;
    /**
     * resetSoundAndVibrator sets this to null, so a later publish update cannot start vibrating
     * again.
     */
    private Vibrator mVibrator;
    /**
     * Null until setData runs. onAcceptClick uses that null to detect an accept tapped before the
     * data arrived.
     */
    private PassiveCallData passiveData;
    /**
     * The stream reported by the last successful play, or null after a failed play. Room stream
     * updates act only on this id.
     */
    private String mStreamID;
    /**
     * When true, onDestroy shows the AuthEstimateLauncher dialog on the activity left on top.
     */
    private boolean isClose = false;
    /**
     * True from the normal setup path of onCreate until onDestroy; the busy path that finishes
     * early never sets it.
     */
    public static volatile boolean isRunning;
    /**
     * The last error delivered by onPermission. The call timer reads it on every tick to decide
     * whether to end the call.
     */
    public CallError imMediaCallError;

    @Override
    protected int getContentView() {
        return R.layout.activity_audio_call;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected AccountPresenter initPresenter() {
        return new AccountRequestPresenter();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected boolean isOpenFastClick() {
        return false;
    }

    /**
     * If IMConfig.socketFactory.isBusy(false) returns true, it only clears the unread count for
     * the calling user and finishes without any call setup.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (IMConfig.socketFactory.isBusy(false)) {
            try {
                Intent intent = getIntent();
                HotUser hotResponse = (HotUser) intent.getSerializableExtra("USER");
                mHotResponse = hotResponse;
                if (mHotResponse != null) {
                    NotificationHelper.clearUnreadCount(hotResponse.getUserId());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            finish();
            return;
        }

        Logger.d("media call", "\n\n=============voice start");
        // Clears the true anchor id and the current request left from an earlier call before this
        // one starts, because onFinished filtering and startPlaying's stream choice both read the
        // anchor id.
        ChatSessionManager.getInstance().setTrueAnchorId(0L);
        ChatSessionManager.getInstance().setCurrentRequest(null);
        initData2();
        initView2();
        isRunning = true;
        // Formatting in UTC makes a millisecond count read as elapsed time: for example 65000 ms
        // formats as 01:05, which a local zone with a non-whole-hour offset would shift.
        mSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /**
     * Reads the call parameters from the intent. Any exception is printed and swallowed, which
     * leaves the ids at 0 and roomId unset.
     */
    protected void initData2() {
        super.initData();
        try {
            Intent intent = getIntent();
            HotUser hotResponse = (HotUser) intent.getSerializableExtra("USER");
            mHotResponse = hotResponse;
            if (mHotResponse != null) {
                targetUserId = mHotResponse.getUserId();
                roomId = mHotResponse.getRoomId();
                // This user's id comes from the stored profile, not from the intent.
                mUserId = AppPrefs.getInstance().getUserInfo().getUserId();
                NotificationHelper.clearUnreadCount(targetUserId);
            }
            isPassive = intent.getBooleanExtra("IS_PASSIVE", false);
            // Defaults to 0 when absent, which the call timer treats as no duration limit.
            mDuration = intent.getLongExtra("DURATION", 0L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sounds are loaded first because the panels and publish callbacks use mSoundPoolManager. The
     * presenter's reply arrives later in setData or in one of the error methods, and only that
     * reply starts the room login.
     */
    protected void initView2() {
        initSound();

        mPresenter.requestAccount(targetUserId, 1, AnalyticsManager.getInstance().getSource());
        // Video is turned off because this activity carries audio only.
        ZegoSdkHolder.getInstance().setVideoEnabled(false);
        systemBar();
        checkOrRequestPermission(101);

        initCalling();
        initListener();
    }

    /**
     * Incoming calls get state 10005, the accept/hang panel. Outgoing calls get state 10000, the
     * calling panel, and start its dot text animation.
     */
    private void initCalling() {
        if (isPassive) {
            changeUI(10005);
        } else {
            changeUI(10000);
            startLoadingTextAnim();
        }
    }

    public static void start(Context context, HotUser user, boolean isPassive, long duration) {
        context.startActivity(getStartIntent(context, user, isPassive, duration));
    }

    /**
     * SINGLE_TOP with CLEAR_TOP reuses an instance already in the task rather than stacking a
     * second one, and clears whatever sits above it. NEW_TASK is added because starting an
     * activity from a non-Activity context requires it.
     */
    public static Intent getStartIntent(Context context, HotUser user, boolean isPassive, long duration) {
        Intent intent = new Intent(context, VoiceCallActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("USER", user);
        intent.putExtra("IS_PASSIVE", isPassive);
        intent.putExtra("DURATION", duration);
        return intent;
    }

    /**
     * Builds the media call listener and the gift listener, then registers both with
     * IMClientManager.
     */
    private void initListener() {
        mediaCallHandler = new MediaCallAdapter() {
            // Ensures startPlaying runs only once, whichever comes first: an onPermission carrying
            // MEDIA_CALL_START on an outgoing call, or onConnected.
            private boolean handled = false;

            @Override
            public void onError(IMMediaCallErrorInfo errorInfo) {
                Logger.d("media", "onError");
                // Busy and cancel errors play sound 1 and show their own toast. Any other error
                // exits with the default hang-up toast and no sound.
                if (errorInfo.error == CallError.OTHER_BUSY) {
                    mSoundPoolManager.playSoundNoLoop(1);
                    exit(() -> finishBusy(), ResourceUtils.getContext().getString(R.string.line_busy));
                } else if (errorInfo.error == CallError.MEDIA_CALL_CANCEL) {
                    mSoundPoolManager.playSoundNoLoop(1);
                    exit(() -> finishCancel(), ResourceUtils.getContext().getString(R.string.canceled));
                } else {
                    exit(() -> finishError());
                }
            }

            @Override
            public void onAccepted(IMMediaCallAcceptedInfo info) {
                Logger.d("media chatting", "onAccepted");
            }

            @Override
            public void onPermission(IMMediaCallPermissionInfo info) {
                Logger.d("media chatting", "onPermission");
                imMediaCallError = info.error;
                // On an outgoing call, a MEDIA_CALL_START permission is treated as the connect: it
                // stops the calling timer and starts playing the other side's stream.
                if (!isPassive && !handled && imMediaCallError != null && imMediaCallError == CallError.MEDIA_CALL_START) {
                    Logger.d("media chatting", "onConnected from permisssion");
                    ChatSessionManager.getInstance().stopCallingTimer();
                    handled = true;
                    startPlaying();
                }
                // This runs on every permission update, not only the start one, so each new
                // leftTime can show or hide the recharge countdown.
                checkRechargeTime(info.leftTime);
            }

            @Override
            public void onConnected(IMMediaCallConnectInfo info) {
                // The duration in the connect info replaces the DURATION extra as the timer's
                // limit.
                mDuration = info.duration;
                Logger.d("media chatting", "onConnected");
                if (!handled) {
                    handled = true;
                    startPlaying();
                }
            }

            @Override
            public void onFinished(IMMediaCallFinishInfo info) {
                // Finish events from other users are dropped. Events from the target user or from
                // the true anchor id that setData stored for outgoing calls are accepted.
                if (info.userId != targetUserId && info.userId != ChatSessionManager.getInstance().getTrueAnchorId())
                    return;
                Logger.d("media chatting", "onFinished");
                if (info.endReason == CallEndReason.DECLINE_BY) {
                    mSoundPoolManager.playSoundNoLoop(1);
                    exit(() -> finishDeclined(), ResourceUtils.getContext().getString(R.string.declined));
                } else if (info.endReason == CallEndReason.CANCEL || info.endReason == CallEndReason.CANCEL_BY) {
                    mSoundPoolManager.playSoundNoLoop(1);
                    exit(() -> finishCancelled(), ResourceUtils.getContext().getString(R.string.canceled));
                } else {
                    // Only END with an anchor (type 5) sets isClose, which makes onDestroy show the
                    // AuthEstimateLauncher dialog.
                    if (info.endReason == CallEndReason.END) {
                        if (passiveData != null && passiveData.getType() == 5) {
                            isClose = true;
                        }
                    }
                    exit(() -> finishEnded(), ResourceUtils.getContext().getString(R.string.hang_up));
                }
                // Posted for every finish event that passes the user filter, after the delayed
                // exit has been scheduled.
                EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");
            }
        };
        // A received gift shows the animation with FROM_RECEIVE. A successful send whose message
        // carries a gift extension shows it with FROM_SEND. An insufficient-balance notice shows
        // the gems error popup.
        commandHandler4Gift = new com.cloud.im.command.SimpleCommandCallback() {
            @Override
            public void onCallGift(IMMessage iMMessage, MsgGiftEntity giftEntity) {
                GiftAnimationDialog.create(getSupportFragmentManager(), giftEntity.image, GiftAnimationDialog.FROM_RECEIVE).show();
            }

            @Override
            public void onEvent(GiftNoticeType noticeType, Object noticeData) {
                if (noticeType == GiftNoticeType.INSUFFICIENT_BALANCE) {
                    ToastPopupUtils.showError(ToastPopupUtils.CODE_GEMS);
                } else if (noticeType == GiftNoticeType.GIFT_SENT_SUCCESS && noticeData instanceof IMMessage) {
                    MsgExtensionData extension = ((IMMessage) noticeData).extensionData;
                    if (extension instanceof MsgGiftEntity) {
                        MsgGiftEntity gift = (MsgGiftEntity) extension;
                        GiftAnimationDialog.create(getSupportFragmentManager(), gift.image, GiftAnimationDialog.FROM_SEND).show();
                    }
                }
            }
        };
        IMClientManager.getInstance().addMediaCallCallback(mediaCallHandler);
        IMClientManager.getInstance().addGiftListener(commandHandler4Gift);
    }

    /**
     * Same as the two-argument exit, with the hang-up string as the toast.
     */
    private void exit(Runnable r) {
        exit(r, ResourceUtils.getContext().getString(R.string.hang_up));
    }

    /**
     * The runnable is delayed 1500 ms so the toast and end sound come through before finish.
     * Because onDestroy clears mHandler, a pending exit is dropped if the activity is destroyed
     * first.
     */
    private void exit(Runnable r, String msg) {
        Logger.d("media call", "exit msg = " + msg);
        resetSoundAndVibrator();
        resetGiftAnim();
        ToastUtil.show(msg);
        mHandler.postDelayed(r, 1500);
    }

    /**
     * Sets isShieldSound so a later publish update cannot restart the looping sound 0. It then
     * stops that sound, and cancels and nulls the vibrator so nothing can vibrate again.
     */
    private void resetSoundAndVibrator() {
        isShieldSound = true;
        if (mSoundPoolManager != null) mSoundPoolManager.stopSound(0);
        if (mVibrator != null) {
            mVibrator.cancel();
            mVibrator = null;
        }
    }

    /**
     * Listeners are removed before cancel so the cancel triggers no scale update or end callback.
     * The animator is kept when it is not running.
     */
    private void resetGiftAnim() {
        if (mGiftAnimator != null && mGiftAnimator.isRunning()) {
            mGiftAnimator.removeAllListeners();
            mGiftAnimator.cancel();
            mGiftAnimator = null;
        }
    }

    /**
     * Plays sound 1, shows the error popup for the given code, then leaves through exit with the
     * default hang-up toast.
     */
    private void errorExit(int type) {
        Logger.d("media call", "errorExit type = " + type);
        mSoundPoolManager.playSoundNoLoop(1);
        ToastPopupUtils.showError(type);
        exit(() ->finishWithError());
    }

    /**
     * This helper and the other finish helpers below only call finish. They differ only in which
     * exit path schedules them.
     */
    private void finishWithError() {
        finish();
    }

    private void finishBusy() {
        finish();
    }

    private void finishCancel() {
        finish();
    }

    private void finishError() {
        finish();
    }

    private void finishDeclined() {
        finish();
    }

    private void finishCancelled() {
        finish();
    }

    private void finishEnded() {
        finish();
    }




    /**
     * Reacts to the two events that cancel the call for lack of VIP or gems. Any other string is
     * ignored.
     */
    @Override
    @Subscribe
    public void onMessageEvent(String event) {
        if (TextUtils.equals("EVENT_FINISH_CALLING_NO_VIP", event)) {
            // Whether the cancel counts as valid comes from the no-VIP and no-gem cancel settings;
            // each is true only when the value is 1.
            cancelAndFinish(false, AppPrefs.getInstance().getNoVipCancelType() == 1 ? true : false);
        } else if (TextUtils.equals("EVENT_FINISH_CALLING_NO_GEM", event)) {
            cancelAndFinish(false, AppPrefs.getInstance().getNoGemCancelType() == 1 ? true : false);
        }
    }

    /**
     * isDecline picks between a decline signal and a cancel signal, and isValidCancel is passed
     * only to cancelMediaCall. Both paths play sound 1 and exit with the default toast.
     */
    private void cancelAndFinish(boolean isDecline, boolean isValidCancel) {
        mSoundPoolManager.playSoundNoLoop(1);
        if (isDecline) {
            ChatSessionManager.getInstance().declineMediaCall(mHotResponse.getUserId(), ImChatConverter.fromProfile(mHotResponse), MediaCallType.VOICE, roomId);
        } else {
            ChatSessionManager.getInstance().cancelMediaCall(mHotResponse.getUserId(), ImChatConverter.fromProfile(mHotResponse), MediaCallType.VOICE, roomId, isValidCancel);
        }
        exit(() -> finishCall());
    }

    private void finishCall() {
        finish();
    }

    @Override
    public void loadRequestStarted() {

    }

    @Override
    public void loadRequestCompleted() {

    }

    /**
     * Left empty, so this back hook takes no action. That leaves the hang and decline buttons and
     * the call events as the ways out.
     */
    @Override
    public void onBackPressedSupport() {
    }

    /**
     * Called with the presenter's call data. It stores the data, sets the true anchor id for
     * outgoing calls, runs the outgoing VIP and balance check, picks the room id and logs into the
     * Zego room. The login happens even when the check has scheduled a redirect.
     */
    @Override
    public void setData(ApiResponse<PassiveCallData> baseResponse) {
        PassiveCallData response = baseResponse.getData();
        passiveData = response;
        // Drawn anew on each reply, and reused later by every delayed redirect.
        mRandom = RandomUtils.nextInt();
        if (!isPassive && response != null) {
            ChatSessionManager.getInstance().setTrueAnchorId(!TextUtils.isEmpty(response.getAnchorId()) ? Long.parseLong(response.getAnchorId()) : 0L);
        }
        // isPassive short-circuits the check, so only outgoing calls run it here. A true result
        // means a subscription or pay redirect is already posted, and the calling background is
        // set instead of starting the connecting animation.
        if (isPassive || !checkState(response)) {
            mBinding.includeCalling.vBg.setBackgroundColor(ResourceUtils.getContext().getColor(R.color.color_calling_bg));
        } else {
            roomId = String.valueOf(mRandom);
            // The connecting animation starts after mRandom milliseconds.
            mHandler.postDelayed(() -> onConnectingStart(), mRandom);
        }
        if (!isPassive && response != null) {
            // For outgoing calls the server's room id wins over the one from HotUser, and it is in
            // place before initLoginRoom reads it.
            roomId = String.valueOf(response.getRoomId());
        }
        // An accept tapped before this data arrived is completed once the room is joined.
        initLoginRoom();
        // The price line is skipped when the reply has no data.
        if (response != null) {
            updatePrice(response);
        }
    }

    @Override
    public void showErrorNetwork() {
        // onNetWorkDisconnection also routes here, so a lost connection ends the call with the
        // network popup.
        errorExit(ToastPopupUtils.CODE_NETWORK);
    }

    @Override
    public void showLoadingError() {
        // Ends the call through errorExit with popup code 1002; the call timer's duration limit
        // uses the same code.
        errorExit(1002);
    }


    @Override
    protected void onNetWorkDisconnection() {
        showErrorNetwork();
    }

    /**
     * The floating audio room view is hidden while the call is in front; onDestroy may show it
     * again.
     */
    @Override
    public void onResume() {
        super.onResume();
        FloatViewController.getInstance().hide();
    }

    /**
     * Loads the ring and end sounds, gets the vibrator and fills the vibration pattern. With 30
     * entries of 1000 ms, vibrate(patter, 0) waits 1 s, vibrates 1 s, and so on, repeating from
     * index 0 until it is cancelled.
     */
    private void initSound() {
        int[] soundResIds = new int[]{R.raw.voice_call_ring, R.raw.voice_call_end};
        mSoundPoolManager = new SoundPlayer();
        mSoundPoolManager.loadSounds(this, soundResIds);
        mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        for (int i = 0; i < patter.length; i++) {
            patter[i] = 1000;
        }
    }

    /**
     * Sized by the compile-time constant MAX_COUNT (30). Its values are written only in initSound.
     */
    private long[] patter = new long[MAX_COUNT];

    /**
     * Logs in with the current roomId; the result comes back through onLoginRoomResult.
     */
    private void initLoginRoom() {
        ZegoManager.getInstance().loginRoom(roomId, 1, (errorCode, infos) -> onLoginRoomResult(errorCode, infos));
    }

    private void onLoginRoomResult(int errorCode, ZegoStreamInfo[] infos) {
        // Publishing is set up before playback. If accept was tapped before the data came, the
        // accept is finished here, once the room can carry audio.
        if (errorCode == 0) {
            AppLogger.getInstance().info(ZegoPublisherManager.class, "登录房间成功, errorCode : %s", errorCode);
            initPush();
            initPlay();
            // Accept was tapped before the account reply, and updateTransitUI set isTransition.
            if (isTransition) {
                passiveAcceptClick();
            }
        } else {
            // A failed login is only reported to analytics and the log. This method neither
            // retries nor ends the call.
            HashMap<String, String> map = new HashMap<>();
            map.put("error_code", String.valueOf(errorCode));
            MobclickAgent.onEvent(SocialApplication.getContext(), "zego_loginroom_failed", map);
            AppLogger.getInstance().info(ZegoPublisherManager.class, "登录房间失败, errorCode : %s", errorCode);
        }
    }

    /**
     * Enables echo cancellation with headsets and installs the publisher callback, which drives
     * the ring and vibration and the start signal. It also wires the connected panel's buttons and
     * installs a room callback, then starts publishing. initPlay, which runs right after, sets
     * another room callback.
     */
    private void initPush() {
        ZegoManager.getInstance().getLiveRoom().enableAECWhenHeadsetDetected(true);
        ZegoPublisherManager.getInstance().setPublisherCallback(new IZegoLivePublisherCallback() {
            @Override
            public void onCaptureVideoFirstFrame() {

            }

            @Override
            public void onCaptureVideoSizeChangedTo(int i, int i1) {

            }

            @Override
            public void onPublishStateUpdate(int stateCode, String streamID, HashMap<String, Object> streamInfo) {
                // Every publish update first handles sound. After connecting it silences the ring;
                // before that, unless isShieldSound is set, it starts sound 0 looping.
                if (isConnected) {
                    resetSoundAndVibrator();
                } else if (!isShieldSound) {
                    mSoundPoolManager.playSound(0, true);
                }
                if (stateCode == 0) {
                    Logger.d("media call", "推流成功, streamID: " + streamID);
                    AppLogger.getInstance().info(ZegoPublisherManager.class, "推流成功, streamID : %s", streamID);
                    // An outgoing call re-runs the VIP and balance check on the stored data, and a
                    // VIP user with null data counts as short of balance. The start signal is sent
                    // only when the check passes, and only once. An incoming call vibrates
                    // instead, when AppPrefs.isVibrate() returns false.
                    if (!isPassive) {
                        if (checkState(passiveData)) {
                            return;
                        }
                        if (!isSendStartMediaCall) {
                            ChatSessionManager.getInstance().startMediaCall(mHotResponse.getUserId(), ImChatConverter.fromProfile(mHotResponse), roomId, MediaCallType.VOICE);
                            isSendStartMediaCall = true;
                        }
                    } else if (!AppPrefs.getInstance().isVibrate()) {
                        if (mVibrator != null) {
                            mVibrator.vibrate(patter, 0);
                        }
                    }
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("error_code", String.valueOf(stateCode));
                    MobclickAgent.onEvent(SocialApplication.getContext(), "zego_push_failed", map);
                    Logger.d("media call", "推流失败, streamID: " + streamID + " errorCode: " + stateCode);
                    AppLogger.getInstance().info(ZegoPublisherManager.class, "推流失败, streamID : %s, errorCode : %d", streamID, stateCode);
                    // do not retry publishing for this error code
                    if (stateCode == 10000105) {
                        return;
                    }
                    // Any other failure code publishes again right away, and the callback then
                    // runs again with the next result.
                    startPush();
                }
            }

            @Override
            public void onPublishQualityUpdate(String s, ZegoPublishStreamQuality zegoPublishStreamQuality) {

            }

            @Override
            public void onCaptureAudioFirstFrame() {

            }

            @Override
            public void onMixStreamConfigUpdate(int i, String s, HashMap<String, Object> hashMap) {

            }

            @Override
            public AuxData onAuxCallback(int i) {
                return null;
            }

            @Override
            public void onJoinLiveRequest(int i, String s, String s1, String s2) {

            }
        });
        // The connected panel's imgSwitchCamera view serves as the mic toggle here.
        mBinding.includeConnected.imgSwitchCamera.setOnClickListener(this::onMicToggle);
        mBinding.includeConnected.imgSpeaker.setOnClickListener(this::onSpeakerToggle);
        ZegoManager.getInstance().setRoomCallback(new IZegoRoomCallback() {
            @Override
            public void onKickOut(int reason, String roomId, String customReason) {

            }

            @Override
            public void onDisconnect(int i, String s) {
                // A server disconnect is logged only; the call goes on until another path ends it.
                AppLogger.getInstance().info(ZegoPublisherManager.class, "房间与server断开连接", s);
            }

            @Override
            public void onReconnect(int errorCode, String roomId) {

            }

            @Override
            public void onTempBroken(int errorCode, String roomId) {

            }

            @Override
            public void onStreamUpdated(int type, ZegoStreamInfo[] streamList, String roomId) {

            }

            @Override
            public void onStreamExtraInfoUpdated(ZegoStreamInfo[] streamList, String roomId) {

            }

            @Override
            public void onRecvCustomCommand(String userId, String userName, String content, String roomId) {

            }
        });
        startPush();
    }

    /**
     * Flips the mic flag, applies it through ZegoSdkHolder and shows the icon for the new state.
     */
    private void onMicToggle(View view) {
        enableMic = !enableMic;
        ZegoSdkHolder.getInstance().setMicEnabled(enableMic);
        mBinding.includeConnected.imgSwitchCamera.setImageResource(enableMic ? R.drawable.ic_mic_on : R.drawable.ic_mic_off);
    }

    /**
     * Flips the speaker flag, applies it through ZegoSdkHolder and shows the icon for the new
     * state.
     */
    private void onSpeakerToggle(View view) {
        enableSpeaker = !enableSpeaker;
        ZegoSdkHolder.getInstance().setSpeakerEnabled(enableSpeaker);
        mBinding.includeConnected.imgSpeaker.setImageResource(enableSpeaker ? R.drawable.ic_speaker_on : R.drawable.ic_speaker_off);
    }

    /**
     * Publishes under this user's id, which is the id the other side plays through startPlaying. A
     * start that fails at once is only logged; other results arrive in onPublishStateUpdate.
     */
    private void startPush() {
        if (!ZegoPublisherManager.getInstance().startPublish(String.valueOf(mUserId), "", 0)) {
            AppLogger.getInstance().info(ZegoPublisherManager.class, "推流失败, streamID : %s", String.valueOf(mUserId));
        }
    }

    private void initPlay() {
        ZegoPlayerManager.getInstance().setPlayerCallback(new IZegoLivePlayerCallback() {
            @Override
            public void onPlayStateUpdate(int stateCode, String streamID) {
                // On a good play, an incoming call sends its answer once, and both directions
                // switch to the connected panel. A stream that is re-added and plays again reaches
                // changeUI again, but the timer flag keeps the call timer from being posted twice.
                if (stateCode == 0) {
                    if (isPassive && !isSendAnswerMediaCall) {
                        ChatSessionManager.getInstance().answerMediaCall(mHotResponse.getUserId(), roomId, MediaCallType.VOICE);
                        isSendAnswerMediaCall = true;
                    }
                    mStreamID = streamID;
                    Logger.d("media call", "拉流成功, streamID: " + streamID);
                    AppLogger.getInstance().info(ZegoPublisherManager.class, "拉流成功, streamID : %s", streamID);
                    changeUI(10001);
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("error_code", String.valueOf(stateCode));
                    MobclickAgent.onEvent(SocialApplication.getContext(), "zego_play_failed", map);
                    mStreamID = null;
                    Logger.d("media call", "拉流失败, streamID: " + streamID + " errorCode: " + stateCode);
                    AppLogger.getInstance().info(ZegoPublisherManager.class, "拉流失败, streamID : %s, errorCode : %d", streamID, stateCode);
                    // A failed play ends the call through errorExit with popup code 1003.
                    errorExit(1003);
                }

            }

            @Override
            public void onVideoSizeChangedTo(String s, int i, int i1) {

            }

            @Override
            public void onInviteJoinLiveRequest(int i, String s, String s1, String s2) {

            }

            @Override
            public void onRecvEndJoinLiveCommand(String s, String s1, String s2) {

            }

            @Override
            public void onPlayQualityUpdate(String s, ZegoPlayStreamQuality zegoPlayStreamQuality) {

            }
        });
        ZegoManager.getInstance().setRoomCallback(new IZegoRoomCallback() {
            @Override
            public void onKickOut(int reason, String roomId, String customReason) {

            }

            @Override
            public void onDisconnect(int i, String s) {

            }

            @Override
            public void onReconnect(int errorCode, String roomId) {

            }

            @Override
            public void onTempBroken(int errorCode, String roomId) {

            }

            @Override
            public void onStreamUpdated(int type, ZegoStreamInfo[] streamList, String roomId) {
                // Only the stream saved in mStreamID is handled. Before the first good play
                // mStreamID is null, equals returns false, and updates are ignored.
                for (ZegoStreamInfo info : streamList) {
                    if (info.streamID.equals(mStreamID)) {
                        //添加流
                        if (type == ZegoLiveRoom.STREAM_ADDED) {
                            AppLogger.getInstance().info(ZegoPublisherManager.class, "Added" + mStreamID);
                            /**
                             * 收到流新增ADD 调用播放接口，传入streamId播放即可
                             * 其中streamId可从ZegoStreamInfo中获得
                             */
                            ZegoPlayerManager.getInstance().startPlay(mStreamID, null);
                        }
                        //删除流
                        else if (type == ZegoLiveRoom.STREAM_DELETED) {
                            /**
                             * 收到流删除DELETE时 调用停止播放接口，传入的Id为要停止播放的streamId
                             */
                            ZegoPlayerManager.getInstance().stopPlay(mStreamID);
                            AppLogger.getInstance().info(ZegoPublisherManager.class, "停止拉流");
                        }
                    }
                }
            }

            @Override
            public void onStreamExtraInfoUpdated(ZegoStreamInfo[] streamList, String roomId) {

            }

            @Override
            public void onRecvCustomCommand(String userId, String userName, String content, String roomId) {

            }
        });
    }

    /**
     * Declines an incoming call. isHang is set before the fast-click check, so even a rejected tap
     * blocks a later accept, and the button is disabled before the decline signal is sent.
     */
    private void onHangClick(View view) {
        isHang = true;
        if (isFastClick()) return;
        mBinding.includePassiveCalling.imgHang.setEnabled(false);
        ChatSessionManager.getInstance().declineMediaCall(mHotResponse.getUserId(), ImChatConverter.fromProfile(mHotResponse), MediaCallType.VOICE, roomId);
        exit(() -> finishAfterHang());
    }

    private void finishAfterHang() {
        finish();
    }

    /**
     * 10000 shows the outgoing calling panel and 10005 the incoming one. 10004 runs the connecting
     * animation without changing visibility, and 10001 hides both calling panels and shows the
     * connected panel. Any other value does nothing.
     */
    private void changeUI(int state) {
        switch (state) {
            case 10000:
                mBinding.includeCalling.getRoot().setVisibility(View.VISIBLE);
                mBinding.includeConnected.getRoot().setVisibility(View.INVISIBLE);
                callingUI();
                break;
            case 10005:
                mBinding.includePassiveCalling.getRoot().setVisibility(View.VISIBLE);
                mBinding.includeConnected.getRoot().setVisibility(View.INVISIBLE);
                passiveCallingUI();
                break;
            case 10004:
                updateConnectingUI();
                break;
            case 10001:
                mBinding.includePassiveCalling.getRoot().setVisibility(View.INVISIBLE);
                mBinding.includeCalling.getRoot().setVisibility(View.INVISIBLE);
                mBinding.includeConnected.getRoot().setVisibility(View.VISIBLE);
                updateConnectedUI();
                break;
        }
    }

    /**
     * Setting the flag first makes the running dot text show the connecting string.
     */
    private void onConnectingStart() {
        mChangeConnecting = true;
        changeUI(10004);
    }

    /**
     * Grows the avatar from 1.0 to 1.5 over 400 ms while onCallingAnimUpdate lifts the views. Then
     * a 1.5, 1.8, 1.5 pulse of 250 ms plays three times (repeat count 2, about 750 ms). After that
     * the looping connecting SVGA and a ripple with the new background start. Sound and vibration
     * are silenced right after the first animator starts.
     */
    private void updateConnectingUI() {
        mBinding.includeCalling.ripple.stopRipple();
        ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 1.5f);
        animator.addUpdateListener(animation -> onCallingAnimUpdate(animation));
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(400);
        animator.addListener(new AnimatorListenerAdapter() {
            private void updateScale(ValueAnimator animation) {
                float scale = (float) animation.getAnimatedValue();
                mBinding.includeCalling.imgIcon.setScaleX(scale);
                mBinding.includeCalling.imgIcon.setScaleY(scale);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ValueAnimator animator = ValueAnimator.ofFloat(1.5f, 1.8f, 1.5f);
                animator.setDuration(250);
                animator.addUpdateListener(anim -> updateScale(anim));
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        SvgaLoader.load("connecting.svga", mBinding.includeCalling.svgConnecting);
                        mBinding.includeCalling.svgConnecting.setLoops(-1);
                        mBinding.includeCalling.imgIcon.setBackgroundResource(R.drawable.shape_call_icon_bg);
                        mBinding.includeCalling.ripple.setResource(R.drawable.shape_call_icon_bg);
                        mBinding.includeCalling.ripple.startRipple();
                    }
                });
                animator.setRepeatCount(2);
                animator.setInterpolator(new LinearInterpolator());
                animator.start();
            }
        });
        animator.start();
        resetSoundAndVibrator();
    }

    /**
     * Each frame sets the translation to -scale - rippleOffset and then adds 3 dp to rippleOffset,
     * so the views rise further on every frame and the total rise depends on how many frames the
     * 400 ms run gets. The background alpha is min(|2 - scale|, 0.8): 0.8 at scale 1.0 (capped
     * from 1.0) and 0.5 at 1.5.
     */
    private void onCallingAnimUpdate(ValueAnimator animation) {
        float scale = (float) animation.getAnimatedValue();
        mBinding.includeCalling.imgIcon.setScaleX(scale);
        mBinding.includeCalling.imgIcon.setScaleY(scale);
        float translation = -scale - rippleOffset;
        mBinding.includeCalling.imgIcon.setTranslationY(translation);
        mBinding.includeCalling.ripple.setTranslationY(translation);
        mBinding.includeCalling.tvName.setTranslationY(translation + ScreenUtils.dp2px(2));
        mBinding.includeCalling.clLocation.setTranslationY(translation + ScreenUtils.dp2px(2));
        mBinding.includeCalling.vBg.setAlpha(Math.min(Math.abs(2 - scale), 0.8f));
        rippleOffset += ScreenUtils.dp2px(3);
    }

    /**
     * Pixels accumulated by onCallingAnimUpdate; it starts at 0 and nothing resets it.
     */
    private int rippleOffset;

    /**
     * Fills the outgoing panel from mHotResponse. The ripple starts only once the circular avatar
     * has loaded, and returning false lets Glide still set the image. Without a user nothing is
     * filled, and the decline button gets no listener.
     */
    private void callingUI() {
        if (mHotResponse != null) {
            Glide.with(this)
                    .load(mHotResponse.getAvatar())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.bg_call_placeholder).placeholder(R.drawable.placeholder_avatar))
                    .into(mBinding.imgFull);


            Glide.with(this)
                    .load(mHotResponse.getAvatar())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).circleCrop().placeholder(R.drawable.placeholder_avatar))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            mBinding.includeCalling.ripple.setResource(R.drawable.ripple_calling);
                            mBinding.includeCalling.ripple.startRipple();
                            return false;
                        }
                    })
                    .into(mBinding.includeCalling.imgIcon);
            String info = mHotResponse.getNickname() + ResourceUtils.getContext().getString(R.string.age_separator) + mHotResponse.getAge();
            mBinding.includeCalling.tvName.setText(info);
            Glide.with(this)
                    .load(mHotResponse.getLocationIcon())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(mBinding.includeCalling.imgLocation);
            mBinding.includeCalling.tvLocation.setText(mHotResponse.getLocation());
            mBinding.includeCalling.imgDecline.setOnClickListener(this::onDeclineClick);
        }
    }

    /**
     * Applies only to user type 1 and a positive leftTime. If, say, getRechargeTime() returned
     * 60000 and leftTime were 45000, the countdown would start once, showing "45". A leftTime at
     * or above the threshold hides the bar and stops the countdown.
     */
    private void checkRechargeTime(long leftTime) {
        if (AppPrefs.getInstance().getUserInfo().getUserType() != 1) {
            return;
        }
        if (leftTime > 0) {
            if (leftTime < AppPrefs.getInstance().getRechargeTime()) {
                if (isRecharge) {
                    return;
                }
                mLeftTime = leftTime;
                isRecharge = true;
                mHandler.postDelayed(mRechargeTimeRunnable, 1000);
                mDate.setTime(mLeftTime);
                // The "ss" format shows only the seconds field, so 45000 ms shows "45", but 75000
                // ms would show "15".
                mBinding.includeConnected.tvLiveRecharge.setText(ResourceUtils.getString(R.string.recharge_within, mSecondSimpleDateFormat.format(mDate)));
                SvgaLoader.load("reciprocal.svga", mBinding.includeConnected.svgRechargeFree);
                mBinding.includeConnected.clRecharge.setVisibility(View.VISIBLE);
            } else {
                mBinding.includeConnected.clRecharge.setVisibility(View.INVISIBLE);
                isRecharge = false;
                mHandler.removeCallbacks(mRechargeTimeRunnable);
            }
        }
    }

    /**
     * User type 5 always sees the gem price. Other users see the coin price only when
     * getShowPrice() is 1. Both panels get the same text.
     */
    private void updatePrice(PassiveCallData data) {
        if (AppPrefs.getInstance().getUserInfo().getUserType() == 5) {
            String price = data.getGemPrice() + " " + ResourceUtils.getString(R.string.voice_per_min_gem);
            mBinding.includePassiveCalling.tvPrice.setText(price);
            mBinding.includePassiveCalling.tvPrice.setVisibility(View.VISIBLE);
            mBinding.includeCalling.tvPrice.setText(price);
            mBinding.includeCalling.tvPrice.setVisibility(View.VISIBLE);
        } else if (data.getShowPrice() == 1) {
            String price = data.getCoinPrice() + " " + ResourceUtils.getString(R.string.voice_per_min_coin);
            mBinding.includePassiveCalling.tvPrice.setText(price);
            mBinding.includePassiveCalling.tvPrice.setVisibility(View.VISIBLE);
            mBinding.includeCalling.tvPrice.setText(price);
            mBinding.includeCalling.tvPrice.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Ends a connected call. It disables the button against a second tap and sends endMediaCall
     * with the connected milliseconds as an int. It then posts the user-info update, marks the
     * rating dialog for type-5 data, and exits.
     */
    private void onConnectedDeclineClick(View view) {
        if (isFastClick()) {
            return;
        }
        mBinding.includeConnected.imgDecline.setEnabled(false);

        LogUtils.i("logger :", "" + mHotResponse.getExtraInfo());
        mTime = (int) mConnectedTime;
        ChatSessionManager.getInstance().endMediaCall(mHotResponse.getUserId(), ImChatConverter.fromProfile(mHotResponse), MediaCallType.VOICE, (int) mConnectedTime, roomId);
        EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");
        if (passiveData != null && passiveData.getType() == 5) {
            isClose = true;
        }
        exit(() -> finishActivity());
    }

    private void onDeclineClick(View view) {
        if (isFastClick()) {
            return;
        }
        // The balance flag becomes cancelAndFinish's isValidCancel. Loaded call data decides it
        // first.
        AnchorProfile userInfo = AppPrefs.getInstance().getUserInfo();
        boolean hasEnoughBalance = true;
        if (passiveData != null) {
            hasEnoughBalance = passiveData.hasEnoughBalance();
        } else if (userInfo.getUserType() == 1) {
            // Without loaded data, a type 1 user counts as short of balance when not VIP or
            // when the balance is below 100. Other user types keep true.
            if (userInfo.getVipStatus() != 1 || userInfo.getCoin() < 100) {
                hasEnoughBalance = false;
            }
        }
        cancelAndFinish(false, hasEnoughBalance);
    }

    /**
     * The connected milliseconds captured when a call is ended by the button or the timer.
     */
    private long mTime;
    private static final int MAX_COUNT = 30;


    /**
     * Every 500 ms it writes the calling text with tick % 4 dots: tick 0 gives "", 1 ".", 2 "..",
     * 3 "...", and 4 "" again. It switches to the connecting string once mChangeConnecting is set,
     * and reposts itself until updateConnectedUI or onDestroy removes it.
     */
    private Runnable mLoadingTextAnim = new Runnable() {
        private int tick;

        @Override
        public void run() {
            int number = tick % 4;
            String dot;
            if (number == 0) {
                dot = "";
            } else if (number == 1) {
                dot = ".";
            } else if (number == 2) {
                dot = "..";
            } else {
                dot = "...";
            }
            String loadingText;
            if (mChangeConnecting) {
                loadingText = mContext.getString(R.string.connecting_live_text, dot);
            } else {
                loadingText = mContext.getString(R.string.calling_live_text, dot);
            }
            mBinding.includeCalling.tvCalling.setText(loadingText);
            mHandler.postDelayed(this, 500);
            tick++;
        }
    };

    /**
     * Stops the incoming dot text and shows the connecting dot text in its place. It hides the
     * accept ripple, label and button, and silences the ring and vibration. isTransition lets the
     * room login finish the accept later.
     */
    private void updateTransitUI() {
        isTransition = true;
        mHandler.removeCallbacks(mPassiveLoadingTextAnim);
        startPassiveTransitLoadingTextAnim();
        mBinding.includePassiveCalling.rippleAccept.setVisibility(View.INVISIBLE);
        mBinding.includePassiveCalling.tvAccept.setVisibility(View.INVISIBLE);
        mBinding.includePassiveCalling.imgAccept.setVisibility(View.INVISIBLE);
        // imgHang's params get a horizontal bias of 0.5, which centres the hang button now that
        // accept is hidden.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBinding.includePassiveCalling.imgHang.getLayoutParams();
        params.horizontalBias = 0.5f;
        mBinding.includePassiveCalling.imgHang.setLayoutParams(params);
        resetSoundAndVibrator();
    }

    /**
     * Incoming panel dots, using the same 500 ms, four-step cycle with the initializing string;
     * passiveCallingUI starts it.
     */
    private Runnable mPassiveLoadingTextAnim = new Runnable() {
        private int tick;

        @Override
        public void run() {
            int number = tick % 4;
            String dot;
            if (number == 0) {
                dot = "";
            } else if (number == 1) {
                dot = ".";
            } else if (number == 2) {
                dot = "..";
            } else {
                dot = "...";
            }
            String loadingText = mContext.getString(R.string.initializng_live_text, dot);
            mBinding.includePassiveCalling.tvCalling.setText(loadingText);
            mHandler.postDelayed(this, 500);
            tick++;
        }
    };

    /**
     * Same dot cycle with the connecting string, started by updateTransitUI while an early accept
     * waits for data.
     */
    private Runnable mPassiveTransitLoadingTextAnim = new Runnable() {
        private int tick;

        @Override
        public void run() {
            int number = tick % 4;
            String dot;
            if (number == 0) {
                dot = "";
            } else if (number == 1) {
                dot = ".";
            } else if (number == 2) {
                dot = "..";
            } else {
                dot = "...";
            }
            String loadingText = mContext.getString(R.string.connecting_live_text, dot);
            mBinding.includePassiveCalling.tvCalling.setText(loadingText);
            mHandler.postDelayed(this, 500);
            tick++;
        }
    };

    /**
     * mSimpleDateFormat is set to UTC in onCreate for the call clock and the dialog.
     * mSecondSimpleDateFormat shows only seconds for the recharge countdown.
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
    private SimpleDateFormat mSecondSimpleDateFormat = new SimpleDateFormat("ss", Locale.getDefault());
    /**
     * Shared by the call timer, the recharge countdown and onDestroy, which resets it to
     * mConnectedTime before formatting because the countdown may have left another value in it.
     */
    private Date mDate = new Date();
    /**
     * Each tick checks three end conditions in order before counting: the duration limit, an
     * INSUFFICIENT_BALANCE error, then a MEDIA_CALL_END error. An ending branch returns without
     * reposting, which stops the timer.
     */
    private final Runnable mTimerRunnable = new Runnable() {
        @Override
        public void run() {
            // The check runs before the increment. If mDuration were 60000, the tick that finds
            // mConnectedTime at 61000 ends the call.
            if (mDuration != 0 && mConnectedTime > mDuration) {
                errorExit(1002);
                mTime = (int) mConnectedTime;
                if (passiveData != null && passiveData.getType() == 5) {
                    isClose = true;
                }
                ChatSessionManager.getInstance().endMediaCall(mHotResponse.getUserId(), ImChatConverter.fromProfile(mHotResponse), MediaCallType.VOICE, (int) mTime, roomId);
                return;
            }
            if (imMediaCallError != null && imMediaCallError == CallError.INSUFFICIENT_BALANCE) {
                errorExit(ToastPopupUtils.CODE_GEMS);
                mTime = (int) mConnectedTime;
                if (passiveData != null && passiveData.getType() == 5) {
                    isClose = true;
                }
                ChatSessionManager.getInstance().endMediaCall(mHotResponse.getUserId(), ImChatConverter.fromProfile(mHotResponse), MediaCallType.VOICE, (int) mTime, roomId);
                return;
            } else if (imMediaCallError != null && imMediaCallError == CallError.MEDIA_CALL_END) {
                // Unlike the two branches above, this one sends finishMediaCall with true instead
                // of endMediaCall.
                errorExit(1004);
                mTime = (int) mConnectedTime;
                if (passiveData != null && passiveData.getType() == 5) {
                    isClose = true;
                }
                ChatSessionManager.getInstance().finishMediaCall(mHotResponse.getUserId(), ImChatConverter.fromProfile(mHotResponse), MediaCallType.VOICE, (int) mTime, roomId, true);
                return;
            }
            timeRunnableIsRunning = true;
            // Ticks add a flat 1000 ms per post rather than measuring real time. The new total is
            // shown as mm:ss and passed to resetMediaState.
            mConnectedTime += 1000;
            mDate.setTime(mConnectedTime);
            mBinding.includeConnected.tvTime.setText(mSimpleDateFormat.format(mDate));
            mHandler.postDelayed(this, 1000);
            ChatSessionManager.getInstance().resetMediaState((int) mConnectedTime);
        }
    };

    /**
     * Kept as fields so startSubscription and startPay can remove a pending delayed copy of
     * themselves. A direct call then cancels any delayed one.
     */
    private Runnable goSubscription = () -> startSubscription();
    private Runnable goPay = () -> startPay();

    /**
     * Marks the call connected and fills the connected panel. It stops both calling dot
     * animations, starts the call timer once and silences the ring. It also shows the pulsing gift
     * button and wires the gift and recharge clicks.
     */
    private void updateConnectedUI() {
        isConnected = true;
        if (mHotResponse != null) {
            String info = mHotResponse.getNickname() + "," + mHotResponse.getAge();
            mBinding.includeConnected.tvName.setText(info);
            Glide.with(this)
                    .load(mHotResponse.getAvatar())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).circleCrop().placeholder(R.drawable.placeholder_avatar))
                    .into(mBinding.includeConnected.imgIcon);
            Glide.with(this)
                    .load(mHotResponse.getLocationIcon())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(mBinding.includeConnected.imgLocation);
            mBinding.includeConnected.tvLocation.setText(mHotResponse.getLocation());
            mBinding.includeConnected.imgDecline.setOnClickListener(this::onConnectedDeclineClick);
        }
        mHandler.removeCallbacks(mLoadingTextAnim);
        mHandler.removeCallbacks(mPassiveLoadingTextAnim);
        if (!timeRunnableIsRunning) {
            mHandler.post(mTimerRunnable);
        }
        resetSoundAndVibrator();

        mBinding.includeConnected.btnGift.setVisibility(View.VISIBLE);
        startGiftAnim();
        mBinding.includeConnected.btnGift.setOnClickListener(this::onGiftClick);
        mBinding.includeConnected.clRecharge.setOnClickListener(this::onRechargeClick);
    }


    /**
     * Opens the pay screen without ending the call and logs the countdown click.
     */
    private void onRechargeClick(View view) {
        PayActivity.start(this, false);
        MobclickAgent.onEvent(SocialApplication.getContext(), "call_countdown_time_click");
    }

    private Runnable mRechargeTimeRunnable = new Runnable() {
        @Override
        public void run() {
            // Counts down 1000 ms per second and stops on the first run that finds less than one
            // second left.
            if (mLeftTime < 1000) {
                mBinding.includeConnected.clRecharge.setVisibility(View.INVISIBLE);
                isRecharge = false;
                mHandler.removeCallbacks(mRechargeTimeRunnable);
                return;
            }
            // From 3500 ms the shown value goes 2500 "02", 1500 "01", 500 "00", and the next run
            // hides the bar.
            mLeftTime -= 1000;
            mDate.setTime(mLeftTime);
            mBinding.includeConnected.tvLiveRecharge.setText(ResourceUtils.getString(R.string.recharge_within, mSecondSimpleDateFormat.format(mDate)));
            mHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Pulses the gift button 1.0, 0.8, 1.0 every 350 ms with no end. It stops only through
     * resetGiftAnim when exit runs.
     */
    private void startGiftAnim() {
        mGiftAnimator = ValueAnimator.ofFloat(1.0f, 0.8f, 1.0f);
        mGiftAnimator.addUpdateListener(animation -> onGiftAnimUpdate(animation));
        mGiftAnimator.setDuration(350);
        mGiftAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mGiftAnimator.setRepeatMode(ValueAnimator.RESTART);
        mGiftAnimator.start();
    }

    private void onGiftAnimUpdate(ValueAnimator animation) {
        float scale = (float) animation.getAnimatedValue();
        mBinding.includeConnected.btnGift.setScaleX(scale);
        mBinding.includeConnected.btnGift.setScaleY(scale);
    }

    private void startLoadingTextAnim() {
        mHandler.post(mLoadingTextAnim);
    }

    private void startPassiveLoadingTextAnim() {
        mHandler.post(mPassiveLoadingTextAnim);
    }

    private void startPassiveTransitLoadingTextAnim() {
        mHandler.post(mPassiveTransitLoadingTextAnim);
    }

    private void onGiftClick(View view) {
        showGiftDialog();
    }

    /**
     * The gift event is tracked even when there is no user; the dialog opens only when there is
     * one.
     */
    private void showGiftDialog() {
        AnalyticsTracker.getInstance().trackEvent("gift");
        FirebaseTracker.getInstance().logEvent("gift");
        if (mHotResponse != null) {
            GiftUnRechargeDialog.create(getSupportFragmentManager(), ImChatConverter.fromProfile(mHotResponse)).show();
        }
    }

    @Override
    public Context getViewContext() {
        return mContext;
    }

    /**
     * Fills the incoming panel, starts both ripples and wires accept and hang. Without a user
     * these steps are skipped, but the initializing dot text still starts.
     */
    private void passiveCallingUI() {
        if (mHotResponse != null) {
            MobclickAgent.onEvent(SocialApplication.getContext(), "voice_call_show");
            Glide.with(this)
                    .load(mHotResponse.getAvatar())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.placeholder_avatar))
                    .into(mBinding.imgFull);

            Glide.with(this)
                    .load(mHotResponse.getAvatar())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).circleCrop().placeholder(R.drawable.placeholder_avatar))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            mBinding.includePassiveCalling.ripple.setResource(R.drawable.ripple_calling);
                            mBinding.includePassiveCalling.ripple.startRipple();
                            return false;
                        }
                    })
                    .into(mBinding.includePassiveCalling.imgIcon);
            mBinding.includePassiveCalling.rippleAccept.setResource(R.drawable.ripple_accept);
            mBinding.includePassiveCalling.rippleAccept.startRipple();
            String info = mHotResponse.getNickname() + ResourceUtils.getContext().getString(R.string.age_separator) + mHotResponse.getAge();
            mBinding.includePassiveCalling.tvName.setText(info);
            mBinding.includePassiveCalling.tvCalling.setText(R.string.passive_calling_text);
            mBinding.includePassiveCalling.imgAccept.setImageResource(R.drawable.ic_call_accept);
            Glide.with(this)
                    .load(mHotResponse.getLocationIcon())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(mBinding.includePassiveCalling.imgLocation);
            mBinding.includePassiveCalling.tvLocation.setText(mHotResponse.getLocation());

            mBinding.includePassiveCalling.imgAccept.setOnClickListener(this::onAcceptClick);
            mBinding.includePassiveCalling.imgHang.setOnClickListener(this::onHangClick);
        }
        startPassiveLoadingTextAnim();
    }

    /**
     * Before the call data arrives, the accept only shows the waiting state. Otherwise it goes
     * straight to passiveAcceptClick.
     */
    private void onAcceptClick(View view) {
        MobclickAgent.onEvent(SocialApplication.getContext(), "voice_call_show");
        if (isFastClick()) return;
        // Data is not loaded yet. This shows the waiting state, and the accept is completed once
        // the data has arrived and the room is joined.
        if (passiveData == null) {
            updateTransitUI();
            return;
        }
        passiveAcceptClick();
    }

    private void passiveAcceptClick() {
        // A hang tap blocks a later accept, including the one the room login runs after a transit.
        if (isHang) return;
        // The immediate variant of the check redirects at once; a true result means the call is
        // not played.
        if (checkState(passiveData, false)) return;
        startPlaying();
    }

    /**
     * The other side publishes under its own user id, so this plays the true anchor id when one is
     * set and targetUserId otherwise. The result arrives in onPlayStateUpdate, which sends the
     * answer and shows the connected panel.
     */
    private void startPlaying() {
        long playStreamID;
        if (ChatSessionManager.getInstance().getTrueAnchorId() > 0) {
            playStreamID = ChatSessionManager.getInstance().getTrueAnchorId();
        } else {
            playStreamID = targetUserId;
        }
        if (!ZegoPlayerManager.getInstance().startPlay(String.valueOf(playStreamID), null)) {
            AppLogger.getInstance().info(ZegoPublisherManager.class, "拉流失败, streamID ");
        }
    }

    private void finishActivity() {
        finish();
    }

    /**
     * After the normal finish, a VIP user of type 1 who got connected logs a gem spend. For
     * example, 125000 ms is 125 s, which is 2 min 5 s and rounds up to 3 minutes, so the logged
     * value is 3 times getCallAudioPrice().
     */
    @Override
    public void finish() {
        super.finish();
        AnchorProfile userInfo = AppPrefs.getInstance().getUserInfo();
        if (mConnectedTime > 0 && userInfo != null) {
            if (userInfo.getVipStatus() == 1 && userInfo.getUserType() == 1) {
                // connected minutes, rounded up
                long time = mConnectedTime / 1000;
                long seconds = time % 60;
                time = time / 60;
                if (seconds != 0) {
                    time++;
                }
                Map<String, Object> params = new HashMap<>();
                params.put("item_name", "voice_call");
                params.put("virtual_currency_name", "gem");
                params.put("value", String.valueOf(time * AppPrefs.getInstance().getCallAudioPrice()));
                FirebaseTracker.getInstance().logEvent("spend_virtual_currency", params);
            }
        }
    }

    /**
     * Logs out of the Zego room and drops every pending Handler callback, including delayed exits,
     * timers and redirects. It unregisters the IM listeners, posts the audio-room and
     * anchor-dialog events, releases sound and vibration, and may show the rating dialog. Finally
     * it puts back a floating audio room if one was showing.
     */
    @Override
    protected void onDestroy() {
        mDate.setTime(mConnectedTime);
        ZegoManager.getInstance().logoutRoom();
        mHandler.removeCallbacksAndMessages(null);

        IMClientManager.getInstance().removeMediaCallCallback(mediaCallHandler);
        IMClientManager.getInstance().removeGiftListener(commandHandler4Gift);

        EventBus.getDefault().post("EVENT_UPDATE_AUDIO_ROOM_STATUS");
        EventBus.getDefault().post("SHOW_ANCHOR_DIALOG");
        super.onDestroy();
        isRunning = false;
        if (mSoundPoolManager != null) {
            mSoundPoolManager.release();
        }
        if (mVibrator != null) {
            mVibrator.cancel();
        }
        if (isClose && ActivityStack.getInstance().getTopActivity() instanceof AppCompatActivity) {
            AuthEstimateLauncher.showAuthEstimate(((AppCompatActivity) ActivityStack.getInstance().getTopActivity()).getSupportFragmentManager(), String.valueOf(mHotResponse.getUserId()), mHotResponse.getAvatar(), mHotResponse.getNickname(), mHotResponse.getLocationIcon(), mSimpleDateFormat.format(mDate));
        }
        // When an AudioRoomActivity is on top, the floating view stays hidden; otherwise it is
        // shown again. Both branches rejoin the floating room, and only when FloatAudioManager
        // reports it showing.
        if (ActivityStack.getInstance().getTopActivity() instanceof AudioRoomActivity) {
            if (FloatAudioManager.getInstance().isShowing()) {
                FloatViewController.getInstance().hide();
                CallRoomHelper.joinRoom(String.valueOf(FloatAudioManager.getInstance().getRoom().getRoomId()), FloatAudioManager.getInstance().getRoom());
            }
        } else {
            if (FloatAudioManager.getInstance().isShowing()) {
                FloatViewController.getInstance().show(getApplicationContext());
                CallRoomHelper.joinRoom(String.valueOf(FloatAudioManager.getInstance().getRoom().getRoomId()), FloatAudioManager.getInstance().getRoom());
            }


        }
        Logger.d("media call", "=============video end\n\n" + FloatAudioManager.getInstance().getRoomId() + " room id "
                + FloatAudioManager.getInstance().isShowing());
    }

    /**
     * Removes any pending delayed copy so the redirect happens once, silences the ring and
     * vibration, shows the VIP popup and opens the subscription screen with 6. The call screen
     * stays open.
     */
    private void startSubscription() {
        mHandler.removeCallbacks(goSubscription);
        resetSoundAndVibrator();
        ToastPopupUtils.showError(ToastPopupUtils.CODE_VIP);
        SubscriptionActivity.start(this, 6);
    }

    /**
     * Same pattern as startSubscription, with the gems popup and the pay screen.
     */
    private void startPay() {
        mHandler.removeCallbacks(goPay);
        resetSoundAndVibrator();
        ToastPopupUtils.showError(ToastPopupUtils.CODE_GEMS);
        PayActivity.start(this);
    }

    /**
     * The delayed variant, used by setData and the publish callback.
     */
    private boolean checkState(PassiveCallData response) {
        return checkState(response, true);
    }

    /**
     * Returns true when the call must not go on. A non-VIP user is sent to subscription. A VIP
     * user is sent to pay when the data is null or hasEnoughBalance() is false. The result is
     * false only for a VIP user with enough balance.
     */
    private boolean checkState(PassiveCallData response, boolean delay) {
        boolean isVIP = AppPrefs.getInstance().getUserInfo().getVipStatus() == 1;

        if (!isVIP) {
            if (delay) {
                if (!isPassive) {
                    // An outgoing call on the delayed path waits mRandom + 2000 ms before
                    // redirecting. With mRandom at 1500 the wait is 3500 ms, and the calling
                    // screen stays up meanwhile.
                    mHandler.postDelayed(goSubscription, (mRandom + 2000));
                } else {
                    startSubscription();
                }
            } else {
                startSubscription();
            }
            return true;
        }

        if (response != null && response.hasEnoughBalance()) return false;

        if (delay) {
            if (!isPassive) {
                mHandler.postDelayed(goPay, mRandom + 2000);
            } else {
                startPay();
            }
        } else {
            startPay();
        }
        return true;
    }
}
