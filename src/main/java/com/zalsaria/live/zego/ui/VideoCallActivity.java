/*
 * Runs one video call with another user, either placed by this user or received as a passive call.
 * initView asks the presenter for call data, and setData stores it, applies the subscription or
 * gem check, prepares a MediaPlayer when a robot video URL is present, and only then logs into the
 * Zego room. A successful room login installs the publish and play callbacks. IM media-call
 * callbacks and a successful stream pull move the screen from calling to connected, where a
 * one-second timer runs and can end the call. Hang-up, decline, cancel and error paths all go
 * through exit(), which silences the screen and finishes it 1.5 s later; onDestroy releases
 * resources and restores the floating audio room.
 */
package com.zalsaria.live.zego.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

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
import com.cloud.im.callback.MediaCallAdapter;
import com.cloud.im.command.SimpleCommandCallback;
import com.cloud.im.dispatch.ChatSessionManager;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.message.entity.MsgGiftEntity;
import com.cloud.im.msg.type.GiftNoticeType;
import com.cloud.im.model.mediacall.CallEndReason;
import com.cloud.im.model.mediacall.CallError;
import com.cloud.im.model.mediacall.IMMediaCallAcceptedInfo;
import com.cloud.im.model.mediacall.IMMediaCallConnectInfo;
import com.cloud.im.model.mediacall.IMMediaCallErrorInfo;
import com.cloud.im.model.mediacall.IMMediaCallFinishInfo;
import com.cloud.im.model.mediacall.IMMediaCallPermissionInfo;
import com.cloud.im.model.mediacall.MediaCallType;
import com.cloud.im.util.Logger;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.analytics.AnalyticsTracker;
import com.zalsaria.live.base.BaseMvpActivity;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.ActivityCallBinding;
import com.zalsaria.live.firebase.FirebaseTracker;
import com.zalsaria.live.network.bean.HotUser;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.net.model.PassiveCallData;
import com.zalsaria.live.utils.AnalyticsManager;
import com.zalsaria.live.utils.ProxyConfig;
import com.zalsaria.live.ads.RandomUtils;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.utils.ScreenUtils;
import com.zalsaria.live.utils.SvgaLoader;
import com.zalsaria.live.utils.ToastUtils;
import com.zalsaria.live.utils.ToastPopupUtils;
import com.zalsaria.live.utils.activity.ActivityStack;
import com.zalsaria.live.ui.audio.AudioRoomActivity;
import com.zalsaria.live.ui.audio.floatview.FloatAudioManager;
import com.zalsaria.live.ui.audio.floatview.FloatViewController;
import com.zalsaria.live.ui.audio.call.CallRoomHelper;
import com.zalsaria.live.ui.me.bean.AnchorProfile;
import com.zalsaria.live.ui.me.bean.MeInfo;
import com.zalsaria.live.ui.message.ImChatConverter;
import com.zalsaria.live.ui.pay.PayActivity;
import com.zalsaria.live.ui.subscription.SubscriptionActivity;
import com.zalsaria.live.widget.SoundPlayer;
import com.zalsaria.live.widget.ToastUtil;
import com.zalsaria.live.zego.LiveStreamView;
import com.zalsaria.live.zego.view.AccountView;
import com.zalsaria.live.zego.stream.ZegoManager;
import com.zalsaria.live.zego.manager.ZegoPlayerManager;
import com.zalsaria.live.zego.manager.ZegoPublisherManager;
import com.zalsaria.live.zego.stream.ZegoRoomManager;
import com.zalsaria.live.zego.stream.ZegoSdkHolder;
import com.zalsaria.live.zego.log.AppLogger;
import com.zalsaria.live.zego.presenter.AccountRequestPresenter;
import com.zalsaria.live.zego.view.AccountPresenter;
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
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The presenter returns its account reply through setData, and its failures arrive through
 * showErrorNetwork and showLoadingError. Most state lives in fields, because the IM, Zego,
 * MediaPlayer and Handler callbacks each read and change it independently.
 */
