/*
 * Pre-downloads gift effect resources, but only when user info exists and the user's sync flag is
 * 1. syncGifts sends one request for live gifts, whose response carries a version, and one request
 * for the dynamic gift list. Whether the dynamic request is sent depends on a user balance flag,
 * which may make it conditional on the coin count. Responses are handled on the main thread, and
 * each gift with a non-empty effect is passed to the resource cache together with its MD5. Only
 * the live gift path counts successes, and it stores the server version once they add up.
 */
package com.zalsaria.live.ui.audio.helper;

import android.text.TextUtils;

import com.cloud.im.http.IMHttpCallback;
import com.cloud.im.http.IMHttpEntity;
import com.cloud.im.http.model.IMGiftBean;
import com.cloud.im.http.model.IMLiveGiftBean;
import com.cloud.im.ui.download.ResourceCache;
import com.cloud.im.util.Logger;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.network.model.ApiResponse;
import com.zalsaria.live.network.model.SyncResponse;
import com.zalsaria.live.utils.VersionUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.UUID;

public class GiftResourceSyncer {

    /**
     * These counters reset when a sync starts a new batch of downloads. A failed download is
     * never counted, so completedRequests then stays below totalRequests and no version is
     * stored for that sync.
     */
    private int totalRequests;
    private int completedRequests;


    private static final GiftResourceSyncer instance = new GiftResourceSyncer();

    public static GiftResourceSyncer getInstance() {
        return instance;
    }

    /**
     * Returns quietly when the response has no data or no gift list. The version is passed on as
     * received, even if it is null.
     */
    private void handleSyncResponse(ApiResponse<SyncResponse> response) throws Exception {
        if (response.getData() != null) {
            SyncResponse syncResponse = response.getData();
            if (syncResponse.getGifts() != null) {
                downloadLiveGiftEffects(syncResponse.getGifts(), syncResponse.getVersion());
            }
        }
    }

    /**
     * A null or empty list is ignored. Otherwise each effect is downloaded, with no success
     * counting and no version stored.
     */
    private void handleDynamicGifts(ApiResponse<List<IMGiftBean>> response) throws Exception {
        if (response.getData() != null && response.getData().size() > 0) {
            downloadGiftEffects(response.getData());
        }
    }

    /**
     * Handled exactly like handleDynamicGifts. It receives the dynamic list that is requested when
     * the user's balance flag is not 1.
     */
    private void handleFallbackGifts(ApiResponse<List<IMGiftBean>> fallbackResponse) throws Exception {
        if (fallbackResponse.getData() != null && fallbackResponse.getData().size() > 0) {
            downloadGiftEffects(fallbackResponse.getData());
        }
    }

    /**
     * Gifts with an empty effect are skipped. Results are only logged, so a failed download is not
     * retried here.
     */
    private void downloadGiftEffects(List<IMGiftBean> gifts) {
        for (IMGiftBean giftBean : gifts) {
            if (!TextUtils.isEmpty(giftBean.getEffect())) {
                ResourceCache.getInstance().loadResource(giftBean.getEffect(), giftBean.getEffectMd5(), new IMHttpCallback<String>() {

                    @Override
                    public void onSuccess(IMHttpEntity<String> entity) {
                        Logger.log("sync res", "success: " + entity.bean);
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMessage, String errorBody) {
                        Logger.log("sync res", "failed: " + errorMessage);
                    }
                });
            }
        }
    }

    private void downloadLiveGiftEffects(List<IMLiveGiftBean> gifts, String version) {
        // only download when the server version is newer than the stored one
        if (version == null || VersionUtils.compare(version, AppPrefs.getInstance().getResVersionGift()) > 0) {
            totalRequests = 0;
            completedRequests = 0;
            for (IMLiveGiftBean giftBean : gifts) {
                if (!TextUtils.isEmpty(giftBean.getEffect())) {
                    totalRequests++;
                    ResourceCache.getInstance().loadResource(giftBean.getEffect(), giftBean.getEffectMd5(), new IMHttpCallback<String>() {


                        @Override
                        public void onSuccess(IMHttpEntity<String> entity) {
                            // Each success is counted, and the version is saved once the count
                            // reaches totalRequests. For example, with three queued effects the
                            // count reaches 3, which equals totalRequests 3, and the version is
                            // stored.
                            completedRequests++;
                            if (completedRequests >= totalRequests) {
                                // An empty or null version is never stored. So a sync that arrives
                                // with a null version downloads again every time it runs.
                                if (!TextUtils.isEmpty(version)) {
                                    AppPrefs.getInstance().setResVersionGift(version);
                                }
                            }
                        }

                        @Override
                        public void onFailed(int errorCode, String errorMessage, String errorBody) {

                        }
                    });
                }
            }
        }
    }

    public void syncGifts() {
        // Nothing is requested unless user info exists and its sync flag equals 1.
        if (AppPrefs.getInstance().getUserInfo() != null && AppPrefs.getInstance().getUserInfo().getSyncRes() == 1) {
            // Each request is sent with a fresh random UUID and the current time in milliseconds.
            // Errors are only printed.
            ApiClient.getApi()
                    .syncRes(UUID.randomUUID().toString(), System.currentTimeMillis())
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::handleSyncResponse, Throwable::printStackTrace);
            // With the balance flag at 1, the dynamic list is fetched only when coins are strictly
            // above the stored threshold. For example, 500 coins against a threshold of 500
            // fetches nothing, while 501 fetches it.
            if (AppPrefs.getInstance().getUserInfo().getPreloadByBalance() == 1) {
                if (AppPrefs.getInstance().getUserInfo().getCoin() > AppPrefs.getInstance().getPreloadGiftResBalance()) {
                    ApiClient.getApi().syncResDynamic(UUID.randomUUID().toString(), System.currentTimeMillis())
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(this::handleDynamicGifts, Throwable::printStackTrace);
                }
            } else {
                ApiClient.getApi().syncResDynamic(UUID.randomUUID().toString(), System.currentTimeMillis())
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::handleFallbackGifts, Throwable::printStackTrace);
            }
        }
    }

}
