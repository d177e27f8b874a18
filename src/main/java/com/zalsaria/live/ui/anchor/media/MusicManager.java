package com.zalsaria.live.ui.anchor.media;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.zalsaria.live.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Finds the music files on the device (the media store's audio marked as music) and formats
 * track lengths.
 */
public class MusicManager {

    public interface ScanCallback {
        void onScanned(List<MusicItem> list);
    }

    private static final MusicManager INSTANCE = new MusicManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile int scan;

    public static MusicManager getInstance() {
        return INSTANCE;
    }

    /** "mm:ss" for a length in milliseconds. */
    public String formatDuration(long duration) {
        long seconds = duration / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Scans in the background and hands the files found to the callback on the main thread. */
    public void scan(ScanCallback callback) {
        int id = ++scan;
        new Thread(() -> {
            List<MusicItem> found = new ArrayList<>();
            String[] columns = {MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.DISPLAY_NAME,
                    MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DURATION};
            try (Cursor cursor = ResourceUtils.getContext().getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns,
                    MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.Media.TITLE)) {
                while (cursor != null && cursor.moveToNext()) {
                    found.add(new MusicItem(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getLong(3)));
                }
            } catch (RuntimeException e) {
                // No readable media store: nothing found.
            }
            main.post(() -> {
                if (id == scan) {
                    callback.onScanned(found);
                }
            });
        }, "music-scan").start();
    }

    /** The scan running now delivers nothing. */
    public void cancel() {
        scan++;
    }
}
