/*
 * Runs a one-to-one video call screen in one of three modes chosen by the intent extras: outgoing
 * caller, incoming callee, or anchor waiting in a room. initData reads the extras and settles the
 * room id, and initView picks the visible layer. The caller and the anchor join the room at once,
 * while the callee first waits for the account request, whose reply in setData joins it. A
 * successful room login starts publishing the own stream and installs the player and room
 * callbacks: publish success makes the caller ring, play success makes the callee answer, and the
 * first successful play switches to the connected layer and starts a one-second timer. IM
 * callbacks, button clicks and errors all end in exit, which shows a message and finishes after a
 * delay, and onDestroy logs out of the room and unregisters the listeners.
 */
package com.zalsaria.live.zego.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cloud.im.IMClientManager;
import com.cloud.im.MediaCallCallback;
import com.cloud.im.callback.MediaCallAdapter;
import com.cloud.im.command.SimpleCommandCallback;
import com.cloud.im.dispatch.ChatSessionManager;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.message.entity.MsgGiftEntity;
import com.cloud.im.model.mediacall.CallEndReason;
import com.cloud.im.model.mediacall.CallError;
import com.cloud.im.model.mediacall.IMMediaCallConnectInfo;
import com.cloud.im.model.mediacall.IMMediaCallErrorInfo;
import com.cloud.im.model.mediacall.IMMediaCallFinishInfo;
import com.cloud.im.model.mediacall.IMMediaCallPermissionInfo;
import com.cloud.im.model.mediacall.MediaCallType;
import com.cloud.im.msg.type.GiftNoticeType;
import com.cloud.im.ui.translate.TranslateHelper;
import com.cloud.im.util.Logger;
import com.zalsaria.live.R;
import com.zalsaria.live.analytics.AnalyticsTracker;
import com.zalsaria.live.base.BaseMvpActivity;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.ActivityLiveBinding;
import com.zalsaria.live.net.model.PassiveCallData;
import com.zalsaria.live.network.bean.HotUser;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.ui.message.ImChatConverter;
import com.zalsaria.live.ui.pay.PayActivity;
import com.zalsaria.live.ui.subscription.SubscriptionActivity;
import com.zalsaria.live.utils.activity.ActivityStack;
import com.zalsaria.live.utils.AnalyticsManager;
import com.zalsaria.live.utils.LanguageUtil;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.utils.ToastPopupUtils;
import com.zalsaria.live.widget.SoundPlayer;
import com.zalsaria.live.widget.ToastUtil;
import com.zalsaria.live.zego.FaceUnityDownloadHelper;
import com.zalsaria.live.zego.LiveStreamView;
import com.zalsaria.live.zego.log.AppLogger;
import com.zalsaria.live.zego.manager.ZegoPlayerManager;
import com.zalsaria.live.zego.manager.ZegoPublisherManager;
import com.zalsaria.live.zego.presenter.AccountRequestPresenter;
import com.zalsaria.live.zego.stream.ZegoManager;
import com.zalsaria.live.zego.stream.ZegoRoomManager;
import com.zalsaria.live.zego.stream.ZegoSdkHolder;
import com.zalsaria.live.zego.ui.dialog.AuthEstimateLauncher;
import com.zalsaria.live.zego.ui.dialog.GiftAnimationDialog;
import com.zalsaria.live.zego.ui.dialog.GiftUnRechargeDialog;
import com.zalsaria.live.zego.view.AccountPresenter;
import com.zalsaria.live.zego.view.AccountView;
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
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;

/**
 * The one-to-one video chat screen: an outgoing call prepared by the stream request, an incoming
 * video call, or an anchor going live in a room and waiting for a user. Both sides publish their
 * own stream (named by their user id) in the call's room and play the other's; the IM media-call
 * signalling tells when the call starts and ends. While connected the screen shows the call's
 * messages (with translation), the beauty panel and the gift button.
 */
public class LiveActivity extends BaseMvpActivity<ActivityLiveBinding, AccountPresenter, AccountView> implements AccountView {
    /**
     * Intent extra keys written by the start helpers and read back in initData; each must be read
     * with the same key and type it was written with.
     */
    private static final String PARAM_USER = "USER";
    private static final String PARAM_IS_CONSUME = "IS_CONSUME";
    private static final String PARAM_IS_PASSIVE = "IS_PASSIVE";
    private static final String PARAM_DURATION = "DURATION";
    private static final String PARAM_DATA = "DATA";
    private static final String PARAM_STATUS = "STATUS";
    private static final String PARAM_IS_ANCHOR = "IS_ANCHOR";
    private static final String PARAM_ROOM_ID = "ROOM_ID";

    /** Set while the screen exists. */
    public static volatile boolean isRunning = false;
    /** Set while a call is connected, or while an anchor is live in a room. */
    public static volatile boolean isLiving = false;

