/*
 * Sends one max_ilrd analytics event per paid ad impression. The event carries the unit, format,
 * revenue, network, placement and the SDK's country code. It is a lazily created singleton, and
 * MaxAdManager's revenue listeners call it for both ad formats.
 */
package com.zalsaria.live.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.sdk.AppLovinSdk;
import com.zalsaria.live.SocialApplication;
import com.zalsaria.live.analytics.Analytics;
import com.zalsaria.live.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MaxRevenueTracker {

    /**
     * Holder-class idiom: the instance is built on the first getInstance call, and class
     * initialization makes that thread-safe.
     */
    private static class InstanceHolder {
        private static final MaxRevenueTracker instance = new MaxRevenueTracker();
    }

    public static MaxRevenueTracker getInstance() {
        return InstanceHolder.instance;
    }

    private MaxRevenueTracker() {

    }

    public void reportAdRevenue (MaxAd ad) {
        // A null ad is ignored, and any exception while building or sending the event is logged
        // and dropped.
        if (ad != null) {
            try {
                Map<String, Object> eventParams = new HashMap<>();
                eventParams.put("adunit_id", ad.getAdUnitId());
                eventParams.put("adunit_format", ad.getFormat().toString());
                // The same revenue value is written under three separate keys.
                eventParams.put("publisher_revenue", ad.getRevenue());
                eventParams.put("af_revenue", ad.getRevenue());
                eventParams.put("Ad_Impression_Revenue", ad.getRevenue());
                eventParams.put("network_name", ad.getNetworkName());
                // The country comes from the SDK configuration, read through the application
                // object rather than from the ad.
                eventParams.put("country", AppLovinSdk.getInstance(SocialApplication.get()).getConfiguration().getCountryCode());
                eventParams.put("network_placement_id", ad.getPlacement());
                JSONObject jsonObject = new JSONObject(eventParams);
                Analytics.getInstance().track("max_ilrd", jsonObject);
            } catch (Exception ex) {
                LogUtils.logException(ex);
            }
        }
    }

}
