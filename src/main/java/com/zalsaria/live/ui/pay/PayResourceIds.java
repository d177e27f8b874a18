/*
 * Holds three parallel arrays of seven entries each, so index i gives the icon, title and
 * description of privilege i+1; e.g. index 0 pairs pay_privilege_1 with the privilege_1 strings.
 * The static block resolves two header strings and discards the results; it runs on first use of
 * the class and needs ResourceUtils.getContext() by then.
 */
package com.zalsaria.live.ui.pay;

import com.zalsaria.live.R;
import com.zalsaria.live.utils.ResourceUtils;

public class PayResourceIds {
    public static int[] iconIds = {
            R.drawable.pay_privilege_1,

            R.drawable.pay_privilege_2,
            R.drawable.pay_privilege_3,
            R.drawable.pay_privilege_4,
            R.drawable.pay_privilege_5,
            R.drawable.pay_privilege_6,
            R.drawable.pay_privilege_7
    };

    public static int[] titleIds = {R.string.privilege_1_title, R.string.privilege_2_title, R.string.privilege_3_title, R.string.privilege_4_title, R.string.privilege_5_title, R.string.privilege_6_title, R.string.privilege_7_title};
    public static int[] descIds = {R.string.privilege_1_content, R.string.privilege_2_content, R.string.privilege_3_content, R.string.privilege_4_content, R.string.privilege_5_content, R.string.privilege_6_content, R.string.privilege_7_content};

    static {
        ResourceUtils.getContext().getString(R.string.privilege_header_title);
        ResourceUtils.getContext().getString(R.string.privilege_header_content);
    }
}
