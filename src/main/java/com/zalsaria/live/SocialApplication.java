/*
 * Sets up the app process: it stores a static instance and starts Zego audio, Umeng, AppsFlyer
 * attribution, MiPush, the file downloader, language and the remaining SDKs in a fixed order in
 * onCreate. AppsFlyer conversion results are saved to AppPrefs (status, media source, campaign)
 * and reported as Umeng events. A foreground watcher shows or hides the floating audio view and
 * pauses or resumes the limited-gems timer. Static accessors expose the instance, its context and
 * a lazily built video cache proxy.
 */
package com.zalsaria.live;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.cloud.im.IMSApplication;
import com.zalsaria.live.analytics.Analytics;
import com.zalsaria.live.config.AppConstants;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.ui.audio.AudioRoomActivity;
import com.zalsaria.live.ui.audio.floatview.FloatAudioManager;
import com.zalsaria.live.ui.audio.floatview.FloatViewController;
import com.zalsaria.live.ui.audio.floatview.ForegroundWatcher;
import com.zalsaria.live.ui.limited.helper.LimitedGemsHelper;
import com.zalsaria.live.util.AdIdHelper;
import com.zalsaria.live.utils.AppInfo;
import com.zalsaria.live.utils.LanguageUtil;
import com.zalsaria.live.utils.LocaleManager;
import com.zalsaria.live.utils.LogUtils;
import com.zalsaria.live.utils.ProxyConfig;
import com.zalsaria.live.utils.ScreenUtils;
import com.zalsaria.live.utils.activity.ActivityTracker;
import com.zalsaria.live.zego.ZegoUserInfo;
import com.zalsaria.live.zego.log.AppLogger;
import com.zalsaria.live.zego.stream.ZegoManager;
import com.zalsaria.live.zego.stream.ZegoSdkHolder;
import com.gaga.stats.StatsManager;
import com.live.game.sdk.common.init.GameInitializer;
import com.liulishuo.filedownloader.FileDownloader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.xiaomi.mipush.sdk.MiPushClient;

import com.danikula.videocache.HttpProxyCacheServer;
import com.jokar.multilanguages.library.MultiLanguage;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.jessyan.autosize.AutoSizeConfig;

import org.json.JSONObject;

public class SocialApplication extends IMSApplication {

	private static final String TAG = "SocialApplication";

	/**
	 * Set in onCreate. Before that get() returns null, and getContext() and getProxy() fail.
	 */
	private static SocialApplication sInstance;

	/**
	 * Built on the first getProxy() call and reused after that.
	 */
	private HttpProxyCacheServer proxy;

	/**
	 * 是否正在初始化zego
	 */
	private boolean isZegoIniting;

	/**
	 * Starts at 0 and is set to 1 in each onCreate of this process.
	 */
	public static int isAppRestart = 0;