    /** The base's binding, open to the translate callbacks of this package. */
    ActivityLiveBinding mBinding;
    /**
     * Created on the UI thread with the activity, so the timer ticks and the delayed finish run on
     * the main looper; onDestroy clears every callback it holds.
     */
    private final Handler mHandler = new Handler();
    /**
     * Formats elapsed milliseconds, not a clock time; with the UTC zone set in onCreate, 65000 ms
     * shows as 01:05.
     */
    private final SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
    /**
     * Reused for each timer tick; onDestroy loads the final elapsed time into it for the rating
     * dialog.
     */
    private final Date mDate = new Date();
    /**
     * The other party's profile from the intent; it may be null, so the display and gift code
     * checks it first.
     */
    private HotUser mHotResponse;
    /**
     * Room and price data, from the intent on an outgoing call or from setData on an incoming one;
     * onAcceptClick treats null as the account reply not having arrived yet.
     */
    private PassiveCallData passiveData;
    private boolean isPassive;
    private boolean isAnchor;
    private boolean isConsume;
    /**
     * Call limit in milliseconds from the intent, overwritten by the duration in onConnected; 0
     * turns the limit off.
     */
    private long mDuration;
    /**
     * Elapsed call time in milliseconds, advanced by 1000 on each tick and sent as the call length
     * by endCall.
     */
    private long mConnectedTime;
    private long mUserId;
    private long targetUserId;
    private String roomId;
    /**
     * Id of the stream being played; null until a play succeeds, and cleared again by a play
     * failure or kickOut, which lets an anchor take the next user.
     */
    private String mStreamID;
    /**
     * These three flags make sure the connected UI is set up once and that the start and answer
     * signalling go out once, even when the SDK reports success again.
     */
    private volatile boolean isConnected;
    private volatile boolean isSendStartMediaCall;
    private volatile boolean isSendAnswerMediaCall;
    /**
     * Guards startPlaying, which onPermission, onConnected and the accept path can each reach.
     */
    private boolean hasStarted;
    private boolean frontCam = true;
    /** Accept was tapped before the account reply came; setData completes it. */
    private boolean mAcceptPending;
    /** When set, onDestroy shows the rating dialog. */
    private boolean isClose;
    /**
     * Sound index 0 is the looping ring and index 1 the one-shot sound that exit plays.
     */
    private SoundPlayer mSoundPoolManager;
    private MediaCallCallback mediaCallHandler;
    private SimpleCommandCallback giftHandler;
    private LiveStreamView fullStreamView, smallStreamView;

    /**
     * Ticks once a second while connected; updateConnectedUI posts it and exit, kickOut and
     * onDestroy remove it.
     */
    private final Runnable mTimerRunnable = new Runnable() {
        @Override
        public void run() {
            // mDuration of 0 means no limit.
            if (mDuration != 0 && mConnectedTime > mDuration) {
                // Example with mDuration 60000: the tick at 60000 passes and shows 01:00, then the
                // next tick sees 61000 > 60000 and ends the call with its length.
                endCall();
                errorExit(1002);
                return;
            }
            // The time is shown before adding a second, so the first tick shows 00:00.
            mDate.setTime(mConnectedTime);
            mBinding.includeConnected.tvTime.setText(mSimpleDateFormat.format(mDate));
            mConnectedTime += 1000;
            mHandler.postDelayed(this, 1000);
            // The new elapsed time goes to the session manager on every tick, cast to int
            // milliseconds.
            ChatSessionManager.getInstance().resetMediaState((int) mConnectedTime);
        }
    };

    /** An outgoing video call, after the stream request prepared its room. */
    public static void start(Context context, HotUser hotUser, boolean isConsume, PassiveCallData data, int status) {
        // Sets isPassive to false with no limit, then adds the prepared room data, whose room id
        // initData prefers over the profile's.
        Intent intent = getStartIntent(context, hotUser, isConsume, false, 0);
        intent.putExtra(PARAM_DATA, data);
        intent.putExtra(PARAM_STATUS, status);
        context.startActivity(intent);
    }

    /** An incoming video call when isPassive is set; duration 0 means no limit. */
    public static void start(Context context, HotUser hotUser, boolean isConsume, boolean isPassive, long duration) {
        context.startActivity(getStartIntent(context, hotUser, isConsume, isPassive, duration));
    }

    /** An anchor going live in the given room. */
    public static void start(Context context, HotUser hotUser, boolean isAnchor, long roomId) {
        // The room id is stored as a string and read with getStringExtra, not as a long.
        Intent intent = getStartIntent(context, hotUser, false, false, 0);
        intent.putExtra(PARAM_IS_ANCHOR, isAnchor);
        intent.putExtra(PARAM_ROOM_ID, String.valueOf(roomId));
        context.startActivity(intent);
    }

