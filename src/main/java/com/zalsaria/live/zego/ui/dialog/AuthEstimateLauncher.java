package com.zalsaria.live.zego.ui.dialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

public class AuthEstimateLauncher {
    /**
     * Builds and shows the dialog in one call. userId, avatarUrl, nickname and callDuration may be
     * null.
     */
    public static void showAuthEstimate(@NonNull FragmentManager fragmentManager, @Nullable String userId, @Nullable String avatarUrl, @Nullable String nickname, String countryIconUrl, @Nullable String callDuration) {
        AuthEstimateDialog.create(fragmentManager, userId, avatarUrl, nickname, countryIconUrl, callDuration).show();
    }
}
