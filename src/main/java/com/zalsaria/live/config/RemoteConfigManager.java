/*
 * Pulls values from Firebase Remote Config and copies them into the app's local stores AppPrefs,
 * AppConfig and PopupConfig. The lazily created singleton sets up the Remote Config client once,
 * with a one-hour minimum fetch interval and XML defaults. fetchConfig then fetches and activates,
 * and its completion listener hands the task to applyConfig. applyConfig reads every key, writes
 * most values unconditionally, and gates the five server URLs through isValidUrl so that a value
 * failing the check leaves the stored URL untouched. It then logs the raw values, and writes
 * nothing at all when the task fails.
 */
package com.zalsaria.live.config;

import android.text.TextUtils;
import android.util.Log;

import com.zalsaria.live.R;
import com.zalsaria.live.data.AppConfig;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.data.PopupConfig;
import com.zalsaria.live.utils.LogUtils;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class RemoteConfigManager {
    /**
     * Declared volatile so that the double-checked lock in getInstance never lets another thread
     * see a reference before the constructor's writes are visible.
     */
    private static volatile RemoteConfigManager instance = null;
    /**
     * Set once in the constructor. fetchConfig fetches into this client and applyConfig reads from
     * it, so both work on the same activated values.
     */
    private FirebaseRemoteConfig remoteConfig;

    private RemoteConfigManager() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings.Builder configSettings = new FirebaseRemoteConfigSettings.Builder();
        // Debug mode stays off. A fetch within 3600 seconds of the last successful one is served
        // from the client's cache rather than the network.
        configSettings.setDeveloperModeEnabled(false);
        configSettings.setMinimumFetchIntervalInSeconds(3600L);

        FirebaseRemoteConfigSettings configSettings1 = configSettings.build();
        // Issues a fetch with a zero-second cache expiration. The returned task is not observed,
        // and nothing is activated at this point.
        remoteConfig.fetch(0L);
        // Both the settings and the defaults from R.xml.remote_config_defaults are applied
        // asynchronously. The defaults are what getLong and getString return for keys the server
        // has not supplied.
        remoteConfig.setConfigSettingsAsync(configSettings1);
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
    }


    /**
     * The unsynchronized null check avoids taking the lock once the instance exists. The second
     * check inside the lock stops two racing threads from each running the constructor, along with
     * its fetch and settings calls.
     */
    public static RemoteConfigManager getInstance() {
        if (RemoteConfigManager.instance == null) {
            synchronized (RemoteConfigManager.class) {
                if (instance == null) {
                    instance = new RemoteConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Used for the API, IM, event and upload addresses, which must look like http URLs. The
     * streaming schemes accepted for the zego address are rejected here.
     */
    private boolean isHttpUrl(String url) {
        return isValidUrl(url, false);
    }

    // allowRtmp additionally accepts streaming schemes
    private boolean isValidUrl(String url, boolean allowRtmp) {
        if (allowRtmp) {
            return !TextUtils.isEmpty(url) && (
                    url.contains("http")
                            || url.contains("https")
                            || url.contains("rtmp")

                            || url.contains("avertp")
            );
        }
        return !TextUtils.isEmpty(url) && (
                url.contains("http") || url.contains("https")
        );
    }


    /**
     * Runs as the fetchAndActivate completion callback. On an unsuccessful task it does nothing,
     * so every stored value keeps what it held before. On success it reads the current values,
     * where a key missing from both the server and the XML defaults yields 0 for getLong and an
     * empty string for getString.
     */
    private void applyConfig(Task<Boolean> task) {
        if (task.isSuccessful()) {
            // All reads come first and all writes follow. As a result the value handed to each
            // setter and the value later logged come from the same read.
            long callShow = remoteConfig.getLong("fc_call_show_hangup");
            long adInterUserDetailRate = remoteConfig.getLong("fc_ad_inter_user_detail_rate");
            long adInterUserDetailLimit = remoteConfig.getLong("fc_ad_inter_user_detail_limit");
            long adInterVipRate = remoteConfig.getLong("fc_ad_vip_inter_rate");
            long adInterVipLimit = remoteConfig.getLong("fc_ad_vip_inter_limit");
            long adInterFreeGemsRate = remoteConfig.getLong("fc_free_gems_fullscreen_rate");
            long adInterFreeGemsLimit = remoteConfig.getLong("fc_free_gems_fullscreen_limit");

            // Non-server strings such as this one reach their setter without the URL check that
            // the server addresses get. An empty remote value is therefore passed on as is.
            String updateLink = remoteConfig.getString("fc_gg_update_link");
            long callVideo = remoteConfig.getLong("fc_call_video_price");
            long callVoice = remoteConfig.getLong("fc_call_audio_price");
            long translate = remoteConfig.getLong("fc_translation_price");

            long adNativeSplash = remoteConfig.getLong("fc_ad_native_splash_rate");
            long adNativeHot = remoteConfig.getLong("fc_ad_native_hot_rate");
            long adNativeProfileOut = remoteConfig.getLong("fc_ad_native_profile_out_rate");
            long adNativeProfileBottom = remoteConfig.getLong("fc_ad_native_profile_bottom_rate");
            long adNativeIm = remoteConfig.getLong("fc_ad_native_im_rate");

            // Room values, like most longs here, are passed to AppPrefs exactly as read, with no
            // range or sign check.
            long roomCountdown = remoteConfig.getLong("fc_room_countdown");
            long roomMusicTimeLimit = remoteConfig.getLong("fc_room_music_time_limit");
            long roomMusicNumLimit = remoteConfig.getLong("fc_room_music_num_limit");

            // These two are the only values sent to AppConfig, and both are scaled by 1000 first,
            // further down.
            long gemsLimitedTime = remoteConfig.getLong("fc_gems_limited_time");
            long gemsGapTime = remoteConfig.getLong("fc_gems_gap_time");
            long afEventClientControl = remoteConfig.getLong("fc_af_event_client_control");

            long adProfileOutSwitch = remoteConfig.getLong("fc_ad_profile_out_type_switch");
            long adNearbyNativeBannerShow = remoteConfig.getLong("fc_nearby_native_banner_show");
            long adNearbyNativeBannerRate = remoteConfig.getLong("fc_nearby_native_banner_rate");
            long adNearbyNativeBannerLimit = remoteConfig.getLong("fc_nearby_native_banner_limit");
            long show_factmatch_btn = remoteConfig.getLong("fc_user_match_turn");

            // Bonus task values are stored one-to-one under matching AppPrefs setters. The host
            // reward key is read into bonusanchorReceive and written through
            // setBonusTaskAnchorReceive.
            long bonusTaskTimeLimit = remoteConfig.getLong("fc_bonus_task_time_limit");
            long bonusTaskRewardRate = remoteConfig.getLong("fc_bonus_task_reward_rate");
            long bonusTaskImageSend = remoteConfig.getLong("fc_bonus_task_image_send");
            long bonusTaskVoiceSend = remoteConfig.getLong("fc_bonus_task_voice_send");
            long bonusTaskMessageReceive = remoteConfig.getLong("fc_bonus_task_message_receive");
            long bonusanchorReceive = remoteConfig.getLong("fc_bonus_task_host_reward");

            long DailyTaskSwitch = remoteConfig.getLong("fc_daily_task_switch");

            // Goes to PopupConfig.setShowIntervalHours rather than to AppPrefs, unchanged.
            long vipPopupShow = remoteConfig.getLong("fc_vip_popup_show");

            long catchFishSwitch = remoteConfig.getLong("fc_catch_fish_switch");
            long gameFruitSwitch = remoteConfig.getLong("fc_game_fruit_switch");
            long gamePlaneSwitch = remoteConfig.getLong("fc_game_plane_switch");

            // Server addresses: unlike the other values, each of these is stored only if it passes
            // the URL check further down.
            String urlApi = remoteConfig.getString("fc_url_api");
            String urlIm = remoteConfig.getString("fc_url_sso");
            String urlEvent = remoteConfig.getString("fc_url_report");
            String upload = remoteConfig.getString("fc_url_upload");

            // The only value checked with allowRtmp true, so text containing rtmp or the other
            // streaming scheme also counts as valid.
            String urlZego = remoteConfig.getString("fc_url_zego");

            long IsShowLive = remoteConfig.getLong("fc_is_show_live_icon");

            long adVideoWatchInterval = remoteConfig.getLong("fc_ad_video_watch_interval");

            // Each min and max pair is stored as received. Nothing here checks that the min is not
            // greater than the max.
            long liveVideoInviteSwitch = remoteConfig.getLong("fc_live_video_invite_switch");
            long liveVideoInviteLimit = remoteConfig.getLong("fc_live_video_invite_limit");
            long liveVideoInviteFirstMin = remoteConfig.getLong("fc_live_video_invite_first_min");
            long liveVideoInviteFirstMax = remoteConfig.getLong("fc_live_video_invite_first_max");
            long liveVideoInviteIntervalMin = remoteConfig.getLong("fc_live_video_invite_interval_min");
            long liveVideoInviteIntervalMax = remoteConfig.getLong("fc_live_video_invite_interval_max");

            long liveVideoAnchorStart = remoteConfig.getLong("fc_live_video_anchor_start");

            String feedback_Url = remoteConfig.getString("fc_feedback_url");

            long register_add_email_show = remoteConfig.getLong("fc_register_add_email_show");
            long me_add_email_show = remoteConfig.getLong("fc_me_add_email_show");
            long register_add_email_skip_show = remoteConfig.getLong("fc_register_add_email_skip_show");

            // Multiplied by 1000 before it is stored through setRechargeTime, so a remote 15
            // becomes 15000.
            long callCountdownTime = remoteConfig.getLong("fc_call_countdown_time");

            long buyVipCloseWindowsSwitch = remoteConfig.getLong("fc_buy_vip_close_windows_switch");
            long buyGemsCloseWindowsSwitch = remoteConfig.getLong("fc_buy_gems_close_windows_switch");
            long buyActivityCloseWindowsSwitch = remoteConfig.getLong("fc_buy_activity_close_windows_switch");
            long buyVipNewUserWindowsSwitch = remoteConfig.getLong("fc_buy_vip_new_user_windows_switch");
            long buyVipChatVideoAndGift = remoteConfig.getLong("fc_buy_vip_chat_video_and_gift");
            long gemBuyFirstChargeDiscountWindowSwitch = remoteConfig.getLong("fc_gem_buy_first_charge_discount_window_switch");
            long buyVipNonMembersWindowsSwitch = remoteConfig.getLong("fc_buy_vip_non_members_windows_switch");

            // SayHi 上限频率
            long sayHiUpperLimitFrequency = remoteConfig.getLong("fc_SayHi_upper_limit_frequency");

            // feedback json
            String feedback_json = remoteConfig.getString("fc_feedback_json");

            // 显示通知弹窗 未读数
            long showNotifyDialogUnreadCount = remoteConfig.getLong("fc_show_notify_dialog_unread_count");
            // 礼物请求间隔
            long requestGiftInterval = remoteConfig.getLong("fc_request_gift_interval");
            // 预加载礼物资源余额
            long preloadGiftResBalance = remoteConfig.getLong("fc_preload_gift_res_balance");

            // 非VIP 与 VIP 的消息限制
            long notVipMessaging = remoteConfig.getLong("fc_Not_VIP_messaging");
            long vipMessaging = remoteConfig.getLong("fc_VIP_messaging");


            // Read under a key without the fc_ prefix that every other key uses.
            String upi = remoteConfig.getString("upi");

            // Writes begin here. Every setter from this point through setUpi runs on each
            // successful task, whatever the value read.
            AppPrefs.getInstance().setRegisterAddEmailShow(register_add_email_show);
            AppPrefs.getInstance().setRegisterAddEmailSkipShow(register_add_email_skip_show);
            AppPrefs.getInstance().setMeAddEmailShow(me_add_email_show);


            AppPrefs.getInstance().setCallShowHangup((callShow));
            AppPrefs.getInstance().setAdInterUserDetailRate((adInterUserDetailRate));
            AppPrefs.getInstance().setAdInterUserDetailLimit((adInterUserDetailLimit));
            AppPrefs.getInstance().setAdInterVipRate((adInterVipRate));
            AppPrefs.getInstance().setAdInterVipLimitValue((adInterVipLimit));
            AppPrefs.getInstance().setAdInterFreeGemsRate((adInterFreeGemsRate));
            AppPrefs.getInstance().setAdInterFreeGemsLimit((adInterFreeGemsLimit));

            AppPrefs.getInstance().setUpdateLink((updateLink));
            AppPrefs.getInstance().setCallVideoPrice((callVideo));
            AppPrefs.getInstance().setCallAudioPrice((callVoice));
            AppPrefs.getInstance().setTranslationPrice((translate));
            AppPrefs.getInstance().setAdNativeSplashRate((adNativeSplash));
            AppPrefs.getInstance().setAdNativeHotRate((adNativeHot));
            AppPrefs.getInstance().setAdNativeProfileOutRate((adNativeProfileOut));
            AppPrefs.getInstance().setAdNativeProfileBottomRate((adNativeProfileBottom));
            AppPrefs.getInstance().setAdNativeImRate((adNativeIm));
            AppPrefs.getInstance().setRoomCountdown((roomCountdown));
            AppPrefs.getInstance().setRoomMusicTimeLimit((roomMusicTimeLimit));
            AppPrefs.getInstance().setRoomMusicNumLimit((roomMusicNumLimit));

            // The remote numbers are multiplied by 1000 before storing. For example,
            // gemsLimitedTime 30 is stored as 30000 and gemsGapTime 5 as 5000.
            AppConfig.getInstance().setGemsLimitedTime((gemsLimitedTime * 1000));
            AppConfig.getInstance().setGemsGapTime((gemsGapTime * 1000));

            AppPrefs.getInstance().setAfEventClientControl((afEventClientControl));

            AppPrefs.getInstance().setAdProfileOutTypeSwitch((adProfileOutSwitch));

            AppPrefs.getInstance().setNearbyNativeBannerShow((adNearbyNativeBannerShow));
            AppPrefs.getInstance().setNearbyNativeBannerRate((adNearbyNativeBannerRate));
            AppPrefs.getInstance().setNearbyNativeBannerLimit((adNearbyNativeBannerLimit));
            // The value read from fc_user_match_turn is stored through setShowFactmatchButton.
            AppPrefs.getInstance().setShowFactmatchButton((show_factmatch_btn));

            AppPrefs.getInstance().setBonusTaskTimeLimit((bonusTaskTimeLimit));
            AppPrefs.getInstance().setBonusTaskRewardRate((bonusTaskRewardRate));
            AppPrefs.getInstance().setBonusTaskImageSend((bonusTaskImageSend));
            AppPrefs.getInstance().setBonusTaskVoiceSend((bonusTaskVoiceSend));
            AppPrefs.getInstance().setBonusTaskMessageReceive((bonusTaskMessageReceive));
            AppPrefs.getInstance().setBonusTaskAnchorReceive((bonusanchorReceive));
            AppPrefs.getInstance().setDailyTaskSwitch((DailyTaskSwitch));

            // Sent to PopupConfig rather than AppPrefs, with no scaling.
            PopupConfig.getInstance().setShowIntervalHours(vipPopupShow);


            AppPrefs.getInstance().setCatchFishSwitch((catchFishSwitch));
            AppPrefs.getInstance().setGameFruitSwitch((gameFruitSwitch));
            AppPrefs.getInstance().setGamePlaneSwitch((gamePlaneSwitch));

            AppPrefs.getInstance().setIsShowLive((IsShowLive));
            AppPrefs.getInstance().setAdVideoWatchInterval((adVideoWatchInterval));


            AppPrefs.getInstance().setLiveVideoInviteSwitch((liveVideoInviteSwitch));
            AppPrefs.getInstance().setLiveVideoInviteLimit((liveVideoInviteLimit));
            AppPrefs.getInstance().setLiveVideoInviteFirstMin((liveVideoInviteFirstMin));
            AppPrefs.getInstance().setLiveVideoInviteFirstMax((liveVideoInviteFirstMax));
            AppPrefs.getInstance().setLiveVideoInviteIntervalMin((liveVideoInviteIntervalMin));
            AppPrefs.getInstance().setLiveVideoInviteIntervalMax((liveVideoInviteIntervalMax));

            AppPrefs.getInstance().setLiveVideoAnchorStart((liveVideoAnchorStart));

            AppPrefs.getInstance().setFeedbackUrl((feedback_Url));

            AppPrefs.getInstance().setBuyVipCloseWindowsSwitch(buyVipCloseWindowsSwitch);
            AppPrefs.getInstance().setBuyGemsCloseWindowsSwitch(buyGemsCloseWindowsSwitch);
            AppPrefs.getInstance().setBuyActivityCloseWindowsSwitch(buyActivityCloseWindowsSwitch);
            AppPrefs.getInstance().setBuyVipNewUserWindowsSwitch(buyVipNewUserWindowsSwitch);
            AppPrefs.getInstance().setBuyVipChatVideoAndGift(buyVipChatVideoAndGift);
            AppPrefs.getInstance().setGemBuyFirstChargeDiscountWindowSwitch(gemBuyFirstChargeDiscountWindowSwitch);
            AppPrefs.getInstance().setBuyVipNonMembersWindowsSwitch(buyVipNonMembersWindowsSwitch);

            AppPrefs.getInstance().setSayHiUpperLimitFrequency(sayHiUpperLimitFrequency);

            // Stored as the raw string. It is not parsed or validated here, so malformed JSON is
            // saved just the same.
            AppPrefs.getInstance().setFeedBackJson(feedback_json);

            AppPrefs.getInstance().setShowNotifyDialogUnreadCount(showNotifyDialogUnreadCount);
            AppPrefs.getInstance().setRequestGiftIntervalSeconds(requestGiftInterval);
            AppPrefs.getInstance().setPreloadGiftResBalance(preloadGiftResBalance);

            AppPrefs.getInstance().setNotVipMessaging(notVipMessaging);
            AppPrefs.getInstance().setVipMessaging(vipMessaging);

            // Stored even when empty, because it is not a server address and gets no URL check.
            AppPrefs.getInstance().setUpi(upi);

            // A value failing the check is skipped silently and leaves the previously stored
            // address in place. For example, an empty fc_url_api keeps the last accepted API URL.
            if (isHttpUrl(urlApi)) {
                AppPrefs.getInstance().setUrlApi(urlApi);
            }
            if (isHttpUrl(urlIm)) {
                AppPrefs.getInstance().setUrlIm(urlIm);
            }
            if (isHttpUrl(urlEvent)) {
                AppPrefs.getInstance().setUrlEvent(urlEvent);
            }
            if (isHttpUrl(upload)) {
                AppPrefs.getInstance().setUpload(upload);
            }
            if (isValidUrl(urlZego, true)) {
                AppPrefs.getInstance().setZegoRtmp(urlZego);

            }

            // Scaled by 1000 at the moment of storing. The log line below shows the unscaled
            // number.
            AppPrefs.getInstance().setRechargeTime((callCountdownTime * 1000));
            // Logs the raw values as read, before any scaling. The gems and countdown entries
            // therefore show, for example, 30 where 30000 was stored.
            LogUtils.i("FirebaseConfig", "urlApi : " + urlApi);
            LogUtils.i("FirebaseConfig", "urlIm : " + urlIm);
            LogUtils.i("FirebaseConfig", "urlEvent : " + urlEvent);
            LogUtils.i("FirebaseConfig", "upload : " + upload);
            LogUtils.i("FirebaseConfig", "urlZego : " + urlZego);
            LogUtils.i("FirebaseConfig", "callShowHangup : " + callShow);
            LogUtils.i("FirebaseConfig", "adInterUserDetailRate : " + adInterUserDetailRate);
            LogUtils.i("FirebaseConfig", "adInterUserDetailLimit : " + adInterUserDetailLimit);
            LogUtils.i("FirebaseConfig", "adInterVipRate : " + adInterVipRate);
            LogUtils.i("FirebaseConfig", "adInterVipLimit : " + adInterVipLimit);
            LogUtils.i("FirebaseConfig", "adInterFreeGemsRate : " + adInterFreeGemsRate);
            LogUtils.i("FirebaseConfig", "adInterFreeGemsLimit : " + adInterFreeGemsLimit);
            LogUtils.i("FirebaseConfig", "updateLink : " + updateLink);
            LogUtils.i("FirebaseConfig", "callVideoPrice : " + callVideo);
            LogUtils.i("FirebaseConfig", "callVoicePrice : " + callVoice);
            LogUtils.i("FirebaseConfig", "translatePrice : " + translate);
            LogUtils.i("FirebaseConfig", "adNativeSplashRate : " + adNativeSplash);
            LogUtils.i("FirebaseConfig", "adNativeHotRate : " + adNativeHot);
            LogUtils.i("FirebaseConfig", "adNativeProfileOutRate : " + adNativeProfileOut);
            LogUtils.i("FirebaseConfig", "adNativeProfileBottomRate : " + adNativeProfileBottom);
            LogUtils.i("FirebaseConfig", "adNativeIMRate : " + adNativeIm);
            LogUtils.i("FirebaseConfig", "roomCountdown : " + roomCountdown);
            LogUtils.i("FirebaseConfig", "roomMusicTimeLimit : " + roomMusicTimeLimit);
            LogUtils.i("FirebaseConfig", "roomMusicNumLimit : " + roomMusicNumLimit);
            LogUtils.i("FirebaseConfig", "gemsLimitedTime : " + gemsLimitedTime);
            LogUtils.i("FirebaseConfig", "gemsGapTime : " + gemsGapTime);
            LogUtils.i("FirebaseConfig", "afEventClientControl : " + afEventClientControl);
            LogUtils.i("FirebaseConfig", "adProfileOutSwitch : " + adProfileOutSwitch);
            LogUtils.i("FirebaseConfig", "adNearbyNativeBannerShow : " + adNearbyNativeBannerShow);
            LogUtils.i("FirebaseConfig", "adNearbyNativeBannerRate : " + adNearbyNativeBannerRate);
            LogUtils.i("FirebaseConfig", "adNearbyNativeBannerLimit : " + adNearbyNativeBannerLimit);
            LogUtils.i("FirebaseConfig", "bonusTaskTimeLimit : " + bonusTaskTimeLimit);
            LogUtils.i("FirebaseConfig", "bonusTaskRewardRate : " + bonusTaskRewardRate);
            LogUtils.i("FirebaseConfig", "bonusTaskImageSend : " + bonusTaskImageSend);
            LogUtils.i("FirebaseConfig", "bonusTaskVocieSend : " + bonusTaskVoiceSend);
            LogUtils.i("FirebaseConfig", "bonusTaskMessageReceive : " + bonusTaskMessageReceive);
            LogUtils.i("FirebaseConfig", "bonusanchorReceive : " + bonusanchorReceive);

            // This one entry goes through android.util.Log directly rather than LogUtils.
            Log.i("FirebaseConfig", "show_factmatch_btn : " + show_factmatch_btn);
            LogUtils.i("FirebaseConfig", "vipPopupShow : " + vipPopupShow);

            LogUtils.i("FirebaseConfig", "catchFishSwitch : " + catchFishSwitch);
            LogUtils.i("FirebaseConfig", "IsShowLive : " + IsShowLive);
            LogUtils.i("FirebaseConfig", "adVideoWatchInterval : " + adVideoWatchInterval);

            LogUtils.i("FirebaseConfig", "liveVideoInviteSwitch : " + liveVideoInviteSwitch);
            LogUtils.i("FirebaseConfig", "liveVideoInviteLimit : " + liveVideoInviteLimit);
            LogUtils.i("FirebaseConfig", "liveVideoInviteFirstMin : " + liveVideoInviteFirstMin);
            LogUtils.i("FirebaseConfig", "liveVideoInviteFirstMax : " + liveVideoInviteFirstMax);
            LogUtils.i("FirebaseConfig", "liveVideoInviteIntervalMin : " + liveVideoInviteIntervalMin);
            LogUtils.i("FirebaseConfig", "liveVideoInviteIntervalMax : " + liveVideoInviteIntervalMax);
            LogUtils.i("FirebaseConfig", "liveVideoAnchorStart : " + liveVideoAnchorStart);
            LogUtils.i("FirebaseConfig", "feedback_Url: " + feedback_Url);

            LogUtils.i("FirebaseConfig", "register_add_email_show: " + register_add_email_show);
            LogUtils.i("FirebaseConfig", "register_add_email_skip_show " + register_add_email_skip_show);
            LogUtils.i("FirebaseConfig", "me_add_email_show: " + me_add_email_show);

            LogUtils.i("FirebaseConfig", "callCountdownTime: " + callCountdownTime);

            LogUtils.i("FirebaseConfig", "buyVipCloseWindowsSwitch: " + buyVipCloseWindowsSwitch);
            LogUtils.i("FirebaseConfig", "buyGemsCloseWindowsSwitch: " + buyGemsCloseWindowsSwitch);
            LogUtils.i("FirebaseConfig", "buyActivityCloseWindowsSwitch: " + buyActivityCloseWindowsSwitch);
            LogUtils.i("FirebaseConfig", "buyVipNewUserWindowsSwitch: " + buyVipNewUserWindowsSwitch);
            LogUtils.i("FirebaseConfig", "buyVipChatVideoAndGift: " + buyVipChatVideoAndGift);
            LogUtils.i("FirebaseConfig", "gemBuyFirstChargeDiscountWindowSwitch: " + gemBuyFirstChargeDiscountWindowSwitch);
            LogUtils.i("FirebaseConfig", "buyVipNonMembersWindowsSwitch: " + buyVipNonMembersWindowsSwitch);

            LogUtils.i("FirebaseConfig", "sayHiUpperLimitFrequency: " + sayHiUpperLimitFrequency);

            LogUtils.i("FirebaseConfig", "feedback_json: " + feedback_json);

            LogUtils.i("FirebaseConfig", "showNotifyDialogUnreadCount: " + showNotifyDialogUnreadCount);
            LogUtils.i("FirebaseConfig", "requestGiftInterval: " + requestGiftInterval);
            LogUtils.i("FirebaseConfig", "preloadGiftResBalance: " + preloadGiftResBalance);

            LogUtils.i("FirebaseConfig", "notVipMessaging: " + notVipMessaging);
            LogUtils.i("FirebaseConfig", "vipMessaging: " + vipMessaging);

            LogUtils.i("FirebaseConfig", "upi: " + upi);

        }
    }

    /**
     * Triggers a fetch followed by activation. The listener runs applyConfig whether the task
     * succeeds or fails, and applyConfig itself ignores failures. Calls within an hour of a
     * successful fetch are served from cache because of the minimum interval. With no executor
     * given, the listener runs on the main thread.
     */
    public void fetchConfig() {
        LogUtils.i("FirebaseConfig", "fetchAndActivate");
        remoteConfig.fetchAndActivate().addOnCompleteListener((Task<Boolean> task) -> applyConfig(task));
    }
}
