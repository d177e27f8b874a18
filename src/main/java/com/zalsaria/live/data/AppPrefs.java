/*
 * Keeps the app's device-wide settings in one preference file through a single shared instance,
 * with typed get and set pairs over BasePrefs storage, each getter returning a fixed default when
 * its key was never written. Four objects (config, user profile, upload config, splash banner) are
 * also cached in fields. Their setters update the field and the stored copy. Their getters load
 * from storage on first use and fall back to a new empty object. Lists are stored as Gson JSON
 * strings, and resetDailyCounters clears several per-day counters when the stored date differs
 * from today's.
 */
package com.zalsaria.live.data;

import android.text.TextUtils;

import com.cloud.im.util.Logger;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.util.model.LocationVideoFile;
import com.zalsaria.live.net.bean.ConfigData;
import com.zalsaria.live.network.model.CountryInfo;
import com.zalsaria.live.network.model.SplashBannerInfo;
import com.zalsaria.live.ui.event.UploadConfig;
import com.zalsaria.live.ui.me.bean.AnchorProfile;
import com.zalsaria.live.ui.me.bean.SettingsInfo;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Set;

public class AppPrefs extends BasePrefs {

    /**
     * Ten display names, as many entries as localeCodes holds. Arrays.asList gives a fixed-size
     * list, so add or remove throws UnsupportedOperationException while set(i, x) writes through.
     * The field is public and not final, so any caller may replace the list.
     */
    public static List<String> languageNames = Arrays.asList("English", "हिन्दी", "Hindi English",
            "العربية", "Indonesia", "Türkçe", "Việt nam", "繁體中文", "Português", "Español");

    /**
     * Holds ten codes, the same count as languageNames; both lists are fixed-size for the same
     * reason.
     */
    public static List<String> localeCodes = Arrays.asList("en", "hi_IN", "en_IN", "ar", "in_ID",
            "tr_TR", "vi_VN", "zh_TW", "pt_PT", "es_ES");

    /**
     * Built eagerly when the class loads. The constructor is private, so getInstance is the only
     * way in, and every caller shares one preference file and the same cached objects below.
     */
    private static final AppPrefs instance = new AppPrefs("com.zalsaria.live.DEVICE_PREF_HELPER");
    /**
     * In-memory copy of the stored config. setConfigInfo replaces it and getConfigInfo fills it
     * lazily, so it may hold a fallback empty object that was never written to storage.
     */
    private ConfigData configInfo;
    /**
     * Cached profile, handled the same way by setUserInfo and getUserInfo.
     */
    private AnchorProfile userInfo;
    private UploadConfig fileInfo;
    /**
     * Cached splash banner, loaded lazily like the three fields above it.
     */
    private SplashBannerInfo splashBannerInfo;

    private AppPrefs(String prefName) {
        super(prefName);
    }

    public static AppPrefs getInstance() {
        return instance;
    }

    public void setSoundOff(boolean isSoundOff) {
        putBoolean("key_sound_off", isSoundOff);
    }

    public boolean isSoundOff() {
        return getBoolean("key_sound_off", false);
    }

    public void setVibrate(boolean isVibrate) {
        putBoolean("key_vibrate", isVibrate);
    }

    public boolean isVibrate() {
        return getBoolean("key_vibrate", false);
    }


    /**
     * Stored as an int with default 0, not through putLong like most numeric settings here.
     */
    public void setVipChannel(int chanel) {
        putInt("vip_channel", chanel);
    }

    public int getVipChannel() {
        return getInt("vip_channel", 0);
    }

    /**
     * key_show_rate and key_show_rate_vip are separate int values, both defaulting to 0; the
     * boolean variant below uses a third key.
     */
    public void setShowRate(int showRate) {
        putInt("key_show_rate", showRate);
    }

    public int getShowRate() {
        return getInt("key_show_rate", 0);
    }

    public void setShowRateVip(int showRate) {
        putInt("key_show_rate_vip", showRate);
    }

    public int getShowRateVip() {
        return getInt("key_show_rate_vip", 0);
    }

    /**
     * The key string must stay exactly as written; a renamed key would make existing installs read
     * the default false instead of their stored value.
     */
    public void setShowRateVipBoolean(boolean show) {
        putBoolean("key_show_rate_vip_boolen", show);
    }

    public boolean isShowRateVipBoolean() {
        return getBoolean("key_show_rate_vip_boolen", false);
    }


    public void setUrlApi(String urlApi) {
        putString("key_url_api", urlApi);
    }

    /**
     * Returns a built-in base address when nothing has been stored under key_url_api; the event,
     * IM, upload and RTMP getters below follow the same pattern.
     */
    public String getUrlApi() {
        return getString("key_url_api", "https://api.chatservice.example/");
    }

    public void setUrlEvent(String urlEvent) {
        putString("key_url_event", urlEvent);
    }

    public String getUrlEvent() {
        return getString("key_url_event", "https://report.chatservice.example/");
    }

    public void setUrlIm(String urlIm) {
        putString("key_url_im", urlIm);
    }

    public String getUrlIm() {
        return getString("key_url_im", "https://sso.chatservice.example/");
    }

    public void setUpload(String upload) {
        putString("key_upload", upload);
    }

    public String getUpload() {
        return getString("key_upload", "https://upload.chatservice.example/");
    }

    public void setZegoRtmp(String zegoRtmp) {
        putString("key_zego_rtmp", zegoRtmp);
    }

    public String getZegoRtmp() {
        return getString("key_zego_rtmp", "rtmp://publish-ws.chatservice.example/live/");
    }

    public void setMediaSource(String mediaSource) {
        putString("key_media_source", mediaSource);
    }

    public String getMediaSource() {
        // Defaults to an empty string rather than null, so callers can test it with
        // TextUtils.isEmpty.
        return getString("key_media_source", "");
    }

    public void setCampaign(String campaign) {
        putString("key_campaign", campaign);
    }

    public String getCampaign() {
        return getString("key_campaign", "");
    }