public class VideoCallActivity extends BaseMvpActivity<ActivityCallBinding, AccountPresenter, AccountView> implements AccountView {
    /**
     * Sets the length of the vibration pattern. initSound fills all 30 entries with 1000 ms, so
     * the vibrator alternates one second off and one second on, and vibrate(patter, 0) repeats it
     * from index 0 until cancelled.
     */
    private static final int MAX_COUNT = 30;
    private static final String PARAM_DURATION = "DURATION";
    private static final String PARAM_IS_PASSIVE = "IS_PASSIVE";
    private static final String PARAM_USER = "USER";
    /**
     * Set to true in onCreate and false in onDestroy, so any code can read whether a call screen
     * is currently alive.
     */
    public static volatile boolean isRunning = false;
    /**
     * Grows by 3 dp on every frame of the connecting animation and is never reset, so the upward
     * drift depends on how many frames arrive.
     */
    private int animOffset;
    private SimpleCommandCallback commandHandler4Gift;
    /**
     * Written by onPermission and read by each timer tick; INSUFFICIENT_BALANCE or MEDIA_CALL_END
     * ends the call on the next tick.
     */
    public CallError imMediaCallError;
    /**
     * Set by updateConnectedUI. After that, every publish state update silences the ringing
     * instead of starting it.
     */
    private volatile boolean isConnected;
    /**
     * Set as soon as hang-up is tapped, before the fast-click guard, so a later accept in
     * passiveAcceptClick does nothing.
     */
    private boolean isHang;
    /**
     * True for a received call. It decides the initial layout, whether answerMediaCall or
     * startMediaCall is sent, and how checkState redirects.
     */
    private boolean isPassive;
    private volatile boolean isPrepared;
    /**
     * Set by startVideo for the robot video, making the timer subtract one second per tick instead
     * of adding one.
     */
    private volatile boolean isCountingDown;
    /**
     * Publish and play callbacks can fire repeatedly (startPush retries on failure), so these
     * flags keep answerMediaCall and startMediaCall to a single send each.
     */
    private volatile boolean isSendAnswerMediaCall;
    private volatile boolean isSendStartMediaCall;
    /**
     * Set by resetSoundAndVibrator. Once it is true, later publish updates never restart the
     * looping ring.
     */
    private boolean isShieldSound;
    /**
     * Marks an accept tapped before setData arrived; onLoginRoomResult replays the accept when
     * this flag is set.
     */
    private boolean isTransition;
    /**
     * Switches mLoadingTextAnim from the calling text to the connecting text once
     * onConnectingStart runs.
     */
    private volatile boolean mChangeConnecting;
    /**
     * Milliseconds shown by the timer. It counts up from 0 for a live call. For the robot video it
     * starts at the video length and counts down. finish() and the end/finish IM calls also read
     * it, the latter cast to int.
     */
    private long mConnectedTime;
    /**
     * Time limit in milliseconds, taken from the intent and overwritten by onConnected; 0 disables
     * the limit check in the timer.
     */
    private long mDuration;
    private ValueAnimator mGiftAnimator;
    private HotUser mHotResponse;
    private MediaPlayer mMediaPlayer;
    /**
     * Random delay from RandomUtils, set in setData. It postpones the connecting animation and,
     * plus 3000 ms, the delayed pay or subscription redirect.
     */
    private volatile int connectingDelayMs;
    /**
     * A non-empty value marks a robot call: its video is played locally through mMediaPlayer
     * instead of pulling the other user's stream.
     */
    private volatile String mRobotUrl;
    private volatile SoundPlayer mSoundPoolManager;
    /**
     * The ID of the stream whose play last succeeded, or null after a failure. onStreamUpdated
     * only reacts to updates for this ID.
     */
    private String mStreamID;
    private int mTime;
    private long mUserId;
    private volatile Vibrator mVibrator;
    private MediaCallCallback mediaCallHandler;
    private volatile long videoStartTime;
    private PassiveCallData passiveData;
    private String roomId;
    private long targetUserId;
    /**
     * Set on the first timer tick. Checking it before posting mTimerRunnable keeps a second copy
     * from being queued, which would make the clock advance twice per second.
     */
    private volatile boolean timeRunnableIsRunning;
    private boolean frontCam = true;
    /**
     * Created while the activity is constructed on the main thread, so every runnable posted here
     * touches views on that thread. onDestroy removes all of its pending posts.
     */
    private Handler mHandler = new Handler();
    /**
     * onCreate sets this format to UTC so that a Date holding N milliseconds formats as elapsed
     * time; for example, 65000 becomes "01:05". startVideo replaces it with a seconds-only
     * pattern.
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
    private Date mDate = new Date();
    /**
     * Vibration timings in milliseconds, filled by initSound.
     */
    private long[] patter = new long[MAX_COUNT];
    private LiveStreamView fullStreamView, smallStreamView;
    /**
     * Set when a type-5 passive call ends. onDestroy then shows the estimate dialog from
     * AuthEstimateLauncher on whichever activity is on top.
     */
    private boolean isClose = false;
    /**
     * Reposts itself every 500 ms and cycles through 0 to 3 trailing dots; tick 5 gives 5 % 4 = 1,
     * so one dot. updateConnectedUI removes it.
     */
    private Runnable mLoadingTextAnim = new Runnable() {
        private int tickCount;

        @Override
        public void run() {
            // tickCount belongs to this runnable instance and is never reset, so the dots continue
            // where they stopped if the runnable is posted again.
            int i = tickCount % 4;
            String dot = i == 0 ? "" : (i == 1 ? "." : (i == 2 ? ".." : "..."));
            String content = mChangeConnecting ? mContext.getString(R.string.connecting_live_text, dot) : mContext.getString(R.string.calling_live_text, dot);
            mBinding.includeCalling.tvCalling.setText(content);
            mHandler.postDelayed(this, 500);
            tickCount++;
        }
    };
    /**
     * Same dot cycle as the outgoing text, but on the incoming-call layout with the initializing
     * text. It is removed by updateTransitUI or updateConnectedUI.
     */
    private Runnable mPassiveLoadingTextAnim = new Runnable() {
        private int tickCount;

        @Override
        public void run() {
            int i = tickCount % 4;
            String dot = i == 0 ? "" : (i == 1 ? "." : (i == 2 ? ".." : "..."));
            String content = mContext.getString(R.string.initializng_live_text, dot);
            mBinding.includePassiveCalling.tvCalling.setText(content);
            mHandler.postDelayed(this, 500);
            tickCount++;
        }
    };
    /**
     * Replaces the initializing text after an early accept. Only onDestroy's
     * removeCallbacksAndMessages stops it.
     */
    private Runnable mPassiveTransitLoadingTextAnim = new Runnable() {
        private int tickCount;

        @Override
        public void run() {
            int i = tickCount % 4;
            String dot = i == 0 ? "" : (i == 1 ? "." : (i == 2 ? ".." : "..."));
            String content = mContext.getString(R.string.connecting_live_text, dot);
            mBinding.includePassiveCalling.tvCalling.setText(content);
            mHandler.postDelayed(this, 500);
            tickCount++;
        }
    };
    // Ticks once a second; counts down while a robot video plays, up otherwise
    private Runnable mTimerRunnable = new Runnable() {
        @Override
        public void run() {
            // With mDuration at 60000, the tick that finds mConnectedTime at 61000 ends the call.
            // A balance error ends it regardless of time.
            if ((mDuration != 0 && mConnectedTime > mDuration) || (imMediaCallError != null && imMediaCallError == CallError.INSUFFICIENT_BALANCE)) {
                // errorExit only schedules finish 1.5 s later, so the endMediaCall below is still
                // sent while the activity is alive. Returning without reposting stops the ticking.
                errorExit(1002);
                int time = (int) mConnectedTime;
                ChatSessionManager.getInstance().endMediaCall(mHotResponse.getUserId(), ImChatConverter.fromProfile(mHotResponse), MediaCallType.VIDEO, time, roomId);
                mTime = time;
                if (passiveData != null && passiveData.getType() == 5) {
                    isClose = true;
                }
                return;
            } else if (imMediaCallError != null && imMediaCallError == CallError.MEDIA_CALL_END) {
                errorExit(1004);
                int time = (int) mConnectedTime;
                ChatSessionManager.getInstance().finishMediaCall(mHotResponse.getUserId(), ImChatConverter.fromProfile(mHotResponse), MediaCallType.VIDEO, time, roomId, true);
                mTime = time;
                if (passiveData != null && passiveData.getType() == 5) {
                    isClose = true;
                }
                return;
            } else if (mConnectedTime < 0) {
                mHandler.removeCallbacks(mTimerRunnable);
                return;
            }

            // Re-shows the time and the free-time animation on every tick, because startVideo
            // hides the time label until the video is prepared.
            setVisibility();
            timeRunnableIsRunning = true;
            // Formats the value before it is stepped, so the first tick of a live call shows
            // "00:00".
            mDate.setTime(mConnectedTime);
            mBinding.includeConnected.tvTime.setText(mSimpleDateFormat.format(mDate));
            if (isCountingDown) {
                mConnectedTime -= 1000;
            } else {
                mConnectedTime += 1000;
            }
            // The next tick is posted after this tick's work, so each interval is one second plus
            // the time spent here.
            mHandler.postDelayed(mTimerRunnable, 1000);
            // The IM session receives the value after this tick's step, in milliseconds cast to
            // int.
            ChatSessionManager.getInstance().resetMediaState((int) mConnectedTime);
        }
    };
    /**
     * These are held in fields because checkState posts them with a delay and
     * startSubscription/startPay must remove the very same Runnable instance to cancel a pending
     * redirect.
     */
    private Runnable goSubscription = () -> startSubscription();
    private Runnable goPay = () -> startPay();

    /**
     * Prepared listener for the robot video, set in startVideo. It hides the spinner, reports how
     * many whole seconds passed since videoStartTime, and loads the video length into
     * mConnectedTime so the timer counts down from it.
     */
    private void onVideoPrepared(MediaPlayer mediaPlayer) {
        mBinding.loadingProgress.setVisibility(View.INVISIBLE);
        mBinding.includeConnected.tvTime.setVisibility(View.VISIBLE);
        HashMap<String, String> map = new HashMap<>();
        map.put("duration", String.valueOf((System.currentTimeMillis() - videoStartTime) / 1000));
        MobclickAgent.onEvent(SocialApplication.getContext(), "call_video_duration", map);
        // MediaPlayer returns -1 when no duration is available. That leaves mConnectedTime
        // negative, so the first timer tick stops itself.
        int time = mediaPlayer.getDuration();
        mConnectedTime = time;
        if (time > 0) {
            mDate.setTime(time);
            // With the seconds-only pattern set by startVideo, a 15000 ms video shows "15".
            mBinding.includeConnected.tvTime.setText(mSimpleDateFormat.format(mDate));
        }
        mBinding.includeConnected.tvFreeTime.setVisibility(View.VISIBLE);
        mBinding.includeConnected.svgFree.setVisibility(View.VISIBLE);
        SvgaLoader.load("reciprocal.svga", mBinding.includeConnected.svgFree);
        isPrepared = true;
        if (!mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
        }
        // The timer may already be running from an earlier live connection, and posting it twice
        // would double its speed.
        if (!timeRunnableIsRunning) {
            mHandler.post(mTimerRunnable);
        }
    }

    /**
     * When the robot video ends, users whose MeInfo vip is 1 are sent to pay and everyone else to
     * subscription. The activity itself stays open.
     */
    private void onVideoCompleted(MediaPlayer mediaPlayer) {
        int vip = MeInfo.getInstance().getVip();
        boolean isVip = vip == 1;
        if (isVip) {
            startPay();
        } else {
            startSubscription();
        }
    }
    @Override
    public void loadRequestStarted() {

    }

