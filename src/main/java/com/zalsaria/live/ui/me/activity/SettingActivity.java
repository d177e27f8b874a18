/*
 * Account settings screen: initView fills in the version, user id and language labels and routes
 * every row's click to btnClick, which dispatches on the view id. Logout and a successful account
 * deletion run the same teardown. It resets the signed-in state, signs out of the social logins,
 * leaves any floating call, and restarts LoginActivity in a cleared task. The log upload zips the
 * log directory on a background executor, sends the archive as a multipart upload, and reports the
 * result on the main thread. loadingDialog and meInfo are shared between these paths.
 */
package com.zalsaria.live.ui.me.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.cloud.im.IMSApplication;
import com.cloud.im.IMClientManager;
import com.cloud.im.ui.executor.BackgroundExecutor;
import com.cloud.im.util.FileUtils;
import com.cloud.im.util.ZipUtils;
import com.facebook.login.LoginManager;
import com.zalsaria.live.R;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.analytics.Analytics;
import com.zalsaria.live.base.BaseActivity;
import com.zalsaria.live.base.common.web.WebViewActivity;
import com.zalsaria.live.data.AppConfig;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.data.PopupConfig;
import com.zalsaria.live.databinding.SettingActivityBinding;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.FeedbackConfig;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.upload.UploadParams;
import com.zalsaria.live.ui.anchor.media.MusicPlaylistManager;
import com.zalsaria.live.ui.audio.call.CallRoomHelper;
import com.zalsaria.live.ui.audio.floatview.FloatAudioManager;
import com.zalsaria.live.ui.audio.floatview.FloatViewController;
import com.zalsaria.live.ui.dialog.DeleteAccountDialog;
import com.zalsaria.live.ui.dialog.PublicDialog;
import com.zalsaria.live.ui.login.activity.LoginActivity;
import com.zalsaria.live.ui.me.bean.MeInfo;
import com.zalsaria.live.ui.register.bean.TokenBean;
import com.zalsaria.live.ui.register.upload.ProgressObserver;
import com.zalsaria.live.ui.register.upload.ProgressRequestBody;
import com.zalsaria.live.utils.ClipboardUtils;
import com.cloud.im.util.JsonUtils;
import com.zalsaria.live.utils.LanguageUtil;
import com.zalsaria.live.utils.LocaleManager;
import com.zalsaria.live.utils.LogUtils;
import com.zalsaria.live.utils.ScreenUtils;
import com.zalsaria.live.utils.ToastUtils;
import com.zalsaria.live.messenger.MessengerLauncher;
import com.zalsaria.live.widget.CommonLoadingDialog;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class SettingActivity extends BaseActivity<SettingActivityBinding> {
  /**
   * Created when a log upload starts and dismissed by whichever outcome handler runs; it stays
   * null until the first upload.
   */
  private CommonLoadingDialog loadingDialog;
  /**
   * Assigned in initView; both teardown paths blank its birthday and user name.
   */
  MeInfo meInfo;
  private void btnClick(View view) {
    switch (view.getId()) {
      case R.id.costService:
        WebViewActivity.start(this, "http://privacy.videochat.example/app-terms", getString(R.string.base_term_of_use));
        break;
      case R.id.costKefu:
        MobclickAgent.onEvent(this, "online_cs");
        MessengerLauncher.getInstance().open(this, "https://m.me/example.support");
        break;
      case R.id.costPrivacyPolicy:
        WebViewActivity.start(this, "http://privacy.videochat.example/app-privacy",
            getString(R.string.base_privacy_policy));
        break;
      case R.id.costLog:
        // The dialog is shown on the main thread before the work moves off it, and it stays up
        // until a success or failure handler dismisses it.
        loadingDialog = CommonLoadingDialog.create(getSupportFragmentManager()).show();
        BackgroundExecutor.getInstance().execute(()->zipAndUploadLog());
        break;
      case R.id.message_notify:
        MessageOFFNSoundActivity.start(this);
        break;
      case R.id.costLanguage:
        MobclickAgent.onEvent(SocialApplication.getContext(), "language_click");
        LanguageClickActivity.start(mContext);
        break;
      case R.id.tvLogOutBtn:
        // OK runs the full logout; cancel only dismisses the dialog.
        PublicDialog dialog = PublicDialog.create(getSupportFragmentManager(),
                true,
                false,getString(R.string.dialog_title_sign_out),
                getString(R.string.btn_okay_oq),
                getString(R.string.dialog_des_sign_out),
                getString(R.string.base_cancel));
        dialog.show();
        dialog.setCancelOnclickListener(v -> dialog.dismiss());
        dialog.setOKOnclickListener(v -> onLogoutConfirmed(dialog,v));

        break;
      case R.id.costDeleteAccount:
        // OK sends the delete request. The local account state is only cleared after the server
        // call succeeds.
        DeleteAccountDialog deleteDialog = DeleteAccountDialog.create(getSupportFragmentManager());
        deleteDialog.show();

        deleteDialog.setCancelOnclickListener(v -> deleteDialog.dismiss());
        deleteDialog.setOKOnclickListener(v -> onDeleteAccountConfirmed(deleteDialog,v));

        break;
      case R.id.costNotice:
        // Copies the numeric user id as plain text.
        ClipboardUtils.copy(this, String.valueOf(AppPrefs.getInstance().getUserInfo().getUserId()));
        break;
      case R.id.costSubscriptions:
        gotoManageSubscription();
        break;
      case R.id.costFeedback:
        startFeedBack();
        break;
      case R.id.img_back:
        finish();
        break;
      default:
        break;
    }
  }



  /**
   * Parses the feedback config JSON from prefs and uses the first item whose language list
   * contains the current language in lower case. Type 4 opens a URL template filled with user and
   * device values in the in-app web view. Type 1 opens the URL in the web view as it is, type 2
   * hands it to an external ACTION_VIEW intent, and type 3 goes through WebViewActivity.startOut.
   * With no config, or no matching item, it falls back to the formatted feedbackUrl from prefs.
   */
  private void startFeedBack() {
    FeedbackConfig feedbackConfig = JsonUtils.parse(AppPrefs.getInstance().getFeedBackJson(), FeedbackConfig.class);
    if(feedbackConfig != null){
      for (FeedbackConfig.FeedbackItem item:feedbackConfig.getItems())
      {
        // The language is lower-cased first, so an item must list codes such as "en" rather than
        // "EN".
        if(item != null && item.getLanguages() !=null && item.getLanguages().contains(LocaleManager.getInstance(this).getLanguage().toLowerCase()))
        {
          if(item.getType() == 4)
          {
            // MessageFormat placeholders: {0} user id, {1} "Y" when sex is 1 and otherwise "N",
            // {2} country, {3} device model, {4} app version name, {5} Android release. The id is
            // passed as a String because MessageFormat would otherwise format a number with
            // grouping, for example 12345 as "12,345". Example: "…?uid={0}&f={1}" with id 42 and
            // sex 1 gives "…?uid=42&f=Y".
            String webUrls = MessageFormat.format(item.getUrl(), String.valueOf(AppPrefs.getInstance().getUserInfo().getUserId()), AppPrefs.getInstance().getUserInfo().getSex() == 1 ? "Y" : "N", AppPrefs.getInstance().getUserInfo().getCountry(), Build.MODEL, ScreenUtils.getVersionName(SocialApplication.getContext()), Build.VERSION.RELEASE);

            WebViewActivity.start(this, webUrls);
            LogUtils.info("webUrls",webUrls);
          }else if(item.getType() == 1)
          {
            WebViewActivity.start(this, item.getUrl());
          }else if(item.getType() == 2)
          {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
            browserIntent.setData(Uri.parse(item.getUrl()));
            startActivity(browserIntent);
          }else if(item.getType() == 3)
          {
            WebViewActivity.startOut(this,item.getUrl());
          }

          // Returning after the first language match means a matching item with any other type
          // opens nothing and also skips the fallback.
          return;
        }
      }
    }


    // The fallback template uses the same placeholder order as the type-4 items.
    String feedbackUrl = MessageFormat.format(AppPrefs.getInstance().getFeedbackUrl(), String.valueOf(AppPrefs.getInstance().getUserInfo().getUserId()), AppPrefs.getInstance().getUserInfo().getSex() == 1 ? "Y" : "N", AppPrefs.getInstance().getUserInfo().getCountry(), Build.MODEL, ScreenUtils.getVersionName(SocialApplication.getContext()), Build.VERSION.RELEASE);
    WebViewActivity.start(this, feedbackUrl);
  }

  /**
   * All local session state is cleared before LoginActivity starts, so the login screen never sees
   * the old token or user.
   */
  private void onLogoutConfirmed(PublicDialog dialog,View view) {
    Analytics.getInstance().clear();
    IMClientManager.getInstance().logout();
    AppPrefs.getInstance().setToken(null);
    AppPrefs.getInstance().setUserInfo(null);
    AppPrefs.getInstance().setVersionInfo(null);
    AppPrefs.getInstance().setSplashBannerInfo(null);
    AppConfig.getInstance().setUserId(-1L);
    AppConfig.getInstance().setSessionId(-1L);
    PopupConfig.getInstance().setEnabled(false);
    meInfo.setBirthday("");
    meInfo.setUserName("");
    LoginManager.getInstance().logOut();
    LoginActivity.GoogleSingOut(getString(R.string.google_client_id));
    // The call room is left only when the floating audio view reports it is showing; the float
    // view is then dismissed and its flag reset either way.
    if (FloatAudioManager.getInstance().isShowing()) {
      CallRoomHelper.leaveRoom(FloatAudioManager.getInstance().getCallStreams());
    }
    FloatViewController.getInstance().dismiss();
    FloatAudioManager.getInstance().setShowing(false);
    // NEW_TASK together with CLEAR_TASK drops the whole back stack, so Back cannot return to
    // signed-in screens.
    startActivity(new Intent(SettingActivity.this, LoginActivity.class).setFlags(
        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    dialog.dismiss();
    MusicPlaylistManager.getInstance().release();
  }

  private void onDeleteAccountConfirmed(DeleteAccountDialog dialog,View view) {
    // Each delete request carries a fresh random UUID and the current millisecond time.
    String requestId = UUID.randomUUID().toString();
    long nonce = System.currentTimeMillis();
    ApiClient.getInstance()
        .deleteAccount(requestId, nonce)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(result -> {
              onDeleteAccountSuccess(dialog,result);
        },e->{
          onDeleteAccountError(dialog,e);
        });
  }

  /**
   * Only the toast and the dialog change; the account state stays as it was, so the user remains
   * signed in.
   */
  private void onDeleteAccountError(DeleteAccountDialog dialog,Throwable throwable) throws Exception {
    ToastUtils.makeText(this, R.string.base_network_error_toast, Toast.LENGTH_SHORT).show();
    dialog.dismiss();
    throwable.printStackTrace();
  }

  /**
   * The response body is not inspected; any successful emission runs the same teardown as logout.
   */
  private void onDeleteAccountSuccess(DeleteAccountDialog dialog,ApiResponse response) throws Exception {

    Analytics.getInstance().clear();
    IMClientManager.getInstance().logout();
    AppPrefs.getInstance().setToken(null);
    AppPrefs.getInstance().setUserInfo(null);
    AppPrefs.getInstance().setVersionInfo(null);
    AppPrefs.getInstance().setSplashBannerInfo(null);
    AppConfig.getInstance().setUserId(-1L);
    AppConfig.getInstance().setSessionId(-1L);
    PopupConfig.getInstance().setEnabled(false);
    meInfo.setBirthday("");
    meInfo.setUserName("");
    LoginManager.getInstance().logOut();
    LoginActivity.GoogleSingOut(getString(R.string.google_client_id));
    if (FloatAudioManager.getInstance().isShowing()) {
      CallRoomHelper.leaveRoom(FloatAudioManager.getInstance().getCallStreams());
    }
    FloatViewController.getInstance().dismiss();
    FloatAudioManager.getInstance().setShowing(false);
    startActivity(new Intent(SettingActivity.this, LoginActivity.class).setFlags(
        Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    dialog.dismiss();
    MusicPlaylistManager.getInstance().release();

  }

  /**
   * Runs on the background executor. It makes sure the zip directory exists and removes any
   * earlier tmp.zip so the archive holds only the current xlog contents, then zips and uploads.
   * Any exception is posted to the main handler as onUploadFailed, because the toast and the
   * dialog must be touched on the main thread.
   */
  private void zipAndUploadLog() {
    try {
      File dir = new File(FileUtils.getZipDir());
      if (!dir.exists()) {
        dir.mkdirs();
      }
      FileUtils.deleteRecursively(new File(FileUtils.getZipDir() + "tmp.zip"));
      ZipUtils.zip(FileUtils.getXlogDir(), FileUtils.getZipDir() + "tmp.zip");
      uploadLog(FileUtils.getZipDir() + "tmp.zip");
    } catch (Exception e) {
      e.printStackTrace();
      IMSApplication.getInstance().mainHandler().post(this::onUploadFailed);
    }
  }

  /**
   * This observer only logs; what the user sees comes from the subscribe callbacks in uploadLog.
   */
  private ProgressObserver<TokenBean> createObserver() {
    return new ProgressObserver<TokenBean>() {

      @Override public void onFailure(Throwable e) {
        LogUtils.info("onFailure",e.getMessage());
      }

      @Override public void onProgress(int progress) {
        LogUtils.infoInt("onProgress",progress);
      }

      @Override public void onSuccess(TokenBean tokenBean) {
        LogUtils.info("RxProgressObserver",tokenBean.getToken());
      }
    };
  }

  /**
   * Sends the archive as one multipart part named "file". The upload service and the uid, sign and
   * token fields all come from UploadParams built from the stored token. The request runs on the
   * IO scheduler and its outcome is handled on the main thread.
   */
  private void uploadLog(String zipPath) {
    File logFile = new File(zipPath);
    // The whole archive is sent as the body. ProgressRequestBody wraps it to report progress to
    // an observer that only logs.
    RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), logFile);
    ProgressObserver<TokenBean> observer = createObserver();
    ProgressRequestBody<TokenBean> progressRequestBody =
        new ProgressRequestBody<>(requestBody, observer);
    String logName = logFile.getName();
    try {
      // The file name is URL-encoded as UTF-8; if encoding throws, the raw name set just above is
      // used.
      logName = URLEncoder.encode(logFile.getName(), "UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    MultipartBody.Part body =
        MultipartBody.Part.createFormData("file", logName, progressRequestBody);
    UploadParams params = UploadParams.from(AppPrefs.getInstance().getToken());
    ApiClient.getUploadService(params)
        .uploadLog(params.uid, params.sign, params.token, body)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(res -> {
          onUploadSuccess(res);
        }, thr -> {
          onUploadError(thr);
        });
  }

  /**
   * Reached when the upload request itself fails; the null check covers a dialog that was never
   * created.
   */
  private void onUploadError(Throwable thr) throws Exception {
    thr.printStackTrace();
    ToastUtils.makeText(this, getString(R.string.upload_log_failed), Toast.LENGTH_SHORT).show();
    if(loadingDialog != null){
      loadingDialog.dismiss();
    }
  }

  private void onUploadSuccess(ApiResponse res) throws Exception {
    ToastUtils.makeText(this, getString(R.string.upload_log_success), Toast.LENGTH_SHORT).show();
    if(loadingDialog != null){
      loadingDialog.dismiss();
    }
  }

  /**
   * Reached only from the zip step's catch block and gives the same user-facing result as a failed
   * upload.
   */
  private void onUploadFailed() {
    ToastUtils.makeText(this, getString(R.string.upload_log_failed), Toast.LENGTH_SHORT).show();
    if(loadingDialog != null){
      loadingDialog.dismiss();
    }
  }

  public void gotoManageSubscription() {
    // Locale.US keeps the format independent of the device locale. The query carries this app's
    // package name and the stored VIP SKU.
    Intent i = new Intent(Intent.ACTION_VIEW,
        Uri.parse(String.format(Locale.US,
            "https://play.google.com/store/account/subscriptions?package=%s&sku=%s",
            getPackageName(),
            AppPrefs.getInstance().getVipSku())));
    startActivity(i);
  }

  @Override protected void initData() {

  }

  @Override protected void initView() {
    systemBar();
    meInfo = MeInfo.getInstance();
    mBinding.imgBack.setOnClickListener(this::btnClick);
    mBinding.tvLogOutBtn.setOnClickListener(this::btnClick);
    mBinding.costFeedback.setOnClickListener(this::btnClick);
    mBinding.costLog.setOnClickListener(this::btnClick);
    mBinding.costPrivacyPolicy.setOnClickListener(this::btnClick);
    mBinding.costService.setOnClickListener(this::btnClick);
    mBinding.messageNotify.setOnClickListener(this::btnClick);
    mBinding.costKefu.setOnClickListener(this::btnClick);
    mBinding.costNotice.setOnClickListener(this::btnClick);
    mBinding.costLanguage.setOnClickListener(this::btnClick);
    mBinding.costDeleteAccount.setOnClickListener(this::btnClick);
    mBinding.costSubscriptions.setOnClickListener(this::btnClick);
    // The version name is appended after a space to the localized "version" label.
    mBinding.tvVersion.setText(String.format("%s%s",getString(R.string.version), " " + ScreenUtils.getVersionName(this)));
    mBinding.tvUserId.setText(String.valueOf(AppPrefs.getInstance().getUserInfo().getUserId()));
    mBinding.tvLanguage.setText(LanguageUtil.getLanguageName(this));
    // The support-chat row shows only when sex is 1 and the user type is not 5; otherwise it is
    // hidden.
    if(AppPrefs.getInstance().getUserInfo().getUserType() == 5 ||!(AppPrefs.getInstance().getUserInfo().getSex() == 1)) {
      mBinding.costKefu.setVisibility(View.GONE);
    }else {
      mBinding.costKefu.setVisibility(View.VISIBLE);
    }
  }

  @Override protected int getContentView() {
    return R.layout.setting_activity;
  }

  public static void start(Context context) {
    Intent intent = new Intent(context, SettingActivity.class);
    // NEW_TASK allows start to be called with a non-activity Context.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }


}
