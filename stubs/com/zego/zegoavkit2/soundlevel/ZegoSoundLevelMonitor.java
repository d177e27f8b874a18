// Stand-in for the Zego SDK (soundlevel.ZegoSoundLevelMonitor): with no audio captured or played,
// it reports silence (no played streams, capture level 0) every cycle while started.
package com.zego.zegoavkit2.soundlevel;

import android.os.Handler;
import android.os.Looper;

public class ZegoSoundLevelMonitor {
    private static final ZegoSoundLevelMonitor INSTANCE = new ZegoSoundLevelMonitor();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IZegoSoundLevelCallback callback;
    private int cycle = 200;
    private boolean started;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            if (callback != null) {
                callback.onSoundLevelUpdate(new ZegoSoundLevelInfo[0]);
                callback.onCaptureSoundLevelUpdate(new ZegoSoundLevelInfo());
            }
            handler.postDelayed(this, cycle);
        }
    };

    public static ZegoSoundLevelMonitor getInstance() {
        return INSTANCE;
    }

    public void setCallback(IZegoSoundLevelCallback callback) {
        this.callback = callback;
    }

    public boolean setCycle(int ms) {
        if (ms < 100 || ms > 3000) {
            return false;
        }
        cycle = ms;
        return true;
    }

    public boolean start() {
        if (!started) {
            started = true;
            handler.postDelayed(tick, cycle);
        }
        return true;
    }

    public boolean stop() {
        started = false;
        handler.removeCallbacks(tick);
        return true;
    }
}