    public static Intent getStartIntent(Context context, HotUser hotUser, boolean isConsume, boolean isPassive, long duration) {
        Intent intent = new Intent(context, LiveActivity.class);
        // With CLEAR_TOP and SINGLE_TOP a call screen already in the task is brought forward
        // instead of a second one being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // A context that is not an activity, such as a service or the application, needs NEW_TASK
        // to start an activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(PARAM_USER, hotUser);
        intent.putExtra(PARAM_IS_CONSUME, isConsume);
        intent.putExtra(PARAM_IS_PASSIVE, isPassive);
        intent.putExtra(PARAM_DURATION, duration);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Logger.debug("media call", "\n\n=============live start");
        super.onCreate(savedInstanceState);
        isRunning = true;
        // UTC keeps the formatter from adding the device's zone offset to an elapsed time.
        mSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    protected void initData() {
        mBinding = super.mBinding;
        Intent intent = getIntent();
        mHotResponse = (HotUser) intent.getSerializableExtra(PARAM_USER);
        passiveData = (PassiveCallData) intent.getSerializableExtra(PARAM_DATA);
        isConsume = intent.getBooleanExtra(PARAM_IS_CONSUME, false);
        isPassive = intent.getBooleanExtra(PARAM_IS_PASSIVE, false);
        isAnchor = intent.getBooleanExtra(PARAM_IS_ANCHOR, false);
        mDuration = intent.getLongExtra(PARAM_DURATION, 0);
        // The own user id names the stream this device publishes and is the fallback room id.
        mUserId = AppPrefs.getInstance().getUserInfo().getUserId();
        // Room id precedence: the profile's room, then the prepared data's, then, for an anchor,
        // the intent's; each later assignment wins, and loginRoom falls back to the own id if all
        // are empty.
        if (mHotResponse != null) {
            targetUserId = mHotResponse.getUserId();
            roomId = mHotResponse.getRoomId();
        }
        if (passiveData != null) {
            roomId = String.valueOf(passiveData.getRoomId());
        }
        if (isAnchor) {
            roomId = intent.getStringExtra(PARAM_ROOM_ID);
        }
    }

    @Override
    protected void initView() {
        // Sounds are loaded before any branch can ring or exit, since both use this player.
        mSoundPoolManager = new SoundPlayer();
        mSoundPoolManager.loadSounds(this, new int[]{R.raw.video_connecting, R.raw.start});
        // Camera, microphone and speaker are switched on for every mode before any stream starts.
        ZegoSdkHolder.getInstance().setCameraEnabled(true);
        ZegoSdkHolder.getInstance().setMicEnabled(true);
        ZegoSdkHolder.getInstance().setSpeakerEnabled(true);
        systemBar();
        checkOrRequestPermission(101);
        // Connected views are wired in every mode before the layer is chosen, so they are ready
        // when updateConnectedUI or the anchor branch shows them.
        initConnectedViews();
        if (isAnchor) {
            // The anchor is live at once and waits in the connected layout for a user's stream.
            isLiving = true;
            showLayer(View.INVISIBLE, View.INVISIBLE, View.VISIBLE);
            mBinding.includeConnected.tvLiveWaitingUser.setVisibility(View.VISIBLE);
            mBinding.includeConnected.btnKickOut.setOnClickListener(v -> kickOut());
            // initListener is skipped for anchors, so no media-call or gift callback is registered
            // and mediaCallHandler stays null.
            mBinding.includeConnected.imgDecline.setOnClickListener(v -> exit(ResourceUtils.getString(R.string.hang_up)));
            loginRoom();
            return;
        }
        initListener();
        if (isPassive) {
            showLayer(View.INVISIBLE, View.VISIBLE, View.INVISIBLE);
            bindCaller(mBinding.includePassiveCalling.imgIcon, mBinding.includePassiveCalling.tvName,
                    mBinding.includePassiveCalling.imgLocation, mBinding.includePassiveCalling.tvLocation);
            mBinding.includePassiveCalling.tvCalling.setText(getString(R.string.initializng_live_text, ""));
            mBinding.includePassiveCalling.imgAccept.setOnClickListener(v -> onAcceptClick());
            mBinding.includePassiveCalling.imgHang.setOnClickListener(v -> onHangupClick(v));
            // The ring loops until accept, connection or exit stops it.
            mSoundPoolManager.playSound(0, true);
            // The caller's account and prices come first; the room is joined when they arrive.
            mPresenter.requestAccount(targetUserId, 2, AnalyticsManager.getInstance().getDeviceId());
        } else {
            showLayer(View.VISIBLE, View.INVISIBLE, View.INVISIBLE);
            bindCaller(mBinding.includeCalling.imgIcon, mBinding.includeCalling.tvName,
                    mBinding.includeCalling.imgLocation, mBinding.includeCalling.tvLocation);
            mBinding.includeCalling.tvCalling.setText(getString(R.string.calling_live_text, ""));
            mBinding.includeCalling.imgDecline.setOnClickListener(v -> onCancelClick());
            // Only prepared data can show a price at this point; an incoming call shows it when
            // setData arrives.
            if (passiveData != null) {
                updatePrice(passiveData);
            }
            // The caller joins at once; publish success in initPush then rings the callee.
            loginRoom();
        }
    }

    /**
     * Each call in this class makes exactly one of the calling, incoming and connected layers
     * visible.
     */
    private void showLayer(int calling, int passive, int connected) {
        mBinding.includeCalling.getRoot().setVisibility(calling);
        mBinding.includePassiveCalling.getRoot().setVisibility(passive);
        mBinding.includeConnected.getRoot().setVisibility(connected);
    }

    /**
     * Fills one of the two ringing layers with the avatar, name with age, flag and country;
     * without a profile it leaves them as they are.
     */
    private void bindCaller(android.widget.ImageView icon, android.widget.TextView name, android.widget.ImageView flag, android.widget.TextView location) {
        if (mHotResponse == null) {
            return;
        }
        Glide.with(this).load(mHotResponse.getAvatar()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).circleCrop().placeholder(R.drawable.ic_ins_default_header)).into(icon);
        name.setText(mHotResponse.getNickname() + getString(R.string.name_age) + mHotResponse.getAge());
        Glide.with(this).load(mHotResponse.getCountryIcon()).into(flag);
        location.setText(mHotResponse.getCountryName());
    }

