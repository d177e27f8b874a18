package com.zalsaria.live.helper;

import com.zalsaria.live.base.common.utils.ObjectUtils;

/**
 * Lets one tap through per second on the home cards, so a double tap opens one page.
 */
public class ClickThrottle {
    private static final long INTERVAL = 1000;

    public static boolean canClick() {
        return !ObjectUtils.isFastClick(INTERVAL);
    }
}
