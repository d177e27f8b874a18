package com.zalsaria.live.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;

/**
 * Where the app keeps videos on the device: the video cache folder (also the video proxy's), one
 * file per user's preloaded video, and the file facts the uploads check.
 */
public class ProxyConfig {

    /** The video cache folder, also the video proxy's cache directory. */
    public static File getConfig(Context context) {
        File dir = new File(context.getCacheDir(), "video-cache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Path of the preloaded video stored under {@code key} (a user id). */
    public static String getCachePath(String key) {
        return new File(getConfig(ResourceUtils.getContext()), key + ".mp4").getAbsolutePath();
    }

    /** Whether a preloaded video is stored under {@code key}. */
    public static boolean isCached(String key) {
        File file = new File(getCachePath(key));
        return file.exists() && file.length() > 0;
    }

    public static boolean delete(String path) {
        return new File(path).delete();
    }

    /** Size of a file in bytes; 0 when it does not exist. */
    public static long getFileSize(File file) {
        return file != null && file.exists() ? file.length() : 0;
    }

    /** The extension of {@code path} without the dot, or "" when it has none. */
    public static String getFileExtension(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }
}
