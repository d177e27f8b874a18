/*
 * File helpers for the app: recursive delete, checks that a gift or music asset exists under a
 * resource root, size and name lookups, paths for named folders under the app's cache and files
 * directories, resolving a content Uri to a file path, and closing streams without throwing. The
 * directory getters only build strings ending in a separator and never create the folders.
 */
package com.cloud.im.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.cloud.im.IMSApplication;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

public class FileUtils {

    /**
     * Children are deleted first because File.delete fails on a non-empty directory; the final
     * call then removes the directory itself. For a plain file that second call finds nothing
     * left. Delete results are ignored, so a failure leaves files behind silently.
     */
    public static void deleteRecursively(File f) {
        if (f.isDirectory()) {
            File[] children = f.listFiles();
            for (File child : children) {
                deleteRecursively(child);
            }
        } else {
            f.delete();
        }
        f.delete();
    }

    /**
     * A null or blank path counts as missing instead of resolving against the working directory.
     */
    public static boolean fileExists(String path) {
        if (ObjectChecks.isBlank(path)) {
            return false;
        }

        File targetFile = new File(path);
        return targetFile.exists();
    }

    public static String getGiftPath(String root) {
        return root + File.separator + "gift_.webp";
    }

    public static String getMusicPath(String root) {
        return root + File.separator + "music.mp3";
    }

    /**
     * Requires a non-blank root, an existing root, and the asset file; the blank check stops a
     * path such as "null/music.mp3" from being built.
     */
    public static boolean isMusicReady(String root) {
        return !ObjectChecks.isBlank(root) && fileExists(root) && fileExists(getMusicPath(root));
    }

    public static boolean isGiftReady(String root) {
        return !ObjectChecks.isBlank(root) && fileExists(root) && fileExists(getGiftPath(root));
    }

    /**
     * File.length returns 0 for a missing file, so 0 can mean missing or empty.
     */
    public static long getFileSize(String path) {
        File file = new File(path);
        return file.length();
    }

    public static String getFileName(String path) {
        File file = new File(path);
        return file.getName();
    }

    public static String getImageCacheDir() {
        return getCacheDir("image");
    }

    public static String getVideoCacheDir() {
        return getCacheDir("video");
    }

    public static String getVoiceCacheDir() {
        return getCacheDir("voice");
    }

    public static String getOtherCacheDir() {
        return getCacheDir("other");
    }

    /**
     * Appends the name plus a trailing separator, so a file name can follow directly, e.g.
     * <cache>/voice/. The IMSApplication instance must already be set.
     */
    public static String getCacheDir(String name) {
        File appCacheDir = IMSApplication.getInstance().getCacheDir();
        return appCacheDir.getAbsolutePath() + File.separator + name + File.separator;
    }

    /**
     * NetRes, xlog and zip live under the files directory rather than the cache, so the system
     * does not clear them along with cached data.
     */
    public static String getNetResDir() {
        File appCacheDir = IMSApplication.getInstance().getFilesDir();
        return appCacheDir.getAbsolutePath() + File.separator + "NetRes" + File.separator;
    }

    public static String getXlogDir() {
        File appCacheDir = IMSApplication.getInstance().getFilesDir();
        return appCacheDir.getAbsolutePath() + File.separator + "xlog" + File.separator;
    }

    public static String getZipDir() {
        File appCacheDir = IMSApplication.getInstance().getFilesDir();
        return appCacheDir.getAbsolutePath() + File.separator + "zip" + File.separator;
    }

    /**
     * Reads the MediaStore DATA column for the Uri. With no cursor it falls back to uri.getPath().
     * An empty cursor or a missing column makes getString throw, the outer catch swallows the
     * error, and the result stays an empty string; the cursor is still closed in finally.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        String res = "";
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = context.getContentResolver().query(uri, proj, null, null, null);
            if (null == cursor) {
                res = uri.getPath();
            } else {
                try {
                    cursor.moveToFirst();
                    int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    res = cursor.getString(column_index);
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return res;
    }

    /** Closes {@code c}, if any, and ignores a failure to close. */
    public static void closeQuietly(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }
}
