/*
 * Sends user feedback for a FeedbackView: uploadImage posts a local image file as a multipart form
 * and logs its upload percentage, and submitFeedback posts the feedback fields. Both run the
 * request on the io scheduler and hand the result to the main thread. There, the private handlers
 * report to the view, end its loading state and dispose the request. The two methods share one
 * disposable, so starting either cancels any request still pending.
 */
package com.zalsaria.live.ui.feedback.presenter;

import android.text.TextUtils;

import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.upload.UploadParams;
import com.zalsaria.live.base.BasePresenterImpl;
import com.zalsaria.live.base.common.utils.NetworkUtils;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.ui.feedback.view.FeedbackPresenter;
import com.zalsaria.live.ui.feedback.view.FeedbackView;
import com.zalsaria.live.ui.register.bean.TokenBean;
import com.zalsaria.live.utils.LogUtils;
import com.zalsaria.live.utils.RxUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.UUID;

import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FeedbackPresenterImpl extends BasePresenterImpl<FeedbackView>
    implements FeedbackPresenter {
  /**
   * Holds the single in-flight request of either kind; each handler disposes it once the result or
   * error has been delivered.
   */
  Disposable disposable;

  @Override
  public void uploadImage(String imgPath) {
    if (ObjectUtils.isNotNull(disposable)) {
      RxUtils.dispose(disposable);
    }
    // With no view attached, the connectivity check is skipped and the request goes ahead; when
    // offline with a view attached, the view is told and nothing is sent.
    if (ObjectUtils.isNotNull(view) && !NetworkUtils.isConnected(getContext())) {
      view.loadRequestCompleted();
      view.showErrorNetwork();
      return;
    }
    // A null or empty path ends the call here, after any earlier request was already disposed, so
    // the view gets no callback.
    if (!TextUtils.isEmpty(imgPath)) {
      File headFile = new File(imgPath);
      RequestBody mFile = RequestBody.create(MediaType.parse("multipart/form-data"), headFile);
      ProgressObserver<TokenBean> observer = createProgressObserver();
      // Wrapping the file body lets each chunk written to the connection update the observer's
      // percentage, which it only logs.
      ProgressRequestBody progressRequestBody = new ProgressRequestBody<TokenBean>(mFile,
          observer);
      String fileName = headFile.getName();
      // The part's file name is URL-encoded, so a name such as my photo.jpg is sent as
      // my+photo.jpg; if encoding fails, the raw name is kept.
      try {
        fileName =
            URLEncoder.encode(headFile.getName(), "UTF-8");
      } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
      }
      MultipartBody.Part part =
          MultipartBody.Part.createFormData("file", fileName, progressRequestBody);
      // The upload service, url and token all come from the file-upload settings stored in
      // AppPrefs.
      UploadParams p = UploadParams.from(AppPrefs.getInstance().getFileInfo());
      disposable = ApiClient.getUploadService(p)
          .uploadImg(p.url, p.token, part)
          .subscribeOn(io.reactivex.schedulers.Schedulers.io())
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .subscribe(imageResponse -> onUploadResult(imageResponse),
              throwable -> onUploadError(throwable));
    }
  }

  @Override
  public void submitFeedback(String category, String content, String contractPhone, String imgUrl, String version) {
    if (ObjectUtils.isNotNull(disposable)) {
      RxUtils.dispose(disposable);
    }
    if (ObjectUtils.isNotNull(view) && !NetworkUtils.isConnected(getContext())) {
      view.loadRequestCompleted();
      view.showErrorNetwork();
      return;
    }

    // Each submission carries a fresh random UUID and the current time in milliseconds alongside
    // the form fields.
    disposable = ApiClient.getApi()
            .feedbackRequst(category, content, contractPhone, imgUrl, version, UUID.randomUUID().toString(), System.currentTimeMillis())
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(response -> onFeedbackResult(response),
            throwable -> onFeedbackError(throwable));
  }

  /**
   * With a view attached, a non-null response goes to feedBackRequestSucceed and a null one to
   * feedBackRequestError, and the loading state ends after either; the request is disposed in
   * every case.
   */
  private void onFeedbackResult(ApiResponse<String> response) throws Exception {
    if (ObjectUtils.isNotNull(view)) {
      if (ObjectUtils.isNotNull(response)) {
        view.feedBackRequestSucceed(response);
      } else {
        view.feedBackRequestError();
      }
      view.loadRequestCompleted();
    }
    RxUtils.dispose(disposable);
  }

  /**
   * Any failure, from the network or the server, is reported through view.Error after the loading
   * state ends.
   */
  private void onFeedbackError(Throwable throwable) throws Exception {
    if (ObjectUtils.isNotNull(view)) {
      view.loadRequestCompleted();
      view.Error();
    }
    RxUtils.dispose(disposable);
  }

  private void onUploadResult(ApiResponse<String> response) throws Exception {
    if (ObjectUtils.isNotNull(view)) {
      if (ObjectUtils.isNotNull(response)) {
        view.requestSucceed(response);
      } else {
        view.showLoadingError();
      }
      view.loadRequestCompleted();
    }
    RxUtils.dispose(disposable);
  }

  /**
   * Upload failures of any cause are shown as a network error, and the message is also logged.
   */
  private void onUploadError(Throwable throwable) throws Exception {
    if (ObjectUtils.isNotNull(view)) {
      view.loadRequestCompleted();
      view.showErrorNetwork();
    }
    RxUtils.dispose(disposable);
    LogUtils.i("onFailure", throwable.getMessage());
  }

  private ProgressObserver<TokenBean> createProgressObserver() {
    return new ProgressObserver<TokenBean>() {
      @Override
      public void onSuccess(TokenBean homeBannerResponse) {
        LogUtils.i("RxProgressObserver", homeBannerResponse.getToken());
      }

      @Override
      public void onFailure(Throwable e) {
        LogUtils.i("onFailure", e.getMessage());
      }

      @Override
      public void onProgress(int n) {
        LogUtils.logInt("onProgress", n);
      }
    };
  }
}