    /**
     * Points the message list at the target's conversation and wires the connected controls;
     * onUserStreamAdded later re-points the list at whoever joins an anchor's room.
     */
    private void initConnectedViews() {
        mBinding.includeConnected.msgList.setConvId(targetUserId);
        mBinding.includeConnected.msgList.setItemClickCallback((itemView, action, message, position) -> onMessageAction(action, message, position));
        mBinding.includeConnected.btnBeauty.setOnClickListener(v -> {
            View panel = mBinding.includeConnected.faceunityControl;
            // The beauty button toggles the panel between visible and gone.
            panel.setVisibility(panel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        });
        mBinding.includeConnected.imgSwitchCamera.setOnClickListener(v -> {
            frontCam = !frontCam;
            ZegoSdkHolder.getInstance().setFrontCamera(frontCam);
        });
        // The full view starts on the own stream and the small one on the target's stream, both
        // named by user id; tapping the small card swaps them.
        fullStreamView = new LiveStreamView(mBinding.textureFull, true, String.valueOf(mUserId));
        fullStreamView.setLiveRoom(ZegoRoomManager.getInstance().getLiveRoom());
        smallStreamView = new LiveStreamView(mBinding.includeConnected.textureSmall, false, String.valueOf(targetUserId));
        smallStreamView.setLiveRoom(ZegoRoomManager.getInstance().getLiveRoom());
        mBinding.includeConnected.cardSmall.setOnClickListener(v -> smallStreamView.swapWith(fullStreamView));
        mBinding.includeConnected.btnGift.setOnClickListener(v -> showGiftDialog());
    }

    /**
     * The gift dialog needs the profile to address the receiver, so without one the tap does
     * nothing.
     */
    private void showGiftDialog() {
        if (mHotResponse != null) {
            GiftUnRechargeDialog.create(getSupportFragmentManager(), ImChatConverter.fromProfile(mHotResponse)).show();
        }
    }

    private void initListener() {
        // Every IM call error closes the screen; the error only picks the message shown.
        mediaCallHandler = new MediaCallAdapter() {
            @Override
            public void onError(IMMediaCallErrorInfo info) {
                if (info.error == CallError.OTHER_BUSY) {
                    exit(ResourceUtils.getString(R.string.line_busy));
                } else if (info.error == CallError.MEDIA_CALL_CANCEL) {
                    exit(ResourceUtils.getString(R.string.canceled));
                } else {
                    exit(ResourceUtils.getString(R.string.hang_up));
                }
            }

            @Override
            public void onPermission(IMMediaCallPermissionInfo info) {
                // On the caller's side a MEDIA_CALL_START permission means the callee answered.
                if (!isPassive && info.error == CallError.MEDIA_CALL_START) {
                    ChatSessionManager.getInstance().confirmConnected();
                    startPlaying();
                } else if (info.error == CallError.INSUFFICIENT_BALANCE) {
                    endCall();
                    errorExit(1002);
                }
            }

            @Override
            public void onConnected(IMMediaCallConnectInfo info) {
                mDuration = info.duration;
                startPlaying();
            }

            @Override
            public void onFinished(IMMediaCallFinishInfo info) {
                // When a target is known, finish notices about other users are ignored; with a
                // target id of 0 every notice is taken.
                if (targetUserId > 0 && info.userId != targetUserId) {
                    return;
                }
                CallEndReason reason = info.endReason;
                if (reason == CallEndReason.DECLINE_BY) {
                    exit(ResourceUtils.getString(R.string.declined));
                } else if (reason == CallEndReason.CANCEL || reason == CallEndReason.CANCEL_BY) {
                    exit(ResourceUtils.getString(R.string.canceled));
                } else {
                    // Only a normal END on data of type 5 asks for the rating; decline and cancel
                    // never do.
                    if (reason == CallEndReason.END && passiveData != null && passiveData.getType() == 5) {
                        isClose = true;
                    }
                    exit(ResourceUtils.getString(R.string.hang_up));
                }
                // Asks for a refresh of the own user info after any finish, since the call may
                // have changed the balance.
                EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");
            }
        };
        // Gifts received during the call pulse on screen, and so do the ones sent.
        giftHandler = new SimpleCommandCallback() {
            @Override
            public void onCallGift(IMMessage msg, MsgGiftEntity data) {
                GiftAnimationDialog.create(getSupportFragmentManager(), data.image, GiftAnimationDialog.FROM_RECEIVE).show();
            }

            @Override
            public void onEvent(GiftNoticeType type, Object data) {
                if (type == GiftNoticeType.INSUFFICIENT_BALANCE) {
                    ToastPopupUtils.showError(ToastPopupUtils.CODE_GEMS);
                } else if (type == GiftNoticeType.GIFT_SENT_SUCCESS && data instanceof IMMessage
                        && ((IMMessage) data).extensionData instanceof MsgGiftEntity) {
                    GiftAnimationDialog.create(getSupportFragmentManager(), ((MsgGiftEntity) ((IMMessage) data).extensionData).image, GiftAnimationDialog.FROM_SEND).show();
                }
            }
        };
        // Removed again in onDestroy, paired with the non-null check on mediaCallHandler.
        IMClientManager.getInstance().addMediaCallCallback(mediaCallHandler);
        IMClientManager.getInstance().addGiftListener(giftHandler);
    }

    private void loginRoom() {
        // Without any room id, the own user id is used as the room name.
        if (TextUtils.isEmpty(roomId)) {
            roomId = String.valueOf(mUserId);
        }
        // On success the publisher and the player callbacks are installed before a pending accept
        // is completed, so the callee's play result reaches this activity.
        ZegoManager.getInstance().loginRoom(roomId, 1, (errorCode, streams) -> {
            if (errorCode != 0) {
                AppLogger.getInstance().info(LiveActivity.class, "登录房间失败, errorCode : %s", errorCode);
                // A failed login closes the screen with code 1003.
                errorExit(1003);
                return;
            }
            initPush();
            initPlay();
            // passiveData being non-null here means setData has run, so the accept tapped while
            // waiting can now be checked.
            if (mAcceptPending && passiveData != null) {
                acceptIfAllowed();
            }
            // Users already in the room at login come through this list; later arrivals come
            // through onStreamUpdated.
            if (isAnchor) {
                for (ZegoStreamInfo info : streams) {
                    onUserStreamAdded(info.streamID);
                }
            }
        });
    }

    private void initPush() {
        // The own camera preview goes to the full-screen texture, the same one fullStreamView
        // starts on.
        ZegoPublisherManager.getInstance().setPreview(mBinding.textureFull);
        ZegoPublisherManager.getInstance().setPublisherCallback(new IZegoLivePublisherCallback() {
            @Override
            public void onPublishStateUpdate(int stateCode, String streamID, HashMap<String, Object> streamInfo) {
                // A publish failure is only logged; the screen stays and waits.
                if (stateCode != 0) {
                    AppLogger.getInstance().info(LiveActivity.class, "推流失败, streamID : %s, errorCode : %d", streamID, stateCode);
                    return;
                }
                // The caller rings the other side once its own stream is out.
                if (!isPassive && !isAnchor && !isSendStartMediaCall && mHotResponse != null) {
                    // The flag is set before sending, so a repeated publish success cannot ring
                    // the callee twice.
                    isSendStartMediaCall = true;
                    ChatSessionManager.getInstance().startMediaCall(mHotResponse.getUserId(), ImChatConverter.fromProfile(mHotResponse), roomId, MediaCallType.VIDEO);
                }
            }

            @Override
            public void onJoinLiveRequest(int seq, String fromUserID, String fromUserName, String room) {
            }

            @Override
            public void onPublishQualityUpdate(String streamID, ZegoPublishStreamQuality quality) {
            }

            @Override
            public AuxData onAuxCallback(int dataLen) {
                return null;
            }

            @Override
            public void onCaptureVideoSizeChangedTo(int width, int height) {
            }

            @Override
            public void onMixStreamConfigUpdate(int errorCode, String mixStreamID, HashMap<String, Object> streamInfo) {
            }

            @Override
            public void onCaptureVideoFirstFrame() {
            }

            @Override
            public void onCaptureAudioFirstFrame() {
            }
        });
        // Publishes under the own user id, which is the stream id the other side plays, since
        // startPlaying uses targetUserId as the stream id.
        ZegoPublisherManager.getInstance().startPublish(String.valueOf(mUserId), "", 0);
    }

    private void initPlay() {
        ZegoPlayerManager.getInstance().setPlayerCallback(new IZegoLivePlayerCallback() {
            @Override
            public void onPlayStateUpdate(int stateCode, String streamID) {
                if (stateCode != 0) {
                    // Clearing the id lets an anchor accept another added stream after a failed
                    // play.
                    mStreamID = null;
                    AppLogger.getInstance().info(LiveActivity.class, "拉流失败, streamID : %s, errorCode : %d", streamID, stateCode);
                    return;
                }
                // The callee answers once the caller's stream plays, and only once.
                if (isPassive && !isSendAnswerMediaCall) {
                    isSendAnswerMediaCall = true;
                    ChatSessionManager.getInstance().answerMediaCall(mHotResponse.getUserId(), roomId, MediaCallType.VIDEO);
                }
                // The played stream is recorded and reported with state 1, then the screen
                // switches to connected; updateConnectedUI's guard makes later play successes
                // harmless.
                mStreamID = streamID;
                ZegoSdkHolder.getInstance().setStreamState(1, streamID);
                updateConnectedUI();
            }

            @Override
            public void onPlayQualityUpdate(String streamID, ZegoPlayStreamQuality quality) {
            }

            @Override
            public void onInviteJoinLiveRequest(int seq, String fromUserID, String fromUserName, String room) {
            }

            @Override
            public void onRecvEndJoinLiveCommand(String fromUserId, String fromUserName, String room) {
            }

            @Override
            public void onVideoSizeChangedTo(String streamID, int width, int height) {
            }
        });
        ZegoManager.getInstance().setRoomCallback(new IZegoRoomCallback() {
            @Override
            public void onStreamUpdated(int type, ZegoStreamInfo[] streamInfos, String room) {
                // An anchor tries every added stream, but onUserStreamAdded keeps only the first;
                // removal of the stream being played stops it, and an anchor then goes back to
                // waiting.
                for (ZegoStreamInfo info : streamInfos) {
                    if (type == ZegoLiveRoom.STREAM_ADDED && isAnchor) {
                        onUserStreamAdded(info.streamID);
                    } else if (type == ZegoLiveRoom.STREAM_DELETED && info.streamID.equals(mStreamID)) {
                        ZegoPlayerManager.getInstance().stopPlay(mStreamID);
                        if (isAnchor) {
                            kickOut();
                        }
                    }
                }
            }

            @Override
            public void onKickOut(int reason, String room, String customReason) {
            }

            @Override
            public void onDisconnect(int errorCode, String room) {
            }

            @Override
            public void onReconnect(int errorCode, String room) {
            }

            @Override
            public void onTempBroken(int errorCode, String room) {
            }

            @Override
            public void onStreamExtraInfoUpdated(ZegoStreamInfo[] streamInfos, String room) {
            }

            @Override
            public void onRecvCustomCommand(String fromUserId, String fromUserName, String content, String room) {
            }
        });
    }

    /** An anchor plays the first user who joins the room. */
    private void onUserStreamAdded(String streamId) {
        // Ignored while a user is already being played, or when the stream is the anchor's own,
        // which is named by the anchor's user id.
        if (mStreamID != null || streamId.equals(String.valueOf(mUserId))) {
            return;
        }
        // Relies on stream ids being numeric user ids; the parsed id becomes the new target and
        // conversation.
        targetUserId = Long.parseLong(streamId);
        mBinding.includeConnected.msgList.setConvId(targetUserId);
        ZegoPlayerManager.getInstance().startPlay(streamId, mBinding.includeConnected.textureSmall);
    }

    /** The anchor drops the connected user and waits for the next one. */
    private void kickOut() {
        if (mStreamID != null) {
            ZegoPlayerManager.getInstance().stopPlay(mStreamID);
            mStreamID = null;
        }
        // The timer stops and resets, so the next user's call counts from zero, and clearing
        // isConnected lets updateConnectedUI run again on the next successful play.
        mHandler.removeCallbacks(mTimerRunnable);
        mConnectedTime = 0;
        isConnected = false;
        // The connected layer stays visible; only the waiting label comes back.
        mBinding.includeConnected.tvLiveWaitingUser.setVisibility(View.VISIBLE);
    }

    private void startPlaying() {
        if (hasStarted) {
            return;
        }
        // Set before the attempt, so a failed start is not retried; a false return from startPlay
        // closes the screen with 1003.
        hasStarted = true;
        // Plays the stream named by the target's user id into the small texture.
        if (!ZegoPlayerManager.getInstance().startPlay(String.valueOf(targetUserId), mBinding.includeConnected.textureSmall)) {
            errorExit(1003);
        }
    }

    private void updateConnectedUI() {
        if (isConnected) {
            return;
        }
        isConnected = true;
        isLiving = true;
        // The ring stops once the other stream plays.
        mSoundPoolManager.stopSound(0);
        showLayer(View.INVISIBLE, View.INVISIBLE, View.VISIBLE);
        mBinding.includeConnected.tvLiveWaitingUser.setVisibility(View.GONE);
        if (mHotResponse != null) {
            mBinding.includeConnected.tvName.setText(mHotResponse.getNickname() + getString(R.string.name_age) + mHotResponse.getAge());
            mBinding.includeConnected.tvLocation.setText(mHotResponse.getCountryName());
            Glide.with(this).load(mHotResponse.getAvatar()).apply(new RequestOptions().circleCrop().placeholder(R.drawable.ic_ins_default_header)).into(mBinding.includeConnected.imgHeader);
            Glide.with(this).load(mHotResponse.getCountryIcon()).into(mBinding.includeConnected.imgLocation);
        }
        // Anchors keep the hang-up handler set in initView; callers and callees switch to one that
        // sends the call length before leaving.
        if (!isAnchor) {
            mBinding.includeConnected.imgDecline.setOnClickListener(v -> onConnectedDeclineClick(v));
        }
        // post rather than postDelayed, so 00:00 shows at once and each later tick is one second
        // apart.
        mHandler.post(mTimerRunnable);
    }

    private void onAcceptClick() {
        if (isFastClick()) {
            return;
        }
        mSoundPoolManager.stopSound(0);
        // Stops the ring and shows the connecting text before the checks, whatever their result.
        mBinding.includePassiveCalling.tvCalling.setText(getString(R.string.connecting_live_text, ""));
        // The caller's stream is played once the account reply joined the room.
        if (passiveData != null) {
            acceptIfAllowed();
        } else {
            // The account reply has not arrived yet; its room login in setData picks this flag up.
            mAcceptPending = true;
        }
    }

    /** A user who is not VIP goes to the subscription screen, one whose balance does not pay to the pay screen. */
    private void acceptIfAllowed() {
        // VIP status is checked before availability; only when both pass is the caller's stream
        // played, and the screen is not closed in the other two cases.
        if (AppPrefs.getInstance().getUserInfo().getVipStatus() != 1) {
            ToastPopupUtils.showError(ToastPopupUtils.CODE_VIP);
            SubscriptionActivity.start(this, 6);
        } else if (!passiveData.isAvailable()) {
            ToastPopupUtils.showError(ToastPopupUtils.CODE_GEMS);
            PayActivity.start(this);
        } else {
            startPlaying();
        }
    }

    private void onHangupClick(View view) {
        if (isFastClick()) {
            return;
        }
        // The button is disabled before the decline is sent, so a second tap cannot send it again.
        view.setEnabled(false);
        ChatSessionManager.getInstance().declineMediaCall(mHotResponse.getUserId(), ImChatConverter.fromProfile(mHotResponse), MediaCallType.VIDEO, roomId);
        exit(ResourceUtils.getString(R.string.hang_up));
    }

    private void onCancelClick() {
        if (isFastClick()) {
            return;
        }
        // With the prepared data, its availability says whether the cancel counts.
        boolean valid = passiveData == null || passiveData.isAvailable();
        // The decline or cancel carries the room id, so the other side can match it to this call.
        ChatSessionManager.getInstance().cancelMediaCall(mHotResponse.getUserId(), ImChatConverter.fromProfile(mHotResponse), MediaCallType.VIDEO, roomId, valid);
        exit(ResourceUtils.getString(R.string.canceled));
    }

    private void onConnectedDeclineClick(View view) {
        if (isFastClick()) {
            return;
        }
        view.setEnabled(false);
        // Sends the call length before exit stops the timer, so the elapsed time is still counting
        // up to this tap.
        endCall();
        if (passiveData != null && passiveData.getType() == 5) {
            isClose = true;
        }
        exit(ResourceUtils.getString(R.string.hang_up));
    }

    /** Ends a connected call with its length, which writes the call record on both sides. */
    private void endCall() {
        if (mHotResponse != null) {
            // mConnectedTime is sent as the call length in milliseconds, cast to int.
            ChatSessionManager.getInstance().endMediaCall(mHotResponse.getUserId(), ImChatConverter.fromProfile(mHotResponse), MediaCallType.VIDEO, (int) mConnectedTime, roomId);
        }
        // The same refresh event as onFinished, so the own side updates even when it ended the
        // call.
        EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");
    }

    private void onMessageAction(String action, IMMessage message, int position) {
        // Action names come from the message list's item callback; other actions are ignored.
        if ("ACTION_CLICK_GIFT_REQUEST_SEND".equals(action)) {
            showGiftDialog();
        } else if ("ACTION_CLICK_TRANSLATE".equals(action)) {
            // State 1 is set and the row redrawn before the request, so the row changes while the
            // translation is pending.
            message.tranlateState = 1;
            mBinding.includeConnected.msgList.refreshItem(position);
            String language = LanguageUtil.getLocale(this).getLanguage();
            AnalyticsTracker.getInstance().trackEvent("chat_translate_client_try_times");
            // Translates into the app's current language; the callback keeps the message and its
            // row position to update it when the result comes.
            TranslateHelper.translate(language, message.getText(), new ClientTranslateCallback(this, message, position));
        }
    }

    /** A positive code from the server's translation is its price: a VIP may buy it, others subscribe. */
    void handleTranslateError(int code) {
        // Only the VIP notice is formatted with the code, so the number shows only to VIP users.
        boolean vip = AppPrefs.getInstance().getUserInfo().getVipStatus() == 1;
        ToastUtil.show(vip ? String.format(getString(R.string.translate_notice_vip), code) : getString(R.string.translate_notice));
    }

    private void updatePrice(PassiveCallData data) {
        // Only price type 1 shows a per-minute gem price, written to both ringing layers at once;
        // other types leave the price views as the layout has them.
        if (data.getPriceType() == 1) {
            String str = data.getGemPrice() + " " + ResourceUtils.getString(R.string.per_min_gem);
            mBinding.includeCalling.tvPrice.setText(str);
            mBinding.includeCalling.tvPrice.setVisibility(View.VISIBLE);
            mBinding.includePassiveCalling.tvPrice.setText(str);
            mBinding.includePassiveCalling.tvPrice.setVisibility(View.VISIBLE);
        }
    }

    private void errorExit(int type) {
        // Shows the coded error popup, then leaves with the hang-up message.
        ToastPopupUtils.showError(type);
        exit(ResourceUtils.getString(R.string.hang_up));
    }

    /** The message stays on screen for 1500 ms before the screen closes. */
    private void exit(String msg) {
        // Stops the timer and ring and plays the one-shot sound; finish is posted on the same
        // handler, so onDestroy's clearing also drops it.
        mHandler.removeCallbacks(mTimerRunnable);
        mSoundPoolManager.stopSound(0);
        mSoundPoolManager.playSoundNoLoop(1);
        ToastUtil.show(msg);
        mHandler.postDelayed(this::finish, 1500);
    }

    @Override
    public void setData(ApiResponse<PassiveCallData> response) {
        // The reply's data now gates accept through isAvailable and is also what a later cancel or
        // hang-up sends its availability from.
        passiveData = response.getData();
        updatePrice(passiveData);
        // A pending accept is completed once the room login succeeds.
        loginRoom();
    }

    @Override
    public void loadRequestStarted() {
    }

    @Override
    public void loadRequestCompleted() {
    }

    @Override
    public void showErrorNetwork() {
        // A network failure of the account request closes the screen with the network code;
        // showLoadingError closes it with 1002.
        errorExit(ToastPopupUtils.CODE_NETWORK);
    }

    @Override
    public void showLoadingError() {
        errorExit(1002);
    }

    @Override
    protected void onDestroy() {
        // Loads the final elapsed time into mDate for the rating dialog's duration text.
        mDate.setTime(mConnectedTime);
        // Leaving the room is expected to end both publishing and playing for this screen.
        ZegoManager.getInstance().logoutRoom();
        // A null token removes every pending callback, the timer and any finish posted by exit
        // among them.
        mHandler.removeCallbacksAndMessages(null);
        // mediaCallHandler is only set by initListener, together with giftHandler, so an anchor
        // skips both removals.
        if (mediaCallHandler != null) {
            IMClientManager.getInstance().removeMediaCallCallback(mediaCallHandler);
            IMClientManager.getInstance().removeGiftListener(giftHandler);
        }
        if (mSoundPoolManager != null) {
            mSoundPoolManager.release();
        }
        super.onDestroy();
        // Cleared after the base's onDestroy, so other code sees the screen as running until
        // teardown is done.
        isRunning = false;
        isLiving = false;
        // A beauty bundle that finished downloading during the call restarts Zego now.
        FaceUnityDownloadHelper.getInstance().initZegoIfPending();
        // A call with an anchor (type 5) that ended is rated on the screen left on top.
        if (isClose && ActivityStack.getInstance().getTopActivity() instanceof AppCompatActivity) {
            // The dialog goes on the activity now on top, since this one is being destroyed, and
            // shows the other party and the call's mm:ss length.
            AuthEstimateLauncher.showAuthEstimate(((AppCompatActivity) ActivityStack.getInstance().getTopActivity()).getSupportFragmentManager(),
                    String.valueOf(mHotResponse.getUserId()), mHotResponse.getAvatar(), mHotResponse.getNickname(), mHotResponse.getCountryIcon(), mSimpleDateFormat.format(mDate));
        }
        Logger.debug("media call", "=============live end\n\n");
    }

    /**
     * Back does nothing, so the call is left only through its buttons, signalling or errors.
     */
    @Override
    public void onBackPressedSupport() {
    }

    @Override
    protected AccountPresenter initPresenter() {
        // The account request used for the caller's data on an incoming call.
        return new AccountRequestPresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_live;
    }

    @Override
    protected boolean isOpenFastClick() {
        return false;
    }
}
