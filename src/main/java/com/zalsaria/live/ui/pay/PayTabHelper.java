package com.zalsaria.live.ui.pay;

import com.zalsaria.live.widget.flyco.FlycoTabLayout;
import com.zalsaria.live.widget.tab.CustomBean;
import com.zalsaria.live.widget.tab.CustomTabLayout;

import java.util.List;

/**
 * Dresses the pay-channel tabs. Callers attach the pager right after, so the tabs are dressed once
 * they exist.
 */
public class PayTabHelper {

    /** Each channel tab gets its icon and selected colour. */
    public static void setupWithBeans(CustomTabLayout tabLayout, List<CustomBean> beans) {
        tabLayout.post(() -> tabLayout.setCustomBeans(beans));
    }

    public static void setupWithTitles(FlycoTabLayout tabLayout, String[] titles) {
        tabLayout.post(() -> {
            for (int i = 0; i < tabLayout.getTabCount() && i < titles.length; i++) {
                tabLayout.getTitleView(i).setText(titles[i]);
            }
        });
    }
}