    @Override
    public void loadRequestCompleted() {
    }
    /**
     * After finishing, it logs a gem spend for VIP users of type 1 who had connected time. Minutes
     * are rounded up: 125000 ms is 2 minutes with 5 seconds left over, so it charges 3 times the
     * video price.
     */
    @Override
    public void finish() {
        super.finish();
        AnchorProfile userInfo = AppPrefs.getInstance().getUserInfo();
        if (mConnectedTime > 0 && userInfo != null && userInfo.getVipStatus() == 1 && userInfo.getUserType() == 1) {
            long connectedTime = mConnectedTime;
            long remainderSeconds = connectedTime / 1000 % 60;
            long chargedMinutes = connectedTime / 1000 / 60;
            if (remainderSeconds != 0) {
                chargedMinutes++;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("item_name", "video_call");
            map.put("virtual_currency_name", "gem");//虚拟币的种类
            map.put("value", String.valueOf(chargedMinutes * AppPrefs.getInstance().getCallVideoPrice()));//虚拟币的数量
            FirebaseTracker.getInstance().logEvent("spend_virtual_currency", map);//消费虚拟币
        }
    }

    private void finishAfterDecline() {
        finish();
    }

    /**
     * Ends a connected call from the connected layout. The button is disabled first, so a second
     * tap during the 1.5 s exit delay cannot send another endMediaCall.
     */
    private void onConnectedDeclineClick(final View view) {
        if (isFastClick()) {
            return;
        }
        view.setEnabled(false);
        final int time = (int) mConnectedTime;
        mTime = time;
        ChatSessionManager.getInstance().endMediaCall(mHotResponse.getUserId(), ImChatConverter.fromProfile(mHotResponse), MediaCallType.VIDEO, time, roomId);
        // The event string asks EventBus subscribers to refresh the user info once the call has
        // ended.
        EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");
        if (passiveData != null && passiveData.getType() == 5) {
            isClose = true;
        }
        exit(() -> finishAfterDecline());
    }

    private void onGiftClick(View view) {
        showGiftDialog();
    }

    /**
     * Drives the first connecting stage, a 400 ms scale from 1.0 to 1.5. The icon and ripple move
     * up by the scale value plus animOffset; the name and location rows sit 2 dp lower by the same
     * offset. animOffset grows by 3 dp per frame, so the drift follows the frame count rather than
     * the elapsed time.
     */
    private void onConnectingAnimUpdate(ValueAnimator valueAnimator) {
        float value = (float) valueAnimator.getAnimatedValue();
        mBinding.includeCalling.imgIcon.setScaleX(value);
        mBinding.includeCalling.imgIcon.setScaleY(value);
        float offset = -value - animOffset;
        mBinding.includeCalling.imgIcon.setTranslationY(offset);
        mBinding.includeCalling.ripple.setTranslationY(offset);
        mBinding.includeCalling.tvName.setTranslationY(offset + ScreenUtils.dp2px(2));
        mBinding.includeCalling.clLocation.setTranslationY(offset + ScreenUtils.dp2px(2));
        animOffset += ScreenUtils.dp2px(3);
    }

    /**
     * Cancels an outgoing call that is still ringing. If passive data has arrived, isAvailable
     * decides whether the cancel is valid. Without it, a type-1 user who is not VIP or holds under
     * 100 coins sends an invalid cancel; for example, a VIP with 80 coins gets false.
     */
    private void onDeclineClick(View view) {
        if (isFastClick()) {
            return;
        }
        boolean cancelable = true;
        AnchorProfile userInfo = AppPrefs.getInstance().getUserInfo();
        if (passiveData != null) {
            cancelable = passiveData.isAvailable();
        } else if (userInfo.getUserType() == 1 && (userInfo.getVipStatus() != 1 || userInfo.getCoin() < 100)) {
            cancelable = false;
        }
        cancelAndFinish(false, cancelable);
    }

    /**
     * Fills the outgoing-call layout from mHotResponse. The ripple starts only after the avatar
     * loads, and returning false from onResourceReady still lets Glide put the drawable into the
     * view.
     */
    private void callingUI() {
        if (mHotResponse != null) {
            Glide.with(this).load(mHotResponse.getAvatar()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).circleCrop().placeholder(R.drawable.ic_ins_default_header)).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    mBinding.includeCalling.ripple.setResource(R.drawable.icon_call_white_bg);
                    mBinding.includeCalling.ripple.startRipple();
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }
            }).into(mBinding.includeCalling.imgIcon);
            String name = mHotResponse.getNickname();
            int age = mHotResponse.getAge();
            // The display name is the nickname, then the name_age string, then the age, all joined
            // directly.
            String nameText = name + ResourceUtils.getResources().getString(R.string.name_age) + age;
            mBinding.includeCalling.tvName.setText(nameText);
            Glide.with(this).load(mHotResponse.getCountryIcon()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(mBinding.includeCalling.imgLocation);
            mBinding.includeCalling.tvLocation.setText(mHotResponse.getCountryName());
            mBinding.includeCalling.imgDecline.setOnClickListener(view -> onDeclineClick(view));
        }
    }

    /**
     * Plays sound 1 once, then tells the IM side about the call. A decline and a cancel go to
     * different ChatSessionManager calls, and only a cancel carries the validity flag. It then
     * leaves through exit.
     */
    private void cancelAndFinish(boolean isDecline, boolean isValid) {
        mSoundPoolManager.playSoundNoLoop(1);
        if (isDecline) {
            ChatSessionManager.getInstance().declineMediaCall(mHotResponse.getUserId(), ImChatConverter.fromProfile(mHotResponse), MediaCallType.VIDEO, roomId);
        } else {
            ChatSessionManager.getInstance().cancelMediaCall(mHotResponse.getUserId(), ImChatConverter.fromProfile(mHotResponse), MediaCallType.VIDEO, roomId, isValid);
        }
        exit(() -> finishAfterCancel());
    }

    /**
     * Maps state codes to layouts: 10000 is the outgoing ringing screen, 10001 a connected live
     * stream, 10006 the connected robot video, 10004 the connecting animation, and 10005 the
     * incoming screen. Any other value is ignored.
     */
    private void changeUI(int stateType) {
        switch (stateType) {
            case 10000:
                mBinding.includeCalling.getRoot().setVisibility(View.VISIBLE);
                mBinding.includeConnected.getRoot().setVisibility(View.INVISIBLE);
                callingUI();
                break;
            case 10001:
                mBinding.includePassiveCalling.getRoot().setVisibility(View.INVISIBLE);
                mBinding.includeCalling.getRoot().setVisibility(View.INVISIBLE);
                mBinding.includeConnected.getRoot().setVisibility(View.VISIBLE);
                // true makes updateConnectedUI show the gift button and start the timer, which the
                // robot path (10006) leaves to onVideoPrepared.
                updateConnectedUI(true);
                break;
            case 10006:
                mBinding.includePassiveCalling.getRoot().setVisibility(View.INVISIBLE);
                mBinding.includeCalling.getRoot().setVisibility(View.INVISIBLE);
                mBinding.includeConnected.getRoot().setVisibility(View.VISIBLE);
                updateConnectedUI(false);
                break;
            case 10004:
                updateConnectingUI();
                break;
            case 10005:
                // Runs before the incoming layout is shown, so the hang-up and accept buttons
                // already have their final visibility.
                checkHangup();
                mBinding.includePassiveCalling.getRoot().setVisibility(View.VISIBLE);
                mBinding.includeConnected.getRoot().setVisibility(View.INVISIBLE);
                passiveCallingUI();
                break;
            default:
                break;
        }
    }
    public static void start(Context context, HotUser mHotUser) {
        start(context, mHotUser, false, 0);
    }
    /**
     * For a robot call, a CallShowHangup setting of 0 hides hang-up and centres accept with a
     * horizontal bias of 0.5. In every other case, including before setData has set mRobotUrl, all
     * four controls are shown.
     */
    private void checkHangup() {
        if (!TextUtils.isEmpty(mRobotUrl)) {
            if (AppPrefs.getInstance().getCallShowHangup() == 0) {
                mBinding.includePassiveCalling.imgHang.setVisibility(View.INVISIBLE);
                mBinding.includePassiveCalling.tvDecline.setVisibility(View.INVISIBLE);
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBinding.includePassiveCalling.imgAccept.getLayoutParams();
                params.horizontalBias = 0.5f;
                mBinding.includePassiveCalling.imgAccept.setLayoutParams(params);
                mBinding.includePassiveCalling.imgAccept.setVisibility(View.VISIBLE);
                mBinding.includePassiveCalling.tvAccept.setVisibility(View.VISIBLE);
            } else {
                mBinding.includePassiveCalling.imgHang.setVisibility(View.VISIBLE);
                mBinding.includePassiveCalling.tvDecline.setVisibility(View.VISIBLE);
                mBinding.includePassiveCalling.imgAccept.setVisibility(View.VISIBLE);
                mBinding.includePassiveCalling.tvAccept.setVisibility(View.VISIBLE);
            }
        } else {
            mBinding.includePassiveCalling.imgHang.setVisibility(View.VISIBLE);
            mBinding.includePassiveCalling.tvDecline.setVisibility(View.VISIBLE);
            mBinding.includePassiveCalling.imgAccept.setVisibility(View.VISIBLE);
            mBinding.includePassiveCalling.tvAccept.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The delayed form, as used from setData and the outgoing publish callback.
     */
    private boolean checkState(PassiveCallData data) {
        return checkState(data, true);
    }

    private void finishAfterCancel() {
        finish();
    }
    /**
     * Logs the code, plays sound 1, passes the code to ToastPopupUtils.showError, and then leaves
     * with the hang-up text.
     */
    private void errorExit(int type) {
        Logger.debug("media call", "exit type = " + type);
        mSoundPoolManager.playSoundNoLoop(1);
        ToastPopupUtils.showError(type);
        exit(() -> finishAfterError());
    }

    /**
     * Does nothing until initExchange has created the stream views after room login. After that,
     * it swaps the full-screen and small views through LiveStreamView.swapWith.
     */
    private void exchangeView() {
        if (smallStreamView != null) {
            smallStreamView.swapWith(fullStreamView);
        }
    }

    private void exit(Runnable runnable) {
        exit(runnable, ResourceUtils.getResources().getString(R.string.hang_up));
    }

    private void finishAfterError() {
        finish();
    }

    /**
     * Returns a locally cached copy of this user's video from ProxyConfig, keyed by user id. The
     * empty string means there is no cached copy, and both setData and startVideo test for that.
     */
    private String getLocationVideoUrl() {
        if (mHotResponse == null) {
            return "";
        }
        long userId = mHotResponse.getUserId();
        if (ProxyConfig.isCached(String.valueOf(userId))) {
            return ProxyConfig.getCachePath(String.valueOf(userId));
        }
        return "";
    }

    private void onSmallCardClick(View view) {
        exchangeView();
    }

    /**
     * For a received call, all four controls are hidden first, and changeUI(10005) then re-shows
     * them through checkHangup. An outgoing call shows the ringing layout and starts the dot
     * animation.
     */
    private void initCalling() {
        if (isPassive) {
            mBinding.includePassiveCalling.imgHang.setVisibility(View.INVISIBLE);
            mBinding.includePassiveCalling.tvDecline.setVisibility(View.INVISIBLE);
            mBinding.includePassiveCalling.imgAccept.setVisibility(View.INVISIBLE);
            mBinding.includePassiveCalling.tvAccept.setVisibility(View.INVISIBLE);
            changeUI(10005);
        } else {
            changeUI(10000);
            startLoadingTextAnim();
        }
    }

    /**
     * The full-screen view is keyed by this user's id and the small card by the other user's id.
     * Both are registered with ZegoRoomManager, and tapping the card swaps them.
     */
    private void initExchange() {
        ArrayList<LiveStreamView> viewList = new ArrayList<>();
        fullStreamView = new LiveStreamView(mBinding.textureFull, true, String.valueOf(mUserId));
        fullStreamView.setLiveRoom(ZegoRoomManager.getInstance().getLiveRoom());
        smallStreamView = new LiveStreamView(mBinding.includeConnected.textureSmall, false, String.valueOf(targetUserId));
        smallStreamView.setLiveRoom(ZegoRoomManager.getInstance().getLiveRoom());
        viewList.add(fullStreamView);
        viewList.add(smallStreamView);
        ZegoRoomManager.getInstance().updateRoomList(viewList);
        mBinding.includeConnected.cardSmall.setOnClickListener(view -> onSmallCardClick(view));
    }

    /**
     * Builds the IM media-call and gift callbacks and registers them with IMClientManager.
     * onDestroy unregisters the same instances through the fields.
     */
    private void initListener() {
        mediaCallHandler = new MediaCallAdapter() {
            // Lets startPlaying run only once, whichever of onPermission and onConnected arrives
            // first.
            private boolean hasStarted;

            private void finishOnBusy() {
                finish();
            }

            private void finishOnCancel() {
                finish();
            }

            private void finishOnError() {
                finish();
            }

            private void finishOnDecline() {
                finish();
            }

            private void finishOnCancelBy() {
                finish();
            }

            private void finishOnEnd() {
                finish();
            }

            @Override
            public void onError(IMMediaCallErrorInfo info) {
                Logger.debug("media", "onError");
                CallError error = info.error;
                // Busy and cancel errors play sound 1 and show their own text. Any other error
                // leaves silently with the default hang-up text.
                if (error == CallError.OTHER_BUSY) {
                    mSoundPoolManager.playSoundNoLoop(1);
                    exit(() -> finishOnBusy(), ResourceUtils.getResources().getString(R.string.line_busy));
                } else if (error == CallError.MEDIA_CALL_CANCEL) {
                    mSoundPoolManager.playSoundNoLoop(1);
                    exit(() -> finishOnCancel(), ResourceUtils.getResources().getString(R.string.canceled));
                } else {
                    exit(() -> finishOnError());
                }
            }

            @Override
            public void onAccepted(IMMediaCallAcceptedInfo info) {
                Logger.debug("media chatting", "onAccepted");
            }

            // Stores the error for the timer to check. For an outgoing call that has not started,
            // MEDIA_CALL_START confirms the connection to ChatSessionManager and pulls the other
            // stream, just as onConnected does.
            @Override
            public void onPermission(IMMediaCallPermissionInfo info) {
                Logger.debug("media chatting", "onPermission");
                imMediaCallError = info.error;
                if (!isPassive && !hasStarted) {
                    if (imMediaCallError != null && imMediaCallError == CallError.MEDIA_CALL_START) {
                        Logger.debug("media chatting", "onConnected from permisssion");
                        ChatSessionManager.getInstance().confirmConnected();
                        hasStarted = true;
                        startPlaying();
                    }
                }
            }

            @Override
            public void onConnected(IMMediaCallConnectInfo info) {
                // The duration from the connect info replaces the value from the intent, so the
                // timer uses the server's limit.
                mDuration = info.duration;
                Logger.debug("media chatting", "onConnected");

                if (!hasStarted) {
                    hasStarted = true;
                    startPlaying();
                }
            }

            @Override
            public void onFinished(IMMediaCallFinishInfo info) {
                // While a target is known (id above 0), finish events for other users are ignored.
                if (targetUserId > 0 && info.userId != targetUserId) {
                    return;
                }
                Logger.debug("media chatting", "onFinished");
                CallEndReason reason = info.endReason;
                // The other side declining or cancelling plays sound 1 and shows a matching
                // message. Any other reason leaves with the hang-up text.
                if (reason == CallEndReason.DECLINE_BY) {
                    mSoundPoolManager.playSoundNoLoop(1);
                    exit(() -> finishOnDecline(), ResourceUtils.getResources().getString(R.string.declined));
                } else if (reason == CallEndReason.CANCEL || reason == CallEndReason.CANCEL_BY) {
                    mSoundPoolManager.playSoundNoLoop(1);
                    exit(() -> finishOnCancelBy(), ResourceUtils.getResources().getString(R.string.canceled));
                } else {
                    // Only a normal END on a type-5 passive call sets isClose for the estimate
                    // dialog.
                    if (reason == CallEndReason.END && passiveData != null && passiveData.getType() == 5) {
                        isClose = true;
                    }
                    exit(() -> finishOnEnd(), ResourceUtils.getResources().getString(R.string.hang_up));
                }
                EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");
            }
        };
        // Shows the gift animation dialog for gifts received during the call and for gifts this
        // user sent successfully, and shows the gems error popup on an insufficient-balance
        // notice.
        commandHandler4Gift = new SimpleCommandCallback() {
            @Override
            public void onCallGift(IMMessage msg, MsgGiftEntity data) {
                GiftAnimationDialog.create(getSupportFragmentManager(), data.image, GiftAnimationDialog.FROM_RECEIVE).show();
            }

            @Override
            public void onEvent(GiftNoticeType pushType, Object data) {
                if (pushType == GiftNoticeType.INSUFFICIENT_BALANCE) {
                    ToastPopupUtils.showError(ToastPopupUtils.CODE_GEMS);
                } else if (pushType == GiftNoticeType.GIFT_SENT_SUCCESS) {
                    // The sent-gift notice carries the message as Object, so the animation only
                    // appears when it is an IMMessage whose extension data is a MsgGiftEntity.
                    if (data instanceof IMMessage) {
                        IMMessage message = (IMMessage) data;
                        if (message.extensionData instanceof MsgGiftEntity) {
                            MsgGiftEntity gift = (MsgGiftEntity) message.extensionData;
                            GiftAnimationDialog.create(getSupportFragmentManager(), gift.image, GiftAnimationDialog.FROM_SEND).show();
                        }
                    }
                }
            }
        };
        IMClientManager.getInstance().addMediaCallCallback(mediaCallHandler);
        IMClientManager.getInstance().addGiftListener(commandHandler4Gift);
    }

    /**
     * Joins the room with the id settled in setData. The result comes back to onLoginRoomResult,
     * which starts publishing and playing.
     */
    private void initLoginRoom() {
        ZegoManager.getInstance().loginRoom(roomId, 1, (i, zegoStreamInfos) -> onLoginRoomResult(i, zegoStreamInfos));
    }

    /**
     * Sets the player callback and a room callback, then creates the stream views.
     * onLoginRoomResult calls this after initPush, so this room callback is set after the one in
     * initPush.
     */
    private void initPlay() {
        ZegoPlayerManager.getInstance().setPlayerCallback(new IZegoLivePlayerCallback() {

            @Override
            public void onInviteJoinLiveRequest(int seq, String fromUserId, String fromUserName, String roomId) {
            }

            @Override
            public void onPlayStateUpdate(int stateCode, String streamID) {
                // A state code of 0 means the pull started. A received call sends its answer once,
                // here, after the other stream is actually playing. The views are then swapped and
                // the connected live layout shown, which also starts the timer.
                if (stateCode == 0) {
                    if (isPassive && !isSendAnswerMediaCall) {
                        ChatSessionManager.getInstance().answerMediaCall(mHotResponse.getUserId(), roomId, MediaCallType.VIDEO);
                        isSendAnswerMediaCall = true;
                    }

                    mStreamID = streamID;
                    Logger.debug("media call", "拉流成功, streamID: " + streamID);
                    AppLogger.getInstance().info(ZegoPublisherManager.class, "拉流成功, streamID : %s", streamID);
                    exchangeView();
                    changeUI(10001);
                    ZegoSdkHolder.getInstance().setStreamState(1, mStreamID);
                } else {
                    // On failure, it reports the code and forgets the stream ID, so
                    // onStreamUpdated stops matching it.
                    HashMap<String, String> map = new HashMap<>();
                    map.put("error_code", String.valueOf(stateCode));
                    MobclickAgent.onEvent(SocialApplication.getContext(), "zego_play_failed", map);

                    mStreamID = null;
                    Logger.debug("media call", "拉流失败, streamID: " + streamID + " errorCode: " + stateCode);
                    AppLogger.getInstance().info(ZegoPublisherManager.class, "拉流失败, streamID : %s, errorCode : %d", streamID, stateCode);
                }
            }

            @Override
            public void onVideoSizeChangedTo(String streamID, int width, int height) {
            }

            @Override
            public void onPlayQualityUpdate(String streamID, ZegoPlayStreamQuality zegoPlayStreamQuality) {

            }

            @Override
            public void onRecvEndJoinLiveCommand(String fromUserId, String fromUserName, String roomId) {

            }
        });
        ZegoManager.getInstance().setRoomCallback(new IZegoRoomCallback() {
            @Override
            public void onKickOut(int reason, String roomID, String customReason) {

            }

            @Override
            public void onDisconnect(int errorCode, String roomID) {

            }

            @Override
            public void onStreamUpdated(int type, ZegoStreamInfo[] streamInfos, String roomID) {
                // Only updates for the stream that last played are handled: when it is added again
                // it is replayed into the full-screen view, and when it is deleted its play is
                // stopped.
                for (ZegoStreamInfo streamInfo : streamInfos) {
                    if (streamInfo.streamID.equals(mStreamID)) {
                        if (type == ZegoLiveRoom.STREAM_ADDED) {
                            AppLogger.getInstance().info(ZegoPublisherManager.class, "Added" + mStreamID);
                            ZegoPlayerManager.getInstance().startPlay(mStreamID, mBinding.textureFull);
                        } else if (type == ZegoLiveRoom.STREAM_DELETED) {
                            ZegoPlayerManager.getInstance().stopPlay(mStreamID);
                            AppLogger.getInstance().info(ZegoPublisherManager.class, "停止拉流");
                        }
                    }
                }
            }

            @Override
            public void onStreamExtraInfoUpdated(ZegoStreamInfo[] streamInfos, String roomID) {

            }

            @Override
            public void onRecvCustomCommand(String roomId, String fromUserId, String command, String toUesrId) {

            }

            @Override
            public void onTempBroken(int errorCode, String roomID) {

            }

            @Override
            public void onReconnect(int errorCode, String roomID) {

            }
        });
        initExchange();
    }

    /**
     * Shows the local camera preview in the full-screen texture, installs the publish callback,
     * the camera switch and a room callback, and then starts publishing.
     */
    private void initPush() {
        ZegoPublisherManager.getInstance().setPreview(mBinding.textureFull);
        ZegoPublisherManager.getInstance().setPublisherCallback(new IZegoLivePublisherCallback() {
            @Override
            public void onPublishStateUpdate(int stateCode, String streamID, HashMap<String, Object> streamInfo) {
                // Runs on every publish update, including failures. Before connection it loops
                // sound 0 unless resetSoundAndVibrator has already muted the screen.
                if (isConnected) {
                    resetSoundAndVibrator();
                } else if (!isShieldSound) {
                    mSoundPoolManager.playSound(0, true);
                }
                if (stateCode == 0) {
                    Logger.debug("media call", "推流成功, streamID: " + streamID);
                    AppLogger.getInstance().info(ZegoPublisherManager.class, "推流成功, streamID : %s", streamID);
                    // For an outgoing call, a true checkState means a pay or subscription redirect
                    // is already scheduled, so startMediaCall is never sent. Otherwise the call
                    // invitation goes out once, only after this user's stream is live.
                    if (!isPassive) {
                        if (checkState(passiveData)) {
                            return;
                        }
                        if (!isSendStartMediaCall) {
                            ChatSessionManager.getInstance().startMediaCall(
                                    mHotResponse.getUserId(), ImChatConverter.fromProfile(mHotResponse), roomId, MediaCallType.VIDEO);
                            isSendStartMediaCall = true;
                        }
                    } else {
                        // A received call vibrates only when AppPrefs.isVibrate() returns false
                        // and the vibrator has not already been cancelled and cleared.
                        if (!AppPrefs.getInstance().isVibrate()) {
                            if (mVibrator != null) {
                                mVibrator.vibrate(patter, 0);
                            }
                        }
                    }
                } else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("error_code", String.valueOf(stateCode));
                    MobclickAgent.onEvent(SocialApplication.getContext(), "zego_push_failed", map);

                    Logger.debug("media call", "推流失败, streamID: " + streamID + " errorCode: " + stateCode);
                    AppLogger.getInstance().info(ZegoPublisherManager.class, "推流失败, streamID : %s, errorCode : %d", streamID, stateCode);
                    // Each failure except code 10000105 starts publishing again right away, and
                    // every retry reports back here, so this repeats until a publish succeeds or
                    // that code arrives.
                    if (stateCode != 10000105) {
                        startPush();
                    }
                }
            }

            @Override
            public void onPublishQualityUpdate(String streamID, ZegoPublishStreamQuality zegoPublishStreamQuality) {

            }

            @Override
            public void onJoinLiveRequest(int seq, String fromUserId, String fromUserName, String roomId) {

            }

            @Override
            public AuxData onAuxCallback(int dataLen) {
                return null;
            }

            @Override
            public void onCaptureVideoSizeChangedTo(int width, int height) {
            }

            @Override
            public void onCaptureVideoFirstFrame() {
            }

            @Override
            public void onCaptureAudioFirstFrame() {
            }

            @Override
            public void onMixStreamConfigUpdate(int errorCode, String mixStreamID, HashMap<String, Object> streamInfo) {

            }
        });
        mBinding.includeConnected.imgSwitchCamera.setOnClickListener(view -> onSwitchCameraClick(view));
        ZegoManager.getInstance().setRoomCallback(new IZegoRoomCallback() {
            @Override
            public void onKickOut(int reason, String roomID, String customReason) {

            }

            @Override
            public void onDisconnect(int errorCode, String roomID) {
                AppLogger.getInstance().info(ZegoPublisherManager.class, "房间与server断开连接", roomID);
            }

            @Override
            public void onStreamUpdated(int type, ZegoStreamInfo[] streamInfos, String roomID) {
            }

            @Override
            public void onStreamExtraInfoUpdated(ZegoStreamInfo[] streamInfos, String roomID) {

            }

            @Override
            public void onRecvCustomCommand(String roomId, String fromUserId, String command, String toUesrId) {

            }

            @Override
            public void onTempBroken(int errorCode, String roomID) {

            }

            @Override
            public void onReconnect(int errorCode, String roomID) {

            }
        });
        startPush();
    }

    /**
     * Must run before anything plays sound or vibrates, which is why initView calls it first. The
     * two raw files are loaded in this order into the SoundPlayer.
     */
    private void initSound() {
        mSoundPoolManager = new SoundPlayer();
        mSoundPoolManager.loadSounds(this, new int[]{R.raw.video_connecting, R.raw.start});
        //获取系统震动服务
        mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        for (int i = 0; i < MAX_COUNT; i++) {
            patter[i] = 1000;
        }
    }

    /**
     * The MediaPlayer is created only here, so only robot calls have one. Its display is attached
     * once the video surface exists, and the holder keeps the screen on.
     */
    private void initSurfaceView() {
        SurfaceHolder surfaceHolder = mBinding.videoView.getHolder();
        surfaceHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                mMediaPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {

            }
        });
        surfaceHolder.setKeepScreenOn(true);
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
    }

    /**
     * On success, publishing is set up before playing, and an accept that was tapped early is then
     * replayed. On failure, the screen stays open and only a toast and an analytics event report
     * the code.
     */
    private void onLoginRoomResult(int errorCode, ZegoStreamInfo[] zegoStreamInfos) {
        if (errorCode == 0) {
            AppLogger.getInstance().info(ZegoPublisherManager.class, "登录房间成功, errorCode : %s", errorCode);
            initPush();
            initPlay();
            // The user tapped accept before the account reply (see onPassiveAcceptClick).
            if (isTransition) {
                passiveAcceptClick();
            }
        } else {
            HashMap<String, String> map = new HashMap<>();
            map.put("error_code", String.valueOf(errorCode));
            MobclickAgent.onEvent(SocialApplication.getContext(), "zego_loginroom_failed", map);

            AppLogger.getInstance().info(ZegoPublisherManager.class, "登录房间失败, errorCode : %s", errorCode);
            ToastUtils.makeText(this, "登录房间失败,code + " + errorCode, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only the local flag is flipped before ZegoSdkHolder is told, so each tap alternates between
     * the front and back camera.
     */
    private void onSwitchCameraClick(View view) {
        frontCam = !frontCam;
        ZegoSdkHolder.getInstance().setFrontCamera(frontCam);
    }

    /**
     * The accept event is logged before the fast-click guard, so repeated taps are all counted.
     */
    private void onPassiveAcceptClick(View view) {
        MobclickAgent.onEvent(SocialApplication.getContext(), "video_call_accept");
        if (isFastClick()) {
            return;
        }
        // The account reply has not arrived yet. The transit UI sets isTransition so that the room
        // login after the reply completes the accept.
        if (passiveData == null) {
            updateTransitUI();
            return;
        }
        passiveAcceptClick();
    }

    /**
     * Uses the immediate form of checkState. A non-VIP without a robot URL is sent to subscription
     * and reaches startVideo, which returns at once. A robot call gets true without any redirect,
     * so startVideo plays the video. Only when neither pay nor subscription is needed does the
     * live stream get pulled.
     */
    private void passiveAcceptClick() {
        if (isHang) {
            return;
        }
        if (checkState(passiveData, false)) {
            startVideo();
            return;
        }
        startPlaying();
    }

    /**
     * Fills the incoming layout and starts both ripples and the accept and hang-up listeners. The
     * initializing dots start even when mHotResponse is null.
     */
    private void passiveCallingUI() {
        if (mHotResponse != null) {
            MobclickAgent.onEvent(SocialApplication.getContext(), "video_call_show");
            Glide.with(this).load(mHotResponse.getAvatar()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).circleCrop().placeholder(R.drawable.ic_ins_default_header)).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    mBinding.includePassiveCalling.ripple.setResource(R.drawable.icon_call_white_bg);
                    mBinding.includePassiveCalling.ripple.startRipple();
                    return false;
                }

                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }
            }).into(mBinding.includePassiveCalling.imgIcon);
            mBinding.includePassiveCalling.rippleAccept.setResource(R.drawable.ic_ripple_circle_green);
            mBinding.includePassiveCalling.rippleAccept.startRipple();
            String name = mHotResponse.getNickname();
            int age = mHotResponse.getAge();
            String nameText = name + ResourceUtils.getResources().getString(R.string.name_age) + age;
            mBinding.includePassiveCalling.tvName.setText(nameText);
            Glide.with(this).load(mHotResponse.getCountryIcon()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(mBinding.includePassiveCalling.imgLocation);
            mBinding.includePassiveCalling.tvLocation.setText(mHotResponse.getCountryName());
            mBinding.includePassiveCalling.imgAccept.setOnClickListener(view -> onPassiveAcceptClick(view));
            mBinding.includePassiveCalling.imgHang.setOnClickListener(view -> onHangupClick(view));
        }
        startPassiveLoadingTextAnim();
    }

    private void finishAfterHangup() {
        finish();
    }

    /**
     * Cancels the endless gift pulse only while it runs, and drops the reference so later exits
     * skip it.
     */
    private void resetGiftAnim() {
        if (mGiftAnimator != null && mGiftAnimator.isRunning()) {
            mGiftAnimator.removeAllListeners();
            mGiftAnimator.cancel();
            mGiftAnimator = null;
        }
    }

    /**
     * Mutes the looping ring and cancels the vibrator. Clearing mVibrator stops the publish
     * callback and onDestroy from using it again, so repeated calls are harmless.
     */
    private void resetSoundAndVibrator() {
        isShieldSound = true;
        if (mSoundPoolManager != null) {
            mSoundPoolManager.stopSound(0);
        }
        if (mVibrator != null) {
            mVibrator.cancel();
            mVibrator = null;
        }
    }

    /**
     * isHang is set before the fast-click guard so that a quick accept after this tap is still
     * refused. The button is disabled so that only one decline is sent during the exit delay.
     */
    private void onHangupClick(final View view) {
        isHang = true;
        if (isFastClick()) {
            return;
        }
        if (!TextUtils.isEmpty(mRobotUrl)) {
            MobclickAgent.onEvent(SocialApplication.getContext(), "call_video_hangup");
        }
        view.setEnabled(false);
        ChatSessionManager.getInstance().declineMediaCall(mHotResponse.getUserId(), ImChatConverter.fromProfile(mHotResponse), MediaCallType.VIDEO, roomId);
        exit(() -> finishAfterHangup());
    }

    /**
     * Called on every timer tick.
     */
    private void setVisibility() {
        mBinding.includeConnected.svgFree.setVisibility(View.VISIBLE);
        mBinding.includeConnected.tvTime.setVisibility(View.VISIBLE);
    }

    /**
     * Logs the gift tap to all three trackers even when there is no user to send to; the dialog
     * itself needs mHotResponse.
     */
    private void showGiftDialog() {
        AnalyticsTracker.getInstance().trackEvent("gift");
        FirebaseTracker.getInstance().logEvent("gift");
        MobclickAgent.onEvent(SocialApplication.getContext(), "video_call_gift");
        if (mHotResponse != null) {
            GiftUnRechargeDialog.create(getSupportFragmentManager(),
                    ImChatConverter.fromProfile(mHotResponse)).show();
        }
    }

    /**
     * Pulses the gift button from 1.0 down to 0.8 and back over 350 ms, restarting forever until
     * resetGiftAnim cancels it in exit.
     */
    private void startGiftAnim() {
        mGiftAnimator = ValueAnimator.ofFloat(1.0f, 0.8f, 1.0f);
        mGiftAnimator.addUpdateListener(animation -> onGiftAnimUpdate(animation));
        mGiftAnimator.setDuration(350);
        mGiftAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mGiftAnimator.setRepeatMode(ValueAnimator.RESTART);
        mGiftAnimator.start();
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

    /**
     * Removes a pending delayed goPay so the pay screen cannot open twice, then mutes the screen,
     * shows the gems error and opens pay. The call screen stays underneath.
     */
    private void startPay() {
        mHandler.removeCallbacks(goPay);
        resetSoundAndVibrator();
        ToastPopupUtils.showError(ToastPopupUtils.CODE_GEMS);
        PayActivity.start(this);
    }

    /**
     * The other user's id is used as the stream ID, just as startPush publishes under this user's
     * own id. If the pull cannot start, the call ends through errorExit.
     */
    private void startPlaying() {
        //拉流
        if (!ZegoPlayerManager.getInstance().startPlay(String.valueOf(targetUserId), mBinding.includeConnected.textureSmall)) {
            AppLogger.getInstance().info(ZegoPublisherManager.class, "拉流失败, streamID ");
            errorExit(1003);
        }
    }

    private void startPush() {
        // Adds an extra publish target when the config enables it
        if (AppPrefs.getInstance().getConfigInfo().getCdnPublish() == 1) {
            ZegoManager.getInstance().getLiveRoom().addPublishTarget(AppPrefs.getInstance().getZegoRtmp() + mUserId, String.valueOf(mUserId), (i, s) -> AppLogger.getInstance().info(ZegoPublisherManager.class, "addPublishTarget, i : %d ; s : %s", i, s));
        }
        if (!ZegoPublisherManager.getInstance().startPublish(String.valueOf(mUserId), "", 0)) {
            AppLogger.getInstance().info(ZegoPublisherManager.class, "推流失败, streamID : %s", String.valueOf(mUserId));
        }
    }

    /**
     * Mirrors startPay: cancels a pending goSubscription, mutes the screen, shows the VIP error
     * and opens subscription with the value 6.
     */
    private void startSubscription() {
        mHandler.removeCallbacks(goSubscription);
        resetSoundAndVibrator();
        ToastPopupUtils.showError(ToastPopupUtils.CODE_VIP);
        SubscriptionActivity.start(this, 6);
    }

    private void startVideo() {
        videoStartTime = System.currentTimeMillis();
        // videoStartTime is recorded before this check, so the prepare time reported in
        // onVideoPrepared starts here.
        if (TextUtils.isEmpty(mRobotUrl)) {
            return;
        }
        String locationStr = getLocationVideoUrl();
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(locationStr)) {
            map.put("type", "1");
        } else {
            map.put("type", "0");
        }
        MobclickAgent.onEvent(SocialApplication.getContext(), "call_video_playable", map);
        FirebaseTracker.getInstance().logEvent("call_video_playable", map);

        // Switches the clock to whole seconds because the robot video counts down. The time label
        // stays hidden and a spinner shows until onVideoPrepared.
        mSimpleDateFormat = new SimpleDateFormat("s", Locale.getDefault());
        mBinding.includeConnected.tvTime.setVisibility(View.INVISIBLE);
        mBinding.loadingProgress.setVisibility(View.VISIBLE);
        MobclickAgent.onEvent(SocialApplication.getContext(), "call_video_accept");
        isCountingDown = true;
        mBinding.videoView.setVisibility(View.VISIBLE);
        exchangeView();
        changeUI(10006);
        // The listeners are set before prepareAsync so that the prepared and completion callbacks
        // cannot be missed.
        mMediaPlayer.setOnPreparedListener(mediaPlayer -> onVideoPrepared(mediaPlayer));
        mMediaPlayer.setOnCompletionListener(mediaPlayer -> onVideoCompleted(mediaPlayer));
        // prepareAsync throws IllegalStateException when setDataSource did not succeed in setData.
        // The error is printed and the call screen is closed.
        try {
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            exit(() -> finishAfterError());
        }
    }

    /**
     * isLiveStream is true for a live stream, which shows the gift button and starts the timer.
     * It is false for the robot video, whose timer waits for onVideoPrepared.
     */
    private void updateConnectedUI(boolean isLiveStream) {
        // After this, every publish update silences the screen rather than ringing.
        isConnected = true;
        if (mHotResponse != null) {
            String nameText = mHotResponse.getNickname() + ResourceUtils.getResources().getString(R.string.name_age) + mHotResponse.getAge();
            mBinding.includeConnected.tvName.setText(nameText);
            Glide.with(this).load(mHotResponse.getCountryIcon()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(mBinding.includeConnected.imgLocation);
            Glide.with(this).load(mHotResponse.getAvatar()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).circleCrop().placeholder(R.drawable.ic_ins_default_header)).into(mBinding.includeConnected.imgHeader);
            mBinding.includeConnected.tvLocation.setText(mHotResponse.getCountryName());
            mBinding.includeConnected.imgDecline.setOnClickListener(view -> onConnectedDeclineClick(view));
            if (isLiveStream) {
                mBinding.includeConnected.btnGift.setVisibility(View.VISIBLE);
                startGiftAnim();
            }
            // The click listener is set even for the robot video, where the gift button is not
            // made visible here.
            mBinding.includeConnected.btnGift.setOnClickListener(view -> onGiftClick(view));
        }
        // Both dot animations stop here, as the connected layout has no calling text.
        mHandler.removeCallbacks(mLoadingTextAnim);
        mHandler.removeCallbacks(mPassiveLoadingTextAnim);
        if (!timeRunnableIsRunning && isLiveStream) {
            mHandler.post(mTimerRunnable);
        }
        resetSoundAndVibrator();
    }

    /**
     * Chains the connecting animation: 400 ms of scale and drift, then a 250 ms pulse from 1.5 to
     * 1.8 and back that runs three times (a repeat count of 2). When that ends, the looping
     * connecting SVGA plays and the icon and ripple turn green. Ringing stops at the same time.
     */
    private void updateConnectingUI() {
        mBinding.includeCalling.ripple.stopRipple();
        ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 1.5f);
        animator.addUpdateListener(animation -> onConnectingAnimUpdate(animation));
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(400);

        animator.addListener(new AnimatorListenerAdapter() {

            private void updateIconScale(ValueAnimator valueAnimator) {
                float value = (float) valueAnimator.getAnimatedValue();
                mBinding.includeCalling.imgIcon.setScaleX(value);
                mBinding.includeCalling.imgIcon.setScaleY(value);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ValueAnimator anim = ValueAnimator.ofFloat(1.5f, 1.8f, 1.5f);
                anim.setDuration(250);
                anim.addUpdateListener(animation1 -> updateIconScale(animation1));
                anim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator a) {
                        super.onAnimationEnd(a);

                        SvgaLoader.load("connecting.svga", mBinding.includeCalling.svgConnecting);
                        mBinding.includeCalling.svgConnecting.setLoops(-1);

                        mBinding.includeCalling.imgIcon.setBackgroundResource(R.drawable.shape_circle_gradient_green);
                        mBinding.includeCalling.ripple.setResource(R.drawable.shape_circle_gradient_green);
                        mBinding.includeCalling.ripple.startRipple();

                    }
                });
                anim.setRepeatCount(2);
                anim.setInterpolator(new LinearInterpolator());
                anim.start();
            }
        });

        animator.start();
        resetSoundAndVibrator();
    }

    /**
     * Type-5 users see the plain per-minute price. Others see the gem price only when the price
     * type is 1, and otherwise the price labels keep their layout state. Both the incoming and the
     * outgoing layouts are updated.
     */
    private void updatePrice(PassiveCallData data) {
        if (AppPrefs.getInstance().getUserInfo().getUserType() == 5) {
            String str = data.getPrice() + " " + ResourceUtils.getString(R.string.per_min);
            mBinding.includePassiveCalling.tvPrice.setText(str);
            mBinding.includePassiveCalling.tvPrice.setVisibility(View.VISIBLE);
            mBinding.includeCalling.tvPrice.setText(str);
            mBinding.includeCalling.tvPrice.setVisibility(View.VISIBLE);
        } else if (data.getPriceType() == 1) {
            String str = data.getGemPrice() + " " + ResourceUtils.getString(R.string.per_min_gem);
            mBinding.includePassiveCalling.tvPrice.setText(str);
            mBinding.includePassiveCalling.tvPrice.setVisibility(View.VISIBLE);
            mBinding.includeCalling.tvPrice.setText(str);
            mBinding.includeCalling.tvPrice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides accept and its ripple, centres the hang-up button with a bias of 0.5, swaps in the
     * connecting dots, and mutes the ring.
     */
    private void updateTransitUI() {
        // Marks an accept that is waiting for the account reply; the room login checks it.
        isTransition = true;
        mHandler.removeCallbacks(mPassiveLoadingTextAnim);
        startPassiveTransitLoadingTextAnim();
        mBinding.includePassiveCalling.rippleAccept.setVisibility(View.INVISIBLE);
        mBinding.includePassiveCalling.tvAccept.setVisibility(View.INVISIBLE);
        mBinding.includePassiveCalling.imgAccept.setVisibility(View.INVISIBLE);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBinding.includePassiveCalling.imgHang.getLayoutParams();
        params.horizontalBias = 0.5f;
        mBinding.includePassiveCalling.imgHang.setLayoutParams(params);
        resetSoundAndVibrator();
    }

    /**
     * Runs connectingDelayMs after setData for an outgoing call that needs pay or subscription,
     * turning the ringing screen into the connecting one.
     */
    private void onConnectingStart() {
        mChangeConnecting = true;
        changeUI(10004);
    }

    private void onGiftAnimUpdate(ValueAnimator valueAnimator) {
        float value = (float) valueAnimator.getAnimatedValue();
        mBinding.includeConnected.btnGift.setScaleX(value);
        mBinding.includeConnected.btnGift.setScaleY(value);
    }

    /**
     * The account request goes out before the IM callbacks are registered; its reply reaches
     * setData, which joins the room. Permission request 101 and the initial layout come before the
     * listeners are registered.
     */
    @Override
    protected void initView() {
        initSound();
        mPresenter.requestAccount(targetUserId, 2, AnalyticsManager.getInstance().getDeviceId());
        ZegoSdkHolder.getInstance().setCameraEnabled(true);
        ZegoSdkHolder.getInstance().setMicEnabled(true);
        ZegoSdkHolder.getInstance().setSpeakerEnabled(true);
        systemBar();
        checkOrRequestPermission(101);
        initCalling();
        initListener();
        mBinding.includeCalling.vBg.setBackgroundColor(ResourceUtils.getResources().getColor(R.color.transparent));
    }

    @Override
    public Context getViewContext() {
        return mContext;
    }

    @Override
    protected void initData() {
        super.initData();
        // Any failure reading the extras is only printed, leaving targetUserId 0 and roomId null.
        // mUserId is read only when a user was passed.
        try {
            Intent intent = getIntent();
            mHotResponse = (HotUser) intent.getSerializableExtra(PARAM_USER);
            if (mHotResponse != null) {
                targetUserId = mHotResponse.getUserId();
                roomId = mHotResponse.getRoomId();
                mUserId = AppPrefs.getInstance().getUserInfo().getUserId();
            }

            isPassive = intent.getBooleanExtra(PARAM_IS_PASSIVE, false);
            // Defaults to 0, which means no limit until onConnected supplies one.
            mDuration = intent.getLongExtra(PARAM_DURATION, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Logger.debug("media call", "\n\n=============video start");
        super.onCreate(savedInstanceState);
        isRunning = true;
        // Without UTC, the local zone offset would be added to the elapsed milliseconds and the
        // clock would show the wrong value.
        mSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    protected void onDestroy() {
        // Freezes the final time for the estimate dialog shown below.
        mDate.setTime(mConnectedTime);
        ZegoManager.getInstance().logoutRoom();
        // Drops every pending post at once: the timer, the dot animations, delayed pay or
        // subscription redirects, and any exit runnables still waiting.
        mHandler.removeCallbacksAndMessages(null);
        IMClientManager.getInstance().removeMediaCallCallback(mediaCallHandler);
        IMClientManager.getInstance().removeGiftListener(commandHandler4Gift);
        EventBus.getDefault().post("EVENT_UPDATE_AUDIO_ROOM_STATUS");
        super.onDestroy();

        isRunning = false;
        if (mSoundPoolManager != null) {
            mSoundPoolManager.release();
        }
        if (mVibrator != null) {
            mVibrator.cancel();
        }
        // MediaPlayer calls can throw in a bad state, so the stop and release are wrapped, and a
        // failure is only printed.
        try {
            if (null != mMediaPlayer) {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop();
                }
                mMediaPlayer.release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The dialog is shown on whichever activity is now on top, and only when that one is an
        // AppCompatActivity.
        if (isClose && ActivityStack.getInstance().getTopActivity() instanceof AppCompatActivity) {
            AuthEstimateLauncher.showAuthEstimate(((AppCompatActivity) ActivityStack.getInstance().getTopActivity()).getSupportFragmentManager(), String.valueOf(mHotResponse.getUserId()), mHotResponse.getAvatar(), mHotResponse.getNickname(), mHotResponse.getCountryIcon(), mSimpleDateFormat.format(mDate));
        }

        // If the floating audio room was showing, it is rejoined. The float is hidden when the
        // audio room activity itself is on top and shown over anything else.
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

        Logger.debug("media call", "=============video end\n\n" + FloatAudioManager.getInstance().getRoomId() + " room id " + FloatAudioManager.getInstance().isShowing());
    }

    /**
     * The no-VIP and no-gem events cancel the call from outside. Whether the cancel counts as
     * valid comes from the matching cancel type in AppPrefs, where 1 means true.
     */
    @Subscribe
    @Override
    public void onMessageEvent(String event) {
        if (TextUtils.equals("EVENT_FINISH_CALLING_NO_VIP", event)) {
            boolean isFree = AppPrefs.getInstance().getNoVipCancelType() == 1;
            cancelAndFinish(false, isFree);
        } else if (TextUtils.equals("EVENT_FINISH_CALLING_NO_GEM", event)) {
            boolean isFree = AppPrefs.getInstance().getNoGemCancelType() == 1;
            cancelAndFinish(false, isFree);
        }
    }

    @Override
    protected void onNetWorkDisconnection() {
        showErrorNetwork();
    }

    /**
     * Left empty so that Back cannot leave the call; only the on-screen buttons and the call
     * callbacks end it.
     */
    @Override
    public void onBackPressedSupport() {

    }

    /**
     * Hides the floating audio view whenever the call screen comes to the front.
     */
    @Override
    public void onResume() {
        super.onResume();
        FloatViewController.getInstance().hide();
    }

    @Override
    protected AccountPresenter initPresenter() {
        return new AccountRequestPresenter();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_call;
    }

    @Override
    protected boolean isOpenFastClick() {
        return false;
    }

    @Override
    protected boolean isSecure() {
        return true;
    }

    /**
     * The single entry point after the account request. It must finish before the room is joined,
     * because roomId, mRobotUrl and passiveData are all read by the publish, play and accept
     * paths.
     */
    @Override
    public void setData(ApiResponse<PassiveCallData> apiResponse) {
        PassiveCallData data = apiResponse.getData();
        mRobotUrl = data.getRobotUrl();
        passiveData = data;
        // Drawn once per reply and used both for the connecting delay and for the delayed redirect
        // in checkState.
        connectingDelayMs = RandomUtils.nextInt();
        if (!isPassive) {
            // An outgoing call uses the room id from the server rather than the one from the
            // intent.
            this.roomId = String.valueOf(data.getRoomId());
            if (checkState(data)) {
                // The connecting animation starts after connectingDelayMs. checkState has already
                // queued the redirect for connectingDelayMs + 3000 ms, so the connecting UI stays
                // visible for 3 seconds before the subscription or pay screen opens.
                mHandler.postDelayed(() -> onConnectingStart(), connectingDelayMs);
            }
        }
        if (!TextUtils.isEmpty(mRobotUrl)) {
            // A robot call with no room id falls back to this user's own id as the room.
            roomId = TextUtils.isEmpty(roomId) ? String.valueOf(AppPrefs.getInstance().getUserInfo().getUserId()) : roomId;
            initSurfaceView();
            // Streams through the app's proxy unless a cached local file exists, in which case the
            // local path wins.
            String url = SocialApplication.getProxy().getProxyUrl(mRobotUrl);
            try {
                String locationStr = getLocationVideoUrl();
                url = TextUtils.isEmpty(locationStr) ? url : locationStr;
                mMediaPlayer.setDataSource(url);
                mMediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The room is only joined from here, so nothing is published or pulled before this reply
        // is handled.
        // An accept tapped before this data arrived is replayed once the room is joined.
        initLoginRoom();
        // Runs after the room login has been started, so prices appear whether or not the login
        // succeeds.
        updatePrice(data);
    }
    @Override
    public void showErrorNetwork() {
        // Both presenter failures end the call through errorExit; a network failure passes the
        // network code.
        errorExit(ToastPopupUtils.CODE_NETWORK);
    }
    @Override
    public void showLoadingError() {
        errorExit(1002);
    }

    // Returns true when the call needs a subscription or gems before it can go on
    private boolean checkState(PassiveCallData data, boolean delay) {
        boolean isVip = AppPrefs.getInstance().getUserInfo().getVipStatus() == 1;
        boolean isRobot = !TextUtils.isEmpty(mRobotUrl);
        if (!isVip) {
            if (delay) {
                if (!isPassive) {
                    mHandler.postDelayed(goSubscription, connectingDelayMs + 3000);
                } else {
                    if (isRobot) {
                        return true;
                    }
                    startSubscription();
                }
            } else {
                if (isRobot) {
                    return true;
                }
                startSubscription();
            }
            return true;
        } else {
            if (data == null || !data.isAvailable()) {
                if (delay) {
                    if (!isPassive) {
                        mHandler.postDelayed(goPay, connectingDelayMs + 3000);
                    } else {
                        if (isRobot) {
                            return true;
                        }
                        startPay();
                    }
                } else {
                    if (isRobot) {
                        return true;
                    }
                    startPay();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Stops the gift pulse and the ring, shows the message, and delays the finishing runnable by
     * 1500 ms so the toast and the ending sound can play first.
     */
    private void exit(Runnable runnable, String msg) {
        Logger.debug("media call", "exit msg = " + msg);
        resetGiftAnim();
        resetSoundAndVibrator();
        ToastUtil.show(msg);
        mHandler.postDelayed(runnable, 1500);
    }

    /**
     * CLEAR_TOP with SINGLE_TOP clears the activities above an existing call screen and brings it
     * back instead of stacking a new one. NEW_TASK is added because Android requires it when the
     * context is not an Activity.
     */
    public static void start(Context context, HotUser hotUser, boolean isPassive, long duration) {
        Intent intent = new Intent(context, VideoCallActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(PARAM_USER, hotUser);
        intent.putExtra(PARAM_IS_PASSIVE, isPassive);
        intent.putExtra(PARAM_DURATION, duration);
        context.startActivity(intent);
    }

}
