/*
 * Reads an image's size and type without decoding its pixels, then decodes a downsampled bitmap
 * and turns it upright using the EXIF orientation. decodeSampledBitmap first calls readImageInfo
 * to get the rotated bounds. It then derives a sample size from the longer side, decodes the file,
 * and rotates the result with readExifRotation and rotateBitmap. Decode failures are printed and
 * produce default fields or a null bitmap.
 */
package com.cloud.im.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import com.cloud.im.message.entity.MsgPictureEntity;
import com.cloud.im.util.ObjectChecks;

import java.io.IOException;

public class ImageUtils {
    public static ImageInfo readImageInfo(String filePath){
        ImageInfo imageInfo = new ImageInfo();

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decoding bounds only fills outWidth, outHeight and outMimeType without allocating any
        // pixel memory.
        options.inJustDecodeBounds = true;
        int rotation = readExifRotation(filePath);
        try {
            BitmapFactory.decodeFile(filePath, options);
            // A 90 or 270 degree EXIF rotation swaps the stored sides. For example, a 4000x3000
            // file tagged 90 reports width 3000 and height 4000.
            if (rotation == 90 || rotation == 270) {
                imageInfo.height = options.outWidth;
                imageInfo.width = options.outHeight;
            } else {
                imageInfo.height = options.outHeight;
                imageInfo.width = options.outWidth;
            }

            String outMimeType = options.outMimeType;
            // imageType stays null when no MIME type could be determined, for example when the
            // file is not a readable image.
            if (outMimeType != null) {
                String lowerCase = outMimeType.toLowerCase();
                if (lowerCase.endsWith("image/gif")) {
                    imageInfo.imageType = MsgPictureEntity.PicType.GIF;
                } else {
                    imageInfo.imageType = MsgPictureEntity.PicType.NORMAL;
                }
            }
        } catch (OutOfMemoryError ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return imageInfo;
    }

    /**
     * Returns the longer side divided by destSize, rounded to the nearest integer, or 1 when the
     * longer side is under destSize. Example: 4000x3000 with destSize 1280 gives round(3.125) = 3.
     * BitmapFactory then rounds a value like 3 down to a power of two.
     */
    private static int calcSampleSize(ImageInfo info, int destSize) {
        int w = info.width;
        int h = info.height;

        if (h >= w) {
            if (h < destSize)
                return 1;

            return (int) Math.round((double) h / destSize);
        } else {
            if (w < destSize)
                return 1;

            return (int) Math.round((double) w / destSize);
        }
    }

    public static Bitmap decodeSampledBitmap(String filePath, int destSize) {
        if (ObjectChecks.isBlank(filePath))
            return null;

        // Only the longer side feeds calcSampleSize, so the width/height swap for rotation does
        // not change the sample size.
        ImageInfo info = readImageInfo(filePath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        Bitmap bmp = null;
        // 计算压缩率
        options.inSampleSize = calcSampleSize(info, destSize);
        try {
            bmp = BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError err) {
            // After an OutOfMemoryError, bmp stays null, so the method returns null once it has
            // requested garbage collection.
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (null != bmp) {
            // 按EXIF方向旋转图片
            int exifRotation = readExifRotation(filePath);
            bmp = rotateBitmap(exifRotation, bmp);
        }
        return bmp;
    }

    /**
     * Maps the EXIF orientation tag to 0, 90, 180 or 270 degrees. Mirrored orientations, a missing
     * tag and read errors all give 0.
     */
    public static int readExifRotation(String filePath) {
        try {
            ExifInterface exif = new ExifInterface(filePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return 0;
    }

    /**
     * Builds a rotated copy through a matrix, with filtering enabled so that rotated pixels are
     * smoothed.
     */
    public static Bitmap rotateBitmap(int rotation, Bitmap bitmap) {
        Matrix m = new Matrix();
        m.postRotate(rotation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }
}
