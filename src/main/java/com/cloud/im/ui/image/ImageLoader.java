/*
 * Loads chat pictures as bitmaps. A readable local file is decoded straight away; otherwise the
 * file id is fetched through IMFileService, the saved path is reported, and then that file is
 * decoded. Decoding runs on BackgroundExecutor, and its result, bitmap or error, is posted to the
 * main thread through one shared Handler. The loader is a single shared instance and holds no
 * other state.
 */
package com.cloud.im.ui.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.cloud.im.http.IMHttpCallback;
import com.cloud.im.http.IMHttpEntity;
import com.cloud.im.http.model.IMFileBean;
import com.cloud.im.http.service.IMFileService;
import com.cloud.im.ui.executor.BackgroundExecutor;

import java.io.File;

/**
 * Chat pictures: decodes the local file when there is one, else downloads the file id into the
 * image cache first (reported through onFileSaved so the caller can keep the path). Results come
 * on the main thread.
 */
public class ImageLoader {
    private static final ImageLoader INSTANCE = new ImageLoader();
    /** Decoded pictures are at most about this many pixels on their longer side. */
    private static final int MAX_SIDE = 1280;
    /**
     * Bound to the main looper so that decode results reach callers on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    public boolean hasLocalFile(String path) {
        // Returns false for null or empty paths and for directories or missing files, since isFile
        // needs an existing regular file.
        return path != null && !path.isEmpty() && new File(path).isFile();
    }

    public void load(String localPath, String fileId, final ImageLoadCallback callback) {
        if (hasLocalFile(localPath)) {
            decode(localPath, callback);
            return;
        }
        // With neither a local file nor a file id there is nothing to fetch, so the error is
        // reported at once, on the caller's thread.
        if (fileId == null || fileId.isEmpty()) {
            callback.onError();
            return;
        }
        // Download progress is forwarded straight to the callback's onProgress.
        IMFileService.getInstance().loadPicture(fileId, new IMHttpCallback<IMFileBean>() {
            @Override
            public void onSuccess(IMHttpEntity<IMFileBean> entity) {
                // A download counts only if its bean carries a path to an existing file; otherwise
                // the load ends in onError.
                String path = entity.bean == null ? null : entity.bean.getPath();
                if (hasLocalFile(path)) {
                    callback.onFileSaved(path);
                    decode(path, callback);
                } else {
                    callback.onError();
                }
            }

            @Override
            public void onFailed(int code, String msg, String data) {
                callback.onError();
            }
        }, callback::onProgress);
    }

    private void decode(final String path, final ImageLoadCallback callback) {
        BackgroundExecutor.getInstance().execute(() -> {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // The bounds-only decode reads the size without allocating pixels. If the file cannot
            // be decoded, the sizes stay negative, the loop below does nothing, and the real
            // decode returns null, which ends in onError.
            BitmapFactory.decodeFile(path, bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            // Doubles the sample size while halving once more would still leave the longer side at
            // or above MAX_SIDE. A 4000 px side goes to a sample size of 2 (2000 px), since 4000 /
            // 4 = 1000 is below 1280, so the decoded longer side ends below twice MAX_SIDE.
            while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            final Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            mainHandler.post(() -> {
                if (bitmap != null) {
                    callback.onBitmapReady(bitmap);
                } else {
                    callback.onError();
                }
            });
        });
    }
}
