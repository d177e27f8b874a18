/*
 * Four VIP badge drawable ids held in a shared static array.
 */
package com.zalsaria.live.ui.audio;

import com.zalsaria.live.R;

public class VipBadgeIcons {
	public static int[] icons = { R.drawable.ic_badge_vip0, R.drawable.ic_badge_vip1, R.drawable.ic_badge_vip2,
			R.drawable.ic_badge_vip3 };
}
