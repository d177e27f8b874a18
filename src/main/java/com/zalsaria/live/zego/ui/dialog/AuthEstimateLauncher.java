package com.zalsaria.live.zego.ui.dialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

public class AuthEstimateLauncher {
    /**
     * Builds and shows the dialog in one call. The image, texture and English URLs and desc may be
     * null.
     */
    public static void showAuthEstimate(@NonNull FragmentManager fragmentManager, @Nullable String imageUrl, @Nullable String textureUrl, @Nullable String englishUrl, String description, @Nullable String desc) {
        AuthEstimateDialog.create(fragmentManager, imageUrl, textureUrl, englishUrl, description, desc).show();
    }
}
