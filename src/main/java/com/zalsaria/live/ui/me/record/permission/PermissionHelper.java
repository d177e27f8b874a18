/*
 * A single static check that returns true only when the given runtime permission is granted to the
 * context, as reported by ContextCompat.
 */
package com.zalsaria.live.ui.me.record.permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class PermissionHelper {
    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
