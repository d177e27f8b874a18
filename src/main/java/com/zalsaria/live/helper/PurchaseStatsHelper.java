/*
 * Derives analytics labels from stored user info and click positions, and reports purchase success
 * events through MobclickAgent with a vip_item attribute.
 */
package com.zalsaria.live.helper;

import com.zalsaria.live.utils.ResourceUtils;
import com.zalsaria.live.data.AppPrefs;
import com.zalsaria.live.ui.me.bean.AnchorProfile;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class PurchaseStatsHelper {
    /**
     * Type 5 gives anchor, type 1 with membership 1 gives vip, and everything else, including type
     * 1 without membership, gives other.
     */
    public String getUserType() {
        String userType = "other";
        AnchorProfile userInfo = AppPrefs.getInstance().getUserInfo();
        if (userInfo.getType() == 5) {
            userType = "anchor";
        } else if (userInfo.getType() == 1 && userInfo.getMembership() == 1) {
            userType = "vip";
        }
        return userType;
    }

    public void reportGemsPurchase() {
        String vipItem = "other";
        // Only position 6 maps to discovery; any other stored position reports other.
        int clickPosition = AppPrefs.getInstance().getLastClickGemsPosition();
        if (clickPosition == 6) {
            vipItem = "discovery";
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("vip_item", vipItem);
        MobclickAgent.onEvent(ResourceUtils.getContext(), "gems_purchase_success", map);
    }

    public void reportVipPurchase() {
        String vipItem = "other";
        int clickPosition = AppPrefs.getInstance().getLastClickVipPosition();
        // Position 6 is what VipPopupHelper.showNewUserVipPopup stores, so a VIP purchase after
        // that popup is reported as discovery.
        if (clickPosition == 6) {
            vipItem = "discovery";
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("vip_item", vipItem);
        MobclickAgent.onEvent(ResourceUtils.getContext(), "vip_purchase_success", map);
    }

    /**
     * Maps the four codes 10001 to 10004 to star, profile, chat and live; any other value, e.g.
     * 10000, gives other.
     */
    public String getEntryPoint(int entryPoint) {
        switch (entryPoint) {
            case 10001:
                return "star";

            case 10002:
                return "profile";

            case 10003:
                return "chat";

            case 10004:
                return "live";

            default:
                return "other";
        }
    }

    private static final PurchaseStatsHelper instance = new PurchaseStatsHelper();

    public static PurchaseStatsHelper getInstance() {
        return instance;
    }
}
