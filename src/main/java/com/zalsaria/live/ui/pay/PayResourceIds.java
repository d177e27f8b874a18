package com.zalsaria.live.ui.pay;

import com.zalsaria.live.utils.ResourceUtils;

/**
 * Parallel arrays: index i of iconIds, titleIds and descIds describes the same entry. Each holds
 * seven ids.
 */
public class PayResourceIds {
    public static int[] iconIds = {
            2131230916,

            2131230917,
            2131230918,
            2131230920,
            2131230921,
            2131230922,
            2131230923
    };

    public static int[] titleIds = {2131821995, 2131822032, 2131822006, 2131822466, 2131822045, 2131822047, 2131822041};
    public static int[] descIds = {2131821994, 2131822031, 2131822005, 2131822463, 2131822044, 2131822046, 2131822040};

    static {
        ResourceUtils.getContext().getString(2131821990);
        ResourceUtils.getContext().getString(2131821991);
    }
}
