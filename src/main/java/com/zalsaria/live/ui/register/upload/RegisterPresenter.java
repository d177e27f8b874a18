/*
 * Presenter for registration: it uploads an avatar image and submits the registration form. Both
 * entry points share one disposable, so each call first cancels whatever request is in flight.
 * Each then checks the network (only while a view is attached) and runs the request on the io
 * scheduler with results on the main thread. Each result handler updates the view if one is
 * attached and then disposes the shared subscription.
 */
package com.zalsaria.live.ui.register.upload;

import android.text.TextUtils;

import com.zalsaria.live.base.BasePresenterImpl;
import com.zalsaria.live.base.common.utils.NetworkUtils;
import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.upload.UploadParams;
import com.zalsaria.live.utils.LogUtils;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.utils.RxUtils;
import com.zalsaria.live.ui.register.bean.TokenBean;
import com.zalsaria.live.ui.register.view.RegisterContract;
import com.zalsaria.live.ui.register.view.RegisterView;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RegisterPresenter extends BasePresenterImpl<RegisterView> implements RegisterContract {
    /**
     * Shared by the upload and the registration, so starting either one cancels an unfinished
     * request of the other kind.
     */
    Disposable disposable;

    /**
     * 上传头像文件进度监听器
     */
    private ProgressObserver<TokenBean> createProgressObserver() {
        // Only the progress callback is driven here, through ProgressRequestBody. The upload's
        // result goes to onUploadSuccess and onUploadFailure instead, so these methods only log.
        return new ProgressObserver<TokenBean>() {
            @Override
            public void onFailure(Throwable e) {
                LogUtils.info("onFailure", e.getMessage());
            }

            @Override
            public void onProgress(int progress) {
                LogUtils.infoInt("onProgress", progress);
            }

            @Override
            public void onSuccess(TokenBean tokenBean) {
                LogUtils.info("RxProgressObserver", tokenBean.getToken());
            }
        };
    }

    @Override
    public void uploadAvatar(String avatarPath) {
        if (ObjectUtils.isNotNull(disposable)) {
            RxUtils.dispose(disposable);
        }
        // The network check is skipped when no view is attached; the request is then sent without
        // it.
        if (ObjectUtils.isNotNull(view)) {
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                view.loadRequestCompleted();
                view.showErrorNetwork();
                return;
            }
        }
        // For a null or empty path nothing is sent and the view gets no callback, though any
        // earlier request has already been cancelled.
        if (!TextUtils.isEmpty(avatarPath)) {
            File file = new File(avatarPath);
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            ProgressObserver<TokenBean> tokenBeanProgressObserver = createProgressObserver();
            ProgressRequestBody<TokenBean> tokenBeanProgressRequestBody = new ProgressRequestBody<TokenBean>(body, tokenBeanProgressObserver);
            // Starts with the raw name so it is still used if encoding fails. Otherwise a name
            // such as "my photo.jpg" is sent as "my+photo.jpg".
            String encode = file.getName();
            try {
                encode = URLEncoder.encode(file.getName(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", encode, tokenBeanProgressRequestBody);

            // The stored login token yields the token and sign values. They are used both to build
            // the upload service and as arguments to the upload call.
            UploadParams uploadParams = UploadParams.from(AppPrefs.getInstance().getToken());

            disposable = ApiClient.getUploadService(uploadParams).uploadImg(uploadParams.token, uploadParams.sign, part)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(response -> onUploadSuccess(response),
                            e -> onUploadFailure(e));
        }
    }

    /**
     * A null response counts as a loading error. loadRequestCompleted is called after either
     * branch, so the view always leaves its loading state while attached.
     */
    private void onUploadSuccess(ApiResponse response) throws Exception {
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
     * The view sees a network error whatever the cause of the failure.
     */
    private void onUploadFailure(Throwable e) throws Exception {
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showErrorNetwork();
        }
        RxUtils.dispose(disposable);
        LogUtils.info("onFailure", e.getMessage());
    }


    @Override
    public void register(String account, int loginType, String credential, String statusValue, String mediaSource, String campaign, String nickname, String age, String gender, String photos, String channel) {
        if (ObjectUtils.isNotNull(disposable)) {
            RxUtils.dispose(disposable);
        }
        if (ObjectUtils.isNotNull(view)) {
            if (!NetworkUtils.isNetworkAvailable(getContext())) {
                view.loadRequestCompleted();
                view.showRegisterErrorNetwork();
                return;
            }
        }

        // The eleven form values are followed by a fresh random UUID and the current time in
        // milliseconds, both new for every call.
        disposable = ApiClient.getApiService().requestRegister(account, loginType, credential, statusValue, mediaSource, campaign, nickname, age, gender, photos, channel, UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> onRegisterSuccess(statusValue, response),
                        e -> onRegisterFailure(e));
    }

    /**
     * The attribution status passed to register is reported to analytics as af_organic before the
     * view is checked, so the event is sent even with no view attached.
     */
    private void onRegisterSuccess(String af_organic, ApiResponse response) throws Exception {
        HashMap<String, String> map = new HashMap<>();
        map.put("af_organic", af_organic);
        MobclickAgent.onEvent(ResourceUtils.getContext(), "register_af_organic", map);
        if (ObjectUtils.isNotNull(view)) {
            if (ObjectUtils.isNotNull(response)) {
                view.registerRequestSucceed(response);
            } else {
                view.registerRequestError();
            }
            view.loadRequestCompleted();
        }
        RxUtils.dispose(disposable);
    }

    /**
     * Unlike the upload path, a failure here reports showRegisterError to the view rather than a
     * network error.
     */
    private void onRegisterFailure(Throwable e) throws Exception {
        // loadRequestCompleted comes before the error, the same order used in the upload path.
        if (ObjectUtils.isNotNull(view)) {
            view.loadRequestCompleted();
            view.showRegisterError();
        }
        RxUtils.dispose(disposable);
    }

}
