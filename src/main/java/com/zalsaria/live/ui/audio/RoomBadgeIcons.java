/*
 * Four room badge drawable ids held in a shared static array.
 */
package com.zalsaria.live.ui.audio;

import com.zalsaria.live.R;

public class RoomBadgeIcons {
	public static int[] icons = { R.drawable.lives_badge_01, R.drawable.lives_badge_02, R.drawable.lives_badge_03,
			R.drawable.lives_badge_04 };
}
