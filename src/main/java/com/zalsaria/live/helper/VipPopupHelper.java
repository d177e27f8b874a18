/*
 * Decides whether to show the VIP subscription popup to a non-member user and, when it does, logs
 * show events, records the entry position and the time shown, and opens SubscriptionActivity. The
 * user's discount flag picks which of two stored window switches must be 1, and a minimum interval
 * from PopupConfig spaces out the showings.
 */
package com.zalsaria.live.helper;

import android.text.TextUtils;

import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.data.PopupConfig;
import com.zalsaria.live.firebase.FirebaseTracker;
import com.zalsaria.live.utils.AnalyticsManager;
import com.zalsaria.live.ui.me.bean.AnchorProfile;
import com.zalsaria.live.ui.subscription.SubscriptionActivity;
import com.gaga.stats.core.tracker.StatsTracker;
import com.umeng.analytics.MobclickAgent;

public class VipPopupHelper {
    private static final VipPopupHelper instance = new VipPopupHelper();

    public static VipPopupHelper getInstance() {
        return instance;
    }

    private boolean shouldShowNewUserVip() {
        AnchorProfile userInfo = AppPrefs.getInstance().getUserInfo();

        // Only user type 1 qualifies; members of that type are excluded next.
        if (userInfo.getType() != 1) return false;

        if(userInfo.getType() == 1 && userInfo.getMembership() == 1) return false;

        // With discount open the new-user switch must be 1, otherwise the non-members switch must
        // be 1.
        if (userInfo.getIsOpenDiscount() == 1) {
            if(AppPrefs.getInstance().getBuyVipNewUserWindowsSwitch() != 1) {
                return false;
            }
        }else{
            if(AppPrefs.getInstance().getBuyVipNonMembersWindowsSwitch() != 1) {
                return false;
            }
        }

        long lastShowTime = PopupConfig.getInstance().getLastShowTime();
        if (lastShowTime == 0) return true;
        // The interval in ms is hours times 3,600,000, e.g. 24 hours means more than 86,400,000 ms
        // must have passed; a stored time of 0 means never shown.
        if (System.currentTimeMillis() - lastShowTime > PopupConfig.getInstance().getShowIntervalHours() * 60L * 60L * 1000L) {
            return true;
        } else {
            return false;
        }
    }

    public void showNewUserVipPopup() {
        if (shouldShowNewUserVip()) {
            FirebaseTracker.getInstance().logEvent("vip_buy_new_user_window_show");
            StatsTracker.getInstance().logEvent("vip_buy_new_user_window_show");
            MobclickAgent.onEvent(SocialApplication.getContext(), "vip_popup_show");
            // Position 6 is what PurchaseStatsHelper reports as discovery when a later purchase
            // follows.
            AppPrefs.getInstance().setLastClickVipPosition(6);
            // The event name is chosen by the same discount-flag branch as shouldShowNewUserVip;
            // an empty name logs nothing.
            String analyticsEvent = "";
            if(AppPrefs.getInstance().getUserInfo().getIsOpenDiscount() == 1) {
                if(AppPrefs.getInstance().getBuyVipNewUserWindowsSwitch() == 1) {
                    analyticsEvent = "vip_new_guide";
                }
            }else{
                if(AppPrefs.getInstance().getBuyVipNonMembersWindowsSwitch() == 1) {
                    analyticsEvent = "vip_default_guide";
                }
            }
            if(!TextUtils.isEmpty(analyticsEvent)) {
                AnalyticsManager.getInstance().logEvent(analyticsEvent);
            }
            SubscriptionActivity.start(SocialApplication.getContext(), 10000);
            // Saving the time restarts the interval that shouldShowNewUserVip checks.
            PopupConfig.getInstance().setLastShowTime(System.currentTimeMillis());
            AppPrefs.getInstance().setShowRate(0);
        }
    }
}