    public void setUpdateLink(String updateLink) {
        // Null or empty input is ignored, so a blank value never replaces the stored link, and
        // getUpdateLink keeps returning the last non-empty one or its built-in fallback.
        if (!TextUtils.isEmpty(updateLink)) {
            putString("key_update_link", updateLink);
        }
    }

    public String getUpdateLink() {
        return getString("key_update_link", "https://go.onelink.me/app/YOUR_LINK_ID");
    }

    public void setShowUpdateDialog(boolean isShowUpdateDialog) {
        putBoolean("key_show_update_dialog", isShowUpdateDialog);
    }

    public boolean isShowUpdateDialog() {
        return getBoolean("key_show_update_dialog", false);
    }

    public void setConfigInfo(ConfigData configInfo) {
        // The cache is replaced before the write, so getConfigInfo returns this exact object
        // without reading storage. Passing null empties the cache, so the next getConfigInfo tries
        // storage and otherwise builds a new ConfigData.
        this.configInfo = configInfo;
        putObject(ResourceUtils.getContext(), "key_config_info", configInfo);
    }

    public ConfigData getConfigInfo() {
        // Storage is read only while the cache is empty; after the first call the same instance is
        // returned until setConfigInfo replaces it.
        if (configInfo == null) {
            try {
                configInfo = getObject(ResourceUtils.getContext(), "key_config_info", ConfigData.class);
            } catch (Exception e) {
                // A load failure is logged and swallowed, and the method moves on to the empty
                // fallback instead of throwing.
                Logger.log("crash", "ex: "+e.getMessage());
                e.printStackTrace();
            }
        }
        // This fallback keeps the result non-null, but the blank ConfigData lives only in memory.
        // Because it is cached, later calls return it without retrying storage.
        if (configInfo == null) {
            configInfo = new ConfigData();
        }

        return configInfo;
    }

    public Set<String> getPaySdkList() {
        return getStringSet("key_pay_sdk_list");
    }

    /**
     * Reads the set, adds the name and writes it back; since the value is a Set, adding a name
     * already present leaves its contents unchanged.
     */
    public void addPaySdkList(String paysdk) {
        Set<String> list = getPaySdkList();
        list.add(paysdk);
        putStringSet("key_pay_sdk_list", list);
    }

    /**
     * Stored as a long despite the flag-like name, and read back as 0 when unset.
     */
    public void setIsShowLive(long isShowLive) {
        putLong("key_is_show_live", isShowLive);
    }

    public long getShowLive() {
        return getLong("key_is_show_live", 0);
    }

    /*token*/

    public void setToken(String token) {
        putString("key_token", token);
    }

    public String getToken() {
        return getString("key_token", "");
    }

    /*user profile*/

    public void setUserInfo(AnchorProfile userInfo) {
        // As with setConfigInfo, the cache is replaced before the write, so getUserInfo returns
        // this exact object afterwards.
        this.userInfo = userInfo;
        putObject(ResourceUtils.getContext(), "key_user_info", userInfo);
        // The session (AppConfig) is updated only for a non-null profile. Passing null leaves the previous
        // user id in the session.
        if (userInfo != null) {
            AppConfig.getInstance().setUserId(userInfo.getUserId());
        }
    }

