/*
 * Two four-entry arrays of level badge drawable ids; both are public, static and shared across
 * callers.
 */
package com.zalsaria.live.ui.audio;

import com.zalsaria.live.R;

public class LevelBadgeIcons {
    public static int[] primaryIcons = { R.drawable.badge_level_new_01, R.drawable.badge_level_new_02,
            R.drawable.badge_level_new_03, R.drawable.badge_level_new_04};

    public static int[] secondaryIcons = {R.drawable.level_3_square_1, R.drawable.level_3_square_2,
            R.drawable.level_3_square_2, R.drawable.level_3_square_2 };
}
