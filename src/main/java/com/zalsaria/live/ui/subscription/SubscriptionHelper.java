/*
 * Reports a finished VIP purchase and syncs the membership from the server. showResult shows a
 * toast when it is given a purchase and then calls refreshUserInfo. refreshUserInfo fetches the
 * user on an IO thread, stores it in AppPrefs on the main thread and notifies listeners over
 * EventBus.
 */
package com.zalsaria.live.ui.subscription;

import com.android.billingclient.api.Purchase;
import com.zalsaria.live.R;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.network.ApiClient;
import com.zalsaria.live.ui.me.bean.AnchorProfile;
import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.utils.ToastPopupUtils;

import java.util.UUID;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;

/**
 * The outcome of a VIP purchase. Membership is whatever the server's user info says.
 */
public class SubscriptionHelper {

    public static void showResult(Purchase purchase) {
        // A null purchase still triggers the refresh, just without the toast.
        if (purchase != null) {
            ToastPopupUtils.show(false, ResourceUtils.getContext().getString(R.string.subscription_tips),
                    R.drawable.ic_toast_success);
        }
        refreshUserInfo();
    }

    /**
     * Reads the user again, stores it and posts VipChangedEvent when the membership changed.
     */
    public static void refreshUserInfo() {
        // Each call sends a fresh random id and the current time. The reply is handled on the main
        // thread, and a failed request changes nothing.
        ApiClient.getInstance().userInfo(UUID.randomUUID().toString(), System.currentTimeMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    AnchorProfile profile = response.getData();
                    if (profile == null) {
                        return;
                    }
                    // Read before setUserInfo overwrites it. Example: a stored membership of 0 and
                    // a server value of 1 posts VipChangedEvent(true), while 1 and 1 posts none.
                    boolean wasVip = AppPrefs.getInstance().getUserInfo().getMembership() == 1;
                    AppPrefs.getInstance().setUserInfo(profile);
                    // This general refresh event is posted whenever a profile arrives, whether or
                    // not it changed.
                    EventBus.getDefault().post("EVENT_ME_UPDATE_USER_INFO");
                    if (wasVip != (profile.getMembership() == 1)) {
                        EventBus.getDefault().post(new VipChangedEvent(profile.getMembership() == 1));
                    }
                }, throwable -> {
                });
    }
}