    public AnchorProfile getUserInfo() {
        if (userInfo == null) {
            // Lazy load on first use. A failure here is only printed, not passed to Logger as
            // getConfigInfo does.
            try {
                userInfo = getObject(ResourceUtils.getContext(), "key_user_info", AnchorProfile.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // With no stored profile, a blank AnchorProfile is cached and returned. initSession relies
        // on this, since it reads the id without a null check.
        if (userInfo == null) {
            userInfo = new AnchorProfile();
        }

        return userInfo;
    }

    // Splash banner info
    public void setSplashBannerInfo(SplashBannerInfo info) {
        splashBannerInfo = info;
        // Uses an upper-case key, unlike most keys here; the string must stay as written for
        // stored banners to be found.
        putObject(ResourceUtils.getContext(), "KEY_SPLASH_BANNER_INFO", info);
    }

    public SplashBannerInfo getSplashBannerInfo() {
        // Same lazy load and empty fallback as getConfigInfo, so the result is never null.
        if (this.splashBannerInfo == null) {
            try {
                splashBannerInfo = getObject(ResourceUtils.getContext(), "KEY_SPLASH_BANNER_INFO", SplashBannerInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (splashBannerInfo == null) {
            splashBannerInfo = new SplashBannerInfo();
        }
        return splashBannerInfo;
    }


    /**
     * The buy-window switches are longs. The gems, activity and VIP-close switches default to 0
     * when unset, and the other four default to 1.
     */
    public void setBuyGemsCloseWindowsSwitch(long newWindowsSwitch) {
        putLong("buy_gems_close_windows_switch", newWindowsSwitch);
    }

    public Long getBuyGemsCloseWindowsSwitch() {
        return getLong("buy_gems_close_windows_switch", 0L);
    }

    public void setBuyActivityCloseWindowsSwitch(long newWindowsSwitch) {
        putLong("buy_activity_close_windows_switch", newWindowsSwitch);
    }

    public Long getBuyActivityCloseWindowsSwitch() {
        return getLong("buy_activity_close_windows_switch", 0L);
    }

    public void setBuyVipNewUserWindowsSwitch(long newWindowsSwitch) {
        putLong("buy_vip_new_user_windows_switch", newWindowsSwitch);
    }

    public Long getBuyVipNewUserWindowsSwitch() {
        return getLong("buy_vip_new_user_windows_switch", 1L);
    }

    public void setBuyVipNonMembersWindowsSwitch(long newWindowsSwitch) {
        putLong("buy_vip_non_members_windows_switch", newWindowsSwitch);
    }

    public Long getBuyVipNonMembersWindowsSwitch() {
        return getLong("buy_vip_non_members_windows_switch", 1L);
    }

    public void setBuyVipCloseWindowsSwitch(long newWindowsSwitch) {
        putLong("buy_vip_close_windows_switch", newWindowsSwitch);
    }

    public Long getBuyVipCloseWindowsSwitch() {
        return getLong("buy_vip_close_windows_switch", 0L);
    }

    public void setBuyVipChatVideoAndGift(long newWindowsSwitch) {
        putLong("buy_vip_chat_video_and_gift", newWindowsSwitch);
    }

    public Long getBuyVipChatVideoAndGift() {
        return getLong("buy_vip_chat_video_and_gift", 1L);
    }

    public void setShowFactmatchButton(long newWindowsSwitch) {
        putLong("SHOW_FACTMATCH_BTN", newWindowsSwitch);
    }

    public Long getShowFactmatchButton() {
        return getLong("SHOW_FACTMATCH_BTN", 1L);
    }

    public void setGemBuyFirstChargeDiscountWindowSwitch(long newWindowsSwitch) {
        putLong("gem_buy_first_charge_discount_window_switch", newWindowsSwitch);
    }

    public Long getGemBuyFirstChargeDiscountWindowSwitch() {
        return getLong("gem_buy_first_charge_discount_window_switch", 1L);
    }

    /*privacy photo unlock dialog*/
    public void setUnlockPrivacyPicDialog(boolean isShow) {
        putBoolean("key_unlock_privacy_pic_dialog", isShow);
    }

    public boolean isUnlockPrivacyPicDialog() {
        // Defaults to true, so this reads as on until setUnlockPrivacyPicDialog(false) is stored.
        return getBoolean("key_unlock_privacy_pic_dialog", true);
    }

    /*enable bonus task dialog */
    public void setBonusTaskDialog(boolean enable) {
        putBoolean("key_bonus_task_dialog", enable);
    }

    public boolean isBonusTaskDialog() {
        return getBoolean("key_bonus_task_dialog", false);
    }

    /*enable bonus message task dialog*/
    public void setBonusMessageTaskDialog(boolean enable) {
        putBoolean("key_bonus_message_task_dialog", enable);
    }

    public boolean isBonusMessageTaskDialog() {
        return getBoolean("key_bonus_message_task_dialog", false);
    }

    /*show rate dialog*/
    public void setShowRateDialog(boolean isShow) {
        putBoolean("key_show_rate_dialog", isShow);
    }

    /*show gift dialog*/
    public void setGiftDialog(boolean isShow) {
        putBoolean("key_gift_dialog", isShow);
    }

    public boolean isGiftDialog() {
        // Defaults to true like isNotifyDialog, but resetDailyCounters does not touch this key.
        return getBoolean("key_gift_dialog", true);
    }

    /*show notify dialog*/
    public void setNotifyDialog(boolean isShow) {
        putBoolean("key_notify_dialog", isShow);
    }

    public boolean isNotifyDialog() {
        // Defaults to true, and resetDailyCounters sets it back to true on each new day, so a
        // false stored by a caller lasts only until the date changes.
        return getBoolean("key_notify_dialog", true);
    }

    public void setStatusValue(String statusValue) {
        putString("key_status_value", statusValue);
    }

    public String getStatusValue() {
        return getString("key_status_value", "");
    }

    /*appsflyer id*/
    public void setAppsFlyerId(String aid) {
        putString("key_appflyer_id", aid);
    }

    public String getAppsFlyerId() {
        return getString("key_appflyer_id", "");
    }

    public void setAfEventClientControl(long enable) {
        putLong("af_event_client_control", enable);
    }

    public long getAfEventClientControl() {
        // Returns 1 when nothing has been stored.
        return getLong("af_event_client_control", 1);
    }


    /**
     * Compares today's date, formatted as yyyy/MM/dd, with the date kept under ad_inter_last. Only
     * when they differ does it store the new date and clear the per-day counters. A second call on
     * the same day changes nothing.
     */
    public void resetDailyCounters() {
        // Only year, month and day are formatted, so the value changes at local midnight. A new
        // SimpleDateFormat is built on each call, so no formatter instance is shared between
        // calls.
        String last = new SimpleDateFormat("yyyy/MM/dd").format(new Date(System.currentTimeMillis()));
        // getAdInterLast defaults to today's date, so on a fresh install the check matches and
        // nothing is reset; the counters then read their defaults of 0.
        if (TextUtils.isEmpty(last) || !last.equals(getAdInterLast())) {
            // The new date is written before the resets, so if a later step throws, the next call
            // already sees today's date and does not repeat the resets.
            putString("ad_inter_last", last);
            resetAdInterUserDetailToday();
            resetAdInterVipToday();
            // The free-gems daily count is zeroed by writing its key directly;
            // resetAdInterFreeGemsLimit writes the limit key, not this one.
            putLong("ad_inter_free_gems_today", 0);

            resetNearbyNativeBannerToday();

            resetLiveVideoInviteToday();

            resetSayHiFrequencyToday();

            // Turns the notify dialog flag back on once per new day.
            setNotifyDialog(true);
        }
    }

    /**
     * Written to storage only; unlike the four cached objects, no field keeps this value.
     */
    public void setVersionInfo(SettingsInfo.AppVersion versionInfo) {
        putObject(ResourceUtils.getContext(), "key_version_info", versionInfo);
    }

    // user detail
    public void setAdInterUserDetailLimit(long adInterUserDetailLimit) {
        putLong("ad_inter_user_detail_limit", adInterUserDetailLimit);
    }

    public long getAdInterUserDetailLimit() {
        // Default daily cap of 5. Example: with today's count at 5,
        // incrementAdInterUserDetailToday still stores 6, since nothing here compares the count
        // with the cap.
        return getLong("ad_inter_user_detail_limit", 5);
    }

    public long getAdInterUserDetailToday() {
        return getLong("ad_inter_user_detail_today", 0);
    }

    public void resetAdInterUserDetailToday() {
        putLong("ad_inter_user_detail_today", 0);
    }

    public void incrementAdInterUserDetailToday() {
        // Read-modify-write of the stored count: the first call after resetDailyCounters turns 0
        // into 1.
        putLong("ad_inter_user_detail_today", getAdInterUserDetailToday() + 1);
    }

    public void setAdInterUserDetailRate(long adInterUserDetailRate) {
        putLong("ad_inter_user_detail_rate", adInterUserDetailRate);
    }

    public long getAdInterUserDetailRate() {
        // Default rate of 30 when unset; the VIP, free-gems and native rates below default to 100.
        return getLong("ad_inter_user_detail_rate", 30);
    }

    // vip
    public void setAdInterVipLimit(long adInterVipLimit) {
        putLong("ad_inter_vip_limit", adInterVipLimit);
    }

    public long getAdInterVipLimit() {
        // Default daily cap of 10. setAdInterVipLimit and setAdInterVipLimitValue both write this
        // key.
        return getLong("ad_inter_vip_limit", 10);
    }

    public long getAdInterVipToday() {
        return getLong("ad_inter_vip_today", 0);
    }

    public void resetAdInterVipToday() {
        putLong("ad_inter_vip_today", 0);
    }

    public void incrementAdInterVipToday() {
        putLong("ad_inter_vip_today", getAdInterVipToday() + 1);
    }

    public void setAdInterVipRate(long adInterVipRate) {
        putLong("ad_inter_vip_rate", adInterVipRate);
    }

    public long getAdInterVipRate() {
        return getLong("ad_inter_vip_rate", 100);
    }

    /**
     * Writes the same key as setAdInterVipLimit, so whichever setter runs last decides the value.
     */
    public void setAdInterVipLimitValue(long adInterVipLimit) {
        putLong("ad_inter_vip_limit", adInterVipLimit);
    }

    /*profile out type*/
    public void setAdProfileOutTypeSwitch(long switchValue) {
        putLong("ad_profile_out_type_switch", switchValue);
    }

    public long getAdProfileOutTypeSwitch() {
        return getLong("ad_profile_out_type_switch", 0);

    }

    public void setAdVideoWatchInterval(long adVideoWatchInterval) {
        putLong("ad_video_watch_interval", adVideoWatchInterval);
    }

    public long getAdVideoWatchInterval() {
        return getLong("ad_video_watch_interval", 0);
    }

    // NativeProfileOut
    public void setAdNativeProfileOutRate(long adNativeProfileRate) {
        putLong("ad_native_profile_out_rate", adNativeProfileRate);
    }

    public long getAdNativeProfileOutRate() {
        return getLong("ad_native_profile_out_rate", 100);
    }

    public void setAdNativeProfileBottomRate(long adNativeProfileRate) {
        putLong("ad_native_profile_bottom_rate", adNativeProfileRate);
    }

    public long getAdNativeProfileBottomRate() {
        return getLong("ad_native_profile_bottom_rate", 100);
    }

    public void setAdNativeImRate(long adNativeImRate) {
        putLong("ad_native_im_rate", adNativeImRate);
    }

    public long getAdNativeImRate() {
        return getLong("ad_native_im_rate", 100);
    }

    public void setAdNativeHotRate(long adNativeHotRate) {
        putLong("ad_native_hot_rate", adNativeHotRate);
    }

    public void setAdNativeSplashRate(long adNativeSplashRate) {
        putLong("ad_native_splash_rate", adNativeSplashRate);
    }

    public long getAdNativeSplashRate() {
        return getLong("ad_native_splash_rate", 100);
    }

    // free gems limit
    public long getAdInterFreeGemsLimit() {
        // Default of 10. setAdInterFreeGemsLimit writes any value to this same key, and
        // resetAdInterFreeGemsLimit writes 0 to it. The daily count lives under
        // ad_inter_free_gems_today instead.
        return getLong("ad_inter_free_gems_limit", 10);
    }

    public long getAdInterFreeGemsToday() {
        return getLong("ad_inter_free_gems_today", 0);
    }

    public void incrementAdInterFreeGemsToday() {
        // Adds one to the stored daily count, which resetDailyCounters zeroes on a new day.
        putLong("ad_inter_free_gems_today", getAdInterFreeGemsToday() + 1);
    }

    public void resetAdInterFreeGemsLimit() {
        // Writes 0 under the limit key, after which getAdInterFreeGemsLimit returns 0 instead of
        // its default of 10.
        putLong("ad_inter_free_gems_limit", 0);
    }

    public void setAdInterFreeGemsRate(long adInterFreeGemsRate) {
        putLong("ad_inter_free_gems_rate", adInterFreeGemsRate);
    }

    public long getAdInterFreeGemsRate() {
        return getLong("ad_inter_free_gems_rate", 100);
    }

    public String getAdInterLast() {
        // The default is today's date, built fresh on each call, so a key that was never written
        // always reads as today.
        return getString("ad_inter_last", new SimpleDateFormat("yyyy/MM/dd").format(new Date(System.currentTimeMillis())));
    }

    // Nearby banner limit
    public void setNearbyNativeBannerLimit(long adNearbyNativeBannerLimit) {
        putLong("nearby_native_banner_limit", adNearbyNativeBannerLimit);
    }

    public long getNearbyNativeBannerLimit() {
        // Default daily cap of 10; the matching count is under nearby_native_banner_today and is
        // cleared by resetDailyCounters.
        return getLong("nearby_native_banner_limit", 10);
    }

    public long getNearbyNativeBannerToday() {
        return getLong("nearby_native_banner_today", 0);
    }

    public void resetNearbyNativeBannerToday() {
        putLong("nearby_native_banner_today", 0);
    }

    public void setNearbyNativeBannerRate(long adNearbyNativeBannerRate) {
        putLong("nearby_native_banner_rate", adNearbyNativeBannerRate);
    }

    public long getNearbyNativeBannerRate() {
        return getLong("nearby_native_banner_rate", 100);
    }

    public void setNearbyNativeBannerShow(long adNearbyNativeBannerShow) {
        putLong("nearby_native_banner_show", adNearbyNativeBannerShow);
    }

    public long getNearbyNativeBannerShow() {
        return getLong("nearby_native_banner_show", 0);
    }


    //request_gift_interval
    public void setRequestGiftIntervalMs(long requestGiftIntervalMs) {
        // Stores the value as given. All three setters and all three getters below share the
        // single key request_gift_interval.
        putLong("request_gift_interval", requestGiftIntervalMs);
    }

    public void setRequestGiftIntervalSeconds(long requestGiftIntervalSeconds) {
        // Converts seconds to milliseconds before storing, so 15 seconds is stored as 15000.
        putLong("request_gift_interval", requestGiftIntervalSeconds * 1000L);
    }

    public void setRequestGiftInterval(long requestGiftIntervalday) {
        // Stores the value unchanged, exactly like setRequestGiftIntervalMs.
        putLong("request_gift_interval", requestGiftIntervalday);
    }

    public long getRequestGiftInterval() {
        // Returns 0 when unset, the same as getRequestGiftIntervalSetting.
        return getLong("request_gift_interval", 0);
    }

    public long getRequestGiftIntervalSetting() {
        return getLong("request_gift_interval", 0);
    }

    public long getRequestGiftIntervalDefault() {
        // Same key with a default of 10000, which is 10 seconds in the milliseconds that
        // setRequestGiftIntervalSeconds writes. Once any value is stored, all three getters return
        // it.
        return getLong("request_gift_interval", 10 * 1000L);
    }

    public void setLiveVideoAnchorStart(long liveVideoAnchorStart) {
        putLong("live_video_anchor_start", liveVideoAnchorStart);
    }

    public long getLiveVideoAnchorStart() {
        return getLong("live_video_anchor_start", 0);
    }

    // live video invite
    public void setLiveVideoInviteFirstMax(long liveVideoInviteFirstMax) {
        putLong("live_video_invite_first_max", liveVideoInviteFirstMax);
    }

    public long getLiveVideoInviteFirstMax() {
        // First-invite defaults are 60 for the max and 30 for the min. The setters do not check
        // that the min stays at or below the max.
        return getLong("live_video_invite_first_max", 60);
    }

    public void setLiveVideoInviteFirstMin(long liveVideoInviteFirstMin) {
        putLong("live_video_invite_first_min", liveVideoInviteFirstMin);
    }

    public long getLiveVideoInviteFirstMin() {
        return getLong("live_video_invite_first_min", 30);
    }

    public void setLiveVideoInviteLimit(long liveVideoInviteLimit) {
        putLong("live_video_invite_limit", liveVideoInviteLimit);
    }

    public long getLiveVideoInviteLimit() {
        // Default daily cap of 5. The count is kept under live_video_invite_today and cleared by
        // resetDailyCounters.
        return getLong("live_video_invite_limit", 5);
    }

    public void setLiveVideoInviteSwitch(long liveVideoInviteSwitch) {
        putLong("live_video_invite_switch", liveVideoInviteSwitch);
    }

    public long getLiveVideoInviteSwitch() {
        return getLong("live_video_invite_switch", 0);
    }

    public long getLiveVideoInviteToday() {
        return getLong("live_video_invite_today", 0);
    }

    public void resetLiveVideoInviteToday() {
        putLong("live_video_invite_today", 0);
    }

    public void incrementLiveVideoInviteToday() {
        // Example: after two invites today the stored count reads 2, and this call stores 3.
        putLong("live_video_invite_today", getLiveVideoInviteToday() + 1);
    }

    public void setLiveVideoInviteIntervalMin(long liveVideoInviteIntervalMin) {
        putLong("live_video_invite_interval_min", liveVideoInviteIntervalMin);
    }

    public long getLiveVideoInviteIntervalMin() {
        // Interval bounds default to 100 and 150; like the first-invite pair, their order is not
        // checked when set.
        return getLong("live_video_invite_interval_min", 100);
    }

    public void setLiveVideoInviteIntervalMax(long liveVideoInviteIntervalMax) {
        putLong("live_video_invite_interval_max", liveVideoInviteIntervalMax);
    }

    public long getLiveVideoInviteIntervalMax() {
        return getLong("live_video_invite_interval_max", 150);
    }

    //bonus task
    public void setBonusTaskAnchorReceive(long bonusTaskAnchorReceive) {
        // Zero and negative values are ignored, so the stored value or the default of 110 stays in
        // place. Each bonus-task setter below uses the same guard.
        if (bonusTaskAnchorReceive > 0) {
            putLong("key_bonus_task_anchor_receive", bonusTaskAnchorReceive);
        }
    }

    public long getBonusTaskAnchorReceive() {
        // This key keeps the key_ prefix while the other bonus-task keys do not; each key must
        // stay as written to keep reading stored values.
        return getLong("key_bonus_task_anchor_receive", 110);
    }

    public void setBonusTaskMessageReceive(long bonusTaskMessageReceive) {
        if (bonusTaskMessageReceive > 0) {
            putLong("bonus_task_message_receive", bonusTaskMessageReceive);
        }
    }

    public long getBonusTaskMessageReceive() {
        return getLong("bonus_task_message_receive", 5);
    }

    public void setBonusTaskImageSend(long bonusTaskImageSend) {
        if (bonusTaskImageSend > 0) {
            putLong("bonus_task_image_send", bonusTaskImageSend);
        }
    }

    public long getBonusTaskImageSend() {
        return getLong("bonus_task_image_send", 1);
    }

    public void setBonusTaskVoiceSend(long bonusTaskVoiceSend) {
        if (bonusTaskVoiceSend > 0) {
            putLong("bonus_task_voice_send", bonusTaskVoiceSend);
        }
    }

    public long getBonusTaskVoiceSend() {
        return getLong("bonus_task_voice_send", 1);
    }

    public void setBonusTaskRewardRate(long bonusTaskRewardRate) {
        if (bonusTaskRewardRate > 0) {
            putLong("bonus_task_reward_rate", bonusTaskRewardRate);
        }
    }

    public long getBonusTaskRewardRate() {
        return getLong("bonus_task_reward_rate", 10);
    }

    public void setBonusTaskTimeLimit(long bonusTaskTimeLimit) {
        // The value is in seconds; getBonusTaskTimeLimitMillis converts it on read.
        if (bonusTaskTimeLimit > 0) {
            putLong("bonus_task_time_limit", bonusTaskTimeLimit);
        }
    }

    // stored in seconds, returned in milliseconds
    public long getBonusTaskTimeLimitMillis() {
        // Example: with nothing stored, the default of 600 seconds becomes 600000 ms, and a stored
        // 300 becomes 300000.
        return getLong("bonus_task_time_limit", 10 * 60) * 1000;
    }

    public void setPreloadGiftResBalance(long preloadGiftResBalance) {
        putLong("preload_gift_res_balance", preloadGiftResBalance);
    }

    public long getPreloadGiftResBalance() {
        return getLong("preload_gift_res_balance", 50);
    }


    public void setResVersionGift(String resVersionGift) {
        putString("res_version_gift", resVersionGift);
    }

    public String getResVersionGift() {
        // Returns the string 0.0 when no gift resource version has been stored.
        return getString("res_version_gift", "0.0");
    }


    public void setTranslationPrice(long price) {
        putLong("translation_price", price);
    }

    public long getTranslationPrice() {
        return getLong("translation_price", 100);
    }

    // 鱼
    public void setCatchFishSwitch(long flag) {
        putLong("key_catch_fish_switch", flag);
    }

    public long getCatchFishSwitch() {
        return getLong("key_catch_fish_switch", 0);
    }

    public void setGamePlaneSwitch(long flag) {
        putLong("key_game_plane_switch", flag);
    }


    public void setGameFruitSwitch(long flag) {
        putLong("key_game_fruit_switch", flag);
    }

    public long getGameFruitSwitch() {
        return getLong("key_game_fruit_switch", 0);
    }

    public void setDailyTaskSwitch(long flag) {
        putLong("key_daily_task_switch", flag);
    }

    public long getDailyTaskSwitch() {
        // Defaults to 1, unlike the game switches above, which default to 0.
        return getLong("key_daily_task_switch", 1);
    }


    // 打电话
    public void setCallVideoPrice(long price) {
        putLong("call_video_price", price);
    }

    /**
     * Video and audio call prices both default to 100, as does the translation price.
     */
    public long getCallVideoPrice() {
        return getLong("call_video_price", 100);
    }

    public void setCallAudioPrice(long price) {
        putLong("call_audio_price", price);
    }

    public long getCallAudioPrice() {
        return getLong("call_audio_price", 100);
    }

    // room
    public void setRoomCountdown(long countdown) {
        putLong("room_countdown", countdown);
    }

    public long getRoomCountdown() {
        // The default is 24 × 60 × 60 × 1000 = 86,400,000, one day in milliseconds.
        return getLong("room_countdown", 24 * 60 * 60 * 1000L);
    }


    public void setRoomMusicNumLimit(long num) {
        putLong("room_music_num_limit", num);
    }

    public long getRoomMusicNumLimit() {
        // Defaults are 100 for the count limit and 5 for the time limit.
        return getLong("room_music_num_limit", 100);
    }


    public void setRoomMusicTimeLimit(long timeLimit) {
        putLong("room_music_time_limit", timeLimit);
    }

    public long getRoomMusicTimeLimit() {
        return getLong("room_music_time_limit", 5);
    }

    public void setShowLevelDialogTime(long time) {
        putLong("key_show_level_dialog_time", time);
    }

    public long getShowLevelDialogTime() {
        return getLong("key_show_level_dialog_time", 0);
    }


    /**
     * The three email-prompt values are stored as longs, and all default to 0.
     */
    public void setMeAddEmailShow(long isShow) {
        putLong("me_add_email_show", isShow);
    }

    public long getMeAddEmailShow() {
        return getLong("me_add_email_show", 0);
    }

    public void setRegisterAddEmailShow(long isShow) {
        putLong("register_add_email_show", isShow);
    }

    public long getRegisterAddEmailShow() {
        return getLong("register_add_email_show", 0);
    }

    public void setRegisterAddEmailSkipShow(long isShow) {
        putLong("register_add_email_skip_show", isShow);
    }

    public long getRegisterAddEmailSkipShow() {
        return getLong("register_add_email_skip_show", 0);
    }


    // notify
    public void setNotifyTime(long time) {
        putLong("key_notify_time", time);
    }

    public long getNotifyTime() {
        return getLong("key_notify_time", 0);
    }

    /**
     * Adds the name only if it is absent, then rewrites the whole list as JSON. Example: a stored
     * ["a"] plus "a" stays ["a"], and plus "b" it becomes ["a","b"].
     */
    public void addPayNotify(String paysdk) {
        ArrayList<String> list = getPayNotifyList();
        // getPayNotifyList returns null when nothing is stored or the JSON is malformed, so in
        // either case the next add starts from a fresh list.
        if (list == null) {
            list = new ArrayList<>();
        }
        if (!list.contains(paysdk)) {
            list.add(paysdk);
        }
        // A new Gson is built on each call, and the list is written as a JSON array string under
        // pay_notify.
        putString("pay_notify", new Gson().toJson(list));
    }

    private ArrayList<String> getPayNotifyList() {
        ArrayList<String> list = null;
        try {
            // The default is an empty string, which Gson parses to null, so with nothing stored
            // this method returns null rather than an empty list.
            String json = getString("pay_notify", "");
            list = new Gson().fromJson(json, new TypeToken<ArrayList<String>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return list;
    }

    public boolean hasPayNotify(String key) {
        ArrayList<String> list = getPayNotifyList();
        // A null or empty list both mean the key is not present.
        if (list == null || list.size() == 0) {
            return false;
        }

        return list.contains(key);
    }

    public void setUpi(String upiId) {
        putString("upi", upiId);
    }

    public String getUpi() {
        return getString("upi", "");
    }

    public void setFileInfo(UploadConfig fileInfo) {
        // Updates the cache and then storage, like setConfigInfo.
        this.fileInfo = fileInfo;
        putObject(ResourceUtils.getContext(), "key_file_info", fileInfo);
    }

    public UploadConfig getFileInfo() {
        if (fileInfo == null) {
            // This getter has no try/catch, so any exception from getObject reaches the caller.
            fileInfo = getObject(ResourceUtils.getContext(), "key_file_info", UploadConfig.class);
        }
        // The blank UploadConfig fallback is cached but not written to storage.
        if (fileInfo == null) {
            fileInfo = new UploadConfig();
        }

        return fileInfo;
    }


    public void setStartGuid(boolean isShow) {
        putBoolean("start_guid", isShow);
    }

    public boolean isStartGuid() {
        return getBoolean("start_guid", false);
    }

    public void setAnnouncementId(int id) {
        putInt("ANNOUNCEMENT_ID", id);
    }

    public int getAnnouncementId() {
        // Returns 0 when no announcement id has been saved.
        return getInt("ANNOUNCEMENT_ID", 0);
    }


    // notification
    public void setShowNotifyDialogUnreadCount(long count) {
        putLong("show_notify_dialog_unread_count", count);
    }

    public long getShowNotifyDialogUnreadCount() {
        // Defaults to 30 when unset.
        return getLong("show_notify_dialog_unread_count", 30);
    }

    public void setSayHiUpperLimitFrequency(long l) {
        putLong("SayHi_upper_limit_frequency", l);
    }

    public Long getSayHiUpperLimitFrequency() {
        // Returns 0 when unset. The daily say-hi count is kept under SayHi_frequency_today and
        // cleared by resetDailyCounters.
        return getLong("SayHi_upper_limit_frequency", 0);
    }

    public long getSayHiFrequencyToday() {
        return getLong("SayHi_frequency_today", 0);
    }

    public void resetSayHiFrequencyToday() {
        putLong("SayHi_frequency_today", 0);
    }

    public void incrementSayHiFrequencyToday() {
        putLong("SayHi_frequency_today", getSayHiFrequencyToday() + 1);
    }

    public void setShowFastCall(boolean bool) {
        putBoolean("show_fast_call", bool);
    }

    public boolean isShowFastCall() {
        return getBoolean("show_fast_call", false);
    }

    /**
     * The guide flags below all default to false. Their key strings mix lower- and upper-case
     * forms and must stay as written.
     */
    public void setShowGuid(boolean bool) {
        putBoolean("show_guid", bool);
    }

    public boolean isShowGuid() {
        return getBoolean("show_guid", false);
    }

    public void setShowQuickCall(boolean bool) {
        putBoolean("show_quick_call", bool);
    }

    public boolean isShowQuickCall() {
        return getBoolean("show_quick_call", false);
    }

    public void setShowGuidHome(boolean bool) {
        putBoolean("show_guid_home", bool);
    }

    public boolean isShowGuidHome() {
        return getBoolean("show_guid_home", false);
    }

    public void setShowGuidHomeGirl(boolean bool) {
        putBoolean("KEY_SHOW_GUID_HOME_GIRL", bool);
    }

    public boolean isShowGuidHomeGirl() {
        return getBoolean("KEY_SHOW_GUID_HOME_GIRL", false);
    }

    public void setShowGuidHomeLive(boolean bool) {
        putBoolean("KEY_SHOW_GUID_HOME_LIVE", bool);
    }


    public boolean isShowGuidHomeLive() {
        return getBoolean("KEY_SHOW_GUID_HOME_LIVE", false);
    }

    public void setShowGuidHomeDailySignin(boolean bool) {
        putBoolean("KEY_SHOW_GUID_HOME_DAILYSIGNIN", bool);
    }

    public boolean isShowGuidHomeDailySignin() {
        return getBoolean("KEY_SHOW_GUID_HOME_DAILYSIGNIN", false);
    }

    public void setHomeGuidHomeClick(boolean bool) {
        putBoolean("key_home_guid_home_click", bool);
    }

    public boolean isHomeGuidHomeClick() {
        return getBoolean("key_home_guid_home_click", false);
    }

    public void setSplashHome(boolean bool) {
        putBoolean("splash_home", bool);
    }

    public void setGuideClick(boolean bool) {
        putBoolean("key_guide_click", bool);
    }

    public boolean isGuideClick() {
        return getBoolean("key_guide_click", false);
    }

    public void setGuideHorizontal(boolean bool) {
        putBoolean("key_guide_horizontal", bool);
    }

    public boolean isGuideHorizontal() {
        return getBoolean("key_guide_horizontal", false);
    }

    public void setGuideVertical(boolean bool) {
        putBoolean("key_guide_vertical", bool);
    }

    public boolean isGuideVertical() {
        return getBoolean("key_guide_vertical", false);
    }

    public void setShowPermissionDialog(boolean bool) {
        putBoolean("key_show_permission_dialog", bool);
    }

    public boolean isShowPermissionDialog() {
        // Defaults to true, so this reads as on until false is stored.
        return getBoolean("key_show_permission_dialog", true);
    }

    public void setStartOnlyOneHome(boolean b) {
        putBoolean("start_only_one_home", b);
    }

    public boolean isStartOnlyOneHome() {
        return getBoolean("start_only_one_home", true);
    }

    // feed back
    public void setFeedBackJson(String json) {
        putString("feed_back_json", json);
    }

    public String getFeedBackJson() {
        // The default is a JSON object whose result array has two entries with country, skipweb
        // and url fields, one for ar and one for all. A stored string replaces it whole.
        return getString("feed_back_json", "{\"result\": [{ \"country\": \"ar\",\"skipweb\": 3,\"url\": \"Support-arabic@chatservice.example\"},{ \"country\": \"all\",\"skipweb\": 4,\"url\":\"https://docs.google.com/forms/d/e/YOUR_FORM_ID/viewform?usp=pp_url&entry.1696159737={0}&entry.484304838={1}&entry.683745091={2}&entry.485428648={3}&entry.879531967={4}&entry.314104786={5}\"}]}");
    }


    // location
    public float getLatitude() {
        // These fixed fallback coordinates are returned when nothing is stored under key_latitude
        // or key_longitude.
        return getFloat("key_latitude", 40.077015f);
    }

    public float getLongitude() {
        return getFloat("key_longitude", 116.35585f);
    }

    public ArrayList<LocationVideoFile> getLocationVideoFiles() {
        ArrayList<LocationVideoFile> list = null;
        try {
            String json = getString("key_location_video_file", "");
            // Returns null when nothing is stored or the JSON is malformed, the same as
            // getPayNotifyList.
            list = new Gson().fromJson(json, new TypeToken<ArrayList<LocationVideoFile>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return list;
    }

    public void setLocationVideoFiles(ArrayList<LocationVideoFile> list) {
        // Rewrites the whole list. Passing null stores the JSON text null, which
        // getLocationVideoFiles reads back as null.
        putString("key_location_video_file", new Gson().toJson(list));
    }

    public void addLocationVideoFile(LocationVideoFile file) {
        ArrayList<LocationVideoFile> list = getLocationVideoFiles();
        if (list == null) {
            list = new ArrayList<>();
        }
        // Appends without a duplicate check, unlike addPayNotify, so adding the same file twice
        // keeps two entries.
        list.add(file);
        setLocationVideoFiles(list);
    }


    public void setVipSku(String sku) {
        putString("vip_sku", sku);
    }

    public String getVipSku() {
        return getString("vip_sku", "");
    }


    public void setFeedbackUrl(String url) {
        putString("feedback_url", url);
    }

    public String getFeedbackUrl() {
        // A missing value and a stored empty string are treated the same way. Either way a
        // built-in form template with six numbered placeholders, {0} to {5}, is returned, so the
        // result is never empty.
        String url = getString("feedback_url", "");
        if (TextUtils.isEmpty(url)) {
            return "https://docs.google.com/forms/d/e/YOUR_FORM_ID/viewform?usp=pp_url&entry.1696159737={0}&entry.484304838={1}&entry.683745091={2}&entry.485428648={3}&entry.879531967={4}&entry.314104786={5}";
        }
        return url;
    }

    public void setCountryId(String countryId) {
        putString("country_id", countryId);
    }

    public String getCountryId() {
        return getString("country_id", "");
    }

    public void setRechargeTime(long time) {
        putLong("key_recharge_time", time);
    }

    // 国别
    public void setNationCode(String countryName) {
        putString("key_nation_code", countryName);
    }

    public String getNationCode() {
        // Returns GLOBAL when no nation code has been stored.
        return getString("key_nation_code", "GLOBAL");
    }

    // 国别
    public void setCountryList(ArrayList<CountryInfo> countryNames ) {
        // The list is serialized whole with Gson, and getCountryList returns null when nothing is
        // stored or the JSON is malformed.
        putString("key_country_list", new Gson().toJson(countryNames ));
    }

    public  ArrayList<CountryInfo> getCountryList() {
        ArrayList<CountryInfo> list = null;
        try {
            String json = getString("key_country_list", "");
            list = new Gson().fromJson(json, new TypeToken<ArrayList<CountryInfo>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return list;
    }

    public Long getRechargeTime() {
        return getLong("key_recharge_time", 20000);
    }

    public void setDescription(String description) {
        putString("KEY_DESCRIPTION", description);
    }

    public void setLastClickGemsPosition(int position) {
        putInt("key_last_click_gems_position", position);
    }

    public int getLastClickGemsPosition() {
        // Returns -1 when no position has been stored, a value that matches no list index.
        return getInt("key_last_click_gems_position", -1);
    }

    // 点击了VIP购买组件的位置
    public void setLastClickVipPosition(int position) {
        putInt("key_last_click_vip_position", position);
    }

    public int getLastClickVipPosition() {
        return getInt("key_last_click_vip_position", -1);
    }

    public void setTagsList(List<SettingsInfo.TagItem> list) {
        putString("key_tags_list", new Gson().toJson(list));
    }

    public List<SettingsInfo.TagItem> getTagsList() {
        ArrayList<SettingsInfo.TagItem> list = null;
        try {
            String json = getString("key_tags_list", "");
            list = new Gson().fromJson(json, new TypeToken<ArrayList<SettingsInfo.TagItem>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        // Unlike getCountryList, an unset or malformed value gives a new empty list, so callers
        // can iterate without a null check.
        return list == null ? new ArrayList<>() : list;
    }

    public long getCallShowHangup() {
        return getLong("key_call_show_hangup", 1);
    }

    public void setCallShowHangup(long interval) {
        putLong("key_call_show_hangup", interval);
    }

    public void setLoginError(boolean loginError) {
        putBoolean("key_login_error", loginError);
    }

    /** Puts the stored user's id into the session (AppConfig), as setUserInfo does for a new profile. */
    public void initSession() {
        // getUserInfo never returns null, so before any profile is stored this passes the id of a
        // blank AnchorProfile.
        AppConfig.getInstance().setUserId(getUserInfo().getUserId());
    }

    public void setAdInterFreeGemsLimit(long limit) {
        // Writes the key that getAdInterFreeGemsLimit reads; resetAdInterFreeGemsLimit makes the
        // same write with 0.
        putLong("ad_inter_free_gems_limit", limit);
    }

    public long getAdExtraSwitch() {
        return getLong("ad_extra_switch", 0);
    }

    public long getNoGemCancelType() {
        return getLong("no_gem_cancel_type", 0);
    }

    public long getNoVipCancelType() {
        return getLong("no_vip_cancel_type", 0);
    }

    public boolean isAnchorInviteEnabled() {
        // Defaults to true, while quick_live_check below defaults to false.
        return getBoolean("anchor_invite_enabled", true);
    }

    public long getQuickLiveId() {
        return getLong("quick_live_id", 0);
    }

    public boolean isQuickLiveCheckEnabled() {
        return getBoolean("quick_live_check", false);
    }

    public void setShowStartLiveGuide(boolean show) {
        putBoolean("show_start_live_guide", show);
    }

    /** The start-live guide is offered until it has been shown once. */
    public boolean isShowStartLiveGuide() {
        return getBoolean("show_start_live_guide", true);
    }

    public void setBottomBtnUpdated(boolean updated) {
        putBoolean("bottom_btn_updated", updated);
    }

    public void setPayEntrance(int entrance) {
        putInt("pay_entrance", entrance);
    }

    public void setVipMessaging(long value) {
        putLong("vip_messaging", value);
    }

    public void setNotVipMessaging(long value) {
        putLong("not_vip_messaging", value);
    }
}
