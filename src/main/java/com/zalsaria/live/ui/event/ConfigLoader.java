/*
 * Fetches the app configuration on each fetchConfig call, stores a code 200 response in AppPrefs,
 * posts an EventBus update and reports to the caller's ConfigCallback. The shared disposable field
 * holds the latest request; runAsOwn makes each handler see its own request there while it runs,
 * so the handler's dispose call releases that request and not a newer one.
 */
package com.zalsaria.live.ui.event;

import com.zalsaria.live.base.common.utils.ObjectUtils;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.net.bean.ConfigData;
import com.zalsaria.live.utils.RxUtils;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

public class ConfigLoader {

    static ConfigLoader instance;

    /**
     * Lazily creates one shared instance on first call; the public constructor still allows
     * separate instances.
     */
    public static ConfigLoader getInstance() {
        if (instance == null) {
            instance = new ConfigLoader();
        }
        return instance;
    }

    Disposable disposable;

    public interface ConfigCallback {
        void onConfigLoaded(ConfigData configData);
        void onError();
    }

    public ConfigLoader() {

    }

    /**
     * Example: fetch A then fetch B; when A answers, latest is B, the field is set to A so the
     * handler disposes A, and the finally block puts B back. With no newer request, own stays in
     * the field.
     */
    private void runAsOwn(Disposable own, Action handler) throws Exception {
        Disposable latest = disposable;
        disposable = own;
        try {
            handler.run();
        } finally {
            if (latest != own) {
                disposable = latest;
            }
        }
    }

    private void handleConfigError(ConfigCallback callback, Throwable throwable) throws Exception {
        callback.onError();
        throwable.printStackTrace();

        RxUtils.dispose(disposable);
    }

    /**
     * Only code 200 saves the data and posts the update event before onConfigLoaded; any other
     * code calls onError, and a null response calls neither.
     */
    private void handleConfigResponse(ConfigCallback callback, ApiResponse<ConfigData> response) throws Exception {
        if (ObjectUtils.isNotNull(response)) {
            if (response.getCode() == 200) {
                AppPrefs.getInstance( ).setConfigInfo(response.getData());
                EventBus.getDefault( ).post("EVENT_UPDATE_CONFIG");
                callback.onConfigLoaded(response.getData());
            } else {
                callback.onError();
            }
        }

        RxUtils.dispose(disposable);
    }

    public void fetchConfig(ConfigCallback callback) {
        long timeStamp = System.currentTimeMillis();//毫秒
        String nonce = UUID.randomUUID().toString();
        // The one-element array lets the lambdas read the Disposable returned by subscribe, which
        // is assigned only after the chain is built.
        Disposable[] request = new Disposable[1];
        request[0] = ApiClient.getApi().configInfo(nonce, timeStamp)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> runAsOwn(request[0], () -> handleConfigResponse(callback, response)),
                        throwable -> runAsOwn(request[0], () -> handleConfigError(callback, throwable))
                );
        disposable = request[0];
    }
}
