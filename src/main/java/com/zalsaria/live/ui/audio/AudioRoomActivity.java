/*
 * Runs a live audio room screen. It loads room, online-user and seat data through the presenter,
 * reacts to the presenter's replies and to live IM messages, and drives voice streaming, seat
 * animations, gift and emoji playback, a game panel, music controls and incoming-call prompts.
 * Presenter replies such as setRoomInfo, setSeatInfo and seatOperation feed private init and
 * update methods, which keep the seat adapter, the owner flag and the input menu in step. Live
 * messages go through handleLiveMessage, which updates seats and counts or queues animations.
 * EventBus subscriptions bring in seat, timer, music and call events, and static fields hold entry
 * and seat start times across instances for duration tracking.
 */
package com.zalsaria.live.ui.audio;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cloud.im.IMClientManager;
import com.cloud.im.ImLiveMessageCallback;
import com.cloud.im.ImCallback;
import com.cloud.im.dispatch.ChatSessionManager;
import com.cloud.im.dispatch.LiveRoomManager;
import com.cloud.im.message.UserInfo;
import com.cloud.im.audioroom.AtUinInfo;
import com.cloud.im.audioroom.AudioRoom;
import com.cloud.im.audioroom.AudioRoomActionExt;
import com.cloud.im.audioroom.AudioRoomRenewExt;
import com.cloud.im.audioroom.AudioRoomSeatActionExt;
import com.cloud.im.audioroom.AudioRoomSwitchExt;
import com.cloud.im.audioroom.AudioSeat;
import com.cloud.im.audioroom.EmojiContent;
import com.cloud.im.audioroom.GiftExtData;
import com.cloud.im.audioroom.InviteExtData;
import com.cloud.im.message.entity.MsgGiftEntity;
import com.cloud.im.audioroom.LiveMessage;
import com.cloud.im.audioroom.RoomActionType;

import com.cloud.im.http.IMHttpCallback;
import com.cloud.im.http.IMHttpEntity;
import com.cloud.im.http.model.IMLiveGiftBean;
import com.cloud.im.http.model.IMLiveGiftList;
import com.cloud.im.model.mediacall.IMMediaCallConnectInfo;
import com.cloud.im.model.mediacall.MediaCallType;
import com.cloud.im.ui.download.ResourceCache;
import com.cloud.im.ui.image.AvatarTransform;
import com.cloud.im.ui.widget.livegift.IMLiveGiftCommonView;
import com.cloud.im.ui.widget.livegift.IMLiveGiftGlobalView;
import com.cloud.im.ui.widget.liveinput.GiftCallback;
import com.cloud.im.ui.widget.liveinput.IMLiveInputView;
import com.cloud.im.ui.widget.liveinput.LiveExtendsInputCallback;
import com.cloud.im.ui.widget.liveinput.MenuCallback;
import com.cloud.im.util.SystemInfoUtils;
import com.cloud.im.util.Logger;
import com.cloud.im.util.ObjectChecks;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.ads.RandomUtils;
import com.zalsaria.live.base.BaseBottomDialogFragment;
import com.zalsaria.live.base.BaseMvpActivity;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.data.AudioSettings;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.ActivityAudioRoomBinding;
import com.zalsaria.live.helper.AccountStatusHelper;
import com.zalsaria.live.helper.RoomEnterHelper;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.bean.ChatUser;
import com.zalsaria.live.network.bean.HotUser;
import com.zalsaria.live.network.bean.MessageItem;
import com.zalsaria.live.network.bean.OnlineUser;
import com.zalsaria.live.network.bean.OnlineUser.OnlineUserItem;
import com.zalsaria.live.network.bean.PriceList.PriceInfo;
import com.zalsaria.live.network.model.RoomInfo;
import com.zalsaria.live.network.bean.SeatInfo;
import com.zalsaria.live.network.bean.SeatItem;
import com.zalsaria.live.network.bean.SeatOperation;
import com.zalsaria.live.ui.anchor.media.MusicItem;
import com.zalsaria.live.ui.anchor.media.MusicPlaylistManager;
import com.zalsaria.live.ui.audio.adapter.OnlineUserAdapter;
import com.zalsaria.live.ui.audio.adapter.SeatAdapter;
import com.zalsaria.live.ui.audio.dialog.AddRoomTimeConfirmDialog;
import com.zalsaria.live.ui.audio.dialog.AddRoomTimeDialog;
import com.zalsaria.live.ui.audio.dialog.GameInfoDialog;
import com.zalsaria.live.ui.audio.dialog.GiftRecordsDialog;
import com.zalsaria.live.ui.audio.dialog.InviteEnterSeatDialog;
import com.zalsaria.live.ui.audio.dialog.KeepCloseDialog;
import com.zalsaria.live.ui.audio.dialog.MusicSelectDialog;
import com.zalsaria.live.ui.audio.dialog.OnlineUserDialog;
import com.zalsaria.live.ui.audio.dialog.RoomContributionDialog;
import com.zalsaria.live.ui.audio.dialog.SetDownConfirmDialog;
import com.zalsaria.live.ui.audio.dialog.ShareSelectUsersDialog;
import com.zalsaria.live.ui.audio.dialog.SicBoGameRecordDialog;
import com.zalsaria.live.ui.audio.dialog.UserDetailsDialog;
import com.zalsaria.live.ui.audio.floatview.FloatAudioManager;
import com.zalsaria.live.ui.audio.floatview.FloatViewController;
import com.zalsaria.live.ui.audio.game.GameSelectorDialog;
import com.zalsaria.live.ui.audio.call.CallRoomHelper;
import com.zalsaria.live.ui.audio.helper.CountdownTimer;
import com.zalsaria.live.ui.audio.helper.MusicPlayer;
import com.zalsaria.live.ui.audio.model.GameItem;
import com.zalsaria.live.ui.audio.mvp.LiveRoomPresenter;
import com.zalsaria.live.ui.audio.mvp.LiveRoomView;
import com.zalsaria.live.ui.audio.presenter.RoomPresenter;
import com.zalsaria.live.ui.audio.roomseat.RoomSeatPopup;
import com.zalsaria.live.ui.details.ReportDetailsActivity;
import com.zalsaria.live.ui.details.dialog.ReportSelectDialog;
import com.zalsaria.live.ui.dialog.PublicBottomDialog;
import com.zalsaria.live.ui.dialog.PublicDialog;
import com.zalsaria.live.ui.event.LikeEvent;
import com.zalsaria.live.ui.home.activity.HomeActivity;
import com.zalsaria.live.ui.me.bean.AnchorProfile;
import com.zalsaria.live.ui.message.ImChatConverter;
import com.zalsaria.live.ui.pay.PayActivity;
import com.zalsaria.live.utils.DateFormatUtils;
import com.zalsaria.live.utils.EventTracker;
import com.zalsaria.live.utils.LanguageUtil;
import com.zalsaria.live.utils.LogUtils;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.utils.ScreenUtils;
import com.zalsaria.live.utils.SvgaLoader;
import com.zalsaria.live.utils.ToastUtils;
import com.zalsaria.live.utils.ToastPopupUtils;
import com.zalsaria.live.widget.ToastUtil;
import com.zalsaria.live.zego.log.AppLogger;
import com.zalsaria.live.zego.stream.ZegoManager;
import com.zalsaria.live.zego.ui.VideoCallActivity;
import com.zalsaria.live.zego.ui.VoiceCallActivity;
import com.live.game.GameCallback;
import com.live.game.GameConfig;
import com.live.game.GameResultInfo;
import com.live.game.GameRole;
import com.live.game.ImageCallback;
import com.live.game.manager.GameManager;
import com.live.game.engine.internal.state.GameStateManager;
import com.live.game.network.GameErrorCode;
import com.live.game.network.NetworkListener;
import com.umeng.analytics.MobclickAgent;
import com.zego.zegoavkit2.soundlevel.IZegoSoundLevelCallback;
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelInfo;
import com.zego.zegoavkit2.soundlevel.ZegoSoundLevelMonitor;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import lib.core.base.util.RandomUtil;

/**
 * 音频房
 */
