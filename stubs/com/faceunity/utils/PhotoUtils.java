// Stand-in for the FaceUnity beauty SDK demo module (photo helpers): folders, time-stamped names
// and saving a bitmap as a JPEG file.
package com.faceunity.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PhotoUtils {

    public static void checkDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(new Date());
    }

    public static String getCurrentPhotoName() {
        return "photo_" + getCurrentDate() + ".jpg";
    }

    /** Returns the saved file's path, or null when it could not be written. */
    public static String saveBitmap(Bitmap bitmap, String dir, String name) {
        checkDir(dir);
        File file = new File(dir, name);
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }
}
