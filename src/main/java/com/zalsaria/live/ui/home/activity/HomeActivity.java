/*
 * Hosts the main tabbed screen and most app-wide real-time handling. initViewPager builds the
 * fragment list, the nav icon tags and the ViewPager from the stored profile and config.
 * startType, the selected index, is what setSelect applies to both the icons and the pager.
 * initView registers a local receiver, builds the pager from cached data, logs into the IM client
 * and registers its callbacks, then chains version info into requestConfig, which rebuilds the
 * pager with fresh or cached config. IM callbacks, EventBus events and notification taps lead into
 * shared helpers such as handleMediaCallComing and goMessagePage, and onDestroy releases the
 * subscriptions, callbacks, receivers, invite loop and sounds set up here.
 */
package com.zalsaria.live.ui.home.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.Purchase;
import com.appsflyer.AppsFlyerLib;
import com.cloud.im.SysNotifyListener;
import com.cloud.im.IMClientManager;
import com.cloud.im.IMConfig;
import com.cloud.im.UnreadCountListener;
import com.cloud.im.ImLiveMessageCallback;
import com.cloud.im.ImMessageCallback;
import com.cloud.im.ImMessageListCallback;
import com.cloud.im.LiveVideoCallback;
import com.cloud.im.MediaCallCallback;
import com.cloud.im.callback.SimpleLiveVideoCallback;
import com.cloud.im.callback.MediaCallAdapter;
import com.cloud.im.command.SimpleCommandCallback;
import com.cloud.im.message.UserInfo;
import com.cloud.im.audioroom.AudioRoom;
import com.cloud.im.audioroom.LiveInviteContent;
import com.cloud.im.audioroom.LiveMessageType;
import com.cloud.im.message.entity.IMMessage;
import com.cloud.im.message.entity.MsgGiftEntity;
import com.cloud.im.message.entity.MsgVideoUrlEntity;
import com.cloud.im.message.model.MessageBundle;
import com.cloud.im.message.model.Payment;
import com.cloud.im.message.model.SysNotifyBatch;
import com.cloud.im.message.model.SysNotifyContent;
import com.cloud.im.msg.type.GiftNoticeType;
import com.cloud.im.msg.type.MessageDirection;
import com.cloud.im.msg.type.MessageStatus;
import com.cloud.im.msg.type.MessageType;
import com.cloud.im.model.mediacall.CallEndReason;
import com.cloud.im.model.mediacall.IMMediaCallConnectInfo;
import com.cloud.im.model.mediacall.IMMediaCallErrorInfo;
import com.cloud.im.model.mediacall.IMMediaCallFinishInfo;
import com.cloud.im.model.mediacall.IMMediaCallPreparedInfo;
import com.cloud.im.model.mediacall.MediaCallType;
import com.cloud.im.model.mediacall.livevideo.IMLiveVideoInviteNotify;
import com.cloud.im.message.MessageParser;
import com.cloud.im.receiver.NetStatusReceiver;
import com.cloud.im.dispatch.ChatSessionManager;
import com.cloud.im.cache.SessionMessageCache;
import com.cloud.im.util.Logger;
import com.cloud.im.util.ObjectChecks;
import com.cloud.im.util.SystemInfoUtils;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.ads.AdManagerProvider;
import com.zalsaria.live.ads.AdUnitIds;
import com.zalsaria.live.analytics.AnalyticsTracker;
import com.zalsaria.live.base.BaseActivity;
import com.zalsaria.live.base.PageAdapter;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.base.util.net.ApiHost;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.databinding.ActivityHomeBinding;
import com.zalsaria.live.firebase.FirebaseTracker;
import com.zalsaria.live.config.RemoteConfigManager;
import com.zalsaria.live.helper.AnchorInviteHelper;
import com.zalsaria.live.helper.DataCacheHelper;
import com.zalsaria.live.helper.FileDownloadHelper;
import com.zalsaria.live.helper.LogUploader;
import com.zalsaria.live.helper.PurchaseStatsHelper;
import com.zalsaria.live.helper.PushTokenHelper;
import com.zalsaria.live.helper.VipPopupHelper;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.net.bean.AnchorInfo;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.net.bean.BanInfo;
import com.zalsaria.live.net.bean.ConfigData;
import com.zalsaria.live.network.model.CountryInfo;
import com.zalsaria.live.network.bean.HotUser;
import com.zalsaria.live.network.bean.InviteInfo;
import com.zalsaria.live.net.model.PassiveCallData;
import com.zalsaria.live.net.bean.signin.CheckInStatus;
import com.zalsaria.live.ads.RandomUtils;
import com.zalsaria.live.analytics.Analytics;
import com.zalsaria.live.ui.SplashBannerActivity;
import com.zalsaria.live.ui.anchor.AnchorPlazaFragment;
import com.zalsaria.live.ui.anchor.PublicAnchorDialog;
import com.zalsaria.live.ui.audio.AudioRoomActivity;
import com.zalsaria.live.ui.audio.AudioRoomPermission;
import com.zalsaria.live.ui.audio.CallConnectData;
import com.zalsaria.live.ui.audio.dialog.InviteEnterRoomDialog;
import com.zalsaria.live.ui.audio.floatview.FloatAudioManager;
import com.zalsaria.live.ui.audio.floatview.FloatViewController;
import com.zalsaria.live.ui.audio.fragment.AudioFragment;
import com.zalsaria.live.ui.audio.helper.GiftResourceSyncer;
import com.zalsaria.live.ui.dialog.AuditDialog;
import com.zalsaria.live.ui.dialog.PermissionDialog;
import com.zalsaria.live.ui.dialog.PublicBannedDialog;
import com.zalsaria.live.ui.dialog.PublicDialog;
import com.zalsaria.live.ui.event.ConfigLoader;
import com.zalsaria.live.ui.event.IMCallEvent;
import com.zalsaria.live.ui.event.LikeEvent;
import com.zalsaria.live.ui.godgril.GodGirlFragment;
import com.zalsaria.live.ui.godgril.LiveFragment;
import com.zalsaria.live.ui.home.dialog.RateHomeDialog;
import com.zalsaria.live.ui.home.dialog.TaskLevelDialog;
import com.zalsaria.live.ui.home.fragment.HomeFragment;
import com.zalsaria.live.ui.home.fragment.MeFragment;
import com.zalsaria.live.ui.home.fragment.MessageFragment;
import com.zalsaria.live.ui.limited.LimitedGemsActivity;
import com.zalsaria.live.ui.limited.helper.LimitedGemsHelper;
import com.zalsaria.live.ui.login.activity.LoginActivity;
import com.zalsaria.live.ui.me.bean.AnchorProfile;
import com.zalsaria.live.ui.me.bean.SettingsInfo;
import com.zalsaria.live.ui.message.IMChatActivity;
import com.zalsaria.live.ui.message.ImChatConverter;
import com.zalsaria.live.ui.message.ImServiceImpl;
import com.zalsaria.live.ui.message.gift.GlobalGiftView;
import com.zalsaria.live.ui.message.livevideo.InviteLiveVideoDialog;
import com.zalsaria.live.ui.notification.NotificationHelper;
import com.zalsaria.live.ui.pay.PayActivity;
import com.zalsaria.live.ui.pay.PurchaseEvent;
import com.zalsaria.live.ui.pay.PurchaseHelper;
import com.zalsaria.live.ui.register.activity.RegisterPhotosActivity;
import com.zalsaria.live.ui.signin.DailySignInActivity;
import com.zalsaria.live.ui.square.SquareFragment;
import com.zalsaria.live.ui.subscription.SubscriptionActivity;
import com.zalsaria.live.ui.subscription.SubscriptionEvent;
import com.zalsaria.live.ui.subscription.SubscriptionHelper;
import com.zalsaria.live.ui.wallets.WalletsActivity;
import com.zalsaria.live.utils.AnalyticsManager;
import com.zalsaria.live.utils.TimeUtils;
import com.zalsaria.live.utils.EventTracker;
import com.zalsaria.live.utils.LogUtils;
import com.zalsaria.live.utils.ProxyConfig;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.utils.ScreenUtils;
import com.zalsaria.live.utils.SvgaLoader;
import com.zalsaria.live.utils.ToastUtils;
import com.zalsaria.live.utils.ToastPopupUtils;
import com.zalsaria.live.utils.VersionUtils;
import com.zalsaria.live.utils.activity.ActivityStack;
import com.zalsaria.live.utils.activity.ActivityTracker;
import com.zalsaria.live.util.model.LocationVideoFile;
import com.zalsaria.live.widget.DeepLinkUtils;
import com.zalsaria.live.widget.LoginErrorDialog;
import com.zalsaria.live.widget.SoundPlayer;
import com.zalsaria.live.widget.ToastUtil;
import com.zalsaria.live.zego.AuthGate;
import com.zalsaria.live.zego.FaceUnityDownloadHelper;
import com.zalsaria.live.zego.stream.StreamPreparer;
import com.zalsaria.live.zego.stream.ZegoManager;
import com.zalsaria.live.zego.ui.LiveActivity;
import com.zalsaria.live.zego.ui.VideoCallActivity;
import com.zalsaria.live.zego.ui.VoiceCallActivity;
import com.gaga.stats.StatsManager;
import com.gaga.stats.core.tracker.StatsTracker;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.opensource.svgaplayer.SVGAImageView;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class HomeActivity extends BaseActivity<ActivityHomeBinding> {

    /**
     * Uptime in ms of the last single click on the highlighted home icon in showHomeClickGuide. It
     * is static, so a click made in an earlier instance of this activity still counts toward the
     * 3000 ms window.
     */
    private static long lastClickTime;

    /**
     * Window in ms shared by two checks: the guide's double-click test against lastClickTime, and
     * showUpdateDialog's gap since lastonclickTime.
     */
    private static final long CLICK_INTERVAL_TIME = 3000L;

    /**
     * The only action added to the filter in registerBroadcast; that receiver is registered as not
     * exported, so this broadcast has to come from inside this app.
     */
    public static final String DYNAMIC_BROADCAST_ACTION = "com.tencent.testand.DynamicBroadcast";

    /**
     * Accepted by DynamicBroadcastReceiver.onReceive together with DYNAMIC_BROADCAST_ACTION.
     */
    public static final String STATIC_BROADCAST_ACTION = "com.tencent.testand.StaticBroadcast";

    /**
     * Inner rather than static, so onReceive can hand HomeActivity.this to the floating view
     * controller. Registered in registerBroadcast and unregistered in onDestroy through mReceiver.
     */
    public class DynamicBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // TextUtils.equals tolerates a null action, which simply matches neither constant.
            if (TextUtils.equals(intent.getAction(), DYNAMIC_BROADCAST_ACTION)
                    || TextUtils.equals(intent.getAction(), STATIC_BROADCAST_ACTION)) {
                // The toast text is the "key" string extra carried by the broadcast.
                ToastUtils.makeText(context, intent.getStringExtra("key"), Toast.LENGTH_LONG).show();
                Log.i(getClass().getSimpleName(), "onReceive: ");
                // attach runs before open, both with this activity, so the floating view is bound
                // to this screen before it is opened.
                FloatViewController controller = FloatViewController.getInstance();
                controller.attach(HomeActivity.this);
                controller.open(HomeActivity.this);
            }
        }
    }

    /**
     * Layout category from initShowBottomBtn at the last build: 0 default, 1 for userType 3, 2 for
     * userType 5, 3 for the VIP case. A non-initial initViewPager call rebuilds only when this
     * value changes, so a change in common shield or show-live alone does not rebuild there.
     */
    private int currentTabLayoutType;

    /**
     * Taken from AppPrefs.getShowLive() == 1 in initShowBottomBtn. It picks LiveFragment or
     * GodGirlFragment for the goddess tab, that tab's icon and SVGA tag, and whether the party
     * guide chains into the live guide or the god-girl guide.
     */
    private boolean isShowLive;

    /**
     * isOp, isN, isVIP and isCommonShield are rewritten by initShowBottomBtn before each layout
     * choice. isOp and isN come from userType 3 and 5, so at most one of them is true, and isVIP
     * is false whenever either of them is.
     */
    private boolean isOp;
    private boolean isN;
    private boolean isVIP;
    private boolean isCommonShield;
    /**
     * Kept so onPause and onAuditOkClick can dismiss the dialog opened by showAuditDialog.
     */
    private AuditDialog auditDialog;

    /**
     * Rebuilt by each non-null IMCallEvent and read later inside the StreamPreparer callback, so
     * that callback uses whichever event set it last.
     */
    HotUser hotResponse;

    /**
     * Checked by getAnchorInviteDialog so no new request is made while this dialog is showing.
     */
    private PublicAnchorDialog publicAnchorDialog;

    /**
     * Controller returned by showHomeClickGuide; the double-click branch removes the guide through
     * it.
     */
    private com.app.hubert.guide.core.Controller home_two_click;

    /**
     * Current inviteRecommend subscription; disposed after its response or its error has been
     * handled.
     */
    private Disposable liveInviteDisposable;

    /**
     * Static flag that is true while an invite dialog from showLiveInviteDialog is on screen. The
     * invite loop skips new requests while it is set, and the dialog's dismiss listener clears it.
     */
    public static boolean isLiveInviteShowing;

    private SysNotifyListener sysNotifyHandler;

    /**
     * Overwritten by each updateCountryList call, from onResume and after a successful
     * subscription; only the latest subscription is disposed on error or in onDestroy.
     */
    private Disposable mCountryDisposable;

    /**
     * Turns a call request into a call screen. Before looking at the type it resets ZegoManager,
     * logs match_request and clears the session's anchor id and current request. Type 2 asks
     * StreamPreparer for a stream and opens LiveActivity from its callback; type 1 opens
     * VoiceCallActivity unless one is running; other types stop after the reset. With the default
     * EventBus thread mode it runs on the thread that posted the event.
     */
    @Subscribe
    public void onIMCallEvent(IMCallEvent event) {
        if (event != null) {
            hotResponse = new HotUser();
            hotResponse.setUid(event.getTargetUser().getUid());
            hotResponse.setNickname(event.getTargetUser().getNickname());
            hotResponse.setAvatar(event.getTargetUser().getAvatar());
            //有值才给age赋值，否则默认为0
            hotResponse.setAge(!TextUtils.isEmpty(event.getTargetUser().getAge())?Integer.valueOf(event.getTargetUser().getAge()):0);
            hotResponse.setCountry(event.getTargetUser().getCountry());
            hotResponse.setCountryIcon(event.getTargetUser().getCountryIcon());
            hotResponse.setExtraInfo(event.getTargetUser().getExtraInfo());

            // Runs ahead of the type checks, so it happens even for an event type that starts no
            // call.
            ZegoManager.getInstance().reset();
            HashMap<String, String> userMap = new HashMap<>();
            // user_property and source come from PurchaseStatsHelper; the entry point is derived
            // from the event status and is derived again below to decide the live-feed event.
            userMap.put("user_property", PurchaseStatsHelper.getInstance().getUserType());
            userMap.put("source", PurchaseStatsHelper.getInstance().getEntryPoint(event.getStatus()));
            MobclickAgent.onEvent(SocialApplication.getContext(),"match_request", userMap);

            // Anchor id 0 and a null current request are set before either call path starts.
            ChatSessionManager.getInstance().setTrueAnchorId(0L);
            ChatSessionManager.getInstance().setCurrentRequest(null);
            // Stream preparation is asynchronous; the callbacks below run after this handler has
            // returned.
            if (event.getType() == 2) {
                StreamPreparer.getInstance().prepareStream(new StreamPreparer.StreamCallback() {

                    @Override
                    public void onFailure(int statusCode) {
                        // The status code is not used; any failure gives the same error toast and
                        // no call screen.
                        ToastPopupUtils.show(false, HomeActivity.this.getString(R.string.call_user_error), R.drawable.ic_call_error);
                    }

                    @Override
                    public void onSuccess(PassiveCallData data) {
                        // Three outcomes: gems charged and consumed opens LiveActivity with true;
                        // gems charged but not consumed shows the gems error and opens PayActivity
                        // with no call; no charge opens LiveActivity with false.
                        if(data.isConsumeGems()){//消耗钻石
                            if(data.isConsumeSuccess()){//钻石消耗成功
                                LiveActivity.start(HomeActivity.this, hotResponse, data.isConsumeSuccess(), data,event.getStatus());
                            }else{//钻石不足
                                ToastPopupUtils.showError(ToastPopupUtils.CODE_GEMS);
                                PayActivity.start(HomeActivity.this);
                            }
                        }else{
                            LiveActivity.start(HomeActivity.this, hotResponse, false, data,event.getStatus());
                        }

                        // Tracked after the branch above, so call_video is logged even when the
                        // insufficient-gems path opened PayActivity instead of a call.
                        AnalyticsTracker.getInstance().trackEvent("call_video");
                        FirebaseTracker.getInstance().logEvent("call_video");
                        // live_feed_join_success is limited to calls whose entry point maps to
                        // "live", with the target's country as its one parameter.
                        if("live".equals(PurchaseStatsHelper.getInstance().getEntryPoint(event.getStatus()))){
                            Map<String,String> map = new HashMap<>();
                            map.put("country",event.getTargetUser().getCountry());
                            MobclickAgent.onEvent(HomeActivity.this,"live_feed_join_success",map);
                        }

                    }
                }, event.getTargetUser().getUid(), event.getTargetUser().getCallSource(), event.getTargetUser().getCallMode(), AnalyticsManager.getInstance().getCurrentPage());
            }
            // VoiceCallActivity.isRunning is a static flag, so a request while a voice call screen
            // exists is dropped, together with its call_voice tracking.
            if (event.getType() == 1) {
                if (!VoiceCallActivity.isRunning) {
                    VoiceCallActivity.start(this, hotResponse, false, 0L);
                    AnalyticsTracker.getInstance().trackEvent("call_voice");
                    FirebaseTracker.getInstance().logEvent("call_voice");
                }
            }
        }
    }

    /**
     * Reused list: initViewPager clears and refills it and hands the same instance to a new
     * PageAdapter. Index i matches the Integer tag set on that tab's nav icon and the startType
     * value that selects it.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private PageAdapter pageAdapter;
    /**
     * One-shot per activity instance: showUpdateDialog flips it to false on its first call, so
     * later version responses in the same instance show nothing.
     */
    private boolean isShowUpdateDialog = true;
    /**
     * Selected tab index. initViewPager, clickBottomView and goMessagePage write it; setSelect
     * applies it to the nav icons and the pager; isChatting and checkDismissMenu read it to tell
     * whether the message tab is current.
     */
    private int startType = 0;
    private boolean mFlag = true;

    private PublicDialog publicDialog;

    private com.app.hubert.guide.core.Controller party_guide;
    private com.app.hubert.guide.core.Controller live_guide;
    private com.app.hubert.guide.core.Controller god_girl_guide;


    /**
     * A second back press within 2000 ms of the first sends the user to the launcher instead of
     * finishing this activity. Example: presses at 10000 and 11500 ms differ by 1500, so the
     * second goes home; a press at 12500 after one at 10000 differs by 2500 and only shows the
     * hint again. Returning true stops the default back handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtil.show(getString(R.string.eixt_tips));
                exitTime = System.currentTimeMillis();
            } else {
                // ACTION_MAIN with CATEGORY_HOME opens the launcher and leaves this task in the
                // background.
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                home.addCategory(Intent.CATEGORY_HOME);
                startActivity(home);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, which Android requires for
     * activity starts from other contexts. initView reads the startType extra.
     */
    public static Intent getStartIntent(Context context, int startType) {
        Intent intent = new Intent(context, HomeActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("startType", startType);
        return intent;
    }

    /**
     * Prints the error and disposes the failed invite subscription; the invite loop keeps running
     * on its own schedule.
     */
    private void onLiveInviteError(Throwable e) throws Exception {
        e.printStackTrace();
        RxUtils.dispose(liveInviteDisposable);
    }

    /**
     * OK button of the long-ban dialog: opens the login screen with FLAG_ACTIVITY_NEW_TASK, which
     * does not clear this task, then dismisses the dialog. The handler below does the same for the
     * close image.
     */
    private void onBannedOkClickLogin(PublicBannedDialog dialog, View v) {
        startActivity(new Intent(HomeActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        dialog.dismiss();
    }

    private void onBannedImageClickLogin(PublicBannedDialog dialog, View v) {
        startActivity(new Intent(HomeActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        dialog.dismiss();
    }

    /**
     * Same steps as the long-ban handlers, bound to the short-ban dialog's OK button; the next one
     * serves its close image.
     */
    private void onBannedOkClickLoginAlt(PublicBannedDialog dialog, View v) {
        startActivity(new Intent(HomeActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        dialog.dismiss();
    }

    private void onBannedImageClickLoginAlt(PublicBannedDialog dialog, View v) {
        startActivity(new Intent(HomeActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        dialog.dismiss();
    }

    /**
     * Only code 10007 casts the data to BanInfo and shows a ban dialog. A ban time (seconds) of
     * 10000 or more picks the first dialog, and lower values pick the second, which differs in
     * title and counts the ban time down. Both buttons open the login screen in a new task.
     */
    private void onOpenAppResponse(ApiResponse response) throws Exception {
        if (response.getCode() == 10007) {
            if (((BanInfo) response.getData()).getBanTime() >= 10000) {
                // The ban time in seconds is passed to the dialog in milliseconds (86400 becomes
                // 86400000) and, as a string, formatted into banned_desc, with the bannend_video
                // text built from bannend_case_1 appended.
                PublicBannedDialog bannedDialog = PublicBannedDialog.create(getSupportFragmentManager(), true, true, false, ((BanInfo) response.getData()).getBanTime() * 1000, getString(R.string.banned_title), String.format(getString(R.string.banned_desc), String.valueOf(((BanInfo) response.getData()).getBanTime())) + String.format(getString(R.string.bannend_video), getString(R.string.bannend_case_1)), getString(R.string.ok), "", true);
                bannedDialog.setOKOnclickListener(v -> onBannedOkClickLogin(bannedDialog, v));
                bannedDialog.setImgClickListener(v -> onBannedImageClickLogin(bannedDialog, v));
                bannedDialog.show();
            } else {
                PublicBannedDialog bannedDialog = PublicBannedDialog.create(getSupportFragmentManager(), true, true, true, ((BanInfo) response.getData()).getBanTime() * 1000, getString(R.string.banned_title_3), String.format(getString(R.string.banned_desc), String.valueOf(((BanInfo) response.getData()).getBanTime())) + String.format(getString(R.string.bannend_video), getString(R.string.bannend_case_1)), getString(R.string.ok), "", true);
                bannedDialog.setOKOnclickListener(v -> onBannedOkClickLoginAlt(bannedDialog, v));
                bannedDialog.setImgClickListener(v -> onBannedImageClickLoginAlt(bannedDialog, v));
                bannedDialog.show();
            }
        }
        // Runs after the ban check whatever the response code, so a banned user still gets their
        // user id set in AppsFlyer; the error path skips this step.
        AppsFlyerLib.getInstance().setCustomerUserId(String.valueOf(AppPrefs.getInstance().getUserInfo().getUserId()));
    }

    /**
     * Disposes the openApp subscription held in disposable; after a failure no ban dialog is shown
     * and no AppsFlyer id is set.
     */
    private void onOpenAppError(Throwable e) throws Exception {
        e.printStackTrace();
        RxUtils.dispose(disposable);
    }

    /**
     * The data is cast unchecked to an ArrayList of Payment. Each payment goes to sendPayEvent,
     * whose order-id check skips payments already reported through onPayments.
     */
    private void onPayNotifyResponse(ApiResponse response) throws Exception {
        if (response != null && response.getData() != null && ((ArrayList<Payment>) response.getData()).size() > 0) {
            List<Payment> paymentList = (ArrayList<Payment>) response.getData();
            for (Payment payment : paymentList) {
                sendPayEvent(payment);
            }
        }
    }

    /**
     * Dismisses the invite and posts an IMCallEvent, so accepting an invite goes through the same
     * onIMCallEvent setup as other call requests.
     */
    private void onInviteAcceptClick(InviteLiveVideoDialog dialog, InviteInfo data, View v) {
        dialog.dismiss();
        EventBus.getDefault().post(new IMCallEvent(data.getStatus(), 2, ImChatConverter.fromSession(data), 10005));
        MobclickAgent.onEvent(this, "invite_accept_click");
    }


    /**
     * Clears the IM login, the stored profile and the token before starting login with NEW_TASK
     * and CLEAR_TASK, so the login screen starts in a fresh task with no stored session.
     */
    private void onLoginErrorConfirmClick(LoginErrorDialog dialog, View v) {
        IMClientManager.getInstance().logout();
        AppPrefs.getInstance().setUserInfo(null);
        AppPrefs.getInstance().setToken(null);
        startActivity(new Intent(this, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        dialog.dismiss();
    }

    /**
     * Forced-update OK: opens the version URL through VersionUtils and leaves the dialog on
     * screen.
     */
    private void onUpdateConfirmClick(SettingsInfo.AppVersion version, View v) {
        VersionUtils.openUpdate(this, version.getUrl());
    }

    /**
     * Optional-update OK: same target as the forced one; the dialog also stays open, and its
     * cancel button is what dismisses it.
     */
    private void onUpdateOptionalConfirmClick(SettingsInfo.AppVersion version, View v) {
        VersionUtils.openUpdate(this, version.getUrl());
    }

    /**
     * No animation despite the name: shows the two divider lines for the full-screen home event
     * and hides them as INVISIBLE, keeping their space, for the default one.
     */
    private void animLine(boolean anim) {
        int visibility = anim ? View.VISIBLE : View.INVISIBLE;
        mBinding.vWhite.setVisibility(visibility);
        mBinding.vBlack.setVisibility(visibility);
    }

    /**
     * true moves the bar back to translationY 0; false moves it down by its own height, off the
     * bottom. Before layout getHeight() is 0, so a hide request then has no visible effect.
     */
    private void animNavigation(boolean anim) {
        int h = anim ? 0 : mBinding.navigation.getHeight();
        mBinding.navigation.animate().translationY(h).setInterpolator(new LinearInterpolator());
    }

    /**
     * Audit text for showAuditDialog, set in the EVENT_UPDATE_HOME_BOTTOM_BTN branch. For an audit
     * step other than 10, 11 or 12 the switch leaves it as it was, so the previous text is shown
     * again, or nothing while it is still empty.
     */
    private String content = "";
    /**
     * Plays a one-shot SVGA over a nav tab; the file name is the container's String tag plus
     * .svga, for example home_live.svga for the goddess tab in live mode. Nothing happens unless
     * the tag is a String and the view a ViewGroup, and exceptions are printed and swallowed.
     */
    private void animTremble(Object tag, final View itemView) {
        try {
            if (tag instanceof String && itemView instanceof ViewGroup) {
                final ViewGroup vg = (ViewGroup) itemView;
                String svgaName = (String) tag + ".svga";
                final SVGAImageView svgaImageView = new SVGAImageView(this);
                ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
                // 0 is ConstraintLayout's PARENT_ID, so the overlay is constrained to both
                // horizontal edges of the container.
                layoutParams.startToStart = 0;
                layoutParams.endToEnd = 0;
                vg.addView(svgaImageView, layoutParams);
                // The first child is the tab icon; it is hidden while the overlay plays and shown
                // again in onFinished.
                vg.getChildAt(0).setVisibility(View.INVISIBLE);
                // One loop, so onFinished fires after a single play and removes the overlay.
                svgaImageView.setLoops(1);
                SvgaLoader.load(svgaName, svgaImageView);
                svgaImageView.setCallback(new com.opensource.svgaplayer.SVGACallback() {
                    @Override
                    public void onStep(int i, double v) {

                    }

                    @Override
                    public void onPause() {

                    }

                    @Override
                    public void onFinished() {
                        // Restores the icon and removes just this overlay instance from the
                        // container.
                        vg.getChildAt(0).setVisibility(View.VISIBLE);
                        vg.removeView(svgaImageView);
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the openApp subscription; onOpenAppError and onDestroy dispose it.
     */
    private Disposable disposable;

    /**
     * Static copy of the viewPagerStable argument of the last initViewPager call: true after
     * config loaded or a bottom-button update, false for the first build and after a config error.
     */
    public static boolean isViewPagerStable;
    /**
     * VIP status at onCreate, captured before super.onCreate; with isVipReported it limits
     * become_vip_app_live to users who became VIP after this activity started, once per instance.
     */
    private boolean isVipOnStart;
    private boolean isVipReported;
    private Disposable mStatusDisposable;
    /**
     * These receivers and IM callbacks are kept as fields so onDestroy can pass the same instances
     * back to unregisterReceiver and the IMClientManager remove calls.
     */
    private BroadcastReceiver notifyClickReceiver;
    private BroadcastReceiver networkStatusReceiver;
    private MediaCallCallback mediaCallHandler;
    private LiveVideoCallback liveVideoHandler;
    private ImMessageListCallback messageHandler;
    private ImMessageCallback commandHandler;
    private ImLiveMessageCallback liveMessageHandler;
    private UnreadCountListener unreadCountHandler;

    /**
     * Main-thread loop for live video invites: each message requests an invite unless one is
     * showing, then schedules the next message after a random delay between the interval min and
     * max seconds. Example: randomInRange(60, 120) returning 90 gives 90000 ms. The loop ends once
     * isLiveInviteEnable is false, for instance when today's count reaches the limit, and
     * onDestroy clears pending messages.
     */
    @SuppressLint("HandlerLeak")
    private Handler liveInviteHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isLiveInviteEnable()) {
                if (!isLiveInviteShowing) {
                    requestLiveInvite();
                }
                int minIntervalSec = (int) AppPrefs.getInstance().getLiveVideoInviteIntervalMin();
                int maxIntervalSec = (int) AppPrefs.getInstance().getLiveVideoInviteIntervalMax();
                liveInviteHandler.sendEmptyMessageDelayed(0, RandomUtils.randomInRange(minIntervalSec, maxIntervalSec) * 1000);
            }
        }
    };
    /**
     * Loaded in initSound with three raw sounds; indexes 0, 1 and 2 are played in the message and
     * like handlers and stopped in onDestroy before release.
     */
    private SoundPlayer mSoundPoolManager;

    @Override
    protected int getContentView() {
        return R.layout.activity_home;
    }

    @Override
    protected boolean isSecure() {
        return true;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
    }

    /**
     * Switches to the tab that holds the message page and opens sub-page pos there. With isN false
     * it needs at least four fragments and picks index 4 when isOp, otherwise 2. The call on the
     * fragment happens only when that index holds a MessageFragment.
     */
    public void goMessagePage(int pos) {
        if (!isN) {
            // In the non-isN layouts with three fragments this check returns before startType
            // changes, so no tab switch happens.
            if (fragments == null || fragments.size() < 4) {
                return;
            }
            // Example: with isOp the message tab is index 4 of six; in the VIP layout without
            // common shield it is index 2 of four.
            startType = (isOp ? 4 : 2);
            setSelect();
            Fragment messagePage;
            if (isOp) {
                messagePage = fragments.get(4);
            } else {
                messagePage = fragments.get(2);
            }
            if (messagePage instanceof MessageFragment) {
                ((MessageFragment) messagePage).goPage(pos);
            }
        } else {
            // In the isN layout without common shield, AnchorPlaza, Message and Me, the message
            // page sits at index 1.
            startType = 1;
            setSelect();
            Fragment messagePage = fragments.get(1);
            if (messagePage instanceof MessageFragment) {
                ((MessageFragment) messagePage).goPage(pos);
            }
        }
    }

    @Override
    protected void initView() {
        // Resets the stored optional-update flag each time this screen initialises, so cancelling
        // an optional update suppresses it only until the next initView.
        AppPrefs.getInstance().setShowUpdateDialog(true);
        int requestedStartType = getIntent().getIntExtra("startType", 0);
        if (requestedStartType == 1) {
            startType = requestedStartType;
        }

        // While the message tab is current, touches on this overlay go to
        // MessageFragment.checkDismissMenu; a true result consumes them.
        mBinding.touchBlockView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                return checkDismissMenu();
            }
        });

        // onDestroy unregisters mReceiver without a null check, so this registration has to stay
        // in initView.
        registerBroadcast();

        // First build uses the cached profile and config with viewPagerStable false; requestConfig
        // later rebuilds it.
        initViewPager(true, false);
        connectIM();

        systemBar();

        // the session token is left out of the log
        LogUtils.i("keyUserInfo : ", AppPrefs.getInstance().getUserInfo().toString());
        // Handles a notification payload passed in the content extra of the launching intent.
        handleSysNotify();
        initSound();

        // Payment configs load through ScreenUtils.runOnWorker, off the main thread.
        ScreenUtils.runOnWorker(() -> DataCacheHelper.getInstance().loadPaymentConfigs());
        mBinding.limitedTime.setType(1001);

        // requestOpenApp, updateVersionInfo and requestPayNotifyList run side by side on io
        // threads; only updateVersionInfo leads on to requestConfig.
        requestOpenApp();

        Map<String, Object> map = new HashMap<>();
        map.put("af_user_type", AppPrefs.getInstance().getStatusValue());
        AnalyticsTracker.getInstance().trackEventWithParams("launch_home_page", map);

        updateVersionInfo();
        PushTokenHelper.getInstance().bindPushToken();

        // Fetches payments queued on the server; sendPayEvent reports each order not yet seen and
        // asks the server to delete it.
        requestPayNotifyList();
    }

    /**
     * Position from the last onPageSelected call; EVENT_UPDATE_CONFIG uses it to place the
     * limited-time banner.
     */
    private int selectPosition;

    /**
     * Used by the message callback to decide whether an in-app popup is shown. True when
     * IMChatActivity is on top; otherwise only when the message tab is current and its
     * MessageFragment reports a chat in progress. Index choice and the size guard match
     * goMessagePage.
     */
    public boolean isChatting() {
        if (ActivityStack.getInstance().getTopActivity() instanceof IMChatActivity) {
            return true;
        }
        if (!isN) {
            if (startType != (isOp ? 4 : 2))
                return false;
            if (fragments == null || fragments.size() < 4) {
                return false;
            }
            Fragment messagePage;
            if (isOp) {
                messagePage = fragments.get(4);
            } else {
                messagePage = fragments.get(2);
            }
            if (messagePage instanceof MessageFragment) {
                return ((MessageFragment) messagePage).isChatting();
            }

        } else {
            if (startType != 1)
                return false;
            Fragment messagePage = fragments.get(1);
            if (messagePage instanceof MessageFragment) {
                return ((MessageFragment) messagePage).isChatting();
            }
        }
        return false;
    }

    /**
     * Same tab and index checks as isChatting; the result decides whether touchBlockView consumes
     * a touch.
     */
    private boolean checkDismissMenu() {
        if (!isN) {
            if (startType != (isOp ? 4 : 2))
                return false;
            if (fragments == null || fragments.size() < 4) {
                return false;
            }
            Fragment messagePage;
            if (isOp) {
                messagePage = fragments.get(4);
            } else {
                messagePage = fragments.get(2);
            }
            if (messagePage instanceof MessageFragment) {
                return ((MessageFragment) messagePage).checkDismissMenu();
            }

        } else {
            if (startType != 1)
                return false;
            Fragment messagePage = fragments.get(1);
            if (messagePage instanceof MessageFragment) {
                return ((MessageFragment) messagePage).checkDismissMenu();
            }
        }
        return false;
    }


    /**
     * Rebuilds the tab layout. With init true it goes straight to the rebuild; with init false it
     * may first show the VIP guide and then returns unless the layout category changed. Branch
     * order gives isOp priority, then isN, then isVIP, then config userStatus 1, then the default;
     * each branch fills fragments, sets nav visibility, tags the icons with fragment indexes and
     * picks the starting tab.
     */
    private void initViewPager(boolean init, boolean viewPagerStable) {
        isViewPagerStable = viewPagerStable;
        // Checked on each build, so a VIP status gained since onCreate is reported the first time
        // the layout is rebuilt.
        checkAndAndVipEvent();
        if (init) {//第一次初始化
            currentTabLayoutType = initShowBottomBtn();
        } else {
            // VIP guide precondition: coins above 0, userType 1 and VIP status 1.
            if (AppPrefs.getInstance().getUserInfo().getCoin() > 0) {
                if (AppPrefs.getInstance().getUserInfo().getUserType() == 1) {
                    if (AppPrefs.getInstance().getUserInfo().getVipStatus() == 1) {//vip
                        showVipGuid();
                    }
                }
            }
            int tabLayoutType = initShowBottomBtn();
            if (currentTabLayoutType == tabLayoutType) {
                return;
            }
            currentTabLayoutType = tabLayoutType;
        }
        // The offscreen limit is set to the fragment count, so the tab pages are kept alive
        // instead of being recreated on swipe.
        int limit = 0;
        // Fragments are recreated on each rebuild; the new PageAdapter below receives this same
        // list.
        fragments.clear();
        if (isOp) {
            mBinding.clAnchor.setVisibility(View.GONE);
            startType = 0;
            fragments.add(new HomeFragment());
            fragments.add(new SquareFragment());

            if (isShowLive) {
                fragments.add(new LiveFragment());
            } else {
                fragments.add(new GodGirlFragment());
            }

            fragments.add(new AudioFragment());
            fragments.add(new MessageFragment());
            fragments.add(new MeFragment());

            mBinding.clHome.setVisibility(View.VISIBLE);
            mBinding.clSquare.setVisibility(View.VISIBLE);
            mBinding.clMessage.setVisibility(View.VISIBLE);
            mBinding.clGoddess.setVisibility(View.VISIBLE);
            mBinding.clMe.setVisibility(View.VISIBLE);
            mBinding.clAudio.setVisibility(View.VISIBLE);

            // Icon tags are fragment indexes; setSelect and clickBottomView read them from the
            // first child of each nav container.
            mBinding.imgHome.setTag(0);
            mBinding.imgSquare.setTag(1);
            mBinding.imgGoddess.setTag(2);
            mBinding.imgAudio.setTag(3);
            mBinding.imgMessage.setTag(4);
            mBinding.imgMe.setTag(5);

            limit = 6;
        } else if (isN) {
            if (!isCommonShield) {
                mBinding.clHome.setVisibility(View.GONE);
                mBinding.clSquare.setVisibility(View.GONE);
                mBinding.clGoddess.setVisibility(View.GONE);
                mBinding.clAudio.setVisibility(View.GONE);

                startType = 0;
                fragments.add(new AnchorPlazaFragment());
                fragments.add(new MessageFragment());
                fragments.add(new MeFragment());

                mBinding.clAnchor.setVisibility(View.VISIBLE);
                mBinding.clMessage.setVisibility(View.VISIBLE);
                mBinding.clMe.setVisibility(View.VISIBLE);

                mBinding.imgAnchor.setTag(0);
                mBinding.imgMessage.setTag(1);
                mBinding.imgMe.setTag(2);
                limit = 3;
            } else {
                mBinding.clHome.setVisibility(View.GONE);
                mBinding.clSquare.setVisibility(View.GONE);
                mBinding.clGoddess.setVisibility(View.GONE);

                startType = 0;
                // Only this layout passes viewPagerStable to AnchorPlazaFragment.
                fragments.add(new AnchorPlazaFragment(viewPagerStable));
                fragments.add(new AudioFragment());
                fragments.add(new MessageFragment());
                fragments.add(new MeFragment());

                mBinding.clAnchor.setVisibility(View.VISIBLE);
                mBinding.clMessage.setVisibility(View.VISIBLE);
                mBinding.clMe.setVisibility(View.VISIBLE);
                mBinding.clAudio.setVisibility(View.VISIBLE);

                mBinding.imgAnchor.setTag(0);
                mBinding.imgAudio.setTag(1);
                mBinding.imgMessage.setTag(2);
                mBinding.imgMe.setTag(3);
                limit = 4;
            }

        } else if (isVIP) {
            if (isCommonShield) {
                mBinding.clSquare.setVisibility(View.GONE);
                mBinding.clAnchor.setVisibility(View.GONE);

                // This VIP layout opens on index 2, the live or god-girl tab, rather than on home.
                startType = 2;
                fragments.add(new HomeFragment());

                fragments.add(new AudioFragment());

                if (isShowLive) {
                    fragments.add(new LiveFragment());
                } else {
                    fragments.add(new GodGirlFragment());
                }

                fragments.add(new MessageFragment());

                fragments.add(new MeFragment());

                mBinding.clHome.setVisibility(View.VISIBLE);
                mBinding.clGoddess.setVisibility(View.VISIBLE);
                mBinding.clMessage.setVisibility(View.VISIBLE);
                mBinding.clMe.setVisibility(View.VISIBLE);
                mBinding.clAudio.setVisibility(View.VISIBLE);

                mBinding.imgHome.setTag(0);
                mBinding.imgAudio.setTag(1);
                mBinding.imgGoddess.setTag(2);
                mBinding.imgMessage.setTag(3);
                mBinding.imgMe.setTag(4);
                limit = 5;
            } else {
                mBinding.clSquare.setVisibility(View.GONE);
                mBinding.clAnchor.setVisibility(View.GONE);
                mBinding.clAudio.setVisibility(View.GONE);

                // Index 1 here is again the live or god-girl tab.
                startType = 1;
                fragments.add(new HomeFragment());

                if (isShowLive) {
                    fragments.add(new LiveFragment());
                } else {
                    fragments.add(new GodGirlFragment());
                }

                fragments.add(new MessageFragment());

                fragments.add(new MeFragment());

                mBinding.clHome.setVisibility(View.VISIBLE);
                mBinding.clGoddess.setVisibility(View.VISIBLE);
                mBinding.clMessage.setVisibility(View.VISIBLE);
                mBinding.clMe.setVisibility(View.VISIBLE);

                mBinding.imgHome.setTag(0);
                mBinding.imgGoddess.setTag(1);
                mBinding.imgMessage.setTag(2);
                mBinding.imgMe.setTag(3);
                limit = 4;
            }

        } else if (AppPrefs.getInstance().getConfigInfo().getUserStatus() == 1) {
            mBinding.clSquare.setVisibility(View.GONE);
            mBinding.clAnchor.setVisibility(View.GONE);
            mBinding.clGoddess.setVisibility(View.GONE);
            mBinding.clAudio.setVisibility(View.GONE);

            startType = 0;
            fragments.add(new HomeFragment());

            fragments.add(new MessageFragment());

            fragments.add(new MeFragment());

            mBinding.clHome.setVisibility(View.VISIBLE);
            mBinding.clMessage.setVisibility(View.VISIBLE);
            mBinding.clMe.setVisibility(View.VISIBLE);

            mBinding.imgHome.setTag(0);
            mBinding.imgMessage.setTag(1);
            mBinding.imgMe.setTag(2);
            limit = 3;
        } else {
            if (!isCommonShield) {
                mBinding.clSquare.setVisibility(View.GONE);
                mBinding.clAnchor.setVisibility(View.GONE);
                mBinding.clGoddess.setVisibility(View.GONE);
                mBinding.clAudio.setVisibility(View.GONE);

                startType = 0;
                fragments.add(new HomeFragment());
                fragments.add(new MessageFragment());
                fragments.add(new MeFragment());

                mBinding.clHome.setVisibility(View.VISIBLE);
                mBinding.clMessage.setVisibility(View.VISIBLE);
                mBinding.clMe.setVisibility(View.VISIBLE);

                mBinding.imgHome.setTag(0);
                mBinding.imgMessage.setTag(1);
                mBinding.imgMe.setTag(2);
                limit = 3;
            } else {
                mBinding.clSquare.setVisibility(View.GONE);
                mBinding.clAnchor.setVisibility(View.GONE);
                mBinding.clGoddess.setVisibility(View.GONE);

                startType = 0;
                fragments.add(new HomeFragment());

                fragments.add(new AudioFragment());

                fragments.add(new MessageFragment());

                fragments.add(new MeFragment());

                mBinding.clHome.setVisibility(View.VISIBLE);
                mBinding.clMessage.setVisibility(View.VISIBLE);
                mBinding.clMe.setVisibility(View.VISIBLE);
                mBinding.clAudio.setVisibility(View.VISIBLE);

                mBinding.imgHome.setTag(0);
                mBinding.imgAudio.setTag(1);
                mBinding.imgMessage.setTag(2);
                mBinding.imgMe.setTag(3);
                limit = 4;
            }
        }

        // A new adapter on the reused list; the listener below replaces the previous one through
        // the deprecated setter.
        pageAdapter = new PageAdapter(getSupportFragmentManager(), fragments);
        mBinding.viewPager.setAdapter(pageAdapter);
        mBinding.viewPager.setOffscreenPageLimit(limit);
        mBinding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The MessageFragment page gets onRealResume when it becomes the selected page.
                Fragment basef = fragments.get(position);
                boolean isMe = basef instanceof MessageFragment;
                if (isMe) {
                    ((MessageFragment) basef).onRealResume();
                }

                // Limited-time banner placement. LTR: shown on every page except index 0 and the
                // message page. RTL: index 0 can show it and the last index is hidden instead.
                // Example with four LTR pages Home, Goddess, Message, Me: positions 1 and 3 show
                // it, 0 and 2 do not.
                if(LimitedGemsHelper.getInstance().canShowTimer()){

                    if(ScreenUtils.isRtl()){
                        if(position<fragments.size()-1 && !isMe){
                            mBinding.limitedTime.setVisibility(View.VISIBLE);
                        }else{
                            mBinding.limitedTime.setVisibility(View.INVISIBLE);
                        }
                    }else{
                        if(position>0 && !isMe){
                            mBinding.limitedTime.setVisibility(View.VISIBLE);
                        }else{
                            mBinding.limitedTime.setVisibility(View.INVISIBLE);
                        }
                    }


                    // Logged on each selection while the timer can show, whether or not the banner
                    // became visible.
                    MobclickAgent.onEvent(SocialApplication.getContext(),"gems_offer_banner_bottom_show");
                }
                else{
                    mBinding.limitedTime.setVisibility(View.INVISIBLE);
                }

                selectPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The first nav container goes through gestureDetector so single and double taps can be
        // told apart; the other containers use plain clicks.
        for (int i = 0; i < mBinding.navigation.getChildCount(); i++) {
            if (i == 0) {
                mBinding.navigation.getChildAt(i).setOnTouchListener((v, event) -> onNavigationTouch(v, event));
            } else {
                mBinding.navigation.getChildAt(i).setOnClickListener(v -> clickBottomView(v));
            }
        }
        // imgStar routes through clickBottomView using its own tag.
        mBinding.imgStar.setOnClickListener(v -> clickBottomView(v));

        // Applies the startType chosen by the branch above to the icons and the pager.
        setSelect();
    }

    /**
     * All four must hold: userType not 5, invite switch 1, today's count below the limit, config
     * userStatus 2. Example: a limit of 3 with 3 invites shown today returns false, which ends the
     * handler loop for this activity.
     */
    private boolean isLiveInviteEnable() {
        long isOn = AppPrefs.getInstance().getLiveVideoInviteSwitch();
        long current = AppPrefs.getInstance().getLiveVideoInviteToday();
        long max = AppPrefs.getInstance().getLiveVideoInviteLimit();
        if (AppPrefs.getInstance().getUserInfo().getUserType() != 5
                && isOn == 1
                && current < max
                && AppPrefs.getInstance().getConfigInfo().getUserStatus() == 2) {
            return true;
        }
        return false;
    }

    /**
     * Does nothing for empty text. isAnchorFail is false only for userType 6 at audit step 11, and
     * is passed as the dialog's last option.
     */
    private void showAuditDialog(String contents) {
        if (TextUtils.isEmpty(contents))
            return;

        boolean isAnchorFail = false;
        isAnchorFail = !(AppPrefs.getInstance().getUserInfo().getUserType() == 6 && AppPrefs.getInstance().getUserInfo().getAuditStep() == 11);

        auditDialog = AuditDialog.create(getSupportFragmentManager(), false, true, "", contents, getString(R.string.popup_action_why), "", false, false, isAnchorFail);
        auditDialog.show();
        auditDialog.setOKOnclickListener((v) -> {
            onAuditOkClick(v);
        });
    }

    /**
     * Steps 10 and 12 open RegisterPhotosActivity with argument 2; other steps, such as 11, only
     * close the dialog.
     */
    private void onAuditOkClick(View v) {
        int nextStep = AppPrefs.getInstance().getUserInfo().getAuditStep();
        switch (nextStep) {
            case 10:
                RegisterPhotosActivity.start(HomeActivity.this, 2);
                break;
            case 12:
                RegisterPhotosActivity.start(HomeActivity.this, 2);
                break;
        }
        auditDialog.dismiss();
    }


    /**
     * Reads the index tag from a container's first child or from the view itself. A missing or
     * non-Integer tag leaves startType as it is, but setSelect still runs and replays the current
     * tab's animation.
     */
    private void clickBottomView(View v) {
        Object tag = null;
        if (v instanceof ViewGroup) {
            tag = ((ViewGroup) v).getChildAt(0).getTag();
        } else {
            tag = v.getTag();
        }
        if (tag instanceof Integer) {
            startType = (Integer) tag;
        }
        setSelect();
    }

    /**
     * Sets the layout flags and returns the category kept in currentTabLayoutType: 1 for userType
     * 3, 2 for userType 5, 3 for another userType with VIP status 1 and config userStatus 2, else
     * 0. It also sets the goddess icon and clGoddess tag, which animTremble turns into the SVGA
     * file name.
     */
    private int initShowBottomBtn() {
        int showType = 0;

        if (AppPrefs.getInstance().getUserInfo().getUserType() == 3) {
            showType = 1;
            isOp = true;
        } else {
            isOp = false;
        }
        if (AppPrefs.getInstance().getUserInfo().getUserType() == 5) {
            showType = 2;
            isN = true;
        } else {
            isN = false;
        }
        if (AppPrefs.getInstance().getUserInfo().getUserType() != 5 && AppPrefs.getInstance().getUserInfo().getUserType() != 3 && AppPrefs.getInstance().getUserInfo().getVipStatus() == 1 && AppPrefs.getInstance().getConfigInfo().getUserStatus() == 2) {
            showType = 3;
            isVIP = true;
        } else {
            isVIP = false;
        }
        if (AppPrefs.getInstance().getConfigInfo().getCommonShield() == 1) {
            isCommonShield = true;
        } else {
            isCommonShield = false;
        }

        if (AppPrefs.getInstance().getShowLive() == 1L) {
            isShowLive = true;
            mBinding.imgGoddess.setImageResource(R.drawable.home_live);
            mBinding.clGoddess.setTag("home_live");
        } else {
            isShowLive = false;
            mBinding.imgGoddess.setImageResource(R.drawable.home_star);
            mBinding.clGoddess.setTag("home_star");
        }

        return showType;
    }

    /**
     * Shows the invite on the top activity unless there is none or it is an audio room, voice,
     * video or live screen. A skipped invite neither counts toward today's limit nor sets
     * isLiveInviteShowing. The top activity is cast to AppCompatActivity to reach its fragment
     * manager.
     */
    private void showLiveInviteDialog(InviteInfo info) {
        Activity context = ActivityStack.getInstance().getTopActivity();
        if (context != null
                && !(context instanceof AudioRoomActivity)
                && !(context instanceof VoiceCallActivity)
                && !(context instanceof VideoCallActivity)
                && !(context instanceof LiveActivity)) {
            InviteLiveVideoDialog dialog = InviteLiveVideoDialog.create(((AppCompatActivity) context).getSupportFragmentManager(), info);
            dialog.show();
            dialog.setOkClickListener(v -> onInviteAcceptClick(dialog, info, v));
            dialog.setOnDisMissListener((d) -> {
                isLiveInviteShowing = false;
            });
            // Set after show so the invite loop skips requests; the dismiss listener above resets
            // it.
            isLiveInviteShowing = true;
            // Counted once per displayed invite; isLiveInviteEnable compares this count with the
            // daily limit.
            AppPrefs.getInstance().incrementLiveVideoInviteToday();
            MobclickAgent.onEvent(HomeActivity.this, "invite_view");
            EventTracker.getInstance().trackEvent("invite_view");
        }
    }

    /**
     * Marks as selected the nav child whose index tag equals startType and plays its SVGA;
     * untagged children get -1 and are never selected. Ends by moving the pager to startType
     * without a smooth scroll. onResume also calls it, so the selected tab's animation replays on
     * return.
     */
    private void setSelect() {
        if (mBinding != null) {
            for (int i = 0; i < mBinding.navigation.getChildCount(); i++) {
                View v = mBinding.navigation.getChildAt(i);
                Object tag = null;
                Object groupTag = null;
                if (v instanceof ViewGroup) {
                    tag = ((ViewGroup) v).getChildAt(0).getTag();
                    groupTag = ((ViewGroup) v).getTag();
                } else {
                    tag = v.getTag();
                }
                int position = -1;
                if (tag != null) {
                    // The cast expects Integer tags, as initViewPager sets them.
                    position = (int) tag;
                }
                v.setSelected(position == startType);

                if (position == startType) {
                    animTremble(groupTag, v);
                }
            }
            mBinding.viewPager.setCurrentItem(startType, false);
        }
    }

    // 记录每次返回键按下的时间。
    private long exitTime = 0L;


    /**
     * For userType 1 only, user_vip is 1 or 0, and VIP users also get user_vip_gems_100 from coins
     * of at least 100 (99 gives 0). For any non-null profile the Analytics base params get the
     * package id, the country and app_version_code 20.
     */
    private void setFirebaseUserProperty() {
        AnchorProfile userInfo = AppPrefs.getInstance().getUserInfo();
        if (userInfo != null) {
            if (userInfo.getUserType() == 1) {
                if (userInfo.getVipStatus() == 1) {
                    FirebaseAnalytics.getInstance(SocialApplication.getContext()).setUserProperty("user_vip", "1");
                    if (userInfo.getCoin() >= 100) {
                        FirebaseAnalytics.getInstance(SocialApplication.getContext()).setUserProperty("user_vip_gems_100", "1");
                    } else {
                        FirebaseAnalytics.getInstance(SocialApplication.getContext()).setUserProperty("user_vip_gems_100", "0");
                    }
                } else {
                    FirebaseAnalytics.getInstance(SocialApplication.getContext()).setUserProperty("user_vip", "0");
                }
            }

            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("app_id", "com.zalsaria.live");
                jSONObject.put("country", userInfo.getCountry());
                jSONObject.put("app_version_code", 20);
                Analytics.getInstance().setBaseParams(jSONObject);
            } catch (Exception e) {
                LogUtils.error(e);
            }
        }
    }

    /**
     * Country and user id go to StatsManager only when a profile exists; StatsTracker is
     * initialised either way, with en as the language when the system one is empty.
     */
    private void initAnalyticsStats() {
        AnchorProfile userInfo = AppPrefs.getInstance().getUserInfo();
        if (userInfo != null) {
            StatsManager.getInstance().setCountry(userInfo.getCountry());
            StatsManager.getInstance().setUserId(userInfo.getUserId());
        }
        StatsTracker.getInstance().init(ScreenUtils.getDeviceId(SocialApplication.getContext()), AppsFlyerLib.getInstance().getAppsFlyerUID(SocialApplication.getContext()), SystemInfoUtils.getLanguage().isEmpty() ? "en" : SystemInfoUtils.getLanguage(),"ZalsaRia" , ScreenUtils.getVersionCode(SocialApplication.getContext()), "29.0.2", "com.zalsaria.live", "official", AppPrefs.getInstance().getStatusValue(), AppPrefs.getInstance().getMediaSource());
    }

    private void initSound() {
        mSoundPoolManager = new SoundPlayer();
        mSoundPoolManager.loadSounds(this, new int[]{R.raw.receive_msg, R.raw.send_succ, R.raw.card_poking});
    }

    /**
     * Each ApiClient call in this class sends a new random UUID string and the current time in ms.
     * The response is handled on the main thread.
     */
    private void requestOpenApp() {
        disposable = ApiClient.getService().openApp(AppPrefs.getInstance().getUserInfo().getUserId(), UUID.randomUUID().toString(), System.currentTimeMillis()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe((response) -> {
            onOpenAppResponse(response);
        }, ((e) -> {
            onOpenAppError(e);
        }));
    }

    /**
     * The subscription is not held in a field; errors are printed.
     */
    private void requestPayNotifyList() {
        ApiClient.getService().getPayNotify(UUID.randomUUID().toString(), System.currentTimeMillis()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe((response) -> {
            onPayNotifyResponse(response);
        }, ((e) -> {
            e.printStackTrace();
        }));
    }

    private Disposable mVersionInfoDisposable;

    /**
     * Called from onResume and after a successful subscription. A null or empty list keeps the
     * countries already stored.
     */
    private void updateCountryList() {
        mCountryDisposable = ApiClient.getService().getCountryList(UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    ArrayList<CountryInfo> countryList = response.getData();
                    if (countryList != null && countryList.size() > 0) {
                        AppPrefs.getInstance().setCountryList(countryList);
                    }
                }, ((e) -> {
                    onCountryListError(e);
                }));
    }

    /**
     * Sends the user id and the local version code as a string; both the result and the error path
     * go on to requestConfig.
     */
    private void updateVersionInfo() {
        mVersionInfoDisposable = ApiClient.getService().versionInfo(AppPrefs.getInstance().getUserInfo().getUserId(), String.valueOf(ScreenUtils.getVersionCode(HomeActivity.this)), UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    onVersionInfoResponse(response);
                }, ((e) -> {
                    onVersionInfoError(e);
                }));
    }

    private void onCountryListError(Throwable e) throws Exception {
        RxUtils.dispose(mCountryDisposable);
    }

    /**
     * On code 200 stores the tag list and shows the update dialog when the server version code is
     * non-null and VersionUtils.compare against the local version name, server value first, is
     * positive. Code 10002 and other codes do nothing here. requestConfig runs after any code.
     */
    private void onVersionInfoResponse(ApiResponse response) throws Exception {
        if (response.getCode() == 200) {
            List<SettingsInfo.TagItem> list = ((SettingsInfo) response.getData()).getTagList();
            AppPrefs.getInstance().setTagsList(list);

            if (((SettingsInfo) response.getData()).getAppVersion().getVersionCode() != null && VersionUtils.compare(((SettingsInfo) response.getData()).getAppVersion().getVersionCode(), ScreenUtils.getVersionName(HomeActivity.this)) > 0) {
                showUpdateDialog(((SettingsInfo) response.getData()).getAppVersion());
            }
        } else if (response.getCode() == 10002) {

        }
        requestConfig();
    }

    /**
     * A failure still calls requestConfig, so the config-driven rebuild does not depend on the
     * version call succeeding.
     */
    private void onVersionInfoError(Throwable e) throws Exception {
        requestConfig();
        e.printStackTrace();
        RxUtils.dispose(mVersionInfoDisposable);
    }


    /**
     * RECEIVER_NOT_EXPORTED keeps other apps from delivering this action.
     */
    private void registerBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(DYNAMIC_BROADCAST_ACTION);
        mReceiver = new DynamicBroadcastReceiver();
        ContextCompat.registerReceiver(this, mReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Second stage after version info. Both outcomes rebuild the pager with init true, creating
     * new fragments even when the layout is unchanged: success passes viewPagerStable true and
     * starts log upload when logUpload is 1; an error keeps false and logs block_config_failed.
     */
    private void requestConfig() {
        ConfigLoader.getInstance().fetchConfig(new ConfigLoader.ConfigCallback() {

            @Override
            public void onConfigLoaded(ConfigData config) {
                initViewPager(true, true);
                if (config.getLogUpload() == 1) {
                    Logger.log("log", "开始上传日志...");
                    LogUploader.getInstance().uploadLogs();
                }
            }

            @Override
            public void onError() {
                initViewPager(true, false);
                MobclickAgent.onEvent(HomeActivity.this, "block_config_failed");
            }
        });

    }

    private DynamicBroadcastReceiver mReceiver;

    /**
     * Reports become_vip_app_live once per instance when VIP status is 1 now but was not at
     * onCreate. Example: a user who buys VIP after launch is reported on the next initViewPager
     * call.
     */
    private void checkAndAndVipEvent() {
        if (!isVipReported && !isVipOnStart && AppPrefs.getInstance().getUserInfo().getVipStatus() == 1) {
            try {
                Map<String, Object> keyMap = new HashMap<String, Object>();
                keyMap.put("user_id", AppPrefs.getInstance().getUserInfo().getUserId());
                keyMap.put("user_status_new", String.valueOf(AppPrefs.getInstance().getConfigInfo().getUserStatus()));
                keyMap.put("vip_channel", String.valueOf(AppPrefs.getInstance().getVipChannel()));
                Analytics.getInstance().track("become_vip_app_live", new JSONObject(keyMap));
            } catch (Exception e) {
                LogUtils.error(e);
            }
            isVipReported = true;
        }
    }

    private void connectIM() {
        IMConfig.Builder builder = IMConfig.newBuilder();
        builder.setApiBaseUrl(ApiHost.getBaseUrl());
        builder.setSocketFactory(ImServiceImpl.getInstance());
        // The IM user is built from the stored profile and given the stored token before login.
        UserInfo imUser = ImChatConverter.fromMeDetail(AppPrefs.getInstance().getUserInfo());
        imUser.setToken(AppPrefs.getInstance().getToken());
        IMClientManager.getInstance().login(imUser, null, null);

        // A failure here is logged and does not affect the IM login above.
        try {
            Analytics.getInstance().login(String.valueOf(imUser.getUid()));
        } catch (Exception e) {
            LogUtils.error(e);
        }

        // Apps targeting API 24 or later no longer get CONNECTIVITY_ACTION through
        // manifest-declared receivers, so the receiver is registered at runtime there. Below 24
        // the field stays null and onDestroy skips it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            networkStatusReceiver = new NetStatusReceiver();
            registerReceiver(networkStatusReceiver, filter);
        }

        // Incoming calls: in the foreground the call goes to handleMediaCallComing, otherwise a
        // call notification is posted.
        mediaCallHandler = new MediaCallAdapter() {

            @Override
            public void onConnectChanged(IMMediaCallConnectInfo connectInfo) {
                Logger.d("media home", "onComingIn");
                if (ActivityTracker.isForeground()) {
                    handleMediaCallComing(connectInfo);
                } else {
                    NotificationHelper.showCallNotification(HomeActivity.this, connectInfo);
                }
            }

            @Override
            public void onPrepared(IMMediaCallPreparedInfo preparedInfo) {
                Logger.d("media home", "onPrepared");
            }

            @Override
            public void onFinished(IMMediaCallFinishInfo finishInfo) {
                // A cancelled call while an audio room is on top posts CallConnectData(true) for
                // that room.
                if (finishInfo.endReason == CallEndReason.CANCEL || finishInfo.endReason == CallEndReason.CANCEL_BY) {
                    Activity activity = ActivityStack.getInstance().getTopActivity();
                    if (activity instanceof AudioRoomActivity) {
                        EventBus.getDefault().post(new CallConnectData(true));
                    }
                }
            }

            @Override
            public void onError(IMMediaCallErrorInfo errorInfo) {

            }
        };

        liveVideoHandler = new SimpleLiveVideoCallback() {

            @Override
            public void onInvite(IMLiveVideoInviteNotify inviteNotify) {
                Logger.d("live video", "onInvited");
            }
        };

        sysNotifyHandler = new SysNotifyListener() {

            @Override
            public void onInstructions(SysNotifyBatch batch, List<SysNotifyContent> ignored) {
            }

            @Override
            public void onSysMessages(SysNotifyBatch batch, List<SysNotifyContent> addedNotifyList) {
                // Reports the batch id once with false; the notification click path reports the
                // same id with true. notifyId is copied onto each content so the click handler has
                // it.
                if (ObjectChecks.isNotEmptyCollection(addedNotifyList)) {
                    PushTokenHelper.getInstance().reportPush(batch.notifyId, false);
                    for (SysNotifyContent content : addedNotifyList) {
                        content.notifyId = batch.notifyId;
                        NotificationHelper.showPushNotification(HomeActivity.this, content);
                    }
                }
            }

            // Message notifications are posted only when the app is not in the foreground.
            @Override
            public void onMessagesReceived(SysNotifyBatch batch, List<IMMessage> pendingMessageList) {
                if (!ActivityTracker.isForeground()) {
                    NotificationHelper.showMessageNotification(HomeActivity.this, pendingMessageList);
                }
            }

            // Posts EVENT_ME_UPDATE_USER_INFO, then handles just the last payment of the batch:
            // the af_purchase event, the VIP or GEM purchase report and sendPayEvent. Earlier
            // payments in the same batch are not passed to sendPayEvent here.
            @Override
            public void onPayments(SysNotifyBatch batch, List<Payment> addedNotifyList) {
                if (ObjectChecks.isNotEmptyCollection(addedNotifyList)) {
                    EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");

                    Payment payment = addedNotifyList.get(addedNotifyList.size() - 1);
                    Map<String, Object> map = new HashMap<>();
                    map.put("af_type", payment.getProductTypeName());
                    map.put("af_channel", payment.getChannelName());
                    map.put("af_revenue", payment.amount);
                    map.put("af_currency", payment.productCurrency);
                    map.put("af_content_id", payment.productId);
                    map.put("af_order_id", payment.orderId);
                    // The AppsFlyer purchase event is sent only when the client-side control value
                    // is 1.
                    if(AppPrefs.getInstance().getAfEventClientControl() == 1L){
                        AnalyticsTracker.getInstance().trackEventWithParams("af_purchase", map);
                    }

                    if (payment.getProductTypeName().equals("VIP")) {
                        PurchaseStatsHelper.getInstance().reportVipPurchase();
                    }
                    if (payment.getProductTypeName().equals("GEM")) {
                        PurchaseStatsHelper.getInstance().reportGemsPurchase();
                    }

                    sendPayEvent(payment);

                    Logger.d("af","pay info = " + payment.toString());
                    Logger.d("af","pay info = " + map.toString());
                }
            }

            // Only in the background, with a non-empty list and no call screen running, the last
            // connect info becomes a call notification.
            @Override
            public void onMediaCallConnectInfo(SysNotifyBatch batch, List<IMMediaCallConnectInfo> pendingMediaCallList) {
                if (!ActivityTracker.isForeground() && ObjectChecks.isNotEmptyCollection(pendingMediaCallList) && !VideoCallActivity.isRunning && !VoiceCallActivity.isRunning && !LiveActivity.isRunning) {
                    IMMediaCallConnectInfo connect = pendingMediaCallList.get(pendingMediaCallList.size() - 1);
                    NotificationHelper.showCallNotification(HomeActivity.this, connect);
                }
            }
        };
        messageHandler = new ImMessageListCallback() {

            // Opens the chat for the message shown in the popup, keyed by its conversation id.
            private void openChat(IMMessage lastMsg, View view) {
                IMChatActivity.start(HomeActivity.this, lastMsg.convId, UserInfo.fromMessage(lastMsg));
            }

            @Override
            public void onMessageList(List<IMMessage> messageList) {
                // Background: the whole list goes to showMessageNotification. Foreground: the last
                // message decides whether anything happens.
                if (!ActivityTracker.isForeground()) {
                    NotificationHelper.showMessageNotification(HomeActivity.this, messageList);
                } else {
                    if (ObjectChecks.isNotEmptyCollection(messageList)) {
                        IMMessage lastMsg = messageList.get(messageList.size() - 1);
                        // Offline messages give neither sound nor popup.
                        if (lastMsg.offline) {
                            return;
                        }
                        // Gift messages are dropped while the IM socket factory reports busy.
                        if ((lastMsg.msgType == MessageType.GIFT
                                || lastMsg.msgType == MessageType.GIFT_GLOBAL
                                || lastMsg.msgType == MessageType.GIFT_REQUEST
                        ) && IMConfig.socketFactory.isBusy(false)) {
                            return;
                        }
                        // Global gifts are not announced by this handler.
                        if (lastMsg.msgType == MessageType.GIFT
                                || lastMsg.msgType == MessageType.GIFT_GLOBAL
                        ) {
                            if (lastMsg.extensionData instanceof MsgGiftEntity) {
                                if (((MsgGiftEntity) lastMsg.extensionData).isGlobal) {
                                    return;
                                }
                            }
                        }
                        // hasReceive becomes true when some non-null received message is not a
                        // call cancel, decline or end; it triggers the sound and, outside a chat,
                        // the popup.
                        boolean hasReceive = false;
                        for (IMMessage msg : messageList) {
                            if (ObjectChecks.isNotNull(msg)) {
                                if (msg.direction == MessageDirection.RECV) {
                                    MessageType type = msg.msgType;
                                    if (type != MessageType.MEDIA_CALL_CANCEL
                                            && type != MessageType.MEDIA_CALL_DECLINE
                                            && type != MessageType.MEDIA_CALL_END) {
                                        hasReceive = true;
                                        break;
                                    }
                                }
                            }
                        }
                        if (hasReceive) {
                            mSoundPoolManager.playSoundNoLoop(1);
                        }
                        if (hasReceive && !isChatting()) {
                            IMMessage notifyMsg = messageList.get(messageList.size() - 1);
                            // The popup text uses the conversation's unread count: 0 or 1 gives
                            // the content alone, while 3 with content hi gives [3] hi.
                            // Locale.ENGLISH keeps %d in ASCII digits.
                            int length = SessionMessageCache.getInstance().getUnreadCount(notifyMsg.convId);
                            String content = "";
                            if (length <= 1) {
                                content = String.format(Locale.ENGLISH, "%s", notifyMsg.content);
                            } else {
                                content = String.format(Locale.ENGLISH, "[%d] %s", length, notifyMsg.content);
                            }
                            ToastPopupUtils.show(true, notifyMsg.fromNick, content, notifyMsg.avater, view -> openChat(notifyMsg, view));
                        }
                    }
                }
            }

            @Override
            public void onStatusChanged(String messageId, MessageStatus status, boolean force) {
                // Status RECV_UNREADED on a message this user sent plays sound 0 unless it is a
                // call cancel, decline or end, and SAY_HI messages add to today's count.
                if (status == MessageStatus.RECV_UNREADED) {
                    IMMessage msg = ChatSessionManager.getInstance().getSentMessage(messageId);
                    if (ObjectChecks.isNotNull(msg) && msg.direction == MessageDirection.SEND) {
                        MessageType type = msg.msgType;
                        if (type != MessageType.MEDIA_CALL_CANCEL
                                && type != MessageType.MEDIA_CALL_DECLINE
                                && type != MessageType.MEDIA_CALL_END) {
                            mSoundPoolManager.playSoundNoLoop(0);
                        }
                    }

                    if (ObjectChecks.isNotNull(msg) && msg.direction == MessageDirection.SEND && msg.msgType == MessageType.SAY_HI) {
                        AppPrefs.getInstance().incrementSayHiFrequencyToday();
                    }
                }
            }
        };
        commandHandler = new SimpleCommandCallback() {

            @Override
            public void onGlobalGift(IMMessage sentMessage, MsgGiftEntity giftMessage) {
                // Global gift banners need the message to be online and the app in the foreground.
                if (!sentMessage.offline && ActivityTracker.isForeground()) {
                    GlobalGiftView.showGiftMessage(sentMessage);
                }
            }

            @Override
            public void onEvent(GiftNoticeType type, Object entity) {

            }

            @Override
            public void onVideoPreload(MsgVideoUrlEntity entity) {
                //receive media info
                if (entity != null) {
                    Logger.d("cmd", "video preload:" + entity.videoUrl);
                    String userId = String.valueOf(entity.userId);
                    String videoUrl = entity.videoUrl;
                    // On a cache miss the target path and current time are saved in AppPrefs
                    // before the download starts; checkTimestamp deletes such files once they are
                    // over 30 minutes old.
                    if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(videoUrl)) {
                        MobclickAgent.onEvent(SocialApplication.getContext(), "call_video_msg");
                        FirebaseTracker.getInstance().logEvent("call_video_msg");

                        //if not exist video
                        if (!ProxyConfig.isCached(userId)) {
                            //get video path
                            String path = ProxyConfig.getCachePath(userId);
                            //save into preference

                            LocationVideoFile locationVideoFile = new LocationVideoFile();
                            locationVideoFile.setPath(path);
                            locationVideoFile.setTimestamp(System.currentTimeMillis());
                            AppPrefs.getInstance().addLocationVideoFile(locationVideoFile);
                            //download it
                            FileDownloadHelper.getInstance().downloadFile(videoUrl, path);
                        }
                    }
                }
            }
        };

        // Room invites: in an audio room for a different room a dialog offers the switch; in the
        // same room, with no top activity, or in a voice or video call nothing happens; elsewhere
        // a dialog offers to join.
        liveMessageHandler = ((message) -> {
            if (message.msgType == LiveMessageType.LIVE_INVITE_ENTER_ROOM) {
                Activity activity = ActivityStack.getInstance().getTopActivity();
                if (message.extData instanceof LiveInviteContent) {
                    LiveInviteContent content = (LiveInviteContent) message.extData;
                    AudioRoom room = content.roomInfo;
                    if (room == null) {
                        return;
                    }
                    if (activity instanceof AudioRoomActivity) {//当前是Audio
                        if (room.roomId != AudioRoomActivity.currentRoomId) {
                            InviteEnterRoomDialog dialog = InviteEnterRoomDialog.create(((AppCompatActivity) activity).getSupportFragmentManager(), message);
                            dialog.show();
                            dialog.setOkClickListener(v -> {
                                dialog.dismiss();
                                if (AudioRoomPermission.checkPermission(activity)) {
                                    AudioRoom r = content.roomInfo;
                                    AudioRoomActivity.start(activity, r.roomId, r.roomType);
                                }
                                // The current room activity finishes after OK even when the
                                // permission check fails and no new room starts.
                                activity.finish();
                            });
                        }
                    } else if (activity == null || (activity instanceof VoiceCallActivity || activity instanceof VideoCallActivity)) {//忽略
                    } else {
                        InviteEnterRoomDialog dialog = InviteEnterRoomDialog.create(((AppCompatActivity) activity).getSupportFragmentManager(), message);
                        dialog.show();
                        dialog.setOkClickListener(v -> {
                            dialog.dismiss();
                            if (AudioRoomPermission.checkPermission(activity)) {
                                AudioRoom r = content.roomInfo;
                                AudioRoomActivity.start(activity, r.roomId, r.roomType);
                            }
                        });
                    }
                }
            }
        });

        // Registered after every handler exists; onDestroy removes each with the same instance.
        IMClientManager.getInstance().addMediaCallCallback(mediaCallHandler);
        IMClientManager.getInstance().addLiveVideoHandler(liveVideoHandler);
        IMClientManager.getInstance().addSysNotifyHandler(sysNotifyHandler);
        IMClientManager.getInstance().addMessageListCallback(messageHandler);
        IMClientManager.getInstance().addGiftListener(commandHandler);
        IMClientManager.getInstance().addLiveMessageListener(liveMessageHandler);
        // Initial dot state from refreshUnreadCount; unreadCountHandler updates it afterwards.
        if (IMClientManager.getInstance().refreshUnreadCount() > 0) {
            mBinding.imgRemind.setVisibility(View.VISIBLE);
        } else {
            mBinding.imgRemind.setVisibility(View.INVISIBLE);
        }
        unreadCountHandler = (callCount) -> {
            setRemindVisible(callCount);
        };
        IMClientManager.getInstance().setUnreadCountListener(unreadCountHandler);

        // Receives notification taps: the action extra picks the branch and the data extra carries
        // the payload.
        IntentFilter filter = new IntentFilter("com.gaga.live.CLICK_NOTIFICATION");
        notifyClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    String action = null;
                    Serializable data = null;
                    // getSerializableExtra can throw when the payload cannot be unmarshalled; the
                    // exception is printed and data stays null, so no branch acts on it.
                    try {
                        action = intent.getStringExtra("action");
                        data = intent.getSerializableExtra("data");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (action == null) {
                        return;
                    }

                    switch (action) {
                        case "sys_message":
                            if (data instanceof SysNotifyContent) {
                                SysNotifyContent content = ((SysNotifyContent) data);
                                // Opens the deep link and reports the click with true.
                                DeepLinkUtils.openUrl(HomeActivity.this, content.jumpLink);
                                PushTokenHelper.getInstance().reportPush(content.notifyId, true);
                            }
                            break;
                        case "media_call":
                            if (data instanceof IMMediaCallConnectInfo) {
                                IMMediaCallConnectInfo callInfo = (IMMediaCallConnectInfo) data;
                                // After handing the call on, clears the unread count keyed by the
                                // caller id.
                                handleMediaCallComing(callInfo);
                                NotificationHelper.clearUnreadCount(callInfo.fromUin);
                            }
                            break;
                        case "message":
                            if (data instanceof IMMessage) {
                                IMMessage message = (IMMessage) data;
                                IMChatActivity.start(HomeActivity.this, message.convId, UserInfo.fromMessage(message));
                                NotificationHelper.clearUnreadCount(message.convId);
                            }
                            break;
                    }
                }
            }
        };
        // Not exported, so the action string alone does not let other apps reach this receiver.
        ContextCompat.registerReceiver(this, notifyClickReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Drops the call when a video, voice or live screen is already running. Inside an audio room
     * the call is posted as CallConnectData for the room to handle; otherwise, or with no top
     * activity, startCall opens the call screen.
     */
    private void handleMediaCallComing(IMMediaCallConnectInfo connect) {
        //当前已有视频来电
        if (VideoCallActivity.isRunning || VoiceCallActivity.isRunning || LiveActivity.isRunning) {
            return;
        }
        HotUser info = new HotUser();
        info.setRoomId(connect.roomId);
        info.setUid(connect.fromUin);
        info.setNickname(connect.fromNickname);
        info.setAvatar(connect.avatar);
        // Non-numeric age text throws NumberFormatException here; empty or null gives 0.
        info.setAge(!TextUtils.isEmpty(connect.age)?Integer.valueOf(connect.age):0);
        info.setCountry(connect.country);
        info.setCountryIcon(connect.countryIcon);
        Activity activity = ActivityStack.getInstance().getTopActivity();
        if (activity != null) {
            if (activity instanceof AudioRoomActivity) {
                Log.e(TAG, "onCallEvent: ");
                EventBus.getDefault().post(new CallConnectData(connect, info));
            } else {
                startCall(connect, info);
            }
        } else {
            startCall(connect, info);
        }

    }

    private void startCall(IMMediaCallConnectInfo connect, HotUser info) {
        // ZegoManager is reset only while the floating view is not showing.
        if(!FloatViewController.getInstance().isShowing()){
            ZegoManager.getInstance().reset();
        }
        HashMap<String, String> userMap = new HashMap<>();
        userMap.put("user_property", PurchaseStatsHelper.getInstance().getUserType());
        MobclickAgent.onEvent(SocialApplication.getContext(),"match_received", userMap);
        // VIDEO opens LiveActivity and VOICE opens VoiceCallActivity, both with the call duration;
        // other media types open nothing.
        if (connect.mediaType == MediaCallType.VIDEO) {
            LiveActivity.start(this, info, false, true, connect.duration);
        }
        if (connect.mediaType == MediaCallType.VOICE) {
            VoiceCallActivity.start(this, info, true, connect.duration);
        }
    }

    /**
     * Reads the content extra of the launching intent. For each non-empty list in the parsed
     * bundle the last element is used: a message opens its chat, a connect info goes to
     * handleMediaCallComing, a system message opens its link and reports a click. A bundle with
     * several lists does these in that order.
     */
    private void handleSysNotify() {
        String notifyData = getIntent().getStringExtra("content");
        if (ObjectChecks.isNotBlank(notifyData)) {
            Logger.d("notify", "content: " + notifyData);
            final MessageBundle bundle = MessageParser.parseNotifyBundle(notifyData);
            if (ObjectChecks.isNotNull(bundle)) {
                if (ObjectChecks.isNotEmptyCollection(bundle.messages)) {
                    List<IMMessage> messages = bundle.messages;
                    IMMessage message = messages.get(messages.size() - 1);
                    IMChatActivity.start(HomeActivity.this, message.convId, UserInfo.fromMessage(message));
                }
                if (ObjectChecks.isNotEmptyCollection(bundle.connectInfos)) {
                    List<IMMediaCallConnectInfo> connectInfoList = bundle.connectInfos;
                    IMMediaCallConnectInfo connectInfo = connectInfoList.get(connectInfoList.size() - 1);
                    handleMediaCallComing(connectInfo);
                }
                if (ObjectChecks.isNotEmptyCollection(bundle.sysMessageContents)) {
                    List<SysNotifyContent> whiskyNewsList = bundle.sysMessageContents;
                    SysNotifyContent content = whiskyNewsList.get(whiskyNewsList.size() - 1);
                    DeepLinkUtils.openUrl(HomeActivity.this, content.jumpLink);
                    PushTokenHelper.getInstance().reportPush(content.notifyId, true);
                }
                ObjectChecks.isNotEmptyCollection(bundle.instructionContents);
            }
        }
    }


    /**
     * INVISIBLE rather than GONE keeps the nav layout from shifting when the dot toggles.
     */
    private void setRemindVisible(int callCount) {
        if (callCount > 0) {
            mBinding.imgRemind.setVisibility(View.VISIBLE);
        } else {
            mBinding.imgRemind.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The detector's result becomes the touch listener's return value, which tells the view
     * whether the touch was consumed.
     */
    private boolean onNavigationTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is ignored; only the overlay permission state after returning decides.
        // With it, floating audio is enabled and the float view shown; without it, floating is
        // disabled and the view dismissed.
        if (requestCode == 99) {
            if (FloatViewController.getInstance().hasOverlayPermission(this)) {//悬浮框开启成功
                LogUtils.i("float -->", "成功");
                MobclickAgent.onEvent(SocialApplication.getContext(),"room_close_keep_right_succ");
                FloatAudioManager.getInstance().setFloatingEnabled(true);
                FloatViewController.getInstance().show(HomeActivity.this);
            } else {
                MobclickAgent.onEvent(SocialApplication.getContext(),"room_close_keep_right_fail");
                LogUtils.i("float -->", "失败");
                FloatAudioManager.getInstance().setFloatingEnabled(false);
                FloatViewController.getInstance().dismiss();
            }

        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate, so it records the stored VIP status before this screen sets
        // anything up.
        isVipOnStart = AppPrefs.getInstance().getUserInfo().getVipStatus() == 1;
        super.onCreate(savedInstanceState);

        AdManagerProvider.getManager(this).setActivity(this);

        RemoteConfigManager.getInstance().fetchConfig();

        AppPrefs.getInstance().initSession();

        // Interstitials load only for non-VIP users when ads are not blocked; the extra unit also
        // needs the ad extra switch at 1.
        if(AppPrefs.getInstance().getUserInfo().getVipStatus() != 1 && !AdManagerProvider.isAdsBlocked() ){
            AdManagerProvider.getManager(this).loadInterstitialAd(AdUnitIds.homeUnit);

            if(AppPrefs.getInstance().getAdExtraSwitch() == 1L){
                AdManagerProvider.getManager(this).loadInterstitialAd(AdUnitIds.homeExtraUnit);
            }
        }

        if(getIntent()!= null) {
            // A non-empty splashBanner extra opens SplashBannerActivity on top of this screen.
            String strHotWords = getIntent().getStringExtra("splashBanner");
            if(!TextUtils.isEmpty(strHotWords)){
                Intent intent = new Intent(this,SplashBannerActivity.class);
                startActivity(intent);
            }
        }

        LogUtils.i("show star :","rate : "+AppPrefs.getInstance().getShowRate()+"--- rate vip --- "+AppPrefs.getInstance().getShowRateVip()+"--Boolean --"+AppPrefs.getInstance().isShowRateVipBoolean());

        // checkGuide runs here only when all three guide flags are set; otherwise HOT_GUIDE_FINISH
        // triggers it.
        if(AppPrefs.getInstance().isGuideVertical() && AppPrefs.getInstance().isGuideHorizontal() && AppPrefs.getInstance().isGuideClick()){
            checkGuide();
        }

        // Rate prompt counter. Neither value 1: showRate is incremented. Either value 1: the
        // dialog shows unless already marked, then both are set to 2. Example: 0 becomes 1 on one
        // start, the next start shows the dialog and sets 2, and later starts count 3, 4 and so
        // on, so showRate on its own does not return to 1.
        if (!(AppPrefs.getInstance().getShowRate() == 1) && !(AppPrefs.getInstance().getShowRateVip() == 1)) {
            int rate = AppPrefs.getInstance().getShowRate();
            rate++;
            AppPrefs.getInstance().setShowRate(rate);
        }else{
            if(!AppPrefs.getInstance().isShowRateVipBoolean()){
                rateHomeDialog = RateHomeDialog.create(getSupportFragmentManager());
                rateHomeDialog.show();
                rateHomeDialog.setOnclickListner(v -> onRateSubmitClick(v));
                // Marked here only for the VIP trigger; clickSubmit marks it on any submission.
                if (AppPrefs.getInstance().getShowRateVip() == 1) {
                    AppPrefs.getInstance().setShowRateVipBoolean(true);
                }
            }
            AppPrefs.getInstance().setShowRate(2);
            AppPrefs.getInstance().setShowRateVip(2);

        }
        boolean isTrue = NotificationManagerCompat.from(HomeActivity.this).areNotificationsEnabled();
        LogUtils.log("notification is true", isTrue);
        if(isTrue){
            MobclickAgent.onEvent(this, "notification_on");
        }else{
            MobclickAgent.onEvent(this, "notification_off");
        }

        // Deletes preloaded video files older than 30 minutes.
        checkTimestamp();

        // Value 1 marks a restart: the float view is dismissed and the value moved to 2 so this
        // runs once.
        if(SocialApplication.isAppRestart == 1){
            FloatViewController.getInstance().dismiss();
            SocialApplication.isAppRestart = 2;
        }

        GiftResourceSyncer.getInstance().syncGifts();
        {
            // The first invite uses the first-delay range; later ones use the interval range in
            // liveInviteHandler.
            int minIntervalSec = (int) AppPrefs.getInstance().getLiveVideoInviteFirstMin();
            int maxIntervalSec = (int) AppPrefs.getInstance().getLiveVideoInviteFirstMax();
            if(isLiveInviteEnable()){
                liveInviteHandler.sendEmptyMessageDelayed(0, RandomUtils.randomInRange(minIntervalSec, maxIntervalSec)*1000);
            }
        }

        // The empty branches invert the test: the anchor invite dialog is requested when (userType
        // not 5, VIP 1 and the live guide shown) or the god-girl guide shown, and also (invites
        // enabled and userType 1) or userType 3.
        if((AppPrefs.getInstance().getUserInfo().getUserType() == 5 || AppPrefs.getInstance().getUserInfo().getVipStatus() != 1 || !AppPrefs.getInstance().isShowGuidHomeLive()) && !AppPrefs.getInstance().isShowGuidHomeGirl()) {
        } else {
            if ((!AppPrefs.getInstance().isAnchorInviteEnabled() || AppPrefs.getInstance().getUserInfo().getUserType() != 1) && AppPrefs.getInstance().getUserInfo().getUserType() != 3) {
            } else {
                getAnchorInviteDialog();
            }
        }

        initAnalyticsStats();

        setFirebaseUserProperty();

        // Shown when the stored flag is set and one of the four permissions or the overlay
        // permission is missing.
        if(AppPrefs.getInstance().isShowPermissionDialog()){
            boolean isAllPermission = AndPermission.hasPermissions(this,Manifest.permission.RECORD_AUDIO,Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if(!isAllPermission || !FloatViewController.getInstance().hasOverlayPermission(this)) {
                PermissionDialog permissionDialog = PermissionDialog.create(getSupportFragmentManager());
                permissionDialog.show();
            }
        }
    }

    /**
     * Runs the new-user VIP popup, then for a VIP with userType 1: 0 coins requests check-in
     * status, and from 1 up to below the gems threshold the low-gems dialog shows. Example:
     * threshold 50 with 20 coins shows it; 50 coins shows nothing.
     */
    private void checkGuide(){
        VipPopupHelper.getInstance().showNewUserVipPopup();

        AnchorProfile userInfo = AppPrefs.getInstance().getUserInfo();

        if(userInfo.getUserType() == 1 && userInfo.getVipStatus()==1){

            if(userInfo.getCoin() == 0){
                requestCheckInStatus();
            }
            else if(userInfo.getCoin() >= 1){
                if(userInfo.getCoin()<AppPrefs.getInstance().getConfigInfo().getGemsThreshold()){
                    PublicDialog dialog = PublicDialog.create(getSupportFragmentManager(), true, true, ResourceUtils.getString(R.string.guide_gems_title), ResourceUtils.getString(R.string.guide_gems_content), getString(R.string.buy_now), getString(R.string.guide_gems_cancel), true);
                    dialog.setOKOnclickListener((v) -> onBuyGemsClick(dialog, v));
                    dialog.setCancelOnclickListener(v -> {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("action", "close");
                        MobclickAgent.onEvent(SocialApplication.getContext(), "insufficient_popup_action", map);
                        dialog.dismiss();
                    });
                    dialog.setImgClickListener(v -> {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("action", "close");
                        MobclickAgent.onEvent(SocialApplication.getContext(), "insufficient_popup_action", map);
                        dialog.dismiss();
                    });
                    dialog.show();
                    MobclickAgent.onEvent(SocialApplication.getContext(), "insufficient_popup_show");

                }
            }
        }

    }

    /**
     * Deletes local files whose entry is older than 30 * 60 * 1000 = 1800000 ms; entries with an
     * empty path are skipped and a failed delete is printed.
     */
    private void checkTimestamp() {
        ArrayList<LocationVideoFile> paths = AppPrefs.getInstance().getLocationVideoFiles();
        if (paths != null && paths.size() != 0) {
            for (int x = 0; x < paths.size(); x++) {
                LocationVideoFile file = paths.get(x);
                String localPath = file.getPath();
                long timestamp = file.getTimestamp();
                if (!TextUtils.isEmpty(localPath)) {
                    if (System.currentTimeMillis() - timestamp > 30 * 60 * 1000) {
                        try {
                            ProxyConfig.delete(localPath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

        }

    }

    private RateHomeDialog rateHomeDialog;

    private void onRateSubmitClick(View v) {
        clickSubmit();
    }

    /**
     * Marks the rating as given; a rating of 5 or more opens the store dialog, and anything lower,
     * such as 4, shows a toast.
     */
    private void clickSubmit() {
        AppPrefs.getInstance().setShowRateVipBoolean(true);
        if (rateHomeDialog.getRate() >= 5) {
            rateHomeDialog.dismiss();
            PublicDialog goToStoreDialog = PublicDialog.create(getSupportFragmentManager(), true, true, getString(R.string.rate_four), getString(R.string.rate_four_desc), getString(R.string.ok), getString(R.string.cancel));
            goToStoreDialog.show();
            goToStoreDialog.setCancelOnclickListener(v -> goToStoreDialog.dismiss());
            goToStoreDialog.setOKOnclickListener((v) -> onRateGoMarketClick(goToStoreDialog, v));
        } else {
            ToastPopupUtils.show(false, getString(R.string.rate_four), R.drawable.bg_toast_rate);
            rateHomeDialog.dismiss();
        }
    }

    /**
     * Tries the Play Store app first, then the web page; if neither resolves nothing opens. The
     * dialog is dismissed after the try block, including after an ActivityNotFoundException.
     */
    private void onRateGoMarketClick(PublicDialog dialog, View v) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=" + getPackageName()));
            intent.setPackage("com.android.vending");
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            } else {
                // no Play Store app, fall back to the web page
                Intent webIntent = new Intent(Intent.ACTION_VIEW);
                webIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                if (webIntent.resolveActivity(getPackageManager()) != null) {
                    startActivity(webIntent);
                }
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            LogUtils.warn("GoogleMarket Intent not found");
        }
        dialog.dismiss();
    }

    /**
     * Releases what initView and connectIM set up. unregisterReceiver(mReceiver) has no null check
     * and depends on registerBroadcast having run.
     */
    @Override
    protected void onDestroy() {
        RxUtils.dispose(mCountryDisposable);
        RxUtils.dispose(disposable);
        RxUtils.dispose(mStatusDisposable);
        RxUtils.dispose(mVersionInfoDisposable);
        IMClientManager.getInstance().removeMediaCallCallback(mediaCallHandler);
        IMClientManager.getInstance().removeLiveVideoHandler(liveVideoHandler);
        IMClientManager.getInstance().removeSysNotifyHandler(sysNotifyHandler);
        IMClientManager.getInstance().removeMessageListCallback(messageHandler);
        IMClientManager.getInstance().removeGiftListener(commandHandler);
        IMClientManager.getInstance().removeLiveMessageListener(liveMessageHandler);
        IMClientManager.getInstance().removeUnreadCountListener(unreadCountHandler);
        // Stops the invite loop, including a first invite from onCreate that is still pending.
        liveInviteHandler.removeCallbacksAndMessages(null);
        if (notifyClickReceiver != null) {
            unregisterReceiver(notifyClickReceiver);
        }
        if (networkStatusReceiver != null) {
            unregisterReceiver(networkStatusReceiver);
        }
        if (mSoundPoolManager != null) {
            mSoundPoolManager.stopSound(0);
            mSoundPoolManager.stopSound(1);
            mSoundPoolManager.stopSound(2);
            mSoundPoolManager.release();
        }
        unregisterReceiver(mReceiver);
        super.onDestroy();
    }

    /**
     * 第一个导航按钮的单击与双击监听
     */
    private GestureDetector gestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
        /**
         * 双击事件
         *
         * @param e 触发双击事件的MotionEvent对象
         * @return 是否处理了该事件
         */
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // A double tap selects the first tab and posts EVENT_REFRESH_DISCOVER.
            clickBottomView(mBinding.navigation.getChildAt(0));
            EventBus.getDefault().post("EVENT_REFRESH_DISCOVER");
            return super.onDoubleTap(e);
        }


        /**
         * 双击事件第二次触发
         *
         * @param e 第二次触发双击事件的MotionEvent对象
         * @return 是否处理了该事件
         */
        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return super.onDoubleTapEvent(e);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Confirmed only after the double-tap timeout, so a single tap on the first tab
            // selects it with a short delay.
            clickBottomView(mBinding.navigation.getChildAt(0));
            return super.onSingleTapConfirmed(e);
        }


        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }
    });

    @Override
    protected boolean isOpenFastClick() {
        return false;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // like opens message sub-page 1 and chat opens sub-page 0; other types do nothing.
        if (intent != null) {
            final String type = intent.getStringExtra("type");
            if (TextUtils.equals("like", type)) {
                //Go to the like list
                goMessagePage(1);
            }
            if (TextUtils.equals("chat", type)) {
                goMessagePage(0);
            }
        }
    }

    /**
     * Uptime of the last audit dialog attempt; showUpdateDialog also reads it, so an update dialog
     * is held back within 3000 ms of that attempt.
     */
    private long lastonclickTime;

    @Override
    public void onPause() {
        super.onPause();
        if (null != publicDialog && publicDialog.isShow()) {
            AppPrefs.getInstance().setShowUpdateDialog(false);
        }
        // The audit dialog is closed on pause; EVENT_UPDATE_HOME_BOTTOM_BTN can open it again.
        if (null != auditDialog && auditDialog.isShow()) {
            auditDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The country list refreshes and the selected tab is reapplied on each resume.
        updateCountryList();
        setSelect();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SubscriptionEvent event) {
        // On success the result is shown unless the subscription screen is on top, and the country
        // list refreshes.
        if (event.isSuccess()) {
            if (!(ActivityStack.getInstance().getTopActivity() instanceof SubscriptionActivity)) {
                SubscriptionHelper.showResult(event.getData());
            }
            updateCountryList();
        }
    }


    @Subscribe
    public void onLikeEvent(LikeEvent event) {
        if (event != null) {
            // A cancelled like gives no tracking or sound; a quiet like skips only the toast.
            if (event.isCancel()) {
                return;
            }
            AnalyticsTracker.getInstance().trackEvent("like");
            FirebaseTracker.getInstance().logEvent("like");
            if (!event.isQuiet()) {
                ToastPopupUtils.show(true, ResourceUtils.getContext().getString(R.string.like_tips), ResourceUtils.getContext().getString(R.string.maybe_later), R.drawable.ic_like_toast);
            }
            mSoundPoolManager.playSoundNoLoop(2);
        }
    }

    @Override
    @Subscribe
    public void onMessageEvent(String event) {
        // String events from EventBus; strings with no case fall through without effect.
        switch (event) {
            case "EVENT_HIDE_NAVIGATION":
                animNavigation(false);
                break;
            case "EVENT_SHOW_NAVIGATION":
                animNavigation(true);
                break;
            case "EVENT_FULL_HOME":
                animLine(true);
                mBinding.navigation.setBackgroundColor(Color.TRANSPARENT);
                break;
            case "EVENT_DEFAULT_HOME":
                animLine(false);
                mBinding.navigation.setBackgroundColor(ResourceUtils.getColor(R.color.color_home_btn));
                break;
            case "EVENT_SHOW_ONE_LINE_DIALOG"://被挤下线啦 提示
                // isFastClick(2000L) drops repeats within 2000 ms, so one dialog opens for a burst
                // of events.
                if (!ObjectUtils.isFastClick(2000L)) {
                    showOneLoginDialog();
                }
                break;
            case "EVENT_YES_ME_DOT":
                mBinding.imgRemindMe.setVisibility(View.VISIBLE);
                break;
            case "EVENT_NO_ME_DOT":
                mBinding.imgRemindMe.setVisibility(View.GONE);
                break;
            case "EVENT_UPDATE_CONFIG":
                // With the offer timer valid and a page other than 0 selected, the banner hides on
                // the message tab and shows elsewhere; at position 0 its visibility is left as is.
                // The timer then starts, and a running timer opens LimitedGemsActivity.
                if(LimitedGemsHelper.getInstance().canShowTimer()){//判断活动有效
                    if(selectPosition>0){
                        if ((fragments.get(selectPosition) instanceof MessageFragment)) {
                            mBinding.limitedTime.setVisibility(View.GONE);
                        } else {
                            mBinding.limitedTime.setVisibility(View.VISIBLE);
                        }
                    }
                    LimitedGemsHelper.getInstance().startTimer();

                    if(LimitedGemsHelper.getInstance().isTimerRunning()){
                        LimitedGemsActivity.start(SocialApplication.getContext());
                    }
                }

                // userType 5 with star change 1 or -1 gets the level dialog when
                // TimeUtils.isOverDays reports 7 days passed since the stored time.
                if(AppPrefs.getInstance().getUserInfo().getUserType() == 5){
                    ConfigData configData = AppPrefs.getInstance().getConfigInfo();
                    if(configData.getStarChange() == 1 || configData.getStarChange() == -1){
                       if(TimeUtils.isOverDays(AppPrefs.getInstance().getShowLevelDialogTime(),7)){
                           TaskLevelDialog taskLevelDialog = TaskLevelDialog.create(getSupportFragmentManager(),configData.getStarChange(),configData.getStarLevel());
                           taskLevelDialog.show();
                       }
                    }
                }
                break;

            case "EVENT_UPDATE_HOME_BOTTOM_BTN":
                // userType 6 gets the audit dialog for its step at most once per 4000 ms; other
                // types mark the bottom buttons updated and run a non-initial rebuild, which
                // changes the layout only if its category changed.
                if (AppPrefs.getInstance().getUserInfo().getUserType() == 6) {
                    int nextStep = AppPrefs.getInstance().getUserInfo().getAuditStep();
                    switch (nextStep) {
                        case 10:
                            content = getString(R.string.anchor_audit_fail);
                            break;
                        case 11:
                            content = getString(R.string.anchor_audit_step_11);
                            break;
                        case 12:
                            content = getString(R.string.anchor_audit_fail_what);
                            break;
                    }
                    long nowTime = SystemClock.uptimeMillis();
                    if (nowTime - lastonclickTime > 4000) {
                        lastonclickTime = nowTime;
                        showAuditDialog(content);
                    }
                } else {
                    AppPrefs.getInstance().setBottomBtnUpdated(true);
                    initViewPager(false, true);
                }
                // The download check runs for every user type, after either branch above.
                if (AuthGate.isAllowed()) {
                    FaceUnityDownloadHelper.getInstance().startDownload();
                }
                // The home double-click guide shows unless it was shown before or the user is type
                // 5.
                if (AppPrefs.getInstance().isHomeGuidHomeClick() || AppPrefs.getInstance().getUserInfo().getUserType() == 5) {
                } else {
                    showHomeClickGuide();
                }
                break;
            case "EVENT_SINGIN_SHOW_GUID":
                showVipGuid();
                break;

            case "HOT_GUIDE_FINISH":
                {
                    checkGuide();
                }
                break;
            // This path checks userType 1 or 3 only, without the invite-enabled flag the guide
            // paths use.
            case "SHOW_ANCHOR_DIALOG":
                if(AppPrefs.getInstance().getUserInfo().getUserType() == 1 || AppPrefs.getInstance().getUserInfo().getUserType() == 3){
                    getAnchorInviteDialog();
                }
                break;
        }
    }

    /**
     * Switches to the Me or Message tab only when it is visible and re-posts the same string for
     * the fragments; onMessageEvent has no case for either string.
     */
    public void showGuide(String event) {
        switch (event) {
            case "EVENT_GUIDE_LIVE_REPORT":
                if (mBinding.clMe.getVisibility() == View.VISIBLE) {
                    clickBottomView(mBinding.clMe);
                    EventBus.getDefault().post("EVENT_GUIDE_LIVE_REPORT");
                }
                break;
            case "EVENT_GUIDE_QUICK_CALL":
                if (mBinding.clMessage.getVisibility() == View.VISIBLE) {
                    clickBottomView(mBinding.clMessage);
                    EventBus.getDefault().post("EVENT_GUIDE_QUICK_CALL");
                }
                break;
        }
    }

    /**
     * Shows the one-time home double-click guide. Two clicks within CLICK_INTERVAL_TIME (3000 ms)
     * count as a double click: they select the home tab, post the refresh event, and call
     * home_two_click.remove() when k() returns true. lastClickTime is static, so the interval carries
     * over between instances.
     */
    private void showHomeClickGuide() {
        com.app.hubert.guide.model.HighlightOptions.Builder highlightBuilder = new com.app.hubert.guide.model.HighlightOptions.Builder();
        highlightBuilder.setOnHighlightClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View view) {
                           long currentTime = SystemClock.uptimeMillis();
                           // Example: clicks at 10000 and 12000 ms differ by 2000, under 3000, so
                           // the second is a double click. That branch returns before storing the
                           // time, so a third click at 12500 also counts.
                           if (currentTime - lastClickTime < CLICK_INTERVAL_TIME) { // Double-click event processing
                               Log.d("btn listener:", "btn is doubleClicked!");
                               clickBottomView(mBinding.clHome);
                               EventBus.getDefault().post("EVENT_REFRESH_DISCOVER");
                               // The guide is removed only while its controller reports it is
                               // still showing.
                               if (null != home_two_click && home_two_click.isShowing()) {
                                   home_two_click.remove();
                               }

                               return;
                           }
                           lastClickTime = currentTime;
                           Log.d("btn listener:", "btn is clicked!");
                       }
                   }
        );

        com.app.hubert.guide.model.HighlightOptions highlightOptions = highlightBuilder.build();

        com.app.hubert.guide.core.Builder builder = com.app.hubert.guide.NewbieGuide.with(this);
        // The caller checks isHomeGuidHomeClick and onShowed sets it, which is what keeps this
        // guide from showing again.
        builder.setLabel("home_two_click");
        builder.setShowCounts(1);
        builder.alwaysShow(true);

        com.app.hubert.guide.model.GuidePage guidePage = com.app.hubert.guide.model.GuidePage.newInstance();
        // imgHome gets two highlights: one carrying the click handler and one circle with radius
        // 33.
        guidePage.addHighLight(mBinding.imgHome, highlightOptions);
        guidePage.addHighLight(mBinding.imgHome, com.app.hubert.guide.model.HighLight.Shape.CIRCLE, 33);
        guidePage.setLayoutRes(R.layout.layout_guide_two_click);

        builder.addGuidePage(guidePage);
        builder.setOnGuideChangedListener(new com.app.hubert.guide.listener.OnGuideChangedListener() {
            @Override
            public void onShowed(com.app.hubert.guide.core.Controller controller) {
                AppPrefs.getInstance().setHomeGuidHomeClick(true);
            }

            @Override
            public void onRemoved(com.app.hubert.guide.core.Controller controller) {

            }
        });

        // Stored so the click handler can remove the guide.
        home_two_click = builder.show();
    }

    /**
     * Only when the audio tab is visible; the flag checked depends on isShowLive, and the party
     * guide then chains to the matching guide.
     */
    private void showVipGuid() {
        if (mBinding.clAudio.getVisibility() == View.VISIBLE) {
            if (isShowLive) {
                if (!AppPrefs.getInstance().isShowGuidHomeLive()) {
                    showPartyGuid();
                }
            } else {
                if (!AppPrefs.getInstance().isShowGuidHomeGirl()) {
                    showPartyGuid();
                }
            }
        }
    }

    private void showOneLoginDialog() {
        LoginErrorDialog dialog = LoginErrorDialog.create(getSupportFragmentManager(), false, true, getString(R.string.one_login_title), getString(R.string.one_login_content), getString(R.string.one_login_btn), getString(R.string.one_login_more));
        dialog.show();
        // OK logs out and restarts at login; no cancel handler is set here.
        dialog.setOKOnclickListener((v) -> onLoginErrorConfirmClick(dialog, v));
    }

    /**
     * First call per instance only. Forced updates need just the 3000 ms gap since
     * lastonclickTime; optional ones also need the stored show flag, which initView sets to true
     * and cancel or onPause can set to false.
     */
    private void showUpdateDialog(SettingsInfo.AppVersion version) {
        if (isShowUpdateDialog) {
            isShowUpdateDialog = false;
        } else {
            return;
        }
        if (version.getForce() == 1) {
            long nowTime = SystemClock.uptimeMillis();
            if (nowTime - lastonclickTime > CLICK_INTERVAL_TIME) {
                PublicDialog dialog = PublicDialog.create(getSupportFragmentManager(), false, true, getString(R.string.update_now), version.getContent(), getString(R.string.gp_ok), getString(R.string.cancel));
                dialog.show();
                dialog.setOKOnclickListener((v) -> onUpdateConfirmClick(version, v));
            }
        } else {
            long nowTime = SystemClock.uptimeMillis();
            if (nowTime - lastonclickTime > CLICK_INTERVAL_TIME && AppPrefs.getInstance().isShowUpdateDialog()) {
                PublicDialog dialog = PublicDialog.create(getSupportFragmentManager(), true, false, getString(R.string.update_now), version.getContent(), getString(R.string.gp_ok), getString(R.string.cancel));
                dialog.show();
                dialog.setOKOnclickListener((v) -> onUpdateOptionalConfirmClick(version, v));
                dialog.setCancelOnclickListener(v -> {
                    dialog.dismiss();
                    AppPrefs.getInstance().setShowUpdateDialog(false);
                });
            }
        }
    }

    /**
     * NEW_TASK with CLEAR_TASK finishes the existing task, so this screen becomes its root.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }


    public static void start(Context context, int startType) {
        context.startActivity(getStartIntent(context, startType));
    }

    /**
     * CLEAR_TOP with SINGLE_TOP delivers to an existing instance through onNewIntent, where the
     * type extra picks the message sub-page.
     */
    public static Intent getStartIntent(Context context, String type) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("type", type);
        return intent;
    }

    public static void start(Context context, String type) {
        context.startActivity(getStartIntent(context, type));
    }

    /**
     * Guide on the goddess icon, removed 4000 ms after it shows; removal marks the god-girl guide
     * shown and requests the anchor invite dialog for userType 3 or for userType 1 with invites
     * enabled.
     */
    private void showGodGirlGuid() {
        com.app.hubert.guide.core.Builder builder = com.app.hubert.guide.NewbieGuide.with(this);
        builder.setLabel("god_girl_guide");
        builder.setShowCounts(1);
        builder.alwaysShow(true);
        com.app.hubert.guide.model.GuidePage highlightView = com.app.hubert.guide.model.GuidePage.newInstance();
        highlightView.addHighLight(mBinding.imgGoddess, com.app.hubert.guide.model.HighLight.Shape.CIRCLE, 33);
        highlightView.setLayoutRes(R.layout.layout_guide_god_girl);
        builder.addGuidePage(highlightView);
        builder.setOnGuideChangedListener(new com.app.hubert.guide.listener.OnGuideChangedListener() {
            private void dismissGuide() {
                god_girl_guide.remove();
            }

            @Override
            public void onShowed(com.app.hubert.guide.core.Controller controller) {
                // new Handler() binds to the looper of the thread running onShowed; dismissGuide
                // removes through god_girl_guide.
                new Handler().postDelayed(() -> dismissGuide(), 4000L);
            }

            @Override
            public void onRemoved(com.app.hubert.guide.core.Controller controller) {
                AppPrefs.getInstance().setShowGuidHomeGirl(true);
                if((AppPrefs.getInstance().isAnchorInviteEnabled() && AppPrefs.getInstance().getUserInfo().getUserType() == 1) || AppPrefs.getInstance().getUserInfo().getUserType() == 3){
                    getAnchorInviteDialog();
                }
            }
        });
        god_girl_guide = builder.show();
    }
    /**
     * Skipped while the dialog is showing. Needs at least two anchors; the first two are copied
     * into a new ArrayList because the dialog takes an ArrayList and subList returns a view. Fewer
     * than two show nothing.
     */
    private void getAnchorInviteDialog(){
        if(publicAnchorDialog!=null && publicAnchorDialog.isShow()){
            return;
        }
        AnchorInviteHelper.getInstance().requestInvite(new AnchorInviteHelper.AnchorInviteCallback() {

            @Override
            public void onIdReceived(int inviteId) {

            }

            @Override
            public void onListReceived(ArrayList<AnchorInfo> items) {
                if(items.size()>=2){
                    List<AnchorInfo> anchorInfos = items.subList(0,2);
                    ArrayList<AnchorInfo> temp = new ArrayList<>();
                    temp.addAll(anchorInfos);
                    publicAnchorDialog = PublicAnchorDialog.create(getSupportFragmentManager(),temp);
                    publicAnchorDialog.show();

                    MobclickAgent.onEvent(HomeActivity.this, "host_recommened_window_show");
                    AnalyticsTracker.getInstance().trackEvent("host_recommened_window_show");
                }
            }
        });
    }
    /**
     * Returns early when party_guide.isShowing() is true. a() closes this guide after 4000 ms. b() chains
     * to the live or god-girl guide, which may in turn request the anchor invite dialog.
     */
    private void showPartyGuid() {
        if (null != party_guide && party_guide.isShowing()) {
            return;
        }
        com.app.hubert.guide.core.Builder builder = com.app.hubert.guide.NewbieGuide.with(this);
        builder.setLabel("party_guide");
        builder.setShowCounts(1);
        builder.alwaysShow(true);
        com.app.hubert.guide.model.GuidePage highlightView = com.app.hubert.guide.model.GuidePage.newInstance();
        // Highlights the audio tab icon.
        highlightView.addHighLight(mBinding.imgAudio, com.app.hubert.guide.model.HighLight.Shape.CIRCLE, 33);
        highlightView.setLayoutRes(R.layout.layout_guide_party);
        builder.addGuidePage(highlightView);
        builder.setOnGuideChangedListener(new com.app.hubert.guide.listener.OnGuideChangedListener() {
            private void dismissGuide() {
                party_guide.remove();
            }

            @Override
            public void onShowed(com.app.hubert.guide.core.Controller controller) {
                new Handler().postDelayed(() -> dismissGuide(), 4000L);
            }

            @Override
            public void onRemoved(com.app.hubert.guide.core.Controller controller) {
                // Chains to the live guide or the god-girl guide, matching the goddess tab's mode.
                if (isShowLive) {
                    showLiveGuid();
                } else {
                    showGodGirlGuid();
                }
            }
        });
        party_guide = builder.show();
    }

    /**
     * Same flow as the god-girl guide, but removal marks the live guide shown.
     */
    private void showLiveGuid() {

        com.app.hubert.guide.core.Builder builder = com.app.hubert.guide.NewbieGuide.with(this);
        builder.setLabel("live_guide");
        builder.setShowCounts(1);
        builder.alwaysShow(true);
        com.app.hubert.guide.model.GuidePage highlightView = com.app.hubert.guide.model.GuidePage.newInstance();
        highlightView.addHighLight(mBinding.imgGoddess, com.app.hubert.guide.model.HighLight.Shape.CIRCLE, 33);
        highlightView.setLayoutRes(R.layout.layout_guide_live);
        builder.addGuidePage(highlightView);
        builder.setOnGuideChangedListener(new com.app.hubert.guide.listener.OnGuideChangedListener() {
            private void dismissGuide() {
                live_guide.remove();
            }

            @Override
            public void onShowed(com.app.hubert.guide.core.Controller controller) {
                new Handler().postDelayed(() -> dismissGuide(), 4000L);

            }

            @Override
            public void onRemoved(com.app.hubert.guide.core.Controller controller) {
                AppPrefs.getInstance().setShowGuidHomeLive(true);
                if((AppPrefs.getInstance().isAnchorInviteEnabled() && AppPrefs.getInstance().getUserInfo().getUserType() == 1) || AppPrefs.getInstance().getUserInfo().getUserType() == 3){
                    getAnchorInviteDialog();
                }
            }
        });
        live_guide = builder.show();
    }


    /**
     * Purchases are left to PayActivity or WalletsActivity when one of them is on top; otherwise
     * PurchaseHelper handles a non-null purchase here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PurchaseEvent event) {
        Activity context = ActivityStack.getInstance().getTopActivity();
        if ((context instanceof PayActivity) || (context instanceof WalletsActivity)) {
            return;
        }
        Purchase purchase = event.getPurchase();
        if(purchase != null){
            PurchaseHelper.handlePurchase(purchase);
        }
    }

    private void onCheckInStatusResponse(ApiResponse response) throws Exception {
        CheckInStatus info = (CheckInStatus) response.getData();
        // Opens daily sign-in only when today's status exists and is not signed.
        if (info != null && info.getTodayStatus() != null && !info.getTodayStatus().isSigned()) {
            DailySignInActivity.start(this, true, "1");
        }
        RxUtils.dispose(mStatusDisposable);
    }

    private void requestCheckInStatus() {
        mStatusDisposable = ApiClient.getService().requestCheckInStatus(UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    onCheckInStatusResponse(response);
                }, ((e) -> {
                    onCheckInStatusError(e);
                }));
    }


    private void onCheckInStatusError(Throwable e) throws Exception {
        RxUtils.dispose(mStatusDisposable);
    }

    private void requestLiveInvite() {
        liveInviteDisposable = ApiClient.getService().inviteRecommend(UUID.randomUUID().toString(), System.currentTimeMillis(), "")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    onLiveInviteResponse(response);
                }, ((e) -> {
                    onLiveInviteError(e);
                }));
    }

    /**
     * A null response or null data shows nothing and leaves today's count unchanged; the
     * subscription is disposed either way.
     */
    private void onLiveInviteResponse(ApiResponse response) throws Exception {
        if (ObjectUtils.isNotNull(response)) {
            if (ObjectUtils.isNotNull(response.getData())) {
                showLiveInviteDialog((InviteInfo) response.getData());
            }
        }
        RxUtils.dispose(liveInviteDisposable);
    }

    /**
     * Reports each payment at most once per order id: the id is checked first and marked only
     * after the events are sent. The server-side delete runs after the marking, and a failed
     * delete is only logged. An order that comes back from getPayNotify later is therefore stopped
     * by the id check. getProductTypeName() never returns null.
     */
    private void sendPayEvent(Payment payment) {
        if (payment == null) {
            return;
        }
        if (AppPrefs.getInstance().hasPayNotify(payment.orderId)) {
            return;
        }
        // Firebase purchase event with the payment fields; VIP and GEM also get a typed Firebase
        // event and an Analytics track event with the same keys.
        Map<String, Object> map = new HashMap<>();
        map.put("type", payment.getProductTypeName());
        map.put("channel", payment.getChannelName());
        map.put("value", payment.amount);
        map.put("currency", payment.productCurrency);
        map.put("content_id", payment.productId);
        map.put("order_id", payment.orderId);

        FirebaseTracker.getInstance().logEvent("purchase", map);
        if (payment.getProductTypeName().equals("VIP")) {
            FirebaseTracker.getInstance().logEvent("purchase_success_type_vip", map);

            try{
                Map<String, Object> keyMap = new HashMap<String, Object>();
                keyMap.put("type", payment.getProductTypeName());
                keyMap.put("channel", payment.getChannelName());
                keyMap.put("value", payment.amount);
                keyMap.put("currency", payment.productCurrency);
                keyMap.put("content_id", payment.productId);
                keyMap.put("order_id", payment.orderId);
                Analytics.getInstance().track("purchase_success_type_vip", new JSONObject(keyMap));
            }catch (Exception e){
                LogUtils.error(e);
            }



        }
        if (payment.getProductTypeName().equals("GEM")) {
            FirebaseTracker.getInstance().logEvent("purchase_success_type_gems", map);

            try{
                Map<String, Object> keyMap = new HashMap<String, Object>();
                keyMap.put("type", payment.getProductTypeName());
                keyMap.put("channel", payment.getChannelName());
                keyMap.put("value", payment.amount);
                keyMap.put("currency", payment.productCurrency);
                keyMap.put("content_id", payment.productId);
                keyMap.put("order_id", payment.orderId);
                Analytics.getInstance().track("purchase_success_type_gems", new JSONObject(keyMap));
            }catch (Exception e){
                LogUtils.error(e);
            }

        }

        // timeLimit 1 adds purchase_success_type_activity, typed GEM_ACTIVITY, whatever the
        // product type.
        if (payment.timeLimit == 1) {
            Map<String, Object> activityMap = new HashMap<>();
            activityMap.put("type", "GEM_ACTIVITY");
            activityMap.put("channel", payment.getChannelName());
            activityMap.put("value", payment.amount);
            activityMap.put("currency", payment.productCurrency);
            activityMap.put("content_id", payment.productId);
            activityMap.put("order_id", payment.orderId);
            FirebaseTracker.getInstance().logEvent("purchase_success_type_activity", activityMap);
        }

        AppPrefs.getInstance().addPayNotify(payment.orderId);
        ApiClient.getService().deletePayNotify(payment.orderId, UUID.randomUUID().toString(), System.currentTimeMillis()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe((response) -> {
        }, ((e) -> {
            e.printStackTrace();
        }));
    }

    /**
     * Logs buy, sets pay entrance 6, dismisses the dialog and opens PayActivity.
     */
    private void onBuyGemsClick(PublicDialog dialog, View v) {
        HashMap<String, String> map = new HashMap<>();
        map.put("action", "buy");
        MobclickAgent.onEvent(SocialApplication.getContext(), "insufficient_popup_action", map);
        AppPrefs.getInstance().setPayEntrance(6);
        dialog.dismiss();
        PayActivity.start(HomeActivity.this);
    }

}