public class AudioRoomActivity extends BaseMvpActivity<ActivityAudioRoomBinding, LiveRoomPresenter, LiveRoomView>
        implements LiveRoomView, GameCallback {

    /**
     * Intent extra keys that getStartIntent writes and setIntentData and onNewIntent read back.
     * INTENT_ROOM_INFO carries the room id as a long, not a room object.
     */
    private static final String INTENT_ROOM_TYPE = "intent_room_type";
    private static final String INTENT_ROOM_INFO = "intent_room_info";
    private static final String INTENT_IS_FROM_FLOAT = "intent_is_from_float";
    /**
     * Time this screen was entered, used for the room duration event. It is static, so it survives
     * this activity being reopened from the floating window. onCreate and onNewIntent set it only
     * when the intent is not marked as coming from the float view. onKeepCloseCancel reports it
     * and then resets it to 0.
     */
    public static long enterTime;

    /**
     * Length of the vibration pattern. initVibrator fills all 30 slots with 1000 ms, so the
     * incoming-call vibration alternates one-second waits and one-second pulses.
     */
    private static final int MAX_COUNT = 30;
    /**
     * Cap for the avatar strip. A joining user is added to the horizontal online list only while
     * the shown total is below 20, but the total text keeps counting past it.
     */
    private static final int MAX_ONLINE_COUNT = 20;
    /**
     * mAnimDuration is the duration of the seat-grid slide and the owner-view fades in changeAnim.
     * mTextAnimDuration is each half of the fade-out and fade-in used when the contributions and
     * time labels move.
     */
    private static final long mAnimDuration = 350L;
    private static final long mTextAnimDuration = 150L;

    /**
     * Start time and start type of the current seat session, reported in the e_seat_duration
     * event. Both are static and shared. seatOperation sets them on a successful sit, and
     * onKeepCloseCancel backfills them for the owner. sendSeatEvent reports them and clears both
     * to 0, so each session is reported once.
     */
    public static int seatStartType;
    public static long seatStartTime;
    /**
     * Room id of the most recently opened room, copied from the intent in setIntentData.
     */
    public static long currentRoomId;

    // 游戏开始时间
    private long gameStartTime = 0L;

    // 当前游戏id
    private int currentGameId = 0;
    // 播放流id列表
    private ArrayList<String> playStreamIds = new ArrayList<>();

    /**
     * mRoomId comes from the intent. mRoomType comes from the intent and is then replaced by the
     * value in the room info reply. mExpire is the remaining room time in milliseconds, which
     * mTimerRunnable counts down. hasSeatsInit makes updateSeatInfo drop broadcast seat updates
     * until initSeat has built the adapter.
     */
    private long mRoomId;
    private int mRoomType;
    private long mExpire;
    private boolean hasSeatsInit;
    /**
     * Room data from the presenter. It stays null until the first successful room info reply, and
     * many handlers read the owner uid and channel id from it.
     */
    private ChatUser mRoomInfo;
    private SeatAdapter mSeatAdapter;
    private OnlineUserAdapter onlineUserAdapter;
    /**
     * Dialog fields are assigned on demand. onlineUserDialog and giftRecordsDialog are rebuilt
     * each time they are opened, and showSetDownDialog reads them to close whichever is still
     * showing.
     */
    private RoomContributionDialog roomContributionDialog;
    private OnlineUserDialog onlineUserDialog;
    private GiftRecordsDialog giftRecordsDialog;
    private SicBoGameRecordDialog sicBoGameRecordDialog;
    private PublicBottomDialog mPublicBottomDialog;
    private AddRoomTimeDialog mAddRoomTimeDialog;
    private RoomSeatPopup mRoomSeatPopupWindow;
    /**
     * Shared floating-window manager. It holds the room id, type, room data, avatar and publishing
     * uid, so the float view can take over the session when the screen is left.
     */
    private FloatAudioManager mFloatViewDismissBean;
    private boolean liked;

    /**
     * Threshold in milliseconds below which the countdown label appears. init reads it from prefs
     * in seconds and multiplies by 1000, so a stored 300 becomes 300000.
     */
    private long roomCountdown;
    /**
     * True when the stored user id equals the room owner uid. It is set in initRoomInfo and is
     * false until the room reply arrives. mRoomInfoUserId keeps the owner uid for the sound-level
     * check that drives the owner's talking animation.
     */
    private boolean isMaster;
    private long mRoomInfoUserId;
    /**
     * Chooses the incoming-call status text: true selects the video-calling string, false the
     * initialising string. onCallEvent sets it from the call's media type.
     */
    private boolean videoOrVoice;
    /**
     * Coin balance mirrored from the stored profile by setInputBalance and shown in the gift
     * panel.
     */
    private int balance;
    private GameSelectorDialog mGameSelectorDialog;
    /**
     * onSeatInfoReset sets this flag, so the next successful stand-up reply reports close type 3
     * instead of 1. A successful sit clears it again.
     */
    private boolean isSeatTimeOut;

    private AudioManager audioManager;

    private Vibrator mVibrator;
    private boolean isSoundMonitor;
    private Date mDate = new Date();
    /**
     * Main-thread handler that drives the countdown runnable and the dotted loading text on the
     * call panel.
     */
    private Handler mHandler = new Handler();
    /**
     * Formats remaining milliseconds as hours, minutes and seconds. init sets the zone to UTC, so
     * 65000 ms prints as 00:01:05 and is not shifted by the local offset.
     */
    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    private long[] patter = new long[MAX_COUNT];
    /**
     * Both handlers are kept in fields so onDestroy can unregister the same instances from
     * IMClientManager.
     */
    private ImCallback liveCommandHandler;
    private ImLiveMessageCallback liveMessageHandler;

    /**
     * Emoji messages per seat id that wait while that seat's animation flag is set.
     * showPendingEmoji takes one off the queue each time LiveRoomManager reports the seat is free
     * again.
     */
    private Map<Integer, LinkedList<LiveMessage>> emojiQueues = new HashMap<>();   // 座位上的表情队列
    /**
     * Banner queues, filled when the matching container is busy. The finish callbacks of the gift
     * views and the big-gift player drain them one message at a time.
     */
    private LinkedList<LiveMessage> commonGiftQueue = new LinkedList<>();  // 赠送礼物队列
    private LinkedList<LiveMessage> bigGiftQueue = new LinkedList<>();     // 赠送大型礼物队列
    private LinkedList<LiveMessage> globalGiftQueue = new LinkedList<>();  // 赠送全员通知队列
    /**
     * Endless rotation that spins the music status icon. initAnim creates it, and resetAnim
     * removes its listeners and cancels it on release.
     */
    private ValueAnimator mMusicValueAnimator;

    /**
     * Entry without the float flag, so onCreate or onNewIntent resets enterTime for a new visit.
     */
    public static void start(Context context, long roomInfo, int roomType) {
        start(context, roomInfo, roomType, false);
    }

    public static void start(Context context, long roomInfo, int roomType, boolean isFromFloat) {
        context.startActivity(getStartIntent(context, roomInfo, roomType, isFromFloat));
    }

    public static Intent getStartIntent(Context context, long roomInfo, int roomType) {
        return getStartIntent(context, roomInfo, roomType, false);
    }

    public static Intent getStartIntent(Context context, long roomInfo, int roomType, boolean isFromFloat) {
        Intent intent = new Intent(context, AudioRoomActivity.class);
        // CLEAR_TOP together with SINGLE_TOP reuses a running instance, which then receives
        // onNewIntent and reloads only when the room id differs.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        // Starting an activity from a context that is not an Activity, such as the application,
        // needs NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        intent.putExtra(INTENT_ROOM_INFO, roomInfo);
        intent.putExtra(INTENT_ROOM_TYPE, roomType);
        intent.putExtra(INTENT_IS_FROM_FLOAT, isFromFloat);
        return intent;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_audio_room;
    }

    @Override
    public Context getViewContext() {
        return mContext;
    }

    @Override
    protected boolean isOpenFastClick() {
        return false;
    }

    @Override
    public void loadRequestStarted() {

    }

    @Override
    public void loadRequestCompleted() {

    }

    @Override
    public void showErrorNetwork(boolean isShowDialog) {
        if (isShowDialog) {
            ToastPopupUtils.showError(ToastPopupUtils.CODE_NETWORK);
        }
    }

    @Override
    public void setRoomInfo(ApiResponse<RoomInfo> response) {
        initRoomInfo(response);
    }

    @Override
    public void setOnlineUsers(ApiResponse<OnlineUser> response) {
        initOnlineUsers(response);
    }

    /**
     * The message list height depends on where the seat grid ends, so it is measured 200 ms after
     * the seats are bound, once layout has had a chance to run.
     */
    @Override
    public void setSeatInfo(ApiResponse<SeatInfo> response) {
        initSeat(response);
        mBinding.msgList.postDelayed(() -> resetMsgListHeight(), 200L);
    }

    @Override
    public void showLoadingError() {
    }

    @Override
    public void setLiveGiftList(ApiResponse<IMLiveGiftList> response) {
        if (ObjectUtils.isSuccess(response)) {
            mBinding.giftPanel.setGiftList(getSupportFragmentManager(), response.getData().getGiftList());
        }
    }

    @Override
    public void setLiveGiftNums(List<Integer> numList) {
        mBinding.giftPanel.setGiftNums(numList);
    }

    @Override
    public void onSendLiveGiftResponse(ApiResponse<String> response) {
        // Code 200 only logs success. Code 1003 shows the gems error and opens payment. Any other
        // code shows a network error. The host or user event name follows isHostRoom.
        if (response != null) {
            switch (response.getCode()) {
                case 200:
                    if (isHostRoom()) {
                        MobclickAgent.onEvent(SocialApplication.getContext(), "room_host_gift_send_succ");
                    } else {
                        MobclickAgent.onEvent(SocialApplication.getContext(), "room_user_gift_send_succ");
                    }
                    break;
                case 1003:
                    ToastPopupUtils.showError(ToastPopupUtils.CODE_GEMS);
                    PayActivity.start(this);
                    if (isHostRoom()) {
                        MobclickAgent.onEvent(SocialApplication.getContext(), "room_host_gift_send_fail_nomoney");
                    } else {
                        MobclickAgent.onEvent(SocialApplication.getContext(), "room_user_gift_send_fail_nomoney");
                    }
                    break;
                default:
                    ToastPopupUtils.showError(ToastPopupUtils.CODE_NETWORK);
                    if (isHostRoom()) {
                        MobclickAgent.onEvent(SocialApplication.getContext(), "room_host_gift_send_fail");
                    } else {
                        MobclickAgent.onEvent(SocialApplication.getContext(), "room_user_gift_send_fail");
                    }
                    break;
            }
        }
        // Posted on every reply, even a null one, so the stored profile and the shown balance get
        // refreshed after any gift attempt.
        EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");
    }

    @Override
    public void seatOperation(ApiResponse<SeatOperation> responseData) {
        // Reply to operateSeat. For code 200, the action in the data decides the extra steps, then
        // updateSeatInfo applies the returned seat with update set to false. The other codes only
        // show messages and log events; 1005 does nothing.
        switch (responseData.getCode()) {
            case 200:
                if (responseData.getData() != null && responseData.getData().getSeat() != null) {
                    if (responseData.getData().getAction() == 8) {//换人
                        // For a seat take-over, the returned seat's user is filled with the local
                        // IM user's profile, so the seat shows the caller at once. Age falls back
                        // to 0 when the IM age text is empty.
                        UserInfo userInfo = IMClientManager.getInstance().getUser();
                        if (userInfo != null) {
                            MessageItem user = responseData.getData().getSeat().getUser();
                            user.setUserId(userInfo.getUid());
                            user.setNickname(userInfo.getNickname());
                            user.setAvatar(userInfo.getAvatar());
                            user.setAge(!TextUtils.isEmpty(userInfo.getAge()) ? Integer.parseInt(userInfo.getAge()) : 0);
                            user.setGender(userInfo.getGender());
                        }
                    } else if (responseData.getData().getAction() == 6) { // 上座成功
                        // Opens a seat session for duration tracking. The start type is 2 in room
                        // type 1 and 1 otherwise, and the timeout flag is cleared.
                        seatStartTime = System.currentTimeMillis();
                        seatStartType = mRoomType == 1 ? 2 : 1;
                        isSeatTimeOut = false;
                    } else if (responseData.getData().getAction() == 7) {// 下座成功
                        // Ends the session with close type 3 when onSeatInfoReset triggered the
                        // stand-up, and with 1 otherwise.
                        sendSeatEvent(isSeatTimeOut ? 3 : 1);
                    }
                    updateSeatInfo(responseData.getData(), false);
                }
                EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");
                break;
            case 1003://余额不足
                ToastPopupUtils.showError(ToastPopupUtils.CODE_GEMS);
                PayActivity.start(this);
                if (isHostRoom()) {
                    MobclickAgent.onEvent(SocialApplication.getContext(), "room_host_seat_pay_nomoney");
                }
                break;
            case 1010:
                ToastPopupUtils.show(false, ResourceUtils.getContext().getString(R.string.seat_locked), R.drawable.toast_false);
                break;
            case 1005:
                break;
            case 1006:
                // Code 1006 still carries a seat. It replaces the adapter entry at seatId - 1
                // (seat 1 is position 0) before the seat_down_success toast.
                if (responseData.getData() != null && responseData.getData().getSeat() != null) {
                    SeatItem seatItem = responseData.getData().getSeat();
                    List<SeatItem> seatItemList = mSeatAdapter.getData();
                    // Collections.replaceAll swaps every element equal to the old one and returns
                    // true only if something changed, so the row is redrawn only in that case.
                    if (Collections.replaceAll(seatItemList, seatItemList.get(seatItem.getSeatId() - 1), seatItem)) {
                        mSeatAdapter.notifyItemChanged(seatItem.getSeatId() - 1);
                    }
                    ToastPopupUtils.show(false, ResourceUtils.getContext().getString(R.string.seat_down_success), R.drawable.ic_toast_seat);
                }
                break;
            case 1007:
                ToastPopupUtils.show(false, ResourceUtils.getContext().getString(R.string.seat_apply_failed), R.drawable.toast_false);
                if (isHostRoom()) {
                    MobclickAgent.onEvent(SocialApplication.getContext(), "room_host_seat_sit_fail_change");
                } else {
                    MobclickAgent.onEvent(SocialApplication.getContext(), "room_user_seat_sit_fail_change");
                }
                break;
            case 1008:
                ToastPopupUtils.show(false, ResourceUtils.getContext().getString(R.string.seat_full), R.drawable.toast_false);
                if (isHostRoom()) {
                    MobclickAgent.onEvent(SocialApplication.getContext(), "room_host_seat_sit_fail_repeat");
                } else {
                    MobclickAgent.onEvent(SocialApplication.getContext(), "room_user_seat_sit_fail_repeat");
                }
                break;
            default:
                if (isHostRoom()) {
                    MobclickAgent.onEvent(SocialApplication.getContext(), "room_host_seat_sit_fail");
                } else {
                    MobclickAgent.onEvent(SocialApplication.getContext(), "room_user_seat_sit_fail");
                }
                break;
        }
    }

    @Override
    public void renew(ApiResponse<Long> response) {
        // Code 200 posts the new expiry, and onUpdateRoomEvent restarts the countdown from it.
        // Code 1003 opens payment, and 30002 shows the expired-room dialog. Other codes are
        // ignored.
        switch (response.getCode()) {
            case 200:
                ToastPopupUtils.show(false, ResourceUtils.getContext().getString(R.string.room_renew_success), R.drawable.toast_true);
                EventBus.getDefault().post(new RoomExpireEvent(response.getData().longValue()));
                EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");
                break;
            case 1003:
                ToastPopupUtils.showError(ToastPopupUtils.CODE_GEMS);
                PayActivity.start(this);
                break;
            case 30002:
                showErrorExit();
                break;
        }
    }

    public void exitRoom(ApiResponse<String> response) {

    }

    /**
     * Builds the game config from the stored profile. For Chinese with a country, the language
     * gets a suffix, e.g. zh with CN becomes zh_CN. Other languages are passed bare to
     * checkLanguage.
     */
    private GameConfig getGameConfig() {
        AnchorProfile userProfile = AppPrefs.getInstance().getUserInfo();
        GameConfig gameConfig = new GameConfig();
        String language = LanguageUtil.getLocale(SocialApplication.getContext()).getLanguage();
        gameConfig.language = checkLanguage(TextUtils.equals(language, "zh") && !TextUtils.isEmpty(LanguageUtil.getLocale(SocialApplication.getContext()).getCountry()) ?
                language + "_" + LanguageUtil.getLocale(SocialApplication.getContext()).getCountry() : language);
        gameConfig.uid = userProfile.getUserId();
        gameConfig.nickname = userProfile.getUserName();
        gameConfig.avatar = userProfile.getHeadPic();
        return gameConfig;
    }

    private String checkLanguage(String language) {
        // Any code outside this list, such as de or zh_HK, falls back to en.
        List<String> langs = Arrays.asList("ar", "en", "es", "fr", "in", "pt", "th", "tr", "vi", "zh_CN", "zh_TW");
        return langs.contains(language) ? language : "en";
    }

    public void onGameClose() {
    }

    @Override
    public void onGameEnd() {
        // The game's end callback goes through gameChange(false). The owner is asked to confirm,
        // and a viewer's panel closes directly.
        gameChange(false);
    }

    @Override
    public void onGameStartResult(long gameInstanceId, int ret, String error) {
    }

    @Override
    public void onGameSingleStart(long playerUid) {

    }

    @Override
    public void onGameSingleEnd(long playerUid, long settleAmount, long totalAmount, GameResultInfo gameResultInfo) {

    }

    public void onGameAutoBetChange(boolean isAuto) {
    }

    public void onGameSendData(int gameId, byte[] data, NetworkListener listener) {
    }

    @Override
    public boolean onGameGetSocketState() {
        return true;
    }

    @Override
    public void onGameBetResult(long gameInstanceId, int ret, long balance, int extendType) {
        // Only the NotEnoughCoin extend type opens the diamonds screen. All other bet results are
        // ignored here.
        if (extendType == GameErrorCode.NotEnoughCoin.code) {
            AudioRoomDiamondsActivity.start(this);
        }
    }

    @Override
    public void onGameHistory(long gameInstanceId, int gameId, List<Integer> list) {
        // A null or empty history is ignored. The dialog is created once, reused, and not shown
        // again while it is already showing.
        if (list != null && list.size() > 0) {
            if (sicBoGameRecordDialog == null) {
                sicBoGameRecordDialog = SicBoGameRecordDialog.create(getSupportFragmentManager());
            }

            if (!sicBoGameRecordDialog.isShow()) {
                sicBoGameRecordDialog.setGameResults(list);
                sicBoGameRecordDialog.show();
                MobclickAgent.onEvent(SocialApplication.getContext(), "game_dice_view_records");
            }
        }
    }

    @Override
    public void onGameMusicChange(boolean enable) {
        if (enable) {
            MobclickAgent.onEvent(SocialApplication.getContext(), "game_dice_music_turn_on");
        } else {
            MobclickAgent.onEvent(SocialApplication.getContext(), "game_dice_music_turn_off");
        }
    }

    public void onFullScreen(boolean isFullScreen) {
    }

    @Override
    public void onGameCoinExchange(long gameInstanceId) {
        AudioRoomDiamondsActivity.start(this);
        MobclickAgent.onEvent(SocialApplication.getContext(), "game_dice_diamonds_recharge");
    }

    @Override
    public void onRequestGameUserProfileDialog(long ownerUid) {
        showDetailsDialog(mRoomId, ownerUid);
    }

    @Override
    public void onRequestImage(String fid, ImageCallback callback) {
        // Glide requests and the destroyed check are done on the main thread, so the load is
        // posted there whatever thread made the request.
        runOnUiThread(() -> loadGameImage(fid, callback));
    }

    @Override
    public void onGameInfo(int gameId) {
        GameInfoDialog.create(getSupportFragmentManager(), gameId).show();
        MobclickAgent.onEvent(SocialApplication.getContext(), "game_dice_view_rule");
    }

    private void loadGameImage(String fid, ImageCallback callback) {
        // In mock mode every non-empty fid gets the bundled asset avatar. An empty or null fid, or
        // a failed asset read, goes to onImageFailed.
        if (GameManager.getInstance().isMock()) {
            try {
                if (fid == null || fid.length() == 0) {
                    callback.onImageFailed("invalid fid", null);
                    return;
                }
                try (InputStream in = getAssets().open("mock/avatar.webp")) {
                    callback.onImageLoaded(BitmapFactory.decodeStream(in));
                }
            } catch (IOException e) {
                e.printStackTrace();
                callback.onImageFailed(e.getMessage(), null);
            }
        } else if (!isDestroyed() && !isFinishing()) {
            Glide.with(SocialApplication.getContext()).asBitmap().load(fid)
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.im_default_head).transform(new AvatarTransform(this)))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            callback.onImageLoaded(resource);
                        }
                    });
        }
    }

    /**
     * Sets up one room. It is called from initView and again from onNewIntent when the room
     * changes. It registers the room with the float manager and fires the three presenter
     * requests, whose replies arrive in setRoomInfo, setOnlineUsers and setSeatInfo. It also binds
     * header clicks and decides whether to log into the voice room.
     */
    private void init() {
        LogUtils.info("float -- ?> ", "initView");
        mSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        // Prefs value in seconds turned into milliseconds to match mExpire, e.g. 180 becomes
        // 180000.
        roomCountdown = AppPrefs.getInstance().getRoomCountdown() * 1000L;

        mFloatViewDismissBean = FloatAudioManager.getInstance();
        mFloatViewDismissBean.setRoomId(mRoomId);
        mFloatViewDismissBean.setRoomType(mRoomType);
        mPresenter.requestRoomInfo(mRoomId);
        mPresenter.requestOnlineUsers(mRoomId);
        mPresenter.requestSeatInfo(mRoomId);

        // initView sets listeners on these same views right after it calls init, so those replace
        // these. onNewIntent calls init on its own, and then these listeners are the ones left.
        mBinding.imgClose.setOnClickListener(view -> onCloseImgClick(view));
        mBinding.imgEdit.setOnClickListener(view -> onEditClick(view));
        mBinding.tvTotalCount.setOnClickListener(view -> onOnlineChartClick(view));
        mBinding.tvGift.setOnClickListener(view -> onGiftRecordsClick(view));
        mBinding.tvContributions.setOnClickListener(view -> onRankingClick(view));
        mBinding.clTime.setOnClickListener(view -> onAddTimeClick(view));

        // If the float flag is off, this is a fresh entry: the voice room is logged into and the
        // flag set. If it is on, the voice session kept by the float window is still live, so only
        // the sound-level callbacks are attached again.
        if (!FloatAudioManager.getInstance().isShowing()) {
            initZego();
            FloatAudioManager.getInstance().setShowing(true);
        } else {
            initZegoCalback();
        }

        // Music controls and the add-time dialog are built last. The add-time dialog is reused
        // each time the time label is tapped.
        initMusic();
        initAddTimeDialog();
    }

    private void initAddTimeDialog() {
        mAddRoomTimeDialog = AddRoomTimeDialog.create(getSupportFragmentManager());
        mAddRoomTimeDialog.setOnPriceInfoSelectedListener(priceInfo -> showAddTimeConfirm(priceInfo));
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initIMLive() {
        LiveRoomManager.getInstance().enterRoom(mRoomId, mRoomType);
        mPresenter.requestGiftList();
        mPresenter.requestGiftNums();
        // A touch on the block view while a panel is open only collapses it back to the common
        // input.
        mBinding.blockView.setOnTouchListener((v, event) -> onBlockTouch(v, event));
        mBinding.msgList.setItemClickCallback((view, action, msg, position) -> onChatItemClick(view, action, msg, position));
        mBinding.inputView.setEmojiPanel(mBinding.emojiPanel);
        mBinding.inputView.setGiftPanel(mBinding.giftPanel);
        mBinding.emojiPanel.setEmojiLayout(getSupportFragmentManager());
        mBinding.inputView.setInputCallback(new LiveExtendsInputCallback() {
            @Override
            public void onTextChanged(String message) {
            }

            @Override
            public void onInputStateChanged(boolean inputing) {
            }

            @Override
            public void onSend(String message, List<AtUinInfo> atUser) {
                // Blank text is never sent. The mentioned users go along with the message.
                if (ObjectChecks.isNotBlank(message)) {
                    LiveRoomManager.getInstance().sendTextMessage(mRoomId, message, atUser);
                }
            }
        });
        mBinding.inputView.setMenuCallback(new MenuCallback() {
            @Override
            public void onMicToggle(int micState) {
                // Mic state 0 means on, and any other value turns the mic off. Only state 1 is
                // logged as a close event.
                enableMic(micState == 0);
                if (micState == 1) {
                    if (isHostRoom()) {
                        MobclickAgent.onEvent(SocialApplication.getContext(), "room_host_close_mic");
                    } else {
                        MobclickAgent.onEvent(SocialApplication.getContext(), "room_user_close_mic");
                    }
                }
            }

            @Override
            public void onEmojiFail(int micState) {
                if (micState == 1) {
                    if (isHostRoom()) {
                        MobclickAgent.onEvent(SocialApplication.getContext(), "room_host_emoji_fail");
                    } else {
                        MobclickAgent.onEvent(SocialApplication.getContext(), "room_user_emoji_fail");
                    }
                }
            }

            @Override
            public void onGiftClick() {
                // Before the seats arrive there is nothing to target, so the gift panel keeps its
                // current targets.
                if (mSeatAdapter == null) {
                    return;
                }
                List<AudioSeat> members = new ArrayList<>();
                // Targets are the owner seat, unless the current user is the owner, plus every
                // seat with status 2 and a user other than the current user.
                if (mRoomInfo != null && mRoomInfo.getOwnerUid() != IMClientManager.getInstance().getUid()) {
                    members.add(mRoomInfo.getOwnerSeat());
                }
                for (SeatItem seatItem : mSeatAdapter.getData()) {
                    if (seatItem.getStatus() == 2 && seatItem.getUser() != null && seatItem.getUserId() != IMClientManager.getInstance().getUid()) {
                        members.add(seatItem.toAudioSeat());
                    }
                }
                mBinding.giftPanel.setTargets(members, true);
                if (isHostRoom()) {
                    MobclickAgent.onEvent(SocialApplication.getContext(), "room_host_gift_click");
                } else {
                    MobclickAgent.onEvent(SocialApplication.getContext(), "room_user_gift_click");
                }
            }

            @Override
            public void onSpeakerToggle(int speakerState) {
                enableSpeaker(speakerState == 0);
                if (speakerState == 1) {
                    if (isHostRoom()) {
                        MobclickAgent.onEvent(SocialApplication.getContext(), "room_host_close_speaker");
                    } else {
                        MobclickAgent.onEvent(SocialApplication.getContext(), "room_user_close_speaker");
                    }
                }
            }

            @Override
            public void onMusicClick(int musicState) {
                AudioRoomActivity.this.onMusicClick();
            }

            @Override
            public void onShareClick() {
                ShareSelectUsersDialog dialog = ShareSelectUsersDialog.create(getSupportFragmentManager());
                dialog.show();
                dialog.setSendClickListener(view -> {
                    dialog.dismiss();
                    if (mRoomInfo != null) {
                        // The static selection is copied before sending and then cleared, so the
                        // next share starts empty.
                        LiveRoomManager.getInstance().sendRoomInvite(mRoomInfo.toAudioRoom(), new ArrayList<>(ShareSelectUsersDialog.getSelectedUsers()));
                        ShareSelectUsersDialog.getSelectedUsers().clear();
                        ToastPopupUtils.show(false, ResourceUtils.getContext().getString(R.string.room_share_sent), R.drawable.ic_toast_share);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("isHost", isMaster ? "true" : "false");
                        if (isHostRoom()) {
                            MobclickAgent.onEvent(SocialApplication.getContext(), "room_host_share_complete", map);
                        } else {
                            MobclickAgent.onEvent(SocialApplication.getContext(), "room_user_share_complete", map);
                        }
                    }
                });
                HashMap<String, String> map = new HashMap<>();
                map.put("isHost", isMaster ? "true" : "false");
                if (isHostRoom()) {
                    MobclickAgent.onEvent(SocialApplication.getContext(), "room_host_share_click", map);
                } else {
                    MobclickAgent.onEvent(SocialApplication.getContext(), "room_user_share_click", map);
                }
            }
        });
        // The panel's seat id argument is not passed on; sendEmoji always uses the sender's own
        // seat.
        mBinding.emojiPanel.setEmojiCallback((seatId, thumb, emojiId) -> sendEmoji(seatId, thumb, emojiId));
        mBinding.giftPanel.setGiftCallback(new GiftCallback() {
            @Override
            public void onSendGift(int countIndex, IMLiveGiftBean gift, List<AudioSeat> members, int num) {
                Logger.debug("live msg", "发送礼物 giftId=" + gift.getId() + " num=" + num + " members=" + members.size());
                // Joins the recipient uids with commas, e.g. members 11 and 22 give "11,22". The
                // presenter gets this string together with the gift id and count.
                StringBuilder ids = new StringBuilder();
                for (int i = 0; i < members.size(); i++) {
                    UserInfo user = members.get(i).userInfo;
                    if (user != null) {
                        ids.append(user.getUid());
                        if (i < members.size() - 1) {
                            ids.append(",");
                        }
                    }
                }
                // The panel closes back to the common input before the request, so a second send
                // needs the panel reopened.
                mBinding.inputView.setInputType(IMLiveInputView.InputMode.COMMON);
                mPresenter.sendLiveGift(mRoomId, String.valueOf(gift.getId()), ids.toString(), num);
                if (isHostRoom()) {
                    MobclickAgent.onEvent(SocialApplication.getContext(), "room_host_gift_send");
                } else {
                    MobclickAgent.onEvent(SocialApplication.getContext(), "room_user_gift_send");
                }
            }

            @Override
            public void onRechargeClick(View view) {
                PayActivity.start(AudioRoomActivity.this);
                if (isHostRoom()) {
                    MobclickAgent.onEvent(SocialApplication.getContext(), "room_host_gift_recharge");
                } else {
                    MobclickAgent.onEvent(SocialApplication.getContext(), "room_user_gift_recharge");
                }
            }
        });
        // The live handler is a lambda, so handleLiveMessage sees this activity's fields. The
        // command handler is a shared singleton.
        liveMessageHandler = msg -> handleLiveMessage(msg);
        liveCommandHandler = ImCallbackSingleton.INSTANCE;
        IMClientManager.getInstance().addLiveMessageListener(liveMessageHandler);
        IMClientManager.getInstance().addRoomEventCallback(liveCommandHandler);
        setInputBalance();
        // The welcome text goes out after the handlers are registered. LiveRoomManager's seat-free
        // listener then drains queued emojis through showPendingEmoji.
        LiveRoomManager.getInstance().sendWelcomeMessage(mRoomId, getString(R.string.room_welcome_message));
        LiveRoomManager.getInstance().start();
        LiveRoomManager.getInstance().setListener(seatId -> showPendingEmoji(seatId));
    }

    /**
     * Dispatches one live room message by type. Joins and exits update the owner image, seats,
     * online count and avatar list. Seat actions update seats and the local mic. Emoji and gift
     * messages play or queue animations, and invites can open a seat invitation. Renew and switch
     * messages restart the countdown or open and close the game for viewers.
     */
    private void handleLiveMessage(LiveMessage msg) {
        switch (msg.msgType) {
            case LIVE_AUDIO_ROOM_ACTION: {// 房间用户状态变更
                OnlineUserItem onlineUserItem = OnlineUserItem.fromMessage(msg);
                if (msg.extData instanceof AudioRoomActionExt) {
                    RoomActionType roomActionType = ((AudioRoomActionExt) msg.extData).roomActionType;
                    if (roomActionType == RoomActionType.EXIT) {
                        // When the owner leaves, only the away image is shown. Anyone else is
                        // cleared from their seat locally as a stand-up (action 7) with update
                        // true, so no toast or stream stop follows.
                        if (mRoomInfo != null && mRoomInfo.getOwnerUid() == msg.fromUin) {
                            mBinding.imgMaster.setImageResource(R.drawable.ic_seat_master_away);
                        } else {
                            SeatItem seatItem = getSeatInfoByUserId(msg.fromUin);
                            if (seatItem != null) {
                                seatItem.setStatus(0);
                                seatItem.setUser(null);
                                SeatOperation seatOperation = new SeatOperation();
                                seatOperation.setSeat(seatItem);
                                seatOperation.setAction(7); // 下座
                                updateSeatInfo(seatOperation, true);
                            }
                        }
                        // The total is counted down only when its text parses as a number above 0,
                        // e.g. 5 becomes 4 and 0 stays 0.
                        String totalNum = mBinding.tvTotalCount.getText().toString();
                        if (!TextUtils.isEmpty(totalNum) && DateFormatUtils.isNumeric(totalNum) && Integer.parseInt(totalNum) > 0) {
                            mBinding.tvTotalCount.setText(String.valueOf(Integer.parseInt(totalNum) - 1));
                        }
                        // 移除离开的在线用户
                        if (onlineUserAdapter != null) {
                            // The first avatar with the leaving user's id is removed. If the user
                            // is not in the list, nothing changes.
                            List<OnlineUserItem> items = onlineUserAdapter.getData();
                            for (int i = 0; i < items.size(); i++) {
                                if (items.get(i).getUserId() == onlineUserItem.getUserId()) {
                                    onlineUserAdapter.remove(i);
                                    break;
                                }
                            }
                        }
                        break;
                    }
                    if (roomActionType == RoomActionType.JOIN) {
                        // An owner coming back gets the real avatar again in place of the away
                        // image.
                        if (!isDestroyed() && !isFinishing()) {
                            if (mRoomInfo != null && mRoomInfo.getOwnerUid() == msg.fromUin) {
                                Glide.with(this).load(mRoomInfo.getAvatarUrl()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.placeholder_avatar)).into(mBinding.imgMaster);
                            }
                        }

                        // The user's own join echo is ignored, so they are not counted twice.
                        if (onlineUserItem.getUserId() == AppPrefs.getInstance().getUserInfo().getUserId()) {
                            return;
                        }

                        String totalCountText = mBinding.tvTotalCount.getText().toString();
                        if (!TextUtils.isEmpty(totalCountText) && DateFormatUtils.isNumeric(totalCountText)) {
                            int total = Integer.parseInt(totalCountText);
                            // Example: at 19 the new user goes to the front of the avatar list and
                            // the count becomes 20. At 20 only the count rises, to 21.
                            if (total < MAX_ONLINE_COUNT) {
                                if (onlineUserAdapter != null && !onlineUserAdapter.getData().contains(onlineUserItem)) {
                                    onlineUserAdapter.addData(0, onlineUserItem);
                                    mBinding.rvOnline.scrollToPosition(0);
                                }
                            }
                            mBinding.tvTotalCount.setText(String.valueOf(total + 1));
                        }
                    }
                }
                break;
            }
            case LIVE_AUDIO_ROOM_SEAT_ACTION: {//座位变更通知
                if (msg.extData instanceof AudioRoomSeatActionExt) {
                    // 更新座位信息
                    AudioRoomSeatActionExt ext = (AudioRoomSeatActionExt) msg.extData;
                    Logger.debug("live seat", "座位变更通知 seatId=" + ext.seatId + " action=" + ext.seatAction);
                    // Broadcast seat changes go through updateSeatInfo with update true. That path
                    // is ignored until the seats are initialised and skips the per-action side
                    // effects.
                    updateSeatInfo(SeatOperation.fromMessage(msg, ext), true);
                    AudioSeat seat = ext.seatInfo;
                    UserInfo userInfo = seat != null ? seat.userInfo : null;
                    boolean isMe = userInfo != null && userInfo.getUid() == IMClientManager.getInstance().getUid();
                    // 禁麦状态
                    if (isMe && ext.seatAction == com.cloud.im.audioroom.SeatOperation.CLOSE_MIC) {
                        enableMic(false);
                        mBinding.inputView.setCurrentSpeakState(2);
                        Logger.info("live mic", "disable by seat action");
                    } else if (isMe && ext.seatAction == com.cloud.im.audioroom.SeatOperation.OPEN_MIC) {
                        enableMic(mBinding.inputView.getLastSpeakState() == 0);
                        mBinding.inputView.setCurrentSpeakState(0);
                        Logger.info("live mic", "enable by seat action");
                    }
                    if (isMe) {
                        // Being removed ends the seat session with close type 2, and having the
                        // seat taken ends it with 4.
                        if (ext.seatAction == com.cloud.im.audioroom.SeatOperation.REMOVE) { // 踢下座
                            sendSeatEvent(2);
                        } else if (ext.seatAction == com.cloud.im.audioroom.SeatOperation.GRAB) { // 抢座
                            sendSeatEvent(4);
                        }
                    }
                }
                break;
            }
            case LIVE_EMOJI: {
                if (msg.extData instanceof EmojiContent) {
                    EmojiContent content = (EmojiContent) msg.extData;
                    // While the seat's animation flag is set, the emoji waits in that seat's
                    // queue. Otherwise it plays at once.
                    if (LiveRoomManager.getInstance().getRoomFlag(content.seatId)) {
                        offerEmojiBySeat(content.seatId, msg);
                    } else {
                        showEmojiOnSeat(msg.fromUin, content);
                    }
                }
                break;
            }
            case LIVE_GIFT: {
                if (msg.extData instanceof GiftExtData) {
                    GiftExtData data = (GiftExtData) msg.extData;
                    switch (data.giftInfo.giftType) {
                        case NORMAL:
                            // At most two common gift banners show at once, and more wait in
                            // commonGiftQueue. Big gifts play one at a time, with the view's
                            // visibility as the busy signal.
                            if (mBinding.commonGift.getChildCount() < 2) {
                                showCommonGift(msg);
                            } else {
                                commonGiftQueue.offer(msg);
                            }
                            break;
                        case ANIM:
                            if (mBinding.bigGift.getVisibility() != View.VISIBLE) {
                                showBigGift(msg);
                            } else {
                                bigGiftQueue.offer(msg);
                            }
                            break;
                        default:
                            break;
                    }

                    // Global gifts also get a room-wide notice, with the same two-slot limit and
                    // their own queue.
                    if (data.giftInfo != null && data.giftInfo.isGlobal) {
                        if (mBinding.globalGift.getChildCount() < 2) {
                            showGlobalGift(msg);
                        } else {
                            globalGiftQueue.offer(msg);
                        }
                    }
                }
                break;
            }
            case LIVE_INVITE_ENTER_SEAT: {
                // Invites sent from the room's channel id are skipped. An invite opens the dialog
                // only for this room, and only if the user is neither the owner nor already
                // seated.
                if (msg.fromUin != mRoomInfo.getChannelId()) {
                    if (msg.extData instanceof InviteExtData) {
                        AudioRoom room = ((InviteExtData) msg.extData).roomInfo;
                        if (room == null) {
                            return;
                        }
                        if (room.roomId == mRoomId && !isMyselfOnSeat()) {
                            // 收到直播间上麦邀请
                            InviteEnterSeatDialog dialog = InviteEnterSeatDialog.create(getSupportFragmentManager(), msg);
                            dialog.show();
                            dialog.setOkClickListener(view -> onInviteSeatConfirmed(dialog, view));
                        }
                    }
                }
                break;
            }
            case LIVE_AUDIO_ROOM_RENEW: {// 续费
                if (msg.extData instanceof AudioRoomRenewExt) {
                    AudioRoomRenewExt ext = (AudioRoomRenewExt) msg.extData;
                    // expireTime is an absolute time in milliseconds. A value 600000 ms ahead of
                    // now gives 600000. A time already past is clamped to 0, and onUpdateRoomEvent
                    // then leaves the countdown stopped.
                    long remainingMillis = System.currentTimeMillis();
                    remainingMillis = ext.expireTime - remainingMillis;
                    if (remainingMillis <= 0) {
                        remainingMillis = 0;
                    }
                    EventBus.getDefault().post(new RoomExpireEvent(remainingMillis));
                }
                break;
            }
            case LIVE_AUDIO_ROOM_SWITCH: {// 开启关闭游戏
                // Only viewers follow the switch message, because the owner drives the game
                // locally. Status 1 opens the game panel, and any other value closes it.
                if (!isMaster && msg.extData instanceof AudioRoomSwitchExt) {
                    AudioRoomSwitchExt ext = (AudioRoomSwitchExt) msg.extData;
                    gameChange(ext.status == 1);
                }
                break;
            }
            default:
                break;
        }
    }

    private void onInviteSeatConfirmed(InviteEnterSeatDialog dialog, View view) {
        dialog.dismiss();
        // Room type 1 sits down straight away. Other types ask for confirmation first through
        // dialog type DEF.
        if (mRoomType == 1) {
            mPresenter.operateSeat(mRoomId, dialog.getSeatId(), 6);
        } else {
            showSetDownDialog(mRoomId, dialog.getSeatId(), SetDownConfirmDialog.DEF);
        }
    }

    private void showGiftRecordsDialog() {
        // A new dialog is made each time. Tapping a record opens that user's profile dialog.
        giftRecordsDialog = GiftRecordsDialog.create(getSupportFragmentManager(), mRoomId);
        giftRecordsDialog.setOnRecordClickListener((roomId, userId) -> showGiftRecordProfile(roomId, userId));
        giftRecordsDialog.show();
    }

    /**
     * Handles the room info reply. Code 200 with room data stores the room, starts the heartbeat,
     * fills the header, sets isMaster and applies owner-only layout. It then starts the countdown,
     * refreshes the mic and emoji menu, and shows or resumes the game. Code 30002 shows the
     * expired-room dialog, and other codes do nothing.
     */
    private void initRoomInfo(ApiResponse<RoomInfo> response) {
        switch (response.getCode()) {
            case 200:
                if (response.getData() != null && response.getData().getRoom() != null) {
                    mRoomInfo = response.getData().getRoom();
                    // The server's room type replaces the one from the intent. isHostRoom and the
                    // seat flow read it afterwards.
                    mRoomType = mRoomInfo.getRoomType();
                    mFloatViewDismissBean.setRoomInfo(mRoomInfo);
                    mFloatViewDismissBean.setAvatarUrl(mRoomInfo.getAvatarUrl());
                    mExpire = mRoomInfo.getExpireTime();
                    // The heartbeat uses the channel id, owner uid and room type from this reply,
                    // so it can only start once the reply has arrived.
                    LiveRoomManager.getInstance().startHeartbeatTimer(mRoomInfo.getChannelId(), mRoomInfo.getOwnerUid(), mRoomInfo.getRoomType());
                    mBinding.tvName.setText(mRoomInfo.getName());
                    Glide.with(this).load(mRoomInfo.getAvatarUrl()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.placeholder_avatar)).into(mBinding.imgHeader);
                    // Master status 1 shows the owner's avatar on the owner seat. Any other value
                    // shows the away image.
                    if (mRoomInfo.getMasterStatus() == 1) {
                        Glide.with(this).load(mRoomInfo.getAvatarUrl()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.placeholder_avatar)).into(mBinding.imgMaster);
                    } else {
                        mBinding.imgMaster.setImageResource(R.drawable.ic_seat_master_away);
                    }
                    // Ownership is judged by the stored profile's user id, and not by the IM uid
                    // used elsewhere.
                    isMaster = AppPrefs.getInstance().getUserInfo().getUserId() == mRoomInfo.getOwnerUid();
                    mRoomInfoUserId = mRoomInfo.getOwnerUid();
                    if (isMaster) {
                        mBinding.imgLike.setVisibility(View.GONE);
                        mBinding.imgEdit.setVisibility(View.VISIBLE);
                        FloatAudioManager.getInstance().setUid(mRoomInfo.getOwnerUid());

                        // The owner starts publishing at once under their own uid, without taking
                        // a seat.
                        startVideoCommunication(mRoomInfo.getOwnerUid());

                        // The owner's header block gets a 102:32 ratio at 30% of the parent width.
                        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.clUser.getLayoutParams();
                        layoutParams.dimensionRatio = "102:32";
                        layoutParams.matchConstraintPercentWidth = 0.3f;
                        mBinding.clUser.setLayoutParams(layoutParams);
                    } else {
                        mBinding.imgLike.setVisibility(View.VISIBLE);
                        mBinding.imgEdit.setVisibility(View.INVISIBLE);
                    }

                    liked = mRoomInfo.isLiked();
                    mBinding.imgLike.setOnClickListener(view -> toggleLike(view));
                    mBinding.imgLike.setImageResource(liked ? R.drawable.ic_room_liked : R.drawable.ic_room_like);
                    String topic = "# " + mRoomInfo.getTopic();
                    mBinding.tvTopic.setText(topic);

                    Glide.with(this).load(mRoomInfo.getLocationImage()).apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dpToPx(2))).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(mBinding.imgLocation);

                    mBinding.imgHeader.setOnClickListener(view -> onHeaderClick(view));
                    mBinding.imgMaster.setOnClickListener(view -> onMasterSeatClick(view));
                }
                // The countdown starts only for a positive expiry. If the room data was missing,
                // whatever mExpire already holds is used.
                if (mExpire > 0) {
                    mHandler.post(mTimerRunnable);
                }
                // Now that isMaster is known, the mic and emoji menu is recomputed. If seats are
                // already loaded, the owner's seat state is taken into account.
                updateMenuAffectedBySeat("room init");
                if (mRoomInfo != null && mRoomInfo.getOwnerUid() == IMClientManager.getInstance().getUid()) {
                    mBinding.inputView.setOwnerMode(true);
                } else {
                    mBinding.inputView.setOwnerMode(false);
                }
                // The game button is shown only to a verified owner. The animation is loaded even
                // when the button is hidden.
                if (isMaster && AccountStatusHelper.isAccountVerified()) {
                    mBinding.svgGame.setVisibility(View.VISIBLE);
                } else {
                    mBinding.svgGame.setVisibility(View.INVISIBLE);
                }
                SvgaLoader.load("yuyinfang_game_icon.svga", mBinding.svgGame);
                mBinding.svgGame.setOnClickListener(view -> onGameButtonClick(view));
                // A room that already has a game running starts it 50 ms later, without the
                // picker.
                if (mRoomInfo != null && mRoomInfo.getGameId() > 0) {
                    mBinding.rlGame.postDelayed(() -> startGameDirectly(), 50L);
                }
                break;
            case 30002:
                showErrorExit();
                break;
        }
    }

    private void startGameDirectly() {
        gameChange(true, false);
    }

    private void initMusic() {
        mBinding.includeMusic.imgList.setOnClickListener(view -> onMusicListClick(view));
        // Previous and next go straight to the shared MusicPlayer. Play and pause also switch the
        // button icon in toggleMusicPlay.
        mBinding.includeMusic.imgBefore.setOnClickListener(view -> MusicPlayer.getInstance().playPrevious(false));
        mBinding.includeMusic.imgNext.setOnClickListener(view -> MusicPlayer.getInstance().playNext(false));
        mBinding.includeMusic.imgStart.setOnClickListener(view -> toggleMusicPlay(view));
        mBinding.includeMusic.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Volume follows the seek bar, including the setProgress call below, which
                // restores the saved volume.
                MusicPlayer.getInstance().setVolume(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        mBinding.includeMusic.vClick.setOnClickListener(view -> hideMusicPanel(view));
        mBinding.includeMusic.imgLoop.setOnClickListener(view -> toggleLoopMode(view));
        mBinding.includeMusic.seekBar.setProgress(AudioSettings.getInstance().getMusicVolume());
        initAnim();
    }

    private void initAnim() {
        // Spins the music icon from 0 to 360 degrees every 1500 ms at constant speed, for ever,
        // until resetAnim cancels it.
        mMusicValueAnimator = ValueAnimator.ofFloat(0, 360f);
        mMusicValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mMusicValueAnimator.setRepeatMode(-1);
        mMusicValueAnimator.addUpdateListener(animation -> onMusicRotate(animation));
        mMusicValueAnimator.setDuration(1500);
        mMusicValueAnimator.setInterpolator(new LinearInterpolator());
        mMusicValueAnimator.start();
    }

    /**
     * Builds the horizontal avatar list from the online users reply and sets the total count. An
     * empty list logs a failure event but still shows the total. A null payload only logs the
     * failure.
     */
    private void initOnlineUsers(ApiResponse<OnlineUser> response) {
        OnlineUser user = response.getData();
        if (user != null) {
            MobclickAgent.onEvent(SocialApplication.getContext(), "room_update_succ");
            ArrayList<OnlineUserItem> users = user.getUsers();
            if (users != null && users.size() > 0) {
                LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

                // With fewer than four avatars, e.g. three, the list is laid out right to left and
                // the background is hidden.
                if (users.size() < 4) {
                    manager.setReverseLayout(true);
                    mBinding.imgTotalBg.setVisibility(View.GONE);
                }
                onlineUserAdapter = new OnlineUserAdapter();
                onlineUserAdapter.setNewData(users);
                mBinding.rvOnline.setLayoutManager(manager);
                onlineUserAdapter.bindToRecyclerView(mBinding.rvOnline);
                onlineUserAdapter.setOnItemClickListener((adapter, view, position) -> onOnlineUserClick(adapter, view, position));
            } else {
                MobclickAgent.onEvent(SocialApplication.getContext(), "room_update_fail");
            }
            // The server total is the starting point that JOIN and EXIT messages later adjust.
            mBinding.tvTotalCount.setText(String.valueOf(user.getTotal()));

        } else {
            MobclickAgent.onEvent(SocialApplication.getContext(), "room_update_fail");
        }
    }

    /**
     * Builds a four-column grid that does not scroll vertically. A missing or empty seat list
     * leaves mSeatAdapter null and hasSeatsInit false, so broadcast seat updates stay ignored.
     */
    private void initSeat(ApiResponse<SeatInfo> response) {
        SeatInfo seatInfo = response.getData();
        if (seatInfo == null) {
            return;
        }
        ArrayList<SeatItem> seats = seatInfo.getSeats();
        if (seats != null && seats.size() > 0) {
            mSeatAdapter = new SeatAdapter();
            mBinding.rvSeat.setLayoutManager(new GridLayoutManager(this, 4) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            mSeatAdapter.bindToRecyclerView(mBinding.rvSeat);
            mSeatAdapter.setNewData(seats);
            mSeatAdapter.setOnItemChildClickListener((adapter, view, position) -> onSeatChildClick(adapter, view, position));
            // Refreshing the menu here matters because the user may already be seated when
            // entering. Until room info arrives, the owner is treated as a plain viewer.
            updateMenuAffectedBySeat("seat init");
            hasSeatsInit = true;
        }
    }

    /**
     * Registers stream and error callbacks, logs into the voice room with the room id and the
     * float manager's uid as strings, then starts sound monitoring.
     */
    private void initZego() {
        ZegoManager.getInstance().setRoomCallback(new ZegoManager.ZegoRoomCallback() {
            @Override
            public void onStreamAdded(ZegoStreamInfo stream) {
                // playStreamIds tracks the remote streams, so leaving the room or moving to the
                // float window can hand them over.
                playStreamIds.add(stream.streamID);
            }

            @Override
            public void onStreamDeleted(ZegoStreamInfo stream) {
                playStreamIds.remove(stream.streamID);
            }

            @Override
            public void onLoginFailed(int code) {
                // Code 12 gets its own log message. All other login failures share one message.
                if (12 == code) {
                    AppLogger.getInstance().info(ZegoManager.class, "房间已满人," + code);
                } else {
                    AppLogger.getInstance().info(ZegoManager.class, "登录房间失败," + code);
                }
            }

            @Override
            public void onPublishFailed(int code) {
                AppLogger.getInstance().info(ZegoManager.class, "开启视频通话失败," + code);
            }
        });
        ZegoManager.getInstance().loginRoom(String.valueOf(this.mRoomId), String.valueOf(FloatAudioManager.getInstance().getUid()));
        initZegoCalback();
    }

    @Override
    protected void initView() {
        // The audio manager is kept so onResume can request music focus.
        this.audioManager = (AudioManager) this.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        systemBar();
        checkAudioPermission(101);
        // IM setup runs before init, and the header listeners below run after init, so they
        // replace the ones init set.
        initIMLive();
        init();

        mBinding.imgClose.setOnClickListener(view -> onCloseClick(view));
        mBinding.imgEdit.setOnClickListener(view -> onEditRoomClick(view));
        mBinding.tvTotalCount.setOnClickListener(view -> onOnlineCountClick(view));
        mBinding.tvGift.setOnClickListener(view -> onGiftRecordClick(view));
        mBinding.tvContributions.setOnClickListener(view -> onContributeClick(view));
        mBinding.clTime.setOnClickListener(view -> onAddTimeRightClick(view));

        initVibrator();

        // 隐藏来电面板
        mBinding.includeCall.getRoot().post(() -> animateCallIn());
    }

    private boolean onBlockTouch(View view, MotionEvent motionEvent) {
        // Returning true consumes the touch only when a panel was open, so the touch that closes a
        // panel does not reach the views below.
        if (mBinding.inputView.getInputType() != IMLiveInputView.InputMode.COMMON) {
            mBinding.inputView.setInputType(IMLiveInputView.InputMode.COMMON);
            return true;
        }
        return false;
    }

    private void onChatItemClick(View view, String action, LiveMessage msg, int position) {
        switch (action) {
            case "ACTION_CLICK_ITEM":
                // Messages with fromUserType 2 do not open a profile.
                if (msg.fromUserType != 2) {
                    showDetailsDialog(mRoomId, msg.fromUin);
                    if (isHostRoom()) {
                        MobclickAgent.onEvent(SocialApplication.getContext(), "room_host_chat_list_click");
                    } else {
                        MobclickAgent.onEvent(SocialApplication.getContext(), "room_user_chat_list_click");
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressedSupport() {
        MobclickAgent.onEvent(SocialApplication.getContext(), "room_return");
        // Back closes the music panel first, otherwise the seat popup. It never finishes the
        // activity; leaving goes through the close dialog.
        if (mBinding.includeMusic.getRoot().getVisibility() == View.VISIBLE) {
            mBinding.includeMusic.getRoot().setVisibility(View.INVISIBLE);
        } else {
            dismissPopup();
        }
    }

    private void enableSpeaker(boolean enable) {
        // Music is paused or resumed together with the speaker, but only while the player reports
        // that it is playing.
        if (MusicPlayer.getInstance().isPlaying()) {
            if (enable) {
                MusicPlayer.getInstance().resume();
            } else {
                MusicPlayer.getInstance().pause();
            }
        }

        ZegoManager.getInstance().enableSpeaker(enable);
    }

    private void enableMic(boolean enable) {
        ZegoManager.getInstance().enableMic(enable);
    }

    /**
     * Syncs the input bar's emoji and speak states and the capture mic with the user's seat. It
     * runs after room init, seat init and each applied seat change. The argument is used only in
     * the log line.
     */
    private void updateMenuAffectedBySeat(String pos) {
        SeatItem seatItem = getSeatInfoByUserId(IMClientManager.getInstance().getUid());
        // A viewer without a seat has emojis disabled (state 1), speak state 2 and the mic off.
        if (!isMaster && seatItem == null) {
            mBinding.inputView.setCurrentEmojiState(1);
            mBinding.inputView.setCurrentSpeakState(2);
            enableMic(false);
            Logger.info("live mic", "disable by " + pos);
        } else {
            mBinding.inputView.setCurrentEmojiState(0);
            if (seatItem != null) {
                // Example: mic status 1 gives speak state 0 with the mic on. Any other status
                // gives 2 with the mic off.
                final int state = seatItem.getMicStatus() == 1 ? 0 : 2;
                mBinding.inputView.setCurrentSpeakState(state);
                enableMic(state == 0);
            } else {// 房主状态
                // The owner without a seat entry always speaks from the owner seat, so the mic is
                // turned on.
                mBinding.inputView.setCurrentSpeakState(0);
                enableMic(true);
            }
            Logger.info("live mic", "enable by " + pos);
        }
    }

    /**
     * Applies one seat change to the adapter. update false marks the reply to the user's own
     * request and runs the action's side effects. update true marks a broadcast and is dropped
     * until initSeat has run. Seats are addressed by seatId - 1, so seat 3 is position 2.
     */
    private void updateSeatInfo(SeatOperation seatOperation, boolean update) {
        if (update && !hasSeatsInit) {
            return;
        }
        if (seatOperation != null) {
            SeatItem seatItem = seatOperation.getSeat();
            List<SeatItem> seatItemList = mSeatAdapter.getData();
            if (!update) {
                switch (seatOperation.getAction()) {
                    case 6://上座
                        // Taking a seat starts publishing under the seated user's id.
                        startVideoCommunication(seatItem.getUserId());
                        ToastPopupUtils.show(false, ResourceUtils.getContext().getString(R.string.seat_taken), R.drawable.ic_toast_seat);
                        if (isHostRoom()) {
                            MobclickAgent.onEvent(SocialApplication.getContext(), "room_host_seat_sit_succ");
                        } else {
                            MobclickAgent.onEvent(SocialApplication.getContext(), "room_user_seat_sit_succ");
                        }
                        break;
                    case 9:// 上座续费
                        MobclickAgent.onEvent(SocialApplication.getContext(), "room_host_seat_time_tip_succ");
                        break;
                    case 7:// 下座
                        if (seatOperation.getSeat() != null) {
                            seatOperation.getSeat().setUser(null);
                        }
                        // Standing up stops publishing and clears the user from the seat that is
                        // about to be applied.
                        ZegoManager.getInstance().stopPublish();
                        ToastPopupUtils.show(false, ResourceUtils.getContext().getString(R.string.seat_stand_up), R.drawable.ic_toast_stand_up);
                        break;
                    case 3:// 踢用户
                        if (seatOperation.getSeat() != null) {
                            seatOperation.getSeat().setUser(null);
                        }
                        break;
                    case 8:// 换人
                        if (isHostRoom()) {
                            MobclickAgent.onEvent(SocialApplication.getContext(), "room_host_garb_succ");
                        } else {
                            MobclickAgent.onEvent(SocialApplication.getContext(), "room_user_garb_succ");
                        }
                        // For a take-over, the user's previous seat, if any, is cleared first. The
                        // owner gets 0 and an unseated user gets -1, so both skip this. Replacing
                        // the item with itself only triggers the redraw.
                        int id = getMySeatId();
                        if (id > 0) {
                            id -= 1;
                            SeatItem item = seatItemList.get(id);
                            item.clearUser();
                            if (Collections.replaceAll(seatItemList, item, item)) {
                                mSeatAdapter.notifyItemChanged(id);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
            // The returned seat always replaces whatever entry sits at its position, whatever the
            // action.
            SeatItem old = seatItemList.get(seatItem.getSeatId() - 1);
            if (Collections.replaceAll(seatItemList, old, seatItem)) {
                mSeatAdapter.notifyItemChanged(seatItem.getSeatId() - 1);
            }
            updateMenuAffectedBySeat("seat operation");
        }
    }

    /**
     * Returns 0 for the owner, the 1-based seat id of the seat holding the IM uid, or -1. If
     * several seats match, the last one wins. sendEmoji uses the result as its emoji slot.
     */
    private int getMySeatId() {
        if (isMaster) {
            return 0;
        }

        int seatId = -1;
        if (ObjectChecks.isNotEmptyCollection(mSeatAdapter.getData())) {
            long uid = IMClientManager.getInstance().getUid();
            for (SeatItem seatItem : mSeatAdapter.getData()) {
                if (uid == seatItem.getUserId()) {
                    seatId = seatItem.getSeatId();
                }
            }
        }
        return seatId;
    }

    /**
     * The owner always counts as seated. Otherwise the seat users are scanned for the IM uid.
     */
    private boolean isMyselfOnSeat() {
        // 判断自己是否已经在麦上
        if (mRoomInfo != null && mRoomInfo.getOwnerUid() == IMClientManager.getInstance().getUid()) {
            return true;
        }

        if (mSeatAdapter != null) {
            List<SeatItem> seatItems = mSeatAdapter.getData();
            for (SeatItem seatItem : seatItems) {
                if (seatItem.getUser() != null && seatItem.getUser().getUserId() == IMClientManager.getInstance().getUid()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns the first seat whose user has this id, or null if the seats are not loaded yet or no
     * seat matches.
     */
    private SeatItem getSeatInfoByUserId(long userId) {
        if (mSeatAdapter != null) {
            List<SeatItem> seatItems = mSeatAdapter.getData();
            for (SeatItem seatItem : seatItems) {
                if (seatItem.getUser() != null && seatItem.getUser().getUserId() == userId) {
                    return seatItem;
                }
            }
        }
        return null;
    }

    /**
     * True only for seat ids 1 to 8 when there are at least eight seats, and only if that list
     * entry is not null. It does not check whether the seat has a user.
     */
    private boolean hasSomeOneOnSeat(int seatId) {
        return mSeatAdapter != null && mSeatAdapter.getData().size() >= 8 && seatId >= 1 && seatId <= 8
                && mSeatAdapter.getData().get(seatId - 1) != null;
    }

    /**
     * Shared profile dialog for any user. Its callbacks report, stand up with action 7, add time
     * through a RENEW confirm, take the seat through a FORCE confirm, send a gift or mention the
     * user.
     */
    private void showDetailsDialog(final long roomId, final long userId) {
        final UserDetailsDialog dialog = UserDetailsDialog.create(getSupportFragmentManager(), roomId, userId);
        dialog.setOnUserDetailsListener(new UserDetailsDialog.OnUserDetailsListener() {
            @Override
            public void onReport(long userId) {
                showReportSelectDialog(userId);
            }

            @Override
            public void onStandUp(long userId, int seatId) {
                mPresenter.operateSeat(roomId, seatId, 7);
                // Resetting CountdownTimer after the stand-up request stops its seat timing for
                // the seat being left.
                CountdownTimer.getInstance().reset();
            }

            @Override
            public void onAddTime(long userId, int seatId) {
                dialog.dismiss();
                showSetDownDialog(roomId, seatId, SetDownConfirmDialog.RENEW);
                MobclickAgent.onEvent(SocialApplication.getContext(), "room_host_seat_profile_addtime");
            }

            @Override
            public void onGrabSeat(long userId, int seatId) {
                dialog.dismiss();
                showSetDownDialog(roomId, seatId, SetDownConfirmDialog.FORCE);
            }

            @Override
            public void onSendGift(long userId, String thumb, String avatar) {
                handleSendGift(userId, thumb, avatar);

            }

            @Override
            public void onAtUser(long userId, String thumb) {
                handleAtUser(userId, thumb);
            }
        });
        dialog.show();
    }

    /**
     * Opens the gift panel aimed at one user only, built from id, thumb and avatar. The false flag
     * is passed to setTargets just as onGiftClick passes true for seated targets.
     */
    private void handleSendGift(long userId, String thumb, String avatar) {
        List<AudioSeat> seats = new ArrayList<>();
        seats.add(AudioSeat.createWithUser(userId, thumb, avatar));
        mBinding.giftPanel.setTargets(seats, false);
        mBinding.inputView.setInputType(IMLiveInputView.InputMode.GIFT);
    }

    /**
     * Adds a mention chip and switches to text input, so the user can finish the message.
     */
    private void handleAtUser(long userId, String thumb) {
        mBinding.inputView.insertAtUser(new AtUinInfo(userId, thumb));
        mBinding.inputView.setInputType(IMLiveInputView.InputMode.INPUT);
    }

    private void callOnUserDetailsDialogInvite(final RoomSummary summary, final long roomId, final long userId, final OnlineUserItem item) {
        // Inviting oneself or an unavailable user only shows a toast.
        if (item.getUserId() == IMClientManager.getInstance().getUid()) {
            ToastUtils.makeText(SocialApplication.getContext(), getString(R.string.invite_self_not_allowed), 0).show();
            return;
        }
        if (item.isUnavailable()) {
            ToastUtils.makeText(SocialApplication.getContext(), getString(R.string.invite_user_unavailable), 0).show();
            return;
        }
        ArrayList<Long> userIds = new ArrayList<>();
        userIds.add(userId);
        // The invite goes to the selected user id, with the summary type passed as the third
        // argument. The online dialog is then closed.
        LiveRoomManager.getInstance().sendSeatInvite(mRoomInfo.toAudioRoom(), userIds, summary.getType());
        onlineUserDialog.dismiss();
        ToastPopupUtils.show(false, ResourceUtils.getContext().getString(R.string.invite_sent), R.drawable.ic_toast_invite);
        if (isHostRoom()) {
            MobclickAgent.onEvent(SocialApplication.getContext(), "room_host_owner_invite_user_choose");
        } else {
            MobclickAgent.onEvent(SocialApplication.getContext(), "room_user_owner_invite_user_choose");
        }

    }

    /**
     * Closes the online-users and gift-records dialogs if open, so only the confirm dialog stays
     * on screen. It then shows the confirm for a sit, renew or take-over.
     */
    private void showSetDownDialog(long roomId, int seatId, int sitDownType) {
        BaseBottomDialogFragment onlineDialog = onlineUserDialog;
        if (onlineDialog != null && onlineDialog.isShow()) {
            onlineUserDialog.dismiss();
        }

        BaseBottomDialogFragment recordsDialog = giftRecordsDialog;
        if (recordsDialog != null && recordsDialog.isShow()) {
            giftRecordsDialog.dismiss();
        }

        final SetDownConfirmDialog dialog = SetDownConfirmDialog.create(getSupportFragmentManager(), roomId, seatId, sitDownType);
        // The type captured here, not the one the dialog hands back, decides the seat action.
        dialog.setOnConfirmListener((roomId1, seatId1, confirmedSitDownType) -> onSetDownConfirm(sitDownType, dialog, roomId1, seatId1, confirmedSitDownType));
        dialog.setOnDisMissListener(dialog1 ->
                MobclickAgent.onEvent(SocialApplication.getContext(), "room_host_seat_time_tip_cancel")
        );

        dialog.show();
    }

    private void onSetDownConfirm(int sitDownType, SetDownConfirmDialog dialog, long roomId, int seatId, int confirmedSitDownType) {
        // Maps the dialog type to a seat action: DEF to sit (6), RENEW to renew the seat (9), FORCE
        // to take the seat (8). Any other type sends nothing.
        int mode;
        switch (sitDownType) {
            case SetDownConfirmDialog.DEF:
                mode = 6;
                if (isHostRoom()) {
                    MobclickAgent.onEvent(SocialApplication.getContext(), "room_host_seat_pay_confirm");
                }
                break;
            case SetDownConfirmDialog.RENEW:
                mode = 9;
                break;
            case SetDownConfirmDialog.FORCE:
                mode = 8;
                break;
            default:
                mode = 0;
                break;
        }
        // The countdown is reset before any real request. An unknown type sends nothing but still
        // logs the confirm event and closes the dialog.
        if (mode != 0) {
            CountdownTimer.getInstance().reset();
            mPresenter.operateSeat(roomId, seatId, mode);
        }
        MobclickAgent.onEvent(SocialApplication.getContext(), "room_host_seat_time_tip_confirm");
        dialog.dismiss();
    }

    private void dismissPopup() {
        if (mRoomSeatPopupWindow != null && mRoomSeatPopupWindow.isShowing()) {
            mRoomSeatPopupWindow.dismiss();
        }
    }

    /**
     * Sends an emoji from the sender's own seat. The owner uses slot 0, a seated user uses their
     * seat id, and -1 is sent only if isValidFlagIndex accepts it. The input bar collapses and a
     * success event is logged in every case.
     */
    private void sendEmoji(int seatId, String thumbUrl, int emojiId) {
        int seatIndex = getMySeatId();
        if (ObjectChecks.isNotBlank(thumbUrl) && LiveRoomManager.getInstance().isValidFlagIndex(seatIndex)) {
            // The thumb becomes an animation path, e.g. "smile" becomes "emoji/svg/smile.svga".
            LiveRoomManager.getInstance().sendEmojiMessage(mRoomId, String.format("emoji/svg/%s.svga", thumbUrl), seatIndex);
        }
        mBinding.inputView.setInputType(IMLiveInputView.InputMode.COMMON);
        if (isHostRoom()) {
            MobclickAgent.onEvent(SocialApplication.getContext(), "room_host_emoji_succ");
        } else {
            MobclickAgent.onEvent(SocialApplication.getContext(), "room_user_emoji_succ");
        }
    }

    private void showEmojiOnSeat(final long userId, final EmojiContent content) {
        if (!LiveRoomManager.getInstance().isValidFlagIndex(content.seatId)) {
            return;
        }
        // 房主座位的表情同时播放在大小两个动画上
        if (content.seatId == 0 && !LiveRoomManager.getInstance().getRoomFlag(0)) {
            LiveRoomManager.getInstance().setRoomFlag(content.seatId, true);
            SvgaLoader.load(content.localPath, mBinding.svgEmoji);
            // Both owner animations play three loops.
            mBinding.svgEmoji.setLoops(3);
            mBinding.svgEmoji.setCallback(new com.opensource.svgaplayer.SVGACallback() {
                @Override
                public void onStep(int i, double v) {

                }

                @Override
                public void onPause() {

                }

                @Override
                public void onFinished() {
                    LiveRoomManager.getInstance().setRoomFlag(content.seatId, false);
                    LiveRoomManager.getInstance().notifyListener(content.seatId);
                }
            });
            SvgaLoader.load(content.localPath, mBinding.svgEmojiSmall);
            mBinding.svgEmojiSmall.setLoops(3);
            mBinding.svgEmojiSmall.setCallback(new com.opensource.svgaplayer.SVGACallback() {
                @Override
                public void onStep(int i, double v) {

                }

                @Override
                public void onPause() {

                }

                @Override
                public void onFinished() {
                    LiveRoomManager.getInstance().setRoomFlag(content.seatId, false);
                    LiveRoomManager.getInstance().notifyListener(content.seatId);
                }
            });
        } else {
            // Other seats get the path on their seat item, and the adapter draws it at position
            // seatId - 1. This needs at least eight seats.
            final int position = content.seatId - 1;
            if (mSeatAdapter.getData().size() >= 8) {
                SeatItem seatBean = mSeatAdapter.getData().get(position);
                seatBean.setEmojiPath(content.localPath);
                mSeatAdapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * Creates the seat's queue the first time an emoji has to wait there.
     */
    private void offerEmojiBySeat(int seatId, LiveMessage msg) {
        LinkedList<LiveMessage> msgs = emojiQueues.get(seatId);
        if (msgs == null) {
            msgs = new LinkedList<>();
            emojiQueues.put(seatId, msgs);
        }
        msgs.offer(msg);
    }

    /**
     * Returns null when the seat has no queue or an empty one.
     */
    private LiveMessage pollEmojiBySeat(int seatId) {
        LinkedList<LiveMessage> msgs = emojiQueues.get(seatId);
        if (msgs != null) {
            return msgs.poll();
        }
        return null;
    }

    private void showPendingEmoji(int seatId) {
        LiveMessage msg = pollEmojiBySeat(seatId);
        if (msg != null) {
            showEmojiOnSeat(seatId, (EmojiContent) msg.extData);
        }
    }

    /**
     * Creates a banner inside commonGift. It shows for 4000 ms when more banners are waiting and
     * 8000 ms otherwise, so a backlog clears faster. Its finish callback shows the next queued
     * gift.
     */
    private void showCommonGift(LiveMessage msg) {
        if (!isFinishing() && !isDestroyed() && msg != null) {
            final IMLiveGiftCommonView view = IMLiveGiftCommonView.create(mBinding.commonGift, () -> showNextCommonGift());
            view.showGift(msg, commonGiftQueue.size() > 0 ? 4000 : 8000);
            view.start();
        }
    }

    /**
     * Called when a banner ends. With an empty queue the container just empties, and
     * handleLiveMessage shows the next gift at once.
     */
    private void showNextCommonGift() {
        final LiveMessage msg = commonGiftQueue.poll();
        if (msg != null) {
            showCommonGift(msg);
        }
    }

    /**
     * Global notices use the same pattern in their own container, with no duration argument.
     */
    private void showGlobalGift(LiveMessage msg) {
        if (!isFinishing() && !isDestroyed() && msg != null) {
            final IMLiveGiftGlobalView view = IMLiveGiftGlobalView.create(mBinding.globalGift, () -> showNextGlobalGift());
            view.showGift(msg);
            view.start();
        }
    }

    private void showNextGlobalGift() {
        final LiveMessage msg = globalGiftQueue.poll();
        if (msg != null) {
            showGlobalGift(msg);
        }
    }

    /**
     * Downloads the gift effect through ResourceCache and plays it in doShowBigGift. A gift
     * without an effect is dropped and does not move the queue. On a failed download, the next
     * queued gift is tried only if the view is idle.
     */
    private void showBigGift(LiveMessage msg) {
        if (!isFinishing() && !isDestroyed() && msg != null) {
            if (msg.extData instanceof GiftExtData) {
                GiftExtData data = (GiftExtData) msg.extData;
                MsgGiftEntity giftInfo = data.giftInfo;
                if (giftInfo != null && !TextUtils.isEmpty(giftInfo.effect)) {
                    // 下载礼物特效后播放
                    ResourceCache.getInstance().fetchResource(data.giftInfo.effect, new IMHttpCallback<String>() {
                        @Override
                        public void onSuccess(IMHttpEntity<String> entity) {
                            doShowBigGift(entity.bean);
                        }

                        @Override
                        public void onFailed(int code, String msg, String data) {
                            if (mBinding.bigGift.getVisibility() != View.VISIBLE) {
                                LiveMessage next = bigGiftQueue.poll();
                                if (next != null) {
                                    showBigGift(next);
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    /**
     * Plays the effect once and makes the view visible. handleLiveMessage reads that visibility as
     * busy. When playback ends, the view is hidden and the next queued big gift starts.
     */
    private void doShowBigGift(String path) {
        SvgaLoader.loadUrl(path, mBinding.bigGift);
        mBinding.bigGift.setVisibility(View.VISIBLE);
        mBinding.bigGift.setLoops(1);
        mBinding.bigGift.setCallback(new com.opensource.svgaplayer.SVGACallback() {
            @Override
            public void onStep(int i, double v) {

            }

            @Override
            public void onPause() {

            }

            @Override
            public void onFinished() {
                mBinding.bigGift.setVisibility(View.GONE);
                LiveMessage next = bigGiftQueue.poll();
                if (next != null) {
                    showBigGift(next);
                }
            }
        });
    }

    private void showReportSelectDialog(long userId) {
        ReportSelectDialog dialog = ReportSelectDialog.create(getSupportFragmentManager(), userId);
        // Opens the report screen for the user and closes the selector. dismissAllowingStateLoss
        // avoids a crash if state has already been saved.
        dialog.setOnClickListener(view -> {
            ReportDetailsActivity.start(SocialApplication.getContext(), userId);
            dialog.dismissAllowingStateLoss();
        });
        dialog.show();
    }

    /**
     * The owner picked a game: the dialog closes, the server is told state 1 with the game id, and
     * the panel opens. Taps on anything but a GameItem only close the dialog.
     */
    private void onGameSelected(BaseQuickAdapter adapter, View view, int position) {
        mGameSelectorDialog.dismiss();
        List objects = adapter.getData();
        if (objects.size() == 0) {
            return;
        }
        Object obj = objects.get(position);
        if (obj instanceof GameItem) {
            GameItem item = (GameItem) obj;
            mPresenter.updateGameState(mRoomId, 1, item.getGameId());
            MobclickAgent.onEvent(SocialApplication.getContext(), "game_dice_start");
            switchGameUI(item.getGameId());
        }
    }

    private void onGameButtonClick(View view) {
        gameChange(true);
    }

    private void gameChange(boolean open) {
        gameChange(open, true);
    }

    /**
     * Opens or closes the game panel. Nothing happens for unverified accounts. The owner opening
     * gets the picker, or the room's current game when showSwitchDialog is false; a viewer opens
     * the room's game. The owner closing gets a confirm dialog, while a viewer stops the game and
     * reverses the layout animation.
     */
    private void gameChange(boolean open, boolean showSwitchDialog) {
        if (!AccountStatusHelper.isAccountVerified()) {
            return;
        }
        if (open) {
            if (isMaster) {
                if (showSwitchDialog) {
                    if (mGameSelectorDialog == null) {
                        mGameSelectorDialog = GameSelectorDialog.create(getSupportFragmentManager());
                        mGameSelectorDialog.setOnItemClickListener((adapter, view1, position) -> onGameSelected(adapter, view1, position));
                    }
                    mGameSelectorDialog.show();
                } else {
                    mPresenter.updateGameState(mRoomId, 1, mRoomInfo.getGameId());
                    MobclickAgent.onEvent(SocialApplication.getContext(), "game_dice_start");
                    switchGameUI(mRoomInfo.getGameId());
                }
            } else {
                switchGameUI(mRoomInfo.getGameId());
            }
        } else {
            if (isMaster) {
                showBottomDialog();
            } else {
                switchGame(-1);
                mBinding.rlGame.setVisibility(View.GONE);
                changeAnim(false);
            }
        }
    }

    /**
     * Starts a game only while the panel is hidden, so repeated opens do not restart it. The input
     * bar hides for 400 ms while the seats slide.
     */
    private void switchGameUI(int gameId) {
        if (mBinding.rlGame.getVisibility() != View.VISIBLE) {
            switchGame(gameId);
            mBinding.rlGame.setVisibility(View.VISIBLE);
            changeAnim(true);
            mBinding.inputView.setVisibility(View.INVISIBLE);
            mBinding.inputView.postDelayed(() -> showInputView(), 400);
        }

    }

    private void showInputView() {
        mBinding.inputView.setVisibility(View.VISIBLE);
    }

    /**
     * Restarts the game engine in the game container. gameId -1 serves as the stop case. Nothing
     * happens before room info exists, because the owner uid and channel id come from it.
     */
    private void switchGame(int gameId) {
        if (mRoomInfo == null) {
            return;
        }

        GameManager.getInstance().reset();

        ViewGroup container = (ViewGroup) findViewById(R.id.rlGame);

        GameManager.getInstance().setGameCallback(this);
        GameManager.getInstance().setGameConfig(getGameConfig());

        GameManager.getInstance().attach(this, container);
        // The role depends on isMaster. Each start passes a fresh random number between 100000000
        // and 900000000 from RandomUtil, and full screen is turned off afterwards.
        GameManager.getInstance().startGame(gameId, (isMaster ? GameRole.Anchor : GameRole.Audience).code,
                mRoomInfo.getOwnerUid(), mRoomInfo.getChannelId(), RandomUtil.nextLong(100000000L, 900000000L), "");
        GameManager.getInstance().setFullScreen(false);
        // Only the owner tracks game duration. A start records the time and game id. A stop
        // (gameId 0 or less) reports e_game_duration if a start was recorded, then clears it.
        if (isMaster) {
            // 游戏结束
            if (gameId <= 0) {
                if (gameStartTime > 0) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("startTime", gameStartTime);
                    params.put("endTime", System.currentTimeMillis());
                    params.put("userId", AppPrefs.getInstance().getUserInfo().getUserId());
                    params.put("userType", AppPrefs.getInstance().getUserInfo().getUserType());
                    params.put("roomId", mRoomId);
                    params.put("gameId", currentGameId);
                    EventTracker.getInstance().trackEvent("t_audio_room_behavior", "e_game_duration", params);
                }
                gameStartTime = 0;
            } else {
                gameStartTime = System.currentTimeMillis();
                currentGameId = gameId;
            }
        }
    }

    /**
     * Moves the room layout between normal and game mode. It tells GameStateManager whether a game
     * runs, slides the seat grid, swaps the large owner views for the small ones, and re-anchors
     * the contributions and time labels.
     */
    private void changeAnim(boolean isGameStart) {
        GameStateManager.getInstance().setGameRunning(isGameStart);
        float alpha = 1F, alphaSmall;
        int start = 0;
        final ConstraintLayout.LayoutParams contributionParams = (ConstraintLayout.LayoutParams) mBinding.tvContributions.getLayoutParams();
        final ConstraintLayout.LayoutParams timeParams = (ConstraintLayout.LayoutParams) mBinding.clTime.getLayoutParams();
        if (isGameStart) {
            // In game mode the grid moves up by 15% of screen height, e.g. -300 px on a 2000 px
            // screen. Back in normal mode it returns to 0.
            start = (int) -(ScreenUtils.getScreenHeight() * 0.15f);

            contributionParams.topToTop = mBinding.tvGift.getId();
            contributionParams.startToEnd = mBinding.tvGift.getId();
            contributionParams.startToStart = ConstraintLayout.LayoutParams.UNSET;
            contributionParams.topToBottom = ConstraintLayout.LayoutParams.UNSET;
            contributionParams.topMargin = 0;
            contributionParams.leftMargin = ScreenUtils.dpToPx(15);

            timeParams.endToEnd = ConstraintLayout.LayoutParams.UNSET;
            timeParams.topToBottom = ConstraintLayout.LayoutParams.UNSET;
            timeParams.endToStart = mBinding.imgEdit.getId();
            timeParams.topToTop = mBinding.imgEdit.getId();
            timeParams.bottomToBottom = mBinding.imgEdit.getId();
            timeParams.topMargin = 0;

            // In game mode the small owner emoji and sound views fade in and the large ones fade
            // out. The normal branch does the reverse.
            alphaSmall = 1F;
            alpha = 0F;
        } else {
            contributionParams.startToStart = mBinding.tvGift.getId();
            contributionParams.startToEnd = ConstraintLayout.LayoutParams.UNSET;
            contributionParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
            contributionParams.topToBottom = mBinding.tvGift.getId();
            contributionParams.topMargin = ScreenUtils.dpToPx(15);
            contributionParams.leftMargin = 0;

            timeParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            timeParams.topToBottom = mBinding.imgEdit.getId();
            timeParams.endToStart = ConstraintLayout.LayoutParams.UNSET;
            timeParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
            timeParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            timeParams.topMargin = ScreenUtils.dpToPx(2);
            alphaSmall = 0F;
        }

        mBinding.rvSeat.animate().translationY(start).setInterpolator(new LinearInterpolator()).setDuration(mAnimDuration).start();
        mBinding.imgMaster.animate().alpha(alpha).setInterpolator(new LinearInterpolator()).setDuration(mAnimDuration).start();
        mBinding.svgSoundMonitor.animate().alpha(alpha).setInterpolator(new LinearInterpolator()).setDuration(mAnimDuration).start();
        mBinding.svgEmoji.animate().alpha(alpha).setInterpolator(new LinearInterpolator()).setDuration(mAnimDuration).start();
        mBinding.svgEmojiSmall.animate().alpha(alphaSmall).setInterpolator(new LinearInterpolator()).setDuration(mAnimDuration).start();
        mBinding.svgSoundMonitorSmall.animate().alpha(alphaSmall).setInterpolator(new LinearInterpolator()).setDuration(mAnimDuration).start();
        mBinding.imgMasterIcon.animate().alpha(alpha).setInterpolator(new LinearInterpolator()).setDuration(mAnimDuration).start();
        // The label fades out, and its new constraints are applied when the fade-in starts, so the
        // jump happens while it is invisible.
        mBinding.tvContributions.animate().alpha(0).setInterpolator(new LinearInterpolator()).setDuration(mTextAnimDuration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mBinding.tvContributions.animate().alpha(1).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        mBinding.tvContributions.setLayoutParams(contributionParams);
                    }
                }).setInterpolator(new LinearInterpolator()).setDuration(mTextAnimDuration).start();
            }
        }).start();
        // The time label is animated only while visible. Its constraints are applied through the
        // same fade sequence.
        if (mBinding.clTime.getVisibility() == View.VISIBLE) {
            mBinding.clTime.animate().alpha(0).setInterpolator(new LinearInterpolator()).setDuration(mTextAnimDuration).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    mBinding.clTime.animate().alpha(1).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            mBinding.clTime.setLayoutParams(timeParams);
                        }
                    }).setInterpolator(new LinearInterpolator()).setDuration(mTextAnimDuration).start();
                }
            }).start();
        }
        // The list stays hidden until 400 ms later, after the 350 ms slide, so its height is
        // measured against the moved grid.
        mBinding.msgList.setVisibility(View.INVISIBLE);
        mBinding.msgList.postDelayed(() -> resetMsgListHeight(), 400L);
    }

    /**
     * Fits the message list between the bottom of the seat grid and the top of the input bar, less
     * 10 dp and never below 0. E.g. input top 1500, grid y 200 and height 600 give 700 px minus
     * the 10 dp margin.
     */
    private void resetMsgListHeight() {
        int space = (int) (mBinding.inputView.getTop() - (mBinding.rvSeat.getY() + mBinding.rvSeat.getHeight()));
        mBinding.msgList.setVisibility(View.VISIBLE);
        mBinding.msgList.getLayoutParams().height = Math.max((int) (space - SystemInfoUtils.dpToPx(10.0F)), 0);
        mBinding.msgList.requestLayout();
    }


    /**
     * Built once and reused. The OK button only dismisses (keep playing), and the cancel button
     * ends the game in onGameEndConfirm.
     */
    private void showBottomDialog() {
        if (mPublicBottomDialog == null) {
            mPublicBottomDialog = PublicBottomDialog.create(getSupportFragmentManager(), true, false, getString(R.string.game_end_title), getString(R.string.game_end_content), getString(R.string.game_end_ok), getString(R.string.dialog_confirm), false);
            mPublicBottomDialog.setOKOnclickListener(view -> dismissBottomDialog(view));
            mPublicBottomDialog.setCancelOnclickListener(view -> onGameEndConfirm(view));
            mPublicBottomDialog.setImgClickListener(view -> onBottomDialogImageClick(view));
        }
        mPublicBottomDialog.show();
    }

    private void onBottomDialogImageClick(View view) {
        mPublicBottomDialog.dismissAllowingStateLoss();
    }

    /**
     * game end
     */
    private void onGameEndConfirm(View view) {
        MobclickAgent.onEvent(SocialApplication.getContext(), "game_dice_end");
        mPublicBottomDialog.dismissAllowingStateLoss();
        // Tells the server the game state is 0, then stops the engine, hides the panel and moves
        // the layout back.
        mPresenter.updateGameState(mRoomId, 0, 1000);
        switchGame(-1);
        mBinding.rlGame.setVisibility(View.GONE);
        changeAnim(false);
    }

    /**
     * keep playing
     */
    private void dismissBottomDialog(View view) {
        mPublicBottomDialog.dismissAllowingStateLoss();
    }

    /**
     * Keeps the session alive on leaving. Stream ids go to the float manager, and the float window
     * is shown if it is allowed. Otherwise a broadcast is sent to the home screen. In both cases
     * the screen finishes.
     */
    private void onKeepCloseExit(KeepCloseDialog dialog, View v) {
        MobclickAgent.onEvent(SocialApplication.getContext(), "room_close_Exit");
        FloatAudioManager.getInstance().saveStreams(playStreamIds);
        if (FloatViewController.getInstance().canShow(getApplicationContext())) {
            FloatAudioManager.getInstance().setShowing(true);
            FloatViewController.getInstance().show(this);
            finish();
        } else {
            Intent intent = new Intent(HomeActivity.DYNAMIC_BROADCAST_ACTION);
            intent.putExtra("key", "I'm dynamic broadcast");
            sendBroadcast(intent);
            finish();
        }
        dialog.dismiss();
    }

    /**
     * Leaves the room for good. The remote streams are left, the float flag cleared and the float
     * window hidden. If an entry time is recorded, the room duration and a final seat session are
     * reported, and enterTime is then reset.
     */
    private void onKeepCloseCancel(KeepCloseDialog dialog, View v) {
        CallRoomHelper.leaveRoom(playStreamIds);
        FloatAudioManager.getInstance().setShowing(false);
        FloatViewController.getInstance().hide();
        finish();
        MobclickAgent.onEvent(SocialApplication.getContext(), "room_close_click");
        dialog.dismiss();
        if (enterTime > 0) {
            Map<String, Object> params = new HashMap<>();
            params.put("startTime", enterTime);
            params.put("endTime", System.currentTimeMillis());
            params.put("userId", AppPrefs.getInstance().getUserInfo().getUserId());
            params.put("userType", AppPrefs.getInstance().getUserInfo().getUserType());
            params.put("roomId", mRoomId);
            params.put("roomType", mRoomType);
            params.put("isMaster", isMaster);
            EventTracker.getInstance().trackEvent("t_audio_room_behavior", "e_room_duration", params);
            // 房主兜底上座事件
            if (isMaster) {
                // For the owner the seat session is backfilled from the entry time with start type
                // 3, so sendSeatEvent(1) below reports it.
                seatStartTime = enterTime;
                seatStartType = 3;
            }
            sendSeatEvent(1);
        }
        enterTime = 0;
    }

    /**
     * Reports e_seat_duration only when a session start is recorded, then always clears the start
     * time and type, so a second call does nothing. Close types used here are 1 (stand up or
     * leave), 2 (removed), 3 (timeout) and 4 (seat taken).
     */
    private void sendSeatEvent(int closeType) {
        if (seatStartTime > 0) {
            Map<String, Object> params = new HashMap<>();
            params.put("startTime", seatStartTime);
            params.put("endTime", System.currentTimeMillis());
            params.put("userId", AppPrefs.getInstance().getUserInfo().getUserId());
            params.put("userType", AppPrefs.getInstance().getUserInfo().getUserType());
            params.put("roomId", mRoomId);
            params.put("sitDownType", seatStartType);
            params.put("standUpType", closeType);
            EventTracker.getInstance().trackEvent("t_audio_room_behavior", "e_seat_duration", params);
        }
        seatStartTime = 0;
        seatStartType = 0;
    }

    /**
     * A new close dialog each time. OK leaves the room running in the float window, and cancel
     * leaves it fully.
     */
    private void keepCloseDialog() {
        KeepCloseDialog dialog = KeepCloseDialog.create(getSupportFragmentManager());
        dialog.show();
        dialog.setOKOnclickListener(view -> onKeepCloseExit(dialog, view));
        dialog.setCancelOnclickListener(view -> onKeepCloseCancel(dialog, view));
    }

    private void onMasterSeatClick(View view) {
        MobclickAgent.onEvent(SocialApplication.getContext(), "room_view_owner_profile_seat");
        // The owner seat and the header both open the owner's profile, with the channel id as the
        // room argument.
        showDetailsDialog(mRoomInfo.getChannelId(), mRoomInfo.getOwnerUid());
    }

    private void onHeaderClick(View view) {
        MobclickAgent.onEvent(SocialApplication.getContext(), "room_view_owner_profile_lefttop");
        showDetailsDialog(mRoomInfo.getChannelId(), mRoomInfo.getOwnerUid());
    }

    private void onGiftRecordsClick(View view) {
        showGiftRecordsDialog();
    }

    private void onRankingClick(View view) {
        showRoomRankingDialog();
    }

    private void showGiftRecordProfile(long roomId, long userId) {
        MobclickAgent.onEvent(SocialApplication.getContext(), "room_gift_record_view_profile");
        showDetailsDialog(roomId, userId);
    }

    private void onOnlineChartClick(View view) {
        MobclickAgent.onEvent(SocialApplication.getContext(), "room_online_chart_click");
        showOnlineUserDialog();
    }

    private void onOnlineCountClick(View view) {
        showOnlineUserDialog();
    }

    /**
     * A new dialog each time. Picking a user opens their profile, while onMasterEvent's invite
     * flow sets its own listener instead.
     */
    private void showOnlineUserDialog() {
        onlineUserDialog = OnlineUserDialog.create(getSupportFragmentManager(), mRoomId);
        onlineUserDialog.setOnOnlineUserItemClickListener((roomId, userId, item) -> onOnlineUserItemSelected(roomId, userId, item));
        onlineUserDialog.show();
    }

    private void onOnlineUserItemSelected(long roomId, long userId, OnlineUserItem item) {
        showDetailsDialog(roomId, userId);
    }

    private void onContributeClick(View view) {
        MobclickAgent.onEvent(SocialApplication.getContext(), "room_contributes_click");
        showRoomRankingDialog();
    }

    private void showRoomRankingDialog() {
        roomContributionDialog = RoomContributionDialog.create(getSupportFragmentManager(), mRoomId);
        roomContributionDialog.setOnContributorListener(new RoomContributionDialog.OnContributorListener() {
            @Override
            public void onAtUser(long userId, String thumb) {
                roomContributionDialog.dismiss();
                handleAtUser(userId, thumb);
            }

            @Override
            public void onSendGift(long userId, String thumb, String avatar) {
                roomContributionDialog.dismiss();
                handleSendGift(userId, thumb, avatar);
            }
        });
        roomContributionDialog.show();
    }

    /**
     * Avatar taps open the user's profile. An empty list or a null item is ignored.
     */
    private void onOnlineUserClick(BaseQuickAdapter adapter, View view, int position) {
        List objects = adapter.getData();
        if (objects.size() == 0) {
            return;
        }
        OnlineUserItem item = (OnlineUserItem) objects.get(position);
        if (item == null) {
            return;
        }
        MobclickAgent.onEvent(SocialApplication.getContext(), "room_view_profile_online_out");
        showDetailsDialog(mRoomId, item.getUserId());
    }

    /**
     * The owner gets a seat popup whose mode depends on the seat state. A viewer taps to sit on an
     * empty seat or to open the seated user's profile, unless they already hold a seat.
     */
    private void onSeatChildClick(BaseQuickAdapter adapter, View view, int position) {
        List objects = adapter.getData();
        if (objects.size() == 0) {
            return;
        }
        SeatItem seatItem = (SeatItem) objects.get(position);
        if (seatItem == null) {
            return;
        }
        if (isMaster) {
            if (mRoomSeatPopupWindow != null && mRoomSeatPopupWindow.isShowing()) {
                mRoomSeatPopupWindow.dismiss();
            }
            mRoomSeatPopupWindow = new RoomSeatPopup(this);

            // Mode 1000 is the fallback, kept for status 2 with a mic status other than 0 and for
            // unknown states.
            int mode = 1000;
            switch (seatItem.getStatus()) {
                case 0: // 空座
                    mode = 1001;
                    break;
                case 1:
                    mode = 1002;
                    break;
                case 2: // 已经坐下
                    if (seatItem.getMicStatus() == 0) {
                        mode = 1003;
                    }
                    break;
            }
            mRoomSeatPopupWindow.setRoomId(mRoomId);
            mRoomSeatPopupWindow.setSeatNumber(seatItem.getSeatId());
            mRoomSeatPopupWindow.setTargetUserId(seatItem.getUserId());
            mRoomSeatPopupWindow.applyMode(mode);
            // The popup is shifted left by 1.55 times the seat view's x position and 15 px down.
            mRoomSeatPopupWindow.showAsDropDown(view, (int) (view.getX() * -1.55f), 15);
        } else {
            if (checkReuse(objects, seatItem)) {
                return;
            }
            if (isHostRoom()) {
                // The event name combines the room kind with the user kind, giving four possible
                // names.
                if (isHost()) {
                    MobclickAgent.onEvent(SocialApplication.getContext(), "room_host_seat_click_host");
                } else {
                    MobclickAgent.onEvent(SocialApplication.getContext(), "room_host_seat_click_user");
                }
            } else {
                if (isHost()) {
                    MobclickAgent.onEvent(SocialApplication.getContext(), "room_user_seat_click_host");
                } else {
                    MobclickAgent.onEvent(SocialApplication.getContext(), "room_user_seat_click_user");
                }
            }

            switch (seatItem.getStatus()) {
                case 0: // 空座
                    // Room type 1 sits at once with action 6. Other types go through the DEF
                    // confirm dialog first. Status 1 and other states do nothing for viewers.
                    if (mRoomType == 1) {
                        mPresenter.operateSeat(mRoomId, seatItem.getSeatId(), 6);
                    } else {
                        showSetDownDialog(mRoomId, seatItem.getSeatId(), SetDownConfirmDialog.DEF);
                    }
                    break;
                case 2: // 已经坐下
                    MessageItem messageItem = seatItem.getUser();
                    if (messageItem != null) {
                        MobclickAgent.onEvent(SocialApplication.getContext(), "room_view_profile_seat");
                        showDetailsDialog(mRoomId, messageItem.getUserId());
                    }
                    break;
            }
        }
    }

    /**
     * True when the user already holds some seat and taps an empty one. The tap is swallowed and a
     * toast shown, with the toast skipped on fast repeat taps.
     */
    private boolean checkReuse(List<SeatItem> data, SeatItem seatItem) {
        for (int i = 0; i < data.size(); i++) {
            SeatItem item = data.get(i);
            if (item != null && item.getUserId() == AppPrefs.getInstance().getUserInfo().getUserId()
                    && seatItem != null && seatItem.getStatus() == 0) {
                if (!isFastClick()) {
                    ToastPopupUtils.show(false, ResourceUtils.getContext().getString(R.string.seat_down_success), R.drawable.ic_toast_seat);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Room type 5 selects the room_host_ analytics event names, and every other type selects
     * room_user_.
     */
    private boolean isHostRoom() {
        return mRoomType == 5;
    }

    /**
     * User type 5 in the stored profile marks the user as a host for the seat-click event names.
     */
    private boolean isHost() {
        return AppPrefs.getInstance().getUserInfo().getUserType() == 5;
    }

    private void onCloseClick(View view) {
        MobclickAgent.onEvent(SocialApplication.getContext(), "room_close_click");
        keepCloseDialog();
    }

    private void onCloseImgClick(View view) {
        keepCloseDialog();
    }

    private void onEditClick(View view) {
        RoomEnterHelper.getInstance().enterRoomById(getSupportFragmentManager(), mRoomId);
    }

    private void onEditRoomClick(View view) {
        RoomEnterHelper.getInstance().enterRoomById(getSupportFragmentManager(), mRoomId);
    }

    private void onAddTimeRightClick(View view) {
        mAddRoomTimeDialog.show();
    }

    private void onAddTimeClick(View view) {
        mAddRoomTimeDialog.show();
    }

    /**
     * Switches the like state. Liking plays a one-shot animation that ends on the liked icon, and
     * unliking shows the plain icon at once.
     */
    private void toggleLike(View view) {
        if (liked) {
            MobclickAgent.onEvent(SocialApplication.getContext(), "room_like_cancel_lefttop");
            mBinding.svgLike.setVisibility(View.INVISIBLE);
            mBinding.imgLike.setVisibility(View.VISIBLE);
            mBinding.imgLike.setImageResource(R.drawable.ic_room_like);
        } else {
            MobclickAgent.onEvent(SocialApplication.getContext(), "room_like_lefttop");
            mBinding.imgLike.setVisibility(View.INVISIBLE);
            mBinding.svgLike.setVisibility(View.VISIBLE);
            SvgaLoader.load("guanzhu.svga", mBinding.svgLike);
            mBinding.svgLike.setLoops(1);
            mBinding.svgLike.setCallback(new com.opensource.svgaplayer.SVGACallback() {
                @Override
                public void onStep(int i, double v) {

                }

                @Override
                public void onPause() {

                }

                @Override
                public void onFinished() {
                    mBinding.svgLike.setVisibility(View.INVISIBLE);
                    mBinding.imgLike.setVisibility(View.VISIBLE);
                    mBinding.imgLike.setImageResource(R.drawable.ic_room_liked);

                }
            });
        }
        // The event carries the state before the toggle, then the flag flips.
        EventBus.getDefault().post(new LikeEvent(0, liked, mRoomInfo.getOwnerUid(), true));

        liked = !liked;
    }

    private void onGiftRecordClick(View view) {
        MobclickAgent.onEvent(SocialApplication.getContext(), "room_gift_record_click");
        showGiftRecordsDialog();
    }

    /**
     * Closes the price list and asks for confirmation of the chosen price.
     */
    private void showAddTimeConfirm(PriceInfo priceInfo) {
        mAddRoomTimeDialog.dismiss();
        AddRoomTimeConfirmDialog dialog = AddRoomTimeConfirmDialog.create(getSupportFragmentManager(), priceInfo);
        dialog.setOnPriceInfoSelectedListener(confirmedPriceInfo -> onAddTimeConfirmed(dialog, priceInfo, confirmedPriceInfo));
        dialog.show();
    }

    private void onAddTimeConfirmed(AddRoomTimeConfirmDialog dialog, PriceInfo priceInfo, PriceInfo confirmedPriceInfo) {
        dialog.dismiss();
        // The price from the first dialog is renewed, and the one the confirm dialog returns is
        // not used.
        addTime(priceInfo);
    }

    private void addTime(PriceInfo priceInfo) {
        if (priceInfo != null) {
            // The presenter's reply arrives in renew, which posts the new expiry.
            mPresenter.renewRoom(mRoomId, priceInfo.getId());
        }
    }

    private void onMusicListClick(View view) {
        mBinding.includeMusic.getRoot().setVisibility(View.INVISIBLE);
        MusicSelectDialog.create(getSupportFragmentManager()).show();
    }

    private void toggleMusicPlay(View view) {
        if (MusicPlayer.getInstance().isPlaying()) {
            MusicPlayer.getInstance().pause();
            mBinding.includeMusic.imgStart.setImageResource(R.drawable.ic_music_play);
        } else {
            MusicPlayer.getInstance().resume();
            mBinding.includeMusic.imgStart.setImageResource(R.drawable.ic_music_pause);
        }
    }

    private void hideMusicPanel(View view) {
        mBinding.includeMusic.getRoot().setVisibility(View.INVISIBLE);
    }

    private void toggleLoopMode(View view) {
        setLoop(true);
    }

    /**
     * While music plays, the panel opens with the loop icon refreshed. Otherwise an existing
     * playlist opens the picker, and an empty one opens the add-music screen.
     */
    private void onMusicClick() {
        if (MusicPlayer.getInstance().isPlaying()) {
            setLoop(false);
            mBinding.includeMusic.getRoot().setVisibility(View.VISIBLE);
        } else {
            List<MusicItem> musicList = MusicPlaylistManager.getInstance().getMusicList();
            if (musicList != null && musicList.size() != 0) {
                showMusicSelectDialog();
            } else {
                AddMusicActivity.start(this, true);
            }
        }
    }

    /**
     * Ticks once a second. It shows the remaining time once it drops below roomCountdown, and ends
     * with the expired dialog. E.g. at 3000 it shows 00:00:03 and steps to 2000, then 1000, then
     * 0, and the next tick shows the dialog.
     */
    private Runnable mTimerRunnable = new Runnable() {
        @Override
        public void run() {
            if (mExpire <= 0) {
                mHandler.removeCallbacks(mTimerRunnable);
                showErrorExit();
                return;
            }
            if (mExpire < roomCountdown) {// 剩余时间低于倒计时阈值时显示倒计时
                mDate.setTime(mExpire);
                mBinding.tvTime.setText(mSimpleDateFormat.format(mDate));
                mBinding.clTime.setVisibility(View.VISIBLE);
            }

            // The next tick is posted before the decrement, so onUpdateRoomEvent's removeCallbacks
            // always cancels the pending one.
            mHandler.postDelayed(mTimerRunnable, 1000);
            mExpire -= 1000;
        }
    };

    /**
     * Tells the audio list to refresh and shows the expired dialog. OK closes the screen, and the
     * dialog does not close it on its own.
     */
    private void showErrorExit() {
        EventBus.getDefault().post("EVENT_UPDATE_AUDIO_FRAGMENT");
        PublicDialog dialog = PublicDialog.create(getSupportFragmentManager(), false, true, ResourceUtils.getString(R.string.room_expired_title), ResourceUtils.getString(R.string.room_expired_content), getString(R.string.dialog_ok), getString(com.zalsaria.live.R.string.cancel));
        dialog.setOKOnclickListener(view -> exitRoomOnConfirm(dialog, view));
        dialog.show();
    }

    private void exitRoomOnConfirm(PublicDialog dialog, View view) {
        dialog.dismiss();
        finish();
    }

    /**
     * Stops everything tied to the current room: popup, seat countdown, room timer, vibration,
     * music flag, icon spin and game state. Both onNewIntent and onDestroy use it.
     */
    private void release() {
        dismissPopup();
        CountdownTimer.getInstance().reset();
        mHandler.removeCallbacks(mTimerRunnable);
        resetVibrator();
        MusicPlayer.getInstance().setPlaying(false);

        resetAnim();
        GameStateManager.getInstance().release();
    }

    private void resetAnim() {
        if (mMusicValueAnimator != null) {
            mMusicValueAnimator.removeAllListeners();
            mMusicValueAnimator.cancel();
        }
    }

    @Override
    @Subscribe
    public void onMessageEvent(String tag) {
        switch (tag) {
            case "EVENT_UPDATE_AUDIO_ROOM_STATUS":
                initZego();
                checkSeat();
                GameStateManager.getInstance().setPaused(false);
                break;
            case "EVENT_UPDATE_MUSIC_LIST_FOR_EMPTY":
                showMusicSelectDialog();
                break;
            case "EVENT_UPDATE_ROOM_INFO":
                ToastPopupUtils.show(false, ResourceUtils.getContext().getString(R.string.room_updated), R.drawable.toast_true);
                break;
            case "EVENT_USER_INFO_UPDATED":
                setInputBalance();
                break;
            default:
                break;
        }
    }

    /**
     * The picker opens 100 ms later, on the music panel's message queue.
     */
    private void showMusicSelectDialog() {
        mBinding.includeMusic.getRoot().postDelayed(() -> showMusicSelect(), 100);
    }

    private void showMusicSelect() {
        MusicSelectDialog.create(getSupportFragmentManager()).show();
    }

    @Subscribe
    public void onMusicEvent(StringHolder musicEvent) {
        // A new track name also switches the play button to the pause icon, since a track is now
        // playing.
        if (musicEvent != null) {
            mBinding.includeMusic.tvMusicName.setText(musicEvent.getText());
            mBinding.includeMusic.imgStart.setImageResource(R.drawable.ic_music_pause);
        }
    }

    @Subscribe
    public void onMusicStateEvent(IntHolder stateHolder) {
        if (stateHolder != null) {
            // Value 1 sets music state 1 on the input bar, and any other value sets 0.
            if (stateHolder.getValue() == 1) {
                mBinding.inputView.setCurrentMusicState(1);
            } else {
                mBinding.inputView.setCurrentMusicState(0);
            }
        }
    }

    private void initVibrator() {
        // Fills the pattern once. onCallEvent repeats it from index 0 until resetVibrator cancels.
        mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        for (int i = 0; i < MAX_COUNT; i++) {
            patter[i] = 1000;
        }
    }

    /**
     * Sets the loop icon and, on a click, moves to the next mode and saves it. The cycle is list
     * 10000 to single 10001 to random 10002 and back to list. Without a click, only the icon for
     * the saved mode is shown.
     */
    private void setLoop(boolean clicked) {
        int loopMode = AudioSettings.getInstance().getLoopMode();
        int imageId = R.drawable.ic_music_loop_random;
        if (clicked) {
            int tipId = R.string.music_loop_list;
            switch (loopMode) {
                case 10000:
                    loopMode = 10001;
                    tipId = R.string.music_loop_single;
                    imageId = R.drawable.ic_music_loop_single;
                    break;

                case 10001:
                    loopMode = 10002;
                    tipId = R.string.music_loop_random;
                    break;

                case 10002:
                    // 10002 falls through to default, so it wraps to 10000 with the list icon and
                    // the list tip. Unknown modes keep their value but get the same icon and tip.
                    loopMode = 10000;
                default:
                    imageId = R.drawable.ic_music_loop_list;
                    break;
            }
            ToastUtil.show(ResourceUtils.getString(tipId));
        } else {
            switch (loopMode) {
                case 10001:
                    imageId = R.drawable.ic_music_loop_single;
                    break;

                case 10002:
                    break;

                default:
                    imageId = R.drawable.ic_music_loop_list;
                    break;
            }
        }

        mBinding.includeMusic.imgLoop.setImageResource(imageId);
        if (clicked) {
            AudioSettings.getInstance().setLoopMode(loopMode);
        }
    }

    private void onMusicRotate(ValueAnimator a) {
        float value = (Float) a.getAnimatedValue();
        mBinding.includeMusic.imgStatus.setRotation(value);
    }

    /**
     * Animates the call panel text with 0 to 3 dots, e.g. steps 0, 1, 2, 3 and 4 give "", ".",
     * "..", "..." and "". It reposts itself every 500 ms until removeLoadingTextRunnable stops it.
     */
    private Runnable mLoadingTextAnim = new Runnable() {
        private int textStep;

        @Override
        public void run() {
            int step = textStep % 4;
            String dirText;
            switch (step) {
                case 0:
                    dirText = "";
                    break;
                case 1:
                    dirText = ".";
                    break;
                case 2:
                    dirText = "..";
                    break;
                default:
                    dirText = "...";
                    break;
            }
            String text = videoOrVoice ? mContext.getString(R.string.room_video_calling, dirText) : mContext.getString(R.string.initializng_live_text, dirText);
            mBinding.includeCall.tvContent.setText(text);

            mHandler.postDelayed(this, 500);
            textStep++;
        }
    };

    /**
     * Turns the mic and speaker on, then starts sound-level monitoring every 500 ms. Local and
     * remote levels both go to updateSeatSoundMonitor.
     */
    public void initZegoCalback() {
        enableMic(true);
        enableSpeaker(true);

        ZegoSoundLevelMonitor.getInstance().setCallback(new IZegoSoundLevelCallback() {
            @Override
            public void onCaptureSoundLevelUpdate(ZegoSoundLevelInfo info) {
                LogUtils.debug(TAG, "onSoundLevelUpdate: " + info.soundLevel);
                updateSeatSoundMonitor(info);
            }

            @Override
            public void onSoundLevelUpdate(ZegoSoundLevelInfo[] info) {
                updateSeatSoundMonitor(info);
            }
        });

        ZegoSoundLevelMonitor.getInstance().setCycle(500);
        ZegoSoundLevelMonitor.getInstance().start();
    }

    private void removeLoadingTextRunnable() {
        mHandler.removeCallbacks(mLoadingTextAnim);
    }

    private void resetVibrator() {
        if (mVibrator != null) {
            mVibrator.cancel();
        }
    }

    /**
     * Publishes again if the stored user sits on any seat. It stops at the first match and needs
     * the seat adapter to exist.
     */
    private void checkSeat() {
        List<SeatItem> seatItemList = mSeatAdapter.getData();
        for (int i = 0; i < seatItemList.size(); i++) {
            SeatItem item = seatItemList.get(i);
            if (item.getUser() != null) {
                MessageItem messageItem = item.getUser();
                if (messageItem.getUserId() == AppPrefs.getInstance().getUserInfo().getUserId()) {
                    startVideoCommunication(messageItem.getUserId());
                    return;
                }
            }
        }
    }

    /**
     * The uid is kept in the float manager, where initZego reads it for the voice login.
     * Publishing uses the uid as the stream name.
     */
    private void startVideoCommunication(long userId) {
        FloatAudioManager.getInstance().setUid(userId);
        ZegoManager.getInstance().startPublish(String.valueOf(userId));
    }

    @Deprecated
    private void updateBalance(int cost) {
        // Subtracts the cost and clamps at 0, e.g. 50 minus 80 shows 0 in the gift panel.
        int left = balance - cost;
        balance = left;
        if (left <= 0) {
            left = 0;
        }
        balance = left;
        if (mBinding != null) {
            mBinding.giftPanel.setGiftBalance(left);
        }
    }

    /**
     * Reads the coin count from the stored profile. It runs at IM setup and on
     * EVENT_USER_INFO_UPDATED.
     */
    private void setInputBalance() {
        AnchorProfile userProfile = AppPrefs.getInstance().getUserInfo();
        if (mBinding != null && userProfile != null) {
            balance = userProfile.getCoin();
            mBinding.giftPanel.setGiftBalance(userProfile.getCoin());
        }
    }

    /**
     * A seat reported as timed out is cleared locally, publishing stops and a stand-up (action 7)
     * is requested. The timeout flag makes that reply report close type 3.
     */
    @Subscribe
    public void onSeatInfoReset(SeatItem seatItem) {
        if (seatItem != null) {
            isSeatTimeOut = true;
            seatItem.clearUser();
            SeatOperation seatOperation = new SeatOperation();
            seatOperation.setSeat(seatItem);
            updateSeatInfo(seatOperation, false);
            ZegoManager.getInstance().stopPublish();
            mPresenter.operateSeat(seatItem.getRoomId(), seatItem.getSeatId(), 7);
            MobclickAgent.onEvent(SocialApplication.getContext(), "room_host_seat_stand_auto");
        }
    }

    /**
     * Owner commands from the seat popup. 1000 opens a profile and 1001 starts the invite flow.
     * Statuses 1 to 8 go to operateSeat with the summary type as seat id and the status as action,
     * most with a host or user event.
     */
    @Subscribe
    public void onMasterEvent(RoomSummary summary) {
        if (summary != null) {
            switch (summary.getStatus()) {
                case 1000:// 查看资料
                    // The value from getExpireTime is passed as the user id of the profile.
                    showDetailsDialog(summary.getRoomId(), summary.getExpireTime());
                    if (isHostRoom()) {
                        MobclickAgent.onEvent(SocialApplication.getContext(), "room_host_owner_profile");
                    } else {
                        MobclickAgent.onEvent(SocialApplication.getContext(), "room_user_owner_profile");
                    }
                    break;
                case 1001:// 邀请上座
                    if (isHostRoom()) {
                        MobclickAgent.onEvent(SocialApplication.getContext(), "room_host_owner_invite_user");
                    } else {
                        MobclickAgent.onEvent(SocialApplication.getContext(), "room_user_owner_invite_user");
                    }
                    onlineUserDialog = OnlineUserDialog.create(getSupportFragmentManager(), mRoomId);
                    onlineUserDialog.show();
                    // Picking a user in the online list sends the seat invite instead of opening a
                    // profile.
                    onlineUserDialog.setOnOnlineUserItemClickListener((roomId, userId, item) -> callOnUserDetailsDialogInvite(summary, roomId, userId, item));
                    break;
                case 1: {
                    if (isHostRoom()) {
                        MobclickAgent.onEvent(SocialApplication.getContext(), "room_host_owner_lock_seat");
                    } else {
                        MobclickAgent.onEvent(SocialApplication.getContext(), "room_user_owner_lock_seat");
                    }
                    mPresenter.operateSeat(summary.getRoomId(), summary.getType(), summary.getStatus());
                    break;
                }
                case 2: {
                    if (isHostRoom()) {
                        MobclickAgent.onEvent(SocialApplication.getContext(), "room_host_owner_unlock_seat");
                    } else {
                        MobclickAgent.onEvent(SocialApplication.getContext(), "room_user_owner_unlock_seat");
                    }
                    mPresenter.operateSeat(summary.getRoomId(), summary.getType(), summary.getStatus());
                    break;
                }
                case 3: {
                    if (isHostRoom()) {
                        MobclickAgent.onEvent(SocialApplication.getContext(), "room_host_owner_remove_user");
                    } else {
                        MobclickAgent.onEvent(SocialApplication.getContext(), "room_user_owner_remove_user");
                    }
                    mPresenter.operateSeat(summary.getRoomId(), summary.getType(), summary.getStatus());
                    break;
                }
                case 4: {
                    if (isHostRoom()) {
                        MobclickAgent.onEvent(SocialApplication.getContext(), "room_host_owner_close_mic");
                    } else {
                        MobclickAgent.onEvent(SocialApplication.getContext(), "room_user_owner_close_mic");
                    }
                    mPresenter.operateSeat(summary.getRoomId(), summary.getType(), summary.getStatus());
                    break;
                }
                case 5: {
                    if (isHostRoom()) {
                        MobclickAgent.onEvent(SocialApplication.getContext(), "room_host_owner_open_mic");
                    } else {
                        MobclickAgent.onEvent(SocialApplication.getContext(), "room_user_owner_open_mic");
                    }
                    mPresenter.operateSeat(summary.getRoomId(), summary.getType(), summary.getStatus());
                    break;
                }
                case 6: {
                    mPresenter.operateSeat(summary.getRoomId(), summary.getType(), summary.getStatus());
                    break;
                }
                case 7: {
                    if (isHostRoom()) {
                        MobclickAgent.onEvent(SocialApplication.getContext(), "room_host_standup");
                    } else {
                        MobclickAgent.onEvent(SocialApplication.getContext(), "room_user_standup");
                    }
                    mPresenter.operateSeat(summary.getRoomId(), summary.getType(), summary.getStatus());
                    break;
                }
                case 8: {
                    if (isHostRoom()) {
                        MobclickAgent.onEvent(SocialApplication.getContext(), "room_host_garb");
                    } else {
                        MobclickAgent.onEvent(SocialApplication.getContext(), "room_user_garb");
                    }
                    mPresenter.operateSeat(summary.getRoomId(), summary.getType(), summary.getStatus());
                    break;
                }
                default:
                    break;
            }
        }
    }

    @Subscribe
    public void onTipsEvent(TimeAndCount tipsEvent) {
        // The getTime value is passed as the room id and getCount as the seat id of a RENEW
        // confirm.
        if (tipsEvent != null) {
            MobclickAgent.onEvent(SocialApplication.getContext(), "room_host_seat_time_tip");
            showSetDownDialog(tipsEvent.getTime(), tipsEvent.getCount(), SetDownConfirmDialog.RENEW);
        }
    }

    /**
     * Restarts the countdown from the new remaining time and hides the label until it drops below
     * the threshold again. A zero or negative value leaves the timer stopped.
     */
    @Subscribe
    public void onUpdateRoomEvent(RoomExpireEvent expireEvent) {
        if (expireEvent != null) {
            mExpire = expireEvent.getExpire();
            mHandler.removeCallbacks(mTimerRunnable);
            if (mExpire > 0) {
                mHandler.post(mTimerRunnable);
                mBinding.clTime.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Shows or updates the incoming-call panel. Name, avatar and flag are filled, and accept and
     * reject are wired. The dotted text and the vibration run until the call is marked finished,
     * and then the panel slides up.
     */
    @Subscribe
    public void onCallEvent(CallConnectData callConnectData) {
        if (callConnectData != null) {
            IMMediaCallConnectInfo connectInfo = callConnectData.getConnectInfo();
            HotUser userSummary = callConnectData.getUserSummary();

            if (connectInfo != null && userSummary != null) {
                mBinding.includeCall.tvName.setText(userSummary.getNickname() + " ," + userSummary.getAge());

                Glide.with(mBinding.includeCall.imgHeader).load(userSummary.getAvatar()).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.placeholder_avatar)).into(mBinding.includeCall.imgHeader);
                Glide.with(mBinding.includeCall.imgLocation).load(userSummary.getCountryIcon()).apply(RequestOptions.bitmapTransform(new RoundedCorners(ScreenUtils.dpToPx(2))).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(mBinding.includeCall.imgLocation);

                // Media types other than video and voice leave the previous text choice unchanged.
                if (connectInfo.mediaType == MediaCallType.VIDEO) {
                    videoOrVoice = true;
                }
                if (connectInfo.mediaType == MediaCallType.VOICE) {
                    videoOrVoice = false;
                }


                mBinding.includeCall.imgAccept.setOnClickListener(v -> onAcceptCall(connectInfo, userSummary, v));
                mBinding.includeCall.imgCancel.setOnClickListener(v -> rejectCall(userSummary, connectInfo, v));
                if (callConnectData.isFinished()) {
                    removeLoadingTextRunnable();
                } else {
                    mHandler.post(mLoadingTextAnim);
                }
            }
            mBinding.includeCall.getRoot().setVisibility(View.VISIBLE);
            mBinding.includeCall.getRoot().post(() -> animateCallPanel(callConnectData));

            if (!callConnectData.isFinished()) {
                // Repeat index 0 loops the whole pattern until cancel is called.
                mVibrator.vibrate(patter, 0);
            } else {
                resetVibrator();
            }
        }
    }

    /**
     * A finished call moves the panel up by its own height, off screen, and an active call brings
     * it back to 0.
     */
    private void animateCallPanel(CallConnectData callConnectData) {
        mBinding.includeCall.getRoot().animate().translationY(callConnectData.isFinished() ? -mBinding.includeCall.getRoot().getHeight() : 0).start();
    }

    /**
     * Declines through the chat session with the caller's uid, profile, media type and call room,
     * then hides the panel and stops the vibration and text.
     */
    private void rejectCall(HotUser userSummary, IMMediaCallConnectInfo connectInfo, View view) {
        removeLoadingTextRunnable();
        ChatSessionManager.getInstance().declineMediaCall(userSummary.getUid(), ImChatConverter.fromProfile(userSummary), connectInfo.mediaType, connectInfo.roomId);
        mBinding.includeCall.getRoot().setVisibility(View.INVISIBLE);
        resetVibrator();
    }

    private void animateCallIn() {
        mBinding.includeCall.getRoot().animate().translationY(-mBinding.includeCall.getRoot().getHeight()).start();
    }

    /**
     * callee accept call
     */
    private void onAcceptCall(IMMediaCallConnectInfo connectInfo, HotUser userSummary, View view) {
        // 接受来电后，隐藏对话框并展示通话界面
        startCall(connectInfo, userSummary);
    }

    /**
     * start call
     */
    private void startCall(IMMediaCallConnectInfo connectInfo, HotUser userSummary) {
        // Accepting pauses the game and logs out of the voice room before the call screen opens.
        // The room status event later restores both.
        GameStateManager.getInstance().setPaused(true);
        ZegoManager.getInstance().logoutRoom();
        if (connectInfo.mediaType == MediaCallType.VIDEO) {
            VideoCallActivity.start(this, userSummary, true, connectInfo.duration);
        }
        if (connectInfo.mediaType == MediaCallType.VOICE) {
            VoiceCallActivity.start(this, userSummary, true, connectInfo.duration);
        }
        mBinding.includeCall.getRoot().setVisibility(View.INVISIBLE);
        resetVibrator();
        removeLoadingTextRunnable();
    }

    /**
     * Handles each level separately under the same lock, in array order.
     */
    private void updateSeatSoundMonitor(ZegoSoundLevelInfo[] info) {
        synchronized (this) {
            for (int i = 0; i < info.length; i++) {
                updateSeatSoundMonitor(info[i]);
            }
        }
    }

    /**
     * Handles one stream's level. Levels of 3 or less change nothing. For a louder stream, the id
     * after the first underscore is taken as a user id, e.g. "room_123" gives "123". That user's
     * seat is marked as sounding and redrawn with a payload, and other seated users are marked
     * silent without a redraw.
     */
    private void updateSeatSoundMonitor(ZegoSoundLevelInfo info) {
        synchronized (this) {
            Set<String> speakingUserIds = new HashSet<>();
            if (info.soundLevel > 3) {
                String streamId = info.streamID;
                if (streamId.contains("_")) {
                    streamId = streamId.substring(streamId.indexOf("_") + 1);
                }

                LogUtils.debug(TAG, "updateSeatSoundMonitor: " + streamId);
                speakingUserIds.add(streamId);
            }

            if (!speakingUserIds.iterator().hasNext()) {
                return;
            }

            if (mSeatAdapter == null) {
                return;
            }

            List<SeatItem> items = mSeatAdapter.getData();
            for (int i = 0; i < items.size(); i++) {
                SeatItem item = items.get(i);
                if (item.getUser() != null) {
                    if (speakingUserIds.contains(String.valueOf(item.getUser().getUserId()))) {
                        item.setSoundOn(true);
                        mSeatAdapter.notifyItemChanged(i, "payload");
                    } else {
                        item.setSoundOn(false);
                    }
                }
            }

            // If the owner is the one speaking, both talking animations play once. Any other
            // speaker stops and hides them.
            isSoundMonitor = speakingUserIds.contains(String.valueOf(mRoomInfoUserId));
            if (isSoundMonitor) {
                mBinding.svgSoundMonitor.setVisibility(View.VISIBLE);
                SvgaLoader.load("talking.svga", mBinding.svgSoundMonitor);
                mBinding.svgSoundMonitor.setLoops(1);

                mBinding.svgSoundMonitorSmall.setVisibility(View.VISIBLE);
                SvgaLoader.load("talking.svga", mBinding.svgSoundMonitorSmall);
                mBinding.svgSoundMonitorSmall.setLoops(1);
            } else {
                mBinding.svgSoundMonitor.setVisibility(View.INVISIBLE);
                mBinding.svgSoundMonitor.stopAnimation();

                mBinding.svgSoundMonitorSmall.setVisibility(View.INVISIBLE);
                mBinding.svgSoundMonitorSmall.stopAnimation();

            }
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Only a fresh entry resets the entry time. A return from the float window keeps the
        // original start.
        if (getIntent() != null && !getIntent().getBooleanExtra(INTENT_IS_FROM_FLOAT, false)) {
            enterTime = System.currentTimeMillis();
        }
        super.onCreate(savedInstanceState);
        // The screen stays on while the room is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        if (intent != null && !intent.getBooleanExtra(INTENT_IS_FROM_FLOAT, false)) {
            enterTime = System.currentTimeMillis();
        }
        super.onNewIntent(intent);
        // A different room id leaves the old streams, releases the old room, reads the new intent
        // and sets the room up again. The same room keeps running unchanged.
        if (intent != null && mRoomId != intent.getLongExtra(INTENT_ROOM_INFO, 0L)) {
            CallRoomHelper.leaveRoom(playStreamIds);
            release();
            setIntentData(intent);
            init();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().post("EVENT_UPDATE_AUDIO_FRAGMENT");
        super.onDestroy();
        // The listeners are removed so the IM client stops calling into this instance, and -1
        // clears the active live room id.
        IMClientManager.getInstance().removeLiveMessageListener(liveMessageHandler);
        IMClientManager.getInstance().removeRoomEventCallback(liveCommandHandler);
        IMClientManager.getInstance().setLiveRoomId(-1L);
        release();
        removeLoadingTextRunnable();
    }

    @Override
    protected void initData() {
        super.initData();
        // The intent is read here, before initView, so mRoomId and mRoomType are set when init
        // fires its requests.
        setIntentData(getIntent());
    }

    @Override
    protected LiveRoomPresenter initPresenter() {
        return new RoomPresenter();
    }

    /**
     * Also publishes the room id to IMClientManager and the static currentRoomId. A missing intent
     * leaves the previous values.
     */
    private void setIntentData(Intent intent) {
        if (intent != null) {
            mRoomId = intent.getLongExtra(INTENT_ROOM_INFO, 0L);
            mRoomType = intent.getIntExtra(INTENT_ROOM_TYPE, 0);
            currentRoomId = mRoomId;
            IMClientManager.getInstance().setLiveRoomId(mRoomId);
            Logger.debug("live room", "roomId = " + mRoomId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.info("float -- ?> ", "onResume");
        // Coming back hides the floating window and asks for music-stream focus, with no focus
        // listener.
        FloatViewController.getInstance().hide();
        audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.info("float -- ?> ", "onStart");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtils.info("float -- ?> ", "onRestart");
    }

}