	/**
	 * Stores the ad ID through setAppsFlyerId, or an empty string when none is found. Any
	 * exception is printed and ignored.
	 */
	private void loadAdid() {
		try {
			String adid = AdIdHelper.getAdId(this.getApplicationContext());
			Log.e("MainActivity", "adid:  " + adid);
			if (TextUtils.isEmpty(adid)) {
				AppPrefs.getInstance().setAppsFlyerId("");
			}else {
				AppPrefs.getInstance().setAppsFlyerId(adid);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Error code 0 means success and switches the Zego holder to mode 1 with publishing on. Any
	 * other code is only logged.
	 */
	private void onZegoInitResult(int errorCode) {
		if (errorCode == 0) {

			AppLogger.getInstance().info(SocialApplication.class, "初始化zegoSDK成功");
			ZegoSdkHolder.getInstance().setMode(1);
			ZegoSdkHolder.getInstance().setPublishEnabled(true);
		} else {
			AppLogger.getInstance().info(SocialApplication.class, "初始化sdk失败 错误码 : %d", errorCode);
		}
		// The flag is cleared on both paths, so initZego can run again after a failure.
		isZegoIniting = false;
	}

	public static SocialApplication get() {
		return sInstance;
	}

	/**
	 * Runs loadAdid on a one-off background thread. shutdown() lets the queued task finish and
	 * then lets the thread end.
	 */
	private void getADID() {
		ExecutorService service = Executors.newSingleThreadExecutor();
		service.execute(()->{
			loadAdid();
		});
		service.shutdown();
	}

	public static Context getContext() {
		return sInstance.getApplicationContext();
	}

	/**
	 * Lazy creation with no locking, so it depends on sInstance being set by onCreate first.
	 */
	public static HttpProxyCacheServer getProxy() {
		SocialApplication app = SocialApplication.sInstance;
		HttpProxyCacheServer proxy = app.proxy;
		if (proxy == null) {
			proxy = app.newProxy();
			app.proxy = proxy;
		}

		return proxy;
	}


	/**
	 * The conversion listener turns the install status into a stored value: "Non-organic" becomes
	 * "0", "Organic" (any case) becomes "1", and "Error" or anything else becomes "-1".
	 */
	private void initAnalytics() {
		AppsFlyerLib.getInstance().startTracking(this, "YOUR_APPSFLYER_DEV_KEY");
		AppsFlyerLib.getInstance().setDebugLog(false);
		AppsFlyerLib.getInstance().registerConversionListener(this, new AppsFlyerConversionListener() {
			@Override
			public void onConversionDataSuccess(Map<String, Object> map) {
				LogUtils.d("AppsFlyerTest", "onInstallConversionDataLoaded map: " + map);
				String af_status = map.get("af_status").toString();
				if (af_status.equals("Non-organic")) {
					AppPrefs.getInstance().setStatusValue("0");
					// Media source and campaign are saved only for a non-organic first launch.
					// Otherwise the values stored earlier stay in place.
					if (map.get("is_first_launch").toString().equals("true")) {
						final Map<String, String> deepLinkData = new HashMap<>();
						for (Map.Entry<String, Object> stringObjectEntry : map.entrySet()) {
							final String key = stringObjectEntry.getKey();
							final String value = String.valueOf(stringObjectEntry.getValue());
							if ("media_source".equals(key)) {
								AppPrefs.getInstance().setMediaSource(value);
							} else if ("campaign".equals(key)) {
								// The campaign is stored in lower case, for example "Summer_Promo"
								// becomes "summer_promo". An empty value is stored as "unknown".
								if (!TextUtils.isEmpty(value)) {
									final String lowerCase = value.toLowerCase();
									AppPrefs.getInstance().setCampaign(lowerCase);
									LogUtils.log("AppsFlyerTest", "campaign:" + value);
								} else {
									AppPrefs.getInstance().setCampaign("unknown");
								}
							}
							deepLinkData.put(key, value);
						}
						onAppOpenAttribution(deepLinkData);
					} else {
						Log.d("AppsFlyerTest", "Conversion: Not First Launch");
					}
				} else {
					if ("Organic".equalsIgnoreCase(af_status)) {
						AppPrefs.getInstance().setStatusValue("1");
					} else if ("Error".equalsIgnoreCase(af_status)) {
						AppPrefs.getInstance().setStatusValue("-1");
					} else {
						AppPrefs.getInstance().setStatusValue("-1");
					}
					Log.d("AppsFlyerTest", "Conversion: This is an organic install.");
				}
				// The three events read back from AppPrefs, so they send whatever is stored,
				// including values from earlier runs.
				HashMap<String, String> params3 = new HashMap<>();
				params3.put("af_campaign", AppPrefs.getInstance().getCampaign());
				MobclickAgent.onEvent(getApplicationContext(), "af_campaign",params3);

				HashMap<String, String> params1 = new HashMap<>();
				params1.put("af_media_source", AppPrefs.getInstance().getMediaSource());
				MobclickAgent.onEvent(getApplicationContext(), "af_media_source",params1);

				HashMap<String, String> params2 = new HashMap<>();
				params2.put("af_organic", AppPrefs.getInstance().getStatusValue());
				MobclickAgent.onEvent(getApplicationContext(), "af_organic",params2);
				// Unregistered after the first successful callback, so conversion data is handled
				// once per process.
				AppsFlyerLib.getInstance().unregisterConversionListener();
			}

			@Override
			public void onConversionDataFail(String dat) {
				LogUtils.d("LOG_TAG_CHAT", "error getting conversion data: " + dat);
			}

			@Override
			public void onAppOpenAttribution(Map<String, String> attributionData) {
			}

			@Override
			public void onAttributionFailure(String error) {
				LogUtils.d("LOG_TAG_CHAT", "error onAttributionFailure: " + error);
			}
		});
	}

	private void initAnalyticsStats() {

		StatsManager.getInstance().init(this, false);

		// Stats SDK errors are forwarded as a Umeng "stats_error" event with the message under
		// "content".
		StatsManager.getInstance().setErrorListener(s -> {
			HashMap<String, String> params = new HashMap<>();
			params.put("content",  s);
			MobclickAgent.onEvent(getContext(),"stats_error",params);
		});
	}

	/**
	 * Downloads use URL connections with 15,000 ms (15 s) connect and read timeouts. commit()
	 * applies the builder.
	 */
	private void initFileDownloader() {
		com.liulishuo.filedownloader.services.DownloadMgrInitialParams.InitCustomMaker downloadConnectionBuilder = FileDownloader.setupOnApplicationOnCreate(this);
		com.liulishuo.filedownloader.connection.FileDownloadUrlConnection.Configuration httpClientConfig = new com.liulishuo.filedownloader.connection.FileDownloadUrlConnection.Configuration();
		httpClientConfig.connectTimeout(15_000);
		httpClientConfig.readTimeout(15_000);
		downloadConnectionBuilder.connectionCreator(new com.liulishuo.filedownloader.connection.FileDownloadUrlConnection.Creator(httpClientConfig));
		downloadConnectionBuilder.commit();
	}



	private void initMiPush() {
		// Push registration happens only on Xiaomi devices and only in the main process.
		if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
			if (shouldInit()) {
				MiPushClient.registerPush(this, "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
			}
		}

		// The logger is installed on every device and routes MiPush messages to LogUtils.
		com.xiaomi.mipush.sdk.Logger.setLogger(this, new com.xiaomi.channel.commonutils.logger.LoggerInterface() {

			@Override
			public void log(String content, Throwable t) {
				LogUtils.e(TAG, content, t);
			}

			@Override
			public void log(String content) {
				LogUtils.d(TAG, content);
			}
		});
	}

	/**
	 * The AppsFlyer UID is read here, after initAnalytics has started tracking in onCreate. A JSON
	 * or SDK exception is logged, and the remaining parameters are then skipped.
	 */
	private void initTGA(){
		try {
			JSONObject params = new JSONObject();
			params.put("app_id", "com.zalsaria.live");
			Analytics.getInstance().setBaseParams(params);

			JSONObject userParams = new JSONObject();
			userParams.put("appsflyer_id", AppsFlyerLib.getInstance().getAppsFlyerUID(this));
			Analytics.getInstance().setUserParams(userParams);
		} catch (Exception e) {
			LogUtils.e(Analytics.TAG, e);
		}

	}

	/**
	 * The channel code from ScreenUtils is passed to Umeng, and page views are collected
	 * automatically.
	 */
	private void initUmeng() {
		UMConfigure.init(this, "YOUR_UMENG_APP_KEY",
				ScreenUtils.getChannelCode(this.getApplicationContext()), UMConfigure.DEVICE_TYPE_PHONE, null);

		MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

		AutoSizeConfig.getInstance().setCustomFragment(true);

	}


	private HttpProxyCacheServer newProxy() {
		HttpProxyCacheServer.Builder builder = new HttpProxyCacheServer.Builder(this);
		builder.cacheDirectory(ProxyConfig.getConfig(this));
		return builder.build();
	}

	/**
	 * Each call registers a new watcher, so calling it more than once would add duplicate
	 * listeners.
	 */
	public void FrontAndBack() {
		ForegroundWatcher watcher = new ForegroundWatcher();
		watcher.register(this, new ForegroundWatcher.ForegroundListener() {
			@Override
			public void onForeground(Activity activity) {
				boolean isShow = FloatAudioManager.getInstance().isShowing();
				// Inside the audio room the floating view stays hidden. On other screens it
				// reappears only if the float manager reports it was showing.
				if (activity.getClass().equals(AudioRoomActivity.class)) {
					FloatViewController.getInstance().hide();
				} else {
					if (isShow) {
						LogUtils.i("float isShow -- > ", "前台");
						FloatViewController.getInstance().show(getApplicationContext());
					}
					if(LimitedGemsHelper.getInstance().isOnBack()){
						LimitedGemsHelper.getInstance().startTimer();
					}
				}

			}

			@Override
			public void onBackground(Activity activity) {
				// Going to the background always hides the float and cancels the gems timer. The
				// foreground branch restarts the timer when isOnBack() is true.
				LogUtils.i("float isShow -- > ", "后台");
				FloatViewController.getInstance().hide();
				LimitedGemsHelper.getInstance().cancelTimer(true);
			}
		});

	}

	/**
	 * Returns true only when an entry has this process's pid and a name equal to the package name,
	 * that is, when running in the main process.
	 */
	private boolean shouldInit() {
		ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
		List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
		String mainProcessName = getPackageName();
		int myPid = android.os.Process.myPid();
		for (ActivityManager.RunningAppProcessInfo info : processInfos) {
			if (info.pid == myPid && mainProcessName.equals(info.processName)) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void attachBaseContext(Context context) {
		// The locale is applied to the incoming context before MultiLanguage.setLocal wraps it and the result is
		// attached.
		LanguageUtil.applyLocale(context);
		super.attachBaseContext(MultiLanguage.setLocal(context));

	}


	public void initZego() {
		// Repeated calls are ignored while an init is pending, until onZegoInitResult clears the
		// flag.
		if (isZegoIniting) {
			return;
		}
		isZegoIniting = true;
		// The suffix is the current millisecond time modulo that time in seconds. For example,
		// 1,234,567 % 1,234 = 567 gives "-567", which makes the user ID and name differ between
		// launches.
		String millisSuffix = "-" + new Date().getTime() % (new Date().getTime() / 1000);

		String userID = ZegoUserInfo.getUserId(this)+millisSuffix;

		ZegoSdkHolder.getInstance().setLogLevel(4);

		String userName = ZegoUserInfo.getUserName()+millisSuffix;

		ZegoManager.getInstance().init(userID,userName,this.getFilesDir().getPath(),null,10*1024*1024L,this);
		ZegoManager.getInstance().initEngine(
				this,
				1853405002L,
				AppConstants.ZEGO_APP_KEY,
				false,
				zegoErrorCode -> onZegoInitResult(zegoErrorCode)
		);

	}

	/**
	 * The locale is reapplied to the application context after each configuration change, so app
	 * strings keep the chosen language.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		LanguageUtil.applyLocale(getApplicationContext(), newConfig);
		MultiLanguage.onConfigurationChanged(getApplicationContext());

	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first so the static accessors work for everything that onCreate starts afterwards.
		sInstance = this;
		isAppRestart = 1;
		// Clears floating audio state that may be left over, before any activity can show it
		// again.
		FloatAudioManager.getInstance().reset();
		FloatViewController.getInstance().hide();
		initZego();
		initUmeng();
		initAnalytics();
		
		registerActivityLifecycleCallbacks(new ActivityTracker());

		initMiPush();
		AppPrefs.getInstance().addPaySdkList("1");
		AppPrefs.getInstance().addPaySdkList("10");
		initFileDownloader();
		getADID();
		FrontAndBack();


		// MultiLanguage calls this back with a context so the app locale can be applied to it.
		MultiLanguage.init(context -> {
			LanguageUtil.applyLocale(context);
		});


		MultiLanguage.setApplicationLanguage(this);

		// At index 10 the stored index is replaced by the position of the device locale code in
		// AppPrefs.localeCodes, or by 0 if that code is not listed. An empty code keeps the index.
		if (LocaleManager.getInstance(SocialApplication.this).getLanguageIndex() == 10) {
			String localeCode = AppInfo.getLocaleCode();
			if (!TextUtils.isEmpty(localeCode)) {
				if (AppPrefs.localeCodes.contains(localeCode)) {
					int index = AppPrefs.localeCodes.indexOf(localeCode);
					if (index > -1) {
						LocaleManager.getInstance(SocialApplication.this).setLanguageIndex(index);
					}
				} else {
					LocaleManager.getInstance(SocialApplication.this).setLanguageIndex(0);
				}
			}
		}

		// These initializers run after the language setup, and the stats listener and analytics
		// parameters come last.
		GameInitializer.getInstance().init(this);

		com.faceunity.param.BeautyParams.getInstance().init(this);

		initAnalyticsStats();

		initTGA();


	}
}
